/*
 * Makes every DTO interface Serializable and exposes the constant version 0.
 */
package ar.com.cylaren.creditos.remoting.common;

import java.io.Serializable;

/**
 * Marks DTO interfaces
 *
 */
public interface Versionable extends Serializable {
	short version = 0;
}
