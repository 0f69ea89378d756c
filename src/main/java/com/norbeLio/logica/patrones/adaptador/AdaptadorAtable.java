/*
 * Decides whether an arc may join two graph nodes, using rules stored in an XML file named after
 * the concrete class under baseDeDatos/reglasDeRelaciones. Each rule is a String[5]: relation
 * type, source class name, source type, target class name, target type. isAtableAlNodoFuente
 * records the source node and checks the source side of each rule. isAtableAlNodoObjetivo then
 * reads that recorded node, so it must come after that call or setNodoFuente. Every rule lookup
 * re-reads the file, and the setter rewrites it in the layout Manejador parses.
 */
package com.norbeLio.logica.patrones.adaptador;

import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;

import norbeLio.IAnidador;
import norbeLio.IAtable;
import norbeLio.INodo;
import norbeLio.IPizarrita;
import norbeLio.ITipable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class AdaptadorAtable implements IAtable
{
	static final long serialVersionUID = 1705197201L;
  
  /**
   * Transient, so these node links are left out of serialized state and come back null.
   */
  protected transient INodo nodoFuente;
  
  protected transient INodo nodoObjetivo;
  
  public void setNodoFuente(INodo nodoFuente)
  {
    this.nodoFuente = nodoFuente;
  }
  
  public void setNodoObjetivo(INodo nodoObjetivo)
  {
    this.nodoObjetivo = nodoObjetivo;
  }
  
  public List<String[]> getArcosYReglas()
  {
    return null;
  }
  
  public List<String[]> getNodos()
  {
    
    return null;
  }
  
  /**
   * Compares the graph's type, as text, with the rule's type; a null rule type never matches.
   */
  private boolean isDelTipo(AGrafo grafo, String tipoFO)
  {
    String tipo = String.valueOf(((ITipable) grafo).getTipo());
    
    if(tipo.equals(tipoFO))
      return true;
    return false;
  }
  
  /**
   * Rule classes are resolved by name; an unknown name counts as no match rather than an error.
   */
  private boolean isElObjetoElGrafo(String cadClase, AGrafo grafo)
  {
    try
    {
      if(!Class.forName(cadClase).isInstance(grafo))
        return false;
    }
    catch(ClassNotFoundException e)
    {
      return false;
    }
    return true;
  }
  
  /**
   * The class must match; the type is checked only when the graph is ITipable, so untyped graphs
   * pass on class alone.
   */
  private boolean isElObjetoElGrafoIncluyendoSuTipo(String cadClase, AGrafo grafo, String tipoFO)
  {
    if(isElObjetoElGrafo(cadClase, grafo))
    {
      if(!(grafo instanceof ITipable))
        return true;
      if(isDelTipo(grafo, tipoFO))
        return true;
    }
    return false;
  }
  
  /**
   * For an IAnidador the answer comes from its container, which is cast to IPizarrita; any other
   * graph is not a visor.
   */
  private boolean esVisor(AGrafo grafo)
  {
    boolean esVisor = false;
    if(grafo instanceof IPizarrita)
      esVisor = ((IPizarrita) grafo).isVisor();
    else if(grafo instanceof IAnidador)
      esVisor = ((IPizarrita) ((IAnidador) grafo).getContenedor()).isVisor();
    
    return esVisor;
  }
  
  /**
   * True when either endpoint's enclosing visual element is a visor, unless both sit in the same
   * one: visor V to a plain graph gives true, V to V gives false, and two plain graphs give false.
   */
  private boolean hayEnlaceEntreOAVisores(INodo nodoObjetivo)
  {
    AGrafo grafoF = (AGrafo) ((Nodo) this.nodoFuente).getGrafo().getElementoVisualEnElQueEstaContenido();
    AGrafo grafoO = (AGrafo) ((Nodo) nodoObjetivo).getGrafo().getElementoVisualEnElQueEstaContenido();
    
    if(esVisor(grafoF))
    {
      if(esVisor(grafoO))
      {
        if(grafoF != grafoO)
          return true;
      }
      else
        return true;
    }
    else
    {
      if(esVisor(grafoO))
        return true;
    }
    return false;
  }
  
  
  /**
   * Stores nodoFuente first, even when no rule matches, because isAtableAlNodoObjetivo and
   * hayEnlaceEntreOAVisores read it.
   */
  public boolean isAtableAlNodoFuente(INodo nodoFuente)
  {
    this.nodoFuente = nodoFuente;
    AGrafo grafoF = (AGrafo) nodoFuente.getGrafo();
    
    Iterator<String[]> fuentesContraSusObjetivos = this.getFuentesContraSusObjetivos().iterator();
    
    while(fuentesContraSusObjetivos.hasNext())
    {
      String[] fuentesContraSuObjetivo = fuentesContraSusObjetivos.next();
      String fuente = fuentesContraSuObjetivo[1];
      String tipoDelFuente = fuentesContraSuObjetivo[2];
      
      if(isElObjetoElGrafoIncluyendoSuTipo(fuente, grafoF, tipoDelFuente))
        return true;
    }
    return false;
  }
  
  
  public boolean isAtableAlNodoObjetivo(INodo nodoObjetivo)
  {
    AGrafo grafoF = (AGrafo) this.nodoFuente.getGrafo();
    AGrafo grafoO = (AGrafo) nodoObjetivo.getGrafo();
    
    Iterator<String[]> fuentesContraSusObjetivos = this.getFuentesContraSusObjetivos().iterator();
    
    while(fuentesContraSusObjetivos.hasNext())
    {
      String[] fuentesContraSuObjetivo = fuentesContraSusObjetivos.next();
      String fuente = fuentesContraSuObjetivo[1];
      String tipoDelFuente = fuentesContraSuObjetivo[2];
      String objetivo = fuentesContraSuObjetivo[3];
      String tipoDelObjetivo = fuentesContraSuObjetivo[4];
      
      // A rule applies only if its source class matches; links touching a visor are then refused
      // before any type is checked.
      if(isElObjetoElGrafo(fuente, grafoF) == true)
      {
        if(!hayEnlaceEntreOAVisores(nodoObjetivo))
        {
          // The source type counts only for ITipable graphs; otherwise the rule's source type is
          // ignored.
          if(grafoF instanceof ITipable)
          {
            if(isDelTipo(grafoF, tipoDelFuente))
            {
              if(isElObjetoElGrafoIncluyendoSuTipo(objetivo, grafoO, tipoDelObjetivo))
                return true;
            }
          }
          else
          {
            if(isElObjetoElGrafoIncluyendoSuTipo(objetivo, grafoO, tipoDelObjetivo))
              return true;
          }
        }
      }
    }
    
    return false;
  }
  
  
  
  
  /**
   * Failures are printed, not thrown. A missing file or parser error yields whatever rows the
   * handler gathered, which is an empty list if parsing never began.
   */
  protected List<String[]> leerElArchivoXML()
  {
    File file = new File(getRuta(), this.getClass().getSimpleName() + ".xml");
    
    SAXParserFactory factory = SAXParserFactory.newInstance();
    Manejador handler = new Manejador();
    
    try
    {
      // the rule files carry no DOCTYPE, so declarations are refused
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      SAXParser saxParser = factory.newSAXParser();
      saxParser.parse(file, handler);
    }
    catch(ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch(SAXException e)
    {
      e.printStackTrace();
    }
    catch(IOException e)
    {
      System.out.println("no esta el archivo xml de la regla " + this.getClass().getSimpleName());
    }
    return handler.getRelaciones();
  }
  
  
  private OutputStreamWriter crearElArchivo() throws FileNotFoundException, UnsupportedEncodingException
  {
    // Overwrites any existing rule file; a missing directory raises FileNotFoundException,
    // reported through crearElArchivoXML's IOException branch.
    OutputStream fout = new FileOutputStream(new File(getRuta(), this.getClass().getSimpleName() + ".xml"));
    OutputStream bout = new BufferedOutputStream(fout);
    // Latin-1 here matches the encoding declared in the header.
    return new OutputStreamWriter(bout, "8859_1");
  }
  
  private void escribirElEncabezado(OutputStreamWriter out) throws IOException
  {
    out.write("<?xml version=\"1.0\" ");
    out.write("encoding=\"ISO-8859-1\"?>\r\n");
    out.write("<!-- ");
    out.write("regla de " + this.getClass().getSimpleName());
    out.write(" -->\r\n");
  }
  
  /**
   * Writes rule fields in array order, as the relacion attribute and child elements that Manejador
   * maps back to the same indices.
   */
  private void escribirElCuerpo(OutputStreamWriter out, List<String[]> fuentesContraSusObjetivos) throws IOException
  {
    out.write("<relaciones>\r\n");
    
    for(Iterator<String[]> i = fuentesContraSusObjetivos.iterator(); i.hasNext();)
    {
      String[] interaccion = i.next();
      
      String tipoDeRelacion = interaccion[0];
      String fuente = interaccion[1];
      String tipoDeFuente = interaccion[2];
      String objetivo = interaccion[3];
      String tipoDeObjetivo = interaccion[4];
      out.write(" <relacion tipo=" + "\"" + tipoDeRelacion + "\"" + ">\r\n");
      out.write("  <fuente>" + fuente + "</fuente>\r\n");
      out.write("  <tipoDeFuente>" + tipoDeFuente + "</tipoDeFuente>\r\n");
      out.write("  <objetivo>" + objetivo + "</objetivo>\r\n");
      out.write("  <tipoDeObjetivo>" + tipoDeObjetivo + "</tipoDeObjetivo>\r\n");
      out.write(" </relacion>\r\n");
    }
    
    out.write("</relaciones>\r\n");
  }
  
  private void terminarElArchivoXML(OutputStreamWriter out) throws IOException
  {
    out.flush();
    out.close();
  }
  
  protected void crearElArchivoXML(List<String[]> fuentesContraSusObjetivos)
  {
    try (OutputStreamWriter out = crearElArchivo())
    {
      
      escribirElEncabezado(out);
      
      escribirElCuerpo(out, fuentesContraSusObjetivos);
      
      terminarElArchivoXML(out);
    }
    catch(UnsupportedEncodingException e)
    {
      System.out.println("Esta VM no soporta el conjunto de caracrtes Latin-1.");
    }
    catch(IOException e)
    {
      System.out.println(e.getMessage());
    }
  }
  
  
  
  /**
   * A relative path, so it resolves against the process working directory.
   */
  public String getRuta()
  {
    return "baseDeDatos/reglasDeRelaciones";
  }
  
  
  
  public List<String[]> getFuentesContraSusObjetivos()
  {
    return leerElArchivoXML();
  }
  
  
  
  /**
   * No copy is kept in memory; the list goes straight to the file, and later lookups read it back.
   */
  public void setFuentesContraSusObjetivos(List<String[]> fuentesContraSusObjetivos)
  {
    crearElArchivoXML(fuentesContraSusObjetivos);
  }
  
  public List<String> getInfoDelLenguaje()
  {
    return null;
  }
}
