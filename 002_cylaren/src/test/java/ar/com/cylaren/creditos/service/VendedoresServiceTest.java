/*
 * Checks a seller's full cycle: saving new ones, editing a read copy, deleting one, then listing
 * and logging in. The test keeps seller 413 to prove that deleting 412 leaves the others
 * untouched.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Vendedor;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.Test;

public class VendedoresServiceTest extends PruebaConContexto {

	@Resource
	private VendedoresService vendedoresService;

	/**
	 * Vendedores con su codigo: se dan de alta, se modifican como los devuelve el destino y se dan
	 * de baja despues de haberlos leido.
	 */
	@Test
	public void altaModificacionYBajaDeVendedores() throws Exception {
		vendedoresService.guardar(new Vendedor(412, "vendedor412", "clave412"));
		vendedoresService.guardar(new Vendedor(413, "vendedor413", "clave413"));
		// The copy read back is edited and saved again, so guardar must update an existing seller
		// as well as create one.
		Vendedor vendedor = porAmf(vendedoresService.obtener(412));
		vendedor.setFlgAvanzado(true);
		vendedoresService.guardar(vendedor);
		assertTrue(vendedoresService.obtener(412).isFlgAvanzado());

		vendedoresService.borrar(412);
		// After borrar, obtener returns null rather than throwing.
		assertNull(vendedoresService.obtener(412));
		Set<Integer> codigos = new HashSet<Integer>();
		for (Vendedor v : porAmf(vendedoresService.lista())) {
			codigos.add(v.getCodVendedor());
		}
		assertFalse(codigos.contains(412));
		assertTrue(codigos.contains(413));
		// Login with seller 413's credentials must still work after the other one was deleted.
		assertEquals(413, loginService.doLogin("vendedor413", "clave413").getCodVendedor());
	}
}
