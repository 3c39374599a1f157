package ar.com.cylaren.creditos.manager.remoting;
import ar.com.cylaren.creditos.model.Baja;
import ar.com.cylaren.creditos.model.BajaRecibo;
import ar.com.cylaren.creditos.model.ReciboItem;
import ar.com.cylaren.creditos.model.Refinanciacion;
import ar.com.cylaren.creditos.remoting.RemotingHelper;
import ar.com.cylaren.creditos.remoting.common.ListResponse;
import ar.com.cylaren.creditos.remoting.common.SimpleRequest;
import ar.com.cylaren.creditos.remoting.model.AutorizacionBajaI;
import ar.com.cylaren.creditos.remoting.model.AutorizacionDeCreditoI;
import ar.com.cylaren.creditos.remoting.model.BajaI;
import ar.com.cylaren.creditos.remoting.model.BajaReciboI;
import ar.com.cylaren.creditos.remoting.model.CodigoPostalI;
import ar.com.cylaren.creditos.remoting.model.CopiaDocumentoI;
import ar.com.cylaren.creditos.remoting.model.LiquidacionI;
import ar.com.cylaren.creditos.remoting.model.PlanCuotaI;
import ar.com.cylaren.creditos.remoting.model.PlanI;
import ar.com.cylaren.creditos.remoting.model.PresentacionI;
import ar.com.cylaren.creditos.remoting.model.ProvinciaI;
import ar.com.cylaren.creditos.remoting.model.ReciboI;
import ar.com.cylaren.creditos.remoting.model.ReciboItemI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI;
import ar.com.cylaren.creditos.remoting.model.RefinanciacionI2;
import ar.com.cylaren.creditos.remoting.service.GeneralRemotingService;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Loads remote records into the local database, one kind per recibir* method. Each method asks
 * GeneralRemotingService for the list matching issueDate and stores the records one by one through
 * the single-record recibir* of the same kind. Each method also appends a line of the form
 * "label.. N registros." to errorMsgs and returns whether any record arrived.
 */
@Service
public class RemoteHelperImpl implements RemoteHelper {

    private static final Log log = LogFactory.getLog(RemoteHelperImpl.class);

    @Resource
    private GeneralRemotingService generalRemotingService;

    @PersistenceContext
    private EntityManager entityManager;


    @Resource
    private RemotingHelper remotingHelper;

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirAutorizaciones(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        // The label goes out before the remote call, so the count appended in finally completes
        // the same line even when the call fails.
        errorMsgs.append("Recibiendo Autorizaciones..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                AutorizacionDeCreditoI.class
            );

            ListResponse<AutorizacionDeCreditoI> autorizacionI = this.generalRemotingService.getAutorizacionDeCreditos(simpleRequest);

            Collection<AutorizacionDeCreditoI> autorizaciones = autorizacionI.getList();

            for (AutorizacionDeCreditoI autorizacionDeCreditoI : autorizaciones) {
                recibirAutorizacion(autorizacionDeCreditoI);
                // The check reads contador before the increment, so the first flush comes right
                // after the first record and then after every twentieth. With 45 records, flushes
                // follow records 1, 21 and 41, and records 42 to 45 are written only at commit.
                // Clearing stops the persistence context from growing with each record, but it
                // detaches every entity loaded so far. The same pattern repeats in every method
                // below.
                if((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            // This is false when the service returns an empty list.
            return contador > 0;
        }
        finally {
            // This runs on success and on exceptions alike. After a failure the count covers only
            // the records stored before it, because contador is not incremented for a record whose
            // recibir call throws.
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirRecibos(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Recibos..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            ReciboI.class
        );

        ListResponse<ReciboI> reciboI = this.generalRemotingService.getRecibos(simpleRequest);

        Collection<ReciboI> recibos = reciboI.getList();

            for (ReciboI reciboII : recibos) {
                recibirRecibo(reciboII);
                if((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirReciboItems(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular) {
        errorMsgs.append("Recibiendo Items de Recibos..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                ReciboItemI.class
            );

            ListResponse<ReciboItemI> reciboItemI = this.generalRemotingService.getReciboItems(simpleRequest);

            Collection<ReciboItemI> reciboItems = reciboItemI.getList();

            for (ReciboItemI reciboItemII : reciboItems) {
                ReciboItem reciboItem = recibirReciboItem(reciboItemII);
                // The client code must be read here, before the clear below detaches the entity.
                // This line assumes recibirReciboItem never returns null and that credito,
                // clientexComercio and cliente are all set. Any missing link throws
                // NullPointerException and stops the loop, leaving the count at the records stored
                // so far.
                clientesARecalcular.add(reciboItem.getCredito().getClientexComercio().getCliente().getCodCliente());
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirRefinanciaciones(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular) {
        errorMsgs.append("Recibiendo Refinanciaciones..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            RefinanciacionI2.class
        );

        ListResponse<RefinanciacionI> refinanciacionI = this.generalRemotingService.getRefinanciaciones(simpleRequest);

        Collection<RefinanciacionI> refinanciaciones = refinanciacionI.getList();

            for (RefinanciacionI refinanciacionI1 : refinanciaciones) {
                Refinanciacion refinanciacion = recibirRefinanciacion(refinanciacionI1);
                // A null result adds no client. Credito takes precedence, creditoRefinanciado is
                // used only when credito is null, and a refinanciacion with neither is stored
                // without marking any client.
                if (refinanciacion != null) {
                    if (refinanciacion.getCredito() != null) {
                        clientesARecalcular.add(refinanciacion.getCredito().getClientexComercio().getCliente().getCodCliente());
                    }
                    else if (refinanciacion.getCreditoRefinanciado() != null) {
                        clientesARecalcular.add(refinanciacion.getCreditoRefinanciado().getClientexComercio().getCliente().getCodCliente());
                    }
                }

                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;

        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirProvincias(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Provincias..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            ProvinciaI.class
        );

        ListResponse<ProvinciaI> provinciaI = this.generalRemotingService.getProvincias(simpleRequest);

        Collection<ProvinciaI> provincias = provinciaI.getList();

        for (ProvinciaI provinciaI2 : provincias) {
            recibirProvincia(provinciaI2);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;

        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirCodigosPostales(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Codigos postales..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            CodigoPostalI.class
        );

        ListResponse<CodigoPostalI> codigoPostalI = this.generalRemotingService.getCodigosPostales(simpleRequest);

        Collection<CodigoPostalI> codigosPostales = codigoPostalI.getList();

        for (CodigoPostalI codigoPostalI2 : codigosPostales) {
            recibirCodigoPostal(codigoPostalI2);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;

        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirCopiasDocumento(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo Copias de documentos..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            CopiaDocumentoI.class
        );

        ListResponse<CopiaDocumentoI> copiaDocumentoI = this.generalRemotingService.getCopiasDocumento(simpleRequest);

        Collection<CopiaDocumentoI> copiasDocumentoI = copiaDocumentoI.getList();

        for (CopiaDocumentoI copiaDocumentoII : copiasDocumentoI) {
            // This calls the overload that takes a single CopiaDocumentoI. It is not a recursive
            // call to this method.
            recibirCopiasDocumento(copiaDocumentoII);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }

        return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirPlanes(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo planes..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            PlanI.class
        );

        ListResponse<PlanI> planI = this.generalRemotingService.getPlanes(simpleRequest);

        Collection<PlanI> planesI = planI.getList();

        for (PlanI planII : planesI) {
            recibirPlan(planII);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirPlanesCuotas(final Date issueDate, StringBuffer errorMsgs) {
        errorMsgs.append("Recibiendo planesCuotas..");
        int contador = 0;
        try {
        SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
            issueDate,
            Date.class,
            PlanCuotaI.class
        );

        ListResponse<PlanCuotaI> planCuotaI = this.generalRemotingService.getPlanesCuotas(simpleRequest);

        Collection<PlanCuotaI> planesCuotasI = planCuotaI.getList();

        for (PlanCuotaI planCuotaII : planesCuotasI) {
            recibirPlanCuota(planCuotaII);
            if((contador++ % 20) == 0) {
                this.entityManager.flush();
                this.entityManager.clear();
            }
        }
        return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirAutorizacionesBaja(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Autorizaciones de bajas..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                AutorizacionBajaI.class
            );

            ListResponse<AutorizacionBajaI> autorizacionBajaI = this.generalRemotingService.getAutorizacionesBaja(simpleRequest);

            Collection<AutorizacionBajaI> autorizacionesBajaI = autorizacionBajaI.getList();

            for (AutorizacionBajaI autorizacionBajaII : autorizacionesBajaI) {
                recibirAutorizacionBaja(autorizacionBajaII);
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }

    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirBajasRecibo(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Recibos dados de baja..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                BajaReciboI.class
            );

            ListResponse<BajaReciboI> bajaReciboI = this.generalRemotingService.getBajasRecibo(simpleRequest);

            Collection<BajaReciboI> bajasReciboI = bajaReciboI.getList();

            for (BajaReciboI bajaReciboII : bajasReciboI) {
                BajaRecibo bajaRecibo = recibirBajaRecibo(bajaReciboII);
                // Only a baja linked all the way to a cliente adds a client code. The other cases
                // are logged with the record's codRecibo, but they still count toward contador and
                // the return value.
                if (bajaRecibo != null && bajaRecibo.getRecibo() != null && bajaRecibo.getRecibo().getCliente() != null) {
                    clientesARecalcular.add(bajaRecibo.getRecibo().getCliente().getCodCliente());
                }
                else {
                    if( bajaRecibo == null ){
                        log.info("Baja Recibo no existe. CodCentral: " + bajaReciboII.getCodRecibo());
                    }
                    else {
                        if (bajaRecibo.getRecibo() == null) {
                            log.info("Baja Recibo sin Recibo. CodCentral: " + bajaReciboII.getCodRecibo());
                        }
                        else {
                            if (bajaRecibo.getRecibo().getCliente() == null) {
                                log.info("Baja Recibo con Recibo sin cliente. CodCentral: " + bajaReciboII.getCodRecibo());
                            }
                        }
                    }
                }
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }

    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirBajas(final Date issueDate, StringBuffer errorMsgs, HashSet<Integer> clientesARecalcular)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Creditos dados de baja..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                BajaI.class
            );

            ListResponse<BajaI> bajaI = this.generalRemotingService.getBajas(simpleRequest);

            Collection<BajaI> bajasI = bajaI.getList();

            for (BajaI bajaII : bajasI) {
                Baja baja = recibirBaja(bajaII);
                // A null baja is skipped. A non-null one must have credito, clientexComercio and
                // cliente set, or the next line throws NullPointerException.
                if( baja!=null) {
                    clientesARecalcular.add(baja.getCredito().getClientexComercio().getCliente().getCodCliente());
                }

                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirPresentaciones(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Presentaciones..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                PresentacionI.class
            );

            ListResponse<PresentacionI> presentacionI = this.generalRemotingService.getPresentaciones(simpleRequest);

            Collection<PresentacionI> presentacionesI = presentacionI.getList();

            for (PresentacionI presentacionII : presentacionesI) {
                recibirPresentacion(presentacionII);
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }

    @Override
    @Transactional(noRollbackFor = {NoResultException.class})
    public boolean recibirLiquidaciones(final Date issueDate, StringBuffer errorMsgs)
        throws ModeloDeDatosInconsistenteException
    {
        errorMsgs.append("Recibiendo Liquidaciones..");
        int contador = 0;
        try {
            SimpleRequest<Date> simpleRequest = remotingHelper.createSimpleRequest(
                issueDate,
                Date.class,
                LiquidacionI.class
            );

            ListResponse<LiquidacionI> liquidacionI = this.generalRemotingService.getLiquidaciones(simpleRequest);

            Collection<LiquidacionI> liquidacionesI = liquidacionI.getList();

            for (LiquidacionI liquidacionII : liquidacionesI) {
                recibirLiquidacion(liquidacionII);
                if ((contador++ % 20) == 0) {
                    this.entityManager.flush();
                    this.entityManager.clear();
                }
            }
            return contador > 0;
        }
        finally {
            errorMsgs.append(" " + contador + " registros.\n");
        }
    }
}
