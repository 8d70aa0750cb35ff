/*
 * Wraps an own note and, when built, makes one VONFPropriaItem per item of the note, in the note's
 * order; getSource gives the note back.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An own note of origin of the return.
 */
public class VONFPropria implements VODocumento {

    private final NotaFiscalPropria source;
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VONFPropria(NotaFiscalPropria source) {
        this.source = source;
        // A null item list gives a document with no items; a null note throws
        // NullPointerException.
        if (source.getItensNotaPropria() != null) {
            for (ItemNotaFiscalPropria i : source.getItensNotaPropria()) {
                itens.add(new VONFPropriaItem(i));
            }
        }
    }

    public NotaFiscalPropria getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
