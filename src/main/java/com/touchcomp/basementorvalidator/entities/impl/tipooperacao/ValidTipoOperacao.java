package com.touchcomp.basementorvalidator.entities.impl.tipooperacao;

public class ValidTipoOperacao {
}
