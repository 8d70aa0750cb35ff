/*
 * Generic entity service for CategoriaCbsIbs with nothing added. The constructor only binds the
 * entity class so that the inherited operations work on it.
 */
package com.touchcomp.basementorservice.service.impl.categoriacbsibs;

import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceCategoriaCbsIbsImpl extends ServiceGenericEntityImpl<CategoriaCbsIbs, Long> {

    public ServiceCategoriaCbsIbsImpl() {
        super(CategoriaCbsIbs.class);
    }
}
