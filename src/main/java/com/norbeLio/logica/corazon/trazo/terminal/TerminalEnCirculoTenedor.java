/*
 * Draws a three-pronged fork with a small dot behind it. getTenedor converts four local offsets
 * through pasarPuntoPorElSistemaCoordenado, and dibujar joins three of them to the shared vertex
 * before getCentro places the dot. The dot is filled with the GC's background and outlined with
 * its foreground.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.GC;

public class TerminalEnCirculoTenedor extends ATerminal {

   static final long serialVersionUID = 1705197203L;

   public TerminalEnCirculoTenedor() {
      this(null);
   }

   public TerminalEnCirculoTenedor(final Punto posicion) {
      super();
      if (posicion != null) {
         this.posicion = posicion;
      }
   }

   // Centro del círculo, detrás del tenedor.
   int[] getCentro() {
      Punto puntoUno = new Punto();

      // At -11 the dot sits 5 units beyond the fork's vertex at (-6, 0).
      puntoUno.x = -11;
      puntoUno.y = 0;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);

      final int[] centro = new int[2];
      centro[0] = puntoUno.x;
      centro[1] = puntoUno.y;
      return centro;
   }

   // Extremos de las tres puntas del tenedor; el vértice común va en [2], [3].
   int[] getTenedor() {
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();
      Punto puntoTres = new Punto();
      // This point starts at the local origin, so after conversion it is the outer end of the
      // middle prong; the other prongs end at (0, ±6).
      Punto puntoCuatro = new Punto(0, 0);

      puntoUno.x = 0;
      puntoUno.y = -6;
      puntoDos.x = -6;
      puntoDos.y = 0;
      puntoTres.x = 0;
      puntoTres.y = 6;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);
      puntoTres = this.pasarPuntoPorElSistemaCoordenado(puntoTres);
      puntoCuatro = this.pasarPuntoPorElSistemaCoordenado(puntoCuatro);

      final int[] lineas = new int[8];
      lineas[0] = puntoUno.x;
      lineas[1] = puntoUno.y;
      lineas[2] = puntoDos.x;
      lineas[3] = puntoDos.y;
      lineas[4] = puntoTres.x;
      lineas[5] = puntoTres.y;
      lineas[6] = puntoCuatro.x;
      lineas[7] = puntoCuatro.y;
      return lineas;
   }

   @Override
   public void dibujar(final GC pintor, final IPizarra pizarra,
         final boolean aColor, final Object token) {
      int lineas[];
      int centro[];

      // Each line runs from a prong end to the vertex. Indices 0-1, 6-7 and 4-5 hold the upper,
      // middle and lower ends.
      lineas = this.getTenedor();
      pintor.drawLine(lineas[0], lineas[1], lineas[2], lineas[3]);
      pintor.drawLine(lineas[6], lineas[7], lineas[2], lineas[3]);
      pintor.drawLine(lineas[4], lineas[5], lineas[2], lineas[3]);

      centro = this.getCentro();
      // The box is shifted by half its 6-pixel size so the dot is centred on the computed centre.
      pintor.fillOval(centro[0] - 3, centro[1] - 3, 6, 6);
      pintor.drawOval(centro[0] - 3, centro[1] - 3, 6, 6);
   }

}
