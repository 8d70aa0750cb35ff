/*
 * Edits the lines of the Y620 register by overriding the hooks of SecfRegistroListaFrame.
 * initCampos builds and registers ten input fields, and currentObjectToScreen copies a
 * SecfParticipacaoPatrimonial into them. screenToCurrentObject builds a new one from them, and
 * isValidBeforeSave checks that new object. The currentObject field from the base class is the
 * state these three methods share, so validation reflects the screen only after
 * screenToCurrentObject has run. Each getDAO call returns a new CoreBaseDAO bound to the same
 * entity class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.SecfParticipacaoPatrimonial;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y620 register of the SPED ECF (holdings valued by the equity method): the company held,
 * the relation, the value and shares of the holding and the result of the equity method.
 */
public class SecfRegistroY620Frame extends SecfRegistroListaFrame {

    /**
     * Screen fields, in the order initCampos lays them out; currentObjectToScreen fills each one
     * and screenToCurrentObject reads it back, so a new field needs a line in all three methods.
     */
    private ContatoDateTextField txtDataEvento;
    private ContatoTextField txtIndicadorRelacao;
    private SearchEntityFrame pnlPais;
    private ContatoTextField txtCnpj;
    private ContatoTextField txtNomeEmpresa;
    private ContatoDoubleTextField txtValorReais;
    private ContatoDoubleTextField txtPercentualCapitalTotal;
    private ContatoDoubleTextField txtPercentualCapitalVotante;
    private ContatoDoubleTextField txtResultadoEquivalencia;
    private ContatoDateTextField txtDataAquisicao;

    public SecfRegistroY620Frame() {
        // Property names of a line and the column titles are given in the same order; each name
        // matches a getter used below (getCnpj, getNomeEmpresa, getValorReais).
        super(new String[]{"cnpj", "nomeEmpresa", "valorReais"}, new String[]{"CNPJ", "Empresa", "Valor"});
    }

    @Override
    protected void initCampos() {
        txtDataEvento = new ContatoDateTextField();
        txtIndicadorRelacao = texto(1, 40);
        pnlPais = new SearchEntityFrame();
        txtCnpj = texto(14, 150);
        txtNomeEmpresa = texto(150, 400);
        txtValorReais = new ContatoDoubleTextField();
        txtPercentualCapitalTotal = new ContatoDoubleTextField();
        txtPercentualCapitalVotante = new ContatoDoubleTextField();
        txtResultadoEquivalencia = new ContatoDoubleTextField();
        txtDataAquisicao = new ContatoDateTextField();
        // The country search panel reads through the Pais DAO taken from DAOFactory; its caption
        // is set on the panel's own custom text field, and its row label below is left empty.
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOPais());
        pnlPais.getTxtCustom().setText("País");
        adicionarCampo("Data do Evento", txtDataEvento);
        adicionarCampo("Indicador de Relacionamento", txtIndicadorRelacao);
        adicionarCampo("", pnlPais);
        adicionarCampo("CNPJ", txtCnpj);
        adicionarCampo("Nome Empresarial", txtNomeEmpresa);
        adicionarCampo("Valor da Participação (R$)", txtValorReais);
        adicionarCampo("% Capital Total", txtPercentualCapitalTotal);
        adicionarCampo("% Capital Votante", txtPercentualCapitalVotante);
        adicionarCampo("Resultado da Equivalência Patrimonial", txtResultadoEquivalencia);
        adicionarCampo("Data de Aquisição", txtDataAquisicao);
    }

    @Override
    public void currentObjectToScreen() {
        // With no object selected, the fields keep whatever they already show.
        if (currentObject != null) {
            SecfParticipacaoPatrimonial vo = (SecfParticipacaoPatrimonial) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            txtIndicadorRelacao.setText(vo.getIndicadorRelacao());
            pnlPais.setAndShowCurrentObject(vo.getPais());
            txtCnpj.setText(vo.getCnpj());
            txtNomeEmpresa.setText(vo.getNomeEmpresa());
            txtValorReais.setDouble(vo.getValorReais());
            txtPercentualCapitalTotal.setDouble(vo.getPercentualCapitalTotal());
            txtPercentualCapitalVotante.setDouble(vo.getPercentualCapitalVotante());
            txtResultadoEquivalencia.setDouble(vo.getResultadoEquivalencia());
            txtDataAquisicao.setCurrentDate(vo.getDataAquisicao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, carrying the identifier from getIdentificadorTela,
        // and it replaces currentObject; the object loaded earlier is not modified.
        SecfParticipacaoPatrimonial vo = new SecfParticipacaoPatrimonial();
        vo.setIdentificador(getIdentificadorTela());
        vo.setDataEvento(txtDataEvento.getCurrentDate());
        vo.setIndicadorRelacao(txtIndicadorRelacao.getText());
        vo.setPais((Pais) pnlPais.getCurrentObject());
        vo.setCnpj(txtCnpj.getText());
        vo.setNomeEmpresa(txtNomeEmpresa.getText());
        vo.setValorReais(txtValorReais.getDouble());
        vo.setPercentualCapitalTotal(txtPercentualCapitalTotal.getDouble());
        vo.setPercentualCapitalVotante(txtPercentualCapitalVotante.getDouble());
        vo.setResultadoEquivalencia(txtResultadoEquivalencia.getDouble());
        vo.setDataAquisicao(txtDataAquisicao.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfParticipacaoPatrimonial.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataEvento.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must run first for the check to match the
        // screen. Only the event date and the company name are checked here; country, CNPJ, values
        // and acquisition date are not.
        SecfParticipacaoPatrimonial vo = (SecfParticipacaoPatrimonial) currentObject;
        // A failed check shows an error, moves focus to the field concerned and returns false at
        // once, so only the first missing value is reported.
        if (!TextValidation.validateRequired(vo.getDataEvento())) {
            DialogsHelper.showError("Informe a data do evento da participação!");
            txtDataEvento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNomeEmpresa())) {
            DialogsHelper.showError("Informe o nome empresarial da participação!");
            txtNomeEmpresa.requestFocus();
            return false;
        }
        return true;
    }
}
