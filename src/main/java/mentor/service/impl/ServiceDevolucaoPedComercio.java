package mentor.service.impl;

import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioLancComissao;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The returns of the counter sales orders (PedidoComercio).
 */
public class ServiceDevolucaoPedComercio extends Service {

    /**
     * The return entry of the order "pedidoComercio" when it has been returned, else null.
     */
    public Object existePedComercioDevolvido(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from DevolucaoPedComercioPedidos d where d.pedidoComercio = :pedido order by d.identificador")
                .setParameter("pedido", request.getAttribute("pedidoComercio"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Deletes the return "devolucaoPedComercio" with its orders and items, and the commission
     * reversal entries it generated.
     */
    public Object deletarDevolucaoPedComercio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        DevolucaoPedComercio d = (DevolucaoPedComercio) request.getAttribute("devolucaoPedComercio");
        d = s.get(DevolucaoPedComercio.class, d.getIdentificador());
        List<DevolucaoPedComercioLancComissao> lancamentos = new ArrayList<>();
        if (d.getLancamentosComissao() != null) {
            lancamentos.addAll(d.getLancamentosComissao());
        }
        s.delete(d);
        s.flush();
        for (DevolucaoPedComercioLancComissao l : lancamentos) {
            s.delete(l);
            if (l.getLancamentoComissaoRepresentante() != null) {
                s.delete(l.getLancamentoComissaoRepresentante());
            }
        }
        return null;
    }
}
