package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.salario13.CalculoSalarioDecNovoUtilities;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The assessment of the 13th salary (and of its advance) of the collaborators of a company.
 * The salary's item pays a twelfth of the salary per avo; an average already holds the values
 * of the year's avos, and its item pays a twelfth of it.
 */
public class ServiceApuracaoValorDecimoTerceiro extends Service {

    // The employees only (the autonomous workers have no 13th salary), as the period opening takes them.
    private static final String COLABORADORES_ATIVOS = "from Colaborador c where c.empresa.identificador = :idEmpresa"
            + " and (c.ativo is null or c.ativo = 1) and c.dataDemissao is null and c.tipoColaborador.identificador = :empregado";

    /**
     * The active employees of the company "idEmpresa", admitted up to the payment date, that
     * have no 13th salary of the year "ano" yet.
     */
    public List findColaboradoresPagamentoDecimoTerceiro(CoreRequestContext request) {
        return findColaboradores(request, Salario13oConstants.SALARIO13o, null);
    }

    /**
     * The same for the advance, of the union "sindicato" when one is given.
     */
    public List findColaboradoresAddDec(CoreRequestContext request) {
        return findColaboradores(request, Salario13oConstants.ADIANTAMENTO, (Sindicato) request.getAttribute("sindicato"));
    }

    private List findColaboradores(CoreRequestContext request, Short tipoCalculo, Sindicato sindicato) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(COLABORADORES_ATIVOS
                + " and c.dataAdmissao <= :dataPagamento"
                + (sindicato != null ? " and c.sindicato = :sindicato" : "")
                + " and not exists (select s from Salario13oColaborador s where s.colaborador = c"
                + " and s.ano13Salario.ano = :ano and s.ano13Salario.tipoCalculo = :tipoCalculo)"
                + " order by c.pessoa.nome");
        q.setParameter("idEmpresa", request.getAttribute("idEmpresa"));
        q.setParameter("empregado", EnumConstTipoColaborador.EMPREGADO.getValue());
        q.setParameter("dataPagamento", request.getAttribute("dataPagamento"));
        q.setParameter("ano", request.getAttribute("ano"));
        q.setParameter("tipoCalculo", tipoCalculo);
        if (sindicato != null) {
            q.setParameter("sindicato", sindicato);
        }
        return q.list();
    }

    /**
     * The 13th salaries and advances already paid in the year "ano" to collaborators of the
     * company, one line each.
     */
    public List findPagamentosDecEfetuados(CoreRequestContext request) {
        List<Salario13oColaborador> salarios = CoreBdUtil.getInstance().getSession()
                .createQuery("from Salario13oColaborador s where s.ano13Salario.ano = :ano"
                        + " and s.colaborador.empresa.identificador = :idEmpresa order by s.colaborador.pessoa.nome")
                .setParameter("ano", request.getAttribute("ano"))
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .list();
        List ret = new ArrayList();
        for (Salario13oColaborador s : salarios) {
            String tipo = Salario13oConstants.ADIANTAMENTO.equals(s.getAno13Salario().getTipoCalculo()) ? "Adiantamento" : "13o Salario";
            ret.add(s.getColaborador() + " - " + tipo + " - " + ToolDate.dateToStr(s.getDataPagamento()));
        }
        return ret;
    }

    /**
     * The active employees of the company admitted after the payment date: they have no
     * right to the payment yet.
     */
    public List colaboradoresAtivosSemDireitoAddDec(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery(COLABORADORES_ATIVOS + " and c.dataAdmissao > :dataPagamento order by c.pessoa.nome")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("empregado", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setParameter("dataPagamento", request.getAttribute("dataPagamento"))
                .list();
    }

    /**
     * A 13th salary of each of the collaborators "colaboradores", to be paid on
     * "dataPrevisaoPagamento", with the nominal and the highest salary of the collaborator.
     */
    public List createDecimoTerceiroSalario(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPrevisaoPagamento");
        List ret = new ArrayList();
        for (Object o : (List) request.getAttribute("colaboradores")) {
            Colaborador c = (Colaborador) o;
            Salario13oColaborador s = new Salario13oColaborador();
            s.setColaborador(c);
            s.setDataPagamento(dataPagamento);
            s.setSalarioNominal(CalculoEventoUtilities.getSalarioNominal(c, dataPagamento));
            Double maior = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataPagamento);
            s.setValorMaiorSalario(maior != null && maior > 0 ? maior : s.getSalarioNominal());
            s.setNrAvos(0);
            s.setNrAvosMaternidade(0);
            s.setVrLiquido(0.0);
            s.setItemMovimentoFolha(new ArrayList());
            s.setMedia13salario(new ArrayList());
            ret.add(s);
        }
        return ret;
    }

    /**
     * The variable events that make the 13th salary averages of the collaborator, summed over
     * the payrolls of the year up to "periodoFinal", one map per calculation type.
     */
    public List findMediaVariavelApDc(CoreRequestContext request) {
        Integer ano = (Integer) request.getAttribute("ano");
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession()
                .createQuery("select e.tipoCalculoEvento.identificador, sum(i.valor), sum(i.referencia), max(e.identificador)"
                        + " from ItemMovimentoFolha i join i.eventoColaborador e"
                        + " where i.movimentoFolha.colaborador = :colaborador"
                        + " and i.movimentoFolha.aberturaPeriodo.dataInicio between :inicio and :fim"
                        + " and e.tipoCalculoEvento.media13Salario in (1, 2)"
                        + " and (e.eventoFixo is null or e.eventoFixo <> 1)"
                        + " group by e.tipoCalculoEvento.identificador")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("inicio", DateUtil.intToDate(ano, 1, 1))
                .setParameter("fim", request.getAttribute("periodoFinal"))
                .list();
        List ret = new ArrayList();
        for (Object[] l : linhas) {
            TipoCalculoEvento tipo = CoreBdUtil.getInstance().getSession().get(TipoCalculoEvento.class, (Long) l[0]);
            HashMap h = new HashMap();
            h.put("tipoCalculo", tipo);
            h.put("VALOR", l[1] == null ? 0.0 : ContatoFormatUtil.arrredondarNumero(((Number) l[1]).doubleValue(), 2));
            h.put("REFERENCIA", l[2] == null ? 0.0 : ContatoFormatUtil.arrredondarNumero(((Number) l[2]).doubleValue(), 2));
            h.put("TIPO_MEDIA", tipo.getMedia13Salario());
            h.put("ID_EVENTO_COLABORADOR", l[3]);
            ret.add(h);
        }
        return ret;
    }

    /**
     * The average of the map "hash" (its salary under "vo"); null when it was added to an
     * average already in "media13".
     */
    public Media13oSalarioColaborador calcularMediaDecimoTerceiro(CoreRequestContext request) throws ExceptionService {
        HashMap hash = (HashMap) request.getAttribute("hash");
        return new CalculoSalarioDecNovoUtilities().createMediaSalarioDec(hash, (Salario13oColaborador) hash.get("vo"),
                (List) request.getAttribute("media13"));
    }

    /**
     * The fixed events of the collaborator, in force in the year, that make averages.
     */
    public List findMediaFixaApDec(CoreRequestContext request) {
        Integer ano = (Integer) request.getAttribute("ano");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = 1"
                        + " and (e.ativo is null or e.ativo = 1) and e.tipoCalculoEvento.media13Salario in (1, 2)"
                        + " and (e.dataInicial is null or e.dataInicial <= :fim)"
                        + " and (e.dataFinal is null or e.dataFinal >= :inicio)")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("inicio", DateUtil.intToDate(ano, 1, 1))
                .setParameter("fim", request.getAttribute("periodoFinal"))
                .list();
    }

    /**
     * The average of the fixed event "eventoColaborador" for the salary "vo"; null when it was
     * added to an average already in "medias".
     */
    public Media13oSalarioColaborador calcularMediaDecimoTerceiroFixa(CoreRequestContext request) throws ExceptionService {
        EventoColaborador evento = (EventoColaborador) request.getAttribute("eventoColaborador");
        HashMap h = new HashMap();
        h.put("tipoCalculo", evento.getTipoCalculoEvento());
        h.put("VALOR", evento.getValor() == null ? 0.0 : evento.getValor());
        h.put("REFERENCIA", evento.getReferencia() == null ? 0.0 : evento.getReferencia());
        h.put("TIPO_MEDIA", evento.getTipoCalculoEvento().getMedia13Salario());
        h.put("ID_EVENTO_COLABORADOR", evento.getIdentificador());
        return new CalculoSalarioDecNovoUtilities().createMediaSalarioDec(h, (Salario13oColaborador) request.getAttribute("vo"),
                (List) request.getAttribute("medias"));
    }

    /**
     * The items of the advance of the salary "vo": the advance event of the RH company on the
     * salary and the averages, in "percCalculo" percent.
     */
    public Object calcularLancamentosAddDec(CoreRequestContext request) throws ExceptionService {
        Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("vo");
        TipoCalculoEvento tipo = StaticObjects.getEmpresaRh().getTpAddDec() != null
                ? findTipoCalculo(StaticObjects.getEmpresaRh().getTpAddDec().getEvento().getCodigo()) : null;
        calcularItens(vo, tipo, (Double) request.getAttribute("percCalculo"), vo.getNrAvos());
        return vo;
    }

    /**
     * The items of the 13th salary "vo": the payment event "eventoPagDecimoTerceiro" on the
     * salary and the averages, in "percCalculo" percent; with "maternidade" 1 the avos of the
     * maternity leave are paid by the social security and left out.
     */
    public Object calcularLancamentoPagDec(CoreRequestContext request) throws ExceptionService {
        Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("vo");
        int avos = vo.getNrAvos() == null ? 0 : vo.getNrAvos();
        Object maternidade = request.getAttribute("maternidade");
        if (maternidade != null && "1".equals(maternidade.toString()) && vo.getNrAvosMaternidade() != null) {
            avos = Math.max(avos - vo.getNrAvosMaternidade(), 0);
        }
        calcularItens(vo, toTipoCalculo(request.getAttribute("eventoPagDecimoTerceiro")), (Double) request.getAttribute("percCalculo"), avos);
        return vo;
    }

    // Rebuilds the items of the salary in place (the screen shows the same list): the event on
    // the salary, an item per average, then the discounts already there.
    private void calcularItens(Salario13oColaborador vo, TipoCalculoEvento tipo, Double percCalculo, Integer avos) throws ExceptionService {
        if (vo.getItemMovimentoFolha() == null) {
            vo.setItemMovimentoFolha(new ArrayList());
        }
        double perc = (percCalculo == null ? 100.0 : percCalculo) / 100.0;
        int nrAvos = avos == null ? 0 : avos;
        List<ItemMovimentoFolhaDec> descontos = new ArrayList();
        for (ItemMovimentoFolhaDec i : vo.getItemMovimentoFolha()) {
            if (isDesconto(i)) {
                descontos.add(i);
            }
        }
        vo.getItemMovimentoFolha().clear();
        if (tipo != null) {
            double salario = vo.getSalarioNominal() == null ? 0.0 : vo.getSalarioNominal();
            addItem(vo, tipo, salario / 12.0 * nrAvos * perc, nrAvos);
        }
        if (vo.getMedia13salario() != null) {
            // The averages hold the values of all the salary's avos: the avos left out (maternity)
            // take their share out of them.
            double parteAvos = vo.getNrAvos() == null || vo.getNrAvos() == 0 ? 1.0 : (double) nrAvos / vo.getNrAvos();
            for (Media13oSalarioColaborador m : vo.getMedia13salario()) {
                double valor = m.getValor() == null ? 0.0 : m.getValor();
                double referencia = m.getReferencia() == null ? 0.0 : m.getReferencia();
                addItem(vo, m.getTpCalculo(), valor / 12.0 * parteAvos * perc, referencia / 12.0 * parteAvos);
            }
        }
        vo.getItemMovimentoFolha().addAll(descontos);
        calcularLiquido(vo);
    }

    private void addItem(Salario13oColaborador vo, TipoCalculoEvento tipo, double valor, double referencia) throws ExceptionService {
        EventoColaborador e = CalculoSalarioDecNovoUtilities.createEventoColaborador13o(tipo, vo);
        ItemMovimentoFolhaDec item = CalculoSalarioDecNovoUtilities.createItemMovimentoFolha(e,
                ContatoFormatUtil.arrredondarNumero(valor, 2), ContatoFormatUtil.arrredondarNumero(referencia, 2), 0);
        item.setSalarioDec(vo);
        vo.getItemMovimentoFolha().add(item);
    }

    private static boolean isDesconto(ItemMovimentoFolhaDec i) {
        return i.getEventoColaborador() != null && i.getEventoColaborador().getTipoCalculoEvento() != null
                && Short.valueOf(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())
                        .equals(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento());
    }

    private static void calcularLiquido(Salario13oColaborador vo) {
        double liquido = 0.0;
        for (ItemMovimentoFolhaDec i : vo.getItemMovimentoFolha()) {
            double valor = i.getValor() == null ? 0.0 : i.getValor();
            liquido += isDesconto(i) ? -valor : valor;
        }
        vo.setVrLiquido(ContatoFormatUtil.arrredondarNumero(liquido, 2));
    }

    /**
     * The new value of the average "media" from its reference.
     */
    public Double calcularNovoValorMedia(CoreRequestContext request) throws ExceptionService {
        Media13oSalarioColaborador media = (Media13oSalarioColaborador) request.getAttribute("media");
        Salario13oColaborador s = media.getSalario13Colaborador();
        return CalculoEventoUtilities.calcularEventoFerias(s.getColaborador(), media.getTpCalculo().getEvento(), null,
                media.getReferencia(), s.getDataPagamento(), s.getDataPagamento(), 0.0);
    }

    /**
     * Puts on the salary "vo" the discount of the advances of the year "ano" already paid to the
     * collaborator (the advance assessments' items that a payroll paid, and the payrolls' items by
     * the advance event that no assessment item made), with the discount event of the RH company.
     */
    public Object findValorDescontoAddDec(CoreRequestContext request) throws ExceptionService {
        Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("vo");
        Integer ano = (Integer) request.getAttribute("ano");
        Session s = CoreBdUtil.getInstance().getSession();
        Number pagoApuracao = (Number) s.createQuery("select sum(i.valor) from ItemMovimentoFolhaDec i"
                + " where i.salarioDec.colaborador = :colaborador and i.salarioDec.ano13Salario.ano = :ano"
                + " and i.salarioDec.ano13Salario.tipoCalculo = :tipo"
                + " and exists (select m.identificador from ItemMovimentoFolha m where m.itemMovDec = i)")
                .setParameter("colaborador", vo.getColaborador())
                .setParameter("ano", ano)
                .setParameter("tipo", Salario13oConstants.ADIANTAMENTO)
                .uniqueResult();
        double valor = pagoApuracao == null ? 0.0 : pagoApuracao.doubleValue();
        if (StaticObjects.getEmpresaRh().getTpAddDec() != null) {
            Number pagoFolha = (Number) s.createQuery("select sum(i.valor) from ItemMovimentoFolha i"
                    + " where i.movimentoFolha.colaborador = :colaborador"
                    + " and i.movimentoFolha.aberturaPeriodo.dataInicio between :inicio and :fim"
                    + " and i.eventoColaborador.tipoCalculoEvento.evento = :evento and i.itemMovDec is null")
                    .setParameter("colaborador", vo.getColaborador())
                    .setParameter("inicio", DateUtil.intToDate(ano, 1, 1))
                    .setParameter("fim", DateUtil.intToDate(ano, 12, 31))
                    .setParameter("evento", StaticObjects.getEmpresaRh().getTpAddDec().getEvento())
                    .uniqueResult();
            valor += pagoFolha == null ? 0.0 : pagoFolha.doubleValue();
        }
        TipoCalculoEvento desconto = toTipoCalculo(StaticObjects.getEmpresaRh().getTpEventoDescAddDecTerceiro());
        if (vo.getItemMovimentoFolha() == null) {
            vo.setItemMovimentoFolha(new ArrayList());
        }
        vo.getItemMovimentoFolha().removeIf(ServiceApuracaoValorDecimoTerceiro::isDesconto);
        if (desconto != null && valor > 0) {
            addItem(vo, desconto, valor, 0.0);
        }
        calcularLiquido(vo);
        return vo;
    }

    /**
     * Saves the assessment "vo" with its salaries, their items (and the events of the items) and
     * averages, and returns it.
     */
    public Object salvarFolhaDecimoTerceiro(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Ano13oSalario vo = (Ano13oSalario) request.getAttribute("vo");
        if (vo.getSalario13oColaborador() != null) {
            for (Salario13oColaborador sal : vo.getSalario13oColaborador()) {
                if (sal.getItemMovimentoFolha() == null) {
                    continue;
                }
                for (ItemMovimentoFolhaDec i : sal.getItemMovimentoFolha()) {
                    if (i.getEventoColaborador() != null) {
                        i.setEventoColaborador((EventoColaborador) s.merge(i.getEventoColaborador()));
                    }
                }
            }
        }
        return s.merge(vo);
    }

    // The RH company holds some events by their code.
    private static TipoCalculoEvento toTipoCalculo(Object evento) {
        if (evento == null || evento instanceof TipoCalculoEvento) {
            return (TipoCalculoEvento) evento;
        }
        String codigo = evento.toString().trim();
        return codigo.matches("\\d+") ? findTipoCalculo(Long.valueOf(codigo)) : null;
    }

    private static TipoCalculoEvento findTipoCalculo(Long codigoEvento) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoCalculoEvento t where t.evento.codigo = :codigo order by t.identificador")
                .setParameter("codigo", codigoEvento)
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : (TipoCalculoEvento) l.get(0);
    }
}
