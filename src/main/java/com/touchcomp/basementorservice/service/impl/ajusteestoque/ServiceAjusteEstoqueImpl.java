package com.touchcomp.basementorservice.service.impl.ajusteestoque;

public class ServiceAjusteEstoqueImpl {
}
