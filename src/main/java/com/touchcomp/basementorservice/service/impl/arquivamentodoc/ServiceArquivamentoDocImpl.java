package com.touchcomp.basementorservice.service.impl.arquivamentodoc;

public class ServiceArquivamentoDocImpl {
}
