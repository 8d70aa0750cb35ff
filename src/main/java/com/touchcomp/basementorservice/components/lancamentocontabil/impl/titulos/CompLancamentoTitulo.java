package com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos;

public class CompLancamentoTitulo {
}
