package com.touchcomp.basementor.constants.enums.spedpiscofins;

public enum EnumConstSpedContF100IndOrig {
    ;
}
