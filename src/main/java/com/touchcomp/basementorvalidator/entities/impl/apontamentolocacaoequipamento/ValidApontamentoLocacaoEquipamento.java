package com.touchcomp.basementorvalidator.entities.impl.apontamentolocacaoequipamento;

public class ValidApontamentoLocacaoEquipamento {
}
