/*
 * Exposes INSS and payroll-period figures: each public method takes what it needs from a
 * CoreRequestContext by attribute key, casts it, and forwards it to a DAO from the DAOFactory
 * singleton, returning the DAO's result unchanged. valorFaturamento reads from the rescission DAO,
 * while all other methods call getDAOCalculoInssEmpresa, and salvarCalculoInssEmpresa writes
 * through its saveOrUpdate. The methods share no state and have no required call order. A cast
 * throws ClassCastException when an attribute holds another type, and attribute keys differ in
 * spelling and case from one method to the next.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceCalculoInssEmpresa extends Service {

    /**
     * Each constant's value is the name of one method of this class, but the constant names do not
     * always match: VALOR_INSS_EMPREGADO holds "valorInssPeriodo" and FIND_SALARIO_MATERNIDADE
     * holds "findSalarioMaternidadeSefip".
     */
    public static final String VALOR_BASE_INSS_CONTRIBUINTES_INDIVIDUAIS = "valorBaseInssContribuintesIndividuais";
    public static final String VALOR_INSS_FRETE_AUT = "valorInssFreteAutonomo";
    public static final String BASE_INSS_EMPREGADO = "baseInssEmpregado";
    public static final String BASE_INSS_EMPRESA = "baseInssEmpresa";
    public static final String VALOR_RUBRICA_PROCESSO_JUDICIAL = "valorRubricaProcessoJudicial";
    public static final String VALOR_INSS_EMPREGADO = "valorInssPeriodo";
    public static final String FIND_VLR_SALARIO_FAMILIA = "findVlrSalarioFamilia";
    public static final String FIND_VLR_SALARIO_MATERNIDADE = "findSalarioMaternidade";
    public static final String FIND_SALARIO_FAMILIA = "findSalarioFamilia";
    public static final String VALOR_INSS_CONTRIBUINTES_INDIVIDUAIS = "valorInssContribuintesIndividuais";
    public static final String VALOR_FATURAMENTO = "valorFaturamento";
    public static final String FIND_SALARIO_MATERNIDADE = "findSalarioMaternidadeSefip";
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_25 = "findBaseAposentadoriaEspecial25";
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_20 = "findBaseAposentadoriaEspecial20";
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_15 = "findBaseAposentadoriaEspecial15";
    public static final String DEMONSTRATIVO_BASE_INSS_ESPECIAL = "demonstrativoBaseInssEspecial";
    public static final String LIBERAR_EDICAO_INSS = "liberarEdicaoInss";
    public static final String FIND_TOTAL_DEDUCAO_MATERNIDADE_DEC = "findTotalDeducaoMaternidadeDec";
    public static final String FIND_PERCENTUAL_DESONERACAO = "findPercentualDesoneracao";
    public static final String VERIFICAR_TOTALIZADORES_FOLHA = "verificarTotalizadoresFolha";
    public static final String FIND_ABERTURA_PERIODO_BY_CALCULO_INSS = "findAberturaPeriodoPeriodoByCalculoInss";
    public static final String SALVAR_CALCULO_INSS = "salvarCalculoInssEmpresa";

    public Double valorBaseInssContribuintesIndividuais(CoreRequestContext r) {
        // Reads the period under the lower-case key "abertura"; baseInssEmpregado reads "ABERTURA"
        // and valorRubricaProcessoJudicial reads "aberturaPeriodo", so the caller must set the
        // exact key each method expects.
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSContribuintesIndividuais(ab);
    }

    public Double valorInssFreteAutonomo(CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSAutonomoFrete(ab);
    }

    public Double baseInssEmpregado(CoreRequestContext r) {
        // Upper-case key "ABERTURA", the same key baseInssEmpresa, valorInssPeriodo and
        // valorInssContribuintesIndividuais read.
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSEmpregado(ab);
    }

    public Double baseInssEmpresa(CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSEmpresa(ab);
    }

    public Double valorRubricaProcessoJudicial(CoreRequestContext r) {
        // The key here is "aberturaPeriodo", not "abertura" or "ABERTURA".
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("aberturaPeriodo");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().valorProcessoRubricaJudicialTrabalhista(abertura);
    }

    public Double valorInssPeriodo(CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalValorINSSEmpregado(ab);
    }

    public Double findVlrSalarioFamilia(CoreRequestContext r) {
        // The whole request goes to the DAO, which reads whatever attributes it needs itself;
        // findSalarioMaternidade, findSalarioFamilia and findSalarioMaternidadeSefip pass the
        // request the same way.
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalSalarioFamilia(r);
    }

    public Double findSalarioMaternidade(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalSalarioMaternidade(r);
    }

    public Double findSalarioFamilia(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().calcularSalarioFamilia(r);
    }

    public Double valorInssContribuintesIndividuais(CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalValorINSSContribuintesIndividuais(ab);
    }

    public Double valorFaturamento(CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        // Unlike the other methods, this one dereferences the period itself, so a missing
        // "abertura" attribute raises NullPointerException; the revenue total comes from the
        // rescission DAO over the period's start and final dates.
        return DAOFactory.getInstance().getDAORecisao().getValorTotalReceitaBloco0145(ab.getDataInicio(), ab.getDataFinal());
    }

    public Double findSalarioMaternidadeSefip(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().calcularSalarioMaternidadeSefip(r);
    }

    public Double findBaseAposentadoriaEspecial25(final CoreRequestContext r) {
        // The three special-retirement bases read the same "abertura" key and differ only in which
        // DAO method they call.
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial25(ab);
    }

    public Double findBaseAposentadoriaEspecial20(final CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial20(ab);
    }

    public Double findBaseAposentadoriaEspecial15(final CoreRequestContext r) {
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial15(ab);
    }

    public List demonstrativoBaseInssEspecial(final CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().demonstrativoBaseInssAposentadoriaEspecial(abertura);
    }

    public Short liberarEdicaoInss(final CoreRequestContext request) {
        // Expects the calculation under "calculoInss" and returns the DAO's Short as given.
        CalculoInssEmpresa vo = (CalculoInssEmpresa) request.getAttribute("calculoInss");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().liberarEdicaoCalculoInss(vo);
    }

    public Double findTotalDeducaoMaternidadeDec(final CoreRequestContext request) {
        TipoCalculoEvento tpMaternidade = (TipoCalculoEvento) request.getAttribute("tpMaternidade");
        // The year must be stored as an Integer; a Long or a String fails this cast with
        // ClassCastException.
        Integer ano = (Integer) request.getAttribute("ano");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findValorTotalMaternidadeAno(tpMaternidade, ano);
    }

    public Double findPercentualDesoneracao(final CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findPercentualDesoneracao(empresa, periodo);
    }

    public void verificarTotalizadoresFolha(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        // Returns nothing; the period check runs entirely in the DAO, and this method only
        // declares ExceptionService for it to pass up.
        DAOFactory.getInstance().getDAOCalculoInssEmpresa().verificarTotalizadoresAberturaPeriodo(abertura);
    }

    public List<AberturaPeriodo> findAberturaPeriodoPeriodoByCalculoInss(final CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        // Company, date and calculation type all go to the DAO, which returns the periods that
        // match them.
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findAberturaPeriodoByCalculoInss(empresa, periodo, tipoCalculo);
    }

    public Object salvarCalculoInssEmpresa(final CoreRequestContext r) throws ExceptionDatabase {
        CalculoInssEmpresa vo = (CalculoInssEmpresa) r.getAttribute("vo");
        List<EventoColaborador> evts = new ArrayList<EventoColaborador>();
        // The object returned by saveOrUpdate replaces vo, so the caller gets that object back
        // rather than the one it placed under "vo".
        vo = (CalculoInssEmpresa) DAOFactory.getInstance().getDAOCalculoInssEmpresa().saveOrUpdate(vo);
        for (EventoColaborador evt : evts) {
            DAOFactory.getInstance().getEventoColaboradorDAO().saveOrUpdate(evt);
        }
        return vo;
    }

}
