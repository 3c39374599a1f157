/*
 * Registers the inherited StatusComercioImpl2 behaviour as a Spring component, adding no members.
 */
package ar.com.cylaren.creditos.model.remoting;

import ar.com.cylaren.creditos.remoting.model.StatusComercioImpl2;

import org.springframework.stereotype.Component;

@Component
public class StatusComercio extends StatusComercioImpl2 {

}
