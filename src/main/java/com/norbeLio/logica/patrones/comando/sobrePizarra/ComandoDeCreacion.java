/*
 * Creation command that holds a factory and, when executed, hands it to the board's crear;
 * getFabrica exposes that factory.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import norbeLio.IFabricador;
import norbeLio.IPizarra;

public class ComandoDeCreacion extends ComandoSobrePizarra {
	
	private IFabricador fabrica;
	
	public IFabricador getFabrica() {
		return fabrica;
	}

	@Override
	public void ejecutar() {
		pizarra.crear(fabrica);
	}

	public ComandoDeCreacion(IPizarra pizarra, IFabricador fabrica) {
		super(pizarra);
		this.fabrica = fabrica;
	}
}
