/*
 * Draws an X-shaped terminal. Four corners of a box behind the position are converted through
 * pasarPuntoPorElSistemaCoordenado, and two diagonals join opposite corners in the GC's current
 * foreground.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class TerminalEnEquis extends ATerminal {

   static final long serialVersionUID = 1705197203L;

   public TerminalEnEquis() {
      this(null);
   }

   public TerminalEnEquis(final Punto posicion) {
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
      Punto puntoTres = new Punto();
      Punto puntoCuatro = new Punto();
      Color colorDelArco;

      // The corners are (-7, -4), (0, -4), (-7, 4) and (0, 4). The box ends at the local origin's
      // x and spans 8 units across.
      puntoUno.x = -7;
      puntoUno.y = -4;
      puntoDos.x = 0;
      puntoDos.y = -4;
      puntoTres.x = -7;
      puntoTres.y = 4;
      puntoCuatro.x = 0;
      puntoCuatro.y = 4;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);
      puntoTres = this.pasarPuntoPorElSistemaCoordenado(puntoTres);
      puntoCuatro = this.pasarPuntoPorElSistemaCoordenado(puntoCuatro);
      colorDelArco = pintor.getForeground();

      // The first diagonal joins the upper-back corner to the lower-front one, and the second
      // joins the upper-front corner to the lower-back one. They cross at (-3.5, 0) in local
      // terms.
      pintor.drawLine(puntoUno.x, puntoUno.y, puntoCuatro.x, puntoCuatro.y);
      pintor.drawLine(puntoDos.x, puntoDos.y, puntoTres.x, puntoTres.y);
      // The foreground read before drawing is applied again, which leaves the GC as it was.
      pintor.setForeground(colorDelArco);
   }
}
