/*
 * Draws a diamond terminal whose front vertex is the position and whose far vertex is 12 units
 * back. When relleno is set, the diamond is filled in the foreground colour from a slightly larger
 * polygon and gets no outline. Otherwise it is filled white from LandF.BLANCO and outlined in the
 * foreground. Colours change only when aColor is true, and the GC's foreground and background are
 * restored at the end.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.apariencia.LandF;
import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class TerminalEnDiamante extends ATerminal {

   static final long serialVersionUID = 1705197203L;

   /**
    * Chooses between the solid form and the outlined form; setRelleno sets it and returns this for
    * chaining.
    */
   protected boolean relleno;

   public TerminalEnDiamante() {
      this(null);
   }

   public TerminalEnDiamante(final Punto posicion) {
      super();
      if (posicion != null) {
         this.posicion = posicion;
      }
      // New diamonds start in the outlined form.
      this.relleno = false;
   }

   // Vértices del rombo de contorno, empezando en la posición del terminal.
   int[] getRomboDeDibujo() {
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();
      Punto puntoTres = new Punto();

      puntoUno.x = -6;
      puntoUno.y = -4;
      puntoDos.x = -12;
      puntoDos.y = 0;
      puntoTres.x = -6;
      puntoTres.y = 4;

      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);
      puntoTres = this.pasarPuntoPorElSistemaCoordenado(puntoTres);

      final int[] romboDeDibujo = new int[8];
      // The vertices come in drawing order: the position, the upper side (-6, -4), the far tip
      // (-12, 0) and the lower side (-6, 4). The position is used as given and is not converted.
      romboDeDibujo[0] = this.posicion.x;
      romboDeDibujo[1] = this.posicion.y;
      romboDeDibujo[2] = puntoUno.x;
      romboDeDibujo[3] = puntoUno.y;
      romboDeDibujo[4] = puntoDos.x;
      romboDeDibujo[5] = puntoDos.y;
      romboDeDibujo[6] = puntoTres.x;
      romboDeDibujo[7] = puntoTres.y;
      return romboDeDibujo;
   }

   // Vértices del rombo relleno, un punto más ancho por cada extremo.
   int[] getRomboDeRelleno() {
      // Both tips move out by one unit, to (1, 0) and (-13, 0), so the solid diamond, which has no
      // outline, comes out about as large as the outlined one.
      Punto puntoCero = new Punto(1, 0);
      Punto puntoUno = new Punto();
      Punto puntoDos = new Punto();
      Punto puntoTres = new Punto();

      puntoUno.x = -6;
      puntoUno.y = -4;
      puntoDos.x = -13;
      puntoDos.y = 0;
      puntoTres.x = -6;
      puntoTres.y = 4;

      puntoCero = this.pasarPuntoPorElSistemaCoordenado(puntoCero);
      puntoUno = this.pasarPuntoPorElSistemaCoordenado(puntoUno);
      puntoDos = this.pasarPuntoPorElSistemaCoordenado(puntoDos);
      puntoTres = this.pasarPuntoPorElSistemaCoordenado(puntoTres);

      final int[] romboDeRelleno = new int[8];
      romboDeRelleno[0] = puntoCero.x;
      romboDeRelleno[1] = puntoCero.y;
      romboDeRelleno[2] = puntoUno.x;
      romboDeRelleno[3] = puntoUno.y;
      romboDeRelleno[4] = puntoDos.x;
      romboDeRelleno[5] = puntoDos.y;
      romboDeRelleno[6] = puntoTres.x;
      romboDeRelleno[7] = puntoTres.y;
      return romboDeRelleno;
   }

   @Override
   public void dibujar(final GC pintor, final IPizarra pizarra,
         final boolean aColor, final Object token) {
      final Color colorDelArco = pintor.getForeground();
      final Color cba = pintor.getBackground();
      final Color cfa = pintor.getForeground();
      Color c = null;
      int alfa;

      // With aColor, the fill uses the foreground as its background colour, so the solid diamond
      // matches the stroke.
      if (this.isRelleno()) {
         if (aColor) {
            pintor.setBackground(colorDelArco);
         }
         alfa = pintor.getAlpha();
         pintor.setAlpha(255);
         // Alpha is forced to 255 around the fill so the interior is opaque, and then the old
         // value is put back.
         pintor.fillPolygon(this.getRomboDeRelleno());
         pintor.setAlpha(alfa);
      } else {
         // Without aColor, the interior takes whatever background the GC already has.
         if (aColor) {
            c = new Color(null, LandF.BLANCO.r, LandF.BLANCO.g, LandF.BLANCO.b);
            pintor.setBackground(c);
         }
         alfa = pintor.getAlpha();
         pintor.setAlpha(255);
         pintor.fillPolygon(this.getRomboDeDibujo());
         pintor.setAlpha(alfa);
         pintor.setForeground(colorDelArco);
         pintor.drawPolygon(this.getRomboDeDibujo());
      }

      // The white Color exists only in the outlined case with aColor, and it is disposed after
      // both polygons have been drawn.
      if (c != null) {
         c.dispose();
      }

      // Both colours saved on entry are restored, so later drawing with the same GC is not
      // affected.
      pintor.setForeground(cfa);
      pintor.setBackground(cba);
   }

   public boolean isRelleno() {
      return relleno;
   }

   public TerminalEnDiamante setRelleno(final boolean relleno) {
      this.relleno = relleno;
      return this;
   }
}
