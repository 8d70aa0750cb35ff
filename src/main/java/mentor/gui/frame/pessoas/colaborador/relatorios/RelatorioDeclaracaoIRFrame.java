/*
 * Builds a small print panel that produces an income-tax declaration report for the employee open
 * in the main frame's body panel. The user picks a reference date, which defaults to today, and
 * isValidBeforePrint rejects an empty date. print loads the employee's IRRF dependents as of that
 * date, passes them to the report under the key "dependentes" and exports it. When no dependents
 * are found, an information dialog replaces the report, and service failures are logged and shown
 * in an error dialog.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * @see HelperColaborador#getDependentesIRRF
 */
public class RelatorioDeclaracaoIRFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioDeclaracaoIRFrame.class);

    private Nodo nodo;
    Long id = null;

    /**
     * Registers this panel as the print panel's listener so its print actions are routed to print
     * and isValidBeforePrint, then prefills the reference date with today.
     */
    public RelatorioDeclaracaoIRFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        this.printReportPanel1.setListener(this);
        this.txtDataParametro.setCurrentDate(new Date());
    }

    private void initComponents() {
        contatoDateTextField1 = new ContatoDateTextField();
        contatoDateTextField2 = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataParametro = new ContatoDateTextField();
        setLayout(new GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // The print controls sit in row 4 with a 15-pixel top gap, below the label (row 2) and the
        // date field (row 3); rows 0 and 1 are left empty.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Parametro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(txtDataParametro, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The employee is whatever object the visible BasePanel currently holds; if that
            // object is not a Colaborador the cast throws ClassCastException, which this catch
            // block does not handle.
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap m = new HashMap();
            // Dependents are taken as of the date typed in txtDataParametro;
            // that field is checked for presence before printing.
            List dependentes = Context.get(HelperColaborador.class).build(c).getDependentesIRRF(txtDataParametro.getCurrentDate());
            // An empty list skips the export entirely, so no declaration is generated without
            // dependents.
            if (!dependentes.isEmpty()) {
                m.put("dependentes", dependentes);
                RelatorioService.exportDataSource(getReport(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            } else {
                DialogsHelper.showInfo("Colabodador sem dependentes de IR");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Dependentes");
        }
    }

    public String getReport() {
        // CoreReportUtil is set for the logged-in company before getNewPathOutros is read; the
        // result is that folder path with the fixed .jasper file name appended.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathOutros() + "OUTROS_DECLARACAO_IR.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = true;
        // The date is the only required input: null shows an error and returns false, and any date
        // returns true.
        retValue = TextValidation.validateRequired(txtDataParametro.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Informe uma data para Parametro.");
            return false;
        }
        return true;
    }

    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTextField contatoDateTextField2;
    private ContatoLabel contatoLabel1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataParametro;

}
