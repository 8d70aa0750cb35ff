/*
 * Finds the IntegAdiantViagemAdiantViagem record whose joined adiantamentoViagem entry points to
 * the given AdiantamentoViagem.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class IntegAdiantViagemAdiantViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegAdiantViagemAdiantViagem.class;
    }

    public Object getIntegAdiantViagemByAdiantViagem(AdiantamentoViagem vo) {
        String hql = "select i "
                + " from IntegAdiantViagemAdiantViagem i "
                + "   inner join i.adiantamentoViagem f "
                + "where f.adiantamentoViagem = :adiantamentoViagem";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("adiantamentoViagem", vo);
        // uniqueResult returns null when no record matches. It throws Hibernate's
        // NonUniqueResultException when more than one record does.
        return q.uniqueResult();
    }
}
