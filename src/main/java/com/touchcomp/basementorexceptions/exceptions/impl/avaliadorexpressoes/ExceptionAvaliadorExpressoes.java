/*
 * Checked exception type that adds nothing to ExceptionBase. Each of its six constructors forwards
 * its arguments unchanged, so getMessage resolves codes the same way.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionAvaliadorExpressoes extends ExceptionBase {

    public ExceptionAvaliadorExpressoes(String message) {
        super(message);
    }

    public ExceptionAvaliadorExpressoes(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionAvaliadorExpressoes(Throwable cause) {
        super(cause);
    }

    public ExceptionAvaliadorExpressoes(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * Called with only a String, Java selects the String constructor above, so the text is not
     * treated as a code.
     */
    public ExceptionAvaliadorExpressoes(String code, Object... args) {
        super(code, args);
    }

    public ExceptionAvaliadorExpressoes(Throwable cause, Object... args) {
        super(cause, args);
    }
}
