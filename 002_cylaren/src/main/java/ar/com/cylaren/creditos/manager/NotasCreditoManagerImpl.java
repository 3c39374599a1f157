/*
 * Manages NotaCredito records. Each insert or update first goes through the inherited CRUD path
 * and then writes a RemoteNotaCredito copy through RemoteNotaCreditoHome, so the copy reflects the
 * saved state. Listing notes without a liquidation goes straight to the local home.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.NotaCreditoHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteNotaCreditoHome;
import ar.com.cylaren.creditos.model.NotaCredito;
import ar.com.cylaren.creditos.model.remoting.RemoteNotaCredito;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NotasCreditoManagerImpl extends BaseCrudManagerImpl<NotaCredito, Integer, NotaCreditoHome>
        implements NotasCreditoManager {

    @Resource
    private NotaCreditoHome notaCreditoHome;
    @Resource
    private RemoteNotaCreditoHome remoteNotaCreditoHome;

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // The inherited CRUD methods work through this home.
        setBaseCrudHome(notaCreditoHome);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void insert(NotaCredito object) {
        super.insert(object);
        // Runs after super.insert so the remote copy is built from the object as saved, inside the
        // same transaction.
        agregarRemoto(object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
    public List<NotaCredito> getNotasCreditoSinLiquidacion() {
        return notaCreditoHome.buscarSinLiquidacion();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(NotaCredito object) {
        super.update(object);
        agregarRemoto(object);
    }    
    
    private void agregarRemoto(NotaCredito object) {
        RemoteNotaCredito remoteNotaCredito = new RemoteNotaCredito();

        // Copies every matching property except the two codes, which mean different things on each
        // side and are mapped by hand below.
        BeanUtils.copyProperties(object, remoteNotaCredito, new String[] { "codNotaCredito", "codLiquidacion" });

        // The remote record's own code is the central code, and the local code is kept as the
        // commerce code; a note with codCentral 500 and codNotaCredito 12 gives a remote
        // codNotaCredito of 500 and a codNotaCreditoComercio of 12.
        remoteNotaCredito.setCodNotaCredito(object.getCodCentral());
        remoteNotaCredito.setCodNotaCreditoComercio(object.getCodNotaCredito());

        // With no liquidation, both remote liquidation codes stay as the new object left them.
        if (object.getLiquidacion() != null) {
            remoteNotaCredito.setCodLiquidacion(object.getLiquidacion().getCodCentral());
            remoteNotaCredito.setCodLiquidacionComercio(object.getLiquidacion().getCodLiquidacion());
        }

        remoteNotaCreditoHome.persist(remoteNotaCredito);
    }

}
