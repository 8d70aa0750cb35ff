/*
 * Runs Hibernate HQL and native SQL queries for payroll work: movements per collaborator and
 * period opening, their items, terminations, absences, vacations and service-taker allocations.
 * Most public methods take the session from CoreBdUtil, build a query string, bind its named
 * parameters and return entities, scalars or alias-keyed maps. The class keeps no state of its
 * own, so transactions and flushing are left to the caller. A few methods change data with bulk
 * update or delete statements that run straight in the database. Report methods such as
 * getListagemFolhaPagamento, getBaseCalculoImposto and buscarColaboradorSefip run follow-up
 * queries per row, or merge and re-sort result lists, before returning them.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class MovimentoFolhaDAO extends BaseDAO {

    /**
     * Names MovimentoFolha as this DAO's entity class for the inherited BaseDAO operations.
     */
    @Override
    public Class getVOClass() {
        return MovimentoFolha.class;
    }

    /**
     * Returns the period opening with the largest identificador in the whole table, not per
     * company (findUltimaAbertura is the per-company variant). With an empty table the max is
     * null, nothing matches and the result is null.
     */
    public AberturaPeriodo pegarMaiorIndiceDoPeriodo(CoreRequestContext r) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("from AberturaPeriodo i where i.identificador = (select max(a.identificador) from AberturaPeriodo a)");
        return (AberturaPeriodo) q.uniqueResult();

    }

    /**
     * Finds the collaborator's movements in earlier openings of the same period. The opening must
     * start on the same date as periodo and have a smaller indice, and movements tied to a
     * complementary payment are left out. Example: with indice 3, movements in openings with
     * indice 0, 1 or 2 and the same start date are returned. vo and its collaborator are read
     * directly, so vo must not be null.
     */
    public List findMovimentosPorPeriodoIndice(Short indice, Date periodo, MovimentoFolha vo) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = "from MovimentoFolha m "
                + " where m.aberturaPeriodo.indice < :indice and m.aberturaPeriodo.dataInicio = :periodo and m.colaborador = :colaborador "
                + " and m.pagamentoFolhaComplementar is null ";
        // The self-exclusion clause is added only for a movement that already has an
        // identificador, and the check before binding must stay in step with it. Hibernate fails
        // both when a named parameter is left unbound and when a name is bound that the query does
        // not contain.
        if (vo.getIdentificador() != null) {
            hql += " and m.identificador <> :idMovimento";
        }
        q = s.createQuery(hql);

        q.setShort("indice", indice);
        q.setDate("periodo", periodo);
        q.setEntity("colaborador", vo.getColaborador());
        if (vo.getIdentificador() != null) {
            q.setLong("idMovimento", vo.getIdentificador());
        }
        return q.list();
    }

    /**
     * Returns the collaborator's other movements whose opening has exactly this payment date and
     * the same calculation type as vo's own opening. vo.getAberturaPeriodo() must be set, or the
     * binding throws a NullPointerException.
     */
    public List findMovimentosPorDataPagamento(Date dataPagamento, MovimentoFolha vo) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = "from MovimentoFolha m "
                + " where m.aberturaPeriodo.dataPagamento = :dataPagamento and m.colaborador = :colaborador "
                + " and m.aberturaPeriodo.tipoCalculo = :tipoCalculo";
        if (vo.getIdentificador() != null) {
            hql += " and m.identificador <> :idMovimento";
        }
        q = s.createQuery(hql);

        q.setDate("dataPagamento", dataPagamento);
        q.setEntity("colaborador", vo.getColaborador());
        q.setEntity("tipoCalculo", vo.getAberturaPeriodo().getTipoCalculo());
        if (vo.getIdentificador() != null) {
            q.setLong("idMovimento", vo.getIdentificador());
        }
        return q.list();
    }

    /**
     * Selects the collaborator's movements paid earlier in the same calendar month and year as
     * dataPagamento. Only the regular payroll, complementary payroll and salary advance
     * calculation types count, and movements linked to a complementary payment are excluded. A
     * movement qualifies if its payment date is strictly earlier, or if it is on or before the
     * date with a smaller indice. Example with indice 2 and payment on day 20: a movement paid on
     * day 5 qualifies at any index, one paid on day 20 only with index 0 or 1, and one paid on day
     * 25 never.
     */
    public List findMovimentosPorDataPagamentoIndice(Date dataPagamento, Short indice, MovimentoFolha vo) {
        vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha();

        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = "from MovimentoFolha m "
                + " where  extract(month from m.aberturaPeriodo.dataPagamento) = :mesPagamento   and  extract(year from m.aberturaPeriodo.dataPagamento) = :anoPagamento  and  (( m.aberturaPeriodo.indice < :indice and m.aberturaPeriodo.dataPagamento <= :dataPagamento) or m.aberturaPeriodo.dataPagamento < :dataPagamento) "
                + " and  m.colaborador = :colaborador and m.pagamentoFolhaComplementar is null "
                + " and  (m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento or m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaComplementar or m.aberturaPeriodo.tipoCalculo.tipoFolha = :addSalario)";
        if (vo.getIdentificador() != null) {
            hql += " and m.identificador <> :idMovimento";
        }
        q = s.createQuery(hql);
        q.setInteger("mesPagamento", DateUtil.monthFromDate(dataPagamento));
        q.setInteger("anoPagamento", DateUtil.yearFromDate(dataPagamento));
        q.setShort("indice", indice);
        q.setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setShort("folhaComplementar", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue());
        q.setShort("addSalario", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue());
        q.setDate("dataPagamento", dataPagamento);
        q.setEntity("colaborador", vo.getColaborador());
        if (vo.getIdentificador() != null) {
            q.setLong("idMovimento", vo.getIdentificador());
        }
        return q.list();
    }

    /**
     * Returns every movement of the collaborator whose opening's payment date falls in the same
     * year as dataPagamento, of any calculation type and whether or not it is linked to a
     * complementary payment. vo itself is left out when it has an identificador. Only the year of
     * dataPagamento is used.
     */
    public List findMovimentosPorDataPagamentoPlr(Date dataPagamento, MovimentoFolha vo) {
        vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha();

        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = "from MovimentoFolha m "
                + " where  extract(year from m.aberturaPeriodo.dataPagamento) = :anoPagamento  and   m.colaborador = :colaborador ";
        if (vo.getIdentificador() != null) {
            hql += " and m.identificador <> :idMovimento";
        }
        q = s.createQuery(hql);

        q.setInteger("anoPagamento", DateUtil.yearFromDate(dataPagamento));

        q.setEntity("colaborador", vo.getColaborador());
        if (vo.getIdentificador() != null) {
            q.setLong("idMovimento", vo.getIdentificador());
        }
        return q.list();
    }

    /**
     * Sums dias_faltosos over the collaborator's movements whose opening starts in or after the
     * month of dataInicial and ends in or before the month of dataFinal; the day part of both
     * dates is ignored. Both sides turn months into yyyyMM strings and compare them as text. This
     * orders correctly because each side is a four-digit year followed by a two-digit month.
     */
    public Long findDiasFaltosos(Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        GregorianCalendar g = new GregorianCalendar();
        // Periodo Inicial
        g.setTime(dataInicial);
        Integer ano = g.get(GregorianCalendar.YEAR);
        Integer mes = g.get(GregorianCalendar.MONTH);
        // Calendar.MONTH is zero-based, so one is added to match the 1-to-12 month that
        // extract(month) yields in the SQL. March gives 2 + 1 = 3, and the zero pad below turns it
        // into "03", the same width as the lpad result.
        mes += 1;
        String periodoInicial;
        if (mes < 10) {
            periodoInicial = ano.toString() + "0" + mes.toString();
        } else {
            periodoInicial = ano.toString() + mes.toString();
        }
        // Periodo Final
        g.setTime(dataFinal);
        ano = g.get(GregorianCalendar.YEAR);
        mes = g.get(GregorianCalendar.MONTH);
        mes += 1;
        String periodoFinal;
        if (mes < 10) {
            periodoFinal = ano.toString() + "0" + mes.toString();
        } else {
            periodoFinal = ano.toString() + mes.toString();
        }


        // Each bound is tested on the opening's own month: data_inicial against the start string
        // and data_final against the end string. An opening that crosses either edge of the window
        // is therefore left out.
        Query q = s.createSQLQuery(
                "select sum(mf.dias_faltosos) from movimento_folha mf inner join abertura_periodo ap on ap.id_abertura_periodo = mf.id_abertura_periodo" + " "
                        + "where mf.id_colaborador = :colaborador and cast (extract(year from ap.data_inicial ) as varchar(04)) || cast (lpad(extract(month from ap.data_inicial ),2,'0') as varchar(02)) >= :periodoInicial and" + " "
                        + "cast (extract(year from ap.data_final ) as varchar(04)) || cast (lpad(extract(month from ap.data_final ),2,'0') as varchar(02)) <= :periodoFinal ");
        q.setString("periodoFinal", periodoFinal);
        q.setString("periodoInicial", periodoInicial);
        q.setLong("colaborador", c.getIdentificador());
        // The cast expects the database to return the sum as a BigDecimal. With no matching rows
        // the sum is null and the method returns 0; a sum of zero or below also comes back as 0.
        BigDecimal numDiasFaltososBig = (BigDecimal) q.uniqueResult();
        if (numDiasFaltososBig != null) {
            Long numDiasFaltosos = numDiasFaltososBig.longValue();
            if (numDiasFaltosos != null && numDiasFaltosos > 0) {
                return numDiasFaltosos;
            }
            return 0l;
        }
        return 0l;

    }

    /**
     * Uses the same yyyyMM month window as findDiasFaltosos, but adds up
     * item_movimento_folha.valor over every item of the matching movements. There is no filter on
     * the event, so each item value counts whatever its event.
     */
    public Double findValorMediaFerias(Date dataInicial, Date dataFinal, Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        GregorianCalendar g = new GregorianCalendar();
        // Periodo Inicial
        g.setTime(dataInicial);
        Integer ano = g.get(GregorianCalendar.YEAR);
        Integer mes = g.get(GregorianCalendar.MONTH);
        mes += 1;
        String periodoInicial;
        if (mes < 10) {
            periodoInicial = ano.toString() + "0" + mes.toString();
        } else {
            periodoInicial = ano.toString() + mes.toString();
        }
        // Periodo Final
        g.setTime(dataFinal);
        ano = g.get(GregorianCalendar.YEAR);
        mes = g.get(GregorianCalendar.MONTH);
        mes += 1;
        String periodoFinal;
        if (mes < 10) {
            periodoFinal = ano.toString() + "0" + mes.toString();
        } else {
            periodoFinal = ano.toString() + mes.toString();
        }


        Query q = s.createSQLQuery(
                "select sum(item.valor) from movimento_folha mf inner join item_movimento_folha item on mf.id_movimento_folha = item.id_movimento_folha inner join abertura_periodo ap on ap.id_abertura_periodo = mf.id_abertura_periodo" + " "
                        + "where mf.id_colaborador = :colaborador and cast (extract(year from ap.data_inicial ) as varchar(04)) || cast (lpad(extract(month from ap.data_inicial ),2,'0') as varchar(02)) >= :periodoInicial and" + " "
                        + "cast (extract(year from ap.data_final ) as varchar(04)) || cast (lpad(extract(month from ap.data_final ),2,'0') as varchar(02)) <= :periodoFinal ");
        q.setString("periodoFinal", periodoFinal);
        q.setString("periodoInicial", periodoInicial);
        q.setLong("colaborador", c.getIdentificador());
        BigDecimal numValor = (BigDecimal) q.uniqueResult();
        // A null sum means no rows. A total below 1, including any negative total, is returned as
        // 0: a sum of 0.75 gives 0, while 1.00 gives 1.0. Other totals go through
        // BigDecimal.doubleValue, so long decimals can lose precision.
        Double numValorDouble = numValor != null ? numValor.doubleValue() : null;

        if (numValorDouble != null && !(numValorDouble < 1)) {
            return numValor.doubleValue();
        }
        return 0d;
    }

    /**
     * Looks up a single movement id for the vacation's collaborator, building yyyyMM strings from
     * the start and end of the vacation's acquisition period. uniqueResult makes Hibernate throw
     * when more than one row matches, so an id comes back only when exactly one movement fits.
     * With none the result is 0.
     */
    public Long findMovimentoFolhaCalculoEvento(FeriasColaborador ferias) {
        Session s = CoreBdUtil.getInstance().getSession();
        GregorianCalendar g = new GregorianCalendar();
        // Periodo Inicial
        g.setTime(ferias.getPeriodoAqFeriasColab().getDataInicial());
        Integer mes = g.get(Calendar.MONTH);
        mes += 1;
        Integer ano = g.get(GregorianCalendar.YEAR);

        String periodoInicial;
        if (mes < 10) {
            periodoInicial = ano.toString() + "0" + mes.toString();
        } else {
            periodoInicial = ano.toString() + mes.toString();
        }

        // Periodo Final
        g.setTime(ferias.getPeriodoAqFeriasColab().getDataFinal());
        mes = g.get(GregorianCalendar.MONTH);
        mes += 1;
        ano = g.get(GregorianCalendar.YEAR);
        String periodoFinal;
        if (mes < 10) {
            periodoFinal = ano.toString() + "0" + mes.toString();
        } else {
            periodoFinal = ano.toString() + mes.toString();
        }

        // Here the end condition is >= on the opening's end month, so openings ending in or after
        // the acquisition period's last month match, together with a start on or after its first
        // month.
        Query q = s.createSQLQuery(
                "select mf.ID_MOVIMENTO_FOLHA from movimento_folha mf inner join abertura_periodo ap on ap.id_abertura_periodo = mf.id_abertura_periodo" + " "
                        + "where mf.id_colaborador = :colaborador and cast (extract(year from ap.data_inicial ) as varchar(04)) || cast (lpad(extract(month from ap.data_inicial ),2,'0') as varchar(02)) >= :periodoInicial and" + " "
                        + "cast (extract(year from ap.data_final ) as varchar(04)) || cast (lpad(extract(month from ap.data_final ),2,'0') as varchar(02)) >= :periodoFinal ");
        q.setLong("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador().getIdentificador());
        q.setString("periodoInicial", periodoInicial);
        q.setString("periodoFinal", periodoFinal);
        // The cast goes to Number rather than a specific class, so whatever numeric type the
        // driver returns for the id column works. A negative id would also fall through to 0.
        Number idMovimento = (Number) q.uniqueResult();
        Long total = idMovimento != null ? idMovimento.longValue() : null;
        if (total != null && total >= 0) {
            return total;
        }
        return 0L;

    }

    /**
     * Native query returning the raw id_evento values of events in the event models linked to one
     * modelo_evento_colaborador row. Only models whose calculation type has tipo_folha 1 count.
     * The list elements have whatever type the JDBC driver returns for the id column.
     */
    public List findTipCalculoFerias(Long id) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select e.id_evento from evento e inner join item_modelo_eventos ime on e.id_evento = ime.id_evento inner join modelo_eventos me on ime.id_modelo_eventos = me.id_modelo_eventos inner join modelo_evento_colaborador mec"
                + " on me.id_modelo_eventos = mec.id_modelo_eventos inner join tipo_calculo t on me.id_tipo_calculo = t.id_tipo_calculo where t.tipo_folha = 1  and mec.id_modelo_evento_colaborador = :id ";
        Query q = s.createSQLQuery(query);
        q.setLong("id", id);
        return q.list();
    }

    /**
     * Bulk HQL delete of every EventoColaborador with no collaborator. It runs directly in the
     * database, so EventoColaborador objects already loaded in the current session stay there, and
     * no per-entity cascades run. The method always returns null.
     */
    public Object excluirEventoColaborador() {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = " delete from EventoColaborador e "
                + " where e.colaborador is null";

        q = s.createQuery(hql);
        q.executeUpdate();
        return null;
    }

    /**
     * Reports whether any CalculoInssEmpresa references the opening through the items of its
     * aberturasPeriodo collection. The full result list is loaded only to test whether it is
     * empty, so true means at least one match.
     */
    public Boolean verificarBloqueioMovFolha(AberturaPeriodo ab) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = " select inss from CalculoInssEmpresa inss "
                + " inner join inss.aberturasPeriodo abr where abr.aberturaPeriodo = :abertura ";
        q = s.createQuery(hql);
        q.setEntity("abertura", ab);
        if (q.list().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns one movement for the collaborator in the opening, or null. setMaxResults(1) keeps
     * uniqueResult from throwing when duplicates exist, but with no order by, the database decides
     * which duplicate comes back.
     */
    public MovimentoFolha findMovimentofolhaAbertura(Colaborador c, AberturaPeriodo ab) {
        String hql = " from MovimentoFolha mov "
                + " where mov.aberturaPeriodo = :ab "
                + " and  mov.colaborador = :c ";
        return (MovimentoFolha) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("ab", ab).setEntity("c", c).setMaxResults(1).uniqueResult();
    }

    /**
     * Saves through the inherited saveOrUpdate. An ExceptionDatabase is only logged at SEVERE
     * level and the method then returns normally, so the caller cannot tell from it whether the
     * save took place.
     */
    public void salvarMovimentoFolhaInterligado(MovimentoFolha mov) {
        try {
            this.saveOrUpdate(mov);
        } catch (ExceptionDatabase ex) {
            Logger.getLogger(MovimentoFolhaDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns active collaborators of the company, with tipoColaborador 0 or 3, that have at least
     * one Recisao whose dataAfastamento lies in the month and year of periodo. getMesPeriodo
     * yields 1 to 12 to line up with extract(month).
     */
    public List findColaboradoresDemitidosCagedAntigo(Date periodo, Long empresa) {
        String hql = " from Colaborador c "
                + " where c.ativo = 1 "
                + "       and "
                + "       (c.tipoColaborador = 0 or c.tipoColaborador = 3 )"
                + "       and "
                + "       (exists  (select r.colaborador"
                + "                        from Recisao r"
                + "                        where ((extract(month from r.dataAfastamento)) = :mesPeriodo)"
                + "                        and (extract(year from r.dataAfastamento)) = :anoPeriodo "
                + "                         and r.colaborador = c ) )"
                + "    and  c.empresa.identificador = :empresa ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("mesPeriodo", getMesPeriodo(periodo))
                .setInteger("anoPeriodo", getAnoPeriodo(periodo))
                .setLong("empresa", empresa)
                .list();
        return l;
    }

    /**
     * Returns active collaborators of the company, with tipoColaborador 0 or 3, whose dataAdmissao
     * falls in the month and year of periodo. No Recisao is consulted here.
     */
    public List findColaboradoresAdmitidosCagedAntigo(Date periodo, Long empresa) {
        String hql = " from Colaborador c "
                + " where c.empresa.identificador = :empresa and c.ativo = 1 "
                + "       and "
                + "       (c.tipoColaborador = 0 or c.tipoColaborador = 3)"
                + "       and "
                + "       ((extract(month from c.dataAdmissao)  =:mesPeriodo)"
                + "        and    (extract(year from c.dataAdmissao) =:anoPeriodo)) ";

        List aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("mesPeriodo", getMesPeriodo(periodo))
                .setInteger("anoPeriodo", getAnoPeriodo(periodo))
                .setLong("empresa", empresa).list();
        return aux;
    }

    /**
     * Converts the zero-based Calendar.MONTH to 1 to 12, so a December date gives 11 + 1 = 12, the
     * value HQL extract(month) compares against. The calendar uses the JVM's default time zone, so
     * a date near midnight can fall in a different month than it would in another zone.
     */
    private int getMesPeriodo(Date periodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        return g.get(Calendar.MONTH) + 1;
    }

    /**
     * Builds the payroll listing as a list of alias-keyed maps, one per movement. Range filters
     * use the pattern (flag <> 1 or range), so a flag other than 1 switches that range off while
     * its parameters still have to be bound. Collaborator, opening and cost centre are all inner
     * joins, so a movement lacking any of them is not listed. After the main query, two more
     * queries per movement attach its items, so 50 movements cost 1 + 2 × 50 = 101 queries.
     */
    public Collection getListagemFolhaPagamento(Integer filtrarData, Date dataInicialInicioPeriodo,
            Date dataFinalInicioPeriodo,
            Date dataInicialFinalPeriodo,
            Date dataFinalFinalPeriodo,
            Integer filtrarColaborador,
            Integer colaboradorInicial,
            Integer colaboradorFinal,
            Integer filtrarCentroCusto,
            Integer centroCustoInicial,
            Integer centroCustoFinal,
            Integer tipoFolha,
            Integer ordenacao,
            Integer idEmpresaInicial,
            Integer idEmpresaFinal,
            Long tipoPagamento,
            Short demitidos,
            Long departamento,
            Short gerarFinanceiro) {

        Session s = CoreBdUtil.getInstance().getSession();
        String select =
                " select "
                + " mov.identificador    as movimentoFolha, "
                + " c.numeroRegistro     as numeroRegistroColaborador, "
                + " c.pessoa.nome 	 as nomeColaborador, "
                + " c.dataAdmissao 	 as dataAdmissao, "
                + " c.dataDemissao       as DATA_DEMISSAO,"
                + " c.funcao.cbo.codigo  as codigoCbo, "
                + " mov.vrSalarioLiquido as vrSalarioLiquido, "
                + " mov.vrInssSalario    as vrInssSalario, "
                + " mov.vrInssFerias     as vrInssFerias, "
                + " mov.vrInss13Sal      as vrInss13Sal, "
                + " mov.vrIrrfSalario    as vrIrrfSalario, "
                + " mov.vrIrrfFerias     as vrIrrfFerias, "
                + " mov.vrIrrf13Sal      as vrIrrf13Sal,"
                + " mov.bcIrrfSalario    as bcIrrfSalario, "
                + " mov.bcInssSalario    as bcInssSalario, "
                + " mov.bcFgtsSalario    as bcFgtsSalario,  "
                + " mov.bcIrrfFerias     as bcIrrfFerias, "
                + " mov.bcInssFerias     as bcInssFerias, "
                + " mov.bcFgtsFerias     as bcFgtsFerias, "
                + " mov.bcIrrf13Sal      as bcIrrf13Sal, "
                + " mov.bcInss13Sal      as bcInss13Sal, "
                + " mov.bcFgts13Sal      as bcFgts13Sal, "
                + " mov.vrFgtsSalario    as vrFgtsSalario, "
                + " mov.vrFgtsFerias     as vrFgtsFerias, "
                + " mov.vrFgts13Sal      as vrFgts13Sal, "
                + " mov.aliqIrrfSalario  as aliqIrrfSalario, "
                + " mov.aliqInssSalario  as aliqInssSalario, "
                + " mov.aliqIrrfFerias   as aliqIrrfFerias, "
                + " mov.aliqInssFerias   as aliqInssFerias, "
                + " mov.aliqIrrf13Sal    as aliqIrrf13Sal, "
                + " mov.aliqInss13Sal    as aliqInss13Sal,"
                + " mov.aberturaPeriodo.tipoCalculo.descricao as tipoFolha, "
                + " mov.aberturaPeriodo.dataFinal  as dataInicioAbertura, "
                + " mov.nrDepIrrf as dependentes, "
                + " cc.identificador as idCentroCusto, "
                + " cc.nome          as nomCentroCusto, "
                + " cc.codigo        as codigoCentroCusto ,"
                + " mov.funcao.descricao as funcaoColaborador, "
                + " mov.colaborador.identificador as ID_COLABORADOR, "
                + " mov.colaborador.nomeSocialTravesti as NOME_SOCIAL_TRAVESTI "
                + " from MovimentoFolha 	     mov "
                + " inner join mov.colaborador         c "
                + " inner join mov.aberturaPeriodo     a "
                + " inner join mov.centroCusto cc"
                + " where "
                + "       (:filtrarColaborador <> 1 or c.identificador	 "
                + "		between :colaboradorInicial 	  and :colaboradorFinal) "
                + " and (:filtrarData 	     <> 1 or a.dataInicio 	 "
                + "		between :dataInicialInicioPeriodo and :dataInicialFinalPeriodo) "
                + " and (:filtrarData 	     <> 1 or a.dataFinal	 "
                + "		between :dataFinalInicioPeriodo   and :dataFinalFinalPeriodo)  "
                + " and (:filtrarCentroCusto <> 1 or cc.identificador 	"
                + "		between :centroCustoInicial 	  and :centroCustoFinal)  ";

        // The company range is added only when filtrarColaborador equals the NAO value, and the
        // binding of idEmpresaInicial and idEmpresaFinal further down tests the same condition.
        // Changing one without the other leaves a parameter unbound or binds a name the query
        // lacks.
        if (ToolMethods.isEquals(filtrarColaborador, EnumConstantsMentorSimNao.NAO.getValueInt())) {
            select += " and (mov.empresa.identificador                                        "
                    + "		between :idEmpresaInicial         and :idEmpresaFinal) ";
        }
        select += " and mov.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha "
                + " and (:demitidos = 0 or mov.statusFolha.identificador != :recisao )"
                + " and  (:tipoPagamento = 0 "
                + " or mov.aberturaPeriodo.tipoPagamentoFolha.identificador = :tipoPagamento)"
                + " and  (:departamento = 0 or c.departamento.identificador = :departamento)"
                + " and (:gerarFinanceiro = 0 or c.gerarFinanceiro = :sim)";

        String orderBy;
        // Ordering priority: a positive tipoPagamento wins and sorts by cost centre code, then
        // name. Otherwise ordenacao 1 sorts by registration number and any other ordenacao sorts
        // by name, each preceded by cost centre id when filtrarCentroCusto is 1. Every order ends
        // with the opening's dataFinal. tipoPagamento and ordenacao are unboxed here, so null
        // values throw a NullPointerException.
        if (tipoPagamento > 0) {
            orderBy = " order by cc.codigo,"
                    + "c.pessoa.nome, "
                    + "mov.aberturaPeriodo.dataFinal ";
        } else if (ordenacao == 1) {
            if (filtrarCentroCusto == 1) {
                orderBy = " order by cc.identificador,"
                        + "c.numeroRegistro, "
                        + "mov.aberturaPeriodo.dataFinal ";
            } else {
                orderBy = " order by c.numeroRegistro, "
                        + "mov.aberturaPeriodo.dataFinal ";
            }
        } else if (filtrarCentroCusto == 1) {
            orderBy = " order by cc.identificador,"
                    + "c.pessoa.nome, "
                    + "mov.aberturaPeriodo.dataFinal ";
        } else {
            orderBy = " order by c.pessoa.nome, "
                    + "mov.aberturaPeriodo.dataFinal ";
        }
        String query = select + orderBy;

        Query q = s.createQuery(query);
        q.setInteger("filtrarColaborador", filtrarColaborador);
        q.setInteger("filtrarData", filtrarData);
        q.setLong("departamento", departamento);
        q.setInteger("filtrarCentroCusto",
                filtrarCentroCusto);
        q.setInteger("demitidos", demitidos);
        // With demitidos non-zero, movements whose statusFolha identificador is 3 are dropped;
        // with 0 that condition is true for all. Likewise a tipoPagamento or departamento of 0
        // disables its filter. A non-zero gerarFinanceiro keeps only collaborators whose
        // gerarFinanceiro equals the :sim value 1.
        q.setLong("recisao", 3l);
        q.setShort("gerarFinanceiro", gerarFinanceiro);
        q.setShort("sim", (short) 1);
        q.setInteger("colaboradorInicial", colaboradorInicial);
        q.setInteger("colaboradorFinal", colaboradorFinal);
        q.setInteger("centroCustoInicial",
                centroCustoInicial);
        q.setInteger("centroCustoFinal",
                centroCustoFinal);

        if (ToolMethods.isEquals(filtrarColaborador, EnumConstantsMentorSimNao.NAO.getValueInt())) {
            q.setInteger("idEmpresaInicial", idEmpresaInicial);
            q.setInteger("idEmpresaFinal", idEmpresaFinal);
        }

        q.setDate("dataInicialInicioPeriodo",
                dataInicialInicioPeriodo);
        q.setDate("dataFinalInicioPeriodo",
                dataFinalInicioPeriodo);
        q.setDate("dataInicialFinalPeriodo",
                dataInicialFinalPeriodo);
        q.setDate("dataFinalFinalPeriodo",
                dataFinalFinalPeriodo);
        q.setLong("tipoPagamento", tipoPagamento);
        q.setInteger("tipoFolha", tipoFolha);
        // The transformer turns each row into a map keyed by the select aliases. The loop below
        // casts every row to HashMap and adds two more keys to that same map, which is what the
        // method returns.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List movimentos = q.list();
        List folhaPagamento = new ArrayList();
        for (Object o : movimentos) {
            HashMap map = (HashMap) o;
            Long idMovimentoFolha = (Long) map.get("movimentoFolha");
            // First item query: items whose calculation event has a rubric with code '1' or '2',
            // stored under itemMovimentoFolha and ordered by event type, then code. The left join
            // followed by "r is not null" acts like an inner join, so items without a rubric
            // appear in neither list.
            String queryItensValor =
                    "select "
                    + " t.evento.codigo      as codigoEvento, "
                    + " t.evento.descricao   as descricaoEvento, "
                    + " i.referencia         as referenciaEvento, "
                    + " t.evento.tipoEvento  as tipoEvento, "
                    + " i.valor 	     as varlorTipoCalculoEvento "
                    + " from ItemMovimentoFolha 	   i "
                    + " inner join i.eventoColaborador     e "
                    + " inner join e.tipoCalculoEvento     t "
                    + " left join t.esocTipoRubrica        r "
                    + " where 	 "
                    + " i.movimentoFolha.identificador = :idMovimentoFolha "
                    + " and (r is not null and  (r.codigo = '1' or r.codigo = '2' )) "
                    + " order by t.evento.tipoEvento, t.evento.codigo ";
            Query qItensValor = s.createQuery(queryItensValor);
            qItensValor.setLong("idMovimentoFolha", idMovimentoFolha);
            qItensValor.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            map.put("itemMovimentoFolha", qItensValor.list());

            // Second item query, with the same shape but rubric code '3' or '4'. It returns the
            // rubric code as tipoRubrica in place of the reference, and the result is stored under
            // itemTabelaInformativa.
            String queryItensTabela =
                    "select "
                    + " t.evento.codigo      as codigoEvento, "
                    + " t.evento.descricao   as descricaoEvento, "
                    + " r.codigo             as tipoRubrica, "
                    + " t.evento.tipoEvento  as tipoEvento, "
                    + " i.valor 	     as varlorTipoCalculoEvento "
                    + " from ItemMovimentoFolha 	   i "
                    + " inner join i.eventoColaborador     e "
                    + " inner join e.tipoCalculoEvento     t "
                    + " left join t.esocTipoRubrica        r "
                    + " where 	 "
                    + " i.movimentoFolha.identificador = :idMovimentoFolha "
                    + " and (r is not null and  (r.codigo = '3' or r.codigo = '4' )) "
                    + " order by t.evento.tipoEvento, t.evento.codigo ";
            Query qItensTabela = s.createQuery(queryItensTabela);
            qItensTabela.setLong("idMovimentoFolha", idMovimentoFolha);
            qItensTabela.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            map.put("itemTabelaInformativa", qItensTabela.list());
            folhaPagamento.add(map);
        }

        // Only a filtrarCentroCusto of exactly 0 blanks the three cost centre keys. A value such
        // as 2 keeps them filled even though the range filter above is off for it.
        if (filtrarCentroCusto.equals(
                0)) // nao esta exibindo os centros de custo
        {
            for (Object object : folhaPagamento) {
                HashMap h = (HashMap) object;
                h.put("idCentroCusto", null);
                h.put("nomCentroCusto", null);
                h.put("codigoCentroCusto", null);
            }
        }
        return folhaPagamento;
    }

    /**
     * Adds up item values, reached through the opening's movements, for movements whose
     * collaborator type has identificador 7 and whose event has incidenciaInss equal to 1. With no
     * matching items the sum is null, and the cast expects Hibernate to type the sum as Double.
     */
    public Double findValorInssProLabore(AberturaPeriodo ab) {
        String hql = " select sum(item.valor) from AberturaPeriodo abertura "
                + " inner join abertura.movimentoFolha mov "
                + " inner join mov.itensMovimentoFolha item "
                + " where mov.colaborador.tipoColaborador.identificador = :socioDiretor "
                + " and  item.eventoColaborador.tipoCalculoEvento.incidenciaInss = :sim ";
        return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("socioDiretor", (short) 7).setShort("sim", (short) 1).uniqueResult();
    }

    /**
     * Marks the items of a termination as not posted to the payroll (lancado = 0).
     */
    public void desvincularItensRecisao(Recisao recisao) {
        // The bulk update runs straight in the database, so ItemMovimentoRescisao objects already
        // loaded in the session keep their old lancado value until refreshed.
        CoreBdUtil.getInstance().getSession()
                .createQuery("update ItemMovimentoRescisao i set i.lancado = :lancado where i.recisao = :recisao")
                .setShort("lancado", (short) 0)
                .setEntity("recisao", recisao)
                .executeUpdate();
    }

    /**
     * Deletes the time-clock integration rows of a payroll item.
     */
    public void deletarIntegracaoPonto(ItemMovimentoFolha item) {
        // The bulk delete skips cascades and leaves any already loaded ItemIntegracaoPontoFolha
        // objects in the session.
        CoreBdUtil.getInstance().getSession()
                .createQuery("delete from ItemIntegracaoPontoFolha i where i.itemFolha = :item")
                .setEntity("item", item)
                .executeUpdate();
    }

    /**
     * Nothing is deleted here. In a bulk update, ItemMovimentoFerias rows whose origin item
     * belongs to vo get lancado set to null, where termination items in desvincularItensRecisao
     * get 0 instead.
     */
    public void deletarItensFerias(MovimentoFolha vo) {
        String hql = " update ItemMovimentoFerias item "
                + " set item.lancado = null "
                + " where item.itemOrigem.movimentoFolha = :vo ";
        CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("vo", vo).executeUpdate();
    }

    /**
     * Reads its filters from the request context and runs the query chosen by IMPOSTO: 0 gives
     * INSS columns, 1 IRRF and any other value FGTS. Only movements whose opening lies wholly
     * inside DATA_INICIO to DATA_FINAL, with the given calculation type and a company in the id
     * range, are kept. FILTRAR_CC, FILTRAR_CATEGORIA, IMPOSTO, TIPO_CALCULO and the cost-centre
     * and company bounds must be present, because they are unboxed or dereferenced. A missing
     * CATEGORIA defaults to 1.
     */
    public List getBaseCalculoImposto(CoreRequestContext r) {

        Integer filtrarCentroCusto = (Integer) r.getAttribute("FILTRAR_CC");
        Date dataInicio = (Date) r.getAttribute("DATA_INICIO");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        TipoCalculo tipoCalculo = (TipoCalculo) r.getAttribute("TIPO_CALCULO");
        Long ccInicio = (Long) r.getAttribute("CC_INICIO");
        Long ccFinal = (Long) r.getAttribute("CC_FINAL");

        String ordenacao = filtrarCentroCusto == 1 ? " CODIGO, NUMERO_REGISTRO" : " NOME ";
        Integer imposto = (Integer) r.getAttribute("IMPOSTO");
        Integer filtrarCategoria = (Integer) r.getAttribute("FILTRAR_CATEGORIA");
        Integer categoria = (Integer) r.getAttribute("CATEGORIA");
        Long idEmpresaInicial = (Long) r.getAttribute("ID_EMPRESA_INICIAL");
        Long idEmpresaFinal = (Long) r.getAttribute("ID_EMPRESA_FINAL");


        String hql = getQuery(imposto);
        if (categoria == null) {
            categoria = 1;
        }
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("filtrarCentroCusto", filtrarCentroCusto)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setLong("tipoCalculo", tipoCalculo.getIdentificador())
                .setLong("ccInicio", ccInicio)
                .setLong("ccFinal", ccFinal)
                .setLong("idEmpresaInicial", idEmpresaInicial)
                .setLong("idEmpresaFinal", idEmpresaFinal)
                .setInteger("filtrarCategoria", filtrarCategoria)
                .setInteger("categoria", categoria == null ? 1 : categoria)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        // Only IMPOSTO 2 enriches rows; higher FGTS selectors get the plain rows. The rows are
        // copied out, the list cleared and each map put back after being updated in place, so
        // order and count stay the same.
        if (imposto == 2) {
            HashMap m = new HashMap();
            List aux = new ArrayList();
            aux.addAll(l);
            l.clear();

            for (Object o : aux) {
                m = (HashMap) o;
                Long idColaborador = (Long) m.get("idColaborador");
                Query q = CoreBdUtil.getInstance().getSession().createQuery(getQueryRecisao());
                q.setLong("colaborador", idColaborador);
                q.setDate("data", dataFinal);
                q.setShort("nao", (short) 0);
                q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

                // Each row's termination query runs up to three times: once for the null test and
                // once for each key. A collaborator with more than one non-complementary
                // termination dated on or before DATA_FINAL makes uniqueResult throw.
                if (q.uniqueResult() != null) {
                    m.put("DATA", ((HashMap) q.uniqueResult()).get("DATA"));
                    // The termination code goes under CODIGO2 because CODIGO already holds the
                    // cost centre code from the main query.
                    m.put("CODIGO2", ((HashMap) q.uniqueResult()).get("CODIGO"));

                }
                l.add(m);
            }
        }

        return l;

    }

    /**
     * All three variants return the same aliases, so one report layout can show any tax. Only the
     * FGTS variant adds idColaborador, which the IMPOSTO 2 loop in getBaseCalculoImposto reads. A
     * null imposto fails when unboxed.
     */
    private String getQuery(Integer imposto) {

        if (imposto == 0) {
            return " select "
                    + " mov.colaborador.centroCusto.codigo as CODIGO,mov.colaborador.centroCusto.nome as CENTRO_C, cast(mov.colaborador.numeroRegistro as integer )as NUMERO_REGISTRO, mov.colaborador.pessoa.nome as NOME, mov.bcInssSalario as BC_SALARIO, mov.vrInssSalario as VR_SALARIO, mov.bcInssFerias as BC_FERIAS, mov.vrInssFerias as VR_FERIAS, mov.bcInss13Sal as BC_13, mov.vrInss13Sal as VR_13,mov.aliqInssSalario as ALIQ_SALARIO,mov.aliqInssFerias as ALIQ_FERIAS,mov.aliqInss13Sal as ALIQ_13 "
                    + " from MovimentoFolha mov where mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo "
                    + " and (:filtrarCentroCusto <> 1 or mov.colaborador.centroCusto.identificador  between  :ccInicio and :ccFinal)"
                    + " and (mov.aberturaPeriodo.dataInicio >= :dataInicio and mov.aberturaPeriodo.dataFinal <= :dataFinal )"
                    + " and ( :filtrarCategoria <> 1 or  mov.colaborador.categoriaTrabalhador.identificador = :categoria)"
                    + " and ( mov.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal)"
                    + "order by mov.colaborador.pessoa.nome ";
        }
        if (imposto == 1) {
            return " select "
                    + " mov.colaborador.centroCusto.codigo as CODIGO,mov.colaborador.centroCusto.nome as CENTRO_C, cast(mov.colaborador.numeroRegistro as integer )as NUMERO_REGISTRO, mov.colaborador.pessoa.nome as NOME, mov.bcIrrfSalario as BC_SALARIO, mov.vrIrrfSalario as VR_SALARIO, mov.bcIrrfFerias as BC_FERIAS, mov.vrIrrfFerias as VR_FERIAS, mov.bcIrrf13Sal as BC_13, mov.vrIrrf13Sal as VR_13,mov.aliqIrrfSalario as ALIQ_SALARIO,mov.aliqIrrfFerias as ALIQ_FERIAS,mov.aliqIrrf13Sal as ALIQ_13 "
                    + " from MovimentoFolha mov where mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo "
                    + " and (:filtrarCentroCusto <> 1 or mov.colaborador.centroCusto.identificador  between  :ccInicio and :ccFinal)"
                    + " and (mov.aberturaPeriodo.dataInicio >= :dataInicio and  mov.aberturaPeriodo.dataFinal <= :dataFinal )"
                    + "and ( mov.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal)"
                    + "and ( :filtrarCategoria <> 1 or  mov.colaborador.categoriaTrabalhador.identificador = :categoria)"
                    + " order by mov.colaborador.pessoa.nome ";
        } else {
            return " select "
                    + " mov.colaborador.centroCusto.codigo as CODIGO,mov.colaborador.centroCusto.nome as CENTRO_C, cast(mov.colaborador.numeroRegistro as integer )as NUMERO_REGISTRO, mov.colaborador.pessoa.nome as NOME, mov.bcFgtsSalario as BC_SALARIO, mov.vrFgtsSalario as VR_SALARIO, mov.bcFgtsFerias as BC_FERIAS, mov.vrFgtsFerias as VR_FERIAS, mov.bcFgts13Sal as BC_13, mov.vrFgts13Sal as VR_13,mov.aliqFgtsSalario as ALIQ_SALARIO,mov.aliqFgtsFerias as ALIQ_FERIAS,mov.aliqFgts13Sal as ALIQ_13,mov.colaborador.identificador as idColaborador "
                    + " from MovimentoFolha mov where mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo "
                    + " and (:filtrarCentroCusto <> 1 or mov.colaborador.centroCusto.identificador  between  :ccInicio and :ccFinal)"
                    + " and (mov.aberturaPeriodo.dataInicio >= :dataInicio and mov.aberturaPeriodo.dataFinal <= :dataFinal )"
                    + " and ( mov.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal)"
                    + "and ( :filtrarCategoria <> 1 or  mov.colaborador.categoriaTrabalhador.identificador = :categoria)"
                    + " order by mov.colaborador.pessoa.nome ";
        }

    }

    /**
     * Returns dataDemissao as DATA and the codigo reached through cadastroRecisao.recisao as
     * CODIGO, for the collaborator's non-complementary terminations dated on or before :data.
     */
    private String getQueryRecisao() {
        return "select r.dataDemissao as DATA, r.cadastroRecisao.recisao.codigo as CODIGO from Recisao r where r.colaborador.identificador = :colaborador and r.recisaoComplementar = :nao and r.dataDemissao <= :data";
    }

    /**
     * Gives the year of periodo in the JVM's default time zone; it is paired with getMesPeriodo
     * for extract() comparisons.
     */
    private int getAnoPeriodo(Date periodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        return g.get(Calendar.YEAR);
    }

    /**
     * Lists the allocation items of the AlocadorTomadorServico found under the "aloc" attribute.
     * Collaborators whose type identificador is 4 are skipped, and the order is PIS, then movement
     * id.
     */
    public List buscarColaboradoresSefipTomadores(CoreRequestContext r) {
        AlocadorTomadorServico aloc = (AlocadorTomadorServico) r.getAttribute("aloc");
        String hql = " from ItemAlocadorTomadorServico item"
                + " where item.alocadorTomador = :aloc "
                + " and item.movimentoFolha.colaborador.tipoColaborador.identificador != 4"
                + " order by item.movimentoFolha.colaborador.numeroPis, item.movimentoFolha.identificador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("aloc", aloc).list();

    }

    /**
     * Collects movements for a start date and company. It first takes movements of the requested
     * tipoFolha, then adds CALCULO_ADIANTAMENTO_13O or CALCULO_DEC_13O movements for collaborators
     * missing from that list. Collaborators of type 4 are skipped in both queries, and the merged
     * list is re-sorted by PIS at the end.
     */
    public List buscarColaboradorSefip(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Short tipoFolha = (Short) r.getAttribute("TIPO_FOLHA");
        Long empresa = (Long) r.getAttribute("empresa");
        String hql = " select mov "
                + " from MovimentoFolha mov "
                + " inner join mov.aberturaPeriodo a"
                + " inner join a.tipoCalculo tc"
                + " inner join mov.colaborador c"
                + " inner join c.tipoColaborador tcb"
                + " inner join mov.empresa e"
                + " where  a.dataInicio = :periodo "
                + " and  tc.tipoFolha = :tipoFolha "
                + " and  tcb.identificador != 4 "
                + " and  e.identificador = :empresa "
                + " order by c.numeroPis , mov.identificador ";
        List movFolhas = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodo", periodo).setShort("tipoFolha", tipoFolha).setLong("empresa", empresa).list();

        String hql1 = " select mov "
                + " from MovimentoFolha mov "
                + " inner join mov.aberturaPeriodo a"
                + " inner join a.tipoCalculo tc"
                + " inner join mov.colaborador c"
                + " inner join c.tipoColaborador tcb"
                + " inner join mov.empresa e"
                + " where  a.dataInicio = :periodo "
                + " and  (tc.tipoFolha = :add13 or tc.tipoFolha = :decSalario) "
                + " and  tcb.identificador != 4 "
                + " and  e.identificador = :empresa "
                + " order by c.numeroPis ";
        List movsAdd13 = CoreBdUtil.getInstance().getSession().createQuery(hql1).setDate("periodo", periodo)
                .setShort("add13", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())
                .setShort("decSalario", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
                .setLong("empresa", empresa).list();

        for (Object obj : movsAdd13) {
            MovimentoFolha movAdd13 = (MovimentoFolha) obj;
            boolean achou = false;
            for (Object object : movFolhas) {
                MovimentoFolha movFolha = (MovimentoFolha) object;
                // Collaborators are matched with Colaborador.equals. Appended movements go into
                // movFolhas, so later entries of the second list see them too, and at most one
                // movement per collaborator comes from the second query.
                if (movFolha.getColaborador().equals(movAdd13.getColaborador())) {
                    achou = true;
                    break;
                }
            }
            if (achou == false) {
                movFolhas.add(movAdd13);
            }
        }
        // Collections.sort is stable, so rows with the same PIS keep their current order:
        // first-query movements by identificador, then any appended one.
        movFolhas = getOrdenarLista(movFolhas);
        return movFolhas;

    }

    /**
     * Returns the net salary of the collaborator's movement with calculation type identificador 1
     * starting on PERIODO. coalesce turns a null salary into 0, but no matching movement still
     * gives null, and more than one makes uniqueResult throw.
     */
    public Double valorRemuneracaoSem13(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Colaborador c = (Colaborador) r.getAttribute("COLABORADOR");

        String hql = " select coalesce(mov.vrSalarioLiquido,0) "
                + " from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.tipoCalculo.identificador = :folhaPagamento "
                + " and  mov.aberturaPeriodo.dataInicio = :periodo "
                + " and  mov.colaborador.identificador = :idColaborador ";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("folhaPagamento", 1l).setDate("periodo", periodo).setLong("idColaborador", c.getIdentificador()).uniqueResult();
        return valor;
    }

    /**
     * Adds the net salaries of the collaborator's movements with calculation type identificador 5
     * or 2 starting on PERIODO. A sum over no rows is null, and it is returned as 0.
     */
    public Double valorRemuneracaoCom13(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Colaborador c = (Colaborador) r.getAttribute("COLABORADOR");

        String hql = " select sum(coalesce(mov.vrSalarioLiquido,0)) "
                + " from MovimentoFolha mov "
                + " where  ((mov.aberturaPeriodo.tipoCalculo.identificador = :adiantamentoSalario13) "
                + "  or "
                + " (mov.aberturaPeriodo.tipoCalculo.identificador = :salario13)) "
                + " and  mov.aberturaPeriodo.dataInicio = :periodo "
                + " and  mov.colaborador.identificador = :idColaborador ";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("adiantamentoSalario13", 5l)
                .setLong("salario13", 2l)
                .setDate("periodo", periodo).setLong("idColaborador",
                c.getIdentificador()).uniqueResult();
        if (valor != null) {
            return valor;
        }
        return 0d;
    }

    /**
     * Returns Recisao rows, not collaborators, whose dataDemissao lies in the month and year of
     * periodo, ordered by the collaborator's PIS. The query is not limited to one company.
     */
    public List findColaboradoresAtuantesGrrf(Date periodo) {
        String hql = "from Recisao r "
                + "where ((extract(month from r.dataDemissao)) = :mesPeriodo)"
                + " and    (extract(year from r.dataDemissao)) = :anoPeriodo order by r.colaborador.numeroPis ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("mesPeriodo", this.getMesPeriodo(periodo))
                .setInteger("anoPeriodo", this.getAnoPeriodo(periodo))
                .list();
    }

    /**
     * Builds the envelope query clause by clause from request-context flags. filtrarColaborador,
     * filtrarData and filtrarCentroCusto are unboxed and must be present, while a null
     * tipoColaborador skips its filter. Each binding below is guarded by the same flag that added
     * its clause.
     */
    public List getEnvelopePagamento(CoreRequestContext r) {

        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Date dataInicialInicioPeriodo = (Date) r.getAttribute("dataInicialInicioPeriodo");
        Date dataFinalInicioPeriodo = (Date) r.getAttribute("dataFinalInicioPeriodo");
        Date dataInicialFinalPeriodo = (Date) r.getAttribute("dataInicialFinalPeriodo");
        Date dataFinalFinalPeriodo = (Date) r.getAttribute("dataFinalFinalPeriodo");
        Integer filtrarColaborador = (Integer) r.getAttribute("filtrarColaborador");
        Integer colaboradorInicial = (Integer) r.getAttribute("colaboradorInicial");
        Integer colaboradorFinal = (Integer) r.getAttribute("colaboradorFinal");
        Integer tipoColaborador = (Integer) r.getAttribute("tipoColaborador");
        Integer filtrarCentroCusto = (Integer) r.getAttribute("filtrarCentroCusto");
        Integer centroCustoInicial = (Integer) r.getAttribute("centroCustoInicial");
        Integer centroCustoFinal = (Integer) r.getAttribute("centroCustoFinal");
        Integer tipoFolha = (Integer) r.getAttribute("TIPO_FOLHA");
        Long empresa = (Long) r.getAttribute("empresa");

        // haveWhere records whether a clause has already opened the where, so the mandatory
        // calculation-type condition either joins it with "and" or opens it itself.
        int haveWhere = 0;
        String query = "from MovimentoFolha m ";

        // The company condition appears in the collaborator and date branches, and closes the
        // query when neither is on.
        if (filtrarColaborador == 1) {
            query += " where m.empresa.identificador = :empresa and m.colaborador.identificador between :colaboradorInicial and :colaboradorFinal and m.finalizado != 0 ";
            haveWhere = 1;
        }
        if (filtrarData == 1) {
            if (filtrarColaborador == 1) {
                query += " and ";
            } else {
                // The finalizado != 0 condition also comes only from these two branches; with both
                // flags off, unfinished movements are listed too.
                query += " where m.empresa.identificador = :empresa and m.finalizado != 0 and ";
                haveWhere = 1;
            }
            query += " m.aberturaPeriodo.dataInicio between :dataInicialInicioPeriodo and :dataFinalInicioPeriodo ";
            query += " and m.aberturaPeriodo.dataFinal between :dataInicialFinalPeriodo and :dataFinalFinalPeriodo ";
        }
        if (tipoColaborador != null) {
            if (filtrarColaborador == 1 || filtrarData == 1) {
                query += " and ";
            } else {
                query += " where ";
                haveWhere = 1;
            }
            query += " m.colaborador.tipoColaborador.identificador = :tipoColaborador ";
        }
        if (filtrarCentroCusto == 1) {
            if (filtrarColaborador == 1 || filtrarData == 1 || tipoColaborador != null) {
                query += " and ";
            } else {
                query += " where ";
                haveWhere = 1;
            }
            query += " m.colaborador.centroCusto.identificador between :centroCustoInicial and :centroCustoFinal ";
        }
        // Example with filtrarColaborador 0, filtrarData 1, tipoColaborador null and
        // filtrarCentroCusto 1: the query reads where company and finalizado, the two date ranges,
        // the cost-centre range, then the calculation type, each joined by "and".
        if (haveWhere == 0) {
            query += " where ";
        } else {
            query += " and ";
        }
        query += "m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha ";
        // This mirrors the company clause of the first two branches, so :empresa appears in the
        // query in every case and can be bound unconditionally below.
        if (filtrarColaborador != 1 && filtrarData != 1) {
            query += " and m.empresa.identificador = :empresa ";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query + " order by m.colaborador.pessoa.nome");

        if (filtrarColaborador == 1) {
            q.setInteger("colaboradorInicial", colaboradorInicial);
            q.setInteger("colaboradorFinal", colaboradorFinal);
        }

        if (filtrarData == 1) {
            q.setDate("dataInicialInicioPeriodo", dataInicialInicioPeriodo);
            q.setDate("dataFinalInicioPeriodo", dataFinalInicioPeriodo);
            q.setDate("dataInicialFinalPeriodo", dataInicialFinalPeriodo);
            q.setDate("dataFinalFinalPeriodo", dataFinalFinalPeriodo);
        }
        if (tipoColaborador != null) {
            q.setInteger("tipoColaborador", tipoColaborador);
        }
        if (filtrarCentroCusto == 1) {
            q.setInteger("centroCustoInicial", centroCustoInicial);
            q.setInteger("centroCustoFinal", centroCustoFinal);
        }

        q.setInteger("tipoFolha", tipoFolha);
        q.setLong("empresa", empresa);

        return q.list();
    }

    /**
     * Returns finalized movements (finalizado 1) whose opening starts on PERIODO and whose
     * calculation type has the given tipoFolha, from any company.
     */
    public List findMovimentoPeriodoInterligacao(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Short tipoFolha = (Short) r.getAttribute("TIPO_FOLHA");

        String hql = " from MovimentoFolha mov "
                + " where  mov.finalizado = :sim "
                + " and  mov.aberturaPeriodo.dataInicio = :periodo "
                + " and  mov.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodo", periodo)
                .setShort("tipoFolha", tipoFolha)
                .setShort("sim", (short) 1)
                .list();

    }

    /**
     * Totals the net salary over the same movements as findMovimentoPeriodoInterligacao; the
     * result is null when nothing matches.
     */
    public Double findSomatorioValorPeriodoFolha(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Short tipoFolha = (Short) r.getAttribute("TIPO_FOLHA");

        String hql = " select sum(mov.vrSalarioLiquido) from MovimentoFolha mov "
                + " where  mov.finalizado = :sim "
                + " and  mov.aberturaPeriodo.dataInicio = :periodo "
                + " and  mov.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha ";
        return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodo", periodo)
                .setShort("tipoFolha", tipoFolha)
                .setShort("sim", (short) 1)
                .uniqueResult();
    }

    /**
     * Returns allocations for openings starting in the month and year of PERIODO, with the given
     * tipoFolha and company, ordered by the tomador's cnpj. Matching on month and year rather than
     * the exact date accepts any start day in that month.
     */
    public List buscarTomadoresServicoSefip(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Short tipoFolha = (Short) r.getAttribute("TIPO_FOLHA");
        Empresa empresa = (Empresa) r.getAttribute("empresa");


        String hql = " from AlocadorTomadorServico aloc"
                + " where "
                + " extract(year from aloc.aberturaPeriodo.dataInicio) = :ano "
                + "   and "
                + " extract(month from aloc.aberturaPeriodo.dataInicio) = :mes"
                + " and "
                + " aloc.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha "
                + " and aloc.empresa = :empresa "
                + " order by aloc.tomador.pessoa.complemento.cnpj";

        List alocacoes = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("ano", getAnoPeriodo(periodo))
                .setInteger("mes", getMesPeriodo(periodo))
                .setEntity("empresa", empresa)
                .setShort("tipoFolha", tipoFolha).list();

        return alocacoes;
    }

    /**
     * Returns allocations of one opening whose tomador has codigoFGTS equal to the given code,
     * ordered by cnpj.
     */
    public List buscarTomadoresResponsavelPelaObra(AberturaPeriodo abertura, String codigoRecohimento) {
        String hql = " from AlocadorTomadorServico aloc "
                + " where "
                + " aloc.aberturaPeriodo = :abertura and "
                + " aloc.tomador.codigoFGTS = :codigoFgts "
                + " order by aloc.tomador.pessoa.complemento.cnpj";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("abertura", abertura)
                .setString("codigoFgts", codigoRecohimento).list();

    }

    /**
     * Reads the fgtsRecolhidoGrrf flag from the collaborator's Recisao. The result is null without
     * one, and uniqueResult throws if the collaborator has more than one Recisao.
     */
    public Short fgtsRecolhidoGrrf(Colaborador c) {
        String hql = " select r.cadastroRecisao.fgtsRecolhidoGrrf "
                + " from Recisao r "
                + " where r.colaborador = :colaborador ";
        return (Short) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).uniqueResult();

    }

    /**
     * Finds the movement for a calculation type, opening start date, registration number and
     * company. Duplicates are reported as an ExceptionService with its own message rather than a
     * Hibernate error, and zero rows give null.
     */
    public MovimentoFolha getMovimentoFolhaPorColaborador(Long tipoCalculo, Date dataFolha, String nrRegistro, Long idEmpresa) throws ExceptionService {
        String hql = " from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo "
                + " and  mov.aberturaPeriodo.dataInicio = :dataFolha "
                + " and  mov.colaborador.numeroRegistro  = :nrRegistro "
                + " and  mov.empresa.identificador = :idEmpresa ";


        List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("tipoCalculo", tipoCalculo)
                .setDate("dataFolha", dataFolha)
                .setString("nrRegistro", nrRegistro)
                .setLong("idEmpresa", idEmpresa)
                .list();
        // The full list is fetched so the duplicate case can be told apart from the single one
        // before a result is chosen.
        if ((retorno != null) && (retorno.size() > 1)) {
            throw new ExceptionService("Existe mais de uma folha para o colaborador nesta competencia");
        } else if ((retorno != null) && (!retorno.isEmpty())) {
            return (MovimentoFolha) retorno.get(0);
        }
        return null;
    }

    /**
     * Returns the collaborator's latest absence dated on or before dataFolha, picked through the
     * max subquery. Two absences sharing that latest date make uniqueResult throw, and no such
     * absence gives null.
     */
    public AfastamentoColaborador findAfastamentoPorColaborador(Colaborador c, Date dataFolha) {
        String hql = " from AfastamentoColaborador af "
                + " where  af.dataAfastamento != null "
                + " and  af.colaborador = :colaborador "
                + " and  af.dataAfastamento = ( select max(a.dataAfastamento) "
                + "                         from AfastamentoColaborador a "
                + "                         where "
                + "                         a.dataAfastamento != null "
                + "                         and "
                + "                         a.colaborador = :colaborador "
                + "                         and "
                + "                         a.dataAfastamento <= :dataFolha) ";

        return (AfastamentoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setDate("dataFolha", dataFolha).uniqueResult();

    }

    /**
     * Only :abertura is bound, so every query text from getQueryConferencia must name it, and all
     * of them do. Filter 8 returns Colaborador entities instead of movements.
     */
    public List getFolhaPagamentoRelatorioConferencia(AberturaPeriodo abertura, Short filtro, Long idEmpresa) {
        String hql = getQueryConferencia(filtro, abertura, idEmpresa);
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("abertura", abertura).list();
    }

    private String getQueryConferencia(Short filtro, AberturaPeriodo abertura, Long idEmpresa) {
        // The base text ends in "and" for branches 0 to 4 to complete, and branch 0 uses the
        // always-true "mov = mov" just to close it. Branches 5, 6 and 8 replace the text entirely.
        // A filtro with no branch, such as 7, leaves the text ending in "and", which Hibernate
        // cannot parse. A null filtro throws a NullPointerException.
        String where = " from MovimentoFolha mov "
                + " where mov.aberturaPeriodo = :abertura "
                + " and ";
        // Filter 1 keeps collaborators admitted within the opening; 2 keeps status codigo 4 to 15;
        // 3 keeps status codigo 3; 4 keeps a negative net salary; 0 keeps everything, ordered by
        // finalizado. Filter 5 keeps movements with no item row in the left join; 6 keeps distinct
        // movements with at least one item of value 0. Filter 8 keeps the company's active
        // collaborators with no dataDemissao and no movement in the opening, with idEmpresa
        // written into the text as digits.
        if (filtro.equals((short) 1)) {
            where += " mov.colaborador.dataAdmissao between mov.aberturaPeriodo.dataInicio and mov.aberturaPeriodo.dataFinal "
                    + " order by mov.colaborador.pessoa.nome ";
        } else if (filtro.equals((short) 2)) {
            where += " mov.statusFolha.codigo between 4 and 15 "
                    + " order by mov.colaborador.pessoa.nome ";
        } else if (filtro.equals((short) 3)) {
            where += " mov.statusFolha.codigo = 3 "
                    + " order by mov.colaborador.pessoa.nome ";
        } else if (filtro.equals((short) 4)) {
            where += " mov.vrSalarioLiquido < 0 "
                    + " order by mov.colaborador.pessoa.nome";
        } else if (filtro.equals((short) 0)) {
            where += " mov = mov "
                    + " order by mov.finalizado , mov.colaborador.pessoa.nome ";
        } else if (filtro.equals((short) 5)) {
            where = " select mov "
                    + " from MovimentoFolha mov "
                    + " left join mov.itensMovimentoFolha item "
                    + " where item = null and mov.aberturaPeriodo = :abertura "
                    + " order by mov.finalizado , mov.colaborador.pessoa.nome ";
        } else if (filtro.equals((short) 6)) {
            where = " select distinct(mov) "
                    + " from MovimentoFolha mov "
                    + " left join mov.itensMovimentoFolha item "
                    + " where item.valor = 0 and mov.aberturaPeriodo = :abertura "
                    + " order by mov.finalizado , mov.colaborador.pessoa.nome ";
        } else if (filtro.equals((short) 8)) {
            where = " from Colaborador c "
                    + " where  "
                    + "c.ativo = 1 and c.dataDemissao is null "
                    + " and "
                    + " not exists (select m.identificador "
                    + "             from MovimentoFolha m "
                    + "             where "
                    + "             m.colaborador = c "
                    + "             and "
                    + "             m.aberturaPeriodo = :abertura) "
                    + " and "
                    + " c.empresa.identificador = " + idEmpresa.toString()
                    + " order by c.pessoa.nome ";
        }
        return where;
    }

    /**
     * Descending identificador with setMaxResults(1) returns the company's opening with the
     * highest id, or null when the company has none.
     */
    public AberturaPeriodo findUltimaAbertura(Empresa empresa)
            throws ExceptionService {
        String hql = " select a "
                + " from AberturaPeriodo a "
                + " where   a.empresa = :empresa "
                + " order by  a.identificador "
                + " DESC ";
        return (AberturaPeriodo) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("empresa", empresa)
                .setMaxResults(1).uniqueResult();

    }

    /**
     * Returns the collaborator's other movements in openings starting on periodo whose tipoFolha
     * is CALCULO_DEC_13O or CALCULO_FOLHA_COMPLEMENTAR_DEC, leaving vo out when it has an
     * identificador. The conditional clause and its binding must stay paired, as in
     * findMovimentosPorPeriodoIndice.
     */
    public List findMovimentosDecimoTerceiro(Date periodo, MovimentoFolha vo) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = " from MovimentoFolha m "
                + " where   m.aberturaPeriodo.dataInicio = :periodo "
                + " and  m.colaborador = :colaborador  and  (m.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro or m.aberturaPeriodo.tipoCalculo.tipoFolha = :complementoDec)";
        if (vo.getIdentificador() != null) {
            hql += " and m.identificador <> :idMovimento";
        }
        q = s.createQuery(hql);
        q.setDate("periodo", periodo);
        q.setEntity("colaborador", vo.getColaborador());
        q.setShort("decimoTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("complementoDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());

        if (vo.getIdentificador() != null) {
            q.setLong("idMovimento", vo.getIdentificador());
        }
        return q.list();
    }

    /**
     * Lists the company's vacations whose return date falls inside the opening, as maps with
     * aliases registro, colaborador, descricao, dataUm, dataDois and dataTres. Fixed values switch
     * off the sex and cost-centre filters: sexo 2 makes ":sexo > 1" true, and filtrarCentroCusto 0
     * makes the range irrelevant. ccInicial and ccFinal are still bound because the query names
     * them.
     */
    public List findRetornoFerias(AberturaPeriodo abertura) {
        String hql = " select "
                + " ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro, "
                + " ferias.periodoAqFeriasColab.colaborador.pessoa.nome as colaborador, "
                + "ferias.tipoFerias.descricao as descricao, "
                + " ferias.dataGozoInicial as dataUm, "
                + " ferias.dataGozoFinal as dataDois,"
                + "ferias.dataRetorno as dataTres "
                + " from FeriasColaborador ferias "
                + " where  ferias.dataRetorno between :dataInicial and :dataFinal "
                + " and  ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa "
                + " and  (:sexo > 1 or ferias.periodoAqFeriasColab.colaborador.sexo = :sexo)"
                + " and  (:filtrarCentroCusto <> 1 or (ferias.periodoAqFeriasColab.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                + " order by ferias.periodoAqFeriasColab.colaborador.pessoa.nome ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataFinal", abertura.getDataFinal())
                .setDate("dataInicial", abertura.getDataInicio())
                .setLong("idEmpresa", abertura.getEmpresa().getIdentificador())
                .setShort("sexo", (short) 2)
                .setInteger("filtrarCentroCusto", 0)
                .setLong("ccInicial", 0l)
                .setLong("ccFinal", 9999l)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
    }

    /**
     * Same as findRetornoFerias, but it selects vacations whose dataGozoInicial, not dataRetorno,
     * falls inside the opening.
     */
    public List findSaidaFerias(AberturaPeriodo abertura) {
        String hql = " select "
                + " ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro, "
                + " ferias.periodoAqFeriasColab.colaborador.pessoa.nome as colaborador, "
                + "ferias.tipoFerias.descricao as descricao, "
                + " ferias.dataGozoInicial as dataUm, "
                + " ferias.dataGozoFinal as dataDois,"
                + "ferias.dataRetorno as dataTres "
                + " from FeriasColaborador ferias "
                + " where "
                + " ferias.dataGozoInicial between :dataInicial and :dataFinal "
                + " and  ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa "
                + " and  (:sexo > 1 or ferias.periodoAqFeriasColab.colaborador.sexo = :sexo)"
                + " and  (:filtrarCentroCusto <> 1 or (ferias.periodoAqFeriasColab.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                + " order by ferias.periodoAqFeriasColab.colaborador.pessoa.nome ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataFinal", abertura.getDataFinal())
                .setDate("dataInicial", abertura.getDataInicio())
                .setLong("idEmpresa", abertura.getEmpresa().getIdentificador())
                .setShort("sexo", (short) 2)
                .setInteger("filtrarCentroCusto", 0)
                .setLong("ccInicial", 0l)
                .setLong("ccFinal", 9999l)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
    }


    /**
     * Returns 1 when the collaborator has a movement in the opening and 0 otherwise. More than one
     * movement makes uniqueResult throw rather than return 1.
     */
    public Integer verificarExistenciaFolhaColaborador(Colaborador colaborador, AberturaPeriodo abertura) {
        String hql = " select mov.identificador "
                + " from MovimentoFolha mov "
                + " where "
                + " mov.colaborador = :colaborador "
                + " and "
                + " mov.aberturaPeriodo = :aberturaPeriodo ";

        Long result = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setEntity("aberturaPeriodo", abertura).uniqueResult();
        if (result != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Sorts the given list in place by the collaborators' numeroPis using compareTo and returns
     * the same list. A null input returns null, and a movement whose collaborator or PIS is null
     * throws inside the comparator.
     */
    private List getOrdenarLista(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator(){

                @Override
                public int compare(Object o1, Object o2) {
                    MovimentoFolha m1 = (MovimentoFolha) o1;
                    MovimentoFolha m2 = (MovimentoFolha) o2;

                    return m1.getColaborador().getNumeroPis().compareTo(m2.getColaborador().getNumeroPis());

                }
            });

            return lista;
        }
        return null;
    }

    /**
     * Returns movements of vo's collaborator in openings with a lower indice and the same start
     * date as vo's own opening, limited to CALCULO_FOLHA_DE_PAGAMENTO. A movement stored in vo's
     * own opening drops out, because that opening's indice is not lower than itself, so no
     * identificador clause is needed. Movements linked to a complementary payment are kept here,
     * unlike in findMovimentosPorPeriodoIndice.
     */
    public List findMovimentosPorPeriodoIndiceComplementar(MovimentoFolha vo) {

        String hql = " from MovimentoFolha m "
                + " where  m.aberturaPeriodo.indice < :indice "
                + " and  m.aberturaPeriodo.dataInicio = :periodo "
                + " and  m.colaborador = :colaborador "
                + " and  m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("indice", vo.getAberturaPeriodo().getIndice())
                .setParameter("periodo", vo.getAberturaPeriodo().getDataInicio())
                .setParameter("colaborador", vo.getColaborador())
                .setParameter("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .list();
        return l;

    }

}
