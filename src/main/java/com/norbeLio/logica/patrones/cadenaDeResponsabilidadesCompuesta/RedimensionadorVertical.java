/*
 * Vertical resize handler for a graph element. While the element is chosen, it turns the pointer
 * into a north or south resize cursor over two handles centered on the top and bottom edges. It
 * then computes the new size from a mouse event according to that cursor, and paints the two
 * handles. The cursor picked in definirCursor is kept in tipoDeCursor and read later by
 * redimensionar, so the cursor must be set before a drag is resized.
 */
package com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import com.apariencia.LandF;
import com.norbeLio.logica.corazon.grafo.AGrafo;

import norbeLio.ICursorable;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

public class RedimensionadorVertical extends ARedimensionador {
	static final long serialVersionUID = 1705197202L;
	
	public RedimensionadorVertical(ARedimensionador sucesor, AGrafo objetoRedimensionable) {
		super(sucesor, objetoRedimensionable);
	}

	@Override
	protected void definirCursor(int x, int y, MouseEvent evento) {
		final int dx = super.dxy_ESCOGENCIA, dy = super.dxy_ESCOGENCIA;
		final int posicionX = objetoRedimensionable.getPosicionX();
		final int posicionY = objetoRedimensionable.getPosicionY();
		final int ancho = objetoRedimensionable.getAncho();
		final int alto = objetoRedimensionable.getAlto();
		// Horizontal center of the element: posicionX 100 and ancho 50 give 125, and with
		// dxy_ESCOGENCIA of 4 a handle accepts x from 121 to 129.
		final int posXmasAnchoMedios = posicionX + (ancho >> 1); 
		// Only a chosen element changes the cursor; otherwise both the pointer and the stored
		// cursor state are left as they were.
		if (objetoRedimensionable.isEscogido())
		{
			this.tipoDeCursor = SWT.CURSOR_ARROW;
			// The top handle is tested first, so when the element is short enough for both zones
			// to overlap, the north cursor wins.
			if (x >= posXmasAnchoMedios - dx && x <= posXmasAnchoMedios + dx &&
				y >= posicionY - dy && y <= posicionY + dy)
				this.tipoDeCursor = SWT.CURSOR_SIZEN;
			else if (x >= posXmasAnchoMedios - dx && x <= posXmasAnchoMedios + dx &&
					 y >= posicionY + alto - dy && y <= posicionY + alto + dy)
				this.tipoDeCursor = SWT.CURSOR_SIZES;
			((Canvas)evento.getSource()).setCursor(Display.getCurrent().getSystemCursor(tipoDeCursor));
			this.cursorActual = tipoDeCursor;
		}
	}

	@Override
	protected void definirCursor(int x, int y, ICursorable cursorable) {
		// Same hit test as the MouseEvent overload, but the cursor goes to the given ICursorable
		// instead of the event's canvas.
		final int dx = super.dxy_ESCOGENCIA, dy = super.dxy_ESCOGENCIA;
		final int posicionX = objetoRedimensionable.getPosicionX();
		final int posicionY = objetoRedimensionable.getPosicionY();
		final int ancho = objetoRedimensionable.getAncho();
		final int alto = objetoRedimensionable.getAlto();
		final int posXmasAnchoMedios = posicionX + (ancho >> 1); 
		if (objetoRedimensionable.isEscogido())
		{
			this.tipoDeCursor = SWT.CURSOR_ARROW;
			if (x >= posXmasAnchoMedios - dx && x <= posXmasAnchoMedios + dx &&
				y >= posicionY - dy && y <= posicionY + dy)
				this.tipoDeCursor = SWT.CURSOR_SIZEN;
			else if (x >= posXmasAnchoMedios - dx && x <= posXmasAnchoMedios + dx &&
					 y >= posicionY + alto - dy && y <= posicionY + alto + dy)
				this.tipoDeCursor = SWT.CURSOR_SIZES;
			cursorable.setCursor(Display.getCurrent().getSystemCursor(tipoDeCursor));
			this.cursorActual = tipoDeCursor;
		}
	}

	@Override
	public Dimension redimensionar(MouseEvent evento) {
		final Dimension dimension = super.redimensionar(evento);
		// Any size the base class produces is returned as is, and the vertical logic is skipped.
		if (dimension != null) return dimension;
		final int posicionY = objetoRedimensionable.getPosicionY();
		final int ancho = objetoRedimensionable.getAncho();
		final int alto = objetoRedimensionable.getAlto();
		// Relies on the cursor last picked by definirCursor; an arrow or any other cursor yields
		// null.
		switch (tipoDeCursor)
		{
			case SWT.CURSOR_SIZEN:
			{
				// Dragging the top edge moves the top to the pointer and keeps the bottom fixed:
				// posicionY 100, alto 60 and pointer y 90 give dY 10, a new top of 90 and a height
				// of 70.
				int dY = posicionY - evento.y;
				objetoRedimensionable.setPosicionY(evento.y);
				return new Dimension(ancho, alto + dY);
			}
			// The bottom edge follows the pointer with the top fixed: posicionY 100 and pointer y
			// 180 give height 80. A pointer above the top gives a zero or negative height, which
			// is not limited here.
			case SWT.CURSOR_SIZES: return new Dimension(ancho, evento.y - posicionY);
		}
		return null;
	}

	@Override
	public void presentarSenalDeRedimencionamiento(int x, int y, int ancho, int alto, GC pintor) {
		final int dx = super.dxy_ESCOGENCIA, dy = super.dxy_ESCOGENCIA;
		// The background is saved and restored around the fills so that later drawing with the
		// same GC keeps its color.
		Color cba = pintor.getBackground();
		pintor.setBackground(LandF.SWT_COLOR_DE_ESCOGENCIA);
		final int dxX2 = dx << 1, dyX2 = dy << 1;
		final int xmasanchomediosmenosdx = x + ancho / 2 - dx; 
		pintor.fillRectangle(xmasanchomediosmenosdx, y - dy, dxX2, dyX2);
		// Each square is 2*dx by 2*dy; the upper one is centered on the top edge, and the lower
		// one sits one pixel below the center of the bottom edge.
		pintor.fillRectangle(xmasanchomediosmenosdx, y + alto - dy + 1, dxX2, dyX2);
		pintor.setBackground(cba);
		super.presentarSenalDeRedimencionamiento(x, y, ancho, alto, pintor);
	}
}
