/*
 * Contract for an object that carries out the organization of an IOrganizable.
 */
package com.norbeLio.logica.patrones.proximity.separador;

public interface IOrganizador {
	
	public void realizarOrganizacion(IOrganizable componente);

}
