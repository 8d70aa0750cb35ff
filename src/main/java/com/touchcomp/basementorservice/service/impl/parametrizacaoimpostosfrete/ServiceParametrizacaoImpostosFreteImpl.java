package com.touchcomp.basementorservice.service.impl.parametrizacaoimpostosfrete;

public class ServiceParametrizacaoImpostosFreteImpl {
}
