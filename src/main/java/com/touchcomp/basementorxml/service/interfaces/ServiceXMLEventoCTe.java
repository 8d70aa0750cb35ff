/*
 * Declares how to get or create an XMLEventoCTe by event id, and how to save it.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoCTe;

public interface ServiceXMLEventoCTe {

    XMLEventoCTe getOrCreateXMLEventoCTe(Long idEvento);

    XMLEventoCTe saveOrUpdate(XMLEventoCTe xml);
}
