/*
 * Registers the method-less AvisosDePagoService as the Spring bean avisosDePagoService on the
 * my-amf remoting channel.
 */
package ar.com.cylaren.creditos.service;

import org.springframework.flex.remoting.RemotingDestination;
import org.springframework.stereotype.Service;

@Service(value="avisosDePagoService")
@RemotingDestination(channels={"my-amf"})
public class AvisosDePagoServiceImpl implements AvisosDePagoService {
}
