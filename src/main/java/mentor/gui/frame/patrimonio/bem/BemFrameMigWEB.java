/*
 * Edits a Bem's description, purchase date, purchase value and ICMS value on a grid of labels and
 * fields. screenToCurrentObject writes into the loaded Bem when there is one, so its other fields
 * keep their values, and it fills the registration date and company only when they are still
 * empty. The public isValidBeforeSave(Bem) holds the required-field rules for any Bem passed to
 * it; the no-argument override applies them to the current object.
 */
package mentor.gui.frame.patrimonio.bem;

import java.awt.GridLayout;
import java.util.Date;

import com.touchcomp.basementor.model.vo.Bem;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The fixed asset (Bem) screen: its description, purchase date and value and the ICMS credited on
 * the purchase.
 */
public class BemFrameMigWEB extends BasePanel {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoDateTextField txtDataCompra = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValorCompra = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtValorIcms = new ContatoDoubleTextField(2);

    public BemFrameMigWEB() {
        // The row count is fixed at 5. With GridLayout, a sixth label and field pair would reflow
        // the grid into extra columns rather than add a row.
        setLayout(new GridLayout(5, 2, 4, 4));
        add(new ContatoLabel("Identificador"));
        // The identifier is display only; screenToCurrentObject never reads it back.
        txtIdentificador.setReadOnly();
        add(txtIdentificador);
        add(new ContatoLabel("Descrição"));
        add(txtDescricao);
        add(new ContatoLabel("Data de Compra"));
        add(txtDataCompra);
        add(new ContatoLabel("Valor de Compra"));
        add(txtValorCompra);
        add(new ContatoLabel("Valor ICMS"));
        add(txtValorIcms);
    }

    @Override
    public void currentObjectToScreen() {
        Bem vo = (Bem) currentObject;
        // With no current object every field is blanked, so the previous record does not stay on
        // screen.
        if (vo == null) {
            clearScreen();
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        txtDataCompra.setCurrentDate(vo.getDataCompra());
        txtValorCompra.setDouble(vo.getValorCompra());
        txtValorIcms.setDouble(vo.getValorIcms());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded Bem so that fields this screen does not show keep their values; a new
        // Bem is made only when nothing is loaded.
        Bem vo = currentObject != null ? (Bem) currentObject : new Bem();
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCompra(txtDataCompra.getCurrentDate());
        vo.setValorCompra(txtValorCompra.getDouble());
        vo.setValorIcms(txtValorIcms.getDouble());
        // Set only while still null, so an existing registration date is never overwritten by a
        // later save.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // The same rule applies to the company: a new asset takes the logged company and an
        // existing one keeps its own.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(getLoggedEmpresa());
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        txtIdentificador.clear();
        txtDescricao.setText(null);
        txtDataCompra.clear();
        txtValorCompra.clear();
        txtValorIcms.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBem();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Delegates to the public overload, which fails without a message when currentObject is
        // null.
        return isValidBeforeSave((Bem) currentObject);
    }

    /**
     * An asset needs a description, a purchase date and a purchase value.
     */
    public boolean isValidBeforeSave(Bem bem) {
        // A null Bem fails quietly. The later messages name the asset by its description, which
        // the first check guarantees is filled.
        if (bem == null) {
            return false;
        }
        if (!isStrWithData(bem.getDescricao())) {
            showError("Informe a descrição do bem.");
            return false;
        }
        if (bem.getDataCompra() == null) {
            showError("Informe a data de compra do bem " + bem.getDescricao() + ".");
            return false;
        }
        // The purchase value must be positive: empty or 0 is rejected, and 0.01 passes.
        if (bem.getValorCompra() == null || bem.getValorCompra() <= 0) {
            showError("Informe o valor de compra do bem " + bem.getDescricao() + ".");
            return false;
        }
        return true;
    }
}
