/*
 * Gives ExceptionBase a separate type and nothing more: its constructors match the parent's six
 * signatures one to one and forward their arguments. Since it overrides no method, its message,
 * cause and stack trace behave exactly as ExceptionBase defines them.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.reflection;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionReflection extends ExceptionBase {

    public ExceptionReflection(String message) {
        super(message);
    }

    public ExceptionReflection(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionReflection(Throwable cause) {
        super(cause);
    }

    public ExceptionReflection(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionReflection(String code, Object... args) {
        super(code, args);
    }

    public ExceptionReflection(Throwable cause, Object... args) {
        super(cause, args);
    }
}
