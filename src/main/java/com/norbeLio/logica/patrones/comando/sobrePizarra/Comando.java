/*
 * Runs a board operation chosen by name at run time, through reflection on IPizarra.
 */
package com.norbeLio.logica.patrones.comando.sobrePizarra;

import norbeLio.IPizarra;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Comando extends ComandoSobrePizarra {
	
	String nombreDelComando;
	
	public Comando(IPizarra pizarra, String nombreDelComando) {
		super(pizarra);
		this.nombreDelComando = nombreDelComando;
	}
	
	@Override
	public void ejecutar() {
		try {
			Class<?>[] parametros = null;
			Object[] argumentos = null;
			// Looks up a public no-argument IPizarra method by name, for example "presentar", and
			// invokes it on the board; any lookup or invocation failure is caught and ignored, so
			// nothing runs.
			final Method metodo = IPizarra.class.getMethod(nombreDelComando, parametros);
			metodo.invoke(pizarra, argumentos);
		} catch (IllegalArgumentException | SecurityException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
		}
	}

}
