package com.touchcomp.basementor.constants.enums.tipoocorrenciaponto;

public enum EnumTipoOcorrenciaPontoTipoReferencia {
    ;
}
