/*
 * Builds the single grade of an NFC-e item from its color grade, lot and commercial quantity,
 * keeping no reference to the item.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;

public class VONFCeItemGrade extends VODocumentoItemGradeBase {

    public VONFCeItemGrade(NFCeItem item) {
        super(item.getGradeCor(), item.getLoteFabricacao(), item.getQuantidadeComercial());
    }
}
