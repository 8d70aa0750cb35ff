/*
 * Spring service giving the generic entity operations for ParametrizacaoEquipamentoSeguranca with
 * Long keys; ServiceGenericEntityImpl supplies all of its behaviour once the constructor hands it
 * the entity class.
 */
package com.touchcomp.basementorservice.service.impl.parametrizacaoequipamentoseguranca;

import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceParametrizacaoEquipamentoSegurancaImpl extends ServiceGenericEntityImpl<ParametrizacaoEquipamentoSeguranca, Long> {

    public ServiceParametrizacaoEquipamentoSegurancaImpl() {
        super(ParametrizacaoEquipamentoSeguranca.class);
    }
}
