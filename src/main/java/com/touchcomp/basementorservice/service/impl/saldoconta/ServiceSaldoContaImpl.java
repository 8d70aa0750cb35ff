package com.touchcomp.basementorservice.service.impl.saldoconta;

public class ServiceSaldoContaImpl {
}
