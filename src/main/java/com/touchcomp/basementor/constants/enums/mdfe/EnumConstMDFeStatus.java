package com.touchcomp.basementor.constants.enums.mdfe;

public enum EnumConstMDFeStatus {
    ;
}
