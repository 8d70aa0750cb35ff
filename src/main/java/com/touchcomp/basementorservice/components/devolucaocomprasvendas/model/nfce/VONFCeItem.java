/*
 * Adapts an NFCeItem, passing its commercial quantity and unit value as the item's quantity and
 * price.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemBase;

/**
 * An NFC-e item has a single grade: its own.
 */
public class VONFCeItem extends VODocumentoItemBase {

    private final NFCeItem source;

    public VONFCeItem(NFCeItem source) {
        // The unit of measure is read from the product, so a null product gives a null unit.
        super(source.getProduto(), source.getQuantidadeComercial(), source.getValorUnitarioComercial(), source.getValorDesconto(),
                source.getValorFrete(), source.getValorSeguro(), source.getValorDespesasAcessorias(),
                source.getProduto() != null ? source.getProduto().getUnidadeMedida() : null, source.getCentroEstoque());
        this.source = source;
        // Built from the same NFCeItem, so the quantity to return starts at the commercial
        // quantity.
        getGrades().add(new VONFCeItemGrade(source));
    }

    public NFCeItem getSource() {
        return source;
    }
}
