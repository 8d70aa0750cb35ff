/*
 * Panel that prints a single sales quote through a PrintReportPanel it registers itself on as
 * listener. isValidBeforePrint checks the quote. print fills the report parameters from the quote
 * and its company, then passes the quote's items as the data source. The quote is fixed at
 * construction, so another quote needs another panel.
 */
package mentor.gui.frame.vendas.cotacaovendas.relatorios;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;

import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The report of the sales quote given: one line an item, the quote's data as parameters.
 */
public class RelatorioIndividualCotacaoVendasFrame2 extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioIndividualCotacaoVendasFrame2.class);

    private final CotacaoVendas cotacao;
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    /**
     * A null quote is accepted: the label says none is selected, and the check before printing
     * refuses it.
     */
    public RelatorioIndividualCotacaoVendasFrame2(CotacaoVendas cotacao) {
        this.cotacao = cotacao;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel(cotacao != null ? "Cotação " + cotacao.getIdentificador() : "Nenhuma cotação selecionada"));
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Also rejects a quote with no identifier, since print reads the quote's fields and items
        // without null checks.
        if (cotacao == null || cotacao.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro selecione uma Cotação.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        HashMap params = new HashMap();
        params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa() != null ? StaticObjects.getLogedEmpresa().toString() : null);
        params.put("ID_COTACAO", cotacao.getIdentificador());
        params.put("DATA_EMISSAO", cotacao.getDataEmissao());
        params.put("CLIENTE", cotacao.getUnidadeFatCliente() != null ? cotacao.getUnidadeFatCliente().toString() : null);
        params.put("VALOR_TOTAL", cotacao.getValorTotal());
        params.put("VALOR_TOTAL_IMPOSTOS", cotacao.getValorTotalComImpostos());
        try {
            // Sets the report utility up for the logged company before the next line asks it for
            // the path of individual reports.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // op is passed on unchanged from the print panel, and the quote's items become the
            // report's rows.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_COTACAO_VENDAS_2.jasper", params, op,
                    cotacao.getItemCotacaoVendas());
        } catch (ExceptionService ex) {
            // A failure is logged and shown to the user but not rethrown, so the print panel sees
            // a normal return.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório da cotação: " + ex.getMessage());
        }
    }
}
