/*
 * Spring service for GrupoUsuarioCentroEstoque entities, which link a user group to a stock
 * centre. The generic behaviour comes from ServiceGenericEntityImpl, and one query adds the lookup
 * of a group's link to a given centre.
 */
package com.touchcomp.basementorservice.service.impl.grupousuariocentroEstoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoUsuarioCentroEstoque;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoUsuarioCentroEstoqueImpl extends ServiceGenericEntityImpl<GrupoUsuarioCentroEstoque, Long> {

    public ServiceGrupoUsuarioCentroEstoqueImpl() {
        super(GrupoUsuarioCentroEstoque.class);
    }

    /**
     * The group's permission to the stock centre; null when the group has none.
     */
    public GrupoUsuarioCentroEstoque findPermissaoGrupoAcessoCentroEstoque(Grupo grupo, CentroEstoque centroEstoque) {
        // setMaxResults(1) keeps Hibernate's uniqueResult from throwing when the group has several
        // links to the same centre; with no ordering, which one comes back is not fixed.
        return (GrupoUsuarioCentroEstoque) CoreBdUtil.getInstance().getSession()
                .createQuery("from GrupoUsuarioCentroEstoque g where g.grupo = :grupo and g.centroEstoque = :centro")
                .setParameter("grupo", grupo)
                .setParameter("centro", centroEstoque)
                .setMaxResults(1)
                .uniqueResult();
    }
}
