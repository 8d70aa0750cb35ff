/*
 * Each constructor forwards unchanged to ExceptionBase, so ExceptionJaxb adds only a type to
 * catch. A call with a single String selects the message constructor, because Java resolves a
 * fixed-arity overload before the (String code, Object... args) one.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jaxb;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionJaxb extends ExceptionBase {

    public ExceptionJaxb(String message) {
        super(message);
    }

    public ExceptionJaxb(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionJaxb(Throwable cause) {
        super(cause);
    }

    public ExceptionJaxb(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionJaxb(String code, Object... args) {
        super(code, args);
    }

    public ExceptionJaxb(Throwable cause, Object... args) {
        super(cause, args);
    }
}
