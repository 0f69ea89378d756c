// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
// Un album da imagenes por ruta "<ruta del album>/<archivo>", p. ej. AIA_GaleriaGrafica_GUI/comandos/borrar.png:
// la imagen es el recurso AIA/GaleriaGrafica/GUI/comandos/borrar.png del class path, cargada una vez.
package com.componentes.central;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class Album {

	private static final Map<String, Album> albumes = new HashMap<>();

	private final Map<String, Image> imagenes = new HashMap<>();
	private final String ruta;
	private final Class<?> clase;

	public Album(String[] padres, String nombre, Class clase) {
		this(String.join("_", padres) + "_" + nombre, clase);
	}

	private Album(String ruta, Class<?> clase) {
		this.ruta = ruta;
		this.clase = clase;
	}

	public Object getInstancia() {
		return albumes.computeIfAbsent(ruta, r -> this);
	}

	public Image getImagen(String rutaDeImagen) {
		if (rutaDeImagen == null)
			return null;
		Image imagen = imagenes.get(rutaDeImagen);
		if (imagen != null)
			return imagen;
		String[] partes = rutaDeImagen.split("/", 2);
		String recurso = "/" + partes[0].replace('_', '/') + (partes.length > 1 ? "/" + partes[1] : "");
		try (InputStream flujo = clase.getResourceAsStream(recurso)) {
			if (flujo == null)
				return null;
			imagen = new Image(Display.getDefault(), flujo);
		} catch (IOException e) {
			return null;
		}
		imagenes.put(rutaDeImagen, imagen);
		return imagen;
	}

	public static String[] getPadres(String rutaDeImagen) {
		return rutaDeImagen.split("/", 2)[0].split("_");
	}

	public static Object situarseEnElUltimoPadre(String[] padres) {
		return new Album(String.join("_", padres), Album.class).getInstancia();
	}

	public static Image getImagen(String rutaDeImagen, String[] padres) {
		return ((Album) situarseEnElUltimoPadre(padres)).getImagen(rutaDeImagen);
	}

	public static Image rastrearImagen(String rutaDeImagen) {
		return rutaDeImagen == null ? null : getImagen(rutaDeImagen, getPadres(rutaDeImagen));
	}
}
