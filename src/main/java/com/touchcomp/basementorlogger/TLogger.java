package com.touchcomp.basementorlogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's logger: one per class, written through java.util.logging.
 */
public class TLogger {

    private final Logger logger;

    private TLogger(Class clazz) {
        this.logger = Logger.getLogger(clazz.getName());
    }

    public static TLogger get(Class clazz) {
        return new TLogger(clazz);
    }

    /**
     * The first argument is what the callers have at hand: a message, the class where the error
     * happened or the error itself.
     */
    public void error(Object message, Throwable ex) {
        logger.log(Level.SEVERE, toText(message), ex);
    }

    public void error(Object message) {
        if (message instanceof Throwable) {
            Throwable ex = (Throwable) message;
            logger.log(Level.SEVERE, ex.getMessage(), ex);
        } else {
            logger.log(Level.SEVERE, toText(message));
        }
    }

    public void debug(Object message) {
        logger.log(Level.FINE, toText(message));
    }

    private static String toText(Object message) {
        if (message instanceof Class) {
            return ((Class) message).getName();
        }
        if (message instanceof Throwable) {
            return ((Throwable) message).getMessage();
        }
        return String.valueOf(message);
    }
}
