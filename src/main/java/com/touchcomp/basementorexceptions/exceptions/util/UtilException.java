package com.touchcomp.basementorexceptions.exceptions.util;

public class UtilException {

    /**
     * The messages of the exception and of each of its causes, one a line.
     */
    public static String getAllCauses(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Throwable t = ex; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(t.getMessage() != null ? t.getMessage() : t.getClass().getName());
        }
        return sb.toString();
    }
}
