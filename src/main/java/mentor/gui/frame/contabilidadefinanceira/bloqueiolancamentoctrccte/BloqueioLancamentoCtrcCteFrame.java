/*
 * Swing panel for a posting lock that holds a final date and a company, with a read-only
 * identifier. The base panel moves data through currentObjectToScreen and screenToCurrentObject,
 * and the field bloqueioGeral carries the record's link to a BloqueioGeral across that round trip,
 * because the object rebuilt from the screen is always new. Before a save, the final date is
 * required, and verificarIntervaloDeDatas rejects it when another lock of the same company already
 * reaches that date or later. Edit and delete throw an ExceptionService instead of running when
 * the current record is linked to a BloqueioGeral.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentoctrccte;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class BloqueioLancamentoCtrcCteFrame extends BasePanel {

    /**
     * Holds the BloqueioGeral of the loaded record, which has no screen field.
     * screenToCurrentObject copies it into the new object so the link is not lost, and clearScreen
     * sets it back to null so a new record does not inherit it.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public BloqueioLancamentoCtrcCteFrame() {
        initComponents();
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is shown but not typed, so the user cannot change which record is saved.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // This is the only component with weights, so it takes all extra space. Because of its
        // FIRST_LINE_START anchor, the whole form stays packed in the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Sits in column 1 of the identifier's row. The 150-pixel left inset pushes it to the
        // right of the identifier.
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioLancamentoCtrcCte vo = (BloqueioLancamentoCtrcCte) currentObject;
        if (vo != null) {
            // The null check keeps setLong from being given a null, which is the case for a record
            // that has not been saved yet.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so any value not copied here is dropped from
        // currentObject. That is why bloqueioGeral is kept in a field.
        BloqueioLancamentoCtrcCte vo = new BloqueioLancamentoCtrcCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the text fields, so it checks the values that
        // screenToCurrentObject last copied there.
        BloqueioLancamentoCtrcCte vo = (BloqueioLancamentoCtrcCte) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // Runs only after the date is known to be present, because the search compares against
        // vo.getDataFinal().
        retValue = verificarIntervaloDeDatas(vo);
        if (!retValue) {
            DialogsHelper.showError("Já Existe um Bloqueio com data inferior a .");
            // Clears the rejected date so the user has to enter a new one before trying again.
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
            return retValue;
        }
        return retValue;
    }

    /**
     * Returns true only when no lock of the same company has a final date on or after the given
     * one. For example, an existing lock up to 31/03 blocks saving one up to 15/03 or 31/03, but
     * allows 30/04. A match that is the record being edited itself is ignored.
     */
    private boolean verificarIntervaloDeDatas(BloqueioLancamentoCtrcCte vo) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO().getVOClass());
            // Matches locks whose final date is on or after the new one. Combined with the company
            // filter below, any hit means this company is already locked up to at least that date.
            b.and().greaterEqual("dataFinal", vo.getDataFinal());
            b.and().equal("empresa", vo.getEmpresa());
            Object ob = Service.executeSearchUniqueResult(b);
            // A hit whose identifier equals this record's identifier is the record itself being
            // saved again. For example, re-saving lock 7 finds lock 7 and passes. A new record has
            // a null identifier, so any hit fails it.
            if (ob == null || (vo.getIdentificador() != null
                    && vo.getIdentificador().equals(((BloqueioLancamentoCtrcCte) ob).getIdentificador()))) {
                return true;
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            // On a search failure the method shows an error and falls through to return false, so
            // the save is refused rather than allowed.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Bloqueio de Lançamento de CTRC/CTe");
        }
        return false;
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioLancamentoCtrcCte bl = (BloqueioLancamentoCtrcCte) currentObject;
        // The check runs before super.editAction(), so the base edit never starts for a lock
        // linked to a BloqueioGeral. The exception message is left to the caller to report.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioLancamentoCtrcCte bl = (BloqueioLancamentoCtrcCte) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Checks only currentObject before handing over to the base multi-delete.
        BloqueioLancamentoCtrcCte bl = (BloqueioLancamentoCtrcCte) currentObject;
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
