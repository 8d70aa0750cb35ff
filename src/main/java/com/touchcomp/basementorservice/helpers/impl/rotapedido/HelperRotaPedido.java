package com.touchcomp.basementorservice.helpers.impl.rotapedido;

import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class HelperRotaPedido {

    /**
     * The freight of the route's orders: the sum of the freight each order carries. No file shows
     * a per-carrier freight table or its formula, so the carrier does not change the sum.
     */
    public Double getValorFrete(List<RotaClientePedidoPedido> pedidos, Transportador transportador) throws ExceptionJEPParser {
        double valor = 0.0;
        for (RotaClientePedidoPedido p : pedidos) {
            if (p.getPedido() != null && p.getPedido().getValorFrete() != null) {
                valor += p.getPedido().getValorFrete();
            }
        }
        return valor;
    }
}
