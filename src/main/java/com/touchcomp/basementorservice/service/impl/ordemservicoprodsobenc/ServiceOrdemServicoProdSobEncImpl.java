package com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoProdSobEncImpl extends ServiceGenericEntityImpl<OrdemServicoProdSobEnc, Long> {

    public ServiceOrdemServicoProdSobEncImpl() {
        super(OrdemServicoProdSobEnc.class);
    }
}
