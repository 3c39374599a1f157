/*
 * Saves Direccion records locally and then mirrors each one as a RemoteDireccion through
 * RemoteDireccionHome. Both insert and update set codComercio from ParametrosManager when needed
 * and write through the base class. Then they copy the properties across, putting the local key in
 * codDireccionComercio and the client's local and central codes in codClienteComercio and
 * codCliente.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.DireccionHome;
import ar.com.cylaren.creditos.dao.remoting.RemoteDireccionHome;
import ar.com.cylaren.creditos.manager.exception.ConfigurationException;
import ar.com.cylaren.creditos.model.Direccion;
import ar.com.cylaren.creditos.model.remoting.RemoteDireccion;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class DireccionesManagerImpl extends BaseCrudManagerImpl<Direccion, Integer, DireccionHome> implements DireccionesManager {

    @Resource
    private DireccionHome direccionHome;
    @Resource
    private RemoteDireccionHome remoteDireccionHome;
    @Resource
    private ParametrosManager parametrosManager;

    /**
     * Hands the injected direccionHome to the base class so that its inherited CRUD calls use it.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        setBaseCrudHome(direccionHome);
    }

    @Override
    public void insert(Direccion base) {
        // Clearing the key lets the insert produce a new one, which is read back below for
        // codDireccionComercio.
        base.setCodDireccion(null);
        // A codCentral of 0 counts as absent and is stored as null.
        if (base.getCodCentral() != null && base.getCodCentral() == 0) {
            base.setCodCentral(null);
        }
        try {
            // insert declares no checked exception, so a ConfigurationException is rethrown
            // unchecked and nothing is written.
            base.setCodComercio(parametrosManager.getCodComercio());
        } catch (ConfigurationException e) {
            throw new RuntimeException(e);
        }
        super.insert(base);

        RemoteDireccion remoteDireccion = new RemoteDireccion();
        // codDireccion is skipped because the remote field holds a different key: here it stays
        // unset, while update fills it with codCentral.
        BeanUtils.copyProperties(base, remoteDireccion, new String[]{"codDireccion"});
        remoteDireccion.setCodDireccionComercio(base.getCodDireccion());
        // Provincia and tipoContacto are optional; their codes are copied only when present.
        if (base.getProvincia() != null) {
            remoteDireccion.setCodProvincia(base.getProvincia().getCodProvincia());
        }
        if (base.getTipoContacto() != null) {
            remoteDireccion.setCodTipoContacto(base.getTipoContacto().getCodTipoContacto());
        }
        // getCliente() must not be null here, or a NullPointerException is thrown after the local
        // insert has already run.
        remoteDireccion.setCodClienteComercio(base.getCliente().getCodCliente());
        remoteDireccion.setCodCliente(base.getCliente().getCodCentral());
        remoteDireccion.setCodComercio(base.getCodComercio());
        remoteDireccionHome.persist(remoteDireccion);
    }

    @Override
    public void update(Direccion base) {
        // Unlike insert, update keeps an existing codComercio and fills it from the parameters
        // only when it is null.
        if(base.getCodComercio() == null) {
            try {
                base.setCodComercio(parametrosManager.getCodComercio());
            } catch (ConfigurationException e) {
                throw new RuntimeException(e);
            }
        }
        super.update(base);
        RemoteDireccion remoteDireccion = new RemoteDireccion();
        BeanUtils.copyProperties(base, remoteDireccion, new String[]{"codDireccion"});
        // Keys the remote record by the central code that insert did not set, so the persist
        // targets the existing remote entry.
        remoteDireccion.setCodDireccion(base.getCodCentral());
        remoteDireccion.setCodDireccionComercio(base.getCodDireccion());
        if (base.getProvincia() != null) {
            remoteDireccion.setCodProvincia(base.getProvincia().getCodProvincia());
        }
        if (base.getTipoContacto() != null) {
            remoteDireccion.setCodTipoContacto(base.getTipoContacto().getCodTipoContacto());
        }
        remoteDireccion.setCodClienteComercio(base.getCliente().getCodCliente());
        remoteDireccion.setCodCliente(base.getCliente().getCodCentral());
        remoteDireccion.setCodComercio(base.getCodComercio());
        remoteDireccionHome.persist(remoteDireccion);
    }

}
