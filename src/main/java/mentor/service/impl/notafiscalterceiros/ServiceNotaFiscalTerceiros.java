/*
 * Exposes operations on third-party fiscal notes (NotaFiscalTerceiros) as request handlers: nearly
 * every public method pulls typed values out of a CoreRequestContext by string key, casts them and
 * hands them to a DAO from DAOFactory or CoreDAOFactory, or to a newly created Aux helper for XML
 * import and download. The class holds no per-call state, so a missing attribute arrives as null
 * and a value of the wrong type fails with ClassCastException at its cast. Deleting a note first
 * updates its linked ConsultaNFeDestDocsDist record, then deletes the note, then calls
 * UtilNotaFiscalTerceiros on its XML, in that order.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.enums.notasfiscais.EnumConstStatLancNFTerceiros;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.service.impl.consultanfedestdocsdist.ServiceConsultaNFeDestDocsDistImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.jdom2.Document;

/**
 * Stateless apart from the static logger, so one instance can serve requests in any order; every
 * method reads its inputs afresh from the request it is given.
 */
public class ServiceNotaFiscalTerceiros extends Service {

    /**
     * Each constant's value is spelled exactly like one of the public methods below, including the
     * lower-case b in findbloqueioNotas; renaming a method without changing its constant leaves
     * the two out of step.
     */
    public static final String FIND_NOTA_CTRC = "findNotaCTRC";
    public static final String VERIFICAR_EXISTENCIA_NOTA = "verificarExistenciaNota";
    public static final String GERAR_LISTAGEM_NOTA_SEM_ORDEM_COMPRA = "gerarListagemNotaSemOrdemCompra";
    public static final String DELETE_LOTE_EM_NOTA = "deleteLoteEmNota";
    public static final String FIND_DADOS_ULT_CONHEC_TRANSP = "findDadosUltConhecTransp";
    public static final String GET_VALOR_TOT_DUPLICATA = "getValorTotDuplicata";
    public static final String FIND_DADOS_NOTAS = "findDadosNotas";
    public static final String FIND_BLOQUEIO_NOTAS = "findbloqueioNotas";
    public static final String DELETAR_NOTA_TERCEIROS = "deletarNotaTerceiros";
    public static final String PRINT_RELATORIO_NOTAS_XML = "printRelatorioNotasXML";
    public static final String FIND_BLOQUEIO_LANCAMENTO_CTRC_CTE = "findBloqueioLancamentoCtrcCte";
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";
    public static final String FIND_NUMERO_NOTA_TERCEIRO_TITULO = "findNumeroNotaTerceiroTitulo";

    private static final TLogger logger = TLogger.get(ServiceNotaFiscalTerceiros.class);

    public static final String IMPORTAR_NOTA = "importarNota";
    public static final String IMPORTAR_NOTA_TERC_CTE_FROM_XML = "importarNotaTercCTeFromXML";
    public static final String FIND_ULTIMA_NATUREZA_FRETE_USADA = "findUltimaNaturezaFreteUsada";
    public static final String existeIntegracaoRequisicaoNotaTerceiros = "existeIntegracaoRequisicaoNotaTerceiros";
    public static final String FIND_XML_NOTAS_PASSIVEIS_LANCAMENTO = "findXMLNotasPassiveisLancamento";
    public static final String DOWNLOAD_SAVE_XML_NFE = "downloadSaveXMLNFe";
    public static final String GET_DADOS_NOTAS_TERCEIROS_LIVRO_FISCAL_ENTRADA = "getDadosNotasTerceirosLivroFiscalEntrada";
    public static final String FIND_ITEM_NOTA_BEM = "findItemNotaBem";
    public static final String FIND_NOTAS_NAO_LIBERADAS_QUALIDADE = "findNotasNaoLiberadasQualidade";
    public static final String FIND_NOTAS_NAO_LIBERADAS_FINANCEIRO = "findNotasNaoLiberadasFinanceiro";
    public static final String FIND_NOTAS_NAO_LIBERADAS_ESTOQUE = "findNotasNaoLiberadasEstoque";
    public static final String FIND_NOTAS_NAO_LIBERADAS_FISCAL = "findNotasNaoLiberadasFiscal";
    public static final String FIND_NOTAS_LIVRO_FISCAL_PROVISIONADO = "findNotasLivroFiscalProvisionado";


    /**
     * Builds a note from an XML string plus a list of ItemXMLDePara mappings by forwarding every
     * request value to a new AuxImportarNotaTerceiros, which does the parsing and calculation and
     * returns the resulting NotaFiscalTerceiros. The Short flags are passed through untouched, so
     * a flag the caller never set reaches the helper as null rather than zero.
     */
    public NotaFiscalTerceiros importarNota(CoreRequestContext request) throws ExceptionService {
        //CHaves
        List<ItemXMLDePara> dePara = (List<ItemXMLDePara>) request.getAttribute("dePara");
        String xml = (String) request.getAttribute("xml");
        //Parametros Gerais
        Short importarStRet = (Short) request.getAttribute("importarStRet");
        Short modoCalculoIcmsSt = (Short) request.getAttribute("modoCalculoIcmsSt");
        Short naoRatearVlrAgregado = (Short) request.getAttribute("naoRatearVlrAgregado");
        Short buscarValorInformadoNota = (Short) request.getAttribute("buscarValorInformadoNota");
        Short stInfluenciaTotNota = (Short) request.getAttribute("stInfluenciaTotNota");
        Short igPisCofins = (Short) request.getAttribute("pisCofinsIgNota");
        Short respeitarImpostos = (Short) request.getAttribute("respeitarImpostos");
        Short descartarTitulosXml = (Short) request.getAttribute("descartarTitulosXml");
        // Read under the key "condicaoPagamento" and passed to the helper separately from the
        // "condicoesPagamento" value read below; the two are distinct attributes and travel in
        // different argument positions.
        CondicoesPagamento condPag = (CondicoesPagamento) request.getAttribute("condicaoPagamento");

        Short respeitarValoresAcessorios = (Short) request.getAttribute("respeitarValoresAcessorios");
        Short respeitarLoteFabricacao = (Short) request.getAttribute("respeitarLoteFabricacao");

        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) request.getAttribute("condicoesPagamento");
        String parcelas = (String) request.getAttribute("parcelas");
        MeioPagamento meioPagamento = (MeioPagamento) request.getAttribute("meioPagamento");
        // The helper takes many arguments of the same type (Short, CondicoesPagamento) by
        // position, so swapping two of them still compiles; the argument order here must match the
        // helper's parameter order exactly.
        return new AuxImportarNotaTerceiros().importarNota(
                dePara, xml,
                importarStRet, modoCalculoIcmsSt, naoRatearVlrAgregado, buscarValorInformadoNota, stInfluenciaTotNota,
                igPisCofins, respeitarImpostos,
                descartarTitulosXml, condPag,
                respeitarValoresAcessorios, respeitarLoteFabricacao, condicoesPagamento, parcelas, meioPagamento);
    }

    /**
     * Imports a transport document (CT-e) from an already parsed jdom2 Document, together with
     * defaults the caller picked (product, supplier, fiscal model, operation nature, dates,
     * freight type, places of service, cost center), and returns whatever AuxImportaXMLCTe builds.
     */
    @SuppressWarnings("unchecked")
    public Object importarNotaTercCTeFromXML(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {

        Document doc = (Document) request.getAttribute("document");
        Produto produto = (Produto) request.getAttribute("produto");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) request.getAttribute("unidadeFatFornecedor");
        ModeloFiscal modelo = (ModeloFiscal) request.getAttribute("modelo");
        NaturezaOperacao natureza = (NaturezaOperacao) request.getAttribute("natureza");
        CondicoesPagamento condicao = (CondicoesPagamento) request.getAttribute("condicao");
        NaturezaFrete naturezaFrete = (NaturezaFrete) request.getAttribute("naturezaFrete");
        NaturezaBCCredito naturezaBCCalcPisCofins = (NaturezaBCCredito) request.getAttribute("naturezaBCCalcPisCofins");
        Date dataEntrada = (Date) request.getAttribute("dataEntrada");
        Date dataCompetencia = (Date) request.getAttribute("dataCompetencia");
        TipoFrete tipoFrete = (TipoFrete) request.getAttribute("tipoFrete");
        UnidadeFederativa ufPrestacaoOrigem = (UnidadeFederativa) request.getAttribute("ufPrestacaoOrigem");
        Cidade cidadePrestacaoOrigem = (Cidade) request.getAttribute("cidadePrestacaoOrigem");
        UnidadeFederativa ufPrestacao = (UnidadeFederativa) request.getAttribute("ufPrestacao");
        Cidade cidadePrestacao = (Cidade) request.getAttribute("cidadePrestacao");
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        Short respeitarUfXml = (Short) request.getAttribute("respeitarUfXml");

        // The argument order differs from the order the values were read: unidadeFatFornecedor
        // follows naturezaFrete, and the origin UF and city go last after respeitarUfXml, matching
        // the helper's signature rather than the reads above.
        return new AuxImportaXMLCTe().importarNotaTercCTeFromXML(doc, produto, fornecedor, modelo, natureza, condicao,
                naturezaFrete, unidadeFatFornecedor, naturezaBCCalcPisCofins, dataEntrada, dataCompetencia, tipoFrete,
                ufPrestacao, cidadePrestacao, centroCusto, respeitarUfXml, ufPrestacaoOrigem, cidadePrestacaoOrigem);
    }

    /**
     * Looks up the freight nature last used for this product, supplier and fiscal model through
     * the CoreDAOFactory DAO, not the DAOFactory one most other methods use.
     */
    @SuppressWarnings("unchecked")
    public Object findUltimaNaturezaFreteUsada(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        ModeloFiscal modelo = (ModeloFiscal) request.getAttribute("modelo");
        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findUltimaNaturezaFreteUsada(produto, fornecedor, modelo);
    }

    /**
     * Despite the name, this only fetches one page of notes in the date range, optionally narrowed
     * by series and note-number range, and returns that list; the caller repeats the call with a
     * new first value to cover the rest of the period.
     */
    public Object reprocessarPeriodo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Integer first = (Integer) r.getAttribute("first");
        Short filtrarNumeroSerie = (Short) r.getAttribute("filtrarNumeroSerie");
        String serie = (String) r.getAttribute("serie");
        Integer numeroInicial = (Integer) r.getAttribute("numeroInicial");
        Integer numeroFinal = (Integer) r.getAttribute("numeroFinal");
        // Unboxed into a primitive boolean, so a request without "atualizarPlanosConta" throws
        // NullPointerException here before any query runs.
        boolean atualizarPlanosConta = (Boolean) r.getAttribute("atualizarPlanosConta");

        // The constant 10 is passed as the page size alongside first, so each call returns a
        // single bounded page instead of the whole period.
        List notasTerceiros = ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findNotasPeriodoPaginado(dataIn, dataFim, 10, first, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);

        return notasTerceiros;
    }

    /**
     * Fills the report parameter map from request attributes, loads rows from the DAO, and exports
     * the Jasper report OUTROS_NOTAS_TERCEIROS_XML with the output mode given by OPTION; returns
     * true once export returns, and any failure propagates as an exception.
     */
    public Object printRelatorioNotasXML(CoreRequestContext r) throws Exception {

        Integer option = (Integer) r.getAttribute("OPTION");

        // Values are copied under the same key names the report uses; an absent attribute is
        // stored as a null value, which HashMap allows.
        HashMap h = new HashMap();
        h.put("FECHO", r.getAttribute("FECHO"));
        h.put("DATA_INICIAL", r.getAttribute("DATA_INICIAL"));
        h.put("DATA_FINAL", r.getAttribute("DATA_FINAL"));
        h.put("NR_NOTA_INICIAL", r.getAttribute("NR_NOTA_INICIAL"));
        h.put("NR_NOTA_FINAL", r.getAttribute("NR_NOTA_FINAL"));
        h.put("ID_FORNECEDOR_INICIAL", r.getAttribute("ID_FORNECEDOR_INICIAL"));
        h.put("ID_FORNECEDOR_FINAL", r.getAttribute("ID_FORNECEDOR_FINAL"));
        h.put("FECHO", r.getAttribute("FECHO"));
        h.put("TIPO_RELATORIO", r.getAttribute("TIPO_RELATORIO"));

        // The DAO gets the whole request, so its filters come from the same attributes that fill
        // the report parameters above.
        List notas = ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().printRelatorioNotasXML(r);
        // option.intValue() unboxes, so a request without OPTION throws NullPointerException after
        // the query but before anything is exported.
        RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_NOTAS_TERCEIROS_XML.jasper", h, option.intValue(), notas);

        return true;
    }

    /**
     * Removes a third-party note. If the note is linked to a ConsultaNFeDestDocsDist record, that
     * record is unlinked first, its system status is reset to STAT_INTER_DOWNLOAD_COMPLETO with a
     * standard message as its observation, and it is saved. Only then is the note deleted and its
     * XML handled by UtilNotaFiscalTerceiros. nf is dereferenced at once, so the "nota" attribute
     * must be present.
     */
    public Object deletarNotaTerceiros(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, Exception {
        NotaFiscalTerceiros nf = (NotaFiscalTerceiros) r.getAttribute("nota");

        if (ToolMethods.isNotNull(nf.getConsultaNFeDestDocDist())) {
            // The service is looked up from the Spring context only when a linked record exists,
            // so deleting an unlinked note never touches it.
            ServiceConsultaNFeDestDocsDistImpl serviceConsultaNFeDestDocImpl = Context.get(ServiceConsultaNFeDestDocsDistImpl.class);
            ConsultaNFeDestDocsDist c = nf.getConsultaNFeDestDocDist();

            if (c != null) {
                // Clearing the back-reference before the delete leaves the saved record no longer
                // pointing at the note that is about to be removed.
                c.setNotaFiscalTerceiros(null);
                c.setStatusSistema(EnumConstStatLancNFTerceiros.STAT_INTER_DOWNLOAD_COMPLETO.getValue());
                c.setObservacao(MessagesBaseMentor.getTextDetailsMsg("M.ERP.1910.003"));
                serviceConsultaNFeDestDocImpl.saveOrUpdate(c);
            }
        }

        ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().delete(nf);

        // Runs only after the database delete has returned; if that delete throws, this step is
        // skipped and the method exits with the exception.
        UtilNotaFiscalTerceiros.deleteXMLNfeTerceiros(nf);
        return Boolean.valueOf(true);
    }

    /**
     * Passes the whole request to the DAO, which reads its own attributes to compute the total of
     * the note's duplicates.
     */
    public Double getValorTotDuplicata(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().getValorTotDuplicata(r);
    }

    /**
     * Also forwards the whole request; the DAO builds and returns the map of data from the
     * carrier's last freight document.
     */
    public HashMap findDadosUltConhecTransp(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findDadosUltConhecTransp(r);
    }

    /**
     * Checks whether a note with this identifier, series, number, document model, supplier and
     * company is already recorded, and returns the DAO's answer cast to Boolean.
     */
    public Boolean verificarExistenciaNota(CoreRequestContext req) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        Long identificador = (Long) req.getAttribute("identificador");
        String serie = (String) req.getAttribute("serie");
        Integer numeroNota = (Integer) req.getAttribute("numeroNota");
        ModeloDocFiscal mod = (ModeloDocFiscal) req.getAttribute("modeloDocFiscal");
        Fornecedor forn = (Fornecedor) req.getAttribute("fornecedor");
        Empresa empresa = (Empresa) req.getAttribute("empresa");
        // Without a supplier there is nothing to match, so it answers false without querying; the
        // other values may still be null and go to the DAO as they are.
        if (forn == null) {
            return false;
        }
        return (Boolean) ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().verificarExistenciaNota(identificador, serie, numeroNota, mod, forn, empresa);
    }

    /**
     * Finds a freight note (CTRC) by carrier, freight type, note number and series, returning the
     * DAO's result directly.
     */
    public NotaFiscalTerceiros findNotaCTRC(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        Transportador tr = (Transportador) r.getAttribute("transportador");
        TipoFrete tp = (TipoFrete) r.getAttribute("tipoFrete");
        Integer nr = (Integer) r.getAttribute("nrNota");
        String serie = (String) r.getAttribute("serie");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findNotaCTRC(tr, tp, nr, serie);
    }

    /**
     * Resolves a supplier billing unit from a CNPJ with a direct HQL query on the current
     * Hibernate session, instead of going through a DAO, and throws ExceptionService naming the
     * CNPJ when none matches.
     */
    public UnidadeFatFornecedor findCNPJ(String cnpj) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from UnidadeFatFornecedor i where i.fornecedor.pessoa.complemento.cnpj = :cnpj ";
        Query q = s.createQuery(hql);
        q.setText("cnpj", cnpj);
        // Several billing units can share one supplier's CNPJ; capping the result at one row keeps
        // uniqueResult from failing on multiple matches, and which row comes back is left to the
        // database because the query has no ordering.
        q.setMaxResults(1);
        UnidadeFatFornecedor unidadeFat = (UnidadeFatFornecedor) q.uniqueResult();

        if (unidadeFat == null) {
            throw new ExceptionService("Fornecedor n\u00e3o encontrado na base de dados. CNPJ: " + cnpj);
        }

        return unidadeFat;
    }

    /**
     * Forwards the whole request to the DAO's deleteLoteInNota and returns nothing, so a failure
     * can only surface as ExceptionService.
     */
    public void deleteLoteEmNota(CoreRequestContext request) throws ExceptionService {
        ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().deleteLoteInNota(request);
    }

    /**
     * Fetches the DAO's data for the note whose id is in "idNota"; a missing id reaches the DAO as
     * null.
     */
    public Object findDadosNotas(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findDadosNota(idNota);
    }

    /**
     * Checks whether entering third-party notes is blocked for the company on the given date; note
     * the date is read from the key "dataEntradaSaida", not "dataEntrada".
     */
    public Boolean findbloqueioNotas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEntrada = (Date) request.getAttribute("dataEntradaSaida");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findBloqueioNotaTerceiros(dataEntrada, empresa);
    }

    /**
     * Same inputs as findbloqueioNotas, but asks the DAO whether posting CTRC or CT-e freight
     * documents is blocked on that date.
     */
    public Boolean findBloqueioLancamentoCtrcCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEntradaSaida = (Date) request.getAttribute("dataEntradaSaida");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findBloqueioLancamentoCtrcCte(dataEntradaSaida, empresa);
    }

    /**
     * Asks the DAO for the note number tied to this note's financial titles.
     */
    public Object findNumeroNotaTerceiroTitulo(CoreRequestContext r) {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) r.getAttribute("notaFiscalTerceiros");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findNumeroNotaTerceiroTitulo(notaFiscalTerceiros);
    }

    @SuppressWarnings("unchecked")
    public Boolean existeIntegracaoRequisicaoNotaTerceiros(CoreRequestContext r) {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) r.getAttribute("notaFiscalTerceiros");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().existeIntegracaoRequisicaoNotaTerceiros(notaFiscalTerceiros);
    }


    /**
     * The request is ignored; the DAO method takes no filters and returns every XML it selects as
     * ready to be entered.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List findXMLNotasPassiveisLancamento(CoreRequestContext r) {
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().findXMLNotasPassiveisLancamento();
    }

    /**
     * Creates a new AuxDownloadXMLNFe per call and returns what it produces for the given manifest
     * event.
     */
    public Object downloadSaveXMLNFe(CoreRequestContext r) throws ExceptionService {
        EvtNFeManifestoDest c = (EvtNFeManifestoDest) r.getAttribute("evtNFeManifestoDest");
        return new AuxDownloadXMLNFe().downloadXMLNFe(c);
    }

    /**
     * Returns one map per row of third-party notes for the incoming fiscal book between the two
     * dates.
     */
    public List<HashMap> getDadosNotasTerceirosLivroFiscalEntrada(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        // Here "empresa" must hold the company's Long id, whereas the other methods read an
        // Empresa entity under the same key; passing the entity here throws ClassCastException.
        Long idEmpresa = (Long) r.getAttribute("empresa");
        return ((DAOFactory) DAOFactory.getInstance()).getNotaFiscalTerceirosDAO().getDadosNotasTerceirosLivroFiscalEntrada(dataInicial, dataFinal, idEmpresa);
    }

    /**
     * Forwards the whole request to the core DAO, which reads its own filters to list the note
     * items linked to assets.
     */
    @SuppressWarnings("rawtypes")
    public List findItemNotaBem(CoreRequestContext request) {
        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findItemNotaBem(request);
    }

    /**
     * The four findNotasNaoLiberadas* methods read the same four attributes and differ only in
     * which release area the DAO checks; this one returns notes not yet released by quality in the
     * date range.
     */
    @SuppressWarnings("unchecked")
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasQualidade(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");

        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findNotasNaoLiberadasQualidade(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Same inputs as the quality variant, asking the DAO for notes still pending financial
     * release.
     */
    @SuppressWarnings("unchecked")
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFinanceiro(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");

        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findNotasNaoLiberadasFinanceiro(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Same inputs as the quality variant, asking the DAO for notes still pending stock release.
     */
    @SuppressWarnings("unchecked")
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasEstoque(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");

        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findNotasNaoLiberadasEstoque(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Same inputs as the quality variant, asking the DAO for notes still pending fiscal release.
     */
    @SuppressWarnings("unchecked")
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFiscal(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");

        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findNotasNaoLiberadasFiscal(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Unlike the release queries above it takes no purchase options, only the date range and
     * company entity, and returns the notes the DAO finds for the provisioned fiscal book.
     */
    @SuppressWarnings("unchecked")
    public List<NotaFiscalTerceiros> findNotasLivroFiscalProvisionado(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        return ((CoreDAOFactory) CoreDAOFactory.getInstance()).getDAONotaFiscalTerceiros().findNotasLivroFiscalProvisionado(dataInicial, dataFinal, empresa);
    }
}
