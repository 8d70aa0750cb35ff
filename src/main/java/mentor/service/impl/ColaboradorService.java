/*
 * Handles collaborator requests: each public method reads its inputs from a CoreRequestContext by
 * attribute key, calls a collaborator, salary or other DAO, and either returns the result or sends
 * rows to a Jasper report through RelatorioService. The listing methods build report parameters
 * from request attributes and export with an output option also taken from the request. Saving a
 * collaborator persists it, then adds an admission salary record and, where its work place or
 * union calls for it, a CadastroBeneficioRefeicaoCesta record. Updates add that benefit only when
 * the collaborator has none. Deleting a transfer removes the transfer's pre-events from the
 * collaborator before the collaborator is saved.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementorlogger.TLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

public class ColaboradorService extends Service {

    private static final TLogger logger = TLogger.get(ColaboradorService.class);

    /**
     * Each value equals the name of a public method of this class, even where the constant's own
     * name differs, as FIND_SALARIO_NR_REGISTRO holding getSalarioNrRegistro;
     * existeBeneficioCadastrado passes one of them to execute on the colaborador service.
     */
    public static final String DELETE_IMAGENS = "deleteImagens";
    public static final String PEGAR_COLABORADOR_SALARIO_ATUALIZADO = "pegarColaboradorSalarioAtualizado";
    public static final String FIND_VR_SALARIO_MAIOR_COLABORADOR_SALARIO_PERIODO = "findVrSalarioMaiorColaboradorSalarioNoPeriodo";
    public static final String FIND_TIPO_COLABORADOR = "findTipoColaborador";
    public static final String IMPRIMIR_VALORES_LIQUIDOS = "imprimirValoresLiquidos";
    public static final String FIND_VR_SALARIO_MAIOR_COLABORADOR_ANO = "findVrSalarioMaiorColaboradorAno";
    public static final String FIND_SALARIO_SEM_REDUCAO = "findSalarioSemReducao";
    public static final String GET_SALARIO_INICIAL = "getSalarioInicial";
    public static final String GET_VALORES_LIQUIDOS = "getValoresLiquidos";
    public static final String FIND_SALARIO_NR_REGISTRO = "getSalarioNrRegistro";
    public static final String GET_REMUNERACAO_MES_ANTERIOR = "getRemuneracaoMesAnterior";
    public static final String GET_COLABORADOR_SALARIO = "getColaboradorSalario";
    public static final String GET_EVENTOS_CONT_SIND = "getEventosContSind";
    public static final String GET_FERIAS_COLABORADOR = "getFeriasColaborador";
    public static final String GET_VALOR_SALARIO_FAMILIA_TOMAOR = "getValorSalarioFamiliaTomador";
    public static final String GET_VALOR_SALARIO_MATERNIDADE_TOMADOR = "getValorSalarioMaternidadeTomador";
    public static final String RECISAO_POR_COLABORADOR = "recisaoPorColaborador";
    public static final String FIND_COLABORADORES_PARA_ETIQUETA_PONTO = "findColaboradoresParaEtiquetaPonto";
    public static final String FIND_AFASTADOS_SEM_FOLHA_CAGED = "afastadosSemFolhaCaged";
    public static final String FIND_AFASTAMENTO_BY_COLABORADOR = "findAfastamentoByColaborador";
    public static final String FIND_MOVIMENTACAO_CENTRO_CUSTO = "findMmovimentacaoCentroCusto";
    public static final String FIND_APURACAO_HORAS_EXTRAS = "findApuracaoHorasExtras";
    public static final String FIND_DADOS_FERIAS_BY_COLABORADOR = "findDadosFeriasByColaborador";
    public static final String FIND_FERIAS_COLABORADOR_BY_COLABORADOR = "findFeriasColaboradorByColaborador";
    public static final String FIND_RECISAO_COLABORADOR_BY_COLABORADOR = "findRecisaoColaboradorByColaborador";
    public static final String FIND_COLABORADOR_SALARIO_BY_COLABORADOR = "findColaboradorSalarioByColaborador";
    public static final String FIND_COLABORADOR_TRANSFERENCIA_EMPRESA = "findColaboradorTransferenciaEmpresa";
    public static final String FIND_BENEFICIO_ALIMENTACAO_BY_COLABORADOR = "findBeneficioAlimentacaoByColaborador";
    public static final String FIND_CADASTRO_EXAME_COLABORADOR = "findCadastroExameColaborador";
    public static final String FIND_HISTORICO_HORARIO_COLABORADOR = "findHistoricoHorarioColaborador";
    public static final String FIND_CADASTRO_TRANSPORTE_BY_COLABORADOR = "findCadastroTransporteByColaborador";
    public static final String FIND_ATUALIZACAO_CONTRIBUICAO_SINDICAL = "findAtualizacaoSindicalColaborador";
    public static final String FIND_ESTABILIDADES_BY_COLABORADOR = "findEstabilidadesByColaborador";
    public static final String FIND_COLABORADOR_POR_DATA_ADMISSAO = "findColaboradorPorDataAdmissao";
    public static final String FIND_DESCRICAO_ATIVIDADES_POR_COLABORADOR = "findDescricaoAtividadesPorColaborador";
    public static final String FIND_TIPO_PARENTESCO = "findTipoParentesco";
    public static final String FIND_COLABORADORES_POR_NR_REGISTRO = "findColaboradoresPorNrRegistro";
    public static final String FIND_COLABORADORES_POR_NR_REGISTRO_RELATORIOS = "findColaboradoresPorNrRegistroRelatorios";
    public static final String EXCLUSAO_TRANSFERENCIA_COLABORADOR = "exclusaoTransferenciaColaborador";
    public static final String SALVAR_COLABORADOR = "salvarColaborador";
    public static final String SALVAR_COLABORADOR_AUTONOMO = "salvarColaboradorAutonomo";
    public static final String UPDATE_COLABORADOR = "updateColaborador";

    /**
     * Provento rows and desconto rows come from two DAO queries given the same request, and each
     * provento row's VALOR is replaced by its net amount before the list is exported. The filter
     * attributes are copied into the report parameters only.
     */
    public void imprimirValoresLiquidos(CoreRequestContext request) throws ExceptionService {
        List proventos = DAOFactory.getInstance().getColaboradorDAO().listagemValoresLiquidosProventos(request);
        List descontos = DAOFactory.getInstance().getColaboradorDAO().listagemValoresLiquidosDescontos(request);

        final Map<String, Object> relatorio = new HashMap<String, Object>();
        HashMap parametros = new HashMap();

        parametros.put("DATA_INICIAL", request.getAttribute("dataIn"));
        parametros.put("DATA_FINAL", request.getAttribute("dataFim"));
        parametros.put("CC_INICIAL", request.getAttribute("ccInicial"));
        parametros.put("CC_FINAL", request.getAttribute("ccFinal"));
        parametros.put("FILTRAR_DATA", request.getAttribute("filtrarData"));
        parametros.put("FILTRAR_CC", request.getAttribute("filtrarCc"));

        // op selects the report output and is passed unchanged to exportDataSource; if the
        // attribute is missing it is null.
        Integer op = (Integer) request.getAttribute("op");

        // Nested scan: for P provento rows and D desconto rows it makes up to P times D
        // comparisons. Provento maps are changed in place, so the same objects reach the report
        // with net values.
        for (Object objProvento : proventos) {
            HashMap proventoMap = (HashMap) objProvento;
            String nrRegistroP = (String) proventoMap.get("NUMERO_REGISTRO");
            Double valorP = ((BigDecimal) proventoMap.get("VALOR")).doubleValue();

            for (Object objDesconto : descontos) {
                HashMap descontoMap = (HashMap) objDesconto;
                String nrRegistroD = (String) descontoMap.get("NUMERO_REGISTRO");

                // Provento rows must carry NUMERO_REGISTRO, since equals is called on it; a
                // desconto row without one simply never matches.
                if (nrRegistroP.equals(nrRegistroD)) {
                    BigDecimal valorD = (BigDecimal) descontoMap.get("VALOR");
                    // Subtraction runs in BigDecimal, so cent values stay exact. Example: 1000.10
                    // minus 200.05 gives 800.05.
                    BigDecimal resultado = ((BigDecimal) proventoMap.get("VALOR")).subtract(valorD);
                    proventoMap.put("VALOR", resultado);
                    // Only the first desconto row with the same registration is subtracted: with
                    // provento 500 and desconto rows 100 then 30 for that number, VALOR becomes
                    // 400. A provento with no matching desconto keeps its gross VALOR.
                    break;
                }
            }
        }

        // The exported list holds provento rows only, so a desconto row whose registration has no
        // provento never reaches the report.
        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_VALORES_LIQUIDOS.jasper", parametros, op, proventos);
    }

    /**
     * Passes the colaborador and the periodo date straight to the salary DAO and returns its
     * result as Object, leaving the cast to the caller.
     */
    public Object findVrSalarioMaiorColaboradorSalarioNoPeriodo(CoreRequestContext request) throws ExceptionService {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodo");
        return DAOFactory.getInstance().getColaboradorSalarioDAO().findVrSalarioMaiorColaboradorNoPeriodo(c, periodo);
    }

    public Object findSalarioSemReducao(CoreRequestContext request) throws ExceptionService {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorSalarioDAO().findSalarioSemReducao(c);
    }

    /**
     * Hands the whole request to the DAO; no attribute is read or checked here.
     */
    public void deleteImagens(CoreRequestContext request) {
        DAOFactory.getInstance().getColaboradorDAO().removerImagens(request);
    }

    public ColaboradorSalario pegarColaboradorSalarioAtualizado(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().pegarColaboradorSalarioAtualizado(request);
    }

    /**
     * Gathers ten filter attributes and forwards them in the DAO's parameter order; nothing is
     * checked here, so a missing attribute arrives there as null. The payment date is read under
     * the key dataPagamento.
     */
    public List findTipoColaborador(CoreRequestContext request) {
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short tipoFolha = (Short) request.getAttribute("tipoFolha");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataPag = (Date) request.getAttribute("dataPagamento");
        Long idEmpresaInicial = (Long) request.getAttribute("idEmpresaInicial");
        Long idEmpresaFinal = (Long) request.getAttribute("idEmpresaFinal");
        Short buscarRescisaoComplementar = (Short) request.getAttribute("buscarRescisaoComplementar");
        TipoPagamentoFolha tipoPagamentoFolha = (TipoPagamentoFolha) request.getAttribute("tipoPagamentoFolha");
        Short filtrarPorGrupo = (Short) request.getAttribute("filtrarPorGrupo");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");

        return DAOFactory.getInstance().getColaboradorDAO().findTipoColaborador(dataFinal, tipoFolha,
                dataInicial, dataPag, idEmpresaInicial, idEmpresaFinal, buscarRescisaoComplementar, tipoPagamentoFolha, filtrarPorGrupo, grupoEmpresa);
    }

    public Double findVrSalarioMaiorColaboradorAno(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        // The year comes from the ano attribute as an Integer, not from a date.
        Integer periodo = (Integer) request.getAttribute("ano");

        // Casting the DAO result to Double lets a null result pass through as null.
        return (Double) DAOFactory.getInstance().getColaboradorSalarioDAO().findVrSalarioMaiorColaboradorAno(c, periodo);
    }

    public Double getSalarioInicial(CoreRequestContext request) throws ExceptionDatabase {
        Long idColaborador = (Long) request.getAttribute("idColaborador");
        return DAOFactory.getInstance().getColaboradorDAO().getSalarioInicial(idColaborador);
    }

    /**
     * Unlike imprimirValoresLiquidos, no provento minus desconto netting happens here: the DAO
     * rows go to the same LISTAGEM_VALORES_LIQUIDOS report as they come, and the list is also
     * returned to the caller after the export.
     */
    public List getValoresLiquidos(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List valoresLiquidos = DAOFactory.getInstance().getColaboradorDAO().getValoresLiquidos(request);

        HashMap parametros = new HashMap();
        // Keys are case-sensitive: the period bounds are read from PeriodoInicial1 and
        // PeriodoInicial2, with a capital P.
        parametros.put("PERIODO_INICIAL1", request.getAttribute("PeriodoInicial1"));
        parametros.put("PERIODO_INICIAL2", request.getAttribute("PeriodoInicial2"));
        parametros.put("CC_INICIAL", request.getAttribute("ccInicial"));
        parametros.put("CC_FINAL", request.getAttribute("ccFinal"));
        parametros.put("FILTRAR_DATA", request.getAttribute("filtrarData"));
        parametros.put("FILTRAR_CC", request.getAttribute("filtrarCc"));
        parametros.put("DESCRICAO_FOLHA", request.getAttribute("descricaoFolha"));
        parametros.put("FILTRAR_COLABORADOR", request.getAttribute("filtrarColaborador"));

        Integer op = (Integer) request.getAttribute("op");

        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_VALORES_LIQUIDOS.jasper", parametros, op, valoresLiquidos);

        return valoresLiquidos;
    }

    /**
     * Reads upper-case keys, PERIODO and ID_COLABORADOR, unlike most methods here, and works from
     * the collaborator id rather than a Colaborador object.
     */
    public Double getSalarioNrRegistro(CoreRequestContext request) throws ExceptionService {
        Date periodo = (Date) request.getAttribute("PERIODO");
        Long idColaborador = (Long) request.getAttribute("ID_COLABORADOR");
        return (Double) DAOFactory.getInstance().getColaboradorSalarioDAO().findVrSalarioMaiorColaboradorNoPeriodoNrRegistro(idColaborador, periodo);
    }

    public Double getRemuneracaoMesAnterior(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");

        // The demission date is fetched first and passed to the second DAO call as its reference;
        // whatever the first call returns, null included, goes on unchanged.
        Date dataDemissao = DAOFactory.getInstance().getColaboradorDAO().getDataDemissao(colaborador);

        return DAOFactory.getInstance().getColaboradorDAO().getRemuneracaoMesAnterior(colaborador, dataDemissao);
    }

    /**
     * Like the two methods after it, sends the colaborador attribute to a ColaboradorDAO query and
     * returns the list untouched.
     */
    public List getColaboradorSalario(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().getColaboradorSalario(colaborador);
    }

    public List getEventosContSind(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().getEventosContSind(colaborador);
    }

    public List getFeriasColaborador(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().getFeriasColaborador(colaborador);
    }

    /**
     * The allocation is read under the key aloc here but under tomador in
     * getValorSalarioMaternidadeTomador, so callers must set the key that matches the operation.
     */
    public Double getValorSalarioFamiliaTomador(CoreRequestContext request) {
        AlocadorTomadorServico aloc = (AlocadorTomadorServico) request.getAttribute("aloc");
        return DAOFactory.getInstance().getColaboradorDAO().getSalarioFamiliaTomador(aloc);
    }

    public Double getValorSalarioMaternidadeTomador(CoreRequestContext request) {
        AlocadorTomadorServico aloc = (AlocadorTomadorServico) request.getAttribute("tomador");
        return DAOFactory.getInstance().getColaboradorDAO().getSalarioMaternidadeTomador(aloc);
    }

    public HashMap recisaoPorColaborador(CoreRequestContext request) {
        // Reads the upper-case COLABORADOR key; a lower-case colaborador attribute would be missed
        // and null passed to the DAO.
        Colaborador c = (Colaborador) request.getAttribute("COLABORADOR");
        return DAOFactory.getInstance().getColaboradorDAO().getDadosRecisaoColaborador(c);
    }

    /**
     * The DAO query uses the ordering, company, cost-centre and collaborator bounds and dataFinal,
     * while dataInicial only travels to the report as a parameter. The output option is read from
     * opcao, not op as in the other listings.
     */
    @SuppressWarnings("unchecked")
    public void findColaboradoresParaEtiquetaPonto(CoreRequestContext request) throws ExceptionService {
        Integer ordenacao = (Integer) request.getAttribute("ordenacao");
        Long idCentroCustoInicial = (Long) request.getAttribute("centroCustoInicial");
        Long idCentroCustoFinal = (Long) request.getAttribute("centroCustoFinal");
        Long idColaboradorInicial = (Long) request.getAttribute("colaboradorInicial");
        Long idColaboradorFinal = (Long) request.getAttribute("colaboradorFinal");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Integer op = (Integer) request.getAttribute("opcao");
        Integer posicao = (Integer) request.getAttribute("posicao");

        HashMap parametros = new HashMap();
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        // posicao serves twice: as a report parameter and, below, as the label slot where the
        // first collaborator is printed.
        parametros.put("POSICAO", posicao);

        List colaboradores = DAOFactory.getInstance().getColaboradorDAO().findColaboradoresParaEtiquetaPonto(ordenacao,
                idEmpresa, idCentroCustoInicial, idCentroCustoFinal, idColaboradorInicial, idColaboradorFinal, dataFinal);

        // Padding happens after the query, so the blank rows come ahead of the ordered
        // collaborator rows rather than being sorted among them.
        colaboradores = getColaboradoresPorPosicao(colaboradores, posicao);

        RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_ETIQUETA_PONTO.jasper", parametros, op, colaboradores);
    }

    // Preenche com etiquetas vazias as posicoes anteriores a posicao inicial informada
    private List getColaboradoresPorPosicao(List colaboradores, Integer posicao) {
        // posicao must not be null, since comparing it to 1 unboxes it. At posicao 1 the query
        // list is returned itself, with no copy.
        if (posicao == 1) {
            return colaboradores;
        }

        Integer contador = 1;
        List aux = new ArrayList();

        // The do-while adds posicao minus 1 blank maps for posicao 2 or more: at posicao 3 it adds
        // one with contador 1, a second with contador 2, then stops at 3, so the first
        // collaborator fills slot 3. Any posicao below 1 still gets one blank, because the body
        // runs before the test.
        do {
            HashMap vazio = new HashMap();
            aux.add(vazio);
            contador++;
        } while (contador < posicao);

        // Rows are appended in query order after the blanks into a new list; the DAO's list is
        // left as it was.
        for (Object colaborador : colaboradores) {
            aux.add(colaborador);
        }
        return aux;
    }

    /**
     * The CAGED period date is the only input; the DAO's Long result is returned as is.
     */
    public Long afastadosSemFolhaCaged(CoreRequestContext request) {
        Date periodoCaged = (Date) request.getAttribute("periodoCaged");
        return DAOFactory.getInstance().getColaboradorDAO().getAfastadosSemFolhaDePagamento(periodoCaged);
    }

    /**
     * Like the per-collaborator finders that follow, reads only the colaborador attribute and
     * returns the DAO list unchanged, with no filtering or sorting here.
     */
    public List findAfastamentoByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        List afastamento = DAOFactory.getInstance().getColaboradorDAO().findAfastamentoByColaborador(colaborador);
        return afastamento;
    }

    /**
     * Callers use the operation name findMmovimentacaoCentroCusto, as held in
     * FIND_MOVIMENTACAO_CENTRO_CUSTO, while the DAO method reached is findColaboradorCentroCusto.
     */
    public List findMmovimentacaoCentroCusto(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findColaboradorCentroCusto(colaborador);
    }

    public List findApuracaoHorasExtras(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findApuracaoHorasExtras(colaborador);
    }

    public List findDadosFeriasByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        List dadosFerias = DAOFactory.getInstance().getColaboradorDAO().findDadosFeriasByColaborador(colaborador);
        return dadosFerias;
    }

    public List findFeriasColaboradorByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        List feriasColaborador = DAOFactory.getInstance().getColaboradorDAO().findFeriasColaboradorByColaborador(colaborador);
        return feriasColaborador;
    }

    public List findRecisaoColaboradorByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        List recisoesColaborador = DAOFactory.getInstance().getColaboradorDAO().findRecisaoColaboradorByColaborador(colaborador);
        return recisoesColaborador;
    }

    public List findColaboradorSalarioByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        List colaboradorSalario = DAOFactory.getInstance().getColaboradorDAO().findColaboradorSalarioByColaborador(colaborador);
        return colaboradorSalario;
    }
    
    public List findColaboradorTransferenciaEmpresa(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findTransferenciaColaboradorEmpresa(colaborador);
    }
    
    /**
     * existeBeneficioCadastrado reaches this method through execute with
     * FIND_BENEFICIO_ALIMENTACAO_BY_COLABORADOR; a non-empty result there keeps updateColaborador
     * from creating another benefit.
     */
    public List findBeneficioAlimentacaoByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findCadastroAlimentacao(colaborador);
    }
    
    public List findCadastroExameColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findCadastroExameColaborador(colaborador);
    }
    
    public List findHistoricoHorarioColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findHorarioTrabalhoColaborador(colaborador);
    }
    
    public List findCadastroTransporteByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findLinhaTransporte(colaborador);
    }

    public List findAtualizacaoSindicalColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findAtualizacaoSindicalColaborador(colaborador);
    }

    public List findEstabilidadesByColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");

        return DAOFactory.getInstance().getColaboradorDAO().findEstabilidadesColaborador(colaborador);
    }
    
    /**
     * The admission date bounds and the company are forwarded together; a missing attribute
     * reaches the DAO as null.
     */
    public List findColaboradorPorDataAdmissao(CoreRequestContext request) {
        Date dataAdmissaoInicial = (Date) request.getAttribute("dataAdmissaoInicial");
        Date dataAdmissaoFinal = (Date) request.getAttribute("dataAdmissaoFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");        
        
        return DAOFactory.getInstance().getColaboradorDAO().findColaboradorPorDataAdmissao(dataAdmissaoInicial, dataAdmissaoFinal, empresa);
    }
    
    public List findDescricaoAtividadesPorColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findDescricaoAtividadesColaborador(colaborador);
    }
    
    public List findTipoParentesco(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getColaboradorDAO().findTipoParentesco(colaborador);
    }
    
    /**
     * Company id and registration bounds use the upper-case keys ID_EMPRESA, NR_INICIAL and
     * NR_FINAL; the bounds are Strings, so how they are compared is left to the DAO query.
     */
    public List findColaboradoresPorNrRegistro(CoreRequestContext request) throws ExceptionService, ExceptionService, ExceptionService, ExceptionService, ExceptionService{
        Long idEmpresa = (Long) request.getAttribute("ID_EMPRESA");
        String nrInicial = (String) request.getAttribute("NR_INICIAL");
        String nrFinal = (String) request.getAttribute("NR_FINAL");
        
        return DAOFactory.getInstance().getColaboradorDAO().findColaboradoresPorNrRegistro(idEmpresa, nrInicial, nrFinal);
    }
    
    /**
     * The report variant reads camelCase keys and pairs each optional range with a Short flag,
     * filtrarNumeroRegistro for the registration bounds and filtrarDataAdmissao for the admission
     * dates, plus a cost-centre id; all eight values go to the DAO in that order.
     */
    public List findColaboradoresPorNrRegistroRelatorios(CoreRequestContext request) throws ExceptionService {
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Short filtrarNumeroRegistro = (Short) request.getAttribute("filtrarNumeroRegistro");
        String registroInicial = (String) request.getAttribute("registroInicial");
        String registroFinal = (String) request.getAttribute("registroFinal");
        Long centroCusto = (Long) request.getAttribute("centroCusto");
        Short filtrarDataAdmissao = (Short) request.getAttribute("filtrarDataAdmissao");
        Date dataAdmissaoInicial = (Date) request.getAttribute("dataAdmissaoInicial");
        Date dataAdmissaoFinal = (Date) request.getAttribute("dataAdmissaoFinal");

        return DAOFactory.getInstance().getColaboradorDAO().findColaboradoresPorNrRegistroRelatorios(idEmpresa, filtrarNumeroRegistro, registroInicial, registroFinal, centroCusto, filtrarDataAdmissao, dataAdmissaoInicial, dataAdmissaoFinal);
    }
    
    /**
     * Requires both the colaborador and vo attributes. When the transfer has pre-events, the
     * collaborator's own pre-event list must be non-null, since it is copied into a new ArrayList.
     */
    public void exclusaoTransferenciaColaborador(CoreRequestContext request) throws ExceptionDatabase {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        TransferenciaColaborador vo = (TransferenciaColaborador) request.getAttribute("vo");
        
        // The transfer's pre-events go with it, so the colaborador, read with them, is saved without them.
        if (vo.getPreEventosEsocial() != null) {
            // The removal runs on a fresh ArrayList set back on the colaborador, so the list
            // object it was loaded with is not itself modified; removeAll matches entries by
            // equals.
            colaborador.setPreEventosEsocial(new ArrayList<>(colaborador.getPreEventosEsocial()));
            colaborador.getPreEventosEsocial().removeAll(vo.getPreEventosEsocial());
        }
        // The transfer is deleted before the colaborador is saved; if the delete throws, the save
        // below is not reached.
        DAOFactory.getInstance().getDAOTransferenciaColaborador().delete(vo);

        // The save goes through CoreDAOFactory's collaborator DAO, while the delete above uses
        // DAOFactory's transfer DAO.
        CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }
    
    /**
     * Saves first and keeps the returned instance, so the salary and benefit records created next
     * point at the saved colaborador. valorSalario is not checked, so a null value is stored as
     * given.
     */
    public Colaborador salvarColaborador(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Double valorSalario = (Double) request.getAttribute("valorSalario");

        c = (Colaborador) DAOFactory.getInstance().getColaboradorDAO().saveOrUpdate(c);
        criarSalarioManualmente(c, valorSalario);
        criarBeneficioAlimentacao(c);

        return c;
    }

    /**
     * Unlike salvarColaborador, no benefit is created here; only the person, the collaborator and
     * the admission salary are saved, in that order.
     */
    public Colaborador salvarColaboradorAutonomo(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Double valorSalario = (Double) request.getAttribute("valorSalario");

        // The person is typed in the collaborator's screen and saved with it.
        c.setPessoa((Pessoa) DAOFactory.getInstance().getPessoaDAO().saveOrUpdate(c.getPessoa()));
        c = (Colaborador) DAOFactory.getInstance().getColaboradorDAO().saveOrUpdate(c);
        criarSalarioManualmente(c, valorSalario);

        return c;
    }
    
    /**
     * Called only by the two save methods, never by updateColaborador, so an update adds no salary
     * record. The period and the base period are both the admission date, and the register and
     * update dates are copied from the collaborator.
     */
    private void criarSalarioManualmente(Colaborador c, Double valorSalario) throws ExceptionService {
        ColaboradorSalario colaboradorSalario = new ColaboradorSalario();

        colaboradorSalario.setColaborador(c);
        colaboradorSalario.setValorSalario(valorSalario);
        colaboradorSalario.setPeriodo(c.getDataAdmissao());
        colaboradorSalario.setDataCadastro(c.getDataCadastro());
        colaboradorSalario.setDataAtualizacao(c.getDataAtualizacao());
        colaboradorSalario.setFuncao(c.getFuncao());
        colaboradorSalario.setObservacao("Salario Admissional");
        colaboradorSalario.setPeriodoDataBase(c.getDataAdmissao());
        // The salary alteration type comes from a unique-result criteria search on identificador
        // with the value 1; the third argument 0 is passed as is.
        colaboradorSalario.setAlteracaoSalarial((TipoAlteracaoSalarial) simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial(), "identificador", 1l, 0));

        // Saved through the salary DAO with simpleSave; the record is not returned or set on the
        // collaborator here.
        simpleSave(DAOFactory.getInstance().getColaboradorSalarioDAO(), colaboradorSalario);
    }
    
    /**
     * Checks for a benefit before saving, so a benefit created there refers to the collaborator as
     * received in the request, not to the instance returned by the save.
     */
    public Colaborador updateColaborador(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");

        verificarExistenciaBeneficio(colaborador);

        return (Colaborador) DAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }

    /**
     * Picks at most one source for the new benefit. naoPossuiValoresVA equal to 1 skips
     * everything, and it must be non-null, as equals is called on it. A personalised work place
     * wins over the union, and the union is used only when its cesta or refeicao flag equals 1.
     * Example: work place flag 0 and union cesta 1 gives a union-based benefit; both union flags 0
     * give none.
     */
    private void criarBeneficioAlimentacao(Colaborador c) throws ExceptionService {

        if (c.getNaoPossuiValoresVA().equals((short) 1)) {
            return;
        }

        // When a work place city is set, its work place and that work place's personalisation flag
        // must also be non-null.
        if ((c.getLocalTrabalhoColaboradorCidade() != null) && c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getPersonalizarValoresBeneficios().equals((short) 1)) {
            criarBeneficioPorLocalTrabalho(c);
        } else if (c.getSindicato() != null && (c.getSindicato().getPossuiBeneficioCesta().equals((short) 1) || c.getSindicato().getPossuiPagamentoRefeicao().equals((short) 1))) {
            criarBeneficioPorSindicato(c);
        }
    }

    /**
     * Copies the voucher value, discount percentage and amount, calculation days, cesta value,
     * ticket type, supplier, fixed totals and absence limit from the collaborator's work place,
     * and fixes the rest: payroll discount on, manual value, cesta summing and day validation
     * flags at 0, summed file value 0.0. The benefit period starts at the admission date.
     */
    private void criarBeneficioPorLocalTrabalho(Colaborador c) throws ExceptionService {
        CadastroBeneficioRefeicaoCesta b = new CadastroBeneficioRefeicaoCesta();
        b.setEmpresa(c.getEmpresa());
        b.setDataCadastro(c.getDataCadastro());
        b.setValorVale(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorVale());
        b.setValorSomadoArquivo(0.0);
        b.setPercDescontoVA(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getPercDescontoVA());
        b.setValorDescVA(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorDescontoVA());
        b.setDiasApuracaoVA(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getDiasApuracaoVale());
        b.setValorCestaBasica(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorCestaBasica());
        b.setNaoValidarDias((short) 0);
        b.setSomarCestaBasicaAlimentacao((short) 0);
        b.setDescontarFolha((short) 1);
        b.setRecebeCestaBasica((short) 0);
        b.setTipoTicket(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getTipoTicket());
        b.setFornecedor(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getFornecedorTicket());
        b.setColaborador(c);
        b.setInformarValorManual((short) 0);
        b.setRecebeCestaBasica((short) 0);
        b.setPeriodoBeneficio(c.getDataAdmissao());
        b.setValorTotalFixo(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorTotalFixo());
        b.setValorDescontoFixo(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getValorDescontoFixo());
        b.setLimiteFaltas(c.getLocalTrabalhoColaboradorCidade().getLocalTrabalhoColaborador().getLimiteFaltas());

        simpleSave(CoreDAOFactory.getInstance().getDAOCadastroBeneficioRefeicaoCesta(), b);
    }

    /**
     * If no collective agreement is found, no benefit is created and nothing signals it. Receiving
     * cesta follows the union's possuiBeneficioCesta flag, the ticket type is fixed at 0 and the
     * fixed total at 0.0; the fixed discount and absence limit set on the work place path are left
     * unset here.
     */
    private void criarBeneficioPorSindicato(Colaborador colaborador) throws ExceptionService {
        CadastroConvencaoColetiva convencao = findLasConvecaoColetiva(colaborador);

        if (convencao != null) {
            CadastroBeneficioRefeicaoCesta b = new CadastroBeneficioRefeicaoCesta();
            b.setEmpresa(colaborador.getEmpresa());
            b.setDataCadastro(colaborador.getDataCadastro());
            b.setValorVale(convencao.getValorValeAlimentacao());
            b.setValorTotalFixo(0.0);
            b.setValorSomadoArquivo(0.0);
            b.setValorCestaBasica(convencao.getValorCestaBasica());
            b.setNaoValidarDias((short) 0);
            b.setSomarCestaBasicaAlimentacao((short) 0);
            b.setDescontarFolha((short) 1);
            b.setRecebeCestaBasica(colaborador.getSindicato().getPossuiBeneficioCesta());
            b.setTipoTicket((short) 0);
            b.setFornecedor(convencao.getFornecedorTicket());
            b.setColaborador(colaborador);
            b.setInformarValorManual((short) 0);
            b.setPeriodoBeneficio(colaborador.getDataAdmissao());
            b.setPercDescontoVA(convencao.getPercDescontoVA());
            b.setValorDescVA(convencao.getValorDescontoVale());
            b.setDiasApuracaoVA(convencao.getDiasApuracaoVale());

            simpleSave(CoreDAOFactory.getInstance().getDAOCadastroBeneficioRefeicaoCesta(), b);
        }

    }

    /**
     * Asks the collective agreement service through execute under the operation
     * findLastConvencaoPorSindicato, with a new request carrying the union and the admission date
     * as data; its result, possibly null, is cast and returned.
     */
    private CadastroConvencaoColetiva findLasConvecaoColetiva(Colaborador c) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("sindicato", c.getSindicato());
        request.setAttribute("data", c.getDataAdmissao());
        return (CadastroConvencaoColetiva) CoreServiceFactory.getServiceConvencaoColetiva().execute(request, "findLastConvencaoPorSindicato");
    }

    //verificar se o colaborador ja possui beneficio cadastrado; caso não possua, cria o beneficio
    private void verificarExistenciaBeneficio(Colaborador colaborador) throws ExceptionService {
        // When a benefit exists, only a line goes to standard output and nothing is saved, so an
        // update never replaces or adds to an existing benefit.
        if (!existeBeneficioCadastrado(colaborador)) {
            criarBeneficioAlimentacao(colaborador);
        } else {
            System.out.println("Beneficio Cadastrado");
        }
    }

    /**
     * Goes through the colaborador service's execute with
     * FIND_BENEFICIO_ALIMENTACAO_BY_COLABORADOR rather than calling the DAO directly; a null list
     * and an empty list both count as no benefit.
     */
    @SuppressWarnings("unchecked")
    private boolean existeBeneficioCadastrado(Colaborador colaborador) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, FIND_BENEFICIO_ALIMENTACAO_BY_COLABORADOR);
        if (lista != null && !lista.isEmpty()) {
            return true;
        }
        return false;
    }
}
