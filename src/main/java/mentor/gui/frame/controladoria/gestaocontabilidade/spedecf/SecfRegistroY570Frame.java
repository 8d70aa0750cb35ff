/*
 * Edits Y570 lines: the paying source's CNPJ and name, a public-body flag, a revenue code, the
 * gross income, and the income tax and CSLL withheld. Each is copied to and from a
 * SecfDemonstrativoIrrfCsll. The name is upper-cased on the way in. Saving needs only the CNPJ and
 * the revenue code.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y570 register of the SPED ECF (income tax and CSLL withheld at source): the paying source,
 * the revenue code, the income and what was withheld of each tax.
 */
public class SecfRegistroY570Frame extends SecfRegistroListaFrame {

    /**
     * CNPJ is kept as plain text, not as a number, and only its presence is checked.
     */
    private ContatoTextField txtCnpjFonte;
    private ContatoTextField txtNomeEmpresa;
    private ContatoCheckBox chcOrgaoPublico;
    private ContatoTextField txtCodigoReceita;
    private ContatoDoubleTextField txtValorRendimento;
    private ContatoDoubleTextField txtValorIrRetido;
    private ContatoDoubleTextField txtValorCsllRetida;

    public SecfRegistroY570Frame() {
        // The list shows CNPJ, name and both withheld amounts; income, revenue code and the flag
        // appear just in the form.
        super(new String[]{"cnpjFonte", "nomeEmpresa", "valorIrRetido", "valorCsllRetida"},
                new String[]{"CNPJ Fonte", "Nome", "IR Retido", "CSLL Retida"});
    }

    @Override
    protected void initCampos() {
        txtCnpjFonte = texto(14, 150);
        txtNomeEmpresa = texto(150, 400);
        chcOrgaoPublico = new ContatoCheckBox();
        txtCodigoReceita = texto(4, 60);
        txtValorRendimento = new ContatoDoubleTextField();
        txtValorIrRetido = new ContatoDoubleTextField();
        txtValorCsllRetida = new ContatoDoubleTextField();
        adicionarCampo("CNPJ da Fonte Pagadora", txtCnpjFonte);
        adicionarCampo("Nome da Fonte Pagadora", txtNomeEmpresa);
        // The checkbox carries its own text, so it is added below with an empty label.
        chcOrgaoPublico.setText("Órgão Público");
        adicionarCampo("", chcOrgaoPublico);
        adicionarCampo("Código da Receita", txtCodigoReceita);
        adicionarCampo("Rendimento Bruto", txtValorRendimento);
        adicionarCampo("IR Retido na Fonte", txtValorIrRetido);
        adicionarCampo("CSLL Retida na Fonte", txtValorCsllRetida);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfDemonstrativoIrrfCsll vo = (SecfDemonstrativoIrrfCsll) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCnpjFonte.setText(vo.getCnpjFonte());
            txtNomeEmpresa.setText(vo.getNomeEmpresa());
            // The public-body indicator goes through the checkbox's flag accessors in both
            // directions, so the record's flag and the box stay paired.
            chcOrgaoPublico.setSelectedFlag(vo.getIndicadorOrgaoPublico());
            txtCodigoReceita.setText(vo.getCodigoReceita());
            txtValorRendimento.setDouble(vo.getValorRendimento());
            txtValorIrRetido.setDouble(vo.getValorIrRetido());
            txtValorCsllRetida.setDouble(vo.getValorCsllRetida());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfDemonstrativoIrrfCsll vo = new SecfDemonstrativoIrrfCsll();
        vo.setIdentificador(getIdentificadorTela());
        vo.setCnpjFonte(txtCnpjFonte.getText());
        // The name is stored upper-cased, e.g. "fonte pagadora" becomes "FONTE PAGADORA"; a null
        // text stays null.
        vo.setNomeEmpresa(txtNomeEmpresa.getText() != null ? txtNomeEmpresa.getText().toUpperCase() : null);
        vo.setIndicadorOrgaoPublico(chcOrgaoPublico.isSelectedFlag());
        vo.setCodigoReceita(txtCodigoReceita.getText());
        vo.setValorRendimento(txtValorRendimento.getDouble());
        vo.setValorIrRetido(txtValorIrRetido.getDouble());
        vo.setValorCsllRetida(txtValorCsllRetida.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfDemonstrativoIrrfCsll.class);
    }

    @Override
    public void getFirstFocus() {
        txtCnpjFonte.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks CNPJ and then revenue code, stopping at the first that is missing; income and
        // withheld values may be empty or zero.
        SecfDemonstrativoIrrfCsll vo = (SecfDemonstrativoIrrfCsll) currentObject;
        if (!TextValidation.validateRequired(vo.getCnpjFonte())) {
            DialogsHelper.showError("Informe o CNPJ da fonte pagadora!");
            txtCnpjFonte.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCodigoReceita())) {
            DialogsHelper.showError("Informe o código da receita!");
            txtCodigoReceita.requestFocus();
            return false;
        }
        return true;
    }
}
