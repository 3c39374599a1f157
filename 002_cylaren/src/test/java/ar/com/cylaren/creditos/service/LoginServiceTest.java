package ar.com.cylaren.creditos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ar.com.cylaren.creditos.PruebaConContexto;
import ar.com.cylaren.creditos.model.Vendedor;
import ar.com.cylaren.creditos.model.exception.UsuarioDesconocidoException;

import flex.messaging.FlexContext;

import javax.annotation.Resource;

import org.junit.Test;

public class LoginServiceTest extends PruebaConContexto {

	@Resource
	private LoginService loginService;

	@Test
	public void elVendedorDelCentralEntraYSaleDeLaSesionFlex() throws Exception {
		Vendedor vendedor = loginService.doLogin("juan", "juan123");

		assertEquals("juan", vendedor.getStrNombre());
		assertSame(vendedor, FlexContext.getFlexSession().getAttribute("vendedor"));

		loginService.doLogout(vendedor);
		assertNull(FlexContext.getFlexSession().getAttribute("vendedor"));
	}

	@Test(expected = UsuarioDesconocidoException.class)
	public void claveEquivocada() throws Exception {
		loginService.doLogin("juan", "otra");
	}

	@Test(expected = UsuarioDesconocidoException.class)
	public void usuarioDesconocido() throws Exception {
		loginService.doLogin("nadie", "juan123");
	}
}
