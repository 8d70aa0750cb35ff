/*
 * Defines which order date bounds the maintenance interval: issue, expected departure or
 * departure, coded 0 to 2. The code is read through getEnumId, and there is no reverse lookup.
 */
package com.touchcomp.basementor.constants.enums.manutencaositpedidos;

public enum EnumConstIntervaloDatasManutencaoSitPedidos {

    DATA_EMISSAO(0, "Data de emissão"),
    DATA_PREVISAO_SAIDA(1, "Data de previsão de saída"),
    DATA_SAIDA(2, "Data de saída");

    private final short value;
    private final String descricao;

    private EnumConstIntervaloDatasManutencaoSitPedidos(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
