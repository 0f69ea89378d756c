package com.norbeLio.logica.patrones.puente;

import com.componentes.Punto;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.Arco;

import norbeLio.IAnidador;
import norbeLio.IContenedorDeGrafos;
import norbeLio.IContenedorDePartesPerifericas;
import norbeLio.INodo;
import norbeLio.IPeriferico;
import norbeLio.IPizarra;

import java.io.Serializable;
import java.util.Iterator;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

public abstract class ARecta implements MouseListener, MouseMoveListener, Serializable {
	/**
	 * The transient fields come back as false after deserialization.
	 */
	static final long serialVersionUID = 1705197201L;
	/**
	 * This is static and mutable, so changing it affects every instance.
	 */
	public static boolean MODO_POSICION_ABSOLUTA = true;
	/**
	 * (-1,-1) marks a point that is not set. The constructor replaces the end points with the
	 * arc's points.
	 */
	protected Punto puntoFinal = new Punto(-1, -1), puntoInicial = new Punto(-1, -1);
	protected Punto puntoPreFinal = new Punto(-1, -1),
			puntoPreInicial = new Punto(-1, -1);
	/**
	 * Puede moverse desde los vertices
	 */
	boolean movimientoLibre;
	/**
	 * Indica si en el último movimiento del mouse se movió algún punto del arco
	 */
	protected transient boolean seMovio = false;
	
	public boolean isSeMovio() {
		return this.seMovio;
	}
	/**
	 * Donde el argumento es el objeto destino y el arco el conector de pares
	 * (sirve como el context)
	 */
	public void cargarA(Object destino, Arco contexto) {
		// destino must be an ARecta. The end points come from contexto, and the rest comes from
		// this instance. Offsets, movement settings and the pre points are not carried over.
		ARecta cargable = ((ARecta) destino);
		cargable.puntoFinal = contexto.getPuntoFinal();
		cargable.puntoInicial = contexto.getPuntoInicial();
		cargable.nodoFuente = nodoFuente;
		cargable.nodoObjetivo = nodoObjetivo;
		cargable.escogido = escogido;
		cargable.contenido = contenido;
		cargable.cortadoPorElEjeX= cortadoPorElEjeX;
	}

	/**
	 * el desplazamiento de cada punto del arco con l origen izquierdo superior / del grafo donde nace o
	 * muere el arco
	 * <p>
	 * Solo mira el movimiento libre en los vertices
	 */
	Punto offsetPuntoInicial = null;
	Punto offsetPuntoFinal = null;
	/**
	 * Arco al que pertenece esta recta
	 */
	protected Arco arco;
	/**
	 * Nodo donde nace el arco
	 */
	protected INodo nodoFuente;
	/**
	 * Nodo donde termina el arco
	 */
	protected INodo nodoObjetivo;
	protected boolean escogido;
	/**
	 * El arco está contenido en alguna variable compuesta como una tabla?
	 */
	protected boolean contenido;
	/**
	 * Indica si el punto de corte quedó en un borde horizontal del grafo
	 * (arriba o abajo) en vez de uno vertical.
	 */
	protected transient boolean cortadoPorElEjeX;	
	/**
	 * These are compared with ==, so only one mode applies at a time.
	 */
	public static final int MOVIMIENTO_LIBRE_VERTICAL = 1, MOVIMIENTO_LIBRE_HORIZONTAL = 2,
			MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS = 4;
	protected int tipoDeMovimientoLibre = MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS;
	/**
	 * These are bit flags, and 48 is 16|32. mouseUp tests them with &, so AMBOS counts as both
	 * ends there. Everywhere else they are compared with ==, so only the exact values 16, 32 and
	 * 48 are handled.
	 */
	public static final int CONEXION_LIBRE_EN_EL_PUNTO_FINAL = 16,
			CONEXION_LIBRE_EN_EL_PUNTO_INICIAL = 32, CONEXION_LIBRE_EN_AMBOS_PUNTOS = 48;
	/**
	 * Una de las constantes CONEXION_LIBRE_*
	 */
	protected int tipoDeConexionLibre = CONEXION_LIBRE_EN_AMBOS_PUNTOS;

	public ARecta(Arco arco) {
		this.arco = arco;
		puntoInicial = arco.getPuntoInicial();
		puntoFinal = arco.getPuntoFinal();
		nodoFuente = arco.getNodoFuente();
		nodoObjetivo = arco.getNodoObjetivo();
	}

	/**
	 * Implementations fill in the intermediate points between puntoI and puntoF.
	 */
	public abstract void getPuntosIntermedios(Punto puntoI, Punto puntoF);

	public void hallarPuntoIntermedio(Punto puntoI, Punto puntoF, 
			Punto puntoIntermedio,float porcion){
		// For example, from (0,0) to (10,20) with porcion 0.25 the point is (2,5). The int cast
		// truncates toward zero, so a negative step of -3.5 becomes -3.
		puntoIntermedio.x = (int) (((puntoF.x - puntoI.x) * porcion)) + puntoI.x;
		puntoIntermedio.y = (int) (((puntoF.y - puntoI.y) * porcion)) + puntoI.y;
	}

	/**
	 * Un punto es un cuadradito indicando los vertices y las esquinas
	 */
	protected void pintarPunto(GC g, Punto punto) {
		g.fillRectangle(punto.x - 1, punto.y - 1, 3, 3);
		if (punto instanceof Punto) {
			if (punto.isEscogido()) {
				Color cf = g.getForeground();
				// SWT colors hold system resources, so each one is disposed. The previous color is
				// restored before dispose so the GC is never left holding a disposed color.
				Color color = new Color(null, 220, 220, 220);
				g.setForeground(color);
				g.drawOval(punto.x - 5, punto.y - 5, 10, 10);
				g.setForeground(cf);
				color.dispose();
			}
		}
	}

	private AGrafo calcularElPuntoCentralDelNodo(IPizarra pizarra, Punto puntoCentral, INodo nodo) {
		AGrafo grafo = (AGrafo) nodo.getGrafo();
		int posicionX = 0;
		int posicionY = 0;
		int ancho = 0;
		int alto = 0;		
		int[] posRelativaXY=   this.extraerPosicionDelGrafo(pizarra, nodo);
		if (grafo != null) {
			posicionX = grafo.getPosicionXconOffset()
					+ posRelativaXY[0];
			posicionY = grafo.getPosicionYconOffset()
					+ posRelativaXY[1];
			ancho = grafo.getAnchoNuevo();
			alto = grafo.getAltoNuevo();
			// For example, with posicionX 100 and ancho 41, x = 100 + 20 = 120; the shift halves
			// and drops the odd pixel. When grafo is null, puntoCentral is left untouched.
			puntoCentral.x = posicionX + (ancho >> 1);
			puntoCentral.y = posicionY + (alto >> 1);
		}
		return grafo;
	}

	private boolean estaAtadoAFuenteYObjetivo() {
		if (nodoFuente != null && nodoObjetivo != null) {
			return true;
		}
		return false;
	}

	/**
	 * Calcula la posición del contenedor del nodo; si el arco está atado a
	 * ambos nodos descuenta la posición del contenedor del arco. Si el grafo
	 * es periférico suma su origen dentro del contenedor.
	 */
	public int[] extraerPosicionAbsolutaDelNodo(IPizarra pizarra, INodo nodo) {
		AGrafo contenedor;
		int[] posRelativaXY = new int[2];
		if (nodo != null) {
			AGrafo grafo = (AGrafo) nodo.getGrafo();
			// For a non-null nodo, its graph is dereferenced without a check. A null nodo yields
			// {0,0}.
			if (grafo.getElementoVisualEnElQueEstaContenido() != null) {
				contenedor = (AGrafo) grafo
						.getElementoVisualEnElQueEstaContenido();
				if (contenedor != null) {
					IContenedorDeGrafos c = hallarElContenedorDelArco(nodo);
					posRelativaXY[0] = contenedor
							.getPosicionXRelativaHastaELContenedor(null, null);
					posRelativaXY[1] = contenedor
							.getPosicionYRelativaHastaELContenedor(null, null);
					if (c != null) {
						if (estaAtadoAFuenteYObjetivo()) {
							// When the arc is bound at both ends, the arc container's position is
							// subtracted. This makes the result relative to the container that
							// holds the arc.
							posRelativaXY[0] -= ((AGrafo) c)
									.getPosicionXRelativaHastaELContenedor(
											null, null);
							posRelativaXY[1] -= ((AGrafo) c)
									.getPosicionYRelativaHastaELContenedor(
											null, null);
						}
					}
				}
			}
			
			if(grafo instanceof IPeriferico){
				posRelativaXY[0] = posRelativaXY[0]+((IPeriferico)grafo).getOrigenEnXDelContenedor();
				posRelativaXY[1] = posRelativaXY[1]+((IPeriferico)grafo).getOrigenEnYDelContenedor();
						
			}
		}
		return posRelativaXY;
	}

	/**
	 * Calcula la posición suma los posiciones de los elementos para obtener una
	 * posición relativa desde el contenedor hasta el grafo donde termine.
	 */
	public int[] extraerPosicionRelativaDelNodo(IPizarra pizarra, INodo nodo) {
		AGrafo contenedor;
		int[] posRelativaXY = new int[2];
		if (nodo != null) {
			if (((AGrafo) nodo.getGrafo())
					.getElementoVisualEnElQueEstaContenido() != null) {
				AGrafo grafo = (AGrafo) nodo.getGrafo();
				contenedor = (AGrafo) grafo
						.getElementoVisualEnElQueEstaContenido();
				if (contenedor != null) {
					if (this.estaElContenedorDelGrafoEnLaPizarraDondeSeEstaAtandoElNoddo(
							pizarra.getNodos().iterator(), contenedor)) {
						IContenedorDeGrafos c = hallarElContenedorDelArco(nodo);
						posRelativaXY[0] = contenedor
								.getPosicionXRelativaHastaELContenedor(c,null);
						posRelativaXY[1] = contenedor
								.getPosicionYRelativaHastaELContenedor(c, null);
					}
				}
			}
		}
		return posRelativaXY;
	}

	/**
	 * Recursivo
	 */
	private boolean estaElContenedorDelGrafoEnLaPizarraDondeSeEstaAtandoElNoddo(
			Iterator<Nodo> nodos, AGrafo contenedor) {
		boolean valor = false;
		AGrafo grafo = null;
		IContenedorDeGrafos contenedorVisible = null;
		while (nodos.hasNext()) {
			grafo = nodos.next().getGrafo();
			if (grafo instanceof IContenedorDePartesPerifericas) {
				if (grafo instanceof IAnidador) {
					contenedorVisible = ((IAnidador) grafo).getContenedor();
				} else {
					if (grafo instanceof IContenedorDeGrafos) {
						contenedorVisible = (IContenedorDeGrafos) grafo;
					}
				}
			} else {
				if (grafo instanceof IAnidador) {
					contenedorVisible = ((IAnidador) grafo).getContenedor();
				} else {
					if (grafo instanceof IContenedorDeGrafos) {
						contenedorVisible = (IContenedorDeGrafos) grafo;
					}
				}
			}
			// Se dispone a buscar recursivamente el contenedor el cual debe
			// ser igual al buscado
			if (contenedor == contenedorVisible) {
				valor = true;
				break;
			}
			if (contenedorVisible != null) {
				if (this.estaElContenedorDelGrafoEnLaPizarraDondeSeEstaAtandoElNoddo(
						contenedorVisible.getNodos().iterator(), contenedor)) {
					valor = true;
					break;
				}
			}
		}
		return valor;
	}

	/**
	 * Si ambos nodos están en el mismo contenedor solo suma el origen del
	 * grafo periférico; si no, usa la posición absoluta o relativa según
	 * MODO_POSICION_ABSOLUTA.
	 */
	protected int[] extraerPosicionDelGrafo(IPizarra pizarra, INodo nodo) {
		int[] posRelativaXY = new int[2];
		// The containers are compared by reference. When they are the same, positions are already
		// shared, so only the peripheral origin is added.
		if (nodoFuente != null
				&& nodoObjetivo != null
				&& ((AGrafo) nodoFuente.getGrafo())
						.getElementoVisualEnElQueEstaContenido() == ((AGrafo) nodoObjetivo
						.getGrafo()).getElementoVisualEnElQueEstaContenido()) {
			AGrafo grafo = (AGrafo) nodo.getGrafo();
			if (grafo instanceof IPeriferico) {
				posRelativaXY[0] = posRelativaXY[0]+((IPeriferico)grafo).getOrigenEnXDelContenedor();
				posRelativaXY[1] = posRelativaXY[1]+((IPeriferico)grafo).getOrigenEnYDelContenedor();						
			}
			return posRelativaXY;
		}
		if (MODO_POSICION_ABSOLUTA) {
			return extraerPosicionAbsolutaDelNodo(pizarra, nodo);
		} else {
			return extraerPosicionRelativaDelNodo(pizarra, nodo);
		}
	}

	/**
	 * The arc is found by the identity of its implementador. Returns null when no observing arc
	 * uses this recta.
	 */
	private IContenedorDeGrafos hallarElContenedorDelArco(INodo nodo) {
		for (int i = 0; i < nodo.getObservadores().size(); i++) {
			if (nodo.getObservadores().get(i) instanceof Arco
					&& ((Arco) nodo.getObservadores().get(i))
							.getImplementadorDeRecta() == this) {
				Arco arco = (Arco) nodo.getObservadores().get(i);
				return (IContenedorDeGrafos) arco
						.getElementoVisualEnElQueEstaContenido();
			}
		}
		return null;
	}

	/**
	 * Lleva el punto de corte al borde del grafo por el que cruza la recta
	 * hacia el punto opuesto y registra si el borde es horizontal o vertical.
	 */
	protected void calcularPuntoDeCorteConRelacionAlCentroDelGrafo(IPizarra pizarra, Punto puntoDeCorte,
			INodo nodo, Punto puntoOpuesto) {
		int posicionX = 0;
		int posicionY = 0;
		int ancho = 0;
		int alto = 0;
		// This must run first. It puts puntoDeCorte at the center or the free point, and the edge
		// tests use it as one end of the line toward puntoOpuesto.
		AGrafo grafo = this.calcularElPuntoConOfssetDelNodoOElPuntoCentralDelNodo(pizarra, puntoDeCorte, nodo);
		int[] posRelativaXY = extraerPosicionDelGrafo(pizarra, nodo);
		if (grafo != null) {
			posicionX = grafo.getPosicionXconOffset() + posRelativaXY[0];
			posicionY = grafo.getPosicionYconOffset() + posRelativaXY[1];
			ancho = grafo.getAnchoNuevo();
			alto = grafo.getAltoNuevo();
			if (determinarPuntoDeCorteTeniendoY(posicionX, posicionY, ancho, 0,
				puntoDeCorte, puntoOpuesto)) {
				this.cortadoPorElEjeX=true;
			} else if (determinarPuntoDeCorteTeniendoY(posicionX, posicionY,
					ancho, alto, puntoDeCorte, puntoOpuesto)) {
				this.cortadoPorElEjeX=true;
			} else if (determinarPuntoDeCorteTeniendoX(posicionX, posicionY,
					0, alto, puntoDeCorte, puntoOpuesto)) {
				this.cortadoPorElEjeX=false;
			} else if (determinarPuntoDeCorteTeniendoX(posicionX, posicionY,
					ancho, alto, puntoDeCorte, puntoOpuesto)) {
				this.cortadoPorElEjeX=false;
			}
		}
	}

	public AGrafo calcularElPuntoConOfssetDelNodoOElPuntoCentralDelNodo(
			IPizarra pizarra, 
			Punto puntoDeCorte, INodo nodo) {
		AGrafo grafo=null;
		if (isMovimientoLibre()) {
			// Indicates that the free movement is performed in any of the ends.
			if (tipoDeConexionLibre == CONEXION_LIBRE_EN_AMBOS_PUNTOS) {
				grafo = calcularPuntoDeCorteConMovimientoLibreDelPunto(pizarra, puntoDeCorte, nodo);
			} else if (tipoDeConexionLibre == CONEXION_LIBRE_EN_EL_PUNTO_INICIAL) {
				// Points are matched by identity, not by coordinates. Callers must pass the same
				// Punto objects held in puntoInicial or puntoFinal.
				if (puntoDeCorte == puntoInicial) {
					grafo = calcularPuntoDeCorteConMovimientoLibreDelPunto(pizarra, puntoDeCorte, nodo);
				} else {
					grafo = calcularElPuntoCentralDelNodo(pizarra, puntoDeCorte, nodo);
				}
			} else if (tipoDeConexionLibre == CONEXION_LIBRE_EN_EL_PUNTO_FINAL) {
				if (puntoDeCorte == puntoFinal) {
					grafo = calcularPuntoDeCorteConMovimientoLibreDelPunto(pizarra, puntoDeCorte, nodo);
				} else {
					grafo = calcularElPuntoCentralDelNodo(pizarra, puntoDeCorte, nodo);
				}
			}
		} else {
			// Considera que todo es con relación al centro del grafo
			grafo = calcularElPuntoCentralDelNodo(pizarra, puntoDeCorte, nodo);
		}
		return grafo;
	}
	
	public void calcularPuntoDeCorteTeniendoElNodo(IPizarra pizarra, Punto puntoDeCorte,
			INodo nodo, Punto puntoOpuesto) {
		if (isMovimientoLibre()) {
			// Indica que el movimiento libre se esta realizando por los
			// extremos de cualquiera de los dos
			if (tipoDeConexionLibre == CONEXION_LIBRE_EN_AMBOS_PUNTOS && nodo != null) {
				calcularPuntoDeCorteConMovimientoLibreDelPunto(pizarra, puntoDeCorte, nodo);
			} else if (tipoDeConexionLibre == CONEXION_LIBRE_EN_EL_PUNTO_INICIAL) {
				if (puntoDeCorte == puntoInicial) {
					calcularPuntoDeCorteConMovimientoLibreDelPunto(pizarra, puntoDeCorte, nodo);
				} else {
					calcularPuntoDeCorteConRelacionAlCentroDelGrafo(pizarra, puntoDeCorte, nodo,
							puntoOpuesto);
				}
			} else if (tipoDeConexionLibre == CONEXION_LIBRE_EN_EL_PUNTO_FINAL) {
				if (puntoDeCorte == puntoFinal) {
					calcularPuntoDeCorteConMovimientoLibreDelPunto(pizarra, puntoDeCorte, nodo);
				} else {
					calcularPuntoDeCorteConRelacionAlCentroDelGrafo(pizarra, puntoDeCorte, nodo,
							puntoOpuesto);
				}
			}
		} else {
			// Considera que todo es con relación al centro del grafo
			calcularPuntoDeCorteConRelacionAlCentroDelGrafo(pizarra, puntoDeCorte, nodo, puntoOpuesto);
		}
	}
	
	/**
	 * Determina el corte de la recta con el borde superior (alto 0) o
	 * inferior del grafo
	 */
	protected boolean determinarPuntoDeCorteTeniendoY(int posicionX, int y, int ancho,
			int alto, Punto punto, Punto puntoOpuesto) {
		boolean puntoDeCorteDeterminado = false;
		float m=0.0f;
		int x=0;//es con la que cruza el borde el giro
		//El borde puede ir de arriba a abajo o de abajo a arriba 
		//dependiendo de alto
		//Si es un línea vertical el cambio de x entre punto y
		//punto opuesto es igual a cero.
		if(punto.x!=puntoOpuesto.x){
			// For example, with punto (50,50) and puntoOpuesto (90,-30), m = 80/-40 = -2. For a
			// top edge at y 30 this gives x = (30-50)/-2+50 = 60. If the graph spans x 30 to 70,
			// punto becomes (60,30).
			m = (float)(punto.y-puntoOpuesto.y)/(float)(punto.x-puntoOpuesto.x);		
		//comprueba que no sea cero porque daría indeterminada, 
		//es decir, si ya es un línea horizontal 
			x= m!=0.0f ? ((int)((y+alto-punto.y)/m))+punto.x : punto.x;
		}else{
			x=punto.x;
		}
			if (posicionX <= x
					&& x <= posicionX + ancho) {
				// El origen de 0,0 esta en la esquina izquierda superior
				if (alto == 0
						&& puntoOpuesto.y <= y) {					
					punto.x = x;
					punto.y = y;
					puntoDeCorteDeterminado = true;
				} else {
					if (alto != 0
							&& puntoOpuesto.y >= y + alto) {
						punto.x = x;
						punto.y = y + alto;
						puntoDeCorteDeterminado = true;
					}
				}
			}
		return puntoDeCorteDeterminado;
	}

	protected boolean determinarPuntoDeCorteTeniendoX(int x, int posicionY, int ancho,
			int alto, Punto punto, Punto puntoOpuesto) {
		boolean puntoDeCorteDeterminado = false;
		float m=0.0f;
		int y=0;//es el punto de corte con la recta de entrada y que define
		//desde el nodo/grafo, existan dos, una con el corte por la izquierda y la
		//otra con el corte por la derecha
		if(punto.x!=puntoOpuesto.x){
			m=(float)(punto.y-puntoOpuesto.y)/(float)(punto.x-puntoOpuesto.x);
			// Here ancho 0 selects the left edge at x, and a nonzero ancho selects the right edge
			// at x+ancho. For example, with punto (50,50), m 0.5 and a right edge at 80, y =
			// 30*0.5+50 = 65.
			y = (((int)((x+ancho-punto.x)*m))+punto.y);
		}else{
			y=punto.y;
		}
			if (posicionY <= y
					&& y <= posicionY + alto) {
				if (ancho == 0
						&& puntoOpuesto.x <= x) {
					// el punto opuesto está a la izquierda
					punto.x = x;
					punto.y = y;
					puntoDeCorteDeterminado = true;
				} else {
					if (ancho != 0
							&& puntoOpuesto.x >= x + ancho) {
						punto.x = x + ancho;
						punto.y = y;
						puntoDeCorteDeterminado = true;
					}
				}
			}
		return puntoDeCorteDeterminado;
	}

	protected boolean determinarPuntoDeCorteAlaRecta(Punto p1, Punto p2, Punto puntoDeCorte) {
		boolean puntoDeCorteDeterminado = false;
		int xMin = 0, xMax = 0, yMin = 0, yMax = 0;
		if(p1.x>p2.x){
			xMin = p2.x;
			xMax = p1.x;
		}else{
			xMin = p1.x;
			xMax = p2.x;
		}
		if(p1.y>p2.y){
			yMin = p2.y;
			yMax = p1.y;
		}else{
			yMin = p1.y;
			yMax = p2.y;
		}		
		if (xMax - xMin > 5) {
			// Se amplía el rectángulo de la recta en 2 píxeles para facilitar el clic
			if (xMin - 2 
					<= puntoDeCorte.x
					&& puntoDeCorte.x <= xMax + 2
					&& yMin - 2 
					 <= puntoDeCorte.y
					&& puntoDeCorte.y <= yMax + 2) {
				// Se define la recta ax+b = y, entonces b es el offset en
				// este caso p1.y y offset en x es p1.x y a = m la pendiente
				float m = (float) (p2.y - p1.y) / (float) (p2.x - p1.x);
				int _y = (int) (((float) (puntoDeCorte.x - p1.x) * m))
						+ p1.y;
				int _x = (int) ((float) (puntoDeCorte.y - p1.y) / m)
						+ p1.x;
				if ((_y - 3
						<= puntoDeCorte.y
						&& puntoDeCorte.y <= _y + 3)
						|| (_x - 3 
							<= puntoDeCorte.x
						 && puntoDeCorte.x <= _x + 3)){
					puntoDeCorteDeterminado = true;
				}
			}
		} else {
			// La línea es casi vertical
			if (p1.x - 2 <= puntoDeCorte.x
					&& puntoDeCorte.x <= p1.x + 2 
					&& yMin <= puntoDeCorte.y
					&& puntoDeCorte.y <= yMax) {
				puntoDeCorteDeterminado = true;
			}
		}
		return puntoDeCorteDeterminado;
	}

	/**
	 * Para determinar si el click del mouse corta el arco
	 */	
	public boolean determinarEscogencia(MouseEvent e) {		
		boolean escogido = determinarPuntoDeCorteAlaRecta(puntoInicial, puntoFinal, new Punto(
				e.x, e.y));
		// The event source must be a Canvas whose "pizarra" data is an IPizarra.
		if ((((IPizarra) ((Canvas) e.getSource())
				.getData("pizarra")).estaLaTeclaSHIFTpresionada())
				&& this.isEscogido()) {
			// When SHIFT is held on an arc that is already chosen, the result is inverted. A click
			// on the line then unselects it, and a click elsewhere keeps it chosen.
			escogido = !escogido;
		}
		return escogido;
	}

	public boolean isEscogido() {
		return escogido;
	}
	
	public boolean isCortadoPorElEjeX(){
		return this.cortadoPorElEjeX;
	}

	public void setEscogido(boolean escogido) {
		this.escogido = escogido;
	}

	public void setNodoFuente(INodo nodoFuente) {
		this.nodoFuente = nodoFuente;
	}

	public void setNodoObjetivo(INodo nodoObjetivo) {
		this.nodoObjetivo = nodoObjetivo;
	}

	public Punto getPuntoPreFinal() {
		return puntoPreFinal;
	}

	public Punto getPuntoPreInicial() {
		return puntoPreInicial;
	}

	public void setPuntoInicial(Punto point) {
		this.puntoInicial = point;		
	}

	public void setPuntoFinal(Punto point) {
		this.puntoFinal = point;		
	}

	/**
	 * Dibuja la recta en la pizarra
	 */
	public abstract void dibujar(IPizarra pizarra, GC pintor);		

	/**
	 * Los pinta de rojo
	 */
	public void pintarPuntosDeEscogencia(GC pintor) {
		if (this.isEscogido()) {
			Color colorDelArco = pintor.getBackground();
			// The old background is restored before the red color is disposed.
			Color color = new Color(null, 255, 0, 0);
			pintor.setBackground(color);
			pintarPunto(pintor, puntoInicial);
			pintarPunto(pintor, puntoFinal);
			pintor.setBackground(colorDelArco);
			color.dispose();
		}
	}

	public boolean isContenido() {
		return contenido;
	}

	public void setContenido(boolean contenido) {
		synchronized (this) {
			this.contenido = contenido;
		}
	}

	public INodo getNodoFuente() {
		return nodoFuente;
	}

	public INodo getNodoObjetivo() {
		return nodoObjetivo;
	}

	public Punto getPuntoFinal() {
		return puntoFinal;
	}

	public Punto getPuntoInicial() {
		return puntoInicial;
	}

	@Override
	public void mouseDoubleClick(MouseEvent e) {
	}

	@Override
	public void mouseDown(MouseEvent e) {
		this.seMovio=false;
	}

	public abstract Punto[] getPuntos();

	private void defineArriba(Punto puntoCentral, Punto offset, int posicionX, int posicionY, int alto){
		puntoCentral.y = posicionY + alto;
		// A fixed point is pulled 5 px inside the edge (6 px on the right). Its side is recorded
		// in the offset and the offset is marked fixed, so later calls reuse that side instead of
		// picking the nearest edge again.
		if(puntoCentral.isFijo()){
			puntoCentral.y = posicionY + alto -5;
			offset.arriba = true;
			offset.setFijo(true);
		}
		puntoCentral.x = posicionX + offset.x;
	}
	
	private void defineAbajo(Punto puntoCentral, Punto offset, int posicionX, int posicionY){
		offset.abajo = true;
		puntoCentral.y = posicionY;
		puntoCentral.x = posicionX + offset.x;
	}
	
	private void defineIzquierda(Punto puntoCentral, Punto offset, int posicionX, int posicionY){
		puntoCentral.y = posicionY + offset.y;
		puntoCentral.x = posicionX;
		if(puntoCentral.isFijo()){
			puntoCentral.x = posicionX + 5;
			offset.izquierdo = true;
			offset.setFijo(true);
		}
	}
	
	private void defineDerecha(Punto puntoCentral, Punto offset, int posicionX, int posicionY, int ancho){
		puntoCentral.y = posicionY + offset.y;
		puntoCentral.x = posicionX + ancho;
		if(puntoCentral.isFijo()){
			puntoCentral.x = posicionX + ancho - 6;
			offset.derecho = true;
			offset.setFijo(true);
		}
	}
	
	/**
	 * Lleva el punto al borde del grafo más cercano al offset
	 */
	private void definirElPuntoDeCorteLibre(Punto offset, Punto puntoCentral, 
			int posicionX, int posicionY, int ancho, int alto){
		int difAbajo=0;
		int difArriba=0;
		int difIzquierda=0;
		int difDerecha=0;
		//offset.y es el offset para la esquina superior izquierda
		difAbajo=offset.y;
		// Despite the names, difAbajo is the distance to the top edge, because y grows downward
		// and defineAbajo puts the point at posicionY. For example, with ancho 100, alto 60 and
		// offset (10,25) the distances are 25, 35, 10 and 90, so the left edge wins and the point
		// goes to (posicionX, posicionY+25). A tie between difAbajo and difArriba falls to the
		// arriba branch.
		difArriba=alto-offset.y;
		difIzquierda=offset.x;
		difDerecha=ancho-offset.x;
		if(difAbajo<difArriba){
			if(difIzquierda<difDerecha){
				//comparando abajo con izquierda
				if(difAbajo<difIzquierda){
					defineAbajo(puntoCentral,offset, posicionX, posicionY);
				}else{
					defineIzquierda(puntoCentral,offset, posicionX, posicionY);
				}
			}else{
				//comparando abajo con derecha
				if(difAbajo<difDerecha){
					defineAbajo(puntoCentral,offset, posicionX, posicionY);
				}else{
					defineDerecha(puntoCentral,offset, posicionX, posicionY, ancho);
				}
			}
		}else{
			if(difIzquierda<difDerecha){
				//comparando arriba con izquierda
				if(difArriba<difIzquierda){
					defineArriba(puntoCentral,offset, posicionX, posicionY, alto);
				}else{
					defineIzquierda(puntoCentral,offset, posicionX, posicionY);
				}
			}else{
				//comparando arriba con derecha
				if(difArriba<difDerecha){
					defineArriba(puntoCentral,offset, posicionX, posicionY, alto);
				}else{
					defineDerecha(puntoCentral,offset, posicionX, posicionY, ancho);
				}
			}
		}
	}
	
	/**
	 * Se calcula para el caso del movimiento libre y que los puntos de los
	 * extremos por los que este unido sean los mismos que los que estén cercanos
	 * al borde del grafo.
	 */
	protected AGrafo calcularPuntoDeCorteConMovimientoLibreDelPunto(
			IPizarra pizarra,
			Punto puntoCentral, INodo nodo) {
		AGrafo grafo = (AGrafo) nodo.getGrafo();
		int posicionX = 0;
		int posicionY = 0;
		int ancho = 0;
		int alto = 0;
		int[] posRelativaXY = extraerPosicionDelGrafo(pizarra, nodo);
		posicionX = grafo.getPosicionXconOffset() + posRelativaXY[0];
		posicionY = grafo.getPosicionYconOffset() + posRelativaXY[1];
		ancho = grafo.getAnchoNuevo();
		alto = grafo.getAltoNuevo();
		Punto offset = null;
		if(puntoCentral == puntoInicial && offsetPuntoInicial != null){
			offset = offsetPuntoInicial;
		}
		if(puntoCentral == puntoFinal && offsetPuntoFinal != null){
			offset = offsetPuntoFinal;
		}
		// Until mouseUp has created an offset for this end, the point is not moved.
		if (offset == null) {
			return grafo;
		}
		if(!offset.isFijo()){
			definirElPuntoDeCorteLibre(offset, puntoCentral,
				posicionX, posicionY, ancho, alto);
		}else{			
			// These flags are not exclusive. If several are set, each define call runs in turn and
			// the last one wins, with derecho applied last.
			if(offset.abajo){
				defineAbajo(puntoCentral,offset, posicionX, posicionY);					
			}
			if(offset.arriba){
				defineArriba(puntoCentral,offset, posicionX, posicionY, alto);					
			}
			if(offset.izquierdo){
				defineIzquierda(puntoCentral,offset, posicionX, posicionY);
			}
			if(offset.derecho){
				defineDerecha(puntoCentral,offset, posicionX, posicionY, ancho);
			}
		}
		return grafo;
	}

	/**
	 * Calcula la posición con relación al origen del grafo.
	 */
	public void calcularOffset(
			IPizarra pizarra,
			INodo nodo, int x, int y, Punto offset) {
		AGrafo grafo = (AGrafo) nodo.getGrafo();
		int posicionX = 0;
		int posicionY = 0;
		if (grafo != null) {
			int[] posRelativaXY = extraerPosicionRelativaDelNodo(pizarra, nodo);
			posicionX = grafo.getPosicionXconOffset() + posRelativaXY[0];
			posicionY = grafo.getPosicionYconOffset() + posRelativaXY[1];
		}
		offset.x = x - posicionX;
		offset.y = y - posicionY;
	}
	
	/**
	 * Quita la escogencia de los extremos y, si aún no tienen offset, los
	 * coloca en el punto donde se soltó el mouse
	 */
	@Override
	public void mouseUp(MouseEvent e) {
		IPizarra pizarra = (IPizarra) ((Canvas) e.getSource())
		.getData("pizarra");
		if(this.isMovimientoLibre()){
			puntoInicial.setEscogido(false);
			puntoFinal.setEscogido(false);
			// The end is placed where the mouse was released only the first time, while its offset
			// is still null. Later releases leave it where it is.
			if( (tipoDeConexionLibre & CONEXION_LIBRE_EN_EL_PUNTO_INICIAL)
				== CONEXION_LIBRE_EN_EL_PUNTO_INICIAL && nodoFuente!=null
				&& offsetPuntoInicial==null ){
				puntoInicial.x=e.x;
				puntoInicial.y=e.y;
				offsetPuntoInicial = new Punto();
				// calcularOffset always uses the relative position, whatever
				// MODO_POSICION_ABSOLUTA says.
				this.calcularOffset(pizarra,nodoFuente, e.x, e.y, offsetPuntoInicial);
			}
			if( (tipoDeConexionLibre & CONEXION_LIBRE_EN_EL_PUNTO_FINAL)
				== CONEXION_LIBRE_EN_EL_PUNTO_FINAL && nodoObjetivo!=null
				&& offsetPuntoFinal==null ){
				offsetPuntoFinal = new Punto();
				puntoFinal.x=e.x;
				puntoFinal.y=e.y;
				this.calcularOffset(pizarra,nodoObjetivo, e.x, e.y, offsetPuntoFinal);
			}			
		}
	}

	private boolean determinarEscogecniaDelPunto(int x, int y, Punto punto) {
		boolean puntoEscogido = false;
		// The hit box is 13 by 13 px around the point, inclusive.
		if (punto.x - 6 <= x && x <= punto.x + 6
				&& punto.y - 6 <= y && y <= punto.y + 6) {
			puntoEscogido = true;
		}
		return puntoEscogido;
	}
	
	private boolean moverLibrementeElPuntoInicial(MouseEvent e) {
		IPizarra pizarra = (IPizarra) ((Canvas) e.getSource())
				.getData("pizarra");
		if (determinarEscogecniaDelPunto(e.x, e.y,
				puntoInicial) && !puntoInicial.isFijo()
				&& isEscogido()) {
			puntoInicial.setEscogido(true);
			AGrafo grafo = (AGrafo) nodoFuente.getGrafo();
			int[] posRelativaXY = extraerPosicionDelGrafo(pizarra, nodoFuente);
			// offsetPuntoInicial is dereferenced here, so it must already exist. The offset is
			// measured from the graph's origin plus the container position.
			offsetPuntoInicial.x = e.x
					- grafo.getPosicionXconOffset()
					- posRelativaXY[0];
			offsetPuntoInicial.y = e.y
					- grafo.getPosicionYconOffset()
					- posRelativaXY[1];
			return true;
		}
		return false;
	}

	private boolean moverLibrementeElPuntoFinal(MouseEvent e) {
		IPizarra pizarra = (IPizarra) ((Canvas) e.getSource())
				.getData("pizarra");
		if (determinarEscogecniaDelPunto(e.x, e.y,
				puntoFinal) && !puntoFinal.isFijo()
				&& isEscogido()) {
			puntoFinal.setEscogido(true);
			AGrafo grafo = (AGrafo) nodoObjetivo.getGrafo();
			int[] posRelativaXY = extraerPosicionDelGrafo(pizarra,
					nodoObjetivo);
			offsetPuntoFinal.x = e.x
					- grafo.getPosicionXconOffset()
					- posRelativaXY[0];
			offsetPuntoFinal.y = e.y
					- grafo.getPosicionYconOffset()
					- posRelativaXY[1];
			return true;
		}
		return false;
	}
		
	private boolean moverLibrementeAmbosPuntos(MouseEvent e) {
		// When both ends are within the 6 px box, the initial point takes precedence.
		if(moverLibrementeElPuntoInicial(e)){
			return true;
		}else{
			if(moverLibrementeElPuntoFinal(e)){
				return true;
			}
		}
		return false;
	}

	@Override
	public void mouseMove(MouseEvent e) {		
		if (this.isMovimientoLibre()) {
			if (tipoDeMovimientoLibre == MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS) {
				// At most one of these equality tests matches, and seMovio takes its result.
				if (tipoDeConexionLibre == CONEXION_LIBRE_EN_AMBOS_PUNTOS) {
					seMovio = moverLibrementeAmbosPuntos(e);
				}
				if (tipoDeConexionLibre == CONEXION_LIBRE_EN_EL_PUNTO_INICIAL) {
					seMovio = moverLibrementeElPuntoInicial(e);
				}
				if (tipoDeConexionLibre == CONEXION_LIBRE_EN_EL_PUNTO_FINAL) {
					seMovio = moverLibrementeElPuntoFinal(e);
				}
			}
			if (tipoDeMovimientoLibre == MOVIMIENTO_LIBRE_VERTICAL
					&& isEscogido()) {
				// Vertical and horizontal modes use the first component graph and its position
				// without offset or container. They need both nodes and both offsets to be
				// non-null.
				AGrafo grafo = (AGrafo) nodoFuente.getComponentesAGrafo()
						.get(0);
				offsetPuntoInicial.y = e.y - grafo.getPosicionY();
				grafo = (AGrafo) nodoObjetivo.getComponentesAGrafo()
						.get(0);
				offsetPuntoFinal.y = e.y - grafo.getPosicionY();
				seMovio = true;
			}
			if (tipoDeMovimientoLibre == MOVIMIENTO_LIBRE_HORIZONTAL
					&& isEscogido()) {
				AGrafo grafo = (AGrafo) nodoFuente.getComponentesAGrafo()
						.get(0);
				offsetPuntoInicial.x = e.x - grafo.getPosicionX();
				grafo = (AGrafo) nodoObjetivo.getComponentesAGrafo()
						.get(0);
				offsetPuntoFinal.x = e.x - grafo.getPosicionX();
				seMovio = true;
			}
		}
	}

	public Punto getOffsetPuntoFinal() {
		return offsetPuntoFinal;
	}

	public void setOffsetPuntoFinal(Punto offsetPuntoFinal) {
		this.offsetPuntoFinal = offsetPuntoFinal;
	}

	public Punto getOffsetPuntoInicial() {
		return offsetPuntoInicial;
	}

	public void setOffsetPuntoInicial(Punto offsetPuntoInicial) {
		this.offsetPuntoInicial = offsetPuntoInicial;
	}

	public int getTipoDeConexionLibre() {
		return tipoDeConexionLibre;
	}

	public void setTipoDeConexionLibre(int tipoDeConexionLibre) {
		this.tipoDeConexionLibre = tipoDeConexionLibre;
	}

	public boolean isMovimientoLibre() {
		return movimientoLibre;
	}

	public void setMovimientoLibre(boolean movimientoLibre) {
		this.movimientoLibre = movimientoLibre;
	}

	public int getTipoDeMovimientoLibre() {
		return tipoDeMovimientoLibre;
	}

	public void setTipoDeMovimientoLibre(int tipoDeMovimientoLibre) {
		this.tipoDeMovimientoLibre = tipoDeMovimientoLibre;
	}

	public synchronized void setPuntoPreFinal(Punto puntoPreFinal) {
		this.puntoPreFinal = puntoPreFinal;
	}
}
