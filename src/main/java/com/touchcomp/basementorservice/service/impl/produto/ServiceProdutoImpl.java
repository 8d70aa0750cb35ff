package com.touchcomp.basementorservice.service.impl.produto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoImpl extends ServiceGenericEntityImpl<Produto, Long> {

    public ServiceProdutoImpl() {
        super(Produto.class);
    }
}
