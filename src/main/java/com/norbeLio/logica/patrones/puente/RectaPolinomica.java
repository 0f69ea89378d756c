/*
 * Draws an arc as a three-segment polyline through two inner control points that can be dragged
 * one at a time or shifted together. The constructor, and setNodoObjetivo on the first target,
 * place the points at the one-third and two-thirds fractions between the end points. mouseDown
 * stores each point's offset from the cursor and which point was hit; mouseMove then drags a hit
 * point or shifts both by those offsets. dibujar recomputes the end points against the source and
 * target nodes each paint and draws one straight line once both inner points are aligned.
 */
package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.trazo.Arco;
import com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta.ARedimensionador;

import norbeLio.IMovible;
import norbeLio.INodo;
import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

public class RectaPolinomica extends ARecta implements IMovible {
	
	static final long serialVersionUID = 1705197202L;
	
	/**
	 * Both inner points start at (-1,-1) until the constructor places them.
	 */
	private Punto puntoMedioI = new Punto(-1, -1);
	private Punto puntoMedioF = new Punto(-1, -1);

	public RectaPolinomica(Arco arco) {
		super(arco);
		hallarPuntoIntermedio(puntoInicial, puntoFinal, puntoMedioI, 0.33333334f);
		hallarPuntoIntermedio(puntoInicial, puntoFinal, puntoMedioF, 0.66666667f);
	}
	
	/**
	 * Hit test on a 7x7 pixel square centred on the point: a point at (100,50) is hit for x in
	 * 97..103 and y in 47..53.
	 */
	private boolean determinarEscogecniaDelPuntoMedio(int x, int y, Punto puntoMedio) {
		boolean puntoMedioEscogido = false;
		if (puntoMedio.x - 3 <= x && x <= puntoMedio.x + 3 &&
				puntoMedio.y - 3 <= y && y <= puntoMedio.y + 3) {
			puntoMedioEscogido = true;
		}
		return puntoMedioEscogido;
	}
	
	@Override
	public boolean determinarEscogencia(MouseEvent e) {
		// The arc counts as picked when the click lies on any of its three segments, each tested
		// by determinarPuntoDeCorteAlaRecta.
		boolean b1 = determinarPuntoDeCorteAlaRecta(puntoInicial, puntoMedioI, new Punto(e.x, e.y));
		boolean b2 = determinarPuntoDeCorteAlaRecta(puntoMedioI, puntoMedioF, new Punto(e.x, e.y));
		boolean b3 = determinarPuntoDeCorteAlaRecta(puntoMedioF, puntoFinal, new Punto(e.x, e.y));
		boolean escogido = b1 || b2 || b3;
		
		// With SHIFT held on the board stored under the canvas key "pizarra", an already chosen
		// arc inverts the result: a hit deselects it and a miss keeps it chosen.
		if (((IPizarra)((Canvas)e.getSource()).getData("pizarra")).estaLaTeclaSHIFTpresionada() && isEscogido()) {
			escogido = !escogido;
		}
		
		return escogido; 
	}
	
	@Override
	public void mouseDown(MouseEvent e) {
		super.mouseDown(e);
		
		// These offsets are what mover later subtracts from the cursor, so a drag keeps each point
		// at the same distance from it; a point at (40,40) clicked at (50,45) stores (10,5).
		puntoMedioI.setDx(e.x - puntoMedioI.x);
		puntoMedioI.setDy(e.y - puntoMedioI.y);
		
		puntoMedioF.setDx(e.x - puntoMedioF.x);
		puntoMedioF.setDy(e.y - puntoMedioF.y);

		puntoMedioI.setEscogido(determinarEscogecniaDelPuntoMedio(e.x, e.y, puntoMedioI));
		puntoMedioF.setEscogido(determinarEscogecniaDelPuntoMedio(e.x, e.y, puntoMedioF));

		setEscogido(determinarEscogencia(e));
	}
	
	/**
	 * True when both end nodes are chosen and the target node is also pressed, in which case
	 * mouseMove shifts the inner points along with the nodes.
	 */
	private boolean elArcoEsArrsatrado() {
		if (((AGrafo)nodoFuente.getGrafo()).isEscogido() && ((AGrafo)nodoObjetivo.getGrafo()).isEscogido() && ((AGrafo)nodoObjetivo.getGrafo()).isPresionado()) {
			return  true;
		}
		return false;
	}
	
	@Override
	public void mouseMove(MouseEvent e) {
		if (isMovimientoLibre()) {
			super.mouseMove(e);
		}
		// A hit inner point follows the cursor exactly and is flagged aligned when it lies on the
		// line from its end to the other inner point; dibujar then resets it between those two.
		if (puntoMedioI.isEscogido() && arco.isEscogido() ) {
			puntoMedioI.x = e.x;
			puntoMedioI.y = e.y;
			if (determinarPuntoDeCorteAlaRecta(puntoInicial, puntoMedioF, puntoMedioI)) {
				puntoMedioI.setAlineado(true);
			} else {
				puntoMedioI.setAlineado(false);
			}
			seMovio = true;
		}
		if (puntoMedioF.isEscogido() && arco.isEscogido()) {
			puntoMedioF.x = e.x;
			puntoMedioF.y = e.y;
			if (determinarPuntoDeCorteAlaRecta(puntoFinal, puntoMedioI, puntoMedioF)) {
				puntoMedioF.setAlineado(true);
			} else {
				puntoMedioF.setAlineado(false);
			}
			seMovio = true;
		}
		// Both inner points shift together only under the arrow cursor, either when the arc is
		// grabbed with no inner point hit or when its nodes are dragged; the grid is read from the
		// event source itself or from the canvas data.
		if (ARedimensionador.cursorActual == SWT.CURSOR_ARROW &&
				((isContenido() && !puntoMedioI.isEscogido() && !puntoMedioF.isEscogido()) || elArcoEsArrsatrado())) {
			int grilla = ((IPizarra)(e.getSource() instanceof IPizarra ? e.getSource() : ((Canvas)e.getSource()).getData("pizarra"))).getGrilla();
			mover(e.x, e.y, grilla);
		}
		
	}
	
	@Override
	public void setNodoObjetivo(INodo nodoObjetivo) {
		// Placing the points only on the first target assignment keeps user-adjusted points when
		// the target is replaced later.
		if (this.nodoObjetivo == null) {
			hallarPuntoIntermedio(puntoInicial, puntoFinal, puntoMedioI, 0.33333334f);
			hallarPuntoIntermedio(puntoInicial, puntoFinal, puntoMedioF, 0.66666667f);
		}
		this.nodoObjetivo = nodoObjetivo;
	}
	
	@Override
	public void dibujar(IPizarra pizarra, GC pintor) {
		// End points are recomputed each paint against the nodes, aimed at the nearest inner
		// point.
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoInicial, nodoFuente, puntoMedioI);
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoFinal, nodoObjetivo, puntoMedioF);
		// An aligned point is recomputed with fraction 0.5 between its neighbours; puntoMedioI
		// goes first, so puntoMedioF is placed using its updated position.
		if (puntoMedioI.isAlineado()) {
			hallarPuntoIntermedio(puntoInicial, puntoMedioF, puntoMedioI, 0.5f);
		}
		if (puntoMedioF.isAlineado()) {
			hallarPuntoIntermedio(puntoFinal, puntoMedioI, puntoMedioF, 0.5f);
		}
		// Both aligned gives one straight line from end to end; otherwise the three segments are
		// drawn.
		if (puntoMedioI.isAlineado() && puntoMedioF.isAlineado()) {
			pintor.drawLine(puntoInicial.x, puntoInicial.y, puntoFinal.x, puntoFinal.y);
		} else {
			pintor.drawLine(puntoInicial.x, puntoInicial.y, puntoMedioI.x, puntoMedioI.y);
			pintor.drawLine(puntoMedioI.x, puntoMedioI.y, puntoMedioF.x, puntoMedioF.y);
			pintor.drawLine(puntoMedioF.x, puntoMedioF.y, puntoFinal.x, puntoFinal.y);
		}
		// Points puntoPreInicial and puntoPreFinal at the inner point objects themselves, so later
		// moves of the inner points carry over to them.
		puntoPreInicial = puntoMedioI;
		puntoPreFinal = puntoMedioF;
	}

	@Override
	public void pintarPuntosDeEscogencia(GC pintor) {
		super.pintarPuntosDeEscogencia(pintor);
		if (isEscogido()) {
			Color colorDelArco = pintor.getBackground();
			// The red colour is created per paint and disposed after the original background is
			// restored, since SWT colours hold system resources.
			Color color = new Color(null, 255, 0, 0);
			pintor.setBackground(color);
			pintarPunto(pintor, puntoInicial);
			pintarPunto(pintor, puntoMedioI);
			pintarPunto(pintor, puntoMedioF);
			pintarPunto(pintor, puntoFinal);
			pintor.setBackground(colorDelArco);
			color.dispose();
		}
	}
	
	public void mover(int x, int y, int grilla) {
		puntoMedioI.x = x - puntoMedioI.getDx();
		puntoMedioI.y = y - puntoMedioI.getDy();
		puntoMedioF.x = x - puntoMedioF.getDx();
		puntoMedioF.y = y - puntoMedioF.getDy();
	}

	@Override
	public Punto[] getPuntos() {
		// Returns the inner point objects themselves, so a caller changing them reshapes the arc.
		Punto[] puntos = new Punto[2];
		puntos[0] = puntoMedioI;
		puntos[1] = puntoMedioF;
		return puntos;
	}


	@Override
	public void getPuntosIntermedios(Punto p1, Punto p2) {
		// Copies coordinates into the caller's points instead of handing out the inner objects.
		p1.x = puntoMedioI.x;
		p1.y = puntoMedioI.y;
		p2.x = puntoMedioF.x;
		p2.y = puntoMedioF.y;
	}
		
}
