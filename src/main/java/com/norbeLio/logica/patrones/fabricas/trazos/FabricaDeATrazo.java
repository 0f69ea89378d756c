/*
 * Base for stroke factories that keeps the board they build for; the board field is transient, so
 * it is not written when the factory is serialized.
 */
package com.norbeLio.logica.patrones.fabricas.trazos;

import norbeLio.IFabricador;
import norbeLio.IPizarra;

import java.io.Serializable;

public abstract class FabricaDeATrazo implements IFabricador , Serializable {

	static final long serialVersionUID = 1705197201L;
	
	protected transient IPizarra pizarra;
	
	public FabricaDeATrazo(IPizarra pizarra) {
		this.pizarra = pizarra;
	}
	
}
