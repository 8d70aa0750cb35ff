package com.touchcomp.basementorvalidator.entities.impl.requisicao;

public class ValidRequisicao {
}
