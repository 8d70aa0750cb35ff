package com.touchcomp.basementorservice.service.impl.parametrizacaoequipamentoseguranca;

public class ServiceParametrizacaoEquipamentoSegurancaImpl {
}
