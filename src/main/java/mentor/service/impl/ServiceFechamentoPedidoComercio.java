package mentor.service.impl;

import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The closings that join several counter orders under one payment.
 */
public class ServiceFechamentoPedidoComercio extends Service {

    /**
     * Saves the closing "fechamentoPedidoComercio" with its orders pointing to it, and detaches
     * from it the orders of "pedidos" (those left out of it), all in one transaction.
     */
    public Object salvarFechamentoAndAtualizarPedidoComercio(CoreRequestContext request) throws ExceptionService {
        FechamentoPedidoComercio fechamento = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");
        List<PedidoComercio> desvinculados = (List<PedidoComercio>) request.getAttribute("pedidos");
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (PedidoComercio p : desvinculados) {
                    p.setFechamentoPedidoComercio(null);
                    CoreBdUtil.getInstance().getSession().merge(p);
                }
                for (PedidoComercio p : fechamento.getPedidosComercio()) {
                    p.setFechamentoPedidoComercio(fechamento);
                }
                return CoreBdUtil.getInstance().getSession().merge(fechamento);
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    /**
     * Saves the orders of "pedidos", already detached from the closing, and deletes the closing
     * "fechamentoPedidoComercio", in one transaction.
     */
    public Object salvarPedidoComercioAndExcluirFechamento(CoreRequestContext request) throws ExceptionService {
        FechamentoPedidoComercio fechamento = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");
        List<PedidoComercio> pedidos = (List<PedidoComercio>) request.getAttribute("pedidos");
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (PedidoComercio p : pedidos) {
                    CoreBdUtil.getInstance().getSession().merge(p);
                }
                fechamento.getPedidosComercio().clear();
                CoreBdUtil.getInstance().getSession().delete(CoreBdUtil.getInstance().getSession().merge(fechamento));
                return null;
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    /**
     * Saves the closing "fechamentoPedidoComercio" with its orders pointing to it and returns the
     * saved closing.
     */
    public Object salvarFechamentoPedidoComercio(CoreRequestContext request) {
        FechamentoPedidoComercio fechamento = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");
        for (PedidoComercio p : fechamento.getPedidosComercio()) {
            p.setFechamentoPedidoComercio(fechamento);
        }
        return CoreBdUtil.getInstance().getSession().merge(fechamento);
    }
}
