// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package com.patrones.gof.comando;

public interface IComando {
	void ejecutar();
	Object getPizarraReceptora();
	void setPizarraReceptora(Object pizarra);
}
