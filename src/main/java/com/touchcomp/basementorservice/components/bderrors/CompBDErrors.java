package com.touchcomp.basementorservice.components.bderrors;

import java.sql.SQLException;

import org.hibernate.exception.ConstraintViolationException;

/**
 * Turns an error of the database into a message for the user.
 */
public class CompBDErrors {

    /**
     * The message of a broken constraint names the constraint; any other error gives the message
     * of its first cause that has one.
     */
    public static String getProcessedMessage(Exception ex) {
        String fk = getProcessedMessageViolationFK(ex);
        if (fk != null) {
            return "Não é possível concluir: há registros vinculados a este (" + fk + ").";
        }
        ConstraintViolationException cv = find(ex, ConstraintViolationException.class);
        if (cv != null) {
            // Hibernate's Firebird dialect reads no name: Firebird's message gives it in quotes
            String nome = cv.getConstraintName() != null ? cv.getConstraintName()
                    : cv.getSQLException().getMessage().replaceAll("(?s).*?constraint \"([^\"]+)\".*", "$1");
            return "Não é possível concluir: o registro viola a restrição " + nome + ".";
        }
        for (Throwable t = ex; t != null; t = t.getCause()) {
            if (t.getMessage() != null) {
                return t.getMessage();
            }
        }
        return ex.getClass().getSimpleName();
    }

    /**
     * Names the foreign key that the error broke, or null when it is no foreign-key violation.
     */
    public static String getProcessedMessageViolationFK(Exception ex) {
        ConstraintViolationException cv = find(ex, ConstraintViolationException.class);
        SQLException sql = cv != null ? cv.getSQLException() : find(ex, SQLException.class);
        // Firebird names a broken foreign key "FOREIGN KEY" in its message.
        if (sql == null || sql.getMessage() == null || !sql.getMessage().toUpperCase().contains("FOREIGN KEY")) {
            return null;
        }
        if (cv != null && cv.getConstraintName() != null) {
            return cv.getConstraintName();
        }
        return sql.getMessage().replaceAll("(?s).*?constraint \"([^\"]+)\".*", "$1");
    }

    private static <T extends Throwable> T find(Throwable ex, Class<T> type) {
        for (Throwable t = ex; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return type.cast(t);
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return null;
    }
}
