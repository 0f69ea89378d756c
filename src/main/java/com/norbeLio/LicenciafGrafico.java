/*
 * Loads the tooltip, dialog and menu resource bundles for the current language and builds the
 * graphics album, all once, while the class is initialized. It then builds a Licencia from the
 * inherited descripcion. Text fields are resolved through dialogos, and the icon image is resolved
 * through the album.
 */
package com.norbeLio;

import com.aia.logica.componentes.Licencia;
import com.aia.logica.componentes.Licenciador;
import com.componentes.central.Album;
import com.librerias.Ini;

import java.util.ResourceBundle;

public class LicenciafGrafico extends Licenciador {

	public static ResourceBundle tooltips,
	dialogos,
	menus;
	
	public LicenciafGrafico() {
		super();
	}
	
	public static Album hacerProxy() {
		tooltips = Ini.getRecursoDelIdioma(
				"com.norbeLio.repositorio.tooltips",
				LicenciafGrafico.class);
		dialogos = Ini.getRecursoDelIdioma(
				"com.norbeLio.repositorio.dialogos",
				LicenciafGrafico.class);
		menus = Ini.getRecursoDelIdioma(
				"com.norbeLio.repositorio.menus", 
				LicenciafGrafico.class);

		return (Album)new Album(new String[]{"AIA", "GaleriaGrafica"}, 
				"norbeLio",
				LicenciafGrafico.class).getInstancia();
	}
	
	/**
	 * The static initializer calls hacerProxy here, so the three bundle fields above are filled
	 * before any getLicencia call can read them.
	 */
	public static final Album albumDefGrafico = hacerProxy();

	public static final String RUTA_BASE_FG =
		"AIA_GaleriaGrafica_norbeLio/";

	/**
	 * Retorna la Licencia.
	 */
	public Licencia getLicencia() {
		Licencia licencia = new Licencia();
		licencia.setIcono(descripcion.icono);
		licencia.setImagen(albumDefGrafico.getImagen(descripcion.icono));
		// The fields condiciones, nombre and tipo are bundle keys, not text;
		// ResourceBundle.getString throws MissingResourceException for an absent key.
		licencia.setCondiciones(dialogos.getString(descripcion.condiciones));
		licencia.setNombre(dialogos.getString(descripcion.nombre));
		licencia.setProveedor(descripcion.proveedor);
		licencia.setTipo(dialogos.getString(descripcion.tipo));
		return licencia;
	}
}
