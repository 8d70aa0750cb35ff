/*
 * Pure delegation to ExceptionBase across six constructors. Passing a String and a Throwable
 * selects (message, cause) rather than (code, args), since Java prefers the non-varargs match; to
 * send a Throwable as a placeholder value, pass an explicit Object array.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jdom;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionInvalidXML extends ExceptionBase {

    public ExceptionInvalidXML(String message) {
        super(message);
    }

    public ExceptionInvalidXML(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionInvalidXML(Throwable cause) {
        super(cause);
    }

    public ExceptionInvalidXML(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionInvalidXML(String code, Object... args) {
        super(code, args);
    }

    public ExceptionInvalidXML(Throwable cause, Object... args) {
        super(cause, args);
    }
}
