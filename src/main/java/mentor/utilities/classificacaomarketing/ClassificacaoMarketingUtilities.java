/*
 * Lists the active VersaoMentor records through the version DAO's HQL runner.
 */
package mentor.utilities.classificacaomarketing;

import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;

public class ClassificacaoMarketingUtilities {

    /**
     * The versions that are still active, by code.
     */
    public static List getVersaoMentorAtivas() {
        // The empty map binds nothing, since the query has no named parameters.
        return DAOFactory.getInstance().getVersaoMentorDAO().executeHQL(new HashMap(),
                "from VersaoMentor v where v.ativo = 1 order by v.codigo");
    }
}
