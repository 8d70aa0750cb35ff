/*
 * Validates a PIS/PASEP number by weighting its first ten digits and comparing the derived digit
 * with the eleventh.
 */
package mentorcore.utilities.impl.rh.folhapagamento;

public class ValidacaoDadosFolhaPagamentoUtilities {

    /**
     * These are the weights for the first ten digits, in order; the eleventh digit is the one
     * checked.
     */
    private static final int[] PESOS_PIS = {3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * Checks the PIS/PASEP number (11 digits, mask characters ignored) by its check digit.
     */
    public boolean validarNumeroPis(String pis) {
        if (pis == null) {
            return false;
        }
        String numero = pis.replaceAll("\\D", "");
        // A wrong length, or eleven equal digits such as 00000000000, fails before any sum is
        // computed.
        if (numero.length() != 11 || numero.matches("(\\d)\\1{10}")) {
            return false;
        }
        int soma = 0;
        for (int i = 0; i < 10; i++) {
            soma += (numero.charAt(i) - '0') * PESOS_PIS[i];
        }
        // A remainder of 0 or 1 gives 11 or 10, and both become 0; a remainder of 4 gives 7.
        int digito = 11 - (soma % 11);
        if (digito >= 10) {
            digito = 0;
        }
        return digito == numero.charAt(10) - '0';
    }
}
