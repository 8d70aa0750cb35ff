/*
 * Unchecked counterpart of ExceptionBase. The message comes from MessagesBaseMentor when an
 * ExcepCodeDetail is set, and is otherwise the plain text given.
 */
package com.touchcomp.basementorexceptions.exceptions;

import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementormessages.MessagesBaseMentor;

/**
 * Base of the unchecked exceptions whose message may be a message code with arguments.
 */
public class ExceptionRuntimeBase extends RuntimeException {

    private ExcepCodeDetail codeDetail;

    public ExceptionRuntimeBase(String message) {
        super(message);
    }

    public ExceptionRuntimeBase(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionRuntimeBase(ExcepCodeDetail codeDetail) {
        // codeDetail must be non-null, since its code is read here. With no String-and-args
        // constructor, a code has to arrive wrapped this way.
        super(codeDetail.getCode());
        this.codeDetail = codeDetail;
    }

    @Override
    public String getMessage() {
        return getFormattedMessage();
    }

    public String getFormattedMessage() {
        if (codeDetail == null) {
            return super.getMessage();
        }
        return MessagesBaseMentor.getErrorMsg(codeDetail.getCode(), codeDetail.getArgs());
    }
}
