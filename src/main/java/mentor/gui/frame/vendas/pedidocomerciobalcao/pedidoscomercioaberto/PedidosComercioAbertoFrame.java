/*
 * Queries the orders with statusPedido 0 for the logged company, highest identifier first, and
 * lets the user pick one through UtilSelecaoLista.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidoscomercioaberto;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.List;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilSelecaoLista;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Lists the open counter orders (status 0) of the logged company and returns the one chosen, or
 * null when cancelled.
 */
public class PedidosComercioAbertoFrame {

    public static PedidoComercio showDialog() {
        List<PedidoComercio> pedidos = CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.statusPedido = :status and p.empresa = :empresa order by p.identificador desc", PedidoComercio.class)
                .setParameter("status", (short) 0)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .list();
        // Each entry reads as identifier, client name and total joined by " - ". A missing client
        // leaves that part empty, so order 42 with total 10.5 shows as "42 -  - 10.5".
        return UtilSelecaoLista.selecionar(MainFrame.getInstance(), "Pedidos em Aberto", pedidos,
                p -> p.getIdentificador() + " - " + (p.getCliente() != null ? p.getCliente().getNome() : "") + " - " + p.getValorTotal());
    }
}
