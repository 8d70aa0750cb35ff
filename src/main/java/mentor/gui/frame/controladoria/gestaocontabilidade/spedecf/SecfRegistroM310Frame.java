/*
 * Edits a list of SecfContabilParteALalur items, each holding an account, a value and a
 * debit/credit indicator. The list itself is held by BasePanel and shown in the table on the
 * right. When the toolbar state is 0, selecting a row copies that item into currentObject and onto
 * the form. screenToCurrentObject builds a fresh item from the form, and isValidBeforeSave checks
 * it. Every operation that changes the list, and the before-confirm hook, refreshes the table from
 * getList through updateTable.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SecfContabilParteALalur;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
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
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM310ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM310TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroM310Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

	/**
	 * Parent M300 editor, supplied by the caller through setSecfRegistroM300Frame; the code here
	 * only stores it and returns it.
	 */
	private SecfRegistroM300Frame secfRegistroM300Frame;
	
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlPlanoConta;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run before initTable because it creates tblItens. The toolbar is bound
     * to this panel, and the account search gets the plan-of-accounts DAO so it can look up
     * PlanoConta records.
     */
    public SecfRegistroM310Frame() {
        initComponents();        
        initTable();        
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlPlanoConta.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }

    private void initTable(){
        tblItens.setDontController();
        // Replaces the placeholder DefaultTableModel set in initComponents with an empty typed
        // model. Rows arrive later through addRows.
        tblItens.setModel(new SecfRegistroM310TableModel(new ArrayList<SecfContabilParteALalur>()));
        tblItens.setColumnModel(new SecfRegistroM310ColumnModel());        
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection only drives the form when the toolbar state is 0. In any other state,
                // changing the selected row leaves the fields and currentObject as they are.
                if (SecfRegistroM310Frame.this.getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = SecfRegistroM310Frame.this.tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject must be set before currentObjectToScreen, which reads it.
                        // currentIndex then takes the table row number, which matches the list
                        // position because rows are added in getList order.
                        SecfRegistroM310Frame.this.currentObject = obj;
                        SecfRegistroM310Frame.this.currentObjectToScreen();
                        SecfRegistroM310Frame.this.currentIndex =  SecfRegistroM310Frame.this.tblItens.getSelectedRow();
                    }
                }                
            }
        });        
    }
    
    /**
     * Fields are stacked in column 0 by gridy (1, 2, 8, 10, 11, 13) below the toolbar. The table
     * sits at gridx 19, spans 14 rows and takes all extra space through its weights of 1.0.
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
        pnlPlanoConta = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);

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

        contatoLabel28.setText("Valor da Conta Utilizado no Lançamento da Parte A");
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

        // The button group makes Débito and Crédito mutually exclusive. Neither starts selected,
        // so a new item has no indicator until the user picks one.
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

        pnlPlanoConta.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));
        // Temporary four-column model; initTable replaces it with SecfRegistroM310TableModel.
        tblItens.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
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
        // With no current object the fields keep whatever they showed before.
        if (currentObject != null) {
            SecfContabilParteALalur vo = (SecfContabilParteALalur) currentObject;
            // A missing identifier blanks the field, so the previous item's number does not stay
            // on screen.
            if (vo.getIdentificador() != null){
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            txtValor.setDouble(vo.getValor());
            
            // Maps the stored short onto the radio buttons: 1 selects Crédito, and any other
            // value, such as 0, selects Débito.
            if (vo.getIndicadorDebitoCredito().equals((short)1))
            	rdbCredito.setSelected(true);
            else
            	rdbDebito.setSelected(true);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new item instead of updating the selected one. Any property the form
        // does not show is therefore not carried over.
        SecfContabilParteALalur vo = new SecfContabilParteALalur();
        // The identifier is copied only when it is positive, so an empty or zero field leaves the
        // new item without one.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setValor(txtValor.getDouble());
        // Crédito is stored as 1 and Débito as 0. If neither button is selected the indicator
        // stays unset, and isValidBeforeSave then rejects the item.
        if (rdbCredito.isSelected())
        {
        	vo.setIndicadorDebitoCredito((short)1);
        }
        else if (rdbDebito.isSelected())
        {
        	vo.setIndicadorDebitoCredito((short)0);
        }
        // The built item replaces currentObject, which the base class then saves or adds to the
        // list.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO()
    {
        return DAOFactory.getInstance().getDAOSecfContabilParteALalur();
    }

    @Override
    public void getFirstFocus()
    {
        pnlPlanoConta.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException
    {
        super.afterShow();
    }    
    
    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject and delegates, so the same checks can also be run on an item that is
        // not current.
        SecfContabilParteALalur vo = (SecfContabilParteALalur) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in this order: account, indicator, value. The first failure shows its message,
     * moves focus to the matching field and returns false, so only one error is reported per
     * attempt.
     */
    public boolean isValidBeforeSave(SecfContabilParteALalur vo) {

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
        // A value must also be strictly positive. Example: 0.0 or -5.0 fails with "Informe o
        // Valor!" while 10.5 passes. Direction is carried only by the debit/credit indicator.
        if (!retValue || (vo.getValor() <= 0.0)) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }
        // Reached only when all three checks pass, so this is true.
        return retValue;
    }

    /**
     * Empty override, so confirming runs no code of this panel's own beyond the base flow.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty override, so delete runs no code of this panel's own.
     */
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
    public void clearScreen(){
       // The base class clears the fields first. The table is then reloaded so it keeps showing
       // the current list.
       super.clearScreen();
       updateTable();
    }
	
	/**
	 * Reloads every row of the table from the list held by BasePanel. All list-changing overrides
	 * call this so the table never lags behind the list.
	 */
	public void updateTable(){
		tblItens.addRows(getList(), false);
	}
    
    @Override
    public void addCurrentObjectToList(){
    	// The base class appends or updates the item in the list. Rebuilding the table afterwards
    	// makes the change visible.
    	super.addCurrentObjectToList();    	
    	updateTable();
    }   
    
	@Override
	public void setList(List list) {
		// Stores the list in the base class and fills the table from the same list passed in.
		super.setList(list);
		tblItens.addRows(list, false);
	}
	
	@Override
	public void confirmBeforeAction() throws Exception{
		updateTable();
	}	
	
	/**
	 * The selection listener reads the toolbar state through this getter.
	 */
	public ContatoToolbarItens getToolbarItensBasicButtons1() {
		return toolbarItensBasicButtons1;
	}

	public void setToolbarItensBasicButtons1(
			ContatoToolbarItens toolbarItensBasicButtons1) {
		this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
	}
	
}
