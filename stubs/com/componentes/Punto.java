// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.componentes;

import java.io.Serializable;

public class Punto implements Serializable {

	public int x, y;
	public boolean arriba, abajo, izquierdo, derecho;
	private boolean escogido, fijo, alineado;
	private int dx, dy;

	public Punto() {}

	public Punto(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean isEscogido() { return escogido; }
	public void setEscogido(boolean escogido) { this.escogido = escogido; }
	public boolean isFijo() { return fijo; }
	public void setFijo(boolean fijo) { this.fijo = fijo; }
	public boolean isAlineado() { return alineado; }
	public void setAlineado(boolean alineado) { this.alineado = alineado; }
	public int getDx() { return dx; }
	public void setDx(int dx) { this.dx = dx; }
	public int getDy() { return dy; }
	public void setDy(int dy) { this.dy = dy; }

	public Object getCopia() {
		Punto copia = new Punto(x, y);
		copia.arriba = arriba; copia.abajo = abajo; copia.izquierdo = izquierdo; copia.derecho = derecho;
		copia.escogido = escogido; copia.fijo = fijo; copia.alineado = alineado;
		copia.dx = dx; copia.dy = dy;
		return copia;
	}
}
