/*
 * Subclass of ExceptionBase that only forwards constructor arguments and overrides nothing. The
 * ExcepCodeDetail constructor receives a code and its placeholder values as one object, while the
 * (String code, Object... args) constructor takes them separately and passes both on.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.permissao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionNaoPermitido extends ExceptionBase {

    public ExceptionNaoPermitido(String message) {
        super(message);
    }

    public ExceptionNaoPermitido(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionNaoPermitido(Throwable cause) {
        super(cause);
    }

    public ExceptionNaoPermitido(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionNaoPermitido(String code, Object... args) {
        super(code, args);
    }

    public ExceptionNaoPermitido(Throwable cause, Object... args) {
        super(cause, args);
    }
}
