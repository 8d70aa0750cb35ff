/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: a message is
 * prepared here (the document and its XML), but nothing is sent: the tax authority's service is not available here.
 */
package manifestocteeletronico.services;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TEnviMDFe;
import manifestocteeletronico.model.TRetEnviMDFe;

import utilities.MarshallerUtil;

public class ManifestoCteRecepcao {

    public EncapsuledMessageRec prepareMessage(TEnviMDFe toSend, String url, int codUF, String chave) throws ManifestoCteException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        e.setToSend(toSend);
        try {
            e.setXmlSend(MarshallerUtil.mashall(toSend));
        } catch (JAXBException ex) {
            throw new ManifestoCteException("Erro ao gerar o XML da mensagem: " + ex.getMessage(), ex);
        }
        return e;
    }

    public void recepcaoLote(EncapsuledMessageRec message) throws ManifestoCteException {
        throw new ManifestoCteException("O serviço da Sefaz (MDF-e) não está disponível neste ambiente.");
    }

    /**
     * The batch's XML as it would be sent, not checked against the schema.
     */
    public String gerarXMLSemValidade(TEnviMDFe envio) throws JAXBException {
        return MarshallerUtil.mashall(envio);
    }

    public static class EncapsuledMessageRec extends EncapsuledMessage<TEnviMDFe, TRetEnviMDFe> {
    }
}
