/*
 * Holds a snapshot of a board: lists of nodes and arcs, an optional info object, a numeric moment
 * kind, a name and an icon path. Every constructor ends up in the five-argument one, and the list
 * references are stored as given rather than copied, so later changes made to those lists show
 * through the snapshot. All fields stay readable, and all but info stay replaceable, after
 * construction.
 */
package com.norbeLio.logica.patrones.momento;

import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.Arco;

import java.io.Serializable;
import java.util.List;

public class MomentoDePizarra implements Serializable  {

	static final long serialVersionUID = 1705197201L;
	
	private List<Nodo> nodos;
	private List<Arco> arcos;
	private Object info;
	/**
	 * Stays 0 for the constructors that take no kind argument.
	 */
	private int tipoDeMomento = 0;
	private String rutaDeIcono;
	private String nombre;

	
	public MomentoDePizarra(List<Nodo> nodos, List<Arco> arcos, Object info, String nombre, String ruta) {
		this.nombre = nombre;
		rutaDeIcono = ruta;
		this.nodos = nodos;
		this.arcos = arcos;
		this.info = info;
	}

	public MomentoDePizarra(List<Nodo> nodos, List<Arco> arcos, String nombre, String ruta) {
		this(nodos, arcos, null, nombre, ruta);
	}

	public MomentoDePizarra(List<Nodo> nodos, List<Arco> arcos, int tipoDeMomento, String nombre, String ruta) {
		this(nodos, arcos, null, nombre, ruta);
		this.tipoDeMomento = tipoDeMomento;
	}

	/**
	 * Passes null info to the delegate and then assigns info itself, giving the same state as the
	 * first constructor plus a kind.
	 */
	public MomentoDePizarra(List<Nodo> nodos, List<Arco> arcos, int tipoDeMomento, Object info, String nombre, String ruta) {
		this(nodos, arcos, null, nombre, ruta);
		this.tipoDeMomento = tipoDeMomento;
		this.info = info;
	}

	public List<Arco> getArcos() {
		return arcos;
	}
	
	public void setNodos(List<Nodo> nodos) {
		this.nodos = nodos;
	}
	
	public List<Nodo> getNodos() {
		return nodos;
	}
	
	public void setArcos(List<Arco> arcos) {
		this.arcos = arcos;
	}

	public Object getInfo() {
		return info;
	}

	public int getTipoDeMomento() {
		return tipoDeMomento;
	}

	public void setTipoDeMomento(int tipoDeMomento) {
		this.tipoDeMomento = tipoDeMomento;
	}

	public String getRutaDeIcono() {
		return rutaDeIcono;
	}

	public void setRutaDeIcono(String rutaDeIcono) {
		this.rutaDeIcono = rutaDeIcono;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
