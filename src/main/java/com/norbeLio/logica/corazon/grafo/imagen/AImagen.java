/*
 * Abstract graph element that paints a small picture and can be pinned to another visual component
 * that it decorates. The constructor takes a ready image or looks one up through Album by path,
 * and starts with a 16x16 box. dibujar first moves the element relative to the decorated
 * component, then adopts the image's real size and paints the image, or the path as text when
 * there is no image, and outlines it when selected. Hit and containment tests use this box, so
 * their answers depend on the size left by the last paint. After deserialization the transient
 * image is reloaded from the stored path.
 */
package com.norbeLio.logica.corazon.grafo.imagen;

import com.componentes.central.Album;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.dibujo.ADibujo;
import com.norbeLio.logica.patrones.decorador.ComponenteVisual;

import norbeLio.IPizarra;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;


public abstract class AImagen
    extends AGrafo
    implements ComponenteVisual {

  static final long serialVersionUID = 1705197203L;
  /**
   * With the default offsets a decoration sits 2 pixels left of and 2 pixels below the anchor
   * point that dibujar computes.
   */
  private static final int DESPLAZADO = 2;
  private int offsetX = -DESPLAZADO;
  private int offsetY = DESPLAZADO;

  protected String nombreConRuta;
  protected String recurso;
   /**
    * Transient because SWT images are native resources; readObject reloads it from nombreConRuta.
    */
   protected transient Image imagen;

  protected ComponenteVisual componenteDecorable;

  public AImagen(String ruta, Image imagen,
                 ComponenteVisual componenteDecorable) {
    this.nombreConRuta = ruta;
    // A null image falls back to the Album lookup by path; if that also gives null, dibujar draws
    // the path text instead.
    this.imagen = (imagen != null) ? imagen : Album.rastrearImagen(ruta);
    this.componenteDecorable = componenteDecorable;
    // Provisional size used for hit testing until a paint with an image replaces it with the
    // image's bounds.
    this.ancho = 16;
    this.alto = 16;
  }

  /**
   * All edges are inclusive, so a 16-wide image at x=10 accepts clicks from x=10 through x=26.
   */
  public boolean determinarEscogencia(MouseEvent e) {
    if (e.x >= posicionX
          && e.x <= posicionX + ancho
          && e.y >= posicionY
          && e.y <= posicionY + alto) {
        return true;
  }
    return false;
  }

  /**
   * True only when this box lies wholly inside the container's box, with touching edges allowed;
   * e.g. a 16x16 image at (10,10) fits a container at (0,0) that is 26x26 but not one that is
   * 25x25.
   */
  public boolean determinarContenencia(AGrafo grafoContenedor) {
    if (grafoContenedor.getPosicionX() <= posicionX
                   && posicionX + ancho <= grafoContenedor.getPosicionX() +
                    grafoContenedor.getAncho() &&
                    grafoContenedor.getPosicionY() <= posicionY &&
                    posicionY + alto <= grafoContenedor.getPosicionY() +
                    grafoContenedor.getAlto()) {
      return true;
    } else {
      return false;
}
  }

  public void dibujar(GC pintor, IPizarra pizarra, boolean aColor,
                      Object token) {
    if (componenteDecorable != null) {
      if (componenteDecorable instanceof ADibujo) {
        // Over a drawing, the image goes inside its top-right corner; e.g. a drawing at x=100 that
        // is 50 wide, a 16-wide image and the default offset give 100+50-16-2=132.
        posicionX =  ( (AGrafo) componenteDecorable).getPosicionX() + ( (AGrafo) componenteDecorable).getAncho() - ancho + offsetX;
        posicionY =  ( (AGrafo) componenteDecorable).getPosicionY() + offsetY;
      } else if (componenteDecorable instanceof AImagen) {
      // Over another image, it starts at that image's right edge plus offsetX, so the default
      // offset overlaps it by 2 pixels.
      posicionX =   ( (AGrafo) componenteDecorable).getPosicionX() + ( (AGrafo) componenteDecorable).getAncho() + offsetX;
      posicionY =  ( (AGrafo) componenteDecorable).getPosicionY() + offsetY;
      }

    }
    if (imagen != null) {
      // Size is refreshed from the image on every paint, so later hit tests use the real bounds.
      alto = imagen.getBounds().height;
      ancho = imagen.getBounds().width;
      if (imagen != null) {
        pintor.drawImage(imagen, posicionX, posicionY);
      }
    }
    else {
      // Without an image the box keeps its previous size.
      pintor.drawString(nombreConRuta, posicionX, posicionY, true);
}
    if (isEscogido()) {
      presentarEscogencia(posicionX, posicionY, ancho, alto, pintor);
    }
  }

  public ComponenteVisual getComponenteDecorable() {
    return componenteDecorable;
  }

   public void setComponenteDecorable(ComponenteVisual componenteDecorable) {
  synchronized (this) {
    this.componenteDecorable = componenteDecorable;
   }
  }

  public void redimensionar(Dimension imagenRedimensionada) {
  }

  public String getNombreConRuta() {
    return nombreConRuta;
  }

  private void readObject(ObjectInputStream s)
      throws IOException, ClassNotFoundException {
    // Default fields must be read first so that nombreConRuta is set before the image lookup.
    s.defaultReadObject();
    imagen = Album.rastrearImagen(nombreConRuta);
  }

  /**
   * Offsets take effect at the next dibujar, and only when a decorated component is set.
   */
  public void setOffsetX(int offsetX) {
    this.offsetX = offsetX;
  }

  public void setOffsetY(int offsetY) {
    this.offsetY = offsetY;
  }

  public String getRecurso() {
     return recurso;
  }

  public void setRecurso(String recurso) {
     this.recurso = recurso;
  }

  public Image getImagen() {
     return imagen;
   }
}
