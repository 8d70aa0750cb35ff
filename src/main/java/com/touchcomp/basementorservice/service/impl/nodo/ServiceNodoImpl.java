/*
 * Spring service giving Nodo entities the generic operations of ServiceGenericEntityImpl, with
 * nothing added.
 */
package com.touchcomp.basementorservice.service.impl.nodo;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceNodoImpl extends ServiceGenericEntityImpl<Nodo, Long> {

    public ServiceNodoImpl() {
        super(Nodo.class);
    }
}
