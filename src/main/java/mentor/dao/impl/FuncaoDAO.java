/*
 * Runs HQL report queries over collaborators and their salary, termination, leave, vacation,
 * experience-period and recurring-event records. Each query returns a list whose rows are maps
 * keyed by the select aliases. Most queries share two patterns: a flag parameter that enables a
 * range filter only when it equals 1, and a correlated subquery that keeps, per collaborator, the
 * salary row with the greatest periodo. getOrdenacao supplies the order-by text for both
 * cargo-and-salary reports, and getQuery picks the HQL text that buscarRelacaoColaboradores then
 * binds. getMes turns dates into month numbers for the birthday and exam reports, and
 * getFiltrarCentroCusto feeds the cost-centre prefix exclusion of gerarCargosSalariosSetorRh.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Data-access object for Funcao whose report methods nonetheless select mostly from
 * ColaboradorSalario and related collaborator entities; it keeps no fields of its own, so its
 * methods read their inputs from arguments, the database session and, in getFiltrarCentroCusto,
 * StaticObjects.
 */
public class FuncaoDAO extends BaseDAO {

    /**
     * Returns Funcao as this DAO's value-object class.
     */
    @Override
    public Class getVOClass() {
        return Funcao.class;
    }

    /**
     * Lists one row per active collaborator of company idEmpresa with the salary in force at
     * periodoFinal. The correlated subquery picks that collaborator's greatest periodo not later
     * than periodoFinal, so a raise recorded after periodoFinal is ignored. Each filtrar flag
     * enables its range only when it equals 1; any other value makes its clause true, but its
     * bounds are still bound below. Collaborators admitted after periodoFinal, or dismissed before
     * periodoInicial, are left out.
     */
    public Collection gerarCargosSalarios(Integer filtrarCentroCusto, String idCentroCustoInicial, String idCentroCustoFinal, Integer filtrarDataAdmissao, Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa, Integer ordenacao, Date periodoInicial, Date periodoFinal, Short vizualizarAutonomo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Cost centres are filtered here by codigo, compared as text against the String bounds,
        // and the cargo range tests the collaborator's own funcao while the Cargo column shows the
        // funcao on the salary row. The ordering text is appended from getOrdenacao, which only
        // returns fixed strings.
        Query q = s.createQuery(
                "select cs.colaborador.numeroRegistro as Registro, cs.colaborador.pessoa.nome as Colaborador, "
                        + "cs.funcao.descricao as Cargo, cs.colaborador.dataAdmissao as Admissao, cs.colaborador.tipoSalario.descricao as mesHora, "
                        + "cs.valorSalario as SalarioMensal, cs.colaborador.jornadaSemanalTrabalho as JornadaSemanal, cs.colaborador.centroCusto.nome as CentroCusto,  cs.periodo as Periodo  "
                        + "from ColaboradorSalario cs "
                        + " where cs.colaborador.ativo = 1 "
                        + " and  "
                        + " (:filtrarCentroCusto != 1 or (cs.colaborador.centroCusto.codigo between :idCentroCustoInicial and :idCentroCustoFinal)) "
                        + "and (:filtrarCargo != 1 or(cs.colaborador.funcao.identificador between :idCargoInicial and :idCargoFinal))"
                        + "and (:filtrarDataAdmissao !=1 or(cs.colaborador.dataAdmissao between :dataInicial and :dataFinal))"
                        + "and cs.colaborador.empresa.identificador = :idEmpresa "
                        + "and  ( "
                        + ":visualizarAutonomo = 1 or "
                        + " (cs.colaborador.tipoColaborador.identificador = :empregado or "
                        + " cs.colaborador.tipoColaborador.identificador = :menorAprendiz or "
                        + " cs.colaborador.tipoColaborador.identificador = :socio ))  "
                        + " and  "
                        + " cs.periodo = ( "
                        + "             select max(cs2.periodo)  "
                        + "              from ColaboradorSalario cs2 "
                        + "             where cs.colaborador = cs2.colaborador and cs2.periodo <= :periodoFinal) "
                        + " and  "
                        + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :periodoInicial ) "
                        + " and  "
                        + " cs.colaborador.dataAdmissao <= :periodoFinal  "
                        + "order by " + getOrdenacao(ordenacao, filtrarCentroCusto));
        System.out.println("");
        System.out.println("");
        // With visualizarAutonomo equal to 1 every collaborator type is listed; any other value
        // limits the rows to the three types bound next.
        q.setShort("visualizarAutonomo", vizualizarAutonomo);
        // EMPREGADO, MENOR_APRENDIZ and SOCIO_DIRETOR are the types kept when autonomous
        // collaborators are hidden; they are bound even when visualizarAutonomo is 1 because the
        // query names them in every case.
        q.setLong("empregado", EnumConstTipoColaborador.EMPREGADO.getValue());
        q.setLong("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setLong("socio", EnumConstTipoColaborador.SOCIO_DIRETOR.getValue());

        // setInteger takes a primitive int, so a null Integer argument such as idCargoInicial
        // throws NullPointerException on unboxing, even when its flag disables the range.
        q.setInteger("filtrarCentroCusto", filtrarCentroCusto);
        q.setString("idCentroCustoInicial", idCentroCustoInicial);
        q.setString("idCentroCustoFinal", idCentroCustoFinal);
        q.setInteger("filtrarDataAdmissao", filtrarDataAdmissao);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("filtrarCargo", filtrarCargo);
        q.setInteger("idCargoInicial", idCargoInicial);
        q.setInteger("idCargoFinal", idCargoFinal);
        q.setInteger("idEmpresa", idEmpresa);
        q.setDate("periodoInicial", periodoInicial);
        q.setDate("periodoFinal", periodoFinal);
        // Turns each result row into a Map from alias to value, so callers read the columns as
        // Registro, Colaborador, Cargo, Admissao, mesHora, SalarioMensal, JornadaSemanal,
        // CentroCusto and Periodo.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Builds the order-by text from the ordering code: 0 by registration number, 1 by name, 3 by
     * cargo description, 4 by cost-centre name, 5 by admission date, and any other code, including
     * 2, by name. For example, ordenacao 5 with filtrarCentroCusto 0 gives admission date and then
     * name.
     */
    private String getOrdenacao(Integer ordenacao, Integer filtrarCentroCusto) {
        // When the cost-centre filter is on, cost-centre name leads every ordering so rows group
        // by cost centre; codes 1 and 4 and the default then give the same text. Both arguments
        // are unboxed or dereferenced, so neither may be null.
        if (filtrarCentroCusto == 1) {
            if (ordenacao.equals(0)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.numeroRegistro ";
            } else if (ordenacao.equals(1)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(3)) {
                return "cs.colaborador.centroCusto.nome , cs.funcao.descricao ";
            } else if (ordenacao.equals(4)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(5)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.dataAdmissao";
            } else {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.pessoa.nome ";
            }
        } else {
            // Without the cost-centre filter, codes 3, 4 and 5 add the name as a tie-breaker,
            // while codes 0 and 1 order by a single key.
            if (ordenacao.equals(0)) {
                return " cs.colaborador.numeroRegistro ";
            } else if (ordenacao.equals(1)) {
                return " cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(3)) {
                return " cs.funcao.descricao , cs.colaborador.pessoa.nome";
            } else if (ordenacao.equals(4)) {
                return " cs.colaborador.centroCusto.nome ,cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(5)) {
                return " cs.colaborador.dataAdmissao , cs.colaborador.pessoa.nome";
            } else {
                return " cs.colaborador.pessoa.nome ";
            }
        }
    }

    /**
     * Lists active, non-dismissed collaborators whose birth month lies between the months of
     * dataInicial and dataFinal. The cargo comes from each collaborator's latest salary row, and
     * companies are chosen by the empresaInicial to empresaFinal identifier range. Only months
     * matter: getMes drops the day and year of both dates.
     */
    public Collection buscarAniversariantes(Integer filtrarCentroCusto, Integer idCentroCustoInicial, Integer idCentroCustoFinal, Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa, Long empresaInicial, Long empresaFinal) {

        // Inner joins drop collaborators lacking a complement, company person, cost centre or
        // salary-row funcao. Cost-centre and cargo ranges compare identificadores here. The month
        // test is a plain BETWEEN, so dataInicial in November and dataFinal in February give 11
        // and 2, which no month satisfies.
        String hql = "SELECT  \n"
                + "  pco.nome           AS Colaborador,\n"
                + "  f.descricao        AS Cargo,\n"
                + "  pemp.nomeFantasia  AS Empresa,\n"
                + "  pcp.dataNascimento AS DataAniversario,\n"
                + "  co.numeroRegistro  AS Registro\n"
                + "FROM ColaboradorSalario cs\n"
                + "  INNER JOIN cs.colaborador co\n"
                + "  INNER JOIN co.pessoa pco\n"
                + "  INNER JOIN pco.complemento pcp\n"
                + "  INNER JOIN co.empresa emp\n"
                + "  INNER JOIN emp.pessoa pemp\n"
                + "  INNER JOIN co.centroCusto cc\n"
                + "  INNER JOIN cs.funcao f\n"
                + "WHERE co.ativo = 1  \n"
                + "AND (:filtrarCentroCusto <> 1 OR (cc.identificador BETWEEN :idCentroCustoInicial AND :idCentroCustoFinal))\n"
                + "AND (:filtrarCargo       <> 1 OR (f.identificador  BETWEEN :idCargoInicial       AND :idCargoFinal))\n"
                + "AND ((extract(month FROM pcp.dataNascimento)       BETWEEN :mesInicial           AND :mesFinal)) \n"
                + "AND ( emp.identificador BETWEEN :empresaInicial AND :empresaFinal)\n"
                + "AND ( co.dataDemissao is null ) \n"
                + "AND cs.periodo = (\n"
                + "  SELECT  MAX(cs2.periodo)\n"
                + "  FROM ColaboradorSalario cs2\n"
                + "  WHERE cs2.colaborador = co) \n"
                + "ORDER BY pco.nome ";

        // Binds mesInicial and mesFinal from getMes and the two Long company bounds. Each Integer
        // argument is unboxed for setInteger, so none may be null.
        List l
                = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setInteger("filtrarCentroCusto", filtrarCentroCusto).
                setInteger("idCentroCustoInicial", idCentroCustoInicial).
                setInteger("idCentroCustoFinal", idCentroCustoFinal).
                setInteger("filtrarCargo", filtrarCargo).
                setInteger("idCargoInicial", idCargoInicial).
                setInteger("idCargoFinal", idCargoFinal).
                setInteger("mesInicial", getMes(dataInicial)).
                setInteger("mesFinal", getMes(dataFinal)).
                setLong("empresaInicial", empresaInicial).
                setLong("empresaFinal", empresaFinal).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
                list();
        return l;
    }

    /**
     * Converts a date to its month number from 1 to 12 in the default time zone; Calendar.MONTH
     * counts from 0, so a date in March gives 2 + 1 = 3. A null date throws NullPointerException
     * in setTime.
     */
    private int getMes(Date data) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        return g.get(Calendar.MONTH) + 1;
    }

    /**
     * Lists active collaborators of company idEmpresa whose admission month equals the month of
     * dataInicial or of dataFinal, using each one's latest salary row for the cargo. Only the two
     * end months match: dataInicial in January and dataFinal in March give 1 and 3, so February
     * admissions are not listed. Collaborators dismissed before dataInicial are left out, while
     * dataFinal contributes only its month.
     */
    public Collection buscarColaboradoresExamePeriodo(Integer filtrarCentroCusto, Integer idCentroCustoInicial, Integer idCentroCustoFinal, Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa) {
        Collection c = null;
        // The latest-salary subquery here matches collaborators by numeroRegistro rather than by
        // entity, and the cost-centre range compares identificadores.
        String hql = " select cs.colaborador.pessoa.nome as Colaborador , cs.funcao.descricao as Cargo ,  "
                + "cs.colaborador.dataAdmissao as DataAdmissao,   cs.colaborador.numeroRegistro as Registro  "
                + "from ColaboradorSalario cs  where "
                + "(:filtrarCentroCusto != 1 or (cs.colaborador.centroCusto.identificador between :idCentroCustoInicial and :idCentroCustoFinal)) "
                + "and (:filtrarCargo != 1 or(cs.colaborador.funcao.identificador between :idCargoInicial and :idCargoFinal))"
                + "and cs.colaborador.empresa.identificador = :idEmpresa "
                + "and ((extract(month from cs.colaborador.dataAdmissao) = :mesInicial)  or  "
                + "(extract(month from cs.colaborador.dataAdmissao) = :mesFinal)) "
                + " and cs.periodo = ("
                + " select max(cs2.periodo) "
                + " from ColaboradorSalario cs2 "
                + "where cs.colaborador.numeroRegistro = cs2.colaborador.numeroRegistro) "
                + " and  "
                + " cs.colaborador.ativo = 1  "
                + " and  "
                + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataInicial ) "
                + " order by cs.colaborador.pessoa.nome ";
        // mesInicial and mesFinal are getMes months, while dataInicial is bound again as a date
        // for the dismissal test; idEmpresa limits the rows to a single company here, unlike the
        // identifier range of buscarAniversariantes.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setInteger("filtrarCentroCusto", filtrarCentroCusto).
                setInteger("idCentroCustoInicial", idCentroCustoInicial).
                setInteger("idCentroCustoFinal", idCentroCustoFinal).
                setInteger("filtrarCargo", filtrarCargo).
                setInteger("idCargoInicial", idCargoInicial).
                setInteger("idCargoFinal", idCargoFinal).
                setInteger("idEmpresa", idEmpresa).
                setInteger("mesInicial", getMes(dataInicial)).
                setInteger("mesFinal", getMes(dataFinal)).
                setDate("dataInicial", dataInicial).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
                list();
        return l;
    }

    /**
     * Runs the report picked by filtro and parametro. Filtro 1 uses one of the collaborator-list
     * queries that getQuery chooses by parametro; any other filtro lists the recurring events of
     * type tipoCalculo. The HQL text and the bound parameters must agree, so a new filtro 1 branch
     * in getQuery has to use the same named parameters bound below, and the event query must keep
     * to the smaller set bound in the else branch.
     */
    public List buscarRelacaoColaboradores(Integer filtro, TipoCalculoEvento tipoCalculo, Integer parametro,
            Date dataInicial, Date dataFinal, Long idEmpresa, Short sexo, Integer filtrarCentroCusto, Long ccInicial,
            Long ccFinal, Integer filtrarTurno, Long turnoTrabalho, Short filtrarDepartamento, Long departamentoInicial, Long departamentoFinal) {
        List l = new ArrayList();

        String hql = this.getQuery(filtro, parametro, sexo);
        if (filtro.equals(1)) {

            // Binds the set shared by the filtro 1 queries: sexo above 1 disables the sex filter,
            // and AUTONOMO and AUTONOMO_FRETE are the excluded collaborator types. setLong takes a
            // primitive long, so ccInicial, ccFinal, turnoTrabalho and the department bounds must
            // be non-null even when their flags turn them off.
            l = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataFinal", dataFinal)
                    .setDate("dataInicial", dataInicial).setLong("idEmpresa", idEmpresa)
                    .setShort("sexo", sexo).setInteger("filtrarCentroCusto", filtrarCentroCusto)
                    .setLong("ccInicial", ccInicial).setLong("ccFinal", ccFinal)
                    .setInteger("filtrarTurno", filtrarTurno).setLong("turnoTrabalho", turnoTrabalho)
                    .setLong("autonomo", EnumConstTipoColaborador.AUTONOMO.getValue())
                    .setLong("autonomoFrete", EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())
                    .setShort("filtrarDepartamento", filtrarDepartamento)
                    .setLong("departamentoInicial", departamentoInicial)
                    .setLong("departamentoFinal", departamentoFinal)
                    .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        } else {

            // The event query needs neither dataInicial nor sexo. It binds the event entity, the
            // occurrence type for a specific period, and sim as 1 for the active test, and it
            // keeps events whose dataFinal is open or not before dataFinal.
            l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setEntity("evento", tipoCalculo)
                    .setShort("periodo", EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId())
                    .setLong("idEmpresa", idEmpresa).setInteger("filtrarCentroCusto", filtrarCentroCusto)
                    .setLong("ccInicial", ccInicial).setLong("ccFinal", ccFinal)
                    .setShort("filtrarDepartamento", filtrarDepartamento)
                    .setLong("departamentoInicial", departamentoInicial)
                    .setLong("departamentoFinal", departamentoFinal)
                    .setDate("dataFinal", dataFinal).setShort("sim", (short) 1).setLong("turnoTrabalho", turnoTrabalho)
                    .setInteger("filtrarTurno", filtrarTurno)
                    .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                    .list();
        }
        return l;
    }

    /**
     * Returns the HQL text for buscarRelacaoColaboradores; parametro selects among the
     * collaborator lists only when filtro is 1 and is ignored otherwise. Every filtro 1 text
     * excludes AUTONOMO and AUTONOMO_FRETE collaborators and treats sexo above 1 as no sex filter.
     * It also matches the shift by a BETWEEN with the same bound on both sides, which amounts to
     * an equality test.
     */
    private String getQuery(Integer filtro, Integer parametro, Short sexo) {
        // For a filtro of 1 with a parametro outside 0, 1, 2, 3, 5, 6, 7, 8 and 9, such as 4, this
        // single space is what is returned.
        String hql = " ";
        if (filtro.equals(1)) {

            // For parametro 5, each collaborator on the roll at dataFinal is listed once, from the
            // latest salary row: admitted before dataFinal and not dismissed before dataInicial.
            // In its transfer test, the most recent transfer is the one with the highest
            // identificador, not the latest date. That transfer counts only when its destination
            // company is idEmpresa and its entry date precedes dataFinal.
            if (parametro.equals(1)) {
                // Parametro 1 lists terminations whose dataAfastamento falls in the range and
                // skips complementary ones through recisaoComplementar = 0. It returns the
                // termination reason as descricao and the cost centre as local.
                hql = " select  r.colaborador.pessoa.nome as colaborador,  r.dataAfastamento as data, "
                        + "r.colaborador.numeroRegistro as registro , r.cadastroRecisao.recisao.descricao as descricao, r.colaborador.centroCusto.nome as local  "
                        + "from Recisao r  where  "
                        + "r.colaborador.tipoColaborador.identificador != :autonomo  "
                        + "and  r.colaborador.tipoColaborador.identificador != :autonomoFrete  "
                        + "and (:filtrarDepartamento <> 1 or r.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) and  r.dataAfastamento between :dataInicial "
                        + "and :dataFinal and r.colaborador.empresa.identificador = :idEmpresa  "
                        + "and  (:sexo > 1 or r.colaborador.sexo = :sexo)  "
                        + "and  (:filtrarCentroCusto <> 1 or (r.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))  "
                        + "and  (:filtrarTurno <> 1 or (r.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) and (r.recisaoComplementar = 0) order by r.colaborador.pessoa.nome ";
            } else if (parametro.equals(0)) {
                // Parametro 0 lists active collaborators admitted within the range, taken directly
                // from Colaborador so no salary row is needed. The cnpj column of the person
                // complement is returned under the alias cpf.
                hql = " select  c.pessoa.nome as colaborador,  c.numeroRegistro as registro,  c.dataAdmissao as data,"
                        + " c.pessoa.complemento.dataNascimento as dataNascimento , c.pessoa.complemento.fone1 as telefone, c.pessoa.complemento.cnpj as cpf, "
                        + " c.dataAdmissao as data,   c.centroCusto.nome as local "
                        + " from Colaborador c  "
                        + "where  c.ativo = 1  "
                        + "and  c.tipoColaborador.identificador != :autonomo "
                        + " and  c.tipoColaborador.identificador != :autonomoFrete "
                        + " and  (:filtrarDepartamento <> 1 or c.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + "and  c.dataAdmissao between :dataInicial and :dataFinal  "
                        + "and  c.empresa.identificador = :idEmpresa  "
                        + "and  (:sexo > 1 or c.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (c.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and  (:filtrarTurno <> 1 or (c.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) order by c.pessoa.nome";
            } else if (parametro.equals(2)) {
                // Parametro 2 lists leaves whose return date falls in the range, ordered by return
                // date, with retornoSefip's descricao as descricao.
                hql = " select  af.colaborador.pessoa.nome as colaborador , af.colaborador.numeroRegistro as registro,  "
                        + "af.colaborador.centroCusto.nome as centroCusto,  af.dataRetorno as dataRetorno , af.dataAfastamento as dataAfastamento,  af.retornoSefip.descricao as descricao  "
                        + "from AfastamentoColaborador af  where  "
                        + "af.colaborador.tipoColaborador.identificador != :autonomo  "
                        + "and  af.colaborador.tipoColaborador.identificador != :autonomoFrete  "
                        + "and  (:filtrarDepartamento <> 1 or af.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + "and  af.dataAfastamento != null  and  af.dataRetorno "
                        + "between :dataInicial and :dataFinal  and  af.colaborador.empresa.identificador = :idEmpresa "
                        + " and  (:sexo > 1 or af.colaborador.sexo = :sexo) "
                        + "and  (:filtrarCentroCusto <> 1 or (af.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + "and  (:filtrarTurno <> 1 or (af.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + "order by af.dataRetorno ";
            } else if (parametro.equals(3)) {
                // Parametro 3 lists leaves that started in the range, ordered by start date, with
                // afastamentoSefip's descricao; the dataAfastamento != null clause sits alongside
                // the range test.
                hql = " select  af.colaborador.pessoa.nome as colaborador , af.colaborador.numeroRegistro as registro,  "
                        + "af.colaborador.centroCusto.nome as centroCusto,  af.dataAfastamento as dataAfastamento , af.dataRetorno as dataRetorno , af.afastamentoSefip.descricao as descricao  "
                        + "from AfastamentoColaborador af  where  "
                        + "af.colaborador.tipoColaborador.identificador != :autonomo  "
                        + "and  af.colaborador.tipoColaborador.identificador != :autonomoFrete  "
                        + "and  (:filtrarDepartamento <> 1 or af.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + "and  af.dataAfastamento != null  "
                        + "and  af.dataAfastamento between :dataInicial and :dataFinal  "
                        + "and  af.colaborador.empresa.identificador = :idEmpresa  "
                        + "and  (:sexo > 1 or af.colaborador.sexo = :sexo) "
                        + "and  (:filtrarCentroCusto <> 1 or (af.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + "and  (:filtrarTurno <> 1 or (af.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + "order by af.dataAfastamento ";
            }
            else if (parametro.equals(5)) {
                // the employee belongs to the company if never transferred, if transferred into it before the end date,
                // or if transferred out of it only after the end date
                hql = "select cs.colaborador.numeroRegistro as registro, cs.colaborador.pessoa.nome as colaborador, cs.colaborador.dataAdmissao as data, cs.colaborador.pessoa.complemento.dataNascimento as dataNascimento , cs.colaborador.pessoa.complemento.fone1 as telefone, cs.colaborador.pessoa.complemento.cnpj as cpf , "
                        + " cs.colaborador.centroCusto.nome as local "
                        + " from ColaboradorSalario cs where"
                        + " cs.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and  cs.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and  cs.colaborador.dataAdmissao < :dataFinal "
                        + " and  cs.colaborador.ativo = 1 "
                        + " and (:filtrarDepartamento <> 1 or cs.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + " and  cs.periodo = ("
                        + " select max(cs2.periodo)"
                        + " from ColaboradorSalario cs2 where cs.colaborador = cs2.colaborador) "
                        + " and  (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataInicial or cs.colaborador.dataDemissao > :dataFinal ) "
                        + " and  (:sexo > 1 or cs.colaborador.sexo = :sexo) "
                        + " and  (:filtrarCentroCusto <> 1 or (cs.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + " and  (:filtrarTurno <> 1 or (cs.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + " and  "
                        + " (((cs.colaborador.empresa.identificador = :idEmpresa   "
                        + "  and "
                        + "  not exists (from TransferenciaColaborador t where t.colaborador = cs.colaborador))) "
                        + "  or "
                        + "  (exists (from TransferenciaColaborador t "
                        + "          where "
                        + "          t.colaborador = cs.colaborador "
                        + "          and t.empresaNova.identificador = :idEmpresa "
                        + "          and t.identificador = ( "
                        + "           select max(tt.identificador) "
                        + "            from TransferenciaColaborador tt "
                        + "            where  t.colaborador = tt.colaborador "
                        + "          )"
                        + "          and t.dataTransferenciaEntrada < :dataFinal)) "
                        + " "
                        + " or  (exists (from TransferenciaColaborador t "
                        + "          where "
                        + "          t.colaborador = cs.colaborador "
                        + "          and "
                        + "          t.empresa.identificador = :idEmpresa "
                        + "          and "
                        + "          t.dataTransferencia > :dataFinal)) "
                        + " ) "
                        + " order by cs.colaborador.pessoa.nome ";
            } else if (parametro.equals(6)) {
                // Parametro 6 lists vacations whose enjoyment period starts in the range, reaching
                // the collaborator through periodoAqFeriasColab. dataUm, dataDois and dataTres
                // carry the start, end and return dates of the vacation.
                hql = " select  ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro,  "
                        + "ferias.periodoAqFeriasColab.colaborador.pessoa.nome as colaborador, "
                        + "ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro,  "
                        + "ferias.periodoAqFeriasColab.colaborador.centroCusto.nome as centro_custo,  "
                        + "ferias.tipoFerias.descricao as descricao,  ferias.dataGozoInicial as dataUm,  "
                        + "ferias.dataGozoFinal as dataDois, ferias.dataRetorno as dataTres  from FeriasColaborador ferias "
                        + " where  "
                        + "ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomo  "
                        + "and  ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and  (:filtrarDepartamento <> 1 or ferias.periodoAqFeriasColab.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + "and  ferias.dataGozoInicial between :dataInicial and :dataFinal  "
                        + "and  ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa  "
                        + "and  (:sexo > 1 or ferias.periodoAqFeriasColab.colaborador.sexo = :sexo) "
                        + "and  (:filtrarCentroCusto <> 1 or (ferias.periodoAqFeriasColab.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + "and  (:filtrarTurno <> 1 or (ferias.periodoAqFeriasColab.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + "order by ferias.periodoAqFeriasColab.colaborador.pessoa.nome ";
            } else if (parametro.equals(7)) {
                // Parametro 7 returns the same kind of columns as parametro 6 but selects
                // vacations whose return date falls in the range.
                hql = " select  ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro,  "
                        + "ferias.periodoAqFeriasColab.colaborador.pessoa.nome as colaborador, ferias.periodoAqFeriasColab.colaborador.centroCusto.nome as centro_custo,  "
                        + "ferias.tipoFerias.descricao as descricao,  ferias.dataGozoInicial as dataUm,  "
                        + "ferias.dataGozoFinal as dataDois, ferias.dataRetorno as dataTres  from FeriasColaborador ferias  where  "
                        + "ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomo  "
                        + "and  ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomoFrete  "
                        + "and  (:filtrarDepartamento <> 1 or ferias.periodoAqFeriasColab.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + "and  ferias.dataRetorno between :dataInicial and :dataFinal  "
                        + "and  ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa  "
                        + "and  (:sexo > 1 or ferias.periodoAqFeriasColab.colaborador.sexo = :sexo) "
                        + "and  (:filtrarCentroCusto <> 1 or (ferias.periodoAqFeriasColab.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + "and  (:filtrarTurno <> 1 or (ferias.periodoAqFeriasColab.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + "order by ferias.periodoAqFeriasColab.colaborador.pessoa.nome ";
            } else if (parametro.equals(8)) {
                // Parametro 8 lists active, non-dismissed collaborators with either
                // experience-period date in the range. Rows come from Colaborador, so a
                // collaborator whose two dates both fall in the range still appears once.
                hql = " select  c.primeiraDataExperiencia as primeiraData,  c.segundaDataExperiencia as segundaData,  "
                        + "c.pessoa.nome as colaborador,  c.centroCusto.nome as centroCusto,  c.numeroRegistro as registro, "
                        + " c.diasExperiencia as diasExperiencia  from Colaborador c  where  "
                        + "c.tipoColaborador.identificador != :autonomo  "
                        + "and  c.tipoColaborador.identificador != :autonomoFrete  "
                        + "and  (:filtrarDepartamento <> 1 or c.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + " and  (" + "c.primeiraDataExperiencia between :dataInicial and :dataFinal  "
                        + "or  c.segundaDataExperiencia between :dataInicial and :dataFinal ) "
                        + "and  (:sexo > 1 or c.sexo = :sexo) "
                        + "and  c.empresa.identificador = :idEmpresa "
                        + "and  (:filtrarCentroCusto <> 1 or (c.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + "and  (:filtrarTurno <> 1 or (c.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + "and  (c.ativo = 1)  and  (c.dataDemissao is null)  order by c.pessoa.nome ";
            } else if (parametro.equals(9)) {
                // Parametro 9 lists leaves of non-dismissed collaborators that are still open, or
                // that return after dataInicial or after dataFinal. Unlike parametro 3, it does
                // not require the leave to start inside the range, so a leave begun long before is
                // listed while it remains open.
                hql = " select  af.colaborador.pessoa.nome as colaborador , af.colaborador.numeroRegistro as registro,  "
                        + "af.colaborador.centroCusto.nome as centroCusto,  af.dataAfastamento as dataAfastamento , "
                        + " af.dataRetorno as dataRetorno,  af.afastamentoSefip.descricao as descricao  from AfastamentoColaborador af  where  "
                        + "af.colaborador.tipoColaborador.identificador != :autonomo  "
                        + "and  af.colaborador.tipoColaborador.identificador != :autonomoFrete  "
                        + "and  (:filtrarDepartamento <> 1 or af.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + "and  af.dataAfastamento != null  and  (af.dataRetorno is null "
                        + "or af.dataRetorno > :dataInicial or af.dataRetorno > :dataFinal)"
                        + "  and  af.colaborador.empresa.identificador = :idEmpresa "
                        + " and  (:sexo > 1 or af.colaborador.sexo = :sexo) "
                        + "and  af.colaborador.dataDemissao is null  "
                        + "and  (:filtrarCentroCusto <> 1 or (af.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + "and  (:filtrarTurno <> 1 or (af.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) "
                        + "order by af.dataAfastamento ";
            }
        } else {
            // Any filtro other than 1 lists EventoColaborador records of the chosen calculation
            // type with the specific-period occurrence type, for active, non-dismissed
            // collaborators. A null valor is reported as 0 through coalesce, and sexo and
            // dataInicial play no part.
            hql = " select  eventoColaborador.colaborador.pessoa.nome as colaborador,  eventoColaborador.colaborador.numeroRegistro as registro, "
                    + "eventoColaborador.colaborador.centroCusto.nome as centroCusto,  coalesce(eventoColaborador.valor,0) as valor  "
                    + "from EventoColaborador eventoColaborador  where  eventoColaborador.colaborador.ativo = :sim "
                    + " and  "
                    + "eventoColaborador.tipoCalculoEvento = :evento "
                    + " and  "
                    + "eventoColaborador.tipoOcorrencia = :periodo  "
                    + " and  "
                    + "(eventoColaborador.dataFinal is null or eventoColaborador.dataFinal >= :dataFinal) "
                    + " and  "
                    + "eventoColaborador.colaborador.dataDemissao is null  "
                    + "and  (:filtrarDepartamento <> 1 or eventoColaborador.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                    + " and  "
                    + "eventoColaborador.colaborador.empresa.identificador = :idEmpresa "
                    + " and  "
                    + "(:filtrarCentroCusto <> 1 or (eventoColaborador.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                    + " and  "
                    + "(:filtrarTurno <> 1 or (eventoColaborador.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho)) order by eventoColaborador.colaborador.pessoa.nome ";
        }
        return hql;
    }

    /**
     * Lists every salary row whose periodo falls in the range for active, non-dismissed
     * collaborators of idEmpresa, ordered by name, so a collaborator with two salary changes in
     * the range appears twice. Unlike gerarCargosSalarios, it applies no latest-period subquery
     * and no cargo, cost-centre or type filter.
     */
    public List buscarAlteracaoSalarialFuncaoPorPeriodo(Date periodoInicial, Date periodoFinal, Long idEmpresa) {
        String hql = " select cs.colaborador.numeroRegistro as Registro, cs.colaborador.pessoa.nome as Colaborador, cs.funcao.descricao as Cargo, "
                + "cs.colaborador.dataAdmissao as Admissao, cs.colaborador.tipoSalario.descricao as mesHora, cs.valorSalario as SalarioMensal, cs.colaborador.jornadaSemanal as JornadaSemanal, "
                + "cs.colaborador.centroCusto.nome as CentroCusto,  cs.periodo as Periodo  from ColaboradorSalario cs  where "
                + " cs.periodo between :periodoInicial and :periodoFinal"
                + " and  "
                + "cs.colaborador.ativo = :sim "
                + " and  "
                + "cs.colaborador.dataDemissao is null "
                + " and  "
                + "cs.colaborador.empresa.identificador = :idEmpresa  order by cs.colaborador.pessoa.nome";
        // sim is bound as the short 1, the same value the other queries test for an active
        // collaborator.
        List ret
                = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setDate("periodoInicial", periodoInicial).
                setDate("periodoFinal", periodoFinal).
                setLong("idEmpresa", idEmpresa).
                setShort("sim", (short) 1).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
                list();
        return ret;
    }

    /**
     * Variant of gerarCargosSalarios with a single periodo that serves as the cut-off for both the
     * latest salary row and admission. Cost centres are filtered by identificador instead of
     * codigo, and the default-cost-centre exclusion from getFiltrarCentroCusto is added.
     * Collaborators dismissed before dataInicial are dropped even when filtrarDataAdmissao is not
     * 1, because the dismissal test uses dataInicial unconditionally, so callers must pass a
     * meaningful dataInicial.
     */
    public Collection gerarCargosSalariosSetorRh(Integer filtrarCentroCusto, Integer idCentroCustoInicial, Integer idCentroCustoFinal, Integer filtrarDataAdmissao, Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa, Integer ordenacao, Date periodo, Short vizualizarAutonomo) {
        // The value '000000' turns the exclusion off through the first test of the query; this
        // happens when no default cost centre is set, and also when the default's code itself
        // begins with 000000.
        final String filtrarCC = this.getFiltrarCentroCusto();
        // excludes the cost centres below the default cost centre's six-character prefix
        final String filtrarCClike = filtrarCC + "___";
        Session s = CoreBdUtil.getInstance().getSession();
        // In an HQL LIKE each underscore matches exactly one character, so with a prefix of 010203
        // the pattern 010203___ excludes code 010203001 but keeps 010203 and 0102030011.
        Query q = s.createQuery(
                "select cs.colaborador.numeroRegistro as Registro, cs.colaborador.pessoa.nome as Colaborador, cs.funcao.descricao as Cargo, cs.colaborador.dataAdmissao as Admissao, cs.colaborador.tipoSalario.descricao as mesHora,cs.valorSalario as SalarioMensal, cs.colaborador.jornadaSemanalTrabalho as JornadaSemanal, cs.colaborador.centroCusto.nome as CentroCusto,  cs.periodo as Periodo  from ColaboradorSalario cs where cs.colaborador.ativo = :sim "
                        + " and  " + " (:filtrarCC = '000000' or cs.colaborador.centroCusto.codigo NOT LIKE :filtrarCClike ) "
                        + " and  " + " (:filtrarCentroCusto != 1 or (cs.colaborador.centroCusto.identificador between :idCentroCustoInicial and :idCentroCustoFinal)) "
                        + "and (:filtrarCargo != 1 or(cs.colaborador.funcao.identificador between :idCargoInicial and :idCargoFinal))" + "and (:filtrarDataAdmissao !=1 or(cs.colaborador.dataAdmissao between :dataInicial and :dataFinal))" + "and cs.colaborador.empresa.identificador = :idEmpresa " + "and  ( " + ":visualizarAutonomo = 1 or " + " (cs.colaborador.tipoColaborador.identificador = :empregado or " + " cs.colaborador.tipoColaborador.identificador = :menorAprendiz or " + " cs.colaborador.tipoColaborador.identificador = :socio ))  " + " and  "
                        + " cs.periodo = (              select max(cs2.periodo)               from ColaboradorSalario cs2              where cs.colaborador = cs2.colaborador and cs2.periodo <= :periodo)  "
                        + " and  " + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataInicial )  "
                        + " and  " + " cs.colaborador.dataAdmissao <= :periodo  "
                        + "order by " + this.getOrdenacao(ordenacao, filtrarCentroCusto));
        q.setShort("visualizarAutonomo", vizualizarAutonomo);
        q.setLong("empregado", EnumConstTipoColaborador.EMPREGADO.getValue());
        q.setLong("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setLong("socio", EnumConstTipoColaborador.SOCIO_DIRETOR.getValue());

        q.setInteger("filtrarCentroCusto", filtrarCentroCusto);
        // sim is 1, the same active value written as a literal in gerarCargosSalarios.
        q.setShort("sim", (short) 1);
        // Both cost-centre strings must be bound even without a default cost centre, since the
        // query names them in every case.
        q.setString("filtrarCC", filtrarCC);
        q.setString("filtrarCClike", filtrarCClike);
        q.setInteger("idCentroCustoInicial", idCentroCustoInicial);
        q.setInteger("idCentroCustoFinal", idCentroCustoFinal);
        q.setInteger("filtrarDataAdmissao", filtrarDataAdmissao);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("filtrarCargo", filtrarCargo);
        q.setInteger("idCargoInicial", idCargoInicial);
        q.setInteger("idCargoFinal", idCargoFinal);
        q.setInteger("idEmpresa", idEmpresa);
        // periodo is bound once and limits both the latest-salary subquery and the admission test.
        q.setDate("periodo", periodo);
        // Rows come back as alias maps with the same keys as gerarCargosSalarios, so both reports
        // can share one reader.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Returns the first six characters of the default cost-centre code of the company from
     * StaticObjects.getEmpresaRh(), or '000000' when no default is set. For example, a code of
     * 010203004 gives 010203.
     */
    private String getFiltrarCentroCusto() {
        if (StaticObjects.getEmpresaRh().getCentroCustoPadrao() == null) {
            return "000000";
        }
        // substring(0, 6) needs a code of at least six characters; a shorter one throws
        // StringIndexOutOfBoundsException.
        return StaticObjects.getEmpresaRh().getCentroCustoPadrao().getCodigo().substring(0, 6);
    }

}
