package com.touchcomp.basementorservice.service.impl.formulacaofases;

public class ServiceFormulacaoFasesImpl {
}
