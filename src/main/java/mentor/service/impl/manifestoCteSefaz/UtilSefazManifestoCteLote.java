/*
 * Builds the road MDFe transport manifest for a billing lot and either sends it to the receiving
 * web service or prepares it for contingency printing. A send reloads the lot and converts its
 * first manifest into the API model through getRecepcaoLote and getMdfe. getMdfe assembles
 * identification, issuer, road modal, documents grouped by unloading city, totals, predominant
 * product, seals, insurance and authorised downloaders. The outgoing XML of each manifest is
 * stored before transmission, and afterwards the lot records the send date, status message and
 * receipt. Environment, layout version and billing options come from the constructor, while
 * company and environment data for the ide and emit blocks come from StaticObjects.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.nfe.ConstantsNFeResponsavelTecnico;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeTipoEmissao;
import com.touchcomp.basementor.model.vo.CIOTMDFe;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.ItemCteManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ItemNfeManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.MDFeAutDownloadXML;
import com.touchcomp.basementor.model.vo.ManifestoCteContratante;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManifestoCteLacre;
import com.touchcomp.basementor.model.vo.ManifestoCteNfe;
import com.touchcomp.basementor.model.vo.ManifestoCteNfe1A;
import com.touchcomp.basementor.model.vo.ManifestoCteSeguro;
import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLManifestoCte;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.Rodo;
import manifestocteeletronico.model.TEndeEmi;
import manifestocteeletronico.model.TEnviMDFe;
import manifestocteeletronico.model.TMDFe;
import manifestocteeletronico.model.TRespTec;
import manifestocteeletronico.model.TUf;
import manifestocteeletronico.services.ManifestoCteRecepcao;

import mentor.service.StaticObjects;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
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

public class UtilSefazManifestoCteLote {

    /**
     * Shared by every instance; public entry points log a failure here before handing it to
     * AuxProcessaDados.
     */
    private static final TLogger logger = TLogger.get(UtilSefazManifestoCteLote.class);
    /**
     * Environment used by getURL to choose the homologation or production URL; it is set only by
     * the three-argument constructor.
     */
    private ManifestoCteConstTipoAmbiente tpAmb;
    /**
     * Layout version written into infMDFe and infModal by getMdfe and getInfModal, whatever
     * version is passed to getRecepcaoLote.
     */
    private String versao;
    /**
     * Read by getMdfe to decide whether the technical responsible block is added; getMdfe
     * dereferences it without a null check, so it must be set before any manifest is built.
     */
    private OpcoesFaturamentoManifestoCte opcoesFaturamentoManifestoCte;


    /**
     * Stores the three values every send needs; callers that transmit must use this constructor,
     * because getURL and getMdfe read the fields.
     */
    public UtilSefazManifestoCteLote(ManifestoCteConstTipoAmbiente tpAmb, String versao, OpcoesFaturamentoManifestoCte opcoesFaturamentoManifestoCte) {
        this.tpAmb = tpAmb;
        this.versao = versao;
        this.opcoesFaturamentoManifestoCte = opcoesFaturamentoManifestoCte;
    }

    /**
     * Leaves all three fields null; getMdfe calls a method on the options field, so an instance
     * built this way cannot assemble a manifest.
     */
    public UtilSefazManifestoCteLote() {
    }

    /**
     * Normal-emission entry point. Any exception from envioNormalLoteFat is logged and passed to
     * trataExcecoesNFe; if that call returns instead of throwing, the result is null, so callers
     * must handle a null message.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, int codUF, LoteFaturamentoManifestoCte l)
            throws ManifestoCteException {
        try {
            // All the work happens in envioNormalLoteFat; this wrapper only converts its many
            // checked exceptions.
            return envioNormalLoteFat(confConexaoManifestoCteUF, codUF, l);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * Order matters: reload the lot, build the model, prepare the message, save its XML, transmit,
     * then write the status text and update the lot from the response.
     */
    private ManifestoCteRecepcao.EncapsuledMessageRec envioNormalLoteFat(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, int codUF, LoteFaturamentoManifestoCte l)
            throws ManifestoCteException, ExceptionDatabase, MalformedURLException, JAXBException, ManifestoCteException, ExceptionService {
        // Only the identifier of the argument is used; the lot is replaced by the copy read from
        // the DAO, so its manifests and emission period come from the database.
        l = (LoteFaturamentoManifestoCte) CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte().findByPrimaryKey(l.getIdentificador());
        // The message carries only the lot's first manifest, taken inside getRecepcaoLote.
        TEnviMDFe t = getRecepcaoLote(l, versao); //converte o valueObject em um modelo da API

        // The URL depends on the lot's emission type and the environment field; the access key of
        // the first manifest is also passed to prepareMessage.
        ManifestoCteRecepcao.EncapsuledMessageRec e =
                new ManifestoCteRecepcao().prepareMessage(t, getURL(confConexaoManifestoCteUF, tpAmb, l.getPeriodoEmissao().getTipoEmissaoManifestoCTe()),
                        codUF, ((ManifestoCteEletronico) l.getManifestoCte().get(0)).getChaveManifestoCte());
        // Saving happens before recepcaoLote, so the generated XML is already stored for each
        // manifest even when transmission throws.
        salvaGeraXMLLoteNFeAntesEnvio(l, e);
        new ManifestoCteRecepcao().recepcaoLote(e);

        // atualizaDadosLote reads the lot back from this auxiliary slot, so it must be set before
        // that call.
        e.setAuxiliar(l);
        // Labels and values are joined without separators, giving text such as "Status: <cStat>UF:
        // <cUF>Tipo Ambiente(...): 2Motivo: <xMotivo>".
        String st = "Resultado do Envio do Lote " + l.getIdentificador() + ": ";
        st += "Status: " + e.getToReceive().getCStat();
        st += "UF: " + e.getToReceive().getCUF();
        st += "Tipo Ambiente(1- Producao, 2- Homologacao): " + String.valueOf(e.getToReceive().getTpAmb());
        st += "Motivo: " + e.getToReceive().getXMotivo();
        e.setMsgProcesada(st);

        // Marks the lot as sent and puts the updated lot back into the auxiliary slot of the
        // returned message.
        atualizaDadosLote(e);
        return e;
    }

    /**
     * Contingency path: the message is prepared and its XML saved, but nothing is transmitted; the
     * lot instead gets a contingency motive and its manifests are released for printing. Failures
     * follow the same log-then-trataExcecoesNFe route and may return null.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec enviaLoteFaturamentoContingencia(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, int codUF, LoteFaturamentoManifestoCte l)
            throws ManifestoCteException {
        try {
            // Same reload as the normal path; only the identifier of the argument is used.
            l = (LoteFaturamentoManifestoCte) CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte().findByPrimaryKey(l.getIdentificador());
            TEnviMDFe t = getRecepcaoLote(l, versao); //converte o valueObject em um modelo da API

            ManifestoCteRecepcao.EncapsuledMessageRec e =
                    new ManifestoCteRecepcao().prepareMessage(t, null,
                            codUF, ((ManifestoCteEletronico) l.getManifestoCte().get(0)).getChaveManifestoCte());
            // Each manifest's XML is stored exactly as in the normal path, so later printing has
            // it available.
            salvaGeraXMLLoteNFeAntesEnvio(l, e);

            e.setAuxiliar(l);
            String st = "Lote processado para impressão em formulario de contigencia.";
            // The motive text is both stored on the lot and returned as the processed message.
            l.setMotivo(st);

            // Every manifest of the lot is flagged, not only the first one that went into the
            // message.
            for (ManifestoCteEletronico manifesto : l.getManifestoCte()) {
                manifesto.setLiberarDAMDFE((short) 1);
            }

            // The saved lot returned by the DAO replaces the one attached above, so callers
            // receive the persisted instance.
            e.setAuxiliar(CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte().saveOrUpdate(l));

            e.setMsgProcesada(st);
            return e;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * Finds the reception URL in the per-UF connection list by matching the emission type code,
     * then picks homologation or production by environment; a missing or blank URL raises
     * ManifestoCteException.
     */
    private String getURL(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, TipoEmissaoManifestoCte tipoEmissao)
            throws ManifestoCteException {

        String url = null;
        short codEmissaoManifestoCte = tipoEmissao.getCodigo();

        // Codes 2 and 5 share the configuration of code 1; for example a lot with type 5 in
        // environment 2 uses urlRecepcaoHom of the entry whose type code is 1.
        if (codEmissaoManifestoCte == 2 || codEmissaoManifestoCte == 5) {
            codEmissaoManifestoCte = 1;
        }


        // The first entry whose type code matches wins; later entries with the same code are
        // ignored.
        for (ConfConexaoManifestoCteUF c : confConexaoManifestoCteUF) {
            if (c.getTipoManifestoEmissaoCTe().getCodigo().shortValue() == codEmissaoManifestoCte) {
                // Environment 2 selects the homologation URL and any other value the production
                // one, matching the legend built into the status text.
                if (tmAmb.shortValue() == (short) 2) {
                    url = c.getUrlRecepcaoHom();
                } else {
                    url = c.getUrlRecepcaoProd();
                }
                break;
            }
        }
        // Also rejects a URL made only of spaces, so an empty configured field cannot be sent to
        // prepareMessage.
        if (url == null || url.trim().length() <= 0) {
            throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
        }
        return url;
    }

    /**
     * Wraps one manifest in the lot envelope; the version parameter goes only to the envelope,
     * while the inner elements use the versao field.
     */
    private TEnviMDFe getRecepcaoLote(LoteFaturamentoManifestoCte l, String versao)
            throws ManifestoCteException, ExceptionService {

        TEnviMDFe t = new TEnviMDFe();

        // The lot identifier, passed through refina, becomes the envelope's idLote.
        t.setIdLote(refina(l.getIdentificador().toString()));

        // Only index 0 is used; a lot with no manifests throws here, and any further manifests are
        // not included.
        ManifestoCteEletronico manifesto = (ManifestoCteEletronico) l.getManifestoCte().get(0);
        t.setMDFe(getMdfe(manifesto, tpAmb));
        t.setVersao(versao);
        return t;
    }

    /**
     * Delegates to ClearUtil.refina; used for document numbers, weights and identifiers.
     */
    private String refina(String text) {
        return ClearUtil.refina(text);
    }

    /**
     * Delegates to ToolString.clearSpecialCharacXML; used for names, addresses and free text
     * placed in XML.
     */
    private String refinaXML(String text) {
        return ToolString.clearSpecialCharacXML(text);
    }

    /**
     * Builds the full MDFe model for one manifest; it writes the QR code URL back onto the
     * manifest entity, so calling it changes the manifest.
     */
    public TMDFe getMdfe(ManifestoCteEletronico manifesto, ManifestoCteConstTipoAmbiente tpAmb)
            throws ManifestoCteException, ExceptionService {

        // The QR code is computed first because the supplementary block below copies it from the
        // manifest.
        manifesto.setQrCodMDFe(UtilSefazManifestoCte.getURLQRCode(manifesto));

        TMDFe t = new TMDFe();
        TMDFe.InfMDFe info = new TMDFe.InfMDFe();
        TMDFe.InfMDFeSupl supl = new TMDFe.InfMDFeSupl();
        supl.setQrCodMDFe(manifesto.getQrCodMDFe());
        t.setInfMDFeSupl(supl);

        info.setIde(getIde(manifesto));
        info.setEmit(getEmit());
        info.setInfModal(getInfModal(manifesto));
        info.setInfDoc(getInfDoc(manifesto));
        info.setTot(getTot(manifesto));
        info.setProdPred(getProdPred(manifesto));
        // Seals are appended to the list that the info object already holds, rather than being
        // assigned.
        setLacres(info.getLacres(), manifesto);
        info.setInfAdic(getInfAdic(manifesto));
        info.setVersao(versao);
        // The Id is "MDFe" followed by the access key; salvaGeraXMLLoteNFeAntesEnvio strips
        // exactly four characters with substring(4) to find the manifest again, so the prefix
        // length must stay at four.
        info.setId("MDFe" + manifesto.getChaveManifestoCte());
        // getInfoSeg returns an empty list when there is no insurance, so no seg element is added.
        info.getSeg().addAll(getInfoSeg(manifesto));
        t.setInfMDFe(info);
        // Authorised download entries are appended to the same info object after it has been
        // attached to the MDFe.
        setAutDownXML(info, manifesto);
        // The technical responsible block is added only when the option equals the SIM value;
        // otherwise infRespTec stays unset.
        if (ToolMethods.isEquals(opcoesFaturamentoManifestoCte.getInformarDadosRespTecnico(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            info.setInfRespTec(getInfRespTec());
        }
        return t;
    }

    /**
     * Fills the identification block; state, environment and emitter type come from StaticObjects,
     * while the other fields come from the manifest.
     */
    private TMDFe.InfMDFe.Ide getIde(ManifestoCteEletronico manifesto) {
        TMDFe.InfMDFe.Ide i = new TMDFe.InfMDFe.Ide();


        // The UF code is taken from the logged company's address city, not from the manifest's
        // loading state.
        i.setCUF(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        // The environment written here comes from StaticObjects' options, while getURL chooses the
        // URL from the tpAmb field.
        i.setTpAmb(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente().toString());
        i.setTpEmit(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoEmitente().toString());
        // tpTransp is written only when a transporter type with code zero or more exists and an
        // aggregated transporter is present whose CNPJ differs from the issuing company's;
        // otherwise the element stays empty.
        if (manifesto.getTipoTransportadorMDFe() != null && manifesto.getTipoTransportadorMDFe().getCodigo() >= 0) {
            if (ToolMethods.isNotNull(manifesto.getTransportadorAgregado()) && !manifesto.getEmpresa().getPessoa().getComplemento().getCnpj()
                    .equals(manifesto.getTransportadorAgregado().getPessoa().getComplemento().getCnpj())) {
                i.setTpTransp(String.valueOf(manifesto.getTipoTransportadorMDFe().getCodigo()));
            }
        }
        i.setMod(manifesto.getModeloDocFiscal().getCodigo().toString());
        i.setSerie(manifesto.getSerie());
        i.setNMDF(manifesto.getNumero().toString());
        // The random part of the access key is padded with zeros to eight characters through
        // ToolString.completaZeros.
        i.setCMDF(ToolString.completaZeros(manifesto.getCodChaveAcesso().toString(), 8, true));
        i.setCDV(manifesto.getDigitoVerificador().toString());
        // The first character of the modal code is dropped; for example a code "01" becomes "1".
        i.setModal(manifesto.getNaturezaOperacaoManifestoCte().getModal().getCodigo().substring(1));
        // Emission date and departure hour are joined by formatarData with the company's stored
        // time zone, if any.
        i.setDhEmi(formatarData(manifesto.getDataEmissao(), manifesto.getHoraSaida(), manifesto.getEmpresa().getEmpresaDados().getFusoHorario()));
        i.setTpEmis(manifesto.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo().toString());
        // The process-of-emission field is always the fixed value "0".
        i.setProcEmi("0");
        // The application version is written as code and sub-code joined by a hyphen, both read
        // from LocalProperties.
        i.setVerProc(LocalProperties.getInstance().getCodigoVersao() + "-" + LocalProperties.getInstance().getSubCodigoVersao());
        i.setUFIni(TUf.valueOf(manifesto.getUfCarregamento().getSigla()));
        i.setUFFim(TUf.valueOf(manifesto.getUfDescarregamento().getSigla()));
        // The loading and route lists are filled in place on the ide object's own lists.
        setInfMunCarga(i.getInfMunCarrega(), manifesto);
        setInfPercurso(i.getInfPercurso(), manifesto);
        return i;
    }

    /**
     * Collects distinct loading cities in the order CT-e, NF-e, NF-e 1A, manual CT-e, manual NF-e;
     * duplicates are filtered with List.contains, so it relies on Cidade's equals.
     */
    private void setInfMunCarga(List<TMDFe.InfMDFe.Ide.InfMunCarrega> listInfMunCarrega, ManifestoCteEletronico manifesto) {
        List<Cidade> cidade = new ArrayList<>();
        for (ManifestoCteCte c : manifesto.getCte()) {
            cidade = verificarListCidadeCarreg(cidade, c.getCte());
        }
        for (ManifestoCteNfe c : manifesto.getNfe()) {
            cidade = verificarListCidadeCarregNota(cidade, c.getNfe());
        }
        for (ManifestoCteNfe1A c : manifesto.getNfe1A()) {
            cidade = verificarListCidadeCarregNota(cidade, c.getNfe());
        }
        for (ItemCteManualManifestoCteEletronico i : manifesto.getCteManual()) {
            cidade = verificarListCidadeCarregNotaCteManual(cidade, i);
        }
        for (ItemNfeManualManifestoCteEletronico i : manifesto.getNfeManual()) {
            cidade = verificarListCidadeCarregNotaNfeManual(cidade, i);

        }
        for (Cidade ci : cidade) {
            TMDFe.InfMDFe.Ide.InfMunCarrega infMunCarrega = new TMDFe.InfMDFe.Ide.InfMunCarrega();
            // The municipality code is the UF IBGE code concatenated with the city IBGE code as
            // text; for example "41" and "06902" give "4106902".
            infMunCarrega.setCMunCarrega(ci.getUf().getCodIbge() + ci.getCodIbge());
            infMunCarrega.setXMunCarrega(refinaXML(ci.getDescricao()));
            listInfMunCarrega.add(infMunCarrega);
        }
    }

    /**
     * A CT-e loads at its shipper unit's city when the unit is set, otherwise at the sender's
     * address city; the city is added only when not already in the list.
     */
    private List verificarListCidadeCarreg(List cidade, Cte c) {
        if (c.getUnidadeFatTransporteExpedidor() != null) {
            if (!cidade.contains(c.getUnidadeFatTransporteExpedidor().getEndereco().getCidade())) {
                preencherListCidadeCarreg(cidade, c);
            }
        } else {
            if (!cidade.contains(c.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade())) {
                preencherListCidadeCarreg(cidade, c);
            }
        }
        return cidade;
    }

    /**
     * Makes the same expedidor-or-sender choice as its caller but adds without checking, relying
     * on the caller's contains test.
     */
    private List preencherListCidadeCarreg(List cidade, Cte c) {
        if (c.getUnidadeFatTransporteExpedidor() != null) {
            cidade.add(c.getUnidadeFatTransporteExpedidor().getEndereco().getCidade());
        } else {
            cidade.add(c.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade());
        }
        return cidade;
    }

    /**
     * Route states are written in the order of the manifest's percurso list.
     */
    private void setInfPercurso(List<TMDFe.InfMDFe.Ide.InfPercurso> listInfPercurso,
            ManifestoCteEletronico manifesto) {
        for (UnidadeFederativa u : manifesto.getPercurso()) {
            TMDFe.InfMDFe.Ide.InfPercurso infPercurso = new TMDFe.InfMDFe.Ide.InfPercurso();
            infPercurso.setUFPer(TUf.valueOf(u.getSigla()));
            listInfPercurso.add(infPercurso);
        }
    }

    /**
     * Issuer data always come from the logged company's person and address, not from the
     * manifest's company.
     */
    private TMDFe.InfMDFe.Emit getEmit() {
        TMDFe.InfMDFe.Emit e = new TMDFe.InfMDFe.Emit();
        TEndeEmi end = new TEndeEmi();
        Pessoa empresa = StaticObjects.getLogedEmpresa().getPessoa();
        Endereco endereco = empresa.getEndereco();

        e.setCNPJ(refina(empresa.getComplemento().getCnpj()));
        e.setIE(refina(empresa.getComplemento().getInscEst()));
        e.setXNome(refinaXML(empresa.getNome()));
        e.setXFant(refinaXML(empresa.getNomeFantasia()));

        end.setXLgr(refinaXML(endereco.getLogradouro()));
        end.setNro(refinaXML(endereco.getNumero()));
        // The complement element is omitted when the complement is null or empty.
        if (endereco.getComplemento() != null && !endereco.getComplemento().isEmpty()) {
            end.setXCpl(refinaXML(endereco.getComplemento()));
        }
        end.setXBairro(refinaXML(endereco.getBairro()));
        // Same UF-plus-city concatenation as the loading cities, passed through refinaXML.
        end.setCMun(refinaXML(endereco.getCidade().getUf().getCodIbge() + endereco.getCidade().getCodIbge()));
        end.setXMun(refinaXML(endereco.getCidade().getDescricao()));
        end.setCEP(endereco.getCep());
        end.setUF(TUf.valueOf(endereco.getCidade().getUf().getSigla()));

        // Phone is written only when it has data; only the first registered email is used.
        if (ToolMethods.isStrWithData(empresa.getComplemento().getFone1())) {
            end.setFone(empresa.getComplemento().getFone1());
        }
        if (empresa.getComplemento().getEmails() != null && !empresa.getComplemento().getEmails().isEmpty()) {
            end.setEmail(refinaXML(((EmailPessoa) empresa.getComplemento().getEmails().get(0)).getEmail()));
        }
        e.setEnderEmit(end);
        return e;
    }

    /**
     * The modal version is the versao field, and the road data goes in as a raw DOM element.
     */
    private TMDFe.InfMDFe.InfModal getInfModal(ManifestoCteEletronico manifesto)
            throws ManifestoCteException, ExceptionService {
        TMDFe.InfMDFe.InfModal i = new TMDFe.InfMDFe.InfModal();
        i.setVersaoModal(versao);
        i.setAny(getXMLTipoModal(manifesto));
        return i;
    }

    /**
     * Builds the Rodo object, marshals it to a string, reparses it with JDOM and converts it to a
     * W3C DOM so its root element can be placed in the any slot; parse, IO and JAXB failures
     * become ManifestoCteException.
     */
    private Element getXMLTipoModal(ManifestoCteEletronico manifesto)
            throws ManifestoCteException, ExceptionService {
        try {
            Rodo r = new Rodo();
            r.setInfANTT(getInfANTT(manifesto));
            r.setVeicTracao(getVeiculoTracao(manifesto));
            getVeicReboque(r.getVeicReboque(), manifesto);

            SAXBuilder builder = new SAXBuilder();
            String xml = MarshallerUtil.mashall(r);

            // getBytes without an argument uses the platform default charset for the reparse.
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));

            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();

        } catch (JDOMException ex) {
            throw new ManifestoCteException("Erro ao processar o xml do modal, " + ex.getMessage());
        } catch (IOException ex) {
            throw new ManifestoCteException("Erro ao processar o xml do modal, " + ex.getMessage());
        } catch (JAXBException ex) {
            throw new ManifestoCteException("Erro ao processar o xml do modal, " + ex.getMessage());
        }
    }

    /**
     * Fills the traction vehicle from manifest vehicles whose principal flag is 1; each such
     * vehicle writes into the same object, and with none flagged an empty object is returned.
     */
    private Rodo.VeicTracao getVeiculoTracao(ManifestoCteEletronico manifesto) throws ExceptionService {
        Rodo.VeicTracao veicTracao = new Rodo.VeicTracao();
        for (ManifestoCteVeiculo v : manifesto.getManifestoCteVeiculo()) {
            // set dos valores de veiculo se principal for true e então coloca o veiculo na var de modal
            if (v.getPrincipal().equals((short) 1)) {
                veicTracao.setCInt(v.getIdentificador().toString());
                veicTracao.setPlaca(v.getPlaca());
                // Tare is formatted with zero decimals and then passed through refina.
                veicTracao.setTara(refina(ContatoFormatUtil.formataNumero(v.getTara(), 0)));
                // Capacity in kilograms and cubic metres is written only when greater than zero;
                // zero leaves the element out.
                if (v.getCapPeso() > 0) {
                    veicTracao.setCapKG(refina(ContatoFormatUtil.formataNumero(v.getCapPeso(), 0)));
                }
                if (v.getCapVolumetrica() > 0) {
                    veicTracao.setCapM3(refina(ContatoFormatUtil.formataNumero(v.getCapVolumetrica(), 0)));
                }
                // The owner block is added under the same condition as tpTransp in getIde: an
                // aggregated transporter whose CNPJ differs from the company's.
                if (ToolMethods.isNotNull(manifesto.getTransportadorAgregado()) && !ToolMethods.isEquals(manifesto.getEmpresa().getPessoa().getComplemento().getCnpj(), manifesto.getTransportadorAgregado().getPessoa().getComplemento().getCnpj())) {
                    veicTracao.setProp(getProp(manifesto));
                }
                // The driver is added for each principal vehicle, since getCondutor appends to the
                // list every time.
                getCondutor(veicTracao.getCondutor(), manifesto);
                // A rolling type coded "00" raises ExceptionService naming the plate, which aborts
                // the whole manifest build.
                if (v.getTipoRodadoVeiculo().getCodigo().equals("00")) {
                    throw new ExceptionService("Tipo Rodado do Veículo de Tração, placa " + v.getPlaca() + " não pode ser '00-Não Aplicado'");
                }
                veicTracao.setTpRod(v.getTipoRodadoVeiculo().getCodigo());
                veicTracao.setTpCar(v.getTipoCarroceriaVeiculo().getCodigo());
                veicTracao.setUF(TUf.valueOf(v.getUfLicenciamento().getSigla()));
            }
        }
        return veicTracao;
    }

    /**
     * Owner data for the traction vehicle; a foreign owner (state "EX") gets a CNPJ of fourteen
     * zeros, otherwise more than eleven characters after refina means CNPJ and eleven or fewer
     * means CPF.
     */
    private Rodo.VeicTracao.Prop getProp(ManifestoCteEletronico manifesto) {
        Rodo.VeicTracao.Prop prop = new Rodo.VeicTracao.Prop();
        Pessoa p = manifesto.getTransportadorAgregado().getPessoa();
        String cpfCnpj = refina(p.getComplemento().getCnpj());
        if (p.getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            prop.setCNPJ("00000000000000");
        } else if (cpfCnpj.length() > 11) {
            prop.setCNPJ(cpfCnpj);
        } else {
            prop.setCPF(cpfCnpj);
        }
        // RNTRC, name, state registration and owner type all come from the aggregated transporter.
        prop.setRNTRC(manifesto.getTransportadorAgregado().getRntrc());
        prop.setXNome(refinaXML(p.getNome()));
        prop.setIE(refina(p.getComplemento().getInscEst()));
        prop.setUF(TUf.valueOf(p.getEndereco().getCidade().getUf().getSigla()));
        prop.setTpProp(manifesto.getTransportadorAgregado().getTipoPropTranspAgreg().toString());
        return prop;
    }

    /**
     * Adds one driver from the manifest's motorista, taking the CPF from the person's CNPJ field
     * after refina.
     */
    private void getCondutor(List<Rodo.VeicTracao.Condutor> listCondutor, ManifestoCteEletronico manifesto) {
        Rodo.VeicTracao.Condutor c = new Rodo.VeicTracao.Condutor();
        c.setCPF(refina(manifesto.getMotorista().getPessoa().getComplemento().getCnpj()));
        c.setXNome(refinaXML(manifesto.getMotorista().getPessoa().getNome()));
        listCondutor.add(c);
    }

    /**
     * Every vehicle flagged 0 becomes a trailer; unlike the traction vehicle, capacities are
     * written even when zero.
     */
    private void getVeicReboque(List<Rodo.VeicReboque> listVeicReboque, ManifestoCteEletronico manifesto) {
        for (ManifestoCteVeiculo v : manifesto.getManifestoCteVeiculo()) {
            if (v.getPrincipal().equals((short) 0)) {
                Rodo.VeicReboque veicReboque = new Rodo.VeicReboque();
                veicReboque.setCInt(v.getIdentificador().toString());
                veicReboque.setPlaca(v.getPlaca());
                veicReboque.setTara(refina(ContatoFormatUtil.formataNumero(v.getTara(), 0)));
                veicReboque.setCapKG(refina(ContatoFormatUtil.formataNumero(v.getCapPeso(), 0)));
                veicReboque.setCapM3(refina(ContatoFormatUtil.formataNumero(v.getCapVolumetrica(), 0)));
                // Each trailer gets the aggregated transporter as owner, so a manifest with
                // trailers needs an aggregated transporter set.
                veicReboque.setProp(getPropReboque(manifesto));
                veicReboque.setTpCar(v.getTipoCarroceriaVeiculo().getCodigo());
                veicReboque.setUF(TUf.valueOf(v.getUfLicenciamento().getSigla()));
                listVeicReboque.add(veicReboque);
            }
        }
    }

    /**
     * Chooses CNPJ when the unrefined document has exactly 14 characters and CPF otherwise; the
     * length is checked before refina is applied.
     */
    private Rodo.VeicReboque.Prop getPropReboque(ManifestoCteEletronico manifesto) {
        //set dos valores do veiculo da propriedades de agregado/rebouque
        Rodo.VeicReboque.Prop prop = new Rodo.VeicReboque.Prop();
        if (manifesto.getTransportadorAgregado().getPessoa().getComplemento().getCnpj().length() == 14) {
            prop.setCNPJ(refina(manifesto.getTransportadorAgregado().getPessoa().getComplemento().getCnpj()));
        } else {
            prop.setCPF(refina(manifesto.getTransportadorAgregado().getPessoa().getComplemento().getCnpj()));
        }
        prop.setRNTRC(manifesto.getTransportadorAgregado().getRntrc());
        prop.setXNome(refinaXML(manifesto.getTransportadorAgregado().getPessoa().getNome()));
        prop.setIE(refina(manifesto.getTransportadorAgregado().getPessoa().getComplemento().getInscEst()));
        prop.setUF(TUf.valueOf(manifesto.getTransportadorAgregado().getPessoa().getEndereco().getCidade().getUf().getSigla()));
        prop.setTpProp(manifesto.getTransportadorAgregado().getTipoPropTranspAgreg().toString());
        return prop;
    }

    /**
     * The document block holds only unloading municipalities; getInfDoc fills it through
     * setInfMunDesc.
     */
    private TMDFe.InfMDFe.InfDoc getInfDoc(ManifestoCteEletronico manifesto) {
        TMDFe.InfMDFe.InfDoc i = new TMDFe.InfMDFe.InfDoc();
        setInfMunDesc(i.getInfMunDescarga(), manifesto);
        return i;
    }

    /**
     * Groups each document kind by unloading city in its own map and turns each map into
     * municipality entries. CT-e and NF-e maps each create new entries, so one city can appear
     * once per kind, while manual CT-e and NF-e items join any existing entry with the same code,
     * which is why they run last.
     */
    private void setInfMunDesc(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, ManifestoCteEletronico manifesto) {

        // HashMap iteration order is not defined, so entries for different cities of one kind can
        // come out in any order.
        HashMap<Cidade, List<Cte>> h = new HashMap<>();
        HashMap<Cidade, List<NotaFiscalPropria>> hn = new HashMap<>();
        HashMap<Cidade, List<NotaFiscalPropria>> hna = new HashMap<>();
        HashMap<Cidade, List<ItemCteManualManifestoCteEletronico>> ic = new HashMap<>();
        HashMap<Cidade, List<ItemNfeManualManifestoCteEletronico>> in = new HashMap<>();
        if (manifesto.getCte() != null && !manifesto.getCte().isEmpty()) {
            for (ManifestoCteCte c : manifesto.getCte()) {
                // A linked CT-e is grouped by the unloading city stored on the link record, not by
                // an address of the CT-e.
                verificarListCidadeDescarreg(h, c.getCte(), c.getCidadeDescarregamento());
            }
            percorrerDadosHashCidadeCte(listInfMunDescarga, h);
        }
        if (manifesto.getNfe() != null && !manifesto.getNfe().isEmpty()) {
            for (ManifestoCteNfe c : manifesto.getNfe()) {
                verificarListCidadeDescarreg(hn, c.getNfe(), c.getCidadeDescarregamento());
            }
            percorrerDadosHashCidadeNota(listInfMunDescarga, hn);
        }
        if (manifesto.getNfe1A() != null && !manifesto.getNfe1A().isEmpty()) {
            for (ManifestoCteNfe1A c : manifesto.getNfe1A()) {
                verificarListCidadeDescarreg(hna, c.getNfe(), c.getCidadeDescarregamento());
            }
            percorrerDadosHashCidadeNotaA1(listInfMunDescarga, hna);
        }
        if (manifesto.getCteManual() != null && !manifesto.getCteManual().isEmpty()) {
            for (ItemCteManualManifestoCteEletronico i : manifesto.getCteManual()) {
                verificarListCidadeDescarregCteManual(ic, i);
            }
            percorrerDadosHashCidadeCteManual(listInfMunDescarga, ic);
        }
        if (manifesto.getNfeManual() != null && !manifesto.getNfeManual().isEmpty()) {
            for (ItemNfeManualManifestoCteEletronico i : manifesto.getNfeManual()) {
                verificarListCidadeDescarregNfeManual(in, i);
            }
            percorrerDadosHashCidadeNfeManual(listInfMunDescarga, in);
        }
    }

    /**
     * Only delegates; kept as the CT-e overload matching the NF-e variant.
     */
    private void verificarListCidadeDescarreg(HashMap<Cidade, List<Cte>> h, Cte c, Cidade cidade) {
        preencherListCidadeDescarreg(h, c, cidade);
    }

    /**
     * Appends the CT-e to the list for its city, creating the list on first use.
     */
    private void preencherListCidadeDescarreg(HashMap<Cidade, List<Cte>> h, Cte c, Cidade cidade) {
        if (!h.containsKey(cidade)) {
            List<Cte> listCte = new ArrayList<>();
            listCte.add(c);
            h.put(cidade, listCte);
        } else {
            List listCte = h.get(cidade);
            listCte.add(c);
            h.put(cidade, listCte);
        }
    }

    /**
     * Creates one unloading entry per city in the CT-e map.
     */
    private void percorrerDadosHashCidadeCte(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, HashMap<Cidade, List<Cte>> h) {
        for (Cidade cidade : h.keySet()) {
            List<Cte> listCte = h.get(cidade);
            preencherInfMunDescarga(listInfMunDescarga, cidade, listCte);
        }
    }

    /**
     * Each entry carries the city code and name plus one infCTe per CT-e grouped under that city.
     */
    private void preencherInfMunDescarga(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, Cidade cidade, List<Cte> listCte) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga infMunDescarga = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
        infMunDescarga.setCMunDescarga(cidade.getUf().getCodIbge() + cidade.getCodIbge());
        infMunDescarga.setXMunDescarga(refinaXML(cidade.getDescricao()));
        for (Cte cte : listCte) {
            getInfCte(infMunDescarga.getInfCTe(), cte);
        }
        listInfMunDescarga.add(infMunDescarga);
    }

    /**
     * The extra barcode key is written only when the CT-e's emission type code is not 1.
     */
    private void getInfCte(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe> listInfCTe, Cte cte) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe i = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe();
        i.setChCTe(cte.getChaveCte());
        if (cte.getPeriodoEmissaoCte().getTipoEmissaoCTe().getCodigo().shortValue() != 1) {
            i.setSegCodBarra(cte.getChaveCteAuxiliar());
        }
        listInfCTe.add(i);
    }

    /**
     * Totals: CT-e count, NF-e count and cargo value appear only when greater than zero, while the
     * unit code and gross weight are always written.
     */
    private TMDFe.InfMDFe.Tot getTot(ManifestoCteEletronico manifesto) {
        //set dos valores da nota de totalizadores
        TMDFe.InfMDFe.Tot t = new TMDFe.InfMDFe.Tot();
        if (manifesto.getQuantTotalCte() > 0) {
            t.setQCTe(manifesto.getQuantTotalCte().toString());
        }
        if (manifesto.getQuantTotalNfe() > 0) {
            t.setQNFe(manifesto.getQuantTotalNfe().toString());
        }
        if (manifesto.getValorTotalCarga() > 0) {
            t.setVCarga(formatarNumeros(manifesto.getValorTotalCarga(), 2));
        }
        // A leading zero is added to the unit code; for example 1 becomes "01".
        t.setCUnid("0" + manifesto.getCodigoUnidadeMedida().toString());
        // Weight uses four decimals, so 1250.5 becomes "1250.5000".
        t.setQCarga(formatarNumeros(manifesto.getPesoBrutoTotalCarga(), 4));
        return t;
    }

    /**
     * Each seal record adds one lacres element holding its number.
     */
    private void setLacres(List<TMDFe.InfMDFe.Lacres> listLacres, ManifestoCteEletronico manifesto) {
        //set dos valores da nota do lacre
        for (Object o : manifesto.getManifestoCteLacre()) {
            ManifestoCteLacre mcl = (ManifestoCteLacre) o;
            TMDFe.InfMDFe.Lacres l = new TMDFe.InfMDFe.Lacres();
            l.setNLacre(mcl.getNumeroLacre());
            listLacres.add(l);
        }
    }

    /**
     * Returns null when neither text is present, so no empty infAdic element is produced.
     */
    private TMDFe.InfMDFe.InfAdic getInfAdic(ManifestoCteEletronico manifesto) {
        TMDFe.InfMDFe.InfAdic i = new TMDFe.InfMDFe.InfAdic();

        if (manifesto.getObservacaoIntFisco() != null && !manifesto.getObservacaoIntFisco().isEmpty()) {
            i.setInfAdFisco(refinaXML(getInfAdfisco(manifesto)));
        }
        if (manifesto.getObservacaoComplementar() != null && !manifesto.getObservacaoComplementar().isEmpty()) {
            i.setInfCpl(refinaXML(getInfCpl(manifesto)));
        }

        if ((i.getInfAdFisco() == null) && (i.getInfCpl() == null)) {
            return null;
        }
        return i;
    }

    /**
     * Joins the fiscal notes as "identifier - content" separated by newlines with none after the
     * last; for example two notes give "3 - A\n7 - B".
     */
    private String getInfAdfisco(ManifestoCteEletronico manifesto) {
        String observacaoFinal = "";

        int listSize = manifesto.getObservacaoIntFisco().size();
        int interator = 0;

        for (Object o : manifesto.getObservacaoIntFisco()) {
            ObservacaoEstNota obs = (ObservacaoEstNota) o;
            observacaoFinal += obs.getIdentificador().toString() + " - " + obs.getConteudo();
            interator++;
            if (interator != listSize) {
                observacaoFinal += "\n";
            }
        }
        if (!observacaoFinal.isEmpty()) {
            return observacaoFinal;
        }
        return null;
    }

    /**
     * Same joining as getInfAdfisco but with content only and no identifier.
     */
    private String getInfCpl(ManifestoCteEletronico manifesto) {
        String observacaoFinal = "";

        int listSize = manifesto.getObservacaoComplementar().size();
        int interator = 0;

        for (Object o : manifesto.getObservacaoComplementar()) {
            ObservacaoEstNota obs = (ObservacaoEstNota) o;
            observacaoFinal += obs.getConteudo();
            interator++;
            if (interator != listSize) {
                observacaoFinal += "\n";
            }
        }
        if (!observacaoFinal.isEmpty()) {
            return observacaoFinal;
        }
        return null;
    }

    /**
     * Parses the XML that the message will send, takes each MDFe element in the portal namespace,
     * and stores it on the manifest whose access key matches the infMDFe Id; elements without a
     * matching manifest are skipped. Any failure is wrapped in ManifestoCteException.
     */
    private void salvaGeraXMLLoteNFeAntesEnvio(LoteFaturamentoManifestoCte lote, ManifestoCteRecepcao.EncapsuledMessageRec tRet) throws ManifestoCteException {
        try {
            SAXBuilder builder = new SAXBuilder();
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/mdfe");

            Document doc = builder.build(new StringReader(tRet.getXmlSend()));
            org.jdom2.Element e = doc.detachRootElement();
            List<org.jdom2.Element> l = e.getChildren("MDFe", n);
            // JDOM's getChildren returns a live list and detach removes from it, so the loop runs
            // over this copy to avoid modifying the list while iterating.
            List<org.jdom2.Element> aux = new ArrayList<>(l);

            for (org.jdom2.Element el : aux) {
                // Dropping the first four characters removes the "MDFe" prefix added in getMdfe,
                // leaving the bare access key.
                String chave = el.getChild("infMDFe", n).getAttributeValue("Id").substring(4);
                for (Object o : lote.getManifestoCte()) {
                    ManifestoCteEletronico manifesto = (ManifestoCteEletronico) o;
                    if (chave.equalsIgnoreCase(manifesto.getChaveManifestoCte())) {

                        // Detaching makes the element stand alone, so the outputter writes just
                        // this MDFe and not the envelope.
                        el = el.detach();

                        StringWriter s = new StringWriter();

                        XMLOutputter xout = new XMLOutputter();
                        xout.output(el, s);

                        // An existing XML record for the manifest is reused when found, otherwise
                        // one is created, and its content is overwritten.
                        XMLManifestoCte x = ManifestoCteUtilities.findCreateXMLManifestoCte(manifesto);
                        x.setIdManifestoCte(manifesto.getIdentificador());
                        x.setConteudoXML(s.toString());

                        ManifestoCteUtilities.saveOrUpdateXMLManifesto(x);
                        break;
                    }
                }
            }
        } catch (JDOMException ex) {
            throw new ManifestoCteException("Erro ao processar o xml.", ex);
        } catch (IOException ex) {
            throw new ManifestoCteException("Erro ao processar o xml.", ex);
        } catch (Exception ex) {
            throw new ManifestoCteException("Erro ao salvar o xml do MDFe.", ex);
        }
    }

    /**
     * Sets the send date to now, the sent flag to 1 and a waiting motive, stores the receipt
     * number when the response has infRec, and replaces the auxiliary lot with the updated one.
     */
    private void atualizaDadosLote(ManifestoCteRecepcao.EncapsuledMessageRec e) throws ExceptionDatabase {
        LoteFaturamentoManifestoCte l = (LoteFaturamentoManifestoCte) e.getAuxiliar();
        l.setDataEnvio(new Date());
        l.setEnviadoReceita((short) 1);
        l.setMotivo("Lote enviado, aguardando consulta de processamento.");
        if (e.getToReceive().getInfRec() != null) {
            l.setNumeroReciboLote(e.getToReceive().getInfRec().getNRec());
        }
        e.setAuxiliar(CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte().update(l));
    }

    /**
     * Formats with a dot as decimal separator, no grouping and exactly decimalSize decimals; null
     * counts as zero, so null with 2 gives "0.00" and 1234.5 with 2 gives "1234.50".
     */
    private String formatarNumeros(Double num, int decimalSize) {
        if (num == null) {
            num = 0.0;
        }
        DecimalFormat form = new DecimalFormat();
        form = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        form.setMaximumIntegerDigits(15);
        // The pattern has no grouping symbol; setting minimum and maximum fraction digits
        // afterwards overrides its two decimals.
        form.applyPattern("###0.00");
        form.setMaximumFractionDigits(decimalSize);
        form.setMinimumFractionDigits(decimalSize);
        String aux = form.format(num);
        return aux;
    }

    /**
     * Builds the same envelope as a send and writes the generator's XML text to the given file;
     * file and JAXB errors are logged and rethrown as ManifestoCteException with a short message.
     */
    void writeXMLLoteManifestoCteSemValidade(LoteFaturamentoManifestoCte lote, File f, String versao)
            throws ManifestoCteException, ExceptionService {
        PrintWriter p = null;
        try {
            TEnviMDFe t = getRecepcaoLote(lote, versao);
            String e = new ManifestoCteRecepcao().gerarXMLSemValidade(t);
            // The target is reopened from its absolute path and any existing content is replaced.
            p = new PrintWriter(new File(f.getAbsolutePath()));
            p.append(e);
            p.flush();
            p.close();
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao gravar o arquivo.");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao converter os dados em mensagens XML.");
        }
    }

    /**
     * NF-e overload of the city grouping used by both the NF-e and NF-e 1A maps.
     */
    private void verificarListCidadeDescarreg(HashMap<Cidade, List<NotaFiscalPropria>> h, NotaFiscalPropria c, Cidade cidade) {
        preencherListCidadeDescarreg(h, c, cidade);
    }

    /**
     * Appends the note to the list for its city, creating the list on first use.
     */
    private void preencherListCidadeDescarreg(HashMap<Cidade, List<NotaFiscalPropria>> h, NotaFiscalPropria c, Cidade cidade) {
        if (!h.containsKey(cidade)) {
            List<NotaFiscalPropria> listNota = new ArrayList<>();
            listNota.add(c);
            h.put(cidade, listNota);
        } else {
            List listNota = h.get(cidade);
            listNota.add(c);
            h.put(cidade, listNota);
        }
    }

    /**
     * Creates one unloading entry per city in the NF-e map.
     */
    private void percorrerDadosHashCidadeNota(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, HashMap<Cidade, List<NotaFiscalPropria>> h) {
        for (Cidade cidade : h.keySet()) {
            List<NotaFiscalPropria> listNota = h.get(cidade);
            preencherInfMunDescargaNota(listInfMunDescarga, cidade, listNota);
        }
    }

    /**
     * Each entry carries the city code and name plus one infNFe per note grouped under the city.
     */
    private void preencherInfMunDescargaNota(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, Cidade cidade, List<NotaFiscalPropria> listNota) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga infMunDescarga = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
        infMunDescarga.setCMunDescarga(cidade.getUf().getCodIbge() + cidade.getCodIbge());
        infMunDescarga.setXMunDescarga(refinaXML(cidade.getDescricao()));
        for (NotaFiscalPropria nota : listNota) {
            getInfNfe(infMunDescarga.getInfNFe(), nota);
        }
        listInfMunDescarga.add(infMunDescarga);
    }

    /**
     * The auxiliary contingency key is written only when the note's emission type is none of
     * NORMAL, CONTIGENCIA_SVCAN or CONTIGENCIA_SVCRS.
     */
    private void getInfNfe(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe> infNFe, NotaFiscalPropria nota) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe i = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe();
        i.setChNFe(nota.getChaveNFE());
        if (nota.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() != EnumConstNFeTipoEmissao.NORMAL.getValue() &&
                nota.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() != EnumConstNFeTipoEmissao.CONTIGENCIA_SVCAN.getValue() &&
                nota.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() != EnumConstNFeTipoEmissao.CONTIGENCIA_SVCRS.getValue()) {
            i.setSegCodBarra(nota.getChaveNFEAuxCont());
        }
        infNFe.add(i);
    }

    private void percorrerDadosHashCidadeNotaA1(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, HashMap<Cidade, List<NotaFiscalPropria>> h) {
        for (Cidade cidade : h.keySet()) {
            List<NotaFiscalPropria> listNota = h.get(cidade);
            preencherInfMunDescargaNotaA1(listInfMunDescarga, cidade, listNota);
        }
    }

    private void preencherInfMunDescargaNotaA1(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, Cidade cidade, List<NotaFiscalPropria> listNota) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga infMunDescarga = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
        infMunDescarga.setCMunDescarga(cidade.getUf().getCodIbge() + cidade.getCodIbge());
        infMunDescarga.setXMunDescarga(refinaXML(cidade.getDescricao()));
        listInfMunDescarga.add(infMunDescarga);
    }

    /**
     * For notes the loading city is the city of the note's company address, added only once.
     */
    private List<Cidade> verificarListCidadeCarregNota(List<Cidade> cidade, NotaFiscalPropria c) {
        preencherListCidadeCarregNota(cidade, c);
        return cidade;
    }

    private List preencherListCidadeCarregNota(List<Cidade> cidade, NotaFiscalPropria c) {
        if (!cidade.contains(c.getEmpresa().getPessoa().getEndereco().getCidade())) {
            cidade.add(c.getEmpresa().getPessoa().getEndereco().getCidade());
        }
        return cidade;
    }

    /**
     * Manual CT-e items load at their own origin city, added only when not already listed.
     */
    private List<Cidade> verificarListCidadeCarregNotaCteManual(List<Cidade> cidade, ItemCteManualManifestoCteEletronico i) {
        if (!cidade.contains(i.getCidadeOrigem())) {
            cidade.add(i.getCidadeOrigem());
        }
        return cidade;
    }

    /**
     * Manual NF-e items load at their own origin city, added only when not already listed.
     */
    private List<Cidade> verificarListCidadeCarregNotaNfeManual(List<Cidade> cidade, ItemNfeManualManifestoCteEletronico i) {
        if (!cidade.contains(i.getCidadeOrigem())) {
            cidade.add(i.getCidadeOrigem());
        }
        return cidade;
    }

    /**
     * Manual CT-e items are grouped by their destination city.
     */
    private void verificarListCidadeDescarregCteManual(HashMap<Cidade, List<ItemCteManualManifestoCteEletronico>> ic, ItemCteManualManifestoCteEletronico i) {
        preencherListCidadeDescarregCteManual(ic, i, i.getCidadeDestino());
    }

    /**
     * Appends the manual item to its city's list, creating the list on first use.
     */
    private void preencherListCidadeDescarregCteManual(HashMap<Cidade, List<ItemCteManualManifestoCteEletronico>> ic, ItemCteManualManifestoCteEletronico i, Cidade cidade) {
        if (!ic.containsKey(cidade)) {
            List<ItemCteManualManifestoCteEletronico> listCteManual = new ArrayList<>();
            listCteManual.add(i);
            ic.put(cidade, listCteManual);
        } else {
            List listCteManual = ic.get(cidade);
            listCteManual.add(i);
            ic.put(cidade, listCteManual);
        }
    }

    /**
     * Merges or creates one unloading entry per city in the manual CT-e map.
     */
    private void percorrerDadosHashCidadeCteManual(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, HashMap<Cidade, List<ItemCteManualManifestoCteEletronico>> ic) {
        for (Cidade cidade : ic.keySet()) {
            List<ItemCteManualManifestoCteEletronico> listCteManual = ic.get(cidade);
            preencherInfMunDescargaCteManual(listInfMunDescarga, cidade, listCteManual);
        }
    }

    /**
     * Looks for entries already built with the same concatenated code; every match gets the manual
     * CT-e keys, and a new entry is created only when none matched.
     */
    private void preencherInfMunDescargaCteManual(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga,
            Cidade cidade, List<ItemCteManualManifestoCteEletronico> listCteManual) {
        Boolean b = true;
        for (TMDFe.InfMDFe.InfDoc.InfMunDescarga i : listInfMunDescarga) {
            if (i.getCMunDescarga().equals(cidade.getUf().getCodIbge() + cidade.getCodIbge())) {
                for (ItemCteManualManifestoCteEletronico cteManual : listCteManual) {
                    getInfCteManual(i.getInfCTe(), cteManual);
                }
                b = false;
            }
        }
        if (b) {
            TMDFe.InfMDFe.InfDoc.InfMunDescarga infMunDescarga = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
            infMunDescarga.setCMunDescarga(cidade.getUf().getCodIbge() + cidade.getCodIbge());
            infMunDescarga.setXMunDescarga(refinaXML(cidade.getDescricao()));
            for (ItemCteManualManifestoCteEletronico cteManual : listCteManual) {
                getInfCteManual(infMunDescarga.getInfCTe(), cteManual);
            }
            listInfMunDescarga.add(infMunDescarga);
        }

    }

    /**
     * The auxiliary key is written only when present with exactly 36 characters; other lengths are
     * left out.
     */
    private void getInfCteManual(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe> listInfCTe, ItemCteManualManifestoCteEletronico cteManual) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe i = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe();
        i.setChCTe(cteManual.getChaveCte());
        if (cteManual.getChaveCteAux() != null && cteManual.getChaveCteAux().length() == 36) {
            i.setSegCodBarra(cteManual.getChaveCteAux());
        }
        listInfCTe.add(i);
    }

    /**
     * Uses the NF-e overload of the manual grouping method, keyed by destination city.
     */
    private void verificarListCidadeDescarregNfeManual(HashMap<Cidade, List<ItemNfeManualManifestoCteEletronico>> in, ItemNfeManualManifestoCteEletronico i) {
        preencherListCidadeDescarregCteManual(in, i, i.getCidadeDestino());
    }

    /**
     * Appends the manual NF-e item to its city's list, creating the list on first use.
     */
    private void preencherListCidadeDescarregCteManual(HashMap<Cidade, List<ItemNfeManualManifestoCteEletronico>> in, ItemNfeManualManifestoCteEletronico i, Cidade cidade) {
        if (!in.containsKey(cidade)) {
            List<ItemNfeManualManifestoCteEletronico> listNfeManual = new ArrayList<>();
            listNfeManual.add(i);
            in.put(cidade, listNfeManual);
        } else {
            List listNfeManual = in.get(cidade);
            listNfeManual.add(i);
            in.put(cidade, listNfeManual);
        }
    }

    /**
     * Merges or creates one unloading entry per city in the manual NF-e map.
     */
    private void percorrerDadosHashCidadeNfeManual(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, HashMap<Cidade, List<ItemNfeManualManifestoCteEletronico>> in) {
        for (Cidade cidade : in.keySet()) {
            List<ItemNfeManualManifestoCteEletronico> listNfeManual = in.get(cidade);
            preencherInfMunDescargaNfeManual(listInfMunDescarga, cidade, listNfeManual);
        }
    }

    /**
     * Same merge rule as the manual CT-e variant, adding infNFe entries to every matching
     * municipality or to a new one.
     */
    private void preencherInfMunDescargaNfeManual(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga> listInfMunDescarga, Cidade cidade, List<ItemNfeManualManifestoCteEletronico> listNfeManual) {
        Boolean b = true;
        for (TMDFe.InfMDFe.InfDoc.InfMunDescarga i : listInfMunDescarga) {
            if (i.getCMunDescarga().equals(cidade.getUf().getCodIbge() + cidade.getCodIbge())) {
                for (ItemNfeManualManifestoCteEletronico nfeManual : listNfeManual) {
                    getInfNfeManual(i.getInfNFe(), nfeManual);
                }
                b = false;
            }
        }
        if (b) {
            TMDFe.InfMDFe.InfDoc.InfMunDescarga infMunDescarga = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
            infMunDescarga.setCMunDescarga(cidade.getUf().getCodIbge() + cidade.getCodIbge());
            infMunDescarga.setXMunDescarga(refinaXML(cidade.getDescricao()));
            for (ItemNfeManualManifestoCteEletronico nfeManual : listNfeManual) {
                getInfNfeManual(infMunDescarga.getInfNFe(), nfeManual);
            }
            listInfMunDescarga.add(infMunDescarga);

        }
    }

    /**
     * The auxiliary key is written only when present with exactly 36 characters.
     */
    private void getInfNfeManual(List<TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe> infNFe, ItemNfeManualManifestoCteEletronico nfeManual) {
        TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe i = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe();
        i.setChNFe(nfeManual.getChaveNfe());
        if (nfeManual.getChaveNfeAux() != null && nfeManual.getChaveNfeAux().length() == 36) {
            i.setSegCodBarra(nfeManual.getChaveNfeAux());
        }
        infNFe.add(i);
    }

    /**
     * Each authorised downloader becomes one autXML; a document of 11 characters goes to CPF and
     * any other length to CNPJ.
     */
    private void setAutDownXML(TMDFe.InfMDFe info, ManifestoCteEletronico manifesto) {
        for (MDFeAutDownloadXML aux : manifesto.getMdfeAutDownloadXML()) {
            TMDFe.InfMDFe.AutXML a = new TMDFe.InfMDFe.AutXML();
            if (aux.getCnpjCPF().length() == 11) {
                a.setCPF(aux.getCnpjCPF());
            } else {
                a.setCNPJ(aux.getCnpjCPF());
            }
            info.getAutXML().add(a);
        }
    }


    /**
     * Builds the ANTT block: the company's RNTRC when filled, one CIOT per record, the toll
     * voucher, and one entry per contracting party.
     */
    private Rodo.InfANTT getInfANTT(ManifestoCteEletronico manifesto) throws ExceptionService {

        Rodo.InfANTT r = new Rodo.InfANTT();
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getInscANTT() != null
                && !StaticObjects.getLogedEmpresa().getEmpresaDados().getInscANTT().isEmpty()) {
            r.setRNTRC(StaticObjects.getLogedEmpresa().getEmpresaDados().getInscANTT());
        }
        for (CIOTMDFe cIOTMDFe : manifesto.getcIOTMDFe()) {
            Rodo.InfANTT.InfCIOT infCiot = new Rodo.InfANTT.InfCIOT();
            infCiot.setCIOT(cIOTMDFe.getCodigoCIOT());
            Pessoa resp = cIOTMDFe.getPessoaResponsavelCIOT();
            // A CIOT without a responsible person stops the build with ExceptionService.
            if (resp == null) {
                throw new ExceptionService("Informe a pessoa responsável pelo CIOT em transportador agregado.");
            }
            String cpfCnpj = resp.getComplemento().getCnpj();
            // Documents longer than eleven characters are treated as CNPJ and the rest as CPF,
            // without refina.
            if (cpfCnpj.length() > 11) {
                infCiot.setCNPJ(cpfCnpj);
            } else {
                infCiot.setCPF(cpfCnpj);
            }
            r.getInfCIOT().add(infCiot);
        }
        //set dos valores da nota de informações da antt
        r.setValePed(getValePed(manifesto));
        for (ManifestoCteContratante m : manifesto.getManifestoCteContratante()) {
            Rodo.InfANTT.InfContratante infContratante = new Rodo.InfANTT.InfContratante();
            String cpfCnpj = m.getPessoa().getComplemento().getCnpj();
            if (cpfCnpj.length() > 11) {
                infContratante.setCNPJ(cpfCnpj);
            } else {
                infContratante.setCPF(cpfCnpj);
            }
            r.getInfContratante().add(infContratante);
        }
        return r;
    }

    /**
     * getValePedagio must not be null, since isEmpty is called on it directly.
     */
    private Rodo.InfANTT.ValePed getValePed(ManifestoCteEletronico manifesto) {
        if (!manifesto.getValePedagio().isEmpty()) {
            Rodo.InfANTT.ValePed valePed = new Rodo.InfANTT.ValePed();
            getDisp(valePed.getDisp(), manifesto);
            return valePed;
        }
        return null;
    }

    /**
     * Each recharge record adds one disp with supplier CNPJ, payer document, purchase number and
     * value.
     */
    private void getDisp(List<Rodo.InfANTT.ValePed.Disp> ListDisp, ManifestoCteEletronico manifesto) {
        for (Object o : manifesto.getValePedagio()) {
            RecargaCartaoValePed p = (RecargaCartaoValePed) o;
            Rodo.InfANTT.ValePed.Disp disp = new Rodo.InfANTT.ValePed.Disp();
            disp.setCNPJForn(refina(p.getCartaoValePedagio().getEmissor().getComplemento().getCnpj()));
            String cpfCnpj = p.getResponsavelPgVale().getComplemento().getCnpj();
            // The payer's document goes to CNPJ when longer than eleven characters, otherwise to
            // CPF.
            if (cpfCnpj.length() > 11) {
                disp.setCNPJPg(cpfCnpj);
            } else {
                disp.setCPFPg(cpfCnpj);
            }
            disp.setNCompra(p.getNumeroRecCompra());
            // The value is written with two decimals; for example 50 becomes "50.00".
            disp.setVValePed(formatarNumeros(p.getValorRecarga(), 2));
            ListDisp.add(disp);
        }
    }

    /**
     * Returns date "T" time with an offset, for example "...T14:30:00-03:00". When the company has
     * no time zone, the offset comes from the JVM default zone, with one hour added during
     * daylight saving outside Acre. Otherwise, the time zone code is appended as stored.
     */
    private String formatarData(Date dataNota, Date horaNota, FusoHorario fusoHorario) {
        // A null emission date yields a null dhEmi.
        if (dataNota == null) {
            return null;
        } else {
            String data = DateUtil.dateToStr(dataNota, "yyyy-MM-dd");
            String hora = DateUtil.dateToStr(horaNota, "HH:mm:ss");
            String formatado = data + "T" + hora;
            if (fusoHorario == null) {
                // With a JVM zone of America/Manaus and no daylight saving, a departure at
                // 08:00:00 gives "...T08:00:00-04:00"; with America/Noronha during daylight saving
                // it gives "-01:00".
                if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Rio_Branco")
                        || TimeZone.getDefault().getID().equalsIgnoreCase("America/Eirunepe")) {
                    formatado += "-05:00";
                } else if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Manaus")
                        || TimeZone.getDefault().getID().equalsIgnoreCase("America/Boa_Vista")
                        || TimeZone.getDefault().getID().equalsIgnoreCase("America/Porto_Velho")
                        || TimeZone.getDefault().getID().equalsIgnoreCase("America/Santarem")
                        || TimeZone.getDefault().getID().equalsIgnoreCase("America/Cuiaba")
                        || TimeZone.getDefault().getID().equalsIgnoreCase("America/Campo_Grande")) {

                    if (ContatoDateUtil.isHorarioVerao()) {
                        formatado += "-03:00";
                    } else {
                        formatado += "-04:00";
                    }
                } else if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Noronha")) {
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
            } else {
                // The stored code is appended unchanged, so it must already have offset form such
                // as "-03:00".
                String codigo = fusoHorario.getCodigo();
                formatado += codigo;
            }
            return formatado;
        }
    }


    /**
     * Builds one seg per insurance record: responsibility, insurer data when an insurer is set,
     * policy number and endorsement number.
     */
    private Collection<? extends TMDFe.InfMDFe.Seg> getInfoSeg(ManifestoCteEletronico manifesto) {
        List<TMDFe.InfMDFe.Seg> seguros = new ArrayList<>();
        if (manifesto.getManifestoCteSeguro() != null && !manifesto.getManifestoCteSeguro().isEmpty()) {
            for (ManifestoCteSeguro m : manifesto.getManifestoCteSeguro()) {
                TMDFe.InfMDFe.Seg s = new TMDFe.InfMDFe.Seg();

                TMDFe.InfMDFe.Seg.InfResp i = new TMDFe.InfMDFe.Seg.InfResp();
                // A responsibility value of 6 is written as "1" and any other value as "2".
                if (m.getRespSeguro().equals((short) 6)) {
                    i.setRespSeg(String.valueOf(1));
                } else {
                    i.setRespSeg(String.valueOf(2));
                }
                if (m.getSeguradora() != null) {
                    // The insurer's document counts as CNPJ only when its trimmed length is
                    // exactly 14; otherwise it is written as CPF.
                    if (m.getSeguradora().getComplemento().getCnpj().trim().length() == 14) {
                        i.setCNPJ(m.getSeguradora().getComplemento().getCnpj());
                    } else {
                        i.setCPF(m.getSeguradora().getComplemento().getCnpj());
                    }
                }
                s.setInfResp(i);
                if (m.getSeguradora() != null) {
                    TMDFe.InfMDFe.Seg.InfSeg ii = new TMDFe.InfMDFe.Seg.InfSeg();
                    String seguradora = refinaXML(m.getSeguradora().getNome().trim());
                    // The insurer name is cut to 30 characters and trimmed again; for example a
                    // 35-character name keeps its first 30.
                    if (seguradora != null && seguradora.trim().length() > 30) {
                        ii.setXSeg(seguradora.substring(0, 30).trim());
                    } else {
                        ii.setXSeg(seguradora.trim());
                    }
                    // infSeg carries a CNPJ only for 14-character documents; a CPF insurer gets
                    // only the name there.
                    if (m.getSeguradora().getComplemento().getCnpj().trim().length() == 14) {
                        ii.setCNPJ(m.getSeguradora().getComplemento().getCnpj());
                    }
                    s.setInfSeg(ii);
                }
                // The policy number is trimmed and written only when non-blank.
                if (m.getNumeroApolice() != null && m.getNumeroApolice().trim().length() > 0) {
                    s.setNApol(m.getNumeroApolice().trim());
                }
                if (m.getNumeroAverbacao() != null && m.getNumeroAverbacao().trim().length() > 0) {
                    // The endorsement number is added without trimming, but only when its trimmed
                    // form is non-blank.
                    s.getNAver().add(m.getNumeroAverbacao());
                }
                seguros.add(s);
            }
        }
        return seguros;
    }

    /**
     * Predominant product: cargo type, description, barcode when present and NCM when set;
     * infLotacao is added only when the manifest holds exactly one document.
     */
    private TMDFe.InfMDFe.ProdPred getProdPred(ManifestoCteEletronico manifesto) throws ExceptionService {

        TMDFe.InfMDFe.ProdPred p = new TMDFe.InfMDFe.ProdPred();
        p.setTpCarga(manifesto.getTipoCarga().getCodigo());
        p.setXProd(manifesto.getProdutoPredominante().getDescricao());

        if (ToolMethods.isStrWithData(manifesto.getProdutoPredominante().getCodigoBarras())) {
            p.setCEAN(manifesto.getProdutoPredominante().getCodigoBarras());
        }

        if (manifesto.getProdutoPredominante().getNcm() != null) {
            p.setNCM(manifesto.getProdutoPredominante().getNcm().getCodigo());
        }
        // The count covers CT-e, manual CT-e, NF-e and manual NF-e; NF-e 1A links are not counted.
        int countNotas = (manifesto.getCte().size() + manifesto.getCteManual().size() + manifesto.getNfe().size() + manifesto.getNfeManual().size());
        if (countNotas == 1) {
            p.setInfLotacao(getInfLotacao(manifesto));
        }
        return p;
    }

    private TMDFe.InfMDFe.ProdPred.InfLotacao getInfLotacao(ManifestoCteEletronico manifesto) throws ExceptionService {
        TMDFe.InfMDFe.ProdPred.InfLotacao i = new TMDFe.InfMDFe.ProdPred.InfLotacao();
        i.setInfLocalCarrega(getInfLocalCarrega(manifesto));
        i.setInfLocalDescarrega(getInfLocalDescarrega(manifesto));
        return i;
    }

    /**
     * Picks the loading CEP from the only document, checking CT-e, manual CT-e, NF-e and manual
     * NF-e in that order; manual items without an origin CEP raise ExceptionService. Called only
     * when the total count is one, so one branch applies.
     */
    private TMDFe.InfMDFe.ProdPred.InfLotacao.InfLocalCarrega getInfLocalCarrega(ManifestoCteEletronico manifesto) throws ExceptionService {
        String cep = "";
        if (manifesto.getCte().size() == 1) {
            // A CT-e uses its shipper unit's CEP when set, otherwise the sender's address CEP, as
            // in the loading-city choice.
            if (manifesto.getCte().get(0).getCte().getUnidadeFatTransporteExpedidor() != null) {
                cep = manifesto.getCte().get(0).getCte().getUnidadeFatTransporteExpedidor().getEndereco().getCep();
            } else {
                cep = manifesto.getCte().get(0).getCte().getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCep();
            }
        } else if (manifesto.getCteManual().size() == 1) {
            cep = manifesto.getCteManual().get(0).getCidadeOrigem().getCep();
            if (!ToolMethods.isStrWithData(cep)) {
                throw new ExceptionService("Cidade de Origem " + manifesto.getCteManual().get(0).getCidadeOrigem().getDescricao() + " não informado CEP!");
            }
        } else if (manifesto.getNfe().size() == 1) {
            // An NF-e loads at the CEP of its company's address.
            cep = manifesto.getNfe().get(0).getNfe().getEmpresa().getPessoa().getEndereco().getCep();
        } else if (manifesto.getNfeManual().size() == 1) {
            cep = manifesto.getNfeManual().get(0).getCidadeOrigem().getCep();
            if (!ToolMethods.isStrWithData(cep)) {
                throw new ExceptionService("Cidade de Origem " + manifesto.getNfeManual().get(0).getCidadeOrigem().getDescricao() + " não informado CEP!");
            }
        }
        TMDFe.InfMDFe.ProdPred.InfLotacao.InfLocalCarrega i = new TMDFe.InfMDFe.ProdPred.InfLotacao.InfLocalCarrega();
        i.setCEP(cep);
        return i;
    }

    /**
     * Picks the unloading CEP with the same ordering; a CT-e uses its receiver unit or else the
     * addressee, and an NF-e uses its client unit's person.
     */
    private TMDFe.InfMDFe.ProdPred.InfLotacao.InfLocalDescarrega getInfLocalDescarrega(ManifestoCteEletronico manifesto) throws ExceptionService {
        String cep = "";
        if (manifesto.getCte().size() == 1) {
            if (manifesto.getCte().get(0).getCte().getUnidadeFatTransporteRecebedor() != null) {
                cep = manifesto.getCte().get(0).getCte().getUnidadeFatTransporteRecebedor().getEndereco().getCep();
            } else {
                cep = manifesto.getCte().get(0).getCte().getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCep();
            }
        } else if (manifesto.getCteManual().size() == 1) {
            // Manual items use the CEP of their unloading city and fail with ExceptionService when
            // it is empty.
            cep = manifesto.getCteManual().get(0).getCidadeDescarregamento().getCep();
            if (!ToolMethods.isStrWithData(cep)) {
                throw new ExceptionService("Cidade de Descarregamento " + manifesto.getCteManual().get(0).getCidadeDescarregamento().getDescricao() + " não informado CEP!");
            }
        } else if (manifesto.getNfe().size() == 1) {
            cep = manifesto.getNfe().get(0).getNfe().getUnidadeFatCliente().getPessoa().getEndereco().getCep();
        } else if (manifesto.getNfeManual().size() == 1) {
            cep = manifesto.getNfeManual().get(0).getCidadeDescarregamento().getCep();
            if (!ToolMethods.isStrWithData(cep)) {
                throw new ExceptionService("Cidade de Descarregamento " + manifesto.getNfeManual().get(0).getCidadeDescarregamento().getDescricao() + " não informado CEP!");
            }
        }
        TMDFe.InfMDFe.ProdPred.InfLotacao.InfLocalDescarrega i = new TMDFe.InfMDFe.ProdPred.InfLotacao.InfLocalDescarrega();
        i.setCEP(cep);
        return i;
    }

    /**
     * Fills the technical responsible block from the fixed values in
     * ConstantsNFeResponsavelTecnico; getMdfe adds it only when the option is SIM.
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
