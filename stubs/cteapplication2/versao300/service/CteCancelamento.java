/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.service;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TEvento;
import cteapplication2.versao300.model.TRetEvento;

import javax.xml.bind.JAXBException;

import utilities.MarshallerUtil;

/**
 * The event reception (cancellation, correction letter): the tax authority's web service can't be reached from here, so the call answers that it is
 * not available.
 */
public class CteCancelamento {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TEvento, TRetEvento> {
    }

    /**
     * The request and its XML, ready to be sent to the url.
     */
    public EncapsuledMessageRec prepareMessage(TEvento toSend, String url, int codUf) throws JAXBException {
        EncapsuledMessageRec rec = new EncapsuledMessageRec();
        rec.setToSend(toSend);
        rec.setXmlSend(MarshallerUtil.mashall(toSend));
        return rec;
    }

    public void cancelamentoCte(EncapsuledMessageRec rec) throws CteException {
        throw new CteException("Serviço da Sefaz de CT-e não disponível.");
    }
}
