package mentor.gui.frame.dadosendereco.complemento;

import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

/**
 * The complementary data panel that the person screens embed: CPF/CNPJ, state and municipal
 * registrations, identity card, phones, e-mail and birth date of a Complemento.
 */
public class ComplementoFrame extends BasePanel implements ContatoClearComponent {

    // Set by the person screen when its record is being edited.
    public static boolean isEdit;

    private UnidadeFederativa unidadeFederativa;

    private final ContatoTextField txtCnpj = new ContatoTextField();
    private final ContatoTextField txtInscEst = new ContatoTextField();
    private final ContatoTextField txtInscricaoMunicipal = new ContatoTextField();
    private final ContatoTextField txtRg = new ContatoTextField();
    private final ContatoTextField txtFone1 = new ContatoTextField();
    private final ContatoTextField txtFone2 = new ContatoTextField();
    private final ContatoTextField txtCel1 = new ContatoTextField();
    private final ContatoTextField txtEmail = new ContatoTextField();
    private final ContatoDateTextField txtDataNascimento = new ContatoDateTextField();

    public ComplementoFrame() {
        int y = 0;
        adicionar("CPF/CNPJ", txtCnpj, y++);
        adicionar("Inscrição Estadual", txtInscEst, y++);
        adicionar("Inscrição Municipal", txtInscricaoMunicipal, y++);
        adicionar("RG", txtRg, y++);
        adicionar("Fone 1", txtFone1, y++);
        adicionar("Fone 2", txtFone2, y++);
        adicionar("Celular", txtCel1, y++);
        adicionar("E-mail", txtEmail, y++);
        adicionar("Data de Nascimento", txtDataNascimento, y++);
    }

    private void adicionar(String rotulo, JComponent campo, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel(rotulo), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(3, 5, 0, 5);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        Complemento vo = (Complemento) currentObject;
        if (vo != null) {
            txtCnpj.setText(vo.getCnpj());
            txtInscEst.setText(vo.getInscEst());
            txtInscricaoMunicipal.setText(vo.getInscricaoMunicipal());
            txtRg.setText(vo.getRg());
            txtFone1.setText(vo.getFone1());
            txtFone2.setText(vo.getFone2());
            txtCel1.setText(vo.getCel1());
            txtEmail.setText(vo.getEmailPrincipal());
            txtDataNascimento.setCurrentDate(vo.getDataNascimento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Complemento vo = currentObject != null ? (Complemento) currentObject : new Complemento();
        vo.setCnpj(txtCnpj.getText() != null ? txtCnpj.getText().replaceAll("\\D", "") : null);
        vo.setInscEst(txtInscEst.getText());
        vo.setInscricaoMunicipal(txtInscricaoMunicipal.getText());
        vo.setRg(txtRg.getText());
        vo.setFone1(txtFone1.getText());
        vo.setFone2(txtFone2.getText());
        vo.setCel1(txtCel1.getText());
        vo.setEmailPrincipal(txtEmail.getText());
        vo.setDataNascimento(txtDataNascimento.getCurrentDate());
        // A CNPJ's 14 digits make a legal person; a CPF, or nothing typed, a natural one.
        vo.setTipoPessoa((vo.getCnpj() != null && vo.getCnpj().length() == 14 ? EnumConstTipoPessoaComplementar.JURIDICA : EnumConstTipoPessoaComplementar.FISICA).getEnumId());
        // The state taxpayer flag, which the client and the notes read, follows the registration typed.
        String ie = txtInscEst.getText() != null ? txtInscEst.getText().trim() : "";
        vo.setContribuinteEstado((ie.isEmpty() ? EnumConstContrEstadoIcms.NAO_CONTRIBUINTE : "ISENTO".equalsIgnoreCase(ie) ? EnumConstContrEstadoIcms.ISENTO : EnumConstContrEstadoIcms.CONTRIBUINTE).getEnumId());
        currentObject = vo;
    }

    /**
     * A cleared panel starts a new complement, so that the next record saved doesn't write into the
     * last one; a host screen's own clear reaches it through clear().
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        currentObject = null;
    }

    @Override
    public void clear() {
        clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        Complemento vo = (Complemento) currentObject;
        if (vo != null && vo.getCnpj() != null && !vo.getCnpj().isEmpty() && !ValidadeCPFCNPJ.isValid(vo.getCnpj())) {
            DialogsHelper.showError("CPF/CNPJ inválido.");
            txtCnpj.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Makes the fields read-only, for a screen that only shows a person's data.
     */
    public void bloquearCampos() {
        setReadOnly();
    }

    /**
     * The state of the person's address, which its state registration belongs to.
     */
    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * A pre-registration carries no complementary data: the panel starts empty for the new person.
     */
    public void setarCamposPreCadastro(PreCadastroColaborador pre) {
        currentObject = null;
        clearScreen();
    }

    public ContatoTextField getTxtCGC() {
        return txtCnpj;
    }
}
