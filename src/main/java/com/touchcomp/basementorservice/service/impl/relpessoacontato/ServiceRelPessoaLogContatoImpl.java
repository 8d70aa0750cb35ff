package com.touchcomp.basementorservice.service.impl.relpessoacontato;

public class ServiceRelPessoaLogContatoImpl {
}
