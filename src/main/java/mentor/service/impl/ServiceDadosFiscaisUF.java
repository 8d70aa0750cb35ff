package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The company's fiscal data in each state (UF).
 */
public class ServiceDadosFiscaisUF extends Service {

    /**
     * The fiscal data of the company "empresa" in the state "uf", or null.
     */
    public Object findDadosFiscaisUFPorEmpresaAndUF(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from DadosFiscaisUF d where d.empresa = :empresa and d.uf = :uf order by d.identificador desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("uf", request.getAttribute("uf"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
