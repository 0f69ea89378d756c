/*
 * Draws a circle terminal of diameter diametro, centred on the position. When aColor is true, the
 * interior is filled with the foreground colour if relleno is set, or otherwise with a white Color
 * built from LandF.BLANCO. The outline is then drawn in the foreground after the saved background
 * is restored.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import com.apariencia.LandF;
import com.componentes.Punto;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class TerminalEnCirculo extends ATerminal {

   static final long serialVersionUID = 1705197203L;

   /**
    * The default diameter is 6; only the two-argument constructor changes it.
    */
   int diametro = 6;

   public TerminalEnCirculo setRelleno(final boolean relleno) {
      this.relleno = relleno;
      return this;
   }

   public TerminalEnCirculo(final boolean relleno) {
      this(null);
      this.relleno = relleno;
   }

   public TerminalEnCirculo(final boolean relleno, final int diametro) {
      this(null);
      this.relleno = relleno;
      this.diametro = diametro;
   }

   protected boolean relleno;

   public TerminalEnCirculo() {
      this(null);
   }

   public TerminalEnCirculo(final Punto posicion) {
      super();
      if (posicion != null) {
         this.posicion = posicion;
      }
      // This runs before the relleno-taking constructors assign their own value, so their argument
      // overrides this false.
      this.relleno = false;
   }

   @Override
   public void dibujar(final GC pintor, final IPizarra pizarra,
         final boolean aColor, final Object token) {
      final Color colorDelArco = pintor.getForeground();
      final Color cba = pintor.getBackground();
      // Halving with a shift centres the bounding box, so a diameter of 6 at x = 100 gives a left
      // edge of 97.
      final int posXmenos = this.posicion.x - (this.diametro >> 1);
      final int posYmenos = this.posicion.y - (this.diametro >> 1);
      Color c = null;

      if (this.isRelleno()) {
         if (aColor) {
            pintor.setBackground(colorDelArco);
         }
      } else {
         if (aColor) {
            c = new Color(null, LandF.BLANCO.r, LandF.BLANCO.g, LandF.BLANCO.b);
            pintor.setBackground(c);
         }
      }
      // Alpha is forced to 255 only for the fill, so the interior is opaque whatever alpha the GC
      // had, and then the old value is put back.
      final int alfa = pintor.getAlpha();
      pintor.setAlpha(255);
      pintor.fillOval(posXmenos, posYmenos, this.diametro, this.diametro);
      pintor.setAlpha(alfa);
      if (c != null) {
         c.dispose();
      }
      // SWT's drawOval covers width + 1 pixels, so passing diametro - 1 keeps the outline the same
      // size as the filled area.
      pintor.setBackground(cba);
      pintor.drawOval(posXmenos, posYmenos, this.diametro - 1, this.diametro - 1);
   }

   public boolean isRelleno() {
      return relleno;
   }
}
