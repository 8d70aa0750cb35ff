package com.touchcomp.basementorservice.service.impl.eventoosprodsobenc;

public class ServiceEventoOsProdSobEncImpl {
}
