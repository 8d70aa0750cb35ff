/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.validacao.exceptions;

public class ValidateException extends Exception {

    public ValidateException(String message) {
        super(message);
    }
}
