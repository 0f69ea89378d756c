// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import com.norbeLio.logica.corazon.grafo.Nodo;
import org.eclipse.swt.graphics.GC;

public interface IEfecto {
	boolean isActivo();
	void correrEfecto(Nodo nodo, GC pintor, IPizarra pizarra, boolean aColor, Object token);
}
