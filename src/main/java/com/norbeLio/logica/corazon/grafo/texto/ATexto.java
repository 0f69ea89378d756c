/*
 * Abstract text element that can decorate another visual component. It holds the text, a transient
 * font, an alignment code and a transient placement-area size. Its dibujar paints no text: it only
 * copies the decorated component's position and size into this element and into that area. Setters
 * for the text, the font and the decorated component synchronize on the instance.
 */
package com.norbeLio.logica.corazon.grafo.texto;

import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.patrones.decorador.ComponenteVisual;
import com.patrones.gof.prototipo.ICopiable;

import norbeLio.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;


public abstract class ATexto
    extends AGrafo
    implements ComponenteVisual, ICopiable {

  static final long serialVersionUID = 1705197203L;

  protected String texto;

  protected transient Font fuente;

  /**
   * Size of the area the text is placed in, copied from the decorated component on each dibujar;
   * it stays 0x0 when there is none.
   */
  protected transient Dimension dimensionDelAreaDeUbicacion = new Dimension(0,
      0);

  protected ComponenteVisual componenteDecorable;

  /**
   * Codes for alineacion; setAlineacion accepts any int without checking it against these three.
   */
  public static final int ALINEACION_IZQUIERDA = 1;
  public static final int ALINEACION_CENTRAL = 2;
  public static final int ALINEACION_DERECHA = 3;

  protected int alineacion = ALINEACION_IZQUIERDA;

  public ATexto(String texto, ComponenteVisual componenteDecorable) {
    this.texto = texto;
    this.componenteDecorable = componenteDecorable;
  }

  public void redimensionar(Dimension imagenRedimensionada) {
  }

  public String getTexto() {
    return texto;
  }

  public void setTexto(String texto) {
    synchronized (this) {
      this.texto = texto;
    }
  }

  public Font getFuente() {
    return fuente;
  }

  public void setFuente(Font fuente) {
    synchronized (this) {
      this.fuente = fuente;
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

  public void dibujar(GC pintor, IPizarra pizarra, boolean aColor,
                      Object token) {
    // Without a decorated component, position and area keep their previous values.
    if (componenteDecorable != null) {
      // The decorated component must be an AGrafo, otherwise this cast throws ClassCastException.
      posicionX = ( (AGrafo) componenteDecorable).getPosicionX();
      posicionY = ( (AGrafo) componenteDecorable).getPosicionY();
      dimensionDelAreaDeUbicacion.width = ( (AGrafo) componenteDecorable).
          getAncho();
      dimensionDelAreaDeUbicacion.height = ( (AGrafo) componenteDecorable).
          getAlto();
    }
  }

	public void setNombre(String nombre) {	
	}
	
	@Override
	public String getNombre() {
		return "Texto";
	}

	public int getAlineacion() {
		return alineacion;
	}

	public void setAlineacion(int alineacion) {
		this.alineacion = alineacion;
	}
}
