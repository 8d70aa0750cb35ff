/*
 * Forwarding-only ExceptionBase subclass with no fields and no overrides. Each of the six
 * constructors hands its parameters to the parent's matching constructor, so all message and cause
 * handling stays in ExceptionBase.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.zip;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionZip extends ExceptionBase {

    public ExceptionZip(String message) {
        super(message);
    }

    public ExceptionZip(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionZip(Throwable cause) {
        super(cause);
    }

    public ExceptionZip(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionZip(String code, Object... args) {
        super(code, args);
    }

    public ExceptionZip(Throwable cause, Object... args) {
        super(cause, args);
    }
}
