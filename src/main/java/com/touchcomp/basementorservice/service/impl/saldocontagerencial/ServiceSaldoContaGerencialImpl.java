package com.touchcomp.basementorservice.service.impl.saldocontagerencial;

public class ServiceSaldoContaGerencialImpl {
}
