package com.touchcomp.basementorservice.helpers.impl.pretabelaprecos;

public class HelperPreTabelaPrecosProduto {
}
