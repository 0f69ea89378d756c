/*
 * Draws an arc as three orthogonal segments between two nodes, and the middle segment can be moved
 * sideways. Each draw clips both ends against their nodes, which also sets cortadoPorElEjeX
 * through definirEjeDeCorte. sacarSegmentos then bends the path at the height or width of
 * puntoMedioCompartido. The offset field shifts only the middle segment: mouseMove sets it while
 * that segment is grabbed, and the correrSegmento methods set it relative to one end.
 */
package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.componentes.PuntoCompartido;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.INodo;
import norbeLio.IPizarra;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

/**
 * @modelguid {A122DAAC-20F0-4BF7-8E41-1CD8C0BB9432}
 */
public class RectaSegmentada extends ARecta {

	static final long serialVersionUID = 1705197202L;

	/**
	 * Esta instancia guarda la referencia con el primer punto que inicia la segunda recta del segmento 
	 * @modelguid {C19BC0BE-1B5A-4195-85B3-F1FCA7B42261}
	 */
	private Punto puntoIntermedioI = new Punto(-1, -1);

	/**
	 * Esta instancia guarda la referencia con el segundo punto que finaliza la segunda recta del segmento 
	 * @modelguid {7D53BFE2-20C5-4118-A4EC-65A9A83E2A7A}
	 */
	private PuntoCompartido puntoIntermedioF = new PuntoCompartido(-1, -1);

	/*
	 * Esta instancia es el punto compartido entre la primera y 
	 * la segunda recta de la recta segmentada
	 */
	private PuntoCompartido puntoMedioCompartido = new PuntoCompartido(-1, -1);
	
	/*
	 * El offset con respecto al punto involucrado
	 */
	PuntoCompartido offset = new PuntoCompartido(0, 0);
	
	/*
	 * Indica si la escogencia se hizo sobre el segmento central
	 */
	boolean escogidaEnElSegemtnoCentral = false;

	/*
	 * Esta instancia es usada como auxiliar para los calculos
	 */
	Punto p = new Punto();

	/**
	 * Este metodo crea una instancia de la clase RectaSegmentada
	 * @param arco
	 */
	public RectaSegmentada(Arco arco) {
		super(arco);
		// Fills puntoMedioCompartido from the ends at construction instead of leaving it at
		// (-1,-1).
		hallaPuntosDeLosSegmentos();
	}
	
	/**
	 * With cortadoPorElEjeX the path runs vertical, horizontal, vertical; without it, horizontal,
	 * vertical, horizontal. Example: start (10,20), end (50,80) and midpoint (30,50) give bends
	 * (10,50) and (50,50) with the flag, and (30,20) and (30,80) without it.
	 */
	private void sacarSegmentos() {
		if(isCortadoPorElEjeX()) {
			puntoIntermedioF.x = puntoFinal.x;
			puntoIntermedioF.y = puntoMedioCompartido.y;
			puntoIntermedioI.x = puntoInicial.x;
			puntoIntermedioI.y = puntoMedioCompartido.y;
		} else {
			puntoIntermedioF.x = puntoMedioCompartido.x;
			puntoIntermedioF.y = puntoFinal.y;
			puntoIntermedioI.x = puntoMedioCompartido.x;
			puntoIntermedioI.y = puntoInicial.y;
		}
	}
	
	public void hallaPuntosDeLosSegmentos() {
		hallarPuntoIntermedio(puntoInicial, puntoFinal, puntoMedioCompartido, 0.5f);
	}
	
	/**
	 * Either Y-based test, called with height 0 and with alto, makes the flag true. Otherwise an
	 * X-based test must succeed to make it false. A null node, or four failed tests, keeps the
	 * previous value.
	 */
	private void definirEjeDeCorte(AGrafo nodoGrafo, Punto puntoUno, Punto puntoOpuesto) {
		if (nodoGrafo != null) {
			int x = nodoGrafo.getPosicionX();
			int y = nodoGrafo.getPosicionY();
			int ancho = nodoGrafo.getAncho();
			int alto = nodoGrafo.getAlto();
			if (!(determinarPuntoDeCorteTeniendoY(x, y, ancho, 0, puntoUno, puntoOpuesto)) && 
					!(determinarPuntoDeCorteTeniendoY(x, y, ancho, alto, puntoUno, puntoOpuesto))) {
				if (determinarPuntoDeCorteTeniendoX(x, y, 0, alto, puntoUno, puntoOpuesto) || 
						determinarPuntoDeCorteTeniendoX(x, y, ancho, alto, puntoUno, puntoOpuesto)) {
					cortadoPorElEjeX = false;
				}
			} else
				cortadoPorElEjeX = true;
		}
	}
	
	public void calcularPuntoDeCorteTeniendoElNodo(IPizarra pizarra, Punto puntoDeCorte, INodo nodoDeCalculo, Punto puntoOpuesto) {
		// The copy keeps the point as it was on entry for the axis test, while the superclass call
		// gets the original object.
		Punto puntoUno = (Punto)puntoDeCorte.getCopia();
		AGrafo nodoGrafo = (AGrafo)nodoDeCalculo.getGrafo();
		
		definirEjeDeCorte(nodoGrafo, puntoUno, puntoOpuesto);
		super.calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoDeCorte, nodoDeCalculo, puntoOpuesto);
	}
	
	/**
	 * Only the bends are shifted by offset, so the first and last segments stretch to meet the
	 * moved middle one. The shifted bends are saved for getPuntosIntermedios.
	 */
	public void dibujar(IPizarra pizarra, GC pintor) {
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoInicial, nodoFuente, puntoFinal);
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoFinal, nodoObjetivo, puntoInicial);
		sacarSegmentos();

		int piiy = puntoIntermedioI.y - offset.y;
		int piix = puntoIntermedioI.x - offset.x;
		int pify = puntoIntermedioF.y - offset.y;
		int pifx = puntoIntermedioF.x - offset.x;
		pintor.drawLine(puntoInicial.x, puntoInicial.y, piix, piiy);
		pintor.drawLine(piix, piiy, pifx, pify);
		pintor.drawLine(pifx, pify, puntoFinal.x, puntoFinal.y);
		puntoPreInicial.x = puntoIntermedioI.x - offset.x;
		puntoPreInicial.y = puntoIntermedioI.y - offset.y;
		puntoPreFinal.x = puntoIntermedioF.x - offset.x;
		puntoPreFinal.y = puntoIntermedioF.y - offset.y;
	}

	/**
	 * The pre points read (-1,-1) until the next dibujar.
	 */
	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
		s.defaultReadObject();
		puntoPreInicial = new Punto(-1, -1);
		puntoPreFinal = new Punto(-1, -1);
		p = new Punto();
	}
	
	/**
	 * Tests the same offset-shifted segments that dibujar draws, and records whether the middle
	 * one was hit so mouseMove can drag it.
	 */
	public boolean determinarEscogencia(MouseEvent e) {
		Punto pni = new Punto(puntoIntermedioI.x - offset.x, puntoIntermedioI.y - offset.y);
		Punto pnf = new Punto(puntoIntermedioF.x - offset.x, puntoIntermedioF.y - offset.y);
		
		p.x = e.x;
		p.y = e.y;
		boolean b1, b2, b3, escogido;
		b1 = determinarPuntoDeCorteAlaRecta(puntoInicial, pni, p);
		b2 = escogidaEnElSegemtnoCentral = determinarPuntoDeCorteAlaRecta(pni, pnf, p);
		b3 = determinarPuntoDeCorteAlaRecta(pnf, puntoFinal, p);
		escogido = b1 || b2 || b3;
		// With SHIFT held, an already chosen arc toggles: a hit returns false and a miss returns
		// true. The event source must be a Canvas carrying the pizarra as its 'pizarra' data.
		if (((IPizarra)((Canvas) e.getSource()).getData("pizarra")).estaLaTeclaSHIFTpresionada()) {
			if (isEscogido()) {
				escogido = !escogido;
			} 
		}
		return escogido;
	}

	public void mouseDown(MouseEvent e) {
		super.mouseDown(e);
		setEscogido(determinarEscogencia(e));
	}

	public Punto[] getPuntos() {
		return null;
	}

	public void getPuntosIntermedios(Punto p1, Punto p2) {
		p1.x = puntoPreInicial.x;
		p1.y = puntoPreInicial.y;
		p2.x = puntoPreFinal.x;
		p2.y = puntoPreFinal.y;
	}

	public PuntoCompartido getPuntoIntermedioF() {
		return puntoIntermedioF;
	}

	public void setPuntoIntermedioF(PuntoCompartido puntoIntermedioF) {
		this.puntoIntermedioF = puntoIntermedioF;
	}

	public Punto getPuntoIntermedioI() {
		return puntoIntermedioI;
	}

	public void setPuntoIntermedioI(Punto puntoIntermedioI) {
		this.puntoIntermedioI = puntoIntermedioI;
	}

	/**
	 * The component along the middle segment is zeroed so the segment moves only sideways. While
	 * it is grabbed, the other component puts it under the cursor: bend y 50 and mouse y 70 give
	 * offset.y -20, so it is drawn at 70.
	 */
	public void mouseMove(MouseEvent e) {
		super.mouseMove(e);
		hallaPuntosDeLosSegmentos();
		if (cortadoPorElEjeX) {
			offset.x = 0;
		} else {
			offset.y = 0;
		}
		if (escogidaEnElSegemtnoCentral) {
			if (cortadoPorElEjeX) {
				offset.y = puntoIntermedioF.y - e.y;
			} else {
				offset.x = puntoIntermedioF.x - e.x;
			}
		}
	}
	
	/**
	 * Sets the perpendicular offset so the middle segment sits at the base coordinate minus
	 * offsetDelPunto. Midpoint y 50, base y 20 and offset 5 give offset.y 35, so it is drawn at
	 * 15.
	 */
	private void correrSegmentoIntermedioAPartirDelPunto(Punto puntoBase, Punto offsetDelPunto, IPizarra pizarra) {
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoInicial, nodoFuente, puntoFinal);
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoFinal, nodoObjetivo, puntoInicial);
		
		inicializarCalculosConLosPuntosInicialYFinal();
		if(cortadoPorElEjeX) {
			offset.y = puntoMedioCompartido.y - puntoBase.y + offsetDelPunto.y;
		}
		else {
			offset.x = puntoMedioCompartido.x - puntoBase.x + offsetDelPunto.x;
		}
	}
	
	public void correrSegmentoIntermedioAPartirDelPuntoInicial(Punto offsetDelPunto, IPizarra pizarra) {
		correrSegmentoIntermedioAPartirDelPunto(puntoInicial, offsetDelPunto, pizarra);
	}
	
	public void correrSegmentoIntermedioAPartirDelPuntoFinal(Punto offsetDelPunto, IPizarra pizarra) {
		correrSegmentoIntermedioAPartirDelPunto(puntoFinal, offsetDelPunto, pizarra);
	}
	
	private void inicializarCalculos(Punto puntoUno, Punto puntoOpuesto, AGrafo nodoGrafo) {
		hallarPuntoIntermedio(puntoUno, puntoOpuesto, puntoMedioCompartido, 0.5f);
		definirEjeDeCorte(nodoGrafo, puntoUno, puntoOpuesto);
	}
	
	public void inicializarCalculosConElPuntoInicial() {
		inicializarCalculos(puntoInicial, puntoFinal, (AGrafo)nodoFuente.getGrafo());
	}
	
	public void inicalizarCalculosConElPuntoFinal() {
		inicializarCalculos(puntoFinal, puntoInicial, (AGrafo)nodoObjetivo.getGrafo());
	}

	/**
	 * The end pass overwrites the start pass's midpoint, and also the axis unless all its tests
	 * fail. Both nodes must be set, since each pass calls getGrafo on one of them.
	 */
	public void inicializarCalculosConLosPuntosInicialYFinal() {
		inicializarCalculosConElPuntoInicial();
		inicalizarCalculosConElPuntoFinal();
	}
	
	/**
	 * A copy of the current offset is passed, so the shift from the start adds to the existing
	 * one.
	 */
	public void correrSegmentoIntermedioAlInicio(IPizarra pizarra) {
		correrSegmentoIntermedioAPartirDelPuntoInicial(new Punto(offset.x, offset.y), pizarra);
	}
	
	public void correrSegmentoIntermedioAlFinal(IPizarra pizarra) {
		correrSegmentoIntermedioAPartirDelPuntoFinal(new Punto(offset.x, offset.y), pizarra);
	}
	
	/**
	 * Clearing the flag stops further moves from dragging the middle segment.
	 */
	public void mouseUp(MouseEvent e) {
		super.mouseUp(e);
		hallaPuntosDeLosSegmentos();
		escogidaEnElSegemtnoCentral = false;
	}

	public synchronized PuntoCompartido getPuntoMedioCompartido() {
		return puntoMedioCompartido;
	}

	public synchronized void setPuntoMedioCompartido(
			PuntoCompartido puntoMedioCompartido) {
		this.puntoMedioCompartido = puntoMedioCompartido;
	}

	public PuntoCompartido getOffset() {
		return offset;
	}

	public void setOffset(PuntoCompartido offset) {
		this.offset = offset;
	}
	
}
