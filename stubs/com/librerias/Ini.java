// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.librerias;

import java.util.Locale;
import java.util.ResourceBundle;

public class Ini {

	public static ResourceBundle getRecursoDelIdioma(String base, Class clase) {
		return ResourceBundle.getBundle(base, Locale.getDefault(), clase.getClassLoader());
	}
}
