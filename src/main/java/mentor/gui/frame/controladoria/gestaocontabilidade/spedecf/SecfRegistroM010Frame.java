/*
 * Builds the M010 lines of the SPED ECF on SecfRegistroListaFrame. initCampos lays out six fields,
 * and currentObjectToScreen and screenToCurrentObject copy them between the screen and a
 * SecfParteBLalurLacs. isValidBeforeSave then checks the record just built from the screen. The
 * list table shows account code, description and tax.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The M010 register of the SPED ECF (accounts of part B of the e-Lalur and e-Lacs): the
 * account, its description and creation date, its tax and its opening balance.
 */
public class SecfRegistroM010Frame extends SecfRegistroListaFrame {

    private static final String[] TRIBUTOS = {"I", "C"};
    /**
     * D for a debit opening balance, C for a credit one.
     */
    private static final String[] INDICADORES_SALDO = {"D", "C"};

    private ContatoTextField txtCodigoConta;
    private ContatoTextField txtDescricao;
    private ContatoDateTextField txtDataCriacao;
    private ContatoComboBox cmbTributo;
    private ContatoDoubleTextField txtValorSaldoInicial;
    private ContatoComboBox cmbIndicadorSaldoInicial;

    public SecfRegistroM010Frame() {
        // The property names choose the table's columns and the titles head them, pairwise in the
        // same order.
        super(new String[]{"codigoConta", "descricao", "tributo"}, new String[]{"Conta", "Descrição", "Tributo"});
    }

    @Override
    protected void initCampos() {
        // texto caps the account code at 60 characters and the description at 200; the second
        // number is the field's width.
        txtCodigoConta = texto(60, 200);
        txtDescricao = texto(200, 400);
        txtDataCriacao = new ContatoDateTextField();
        cmbTributo = new ContatoComboBox();
        txtValorSaldoInicial = new ContatoDoubleTextField();
        cmbIndicadorSaldoInicial = new ContatoComboBox();
        cmbTributo.setModel(new DefaultComboBoxModel(TRIBUTOS));
        cmbIndicadorSaldoInicial.setModel(new DefaultComboBoxModel(INDICADORES_SALDO));
        adicionarCampo("Código da Conta da Parte B", txtCodigoConta);
        adicionarCampo("Descrição", txtDescricao);
        adicionarCampo("Data de Criação", txtDataCriacao);
        adicionarCampo("Tributo (I - IRPJ, C - CSLL)", cmbTributo);
        adicionarCampo("Saldo Inicial", txtValorSaldoInicial);
        adicionarCampo("Saldo Inicial Devedor (D) ou Credor (C)", cmbIndicadorSaldoInicial);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record, the fields keep what they show.
        if (currentObject != null) {
            SecfParteBLalurLacs vo = (SecfParteBLalurLacs) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigoConta.setText(vo.getCodigoConta());
            txtDescricao.setText(vo.getDescricao());
            txtDataCriacao.setCurrentDate(vo.getDataCriacao());
            cmbTributo.setSelectedItem(vo.getTributo());
            txtValorSaldoInicial.setDouble(vo.getValorSaldoInicial());
            cmbIndicadorSaldoInicial.setSelectedItem(vo.getIndicadorSaldoInicial());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call instead of updating the selected one.
        // getIdentificadorTela yields null for an empty or non-positive identifier such as 0.
        SecfParteBLalurLacs vo = new SecfParteBLalurLacs();
        vo.setIdentificador(getIdentificadorTela());
        vo.setCodigoConta(txtCodigoConta.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCriacao(txtDataCriacao.getCurrentDate());
        vo.setTributo((String) cmbTributo.getSelectedItem());
        vo.setValorSaldoInicial(txtValorSaldoInicial.getDouble());
        vo.setIndicadorSaldoInicial((String) cmbIndicadorSaldoInicial.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void newAction() {
        cmbTributo.setSelectedIndex(0);
        cmbIndicadorSaldoInicial.setSelectedIndex(0);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfParteBLalurLacs.class);
    }

    @Override
    public void getFirstFocus() {
        txtCodigoConta.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record built by screenToCurrentObject, so that must run first. Code and
        // description are required, and the first one missing is reported and given focus.
        SecfParteBLalurLacs vo = (SecfParteBLalurLacs) currentObject;
        if (!TextValidation.validateRequired(vo.getCodigoConta())) {
            DialogsHelper.showError("Informe o código da conta da parte B!");
            txtCodigoConta.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição da conta da parte B!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
