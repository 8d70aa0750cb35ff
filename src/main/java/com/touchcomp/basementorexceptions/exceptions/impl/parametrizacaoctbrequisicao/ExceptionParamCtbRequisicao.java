/*
 * Declares nothing beyond constructors that forward to ExceptionBase. A call with a String and a
 * Throwable binds to (message, cause); to reach the (String code, Object... args) form with a
 * Throwable as a value, wrap the values in an Object array.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionParamCtbRequisicao extends ExceptionBase {

    public ExceptionParamCtbRequisicao(String message) {
        super(message);
    }

    public ExceptionParamCtbRequisicao(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionParamCtbRequisicao(Throwable cause) {
        super(cause);
    }

    public ExceptionParamCtbRequisicao(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionParamCtbRequisicao(String code, Object... args) {
        super(code, args);
    }

    public ExceptionParamCtbRequisicao(Throwable cause, Object... args) {
        super(cause, args);
    }
}
