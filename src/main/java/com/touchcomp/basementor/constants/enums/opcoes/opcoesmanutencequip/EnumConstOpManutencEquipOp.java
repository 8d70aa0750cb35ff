package com.touchcomp.basementor.constants.enums.opcoes.opcoesmanutencequip;

public enum EnumConstOpManutencEquipOp {
    ;
}
