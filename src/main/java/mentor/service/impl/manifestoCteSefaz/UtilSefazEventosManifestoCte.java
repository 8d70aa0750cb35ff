/*
 * Builds a cancellation or closure event for an event batch and sends it to the reception endpoint
 * configured for the document's emission type and environment. It then writes the response back to
 * the batch and its event. enviarEnvento drives the flow: it reloads the batch, has getTEnvMDFe
 * assemble the envelope, picks the URL with getURL, checks authorization, stores the outgoing XML,
 * sends, then applies and saves the reply. Every branch chooses the same way: a batch with a
 * cancellation event is treated as a cancellation, otherwise its closure event is used and must
 * not be null.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoEncerramentoManifestoCte;

import contatocore.util.ContatoDateUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.exception.ManifestoCteValidateException;
import manifestocteeletronico.model.EvCancMDFe;
import manifestocteeletronico.model.EvEncMDFe;
import manifestocteeletronico.model.TEvento;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;
import org.jdom2.output.XMLOutputter;
import org.w3c.dom.Element;

import utilities.MarshallerUtil;

/**
 * Holds no per-call state: each send creates its own ManifestoCteRecepcaoEventos and
 * AuxProcessaDados instances, and no method writes versaoEvento.
 */
public class UtilSefazEventosManifestoCte {

    /**
     * Written both as the envelope version and as the detail's event version, so the two always
     * match.
     */
    private String versaoEvento = "3.00";
    private static final TLogger logger = TLogger.get(UtilSefazEventosManifestoCte.class);

    /**
     * Returns the prepared message carrying both the sent envelope and the reply, with the saved
     * batch attached as auxiliary data and a readable summary of status, key, environment and
     * reason. Any exception, validation failures included, is logged and passed to
     * AuxProcessaDados, and null is returned if that handler does not throw, so callers must check
     * for null.
     */
    ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarEnvento(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, int codUF,
                                                                   String versao, LoteEventoManifestoCte l) throws ManifestoCteException {

        try {
            // The batch passed in is only used for its identifier; it is reloaded so the rest of
            // the flow reads the persisted event and document graph.
            l = (LoteEventoManifestoCte) CoreDAOFactory.getInstance().getDAOLoteEventoManifestoCte().findByPrimaryKey(l.getIdentificador());
            TEvento t = getTEnvMDFe(l, tmAmb);
            // The URL is resolved here, so a missing endpoint configuration fails before the
            // authorization check below.
            ManifestoCteRecepcaoEventos.EncapsuledMessageRec e = new ManifestoCteRecepcaoEventos().prepareMessage(t, getURL(confConexaoManifestoCteUF, tmAmb, l), codUF);
            // Runs after the message is prepared but before anything is stored or sent, so an
            // unauthorized document leaves no saved outgoing XML.
            validarManifestoEvento(l);
            // Saves the outgoing XML before transmission, so it is kept even when the send itself
            // throws.
            atualizarDadosAntesEnvio(l, e);
            // A second ManifestoCteRecepcaoEventos instance sends the message prepared by the
            // first; the exchange lives in e, whose reply part is read afterward.
            new ManifestoCteRecepcaoEventos().recepcaoLoteEventos(e, l.getIdentificador());
            // Reassigned because the DAO save returns the persisted instance, which is what gets
            // attached below.
            l = atualizarDadosEvento(e, l);
            e.setAuxiliar(l);
            // The summary reads the reply's infEvento, so it relies on the send above having
            // filled the received part.
            String msg = "Resultado do Processamento:\n";
            msg += "\nStatus: " + e.getToReceive().getInfEvento().getCStat();
            msg += "\nChave: " + e.getToReceive().getInfEvento().getChMDFe();
            msg += "\nTipo de Ambiente(1-Producao, 2-Homologacao): " + e.getToReceive().getInfEvento().getTpAmb();
            msg += "\nMotivo: " + e.getToReceive().getInfEvento().getXMotivo();
            e.setMsgProcesada(msg);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }


    }

    /**
     * Fills infEvento from the batch's single event: the organ code is the IBGE code of the
     * issuing company's state, CNPJ and access key come from the document, and the timestamp is
     * the event date formatted with the company's time zone.
     */
    private TEvento getTEnvMDFe(LoteEventoManifestoCte l, ManifestoCteConstTipoAmbiente tmAmb) throws ManifestoCteException {

        TEvento te = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();
        String codOrgaoRec;

        i.setTpAmb(tmAmb.shortValue().toString());

        if (l.getEventoCancelamento() != null) {
            codOrgaoRec = l.getEventoCancelamento().getManifestoCteEletronico().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            i.setCNPJ(refina(l.getEventoCancelamento().getManifestoCteEletronico().getEmpresa().getPessoa().getComplemento().getCnpj()));
            i.setChMDFe(l.getEventoCancelamento().getManifestoCteEletronico().getChaveManifestoCte());
            i.setDhEvento(formatarDataEventoCartaCorrecao(l.getEventoCancelamento().getDataEvento(), l.getEventoCancelamento().getEmpresa().getEmpresaDados().getFusoHorario()));
            // 110111 marks cancellation and 110112 closure; the Id is "ID" + type + access key +
            // "01", so a key K gives "ID110111K01".
            i.setTpEvento("110111");
            i.setId("ID" + "110111" + l.getEventoCancelamento().getManifestoCteEletronico().getChaveManifestoCte() + "01");
        } else {
            codOrgaoRec = l.getEventoEncerramento().getManifestoCteEletronico().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
            i.setCNPJ(refina(l.getEventoEncerramento().getManifestoCteEletronico().getEmpresa().getPessoa().getComplemento().getCnpj()));
            i.setChMDFe(l.getEventoEncerramento().getManifestoCteEletronico().getChaveManifestoCte());
            i.setDhEvento(formatarDataEventoCartaCorrecao(l.getEventoEncerramento().getDataEvento(), l.getEventoEncerramento().getEmpresa().getEmpresaDados().getFusoHorario()));
            i.setTpEvento("110112");
            i.setId("ID" + "110112" + l.getEventoEncerramento().getManifestoCteEletronico().getChaveManifestoCte() + "01");
        }

        i.setCOrgao(codOrgaoRec);
        // Always sequence 1, matching the "01" ending of the Id and the nSeqEvento stored on the
        // batch after the reply.
        i.setNSeqEvento("1");
        i.setDetEvento(getDetEvento(l));
        te.setVersao(versaoEvento);
        te.setInfEvento(i);
        return te;

    }

    /**
     * The company's CNPJ passes through ClearUtil.refina before being placed in the event.
     */
    private String refina(String to) {
        return ClearUtil.refina(to);
    }

    /**
     * Produces "yyyy-MM-ddTHH:mm:ss" followed by a UTC offset; for example 14:30:00 with a
     * FusoHorario whose code is "-03:00" gives "T14:30:00-03:00" after the date. With no
     * FusoHorario the offset is inferred from the JVM default zone and the summer-time flag
     * instead.
     */
    public String formatarDataEventoCartaCorrecao(Date dataEvento, FusoHorario fusoHorario) {
        String data = DateUtil.dateToStr(dataEvento, "yyyy-MM-dd");
        String hora = DateUtil.dateToStr(dataEvento, "HH:mm:ss");
        String formatado = data + "T" + hora;
        if (fusoHorario == null) {
            // Acre zones get -05:00. Zones in the next list get -04:00, or -03:00 in summer time. For example, 14:30:00 with
            // the default zone America/Cuiaba and no summer time gives "T14:30:00-04:00".
            if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Rio_Branco") || TimeZone.getDefault().getID().equalsIgnoreCase("America/Eirunepe")) {
                formatado += "-05:00";
            } else if (!(TimeZone.getDefault().getID().equalsIgnoreCase("America/Manaus")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Boa_Vista")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Porto_Velho") || TimeZone.getDefault().getID().equalsIgnoreCase("America/Santarem")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Cuiaba") || TimeZone.getDefault().getID().equalsIgnoreCase("America/Campo_Grande"))) {

                // America/Noronha gets -02:00, or -01:00 in summer time. Every other default
                // zone gets -03:00, or -02:00 in summer time.
                if (!(TimeZone.getDefault().getID().equalsIgnoreCase("America/Noronha"))) {

                    if (ContatoDateUtil.isHorarioVerao()) {
                        formatado += "-02:00";
                    } else {
                        formatado += "-03:00";
                    }
                } else if (ContatoDateUtil.isHorarioVerao()) {
                    formatado += "-01:00";
                } else {
                    formatado += "-02:00";
                }
            } else if (ContatoDateUtil.isHorarioVerao()) {
                formatado += "-03:00";
            } else {
                formatado += "-04:00";
            }
        } else {
            // The zone's code is appended as it is, with no check of its form.
            formatado += fusoHorario.getCodigo();
        }
        return formatado;
    }

    /**
     * Wraps the marshalled event body; its version comes from versaoEvento.
     */
    private TEvento.InfEvento.DetEvento getDetEvento(LoteEventoManifestoCte l) throws ManifestoCteException {
        TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
        detEvento.setVersaoEvento(versaoEvento);
        detEvento.setAny(getXMLEvento(l));
        return detEvento;
    }

    private org.w3c.dom.Element getXMLEvento(LoteEventoManifestoCte l) throws ManifestoCteException {
        org.w3c.dom.Element toReturn;
        if (l.getEventoCancelamento() != null) {
            toReturn = getXMLEventoCancelamento(l);
        } else {
            toReturn = getXMLEventoEncerramento(l);
        }
        return toReturn;
    }

    /**
     * Builds the cancellation body from the document's protocol number and the cancellation
     * reason.
     */
    private org.w3c.dom.Element getXMLEventoCancelamento(LoteEventoManifestoCte lote) throws ManifestoCteException {
        EvCancMDFe evento = new EvCancMDFe();
        evento.setDescEvento("Cancelamento");
        evento.setNProt(lote.getEventoCancelamento().getManifestoCteEletronico().getNumProtocolo());
        // Reasons longer than 255 characters keep only their first 255 (a 300-character reason
        // loses its last 45) before XML cleaning; a null reason throws NullPointerException here.
        if (lote.getEventoCancelamento().getMotivoCancelamento().length() > 255) {
            evento.setXJust(refinaXML(lote.getEventoCancelamento().getMotivoCancelamento().substring(0, 255)));
        } else {
            evento.setXJust(refinaXML(lote.getEventoCancelamento().getMotivoCancelamento()));
        }
        return ObjectToXML(evento);
    }

    /**
     * Builds the closure body; the closure date is the current date when this runs, not the event
     * date used for dhEvento.
     */
    private org.w3c.dom.Element getXMLEventoEncerramento(LoteEventoManifestoCte lote) throws ManifestoCteException {
        EvEncMDFe evento = new EvEncMDFe();
        evento.setDescEvento("Encerramento");
        evento.setNProt(lote.getEventoEncerramento().getManifestoCteEletronico().getNumProtocolo());
        evento.setDtEnc(DateUtil.dateToStr(new Date(), "yyyy-MM-dd"));
        evento.setCUF(lote.getEventoEncerramento().getManifestoCteEletronico().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        // The municipality code is the state's IBGE code followed by the city's, e.g. state "12"
        // and city "34567" give "1234567"; both come from the issuing company's address.
        evento.setCMun(lote.getEventoEncerramento().getManifestoCteEletronico().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge()
                + lote.getEventoEncerramento().getManifestoCteEletronico().getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge());
        return ObjectToXML(evento);
    }

    /**
     * Marshals the event with MarshallerUtil to a string, parses it with JDOM and converts it to a
     * W3C document so its root element can become the detEvento's any content. JDOM, I/O and JAXB
     * failures become ManifestoCteException carrying only the original message, not its cause.
     */
    private org.w3c.dom.Element ObjectToXML(Object evento) throws ManifestoCteException {
        try {
            if (evento instanceof EvEncMDFe) {
                evento = (EvEncMDFe) evento;
            } else {
                evento = (EvCancMDFe) evento;
            }
            SAXBuilder builder = new SAXBuilder();
            String xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (JDOMException ex) {
            throw new ManifestoCteException(ex.getMessage());
        } catch (IOException ex) {
            throw new ManifestoCteException(ex.getMessage());
        } catch (JAXBException ex) {
            throw new ManifestoCteException(ex.getMessage());
        }
    }

    /**
     * Looks up the reception URL for the document's emission type; environment code 2 selects the
     * homologation URL, any other the production URL.
     */
    private String getURL(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, LoteEventoManifestoCte l) throws ManifestoCteException {

        String url = null;
        Short codEmissao;
        if (l.getEventoCancelamento() != null) {
            codEmissao = l.getEventoCancelamento().getManifestoCteEletronico().getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo();
        } else {
            codEmissao = l.getEventoEncerramento().getManifestoCteEletronico().getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo();
        }

        // Tipos de emissão 2, 4 e 5 usam a mesma configuração de conexão do tipo 1
        if (codEmissao == 2 || codEmissao == 5 || codEmissao == 4) {
            codEmissao = 1;
        }

        // Only the first entry whose emission type matches is used; if its URL for the environment
        // is blank the method throws rather than trying later entries. For example, emission type
        // 5 becomes 1, and with environment 2 the first type-1 entry's homologation URL is
        // returned.
        for (ConfConexaoManifestoCteUF c : confConexaoManifestoCteUF) {
            if (c.getTipoManifestoEmissaoCTe().getCodigo() != codEmissao.shortValue()) {
                continue;
            }
            if (tmAmb.shortValue().shortValue() == 2) {
                url = c.getUrlRecepcaoEventoHom();
            } else {
                url = c.getUrlRecepcaoEventoProd();
            }
            break;
        }

        // Covers no matching entry, a null URL and a whitespace-only URL alike.
        if (url != null && url.trim().length() > 0) {
            return url;
        } else {
            throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
        }
    }

    /**
     * Status 100 is the only accepted value; a null status also fails. The exception is caught by
     * enviarEnvento like any other.
     */
    private void validarManifestoEvento(LoteEventoManifestoCte l) throws ManifestoCteValidateException {
        if (l.getEventoCancelamento() != null) {
            if (l.getEventoCancelamento().getManifestoCteEletronico().getStatus() == null
                    || l.getEventoCancelamento().getManifestoCteEletronico().getStatus().shortValue() != 100) {
                throw new ManifestoCteValidateException("Para efetivar um evento de cancelamento de um Manifesto CTe,"
                        + "o mesmo deve ter sido autorizado!");
            }
        } else {
            if (l.getEventoEncerramento().getManifestoCteEletronico().getStatus() == null
                    || l.getEventoEncerramento().getManifestoCteEletronico().getStatus().shortValue() != 100) {
                throw new ManifestoCteValidateException("Para efetivar um evento de encerramento um Manifesto CTe,"
                        + "o mesmo deve ter sido autorizado!");
            }
        }
    }

    /**
     * Re-serializes the envelope that prepareMessage produced and stores it as the sent content of
     * the event's XML record, which is created if it does not exist. Any failure is rethrown as
     * ManifestoCteException with the cause kept.
     */
    private void atualizarDadosAntesEnvio(LoteEventoManifestoCte lote, ManifestoCteRecepcaoEventos.EncapsuledMessageRec tRet) throws ManifestoCteException {
        try {
            SAXBuilder builder = new SAXBuilder();
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/mdfe");
            Document doc = builder.build(new StringReader(tRet.getXmlSend()));
            org.jdom2.Element e = doc.detachRootElement();
            e.getChild("infEvento", n).getAttributeValue("Id").substring(2);

            e = e.detach();
            StringWriter s = new StringWriter();
            XMLOutputter xout = new XMLOutputter();
            // Writing the element rather than a whole document leaves out the XML declaration.
            xout.output(e, s);


            // Both service beans are fetched from the Spring context on each call; only the one
            // matching the event type is used.
            ServiceXMLEventoEncerramentoManifestoCte service = (ServiceXMLEventoEncerramentoManifestoCte) ConfApplicationContext.getBean(ServiceXMLEventoEncerramentoManifestoCte.class);
            ServiceXMLEventoCancelamentoManifestoCte serviceCanc = (ServiceXMLEventoCancelamentoManifestoCte) ConfApplicationContext.getBean(ServiceXMLEventoCancelamentoManifestoCte.class);

            if (lote.getEventoEncerramento() != null) {
                XMLEventoEncerramentoManifestoCte xml = service.getOrCreateXMLEventoEncerramentoMDFe(lote.getEventoEncerramento().getIdentificador());
                xml.setConteudoEnviado(s.toString());
                service.saveOrUpdate(xml);
            } else {
                XMLEventoCancelamentoManifestoCte xml = serviceCanc.getOrCreateXMLEventoCancelamentoMDFe(lote.getEventoCancelamento().getIdentificador());
                xml.setConteudoEnviado(s.toString());
                serviceCanc.saveOrUpdate(xml);
            }
        } catch (Exception ex) {
            throw new ManifestoCteException("Erro ao salvar o xml do MDFe.", ex);
        }
    }

    /**
     * Copies reason, status, protocol and the current time onto the batch and marks it as sent
     * with sequence 1. The status string must be numeric; otherwise parseInt throws
     * NumberFormatException, which enviarEnvento catches.
     */
    private LoteEventoManifestoCte atualizarDadosEvento(ManifestoCteRecepcaoEventos.EncapsuledMessageRec e, LoteEventoManifestoCte l) throws ExceptionDatabase, ManifestoCteException, JAXBException {
        l.setMotivo(e.getToReceive().getInfEvento().getXMotivo());
        l.setStatus(Integer.parseInt(e.getToReceive().getInfEvento().getCStat()));
        l.setDataEmissao(new Date());
        l.setNrProtocolo(e.getToReceive().getInfEvento().getNProt());
        l.setnSeqEvento(1);
        l.setEnviadoReceita(1);

        if (l.getEventoEncerramento() != null) {
            // The event is updated from the reply first and then from the sent envelope, in that
            // order.
            new AuxProcessaDados().atualizarDadosEvento(e.getToReceive(), l.getEventoEncerramento());
            new AuxProcessaDados().atualizarDadosEvento(e.getToSend(), l.getEventoEncerramento());
        } else {
            new AuxProcessaDados().atualizarDadosEvento(e.getToReceive(), l.getEventoCancelamento());
            new AuxProcessaDados().atualizarDadosEvento(e.getToSend(), l.getEventoCancelamento());
        }
        // Persists the batch and returns the saved instance for the caller to use.
        l = (LoteEventoManifestoCte) CoreDAOFactory.getInstance().getDAOLoteEventoManifestoCte().saveOrUpdate(l);
        return l;
    }

    /**
     * Applied to the cancellation reason after truncation, through
     * ToolString.clearSpecialCharacXML.
     */
    private String refinaXML(String text) {
        return ToolString.clearSpecialCharacXML(text);
    }

}
