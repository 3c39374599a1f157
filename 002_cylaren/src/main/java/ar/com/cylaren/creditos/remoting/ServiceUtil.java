package ar.com.cylaren.creditos.remoting;

public class ServiceUtil {

	/**
	 * A null urlBase becomes the text "null" through String.valueOf.
	 */
	public static String getServiceUrl(String urlBase, Class<?> clazz) {
		return new StringBuilder(String.valueOf(urlBase)).append(getRelativeUrl(clazz.getName())).toString();
	}

	/**
	 * Example: "ar.com.cylaren.creditos.remoting.service.a.B" gives "/a/B". Every occurrence of the
	 * prefix is removed, not just a leading one.
	 */
	public static String getRelativeUrl(String className) {
		return className.replace(ServiceConsts.DEFAULT_PACKAGE, "")
				.replace('.', '/');
	}

	public static boolean isServiceInterface(String className) {
		if (className != null) {
			return className.startsWith(ServiceConsts.DEFAULT_PACKAGE);
		}
		return false;
	}

}
