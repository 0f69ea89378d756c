/*
 * Label attached to a rotatable element. It places an ATexto near the element's position and draws
 * it, plus a dotted line back to the element when the text is movable. Each dibujar sends a fixed
 * (5,5) reference point through the painter's scale and rotation and through
 * pasarPuntoPorElSistemaCoordenado. It then picks which side of that point the text goes on from
 * where the element lies. Mouse events are forwarded to the text, and drags build up in offset so
 * a moved label keeps its shift across repaints.
 */
package com.norbeLio.logica.corazon.grafo.texto;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.AElementoGirable;
import com.patrones.gof.prototipo.ICopiable;

import norbeLio.IDibujante;
import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Transform;


public class Cadena
		extends AElementoGirable
		implements IDibujante, ICopiable, MouseListener,
		MouseMoveListener {

	static final long serialVersionUID = 1705197202L;

	/**
	 * When the element is left of the reference point, true puts the text wholly to its left and
	 * false centers the text on it.
	 */
	private boolean ubicado = true;

	private ATexto lineaDeTexto;

	/**
	 * Displacement built up from mouse drags and added to each computed position.
	 */
	Punto offset = new Punto(0, 0);

	Punto puntoUno = new Punto(0, 0);

	static final int DX = 3;

	static final int ESPACIO_XY = 5;

	public ATexto getLineaDeTexto() {
		return lineaDeTexto;
	}

	public void setLineaDeTexto(ATexto lineaDeTexto) {
		this.lineaDeTexto = lineaDeTexto;
	}

	public Cadena() {
		// dibujar casts the text to LineaDeTexto, so any ATexto passed to the other constructor
		// must be one too.
		lineaDeTexto = new LineaDeTexto("", null);
		puntoUno = new Punto();
	}

	public Cadena(ATexto lineaDeTexto) {
		this.lineaDeTexto = lineaDeTexto;
		puntoUno = new Punto();
	}

	// Applies the scale/rotation part of the painter's transform to puntoUno.
	private void aplicarTransformacionDelLLamador(GC g) {
		Transform t = new Transform(null);
		g.getTransform(t);
		float[] m = new float[6];
		t.getElements(m);
		// The old x is saved because puntoUno.x is overwritten before the y formula needs it; each
		// product is truncated to int on its own.
		int x = puntoUno.x;
		puntoUno.x = (int) (x * m[0]) + (int) (puntoUno.y * m[2]);
		puntoUno.y = (int) (x * m[1]) + (int) (puntoUno.y * m[3]);
		t.dispose();
	}

	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		Point dim = pintor.textExtent(lineaDeTexto.getTexto());
		puntoUno.x = ESPACIO_XY;
		puntoUno.y = ESPACIO_XY;
		aplicarTransformacionDelLLamador(pintor);
		puntoUno = pasarPuntoPorElSistemaCoordenado(puntoUno);
		( (LineaDeTexto) lineaDeTexto).setUbicacion(LineaDeTexto.UBICACION_XY);
		// Worked example: text 40 wide, point at x=50 and element at x=30 with ubicado true gives
		// 50-40-5-3=2; with ubicado false it gives 50-20=30; with the element at x=60 it gives
		// 50+24=74.
		int x = puntoUno.x + ( (posicion.x - puntoUno.x < 0) ? (ubicado ? -dim.x -
				ESPACIO_XY - DX : -(dim.x >> 1)) : 24);
		lineaDeTexto.setPosicionX(x + offset.x);
		// An element above the point puts the text its full height plus 8 above; otherwise the
		// text starts 8 below.
		int y = puntoUno.y +
				( (posicion.y - puntoUno.y < 0) ? -dim.y - ESPACIO_XY - DX : (1 << 3));
		lineaDeTexto.setPosicionY(y + offset.y);
		lineaDeTexto.dibujar(pintor, pizarra, aColor, null);
		dibujarLineaDePropietario(pintor);
	}

	void dibujarLineaDePropietario(GC pintor) {

		// Only movable text gets the dotted leader; the previous line style is restored so later
		// drawing on the same GC is unaffected.
		if (lineaDeTexto.isMovible()) {
			int strokeAnterior = pintor.getLineStyle();
			pintor.setLineStyle(SWT.LINE_DOT);
			pintor.drawLine(posicion.x, posicion.y, lineaDeTexto.getPosicionX(),
 lineaDeTexto.getPosicionY());
			pintor.setLineStyle(strokeAnterior);
		}
	}

	public boolean isUbicado() {
		return ubicado;
	}

	public void setUbicado(boolean ubicado) {
		this.ubicado = ubicado;
	}

	public Punto getOffset() {
		return offset;
	}

	public void setOffset(Punto offset) {
		this.offset = offset;
	}

	public String toString() {
		return lineaDeTexto.getTexto();
	}

	public void mouseDoubleClick(MouseEvent e) {
		lineaDeTexto.mouseDoubleClick(e);
	}

	public void mouseDown(MouseEvent e) {
		lineaDeTexto.mouseDown(e);
	}

	public void mouseUp(MouseEvent e) {
		lineaDeTexto.mouseUp(e);
	}

	/**
	 * Position is sampled before and after forwarding, so only the move made by the text's own
	 * handler is added to offset; e.g. a move from 100 to 112 adds 12.
	 */
	public void mouseMove(MouseEvent e) {
		int x = lineaDeTexto.getPosicionX();
		int y = lineaDeTexto.getPosicionY();
		lineaDeTexto.mouseMove(e);
		offset.x += lineaDeTexto.getPosicionX() - x;
		offset.y += lineaDeTexto.getPosicionY() - y;
	}
}
