/*
 * Builds and reads fixed-width CNAB lines. An instance is a char buffer filled with blanks. Each
 * writer overwrites the 1-based inclusive range from inicio to fim and returns the instance so
 * calls chain, and toString gives the line. Positions never written stay blank. The static readers
 * take a field back from a line string, trimming it, and turn blank or non-numeric fields into 0.0
 * or null.
 */
package mentorcore.service.impl.financeiro.cnabnovo;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * One fixed-width register of a CNAB file: fields are written at their 1-based positions of the
 * layout, numbers right-aligned with zeros, text left-aligned with blanks, upper case and without
 * accents; read back the same way.
 */
public class LinhaCnab {

    private final char[] linha;

    public LinhaCnab(int tamanho) {
        linha = new char[tamanho];
        Arrays.fill(linha, ' ');
    }

    /**
     * Accents are removed by decomposing the text and dropping combining marks, so "ção" becomes
     * "CAO". Longer text is cut on the right, shorter text is padded with blanks, and null gives
     * all blanks. A range past the line length throws an ArrayIndexOutOfBoundsException.
     */
    public LinhaCnab alfa(int inicio, int fim, Object valor) {
        String s = valor == null ? "" : Normalizer.normalize(valor.toString(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toUpperCase();
        int tam = fim - inicio + 1;
        for (int i = 0; i < tam; i++) {
            linha[inicio - 1 + i] = i < s.length() ? s.charAt(i) : ' ';
        }
        return this;
    }

    /**
     * Every non-digit is dropped, including a minus sign, and the leftmost digits are cut when the
     * value is too long: num(1, 3, "12345") writes "345" and num(1, 5, 42) writes "00042". Null
     * writes zeros.
     */
    public LinhaCnab num(int inicio, int fim, Object valor) {
        String s = valor == null ? "" : valor.toString().replaceAll("\\D", "");
        int tam = fim - inicio + 1;
        if (s.length() > tam) {
            s = s.substring(s.length() - tam);
        }
        StringBuilder b = new StringBuilder();
        for (int i = s.length(); i < tam; i++) {
            b.append('0');
        }
        b.append(s);
        for (int i = 0; i < tam; i++) {
            linha[inicio - 1 + i] = b.charAt(i);
        }
        return this;
    }

    /**
     * A value in cents, with no separator.
     */
    public LinhaCnab valor(int inicio, int fim, Double valor) {
        // 12.345 becomes round(1234.5) = 1235 cents. Math.abs drops the sign, so a negative amount
        // is written as positive.
        long centavos = valor == null ? 0 : Math.round(valor * 100);
        return num(inicio, fim, Math.abs(centavos));
    }

    public LinhaCnab data(int inicio, int fim, Date data) {
        if (data == null) {
            return num(inicio, fim, 0);
        }
        // A field of 8 positions takes ddMMyyyy and any other size takes ddMMyy. A null date
        // writes zeros.
        String formato = (fim - inicio + 1) == 8 ? "ddMMyyyy" : "ddMMyy";
        return num(inicio, fim, new SimpleDateFormat(formato).format(data));
    }

    @Override
    public String toString() {
        return new String(linha);
    }

    /**
     * When the line ends before fim, whatever exists from inicio is returned, or "" when the line
     * is shorter than inicio.
     */
    public static String campo(String linha, int inicio, int fim) {
        if (linha.length() < fim) {
            return linha.length() < inicio ? "" : linha.substring(inicio - 1).trim();
        }
        return linha.substring(inicio - 1, fim).trim();
    }

    public static Double valor(String linha, int inicio, int fim) {
        String s = campo(linha, inicio, fim);
        // "001050" gives 10.5; a blank field or one containing any non-digit gives 0.0.
        if (s.isEmpty() || !s.matches("\\d+")) {
            return 0.0;
        }
        return Long.parseLong(s) / 100.0;
    }

    public static Date data(String linha, int inicio, int fim) {
        String s = campo(linha, inicio, fim);
        // An all-zero field means no date. Strict parsing rejects impossible days or months such
        // as 32 and returns null instead of rolling them over.
        if (s.isEmpty() || !s.matches("\\d+") || Long.parseLong(s) == 0) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(s.length() == 8 ? "ddMMyyyy" : "ddMMyy");
            f.setLenient(false);
            return f.parse(s);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
