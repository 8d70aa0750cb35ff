/*
 * Handles payroll period closings and the creation of individual payroll movements for a list of
 * employees. The simple queries read an AberturaPeriodo or CalculoInssEmpresa from the request and
 * pass it to the closing DAO. Deleting a closing also records a LogExclusaoFechamentoPeriodo that
 * names the closing's period openings. Creating individual payrolls first finds the matching
 * payroll-type period opening, either once for the company group or once per employee company. It
 * then builds each MovimentoFolha by filling its day counts in a fixed order and reprocessing it,
 * and saves the movements only after all of them are built.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import mentorcore.tools.DateUtil;

public class ServiceFechamentoPeriodo extends Service {

    /**
     * Each constant holds the exact name of one public method of this class.
     */
    public static final String BUSCAR_VALOR_LIQUIDO_ABERTURA = "buscarValorLiquidoAbertura";
    public static final String BUSCAR_FOLHA_PAGAMENTO_ABERTO = "buscarFolhasAbertas";
    public static final String EXISTE_FECHAMENTO_PARA_ABERTURA = "existeFechamentoParaAbertura";
    public static final String EXCLUIR_FECHAMENTO_PERIODO = "excluirFechamentoPeriodo";
    public static final String CRIAR_FOLHA_COLABORADOR_INDIVIDUAL = "criarFolhaColaboradorIndividual";

    /**
     * Reads the period opening from the request attribute "abertura" and returns the DAO's net
     * payroll value for it unchanged.
     */
    public Double buscarValorLiquidoAbertura(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOFechamentoPeriodo().buscarValorLiquidoFolha(abertura);
    }

    /**
     * Returns the DAO's Long result for open payrolls of the opening in the "abertura" attribute.
     */
    public Long buscarFolhasAbertas(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOFechamentoPeriodo().buscarFolhasAbertas(abertura);
    }

    /**
     * Returns true only when the DAO count of closings for the given INSS calculation is zero, so
     * true means no closing was found.
     */
    public Boolean existeFechamentoParaAbertura(CoreRequestContext request) {
        CalculoInssEmpresa calculoInss = (CalculoInssEmpresa) request.getAttribute("calculoInss");
        Long fechamentos = DAOFactory.getInstance().getDAOFechamentoPeriodo().existeFechamentoParaAbertura(calculoInss);
        return fechamentos == 0;
    }

    /**
     * Static, unlike the other operations here. It reads the closing, the reason and the user from
     * the request, deletes the closing, then saves a log entry describing it, and always returns
     * null.
     */
    public static Object excluirFechamentoPeriodo(CoreRequestContext request) throws ExceptionService {
        FechamentoPeriodo fechamento = (FechamentoPeriodo) request.getAttribute("fechamento");
        String motivo = (String) request.getAttribute("motivo");
        Usuario usuario = (Usuario) request.getAttribute("usuario");

        String descricaoAberturas = "";
        // cont counts items from 1, so the separator goes after every description except the last:
        // three openings A, B and C give "A, B, C", and an empty list leaves the text empty.
        int cont = 1;
        int size = fechamento.getCalculoInss().getAberturasPeriodo().size();
        for (CalculoInssAberturaPeriodo c : fechamento.getCalculoInss().getAberturasPeriodo()) {
            descricaoAberturas += c.getAberturaPeriodo().toString();
            if (size != cont) {
                descricaoAberturas += ", ";
            }
            cont++;
        }
        // The log entry is stamped with the current time.
        GregorianCalendar g = new GregorianCalendar();
        LogExclusaoFechamentoPeriodo log = new LogExclusaoFechamentoPeriodo(g.getTime(), descricaoAberturas, motivo, usuario);
        // The closing is deleted before the log is saved, so if the delete throws, no log entry is
        // written.
        simpleDelete(DAOFactory.getInstance().getDAOFechamentoPeriodo(), fechamento);
        simpleSave(CoreDAOFactory.getInstance().getDAOLogExclusaoFechamentoPeriodo(), log);
        return null;
    }

    @SuppressWarnings("unchecked")
    public void criarFolhaColaboradorIndividual(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List<Colaborador> colaboraores = (List<Colaborador>) request.getAttribute("COLABORADORES");
        Date periodo = (Date) request.getAttribute("PERIODO");
        // Setting from the RH company: 1 uses a single opening for the whole company group, looked
        // up once before the loop, and 0 looks up one opening per employee's company inside the
        // loop.
        Short gerarFolhaUnica = StaticObjects.getEmpresaRh().getCriarFolhaPorGrupoEmpresa();
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();
        AberturaPeriodo abertura = null;
        if (gerarFolhaUnica.equals((short) 1)) {
            abertura = getAberturaPeriodoPorGrupo(StaticObjects.getLogedEmpresa().getGrupoEmpresa(), periodo);
        }

        MovimentoFolha mov;
        for (Colaborador colaborador : colaboraores) {
            if (gerarFolhaUnica.equals((short) 0)) {
                abertura = getAberturaPorEmpresa(colaborador.getEmpresa(), periodo);
            }
            mov = criarFolhaIndividual(abertura, colaborador);
            movs.add(mov);
        }

        // Movements are saved only after every one has been built, so a lookup or reprocessing
        // exception for any employee stops this method before any saveOrUpdate call.
        for (MovimentoFolha mov1 : movs) {
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov1);
        }
    }

    /**
     * Finds the payroll-type opening whose company belongs to the given group and whose dataFinal
     * equals periodo exactly. Zero matches or more than one both throw ExceptionService with a
     * message.
     */
    private AberturaPeriodo getAberturaPeriodoPorGrupo(GrupoEmpresa grupoEmpresa, Date periodo) throws ExceptionService {
        String hql =
                " from AberturaPeriodo ab"
                + "  where "
                + "  ab.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + "  and "
                + "  ab.dataFinal = :periodo"
                + "  and "
                + "  ab.tipoCalculo.tipoFolha = :folhaPagamento";

        List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("grupoEmpresa", grupoEmpresa)
                .setParameter("periodo", periodo)
                .setParameter("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .list();

        if (retorno == null || retorno.isEmpty()) {
            throw new ExceptionService("Folha nao encontrada para o Grupo de Empresa e periodo informados");
        }
        if (retorno.size() > 1) {
            throw new ExceptionService("Existem mais de uma folha de Pagamento para o Grupo desta Empresa");
        }
        return (AberturaPeriodo) retorno.get(0);
    }

    /**
     * Same lookup as the group version but matched on one company. In per-company mode it runs
     * once per employee, so a missing or duplicated opening fails on the first employee of that
     * company.
     */
    private AberturaPeriodo getAberturaPorEmpresa(Empresa empresa, Date periodo) throws ExceptionService {
        String hql =
                " from AberturaPeriodo ab"
                + "  where "
                + "  ab.empresa = :empresa"
                + "  and "
                + "  ab.dataFinal = :periodo"
                + "  and "
                + "  ab.tipoCalculo.tipoFolha = :folhaPagamento";

        List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("empresa", empresa)
                .setParameter("periodo", periodo)
                .setParameter("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .list();

        if (retorno == null || retorno.isEmpty()) {
            throw new ExceptionService("Folha nao encontrada para a Empresa e periodo informados");
        }
        if (retorno.size() > 1) {
            throw new ExceptionService("Existem mais de uma folha de Pagamento para esta Empresa");
        }
        return (AberturaPeriodo) retorno.get(0);
    }

    /**
     * Builds an unsaved movement. Its status is the StatusFolhaPagamento with codigo 1, the owning
     * company is the logged-in company, empresaColaborador is the employee's own company, and the
     * remaining fields are copied from the employee.
     */
    private MovimentoFolha criarFolhaIndividual(AberturaPeriodo abertura, Colaborador colaborador) throws ExceptionService {
        MovimentoFolha mov = new MovimentoFolha();
        mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", (short) 1, 0));
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(colaborador);
        mov.setDataCadastro(new Date());
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setEmpresaColaborador(colaborador.getEmpresa());
        mov.setLotacaoTributaria(colaborador.getLotacaoTributaria());
        mov.setEstabelecimento(colaborador.getEstabelecimento());
        mov.setArredondamentoMesSeguinte(mov.getColaborador().getGerarArredondamento());
        mov.setCategoriaSefip(colaborador.getCategoriaSefip());
        mov.setTipoSalario(colaborador.getTipoSalario());
        mov.setCentroCusto(colaborador.getCentroCusto());
        mov.setFuncao(colaborador.getFuncao());
        // The four day fields are set from the opening's counts first. verificarMesAdmissao runs
        // after them so that, for an employee admitted inside the period, its admission-based
        // counts overwrite folgas and feriados.
        getDiasMes(mov);
        getDiasFolgas(mov);
        getDiasFeriados(mov);
        getDiasUteis(mov);
        verificarMesAdmissao(mov);
        // Reprocessing works on the movement once all day fields are set. Its returned instance
        // replaces mov, and that result's item list is then reset to an empty list.
        mov = CalculoEventoUtilities.reprocessarFolhaIndividual(mov, (short) 1);
        mov.setItensMovimentoFolha(new ArrayList<>());
        return mov;
    }

    /**
     * Sets diasMes in hours when the salary type's identificador is 5, otherwise in days. Example
     * for the hourly case with 22 working days, 1 holiday and 8 rest days (31 in total) at 8 hours
     * per day: admission before dataInicio gives 31 * 8 = 248, and admission on day 10 gives (31 -
     * 10 + 1) * 8 = 176.
     */
    private void getDiasMes(MovimentoFolha mov) {
        Colaborador c = mov.getColaborador();
        if (c.getTipoSalario().getIdentificador().longValue() == 5) {
            Double diasMes = mov.getAberturaPeriodo().getNumeroDiasUteis() + mov.getAberturaPeriodo().getNumeroFeriados() + mov.getAberturaPeriodo().getNumeroFolgas();
            Double diaDataAdmissao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
            if (c.getDataAdmissao().before(mov.getAberturaPeriodo().getDataInicio())) {
                Double resultado = diasMes * c.getHorasTrabDia();
                mov.setDiasMes(resultado);
            } else {
                Double resultado = (diasMes - diaDataAdmissao + 1) * c.getHorasTrabDia();
                mov.setDiasMes(resultado);
            }
        } else {
            // Days case: an employee admitted before the period start gets a fixed 30. Admission
            // exactly on dataInicio is not before it, so it takes the proportional branch.
            if (c.getDataAdmissao().before(mov.getAberturaPeriodo().getDataInicio())) {
                Double trinta = new Double("30");
                mov.setDiasMes(trinta);
            } else {
                Double diasMes = mov.getAberturaPeriodo().getNumeroDiasUteis() + mov.getAberturaPeriodo().getNumeroFeriados() + mov.getAberturaPeriodo().getNumeroFolgas();
                Double diaDataAdmssao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
                // The + 1 counts the admission day itself. With 31 total days, admission on day 1
                // gives 31, which is capped to 30, and admission on day 10 gives 22.
                Double resultado = diasMes - diaDataAdmssao + 1d;
                resultado = resultado > 30d ? 30d : resultado;
                mov.setDiasMes(resultado);
            }
        }
    }

    /**
     * Rest days, holidays and working days all follow one rule. tipoSalario codigo "5" turns the
     * opening's count into hours by multiplying by horasTrabDia, so 8 rest days at 8 hours give
     * 64; any other code keeps the plain count.
     */
    private void getDiasFolgas(MovimentoFolha mov) {
        if (mov.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            mov.setDiasFolgas(mov.getAberturaPeriodo().getNumeroFolgas() * mov.getColaborador().getHorasTrabDia());
        } else {
            mov.setDiasFolgas(mov.getAberturaPeriodo().getNumeroFolgas());
        }
    }

    private void getDiasFeriados(MovimentoFolha mov) {
        if (mov.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            mov.setDiasFeriados(mov.getAberturaPeriodo().getNumeroFeriados() * mov.getColaborador().getHorasTrabDia());
        } else {
            mov.setDiasFeriados(mov.getAberturaPeriodo().getNumeroFeriados());
        }
    }

    private void getDiasUteis(MovimentoFolha mov) {
        if (mov.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            mov.setDiasUteis(mov.getAberturaPeriodo().getNumeroDiasUteis() * mov.getColaborador().getHorasTrabDia());
        } else {
            mov.setDiasUteis(mov.getAberturaPeriodo().getNumeroDiasUteis());
        }
    }

    @SuppressWarnings("unchecked")
    private void verificarMesAdmissao(MovimentoFolha vo) throws ExceptionService {
        if (vo.getColaborador().getDataAdmissao().before(vo.getAberturaPeriodo().getDataInicio())) {
            return;
        }

        // Recounts the calendar from the admission date to the opening's dataFinal for the
        // logged-in company, so the counts cover only the days the employee was employed in the
        // period.
        HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getColaborador().getDataAdmissao(),
                vo.getAberturaPeriodo().getDataFinal(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
        // The map values are read under the keys DIAS_FOLGA, DIAS_UTEIS and DIAS_FERIADOS and cast
        // to Double.
        Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
        Double diasUteis = (Double) hash.get("DIAS_UTEIS");
        Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");

        // Code "5" multiplies by hours per day; every other code keeps day counts, so the units
        // match the day fields set earlier.
        if (!vo.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            // diasTrabalhados takes the working-day count, while diasUteis, set earlier from the
            // whole opening, is left unchanged.
            vo.setDiasTrabalhados(diasUteis);
            vo.setDiasFolgas(diasFolgas);
            vo.setDiasFeriados(diasFeriados);
        } else {
            vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
            vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
            vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
        }

    }

}
