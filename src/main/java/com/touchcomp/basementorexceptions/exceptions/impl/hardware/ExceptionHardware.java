/*
 * Checked exception type whose six constructors each forward unchanged to ExceptionBase, adding no
 * behaviour.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.hardware;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionHardware extends ExceptionBase {

    public ExceptionHardware(String message) {
        super(message);
    }

    public ExceptionHardware(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionHardware(Throwable cause) {
        super(cause);
    }

    public ExceptionHardware(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * The code and args are wrapped in an ExcepCodeDetail, and getMessage then returns the
     * resolved text.
     */
    public ExceptionHardware(String code, Object... args) {
        super(code, args);
    }

    public ExceptionHardware(Throwable cause, Object... args) {
        super(cause, args);
    }
}
