/*
 * Checked exception type that only relays its six constructors to ExceptionBase. It inherits
 * message resolution from the base.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.decoder;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionDecodeHexString extends ExceptionBase {

    public ExceptionDecodeHexString(String message) {
        super(message);
    }

    public ExceptionDecodeHexString(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionDecodeHexString(Throwable cause) {
        super(cause);
    }

    public ExceptionDecodeHexString(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * The code is resolved later through MessagesBaseMentor with args filled in, not at
     * construction.
     */
    public ExceptionDecodeHexString(String code, Object... args) {
        super(code, args);
    }

    public ExceptionDecodeHexString(Throwable cause, Object... args) {
        super(cause, args);
    }
}
