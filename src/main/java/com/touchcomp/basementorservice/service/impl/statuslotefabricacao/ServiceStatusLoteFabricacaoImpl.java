/*
 * Spring service giving StatusLoteFabricacao the operations of ServiceGenericEntityImpl; its only
 * code passes the entity class to that base.
 */
package com.touchcomp.basementorservice.service.impl.statuslotefabricacao;

import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceStatusLoteFabricacaoImpl extends ServiceGenericEntityImpl<StatusLoteFabricacao, Long> {

    public ServiceStatusLoteFabricacaoImpl() {
        super(StatusLoteFabricacao.class);
    }
}
