package com.touchcomp.basementorservice.service.impl.cotacaocompra;

public class ServiceCotacaoCompraImpl {
}
