/*
 * Draws a terminal as a short line segment capped by a perpendicular bar, the same shape as
 * TerminalEnCirculoPalito without the dot. getPalito and getContinucionDeLinea each convert fixed
 * local offsets through pasarPuntoPorElSistemaCoordenado into {x0, y0, x1, y1} arrays. dibujar
 * draws the bar first and then the segment, both in the GC's current foreground.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.GC;

public class TerminalEnPalito extends ATerminal {

   static final long serialVersionUID = 1705197203L;

   public TerminalEnPalito() {
      this(null);
   }

   public TerminalEnPalito(final Punto posicion) {
      super();
      if (posicion != null) {
         this.posicion = posicion;
      }
   }

   // Tramo de línea entre la posición del terminal y el palito.
   int[] getContinucionDeLinea() {
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();

      // The segment runs from the local origin to (-5, 0), where it meets the middle of the bar.
      puntoUno.x = 0;
      puntoUno.y = 0;
      puntoDos.x = -5;
      puntoDos.y = 0;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);

      final int[] continuacion = new int[4];
      continuacion[0] = puntoUno.x;
      continuacion[1] = puntoUno.y;
      continuacion[2] = puntoDos.x;
      continuacion[3] = puntoDos.y;
      return continuacion;
   }

   // Palito perpendicular a la línea.
   int[] getPalito() {
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();

      // Ends at (-5, ±5) give a 10-unit bar centred on the axis and perpendicular to the segment.
      puntoUno.x = -5;
      puntoUno.y = -5;
      puntoDos.x = -5;
      puntoDos.y = 5;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);

      final int[] palito = new int[4];
      palito[0] = puntoUno.x;
      palito[1] = puntoUno.y;
      palito[2] = puntoDos.x;
      palito[3] = puntoDos.y;
      return palito;
   }

   @Override
   public void dibujar(final GC pintor, final IPizarra pizarra,
         final boolean aColor, final Object token) {
      int palito[];
      int continuacion[];

      // Both lines use the GC's current colours as they are, so nothing is set or restored here.
      palito = this.getPalito();
      pintor.drawLine(palito[0], palito[1], palito[2], palito[3]);
      continuacion = this.getContinucionDeLinea();
      pintor.drawLine(continuacion[0], continuacion[1], continuacion[2],
            continuacion[3]);
   }

}
