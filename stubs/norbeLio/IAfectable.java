// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA: solo declara lo que usa fGrafico.
package norbeLio;

public interface IAfectable {
}
