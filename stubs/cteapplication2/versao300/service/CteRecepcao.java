/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.service;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TCTe;
import cteapplication2.versao300.model.TEnviCTe;
import cteapplication2.versao300.model.TRetEnviCte;
import cteapplication2.versao300.validacao.exceptions.ValidateException;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import utilities.MarshallerUtil;

/**
 * The batch reception: the tax authority's web service can't be reached from here, so the call
 * answers that it is not available. The XML of a CT-e or a batch is made here as the schema names
 * it, without validating it.
 */
public class CteRecepcao {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TEnviCTe, TRetEnviCte> {
    }

    public String gerarXMLSemValidade(TCTe cte) throws MalformedURLException, JAXBException, ValidateException {
        return MarshallerUtil.mashall(cte);
    }

    public String gerarXMLSemValidade(TEnviCTe lote) throws MalformedURLException, JAXBException, ValidateException {
        return MarshallerUtil.mashall(lote);
    }

    /**
     * The request and its XML, ready to be sent to the url.
     */
    public EncapsuledMessageRec prepareMessage(TEnviCTe lote, String url, int codUf) throws MalformedURLException, JAXBException, ValidateException {
        EncapsuledMessageRec rec = new EncapsuledMessageRec();
        rec.setToSend(lote);
        rec.setXmlSend(MarshallerUtil.mashall(lote));
        return rec;
    }

    public void recepcaoLote(EncapsuledMessageRec rec) throws CteException {
        throw new CteException("Serviço da Sefaz de CT-e não disponível.");
    }
}
