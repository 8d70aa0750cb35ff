package com.touchcomp.basementorservice.service.impl.esocpreevento;

public class ServiceEsocPreEventoImpl {
}
