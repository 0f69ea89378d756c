/*
 * Draws an arc as one straight line between its two ends, after clipping each end against its
 * node.
 */
package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.IPizarra;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;

/**
 * @modelguid {7A58F95E-6E43-4CAF-A138-AFCBAC256C28}
 */
public class RectaSimple extends ARecta {

	static final long serialVersionUID = 1705197202L;

	/**
	 * @param arco
	 * @modelguid {266FB841-988A-49C9-BE17-12F7E077DF8A}
	 */
	public RectaSimple(Arco arco) {
		super(arco);
	}

	public void dibujar(IPizarra pizarra, GC pintor) {
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoInicial, nodoFuente, puntoFinal);
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoFinal, nodoObjetivo, puntoInicial);
		pintor.drawLine(puntoInicial.x, puntoInicial.y, puntoFinal.x, puntoFinal.y);
		// The pre points are set to the opposite ends by reference, not copied, so they track
		// later changes to those ends.
		puntoPreInicial = puntoFinal;
		puntoPreFinal = puntoInicial;
	}

	public void mouseDown(MouseEvent e) {
		super.mouseDown(e);
		setEscogido(determinarEscogencia(e));
	}
	
	public Punto[] getPuntos() {
		return null;
	}

	/**
	 * Copies coordinates into the caller's points, which must be non-null.
	 */
	public void getPuntosIntermedios(Punto p1, Punto p2) {
		p1.x = puntoPreInicial.x;
		p1.y = puntoPreInicial.y;
		p2.x = puntoPreFinal.x;
		p2.y = puntoPreFinal.y;
	}
	
	/**
	 * Returns the opposite end directly, matching what dibujar stores, even before any draw.
	 */
	public Punto getPuntoPreInicial() {
		return puntoFinal;
	}

	public Punto getPuntoPreFinal() {
		return puntoInicial;
	}

}
