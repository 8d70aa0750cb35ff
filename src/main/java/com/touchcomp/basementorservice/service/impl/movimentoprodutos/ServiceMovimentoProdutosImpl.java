package com.touchcomp.basementorservice.service.impl.movimentoprodutos;

public class ServiceMovimentoProdutosImpl {
}
