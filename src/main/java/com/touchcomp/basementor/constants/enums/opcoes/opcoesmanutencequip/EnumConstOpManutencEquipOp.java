package com.touchcomp.basementor.constants.enums.opcoes.opcoesmanutencequip;

/**
 * Options of the equipment maintenance settings; each constant names its option among the items.
 */
public enum EnumConstOpManutencEquipOp {

    OBRIGAR_INF_SOLICITANTE_CONSUMO_EQUIP,
    POSSUI_PRESTACAO_EXTERNO;
}
