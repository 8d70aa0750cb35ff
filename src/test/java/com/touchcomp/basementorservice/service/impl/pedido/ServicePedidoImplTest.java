/*
 * Two tests of ServicePedidoImpl as the order situation maintenance uses it. The first logs in and
 * saves a situation with a random description, plus an order of the logged company emitted and
 * expected to leave today. It then runs findManutencaoPed with windows by emission date, by
 * expected exit date, and by the order's identifier. The second builds an order in memory and
 * passes it to the static toTemp, which counts its expeditions' invoices and marks it unreleased
 * when its situation blocks orders.
 */
package com.touchcomp.basementorservice.service.impl.pedido;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstFiltroGrupoSituacaoRota;
import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstIntervaloDatasManutencaoSitPedidos;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The orders that the order situation maintenance lists, from the database and as its table shows
 * them.
 */
class ServicePedidoImplTest {

    @Test
    void encontraOsPedidosDaSituacaoNoPeriodo() throws Exception {
        TestStart.logar();
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("Sit " + UUID.randomUUID().toString().substring(0, 8));
        // A fresh situation per run, so the search by situation sees only this run's order.
        situacao = (SituacaoPedidos) CoreService.simpleSave(new CoreBaseDAO(SituacaoPedidos.class), situacao);
        Date hoje = new Date();
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setSituacaoPedido(situacao);
        pedido.setDataEmissao(hoje);
        // Both dates are today, so either date interval can be tested against the same order.
        pedido.setDataPrevisaoSaida(hoje);
        pedido = (Pedido) CoreService.simpleSave(new CoreBaseDAO(Pedido.class), pedido);

        ServicePedidoImpl service = new ServicePedidoImpl();
        // 86400000 ms is one day, so the window from yesterday to tomorrow holds today's dates
        // whatever the time of day.
        Date ontem = new Date(hoje.getTime() - 86400000L);
        Date amanha = new Date(hoje.getTime() + 86400000L);
        List<TempManutencaoSituacaoPedidos> achados = service.findManutencaoPed(ontem, amanha,
                EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO, situacao,
                EnumConstIntervaloDatasManutencaoSitPedidos.DATA_EMISSAO.getEnumId(), StaticObjects.getLogedEmpresa(),
                null, (short) 1, null, null, null, null, null);
        assertEquals(1, achados.size());
        assertEquals(pedido.getIdentificador(), achados.get(0).getIdentificador());
        // The row's old situation is the order's current situation.
        assertEquals(situacao.getIdentificador(), achados.get(0).getIdentificadorSituacaoPedidoOld());

        // Outside the period of the expected exit date nothing is found.
        assertTrue(service.findManutencaoPed(amanha, amanha, EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO,
                situacao, EnumConstIntervaloDatasManutencaoSitPedidos.DATA_PREVISAO_SAIDA.getEnumId(),
                StaticObjects.getLogedEmpresa(), null, (short) 1, null, null, null, null, null).isEmpty());
        // The order's own identifier finds it whatever the dates.
        assertEquals(1, service.findManutencaoPed(amanha, amanha, EnumConstFiltroGrupoSituacaoRota.SITUACAO_PEDIDO,
                situacao, (short) 0, StaticObjects.getLogedEmpresa(), null, (short) 1, null, null, null, null,
                pedido.getIdentificador()).size());
    }

    @Test
    void linhaContaAsNotasConferidasEMarcaOPedidoBloqueado() {
        // Flag 1 makes the situation block orders, so an order in it comes out not released.
        SituacaoPedidos bloqueia = new SituacaoPedidos();
        bloqueia.setBloqueioPedidoPorSituacao((short) 1);
        // Checked and with an invoice, so it counts both as an invoice and as a checked invoice.
        Expedicao conferida = expedicao(1, new NotaFiscalPropria());
        Expedicao aConferir = expedicao(0, new NotaFiscalPropria());
        // Checked but without an invoice, so it counts among the expeditions only, not among the
        // invoices.
        Expedicao semNota = expedicao(1, null);
        Pedido p = new Pedido();
        p.setIdentificador(7L);
        p.setSituacaoPedido(bloqueia);
        p.setExpedicao(Arrays.asList(conferida, aConferir, semNota));

        TempManutencaoSituacaoPedidos t = ServicePedidoImpl.toTemp(Arrays.asList(p)).get(0);
        assertEquals(3, t.getExpedicoes().size());
        // Two of the three expeditions carry an invoice, and one of those two is checked.
        assertEquals(2, t.getQtdNotas());
        assertEquals(1, t.getQtdNotasConferidas());
        // Liberado is 0 because the situation blocks orders.
        assertEquals((short) 0, t.getLiberado());

        // A situation with no blocking flag releases the order; toTemp runs again because the
        // first row was built from the old situation.
        p.setSituacaoPedido(new SituacaoPedidos());
        assertEquals((short) 1, ServicePedidoImpl.toTemp(Arrays.asList(p)).get(0).getLiberado());
    }

    /**
     * Builds an expedition with the given checked flag and invoice; a null invoice means the
     * expedition has none.
     */
    private static Expedicao expedicao(int conferida, NotaFiscalPropria nota) {
        Expedicao e = new Expedicao();
        e.setConferida((short) conferida);
        e.setNotaFiscalPropria(nota);
        return e;
    }
}
