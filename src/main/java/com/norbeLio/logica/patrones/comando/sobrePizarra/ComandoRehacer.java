/*
 * Redo command that asks its board to redo, always passing false.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import norbeLio.IPizarra;

public class ComandoRehacer extends ComandoSobrePizarra {

	public ComandoRehacer(IPizarra pizarra) {
		super(pizarra);
	}

	@Override
	public void ejecutar() {
		pizarra.rehacer(false);
	}
	
}
