/*
 * Edits the EmpresaContabilidade record and, alongside it, two travel advance accounts that belong
 * to the shared OpcoesContabeis. The constructor builds the form through initComponents, then
 * binds each search panel to its DAO and caption. currentObjectToScreen fills the fields from the
 * record but reads the two travel advance panels from StaticObjects.getOpcoesContabeis.
 * screenToCurrentObject rebuilds the record from the fields and the logged company, leaving those
 * two out, and confirmAction saves the record through the base class, then writes both panels back
 * into the options and saves them.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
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
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registration screen of the accounting firm of the logged company: its accountant, CRC, what
 * is posted to the books, and the accounts that the postings use; the travel advance accounts,
 * which the travel advance screen asks for here, are kept in the accounting options.
 */
public class EmpresaContabilidadeFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlPessoa;
    private ContatoTextField txtCrc;
    private ContatoDateTextField txtDataValidadeCrc;
    private ContatoTextField txtUfExpedicaoCrc;
    private ContatoCheckBox chcLancNotaPropria;
    private ContatoCheckBox chcLancNotaTerceiros;
    private ContatoCheckBox chcLancBaixaTitulos;
    private ContatoCheckBox chcLancMovimentoBancario;
    private ContatoCheckBox chcAlterarLancGeradoMentor;
    /**
     * The two exchange variation panels search plan accounts through the plan account DAO.
     */
    private SearchEntityFrame pnlPlanoContaVarCambialAtiva;
    private SearchEntityFrame pnlPlanoContaVarCambialPassiva;
    /**
     * This panel and the four below search PlanoContaGerencial through a generic DAO, each with
     * its own instance.
     */
    private SearchEntityFrame pnlPlanoFaltaPagamentoGerencial;
    private SearchEntityFrame pnlPlanoDevGerenPagamento;
    private SearchEntityFrame pnlPlanoDevGerenRecebimento;
    private SearchEntityFrame pnlPcGerRenegociacaoPag;
    private SearchEntityFrame pnlPcGerRenegociacaoRec;
    /**
     * These two panels show values of OpcoesContabeis, not of EmpresaContabilidade; only
     * confirmAction saves them.
     */
    private SearchEntityFrame pnlPlanoContaAdViagem;
    private SearchEntityFrame pnlPlanoContaGerAdViagem;

    public EmpresaContabilidadeFrame() {
        // Must run first, because it creates the panels that the lines below bind to a DAO and
        // caption; without it those calls would hit null fields.
        initComponents();
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        // The caption text set through getTxtCustom names the search panel, since the panels get
        // no separate label rows.
        pnlPessoa.getTxtCustom().setText("Contador");
        pnlPlanoContaVarCambialAtiva.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaVarCambialAtiva.getTxtCustom().setText("Conta Variação Cambial Ativa");
        pnlPlanoContaVarCambialPassiva.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaVarCambialPassiva.getTxtCustom().setText("Conta Variação Cambial Passiva");
        pnlPlanoFaltaPagamentoGerencial.setBaseDAO(new CoreBaseDAO(PlanoContaGerencial.class));
        pnlPlanoFaltaPagamentoGerencial.getTxtCustom().setText("Gerencial Falta de Pagamento");
        pnlPlanoDevGerenPagamento.setBaseDAO(new CoreBaseDAO(PlanoContaGerencial.class));
        pnlPlanoDevGerenPagamento.getTxtCustom().setText("Gerencial Devolução de Pagamento");
        pnlPlanoDevGerenRecebimento.setBaseDAO(new CoreBaseDAO(PlanoContaGerencial.class));
        pnlPlanoDevGerenRecebimento.getTxtCustom().setText("Gerencial Devolução de Recebimento");
        pnlPcGerRenegociacaoPag.setBaseDAO(new CoreBaseDAO(PlanoContaGerencial.class));
        pnlPcGerRenegociacaoPag.getTxtCustom().setText("Gerencial Renegociação (pagamento)");
        pnlPcGerRenegociacaoRec.setBaseDAO(new CoreBaseDAO(PlanoContaGerencial.class));
        pnlPcGerRenegociacaoRec.getTxtCustom().setText("Gerencial Renegociação (recebimento)");
        pnlPlanoContaAdViagem.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaAdViagem.getTxtCustom().setText("Conta Adiantamento de Viagem");
        pnlPlanoContaGerAdViagem.setBaseDAO(new CoreBaseDAO(PlanoContaGerencial.class));
        pnlPlanoContaGerAdViagem.getTxtCustom().setText("Gerencial Adiantamento de Viagem");
    }

    /**
     * Lays everything out in one column of a GridBagLayout, with linha as the next free row.
     * rotulo puts a label on its row and returns the next one, so a labelled field takes two rows:
     * the identifier label sits at row 0, its field at row 1 and the person panel at row 2.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        pnlPessoa = new SearchEntityFrame();
        add(pnlPessoa, posicao(linha++));
        txtCrc = new ContatoTextField();
        // The document built with 20 and the fixed 100 by 25 size set how the CRC field takes
        // input and how large it is laid out.
        txtCrc.setDocument(new FixedLengthDocument(20));
        txtCrc.setMinimumSize(new Dimension(100, 25));
        txtCrc.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("CRC", linha);
        add(txtCrc, posicao(linha++));
        txtDataValidadeCrc = new ContatoDateTextField();
        linha = rotulo("Validade do CRC", linha);
        add(txtDataValidadeCrc, posicao(linha++));
        txtUfExpedicaoCrc = new ContatoTextField();
        // Same setup for the state of issue, built with a length of 2 for the two-letter state
        // abbreviation.
        txtUfExpedicaoCrc.setDocument(new FixedLengthDocument(2));
        txtUfExpedicaoCrc.setMinimumSize(new Dimension(100, 25));
        txtUfExpedicaoCrc.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("UF de Expedição do CRC", linha);
        add(txtUfExpedicaoCrc, posicao(linha++));
        // Check boxes carry their own text and need no label row, so each one takes a single row.
        chcLancNotaPropria = new ContatoCheckBox();
        chcLancNotaPropria.setText("Contabilizar notas próprias");
        add(chcLancNotaPropria, posicao(linha++));
        chcLancNotaTerceiros = new ContatoCheckBox();
        chcLancNotaTerceiros.setText("Contabilizar notas de terceiros");
        add(chcLancNotaTerceiros, posicao(linha++));
        chcLancBaixaTitulos = new ContatoCheckBox();
        chcLancBaixaTitulos.setText("Contabilizar baixas de títulos");
        add(chcLancBaixaTitulos, posicao(linha++));
        chcLancMovimentoBancario = new ContatoCheckBox();
        chcLancMovimentoBancario.setText("Contabilizar movimentos bancários");
        add(chcLancMovimentoBancario, posicao(linha++));
        chcAlterarLancGeradoMentor = new ContatoCheckBox();
        chcAlterarLancGeradoMentor.setText("Permitir alterar lançamentos gerados");
        add(chcAlterarLancGeradoMentor, posicao(linha++));
        pnlPlanoContaVarCambialAtiva = new SearchEntityFrame();
        add(pnlPlanoContaVarCambialAtiva, posicao(linha++));
        pnlPlanoContaVarCambialPassiva = new SearchEntityFrame();
        add(pnlPlanoContaVarCambialPassiva, posicao(linha++));
        pnlPlanoFaltaPagamentoGerencial = new SearchEntityFrame();
        add(pnlPlanoFaltaPagamentoGerencial, posicao(linha++));
        pnlPlanoDevGerenPagamento = new SearchEntityFrame();
        add(pnlPlanoDevGerenPagamento, posicao(linha++));
        pnlPlanoDevGerenRecebimento = new SearchEntityFrame();
        add(pnlPlanoDevGerenRecebimento, posicao(linha++));
        pnlPcGerRenegociacaoPag = new SearchEntityFrame();
        add(pnlPcGerRenegociacaoPag, posicao(linha++));
        pnlPcGerRenegociacaoRec = new SearchEntityFrame();
        add(pnlPcGerRenegociacaoRec, posicao(linha++));
        pnlPlanoContaAdViagem = new SearchEntityFrame();
        add(pnlPlanoContaAdViagem, posicao(linha++));
        pnlPlanoContaGerAdViagem = new SearchEntityFrame();
        // Only the last panel gets weight, so spare space falls below it and the form stays at the
        // top left; linha is not advanced because no row follows.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(pnlPlanoContaGerAdViagem, fim);
    }

    /**
     * Adds a label with texto at row linha and returns linha + 1, the row for the field it names.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Constraints for column 0 at the given row, anchored north-west with a 3 pixel top inset and
     * a 5 pixel left inset.
     */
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
        // With no current object nothing is changed, so the fields keep whatever they showed
        // before.
        if (currentObject != null) {
            EmpresaContabilidade vo = (EmpresaContabilidade) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            txtCrc.setText(vo.getCrc());
            txtDataValidadeCrc.setCurrentDate(vo.getDataValidadeCrc());
            txtUfExpedicaoCrc.setText(vo.getUfExpedicaoCrc());
            chcLancNotaPropria.setSelectedFlag(vo.getLancNotaPropria());
            chcLancNotaTerceiros.setSelectedFlag(vo.getLancNotaTerceiros());
            chcLancBaixaTitulos.setSelectedFlag(vo.getLancBaixaTitulos());
            chcLancMovimentoBancario.setSelectedFlag(vo.getLancMovimentoBancario());
            chcAlterarLancGeradoMentor.setSelectedFlag(vo.getAlterarLancGeradoMentor());
            pnlPlanoContaVarCambialAtiva.setAndShowCurrentObject(vo.getPlanoContaVarCambialAtiva());
            pnlPlanoContaVarCambialPassiva.setAndShowCurrentObject(vo.getPlanoContaVarCambialPassiva());
            pnlPlanoFaltaPagamentoGerencial.setAndShowCurrentObject(vo.getPlanoFaltaPagamentoGerencial());
            pnlPlanoDevGerenPagamento.setAndShowCurrentObject(vo.getPlanoDevGerenPagamento());
            pnlPlanoDevGerenRecebimento.setAndShowCurrentObject(vo.getPlanoDevGerenRecebimento());
            pnlPcGerRenegociacaoPag.setAndShowCurrentObject(vo.getPcGerRenegociacaoPag());
            pnlPcGerRenegociacaoRec.setAndShowCurrentObject(vo.getPcGerRenegociacaoRec());
            // The travel advance accounts come from the shared accounting options and not from the
            // record, so they show the same values whichever record is loaded.
            pnlPlanoContaAdViagem.setAndShowCurrentObject(StaticObjects.getOpcoesContabeis().getPlanoContaAdViagem());
            pnlPlanoContaGerAdViagem.setAndShowCurrentObject(StaticObjects.getOpcoesContabeis().getPlanoContaGerAdViagem());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call; the identifier is copied only when it is positive,
        // so a form with no saved id gives a record without one.
        EmpresaContabilidade vo = new EmpresaContabilidade();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setCrc(txtCrc.getText());
        vo.setDataValidadeCrc(txtDataValidadeCrc.getCurrentDate());
        vo.setUfExpedicaoCrc(txtUfExpedicaoCrc.getText());
        vo.setLancNotaPropria(chcLancNotaPropria.isSelectedFlag());
        vo.setLancNotaTerceiros(chcLancNotaTerceiros.isSelectedFlag().intValue());
        vo.setLancBaixaTitulos(chcLancBaixaTitulos.isSelectedFlag().intValue());
        vo.setLancMovimentoBancario(chcLancMovimentoBancario.isSelectedFlag());
        vo.setAlterarLancGeradoMentor(chcAlterarLancGeradoMentor.isSelectedFlag());
        vo.setPlanoContaVarCambialAtiva((PlanoConta) pnlPlanoContaVarCambialAtiva.getCurrentObject());
        vo.setPlanoContaVarCambialPassiva((PlanoConta) pnlPlanoContaVarCambialPassiva.getCurrentObject());
        vo.setPlanoFaltaPagamentoGerencial((PlanoContaGerencial) pnlPlanoFaltaPagamentoGerencial.getCurrentObject());
        vo.setPlanoDevGerenPagamento((PlanoContaGerencial) pnlPlanoDevGerenPagamento.getCurrentObject());
        vo.setPlanoDevGerenRecebimento((PlanoContaGerencial) pnlPlanoDevGerenRecebimento.getCurrentObject());
        vo.setPcGerRenegociacaoPag((PlanoContaGerencial) pnlPcGerRenegociacaoPag.getCurrentObject());
        vo.setPcGerRenegociacaoRec((PlanoContaGerencial) pnlPcGerRenegociacaoRec.getCurrentObject());
        // The company is always the logged one and never comes from a field on the screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The travel advance panels are left out of the record; confirmAction copies them into the
        // options after the save.
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Taken before the base save runs, so it records whether the screen had no identifier when
        // the user confirmed, whatever the save then does to the fields.
        boolean novo = txtIdentificador.getLong() == null || txtIdentificador.getLong() <= 0;
        // If the base save throws, the method stops here and the options are left untouched.
        super.confirmAction();
        OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
        // On a new record an empty panel leaves the stored account as it is, while on an existing
        // record the panel's value always replaces it. For example, with the panel empty, a new
        // record keeps the option's account but an existing record sets it to null.
        if (!novo || pnlPlanoContaAdViagem.getCurrentObject() != null) {
            opcoes.setPlanoContaAdViagem((PlanoConta) pnlPlanoContaAdViagem.getCurrentObject());
        }
        // Same rule for the managerial travel advance account.
        if (!novo || pnlPlanoContaGerAdViagem.getCurrentObject() != null) {
            opcoes.setPlanoContaGerAdViagem((PlanoContaGerencial) pnlPlanoContaGerAdViagem.getCurrentObject());
        }
        // Saves the options object taken from StaticObjects, which the setters above changed in
        // place.
        Service.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        EmpresaContabilidade vo = (EmpresaContabilidade) currentObject;
        // Only the accountant is required; every other field may be left empty.
        if (!TextValidation.validateRequired(vo.getPessoa())) {
            DialogsHelper.showError("Informe o contador.");
            // Focus goes back to the person panel so the user can fill it in before saving again.
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }
}
