package mentor.service.impl;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The collective agreements of the unions.
 */
public class ServiceConvencaoColetiva extends Service {

    /**
     * The agreement of the union "sindicato" in force on "data": that of the latest salary, up to
     * that date, of a collaborator of the union that names one; null when there is none.
     */
    public Object findLastConvencaoPorSindicato(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select s.convencao from ColaboradorSalario s where s.colaborador.sindicato = :sindicato"
                        + " and s.convencao is not null and s.periodo <= :data order by s.periodo desc, s.identificador desc")
                .setParameter("sindicato", request.getAttribute("sindicato"))
                .setParameter("data", (Date) request.getAttribute("data"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
