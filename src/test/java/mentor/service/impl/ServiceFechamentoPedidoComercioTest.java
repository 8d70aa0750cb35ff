/*
 * Saves two counter orders for one client and a two-installment card payment, builds a closing
 * holding both orders and one payment row of 150, and checks the titles built for an order before
 * saving. The closing is then saved twice through the service: once with both orders, then with
 * only the first while the second is passed as detached. fechamentoDe reads an order's link
 * straight from the database inside a transaction, so each check sees what was stored rather than
 * the objects in memory.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

/**
 * The closing of counter orders as its screen saves it: the orders ticked are linked to it, an
 * order unticked later is detached and kept; the titles of an order follow the closing's payment
 * rows in their installments.
 */
class ServiceFechamentoPedidoComercioTest {

    @Test
    void fechamentoVinculaEDesvinculaPedidosETitulos() throws Exception {
        TestStart.logar();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente balcao");
        cliente = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), cliente);
        FormasPagCupomFiscal cartao = new FormasPagCupomFiscal();
        cartao.setDescricao("Cartao 2x");
        cartao.setNrParcelas((short) 2);
        cartao = (FormasPagCupomFiscal) CoreService.simpleSave(new CoreBaseDAO(FormasPagCupomFiscal.class), cartao);
        // The orders total 100 + 50 = 150, the value set on the closing and on its single payment
        // row.
        PedidoComercio a = pedido(cliente, 100.0);
        PedidoComercio b = pedido(cliente, 50.0);

        FechamentoPedidoComercio fechamento = new FechamentoPedidoComercio();
        fechamento.setDataCadastro(new Date());
        fechamento.setValorTotal(150.0);
        PedComercioFormasPag forma = new PedComercioFormasPag();
        forma.setFechamentoPedidoComercio(fechamento);
        forma.setFormasPagCupomFiscal(cartao);
        forma.setValor(150.0);
        fechamento.setFormasPagCupomFiscal(new ArrayList<>(Collections.singletonList(forma)));
        fechamento.setPedidosComercio(new ArrayList<>(Arrays.asList(a, b)));
        // Orders are linked in memory both ways and given status 1 before any title is created or
        // the closing is saved.
        for (PedidoComercio p : fechamento.getPedidosComercio()) {
            p.setStatusPedido((short) 1);
            p.setFechamentoPedidoComercio(fechamento);
        }

        // Titles are built for order a while it is only linked in memory: 2 titles of 75 each,
        // which is the payment row's 150 over the card's 2 installments, not a's own 100.
        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(a, null, null, null, null);
        assertEquals(2, titulos.size());
        assertEquals(75.0, titulos.get(0).getValor(), 0.001);
        assertEquals(75.0, titulos.get(1).getValor(), 0.001);
        assertEquals(cliente.getIdentificador(), titulos.get(0).getPessoa().getIdentificador());

        // The first save passes an empty detached list; the returned closing carries the
        // identifier and the saved orders used below.
        fechamento = salvar(fechamento, new ArrayList<>());
        Long idFechamento = fechamento.getIdentificador();
        assertEquals(idFechamento, fechamentoDe(b));

        PedidoComercio salvoA = null;
        PedidoComercio salvoB = null;
        // The saved orders are told apart by identifier, since the returned list need not keep the
        // order a, b.
        for (PedidoComercio p : fechamento.getPedidosComercio()) {
            if (p.getIdentificador().equals(a.getIdentificador())) {
                salvoA = p;
            } else {
                salvoB = p;
            }
        }
        fechamento.getPedidosComercio().clear();
        fechamento.getPedidosComercio().add(salvoA);
        // Only salvoA stays in the closing's list while salvoB goes in the pedidos attribute; the
        // returned closing is not needed.
        salvar(fechamento, new ArrayList<>(Collections.singletonList(salvoB)));

        assertEquals(idFechamento, fechamentoDe(a));
        // The detached order still exists when read by key, but its link is now null.
        assertNotNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), b.getIdentificador()));
        assertNull(fechamentoDe(b));
    }

    private static FechamentoPedidoComercio salvar(FechamentoPedidoComercio fechamento, List<PedidoComercio> desvinculados) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pedidos", desvinculados);
        request.setAttribute("fechamentoPedidoComercio", fechamento);
        return (FechamentoPedidoComercio) CoreServiceFactory.getServiceFechamentoPedidoComercio().execute(request,
                "salvarFechamentoAndAtualizarPedidoComercio");
    }

    /**
     * Returns the stored closing's identifier, or null when the order has none.
     */
    private static Long fechamentoDe(PedidoComercio p) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> {
            PedidoComercio lido = (PedidoComercio) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), p.getIdentificador());
            return lido.getFechamentoPedidoComercio() != null ? lido.getFechamentoPedidoComercio().getIdentificador() : null;
        });
    }

    private static PedidoComercio pedido(Pessoa cliente, double valor) throws Exception {
        PedidoComercio p = new PedidoComercio();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setCliente(cliente);
        p.setDataEmissao(new Date());
        p.setDataCadastro(new Date());
        p.setTipoPedido((short) 0);
        p.setStatusPedido((short) 0);
        p.setValorTotalBruto(valor);
        p.setValorTotal(valor);
        p = (PedidoComercio) CoreService.simpleSave(new CoreBaseDAO(PedidoComercio.class), p);
        // The closing screen takes the orders from the database (its finder).
        return (PedidoComercio) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(PedidoComercio.class), p.getIdentificador());
    }
}
