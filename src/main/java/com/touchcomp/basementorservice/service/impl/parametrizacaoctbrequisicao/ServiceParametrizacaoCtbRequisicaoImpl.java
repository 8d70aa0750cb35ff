package com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao;

public class ServiceParametrizacaoCtbRequisicaoImpl {
}
