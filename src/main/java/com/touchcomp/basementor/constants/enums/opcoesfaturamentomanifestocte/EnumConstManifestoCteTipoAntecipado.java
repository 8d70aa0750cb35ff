package com.touchcomp.basementor.constants.enums.opcoesfaturamentomanifestocte;

public enum EnumConstManifestoCteTipoAntecipado {
    ;
}
