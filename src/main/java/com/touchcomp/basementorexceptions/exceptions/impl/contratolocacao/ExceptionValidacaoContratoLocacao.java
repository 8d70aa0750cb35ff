/*
 * Checked exception type whose six constructors pass their arguments unchanged to ExceptionBase.
 * Message, cause and code handling therefore come entirely from the base.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionValidacaoContratoLocacao extends ExceptionBase {

    public ExceptionValidacaoContratoLocacao(String message) {
        super(message);
    }

    public ExceptionValidacaoContratoLocacao(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidacaoContratoLocacao(Throwable cause) {
        super(cause);
    }

    public ExceptionValidacaoContratoLocacao(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * At least one argument after the code is needed for this constructor to be chosen over the
     * String-only one.
     */
    public ExceptionValidacaoContratoLocacao(String code, Object... args) {
        super(code, args);
    }

    public ExceptionValidacaoContratoLocacao(Throwable cause, Object... args) {
        super(cause, args);
    }
}
