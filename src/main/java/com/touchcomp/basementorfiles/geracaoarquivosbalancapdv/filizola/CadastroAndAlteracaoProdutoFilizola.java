package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.filizola;

import com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.ArquivoBalanca;

import org.springframework.stereotype.Component;

/**
 * Filizola's item file (CADTXT): code (6), P for weight or U for unit, name (22), price in cents
 * (7) and shelf life in days (3, none).
 */
@Component
public class CadastroAndAlteracaoProdutoFilizola extends ArquivoBalanca {

    @Override
    protected String linha(long codigo, boolean pesavel, String descricao, long preco) {
        return num(codigo, 6) + (pesavel ? "P" : "U") + alfa(descricao, 22) + num(preco, 7) + num(0, 3);
    }
}
