import ar.com.cylaren.creditos.manager.PlanesHelper;
import ar.com.cylaren.creditos.model.TipoCliente;
import ar.com.cylaren.creditos.model.helper.BasePlan;
import ar.com.cylaren.creditos.model.helper.PlanHelperForm;

import java.math.BigDecimal;

public class TestPlanRefi {


	public static void main(String[] args) {
		PlanHelperForm planForm = new PlanHelperForm();
		// The byte cast holds because 48 is within the byte range of -128 to 127.
		planForm.cntCuotasRefinanciacion = (byte)48;        //  Cantidad de cuotas para calcular el plan
		planForm.valCoeficienteRefinanciacion = new BigDecimal(0);
		planForm.tipoCliente = new TipoCliente();                             //  Tipo de cliente
		planForm.strCuotasBonificadas = ",";
		
        PlanesHelper pHelper = new PlanesHelper(planForm);
        pHelper.generarPlanesRefinanciacion();
        
        for (BasePlan plan : pHelper.getPlanesRefi())
        {
        	// toPlainString prints the coefficient without exponent notation, one line per plan.
        	System.out.println(plan.getCantidadCuotas() + " - "  + plan.getCoeficiente().toPlainString());
        }
 
	}

}
