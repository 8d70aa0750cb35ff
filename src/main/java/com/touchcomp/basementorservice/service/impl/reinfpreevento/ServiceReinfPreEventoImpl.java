package com.touchcomp.basementorservice.service.impl.reinfpreevento;

import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceReinfPreEventoImpl extends ServiceGenericEntityImpl<ReinfPreEvento, Long> {

    public ServiceReinfPreEventoImpl() {
        super(ReinfPreEvento.class);
    }
}
