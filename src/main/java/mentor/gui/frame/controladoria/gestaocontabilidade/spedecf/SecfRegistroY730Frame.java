/*
 * Edits the Y730 lines, each one a donee or recipient with its deducted value, by overriding the
 * hooks of SecfRegistroListaFrame. The three fields are copied to and from
 * SecfIdentDonDestDeducoesLucroReal through the inherited currentObject. Validation is split so
 * that the public overload can check any line, not only the one on screen.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y730 register of the SPED ECF (donees and recipients of the deductions of the real
 * profit): who received and the value deducted.
 */
public class SecfRegistroY730Frame extends SecfRegistroListaFrame {

    private ContatoTextField txtCpfCnpj;
    private ContatoTextField txtNome;
    private ContatoDoubleTextField txtValor;

    public SecfRegistroY730Frame() {
        // Property names pair by position with the titles and match the getters used below.
        super(new String[]{"cpfCnpj", "nome", "valor"}, new String[]{"CPF/CNPJ", "Nome", "Valor"});
    }

    @Override
    protected void initCampos() {
        txtCpfCnpj = texto(14, 150);
        txtNome = texto(150, 400);
        txtValor = new ContatoDoubleTextField();
        adicionarCampo("CPF/CNPJ", txtCpfCnpj);
        adicionarCampo("Nome", txtNome);
        adicionarCampo("Valor", txtValor);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfIdentDonDestDeducoesLucroReal vo = (SecfIdentDonDestDeducoesLucroReal) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCpfCnpj.setText(vo.getCpfCnpj());
            txtNome.setText(vo.getNome());
            txtValor.setDouble(vo.getValor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The object shown before is left untouched; the new one replaces it.
        SecfIdentDonDestDeducoesLucroReal vo = new SecfIdentDonDestDeducoesLucroReal();
        vo.setIdentificador(getIdentificadorTela());
        vo.setCpfCnpj(txtCpfCnpj.getText());
        vo.setNome(txtNome.getText());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfIdentDonDestDeducoesLucroReal.class);
    }

    @Override
    public void getFirstFocus() {
        txtCpfCnpj.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks whatever screenToCurrentObject last stored in currentObject.
        return isValidBeforeSave((SecfIdentDonDestDeducoesLucroReal) currentObject);
    }

    /**
     * Checks a line, as the SPED ECF screen does with each line of the list before saving.
     */
    public boolean isValidBeforeSave(SecfIdentDonDestDeducoesLucroReal vo) {
        // CPF/CNPJ is checked before the name, and the value is not checked. On failure the error
        // is shown and focus moves to this frame's field even when the line passed in is not the
        // one on screen.
        if (!TextValidation.validateRequired(vo.getCpfCnpj())) {
            DialogsHelper.showError("Informe o CPF/CNPJ do donatário/destinatário!");
            txtCpfCnpj.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Informe o nome do donatário/destinatário!");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }
}
