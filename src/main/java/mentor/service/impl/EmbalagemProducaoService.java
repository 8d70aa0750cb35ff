/*
 * Looks up a user's most recent packaging record and returns its cost centre and package in a map,
 * or null when the user has none.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;

import java.util.HashMap;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class EmbalagemProducaoService extends Service {

    /**
     * The cost centre ("centroCusto") and package ("embalagem") of the user's ("usuario") last
     * packaging, or null when there is none.
     */
    public HashMap findDataOldEmbProd(CoreRequestContext request) {
        // The highest identifier counts as the latest record. Limiting the query to one row keeps
        // uniqueResult from failing when the user has several records.
        EmbalagemProducao e = (EmbalagemProducao) CoreBdUtil.getInstance().getSession()
                .createQuery("from EmbalagemProducao e where e.usuario = :usuario order by e.identificador desc")
                .setParameter("usuario", request.getAttribute("usuario"))
                .setMaxResults(1)
                .uniqueResult();
        if (e == null) {
            return null;
        }
        HashMap h = new HashMap();
        h.put("centroCusto", e.getCentroCusto());
        h.put("embalagem", e.getEmbalagem());
        return h;
    }
}
