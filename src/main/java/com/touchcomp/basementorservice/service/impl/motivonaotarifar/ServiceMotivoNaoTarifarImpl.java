package com.touchcomp.basementorservice.service.impl.motivonaotarifar;

public class ServiceMotivoNaoTarifarImpl {
}
