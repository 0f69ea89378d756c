/*
 * Base for board commands: it keeps the target IPizarra that subclasses act on, and lets IComando
 * read or replace it.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import com.patrones.gof.comando.IComando;

import norbeLio.IPizarra;

public abstract class ComandoSobrePizarra implements IComando {

	protected IPizarra pizarra;

	public ComandoSobrePizarra(IPizarra pizarra) {
		super();
		this.pizarra = pizarra;
	}

	@Override
	public Object getPizarraReceptora() {
		return pizarra;
	}

	@Override
	public void setPizarraReceptora(Object pizarraReceptora) {
		// The argument must be an IPizarra, or the cast throws ClassCastException.
		this.pizarra = (IPizarra)pizarraReceptora;
	}
}
