/*
 * Draws an arc terminal as a three-pronged fork. Fixed local points are mapped into pixels by the
 * inherited pasarPuntoPorElSistemaCoordenado and joined with the current foreground of the GC
 * passed to dibujar.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.GC;

public class TerminalEnTenedor extends ATerminal
{
	static final long serialVersionUID = 1705197203L;
	
  public TerminalEnTenedor()
  {
    this(null);
  }
  
  /**
   * Null keeps the inherited posicion, which is what the no-argument constructor passes.
   */
  public TerminalEnTenedor(Punto posicion)
  {
    if(posicion != null)
      this.posicion = posicion;
  }
  
  
  
  /**
   * Packs four transformed points as x,y pairs: tip (0,-6), joint (-6,0), tip (0,6), centre tip
   * (0,0).
   */
  int[] getTenedor()
  {
    Punto pixelUno = new Punto();
    Punto pixelDos = new Punto();
    Punto pixelTres = new Punto();
    Punto pixelCentro = new Punto(0, 0);
    
    pixelUno.x = 0;
    pixelUno.y = -6;
    
    pixelDos.x = -6;
    pixelDos.y = 0;
    
    pixelTres.x = 0;
    pixelTres.y = 6;
    
    pixelUno = pasarPuntoPorElSistemaCoordenado(pixelUno);
    pixelDos = pasarPuntoPorElSistemaCoordenado(pixelDos);
    pixelTres = pasarPuntoPorElSistemaCoordenado(pixelTres);
    pixelCentro = pasarPuntoPorElSistemaCoordenado(pixelCentro);
    
    int[] lineas = new int[8];
    
    lineas[0] = pixelUno.x;
    lineas[1] = pixelUno.y;
    lineas[2] = pixelDos.x;
    lineas[3] = pixelDos.y;
    lineas[4] = pixelTres.x;
    lineas[5] = pixelTres.y;
    lineas[6] = pixelCentro.x;
    lineas[7] = pixelCentro.y;
    
    return lineas;
  }
  
  
  
  public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token)
  {
    int[] lineas = getTenedor();
    
    // Every prong runs from a tip to the joint at indices 2-3, so all three meet at local (-6,0).
    pintor.drawLine(lineas[0], lineas[1], lineas[2], lineas[3]);
    pintor.drawLine(lineas[6], lineas[7], lineas[2], lineas[3]);
    pintor.drawLine(lineas[4], lineas[5], lineas[2], lineas[3]);
    
  }
}
