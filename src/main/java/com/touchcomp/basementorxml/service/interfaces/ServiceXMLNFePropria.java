/*
 * Declares reading one XMLNfePropria for an idNotaPropria and deleting the rows of that id.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNfePropria;

public interface ServiceXMLNFePropria {

    XMLNfePropria getXMlNfePropria(Long idNotaPropria);

    void deleteXMlNfePropriaByIdNota(Long idNotaPropria);
}
