// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import com.patrones.gof.observador.IObservador;
import java.util.List;

public interface INodo {
	Object getGrafo();
	List getComponentesAGrafo();
	List getObservadores();
	void atar(IObservador observador);
	void desatar(IObservador observador);
	boolean isBorrado();
}
