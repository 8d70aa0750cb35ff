package com.touchcomp.basementorservice.components.contabil;

public class CompParametrizacaoContabilNF {
}
