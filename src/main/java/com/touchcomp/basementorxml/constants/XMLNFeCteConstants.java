package com.touchcomp.basementorxml.constants;

/**
 * Billing state of a stored NF-e/CT-e XML; the flag saved is the constant's ordinal, and value()
 * gives the same number.
 */
public enum XMLNFeCteConstants {

    XML_NFE_CTE_NAO_FATURADOS,
    XML_NFE_CTE_FATURADOS,
    XML_NFE_CTE_BLOQUEADOS,
    XML_NFE_CTE_TODOS;

    public int value() {
        return ordinal();
    }
}
