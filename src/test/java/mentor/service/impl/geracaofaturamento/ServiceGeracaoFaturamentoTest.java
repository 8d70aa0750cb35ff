/*
 * Calls the billing generation service for one taker, with an unsaved client of the logged
 * company's person whose payment condition has 5 installments, and a due-date base. It checks the
 * invoice built for that taker and then asks the full generation over the same period.
 */
package mentor.service.impl.geracaofaturamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FaturaCte;

import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.junit.jupiter.api.Test;

/**
 * The invoice of one taker that the billing generation screen adds, from the database.
 */
class ServiceGeracaoFaturamentoTest {

    @Test
    void faturaDoTomadorVenceNosDiasDaCondicao() throws Exception {
        TestStart.logar();
        Cliente c = new Cliente();
        c.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        c.setFaturamento(new ClienteFaturamento());
        c.getFaturamento().setCondicaoPagamento(new CondicoesPagamento());
        c.getFaturamento().getCondicaoPagamento().setNumeroParcelas(5);
        Date base = new Date(1767225600000L); // 2026-01-01 UTC
        CoreRequestContext r = CoreRequestContext.newInstance();
        // Start and end of the period are both the epoch instant.
        r.setAttribute("dataIn", new Date(0));
        r.setAttribute("dataFim", new Date(0));
        r.setAttribute("dateCalcVenc", base);
        r.setAttribute("cliente", c);

        FaturaCte f = (FaturaCte) ServiceFactory.getServiceGeracaoFaturamento().execute(r, "gerarFaturaClienteTomador");

        // The invoice holds the very person object of the client, not a copy.
        assertSame(c.getPessoa(), f.getPessoa());
        // Due 5 days after the base, 5 × 86400000 ms, the number set on the condition.
        assertEquals(base.getTime() + 5 * 86400000L, f.getDataVencimento().getTime());
        assertEquals(0, f.getCte().size() + f.getRps().size());
        // No documents, so the invoice value is 0.
        assertEquals(0.0, f.getVlrFatura(), 0.0);
        // No CT-e or RPS in the period: no taker, no invoice.
        assertEquals(0, ((List) ServiceFactory.getServiceGeracaoFaturamento().execute(r, "gerarFatura")).size());
    }
}
