/*
 * Contract for connectors that report whether they lie at the upper limit.
 */
package com.norbeLio.logica.patrones.puente;

public interface SituableEnElLimiteSuperior {


	/**
	 * @return situadaEnElLimiteSuperior.
	 */
	public boolean isSituadaEnElLimiteSuperior();

	
	
}
