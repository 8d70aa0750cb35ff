/*
 * Reprices a sales quote item through the price table service, copies the returned values onto the
 * item and recomputes the gross total as quantity times unit value. The item passed in is changed
 * in place and also returned.
 */
package com.touchcomp.basementorservice.components.calculovalores.cotacaovendas;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;

import java.util.Date;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Prices a quote item again from the price table in force: suggested, minimum and maximum
 * values, cost, unit value and commission, then its gross value.
 */
@Component
public class CompCalcValoresItemCotacao {

    @Autowired
    private ServiceCalcTabelaPrecosImpl serviceCalcTabelaPrecos;

    public ItemCotacaoVendas cotacaoItem(ItemCotacaoVendas item, OpcoesFaturamento opcoes, CondicoesPagamento condicoesPagamento,
            String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unidade, Representante representante,
            Produto produto, NaturezaOperacao naturezaOperacao, String codAux, Empresa empresa, Usuario usuario)
            throws ExceptionService, ExceptionAvaliadorExpressoes, ExceptionCalcPrecosProduto {
        // Without a product, nothing is priced and the item is left untouched.
        if (produto == null) {
            throw new ExceptionService("Item sem produto.");
        }
        ValoresPrecoItemPedido valores = serviceCalcTabelaPrecos.calcularValores(opcoes, unidade, representante, produto, dataEmissao,
                moeda, condicoesPagamento, parcelas, tipoFrete, empresa, naturezaOperacao, usuario, codAux);
        item.setValorSugerido(valores.getValorSugerido());
        item.setValorMinimo(valores.getValorMinimo());
        item.setValorMaximo(valores.getValorMaximo());
        item.setValorCusto(valores.getValorCusto());
        // The unit value is reset to the suggested one, so any price entered earlier on the item
        // is overwritten.
        item.setValorUnitario(valores.getValorSugerido());
        // With no commission from the table, the item keeps its previous commission percentage.
        if (valores.getComissao() != null) {
            item.setPercComissao(valores.getComissao().getPercComissao());
        }
        // A missing quantity or unit value counts as zero, so the gross total becomes 0.0 instead
        // of failing on unboxing.
        double qtd = item.getQuantidadeTotal() != null ? item.getQuantidadeTotal() : 0.0;
        double unit = item.getValorUnitario() != null ? item.getValorUnitario() : 0.0;
        // Rounded to cents with Math.round: quantity 3 at 1.2345 gives 3.7035, times 100 is
        // 370.35, rounded to 370, stored as 3.70.
        item.setValorTotalBruto(Math.round(qtd * unit * 100) / 100.0);
        return item;
    }
}
