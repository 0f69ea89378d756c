// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
// Llena la descripcion del plug-in desde el archivo <Clase>.properties que va junto a su clase.
package com.aia.logica.componentes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Licenciador {

	public static class Descripcion {
		public String icono, condiciones, nombre, proveedor, tipo;
	}

	protected Descripcion descripcion = new Descripcion();

	public Licenciador() {
		Properties datos = new Properties();
		try (InputStream flujo = getClass().getResourceAsStream(getClass().getSimpleName() + ".properties")) {
			if (flujo != null)
				datos.load(flujo);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		descripcion.icono = datos.getProperty("icono");
		descripcion.condiciones = datos.getProperty("condiciones");
		descripcion.nombre = datos.getProperty("nombre");
		descripcion.proveedor = datos.getProperty("proveedor");
		descripcion.tipo = datos.getProperty("tipo");
	}

}
