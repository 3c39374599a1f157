/*
 * Declares operations with no entity type of their own: status checks and actions returning
 * booleans, a byte-array import with a String status, paged queries, and several lookups by
 * document number. Results come back as plain Strings, booleans or view objects such as
 * MoraYCupoView and ConsultaEstadoCrediticioExtendido2.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.commons.TuplaString;
import ar.com.cylaren.creditos.manager.view.MoraYCupoView;
import ar.com.cylaren.creditos.model.helper.EstadoAplicacion;
import ar.com.cylaren.creditos.model.helper.VerificacionTelefonica;
import ar.com.cylaren.creditos.remoting.model.ConsultaEstadoCrediticioExtendido2;
import ar.com.cylaren.creditos.remoting.model.RespuestaView;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface GeneralManager {

    boolean forzarActualizacionMasiva();
    boolean liberarCaches();

    boolean puedeVender();
    boolean puedeCobrar();
    boolean importarDbfs(byte[] bytes);
    String getEstadoImportacion();
    EstadoAplicacion getEstadoAplicacion();

    /**
     * Takes a Short page number, a first field and a first-page flag, and returns each row as a
     * TuplaString of Object.
     */
    Collection<TuplaString<Object>> consultarPagina(Short pagina, String primerCampo, boolean primeraPagina);

    String personaTieneMora(String nroDoc);
    void realizarCierreZ();

    ConsultaEstadoCrediticioExtendido2 realizarConsultaEstadoCrediticio(String nroDoc, boolean bol);

    MoraYCupoView personaTieneMoraYCupoGlobal(String nroDoc);
    /**
     * Takes the consulting code, summarized answer type, answers, amount and authorization result,
     * and returns a String.
     */
    String guardarConsultaEstadoCrediticio(int codConsultora, short tipoRespuestaResumida, List<RespuestaView> respuestas, BigDecimal monto, boolean autorizado, Byte percepcion, VerificacionTelefonica verificacion);
    String obtenerCodigoAutorizacionDeConsulta(int cod);
}
