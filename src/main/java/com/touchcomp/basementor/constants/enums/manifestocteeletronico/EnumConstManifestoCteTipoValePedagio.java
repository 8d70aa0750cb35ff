package com.touchcomp.basementor.constants.enums.manifestocteeletronico;

public enum EnumConstManifestoCteTipoValePedagio {
    ;
}
