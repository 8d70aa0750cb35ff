package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import java.util.List;

/**
 * A document of origin of a sales/purchase return (own note, third-party note, NFC-e or order)
 * with the items that can be returned.
 */
public interface VODocumento {

    List<VODocumentoItem> getItens();
}
