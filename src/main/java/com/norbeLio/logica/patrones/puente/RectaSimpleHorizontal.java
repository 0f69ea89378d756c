/*
 * Anchors a free-ended straight arc on mouse release, forcing its end onto the start's height so
 * the line stays horizontal.
 */
package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.IPizarra;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Canvas;

/**
 * @modelguid {21EA1164-C606-4D41-A019-A5D4E1603EDE}
 */
public class RectaSimpleHorizontal extends RectaSimple {

	static final long serialVersionUID = 1705197203L;
	
	public RectaSimpleHorizontal(Arco arco) {
		super(arco);
	}

	public void mouseUp(MouseEvent e) {
		IPizarra pizarra = (IPizarra)((Canvas) e.getSource()).getData("pizarra");
		// Only arcs free at both ends are anchored, and each end only once: a non-null offset
		// means that end was already computed.
		if (tipoDeConexionLibre == CONEXION_LIBRE_EN_AMBOS_PUNTOS) {
			if (nodoFuente != null && offsetPuntoInicial == null) {
				puntoInicial.x = e.x;
				puntoInicial.y = e.y;
				offsetPuntoInicial = new Punto();
				calcularOffset(pizarra, nodoFuente, e.x, e.y, offsetPuntoInicial);
			}
			if (nodoObjetivo != null && offsetPuntoFinal == null) {
				offsetPuntoFinal = new Punto();
				puntoFinal.x = e.x;
				// The end takes the start's y, which the block above may have just set to e.y.
				puntoFinal.y = puntoInicial.y;
				calcularOffset(pizarra, nodoObjetivo, e.x, puntoInicial.y, offsetPuntoFinal);
			}
		}			
	}

}
