/*
 * Adapts a grade of a third-party note item; its whole quantity is the starting quantity to
 * return.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;

public class VONFTerceirosItemGrade extends VODocumentoItemGradeBase {

    private final GradeItemNotaTerceiros source;

    public VONFTerceirosItemGrade(GradeItemNotaTerceiros source) {
        super(source.getGradeCor(), source.getLoteFabricacao(), source.getQuantidade());
        // Kept so getSource can lead back to the original grade.
        this.source = source;
    }

    public GradeItemNotaTerceiros getSource() {
        return source;
    }
}
