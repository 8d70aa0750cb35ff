/*
 * A panel that binds one Titulo to six label-and-field pairs. currentObjectToScreen fills the
 * fields, and screenToCurrentObject writes back only the due date, value and notes, while
 * identifier, person and balance stay read-only. The two carregaTituloApuracao entry points both
 * build or reuse a payable title from a map of assessment data, store it as currentObject and
 * refresh the screen. isValidBeforeSave requires a positive value, and getDAO points the panel at
 * the title DAO.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridLayout;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * A title as the linking screens show it (person, due date, value, balance, notes); embedded, it
 * holds the payable title of a tax assessment.
 */
public class TituloFrame extends BasePanel {

    /**
     * Display only: it is set read-only and never copied back to the entity.
     */
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtPessoa = new ContatoTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    /**
     * The balance is shown but not edited, and screenToCurrentObject does not write it back, so
     * changing the value here leaves the stored balance unchanged.
     */
    private final ContatoDoubleTextField txtValorSaldo = new ContatoDoubleTextField(2);
    private final ContatoTextField txtObservacao = new ContatoTextField();

    public TituloFrame() {
        // Six rows of two columns hold the pairs in the order they are added: label then field.
        setLayout(new GridLayout(6, 2, 4, 4));
        add(new ContatoLabel("Identificador"));
        txtIdentificador.setReadOnly();
        add(txtIdentificador);
        add(new ContatoLabel("Pessoa"));
        txtPessoa.setReadOnly();
        add(txtPessoa);
        add(new ContatoLabel("Data de Vencimento"));
        add(txtDataVencimento);
        add(new ContatoLabel("Valor"));
        add(txtValor);
        add(new ContatoLabel("Saldo"));
        txtValorSaldo.setReadOnly();
        add(txtValorSaldo);
        add(new ContatoLabel("Observação"));
        add(txtObservacao);
    }

    @Override
    public void currentObjectToScreen() {
        Titulo vo = (Titulo) currentObject;
        // A null current object clears the fields instead of failing on the getters.
        if (vo == null) {
            clearScreen();
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        // The person's name is shown, or an empty field when the title has no person.
        txtPessoa.setText(vo.getPessoa() != null ? vo.getPessoa().getNome() : null);
        txtDataVencimento.setCurrentDate(vo.getDataVencimento());
        txtValor.setDouble(vo.getValor());
        txtValorSaldo.setDouble(vo.getValorSaldo());
        txtObservacao.setText(vo.getObservacao());
    }

    @Override
    public void screenToCurrentObject() {
        // The instanceof check skips the copy when there is no current object or it is not a
        // Titulo.
        if (currentObject instanceof Titulo) {
            Titulo vo = (Titulo) currentObject;
            vo.setDataVencimento(txtDataVencimento.getCurrentDate());
            vo.setValor(txtValor.getDouble());
            vo.setObservacao(txtObservacao.getText());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        Titulo vo = (Titulo) currentObject;
        // The check reads the entity, not the field, so it only sees the screen value after
        // screenToCurrentObject has run. A missing, zero or negative value blocks saving.
        if (vo == null || vo.getValor() == null || vo.getValor() <= 0) {
            showError("Informe o valor do título.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Names the DAO through which this panel's title is persisted.
        return DAOFactory.getInstance().getDAOTitulo();
    }

    /**
     * Locks the title: its data comes from the screen that embeds it.
     */
    public void bloqueiaPnlTitulos() {
        // Applies ManageComponents state 4 with false to every component of this panel.
        ManageComponents.manageComponentsState(this, 4, false);
    }

    /**
     * The payable title of a PIS/COFINS assessment (keys valorTitulo, observacao and, when there is
     * one, tituloApuracaoAnterior).
     */
    public void carregaTituloApuracaoPisCofins(HashMap dados) {
        // Uses the same build as the CSLL variant; only the keys expected in the map differ.
        carregaTituloApuracao(dados);
    }

    /**
     * The payable title of a CSLL/IRPJ assessment (keys valorTitulo and observacao).
     */
    public void carregaTituloApuracaoCSLL(HashMap dados) {
        // With no tituloApuracaoAnterior in the map, the person, account and document type are
        // left as they were on the reused or new title.
        carregaTituloApuracao(dados);
    }

    /**
     * A payable title for the value given, in the company logged in. The person, account and
     * document type of the previous assessment's title, when given, are kept.
     */
    private void carregaTituloApuracao(HashMap dados) {
        // The title already on screen is reused, so loading a second assessment overwrites the
        // same entity instead of creating another.
        Titulo titulo = currentObject instanceof Titulo ? (Titulo) currentObject : new Titulo();
        Titulo anterior = (Titulo) dados.get("tituloApuracaoAnterior");
        // The person, person type, account, document type and person classification are copied
        // only when a previous title is given.
        if (anterior != null) {
            titulo.setPessoa(anterior.getPessoa());
            titulo.setTipoPessoa(anterior.getTipoPessoa());
            titulo.setPlanoConta(anterior.getPlanoConta());
            titulo.setTipoDoc(anterior.getTipoDoc());
            titulo.setClassificacaoPessoa(anterior.getClassificacaoPessoa());
        }
        // One timestamp feeds the registration, issue, competence and entry dates, so all four are
        // equal.
        Date hoje = new Date();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        // These fixed values are written on every call, overwriting whatever a reused title held.
        titulo.setPagRec((short) 0);
        titulo.setProvisao((short) 1);
        titulo.setNumParcTituloEstnota((short) 1);
        titulo.setDataCadastro(hoje);
        titulo.setDataEmissao(hoje);
        titulo.setDataCompetencia(hoje);
        titulo.setDataEntradaSaida(hoje);
        // valorTitulo must be a Double or null, and the balance is then set equal to it, e.g.
        // 1200.0 gives value 1200.0 and balance 1200.0.
        titulo.setValor((Double) dados.get("valorTitulo"));
        titulo.setValorSaldo(titulo.getValor());
        titulo.setObservacao((String) dados.get("observacao"));
        // The title becomes the panel's object before the refresh, so later edits and saves act on
        // it.
        currentObject = titulo;
        currentObjectToScreen();
    }
}
