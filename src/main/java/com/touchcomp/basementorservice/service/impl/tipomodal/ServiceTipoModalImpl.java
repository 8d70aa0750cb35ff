package com.touchcomp.basementorservice.service.impl.tipomodal;

import com.touchcomp.basementor.model.vo.TipoModal;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoModalImpl {

    /**
     * The transport mode with the code (e.g. "01", road); null when there is none.
     */
    public TipoModal findByCodigo(String codigo) {
        return (TipoModal) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoModal t where t.codigo = :codigo order by t.identificador")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
