// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.componentes;

public class PuntoCompartido extends Punto {

	public PuntoCompartido(int x, int y) {
		super(x, y);
	}
}
