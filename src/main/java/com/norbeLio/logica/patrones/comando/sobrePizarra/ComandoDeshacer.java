/*
 * Undo command: an arc still being attached is cancelled by removing the last arc and repainting;
 * otherwise the board undoes a step and then ends its selector.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import norbeLio.IPizarra;

public class ComandoDeshacer extends ComandoSobrePizarra {

	public ComandoDeshacer(IPizarra pizarra) {
		super(pizarra);
	}

	@Override
	public void ejecutar() {
		if (pizarra.estaMedioAtadoUnArco())
		{
			pizarra.getArcos().remove(pizarra.getArcos().size() - 1);
			pizarra.cambiado();
			pizarra.presentar();
		}
		else
		{
			pizarra.deshacer(false);
			pizarra.terminarSelector(pizarra);
		}
	}
}
