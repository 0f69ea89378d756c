// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package com.patrones.gof.observador;

public interface IObservable {
	void atar(IObservador observador);
	void desatar(IObservador observador);
	void notificar(Object objeto);
}
