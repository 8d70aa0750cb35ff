package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;

/**
 * The EFD-Reinf web service of the tax authority: sends a lot of events and asks for its result,
 * returning the lot with its status.
 */
public interface ServiceReinf {

    ReinfLoteEventos sendLoteEventosEsocial(ReinfLoteEventos lote, R1000 r1000) throws ExceptionJDom, ExceptionReinf, ExceptionJaxb,
            ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis;

    ReinfLoteEventos consultarLoteEventos(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf, ExceptionCertificado, ExceptionIO, ExceptionAxis;
}
