package com.touchcomp.basementorservice.helpers.impl.situacaopedido;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;

import org.springframework.stereotype.Component;

/**
 * The rules of an order situation.
 */
@Component
public class HelperSituacaoPedido {

    /**
     * Whether the user group may handle orders in the situation: an order without a situation,
     * or one in a situation that the group may use.
     */
    public Boolean situacaoLiberadaAoGrupo(SituacaoPedidos situacao, Grupo grupo) {
        return situacao == null || new ServiceSituacaoPedidosImpl().findSituacaoPedidos(grupo).contains(situacao);
    }
}
