package com.touchcomp.basementorvalidator.entities.impl.implantacaosaldos;

public class ValidImplantacaoSaldosItem {
}
