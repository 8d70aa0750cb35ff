package com.touchcomp.basementorservice.service.impl.parametrizacaoctbcomprod;

public class ServiceParametrizacaoCtbComProdImpl {
}
