/*
 * Finds accounting-entry blocks of a company group whose end date falls inside a period, with all
 * filters read from a request context.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioLancamentoContabilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioLancamentoContabil.class;
    }

    /**
     * Expects request attributes dataInicial and dataFinal as Date and grupoEmpresa as
     * GrupoEmpresa; returns identificador values of matching BloqueioLancamentoContabil, an empty
     * list when the period has none.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + "select b.identificador "
                + " from BloqueioLancamentoContabil b "
                + "where b.dataFinal between :dataInicial and :dataFinal and b.grupoEmpresa = :grupoEmpresa ";
        Query q = s.createQuery(hql);    
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("grupoEmpresa", (GrupoEmpresa) request.getAttribute("grupoEmpresa"));
        return q.list();        
    }
}
