/*
 * Wraps a third-party note and, when built, makes one VONFTerceirosItem per item of the note, in
 * the note's order; getSource gives the note back.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A third-party note of origin of the return.
 */
public class VONFTerceiros implements VODocumento {

    private final NotaFiscalTerceiros source;
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VONFTerceiros(NotaFiscalTerceiros source) {
        this.source = source;
        // A null item list gives a document with no items; a null note throws
        // NullPointerException.
        if (source.getItemNotaTerceiros() != null) {
            for (ItemNotaTerceiros i : source.getItemNotaTerceiros()) {
                itens.add(new VONFTerceirosItem(i));
            }
        }
    }

    public NotaFiscalTerceiros getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
