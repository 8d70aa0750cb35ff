/*
 * A distinct ExceptionBase subtype with no behaviour of its own: the six constructors mirror the
 * parent's and pass every argument through. A call with only a cause binds to the (Throwable)
 * constructor, not to the varargs one with zero values.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jepparser;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionJEPParser extends ExceptionBase {

    public ExceptionJEPParser(String message) {
        super(message);
    }

    public ExceptionJEPParser(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionJEPParser(Throwable cause) {
        super(cause);
    }

    public ExceptionJEPParser(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionJEPParser(String code, Object... args) {
        super(code, args);
    }

    public ExceptionJEPParser(Throwable cause, Object... args) {
        super(cause, args);
    }
}
