package com.touchcomp.basementorservice.service.impl.modelofichatecnica;

public class ServiceModeloFichaTecnicaImpl {
}
