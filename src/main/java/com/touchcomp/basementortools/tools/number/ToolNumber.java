package com.touchcomp.basementortools.tools.number;

public class ToolNumber {

    /**
     * The value as a whole percentage of the total (6 of 8 is 75).
     */
    public static long calcPercentual(double value, double total) {
        if (total == 0) {
            return 0;
        }
        return Math.round(value * 100 / total);
    }
}
