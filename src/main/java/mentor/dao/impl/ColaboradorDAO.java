/*
 * Runs the Hibernate queries behind collaborator (Colaborador) payroll work, in the session that
 * CoreBdUtil shares. There are three groups: reports that return one alias-keyed map per row, the
 * choice of which collaborators each payroll calculation type processes, and lookups of the
 * records tied to one collaborator. Most optional filters use the same pattern: a flag parameter
 * equal to 1 turns a range test on, and a sentinel such as 0 or 100 means no restriction. A few
 * methods flush the session before they query, so pending changes are written first and the
 * results include them.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Data access object for the Colaborador entity. Apart from getVOClass, every method builds and
 * runs its own query or criteria search and returns the result directly; none of them keep state
 * between calls.
 */
public class ColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Colaborador.class;
    }

    /**
     * Lists net salaries (vrSalarioLiquido) per payroll movement as maps keyed by the select
     * aliases (VALOR, NUMERO_REGISTRO, COLABORA, and so on). All filters come from request
     * attributes. Each Integer or Long attribute that is bound below with setInteger or setLong
     * must be present, because a null is unboxed and throws NullPointerException.
     */
    public List getValoresLiquidos(CoreRequestContext r) {

        Long tipoPagamentoFolha = (Long) r.getAttribute("tipoPagamentoFolha");
        Date periodoInicial1 = (Date) r.getAttribute("PeriodoInicial1");
        Date periodoInicial2 = (Date) r.getAttribute("PeriodoInicial2");
        Date periodoFinal1 = (Date) r.getAttribute("PeriodoFinal1");
        Date periodoFinal2 = (Date) r.getAttribute("PeriodoFinal2");
        Integer ccInicial = (Integer) r.getAttribute("ccInicial");
        Integer ccFinal = (Integer) r.getAttribute("ccFinal");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarCc = (Integer) r.getAttribute("filtrarCc");
        Integer tipoFolha = (Integer) r.getAttribute("tipoDeFolha");
        String ordenacao = (String) r.getAttribute("ordenacao");
        Long idEmpresaInicial = (Long) r.getAttribute("idEmpresaInicial");
        Long idEmpresaFinal = (Long) r.getAttribute("idEmpresaFinal");
        Integer funcDemitidos = (Integer) r.getAttribute("funcDemitidos");
        // A missing tipoColaborador becomes 100, the sentinel that makes the clause
        // ":tipoColaborador = 100 or ..." match every collaborator type.
        Integer tipoColaborador = (Integer) r.getAttribute("tipoColaborador") == null ? 100 : (Integer) r.getAttribute("tipoColaborador");
        Integer filtrarColaborador = (Integer) r.getAttribute("filtrarColaborador");
        Long colaboradorInicial = (Long) r.getAttribute("colaboradorInicial");
        Long colaboradorFinal = (Long) r.getAttribute("colaboradorFinal");
        Long departamento = (Long) r.getAttribute("departamento");

        Session s = CoreBdUtil.getInstance().getSession();
        // Sentinels in the where clause: funcDemitidos = 1 drops movements whose status code is 3,
        // filtrarData, filtrarCc and filtrarColaborador = 1 turn on their ranges, and 0 for
        // tipoPagamento or departamento means any. The group by makes identical rows collapse into
        // one. The order by is appended as raw text, so it first goes through validarOrdenacao,
        // which throws before the query is built if the text does not match the pattern.
        Query q = s.createQuery("select "
                + "mov.vrSalarioLiquido as VALOR,"
                + " mov.colaborador.numeroRegistro as NUMERO_REGISTRO,"
                + " mov.colaborador.pessoa.nome as COLABORA, "
                + "mov.centroCusto.codigo as CODIGO, "
                + "mov.centroCusto.nome as CENTRO_C, "
                + "mov.colaborador.funcao.descricao as DESCRICAO,"
                + "mov.statusFolha.codigo as STATUS,"
                + "mov.aberturaPeriodo.dataInicio as periodo,"
                + " mov.colaborador.nomeSocialTravesti as NOME_SOCIAL_TRAVESTI "
                + "from MovimentoFolha mov "
                + "where (:funcDemitidos <> 1 or mov.statusFolha.codigo != 3 ) and "
                + "(:filtrarData != 1 or "
                + " mov.aberturaPeriodo.dataInicio between :PeriodoInicial1 and :PeriodoInicial2 and "
                + "mov.aberturaPeriodo.dataFinal between :PeriodoFinal1 and :PeriodoFinal2) "
                + "and (:filtrarCc != 1 or mov.centroCusto.identificador between :ccInicial and :ccFinal) "
                + "and mov.empresa.identificador  between :idEmpresaInicial and :idEmpresaFinal "
                + "and mov.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha "
                + "and (:tipoColaborador = 100 or mov.colaborador.tipoColaborador = :tipoColaborador) "
                + " and  mov.colaborador.tipoColaborador.identificador != :autonomo "
                + " and  mov.colaborador.tipoColaborador.identificador != :autonomoFrete "
                + " and (:filtrarColaborador <> 1 or mov.colaborador.identificador between :colaboradorInicial and :colaboradorFinal) "
                + " and  (:tipoPagamento = 0 or mov.aberturaPeriodo.tipoPagamentoFolha.identificador = :tipoPagamento ) "
                + " and  (:departamento = 0 or mov.colaborador.departamento.identificador = :departamento ) "
                + "group by mov.vrSalarioLiquido, mov.centroCusto.codigo, mov.centroCusto.nome, mov.colaborador.numeroRegistro,"
                + " mov.colaborador.pessoa.nome, mov.colaborador.funcao.descricao ,mov.statusFolha.codigo,mov.aberturaPeriodo.dataInicio, "
                + "mov.colaborador.nomeSocialTravesti "
                + "order by " + validarOrdenacao(ordenacao));

        // Every named parameter in the query text gets a value here, including those whose clause
        // is switched off by its flag. The values are still needed for the query to run, even when
        // their clause has no effect.
        q.setDate("PeriodoInicial1", periodoInicial1);
        q.setDate("PeriodoInicial2", periodoInicial2);
        q.setDate("PeriodoFinal1", periodoFinal1);
        q.setDate("PeriodoFinal2", periodoFinal2);
        q.setLong("departamento", departamento);
        q.setInteger("ccInicial", ccInicial);
        // Two collaborator types are always excluded, whatever the tipoColaborador filter says.
        // Their ids come from EnumConstTipoColaborador, so they are not hard-coded in the query.
        q.setLong("autonomo", EnumConstTipoColaborador.AUTONOMO.getValue());
        q.setLong("autonomoFrete", EnumConstTipoColaborador.AUTONOMO_FRETE.getValue());
        q.setInteger("ccFinal", ccFinal);
        q.setInteger("filtrarData", filtrarData);
        q.setInteger("filtrarCc", filtrarCc);
        q.setLong("tipoPagamento", tipoPagamentoFolha);
        q.setInteger("tipoColaborador", tipoColaborador);
        q.setLong("idEmpresaInicial", idEmpresaInicial);
        q.setLong("idEmpresaFinal", idEmpresaFinal);
        q.setInteger("tipoFolha", tipoFolha);
        q.setInteger("funcDemitidos", funcDemitidos);
        q.setInteger("filtrarColaborador", filtrarColaborador);
        q.setLong("colaboradorInicial", colaboradorInicial);
        q.setLong("colaboradorFinal", colaboradorFinal);
        q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        return lista;

    }

    /**
     * Native SQL that sums, per cost center and collaborator, the item values of events with
     * tipo_evento 0. It returns maps keyed by NUMERO_REGISTRO, VALOR, COLABORA, CODIGO, CENTRO_C
     * and DESCRICAO, ordered by person name.
     */
    public List listagemValoresLiquidosProventos(CoreRequestContext r) {

        Date dataInicial = (Date) r.getAttribute("dataIn");
        Date dataFinal = (Date) r.getAttribute("dataFim");
        Integer ccInicial = (Integer) r.getAttribute("ccInicial");
        Integer ccFinal = (Integer) r.getAttribute("ccFinal");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarCc = (Integer) r.getAttribute("filtrarCc");

        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String defaultQuery = "";

        // The date filter tests only the period start (a.data_inicial) against dataIn and dataFim.
        // The cost-center range compares the id_centro_custo key, not the code column.
        defaultQuery = "select co.numero_registro as NUMERO_REGISTRO,  sum(i.valor) as VALOR, p.nome as COLABORA , c.codigo as CODIGO, c.nome as CENTRO_C, f.descricao as DESCRICAO"
                + " from centro_custo c inner join "
                + "  colaborador co on (co.id_centro_custo=c.id_centro_custo) inner join "
                + "  pessoa p on (p.id_pessoa =co.id_pessoa) inner join "
                + "  funcao f on (f.id_funcao = co.id_funcao) inner join  "
                + "  cbo  cb on (cb.id_cbo =f.id_cbo) inner join  "
                + "  movimento_folha m on (m.id_colaborador =co.id_colaborador) inner join "
                + "  item_movimento_folha i  on(i.id_movimento_folha=m.id_movimento_folha) inner join "
                + "  evento_colaborador item on (i.id_evento_colaborador=item.id_evento_colaborador) inner join "
                + "  tipo_calculo_evento tipo on(item.id_tipo_calculo_evento= tipo.id_tipo_calculo_evento) inner join "
                + "  evento e on (e.id_evento = tipo.id_evento) inner join "
                + "  abertura_periodo a on (a.id_abertura_periodo=m.id_abertura_periodo) left join  "
                + "  conta_salario cs on (cs.id_colaborador=co.id_colaborador) "
                + "where e.tipo_evento=0 and (:filtrarData <> 1 or a.data_inicial between :dataInicial and :dataFinal) "
                + "and (:filtrarCc <> 1 or c.id_centro_custo between :ccInicial and :ccFinal) "
                + "group by c.codigo,c.nome ,co.numero_registro,p.nome ,f.descricao  "
                + "order by p.nome";

        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery(defaultQuery);
        q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);

        // All six attributes must be set: the filter flags and cost-center bounds are unboxed by
        // setInteger, so a null throws NullPointerException even when its filter is off.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("ccInicial", ccInicial);
        q.setInteger("ccFinal", ccFinal);
        q.setInteger("filtrarData", filtrarData);
        q.setInteger("filtrarCc", filtrarCc);
        List lista = q.list();

        return lista;

    }

    /**
     * Same pattern as the earnings listing, but it sums events with tipo_evento 1. It returns only
     * the registration number and the summed valor, in person-name order, so callers can match
     * each row to the earnings row by registration number.
     */
    public List listagemValoresLiquidosDescontos(CoreRequestContext r) {

        Date dataInicial = (Date) r.getAttribute("dataIn");
        Date dataFinal = (Date) r.getAttribute("dataFim");
        Integer ccInicial = (Integer) r.getAttribute("ccInicial");
        Integer ccFinal = (Integer) r.getAttribute("ccFinal");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarCc = (Integer) r.getAttribute("filtrarCc");

        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String defaultQuery = "";

        // The registration-number column has no alias, so the map key is whatever column label the
        // database reports. Only the sum is aliased, as "valor".
        defaultQuery = "select co.numero_registro, sum(i.valor) as valor from centro_custo c inner join  "
                + "    colaborador co on (co.id_centro_custo=c.id_centro_custo) inner join  "
                + "    pessoa p on (p.id_pessoa =co.id_pessoa) inner join  "
                + "    movimento_folha m on (m.id_colaborador =co.id_colaborador) inner join  "
                + "    abertura_periodo a on (a.id_abertura_periodo=m.id_abertura_periodo) inner join "
                + "    item_movimento_folha i on (i.id_movimento_folha=m.id_movimento_folha) inner join  "
                + "    evento_colaborador item on (i.id_evento_colaborador=item.id_evento_colaborador) inner join  "
                + "    tipo_calculo_evento tipo on(item.id_tipo_calculo_evento= tipo.id_tipo_calculo_evento) inner join  "
                + "    evento e on (e.id_evento = tipo.id_evento) "
                + "where e.tipo_evento=1 and (:filtrarData <> 1 or a.data_inicial between :dataInicial and :dataFinal) and (:filtrarCc <> 1 or c.id_centro_custo between :ccInicial and :ccFinal) "
                + "group by  c.codigo,c.nome ,co.numero_registro,p.nome  order by p.nome";

        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery(defaultQuery);
        q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("ccInicial", ccInicial);
        q.setInteger("ccFinal", ccFinal);
        q.setInteger("filtrarData", filtrarData);
        q.setInteger("filtrarCc", filtrarCc);
        List lista = q.list();

        return lista;

    }

    /**
     * Deletes every PESSOA_IMAGEM_P2 row that belongs to the person in the idPessoa attribute. It
     * runs as a native bulk statement, so it skips entity mapping and session state.
     */
    public void removerImagens(CoreRequestContext request) {

        Long idPessoa = (Long) request.getAttribute("idPessoa");

        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery("DELETE FROM PESSOA_IMAGEM_P2 PI where PI.id_pessoa = :idPessoa");
        // The attribute must be non-null and fit in an int, because intValue keeps only the low 32
        // bits of the Long.
        q.setParameter("idPessoa", idPessoa.intValue());
        q.executeUpdate();

    }

    /**
     * Returns the salary record with the highest identificador for the collaborator in the
     * idInicial attribute. This is the newest record by insertion id, not by period, and the
     * result is null when the collaborator has none.
     */
    public ColaboradorSalario pegarColaboradorSalarioAtualizado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("from ColaboradorSalario f where f.colaborador.identificador = "
                + ":idInicial "
                + " and f.identificador = (select max(fd.identificador) from ColaboradorSalario fd where fd.colaborador.identificador = :idInicial)");
        q.setLong("idInicial", (Long) request.getAttribute("idInicial"));
        // The null check and the returned value each call uniqueResult, so the query runs twice
        // when a row exists.
        if (q.uniqueResult() == null) {
            return null;
        }
        return (ColaboradorSalario) q.uniqueResult();

    }

    public Colaborador findColaboradorByNumeroRegistro(Long numReg) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("numRegistro", numReg);
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createSQLQuery("select c.numero_registro, p.nome from colaborador c"
                + "inner join pessoa p on p.id_pessoa = c.id_pessoa"
                + " where c.numero_registro = :numRegistro");
        q.setLong("numRegistro", (Long) request.getAttribute("numRegistro"));
        if (q.uniqueResult() == null) {
            return null;
        }
        return (Colaborador) q.uniqueResult();

    }

    /**
     * Returns the collaborators a payroll run of type tipoFolha must process, with one query per
     * calculation type. tipoFolha must be non-null, because the first equals call is made on it.
     * Any type not handled below falls through to an empty list. filtrarPorGrupo picks the company
     * filter: 0 means the id range idEmpresaInicial to idEmpresaFinal, 1 means grupoEmpresa, and
     * any other value matches nobody in the branches that use it.
     */
    public List findTipoColaborador(Date dataFinal, Short tipoFolha, Date dataInicial, Date dataPag, Long idEmpresaInicial, Long idEmpresaFinal, Short buscarRescisaoComplementar, TipoPagamentoFolha tipoPagamentoFolha, Short filtrarPorGrupo, GrupoEmpresa grupoEmpresa) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;

        /*
         Inicio da rotina para busca de Calculo de Folha de pagamento
         */
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                || tipoFolha.equals(EnumConstTipoCalculoEvento.FOLHA_SEM_BUSCA_EVENTOS.getValue())) {

            // Regular payroll takes active collaborators whose type id is neither 10 nor 20,
            // admitted by dataFinal and not dismissed before dataInicial. The first subquery drops
            // anyone on a leave that started by dataInicial, runs past dataFinal, has a SEFIP code
            // other than Q1, Q2 or U1, and has recolherFgts 0. The second subquery drops
            // SOCIO_DIRETOR collaborators on such a leave with code Q1, Q2 or U1.
            String hql = " select c  from Colaborador c "
                    + " where "
                    + " c.ativo = 1 "
                    + " and "
                    + " (c.tipoColaborador.identificador <> 10 "
                    + " and    "
                    + " c.tipoColaborador.identificador <> 20 "
                    + " and "
                    + " c.dataAdmissao <= :dataFinal ) "
                    + " and "
                    + " (c.dataDemissao is null or c.dataDemissao >= :dataInicial )"
                    + " and "
                    + " not exists (select af.colaborador            "
                    + " from AfastamentoColaborador af            "
                    + " where            "
                    + " af.dataAfastamento != null            "
                    + " and            "
                    + " af.afastamentoSefip.codigo != :cod1            "
                    + " and              "
                    + " af.afastamentoSefip.codigo != :cod2            "
                    + " and            "
                    + " af.afastamentoSefip.codigo != :cod3           "
                    + " and            "
                    + " af.colaborador = c            "
                    + " and           "
                    + " (af.dataRetorno is null or af.dataRetorno > :dataFinal )"
                    + " and af.dataAfastamento <= :dataInicial"
                    + " and af.recolherFgts = 0) "
                    + " and "
                    + " not exists (select af.colaborador            "
                    + " from AfastamentoColaborador af            "
                    + " where            "
                    + " af.dataAfastamento != null            "
                    + " and            "
                    + " (af.afastamentoSefip.codigo = :cod1            "
                    + " or              "
                    + " af.afastamentoSefip.codigo = :cod2            "
                    + " or            "
                    + " af.afastamentoSefip.codigo = :cod3)           "
                    + " and            "
                    + " af.colaborador = c            "
                    + " and            "
                    + " af.colaborador.tipoColaborador.identificador = :socio            "
                    + " and           "
                    + " (af.dataRetorno is null or af.dataRetorno > :dataFinal )"
                    + " and af.dataAfastamento <= :dataInicial)"
                    + " and "
                    + " ((:filtrarPorGrupo = 0 and c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
                    + " or  "
                    + " ( :filtrarPorGrupo = 1 and c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ))";

            // The payment-type clause is added only when a TipoPagamentoFolha is given, and the
            // binding further down follows the same test. Both must change together, because
            // Hibernate rejects a value for a parameter the query does not contain.
            if (tipoPagamentoFolha != null) {
                hql = hql + " and c.tipoPagamentoFolha = :tipoPagamento ";
            }
            // The order by is appended after the optional clause because it has to come last in
            // the query.
            hql = hql + " order by c.pessoa.nome ";

            q = s.createQuery(hql);
            q.setDate("dataFinal", dataFinal);
            q.setDate("dataInicial", dataInicial);
            q.setEntity("grupoEmpresa", grupoEmpresa);
            q.setShort("filtrarPorGrupo", filtrarPorGrupo);
            // cod1 to cod3 fill both subqueries. In the first they are excluded codes; in the
            // second they are the only codes counted, and only for the SOCIO_DIRETOR type bound as
            // socio.
            q.setString("cod1", "Q1");
            q.setString("cod2", "Q2");
            q.setLong("socio", EnumConstTipoColaborador.SOCIO_DIRETOR.getValue());
            q.setString("cod3", "U1");
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            if (tipoPagamentoFolha != null) {
                q.setEntity("tipoPagamento", tipoPagamentoFolha);
            }
            List lista = q.list();

            return lista;

        } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())) {
            // Salary advance uses dataPag as its reference date. It takes active collaborators
            // whose type id is neither 1 nor 2, with tipoAdiantamento 0 or 1, admitted strictly
            // before dataPag and not dismissed before it. Anyone on an open leave with a code
            // other than Q1, Z1 or U1 is left out, and so is anyone whose vacation covers dataPag.
            // Results are ordered by registration number.
            String hql = " select c  from Colaborador c "
                    + " where c.ativo = 1 "
                    + " and "
                    + " (c.tipoColaborador.identificador <> 1 "
                    + " and    "
                    + " c.tipoColaborador.identificador <> 2 "
                    + " and c.dataAdmissao < :dataPag )"
                    + " and "
                    + " (c.tipoAdiantamento = 0 or ( c.tipoAdiantamento = 1 )) "
                    + " and "
                    + " (c.dataDemissao is null or c.dataDemissao >= :dataPag ) "
                    + " and  "
                    + " not exists ( select af.colaborador              "
                    + " from AfastamentoColaborador af              "
                    + " where  "
                    + " af.dataAfastamento != null "
                    + " and            "
                    + " af.colaborador = c              "
                    + " and             "
                    + " (af.dataRetorno is null or af.dataRetorno > :dataPag )              "
                    + " and              "
                    + " af.dataAfastamento < :dataPag              "
                    + " and              "
                    + " (af.afastamentoSefip.codigo != :cod1              "
                    + " and                "
                    + " af.afastamentoSefip.codigo != :cod2            "
                    + " and              "
                    + " af.afastamentoSefip.codigo != :cod3) ) "
                    + " and "
                    + " not exists (select ferias.periodoAqFeriasColab.colaborador             "
                    + " from FeriasColaborador ferias             "
                    + " where             "
                    + " (:dataPag between ferias.dataGozoInicial and ferias.dataGozoFinal ) "
                    + " and ferias.periodoAqFeriasColab.colaborador = c)"
                    + " and "
                    + " ((:filtrarPorGrupo=0 and c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal)  "
                    + " or  "
                    + " ( :filtrarPorGrupo = 1 and c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa )) "
                    + " order by c.numeroRegistro ";

            q = s.createQuery(hql);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            q.setEntity("grupoEmpresa", grupoEmpresa);
            q.setShort("filtrarPorGrupo", filtrarPorGrupo);
            q.setDate("dataPag", dataPag);
            // In this branch cod2 is Z1 instead of the Q2 used for regular payroll, so a Q2 leave
            // does exclude the collaborator from the advance.
            q.setString("cod1", "Q1");
            q.setString("cod2", "Z1");
            q.setString("cod3", "U1");
            List lista = q.list();

            return lista;

        } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())) {
            // The 13th-salary advance picks distinct collaborators from Salario13oColaborador with
            // tipoCalculo 1 for the year of dataFinal, whose movement item is not yet posted
            // (lancado null or 0). This branch has no admission or dismissal test.
            String hql = " select distinct(sal.colaborador) from Salario13oColaborador sal "
                    + " inner join sal.itemMovimentoFolha item "
                    + " where  :anoAbertura = sal.ano13Salario.ano "
                    + " and  sal.ano13Salario.tipoCalculo = 1"
                    + " and  (item.lancado = null or item.lancado = 0) "
                    + "and ((:filtrarPorGrupo = 0 and sal.colaborador.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ) "
                    + " or  "
                    + "(:filtrarPorGrupo = 1 and sal.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ))";

            q = s.createQuery(hql);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            q.setEntity("grupoEmpresa", grupoEmpresa);
            q.setShort("filtrarPorGrupo", filtrarPorGrupo);
            // extrairAno turns dataFinal into its calendar year, which is then compared with the
            // year stored on Ano13Salario.
            q.setInteger("anoAbertura", this.extrairAno(dataFinal));
            List lista = q.list();

            return lista;

        } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {

            // The final 13th salary works like the advance branch but with tipoCalculo 2. It also
            // adds a dismissal test against dataPag, so a collaborator dismissed before the
            // payment date is left out.
            q = s.createQuery(" select distinct(sal.colaborador) "
                    + " from Salario13oColaborador sal "
                    + " inner join sal.colaborador c "
                    + " inner join sal.itemMovimentoFolha item "
                    + " where  :anoAbertura = sal.ano13Salario.ano "
                    + " and  sal.ano13Salario.tipoCalculo = 2"
                    + " and  (item.lancado = null or item.lancado = 0) "
                    + " and "
                    + " (c.dataDemissao is null or c.dataDemissao >= :dataPag ) "
                    + " and "
                    + " ((:filtrarPorGrupo = 0 and c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
                    + " or  "
                    + " ( :filtrarPorGrupo = 1 and c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ))");

            q.setInteger("anoAbertura", this.extrairAno(dataFinal));
            q.setDate("dataPag", dataPag);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setEntity("grupoEmpresa", grupoEmpresa);
            q.setShort("filtrarPorGrupo", filtrarPorGrupo);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            List lista = q.list();

            return lista;

        } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {

            // The "or" joining the rescisão clause sits inside the company filter, so when
            // filtrarRescisoComplementar is 1 a matching complementary rescisão also selects a
            // collaborator of the filtered company.
            String hql = " select distinct c  from Colaborador c "
                    + " where  ((:filtrarPorGrupo = 0 and  c.empresa.identificador = :idEmpresaInicial ) "
                    + " or "
                    + " (:filtrarPorGrupo = 1 and c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa)) "
                    + " and  "
                    + " ( exists ( from PagamentoFolhaCompColaborador folhaComp  "
                    + " where  "
                    + " folhaComp.colaborador = c"
                    + " and  "
                    + " folhaComp.calculoComplementoSalario.dataPagamento = :dataPagamento "
                    + " and  "
                    + " folhaComp.calculoComplementoSalario.tipoCalculoFolha.tipoFolha = :complementar ) "
                    + " or  "
                    + " ( :filtrarRescisoComplementar = 1 "
                    + " and  "
                    + " exists ( from Recisao r "
                    + "          where "
                    + "          r.colaborador = c "
                    + "          and "
                    + "          r.recisaoComplementar = :sim "
                    + "          and "
                    + "          r.dataPagamento between :dataInicial and :dataFinal ))) ";

            // Only idEmpresaInicial is bound here, because this branch compares the company by
            // equality instead of a range. The complementary payment must fall exactly on dataPag.
            // buscarRescisaoComplementar must be non-null, because setShort unboxes it.
            q = s.createQuery(hql)
                    .setDate("dataPagamento", dataPag)
                    .setShort("filtrarRescisoComplementar", buscarRescisaoComplementar)
                    .setShort("sim", (short) 1)
                    .setDate("dataInicial", dataInicial)
                    .setDate("dataFinal", dataFinal)
                    .setEntity("grupoEmpresa", grupoEmpresa)
                    .setShort("filtrarPorGrupo", filtrarPorGrupo)
                    .setLong("idEmpresaInicial", idEmpresaInicial)
                    .setShort("complementar", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue());
            return q.list();

        } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {

            // The complementary rescisão branch selects collaborators who have a rescisão flagged
            // complementary (1) with a payment date between dataInicial and dataFinal inclusive,
            // limited by the usual company or group filter.
            String hql = " select c  from Colaborador c "
                    + " where  "
                    + " exists (select r "
                    + "          from Recisao r "
                    + "          where "
                    + "          r.recisaoComplementar = :sim "
                    + "          and "
                    + "          r.colaborador = c"
                    + "         and "
                    + "          r.dataPagamento between :dataInicial and :dataFinal )"
                    + " and "
                    + " ((:filtrarPorGrupo=0 and c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
                    + " or  "
                    + " ( :filtrarPorGrupo = 1 and c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa )) ";

            q = s.createQuery(hql)
                    .setShort("sim", (short) 1)
                    .setDate("dataInicial", dataInicial)
                    .setDate("dataFinal", dataFinal)
                    .setEntity("grupoEmpresa", grupoEmpresa)
                    .setShort("filtrarPorGrupo", filtrarPorGrupo)
                    .setLong("idEmpresaInicial", idEmpresaInicial)
                    .setLong("idEmpresaFinal", idEmpresaFinal);

            return q.list();

        } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) {
            // The complementary 13th payroll selects distinct collaborators from the complementary
            // items whose payment date equals dataPag. It applies no company, group or date-range
            // filter, so only dataPag is used from the arguments.
            String hql = " select distinct (item.colaborador) "
                    + " from ItemCompSalarioEventoPeriodo item "
                    + " where  "
                    + " item.itemEvento.complementoSalario.dataPagamento = :dataPagamento  "
                    + " and  "
                    + " item.itemEvento.complementoSalario.tipoCalculoFolha.tipoFolha = :complementarDec ";

            q = s.createQuery(hql)
                    .setDate("dataPagamento", dataPag)
                    .setShort("complementarDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());

            return q.list();

        }

        // Reached only when tipoFolha matches none of the handled calculation types. Callers get
        // an empty list instead of null.
        return new ArrayList<>();
    }

    /**
     * Total hours for the day: the sum of the under-order (SobEnc) event hours and the
     * production-line event hours, each already turned from null into 0.0 by its helper, so the
     * addition never unboxes null.
     */
    public Double getHorasTrabDiaEvt(Colaborador colab, Date data) {
        Double d1 = this.getHorasTrabDiaEvtSobEnc(colab, data);
        Double d2 = this.getHorasTrabDiaEvtLinProd(colab, data);
        return d1 + d2;
    }

    /**
     * Sums the horaEvento of under-order events linked to the collaborator that closed on the same
     * calendar day as data and strictly before the instant data.
     */
    public Double getHorasTrabDiaEvtSobEnc(Colaborador colab, Date data) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();

        // Two date conditions are needed. setTimestamp keeps the time of day for the "before"
        // test, while dataDia comes from DateUtil's string round trip and is compared with the
        // closing timestamp cast to a date to keep the same day.
        q = s.createQuery(" select sum(e.eventoOsProdSobEnc.horaEvento) from ColaboradorEvtOsProdSobEnc e where e.eventoOsProdSobEnc.dataFechamento<:data and  cast(e.eventoOsProdSobEnc.dataFechamento as date) = :dataDia and e.colaborador.identificador=:identificador");
        q.setTimestamp("data", data);
        q.setDate("dataDia", DateUtil.strToDate(DateUtil.dateToStr(data)));
        q.setLong("identificador", colab.getIdentificador());

        Double d = (Double) q.uniqueResult();

        // When no event matches, sum yields null, and the method returns 0.0 instead so
        // getHorasTrabDiaEvt can add the two results.
        if (d == null) {
            d = 0.0;
        }

        return d;
    }

    /**
     * Same calculation as the SobEnc variant, but over production-line events
     * (ColabEvtOsProdLinhaProd), with the same instant and same-day conditions and the same
     * null-to-zero fallback.
     */
    public Double getHorasTrabDiaEvtLinProd(Colaborador colab, Date data) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();

        q = s.createQuery(" select sum(e.eventoOsProducao.horaEvento) from ColabEvtOsProdLinhaProd e where e.eventoOsProducao.dataFechamento<:data and  cast(e.eventoOsProducao.dataFechamento as date) = :dataDia and e.colaborador.identificador=:identificador");
        q.setTimestamp("data", data);
        q.setDate("dataDia", DateUtil.strToDate(DateUtil.dateToStr(data)));
        q.setLong("identificador", colab.getIdentificador());

        Double d = (Double) q.uniqueResult();

        if (d == null) {
            d = 0.0;
        }

        return d;
    }

    /**
     * Sums the hours of under-order events whose collaborator list includes this collaborator and
     * whose opening date, cast to a date, equals dataReferencia. Unlike the methods above, it has
     * no time-of-day condition.
     */
    public Double getHorasApontasPCPDia(Colaborador colaborador, Date dataReferencia) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(e.horaEvento) from EventoOsProdSobEnc e inner join e.colaboradoresEvtProd c where c.colaborador=:colab and cast(e.dataAbertura as date)=:dataRef");
        q.setDate("dataRef", dataReferencia);
        q.setEntity("colab", colaborador);

        Double b = (Double) q.uniqueResult();
        // If no row matches, the null sum becomes 0. The conditional only unboxes b when it is
        // non-null, so a null never throws here.
        b = b == null ? 0 : b;
        return b;
    }

    /**
     * Reads the year of the date from a GregorianCalendar in the default time zone. It feeds the
     * anoAbertura parameter of the 13th-salary queries.
     */
    private Integer extrairAno(Date dataFinal) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        return g.get(GregorianCalendar.YEAR);

    }

    /**
     * Returns the smallest valorSalario ever recorded for the collaborator, which is not
     * necessarily the earliest by period. The result is null when there are no salary records.
     */
    public Double getSalarioInicial(Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("select min(c.valorSalario) as valorSalario from ColaboradorSalario c "
                + " where c.colaborador.identificador = :idColaborador");
        q.setLong("idColaborador", idColaborador);

        return (Double) q.uniqueResult();
    }

    /**
     * Accepts only a comma-separated list of dotted identifiers, each with an optional asc or desc
     * in any case. For example, "NUMERO_REGISTRO, mov.colaborador.pessoa.nome DESC" passes, while
     * null, an empty string or text with quotes or semicolons throws IllegalArgumentException.
     */
    private String validarOrdenacao(String ordenacao) {
        String item = "\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?\\s*";
        if (ordenacao == null || !ordenacao.matches(item + "(," + item + ")*")) {
            throw new IllegalArgumentException("Ordenação inválida.");
        }
        return ordenacao;
    }

    private String getOrdenar(Integer filtrarCc) {

        if (filtrarCc == 0) {
            return " mov.colaborador.pessoa.nome";
        }
        return "mov.colaborador.centroCusto.codigo, mov.colaborador.pessoa.nome, mov.colaborador.numeroRegistro";

    }

    /**
     * Sums the payroll item values of the collaborator for the month before dataDemissao, leaving
     * out event code 1004. For example, a dismissal in March gives month 2 (February) of the same
     * year. The result is null when nothing matches, because the sum has no coalesce.
     */
    public Double getRemuneracaoMesAnterior(Colaborador colaborador, Date dataDemissao) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i where "
                + "i.movimentoFolha.colaborador.identificador = :idColaborador and "
                + "i.eventoColaborador.tipoCalculoEvento.evento.codigo != 1004 and "
                + "extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) = :mes "
                + "and extract(year from i.movimentoFolha.aberturaPeriodo.dataInicio) = :ano");
        // The collaborator id is bound with intValue, so it must fit in an int.
        q.setInteger("idColaborador", colaborador.getIdentificador().intValue());
        q.setInteger("mes", getMes(dataDemissao));
        q.setInteger("ano", getAno(dataDemissao));
        return (Double) q.uniqueResult();

    }

    /**
     * Returns the dismissal date of the collaborator's rescisão, or null if there is none.
     * uniqueResult throws NonUniqueResultException if the collaborator has more than one Recisao
     * row, for example a complementary one.
     */
    public Date getDataDemissao(Colaborador colaborador) {

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("select r.dataDemissao from Recisao r where "
                + "r.colaborador.identificador = :idColaborador");
        q.setInteger("idColaborador", colaborador.getIdentificador().intValue());

        return (Date) q.uniqueResult();
    }

    /**
     * Calendar.MONTH counts from 0, so its raw value read as a 1-based month is already the
     * previous month. For example, a date in March gives 2 (February), and only January, which
     * gives 0, needs the change to 12.
     */
    private Integer getMes(Date data) {

        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        // Mes anterior ao da data (1 a 12); janeiro resulta em dezembro
        Integer mes = g.get(GregorianCalendar.MONTH);
        if (mes.equals(0)) {
            mes = 12;
        }
        return mes;

    }

    /**
     * Year to pair with getMes. A date in January makes getMes return 12, so the year drops by
     * one. Any other month keeps the date's own year.
     */
    private Integer getAno(Date data) {

        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        Integer ano = g.get(GregorianCalendar.YEAR);
        if (this.getMes(data).equals(12)) {
            ano--;
        }
        return ano;

    }

    /**
     * Lists all salary records of the collaborator ordered by periodo.
     */
    public List getColaboradorSalario(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Flushing first writes pending changes to the database, so salary rows added or edited in
        // this session appear in the result.
        CoreBdUtil.getInstance().getSession().flush();
        String hql = "from ColaboradorSalario colSalario where colSalario.colaborador = :colaborador order by colSalario.periodo";

        Query q = s.createQuery(hql);
        q.setEntity("colaborador", colaborador);
        return q.list();
    }

    /**
     * Lists the collaborator's payroll items whose calculation type is the union contribution type
     * configured on the HR company settings (StaticObjects.getEmpresaRh). The session is flushed
     * first so pending items are included.
     */
    public List getEventosContSind(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        CoreBdUtil.getInstance().getSession().flush();
        List aux = new ArrayList();
        String hql = "select i from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador "
                + " and i.eventoColaborador.tipoCalculoEvento = :eventoSindicato";
        Query q = s.createQuery(hql);
        q.setEntity("colaborador", colaborador)
                .setEntity("eventoSindicato", StaticObjects.getEmpresaRh().getTipoCalculoContSind());
        aux = q.list();
        return aux;
    }

    /**
     * Lists every vacation record whose acquisition period belongs to the collaborator, after
     * flushing pending session changes.
     */
    public List getFeriasColaborador(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        CoreBdUtil.getInstance().getSession().flush();
        String hql = "from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador";

        Query q = s.createQuery(hql);
        q.setEntity("colaborador", colaborador);

        return q.list();
    }

    /**
     * Sums the family-allowance items in the payroll movements reached through this allocator's
     * tomador items. The family-allowance type is the one configured on the HR company settings.
     */
    public Double getSalarioFamiliaTomador(AlocadorTomadorServico aloc) {

        // The exists subquery matches each item by identity, so an item reachable through several
        // tomador entries is still added once. The coalesce turns an empty sum into 0.
        String hql = " select coalesce(sum(item.valor),0) "
                + " from ItemMovimentoFolha item "
                + " where exists (select itemMov "
                + "                    from AlocadorTomadorServico alocador "
                + "                    inner join alocador.itemTomadores itemAlocador "
                + "                    inner join itemAlocador.movimentoFolha.itensMovimentoFolha itemMov "
                + "                    where alocador = :aloc "
                + "                    and  "
                + "                    itemMov.eventoColaborador.tipoCalculoEvento = :itemSalarioFamilia "
                + "                   and  "
                + "                    itemMov = item )";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("aloc", aloc)
                .setEntity("itemSalarioFamilia", StaticObjects.getEmpresaRh().getTipoCalculoSalarioFamilia())
                .uniqueResult();
        return valor;
    }

    /**
     * Same approach as the family-allowance sum, but it picks items by event code 1006 and applies
     * that code both inside the subquery and on the outer item. It returns 0 when nothing matches.
     */
    public Double getSalarioMaternidadeTomador(AlocadorTomadorServico aloc) {

        String hql = " select coalesce(sum(item.valor),0) "
                + " from ItemMovimentoFolha item "
                + " where exists (select itemMov "
                + "                    from AlocadorTomadorServico alocador "
                + "                    inner join alocador.itemTomadores itemAlocador "
                + "                    inner join itemAlocador.movimentoFolha.itensMovimentoFolha itemMov "
                + "                    where alocador = :aloc "
                + "                    and  "
                + "                    itemMov.eventoColaborador.tipoCalculoEvento.evento.codigo = 1006 and itemMov = item) "
                + "and item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1006";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("aloc", aloc)
                .uniqueResult();
        return valor;
    }

    /**
     * Returns a map with NOME, DATA_DEMISSAO and DESCRICAO for the collaborator's
     * non-complementary rescisão that no reintegration record (EsocCadastroReintegracao2298)
     * points to. DATA_DEMISSAO is read from r.dataAfastamento.
     */
    public HashMap getDadosRecisaoColaborador(Colaborador c) {
        HashMap h = new HashMap();

        String hql = " select r.colaborador.pessoa.nome as NOME, r.dataAfastamento as DATA_DEMISSAO , "
                + " r.cadastroRecisao.recisao.descricao as DESCRICAO "
                + " from Recisao r "
                + " where "
                + " r.colaborador = :colaborador "
                + " and "
                + " r.recisaoComplementar = :nao "
                + " and "
                + " not exists ( from EsocCadastroReintegracao2298 e where e.rescisao = r)";
        // The cast to HashMap relies on the alias-to-map transformer building a HashMap per row.
        // uniqueResult gives null when there is no such rescisão and throws when there is more
        // than one.
        h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c)
                .setShort("nao", (short) 0)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .uniqueResult();

        return h;
    }

    /**
     * Builds the rows for time-clock labels. It takes active collaborators of the given company,
     * within inclusive cost-center and collaborator id ranges, who were not dismissed before
     * dataFinal. Types 7, 1 and 2 are excluded. ordenacao must be non-null, because getOrdenacao
     * unboxes it.
     */
    public List findColaboradoresParaEtiquetaPonto(Integer ordenacao, Long idEmpresa, Long idCentroCustoInicial, Long idCentroCustoFinal, Long idColaboradorInicial, Long idColaboradorFinal, Date dataFinal) {

        // Reading from ColaboradorSalario lets FUNCAO_DESCRICAO come from the salary record. The
        // max(periodo) subquery keeps only each collaborator's latest record, and a tie on that
        // periodo yields one row per tied record.
        String hql = " select "
                + " cs.colaborador.empresa.pessoa.nome as EMPRESA_NOME, "
                + " cs.colaborador.numeroRegistro as NUMERO_REGISTRO, "
                + " cs.colaborador.empresa.pessoa.complemento.cnpj as CNPJ, "
                + " cs.colaborador.pessoa.nome as PESSOA_NOME, "
                + "cs.colaborador.carteiraProfissional as CARTEIRA_PROFISSIONAL , "
                + " cs.colaborador.pessoa.complemento.rg as RG , "
                + "cs.funcao.descricao as FUNCAO_DESCRICAO,"
                + " cs.colaborador.horarioTrabalho.descricaoHorario as DESCRICAO_HORARIO ,"
                + " cs.colaborador.horarioTrabalho.diaFolga as DIA_FOLGA "
                + " from ColaboradorSalario cs "
                + " where  "
                + " cs.colaborador.tipoColaborador.identificador != 7 and cs.colaborador.tipoColaborador.identificador != 1 and cs.colaborador.tipoColaborador.identificador != 2 "
                + " and  "
                + " cs.colaborador.ativo = 1 "
                + " and "
                + " ((cs.colaborador.centroCusto.identificador between :idCentroCustoInicial and :idCentroCustoFinal))"
                + " and "
                + " ((cs.colaborador.identificador between :idColaboradorInicial and :idColaboradorFinal))"
                + " and cs.colaborador.empresa.identificador = :idEmpresa "
                + " and cs.periodo = ( select max(cs2.periodo)  from ColaboradorSalario cs2 where cs.colaborador = cs2.colaborador) "
                + " and (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataFinal ) "
                + " order by " + getOrdenacao(ordenacao);

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idCentroCustoInicial", idCentroCustoInicial)
                .setLong("idCentroCustoFinal", idCentroCustoFinal)
                .setLong("idColaboradorInicial", idColaboradorInicial)
                .setLong("idColaboradorFinal", idColaboradorFinal)
                .setDate("dataFinal", dataFinal)
                .setLong("idEmpresa", idEmpresa)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

    }

    /**
     * An ordenacao of 0 sorts by person name. Any other value sorts by registration number.
     */
    private String getOrdenacao(Integer ordenacao) {
        if (ordenacao == 0) {
            return " cs.colaborador.pessoa.nome ";
        }
        return " cs.colaborador.numeroRegistro ";
    }

    /**
     * Counts leaves in the logged-in company that are still open at periodoCaged: started before
     * it, with no return date or a return after it. Leaves with code U1 and SOCIO_DIRETOR
     * collaborators are not counted.
     */
    public Long getAfastadosSemFolhaDePagamento(Date periodoCaged) {
        String hql = " select count(af.identificador) "
                + " from AfastamentoColaborador af "
                + " where "
                + " af.dataAfastamento != null "
                + " and "
                + " af.colaborador.empresa = :empresa "
                + " and "
                + " af.afastamentoSefip.codigo != :cod3"
                + " and "
                + " (af.dataRetorno is null or af.dataRetorno > :dataInicial ) "
                + " and"
                + " af.dataAfastamento < :dataInicial"
                + " and"
                + " af.colaborador.tipoColaborador.identificador != :socio "
                + " ";
        Long result = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicial", periodoCaged)
                .setParameter("socio", EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())
                .setString("cod3", "U1")
                .setEntity("empresa", StaticObjects.getLogedEmpresa())
                .uniqueResult();
        // Turns a null result into 0 so callers always get a number.
        if (result == null) {
            return 0L;
        }
        return result;
    }

    /**
     * Lists every leave of the collaborator that has a start date (dataAfastamento not null).
     */
    public List findAfastamentoByColaborador(Colaborador colaborador) {
        String hql = " from AfastamentoColaborador ac "
                + " where "
                + " ac.dataAfastamento != null "
                + " and  "
                + "  ac.colaborador = :colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    /**
     * Lists the collaborator's cost-center records (ColaboradorCentroCusto), binding the entity
     * with setParameter.
     */
    public List findColaboradorCentroCusto(Colaborador colaborador) {
        String hql = " from ColaboradorCentroCusto vo "
                + " where "
                + " vo.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("colaborador", colaborador)
                .list();
    }

    /**
     * Lists the collaborator's vacation data records (ColaboradorDadosFerias).
     */
    public List findDadosFeriasByColaborador(Colaborador colaborador) {
        String hql = " from ColaboradorDadosFerias c "
                + " where "
                + " c.colaborador =:colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    /**
     * Lists vacations through the acquisition period's collaborator. It runs the same query as
     * getFeriasColaborador but does not flush first.
     */
    public List findFeriasColaboradorByColaborador(Colaborador colaborador) {
        String hql = " from FeriasColaborador ferias "
                + "  where ferias.periodoAqFeriasColab.colaborador = :colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    /**
     * Lists only the collaborator's non-complementary rescisões (recisaoComplementar 0).
     */
    public List findRecisaoColaboradorByColaborador(Colaborador colaborador) {
        String hql = " from Recisao r "
                + "  where r.colaborador = :colaborador"
                + " and r.recisaoComplementar = 0 ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    /**
     * Lists every salary record of the collaborator in no set order, without the flush and periodo
     * ordering of getColaboradorSalario.
     */
    public List findColaboradorSalarioByColaborador(Colaborador colaborador) {
        String hql = " from ColaboradorSalario ac "
                + " where ac.colaborador = :colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findAtualizacaoSindicalColaborador(Colaborador colaborador) {
        String hql = " from AtualizacaoContribuicaoSindical at"
                + " where at.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Searches the entity class of the ApuracaoQuantidadeBancoHoras DAO for rows whose colaborador
     * equals the argument, through BaseCriteria and Service.executeSearch instead of HQL. Failures
     * come back as ExceptionService.
     */
    public List findApuracaoHorasExtras(Colaborador colaborador) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOApuracaoQuantidadeBancoHoras().getVOClass());
        bc.and().equal("colaborador", colaborador);
        return Service.executeSearch(bc);
    }

    /**
     * Lists the collaborator's activity description records.
     */
    public List findDescricaoAtividadesColaborador(Colaborador colaborador) {
        String hql = " from DescricaoAtividadesColaboradores d "
                + " where d.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Lists the collaborator's stability records (CadastroEstabilidadesColaboradores).
     */
    public List findEstabilidadesColaborador(Colaborador colaborador) {
        String hql = " from CadastroEstabilidadesColaboradores estabilidades "
                + " where estabilidades.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Lists the collaborator's meal and food-basket benefit records.
     */
    public List findCadastroAlimentacao(Colaborador colaborador) {
        String hql = " from CadastroBeneficioRefeicaoCesta c "
                + " where c.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findCadastroExameColaborador(Colaborador colaborador) {
        String hql = " from CadastroExameColaborador c "
                + " where c.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Lists the collaborator's work-schedule history records.
     */
    public List findHorarioTrabalhoColaborador(Colaborador colaborador) {
        String hql = " from HistoricoHorarioColaborador h "
                + " where h.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Lists the collaborator's company transfer records.
     */
    public List findTransferenciaColaboradorEmpresa(Colaborador colaborador) {
        String hql = " from TransferenciaColaborador t "
                + " where t.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findLinhaTransporte(Colaborador colaborador) {
        String hql = " from LinhaTransporteColaborador l "
                + " where l.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Lists the collaborators of the company admitted between the two dates, both ends included.
     */
    public List findColaboradorPorDataAdmissao(Date dataAdmissaoInicial, Date dataAdmissaoFinal, Empresa empresa) {
        String hql = " from Colaborador c "
                + " where "
                + " c.dataAdmissao between :dataInicial and :dataFinal "
                + " and "
                + " c.empresa = :empresa ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setDate("dataInicial", dataAdmissaoInicial);
        query.setDate("dataFinal", dataAdmissaoFinal);
        query.setEntity("empresa", empresa);
        return query.list();

    }

    /**
     * Lists the TipoParentescoColaborador rows of the collaborator.
     */
    public List findTipoParentesco(Colaborador colaborador) {
        String hql = " from TipoParentescoColaborador t "
                + " where "
                + " t.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Returns one map per collaborator of the company whose registration number lies in the range.
     * Each map adds SALARIO, SALARIO_EXTENSO and TIPO_SALARIO to the selected company and job
     * fields.
     */
    public List findColaboradoresPorNrRegistro(Long idEmpresa, String nrInicial, String nrFinal) throws ExceptionService {

        // numeroRegistro is compared as text here, so the range is lexicographic. For example, "1"
        // to "2" also takes in "10" and "199".
        String hql = " select c.identificador as ID_COLABORADOR, "
                + " c.empresa.pessoa.nome as EMPRESA_NOME, "
                + " c.numeroRegistro as NUMERO_REGISTRO, "
                + " c.empresa.pessoa.complemento.cnpj as CNPJ,"
                + " c.empresa.pessoa.complemento.rg as RG, "
                + " c.funcao.descricao as FUNCAO_DESCRICAO, "
                + " c.empresa.pessoa.endereco.logradouro as LOGRADOURO_EMPRESA, "
                + " c.empresa.pessoa.endereco.numero as NUMERO_EMPRESA,"
                + " c.empresa.pessoa.endereco.cidade.descricao as CIDADE_EMPRESA, "
                + " c.dataAdmissao as DATA_ADMISSAO, "
                + " c.funcao.cbo.codigo as CBO, "
                + " c.empresa.pessoa.endereco.bairro as BAIRRO, "
                + " c.empresa.pessoa.endereco.cidade.uf.sigla as UF_EMPRESA "
                + " from Colaborador c "
                + " where "
                + " c.numeroRegistro between :inicial and :final "
                + " and "
                + " c.empresa.identificador = :idEmpresa ";

        List aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idEmpresa", idEmpresa)
                .setString("final", nrFinal)
                .setString("inicial", nrInicial)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        if (!aux.isEmpty()) {
            List retorno = new ArrayList<>();
            for (Object object : aux) {
                HashMap hash = (HashMap) object;
                Long identificador = (Long) hash.get("ID_COLABORADOR");
                // For each row, the full Colaborador is loaded by the ID_COLABORADOR alias,
                // because the salary lookup and getTipoSalario need the entity. This costs one
                // extra query per row.
                Colaborador c = (Colaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getColaboradorDAO(), "identificador", identificador, 0);
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("colaborador", c)
                        .setAttribute("periodo", c.getDataAdmissao());
                // The salary comes from the collaborator service command
                // findVrSalarioMaiorColaboradorSalarioNoPeriodo, with the admission date as the
                // period. SALARIO_EXTENSO is that amount written out in reais and upper-cased.
                Double vlrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
                hash.put("SALARIO", vlrSalario);
                hash.put("SALARIO_EXTENSO", ContatoFormatUtil.numeroPorExtensoReais(vlrSalario).toUpperCase());
                // Salary type code "1" is labelled " POR MÊS". Any other code is labelled "POR
                // HORA".
                if (c.getTipoSalario().getCodigo().equals("1")) {
                    hash.put("TIPO_SALARIO", " POR MÊS");
                } else {
                    hash.put("TIPO_SALARIO", "POR HORA");
                }
                retorno.add(hash);
            }
            return retorno;
        }
        // If the range matches nobody, a new empty list is returned instead of the query's own
        // list.
        return new ArrayList<>();

    }

    /**
     * Report list of the company's collaborators. Optional filters are cost center (a null or 0 id
     * means all), admission date range (filtrarDataAdmissao = 1) and registration range
     * (filtrarNumeroRegistro = 1). The inner join on centroCusto leaves out collaborators without
     * a cost center.
     */
    public List<Colaborador> findColaboradoresPorNrRegistroRelatorios(Long idEmpresa, Short filtrarNumeroRegistro, String nrInicial, String nrFinal,
                                                                      Long idCentroCusto, Short filtrarDataAdmissao, Date dataAdmissaoInicial, Date dataAdmissaoFinal) {

        if (ToolMethods.isNull(idCentroCusto)) {
            idCentroCusto = 0L;
        }

        String hql = "SELECT c FROM       "
                + "Colaborador   c INNER JOIN c.empresa     e INNER JOIN c.centroCusto n "
                + "WHERE                               "
                + "e.identificador        = :idEmpresa AND "
                + "  (:idCentroCusto        = 0 OR n.identificador        = :idCentroCusto) AND "
                + "  (:filtrarDataAdmissao <> 1 OR c.dataAdmissao   BETWEEN :dataAdmissaoInicial AND :dataAdmissaoFinal)";

        // When both bounds parse as long, registration numbers are compared as numbers, so "9" to
        // "10" matches 9 and 10. Otherwise they are compared as text.
        if (ToolString.isALongNumber(nrInicial) && ToolString.isALongNumber(nrFinal)) {
            hql += " AND   (:filtrarNumeroRegistro <> 1 OR CAST(c.numeroRegistro AS long) BETWEEN :nrInicial           AND :nrFinal)";
        } else {
            hql += " AND   (:filtrarNumeroRegistro <> 1 OR c.numeroRegistro BETWEEN :nrInicial           AND :nrFinal)";
        }

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setLong("idEmpresa", idEmpresa);
        q.setShort("filtrarNumeroRegistro", filtrarNumeroRegistro);
        q.setLong("idCentroCusto", idCentroCusto);
        q.setShort("filtrarDataAdmissao", filtrarDataAdmissao);
        q.setDate("dataAdmissaoInicial", dataAdmissaoInicial);
        q.setDate("dataAdmissaoFinal", dataAdmissaoFinal);

        // The binding repeats the same isALongNumber test, so Long values go with the CAST clause
        // and String values with the text clause. If only one of the two places changed, the
        // parameter types would no longer match the query.
        if (ToolString.isALongNumber(nrInicial) && ToolString.isALongNumber(nrFinal)) {
            q.setLong("nrInicial", Long.parseLong(nrInicial));
            q.setLong("nrFinal", Long.parseLong(nrFinal));
        } else {
            q.setString("nrInicial", nrInicial);
            q.setString("nrFinal", nrFinal);
        }

        return q.list();
    }
}
