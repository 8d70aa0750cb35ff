package com.touchcomp.basementorservice.service.impl.movimentofolha;

public class SCompGeracaoTitulosFolha {
}
