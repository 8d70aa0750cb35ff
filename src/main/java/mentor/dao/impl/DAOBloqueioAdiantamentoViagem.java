/*
 * Looks up travel-advance blocks of the logged-in company whose final date falls in a date range.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBloqueioAdiantamentoViagem extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioAdiantamentoViagem.class;
    }

    /**
     * Reads the dataInicial and dataFinal request attributes as Dates and uses them as an
     * inclusive range on each block's final date. The result is a list of block identifiers, and
     * an empty list means none fall in the range.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
                + " from BloqueioAdiantamentoViagem b "
                + "where b.dataFinal between :dataInicial and :dataFinal "
                + "and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
}
