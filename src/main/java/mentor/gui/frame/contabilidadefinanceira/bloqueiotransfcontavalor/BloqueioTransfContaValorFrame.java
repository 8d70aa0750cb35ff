/*
 * A form panel for a lock on transfers between value accounts, holding an identifier, an end date
 * and a company. currentObjectToScreen copies a loaded record into the widgets and keeps its
 * BloqueioGeral link in a field. screenToCurrentObject builds a new record from the widgets plus
 * that kept link, so the link survives a load-and-save cycle even though no widget shows it.
 * Before saving, an end date is required. A unique-constraint failure on save is turned into a
 * readable duplicate message. Editing or deleting is refused while the record is linked to a
 * BloqueioGeral.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiotransfcontavalor;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class BloqueioTransfContaValorFrame extends BasePanel {

    /**
     * Carries the loaded record's BloqueioGeral link, because no widget holds it. It is set in
     * currentObjectToScreen, copied back in screenToCurrentObject and reset in clearScreen.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioTransfContaValorFrame() {
        initComponents();
    }

    /**
     * The identifier goes in row 1, column 0, and the company sits beside it in column 1 with a
     * 150px left inset. The end date label is in row 2 and its field in row 3, both spanning two
     * columns. The date field's weights take up the leftover space, which keeps the rest packed
     * toward the top left.
     */
    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With a null record, nothing is changed: the widgets and the kept bloqueioGeral keep
        // their previous values.
        BloqueioTransfContaValor vo = (BloqueioTransfContaValor) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            this.bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built every time instead of updating currentObject. Only the identifier,
        // end date, company and BloqueioGeral link are set on it, so these are the only values
        // carried from the screen.
        BloqueioTransfContaValor vo = new BloqueioTransfContaValor();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());

        vo.setBloqueioGeral(bloqueioGeral);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioTransfContaValor();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the date from currentObject, not from the widget, so it sees the value as last
        // copied by screenToCurrentObject.
        BloqueioTransfContaValor vo = (BloqueioTransfContaValor) currentObject;

        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resetting the link means a new record entered after a cleared screen does not inherit
        // the BloqueioGeral of the record shown before.
        bloqueioGeral = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try{
            super.confirmAction();
        }catch (ExceptionService ex){
            // When the failure's message is found to name the constraint UNQ_BLOQ_TRANSF_CT_VR,
            // the date field is cleared and focused. A duplicate error for the same date and
            // company is then thrown instead. Any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ_BLOQ_TRANSF_CT_VR")){
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
                throw new ExceptionService("Já existe um Bloqueio de Transferencias entre Contas Valor cadastrado com: " +
                        "mesma data e mesma empresa.");
            }
            throw ex;
        }
    }
    
    @Override
    public void editAction() throws ExceptionService {
        BloqueioTransfContaValor bl = (BloqueioTransfContaValor) currentObject;
        
        // The check runs before super.editAction, so a record linked to a BloqueioGeral never
        // enters edit mode and the user gets the reason instead.
        if (bl.getBloqueioGeral() != null)
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        
        super.editAction();
    }
    
    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioTransfContaValor bl = (BloqueioTransfContaValor) currentObject;
        
        // Same guard as for editing: a record linked to a BloqueioGeral is refused before
        // super.deleteAction runs.
        if (bl.getBloqueioGeral() != null)
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        
        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // The current object is checked here; each record chosen is checked by deleteAction.
        BloqueioTransfContaValor bl = (BloqueioTransfContaValor) currentObject;
        
        // Checks only currentObject before handing over to the multiple-delete behaviour of the
        // base panel.
        if (bl.getBloqueioGeral() != null)
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        
        super.deleteMultipleAction();
    }
    
}
