package com.touchcomp.basementorservice.helpers.impl.requisicao;

public class HelperRequisicao {
}
