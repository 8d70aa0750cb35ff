/*
 * Finds the accounting integration of a travel advance; if several exist, the one with the highest
 * identifier is returned.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The accounting integrations of the travel advances.
 */
public class ServiceIntegAdiantViagemAdiantViagem extends Service {

    /**
     * The integration of the travel advance "adiantamentoViagem", or null.
     */
    public IntegAdiantViagemAdiantViagem getIntegAdiantViagemByAdiantViagem(CoreRequestContext request) {
        // Descending identifier order with one result picks the newest integration when there are
        // duplicates.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from IntegAdiantViagemAdiantViagem i where i.adiantamentoViagem = :adiantamento order by i.identificador desc")
                .setParameter("adiantamento", request.getAttribute("adiantamentoViagem"))
                .setMaxResults(1)
                .list();
        // An advance with no integration gives null.
        return l.isEmpty() ? null : (IntegAdiantViagemAdiantViagem) l.get(0);
    }
}
