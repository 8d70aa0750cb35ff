/*
 * The outcome of an operation, success or error, with no stored code.
 */
package com.touchcomp.basementor.constants.enums;

public enum EnumConstantsMentorStatus {

    SUCESSO,
    ERRO;
}
