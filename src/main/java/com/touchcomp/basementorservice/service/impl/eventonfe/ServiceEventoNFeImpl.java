package com.touchcomp.basementorservice.service.impl.eventonfe;

public class ServiceEventoNFeImpl {
}
