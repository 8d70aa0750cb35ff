/*
 * Checks whether the logged company has a settlement block whose end date falls inside a period
 * read from the request.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioBaixaTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioBaixaTitulos.class;
    }

    /**
     * Reads dataInicial and dataFinal from the request and returns the identificador of the first
     * BloqueioBaixaTitulos of the logged company whose dataFinal lies in that inclusive range, or
     * null when the list is empty; with several matches, the query has no order that decides which
     * comes first.
     */
    public Long verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + "select b.identificador "
                + " from BloqueioBaixaTitulos b where b.dataFinal between :dataInicial and :dataFinal and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List lista = q.list();
        if (lista.isEmpty()) {
            return null;
        } else {
            return (Long) lista.get(0);
        }
    }
}
