package com.touchcomp.basementorservice.helpers.impl.produto;

public class HelperProduto {
}
