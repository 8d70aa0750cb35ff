/*
 * A base panel for period reports. It stacks a date-range field above a print panel, and registers
 * itself as that panel's listener. isValidBeforePrint requires both dates. print then collects the
 * logged company and the two dates as parameters "empresa", "inicial" and "final". Subclasses
 * supply the rows through getLinhas and the design through getRelatorio. Both are passed to
 * RelatorioService.exportDataSource together with the print option.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

/**
 * A report of the logged company's records of a period: both dates are asked for, then the rows
 * read for the parameters "empresa", "inicial" and "final" are printed with the design.
 */
public abstract class RelatorioPeriodoFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioPeriodoFrame.class);

    private final ContatoRangeDateField pnlPeriodo = new ContatoRangeDateField();
    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();
    private final String mensagemPeriodo;

    /**
     * The first argument is the title of the period border. The second is the message shown when a
     * date is missing.
     */
    protected RelatorioPeriodoFrame(String periodo, String mensagemPeriodo) {
        this.mensagemPeriodo = mensagemPeriodo;
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(periodo));
        add(pnlPeriodo, c);
        // The weights are set after the period field is added, so only the print panel takes up
        // the spare space. Both components share gridx 0, so the print panel sits below the period
        // field.
        c.weightx = 1;
        c.weighty = 1;
        add(printReportPanel1, c);
        // Registering this panel as the listener makes the print panel's callbacks reach
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Either date missing blocks printing and shows the message from the constructor.
        if (pnlPeriodo.getDataInicial() == null || pnlPeriodo.getDataFinal() == null) {
            DialogsHelper.showError(mensagemPeriodo);
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        HashMap params = new HashMap();
        params.put("empresa", StaticObjects.getLogedEmpresa());
        params.put("inicial", pnlPeriodo.getDataInicial());
        params.put("final", pnlPeriodo.getDataFinal());
        try {
            // The parameters map reaches only getLinhas. The design itself receives an empty map
            // of parameters, and op is passed through unchanged.
            RelatorioService.exportDataSource(getRelatorio(), new HashMap(), op, getLinhas(params));
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: it is logged and then shown with its message. Any
            // other exception propagates to the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    /**
     * The rows of the report for the company and the period in the parameters.
     */
    protected abstract List getLinhas(HashMap params);

    /**
     * The path of the design.
     */
    protected abstract String getRelatorio();
}
