/*
 * Probes whether the database answers by loading the parameter row "fchUltAct" through the
 * ParametroHome bean. The bean is looked up in the Spring context stored when Spring calls
 * setApplicationContext.
 */
package ar.com.cylaren.creditos.manager.helper;

import ar.com.cylaren.creditos.dao.ParametroHome;
import ar.com.cylaren.creditos.model.Parametro;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ComprobarEstado implements ApplicationContextAware {

	/**
	 * Static so that instances built with new, such as the one in StatusServlet, see the context
	 * that Spring set on its own managed instance.
	 */
	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context)
			throws BeansException {
		applicationContext = context;
	}

	/** 
	 * Consulta un registro en la base de datos para saber si la misma está accesible.
	 */

	public boolean consultaBase() {
		// No context yet means the database cannot be reached from here, so the check reports
		// false.
		if(applicationContext == null) {
			return false;
		}
		try {
			ParametroHome parametroHome = applicationContext.getBean(ParametroHome.class);
			Parametro parametro = parametroHome.findById("fchUltAct");
			if (parametro == null) {
				return false;
			} else {
				return true;
			}
		} catch (Throwable e) {
			return false;
		}
	}
}
