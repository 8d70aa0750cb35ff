/*
 * Checked exception type adding no fields or logic. Each of its six constructors hands its
 * arguments straight to ExceptionBase.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.certificado;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionCertificado extends ExceptionBase {

    public ExceptionCertificado(String message) {
        super(message);
    }

    public ExceptionCertificado(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCertificado(Throwable cause) {
        super(cause);
    }

    public ExceptionCertificado(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionCertificado(String code, Object... args) {
        super(code, args);
    }

    /**
     * Only a cause with a non-null message turns that message into a resolvable code.
     */
    public ExceptionCertificado(Throwable cause, Object... args) {
        super(cause, args);
    }
}
