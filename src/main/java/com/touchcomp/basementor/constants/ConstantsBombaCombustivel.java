/*
 * Short codes for the way a fuel pump measures: analog is 0 and digital is 1.
 */
package com.touchcomp.basementor.constants;

public class ConstantsBombaCombustivel {

    public static final Short MEDICAO_ANALOGICA = (short) 0;
    public static final Short MEDICAO_DIGITAL = (short) 1;

    private ConstantsBombaCombustivel() {
    }
}
