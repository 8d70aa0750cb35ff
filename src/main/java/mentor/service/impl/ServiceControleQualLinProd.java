package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The quality controls of the production line sub-orders.
 */
public class ServiceControleQualLinProd extends Service {

    /**
     * The quality controls that hold a sub-order of the production order of code "codigo".
     */
    public List pesquisarContQualPorOS(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s.controleQualLinProd from ControleQualLinProdSubOS s"
                        + " where s.subdivisaoOSProdLinhaProd.ordemServicoProdLinhaProd.codigo = :codigo")
                .setParameter("codigo", (Long) request.getAttribute("codigo"))
                .list();
    }
}
