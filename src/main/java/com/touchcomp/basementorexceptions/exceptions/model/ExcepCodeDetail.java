package com.touchcomp.basementorexceptions.exceptions.model;

import java.io.Serializable;

/**
 * A message code (such as "E.ERP.0051.001") with the values that fill its placeholders.
 */
public class ExcepCodeDetail implements Serializable {

    private final String code;

    private final Object[] args;

    public ExcepCodeDetail(String code, Object[] args) {
        this.code = code;
        this.args = args;
    }

    public String getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
