/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.service;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TInutCTe;
import cteapplication2.versao300.model.TRetInutCTe;
import cteapplication2.versao300.validacao.exceptions.ValidateException;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

/**
 * The invalidation of a CT-e number range: the tax authority's web service can't be reached from
 * here, so the call answers that it is not available.
 */
public class CteInutilizacao {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TInutCTe, TRetInutCTe> {
    }

    public EncapsuledMessageRec prepareMessage(TInutCTe inut, String url, int codUf) throws MalformedURLException, JAXBException, ValidateException {
        EncapsuledMessageRec rec = new EncapsuledMessageRec();
        rec.setToSend(inut);
        return rec;
    }

    public void inutilizacaoCte(EncapsuledMessageRec rec) throws CteException {
        throw new CteException("Serviço da Sefaz de CT-e não disponível.");
    }
}
