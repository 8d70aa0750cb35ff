package com.touchcomp.basementorservice.service.impl.baixatitulo;

public class SCompBaixaTituloLancamentoGerenciais {
}
