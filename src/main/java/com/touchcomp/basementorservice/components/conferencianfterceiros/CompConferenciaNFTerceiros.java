package com.touchcomp.basementorservice.components.conferencianfterceiros;

import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompConferenciaNFTerceiros {

    /**
     * When the items of the third-party invoices are checked as each product says
     * (CONF_CADASTRO_PROD), one line for each product of the invoice that has no conference type;
     * empty otherwise.
     */
    public static StringBuilder validaProdutoSemTipoConferenciaInNFT(NotaFiscalTerceiros nota, OpcoesCompraSuprimentos opcoes) {
        StringBuilder sb = new StringBuilder();
        if (opcoes == null || opcoes.getTipoConfNFTerceirosItens() == null
                || opcoes.getTipoConfNFTerceirosItens() != EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value) {
            return sb;
        }
        Set<Produto> informados = new HashSet<>();
        for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
            Produto produto = item.getProduto();
            if (produto != null && produto.getTipoConfNFTerceirosProduto() == null && informados.add(produto)) {
                sb.append("O produto ").append(produto.getIdentificador()).append(" - ").append(produto.getNome())
                        .append(" não possui o Tipo de Conferência de Nota de Terceiros informado.\n");
            }
        }
        return sb;
    }

    /**
     * The summary of the quality check of the items: one line a product, with the quantity of its
     * items and the quantity of those already checked (conferido = 1), in the order the products
     * first appear.
     */
    public static List<ConfNFTercResAvaItens> calcularResumoAvaItens(List<ItemLiberacaoNFTerceirosQualidade> itens) {
        Map<Produto, ConfNFTercResAvaItens> resumo = new LinkedHashMap<>();
        for (ItemLiberacaoNFTerceirosQualidade item : itens) {
            Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
            ConfNFTercResAvaItens res = resumo.get(produto);
            if (res == null) {
                res = new ConfNFTercResAvaItens();
                res.setProduto(produto);
                res.setQuantidadeTotal(0.0);
                res.setQuantidadeConferida(0.0);
                resumo.put(produto, res);
            }
            double qtde = item.getQuantidade() != null ? item.getQuantidade() : 0.0;
            res.setQuantidadeTotal(res.getQuantidadeTotal() + qtde);
            if (item.getConferido() != null && item.getConferido() == 1) {
                res.setQuantidadeConferida(res.getQuantidadeConferida() + qtde);
            }
        }
        return new ArrayList<>(resumo.values());
    }
}
