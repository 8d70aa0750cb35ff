package com.touchcomp.basementorservice.service.impl.tabelaprecos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The price of a product for an order, from the company's main price table in force: values and
 * the commission of the range that holds the unit value; a product out of the table is refused.
 */
class ServiceCalcTabelaPrecosImplTest {

    @Test
    void precoEComissaoDaTabela() throws Exception {
        TestStart.logar();
        Produto produto = produto("Produto tabelado");
        Produto semPreco = produto("Produto sem preco");
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setEmpresa(StaticObjects.getLogedEmpresa());
        tabela.setDataInicial(new Date(System.currentTimeMillis() - 86400000L));
        tabela.setTabelaPrincipal(1);
        tabela.setTabelaUsoInterno((short) 0);
        TabelaPrecoBaseProduto tp = new TabelaPrecoBaseProduto();
        tp.setTabelaPrecoBase(tabela);
        tp.setProduto(produto);
        tp.setValorVenda(12.5);
        tp.setValorMinimo(10.0);
        tp.setPercComissaoPadrao(3.0);
        TabelaPrecoBaseProdutoComissao faixa = new TabelaPrecoBaseProdutoComissao();
        faixa.setTabelaPrecoBaseProduto(tp);
        faixa.setValorVendaInicial(12.0);
        faixa.setValorVendaFinal(15.0);
        faixa.setPercComissao(5.0);
        faixa.setAtivo((short) 1);
        tp.setComissoes(new ArrayList<>());
        tp.getComissoes().add(faixa);
        tabela.setProdutos(new ArrayList<>());
        tabela.getProdutos().add(tp);
        CoreService.simpleSave(new CoreBaseDAO(TabelaPrecoBase.class), tabela);

        try {
            ServiceCalcTabelaPrecosImpl service = Context.get(ServiceCalcTabelaPrecosImpl.class);
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                ValoresPrecoItemPedido v = service.calcularValores(null, null, null, produto,
                        new Date(), null, null, null, null, StaticObjects.getLogedEmpresa(), null, StaticObjects.getUsuario(), null);
                assertEquals(12.5, v.getValorSugerido());
                assertEquals(10.0, v.getValorMinimo());
                assertEquals(5.0, v.getComissao().getPercComissao());
                assertEquals(3.0, service.findComissao(null, null, null, produto, new Date(), null,
                        null, null, null, StaticObjects.getLogedEmpresa(), 11.0, null, null, null, null, null, null).getPercComissao());
                assertThrows(ExceptionCalcPrecosProduto.class, () -> service.calcularValores(null,
                        null, null, semPreco, new Date(), null, null, null, null, StaticObjects.getLogedEmpresa(), null, null, null));
                return null;
            });
        } finally {
            // A main table with no end date would win other classes' price look-ups.
            CoreService.simpleDelete(new CoreBaseDAO(TabelaPrecoBase.class), CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TabelaPrecoBase.class), tabela.getIdentificador()));
        }
    }

    private static Produto produto(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        return (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), p);
    }
}
