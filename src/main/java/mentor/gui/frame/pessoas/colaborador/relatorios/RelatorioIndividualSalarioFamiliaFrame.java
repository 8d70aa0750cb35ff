/*
 * Builds a print panel for the family-allowance documents of the employee open in the main frame's
 * body panel. When the panel is built, the print date field is prefilled with the employee's
 * admission date if an employee is selected. isValidBeforePrint requires a selected record, a menu
 * node captured at construction and a body panel in state 0. print then loads the employee's
 * family-allowance dependents as of today, puts them and the typed print date into one parameter
 * map, and exports a record sheet followed by a term using that same map.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualSalarioFamiliaFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualSalarioFamiliaFrame.class);

    private Nodo nodo;
    Long id = null;

    public RelatorioIndividualSalarioFamiliaFrame() {
        initComponents();
        // The node is captured once here, so isValidBeforePrint checks the node selected when the
        // panel was built, not the one selected at print time.
        nodo = MenuDispatcher.getSelectedNodo();
        this.printReportPanel1.setListener(this);
        setDadosCurrent();
    }

    /**
     * With no record open, the print date stays empty; otherwise it starts as the admission date.
     */
    private void setDadosCurrent() {
        Colaborador colaborador = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

        if (colaborador != null) {
            this.txtDataImpressao.setCurrentDate(colaborador.getDataAdmissao());
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        txtDataImpressao = new ContatoDateTextField();
        jLabel12 = new JLabel();

        setMinimumSize(new Dimension(225, 20));
        setPreferredSize(new Dimension(225, 20));
        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.add(printReportPanel1, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // 21 is GridBagConstraints.LINE_START and 17 below is WEST, so the field and its label
        // line up on the left with a 5-pixel inset.
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataImpressao, gridBagConstraints);

        jLabel12.setText("Data Impressão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(contatoPanel1, gridBagConstraints);

        // jPanel1 is anchored at NORTHWEST (18) with 175 by 171 pixels of internal padding and 54-
        // and 55-pixel top and bottom insets.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(54, 0, 55, 0);
        add(jPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // Dependents are evaluated at the current date, not at the date typed in
            // txtDataImpressao; the typed date reaches the reports only as the "dataImpressao"
            // parameter.
            List filhos = Context.get(HelperColaborador.class).build(c).getDependentesSalFam(new Date());
            HashMap m = new HashMap();
            m.put("filhos", filhos);
            m.put("dataImpressao", txtDataImpressao.getCurrentDate());
            // Both reports receive the same map and current object; if the first export throws
            // ExceptionService, the second is never attempted.
            RelatorioService.exportDataSource(getReport(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            RelatorioService.exportDataSource(getReport1(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Relatório.");
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order and stop at the first failure, each with its own message; 0 is
        // the only body panel state accepted for printing.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a menu node is selected and its single report has non-blank text; the
     * selected node is looked up again on each of the three calls.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }

    public String getReport() {
        // Reads getPathOutros without first calling CoreReportUtil.instance, unlike getReport1,
        // which sets the utility up and reads getNewPathOutros.
        return CoreReportUtil.getPathOutros() + "OUTROS_FICHA_SALARIO_FAMILIA.jasper";
    }

    public String getReport1() {
        // Sets the utility for the logged-in company before reading the folder path and appending
        // the term's file name.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathOutros() + "OUTROS_TERMO_SALARIO_FAMILIA.jasper";
    }

    private ContatoPanel contatoPanel1;
    private JLabel jLabel12;
    private JPanel jPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataImpressao;

}
