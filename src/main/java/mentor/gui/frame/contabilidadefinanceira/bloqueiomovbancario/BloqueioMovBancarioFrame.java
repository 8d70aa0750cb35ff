/*
 * Swing panel for a bank-movement lock that holds a final date, a company and a table of value
 * accounts. Each row of the table is a BloqueioMovimentoBancarioConta. Rows are added through a
 * search that skips accounts already listed, and removed by deleting the selected rows. The base
 * panel moves data through currentObjectToScreen and screenToCurrentObject. The second one builds
 * a new parent object and points every row back to it, while the field bloqueioGeral carries the
 * BloqueioGeral link across that rebuild. A save needs both a final date and accounts. Edit and
 * delete throw an ExceptionService when the record is linked to a BloqueioGeral.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancario;
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancarioConta;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.model.BloqContaVlrContaColumnModel;
import mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.model.BloqContaVlrContaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class BloqueioMovBancarioFrame extends BasePanel {

    /**
     * Keeps the BloqueioGeral read from the loaded record, because no screen field holds it.
     * screenToCurrentObject copies it into each rebuilt object, and clearScreen resets it to null.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoSearchButton btnPesquisarContas;
    private ContatoDeleteButton btnRemoverContas;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane2;
    private ContatoTable tblContas;
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioMovBancarioFrame() {
        initComponents();
        // Must run after initComponents, because it works on the tblContas instance created there.
        initFields();
    }

    private void initFields() {
        // Replaces the placeholder DefaultTableModel set in initComponents with the model for
        // account rows. The matching column model is installed next, and the table is made
        // editable.
        tblContas.setModel(new BloqContaVlrContaTableModel(null));
        tblContas.setColumnModel(new BloqContaVlrContaColumnModel());
        tblContas.setReadWrite();
    }

    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblContas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarContas = new ContatoSearchButton();
        btnRemoverContas = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);

        // This four-column placeholder model is replaced in initFields, so its titles and empty
        // rows are never used at runtime.
        tblContas.setModel(new DefaultTableModel(
            new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblContas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The table's scroll pane goes in row 9, below the button bar in row 8. Its fill BOTH with
        // weights lets it grow with the panel.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnPesquisarContas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContasActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnPesquisarContas, new GridBagConstraints());

        btnRemoverContas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverContasActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnRemoverContas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        // The account panel spans three columns under the date row and fills the remaining space
        // of the form.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel3, gridBagConstraints);
    }

    private void btnPesquisarContasActionPerformed(ActionEvent evt) {
        pesquisarContas();
    }

    private void btnRemoverContasActionPerformed(ActionEvent evt) {
        removerContas();
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioMovimentoBancario vo = (BloqueioMovimentoBancario) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            bloqueioGeral = vo.getBloqueioGeral();
            // Fills the table with the record's own account rows, so the rows that are shown are
            // the same objects that screenToCurrentObject later reads back.
            tblContas.addRows(vo.getContasValores(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new parent object is built on every call, so any value not set here is lost.
        // bloqueioGeral is restored from the field for that reason.
        BloqueioMovimentoBancario vo = new BloqueioMovimentoBancario();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        vo.setContasValores(tblContas.getObjects());
        // Points each account row back at the new parent. Without this, the rows would still refer
        // to an older parent object or to none, for example after addConta.
        vo.getContasValores().forEach(i -> i.setBloqueioMovBancario(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioMovimentoBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        BloqueioMovimentoBancario vo = (BloqueioMovimentoBancario) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // A lock with no account rows is refused here, after the date check.
        retValue = TextValidation.validateRequired(vo.getContasValores());
        if (!retValue) {
            DialogsHelper.showError("Informe as contas valores.");
            return false;
        }

        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        bloqueioGeral = null;
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        BloqueioMovimentoBancario bl = (BloqueioMovimentoBancario) currentObject;
        // Refuses the edit before super.editAction() runs whenever the record is linked to a
        // BloqueioGeral.
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        BloqueioMovimentoBancario bl = (BloqueioMovimentoBancario) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Applies the same link check to currentObject before the base multi-delete runs.
        BloqueioMovimentoBancario bl = (BloqueioMovimentoBancario) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.deleteMultipleAction();
    }

    private void pesquisarContas() {
        // finderLista lets the user pick several ContaValores, and the loop keeps only those not
        // already in the table.
        List<ContaValores> cc = finderLista(DAOFactory.getInstance().getDAOContaValores());
        List<BloqueioMovimentoBancarioConta> added = tblContas.getObjects();
        for (ContaValores contaValores : cc) {
            // ToolMethods.isEquals compares each existing row's account with the picked one. For
            // example, with account A already listed and A and B picked, only B gets a new row.
            Optional<BloqueioMovimentoBancarioConta> found = added.stream().filter(i -> ToolMethods.isEquals(i.getContaValores(), contaValores)).findFirst();
            if (!found.isPresent()) {
                addConta(contaValores);
            }
        }
    }

    private void removerContas() {
        // Removes the highlighted rows from the table model. Removed rows are dropped from the
        // record when screenToCurrentObject next reads tblContas.getObjects().
        tblContas.deleteSelectedRowsFromStandardTableModel();
    }

    private void addConta(ContaValores contaValores) {
        // The new row holds only the account. Its link to the parent lock is set later by
        // screenToCurrentObject.
        BloqueioMovimentoBancarioConta b = new BloqueioMovimentoBancarioConta();
        b.setContaValores(contaValores);
        tblContas.addRow(b);
    }

}
