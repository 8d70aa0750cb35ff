/*
 * Checked exception type that only forwards its six constructors to ExceptionBase. Plain messages,
 * causes and coded messages work exactly as in the base.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionGeracaoTitulos extends ExceptionBase {

    public ExceptionGeracaoTitulos(String message) {
        super(message);
    }

    /**
     * A Throwable second argument selects this constructor over the varargs one, so the text stays
     * a plain message.
     */
    public ExceptionGeracaoTitulos(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionGeracaoTitulos(Throwable cause) {
        super(cause);
    }

    public ExceptionGeracaoTitulos(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionGeracaoTitulos(String code, Object... args) {
        super(code, args);
    }

    public ExceptionGeracaoTitulos(Throwable cause, Object... args) {
        super(cause, args);
    }
}
