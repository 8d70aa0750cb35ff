/*
 * Checked exception type forwarding all six constructors unchanged to ExceptionBase, which it
 * extends without adding state.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.axis;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionAxis extends ExceptionBase {

    public ExceptionAxis(String message) {
        super(message);
    }

    public ExceptionAxis(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Uses the cause's message as its own; a null cause gives a null message.
     */
    public ExceptionAxis(Throwable cause) {
        super(cause);
    }

    public ExceptionAxis(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionAxis(String code, Object... args) {
        super(code, args);
    }

    public ExceptionAxis(Throwable cause, Object... args) {
        super(cause, args);
    }
}
