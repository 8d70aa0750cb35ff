/*
 * Three plain constants, credit, debit or both, with no stored code or label.
 */
package com.touchcomp.basementor.constants.enums.modelolancamentobancario;

public enum EnumConstModeloLancamentoBancario {

    CREDITO,
    DEBITO,
    AMBOS;
}
