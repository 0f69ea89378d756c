/*
 * Checks how a triangle terminal maps points into its turned coordinate system: it turns a point
 * by the unit vector, rounds to the nearest integer and adds the origin. A zero-length vector
 * leaves the point unturned, so the map is a plain translation.
 */
package com.norbeLio.logica.corazon.trazo.terminal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.componentes.Punto;

import org.junit.jupiter.api.Test;

class GiroDeTerminalTest {

	private static void assertPunto(int x, int y, Punto p) {
		assertEquals(x, p.x, "x");
		assertEquals(y, p.y, "y");
	}

	@Test
	void girarYTrasladarUnPuntoRedondeandoAlMasCercano() {
		TerminalEnTriangulo terminal = new TerminalEnTriangulo(new Punto(10, 20));
		// The vector (3,4) has length 5, so it turns by cos 0.6 and sin 0.8: (5,0) becomes (3,4),
		// plus the origin (10,20) gives (13,24).
		terminal.darVectorDeGiro(new Punto(0, 0), new Punto(3, 4));
		assertPunto(13, 24, terminal.pasarPuntoPorElSistemaCoordenado(new Punto(5, 0)));
		// -2.4 -> -2 y 1.8 -> 2: redondeo, no truncamiento
		assertPunto(8, 22, terminal.pasarPuntoPorElSistemaCoordenado(new Punto(0, 3)));
	}

	@Test
	void laMitadSeRedondeaHaciaArriba() {
		TerminalEnTriangulo terminal = new TerminalEnTriangulo(new Punto(0, 0));
		double[][] m = terminal.getMatrizDeGiro();
		// The rotation matrix is written directly; with 0.5 on the diagonal, (5,−5) becomes
		// (2.5,−2.5), which rounds to (3,−2), so halves go up even when negative.
		m[0][0] = 0.5; m[1][1] = 0.5;
		assertPunto(3, -2, terminal.pasarPuntoPorElSistemaCoordenado(new Punto(5, -5)));
	}

	@Test
	void unVectorDeLongitudCeroNoGira() {
		TerminalEnTriangulo terminal = new TerminalEnTriangulo(new Punto(1, 1));
		terminal.darVectorDeGiro(new Punto(4, 4), new Punto(4, 4));
		// With a zero-length vector (7,−3) is only moved by the origin (1,1), giving (8,−2).
		assertPunto(8, -2, terminal.pasarPuntoPorElSistemaCoordenado(new Punto(7, -3)));
	}
}
