/*
 * Draws an arc as four orthogonal segments through a draggable handle, puntoMedioIntermedio, and
 * derives two bends from it on each draw. The layout depends on where the clipped ends lie against
 * the source node's rectangle. Two of the layouts snap the handle onto the ends' shared line.
 * setNodoObjetivo places the handle once, and mouseDown, mouseMove and mover then drag it.
 */
package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.trazo.Arco;
import com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta.ARedimensionador;

import norbeLio.INodo;
import norbeLio.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

/**
 * @modelguid {77351DFB-EE73-49E1-BFE5-F955D51E52AD}
 */
public class RectaSimpleCiclica extends RectaSimple implements SituableEnElLimiteSuperior {

	static final long serialVersionUID = 1705197203L;

	/**
	 * @modelguid {5216694D-9FF4-42B5-A503-9A6B71B05013}
	 */
	private Punto puntoMedioInicial = new Punto(-1, -1);
	
	/*
	 * Este punto es solo el medio
	 */
	/**
	 * @modelguid {F13A7599-9A4B-44B9-9263-B3AFA52A3720}
	 */
	private Punto puntoMedioIntermedio = new Punto(-1, -1);
	
	/**
	 * @modelguid {83393FE5-083C-44EB-BE40-FB461EFD620C}
	 */
	private Punto puntoMedioFinal = new Punto(-1, -1);

	/**
	 * Es la unidad de medida para distenderse cuando un nodo no es tan 'grande'
	 */
	private int corrimientoEnY = 10; 

	/**
	 * Esta condición determina si la recta esta situada por encima del valor interselccion
	 */
	private boolean situadaEnElLimiteSuperior = true;

	/**
	 * Este metodo crea una instancia de la clase RectaSimpleCiclica
	 * @param arco
	 */
	public RectaSimpleCiclica(Arco arco) {
		super(arco);
		// Reuses the handle of an existing cyclic implementer, so both share one Punto and its
		// position survives the swap.
		ARecta implementador = arco.getImplementadorDeRecta();
		puntoMedioIntermedio = implementador instanceof RectaSimpleCiclica ? 
								((RectaSimpleCiclica)implementador).puntoMedioIntermedio :
									puntoMedioIntermedio;
	}

	public void cargarA(Object destino, Arco contexto) {
		super.cargarA(destino, contexto);
		// The destination must be a RectaSimpleCiclica; the handle and the end offsets are shared
		// by reference.
		RectaSimpleCiclica cargable = (RectaSimpleCiclica)destino;
		cargable.puntoMedioIntermedio = puntoMedioIntermedio;
		cargable.offsetPuntoInicial = offsetPuntoInicial;
		cargable.offsetPuntoFinal = offsetPuntoFinal;
	 }

	
	/**
	 * The path runs horizontal to the handle's x, vertical to the handle, horizontal to the end's
	 * x, then vertical into the end. Start (0,50), handle (120,30) and end (100,10) give bends
	 * (120,50) and (100,30).
	 */
	private void sacarPuntosDeInflexionEntreLadosEstandoElPuntoInicialEnLaVertical() {
		puntoMedioInicial.x = puntoMedioIntermedio.x; 
		puntoMedioInicial.y = puntoInicial.y;
		puntoMedioFinal.x = puntoFinal.x;
		puntoMedioFinal.y = puntoMedioIntermedio.y;
	}

	/**
	 * Mirror of the layout above, leaving the start vertically.
	 */
	private void sacarPuntosDeInflexionEntreLadosEstandoElPuntoInicialEnLaHorizontal() {
		puntoMedioInicial.x = puntoInicial.x;
		puntoMedioInicial.y = puntoMedioIntermedio.y;
		puntoMedioFinal.x = puntoMedioIntermedio.x;
		puntoMedioFinal.y = puntoFinal.y;
	}

	/**
	 * Both ends share a y. Snapping the handle's x to the end's x merges it with puntoMedioFinal,
	 * which leaves a U-shaped path.
	 */
	private void sacarPuntosDeInflexionEnLaHorizontal() {
		puntoMedioInicial.x = puntoInicial.x;
		puntoMedioInicial.y = puntoMedioIntermedio.y;
		puntoMedioFinal.x = puntoMedioIntermedio.x = puntoFinal.x; 
		puntoMedioFinal.y = puntoMedioIntermedio.y;
	}

	/**
	 * Same as the horizontal case but for equal x, snapping the handle's y to the end's y.
	 */
	private void sacarPuntosDeInflexionEnLaVertical() {
		puntoMedioInicial.y = puntoInicial.y;
		puntoMedioInicial.x = puntoMedioIntermedio.x;
		puntoMedioFinal.y = puntoMedioIntermedio.y =  puntoFinal.y;
		puntoMedioFinal.x = puntoMedioIntermedio.x;
	}

	/**
	 * Strict bounds: an xy equal to i or f is outside.
	 */
	private boolean estaEnElntervaloAbierto(int xy, int i, int f) {
		if( i < xy && xy < f)
			return true;
		return false;
	}

	/**
	 * Requires equal y values and both x values strictly inside the node's width.
	 */
	private boolean estaSobreLaHorizontal(int pX, int pY, int ancho, int alto) {
		if(puntoInicial.y == puntoFinal.y &&
			estaEnElntervaloAbierto(puntoInicial.x, pX, pX + ancho) &&
			estaEnElntervaloAbierto(puntoFinal.x, pX, pX + ancho))
				return true;
				return false;
	}
	
	private boolean estaSobreLaVertical(int pX, int pY, int ancho, int alto) {
		if(puntoInicial.x == puntoFinal.x &&
			estaEnElntervaloAbierto(puntoInicial.y, pY, pY + alto) &&
			estaEnElntervaloAbierto(puntoFinal.y, pY, pY + alto))
				return true;
		return false;
	}
	
	/**
	 * Uses only the source node's rectangle. A start whose y is strictly inside it lies on a left
	 * or right side, so the path leaves horizontally.
	 */
	private void realizarCalculosDePuntosDeInflexion() { 
		AGrafo nodoGrafo = (AGrafo)nodoFuente.getGrafo();
		int ancho = nodoGrafo.getAncho();
		int pX = nodoGrafo.getPosicionX();
		int alto = nodoGrafo.getAlto();
		int pY = nodoGrafo.getPosicionY();
		if (estaSobreLaHorizontal(pX, pY, ancho, alto)) {
			sacarPuntosDeInflexionEnLaHorizontal();
		} else if (estaSobreLaVertical(pX, pY, ancho, alto)) {
			sacarPuntosDeInflexionEnLaVertical();
		} else { 
			if(estaEnElntervaloAbierto(puntoInicial.y, pY, pY + alto)) {
				sacarPuntosDeInflexionEntreLadosEstandoElPuntoInicialEnLaVertical();
			} else {
				sacarPuntosDeInflexionEntreLadosEstandoElPuntoInicialEnLaHorizontal();
			}
		}
	}
	
	/**
	 * The ends are clipped first because every layout reads them; the pre points then alias the
	 * bends.
	 */
	public void dibujar(IPizarra pizarra, GC pintor) {
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoInicial, nodoFuente, puntoFinal);
		calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoFinal, nodoObjetivo, puntoInicial);
		
		realizarCalculosDePuntosDeInflexion();
		
		pintor.drawLine(puntoInicial.x, puntoInicial.y, puntoMedioInicial.x, puntoMedioInicial.y);
		pintor.drawLine(puntoMedioInicial.x, puntoMedioInicial.y, puntoMedioIntermedio.x, puntoMedioIntermedio.y);
		pintor.drawLine(puntoMedioIntermedio.x, puntoMedioIntermedio.y, puntoMedioFinal.x, puntoMedioFinal.y);
		pintor.drawLine(puntoMedioFinal.x, puntoMedioFinal.y, puntoFinal.x, puntoFinal.y);
		puntoPreInicial = puntoMedioInicial;
		puntoPreFinal = puntoMedioFinal;
	}

	/**
	 * The created Color is disposed after the old background is restored, as SWT colors hold
	 * system resources.
	 */
	public void pintarPuntosDeEscogencia(GC pintor) {
		if (isEscogido()) {
			Color colorDelArco = pintor.getBackground();
			Color color = new Color(null, 255, 0, 0);
			pintor.setBackground(color);
			pintarPunto(pintor, puntoInicial);
			pintarPunto(pintor, puntoMedioIntermedio);
			pintarPunto(pintor, puntoFinal);
			pintor.setBackground(colorDelArco);
			color.dispose();
		}
	}

	/**
	 * Same SHIFT toggle as the straight arcs, applied over four segments.
	 */
	public boolean determinarEscogencia(MouseEvent e) {
		boolean b1, b2, b3, b4, escogido;
		b1 = determinarPuntoDeCorteAlaRecta(puntoInicial, puntoMedioInicial, new Punto(e.x, e.y));
		b2 = determinarPuntoDeCorteAlaRecta(puntoMedioInicial, puntoMedioIntermedio, new Punto(e.x, e.y));
		b3 = determinarPuntoDeCorteAlaRecta(puntoMedioIntermedio, puntoMedioFinal, new Punto(e.x, e.y));
		b4 = determinarPuntoDeCorteAlaRecta(puntoMedioFinal, puntoFinal, new Punto(e.x, e.y));
		escogido = b1 || b2 || b3 || b4; 
		if (((IPizarra)((Canvas) e.getSource()).getData("pizarra")).estaLaTeclaSHIFTpresionada()) {
			if (isEscogido()) {
				escogido = !escogido;
			}
		}
		return escogido;
	}

	/**
	 * Inclusive 3-pixel square: a handle at (100,40) takes a click at (103,37) but not one at
	 * (104,40).
	 */
	private boolean determinarEscogecniaDelPuntoMedio(int x, int y, Punto puntoMedio) {
		boolean puntoMedioEscogido = false;
		if (puntoMedio.x - 3 <= x && x <= puntoMedio.x + 3 &&
				puntoMedio.y - 3 <= y && y <= puntoMedio.y + 3) {
			puntoMedioEscogido = true;
		}
		return puntoMedioEscogido;
	}

	/**
	 * Only the first assignment places the handle, at 2*corrimientoEnY right of the end and above
	 * the start. End x 100 and start y 50 give (120,30).
	 */
	public void setNodoObjetivo(INodo nodoObjetivo) {
		if(this.nodoObjetivo == null) {
			int coorimientoEnYx2 = corrimientoEnY << 1;
			puntoMedioIntermedio.x = puntoFinal.x + coorimientoEnYx2;
			puntoMedioIntermedio.y = puntoInicial.y - coorimientoEnYx2;  
		} 
		this.nodoObjetivo = nodoObjetivo;
	}
	
	/**
	 * Stores the mouse-to-handle distance for mover, then grabs the handle if the click falls
	 * inside its square.
	 */
	public void mouseDown(MouseEvent e) {
		setEscogido(determinarEscogencia(e));
		puntoMedioIntermedio.setDx(e.x - puntoMedioIntermedio.x);
		puntoMedioIntermedio.setDy(e.y - puntoMedioIntermedio.y);
		puntoMedioIntermedio.setEscogido(determinarEscogecniaDelPuntoMedio(e.x, e.y, puntoMedioIntermedio));
	}

	/**
	 * nodoObjetivo must be set, or its getGrafo call fails.
	 */
	private boolean elArcoEsArrsatrado() {
		if (((AGrafo)nodoFuente.getGrafo()).isEscogido() && 
				((AGrafo)nodoObjetivo.getGrafo()).isEscogido() && 
				((AGrafo)nodoObjetivo.getGrafo()).isPresionado()
				) {
				return true;
		}
		return false;
	}
	
	/**
	 * Subtracting the stored distance keeps the handle from jumping to the mouse.
	 */
	public void mover(int x, int y, int grilla) {
		puntoMedioIntermedio.x = x - puntoMedioIntermedio.getDx();
		puntoMedioIntermedio.y = y - puntoMedioIntermedio.getDy();
	}

	/**
	 * A grabbed handle jumps to the cursor. Then, with the arrow cursor, mover also runs when the
	 * arc is contained and the handle is not grabbed, or when elArcoEsArrsatrado holds.
	 */
	public void mouseMove(MouseEvent e) {
		super.mouseMove(e);
		if(puntoMedioIntermedio.isEscogido()) {
			puntoMedioIntermedio.x = e.x;
			puntoMedioIntermedio.y = e.y;
			seMovio = true;
		}
		if (ARedimensionador.cursorActual == SWT.CURSOR_ARROW &&
				(isContenido() && !puntoMedioIntermedio.isEscogido() || elArcoEsArrsatrado())) 
		{
			int grilla = ((IPizarra) (e.getSource() instanceof IPizarra ? e.getSource() : ((Canvas) e.getSource()).getData("pizarra"))).getGrilla();
			mover(e.x, e.y, grilla);
		}
	}
	
	public void mouseUp(MouseEvent e) {
	    super.mouseUp(e);
	}

	public int getCorrimientoEnY() {
		return corrimientoEnY;
	}

	
	public boolean isSituadaEnElLimiteSuperior() {
		return situadaEnElLimiteSuperior;
	}
	
	public Punto getPuntoPreFinal() {
		return puntoMedioFinal;
	}
	
	public Punto getPuntoPreInicial() {
		return puntoMedioInicial;
	}
	
	/**
	 * Replacing the reference ends any sharing with another implementer.
	 */
	public void setPuntoMedioIntermedio(Punto puntoMedioIntermedio) {
		this.puntoMedioIntermedio = puntoMedioIntermedio;
	}
	
}
