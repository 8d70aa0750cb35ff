package com.touchcomp.basementorservice.service.impl.itemrequisicao;

public class SCompItemRequisicaoImpl {
}
