package com.touchcomp.basementorservice.helpers.impl.consumoativo;

public class HelperConsumoAtivo {
}
