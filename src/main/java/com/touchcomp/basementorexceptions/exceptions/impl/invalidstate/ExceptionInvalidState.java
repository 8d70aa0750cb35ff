/*
 * Adds no state or logic: each of the six constructors passes its arguments unchanged to the
 * ExceptionBase constructor of the same shape. ExceptionInvalidState therefore differs from its
 * parent only in its type, which callers can throw and catch apart.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.invalidstate;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionInvalidState extends ExceptionBase {

    public ExceptionInvalidState(String message) {
        super(message);
    }

    public ExceptionInvalidState(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionInvalidState(Throwable cause) {
        super(cause);
    }

    public ExceptionInvalidState(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionInvalidState(String code, Object... args) {
        super(code, args);
    }

    public ExceptionInvalidState(Throwable cause, Object... args) {
        super(cause, args);
    }
}
