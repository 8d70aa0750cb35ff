/*
 * Edits a BloqueioNotaFiscalTerceiros record with an identifier, a company and a final date, using
 * BasePanel hooks to move data between that record and the controls. Loading a record copies its
 * values into the controls and keeps its BloqueioGeral in a field. Saving rebuilds the record from
 * the controls plus that field, and clearing the screen drops it. Edit and delete throw
 * ExceptionService before the base action whenever the current record carries a BloqueioGeral, and
 * validation only insists on the final date.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class BloqueioNotaFiscalTercFrame extends BasePanel {

    /**
     * Holds the BloqueioGeral of the record last shown. No control displays it, so without this
     * field a rebuilt record would be saved unlinked; clearScreen sets it back to null.
     */
    private BloqueioGeral bloqueioGeral;

    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioNotaFiscalTercFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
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
        // These weights are the only nonzero ones in the layout, so this cell absorbs all extra
        // width and height and keeps the other controls against the top-left corner.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        // The inset of 150 px on the left separates the company field from the identifier field in
        // row 1.
        add(txtEmpresa, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        BloqueioNotaFiscalTerceiros vo = (BloqueioNotaFiscalTerceiros) currentObject;
        // With no current object the method does nothing; controls and bloqueioGeral keep their
        // earlier values.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            this.bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    /**
     * Creates a new object on every call. Fields are copied from the controls and the held
     * BloqueioGeral.
     */
    @Override
    public void screenToCurrentObject() {
        BloqueioNotaFiscalTerceiros vo = new BloqueioNotaFiscalTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the link remembered by currentObjectToScreen, which is null after clearScreen
        // or for a record that never had one.
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioNotaFiscalTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject, so it depends on screenToCurrentObject having set it first.
        // Identifier and company pass unchecked. When the date is missing, the error dialog is
        // shown, focus goes to the date field and false stops the save.
        BloqueioNotaFiscalTerceiros vo = (BloqueioNotaFiscalTerceiros) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, then the link is dropped so a new record entered afterwards
        // does not inherit it.
        super.clearScreen();
        bloqueioGeral = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioNotaFiscalTerceiros bl = (BloqueioNotaFiscalTerceiros) currentObject;
        // The exception is thrown before super.editAction, so a record tied to a BloqueioGeral
        // never enters edit mode; an unlinked record reaches the base edit.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioNotaFiscalTerceiros bl = (BloqueioNotaFiscalTerceiros) currentObject;
        // The base delete is reached only when the current record has no BloqueioGeral; otherwise
        // the exception carries the message.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }

    /**
     * The check here looks at currentObject; every selected record is checked by deleteAction.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        BloqueioNotaFiscalTerceiros bl = (BloqueioNotaFiscalTerceiros) currentObject;
        // Uses the same test and message as deleteAction, and throws ExceptionService even though
        // this method declares the broader Exception.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }
}
