package com.touchcomp.basementorservice.components.titulos.impl;

public class CompGerarTitulosOrdemCompra {
}
