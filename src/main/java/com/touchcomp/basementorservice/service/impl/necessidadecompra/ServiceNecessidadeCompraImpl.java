package com.touchcomp.basementorservice.service.impl.necessidadecompra;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ServiceNecessidadeCompraImpl extends ServiceGenericEntityImpl<NecessidadeCompra, Long> {

    public ServiceNecessidadeCompraImpl() {
        super(NecessidadeCompra.class);
    }

    /**
     * Deactivates the purchase needs with the reason given, puts them in the situation given (the
     * "desistência" one of the purchasing options) and saves them.
     */
    public List<NecessidadeCompra> desativarNecessidadesCompras(List<NecessidadeCompra> necessidades, String motivoDesativacao,
            String situacao) {
        for (NecessidadeCompra n : necessidades) {
            n.setDesativarNecessidade((short) 1);
            n.setMotivoDesativacao(motivoDesativacao);
            n.setSituacaoNecessidadeCompra(situacao);
        }
        return saveOrUpdate(necessidades);
    }
}
