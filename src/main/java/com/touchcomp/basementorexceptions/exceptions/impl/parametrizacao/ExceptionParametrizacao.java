/*
 * Six constructors, each passing its arguments as they are to the ExceptionBase constructor with
 * the same parameter list. The class defines no fields or methods, so its meaning to callers lies
 * solely in its type when thrown or caught.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionParametrizacao extends ExceptionBase {

    public ExceptionParametrizacao(String message) {
        super(message);
    }

    public ExceptionParametrizacao(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionParametrizacao(Throwable cause) {
        super(cause);
    }

    public ExceptionParametrizacao(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionParametrizacao(String code, Object... args) {
        super(code, args);
    }

    public ExceptionParametrizacao(Throwable cause, Object... args) {
        super(cause, args);
    }
}
