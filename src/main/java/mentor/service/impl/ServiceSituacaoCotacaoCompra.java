/*
 * Lists the purchase-quotation situations granted to one user group, with a single join query on
 * the shared Hibernate session.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The situations of the purchase quotations.
 */
public class ServiceSituacaoCotacaoCompra extends Service {

    /**
     * The situations given to the user group "grupo".
     */
    public List findSituacaoCotacaoCompraGrupoUsuarios(CoreRequestContext request) {
        Grupo grupo = (Grupo) request.getAttribute("grupo");
        // Because of distinct, a situation linked to the group through several of its links
        // appears once; no match gives an empty list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s from SituacaoCotacaoCompra s join s.grupoUsuarios g where g.grupo = :grupo order by s.identificador")
                .setParameter("grupo", grupo)
                .list();
    }
}
