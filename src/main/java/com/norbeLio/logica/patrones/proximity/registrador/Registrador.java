/*
 * Keeps registered items in an ArrayList in insertion order; duplicates are allowed, and
 * getRegistro returns the live list rather than a copy.
 */
package com.norbeLio.logica.patrones.proximity.registrador;

import java.util.ArrayList;
import java.util.List;

public class Registrador implements IRegistrador {
	
	private List registro;
	
	public Registrador() {
		registro = new ArrayList();
	}

	public void registrar(Object dato) {
		registro.add(dato);
	}

	/**
	 * For a String, each element found equal during the scan removes the first equal occurrence,
	 * and the final remove takes one more; for ["a","a"] the scan removes one and the last call
	 * removes the other.
	 */
	public void sacarDelRegistro(Object dato) {
		if (dato instanceof String) {
			for (int i = 0; i < registro.size(); i++) {
				if (registro.get(i) instanceof String && ((String)registro.get(i)).equals(dato)) {
					registro.remove(dato);
				}
			}
		}
		registro.remove(dato);
	}

	public boolean isRegistrado(Object dato) {
		if (dato instanceof String) {
			for (int i = 0; i < registro.size(); i++) {
				if (registro.get(i) instanceof String && ((String)registro.get(i)).equals(dato)) {
					return true;
				}
			}
		}
		return registro.contains(dato);
	}

	public List getRegistro() {
		return registro;
	}

}
