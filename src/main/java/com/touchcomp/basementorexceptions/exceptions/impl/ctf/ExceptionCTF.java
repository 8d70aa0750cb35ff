/*
 * Checked exception type forwarding its six constructors unchanged to ExceptionBase, with no state
 * of its own.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.ctf;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionCTF extends ExceptionBase {

    public ExceptionCTF(String message) {
        super(message);
    }

    public ExceptionCTF(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message is copied from the cause at construction, or is null when the cause is null.
     */
    public ExceptionCTF(Throwable cause) {
        super(cause);
    }

    public ExceptionCTF(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionCTF(String code, Object... args) {
        super(code, args);
    }

    public ExceptionCTF(Throwable cause, Object... args) {
        super(cause, args);
    }
}
