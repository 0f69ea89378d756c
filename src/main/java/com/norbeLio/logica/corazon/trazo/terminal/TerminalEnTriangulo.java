/*
 * Draws an arc terminal as a triangle, either a small solid arrowhead or a larger hollow one.
 * Points are mapped by the inherited pasarPuntoPorElSistemaCoordenado. The GC's background and
 * alpha are borrowed for the fill and then restored.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.apariencia.LandF;
import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class TerminalEnTriangulo extends ATerminal
{
	static final long serialVersionUID = 1705197203L;
  
  protected boolean relleno;
  
  /**
   * this(null) resolves to the Punto constructor, since null cannot be a boolean; relleno is set
   * afterwards.
   */
  public TerminalEnTriangulo(boolean relleno)
  {
    this(null);
    this.relleno = relleno;
  }
  
  public TerminalEnTriangulo()
  {
    this(null);
    this.relleno = false;
  }
  
  public TerminalEnTriangulo(Punto posicion)
  {
    if(posicion != null)
      this.posicion = posicion;
  }
  
  
  public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token)
  {
    Punto pixelUno = new Punto();
    Punto pixelDos = new Punto();
    
    Color colorDelArco = pintor.getForeground();
    Color cba = pintor.getBackground();
    Color c = null;
    
    Punto pixelCentro = new Punto(0, 0);
    
    // Solid: tip at local (2,0), base at x = -5 from y = -3 to 4, filled with the foreground
    // colour when aColor is set.
    if(isRelleno())
    {
      pixelCentro.x = 2;
      
      pixelUno.x = -5;
      pixelUno.y = -3;
      
      pixelDos.x = -5;
      pixelDos.y = 4;
      
      if(aColor)
        pintor.setBackground(colorDelArco);
    }
    else
    {
      // Hollow: tip at (0,0), base at x = -9 spanning y = -5 to 5; it is filled white, then
      // outlined.
      pixelUno.x = -9;
      pixelUno.y = -5;
      
      pixelDos.x = -9;
      pixelDos.y = 5;
      
      if(aColor)
      {
        // A Color built here holds a system resource, so it is kept in c and disposed once the
        // fill is done.
        c = new Color(null, LandF.BLANCO.r, LandF.BLANCO.g, LandF.BLANCO.b);
        pintor.setBackground(c);
      }
    }
    
    pixelCentro = pasarPuntoPorElSistemaCoordenado(pixelCentro);
    pixelUno = pasarPuntoPorElSistemaCoordenado(pixelUno);
    pixelDos = pasarPuntoPorElSistemaCoordenado(pixelDos);
    
    int[] triangulo = new int[6];
    
    triangulo[0] = pixelCentro.x;
    triangulo[1] = pixelCentro.y;
    triangulo[2] = pixelUno.x;
    triangulo[3] = pixelUno.y;
    triangulo[4] = pixelDos.x;
    triangulo[5] = pixelDos.y;
    
    int alfa = pintor.getAlpha();
    
    // Full opacity makes the fill cover whatever lies under the triangle, whatever alpha the
    // caller had set.
    pintor.setAlpha(255);
    pintor.fillPolygon(triangulo);
    pintor.setAlpha(alfa);
    
    if(c != null)
      c.dispose();
    pintor.setBackground(cba);
    
    if(!isRelleno())
      pintor.drawPolygon(triangulo);
  }
  
  
  public boolean isRelleno()
  {
    return this.relleno;
  }
  
  
  public void setRelleno(boolean relleno)
  {
    this.relleno = relleno;
  }
}
