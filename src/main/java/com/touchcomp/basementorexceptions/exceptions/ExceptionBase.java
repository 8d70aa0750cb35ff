/*
 * Checked exception that keeps either a plain message or an ExcepCodeDetail. When a code detail is
 * present, getMessage resolves it through MessagesBaseMentor, so Throwable's toString and
 * getLocalizedMessage show the resolved text too.
 */
package com.touchcomp.basementorexceptions.exceptions;

import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementormessages.MessagesBaseMentor;

/**
 * Base of the checked exceptions whose message may be a message code with arguments.
 */
public class ExceptionBase extends Exception {

    private ExcepCodeDetail codeDetail;

    public ExceptionBase(String message) {
        super(message);
    }

    public ExceptionBase(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionBase(Throwable cause) {
        // Takes the cause's message, or null when cause is null.
        super(cause != null ? cause.getMessage() : null, cause);
    }

    public ExceptionBase(ExcepCodeDetail codeDetail) {
        super(codeDetail.getCode());
        this.codeDetail = codeDetail;
    }

    /**
     * A call with a single String picks the plain-message constructor instead, and a (String,
     * Throwable) call picks the one above. So this constructor runs only with extra args, for
     * example ("code", 5).
     */
    public ExceptionBase(String code, Object... args) {
        this(new ExcepCodeDetail(code, args));
    }

    public ExceptionBase(Throwable cause, Object... args) {
        this(cause);
        // The cause's message becomes the code to resolve, with args filled in. With no message,
        // it stays a plain exception.
        if (cause != null && cause.getMessage() != null) {
            this.codeDetail = new ExcepCodeDetail(cause.getMessage(), args);
        }
    }

    public ExcepCodeDetail getCodeDetail() {
        return codeDetail;
    }

    @Override
    public String getMessage() {
        return getFormattedMessage();
    }

    /**
     * The message with its code resolved and its arguments filled in.
     */
    public String getFormattedMessage() {
        if (codeDetail == null) {
            return super.getMessage();
        }
        return MessagesBaseMentor.getErrorMsg(codeDetail.getCode(), codeDetail.getArgs());
    }
}
