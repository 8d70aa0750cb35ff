/*
 * Fetches one TipoProducao by its tipo through a direct HQL query on the current session.
 */
package mentor.utilities.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;

import mentorcore.database.mentor.CoreBdUtil;

public class TipoProducaoUtilities {

    /**
     * The production type of this kind (EnumConstTipoProducao), or null.
     */
    public static TipoProducao getTipoProducao(short tipo) {
        // With setMaxResults(1) and ordering by identifier, the lowest-id match comes back when
        // several rows share a tipo, so uniqueResult does not fail on duplicates.
        return (TipoProducao) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoProducao t where t.tipo = :tipo order by t.identificador")
                .setParameter("tipo", tipo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
