/*
 * Edits Y600 lines: a partner or owner, with an inclusion or change date, an optional end date,
 * country, kind (PF, PJ or EX), CPF/CNPJ, name and qualification. It also takes the partner's
 * shares of total and voting capital, its legal representative, and five amounts paid or withheld.
 * currentObjectToScreen copies a SecfSociosTitularEmpresa into the fields. screenToCurrentObject
 * builds a new one from them, keeping the screen's identifier and upper-casing the name.
 * isValidBeforeSave requires the date, CPF/CNPJ, name and qualification, in that order.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y600 register of the SPED ECF (identification and pay of partners or owners): who the
 * partner is, its share of the capital, and what it was paid in the year.
 */
public class SecfRegistroY600Frame extends SecfRegistroListaFrame {

    /**
     * Fixed choices for the qualification indicator combo. A DefaultComboBoxModel built from an
     * array selects its first item, so the combo starts on "PF".
     */
    private static final String[] QUALIFICACOES_SOCIO = {"PF", "PJ", "EX"};

    /**
     * Change date: the first field to get focus and the first required field.
     */
    private ContatoDateTextField txtDataAlteracao;
    /**
     * End date; optional, and nothing compares it with the change date.
     */
    private ContatoDateTextField txtDataFim;
    private SearchEntityFrame pnlPais;
    private ContatoComboBox cmbIndicadorQualificacao;
    private ContatoTextField txtCpfCnpj;
    private ContatoTextField txtNome;
    /**
     * Free-text qualification, separate from the PF/PJ/EX indicator; its presence is required.
     */
    private ContatoTextField txtQualificacao;
    /**
     * The two capital shares are stored as the field yields them; isValidBeforeSave does not look
     * at them, so nothing limits them to 0-100.
     */
    private ContatoDoubleTextField txtPercentualCapitalTotal;
    private ContatoDoubleTextField txtPercentualCapitalVotante;
    /**
     * Representative's CPF and qualification are optional text, and nothing checks them.
     */
    private ContatoTextField txtCpfRepresentanteLegal;
    private ContatoTextField txtQualificacaoRepLegal;
    /**
     * Five amounts the partner received or had withheld; none is required, and each maps to its
     * own record property.
     */
    private ContatoDoubleTextField txtValorRemuneracaoTrabalho;
    private ContatoDoubleTextField txtValorLucrosDividendos;
    private ContatoDoubleTextField txtValorJurosCapital;
    private ContatoDoubleTextField txtValorDemaisRendimentos;
    private ContatoDoubleTextField txtValorIrRetido;

    public SecfRegistroY600Frame() {
        // The list shows only CPF/CNPJ, name and share of total capital; everything else appears
        // just in the form.
        super(new String[]{"cpfCnpj", "nome", "percentualCapitalTotal"}, new String[]{"CPF/CNPJ", "Nome", "% Capital Total"});
    }

    @Override
    protected void initCampos() {
        txtDataAlteracao = new ContatoDateTextField();
        txtDataFim = new ContatoDateTextField();
        pnlPais = new SearchEntityFrame();
        cmbIndicadorQualificacao = new ContatoComboBox();
        txtCpfCnpj = texto(14, 150);
        txtNome = texto(150, 400);
        txtQualificacao = texto(2, 40);
        txtPercentualCapitalTotal = new ContatoDoubleTextField();
        txtPercentualCapitalVotante = new ContatoDoubleTextField();
        txtCpfRepresentanteLegal = texto(11, 150);
        txtQualificacaoRepLegal = texto(2, 40);
        txtValorRemuneracaoTrabalho = new ContatoDoubleTextField();
        txtValorLucrosDividendos = new ContatoDoubleTextField();
        txtValorJurosCapital = new ContatoDoubleTextField();
        txtValorDemaisRendimentos = new ContatoDoubleTextField();
        txtValorIrRetido = new ContatoDoubleTextField();

        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOPais());
        // The panel searches countries through the Pais DAO and shows "País", so its field label
        // below is empty.
        pnlPais.getTxtCustom().setText("País");
        // The same PF/PJ/EX strings are written back to the record as the indicator.
        cmbIndicadorQualificacao.setModel(new DefaultComboBoxModel(QUALIFICACOES_SOCIO));

        adicionarCampo("Data da Inclusão/Alteração", txtDataAlteracao);
        adicionarCampo("Data Final", txtDataFim);
        adicionarCampo("", pnlPais);
        adicionarCampo("Indicador de Qualificação (PF, PJ ou EX)", cmbIndicadorQualificacao);
        adicionarCampo("CPF/CNPJ", txtCpfCnpj);
        adicionarCampo("Nome", txtNome);
        adicionarCampo("Qualificação", txtQualificacao);
        adicionarCampo("% Capital Total", txtPercentualCapitalTotal);
        adicionarCampo("% Capital Votante", txtPercentualCapitalVotante);
        adicionarCampo("CPF do Representante Legal", txtCpfRepresentanteLegal);
        adicionarCampo("Qualificação do Representante Legal", txtQualificacaoRepLegal);
        adicionarCampo("Remuneração do Trabalho", txtValorRemuneracaoTrabalho);
        adicionarCampo("Lucros e Dividendos", txtValorLucrosDividendos);
        adicionarCampo("Juros sobre o Capital Próprio", txtValorJurosCapital);
        adicionarCampo("Demais Rendimentos", txtValorDemaisRendimentos);
        adicionarCampo("IR Retido na Fonte", txtValorIrRetido);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfSociosTitularEmpresa vo = (SecfSociosTitularEmpresa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // Dates are shown and read through the date fields' current-date accessors, so they
            // reach the record as dates, not text.
            txtDataAlteracao.setCurrentDate(vo.getDataAlteracao());
            txtDataFim.setCurrentDate(vo.getDataFim());
            pnlPais.setAndShowCurrentObject(vo.getPais());
            // The record's indicator is shown by selecting the matching string from
            // QUALIFICACOES_SOCIO.
            cmbIndicadorQualificacao.setSelectedItem(vo.getIndicadorQualificacao());
            txtCpfCnpj.setText(vo.getCpfCnpj());
            txtNome.setText(vo.getNome());
            txtQualificacao.setText(vo.getQualificacao());
            txtPercentualCapitalTotal.setDouble(vo.getPercentualCapitalTotal());
            txtPercentualCapitalVotante.setDouble(vo.getPercentualCapitalVotante());
            txtCpfRepresentanteLegal.setText(vo.getCpfRepresentanteLegal());
            txtQualificacaoRepLegal.setText(vo.getQualificacaoRepLegal());
            txtValorRemuneracaoTrabalho.setDouble(vo.getValorRemuneracaoTrabalho());
            txtValorLucrosDividendos.setDouble(vo.getValorLucrosDividendos());
            txtValorJurosCapital.setDouble(vo.getValorJurosCapital());
            txtValorDemaisRendimentos.setDouble(vo.getValorDemaisRendimentos());
            txtValorIrRetido.setDouble(vo.getValorIrRetido());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfSociosTitularEmpresa vo = new SecfSociosTitularEmpresa();
        vo.setIdentificador(getIdentificadorTela());
        vo.setDataAlteracao(txtDataAlteracao.getCurrentDate());
        vo.setDataFim(txtDataFim.getCurrentDate());
        // Cast to Pais, the entity the panel's Pais DAO supplies; the country is never checked.
        vo.setPais((Pais) pnlPais.getCurrentObject());
        // The chosen indicator is stored as the String "PF", "PJ" or "EX".
        vo.setIndicadorQualificacao((String) cmbIndicadorQualificacao.getSelectedItem());
        vo.setCpfCnpj(txtCpfCnpj.getText());
        // The name is stored upper-cased, e.g. "maria souza" becomes "MARIA SOUZA"; a null text
        // stays null. The check below therefore sees the upper-cased value.
        vo.setNome(txtNome.getText() != null ? txtNome.getText().toUpperCase() : null);
        vo.setQualificacao(txtQualificacao.getText());
        vo.setPercentualCapitalTotal(txtPercentualCapitalTotal.getDouble());
        vo.setPercentualCapitalVotante(txtPercentualCapitalVotante.getDouble());
        vo.setCpfRepresentanteLegal(txtCpfRepresentanteLegal.getText());
        vo.setQualificacaoRepLegal(txtQualificacaoRepLegal.getText());
        vo.setValorRemuneracaoTrabalho(txtValorRemuneracaoTrabalho.getDouble());
        vo.setValorLucrosDividendos(txtValorLucrosDividendos.getDouble());
        vo.setValorJurosCapital(txtValorJurosCapital.getDouble());
        vo.setValorDemaisRendimentos(txtValorDemaisRendimentos.getDouble());
        vo.setValorIrRetido(txtValorIrRetido.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfSociosTitularEmpresa.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataAlteracao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks in screen order: date, CPF/CNPJ, name, qualification. It stops at the first
        // missing one, shows its message and focuses that field; all other fields may stay empty.
        SecfSociosTitularEmpresa vo = (SecfSociosTitularEmpresa) currentObject;
        if (!TextValidation.validateRequired(vo.getDataAlteracao())) {
            DialogsHelper.showError("Informe a data da inclusão/alteração do sócio!");
            txtDataAlteracao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCpfCnpj())) {
            DialogsHelper.showError("Informe o CPF/CNPJ do sócio!");
            txtCpfCnpj.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Informe o nome do sócio!");
            txtNome.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getQualificacao())) {
            DialogsHelper.showError("Informe a qualificação do sócio!");
            txtQualificacao.requestFocus();
            return false;
        }
        return true;
    }
}
