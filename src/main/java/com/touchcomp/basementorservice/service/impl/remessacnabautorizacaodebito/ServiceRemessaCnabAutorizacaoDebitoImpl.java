package com.touchcomp.basementorservice.service.impl.remessacnabautorizacaodebito;

public class ServiceRemessaCnabAutorizacaoDebitoImpl {
}
