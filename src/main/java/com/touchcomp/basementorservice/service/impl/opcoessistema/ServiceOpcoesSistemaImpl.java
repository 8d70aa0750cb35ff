package com.touchcomp.basementorservice.service.impl.opcoessistema;

public class ServiceOpcoesSistemaImpl {
}
