package com.touchcomp.basementorservice.service.impl.formatogeracaobi;

public class ServiceFormatoGeracaoBIImpl {
}
