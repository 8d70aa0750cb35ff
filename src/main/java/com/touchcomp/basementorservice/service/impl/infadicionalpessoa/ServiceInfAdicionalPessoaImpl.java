package com.touchcomp.basementorservice.service.impl.infadicionalpessoa;

public class ServiceInfAdicionalPessoaImpl {
}
