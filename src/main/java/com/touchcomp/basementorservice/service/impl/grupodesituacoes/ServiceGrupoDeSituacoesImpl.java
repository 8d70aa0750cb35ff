/*
 * Spring service for GrupoDeSituacoes entities with Long keys. All of its behaviour comes from
 * ServiceGenericEntityImpl, which is bound here to that class.
 */
package com.touchcomp.basementorservice.service.impl.grupodesituacoes;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceGrupoDeSituacoesImpl extends ServiceGenericEntityImpl<GrupoDeSituacoes, Long> {

    public ServiceGrupoDeSituacoesImpl() {
        super(GrupoDeSituacoes.class);
    }
}
