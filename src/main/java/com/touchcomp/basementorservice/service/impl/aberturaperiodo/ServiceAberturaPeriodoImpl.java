package com.touchcomp.basementorservice.service.impl.aberturaperiodo;

public class ServiceAberturaPeriodoImpl {
}
