/*
 * Checked exception type with six constructors, each passing its arguments unchanged to
 * ExceptionBase. It holds no state of its own.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionBuildBI extends ExceptionBase {

    public ExceptionBuildBI(String message) {
        super(message);
    }

    public ExceptionBuildBI(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionBuildBI(Throwable cause) {
        super(cause);
    }

    /**
     * codeDetail must not be null, because its code is read during construction.
     */
    public ExceptionBuildBI(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionBuildBI(String code, Object... args) {
        super(code, args);
    }

    public ExceptionBuildBI(Throwable cause, Object... args) {
        super(cause, args);
    }
}
