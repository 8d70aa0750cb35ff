/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: a message is
 * prepared here (the document and its XML), but nothing is sent: the tax authority's service is not available here.
 */
package manifestocteeletronico.services;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TMDFe;

import utilities.MarshallerUtil;

public class ManifestoCteRecepcaoSinc {

    public EncapsuledMessageRec prepareMessage(TMDFe toSend, int codUF) throws ManifestoCteException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        e.setToSend(toSend);
        try {
            e.setXmlSend(MarshallerUtil.mashall(toSend));
        } catch (JAXBException ex) {
            throw new ManifestoCteException("Erro ao gerar o XML da mensagem: " + ex.getMessage(), ex);
        }
        return e;
    }

    public void recepcaoSinc(EncapsuledMessageRec message) throws ManifestoCteException {
        throw new ManifestoCteException("O serviço da Sefaz (MDF-e) não está disponível neste ambiente.");
    }

    public static class EncapsuledMessageRec extends EncapsuledMessage<TMDFe, Object> {
    }
}
