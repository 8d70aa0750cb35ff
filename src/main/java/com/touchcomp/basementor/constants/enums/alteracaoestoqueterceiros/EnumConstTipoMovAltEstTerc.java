package com.touchcomp.basementor.constants.enums.alteracaoestoqueterceiros;

public enum EnumConstTipoMovAltEstTerc {
    ;
}
