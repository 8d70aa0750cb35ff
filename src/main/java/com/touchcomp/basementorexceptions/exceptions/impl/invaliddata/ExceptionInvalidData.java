/*
 * Checked exception type forwarding all six constructors unchanged to ExceptionBase. Its messages,
 * causes and code resolution behave as there.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.invaliddata;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionInvalidData extends ExceptionBase {

    public ExceptionInvalidData(String message) {
        super(message);
    }

    public ExceptionInvalidData(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionInvalidData(Throwable cause) {
        super(cause);
    }

    public ExceptionInvalidData(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * The code becomes the stored message, and getMessage replaces it with the resolved,
     * argument-filled text.
     */
    public ExceptionInvalidData(String code, Object... args) {
        super(code, args);
    }

    public ExceptionInvalidData(Throwable cause, Object... args) {
        super(cause, args);
    }
}
