/*
 * Adapts a grade of an own note item, its whole quantity being the starting quantity to return.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;

public class VONFPropriaItemGrade extends VODocumentoItemGradeBase {

    private final GradeItemNotaFiscalPropria source;

    public VONFPropriaItemGrade(GradeItemNotaFiscalPropria source) {
        super(source.getGradeCor(), source.getLoteFabricacao(), source.getQuantidade());
        // Kept so getSource can lead back to the original grade.
        this.source = source;
    }

    public GradeItemNotaFiscalPropria getSource() {
        return source;
    }
}
