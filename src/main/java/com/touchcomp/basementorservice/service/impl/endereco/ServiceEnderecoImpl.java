package com.touchcomp.basementorservice.service.impl.endereco;

public class ServiceEnderecoImpl {
}
