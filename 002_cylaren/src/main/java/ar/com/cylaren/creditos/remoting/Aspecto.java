/*
 * Intercepts each public method of the classes in the remoting service package and runs it. If the
 * call fails with a Spring remote access exception, the message is logged at info level and null
 * is returned instead. Any other exception still reaches the caller.
 */
package ar.com.cylaren.creditos.remoting;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.remoting.RemoteConnectFailureException;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class Aspecto {
    
    /**
     * Log for this class.
     */
    private static final Log log = LogFactory.getLog(Aspecto.class);
    
    /**
     * Atrapa las excepciones generadas a traves de los servicios de remoting.
     */
    @Around("execution(public * ar.com.cylaren.creditos.remoting.service.*.*(..))")
    public Object catchException(ProceedingJoinPoint pjp) throws Throwable {
        try {
            return pjp.proceed();
        } catch (RemoteConnectFailureException e) {
            // The connect-failure subclass is caught before its parent, and both branches log the
            // same text.
            log.info("No fue posible acceder al servicio central remoto. " + 
                    e.getMessage());
        } catch (RemoteAccessException e) {
            log.info("No fue posible acceder al servicio central remoto. " + 
                    e.getMessage());            
        }
        
        return null;
    }
}
