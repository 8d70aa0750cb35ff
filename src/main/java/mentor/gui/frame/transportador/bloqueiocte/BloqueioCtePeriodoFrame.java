/*
 * Edit panel for a CT-e blocking period, with an identifier, a company and a final date.
 * currentObjectToScreen and screenToCurrentObject copy values between the record and the fields.
 * The link to a general block is kept in a field, because no control shows it. Saving requires
 * only the final date. Edit, delete and multiple delete are refused, by throwing before the base
 * action runs, when the current record is linked to a general block created by the accounting
 * closing.
 */
package mentor.gui.frame.transportador.bloqueiocte;

import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;
import com.touchcomp.basementor.model.vo.BloqueioGeral;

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

public class BloqueioCtePeriodoFrame extends BasePanel {

    /**
     * Holds the general block of the loaded record so that screenToCurrentObject can put it back
     * on the new record it builds. clearScreen resets it.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioCtePeriodoFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();

        // Identifier and company share row 1, with the company pushed right by a 150 pixel left
        // inset. The final date label and field sit on rows 2 and 3.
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
        // Only this constraint has weights, so spare panel space goes to the cells of the date
        // field, and rows 1 and 2 keep their preferred height.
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
        BloqueioCTePeriodo vo = (BloqueioCTePeriodo) currentObject;
        // With no record, the fields and the kept general block are left as they were.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built each time, so only the values on screen and the kept general block
        // reach it. Other data on the loaded record is not carried over.
        BloqueioCTePeriodo vo = new BloqueioCTePeriodo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Cleared so that a new record does not inherit the general block link of the previous
        // one.
        bloqueioGeral = null;
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        BloqueioCTePeriodo vo = (BloqueioCTePeriodo) currentObject;
        boolean retValue = false;
        // The final date is the only required value. Identifier and company are not checked here.
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioCTePeriodo();
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioCTePeriodo bl = (BloqueioCTePeriodo) currentObject;
        // Throwing before super.editAction leaves the record unchanged and passes the message up
        // as an ExceptionService.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioCTePeriodo bl = (BloqueioCTePeriodo) currentObject;
        // Same check as in editAction, done before the base delete runs.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // The current object is checked here, so a multiple delete is refused when the current
        // record is linked; each selected record is checked by deleteAction.
        BloqueioCTePeriodo bl = (BloqueioCTePeriodo) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }
}
