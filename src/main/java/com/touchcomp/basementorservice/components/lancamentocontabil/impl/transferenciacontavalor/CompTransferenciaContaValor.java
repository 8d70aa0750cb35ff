package com.touchcomp.basementorservice.components.lancamentocontabil.impl.transferenciacontavalor;

public class CompTransferenciaContaValor {
}
