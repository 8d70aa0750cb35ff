/*
 * A Swing sub-panel for editing a list of SecfContaParteBLalur entries: form fields on the left
 * hold one entry's identifier, account code, value and debit/credit indicator, and a table on the
 * right shows the whole list. Selecting a row while the toolbar is idle copies that entry into
 * currentObject and onto the fields. screenToCurrentObject builds a new entry from the fields, and
 * isValidBeforeSave checks it before saving. The list itself is kept by BasePanel, and clearing,
 * adding, setList and the before-confirm hook each reload the table from it.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfContaParteBLalur;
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
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM305ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM305TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Implementing ContatoBeforeConfirm is what makes confirmBeforeAction get called, which this class
 * uses to refresh the table.
 */
public class SecfRegistroM305Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

 
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Reference to the related M300 register frame, supplied by the caller through
     * setSecfRegistroM300Frame.
     */
    private SecfRegistroM300Frame secfRegistroM300Frame;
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
     * Creates new form
     */
    public SecfRegistroM305Frame() {
        // The order matters: the components must exist before initTable replaces the table's
        // model, and the toolbar is bound to this panel only once both steps are done.
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initTable() {
	tblItens.setDontController();
	// Starts from an empty list, so the table shows no rows until setList or updateTable fills it.
	tblItens.setModel(new SecfRegistroM305TableModel(new ArrayList()));
	tblItens.setColumnModel(new SecfRegistroM305ColumnModel());
	// Keeps the form in step with the table: the chosen row becomes the current object and is
	// drawn onto the fields.
	tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		// only follows the selection while the toolbar is idle
		if (toolbarItensBasicButtons1.getState() == 0) {
		    
		    // Null when no row is selected, for example after the rows are reloaded. In that case
		    // currentObject and currentIndex keep their previous values.
		    Object obj = tblItens.getSelectedObject();
		    
		    if (obj != null) {
			currentObject = obj;
			currentObjectToScreen();
			// Stores the table row of the entry that was just loaded, so the index matches
			// currentObject.
			currentIndex = tblItens.getSelectedRow();
		    }
		    
		}
	    }
	});
    }

    /**
     * GridBag layout: the form fields stack in column 0 on rows 0 to 13, and the table sits in
     * column 12, spanning 14 rows. Only the table has weights, so it takes all extra space when
     * the panel grows.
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
        tblItens = new ContatoTable(false,null);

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

        // Read-only because the identifier is only ever filled from an existing entry in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel28.setText(" Valor total dos lan\u00e7amentos adicionados ou exclu\u00eddos da conta");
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
        // Both radio buttons share one group, so debit and credit can't be selected together.
        contatoButtonGroup1.add(rdbDebito);
        rdbDebito.setText("D\u00e9bito");
        contatoPanel1.add(rdbDebito, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCredito);
        rdbCredito.setText("Cr\u00e9dito");
        contatoPanel1.add(rdbCredito, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("C\u00f3digo da Conta na Parte B");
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

        // Placeholder four-column model. initTable replaces it with the M305 table and column
        // models as soon as the constructor returns from initComponents.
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
        // Column 12 puts the table to the right of the form, whose widest component spans 12
        // columns (the toolbar).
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

        // With no current object the fields keep whatever they already show.
        if (currentObject != null) {
            SecfContaParteBLalur vo = (SecfContaParteBLalur) currentObject;

            // A null identifier empties the field, so an unsaved entry never shows a stale id.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }

            txtCodigoConta.setText(vo.getCodigoConta());
            txtValor.setDouble(vo.getValor());

            // Mirrors screenToCurrentObject, where 1 means credit and 0 means debit. Here any
            // value other than 1 selects debit.
            if (vo.getIndicadorDebitoCredito().equals((short) 1)) {
                rdbCredito.setSelected(true);
            } else {
                rdbDebito.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call instead of editing the selected entry, so
        // currentObject is replaced rather than changed in place.
        SecfContaParteBLalur vo = new SecfContaParteBLalur();

        // The identifier is copied only when positive. A value of 0 or less leaves it unset on the
        // new entry, which is how an entry not yet saved looks.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setCodigoConta(txtCodigoConta.getText());
        vo.setValor(txtValor.getDouble());

        // If neither radio button is selected, the indicator stays unset. The indicator check in
        // isValidBeforeSave is the step that looks at it.
        if (rdbCredito.isSelected()) {
            vo.setIndicadorDebitoCredito((short) 1);
        } else {
            if (rdbDebito.isSelected()) {
                vo.setIndicadorDebitoCredito((short) 0);
            }
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfContaParteBLalur();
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
     * Relies on currentObject holding a SecfContaParteBLalur, as screenToCurrentObject sets it.
     */
    @Override
    public boolean isValidBeforeSave() {
        SecfContaParteBLalur vo = (SecfContaParteBLalur) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks three fields in a fixed order: account code, then indicator, then value. The first
     * one that fails shows its message, moves focus to its field and returns false, so only one
     * error is reported at a time.
     */
    public boolean isValidBeforeSave(SecfContaParteBLalur vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getCodigoConta());
        if (!retValue) {
            DialogsHelper.showError("Informe o C\u00f3digo da Conta!");
            txtCodigoConta.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorDebitoCredito());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador de D\u00e9bito/Cr\u00e9dito!");
            rdbCredito.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValor());
        // The value must be present and also greater than zero. For example, 0.0 or -5.0 is
        // rejected with the same message as an empty field.
        if (!retValue || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }
        // Reaching this line means every check passed, so retValue is true here.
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

    public SecfRegistroM300Frame getSecfRegistroM300Frame() {
	return secfRegistroM300Frame;
    }

    public void setSecfRegistroM300Frame(SecfRegistroM300Frame secfRegistroM300Frame) {
	this.secfRegistroM300Frame = secfRegistroM300Frame;
    }

    @Override
    public void clearScreen() {
	// After the base class clears the form, the table is reloaded from the list so it still shows
	// the current entries.
	super.clearScreen();
	updateTable();
    }
    
    public void updateTable(){
	// Redraws the rows from the list held by BasePanel. Every path that changes that list in this
	// class ends here or in setList.
	tblItens.addRows(getList(),false);
    }

    @Override
    public void addCurrentObjectToList() {
	// The base class adds the entry to the list first, and only then is the table reloaded, so the
	// new entry appears as a row.
	super.addCurrentObjectToList();
	updateTable();
    }

    @Override
    public void setList(List list) {
	super.setList(list);
	// Loads the table from the list passed in, after the base class has stored it.
	tblItens.addRows(list,false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
	// Runs before the confirmation step, so the table reflects the latest list at that point.
	updateTable();
    }
}
