package com.touchcomp.basementor.constants.enums.piscofins;

public enum EnumConstTipoAliquotaPisCofins {
    ;
}
