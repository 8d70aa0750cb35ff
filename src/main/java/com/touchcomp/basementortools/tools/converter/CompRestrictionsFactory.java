/*
 * Chooses, for a field type given as a class or a class name, the search operators it offers, and
 * wraps them with the type in an OpFinder. The name form maps primitive names to their wrapper
 * classes, loads any other name by reflection and falls back to String. It then hands the class to
 * the class form, which picks one of three operator sets.
 */
package com.touchcomp.basementortools.tools.converter;

import com.touchcomp.basementortools.tools.converter.impl.OpFinder;

import java.util.Date;

import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.BETWEEN;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.EQUAL;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.GREATER;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.GREATER_EQUAL;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.ILIKE;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.IS_NOT_NULL;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.IS_NULL;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.LESS;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.LESS_EQUAL;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.LIKE;
import static com.touchcomp.basementortools.constants.EnumConstantsCriteria.NOT_EQUAL;

/**
 * The search operators and value conversion of each field type.
 */
public class CompRestrictionsFactory {

    public static OpFinder getRestrictions(String className) {
        switch (className == null ? "" : className.trim()) {
            // Primitive names need their wrappers here. Class.forName cannot load "int", and
            // Number.class.isAssignableFrom(int.class) is false, so a primitive would get only the
            // four plain operators.
            case "int":
                return getRestrictions(Integer.class);
            case "long":
                return getRestrictions(Long.class);
            case "short":
                return getRestrictions(Short.class);
            case "double":
                return getRestrictions(Double.class);
            case "float":
                return getRestrictions(Float.class);
            case "boolean":
                return getRestrictions(Boolean.class);
            default:
                try {
                    // A null name throws NullPointerException here and an unknown one throws
                    // ClassNotFoundException; both fall back to String, so "char" or "" yield the
                    // text operators.
                    return getRestrictions(Class.forName(className.trim()));
                } catch (ClassNotFoundException | RuntimeException ex) {
                    return getRestrictions(String.class);
                }
        }
    }

    public static OpFinder getRestrictions(Class type) {
        if (type == String.class) {
            return new OpFinder(type, ILIKE, EQUAL, NOT_EQUAL, LIKE, IS_NULL, IS_NOT_NULL);
        }
        // Subclasses count too, so java.sql.Timestamp gets the range operators, while Boolean gets
        // the last set.
        if (Number.class.isAssignableFrom(type) || Date.class.isAssignableFrom(type)) {
            return new OpFinder(type, EQUAL, NOT_EQUAL, GREATER, GREATER_EQUAL, LESS, LESS_EQUAL, BETWEEN, IS_NULL, IS_NOT_NULL);
        }
        return new OpFinder(type, EQUAL, NOT_EQUAL, IS_NULL, IS_NOT_NULL);
    }
}
