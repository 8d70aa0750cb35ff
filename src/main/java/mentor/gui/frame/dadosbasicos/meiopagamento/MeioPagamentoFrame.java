/*
 * Edits one MeioPagamento record: a description and the NF-e payment type. It also links a
 * chart-of-accounts entry, a person and a card operator through search panels, plus a flag for
 * changing the title's person. initComponents stacks the components in one GridBagLayout column,
 * and the constructor then gives each search panel its DAO and caption. currentObjectToScreen
 * shows the loaded record, and screenToCurrentObject builds a new MeioPagamento from the screen
 * into currentObject. isValidBeforeSave then requires a description and an NF-e payment type, in
 * that order.
 */
package mentor.gui.frame.dadosbasicos.meiopagamento;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the means of payment: the ones that titles, settlements and the NF-e
 * payment groups offer, with the NF-e payment type, the account and the card operator.
 */
public class MeioPagamentoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private SearchEntityFrame pnlTipoPagamentoNFe;
    private SearchEntityFrame pnlPlanoConta;
    private SearchEntityFrame pnlPessoa;
    private SearchEntityFrame pnlCredenciadoraCreditoDebito;
    private ContatoCheckBox chcAlterarPessoaTitulo;

    public MeioPagamentoFrame() {
        // The search panels exist only once initComponents has run, so their DAO and caption must
        // be set after it.
        initComponents();
        pnlTipoPagamentoNFe.setBaseDAO(DAOFactory.getInstance().getDAOTipoPagamentoNFe());
        pnlTipoPagamentoNFe.getTxtCustom().setText("Tipo de Pagamento NF-e");
        pnlPlanoConta.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoConta.getTxtCustom().setText("Plano de Contas");
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
        // The card operator is searched through the same Pessoa DAO as the person panel, so both
        // panels list people.
        pnlCredenciadoraCreditoDebito.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlCredenciadoraCreditoDebito.getTxtCustom().setText("Credenciadora Crédito/Débito");
    }

    /**
     * Search panels carry their own caption and take one row each. Rows run Identificador 0 and 1,
     * Descrição 2 and 3, then NF-e payment type 4, account 5, person 6, card operator 7, and the
     * check box 8.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        pnlTipoPagamentoNFe = new SearchEntityFrame();
        add(pnlTipoPagamentoNFe, posicao(linha++));
        pnlPlanoConta = new SearchEntityFrame();
        add(pnlPlanoConta, posicao(linha++));
        pnlPessoa = new SearchEntityFrame();
        add(pnlPessoa, posicao(linha++));
        pnlCredenciadoraCreditoDebito = new SearchEntityFrame();
        add(pnlCredenciadoraCreditoDebito, posicao(linha++));
        chcAlterarPessoaTitulo = new ContatoCheckBox();
        chcAlterarPessoaTitulo.setText("Alterar a pessoa do título");
        // The check box is the last cell and the only weighted one, so spare space gathers there
        // and the rest stays at the top left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcAlterarPessoaTitulo, fim);
    }

    /**
     * Adds the caption at the given row and returns the next row for its field.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // With no loaded object the fields keep their current content.
        if (currentObject != null) {
            MeioPagamento vo = (MeioPagamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // Each linked entity goes into its search panel through setAndShowCurrentObject.
            pnlTipoPagamentoNFe.setAndShowCurrentObject(vo.getTipoPagamentoNFe());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlCredenciadoraCreditoDebito.setAndShowCurrentObject(vo.getCredenciadoraCreditoDebito());
            chcAlterarPessoaTitulo.setSelectedFlag(vo.getAlterarPessoaTitulo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so properties of the loaded record that are not on
        // this screen are not copied into it.
        MeioPagamento vo = new MeioPagamento();
        // Only a positive identifier is carried over; an empty field leaves it unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        // Each panel's current object is cast to its entity type; a panel with nothing chosen
        // gives null.
        vo.setTipoPagamentoNFe((TipoPagamentoNFe) pnlTipoPagamentoNFe.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The card operator is stored as a Pessoa, the same type as the person field.
        vo.setCredenciadoraCreditoDebito((Pessoa) pnlCredenciadoraCreditoDebito.getCurrentObject());
        vo.setAlterarPessoaTitulo(chcAlterarPessoaTitulo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOMeioPagamento();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        MeioPagamento vo = (MeioPagamento) currentObject;
        // The checks run in order and stop at the first failure: a blank description is reported
        // before a missing NF-e payment type. Each failure shows its error, focuses the matching
        // component and returns false.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        // The account, person and card operator may stay empty; only the NF-e payment type is
        // required among the linked entities.
        if (!TextValidation.validateRequired(vo.getTipoPagamentoNFe())) {
            DialogsHelper.showError("Informe o tipo de pagamento da NF-e.");
            pnlTipoPagamentoNFe.requestFocus();
            return false;
        }
        return true;
    }
}
