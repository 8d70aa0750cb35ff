/*
 * Swing sub-panel for editing a list of SecfContaParteBLacs entries, each with an identifier, a
 * Part B account code, a value and a debit/credit indicator, with the entries shown in a table
 * beside the fields. The inherited BasePanel machinery holds currentObject, currentIndex and the
 * list; this class moves data between those and the screen. Selecting a table row loads it into
 * the fields, but only while the toolbar state is 0. screenToCurrentObject builds the entry that
 * isValidBeforeSave checks. Every path that changes the list (clearScreen, addCurrentObjectToList,
 * setList, confirmBeforeAction) then refreshes the table.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfContaParteBLacs;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM355ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM355TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroM355Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private TLogger logger = TLogger.get(this.getClass());

    private SecfRegistroM350Frame secfRegistroM350Frame;

    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCodigoConta;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because initTable and the toolbar call both use components it
     * creates. setBasePanel links the toolbar to this panel so its buttons act on it.
     */
    public SecfRegistroM355Frame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Replaces the four-row placeholder model set in initComponents with the real table model,
     * started on an empty list, and its column model. It then wires row selection to the edit
     * fields.
     */
    private void initTable(){
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroM355TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroM355ColumnModel());

        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection changes load a row only when the toolbar state is 0; in any other
                // state the fields keep whatever the user has typed.
                if(toolbarItensBasicButtons1.getState() == 0){
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject is assigned before currentObjectToScreen because that
                        // method reads it; the selected row index is then kept as currentIndex.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * Builds the layout on one GridBagLayout. The fields stack in column 0 at grid rows 1, 2, 5,
     * 6, 10, 11 and 13. The table sits from column 12, spans rows 0 to 13 and takes all spare
     * width and height through its weights of 1.0.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        rdbDebito = new ContatoRadioButton();
        rdbCredito = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtCodigoConta = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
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

        // Read-only: the identifier only comes from a loaded entry and is shown as 0 when the
        // entry has none.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel28.setText(" Valor total dos lançamentos adicionados ou excluídos da conta");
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

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Indicador"));
        // The button group makes Debit and Credit mutually exclusive. Nothing selects either one
        // here, so a new entry can start with neither chosen.
        contatoButtonGroup1.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel1.add(rdbCredito, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Código da Conta na Parte B");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoConta, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));
        // Placeholder model that initTable overwrites right after initComponents returns.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            SecfContaParteBLacs vo = (SecfContaParteBLacs) currentObject;

            if(vo.getIdentificador() != null){
                txtIdentificador.setLong(vo.getIdentificador());
            }else{
                // A missing identifier shows as 0. screenToCurrentObject copies the identifier
                // back only when it is greater than 0, so the entry stays without one.
                txtIdentificador.setLong(0L);
            }

            txtCodigoConta.setText(vo.getCodigoConta());
            txtValor.setDouble(vo.getValor());

            // The indicator is compared as a Short boxed from 1. A value of 1 selects Credit, and
            // any other value, including 0, selects Debit. If the getter returns null, calling
            // equals on it throws a NullPointerException.
            if(vo.getIndicadorDebitoCredito().equals((short)1)){
                rdbCredito.setSelected(true);
            }else{
                rdbDebito.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object instead of updating the existing one, so only what the fields hold
        // reaches currentObject. For example, an identifier field showing 0 leaves the identifier
        // unset.
        SecfContaParteBLacs vo = new SecfContaParteBLacs();

        if(txtIdentificador.getLong() > 0){
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setCodigoConta(txtCodigoConta.getText());
        vo.setValor(txtValor.getDouble());

        // Credit maps to 1 and Debit to 0. If neither button is selected the indicator is not set,
        // and isValidBeforeSave then checks whatever the new object holds.
        if(rdbCredito.isSelected()){
            vo.setIndicadorDebitoCredito((short)1);
        }else if(rdbDebito.isSelected()){
            vo.setIndicadorDebitoCredito((short)0);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfContaParteBLacs();
    }

    @Override
    public void getFirstFocus() {
        txtCodigoConta.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Casts the panel's current object and delegates to the overload, which can also check an
     * entry that is not current.
     */
    @Override
    public boolean isValidBeforeSave() {
        SecfContaParteBLacs vo = (SecfContaParteBLacs) currentObject;

        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in this order: account code, indicator, then value. The first failure shows its
     * message, moves focus to the matching field and returns false. The value must also be
     * strictly positive, so 0.0 or -5.0 are rejected even when present. When execution reaches the
     * final return, retValue can only be true.
     */
    public boolean isValidBeforeSave(SecfContaParteBLacs vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getCodigoConta());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Código da Conta!");
            txtCodigoConta.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorDebitoCredito());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Indicador de Débito/Crédito!");
            rdbCredito.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValor());
        if (retValue == false || vo.getValor() <= 0) {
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
     * After the base class clears the fields, the table is rebuilt from the panel's list so it
     * still shows the existing entries.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
    }

    /**
     * Refills the table from the list held by the base class; every refresh in this class goes
     * through here, apart from setList.
     */
    public void updateTable(){
        tblItens.addRows(getList(), false);
    }

    /**
     * The base class appends the current object first. The table is refreshed afterwards so the
     * new entry appears as a row.
     */
    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * The same list is handed to both the base class and the table, so the table shows exactly the
     * entries just set.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    /**
     * Refreshes the table before a confirm proceeds, so the rows match the list at that point.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }
}
