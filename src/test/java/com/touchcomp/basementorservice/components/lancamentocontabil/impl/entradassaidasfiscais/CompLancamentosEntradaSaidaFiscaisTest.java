/*
 * Posts two unsaved invoices through the component, each inside a transaction. The purchase has
 * two stock lines, 100 active and 50 marked cancelled, paid by a title on the supplier account. It
 * expects one entry that debits stock and credits the supplier for 100, dated on the entry date.
 * The sale has one revenue line with entradaSaida 1 and a title on the client account. It expects
 * the sides reversed: the client is debited and revenue credited, 80.
 */
package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An invoice's fiscal book lines posted against the partner account of its title: a purchase
 * debits the line's account, a sale credits it; cancelled lines are left out.
 */
class CompLancamentosEntradaSaidaFiscaisTest {

    /**
     * A fixed day used as both the purchase's entry date and the sale's issue date, so the batch
     * date can be compared exactly.
     */
    private static final Date DIA = DateUtil.intToDate(2002, 3, 4);

    @BeforeAll
    static void logar() throws Exception {
        // Logs in once, so the logged company and accounting options read below are available.
        TestStart.logar();
    }

    @Test
    void livrosFiscaisContraContaDoTitulo() throws Exception {
        CompLancamentosEntradaSaidaFiscais comp = ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
        PlanoConta estoque = new PlanoConta();
        PlanoConta fornecedor = new PlanoConta();
        PlanoConta receita = new PlanoConta();
        PlanoConta cliente = new PlanoConta();

        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setNumeroNota(10);
        compra.setDataEntrada(DIA);
        // The second line has cancelado 1 and is expected to be dropped, which is why only 100 is
        // posted. The first line's null flag counts as not cancelled.
        compra.setLivrosFiscais(Arrays.asList(livro(estoque, 100.0, null, (short) 0), livro(estoque, 50.0, (short) 1, (short) 0)));
        InfPagamentoNfTerceiros pagCompra = new InfPagamentoNfTerceiros();
        pagCompra.setTitulos(Collections.singletonList(titulo(fornecedor)));
        compra.setInfPagamentoNfTerceiros(Collections.singletonList(pagCompra));

        // The lambda's result, the batch, is what executeInTransaction returns here.
        LoteContabil lote = CoreBdUtil.getInstance().executeInTransaction(() -> comp.contabilizar(compra, StaticObjects.getOpcoesContabeis()));
        assertEquals(DIA, lote.getDataLote());
        assertEquals(1, lote.getLancamentos().size());
        Lancamento l = lote.getLancamentos().get(0);
        // The accounts are unsaved objects, so sameness shows the entry points straight at the
        // line's and the title's accounts.
        assertSame(estoque, l.getPlanoContaDeb());
        assertSame(fornecedor, l.getPlanoContaCred());
        assertEquals(100.0, l.getValor());
        assertEquals(100.0, lote.getTotalDebitos());

        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        venda.setNumeroNota(20);
        venda.setDataEmissaoNota(DIA);
        venda.setLivrosFiscais(Collections.singletonList(livro(receita, 80.0, null, (short) 1)));
        InfPagamentoNfPropria pagVenda = new InfPagamentoNfPropria();
        pagVenda.setTitulos(Collections.singletonList(titulo(cliente)));
        venda.setInfPagamentoNfPropria(Collections.singletonList(pagVenda));

        lote = CoreBdUtil.getInstance().executeInTransaction(() -> comp.contabilizar(venda, StaticObjects.getOpcoesContabeis()));
        l = lote.getLancamentos().get(0);
        assertSame(cliente, l.getPlanoContaDeb());
        assertSame(receita, l.getPlanoContaCred());
        assertEquals(80.0, l.getValor());
    }

    private static LivroFiscal livro(PlanoConta plano, double valor, Short cancelado, Short entradaSaida) {
        LivroFiscal l = new LivroFiscal();
        l.setPlanoConta(plano);
        l.setValorTotal(valor);
        l.setCancelado(cancelado);
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        return l;
    }

    /**
     * A title that carries only the account used as the other side of each entry.
     */
    private static Titulo titulo(PlanoConta plano) {
        Titulo t = new Titulo();
        t.setPlanoConta(plano);
        return t;
    }
}
