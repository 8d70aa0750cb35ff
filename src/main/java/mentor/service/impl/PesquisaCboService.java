package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Looks up the occupations of the CBO (Brazilian occupation classification).
 */
public class PesquisaCboService extends Service {

    /**
     * The CBOs with the given code ("codigo"), as the screen's mask shows it (4110.05) or in digits.
     */
    public List findCboByCodigo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cbo c where c.codigo = :codigo order by c.identificador")
                .setParameter("codigo", ((String) request.getAttribute("codigo")).replaceAll("\\D", ""))
                .list();
    }
}
