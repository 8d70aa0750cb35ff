/*
 * Edits a list of IRPJ-on-actual-profit calculation records, each holding an identifier, a period,
 * a type (annual, quarterly or monthly), a code picked from the N630 dynamic tables and a value.
 * The toolbar drives editing. currentObjectToScreen and screenToCurrentObject copy data between
 * the form and the shared currentObject. The table on the right is redrawn from the base panel's
 * list whenever that list changes. afterShow must run before any editing, because it replaces the
 * placeholder combo items with the real N630 codes or stops the panel from opening when none
 * exist.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN630ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN630TableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroN630Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Used only by afterShow, to log a failed search for the dynamic tables before it is rethrown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Host frame reference, stored and returned by its accessor; nothing else in this class reads
     * it.
     */
    private SpedEcfFrame spedEcfFrame;

    private ContatoComboBox cmbTabelaDinamica;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlTipo;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbTipoTrimestral;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first: initTable needs tblItens to exist and replaces the
     * placeholder model that initComponents installs. The toolbar is linked to this panel last,
     * once every field it may touch exists.
     */
    public SecfRegistroN630Frame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Swaps in the N630 table and column models over an empty list. It also wires row selection to
     * load the chosen record into currentObject and the form.
     */
    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroN630TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroN630ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // only follow the selection while no toolbar action is in progress
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject is set before currentObjectToScreen, which reads it, and
                        // currentIndex follows the selected row so later toolbar actions address
                        // that row.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    private void initComponents() {

        // The toolbar gets this panel at construction, and again through setBasePanel in the
        // constructor.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        cmbTabelaDinamica = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel9 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlTipo = new ContatoPanel();
        rdbMensal = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        rdbTipoTrimestral = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // These placeholder items only exist until afterShow loads the real SecfTabelaDinamica
        // entries.
        cmbTabelaDinamica.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTabelaDinamica.setMinimumSize(new Dimension(450, 20));
        cmbTabelaDinamica.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Although added before the "Código" label, the combo sits at grid row 7, under that label
        // at row 6, because GridBagLayout places by gridy, not by add order.
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTabelaDinamica, gridBagConstraints);

        contatoLabel8.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel28.setText("Cálculo do IRPJ com base no Luco Real");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(150, 25));
        txtValor.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on this bottom field pushes all spare vertical space below it, keeping the
        // left column packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel9.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));

        // A placeholder model; initTable replaces it right after the constructor calls this
        // method.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        // Column 11 spanning 14 rows puts the table to the right of every form field. fill BOTH
        // with full weights makes it absorb any resizing of the panel.
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo"));
        // The group makes the three type options mutually exclusive; none is selected until a
        // record is shown or the user clicks one.
        ButtonGroup grupoTipo = new ButtonGroup();
        grupoTipo.add(rdbMensal);
        grupoTipo.add(rdbAnual);
        grupoTipo.add(rdbTipoTrimestral);
        
        rdbMensal.setText("Mensal");
        // Each of the three type buttons ends in habilitarDesabilitarPnlTipo, so the period
        // field's enabled state follows the user's choice.
        rdbMensal.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbMensalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlTipo.add(rdbMensal, gridBagConstraints);

        rdbAnual.setText("Anual (Total)");
        rdbAnual.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAnualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTipo.add(rdbAnual, gridBagConstraints);

        rdbTipoTrimestral.setText("Trimestral");
        rdbTipoTrimestral.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                habilitarDesabilitarPnlTipo();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Trimestral takes column 1 and Anual column 2, so the options read Mensal, Trimestral,
        // Anual on screen.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlTipo.add(rdbTipoTrimestral, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipo, gridBagConstraints);
    }

    private void rdbMensalActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    private void rdbAnualActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfCalculoIrpjLucroReal vo = (SecfCalculoIrpjLucroReal) currentObject;
            // A null identifier clears the field so no previous value is carried over.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            // The combo matches this record against the items loaded in afterShow, so it depends
            // on how SecfTabelaDinamica compares instances.
            cmbTabelaDinamica.setSelectedItem(vo.getTabelaDinamica());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // setSelected here does not fire the buttons' ActionListeners, so showing a record
            // does not change whether the period field is enabled.
            if (isEquals(vo.getTipo(), (short) 0)) {
                rdbAnual.setSelected(Boolean.TRUE);
            } else if (isEquals(vo.getTipo(), (short) 2)) {
                rdbTipoTrimestral.setSelected(Boolean.TRUE);
            } else {
                rdbMensal.setSelected(Boolean.TRUE);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfCalculoIrpjLucroReal vo = new SecfCalculoIrpjLucroReal();
        // The identifier is copied only when positive. A value of 0 or less leaves it unset, so
        // the record is treated as having no identifier.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        vo.setTabelaDinamica((SecfTabelaDinamica) cmbTabelaDinamica.getSelectedItem());
        // Mirrors currentObjectToScreen: Anual writes 0, Trimestral writes 2, and Mensal or no
        // selection at all writes 1.
        if (rdbAnual.isSelected()) {
            vo.setTipo((short) 0);
        } else if (rdbTipoTrimestral.isSelected()) {
            vo.setTipo((short) 2);
        } else {
            vo.setTipo((short) 1);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfCalculoIrpjLucroReal();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Looks up the dynamic tables whose "tipo" is "N630". An empty or null result throws
            // below, so the panel cannot open without codes to choose from.
            List tabelas = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "N630", 0, null, Boolean.TRUE);
            if (tabelas == null || tabelas.isEmpty()) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (N630). Entre em contato com o suporte técnico.");
            }
            // Combo items are the found records themselves, in the order the query returned them,
            // so getSelectedItem can be cast back to SecfTabelaDinamica.
            cmbTabelaDinamica.setModel(new DefaultComboBoxModel(tabelas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service failure is logged with its stack and then surfaced as a
            // FrameDependenceException carrying the original message.
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        SecfCalculoIrpjLucroReal vo = (SecfCalculoIrpjLucroReal) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(SecfCalculoIrpjLucroReal vo) {

        // The period is required unless the type is 0 (Anual), for which
        // habilitarDesabilitarPnlTipo clears and disables the field. Example: type 1 with no
        // period shows the error and focuses the period field; type 0 with no period moves on to
        // the code check.
        Boolean retValue = isEquals(vo.getTipo(), (short) 0) || TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Período!");
            txtPeriodo.requestFocus();
            return false;
        }

        // A dynamic table code is required for every type.
        retValue = TextValidation.validateRequired(vo.getTabelaDinamica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código referente a operação!");
            cmbTabelaDinamica.requestFocus();
            return false;
        }

        // Reaching this line means both checks passed, so this is always true.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
    }

    public void updateTable() {
        // Redraws the table from the base panel's list; every list change in this class goes
        // through here or setList.
        tblItens.addRows(getList(), Boolean.FALSE);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, Boolean.FALSE);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }

    /**
     * Choosing Anual clears and disables the period, matching the rule in isValidBeforeSave that
     * annual records need no period. Choosing Mensal or Trimestral re-enables the field, but a
     * cleared period is not restored.
     */
    private void habilitarDesabilitarPnlTipo() {
        if (rdbAnual.isSelected()) {
            txtPeriodo.clear();
            txtPeriodo.setEnabled(Boolean.FALSE);
        } else {
            txtPeriodo.setEnabled(Boolean.TRUE);
        }
    }
}
