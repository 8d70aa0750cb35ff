/*
 * Generic persistence for ApuracidadeEstoque entities keyed by Long, all inherited from
 * ServiceGenericEntityImpl; the constructor only registers the entity class.
 */
package com.touchcomp.basementorservice.service.impl.apuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceApuracidadeEstoqueImpl extends ServiceGenericEntityImpl<ApuracidadeEstoque, Long> {

    public ServiceApuracidadeEstoqueImpl() {
        super(ApuracidadeEstoque.class);
    }
}
