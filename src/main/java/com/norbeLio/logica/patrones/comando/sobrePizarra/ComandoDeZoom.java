/*
 * Zoom command that stores a percentage and gives the board a scale factor, so 150 becomes 1.5.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import norbeLio.IPizarra;

public class ComandoDeZoom extends ComandoSobrePizarra {
	
	float zoom;
	
	public ComandoDeZoom(IPizarra pizarra, float zoom) {
		super(pizarra);
		this.zoom = zoom;
	}

	@Override
	public void ejecutar() {
		pizarra.hacerZoom(zoom / 100f);
	}
}
