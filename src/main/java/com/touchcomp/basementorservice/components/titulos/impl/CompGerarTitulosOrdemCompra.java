/*
 * Builds the payable side of a purchase order. getValorFinanceiroOC sums the order items into a
 * map of totals with and without ICMS ST. criarTitulos makes one zero-valued title for a given
 * due-date entry, taking supplier, company, dates and collection settings from the order and the
 * financial options. The two methods share no state and nothing is saved here.
 */
package com.touchcomp.basementorservice.components.titulos.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.titulo.ExceptionTitulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import contatocore.util.ContatoFormatUtil;

import org.springframework.stereotype.Component;

/**
 * The forecast payable titles of a purchase order, one a due date of the order; the goods receipt
 * then sets their values.
 */
@Component
public class CompGerarTitulosOrdemCompra {

    /**
     * The order's items' totals: "valorTotal" and, with the ICMS ST added, "valorTotalICMSST".
     */
    public HashMap getValorFinanceiroOC(List<ItemOrdemCompra> itens) {
        double total = 0.0;
        double totalST = 0.0;
        if (itens != null) {
            for (ItemOrdemCompra item : itens) {
                // Null item values count as 0, and the ST amount goes only into the second sum.
                // Example: items of 100.0 with 5.0 ST and 50.0 with no ST give valorTotal 150.0
                // and valorTotalICMSST 155.0.
                double valor = item.getValorTotal() != null ? item.getValorTotal() : 0.0;
                total += valor;
                totalST += valor + (item.getVrIcmsSt() != null ? item.getVrIcmsSt() : 0.0);
            }
        }
        HashMap valores = new HashMap();
        valores.put("valorTotal", ContatoFormatUtil.arrredondarNumero(total, 2));
        valores.put("valorTotalICMSST", ContatoFormatUtil.arrredondarNumero(totalST, 2));
        return valores;
    }

    /**
     * An empty (value 0) forecast title to pay to the order's supplier, due on the installment's date.
     */
    public Titulo criarTitulos(OrdemCompraVencimentos vencimento, OpcoesFinanceiras opcoes, Empresa empresa) throws ExceptionTitulo {
        OrdemCompra oc = vencimento.getOrdemCompra();
        // vencimento must not be null; this check stops a title from being built without a
        // supplier person.
        if (oc == null || oc.getUnidadeFatFornecedor() == null || oc.getUnidadeFatFornecedor().getPessoa() == null) {
            throw new ExceptionTitulo("Informe o fornecedor da ordem de compra.");
        }
        // When the order has no emission date, the current moment is used for the emission, entry
        // and competence dates alike.
        Date emissao = oc.getDataEmissao() != null ? oc.getDataEmissao() : new Date();
        Titulo t = new Titulo();
        t.setValor(0.0);
        t.setValorSaldo(0.0);
        t.setPessoa(oc.getUnidadeFatFornecedor().getPessoa());
        // An explicit empresa wins over the order's own company.
        t.setEmpresa(empresa != null ? empresa : oc.getEmpresa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setDataEmissao(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataCompetencia(emissao);
        t.setDataVencimento(vencimento.getDataVencimento());
        t.setDataVencimentoBase(vencimento.getDataVencimento());
        t.setDataCadastro(new Date());
        if (opcoes != null) {
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            // The portfolio for payable titles is preferred and the general one is the fallback;
            // with null options, document type and portfolio stay unset.
            t.setCarteiraCobranca(opcoes.getCarteiraCobrancaTitPag() != null ? opcoes.getCarteiraCobrancaTitPag() : opcoes.getCarteiraCobranca());
        }
        t.setObservacao("Ordem de compra nr. " + (oc.getIdentificador() != null ? oc.getIdentificador() : ""));
        return t;
    }
}
