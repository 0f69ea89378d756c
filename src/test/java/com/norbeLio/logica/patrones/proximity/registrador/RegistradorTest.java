/*
 * Checks that Registrador matches entries by equals rather than identity. A distinct String with
 * equal content is found and removed, a plain Object is found only as the same instance, and the
 * registry ends empty.
 */
package com.norbeLio.logica.patrones.proximity.registrador;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RegistradorTest {

	@Test
	void unaCadenaIgualCuentaComoLaMismaEntrada() {
		Registrador registrador = new Registrador();
		// new String forces a separate instance, so a match can only come from equals.
		registrador.registrar(new String("nodo"));
		Object otro = new Object();
		registrador.registrar(otro);
		assertTrue(registrador.isRegistrado(new String("nodo")));
		assertTrue(registrador.isRegistrado(otro));
		assertFalse(registrador.isRegistrado(new Object()));
		registrador.sacarDelRegistro(new String("nodo"));
		registrador.sacarDelRegistro(otro);
		assertFalse(registrador.isRegistrado("nodo"));
		assertTrue(registrador.getRegistro().isEmpty());
	}
}
