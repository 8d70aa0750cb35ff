package com.touchcomp.basementor.constants.enums.spedpiscofins;

public enum EnumConstSpedCont0120SemDados {
    ;
}
