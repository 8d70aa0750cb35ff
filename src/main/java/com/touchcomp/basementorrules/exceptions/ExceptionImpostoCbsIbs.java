/*
 * Checked exception carrying only a message, with no cause.
 */
package com.touchcomp.basementorrules.exceptions;

public class ExceptionImpostoCbsIbs extends Exception {

    public ExceptionImpostoCbsIbs(String message) {
        super(message);
    }
}
