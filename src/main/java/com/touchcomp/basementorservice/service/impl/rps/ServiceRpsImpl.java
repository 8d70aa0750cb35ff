package com.touchcomp.basementorservice.service.impl.rps;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceRpsImpl extends ServiceGenericEntityImpl<Rps, Long> {

    public ServiceRpsImpl() {
        super(Rps.class);
    }
}
