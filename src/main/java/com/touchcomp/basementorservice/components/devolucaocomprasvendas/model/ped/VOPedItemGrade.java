/*
 * Adapts a grade of an order item, starting the quantity to return at the grade's whole quantity.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;

public class VOPedItemGrade extends VODocumentoItemGradeBase {

    private final GradeItemPedido source;

    public VOPedItemGrade(GradeItemPedido source) {
        super(source.getGradeCor(), source.getLoteFabricacao(), source.getQuantidade());
        // Kept so getSource can lead back to the original grade.
        this.source = source;
    }

    public GradeItemPedido getSource() {
        return source;
    }
}
