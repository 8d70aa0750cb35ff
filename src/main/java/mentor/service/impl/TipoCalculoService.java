package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the payroll calculation types, their events and the collaborators' events.
 */
public class TipoCalculoService extends Service {

    /**
     * The first calculation of the event with the given code (a text or a number).
     */
    public Object findTipoCalculoPorCodigo(CoreRequestContext request) {
        Object codigo = request.getAttribute("codigo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculoEvento t where t.evento.codigo = :codigo"
                + " order by t.identificador");
        q.setParameter("codigo", Long.valueOf(codigo.toString().trim()));
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * The collaborator's event of the given calculation, the active one first.
     */
    public Object findTipoCalculoEvento(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        TipoCalculoEvento tipoCalc = (TipoCalculoEvento) request.getAttribute("tipoCalc");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from EventoColaborador e where e.colaborador = :colaborador"
                + " and e.tipoCalculoEvento = :tipoCalc order by e.ativo desc, e.identificador desc");
        q.setParameter("colaborador", colaborador);
        q.setParameter("tipoCalc", tipoCalc);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * The first calculation type of the given kind of payroll.
     */
    public Object findTipoCalculoByTipoFolha(CoreRequestContext request) {
        Short tipoFolha = (Short) request.getAttribute("tipoFolha");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculo t where t.tipoFolha = :tipoFolha"
                + " order by t.identificador");
        q.setParameter("tipoFolha", tipoFolha);
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
