/*
 * Thin ExceptionBase subclass: each constructor calls the parent constructor with identical
 * arguments and does nothing else. Anything done with the message, code or cause therefore happens
 * in ExceptionBase, and a catch of ExceptionEmail selects only failures thrown as this type.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.mail;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionEmail extends ExceptionBase {

    public ExceptionEmail(String message) {
        super(message);
    }

    public ExceptionEmail(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionEmail(Throwable cause) {
        super(cause);
    }

    public ExceptionEmail(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionEmail(String code, Object... args) {
        super(code, args);
    }

    public ExceptionEmail(Throwable cause, Object... args) {
        super(cause, args);
    }
}
