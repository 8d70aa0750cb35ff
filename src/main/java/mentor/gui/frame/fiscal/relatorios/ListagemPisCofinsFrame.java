/*
 * A Swing panel that gathers filters for a PIS/COFINS listing and exports it through a compiled
 * Jasper report. The constructor registers this panel as the print panel's listener, hides the
 * date fields, preselects entries and binds the company finder to the company DAO. Both date
 * fields run the same range check when they lose focus. isValidBeforePrint checks the date range,
 * the company choice and the company's group. print turns the same widgets into a parameter map
 * and picks the entries or the exits report file from the radio choice.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener, so its print and isValidBeforePrint methods are called through
 * the PrintReportPanel it sets itself on.
 */
public class ListagemPisCofinsFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print, to log an ExceptionService raised by the export.
     */
    private final TLogger logger = TLogger.get(ListagemPisCofinsFrame.class);
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chkData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    /**
     * Holds rdbEntradas and rdbSaidas, so picking one clears the other. With entries preselected
     * in the constructor, this choice sets TIPO and which report file print uses.
     */
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnFiltrarEmpresa;
    private ContatoPanel pnlData;
    private SearchEntityFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemPisCofinsFrame() {
        // Must run first, because every widget field stays null until initComponents creates it.
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Starts hidden to match the unchecked chkData; habilitarPainelData keeps the two in step
        // afterwards.
        pnlData.setVisible(false);
        rdbEntradas.setSelected(true);
        // Without a DAO the company finder would have nothing to search; print and
        // isValidBeforePrint read the selected Empresa back from it.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        // Registers the company finder with the "Filtrar Empresa" checkbox's visibility control.
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
    }

    /**
     * Stacks the sections in one GridBag column: the date checkbox first, then the date panel, the
     * entries/exits choice, the company filter, the closing-text component and the print panel.
     * The gridy values only fix that order.
     */
    private void initComponents() {

        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        pnlData = new contato.swing.ContatoPanel();
        lblDataEmissao = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        lblDataAgendamento = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbEntradas = new contato.swing.ContatoRadioButton();
        rdbSaidas = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnFiltrarEmpresa = new contato.swing.ContatoPanel();
        chcFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(170, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(650, 30));

        chkData.setText("Filtrar por Data");
        chkData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        pnlFiltrarData.add(chkData, new java.awt.GridBagConstraints());

        // These constraints leave gridx and gridy unset, so the date checkbox panel goes in as the
        // first cell.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new java.awt.Dimension(240, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(650, 60));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMaximumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(58, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emiss\u00E3o");
        txtDataInicial.putClientProperty("ACCESS", 1);
        // Losing focus on either date field runs the same range check, so the order of entry does
        // not matter.
        txtDataInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 30));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(650, 30));

        groupTipoRelatorio.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbSaidas);
        rdbSaidas.setText("Sa\u00EDdas");
        contatoPanel1.add(rdbSaidas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 3 to 8 and 10 hold no component and take no space, so the jumps in gridy do not add
        // gaps.
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        // The weights give this cell all spare space, and the SOUTH anchor pushes the print
        // buttons to the bottom of the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(650, 100));
        pnFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(650, 100));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnFiltrarEmpresa.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnFiltrarEmpresa, gridBagConstraints);

    }

    private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarPainelData();
    }

    /**
     * Delegates to the shared check, even though the event came from the initial date field.
     */
    private void txtDataInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Does nothing until both dates are filled. Example: initial date the 10th and final date the
     * 5th makes after() true, so the error shows and the final date is cleared. Equal dates pass,
     * because after() is strict.
     */
    private void txtDataFinalFocusLost() {
        if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null) {
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
                // The final date is the one blanked and given focus, whichever field triggered the
                // check.
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
            }
        }
    }

    /**
     * Shows or hides the date fields to match the checkbox.
     */
    private void habilitarPainelData() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            // Unchecking empties both dates, so ticking the filter again starts with blank fields
            // rather than old values.
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    @Override
    public void print(String printType, int reportType) {
        // TIPO is 0 for entries and 1 for exits. The same radio test later picks the report file,
        // so both always agree.
        Integer tipo = null;
        GrupoEmpresa grupo = StaticObjects.getLogedEmpresa().getGrupoEmpresa();
        // Read whether or not "Filtrar Empresa" is ticked, so a company left in the finder still
        // becomes ID_EMPRESA below.
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();
        try {
            if (rdbEntradas.isSelected()) {
                tipo = 0;
            } else {
                tipo = 1;
            }

            HashMap param = new HashMap();
            // FILTRAR_DATA is sent as an int, while FILTRAR_EMPRESA further down is sent as the
            // flag object without intValue().
            param.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            // When the date filter is off, both date parameters are null even if the fields still
            // hold values.
            param.put("DATA_INICIAL", (chkData.isSelected()) ? txtDataInicial.getCurrentDate() : null);
            param.put("DATA_FINAL", (chkData.isSelected()) ? txtDataFinal.getCurrentDate() : null);
            param.put("TIPO", tipo);
            param.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // ID_EMPRESA is left out of the map entirely when no company is chosen, rather than
            // put as null.
            if (empresa != null) {
                param.put("ID_EMPRESA", empresa.getIdentificador().intValue());
            }
            // The group always comes from the logged-in company, not from the company picked in
            // the finder.
            param.put("ID_GRUPO_EMPRESA", grupo.getIdentificador());

            // Both reports get the same parameter map. Only the .jasper file name under the
            // listings path differs.
            if (rdbEntradas.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_ENTRADAS.jasper", param, reportType);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_SAIDAS.jasper", param, reportType);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Stops at the first rule that fails: it shows a message, focuses the field at fault and
     * returns false. Date rules apply only while "Filtrar por Data" is ticked. Then a company is
     * required if "Filtrar Empresa" is ticked. Last, any chosen company must share the logged-in
     * company's group.
     */
    @Override
    public boolean isValidBeforePrint(String printType) {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        GrupoEmpresa grupo = StaticObjects.getLogedEmpresa().getGrupoEmpresa();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();

        if (chkData.isSelected()) {
            if (dataInicial == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (dataFinal == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarEmpresa.isSelected() && empresa==null) {
            DialogsHelper.showError("Informe uma empresa.");
            pnlEmpresa.requestFocus();
            return false;
        }

        // This group check runs whenever the finder holds a company, even with the company filter
        // unticked, because print sends ID_EMPRESA in that case too.
        if (empresa != null && !ToolMethods.isEquals(grupo, empresa.getGrupoEmpresa())) {
            DialogsHelper.showError("A empresa deve pertencer ao grupo de empresas da empresa logada.");
            pnlEmpresa.requestFocus();
            return false;
        }

        return true;
    }
}
