/*
 * Logs in and makes sure the logged company's accounting options carry a cost-of-goods-sold
 * account. It then builds one integration holding three items over two unsaved product accounts
 * and asks the component for a batch twice, first with flag 0 and then with flag 1. With flag 0
 * the test expects one entry per account: 150 for A, 30 for B and 180 in debits. With flag 1 it
 * expects one entry per item, still 180 in credits.
 */
package com.touchcomp.basementorservice.components.integracaocustoprodvendido;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The cost of goods sold posted as IntegrandoCustoProdVendidoFrame does it: the cost account is
 * debited against each product's account, one entry per account (the items of one account summed)
 * or, analytic, one per item.
 */
class CompIntegracaoCustoProdutoVendidoTest {

    @Test
    void umLancamentoPorContaOuPorItem() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // the options that the component reads, with a cost of goods sold account
        OpcoesContabeis opcoes;
        // If the cached lookup finds no options for the company, a new unsaved options object is
        // used instead; it is written only when it lacks the account.
        try {
            opcoes = Context.get(DataCacheService.class).getOpcoesContabeisGrEmp(empresa);
        } catch (ExceptionObjectNotFound ex) {
            opcoes = new OpcoesContabeis();
        }
        if (opcoes.getPlanoContaCustoProdVendido() == null) {
            PlanoConta conta = new PlanoConta();
            conta.setDescricao("CPV");
            // The account is saved first, so the options reference a persisted account; options
            // that already have one are left untouched.
            opcoes.setPlanoContaCustoProdVendido((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta));
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
        }
        PlanoConta custo = opcoes.getPlanoContaCustoProdVendido();
        // These stock accounts are never saved, so assertSame below proves the entry holds the
        // product's own account object.
        PlanoConta estoqueA = new PlanoConta();
        PlanoConta estoqueB = new PlanoConta();

        IntegCustoProdVendidoData data = new IntegCustoProdVendidoData();
        data.setDataIntegracao(new Date());
        data.setIntegCustoProdVendItem(new ArrayList<>());
        // Two items on A (100 + 50) and one on B (30): per-account posting gives 150 and 30, and
        // per-item posting gives three entries totalling 180.
        data.getIntegCustoProdVendItem().add(item(data, estoqueA, 100.0));
        data.getIntegCustoProdVendItem().add(item(data, estoqueA, 50.0));
        data.getIntegCustoProdVendItem().add(item(data, estoqueB, 30.0));
        CompIntegracaoCustoProdutoVendido comp = ConfApplicationContext.getBean(CompIntegracaoCustoProdutoVendido.class);

        LoteContabil lote = comp.contabilizarCustoProdVendido(data, empresa, (short) 0);
        assertEquals(2, lote.getLancamentos().size());
        Lancamento a = lote.getLancamentos().get(0);
        // Compared with equals, not sameness, because the cost account may come back as another
        // instance of the same record.
        assertEquals(custo, a.getPlanoContaDeb());
        assertSame(estoqueA, a.getPlanoContaCred());
        assertEquals(150.0, a.getValor(), 0.0);
        assertEquals(30.0, lote.getLancamentos().get(1).getValor(), 0.0);
        assertEquals(180.0, lote.getTotalDebitos(), 0.0);

        lote = comp.contabilizarCustoProdVendido(data, empresa, (short) 1);
        assertEquals(3, lote.getLancamentos().size());
        assertEquals(180.0, lote.getTotalCreditos(), 0.0);
    }

    private static IntegCustoProdVendidoItem item(IntegCustoProdVendidoData data, PlanoConta conta, double custo) {
        Produto p = new Produto();
        p.setPlanoConta(conta);
        IntegCustoProdVendidoItem i = new IntegCustoProdVendidoItem();
        i.setIntegCustoProdVendData(data);
        i.setProduto(p);
        i.setValorCusto(custo);
        return i;
    }
}
