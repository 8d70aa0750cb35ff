package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionObjectNotFound extends ExceptionBase {

    public ExceptionObjectNotFound(String message) {
        super(message);
    }

    public ExceptionObjectNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionObjectNotFound(Throwable cause) {
        super(cause);
    }

    public ExceptionObjectNotFound(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionObjectNotFound(String code, Object... args) {
        super(code, args);
    }

    public ExceptionObjectNotFound(Throwable cause, Object... args) {
        super(cause, args);
    }
}
