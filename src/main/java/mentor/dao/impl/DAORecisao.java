/*
 * Reads the payroll history behind an employee's termination settlement (the Recisao entity)
 * through HQL on the shared Hibernate session from CoreBdUtil. Callers pass inputs either directly
 * or as named attributes of a CoreRequestContext, and get back sums of payroll item values, entity
 * lists, attribute maps or coded strings. Sums that come back null, and most negative or zero
 * sums, are turned into 0.0. Several queries filter by the year and month of a date, which the
 * private Calendar helpers derive. The holiday-average lookup first checks whether an acquisition
 * period from one year earlier exists and picks one of two queries from that answer.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PreEventoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.geracaoarquivosrh.RhUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAORecisao extends BaseDAO {

    /**
     * Ties the base DAO's generic operations to Recisao entities.
     */
    @Override
    public Class getVOClass() {
        return Recisao.class;
    }

    /**
     * Reads colaborador, tipoCalculo, dataDemissao and dataInicioPeriodo from the context and sums
     * that calculation type's payroll item values for the employee. It returns 0.0 when the sum is
     * null or negative.
     */
    public Double findTotalValorMediaFeriasAviso(CoreRequestContext r) {

        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) r.getAttribute("tipoCalculo");
        Date dataDemissao = (Date) r.getAttribute("dataDemissao");
        Date dataInicioPeriodo = (Date) r.getAttribute("dataInicioPeriodo");

        // A January start date gives mes = 1, because findAnoData adds one to the zero-based
        // Calendar month.
        Integer ano = findAnoData(dataInicioPeriodo, 1);
        Integer mes = findAnoData(dataInicioPeriodo, 2);

        // A period counts if it ends between the start date and the dismissal date, or ends
        // anywhere in the start date's month. With a start of 15 Mar 2023, a period ending 10 Mar
        // 2023 fails the range test but still passes the month test.
        String hql = " select sum(item.valor) from ItemMovimentoFolha item " +
                " where  item.eventoColaborador.tipoCalculoEvento = :tipoCalculo " +
                " and  item.movimentoFolha.colaborador = :colaborador " +
                " and  ((item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataDemissao and  item.movimentoFolha.aberturaPeriodo.dataFinal >= :dataInicioPeriodo) " +
                " or (extract(year from item.movimentoFolha.aberturaPeriodo.dataFinal) =:anoPeriodo " +
                " and  extract(month from item.movimentoFolha.aberturaPeriodo.dataFinal) =:mesPeriodo))";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setEntity("tipoCalculo", tipoCalculo).setDate("dataDemissao", dataDemissao).setDate("dataInicioPeriodo", dataInicioPeriodo).setInteger("anoPeriodo", ano).setInteger("mesPeriodo", mes).uniqueResult();

        if (valor == null || valor < 0d) {
            valor = 0.0;
        }
        return valor;
    }

    /**
     * Sums the calculation type's item values over every period ending in the dismissal year, from
     * January to December, including periods that end after the dismissal date. It returns 0.0 on
     * a null or negative sum.
     */
    public Double findTotalValorMedia13(CoreRequestContext r) {

        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) r.getAttribute("tipoCalculo");
        Date dataDemissao = (Date) r.getAttribute("dataDemissao");

        Integer ano = findAnoData(dataDemissao, 1);

        String hql = " select sum(item.valor) from ItemMovimentoFolha item " +
                " where item.eventoColaborador.tipoCalculoEvento = :tipoCalculo " +
                " and item.movimentoFolha.colaborador = :colaborador " +
                " and (extract(year from item.movimentoFolha.aberturaPeriodo.dataFinal)) = :ano ";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setEntity("tipoCalculo", tipoCalculo).setInteger("ano", ano).uniqueResult();

        if (valor == null) {
            return 0.0;
        }
        if (valor < 0) {
            return 0.0;
        }
        return valor;

    }

    /**
     * Returns the year when tipo is 1, and the 1-based month for any other value. For 15 Mar 2023,
     * tipo 1 gives 2023 and tipo 2 gives 3.
     */
    private Integer findAnoData(Date data, Integer tipo) {
        GregorianCalendar g = new GregorianCalendar();

        g.setTime(data);

        if (tipo == 1) {
            return g.get(Calendar.YEAR);
        }
        return g.get(Calendar.MONTH) + 1;

    }

    /**
     * Finds the latest end date of the employee's holiday acquisition periods. If there is none,
     * it falls back to the latest ColaboradorDadosFerias end date, and then to the admission date,
     * so each source is queried only when the previous one has no row.
     */
    public Date findDataUltimaFerias(Colaborador c) {

        Date ultimaData = new Date();
        String hql = " select max(p.dataFinal) from PeriodoAqFeriasColab p where p.colaborador = :colaborador";
        ultimaData = (Date) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).uniqueResult();

        if (ultimaData != null) {
            return ultimaData;
        }

        hql = "select max(dados.dataFimPeriodo) from ColaboradorDadosFerias dados where dados.colaborador = :colaborador";
        ultimaData = (Date) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).uniqueResult();

        if (ultimaData != null) {
            return ultimaData;
        }

        hql = "select c.dataAdmissao from Colaborador c where c.identificador = :idColaborador ";
        // Here the admission date is looked up by the employee's identifier. The result can still
        // be null if no row matches.
        ultimaData = (Date) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idColaborador", c.getIdentificador()).uniqueResult();

        return ultimaData;

    }

    /**
     * Builds one map per employee event with the summed REFERENCIA and VALOR of non-fixed payroll
     * items whose calculation type has mediaFerias 1 (reference) or 2 (value). The other keys are
     * ID_EVENTO, TIPO_MEDIA and ID_EVENTO_COLABORADOR, and each map also gets the loaded
     * TipoCalculoEvento under "tipoCalculo". The maps are ordered by employee event id, highest
     * first.
     */
    public List getItensMediaFeriasRecisao(CoreRequestContext req) throws ExceptionService {

        Colaborador c = (Colaborador) req.getAttribute("colaborador");
        Date dataInicial = (Date) req.getAttribute("dataInicial");
        Date dataFinal = (Date) req.getAttribute("dataFinal");

        // This branch is taken when an acquisition period shifted back one year exists, and also
        // when the employee or either date is null.
        if (existePeriodoAquisitivoAnterior(c, dataInicial, dataFinal)) {
            // Besides periods fully inside [dataInicial, dataFinal], the query takes periods that
            // straddle either bound. A period straddling the start counts when its end day minus
            // the start day is at least 14: with a start on 10 Mar, a period from 1 to 31 Mar
            // gives 21 and counts, while a start on 20 Mar gives 11 and the period is left out.
            String hql = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                    + "        sum(item.referencia) as REFERENCIA , "
                    + "        sum(item.valor) as VALOR, "
                    + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                    + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                    + "        from ItemMovimentoFolha item "
                    + "        where "
                    + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = 0 "
                    + "        and "
                    + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                    + "       and "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and "
                    + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "
                    + "       and "
                    + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or "
                    + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim "
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 ) "
                    + "       and "
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 ) "
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 14 ))) "
                    + "       and "
                    + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                    + "        and "
                    + "        item.eventoColaborador.eventoFixo = :nao  "
                    + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,"
                    + "item.eventoColaborador.tipoCalculoEvento.mediaFerias,"
                    + "item.eventoColaborador.identificador "
                    + "         order by item.eventoColaborador.identificador desc ";

            List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("referencia", (short) 1)
                    .setShort("valor", (short) 2)
                    .setEntity("colaborador", c)
                    .setDate("dataInicio", dataInicial)
                    .setDate("dataFim", dataFinal)
                    .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(dataFinal))
                    .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(dataInicial))
                    .setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(dataInicial).getActualMaximum(Calendar.DAY_OF_MONTH))
                    .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    .setShort("nao", (short) 0).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

            List retorno = new ArrayList();
            // Each map gets its TipoCalculoEvento through a separate lookup by identifier, so a
            // result with n rows costs n extra queries.
            for (Object obj : l) {
                HashMap h = (HashMap) obj;
                Long id = (Long) h.get("ID_EVENTO");
                TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
                h.put("tipoCalculo", tipo);
                retorno.add(h);
            }
            return retorno;
        }

        // This fallback takes only provento events. The range is widened to the first day of
        // dataInicial's month and the last day of dataFinal's month, and only periods fully inside
        // it are kept, so a period crossing either bound is never taken.
        String query = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                + "        sum(item.referencia) as REFERENCIA , "
                + "        sum(item.valor) as VALOR, "
                + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                + "        from ItemMovimentoFolha item "
                + "        where "
                + "        item.eventoColaborador.eventoFixo = :nao "
                + "        and "
                + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
                + "        and "
                + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                + "       and "
                + "        item.movimentoFolha.colaborador = :colaborador "
                + "        and "
                + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "
                + "       and "
                + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                + "       ) "
                + "       and "
                + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,"
                + "item.eventoColaborador.tipoCalculoEvento.mediaFerias,"
                + "item.eventoColaborador.identificador "
                + "         order by item.eventoColaborador.identificador desc ";


        List listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
                .setDate("dataInicio", DateUtil.getDateFirstMonthDay(dataInicial))
                .setDate("dataFim", DateUtil.getDateLastMonthDay(dataFinal)).setEntity("colaborador", c)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setShort("valor", (short) 2)
                .setShort("referencia", (short) 1)
                .setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
                .setShort("nao", (short) 0)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();


        List retorno = new ArrayList();
        for (Object obj : listEventos) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;

    }

    /**
     * Collects the employee's events in two groups. The first group is active period-bound events
     * that have started by dataParametro and are either open-ended or still running after it. The
     * second group is annual events whose mes equals dataParametro's month. Events with codes 1, 2
     * and 3 are excluded from the first group only. The empresarh argument plays no part in either
     * query.
     */
    public List findEventosFixosColaboradores(Colaborador c, Date dataParametro, EmpresaRh empresarh) {
        // A period event with an end date must cover more than one calendar-month step. Jan to Mar
        // 2023 gives (3 - 1) + 0 × 12 = 2 and is kept. Jan to Feb gives 1 and is dropped. Dec 2022
        // to Feb 2023 gives (2 - 12) + 1 × 12 = 2 and is kept.
        String hql = "   from EventoColaborador event "
                + " where  (event.tipoOcorrencia = :periodo "
                + " and  event.colaborador = :colaborador "
                + " and  event.ativo = :sim "
                + " and  event.dataInicial <= :dataParametro "
                + " and  (event.dataFinal is null or (event.dataFinal > :dataParametro and ((month(event.dataFinal) -  month(event.dataInicial)) + ((year(event.dataFinal) -  year(event.dataInicial))*12)) > 1) ) "
                + " and  (event.tipoCalculoEvento.evento.codigo <> 1 and event.tipoCalculoEvento.evento.codigo <> 2 and event.tipoCalculoEvento.evento.codigo <> 3)) ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c)
                .setDate("dataParametro", dataParametro).setShort("sim", (short) 1)
                .setShort("periodo", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId()).list();

        String hql1 = " from EventoColaborador event "
                + " where event.tipoOcorrencia = :mes "
                + " and  event.mes = :dataParametro "
                + " and  event.colaborador = :colaborador ";
        List aux = CoreBdUtil.getInstance().getSession().createQuery(hql1).setShort("dataParametro", DateUtil.monthFromDate(dataParametro).shortValue())
                .setEntity("colaborador", c).setShort("mes", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId()).list();

        // The annual events are appended to the list returned by the first query, so callers
        // receive both groups in one list, period events first.
        for (Object object : aux) {
            l.add(object);
        }

        return l;
    }

    /**
     * Returns the 1-based month of the date, for example 3 for any day in March.
     */
    private int getPeriodo(Date periodo) {
        GregorianCalendar g = new GregorianCalendar();

        g.setTime(periodo);

        return g.get(Calendar.MONTH) + 1;
    }

    /**
     * Returns the day of month as text without zero padding, so the 5th gives "5".
     */
    private String getDiaSaida(Date dataDemissao) {
        GregorianCalendar g = new GregorianCalendar();

        g.setTime(dataDemissao);

        Integer diaSaida = g.get(Calendar.DAY_OF_MONTH);

        return diaSaida.toString();
    }

    /**
     * Lists all rescissions whose dismissal date falls in the year and month of the PERIODO
     * context attribute, for all employees.
     */
    public List getDesligamentosPeriodos(CoreRequestContext r) {

        Date periodo = (Date) r.getAttribute("PERIODO");

        String hql = " from Recisao r "
                + " where extract(year from r.dataDemissao) = :ano "
                + " and "
                + " extract(month from r.dataDemissao) = :mes ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("mes", getMesAno(periodo, 1))
                .setInteger("ano", getMesAno(periodo, 2)).list();

        return l;

    }

    /**
     * Parameter 1 yields the 1-based month and any other value yields the year. For 10 Aug 2023, 1
     * gives 8 and 0 or 2 gives 2023.
     */
    private int getMesAno(Date periodo, Integer parametro) {
        GregorianCalendar g = new GregorianCalendar();

        g.setTime(periodo);

        if (parametro == 1) {
            return g.get(Calendar.MONTH) + 1;
        }
        return g.get(Calendar.YEAR);
    }

    /**
     * Looks for a pre-event of the employee that has no destination item yet and whose origin
     * period started on or before the leave date. With several matches, the last element of the
     * unordered list is returned; with none, null.
     */
    public Object findPreEventoColaborador(Recisao vo) {

        PreEventoColaborador p = null;
        Colaborador c = vo.getColaborador();

        String hql = " select distinct p "
                + " from PreEventoColaborador p "
                + " left join p.itemDestino i "
                + "where p.eventoColaborador.colaborador = :colaborador "
                + " and  i = null "
                + " and  p.itemOrigem.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c)
                .setDate("dataInicio", vo.getDataAfastamento()).list();

        if (l.size() == 1) {
            p = (PreEventoColaborador) l.get(0);
        } else if (l.size() > 1) {
            p = (PreEventoColaborador) l.get(l.size() - 1);
        }

        if (p != null) {
            return p;
        }

        return null;

    }

    /**
     * Sums the values of items with event code 1007 in periods that contain the leave date, that
     * is, start on or before it and end on or after it. It returns 0.0 when the sum is null, zero
     * or negative.
     */
    public Double buscarValorPagamentoAdiantamento(Recisao vo) {

        String hql = " select  sum(item.valor)  from ItemMovimentoFolha item "
                + " where  item.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio "
                + " and  item.movimentoFolha.aberturaPeriodo.dataFinal >= :dataFinal "
                + " and  item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1007 "
                + " and  item.movimentoFolha.colaborador = :colaborador";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", vo.getDataAfastamento()).setDate("dataFinal", vo.getDataAfastamento()).setEntity("colaborador", vo.getColaborador()).uniqueResult();

        if (valor == null || valor <= 0) {
            return 0.0;
        }
        return valor;
    }

    /**
     * Sums the calculation type's item values over periods that start on or after the end of the
     * holiday and end strictly before the dismissal date. It returns 0.0 on a null or negative
     * sum.
     */
    public Double findTotalValorEventoFerias(CoreRequestContext r) {

        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) r.getAttribute("tipoCalculo");
        Date dataDemissao = (Date) r.getAttribute("dataDemissao");
        Date dataFinalFerias = (Date) r.getAttribute("dataFinalFerias");

        findAnoData(dataDemissao, 1);
        findAnoData(dataDemissao, 2);

        String hql = " select sum(item.valor) from ItemMovimentoFolha item " +
                " where  item.eventoColaborador.tipoCalculoEvento = :tipoCalculo " +
                " and  item.movimentoFolha.colaborador = :colaborador " +
                " and  item.movimentoFolha.aberturaPeriodo.dataFinal < :dataDemissao " +
                "and  item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataFerias";


        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setDate("dataDemissao", dataDemissao).setDate("dataFerias", dataFinalFerias).setEntity("tipoCalculo", tipoCalculo).uniqueResult();

        if (valor == null || valor < 0d) {
            valor = 0.0;
        }
        return valor;
    }

    /**
     * Lists the employee's always-calculated provento events whose calculation type has a nonzero
     * mediaFerias, leaving out event codes 1, 2 and 3.
     */
    public List findEventosFixosColaboradoresProventos(Colaborador c) {
        String hql = " from EventoColaborador event "
                + " where  event.tipoCalculoEvento.mediaFerias <> 0 "
                + " and  event.tipoOcorrencia = :sempreCalcular "
                + " and  event.colaborador = :colaborador "
                + " and  (event.tipoCalculoEvento.evento.codigo <> 1 and event.tipoCalculoEvento.evento.codigo <> 2 and event.tipoCalculoEvento.evento.codigo <> 3) and "
                + " event.tipoCalculoEvento.evento.tipoEvento = :provento ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setShort("sempreCalcular", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO.getEnumId())
                .setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()).list();

        return l;

    }

    /**
     * Sums the employee event's item values from AVOS months before the dismissal onward. It
     * returns 0.0 unless the sum is positive.
     */
    public Double findValorEventoRecisao(CoreRequestContext r) {

        Double valor = 0d;
        EventoColaborador evt = (EventoColaborador) r.getAttribute("EVENTO_COLABORADOR");
        Integer avos = (Integer) r.getAttribute("AVOS");
        Recisao recisao = (Recisao) r.getAttribute("RECISAO");

        // For a dismissal on 10 Aug 2023 with AVOS 5, dataBase is 10 Mar 2023. A period starting 1
        // Mar 2023 fails the >= test but is still summed through the year/month match.
        Date dataBase = getDataBase(recisao, avos);

        String hql = " select sum(item.valor) " +
                " from ItemMovimentoFolha item " +
                " where  item.eventoColaborador = :eventoColaborador " +
                " and   (item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataBase " +
                " or (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano " +
                " and extract(month from item.movimentoFolha.aberturaPeriodo.dataInicio) = :mes) )";


        // The items of this employee event across every matching period are summed, so
        // uniqueResult always receives a single row.
        valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                   .setEntity("eventoColaborador", evt)
                   .setDate("dataBase", dataBase)
                   .setInteger("ano", getMesAno(dataBase, 0))
                   .setInteger("mes", getMesAno(dataBase, 1)).uniqueResult();
                   
        // A null or non-positive sum gives 0.0, so a net negative balance is never returned.
        if (valor != null && valor > 0d) {
            return valor;
        }
        return 0.0;

    }

    /**
     * Moves the dismissal date back by avos months using Calendar rules, so 31 Mar minus 1 month
     * lands on 28 or 29 Feb. A null avos throws on unboxing.
     */
    private Date getDataBase(Recisao recisao, Integer avos) {
        GregorianCalendar g = new GregorianCalendar();

        g.setTime(recisao.getDataDemissao());

        g.add(Calendar.MONTH, -avos);


        return g.getTime();

    }

    /**
     * Returns up to three finalized regular payroll movements of the employee with status code 1,
     * ordered newest period end first. It returns an empty list when none exist.
     */
    public List findUltimoTresSalarios(CoreRequestContext request) {
        List movs = new ArrayList();

        Recisao r = (Recisao) request.getAttribute("RECISAO");

        Colaborador c = r.getColaborador();

        String hql = " select mov "
                + " from MovimentoFolha mov "
                + " where  mov.colaborador = :colaborador "
                + " and  mov.finalizado = :sim "
                + " and  mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaDePagamento "
                + " and  mov.statusFolha.codigo = :folhaNormal "
                + " order by mov.aberturaPeriodo.dataFinal  DESC ";

        movs = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c)
                .setShort("folhaDePagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setShort("sim", (short) 1).setShort("folhaNormal", (short) 1).setMaxResults(3).list();

        if (movs == null || movs.isEmpty()) {
            return new ArrayList();
        }

        return movs;

    }

    /**
     * Computes total item value minus IPI (industry plus commerce) minus ICMS ST for the company's
     * own invoices issued between the two dates, inclusive. Only items whose CFOP is marked as
     * sales revenue and not as sales return, and whose code starts with 1, 2, 5 or 6, are counted.
     * The invoice situation code must be one of the five bound values.
     */
    public Double getValorTotalReceitaBloco0145(Date dataIn, Date dataFim) {

        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.itemNotaLivroFiscal.valorTotal)  - sum(i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio)  - sum(i.itemNotaLivroFiscal.vrIcmsSt) "
                + "from ItemNotaFiscalPropria i "
                + " where i.notaFiscalPropria.dataEmissaoNota between :dataIn and :dataFim "
                + " and i.itemNotaLivroFiscal.cfop.cfopReceitaVenda = :cfopReceitaVenda "
                + "and (i.itemNotaLivroFiscal.cfop.codigo like '1%' or "
                + "      i.itemNotaLivroFiscal.cfop.codigo like '2%' or "
                + "     i.itemNotaLivroFiscal.cfop.codigo like '5%' or "
                + "     i.itemNotaLivroFiscal.cfop.codigo like '6%') "
                + "and (   i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc1 "
                + "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc2 "
                + "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc3 "
                + "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc4 "
                + "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc5) "
                + "and i.itemNotaLivroFiscal.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda";


        Query q = s.createQuery(hql);

        q.setShort("cfopReceitaVenda", (short) 1);
        q.setShort("cfopDevolucaoVenda", (short) 0);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");

        Double valorReceitaTotal = (Double) q.uniqueResult();


        // When no item matches, the sums are null, and the difference is null as well, so 0.0 is
        // returned.
        if (valorReceitaTotal != null) {
            return valorReceitaTotal;
        }
        return 0.0;

    }

    /**
     * Returns the first pre-event for a negative salary balance that has no destination item and
     * whose origin period started by the leave date. It returns null when there is none.
     */
    public Object findVlrSaldoSalarioNegativo(Recisao r) {

        String hql = " select distinct p "
                + " from PreEventoSaldoNegativo p "
                + " left join p.itemDestino i "
                + " where p.evento.colaborador = :colaborador "
                + " and  i = null "
                + " and  p.itemOrigem.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", r.getColaborador())
                .setDate("dataInicio", r.getDataAfastamento()).list();

        if (l.isEmpty()) {
            return null;
        }
        return l.get(0);

    }

    /**
     * Lists the employee's events linked to a payroll-deduction loan whose date range includes the
     * leave date, with both ends inclusive. An event with a null dataInicial or dataFinal does not
     * satisfy between in SQL, so it is not listed.
     */
    public List findEmprestimoConsignadoRescisao(Colaborador c, Date dataAfastamento) {

        String hql = " from EventoColaborador evt "
                + " where  evt.colaborador = :colaborador "
                + " and  :dataAfastamento between evt.dataInicial and evt.dataFinal "
                + " and evt.eventoConsignado IS NOT NULL";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setDate("dataAfastamento", dataAfastamento).list();

    }

    /**
     * Produces a code string: "1" plus the six-digit leave date when a non-complementary
     * rescission exists in the month before the period, and otherwise "2" plus the six-digit
     * admission date. uniqueResult throws if that month holds more than one such rescission.
     */
    public String getAtualizacaoCaged(Date periodo, Colaborador c) {

        String hql = " select r.dataAfastamento as DATA_DEMISSAO ,  r.cadastroRecisao.desligamentoCaged.codigo as CODIGO_DESLIGAMENTO "
                + " from Recisao r "
                + " where  r.colaborador = :colaborador "
                + " and  (extract(month from r.dataAfastamento)) = :mesPeriodo "
                + " and  (extract(year from r.dataAfastamento)) = :anoPeriodo "
                + " and  r.recisaoComplementar = :nao ";

        // The month and year are those of the month before the period, so a January period
        // looks at December of the previous year.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        g.add(Calendar.MONTH, -1);
        HashMap h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setInteger("mesPeriodo", g.get(Calendar.MONTH) + 1).setInteger("anoPeriodo", g.get(Calendar.YEAR)).setEntity("colaborador", c)
                .setShort("nao", (short) 0)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();

        if (h == null) {
            return "2" + RhUtilities.formatarDatas6Digitos(c.getDataAdmissao());
        }
        Date dataDemissao = (Date) h.get("DATA_DEMISSAO");
        return "1" + RhUtilities.formatarDatas6Digitos(dataDemissao);
    }

    /**
     * Returns 1 when the leave date falls inside a stability window, and 0 otherwise. A window
     * exists if an absence with a date has a dataEstabilidade on or after the leave date, or if a
     * stability record spans the leave date.
     */
    public Integer verificarEstabilidadeColaborador(Colaborador colaborador, Date dataAfastamento) throws ExceptionService {

        // The exists clauses test only the bound employee and do not refer to c, so the count is
        // either zero or the number of Colaborador rows, and the method reduces it to 1 or 0.
        String hql = " select count(c.identificador)  from Colaborador c "
                + " where  exists( from AfastamentoColaborador af "
                + "         where         "
                + " af.dataAfastamento != null         "
                + " and         "
                + " af.dataEstabilidade >= :dataAfastamento "
                + "         and          "
                + " af.colaborador = :colaborador) "
                + " or  exists (from CadastroEstabilidadesColaboradores est         "
                + " where         "
                + " :dataAfastamento between est.dataInicio and est.dataFim "
                + " and         "
                + " est.colaborador = :colaborador )";

        Long retorno = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("dataAfastamento", dataAfastamento).setParameter("colaborador", colaborador).uniqueResult();

        if ((retorno != null) && (retorno > 0)) {
            return 1;
        }
        return 0;
    }

    /**
     * Gathers tax bases for the month of dataPagamento from the employee's non-rescission
     * movements. It returns BC_IRRF, VLR_IRRF, VLR_INSS and DEPENDENTES as Doubles, all 0.0 when
     * no movement matches.
     */
    public HashMap verificarBasesMesAfastamento(Colaborador colaborador, Date dataPagamento) {

        String hql = "   from MovimentoFolha mov "
                + "where  mov.colaborador = :colaborador "
                + " and  extract(year from mov.aberturaPeriodo.dataPagamento) = :ano "
                + " and  extract(month from mov.aberturaPeriodo.dataPagamento) = :mes "
                + " and  mov.statusFolha.codigo != :rescisao ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("colaborador", colaborador).setParameter("ano", DateUtil.yearFromDate(dataPagamento))
                .setParameter("mes", DateUtil.monthFromDate(dataPagamento))
                .setParameter("rescisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue()).list();

        Double bcIrrfSalarioProvento = 0.0, bcIrrfSalarioDesconto = 0.0, vrIrrf = 0.0, vrInss = 0.0;
        Short dependentes = (short) 0;

        for (Object o : l) {
            MovimentoFolha m = (MovimentoFolha) o;

            // Only regular payroll and salary advance movements are read. Any other sheet type
            // contributes neither items nor tax values.
            if (!(m.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
                    && !(m.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue()))) {
                continue;
            }
            for (Object ob : m.getItensMovimentoFolha()) {
                ItemMovimentoFolha i = (ItemMovimentoFolha) ob;


                // Items count toward the IRRF base only when their calculation type is regular
                // payroll and has IRRF incidence 1. Proventos add to one total and descontos to
                // the other. Proventos of 3000 and a desconto of 200 give BC_IRRF 2800.
                if ((i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
                        && (i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
                        && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {

                    bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();

                } else if ((i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()))
                           && (i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
                           && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {

                    bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
                }
            }
            // IRRF and INSS are added across movements. The dependants count is overwritten, so
            // the last movement in list order decides it.
            vrIrrf = vrIrrf + m.getVrIrrfSalario();
            vrInss = vrInss + m.getVrInssSalario();
            dependentes = m.getNrDepIrrf();
        }
        HashMap h = new HashMap();
        h.put("BC_IRRF", (bcIrrfSalarioProvento - bcIrrfSalarioDesconto));
        h.put("VLR_IRRF", vrIrrf);
        h.put("VLR_INSS", vrInss);
        h.put("DEPENDENTES", dependentes.doubleValue());

        return h;
    }

    /**
     * Returns the employee's bank-of-hours tallies that no ItemIntegracaoBdHoras references yet,
     * or an empty list.
     */
    public List buscarQuantidadeHorasBd(Colaborador colaborador) {

        String hql = " select distinct(ap) "
                + " from ApuracaoQuantidadeBancoHoras ap "
                + " where  not exists ( from ItemIntegracaoBdHoras i where i.apuracaoHoras = ap ) "
                + " and  ap.colaborador = :colaborador ";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).list();
        if (ret == null || ret.isEmpty()) {
            return new ArrayList();
        }
        return ret;
    }

    /**
     * Answers true if the employee has an acquisition period whose start and end both equal the
     * given dates shifted by DateUtil.nextYear with -1. Null inputs also answer true, which sends
     * getItensMediaFeriasRecisao down its first branch.
     */
    private boolean existePeriodoAquisitivoAnterior(Colaborador c, Date dataInicial, Date dataFinal) throws ExceptionService {

        if ((c == null) || (dataInicial == null) || (dataFinal == null)) {
            return true;
        }

        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPeriodoAqFeriasColabDAO().getVOClass());
        bc.and().equal("dataInicial", DateUtil.nextYear(dataInicial, -1));
        bc.and().equal("dataFinal", DateUtil.nextYear(dataFinal, -1));
        bc.and().equal("colaborador", c);

        // The unique-result search expects at most one matching period for the employee and dates.
        PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) Service.executeSearchUniqueResult(bc);

        if (p != null) {
            return true;
        }
        return false;
    }
}
