/*
 * Short codes for the kind of a bank account: checking is 0, savings 1 and salary 2.
 */
package com.touchcomp.basementor.constants;

public class ConstantsTipoConta {

    public static final Short CONTA_CORRENTE = (short) 0;
    public static final Short CONTA_POUPANCA = (short) 1;
    public static final Short CONTA_SALARIO = (short) 2;

    private ConstantsTipoConta() {
    }
}
