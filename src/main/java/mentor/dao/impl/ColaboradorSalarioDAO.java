/*
 * Reads a collaborator's salary history, kept as ColaboradorSalario rows dated by periodo. Most
 * lookups take the row with the latest periodo at or before a given date or year, found by a
 * max(periodo) subquery. They return its salary value or function. The methods differ in what they
 * do with missing or duplicate rows: they throw ExceptionService, return 0, or pick the first
 * value.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Funcao;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class ColaboradorSalarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ColaboradorSalario.class;
    }

    /**
     * Returns the salary of the latest row dated at or before periodoAbertura; for example, with
     * rows for March and July and a date in May, the March value is returned. No row, or two rows
     * sharing that latest periodo, raises ExceptionService with the registration number and name.
     */
    public Object findVrSalarioMaiorColaboradorNoPeriodo(Colaborador c, Date periodoAbertura) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                " select c.valorSalario "
                        + " from ColaboradorSalario c "
                        + "where c.periodo = (select max(cc.periodo) "
                        + " from ColaboradorSalario cc"
                        + "                    where (cc.periodo <= :periodo) "
                        + "and cc.colaborador.identificador = :colaborador) "
                        + "and c.colaborador.identificador = :colaborador");
        q.setLong("colaborador", c.getIdentificador());
        q.setDate("periodo", periodoAbertura);
        if (q.list().size() <= 1 && q.uniqueResult() != null) {
            return (Double) q.uniqueResult();
        } else {
            throw new ExceptionService("Verifique as informações referentes ao Salario do colaborador: " + c.getNumeroRegistro() + " " + c.getPessoa().getNome());
        }
    }

    public Object findSalarioSemReducao(Colaborador c) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery takes the highest salary across all periods of the collaborator, not the
        // latest one, so a later lower salary does not change the result.
        Query q = s.createQuery(
                " select c.valorSalario "
                        + " from ColaboradorSalario c "
                        + "where c.valorSalario = (select max(cc.valorSalario) "
                        + "                    from ColaboradorSalario cc"
                        + "                    where cc.colaborador.identificador = :colaborador) "
                        + " and c.colaborador.identificador = :colaborador ");
        q.setLong("colaborador", c.getIdentificador());
        // When the maximum salary occurs on several rows, the first value is returned, which
        // equals the others; with no rows at all 0 is returned.
        if (q.list().size() <= 1 && q.uniqueResult() != null) {
            return (Double) q.uniqueResult();
        } else if (q.list().isEmpty()) {
            return 0.;
        } else {
            return (Double) q.list().get(0);
        }
    }

    /**
     * Uses the same latest-row-at-or-before-date rule as findVrSalarioMaiorColaboradorNoPeriodo
     * but returns the row's Funcao, and it also throws when no row or several rows match.
     */
    public Funcao findFuncaoColaboradorNoPeriodo(Colaborador c, Date periodoAbertura) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                " select c.funcao "
                        + " from ColaboradorSalario c "
                        + "where c.periodo = (select max(cc.periodo) "
                        + " from ColaboradorSalario cc"
                        + "                    where (cc.periodo <= :periodo) "
                        + "and cc.colaborador.identificador = :colaborador) "
                        + "and c.colaborador.identificador = :colaborador");
        q.setLong("colaborador", c.getIdentificador());
        q.setDate("periodo", periodoAbertura);
        if (q.list().size() <= 1 && q.uniqueResult() != null) {
            return (Funcao) q.uniqueResult();
        } else {
            throw new ExceptionService("Verifique as informações referentes ao Salario do colaborador: " + c.getPessoa().getNome());
        }
    }

    /**
     * Picks the latest row whose periodo year is at most the given year and returns 0 when none
     * exists. When the salary type code is not "1", the stored value is multiplied by hours per
     * day and days of the working schedule and rounded to 2 places; for example, 12.5 × 8 × 22
     * gives 2200.00.
     */
    public Object findVrSalarioMaiorColaboradorAno(Colaborador c, Integer periodoAbertura) {
        Double valorSalario = 0.;
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select c.valorSalario from ColaboradorSalario c "
                + "where c.periodo = (select max(cc.periodo) "
                + "from ColaboradorSalario cc "
                + "where ((extract(YEAR from cc.periodo)) <= :periodo ) "
                + "and cc.colaborador = :colaborador) "
                + "and c.colaborador = :colaborador");
        q.setEntity("colaborador", c);
        q.setInteger("periodo", periodoAbertura);
        valorSalario = (Double) q.uniqueResult();
        if (valorSalario == null) {
            return 0.;
        }
        if (!c.getTipoSalario().getCodigo().equals("1")) {
            valorSalario = ContatoFormatUtil.arrredondarNumero(valorSalario * c.getHorasTrabDia() * c.getDiasJornada(), 2);
        }
        return valorSalario;
    }

    /**
     * Looks up by collaborator id with the latest-row-at-or-before-date rule. No row returns 0,
     * and more than one row at that periodo raises ExceptionService naming the id and period.
     */
    public Object findVrSalarioMaiorColaboradorNoPeriodoNrRegistro(Long idColaborador, Date periodoAbertura) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        System.err.println(idColaborador);
        Query q = s.createQuery(" select c.valorSalario "
                + " from ColaboradorSalario c "
                + "where  c.periodo = ("
                + "      select max(cc.periodo) "
                + "                    from ColaboradorSalario cc"
                + "                    where (cc.periodo <= :periodo) "
                + "                            and "
                + "                            cc.colaborador.identificador = :colaborador"
                + "                            ) "
                + "and  c.colaborador.identificador = :colaborador ");
        q.setLong("colaborador", idColaborador);
        q.setDate("periodo", periodoAbertura);
        if (q.list() == null || q.list().isEmpty()) {
            return 0.;
        }
        if (q.list().size() > 1) {
            throw new ExceptionService("O Colaborador de Identificador " + idColaborador + " Possui mais de um salário no período "
                    + periodoAbertura + ". \n"
                    + "entre no Recurso 517 e verifique o cadastro do mesmo!");
        } else {
            return (Double) q.uniqueResult();
        }
    }

    /**
     * Returns the row with the collaborator's latest periodo, with no date limit. It applies only
     * when the collaborator belongs to the logged company; otherwise, or when no rows exist, the
     * result is null.
     */
    public ColaboradorSalario findUltimaFuncao(Colaborador colaborador) {
        String hql
                = " select c "
                + " from ColaboradorSalario c "
                + "where  c.periodo = ( select max(cc.periodo) "
                + "               from ColaboradorSalario cc "
                + "               where "
                + "                cc.colaborador = :colaborador) "
                + "and  c.colaborador = :colaborador "
                + " and  c.colaborador.empresa.identificador = :empresa ";
        return (ColaboradorSalario) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setLong("empresa", StaticObjects.getLogedEmpresa()
                .getIdentificador()).uniqueResult();
    }

}
