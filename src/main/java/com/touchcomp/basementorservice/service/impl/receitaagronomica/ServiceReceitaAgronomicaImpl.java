package com.touchcomp.basementorservice.service.impl.receitaagronomica;

public class ServiceReceitaAgronomicaImpl {
}
