/*
 * Handles requests about own-issued fiscal notes (NotaFiscalPropria). Each public handler reads
 * named attributes from a CoreRequestContext, casts them, and passes them to a DAO, a helper
 * utility or the Jasper report engine. Most of the string constants spell the names of these
 * handlers. salvarNotaFromPedidoComercio uses such a name with the service factory's execute to
 * run salvarNotaAndContabilizar. The two grade finders share setDefaultLoteFab to fill in missing
 * manufacturing lots. The traceability listing builds nested client, note and title maps for its
 * report.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.jdom2.JDOMException;

public class ServiceNotaFiscalPropria extends Service {

    private static TLogger logger = TLogger.get(ServiceNotaFiscalPropria.class);
    public static final String LISTAGEM_RASTREABILIDADE_FATURAMENTO = "listagemRastreabilidadeFaturamento";
    public static final String DELETE_LOTE_EM_NOTA = "deleteLoteEmNota";
    public static final String FIND_NOTA_POR_DATA = "findNotaPorData";
    public static final String FIND_NOTAS_FAT_PERIODO = "findNotasFatPeriodo";
    public static final String FIND_DADOS_NOTAS = "findDadosNotas";
    public static final String FIND_BLOQUEIO_NOTAS = "findbloqueioNotas";
    public static final String SALVAR_NOTA_AND_CONTABILIZAR = "salvarNotaAndContabilizar";
    public static final String FIND_CTE_CTRC_NOTA_PROPRIA = "findCteCtrcNotaPropria";
    public static final String FIND_NUMERO_NOTA_PROPRIA_TITULO = "findNumeroNotaPropriaTitulo";
    public static final String PESQUISAR_NOTAS_PROPRIAS = "pesquisarNotasProprias";
    public static final String DELETAR_NOTA = "deletarNota";
    public static final String GERAR_RELATORIO_REL_FAT_LEI12546 = "gerarRelarioRelFatLei12546";
    public static final String FIND_GRADE_NOTA_FISCAL_PROPRIA_BY_PRODUTO = "findGradeItemNotaFiscalPropriaByProduto";
    public static final String FIND_GRADE_NOTA_PROPRIA_BY_PRODUTO_EXC = "findGradeItemNotaPropriaByProdutoExc";
    public static final String BUSCAR_NFE_EMPRESA = "buscarNfeEmpresa";
    public static final String PESQUISAR_EVENTOS_NFE = "pesquisarEventosNFe";
    public static final String GET_DADOS_NOTAS_PROPRIAS_LIVRO_FISCAL_ENTRADA = "getDadosNotasPropriasLivroFiscalEntrada";
    public static final String FIND_NOTA_SERIE_NUMERO_TIPO = "findNotaSerieNumeroTipo";
    public static final String SALVAR_NOTA_FROM_PEDIDOS_COMERCIO = "salvarNotaFromPedidoComercio";
    public static final String BUSCAR_NFE_CHAVE = "buscarNfeChave";
    public static final String DESVINCULAR_NFE_PRE_FATURAMENTO = "desvincularNfePreFaturamento";
    public static final String IMPORTAR_XML_ESPELHO_EXPORTACAO = "importarXmlEspelhoExportacao";

    /**
     * Attributes are cast straight from the context. A value of the wrong type under a key fails
     * with ClassCastException before the query runs, and a missing key reaches the DAO as null.
     */
    public List pesquisarNotasProprias(CoreRequestContext c) {
        String serie = (String) c.getAttribute("serie");
        Long numeroInicial = (Long) c.getAttribute("numeroInicial");
        Long numeroFinal = (Long) c.getAttribute("numeroFinal");
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) c.getAttribute("modeloDocFiscal");
        Empresa empresa = (Empresa) c.getAttribute("empresa");

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarNotasProprias(serie, numeroInicial, numeroFinal, modeloDocFiscal, empresa);
    }

    /**
     * Runs on the Hibernate session held by CoreBdUtil. The clear comes first, so the pedido save
     * and the note delete work on the objects passed in, not on copies the session may already
     * hold with the same ids.
     */
    public void deletarNota(CoreRequestContext c) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) c.getAttribute("vo");
        OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) c.getAttribute("opcoesFaturamento");
        CoreBdUtil.getInstance().getSession().clear();

        // The first two checks run before opcoesFaturamento is read. A null opcoesFaturamento
        // therefore only fails for a note whose expedicao has a pedido. With no pedido, or no
        // exclusion situation configured, the note is deleted and no pedido changes.
        if ((vo.getExpedicao() != null) && (vo.getExpedicao().getPedido() != null) && (opcoesFaturamento.getSituacaoPedidosInutExc() != null)) {
            vo.getExpedicao().getPedido().setSituacaoPedido(opcoesFaturamento.getSituacaoPedidosInutExc());
            DAOFactory.getInstance().getDAOPedido().saveOrUpdate(vo.getExpedicao().getPedido());
        }

        DAOFactory.getInstance().getDAONotaFiscalPropria().delete(vo);
        // The flush sends the pedido update and the delete to the database now, before this method
        // returns.
        CoreBdUtil.getInstance().getSession().flush();
    }

    /**
     * The id is read under the upper-case key ID_NOTA_PROPRIA, unlike the lower-case keys used by
     * most handlers here.
     */
    public Boolean findCteCtrcNotaPropria(CoreRequestContext request) {
        Long idNotaPropria = (Long) request.getAttribute("ID_NOTA_PROPRIA");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findCteCtrcNotaPropria(idNotaPropria);
    }

    /**
     * Order matters here. The note is first saved and flushed through
     * ServiceNotaFiscalPropriaImpl, and only then passed to contabilizar. The lote built from that
     * persisted note is then attached to the note's integration record.
     */
    public Object salvarNotaAndContabilizar(CoreRequestContext r) throws Exception {

        NotaFiscalPropria vo = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        CompLancamentosEntradaSaidaFiscais comp = (CompLancamentosEntradaSaidaFiscais) ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
        vo = (NotaFiscalPropria) ((ServiceNotaFiscalPropriaImpl) Context.get(ServiceNotaFiscalPropriaImpl.class)).saveOrUpdateFlush(vo);
        // The accounting rules come from the shared StaticObjects.getOpcoesContabeis(), not from
        // the request.
        LoteContabil lote = comp.contabilizar(vo, StaticObjects.getOpcoesContabeis());
        // If the note already has an integration record, only its lote is replaced. Otherwise a
        // new record is created, linked back to the note in both directions, and returned with the
        // note without another save in this method.
        if (vo.getIntegracaoNotaPropriaNotas() != null) {
            vo.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
        } else {
            vo.setIntegracaoNotaPropriaNotas(new IntegracaoNotaPropriaNotas());
            vo.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
            vo.getIntegracaoNotaPropriaNotas().setNotaPropria(vo);
        }
        return vo;
    }

    /**
     * The whole request goes to the DAO, which reads the period filters itself.
     */
    public Object findNotasFatPeriodo(CoreRequestContext r) throws ExceptionService {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasFatPeriodo(r);
    }

    public void listagemRastreabilidadeFaturamento(CoreRequestContext request) throws JRException, ExceptionService {
        // These three sums are declared outside the client loop and reset at the start of each
        // client, so each client's map receives that client's own figures.
        Double valorTotalTitulos = Double.valueOf(0.0d);
        Double valorTotalRecebido = Double.valueOf(0.0d);
        Double valorTotalDocumento = Double.valueOf(0.0d);
        List dados = new ArrayList();
        Collection clientes = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findClienteDaNotaParaRastreabilidade(request);
        // Each client row holds the id at index 0 and the name at index 1. Each row produces one
        // map with that client's notes and three sums.
        for (Object o : clientes) {
            Object[] cliente = (Object[]) o;
            valorTotalTitulos = Double.valueOf(0.0d);
            valorTotalRecebido = Double.valueOf(0.0d);
            valorTotalDocumento = Double.valueOf(0.0d);
            Long idCliente = (Long) cliente[0];
            List notas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasParaRastreabilidade(request, idCliente);
            List notasCliente = new ArrayList();
            for (Object ob : notas) {
                // Note rows hold the id, number (Integer), series and emission date at indexes 0
                // to 3. valorTotalNota restarts at zero for each note.
                Object[] nota = (Object[]) ob;
                Double valorTotalNota = Double.valueOf(0.0d);
                Long idNota = (Long) nota[0];
                List titulos = DAOFactory.getInstance().getTituloDAO().findTitulosDasNotasParaRastreabilidade(idNota);
                List titulosNota = new ArrayList();
                for (Object obj : titulos) {
                    // Title rows hold the id, value (Double), emission date, due date and
                    // institution at indexes 0 to 4. A null value or a different type at index 1
                    // fails the cast.
                    Object[] titulo = (Object[]) obj;
                    Long idTitulo = (Long) titulo[0];
                    // Each title value is added both to its note total and to the client's title
                    // sum. Example: a note with titles of 30.0 and 70.0 gets valorTotal 100.0 and
                    // adds 100.0 to somaTitulos.
                    valorTotalNota = Double.valueOf(valorTotalNota.doubleValue() + ((Double) titulo[1]).doubleValue());
                    // The title id is narrowed with intValue for this lookup, so it must fit in an
                    // int to match the intended title.
                    BigDecimal baixa = (BigDecimal) DAOFactory.getInstance().getTituloDAO().findBaixaTitulos(Integer.valueOf(idTitulo.intValue()));
                    HashMap h = new HashMap();
                    h.put("idTitulo", (Long) titulo[0]);
                    h.put("valor", Double.valueOf(((Double) titulo[1]).doubleValue()));
                    h.put("dataEmissao", (Date) titulo[2]);
                    h.put("dataVencimento", (Date) titulo[3]);
                    h.put("instituicao", (String) titulo[4]);
                    // A title with no settlement shows valorBaixa 0.0 and adds nothing to
                    // somaBaixas. In the example, a 30.0 settlement on the first title only gives
                    // somaBaixas 30.0.
                    if (baixa != null) {
                        h.put("valorBaixa", Double.valueOf(baixa.doubleValue()));
                    } else {
                        h.put("valorBaixa", Double.valueOf(0.0d));
                    }
                    titulosNota.add(h);
                    valorTotalTitulos = Double.valueOf(valorTotalTitulos.doubleValue() + ((Double) titulo[1]).doubleValue());
                    if (baixa != null) {
                        valorTotalRecebido = Double.valueOf(valorTotalRecebido.doubleValue() + baixa.doubleValue());
                    }
                }
                // Each note total is itself a sum of its title values, so a client's somaNotas
                // always equals its somaTitulos.
                valorTotalDocumento = Double.valueOf(valorTotalDocumento.doubleValue() + valorTotalNota.doubleValue());
                // Per-note map. Its titulos list holds the title maps built above, in query order.
                HashMap i = new HashMap();
                i.put("numeroNota", (Integer) nota[1]);
                i.put("serie", (String) nota[2]);
                i.put("dataEmissao", (Date) nota[3]);
                i.put("valorTotal", valorTotalNota);
                i.put("titulos", titulosNota);
                notasCliente.add(i);
            }
            HashMap j = new HashMap();
            j.put("idCliente", idCliente);
            j.put("nomeCliente", cliente[1]);
            j.put("notas", notasCliente);
            // The values stored here are this client's own totals; with client A at 100.0 and
            // client B at 50.0, B's "somaTitulos" is 50.0.
            j.put("somaTitulos", valorTotalTitulos);
            j.put("somaBaixas", valorTotalRecebido);
            j.put("somaNotas", valorTotalDocumento);
            dados.add(j);
        }
        // The report parameters are copied from the request. The same opcao value is also used
        // below as an Integer.
        HashMap params = new HashMap();
        params.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        params.put("DATA_FINAL", request.getAttribute("dataFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        // opcao must be a non-null Integer. The same value picks the output handling both when the
        // report is filled and when it is exported.
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        // The compiled report is loaded from the listings path, with the client maps as its data
        // source.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RASTREABILIDADE_FATURAMENTO.jasper", params, dados, OPCAO.intValue());
        RelatorioService.export(OPCAO.intValue(), jp);
    }

    public List findNotaPorData(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        // Both dates go to the DAO unchecked; null or reversed bounds are left to the query.
        List idNotas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasPorData(dataInicial, dataFinal);
        return idNotas;
    }

    public Object findDadosNotas(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findDadosNota(idNota);
    }

    /**
     * Nine upper-case attributes are collected, including a caller-built parameter map and a Nodo.
     * The report work is delegated to UtilRelatorioRelFatLei12546, whose result is returned as is.
     */
    public Object gerarRelarioRelFatLei12546(CoreRequestContext request) throws ExceptionService {
        List ncm = (List) request.getAttribute("NCM");
        List cfop = (List) request.getAttribute("CFOP");
        Date dataIn = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFim = (Date) request.getAttribute("DATA_FINAL");
        Integer tipoRel = (Integer) request.getAttribute("TIPO_RELATORIO");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Empresa emp = (Empresa) request.getAttribute("EMPRESA");
        HashMap params = (HashMap) request.getAttribute("PARAMS");
        Nodo nodo = (Nodo) request.getAttribute("NODO");

        return new UtilRelatorioRelFatLei12546().gerarRelatorioRelFatLei12546(ncm, cfop, dataIn, dataFim, tipoRel, opcao, emp, params, nodo);
    }

    /**
     * Returns the DAO's answer for this company and emission date.
     */
    public Boolean findbloqueioNotas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findBloqueioNotaPropria(dataEmissao, empresa);
    }

    /**
     * Lots are filled in when setLote is absent or true. Afterwards every returned grade gets the
     * request's centroEstoque, overwriting any it had, even when that value is null.
     */
    public Object findGradeItemNotaFiscalPropriaByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria().findGradeItemEstNotaByProduto(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");
        if ((setLote == null) || setLote.booleanValue()) {
            setDefaultLoteFab(list, empresa, centroEstoque);
        }
        for (Object ob : list) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
            g.setCentroEstoque(centroEstoque);
        }

        return list;
    }

    /**
     * Only grades without a lot are changed. With no stock centre given, the search uses the
     * own-stock type constant.
     */
    private void setDefaultLoteFab(List list, Empresa empresa, CentroEstoque centroEstoque) throws ExceptionDatabase, ExceptionService {
        Short tipoCentroEstPropTerc = (centroEstoque != null) ? centroEstoque.getTipoEstProprioTerceiros()
                : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        for (Object o : list) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                // A loteUnico of 0 (non-null and not 1) makes the lot come from the best-lot
                // search for the stock centre. A null or 1 value takes the product's single lot
                // instead.
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1)) {
                    // A grade tied to a note item uses that note's entry or exit date and company,
                    // so the item must have a note. A loose grade uses the current date and the
                    // requested empresa.
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLotePorCentroEstoque(g.getGradeCor(), (g.getItemNotaFiscalPropria() != null)
                            ? g.getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEntradaSaida() : new Date(),
                            (g.getItemNotaFiscalPropria() != null)
                            ? g.getItemNotaFiscalPropria().getNotaFiscalPropria().getEmpresa() : empresa,
                            centroEstoque,
                            tipoCentroEstPropTerc));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

    /**
     * Same lot defaulting as findGradeItemNotaFiscalPropriaByProduto. This variant does not assign
     * the stock centre to the grades.
     */
    public Object findGradeItemNotaPropriaByProdutoExc(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria().findGradeItemEstNotaByProdutoExc(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");
        if ((setLote == null) || setLote.booleanValue()) {
            setDefaultLoteFab(list, empresa, centroEstoque);
        }
        return list;
    }

    public Object findNumeroNotaPropriaTitulo(CoreRequestContext r) {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNumeroNotaPropriaTitulo(notaFiscalPropria);
    }

    /**
     * The NF-e is looked up by series, number and company; what a miss returns is up to the DAO.
     */
    public NotaFiscalPropria buscarNfeEmpresa(CoreRequestContext request) {
        String serieNfe = (String) request.getAttribute("serieNfe");
        Long numeroNfe = (Long) request.getAttribute("numeroNfe");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeEmpresa(serieNfe, numeroNfe, empresa);
    }

    public List pesquisarEventosNFe(CoreRequestContext request) {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) request.getAttribute("notaFiscalPropria");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarEventosNFe(notaFiscalPropria);
    }

    /**
     * Here the empresa attribute must be a Long company id, not an Empresa as in the other
     * handlers.
     */
    public List<HashMap> getDadosNotasPropriasLivroFiscalEntrada(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Long idEmpresa = (Long) r.getAttribute("empresa");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().getDadosNotasPropriasLivroFiscalEntrada(dataInicial, dataFinal, idEmpresa);
    }

    /**
     * The whole request goes to the DAO, which reads series, number and type itself.
     */
    public Object findNotaSerieNumeroTipo(CoreRequestContext r) {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotaSerieNumeroTipo(r);
    }

    /**
     * The accounting path is taken only when a contabil company is configured, it matches the
     * note's company, and its lancNotaPropria is 0. Example: lancNotaPropria 1 means a plain save
     * with no accounting lot.
     */
    public Object salvarNotaFromPedidoComercio(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        List<PedidoComercio> pedidos = (List) r.getAttribute("pedidos");
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        // The company comparison relies on Empresa.equals. When the first two conditions hold,
        // lancNotaPropria must be non-null or shortValue throws.
        if ((StaticObjects.getEmpresaContabil() != null) && (notaPropria.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa()))
                && (StaticObjects.getEmpresaContabil().getLancNotaPropria().shortValue() == 0)) {
            // Both branches prepare the orders the same way. Each pedido points at the note and
            // its titles are dropped, and the note then holds the whole pedido list.
            for (PedidoComercio pedido : pedidos) {
                pedido.setNotaFiscalPropria(notaPropria);
                // The old title list is emptied in place before a new list replaces it. Any other
                // holder of that same list object also sees it empty.
                pedido.getTitulos().clear();
                pedido.setTitulos(new ArrayList<>());
            }
            notaPropria.setPedidosComercio(pedidos);
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("notaFiscalPropria", notaPropria);
            // Runs salvarNotaAndContabilizar by name through the service factory, so the note is
            // saved, flushed and given its accounting lot.
            notaPropria = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "salvarNotaAndContabilizar");
        } else {
            for (PedidoComercio pedido : pedidos) {
                pedido.setNotaFiscalPropria(notaPropria);
                pedido.getTitulos().clear();
                pedido.setTitulos(new ArrayList<>());
            }
            notaPropria.setPedidosComercio(pedidos);
            // This path only saves the note through the core DAO; no accounting lot is created.
            notaPropria = (NotaFiscalPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), notaPropria);
        }
        return notaPropria;
    }

    /**
     * The note is looked up only by the access key under CHAVE_NOTA_PROPRIA.
     */
    public NotaFiscalPropria buscarNfeChave(CoreRequestContext request) {
        String chaveNotaPropria = (String) request.getAttribute("CHAVE_NOTA_PROPRIA");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeChave(chaveNotaPropria);
    }

    /**
     * Clears the pre-billing link and saves the note. Unlike deletarNota, it neither clears nor
     * flushes the session.
     */
    public void desvincularNfePreFaturamento(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) request.getAttribute("vo");
        vo.setPreFaturamentoNF(null);
        CoreDAOFactory.getInstance().getDAONotaFiscalPropria().saveOrUpdate(vo);
    }

    /**
     * Reads the XML file and the billing choices from the request and delegates to
     * UtilityImportarXmlEspelhoExportacao. The many checked exceptions come from that import and
     * pass through unchanged.
     */
    public NotaFiscalPropria importarXmlEspelhoExportacao(CoreRequestContext r) throws JDOMException, ExceptionService, ClienteNotFoundException, IOException, ProdutoNotFoundException, ProdutoNotActiveException, ExceptionModeloFiscalNotFound, ProdutoSemGradesException, ExceptionParametrizacao, ExceptionCalculoIPI, ParseException, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionObjNotFound, ExceptionInvalidData {
        File file = (File) r.getAttribute("file");
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) r.getAttribute("unidadeFatCliente");
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) r.getAttribute("naturezaOperacao");
        MeioPagamento meioPagamento = (MeioPagamento) r.getAttribute("meioPagamento");
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) r.getAttribute("condicoesPagamento");
        Integer codChaveAcesso = (Integer) r.getAttribute("codChaveAcesso");
        return new UtilityImportarXmlEspelhoExportacao().importarXmlEspelhoExportacao(file, unidadeFatCliente, naturezaOperacao, meioPagamento, condicoesPagamento, codChaveAcesso);
    }
}
