/*
 * Looks up ICMS ST rate records through Hibernate queries, one by ST category and state and one by
 * state alone for its account. Each takes the record with the highest identifier as the current
 * one and answers null when none matches.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The ICMS ST rates of each ST category and state.
 */
public class ServiceAliquotaSt extends Service {

    /**
     * The rate of the category "categoriaSt" in the state "unidadeFederativa", or null.
     */
    public AliquotaSt procurarAliquotaSt(CoreRequestContext request) {
        CategoriaSt categoria = (CategoriaSt) request.getAttribute("categoriaSt");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("unidadeFederativa");
        // A missing category or state returns null without querying.
        if (categoria == null || uf == null) {
            return null;
        }
        // Ordering by identifier descending with one result picks the newest rate when several
        // exist for the same pair.
        List<AliquotaSt> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("from AliquotaSt a where a.categoriaSt = :categoria and a.unidadeFederativa = :uf order by a.identificador desc")
                .setParameter("categoria", categoria)
                .setParameter("uf", uf)
                .setMaxResults(1)
                .list();
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * The account that the ST rates of the state "uf" give, or null.
     */
    public PlanoConta findPlanoContaFromAliquotaST(CoreRequestContext request) {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        // Rates with no account are filtered out, so an older rate's account is returned when the
        // newest one has none.
        List<PlanoConta> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select a.planoConta from AliquotaSt a where a.unidadeFederativa = :uf and a.planoConta is not null order by a.identificador desc")
                .setParameter("uf", uf)
                .setMaxResults(1)
                .list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
