/*
 * Adds nothing but a type: the six constructors call the ExceptionBase constructor of the same
 * signature with the same arguments. A single String binds to the message constructor, so a code
 * with no values needs an ExcepCodeDetail or an empty Object array.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.webservice;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionWebService extends ExceptionBase {

    public ExceptionWebService(String message) {
        super(message);
    }

    public ExceptionWebService(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionWebService(Throwable cause) {
        super(cause);
    }

    public ExceptionWebService(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionWebService(String code, Object... args) {
        super(code, args);
    }

    public ExceptionWebService(Throwable cause, Object... args) {
        super(cause, args);
    }
}
