/*
 * Walks the exception and then each cause in turn, appending every non-empty message that the text
 * does not already contain, and puts "\nCausa: " before every message after the first. The
 * finished text is returned in an immutable Data holder. When no message is found at all, the
 * exception's simple class name is used instead.
 */
package com.touchcomp.basementorservice.components.exceptions;

import org.springframework.stereotype.Component;

/**
 * Turns an exception into a text for the user: its message followed by the messages of its
 * causes that add something.
 */
@Component
public class CompExceptions {

    public Data process(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        Throwable t = ex;
        while (t != null) {
            String msg = t.getMessage();
            // The check is a substring test, so a wrapper that repeats its cause's message, or
            // contains it, adds nothing new.
            if (msg != null && !msg.isEmpty() && sb.indexOf(msg) < 0) {
                if (sb.length() > 0) {
                    sb.append("\nCausa: ");
                }
                sb.append(msg);
            }
            // The walk stops when a throwable names itself as its cause.
            t = t.getCause() == t ? null : t.getCause();
        }
        if (sb.length() == 0) {
            sb.append(ex.getClass().getSimpleName());
        }
        return new Data(sb.toString());
    }

    public static class Data {

        private final String formattedMessage;

        public Data(String formattedMessage) {
            this.formattedMessage = formattedMessage;
        }

        public String getFormattedMessage() {
            return formattedMessage;
        }
    }
}
