/*
 * Forwards every constructor to ExceptionBase and keeps no state, so throwing ExceptionJDom
 * differs from throwing its parent only in the type a catch clause sees. The ExcepCodeDetail form
 * takes a message code already paired with its placeholder values.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jdom;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionJDom extends ExceptionBase {

    public ExceptionJDom(String message) {
        super(message);
    }

    public ExceptionJDom(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionJDom(Throwable cause) {
        super(cause);
    }

    public ExceptionJDom(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionJDom(String code, Object... args) {
        super(code, args);
    }

    public ExceptionJDom(Throwable cause, Object... args) {
        super(cause, args);
    }
}
