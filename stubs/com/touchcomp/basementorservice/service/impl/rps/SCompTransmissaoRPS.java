/*
 * Stand-in for the transmission of RPS to the city halls' NFS-e web services, which can't be had
 * here: every call says that the service is not available.
 */
package com.touchcomp.basementorservice.service.impl.rps;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultConsulta;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultEnv;
import com.touchcomp.basementorexceptions.exceptions.impl.webservice.ExceptionWebService;

import java.io.IOException;

import org.jdom2.JDOMException;
import org.springframework.stereotype.Component;

@Component
public class SCompTransmissaoRPS {

    private static final String NAO_DISPONIVEL = "O serviço de NFS-e da prefeitura não está disponível.";

    public NFSeResultEnv enviarRps(Rps rps) throws ExceptionWebService {
        throw new ExceptionWebService(NAO_DISPONIVEL);
    }

    public NFSeResultConsulta consultarRps(Rps rps) throws ExceptionWebService, IOException, JDOMException {
        throw new ExceptionWebService(NAO_DISPONIVEL);
    }

    public String getDadosEnvio(Rps rps) throws ExceptionWebService {
        throw new ExceptionWebService(NAO_DISPONIVEL);
    }
}
