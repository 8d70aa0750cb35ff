package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesmanutencaoequip;

public class HelperOpcoesManutencaoEquip {
}
