package mentor.service.impl;

import com.touchcomp.basementor.model.vo.SeguroCTeCliente;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The CT-e cargo insurance of the clients.
 */
public class ServiceSeguroCTeCliente extends Service {

    /**
     * The insurance of the client of the person "pessoa", or null.
     */
    public SeguroCTeCliente pesquisarSeguroCteClientePorPessoa(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from SeguroCTeCliente s where s.cliente.pessoa = :pessoa order by s.identificador desc")
                .setParameter("pessoa", request.getAttribute("pessoa"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : (SeguroCTeCliente) l.get(0);
    }

    /**
     * The insurance of the client "cliente", or null.
     */
    public SeguroCTeCliente pesquisarSeguroCteClientePorCliente(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from SeguroCTeCliente s where s.cliente = :cliente order by s.identificador desc")
                .setParameter("cliente", request.getAttribute("cliente"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : (SeguroCTeCliente) l.get(0);
    }
}
