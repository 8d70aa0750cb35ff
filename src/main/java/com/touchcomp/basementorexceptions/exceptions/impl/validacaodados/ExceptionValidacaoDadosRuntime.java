/*
 * Forwards each of its three constructors to ExceptionRuntimeBase. Unlike ExceptionValidacaoDados
 * it has no Throwable-only or code-with-values form, so a code and its values must arrive already
 * packed in an ExcepCodeDetail.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.validacaodados;

import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionValidacaoDadosRuntime extends ExceptionRuntimeBase {

    public ExceptionValidacaoDadosRuntime(String message) {
        super(message);
    }

    public ExceptionValidacaoDadosRuntime(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidacaoDadosRuntime(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }
}
