/*
 * Carries no fields of its own; each constructor forwards to ExceptionBase. ArquivoBalanca and
 * FilesGertecAquivoPrecos throw it for a missing output file, and wrap any IOException from
 * writing through the (message, cause) form, keeping the original as cause.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.ioexception;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionIO extends ExceptionBase {

    public ExceptionIO(String message) {
        super(message);
    }

    public ExceptionIO(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionIO(Throwable cause) {
        super(cause);
    }

    public ExceptionIO(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }

    public ExceptionIO(String code, Object... args) {
        super(code, args);
    }

    public ExceptionIO(Throwable cause, Object... args) {
        super(cause, args);
    }
}
