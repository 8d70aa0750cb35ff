package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Production packings of the service orders.
 */
public class ServiceEmbalagemProducaoOS extends Service {

    /**
     * The packings still active for shipping (inativaExpedicao not 1) and in no shipping packing,
     * with an item in the stock centre "centroEstoque".
     */
    public List findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e from EmbalagemProducaoOS e inner join e.itemEmbalagemProducaoOS i"
                        + " where (e.inativaExpedicao is null or e.inativaExpedicao <> 1) and e.embalagemExpedicao is null"
                        + " and i.centroEstoque = :centroEstoque order by e.identificador")
                .setParameter("centroEstoque", request.getAttribute("centroEstoque"))
                .list();
    }
}
