package com.touchcomp.basementorservice.service.impl.logatualizacaoversaocli;

public class ServiceLogAtualizacaoVersaoCliImpl {
}
