/*
 * Tests the rule that decides which nodes an arc may join. A default rule accepts a text node as
 * both source and target. A rule given one row accepts a text as source but not as target, since
 * the row's target class is a drawing, and it reads back that same row.
 */
package com.norbeLio.logica.patrones.adaptador;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.patrones.fabricas.textos.FabricaDeTexto;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdaptadorAtableTest {

	/**
	 * The temporary folder is static, so JUnit creates one folder shared by every test in the
	 * class.
	 */
	@TempDir
	static Path carpeta;

	/**
	 * The subclass changes only getRuta, so the rows set in the test go through the temporary
	 * folder.
	 */
	static class Regla extends AdaptadorAtable {
		public String getRuta() {
			return carpeta.toString();
		}
	}

	@Test
	void laReglaPorDefectoAtaTodoGrafo() {
		Nodo texto = (Nodo) new FabricaDeTexto(null).crear();
		AdaptadorAtable regla = new AdaptadorAtable();
		assertTrue(regla.isAtableAlNodoFuente(texto));
		assertTrue(regla.isAtableAlNodoObjetivo(texto));
	}

	@Test
	void unaReglaSinEsePar() {
		Regla regla = new Regla();
		// A row holds a name, then the source class and a value, then the target class and a
		// value.
		String[] fila = {"uso", "com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto", "t1",
				"com.norbeLio.logica.corazon.grafo.dibujo.ADibujo", "t2"};
		regla.setFuentesContraSusObjetivos(List.<String[]>of(fila));
		List<String[]> leidas = regla.getFuentesContraSusObjetivos();
		assertEquals(1, leidas.size());
		assertArrayEquals(fila, leidas.get(0));

		Nodo texto = (Nodo) new FabricaDeTexto(null).crear();
		assertTrue(regla.isAtableAlNodoFuente(texto));
		// A text node is not an ADibujo, the only target class in the row, so it is refused as
		// target.
		assertFalse(regla.isAtableAlNodoObjetivo((Nodo) new FabricaDeTexto(null).crear()));
	}
}
