package com.touchcomp.basementor.constants.enums.centroestoque;

public enum EnumConstCentroEstTipoPropTerc {
    ;
}
