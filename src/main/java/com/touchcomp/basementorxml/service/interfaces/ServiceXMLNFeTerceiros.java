/*
 * Declares access to XMLNfeTerceiros by idNotaTerceiros or by NFe key: plain reads, reads that
 * fall back to a new object, a save, and deleting every row of an id.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

public interface ServiceXMLNFeTerceiros {

    XMLNfeTerceiros getXMlNfeTerceiros(Long idNotaTerceiros);

    XMLNfeTerceiros getByChave(String chaveNFe);

    XMLNfeTerceiros getOrCreateXMLNFeTerceiros(Long idNotaTerceiros);

    XMLNfeTerceiros getOrCreateXMLNFeTerceirosChave(String chaveNFe);

    XMLNfeTerceiros saveOrUpdate(XMLNfeTerceiros xml);

    void deleteXMlNfeTerceirosByIdNota(Long idNotaTerceiros);
}
