/*
 * Delegates each of its six constructors straight to ExceptionBase, adding no fields, checks or
 * overrides. A call with just a Throwable binds to the (Throwable) constructor rather than to
 * (Throwable, Object...) with no values, because Java tries fixed-arity overloads first.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.processerro;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionProcessError extends ExceptionBase {

    public ExceptionProcessError(String message) {
        super(message);
    }

    public ExceptionProcessError(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionProcessError(Throwable cause) {
        super(cause);
    }

    public ExceptionProcessError(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionProcessError(String code, Object... args) {
        super(code, args);
    }

    public ExceptionProcessError(Throwable cause, Object... args) {
        super(cause, args);
    }
}
