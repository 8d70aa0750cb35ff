/*
 * Only constructors, each forwarding its arguments to ExceptionBase. UtilException.getAllCauses
 * can list its message followed by those of a cause given through the (message, cause) or
 * (Throwable) forms, provided ExceptionBase records it as the cause.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.titulo;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionTitulo extends ExceptionBase {

    public ExceptionTitulo(String message) {
        super(message);
    }

    public ExceptionTitulo(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionTitulo(Throwable cause) {
        super(cause);
    }

    public ExceptionTitulo(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionTitulo(String code, Object... args) {
        super(code, args);
    }

    public ExceptionTitulo(Throwable cause, Object... args) {
        super(cause, args);
    }
}
