/*
 * Measures an IMedible, and creates or updates an SWT Table for a given component.
 */
package com.norbeLio.logica.patrones.proximity.separador;

import org.eclipse.swt.widgets.Table;

public interface IMedidor {

	public Table crearTabla(Object componente);
	public void realizarMedicion(IMedible componente);
	public void actualizarTabla(Object componente);

}
