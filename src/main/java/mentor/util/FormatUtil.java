/*
 * Formats Brazilian document numbers. Zero-padding and CNPJ/CPF formatting are handed to
 * ContatoFormatUtil. State registrations are laid into a per-state mask kept in a static map that
 * is filled once, when the class loads.
 */
package mentor.util;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The program's formats: those of ContatoFormatUtil, and the state registration (inscrição
 * estadual) in the mask of each state.
 */
public class FormatUtil {

    /**
     * Keyed by upper-case state code; each '#' takes one digit and every other character is copied
     * as is.
     */
    private static final Map<String, String> MASCARAS_IE = new HashMap<>();

    static {
        MASCARAS_IE.put("AC", "##.###.###/###-##");
        MASCARAS_IE.put("AM", "##.###.###-#");
        MASCARAS_IE.put("BA", "#######-##");
        MASCARAS_IE.put("CE", "########-#");
        MASCARAS_IE.put("DF", "###########-##");
        MASCARAS_IE.put("ES", "###.###.##-#");
        MASCARAS_IE.put("GO", "##.###.###-#");
        MASCARAS_IE.put("MG", "###.###.###/####");
        MASCARAS_IE.put("MS", "##.###.###-#");
        MASCARAS_IE.put("MT", "##########-#");
        MASCARAS_IE.put("PA", "##-######-#");
        MASCARAS_IE.put("PB", "########-#");
        MASCARAS_IE.put("PE", "#######-##");
        MASCARAS_IE.put("PR", "########-##");
        MASCARAS_IE.put("RJ", "##.###.##-#");
        MASCARAS_IE.put("RN", "##.###.###-#");
        MASCARAS_IE.put("RO", "#############-#");
        MASCARAS_IE.put("RS", "###/#######");
        MASCARAS_IE.put("SC", "###.###.###");
        MASCARAS_IE.put("SE", "########-#");
        MASCARAS_IE.put("SP", "###.###.###.###");
    }

    public static String completaZerosEsquerda(String text, int tamanho) {
        return ContatoFormatUtil.completaZerosEsquerda(text, tamanho);
    }

    public static String formatCNPJCPF(String value) {
        return ContatoFormatUtil.formatCNPJCPF(value);
    }

    /**
     * The registration in its state's mask when its digits fit the mask; else as it was given
     * (states without a mask, "ISENTO").
     */
    public static String formatIE(String uf, String inscEst) {
        if (inscEst == null || uf == null) {
            return inscEst;
        }
        // Trimming and upper-casing let " sc" find the same mask as "SC"; every non-digit is
        // dropped from the registration before counting.
        String mascara = MASCARAS_IE.get(uf.trim().toUpperCase());
        String digitos = inscEst.replaceAll("\\D", "");
        // The digit count must equal the mask's '#' count exactly; e.g. SC has nine, so
        // "123.456.78" (eight digits) comes back unchanged.
        if (mascara == null || digitos.length() != mascara.replaceAll("[^#]", "").length()) {
            return inscEst;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Takes the next digit at each '#': SC with "123456789" gives "123.456.789"; the length
        // check above keeps i within the digits.
        for (char c : mascara.toCharArray()) {
            sb.append(c == '#' ? digitos.charAt(i++) : c);
        }
        return sb.toString();
    }
}
