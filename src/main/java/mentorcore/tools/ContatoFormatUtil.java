/*
 * Gives the program's number, CNPJ/CPF and XML text helpers by passing each call on to
 * contatocore.util.ContatoFormatUtil, and writes a money amount out in Portuguese words.
 * numeroPorExtensoReais rounds the amount and splits it into reais and centavos. porExtenso breaks
 * each part into groups of three digits and names each group's scale. ateMil writes each group
 * from the word tables.
 */
package mentorcore.tools;

import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The number and text formats of the program (see contatocore.util.ContatoFormatUtil), and the
 * amount in words.
 */
public class ContatoFormatUtil extends ToolFormatter {

    /**
     * Words for 0 to 19, indexed by value. Index 0 is empty so a zero units digit adds nothing.
     * The numbers 10 to 19 are taken from here whole, since they have their own words.
     */
    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
        "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};

    /**
     * Tens words, indexed by the tens digit. Indexes 0 and 1 stay empty because ateMil takes
     * anything below 20 from UNIDADES.
     */
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta",
        "oitenta", "noventa"};

    /**
     * Hundreds words, indexed by the hundreds digit. "cento" serves 101 to 199; an exact 100 is
     * caught earlier as "cem".
     */
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos",
        "seiscentos", "setecentos", "oitocentos", "novecentos"};

    /**
     * Scale names by the position of a three-digit group (0 units, 1 thousands, 2 millions, and so
     * on), each as {singular, plural}. Row 0 is empty so the units group gets no name.
     */
    private static final String[][] ESCALAS = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"},
        {"trilhão", "trilhões"}};

    public static double arrredondarNumero(double value, int casasDecimais, String modo) {
        return contatocore.util.ContatoFormatUtil.arrredondarNumero(value, casasDecimais, modo);
    }

    public static String formataNumero(Number value, int minimoDecimais, int maximoDecimais) {
        return contatocore.util.ContatoFormatUtil.formataNumero(value, minimoDecimais, maximoDecimais);
    }

    public static String clearStringXml(String text) {
        return contatocore.util.ContatoFormatUtil.clearStringXml(text);
    }

    public static String completaZerosDireita(String text, int tamanho) {
        return contatocore.util.ContatoFormatUtil.completaZerosDireita(text, tamanho);
    }

    public static String formatCNPJCPF(String value) {
        return contatocore.util.ContatoFormatUtil.formatCNPJCPF(value);
    }

    /**
     * The amount in words, in reais and centavos: 1500.5 is "mil e quinhentos reais e cinquenta
     * centavos".
     */
    public static String numeroPorExtensoReais(Double value) {
        if (value == null) {
            return "";
        }
        // The sign is dropped and the amount is rounded half-up to centavos before the split, so
        // 2.999 becomes 3.00 and is written "três reais" with no centavos.
        BigDecimal v = BigDecimal.valueOf(Math.abs(value)).setScale(2, RoundingMode.HALF_UP);
        long reais = v.longValue();
        // The fraction is scaled to whole centavos: 1500.50 leaves 0.50, which becomes 50.
        int centavos = v.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        StringBuilder sb = new StringBuilder();
        if (reais > 0) {
            sb.append(porExtenso(reais));
            // "um milhão de reais", but "um mil e duzentos reais"
            sb.append(reais % 1000000 == 0 ? " de" : "").append(reais == 1 ? " real" : " reais");
        }
        if (centavos > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            sb.append(porExtenso(centavos)).append(centavos == 1 ? " centavo" : " centavos");
        }
        // Reached when both parts round to zero, as for 0 or 0.004.
        if (sb.length() == 0) {
            sb.append("zero reais");
        }
        return sb.toString();
    }

    /**
     * Groups are collected least significant first and written from the highest scale down. For
     * 1500 the groups are [500, 1], giving "mil" and then " e quinhentos". Zero groups are
     * skipped, so 2000000 is just "dois milhões".
     */
    private static String porExtenso(long n) {
        if (n == 0) {
            return "zero";
        }
        java.util.List<Integer> grupos = new java.util.ArrayList<>();
        for (long x = n; x > 0; x /= 1000) {
            grupos.add((int) (x % 1000));
        }
        StringBuilder sb = new StringBuilder();
        for (int escala = grupos.size() - 1; escala >= 0; escala--) {
            int grupo = grupos.get(escala);
            if (grupo == 0) {
                continue;
            }
            if (sb.length() > 0) {
                // "e" before a last group below a hundred or of round hundreds
                sb.append(grupo < 100 || grupo % 100 == 0 ? " e " : " ");
            }
            // One thousand is plain "mil", not "um mil". The trim() then drops the space left by
            // an empty text, or by the empty scale name of the units group.
            String texto = escala == 1 && grupo == 1 ? "" : ateMil(grupo);
            String nome = grupo == 1 ? ESCALAS[escala][0] : ESCALAS[escala][1];
            sb.append((texto + " " + nome).trim());
        }
        return sb.toString();
    }

    /**
     * n is a single group from 1 to 999. For 256 the result is built as "duzentos", then " e
     * cinquenta", then " e seis".
     */
    private static String ateMil(int n) {
        if (n == 100) {
            return "cem";
        }
        StringBuilder sb = new StringBuilder(CENTENAS[n / 100]);
        int resto = n % 100;
        if (resto > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            if (resto < 20) {
                sb.append(UNIDADES[resto]);
            } else {
                sb.append(DEZENAS[resto / 10]);
                if (resto % 10 > 0) {
                    sb.append(" e ").append(UNIDADES[resto % 10]);
                }
            }
        }
        return sb.toString();
    }
}
