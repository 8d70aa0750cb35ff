package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.urano;

import com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.ArquivoBalanca;

import org.springframework.stereotype.Component;

/**
 * Urano's item file, in the CADTXT layout its software imports: code (6), P for weight or U for
 * unit, name (22), price in cents (7) and shelf life in days (3, none).
 */
@Component
public class CadastroAndAlteracaoProdutoUrano extends ArquivoBalanca {

    @Override
    protected String linha(long codigo, boolean pesavel, String descricao, long preco) {
        return num(codigo, 6) + (pesavel ? "P" : "U") + alfa(descricao, 22) + num(preco, 7) + num(0, 3);
    }
}
