/*
 * Runs Hibernate HQL queries for payroll period openings (AberturaPeriodo) and the records a
 * payroll run draws on: INSS and IRRF tables, pending pre-events, advance, vacation, Recisao and
 * ItemMovimentoFolhaDec items, collaborator lists and Recisao tax totals. Every method takes the
 * current session from CoreBdUtil, binds its parameters and returns entities, a list, a date, a
 * sum or a map; none opens, commits or closes anything. The class holds no fields, so calls need
 * no particular order. Only findItemMovRecisao changes an argument, by setting a new item list on
 * the MovimentoFolha passed in.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoColaborador;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class AberturaPeriodoDAO extends BaseDAO {

    /**
     * Reports AberturaPeriodo as the entity class handled by this DAO.
     */
    public Class getVOClass(){
        return AberturaPeriodo.class;
    }
    
    /**
     * Reads the "dataPagamento" attribute and returns true only when an INSS table and an IRRF
     * table both have a validity range containing that date; the INSS check runs first and a miss
     * there returns false without querying IRRF.
     */
    public Boolean verificarDataPagamentoEntreIrrfEInss(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        Session s = null;
        Query q = null;
        s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();
        q = s.createQuery("from TabelaINSS a where :dataPagamento between a.dataInicial and a.dataFinal");
        q.setDate("dataPagamento", dataPagamento);

        // uniqueResult throws if more than one table range contains the date, so overlapping
        // ranges end in an exception rather than in false.
        if (q.uniqueResult() == null) {
            return false;
        }

        q = s.createQuery("from TabelaIRRF a where :dataPagamento between a.dataInicial and a.dataFinal");
        q.setDate("dataPagamento", dataPagamento);

        if (q.uniqueResult() == null) {
            return false;
        }

        return true;
    }

    /**
     * Finds the single opening that starts exactly on periodo with the given indice; null when
     * none, and an exception from uniqueResult when several match.
     */
    public Object findAberturaPorPeriodoOrdem(Date periodo, Short ordem) {
        Session s = null;
        Query q = null;
        s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();
        q = s.createQuery("from AberturaPeriodo a where a.dataInicio = :periodo and a.indice = :indice");
        q.setDate("periodo", periodo);
        q.setShort("indice", ordem);
        return q.uniqueResult();
    }

    /**
     * Both dates must match exactly, so an opening that merely overlaps the range is not returned;
     * the list can hold several openings for one range.
     */
    public List findAberturasPorPeriodo(Date dataInicial, Date dataFinal) {
        Session s = null;
        Query q = null;
        s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();
        q = s.createQuery("from AberturaPeriodo a where a.dataInicio = :dataInicial and a.dataFinal = :dataFinal");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Matches the exact start and end dates, the company id and only calculation types whose
     * tipoFolha is 0; empresa must be non-null because setLong takes a primitive long.
     */
    public AberturaPeriodo findAberturaPorPeriodoFolha(Date dataInicial, Date dataFinal, Long empresa) {
        Session s = null;
        Query q = null;
        s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();
        q = s.createQuery(
                " from AberturaPeriodo a "
                + " where a.dataInicio = :dataInicial "
                + " and "
                + " a.dataFinal = :dataFinal "
                + " and "
                + " a.tipoCalculo.tipoFolha = 0 "
                + " and "
                + " a.empresa.identificador = :idempresa "
        );

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idempresa", empresa);

        return (AberturaPeriodo) q.uniqueResult();
    }

    /**
     * Two queries: the first finds the latest dataFinal of any opening, the second loads every
     * opening ending on that date. With openings ending at the ends of two months, and two of them
     * in the later month, the list holds those two. Returns null when no opening exists.
     */
    public Object findUltimaAberturaPeriodo() {
        Session s = null;
        Query q = null;
        s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();

        q = s.createQuery("select max(a.dataFinal) from AberturaPeriodo a ");
        Date periodoFinal = (Date) q.uniqueResult();
        if (periodoFinal != null) {
            q = s.createQuery("from AberturaPeriodo a where  a.dataFinal = :periodoFinal ");
            q.setDate("periodoFinal", periodoFinal);
            return q.list();
        }

        return null;

    }


    /**
     * Looks for a pre-event of the movement's collaborator that has no destination item yet (the
     * left join yields i = null) and whose origin movement belongs to an opening starting on or
     * before this movement's opening.
     */
    public Object findPreEventoColaborador(MovimentoFolha vo) {
        List l = new ArrayList();
        Session s = null;
        PreEventoColaborador p = null;
        Query q = null;
        s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();

        Colaborador c = vo.getColaborador();

        String hql = ""
                + " select distinct p "
                + " from "
                + " PreEventoColaborador p "
                + " left join p.itemDestino i"
                + " where p.eventoColaborador.colaborador = :colaborador "
                + " and "
                + " i = null "
                + " and "
                + " p.itemOrigem.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio ";

        // An opening with a positive id is already stored, so its own pre-events are left out; an
        // unsaved opening (null or non-positive id) has nothing to exclude and the extra parameter
        // is not bound.
        if (vo.getAberturaPeriodo().getIdentificador() != null
                && vo.getAberturaPeriodo().getIdentificador() > 0) {
            hql = hql + " and p.itemOrigem.movimentoFolha.aberturaPeriodo <> :abertura";
            q = s.createQuery(hql);
            q.setEntity("colaborador", c);
            q.setEntity("abertura", vo.getAberturaPeriodo());
            q.setDate("dataInicio", vo.getAberturaPeriodo().getDataInicio());
        } else {
            q = s.createQuery(hql);
            q.setEntity("colaborador", c);
            q.setDate("dataInicio", vo.getAberturaPeriodo().getDataInicio());
        }

        l = q.list();
        // One row goes through uniqueResult, which runs the query again; with several rows the
        // last element of the returned list is taken. An empty list leaves p null and the method
        // returns null.
        if (l.size() == 1) {
            p = (PreEventoColaborador) q.uniqueResult();
        } else if (l.size() > 1) {
            p = (PreEventoColaborador) l.get(l.size() - 1);
        }

        if (p != null) {
            return p;
        }

        return null;
    }

    /**
     * Sums item values with event code 1007 for the collaborator, counting only movements whose
     * opening starts and ends inside this movement's opening dates.
     */
    public Double buscarValorPagamentoAdiantamento(MovimentoFolha vo) {
        Session s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select  sum(item.valor) "
                + " from ItemMovimentoFolha item"
                + " where  item.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicio and :dataFinal "
                + " and  item.movimentoFolha.aberturaPeriodo.dataFinal between :dataInicio and :dataFinal "
                + " and  item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1007 "
                + " and  item.movimentoFolha.colaborador = :colaborador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicio", vo.getAberturaPeriodo().getDataInicio());
        q.setDate("dataFinal", vo.getAberturaPeriodo().getDataFinal());
        q.setEntity("colaborador", vo.getColaborador());

        Double valor = (Double) q.uniqueResult();

        // A sum over no rows comes back null; both that and a zero or negative total give 0.0, so
        // a total of -5.0 also returns 0.0.
        if (valor == null || valor <= 0.0) {
            return 0.0;
        } else {
            return valor;
        }

    }

    /**
     * Returns ItemMovimentoFerias items not yet launched (lancado null) for the collaborator whose
     * vacation starts in the same year and month as dataInicio.
     */
    public List findItemMovFerias(Colaborador c, Date dataInicio) {

        Session s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();

        String hql = ""
                + " from ItemMovimentoFerias item "
                + " where item.lancado = null "
                + " and "
                + " item.eventoColaborador.colaborador = :colaborador "
                + " and "
                + " extract(year from item.ferias.dataGozoInicial) = :ano "
                + " and "
                + " extract(month from item.ferias.dataGozoInicial) = :mes";

        Query q = s.createQuery(hql);
        // getAnoMesAbertura gives Calendar.MONTH, which is 0-based, while HQL extract(month) is
        // 1-based, hence the +1: a March date gives 2 and binds 3.
        q.setEntity("colaborador", c).setInteger("mes", getAnoMesAbertura(dataInicio, 2) + 1).setInteger("ano", getAnoMesAbertura(dataInicio, 1));

        List itensFerias;
        itensFerias = q.list();

        return itensFerias;
    }

    /**
     * First looks for unlaunched (lancado null or 0), non-complementary Recisao items of the
     * collaborator with dataAfastamento in the range; if none exist, falls back to
     * ItemTerminoTrabalhadorSemVinculo items whose dataTermino lies in the range.
     */
    public List findItemMovRecisao(MovimentoFolha mov, Date dataInicial, Date dataFinal) {

        String hql = ""
                + " from ItemMovimentoRescisao item "
                + " where (item.lancado = null or item.lancado = :nao) "
                + " and "
                + " item.eventoColaborador.colaborador = :colaborador "
                + " and "
                + " item.recisao.dataAfastamento between :dataInicial and :dataFinal"
                + " and "
                + " (item.recisao.recisaoComplementar = :nao) ";

        List aux = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", mov.getColaborador())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("nao", (short) 0).list();

        // Recisao items, when found, are returned directly and the fallback query never runs.
        if ((aux != null) && (!aux.isEmpty())) {
            return aux;
        }

        hql = ""
                + " from ItemTerminoTrabalhadorSemVinculo i "
                + " where "
                + " i.eventoColaborador.colaborador = :colaborador "
                + " and "
                + " i.terminoContrato.dataTermino between :dataInicial and :dataFinal";

        aux = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", mov.getColaborador())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).list();

        // Itens de término sem vínculo são convertidos em itens da folha do próprio movimento
        if ((aux != null) && (!aux.isEmpty())) {
            List itensFolhas = new ArrayList();
            for (Object object : aux) {
                ItemTerminoTrabalhadorSemVinculo i = (ItemTerminoTrabalhadorSemVinculo) object;
                ItemMovimentoFolha item = new ItemMovimentoFolha();
                item.setValor(i.getValor());
                item.setReferencia(i.getReferencia());
                item.setMovimentoFolha(mov);
                item.setInformarValor((short) 1);
                item.setGeraFeriDecRec(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
                item.setEventoColaborador(i.getEventoColaborador());
                itensFolhas.add(item);
            }
            mov.setItensMovimentoFolha(itensFolhas);

        }

        // On the fallback path the caller always gets an empty list; converted items, marked with
        // informarValor 1 and the rescission calculation type, reach it only through mov's new
        // item list. When the fallback finds nothing, mov is left unchanged.
        return new ArrayList();

    }

    /**
     * Returns unlaunched ItemMovimentoFolhaDec items of the collaborator for the year of the
     * opening's start date, filtered by a calculation type derived from the opening.
     */
    public List findItemMovPagamentoAdiantamento13(MovimentoFolha mov) {


        Short tipo = null;
        // An opening whose tipoFolha equals CALCULO_DEC_13O selects SALARIO13o; any other type
        // selects ADIANTAMENTO.
        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            tipo = Salario13oConstants.SALARIO13o;
        } else {
            tipo = Salario13oConstants.ADIANTAMENTO;
        }

        Session s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();

        String hql = ""
                + " from ItemMovimentoFolhaDec item "
                + " where "
                + " (item.lancado = null or item.lancado = 0 ) "
                + " and "
                + " item.eventoColaborador.colaborador = :colaborador "
                + " and "
                + " item.salarioDec.ano13Salario.ano = :ano "
                + " and "
                + " item.salarioDec.ano13Salario.tipoCalculo = :tipo ";

        Query q = s.createQuery(hql);
        q.setEntity("colaborador", mov.getColaborador());
        q.setShort("tipo", tipo);
        q.setInteger("ano", DateUtil.yearFromDate(mov.getAberturaPeriodo().getDataInicio()));

        // Each q.list() call runs the query anew; a non-empty result returns the list from the
        // last call, and an empty one gives a new ArrayList, never null.
        if ((q.list() != null) && (!q.list().isEmpty())) {
            return q.list();
        }

        return new ArrayList();
    }

    /**
     * Finds the collaborator's ItemMovimentoFolha items not yet attached to any movement
     * (movimentoFolha null) whose geraFeriDecRec is the CALCULO_FOLHA_DE_PAGAMENTO value.
     */
    public List findItemMovInterligados(Colaborador c) {
        String hql = ""
                + " from ItemMovimentoFolha item "
                + " where item.movimentoFolha = null "
                + " and "
                + " item.geraFeriDecRec = :folhaPagamento "
                + " and "
                + " item.eventoColaborador.colaborador = :colaborador";
        return mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c).setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()).list();

    }

    /**
     * Returns the dataGozoInicial of the FeriasColaborador that contains the given item, not a
     * count of days; null if no vacation holds it, and uniqueResult throws if several do.
     */
    public Date calcularDiasTrabalhadosFerias(ItemMovimentoFerias it) {

        String hql = ""
                + " select ferias.dataGozoInicial "
                + " from FeriasColaborador ferias "
                + " inner join ferias.itemMovimentoFerias itemFerias "
                + " where itemFerias= :it";

        Date dataGozoFerias = (Date) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("it", it).uniqueResult();

        return dataGozoFerias;
    }

    // i == 1 devolve o ano; caso contrário, o mês (base 0)
    private int getAnoMesAbertura(Date dataAbertura, int i) {
        // A new GregorianCalendar uses the JVM default time zone, so the year and month are those
        // of dataAbertura in that zone.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAbertura);
        if (i == 1) {
            return g.get(Calendar.YEAR);
        } else {
            return g.get(Calendar.MONTH);
        }
    }

    public List reprocessoAberturaPeriodo(CoreRequestContext r) {
        List colaboradores = new ArrayList();
        // The "aberturaPeriodo" attribute must hold a stored opening; its identificador is bound
        // with setLong, so a null id fails.
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("aberturaPeriodo");

        // The last not-exists subquery leaves out collaborators who already have a movement in
        // this opening.
        String hql = ""
                + " select c "
                + " from Colaborador c "
                + " where "
                + " c.ativo = 1 "
                + " and "
                + " c.dataAdmissao < :dataFinal "
                + " and "
                + " (c.dataDemissao is null or c.dataDemissao >= :dataInicial )"
                + " and "
                + " not exists (select af.colaborador "
                + "             from AfastamentoColaborador af "
                + "             where "
                + " af.dataAfastamento != null "
                + " and "
                + " af.colaborador = c"
                + "             and "
                + "             af.dataRetorno is null and af.dataAfastamento < :dataInicial )"
                + " and "
                + " not exists ( select mov.colaborador "
                + " from MovimentoFolha mov "
                + " where mov.aberturaPeriodo.identificador = :idAbertura "
                + " and mov.colaborador = c ) ";

        // Picks active collaborators admitted strictly before the opening's final date, not
        // dismissed before its start, and without a leave that began before the start and has no
        // return date. Someone admitted on the final day itself is therefore left out.
        colaboradores = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicial", ab.getDataInicio()).setDate("dataFinal", ab.getDataFinal()).setLong("idAbertura", ab.getIdentificador()).list();

        return colaboradores;
    }

    /**
     * Lists active EMPREGADO collaborators of the company, not dismissed before dataInicial,
     * ordered by name. A leave excludes them when it began on or before dataInicial and has no
     * return or returns after it: a return on dataInicial keeps them, a return the day after does
     * not.
     */
    public Object findColaboradoresFromPlanilhaIndividual(Date dataInicial, Empresa empresa) {
        String hql = ""
                + " select distinct c "
                + " from Colaborador c "
                + " where "
                + " c.empresa = :empresa "
                + " and "
                + " c.ativo = :sim "
                + " and "
                + " (c.dataDemissao is null or c.dataDemissao >= :dataInicial)"
                + " and "
                + " c.tipoColaborador.identificador = :empregado "
                + " and "
                + " not exists (from AfastamentoColaborador af"
                + "              where "
                + " af.dataAfastamento != null "
                + " and "
                + "              af.colaborador = c"
                + "              and "
                + "              (af.dataRetorno is null or af.dataRetorno > :dataInicial ) and af.dataAfastamento <= :dataInicial)"
                + " order by c.pessoa.nome ";
        return mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("empresa", empresa)
                .setShort("sim", (short) 1)
                .setLong("empregado", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setDate("dataInicial", dataInicial).list();
    }

    /**
     * Same selection as findColaboradoresFromPlanilhaIndividual, further limited to collaborators
     * flagged compoeIntegracaoPonto and, unless centroCusto is 0, to that cost centre.
     */
    public Object findColaboradoresFromIntegrarPonto(Date dataInicial, Empresa empresa, Long centroCusto) {
        String hql = ""
                + " select distinct c "
                + " from Colaborador c "
                + " where "
                + " (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) "
                + " and "
                + " c.empresa = :empresa "
                + " and "
                + " c.ativo = :sim "
                + " and "
                + " c.compoeIntegracaoPonto = :sim "
                + " and "
                + " (c.dataDemissao is null or c.dataDemissao >= :dataInicial)"
                + " and "
                + " c.tipoColaborador.identificador = :empregado "
                + " and "
                + " not exists (from AfastamentoColaborador af"
                + "              where "
                + " af.dataAfastamento != null "
                + " and "
                + "              af.colaborador = c"
                + "              and "
                + "              (af.dataRetorno is null or af.dataRetorno > :dataInicial ) and af.dataAfastamento <= :dataInicial)"
                + " order by c.pessoa.nome ";
        // centroCusto must be non-null for setLong; passing 0 makes the cost-centre condition
        // always true.
        return mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("empresa", empresa)
                .setLong("centroCusto", centroCusto)
                .setShort("sim", (short) 1)
                .setLong("empregado", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setDate("dataInicial", dataInicial).list();
    }

    /**
     * Lists distinct collaborators with a movement in the opening, flagged compoePlanilhaExcel,
     * ordered by name, leaving out movements whose status code is bound as rescisao or
     * afastamentoComFgts.
     */
    public Object findColaboradoresFromAberturaPeriodo(AberturaPeriodo aberturaPeriodo, Long centroCusto, Long sindicato, Long horario) {

        Session s = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession();

        String hql = "select distinct m.colaborador "
                + " from MovimentoFolha m "
                + " where "
                + " m.aberturaPeriodo = :aberturaPeriodo "
                + " and "
                + " m.statusFolha.codigo != :rescisao "
                + " and "
                + " m.colaborador.compoePlanilhaExcel = :sim "
                + " and "
                + " m.statusFolha.codigo != :afastamentoComFgts "
                + " and "
                + " (:centroCusto = 0 or m.colaborador.centroCusto.identificador = :centroCusto)"
                + " and (:sindicato = 0 or m.colaborador.sindicato.identificador = :sindicato)"
                + " and (:horario = 0 or m.colaborador.horarioTrabalho.identificador = :horario)"
                + " order by m.colaborador.pessoa.nome ";

        Query q = s.createQuery(hql);
        q.setEntity("aberturaPeriodo", aberturaPeriodo);
        // Status codes 3 and 12 are excluded; centroCusto, sindicato and horario each mean "no
        // filter" when 0 and must be non-null, since setLong takes a primitive.
        q.setShort("rescisao", (short) 3);
        q.setShort("sim", (short) 1);
        q.setLong("sindicato", sindicato);
        q.setLong("horario", horario);
        q.setLong("centroCusto", centroCusto);
        q.setShort("afastamentoComFgts", (short) 12);

        return q.list();
    }

    /**
     * Returns the calculation types flagged compoeAberturaPeriodo = 1.
     */
    public List findTipoCalculo() {
        String hql = ""
                + " from TipoCalculo tp "
                + " where "
                + " tp.compoeAberturaPeriodo = :sim ";

        return mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).list();

    }


    /**
     * Latest dataFinal over all openings, or null when there are none; the same value
     * findUltimaAberturaPeriodo uses as its first step.
     */
    public Date findUltimaDataFolha() {
        String hql = ""
                + " select max(a.dataFinal) from AberturaPeriodo a ";

        return (Date) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();

    }

    /**
     * Totals the tax bases and amounts of the collaborator's non-complementary Recisao rows whose
     * dataAfastamento lies in the range. The aggregate yields one row even with no matches, and
     * coalesce turns each empty sum into 0, so the map has every alias as a key.
     */
    public HashMap findImpostosRescisao(Colaborador colaborador, Date dataInicial, Date dataFinal) {

        String hql = ""
                + " select coalesce( sum(r.bcInss),0) as BC_INSS, coalesce( sum(r.bcInss13),0)  as BC_INSS_DEC, coalesce( sum(r.vlrInss),0)  as VLR_INSS,"
                + "coalesce( sum(r.vlrInss13),0)  as VLR_INSS_DEC,"
                + "coalesce( sum(r.bcIrrf),0)  as BC_IRRF,"
                + "coalesce( sum(r.vrlIrrf),0)  as VLR_IRRF,"
                + "coalesce( sum(r.bcIrrf13),0)  as BC_IRRF_DEC,"
                + "coalesce( sum(r.bcIrrfFerias),0)  as BC_IRRF_FERIAS,"
                + "coalesce( sum(r.vlrIrrfFerias),0)  as VLR_IRRF_FERIAS,"
                + "coalesce( sum(r.vlrIrrfFeriasGozadas),0)  as VLR_IRRF_FERIAS_GOZADAS,"
                + "coalesce( sum(r.vlrIrrf13),0) as VLR_IRRF_DEC "
                + " from Recisao r "
                + " where "
                + " r.colaborador = :colaborador "
                + " and "
                + " r.dataAfastamento between :dataInicial and :dataFinal "
                + " and "
                + " r.recisaoComplementar = :nao";

        // AliasToEntityMapResultTransformer turns the single row into a map keyed by the HQL
        // aliases, such as BC_INSS or VLR_IRRF_DEC.
        HashMap hash = (HashMap) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setShort("nao", (short) 0)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .uniqueResult();

        return hash;

    }

    /**
     * Same totals as findImpostosRescisao, but over complementary Recisao rows
     * (recisaoComplementar 1) selected by dataPagamento rather than dataAfastamento.
     */
    public HashMap findImpostosRescisaoComplementar(Colaborador colaborador, Date dataInicial, Date dataFinal) {

        String hql = ""
                + " select coalesce( sum(r.bcInss),0) as BC_INSS, coalesce( sum(r.bcInss13),0)  as BC_INSS_DEC, coalesce( sum(r.vlrInss),0)  as VLR_INSS,"
                + "coalesce( sum(r.vlrInss13),0)  as VLR_INSS_DEC,"
                + "coalesce( sum(r.bcIrrf),0)  as BC_IRRF,"
                + "coalesce( sum(r.vrlIrrf),0)  as VLR_IRRF,"
                + "coalesce( sum(r.bcIrrf13),0)  as BC_IRRF_DEC,"
                + "coalesce( sum(r.bcIrrfFerias),0)  as BC_IRRF_FERIAS,"
                + "coalesce( sum(r.vlrIrrfFerias),0)  as VLR_IRRF_FERIAS,"
                + "coalesce( sum(r.vlrIrrfFeriasGozadas),0)  as VLR_IRRF_FERIAS_GOZADAS,"
                + "coalesce( sum(r.vlrIrrf13),0) as VLR_IRRF_DEC "
                + " from Recisao r "
                + " where "
                + " r.colaborador = :colaborador "
                + " and "
                + " r.dataPagamento between :dataInicial and :dataFinal "
                + " and "
                + " r.recisaoComplementar = :sim";

        HashMap hash = (HashMap) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setShort("sim", (short) 1)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .uniqueResult();

        return hash;

    }

    /**
     * Finds the collaborator's ADESAO_REDUCAO entries whose benefit type is not CANCELAMENTO_BEM
     * and whose start or end date falls in the range.
     */
    public List findAdesoesPeriodo(Colaborador colaborador, Date dataInicio, Date dataFinal) {

        String hql = ""
                + " from CadastroReducaoColaborador reducao "
                + " where "
                + " reducao.colaborador = :colaborador "
                + " and "
                + " reducao.cadastroReducao.tipoBeneficio.identificador != :cancelado "
                + " and "
                + " reducao.tipoAdesao = :reducao "
                + " and "
                + " ((reducao.dataInicio between :dataInicio and :dataFinal) "
                + "or "
                + "(reducao.dataFinal between :dataInicio and :dataFinal) )";

        // Only the two endpoints are tested, so an entry that begins before the range and ends
        // after it matches neither between and is not returned.
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setParameter("cancelado", ConstantsColaborador.CANCELAMENTO_BEM)
                .setShort("reducao", EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())
                .setEntity("colaborador", colaborador).list();
    }
}
