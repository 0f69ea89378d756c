// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.apariencia;

import java.io.Serializable;

public class Color implements Serializable {

	public int r, g, b;

	public Color(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public org.eclipse.swt.graphics.Color crearColorSWT() {
		return new org.eclipse.swt.graphics.Color(r, g, b);
	}

	public Color clonar() {
		return new Color(r, g, b);
	}
}
