package com.touchcomp.basementorservice.service.impl.pessoa;

public class ServicePessoaImpl {
}
