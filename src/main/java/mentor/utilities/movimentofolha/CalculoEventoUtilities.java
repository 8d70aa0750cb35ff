package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdiantamento;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mentor.dao.DAOFactory;
import mentor.dao.impl.AberturaPeriodoDAO;
import mentor.service.ServiceFactory;
import mentor.utilities.geracaoreciborpa.GeracaoReciboRPAUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

import org.nfunk.jep.JEP;

/**
 * The payroll's values of a collaborator (salary, day and hour values, minimum wage) and the
 * evaluation of an event's formula, whose tokens "@chave@" name those values or other events.
 */
public class CalculoEventoUtilities {

    // Days of the month and hours of the month that the payroll divides by when the collaborator
    // does not say otherwise.
    private static final double DIAS_MES = 30.0;
    private static final double HORAS_MES = 220.0;
    // The FGTS deposit's rate on its base.
    private static final double ALIQUOTA_FGTS = 8.0;

    /**
     * The formula without its '@' delimiters, as the parser reads it.
     */
    public static String clearArrobas(String formula) {
        return formula == null ? null : formula.replace("@", "");
    }

    /**
     * The whole days from the first date to the second (negative when the second comes first).
     */
    public static Integer dataDiff(Date inicio, Date fim) {
        // Rounded, so that a day made shorter or longer by daylight saving still counts as one.
        return (int) Math.round((truncar(fim).getTime() - truncar(inicio).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static Date truncar(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * The event whose key is the token of a formula; null when none.
     */
    public static Evento findEventoFormula(String chave) {
        List<Evento> eventos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Evento e where upper(e.chave) = :chave")
                .setParameter("chave", chave.toUpperCase())
                .setMaxResults(1)
                .list();
        return eventos.isEmpty() ? null : eventos.get(0);
    }

    /**
     * The salary in force on the date: the last salary change up to it, or the collaborator's
     * salary when there is none.
     */
    public static Double getSalario(Colaborador colaborador, Date data) {
        List<ColaboradorSalario> salarios = CoreBdUtil.getInstance().getSession()
                .createQuery("from ColaboradorSalario s where s.colaborador = :colaborador and s.periodo <= :data order by s.periodo desc, s.identificador desc")
                .setParameter("colaborador", colaborador)
                .setParameter("data", data)
                .setMaxResults(1)
                .list();
        Double valor = salarios.isEmpty() ? colaborador.getValorSalario() : salarios.get(0).getValorSalario();
        return valor == null ? 0.0 : valor;
    }

    /**
     * The month's salary: the salary for a monthly worker; for the salary types paid by the
     * day (code 4) or hour (code 5), that value times the days or hours of the month.
     */
    public static Double getSalarioNominal(Colaborador colaborador, Date data) {
        Double salario = getSalario(colaborador, data);
        String tipo = colaborador.getTipoSalario() != null ? colaborador.getTipoSalario().getCodigo() : null;
        if ("4".equals(tipo)) {
            salario = salario * getDiasMes(colaborador);
        } else if ("5".equals(tipo)) {
            salario = salario * getHorasMes(colaborador);
        }
        return ContatoFormatUtil.arrredondarNumero(salario, 2);
    }

    private static double getDiasMes(Colaborador colaborador) {
        Double dias = colaborador.getDiasJornada();
        return dias != null && dias > 0 ? dias : DIAS_MES;
    }

    private static double getHorasMes(Colaborador colaborador) {
        Double horas = colaborador.getHorasMesColaborador();
        return horas != null && horas > 0 ? horas : HORAS_MES;
    }

    public static Double getValorDia(Colaborador colaborador, Date data) {
        String tipo = colaborador.getTipoSalario() != null ? colaborador.getTipoSalario().getCodigo() : null;
        double dias = "4".equals(tipo) ? getDiasMes(colaborador) : DIAS_MES;
        return ContatoFormatUtil.arrredondarNumero(getSalarioNominal(colaborador, data) / dias, 2);
    }

    public static Double getValorHora(Colaborador colaborador, Date data) {
        return ContatoFormatUtil.arrredondarNumero(getSalarioNominal(colaborador, data) / getHorasMes(colaborador), 2);
    }

    /**
     * The days from the first date to the second, both counted, less the days before the
     * admission.
     */
    public static Double getDiasLiquidos(Colaborador colaborador, Date inicio, Date fim) {
        Date de = inicio;
        if (colaborador.getDataAdmissao() != null && colaborador.getDataAdmissao().after(inicio)) {
            de = colaborador.getDataAdmissao();
        }
        int dias = dataDiff(de, fim) + 1;
        return (double) Math.max(dias, 0);
    }

    /**
     * The minimum wage of the INSS table in force in the period.
     */
    public static Double getSalarioMinimo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        List<TabelaINSS> tabelas = CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaINSS t where t.dataInicial <= :inicio and (t.dataFinal is null or t.dataFinal >= :fim) order by t.dataInicial desc")
                .setParameter("inicio", periodoInicial)
                .setParameter("fim", periodoFinal)
                .setMaxResults(1)
                .list();
        if (tabelas.isEmpty()) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS.");
        }
        return tabelas.get(0).getVrSalarioMinimo();
    }

    /**
     * The salary advance: the collaborator's value, or its percentage of the month's salary.
     */
    public static Double getValorAdiantamento(Colaborador colaborador, Date data) {
        Double perc = colaborador.getPercValorAdiantamento();
        if (perc == null || perc == 0) {
            return 0.0;
        }
        if (Short.valueOf(EnumConstTipoAdiantamento.ADIANTAMENTO_POR_VALOR.getEnumId()).equals(colaborador.getTipoAdiantamento())) {
            return perc;
        }
        return ContatoFormatUtil.arrredondarNumero(getSalarioNominal(colaborador, data) * perc / 100.0, 2);
    }

    /**
     * The value of the event's formula for the collaborator over the period (a vacation or
     * leave): its tokens take the collaborator's values on the period's start, the days of the
     * period, the reference and the value given; a token that names another event takes that
     * event's value, and an unknown one 0.
     */
    public static Double calcularEventoFerias(Colaborador colaborador, Evento evento, MovimentoFolha movimento, Double referencia,
            Date dataInicial, Date dataFinal, Double valorEvento) throws ExceptionService {
        return calcularEventoFerias(colaborador, evento, movimento, referencia, dataInicial, dataFinal, valorEvento, 0);
    }

    private static Double calcularEventoFerias(Colaborador colaborador, Evento evento, MovimentoFolha movimento, Double referencia,
            Date dataInicial, Date dataFinal, Double valorEvento, int nivel) throws ExceptionService {
        if (evento.getFormula() == null || evento.getFormula().trim().isEmpty() || nivel > NIVEL_MAXIMO) {
            return 0.0;
        }
        Date data = dataInicial != null ? dataInicial : new Date();
        JEP parser = new JEP();
        String formula = evento.getFormula();
        for (StringToken s : ToolString.getReplaceTokens(evento.getFormula())) {
            String chave = s.getChave();
            if (chave.equalsIgnoreCase("valor_dia")) {
                s.setValor(getValorDia(colaborador, data));
            } else if (chave.equalsIgnoreCase("dias_horas_por_jornada")) {
                s.setValor(getDiasLiquidos(colaborador, data, dataFinal != null ? dataFinal : data));
            } else if (chave.equalsIgnoreCase("valor_hora")) {
                s.setValor(getValorHora(colaborador, data));
            } else if (chave.equalsIgnoreCase("salario_nominal")) {
                s.setValor(getSalarioNominal(colaborador, data));
            } else if (chave.equalsIgnoreCase("salario")) {
                s.setValor(getSalario(colaborador, data));
            } else if (chave.equalsIgnoreCase("salario_minimo")) {
                s.setValor(getSalarioMinimo(data, dataFinal != null ? dataFinal : data));
            } else if (chave.equalsIgnoreCase("adiantamento_salario")) {
                s.setValor(getValorAdiantamento(colaborador, data));
            } else if (chave.equalsIgnoreCase("valor_evento")) {
                s.setValor(valorEvento != null ? valorEvento : 0.0);
            } else if (chave.equalsIgnoreCase("referencia")) {
                s.setValor(referencia != null ? referencia : 0.0);
            } else {
                Evento outro = findEventoFormula(chave);
                if (outro != null && !outro.equals(evento)) {
                    // In parentheses, so that a negative value stays whole in the expression.
                    formula = formula.replace("@" + chave + "@", "(@" + chave + "@)");
                    s.setValor(calcularEventoFerias(colaborador, outro, movimento, 0.0, dataInicial, dataFinal, 0.0, nivel + 1));
                } else {
                    s.setValor(0.0);
                }
            }
            parser.addVariable(chave, Double.valueOf(s.getValor()));
        }
        parser.parseExpression(clearArrobas(formula));
        if (parser.hasError()) {
            throw new ExceptionService("Erro na fórmula do evento " + evento.getCodigo() + ": " + parser.getErrorInfo());
        }
        return ContatoFormatUtil.arrredondarNumero(parser.getValue(), 2);
    }

    /**
     * The value of a vacation event: its formula over the vacation's days of rest, with those
     * days as the reference and the sum of the collaborator's active fixed events (the list
     * given) as the event value.
     */
    public static Double calcularEventoSalarioFerias(Colaborador colaborador, Evento evento, List eventosColaborador, FeriasColaborador ferias)
            throws ExceptionService {
        double fixos = 0.0;
        if (eventosColaborador != null) {
            for (Object o : eventosColaborador) {
                EventoColaborador e = (EventoColaborador) o;
                if (isSim(e.getEventoFixo()) && isSim(e.getAtivo()) && e.getValor() != null
                        && !e.getTipoCalculoEvento().getEvento().equals(evento)) {
                    fixos += e.getValor();
                }
            }
        }
        Integer dias = ferias.getTipoFerias() != null ? ferias.getTipoFerias().getNrDiasGozoFerias() : null;
        return calcularEventoFerias(colaborador, evento, null, dias != null ? dias.doubleValue() : 0.0,
                ferias.getDataGozoInicial(), ferias.getDataGozoFinal(), fixos);
    }

    private static boolean isSim(Short valor) {
        return valor != null && valor == 1;
    }

    // How deep an event's formula may call other events' formulas (a guard against a cycle).
    private static final int NIVEL_MAXIMO = 10;

    /**
     * The value of the event on the payroll (key VALOR) and the formula with the values it took
     * (key DEMONSTRACAO_CALCULO): the tokens take the collaborator's values on the period's
     * start, the item's reference and the value given; a token that names another event takes
     * the value of that event's item on the payroll, or else that event's own formula.
     */
    public static HashMap calcularValorEvento(Colaborador colaborador, Evento evento, MovimentoFolha movimento, int nivel,
            Double valorEvento, ItemMovimentoFolha item) throws ExceptionService {
        HashMap ret = new HashMap();
        ret.put("VALOR", 0.0);
        ret.put("DEMONSTRACAO_CALCULO", "");
        if (evento.getFormula() == null || evento.getFormula().trim().isEmpty() || nivel > NIVEL_MAXIMO) {
            return ret;
        }
        AberturaPeriodo abertura = movimento.getAberturaPeriodo();
        Date data = abertura != null && abertura.getDataInicio() != null ? abertura.getDataInicio() : new Date();
        Date dataFinal = abertura != null && abertura.getDataFinal() != null ? abertura.getDataFinal() : data;
        Double referencia = item != null && item.getReferencia() != null ? item.getReferencia() : 0.0;
        JEP parser = new JEP();
        String formula = evento.getFormula();
        String demonstracao = evento.getFormula();
        for (StringToken s : ToolString.getReplaceTokens(evento.getFormula())) {
            String chave = s.getChave();
            if (chave.equalsIgnoreCase("valor_dia")) {
                s.setValor(getValorDia(colaborador, data));
            } else if (chave.equalsIgnoreCase("dias_horas_por_jornada")) {
                s.setValor(getDiasLiquidos(colaborador, data, dataFinal));
            } else if (chave.equalsIgnoreCase("valor_hora")) {
                s.setValor(getValorHora(colaborador, data));
            } else if (chave.equalsIgnoreCase("salario_nominal")) {
                s.setValor(getSalarioNominal(colaborador, data));
            } else if (chave.equalsIgnoreCase("salario")) {
                s.setValor(getSalario(colaborador, data));
            } else if (chave.equalsIgnoreCase("salario_minimo")) {
                s.setValor(getSalarioMinimo(data, dataFinal));
            } else if (chave.equalsIgnoreCase("adiantamento_salario")) {
                s.setValor(getValorAdiantamento(colaborador, data));
            } else if (chave.equalsIgnoreCase("valor_evento")) {
                s.setValor(valorEvento != null ? valorEvento : 0.0);
            } else if (chave.equalsIgnoreCase("referencia")) {
                s.setValor(referencia);
            } else {
                Evento outro = findEventoFormula(chave);
                if (outro != null && !outro.equals(evento)) {
                    formula = formula.replace("@" + chave + "@", "(@" + chave + "@)");
                    ItemMovimentoFolha itemOutro = findItem(movimento, outro);
                    if (itemOutro != null && itemOutro.getValor() != null) {
                        s.setValor(itemOutro.getValor());
                    } else {
                        s.setValor((Double) calcularValorEvento(colaborador, outro, movimento, nivel + 1, 0.0, null).get("VALOR"));
                    }
                } else {
                    s.setValor(0.0);
                }
            }
            demonstracao = demonstracao.replace("@" + chave + "@", s.getValor());
            parser.addVariable(chave, Double.valueOf(s.getValor()));
        }
        parser.parseExpression(clearArrobas(formula));
        if (parser.hasError()) {
            throw new ExceptionService("Erro na fórmula do evento " + evento.getCodigo() + ": " + parser.getErrorInfo());
        }
        Double valor = ContatoFormatUtil.arrredondarNumero(parser.getValue(), 2);
        ret.put("VALOR", valor);
        ret.put("DEMONSTRACAO_CALCULO", demonstracao + " = " + valor);
        return ret;
    }

    private static ItemMovimentoFolha findItem(MovimentoFolha movimento, Evento evento) {
        if (movimento.getItensMovimentoFolha() == null) {
            return null;
        }
        for (ItemMovimentoFolha i : movimento.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() != null && i.getEventoColaborador().getTipoCalculoEvento() != null
                    && evento.equals(i.getEventoColaborador().getTipoCalculoEvento().getEvento())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Calculates every item of the payroll whose value is not typed in (informarValor 1 keeps
     * it), in the items' order, and then the payroll's totals.
     */
    public static MovimentoFolha calcularEventosPorMovimentoFolhaFrame(MovimentoFolha movimento) throws ExceptionService {
        if (movimento.getItensMovimentoFolha() == null) {
            movimento.setItensMovimentoFolha(new ArrayList<>());
        }
        for (ItemMovimentoFolha item : movimento.getItensMovimentoFolha()) {
            if (isSim(item.getInformarValor()) || item.getEventoColaborador() == null) {
                continue;
            }
            HashMap h = calcularValorEvento(movimento.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(),
                    movimento, 0, item.getEventoColaborador().getValor(), item);
            item.setValor((Double) h.get("VALOR"));
            item.setDemonstracaoCalculo((String) h.get("DEMONSTRACAO_CALCULO"));
        }
        calcularInssIrrf(movimento);
        calcularTotais(movimento);
        return movimento;
    }

    /**
     * The payroll's INSS, IRRF and FGTS, which the pay slip prints apart from the items: the
     * base of the items with INSS (IRRF, FGTS) incidence, earnings less deductions; the FGTS at
     * 8 % of its base; the INSS in the period's table, progressive (its effective rate is the pay slip's reference); the IRRF, in
     * the payment date's table, on the base less the INSS and the dependants (or the simplified discount when larger,
     * as the RPA takes it), none below the table's minimum.
     */
    private static void calcularInssIrrf(MovimentoFolha movimento) throws ExceptionService {
        AberturaPeriodo abertura = movimento.getAberturaPeriodo();
        // The monthly and complementary payrolls fill the salary's fields, the holiday payroll the
        // holiday's, the 13th salary's payrolls the 13th's.
        short tipoFolha = abertura == null || abertura.getTipoCalculo() == null ? -1 : abertura.getTipoCalculo().getTipoFolha();
        boolean ferias = tipoFolha == EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue();
        boolean dec = tipoFolha == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()
                || tipoFolha == EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue();
        if (!ferias && !dec && tipoFolha != EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()
                && tipoFolha != EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()) {
            return;
        }
        double bcInss = 0.0;
        double bcIrrf = 0.0;
        double bcFgts = 0.0;
        double deducoes = 0.0;
        for (ItemMovimentoFolha item : movimento.getItensMovimentoFolha()) {
            if (item.getValor() == null || item.getEventoColaborador() == null) {
                continue;
            }
            TipoCalculoEvento t = item.getEventoColaborador().getTipoCalculoEvento();
            Short tipo = t.getEvento().getTipoEvento();
            double valor = tipo == null ? 0.0 : tipo == EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue() ? item.getValor()
                    : tipo == EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue() ? -item.getValor() : 0.0;
            bcInss += isSim(t.getIncidenciaInss()) ? valor : 0.0;
            bcFgts += isSim(t.getIncidenciaFgts()) ? valor : 0.0;
            // pension and private pension (DIRF RTPA/RTPP) are deductions, weighed with the INSS against the simplified one
            DeParaTipoEventoDirf dirf = t.getEvento().getDeParaTipoEventoDirf();
            String codigo = dirf == null || dirf.getTipoEventoDirf() == null ? "" : dirf.getTipoEventoDirf().getCodigo();
            boolean deducao = valor < 0 && (codigo.equals("RTPA") || codigo.equals("RTPP"));
            bcIrrf += isSim(t.getIncidenciaIrrf()) && !deducao ? valor : 0.0;
            deducoes -= isSim(t.getIncidenciaIrrf()) && deducao ? valor : 0.0;
        }
        TabelaINSS inss = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(CoreRequestContext.newInstance()
                .setAttribute("periodoInicial", abertura.getDataInicio()).setAttribute("periodoFinal", abertura.getDataFinal()), "findTabelaPorPeriodo");
        TabelaIRRF irrf = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataPagamento", abertura.getDataPagamento()), "findTabelaPorDataPagamento");
        if (inss == null || irrf == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela " + (inss == null ? "INSS" : "IRRF") + " neste período");
        }
        // Progressive since 2020: each bracket's slice of the base at its rate (the last bracket ends at the ceiling).
        double vrInss = 0.0;
        double anterior = 0.0;
        for (Object o : inss.getItensTabelaINSS()) {
            ItemTabelaINSS i = (ItemTabelaINSS) o;
            vrInss += Math.max(Math.min(bcInss, i.getValorAte()) - anterior, 0.0) * i.getAliquotaInss() / 100.0;
            anterior = i.getValorAte();
        }
        vrInss = ContatoFormatUtil.arrredondarNumero(vrInss, 2);
        String aliqInss = String.valueOf(bcInss > 0 ? ContatoFormatUtil.arrredondarNumero(vrInss * 100.0 / bcInss, 2) : 0.0);
        bcInss = ContatoFormatUtil.arrredondarNumero(bcInss, 2);

        int dependentes = GeracaoReciboRPAUtilities.getNrDependentesIrrf(movimento.getColaborador(), abertura.getDataInicio(), abertura.getDataFinal());
        movimento.setNrDepIrrf((short) dependentes);
        double base = ContatoFormatUtil.arrredondarNumero(bcIrrf
                - Math.max(vrInss + deducoes + dependentes * irrf.getVrDeducaoPorDependente(), irrf.getValorDescontoSimplicado()), 2);
        double aliqIrrf = 0.0;
        double vrIrrf = 0.0;
        for (Object o : irrf.getItensTabela()) {
            ItemTabelaIRRF i = (ItemTabelaIRRF) o;
            if (base > 0 && i.getValorAte() > base) {
                aliqIrrf = i.getAliquota();
                vrIrrf = ContatoFormatUtil.arrredondarNumero(base * aliqIrrf / 100.0 - i.getVrDeducao(), 2);
                break;
            }
        }
        vrIrrf = vrIrrf < irrf.getVrMinimoADescontar() ? 0.0 : vrIrrf;
        bcFgts = ContatoFormatUtil.arrredondarNumero(bcFgts, 2);
        double vrFgts = ContatoFormatUtil.arrredondarNumero(bcFgts * ALIQUOTA_FGTS / 100.0, 2);
        if (ferias) {
            movimento.setBcInssFerias(bcInss);
            movimento.setAliqInssFerias(aliqInss);
            movimento.setVrInssFerias(vrInss);
            movimento.setBcIrrfFerias(base);
            movimento.setAliqIrrfFerias(String.valueOf(aliqIrrf));
            movimento.setVrIrrfFerias(vrIrrf);
            movimento.setBcFgtsFerias(String.valueOf(bcFgts));
            movimento.setAliqFgtsFerias(String.valueOf(ALIQUOTA_FGTS));
            movimento.setVrFgtsFerias(vrFgts);
        } else if (dec) {
            movimento.setBcInss13Sal(bcInss);
            movimento.setAliqInss13Sal(aliqInss);
            movimento.setVrInss13Sal(vrInss);
            movimento.setBcIrrf13Sal(String.valueOf(base));
            movimento.setAliqIrrf13Sal(String.valueOf(aliqIrrf));
            movimento.setVrIrrf13Sal(vrIrrf);
            movimento.setBcFgts13Sal(String.valueOf(bcFgts));
            movimento.setAliqFgts13Sal(String.valueOf(ALIQUOTA_FGTS));
            movimento.setVrFgts13Sal(vrFgts);
        } else {
            movimento.setBcInssSalario(bcInss);
            movimento.setAliqInssSalario(aliqInss);
            movimento.setVrInssSalario(vrInss);
            movimento.setBcIrrfSalario(String.valueOf(base));
            movimento.setAliqIrrfSalario(String.valueOf(aliqIrrf));
            movimento.setVrIrrfSalario(vrIrrf);
            movimento.setBcFgtsSalario(String.valueOf(bcFgts));
            movimento.setAliqFgtsSalario(String.valueOf(ALIQUOTA_FGTS));
            movimento.setVrFgtsSalario(vrFgts);
        }
    }

    /**
     * The net salary: the items' earnings less their deductions and the INSS and IRRF.
     */
    private static void calcularTotais(MovimentoFolha movimento) {
        double liquido = 0.0;
        for (ItemMovimentoFolha item : movimento.getItensMovimentoFolha()) {
            if (item.getValor() == null || item.getEventoColaborador() == null) {
                continue;
            }
            Short tipo = item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
            if (tipo != null && tipo == EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()) {
                liquido += item.getValor();
            } else if (tipo != null && tipo == EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()) {
                liquido -= item.getValor();
            }
        }
        liquido -= movimento.getVrInssSalario() + movimento.getVrIrrfSalario() + movimento.getVrInssFerias() + movimento.getVrIrrfFerias()
                + movimento.getVrInss13Sal() + movimento.getVrIrrf13Sal();
        movimento.setVrSalarioLiquido(ContatoFormatUtil.arrredondarNumero(liquido, 2));
    }

    /**
     * A payroll item of the event, with the value and reference given; informarValor 1 keeps the
     * value when the payroll is calculated.
     */
    public static ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha movimento, EventoColaborador evento, Double valor,
            double referencia, int informarValor) {
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(movimento);
        item.setEventoColaborador(evento);
        item.setValor(valor);
        item.setReferencia(referencia);
        item.setInformarValor((short) informarValor);
        item.setInformarReferencia((short) 0);
        return item;
    }

    /**
     * The collaborator's active events of the payroll's calculation type in force in its period:
     * the fixed ones and those whose dates reach into the period.
     */
    public static List<EventoColaborador> findEventosColaborador(MovimentoFolha movimento) {
        AberturaPeriodo abertura = movimento.getAberturaPeriodo();
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.ativo = :sim"
                        + " and e.tipoCalculoEvento.tipoCalculo = :tipoCalculo"
                        + " and (e.eventoFixo = :sim or ((e.dataInicial is null or e.dataInicial <= :fim)"
                        + " and (e.dataFinal is null or e.dataFinal >= :inicio)))")
                .setParameter("colaborador", movimento.getColaborador())
                .setParameter("sim", (short) 1)
                .setParameter("tipoCalculo", abertura.getTipoCalculo())
                .setParameter("inicio", abertura.getDataInicio())
                .setParameter("fim", abertura.getDataFinal())
                .list();
    }

    /**
     * Adds to the payroll an item for each of the collaborator's events in force that it does not
     * have yet, and calculates it. With limpar 1 the items not typed in are dropped first.
     */
    public static MovimentoFolha reprocessarFolhaIndividual(MovimentoFolha movimento, short limpar) throws ExceptionService {
        if (movimento.getItensMovimentoFolha() == null) {
            movimento.setItensMovimentoFolha(new ArrayList<>());
        }
        if (limpar == 1) {
            movimento.getItensMovimentoFolha().removeIf(i -> !isSim(i.getInformarValor()));
        }
        for (EventoColaborador e : findEventosColaborador(movimento)) {
            if (findItem(movimento, e.getTipoCalculoEvento().getEvento()) == null) {
                ItemMovimentoFolha item = createItemMovimentoFolha(movimento, e, 0.0, e.getReferencia() != null ? e.getReferencia() : 0.0, 0);
                item.setGeraFeriDecRec(movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha());
                movimento.getItensMovimentoFolha().add(item);
            }
        }
        AberturaPeriodo abertura = movimento.getAberturaPeriodo();
        short tipoFolha = abertura == null || abertura.getTipoCalculo() == null ? -1 : abertura.getTipoCalculo().getTipoFolha();
        if (tipoFolha == EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()
                || tipoFolha == EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue()) {
            // The 13th salary's items assessed and not yet posted come in with their values, in
            // place of the items of their events.
            for (Object o : ((AberturaPeriodoDAO) DAOFactory.getInstance().getAberturaPeriodoDAO()).findItemMovPagamentoAdiantamento13(movimento)) {
                ItemMovimentoFolhaDec dec = (ItemMovimentoFolhaDec) o;
                movimento.getItensMovimentoFolha().removeIf(i -> i.getItemMovDec() == null && dec.getEventoColaborador().equals(i.getEventoColaborador()));
                ItemMovimentoFolha item = createItemMovimentoFolha(movimento, dec.getEventoColaborador(), dec.getValor(),
                        dec.getReferencia() != null ? dec.getReferencia() : 0.0, 1);
                item.setGeraFeriDecRec(tipoFolha);
                item.setItemMovDec(dec);
                dec.setLancado((short) 1);
                movimento.getItensMovimentoFolha().add(item);
            }
        }
        return calcularEventosPorMovimentoFolhaFrame(movimento);
    }

    /**
     * The payroll brought up to date with the collaborator's events and calculated; null when it
     * ends with no item.
     */
    public static MovimentoFolha calcularFolhaFolhaPagamento(MovimentoFolha movimento) throws ExceptionService {
        reprocessarFolhaIndividual(movimento, (short) 0);
        return movimento.getItensMovimentoFolha().isEmpty() ? null : movimento;
    }

    /**
     * Calculates every payroll of the period opening.
     */
    public static void calcularEventosPorAberturaPeriodo(AberturaPeriodo abertura) throws ExceptionService {
        for (MovimentoFolha m : abertura.getMovimentoFolha()) {
            calcularFolhaFolhaPagamento(m);
        }
    }

    /**
     * The highest salary the collaborator had in the twelve months up to the date.
     */
    public static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador colaborador, Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.MONTH, -12);
        Double maior = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(s.valorSalario) from ColaboradorSalario s where s.colaborador = :colaborador"
                        + " and s.periodo > :inicio and s.periodo <= :data")
                .setParameter("colaborador", colaborador)
                .setParameter("inicio", c.getTime())
                .setParameter("data", data)
                .uniqueResult();
        Double atual = getSalario(colaborador, data);
        return maior != null && maior > atual ? maior : atual;
    }

    /**
     * The termination's item of the event whose formula key is the one given; null when none.
     */
    public static ItemMovimentoRescisao findEventoColaboradorRescisao(String chave, List<ItemMovimentoRescisao> itens) {
        if (itens == null) {
            return null;
        }
        for (ItemMovimentoRescisao item : itens) {
            Evento e = item.getEventoColaborador() != null ? item.getEventoColaborador().getTipoCalculoEvento().getEvento() : null;
            if (e != null && e.getChave() != null && e.getChave().equalsIgnoreCase(chave)) {
                return item;
            }
        }
        return null;
    }
}
