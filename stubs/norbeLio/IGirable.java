// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import com.componentes.Punto;

public interface IGirable {
	void setPosicion(Punto posicion);
	void darVectorDeGiro(Punto puntoInicial, Punto puntoFinal);
	Punto pasarPuntoPorElSistemaCoordenado(Punto punto);
	double[][] getMatrizDeGiro();
}
