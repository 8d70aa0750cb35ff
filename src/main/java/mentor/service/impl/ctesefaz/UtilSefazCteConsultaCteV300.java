/*
 * Queries the current situation of one CT-e at the tax service and writes the answer back into
 * local records. consultaSituacaoCte builds the request from the CT-e key and picks the endpoint
 * URL from the connection entry matching the CT-e's emission type and environment. It sends the
 * request and hands the reply to atualizarCte, which takes one of two paths. If a returned event
 * has status 135 and is a correction letter or cancellation, the local events are updated;
 * otherwise a protocol carrying infProt is stored as the approval. Finally, the XML records of the
 * linked NF-e get an observation built from the CT-e's motive and number.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.constants.enums.cte.sefaz.EnumConstCTeTipoEvento;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cte.ServiceCteImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TConsSitCTe;
import cteapplication2.versao300.model.TProcEvento;
import cteapplication2.versao300.model.TProtCTe;
import cteapplication2.versao300.service.CteConsultaCte;
import cteapplication2.versao300.service.CteConsultaCte.EncapsuledMessageRec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.UtilCte;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

public class UtilSefazCteConsultaCteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaCteV300.class);
    /**
     * Both services are looked up from the context once, when the class loads, and every call
     * shares them, so the context has to be set up before this class is first used.
     */
    private static final ServiceXMLEventoCTe serviceXMLEventoCTe = (ServiceXMLEventoCTe) Context.get(ServiceXMLEventoCTe.class);
    private static final ServiceCteImpl serviceCteImpl = (ServiceCteImpl) Context.get(ServiceCteImpl.class);

    /**
     * Returns the reply wrapper with a readable summary in msgProcessada and the CT-e in auxiliar.
     * The summary holds the CT-e number, status, UF code and reason. Any exception, including one
     * raised while saving local data, is logged and rethrown as a CteException carrying only the
     * original message. A failed save therefore fails the whole consult.
     */
    EncapsuledMessageRec consultaSituacaoCte(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, Cte cte) throws CteException {
        try {
            //Montar xml envio
            TConsSitCTe t = getTConsultaCte(cte.getChaveCte(), versao, tmAmb);
            //Conecta CTE e enviar XML

            EncapsuledMessageRec e = new CteConsultaCte().prepareMessage(t, getURL(confConexaoCTeUf, tmAmb, cte.getPeriodoEmissaoCte().getTipoEmissaoCTe()), codUf);
            // Two separate CteConsultaCte instances are used: one prepares the message with URL
            // and UF code, and this one sends it and fills the reply into e.
            new CteConsultaCte().consultaSituacaoCte(e);

            // Local records are updated before the summary is built, so the status and reason
            // shown are those of the reply just applied.
            atualizarCte(cte, e);

            String ret = new String();
            ret += "Resultado da Consulta do Cte " + cte.getNumero() + ":";
            ret += "\nStatus: " + e.getToReceive().getCStat();
            ret += "\nSUF: " + e.getToReceive().getCUF();
            ret += "\nMotivo: " + e.getToReceive().getXMotivo();

            e.setMsgProcessada(ret);
            e.setAuxiliar(cte);

            // Runs after atualizarCte so the observation can pick up the motive just written into
            // CteInfo.
            updateStatusXMLCTeNFe(cte);

            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao consultar o status do Cte.\n" + ex.getMessage());
        }
    }

    /**
     * The environment goes in as its short code rendered as text, and CONSULTAR names the consult
     * service.
     */
    private TConsSitCTe getTConsultaCte(String chave, String versao, CteConstTipoAmbiente tmAmb) {
        TConsSitCTe t = new TConsSitCTe();
        t.setTpAmb(String.valueOf(tmAmb.shortValue()));
        t.setVersao(versao);
        t.setXServ("CONSULTAR");
        t.setChCTe(chave);
        return t;
    }

    /**
     * For a correction letter, the local event is found by CT-e and event sequence number. For a
     * cancellation, the CT-e's own cancellation event is used. If no local event exists, nothing
     * is stored for that entry.
     */
    private void atualizarDadosCancelamentoCartaCorrecaoCTe(EncapsuledMessageRec toReceive, Cte cte) throws ExceptionService, JAXBException, JDOMException, IOException {
        for (TProcEvento t : toReceive.getToReceive().getProcEventoCTe()) {
            // Short.valueOf throws on a null or non-numeric cStat, which aborts the loop and the
            // whole consult.
            if (ToolMethods.isEquals(Short.valueOf(t.getRetEventoCTe().getInfEvento().getCStat()), Short.valueOf((short) 135))) {
                if (ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CARTA_CORRECAO.getValue())
                        || ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CANCELAMENTO.getValue())) {
                    XMLEventoCTe xml = null;
                    // A fresh context per event carries the CT-e and event to the named service
                    // operations. Its eventoCte attribute also serves as the sign that a local
                    // event was found.
                    CoreRequestContext r = new CoreRequestContext();
                    if (ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CARTA_CORRECAO.getValue())) {
                        BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOEvtCTeCartaCorrecao().getVOClass());
                        b.and().equal("cte", cte);
                        b.and().equal("numSeqEvento", Long.valueOf(t.getRetEventoCTe().getInfEvento().getNSeqEvento()));
                        EvtCTeCartaCorrecao evtCteCartaCorrecao = (EvtCTeCartaCorrecao) Service.executeSearchUniqueResult(b);
                        if (evtCteCartaCorrecao != null) {
                            xml = serviceXMLEventoCTe.getOrCreateXMLEventoCTe(evtCteCartaCorrecao.getIdentificador());
                            // The CT-e's info takes the status and motive of the overall reply,
                            // while the event below takes the event's own status, motive and
                            // protocol.
                            evtCteCartaCorrecao.getCte().getCteInfo().setMotivo(toReceive.getToReceive().getXMotivo());
                            evtCteCartaCorrecao.getCte().getCteInfo().setStatus(Short.valueOf(toReceive.getToReceive().getCStat()));
                            evtCteCartaCorrecao.setMotivo(t.getRetEventoCTe().getInfEvento().getXMotivo());
                            evtCteCartaCorrecao.setStatus(Short.valueOf(t.getRetEventoCTe().getInfEvento().getCStat()));
                            evtCteCartaCorrecao.getCte().getCteInfo().setNumProtocoloCartaCorrecao(t.getRetEventoCTe().getInfEvento().getNProt());
                            evtCteCartaCorrecao.setNrProtocolo(t.getRetEventoCTe().getInfEvento().getNProt());
                            // The CT-e is saved first and the saved instance is put back on the
                            // event, so the eventoCte operation works with the persisted CT-e.
                            evtCteCartaCorrecao.setCte((Cte) serviceCteImpl.saveOrUpdate(evtCteCartaCorrecao.getCte()));
                            r.setAttribute("eventoCte", evtCteCartaCorrecao);
                        }
                    } else if (ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CANCELAMENTO.getValue())) {
                        EvtCTeCancelamento evtCteCancelamento = cte.getEvtCTeCancelamento();
                        if (evtCteCancelamento != null) {
                            xml = serviceXMLEventoCTe.getOrCreateXMLEventoCTe(evtCteCancelamento.getIdentificador());
                            evtCteCancelamento.getCte().getCteInfo().setMotivo(toReceive.getToReceive().getXMotivo());
                            evtCteCancelamento.getCte().getCteInfo().setStatus(Short.valueOf(toReceive.getToReceive().getCStat()));
                            evtCteCancelamento.setMotivo(t.getRetEventoCTe().getInfEvento().getXMotivo());
                            evtCteCancelamento.setStatus(Short.valueOf(t.getRetEventoCTe().getInfEvento().getCStat()));
                            evtCteCancelamento.getCte().getCteInfo().setNumProtocoloCancelamento(t.getRetEventoCTe().getInfEvento().getNProt());
                            evtCteCancelamento.setNrProtocolo(t.getRetEventoCTe().getInfEvento().getNProt());
                            r.setAttribute("cte", evtCteCancelamento.getCte());
                            // Cancellation runs through the cancelamentoCTe operation with the
                            // CT-e in the context, and its result replaces the event's CT-e.
                            evtCteCancelamento.setCte((Cte) ServiceFactory.getCteService().execute(r, "cancelamentoCTe"));
                            r.setAttribute("eventoCte", evtCteCancelamento);
                            r.setAttribute("eventoCancelamento", evtCteCancelamento);
                        }
                    }
                    // The event is persisted first. Its return is then marshalled, cleaned of
                    // special characters, parsed and reserialized, and stored as the received
                    // content of the event's XML record.
                    if (r.getAttribute("eventoCte") != null) {
                        ServiceFactory.getCteService().execute(r, "eventoCte");
                        if (xml != null) {
                            SAXBuilder builder = new SAXBuilder();
                            Document doc = builder.build(new ByteArrayInputStream(ToolString.clearSpecialCharacXML(MarshallerUtil.mashall(t.getRetEventoCTe())).getBytes()));
                            Element e = doc.detachRootElement();
                            StringWriter s = new StringWriter();
                            XMLOutputter xout = new XMLOutputter();
                            // Writing the detached root element rather than the whole document
                            // leaves out the XML declaration.
                            xout.output(e, s);
                            xml.setConteudoRecebido(s.toString());
                            serviceXMLEventoCTe.saveOrUpdate(xml);
                        }
                    }
                    // The email is requested for each cancellation entry, even when no local
                    // cancellation event was found and the context holds no CT-e.
                    if (ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CANCELAMENTO.getValue())) {
                        ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                    }
                }
            }
        }
    }

    private void atualizarCte(Cte cte, EncapsuledMessageRec toReceive) throws CteException, JAXBException, ExceptionService, JDOMException, IOException {
        // Becomes true if any event in the reply has status 135 and is a correction letter or
        // cancellation.
        Boolean b = false;
        for (TProcEvento t : toReceive.getToReceive().getProcEventoCTe()) {
            if (ToolMethods.isEquals(Short.valueOf(t.getRetEventoCTe().getInfEvento().getCStat()), Short.valueOf((short) 135))) {
                if (ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CARTA_CORRECAO.getValue())
                        || ToolMethods.isEquals(t.getEventoCTe().getInfEvento().getTpEvento(), EnumConstCTeTipoEvento.CANCELAMENTO.getValue())) {
                    b = true;
                }
            }
        }
        // Events take priority: with one qualifying event, the protocol is ignored even if
        // present. With neither a qualifying event nor protCTe with infProt, nothing is updated.
        if ((toReceive.getToReceive() != null) && (b)) {
            atualizarDadosCancelamentoCartaCorrecaoCTe(toReceive, cte);
        } else if ((toReceive.getToReceive().getProtCTe() != null) && (toReceive.getToReceive().getProtCTe().getInfProt() != null)) {
            atualizarConteudoAprovacao(toReceive, cte);
        }
    }

    /**
     * Copies status, protocol number and motive from infProt into CteInfo. The protCTe element of
     * the raw reply becomes the approval content of the CT-e's XML record. Then CteInfo is saved,
     * the XML file is written according to the gerarCteXML setting, and the email is requested.
     */
    private void atualizarConteudoAprovacao(EncapsuledMessageRec ret, Cte cte) throws CteException {
        try {
            TProtCTe t = ret.getToReceive().getProtCTe();
            cte.getCteInfo().setStatus(Short.valueOf(t.getInfProt().getCStat()));
            cte.getCteInfo().setNumProtocolo(t.getInfProt().getNProt());
            String motivo = t.getInfProt().getXMotivo();
            // The reason is cut to 255 characters; a 300-character motive keeps characters 0 to
            // 254.
            if ((motivo != null) && (motivo.length() > 255)) {
                motivo = motivo.substring(0, 255);
            }
            cte.getCteInfo().setMotivo(motivo);
            Document doc = null;
            SAXBuilder builder = new SAXBuilder();
            // the response comes from the network: refuse DOCTYPE declarations
            builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
            doc = builder.build(new ByteArrayInputStream(ToolString.clearSpecialCharacXML(ret.getXmlReceive()).getBytes()));
            Element e = doc.detachRootElement();

            // protCTe is taken as a direct child of the reply root, in the CT-e namespace;
            // serializing the element alone keeps only the protocol part of the reply.
            e = e.getChild("protCTe", n);
            StringWriter s = new StringWriter();
            XMLOutputter xout = new XMLOutputter();
            xout.output(e, s);
            XMLCTe x = UtilCte.findCreateXMLCTe(cte);
            x.setIdCTe(cte.getIdentificador());
            x.setConteudoAprovacao(s.toString());
            UtilCte.saveOrUpdateXMLCTe(x);
            // The saved CteInfo replaces the one on the CT-e, so later steps and the email see the
            // persisted instance.
            cte.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), cte.getCteInfo()));
            new UtilCte().gravarXMLCTeArquivo(cte, MentorProperties.getInstance().getGerarCteXML());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cte", cte);
            // An email failure is only logged and shown to the user, so the approval already saved
            // stays in place.
            try {
                ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao enviar o email.");
            }
        } catch (Exception ex) {
            // Any other failure, including parse errors or save errors, is wrapped with the
            // original exception as cause.
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao atualizar os dados do Cte.", ex);
        }
    }

    /**
     * Each NF-e linked to the CT-e is looked up by its key, and one with no XML record is skipped.
     * The observation is motive, colon, number: motive X and number 15 give "X: 15". Without
     * CteInfo or a number, a fixed text is used.
     */
    private void updateStatusXMLCTeNFe(Cte cte) throws Exception {
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        for (CTeNFe c : cte.getCteNfe()) {
            XMLNFeCTe xs = service.getXMlNfeCTeChaveNFe(c.getChaveNFe());
            if (xs != null) {
                if ((cte.getCteInfo() != null) && (cte.getNumero() != null)) {
                    xs.setObservacao((cte.getCteInfo().getMotivo() + ": " + cte.getNumero()));
                } else {
                    xs.setObservacao("Cte enviado");
                }
                //salva ou atualiza a notas fiscais que estão sendo inseridas no Cte
                service.saveOrUpdate(xs);
            }
        }
    }

    /**
     * Returns the consult URL of the first connection entry whose emission type equals the given
     * one. The homologation environment selects the test URL and any other value the production
     * URL. If no entry matches, a CteException asks the user to contact support.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(tipoEmissao)) {
                if (tmAmb.shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    return c.getUrlConsProtocoloHom();
                } else {
                    return c.getUrlConsProtocoloProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informa\u00e7\u00f5es. Consulte suporte t\u00e9cnico.");
    }
}
