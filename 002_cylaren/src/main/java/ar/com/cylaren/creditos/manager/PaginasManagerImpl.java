/*
 * Provides the inherited CRUD operations for Pagina records with nothing added; the only setup
 * hands the injected PaginaHome to the base class.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.PaginaHome;
import ar.com.cylaren.creditos.model.Pagina;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PaginasManagerImpl extends BaseCrudManagerImpl<Pagina, Short, PaginaHome> implements PaginasManager {

    @Resource
    private PaginaHome paginaHome;

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        setBaseCrudHome(paginaHome);
    }

}
