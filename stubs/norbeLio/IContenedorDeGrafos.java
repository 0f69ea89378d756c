// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.Arco;
import java.util.List;

public interface IContenedorDeGrafos {
	void adiconarArco(Arco arco);
	boolean estaContenidoEnElContenedor(IContenedorDeGrafos contenedor);
	IContenedorDeGrafos getContenedor();
	List<Nodo> getNodos();
	List<Arco> getArcos();
	List<Arco> getArcosEscogidosPorAdelantado();
	Object getPizarra();
}
