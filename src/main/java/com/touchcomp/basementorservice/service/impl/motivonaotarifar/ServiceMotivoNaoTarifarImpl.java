/*
 * Generic entity service for MotivoNaoTarifar keyed by Long, with no methods of its own.
 */
package com.touchcomp.basementorservice.service.impl.motivonaotarifar;

import com.touchcomp.basementor.model.vo.MotivoNaoTarifar;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceMotivoNaoTarifarImpl extends ServiceGenericEntityImpl<MotivoNaoTarifar, Long> {

    public ServiceMotivoNaoTarifarImpl() {
        super(MotivoNaoTarifar.class);
    }
}
