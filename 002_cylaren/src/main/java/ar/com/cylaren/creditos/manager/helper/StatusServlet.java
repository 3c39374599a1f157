/*
 * A status endpoint that answers GET and POST alike by probing the database through
 * ComprobarEstado. When the probe succeeds, the body is "OK"; otherwise the body is left empty.
 */
package ar.com.cylaren.creditos.manager.helper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StatusServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		process(response);
	}

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException,
			IOException {
		process(response);
	}
	
	private void process(HttpServletResponse response) throws IOException {
		// A plain new instance works because the Spring context is kept in a static field filled
		// by the Spring-managed bean.
		ComprobarEstado estado = new ComprobarEstado();
		if(estado.consultaBase()) {
			response.getWriter().append("OK");
		}
	}


}
