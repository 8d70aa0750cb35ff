package com.touchcomp.basementorservice.service.impl.instituicaovalores;

public class ServiceInstituicaoValoresImpl {
}
