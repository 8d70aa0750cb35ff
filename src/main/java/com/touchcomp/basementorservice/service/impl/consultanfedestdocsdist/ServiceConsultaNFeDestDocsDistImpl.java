/*
 * Generic entity service for ConsultaNFeDestDocsDist. It adds nothing beyond the entity class
 * passed to its base.
 */
package com.touchcomp.basementorservice.service.impl.consultanfedestdocsdist;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceConsultaNFeDestDocsDistImpl extends ServiceGenericEntityImpl<ConsultaNFeDestDocsDist, Long> {

    public ServiceConsultaNFeDestDocsDistImpl() {
        super(ConsultaNFeDestDocsDist.class);
    }
}
