package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The states (UF) and the ICMS rates between them.
 */
public class ServiceUF extends Service {

    /**
     * The interstate ICMS entry from the state "ufOrigem" to the state "ufDestino", or null.
     */
    public Object findAliquotaIcmsInterUF(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFederativaOrigDest u where u.ufOrigem = :ufOrigem and u.ufDestino = :ufDestino order by u.identificador desc")
                .setParameter("ufOrigem", request.getAttribute("ufOrigem"))
                .setParameter("ufDestino", request.getAttribute("ufDestino"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
