/*
 * Helpers for value objects: MessageFormat fills a "{0}"-style pattern, and a null identifier
 * hashes to 0.
 */
package com.touchcomp.basementortools.tools.vo;

import java.text.MessageFormat;
import java.util.Objects;

public class ToolBaseMethodsVO {

    /**
     * The pattern ("{0} - {1}") filled with the values.
     */
    public static String toString(String pattern, Object... values) {
        return MessageFormat.format(pattern, values);
    }

    public static int hashCode(Object identificador) {
        return Objects.hashCode(identificador);
    }
}
