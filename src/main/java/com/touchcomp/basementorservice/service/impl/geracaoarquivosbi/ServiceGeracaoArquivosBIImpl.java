package com.touchcomp.basementorservice.service.impl.geracaoarquivosbi;

public class ServiceGeracaoArquivosBIImpl {
}
