package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManagerImpl;
import ar.com.cylaren.creditos.dao.AcuerdoHome;
import ar.com.cylaren.creditos.model.Acuerdo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AcuerdosManagerImpl extends BaseCrudManagerImpl<Acuerdo, Integer, AcuerdoHome> implements AcuerdosManager {

	@Resource
	private AcuerdoHome acuerdoHome;

	/**
	 * Registers the injected home with the base class, so the inherited CRUD operations act on
	 * acuerdos.
	 */
	public void afterPropertiesSet() throws Exception {
		setBaseCrudHome(acuerdoHome);
	}

	@Override
	@Transactional
	public Acuerdo buscar(int codAcuerdo) {
		Acuerdo acuerdo = acuerdoHome.buscar(codAcuerdo);
		// The cliente goes out loaded: an unloaded proxy reaches the Flex client as null, and the
		// acuerdo could not be saved back without it.
		if (acuerdo != null)
			acuerdo.setCliente(deproxy(acuerdo.getCliente()));
		return acuerdo;
	}

}
