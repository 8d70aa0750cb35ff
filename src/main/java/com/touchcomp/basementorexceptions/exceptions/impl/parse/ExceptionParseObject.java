/*
 * No state of its own: every constructor relays its arguments to ExceptionBase. When rethrowing a
 * lower-level failure, the (message, cause) and (Throwable cause) forms keep the original
 * exception as the cause, as ExceptionIO's callers do with IOException.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.parse;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionParseObject extends ExceptionBase {

    public ExceptionParseObject(String message) {
        super(message);
    }

    public ExceptionParseObject(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionParseObject(Throwable cause) {
        super(cause);
    }

    public ExceptionParseObject(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionParseObject(String code, Object... args) {
        super(code, args);
    }

    public ExceptionParseObject(Throwable cause, Object... args) {
        super(cause, args);
    }
}
