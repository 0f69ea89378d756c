/*
 * Draws an open angle terminal. Two offsets at (-7, ±4) are converted through
 * pasarPuntoPorElSistemaCoordenado, and each may be joined to the unconverted position by a line.
 * The completo flag decides whether the upper leg is drawn, so clearing it leaves a single slanted
 * line.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.GC;

public class TerminalEnAngulo extends ATerminal {

   static final long serialVersionUID = 1705197203L;
   /**
    * When true both legs are drawn; when false the leg toward the (-7, -4) offset is left out.
    */
   private boolean completo = true;

   public TerminalEnAngulo() {
      this(null);
   }

   public TerminalEnAngulo(final Punto posicion) {
      super();
      if (posicion != null) {
         this.posicion = posicion;
      }
   }

   @Override
   public void dibujar(final GC pintor, final IPizarra pizarra,
         final boolean aColor, final Object token) {
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();

      puntoUno.x = -7;
      puntoUno.y = -4;
      puntoDos.x = -7;
      puntoDos.y = 4;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);

      // The lower leg is drawn regardless of completo.
      if (this.isCompleto()) {
         pintor.drawLine(this.posicion.x, this.posicion.y, puntoUno.x,
               puntoUno.y);
      }
      pintor.drawLine(this.posicion.x, this.posicion.y, puntoDos.x, puntoDos.y);
   }

   public boolean isCompleto() {
      return completo;
   }

   public void setCompleto(final boolean completo) {
      synchronized (this) {
         this.completo = completo;
      }
   }

}
