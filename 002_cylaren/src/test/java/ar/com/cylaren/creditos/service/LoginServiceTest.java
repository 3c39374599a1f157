/*
 * These tests cover vendor and corredor login against known central credentials, each of which
 * puts the logged-in object into the Flex session under "vendedor" or "operador". Logout removes
 * the vendor from the session. A wrong user or password throws UsuarioDesconocidoException.
 * Changing a password succeeds only when the vendor sent still carries the current password.
 */
package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Operador;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

import flex.messaging.FlexContext;

import javax.annotation.Resource;

import org.junit.Test;

public class LoginServiceTest extends PruebaConContexto {

	@Resource
	private LoginService loginService;
	@Resource
	private VendedoresService vendedoresService;

	@Test
	public void elVendedorDelCentralEntraYSaleDeLaSesionFlex() throws Exception {
		Vendedor vendedor = loginService.doLogin("juan", "juan123");

		assertEquals("juan", vendedor.getStrNombre());
		// assertSame requires that the session holds the very instance returned, not an equal
		// copy.
		assertSame(vendedor, FlexContext.getFlexSession().getAttribute("vendedor"));

		loginService.doLogout(vendedor);
		// After logout the attribute is gone, not replaced.
		assertNull(FlexContext.getFlexSession().getAttribute("vendedor"));
	}

	@Test(expected = UsuarioDesconocidoException.class)
	public void claveEquivocada() throws Exception {
		// The user is valid here and only the password is wrong.
		loginService.doLogin("juan", "otra");
	}

	@Test(expected = UsuarioDesconocidoException.class)
	public void usuarioDesconocido() throws Exception {
		// The password belongs to another user, so an unknown name fails even when the password
		// exists.
		loginService.doLogin("nadie", "juan123");
	}

	/**
	 * El cliente manda el vendedor que recibio al entrar (con la clave actual): recibe el vendedor
	 * con la clave nueva, que queda en la sesion. Con una clave que ya no es la actual no cambia
	 * nada y recibe null.
	 */
	@Test
	public void cambiarClaveConLaClaveActual() throws Exception {
		// Vendor 411 is created here so the password change does not alter juan's password, which
		// other tests log in with.
		vendedoresService.guardar(new Vendedor(411, "vendedor411", "clave411"));
		Vendedor vendedor = porAmf(loginService.doLogin("vendedor411", "clave411"));

		// The result carries the new password and replaces the session vendor, which is checked
		// next.
		Vendedor cambiado = loginService.cambiarClave(vendedor, "nueva411");
		assertEquals("nueva411", cambiado.getStrClave());
		assertSame(cambiado, FlexContext.getFlexSession().getAttribute("vendedor"));
		assertEquals(411, loginService.doLogin("vendedor411", "nueva411").getCodVendedor());
		// The old password must now be rejected; reaching fail means it still worked, and the
		// empty catch is the expected path.
		try {
			loginService.doLogin("vendedor411", "clave411");
			fail("entro con la clave vieja");
		} catch (UsuarioDesconocidoException e) {
		}

		// vendedor still holds clave411, which is no longer current, so nothing changes and null
		// comes back.
		assertNull(loginService.cambiarClave(vendedor, "otra411"));
		// The failed change left nueva411 in place.
		assertEquals(411, loginService.doLogin("vendedor411", "nueva411").getCodVendedor());
	}

	@Test
	public void elCorredorDelCentralEntraConSuClave() throws Exception {
		Operador operador = loginService.doLoginCorredor("corredor", "corredor123");

		assertEquals(1, operador.getCodOperador());
		assertSame(operador, FlexContext.getFlexSession().getAttribute("operador"));
		// Both pairs must fail: the corredor with a vendor's password, and a vendor logging in as
		// corredor with a valid vendor password.
		for (String[] equivocado : new String[][] { { "corredor", "juan123" }, { "juan", "juan123" } }) {
			try {
				loginService.doLoginCorredor(equivocado[0], equivocado[1]);
				fail("entro " + equivocado[0] + " como corredor");
			} catch (UsuarioDesconocidoException e) {
			}
		}
	}
}
