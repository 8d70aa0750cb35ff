package com.touchcomp.basementortools.tools.database;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolDatabase {

    private static final Pattern CONSTRAINT = Pattern.compile("(?i)constraint\\s+\"?([A-Za-z0-9_$]+)");

    /**
     * The length of the longest constraint name in the SQL (Firebird takes up to 31 characters);
     * 0 when it names none.
     */
    public static int getConstraintLength(String sql) {
        int max = 0;
        if (sql != null) {
            Matcher m = CONSTRAINT.matcher(sql);
            while (m.find()) {
                max = Math.max(max, m.group(1).length());
            }
        }
        return max;
    }
}
