package com.touchcomp.basementorservice.service.impl.implantacaosaldos;

public class ServiceImplantacaoSaldosImpl {
}
