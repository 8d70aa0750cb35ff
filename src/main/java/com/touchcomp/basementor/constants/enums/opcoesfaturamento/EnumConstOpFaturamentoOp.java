package com.touchcomp.basementor.constants.enums.opcoesfaturamento;

/**
 * Options of the billing settings; each constant names its option among the items.
 */
public enum EnumConstOpFaturamentoOp {

    PERMITIR_ALTERAR_VR_UNIT_PRE_FAT_NF,
    UTILIZAR_PERC_SEGURO_TIPO_FRETE;
}
