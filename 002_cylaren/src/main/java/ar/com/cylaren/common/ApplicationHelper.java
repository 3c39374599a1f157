/*
 * Spring component that offers two services: the ApplicationContext, which Spring passes in
 * through setApplicationContext at startup, and message lookup, where each getMessage call
 * forwards the key and any arguments to the injected MessageSourceManager.
 */
package ar.com.cylaren.common;

import javax.annotation.Resource;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ApplicationHelper implements ApplicationContextAware{
	private ApplicationContext applicationContext;

	@Resource
	private MessageSourceManager messageSourceManager;

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

  public String getMessage(String key){
    return messageSourceManager.getMessage(key);
  }

	public String getMessage(String key, Object[] args) {
		return messageSourceManager.getMessage(key, args);
	}

	/**
	 * Returns null if called before Spring has invoked setApplicationContext.
	 */
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}
}
