package com.touchcomp.basementorservice.service.impl.saldoestoque;

public class ServiceSaldoEstoqueImpl {
}
