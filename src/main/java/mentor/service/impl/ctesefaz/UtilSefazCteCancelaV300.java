/*
 * Sends cancellation and correction-letter events for a CTe to a SEFAZ web service and records
 * what comes back. cancelarCTe builds the event envelope with getTCancCte or getTCartCte and picks
 * the endpoint with getURL. It then stores the sent XML with salvaPedEvento, sends through
 * CteCancelamento, and applies the reply with atualizarEventoCancelamento or
 * atualizarEventoCartaCorrecao. A reply with status 101 or 135 has its XML stored against the
 * event identifier and its status, reason and protocol copied to the event, which is then
 * persisted through the CTe service. For cancellations the CTe info is also updated, and email,
 * cancellation and averbação run. Event timestamps come from formatarData, whose UTC offset is
 * taken from the company's time zone record or from the JVM default zone.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeUrl;
import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.constants.enums.cte.sefaz.ConstCTeTipoEmissao;
import com.touchcomp.basementor.constants.enums.cte.sefaz.EnumConstCTeTipoEvento;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cte.ServiceCteImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contatocore.util.ContatoDateUtil;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.EvCCeCTe;
import cteapplication2.versao300.model.EvCancCTe;
import cteapplication2.versao300.model.TEvento;
import cteapplication2.versao300.service.CteCancelamento;
import cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

/**
 * Holds no per-call state besides the service reference, so one instance can send several events
 * in turn.
 */
public class UtilSefazCteCancelaV300 {
	
	/**
	 * Shared by every instance; errors are logged here before being rethrown or handed to the
	 * exception handler.
	 */
	private static final TLogger logger = TLogger.get(UtilSefazCteCancelaV300.class);
	/**
	 * Resolved from the Spring context when the instance is built; used only to send the averbação
	 * of a cancelled CTe.
	 */
	private final ServiceCteImpl serviceCteImpl = (ServiceCteImpl) Context.get(ServiceCteImpl.class);
	
	/**
	 * Package-private, so instances are created only from within this package.
	 */
	UtilSefazCteCancelaV300() {
	}
    
    /**
     * Cancellation takes precedence: if both events are given, only the cancellation is sent, and
     * if both are null the result is null. Any exception, including the CteException from getURL,
     * is logged and passed to AuxProcessaDados.trataExcecoesCTe, after which null is returned, so
     * callers must handle a null result.
     */
    public EncapsuledMessageRec cancelarCTe(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int uf, String versao,  EvtCTeCancelamento cancelamento, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        try {
            EncapsuledMessageRec e = null;

            if (cancelamento != null) {
                // The endpoint depends on the CTe's emission type, read from its emission period,
                // and on the URL type of the event's lot.
                e = new CteCancelamento().prepareMessage(
                         getTCancCte(cancelamento, versao, tmAmb.shortValue()),
                        getURL(confConexaoCTeUf, tmAmb, cancelamento.getCte().getPeriodoEmissaoCte().getTipoEmissaoCTe(), cancelamento.getLoteEventosCTe().getTipoUrl()), uf);
                // The request XML is stored before sending, so it is recorded even when the web
                // service call fails.
                salvaPedEvento(e, cancelamento);
                new CteCancelamento().cancelamentoCte(e);
                // The returned event may be a different instance from the one passed in, because
                // the service save replaces it; that instance is the one attached as auxiliar.
                cancelamento = atualizarEventoCancelamento(e, cancelamento);
                e.setAuxiliar(cancelamento);

                // The summary text shown to the user is assembled from the reply's infEvento
                // fields in a fixed order.
                String msg = "Resultado do Processamento:\n";
                msg = msg + "\nStatus: " + e.getToReceive().getInfEvento().getCStat();
                msg = msg + "\nChave CTe: " + e.getToReceive().getInfEvento().getChCTe();
                msg = msg + "\nProtocolo: " + e.getToReceive().getInfEvento().getNProt();
                msg = msg + "\nTipo de Ambiente(1-Producao, 2-Homologacao): " + e.getToReceive().getInfEvento().getTpAmb();
                msg = msg + "\nMotivo: " + e.getToReceive().getInfEvento().getXMotivo();

                e.setMsgProcessada(msg);
                
                
                // Only the cancellation branch updates the observation of the NF-e XML records
                // linked to the CTe.
                updateStatusXMLCTeNFe(cancelamento.getCte());
                
            } else if (cartaCorrecao != null) {
                e = new CteCancelamento().prepareMessage(
                        getTCartCte(cartaCorrecao, versao, tmAmb.shortValue()),
                        getURL(confConexaoCTeUf, tmAmb, cartaCorrecao.getCte().getPeriodoEmissaoCte().getTipoEmissaoCTe(), cartaCorrecao.getLoteEventosCTe().getTipoUrl()), uf);
                salvaPedEvento(e, cartaCorrecao);
                new CteCancelamento().cancelamentoCte(e);
                // As with cancellation, the possibly replaced event instance is the one attached
                // to the result.
                cartaCorrecao = atualizarEventoCartaCorrecao(e, cartaCorrecao);

                e.setAuxiliar(cartaCorrecao);

                String msg = "Resultado do Processamento:\n";
                msg = msg + "\nStatus: " + e.getToReceive().getInfEvento().getCStat();
                msg = msg + "\nChave CTe: " + e.getToReceive().getInfEvento().getChCTe();
                msg = msg + "\nProtocolo: " + e.getToReceive().getInfEvento().getNProt();
                msg = msg + "\nTipo de Ambiente(1-Producao, 2-Homologacao): " + e.getToReceive().getInfEvento().getTpAmb();
                msg = msg + "\nMotivo: " + e.getToReceive().getInfEvento().getXMotivo();

                e.setMsgProcessada(msg);
            }
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesCTe(ex);
            return null;
        }
    }

	/**
	 * When the lot's URL type equals the SEFAZ type, the normal-emission code replaces the CTe's
	 * own emission code. A CTe issued in a contingency mode therefore uses the normal-emission
	 * connection entry. The first entry with a matching code wins. The homologation ambient gets
	 * the hom URL and every other ambient gets the production URL. An empty list or no match
	 * throws CteException.
	 */
	private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe p, Short tipoUrl) throws CteException {
        short codEmissaoCTe = p.getCodigo();
    	if (ToolMethods.isEquals(tipoUrl, Short.valueOf(EnumConstCTeUrl.TIPO_URL_SEFAZ.getValue()))) {
        	codEmissaoCTe = Short.parseShort(ConstCTeTipoEmissao.EMISSAO_NORMAL.getCodigo());
        }
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (ToolMethods.isEquals(c.getTipoEmissaoCTe().getCodigo(), Short.valueOf(codEmissaoCTe))) {
                if (tmAmb.shortValue().shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    return c.getUrlCancelamentoHom();
                }
                return c.getUrlCancelamentoProd();
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }


    private EvtCTeCancelamento atualizarDadosCancelamentoCTe(EncapsuledMessageRec t, EvtCTeCancelamento eventoCancelamento) throws CteException {
        // Any status other than 101 or 135 returns the event unchanged. A non-numeric cStat raises
        // NumberFormatException here, outside the try, and it reaches cancelarCTe's catch.
        if (Short.parseShort(t.getToReceive().getInfEvento().getCStat()) == 101 || Short.parseShort(t.getToReceive().getInfEvento().getCStat()) == 135) {
            try {
                Document doc = null;
                SAXBuilder builder = new SAXBuilder();
                // resposta externa: DOCTYPE nao permitido
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                // The reply is parsed, and its root element is detached and reserialized with the
                // default XMLOutputter. The result is stored as received content on the
                // XMLEventoCTe record found by the event identifier.
                doc = builder.build(new ByteArrayInputStream(t.getXmlReceive().getBytes()));
                Element e = doc.detachRootElement();
                StringWriter s = new StringWriter();
                XMLOutputter xout = new XMLOutputter();
                xout.output(e, s);
                XMLEventoCTe x = UtilCte.findXMLEventoCTe(eventoCancelamento.getIdentificador());
                x.setConteudoRecebido(s.toString());
                UtilCte.saveOrUpdateXMLEventoCTe(x);
                eventoCancelamento.getCte().getCteInfo().setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                // The CTe info status is set to 101 whether the reply was 101 or 135, while the
                // event below keeps the reply's actual cStat.
                eventoCancelamento.getCte().getCteInfo().setStatus(Short.valueOf("101"));
                eventoCancelamento.getCte().getCteInfo().setNumProtocoloCancelamento(t.getToReceive().getInfEvento().getNProt());
                
                
                eventoCancelamento.setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                eventoCancelamento.setStatus(Short.valueOf(t.getToReceive().getInfEvento().getCStat()));
                eventoCancelamento.setNrProtocolo(t.getToReceive().getInfEvento().getNProt());
                // One request context carries the CTe and the event through four service calls in
                // order: email, cancellation, averbação, then saving the event.
                CoreRequestContext r = new CoreRequestContext();

                r.setAttribute("cte", eventoCancelamento.getCte());
                r.setAttribute("eventoCancelamento", eventoCancelamento);
                // A failed email is only logged and reported in a dialog; cancellation processing
                // continues.
                try {
                    ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar o email.");
                }
                // The cancellation service returns the updated Cte, which replaces the event's
                // reference so the averbação call below works on that result.
                eventoCancelamento.setCte((Cte)ServiceFactory.getCteService().execute(r, "cancelamentoCTe"));
                
                eventoCancelamento.setCte(serviceCteImpl.enviarAverbacaoCancelado(eventoCancelamento.getCte(), StaticObjects.getOpcoesFaturamentoTransp()));
                
                // The event is saved last, so it carries the CTe returned by averbação; the saved
                // instance replaces the local reference.
                r.setAttribute("eventoCte", eventoCancelamento);
                eventoCancelamento = (EvtCTeCancelamento) ServiceFactory.getCteService().execute(r, "eventoCte");
            } catch (Exception ex) {
               logger.error(ex.getClass(), ex);
               throw new CteException("Erro ao atualizar os dados do Cte.", ex);
            }
        }
        return eventoCancelamento;
    }   
    
    
    /**
     * For each NF-e key linked to the CTe, the matching XMLNFeCTe record gets the observation
     * "<motivo>: <numero>", for example motivo "X" and number 12 give "X: 12". If the info or
     * number is null, the observation is "Cte enviado" instead. A null CTe does nothing, and keys
     * without a record are skipped.
     */
    private void updateStatusXMLCTeNFe(Cte x) throws Exception {
    	ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        if (x != null){
            for (CTeNFe c : x.getCteNfe()){
            	XMLNFeCTe xs = service.getXMlNfeCTeChaveNFe(c.getChaveNFe());
                if (xs != null) {    
                    if (x.getCteInfo() != null && x.getNumero() != null){
                        xs.setObservacao(x.getCteInfo().getMotivo() + ": " + x.getNumero());
                    } else {
                        xs.setObservacao("Cte enviado");
                    }                    
                    service.saveOrUpdate(xs);
                }
            }
        }
            
    }

    
    /**
     * cOrgao is the IBGE code of the company's state. The event date is passed as both the date
     * and the time source. The Id is "ID" + cancellation type value + CTe key + "01", matching the
     * sequence number, which is fixed at 1.
     */
    private TEvento getTCancCte(EvtCTeCancelamento vo, String versao, Short tpAmb) throws CteException {        
        TEvento t = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();
        i.setCNPJ(vo.getCte().getEmpresa().getPessoa().getComplemento().getCnpj());
        i.setCOrgao(vo.getCte().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        i.setChCTe(vo.getCte().getChaveCte());
        i.setDhEvento(formatarData(vo.getDataEvento(), vo.getDataEvento(), vo.getCte().getEmpresa().getEmpresaDados().getFusoHorario()));
        i.setId("ID" + EnumConstCTeTipoEvento.CANCELAMENTO.getValue() + vo.getCte().getChaveCte() + "01");
        i.setNSeqEvento("1");
        i.setTpAmb(tpAmb.toString());
        i.setTpEvento(EnumConstCTeTipoEvento.CANCELAMENTO.getValue().toString());
        i.setDetEvento(getDetEvento(vo, versao));
        t.setVersao(versao);
        t.setInfEvento(i);
        return t;
    }

    /**
     * The event detail version is the same string as the envelope version.
     */
    private TEvento.InfEvento.DetEvento getDetEvento(EvtCTeCancelamento c, String versao) throws CteException {
        TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
        detEvento.setVersaoEvento(versao);
        detEvento.setAny(getXMLEvento(c));
        return detEvento;
    }

    private org.w3c.dom.Element getXMLEvento(EvtCTeCancelamento c) throws CteException {
        org.w3c.dom.Element toReturn = getXMLEventoCancelamento(c);
        return toReturn;
    }
    
    /**
     * The justification is cleaned of XML special characters. If it is longer than 255 characters,
     * only its first 254 are sent; for example, a 300-character text becomes 254 characters.
     */
    private org.w3c.dom.Element getXMLEventoCancelamento(EvtCTeCancelamento c) throws CteException {
        EvCancCTe evento = new EvCancCTe();
        evento.setDescEvento("Cancelamento");
        evento.setNProt(c.getCte().getCteInfo().getNumProtocolo());
        evento.setXJust(refinaXML(c.getJustificativaEvento()));
        if (c.getJustificativaEvento() != null && c.getJustificativaEvento().length() > 255) {
        	evento.setXJust(refinaXML(c.getJustificativaEvento().substring(0, 254)));
        }
        return ObjectToXML(evento);
    }
    
    /**
     * Single point where free text is cleaned before being placed in the event XML.
     */
    private String refinaXML(String text) {
		return ToolString.clearSpecialCharacXML(text);
	}     
    
    /**
     * Returns the local date and time as "yyyy-MM-ddTHH:mm:ss" with no UTC offset, unlike
     * formatarData.
     */
    public String formatarDataEvento(Date dataEvento, Short tipoFusoHorario, FusoHorario fusoHorario){
        String data = DateUtil.dateToStr(dataEvento, "yyyy-MM-dd");
        String hora = DateUtil.dateToStr(dataEvento, "HH:mm:ss");
        String formatado = data + "T" + hora;
        return formatado; 
    }
    
    /**
     * A reply without infEvento leaves the event untouched and skips all persistence.
     */
    private EvtCTeCancelamento atualizarEventoCancelamento(EncapsuledMessageRec e, EvtCTeCancelamento vo) throws CteException {
        if (e.getToReceive().getInfEvento() != null) {
           vo = atualizarDadosCancelamentoCTe(e, vo);
        }
        return vo;
    }    
    
    /**
     * The event is marshalled to text, reparsed with JDOM and converted to a W3C DOM element,
     * which is the form detEvento's any content takes. The cast accepts only EvCancCTe;
     * marshalling and parsing errors become a CteException carrying only the message.
     */
    private org.w3c.dom.Element ObjectToXML(Object evento) throws CteException {
        try {
            evento = (EvCancCTe)evento;  
            SAXBuilder builder = new SAXBuilder();
            String xml = null;
            xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (JDOMException | IOException | JAXBException ex) {
            throw new CteException(ex.getMessage());
        }
    }    
    
    /**
     * Unlike the cancellation, the sequence comes from the event's numSeqEvento. The Id inserts a
     * single "0" before it, so sequence 3 gives an Id ending in the CTe key followed by "03".
     */
    private TEvento getTCartCte(EvtCTeCartaCorrecao vo, String versao, Short tpAmb) throws CteException {        
        TEvento t = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();
        i.setCNPJ(vo.getCte().getEmpresa().getPessoa().getComplemento().getCnpj());
        i.setCOrgao(vo.getCte().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        i.setChCTe(vo.getCte().getChaveCte());
        i.setDhEvento(formatarData(vo.getDataEvento(), vo.getDataEvento(), vo.getCte().getEmpresa().getEmpresaDados().getFusoHorario()));
        i.setId("ID" + EnumConstCTeTipoEvento.CARTA_CORRECAO.getValue() + vo.getCte().getChaveCte() + "0" + vo.getNumSeqEvento().toString());
        i.setNSeqEvento(vo.getNumSeqEvento().toString());
        i.setTpAmb(tpAmb.toString());
        i.setTpEvento(EnumConstCTeTipoEvento.CARTA_CORRECAO.getValue().toString());
        i.setDetEvento(getDetEventoCart(vo, versao));
        t.setVersao(versao);
        t.setInfEvento(i);
        return t;
    }

    private TEvento.InfEvento.DetEvento getDetEventoCart(EvtCTeCartaCorrecao vo, String versao) throws CteException {
        TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
        detEvento.setVersaoEvento(versao);
        detEvento.setAny(getXMLEvento(vo));
        return detEvento;
    }    
    
    
    private org.w3c.dom.Element getXMLEvento(EvtCTeCartaCorrecao vo) throws CteException {
        org.w3c.dom.Element toReturn = getXMLEventoCartaCorrecao(vo);
        return toReturn;
    }
    
    /**
     * The condition-of-use text is cleaned before use, and every correction group is added to the
     * list owned by the new EvCCeCTe.
     */
    private org.w3c.dom.Element getXMLEventoCartaCorrecao(EvtCTeCartaCorrecao vo) throws CteException {
        EvCCeCTe evento = new EvCCeCTe();
        evento.setDescEvento("Carta de Correcao");
        evento.setXCondUso(ToolString.clearSpecialCharacXML(vo.getCondicaoUso().getConteudo()));
        setInfCorrecao(evento.getInfCorrecao(), vo);
        return ObjectToXMLCart(evento);
    }    
    
    /**
     * Adds one InfCorrecao per group, in the group list's order. The item number is set only when
     * it is positive, so a null or zero item number leaves it out of the XML.
     */
    private void setInfCorrecao(List<EvCCeCTe.InfCorrecao> infCorrecao, EvtCTeCartaCorrecao vo) {
        for (GrupoCartaCorrecaoCte g : vo.getGrupoCartaCorrecaoCte()) {
            EvCCeCTe.InfCorrecao i = new EvCCeCTe.InfCorrecao();
            i.setGrupoAlterado(g.getGrupo());
            i.setCampoAlterado(g.getCampo());
            i.setValorAlterado(ToolString.clearSpecialCharacXML(g.getValor()));
            if (g.getNroItem() != null && g.getNroItem() > 0) {
                i.setNroItemAlterado(g.getNroItem().toString());
            }
            
            infCorrecao.add(i);
        }        
    }    
    
    
    /**
     * Same marshal, reparse and DOM conversion as ObjectToXML, typed directly to EvCCeCTe.
     */
    private org.w3c.dom.Element ObjectToXMLCart(EvCCeCTe evento) throws CteException {
        try {
            SAXBuilder builder = new SAXBuilder();
            String xml = null;
            xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (JDOMException | IOException | JAXBException ex) {                
            throw new CteException(ex.getMessage());
        }
    }        
    
    /**
     * Stores a record keyed by the event identifier whose sent content is the request XML prepared
     * by CteCancelamento.
     */
    private void salvaPedEvento(EncapsuledMessageRec e, EventoCTe eventoCte) throws Exception{
    	XMLEventoCTe x = UtilCte.findCreateXMLEventoCTe(eventoCte.getIdentificador());    	
    	x = new XMLEventoCTe();    	
    	x.setIdEvento(eventoCte.getIdentificador());    	
    	x.setConteudoEnviado(e.getXmlSend());    	
    	UtilCte.saveOrUpdateXMLEventoCTe(x);    	
    }
    
    /**
     * Uses the same 101 or 135 gate as the cancellation. Here the reply text is cleaned of special
     * characters before parsing. Only the event's status, reason and protocol are updated and
     * saved. The service's return value is not used, so the same instance is returned.
     */
    private EvtCTeCartaCorrecao atualizarEventoCartaCorrecao(EncapsuledMessageRec t, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        if (Short.parseShort(t.getToReceive().getInfEvento().getCStat()) == 101 || Short.parseShort(t.getToReceive().getInfEvento().getCStat()) == 135) {
            try {
                Document doc = null;
                SAXBuilder builder = new SAXBuilder();
                // resposta externa: DOCTYPE nao permitido
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                doc = builder.build(new ByteArrayInputStream(ToolString.clearSpecialCharacXML(t.getXmlReceive()).getBytes()));
                Element e = doc.detachRootElement();
                StringWriter s = new StringWriter();
                XMLOutputter xout = new XMLOutputter();

                xout.output(e, s);
                
                XMLEventoCTe x = UtilCte.findXMLEventoCTe(cartaCorrecao.getIdentificador());
                x.setConteudoRecebido(s.toString());
                UtilCte.saveOrUpdateXMLEventoCTe(x);
                
                EventoCTe ev = cartaCorrecao;
                ev.setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                ev.setStatus(Short.valueOf(t.getToReceive().getInfEvento().getCStat()));
                ev.setNrProtocolo(t.getToReceive().getInfEvento().getNProt());
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("eventoCte", ev);
                ServiceFactory.getCteService().execute(r, "eventoCte");                     
                cartaCorrecao = (EvtCTeCartaCorrecao)ev;
            } catch (Exception ex) {
               logger.error(ex.getClass(), ex);
               throw new CteException("Erro ao atualizar os dados do Cte.", ex);
            }
        }
        return cartaCorrecao;
    }    
	
	/**
	 * A null date gives a null timestamp. The date comes from the first argument and the time from
	 * the second, joined with "T". With a company time zone record, its codigo is appended
	 * verbatim, so it must already be an offset string. For example, a time of 14:30:00 with
	 * codigo "-04:00" gives "yyyy-MM-ddT14:30:00-04:00".
	 */
	private String formatarData(Date dataNota, Date horaNota, FusoHorario fusoHorario) {

		if (dataNota == null) {
			return null;
		}

		String data = DateUtil.dateToStr(dataNota, "yyyy-MM-dd");
		String hora = DateUtil.dateToStr(horaNota, "HH:mm:ss");
		String formatado = data + "T" + hora;

		// Offsets are picked by zone ID group, with summer time moving each group but Acre's one
		// hour east. Any ID not listed, including zones outside Brazil, falls through to -03:00 (or
		// -02:00 in summer time).
		if (fusoHorario == null) {
			// Each comparison reads the JVM default zone ID and ignores case.
			if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Rio_Branco")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Eirunepe")) {
				formatado = formatado + "-05:00";
			} else if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Manaus")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Boa_Vista")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Porto_Velho")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Santarem")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Cuiaba")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Campo_Grande")) {
				if (ContatoDateUtil.isHorarioVerao()) {
					formatado = formatado + "-03:00";
				} else {
					formatado = formatado + "-04:00";
				}
			} else if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Noronha")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Belem")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Fortaleza")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Recife")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Araguaina")
					|| TimeZone.getDefault().getID().equalsIgnoreCase("America/Maceio")) {
				// Within this group, Noronha is one hour east of the rest; outside summer time,
				// Recife gets -03:00 and Noronha gets -02:00.
				boolean noronha = TimeZone.getDefault().getID().equalsIgnoreCase("America/Noronha");
				if (ContatoDateUtil.isHorarioVerao()) {
					formatado = formatado + (noronha ? "-01:00" : "-02:00");
				} else {
					formatado = formatado + (noronha ? "-02:00" : "-03:00");
				}
			} else {
				if (ContatoDateUtil.isHorarioVerao()) {
					formatado = formatado + "-02:00";
				} else {
					formatado = formatado + "-03:00";
				}
			}
		} else {
			// The stored code is trusted as the full offset text and is not validated or adjusted
			// for summer time.
			String codigo = fusoHorario.getCodigo();
			formatado = formatado + codigo;
		}

		return formatado;
	}	
}
