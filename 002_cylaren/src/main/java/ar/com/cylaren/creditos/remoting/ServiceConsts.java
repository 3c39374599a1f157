/*
 * Holds the package prefix that ServiceUtil strips when building service URLs.
 */
package ar.com.cylaren.creditos.remoting;

public class ServiceConsts {

	public static final String DEFAULT_PACKAGE = "ar.com.cylaren.creditos.remoting.service";
}
