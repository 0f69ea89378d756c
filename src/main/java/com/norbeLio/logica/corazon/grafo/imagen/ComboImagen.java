/*
 * Image element whose name comes from a list of candidate paths and which, when editable and
 * selected, opens a read-only combo box beside itself on the board. The first list entry becomes
 * nombreConRuta, and a null list is replaced by four built-in icon paths. Each dibujar paints the
 * image, then reads and disposes any visible combo, taking its chosen symbol as the new
 * nombreConRuta. It then opens a fresh combo if the element is still editable and selected. The
 * image field itself is not reloaded when the name changes.
 */
package com.norbeLio.logica.corazon.grafo.imagen;

import com.norbeLio.logica.patrones.decorador.ComponenteVisual;

import norbeLio.IPizarra;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;


public class ComboImagen
    extends AImagen {

  static final long serialVersionUID = 1705197204L;

  /**
   * Transient SWT widget that lives only from one paint to the next.
   */
  private transient CCombo campoDeIcono;

  private List<String>rutasYNombresDeImagenes;

  public ComboImagen(Vector rutasYNombresDeImagenes) {
    this(rutasYNombresDeImagenes, null);
  }

  public ComboImagen(Vector rutasYNombresDeImagenes,
                     ComponenteVisual componenteDecorable) {
    super(null, null, componenteDecorable);
    this.rutasYNombresDeImagenes = rutasYNombresDeImagenes;
    this.escogido = false;
    this.editable = false;

    // A supplied empty list is not replaced, so get(0) below would throw
    // IndexOutOfBoundsException.
    if (this.rutasYNombresDeImagenes == null) {
      this.rutasYNombresDeImagenes = new ArrayList<String>(4);
      this.rutasYNombresDeImagenes.add("/edu/recursos/iconos/GC/imagenesGenerales/icono1.gif");
      this.rutasYNombresDeImagenes.add("/edu/recursos/iconos/GC/imagenesGenerales/icono2.gif");
      this.rutasYNombresDeImagenes.add("/edu/recursos/iconos/GC/imagenesGenerales/icono3.gif");
      this.rutasYNombresDeImagenes.add("/edu/recursos/iconos/GC/imagenesGenerales/nada.gif");
    }
    synchronized (this) {
      ancho = 16;
      nombreConRuta = this.rutasYNombresDeImagenes.get(0);
    }
    // Reached only when the first entry of the list is null.
    if (nombreConRuta == null) {
      nombreConRuta = new String("+");
    }
  }

  /**
   * Places a 40x13 combo with three symbols at (x, y) on the board's composite and frames it in
   * black one pixel outside on the given GC.
   */
  private void editar(int x, int y, int alto, IPizarra pizarra, GC pintor) {

    campoDeIcono = new CCombo(pizarra.getComposite(),
                  SWT.FLAT | SWT.READ_ONLY);
    String[] items = {"+", "-", "#"};
    campoDeIcono.setItems(items);
    campoDeIcono.setBounds(x, y, 40,13);
    campoDeIcono.setBackground(new Color(null, 255, 255, 250));
    Rectangle r = campoDeIcono.getBounds();
    pintor.setForeground(new Color(null, 0, 0, 0));
    pintor.drawRectangle(r.x - 1, r.y - 1, r.width, r.height + 1);
  }

  public void dibujar(GC pintor, IPizarra pizarra, boolean aColor,
                      Object token) {
    super.dibujar(pintor, pizarra, aColor, token);
    // A combo still showing from the previous paint is read and discarded; index -1 means nothing
    // was picked, so the name stays as it was.
    if (campoDeIcono != null && campoDeIcono.isVisible()) {
      int i = campoDeIcono.getSelectionIndex();
      if (i > -1) {
        nombreConRuta = campoDeIcono.getItem(i);
      }
      campoDeIcono.dispose();
      campoDeIcono = null;
    }
    // The combo is rebuilt right of the image on every paint while editable and selected, so
    // deselecting leaves it closed after the next paint.
    if (isEditable() && isEscogido() && campoDeIcono == null) {
      editar(posicionX + ancho, posicionY, alto, pizarra, pintor);
    }
  }

	@Override
	public void presentarMenu(Object nodo, Menu menu, MouseEvent e) {		
	}
	
	@Override
	public void presentarDialogo(IPizarra pizarra, Object nodoOarco, int opciones) {		
	}
	
	public void setNombre(String nombre) {	
	}
	@Override
	public String getNombre() {
		return null;
	}
}
