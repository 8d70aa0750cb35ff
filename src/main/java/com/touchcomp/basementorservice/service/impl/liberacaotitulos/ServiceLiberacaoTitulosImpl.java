package com.touchcomp.basementorservice.service.impl.liberacaotitulos;

public class ServiceLiberacaoTitulosImpl {
}
