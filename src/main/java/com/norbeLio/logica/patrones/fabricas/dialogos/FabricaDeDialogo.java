/*
 * Serializable base for factories that build an object from given data and a board.
 */
package com.norbeLio.logica.patrones.fabricas.dialogos;

import norbeLio.IPizarra;

import java.io.Serializable;

public abstract class FabricaDeDialogo implements Serializable {

	static final long serialVersionUID = 1705197201L;

	abstract public Object crear(Object datos, IPizarra pizarra);
}
