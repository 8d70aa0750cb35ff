package com.touchcomp.basementor.model.impl;

public class IndiceGerencialParams {
    public static class VarCentroCusto {
    }
}
