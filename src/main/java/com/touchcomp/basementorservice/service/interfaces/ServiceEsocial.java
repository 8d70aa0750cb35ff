/*
 * Declares the eSocial operations on events and lots: writing an event's XML, checking a lot's
 * XML, sending a lot with a certificate, and querying a sent lot's return. Each step declares its
 * own checked exceptions, so callers can tell XML, binding, I/O, certificate, signing and web
 * service failures apart.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;

/**
 * The eSocial: the XML of the events, its check against the government's layouts, and the
 * sending of the lots to the government's web service and the query of their return.
 */
public interface ServiceEsocial {

    /**
     * Returns text for the event built under the given options. Its failures split into invalid
     * XML, JAXB, JDOM, I/O and eSocial ones.
     */
    String salvarXml(EsocEvento evento, OpcoesESocial opcoes) throws ExceptionInvalidXML, ExceptionJaxb, ExceptionIO, ExceptionJDom, ExceptionEsocial;

    /**
     * Returns nothing; a lot that fails the check is reported only by the exceptions thrown.
     */
    void validarXMLLoteEventos(EsocLoteEventos lote, OpcoesESocial opcoes) throws ExceptionInvalidXML, ExceptionEsocial, ExceptionJaxb, ExceptionIO, ExceptionJDom;

    /**
     * Returns the lot after sending. Certificate, XML signature and Axis exceptions come from the
     * certificate-based call to the web service.
     */
    EsocLoteEventos sendLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;

    /**
     * Declares the same exceptions as the send, so callers can handle both calls alike, and
     * returns the lot after the query.
     */
    EsocLoteEventos consultarLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;
}
