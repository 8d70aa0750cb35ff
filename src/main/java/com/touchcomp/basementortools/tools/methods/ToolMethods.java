package com.touchcomp.basementortools.tools.methods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The tests on values that the program makes everywhere: null, with data, equal, yes or no.
 */
public class ToolMethods {

    public static Boolean isNull(Object value) {
        return value == null;
    }

    public static Boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * A text with something other than blanks, a number other than zero, a non-empty collection,
     * map or array, or any other object that is not null.
     */
    public static boolean isWithData(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().length() > 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length > 0;
        }
        return true;
    }

    public static boolean isStrWithData(Object value) {
        return value != null && value.toString().trim().length() > 0;
    }

    /**
     * A text of exactly this length.
     */
    public static boolean isStrWithDataLength(String value, int length) {
        return isStrWithData(value) && value.length() == length;
    }

    /**
     * A text longer than this length.
     */
    public static boolean isStrWithDataLengthG(String value, int length) {
        return isStrWithData(value) && value.length() > length;
    }

    public static boolean isStringBuilderWithData(StringBuilder value) {
        return isStrWithData(value);
    }

    /**
     * A yes: the number 1, true, or the text "1", "S", "SIM", "Y" or "TRUE".
     */
    public static boolean isAffirmative(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        if (value instanceof CharSequence) {
            String s = value.toString().trim().toUpperCase();
            return s.equals("1") || s.equals("S") || s.equals("SIM") || s.equals("Y") || s.equals("TRUE");
        }
        return false;
    }

    /**
     * A no: the number 0, false, or the text "0", "N", "NAO", "NÃO" or "FALSE". Null is neither
     * yes nor no.
     */
    public static boolean isNegative(Object value) {
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 0;
        }
        if (value instanceof CharSequence) {
            String s = value.toString().trim().toUpperCase();
            return s.equals("0") || s.equals("N") || s.equals("NAO") || s.equals("NÃO") || s.equals("FALSE");
        }
        return false;
    }

    /**
     * A flag that is set (1, true, "S").
     */
    public static boolean isEquals(Object flag) {
        return isAffirmative(flag);
    }

    /**
     * Equal values: two nulls, two numbers of the same value whatever their types, a number and a
     * text that reads as that number, or objects equal by equals.
     */
    public static boolean isEquals(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return isEqualsNumber((Number) a, (Number) b);
        }
        if (a instanceof Number && b instanceof CharSequence || a instanceof CharSequence && b instanceof Number) {
            BigDecimal x = toBigDecimal(a);
            BigDecimal y = toBigDecimal(b);
            return x != null && y != null && x.compareTo(y) == 0;
        }
        return a.equals(b);
    }

    public static boolean isEqualsIgnoreCase(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }

    public static boolean isEqualsNumber(Number a, Number b) {
        if (a == null || b == null) {
            return a == b;
        }
        return toBigDecimal(a).compareTo(toBigDecimal(b)) == 0;
    }

    /**
     * A number (or a text that reads as one) from min to max, both included.
     */
    public static boolean isBetween(Object value, double min, double max) {
        BigDecimal v = toBigDecimal(value);
        return v != null && v.doubleValue() >= min && v.doubleValue() <= max;
    }

    private static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.toString().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * A list of the given values that may be changed.
     */
    public static List toList(Object... values) {
        return new ArrayList(Arrays.asList(values));
    }

    /**
     * The list split into this number of sub-lists of nearly equal size (the first ones take the
     * remainder); fewer when the list has fewer elements.
     */
    public static <T> List<T>[] splitListNumberOfSubLists(List<T> list, int number) {
        int parts = Math.max(1, Math.min(number, list.size()));
        List<T>[] ret = new List[parts];
        int size = list.size() / parts;
        int rest = list.size() % parts;
        int start = 0;
        for (int i = 0; i < parts; i++) {
            int end = start + size + (i < rest ? 1 : 0);
            ret[i] = new ArrayList<>(list.subList(start, end));
            start = end;
        }
        return ret;
    }
}
