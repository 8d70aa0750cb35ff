package com.touchcomp.basementorservice.service.impl.esocloteeventos;

public class ServiceEsocLoteEventosImpl {
}
