/*
 * Extends the generic CRUD manager for Acuerdo over AcuerdoHome and adds a lookup by acuerdo code.
 */
package ar.com.cylaren.creditos.manager;

import ar.com.cylaren.common.BaseCrudManager;
import ar.com.cylaren.creditos.dao.AcuerdoHome;
import ar.com.cylaren.creditos.model.Acuerdo;

public interface AcuerdosManager extends BaseCrudManager<Acuerdo, Integer, AcuerdoHome> {

	Acuerdo buscar(int codAcuerdo);

}
