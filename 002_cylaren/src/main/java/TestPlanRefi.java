/*
 * Builds a refinancing form whose plan has one 48-installment entry with a zero coefficient, hands
 * it to PlanesHelper to generate refinancing plans, then prints each plan's installment count and
 * coefficient.
 */
import ar.com.cylaren.creditos.manager.PlanesHelper;
import ar.com.cylaren.creditos.model.Plan2;
import ar.com.cylaren.creditos.model.PlanCuota;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.helper.BasePlan;
import ar.com.cylaren.creditos.model.helper.PlanHelperForm;

import java.math.BigDecimal;
import java.util.Collections;

public class TestPlanRefi {


	public static void main(String[] args) {
		PlanHelperForm planForm = new PlanHelperForm();
		PlanCuota cuotaRefinanciacion = new PlanCuota();
		cuotaRefinanciacion.setNroCuota((byte)48);        //  Cantidad de cuotas para calcular el plan
		cuotaRefinanciacion.setValCoeficiente(new BigDecimal(0));
		planForm.planRefinanciacion = new Plan2();
		// The plan holds just this single installment entry, as an immutable one-element set.
		planForm.planRefinanciacion.setPlanesCuotas(Collections.singleton(cuotaRefinanciacion));
		planForm.tipoCliente = new TipoCliente();                             //  Tipo de cliente
		planForm.strCuotasBonificadas = ",";
		
        PlanesHelper pHelper = new PlanesHelper(planForm);
        // Generation must run before getPlanesRefi is read in the loop below.
        pHelper.generarPlanesRefinanciacion();
        
        for (BasePlan plan : pHelper.getPlanesRefi())
        {
        	// toPlainString avoids exponent notation, so a coefficient of 1E+1 prints as 10.
        	System.out.println(plan.getCantidadCuotas() + " - "  + plan.getCoeficiente().toPlainString());
        }
 
	}

}
