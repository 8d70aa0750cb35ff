package com.touchcomp.basementorservice.service.impl.integracaocustoprodvendido;

public class ServiceIntegracaoCustoProdVendidoImpl {
}
