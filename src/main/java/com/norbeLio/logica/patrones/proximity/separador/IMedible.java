/*
 * Contract for a component that an attached IMedidor measures, holding the resulting list of
 * measurements.
 */
package com.norbeLio.logica.patrones.proximity.separador;

import java.util.List;

public interface IMedible {

	public void medir();
	public List getMedidicones();
	public void setMediciones(List mediciones);
	public void setMedidor(IMedidor medidor);
	public IMedidor getMedidor();
	
}
