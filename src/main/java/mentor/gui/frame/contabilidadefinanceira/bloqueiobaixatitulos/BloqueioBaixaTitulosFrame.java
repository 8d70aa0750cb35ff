/*
 * Panel for a BloqueioBaixaTitulos record, which holds an identifier, a final date and a company.
 * The BasePanel framework moves data between the record and the screen through
 * currentObjectToScreen and screenToCurrentObject. It persists the record through the DAO that
 * getDAO returns. The bloqueioGeral field carries the record's link to a Bloqueio Geral across the
 * load and the save, because no screen field shows that link. Edit, delete and multiple delete are
 * refused while that link exists.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.BloqueioGeral;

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

public class BloqueioBaixaTitulosFrame extends BasePanel {

    /**
     * This keeps the link from the loaded record so that screenToCurrentObject can write it back.
     * Without it, a save would lose the link.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioBaixaTitulosFrame() {
        super();
        initComponents();
    }

    /**
     * The identifier field sits at row 1, column 0, and the company field sits beside it at column
     * 1 with a 150-pixel left inset. The date label is at row 2 and the date field at row 3, both
     * spanning two columns. The date field's weights of 1.0 take the spare space, which keeps
     * every control at the top left.
     */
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

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // If currentObject is null, the fields are left as they are.
        BloqueioBaixaTitulos vo = (BloqueioBaixaTitulos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than updating the loaded one. Only the
        // identifier, the final date, the company and bloqueioGeral reach the object that is
        // saved.
        BloqueioBaixaTitulos vo = new BloqueioBaixaTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioBaixaTitulosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads currentObject, so it depends on screenToCurrentObject having run first. Only
        // the final date is required, and the identifier and company are not checked here.
        BloqueioBaixaTitulos vo = (BloqueioBaixaTitulos) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public void clearScreen() {
        super.clearScreen();
        // The link is cleared so that a new record entered next does not inherit the previous
        // record's Bloqueio Geral.
        bloqueioGeral = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioBaixaTitulos bl = (BloqueioBaixaTitulos) currentObject;
        // A record that is tied to a Bloqueio Geral is locked. The exception stops the action
        // before the superclass starts editing.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.editAction();
        }
    }
    
    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioBaixaTitulos bl = (BloqueioBaixaTitulos) currentObject;
        // The same lock applies to deletion. The superclass delete runs only when no Bloqueio
        // Geral is linked.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteAction();
        }
    }
    
    @Override
    public void deleteMultipleAction() throws Exception {
        // The record shown is checked here; each selected record is checked by deleteAction as
        // the multiple delete runs.
        BloqueioBaixaTitulos bl = (BloqueioBaixaTitulos) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteMultipleAction();
        }
    }
}
