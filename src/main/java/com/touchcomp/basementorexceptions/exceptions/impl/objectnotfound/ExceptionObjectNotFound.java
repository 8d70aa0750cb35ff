package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

/**
 * An object that the program needs (a company's options...) is not registered. Unchecked: the
 * callers let it through to the screen.
 */
public class ExceptionObjectNotFound extends ExceptionRuntimeBase {

    public ExceptionObjectNotFound(String message) {
        super(message);
    }

    public ExceptionObjectNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionObjectNotFound(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }
}
