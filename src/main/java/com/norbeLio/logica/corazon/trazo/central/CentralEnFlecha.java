/*
 * Draws an arrow-shaped mark. Three fixed local offsets behind the position are converted through
 * pasarPuntoPorElSistemaCoordenado, and then each one is joined to the position by a line drawn in
 * the GC's current foreground.
 */
package com.norbeLio.logica.corazon.trazo.central;

import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class CentralEnFlecha extends ACentral {

   static final long serialVersionUID = 1705197203L;

   public CentralEnFlecha() {
      this(null);
   }

   /**
    * A null position keeps the posicion the superclass set, so the no-argument constructor depends
    * on that default.
    */
   public CentralEnFlecha(final Punto posicion) {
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
      Color colorDelArco;

      colorDelArco = pintor.getForeground();

      // The offsets lie on the negative x side. The two at (-5, ±3) form the barbs and (-15, 0)
      // forms the longer shaft.
      puntoUno.x = -5;
      puntoUno.y = -3;
      puntoDos.x = -5;
      puntoDos.y = 3;
      puntoTres.x = -15;
      puntoTres.y = 0;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);
      puntoTres = this.pasarPuntoPorElSistemaCoordenado(puntoTres);

      if (aColor) {
         pintor.setForeground(colorDelArco);
      }

      // Every line ends at posicion itself, which is not converted, so the tip of the arrow is
      // exactly the element's position.
      pintor.drawLine(puntoUno.x, puntoUno.y, this.posicion.x, this.posicion.y);
      pintor.drawLine(puntoDos.x, puntoDos.y, this.posicion.x, this.posicion.y);
      pintor.drawLine(puntoTres.x, puntoTres.y, this.posicion.x, this.posicion.y);
   }
}
