package com.touchcomp.basementorvalidator.entities.impl.implantacaosaldos;

public class ValidImplantacaoSaldos {
}
