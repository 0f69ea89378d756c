package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.INodo;
import norbeLio.IPizarra;

import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

/**
 * Connector from a node back to itself, drawn as three segments through two inflection points
 * shifted right of both ends.
 */
public class RectaSimpleHorizontalConOffsetCiclica extends RectaSimple implements SituableEnElLimiteSuperior {

	static final long serialVersionUID = 1705197203L;
	
	/**
	 * Estos puntos se calculan segun el punto inicial y final de la recta
	 */
	private Punto puntoMedioI = new Punto(-1, -1);
	/**
	 * Stays at -1,-1 until the first dibujar computes the inflection points.
	 */
	private Punto puntoMedioF = new Punto(-1, -1);
	private int corrimientoEnY = 10;
	private boolean situadaEnElLimiteSuperior = true;

	
	
	
	
	int difPique = 0;
	/**
	 * Vertical gap kept between the end offset and the start offset.
	 */
	int difOffset = 0;
	
	public RectaSimpleHorizontalConOffsetCiclica(Arco ap) {
		super(ap);
	}


	@Override
	public void mouseUp(MouseEvent e) {
		//Aqui se deben capturar los offSets del punto con respecto a los nodos objetivos
		Canvas hijo = (Canvas)e.getSource();
		IPizarra p = (IPizarra)hijo.getData("pizarra");
		//Si se esta creando algo nuevo
		if(super.tipoDeConexionLibre == CONEXION_LIBRE_EN_AMBOS_PUNTOS){
			//Evalúo que haya objetivo y la conexion esté en cero (recien creado)
			if(this.nodoFuente != null && this.offsetPuntoInicial == null){
				puntoInicial.x = e.x;
				puntoInicial.y = e.y;
				this.offsetPuntoInicial = new  Punto();
				this.calcularOffset(p, nodoFuente, e.x, e.y, this.offsetPuntoInicial);
				offsetPuntoInicial.x = 0;
			}
			if(this.nodoObjetivo != null && this.offsetPuntoFinal == null){
				// The target is forced to be the source, so both ends attach to the same node.
				this.nodoObjetivo = nodoFuente;
				puntoFinal.x = e.x;
				puntoFinal.y = e.y;
				offsetPuntoFinal = new  Punto();
				this.calcularOffset(p, nodoObjetivo, e.x, e.y, this.offsetPuntoFinal);
				
				offsetPuntoFinal.x = 0;
				// The computed y offset is replaced so the end stays difOffset below the start.
				offsetPuntoFinal.y= offsetPuntoInicial.y+difOffset;
				
			}
		}
	}
	
	@Override
	public AGrafo calcularPuntoDeCorteConMovimientoLibreDelPunto(IPizarra p,
					Punto pu, INodo nfo) {

		int posX = 0;
		int posY = 0;
		AGrafo g = null;
		int ancho=0;
		int alto=0;
		
		List componentesAGrafo = nfo.getComponentesAGrafo();
		if(componentesAGrafo!=null && componentesAGrafo.size()>0){
			g = (AGrafo)componentesAGrafo.get(0);
			// Uses the plain position and size, without the group offset or relative position used
			// by the non-cyclic connector.
			posX = g.getPosicionX();
			posY = g.getPosicionY();

			ancho = g.getAncho();
			alto = g.getAlto();
			
			//Evaluar si se sitúa en el limite superior
			situadaEnElLimiteSuperior = (posY==this.puntoInicial.y);
			
			Punto offset = null;
			if (pu == puntoInicial && this.offsetPuntoInicial != null) {
				offset = this.offsetPuntoInicial;
			}
			if (pu == puntoFinal && this.offsetPuntoFinal != null) {
				offset = this.offsetPuntoFinal;
			}
			if (offset==null)
				{//No se puede mover libre porque no hay offset
				return g;
				}
			
			int difAbajo = offset.y;
			int difArriba = alto-offset.y;
			int difIzquierda = offset.x;
			int difDerecha = ancho - offset.x;
			
			//Primera copa
			if (difAbajo < difArriba) {
				if (difIzquierda < difDerecha) {
					if (difAbajo < difIzquierda) {
						//Me pego por debajo
						pu.y = posY;
						pu.x = posX + offset.x;
					} else {
						//Me pego por la izquierda
						pu.y = posY + offset.y;
						pu.x = posX + offset.x;
					}
				} else
	            {//difIzquierda >= difDerecha
	
	               if (difAbajo < difDerecha)
	               {//Me pego por abajo
	                  pu.y = posY;
	                  pu.x = posX + offset.x;
	               }
	               else
	               {//Me pego por la derecha
	                  pu.y = posY + offset.y;
	                  pu.x = posX + offset.x;
	               }
	               
	            }
				
			} else { // difAbajo >= difArriba
				if (difIzquierda < difDerecha) {
					
					 if (difArriba < difIzquierda)
			            {//Me pego por arriba
			               pu.y = posY + alto;
			               pu.x = posX + offset.x;
			            }
			            else
			            {//Me pego por izquierda
			               pu.x = posX + offset.x;
			               pu.y = posY + offset.y;
			            }
				} else {
					 if (difArriba < difDerecha)
			            {//Me pego por arriba
			               pu.y = posY + alto;
			               pu.x = posX + offset.x;
			            }
			            else
			            {//Me pego por la derecha
			               pu.x = posX + offset.x;
			               pu.y = posY + offset.y;
			            }
				}
			}
		}
		return g;
	}

	/**
	 * Calcula los puntos de inflexión de la recta
	 */
	private void calcularPuntosDeInflexion() {
		// Shift by one doubles it: corrimientoEnY 10 places both inflection points 20 to the
		// right.
		int corrimientoEnYx2 = corrimientoEnY << 1;
		puntoMedioI.x = puntoInicial.x + corrimientoEnYx2;
		puntoMedioI.y = puntoInicial.y;
		
		puntoMedioF.x = puntoFinal.x + corrimientoEnYx2;
		puntoMedioF.y =  puntoFinal.y;

	}
	
	@Override
	public void dibujar(IPizarra  p, GC pintor){
		// Both end points must be settled before calcularPuntosDeInflexion, which reads them.
		this.calcularPuntoDeCorteTeniendoElNodo(
					p,
					puntoInicial,
					nodoFuente,
					puntoFinal);
		this.calcularPuntoDeCorteTeniendoElNodo(
				p,
				puntoFinal,
				nodoObjetivo,
				puntoInicial);
		this.calcularPuntosDeInflexion();
		
	
		pintor.drawLine(puntoInicial.x, puntoInicial.y, puntoMedioI.x, puntoMedioI.y);
		pintor.drawLine(puntoMedioI.x, puntoMedioI.y, puntoMedioF.x, puntoMedioF.y);
		pintor.drawLine(puntoMedioF.x, puntoMedioF.y, puntoFinal.x, puntoFinal.y);
		
		// These assign references, not copies, swapped: later changes to puntoFinal show through
		// puntoPreInicial.
		puntoPreInicial = puntoFinal;
		puntoPreFinal = puntoInicial;
	}


	
	@Override
	public void mouseMove(MouseEvent e) {
		//Si se codea y ademas está autorizado para moverse libremente
		if(isMovimientoLibre() && tipoDeMovimientoLibre==MOVIMIENTO_LIBRE_VERTICAL){
			
			AGrafo g=null;

			if (isEscogido()) {
				// get(0) requires both nodes to have at least one grafo component.
				g=(AGrafo)this.nodoFuente.getComponentesAGrafo().get(0);
				offsetPuntoInicial.y = ((e.y - g.getPosicionY())+difPique);
				g = (AGrafo)this.nodoObjetivo.getComponentesAGrafo().get(0);
				// Adding difOffset preserves the gap between the two ends while dragging.
				offsetPuntoFinal.y = ((e.y - g.getPosicionY())+difPique+this.difOffset);
			}
			else if (isContenido()) {
				g = (AGrafo)this.nodoFuente.getComponentesAGrafo().get(0);
				offsetPuntoInicial.y = ((e.y - g.getPosicionY())+difPique);
				if(puntoInicial.y<g.getPosicionY())
					offsetPuntoInicial.y=0;
				g = (AGrafo)nodoObjetivo.getComponentesAGrafo().get(0);
				offsetPuntoFinal.y = ((e.y - g.getPosicionY())+difPique+this.difOffset);
				if(puntoFinal.y<g.getPosicionY())
					offsetPuntoFinal.y=0;
			} 
		}
	}


	@Override
	public boolean determinarEscogencia(MouseEvent e) {
		// Only the first segment, from puntoInicial to puntoMedioI, is hit-tested.
		boolean seEscogio =
			this.determinarPuntoDeCorteAlaRecta(puntoInicial, puntoMedioI, new  Punto(e.x, e.y));
		
		IPizarra p = (IPizarra)((Canvas)e.getSource()).getData("pizarra");
		// With SHIFT held on an already chosen line, the result is inverted, so clicking it again
		// deselects it.
		if(p.estaLaTeclaSHIFTpresionada())
			if(isEscogido())
				return !seEscogio;
		return seEscogio;
	}

	@Override
	public void mouseDown(MouseEvent e) {
		this.setEscogido(this.determinarEscogencia(e));
		difPique = puntoInicial.y -e.y;
	}

	/**
	 * @return the corrimientoEnY
	 */
	public int getCorrimientoEnY() {
		return corrimientoEnY;
	}

	/**
	 * @return the puntoMedioF
	 */
	public Punto getPuntoMedioF() {
		return puntoMedioF;
	}

	/**
	 * @return the puntoMedioI
	 */
	public Punto getPuntoMedioI() {
		return puntoMedioI;
	}


	@Override
	public boolean isSituadaEnElLimiteSuperior() {
		return situadaEnElLimiteSuperior;
	}


	/**
	 * @param difOffset The difOffset to set.
	 */
	public void setDifOffset(int difOffset) {
		this.difOffset = difOffset;
	}

	
	

	
}
