package mentor.utilities.tipoajusteicms;

/**
 * Codes of an ICMS assessment adjustment type, as in the 3rd and 4th characters of the SPED
 * adjustment code (register E111).
 */
public class TipoAjusteIcmsConstants {

    // Tax the adjustment applies to
    public static final Short ICMS = 0;
    public static final Short ICMS_ST = 1;

    // Use of the adjustment in the assessment
    public static final Short OUTROS_DEBITOS = 0;
    public static final Short ESTORNO_CREDITOS = 1;
    public static final Short OUTROS_CREDITOS = 2;
    public static final Short ESTORNO_DEBITOS = 3;
    public static final Short DED_IMPOSTO_APURADO = 4;
    public static final Short DEBITO_ESPECIAL = 5;
}
