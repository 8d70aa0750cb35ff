/*
 * Edits SecfInfComposicaoCustosLucroReal records for register L210 inside a parent SpedEcfFrame,
 * with a form on the left and a table of the current list on the right. Selecting a table row
 * while the toolbar state is 0 copies that record into currentObject and onto the form.
 * screenToCurrentObject builds a new record from the form, and isValidBeforeSave checks its
 * required fields. afterShow fills the code combo from the dynamic tables of type L210, so the
 * panel refuses to open when none exist. Each list change (setList, adding, clearing, before
 * confirm) rebuilds the table from the list.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;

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
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroL210ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroL210TableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroL210Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Parent frame reference; it is only stored and returned here.
     */
    private SpedEcfFrame spedEcfFrame;

    /**
     * Makes the three type radio buttons mutually exclusive.
     */
    private ContatoButtonGroup Tipo;
    private ContatoComboBox cmbTabelaDinamica;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbTipoAnual;
    private ContatoRadioButton rdbTipoMensal;
    private ContatoRadioButton rdbTipoTrimestral;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValor;

    public SecfRegistroL210Frame() {
        initComponents();
        // Must run after initComponents, because it replaces the placeholder table model that the
        // layout code installs.
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);

        // Links the period field's enabled state to the monthly and quarterly options; the annual
        // option is not linked.
        rdbTipoMensal.addComponentToControlEnable(txtPeriodo, true);
        rdbTipoTrimestral.addComponentToControlEnable(txtPeriodo, true);

    }

    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroL210TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroL210ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selection drives the form only while the toolbar state is 0; in any other
                // state, clicking rows leaves the form as it is. currentIndex is set to the
                // selected row after the form is filled.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    private void initComponents() {

        Tipo = new ContatoButtonGroup();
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
        rdbTipoMensal = new ContatoRadioButton();
        rdbTipoTrimestral = new ContatoRadioButton();
        rdbTipoAnual = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder items that afterShow replaces with the L210 dynamic tables.
        // screenToCurrentObject casts the selected item to SecfTabelaDinamica, which these strings
        // would fail.
        cmbTabelaDinamica.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTabelaDinamica.setMinimumSize(new Dimension(450, 20));
        cmbTabelaDinamica.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTabelaDinamica, gridBagConstraints);

        contatoLabel8.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel28.setText("Saldo Final da Conta de Custos Antes do Encerramento. O valor deve ser sempre positivo.");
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
        // weighty 1.0 on the last form row pushes the form fields to the top when the panel grows
        // taller.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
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

        // Placeholder with four empty columns, replaced by initTable right after construction.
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

        // The table sits at grid column 8 and spans rows 0 to 11, beside every form row, taking
        // all extra width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo"));

        Tipo.add(rdbTipoMensal);
        rdbTipoMensal.setText("Mensal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(rdbTipoMensal, gridBagConstraints);

        Tipo.add(rdbTipoTrimestral);
        rdbTipoTrimestral.setText("Trimestral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(rdbTipoTrimestral, gridBagConstraints);

        Tipo.add(rdbTipoAnual);
        rdbTipoAnual.setText("Anual (Total)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(rdbTipoAnual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            // currentObject must hold a SecfInfComposicaoCustosLucroReal; other types fail this
            // cast.
            SecfInfComposicaoCustosLucroReal vo = (SecfInfComposicaoCustosLucroReal) currentObject;

            // A null identifier empties the field.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            cmbTabelaDinamica.setSelectedItem(vo.getTabelaDinamica());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());

            // Type codes: 0 selects annual, 2 selects quarterly, and any other value falls through
            // to monthly.
            if (isEquals(vo.getTipo(), (short) 0)) {
                rdbTipoAnual.setSelected(true);
            } else if (isEquals(vo.getTipo(), (short) 2)) {
                rdbTipoTrimestral.setSelected(true);
            } else {
                rdbTipoMensal.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A fresh record is built on each call, so only the fields present on the form are carried
        // into currentObject.
        SecfInfComposicaoCustosLucroReal vo = new SecfInfComposicaoCustosLucroReal();

        // Only a positive identifier is copied; zero or below leaves the identifier unset.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        vo.setTabelaDinamica((SecfTabelaDinamica) cmbTabelaDinamica.getSelectedItem());

        // Reverse of the mapping in currentObjectToScreen: annual gives 0, quarterly gives 2, and
        // otherwise 1, so no radio selected is saved as monthly.
        if (rdbTipoAnual.isSelected()) {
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
        return DAOFactory.getInstance().getAOSecfInfComposicaoCustosLucroReal();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads the dynamic tables whose tipo equals L210; the result becomes the combo's only
            // choices.
            List tabelasDinamicas = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "L210", 0, null, true);

            // A null or empty result stops the panel from showing, since no code could be chosen
            // for a record.
            if ((tabelasDinamicas == null) || (tabelasDinamicas.isEmpty())) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (L210). Entre em contato com o suporte técnico.");
            }
            cmbTabelaDinamica.setModel(new DefaultComboBoxModel(tabelasDinamicas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        SecfInfComposicaoCustosLucroReal vo = (SecfInfComposicaoCustosLucroReal) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks period, then code, then value, and stops at the first failure with a message and
     * focus on that field. The value must be present and above zero; for example, 0.0 fails with
     * the value message. Reaching the end means every check passed, so true is returned.
     */
    public boolean isValidBeforeSave(SecfInfComposicaoCustosLucroReal vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getPeriodo());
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
        retValue = TextValidation.validateRequired(vo.getValor());
        // The <= 0 comparison runs only when the required check has passed, because || stops at
        // the first true operand.
        if ((!retValue) || (vo.getValor() <= 0)) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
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
        // After the base panel clears the form, the table is reloaded so it matches the held list.
        super.clearScreen();
        updateTable();
    }

    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // After the base panel adds the record, the table is rebuilt from getList() so the new row
        // appears.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // Shows the given list in the table right after the base panel stores it.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Rebuilds the table from the list before confirmation proceeds.
        updateTable();
    }

    /**
     * Read by the selection listener to check the toolbar state.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }
}
