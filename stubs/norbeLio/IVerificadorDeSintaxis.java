// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

public interface IVerificadorDeSintaxis {
	String getTextoADesplegarAdaptado(String texto);
	boolean isValidaLaSintaxis(String texto, IPizarra pizarra);
	String getTextoRecuperadoAdaptado(String texto);
	void notificarAlContexto(String texto, IPizarra pizarra);
}
