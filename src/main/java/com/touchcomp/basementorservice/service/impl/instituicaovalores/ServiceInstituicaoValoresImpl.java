/*
 * Spring service giving the generic entity operations for InstituicaoValores records keyed by
 * Long. The constructor hands the entity class to the base.
 */
package com.touchcomp.basementorservice.service.impl.instituicaovalores;

import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceInstituicaoValoresImpl extends ServiceGenericEntityImpl<InstituicaoValores, Long> {

    public ServiceInstituicaoValoresImpl() {
        super(InstituicaoValores.class);
    }
}
