/*
 * Logs in, saves the expression "@valorTotal@ > 1000", and saves a configuration for the logged
 * company with one active rule of kind 3 that uses it. An unsaved order is then validated three
 * times, and its release object carries state from one call to the next. At 1500 the test expects
 * a kind-3 error, one pending entry and the order not released. After that entry is marked
 * released it expects no errors and the order released. At 500 it expects no errors and no entries
 * left.
 */
package com.touchcomp.basementorservice.components.validacaoliberacaopedido;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementor.model.vo.Pedido;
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
 * The order release screen's reevaluation: a rule of kind 3 broken by the order blocks it with a
 * pending release entry; once that entry is released, a new evaluation leaves the order released.
 */
class CompValidacaoLiberacaoPedidoTest {

    @Test
    void regraQueBloqueiaAteLiberarDeixaPendencia() throws Exception {
        TestStart.logar();
        AvaliadorExpressoes exp = new AvaliadorExpressoes();
        exp.setDescricao("Pedido acima de 1000");
        exp.setExpressao("@valorTotal@ > 1000");
        // The expression is saved before the rule so the rule refers to a persisted evaluator.
        exp = (AvaliadorExpressoes) CoreService.simpleSave(new CoreBaseDAO(AvaliadorExpressoes.class), exp);
        ConfigValPedidos conf = new ConfigValPedidos();
        conf.setDescricao("Limite de valor");
        conf.setEmpresa(StaticObjects.getLogedEmpresa());
        conf.setDataCadastro(new Date());
        ConfigValPedidosItem regra = new ConfigValPedidosItem();
        regra.setConfigValPedidos(conf);
        regra.setDescricao("Valor acima do limite");
        regra.setTipoValidacao(0);
        regra.setTipoValPedidos((short) 3);
        regra.setAtivo((short) 1);
        regra.setAvaliadorExpressoes(exp);
        conf.setItens(new ArrayList<>());
        conf.getItens().add(regra);
        ConfigValPedidos salva = (ConfigValPedidos) CoreService.simpleSave(new CoreBaseDAO(ConfigValPedidos.class), conf);

        Pedido pedido = new Pedido();
        pedido.setValorTotal(1500.0);
        ValidacaoPedidoItem val = validar(pedido, salva);
        assertTrue(val.contemErro((short) 3));
        assertEquals(1, pedido.getLiberacaoPedidoPed().getItens().size());
        assertEquals((short) 0, (short) pedido.getLiberacaoPedidoPed().getLiberado());

        // The change is made on the order's own release object, which the next validation reads.
        pedido.getLiberacaoPedidoPed().getItens().get(0).setLiberado((short) 1);
        val = validar(pedido, salva);
        assertFalse(val.hasErros());
        assertEquals((short) 1, (short) pedido.getLiberacaoPedidoPed().getLiberado());

        // Below the 1000 limit the rule is not broken, and the pending entry is expected to be
        // cleared.
        pedido.setValorTotal(500.0);
        val = validar(pedido, salva);
        assertFalse(val.hasErros());
        assertTrue(pedido.getLiberacaoPedidoPed().getItens().isEmpty());
    }

    /**
     * Each call runs in its own transaction in release-screen mode, with the other arguments left
     * null.
     */
    private static ValidacaoPedidoItem validar(Pedido pedido, ConfigValPedidos conf) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> Context.get(CompValidacaoLiberacaoPedido.class)
                .validarPedido(null, null, pedido, null,
                        EnumValidacaoPedido.LIBERACAO_PEDIDOS, conf));
    }
}
