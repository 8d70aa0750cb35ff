package mentor.service.impl;

import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The delivery routes of the orders.
 */
public class ServiceRotaClientePedido extends Service {

    private static final String[] CAMPOS_DATA = {"dataPrevisaoSaida", "dataEmissao", "dataPrevisaoFat"};

    /**
     * The orders of the company "empresa" in a situation of the group "grupoSitPedidos"; when
     * "filtrarData" is 1, with the date "tipoData" (0 departure, 1 issue, 2 billing forecast)
     * between "dataInicial" and "dataFinal"; when "filtrarTransportador" is 1, of the carrier
     * "transportador".
     */
    public List findPedidosPorFiltros(CoreRequestContext r) {
        boolean filtrarData = Short.valueOf((short) 1).equals(r.getAttribute("filtrarData"));
        boolean filtrarTransportador = Short.valueOf((short) 1).equals(r.getAttribute("filtrarTransportador"));
        StringBuilder hql = new StringBuilder("from Pedido p where p.empresa = :empresa"
                + " and p.situacaoPedido in (select i.situacaoPedidos from ItemGrupoDeSituacoes i where i.grupoDeSituacoes = :grupo)");
        if (filtrarData) {
            String campo = CAMPOS_DATA[((Short) r.getAttribute("tipoData")).intValue()];
            hql.append(" and p.").append(campo).append(" between :dataInicial and :dataFinal");
        }
        if (filtrarTransportador) {
            hql.append(" and p.transportador = :transportador");
        }
        hql.append(" order by p.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString())
                .setParameter("empresa", r.getAttribute("empresa"))
                .setParameter("grupo", r.getAttribute("grupoSitPedidos"));
        if (filtrarData) {
            q.setParameter("dataInicial", r.getAttribute("dataInicial"));
            q.setParameter("dataFinal", r.getAttribute("dataFinal"));
        }
        if (filtrarTransportador) {
            q.setParameter("transportador", r.getAttribute("transportador"));
        }
        return q.list();
    }

    /**
     * The route link of the order "pedido", or null when the order is in no route.
     */
    public Object findRotaClientePedidoPedidoPorPedido(CoreRequestContext r) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from RotaClientePedidoPedido r where r.pedido = :pedido order by r.identificador")
                .setParameter("pedido", r.getAttribute("pedido"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Saves the route "rota" with its orders, numbered in their order, and returns it.
     */
    public Object salvarRotaGerarBonificacao(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        RotaClientePedido rota = (RotaClientePedido) r.getAttribute("rota");
        if (rota.getDataCadastro() == null) {
            rota.setDataCadastro(new Date());
        }
        int seq = 1;
        if (rota.getRotaClientePedidoPedido() != null) {
            for (RotaClientePedidoPedido p : rota.getRotaClientePedidoPedido()) {
                p.setRotaClientePedido(rota);
                if (p.getNrSequencial() == null) {
                    p.setNrSequencial(seq);
                }
                seq++;
            }
        }
        rota = (RotaClientePedido) s.merge(rota);
        s.flush();
        return rota;
    }
}
