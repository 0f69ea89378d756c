// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
// admin es el registro de los elementos (componentes) que la plataforma ha cargado, por nombre.
package com.aia;

import com.admin.Info;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarcoIngenierilArtistico {

	public static final MarcoIngenierilArtistico admin = new MarcoIngenierilArtistico();

	private final Map<String, Object> elementos = new LinkedHashMap<>();

	public void registrar(String nombre, Object elemento) {
		elementos.put(nombre, elemento);
	}

	public Object getElemento(String nombre) {
		return elementos.get(nombre);
	}

	public List getInfosDeElementosQueInicienCon(String prefijo) {
		List<Info> infos = new ArrayList<>();
		for (String nombre : elementos.keySet())
			if (nombre.startsWith(prefijo))
				infos.add(new Info(nombre));
		return infos;
	}

	public Class getClase(String nombre) {
		try {
			return Class.forName(nombre);
		} catch (ClassNotFoundException | NullPointerException e) {
			return null;
		}
	}
}
