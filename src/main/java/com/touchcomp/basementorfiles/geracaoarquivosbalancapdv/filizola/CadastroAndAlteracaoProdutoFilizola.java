package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.filizola;

public class CadastroAndAlteracaoProdutoFilizola {
}
