/*
 * Reads payroll data through HQL queries on the Hibernate session from CoreBdUtil to feed the
 * company INSS calculation. It sums INSS bases and INSS amounts over the MovimentoFolha rows of
 * one AberturaPeriodo, split by colaborador type, special retirement years or cost center. It also
 * reads month-level amounts from earlier CalculoInssEmpresa rows and from ItemMovimentoFolha
 * rubric codes. Most scalar finders turn a null or negative sum into 0.0, so callers get a number
 * even for an empty period. verificarTotalizadoresAberturaPeriodo checks each movement's totals
 * and rounding first, then runs the negative-net count, and throws ExceptionService at the first
 * failure. The class keeps no fields, so each call builds and runs its own query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCalculoInssEmpresa extends BaseDAO {

    /**
     * Reports CalculoInssEmpresa as the entity type this DAO handles.
     */
    @Override
    public Class getVOClass() {
        return CalculoInssEmpresa.class;
    }

    /**
     * Sums bcInss13Sal, bcInssSalario and bcInssFerias over every movement of the period whose
     * colaborador type identifier is 1 (bound as autonomo) or 7 (bound as socioDiretor).
     */
    public Double findBaseINSSContribuintesIndividuais(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura and "
                + " (mov.colaborador.tipoColaborador.identificador = " + ":autonomo "
                + " or  mov.colaborador.tipoColaborador.identificador = " + ":socioDiretor)";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("autonomo", (short) 1)
                .setShort("socioDiretor", (short) 7)
                .setLong("idAbertura", ab.getIdentificador()).uniqueResult();
        // No matching movement gives a null sum, and a negative total is also replaced by 0.0. For
        // example, bases of 1000 and -1500 add up to -500, so the method returns 0.0.
        if ((valor != null) && (!(valor < 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Runs the same three-base sum as findBaseINSSContribuintesIndividuais, limited to
     * colaboradores whose type identifier is 2, bound as autonomoFrete. A null or negative result
     * becomes 0.0.
     */
    public Double findBaseINSSAutonomoFrete(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura and "
                + " mov.colaborador.tipoColaborador.identificador = " + ":autonomoFrete";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("autonomoFrete", (short) 2)

                .setLong("idAbertura", ab.getIdentificador()).uniqueResult();
        if ((valor != null) && (!(valor < 0))) {
            return valor;
        }
        return 0.0;
    }


    /**
     * Sums the item values of the period whose event type has at least one
     * EsocTabelaProcessoOrigem row for the period's company whose validity covers the whole
     * period. Such a row starts on or before the period's dataInicio, and either has no
     * dataFinalValidade or ends on or after the period's dataFinal. A process row valid for only
     * part of the period does not match.
     */
    public Double valorProcessoRubricaJudicialTrabalhista(AberturaPeriodo aberturaPeriodo){
        String hql = " select coalesce(sum(i.valor) , 0)as valor "
                + " from ItemMovimentoFolha i "
                + "  where  "
                + "  i.movimentoFolha.aberturaPeriodo.identificador  = :abertura"
                + " and  "
                + "  exists (select e.identificador "
                + "          from EsocTabelaProcessoOrigem e "
                + "           where "
                + "           e.tipoCalculoEvento = i.eventoColaborador.tipoCalculoEvento "
                + "          and "
                + "           e.empresa = :empresa"
                + "          and "
                + "           e.dataInicioValidade <= i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "         and "
                + "           (e.dataFinalValidade is null or e.dataFinalValidade >= i.movimentoFolha.aberturaPeriodo.dataFinal)) ";

        // Both parameters are bound as entities, and the company comes from the period itself, so
        // items are matched only against process rows of that same company.
        Double retorno = (Double)CoreBdUtil
                .getInstance()
                .getSession()
                .createQuery(hql)
                .setEntity("abertura", aberturaPeriodo)
                .setEntity("empresa", aberturaPeriodo.getEmpresa()).uniqueResult();
        // coalesce already yields 0 for an empty sum. Unlike the base finders, a negative sum is
        // returned as is.
        if (retorno == null)
            return 0.0;
        return retorno;
    }


    /**
     * Sums the three INSS bases for colaboradores whose type identifier is EMPREGADO,
     * MENOR_APRENDIZ or DOMESTICO from EnumConstTipoColaborador. A null or negative result becomes
     * 0.0.
     */
    public Double findBaseINSSEmpregado(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura and "
                + " (mov.colaborador.tipoColaborador.identificador = " + ":empregado "
                + " or   mov.colaborador.tipoColaborador.identificador = " + ":menorAprendiz "
                + "or mov.colaborador.tipoColaborador.identificador = " + ":domestica)";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("empregado", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setLong("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())
                .setLong("domestica", EnumConstTipoColaborador.DOMESTICO.getValue())
                .setLong("idAbertura", ab.getIdentificador()).uniqueResult();
        if ((valor != null) && (!(valor < 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Uses the same worker types as findBaseINSSEmpregado, but also drops colaboradores whose
     * esocCategoriaTrabalhador code is "107" or "108". The path to esocCategoriaTrabalhador
     * becomes an implicit inner join in HQL, so colaboradores with no category are left out as
     * well. The result can therefore be lower than findBaseINSSEmpregado for the same period.
     */
    public Double findBaseINSSEmpresa(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura and "
                + " (mov.colaborador.tipoColaborador.identificador = " + ":empregado "
                + " or   mov.colaborador.tipoColaborador.identificador = " + ":menorAprendiz "
                + "or  mov.colaborador.tipoColaborador.identificador = " + ":domestica) "
                + " and  (mov.colaborador.esocCategoriaTrabalhador.codigo != :verdeAmareloSemFgts and "
                + "mov.colaborador.esocCategoriaTrabalhador.codigo != :verdeAmareloComFgts )";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("empregado", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setLong("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())
                .setLong("domestica", EnumConstTipoColaborador.DOMESTICO.getValue())
                .setString("verdeAmareloSemFgts", "107")
                .setString("verdeAmareloComFgts", "108")
                .setLong("idAbertura", ab.getIdentificador()).uniqueResult();
        if ((valor != null) && (!(valor < 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Sums the vrInss fields instead of the bases, for the same three worker types as
     * findBaseINSSEmpregado.
     */
    public Double findTotalValorINSSEmpregado(AberturaPeriodo ab) {
        String hql = " select SUM(mov.vrInssSalario + mov.vrInssFerias + mov.vrInss13Sal) "
                + "from MovimentoFolha mov "
                + " where  "
                + "mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " and  "
                + "(mov.colaborador.tipoColaborador.identificador = " + ":funcionario "
                + " or  mov.colaborador.tipoColaborador.identificador = " + ":menorAprendiz "
                + "or  mov.colaborador.tipoColaborador.identificador = " + ":domestica)";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setLong("funcionario", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setLong("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())
                .setLong("domestica", EnumConstTipoColaborador.DOMESTICO.getValue())
                .uniqueResult();
        // The raw sum goes to the rounding helper for two decimal places, without the 0.0
        // substitution used by the base finders.
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    /**
     * Sums the vrInss fields for the type identifiers 1 and 7, the same pair that
     * findBaseINSSContribuintesIndividuais uses for bases.
     */
    public Double findTotalValorINSSContribuintesIndividuais(AberturaPeriodo ab) {
        String hql = " select SUM(mov.vrInssSalario + mov.vrInssFerias + mov.vrInss13Sal) "
                + "from MovimentoFolha mov "
                + " where "
                + "mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " and  "
                + "(mov.colaborador.tipoColaborador.identificador = " + ":autonomo "
                + "or  mov.colaborador.tipoColaborador.identificador = " + ":socioDiretor)";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setShort("autonomo", (short) 1)
                .setShort("socioDiretor", (short) 7)
                .uniqueResult();
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    /**
     * Reads a value stored earlier rather than recomputing it: vlrSalarioFamilia of the
     * CalculoInssEmpresa whose periodoFolha falls in PERIODO's year and month, for the given
     * tipoFolha and company. The request attributes PERIODO, TIPO_FOLHA and empresa must hold a
     * Date, a Short and a Long, or the casts fail.
     */
    public Double findTotalSalarioFamilia(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Short tipoFolha = (Short) r.getAttribute("TIPO_FOLHA");
        Long empresa = (Long) r.getAttribute("empresa");
        String hql = " select coalesce(c.vlrSalarioFamilia,0) "
                + " from CalculoInssEmpresa c "
                + " where (extract(year from c.periodoFolha)) = :ano "
                + " and  (extract(month from c.periodoFolha)) = :mes "
                + " AND  c.tipoCalculo.tipoFolha = :tipoFolha "
                + " and  c.empresa.identificador = :empresa ";
        // Hibernate's uniqueResult throws when more than one calculation matches the month, folha
        // type and company, so this lookup relies on at most one such row. When no row matches,
        // the value is null and the method returns 0.0.
        Double vlrSalarioFamilia = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("mes", getMesAno(periodo, 2))
                .setInteger("ano", getMesAno(periodo, 1))
                .setShort("tipoFolha", tipoFolha)
                .setLong("empresa", empresa).uniqueResult();
        if ((vlrSalarioFamilia != null) && (!(vlrSalarioFamilia < 0))) {
            return vlrSalarioFamilia;
        }
        return 0.0;
    }


    /**
     * Returns the year when parametro is 1, and otherwise the month as 1 to 12. get(1) is
     * Calendar.YEAR and get(2) is the zero-based Calendar.MONTH, hence the +1. A date in March
     * gives 2 from get(2), so the method returns 3.
     */
    private Integer getMesAno(Date periodo, Integer parametro) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(periodo);
        if (parametro.intValue() == 1) {
            return g.get(1);
        }
        return g.get(2) + 1;
    }

    /**
     * Does the same stored lookup as findTotalSalarioFamilia but returns salarioMaternidade. It
     * needs the same three request attributes and the same at-most-one-row condition.
     */
    public Double findTotalSalarioMaternidade(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Short tipoFolha = (Short) r.getAttribute("TIPO_FOLHA");
        Long empresa = (Long) r.getAttribute("empresa");
        String hql = " select coalesce(c.salarioMaternidade,0) "
                + " from CalculoInssEmpresa c "
                + " where (extract(year from c.periodoFolha)) = :ano "
                + " and  (extract(month from c.periodoFolha)) = :mes "
                + " and  c.tipoCalculo.tipoFolha = :tipoFolha "
                + " and  c.empresa.identificador = :empresa ";
        Double salarioMaternidade = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("mes", getMesAno(periodo, 2))
                .setInteger("ano", getMesAno(periodo, 1))
                .setShort("tipoFolha", tipoFolha)
                .setLong("empresa", empresa).uniqueResult();
        if ((salarioMaternidade != null) && (!(salarioMaternidade < 0))) {
            return salarioMaternidade;
        }
        return 0.0;
    }

    /**
     * Computes the amount from payroll items instead of a stored calculation. It sums the
     * company's items whose period starts in PERIODO's year and month and whose rubric code is
     * CODIGO_SALARIO_FAMILIA or CODIGO_SALARIO_FAMILIA_COMPLEMENTO. There is no tipoFolha filter,
     * so items from every period type starting in that month are added together.
     */
    public Double calcularSalarioFamilia(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Long empresa = (Long) r.getAttribute("empresa");
        String hql = " select  sum(item.valor) "
                + " from ItemMovimentoFolha item "
                + " where  item.movimentoFolha.empresa.identificador = :empresa "
                + " and  extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio ) = :ano "
                + " and  extract(month from item.movimentoFolha.aberturaPeriodo.dataInicio ) = :mes "
                + " and  (item.eventoColaborador.tipoCalculoEvento.esocRubricasFolhaPagamento.codigo = :cod1 or item.eventoColaborador.tipoCalculoEvento.esocRubricasFolhaPagamento.codigo = :cod2)";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("ano", getMesAno(periodo, 1))
                .setInteger("mes", getMesAno(periodo, 2))
                .setLong("cod1", ConstantsESocial.CODIGO_SALARIO_FAMILIA)
                .setLong("cod2", ConstantsESocial.CODIGO_SALARIO_FAMILIA_COMPLEMENTO).setLong("empresa", empresa)
                .uniqueResult();
        if ((valor != null) && (!(valor < 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Groups the three INSS bases of every movement in the period by the colaborador's cost center
     * identifier. The transformer returns each row as a map keyed by the aliases VALOR and
     * ID_CENTRO_CUSTO.
     */
    public List findValorBaseInssPorCentroCusto(AberturaPeriodo ab) throws ExceptionService {
        String hql = " select SUM ( mov.bcInssSalario + mov.bcInssFerias + mov.bcInss13Sal) as VALOR , "
                + "mov.colaborador.centroCusto.identificador as ID_CENTRO_CUSTO "
                + " from MovimentoFolha mov "
                + " where mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " group by mov.colaborador.centroCusto.identificador ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        List retorno = new ArrayList();

        // Each query row is looked up as a CentroCusto entity by identificador and stored back
        // into the same map under CENTRO_CUSTO. The returned list holds the query's own rows, each
        // with this one extra key. This takes one extra lookup per cost center.
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long idCentroCusto = (Long) h.get("ID_CENTRO_CUSTO");
            CentroCusto c = (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(),
                    "identificador", idCentroCusto, 0);
            h.put("CENTRO_CUSTO", c);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Groups by cost center like findValorBaseInssPorCentroCusto, but filters on the colaborador's
     * tipoSalario identifier being 2, not on tipoColaborador as findBaseINSSAutonomoFrete does.
     */
    public List findValorBaseAutonomoFretePorCentroCusto(AberturaPeriodo ab) throws ExceptionService {
        String hql = " select SUM ( mov.bcInssSalario + mov.bcInssFerias + mov.bcInss13Sal) as VALOR , "
                + "mov.colaborador.centroCusto.identificador as ID_CENTRO_CUSTO "
                + " from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " and  mov.colaborador.tipoSalario.identificador = " + ":autonomoFrete "
                + " group by mov.colaborador.centroCusto.identificador ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setLong("autonomoFrete", 2L)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

        // Adds the CentroCusto entity to each map under CENTRO_CUSTO, exactly as the other
        // per-cost-center finders do.
        List retorno = new ArrayList();
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long idCentroCusto = (Long) h.get("ID_CENTRO_CUSTO");
            CentroCusto c = (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(),
                    "identificador", idCentroCusto, 0);
            h.put("CENTRO_CUSTO", c);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Sums the company's item values for periods starting in PERIODO's year and month whose
     * esocRubricaPrevidencia code is "21", bound to the parameter named LICENCA_NAO_REMUNERADA.
     * Like calcularSalarioFamilia, it does not filter by period type.
     */
    public Double calcularSalarioMaternidadeSefip(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("PERIODO");
        Long empresa = (Long) r.getAttribute("empresa");
        String hql = " select  sum(item.valor) "
                + " from ItemMovimentoFolha item "
                + " where  item.movimentoFolha.empresa.identificador = :empresa "
                + " and  extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio ) = :ano "
                + " and  extract(month from item.movimentoFolha.aberturaPeriodo.dataInicio ) = :mes "
                + " and  item.eventoColaborador.tipoCalculoEvento.esocRubricaPrevidencia.codigo = :LICENCA_NAO_REMUNERADA";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("ano", getMesAno(periodo, 1))
                .setInteger("mes", getMesAno(periodo, 2))
                .setLong("empresa", empresa)
                .setString("LICENCA_NAO_REMUNERADA", "21")
                .uniqueResult();
        if ((valor != null) && (!(valor < 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Sums the three INSS bases of movements in the period whose categoriaSefip has a
     * tipoAposentadoria.ano of 25.
     */
    public Double findBaseAposentaoriaEspecial25(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) "
                + "from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + "and  mov.categoriaSefip.tipoAposentadoria.ano = :vinteCinco ";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setShort("vinteCinco", (short) 25)
                .uniqueResult();
        // The test uses <= 0, so a zero sum also takes the 0.0 branch, which gives the same value.
        if ((valor != null) && (!(valor <= 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Does the same special-retirement sum with tipoAposentadoria.ano equal to 20. A null, zero or
     * negative sum returns 0.0.
     */
    public Double findBaseAposentaoriaEspecial20(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) "
                + "from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " and  mov.categoriaSefip.tipoAposentadoria.ano = :vinte ";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setShort("vinte", (short) 20)
                .uniqueResult();
        if ((valor != null) && (!(valor <= 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Does the same special-retirement sum with tipoAposentadoria.ano equal to 15. A null, zero or
     * negative sum returns 0.0.
     */
    public Double findBaseAposentaoriaEspecial15(AberturaPeriodo ab) {
        String hql = " select sum(mov.bcInss13Sal+mov.bcInssSalario+mov.bcInssFerias) "
                + "from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " and  mov.categoriaSefip.tipoAposentadoria.ano = :quinze ";
        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setShort("quinze", (short) 15)
                .uniqueResult();
        if ((valor != null) && (!(valor <= 0))) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Builds report rows, one per colaborador name, registration number and function description,
     * each with the summed INSS base of movements whose grauExposicao code is not "1". Two
     * colaboradores sharing all three grouping values would merge into one row. Colaboradores
     * without a funcao or grauExposicao are dropped by the implicit inner joins these paths
     * produce.
     */
    public List demonstrativoBaseInssAposentadoriaEspecial(AberturaPeriodo abertura) {
        String hql = " select  mov.colaborador.pessoa.nome as colaborador, mov.colaborador.numeroRegistro as registro, mov.colaborador.funcao.descricao as funcao, "
                + " SUM ( mov.bcInssSalario + mov.bcInssFerias + mov.bcInss13Sal) as valorBase"
                + " from MovimentoFolha mov"
                + " where mov.aberturaPeriodo.identificador = :abertura and mov.colaborador.grauExposicao.codigo != :normal "
                + " group by mov.colaborador.pessoa.nome, mov.colaborador.numeroRegistro, mov.colaborador.funcao.descricao ";
        // The rows are returned as alias-keyed maps (colaborador, registro, funcao, valorBase),
        // with no cost center added.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("abertura", abertura.getIdentificador())
                .setString("normal", "1")
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        return l;
    }

    /**
     * Groups by cost center, limited to colaboradores whose categoriaSefip code is "04". Each row
     * gets the same CENTRO_CUSTO entry as in the other per-cost-center finders.
     */
    public List findValorBaseAposentEspecialPorCentroCusto(AberturaPeriodo ab) throws ExceptionService {
        String hql = " select SUM ( mov.bcInssSalario + mov.bcInssFerias + mov.bcInss13Sal) as VALOR , "
                + "mov.colaborador.centroCusto.identificador as ID_CENTRO_CUSTO "
                + " from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.identificador = " + ":idAbertura "
                + " and  colaborador.categoriaSefip.codigo = :codigoAposentadoria "
                + " group by mov.colaborador.centroCusto.identificador ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("idAbertura", ab.getIdentificador())
                .setString("codigoAposentadoria", "04")
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        List retorno = new ArrayList();

        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long idCentroCusto = (Long) h.get("ID_CENTRO_CUSTO");
            CentroCusto c = (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(),
                    "identificador", idCentroCusto, 0);
            h.put("CENTRO_CUSTO", c);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Returns 1 when no FechamentoPeriodo references this calculation, and 0 when at least one
     * does. The list is only tested for emptiness, so any number of references gives 0.
     */
    public Short liberarEdicaoCalculoInss(CalculoInssEmpresa calculoInss) {
        String hql = " select fechamento.identificador "
                + " from FechamentoPeriodo fechamento "
                + " where fechamento.calculoInss = :calculoInss ";
        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("calculoInss", calculoInss)
                .list();
        if ((ret == null) || (ret.isEmpty())) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The year is taken from dataInicio through DateUtil. Because and binds tighter than or, a row
     * matches when it has a dataAfastamento in that year, or when its dataRetorno falls in that
     * year, whatever the first test gives.
     */
    public List afastamentosMaternidadeAnoDecimoTerceiro(Date dataInicio) {
        Integer ano = DateUtil.yearFromDate(dataInicio);
        String hql = " select afastamento "
                + " from AfastamentoColaborador afastamento "
                + " where   "
                + " afastamento.dataAfastamento != null "
                + " and  extract(year from afastamento.dataAfastamento) = :ano "
                + " or  "
                + " extract(year from afastamento.dataRetorno) = :ano ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setInteger("ano", ano).list();
    }

    /**
     * Sums the item values of the given event type in periods starting in ano, with no company
     * filter. It then divides by 12 and rounds to two decimals, so a yearly total of 1500.00
     * returns 125.00. A null or negative total returns 0.0 before any division.
     */
    public Double findValorTotalMaternidadeAno(TipoCalculoEvento tpMaternidade, Integer ano) {
        String hql = " select sum(item.valor) "
                + " from ItemMovimentoFolha item "
                + " where  "
                + " extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano "
                + " and  item.eventoColaborador.tipoCalculoEvento = :maternidade ";
        Double valorTotal = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("ano", ano)
                .setEntity("maternidade", tpMaternidade)
                .uniqueResult();
        if ((valorTotal == null) || (valorTotal < 0)) {
            return 0.0;
        }
        return ContatoFormatUtil.arrredondarNumero(valorTotal / 12, 2);
    }

    /**
     * Finds the percDesoneracao of a company calculation linked through aberturasPeriodo to a
     * CALCULO_FOLHA_DE_PAGAMENTO period whose dataFinal equals periodo. Because periodo is bound
     * with setDate, only its date part is compared.
     */
    public Double findPercentualDesoneracao(Empresa empresa, Date periodo) {
        String hql = " select calculo.percDesoneracao "
                + " from CalculoInssEmpresa calculo "
                + " inner join calculo.aberturasPeriodo abr "
                + " where  "
                + "abr.aberturaPeriodo.dataFinal = :periodo "
                + " and  "
                + "calculo.empresa = :empresa "
                + " and  "
                + "abr.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodo", periodo)
                .setEntity("empresa", empresa)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .list();
        // Returns -1 when nothing matches, so callers can tell "no calculation" apart from a real
        // 0 percentage. When several rows match, the first list element is returned.
        if ((l == null) || (l.isEmpty())) {
            return -1d;
        }
        return (Double) l.get(0);
    }

    /**
     * Checks each movement of the period and stops at the first inconsistency. The
     * ExceptionService message names the colaborador and the movement identifier.
     */
    public void verificarTotalizadoresAberturaPeriodo(AberturaPeriodo abertura) throws ExceptionService {
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            // Skips a movement when its period's folha type is neither CALCULO_FOLHA_DE_PAGAMENTO
            // nor CALCULO_DEC_13O, when its status code equals CALCULO_RESCISAO, or when its
            // colaborador type is AUTONOMO_FRETE. The period type is read through each movement's
            // own abertura.
            if ((!mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha()
                    .equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    && !mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha()
                    .equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    || (mov.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue()))
                    || (mov.getColaborador().getTipoColaborador().getIdentificador()
                    .equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()))) {
                continue;
            }
            System.err.println(mov.getColaborador().toString());
            Double vrLiquido = 0.0;
            Double totalProventos = 0.0;
            Double totalDescontos = 0.0;
            Double vrIrrf = 0.0;
            Double vrInss = 0.0;
            Double totalCalculo = 0.0;
            Double baseCalculo = 0.0;
            Double baseEventos = 0.0;

            vrLiquido = mov.getVrSalarioLiquido();
            // IRRF and INSS each add their salary, vacation and 13Sal parts, so both can be
            // subtracted as deductions when the net is checked.
            vrIrrf = mov.getVrIrrf13Sal() + mov.getVrIrrfFerias() + mov.getVrIrrfSalario();
            vrInss = mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario();
            // The stored base is rounded to two places so it can be compared exactly with
            // baseEventos, which is rounded the same way.
            baseCalculo = ContatoFormatUtil.arrredondarNumero(mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal(), 2);
            // A negative item value aborts at once. Items with rubric type code "1" count as
            // proventos, and those with "2" as descontos; items with any other code count in
            // neither.
            for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                if (item.getValor() < 0) {
                    throw new ExceptionService("Folha com Evento negativo do Colaborador: " + mov.getColaborador().toString() + " Id: " + mov.getIdentificador().toString());
                }
                if (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1")) {
                    totalProventos += item.getValor();
                } else if (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {
                    totalDescontos += item.getValor();
                }

                // Rebuilds the INSS base from items with incidenciaInss 1, adding type "1" and
                // subtracting type "2", and rounds after every step. For example, incident
                // proventos of 3000.00 and 200.00 with an incident desconto of 100.00 give
                // 3100.00.
                if ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1"))) {
                    baseEventos += item.getValor();
                    baseEventos = ContatoFormatUtil.arrredondarNumero(baseEventos, 2);
                } else if ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2"))) {
                    baseEventos -= item.getValor();
                    baseEventos = ContatoFormatUtil.arrredondarNumero(baseEventos, 2);
                }
            }

            // The net must equal proventos minus descontos, IRRF and INSS, rounded to two places;
            // for example, 3200 - (100 + 150 + 280) = 2670.00. Double.equals compares exact
            // values, so vrSalarioLiquido must already carry the same two-decimal value.
            totalCalculo = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(totalProventos - (totalDescontos + vrIrrf + vrInss), 2);

            if (!vrLiquido.equals(totalCalculo)) {
                throw new ExceptionService("Valor Liquido não confere com os somatorio dos eventos, Folha: " + mov.getColaborador().toString() + " Id: " + mov.getIdentificador().toString());
            }
            // The base rebuilt from items must equal the movement's stored bases. The message
            // reports baseEventos - baseCalculo, so 3100.00 against 3050.00 reports 50.0.
            if (!baseEventos.equals(baseCalculo)) {
                throw new ExceptionService("Verifique as incidencias dos impostos do, Folha: " + mov.getColaborador().toString()
                        + " Id: " + mov.getIdentificador().toString()
                        + " Diferença de Base Inss: " + (baseEventos - baseCalculo));
            }
            // A true result means the net still has cents while next-month rounding is active,
            // which this check rejects.
            if (verificarArrendondamento(mov)) {
                throw new ExceptionService("Verifique o valor de Arredondamento, Folha: " + mov.getColaborador().toString() + " Id: " + mov.getIdentificador().toString());
            }
        }
        // Runs once after the loop and counts every movement of the period, including those the
        // loop skipped. It can therefore fail even when every checked movement passed.
        verificarLiquidoNegativo(abertura);
    }

    private void verificarLiquidoNegativo(AberturaPeriodo abertura) throws ExceptionService {
        String hql = " select count(m.identificador) "
                + " from MovimentoFolha m "
                + " where  "
                + " m.vrSalarioLiquido < 0 "
                + " and  "
                + "m.aberturaPeriodo = :abertura ";
        Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("abertura", abertura).uniqueResult();
        // Any count above zero aborts. Only a count is fetched, so the message points to the
        // period reports instead of naming a colaborador.
        if ((ret != null) && (ret > 0)) {
            throw new ExceptionService("Existem Folhas com liquido negativo. Utilize os relatorios da Abertura de Periodo ");
        }
    }

    /**
     * Clears arquivamentoDoc for this one calculation with a bulk HQL update. Bulk updates go
     * straight to the database, so the CalculoInssEmpresa passed in, and any instance already in
     * the session, keeps the old value in memory until it is refreshed.
     */
    public void atualizarArquivoDocumento(CalculoInssEmpresa c) {
        String hql = " update CalculoInssEmpresa c "
                + " set c.arquivamentoDoc = null "
                + " where  "
                + "c = :calculoInss ";
        CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("calculoInss", c).executeUpdate();
    }

    /**
     * Returns the periods of this company and calculation type that start exactly on periodo,
     * compared as a date. Periods already linked to any CalculoInssAberturaPeriodo are excluded,
     * so a period attached to an INSS calculation is never offered again.
     */
    public List<AberturaPeriodo> findAberturaPeriodoByCalculoInss(Empresa empresa, Date periodo, TipoCalculo tipoCalculo) {
        String hql = " from AberturaPeriodo abertura "
                + " where abertura.dataInicio = :periodo "
                + " and  abertura.empresa.identificador = :idEmpresa "
                + " and  abertura.tipoCalculo.identificador= :idTipoCalculo"
                + " and not exists ( from CalculoInssAberturaPeriodo cc where cc.aberturaPeriodo = abertura) ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodo", periodo)
                .setLong("idEmpresa", empresa.getIdentificador())
                .setLong("idTipoCalculo", tipoCalculo.getIdentificador())
                .list();
        return l;
    }

    /**
     * Returns true only when arredondamentoMesSeguinte is not 0, the fatorDivisor from
     * StaticObjects.getEmpresaRh() is positive, and the net pay still has cents after rounding to
     * hundredths. Any other case returns false.
     */
    private boolean verificarArrendondamento(MovimentoFolha mov) {
        if (mov.getArredondamentoMesSeguinte().equals((short) 0)) {
            return false;
        }
        if (StaticObjects.getEmpresaRh().getFatorDivisor() <= 0.0) {
            return false;
        }
        Double liquido = mov.getVrSalarioLiquido();
        if (liquido == 0.0) {
            return false;
        }
        // intValue truncates toward zero. For 1234.56 the parts are 1234 and round(0.56 * 100) =
        // 56, so the result is true; 1234.00 gives 0 and false. A negative net such as -10.50
        // gives -10 and -50, which also returns false.
        Integer inteiro = liquido.intValue();
        Integer decimal = (int) Math.round((liquido - inteiro) * 100);
        if (decimal <= 0) {
            return false;
        }
        return true;
    }

}
