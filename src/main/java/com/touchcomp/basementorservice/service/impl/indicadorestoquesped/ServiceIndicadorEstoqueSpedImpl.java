/*
 * Spring service for IndicadorEstoqueSped entities with Long keys. All of its behaviour comes from
 * ServiceGenericEntityImpl, which is bound here to that class.
 */
package com.touchcomp.basementorservice.service.impl.indicadorestoquesped;

import com.touchcomp.basementor.model.vo.IndicadorEstoqueSped;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceIndicadorEstoqueSpedImpl extends ServiceGenericEntityImpl<IndicadorEstoqueSped, Long> {

    public ServiceIndicadorEstoqueSpedImpl() {
        super(IndicadorEstoqueSped.class);
    }
}
