/*
 * Data access for TransferenciaContaValor, with a period query whose HQL text and parameters
 * depend on whether the company-group filter is on.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

public class DAOTransferenciaContaValor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TransferenciaContaValor.class;
    }

    /**
     * The transfers made between the two days, by date; when filtrarGrupo is 1, only those of
     * the companies of the group.
     */
    public List findTranferenciaContaValorPeriodo(Date dataIn, Date dataFim, Short filtrarGrupo, GrupoEmpresa grupoEmpresa) {
        // A null filtrarGrupo counts as off, which also keeps the Short comparison from unboxing
        // null.
        boolean porGrupo = filtrarGrupo != null && filtrarGrupo == 1;
        // The identificador tiebreak keeps transfers on the same date in a stable order.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TransferenciaContaValor t"
                + " where t.dataTransferencia between :dataIn and :dataFim"
                + (porGrupo ? " and t.empresa.grupoEmpresa = :grupo" : "")
                + " order by t.dataTransferencia, t.identificador");
        q.setParameter("dataIn", DateUtil.lowDateTime(dataIn));
        q.setParameter("dataFim", DateUtil.highDateTime(dataFim));
        // The :grupo parameter is in the query only when porGrupo added its clause, and Hibernate
        // rejects setting a parameter the query lacks, so both steps must test the same flag.
        if (porGrupo) {
            q.setParameter("grupo", grupoEmpresa);
        }
        return q.list();
    }
}
