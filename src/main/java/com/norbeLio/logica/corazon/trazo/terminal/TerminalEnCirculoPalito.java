/*
 * Draws a terminal made of a perpendicular bar, a small dot and a short line segment. Each of the
 * three helpers converts fixed local offsets through pasarPuntoPorElSistemaCoordenado and packs
 * the results into an int array of x, y pairs. dibujar draws them in this order: bar, dot,
 * segment. The dot is filled with the GC's current background and outlined with its foreground.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.GC;

public class TerminalEnCirculoPalito extends ATerminal {

   static final long serialVersionUID = 1705197203L;

   public TerminalEnCirculoPalito() {
      this(null);
   }

   public TerminalEnCirculoPalito(final Punto posicion) {
      super();
      if (posicion != null) {
         this.posicion = posicion;
      }
   }

   // Centro del círculo, detrás de la posición del terminal.
   int[] getCentro() {
      Punto puntoUno = new Punto();

      // The dot's centre is 12 units back along the local x axis, beyond the bar at -5.
      puntoUno.x = -12;
      puntoUno.y = 0;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);

      final int[] centro = new int[2];
      centro[0] = puntoUno.x;
      centro[1] = puntoUno.y;
      return centro;
   }

   // Tramo de línea entre la posición del terminal y el palito.
   int[] getContinucionDeLinea() {
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();

      // The method returns {x0, y0, x1, y1}: the converted origin and the converted point 5 units
      // back, where the bar crosses the line.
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

      // Both ends lie at x = -5, five units on either side of the axis, which gives a 10-unit bar
      // across the end of the segment.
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
      int centro[];
      int palito[];
      int continuacion[];

      palito = this.getPalito();
      pintor.drawLine(palito[0], palito[1], palito[2], palito[3]);

      centro = this.getCentro();
      // The 6-pixel box is shifted by 3 so the dot is centred, so a centre at (50, 20) gives a box
      // at (47, 17).
      pintor.fillOval(centro[0] - 3, centro[1] - 3, 6, 6);
      pintor.drawOval(centro[0] - 3, centro[1] - 3, 6, 6);

      continuacion = this.getContinucionDeLinea();
      pintor.drawLine(continuacion[0], continuacion[1], continuacion[2],
            continuacion[3]);
   }

}
