package com.touchcomp.basementor.constants.enums.dctf;

public enum EnumConstTipoRegimeApurDCTF {

    LUCRO_REAL;
}
