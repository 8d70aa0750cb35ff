/*
 * Wraps an order and, when built, makes one VOPedItem per item of the order, in the order's own
 * sequence; getSource gives the order back.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of origin of the return.
 */
public class VOPed implements VODocumento {

    private final Pedido source;
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VOPed(Pedido source) {
        this.source = source;
        // A null item list gives no items; a null order throws NullPointerException.
        if (source.getItemPedido() != null) {
            for (ItemPedido i : source.getItemPedido()) {
                itens.add(new VOPedItem(i));
            }
        }
    }

    public Pedido getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
