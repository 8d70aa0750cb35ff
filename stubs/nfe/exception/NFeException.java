/*
 * Stand-in for the NF-e client library (the tax authority's invoice web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package nfe.exception;

public class NFeException extends Exception {

    public NFeException(String message) {
        super(message);
    }
}
