/*
 * Edits a list of account entries (account, value and debit/credit indicator) as a sub-resource
 * panel, with a form on the left and a table of the panel's list on the right. Picking a table row
 * copies that entry into the form, but only while the toolbar reports state 0. Saving goes through
 * screenToCurrentObject, which builds a fresh entry from the form, and then isValidBeforeSave,
 * which checks it. Each method that changes the list (setList, addCurrentObjectToList,
 * clearScreen, confirmBeforeAction) pushes it back into the table so the grid matches the list.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SecfContabilParteALacs;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM360ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM360TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Plugs into the toolbar through ContatoControllerSubResourceInterface and gets a hook before
 * confirm through ContatoBeforeConfirm.
 */
public class SecfRegistroM360Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Link to the M350 panel; in this class it is only stored and returned through its accessors.
     */
    private SecfRegistroM350Frame secfRegistroM350Frame;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel28;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Account search field; its DAO is set in the constructor, and its current object becomes the
     * entry's account.
     */
    private SearchEntityFrame pnlPlanoConta;
    /**
     * Shares a button group with rdbDebito, so at most one of the two is selected; credit is
     * stored as 1 and debit as 0.
     */
    private contato.swing.ContatoRadioButton rdbCredito;
    private contato.swing.ContatoRadioButton rdbDebito;
    private contato.swing.ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    /**
     * Read-only, so it changes only when an entry is loaded or the screen is cleared, never by
     * typing.
     */
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first because it creates tblItens and the other fields that the
     * following calls use.
     */
    public SecfRegistroM360Frame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlPlanoConta.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }

    /**
     * Runs after initComponents, so the models set here replace the placeholder model that
     * initComponents puts on the table.
     */
    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroM360TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroM360ColumnModel());

        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Row clicks are ignored unless the toolbar state is 0, so a selection change
                // cannot overwrite the form in any other state.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject and currentIndex are fields inherited from BasePanel, so
                        // setting them here decides which entry the toolbar actions work on.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel28 = new contato.swing.ContatoLabel();
        txtValor = new contato.swing.ContatoDoubleTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbDebito = new contato.swing.ContatoRadioButton();
        rdbCredito = new contato.swing.ContatoRadioButton();
        pnlPlanoConta = new SearchEntityFrame();
        jScrollPane2 = new javax.swing.JScrollPane();
        // Created without a controller and with a null second argument; initTable later calls
        // setDontController on it as well.
        tblItens = new contato.swing.ContatoTable(false, null);

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is shown but never typed; screenToCurrentObject reads it back to tell
        // saved rows from new ones.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel28.setText("Valor da Conta Utilizado no Lançamento da Parte A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(150, 25));
        txtValor.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador"));
        // Adding both radios to one group makes them exclusive, which the debit/credit mapping
        // relies on.
        contatoButtonGroup1.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel1.add(rdbCredito, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlPlanoConta.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));

        // Placeholder four-by-four model; initTable replaces it with the real table and column
        // models.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        // Column 18 is to the right of every form field (the widest form row spans 18 columns), so
        // the table sits beside the form.
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The scroll pane is the only component with weights here, so it takes all extra space
        // when the panel grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the form is left as it is and nothing is read.
        if (currentObject != null) {
            SecfContabilParteALacs vo = (SecfContabilParteALacs) currentObject;

            // A row that has not been saved yet has no identifier, so the identifier field is
            // emptied rather than filled with a value.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }

            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            txtValor.setDouble(vo.getValor());

            // Indicator 1 selects Crédito; any other value selects Débito. For example, 0 shows
            // Débito.
            if (vo.getIndicadorDebitoCredito().equals((short) 1)) {
                rdbCredito.setSelected(true);
            } else {
                rdbDebito.setSelected(true);
            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entry is built on each call, so the new current object holds only the identifier,
        // account, value and indicator set below.
        SecfContabilParteALacs vo = new SecfContabilParteALacs();

        // An empty or zero identifier is treated as a new row and left unset; for example, 15 is
        // copied and 0 is skipped.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setValor(txtValor.getDouble());

        // If neither radio is selected the indicator is left unset, and the indicator check in
        // isValidBeforeSave is there to catch this.
        if (rdbCredito.isSelected()) {
            vo.setIndicadorDebitoCredito((short) 1);
        } else if (rdbDebito.isSelected()) {
            vo.setIndicadorDebitoCredito((short) 0);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for these entries goes through the SecfContabilParteALacs DAO.
        return DAOFactory.getInstance().getDAOSecfContabilParteALacs();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the account search, the first field that isValidBeforeSave checks.
        pnlPlanoConta.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having already replaced currentObject with an entry
        // built from the form.
        SecfContabilParteALacs vo = (SecfContabilParteALacs) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in order: account, then indicator, then value. The first failure shows a message,
     * moves focus to that field and returns false, so later fields are not checked.
     */
    public boolean isValidBeforeSave(SecfContabilParteALacs vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            DialogsHelper.showError("Informe o Plano de Conta!");
            pnlPlanoConta.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorDebitoCredito());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador de Débito/Crédito!");
            rdbCredito.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValor());
        // The value must be present and strictly positive; for example, 0.0 or -5.0 fails with the
        // value message.
        if (!retValue || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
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

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Refills the table from the list after the base class clears the form, so cleared fields
        // do not hide rows already in the list.
        updateTable();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
    }

    public SecfRegistroM350Frame getSecfRegistroM350Frame() {
        return secfRegistroM350Frame;
    }

    public void setSecfRegistroM350Frame(SecfRegistroM350Frame secfRegistroM350Frame) {
        this.secfRegistroM350Frame = secfRegistroM350Frame;
    }

    /**
     * Hands the panel's current list to the table; every list change in this class ends by calling
     * this method or passing the list to addRows.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        // The table is refreshed after the base class adds the entry, so the new row appears at
        // once.
        updateTable();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // The given list goes to the base class first and then to the table, so the grid and the
        // stored list start out in step.
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Refreshes the table before the confirm action runs, so the grid matches the list being
        // confirmed.
        updateTable();
    }

    /**
     * The selection listener reads the toolbar state through this getter.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

}
