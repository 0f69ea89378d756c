/*
 * Serializable base for factories that keeps the board they build for.
 */
package com.norbeLio.logica.patrones.fabricas;

import norbeLio.IFabricador;
import norbeLio.IPizarra;

import java.io.Serializable;

public abstract class AFabrica implements IFabricador, Serializable {

	static final long serialVersionUID = 1705197201L;
	
	/**
	 * Transient, so it is null after deserialization until setPizarra supplies a board.
	 */
	protected transient IPizarra pizarra;
	
	public AFabrica(IPizarra pizarra) {
		this.pizarra = pizarra;
	}
	
	@Override
	public IPizarra getPizarra() {
		return pizarra;
	}

	@Override
	public void setPizarra(IPizarra pizarra) {
		this.pizarra = pizarra;
	}
}
