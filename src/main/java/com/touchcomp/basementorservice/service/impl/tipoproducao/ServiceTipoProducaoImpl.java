/*
 * Generic entity service for production types, adding nothing to what ServiceGenericEntityImpl
 * provides for that class.
 */
package com.touchcomp.basementorservice.service.impl.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoProducaoImpl extends ServiceGenericEntityImpl<TipoProducao, Long> {

    public ServiceTipoProducaoImpl() {
        super(TipoProducao.class);
    }
}
