/*
 * Checked exception type with no own state. Its six constructors forward straight to
 * ExceptionBase, so code and message handling match the base.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.esocial;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionEsocial extends ExceptionBase {

    public ExceptionEsocial(String message) {
        super(message);
    }

    public ExceptionEsocial(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionEsocial(Throwable cause) {
        super(cause);
    }

    public ExceptionEsocial(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * A lone String argument goes to the plain-message constructor, not this one.
     */
    public ExceptionEsocial(String code, Object... args) {
        super(code, args);
    }

    public ExceptionEsocial(Throwable cause, Object... args) {
        super(cause, args);
    }
}
