/*
 * Wraps an NFCe and, when built, turns each of its items into a VONFCeItem in the order the NFCe
 * lists them.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An NFC-e of origin of the return.
 */
public class VONFCe implements VODocumento {

    private final NFCe source;
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VONFCe(NFCe source) {
        this.source = source;
        // A null item list leaves the document with no items; a null source throws
        // NullPointerException here.
        if (source.getItens() != null) {
            for (NFCeItem i : source.getItens()) {
                itens.add(new VONFCeItem(i));
            }
        }
    }

    public NFCe getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
