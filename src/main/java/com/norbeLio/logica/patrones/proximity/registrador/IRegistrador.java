/*
 * Contract for a registry of items: add one, test membership, remove one, and read the whole
 * registry list.
 */
package com.norbeLio.logica.patrones.proximity.registrador;

import java.util.List;

public interface IRegistrador<T> {

	public void registrar(T dato);
	public boolean isRegistrado(T dato);
	public void sacarDelRegistro(T dato);
	public List getRegistro();
	
}
