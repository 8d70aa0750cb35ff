/*
 * Three filters for the order-status maintenance screen: order status, status group or customer
 * route. Each has only a label, which toString returns.
 */
package com.touchcomp.basementor.constants.enums.manutencaositpedidos;

public enum EnumConstFiltroGrupoSituacaoRota {

    SITUACAO_PEDIDO("Situação do pedido"),
    GRUPO_DE_SITUACAO("Grupo de situação"),
    ROTA_CLIENTE("Rota do cliente");

    private final String descricao;

    private EnumConstFiltroGrupoSituacaoRota(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
