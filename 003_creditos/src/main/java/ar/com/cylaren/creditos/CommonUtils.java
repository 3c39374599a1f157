/*
 * Static helpers for the credit module. calcularCupos turns either explicit or global limits into
 * a pair of whole-number amounts by calling the inherited obtenerCupoCalculandoFormula twice.
 * generarCuil builds a CUIL from a type prefix, the padded DNI and a mod-11 check digit. zipFiles
 * packs files into one archive. The methods share no state.
 */
package ar.com.cylaren.creditos;

import ar.com.cylaren.creditos.common.GeneralConsts;
import ar.com.cylaren.creditos.remoting.model.RespuestaMoraYCupoGlobalI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonUtils extends BaseUtils {
	private static final Log log = LogFactory.getLog(CommonUtils.class);
	
	/**
	 * Returns {cupoAdelantada, cupoVencida}, computed with false and true as the formula's first
	 * argument, then clamped and rounded. cupoGlobal must be non-null whenever a calculation runs,
	 * because its saldo and cuotas values are read even when explicit limits are passed.
	 */
	public static BigDecimal[] calcularCupos(boolean esApertura, boolean esClienteRiesgozo,
			BigDecimal valCupoInicial,BigDecimal valCupoMaximo, RespuestaMoraYCupoGlobalI cupoGlobal,
			BigDecimal porcentajeAdicionalCuotasPagas, String formulaCalculoDeCupo) {
		BigDecimal cupoInicial = null;
		BigDecimal cupoMaximo = null;
		//Si se pasa el cupo inicial y el cupo maximo NO Global tiene prioridad esa info por sobre la del global
		if ( valCupoInicial!=null && valCupoMaximo != null ) {
			cupoInicial = valCupoInicial;
			cupoMaximo = valCupoMaximo;
		} else {
			// Global limits apply only if both exceed GeneralConsts.menosUno; otherwise the limits
			// stay null and the result is {0, 0}.
			if(cupoGlobal.getValCupoInicial().compareTo(GeneralConsts.menosUno)>0 && cupoGlobal.getValCupoMaximo().compareTo(GeneralConsts.menosUno)>0) {
				cupoInicial = cupoGlobal.getValCupoInicial();
				cupoMaximo = cupoGlobal.getValCupoMaximo();
			}
		}

		if ( cupoInicial != null && cupoMaximo != null ) {
			BigDecimal cupoAdelantada = obtenerCupoCalculandoFormula(false,esClienteRiesgozo,esApertura,formulaCalculoDeCupo,cupoInicial, cupoGlobal.getValSaldoCapital(), cupoMaximo,cupoGlobal.getValSaldoCapitalRefinanciaciones(),cupoGlobal.getValCapitalCuotasPagadas(),porcentajeAdicionalCuotasPagas);
			BigDecimal cupoVencida = obtenerCupoCalculandoFormula(true,esClienteRiesgozo,esApertura,formulaCalculoDeCupo,cupoInicial, cupoGlobal.getValSaldoCapital(), cupoMaximo,cupoGlobal.getValSaldoCapitalRefinanciaciones(),cupoGlobal.getValCapitalCuotasPagadas(),porcentajeAdicionalCuotasPagas);
			// Clamping keeps 0 <= vencida <= adelantada. A negative adelantada zeroes both;
			// adelantada 1000.50 with vencida 1200 caps vencida at 1000.50.
			if ( cupoAdelantada.compareTo(BigDecimal.ZERO) < 0) {
				cupoAdelantada = BigDecimal.ZERO;
				cupoVencida = BigDecimal.ZERO;
			} else {
				if (cupoVencida.compareTo(BigDecimal.ZERO) < 0) {
					cupoVencida = BigDecimal.ZERO;
				}
				if (cupoVencida.compareTo(cupoAdelantada) > 0) {
					cupoVencida = cupoAdelantada;
				}
			}
			// HALF_DOWN at scale 0 rounds exact halves down, so 1000.50 becomes 1000 and 1000.51
			// becomes 1001.
			return new BigDecimal[]{cupoAdelantada.setScale(0,RoundingMode.HALF_DOWN),cupoVencida.setScale(0,RoundingMode.HALF_DOWN)};
		}
		return new BigDecimal[]{BigDecimal.ZERO,BigDecimal.ZERO};
	}
	
	/* Metodos para generar Cuils*/
	public enum Genero {
		MASCULINO, FEMENINO, SOCIEDAD
	}

	/**
	 * Example: MASCULINO with "12345678" gives aux "2012345678" and weighted sum
	 * 10+0+3+4+21+24+25+24+21+16 = 148. Then 148 % 11 = 5, the check digit is 11 - 5 = 6, and the
	 * result is "20123456786". A null genero or dni throws NullPointerException.
	 */
	public static String generarCuil(Genero genero, String dni) throws Exception {
		String tipo;
		if (genero.equals(Genero.MASCULINO)) {
			//Hombre, persona física
			tipo = "20";
		} else if (genero.equals(Genero.FEMENINO)) {
			//Mujer, persona física
			tipo = "27";
		} else {
			//Sociedad
			tipo = "30";
		}

		dni = dni.trim();
		if (dni.length() < 7 && dni.length() > 8) {
			throw new Exception("Sexo o DNI no valido. La longitud no corresponde");
		}

		if (dni.length() == 7) {
			dni = "0" + dni;
		}

		String aux = tipo + dni;
		String[] cuitArray = aux.split("");

		int codigo = 0;

		// Only a trimmed DNI of 7 or 8 characters yields ten characters here. Non-digit characters
		// fail later in Integer.valueOf with NumberFormatException.
		if (aux.length() != 10) {
			throw new Exception("Sexo o DNI no valido. La longitud no corresponde");
		}

		Integer[] serie = new Integer[] { 5, 4, 3, 2, 7, 6, 5, 4, 3, 2 };

		for (int i = 0; i < 10; i++) {
			codigo += Integer.valueOf(cuitArray[i]) * serie[i];
		}

		int rest = codigo % 11;

		// For persons, remainder 1 would give a digit of 10. Instead the prefix becomes 23 and the
		// digit becomes 9 for MASCULINO or 4 for FEMENINO. Otherwise remainder 0 maps to 0 and any
		// other r maps to 11 - r.
		if ((!genero.equals(Genero.SOCIEDAD)) && (rest == 1)) {
			if (genero.equals(Genero.MASCULINO)) {
				codigo = 9;
			} else {
				codigo = 4;
			}
			tipo = "23";
		} else {
			if (rest == 0) {
				codigo = 0;
			} else {
				codigo = 11 - rest;
			}
		}

		return tipo + dni + codigo;

	}
	/*ZIP de archivos*/
	public static void zipFiles(File ... filePaths) throws IOException {
	    try {
	        File firstFile = filePaths[0];
	        String zipFileName = firstFile.getName().concat(".zip");
	        try (FileOutputStream fos = new FileOutputStream(zipFileName);
	                ZipOutputStream zos = new ZipOutputStream(fos)) {
	            for (File aFile : filePaths) {
	                zos.putNextEntry(new ZipEntry(aFile.getName()));
	                byte[] bytes = Files.readAllBytes(aFile.toPath());
	                zos.write(bytes, 0, bytes.length);
	                zos.closeEntry();
	            }
	            zos.close();
	        } catch (IOException ex) {
	            // Deletes the partial archive before rethrowing, so a failed call leaves no
	            // half-written zip.
	            new File(zipFileName).delete();
	            throw ex;
	        }
	    } catch (FileNotFoundException ex) {
	        System.err.println("A file does not exist: " + ex);
	        throw ex;
	    } catch (IOException ex) {
	        System.err.println("I/O error: " + ex);
	        throw ex;
	    }
	}
}
