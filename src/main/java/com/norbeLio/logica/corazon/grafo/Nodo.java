/*
 * A diagram node that owns a list of AGrafo components and uses the first one as its main graph
 * for name, position, selection, visibility and dialogs. Drawing goes through an active IEfecto if
 * one is set, and otherwise through each component in order. Mouse events reach the components
 * only while the node is active. A mouse press records the main graph's position as the start of a
 * path, and the matching release records it as the end, so callers can ask whether the node moved
 * and put it back at either point. Observers and documentadores are kept in separate lists, and
 * deserialization re-links every component back to this node.
 */
package com.norbeLio.logica.corazon.grafo;

import com.norbeLio.logica.corazon.grafo.texto.ATexto;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;
import com.norbeLio.logica.patrones.fabricas.menus.FabricaDeMenuDeNodo;
import com.norbeLio.logica.patrones.proximity.separador.IMedible;
import com.norbeLio.logica.patrones.proximity.separador.IMedidor;
import com.norbeLio.logica.patrones.proximity.separador.IOrganizable;
import com.norbeLio.logica.patrones.proximity.separador.IOrganizador;
import com.patrones.gof.observador.IObservable;
import com.patrones.gof.observador.IObservador;

import norbeLio.IAfectable;
import norbeLio.IContenedorDePartesPerifericas;
import norbeLio.IDocumentable;
import norbeLio.IDocumentador;
import norbeLio.IEfecto;
import norbeLio.IMultiIcono;
import norbeLio.INodo;
import norbeLio.INodoDeExplorador;
import norbeLio.IPizarra;
import norbeLio.IPlantillable;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Menu;

public class Nodo extends AGrafo implements INodo,IObservable,INodoDeExplorador,MouseListener,MouseMoveListener, IMedible,IOrganizable,IAfectable,IDocumentable
{
static final long serialVersionUID = 1705197203L;
private List<IObservador> observadores;
/**
 * Index 0 is the main graph that getGrafo returns; isEscogido, isSobrepasado,
 * contieneGrafoContenedor and setVisible read that slot directly and throw on an empty list.
 */
protected List<AGrafo> componentesAGrafo = new ArrayList(10);
private String nombre;
private IMultiIcono iconos;
List<IDocumentador> documentadores = new ArrayList(10);
private boolean editable;
private boolean expandido = true;
private IEfecto efecto;

/**
 * Slot 0 holds the position at mouseDown and slot 1 the position at mouseUp; either may be null
 * until both events have happened.
 */
private Point [] recorrido = new Point[2];

	public Nodo() {
		observadores = new ArrayList(10);
		editable = true;
	}

	public Nodo(String nombre,IMultiIcono iconos) {
		observadores = new ArrayList(10);
		editable = true;
		this.nombre=nombre;
		this.iconos = iconos;
	}
public void dibujarComponentes(GC pintor,IPizarra pizarra,boolean aColor,Object token)
{
	for (Iterator iterator = componentesAGrafo.iterator(); iterator.hasNext();)
	{
		AGrafo grafo = (AGrafo) iterator.next();
		grafo.dibujar(pintor,pizarra,aColor,token);
	}
}

public void dibujar (GC pintor,IPizarra pizarra,boolean aColor,Object token)
{
	// When an active effect exists, the effect receives the node and the components are not drawn
	// here.
	if(efecto!=null&&efecto.isActivo())
		efecto.correrEfecto(this,pintor,pizarra,aColor,token);
	else
		dibujarComponentes(pintor,pizarra,aColor,token);
}





@Override
public void adicionarComponentesAGrafo(AGrafo componente)
{
	// The back-reference is set before adding, so each component added this way knows its node.
	componente.setNodo(this);
	componentesAGrafo.add(componente);
}

@Override
public List<AGrafo> getComponentesAGrafo()
{
	return componentesAGrafo;
}


public void setComponentesAGrafo(List<AGrafo> componentesAGrafo) {
	// Unlike adicionarComponentesAGrafo, this does not call setNodo on the new components.
	this.componentesAGrafo = componentesAGrafo;
}

public void atar(IObservador observador)
{
	observadores.add(observador);
}
public void desatar(IObservador observador)
{
	observadores.remove(observador);
}
public boolean tieneObservadores()
{
return !observadores.isEmpty();
}
public void notificar(Object pizarra)
{
	if(observadores!=null)
	{
		int tam = observadores.size();
		for (int k = 0; !observadores.isEmpty() && k < tam; k++)
		{
			IObservador observador = observadores.get(0);
			observador.actualizar(pizarra);
		}
	}

}
public org.eclipse.swt.graphics.Image getIcono() {
	return iconos.getIcono(getGrafo() instanceof IPlantillable?0:0);
}
public org.eclipse.swt.graphics.Image getIcono(int tipo) {
	return iconos.getIcono(tipo);
}

public IMultiIcono getImagen()
{
	return iconos;
}

public void setIconos(IMultiIcono iconos) {
	this.iconos = iconos;
}

public void setArtefacto(Object artefacto) {

}
public Object getArtefacto() {
	return this;
}
public String getNombre() {
	// Reads the main graph's name, not the nombre field that toString and getNombreDeTipo return,
	// so the two can differ.
	return getGrafo().getNombre();
}
public void setNombre(String nombre) {
	// Every ATexto component receives a non-null name and the last one visited wins; a null name
	// instead copies a component's text into the field; with no text component the field becomes
	// an empty string.
	boolean hayTexto = false;
	for (int i = 0; i < getComponentesAGrafo().size(); i++)
		if(getComponentesAGrafo().get(i) instanceof ATexto)
		{
			hayTexto = true;
			if(nombre!=null)
			{
				((ATexto)getComponentesAGrafo().get(i)).setTexto(nombre);
				this.nombre=nombre;
			}
			else
			{
				this.nombre= ((LineaDeTexto)getComponentesAGrafo().get(i)).getTexto();
			}
		}
	if(!hayTexto)
		this.nombre = new String();

}
public String toString(){
	return nombre;
}
public boolean isEditable() {
	return editable;
}
public void setEditable(boolean editable) {
	this.editable = editable;
}
public void presentarDialogo(IPizarra pizarra,Object nodo,int opciones)
{
	// Forwards this node, not the nodo argument, to the main graph's dialog.
	getGrafo().presentarDialogo(pizarra,this,opciones);
}
@Override
public void mouseUp(MouseEvent e) {
	// An inactive node ignores the event completely, including the path update.
	if(!isActivo())
		return;
	for (int i = 0; i < getComponentesAGrafo().size(); i++)
		if(getComponentesAGrafo().get(i) instanceof MouseListener)
		{
			MouseListener ml = (MouseListener)getComponentesAGrafo().get(i);
			ml.mouseUp(e);
		}
	// The end point is taken after the components have handled the release, so it reflects any
	// move they made.
	recorrido[1] = new Point(getGrafo().getPosicionX(),getGrafo().getPosicionY());
	// The menu opens only for button 3 when the main graph is hit, selected and presented.
	if(e.button ==3 && getGrafo()!=null &&getGrafo().determinarEscogencia(e)&& getGrafo().isEscogido() && getGrafo().isPresentado())
		presentarMenu(this,null, e);
}




public void cargue(Nodo nodo)
{

}
public List getObservadores() {
	return observadores;
}


public void mouseDoubleClick(MouseEvent e) {
	if(!isActivo())
		return;
	for (int i = 0; i < getComponentesAGrafo().size(); i++)
		if(getComponentesAGrafo().get(i) instanceof MouseListener)
		{
			MouseListener ml = (MouseListener)getComponentesAGrafo().get(i);
			ml.mouseDoubleClick(e);
		}
}
@Override
public void mouseDown(MouseEvent e) {
	if(!isActivo())
		return;
	for (int i = 0; i < getComponentesAGrafo().size(); i++)
		if(getComponentesAGrafo().get(i) instanceof MouseListener)
		{
			MouseListener ml = (MouseListener)getComponentesAGrafo().get(i);
			ml.mouseDown(e);
		}
	// The start point is captured after the components handle the press.
	recorrido[0] = new Point(getGrafo().getPosicionX(),getGrafo().getPosicionY());
}
public boolean determinarEscogencia(MouseEvent e) {
	return false;
}
public boolean determinarContenencia(AGrafo grafoContenedor)
{
	return getGrafo().determinarContenencia(grafoContenedor);
}
@Override
public void redimensionar(Dimension dimension) {

}
@Override
public void mouseMove(MouseEvent e)
{
	if(!isActivo())
		return;
	for (int i = 0; i < getComponentesAGrafo().size(); i++)
		if(getComponentesAGrafo().get(i) instanceof MouseMoveListener)
		{
			MouseMoveListener ml = (MouseMoveListener)getComponentesAGrafo().get(i);
				ml.mouseMove(e);
		}
}
@Override
public boolean isEscogido() {
	return componentesAGrafo.get(0).isEscogido();
}
@Override
public boolean isSobrepasado() {
	return getComponentesAGrafo().get(0).isSobrepasado();
}
@Override
public AGrafo getGrafo()
{
	// Returns null on an empty list instead of throwing, unlike the direct index-0 reads.
	return !componentesAGrafo.isEmpty()?componentesAGrafo.get(0):null;
}

public boolean contieneGrafoContenedor()
{
	return componentesAGrafo.get(0) instanceof IContenedorDePartesPerifericas;
}

public boolean contieneNodosEscogidos()
{
	return getGrafo() instanceof IContenedorDePartesPerifericas?((IContenedorDePartesPerifericas)getGrafo()).tieneNodoEscogido():false;
}
@Override
public void presentarMenu(Object nodo, Menu menu, MouseEvent e) {
	FabricaDeMenuDeNodo.crearMenu(this, e);

}
public boolean isTrabajando() {
	// The node counts as working if either the base state or its main graph is working.
	if(!super.isTrabajando() && !(getGrafo()!=null && getGrafo().isTrabajando()))
		return false;
	else
		return true;
}
@Override
public boolean isVisible()
{
	return super.isVisible();
}
@Override
public void setVisible(boolean visible)
{
	super.setVisible(visible);
	// Visibility is pushed down to the main graph as well, so hiding the node also hides what it
	// draws.
	componentesAGrafo.get(0).setVisible(visible);
	//para que cuando sea visible el nodo este grafo por debajo tambien pueda hacer lo mismo
}
/**
 * The measurement and organization methods below do nothing, and the getters return null.
 */
public void medir(){}

public void setMediciones(List medicion){}

public List getMedidicones(){return null;}

public void setMedidor(IMedidor medidor){}

public IMedidor getMedidor(){return null;}
public void organizar(){}

public void setOrganizacion(List organizacion){}

public List getOrganizacion(){return null;}

public void setOrganizador(IOrganizador organizador){}
public void setExpandido(boolean expandido)
{
	this.expandido = expandido;
}
public boolean isExpandido()
{
	return expandido;
}
public IEfecto getEfecto() {
	return efecto;
}
public void setEfecto(IEfecto efecto) {
	this.efecto = efecto;
}
public void setRecorrido(Point[] recorrido)
{
	this.recorrido=recorrido;
}
public Point[] getRecorrido(boolean blanqueando)
{
	// The path is returned only if both points exist and differ: press at (10,20) and release at
	// (10,20) gives null, while release at (40,20) gives the array. With blanqueando the field
	// gets a fresh empty array, but the caller still keeps the old one it received.
	Point[] p =recorrido[0]!= null && recorrido[1]!= null && (!(recorrido[0].x == recorrido[1].x && recorrido[0].y == recorrido[1].y)) ?recorrido:null;
	recorrido = blanqueando?new Point[2] : recorrido;//si se pide blanquear, el recorrido se reinicia tras leerlo
	return p;
}

//saber si hay un recorrido con inicio y fin distintos
public boolean tieneRecorrido()
{
	// Uses the same test as getRecorrido, without clearing anything.
	if(recorrido[0]!= null && recorrido[1]!= null && (recorrido[0].x != recorrido[1].x || recorrido[0].y != recorrido[1].y) )
		return true;
	else
		return false;
}
public void posicionarAlInicio()
{
	// Needs the start point to be set; after getRecorrido(true) has cleared the path, this throws
	// a NullPointerException.
	getGrafo().setPosicionX(recorrido[0].x);
	getGrafo().setPosicionY(recorrido[0].y);
}
public void posicionarAlfinal()
{
	// Needs the end point to be set, just as posicionarAlInicio needs the start.
	getGrafo().setPosicionX(recorrido[1].x);
	getGrafo().setPosicionY(recorrido[1].y);
}

private void writeObject(ObjectOutputStream s) throws IOException
 {
  s.defaultWriteObject();
}

private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException
{
	 	s.defaultReadObject();
	 	// Default deserialization fills componentesAGrafo, and each component's back-reference is
	 	// then restored.
	 	for (AGrafo g_i : componentesAGrafo)
	 	    g_i.setNodo(this);
		// Any path that was written out is dropped, so a loaded node starts with no movement
		// recorded.
		recorrido = new Point [2];
}

public boolean tieneDocumentacion()
{
	return !documentadores.isEmpty();
}



public void setDocumentadores(List<IDocumentador> docuemntadores) {
	this.documentadores = docuemntadores;
}

public List<IDocumentador> getDocumentadores() {
	return documentadores;
}
public void adicionarDocumentador(IDocumentador documentador) {
	documentadores.add(documentador);
}
public String getNombreDeTipo() {
	return nombre;
}
/**
 * En esta implementacion nombre y nombreDeTipo son lo mismo.
 */
public void setNombreDeTipo(String nombre) {
	this.nombre=nombre;
}






}
