// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package com.patrones.gof.observador;

public interface IObservador {
	void actualizar(Object objeto);
}
