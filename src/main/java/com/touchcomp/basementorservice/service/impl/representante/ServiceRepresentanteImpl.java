package com.touchcomp.basementorservice.service.impl.representante;

public class ServiceRepresentanteImpl {
}
