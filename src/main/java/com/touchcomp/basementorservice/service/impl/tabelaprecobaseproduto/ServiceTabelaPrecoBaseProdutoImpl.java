package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

public class ServiceTabelaPrecoBaseProdutoImpl {
}
