package com.touchcomp.basementorvalidator.entities;

import java.util.ArrayList;

/**
 * What a validator found in an object: the errors that refuse it and the warnings that only
 * inform.
 */
public class ValidResult<T> {

    private final T object;
    private final Messages errors = new Messages();
    private final Messages warns = new Messages();

    public ValidResult(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public Messages getErrors() {
        return errors;
    }

    public Messages getWarns() {
        return warns;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public boolean hasWarns() {
        return !warns.isEmpty();
    }

    /**
     * The messages of one kind, shown one a line.
     */
    public static class Messages extends ArrayList<String> {

        public String asString() {
            return String.join("\n", this);
        }
    }
}
