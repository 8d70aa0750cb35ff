/*
 * Whether criteria are joined by conjunction (AND) or disjunction (OR).
 */
package com.touchcomp.basementor.constants.enums.criteria;

public enum EnumConstBaseJunction {

    CONJUNCTION,
    DISJUNCTION;
}
