// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.GT.logica;

import java.io.Serializable;

public class Fuente implements Serializable {

	public String nombre;
	public int altura, estilo;

	public Fuente(String nombre, int altura, int estilo) {
		this.nombre = nombre;
		this.altura = altura;
		this.estilo = estilo;
	}
}
