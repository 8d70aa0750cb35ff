/*
 * Every constructor passes straight through to ExceptionBase; the class holds no state. A catch of
 * ExceptionBase also catches ExceptionReinf, so a handler that must treat it differently has to
 * catch it first, before the broader type.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.reinf;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionReinf extends ExceptionBase {

    public ExceptionReinf(String message) {
        super(message);
    }

    public ExceptionReinf(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionReinf(Throwable cause) {
        super(cause);
    }

    public ExceptionReinf(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionReinf(String code, Object... args) {
        super(code, args);
    }

    public ExceptionReinf(Throwable cause, Object... args) {
        super(cause, args);
    }
}
