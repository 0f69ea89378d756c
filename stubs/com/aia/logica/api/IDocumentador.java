// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package com.aia.logica.api;

import org.eclipse.swt.graphics.Image;

public interface IDocumentador {
	void cargar(String[] ruta, String nombre, Image imagen);
}
