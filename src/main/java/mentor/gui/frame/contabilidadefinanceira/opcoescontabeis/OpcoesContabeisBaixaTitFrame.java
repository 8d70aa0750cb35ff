package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model.OpcoesCtbBaixaTitClassClientesColumnModel;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model.OpcoesCtbBaixaTitClassClientesTableModel;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model.TipoDocOpcoesCtbBaixaTitColumnModel;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model.TipoDocOpcoesCtbBaixaTitTableModel;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model.TipoValoresTitulosOpcoesCtbBaixaTitColumnModel;
import mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model.TipoValoresTitulosOpcoesCtbBaixaTitTableModel;

public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

    private HistoricoPadrao histFormaPagamento;
    private HistoricoPadrao histBaixaDebito;
    private HistoricoPadrao histBaixaCredito;
    private HistoricoPadrao histMultaDebito;
    private HistoricoPadrao histMultaCredito;
    private HistoricoPadrao histJurosCredito;
    private HistoricoPadrao histJurosDebito;
    private HistoricoPadrao histDescontoCredito;
    private HistoricoPadrao histDescontoDebito;
    private HistoricoPadrao histDespBancCredito;
    private HistoricoPadrao histDespBancDebito;
    private HistoricoPadrao histAtMonetCredito;
    private HistoricoPadrao histAtMonetDebito;
    private HistoricoPadrao histPisDebito;
    private HistoricoPadrao histPisCredito;
    private HistoricoPadrao histCofinsDebito;
    private HistoricoPadrao histCofinsCredito;
    private HistoricoPadrao histContrSocialCredito;
    private HistoricoPadrao histContrSocialDebito;
    private HistoricoPadrao histMultaEmbDebito;
    private HistoricoPadrao histMultaEmbCredito;
    private HistoricoPadrao histJurosEmbCredito;
    private HistoricoPadrao histJurosEmbDebito;
    private HistoricoPadrao histDespesaCartorio;
    private HistoricoPadrao histValorAdicional;
    private HistoricoPadrao histTaxaCartao;

    private TLogger logger = TLogger.get(getClass());
    private Timestamp dataAtualizacao;
    private Empresa empresa;

    private ContatoButton btnAdicionarClassificacaoPessoa;
    private ContatoButton btnAdicionarTipoDocFinanceiro;
    private ContatoButton btnAdicionarTipoValoresTitulos;
    private ContatoButton btnAtMonetCredito;
    private ContatoButton btnAtMonetDebito;
    private ContatoButton btnBaixaCredito;
    private ContatoButton btnBaixaDebito;
    private ContatoButton btnCofinsCredito;
    private ContatoButton btnCofinsDebito;
    private ContatoButton btnContrSocialCredito;
    private ContatoButton btnContrSocialDebito;
    private ContatoButton btnDescontoCredito;
    private ContatoButton btnDescontoDebito;
    private ContatoButton btnDespBancCredito;
    private ContatoButton btnDespBancDebito;
    private ContatoButton btnDespesaCartorio;
    private ContatoButton btnFormaPag;
    private ContatoButton btnJurosCredito;
    private ContatoButton btnJurosDebito;
    private ContatoButton btnJurosEmbCredito;
    private ContatoButton btnJurosEmbDebito;
    private ContatoButton btnMultaCredito;
    private ContatoButton btnMultaDebito;
    private ContatoButton btnMultaEmbCredito;
    private ContatoButton btnMultaEmbDebito;
    private ContatoButton btnPisCredito;
    private ContatoButton btnPisDebito;
    private ContatoButton btnRemoverClassificacaoPessoa;
    private ContatoButton btnRemoverTipoDocFinanceiro;
    private ContatoButton btnRemoverTipoValoresTitulos;
    private ContatoButton btnTaxaCartao;
    private ContatoButton btnValorAdicional;
    private ContatoCheckBox chkBorderoCobranca;
    private ContatoCheckBox chkCartaoCredito;
    private ContatoCheckBox chkCartaoDebito;
    private ContatoCheckBox chkChequeTerceiros;
    private ContatoCheckBox chkCheques;
    private ContatoCheckBox chkCompensacaoTitulos;
    private ContatoCheckBox chkDevolucao;
    private ContatoCheckBox chkFaltaPagamento;
    private ContatoCheckBox chkInstituicaoFinanceira;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupFormaPag;
    private ContatoButtonGroup groupPagRec;
    private ContatoLabel jLabel55;
    private ContatoLabel jLabel58;
    private ContatoLabel jLabel59;
    private ContatoLabel jLabel60;
    private ContatoLabel jLabel61;
    private ContatoLabel jLabel62;
    private ContatoLabel jLabel63;
    private ContatoLabel jLabel64;
    private ContatoLabel jLabel66;
    private ContatoLabel jLabel67;
    private ContatoLabel jLabel68;
    private ContatoLabel jLabel69;
    private ContatoLabel jLabel70;
    private ContatoLabel jLabel71;
    private ContatoLabel jLabel72;
    private ContatoLabel jLabel73;
    private ContatoLabel jLabel74;
    private ContatoLabel jLabel75;
    private ContatoLabel jLabel76;
    private ContatoLabel jLabel77;
    private ContatoLabel jLabel79;
    private ContatoLabel jLabel82;
    private ContatoLabel jLabel85;
    private ContatoLabel jLabel86;
    private ContatoLabel jLabel87;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private ContatoLabel lblIdentificador;
    private PlanoContaSearchFrame pnlAbatimentosPagamento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosPagamentoGerencial;
    private PlanoContaSearchFrame pnlAbatimentosRecebimento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosRecebimentoGerencial;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaPagas;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaRecebidas;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial;
    private PlanoContaSearchFrame pnlCartaoCredito;
    private PlanoContaGerencialSearchFrame pnlCartaoCreditoGerencial;
    private SearchEntityFrame pnlCentroCustoLiquidacao;
    private ContatoPanel pnlClassificacaoPessoa;
    private ContatoPanel pnlClassificacaoPessoa1;
    private PlanoContaSearchFrame pnlCofinsPagos;
    private PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial;
    private PlanoContaSearchFrame pnlCofinsRecebidos;
    private PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec;
    private PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido;
    private ContatoPanel pnlContabilizacaoCofins;
    private ContatoPanel pnlContabilizacaoPis;
    private PlanoContaSearchFrame pnlContribuicaoSocialPagos;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial;
    private PlanoContaSearchFrame pnlContribuicaoSocialRecebidos;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial;
    private PlanoContaSearchFrame pnlDescontosConcebidos;
    private PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial;
    private PlanoContaSearchFrame pnlDescontosEmbutidosPagos;
    private PlanoContaSearchFrame pnlDescontosEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlDescontosRecebidos;
    private PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioPag;
    private PlanoContaSearchFrame pnlDespesaCartorioPaga;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioRec;
    private PlanoContaSearchFrame pnlDespesaCartorioRecebida;
    private PlanoContaSearchFrame pnlDespesasBancariasEmbutidosPagos;
    private PlanoContaSearchFrame pnlDespesasBancariasEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlDespesasBancariasPagas;
    private PlanoContaSearchFrame pnlDespesasBancariasPagasCnab;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencialCnab;
    private PlanoContaSearchFrame pnlDespesasBancariasRecebidas;
    private PlanoContaSearchFrame pnlDespesasBancariasRecebidasCnab;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencialCnab;
    private ContatoPanel pnlFormaPagamento;
    private SearchEntityFrame pnlHistoricoLancCofins;
    private SearchEntityFrame pnlHistoricoLancPis;
    private ContatoPanel pnlHistoricoPadrao;
    private PlanoContaGerencialSearchFrame pnlIRPagGerencial;
    private PlanoContaGerencialSearchFrame pnlIRRecGerencial;
    private PlanoContaSearchFrame pnlIofPagamento;
    private PlanoContaGerencialSearchFrame pnlIofPagamentoGerencial;
    private PlanoContaSearchFrame pnlIofRecebimento;
    private PlanoContaGerencialSearchFrame pnlIofRecebimentoGerencial;
    private PlanoContaSearchFrame pnlJurosEmbutidosPagos;
    private PlanoContaGerencialSearchFrame pnlJurosEmbutidosPagosGerencial;
    private PlanoContaSearchFrame pnlJurosEmbutidosRecebidos;
    private PlanoContaGerencialSearchFrame pnlJurosEmbutidosRecebidosGerencial;
    private PlanoContaSearchFrame pnlJurosPagos;
    private PlanoContaGerencialSearchFrame pnlJurosPagosGerencial;
    private PlanoContaSearchFrame pnlJurosRecebidos;
    private PlanoContaGerencialSearchFrame pnlJurosRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlMultaEmbutidaPagGerencial;
    private PlanoContaGerencialSearchFrame pnlMultaEmbutidaRecGerencial;
    private PlanoContaSearchFrame pnlMultasEmbutidasPagas;
    private PlanoContaSearchFrame pnlMultasEmbutidasRecebidas;
    private PlanoContaSearchFrame pnlMultasPagas;
    private PlanoContaGerencialSearchFrame pnlMultasPagasGerencial;
    private PlanoContaSearchFrame pnlMultasRecebidas;
    private PlanoContaGerencialSearchFrame pnlMultasRecebidasGerencial;
    private PlanoContaSearchFrame pnlPcCredRepasse;
    private PlanoContaSearchFrame pnlPcDebRepasse;
    private PlanoContaSearchFrame pnlPisPagas;
    private PlanoContaGerencialSearchFrame pnlPisPagasGerencial;
    private PlanoContaSearchFrame pnlPisRecebidas;
    private PlanoContaGerencialSearchFrame pnlPisRecebidasGerencial;
    private PlanoContaSearchFrame pnlPlanoContaAntecipacaoPag;
    private PlanoContaSearchFrame pnlPlanoContaAntecipacaoRec;
    private PlanoContaSearchFrame pnlPlanoContaCofinsCred;
    private PlanoContaSearchFrame pnlPlanoContaCofinsDeb;
    private PlanoContaSearchFrame pnlPlanoContaFaltaPag;
    private PlanoContaSearchFrame pnlPlanoContaPisCred;
    private PlanoContaSearchFrame pnlPlanoContaPisDeb;
    private PlanoContaSearchFrame pnlPlanoIRPagamento;
    private PlanoContaSearchFrame pnlPlanoIRRecebimento;
    private ContatoPanel pnlTipoDocFinanceiro;
    private ContatoPanel pnlTipoDocFinanceiro1;
    private ContatoPanel pnlTipoTitulo;
    private ContatoPanel pnlTiposValoresTitulos;
    private ContatoPanel pnlTiposValoresTitulos1;
    private PlanoContaSearchFrame pnlValorAdicionalPago;
    private PlanoContaSearchFrame pnlValorAdicionalRecebido;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblClassificacaoPessoa;
    private ContatoTable tblTipoDocFinanceiro;
    private ContatoTable tblTipoValoresTitulos;
    private ContatoTextField txtAtMonetCredito;
    private ContatoTextField txtAtMonetDebito;
    private ContatoTextField txtBaixaCredito;
    private ContatoTextField txtBaixaDebito;
    private ContatoLongTextField txtCodAtMonetCredito;
    private ContatoLongTextField txtCodAtMonetDebito;
    private ContatoLongTextField txtCodBaixaCredito;
    private ContatoLongTextField txtCodBaixaDebito;
    private ContatoLongTextField txtCodCofinsCredito;
    private ContatoLongTextField txtCodCofinsDebito;
    private ContatoLongTextField txtCodContrSocialCredito;
    private ContatoLongTextField txtCodContrSocialDebito;
    private ContatoLongTextField txtCodDescCredito;
    private ContatoLongTextField txtCodDescDebito;
    private ContatoLongTextField txtCodDespBancCredito;
    private ContatoLongTextField txtCodDespBancDebito;
    private ContatoLongTextField txtCodDespesaCartorio;
    private ContatoLongTextField txtCodFormaPag;
    private ContatoLongTextField txtCodJurosCredito;
    private ContatoLongTextField txtCodJurosDebito;
    private ContatoLongTextField txtCodJurosEmbCredito;
    private ContatoLongTextField txtCodJurosEmbDebito;
    private ContatoLongTextField txtCodMultaCredito;
    private ContatoLongTextField txtCodMultaDebito;
    private ContatoLongTextField txtCodMultaEmbCredito;
    private ContatoLongTextField txtCodMultaEmbDebito;
    private ContatoLongTextField txtCodPisCredito;
    private ContatoLongTextField txtCodPisDebito;
    private ContatoLongTextField txtCodTaxaCartao;
    private ContatoTextField txtCofinsCredito;
    private ContatoTextField txtCofinsDebito;
    private ContatoTextField txtContrSocialCredito;
    private ContatoTextField txtContrSocialDebito;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescontoCredito;
    private ContatoTextField txtDescontoDebito;
    private ContatoTextField txtDespBancCredito;
    private ContatoTextField txtDespBancDebito;
    private ContatoTextField txtDespesaCartorio;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFormaPag;
    private ContatoLongTextField txtIdValorAdicional;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtJurosCredito;
    private ContatoTextField txtJurosDebito;
    private ContatoTextField txtJurosEmbCredito;
    private ContatoTextField txtJurosEmbDebito;
    private ContatoTextField txtMultaCredito;
    private ContatoTextField txtMultaDebito;
    private ContatoTextField txtMultaEmbCredito;
    private ContatoTextField txtMultaEmbDebito;
    private ContatoTextField txtPisCredito;
    private ContatoTextField txtPisDebito;
    private ContatoTextField txtTaxaCartao;
    private ContatoTextField txtValorAdicional;
    // End of variables declaration

    /**
     * Creates new form OpcoesContabeisBaixaTitFrame
     */
    public OpcoesContabeisBaixaTitFrame() {
        // The order of the init calls matters: initEvents and initTables register listeners on,
        // and set models for, components that initComponents creates, so calling either earlier
        // would dereference null fields and throw a NullPointerException.
        initComponents();
        // Events are wired before the DAOs are set up, so a click or focus change handled by this
        // panel assumes the lookups from initDAOs are in place; since construction runs in
        // sequence, no user event can arrive before the constructor returns.
        initEvents();
        initTables();
        initDAOs();
        initLblCustom();
    }

    /**
     * Every history button and every code field shares this panel as its single ActionListener or
     * FocusListener, so the handlers must tell the source apart by comparing the event source with
     * these fields; a component added here with no matching branch in the handler is silently
     * ignored.
     */
    private void initEvents() {

        // The history buttons are registered in the same credit and debit pairs as the
        // HistoricoPadrao fields, so each button corresponds to one history field and one code and
        // description text pair.
        btnFormaPag.addActionListener(this);
        btnBaixaCredito.addActionListener(this);
        btnBaixaDebito.addActionListener(this);
        btnMultaCredito.addActionListener(this);
        btnMultaDebito.addActionListener(this);
        btnJurosCredito.addActionListener(this);
        btnJurosDebito.addActionListener(this);
        btnDescontoCredito.addActionListener(this);
        btnDescontoDebito.addActionListener(this);
        btnDespBancCredito.addActionListener(this);
        btnDespBancDebito.addActionListener(this);
        btnAtMonetCredito.addActionListener(this);
        btnAtMonetDebito.addActionListener(this);
        btnPisCredito.addActionListener(this);
        btnPisDebito.addActionListener(this);
        btnCofinsCredito.addActionListener(this);
        btnCofinsDebito.addActionListener(this);
        btnContrSocialCredito.addActionListener(this);
        btnContrSocialDebito.addActionListener(this);
        btnMultaEmbCredito.addActionListener(this);
        btnMultaEmbDebito.addActionListener(this);
        btnJurosEmbCredito.addActionListener(this);
        btnJurosEmbDebito.addActionListener(this);
        btnDespesaCartorio.addActionListener(this);
        btnValorAdicional.addActionListener(this);
        btnTaxaCartao.addActionListener(this);

        // The add and remove buttons for the three tables go to the same actionPerformed as the
        // history buttons, so that handler has to separate table edits from history lookups.
        btnAdicionarTipoDocFinanceiro.addActionListener(this);
        btnAdicionarTipoValoresTitulos.addActionListener(this);
        btnRemoverTipoDocFinanceiro.addActionListener(this);
        btnRemoverTipoValoresTitulos.addActionListener(this);
        btnAdicionarClassificacaoPessoa.addActionListener(this);
        btnRemoverClassificacaoPessoa.addActionListener(this);

        // Unlike the other listeners in this block, this one is added to a description field,
        // txtValorAdicional, not to a code field; txtIdValorAdicional gets no focus listener here,
        // so focus leaving the code field for the additional value triggers nothing from this
        // registration.
        txtValorAdicional.addFocusListener(this);
        // Code fields listen for focus so that leaving the field can load the history whose code
        // was typed, in place of using the search button.
        txtCodFormaPag.addFocusListener(this);
        txtCodBaixaCredito.addFocusListener(this);
        txtCodBaixaDebito.addFocusListener(this);
        txtCodMultaCredito.addFocusListener(this);
        txtCodMultaDebito.addFocusListener(this);
        txtCodJurosCredito.addFocusListener(this);
        txtCodJurosDebito.addFocusListener(this);
        txtCodDescCredito.addFocusListener(this);
        txtCodDescDebito.addFocusListener(this);
        txtCodDespBancCredito.addFocusListener(this);
        txtCodDespBancDebito.addFocusListener(this);
        txtCodAtMonetCredito.addFocusListener(this);
        txtCodAtMonetDebito.addFocusListener(this);
        txtCodPisCredito.addFocusListener(this);
        txtCodPisDebito.addFocusListener(this);
        txtCodCofinsCredito.addFocusListener(this);
        txtCodCofinsDebito.addFocusListener(this);
        txtCodContrSocialCredito.addFocusListener(this);
        txtCodContrSocialDebito.addFocusListener(this);
        txtCodMultaEmbCredito.addFocusListener(this);
        txtCodMultaEmbDebito.addFocusListener(this);
        txtCodJurosEmbCredito.addFocusListener(this);
        txtCodJurosEmbDebito.addFocusListener(this);
        txtCodDespesaCartorio.addFocusListener(this);
        // txtCodTaxaCartao is registered last, and it has its own button, btnTaxaCartao,
        // registered in the button list above.
        txtCodTaxaCartao.addFocusListener(this);

        // The cost centre finder is the only SearchEntityFrame given a DAO here; it needs one
        // before the user can search from it, so this has to stay inside construction.
        pnlCentroCustoLiquidacao.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

    }

    /**
     * Each table gets its row model and then its column model, both from the same options screen,
     * so a table model and its column model must agree on the columns.
     */
    private void initTables() {
        // The model starts with null rows; the rows are expected to be loaded later when an
        // options record is shown, so this table must accept a null list until then.
        tblTipoDocFinanceiro.setModel(new TipoDocOpcoesCtbBaixaTitTableModel(null));
        tblTipoDocFinanceiro.setColumnModel(new TipoDocOpcoesCtbBaixaTitColumnModel());
        // The tables are made editable so the user can change values in the rows directly; if this
        // call were removed the cells would keep the table's default editing mode.
        tblTipoDocFinanceiro.setReadWrite();
        // Same setup as the document type table: empty model, matching column model, then
        // editable.
        tblTipoValoresTitulos.setModel(new TipoValoresTitulosOpcoesCtbBaixaTitTableModel(null));
        tblTipoValoresTitulos.setColumnModel(new TipoValoresTitulosOpcoesCtbBaixaTitColumnModel());
        tblTipoValoresTitulos.setReadWrite();
        // Same setup for the person classification table, filled later through its add and remove
        // buttons.
        tblClassificacaoPessoa.setModel(new OpcoesCtbBaixaTitClassClientesTableModel(null));
        tblClassificacaoPessoa.setColumnModel(new OpcoesCtbBaixaTitClassClientesColumnModel());
        tblClassificacaoPessoa.setReadWrite();
    }

}
