package com.touchcomp.basementorservice.service.impl.lancamento;

public class SCompCriacaoLancamentoImpl {
}
