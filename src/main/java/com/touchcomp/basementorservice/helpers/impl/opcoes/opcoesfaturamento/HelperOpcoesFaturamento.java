package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento;

public class HelperOpcoesFaturamento {
}
