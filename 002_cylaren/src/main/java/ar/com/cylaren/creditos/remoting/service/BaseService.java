/*
 * Shared base for the remoting clients. After Spring injects a request executor and a base URL, it
 * builds an HTTP invoker proxy for the interface given by the subclass and stores it in service,
 * which the subclass methods call.
 */
package ar.com.cylaren.creditos.remoting.service;

import ar.com.cylaren.creditos.remoting.ServiceUtil;

import javax.annotation.Resource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;
import org.springframework.remoting.httpinvoker.HttpInvokerRequestExecutor;

public abstract class BaseService<I> implements InitializingBean {
	@Resource
	private HttpInvokerRequestExecutor httpInvokerRequestExecutor;
	@Resource
	private String urlBase;
	private Class<I> serviceInterface;
	protected I service;

	public BaseService(Class<I> serviceInterface) {
		this.serviceInterface = serviceInterface;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		createServiceInterface(urlBase);
	}

	private void createServiceInterface(String url) throws Exception {
		HttpInvokerProxyFactoryBean proxy = new HttpInvokerProxyFactoryBean();
		proxy.setServiceInterface(serviceInterface);
		proxy.setServiceUrl(ServiceUtil.getServiceUrl(url, serviceInterface));
		proxy.setHttpInvokerRequestExecutor(httpInvokerRequestExecutor);
		// Builds the proxy, and getObject returns it only after this step.
		proxy.afterPropertiesSet();
		this.service = serviceInterface.cast(proxy.getObject());
	}
}
