/*
 * Models a connection drawn between two graph nodes and moves it through three states: untied,
 * tied to a source only, and tied to both source and target. Mouse releases call atar, which
 * searches the board's or a container's nodes, and atarElNodo ties the source on the first call
 * and the target on a later one. After the target is tied, the connection is filed under the
 * innermost container shared by both ends. Line geometry, hit-testing and dragging are delegated
 * to an ARecta built by reflection. Drawing lays out the line first, then places the end terminals
 * and the central piece from the points the line reports.
 */
package com.norbeLio.logica.corazon.trazo;

import com.apariencia.Color;
import com.apariencia.LandF;
import com.componentes.Punto;
import com.norbeLio.logica.corazon.AElementoVisual;
import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.central.ACentral;
import com.norbeLio.logica.corazon.trazo.terminal.ATerminal;
import com.norbeLio.logica.patrones.adaptador.AdaptadorAtable;
import com.norbeLio.logica.patrones.fabricas.menus.FabricaDeMenuDeArco;
import com.norbeLio.logica.patrones.puente.ARecta;
import com.norbeLio.logica.patrones.puente.RectaSegmentada;
import com.norbeLio.logica.patrones.puente.RectaSimpleCiclica;
import com.patrones.gof.observador.IObservador;

import norbeLio.IAnidador;
import norbeLio.IArco;
import norbeLio.IAtable;
import norbeLio.IContenedorDeGrafos;
import norbeLio.IContenedorDePartesPerifericas;
import norbeLio.IMultiIcono;
import norbeLio.INodo;
import norbeLio.INodoDeExplorador;
import norbeLio.IPizarra;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Menu;

public abstract class Arco extends ATrazo implements  IArco, IObservador,  INodoDeExplorador{

	
	 
	/**
	 * Delegates with the line kind "RectaSimple", so the geometry class resolved is RectaSimple in
	 * the puente package.
	 */
	public Arco(String nombre, IMultiIcono iconos, ATerminal terminalInicial, ACentral central, ATerminal terminalFinal, boolean movimientoLibre) {
		this(nombre, iconos, terminalInicial, central, terminalFinal, "RectaSimple", movimientoLibre) ;
	}

	/**
	 * tipoDeRecta is a simple class name that is prefixed with the puente package. The class must
	 * expose a public constructor taking exactly an Arco. Any lookup or construction failure is
	 * rethrown as IllegalArgumentException, with tipoDeRecta as the message and the cause kept.
	 * The rule object defaults to AdaptadorAtable until setRegla replaces it.
	 */
	public Arco (String nombre, IMultiIcono iconos, ATerminal terminalInicial, ACentral central, ATerminal terminalFinal, String tipoDeRecta, boolean movimientoLibre) {
		this.nombre= nombre;
		this.iconos=iconos;
		this.terminalInicial = terminalInicial ;
		this.terminalFinal = terminalFinal ;
		this.central = central ;
		setLiberado(false) ;
		this.editable = true;
		
		// The rule is consulted by atarElNodo to decide whether a node may become the source or
		// the target.
		this.regla = new AdaptadorAtable();
		//Se adiciona automáticamente al arco el manejador de recta correspondiente, se CONSTRUYE POR REFLECCION La recta según el arco

		try {
			// For example, "RectaSegmentada" loads
			// com.norbeLio.logica.patrones.puente.RectaSegmentada.
			Class clase = Class.forName("com.norbeLio.logica.patrones.puente."+tipoDeRecta) ;
			// getConstructor matches the declared parameter type, so a constructor declared with a
			// subclass of Arco as its parameter would not be found.
			Constructor constructor = clase.getConstructor(new Class[]{Arco.class});
	    	implementadorDeRecta = (ARecta)constructor.newInstance(new Object[]{this});		  	 			
		} catch (ClassNotFoundException | SecurityException | NoSuchMethodException | IllegalArgumentException ex) {throw new IllegalArgumentException(tipoDeRecta, ex);} 
		  catch (InstantiationException | IllegalAccessException | InvocationTargetException ex) {throw new IllegalArgumentException(tipoDeRecta, ex);}

		// Runs after reflection so the freshly built line exists; with the default type this sets
		// free movement on a RectaSimple.
		implementadorDeRecta.setMovimientoLibre(movimientoLibre) ;

	}

	/**
	 * Both nodes are dereferenced here, so the source and target must be set before copying. The
	 * destination must be an Arco.
	 */
	@Override
	public void cargarA(Object destino) {
		super.cargarA(destino);
		Arco cargable = (Arco)destino ;
		cargable.setNodoFuente(nodoFuente) ;
		// Ties the copy into each node's own list of attached connections, so the nodes will know
		// about the copy as well as the original.
		nodoFuente.atar(cargable);
		cargable.setNodoObjetivo(nodoObjetivo) ;
		nodoObjetivo.atar(cargable);
		// The line copies its own state into the destination's line, which the destination built
		// in its constructor.
		implementadorDeRecta.cargarA(cargable.implementadorDeRecta, this) ;
	}

	/**
	 * Only ever switches to dashes; hacerDibujo saves the previous style beforehand and restores
	 * it after the line is drawn.
	 */
	protected void setContinuidadDelTrazo(GC lapiz){
		if(!isTrazoContinuo()) {
			lapiz.setLineStyle(SWT.LINE_DASH);
		}
	}

	/**
	 * Reubica el arco actual en el gráfico correspondiente al contenedor elegido
	 * @param pizarra
	 * @param grafoContenedor
	 */
	protected void reubicarArco(IPizarra pizarra, IContenedorDeGrafos grafoContenedor){

		// With a null container the connection is left in the board's list, but the stored holder
		// is still set to null below.
		if (grafoContenedor!=null){
			pizarra.getArcos().remove(this);
			grafoContenedor.adiconarArco(this);
		}

		elementoVisualEnElQueEstaContenido=(AElementoVisual)grafoContenedor;
		// Marks the board as changed after the holder update.
		pizarra.cambiado();
	}

	/**
	 * Determina el gráfico correspondiente al contenedor al cual pertenece el arco
	 * y realiza el cambio o ubicación lógica del arco.
	 * @param pizarra
	 * @param firstContainerNode
	 * @param secondContainerNode
	 */
	protected void  determinarContenedorDelArco (IPizarra pizarra, IContenedorDeGrafos firstContainerNode, IContenedorDeGrafos secondContainerNode){
		
		// Finds the innermost container holding both ends, e.g. ends in containers A and B where A
		// lies inside B means the connection goes to B.
		if (firstContainerNode!=null && secondContainerNode!=null) {
			if (firstContainerNode==secondContainerNode) {
				reubicarArco(pizarra, firstContainerNode);
			} else {
				// estaContenidoEnElContenedor is asked in both directions so the outer of two
				// nested containers wins.
				if (firstContainerNode.estaContenidoEnElContenedor(secondContainerNode)){ 
					reubicarArco(pizarra, secondContainerNode); 
				} else {
					if (secondContainerNode.estaContenidoEnElContenedor(firstContainerNode)){ 
						reubicarArco(pizarra, firstContainerNode); 
					} else {
						// Neither contains the other, so both sides climb one level at the same
						// time and the comparison repeats.
						determinarContenedorDelArco (pizarra, firstContainerNode.getContenedor(), secondContainerNode.getContenedor());
					}
				}
			}
		} else {
			// A null on either side files the connection on the board; when both are null
			// reubicarArco runs twice with null.
			if (firstContainerNode==null) reubicarArco(pizarra, firstContainerNode);
			if (secondContainerNode==null) reubicarArco(pizarra, secondContainerNode);
		}
	}

	/**
	 * Links this connection onto arcoEscogido. First, the chosen connection's line becomes a
	 * RectaSegmentada, with its offsets recomputed. Then this connection gets a new
	 * RectaSegmentada seeded from it. The method returns the chosen connection's target, so both
	 * end at the same node. With arcoEscogido null, nodoEscogido is returned unchanged.
	 */
	public INodo unirRectasSegementadas(Arco arcoEscogido, INodo nodoEscogido) {
		
		if (arcoEscogido!=null) { 
			ARecta rectaMadre=arcoEscogido.implementadorDeRecta;
			
			// A non-segmented line is swapped for a new RectaSegmentada; from then on rectaMadre
			// points to the replacement instead of the old line.
			if (!(arcoEscogido.implementadorDeRecta instanceof RectaSegmentada)) {				
				RectaSegmentada recSegHija= new RectaSegmentada(arcoEscogido);
				rectaMadre=recSegHija;
				recSegHija.setMovimientoLibre(true);
				recSegHija.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS);
				recSegHija.setTipoDeConexionLibre(ARecta.CONEXION_LIBRE_EN_AMBOS_PUNTOS);
								
				// A free-moving line already stores offsets relative to its nodes, so they are
				// reused as they are.
				if (arcoEscogido.implementadorDeRecta.isMovimientoLibre()) {
					recSegHija.setOffsetPuntoInicial(arcoEscogido.implementadorDeRecta.getOffsetPuntoInicial());
					recSegHija.setOffsetPuntoFinal(arcoEscogido.implementadorDeRecta.getOffsetPuntoFinal());
				} else {
					// Otherwise offsets come from absolute end points minus each end graph's
					// position, e.g. start (120,80) on a graph at (100,50) gives offset (20,30).
					Punto p1= arcoEscogido.implementadorDeRecta.getPuntoInicial();
					Punto p2= arcoEscogido.implementadorDeRecta.getPuntoFinal();
					AGrafo gf=(AGrafo)arcoEscogido.implementadorDeRecta.getNodoFuente().getGrafo();
					AGrafo go=(AGrafo)arcoEscogido.implementadorDeRecta.getNodoObjetivo().getGrafo();
					
					recSegHija.setOffsetPuntoInicial(new Punto(p1.x-gf.getPosicionX(), p1.y-gf.getPosicionY()));
					recSegHija.setOffsetPuntoFinal(new Punto(p2.x-go.getPosicionX(), p2.y-go.getPosicionY()));					
				}
				
				// The replacement must be installed before hallaPuntosDeLosSegmentos computes its
				// segment points.
				arcoEscogido.setImplemetadorDeRecta(recSegHija);
				recSegHija.hallaPuntosDeLosSegmentos();
			}else{
				// An already segmented line keeps its object, but its movement flags are reset and
				// its offsets are recomputed from its current end points.
				rectaMadre.setMovimientoLibre(true);
				rectaMadre.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS);
				rectaMadre.setTipoDeConexionLibre(ARecta.CONEXION_LIBRE_EN_AMBOS_PUNTOS);
				
				Punto p1= arcoEscogido.implementadorDeRecta.getPuntoInicial();
				Punto p2= arcoEscogido.implementadorDeRecta.getPuntoFinal();
				AGrafo gf=(AGrafo)arcoEscogido.implementadorDeRecta.getNodoFuente().getGrafo();
				AGrafo go=(AGrafo)arcoEscogido.implementadorDeRecta.getNodoObjetivo().getGrafo();
				rectaMadre.setOffsetPuntoInicial(new Punto(p1.x-gf.getPosicionX(), p1.y-gf.getPosicionY()));
				rectaMadre.setOffsetPuntoFinal(new Punto(p2.x-go.getPosicionX(), p2.y-go.getPosicionY()));				
				
				((RectaSegmentada) rectaMadre).hallaPuntosDeLosSegmentos();
			}
			// Replaces this connection's own line; whatever line it held before is dropped.
			implementadorDeRecta=new RectaSegmentada(this);
			
			
			// Only the source is set here; the target is set by atarElNodo after this method
			// returns.
			implementadorDeRecta.setNodoFuente(nodoFuente);//indicarle al nuevo arco cuál es su nodo Madre
			
			implementadorDeRecta.setMovimientoLibre(true);
			implementadorDeRecta.setTipoDeMovimientoLibre(ARecta.MOVIMIENTO_LIBRE_EN_LOS_EXTREMOS);
			implementadorDeRecta.setTipoDeConexionLibre(ARecta.CONEXION_LIBRE_EN_AMBOS_PUNTOS);
			
			// New Punto objects are built from the coordinates, so the two lines do not hold the
			// same offset instances.
			implementadorDeRecta.setOffsetPuntoFinal(new Punto(rectaMadre.getOffsetPuntoFinal().x, rectaMadre.getOffsetPuntoFinal().y));					
			// The three calls below hand this line the chosen line's intermediate point, shared
			// midpoint and offset.
			implementadorDeRecta.setOffsetPuntoInicial(new Punto(rectaMadre.getOffsetPuntoInicial().x, rectaMadre.getOffsetPuntoInicial().y));					

			
			((RectaSegmentada) implementadorDeRecta).setPuntoIntermedioF(((RectaSegmentada)arcoEscogido.implementadorDeRecta).getPuntoIntermedioF());
			((RectaSegmentada) implementadorDeRecta).setPuntoMedioCompartido(((RectaSegmentada)arcoEscogido.implementadorDeRecta).getPuntoMedioCompartido());
			((RectaSegmentada) implementadorDeRecta).setOffset(((RectaSegmentada)arcoEscogido.implementadorDeRecta).getOffset());
			
			// Overrides the node under the cursor with the chosen connection's target.
			nodoEscogido=arcoEscogido.nodoObjetivo;			
		}
		
		return nodoEscogido;
	}
			
	/**
	 * Ate el arco cuando su extremo final se encuentra sobre un nodo específico;
	 * <b>Precondición:</b> El nodo y todas sus propiedades son válidos 
	 * <b>Postcondición:</b> Atado el arco, el movimiento libre no se contempla en el sistema, y,
	 * si no se puede atar, se desata del arco no se tiene en cuenta, no se notifica al sistema 
	 * para no acumular más trabajo y la consistencia del sistema se responsabiliza a futuros ciclos
	 * @param nodo
	 * @param e
	 * @param pizarra
	 * @return
	 */
	public boolean atarElNodo(INodo nodo, MouseEvent e, IPizarra pizarra, Arco arcoEscogido){
		// Returns true only when this call tied a node. If no branch matches, nothing changes.
		boolean ato=false;
				
		// First phase. The source is taken only when none is set, the node's graph is currently
		// chosen, and the rule accepts it as a source.
		if (nodoFuente==null && ((AGrafo)nodo.getGrafo()).isEscogido() && regla.isAtableAlNodoFuente(nodo)) {
			nodoFuente=(Nodo) nodo;
			nodoFuente.atar(this);
			ato=true;					
			implementadorDeRecta.setNodoFuente(nodoFuente);
			implementadorDeRecta.mouseUp(e);
			// The tying event and a copy of its coordinates are kept for a later self-loop. xy is
			// needed because the event's x and y are overwritten when it is replayed.
			anteriorEvento =e; 
			xy = new Point(e.x, e.y);
		} else {
			// Second phase: requires a source, no target yet, and the rule's acceptance of the
			// node as a target.
			if (nodoFuente!=null && nodoObjetivo==null && regla.isAtableAlNodoObjetivo(nodo)) {
				// Atar cuando se desea conectar directamente un nodo a sí mismo
				if (nodo==nodoFuente) {
					// A node tied to itself gets a RectaSimpleCiclica in place of the current
					// line.
					implementadorDeRecta = new RectaSimpleCiclica(this);
					implementadorDeRecta.setMovimientoLibre(true);
					implementadorDeRecta.setNodoFuente(nodoFuente);
					
						// Restores the saved coordinates and replays the source event, so the loop
						// starts where the source was tied; the current event is used when none
						// was saved.
						if (anteriorEvento!=null){
						anteriorEvento.x=xy.x;
						anteriorEvento.y=xy.y;	
						}						
					implementadorDeRecta.mouseUp( anteriorEvento!=null ? anteriorEvento:e);
				} else { // Se desea atar un arco sobre un arco				
					  // Connecting onto another connection; the returned node becomes the target.
					  if (arcoEscogido!=null) {
						nodo=unirRectasSegementadas(arcoEscogido, nodo);
						
					  }
				}				
				// Reached by the self-loop, arc-on-arc and plain node cases alike.
				nodoObjetivo=nodo;
				nodoObjetivo.atar(this);
				ato=true;					
				implementadorDeRecta.setNodoObjetivo(nodoObjetivo);
				implementadorDeRecta.mouseUp(e);
				
				// Holders that are not graph containers become null, which makes
				// determinarContenedorDelArco leave the connection on the board.
				AElementoVisual g1 =  ((AElementoVisual)nodoFuente.getGrafo()).getElementoVisualEnElQueEstaContenido();
				IContenedorDeGrafos c1 = (g1 instanceof IContenedorDeGrafos) ? (IContenedorDeGrafos)g1 : null;
				
				AElementoVisual g2 =  ((AGrafo)nodoObjetivo.getGrafo()).getElementoVisualEnElQueEstaContenido();
				IContenedorDeGrafos c2 = (g2 instanceof IContenedorDeGrafos) ? (IContenedorDeGrafos)g2 : null;
				
				// The board is read from the canvas data under the key "pizarra", the same lookup
				// the other mouse handlers use.
				determinarContenedorDelArco( ((IPizarra)((Canvas)e.getSource()).getData("pizarra")), c1, c2);
				
				((IPizarra)((Canvas)e.getSource()).getData("pizarra")).especificarArco(((IPizarra)((Canvas)e.getSource()).getData("pizarra")),this, true, 0);
			}
		} 
		return ato;
	}
				
	/**
	 * Dependiendo del tipo de nodo retorna el grafo que lo contiene;
	 * <b>Precondición:</b> El nodo es válido y el contenedor de grafo no es nulo
	 * <b>Postcondición:</b> Se retorna el contenedor correspondiente a este nodo
	 * @param grafoDelActualNodo
	 * @return
	 */
	protected IContenedorDeGrafos getContenedorDelActualNodo (AGrafo grafoDelActualNodo) { 

		
		// Both branches run the same checks in the same order. An IAnidador yields its own
		// container, a graph container yields itself, and anything else yields null.
		if (grafoDelActualNodo instanceof IContenedorDePartesPerifericas) {					
			if (grafoDelActualNodo instanceof IAnidador) {						
				return ((IAnidador)(grafoDelActualNodo)).getContenedor();
			} else
				if (grafoDelActualNodo instanceof IContenedorDeGrafos) {						
					return ((IContenedorDeGrafos)grafoDelActualNodo);
				}					
		} else {
			if (grafoDelActualNodo instanceof IAnidador) {						
				return ((IAnidador)(grafoDelActualNodo)).getContenedor();
			} else
				if (grafoDelActualNodo instanceof IContenedorDeGrafos) {						
					return ((IContenedorDeGrafos)grafoDelActualNodo);
				}
		}			
		
		return null;
	}
	
	/**
	 * Busca el arco escogido de una lista y lo retorna
	 * @param arcos
	 * @return
	 */
	protected Arco getArcoEscogido(List<Arco> arcos) {
		// Returns the first chosen connection in list order, or null for a null list, an empty
		// list or no chosen entry.
		Arco arco= null;
		
		if (arcos!=null) {
			for (int i = 0;  i < arcos.size(); i++) {
				if (arcos.get(i).isEscogido() ) { // se determina el arco escogido
					arco=arcos.get(i);					
					break;					
				}
			}
		}				
		return 	arco;
	}
	
	/**
	 * Ate el arco cuando su extremo final se encuentra sobre un elemento visual determinado;
	 * <b>Precondición:</b> El nodo y su grafo son válidos 
	 * <b>Postcondición:</b> Atado el arco, el movimiento libre no se contempla en el sistema, y,
	 * si no se puede atar, se desata del arco no se tiene en cuenta, no se notifica al sistema 
	 * para no acumular más trabajo y la consistencia del sistema se responsabiliza a futuros ciclos
	 * @param e
	 * @param ev
	 */
	public void atar(MouseEvent e, AElementoVisual ev) {
		// Called with ev null by mouseUp and with a container when the search descends into nested
		// graphs.
		List<Nodo> nodos= null;
		List<Arco> arcos = null;	
		
		Arco arcoEscogido=null;
		// The board comes from the event's source canvas; the search below may run on the board or
		// on a container.
		IPizarra pizarra= ((IPizarra)((Canvas)e.getSource()).getData("pizarra"));
	
		// With no container given, or when both ends are already tied, the board's lists are used.
		if (ev==null ||(nodoFuente!=null && nodoObjetivo!=null)) {// El contenido es la pizarra general; todos lo elementos graficos estan en ella 
			nodos=pizarra.getNodos(); 
			arcos=pizarra.getArcos();
		    arcoEscogido=getArcoEscogido(pizarra.getArcosEscogidosPorAdelantado());
		} else {// El contenido es un contenedor particular; pueden ser una empresa, una région..., todos los contendores implementan IContenedor
			// A container is searched through its own node and connection lists; the cast assumes
			// ev implements IContenedorDeGrafos.
			nodos=((IContenedorDeGrafos)ev).getNodos(); 
			arcos=((IContenedorDeGrafos)ev).getArcos();
			arcoEscogido=getArcoEscogido(((IContenedorDeGrafos)ev).getArcosEscogidosPorAdelantado());
			ev=null; 
		}  
			
		
		Nodo nodo=null;
		// Searching only happens when at least one end is free and there are nodes to look at.
		if (!nodos.isEmpty() && (nodoFuente==null || nodoObjetivo==null)) { // Arco sin nodos o solo con nodo fuente
			int i = 0;
			while (i < nodos.size()) {					
				nodo=nodos.get(i);
				
				AGrafo grafoDelActualNodo=(AGrafo)nodo.getGrafo();
				// Each visited node's container is recorded on this connection; the last visited
				// one remains when the loop ends.
				AElementoVisual elementoVisualEnElQueEstaContenido=(AGrafo)getContenedorDelActualNodo(grafoDelActualNodo);
				this.elementoVisualEnElQueEstaContenido=elementoVisualEnElQueEstaContenido;
							
				// An unchosen graph, when no connection is chosen, is explored instead of tied. A
				// peripheral container with a chosen node ties that node directly. Otherwise atar
				// recurses into the container's own nodes, and the loop stops once both ends are
				// tied.
				if (!grafoDelActualNodo.isEscogido() && arcoEscogido==null) {
					// Dependiendo del estado actual de los grafos en donde se está contenido,
					// así se va explorando las conexiones de los nodos a los contenedores
					if (grafoDelActualNodo instanceof IContenedorDePartesPerifericas) {
						if (((IContenedorDePartesPerifericas)grafoDelActualNodo).tieneNodoEscogido()) {
							atarElNodo((Nodo) ((IContenedorDePartesPerifericas)grafoDelActualNodo).getNodoEscogido(), e, pizarra, arcoEscogido);
							break;
						}
						if (grafoDelActualNodo instanceof IAnidador) {												
							atar(e, elementoVisualEnElQueEstaContenido);																								
							if (estaAtado()) break; 										
						} else if (grafoDelActualNodo instanceof IContenedorDeGrafos) {
							atar(e, elementoVisualEnElQueEstaContenido); 										
							if (estaAtado()) break;										
						}
					} else if (grafoDelActualNodo instanceof IContenedorDeGrafos) {
						atar(e, elementoVisualEnElQueEstaContenido);								
						if (estaAtado()) break; 								
					} else if (grafoDelActualNodo instanceof IAnidador) { 
						atar(e, elementoVisualEnElQueEstaContenido); 								
						if (estaAtado()) break; 								
					}
					// The node was only explored, not tied, so the loop moves on to the next node.
					i++;
					continue;
				}
				// Reached for the first node whose graph is chosen, or immediately when a
				// connection is chosen; in the latter case that connection's target is used.
				if (arcoEscogido!=null) { nodo=(Nodo) arcoEscogido.getNodoObjetivo(); }
				atarElNodo( nodo , e, pizarra, arcoEscogido);
				break;
			}
			// No source could be found, so this connection is removed from whichever list was
			// searched.
			if (nodoFuente==null){
				arcos.remove(this);
				return;
			}

			if (nodoObjetivo==null) {
				// In SWT button 3 is the right button. A right-click with only a source discards
				// the half-drawn connection and redraws the board.
				if (e.button==3) {
					arcos.remove(this);
					pizarra.cambiado();
					pizarra.presentar();
				}			
			}
		}
	}
	
	/**
	 * Muestra el menu del arco correspondiente
	 * @param arco
	 * @param menu
	 * @param e
	 */
	public void presentarMenu(Object arco, org.eclipse.swt.widgets.Menu menu, MouseEvent e) {
		// The arco and menu parameters are not read; the factory builds the menu from this
		// connection and the event.
		Menu menuMio=FabricaDeMenuDeArco.crearMenu(this, e);			
		menuMio.setVisible(true);
	}

	@Override
	public void mouseUp(MouseEvent e) {
		super.mouseUp(e);

		// Captured before atar so the menu check below can tell whether this same release tied the
		// target.
		boolean nodoObjetivoEraNulo=nodoObjetivo==null;

		if (!estaAtado()) {			
			atar(e, null );
		}
		
		boolean acaboDeAtarNodoObjetivo= nodoObjetivo!=null && nodoObjetivoEraNulo;		
				
		// Once both ends are tied, the release is forwarded to the line so it can finish its own
		// drag handling.
		if (nodoFuente!=null && nodoObjetivo!=null) {	
			setContenido(false);
			implementadorDeRecta.setContenido(isContenido());
			implementadorDeRecta.mouseUp(e);
		}
		
		// The menu opens only on a right-click of a chosen, hit and unmoved connection, and not on
		// the release that just completed it.
		if (e.button==3 && isEscogido() && determinarEscogencia(e)&& !seMovio() && nodoObjetivo!=null && !acaboDeAtarNodoObjetivo) {
		  presentarMenu(this,null, e);
		}
		
	}


	protected void dibujarArcoPorConectar(IPizarra pizarra, GC lapiz, Punto p1I, Punto p1F, Punto p2I, Punto p2F, Punto pII, Punto pIF){					
		// (-1,-1) marks an end point the cursor has not moved yet. It is placed on the source's
		// own point so the line starts at zero length.
		if (puntoFinal.x==-1 && puntoFinal.y==-1) {
			implementadorDeRecta.calcularElPuntoConOfssetDelNodoOElPuntoCentralDelNodo(pizarra, puntoInicial, nodoFuente);
			puntoFinal.x=puntoInicial.x;
			puntoFinal.y=puntoInicial.y;
		}			
		// Clips the start against the source node so the line is drawn from the node's edge.
		implementadorDeRecta.calcularPuntoDeCorteTeniendoElNodo(pizarra, puntoInicial, nodoFuente, puntoFinal);

		lapiz.drawLine(puntoInicial.x, puntoInicial.y, puntoFinal.x, puntoFinal.y);
		// Both terminal directions use the same single segment, because the line has no
		// intermediate points yet.
		p1I.x=puntoInicial.x; p1I.y=puntoInicial.y; p1F.x=puntoFinal.x; p1F.y=puntoFinal.y; 
		p2I.x=puntoInicial.x; p2I.y=puntoInicial.y; p2F.x=puntoFinal.x; p2F.y=puntoFinal.y; 		
		
		implementadorDeRecta.getPuntosIntermedios(pII, pIF);
			
	}

	/**
	 * The line draws itself. Each terminal is then oriented from the point before its end to the
	 * end itself.
	 */
	protected void dibujarArcoConectado(IPizarra pizarra, GC lapiz, Punto p1I, Punto p1F, Punto p2I, Punto p2F, Punto pII, Punto pIF){					
		implementadorDeRecta.dibujar(pizarra, lapiz);	
		p1I.x=implementadorDeRecta.getPuntoPreInicial().x; p1I.y=implementadorDeRecta.getPuntoPreInicial().y; p1F.x=puntoInicial.x; p1F.y=puntoInicial.y; 
		p2I.x=implementadorDeRecta.getPuntoPreFinal().x; p2I.y=implementadorDeRecta.getPuntoPreFinal().y; p2F.x=puntoFinal.x; p2F.y=puntoFinal.y; 

		implementadorDeRecta.getPuntosIntermedios(pII, pIF);
			
	}
		
	protected void dibujarCentral(GC lapiz, boolean aColor, Punto pII, Punto pIF){
		
	      // Drawn only with a source and a central piece, placed at 0.5 along the span between the
	      // intermediate points and turned along it.
	      if ( nodoFuente!=null && central!=null) { 						
    	       Punto puntoIntermedio = new Punto();
			   implementadorDeRecta.hallarPuntoIntermedio(pII, pIF, puntoIntermedio, 0.5f);							    	   				
			   central.setPosicion(puntoIntermedio);
		 	   central.darVectorDeGiro(pII,pIF);
		 	   central.dibujar(lapiz, null, aColor, null);							 	   		
	      }
		
	}
	
	/**
	 * Each terminal is placed at its end point and rotated by the segment that leads into that
	 * end.
	 */
	protected void dibujarTerminales(GC lapiz, boolean aColor, Punto p1I, Punto p1F, Punto p2I, Punto p2F){
		if (nodoFuente!=null) {
			if (terminalInicial!=null) {
				terminalInicial.setPosicion(puntoInicial);
				terminalInicial.darVectorDeGiro(p1I, p1F);
				terminalInicial.dibujar(lapiz, null, aColor, null);						
			}
			if (terminalFinal!=null) {
				terminalFinal.setPosicion(puntoFinal);
				terminalFinal.darVectorDeGiro(p2I, p2F);
				terminalFinal.dibujar(lapiz, null, aColor, null);
			}
		}				
			
	}
	
	protected void  hacerDibujo(GC lapiz, IPizarra pizarra, boolean aColor) {
		// The previous foreground is saved and restored at the end. The SWT Color built here is
		// disposed each call, because SWT colors hold native resources.
		org.eclipse.swt.graphics.Color cfa = lapiz.getForeground();				
		org.eclipse.swt.graphics.Color cf=new org.eclipse.swt.graphics.Color(null, color.r, color.g, color.b);
		
		if (aColor) { 
			lapiz.setForeground(cf);
		}
		
		int strokeAnterior=lapiz.getLineStyle();

		setContinuidadDelTrazo(lapiz);
	
		Punto p1I=new Punto(); Punto p1F=new Punto();
		Punto p2I=new Punto(); Punto p2F=new Punto();
		
		//Hallar posicion para el o los sombreros del arco
		Punto pII=new Punto(); Punto pIF=new Punto();
		// An untied connection draws no line; terminals and central get default points, and the
		// central is skipped because there is no source.
		if (estaMedioAtado()) {
			dibujarArcoPorConectar(pizarra, lapiz, p1I, p1F, p2I, p2F, pII, pIF);
		} else if (estaAtado()) {
			dibujarArcoConectado ( pizarra,  lapiz,  p1I,  p1F,  p2I,  p2F, pII, pIF);
		}
				
		// The style is restored before terminals and central are drawn, so they are not dashed.
		lapiz.setLineStyle(strokeAnterior);
						
		dibujarTerminales(lapiz, aColor, p1I, p1F, p2I, p2F);
		dibujarCentral(lapiz, aColor, pII, pIF);
		
		// Selection handles are painted only for a fully tied connection.
		if (estaAtado())
		   implementadorDeRecta.pintarPuntosDeEscogencia(lapiz);
		

		lapiz.setForeground(cfa);
		
		cf.dispose();
	}

	/**
	 * False only when neither end graph is presented and both are created. Both nodes must be set.
	 */
	protected boolean isPresentable(){
		if (!((AGrafo)nodoFuente.getGrafo()).isPresentado() && !((AGrafo)nodoObjetivo.getGrafo()).isPresentado()  &&
		    ((AGrafo)nodoFuente.getGrafo()).isCreado()      &&  ((AGrafo)nodoObjetivo.getGrafo()).isCreado() ){
		      return false;
		}
		
		return true;
		
	}
	
	/**
	 * True when at least one end graph is both clipped and visible.
	 */
	protected boolean isVisibleRecortado(){
		AGrafo gf=((AGrafo)nodoFuente.getGrafo());
		AGrafo go=((AGrafo)nodoObjetivo.getGrafo());
				
		if (   (gf.isRecortado() &&  gf.isVisible())  ||  (go.isRecortado() &&  go.isVisible()) ) {
			return true;
		}
		
		return false;
	}
	
	public void dibujar(GC lapiz, IPizarra pizarra, boolean aColor, Object token) {

		// Half-tied connections are always drawn. Fully tied ones are skipped when neither
		// presentable nor visibly clipped.
		if (nodoFuente!=null && nodoObjetivo!=null) {	
			//Si no se pide presentar todo o no se está creado o recortado no se presenta el arco
			if (!isPresentable() && !isVisibleRecortado() ) return;
		}			
		hacerDibujo(lapiz, pizarra, aColor);					
	}


	/**
	 * The source is dereferenced without a check, so this needs at least a source. The connection
	 * detaches from both nodes, drops every part, and is marked liberado last.
	 */
	public void liberar() {
		puntoFinal=null;
		puntoInicial=null;


		nodoFuente.desatar(this);
		if (nodoObjetivo!=null) nodoObjetivo.desatar(this);
		nodoFuente=null;
		nodoObjetivo=null;

		terminalInicial=null;
		terminalFinal=null;

		// The line's node references are cleared before the line itself is dropped.
		implementadorDeRecta.setNodoFuente(null);
		implementadorDeRecta.setNodoObjetivo(null);
		implementadorDeRecta=null;

		central=null;

		setLiberado(true);
	}

	/**
	 * Observer callback whose argument is not read. It releases the connection once either end
	 * node is deleted, and the liberado flag stops a second release.
	 */
	public void actualizar(Object pizarra) {
		if (!isLiberado() &&  nodoFuente!=null && nodoObjetivo!=null) {
			if (  nodoFuente.isBorrado() || nodoObjetivo.isBorrado() ) {
				liberar();
			}  			
		}
	}

	public INodo getNodoFuente() {
		return nodoFuente;
	}
	public INodo getNodoObjetivo() {
		return nodoObjetivo;
	}

	public void setNodoObjetivo(INodo nodoObjetivo) {
		this.nodoObjetivo = nodoObjetivo;
	}

	public void setNodoFuente(INodo nodoFuente) {
		this.nodoFuente = nodoFuente;
	}

	public boolean isLiberado() {
		return liberado;
	}

	public void setLiberado(boolean liberado) {
		// Writes the flag under this object's monitor, the same lock setImplemetadorDeRecta takes.
		synchronized (this) {
			this.liberado = liberado;
		}
	}

	public void mouseDown(MouseEvent e) {
		super.mouseDown(e);
		// Only a fully tied connection passes the press to its line. The chosen flag is then
		// synced from the line, and the board redraws only when that flag changed.
		if (nodoFuente!=null && nodoObjetivo!=null) {
			implementadorDeRecta.setContenido(contenido);
			implementadorDeRecta.mouseDown(e);
			boolean escogido=implementadorDeRecta.isEscogido();
			if (this.escogido!=escogido) {
				setEscogido(escogido);
				((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();
			}
		}
	}


	public void mouseMove(MouseEvent e) {
		// While only the source is tied, the free end follows the cursor as a rubber band.
		if (nodoFuente!=null && nodoObjetivo==null && puntoFinal!=null) {
			puntoFinal.x=e.x;
			puntoFinal.y=e.y;

               ((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();

		}
		// Dragging a tied connection moves its line; the board redraws only if the connection is
		// chosen.
		if (nodoFuente!=null && nodoObjetivo!=null && presionado){
			implementadorDeRecta.mouseMove(e);
			if (isEscogido()) ((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();
		}
	}



	public boolean determinarContenencia(AGrafo grafoContenedor) {
		boolean isContenido=false;

		// Because && binds tighter than ||, this reads as (start inside) or (end inside), bounds
		// inclusive. For example, a container at (10,10) sized 100x50 contains a start point at
		// (50,30).
		if ( (grafoContenedor.getPosicionX()<=puntoInicial.x&&puntoInicial.x<=grafoContenedor.getPosicionX()+grafoContenedor.getAncho()) &&
			 (grafoContenedor.getPosicionY()<=puntoInicial.y&&puntoInicial.y<=grafoContenedor.getPosicionY()+grafoContenedor.getAlto()) ||
			 (grafoContenedor.getPosicionX()<=puntoFinal.x&&puntoFinal.x<=grafoContenedor.getPosicionX()+grafoContenedor.getAncho()) &&
		     (grafoContenedor.getPosicionY()<=puntoFinal.y&&puntoFinal.y<=grafoContenedor.getPosicionY()+grafoContenedor.getAlto())  
		   ) {
			isContenido= true;
		}

		return isContenido;
	}


	public void setImplemetadorDeRecta(ARecta manejadorDeRecta) {
		// Swapped under this object's monitor; unirRectasSegementadas uses this setter to replace
		// another connection's line.
		synchronized (this) {
			implementadorDeRecta=manejadorDeRecta;
		}
	}

	public Object getArtefacto() {
		return this;
	}

	public void setNombreDeTipo(String nombre) {
		this.nombre=nombre;
	}

	public String getNombreDeTipo() {
		return nombre;
	}

	public Image getIcono() {
		// Index 0 is the default icon of the set.
		return iconos.getIcono(0);
	}

	public Image getIcono(int tipo) {
		return iconos.getIcono(tipo);
	}

	public IMultiIcono getImagen() {
		return iconos;
	}

	public void setIconos(IMultiIcono iconos) {
		this.iconos=iconos;
	}

	public void setArtefacto(Object artefacto) {
		
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable=editable;
	}
	
	public com.apariencia.Color getColor() {
		return color;
	}

	public void setColor(com.apariencia.Color color) {
		this.color=color;
	}

	public void setRegla(IAtable regla) {
		this.regla = regla;
	}


	public ARecta getImplementadorDeRecta() {
		return implementadorDeRecta;
	}


	public IAtable getRegla() {
		return regla;
	}


	/**
	 * Tied means both ends are set; estaMedioAtado and estaDesatado below cover source-only and
	 * neither.
	 */
	public boolean estaAtado() {
		if (nodoFuente!=null && nodoObjetivo!=null) {
			return true;
		}
		return false;
	}


	public boolean estaMedioAtado() {
		if (nodoFuente!=null && nodoObjetivo==null) {
			return true;
		}
		return false;
	}

	
	public boolean estaDesatado() {
		if (nodoFuente==null && nodoObjetivo==null) {
			return true;
		}
		return false;
	}


	public void setTerminalInicial(ATerminal terminalInicial) {
		this.terminalInicial = terminalInicial;
	}


	public void setTerminalFinal(ATerminal terminalFinal) {
		this.terminalFinal = terminalFinal;
	}


	public void setCentral(ACentral central) {
		this.central = central;
	}

	public  boolean determinarEscogencia(MouseEvent e) {
		return implementadorDeRecta.determinarEscogencia(e);
	}
	
			

	public boolean isEscogido() {		
		// Chosen if either the connection's own flag or its line's flag is set; a null line counts
		// as not chosen.
		if ( !super.isEscogido() && (implementadorDeRecta==null || !implementadorDeRecta.isEscogido())   ) {
			return false;			
		}
					
		return true;
	}
	
	
	
	public void setEscogido(boolean escogido) {
		super.setEscogido(escogido);
		// Sets both flags together; the line must be non-null here.
		implementadorDeRecta.setEscogido(escogido);
	}



	public void setExpandido(boolean expandido){
		this.expandido= expandido;
	}
	
	public boolean isExpandido(){
		return expandido;
	}
	
	
	public boolean seMovio(){
		// Movement is tracked by the line, not by this class.
		return implementadorDeRecta.isSeMovio();
	}
	
	static final long serialVersionUID = 1705197203L;
	protected INodo nodoFuente=null;
	protected INodo nodoObjetivo=null;
	protected ATerminal terminalInicial;
	protected ATerminal terminalFinal;
	protected ACentral central;
	/**
	 * Default line color, drawn only when hacerDibujo receives aColor as true.
	 */
	protected Color color=LandF.COLOR_DE_LINEA;
	private boolean liberado=false;
	private String nombre;
	private IMultiIcono iconos;
	private boolean editable;
	
	private boolean expandido=true;
	
	/**
	 * The bridge to the geometry; it may be replaced while the connection is tied, by a self-loop
	 * or by segmenting.
	 */
	protected ARecta implementadorDeRecta; //Patron Puente (bridge)
	protected IAtable regla;
	
	/**
	 * Transient, so neither the saved event nor its coordinates survive serialization.
	 */
	protected transient MouseEvent anteriorEvento; // para atar sobre el tipo de RectaSimpleCicliva
	protected transient Point xy; // para atar sobre el tipo de RectaSimpleCicliva
}
