/*
 * Edits one own cheque of a transfer between value accounts. The form shows number, issue and
 * validity dates, value and payee, and moves data between these fields and the Cheque held in
 * currentObject. isValidBeforeSave checks the cheque in currentObject rather than the fields, so
 * it sees only what screenToCurrentObject last wrote there.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Date;

import com.touchcomp.basementor.model.vo.Cheque;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import mentor.gui.frame.BasePanel;

/**
 * The own cheques issued for a transfer between value accounts, edited one at a time with the
 * item toolbar.
 */
public class ChequeTransferencialContaValorFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final ContatoIntegerTextField txtNumero = new ContatoIntegerTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidade = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    private final ContatoTextField txtFavorecido = new ContatoTextField();

    public ChequeTransferencialContaValorFrame() {
        setLayout(new BorderLayout());
        contatoToolbarItens1.setBasePanel(this);
        add(contatoToolbarItens1, BorderLayout.NORTH);
        ContatoPanel pnlDados = new ContatoPanel();
        // Five rows of label-and-field pairs with 4-pixel gaps. A sixth pair would make GridLayout
        // add a column and break the pairing, unless the row count is raised.
        pnlDados.setLayout(new GridLayout(5, 2, 4, 4));
        pnlDados.add(new ContatoLabel("Número"));
        pnlDados.add(txtNumero);
        pnlDados.add(new ContatoLabel("Data Emissão"));
        pnlDados.add(txtDataEmissao);
        pnlDados.add(new ContatoLabel("Data Validade"));
        pnlDados.add(txtDataValidade);
        pnlDados.add(new ContatoLabel("Valor"));
        pnlDados.add(txtValor);
        pnlDados.add(new ContatoLabel("Favorecido"));
        pnlDados.add(txtFavorecido);
        add(pnlDados, BorderLayout.CENTER);
    }

    @Override
    public void currentObjectToScreen() {
        Cheque vo = (Cheque) currentObject;
        // With no current cheque, the fields are emptied instead of read.
        if (vo == null) {
            clearScreen();
            return;
        }
        txtNumero.setInteger(vo.getNumero());
        txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        txtDataValidade.setCurrentDate(vo.getDataValidade());
        txtValor.setDouble(vo.getValor());
        txtFavorecido.setText(vo.getFavorecido());
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh Cheque is made when none is current, so the screen's values always end up in
        // currentObject.
        Cheque vo = currentObject != null ? (Cheque) currentObject : new Cheque();
        vo.setNumero(txtNumero.getInteger());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataValidade(txtDataValidade.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setFavorecido(txtFavorecido.getText());
        // The registration date is set only the first time and is kept on later edits of the same
        // cheque.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // A cheque without a company takes the logged one; an existing company is never replaced.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(getLoggedEmpresa());
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        txtNumero.clear();
        txtDataEmissao.clear();
        txtDataValidade.clear();
        txtValor.clear();
        txtFavorecido.setText(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so the values checked are those stored by the last
        // screenToCurrentObject, not the fields as they stand.
        Cheque vo = (Cheque) currentObject;
        if (vo.getNumero() == null) {
            showError("Informe o número do cheque.");
            txtNumero.requestFocus();
            return false;
        }
        // Zero and negative values are refused: 0.0 and -5.0 both show the error and put focus on
        // the value field.
        if (vo.getValor() == null || vo.getValor() <= 0) {
            showError("Informe o valor do cheque.");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The cheque confirmed stays in the transfer's list and is saved with the transfer.
     */
    @Override
    public void confirmAction() {
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }
}
