/*
 * Print panel for the listing of CT-e by invoice, for the billing generation shown in the main
 * window. It reads that generation from the current object of the open panel and requires it to be
 * saved. It then finds the lowest and highest identifiers among the generation's saved invoices
 * and asks the listing service for a report filtered to that range. The report is exported in the
 * way the print panel requests.
 */
package mentor.gui.frame.transportador.cte.relatorios;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Prints the listing of CT-e by invoice for the invoices of the billing generation open on the
 * screen.
 */
public class IndividualFaturaCTeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualFaturaCTeFrame.class);

    public IndividualFaturaCTeFrame() {
        PrintReportPanel printReportPanel = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(printReportPanel, gridBagConstraints);
        printReportPanel.setListener(this);
    }

    /**
     * Null unless the main window's content is a panel whose current object is a billing
     * generation. The print method relies on isValidBeforePrint having checked this first.
     */
    private GeracaoFaturamento getGeracaoFaturamento() {
        Object content = MainFrame.getInstance().getBodyPanel().getContent();
        if (content instanceof BasePanel && ((BasePanel) content).getCurrentObject() instanceof GeracaoFaturamento) {
            return (GeracaoFaturamento) ((BasePanel) content).getCurrentObject();
        }
        return null;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        GeracaoFaturamento g = getGeracaoFaturamento();
        // An unsaved generation, which has no identifier, is refused just like a missing one.
        if (g == null || g.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, selecione uma Geração de Faturamento salva.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // Both bounds start null and are set by the first saved invoice found.
        Long idInicial = null;
        Long idFinal = null;
        for (TipoOperacaoGeracaoFaturamento t : getGeracaoFaturamento().getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                // Invoices without an identifier are left out of the range. With saved identifiers
                // 17, 9 and 23, the range becomes 9 to 23.
                if (f.getIdentificador() != null) {
                    idInicial = idInicial == null || f.getIdentificador() < idInicial ? f.getIdentificador() : idInicial;
                    idFinal = idFinal == null || f.getIdentificador() > idFinal ? f.getIdentificador() : idFinal;
                }
            }
        }
        // Null here means no invoice had an identifier, so no report is requested.
        if (idInicial == null) {
            DialogsHelper.showError("A Geração de Faturamento não tem faturas salvas.");
            return;
        }
        CoreRequestContext r = new CoreRequestContext();
        // Every filter flag is 0 except the invoice one, which is set to 1 with the computed
        // bounds; the other ranges get 0.
        r.setAttribute("FILTRAR_DATA_EMISSAO", (short) 0);
        r.setAttribute("FILTRAR_DATA_VENCIMENTO", (short) 0);
        r.setAttribute("FILTRAR_FATURA_CTE", (short) 1);
        r.setAttribute("FATURA_CTE_INICIAL", idInicial);
        r.setAttribute("FATURA_CTE_FINAL", idFinal);
        r.setAttribute("FILTRAR_TITULO", (short) 0);
        r.setAttribute("TITULO_INICIAL", 0L);
        r.setAttribute("TITULO_FINAL", 0L);
        r.setAttribute("FILTRAR_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("TOMADOR_SERVICO_INICIAL", 0L);
        r.setAttribute("TOMADOR_SERVICO_FINAL", 0L);
        r.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("CIDADE_TOMADOR_SERVICO_INICIAL", 0L);
        r.setAttribute("CIDADE_TOMADOR_SERVICO_FINAL", 0L);
        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("EMPRESA_INICIAL", 0L);
        r.setAttribute("EMPRESA_FINAL", 0L);
        r.setAttribute("QUEBRAR_EMPRESA", (short) 0);
        // Passes the selected menu node and the default report parameters along with the filters.
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        try {
            // Calls the service method by name and casts its result to a JasperPrint. The result
            // is then exported with the option chosen on the print panel.
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorFatura().execute(r, "gerarListagemCtePorFatura");
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir as faturas: " + ex.getMessage());
        }
    }
}
