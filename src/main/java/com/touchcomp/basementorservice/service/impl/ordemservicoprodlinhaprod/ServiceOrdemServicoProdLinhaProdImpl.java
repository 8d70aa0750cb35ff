package com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoProdLinhaProdImpl extends ServiceGenericEntityImpl<OrdemServicoProdLinhaProd, Long> {

    public ServiceOrdemServicoProdLinhaProdImpl() {
        super(OrdemServicoProdLinhaProd.class);
    }
}
