/*
 * Delete command: if an arc is still being attached, it drops the last arc and repaints; otherwise
 * it asks the board to delete origen.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import norbeLio.IPizarra;

public class ComandoDeBorrado extends ComandoSobrePizarra {

	Object origen;
	
	public ComandoDeBorrado(IPizarra pizarra, Object origen) {
		super(pizarra);
		this.origen = origen;
	}

	@Override
	public void ejecutar() {
		if (pizarra.estaMedioAtadoUnArco())
		{
			// Assumes the half-attached arc is the last entry of a non-empty list.
			pizarra.getArcos().remove(pizarra.getArcos().size() - 1);
			pizarra.cambiado();
			pizarra.presentar();
		}
		else
			pizarra.borrar(origen);
	}
}
