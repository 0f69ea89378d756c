/*
 * Builds or extends an SWT check tree of profiles for a named profiled element. The profiles are
 * found by reflection on the concrete subclass: it must have a public no-argument method named
 * "getPerfilesDe" plus the element name, and it may have a method named
 * "getSubcategoriasYSusIconosDe" plus the name. cargarArbolDePerfiles creates the tree only when
 * profiles exist. It then reuses or adds the subclass's category root, adds any subcategory nodes,
 * and hangs one checkable leaf per profile. Each node carries "esHoja" data, and each leaf also
 * carries its Perfil under "perfil".
 */
package com.norbeLio.logica.componentes.cargadorDePerfiles;

import com.aia.logica.plataforma.conectables.componente.AComponente;
import com.norbeLio.LicenciafGrafico;
import com.norbeLio.presentacion.dialogos.Dialogo;
import com.librerias.UI;

import norbeLio.IDesplegadorDePerfiles;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.Form;

public abstract class ACargadorDePerfiles extends AComponente implements IDesplegadorDePerfiles {

	protected abstract Image getIconoDeCateoria();

	protected abstract String getCategoria();

	@SuppressWarnings("unchecked")
	private List<CategoriaIcono> getListaDelMetodoDado(String nombreDelMetodo, String nombreDelElementoPeriflable) {
		List<CategoriaIcono> lista = null;
		Class[] tiposParametros = null;
		try {
			Method m = this.getClass()
					.getMethod(nombreDelMetodo+nombreDelElementoPeriflable, tiposParametros);
				Object[] argumentos = null;
				lista = (List<CategoriaIcono>)m.invoke(this, argumentos);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			//no se aplica a todos los elementos perfilables
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return lista;
	}

	private List<CategoriaIcono> getSubcategoriasYSusIconos(String nombreDelElementoPeriflable) {
		return getListaDelMetodoDado("getSubcategoriasYSusIconosDe", nombreDelElementoPeriflable);
	}

	/**
	 * Returns the first item whose text equals nombre, or null; only the given level is searched,
	 * not nested items.
	 */
	private TreeItem buscarItem(TreeItem[] items, String nombre) {
		TreeItem ti = null;
		for(int i=0; i<items.length;i++) {
			if(items[i].getText().equals(nombre)) {
				ti = items[i];
				break;
			}
		}
		return ti;
	}

	private TreeItem montarCategoria(Tree arbol) {
		TreeItem itemCategoria=new TreeItem(arbol,SWT.NULL);
		itemCategoria.setText(getCategoria());
		itemCategoria.setImage(getIconoDeCateoria());
		itemCategoria.setData("esHoja", false);
		return itemCategoria;
	}

	private TreeItem[] montarSubcategoria(
		TreeItem itemCategoria, String nombreDelElementoPeriflable) {
		// A null list, meaning no such method, leaves the array null, and buscarElItemPadre then
		// hangs profiles directly under the category.
		List<CategoriaIcono> lista = getSubcategoriasYSusIconos(nombreDelElementoPeriflable);
		TreeItem[] itemsDeSubcategorias = null;
		if(lista!=null) {
			itemsDeSubcategorias = new TreeItem[lista.size()];
			int i = 0;
			for (CategoriaIcono subcategorioYicono : lista) {
				TreeItem itemDeSubcategoria = new TreeItem(itemCategoria,SWT.NULL);
				itemDeSubcategoria.setText(subcategorioYicono.categoria);
				itemDeSubcategoria.setImage(subcategorioYicono.imagen);
				itemDeSubcategoria.setData("esHoja", false);
				itemsDeSubcategorias[i++] = itemDeSubcategoria;
			}
		}
		return itemsDeSubcategorias;
	}

	private TreeItem buscarElItemPadre(
		TreeItem itemDeCategoria, TreeItem[] itemsDeSubcategorias,
		String categoriaOsubcategoria ) {
		// With subcategories, each profile's categoria must equal the text of one subcategory
		// node; with no match buscarItem returns null, and SWT rejects a null parent with
		// IllegalArgumentException.
		if(itemsDeSubcategorias != null) {
			return new TreeItem(buscarItem(itemsDeSubcategorias, categoriaOsubcategoria),SWT.NULL);
		} else {
			return new TreeItem(itemDeCategoria,SWT.NULL);
		}
	}

	private void montarItems(
		Perfil[] perfiles, TreeItem itemDeCategoria,
		TreeItem[] itemsDeSubcategorias,
		String ruta, Image imagen) {
		TreeItem item;
		for (Perfil perfil : perfiles) {
			item = buscarElItemPadre(itemDeCategoria, itemsDeSubcategorias, perfil.categoria);
			// The two strings fill the name and description columns that armarArbolDePerfiles
			// creates.
			item.setText(new String[]{
					perfil.nombre,
					perfil.descripcion});
			item.setData("perfil", perfil);
			item.setData("esHoja", true);
			// Only a profile whose ruta equals the given ruta is checked; a null ruta leaves every
			// leaf unchecked.
			item.setChecked((ruta!=null && ruta.equals(perfil.ruta)));	
			item.setImage((perfil.imagen));
		}
	}

	private boolean estaElItem(TreeItem item) {
		if(item != null) {
			return true;
		} 
		return false;
	}

	private void poblarElArbolDePerfiles(Tree arbol, Perfil[] perfiles, String nombreDelElementoPeriflable,
			String ruta, Image imagen) {
		// Matching by text on the top-level items lets several loaders share one tree: each
		// distinct getCategoria text gets its own root, and a repeated text reuses the existing
		// root.
		TreeItem itemCategoria = buscarItem(arbol.getItems(),getCategoria());
		TreeItem[] itemsDeSubcategorias;
		if(estaElItem(itemCategoria)) {
			itemsDeSubcategorias = montarSubcategoria(itemCategoria, nombreDelElementoPeriflable);
		} else {
			itemCategoria = montarCategoria(arbol);
			itemsDeSubcategorias = montarSubcategoria(itemCategoria, nombreDelElementoPeriflable);
		}
		montarItems(perfiles, itemCategoria, itemsDeSubcategorias, ruta, imagen);
	}

	@SuppressWarnings("unchecked")
	private Perfil[] getPerfiles(String nombreDelElementoPeriflable) {
		Perfil[] perfiles = null;
		Class[] tiposParametros =  null;
		try {
			Method m = this.getClass()
					.getMethod("getPerfilesDe"+nombreDelElementoPeriflable, tiposParametros);
				Object[] argumentos = null ;
				perfiles = (Perfil[])m.invoke(this, argumentos);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			//no se aplica a todos los elementos perfilables
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return perfiles;
	}

	@Override
	public Tree cargarArbolDePerfiles(Composite padre, Tree arbol, String nombreDelElementoPeriflable,
			String ruta, Image imagen) {
		// When the element has no profiles method, no tree is built, and a null arbol is returned
		// unchanged, so callers may get null back.
		Perfil[] perfiles = getPerfiles(nombreDelElementoPeriflable);
		if(perfiles != null) {
			if(arbol==null) arbol = armarArbolDePerfiles(padre);
			poblarElArbolDePerfiles(arbol, perfiles,nombreDelElementoPeriflable,
					ruta, imagen);
		}
		return arbol;
	}

	public Tree armarArbolDePerfiles(Composite padre) {
		Form FPerfil = UI.ui.crearFormaEncuadrada(padre,
				LicenciafGrafico.dialogos.getString("Perfil"));
		Composite c = new Composite(FPerfil.getBody(), SWT.FLAT);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData(  
				GridData.FILL_BOTH|GridData.FILL_HORIZONTAL|GridData.FILL_VERTICAL));
		// The TreeColumnLayout only takes effect once it replaces the GridLayout as the layout of
		// the tree's parent, which happens at the end of this method.
		TreeColumnLayout treeLayout = new TreeColumnLayout();
		// SWT.CHECK gives each item the checkbox that montarItems sets.
		Tree arbol = UI.ui.crearArbol(c,SWT.FLAT|SWT.CHECK|SWT.V_SCROLL|SWT.H_SCROLL|Dialogo.OPCION);
		arbol.setHeaderVisible(true);

		arbol.setLinesVisible(true);
		arbol.setLayoutData(new GridData(  
			GridData.FILL_BOTH|GridData.FILL_HORIZONTAL|GridData.FILL_VERTICAL));

		TreeColumn c1 = new TreeColumn(arbol,SWT.LEFT);
		c1.setText(LicenciafGrafico.dialogos.getString("Nombre"));
		// Weight 50 with a minimum width of 50 on both resizable columns splits the available
		// width evenly between name and description.
		treeLayout.setColumnData(c1,new ColumnWeightData(
				50, 50, true));

		TreeColumn c2 = new TreeColumn(arbol,SWT.LEFT);
		c2.setText(LicenciafGrafico.dialogos.getString("Descripcion"));
		treeLayout.setColumnData(c2,new ColumnWeightData(
				50, 50, true));

		c.setLayout(treeLayout);
		return arbol;
	}
}
