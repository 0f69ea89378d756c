/*
 * Base state for selectable, drawable elements that also receive SWT mouse events: a set of
 * boolean flags plus a reference to the element that contains this one, with accessors and a copy
 * routine. Subclasses supply the containment test against a graph.
 */
package com.norbeLio.logica.corazon;

import com.norbeLio.logica.corazon.grafo.AGrafo;

import norbeLio.ICargable;
import norbeLio.IDialogable;
import norbeLio.IDibujante;
import norbeLio.IEscogible;
import norbeLio.IMenudable;
import norbeLio.INombrable;
import norbeLio.ITrabajador;

import java.io.Serializable;

import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;

public abstract class AElementoVisual 
implements    IEscogible,MouseListener,MouseMoveListener,IDibujante,Serializable,
			  INombrable,IMenudable,IDialogable,ITrabajador,ICargable{
	
	
	static final long serialVersionUID = 1705197201L;

	/**
	 * presentado, visible and activo start true; the other flags start false.
	 */
	protected boolean presentado = true;
	
	protected boolean escogido;
	
	protected boolean visible = true;
	
	protected boolean contenido;
	
	protected boolean activo = true;
	
	protected boolean creado;
	
	protected boolean trabajando;
		
	/**
	 * Null means no element holds this one. cargarA copies this reference rather than the element,
	 * so source and destination share the same container.
	 */
	protected AElementoVisual elementoVisualEnElQueEstaContenido = null;
	


	/**
	 * Copies every flag and the container reference into destino, which must be an AElementoVisual
	 * or the cast throws ClassCastException; fields declared by subclasses are not copied here.
	 */
	@Override
	public void cargarA(Object destino) {
		AElementoVisual cargable = (AElementoVisual) destino;
		cargable.presentado = this.presentado;
		cargable.escogido = this.escogido;
		cargable.visible = this.visible;
		cargable.contenido = this.contenido;
		cargable.activo = this.activo;
		cargable.creado = this.creado;
		cargable.trabajando = this.trabajando;
		cargable.elementoVisualEnElQueEstaContenido = this.elementoVisualEnElQueEstaContenido;
	}

	public boolean isPresentado() {
		return presentado;
	}

	public void setPresentado(boolean presentado) {
		this.presentado = presentado;
	}

	public boolean isContenido() {
		return contenido;
	}

	public void setContenido(boolean contenido) {
		this.contenido = contenido;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEscogido() {
		return escogido;
	}

	public void setEscogido(boolean escogido) {
		this.escogido = escogido;
	}
	
	public AElementoVisual getElementoVisualEnElQueEstaContenido() {
		return elementoVisualEnElQueEstaContenido;
	}

	public void setElementoVisualEnElQueEstaContenido(
			AElementoVisual elementoVisualEnElQueEstaContenido) {
		this.elementoVisualEnElQueEstaContenido = elementoVisualEnElQueEstaContenido;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public boolean isCreado() {
		return creado;
	}

	public void setCreado(boolean creado) {
		this.creado = creado;
	}

	public boolean isTrabajando() {
		return trabajando;
	}

	public void setTrabajando(boolean trabajando) {
		this.trabajando = trabajando;
	}

	/**
	 * Each concrete subclass supplies this test against a graph.
	 */
	public abstract boolean determinarContenencia(AGrafo grafo);
	
}
