/*
 * Lists the commission assessments of one company whose whole period lies inside the period typed,
 * one row per assessment, sorted by representative name and then by start date. getLinhas supplies
 * the rows as maps keyed by the HQL aliases, which the design reads. getRelatorio builds the
 * design path from the listings folder plus getDesign, and subclasses override getDesign to print
 * the same rows with another design.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.financeiro.relatorios.RelatorioPeriodoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.util.CoreReportUtil;

/**
 * The representatives' commission assessments whose period falls within the period typed, with
 * their commission shares and net value.
 */
public class ListagemApuracaoComisRepFrame extends RelatorioPeriodoFrame {

    public ListagemApuracaoComisRepFrame() {
        // The first text labels the period; the second is the message shown when the dates are
        // missing.
        super("Período da Apuração", "Primeiro informe a Data Inicial e Final do período!");
    }

    @Override
    protected List getLinhas(HashMap params) {
        // params must carry empresa, inicial and final. An assessment is included only when its
        // start and its end both fall inside the range, so one that starts a day before inicial is
        // left out even if it ends inside the range.
        return CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep().executeHQL(params,
                "select new map(a.identificador as identificador, p.nome as representante, a.dataInicial as dataInicial,"
                + " a.dataFinal as dataFinal, a.vrComissaoFaturamento as vrComissaoFaturamento,"
                + " a.vrComissaoVencimento as vrComissaoVencimento, a.vrComissaoPagamento as vrComissaoPagamento,"
                + " a.valorCredito as valorCredito, a.valorDebito as valorDebito, a.valorLiquido as valorLiquido)"
                + " from ApuracaoComissaoRepresentante a join a.representante r join r.pessoa p where a.empresa = :empresa"
                + " and a.dataInicial >= :inicial and a.dataFinal <= :final order by p.nome, a.dataInicial");
    }

    @Override
    protected String getRelatorio() {
        // CoreReportUtil is primed with the logged company before the listings path is read from
        // it.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathListagens() + getDesign();
    }

    /**
     * The design that prints the assessments.
     */
    protected String getDesign() {
        return "LISTAGEM_APURACAO_COMISSAO_REPRESENTANTE.jasper";
    }
}
