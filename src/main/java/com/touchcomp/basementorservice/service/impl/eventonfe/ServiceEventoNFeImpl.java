/*
 * Generic entity service for EventoNFe with only the inherited operations.
 */
package com.touchcomp.basementorservice.service.impl.eventonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceEventoNFeImpl extends ServiceGenericEntityImpl<EventoNFe, Long> {

    /**
     * Passes EventoNFe.class so the base class knows which entity it handles.
     */
    public ServiceEventoNFeImpl() {
        super(EventoNFe.class);
    }
}
