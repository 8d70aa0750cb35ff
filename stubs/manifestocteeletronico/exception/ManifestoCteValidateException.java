/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package manifestocteeletronico.exception;

public class ManifestoCteValidateException extends Exception {

    public ManifestoCteValidateException(String message) {
        super(message);
    }
}
