/*
 * Generic entity service for ModeloCheckList keyed by Long, with no methods of its own.
 */
package com.touchcomp.basementorservice.service.impl.modelochecklist;

import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceModeloCheckListImpl extends ServiceGenericEntityImpl<ModeloCheckList, Long> {

    public ServiceModeloCheckListImpl() {
        super(ModeloCheckList.class);
    }
}
