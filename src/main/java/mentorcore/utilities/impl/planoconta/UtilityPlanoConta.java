package mentorcore.utilities.impl.planoconta;

/**
 * Helpers on the codes of the chart of accounts (#.#.#.##.#####).
 */
public class UtilityPlanoConta {

    // The lengths of the levels of an account code.
    private static final int[] NIVEIS = {1, 1, 1, 2, 5};

    /**
     * The level of the account ('1' to '5'): the last level of its code that is filled in, e.g.
     * 3000000000 gives '1' and 3010100001 gives '5'.
     */
    public static char getNivelPlanoContaChar(String codigo) {
        String digitos = codigo == null ? "" : codigo.replaceAll("\\D", "");
        int nivel = 0;
        int pos = 0;
        for (int i = 0; i < NIVEIS.length && pos + NIVEIS[i] <= digitos.length(); i++) {
            if (!digitos.substring(pos, pos + NIVEIS[i]).matches("0+")) {
                nivel = i + 1;
            }
            pos += NIVEIS[i];
        }
        return (char) ('0' + nivel);
    }

    /**
     * The code of the account above (its last level filled in set to zeros, e.g. 3010100001 gives
     * 3010100000); null for an account of level 1.
     */
    public static String getCodigoSuperior(String codigo) {
        int nivel = getNivelPlanoContaChar(codigo) - '0';
        if (nivel <= 1 || !codigo.matches("\\d+")) {
            return null;
        }
        int pos = 0;
        for (int i = 0; i < nivel - 1; i++) {
            pos += NIVEIS[i];
        }
        return codigo.substring(0, pos) + codigo.substring(pos).replaceAll("\\d", "0");
    }
}
