package com.touchcomp.basementorservice.components.expedicao;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * The shipments (expedições) of orders.
 */
@Component
public class CompExpedicao {

    /**
     * The order's shipment that has no invoice yet; when there is none, a new one (not saved) of
     * the order, added to its shipments.
     */
    public Expedicao getExpedicaoAberta(Pedido pedido) {
        if (pedido.getExpedicao() != null) {
            for (Expedicao e : pedido.getExpedicao()) {
                if (e.getNotaFiscalPropria() == null) {
                    return e;
                }
            }
        } else {
            pedido.setExpedicao(new ArrayList<>());
        }
        Expedicao e = new Expedicao();
        e.setPedido(pedido);
        e.setEmpresa(pedido.getEmpresa());
        e.setDataCadastro(new Date());
        pedido.getExpedicao().add(e);
        return e;
    }

    /**
     * A new shipment (not saved) of the order for that pre-invoicing, added to the order's
     * shipments.
     */
    public Expedicao getNovaExpedicao(PreFaturamentoPed preFaturamentoPed, Pedido pedido) {
        if (pedido.getExpedicao() == null) {
            pedido.setExpedicao(new ArrayList<>());
        }
        Expedicao e = new Expedicao();
        e.setPedido(pedido);
        e.setEmpresa(pedido.getEmpresa());
        e.setDataCadastro(new Date());
        e.setPreFaturamentoPed(preFaturamentoPed);
        pedido.getExpedicao().add(e);
        return e;
    }
}
