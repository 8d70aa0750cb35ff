/*
 * Checked exception raised when a company has no active emission period.
 */
package mentorcore.service.impl.periodoemissaomanifestocte.exception;

public class PeriodoEmissaoManifestoCteNotFoundException extends Exception {

    public PeriodoEmissaoManifestoCteNotFoundException(String message) {
        super(message);
    }

    public PeriodoEmissaoManifestoCteNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PeriodoEmissaoManifestoCteNotFoundException(Throwable cause) {
        // A null cause leaves the message null instead of failing on getMessage.
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
