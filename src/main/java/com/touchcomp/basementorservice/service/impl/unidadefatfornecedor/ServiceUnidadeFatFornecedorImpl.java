package com.touchcomp.basementorservice.service.impl.unidadefatfornecedor;

public class ServiceUnidadeFatFornecedorImpl {
}
