/*
 * Extends ExceptionBase with the full set of six forwarding constructors, while
 * ExceptionValidacaoDadosRuntime beside it extends ExceptionRuntimeBase with three. Neither is a
 * subtype of the other, so a catch of one never catches the other.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.validacaodados;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionValidacaoDados extends ExceptionBase {

    public ExceptionValidacaoDados(String message) {
        super(message);
    }

    public ExceptionValidacaoDados(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidacaoDados(Throwable cause) {
        super(cause);
    }

    public ExceptionValidacaoDados(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionValidacaoDados(String code, Object... args) {
        super(code, args);
    }

    public ExceptionValidacaoDados(Throwable cause, Object... args) {
        super(cause, args);
    }
}
