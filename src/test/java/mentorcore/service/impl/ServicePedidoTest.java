/*
 * Saves orders through the order service after login. The first test builds two items, lets the
 * order utility compute gross, discount and totals, saves the order, and reads it back in a
 * database session to check the stored values. The second test shows that an order with no items
 * is refused with a message and gets no identifier. The helpers save the billing unit and each
 * product first, so the order only refers to stored rows.
 */
package mentorcore.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

/**
 * An order as the sales screens save it: values computed (header discount apportioned among the
 * items, totals summed), then saved through the service with its items.
 */
class ServicePedidoTest {

    @Test
    void salvaPedidoComItensETotais() throws Exception {
        TestStart.logar();
        Pedido p = pedido(new UnidadeFatCliente());
        p.getItemPedido().add(item(p, "Produto A", 2.0, 10.0));
        p.getItemPedido().add(item(p, "Produto B", 1.0, 30.0));
        p.setTipoDesconto((short) 1);
        p.setValorDescontoInf(10.0);
        // The gross is 2 × 10 + 1 × 30 = 50. With discount type 1, the 10 is taken as an amount
        // rather than a percent, so the total is 50 − 10 = 40.
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(p, null, null);

        // Values must be computed before the save, because the service stores what the utility has
        // set on the order and its items.
        ValidacaoPedidoItem val = salvar(p);

        Long id = val.getPedido().getIdentificador();
        assertNotNull(id);
        // Reads inside a transaction so the item list can still be loaded from the session. The
        // lambda's null return is not used.
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            Pedido lido = CoreBdUtil.getInstance().getSession().get(Pedido.class, id);
            assertEquals(2, lido.getItemPedido().size());
            assertEquals(50.0, lido.getValorTotalBruto());
            assertEquals(10.0, lido.getValorDesconto());
            assertEquals(40.0, lido.getValorTotal());
            // Item A is found by its gross of 20. Its share of the 10 discount is 10 × 20 / 50 =
            // 4.
            double descontoA = lido.getItemPedido().stream()
                    .filter(i -> i.getValorTotalBruto() == 20.0).findFirst().get().getValorDescontoRateado();
            assertEquals(4.0, descontoA);
            return null;
        });
    }

    @Test
    void pedidoSemItensNaoESalvo() throws Exception {
        TestStart.logar();
        Pedido p = pedido(new UnidadeFatCliente());
        // The refusal comes from the service, before any identifier is given to the order.
        ExceptionService ex = assertThrows(ExceptionService.class, () -> salvar(p));
        assertTrue(ex.getMessage().contains("informe ao menos um item"), ex.getMessage());
        // The failed save leaves the order with no identifier, although its billing unit was
        // already saved by the helper.
        assertEquals(null, p.getIdentificador());
    }

    /**
     * Runs salvarPedido with the order, the logged-in user and validation mode PEDIDO. The result
     * wraps the saved order.
     */
    private static ValidacaoPedidoItem salvar(Pedido p) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
        return (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
    }

    /**
     * Builds an empty order for the logged-in company, dated now, with a newly saved billing unit
     * and an empty item list that the caller fills.
     */
    private static Pedido pedido(UnidadeFatCliente unidade) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataEmissao(new Date());
        p.setUnidadeFatCliente((UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), unidade));
        p.setItemPedido(new ArrayList<>());
        return p;
    }

    /**
     * Each item gets its own newly saved product that has only a name. The item points at the
     * order, but the caller must still add it to the order's list.
     */
    private static ItemPedido item(Pedido p, String nome, double quantidade, double valorUnitario) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto((Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto));
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(valorUnitario);
        return i;
    }
}
