// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

import java.io.Serializable;

public interface IAtable extends Serializable {
	boolean isAtableAlNodoFuente(INodo nodo);
	boolean isAtableAlNodoObjetivo(INodo nodo);
}
