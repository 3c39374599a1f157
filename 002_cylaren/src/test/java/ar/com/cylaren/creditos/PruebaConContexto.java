package ar.com.cylaren.creditos;

import ar.com.cylaren.creditos.manager.ParametrosManager;

import flex.messaging.FlexContext;
import flex.messaging.HttpFlexSession;
import flex.messaging.MessageBroker;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * Base de las pruebas que necesitan la aplicacion entera: el contexto de Spring como lo arma
 * web.xml (con el war en src/main/webapp), la base de prueba y el sustituto del central levantado
 * en este mismo proceso. Antes de cada prueba deja una sesion Flex como la deja BlazeDS al recibir
 * un pedido AMF, y espera a que el hilo de recepcion haya hecho la primera carga del central.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class PruebaConContexto {

	static {
		CentralDePrueba.iniciar();
	}

	@Resource
	private MessageBroker messageBroker;

	@Resource
	protected ParametrosManager parametrosManager;

	@Before
	public void prepararSesionFlex() throws Exception {
		FlexContext.setThreadLocalMessageBroker(messageBroker);
		FlexContext.setThreadLocalSession(HttpFlexSession.getFlexSession(new MockHttpServletRequest()));
		CentralDePrueba.esperarPrimeraCarga(parametrosManager);
	}

	@After
	public void limpiarSesionFlex() {
		FlexContext.clearThreadLocalObjects();
	}
}
