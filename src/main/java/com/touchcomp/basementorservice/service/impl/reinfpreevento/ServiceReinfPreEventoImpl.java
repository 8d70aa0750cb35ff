package com.touchcomp.basementorservice.service.impl.reinfpreevento;

public class ServiceReinfPreEventoImpl {
}
