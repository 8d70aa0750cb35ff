package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The bulk changes of the collaborators' salary advance (by percentage or by value).
 */
public class ServiceManutencaoValoresPercAddSalario extends Service {

    /**
     * The active collaborators of the company "empresa" whose advance is of the kind
     * "tipoAdiantamento", by name.
     */
    public List findColaboradoresPercAdd(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.tipoAdiantamento = :tipo and c.ativo = 1"
                        + " order by c.pessoa.nome")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("tipo", (Short) request.getAttribute("tipoAdiantamento"))
                .list();
    }

    /**
     * Deletes the change "vo" with its items (the collaborators keep their current values).
     */
    public void deletarManutencaoValoresAddSalario(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.delete(s.merge(request.getAttribute("vo")));
    }
}
