/*
 * Resizes a selected graph object from the corner under the cursor, letting width and height
 * change independently so the dragged corner follows the mouse. It reuses the corner hit test and
 * the handles of ARedimensionadorEsquinero. It reads the corner that mouse movement saved in
 * tipoDeCursor. For left and top corners the position moves to the mouse, keeping the opposite
 * corner fixed.
 */
package com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import com.norbeLio.logica.corazon.grafo.AGrafo;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

public class RedimensionadorLibre extends ARedimensionadorEsquinero {
	
	static final long serialVersionUID = 1705197203L;
	
	/**
	 * Constructor.
	 * 
	 * @param sucesor
	 *            El objeto sucesor en la cadena de redimensionadores.
	 * 
	 * @see ARedimensionador#ARedimensionador(ARedimensionador, AGrafo)
	 */
	public RedimensionadorLibre(ARedimensionador sucesor,
								AGrafo objetoRedimensionable) {
		super(sucesor, objetoRedimensionable);
	}
	
	/**
	 * @see ARedimensionador#redimensionar(MouseEvent)
	 */
	@Override
	public Dimension redimensionar(MouseEvent evento) {
		// Links further down the chain are asked first, and their non-null answer is returned
		// unchanged.
		Dimension dimension = super.redimensionar(evento);
		
		if (dimension != null) return dimension;
		
		int dX, dY;
		
		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();
		
		switch (super.tipoDeCursor) {
		case SWT.CURSOR_SIZESE:
			/**
			 * Abajo-Derecha
			 */
			dX = evento.x - posicionX;
			dY = evento.y - posicionY;
			dimension = new Dimension(dX, dY);
			break;
		case SWT.CURSOR_SIZESW:
			/**
			 * Abajo-Izquierda
			 */
			dX = posicionX - evento.x;
			dY = evento.y - posicionY;
			
			super.objetoRedimensionable.setPosicionX(evento.x);
			dimension = new Dimension(ancho + dX, dY);
			break;
			/**
			 * Arriba-Derecha
			 */
		case SWT.CURSOR_SIZENE:
			dX = evento.x - posicionX;
			dY = posicionY - evento.y;
			
			super.objetoRedimensionable.setPosicionY(evento.y);
			dimension = new Dimension(dX, alto + dY);
			break;
			/**
			 * Arriba-Izquierda
			 */
		case SWT.CURSOR_SIZENW:
			// Example: object at (10,10) sized 100x50, mouse at (4,6), which gives position (4,6)
			// and size 106x54, so the bottom-right corner stays at (110,60).
			dX = posicionX - evento.x;
			dY = posicionY - evento.y;
			
			super.objetoRedimensionable.setPosicionX(evento.x);
			super.objetoRedimensionable.setPosicionY(evento.y);
			dimension = new Dimension(ancho + dX, alto + dY);
			break;
		default:
			dimension = null;
		}
		
		return dimension;
	}
}
