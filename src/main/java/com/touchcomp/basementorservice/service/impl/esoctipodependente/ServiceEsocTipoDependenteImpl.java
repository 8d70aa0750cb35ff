/*
 * Generic entity service for EsocTipoDependente that adds nothing beyond the inherited operations.
 */
package com.touchcomp.basementorservice.service.impl.esoctipodependente;

import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceEsocTipoDependenteImpl extends ServiceGenericEntityImpl<EsocTipoDependente, Long> {

    /**
     * Hands the entity class to the generic base, so its lookups and saves target
     * EsocTipoDependente.
     */
    public ServiceEsocTipoDependenteImpl() {
        super(EsocTipoDependente.class);
    }
}
