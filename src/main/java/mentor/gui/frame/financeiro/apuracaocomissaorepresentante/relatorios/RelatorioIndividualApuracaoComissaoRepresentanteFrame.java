/*
 * Prints one commission assessment: the one held by the screen currently in the main frame's body
 * panel. isValidBeforePrint refuses to print unless that assessment exists and has an identifier.
 * print then runs four HQL queries by that identifier, for billing titles, due-date titles,
 * settlement payments and manual entries. It appends their map rows, each tagged with a tipo, to
 * one list in that order, and exports the list as the data source of the individual design, with
 * the assessment's totals as parameters. An export failure is logged and shown to the user, not
 * rethrown.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The commission assessment that the screen shows: its totals, then each title, settlement and
 * manual entry that makes it up with its commission.
 */
public class RelatorioIndividualApuracaoComissaoRepresentanteFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioIndividualApuracaoComissaoRepresentanteFrame.class);

    /**
     * This query serves both title kinds. The first %s is the date column and the second is the
     * entity. Each row yields numero, descricao, data, valorBase (the title's value) and valor
     * (the commission). The left join keeps titles that have no person, and their descricao is
     * then null.
     */
    private static final String TITULOS = "select new map(t.identificador as numero, p.nome as descricao, %s as data,"
            + " t.valor as valorBase, f.valor as valor) from %s f join f.tituloRepresentante tr join tr.titulo t"
            + " left join t.pessoa p where f.apuracaoComissaoRepresentante.identificador = :id order by t.identificador";

    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    /**
     * Registering this object as listener routes the print panel's validation and print calls to
     * the methods below.
     */
    public RelatorioIndividualApuracaoComissaoRepresentanteFrame() {
        add(printReportPanel1);
        printReportPanel1.setListener(this);
    }

    /**
     * Reads the current object of whatever screen is in the body. That screen must be a BasePanel
     * holding an ApuracaoComissaoRepresentante, or the casts throw ClassCastException.
     */
    private ApuracaoComissaoRepresentante getApuracao() {
        return (ApuracaoComissaoRepresentante) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // An assessment that is not yet saved has no identifier, and the queries could not select
        // its rows.
        if (getApuracao() == null || getApuracao().getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, selecione uma apuração de comissão.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        ApuracaoComissaoRepresentante apuracao = getApuracao();
        List linhas = new ArrayList();
        // The order of these four calls is the order of the groups in the report. Inside each
        // group, the query's own ordering applies.
        linhas(linhas, "Faturamento", apuracao, String.format(TITULOS, "t.dataEmissao", "ApuracaoComissaoRepresentanteTitulosFat"));
        linhas(linhas, "Vencimento", apuracao, String.format(TITULOS, "t.dataVencimento", "ApuracaoComissaoRepresentanteTitulosVenc"));
        // A payment row takes the settlement value as its base and the liquidation date of its
        // settlement group. The left joins keep settlements that have no group, and their data is
        // null.
        linhas(linhas, "Pagamento", apuracao, "select new map(t.identificador as numero, p.nome as descricao, g.dataLiquidacao as data,"
                + " b.valor as valorBase, f.valor as valor) from ApuracaoComissaoRepresentanteBaixasPag f join f.baixaTitulo b"
                + " join b.titulo t left join t.pessoa p left join b.grupoDeBaixaFormas gf left join gf.grupoDeBaixa g"
                + " where f.apuracaoComissaoRepresentante.identificador = :id order by t.identificador");
        // Manual entries have no base value. Instead they carry debCred, which linhas turns into
        // the Crédito or Débito suffix of tipo.
        linhas(linhas, "Lançamento", apuracao, "select new map(l.identificador as numero, l.observacao as descricao,"
                + " l.dataLancamento as data, l.debCred as debCred, l.valor as valor) from LancamentoComissaoRepresentante l"
                + " where l.apuracaoComissaoRepresentante.identificador = :id order by l.dataLancamento, l.identificador");
        HashMap params = new HashMap();
        params.put("ID_APURACAO", apuracao.getIdentificador());
        // The representative is passed as text through String.valueOf, so a null representative
        // becomes the text null.
        params.put("REPRESENTANTE", String.valueOf(apuracao.getRepresentante()));
        params.put("DATA_INICIAL", apuracao.getDataInicial());
        params.put("DATA_FINAL", apuracao.getDataFinal());
        params.put("VR_COMISSAO_FATURAMENTO", apuracao.getVrComissaoFaturamento());
        params.put("VR_COMISSAO_VENCIMENTO", apuracao.getVrComissaoVencimento());
        params.put("VR_COMISSAO_PAGAMENTO", apuracao.getVrComissaoPagamento());
        params.put("VALOR_CREDITO", apuracao.getValorCredito());
        params.put("VALOR_DEBITO", apuracao.getValorDebito());
        params.put("VALOR_LIQUIDO", apuracao.getValorLiquido());
        try {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // op is the output choice that the print panel passed in, and linhas, a list of maps,
            // is the report's data source.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_APURACAO_COMISSAO_REPRESENTANTE.jasper",
                    params, op, linhas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório da apuração de comissão: " + ex.getMessage());
        }
    }

    /**
     * Adds the rows of the query, of the kind given, to the lines of the report.
     */
    private void linhas(List linhas, String tipo, ApuracaoComissaoRepresentante apuracao, String hql) {
        // Every query binds only :id, the assessment identifier.
        HashMap params = new HashMap();
        params.put("id", apuracao.getIdentificador());
        // Each row is a map built by select new map. It is changed in place to add the tipo key
        // before being appended.
        for (Object o : CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep().executeHQL(params, hql)) {
            Map linha = (Map) o;
            // a manual entry is a credit (1) or a debit of the representative
            linha.put("tipo", linha.containsKey("debCred") ? tipo + (Short.valueOf((short) 1).equals(linha.get("debCred")) ? " Crédito" : " Débito") : tipo);
            linhas.add(linha);
        }
    }
}
