package com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import com.apariencia.LandF;
import com.norbeLio.logica.corazon.grafo.AGrafo;

import norbeLio.ICursorable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

/**
 * Implementa los metodos comunes de los objetos redimensionadores de esquina.
 * <p><i>(Solo si la palabra esquinero existiera en el idioma espanol. Los objetos redimensionadores de esquina buscaran ser especialiazados en redimensionar desde el angulo
 * que representan. Ejemplo un redimensionador de esquina inferier derecha se encargara solo de la esquina inferior derecha.</i></p>
 *
 */
public abstract class ARedimensionadorEsquinero extends ARedimensionador {
	
	/**
	 * Only has to match across versions of this class.
	 */
	static final long serialVersionUID = 1705197202L;

	//CONSTRUCTOR
	/**
	 * @param redimensionador Referencia al objeto sucesor de esta instancia en la cadena de responsabilidades.
	 * @param objetoRedimensionable Referencia del objeto gráfico sobre el cual se manejan las acciones de los redimensionadores.
	 * @see AGrafo
	 */
	public ARedimensionadorEsquinero(ARedimensionador redimensionador, AGrafo objetoRedimensionable){
		super(redimensionador, objetoRedimensionable);
	}
	
	//MÉTODOS
	@Override
	protected void definirCursor(int x, int y, ICursorable objetoCursorable) {
		// Each corner hot zone is a square with inclusive bounds of corner ± dxy_ESCOGENCIA. With
		// 2 and a corner at x=60, x from 58 to 62 matches.
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;
		
		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();
		
		// When the object is not chosen, neither the cursor nor tipoDeCursor changes.
		if(super.objetoRedimensionable.isEscogido()){
			// Reset to the arrow first, so moving off every corner restores the default cursor.
			super.tipoDeCursor = SWT.CURSOR_ARROW;
		
			// The corners are tested in order: top-left, top-right, bottom-left, bottom-right. If
			// ancho or alto is 4 or less, the zones overlap and the earlier corner wins.
			int anchisimo = posicionX + ancho;
			int altisimo = posicionY + alto;
			
			/**
			 * Arriba-Izquierda
			 */
			if(x >= posicionX - dx && x <= posicionX + dx && y >= posicionY - dy && y <= posicionY + dy) super.tipoDeCursor = SWT.CURSOR_SIZENW;
			
			/**
			 * Arriba-Derecha
			 */
			else if(x >= anchisimo - dx && x <= anchisimo + dx && y >= posicionY - dy && y <= posicionY + dy) super.tipoDeCursor = SWT.CURSOR_SIZENE;
			
			/**
			 * Abajo-Izquierda
			 */
			else if(x >= posicionX - dx && x <= posicionX + dx && y >= altisimo - dy && y <= altisimo + dy) super.tipoDeCursor =  SWT.CURSOR_SIZESW;
			
			/**
			 * Abajo-Derecha
			 */
			else if(x >= anchisimo - dx && x <= anchisimo + dx && y >= altisimo - dy && y <= altisimo + dy) super.tipoDeCursor= SWT.CURSOR_SIZESE;

			// Display.getCurrent() is null off the SWT UI thread, so this must run on that thread.
			objetoCursorable.setCursor(Display.getCurrent().getSystemCursor(super.tipoDeCursor));
			
			//Manoneo veleidoso de "variables" globales
			super.cursorActual = super.tipoDeCursor;
		}
	}

	/**
	 * Same zones as the ICursorable variant. The event source is cast to Canvas, so the event must
	 * come from a Canvas or the cast throws.
	 */
	@Override
	protected void definirCursor(int x, int y, MouseEvent evento) {
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;
				
		int posicionX = super.objetoRedimensionable.getPosicionX();
		int posicionY = super.objetoRedimensionable.getPosicionY();
		int ancho = super.objetoRedimensionable.getAncho();
		int alto = super.objetoRedimensionable.getAlto();
		
		if(super.objetoRedimensionable.isEscogido()){
			super.tipoDeCursor = SWT.CURSOR_ARROW;
		
			int anchisimo = posicionX + ancho;
			int altisimo = posicionY + alto;
			
			/**
			 * Arriba-Izquierda
			 */
			if(x >= posicionX - dx && x <= posicionX + dx && y >= posicionY - dy && y <= posicionY + dy)  super.tipoDeCursor = SWT.CURSOR_SIZENW;
			/**
			 * Arriba-Derecha
			 */
			else if(x >= anchisimo - dx && x <= anchisimo + dx && y >= posicionY - dy && y <= posicionY + dy) super.tipoDeCursor = SWT.CURSOR_SIZENE;
			
			/**
			 * Abajo-Izquierda
			 */
			else if(x >= posicionX - dx && x <= posicionX + dx && y >= altisimo - dy && y <= altisimo + dy) super.tipoDeCursor =  SWT.CURSOR_SIZESW;
			
			/**
			 * Abajo-Derecha
			 */
			else if(x >= anchisimo - dx && x <= anchisimo + dx && y >= altisimo - dy && y <= altisimo + dy) super.tipoDeCursor = SWT.CURSOR_SIZESE;
		
			((Canvas)evento.getSource()).setCursor(Display.getCurrent().getSystemCursor(super.tipoDeCursor));
			
			//Manoneo veleidoso de "variables" globales
			super.cursorActual = super.tipoDeCursor;
		}
	}

	/**
	 * 
	 * Usando un GC, dibuja un cuadro en cada una de las cuatro esquinas de un objeto. 
	 * 
	 * @param x Coordenada en x del punto superior izquierdo del objeto alrededor del cual se colocara el dibujo.
	 * @param y Coordenada en y del punto superior izquierdo del objeto alrededor del cual se colocara el dibujo.
	 * @param ancho Ancho del objeto alrededor del cual se colocara el dibujo.
	 * @param alto Alto del objeto alrededor del cual se colocara el dibujo.
	 * @param pintor Objeto GC que se usara para el dibujo de las senales de redimensionamiento.
	 */
	@Override
	public void presentarSenalDeRedimencionamiento(int x, int y, int ancho, int alto, GC pintor) {
		// The background is saved here and restored at the end. Without that, the caller's GC and
		// the successor's drawing would inherit the selection color.
		int dx = super.dxy_ESCOGENCIA;
		int dy = super.dxy_ESCOGENCIA;

		Color cba = pintor.getBackground();
		pintor.setBackground(LandF.SWT_COLOR_DE_ESCOGENCIA);
		
		//Esquina superior izquierda
		int dxX2 = dx<<1;
		// Each mark is 2*dx = 4 pixels square and starts dx before the corner. With x=10 and
		// ancho=50, the right marks start at 10-2+50+1=59 and cover 59..62.
		int dyX2 = dy<<1;
		int xmenosdx = x-dx;
		int ymenosdy = y-dy;
		
		pintor.fillRectangle(xmenosdx, ymenosdy, dxX2, dyX2);
		
		//Esquina superior derecha
		pintor.fillRectangle(xmenosdx + ancho + 1, ymenosdy, dxX2, dyX2);
		
		//Esquina inferior izquierda
		pintor.fillRectangle(xmenosdx, ymenosdy + alto + 1, dxX2, dyX2);
	
		//Esquina inferior derecha.
		pintor.fillRectangle(xmenosdx + ancho + 1, ymenosdy + alto + 1, dxX2, dyX2);
		
		pintor.setBackground(cba);
		// Called after the colors are restored, so the next link starts from the caller's
		// background.
		super.presentarSenalDeRedimencionamiento(x, y, ancho, alto, pintor);
	}
}
