/*
 * Checked exception type whose six constructors each pass straight to the matching ExceptionBase
 * constructor and add no state. Messages, causes and code resolution therefore behave exactly as
 * there.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionAssinaturaXML extends ExceptionBase {

    public ExceptionAssinaturaXML(String message) {
        super(message);
    }

    public ExceptionAssinaturaXML(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionAssinaturaXML(Throwable cause) {
        super(cause);
    }

    public ExceptionAssinaturaXML(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionAssinaturaXML(String code, Object... args) {
        super(code, args);
    }

    /**
     * A cause with a non-null message has that message used as the code for args.
     */
    public ExceptionAssinaturaXML(Throwable cause, Object... args) {
        super(cause, args);
    }
}
