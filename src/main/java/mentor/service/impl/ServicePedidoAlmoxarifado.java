package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.query.Query;

/**
 * Service of the warehouse orders' attendance: the orders still to attend, the attendance group
 * of an order and the deletion of a group.
 */
public class ServicePedidoAlmoxarifado extends Service {

    /**
     * The orders scheduled (issued, when not scheduled) between dataIn and dataFim with some item
     * not yet attended; empresa, empresaAtendimento and naturezaOperacao narrow the search when
     * given.
     */
    public List findPedidosEntreDatasNaoAtendidos(CoreRequestContext request) {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Empresa empresaAtendimento = (Empresa) request.getAttribute("empresaAtendimento");
        NaturezaOperacao natureza = (NaturezaOperacao) request.getAttribute("naturezaOperacao");
        StringBuilder hql = new StringBuilder("select p from PedidoAlmoxarifado p"
                + " where coalesce(p.dataAgendamento, p.dataEmissao) between :dataIn and :dataFim"
                + " and exists (select i from ItemPedidoAlmoxarifado i where i.pedidoAlmoxarifado = p"
                + " and not exists (select a from AtendPedidoAlmoxItem a where a.itemPedidoAlmoxarifado = i))");
        if (empresa != null) {
            hql.append(" and p.empresa = :empresa");
        }
        if (empresaAtendimento != null) {
            hql.append(" and p.empresaAtendimento = :empresaAtendimento");
        }
        if (natureza != null) {
            hql.append(" and p.naturezaOperacao = :natureza");
        }
        hql.append(" order by p.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("dataIn", dataIn);
        q.setParameter("dataFim", dataFim);
        if (empresa != null) {
            q.setParameter("empresa", empresa);
        }
        if (empresaAtendimento != null) {
            q.setParameter("empresaAtendimento", empresaAtendimento);
        }
        if (natureza != null) {
            q.setParameter("natureza", natureza);
        }
        return q.list();
    }

    /**
     * The attendance group that attended the order; null when none did.
     */
    public GrupoAtendPedidoAlmox findAtendimentoPedidoAlmoxarifado(CoreRequestContext request) {
        PedidoAlmoxarifado pedido = (PedidoAlmoxarifado) request.getAttribute("pedidoAlmoxarifado");
        return (GrupoAtendPedidoAlmox) CoreBdUtil.getInstance().getSession()
                .createQuery("select a.grupoAtendPedidoAlmox from AtendPedidoAlmox a where a.pedidoAlmoxarifado = :pedido")
                .setParameter("pedido", pedido)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Deletes the group with its attendances and what they generated.
     */
    public Boolean deletarAtendimento(CoreRequestContext request) throws ExceptionDatabase {
        GrupoAtendPedidoAlmox grupo = (GrupoAtendPedidoAlmox) request.getAttribute("grupoAtendimento");
        return DAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox().delete(grupo);
    }
}
