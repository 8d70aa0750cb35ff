/*
 * Stand-in for the client of the tax authority's GTIN query web service (ccgConsGTIN), which can't
 * be reached from here: every query answers that the service is not available.
 */
package com.touchcomp.basementorclientwebservices.ccgconsgtin;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementorclientwebservices.ccgconsgtin.model.TRetConsGTIN;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;

import java.rmi.RemoteException;

import javax.xml.stream.XMLStreamException;

public class CliConsGTIN {

    public TRetConsGTIN consultar(String gtin, ConfiguracaoCertificado certificado)
            throws ExceptionCertificado, ExceptionJaxb, ExceptionIO, XMLStreamException, RemoteException {
        throw new ExceptionIO("Serviço de consulta de GTIN da Sefaz não disponível.");
    }
}
