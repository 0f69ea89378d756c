/*
 * Rebuilds the rule list from the XML that AdaptadorAtable writes, as SAX callbacks arrive. A
 * relacion start appends a String[5] with its tipo attribute at index 0. Each child element sets
 * one flag, text fills the matching slot of the last row, and the end tag clears that flag.
 * Element names match without regard to case.
 */
package com.norbeLio.logica.patrones.adaptador;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;


public class Manejador extends DefaultHandler
{
  private List<String[]> relaciones = new ArrayList<String[]>();
  
  private boolean leyendoFuente;
  
  private boolean leyendoTipoDeFuente;
  
  private boolean leyendoObjetivo;
  
  private boolean leyendoTipoDeObjetivo;
  
  
  public List getRelaciones()
  {
    return relaciones;
  }
  
  
  
  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    // A relaciones start discards any rows gathered so far.
    if(qName.equalsIgnoreCase("relaciones"))
      relaciones = new ArrayList<String[]>();
    
    else
    {
      if(qName.equalsIgnoreCase("relacion"))
      {
        String[] relacion = new String[5];
        
        for(int i = 0; i < attributes.getLength(); i++)
        {
          if(attributes.getQName(i).equalsIgnoreCase("tipo"))
            relacion[0] = attributes.getValue(i);
        }
        
        relaciones.add(relacion);
        return;
      }
      
      if(qName.equalsIgnoreCase("fuente"))
        leyendoFuente = true;
      
      else if(qName.equalsIgnoreCase("tipoDeFuente"))
        leyendoTipoDeFuente = true;
      
      else if(qName.equalsIgnoreCase("objetivo"))
        leyendoObjetivo = true;
      
      else if(qName.equalsIgnoreCase("tipoDeObjetivo"))
        leyendoTipoDeObjetivo = true;
      
      else
        System.out.println("Unknown element: " + qName);
    }
  }
  
  
  
  public void characters(char[] ch, int start, int length)
  {
    // Whitespace between tags trims to nothing and is skipped, so only element text reaches a row.
    String chars = new String(ch, start, length).trim();
    
    if(chars.length() == 0)
      return;
    
    // Expects a relacion to have started: with an empty list, size() - 1 is -1 and get throws
    // IndexOutOfBoundsException.
    String[] interaccion = relaciones.get(relaciones.size() - 1);
    
    if(leyendoFuente)
      interaccion[1] = chars;
    
    else if(leyendoTipoDeFuente)
      interaccion[2] = chars;
    
    else if(leyendoObjetivo)
      interaccion[3] = chars;
    
    else if(leyendoTipoDeObjetivo)
      interaccion[4] = chars;
  }
  
  
  
  /**
   * End tags of relacion and relaciones need no action, since each row is filled as its fields
   * arrive.
   */
  public void endElement(String uri, String localName, String qName)
  {
    if(qName.equalsIgnoreCase("fuente"))
      leyendoFuente = false;
    
    else if(qName.equalsIgnoreCase("tipoDeFuente"))
      leyendoTipoDeFuente = false;
    
    else if(qName.equalsIgnoreCase("objetivo"))
      leyendoObjetivo = false;
    
    else if(qName.equalsIgnoreCase("tipoDeObjetivo"))
      leyendoTipoDeObjetivo = false;
  }
}
