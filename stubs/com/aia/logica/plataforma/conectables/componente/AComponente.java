// Sustituto (stand-in) de la API ausente de la plataforma norbeLio/AIA.
package com.aia.logica.plataforma.conectables.componente;

public abstract class AComponente {
}
