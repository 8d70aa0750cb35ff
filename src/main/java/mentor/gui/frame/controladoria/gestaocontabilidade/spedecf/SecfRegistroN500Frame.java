/*
 * Provides the editing panel for the SecfBaseCalculoIrpjLucroReal records, each holding a tipo
 * code, a period, a SecfTabelaDinamica code and a value, with a table of the panel's list beside
 * the form. afterShow loads the SecfTabelaDinamica rows whose tipo is "N500" into the combo box;
 * currentObjectToScreen and screenToCurrentObject copy between the form and currentObject. The
 * three radio buttons map to tipo codes 0 (Anual), 2 (Trimestral) and 1 (Mensal), and choosing
 * Anual clears and disables the period field. Whenever the base list changes (clear, add, set
 * list, before confirm), the table is refilled from it, and clicking a row while the toolbar state
 * is 0 loads that record into the form.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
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
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN500ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN500TableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroN500Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Used only in afterShow to log a failed search for the dynamic tables before it is rethrown
     * as a FrameDependenceException.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Held only for its getter and setter; no other method in this panel reads it.
     */
    private SpedEcfFrame spedEcfFrame;

    /**
     * Starts with fixed strings from initComponents; afterShow swaps in SecfTabelaDinamica
     * objects, which screenToCurrentObject casts the selection to.
     */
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
     * Order matters: initComponents must create the widgets before initTable replaces the table
     * model, and the toolbar is bound to this panel last.
     */
    public SecfRegistroN500Frame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Installs the N500 table and column models over the model set in initComponents, starting
     * from an empty list, and wires row selection to the form.
     */
    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroN500TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroN500ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A selection change loads the row only when the toolbar state equals 0; in any
                // other state the form keeps what the user is typing.
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject is set before currentObjectToScreen, which reads it, and
                        // currentIndex is updated from the same selected row.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        tblItens = new ContatoTable(false, null)
        ;

        // Form rows run down column 0: toolbar (0), identifier label and field (1-2), Tipo panel
        // (4), period (6-7), code label and combo (8-9), value label and field (10-11); the table
        // sits to their right.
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

        // The identifier is shown but not typed; screenToCurrentObject copies it back only when it
        // is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // This model lasts only until afterShow replaces it with the N500 dynamic tables.
        cmbTabelaDinamica.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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

        contatoLabel28.setText("Base Cálculo do IRPJ sobre o Lucro Real após as Compensações de Prejuízos");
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

        // All three radio buttons share one group, so exactly one tipo can be selected once any
        // has been chosen.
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
                // Calls the enable/disable helper directly; the Mensal and Anual handlers reach
                // the same helper through their own methods.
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

        // initTable, called right after initComponents, replaces this model with the N500 table
        // model.
        tblItens.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
        { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        // Placed at column 18 and spanning 14 rows with both weights at 1.0, the scroll pane takes
        // all extra space and sits beside the whole form.
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selecting Mensal re-enables the period field if Anual had disabled it.
     */
    private void rdbMensalActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    /**
     * Selecting Anual clears and disables the period field through the shared helper.
     */
    private void rdbAnualActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the form is left unchanged.
        if (currentObject != null) {
            SecfBaseCalculoIrpjLucroReal vo = (SecfBaseCalculoIrpjLucroReal) currentObject;

            // A null identifier clears the field, so a record not yet saved shows no id.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            // The selection matches only if the combo model, loaded in afterShow, holds an item
            // equal to the record's dynamic table.
            cmbTabelaDinamica.setSelectedItem(vo.getTabelaDinamica());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());

            // Tipo 0 selects Anual and 2 selects Trimestral; any other value selects Mensal, the
            // reverse of the mapping in screenToCurrentObject.
            if (isEquals(vo.getTipo(), (short) 0)) {
                rdbAnual.setSelected(true);
            } else if (isEquals(vo.getTipo(), (short) 2)) {
                rdbTipoTrimestral.setSelected(true);
            } else {
                rdbMensal.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so only the fields copied here reach
        // currentObject.
        SecfBaseCalculoIrpjLucroReal vo = new SecfBaseCalculoIrpjLucroReal();

        // An identifier of 0 or less is left unset on the new object, so it is treated as a record
        // without an id.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        // The cast assumes afterShow has already replaced the initial string items with
        // SecfTabelaDinamica objects.
        vo.setTabelaDinamica((SecfTabelaDinamica) cmbTabelaDinamica.getSelectedItem());

        // Anual gives 0 and Trimestral 2; Mensal, or no selection at all, gives 1.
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
        return DAOFactory.getInstance().getDAOSecfBaseCalculoIrpjLucroReal();
    }

    @Override
    public void getFirstFocus() {
        // The period is the first field to receive focus when the panel opens.
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the base afterShow first, then loads the dynamic tables the combo depends on.
        super.afterShow();
        try {
            // Searches the dynamic tables whose tipo equals "N500"; the result feeds the code
            // combo box.
            List ob = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "N500", 0, null, true);
            // A null or empty result stops the panel from opening, since no record could be given
            // a code.
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (N500). Entre em contato com o suporte técnico.");
            }
            cmbTabelaDinamica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            // A service failure is logged, then rethrown as a FrameDependenceException whose
            // message ends with the service error text.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject, so screenToCurrentObject must already have built it from the form.
        SecfBaseCalculoIrpjLucroReal vo = (SecfBaseCalculoIrpjLucroReal) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(SecfBaseCalculoIrpjLucroReal vo) {
        // Checks run in order tipo, period, code; the first failure shows its message, focuses the
        // matching widget and returns false.
        Boolean retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo!");
            rdbAnual.requestFocus();
            return false;
        }

        // Only Mensal (tipo 1) requires a period; for example, Trimestral with an empty period
        // passes this step, and Anual never has one because its period field is cleared.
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

        // retValue is true here, since every earlier failure has already returned false.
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
    public void newAction() throws ExceptionService {
        // After the base new action, Mensal becomes the default tipo and the period field is
        // enabled through the helper.
        super.newAction();
        rdbMensal.setSelected(true);
        habilitarDesabilitarPnlTipo();
    }

    /**
     * Clearing the period before disabling it keeps a value typed under another tipo from being
     * saved with an Anual record.
     */
    private void habilitarDesabilitarPnlTipo() {
        if (rdbAnual.isSelected()) {
            txtPeriodo.clear();
            txtPeriodo.setEnabled(false);
        } else {
            txtPeriodo.setEnabled(true);
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, the table is refilled from the current list.
        super.clearScreen();
        updateTable();
    }

    /**
     * Refills the table from the panel's list; every list-changing override below calls it, so the
     * table follows the list.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // Refreshes the table after the base method adds the current object, so the new record
        // shows as a row.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // Gives the list to the base panel and fills the table straight from the same list.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }
}
