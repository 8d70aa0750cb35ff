package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasOp;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Reads the financial options: build(options) gives a reader of those options.
 */
@Component
public class HelperOpcoesFinanceiras {

    private OpcoesFinanceiras opcoes;

    public HelperOpcoesFinanceiras build(OpcoesFinanceiras opcoes) {
        HelperOpcoesFinanceiras helper = new HelperOpcoesFinanceiras();
        helper.opcoes = opcoes;
        return helper;
    }

    /**
     * The collection portfolio of new titles: the one for payables for a payable title when set,
     * else the default one.
     */
    public CarteiraCobranca getCarteiraCobranca(Short pagRec) {
        if (opcoes == null) {
            return null;
        }
        if (pagRec != null && pagRec == EnumConstTituloPagRec.TIPO_TITULO_PAG.getValue() && opcoes.getCarteiraCobrancaTitPag() != null) {
            return opcoes.getCarteiraCobrancaTitPag();
        }
        return opcoes.getCarteiraCobranca();
    }

    /**
     * The destination portfolio of the titles of a person (the options' one).
     */
    public CarteiraCobranca getCarteiraCobrancaDestino(Pessoa pessoa, CondicoesPagamento condicoesPagamento) {
        return opcoes != null ? opcoes.getCarteiraCobrancaDestino() : null;
    }

    /**
     * The dynamic options as a map from their code to their value.
     */
    public Map<String, String> getItens() {
        Map<String, String> itens = new HashMap<>();
        if (opcoes != null && opcoes.getOpcoesFinanceirasOp() != null) {
            for (OpcoesFinanceirasOp op : opcoes.getOpcoesFinanceirasOp()) {
                itens.put(op.getCodigo(), op.getValor());
            }
        }
        return itens;
    }
}
