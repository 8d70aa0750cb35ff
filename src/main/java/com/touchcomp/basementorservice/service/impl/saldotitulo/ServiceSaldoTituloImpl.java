package com.touchcomp.basementorservice.service.impl.saldotitulo;

public class ServiceSaldoTituloImpl {
}
