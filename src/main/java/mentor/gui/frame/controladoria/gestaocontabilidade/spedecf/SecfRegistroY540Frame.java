/*
 * Edits Y540 lines: a company picked through a search panel, its CNAE as free text, and the sales
 * revenue. Each is copied to and from a SecfReceitaVendaCnae. The public isValidBeforeSave
 * overload requires the company and the CNAE on any record given to it; the revenue is never
 * checked.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y540 register of the SPED ECF (sales revenue of each establishment by economic
 * activity): the company, its CNAE and its revenue, as Calcular fills them or typed in.
 */
public class SecfRegistroY540Frame extends SecfRegistroListaFrame {

    private SearchEntityFrame pnlEmpresa;
    /**
     * CNAE is plain text, so no format is imposed here; only emptiness is checked.
     */
    private ContatoTextField txtCnae;
    private ContatoDoubleTextField txtValorReceita;

    public SecfRegistroY540Frame() {
        super(new String[]{"empresa", "cnae", "valorReceita"}, new String[]{"Empresa", "CNAE", "Receita"});
    }

    @Override
    protected void initCampos() {
        pnlEmpresa = new SearchEntityFrame();
        txtCnae = texto(10, 150);
        txtValorReceita = new ContatoDoubleTextField();
        // The panel searches companies through the Empresa DAO and shows "Empresa" as its caption,
        // so the field label is left empty.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlEmpresa.getTxtCustom().setText("Empresa");
        adicionarCampo("", pnlEmpresa);
        adicionarCampo("CNAE", txtCnae);
        adicionarCampo("Receita de Vendas", txtValorReceita);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfReceitaVendaCnae vo = (SecfReceitaVendaCnae) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());
            txtCnae.setText(vo.getCnae());
            txtValorReceita.setDouble(vo.getValorReceita());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfReceitaVendaCnae vo = new SecfReceitaVendaCnae();
        vo.setIdentificador(getIdentificadorTela());
        // Cast to Empresa, the entity the panel's Empresa DAO supplies.
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        vo.setCnae(txtCnae.getText());
        vo.setValorReceita(txtValorReceita.getDouble());
        // A new record replaces currentObject and keeps only the identifier from the screen.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfReceitaVendaCnae.class);
    }

    @Override
    public void getFirstFocus() {
        pnlEmpresa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs the same checks on the record screenToCurrentObject built.
        return isValidBeforeSave((SecfReceitaVendaCnae) currentObject);
    }

    /**
     * Checks a line, as the SPED ECF screen does with each line of the list before saving.
     */
    public boolean isValidBeforeSave(SecfReceitaVendaCnae vo) {
        // The first missing field wins: with neither company nor CNAE, only the company message
        // shows and focus goes to the company panel.
        if (!TextValidation.validateRequired(vo.getEmpresa())) {
            DialogsHelper.showError("Informe a empresa da receita de vendas (Y540)!");
            pnlEmpresa.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCnae())) {
            DialogsHelper.showError("Informe o CNAE da receita de vendas (Y540)!");
            txtCnae.requestFocus();
            return false;
        }
        return true;
    }
}
