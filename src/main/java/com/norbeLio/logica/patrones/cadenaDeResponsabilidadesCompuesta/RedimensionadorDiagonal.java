/*
 * Resizes a selected graph object from the corner the cursor was last placed on, adding the same
 * amount to width and height. The corner hit test and the corner handles come from
 * ARedimensionadorEsquinero. Mouse movement stores the corner in tipoDeCursor, and a later
 * redimensionar call reads it. Top and left corners also shift the object's position, so the
 * opposite corner stays fixed.
 */
package com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import com.norbeLio.logica.corazon.grafo.AGrafo;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

public class RedimensionadorDiagonal extends ARedimensionadorEsquinero {
	
	static final long serialVersionUID = 1705197203L;
	
	/**
	 * Constructor.
	 * 
	 * @param redimensionador
	 *            El objeto sucesor en la cadena de redimensionadores.
	 * 
	 * @see ARedimensionador#ARedimensionador(ARedimensionador, AGrafo)
	 */
	public RedimensionadorDiagonal(ARedimensionador redimensionador,
											AGrafo objetoRedimensionable) {
		super(redimensionador, objetoRedimensionable);
	}
	
	/**
	 * Redimensiona conservando la misma variacion en ancho y alto.
	 * 
	 * @see ARedimensionador#redimensionar(MouseEvent)
	 */
	@Override
	public Dimension redimensionar(MouseEvent evento) {	
		// Links further down the chain are asked first, and their non-null answer is returned
		// unchanged.
		Dimension dimension = super.redimensionar(evento);
		
		if (dimension != null) return dimension;
		
		int dX, dY;
		int dxy = 0;
		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();
		
		switch (super.tipoDeCursor) {
		/**
		 * Arriba-Derecha
		 */
		case SWT.CURSOR_SIZENE:
			dX = evento.x - (posicionX + ancho);
			dY = posicionY - evento.y;
			
			// The two outward distances are averaged with a shift that rounds down (5 and -2 give
			// 1, -3 and 0 give -2).
			dxy = (dX + dY)>>1;
			super.objetoRedimensionable.setPosicionY(posicionY - dxy);
			dimension =  new Dimension(ancho + dxy, alto + dxy);
			break;
		/**
		 * Abajo-Derecha
		 */
		case SWT.CURSOR_SIZESE:
			dX = evento.x - (posicionX + ancho);
			dY = evento.y - (posicionY + alto);
			
			// Example: object at (10,10) sized 100x50, mouse at (120,70), so dX 10, dY 10 and the
			// result is 110x60.
			dxy = (dX + dY)>>1;
			dimension =  new Dimension(ancho + dxy, alto + dxy);
			break;
		/**
		 * Abajo-Izquierda
		 */
		case SWT.CURSOR_SIZESW:
			dX = posicionX - evento.x;
			dY = evento.y - (posicionY + alto);
			
			dxy = (dX + dY)>>1;
			super.objetoRedimensionable.setPosicionX(posicionX - dxy);
			dimension =  new Dimension(ancho + dxy, alto + dxy);
			break;
		/**
		 * Arriba-Izquierda
		 */
		case SWT.CURSOR_SIZENW:
			dX = posicionX - evento.x;
			dY = posicionY - evento.y;
			dxy = (dX + dY)>>1;
			super.objetoRedimensionable.setPosicionX(posicionX - dxy);
			super.objetoRedimensionable.setPosicionY(posicionY - dxy);
			dimension = new Dimension(ancho + dxy, alto + dxy);
			break;
		// Any cursor other than the four corners, such as the arrow, yields null, meaning no
		// resize.
		default:
			dimension = null;
		}
		
		return dimension;
	}

	
}
