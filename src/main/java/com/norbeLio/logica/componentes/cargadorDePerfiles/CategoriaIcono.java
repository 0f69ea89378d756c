/*
 * Holds a subcategory's display text, a path and an icon; the profile loader uses the text and the
 * icon for subcategory tree nodes.
 */
package com.norbeLio.logica.componentes.cargadorDePerfiles;

import org.eclipse.swt.graphics.Image;

public class CategoriaIcono {

	public String categoria;
	public String ruta;
	public Image imagen;

	public CategoriaIcono(String categoria, String ruta, Image imagen) {
		this.categoria = categoria;
		this.ruta = ruta;
		this.imagen = imagen;
	}

}
