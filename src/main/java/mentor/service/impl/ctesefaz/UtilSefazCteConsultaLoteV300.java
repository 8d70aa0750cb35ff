/*
 * Queries the result of a CT-e billing batch already sent to Sefaz and applies it to local
 * records. consultaLoteFaturamento polls the receipt-consultation service until the batch leaves
 * status 105 or the retries run out. It then calls afterConsultLoteCTe, which updates the batch
 * record and, by matching each returned protocol to a CTe key, updates that CTe's info, stored
 * XML, XML file, averbação and email. Finally it writes an observation on the linked NFe XML
 * records and attaches a summary text to the returned message. Endpoints come from getURL, which
 * uses the first connection config with the batch's emission type.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cte.ServiceCteImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TConsReciCTe;
import cteapplication2.versao300.model.TProtCTe;
import cteapplication2.versao300.model.TRetConsReciCTe;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;

import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import utilities.MarshallerUtil;

class UtilSefazCteConsultaLoteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaLoteV300.class);
    /**
     * Resolved once per instance in the constructor and used for the averbação call on each
     * matched CTe.
     */
    private final ServiceCteImpl serviceCteImpl;

    /**
     * Requires a non-blank receipt number on the batch and throws before any network call
     * otherwise. Returns the last received message with the summary in msgProcessada. Any
     * exception inside the try, including a CteException from getURL, is logged and handed to
     * AuxProcessaDados, and the method then returns null.
     */
    CteConsRetRecepcaoLote.EncapsuledMessageRec consultaLoteFaturamento(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, LoteFaturamentoCTe lote) throws CteException {
        if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().length() == 0) {
            throw new CteException("Lote ainda não enviado Sefaz.");
        }
        try {
            int counter = 0;
            int timer = 500;
            CteConsRetRecepcaoLote.EncapsuledMessageRec rec;
            // Repete a consulta enquanto o lote estiver em processamento (105), aumentando a espera
            do {
                Thread.sleep(timer);
                // A fresh request and message are built each round from the same receipt number,
                // environment and emission type.
                TConsReciCTe consulta = getTConsStatServ(lote.getNumeroReciboLote(), versao, tmAmb.shortValue());
                rec = new CteConsRetRecepcaoLote().prepareMessage(consulta, getURL(confConexaoCTeUf, tmAmb, lote.getPeriodoEmissaoCte().getTipoEmissaoCTe()), codUf);
                new CteConsRetRecepcaoLote().consultaRecepcaoLote(rec);
                // The wait grows by 5000 ms per round: 500, 5500, 10500 ms and so on.
                timer = timer + 5000;
                counter++;
            } while (rec.getToReceive().getCStat().equalsIgnoreCase("105") && counter <= 8);
            // afterConsultLoteCTe reads the batch back from auxiliar, so it must be set before
            // that call.
            rec.setAuxiliar(lote);
            afterConsultLoteCTe(rec);
            String msg = "Resultado do envio do lote " + lote.getIdentificador();
            // The slow-return message is given only while the batch is still in processing (105).
            // That batch and CT-e data are still saved above.
            if (!rec.getToReceive().getCStat().equalsIgnoreCase("105")) {
                msg += "\nStatus: " + rec.getToReceive().getCStat();
                msg += "\nTipo de Ambiente(1- Produção, 2- Homologação): " + rec.getToReceive().getTpAmb();
                msg += "\nNr. recibo: " + rec.getToReceive().getNRec();
                msg += "\nMotivo: " + rec.getToReceive().getXMotivo();
                // One tab-indented block is added per returned protocol under the batch-level
                // status lines.
                for (TProtCTe prot : rec.getToReceive().getProtCTe()) {
                    msg += "\n";
                    msg += "\n\tCTE: " + prot.getInfProt().getChCTe();
                    msg += "\n\tStatus: " + prot.getInfProt().getCStat();
                    msg += "\n\tNr. Recibo: " + prot.getInfProt().getNProt();
                    msg += "\n\tMotivo: " + prot.getInfProt().getXMotivo();
                }
            } else {
                msg += "Não foi possível consultar o lote, pois o retorno está lento. Tente novamente mais tarde.";
            }
            // Runs after afterConsultLoteCTe, so for matched CTes the observation carries the
            // motivo just written by atualizarConteudoAprovacao.
            updateStatusXMLCTeNFe(lote);
            rec.setMsgProcessada(msg);
            return rec;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesCTe(ex);
            return null;
        }
    }

    /**
     * For every NFe key linked to each CTe of the batch, looks up the stored NFe XML record and
     * saves an observation on it. Keys with no stored record are skipped.
     */
    private void updateStatusXMLCTeNFe(LoteFaturamentoCTe l) throws Exception {
        ServiceXMLNFeCTe service = ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        for (Cte cte : l.getCtes()) {
            for (CTeNFe cteNfe : cte.getCteNfe()) {
                XMLNFeCTe xmlNfe = service.getXMlNfeCTeChaveNFe(cteNfe.getChaveNFe());
                if (xmlNfe != null) {
                    // With info and number present, a CTe with motivo M and number 15 yields "M:
                    // 15". Otherwise the fixed text is used.
                    if ((cte.getCteInfo() != null) && (cte.getNumero() != null)) {
                        xmlNfe.setObservacao(cte.getCteInfo().getMotivo() + ": " + cte.getNumero());
                    } else {
                        xmlNfe.setObservacao("Cte enviado");
                    }
                    service.saveOrUpdate(xmlNfe);
                }
            }
        }
    }

    /**
     * Builds the receipt-consultation request. The environment short becomes its decimal string,
     * for example 2 becomes "2".
     */
    private TConsReciCTe getTConsStatServ(String nrRec, String versao, Short tpAmb) {
        TConsReciCTe t = new TConsReciCTe();
        t.setTpAmb(String.valueOf(tpAmb));
        t.setVersao(versao);
        t.setNRec(nrRec);
        return t;
    }

    /**
     * Copies the reply onto the batch and persists it through the batch service's
     * atualizarLoteCTe103 operation. The receipt number is replaced only when the reply status is
     * 103.
     */
    private LoteFaturamentoCTe atualizarLoteFaturamento(LoteFaturamentoCTe lote, TRetConsReciCTe loteCTeRes) throws ExceptionService {
        if (loteCTeRes.getCStat().equals("103")) {
            lote.setNumeroReciboLote(loteCTeRes.getNRec());
        }
        lote.setMotivo(loteCTeRes.getXMotivo());
        // cStat must be numeric; otherwise parseShort throws NumberFormatException.
        lote.setStatusLote(Short.parseShort(loteCTeRes.getCStat()));
        lote.setEnviadoReceita((short) 1);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lote", lote);
        return (LoteFaturamentoCTe) ServiceFactory.getLoteFaturamentoService().execute(r, "atualizarLoteCTe103");
    }

    /**
     * The batch must be in the message's auxiliar. The batch record is updated before its CTes, so
     * if the first step throws, no CTe is touched.
     */
    public void afterConsultLoteCTe(CteConsRetRecepcaoLote.EncapsuledMessageRec rec) throws ExceptionService, CteException {
        LoteFaturamentoCTe lote = ((LoteFaturamentoCTe) rec.getAuxiliar());
        atualizarLoteFaturamento(lote, rec.getToReceive());
        atualizarConhecimentosEnviados(lote, rec.getToReceive());
    }

    /**
     * Does nothing when the reply has no protocol list. Each protocol with infProt is compared
     * with every CTe of the batch. A protocol matching no CTe is ignored, and each match is saved
     * immediately.
     */
    private void atualizarConhecimentosEnviados(LoteFaturamentoCTe lote, TRetConsReciCTe loteCTeRes) throws ExceptionService, CteException {
        if (loteCTeRes.getProtCTe() != null) {
            try {
                for (Object protObj : loteCTeRes.getProtCTe()) {
                    TProtCTe protCte = (TProtCTe) protObj;
                    for (Object cteObj : lote.getCtes()) {
                        Cte cte = (Cte) cteObj;
                        if (protCte.getInfProt() != null) {
                            // The key comparison ignores case.
                            if (cte.getChaveCte().equalsIgnoreCase(protCte.getInfProt().getChCTe())) {
                                atualizarConteudoAprovacao(protCte.getInfProt(), cte);
                                cte.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), cte.getCteInfo()));
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure while processing any protocol stops the loop. It is rethrown with
                // its cause kept, and CTes already saved stay saved.
                throw new ExceptionService("Erro ao atualizar os dados do CTe.", ex);
            }
        }
    }

    /**
     * The CTe must already have a CTeInfo. The steps run in this order: status fields, XML record,
     * XML file, averbação, email.
     */
    private void atualizarConteudoAprovacao(TProtCTe.InfProt inf, Cte cte) throws Exception, JAXBException, CteException {
        cte.getCteInfo().setStatus(Short.valueOf(inf.getCStat()));
        cte.getCteInfo().setNumProtocolo(inf.getNProt());
        String motivo = inf.getXMotivo();
        // The reason is capped at 255 characters, so a 300-character text keeps only its first
        // 255.
        if (motivo != null && motivo.length() > 255) {
            motivo = motivo.substring(0, 255);
        }
        cte.getCteInfo().setMotivo(motivo);
        XMLCTe xmlCte = UtilCte.findCreateXMLCTe(cte);
        xmlCte.setIdCTe(cte.getIdentificador());
        // The marshalled infProt is stored as the approval content of the CTe's XML record, which
        // is found or created by UtilCte.
        xmlCte.setConteudoAprovacao(MarshallerUtil.mashall(inf));
        UtilCte.saveOrUpdateXMLCTe(xmlCte);
        new UtilCte().gravarXMLCTeArquivo(cte, MentorProperties.getInstance().getGerarCteXML());
        // Called for every matched protocol, whatever status it carries.
        serviceCteImpl.enviarAverbacaoAprovado(cte, StaticObjects.getOpcoesFaturamentoTransp());
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cte", cte);
        // An email failure is only logged and shown in a dialog. It does not propagate, so the
        // data saved above remains.
        try {
            ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao enviar o email.");
        }
    }

    public UtilSefazCteConsultaLoteV300() {
        this.serviceCteImpl = Context.get(ServiceCteImpl.class);
    }

    /**
     * Picks the first config whose emission type equals the given one. It returns the homologation
     * URL when the environment equals the homologation constant, and the production URL otherwise.
     * When no config matches, it throws.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF conexao : confConexaoCTeUf) {
            if (conexao.getTipoEmissaoCTe().equals(tipoEmissao)) {
                if (tmAmb.shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    return conexao.getUrlRetRecepcaoHom();
                } else {
                    return conexao.getUrlRetRecepcaoProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }
}
