/*
 * Generic entity service for MotivoReagendamento keyed by Long, with no methods of its own.
 */
package com.touchcomp.basementorservice.service.impl.motivo;

import com.touchcomp.basementor.model.vo.MotivoReagendamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceMotivoImpl extends ServiceGenericEntityImpl<MotivoReagendamento, Long> {

    public ServiceMotivoImpl() {
        super(MotivoReagendamento.class);
    }
}
