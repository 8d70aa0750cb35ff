package com.touchcomp.basementorservice.helpers.impl.naturezaoperacao;

import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HelperNaturezaOperacao {

    private NaturezaOperacao naturezaOperacao;

    @Autowired
    private CompEstoque compEstoque;

    public HelperNaturezaOperacao build(NaturezaOperacao naturezaOperacao) {
        HelperNaturezaOperacao helper = new HelperNaturezaOperacao();
        helper.naturezaOperacao = naturezaOperacao;
        helper.compEstoque = compEstoque;
        return helper;
    }

    /**
     * The invoice series the nature of operation sets for the company; null when it sets none.
     */
    public String getSerie(Empresa empresa) {
        if (naturezaOperacao == null || naturezaOperacao.getEmpresas() == null) {
            return null;
        }
        for (NaturezaOperacaoEmpresa e : naturezaOperacao.getEmpresas()) {
            if (Objects.equals(e.getEmpresa(), empresa) && e.getSerie() != null) {
                return String.valueOf(e.getSerie());
            }
        }
        return null;
    }

    /**
     * The unit value that the fiscal model suggests for an NF-e, or the nature of operation when
     * the model leaves it to the nature: the product's last cost in the company for the cost
     * choice; null for the price table choice, which needs a client's table.
     */
    public Double getValorSugConfNatOperacaoNFe(ModeloFiscal modeloFiscal, NaturezaOperacao natOp, Produto produto, Empresa empresa) {
        Short tipo = modeloFiscal != null ? modeloFiscal.getSugValorUnitarioFatNFe() : null;
        if (tipo == null || tipo == EnumConstNatOpSugVlrNFe.VALOR_NATUREZA_OPERACAO.getValue()) {
            tipo = natOp != null ? natOp.getSugValorUnitarioFatNFe() : null;
        }
        if (tipo != null && tipo == EnumConstNatOpSugVlrNFe.VALOR_CUSTO.getValue()) {
            return compEstoque.getUltimoCusto(produto, empresa);
        }
        return null;
    }
}
