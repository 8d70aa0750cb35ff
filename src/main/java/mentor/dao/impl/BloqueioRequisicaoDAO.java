/*
 * Lists requisition blocks of the logged company whose end date falls within a period read from a
 * request.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioRequisicao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioRequisicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioRequisicao.class;
    }

    /**
     * Dates come from request attributes dataInicial and dataFinal and the company from
     * StaticObjects; returns identificador values of BloqueioRequisicao whose dataFinal lies in
     * the inclusive range, empty when none.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + "select b.identificador "
                + " from BloqueioRequisicao b where b.dataFinal between :dataInicial and :dataFinal and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
}
