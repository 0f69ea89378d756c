/*
 * Builds a graph node holding one text line: crear wraps a new LineaDeTexto whose text is "Texto"
 * in a fresh Nodo named after that same text, and crearClase reports LineaDeTexto as the class
 * this factory produces.
 */
package com.norbeLio.logica.patrones.fabricas.textos;

import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.grafo.texto.ATexto;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;
import com.norbeLio.logica.patrones.fabricas.AFabrica;

import norbeLio.IPizarra;

public class FabricaDeTexto extends AFabrica {

	static final long serialVersionUID = 1705197202L;

	public FabricaDeTexto(IPizarra pizarra) {
		super(pizarra);
	}
	
	public Object crear() {
		ATexto texto = new LineaDeTexto("Texto", null);
		Nodo nodoDeTexto = new Nodo();
		nodoDeTexto.setNombre(texto.getTexto());
		nodoDeTexto.adicionarComponentesAGrafo(texto);
		return nodoDeTexto;
	}

	public Class crearClase() {
		return LineaDeTexto.class;
	}

}
