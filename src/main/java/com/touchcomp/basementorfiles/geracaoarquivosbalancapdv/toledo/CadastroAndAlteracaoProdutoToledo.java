package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.toledo;

public class CadastroAndAlteracaoProdutoToledo {
}
