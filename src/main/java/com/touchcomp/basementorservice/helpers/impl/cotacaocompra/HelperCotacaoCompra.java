package com.touchcomp.basementorservice.helpers.impl.cotacaocompra;

public class HelperCotacaoCompra {
}
