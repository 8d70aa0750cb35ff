package com.touchcomp.basementorservice.service.impl.motivo;

public class ServiceMotivoImpl {
}
