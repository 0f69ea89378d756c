/*
 * Declares an empty public class with no fields or methods.
 */
package com.norbeLio.logica.corazon.grafo.imagen;

public class ImagenAnimada {

}
