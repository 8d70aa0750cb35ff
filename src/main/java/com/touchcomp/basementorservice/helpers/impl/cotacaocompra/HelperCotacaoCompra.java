package com.touchcomp.basementorservice.helpers.impl.cotacaocompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;

import org.springframework.stereotype.Component;

/**
 * Rules of a purchase quotation.
 */
@Component
public class HelperCotacaoCompra {

    /**
     * Selects one supplier offer a quotation item: an offer of preferential acquisition when there
     * is one, else the lowest cost (the total when no cost was calculated), the shorter delivery
     * term on a tie. Offers without a unit value above zero are not candidates, nor, when the
     * options generate orders only from validated items, offers not validated. The others are
     * unselected.
     */
    public void avaliaMelhorFornecedor(CotacaoCompra cotacao, OpcoesCompraSuprimentos opcoes) {
        boolean somenteValidados = opcoes != null && opcoes.getGerarOCSomenteItensValidos() != null
                && opcoes.getGerarOCSomenteItensValidos() == 1;
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            FornecedorItemCotacaoCompra melhor = null;
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                f.setSelecionado((short) 0);
                if (f.getValorUnitario() == null || f.getValorUnitario() <= 0
                        || (somenteValidados && (f.getValidado() == null || f.getValidado() != 1))) {
                    continue;
                }
                if (melhor == null || melhor(f, melhor)) {
                    melhor = f;
                }
            }
            if (melhor != null) {
                melhor.setSelecionado((short) 1);
            }
        }
    }

    private static boolean melhor(FornecedorItemCotacaoCompra f, FornecedorItemCotacaoCompra atual) {
        boolean prefF = f.getAquisicaoPreferencial() != null && f.getAquisicaoPreferencial() == 1;
        boolean prefAtual = atual.getAquisicaoPreferencial() != null && atual.getAquisicaoPreferencial() == 1;
        if (prefF != prefAtual) {
            return prefF;
        }
        int cmp = Double.compare(custo(f), custo(atual));
        if (cmp != 0) {
            return cmp < 0;
        }
        long prazoF = f.getPrazoEntrega() != null ? f.getPrazoEntrega() : Long.MAX_VALUE;
        long prazoAtual = atual.getPrazoEntrega() != null ? atual.getPrazoEntrega() : Long.MAX_VALUE;
        return prazoF < prazoAtual;
    }

    private static double custo(FornecedorItemCotacaoCompra f) {
        if (f.getValorCusto() != null) {
            return f.getValorCusto();
        }
        if (f.getFornecedorItemCotacaoCompraLivroFiscal() != null && f.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal() != null) {
            return f.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal();
        }
        return Double.MAX_VALUE;
    }
}
