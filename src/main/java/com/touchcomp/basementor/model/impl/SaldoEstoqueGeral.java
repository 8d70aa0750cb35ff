package com.touchcomp.basementor.model.impl;

public class SaldoEstoqueGeral {
}
