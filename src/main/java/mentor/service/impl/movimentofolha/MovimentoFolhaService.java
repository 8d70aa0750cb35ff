/*
 * Serves payroll movement (MovimentoFolha) operations. Each public method takes a
 * CoreRequestContext, reads its inputs from named attributes, and returns a DAO result, produces a
 * report, or returns nothing. Most read methods pass straight through to the movement DAO. The
 * report methods gather filters into a parameter map and hand the rows to RelatorioService,
 * UtilEnvelopePagamento or UtilListagemMovimentoFolha. Deletion and reprocessing run HQL directly
 * on the current Hibernate session from CoreBdUtil. The logged-in company and its RH settings come
 * from StaticObjects, so several methods need those set before they run.
 */
package mentor.service.impl.movimentofolha;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.UtilListagemMovimentoFolha;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Holds no mutable fields of its own, so every method works only from its request attributes,
 * static company data and the DAOs. The two static methods, salvarMovimentoFolhaInterligacao and
 * findMovimentoFolhaPorColaborador, can be called without an instance.
 */
public class MovimentoFolhaService extends Service {

    private static TLogger logger = TLogger.get(MovimentoFolhaService.class);

    /**
     * Most values repeat the name of a method below that takes a CoreRequestContext. This is the
     * same form of operation name that getListaComSalario passes to execute on the colaborador
     * service. For some constants, such as SALVAR_MOVIMENTO_FOLHA and FIND_ULTIMA_ABERTURA, the
     * value differs from the constant's own name.
     */
    public static final String PEGAR_MAIOR_INDICE_PERIODO = "pegarMaiorIndicePeriodo";
    public static final String BUSCAR_MOVIMENTOS_SALARIO_PERIODO = "buscarMovimentosSalarioPeriodo";
    public static final String BUSCAR_MOVIMENTOS_SALARIO_PERIODO_IRRF = "buscarMovimentosSalarioPeriodoIrrf";
    public static final String BUSCAR_MOVIMENTOS_SALARIO_GERAL = "buscarMovimentosSalarioGeral";
    public static final String BUSCAR_MOVIMENTOS_SALARIO_GERAL_IRRF = "buscarMovimentosSalarioGeralIrrf";
    public static final String EXISTE_FOLHA = "existeFolha";
    public static final String EXISTE_EVENTO_EM_FOLHA = "existeEventoEmFolha";
    public static final String FIND_MOVIMENTOS_POR_DATA_PAGAMENTO = "findMovimentosPorDataPagamento";
    public static final String FIND_MOVIMENTOS_POR_DATA_PAGAMENTO_E_INDICE = "findMovimentosPorDataPagamentoIndice";
    public static final String FIND_DIAS_FALTOSOS = "findDiasFaltosos";
    public static final String FIND_VALOR_MEDIA_FERIAS = "findValorMediaFerias";
    public static final String FIND_MOVIMENTO_FOLHA_EVENTO = "findMovimentoFolhaEvento";
    public static final String FIND_TIPO_CALCULO_FERIAS = "findTipoCalculoFerias";
    public static final String EXCLUIR_EVENTO_COLABORADOR = "excluirEventoColaborador";
    public static final String VERIFICAR_BLOQUEIO_MOV_FOLHA = "verificarBloqueioMovFolha";
    public static final String FIND_MOVIMENTO_FOLHA_ABERTURA = "findMovimentofolhaAbertura";
    public static final String GET_BASE_CALCULO_IMPOSTO = "getBaseCalculoImposto";
    public static final String FIND_MOVIMENTOS_POR_PERIODO_E_INDICE = "findMovimentosPorPeriodoIndice";
    public static final String FIND_MOVIMENTO_FOLHA_DECIMO_TERCEIRO = "findMovimentoFolhaDecimoTerceiro";
    public static final String FIND_MOVIMENTO_FOLHA_PLR = "findMovimentoFolhaPlr";
    public static final String VERIFICAR_BLOQUEIO_AB_PERIODO = "verificarBloqueioAbPeriodo";
    public static final String SALVAR_MOVIMENTO_FOLHA = "salvarMovimentoFolhaInterligacao";
    public static final String GERAR_LISTAGEM_FOLHA_PAGAMENTO = "gerarListagemFolhaPagamento";
    public static final String BUSCAR_COLABORADORES_SEFIP_FOLHA_PAGAMENTO = "buscarColaboradoresSefip";
    public static final String BUSCAR_COLABoORADORES_SEFIP_TOMADOR = "buscarColaboradoresSefipTomador";
    public static final String BUSCAR_REMUNERACAO_SEM_13 = "findRemuneracaoSem13";
    public static final String BUSCAR_REMUNERACAO_COM_13 = "findRemuneracaoCom13";
    public static final String FIND_COLABORADORES_ATUANTES_GRRF = "findColaboradoresAtuantesGrrf";
    public static final String GET_ENVELOPE_PAGAMENTO = "getEnvelopePagamento";
    public static final String FIND_FOLHA_PAG_INTERLIGACAO = "findFolhaPeriodoInterligacaoBancaria";
    public static final String SOMATORIO_INTERLIGACAO_FOLHA = "somatorioInterligacaoFolha";
    public static final String BUSCAR_TOMADORES_SERVICO_SEFIP = "buscarTomadoresServicoSefip";
    public static final String BUSCAR_TOMADORES_RESPONSAVEIS_PELA_OBRA = "buscarTomadoresResponsaveisPelaOBra";
    public static final String FGTS_RECOLHIDO_GRRF = "fgtsRecolhidoGrrf";
    public static final String FIND_MOVIMENTO_FOLHA_POR_COLABORADOR = "findMovimentoFolhaPorColaborador";
    public static final String DELETAR_ITENS_DECIMO_TERCEIRO = "deletarItensDecimoTerceiro";
    public static final String DELETAR_ITENS_RECISAO = "deletarItensRecisao";
    public static final String FIND_AFASTAMENTO_COLABORADOR = "findAfastamentoColaborador";
    public static final String IMPRIMIR_CONFERENCIA_FOLHA = "imprimirConferenciaFolha";
    public static final String FIND_ULTIMA_ABERTURA = "findUltimaDataFolha";
    public static final String BUSCAR_COLABORADORES_DEMITIDOS_CAGED_ANTIGO = "buscarColaboradoresDemitidosCagedAntigo";
    public static final String BUSCAR_COLABORADORES_ADMITIDOS_CAGED_ANTIGO = "buscarColaboradoresAdmitidosCagedAntigo";
    public static final String SALVAR_FOLHA = "salvarFolha";
    public static final String SALVAR_LIST_FOLHA = "salvarListaFolha";
    public static final String VERIFICAR_EXISTENCIA_FOLHA_COLABORADOR = "verificarExistenciaFolhaColaborador";
    public static final String FIND_MOVIMENTOS_POR_PERIODO_INCIDE_COMPLEMENTAR = "findMovimentoPorPeriodoIncideComplementar";
    public static final String EXCLUIR_MOVIMENTO_FOLHA = "excluirMovimentoFolha";
    public static final String REPROCESSAR_DEMITIDOS_ADMITIDOS = "reprocessarDemitidosAdmitidos";
    public static final String FIND_ENVELOPE_POR_MOVIMENTO_FOLHA = "findEnvelopePorMovimentoFolha";
    public static final String FIND_FOLHA_PERSONALIZADA = "findMovimentoFolhaPersonalizado";

    /**
     * Passes the whole request to the DAO, which reads its own attributes, so the keys it expects
     * are not listed in this method.
     */
    public Object pegarMaiorIndicePeriodo(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().pegarMaiorIndiceDoPeriodo(request);
    }

    /**
     * Reads the keys indice as Short, periodo as Date and movimentoFolha. A value of another type
     * throws ClassCastException at its cast, while an absent key reaches the DAO as null.
     */
    public List findMovimentosPorPeriodoIndice(CoreRequestContext request) throws ExceptionService {
        Short indice = (Short) request.getAttribute("indice");
        Date periodo = (Date) request.getAttribute("periodo");
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movimentoFolha");

        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorPeriodoIndice(indice, periodo, vo);
    }

    /**
     * Filters by the key periodo, whereas findMovimentoFolhaPlr below filters by dataPagamento.
     * Both take the reference movement under movimentoFolha.
     */
    public List findMovimentoFolhaDecimoTerceiro(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        Date periodo = (Date) request.getAttribute("periodo");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosDecimoTerceiro(periodo, mov);
    }

    public List findMovimentoFolhaPlr(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorDataPagamentoPlr(dataPagamento, mov);
    }

    /**
     * Needs dataPagamento as a Date and the reference movement under movimentoFolha. The DAO
     * receives them in that order.
     */
    public List findMovimentosPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorDataPagamento(dataPagamento, vo);
    }

    /**
     * Takes the Short indice in addition to dataPagamento and movimentoFolha. The DAO receives
     * them in date, index, movement order, which differs from the order they are read here.
     */
    public List findMovimentosPorDataPagamentoIndice(CoreRequestContext request) throws ExceptionService {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        Short indice = (Short) request.getAttribute("indice");
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorDataPagamentoIndice(dataPagamento, indice, vo);
    }

    /**
     * dataInicial and dataFinal bound the range and colaborador selects the worker. The DAO's
     * count comes back unchanged as a Long.
     */
    public Long findDiasFaltosos(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findDiasFaltosos(dataInicial, dataFinal, c);
    }

    /**
     * Uses the same three keys as findDiasFaltosos, but the DAO returns a Double average instead
     * of a count.
     */
    public Double findValorMediaFerias(CoreRequestContext request) {

        Date dataInicial = (Date) request.getAttribute("dataInicial");

        Date dataFinal = (Date) request.getAttribute("dataFinal");

        Colaborador c = (Colaborador) request.getAttribute("colaborador");

        return DAOFactory.getInstance().getMovimentoFolhaDAO().findValorMediaFerias(dataInicial, dataFinal, c);

    }

    /**
     * The holiday record is read under the key feriasColab, not colaborador or ferias.
     */
    public Long findMovimentoFolhaEvento(CoreRequestContext r) {
        FeriasColaborador ferias = (FeriasColaborador) r.getAttribute("feriasColab");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentoFolhaCalculoEvento(ferias);
    }

    /**
     * Expects the key id to hold a Long; an Integer there throws ClassCastException.
     */
    public List findTipoCalculoFerias(CoreRequestContext r) {
        Long idMod = (Long) r.getAttribute("id");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findTipCalculoFerias(idMod);
    }

    /**
     * Takes no input from the request; the DAO call has no arguments.
     */
    public Object excluirEventoColaborador(CoreRequestContext r) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().excluirEventoColaborador();
    }

    /**
     * Reads the movement under movFolha and checks the block state of its AberturaPeriodo. A
     * missing movement throws NullPointerException before the DAO is reached.
     * verificarBloqueioAbPeriodo runs the same DAO check when the caller already holds the period.
     */
    public Boolean verificarBloqueioMovFolha(CoreRequestContext r) {
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("movFolha");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().verificarBloqueioMovFolha(mov.getAberturaPeriodo());
    }

    public Boolean verificarBloqueioAbPeriodo(CoreRequestContext r) {
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().verificarBloqueioMovFolha(abertura);
    }

    /**
     * Looks up one movement by worker (colaborador) and opened period (abertura).
     */
    public MovimentoFolha findMovimentofolhaAbertura(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentofolhaAbertura(c, ab);
    }

    /**
     * Static, so it can be reached without a service instance. The movement to save is read under
     * movimentoFolha.
     */
    public static void salvarMovimentoFolhaInterligacao(CoreRequestContext r) {
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("movimentoFolha");
        DAOFactory.getInstance().getMovimentoFolhaDAO().salvarMovimentoFolhaInterligado(mov);
    }

    /**
     * Reads the filters, fetches listing rows from the DAO, builds the report parameters, adds
     * each worker's salary through getListaComSalario, then exports LISTAGEM_MOVIMENTO_FOLHA2 in
     * the format given by opcao. Attribute types must match the casts: tipoPagamento and
     * departamento are Long, demitidos and gerarFinanceiro are Short, and the rest are Integer or
     * Date. Any mismatch throws ClassCastException before the query runs.
     */
    public void gerarListagemFolhaPagamento(CoreRequestContext r) throws ExceptionService, ColaboradorNotFoundException {
        Long tipoPagamento = (Long) r.getAttribute("tipoPagamento");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarColaborador = (Integer) r.getAttribute("filtrarColaborador");
        Integer filtrarCentroCusto = (Integer) r.getAttribute("filtrarCentroCusto");
        Integer colaboradorInicial = (Integer) r.getAttribute("colaboradorInicial");
        Integer colaboradorFinal = (Integer) r.getAttribute("colaboradorFinal");
        Integer centroCustoInicial = (Integer) r.getAttribute("centroCustoInicial");
        Integer centroCustoFinal = (Integer) r.getAttribute("centroCustoFinal");
        Integer empresaInicial = (Integer) r.getAttribute("empresaInicial");
        Integer empresaFinal = (Integer) r.getAttribute("empresaFinal");
        Date dataInicialInicioPeriodo = (Date) r.getAttribute("dataInicialInicioPeriodo");
        Date dataFinalInicioPeriodo = (Date) r.getAttribute("dataFinalInicioPeriodo");
        Date dataInicialFinalPeriodo = (Date) r.getAttribute("dataInicialFinalPeriodo");
        Date dataFinalFinalPeriodo = (Date) r.getAttribute("dataFinalFinalPeriodo");
        // The folha type is read under the upper-case key TIPO_FOLHA, unlike the camel-case keys
        // around it.
        Integer tipoFolha = (Integer) r.getAttribute("TIPO_FOLHA");
        Integer ordenacao = (Integer) r.getAttribute("ordenacao");
        Integer opcao = (Integer) r.getAttribute("opcao");
        Short demitidos = (Short) r.getAttribute("demitidos");
        Long departamento = (Long) r.getAttribute("departamento");
        Short gerarFinanceiro = (Short) r.getAttribute("gerarFinanceiro");

        // Arguments follow the DAO's positional order, not the order the attributes are read
        // above. Swapping two Integer filters or bounds would still compile but would filter on
        // the wrong values.
        Collection listagem = DAOFactory.getInstance().getMovimentoFolhaDAO().getListagemFolhaPagamento(filtrarData, dataInicialInicioPeriodo, dataFinalInicioPeriodo, dataInicialFinalPeriodo, dataFinalFinalPeriodo,
                filtrarColaborador, colaboradorInicial, colaboradorFinal, filtrarCentroCusto, centroCustoInicial, centroCustoFinal, tipoFolha, ordenacao, empresaInicial, empresaFinal, tipoPagamento, demitidos, departamento, gerarFinanceiro);

        // The report parameters are read again from the request rather than reused from the
        // locals. They include display-only keys, such as exibirBaseCalculo,
        // exibirTabelaInformativa, the cost-centre descriptions, tipoFolhaDesc and fecho, that
        // never reach the query.
        HashMap parametros = new HashMap();
        parametros.put("FILTRAR_DATA", (Integer) r.getAttribute("filtrarData"));
        parametros.put("FILTRAR_COLABORADOR", (Integer) r.getAttribute("filtrarColaborador"));
        parametros.put("FILTRAR_CENTRO_CUSTO", (Integer) r.getAttribute("filtrarCentroCusto"));
        parametros.put("EXIBIR_BASE_CALCULO", (Integer) r.getAttribute("exibirBaseCalculo"));
        parametros.put("EXIBIR_TABELA_INFORMATIVA", (Integer) r.getAttribute("exibirTabelaInformativa"));
        parametros.put("COLABORADOR_INICIAL", (Integer) r.getAttribute("colaboradorInicial"));
        parametros.put("COLABORADOR_FINAL", (Integer) r.getAttribute("colaboradorFinal"));
        parametros.put("CENTRO_CUSTO_INICIAL", (Integer) r.getAttribute("centroCustoInicial"));
        parametros.put("CENTRO_CUSTO_FINAL", (Integer) r.getAttribute("centroCustoFinal"));
        parametros.put("CENTRO_CUSTO_INICIAL_DESCRICAO", (String) r.getAttribute("centroCustoInicialDescricao"));
        parametros.put("CENTRO_CUSTO_FINAL_DESCRICAO", (String) r.getAttribute("centroCustoFinalDescricao"));
        // The header period runs from the start of the first date range to the end of the second.
        // The two middle dates still filter the rows but are not printed.
        parametros.put("DATA_INICIAL_PERIODO", (Date) r.getAttribute("dataInicialInicioPeriodo"));
        parametros.put("DATA_FINAL_PERIODO", (Date) r.getAttribute("dataFinalFinalPeriodo"));
        parametros.put("TIPO_FOLHA_DESC", (String) r.getAttribute("tipoFolhaDesc"));
        parametros.put("FECHO", (String) r.getAttribute("fecho"));

        // Runs after the query and before export, making one colaborador service call per row.
        Collection c = getListaComSalario(listagem);

        RelatorioService.exportDataSource(getReportFolhaPagamento(), parametros, opcao, c);
    }

    /**
     * Builds the path from the JVM working directory. For example, a working directory of /app
     * yields /app/reports/rh/folhapagamento/listagemfolha/LISTAGEM_MOVIMENTO_FOLHA2.jasper, so the
     * report file must exist under that directory at run time.
     */
    private String getReportFolhaPagamento() {
        String path = System.getProperty("user.dir");
        path = path
                + File.separator + "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "listagemfolha" + File.separator + "LISTAGEM_MOVIMENTO_FOLHA2.jasper";
        return path;
    }

    /**
     * Hands the whole request to the DAO; the attribute keys are read there.
     */
    public List getBaseCalculoImposto(CoreRequestContext r) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().getBaseCalculoImposto(r);
    }

    /**
     * Each element of the listing must be a HashMap carrying ID_COLABORADOR as a Long and
     * dataInicioAbertura. Any other element type throws ClassCastException.
     */
    private Collection getListaComSalario(Collection listagem)
            throws ExceptionService, ColaboradorNotFoundException {
        Collection cc = new ArrayList();
        for (Object obj : listagem) {
            HashMap h = (HashMap) obj;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            // PERIODO is taken from each row's own dataInicioAbertura, so the salary is looked up
            // with that row's period date rather than one shared date.
            Double valorSalario = (Double) ServiceFactory.getColaboradorService().execute(
                    CoreRequestContext.newInstance().setAttribute("PERIODO", h.get("dataInicioAbertura")).setAttribute("ID_COLABORADOR", idColaborador),
                    "getSalarioNrRegistro");
            // Writes into the same map it read, so the returned collection holds the DAO's maps,
            // now carrying VR_SALARIO. An empty listing yields an empty collection.
            h.put("VR_SALARIO", valorSalario);
            cc.add(h);
        }
        return cc;
    }

    /**
     * Like the two remuneration lookups below, this passes the whole request to the DAO without
     * reading any attribute here.
     */
    public List buscarColaboradoresSefip(CoreRequestContext r) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().buscarColaboradorSefip(r);
    }

    public List buscarColaboradoresSefipTomador(CoreRequestContext r) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().buscarColaboradoresSefipTomadores(r);
    }

    public Double findRemuneracaoSem13(CoreRequestContext r){
        return DAOFactory.getInstance().getMovimentoFolhaDAO().valorRemuneracaoSem13(r);
    }

    public Double findRemuneracaoCom13(CoreRequestContext r){
        return DAOFactory.getInstance().getMovimentoFolhaDAO().valorRemuneracaoCom13(r);
    }
    
    /**
     * Reads the period under the upper-case key PERIODO.
     */
    public List findColaboradoresAtuantesGrrf(CoreRequestContext r){
        Date periodo = (Date) r.getAttribute("PERIODO");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findColaboradoresAtuantesGrrf(periodo);
    }

    /**
     * Gathers the envelope filters and passes them to a fresh UtilEnvelopePagamento, returning the
     * filled JasperPrint rather than exporting it. Here the cost-centre bounds are Strings, while
     * gerarListagemFolhaPagamento reads the same keys as Integer, so one request cannot feed both
     * methods.
     */
    public JasperPrint getEnvelopePagamento(CoreRequestContext r)
            throws ExceptionService, ExceptionDatabase, JRException {
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Date dataInicialInicioPeriodo = (Date) r.getAttribute("dataInicialInicioPeriodo");
        Date dataFinalFinalPeriodo = (Date) r.getAttribute("dataFinalFinalPeriodo");

        Integer filtrarColaborador = (Integer) r.getAttribute("filtrarColaborador");
        Integer colaboradorInicial = (Integer) r.getAttribute("colaboradorInicial");
        Integer colaboradorFinal = (Integer) r.getAttribute("colaboradorFinal");
        Integer tipoColaborador = (Integer) r.getAttribute("tipoColaborador");

        Integer filtrarCentroCusto = (Integer) r.getAttribute("filtrarCentroCusto");
        String centroCustoInicial = (String) r.getAttribute("centroCustoInicial");
        String centroCustoFinal = (String) r.getAttribute("centroCustoFinal");

        Integer tipoFolha = (Integer) r.getAttribute("TIPO_FOLHA");

        // The number of copies comes from numeroCopias and the dismissed-workers switch comes from
        // mostrarDemitidos, which differ from the local names.
        Integer nrCopias = (Integer) r.getAttribute("numeroCopias");
        Integer funcDemitidos = (Integer) r.getAttribute("mostrarDemitidos");

        Long empresa = (Long) r.getAttribute("empresa");
        Long tipoPagamento = (Long) r.getAttribute("tipoPagamento");
        Long departamento = (Long) r.getAttribute("departamento");
        Integer folhaInteira = (Integer) r.getAttribute("folhaInteira");
        String descricaoTipoFolha = (String) r.getAttribute("DESCRICAO_TIPO_FOLHA");
        // An absent utilizarNomeFantasia becomes 0, whereas an absent tabelaInformativa or
        // exibirEventosZerados stays null.
        Short utilizarNomeFantasia = r.getAttribute("utilizarNomeFantasia") != null ? ((Short) r.getAttribute("utilizarNomeFantasia")).shortValue() : (short) 0;
        Integer tabelaInformativa = (Integer) r.getAttribute("tabelaInformativa");
        Short exibirEventosZerados = (Short) r.getAttribute("exibirEventosZerados");


        // The order here is positional and mixes same-typed values; for example, empresa,
        // tipoPagamento and departamento are all Long, so moving one compiles but changes the
        // filter.
        return new UtilEnvelopePagamento().getEnvelopePagamento(filtrarData,
                dataInicialInicioPeriodo,
                dataFinalFinalPeriodo,
                filtrarColaborador,
                colaboradorInicial,
                colaboradorFinal,
                tipoColaborador,
                filtrarCentroCusto,
                centroCustoInicial,
                centroCustoFinal,
                tipoFolha,
                nrCopias,
                empresa,
                funcDemitidos,
                folhaInteira,
                descricaoTipoFolha,
                utilizarNomeFantasia,
                tabelaInformativa,
                tipoPagamento,
                departamento, 
                exibirEventosZerados);
    }

    /**
     * Both interbank link methods pass the whole request to the DAO: one returns the movements and
     * the other returns their Double total.
     */
    public List findFolhaPeriodoInterligacaoBancaria(CoreRequestContext r){
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentoPeriodoInterligacao(r);
    }

    public Double somatorioInterligacaoFolha(CoreRequestContext r){
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findSomatorioValorPeriodoFolha(r);
    }

    public List buscarTomadoresServicoSefip(CoreRequestContext r){
        return DAOFactory.getInstance().getMovimentoFolhaDAO().buscarTomadoresServicoSefip(r);
    }

    /**
     * Reads aberturaPeriodo and codigoRecolhimento and passes them to the DAO in that order.
     */
    public List buscarTomadoresResponsaveisPelaOBra(CoreRequestContext request){
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        String codigoRecolhimento = (String) request.getAttribute("codigoRecolhimento");

        return DAOFactory.getInstance().getMovimentoFolhaDAO().buscarTomadoresResponsavelPelaObra(aberturaPeriodo,codigoRecolhimento);
    }

    /**
     * Returns the DAO's Short answer for the worker read under colaborador.
     */
    public Short fgtsRecolhidoGrrf(CoreRequestContext r){
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().fgtsRecolhidoGrrf(c);
    }

    /**
     * Static and uses upper-case keys. TIPO_FOLHA must hold a Long here, while
     * gerarListagemFolhaPagamento and getEnvelopePagamento cast the same key to Integer. A request
     * shared between them would therefore throw ClassCastException in one of them.
     */
    public static MovimentoFolha findMovimentoFolhaPorColaborador(CoreRequestContext r) throws ExceptionService{
        Long t = (Long) r.getAttribute("TIPO_FOLHA");
        Date dataFolha = (Date) r.getAttribute("DATA_FOLHA");
        String nrRegistro = (String) r.getAttribute("NR_REGISTRO");
        Long idEmpresa = (Long) r.getAttribute("ID_EMPRESA");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().getMovimentoFolhaPorColaborador(t,dataFolha,nrRegistro,idEmpresa);
    }

    /**
     * Removes nothing. For each item of the movement read under movimento, the linked 13th-salary
     * item's lancado is set to null, and every item, linked or not, is then saved. The same
     * movement is returned.
     */
    public MovimentoFolha deletarItensDecimoTerceiro(CoreRequestContext request) throws ExceptionDatabase{
        MovimentoFolha m = (MovimentoFolha) request.getAttribute("movimento");
        for (ItemMovimentoFolha item : m.getItensMovimentoFolha()) {
            if (item.getItemMovDec() != null){
                item.getItemMovDec().setLancado(null);
            }
            DAOFactory.getInstance().getItemMovimentoFolhaDAO().saveOrUpdate(item);
        }
        return m;
    }

    /**
     * Mirrors deletarItensDecimoTerceiro for rescission links. It reads the movement under
     * movimentoFolha, clears lancado on each linked rescission item and saves every item through
     * the DAO used below.
     */
    public MovimentoFolha deletarItensRecisao(CoreRequestContext r) throws ExceptionService, ExceptionDatabase{
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("movimentoFolha");
        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getItemMovRescisao() != null){
                item.getItemMovRescisao().setLancado(null);
            }
            DAOFactory.getInstance().getDAOItemMovimentoFerias().saveOrUpdate(item);
        }
        return mov;
    }

    /**
     * Reads COLABORADOR and DATA_FOLHA in upper case, unlike findMovimentofolhaAbertura, which
     * uses colaborador.
     */
    public AfastamentoColaborador findAfastamentoColaborador(CoreRequestContext r){
        Colaborador c = (Colaborador) r.getAttribute("COLABORADOR");
        Date dataFolha = (Date) r.getAttribute("DATA_FOLHA");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findAfastamentoPorColaborador(c, dataFolha);
    }

    /**
     * Chooses the report by the Short filtro and exports it in format op. filtro must not be null,
     * since every branch calls equals on it. Filter 7 builds rows locally, filters 9 to 14 have
     * their own branches, and any other value uses the DAO conference query.
     */
    public void imprimirConferenciaFolha(CoreRequestContext r) throws ExceptionService{
        List l = null;
        Integer op = (Integer) r.getAttribute("op");
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        Short filtro = (Short) r.getAttribute("filtro");
        // params starts from the logged-in company's default report parameters plus PERIODO. The
        // separate map h, used only by filters 9 and 10, carries just TITULO and DATA.
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        HashMap h = new HashMap();
        params.put("PERIODO", abertura.getPeriodoApuracao());

        // Filter 7 does not query the DAO; its rows come from dadosAtestadosFaltas over the
        // movements already attached to the period.
        if(filtro.equals((short) 7)){
            l = dadosAtestadosFaltas(abertura);
            JasperPrint jasper = (JasperPrint) new UtilListagemMovimentoFolha().imprimirConferenciaFolha(l, op, params, filtro);
            RelatorioService.export(op, jasper);
        } else
        if (!filtro.equals((short) 10) && !filtro.equals((short) 9) && !filtro.equals((short) 11) && !filtro.equals((short) 12) && !filtro.equals((short) 13) && !filtro.equals((short) 14)) {
            l = DAOFactory.getInstance().getMovimentoFolhaDAO().getFolhaPagamentoRelatorioConferencia(abertura, filtro, StaticObjects.getLogedEmpresa().getIdentificador());
            JasperPrint jasper = (JasperPrint) new UtilListagemMovimentoFolha().imprimirConferenciaFolha(l, op, params, filtro);
            RelatorioService.export(op, jasper);
        } else {
            //Imprimir relatórios de saída e retorno de férias.
            if(filtro.equals((short) 9)){
                // Filters 9 and 10 share the LISTAGEM_AFASTAMENTO_FERIAS report. They differ only
                // in the DAO query and in the title and date caption placed in h.
                l = DAOFactory.getInstance().getMovimentoFolhaDAO().findSaidaFerias(abertura);
                h.put("TITULO", "Listagem de Sa\u00edda de F\u00e9rias");
                h.put("DATA", "Data de Sa\u00edda");
                RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_AFASTAMENTO_FERIAS.jasper", h, op, l);
            } else
            if(filtro.equals((short) 10)){
                l = DAOFactory.getInstance().getMovimentoFolhaDAO().findRetornoFerias(abertura);
                h.put("TITULO", "Listagem de Retorno de F\u00e9rias");
                h.put("DATA", "Data de Retorno");
                RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_AFASTAMENTO_FERIAS.jasper", h, op, l);
            } else
            if(filtro.equals((short) 12)){
                // The salary-family calculation type comes from the company's RH settings rather
                // than from the request.
                TipoCalculoEvento tpSalarioFamilia = StaticObjects.getEmpresaRh().getTipoCalculoSalarioFamilia();
                JasperPrint jasper = new UtilListagemMovimentoFolha().findValoresSalarioFamilia(abertura,tpSalarioFamilia, params);
                RelatorioService.export(op, jasper);
            } else
            if(filtro.equals((short) 11)){
                JasperPrint jasper = new UtilListagemMovimentoFolha().diferencaLiquido(abertura, params);
                RelatorioService.export(op, jasper);
            } else
            if((filtro.equals((short) 13)) || (filtro.equals((short) 14))){
                // The lower bound is the period start passed through DateUtil.nextMonth with -1
                // instead of the raw start. Filters 13 and 14 share this call and are told apart
                // only by the filtro argument.
                JasperPrint jasper = new UtilListagemMovimentoFolha().findDuasOcorrencias(DateUtil.nextMonth(abertura.getDataInicio(), -1), abertura.getDataFinal(), params, filtro);
                RelatorioService.export(op, jasper);
            }
        }
    }

    /**
     * The company is read as an Empresa entity under empresa, not as an id.
     */
    public AberturaPeriodo findUltimaDataFolha(CoreRequestContext r) throws ExceptionService{
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findUltimaAbertura(empresa);
    }

    /**
     * Here empresa is a Long id, unlike findUltimaDataFolha, which expects an Empresa. The period
     * is read under PERIODO.
     */
    public List buscarColaboradoresDemitidosCagedAntigo(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("PERIODO");
        Long empresa = (Long) request.getAttribute("empresa");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findColaboradoresDemitidosCagedAntigo(periodo, empresa);
    }

    /**
     * Takes the same PERIODO and empresa inputs as the dismissed-worker lookup above and returns
     * admitted workers instead.
     */
    public List buscarColaboradoresAdmitidosCagedAntigo(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("PERIODO");
        Long empresa = (Long) request.getAttribute("empresa");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findColaboradoresAdmitidosCagedAntigo(periodo, empresa);
    }

    //Listagem Atestados X Faltas.
    public List dadosAtestadosFaltas(AberturaPeriodo abertura){
        // Builds one row map per movement in the period, fills it from the movement's items by
        // event code, then sorts the rows by cost-centre code and worker name. Rows are built even
        // for movements with no matching items, and these keep the zero defaults.
        List aux = new ArrayList();
        //Pegar códigos utilizados:
        Long eventoFaltasDias = StaticObjects.getEmpresaRh().getTpFaltas().getEvento().getCodigo();
        // These three codes come from the company's RH settings. Each setting must be configured,
        // because the getter chains are followed without null checks.
        Long eventoDescontoDSR = StaticObjects.getEmpresaRh().getTpDescontoDSR().getEvento().getCodigo();
        Long eventoFaltasHoras = StaticObjects.getEmpresaRh().getTpFaltaHoras().getEvento().getCodigo();
        // These codes are fixed rather than read from the RH settings. An item feeds a key only
        // when its event code equals one of them exactly.
        Long eventoSalario = 1L;
        Long eventoSalarioHora = 2L;
        Long eventoDSRHora = 3L;
        Long saldoSalario = 701l;
        Long ferias = 1013L;

        boolean achou = false;
        // Each movement must have a worker with a cost centre and a person. Otherwise the getter
        // chains below throw NullPointerException.
        for (Object mov : abertura.getMovimentoFolha()) {
            MovimentoFolha movimentoFolha = (MovimentoFolha) mov;
            HashMap hash = new HashMap();

            hash.put("COD_CENTRO_CUSTO", movimentoFolha.getColaborador().getCentroCusto().getCodigo());
            hash.put("CENTRO_CUSTO",     movimentoFolha.getColaborador().getCentroCusto().getNome());
            hash.put("NR_REGISTRO",      movimentoFolha.getColaborador().getNumeroRegistro());
            hash.put("NOME_COLABORADOR", movimentoFolha.getColaborador().getPessoa().getNome());
            hash.put("VALOR_TICKET", movimentoFolha.getColaborador().getValorTicket());
            // Each key gets a value up front, so the report always receives it even when no item
            // matches. The DESCONTO keys start as Integer 0, while the others start as Double 0.0.
            hash.put("FALTAS",     0.0);
            hash.put("ATESTADO",   0.0);
            hash.put("ATESTADO_HORAS", 0.0);
            hash.put("DESCONTO_HORAS_ATESTADO", 0);
            hash.put("FALTAS_HORAS",   0.0);
            hash.put("DESCONTO_HORAS_FALTAS", 0);

            hash.put("DSR", 0.0);
            hash.put("SALDO_SALARIO", 0.0);
            hash.put("FERIAS", 0.0);
            hash.put("SALARIO_MES", 0.0);
            hash.put("SALARIO_HORA", 0.0);
            hash.put("DSR_HORA", 0.0);

            // Because the tests form an else-if chain, each item fills at most one key. If two
            // items carry the same event code, the later one overwrites the earlier value.
            for (ItemMovimentoFolha item : movimentoFolha.getItensMovimentoFolha()) {
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(eventoSalario)){
                    hash.put("SALARIO_MES", item.getReferencia());
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(eventoSalarioHora)){
                    // The item's reference is divided by the worker's daily hours; for example, a
                    // reference of 220 with 8 hours a day gives 27.5.
                    Double salarioHora = (Double) item.getReferencia() / movimentoFolha.getColaborador().getHorasTrabDia();
                    hash.put("SALARIO_HORA", salarioHora);
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(eventoDSRHora)){
                    Double dsrHora = (Double) item.getReferencia() / movimentoFolha.getColaborador().getHorasTrabDia();
                    hash.put("DSR_HORA", dsrHora);
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(ferias)){
                    hash.put("FERIAS", item.getReferencia());
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(saldoSalario)){
                    // Unlike the other branches, this reads the reference from the linked
                    // rescission item, not from the movement item itself.
                    hash.put("SALDO_SALARIO", item.getItemMovRescisao().getReferencia());
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(eventoFaltasDias)){
                    hash.put("FALTAS",    item.getReferencia());
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(eventoFaltasHoras)){
                    hash.put("FALTAS_HORAS", item.getReferencia());
                    // The hours are converted to days, truncated, and then 1 is added. For
                    // example, 10 hours at 8 per day gives 1.25, then 1, then 2; an exact 16 hours
                    // gives 2.0, then 2, then 3.
                    Double diasDesconto = (Double) item.getReferencia() / movimentoFolha.getColaborador().getHorasTrabDia();
                    hash.put("DESCONTO_HORAS_FALTAS", diasDesconto.intValue() +1);
                } else
                if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(eventoDescontoDSR)){
                    hash.put("DSR", item.getReferencia());
                }
            }
            // Applies only when the worker's salary type has the eSocial code "1". Both hourly
            // values are rounded to two places and summed, and the integer part of the sum is
            // compared with the day of month of the period end.
            if(ToolMethods.isEquals(movimentoFolha.getColaborador().getTipoSalario().getCodigoEsocial(), "1")){
                Double salarioHora = (Double) hash.get("SALARIO_HORA");
                Double dsr = (Double) hash.get("DSR_HORA");
                Double soma = (ToolFormatter.arrredondarNumero(salarioHora, 2)) + (ToolFormatter.arrredondarNumero(dsr, 2));
                // For example, 26.0 plus 5.0 gives 31, which matches a period ending on the 31st,
                // so the row is rewritten to 30.0 and 0.0. A sum of 30.6 truncates to 30 and would
                // match a period ending on the 30th.
                if(ToolMethods.isEquals(abertura.getDataFinal().getDate(), Integer.valueOf(soma.intValue()))){
                    hash.put("SALARIO_HORA", 30.0);
                    hash.put("DSR_HORA", 0.0);
                }
            }
            aux.add(hash);
        }
        // The list is sorted in place, so the returned value is not needed.
        getOrdenarLista(aux);
        return aux;
    }
    /**
     * Ordena uma lista por Centro de Custo e Colaborador
     */
    private List getOrdenarLista(List lista) {
        // A null list is returned as null without sorting. Otherwise the same list object is
        // sorted in place and returned.
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    // A null code or name is compared as an empty string, so such rows sort before
                    // every non-empty value. Non-null values must be Strings, or the cast throws
                    // ClassCastException.
                    String cc1  = ((HashMap) o1).get("COD_CENTRO_CUSTO") == null ? "" : (String) ((HashMap) o1).get("COD_CENTRO_CUSTO");
                    String cc2  = ((HashMap) o2).get("COD_CENTRO_CUSTO") == null ? "" : (String) ((HashMap) o2).get("COD_CENTRO_CUSTO");
                    String col1 = ((HashMap) o1).get("NOME_COLABORADOR") == null ? "" : (String) ((HashMap) o1).get("NOME_COLABORADOR");
                    String col2 = ((HashMap) o2).get("NOME_COLABORADOR") == null ? "" : (String) ((HashMap) o2).get("NOME_COLABORADOR");

                    // Codes compare as text, not numbers, so "10" sorts before "9"; names are
                    // compared only when the codes are equal.
                    if (!cc1.equals(cc2)) {
                        return cc1.compareTo(cc2);
                    } else {
                        return col1.compareTo(col2);
                    }
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Reads the movement under MOV_FOLHA and returns the instance that the DAO's saveOrUpdate
     * gives back.
     */
    public MovimentoFolha salvarFolha(CoreRequestContext request) throws ExceptionDatabase {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOV_FOLHA");
        mov = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        return mov;
    }

    /**
     * Saves each movement under MOVS_FOLHA in list order. A null list throws NullPointerException,
     * and an empty list saves nothing.
     */
    public void salvarListaFolha(CoreRequestContext request) throws ExceptionDatabase {
        List<MovimentoFolha> movs = (List) request.getAttribute("MOVS_FOLHA");
        for (MovimentoFolha mov : movs) {
            mov = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    /**
     * Uses the upper-case keys COLABORADOR and ABERTURA_PERIODO and returns the DAO's Integer
     * answer unchanged.
     */
    public Integer verificarExistenciaFolhaColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("COLABORADOR");
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("ABERTURA_PERIODO");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().verificarExistenciaFolhaColaborador(colaborador, abertura);
    }

    /**
     * Reads the movement under movimentoFolha.
     */
    public List findMovimentoPorPeriodoIncideComplementar(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorPeriodoIndiceComplementar(mov);
    }

    /**
     * Clears everything that points at the movement read under vo, then deletes the movement
     * itself. Rescission and time-clock links are undone per item, RPA receipts are reset for
     * autonomous workers, and dependent INSS, autonomous-integration and eSocial rows are
     * bulk-deleted. The movement is deleted last, so no removed row still references it.
     */
    public void excluirMovimentoFolha(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("vo");
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getItemMovRescisao() != null) {
                // The rescission's items are unlinked through the DAO first; the item's own
                // reference is then cleared so the in-memory item no longer points at the
                // rescission.
                DAOFactory.getInstance().getDAOMovimentoFolha().desvincularItensRecisao(item.getItemMovRescisao().getRecisao());
                item.setItemMovRescisao(null);
            }
            if ((item.getItensPontoFolha() != null) && (!item.getItensPontoFolha().isEmpty())){
                // Runs only when the item has time-clock entries. The DAO removes that
                // integration, and the item gets a new empty list to match.
                DAOFactory.getInstance().getDAOMovimentoFolha().deletarIntegracaoPonto(item);
                item.setItensPontoFolha(new ArrayList());
            }
        }

        // Only the AUTONOMO and AUTONOMO_FRETE worker types reach the RPA step. The receipts found
        // for the worker and the period start get lancado set to 0 and are saved one by one.
        Long tipoColaborador = vo.getColaborador().getTipoColaborador().getIdentificador();
        if (tipoColaborador.equals(EnumConstTipoColaborador.AUTONOMO.getValue())
         || tipoColaborador.equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
            List l = CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().deleteMovimentoFolhaRPA(vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio());
            for (Object obj : l) {
                GeracaoReciboRpa rpa = (GeracaoReciboRpa) obj;
                rpa.setLancado(Short.valueOf((short) 0));
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA(), rpa);
            }
        }

        // -- Exclui bases do inss
        String hql = " delete from BaseInssEscalonada i where i.movimentoFolha = :m ";
        // HQL bulk deletes go straight to the database and bypass the session's view of the
        // entity. Each delete is therefore followed by replacing the matching collection on vo
        // with an empty list, so the in-memory movement matches the table.
        CoreBdUtil.getInstance().getSession().createQuery(hql)
                                             .setEntity("m", vo)
                                             .executeUpdate();
        vo.setBasesInss( new ArrayList() );

        // -- Exclui integracao com autonomo
        hql = " delete from ItemIntegracaoAutonomoFolha i where i.movimentoFolha = :m ";
        CoreBdUtil.getInstance().getSession().createQuery(hql)
                                             .setEntity("m", vo)
                                             .executeUpdate();
        vo.setRps( new ArrayList() );

        // -- Exclui esocial
        hql = " delete from EsocItemS1010 i where i.movimentoFolha = :m ";
        // The two eSocial item tables are deleted in separate statements, and no collection on vo
        // is reset for them.
        CoreBdUtil.getInstance().getSession().createQuery(hql)
                                             .setEntity("m", vo)
                                             .executeUpdate();
        hql = " delete from EsocItemS1020 i WHERE i.movimentoFolha = :m";
        CoreBdUtil.getInstance().getSession().createQuery(hql)
                                             .setEntity("m", vo)
                                             .executeUpdate();

        // Runs after all dependent deletes, so the movement is removed only once nothing in those
        // tables refers to it.
        DAOFactory.getInstance().getDAOMovimentoFolha().delete(vo);
    }

    /**
     * Returns one map per occurrence, each with a single OCORRENCIA key. Rescissions come first,
     * then admitted workers, so callers must check the value's type. If the period has neither,
     * the list is empty.
     */
    public List<HashMap> reprocessarDemitidosAdmitidos(CoreRequestContext r) throws ExceptionService, ExceptionDatabase{
        List<HashMap> hashs = new ArrayList<HashMap>();
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        List<Colaborador> colaboradoresAdmitidos = getAdmissoes(abertura);
        List<Recisao> recisoes = getDesligamentos(abertura);
        for (Recisao rec : recisoes) {
            HashMap h = new HashMap();
            h.put("OCORRENCIA", rec);
            hashs.add(h);
        }
        for (Colaborador col : colaboradoresAdmitidos) {
            HashMap h = new HashMap();
            h.put("OCORRENCIA", col);
            hashs.add(h);
        }
        return hashs;
    }


    /**
     * Lists workers admitted within the period whose dismissal, if any, falls after the period
     * end. They must also belong to the period's company, have compoe2200 equal to 1, and have no
     * movement yet for this period. When the period has a payment type, only workers with that
     * type are included.
     */
    private List<Colaborador> getAdmissoes(AberturaPeriodo abertura){
        if (abertura.getTipoPagamentoFolha() != null) {
            TipoPagamentoFolha tipo = abertura.getTipoPagamentoFolha();
                String hql = " from Colaborador c "
                        + " where "
                        + " c.dataAdmissao between :dataInicio and :dataFinal "
                        + " and "
                        + " (c.dataDemissao is null or c.dataDemissao > :dataFinal) "
                        + " and "
                        + " c.empresa = :empresa "
                        + " and "
                        + " c.tipoPagamentoFolha = :tipoPagamento "
                        + " and "
                        + " c.tipoColaborador.compoe2200 = :sim "
                        + " and "
                        + " not exists (from MovimentoFolha mov where mov.colaborador = c and mov.aberturaPeriodo = :abertura ) ";

            // The admission range is inclusive at both ends because of between. For example, for a
            // period from the 1st to the 31st, an admission on the 31st is included and a
            // dismissal on the 31st excludes the worker.
            return (List<Colaborador>) CoreBdUtil.getInstance()
                                .getSession().createQuery(hql)
                                .setParameter("dataInicio", abertura.getDataInicio())
                                .setParameter("dataFinal", abertura.getDataFinal())
                                .setParameter("sim", (short) 1)
                                .setParameter("abertura", abertura)
                                .setParameter("tipoPagamento", tipo)
                                .setParameter("empresa", abertura.getEmpresa()).list();
        }else {
            String hql =  " from Colaborador c " +
                            " where " +
                            " c.dataAdmissao between :dataInicio and :dataFinal " +
                            "  and" +
                            " (c.dataDemissao is null or c.dataDemissao > :dataFinal) " +
                            " and " +
                            " c.empresa = :empresa " +
                            " and " +
                            " c.tipoColaborador.compoe2200 = :sim " +
                            " and " +
                            " not exists (from MovimentoFolha mov where mov.colaborador = c and mov.aberturaPeriodo = :abertura ) ";
                    return CoreBdUtil.getInstance().getSession()
                                     .createQuery(hql)
                                     .setParameter("dataInicio", abertura.getDataInicio())
                                     .setParameter("dataFinal", abertura.getDataFinal())
                                     .setParameter("sim", (short) 1)
                                     .setParameter("empresa", abertura.getEmpresa())
                                     .setParameter("abertura", abertura).list();
        }
    }

    /**
     * Lists distinct rescissions in the period's company whose dataAfastamento falls inside the
     * period. Each must be non-complementary, with at least one item whose lancado is null or 0,
     * and its worker must have no movement for this period with status code 3. When the period has
     * a payment type, the worker's type must also match.
     */
    private List<Recisao> getDesligamentos(AberturaPeriodo abertura){
        if(abertura.getTipoPagamentoFolha() == null){
            String hql = " select distinct r "
                + " from Recisao r "
                + " inner join r.itemRescisao i "
                + " where "
                + " (i.lancado is null or i.lancado = :nao ) "
                + " and "
                + " r.empresa = :empresa "
                // Não adiciona as rescisões complementares na abertura de período.
                + " and "
                + " r.recisaoComplementar = :nao"

                + " and "
                + " r.dataAfastamento between :dataInicial and :dataFinal "
                + " and "
                + " not exists (select m "
                + "             from MovimentoFolha m "
                +"     \twhere "
                +"\t\tm.statusFolha.codigo = :recisao "
                +"\t\tand "
                +"\t\tm.aberturaPeriodo = :ab "
                +"\t\tand "
                +"\t\tr.colaborador = m.colaborador )";

            // The same parameter nao (0) serves both the item lancado test and the
            // non-complementary test. distinct keeps a rescission with several matching items from
            // appearing once per item.
            return (List<Recisao>) CoreBdUtil.getInstance().
                    getSession().createQuery(hql)
                                .setParameter("nao", Short.valueOf("0"))
                                .setParameter("ab", abertura)
                                .setParameter("empresa", abertura.getEmpresa())
                                .setParameter("dataInicial", abertura.getDataInicio())
                                .setParameter("dataFinal", abertura.getDataFinal())
                                .setParameter("recisao",Short.valueOf("3"))
                                .list();
        }else {
          TipoPagamentoFolha tipoPagamento = abertura.getTipoPagamentoFolha();
            String hql = " select distinct r "
                + " from Recisao r "
                + " inner join r.itemRescisao i "
                + " where "
                + " (i.lancado is null or i.lancado = :nao ) "
                + " and "
                + " r.colaborador.tipoPagamentoFolha = :tipoPagamento "
                + " and "
                + " r.recisaoComplementar = :nao "
                + " and "
                + " r.empresa = :empresa "
                + " and "
                + " r.dataAfastamento between :dataInicial and :dataFinal "
                + " and "
                + " not exists (select m "
                + "             from MovimentoFolha m "
                +"     \twhere "
                +"\t\tm.statusFolha.codigo = :recisao "
                +"\t\tand "
                +"\t\tm.aberturaPeriodo = :ab "
                +"\t\tand "
                +"\t\tr.colaborador = m.colaborador )";


                return (List<Recisao>) CoreBdUtil.getInstance().
                        getSession().createQuery(hql)
                                    .setParameter("nao", Short.valueOf("0"))
                                    .setParameter("ab", abertura)
                                    .setParameter("tipoPagamento", tipoPagamento)
                                    .setParameter("empresa", abertura.getEmpresa())
                                    .setParameter("dataInicial", abertura.getDataInicio())
                                    .setParameter("dataFinal", abertura.getDataFinal())
                                    .setParameter("recisao",Short.valueOf("3"))
                                    .list();
        }
    }


    /**
     * Builds the envelope for a single movement read under mov, using the Integer tabInformativa,
     * and returns it without exporting.
     */
    public JasperPrint findEnvelopePorMovimentoFolha(CoreRequestContext r) throws ExceptionService, JRException {
        MovimentoFolha movimento = (MovimentoFolha) r.getAttribute("mov");
        Integer tabInformativa = (Integer) r.getAttribute("tabInformativa");
        return new UtilEnvelopePagamento().getEnvelopePorFolha(movimento, tabInformativa);
    }

    /**
     * Filters the logged-in company's movements by period type, with optional date, cost-centre
     * and payment-type filters.
     */
    public List findMovimentoFolhaPersonalizado(CoreRequestContext r){
        Integer filtrarCentroCusto = (Integer) r.getAttribute("filtrarCentroCusto");
        String centroCustoInicial = (String) r.getAttribute("centroCustoInicial");
        String centroCustoFinal = (String) r.getAttribute("centroCustoFinal");
        Integer tipoFolha = (Integer) r.getAttribute("tipoFolha");
        Long tipoPagamento = (Long) r.getAttribute("tipoPagamento");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Date dataInicio = (Date) r.getAttribute("dataInicialInicioPeriodo");
        Date dataFinal = (Date) r.getAttribute("dataFinalFinalPeriodo");


        // Each optional filter turns itself off through its switch. filtrarData or
        // filtrarCentroCusto equal to 0 skips that range, and a null tipoPagamento skips the type
        // test. For example, with filtrarData 0, the dataInicio and dataFinal values are ignored.
        String hql = " from MovimentoFolha m "
                + " where "
                + " (:filtrarData = 0 or m.aberturaPeriodo.dataInicio between :dataInicio and :dataFinal) "
                + " and "
                + " (:filtrarCentroCusto=0 or m.centroCusto.codigo between :ccInicio and :ccFinal ) "
                + " and "
                + " (:tipoPagamento is null or m.aberturaPeriodo.tipoPagamentoFolha.identificador = :tipoPagamento ) "
                + " and "
                + " (m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha) "
                + " and "
                + " m.empresa = :empresa ";

        // tipoFolha must not be null, since its longValue is taken for the binding. The company is
        // always the logged-in one, never a request value.
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                           .setParameter("filtrarData", filtrarData)
                           .setParameter("dataInicio", dataInicio)
                           .setParameter("dataFinal", dataFinal)
                           .setParameter("filtrarCentroCusto", filtrarCentroCusto)
                           .setParameter("ccInicio", centroCustoInicial)
                           .setParameter("ccFinal", centroCustoFinal)
                           .setParameter("tipoPagamento", tipoPagamento)
                           .setParameter("tipoFolha", tipoFolha.longValue())
                           .setParameter("empresa", StaticObjects.getLogedEmpresa()).list();
    }
}
