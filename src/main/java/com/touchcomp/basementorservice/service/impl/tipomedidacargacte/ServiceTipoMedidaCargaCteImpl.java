package com.touchcomp.basementorservice.service.impl.tipomedidacargacte;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoMedidaCargaCteImpl {

    /**
     * The first cargo measure type whose CT-e unit has that code (cUnid of the CT-e XML), or null.
     */
    public TipoMedidaCargaCte findByCodigoUnidadeMedCarga(String codigo) {
        return (TipoMedidaCargaCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoMedidaCargaCte t where t.unidadeMedidaCte.codigo = :codigo order by t.identificador")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
