// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.admin;

public class Info {

	public String nombre;

	public Info(String nombre) {
		this.nombre = nombre;
	}
}
