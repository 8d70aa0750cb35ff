/*
 * Turns Cte entities into the version-3.00 CT-e XML model classes (TCTe, TEnviCTe) and sends lots
 * of them to the SEFAZ reception web service. Each CT-e is built top-down: getInfCte fills
 * identification, parties, values, taxes and the type-specific block from small builder methods,
 * and getInfCTeSupl adds the QR-code URL. enviaLoteFaturamento wraps those CT-es into a lot,
 * prepares the message for the chosen endpoint and calls beforeSendLoteCTe, the reception call and
 * afterSendLoteCTe in that order. beforeSendLoteCTe stores each CT-e's XML from the prepared
 * message, and afterSendLoteCTe records the reply on the lot, its CT-es and the NF-e XML records.
 * The environment, layout version and billing options are fixed per instance, while the QR-code
 * lookup and the observation mode are read from StaticObjects.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.constants.enums.nfe.ConstantsNFeResponsavelTecnico;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstImpressaoObsContribFisco;
import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTRC;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contatocore.util.ContatoDateUtil;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.Rodo;
import cteapplication2.versao300.model.TCTe;
import cteapplication2.versao300.model.TEndeEmi;
import cteapplication2.versao300.model.TEndereco;
import cteapplication2.versao300.model.TEnviCTe;
import cteapplication2.versao300.model.TImp;
import cteapplication2.versao300.model.TRespTec;
import cteapplication2.versao300.model.TUFSemEX;
import cteapplication2.versao300.model.TUf;
import cteapplication2.versao300.service.CteRecepcao;
import cteapplication2.versao300.validacao.exceptions.ValidateException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Package-private builder and sender; every XML model object is created fresh for each call, so
 * one instance can be reused for many CT-es and lots as long as environment and version stay the
 * same.
 */
public class UtilSefazEnviaLote_v300 {

    /**
     * Shared class logger; each catch block logs the original exception here before rethrowing a
     * CteException with a user-facing message.
     */
    private static final TLogger logger = TLogger.get(UtilSefazEnviaLote_v300.class);

    /**
     * Environment (production or homologation) copied into each ide.tpAmb and QR-code URL; it also
     * selects the reception URL and the receiver names in getRem and getDest.
     */
    private final CteConstTipoAmbiente tpAmb;
    /**
     * Layout version written to infCte, to the lot sent by enviaLoteFaturamento and to infModal.
     */
    private final String versao;
    /**
     * Billing options read only by getInfCte to decide whether the technical-responsible block is
     * added; the observation mode is read from StaticObjects instead.
     */
    private final OpcoesFaturamentoTransp opcoesFaturamentoTransp;

    /**
     * The parameter named tmAmb is stored in tpAmb; none of the three values is checked for null
     * here, so a null environment fails later when ide or the URL is built.
     */
    UtilSefazEnviaLote_v300(CteConstTipoAmbiente tmAmb, String versao, OpcoesFaturamentoTransp opcoesFaturamentoTransp) {
        this.tpAmb = tmAmb;
        this.versao = versao;
        this.opcoesFaturamentoTransp = opcoesFaturamentoTransp;
    }

    /**
     * Builds a single TCTe with infCte and infCTeSupl and returns its XML text without schema
     * validation; infCte takes its version from the versao field set at construction, and every
     * checked failure becomes a CteException with a message naming the stage that failed.
     */
    String writeXMLCteSemValidade(Cte c, String versao) throws CteException {
        try {
            TCTe ct = new TCTe();
            ct.setInfCte(getInfCte(c));
            ct.setInfCTeSupl(getInfCTeSupl(c));
            String e = new CteRecepcao().gerarXMLSemValidade(ct);
            return e;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL Webservice inválida.");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao converter os dados em mensagens XML.");
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar efetuar conexão com a sefaz.\n" + ex.getMessage());
        } catch (ValidateException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao validar o XML.\n" + ex.getMessage());
        }
    }

    /**
     * Builds the same lot that enviaLoteFaturamento would send and writes its XML, unvalidated, to
     * the absolute path of f; PrintWriter over a File truncates an existing file, so the previous
     * content is replaced.
     */
    void writeXMLLoteCteSemValidade(LoteFaturamentoCTe lote, File f, String versao) throws CteException {
        PrintWriter p = null;
        try {
            TEnviCTe t = getRecepcaoLote(lote, versao);
            String e = new CteRecepcao().gerarXMLSemValidade(t);
            p = new PrintWriter(new File(f.getAbsolutePath()));
            p.append(e);
            p.flush();
            p.close();
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao gravar o arquivo.");
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL Webservice inválida.");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao converter os dados em mensagens XML.");
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar efetuar conexão com a sefaz.\n" + ex.getMessage());
        } catch (ValidateException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao validar o XML.\n" + ex.getMessage());
        }
    }

    /**
     * Full send path: build the lot, pick the reception URL for the lot period's emission type,
     * prepare the message for state code uf, persist each CT-e XML, send, then persist the reply.
     * On success it returns the message with the lot attached as auxiliary and a readable summary
     * of cStat, cUF, tpAmb and xMotivo.
     */
    CteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoCTeUF> confConexaoCTeUf, int uf, LoteFaturamentoCTe l) throws CteException {
        try {
            TEnviCTe t = getRecepcaoLote(l, versao);
            // getURL throws when no configuration matches the emission type, which lands in the
            // generic catch below before anything is sent or saved.
            CteRecepcao.EncapsuledMessageRec e = new CteRecepcao().prepareMessage(t, getURL(confConexaoCTeUf, tpAmb, l.getPeriodoEmissaoCte().getTipoEmissaoCTe()), uf);
            // Must run before recepcaoLote, because it reads the XML prepared by prepareMessage
            // and stores one XMLCTe per CT-e; running it afterwards would leave the stored XML
            // unsaved if the send itself failed.
            beforeSendLoteCTe(l, e);
            new CteRecepcao().recepcaoLote(e);
            // Runs only when recepcaoLote returned normally, so the lot status, receipt number and
            // NF-e flags are updated only from a real reply.
            afterSendLoteCTe(l, e);
            e.setAuxiliar(l);
            String st = "Resultado do Envio do Lote " + l.getIdentificador() + ": ";
            st += "Status: " + e.getToReceive().getCStat();
            st += "UF: " + e.getToReceive().getCUF();
            st += "Tipo Ambiente(1- Producao, 2- Homologacao): " + e.getToReceive().getTpAmb();
            st += "Motivo: " + e.getToReceive().getXMotivo();
            e.setMsgProcessada(st);
            // Blocks the calling thread for ten seconds before handing back the result; an
            // interrupt only logs and the method still returns the message.
            try {
                Thread.sleep(10000);
            } catch (InterruptedException ex) {
                logger.error(ex.getMessage(), ex);
            }
            return e;
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            new AuxProcessaDados().trataExcecoesCTe(ex);
            return null;
        }
    }

    /**
     * The QR-code URL is built from the connection configurations of the logged-in company's
     * state, not the CT-e's own emitter, and only from entries whose emission-type code is 1. With
     * urlQrCode "U", key "K" and environment 2 the value is "U?chCTe=K&tpAmb=2"; if several
     * entries match the last one wins, and if none match qrCodCTe stays unset.
     */
    private TCTe.InfCTeSupl getInfCTeSupl(Cte c) throws CteException {
        TCTe.InfCTeSupl i = new TCTe.InfCTeSupl();
        List<ConfConexaoCTeUF> confConexaoCTeUf = UtilSefazCte.getConfConexaoCTe(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        for (ConfConexaoCTeUF s : confConexaoCTeUf) {
            if (s.getTipoEmissaoCTe().getCodigo().equals((short) 1)) {
                i.setQrCodCTe(s.getUrlQrCode() + "?chCTe=" + c.getChaveCte() + "&tpAmb=" + tpAmb.shortValue().toString());
            }
        }
        return i;
    }

    /**
     * Assembles infCte in schema order. Expedidor and recebedor are added only when the CT-e has
     * those units, and the type code selects the last block: 0 and 3 give infCTeNorm (3 also adds
     * substitution data), 1 gives infCteComp, 2 gives infCteAnu, and any other code adds none of
     * them.
     */
    private TCTe.InfCte getInfCte(Cte c) throws CteException {
        TCTe.InfCte i = new TCTe.InfCte();
        i.setVersao(versao);
        // The Id attribute is "CTe" plus the access key; beforeSendLoteCTe relies on this
        // three-character prefix to match sent XML back to each Cte.
        i.setId("CTe" + c.getChaveCte());
        i.setIde(getIde(c));
        i.setCompl(getCompl(c));
        i.setEmit(getEmit(c));
        i.setRem(getRem(c));
        if (c.getUnidadeFatTransporteExpedidor() != null) {
            i.setExped(getExped(c));
        }
        if (c.getUnidadeFatTransporteRecebedor() != null) {
            i.setReceb(getReceb(c));
        }
        i.setDest(getDest(c));
        i.setVPrest(getVPrest(c));
        i.setImp(getImp(c));
        if ((c.getTipoCte().getCodigo().shortValue() == 0) || (c.getTipoCte().getCodigo().shortValue() == 3)) {
            i.setInfCTeNorm(getInfCteNorm(c));
        } else if (c.getTipoCte().getCodigo().shortValue() == 1) {
            i.setInfCteComp(getInfCteComp(c));
        } else if (c.getTipoCte().getCodigo().shortValue() == 2) {
            i.setInfCteAnu(getInfCteAnu(c));
        }
        // Adds one autXML entry per authorized downloader directly into i, so it must run after i
        // exists and before the object is serialized.
        getAutXml(i, c);
        // The technical-responsible block is added only when the option equals the SIM value; a
        // null option compares as not equal and leaves infRespTec out.
        if (ToolMethods.isEquals(opcoesFaturamentoTransp.getInformarDadosRespTecnico(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            i.setInfRespTec(getInfRespTec());
        }
        return i;
    }

    /**
     * Fills the ide block from the emitter's address, the CT-e's numbering and route, and the
     * taker data. The codes for places are the state's IBGE code followed by the city's, for
     * example "35" and "50308" giving "3550308". The taker goes to toma3 when it matches one of
     * the parties and to toma4 otherwise.
     */
    private TCTe.InfCte.Ide getIde(Cte c) {
        TCTe.InfCte.Ide i = new TCTe.InfCte.Ide();
        i.setCUF(c.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        // The numeric code is cleaned and padded with zeros to 8 characters, so a value of 1234
        // becomes an 8-character string holding 1234 and four zeros.
        i.setCCT(ToolString.completaZeros(refina(c.getCodChaveAcesso().toString()), 8, true));
        i.setCFOP(refina(c.getCfop().getCodigo()));
        i.setNatOp(refinaTamanho(c.getNaturezaOperacao().getDescricao(), 60));
        i.setMod(c.getModeloDocFiscal().getCodigo());
        i.setSerie(c.getSerie());
        i.setNCT(refina(c.getNumero().toString()));
        // Date and time come from separate fields: the date part from the emission date and the
        // time part from horaSaida, or from the emission date again when horaSaida is null.
        i.setDhEmi(formatarData(c.getDataEmissao(), verificarDataHoraEmissao(c.getHoraSaida(), c), c.getEmpresa().getEmpresaDados().getFusoHorario()));
        i.setTpImp(c.getCteInfo().getFormatoImpressao().toString());
        i.setTpEmis(c.getPeriodoEmissaoCte().getTipoEmissaoCTe().getCodigo().toString());
        i.setCDV(c.getDigitoVerificador().toString());
        i.setTpAmb(tpAmb.shortValue().toString());
        i.setTpCTe(c.getTipoCte().getCodigo().toString());
        // procEmi "0" and verProc built from the local version code and subcode, as
        // "code-subcode".
        i.setProcEmi("0");
        i.setVerProc(LocalProperties.getInstance().getCodigoVersao() + "-" + LocalProperties.getInstance().getSubCodigoVersao());
        // Only the first emitter of prior documents is examined: when it lists 5 or more
        // electronic prior CT-es the indicator is set to "1", otherwise the element is left out,
        // regardless of other emitters.
        if ((c.getEmissorDocAntCTe() != null) && (!c.getEmissorDocAntCTe().isEmpty())) {
            EmissorDocAntCTe e = (EmissorDocAntCTe) c.getEmissorDocAntCTe().get(0);
            if (e.getDocAnteriorCTe().size() >= 5) {
                i.setIndGlobalizado("1");
            }
        }
        i.setCMunEnv(c.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + c.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge());
        i.setXMunEnv(refinaTamanho(c.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao(), 60));
        // TUf.valueOf throws IllegalArgumentException when the stored state abbreviation is not a
        // constant of TUf; the same applies to the start and end states below.
        i.setUFEnv(TUf.valueOf(c.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla()));
        i.setModal(c.getModeloFiscalCte().getTipoModal().getCodigo());
        i.setTpServ(c.getModeloFiscalCte().getTipoServicoCte().getCodigo().toString());
        i.setCMunIni(c.getCidadeInicio().getUf().getCodIbge() + c.getCidadeInicio().getCodIbge());
        i.setXMunIni(refinaTamanho(c.getCidadeInicio().getDescricao(), 60));
        i.setUFIni(TUf.valueOf(c.getCidadeInicio().getUf().getSigla()));
        i.setCMunFim(c.getCidadeFim().getUf().getCodIbge() + c.getCidadeFim().getCodIbge());
        i.setXMunFim(refinaTamanho(c.getCidadeFim().getDescricao(), 60));
        i.setUFFim(TUf.valueOf(c.getCidadeFim().getUf().getSigla()));
        i.setRetira(c.getIndicadorRetira().toString());
        // The state-registration indicator comes from the taker client's contribution status,
        // mapped by verificarTomadorPrestacaoServico to "1", "2" or "9".
        i.setIndIEToma(verificarTomadorPrestacaoServico(c.getClienteTomador().getCliente().getPessoa().getComplemento().getContribuinteEstado()));
        // toma3 is tried first; only when it returns null, meaning the taker matched none of the
        // four parties, is the fuller toma4 block with the taker's own data built.
        i.setToma3(setToma3(c));
        if (i.getToma3() == null) {
            i.setToma4(setToma4(c));
        }
        return i;
    }

    /**
     * Delegates cleanup of document-type fields (keys, numbers, CNPJ, CEP, phones) to
     * ClearUtil.refina.
     */
    private String refina(String to) {
        return ClearUtil.refina(to);
    }

    /**
     * Strips characters not allowed in XML text through ToolString.clearSpecialCharacXML.
     */
    private String refinaXML(String to) {
        return ToolString.clearSpecialCharacXML(to);
    }

    /**
     * Cuts to at most tamanho characters before XML cleanup, so a 65-character name with tamanho
     * 60 keeps its first 60 characters; cleanup may then shorten it further. Null is passed
     * straight to refinaXML.
     */
    private String refinaTamanho(String to, int tamanho) {
        if ((to != null) && (to.length() > tamanho)) {
            return refinaXML(to.substring(0, tamanho));
        }
        return refinaXML(to);
    }

    /**
     * Builds the emission timestamp as "yyyy-MM-dd" from dataNota, "T", "HH:mm:ss" from horaNota
     * and an offset; a null dataNota yields null so the caller leaves the field empty.
     */
    private String formatarData(Date dataNota, Date horaNota, FusoHorario fusoHorario) {
        if (dataNota == null) {
            return null;
        }
        String data = DateUtil.dateToStr(dataNota, "yyyy-MM-dd");
        String hora = DateUtil.dateToStr(horaNota, "HH:mm:ss");
        String formatado = data + "T" + hora;

        // Without a configured time zone the offset is derived from the JVM default zone: the
        // Acre zones get -05:00, the listed western zones -04:00, Noronha -02:00 and every other
        // zone -03:00, each but Acre one hour less negative during daylight saving.
        if (fusoHorario == null) {
            if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Rio_Branco")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Eirunepe")) {
                formatado += "-05:00";
            } else if (!(TimeZone.getDefault().getID().equalsIgnoreCase("America/Manaus"))
                    && !TimeZone.getDefault().getID().equalsIgnoreCase("America/Boa_Vista")
                    && !TimeZone.getDefault().getID().equalsIgnoreCase("America/Porto_Velho")
                    && !TimeZone.getDefault().getID().equalsIgnoreCase("America/Santarem")
                    && !TimeZone.getDefault().getID().equalsIgnoreCase("America/Cuiaba")
                    && !TimeZone.getDefault().getID().equalsIgnoreCase("America/Campo_Grande")) {
                // Reached for zones outside the Acre and western lists: Noronha uses -02:00 (or
                // -01:00 in daylight saving) and every other zone uses -03:00 (or -02:00).
                if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Noronha")) {
                    if (ContatoDateUtil.isHorarioVerao()) {
                        formatado += "-01:00";
                    } else {
                        formatado += "-02:00";
                    }
                } else if (ContatoDateUtil.isHorarioVerao()) {
                    formatado += "-02:00";
                } else {
                    formatado += "-03:00";
                }
            } else if (ContatoDateUtil.isHorarioVerao()) {
                formatado += "-03:00";
            } else {
                formatado += "-04:00";
            }
        } else {
            // A configured time zone wins over the JVM zone; its code is appended unchanged, so it
            // must already be in the "-03:00" form the timestamp expects.
            String codigo = fusoHorario.getCodigo();
            formatado += codigo;
        }

        return formatado;
    }

    /**
     * Supplies the time part for formatarData; when no departure time is set the emission date
     * itself is used, so the time shown is whatever time that Date carries.
     */
    private Date verificarDataHoraEmissao(Date horaSaida, Cte c) {
        if (horaSaida == null) {
            return c.getDataEmissao();
        }
        return horaSaida;
    }

    /**
     * Maps the taker's ICMS contribution status to the indicator: CONTRIBUINTE gives "1", ISENTO
     * gives "2", and any other value, including null, gives "9".
     */
    private String verificarTomadorPrestacaoServico(Short contribuinteEstado) {
        if (ToolMethods.isEquals(contribuinteEstado, EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
            return "1";
        }
        if (ToolMethods.isEquals(contribuinteEstado, EnumConstContrEstadoIcms.ISENTO.getEnumId())) {
            return "2";
        }
        return "9";
    }

    /**
     * Checks the taker against remetente (0), expedidor (1), recebedor (2) and destinatario (3) in
     * that order and keeps the first match, so a taker who is both remetente and destinatario is
     * reported as 0. The value 4 marks no match and makes the method return null so toma4 is used.
     */
    private TCTe.InfCte.Ide.Toma3 setToma3(Cte c) {
        TCTe.InfCte.Ide.Toma3 t = new TCTe.InfCte.Ide.Toma3();
        int cod = 4;
        // The compared person is the taker client's Pessoa, while the taker's state registration
        // is read from getClienteTomador().getPessoa(); both come from the same taker record for
        // every branch.
        if (verificarTomarRemDest(c.getClienteTomador().getCliente().getPessoa(),
                c.getClienteTomador().getPessoa().getComplemento().getInscEst(),
                c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa(),
                c.getRemetenteDestinatario().getPessoaRemetente().getInscricaoEstadual())) {
            cod = 0;
        } else if ((c.getUnidadeFatTransporteExpedidor() != null)
                && (verificarTomarRemDest(c.getClienteTomador().getCliente().getPessoa(),
                        c.getClienteTomador().getPessoa().getComplemento().getInscEst(),
                        c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa(),
                        c.getUnidadeFatTransporteExpedidor().getInscricaoEstadual()))) {
            cod = 1;
        } else if ((c.getUnidadeFatTransporteRecebedor() != null)
                && (verificarTomarRemDest(c.getClienteTomador().getCliente().getPessoa(),
                        c.getClienteTomador().getPessoa().getComplemento().getInscEst(),
                        c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa(),
                        c.getUnidadeFatTransporteRecebedor().getInscricaoEstadual()))) {
            cod = 2;
        } else if (verificarTomarRemDest(c.getClienteTomador().getCliente().getPessoa(),
                c.getClienteTomador().getPessoa().getComplemento().getInscEst(),
                c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa(),
                c.getRemetenteDestinatario().getPessoaDestinatario().getInscricaoEstadual())) {
            cod = 3;
        }
        if (cod != 4) {
            t.setToma(String.valueOf(cod));
            return t;
        }
        return null;
    }

    /**
     * Parties match when they are the same Pessoa or, failing that, when their cleaned state
     * registrations are filled and equal ignoring case.
     */
    private boolean verificarTomarRemDest(Pessoa tomador, String tomInscEst, Pessoa remDest, String remDestInscEst) {
        if (tomador.equals(remDest)) {
            return true;
        }
        // Both registrations are cleaned before comparing, and a blank taker registration never
        // matches, so two different parties that both lack a registration are not treated as the
        // same.
        tomInscEst = refina(tomInscEst);
        remDestInscEst = refina(remDestInscEst);

        return ToolMethods.isStrWithData(tomInscEst) && tomInscEst.equalsIgnoreCase(remDestInscEst);
    }

    /**
     * Builds the taker block used when the taker is none of the CT-e parties, with code "4" and
     * the taker's own identification, names, phone, address and first e-mail.
     */
    private TCTe.InfCte.Ide.Toma4 setToma4(Cte c) {
        TCTe.InfCte.Ide.Toma4 t = new TCTe.InfCte.Ide.Toma4();
        t.setToma("4");
        String cnpjCpf = refina(c.getClienteTomador().getCliente().getPessoa().getComplemento().getCnpj());
        // A cleaned document longer than 11 characters is sent as CNPJ, otherwise as CPF; 14
        // digits go to CNPJ and 11 digits to CPF. refina must not return null here, or length()
        // fails.
        if (cnpjCpf.length() > 11) {
            t.setCNPJ(cnpjCpf);
        } else {
            t.setCPF(cnpjCpf);
        }
        // The registration is read from getClienteTomador().getPessoa() while name, phone and
        // e-mail come from the client's Pessoa.
        if ((c.getClienteTomador().getPessoa().getComplemento().getInscEst() != null) && (c.getClienteTomador().getPessoa().getComplemento().getInscEst().trim().length() > 0)) {
            t.setIE(refina(c.getClienteTomador().getPessoa().getComplemento().getInscEst()));
        }
        t.setXNome(refinaTamanho(c.getClienteTomador().getCliente().getPessoa().getNome(), 60));
        if ((c.getClienteTomador().getCliente().getPessoa().getNomeFantasia() != null) && (c.getClienteTomador().getCliente().getPessoa().getNomeFantasia().trim().length() > 0)) {
            t.setXFant(refinaTamanho(c.getClienteTomador().getCliente().getPessoa().getNomeFantasia(), 60));
        }
        if ((c.getClienteTomador().getCliente().getPessoa().getComplemento().getFone1() != null) && (c.getClienteTomador().getCliente().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            t.setFone(refina(c.getClienteTomador().getCliente().getPessoa().getComplemento().getFone1()));
        }

        t.setEnderToma(dadosEndereco(c.getClienteTomador().getPessoa().getEndereco()));
        // Only the first registered e-mail is used, cut to 60 characters; a blank first e-mail
        // leaves the field empty even if later ones are filled.
        if ((c.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails() != null) && (!c.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails().isEmpty())) {
            String email = ((EmailPessoa) c.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                t.setEmail(refinaTamanho(email, 60));
            }
        }
        return t;
    }

    /**
     * Converts an Endereco into the schema address type shared by taker, remetente, expedidor,
     * recebedor and destinatario. The street may keep up to 255 characters, other texts up to 60;
     * complement, CEP and country fields are added only when filled.
     */
    private TEndereco dadosEndereco(Endereco endereco) {
        TEndereco t = new TEndereco();

        t.setXLgr(refinaTamanho(endereco.getLogradouro(), 255));
        t.setNro(refinaTamanho(refina(endereco.getNumero()), 60));
        if ((endereco.getComplemento() != null) && (endereco.getComplemento().trim().length() > 0)) {
            t.setXCpl(refinaTamanho(endereco.getComplemento(), 60));
        }
        t.setXBairro(refinaTamanho(endereco.getBairro(), 60));
        t.setCMun(endereco.getCidade().getUf().getCodIbge() + endereco.getCidade().getCodIbge());
        t.setXMun(refinaTamanho(endereco.getCidade().getDescricao(), 60));
        if ((endereco.getCep() != null) && (endereco.getCep().trim().length() > 0)) {
            t.setCEP(refina(endereco.getCep()));
        }
        // TUf.valueOf throws for abbreviations TUf does not declare, so the city's state must hold
        // one of its constants.
        t.setUF(TUf.valueOf(endereco.getCidade().getUf().getSigla()));
        if ((endereco.getCidade().getUf().getPais().getCodIbge() != null) && (endereco.getCidade().getUf().getPais().getCodIbge().trim().length() > 0)) {
            t.setCPais(endereco.getCidade().getUf().getPais().getCodIbge());
        }
        if ((endereco.getCidade().getUf().getPais().getDescricao() != null) && (endereco.getCidade().getUf().getPais().getDescricao().trim().length() > 0)) {
            t.setXPais(refinaTamanho(endereco.getCidade().getUf().getPais().getDescricao(), 60));
        }
        return t;
    }

    /**
     * Fills the complement block: the aggregated transporter's cleaned CNPJ as additional
     * characteristic, the general observation up to 2000 characters, then the contributor and
     * tax-authority observations.
     */
    private TCTe.InfCte.Compl getCompl(Cte c) throws CteException {
        TCTe.InfCte.Compl t = new TCTe.InfCte.Compl();
        if ((c.getConjuntoTransportador() != null) && (c.getConjuntoTransportador().getTransportadorAgregado() != null) && (c.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj() != null) && (c.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj().trim().length() > 0)) {
            t.setXCaracAd(refina(c.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj()));
        }
        if ((c.getObservacaoGeral() != null) && (c.getObservacaoGeral().trim().length() > 0)) {
            t.setXObs(refinaTamanho(c.getObservacaoGeral(), 2000));
        }
        // Both observation builders can throw CteException for a label over 20 characters, which
        // stops the whole CT-e from being built.
        setObsCont(t, c);
        setObsFisco(t, c);
        return t;
    }

    /**
     * Adds one obsCont per observation of the CT-e. The label is the observation's identifier when
     * the global option is IMPRIMIR_OBS_IDENTIFICADOR, otherwise its name, which must be non-null
     * and at most 20 characters.
     */
    private void setObsCont(TCTe.InfCte.Compl c, Cte ct) throws CteException {
        for (ObservacaoEstNota e : ct.getObservacaoEstNota()) {
            TCTe.InfCte.Compl.ObsCont obs = new TCTe.InfCte.Compl.ObsCont();
            // Reads the print mode from StaticObjects rather than the opcoesFaturamentoTransp
            // field, so it follows the globally loaded options.
            if (StaticObjects.getOpcoesFaturamentoTransp().getImprimirObsContribFisco().shortValue() == EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue()) {
                obs.setXCampo(e.getObsFaturamento().getIdentificador().toString());
            } else if ((e.getObsFaturamento().getNome() != null) && (e.getObsFaturamento().getNome().length() <= 20)) {
                obs.setXCampo(refinaXML(e.getObsFaturamento().getNome()));
            } else {
                throw new CteException("Observação do Contribuinte maior que 20 caracteres!");
            }
            obs.setXTexto(refinaXML(e.getConteudo()));
            // A text over 160 characters is cut to its first 159, so a 200-character text becomes
            // 159 characters long.
            if ((obs.getXTexto() != null) && (obs.getXTexto().length() > 160)) {
                obs.setXTexto(obs.getXTexto().substring(0, 159));
            }
            c.getObsCont().add(obs);
        }

    }

    /**
     * Same rules as setObsCont for the tax-authority observations, with a 60-character text limit.
     */
    private void setObsFisco(TCTe.InfCte.Compl c, Cte ct) throws CteException {
        for (ObservacaoEstNota e : ct.getObservacaoIntFisco()) {
            TCTe.InfCte.Compl.ObsFisco obs = new TCTe.InfCte.Compl.ObsFisco();
            if (StaticObjects.getOpcoesFaturamentoTransp().getImprimirObsContribFisco().shortValue() == EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue()) {
                obs.setXCampo(e.getObsFaturamento().getIdentificador().toString());
            } else if ((e.getObsFaturamento().getNome() != null) && (e.getObsFaturamento().getNome().length() <= 20)) {
                obs.setXCampo(refinaXML(e.getObsFaturamento().getNome()));
            } else {
                throw new CteException("Observação do Fisco maior que 20 caracteres!");
            }
            obs.setXTexto(refinaXML(e.getConteudo()));
            // A text over 60 characters is cut to its first 59.
            if ((obs.getXTexto() != null) && (obs.getXTexto().length() > 60)) {
                obs.setXTexto(obs.getXTexto().substring(0, 59));
            }
            c.getObsFisco().add(obs);
        }

    }

    /**
     * Emitter block from the company's person: cleaned CNPJ and state registration, name and trade
     * name up to 60 characters, and the emitter address.
     */
    private TCTe.InfCte.Emit getEmit(Cte c) {
        TCTe.InfCte.Emit e = new TCTe.InfCte.Emit();
        e.setCNPJ(refina(c.getEmpresa().getPessoa().getComplemento().getCnpj()));
        e.setIE(refina(c.getEmpresa().getPessoa().getComplemento().getInscEst()));
        e.setXNome(refinaTamanho(c.getEmpresa().getPessoa().getNome(), 60));
        if ((c.getEmpresa().getPessoa().getNomeFantasia() != null) && (c.getEmpresa().getPessoa().getNomeFantasia().trim().length() > 0)) {
            e.setXFant(refinaTamanho(c.getEmpresa().getPessoa().getNomeFantasia(), 60));
        }
        e.setEnderEmit(enderecoEmitente(c.getEmpresa().getPessoa()));

        return e;
    }

    /**
     * Emitter address uses TUFSemEX for the state and a 60-character street, unlike dadosEndereco
     * which uses TUf and 255; the phone is added only when filled.
     */
    private TEndeEmi enderecoEmitente(Pessoa pessoa) {
        TEndeEmi t = new TEndeEmi();
        t.setXLgr(refinaTamanho(pessoa.getEndereco().getLogradouro(), 60));
        t.setNro(refinaTamanho(refina(pessoa.getEndereco().getNumero()), 60));
        if ((pessoa.getEndereco().getComplemento() != null) && (pessoa.getEndereco().getComplemento().trim().length() > 0)) {
            t.setXCpl(refinaTamanho(pessoa.getEndereco().getComplemento(), 60));
        }
        t.setXBairro(refinaTamanho(pessoa.getEndereco().getBairro(), 60));
        t.setCMun(pessoa.getEndereco().getCidade().getUf().getCodIbge() + pessoa.getEndereco().getCidade().getCodIbge());
        t.setXMun(refinaTamanho(pessoa.getEndereco().getCidade().getDescricao(), 60));
        if ((pessoa.getEndereco().getCep() != null) && (pessoa.getEndereco().getCep().trim().length() > 0)) {
            t.setCEP(refina(pessoa.getEndereco().getCep()));
        }
        // valueOf throws IllegalArgumentException when the abbreviation is not a constant of
        // TUFSemEX.
        t.setUF(TUFSemEX.valueOf(pessoa.getEndereco().getCidade().getUf().getSigla()));

        if ((pessoa.getComplemento().getFone1() != null) && (pessoa.getComplemento().getFone1().trim().length() > 0)) {
            t.setFone(refina(pessoa.getComplemento().getFone1()));
        }
        return t;
    }

    /**
     * Builds the remetente block: identification from the transport person, registration from the
     * remetente record, a name chosen by environment and options, trade name, phone, address and
     * first e-mail.
     */
    private TCTe.InfCte.Rem getRem(Cte c) {
        TCTe.InfCte.Rem r = new TCTe.InfCte.Rem();
        String cnpjCpf = refina(c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getCnpj());
        // When the remetente's address state is "EX" a CNPJ of fourteen zeros is sent and the
        // person's document is ignored; otherwise the length rule picks CNPJ or CPF.
        if (c.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            r.setCNPJ("00000000000000");
        } else if (cnpjCpf.length() > 11) {
            r.setCNPJ(cnpjCpf);
        } else {
            r.setCPF(cnpjCpf);
        }

        if ((c.getRemetenteDestinatario().getPessoaRemetente().getInscricaoEstadual() != null) && (c.getRemetenteDestinatario().getPessoaRemetente().getInscricaoEstadual().trim().length() > 0)) {
            r.setIE(refina(c.getRemetenteDestinatario().getPessoaRemetente().getInscricaoEstadual()));
        }

        // In production, for service type code 1 with the auxiliary-description flag set to 1, the
        // name comes from the auxiliary description, which is only XML-cleaned and not cut to 60
        // characters.
        if ((tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) && (c.getModeloFiscalCte().getTipoServicoCte().getCodigo().intValue() == 1) && (c.getRemetenteDestinatario().getUsarDescrAuxRem().shortValue() == 1)) {
            r.setXNome(refinaXML(c.getRemetenteDestinatario().getDescrAuxRem()));
        } else {
            if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
                r.setXNome(refinaTamanho(c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome(), 60));
            } else {
                // Any non-production environment sends this fixed text as the remetente name
                // instead of the real name.
                r.setXNome("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
            }
        }
        if ((c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNomeFantasia() != null) && (c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNomeFantasia().trim().length() > 0)) {
            r.setXFant(refinaTamanho(c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNomeFantasia(), 60));
        }
        if ((c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getFone1() != null) && (c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            r.setFone(refina(c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getFone1()));
        }
        r.setEnderReme(dadosEndereco(c.getRemetenteDestinatario().getPessoaRemetente().getEndereco()));
        if ((c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails() != null) && (!c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails().isEmpty())) {
            String email = ((EmailPessoa) c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                r.setEmail(refinaTamanho(email, 60));
            }
        }
        return r;
    }

    /**
     * Expedidor block, built only when getInfCte found an expedidor unit; it follows the same
     * identification and "EX" rules as getRem but always uses the real name, with no environment
     * or auxiliary-name switch.
     */
    private TCTe.InfCte.Exped getExped(Cte c) {
        TCTe.InfCte.Exped e = new TCTe.InfCte.Exped();
        String cnpjCpf = refina(c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getCnpj());

        if (c.getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            e.setCNPJ("00000000000000");
        } else if (cnpjCpf.length() > 11) {
            e.setCNPJ(cnpjCpf);
        } else {
            e.setCPF(cnpjCpf);
        }
        if ((c.getUnidadeFatTransporteExpedidor().getInscricaoEstadual() != null) && (c.getUnidadeFatTransporteExpedidor().getInscricaoEstadual().trim().length() > 0)) {
            e.setIE(refina(c.getUnidadeFatTransporteExpedidor().getInscricaoEstadual()));
        }
        e.setXNome(refinaTamanho(c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getNome(), 60));
        if ((c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getFone1() != null) && (c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            e.setFone(refina(c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getFone1()));
        }
        e.setEnderExped(dadosEndereco(c.getUnidadeFatTransporteExpedidor().getEndereco()));
        if ((c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails() != null) && (!c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails().isEmpty())) {
            String email = ((EmailPessoa) c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                e.setEmail(refinaTamanho(email, 60));
            }
        }
        return e;
    }

    /**
     * Recebedor block with the same rules as getExped, taken from the recebedor unit.
     */
    private TCTe.InfCte.Receb getReceb(Cte c) {
        TCTe.InfCte.Receb r = new TCTe.InfCte.Receb();
        String cnpjCpf = refina(c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getCnpj());
        if (c.getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            r.setCNPJ("00000000000000");
        } else if (cnpjCpf.length() > 11) {
            r.setCNPJ(cnpjCpf);
        } else {
            r.setCPF(cnpjCpf);
        }
        if ((c.getUnidadeFatTransporteRecebedor().getInscricaoEstadual() != null) && (c.getUnidadeFatTransporteRecebedor().getInscricaoEstadual().trim().length() > 0)) {
            r.setIE(refina(c.getUnidadeFatTransporteRecebedor().getInscricaoEstadual()));
        }
        r.setXNome(refinaTamanho(c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getNome(), 60));
        if ((c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getFone1() != null) && (c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            r.setFone(refina(c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getFone1()));
        }
        r.setEnderReceb(dadosEndereco(c.getUnidadeFatTransporteRecebedor().getEndereco()));
        if ((c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails() != null) && (!c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails().isEmpty())) {
            String email = ((EmailPessoa) c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                r.setEmail(refinaTamanho(email, 60));
            }
        }
        return r;
    }

    /**
     * Destinatario block with the remetente's rules applied to the destinatario, plus the SUFRAMA
     * registration sent as stored when filled.
     */
    private TCTe.InfCte.Dest getDest(Cte c) {
        TCTe.InfCte.Dest d = new TCTe.InfCte.Dest();
        String cnpjCpf = refina(c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getCnpj());
        if (c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            d.setCNPJ("00000000000000");
        } else if (cnpjCpf.length() > 11) {
            d.setCNPJ(cnpjCpf);
        } else {
            d.setCPF(cnpjCpf);
        }
        if ((c.getRemetenteDestinatario().getPessoaDestinatario().getInscricaoEstadual() != null) && (c.getRemetenteDestinatario().getPessoaDestinatario().getInscricaoEstadual().trim().length() > 0)) {
            d.setIE(refina(c.getRemetenteDestinatario().getPessoaDestinatario().getInscricaoEstadual()));
        }
        // Uses the destinatario's own auxiliary flag and description; the remetente's flag has no
        // effect here.
        if ((tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) && (c.getModeloFiscalCte().getTipoServicoCte().getCodigo().intValue() == 1) && (c.getRemetenteDestinatario().getUsarDescrAuxDest().shortValue() == 1)) {
            d.setXNome(refinaXML(c.getRemetenteDestinatario().getDescrAuxDest()));
        } else {
            if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
                d.setXNome(refinaTamanho(c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome(), 60));
            } else {
                d.setXNome(refinaXML("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL"));
            }
        }
        if ((c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getFone1() != null) && (c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            d.setFone(refina(c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getFone1()));
        }
        if ((c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getSuframa() != null) && (c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getSuframa().trim().length() > 0)) {
            d.setISUF(c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getSuframa());
        }
        d.setEnderDest(dadosEndereco(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco()));
        if ((c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails() != null) && (!c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails().isEmpty())) {
            String email = ((EmailPessoa) c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                d.setEmail(refinaTamanho(email, 60));
            }
        }
        return d;
    }

    /**
     * Total service value and amount to receive, each with two decimals, followed by one component
     * per freight item.
     */
    private TCTe.InfCte.VPrest getVPrest(Cte c) {
        TCTe.InfCte.VPrest v = new TCTe.InfCte.VPrest();
        v.setVTPrest(formatarNumeros(c.getCteVlrImpostos().getVrPrestacao(), 2));
        v.setVRec(formatarNumeros(c.getCteVlrImpostos().getVrReceber(), 2));
        setComp(v, c);
        return v;
    }

    /**
     * Formats with English symbols and the pattern "###0.00", so the decimal separator is a dot
     * and there is no grouping; decimalSize then fixes the exact number of decimals. 1234.5 with 2
     * gives "1234.50", with 4 gives "1234.5000", and null gives "0.00".
     */
    private String formatarNumeros(Double num, int decimalSize) {
        if (num == null) {
            num = 0.0D;
        }
        DecimalFormat form = new DecimalFormat();
        form = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        form.setMaximumIntegerDigits(15);
        form.applyPattern("###0.00");
        form.setMaximumFractionDigits(decimalSize);
        form.setMinimumFractionDigits(decimalSize);
        String aux = form.format(num);
        return aux;
    }

    /**
     * One comp per CT-e item, with the freight component's description cut to 15 characters and
     * the item value in two decimals.
     */
    private void setComp(TCTe.InfCte.VPrest v, Cte c) {
        for (ItemCte i : c.getItemCte()) {
            TCTe.InfCte.VPrest.Comp t = new TCTe.InfCte.VPrest.Comp();
            t.setXNome(refinaTamanho(i.getComponenteFrete().getDescricao(), 15));
            t.setVComp(formatarNumeros(i.getValor(), 2));
            v.getComp().add(t);
        }
    }

    private TCTe.InfCte.Imp getImp(Cte c) {
        TCTe.InfCte.Imp i = new TCTe.InfCte.Imp();
        i.setICMS(setIcms(c));
        return i;
    }

    /**
     * Tax type 1 selects a regime-specific ICMS group from the incidence code, read as an integer;
     * any other tax type sends ICMSSN. Codes not listed in the switch leave the ICMS group empty.
     */
    private TImp setIcms(Cte c) {
        TImp t = new TImp();
        if (c.getCteVlrImpostos().getTipoTributacao().shortValue() == 1) {
            // The switch parses the whole incidence code while each group's CST keeps everything
            // after the first character, so a code "020" selects case 20 and produces CST "20".
            switch (new Integer(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo())) {
                case 0:
                    t.setICMS00(setIcms00(c));
                    break;
                case 20:
                    t.setICMS20(setIcms20(c));
                    break;
                // Codes 40, 41 and 51 all share the ICMS45 group, which carries only the CST.
                case 40:
                case 41:
                case 51:
                    t.setICMS45(setIcms45(c));
                    break;
                case 60:
                    t.setICMS60(setIcms60(c));
                    break;
                case 90:
                    // Code 90 goes to ICMSOutraUF only when the other-state flag is set and
                    // non-zero; null or 0 sends ICMS90.
                    if ((c.getCteVlrImpostos().getIcmsOutraUf() != null) && (c.getCteVlrImpostos().getIcmsOutraUf().shortValue() != 0)) {
                        t.setICMSOutraUF(setIcmsOutraUf(c));
                    } else {
                        t.setICMS90(setIcms90(c));
                    }
                    break;
                default:
                    break;
            }
        } else {
            t.setICMSSN(setIcmsSN(c));
        }
        return t;
    }

    /**
     * Normal taxation: base from vrIcmsTributado, rate and ICMS value, all with two decimals.
     */
    private TImp.ICMS00 setIcms00(Cte c) {
        TImp.ICMS00 i = new TImp.ICMS00();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        i.setVBC(formatarNumeros(c.getCteVlrImpostos().getVrIcmsTributado(), 2));
        i.setPICMS(formatarNumeros(c.getCteVlrImpostos().getAliqIcms(), 2));
        i.setVICMS(formatarNumeros(c.getCteVlrImpostos().getVrIcms(), 2));
        return i;
    }

    /**
     * Reduced base: same fields as ICMS00 plus the reduction percentage, which is always sent, as
     * "0.00" when null.
     */
    private TImp.ICMS20 setIcms20(Cte c) {
        TImp.ICMS20 i = new TImp.ICMS20();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        i.setPRedBC(formatarNumeros(c.getCteVlrImpostos().getPercRedBaseCalcIcms(), 2));
        i.setVBC(formatarNumeros(c.getCteVlrImpostos().getVrIcmsTributado(), 2));
        i.setPICMS(formatarNumeros(c.getCteVlrImpostos().getAliqIcms(), 2));
        i.setVICMS(formatarNumeros(c.getCteVlrImpostos().getVrIcms(), 2));
        return i;
    }

    private TImp.ICMS45 setIcms45(Cte c) {
        TImp.ICMS45 i = new TImp.ICMS45();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        return i;
    }

    /**
     * The retained base, value and rate reuse the taxed base, ICMS value and rate fields of the
     * CT-e values.
     */
    private TImp.ICMS60 setIcms60(Cte c) {
        TImp.ICMS60 i = new TImp.ICMS60();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        i.setVBCSTRet(formatarNumeros(c.getCteVlrImpostos().getVrIcmsTributado(), 2));
        i.setVICMSSTRet(formatarNumeros(c.getCteVlrImpostos().getVrIcms(), 2));
        i.setPICMSSTRet(formatarNumeros(c.getCteVlrImpostos().getAliqIcms(), 2));
        return i;
    }

    /**
     * The reduction percentage is added only when above zero, and the base comes from vrIcmsOutros
     * rather than vrIcmsTributado.
     */
    private TImp.ICMS90 setIcms90(Cte c) {
        TImp.ICMS90 i = new TImp.ICMS90();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        if ((c.getCteVlrImpostos().getPercRedBaseCalcIcms() != null) && (c.getCteVlrImpostos().getPercRedBaseCalcIcms() > 0.0D)) {
            i.setPRedBC(formatarNumeros(c.getCteVlrImpostos().getPercRedBaseCalcIcms(), 2));
        }
        i.setVBC(formatarNumeros(c.getCteVlrImpostos().getVrIcmsOutros(), 2));
        i.setPICMS(formatarNumeros(c.getCteVlrImpostos().getAliqIcms(), 2));
        i.setVICMS(formatarNumeros(c.getCteVlrImpostos().getVrIcms(), 2));
        return i;
    }

    /**
     * Uses the other-state reduction, rate and value fields, and the same vrIcmsOutros base as
     * ICMS90.
     */
    private TImp.ICMSOutraUF setIcmsOutraUf(Cte c) {
        TImp.ICMSOutraUF i = new TImp.ICMSOutraUF();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        if ((c.getCteVlrImpostos().getPercRedBaseCalcIcmsOutraUf() != null) && (c.getCteVlrImpostos().getPercRedBaseCalcIcmsOutraUf() > 0.0D)) {
            i.setPRedBCOutraUF(formatarNumeros(c.getCteVlrImpostos().getPercRedBaseCalcIcmsOutraUf(), 2));
        }
        i.setVBCOutraUF(formatarNumeros(c.getCteVlrImpostos().getVrIcmsOutros(), 2));
        i.setPICMSOutraUF(formatarNumeros(c.getCteVlrImpostos().getAliqIcmsOutraUf(), 2));
        i.setVICMSOutraUF(formatarNumeros(c.getCteVlrImpostos().getVrIcmsOutraUf(), 2));
        return i;
    }

    /**
     * Simples Nacional group: CST from the incidence code and indSN fixed at "1".
     */
    private TImp.ICMSSN setIcmsSN(Cte c) {
        TImp.ICMSSN i = new TImp.ICMSSN();
        i.setCST(c.getCteVlrImpostos().getIncidenciaIcms().getCodigo().substring(1));
        i.setIndSN(String.valueOf(1));
        return i;
    }

    /**
     * Normal or substitute CT-e body: cargo, documents, prior documents only when emitters exist,
     * road modal, and substitution data only for type 3.
     */
    private TCTe.InfCte.InfCTeNorm getInfCteNorm(Cte c) {
        TCTe.InfCte.InfCTeNorm i = new TCTe.InfCte.InfCTeNorm();
        i.setInfCarga(setInfCarga(c));
        i.setInfDoc(setInfDoc(c));
        if ((c.getEmissorDocAntCTe() != null) && (c.getEmissorDocAntCTe().size() > 0)) {
            i.setDocAnt(setDocAnt(c));
        }
        i.setInfModal(setInfModal(c));
        if (c.getTipoCte().getCodigo().shortValue() == 3) {
            i.setInfCteSub(setInfCteSub(c));
        }
        return i;
    }

    /**
     * vCarga is sent only when the merchandise total is above zero, and vCargaAverb only when at
     * least one insurance exists.
     */
    private TCTe.InfCte.InfCTeNorm.InfCarga setInfCarga(Cte c) {
        TCTe.InfCte.InfCTeNorm.InfCarga i = new TCTe.InfCte.InfCTeNorm.InfCarga();
        if ((c.getCteInfCarga().getValorTotalMercadorias() != null) && (c.getCteInfCarga().getValorTotalMercadorias() > 0.0D)) {
            i.setVCarga(formatarNumeros(c.getCteInfCarga().getValorTotalMercadorias(), 2));
        }
        i.setProPred(refinaTamanho(c.getCteInfCarga().getProdutoPredominante().getDescricao(), 60));
        if ((c.getCteInfCarga().getOutrasCaracteristicas() != null) && (c.getCteInfCarga().getOutrasCaracteristicas().trim().length() > 0)) {
            i.setXOutCat(refinaTamanho(c.getCteInfCarga().getOutrasCaracteristicas(), 30));
        }
        setInfQ(i, c);
        if ((c.getCteSeguro() != null) && (!c.getCteSeguro().isEmpty())) {
            i.setVCargaAverb(formatarNumeros(somarValorCargaAverbacao(c), 2));
        }
        return i;
    }

    /**
     * One infQ per cargo line, with the unit code, the measure description up to 20 characters and
     * the quantity with four decimals.
     */
    private void setInfQ(TCTe.InfCte.InfCTeNorm.InfCarga i, Cte c) {
        for (CteCarga t : c.getCteInfCarga().getCteCarga()) {
            TCTe.InfCte.InfCTeNorm.InfCarga.InfQ q = new TCTe.InfCte.InfCTeNorm.InfCarga.InfQ();
            q.setCUnid(t.getTipoMedidaCargaCte().getUnidadeMedidaCte().getCodigo());
            q.setTpMed(refinaTamanho(t.getTipoMedidaCargaCte().getDescricao(), 20));
            q.setQCarga(formatarNumeros(t.getQuantidade(), 4));
            i.getInfQ().add(q);
        }
    }

    /**
     * Sums the value of every insurance entry, for example 100.0 and 250.5 giving 350.5, which is
     * then written as "350.50"; a null value in any entry throws NullPointerException.
     */
    private Double somarValorCargaAverbacao(Cte c) {
        Double valorAverbacao = Double.valueOf(0.0D);
        for (CteSeguro s : c.getCteSeguro()) {
            valorAverbacao = Double.valueOf(valorAverbacao.doubleValue() + s.getValor().doubleValue());
        }
        return valorAverbacao;
    }

    /**
     * Fills the three document lists in turn: paper notes, NF-e keys and other documents; each
     * list stays empty when the CT-e has none.
     */
    private TCTe.InfCte.InfCTeNorm.InfDoc setInfDoc(Cte c) {
        TCTe.InfCte.InfCTeNorm.InfDoc i = new TCTe.InfCte.InfCTeNorm.InfDoc();
        setInfNf(i, c);
        setInfNfe(i, c);
        setInfOutros(i, c);
        return i;
    }

    /**
     * One infNF per paper note. Monetary fields are always sent, with null as "0.00", while
     * romaneio, order number, weight and PIN are added only when filled; weight has three
     * decimals.
     */
    private void setInfNf(TCTe.InfCte.InfCTeNorm.InfDoc i, Cte c) {
        for (CteNf n : c.getCteNf()) {
            TCTe.InfCte.InfCTeNorm.InfDoc.InfNF f = new TCTe.InfCte.InfCTeNorm.InfDoc.InfNF();
            if ((n.getNrRomaneio() != null) && (n.getNrRomaneio().trim().length() > 0)) {
                f.setNRoma(refinaTamanho(refina(n.getNrRomaneio()), 20));
            }
            if ((n.getNrPedido() != null) && (n.getNrPedido().trim().length() > 0)) {
                f.setNPed(refinaTamanho(refina(n.getNrPedido()), 20));
            }
            f.setMod(n.getModeloDocFiscal().getCodigo());
            f.setSerie(n.getSerie());
            f.setNDoc(refina(n.getNumero().toString()));
            f.setDEmi(DateUtil.dateToStr(n.getDataEmissao(), "yyyy-MM-dd"));
            f.setVBC(formatarNumeros(n.getVrBcIcms(), 2));
            f.setVICMS(formatarNumeros(n.getVrIcms(), 2));
            f.setVBCST(formatarNumeros(n.getVrBcIcmsSt(), 2));
            f.setVST(formatarNumeros(n.getVrIcmsSt(), 2));
            f.setVProd(formatarNumeros(n.getVrProdutos(), 2));
            f.setVNF(formatarNumeros(n.getVrTotal(), 2));
            f.setNCFOP(refina(n.getCfop().getCodigo()));
            if ((n.getPeso() != null) && (n.getPeso().doubleValue() > 0.0D)) {
                f.setNPeso(formatarNumeros(n.getPeso(), 3));
            }
            if ((n.getPinSuframa() != null) && (n.getPinSuframa().trim().length() > 0)) {
                f.setPIN(refina(n.getPinSuframa()));
            }
            i.getInfNF().add(f);
        }
    }

    /**
     * One infNFe per linked NF-e key, with the PIN only when filled; the key is sent as stored,
     * without cleanup.
     */
    private void setInfNfe(TCTe.InfCte.InfCTeNorm.InfDoc i, Cte c) {
        for (CTeNFe n : c.getCteNfe()) {
            TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe f = new TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe();
            f.setChave(n.getChaveNFe());
            if ((n.getPinNFe() != null) && (n.getPinNFe().trim().length() > 0)) {
                f.setPIN(refina(n.getPinNFe()));
            }
            i.getInfNFe().add(f);
        }
    }

    /**
     * One infOutros per other document; description (100 characters), number (20), date and a
     * positive value are each optional.
     */
    private void setInfOutros(TCTe.InfCte.InfCTeNorm.InfDoc i, Cte c) {
        for (CTeOutros n : c.getCteOutros()) {
            TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros f = new TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros();
            f.setTpDoc(n.getTipoDoc().getCodigo());
            if ((n.getDescricaoOutros() != null) && (n.getDescricaoOutros().trim().length() > 0)) {
                f.setDescOutros(refinaTamanho(n.getDescricaoOutros(), 100));
            }
            if ((n.getNumeroDocumento() != null) && (n.getNumeroDocumento().trim().length() > 0)) {
                f.setNDoc(refinaTamanho(n.getNumeroDocumento(), 20));
            }
            if (n.getDataEmissao() != null) {
                f.setDEmi(DateUtil.dateToStr(n.getDataEmissao(), "yyyy-MM-dd"));
            }
            if ((n.getValorDocumento() != null) && (n.getValorDocumento().doubleValue() > 0.0D)) {
                f.setVDocFisc(formatarNumeros(n.getValorDocumento(), 2));
            }
            i.getInfOutros().add(f);
        }
    }

    /**
     * Wraps the per-emitter prior-document entries.
     */
    private TCTe.InfCte.InfCTeNorm.DocAnt setDocAnt(Cte c) {
        TCTe.InfCte.InfCTeNorm.DocAnt d = new TCTe.InfCte.InfCTeNorm.DocAnt();
        setEmiDocAnt(d, c);
        return d;
    }

    /**
     * One emiDocAnt per emitter, with CNPJ or CPF by length, state registration, state and name;
     * the registration is always set, even when empty.
     */
    private void setEmiDocAnt(TCTe.InfCte.InfCTeNorm.DocAnt d, Cte c) {
        for (EmissorDocAntCTe e : c.getEmissorDocAntCTe()) {
            TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt f = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt();
            String cnpjCpf = refina(e.getPessoa().getComplemento().getCnpj());
            if (cnpjCpf.length() > 11) {
                f.setCNPJ(cnpjCpf);
            } else {
                f.setCPF(cnpjCpf);
            }
            f.setIE(refina(e.getPessoa().getComplemento().getInscEst()));
            f.setUF(TUf.valueOf(e.getPessoa().getEndereco().getCidade().getUf().getSigla()));
            f.setXNome(refinaTamanho(e.getPessoa().getNome(), 60));
            setIdDocAnt(f, e);
            d.getEmiDocAnt().add(f);
        }
    }

    /**
     * Each emitter gets exactly one idDocAnt holding both its paper and electronic prior
     * documents.
     */
    private void setIdDocAnt(TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt f, EmissorDocAntCTe e) {
        TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt i = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt();
        setIdDocAntPap(i, e);
        setIdDocAntEle(i, e);
        f.getIdDocAnt().add(i);
    }

    /**
     * Paper prior documents: type, series, optional sub-series, cleaned number and emission date.
     */
    private void setIdDocAntPap(TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt i, EmissorDocAntCTe e) {
        for (DocAntTransporteCTRC d : e.getDocAnteriorCTRC()) {
            TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap f = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap();
            f.setTpDoc(d.getTipoDocAntCTe().getCodigo());
            f.setSerie(d.getSerie());
            if ((d.getSubSerie() != null) && (d.getSubSerie().trim().length() > 0)) {
                f.setSubser(d.getSubSerie());
            }
            f.setNDoc(refina(d.getNrDocumento().toString()));
            f.setDEmi(DateUtil.dateToStr(d.getDataEmissao(), "yyyy-MM-dd"));
            i.getIdDocAntPap().add(f);
        }
    }

    /**
     * Electronic prior documents carry only the CT-e key.
     */
    private void setIdDocAntEle(TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt i, EmissorDocAntCTe e) {
        for (DocAntTransporteCTe d : e.getDocAnteriorCTe()) {
            TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle f = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle();
            f.setChCTe(d.getChaveCTe());
            i.getIdDocAntEle().add(f);
        }
    }

    /**
     * The modal block reuses the CT-e layout version as versaoModal and always builds the road
     * modal.
     */
    private TCTe.InfCte.InfCTeNorm.InfModal setInfModal(Cte c) {
        TCTe.InfCte.InfCTeNorm.InfModal i = new TCTe.InfCte.InfCTeNorm.InfModal();
        i.setVersaoModal(versao);
        i.setRodo(setRodo(c));
        return i;
    }

    /**
     * RNTRC from the company's ANTT registration cut to 8 characters, followed by one occ per
     * collection order.
     */
    private Rodo setRodo(Cte c) {
        Rodo r = new Rodo();
        r.setRNTRC(refinaTamanho(c.getEmpresa().getEmpresaDados().getInscANTT(), 8));
        setOcc(r, c);
        return r;
    }

    /**
     * Series is optional; number and emission date are always sent for each collection order.
     */
    private void setOcc(Rodo r, Cte c) {
        for (CteOrdemColeta f : c.getCteOrdemColeta()) {
            Rodo.Occ o = new Rodo.Occ();
            if ((f.getSerie() != null) && (f.getSerie().trim().length() > 0)) {
                o.setSerie(f.getSerie());
            }
            o.setNOcc(refina(f.getNumeroOC().toString()));
            o.setDEmi(DateUtil.dateToStr(f.getDataEmissaoOC(), "yyyy-MM-dd"));
            o.setEmiOcc(setEmiOcc(f));
            r.getOcc().add(o);
        }
    }

    /**
     * cInt is added only when the issuer's identifier is positive, cut to 10 characters; CNPJ and
     * registration are always set.
     */
    private Rodo.Occ.EmiOcc setEmiOcc(CteOrdemColeta f) {
        Rodo.Occ.EmiOcc e = new Rodo.Occ.EmiOcc();
        e.setCNPJ(refina(f.getEmissorOC().getComplemento().getCnpj()));
        if ((f.getEmissorOC().getIdentificador() != null) && (f.getEmissorOC().getIdentificador().longValue() > 0L)) {
            e.setCInt(refinaTamanho(refina(f.getEmissorOC().getIdentificador().toString()), 10));
        }
        e.setIE(refina(f.getEmissorOC().getComplemento().getInscEst()));
        e.setUF(TUf.valueOf(f.getEmissorOC().getEndereco().getCidade().getUf().getSigla()));
        if ((f.getEmissorOC().getComplemento().getFone1() != null) && (f.getEmissorOC().getComplemento().getFone1().trim().length() > 0)) {
            e.setFone(refina(f.getEmissorOC().getComplemento().getFone1()));
        }
        return e;
    }

    /**
     * Substitution data: the replaced CT-e key, and either the annulment CT-e key or tomaICMS,
     * never both, depending on whether an annulment CT-e is linked.
     */
    private TCTe.InfCte.InfCTeNorm.InfCteSub setInfCteSub(Cte c) {
        TCTe.InfCte.InfCTeNorm.InfCteSub i = new TCTe.InfCte.InfCTeNorm.InfCteSub();
        i.setChCte(c.getChaveCteSubstituicao());
        if (c.getCteSubstituicaoAnulacao() != null) {
            i.setRefCteAnu(c.getCteSubstituicaoAnulacao().getChaveCte());
        }
        if (c.getCteSubstituicaoAnulacao() == null) {
            i.setTomaICMS(setTomaIcms(c));
        }
        return i;
    }

    /**
     * Each reference key is added only when non-empty; with neither present tomaICMS is still
     * sent, with no reference inside.
     */
    private TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS setTomaIcms(Cte c) {
        TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS t = new TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS();
        if ((c.getChaveSubstituicaoCte() != null) && (c.getChaveSubstituicaoCte().length() > 0)) {
            t.setRefCte(c.getChaveSubstituicaoCte());
        }
        if ((c.getChaveSubstituicaoNfe() != null) && (c.getChaveSubstituicaoNfe().length() > 0)) {
            t.setRefNFe(c.getChaveSubstituicaoNfe());
        }
        return t;
    }

    /**
     * Complementary CT-e carries only the key of the CT-e being complemented.
     */
    private TCTe.InfCte.InfCteComp getInfCteComp(Cte c) {
        TCTe.InfCte.InfCteComp i = new TCTe.InfCte.InfCteComp();
        i.setChCTe(c.getChaveComplementar());
        return i;
    }

    /**
     * Annulment carries the annulled key and the declaration date as "yyyy-MM-dd".
     */
    private TCTe.InfCte.InfCteAnu getInfCteAnu(Cte c) {
        TCTe.InfCte.InfCteAnu i = new TCTe.InfCte.InfCteAnu();
        i.setChCte(c.getChaveCteAnulacao());
        i.setDEmi(DateUtil.dateToStr(c.getDataDeclaracao(), "yyyy-MM-dd"));
        return i;
    }

    /**
     * Appends one autXML per authorized-download entry to the infCte passed in, choosing CNPJ or
     * CPF by the length of the cleaned document.
     */
    private void getAutXml(TCTe.InfCte i, Cte c) {
        for (CTeAutDownloadXML x : c.getCteDownloadXML()) {
            TCTe.InfCte.AutXML a = new TCTe.InfCte.AutXML();
            String cnpjCpf = refina(x.getCnpjCPF());
            if (cnpjCpf.length() > 11) {
                a.setCNPJ(cnpjCpf);
            } else {
                a.setCPF(cnpjCpf);
            }
            i.getAutXML().add(a);
        }
    }

    /**
     * Builds the lot envelope with version, cleaned lot identifier and one TCTe per CT-e of the
     * lot, in list order.
     */
    private TEnviCTe getRecepcaoLote(LoteFaturamentoCTe lote, String versao) throws CteException {
        TEnviCTe t = new TEnviCTe();
        t.setVersao(versao);
        t.setIdLote(refina(lote.getIdentificador().toString()));
        setCtes(t, lote.getCtes());
        return t;
    }

    /**
     * Each CT-e is built exactly as in writeXMLCteSemValidade; the first CT-e that fails to build
     * aborts the lot, so nothing is sent.
     */
    private void setCtes(TEnviCTe t, List<Cte> ctes) throws CteException {
        for (Cte ct : ctes) {
            TCTe c = new TCTe();
            c.setInfCte(getInfCte(ct));
            c.setInfCTeSupl(getInfCTeSupl(ct));
            t.getCTe().add(c);
        }
    }

    /**
     * Returns the reception URL of the first configuration whose emission type equals the lot's,
     * homologation or production by environment; when none matches it throws.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(tipoEmissao)) {
                // Any environment other than homologation, including production, takes the
                // production URL.
                if (tmAmb.shortValue().shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    return c.getUrlRecepcaoHom();
                }
                return c.getUrlRecepcaoProd();
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Parses the prepared message's XML, finds each CTe element by the key in its infCte Id, and
     * for the matching Cte of the lot stores that element as XMLCTe content, then saves the CT-e
     * info and keeps the returned instance. CTe elements without a matching Cte are skipped, and
     * any failure is wrapped in a CteException.
     */
    private void beforeSendLoteCTe(LoteFaturamentoCTe lote, CteRecepcao.EncapsuledMessageRec tRet) throws CteException {
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        try {
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
            doc = builder.build(new StringReader(tRet.getXmlSend()));
            // Detaching the root lets each CTe element be detached and serialized on its own
            // below.
            Element e = doc.detachRootElement();
            List<Element> l = e.getChildren("CTe", n);
            // Iterates over a copy because detach removes the element from the live children list,
            // which would disturb iteration over l.
            List<Element> aux = new ArrayList<>(l);
            for (Element el : aux) {
                // the Id attribute is "CTe" followed by the access key
                String chave = el.getChild("infCte", n).getAttributeValue("Id").substring(3);
                for (Object o : lote.getCtes()) {
                    Cte nf = (Cte) o;
                    if (chave.equalsIgnoreCase(nf.getChaveCte())) {
                        el = el.detach();
                        XMLCTe x = UtilCte.findCreateXMLCTe(nf);
                        x.setIdCTe(nf.getIdentificador());
                        StringWriter s = new StringWriter();
                        XMLOutputter xout = new XMLOutputter();
                        xout.output(el, s);
                        x.setConteudoXML(s.toString());
                        UtilCte.saveOrUpdateXMLCTe(x);
                        // The saved CTeInfo replaces the one on the Cte so later saves in
                        // afterSendLoteCTe work on the persisted instance.
                        nf.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), nf.getCteInfo()));
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            throw new CteException("Erro ao atualizar os dados do CTe.", ex);
        }
    }

    /**
     * Records the reply in three steps in this order: lot fields, each CT-e's info, then the NF-e
     * XML flags; an ExceptionService from any step stops the remaining steps and is rethrown as
     * CteException.
     */
    public void afterSendLoteCTe(LoteFaturamentoCTe lote, CteRecepcao.EncapsuledMessageRec tRet) throws CteException {
        try {
            atualizarLoteFaturamento(lote, tRet);
            atualizarConhecimentosEnviados(lote);
            atualizaXMLNFeCteFaturados(lote);
        } catch (ExceptionService ex) {
            throw new CteException("Erro ao salvar o Lote de Faturamento.", ex);
        }
    }

    /**
     * The receipt number is set only when the reply carries infRec; motive and status are always
     * copied, the lot is marked as sent with 1, and persistence is delegated to the lot service
     * operation atualizarLoteCTe103 with the lot under the attribute "lote".
     */
    private LoteFaturamentoCTe atualizarLoteFaturamento(LoteFaturamentoCTe lote, CteRecepcao.EncapsuledMessageRec tRet) throws ExceptionService {
        if (tRet.getToReceive().getInfRec() != null) {
            lote.setNumeroReciboLote(tRet.getToReceive().getInfRec().getNRec());
        }
        lote.setMotivo(tRet.getToReceive().getXMotivo());
        // cStat must be numeric; otherwise Short.parseShort throws NumberFormatException, which is
        // not an ExceptionService and passes through afterSendLoteCTe unwrapped.
        lote.setStatusLote(Short.parseShort(tRet.getToReceive().getCStat()));
        lote.setEnviadoReceita((short) 1);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lote", lote);
        return (LoteFaturamentoCTe) ServiceFactory.getLoteFaturamentoService().execute(r, "atualizarLoteCTe103");
    }

    /**
     * Saves the info of every CT-e in the lot again and keeps the returned instances on each Cte.
     */
    private void atualizarConhecimentosEnviados(LoteFaturamentoCTe lote) throws ExceptionService {
        for (Object o : lote.getCtes()) {
            Cte nf = (Cte) o;
            nf.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), nf.getCteInfo()));
        }
    }

    /**
     * For every NF-e key referenced by the lot's CT-es, looks up the stored NF-e XML and, when
     * found, flags it as billed and records either the CT-e info motive and CT-e number or the
     * text "Cte enviado". Keys without a stored record are skipped, and any error is logged and
     * rethrown as ExceptionService.
     */
    private void atualizaXMLNFeCteFaturados(LoteFaturamentoCTe lote) throws ExceptionService {
        try {
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            for (Cte c : lote.getCtes()) {
                for (CTeNFe cf : c.getCteNfe()) {
                    XMLNFeCTe x = service.getXMlNfeCTeChaveNFe(cf.getChaveNFe());
                    if (x != null) {
                        // The flag stored is the ordinal of XML_NFE_CTE_FATURADOS, so reordering
                        // that enum changes the saved value.
                        x.setFlag(XMLNFeCteConstants.XML_NFE_CTE_FATURADOS.ordinal());
                        if ((c.getCteInfo() != null) && (c.getNumero() != null)) {
                            x.setObservacao(c.getCteInfo().getMotivo() + ": " + c.getNumero());
                        } else {
                            x.setObservacao("Cte enviado");
                        }
                        service.saveOrUpdate(x);
                    }
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Fills the technical-responsible block from the fixed constants of
     * ConstantsNFeResponsavelTecnico; it is added only when the billing option asks for it.
     */
    private TRespTec getInfRespTec() {
        TRespTec t = new TRespTec();
        t.setCNPJ(ConstantsNFeResponsavelTecnico.CNPJ);
        t.setXContato(ConstantsNFeResponsavelTecnico.CONTATO);
        t.setEmail(ConstantsNFeResponsavelTecnico.EMAIL);
        t.setFone(ConstantsNFeResponsavelTecnico.TELEFONE);
        return t;
    }
}
