/*
 * Checked exception type that adds nothing to ExceptionBase. Each of its six constructors passes
 * its arguments straight through.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionIndiceEconomico extends ExceptionBase {

    public ExceptionIndiceEconomico(String message) {
        super(message);
    }

    public ExceptionIndiceEconomico(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionIndiceEconomico(Throwable cause) {
        super(cause);
    }

    public ExceptionIndiceEconomico(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    /**
     * Only used when extra args follow the code, since a single String selects the plain-message
     * constructor.
     */
    public ExceptionIndiceEconomico(String code, Object... args) {
        super(code, args);
    }

    public ExceptionIndiceEconomico(Throwable cause, Object... args) {
        super(cause, args);
    }
}
