/*
 * Contract for a component arranged by an attached IOrganizador, keeping the resulting
 * organization as a list.
 */
package com.norbeLio.logica.patrones.proximity.separador;

import java.util.List;

public interface IOrganizable {

	public void organizar();
	public List getOrganizacion();
	public void setOrganizacion(List organización);
	public void setOrganizador(IOrganizador organizador);

}
