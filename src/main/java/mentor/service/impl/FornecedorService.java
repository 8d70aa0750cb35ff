/*
 * Finds a supplier billing unit by the CNPJ/CPF and state registration stored on its person.
 */
package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class FornecedorService extends Service {

    /**
     * The supplier's billing unit whose person has this CNPJ/CPF ("cnpj") and state registration
     * ("inscricaoEstadual"), or null.
     */
    public Object getUnidadeFaturamento(CoreRequestContext request) {
        // Both values must match. A null attribute binds as null, and the equality then matches no
        // row. With several matches, the one-row limit returns the lowest identifier.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatFornecedor u where u.pessoa.complemento.cnpj = :cnpj"
                        + " and u.pessoa.complemento.inscEst = :inscricaoEstadual order by u.identificador")
                .setParameter("cnpj", request.getAttribute("cnpj"))
                .setParameter("inscricaoEstadual", request.getAttribute("inscricaoEstadual"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
