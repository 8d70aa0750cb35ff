/*
 * A Swing sub-panel that edits SecfBaseCalculoCsllLucroReal records, which carry an identifier, a
 * period, a value, a type and a dynamic-table code. afterShow loads the SecfTabelaDinamica rows of
 * type "N650" into the code combo, and the panel refuses to open if there are none. The toolbar
 * drives the editing cycle on the shared BasePanel state (currentObject, currentIndex and the
 * list). screenToCurrentObject builds the record from the fields, isValidBeforeSave checks it, and
 * each list change is pushed into tblItens. Selecting a row while the toolbar is in state 0 loads
 * that record back into the fields.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN650ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN650TableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * confirmAction and deleteAction have empty bodies, so this panel does no persistence of its own.
 * It edits the records and keeps the table in step with BasePanel's list.
 */
public class SecfRegistroN650Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Used only when the dynamic-table lookup in afterShow fails.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Kept through the getter and setter; nothing else in this class reads it.
     */
    private SpedEcfFrame spedEcfFrame;
    private ContatoComboBox cmbTabelaDinamica;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbTipoTrimestral;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because initTable uses tblItens and setBasePanel uses the
     * toolbar, and both are created there.
     */
    public SecfRegistroN650Frame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initTable() {
        tblItens.setDontController();
        // Replaces the four-row placeholder model set in initComponents with the real model,
        // starting from an empty list.
        tblItens.setModel(new SecfRegistroN650TableModel(new ArrayList<>()));
        tblItens.setColumnModel(new SecfRegistroN650ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection only loads a record into the fields while the toolbar reports state 0.
                // In any other state, clicking a row leaves the fields as they are.
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject must be set before currentObjectToScreen, since that
                        // method reads it. currentIndex then records which table row the record
                        // came from.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();

                    }
                }
            }
        });
    }

    /**
     * Lays out a left column in one GridBagLayout, ordered by gridy rather than by creation order:
     * toolbar 0, identifier 1-2, type panel 4, period 6-7, code 8-9, value 10-11. The table sits
     * to the right at gridx 18.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        cmbTabelaDinamica = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbMensal = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        rdbTipoTrimestral = new ContatoRadioButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);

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

        // Read-only, because the identifier is only ever filled from a loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder items; afterShow replaces this model with the N650 dynamic tables.
        cmbTabelaDinamica.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTabelaDinamica.setMinimumSize(new Dimension(450, 20));
        cmbTabelaDinamica.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTabelaDinamica, gridBagConstraints);

        contatoLabel8.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel28.setText("Base Cálculo da CSLL após as compensações das Bases de Cálculo Negativas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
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
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel9.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo"));

        // The button group makes the three type radios mutually exclusive. With gridx default, 1
        // and 2, they display in the order Mensal, Trimestral, Anual.
        contatoButtonGroup1.add(rdbMensal);
        rdbMensal.setText("Mensal");
        rdbMensal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbMensalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(rdbMensal, gridBagConstraints);

        contatoButtonGroup1.add(rdbAnual);
        rdbAnual.setText("Anual (Total)");
        rdbAnual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(rdbAnual, gridBagConstraints);

        contatoButtonGroup1.add(rdbTipoTrimestral);
        rdbTipoTrimestral.setText("Trimestral");
        rdbTipoTrimestral.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                habilitarDesabilitarPnlTipo();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(rdbTipoTrimestral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));
        // Placeholder model, overwritten by initTable right after initComponents returns.
        tblItens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        // The weights of 1.0 and fill BOTH give all extra window space to the table, while the
        // left column keeps its preferred sizes.
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * Mensal, Anual and Trimestral all route to habilitarDesabilitarPnlTipo, so any user click on
     * a type updates the period field's enabled state.
     */
    private void rdbMensalActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    private void rdbAnualActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    /**
     * setSelected on a radio button fires no ActionListener, so loading a record does not run
     * habilitarDesabilitarPnlTipo. For example, loading a tipo 0 record selects Anual, but the
     * period field keeps whatever enabled state it had before.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfBaseCalculoCsllLucroReal vo = (SecfBaseCalculoCsllLucroReal) currentObject;
            if (vo.getIdentificador() != null) {
                // When the record has no identifier, the field is cleared.
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            // The combo selects the record's SecfTabelaDinamica by matching it against the objects
            // loaded in afterShow.
            cmbTabelaDinamica.setSelectedItem(vo.getTabelaDinamica());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // tipo: 0 = anual, 2 = trimestral, demais = mensal
            if (isEquals(vo.getTipo(), (short) 0)) {
                rdbAnual.setSelected(true);
            } else if (isEquals(vo.getTipo(), (short) 2)){
                rdbTipoTrimestral.setSelected(true);
            } else {
                rdbMensal.setSelected(true);
            }
        }
    }

    /**
     * Builds a fresh VO on every call rather than updating the loaded one, so only what the fields
     * hold ends up in currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        SecfBaseCalculoCsllLucroReal vo = new SecfBaseCalculoCsllLucroReal();
        // An identifier of 0 or less leaves identificador unset on the new VO.
        if (txtIdentificador.getLong() > 0l) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        vo.setTabelaDinamica((SecfTabelaDinamica) cmbTabelaDinamica.getSelectedItem());
        // This mirrors the mapping in currentObjectToScreen: Anual gives 0 and Trimestral gives 2.
        // Anything else, including no radio selected, gives 1 (mensal).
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
        return DAOFactory.getInstance().getDAOSecfBaseCalculoCsllLucroReal();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the period field.
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // super.afterShow runs first, so the base panel is ready before the combo model is
        // replaced.
        super.afterShow();
        try {
            // Fetches the dynamic tables whose "tipo" is "N650". Their objects become the combo
            // items, which screenToCurrentObject later casts back to SecfTabelaDinamica.
            List tabelasDinamicas = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "N650", 0, null, true);
            // A null or empty result raises FrameDependenceException, so the panel cannot be used
            // without at least one N650 dynamic table to choose from.
            if (tabelasDinamicas == null || tabelasDinamicas.isEmpty()) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF (N650) não estão cadastradas. Entre em contato com o suporte técnico.");
            } else {
                cmbTabelaDinamica.setModel(new DefaultComboBoxModel<>(tabelasDinamicas.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {

        // Assumes currentObject already holds the SecfBaseCalculoCsllLucroReal built by
        // screenToCurrentObject; any other type would fail the cast.
        SecfBaseCalculoCsllLucroReal vo = (SecfBaseCalculoCsllLucroReal) currentObject;
        return isValidBeforeSave(vo);

    }

    /**
     * Checks run in a fixed order: type, then period, then dynamic table. The first failure shows
     * an error, moves focus to the matching field and returns false. For example, tipo 2 with an
     * empty period skips the period check and goes straight to the table check.
     */
    public boolean isValidBeforeSave(SecfBaseCalculoCsllLucroReal vo) {

        // screenToCurrentObject sets tipo on every path, so this check only fails for a VO passed
        // in from elsewhere through this public overload.
        Boolean retValue = TextValidation.validateRequired(vo.getTipo());

        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo!");
            rdbAnual.requestFocus();
            return false;
        }

        // o período só é obrigatório para o tipo mensal
        if (vo.getTipo().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getPeriodo());
            if (!retValue) {
                DialogsHelper.showError("Informe o Período!");
                txtPeriodo.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getTabelaDinamica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código referente a operação!");
            cmbTabelaDinamica.requestFocus();
            return false;
        }
        // Reaching this line means all three checks passed, so retValue is true.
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

    /**
     * Stores the parent frame reference; no other shown member reads it besides the getter.
     */
    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    @Override
    public void newAction() throws ExceptionService {
        // super.newAction runs first, then Mensal is preselected. habilitarDesabilitarPnlTipo is
        // called explicitly because setSelected fires no action event, so this re-enables a period
        // field left locked by Anual.
        super.newAction();
        rdbMensal.setSelected(true);
        habilitarDesabilitarPnlTipo();
    }

    /**
     * Anual applies to the whole year, so its period is cleared and locked. Choosing mensal or
     * trimestral, or newAction, re-enables the field.
     */
    private void habilitarDesabilitarPnlTipo() {
        if (rdbAnual.isSelected()) {
            txtPeriodo.clear();
            txtPeriodo.setEnabled(false);
        } else {
            txtPeriodo.setEnabled(true);
        }
    }

    /**
     * After the base panel clears its state, the table is refilled from getList so the rows
     * reflect the current list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
    }

    /**
     * Pushes BasePanel's current list into tblItens. clearScreen, addCurrentObjectToList and
     * confirmBeforeAction all go through here.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // The table is refreshed after super adds the current object, so a new or changed record
        // shows as a row at once.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // The list given to super is also handed straight to the table, so both start from the
        // same contents.
        tblItens.addRows(list, false);
    }

    /**
     * Part of ContatoBeforeConfirm; it only refreshes the table from the list before the
     * confirmation goes ahead.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }
}
