/*
 * Spring factory bean that exposes MessageSourceManager.getInstance() as a singleton bean. When
 * Spring passes in the context's MessageSource, it is handed to the object that getInstance
 * returns.
 */
package ar.com.cylaren.common;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;

public class MessageSourceManagerFactoryBean implements FactoryBean<Object>, MessageSourceAware {

	public Object getObject() throws Exception {
		return MessageSourceManager.getInstance();
	}

	public Class<?> getObjectType() {
		return MessageSourceManager.class;
	}

	public boolean isSingleton() {
		return true;
	}
	
	public void setMessageSource(MessageSource messageSource) {
		// Any exception is printed and swallowed, so startup continues even when the message
		// source was not set.
		try {
			((MessageSourceManager) this.getObject()).setMessageSource(messageSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
