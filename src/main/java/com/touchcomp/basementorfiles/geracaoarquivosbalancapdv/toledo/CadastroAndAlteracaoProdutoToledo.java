package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.toledo;

import com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.ArquivoBalanca;

import org.springframework.stereotype.Component;

/**
 * Toledo's item file (TXITENS): department (2), 0 for weight or 1 for unit, code (6), price in
 * cents (6), shelf life in days (3, none) and the name on two lines of 25.
 */
@Component
public class CadastroAndAlteracaoProdutoToledo extends ArquivoBalanca {

    @Override
    protected String linha(long codigo, boolean pesavel, String descricao, long preco) {
        String linha2 = descricao.length() > 25 ? descricao.substring(25) : "";
        return num(1, 2) + (pesavel ? "0" : "1") + num(codigo, 6) + num(preco, 6) + num(0, 3)
                + alfa(descricao, 25) + alfa(linha2, 25);
    }
}
