/*
 * Hands the lookup and saving of CT-e event XML to UtilCte, and turns its checked database
 * exception on save into an IllegalStateException that keeps the message and cause.
 */
package com.touchcomp.basementorxml.service.impl.xmleventocte;

import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;

import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceXMLEventoCTeImpl implements ServiceXMLEventoCTe {

    @Override
    public XMLEventoCTe getOrCreateXMLEventoCTe(Long idEvento) {
        return UtilCte.findCreateXMLEventoCTe(idEvento);
    }

    @Override
    public XMLEventoCTe saveOrUpdate(XMLEventoCTe xml) {
        try {
            return UtilCte.saveOrUpdateXMLEventoCTe(xml);
        } catch (ExceptionDatabase ex) {
            // Callers of saveOrUpdate get an unchecked exception in place of ExceptionDatabase.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
