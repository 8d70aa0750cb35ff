/*
 * Holds a field type with its operator options and turns search values into that type and back
 * into text. Values already of the type pass through convertValue; others go as text through
 * convertStrNativeValue, which picks the date, boolean or number path by the type.
 */
package com.touchcomp.basementortools.tools.converter.impl;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The search operators of a field type and the conversion of its values to and from text.
 */
public class OpFinder {

    private final Class type;

    /**
     * Filled once in the constructor, in the order the criteria are passed; getRestrictions hands
     * out this list itself, so a caller's changes show here.
     */
    private final List<RestrictionOption> restrictions = new ArrayList<>();

    public OpFinder(Class type, EnumConstantsCriteria... criterias) {
        this.type = type;
        for (EnumConstantsCriteria c : criterias) {
            restrictions.add(new RestrictionOption(c));
        }
    }

    public List<RestrictionOption> getRestrictions() {
        return restrictions;
    }

    public String getConverterClass() {
        return type.getName();
    }

    public Object getDefaultValue() {
        return null;
    }

    public Object convertValue(Object value) {
        // A Long 5 with an Integer type is not an instance, so it goes through the text "5" and
        // comes back as Integer 5.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        return convertStrNativeValue(value.toString());
    }

    /**
     * The value of the text in this type (dates in dd/MM/yyyy, decimal point or comma); null for
     * an empty text.
     */
    public Object convertStrNativeValue(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        if (Date.class.isAssignableFrom(type)) {
            Date d = ToolDate.strToDate(t);
            // If neither dd/MM/yyyy nor yyyy-MM-dd matches, strToDate gives null, and so does this
            // method.
            return d != null ? d : ToolDate.strToDate(t, "yyyy-MM-dd");
        }
        if (type == Boolean.class || type == boolean.class) {
            // Only "true", in any case, gives true; any other text gives false.
            return Boolean.valueOf(t);
        }
        if (Number.class.isAssignableFrom(type) || type.isPrimitive()) {
            // A comma is read as the decimal point, so "1,5" is 1.5; text that is not a number
            // throws NumberFormatException.
            BigDecimal n = new BigDecimal(t.replace(',', '.'));
            if (type == Long.class || type == long.class) {
                return n.longValue();
            }
            if (type == Integer.class || type == int.class) {
                // The fraction is dropped, so "1,5" gives 1.
                return n.intValue();
            }
            if (type == Short.class || type == short.class) {
                return n.shortValue();
            }
            if (type == Float.class || type == float.class) {
                return n.floatValue();
            }
            if (type == BigDecimal.class) {
                return n;
            }
            // Double and any other number type get a double.
            return n.doubleValue();
        }
        return t;
    }

    public String convertValueToStringNative(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return ToolDate.dateToStr((Date) value);
        }
        return value.toString();
    }
}
