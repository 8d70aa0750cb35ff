/*
 * Extends ExceptionBase, whereas ExceptionObjectNotFound in the same package extends
 * ExceptionRuntimeBase and has only three constructors. This one offers all six forms, forwards
 * each unchanged to the parent and adds no state.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionObjNotFound extends ExceptionBase {

    public ExceptionObjNotFound(String message) {
        super(message);
    }

    public ExceptionObjNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionObjNotFound(Throwable cause) {
        super(cause);
    }

    public ExceptionObjNotFound(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionObjNotFound(String code, Object... args) {
        super(code, args);
    }

    public ExceptionObjNotFound(Throwable cause, Object... args) {
        super(cause, args);
    }
}
