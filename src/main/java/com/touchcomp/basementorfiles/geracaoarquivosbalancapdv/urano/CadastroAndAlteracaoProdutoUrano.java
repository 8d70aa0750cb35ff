package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.urano;

public class CadastroAndAlteracaoProdutoUrano {
}
