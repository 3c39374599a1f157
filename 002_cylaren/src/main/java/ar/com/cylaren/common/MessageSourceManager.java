package ar.com.cylaren.common;

import java.util.Locale;

import org.springframework.context.MessageSource;

/**
 * Singleton that resolves message keys through the MessageSource that
 * MessageSourceManagerFactoryBean hands it at startup, in the default locale.
 */
public class MessageSourceManager {

	private static final MessageSourceManager instance = new MessageSourceManager();

	private MessageSource messageSource;

	private MessageSourceManager() {
	}

	public static MessageSourceManager getInstance() {
		return instance;
	}

	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

	public String getMessage(String key) {
		return getMessage(key, null);
	}

	public String getMessage(String key, Object[] args) {
		return messageSource.getMessage(key, args, Locale.getDefault());
	}
}
