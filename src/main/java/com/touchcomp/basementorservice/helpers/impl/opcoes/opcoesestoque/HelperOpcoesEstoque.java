package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesestoque;

public class HelperOpcoesEstoque {
}
