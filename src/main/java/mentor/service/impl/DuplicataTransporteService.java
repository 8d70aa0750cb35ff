package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the freight bills (duplicatas de transporte).
 */
public class DuplicataTransporteService extends Service {

    /**
     * The items (CT-e) of the freight bill "duplicataTransporte".
     */
    public List findItemDuplicata(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemDuplicataTransporte i where i.duplicataTransporte = :duplicata order by i.identificador")
                .setParameter("duplicata", request.getAttribute("duplicataTransporte"))
                .list();
    }
}
