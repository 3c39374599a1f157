/*
 * Starts two background threads taken from the Spring context and interrupts them when the web
 * application is destroyed. Both the servlet callback contextInitialized and Spring's
 * setApplicationContext try to start them, but only an instance that already holds a context can
 * do so. The alive checks stop a second call from starting another copy. The thread references are
 * static, so an instance without a context can still interrupt threads that another instance
 * started.
 */
package ar.com.cylaren.creditos;

import ar.com.cylaren.creditos.remoting.RecepcionDelCentralThread;
import ar.com.cylaren.creditos.remoting.RemoteSincroThread;
import ar.com.cylaren.creditos.remoting.RemoteSincroThreadImpl;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class StartStopListener implements ServletContextListener, ApplicationContextAware {

    private static final Log log = LogFactory.getLog(StartStopListener.class);
    /**
     * Static so that every instance of this listener sees the same thread; null until the first
     * successful start.
     */
    private static RemoteSincroThread threadRemoteSincro = null;
    private static RecepcionDelCentralThread threadRecepcionDelCentral = null;

    /**
     * Set only by Spring through setApplicationContext; while it is null, the start methods do
     * nothing.
     */
    private ApplicationContext applicationContext = null;

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        detenerRemoteSincroThread();
        detenerRecepcionDelCentralThread();
        log.info("Creditos Cylaren Comercio detenido.");
    }

    @Override
    public void contextInitialized(ServletContextEvent event) {
        log.info("Creditos Cylaren Comercio inicializado.");
        iniciarRemoteSincroThread();
        iniciarRecepcionDelCentralThread();
    }

    private void iniciarRemoteSincroThread() {
        // No context means no bean to fetch, so the servlet callback on an instance Spring never
        // configured stops here.
        if (applicationContext == null) {
            return;
        }

        // A new bean is fetched and started only when there is none yet or the previous one is no
        // longer alive, so repeated start calls never run two copies at once.
        if (threadRemoteSincro == null || !threadRemoteSincro.isAlive()) {
            threadRemoteSincro = applicationContext.getBean(RemoteSincroThreadImpl.class);
            threadRemoteSincro.start();
        }
    }

    private void detenerRemoteSincroThread() {
        if (threadRemoteSincro != null && threadRemoteSincro.isAlive()) {
            // Only sends an interrupt; the thread's own code decides when it stops, and this
            // method does not wait for it.
            threadRemoteSincro.interrupt();
        }
    }

    private void iniciarRecepcionDelCentralThread() {
        if (applicationContext == null) {
            return;
        }

        if (threadRecepcionDelCentral == null || !threadRecepcionDelCentral.isAlive()) {
            threadRecepcionDelCentral = applicationContext.getBean(RecepcionDelCentralThread.class);
            threadRecepcionDelCentral.start();
        }
    }

    private void detenerRecepcionDelCentralThread() {
        if (threadRecepcionDelCentral != null && threadRecepcionDelCentral.isAlive()) {
            threadRecepcionDelCentral.interrupt();
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
        // Starting here as well as in contextInitialized covers either order of the two callbacks;
        // the alive check makes the second call a no-op.
        iniciarRemoteSincroThread();
        iniciarRecepcionDelCentralThread();
    }

}
