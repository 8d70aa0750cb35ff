/*
 * Spring service for ReinfR2099 entities that adds nothing to the generic entity service; its
 * constructor only passes the entity class.
 */
package com.touchcomp.basementorservice.service.impl.reinfr2099;

import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceReinfR2099Impl extends ServiceGenericEntityImpl<ReinfR2099, Long> {

    public ServiceReinfR2099Impl() {
        super(ReinfR2099.class);
    }
}
