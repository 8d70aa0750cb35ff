/*
 * Package-private helpers that turn a failed exchange into ManifestoCteException and store the
 * results of an exchange. atualizarConteudoAprovacao writes the authorization protocol into the
 * manifest and into its XML record. The two atualizarDadosEvento overloads write either the sent
 * event or the received answer into the XML record of a cancellation or closing event. They pick
 * the record's service by the runtime type of the stored event and fetch it from the Spring
 * context on each call. Each record is found or created when it is needed, so a caller doesn't
 * have to create it first.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoEncerramentoManifestoCte;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TEvento;
import manifestocteeletronico.model.TProtMDFe;
import manifestocteeletronico.model.TRetEvento;

import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;

import utilities.MarshallerUtil;

/**
 * What the MDF-e exchanges share: the error raised to the caller, the authorization protocol and
 * the events' XML kept with the manifest.
 */
public class AuxProcessaDados {

    /**
     * Rethrows the failure of an exchange as ManifestoCteException, with its message.
     */
    void trataExcecoesNFe(Exception ex) throws ManifestoCteException {
        // An exception already of the target type is rethrown as it is, so its message is not
        // wrapped a second time.
        if (ex instanceof ManifestoCteException) {
            throw (ManifestoCteException) ex;
        }
        // A null message falls back to the simple class name, so a NullPointerException without
        // text is reported as "NullPointerException"; the original exception stays as the cause.
        String msg = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
        throw new ManifestoCteException(msg, ex);
    }

    /**
     * Copies the protocol's status, reason and number onto the manifest, keeps the protocol's XML
     * with the manifest's XML and saves both.
     */
    void atualizarConteudoAprovacao(TProtMDFe prot, ManifestoCteEletronico manifesto) throws ManifestoCteException {
        try {
            // Without infProt the manifest keeps its status, reason and protocol number, but the
            // protocol XML is still stored and both records are saved.
            if (prot.getInfProt() != null) {
                // cStat is parsed as a Short; a non-numeric value throws NumberFormatException,
                // which the catch below does not wrap.
                manifesto.setStatus(Short.valueOf(prot.getInfProt().getCStat()));
                manifesto.setMotivo(prot.getInfProt().getXMotivo());
                manifesto.setNumProtocolo(prot.getInfProt().getNProt());
            }
            // The record is found or created for this manifest, so the first approval also creates
            // it.
            XMLManifestoCte xml = ManifestoCteUtilities.findCreateXMLManifestoCte(manifesto);
            xml.setConteudoAprovacao(MarshallerUtil.mashall(prot));
            // The XML record is saved before the manifest; a database failure in either is wrapped
            // below together with the marshalling errors.
            ManifestoCteUtilities.saveOrUpdateXMLManifesto(xml);
            CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().saveOrUpdate(manifesto);
        } catch (JAXBException | ExceptionDatabase ex) {
            throw new ManifestoCteException("Erro ao salvar a aprovação do Manifesto: " + ex.getMessage(), ex);
        }
    }

    /**
     * Keeps the event as sent with the stored event (EventoCancelamentoManifestoCte or
     * EventoEncerramentoManifestoCte), unless its XML was already kept when it was sent.
     */
    void atualizarDadosEvento(TEvento evento, Object eventoManifesto) throws JAXBException {
        if (evento == null) {
            return;
        }
        // Marshalling comes before the type check, so an object of neither event type can still
        // raise JAXBException but saves nothing.
        String xml = MarshallerUtil.mashall(evento);
        if (eventoManifesto instanceof EventoCancelamentoManifestoCte) {
            ServiceXMLEventoCancelamentoManifestoCte service = ConfApplicationContext.getBean(ServiceXMLEventoCancelamentoManifestoCte.class);
            XMLEventoCancelamentoManifestoCte x = service.getOrCreateXMLEventoCancelamentoMDFe(((EventoCancelamentoManifestoCte) eventoManifesto).getIdentificador());
            // Only the first sent content is kept; a later resend of the same event leaves the
            // stored XML as it was.
            if (x.getConteudoEnviado() == null) {
                x.setConteudoEnviado(xml);
                service.saveOrUpdate(x);
            }
        } else if (eventoManifesto instanceof EventoEncerramentoManifestoCte) {
            ServiceXMLEventoEncerramentoManifestoCte service = ConfApplicationContext.getBean(ServiceXMLEventoEncerramentoManifestoCte.class);
            XMLEventoEncerramentoManifestoCte x = service.getOrCreateXMLEventoEncerramentoMDFe(((EventoEncerramentoManifestoCte) eventoManifesto).getIdentificador());
            if (x.getConteudoEnviado() == null) {
                x.setConteudoEnviado(xml);
                service.saveOrUpdate(x);
            }
        }
    }

    /**
     * Keeps the tax authority's answer to the event with the stored event.
     */
    void atualizarDadosEvento(TRetEvento retorno, Object eventoManifesto) throws JAXBException {
        if (retorno == null) {
            return;
        }
        // Unlike the sent content, the received answer always overwrites the record, so the latest
        // answer is the one kept.
        String xml = MarshallerUtil.mashall(retorno);
        if (eventoManifesto instanceof EventoCancelamentoManifestoCte) {
            ServiceXMLEventoCancelamentoManifestoCte service = ConfApplicationContext.getBean(ServiceXMLEventoCancelamentoManifestoCte.class);
            XMLEventoCancelamentoManifestoCte x = service.getOrCreateXMLEventoCancelamentoMDFe(((EventoCancelamentoManifestoCte) eventoManifesto).getIdentificador());
            x.setConteudoRecebido(xml);
            service.saveOrUpdate(x);
        } else if (eventoManifesto instanceof EventoEncerramentoManifestoCte) {
            ServiceXMLEventoEncerramentoManifestoCte service = ConfApplicationContext.getBean(ServiceXMLEventoEncerramentoManifestoCte.class);
            XMLEventoEncerramentoManifestoCte x = service.getOrCreateXMLEventoEncerramentoMDFe(((EventoEncerramentoManifestoCte) eventoManifesto).getIdentificador());
            x.setConteudoRecebido(xml);
            service.saveOrUpdate(x);
        }
    }
}
