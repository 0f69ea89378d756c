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
 * Es un redimensionador que obra en la esquina inferior derecha del elemento suscrito.
 * 
 * @see ARedimensionador
 *
 */
public class RedimensionadorEsquineroDerechoInferiror extends ARedimensionador {

	/**
	 * Only has to match across versions of this class.
	 */
	static final long serialVersionUID = 1705197202L;
	
	/**
	 * Constructor parametrizado para inicializar los atributos de la clase.
	 *
	 * @param sucesor El redimensionador que sigue, si existe, en la cadena de responsabilidades compuesta de redimensionadores.
	 * @param objetoRedimensionable Objeto que pretende ser el alimentador de los redimensionadores.
	 * 			Esta clase comunmente se vale de dicho objeto para hacer las diferentes operaciones sin tener que pasarlo como parametro. 
	 */
	public RedimensionadorEsquineroDerechoInferiror(ARedimensionador sucesor,
										 AGrafo objetoRedimensionable){
		super(sucesor, objetoRedimensionable);
	}

	@Override
	protected void definirCursor(int x, int y, ICursorable objetoCursorable) {
		
		if(super.objetoRedimensionable.isEscogido()){
			super.tipoDeCursor = SWT.CURSOR_ARROW;
			// This variant clears escogido before each hit test. The MouseEvent variant only ever
			// sets it.
			escogido = false;
			if(estaEscogido(x, y)){
				super.tipoDeCursor = SWT.CURSOR_SIZESE;
				escogido = true;
			}
			objetoCursorable.setCursor(Display.getCurrent().getSystemCursor(super.tipoDeCursor));
			
			//Manoneo veleidoso de "variables" globales
			super.cursorActual = super.tipoDeCursor;
		}
	}
	
	/**
	 * True when (x, y) lies in the inclusive 5×5 zone around the bottom-right corner. With
	 * posicionX=10 and ancho=50, x from 58 to 62 matches. It does not check whether the object is
	 * chosen.
	 */
	public boolean estaEscogido(int x, int y){
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;
		
		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();
		
		int anchisimo = posicionX + ancho;
		int altisimo =  posicionY + alto;
		
		if(x >= anchisimo - dx && x <= anchisimo + dx && y >= altisimo - dy && y <= altisimo + dy)
			return true;
		else
			return false;
	}
	
	@Override
	protected void definirCursor(int x, int y, MouseEvent evento) {
		// When the object is not chosen, the cursor and tipoDeCursor are left untouched.
		if(super.objetoRedimensionable.isEscogido()){
			super.tipoDeCursor = SWT.CURSOR_ARROW;
			if(estaEscogido(x, y)){
				super.tipoDeCursor = SWT.CURSOR_SIZESE;
				escogido = true;
			}
			((Canvas)evento.getSource()).setCursor(Display.getCurrent().getSystemCursor(super.tipoDeCursor));
			
			//Manoneo veleidoso de "variables" globales
			super.cursorActual = super.tipoDeCursor;
		}
	}

	@Override
	public void presentarSenalDeRedimencionamiento(int x, int y, int ancho, int alto, GC pintor) {
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;
		
		// Both colors are saved and restored below, so the caller's GC is left as it was found.
		Color cba = pintor.getBackground();
		pintor.setBackground(LandF.SWT_BLANCO);
		
		int anchisimo = x + ancho;
		int altisimo = y + alto;
		// The white backing square starts dx+2 before the corner and is 2*dx+4 = 8 pixels wide. A
		// corner at 60 gives 56..63. The lines then outline the selection-colored frame.
		int anchisisimo =  anchisimo - dx - 2;
		int altisisimo = altisimo - dy - 2;
		pintor.fillRectangle(anchisisimo, altisisimo, (dx<<1) + 4, (dy<<1) + 4);
		
		Color cfo = pintor.getForeground();
		pintor.setForeground(LandF.SWT_COLOR_DE_ESCOGENCIA);
			
		//Derecha
		pintor.drawLine(anchisimo + dx, altisimo - dy, anchisimo + dx, altisimo + dy);
		//Abajo
		pintor.drawLine(anchisimo  - dx, altisimo + dy, anchisimo + dx, altisimo + dy);
		//Izquierda
		pintor.drawLine(anchisisimo, altisisimo, anchisisimo, altisimo - dy);
		//Arriba
		pintor.drawLine(anchisimo - dx, altisisimo, anchisisimo, altisisimo);
		
		pintor.setForeground(cfo);
		pintor.setBackground(cba);
		super.presentarSenalDeRedimencionamiento(x, y, ancho, alto, pintor);
	}

	/**
	 * Redimensiona desde la esquina inferior derecha.
	 * 
	 * @param evento El evento del mouse sobre el objeto suscrito.
	 */
	@Override
	public Dimension redimensionar(MouseEvent evento){
		// The successor chain gets the first say.
		Dimension dimension = super.redimensionar(evento);
		
		if(dimension != null) return dimension;
		
		int posicionX = super.objetoRedimensionable.getPosicionX();
		int	posicionY = super.objetoRedimensionable.getPosicionY();
		
		// Both conditions are needed. The size runs from the unchanged top-left to the pointer:
		// posicionX=10 and a pointer at 75 gives width 65.
		if(super.tipoDeCursor == SWT.CURSOR_SIZESE && super.objetoRedimensionable.isEscogido()){
			int dX = evento.x - posicionX;
			int dY = evento.y - posicionY;
			return new Dimension(dX, dY);
		}
		return null;
	}
}
