package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoNFe;

public interface ServiceXMLEventoNFe {

    /**
     * The stored XML of the event, or null.
     */
    Object get(Long idEvento);

    XMLEventoNFe getOrCreateXMLEventoNFe(Long idEvento);

    XMLEventoNFe saveOrUpdate(XMLEventoNFe xml);
}
