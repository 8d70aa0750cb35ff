package com.touchcomp.basementorservice.service.impl.fornecedor;

public class ServiceFornecedorImpl {
}
