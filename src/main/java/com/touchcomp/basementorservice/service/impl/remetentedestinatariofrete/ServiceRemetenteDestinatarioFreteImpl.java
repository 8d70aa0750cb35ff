package com.touchcomp.basementorservice.service.impl.remetentedestinatariofrete;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceRemetenteDestinatarioFreteImpl extends ServiceGenericEntityImpl<RemetenteDestinatarioFrete, Long> {

    public ServiceRemetenteDestinatarioFreteImpl() {
        super(RemetenteDestinatarioFrete.class);
    }
}
