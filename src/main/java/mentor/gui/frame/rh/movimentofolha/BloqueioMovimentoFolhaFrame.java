/*
 * Edits a payroll-movement block record, which holds a company and a final date, and refuses to
 * edit or delete a record that is linked to a general block. currentObjectToScreen copies a
 * BloqueioMovFolhas into the fields, and screenToCurrentObject builds a new one from them. The
 * linked general block has no field on screen, so it is carried between those two methods in the
 * bloqueioGeral field. isValidBeforeSave, editAction and the delete actions all read
 * currentObject.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioMovFolhas;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class BloqueioMovimentoFolhaFrame extends BasePanel {

    /**
     * Holds the general-block link of the loaded record. screenToCurrentObject creates a fresh
     * object, so without this field the link would be dropped on save. clearScreen resets it so a
     * new record does not inherit it.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public BloqueioMovimentoFolhaFrame() {
        initComponents();

    }

    /**
     * Row 0 holds the identifier label. Row 1 holds the read-only identifier with the company
     * field beside it, pushed 150 pixels right. Rows 2 and 3 hold the final date spanning both
     * columns.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // Spare width and height all go to row 3, so the rows above keep their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the screen is left unchanged.
        if (currentObject != null) {
            BloqueioMovFolhas vo = (BloqueioMovFolhas) currentObject;

            // A null or non-positive identifier leaves the identifier field untouched, so it keeps
            // whatever it already showed.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            bloqueioGeral = vo.getBloqueioGeral();

        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of updating currentObject, so only the identifier, date,
        // company and general-block link survive the round trip.
        BloqueioMovFolhas vo = new BloqueioMovFolhas();

        // An empty field gives null and a zero gives 0; in both cases the identifier stays unset.
        // For example, a field showing 12 gives an identifier of 12.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);

        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioMovimentoFolhaDAO();
    }

    /**
     * Focus starts on the date because the identifier field is read-only.
     */
    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the values on currentObject, not the date field, so screenToCurrentObject must
        // already have run for the typed date to be seen.
        BloqueioMovFolhas vo = (BloqueioMovFolhas) currentObject;
        
        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioMovFolhas bl = (BloqueioMovFolhas) currentObject;
        // The exception is thrown before super.editAction, so the base edit never starts for a
        // block that is linked to a general block.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioMovFolhas bl = (BloqueioMovFolhas) currentObject;
        // Same guard as editAction: a linked record aborts before super.deleteAction runs.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }
    @Override
    public void deleteMultipleAction() throws Exception{
        // Only the current object is checked here; other selected records linked to a general
        // block are caught by deleteAction as the multiple delete runs.
        BloqueioMovFolhas bl = (BloqueioMovFolhas) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        bloqueioGeral = null;

    }

}
