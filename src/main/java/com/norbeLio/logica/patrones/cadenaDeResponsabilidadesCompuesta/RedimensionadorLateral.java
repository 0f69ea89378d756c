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

/**
 * Es un redimensionador especial redimensionar los lados de un objeto
 * rectangular.
 * <p>
 * Su comportamiento escala en x la vista del objeto rectangular sin alterar el
 * alto.
 * </p>
 * 
 * @see ARedimensionador
 */
public class RedimensionadorLateral extends ARedimensionador {

	/**
	 * Only has to match across versions of this class.
	 */
	static final long serialVersionUID = 1705197202L;

	/**
	 * Constructor parametrizado donde se definen los atributos de la clase.
	 * 
	 * @param sucesor
	 *            El sucesor en la cadena de redimensionadores, si existe,
	 *            pasado como parametro a la instancia antecesora.
	 * @param objetoRedimensionable
	 *            El objeto al cual se pretende aplicar las redimensiones.
	 * @see ARedimensionador#ARedimensionador(ARedimensionador, AGrafo)
	 */
	public RedimensionadorLateral(ARedimensionador sucesor,
			AGrafo objetoRedimensionable) {
		super(sucesor, objetoRedimensionable);
	}

	/**
	 * @see ARedimensionador#definirCursor(int, int, MouseEvent)
	 */
	@Override
	protected void definirCursor(int x, int y, MouseEvent evento) {
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;

		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();

		int anchisimo = posicionX + ancho;
		// The hot zones are 5×5 squares centred at mid-height of the left and right edges. With
		// posicionY=20 and alto=31, the middle is 35, so y from 33 to 37 matches.
		int pYmasAltomedios = posicionY + (alto >> 1);

		// The values above are computed on every call but used only while the object is chosen.
		if (super.objetoRedimensionable.isEscogido()) {
			super.tipoDeCursor = SWT.CURSOR_ARROW;

			/**
			 * Izquierda
			 */
			if (x >= posicionX - dx && x <= posicionX + dx
					&& y >= pYmasAltomedios - dy && y <= pYmasAltomedios + dy) {
				super.tipoDeCursor = SWT.CURSOR_SIZEW;
			}
			/**
			 * Derecha
			 */
			else if (x >= anchisimo - dx && x <= anchisimo + dx
					&& y >= pYmasAltomedios - dy && y <= pYmasAltomedios + dy) {
				super.tipoDeCursor = SWT.CURSOR_SIZEE;
			}

			((Canvas) evento.getSource()).setCursor(Display
					.getCurrent().getSystemCursor(super.tipoDeCursor));

			// Manoneo veleidoso de "variables" globales
			super.cursorActual = super.tipoDeCursor;
		}
	}

	/**
	 * 
	 * @see ARedimensionador#definirCursor(int, int, ICursorable)
	 */
	@Override
	protected void definirCursor(int x, int y, ICursorable objetoCursorable) {
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;

		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();

		int anchisimo = posicionX + ancho;
		int pYmasAltomedios = posicionY + (alto >> 1);

		if (super.objetoRedimensionable.isEscogido()) {
			super.tipoDeCursor = SWT.CURSOR_ARROW;

			/**
			 * Izquierda
			 */
			if (x >= posicionX - dx && x <= posicionX + dx
					&& y >= pYmasAltomedios - dy && y <= pYmasAltomedios + dy) {
				super.tipoDeCursor = SWT.CURSOR_SIZEW;
			}
			/**
			 * Derecha
			 */
			else if (x >= anchisimo - dx && x <= anchisimo + dx
					&& y >= pYmasAltomedios - dy && y <= pYmasAltomedios + dy) {
				super.tipoDeCursor = SWT.CURSOR_SIZEE;
			}

			// Display.getCurrent() is null off the SWT UI thread, so this must run on that thread.
			objetoCursorable.setCursor(Display.getCurrent().getSystemCursor(
					super.tipoDeCursor));

			// Manoneo veleidoso de "variables" globales
			super.cursorActual = super.tipoDeCursor;
		}
	}

	/**
	 * @see ARedimensionador#redimensionar(MouseEvent)
	 */
	@Override
	public Dimension redimensionar(MouseEvent evento) {
		// The successor chain gets the first say.
		Dimension dimension = super.redimensionar(evento);

		if (dimension != null)
			return dimension;

		int posicionX = super.objetoRedimensionable.getPosicionX();
		int ancho = super.objetoRedimensionable.getAncho();
		// The height always stays unchanged; only x and width move.
		int alto = super.objetoRedimensionable.getAlto();

		switch (super.tipoDeCursor) {
			/**
			 * Derecha
			 */
		case SWT.CURSOR_SIZEE:
			// The left edge stays put and the width runs to the pointer.
			dimension = new Dimension(evento.x - posicionX, alto);
			break;
			/**
			 * Izquierda
			 */
		case SWT.CURSOR_SIZEW:
			// The left edge jumps to the pointer and the width grows by the same amount, so the
			// right edge stays fixed. posicionX=10, ancho=50, pointer 4 gives dX=6 and width 56,
			// with the right edge still at 60.
			int dX = posicionX - evento.x;

			super.objetoRedimensionable.setPosicionX(evento.x);
			dimension = new Dimension(ancho + dX, alto);
			break;
		default:
			dimension = null;
		}
		return dimension;
	}

	@Override
	public void presentarSenalDeRedimencionamiento(int x, int y, int ancho,
			int alto, GC pintor) {
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;

		int dxX2 = dx << 1;
		int dyX2 = dy << 1;
		// Top of the 4-pixel mark. With y=20 and alto=31, this gives 20+15-2+1=34, so the mark
		// covers 34..37 inside the 33..37 hot zone.
		int ymasaltoMediosMenosdymasuno = y + alto / 2 - dy + 1;
		int xmenosdx = x - dx;

		Color cba = pintor.getBackground();
		pintor.setBackground(LandF.SWT_COLOR_DE_ESCOGENCIA);

		// Lado izquierdo
		pintor.fillRectangle(xmenosdx, ymasaltoMediosMenosdymasuno, dxX2, dyX2);

		// Lado derecho
		pintor.fillRectangle(xmenosdx + ancho + 1,
				ymasaltoMediosMenosdymasuno, dxX2, dyX2);

		// The caller's background is restored before passing on, so the next link draws from it.
		pintor.setBackground(cba);
		super.presentarSenalDeRedimencionamiento(x, y, ancho, alto, pintor);
	}
}
