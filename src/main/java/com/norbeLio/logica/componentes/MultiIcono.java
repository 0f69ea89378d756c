package com.norbeLio.logica.componentes;

import com.componentes.central.Album;
import com.patrones.gof.prototipo.ICopiable;

import norbeLio.IMultiIcono;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.graphics.Image;

/**
 * La MultiIcono es una estructura de datos que almacena varios Iconos.<BR>
 * La MultiIcono se utiliza para almacenar en un solo objeto todos los 
 * iconos referentes a un elemento y sus estados.
 */
public class MultiIcono implements IMultiIcono, ICopiable {
	static final long serialVersionUID = 1705197201;
	/**
	 * las rutas.
	 */
	private String[] rutas;
	/**
	 * los padres.
	 */
	private String[][] padres;
	/**
	 * La colección de iconos es transiente; se recarga al leer el objeto.
	 */
	private transient Image[] iconos;
	
	/**
	 * Constructor.
	 * @param rutas rutas de los iconos a cargar.
	 */
	public MultiIcono(final String[] rutas) {
		super();
		this.rutas = rutas;
		// padres is kept index-aligned with rutas and serialized, so readObject can reload each
		// image with the same ruta and padres pair.
		this.padres = new String[rutas.length][];
		for (int r = 0; r < rutas.length; r++) {
			padres[r] = Album.getPadres(rutas[r]);
		}
		this.iconos = new Image[rutas.length];
		for (int i = 0; i < iconos.length; i++) {
			iconos[i] = Album.getImagen(rutas[i],padres[i]);
		}
	}
	
	/**
	 * Constructor.
	 * @param rutas rutas de los iconos a cargar.
	 * @param album el album de imagenes.
	 */
	public MultiIcono(
			final String[] rutas,
			Album album) {
		super();
		this.rutas = rutas;
		this.padres = new String[rutas.length][];
		for (int r = 0; r < rutas.length; r++) {
			padres[r] = Album.getPadres(rutas[r]);
		}
		this.iconos = new Image[rutas.length];
		for (int i = 0; i < iconos.length; i++) {
			// This constructor loads from the given album, but readObject reloads through the
			// static Album.getImagen(ruta, padres), not through this album.
			iconos[i] = album.getImagen(rutas[i]);
		}
	}
	
	/**
	 * Retorna el primer icono.
	 */
	public Image getIcono() { return iconos[0]; }

	/**
	 * Retorna el icono del tipo dado.
	 */
	@Override
	public Image getIcono(int tipo) {
		// tipo must be between 0 and rutas.length - 1, or an ArrayIndexOutOfBoundsException is
		// thrown.
		return iconos[tipo];
	}

	public String getRuta() {
		return rutas[0];
	}

	/**
	 * Retorna la ruta del tipo dado.
	 */
	public String getRuta(int tipo) {
		return rutas[tipo];
	}
	
	/**
	 * Lee un objeto del flujo.
	 * @param s el flujo.
	 * @throws java.io.IOException la excepción.
	 * @throws ClassNotFoundException la excepción.
	 */
	private void readObject(java.io.ObjectInputStream s)
		throws java.io.IOException, ClassNotFoundException {
		s.defaultReadObject();
		// iconos is transient and null after defaultReadObject, so it must be rebuilt here before
		// any getIcono call.
		this.iconos = new Image[rutas.length];
		for (int i = 0; i < iconos.length; i++) {
			iconos[i] = Album.getImagen(rutas[i],padres[i]);
		}
	}
	
}
