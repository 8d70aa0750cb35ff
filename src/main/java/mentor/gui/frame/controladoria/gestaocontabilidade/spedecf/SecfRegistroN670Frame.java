/*
 * Edits the CSLL calculation records of the N670 block inside a Sped ECF sub-panel, with a form on
 * the left and a table of the panel's list on the right. Selecting a table row while the toolbar
 * state is 0 copies that record into the form through currentObjectToScreen, and
 * screenToCurrentObject builds a fresh record from the form. afterShow fills the code combo with
 * the dynamic tables of type N670 and refuses to open the panel when there are none. The Tipo
 * radio buttons map to a short code (0 annual, 1 monthly, 2 quarterly), and choosing annual clears
 * and disables the period, which validation then stops requiring.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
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
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN670ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroN670TableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroN670Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Parent frame, stored through setSpedEcfFrame and handed back by the getter; nothing else in
     * this class reads it.
     */
    private SpedEcfFrame spedEcfFrame;
    private ContatoComboBox cmbTabelaDinamica;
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
     * Replaces the four-row placeholder model that initComponents puts on the table with the N670
     * table and column models, so it must run after initComponents; in the other order the
     * placeholder grid would stay on screen.
     */
    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroN670TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroN670ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                // Rows load into the form only while the toolbar state is 0; in any other state a
                // selection change leaves the form, currentObject and currentIndex untouched, so a
                // table click cannot replace what is being typed.
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    // A cleared selection gives null and is ignored, so the last record stays on
                    // screen.
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        // currentIndex is recorded only after the form is filled and is the
                        // selected row index in the table view.
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * Order matters: the components are built first, then initTable installs the real table model
     * over the placeholder, then the toolbar is bound to this panel.
     */
    public SecfRegistroN670Frame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Lays the panel out on a GridBagLayout. The form stacks in column 0 by grid row: toolbar 0,
     * identificador 1–2, Tipo panel 3, period 4–5, code 6–7, CSLL value 10–11. The table sits at
     * column 18, spans 14 rows and takes all spare width and height through its weights.
     */
    private void initComponents() {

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
        contatoPanel1 = new ContatoPanel();
        rdbMensal = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        rdbTipoTrimestral = new ContatoRadioButton();
        // Grouping the three radios makes them mutually exclusive, which lets
        // currentObjectToScreen select exactly one of them for a record's tipo.
        ButtonGroup grupoTipo = new ButtonGroup();
        grupoTipo.add(rdbMensal);
        grupoTipo.add(rdbAnual);
        grupoTipo.add(rdbTipoTrimestral);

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

        // The identificador is only shown here; screenToCurrentObject copies it back into the
        // record only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder items only; afterShow replaces this model with the N670 dynamic tables
        // before the panel is used.
        cmbTabelaDinamica.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTabelaDinamica.setMinimumSize(new Dimension(450, 20));
        cmbTabelaDinamica.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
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

        contatoLabel28.setText("Cálculo da CSLL com base no Lucro Real");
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

        // Placeholder grid that initTable overwrites right after construction.
        tblItens.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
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
        add(jScrollPane2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo"));

        rdbMensal.setText("Mensal");
        rdbMensal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbMensalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(rdbMensal, gridBagConstraints);

        rdbAnual.setText("Anual (Total)");
        rdbAnual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAnualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(rdbAnual, gridBagConstraints);

        rdbTipoTrimestral.setText("Trimestral");
        rdbTipoTrimestral.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Trimestral runs the same enable/disable handler as the other two radios, only
                // without a named wrapper method.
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
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void rdbMensalActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    private void rdbAnualActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfCalculoCsllLucroReal vo = (SecfCalculoCsllLucroReal) currentObject;
            // A record that was never saved has no identificador. The field is cleared
            // instead of being set from null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            cmbTabelaDinamica.setSelectedItem(vo.getTabelaDinamica());
            txtValor.setDouble((vo.getValor()));
            txtPeriodo.setPeriod(vo.getPeriodo());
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
        // Always builds a new record instead of updating currentObject, so any field of the
        // previous object that the form does not show is not carried into the result.
        SecfCalculoCsllLucroReal vo = new SecfCalculoCsllLucroReal();
        // A zero or negative identificador is treated as an unsaved record and left unset, the
        // counterpart of the clear in currentObjectToScreen.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        // The cast requires afterShow to have already replaced the placeholder strings with
        // SecfTabelaDinamica items.
        vo.setTabelaDinamica((SecfTabelaDinamica) cmbTabelaDinamica.getSelectedItem());
        // Annual is stored as 0, quarterly as 2 and everything else as 1, so monthly is also the
        // result when no radio is selected.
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
        return DAOFactory.getInstance().getDAOSecfCalculoCsllLucroReal();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            final List tabelas = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo",
                    "N670",
                    0, null, true);
            if (tabelas == null || tabelas.isEmpty()) {
                throw new FrameDependenceException(
                        "Tabela Dinamica do Sped ECF não estão cadastradas (N670). Entre em contato com o suporte técnico."
                );
            }
            cmbTabelaDinamica.setModel(new DefaultComboBoxModel(tabelas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        SecfCalculoCsllLucroReal vo = (SecfCalculoCsllLucroReal) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Runs the checks in order and stops at the first failure, showing a message and moving focus
     * to the field at fault. The period is required unless tipo is 0, then the dynamic table is
     * required. Example: tipo 0 with an empty period passes the first check, while tipo 1 with an
     * empty period fails it and focuses the period field.
     */
    public boolean isValidBeforeSave(SecfCalculoCsllLucroReal vo) {

        Boolean retValue = isEquals(vo.getTipo(), (short) 0) || TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Período!");
            txtPeriodo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTabelaDinamica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código referente a operação!");
            cmbTabelaDinamica.requestFocus();
            return false;
        }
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
        // Pushes the panel's list into the table; every method here that changes or confirms the
        // list calls it afterwards.
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // After the base class adds the record, the refresh makes the new row visible in the
        // table.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // The table receives the same list that the base class has just stored.
        super.setList(list);
        tblItens.addRows(list, false);

    }

    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }

    /**
     * Runs only from the radio action listeners, not when a record is loaded. Annual needs no
     * period, so the field is cleared and disabled; monthly and quarterly enable it again but do
     * not bring back a cleared value.
     */
    private void habilitarDesabilitarPnlTipo() {
        if (rdbAnual.isSelected()) {
            // Because of this clear, screenToCurrentObject stores an empty period for annual
            // records, which isValidBeforeSave accepts only for tipo 0.
            txtPeriodo.clear();
            txtPeriodo.setEnabled(false);
        } else {
            txtPeriodo.setEnabled(true);
        }
    }
}
