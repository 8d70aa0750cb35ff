package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;

/**
 * How the orders reserve stock (OpcoesFaturamento); an order reserves stock unless the
 * option is NAO_RESERVAR.
 */
public enum EnumConstOpFatResEstoquePed {

    NAO_RESERVAR(0),
    RESERVAR(1),
    RESERVAR_BAIXA_EFETIVA(2);

    private final short value;

    private EnumConstOpFatResEstoquePed(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    public static boolean isReservarEstoque(Object opcao) {
        return opcao != null && !String.valueOf(NAO_RESERVAR.value).equals(String.valueOf(opcao));
    }

    /**
     * The flag stored in the order: SIM when the option reserves stock, NAO otherwise.
     */
    public static Short getReservarEstoque(Object opcao) {
        return isReservarEstoque(opcao) ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue();
    }
}
