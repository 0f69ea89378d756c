/*
 * Abstract, rotatable and serializable base whose subclasses implement IDibujante drawing, as
 * CentralEnFlecha does with its three-line arrow.
 */
package com.norbeLio.logica.corazon.trazo.central;

import com.norbeLio.logica.corazon.AElementoGirable;

import norbeLio.IDibujante;

import java.io.Serializable;

public abstract class ACentral extends AElementoGirable implements IDibujante, Serializable {

   static final long serialVersionUID = 1705197202L;

   protected ACentral() {
      super();
   }

}
