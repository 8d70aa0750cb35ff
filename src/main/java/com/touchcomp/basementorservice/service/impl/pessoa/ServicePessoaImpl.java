package com.touchcomp.basementorservice.service.impl.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServicePessoaImpl extends ServiceGenericEntityImpl<Pessoa, Long> {

    public ServicePessoaImpl() {
        super(Pessoa.class);
    }
}
