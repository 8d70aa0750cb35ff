/*
 * Swing form for a title block record with an identifier, a company and a final date, persisted
 * through the core DAO factory. It trades data with the inherited currentObject in both
 * directions. The bloqueioGeral field keeps the record's general block link alive between loading
 * and saving, because no field shows it. A missing final date stops the save, and a record with
 * that link set cannot be edited or deleted.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiotitulos;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioTitulos;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class BloqueioTitulosFrame extends BasePanel {

    /**
     * General block link of the loaded record, written back on save; cleared with the screen so
     * new records start unlinked.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioTitulosFrame() {
        initComponents();
    }

    /**
     * Same grid as the requisition form: identifier and company on row 1, date label and field on
     * rows 2 and 3.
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
        // Only this cell has weight, so it takes all extra room and the top-left anchors hold the
        // form in the upper left corner.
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
        // The wide left inset spaces the company field away from the identifier in the same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }   
    @Override
    public void currentObjectToScreen() {
        BloqueioTitulos vo = (BloqueioTitulos) currentObject;
        // A null record leaves the fields as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Kept aside because no widget displays it; otherwise saving would drop the link.
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Fresh object per call, so fields of the loaded record not set below do not survive into
        // currentObject.
        BloqueioTitulos vo = new BloqueioTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Without this the saved record would lose its general block link.
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    /**
     * Persistence comes from the core factory here, unlike BloqueioRequisicaoFrame, which uses the
     * mentor DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBloqueioTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    /**
     * Checks the date held in currentObject, so it validates the last screenToCurrentObject
     * result; an empty date shows an error, moves focus to the date field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        BloqueioTitulos vo = (BloqueioTitulos) currentObject;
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
        // Without this reset a new record would carry the old link and be locked against edit and
        // delete.
        bloqueioGeral = null;
    }

    /**
     * Expects a loaded record; the inherited edit runs only when no general block is linked,
     * otherwise ExceptionService is thrown with the reason.
     */
    @Override
    public void editAction() throws ExceptionService {
        BloqueioTitulos bl = (BloqueioTitulos) currentObject;
        if (bl.getBloqueioGeral() == null) {
            super.editAction();
        } else {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
    }

    /**
     * Deletes through the inherited action only for an unlinked record; a linked one raises
     * ExceptionService and stays.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioTitulos bl = (BloqueioTitulos) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteAction();
        }
    }

    /**
     * Reads the link from currentObject; a null link lets the inherited multiple delete run,
     * otherwise the same exception as deleteAction is thrown.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        BloqueioTitulos bl = (BloqueioTitulos) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteMultipleAction();
        }
    }
}
