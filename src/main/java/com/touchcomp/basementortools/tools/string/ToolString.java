package com.touchcomp.basementortools.tools.string;

import com.touchcomp.basementortools.model.string.StringToken;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texts: cleaning, padding, numbers and the "@chave@" tokens of the program's models.
 */
public class ToolString {

    private static final Pattern TOKEN = Pattern.compile("@([^@\\r\\n]+)@");

    /**
     * The text with only its letters and digits (the mask characters of a CNPJ, CEP or code
     * removed).
     */
    public static String refina(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    protected static String removerAcentos(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The text without control characters, which XML does not take; its markup stays, since
     * whole XML documents are cleaned with it before they are read.
     */
    public static String clearSpecialCharacXML(Object text) {
        if (text == null) {
            return null;
        }
        return text.toString().replaceAll("\\p{Cntrl}", "").trim();
    }

    public static String removeIllegalXMLChar(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]", "");
    }

    /**
     * The text without the characters that a file name can't hold (\ / : * ? " < > |).
     */
    public static String removerCaracteresInvalidos(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[\\\\/:*?\"<>|]", "");
    }

    /**
     * The text without the replacement characters left by invalid UTF-8 bytes.
     */
    public static String clearInvalidUTF8Char(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\uFFFD", "").replaceAll("[\\p{Cntrl}&&[^\\r\\n\\t]]", "");
    }

    public static String onlyNumbers(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[^0-9]", "");
    }

    public static String removerZerosAEsquerda(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceFirst("^0+(?=.)", "");
    }

    /**
     * The text padded with zeros on the right (a chart group "12300" gives "1230000000").
     */
    public static String completaZeros(String text, int length) {
        return completaZeros(text, length, false);
    }

    /**
     * The text padded with zeros to the length, on the left or on the right.
     */
    public static String completaZeros(String text, int length, boolean left) {
        return complete(text, length, '0', left);
    }

    /**
     * The text padded with spaces on the right to the length.
     */
    public static String completaEspacos(String text, int length) {
        return complete(text, length, ' ', false);
    }

    private static String complete(String text, int length, char c, boolean left) {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < length) {
            if (left) {
                sb.insert(0, c);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isAIntegerNumber(String text) {
        try {
            Integer.parseInt(text.trim());
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    public static boolean isALongNumber(String text) {
        try {
            Long.parseLong(text.trim());
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    public static boolean stringIsANumber(String text) {
        try {
            Double.parseDouble(text.trim().replace(',', '.'));
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    /**
     * The tokens "@chave@" of the text, each once, in order.
     */
    public static List<StringToken> getReplaceTokens(String text) {
        Set<String> keys = new LinkedHashSet<>();
        if (text != null) {
            Matcher m = TOKEN.matcher(text);
            while (m.find()) {
                keys.add(m.group(1));
            }
        }
        List<StringToken> ret = new ArrayList<>();
        for (String key : keys) {
            ret.add(new StringToken(key, null));
        }
        return ret;
    }

    public static Object[] getReplaceTokensInArray(String text) {
        return getReplaceTokens(text).toArray();
    }

    /**
     * The text with each token "@chave@" replaced by the value of that key in the map (empty for
     * a missing value).
     */
    public static String build(String text, Map values) {
        if (text == null) {
            return null;
        }
        Matcher m = TOKEN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object value = values.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
