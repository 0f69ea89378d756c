/*
 * Concrete image element with a fixed picture. Both constructors pass straight to AImagen, the
 * menu and dialog hooks do nothing, and getNombre derives a display name from the stored path.
 */
package com.norbeLio.logica.corazon.grafo.imagen;

import com.norbeLio.logica.patrones.decorador.ComponenteVisual;

import norbeLio.IPizarra;

import java.io.File;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;


public class ImagenEstatica
    extends AImagen {

  static final long serialVersionUID = 1705197204L;

  public ImagenEstatica(String nombreConRuta, Image imagen) {
    this(nombreConRuta, imagen, null);
  }

  public ImagenEstatica(String ruta, Image imagen,
                        ComponenteVisual componenteDecorable) {
    super(ruta, imagen, componenteDecorable);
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
		// Later checks override earlier ones whatever their position in the string; with no
		// separator at all the index stays 0 and the whole path is returned, e.g. "icons/a.gif"
		// yields "a.gif" and "a.gif" yields itself.
		int i_nombre = 0;
		if (nombreConRuta.contains("/")) {
		    	i_nombre = nombreConRuta.lastIndexOf("/") + 1;
		}
		if (nombreConRuta.contains("//")) {
            	i_nombre = nombreConRuta.lastIndexOf("//") + 1;
		}
		if (nombreConRuta.contains("\\")) {
		    i_nombre = nombreConRuta.lastIndexOf("\\") + 1;
		}
		if (nombreConRuta.contains(File.separator)) {
		    	i_nombre = nombreConRuta.lastIndexOf(
		      File.separator) + 1;
		}
		return nombreConRuta.substring(i_nombre);
	}
}
