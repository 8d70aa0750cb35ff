package com.touchcomp.basementorservice.service.impl.tipoarquivamentodoc;

public class ServiceTipoArquivamentoDocImpl {
}
