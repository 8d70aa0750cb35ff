package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

public class CompLancamentosRpsNFSe {
}
