/*
 * Shared base for graph elements drawn on an SWT canvas: it keeps position, size and interaction
 * flags, and its mouse handlers ask the IPizarra stored under the pizarra key of the event's
 * Canvas to redraw only when a flag changes. A drag runs mouseDown, which records the grip offset
 * and sets presionado, then mouseMove, which calls arrastar while isMovible holds, then mouseUp.
 * While recortado is set, every handler returns at once.
 */
package com.norbeLio.logica.corazon.grafo;

import com.apariencia.Color;
import com.apariencia.LandF;
import com.componentes.Punto;
import com.norbeLio.logica.corazon.AElementoVisual;

import norbeLio.IContenedorDeGrafos;
import norbeLio.IGrillable;
import norbeLio.IMovible;
import norbeLio.IPizarra;
import norbeLio.IRecortador;
import norbeLio.IRedimensionable;

import java.awt.Dimension;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

public abstract class AGrafo extends AElementoVisual implements IMovible,IRedimensionable, IRecortador{

	static final long serialVersionUID = 1705197202L;
	protected int posicionX;
	protected int posicionY;
	protected int ancho;
	protected int alto;
	protected boolean sobrepasado;
	protected boolean borrado;
	protected boolean resummido;
	protected boolean editable;
	protected boolean presionado;
	protected boolean arrastrado;
	protected boolean recortado;
	/**
	 * Distance from the pointer to posicionX/posicionY at mouseDown, so arrastar keeps the same
	 * grip point while dragging; being transient, both are zero after deserialization.
	 */
	protected transient int dxDeMovimiento;
	protected transient int dyDeMovimiento;

	final public static int POSICION_PERIMETRAL_VERTICAL_IZQUIERDA = 1;
	final public static int POSICION_PERIMETRAL_VERTICAL_DERECHA = 2;
	final public static int POSICION_PERIMETRAL_HORIZONTAL_ABAJO = 3;
	final public static int POSICION_PERIMETRAL_HORIZONTAL_ARRIBA = 4;
	/**
	 * Which side of a rectangle the element was last pinned to by
	 * restringirMovimientoAlrededorDeUnPerimetro.
	 */
	public int posicionPerimetral = POSICION_PERIMETRAL_VERTICAL_IZQUIERDA;
	
	/**
	 * Options for presentarSobrepaso; each picks an outline color, and any other value falls back
	 * to the correct-hover color.
	 */
	final public static int SOBREPASO_CORRECTO = 1;
	final public static int SOBREPASO_INCORRECTO_POR_ARCO = 2;
	final public static int SOBREPASO_INCORRECTO_POR_GRAFO = 3;
	
	protected Color colorDeEscogencia;
	protected Color colorDeSobrepado;
	/**
	 * Transient, so it is null after deserialization until setNodo is called.
	 */
	protected transient Nodo nodo;

	public AGrafo(){
		posicionX = 0;
		posicionY = 0;
		ancho = 0;
		alto = 0;
		arrastrado = false;
		editable = false;
		colorDeEscogencia = LandF.COLOR_DE_ESCOGENCIA;
		colorDeSobrepado = LandF.COLOR_DE_SOBREPASO;
	}	
	
	
	/**
	 * The grip offset is recorded even when the click misses, and presionado is set true either
	 * way; a redraw is requested only when the selection state flips.
	 */
	@Override
	public void mouseDown(MouseEvent e) {
		if(recortado) return;
		this.dxDeMovimiento = e.x-posicionX;
		this.dyDeMovimiento = e.y-posicionY;
		boolean escogido = this.determinarEscogencia(e);
		if(this.escogido!=escogido){
			this.setEscogido(escogido);
			((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();
		}
		this.setPresionado(true);
		return;
	}

	/**
	 * editable follows the current selection, so a double click on an unselected element turns
	 * editing off.
	 */
	@Override
	public void mouseDoubleClick(MouseEvent e) {
		if(recortado) return;
		boolean editable = this.isEscogido();
		if(this.editable!=editable){
			((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();
		}
		this.editable = editable;		
		return;
	}

	/**
	 * Clears contenido along with presionado, so a drag stops here unless arrastrado keeps it
	 * going.
	 */
	@Override
	public void mouseUp(MouseEvent e) {
		if(recortado) return;
		this.setContenido(false);
		this.setPresionado(false);
	}
	
	/**
	 * Hover uses the same hit test as selection unless a subclass overrides this.
	 */
	public boolean determinarSobrepaso(MouseEvent e){
		return this.determinarEscogencia(e);
	}
	
	/**
	 * True when arrastrado is set, or when presionado holds and the element is either escogido or
	 * contenido.
	 */
	public boolean isMovible(){
		if((!this.isEscogido() && !this.isContenido())|| ! this.presionado){
			if(!this.arrastrado) return false;		
		}		
		return true;
	}

	
	/**
	 * The hover flag is updated, with a redraw on change, before any drag step.
	 */
	@Override
	public void mouseMove(MouseEvent e) {
		if(recortado) return;
		boolean sobrepaso = this.determinarSobrepaso(e);
		if(this.sobrepasado!=sobrepaso){
			this.setSobrepasado(sobrepaso);
			((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();
		}
		if(this.isMovible()){
			this.arrastar(e);
		}		
	}
	
	public boolean isEditable() {
		return this.editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	/**
	 * The caller's foreground color is restored and the SWT color created here is disposed, so
	 * each paint releases its own native color.
	 */
	protected void presentarEscogencia(int posicionX, int posicionY, int ancho, int alto, GC pintor){
		org.eclipse.swt.graphics.Color colorExterno = pintor.getForeground();
		org.eclipse.swt.graphics.Color colorE = new org.eclipse.swt.graphics.Color(null,this.colorDeEscogencia.r,this.colorDeEscogencia.g,this.colorDeEscogencia.b);
		pintor.setForeground(colorE);
		pintor.drawRoundRectangle(posicionX, posicionY, ancho, alto,7,7);
		pintor.setForeground(colorExterno);
		colorE.dispose();
	}
	
	protected void presentarSobrepaso(int posicionX, int posicionY, int ancho, int alto, GC pintor,int opcionDeSobrepado){
		org.eclipse.swt.graphics.Color colorExterno = pintor.getForeground();
		org.eclipse.swt.graphics.Color colorS = null;
		switch(opcionDeSobrepado){
			case SOBREPASO_CORRECTO:{
				colorS = new org.eclipse.swt.graphics.Color(null,this.colorDeSobrepado.r,this.colorDeSobrepado.g,this.colorDeSobrepado.b);
				break;
			}
			case SOBREPASO_INCORRECTO_POR_ARCO:{
				colorS = new org.eclipse.swt.graphics.Color(null,255,0,0);
				break;
			}
			case SOBREPASO_INCORRECTO_POR_GRAFO:{
				colorS = new org.eclipse.swt.graphics.Color(null,220,146,0);
				break;
			}
			default:{
				colorS = new org.eclipse.swt.graphics.Color(null,this.colorDeSobrepado.r,this.colorDeSobrepado.g,this.colorDeSobrepado.b);
				break;
			}
		}
		pintor.setForeground(colorS);
		pintor.drawRoundRectangle(posicionX, posicionY, ancho, alto,7,7);
		pintor.setForeground(colorExterno);
		colorS.dispose();
	}
	
	/**
	 * The new top-left is the pointer minus the grip offset. Example: mouseDown at (50,40) with
	 * position (30,30) stores (20,10); moving to (85,67) asks for (65,57), which grid 10 snaps to
	 * (60,50).
	 */
	public void arrastar(MouseEvent e){
		this.mover(e.x-this.dxDeMovimiento,e.y-this.dyDeMovimiento,((IGrillable)((Canvas)e.getSource()).getData("pizarra")).getGrilla());
		((IPizarra)((Canvas)e.getSource()).getData("pizarra")).presentar();
	}

	@Override
	public void mover(int posicionX,int posicionY,int grilla) {
		// A grid of 0 or 1 disables snapping. Java's remainder keeps the sign, so -7 with grid 10
		// snaps to 0 while -17 becomes -10, which the setters then reject.
		if(grilla>1){
			posicionX -= posicionX % grilla;
			posicionY -= posicionY % grilla;
		}
		this.setPosicionX(posicionX);
		this.setPosicionY(posicionY);			
	}
	
	/**
	 * Pins the position onto the rectangle's border in two passes: the first prefers top or bottom
	 * when y is within offset of them, otherwise the nearer vertical side; the second decides
	 * again from x and sets the final posicionPerimetral, while coordinates set by either pass
	 * stay. Example: rectangle (0,0) of 100x50, offset 5, element at (98,2) ends at the corner
	 * (100,0) on the right side.
	 */
	public void restringirMovimientoAlrededorDeUnPerimetro(Punto posicion, Dimension dimension, int offset){
		if((this.posicionY-offset)<=posicion.y){
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_HORIZONTAL_ARRIBA;
			this.definirPosicion(new Punto(posicion.x, posicion.y));			
			this.posicionY = posicion.y;
		}
		else if((this.posicionY+offset)>=posicion.y+dimension.height){
			this.posicionPerimetral =AGrafo.POSICION_PERIMETRAL_HORIZONTAL_ABAJO;
			this.definirPosicion(new Punto(posicion.x, posicion.y));
			this.posicionY = posicion.y+dimension.height;
		}
		else if((this.posicionX-posicion.x)<(posicion.x+dimension.width-this.posicionX)){
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_VERTICAL_IZQUIERDA;
			this.definirPosicion(new Punto(posicion.x, posicion.y));			
			this.posicionX = posicion.x;
		}
		else{
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_VERTICAL_DERECHA;
			this.definirPosicion(new Punto(posicion.x, posicion.y));			
			this.posicionX = posicion.x+dimension.width;
		}
		if((this.posicionX-offset)<=posicion.x){
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_VERTICAL_IZQUIERDA;
			this.definirPosicion(new Punto(posicion.x, posicion.y));			
			this.posicionX = posicion.x;
		}
		else if((this.posicionX+offset)>=posicion.x+dimension.width){
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_VERTICAL_DERECHA;
			this.definirPosicion(new Punto(posicion.x, posicion.y));			
			this.posicionX = posicion.x+dimension.width;
		}
		else if((this.posicionY-posicion.y)<(posicion.y+dimension.height-this.posicionY)){
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_HORIZONTAL_ARRIBA;
			this.definirPosicion(new Punto(posicion.x, posicion.y));			
			this.posicionY = posicion.y;
		}
		else{
			this.posicionPerimetral = AGrafo.POSICION_PERIMETRAL_HORIZONTAL_ABAJO;
			this.definirPosicion(new Punto(posicion.x, posicion.y));
			this.posicionY = posicion.y+dimension.height;
		}		
	}
	
	/**
	 * Unary minus binds before the shift, so this is (-ancho)>>1, which rounds toward negative
	 * infinity: ancho 7 gives -4. The point passed in is overwritten.
	 */
	protected void definirPosicion(Punto posicion) {
		posicion.x = - this.ancho>>1;
		posicion.y = -this.alto>>1;			
	}

	/**
	 * Clamps each coordinate into the rectangle, edges included, leaving values already inside
	 * unchanged.
	 */
	protected void moverDentroDeUnArea(Punto posicion, Dimension dimension,
			Punto coordenada) {
		if(this.posicionX<posicion.x){
			this.posicionX = posicion.x;
		}
		else if(this.posicionX>posicion.x+dimension.width){
			this.posicionX = posicion.x+dimension.width; 
		}
		if(posicionY < posicion.y){
			posicionY = posicion.y;
		}
		else if(posicionY > posicion.y+dimension.height){
			posicionY = posicion.y+dimension.height;
		}
	}
	

	public void adicionarComponentesAGrafo(AGrafo componente) {}
	
	public void removerComponentesAGrafo(AGrafo componente) {}

	

	/**
	 * Negative values are ignored and the old position is kept; the offset and relative setters
	 * below assign without this check.
	 */
	@Override
	public void setPosicionX(int posicionX) {
		if(posicionX>=0){
			this.posicionX = posicionX;
		}
	}

	@Override
	public int getPosicionX() {
		return this.posicionX;
	}

	/**
	 * In this class the offset and container-relative getters return the raw position and ignore
	 * their arguments.
	 */
	@Override
	public int getPosicionXconOffset() {
		return this.posicionX;
	}
	
	@Override
	public void setPosicionXconOffset(int pX) {
		this.posicionX = pX;
	}

	@Override
	public int getPosicionXRelativaHastaELContenedor(IContenedorDeGrafos c,Object testigo) {
		return this.posicionX;
	}
	
	@Override
	public void setPosicionXRelativa(int pX){
		this.posicionX = pX;		
	}

	@Override
	public int getPosicionYRelativaHastaELContenedor(IContenedorDeGrafos c,Object testigo) {
		return this.posicionY;
	}
	
	@Override
	public void setPosicionYRelativa(int pY){
		this.posicionY = pY;		
	}

	@Override
	public void setPosicionY(int posicionY) {
		if(posicionY>=0){
			this.posicionY = posicionY;
		}
	}
	
	@Override
	public int getPosicionY() {
		return this.posicionY;
	}
	
	@Override
	public int getPosicionYconOffset() {
		return this.posicionY;
	}

	@Override
	public void setPosicionYconOffset(int pY) {
		this.posicionY = pY;		
	}

	@Override
	public int getAlto() {
		return this.alto;
	}
	
	public int getAltoNuevo() {
		return this.alto;
	}
	
	@Override
	public int getAncho() {
		return this.ancho;
	}
	
	public int getAnchoNuevo() {
		return this.ancho;
	}

	@Override
	public void setAlto(int alto) {
		this.alto = alto;
	}

	@Override
	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	public boolean isBorrado(){
		return this.borrado;
	}

	public boolean isResummido() {
		return this.resummido;
	}
	
	public void setResummido(boolean resumido){
		this.resummido = resumido;
	}

	public boolean isSobrepasado() {
		return this.sobrepasado;
	}
	
	public void setSobrepasado(boolean sobrepasado){
		this.sobrepasado = sobrepasado;
	}

	public void setBorrado(boolean borrado) {
		this.borrado = borrado;
	}
	
	public void setPresionado(boolean presionado) {
		this.presionado = presionado;
	}
	
	public boolean isPresionado(){
		return this.presionado;
	}

	public boolean isRecortado() {
		return this.recortado;
	}
	
	public void setRecortado(boolean recortado) {
		this.recortado = recortado;
	}
	
	/**
	 * recortado becomes true when the bounding box lies wholly outside the given area on any side;
	 * the comparisons are strict, so touching counts as inside. Example: an element at x=0 with
	 * ancho 10 stays unclipped against posX 10 but is clipped against posX 11.
	 */
	public void verficarRecorte(int posX,int posY, int ancho, int alto){
		this.recortado = this.posicionX + this.ancho < posX 			? true:
			             posX + ancho       < this.posicionX 			? true:
			             this.posicionY + this.alto < posY				? true:
			             posY + alto        < this.posicionY 			? true:false;			
		return;
	}
	
	/**
	 * Hit test for a mouse event; mouseDown uses it for selection and determinarSobrepaso for
	 * hover.
	 */
	public abstract boolean determinarEscogencia(MouseEvent evento);

	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}
}
