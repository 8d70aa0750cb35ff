/*
 * Edits a BloqueioNotaFiscalPropria record through three controls (identifier, company and final
 * date) by overriding BasePanel hooks. currentObjectToScreen copies a record into the controls and
 * remembers its BloqueioGeral link. screenToCurrentObject builds a new record from the controls
 * plus that remembered link, and clearScreen forgets the link. A record tied to a BloqueioGeral is
 * refused for edit and delete by throwing before the base action runs, and a save needs a final
 * date.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;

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

public class BloqueioNotaFiscalPropFrame extends BasePanel {

    /**
     * Link taken from the last displayed record. No control shows it, so it is held here for
     * screenToCurrentObject to copy back, which keeps the link when the record is saved;
     * clearScreen resets it to null.
     */
    private BloqueioGeral bloqueioGeral;

    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioNotaFiscalPropFrame() {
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
        // Only this last cell has nonzero weights, so it takes all spare space; with every cell
        // anchored FIRST_LINE_START, the form stays packed in the top-left corner however large
        // the panel gets.
        gridBagConstraints.weightx = 1.0;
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
        // The 150 px left inset pushes the company field away from the identifier field that
        // shares row 1.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        BloqueioNotaFiscalPropria vo = (BloqueioNotaFiscalPropria) currentObject;
        // A null currentObject leaves the controls and bloqueioGeral exactly as they were.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            this.bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on each call, so only the four values set below reach
        // currentObject; the BloqueioGeral comes from the field, not from a control.
        BloqueioNotaFiscalPropria vo = new BloqueioNotaFiscalPropria();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioNotaFiscalPropriaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it expects screenToCurrentObject to have filled it. Only the
        // final date is required; identifier and company are not checked. On a missing date it
        // shows the message, focuses the date field and returns false.
        BloqueioNotaFiscalPropria vo = (BloqueioNotaFiscalPropria) currentObject;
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
        super.clearScreen();
        // Reset after the base clear so a record typed in next is not saved with the link of the
        // record shown before.
        bloqueioGeral = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioNotaFiscalPropria bl = (BloqueioNotaFiscalPropria) currentObject;
        // Throwing before super.editAction means the base edit never starts for a linked record; a
        // record with a null BloqueioGeral goes straight to the base edit.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioNotaFiscalPropria bl = (BloqueioNotaFiscalPropria) currentObject;
        // Same guard as editAction: the base delete runs only when the current record has no
        // BloqueioGeral.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }

    /**
     * currentObject is checked here; each record in the selection is checked by deleteAction.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        BloqueioNotaFiscalPropria bl = (BloqueioNotaFiscalPropria) currentObject;
        // Throws ExceptionService even though this method declares Exception, matching the other
        // guards.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }
}
