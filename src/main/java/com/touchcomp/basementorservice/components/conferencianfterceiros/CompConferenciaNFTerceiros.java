package com.touchcomp.basementorservice.components.conferencianfterceiros;

import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashSet;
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
}
