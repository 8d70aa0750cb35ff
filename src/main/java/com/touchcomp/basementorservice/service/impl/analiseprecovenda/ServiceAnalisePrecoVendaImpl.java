package com.touchcomp.basementorservice.service.impl.analiseprecovenda;

public class ServiceAnalisePrecoVendaImpl {
}
