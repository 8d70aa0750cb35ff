/*
 * Adapts an order item, with its values and one grade per grade of the item; it keeps the
 * interface default, so its fiscal book item of origin is always null.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemBase;

public class VOPedItem extends VODocumentoItemBase {

    private final ItemPedido source;

    public VOPedItem(ItemPedido source) {
        super(source.getProduto(), source.getQuantidadeTotal(), source.getValorUnitario(), source.getValorDesconto(), source.getValorFrete(),
                source.getValorSeguro(), source.getValorDespesaAcessoria(), source.getUnidadeMedida(), source.getCentroEstoque());
        this.source = source;
        // A null grade list leaves no grades, so the quantity to return is 0.0.
        if (source.getGradeItemPedido() != null) {
            for (GradeItemPedido g : source.getGradeItemPedido()) {
                getGrades().add(new VOPedItemGrade(g));
            }
        }
    }

    public ItemPedido getSource() {
        return source;
    }
}
