package com.touchcomp.basementorservice.service.impl.leituraarquivoponto;

public class ServiceItemLeituraArquivoPontoImpl {
}
