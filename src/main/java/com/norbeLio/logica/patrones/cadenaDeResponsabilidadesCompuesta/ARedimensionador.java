package com.norbeLio.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import com.norbeLio.logica.corazon.grafo.AGrafo;
import com.norbeLio.logica.corazon.grafo.dibujo.ADibujo;

import norbeLio.ICursorable;

import java.awt.Dimension;
import java.io.Serializable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;

/**
 * Clase base abstracta que pretende ser padre de otras clases 
 * hijas (El patron de diseno cadena de responsabilidades compuesta necesita que las clases hijas sean polimorficas).
 * 
 * @see RedimensionadorDiagonal
 * @see RedimensionadorEsquineroDerechoInferiror
 *
 */
public abstract class ARedimensionador implements Serializable {

	/**
	 * Several redimensionadores here use this same value, but each value only has to match across
	 * versions of its own class. tipoDeCursor is transient, so a deserialized instance holds 0
	 * until definirCursor runs again.
	 */
	static final long serialVersionUID = 1705197201L;
	
	//VARIABLES
	/**
	 * El tamano de los bordes sensibles del objeto.
	 */
	protected final int dxy_ESCOGENCIA = 2;
	
	//"Atributo" que indica si el redimensionador actual esta activo.
	boolean escogido;
	
	/**
	 * Referencia al objeto grafico sobre el cual se manejan los redimensionamientos.
	 * 
	 * @see AGrafo
	 */
	protected AGrafo objetoRedimensionable;
	
	/**
	 * El sucesor.
	 */
	protected ARedimensionador sucesor;
	
	/**
	 * Determina el tipo de cursor.
	 * 
	 * Cada clase, que implemente esta clase manoneara el valor de este atributo segun las necesidades.
	 * 
	 * @see #definirCursor(int, int, MouseEvent)
	 * @see #definirCursor(int, int, ICursorable)
	 * @see #getTipoDeCursor()
	 */
	protected transient int tipoDeCursor;
	//TODO Eliminar este "atributo"?
	public static int cursorActual = SWT.CURSOR_ARROW;
	
	//METODOS
	public void presentarSenalDeRedimencionamiento(int x, int y, int ancho, int alto, GC pintor){
		// The base version only forwards to the successor. Overrides draw their own marks and then
		// call super, so every link in the chain paints. A null successor ends the walk.
		if(sucesor != null)
			this.sucesor.presentarSenalDeRedimencionamiento(x, y, ancho, alto, pintor);
	}
	
	/**
	 * Define el cursor segun la posicion del mouse; si este redimensionador no
	 * asigna ninguno, lo intenta el sucesor.
	 */
	public void mouseMovido(MouseEvent mouseEvent){
		// This link decides first. Subclasses assign tipoDeCursor only while the object is chosen,
		// so otherwise the test below sees the value left from an earlier move.
		this.definirCursor(mouseEvent.x, mouseEvent.y, mouseEvent);
		
		// Only the immediate successor is asked. Its definirCursor does not forward any further
		// down the chain.
		if (tipoDeCursor == SWT.CURSOR_ARROW && this.sucesor != null) {
			this.sucesor.definirCursor(mouseEvent.x, mouseEvent.y, mouseEvent);
		}
	}
	
	/**
	 * Overrides call this first and return a non-null result unchanged. So the link deepest in the
	 * chain that produces a Dimension wins, and null means no link claimed the drag.
	 */
	public Dimension redimensionar(MouseEvent mouseEvent){
		Dimension dimension = null;
		if(this.sucesor != null)
			dimension = sucesor.redimensionar(mouseEvent);
		return dimension;
	}

	/**
	 * Returns null when there is no successor. Otherwise it returns whatever the successor's
	 * no-argument version gives.
	 */
	public Dimension redimensionar(){
		Dimension dimension = null;
		if(this.sucesor != null)
			dimension = sucesor.redimensionar();
		return dimension;
	}
	
	//METODOS ABSTRACTOS
	/**
	 * Asigna un tipo de cursor con base a las coordenadas pasadas como argumentos.
	 * @param x Coordenada x del punto donde se encuantra el cursor en el momento de invocacion de la funcion.
	 * @param y Coordenada y del punto donde se encuantra el cursor en el momento de invocacion de la funcion.
	 * @param objetoCursorable Objeto que implementa la interfaz {@link ICursorable} en el cual se guarda la referencia al cursor y
	 * 		  de donde se podran obtener, indirectamente las coordenadas del objeto sobre el cual se esta moviendo el mouse.
	 */
	protected abstract void definirCursor(int x, int y, ICursorable objetoCursorable);

	protected abstract void definirCursor(int x, int y, MouseEvent mouseEvent);
	
	/**
	 * sucesor may be null, which marks the last link.
	 */
	public ARedimensionador(ARedimensionador sucesor,
							AGrafo objetoRedimensionable) {
		this.sucesor = sucesor;
		this.objetoRedimensionable = objetoRedimensionable;
	}

	//METODOS "GETTERS Y SETTERS"
	public ARedimensionador getSucesor() {
		return sucesor;
	}

	/**
	 * Relinking into a cycle would make every forwarding method recurse without end.
	 */
	public void setSucesor(ARedimensionador sucesor) {
		this.sucesor = sucesor;
	}

	/**
	 * Asigna el objeto drededor del cual se van a hacer los dibujados de las
	 * senales.
	 * 
	 * @param objetoRedimensionable
	 *            Objeto alrededor del cual se van a hacer los dibujados de las
	 *            senales.
	 */
	public void setObjetoRedimensionable(ADibujo objetoRedimensionable) {
		// Accepts only ADibujo, although the constructor accepts any AGrafo.
		this.objetoRedimensionable = objetoRedimensionable;
	}

	/**
	 * Obtiene el tipo de cursor que estaba actualmente asignado al objeto
	 * suscrito.
	 * 
	 * @see #definirCursor(int, int, ICursorable)
	 * @return Tipo de cursor que estba actualmente asignado al objeto suscrito.
	 */
	public int getTipoDeCursor() {
		// Holds the value set by the last definirCursor call that ran while the object was chosen.
		return tipoDeCursor;
	}
	
}
