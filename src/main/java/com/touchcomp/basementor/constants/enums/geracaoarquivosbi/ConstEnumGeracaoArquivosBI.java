package com.touchcomp.basementor.constants.enums.geracaoarquivosbi;

public class ConstEnumGeracaoArquivosBI {
}
