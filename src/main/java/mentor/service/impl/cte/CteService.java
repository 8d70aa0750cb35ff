/*
 * Handles CTe (conhecimento de transporte eletrônico) requests. Each public method reads named
 * attributes from a CoreRequestContext, casts them to the expected types, and hands them to a DAO,
 * the SEFAZ helper UtilSefazCte, the email utility or a CTe builder, then returns that result. The
 * string constants hold the names of the methods they sit beside. The two save paths persist first
 * and flush the session. Only then do they append the CTe number to flagged insurance averbações
 * and generate accounting entries, so those later steps work on the entity the DAO returned.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosCTe;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteCancelamento;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;
import cteapplication2.versao300.service.CteConsultaCte;
import cteapplication2.versao300.service.CteConsultaStatusServ;
import cteapplication2.versao300.service.CteRecepcao;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;
import mentor.utilities.cte.UtilCTeEmail;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The methods hold no state and take their input only from request attributes. A wrong attribute
 * type fails at the cast with a ClassCastException.
 */
public class CteService extends Service {
    //Personalizadas

    public static final String FIND_ULTIMO_REGISTRO_CTE = "findUltimoRegistroCte";
    public static final String CANCELAMENTO_CTE = "cancelamentoCTe";
    public static final String CALCULAR_VALOR_ITENS_CTE = "calcularValorItensCTe";
    public static final String SALVAR_CANCELAMENTO_CTE = "salvarCancelamento";
    public static final String EXCLUIR_XML_NOTAS = "excluirXmlNotas";
    public static final String UPDATE_CTE_FATURA_CTE = "updateCteFaturaCte";
    public static final String BUSCAR_CTE = "buscarCte";
    public static final String BUSCAR_LOG_CTE = "buscarLogCte";
    public static final String SALVAR_CTE = "salvarCte";
    public static final String FIND_BLOQUEIO_CTE = "findbloqueioCte";
    public static final String BUSCAR_CTE_CNPJ_CLIENTE = "buscarCteCnpjCliente";
    public static final String FIND_ULTIMO_TOMADOR_POR_REM_DEST = "findUltimoTomadorPoRemDest";
    public static final String ENVIAR_EMAIL_CTE = "enviarEmailCTe";
    public static final String BUSCAR_TABELA_FRETE_POR_CLIENTE = "buscarTabelaFreteCliente";
    public static final String EXISTE_NOTA_TOMADOR_CHAVENFE = "existeNotaTomadorChaveNFe";
    public static final String SALVAR_LOTE_FATURAMENTO_CTE = "salvarLoteFaturamentoCte";
    public static final String EVENTO_CTE = "eventoCte";

    /**
     * Reads the sender/recipient pair from attribute "remDest" and returns the DAO lookup
     * unchanged.
     */
    public Object findUltimoTomadorPoRemDest(CoreRequestContext request) {
        RemetenteDestinatarioFrete r = (RemetenteDestinatarioFrete) request.getAttribute("remDest");
        return DAOFactory.getInstance().getCteDAO().findUltimoTomadorPoRemDest(r);
    }

    public Object findUltimoRegistroCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getCteDAO().findUltimoRegistroCte();
    }

    /**
     * Passes the CTe and the optional cancellation event to the email utility, together with the
     * transport report options from StaticObjects. Returns true whenever the send does not throw.
     */
    public Object enviarEmailCTe(CoreRequestContext request) throws ExceptionService {
        Cte c = (Cte) request.getAttribute("cte");
        EvtCTeCancelamento e = (EvtCTeCancelamento) request.getAttribute("eventoCancelamento");
        new UtilCTeEmail().enviarEmail(c, e, StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte());
        return true;
    }


    /**
     * Returns the freight calculation tables the DAO finds for the client in attribute "cliente".
     */
    public Object buscarTabelaFreteCliente(CoreRequestContext request) throws ExceptionService {
        Cliente c = (Cliente) request.getAttribute("cliente");
        return CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().getTabelasPorCliente(c);
    }

    /**
     * The CTe id comes from the attribute named "valor", not "idCte". Callers must store it as a
     * Long under that key.
     */
    public Boolean existeNotaTomadorChaveNFe(CoreRequestContext request) throws ExceptionService {
        UnidadeFatCliente c = (UnidadeFatCliente) request.getAttribute("unidadeFatClienteTomador");
        TipoCTE t = (TipoCTE) request.getAttribute("tipoCte");
        String chaveNFe = (String) request.getAttribute("chaveNFe");
        Long idCte = (Long) request.getAttribute("valor");
        return DAOFactory.getInstance().getCteDAO().existeNotaTomadorChaveNFe(c, chaveNFe, idCte, t);
    }

    /**
     * Saves a CTe in a fixed order: travel schedule, then the CTe, then a flush, then the
     * averbação numbers, then the accounting entries. The returned object is the instance from the
     * DAO update, not the one the caller sent.
     */
    public Object salvarCte(CoreRequestContext request) throws ExceptionDatabase, ExceptionService, ExceptionBase {
        Cte cte = (Cte) request.getAttribute("cte");

        // The schedule quantity is copied from the cargo's total goods quantity. The schedule is
        // saved first, and the instance that comes back is set on the CTe, so the CTe update
        // refers to the persisted schedule. This assumes getCteInfCarga() is set whenever a
        // schedule is present.
        if (cte.getProgramacaoViagens() != null) {
            cte.getProgramacaoViagens().setQuantidade(cte.getCteInfCarga().getQtdTotalMercadorias());
            cte.setProgramacaoViagens((ProgramacaoViagens) CoreDAOFactory.getInstance().getDAOProgramacaoViagens().saveOrUpdate(cte.getProgramacaoViagens()));
        }


        // From here on the code works with the instance returned by update. The flush sends the
        // pending SQL before the averbações are changed and the entries are generated.
        cte = (Cte) DAOFactory.getInstance().getCteDAO().update(cte);
        CoreBdUtil.getInstance().getSession().flush();


        // Only insurance rows whose flag equals the SIM value as a Short are changed. This loop
        // reads the CTe number from the saved instance.
        for (CteSeguro seguro : cte.getCteSeguro()) {
            if (ToolMethods.isEquals(seguro.getConcatenarNumeroCteAverb(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                // String concatenation, not arithmetic: an averbação "123" on CTe number 45
                // becomes "12345". The flag is then cleared, so saving the same CTe again keeps
                // the number as it is.
                concatenarNumeroAverbacao(seguro, cte.getNumero());
            }
        }

        ((CompLancamentosCTe) Context.get(CompLancamentosCTe.class)).gerarLancamentos(cte);

        return cte;
    }

    /**
     * Does the same work as salvarCte for every CTe in the saved lot: flush, averbação
     * concatenation, then accounting entries for each CTe. Travel schedules are not handled here.
     */
    public Object salvarLoteFaturamentoCte(CoreRequestContext request) throws ExceptionDatabase, ExceptionService, ExceptionBase {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("loteFaturamentoCTe");
        lote = (LoteFaturamentoCTe) DAOFactory.getInstance().getLoteFaturamentoCTeDAO().update(lote);
        CoreBdUtil.getInstance().getSession().flush();

        // The loop goes over the CTes of the lot returned by update, so changes land on the
        // instances linked to the saved lot.
        for (Cte c : lote.getCtes()) {
            for (CteSeguro seguro : c.getCteSeguro()) {
                if (ToolMethods.isEquals(seguro.getConcatenarNumeroCteAverb(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    concatenarNumeroAverbacao(seguro, c.getNumero());
                }
            }
            ((CompLancamentosCTe) Context.get(CompLancamentosCTe.class)).gerarLancamentos(c);
        }


        return lote;
    }

    /**
     * A null averbação counts as empty, so null plus CTe number 45 gives "45". Setting the flag to
     * NAO makes the append happen once per row.
     */
    private void concatenarNumeroAverbacao(CteSeguro seguro, Long numeroCte) {
        seguro.setNumeroAverbacao((seguro.getNumeroAverbacao() == null ? "" : seguro.getNumeroAverbacao()) + numeroCte);
        seguro.setConcatenarNumeroCteAverb(Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()));
    }

    /**
     * The DAO applies the cancellation update, and the same object the caller passed in is
     * returned.
     */
    public Object cancelamentoCTe(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Cte vo = (Cte) request.getAttribute("cte");

        DAOFactory.getInstance().getCteDAO().atualizarCancelamentoCTe(vo);

        return vo;
    }

    /**
     * Saves or updates the event from attribute "eventoCte" and returns what the DAO gives back.
     */
    public Object eventoCte(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        EventoCTe vo = (EventoCTe) request.getAttribute("eventoCte");
        return CoreDAOFactory.getInstance().getDAOEventoCTe().saveOrUpdate(vo);
    }

    /**
     * Passes the whole request context to the DAO, so the DAO picks which attributes it reads.
     */
    public Object salvarCancelamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return DAOFactory.getInstance().getCancelamentoCTeDAO().salvarCancelamento(request);
    }

    /**
     * Links a CTe to an invoice by ids through the DAO and returns true when no exception is
     * thrown.
     */
    public Object updateCteFaturaCte(CoreRequestContext request) {
        Long idCte = (Long) request.getAttribute("idCte");
        Long idFaturaCte = (Long) request.getAttribute("idFaturaCte");

        DAOFactory.getInstance().getCteDAO().updateCteFaturaCte(idCte, idFaturaCte);
        return true;
    }

    /**
     * Looks up one CTe by series, number and company.
     */
    public Cte buscarCte(CoreRequestContext request) {
        String serieCte = (String) request.getAttribute("serieCte");
        Long numeroCte = (Long) request.getAttribute("numeroCte");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        return DAOFactory.getInstance().getCteDAO().buscarCte(serieCte, numeroCte, empresa);
    }

    /**
     * Returns the log entries the DAO holds for the given CTe.
     */
    public List buscarLogCte(CoreRequestContext request) {
        Cte cte = (Cte) request.getAttribute("cte");
        return DAOFactory.getInstance().getCteDAO().buscarLogCte(cte);
    }

    /**
     * Returns the DAO's answer on whether CTe entries are blocked for the given issue date and
     * company.
     */
    public Boolean findbloqueioCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        return DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO().findBloqueioCte(dataEmissao, empresa);
    }

    /**
     * Searches by the tomador's CNPJ as given, with no formatting applied here.
     */
    public List buscarCteCnpjCliente(CoreRequestContext request) {
        String cnpjClienteTomador = (String) request.getAttribute("cnpjClienteTomador");
        return DAOFactory.getInstance().getCteDAO().buscarCteCnpjCliente(cnpjClienteTomador);
    }

    public static String BUSCAR_CTE_NUMERO_NOTA = "buscarCteNumeroCte";

    /**
     * The attribute "numeroNota" must be a Long here, while findCTePorNumeroNota expects an
     * Integer under the same key.
     */
    public List buscarCteNumeroCte(CoreRequestContext request) throws ExceptionService {
        Long numeroNota = (Long) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getCteDAO().buscarCteNumeroCte(numeroNota);
    }

    public static final String GERAR_CTE_FROM_NOTA_PROPRIA = "gerarCteFromNotaPropria";

    /**
     * Chooses the builder from the XML's cteProc. If it is null or empty, the CTe is built from
     * the company's own NF-e XML. Otherwise it is built from the CTe XML. Both builders get the
     * same XML, sender/recipient data, units, company and modal.
     */
    public Cte gerarCteFromNotaPropria(CoreRequestContext r) throws Exception {
        XMLNota xml = (XMLNota) r.getAttribute("xmlNota");
        Empresa emp = (Empresa) r.getAttribute("empresa");
        TipoModal tipoModal = (TipoModal) r.getAttribute("tipoModal");
        if (xml.getCteProc() == null || xml.getCteProc().isEmpty()) {
            return new UtilGeraCTeXMLNFPropria().gerarCteFromNotaPropria(
                    xml,
                    xml.getRemetDest(),
                    xml.getUnidadesMed(),
                    emp, tipoModal);
        } else {
            return new UtilGeraCTeXMLCTe().gerarCteFromNotaCTe(
                    xml,
                    xml.getRemetDest(),
                    xml.getUnidadesMed(),
                    emp, tipoModal);
        }
    }

    public static final String VERIF_INSERT_CTE = "verifInsertCte";

    /**
     * Returns the DAO's Integer for the insertion-control check, used together with
     * modifFlagControleInsercaoCte.
     */
    public Integer verifInsertCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getCteDAO().verifInsertCte();
    }

    public static final String MODIF_FLAG_CONTROLE_INSERCAO_CTE = "modifFlagControleInsercaoCte";

    /**
     * Writes the Short flag from attribute "flag" through the DAO and returns nothing.
     */
    public void modifFlagControleInsercaoCte(CoreRequestContext request) {
        Short flag = (Short) request.getAttribute("flag");
        DAOFactory.getInstance().getCteDAO().modifFlagControleInsercaoCte(flag);
    }

    public static final String CONSULTAR_STATUS_SERVICO_CTE_V300 = "consultarStatusServicoCteV300";

    /**
     * Queries the SEFAZ service status for the given environment, state and emission type, through
     * the UtilSefazCte singleton.
     */
    public CteConsultaStatusServ.EncapsuledMessageRec consultarStatusServicoCteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        CteConstTipoAmbiente tpAmb = (CteConstTipoAmbiente) request.getAttribute("tpAmb");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        TipoEmissaoCTe tipoEmissaoCte = (TipoEmissaoCTe) request.getAttribute("tipoEmissaoCte");
        return UtilSefazCte.getInstance().consultaStatusServicoV300(tpAmb, uf, tipoEmissaoCte);
    }

    public static final String CONSULTAR_ENVIO_LOTE_V300 = "consultarEnvioLoteV300";

    /**
     * Despite the name, this sends the lot to SEFAZ reception (envioLoteV300) rather than querying
     * it.
     */
    public CteRecepcao.EncapsuledMessageRec consultarEnvioLoteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().envioLoteV300(lote);
    }

    public static final String CONSULTAR_RET_LOTE_V300 = "consultarRetLoteV300";

    /**
     * Queries the processing result of a lot already sent. It is expected to follow
     * consultarEnvioLoteV300 for the same lot.
     */
    public CteConsRetRecepcaoLote.EncapsuledMessageRec consultarRetLoteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().consultaRetLoteV300(lote);
    }

    public static final String CONSULTAR_CTE_CONSULTA_CTE_V300 = "consultarCteConsultaCteV300";

    /**
     * Asks SEFAZ for the current status of the given CTe.
     */
    public CteConsultaCte.EncapsuledMessageRec consultarCteConsultaCteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        Cte cte = (Cte) request.getAttribute("cte");
        return UtilSefazCte.getInstance().consultaSituacaoCteV300(cte);
    }

    public static final String CONSULTAR_CANCELA_CTE_V300 = "consultarCancelaCTeV300";

    /**
     * Passes both the cancellation event and the correction letter from the request to the
     * cancellation call.
     */
    public CteCancelamento.EncapsuledMessageRec consultarCancelaCTeV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        EvtCTeCancelamento cancelamentoCTe = (EvtCTeCancelamento) request.getAttribute("cancelamentoCTe");
        EvtCTeCartaCorrecao cartaCorrecao = (EvtCTeCartaCorrecao) request.getAttribute("cartaCorrecao");
        return UtilSefazCte.getInstance().cancelaCTeV300(cancelamentoCTe, cartaCorrecao);
    }

    public static final String FIND_CTE_POR_NUMERO_NOTA = "findCTePorNumeroNota";

    /**
     * Here "numeroNota" must be an Integer, not a Long, or the cast fails.
     */
    public Object findCTePorNumeroNota(CoreRequestContext request) throws CteException {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Integer nrNota = (Integer) request.getAttribute("numeroNota");

        return DAOFactory.getInstance().getDAOCte().findCTePorNumeroNota(nrNota, empresa);
    }

    public static final String FIND_CTE_POR_CHAVE = "findCTePorChave";

    /**
     * The key is "CHAVE_CTE" in upper case, unlike the other attribute names in this class.
     */
    public Cte findCTePorChave(CoreRequestContext request) throws CteException {
        String chaveCte = (String) request.getAttribute("CHAVE_CTE");

        return DAOFactory.getInstance().getDAOCte().findCTePorChave(chaveCte);
    }

    public static final String DESVINCULAR_PROGRAMACAO_VIAGEM_CTE = "desvincularProgramacaoViagemCte";

    /**
     * Needs a CTe with a travel schedule, or getProgramacaoViagens() is null and the first call
     * throws. The schedule's quantity is reset to 0 and saved before the link is cleared, because
     * after the setter runs the schedule can no longer be reached from the CTe. The updated CTe is
     * returned.
     */
    public Object desvincularProgramacaoViagemCte(CoreRequestContext request) throws ExceptionDatabase {

        Cte cte = (Cte) request.getAttribute("cte");

        cte.getProgramacaoViagens().setQuantidade(0d);
        CoreDAOFactory.getInstance().getDAOProgramacaoViagens().update(cte.getProgramacaoViagens());
        cte.setProgramacaoViagens(null);

        return DAOFactory.getInstance().getCteDAO().update(cte);

    }
}
