// Parte del ejemplo: lo que un complemento que usa fGrafico le pone a la galeria (no es parte de ella).
// Un nodo con una caja, decorada por un texto arriba al centro.
package ejemplo;

import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.grafo.texto.LineaDeTexto;
import com.norbeLio.logica.patrones.fabricas.AFabrica;

import norbeLio.IPizarra;

public class FabricaDeCaja extends AFabrica {

	public FabricaDeCaja(IPizarra pizarra) {
		super(pizarra);
	}

	public Object crear() {
		Caja caja = new Caja();
		Nodo nodo = new Nodo();
		nodo.adicionarComponentesAGrafo(caja);
		nodo.adicionarComponentesAGrafo(new LineaDeTexto("Caja", caja, LineaDeTexto.UBICACION_NORTE));
		return nodo;
	}

	public Class crearClase() {
		return Caja.class;
	}
}
