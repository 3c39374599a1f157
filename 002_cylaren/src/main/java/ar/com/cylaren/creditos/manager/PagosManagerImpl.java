/*
 * Manages Pago records. Inserts and updates go through the inherited CRUD path and then write a
 * RemotePago copy. Deleting a payment that belongs to a Liquidacion reverses its amount on that
 * liquidation's payment total and balance. Payment types come from TipoPagoHome.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.PagoHome;
import ar.com.cylaren.creditos.dao.TipoPagoHome;
import ar.com.cylaren.creditos.dao.remoting.RemotePagoHome;
import ar.com.cylaren.creditos.model.Liquidacion;
import ar.com.cylaren.creditos.model.Pago;
import ar.com.cylaren.creditos.model.TipoPago;
import ar.com.cylaren.creditos.model.remoting.RemotePago;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PagosManagerImpl extends BaseCrudManagerImpl<Pago, Integer, PagoHome> implements PagosManager {

    @Resource
    private PagoHome pagoHome;
    @Resource
    private TipoPagoHome tipoPagoHome;
    @Resource
    private RemotePagoHome remotePagoHome;
    @Resource
    private LiquidacionesManager liquidacionesManager;

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        setBaseCrudHome(pagoHome);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void insert(Pago object) {
        // Both codes are cleared so any value the caller supplied is dropped before the row is
        // written; the remote copy then uses the codes as they stand after the insert.
        object.setCodCentral(null);
        object.setCodPago(null);
        super.insert(object);
        agregarRemoto(object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
    public List<Pago> getPagosSinLiquidacion() {
        return pagoHome.buscarSinLiquidacion();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
    public List<TipoPago> getTiposPago() {
        return tipoPagoHome.list();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(Pago object) {
        super.update(object);
        agregarRemoto(object);
    }

    private void agregarRemoto(Pago object) {
        RemotePago remotePago = new RemotePago();

        // codPago is left out because on the remote side it holds the central code, while the
        // local code goes into codPagoComercio.
        BeanUtils.copyProperties(object, remotePago, new String[] { "codPago" });

        remotePago.setCodPago(object.getCodCentral());
        remotePago.setCodPagoComercio(object.getCodPago());

        if (object.getLiquidacion() != null) {
            remotePago.setCodLiquidacionComercio(object.getLiquidacion().getCodLiquidacion());
            // The central liquidation code is copied only when present, so a liquidation without
            // one still sends its local code.
            if (object.getLiquidacion().getCodCentral() != null)
                remotePago.setCodLiquidacion(object.getLiquidacion().getCodCentral());
        }

        // Every payment passed in must have tipoPago set, since its code is read here without a
        // check.
        remotePago.setCodTipoPago(object.getTipoPago().getCodTipoPago());

        remotePagoHome.persist(remotePago);
    }

    @Override
    @Transactional
    public void delete(Integer key) {
        // The payment is read before it is deleted so its liquidation, amount and flag are still
        // at hand for the adjustment below.
        Pago pago = get(key);

        super.delete(key);

        if (pago.getLiquidacion() != null) {
            Liquidacion liquidacion = liquidacionesManager.get(pago.getLiquidacion().getCodLiquidacion());
            BigDecimal pagos = liquidacion.getValPagos();
            BigDecimal nuevoValPagos = null;
            // The flag picks the direction: with valPagos 100, valSaldo 500 and importe 30, a
            // payment in favour of the commerce leaves 130 and 470, and any other payment leaves
            // 70 and 530.
            if (pago.isFlgAFavorComercio()) {
                nuevoValPagos = pagos.add(pago.getValImporte());
                liquidacion.setValSaldo(liquidacion.getValSaldo().subtract(pago.getValImporte()));
            } else {
                nuevoValPagos = pagos.subtract(pago.getValImporte());
                liquidacion.setValSaldo(liquidacion.getValSaldo().add(pago.getValImporte()));                
            }

            liquidacion.setValPagos(nuevoValPagos);
            liquidacionesManager.update(liquidacion);
        }
    }
    
}
