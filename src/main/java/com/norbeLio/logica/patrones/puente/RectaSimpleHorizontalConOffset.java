/*
 * Draws a horizontal connector between two nodes, storing each end as an offset from its node's
 * graph box so the line follows the box when it moves. mouseUp captures these offsets when the
 * connector is first created. It gives the end point the start point's y, so the line is
 * horizontal. calcularPuntoDeCorteConMovimientoLibreDelPunto turns a stored offset back into an
 * absolute point on the box. mouseDown records the grab distance, and mouseMove uses it to rewrite
 * both vertical offsets while dragging in vertical free-move mode.
 */
package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.INodo;
import norbeLio.IPizarra;

import java.awt.Point;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Canvas;

public class RectaSimpleHorizontalConOffset extends RectaSimple implements SituableEnElLimiteSuperior {

	static final long serialVersionUID = 1705197203L;
	
	/**
	 * Set on each recalculation to whether the box's top y equals the start point's y.
	 */
	private boolean situadaEnElLimiteSuperior = true;
	/**
	 * When true, the start end's x offset is forced to 0 after creation, so it sits at the box's
	 * left x.
	 */
	public boolean conCeroDeOffsetEnXinicial = true;
	public boolean conCeroDeOffsetEnXFinal = true;

	
	/**
	 * Start y minus the pointer y at mouseDown; mouseMove adds it so the line keeps its grab
	 * distance.
	 */
	private int difPique = 0;
	
	public RectaSimpleHorizontalConOffset(Arco ap) {
		super(ap);
	}

	public void calcularOffset(IPizarra p, INodo nodo, int x, int y,
					Point offset) {
		AGrafo g;
		g = (AGrafo) nodo.getGrafo();

		int posX = 0;
		int posY = 0;
		// Without a graph, posX and posY stay 0, so the offset equals the raw coordinates.
		if(g!=null){
			int[] posicionRelativa = extraerPosicionRelativaDelNodo(p, nodo);
			posX = g.getPosicionXconOffset()+posicionRelativa[0];
			posY = g.getPosicionYconOffset()+posicionRelativa[1];
			}
		
		offset.x = x - posX;
		offset.y = y - posY;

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
				if(conCeroDeOffsetEnXinicial)
					offsetPuntoInicial.x = 0;
			}
			if(this.nodoObjetivo != null && this.offsetPuntoFinal == null){
				offsetPuntoFinal = new  Punto();
				puntoFinal.x = e.x;
				// Copying the start's y makes the connector horizontal whatever the pointer's y
				// was on release.
				puntoFinal.y = puntoInicial.y;
				this.calcularOffset(p, nodoObjetivo, e.x, puntoInicial.y, this.offsetPuntoFinal);
				if(conCeroDeOffsetEnXFinal)
					offsetPuntoFinal.x = 0;
				}
		}
	};

	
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
			int[] posicionRelativa = extraerPosicionDelGrafo(p, nfo);
			posX = g.getPosicionXconOffset()+posicionRelativa[0];
			posY = g.getPosicionYconOffset()+posicionRelativa[1];
			
			ancho = g.getAnchoNuevo();
			alto = g.getAltoNuevo();
			
			//Evaluar si se sitúa en el limite superior
			if(posY==this.puntoInicial.y)
				situadaEnElLimiteSuperior = true;
			else
				situadaEnElLimiteSuperior = false;
			
			Punto offset = null;
			// These are reference comparisons, so pu must be the very puntoInicial or puntoFinal
			// object; any other point gets no offset and is returned unchanged.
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
			
			// Distances from the offset to each box edge pick the nearest edge. Example: alto 40,
			// ancho 100, offset (0,10) gives difAbajo 10, difArriba 30, difIzquierda 0 and
			// difDerecha 100; 10 < 0 fails, so the left branch sets y = posY+10 and x = posX. x is
			// always posX+offset.x.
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

	
	@Override
	public void mouseMove(MouseEvent e) {
		Canvas hijo = (Canvas)e.getSource();
		IPizarra p = (IPizarra)hijo.getData("pizarra");
		//Si se codea y ademas está autorizado para moverse libremente
		if(isMovimientoLibre() && tipoDeMovimientoLibre==MOVIMIENTO_LIBRE_VERTICAL){
			
			// Both nodes and both offsets must already exist, as left by mouseUp, or this throws.
			if (isEscogido()) {
				AGrafo g = (AGrafo) this.nodoFuente.getGrafo();
				int[] posicionRelativa = extraerPosicionDelGrafo(p, this.nodoFuente);
				int posY = g.getPosicionYconOffset()+posicionRelativa[1];
				this.offsetPuntoInicial.y = e.y - posY;
				g = (AGrafo) this.nodoObjetivo.getGrafo();
				posicionRelativa = extraerPosicionDelGrafo(p, this.nodoObjetivo);
				posY = g.getPosicionYconOffset()+posicionRelativa[1];
				this.offsetPuntoFinal.y = e.y - posY;
			}
			else if (isContenido()) {
				AGrafo g = (AGrafo) this.nodoFuente.getGrafo();
				// Measures from the unshifted graph y. Example: box top 100, difPique -5, pointer
				// at 135 gives offset 30. If the point is above the box top, the offset is reset
				// to 0.
				offsetPuntoInicial.y = ((e.y - g.getPosicionY())+difPique);
				if(puntoInicial.y<g.getPosicionY())
					offsetPuntoInicial.y=0;
				g = (AGrafo) nodoObjetivo.getGrafo();
				offsetPuntoFinal.y = ((e.y - g.getPosicionY())+difPique);
				if(puntoFinal.y<g.getPosicionY())
					offsetPuntoFinal.y=0;
			} 
		}

	}


	@Override
	public void mouseDown(MouseEvent e) {
		this.setEscogido(this.determinarEscogencia(e));
		// Must run before mouseMove. Example: start y 120 and click y 125 give -5.
		difPique = puntoInicial.y -e.y;
	}

	@Override
	public boolean isSituadaEnElLimiteSuperior() {
		return this.situadaEnElLimiteSuperior;
	}


	

	
}
