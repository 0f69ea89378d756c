// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import com.norbeLio.logica.corazon.grafo.Nodo;
import com.norbeLio.logica.corazon.trazo.Arco;
import java.util.List;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;

public interface IPizarra extends IGrillable, IPresentable {
	void presentar();
	void cambiado();
	List<Arco> getArcos();
	List<Nodo> getNodos();
	List<Arco> getArcosEscogidosPorAdelantado();
	void especificarArco(IPizarra pizarra, Arco arco, boolean nuevo, int opciones);
	void especificarNodo(Nodo nodo, int opciones);
	boolean estaLaTeclaSHIFTpresionada();
	boolean estaMedioAtadoUnArco();
	Font getFont();
	Composite getComposite();
	com.apariencia.Color getColorDeFuente();
	float getZoom();
	void hacerZoom(float zoom);
	int getGrilla();
	void borrar(Object origen);
	void borrarArco(Arco arco);
	void traerAdelante();
	void enviarAtras();
	boolean esPosibleCopiar(Nodo nodo);
	void copiar(Nodo nodo);
	boolean esPosibleTraerAdelante(Nodo nodo);
	boolean esPosibleEnviarAtras(Nodo nodo);
	void deshacer(boolean opcion);
	void rehacer(boolean opcion);
	void terminarSelector(IPizarra pizarra);
	void crear(IFabricador fabricador);
}
