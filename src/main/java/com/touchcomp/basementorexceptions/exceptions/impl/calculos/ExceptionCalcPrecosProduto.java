/*
 * Checked exception type whose constructors all forward to ExceptionBase unchanged. Callers must
 * catch or declare it, and its message is resolved as in the base.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.calculos;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionCalcPrecosProduto extends ExceptionBase {

    public ExceptionCalcPrecosProduto(String message) {
        super(message);
    }

    public ExceptionCalcPrecosProduto(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCalcPrecosProduto(Throwable cause) {
        super(cause);
    }

    public ExceptionCalcPrecosProduto(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * The code and args go into a new ExcepCodeDetail, which is resolved into text each time
     * getMessage runs.
     */
    public ExceptionCalcPrecosProduto(String code, Object... args) {
        super(code, args);
    }

    public ExceptionCalcPrecosProduto(Throwable cause, Object... args) {
        super(cause, args);
    }
}
