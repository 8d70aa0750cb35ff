package com.touchcomp.basementorservice.service.impl.roteiroproducao;

public class ServiceRoteiroProducaoImpl {
}
