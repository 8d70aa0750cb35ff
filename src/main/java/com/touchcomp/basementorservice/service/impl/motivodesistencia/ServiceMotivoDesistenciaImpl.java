package com.touchcomp.basementorservice.service.impl.motivodesistencia;

public class ServiceMotivoDesistenciaImpl {
}
