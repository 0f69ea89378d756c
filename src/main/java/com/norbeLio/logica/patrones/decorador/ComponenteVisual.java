/*
 * Contract for components that draw with a GC for a board, given a chosen flag and extra data, and
 * that accept another ComponenteVisual.
 */
package com.norbeLio.logica.patrones.decorador;

import norbeLio.IPizarra;

import org.eclipse.swt.graphics.GC;

public interface ComponenteVisual {
	public void dibujar(GC pintor, IPizarra pizarra, boolean escogido, Object data);
	public void setComponenteDecorable(ComponenteVisual cv);
}
