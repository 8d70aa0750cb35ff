/*
 * Edits one OpcoesContabeisBaixaTitulos record in a Swing panel: standard-history slots chosen by
 * code or by search, ledger and managerial account finders, a cost centre, payment-form flags, a
 * payment/receipt choice and three child tables. The constructor builds every widget, then wires
 * listeners, table models, finder DAOs and captions, in that order. currentObjectToScreen copies a
 * loaded record into the widgets and the hist fields; screenToCurrentObject builds a new record
 * from them, and isValidBeforeSave checks that record. Search buttons and focus loss on code
 * fields both end in find methods, which load a history and then either show it or clear the slot.
 */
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDocOpcoesCtbBaixaTit;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosOpcoesCtbBaixaTit;
import java.util.List;
import mentor.service.StaticObjects;
import com.touchcomp.basementor.model.vo.OpcoesCtbBaixaTitClassClientes;
import java.awt.event.FocusEvent;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.historicopadrao.HistoricoPadraoUtilities;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoValoresTitulos;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import java.util.Arrays;
import java.util.Date;
import javax.swing.JOptionPane;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.utilities.CoreUtilityFactory;

public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Twenty-six standard-history slots, one per row of the Histórico Padrão tab. Each slot is the
     * only source for what gets saved. Find methods and currentObjectToScreen assign it, the
     * matching ToScreen method mirrors it into a code field and a description field, and the
     * matching clear method nulls it. screenToCurrentObject copies it into the record. Typing in
     * the text fields changes nothing until a lookup succeeds.
     */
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

    /**
     * Receives every lookup failure; each find method logs the exception here before it clears its
     * slot and shows a dialog.
     */
    private TLogger logger = TLogger.get(getClass());
    /**
     * Last-update stamp of the loaded record, with no widget of its own. currentObjectToScreen
     * stores it, screenToCurrentObject writes it back unchanged into the new record, and
     * clearScreen resets it to null for a fresh entry.
     */
    private Timestamp dataAtualizacao;
    /**
     * Company of the record loaded by currentObjectToScreen. screenToCurrentObject reuses it only
     * when the identifier field holds a positive id; a new record takes the logged company from
     * StaticObjects instead.
     */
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
    /**
     * Payment-form flags. Each box maps to one FormaPagamento* property of the record, set with
     * setSelectedFlag on load and read with isSelectedFlag on save; isValidBeforeSave checks the
     * boxes themselves.
     */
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
    /**
     * Holds rdbRecebimento, rdbPagamento and rdbAmbos, so selecting one deselects the others. The
     * selection maps to pagRec 1, 0 and 2. With nothing selected, pagRec stays unset and
     * adicionarTipoValoresTitulos refuses to run.
     */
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
    /**
     * Ledger-account finders (PlanoContaSearchFrame) and managerial-account finders
     * (PlanoContaGerencialSearchFrame). Each one is bound to one record property in
     * currentObjectToScreen and read back in screenToCurrentObject. A new finder therefore needs
     * an entry in both methods, a placement in initComponents and a caption in initLblCustom.
     */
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
    /**
     * Cost-centre finder, whose DAO is set in initEvents. It is optional, but isValidBeforeSave
     * rejects a chosen cost centre whose marca is 0 or that is not linked to the logged company.
     */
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
    /**
     * Generic finders for the PIS and COFINS posting histories. Unlike the 26 hist slots, they
     * keep their selection inside the finder and are read with getCurrentObject when the record is
     * built.
     */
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
    /**
     * Child tables. After initTables they hold entity rows (TipoDocOpcoesCtbBaixaTit,
     * TipoValoresTitulosOpcoesCtbBaixaTit, OpcoesCtbBaixaTitClassClientes). The adicionar methods
     * append rows, and the get helpers link each row back to the record before saving.
     */
    private ContatoTable tblClassificacaoPessoa;
    private ContatoTable tblTipoDocFinanceiro;
    private ContatoTable tblTipoValoresTitulos;
    /**
     * Description fields of the history rows. Only the ToScreen methods write them, with the
     * descricao of the loaded history, and only the clear methods empty them.
     */
    private ContatoTextField txtAtMonetCredito;
    private ContatoTextField txtAtMonetDebito;
    private ContatoTextField txtBaixaCredito;
    private ContatoTextField txtBaixaDebito;
    /**
     * Code fields of the history rows, each registered for focus events; leaving one with a
     * positive number looks up that history. ToScreen methods fill them with setLong, which raises
     * no focus event and so never starts a second lookup.
     */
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
    /**
     * Registration date. clearScreen sets it to today, currentObjectToScreen shows the record's
     * date, and screenToCurrentObject copies whatever it holds into the new record.
     */
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescontoCredito;
    private ContatoTextField txtDescontoDebito;
    private ContatoTextField txtDespBancCredito;
    private ContatoTextField txtDespBancDebito;
    private ContatoTextField txtDespesaCartorio;
    /**
     * Shows the company as text only: the record's company through toString when loaded, or the
     * logged company's person name after clearScreen. The saved company comes from the empresa
     * field or StaticObjects, never from this text.
     */
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFormaPag;
    /**
     * Code field of the additional-value history. It is named Id rather than Cod, but
     * historicoValorAdicionalScreen fills it and clearValorAdicional empties it in the same way as
     * the other code fields.
     */
    private ContatoLongTextField txtIdValorAdicional;
    /**
     * Read-only id of the loaded record. screenToCurrentObject treats null, or any value not above
     * 0, as a new record.
     */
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
        // initComponents must run first: it creates every widget field, and the four init steps
        // that follow call methods on those fields. initTables also replaces the placeholder
        // DefaultTableModel that initComponents puts on each table.
        initComponents();
        initEvents();
        initTables();
        initDAOs();
        initLblCustom();
    }

    /**
     * Makes this panel the single ActionListener for all search and add/remove buttons and the
     * FocusListener for the code fields. actionPerformed and focusLost then tell the sources apart
     * by comparing the event source with these fields.
     */
    private void initEvents() {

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

        // The six table buttons share the same listener; actionPerformed routes each to its
        // adicionar or remover method.
        btnAdicionarTipoDocFinanceiro.addActionListener(this);
        btnAdicionarTipoValoresTitulos.addActionListener(this);
        btnRemoverTipoDocFinanceiro.addActionListener(this);
        btnRemoverTipoValoresTitulos.addActionListener(this);
        btnAdicionarClassificacaoPessoa.addActionListener(this);
        btnRemoverClassificacaoPessoa.addActionListener(this);

        // The additional value's code field, txtIdValorAdicional, is registered here like the
        // other code fields, so focus leaving it loads the history whose code was typed.
        txtIdValorAdicional.addFocusListener(this);
        // One registration per code field. A field left out here would accept a typed code but
        // never look it up.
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
        txtCodTaxaCartao.addFocusListener(this);

        // The cost-centre finder gets its DAO here rather than in initDAOs; it has to be set
        // before the user searches with that finder.
        pnlCentroCustoLiquidacao.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

    }

    /**
     * Swaps the placeholder models from initComponents for the entity table models and their
     * column models. Each table then becomes editable through setReadWrite, which runs after both
     * models are in place.
     */
    private void initTables() {
        tblTipoDocFinanceiro.setModel(new TipoDocOpcoesCtbBaixaTitTableModel(null));
        tblTipoDocFinanceiro.setColumnModel(new TipoDocOpcoesCtbBaixaTitColumnModel());
        tblTipoDocFinanceiro.setReadWrite();
        tblTipoValoresTitulos.setModel(new TipoValoresTitulosOpcoesCtbBaixaTitTableModel(null));
        tblTipoValoresTitulos.setColumnModel(new TipoValoresTitulosOpcoesCtbBaixaTitColumnModel());
        tblTipoValoresTitulos.setReadWrite();
        tblClassificacaoPessoa.setModel(new OpcoesCtbBaixaTitClassClientesTableModel(null));
        tblClassificacaoPessoa.setColumnModel(new OpcoesCtbBaixaTitClassClientesColumnModel());
        tblClassificacaoPessoa.setReadWrite();
    }

    /**
     * Runs after initComponents because both finders are created there; without a DAO they have
     * nothing to search. The PlanoConta and PlanoContaGerencial finders get no DAO in this class.
     */
    private void initDAOs() {
        // The standard-history finders of the PIS and COFINS entries search HistoricoPadrao.
        pnlHistoricoLancPis.setBaseDAO(new CoreBaseDAO(HistoricoPadrao.class));
        pnlHistoricoLancCofins.setBaseDAO(new CoreBaseDAO(HistoricoPadrao.class));
    }


    /**
     * Sets the caption of each finder's custom label. It is public but only touches finders
     * created in initComponents, so it works only after that method has run. Ledger finders come
     * first, then managerial ones, then the cost-centre, repasse, PIS and COFINS finders. Nothing
     * in this class reads the captions back.
     */
    public void initLblCustom() {

        this.pnlJurosRecebidos.getLblCustom().setText("Juros Recebidos");
        this.pnlJurosPagos.getLblCustom().setText("Juros Pagos");
        this.pnlDescontosConcebidos.getLblCustom().setText("Decontos Concebidos");
        this.pnlDescontosRecebidos.getLblCustom().setText("Descontos Recebidos");
        this.pnlAtualizacaoMonetariaRecebidas.getLblCustom().setText("Atualizações Monetarias Recebidas");
        this.pnlAtualizacaoMonetariaPagas.getLblCustom().setText("Atualizações Monetarias Pagas");
        this.pnlMultasRecebidas.getLblCustom().setText("Multas Recebidas");
        this.pnlMultasPagas.getLblCustom().setText("Multas Pagas");
        this.pnlDespesasBancariasRecebidas.getLblCustom().setText("Despesas Bancarias Recebidas");
        this.pnlDespesasBancariasPagas.getLblCustom().setText("Despesas Bancarias Pagas");
        this.pnlDespesasBancariasRecebidasCnab.getLblCustom().setText("Despesas Bancarias Recebidas Cnab");
        this.pnlDespesasBancariasPagasCnab.getLblCustom().setText("Despesas Bancarias Pagas Cnab");
        this.pnlPisRecebidas.getLblCustom().setText("PIS Recebidas");
        this.pnlPisPagas.getLblCustom().setText("PIS Pagas");
        this.pnlCofinsRecebidos.getLblCustom().setText("Cofins Recebidos");
        this.pnlCofinsPagos.getLblCustom().setText("Cofins Pagos");
        this.pnlContribuicaoSocialRecebidos.getLblCustom().setText("Contribuição Social Recebidos");
        this.pnlContribuicaoSocialPagos.getLblCustom().setText("Contribuição Social Pagos");

        this.pnlMultasEmbutidasPagas.getLblCustom().setText("Multas Embutidas Pagas");
        this.pnlMultasEmbutidasRecebidas.getLblCustom().setText("Multas Embutidas Recebidas");
        this.pnlJurosEmbutidosRecebidos.getLblCustom().setText("Juros Embutidos Recebidos");
        this.pnlJurosEmbutidosPagos.getLblCustom().setText("Juros Embutidos Pagos");
        this.pnlDescontosEmbutidosPagos.getLblCustom().setText("Descontos Embutidos Pagos");
        this.pnlDescontosEmbutidosRecebidos.getLblCustom().setText("Descontos Embutidos Recebidos");
        this.pnlIofRecebimento.getLblCustom().setText("IOF Recebimento");
        this.pnlIofPagamento.getLblCustom().setText("IOF Pagamento");
        this.pnlAbatimentosRecebimento.getLblCustom().setText("Abatimentos Recebimento");
        this.pnlAbatimentosPagamento.getLblCustom().setText("Abatimentos Pagamento");
        this.pnlDespesaCartorioRecebida.getLblCustom().setText("Despesa Cartório Recebida");
        this.pnlDespesaCartorioPaga.getLblCustom().setText("Despesa Cartório Paga");
        this.pnlDespesasBancariasEmbutidosPagos.getLblCustom().setText("Despesas Bancarias Embutidos Pagos");
        this.pnlDespesasBancariasEmbutidosRecebidos.getLblCustom().setText("Despesas Bancarias Embutidos Recebidos");
        this.pnlValorAdicionalPago.getLblCustom().setText("Valor Adicional Pago");
        this.pnlValorAdicionalRecebido.getLblCustom().setText("Valor Adicional Recebido");
        this.pnlPlanoIRPagamento.getLblCustom().setText("IR Pagamento");
        this.pnlPlanoContaFaltaPag.getLblCustom().setText("Plano Conta Falta Pagamento");
        this.pnlPlanoContaAntecipacaoPag.getLblCustom().setText("Plano Conta Antecipação Pagas");
        this.pnlPlanoContaAntecipacaoRec.getLblCustom().setText("Plano Conta Antecipação Recebidas");

        this.pnlPlanoIRRecebimento.getLblCustom().setText("IR Recebimento");
        this.pnlCartaoCredito.getLblCustom().setText("Cartão Crédito");

        //Gerencial
        this.pnlJurosPagosGerencial.getLblCustom().setText("Juros Pagos Gerencial");
        this.pnlJurosRecebidosGerencial.getLblCustom().setText("Juros Recebidos Gerencial");
        this.pnlDescontosConcebidosGerencial.getLblCustom().setText("Descontos Concebidos Gerencial");
        this.pnlDescontosRecebidosGerencial.getLblCustom().setText("Descontos Recebidos Gerencial");
        this.pnlAtualizacaoMonetariaRecebidasGerencial.getLblCustom().setText("Atualização Monetária Recebidas Gerencial");
        this.pnlAtualizacaoMonetariaPagasGerencial.getLblCustom().setText("Atualização Monetária Pagas Gerencial");
        this.pnlMultasRecebidasGerencial.getLblCustom().setText("Multas Recebidas Gerencial");
        this.pnlMultasPagasGerencial.getLblCustom().setText("Multas Pagas Gerencial");
        this.pnlDespesasBancariasRecebidasGerencial.getLblCustom().setText("Despesas Bancarias Recebidas Gerencial");
        this.pnlDespesasBancariasPagasGerencial.getLblCustom().setText("Despesas Bancarias Pagas Gerencial");
        this.pnlDespesasBancariasRecebidasGerencialCnab.getLblCustom().setText("Despesas Bancarias Recebidas Gerencial Cnab");
        this.pnlDespesasBancariasPagasGerencialCnab.getLblCustom().setText("Despesas Bancarias Pagas Gerencial Cnab");
        this.pnlPisRecebidasGerencial.getLblCustom().setText("PIS Recebidas Gerencial");
        this.pnlPisPagasGerencial.getLblCustom().setText("PIS Pagas Gerencial");
        this.pnlCofinsRecebidosGerencial.getLblCustom().setText("Cofins Recebidos Gerencial");
        this.pnlCofinsPagosGerencial.getLblCustom().setText("Cofins Pagos Gerencial");
        this.pnlContribuicaoSocialRecebidosGerencial.getLblCustom().setText("Contribuição Social Recebidos Gerencial");
        this.pnlContribuicaoSocialPagosGerencial.getLblCustom().setText("Contribuição Social Pagos Gerencial");

        this.pnlIofRecebimentoGerencial.getLblCustom().setText("IOF Recebimento Gerencial");
        this.pnlIofPagamentoGerencial.getLblCustom().setText("IOF Pagamento Gerencial");
        this.pnlAbatimentosRecebimentoGerencial.getLblCustom().setText("Abatimentos Recebimento Gerencial");
        this.pnlAbatimentosPagamentoGerencial.getLblCustom().setText("Abatimentos Pagamento Gerencial");
        this.pnlDespesaCartorioRec.getLblCustom().setText("Despesa Cartório Rec");
        this.pnlDespesaCartorioPag.getLblCustom().setText("Despesa Cartório Pag");

        this.pnlJurosEmbutidosPagosGerencial.getLblCustom().setText("Conta Gerencial Juros Embutidos Pagos");
        this.pnlJurosEmbutidosRecebidosGerencial.getLblCustom().setText("Conta Gerencial Juros Embutidos Rec");
        this.pnlMultaEmbutidaPagGerencial.getLblCustom().setText("Conta Gerencial Multa Embutida Pag");
        this.pnlMultaEmbutidaRecGerencial.getLblCustom().setText("Conta Gerencial Multa Embutida Rec");

        this.pnlContaGerencialDescontoNaoDestacado.getLblCustom().setText("Conta Gerencial Desconto Não Destacado");
        this.pnlContaGerencialSeguroNaoDestacado.getLblCustom().setText("Conta Gerencial Seguro NãoD estacado");
        this.pnlContaGerencialFreteNaoDestacado.getLblCustom().setText("Conta Gerencial Frete Não Destacado");
        this.pnlContaGerencialDespAcessNaoDestacado.getLblCustom().setText("Conta Gerencial Desp Acess Não Destacado");
        this.pnlContaGerencialDespesasBancariasEmbutidosPag.getLblCustom().setText("Conta Gerencial Despesas Bancarias Embutidos Pag");
        this.pnlContaGerencialDespesasBancariasEmbutidosRec.getLblCustom().setText("Conta Gerencial Despesas Bancarias Embutidos Rec");
        this.pnlContaGerencialValorAddPAgo.getLblCustom().setText("Conta Gerencial Valor Adicional Pago");
        this.pnlContaGerencialValorAddRecebido.getLblCustom().setText("Conta Gerencial Valor Adicional Recebido");
        this.pnlIRPagGerencial.getLblCustom().setText("Conta Gerencial Valor IR Pag");
        this.pnlIRRecGerencial.getLblCustom().setText("Conta Gerencial Valor IR Rec");
        this.pnlCartaoCreditoGerencial.getLblCustom().setText("Conta Gerencial Cartão Crédito");

        this.pnlCentroCustoLiquidacao.getLblCustom().setText("Centro Custo Liquidação");

        this.pnlPcDebRepasse.getLblCustom().setText("Repasse - Débito");
        this.pnlPcCredRepasse.getLblCustom().setText("Repasse - Crédito");

        this.pnlPlanoContaPisDeb.getLblCustom().setText("Plano Conta Débito - PIS");
        this.pnlPlanoContaPisCred.getLblCustom().setText("Plano Conta Crédito - PIS");
        this.pnlHistoricoLancPis.getLblCustom().setText("Histórico Padrão - PIS");

        this.pnlPlanoContaCofinsDeb.getLblCustom().setText("Plano Conta Débito - COFINS");
        this.pnlPlanoContaCofinsCred.getLblCustom().setText("Plano Conta Crédito - COFINS");
        this.pnlHistoricoLancCofins.getLblCustom().setText("Histórico Padrão - COFINS");

    }

	/**
	 * Builds and lays out every widget. First all components are constructed, then each is added
	 * with its own GridBagConstraints. The numbers are Swing constants: anchor 18 is NORTHWEST, 12
	 * NORTHEAST, 13 EAST, 19 PAGE_START and 23 FIRST_LINE_START, and fill 2 is HORIZONTAL. In a
	 * GridBagLayout the gridx/gridy values decide where a component lands, not the order of the
	 * add calls, and rows with no components take no space.
	 */
	private void initComponents() {
		this.groupFormaPag = new ContatoButtonGroup();
		this.groupPagRec = new ContatoButtonGroup();
		this.lblIdentificador = new ContatoLabel();
		this.txtIdentificador = new ContatoLongTextField();
		this.txtDataCadastro = new ContatoDateTextField();
		this.txtEmpresa = new ContatoTextField();
		this.pnlTipoTitulo = new ContatoPanel();
		this.rdbRecebimento = new ContatoRadioButton();
		this.rdbPagamento = new ContatoRadioButton();
		this.rdbAmbos = new ContatoRadioButton();
		this.pnlFormaPagamento = new ContatoPanel();
		this.chkCheques = new ContatoCheckBox();
		this.chkFaltaPagamento = new ContatoCheckBox();
		this.chkCompensacaoTitulos = new ContatoCheckBox();
		this.chkInstituicaoFinanceira = new ContatoCheckBox();
		this.chkChequeTerceiros = new ContatoCheckBox();
		this.chkBorderoCobranca = new ContatoCheckBox();
		this.chkDevolucao = new ContatoCheckBox();
		this.chkCartaoCredito = new ContatoCheckBox();
		this.chkCartaoDebito = new ContatoCheckBox();
		this.contatoTabbedPane1 = new ContatoTabbedPane();
		this.pnlHistoricoPadrao = new ContatoPanel();
		this.contatoPanel17 = new ContatoPanel();
		this.contatoLabel9 = new ContatoLabel();
		this.jLabel61 = new ContatoLabel();
		this.jLabel64 = new ContatoLabel();
		this.jLabel67 = new ContatoLabel();
		this.jLabel70 = new ContatoLabel();
		this.jLabel73 = new ContatoLabel();
		this.jLabel76 = new ContatoLabel();
		this.jLabel79 = new ContatoLabel();
		this.jLabel87 = new ContatoLabel();
		this.jLabel86 = new ContatoLabel();
		this.jLabel85 = new ContatoLabel();
		this.jLabel82 = new ContatoLabel();
		this.jLabel55 = new ContatoLabel();
		this.jLabel58 = new ContatoLabel();
		this.jLabel59 = new ContatoLabel();
		this.jLabel60 = new ContatoLabel();
		this.jLabel62 = new ContatoLabel();
		this.jLabel63 = new ContatoLabel();
		this.jLabel66 = new ContatoLabel();
		this.jLabel68 = new ContatoLabel();
		this.jLabel69 = new ContatoLabel();
		this.jLabel71 = new ContatoLabel();
		this.jLabel72 = new ContatoLabel();
		this.jLabel74 = new ContatoLabel();
		this.jLabel75 = new ContatoLabel();
		this.jLabel77 = new ContatoLabel();
		this.contatoPanel7 = new ContatoPanel();
		this.txtFormaPag = new ContatoTextField();
		this.txtBaixaDebito = new ContatoTextField();
		this.txtBaixaCredito = new ContatoTextField();
		this.txtJurosDebito = new ContatoTextField();
		this.txtJurosCredito = new ContatoTextField();
		this.txtDescontoDebito = new ContatoTextField();
		this.txtDescontoCredito = new ContatoTextField();
		this.txtAtMonetDebito = new ContatoTextField();
		this.txtAtMonetCredito = new ContatoTextField();
		this.txtDespBancDebito = new ContatoTextField();
		this.txtDespBancCredito = new ContatoTextField();
		this.txtMultaDebito = new ContatoTextField();
		this.txtMultaCredito = new ContatoTextField();
		this.txtPisDebito = new ContatoTextField();
		this.txtPisCredito = new ContatoTextField();
		this.txtCofinsDebito = new ContatoTextField();
		this.txtCofinsCredito = new ContatoTextField();
		this.txtContrSocialDebito = new ContatoTextField();
		this.txtContrSocialCredito = new ContatoTextField();
		this.txtMultaEmbCredito = new ContatoTextField();
		this.txtMultaEmbDebito = new ContatoTextField();
		this.txtJurosEmbCredito = new ContatoTextField();
		this.txtJurosEmbDebito = new ContatoTextField();
		this.txtDespesaCartorio = new ContatoTextField();
		this.txtValorAdicional = new ContatoTextField();
		this.txtTaxaCartao = new ContatoTextField();
		this.contatoPanel16 = new ContatoPanel();
		this.btnFormaPag = new ContatoButton();
		this.btnBaixaDebito = new ContatoButton();
		this.btnBaixaCredito = new ContatoButton();
		this.btnJurosDebito = new ContatoButton();
		this.btnJurosCredito = new ContatoButton();
		this.btnDescontoDebito = new ContatoButton();
		this.btnDescontoCredito = new ContatoButton();
		this.btnAtMonetDebito = new ContatoButton();
		this.btnAtMonetCredito = new ContatoButton();
		this.btnDespBancDebito = new ContatoButton();
		this.btnDespBancCredito = new ContatoButton();
		this.btnMultaDebito = new ContatoButton();
		this.btnMultaCredito = new ContatoButton();
		this.btnPisDebito = new ContatoButton();
		this.btnPisCredito = new ContatoButton();
		this.btnCofinsDebito = new ContatoButton();
		this.btnCofinsCredito = new ContatoButton();
		this.btnContrSocialCredito = new ContatoButton();
		this.btnContrSocialDebito = new ContatoButton();
		this.btnMultaEmbCredito = new ContatoButton();
		this.btnMultaEmbDebito = new ContatoButton();
		this.btnJurosEmbCredito = new ContatoButton();
		this.btnJurosEmbDebito = new ContatoButton();
		this.btnDespesaCartorio = new ContatoButton();
		this.btnValorAdicional = new ContatoButton();
		this.btnTaxaCartao = new ContatoButton();
		this.contatoPanel6 = new ContatoPanel();
		this.txtCodPisCredito = new ContatoLongTextField();
		this.txtCodMultaCredito = new ContatoLongTextField();
		this.txtCodBaixaCredito = new ContatoLongTextField();
		this.txtCodMultaDebito = new ContatoLongTextField();
		this.txtCodDespBancCredito = new ContatoLongTextField();
		this.txtCodDespBancDebito = new ContatoLongTextField();
		this.txtCodAtMonetDebito = new ContatoLongTextField();
		this.txtCodAtMonetCredito = new ContatoLongTextField();
		this.txtCodFormaPag = new ContatoLongTextField();
		this.txtCodBaixaDebito = new ContatoLongTextField();
		this.txtCodJurosDebito = new ContatoLongTextField();
		this.txtCodJurosCredito = new ContatoLongTextField();
		this.txtCodDescDebito = new ContatoLongTextField();
		this.txtCodDescCredito = new ContatoLongTextField();
		this.txtCodCofinsDebito = new ContatoLongTextField();
		this.txtCodCofinsCredito = new ContatoLongTextField();
		this.txtCodContrSocialCredito = new ContatoLongTextField();
		this.txtCodPisDebito = new ContatoLongTextField();
		this.txtCodContrSocialDebito = new ContatoLongTextField();
		this.txtCodMultaEmbDebito = new ContatoLongTextField();
		this.txtCodJurosEmbCredito = new ContatoLongTextField();
		this.txtCodJurosEmbDebito = new ContatoLongTextField();
		this.txtCodMultaEmbCredito = new ContatoLongTextField();
		this.txtCodDespesaCartorio = new ContatoLongTextField();
		this.txtIdValorAdicional = new ContatoLongTextField();
		this.txtCodTaxaCartao = new ContatoLongTextField();
		this.pnlTipoDocFinanceiro = new ContatoPanel();
		this.pnlTipoDocFinanceiro1 = new ContatoPanel();
		this.contatoPanel8 = new ContatoPanel();
		this.btnAdicionarTipoDocFinanceiro = new ContatoButton();
		this.btnRemoverTipoDocFinanceiro = new ContatoButton();
		this.jScrollPane10 = new JScrollPane();
		this.tblTipoDocFinanceiro = new ContatoTable();
		this.pnlContabilizacaoPis = new ContatoPanel();
		this.pnlPlanoContaPisDeb = new PlanoContaSearchFrame();
		this.pnlPlanoContaPisCred = new PlanoContaSearchFrame();
		this.pnlHistoricoLancPis = new SearchEntityFrame();
		this.pnlContabilizacaoCofins = new ContatoPanel();
		this.pnlPlanoContaCofinsDeb = new PlanoContaSearchFrame();
		this.pnlPlanoContaCofinsCred = new PlanoContaSearchFrame();
		this.pnlHistoricoLancCofins = new SearchEntityFrame();
		this.pnlTiposValoresTitulos = new ContatoPanel();
		this.pnlTiposValoresTitulos1 = new ContatoPanel();
		this.contatoPanel9 = new ContatoPanel();
		this.btnAdicionarTipoValoresTitulos = new ContatoButton();
		this.btnRemoverTipoValoresTitulos = new ContatoButton();
		this.jScrollPane11 = new JScrollPane();
		this.tblTipoValoresTitulos = new ContatoTable();
		this.contatoPanel3 = new ContatoPanel();
		this.pnlPcDebRepasse = new PlanoContaSearchFrame();
		this.pnlPcCredRepasse = new PlanoContaSearchFrame();
		this.pnlClassificacaoPessoa = new ContatoPanel();
		this.pnlClassificacaoPessoa1 = new ContatoPanel();
		this.contatoPanel10 = new ContatoPanel();
		this.btnAdicionarClassificacaoPessoa = new ContatoButton();
		this.btnRemoverClassificacaoPessoa = new ContatoButton();
		this.jScrollPane12 = new JScrollPane();
		this.tblClassificacaoPessoa = new ContatoTable();
		this.pnlCentroCustoLiquidacao = new SearchEntityFrame();
		this.contatoPanel2 = new ContatoPanel();
		this.pnlContaGerencialSeguroNaoDestacado = new PlanoContaGerencialSearchFrame();
		this.pnlDespesasBancariasPagasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlMultaEmbutidaRecGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlJurosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlDespesasBancariasRecebidasGerencialCnab = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialValorAddPAgo = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialDespesasBancariasEmbutidosRec = new PlanoContaGerencialSearchFrame();
		this.pnlDespesasBancariasPagasGerencialCnab = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialFreteNaoDestacado = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialDespAcessNaoDestacado = new PlanoContaGerencialSearchFrame();
		this.pnlAtualizacaoMonetariaPagasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlJurosPagosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlDescontosConcebidosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlDespesasBancariasRecebidasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlDescontosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialDespesasBancariasEmbutidosPag = new PlanoContaGerencialSearchFrame();
		this.pnlAtualizacaoMonetariaRecebidasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlMultasPagasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlMultasRecebidasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlMultaEmbutidaPagGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlIofRecebimentoGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlContribuicaoSocialPagosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlIofPagamentoGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlCofinsPagosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlCofinsRecebidosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlPisPagasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlPisRecebidasGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlContribuicaoSocialRecebidosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlAbatimentosRecebimentoGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialDescontoNaoDestacado = new PlanoContaGerencialSearchFrame();
		this.pnlDespesaCartorioPag = new PlanoContaGerencialSearchFrame();
		this.pnlDespesaCartorioRec = new PlanoContaGerencialSearchFrame();
		this.pnlAbatimentosPagamentoGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlJurosEmbutidosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlJurosEmbutidosPagosGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlContaGerencialValorAddRecebido = new PlanoContaGerencialSearchFrame();
		this.pnlIRRecGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlIRPagGerencial = new PlanoContaGerencialSearchFrame();
		this.pnlCartaoCreditoGerencial = new PlanoContaGerencialSearchFrame();
		this.contatoPanel1 = new ContatoPanel();
		this.pnlDescontosRecebidos = new PlanoContaSearchFrame();
		this.pnlAtualizacaoMonetariaRecebidas = new PlanoContaSearchFrame();
		this.pnlAtualizacaoMonetariaPagas = new PlanoContaSearchFrame();
		this.pnlMultasRecebidas = new PlanoContaSearchFrame();
		this.pnlMultasPagas = new PlanoContaSearchFrame();
		this.pnlDespesasBancariasRecebidas = new PlanoContaSearchFrame();
		this.pnlDespesasBancariasPagas = new PlanoContaSearchFrame();
		this.pnlCartaoCredito = new PlanoContaSearchFrame();
		this.pnlJurosEmbutidosPagos = new PlanoContaSearchFrame();
		this.pnlValorAdicionalRecebido = new PlanoContaSearchFrame();
		this.pnlPlanoIRPagamento = new PlanoContaSearchFrame();
		this.pnlPlanoIRRecebimento = new PlanoContaSearchFrame();
		this.pnlIofPagamento = new PlanoContaSearchFrame();
		this.pnlAbatimentosRecebimento = new PlanoContaSearchFrame();
		this.pnlValorAdicionalPago = new PlanoContaSearchFrame();
		this.pnlDescontosEmbutidosPagos = new PlanoContaSearchFrame();
		this.pnlDescontosEmbutidosRecebidos = new PlanoContaSearchFrame();
		this.pnlIofRecebimento = new PlanoContaSearchFrame();
		this.pnlJurosRecebidos = new PlanoContaSearchFrame();
		this.pnlJurosPagos = new PlanoContaSearchFrame();
		this.pnlDescontosConcebidos = new PlanoContaSearchFrame();
		this.pnlJurosEmbutidosRecebidos = new PlanoContaSearchFrame();
		this.pnlMultasEmbutidasRecebidas = new PlanoContaSearchFrame();
		this.pnlMultasEmbutidasPagas = new PlanoContaSearchFrame();
		this.pnlContribuicaoSocialPagos = new PlanoContaSearchFrame();
		this.pnlContribuicaoSocialRecebidos = new PlanoContaSearchFrame();
		this.pnlCofinsPagos = new PlanoContaSearchFrame();
		this.pnlCofinsRecebidos = new PlanoContaSearchFrame();
		this.pnlPisPagas = new PlanoContaSearchFrame();
		this.pnlPisRecebidas = new PlanoContaSearchFrame();
		this.pnlDespesasBancariasPagasCnab = new PlanoContaSearchFrame();
		this.pnlDespesasBancariasRecebidasCnab = new PlanoContaSearchFrame();
		this.pnlDespesasBancariasEmbutidosRecebidos = new PlanoContaSearchFrame();
		this.pnlDespesasBancariasEmbutidosPagos = new PlanoContaSearchFrame();
		this.pnlDespesaCartorioPaga = new PlanoContaSearchFrame();
		this.pnlDespesaCartorioRecebida = new PlanoContaSearchFrame();
		this.pnlAbatimentosPagamento = new PlanoContaSearchFrame();
		this.pnlPlanoContaFaltaPag = new PlanoContaSearchFrame();
		this.pnlPlanoContaAntecipacaoPag = new PlanoContaSearchFrame();
		this.pnlPlanoContaAntecipacaoRec = new PlanoContaSearchFrame();
		// Main grid: the identifier in rows 0–1, the date and company on row 1, Tipo de Título on
		// row 2, Forma de Pagamento on row 3 and the tabbed pane on row 6. Rows 4 and 5 hold
		// nothing and collapse to zero height.
		setLayout(new GridBagLayout());
		this.lblIdentificador.setText("Identificador");
		// A new GridBagConstraints comes before every add. Insets, weights and spans therefore
		// start from the defaults for each component instead of carrying over from the previous
		// one.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(this.lblIdentificador, gridBagConstraints);
		// The identifier is display-only. It is filled from the record and read by
		// screenToCurrentObject to decide between a new and an existing record.
		this.txtIdentificador.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		add(this.txtIdentificador, gridBagConstraints);
		this.txtDataCadastro.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		// The 100-pixel left inset pushes the date away from the identifier. The company field
		// follows it on the same row, spanning 8 columns.
		gridBagConstraints.insets = new Insets(0, 100, 3, 3);
		add(this.txtDataCadastro, gridBagConstraints);
		this.txtEmpresa.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		add(this.txtEmpresa, gridBagConstraints);
		// Titled border with default justification and position (the two zeros), plain 12-point
		// Segoe UI and an RGB blue title. pnlFormaPagamento uses the same style.
		this.pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Título", 0, 0,
				new Font("Segoe UI", 0, 12), new Color(51, 51, 255)));
		this.pnlTipoTitulo.setMinimumSize(new Dimension(450, 42));
		this.pnlTipoTitulo.setPreferredSize(new Dimension(450, 42));
		// Adding the three radio buttons to groupPagRec is what makes them mutually exclusive;
		// clearScreen and newAction reset this group.
		this.groupPagRec.add(this.rdbRecebimento);
		this.rdbRecebimento.setText("Recebimento");
		this.rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.rdbRecebimento.setMargin(new Insets(0, 0, 0, 0));
		this.rdbRecebimento.putClientProperty("ACCESS", Integer.valueOf(1));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 1, 0, 3);
		this.pnlTipoTitulo.add(this.rdbRecebimento, gridBagConstraints);
		this.groupPagRec.add(this.rdbPagamento);
		this.rdbPagamento.setText("Pagamento");
		this.rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.rdbPagamento.setMargin(new Insets(0, 0, 0, 0));
		this.rdbPagamento.putClientProperty("ACCESS", Integer.valueOf(1));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 11, 0, 0);
		this.pnlTipoTitulo.add(this.rdbPagamento, gridBagConstraints);
		// rdbAmbos gets none of the border, margin or ACCESS settings applied to the other two
		// radios; only its text and group membership are set.
		this.groupPagRec.add(this.rdbAmbos);
		this.rdbAmbos.setText("Ambos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 14, 0, 0);
		this.pnlTipoTitulo.add(this.rdbAmbos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 12;
		// fill 2 (HORIZONTAL) stretches the Tipo de Título panel across its 12 columns.
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(this.pnlTipoTitulo, gridBagConstraints);
		this.pnlFormaPagamento.setBorder(BorderFactory.createTitledBorder(null, "Forma de Pagamento", 0, 0,
				new Font("Segoe UI", 0, 12), new Color(51, 51, 255)));
		this.pnlFormaPagamento.setMinimumSize(new Dimension(650, 100));
		this.pnlFormaPagamento.setPreferredSize(new Dimension(650, 100));
		// The nine payment-form checkboxes are independent, so any combination can be on;
		// isValidBeforeSave only demands at least one. Their grid positions spread them over
		// columns 0–3 and rows 0–2 of the panel.
		this.chkCheques.setText("Cheque");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkCheques, gridBagConstraints);
		this.chkFaltaPagamento.setText("Falta de Pagamento");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkFaltaPagamento, gridBagConstraints);
		this.chkCompensacaoTitulos.setText("Compensação Títulos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = 18;
		// The only weights in this panel sit on Compensação Títulos. It absorbs the spare space,
		// so the other boxes stay packed toward the top-left; it spans 4 columns on the last row.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkCompensacaoTitulos, gridBagConstraints);
		this.chkInstituicaoFinanceira.setText("Instituição Financeira");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkInstituicaoFinanceira, gridBagConstraints);
		this.chkChequeTerceiros.setText("Cheque de Terceiros");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkChequeTerceiros, gridBagConstraints);
		this.chkBorderoCobranca.setText("Borderô de Cobrança");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkBorderoCobranca, gridBagConstraints);
		this.chkDevolucao.setText("Devolução");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkDevolucao, gridBagConstraints);
		this.chkCartaoCredito.setText("Cartão de Crédito");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkCartaoCredito, gridBagConstraints);
		this.chkCartaoDebito.setText("Cartão de Débito");
		this.chkCartaoDebito.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				OpcoesContabeisBaixaTitFrame.this.chkCartaoDebitoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.pnlFormaPagamento.add(this.chkCartaoDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 18;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(this.pnlFormaPagamento, gridBagConstraints);
		// Tab placement 2 is SwingConstants.LEFT, so the seven tabs are listed down the left edge.
		this.contatoTabbedPane1.setTabPlacement(2);
		// Fixed 800x800 size for the history tab. Its four columns (labels, codes, descriptions,
		// buttons) are separate panels placed side by side in it.
		this.pnlHistoricoPadrao.setMinimumSize(new Dimension(800, 800));
		this.pnlHistoricoPadrao.setPreferredSize(new Dimension(800, 800));
		this.contatoPanel17.setMinimumSize(new Dimension(160, 720));
		this.contatoPanel17.setPreferredSize(new Dimension(160, 750));
		// Horizontal alignment 4 is SwingConstants.RIGHT, so each caption hugs the code column to
		// its right.
		this.contatoLabel9.setHorizontalAlignment(4);
		this.contatoLabel9.setText("Forma de Pagamento");
		this.contatoLabel9.setMinimumSize(new Dimension(150, 18));
		this.contatoLabel9.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 5;
		// Anchor 13 is EAST. This first label's 23-pixel top inset matches the one on btnFormaPag
		// in the button column, while the code and description columns start inside titled
		// borders.
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(23, 0, 0, 0);
		this.contatoPanel17.add(this.contatoLabel9, gridBagConstraints);
		this.jLabel61.setHorizontalAlignment(4);
		this.jLabel61.setText("Vr Baixa - Débito");
		this.jLabel61.setMinimumSize(new Dimension(150, 18));
		this.jLabel61.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 5;
		// From here on, labels use anchor 12 (NORTHEAST) with a 10-pixel top gap. This column
		// numbers its rows one higher than the code and description columns: Vr Baixa - Débito is
		// row 2 here and row 1 there. Each column is its own panel, so only the relative order of
		// rows has to agree.
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel61, gridBagConstraints);
		this.jLabel64.setHorizontalAlignment(4);
		this.jLabel64.setText("Vr Baixa - Crédito");
		this.jLabel64.setMinimumSize(new Dimension(150, 18));
		this.jLabel64.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel64, gridBagConstraints);
		this.jLabel67.setHorizontalAlignment(4);
		this.jLabel67.setText("Vr Juros - Débito");
		this.jLabel67.setMinimumSize(new Dimension(150, 18));
		this.jLabel67.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel67, gridBagConstraints);
		this.jLabel70.setHorizontalAlignment(4);
		this.jLabel70.setText("Vr Juros - Crédito");
		this.jLabel70.setMinimumSize(new Dimension(150, 18));
		this.jLabel70.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel70, gridBagConstraints);
		this.jLabel73.setHorizontalAlignment(4);
		this.jLabel73.setText("Vr Desconto - Débito");
		this.jLabel73.setMinimumSize(new Dimension(150, 18));
		this.jLabel73.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel73, gridBagConstraints);
		this.jLabel76.setHorizontalAlignment(4);
		this.jLabel76.setText("Vr Desconto - Crédito");
		this.jLabel76.setMinimumSize(new Dimension(150, 18));
		this.jLabel76.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel76, gridBagConstraints);
		this.jLabel79.setHorizontalAlignment(4);
		this.jLabel79.setText("Vr At. Monetária - Débito");
		this.jLabel79.setMinimumSize(new Dimension(150, 18));
		this.jLabel79.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel79, gridBagConstraints);
		this.jLabel87.setHorizontalAlignment(4);
		this.jLabel87.setText("Vr At. Monetária - Crédito");
		this.jLabel87.setMinimumSize(new Dimension(150, 18));
		this.jLabel87.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel87, gridBagConstraints);
		this.jLabel86.setHorizontalAlignment(4);
		this.jLabel86.setText("Vr Desp. Bancárias - Débito");
		this.jLabel86.setMinimumSize(new Dimension(150, 18));
		this.jLabel86.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel86, gridBagConstraints);
		this.jLabel85.setHorizontalAlignment(4);
		this.jLabel85.setText("Vr Desp. Bancárias - Crédito");
		this.jLabel85.setMinimumSize(new Dimension(150, 18));
		this.jLabel85.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel85, gridBagConstraints);
		this.jLabel82.setHorizontalAlignment(4);
		this.jLabel82.setText("Vr Multa - Débito");
		this.jLabel82.setMinimumSize(new Dimension(150, 18));
		this.jLabel82.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel82, gridBagConstraints);
		this.jLabel55.setHorizontalAlignment(4);
		this.jLabel55.setText("Vr Multa - Crédito");
		this.jLabel55.setMinimumSize(new Dimension(150, 18));
		this.jLabel55.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel55, gridBagConstraints);
		// The PIS and COFINS labels are added out of order, Cofins Crédito first. gridy still
		// places them at rows 14–17 as Pis Débito, Pis Crédito, Cofins Débito, Cofins Crédito.
		this.jLabel58.setHorizontalAlignment(4);
		this.jLabel58.setText("Vr Cofins - Crédito");
		this.jLabel58.setMinimumSize(new Dimension(150, 18));
		this.jLabel58.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel58, gridBagConstraints);
		this.jLabel59.setHorizontalAlignment(4);
		this.jLabel59.setText("Vr Contr. Social - Débito");
		this.jLabel59.setMinimumSize(new Dimension(150, 18));
		this.jLabel59.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel59, gridBagConstraints);
		this.jLabel60.setHorizontalAlignment(4);
		this.jLabel60.setText("Vr Pis - Débito");
		this.jLabel60.setMinimumSize(new Dimension(150, 18));
		this.jLabel60.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel60, gridBagConstraints);
		this.jLabel62.setHorizontalAlignment(4);
		this.jLabel62.setText("Vr Cofins - Débito");
		this.jLabel62.setMinimumSize(new Dimension(150, 18));
		this.jLabel62.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel62, gridBagConstraints);
		this.jLabel63.setHorizontalAlignment(4);
		this.jLabel63.setText("Vr Pis - Crédito");
		this.jLabel63.setMinimumSize(new Dimension(150, 18));
		this.jLabel63.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel63, gridBagConstraints);
		this.jLabel66.setHorizontalAlignment(4);
		this.jLabel66.setText("Vr Adicional");
		this.jLabel66.setMinimumSize(new Dimension(150, 18));
		this.jLabel66.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		// Vr Adicional sits at row 27 and row 26 is empty; GridBagLayout gives an empty row no
		// height, so the gap does not show. Its weighty of 1 hands spare vertical space to this
		// last row, and the NORTHEAST anchor keeps the text at the row's top.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 27;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel66, gridBagConstraints);
		this.jLabel68.setHorizontalAlignment(4);
		this.jLabel68.setText("Vr Multa Embutida - Crédito");
		this.jLabel68.setMinimumSize(new Dimension(150, 18));
		this.jLabel68.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel68, gridBagConstraints);
		this.jLabel69.setHorizontalAlignment(4);
		this.jLabel69.setText("Vr Multa Embutida - Débito");
		this.jLabel69.setMinimumSize(new Dimension(150, 18));
		this.jLabel69.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel69, gridBagConstraints);
		this.jLabel71.setHorizontalAlignment(4);
		this.jLabel71.setText("Vr Juros Embutido - Crédito");
		this.jLabel71.setMinimumSize(new Dimension(150, 18));
		this.jLabel71.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel71, gridBagConstraints);
		this.jLabel72.setHorizontalAlignment(4);
		this.jLabel72.setText("Vr Contr. Social - Crédito");
		this.jLabel72.setMinimumSize(new Dimension(150, 18));
		this.jLabel72.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel72, gridBagConstraints);
		this.jLabel74.setHorizontalAlignment(4);
		this.jLabel74.setText("Vr Juros Embutido- Débito");
		this.jLabel74.setMinimumSize(new Dimension(150, 18));
		this.jLabel74.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel74, gridBagConstraints);
		this.jLabel75.setHorizontalAlignment(4);
		this.jLabel75.setText("Vr despesa Cartorio");
		this.jLabel75.setMinimumSize(new Dimension(150, 18));
		this.jLabel75.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 25;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel75, gridBagConstraints);
		// Vr Taxa Cartão is row 24, above Vr despesa Cartorio at 25. The code and description
		// columns use the same order, at rows 23 and 24.
		this.jLabel77.setHorizontalAlignment(4);
		this.jLabel77.setText("Vr Taxa Cartão");
		this.jLabel77.setMinimumSize(new Dimension(150, 18));
		this.jLabel77.setPreferredSize(new Dimension(150, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 12;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		this.contatoPanel17.add(this.jLabel77, gridBagConstraints);
		// Places the label column at grid cell (0,2), spanning 14 rows; the code and description
		// columns start at row 1 and span 13.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridheight = 14;
		gridBagConstraints.anchor = 18;
		this.pnlHistoricoPadrao.add(this.contatoPanel17, gridBagConstraints);
		// Description column. Each field stretches to the column width and shows the descricao of
		// the history whose code sits beside it.
		this.contatoPanel7.setBorder(BorderFactory.createTitledBorder("Descrição"));
		this.contatoPanel7.setMinimumSize(new Dimension(400, 720));
		this.contatoPanel7.setPreferredSize(new Dimension(400, 750));
		this.txtFormaPag.putClientProperty("ACCESS", Integer.valueOf(0));
		// This first field sets no gridx or gridy, so it keeps the default RELATIVE placement;
		// every later field in the column gives explicit coordinates.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtFormaPag, gridBagConstraints);
		this.txtBaixaDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtBaixaDebito, gridBagConstraints);
		this.txtBaixaCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtBaixaCredito, gridBagConstraints);
		this.txtJurosDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtJurosDebito, gridBagConstraints);
		this.txtJurosCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtJurosCredito, gridBagConstraints);
		this.txtDescontoDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtDescontoDebito, gridBagConstraints);
		this.txtDescontoCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtDescontoCredito, gridBagConstraints);
		this.txtAtMonetDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtAtMonetDebito, gridBagConstraints);
		this.txtAtMonetCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtAtMonetCredito, gridBagConstraints);
		this.txtDespBancDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtDespBancDebito, gridBagConstraints);
		this.txtDespBancCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtDespBancCredito, gridBagConstraints);
		this.txtMultaDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtMultaDebito, gridBagConstraints);
		this.txtMultaCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtMultaCredito, gridBagConstraints);
		this.txtPisDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtPisDebito, gridBagConstraints);
		this.txtPisCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		// weightx of 1 appears on several fields from Pis Crédito down. In a one-column panel, any
		// nonzero weightx lets that column take the spare width.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtPisCredito, gridBagConstraints);
		this.txtCofinsDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtCofinsDebito, gridBagConstraints);
		this.txtCofinsCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtCofinsCredito, gridBagConstraints);
		this.txtContrSocialDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtContrSocialDebito, gridBagConstraints);
		this.txtContrSocialCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtContrSocialCredito, gridBagConstraints);
		this.txtMultaEmbCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtMultaEmbCredito, gridBagConstraints);
		this.txtMultaEmbDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtMultaEmbDebito, gridBagConstraints);
		this.txtJurosEmbCredito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtJurosEmbCredito, gridBagConstraints);
		this.txtJurosEmbDebito.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtJurosEmbDebito, gridBagConstraints);
		this.txtDespesaCartorio.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtDespesaCartorio, gridBagConstraints);
		this.txtValorAdicional.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 25;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel7.add(this.txtValorAdicional, gridBagConstraints);
		this.txtDespesaCartorio.putClientProperty("ACCESS", Integer.valueOf(0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		// txtTaxaCartao lands at row 23, between the juros embutido debit row (22) and the
		// notary-expense row (24). This matches its place in the code and button columns.
		this.contatoPanel7.add(this.txtTaxaCartao, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 13;
		gridBagConstraints.anchor = 18;
		this.pnlHistoricoPadrao.add(this.contatoPanel7, gridBagConstraints);
		// Button column: one search button per history row, all routed through this panel's
		// actionPerformed by initEvents.
		this.contatoPanel16.setMinimumSize(new Dimension(115, 760));
		this.contatoPanel16.setPreferredSize(new Dimension(115, 750));
		// The find.png icon is loaded from the classpath with getResource. ImageIcon needs a
		// non-null URL, so the image must be present for the panel to build.
		this.btnFormaPag.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnFormaPag.setText("Pesquisar");
		this.btnFormaPag.setMaximumSize(new Dimension(110, 20));
		this.btnFormaPag.setMinimumSize(new Dimension(110, 18));
		this.btnFormaPag.setPreferredSize(new Dimension(110, 18));
		this.btnFormaPag.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(23, 0, 0, 0);
		this.contatoPanel16.add(this.btnFormaPag, gridBagConstraints);
		this.btnBaixaDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnBaixaDebito.setText("Pesquisar");
		this.btnBaixaDebito.setMaximumSize(new Dimension(110, 20));
		this.btnBaixaDebito.setMinimumSize(new Dimension(110, 18));
		this.btnBaixaDebito.setPreferredSize(new Dimension(110, 18));
		this.btnBaixaDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnBaixaDebito, gridBagConstraints);
		this.btnBaixaCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnBaixaCredito.setText("Pesquisa");
		this.btnBaixaCredito.setToolTipText("Pesquisa de Conta Reduzida de Descontos Concebidos");
		this.btnBaixaCredito.setMinimumSize(new Dimension(110, 18));
		this.btnBaixaCredito.setPreferredSize(new Dimension(110, 18));
		this.btnBaixaCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnBaixaCredito, gridBagConstraints);
		this.btnJurosDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnJurosDebito.setText("Pesquisa");
		this.btnJurosDebito.setToolTipText("Pesquisa de Conta Reduzida de Descontos Recebidos");
		this.btnJurosDebito.setMinimumSize(new Dimension(110, 18));
		this.btnJurosDebito.setPreferredSize(new Dimension(110, 18));
		this.btnJurosDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnJurosDebito, gridBagConstraints);
		this.btnJurosCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnJurosCredito.setText("Pesquisa");
		this.btnJurosCredito.setToolTipText("Pesquisa de Conta Reduzida de Atualização Monetaria Recebidas");
		this.btnJurosCredito.setMinimumSize(new Dimension(110, 18));
		this.btnJurosCredito.setPreferredSize(new Dimension(110, 18));
		this.btnJurosCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnJurosCredito, gridBagConstraints);
		this.btnDescontoDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnDescontoDebito.setText("Pesquisa");
		this.btnDescontoDebito.setToolTipText("Pesquisa de Conta Reduzida de Atualização Monetaria Pagas");
		this.btnDescontoDebito.setMinimumSize(new Dimension(110, 18));
		this.btnDescontoDebito.setPreferredSize(new Dimension(110, 18));
		this.btnDescontoDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnDescontoDebito, gridBagConstraints);
		this.btnDescontoCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnDescontoCredito.setText("Pesquisa");
		this.btnDescontoCredito.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
		this.btnDescontoCredito.setMinimumSize(new Dimension(110, 18));
		this.btnDescontoCredito.setPreferredSize(new Dimension(110, 18));
		this.btnDescontoCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnDescontoCredito, gridBagConstraints);
		this.btnAtMonetDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnAtMonetDebito.setText("Pesquisa");
		this.btnAtMonetDebito.setToolTipText("Pesquisa da Conta Reduzida de Multas Pagas");
		this.btnAtMonetDebito.setMinimumSize(new Dimension(110, 18));
		this.btnAtMonetDebito.setPreferredSize(new Dimension(110, 18));
		this.btnAtMonetDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnAtMonetDebito, gridBagConstraints);
		this.btnAtMonetCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnAtMonetCredito.setText("Pesquisa");
		this.btnAtMonetCredito.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Recebidas");
		this.btnAtMonetCredito.setMinimumSize(new Dimension(110, 18));
		this.btnAtMonetCredito.setPreferredSize(new Dimension(110, 18));
		this.btnAtMonetCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnAtMonetCredito, gridBagConstraints);
		this.btnDespBancDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnDespBancDebito.setText("Pesquisa");
		this.btnDespBancDebito.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Pagas");
		this.btnDespBancDebito.setMinimumSize(new Dimension(110, 18));
		this.btnDespBancDebito.setPreferredSize(new Dimension(110, 18));
		this.btnDespBancDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnDespBancDebito, gridBagConstraints);
		this.btnDespBancCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnDespBancCredito.setText("Pesquisa");
		this.btnDespBancCredito.setToolTipText("Pesquisa de Conta Reduzida de Juros Recebidos");
		this.btnDespBancCredito.setMinimumSize(new Dimension(110, 18));
		this.btnDespBancCredito.setPreferredSize(new Dimension(110, 18));
		this.btnDespBancCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnDespBancCredito, gridBagConstraints);
		this.btnMultaDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnMultaDebito.setText("Pesquisa");
		this.btnMultaDebito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnMultaDebito.setMinimumSize(new Dimension(110, 18));
		this.btnMultaDebito.setPreferredSize(new Dimension(110, 18));
		this.btnMultaDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnMultaDebito, gridBagConstraints);
		this.btnMultaCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnMultaCredito.setText("Pesquisa");
		this.btnMultaCredito.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Pagas");
		this.btnMultaCredito.setMinimumSize(new Dimension(110, 18));
		this.btnMultaCredito.setPreferredSize(new Dimension(110, 18));
		this.btnMultaCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnMultaCredito, gridBagConstraints);
		this.btnPisDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnPisDebito.setText("Pesquisa");
		this.btnPisDebito.setToolTipText("Pesquisa de Conta Reduzida de Juros Recebidos");
		this.btnPisDebito.setMinimumSize(new Dimension(110, 18));
		this.btnPisDebito.setPreferredSize(new Dimension(110, 18));
		this.btnPisDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnPisDebito, gridBagConstraints);
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnPisCredito.setText("Pesquisa");
		this.btnPisCredito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnPisCredito.setMinimumSize(new Dimension(110, 18));
		this.btnPisCredito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnPisCredito, gridBagConstraints);
		this.btnCofinsDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnCofinsDebito.setText("Pesquisa");
		this.btnCofinsDebito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnCofinsDebito.setMinimumSize(new Dimension(110, 18));
		this.btnCofinsDebito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnCofinsDebito, gridBagConstraints);
		this.btnCofinsCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnCofinsCredito.setText("Pesquisa");
		this.btnCofinsCredito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnCofinsCredito.setMinimumSize(new Dimension(110, 18));
		this.btnCofinsCredito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnCofinsCredito, gridBagConstraints);
		this.btnContrSocialCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnContrSocialCredito.setText("Pesquisa");
		this.btnContrSocialCredito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnContrSocialCredito.setMinimumSize(new Dimension(110, 18));
		this.btnContrSocialCredito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnContrSocialCredito, gridBagConstraints);
		this.btnContrSocialDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnContrSocialDebito.setText("Pesquisa");
		this.btnContrSocialDebito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnContrSocialDebito.setMinimumSize(new Dimension(110, 18));
		this.btnContrSocialDebito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnContrSocialDebito, gridBagConstraints);
		this.btnMultaEmbCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnMultaEmbCredito.setText("Pesquisa");
		this.btnMultaEmbCredito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnMultaEmbCredito.setMinimumSize(new Dimension(110, 18));
		this.btnMultaEmbCredito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnMultaEmbCredito, gridBagConstraints);
		this.btnMultaEmbDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnMultaEmbDebito.setText("Pesquisa");
		this.btnMultaEmbDebito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnMultaEmbDebito.setMinimumSize(new Dimension(110, 18));
		this.btnMultaEmbDebito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnMultaEmbDebito, gridBagConstraints);
		this.btnJurosEmbCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnJurosEmbCredito.setText("Pesquisa");
		this.btnJurosEmbCredito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnJurosEmbCredito.setMinimumSize(new Dimension(110, 18));
		this.btnJurosEmbCredito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnJurosEmbCredito, gridBagConstraints);
		this.btnJurosEmbDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnJurosEmbDebito.setText("Pesquisa");
		this.btnJurosEmbDebito.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnJurosEmbDebito.setMinimumSize(new Dimension(110, 18));
		this.btnJurosEmbDebito.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnJurosEmbDebito, gridBagConstraints);
		this.btnDespesaCartorio.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnDespesaCartorio.setText("Pesquisa");
		this.btnDespesaCartorio.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnDespesaCartorio.setMinimumSize(new Dimension(110, 18));
		this.btnDespesaCartorio.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnDespesaCartorio, gridBagConstraints);
		this.btnValorAdicional.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnValorAdicional.setText("Pesquisa");
		this.btnValorAdicional.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnValorAdicional.setMinimumSize(new Dimension(110, 18));
		this.btnValorAdicional.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnValorAdicional, gridBagConstraints);
		this.btnTaxaCartao.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnTaxaCartao.setText("Pesquisa");
		this.btnTaxaCartao.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
		this.btnTaxaCartao.setMinimumSize(new Dimension(110, 18));
		this.btnTaxaCartao.setPreferredSize(new Dimension(110, 18));
		this.btnPisCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel16.add(this.btnTaxaCartao, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 14;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.pnlHistoricoPadrao.add(this.contatoPanel16, gridBagConstraints);
		// Code column. Fields are added in scattered order, but each carries an explicit gridy
		// from 1 to 25 that fixes its row; only txtCodFormaPag relies on default placement.
		this.contatoPanel6.setBorder(BorderFactory.createTitledBorder("Código"));
		this.contatoPanel6.setMinimumSize(new Dimension(83, 720));
		this.contatoPanel6.setPreferredSize(new Dimension(83, 750));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodPisCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodMultaCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodBaixaCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodMultaDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodDespBancCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodDespBancDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodAtMonetDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodAtMonetCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodFormaPag, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodBaixaDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodJurosDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodJurosCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodDescDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodDescCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodCofinsDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodCofinsCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodContrSocialCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodPisDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodContrSocialDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodMultaEmbDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodJurosEmbCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodJurosEmbDebito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodMultaEmbCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodDespesaCartorio, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 25;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		// The last code row, txtIdValorAdicional at row 25, carries both weights. Spare space in
		// this column goes to that row, and the earlier rows stay packed at the top.
		this.contatoPanel6.add(this.txtIdValorAdicional, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel6.add(this.txtCodTaxaCartao, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 13;
		gridBagConstraints.anchor = 18;
		this.pnlHistoricoPadrao.add(this.contatoPanel6, gridBagConstraints);
		// Tabs are added in this order: Histórico Padrão, Tipo Doc Financeiro, Tipo Valores
		// Titulos, Classificação Pessoa, Centro de Custo, Contas Gerenciais, Contas Contábeis.
		this.contatoTabbedPane1.addTab("Histórico Padrão", this.pnlHistoricoPadrao);
		this.pnlTipoDocFinanceiro1.setMinimumSize(new Dimension(246, 25));
		this.btnAdicionarTipoDocFinanceiro.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
		this.btnAdicionarTipoDocFinanceiro.setText("Adicionar");
		this.btnAdicionarTipoDocFinanceiro.setMinimumSize(new Dimension(120, 25));
		this.btnAdicionarTipoDocFinanceiro.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		this.contatoPanel8.add(this.btnAdicionarTipoDocFinanceiro, gridBagConstraints);
		this.btnRemoverTipoDocFinanceiro.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
		this.btnRemoverTipoDocFinanceiro.setText("Remover");
		this.btnRemoverTipoDocFinanceiro.setMaximumSize(new Dimension(120, 25));
		this.btnRemoverTipoDocFinanceiro.setMinimumSize(new Dimension(120, 25));
		this.btnRemoverTipoDocFinanceiro.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		this.contatoPanel8.add(this.btnRemoverTipoDocFinanceiro, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 19;
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		this.pnlTipoDocFinanceiro1.add(this.contatoPanel8, gridBagConstraints);
		// Placeholder model with four empty rows and generic column titles. initTables replaces it
		// with TipoDocOpcoesCtbBaixaTitTableModel during construction, so users only see the
		// entity model.
		this.tblTipoDocFinanceiro.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
						{ null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane10.setViewportView(this.tblTipoDocFinanceiro);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.pnlTipoDocFinanceiro1.add(this.jScrollPane10, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlTipoDocFinanceiro.add(this.pnlTipoDocFinanceiro1, gridBagConstraints);
		// The PIS and COFINS posting panels sit in the Tipo Doc Financeiro tab, below the
		// document-type table. Each stacks a debit account, a credit account and a history finder
		// in rows 0–2.
		this.pnlContabilizacaoPis.setBorder(BorderFactory.createTitledBorder("Contabilização - PIS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.pnlContabilizacaoPis.add(this.pnlPlanoContaPisDeb, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.pnlContabilizacaoPis.add(this.pnlPlanoContaPisCred, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.pnlContabilizacaoPis.add(this.pnlHistoricoLancPis, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlTipoDocFinanceiro.add(this.pnlContabilizacaoPis, gridBagConstraints);
		this.pnlContabilizacaoCofins.setBorder(BorderFactory.createTitledBorder("Contabilização - COFINS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.pnlContabilizacaoCofins.add(this.pnlPlanoContaCofinsDeb, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.pnlContabilizacaoCofins.add(this.pnlPlanoContaCofinsCred, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.pnlContabilizacaoCofins.add(this.pnlHistoricoLancCofins, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlTipoDocFinanceiro.add(this.pnlContabilizacaoCofins, gridBagConstraints);
		this.contatoTabbedPane1.addTab("Tipo Doc Financeiro", this.pnlTipoDocFinanceiro);
		this.pnlTiposValoresTitulos1.setMinimumSize(new Dimension(246, 25));
		this.btnAdicionarTipoValoresTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
		this.btnAdicionarTipoValoresTitulos.setText("Adicionar");
		this.btnAdicionarTipoValoresTitulos.setMinimumSize(new Dimension(120, 25));
		this.btnAdicionarTipoValoresTitulos.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		this.contatoPanel9.add(this.btnAdicionarTipoValoresTitulos, gridBagConstraints);
		this.btnRemoverTipoValoresTitulos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
		this.btnRemoverTipoValoresTitulos.setText("Remover");
		this.btnRemoverTipoValoresTitulos.setMaximumSize(new Dimension(120, 25));
		this.btnRemoverTipoValoresTitulos.setMinimumSize(new Dimension(120, 25));
		this.btnRemoverTipoValoresTitulos.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		this.contatoPanel9.add(this.btnRemoverTipoValoresTitulos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 19;
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		this.pnlTiposValoresTitulos1.add(this.contatoPanel9, gridBagConstraints);
		// Placeholder model again, replaced by TipoValoresTitulosOpcoesCtbBaixaTitTableModel in
		// initTables.
		this.tblTipoValoresTitulos
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
						{ null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane11.setViewportView(this.tblTipoValoresTitulos);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.pnlTiposValoresTitulos1.add(this.jScrollPane11, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		this.pnlTiposValoresTitulos.add(this.pnlTiposValoresTitulos1, gridBagConstraints);
		// isValidBeforeSave requires both repasse accounts whenever the Tipo Valores Titulos table
		// on this same tab has rows.
		this.contatoPanel3.setBorder(BorderFactory.createTitledBorder("Contabilização de títulos de repasse"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel3.add(this.pnlPcDebRepasse, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel3.add(this.pnlPcCredRepasse, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlTiposValoresTitulos.add(this.contatoPanel3, gridBagConstraints);
		this.contatoTabbedPane1.addTab("Tipo Valores Titulos", this.pnlTiposValoresTitulos);
		this.pnlClassificacaoPessoa1.setMinimumSize(new Dimension(246, 25));
		this.btnAdicionarClassificacaoPessoa.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
		this.btnAdicionarClassificacaoPessoa.setText("Adicionar");
		this.btnAdicionarClassificacaoPessoa.setMinimumSize(new Dimension(120, 25));
		this.btnAdicionarClassificacaoPessoa.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		this.contatoPanel10.add(this.btnAdicionarClassificacaoPessoa, gridBagConstraints);
		this.btnRemoverClassificacaoPessoa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
		this.btnRemoverClassificacaoPessoa.setText("Remover");
		this.btnRemoverClassificacaoPessoa.setMaximumSize(new Dimension(120, 25));
		this.btnRemoverClassificacaoPessoa.setMinimumSize(new Dimension(120, 25));
		this.btnRemoverClassificacaoPessoa.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		this.contatoPanel10.add(this.btnRemoverClassificacaoPessoa, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 19;
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		this.pnlClassificacaoPessoa1.add(this.contatoPanel10, gridBagConstraints);
		// Placeholder model, replaced by OpcoesCtbBaixaTitClassClientesTableModel in initTables.
		this.tblClassificacaoPessoa
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
						{ null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane12.setViewportView(this.tblClassificacaoPessoa);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.pnlClassificacaoPessoa1.add(this.jScrollPane12, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlClassificacaoPessoa.add(this.pnlClassificacaoPessoa1, gridBagConstraints);
		this.contatoTabbedPane1.addTab("Classificação Pessoa", this.pnlClassificacaoPessoa);
		// The cost-centre finder is added directly as a whole tab, without a wrapping panel.
		this.contatoTabbedPane1.addTab("Centro de Custo", this.pnlCentroCustoLiquidacao);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 29;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		// Managerial-account tab: every finder is in column 1 with an explicit row from 0 to 42,
		// so the order of the add calls does not matter. Rows 24–27 are unused and collapse. Rows
		// 39, 41 and 42 carry weights and share any spare space.
		this.contatoPanel2.add(this.pnlContaGerencialSeguroNaoDestacado, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDespesasBancariasPagasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 39;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlMultaEmbutidaRecGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlJurosRecebidosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDespesasBancariasRecebidasGerencialCnab, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 34;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialValorAddPAgo, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 33;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialDespesasBancariasEmbutidosRec, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDespesasBancariasPagasGerencialCnab, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 30;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialFreteNaoDestacado, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 31;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialDespAcessNaoDestacado, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlAtualizacaoMonetariaPagasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlJurosPagosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDescontosConcebidosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDespesasBancariasRecebidasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDescontosRecebidosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 32;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialDespesasBancariasEmbutidosPag, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlAtualizacaoMonetariaRecebidasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlMultasPagasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlMultasRecebidasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 38;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlMultaEmbutidaPagGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlIofRecebimentoGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContribuicaoSocialPagosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlIofPagamentoGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlCofinsPagosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlCofinsRecebidosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlPisPagasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlPisRecebidasGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContribuicaoSocialRecebidosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlAbatimentosRecebimentoGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 28;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialDescontoNaoDestacado, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDespesaCartorioPag, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlDespesaCartorioRec, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlAbatimentosPagamentoGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 37;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlJurosEmbutidosRecebidosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 36;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlJurosEmbutidosPagosGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 35;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlContaGerencialValorAddRecebido, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 41;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlIRRecGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 40;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlIRPagGerencial, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 42;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 1, 3);
		this.contatoPanel2.add(this.pnlCartaoCreditoGerencial, gridBagConstraints);
		this.contatoTabbedPane1.addTab("Contas Gerenciais", this.contatoPanel2);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		// Ledger-account tab: finders occupy rows 0–39 of column 1. No finder here has a weight,
		// so when the tab is larger than its content, GridBagLayout centers the whole grid.
		this.contatoPanel1.add(this.pnlDescontosRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlAtualizacaoMonetariaRecebidas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlAtualizacaoMonetariaPagas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlMultasRecebidas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlMultasPagas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesasBancariasRecebidas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesasBancariasPagas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 36;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlCartaoCredito, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlJurosEmbutidosPagos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 33;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlValorAdicionalRecebido, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 34;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPlanoIRPagamento, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 35;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPlanoIRRecebimento, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 25;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlIofPagamento, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlAbatimentosRecebimento, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 32;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlValorAdicionalPago, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDescontosEmbutidosPagos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDescontosEmbutidosRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlIofRecebimento, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlJurosRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlJurosPagos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDescontosConcebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlJurosEmbutidosRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlMultasEmbutidasRecebidas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlMultasEmbutidasPagas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlContribuicaoSocialPagos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlContribuicaoSocialRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlCofinsPagos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlCofinsRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPisPagas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPisRecebidas, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesasBancariasPagasCnab, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesasBancariasRecebidasCnab, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 31;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesasBancariasEmbutidosRecebidos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 30;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesasBancariasEmbutidosPagos, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 29;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesaCartorioPaga, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 28;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlDespesaCartorioRecebida, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 27;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlAbatimentosPagamento, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 37;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPlanoContaFaltaPag, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 38;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPlanoContaAntecipacaoPag, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 39;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(3, 4, 1, 0);
		this.contatoPanel1.add(this.pnlPlanoContaAntecipacaoRec, gridBagConstraints);
		this.contatoTabbedPane1.addTab("Contas Contábeis", this.contatoPanel1);
		// The tabbed pane is the only component of the main grid with weights, so it alone grows
		// when the panel is resized; gridwidth 18 spans all the columns used above.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 18;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(this.contatoTabbedPane1, gridBagConstraints);
	}

    private void chkCartaoDebitoActionPerformed(ActionEvent evt) {
    }

    /**
     * Copies currentObject onto the screen; with a null currentObject it returns without touching
     * anything. It keeps the company in the empresa field for screenToCurrentObject and puts child
     * rows into the three tables. Each hist slot is assigned and then mirrored by its ToScreen
     * method, and every account finder is set and shown.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesContabeisBaixaTitulos vo = (OpcoesContabeisBaixaTitulos) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());

            empresa = vo.getEmpresa();

            txtEmpresa.setText(empresa.toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // pagRec 1 selects Recebimento, 0 selects Pagamento, and anything else, including 2
            // and null, selects Ambos. Example: a stored 2 shows Ambos, and saving without changes
            // writes 2 back.
            if (isEquals(vo.getPagRec(), ((short) 1))) {
                rdbRecebimento.setSelected(true);
            } else if (isEquals(vo.getPagRec(), ((short) 0))) {
                rdbPagamento.setSelected(true);
            } else {
                rdbAmbos.setSelected(true);
            }

            // Each flag of the record sets one checkbox; screenToCurrentObject reads the same nine
            // checkboxes back with isSelectedFlag.
            chkCheques.setSelectedFlag(vo.getFormaPagamentoCheque());
            chkInstituicaoFinanceira.setSelectedFlag(vo.getFormaPagamentoContaValor());
            chkDevolucao.setSelectedFlag(vo.getFormaPagamentoDevolucao());

            chkChequeTerceiros.setSelectedFlag(vo.getFormaPagamentoChequeTerceiros());
            chkBorderoCobranca.setSelectedFlag(vo.getFormaPagamentoBorderoCobranca());
            chkFaltaPagamento.setSelectedFlag(vo.getFormaPagamentoFaltaPagamento());
            chkCartaoCredito.setSelectedFlag(vo.getFormaPagamentoCartaoCredito());
            chkCartaoDebito.setSelectedFlag(vo.getFormaPagamentoCartaoDebito());
            chkCompensacaoTitulos.setSelectedFlag(vo.getFormaPagamentoCompensacaoTitulos());

            // Child rows go into the three tables. screenToCurrentObject reads them back with
            // getObjects and links each one to the new record.
            tblTipoDocFinanceiro.addRows(vo.getTipoDocOpcoesCtbBaixaTit(), false);
            tblTipoValoresTitulos.addRows(vo.getTipoValoresTitulosOpcoesCtbBaixaTit(), false);
            tblClassificacaoPessoa.addRows(vo.getOpcoesCtbBaixaTitClassClientes(), false);

            // Pattern for every slot: assign the field first, then call its ToScreen method, which
            // reads that field. A null history clears both widgets and leaves the field null.
            histFormaPagamento = vo.getHistFormaPagamento();
            histFormaPagamentoToScreen();

            // Credit slots come from the getHistCred* getters and debit slots from getHistDev*.
            // screenToCurrentObject writes them back through the matching setHistCred* and
            // setHistDev* setters, so both methods must keep the same pairing.
            histBaixaCredito = vo.getHistCredValorBaixa();
            histBaixaCreditoToScreen();
            histBaixaDebito = vo.getHistDevValorBaixa();
            histBaixaDebitoToScreen();

            histMultaCredito = vo.getHistCredValorMulta();
            histMultaCreditoToScreen();
            histMultaDebito = vo.getHistDevValorMulta();
            histMultaDebitoToScreen();

            histJurosCredito = vo.getHistCredValorJuros();
            histJurosCreditoToScreen();
            histJurosDebito = vo.getHistDevValorJuros();
            histJurosDebitoToScreen();

            histDescontoCredito = vo.getHistCredValorDesconto();
            histDescontoCreditoToScreen();
            histDescontoDebito = vo.getHistDevValorDesconto();
            histDescontoDebitoToScreen();

            histDespBancCredito = vo.getHistCredValorDespBancaria();
            histDespBancariaCreditoToScreen();
            histDespBancDebito = vo.getHistDevValorDespBancaria();
            histDespBancariaDebitoToScreen();

            histAtMonetCredito = vo.getHistCredValorAtMonetaria();
            histAtMonetCreditoToScreen();
            histAtMonetDebito = vo.getHistDevValorAtMonetaria();
            histAtMonetDebitoToScreen();

            histPisCredito = vo.getHistCredValorPis();
            histPisCreditoToScreen();
            histPisDebito = vo.getHistDevValorPis();
            histPisDebitoToScreen();

            histCofinsCredito = vo.getHistCredValorCofins();
            histCofinsCreditoToScreen();
            histCofinsDebito = vo.getHistDevValorCofins();
            histCofinsDebitoToScreen();

            histContrSocialCredito = vo.getHistCredValorContrSocial();
            histContrSocialCreditoToScreen();
            histContrSocialDebito = vo.getHistDevValorContrSocial();
            histContrSocialDebitoToScreen();

            histMultaEmbCredito = vo.getHistCredValorMultaEmb();
            histMultaEmbCreditoToScreen();
            histMultaEmbDebito = vo.getHistDevValorMultaEmb();
            histMultaEmbDebitoToScreen();

            histJurosEmbCredito = vo.getHistCredValorJurosEmb();
            histJurosEmbCreditoToScreen();
            histJurosEmbDebito = vo.getHistDevValorJurosEmb();
            histJurosEmbDebitoToScreen();

            // The last three slots use differently named display methods
            // (historicoDespesaCartorioScreen, historicoValorAdicionalScreen,
            // historicoHistTaxaCartao), but follow the same show-or-clear rule.
            histDespesaCartorio = vo.getHistDespesaCartorio();
            historicoDespesaCartorioScreen();

            histValorAdicional = vo.getHistValorAdicional();
            historicoValorAdicionalScreen();

            histTaxaCartao = vo.getHistTaxaCartao();
            historicoHistTaxaCartao();

            // Held only to be written back on save; no widget shows it.
            dataAtualizacao = vo.getDataAtualizacao();

            // Ledger finders. Getters ending in 1 feed the received-side finder and getters ending
            // in 2 the paid-side finder, for juros, atualização monetária, multas, despesas
            // bancárias, PIS, COFINS and contribuição social.
            pnlJurosRecebidos.setAndShowCurrentObject(vo.getPlanoContaJuros1());
            pnlJurosPagos.setAndShowCurrentObject(vo.getPlanoContaJuros2());

            // Descontos is the exception in the ledger group: getPlanoContaDesc1 feeds
            // pnlDescontosConcebidos and getPlanoContaDesc2 feeds pnlDescontosRecebidos.
            pnlDescontosConcebidos.setAndShowCurrentObject(vo.getPlanoContaDesc1());
            pnlDescontosRecebidos.setAndShowCurrentObject(vo.getPlanoContaDesc2());

            pnlAtualizacaoMonetariaRecebidas.setAndShowCurrentObject(vo.getPlanoContaAt1());
            pnlAtualizacaoMonetariaPagas.setAndShowCurrentObject(vo.getPlanoContaAt2());

            pnlMultasRecebidas.setAndShowCurrentObject(vo.getPlanoContaMulta1());
            pnlMultasPagas.setAndShowCurrentObject(vo.getPlanoContaMulta2());

            pnlDespesasBancariasRecebidas.setAndShowCurrentObject(vo.getPlanoContaDespBan1());
            pnlDespesasBancariasPagas.setAndShowCurrentObject(vo.getPlanoContaDespBan2());

            pnlDespesasBancariasRecebidasCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabRec());
            pnlDespesasBancariasPagasCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabPag());

            pnlPisRecebidas.setAndShowCurrentObject(vo.getPlanoPis1());
            pnlPisPagas.setAndShowCurrentObject(vo.getPlanoPis2());

            pnlCofinsRecebidos.setAndShowCurrentObject(vo.getPlanoConfins1());
            pnlCofinsPagos.setAndShowCurrentObject(vo.getPlanoConfins2());

            pnlContribuicaoSocialRecebidos.setAndShowCurrentObject(vo.getPlanoContrSoc1());
            pnlContribuicaoSocialPagos.setAndShowCurrentObject(vo.getPlanoContrSoc2());

            pnlMultasEmbutidasPagas.setAndShowCurrentObject(vo.getPcMultaEmbutidaPag());
            pnlMultasEmbutidasRecebidas.setAndShowCurrentObject(vo.getPcMultaEmbutidaRec());
            pnlJurosEmbutidosRecebidos.setAndShowCurrentObject(vo.getPcJurosEmbutidoRec());
            pnlJurosEmbutidosPagos.setAndShowCurrentObject(vo.getPcJurosEmbutidoPag());
            pnlDescontosEmbutidosPagos.setAndShowCurrentObject(vo.getPcDescEmbutidoPag());
            pnlDescontosEmbutidosRecebidos.setAndShowCurrentObject(vo.getPcDescEmbutidoRec());

            pnlIofRecebimento.setAndShowCurrentObject(vo.getPcIOFRecebidos());
            pnlIofPagamento.setAndShowCurrentObject(vo.getPcIOFPagos());

            pnlAbatimentosRecebimento.setAndShowCurrentObject(vo.getPcAbatimentosRecebidos());
            pnlAbatimentosPagamento.setAndShowCurrentObject(vo.getPcAbatimentosPagos());

            pnlAbatimentosRecebimento.setAndShowCurrentObject(vo.getPcAbatimentosRecebidos());

            pnlDespesaCartorioRecebida.setAndShowCurrentObject(vo.getPlanoDespesaCartorioRec());
            pnlDespesaCartorioPaga.setAndShowCurrentObject(vo.getPlanoDespesaCartorioPag());

            pnlDespesasBancariasEmbutidosPagos.setAndShowCurrentObject((vo.getPcDespBanEmbutidoPag()));
            pnlDespesasBancariasEmbutidosRecebidos.setAndShowCurrentObject((vo.getPcDespBanEmbutidoRec()));

            pnlValorAdicionalPago.setAndShowCurrentObject(vo.getPcVrAdicionalPago());
            pnlValorAdicionalRecebido.setAndShowCurrentObject(vo.getPcVrAdicionalRecebido());

            pnlPlanoIRPagamento.setAndShowCurrentObject(vo.getPlanoContaIRPag());
            pnlPlanoIRRecebimento.setAndShowCurrentObject(vo.getPlanoContaIRRec());

            pnlCartaoCredito.setAndShowCurrentObject(vo.getPcCartaoCredito());

            pnlPlanoContaAntecipacaoPag.setAndShowCurrentObject(vo.getPlanoContaBaixaAntPag());
            pnlPlanoContaAntecipacaoRec.setAndShowCurrentObject(vo.getPlanoContaBaixaAntRec());

            pnlPlanoContaFaltaPag.setAndShowCurrentObject(vo.getPlanoContaFaltaPagamento());

            // Managerial finders. For descontos the pairing is the reverse of the ledger group:
            // Desc2Gerencial feeds Concebidos and Desc1Gerencial feeds Recebidos.
            // screenToCurrentObject uses the same pairings, so each value returns to the property
            // it came from.
            pnlJurosPagosGerencial.setAndShowCurrentObject(vo.getPlanoContaJuros2Gerencial());
            pnlJurosRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoContaJuros1Gerencial());

            pnlDescontosConcebidosGerencial.setAndShowCurrentObject(vo.getPlanoContaDesc2Gerencial());
            pnlDescontosRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoContaDesc1Gerencial());

            pnlAtualizacaoMonetariaRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoContaAt1Gerencial());
            pnlAtualizacaoMonetariaPagasGerencial.setAndShowCurrentObject(vo.getPlanoContaAt2Gerencial());

            pnlMultasRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoContaMulta1Gerencial());
            pnlMultasPagasGerencial.setAndShowCurrentObject(vo.getPlanoContaMulta2Gerencial());

            pnlDespesasBancariasRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoContaDespBan1Gerencial());
            pnlDespesasBancariasPagasGerencial.setAndShowCurrentObject(vo.getPlanoContaDespBan2Gerencial());

            pnlDespesasBancariasRecebidasGerencialCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabGerencialRec());
            pnlDespesasBancariasPagasGerencialCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabGerencialPag());

            pnlPisRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoPis1Gerencial());
            pnlPisPagasGerencial.setAndShowCurrentObject(vo.getPlanoPis2Gerencial());

            pnlCofinsRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoConfins1Gerencial());
            pnlCofinsPagosGerencial.setAndShowCurrentObject(vo.getPlanoConfins2Gerencial());

            pnlContribuicaoSocialRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoContrSoc1Gerencial());
            pnlContribuicaoSocialPagosGerencial.setAndShowCurrentObject(vo.getPlanoContrSoc2Gerencial());

            pnlIofRecebimentoGerencial.setAndShowCurrentObject(vo.getPlanoIOFRecebimentoGerencial());
            pnlIofPagamentoGerencial.setAndShowCurrentObject(vo.getPlanoIOFPagamentoGerencial());

            pnlAbatimentosRecebimentoGerencial.setAndShowCurrentObject(vo.getPlanoAbatimentoRecebimentoGerencial());
            pnlAbatimentosPagamentoGerencial.setAndShowCurrentObject(vo.getPlanoAbatimentoPagamentoGerencial());

            pnlDespesaCartorioRec.setAndShowCurrentObject(vo.getPlanoGerencialDespCartorioRec());
            pnlDespesaCartorioPag.setAndShowCurrentObject(vo.getPlanoGerencialDespCartorioPag());

            pnlJurosEmbutidosPagosGerencial.setAndShowCurrentObject(vo.getPlanoGerencialJurosEmbutidosPag());
            pnlJurosEmbutidosRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoGerencialJurosEmbutidosRec());

            pnlMultaEmbutidaPagGerencial.setAndShowCurrentObject(vo.getPlanoGerencialMultaEmbutidaPag());
            pnlMultaEmbutidaRecGerencial.setAndShowCurrentObject(vo.getPlanoGerencialMultaEmbutidaRec());

            pnlContaGerencialDescontoNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialDescontoNaoDest());
            pnlContaGerencialSeguroNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialSeguroNaoDest());
            pnlContaGerencialFreteNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialFreteNaoDest());
            pnlContaGerencialDespAcessNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialDespAcessNaoDest());

            pnlContaGerencialDespesasBancariasEmbutidosPag.setAndShowCurrentObject(vo.getPlanoGerencialDespBanEmbutidosPag());
            pnlContaGerencialDespesasBancariasEmbutidosRec.setAndShowCurrentObject(vo.getPlanoGerencialDespBanEmbutidosRec());

            pnlContaGerencialValorAddPAgo.setAndShowCurrentObject(vo.getPlanoGerencialVrAdicionalPago());
            pnlContaGerencialValorAddRecebido.setAndShowCurrentObject(vo.getPlanoGerencialVrAdicionalRecebido());

            pnlIRPagGerencial.setAndShowCurrentObject(vo.getPlanoGerencialIRPag());
            pnlIRRecGerencial.setAndShowCurrentObject(vo.getPlanoGerencialIRRec());

            pnlCartaoCreditoGerencial.setAndShowCurrentObject(vo.getPlanoGerencialCartaoCredito());

            // The cost-centre finder takes two calls, setCurrentObject then currentObjectToScreen,
            // where the plan finders use the single setAndShowCurrentObject.
            pnlCentroCustoLiquidacao.setCurrentObject(vo.getCentroCustoLiquidacao());
            pnlCentroCustoLiquidacao.currentObjectToScreen();

            pnlPcDebRepasse.setAndShowCurrentObject(vo.getPcDebRepasse());
            pnlPcCredRepasse.setAndShowCurrentObject(vo.getPcCredRepasse());

            // PIS and COFINS posting accounts and histories go straight into their finders; these
            // histories are not among the 26 hist slots.
            pnlPlanoContaPisDeb.setAndShowCurrentObject(vo.getPlanoContaPisDeb());
            pnlPlanoContaPisCred.setAndShowCurrentObject(vo.getPlanoContaPisCred());
            pnlHistoricoLancPis.setAndShowCurrentObject(vo.getHistLancamentoPis());

            pnlPlanoContaCofinsDeb.setAndShowCurrentObject(vo.getPlanoContaCofinsDeb());
            pnlPlanoContaCofinsCred.setAndShowCurrentObject(vo.getPlanoContaCofinsCred());
            pnlHistoricoLancCofins.setAndShowCurrentObject(vo.getHistLancamentoCofins());
        }
    }

    /**
     * Builds a new record from the screen and stores it in currentObject; the previously loaded
     * object is not modified. Only properties set here reach the new record. isValidBeforeSave
     * reads currentObject, so it sees this record only after this method has run.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesContabeisBaixaTitulos vo = new OpcoesContabeisBaixaTitulos();
        // A null or non-positive identifier marks a new record, which gets the logged company.
        // Otherwise the id and the company kept by currentObjectToScreen are carried over.
        // Example: id 0 gives a new record under the logged company.
        if ((txtIdentificador.getLong() == null) || (txtIdentificador.getLong() <= 0)) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        }
        // The date is taken from the date field as shown, so an existing record keeps its loaded
        // date unless the user edits it.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        // The radio selection maps back to pagRec: Pagamento 0, Recebimento 1, Ambos 2. With no
        // selection, pagRec is not set, and isValidBeforeSave then checks it with
        // validateRequired.
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);

        } else if (rdbRecebimento.isSelected()) {
            vo.setPagRec((short) 1);

        } else if (rdbAmbos.isSelected()) {
            vo.setPagRec((short) 2);
        }
        vo.setFormaPagamentoCheque(chkCheques.isSelectedFlag());
        vo.setFormaPagamentoContaValor(chkInstituicaoFinanceira.isSelectedFlag());
        vo.setFormaPagamentoDevolucao(chkDevolucao.isSelectedFlag());
        vo.setFormaPagamentoChequeTerceiros(chkChequeTerceiros.isSelectedFlag());
        vo.setFormaPagamentoBorderoCobranca(chkBorderoCobranca.isSelectedFlag());
        vo.setFormaPagamentoFaltaPagamento(chkFaltaPagamento.isSelectedFlag());
        vo.setFormaPagamentoCartaoCredito(chkCartaoCredito.isSelectedFlag());
        vo.setFormaPagamentoCartaoDebito(chkCartaoDebito.isSelectedFlag());
        vo.setFormaPagamentoCompensacaoTitulos(chkCompensacaoTitulos.isSelectedFlag());
        // Each helper sets every row's back-reference to the new record before the list is
        // attached. Saved rows therefore point at this record rather than at the one loaded
        // earlier.
        vo.setTipoDocOpcoesCtbBaixaTit(getTipoDocOpcoesCtbBaixaTit(vo));
        vo.setTipoValoresTitulosOpcoesCtbBaixaTit(getTipoValoresTitulosOpcoesCtbBaixaTit(vo));
        vo.setOpcoesCtbBaixaTitClassClientes(getOpcoesCtbBaixaTitClassClientes(vo));

        vo.setTipoValoresTitulosOpcoesCtbBaixaTit(tblTipoValoresTitulos.getObjects());
        vo.setOpcoesCtbBaixaTitClassClientes(tblClassificacaoPessoa.getObjects());

        // The hist slots are copied as they are; a slot cleared by a failed lookup is saved as
        // null.
        vo.setHistFormaPagamento(histFormaPagamento);
        vo.setHistCredValorBaixa(histBaixaCredito);
        vo.setHistDevValorBaixa(histBaixaDebito);
        vo.setHistCredValorJuros(histJurosCredito);
        vo.setHistDevValorJuros(histJurosDebito);
        vo.setHistCredValorMulta(histMultaCredito);
        vo.setHistDevValorMulta(histMultaDebito);
        vo.setHistCredValorDesconto(histDescontoCredito);
        vo.setHistDevValorDesconto(histDescontoDebito);
        vo.setHistCredValorDespBancaria(histDespBancCredito);
        vo.setHistDevValorDespBancaria(histDespBancDebito);
        vo.setHistCredValorAtMonetaria(histAtMonetCredito);
        vo.setHistDevValorAtMonetaria(histAtMonetDebito);
        vo.setHistCredValorPis(histPisCredito);
        vo.setHistDevValorPis(histPisDebito);
        vo.setHistCredValorCofins(histCofinsCredito);
        vo.setHistDevValorCofins(histCofinsDebito);
        vo.setHistCredValorContrSocial(histContrSocialCredito);
        vo.setHistDevValorContrSocial(histContrSocialDebito);
        vo.setHistCredValorMultaEmb(histMultaEmbCredito);
        vo.setHistDevValorMultaEmb(histMultaEmbDebito);
        vo.setHistCredValorJurosEmb(histJurosEmbCredito);
        vo.setHistDevValorJurosEmb(histJurosEmbDebito);
        vo.setHistDespesaCartorio(histDespesaCartorio);
        vo.setHistValorAdicional(histValorAdicional);
        vo.setHistTaxaCartao(histTaxaCartao);

        vo.setDataAtualizacao(dataAtualizacao);

        // Every finder value is cast to its entity type. A null finder value passes the cast and
        // is stored as null.
        vo.setPlanoContaJuros1((PlanoConta) pnlJurosRecebidos.getCurrentObject());
        vo.setPlanoContaJuros2((PlanoConta) pnlJurosPagos.getCurrentObject());
        vo.setPlanoContaDesc1((PlanoConta) pnlDescontosConcebidos.getCurrentObject());
        vo.setPlanoContaDesc2((PlanoConta) pnlDescontosRecebidos.getCurrentObject());
        vo.setPlanoContaAt1((PlanoConta) pnlAtualizacaoMonetariaRecebidas.getCurrentObject());
        vo.setPlanoContaAt2((PlanoConta) pnlAtualizacaoMonetariaPagas.getCurrentObject());
        vo.setPlanoContaMulta1((PlanoConta) pnlMultasRecebidas.getCurrentObject());
        vo.setPlanoContaMulta2((PlanoConta) pnlMultasPagas.getCurrentObject());
        vo.setPlanoContaDespBan1((PlanoConta) pnlDespesasBancariasRecebidas.getCurrentObject());
        vo.setPlanoContaDespBan2((PlanoConta) pnlDespesasBancariasPagas.getCurrentObject());
        vo.setPlanoContaDespBanCnabRec((PlanoConta) pnlDespesasBancariasRecebidasCnab.getCurrentObject());
        vo.setPlanoContaDespBanCnabPag((PlanoConta) pnlDespesasBancariasPagasCnab.getCurrentObject());
        vo.setPlanoPis1((PlanoConta) pnlPisRecebidas.getCurrentObject());
        vo.setPlanoPis2((PlanoConta) pnlPisPagas.getCurrentObject());
        vo.setPlanoConfins1((PlanoConta) pnlCofinsRecebidos.getCurrentObject());
        vo.setPlanoConfins2((PlanoConta) pnlCofinsPagos.getCurrentObject());
        vo.setPlanoContrSoc1((PlanoConta) pnlContribuicaoSocialRecebidos.getCurrentObject());
        vo.setPlanoContrSoc2((PlanoConta) pnlContribuicaoSocialPagos.getCurrentObject());

        vo.setPcMultaEmbutidaPag((PlanoConta) pnlMultasEmbutidasPagas.getCurrentObject());
        vo.setPcMultaEmbutidaRec((PlanoConta) pnlMultasEmbutidasRecebidas.getCurrentObject());
        vo.setPcJurosEmbutidoRec((PlanoConta) pnlJurosEmbutidosRecebidos.getCurrentObject());
        vo.setPcJurosEmbutidoPag((PlanoConta) pnlJurosEmbutidosPagos.getCurrentObject());
        vo.setPcDescEmbutidoPag((PlanoConta) pnlDescontosEmbutidosPagos.getCurrentObject());
        vo.setPcDescEmbutidoRec((PlanoConta) pnlDescontosEmbutidosRecebidos.getCurrentObject());

        vo.setPcIOFRecebidos((PlanoConta) pnlIofRecebimento.getCurrentObject());
        vo.setPcIOFPagos((PlanoConta) pnlIofPagamento.getCurrentObject());
        vo.setPcAbatimentosRecebidos((PlanoConta) pnlAbatimentosRecebimento.getCurrentObject());
        vo.setPcAbatimentosPagos((PlanoConta) pnlAbatimentosPagamento.getCurrentObject());
        vo.setPcAbatimentosRecebidos((PlanoConta) pnlAbatimentosRecebimento.getCurrentObject());
        vo.setPlanoDespesaCartorioPag((PlanoConta) pnlDespesaCartorioPaga.getCurrentObject());
        vo.setPlanoDespesaCartorioRec((PlanoConta) pnlDespesaCartorioRecebida.getCurrentObject());
        vo.setPcDespBanEmbutidoPag((PlanoConta) pnlDespesasBancariasEmbutidosPagos.getCurrentObject());
        vo.setPcDespBanEmbutidoRec((PlanoConta) pnlDespesasBancariasEmbutidosRecebidos.getCurrentObject());
        vo.setPcVrAdicionalPago((PlanoConta) pnlValorAdicionalPago.getCurrentObject());
        vo.setPcVrAdicionalRecebido((PlanoConta) pnlValorAdicionalRecebido.getCurrentObject());
        vo.setPlanoContaIRPag((PlanoConta) pnlPlanoIRPagamento.getCurrentObject());
        vo.setPlanoContaIRRec((PlanoConta) pnlPlanoIRRecebimento.getCurrentObject());
        vo.setPcCartaoCredito((PlanoConta) pnlCartaoCredito.getCurrentObject());
        vo.setPlanoContaBaixaAntPag((PlanoConta) pnlPlanoContaAntecipacaoPag.getCurrentObject());
        vo.setPlanoContaBaixaAntRec((PlanoConta) pnlPlanoContaAntecipacaoRec.getCurrentObject());
        vo.setPlanoContaFaltaPagamento((PlanoConta) pnlPlanoContaFaltaPag.getCurrentObject());
        // Managerial properties follow. The Desc1Gerencial/Desc2Gerencial pairing here matches
        // currentObjectToScreen, with Recebidos feeding Desc1 and Concebidos feeding Desc2.
        vo.setPlanoContaJuros1Gerencial((PlanoContaGerencial) pnlJurosRecebidosGerencial.getCurrentObject());
        vo.setPlanoContaJuros2Gerencial((PlanoContaGerencial) pnlJurosPagosGerencial.getCurrentObject());
        vo.setPlanoContaDesc1Gerencial((PlanoContaGerencial) pnlDescontosRecebidosGerencial.getCurrentObject());
        vo.setPlanoContaDesc2Gerencial((PlanoContaGerencial) pnlDescontosConcebidosGerencial.getCurrentObject());
        vo.setPlanoContaAt1Gerencial((PlanoContaGerencial) pnlAtualizacaoMonetariaRecebidasGerencial.getCurrentObject());
        vo.setPlanoContaAt2Gerencial((PlanoContaGerencial) pnlAtualizacaoMonetariaPagasGerencial.getCurrentObject());
        vo.setPlanoContaMulta1Gerencial((PlanoContaGerencial) pnlMultasRecebidasGerencial.getCurrentObject());
        vo.setPlanoContaMulta2Gerencial((PlanoContaGerencial) pnlMultasPagasGerencial.getCurrentObject());
        vo.setPlanoContaDespBan1Gerencial((PlanoContaGerencial) pnlDespesasBancariasRecebidasGerencial.getCurrentObject());
        vo.setPlanoContaDespBan2Gerencial((PlanoContaGerencial) pnlDespesasBancariasPagasGerencial.getCurrentObject());
        vo.setPlanoContaDespBanCnabGerencialRec((PlanoContaGerencial) pnlDespesasBancariasRecebidasGerencialCnab.getCurrentObject());
        vo.setPlanoContaDespBanCnabGerencialPag((PlanoContaGerencial) pnlDespesasBancariasPagasGerencialCnab.getCurrentObject());
        vo.setPlanoPis1Gerencial((PlanoContaGerencial) pnlPisRecebidasGerencial.getCurrentObject());
        vo.setPlanoPis2Gerencial((PlanoContaGerencial) pnlPisPagasGerencial.getCurrentObject());
        vo.setPlanoConfins1Gerencial((PlanoContaGerencial) pnlCofinsRecebidosGerencial.getCurrentObject());
        vo.setPlanoConfins2Gerencial((PlanoContaGerencial) pnlCofinsPagosGerencial.getCurrentObject());
        vo.setPlanoContrSoc1Gerencial((PlanoContaGerencial) pnlContribuicaoSocialRecebidosGerencial.getCurrentObject());
        vo.setPlanoContrSoc2Gerencial((PlanoContaGerencial) pnlContribuicaoSocialPagosGerencial.getCurrentObject());
        vo.setPlanoIOFRecebimentoGerencial((PlanoContaGerencial) pnlIofRecebimentoGerencial.getCurrentObject());
        vo.setPlanoIOFPagamentoGerencial((PlanoContaGerencial) pnlIofPagamentoGerencial.getCurrentObject());
        vo.setPlanoAbatimentoRecebimentoGerencial((PlanoContaGerencial) pnlAbatimentosRecebimentoGerencial.getCurrentObject());
        vo.setPlanoAbatimentoPagamentoGerencial((PlanoContaGerencial) pnlAbatimentosPagamentoGerencial.getCurrentObject());
        vo.setPlanoGerencialDespCartorioPag((PlanoContaGerencial) pnlDespesaCartorioPag.getCurrentObject());
        vo.setPlanoGerencialDespCartorioRec((PlanoContaGerencial) pnlDespesaCartorioRec.getCurrentObject());
        vo.setPlanoGerencialJurosEmbutidosPag((PlanoContaGerencial) pnlJurosEmbutidosPagosGerencial.getCurrentObject());
        vo.setPlanoGerencialJurosEmbutidosRec((PlanoContaGerencial) pnlJurosEmbutidosRecebidosGerencial.getCurrentObject());
        vo.setPlanoGerencialMultaEmbutidaPag((PlanoContaGerencial) pnlMultaEmbutidaPagGerencial.getCurrentObject());
        vo.setPlanoGerencialMultaEmbutidaRec((PlanoContaGerencial) pnlMultaEmbutidaRecGerencial.getCurrentObject());
        vo.setPlanoGerencialDescontoNaoDest((PlanoContaGerencial) pnlContaGerencialDescontoNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialFreteNaoDest((PlanoContaGerencial) pnlContaGerencialFreteNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialSeguroNaoDest((PlanoContaGerencial) pnlContaGerencialSeguroNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialDespAcessNaoDest((PlanoContaGerencial) pnlContaGerencialDespAcessNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialDespBanEmbutidosPag((PlanoContaGerencial) pnlContaGerencialDespesasBancariasEmbutidosPag.getCurrentObject());
        vo.setPlanoGerencialDespBanEmbutidosRec((PlanoContaGerencial) pnlContaGerencialDespesasBancariasEmbutidosRec.getCurrentObject());
        vo.setPlanoGerencialVrAdicionalPago((PlanoContaGerencial) pnlContaGerencialValorAddPAgo.getCurrentObject());
        vo.setPlanoGerencialVrAdicionalRecebido((PlanoContaGerencial) pnlContaGerencialValorAddRecebido.getCurrentObject());
        // The cost centre is copied without checks; isValidBeforeSave inspects it separately,
        // reading it from the finder.
        vo.setCentroCustoLiquidacao((CentroCusto) pnlCentroCustoLiquidacao.getCurrentObject());
        vo.setPlanoGerencialIRPag((PlanoContaGerencial) pnlIRPagGerencial.getCurrentObject());
        vo.setPlanoGerencialIRRec((PlanoContaGerencial) pnlIRRecGerencial.getCurrentObject());
        vo.setPlanoGerencialCartaoCredito((PlanoContaGerencial) pnlCartaoCreditoGerencial.getCurrentObject());
        vo.setPcDebRepasse((PlanoConta) pnlPcDebRepasse.getCurrentObject());
        vo.setPcCredRepasse((PlanoConta) pnlPcCredRepasse.getCurrentObject());
        
        /* ###### Conta Crédito/Débito PIS/COFINS  ###### */
        vo.setPlanoContaPisDeb((PlanoConta) pnlPlanoContaPisDeb.getCurrentObject());
        vo.setPlanoContaPisCred((PlanoConta) pnlPlanoContaPisCred.getCurrentObject());
        vo.setHistLancamentoPis((HistoricoPadrao) pnlHistoricoLancPis.getCurrentObject());
        vo.setPlanoContaCofinsDeb((PlanoConta) pnlPlanoContaCofinsDeb.getCurrentObject());
        vo.setPlanoContaCofinsCred((PlanoConta) pnlPlanoContaCofinsCred.getCurrentObject());
        vo.setHistLancamentoCofins((HistoricoPadrao) pnlHistoricoLancCofins.getCurrentObject());
        /* ###### Fim Conta Crédito/Débito PIS/COFINS  ###### */

        currentObject = vo;
    }

    /**
     * Links each document-type row to the given record, then returns the table's list. The loop
     * and the return both call getObjects, so the method relies on the table returning the same
     * row objects each time.
     */
    private List<TipoDocOpcoesCtbBaixaTit> getTipoDocOpcoesCtbBaixaTit(OpcoesContabeisBaixaTitulos vo) {
        for (Object o : tblTipoDocFinanceiro.getObjects()) {
            TipoDocOpcoesCtbBaixaTit i = (TipoDocOpcoesCtbBaixaTit) o;
            i.setOpcoesContabeisBaixaTitulos(vo);
        }
        return tblTipoDocFinanceiro.getObjects();
    }

    /**
     * Same pattern for title value type rows, called from screenToCurrentObject with the new
     * record.
     */
    private List<TipoValoresTitulosOpcoesCtbBaixaTit> getTipoValoresTitulosOpcoesCtbBaixaTit(OpcoesContabeisBaixaTitulos vo) {
        for (Object o : tblTipoValoresTitulos.getObjects()) {
            TipoValoresTitulosOpcoesCtbBaixaTit i = (TipoValoresTitulosOpcoesCtbBaixaTit) o;
            i.setOpcoesContabeisBaixaTitulos(vo);
        }
        return tblTipoValoresTitulos.getObjects();
    }

   /**
    * Same pattern for customer-classification rows.
    */
   private List<OpcoesCtbBaixaTitClassClientes> getOpcoesCtbBaixaTitClassClientes(OpcoesContabeisBaixaTitulos vo) {
      for (Object o : tblClassificacaoPessoa.getObjects()) {
         OpcoesCtbBaixaTitClassClientes i = (OpcoesCtbBaixaTitClassClientes) o;
         i.setOpcoesContabeisBaixaTitulos(vo);
      }
      return tblClassificacaoPessoa.getObjects();
   }

   /**
    * Supplies the DAO for OpcoesContabeisBaixaTitulos records from DAOFactory.
    */
   @Override
   public CoreBaseDAO getDAO() {
      return DAOFactory.getInstance().getOpcoesContabeisBaixaTitDAO();
   }

   /**
    * Focus starts on Pagamento, the first radio of the Tipo de Título group, which is also where
    * isValidBeforeSave sends focus when pagRec is missing.
    */
   @Override
   public void getFirstFocus() {
      rdbPagamento.requestFocus();
   }

   @Override
   public void print() throws ExceptionService {
   }

   /**
    * Routes every button registered in initEvents. The 26 search buttons call their find method
    * with null, so the lookup helper gets no id on this path. Sources are compared with equals
    * against the button fields, so a button missing from this chain does nothing when clicked.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      if (e.getSource().equals(btnFormaPag)) {
         findHistPadraoFormaPagamento(null);
      } else if (e.getSource().equals(btnBaixaDebito)) {
         findHistPadraoBaixaDebito(null);
      } else if (e.getSource().equals(btnBaixaCredito)) {
         findHistPadraoBaixaCredito(null);
      } else if (e.getSource().equals(btnJurosCredito)) {
         findHistPadraoJurosCredito(null);
      } else if (e.getSource().equals(btnJurosDebito)) {
         findHistPadraoJurosDebito(null);
      } else if (e.getSource().equals(btnMultaDebito)) {
         findHistPadraoMultaDebito(null);
      } else if (e.getSource().equals(btnMultaCredito)) {
         findHistPadraoMultaCredito(null);
      } else if (e.getSource().equals(btnDescontoCredito)) {
         findHistPadraoDescontoCredito(null);
      } else if (e.getSource().equals(btnDescontoDebito)) {
         findHistPadraoDescontoDebito(null);
      } else if (e.getSource().equals(btnDespBancDebito)) {
         findHistPadraoDespBancDebito(null);
      } else if (e.getSource().equals(btnDespBancCredito)) {
         findHistPadraoDespBancCredito(null);
      } else if (e.getSource().equals(btnAtMonetCredito)) {
         findHistPadraoAtMonetCredito(null);
      } else if (e.getSource().equals(btnAtMonetDebito)) {
         findHistPadraoAtMonetDebito(null);
      } else if (e.getSource().equals(btnPisDebito)) {
         findHistPadraoPisDebito(null);
      } else if (e.getSource().equals(btnPisCredito)) {
         findHistPadraoPisCredito(null);
      } else if (e.getSource().equals(btnCofinsCredito)) {
         findHistPadraoCofinsCredito(null);
      } else if (e.getSource().equals(btnCofinsDebito)) {
         findHistPadraoCofinsDebito(null);
      } else if (e.getSource().equals(btnContrSocialDebito)) {
         findHistPadraoContrSocialDebito(null);
      } else if (e.getSource().equals(btnContrSocialCredito)) {
         findHistPadraoContrSocialCredito(null);
      } else if (e.getSource().equals(btnMultaEmbCredito)) {
         findHistPadraoMultaEmbCredito(null);
      } else if (e.getSource().equals(btnMultaEmbDebito)) {
         findHistPadraoMultaEmbDebito(null);
      } else if (e.getSource().equals(btnJurosEmbDebito)) {
         findHistPadraoJurosEmbDebito(null);
      } else if (e.getSource().equals(btnJurosEmbCredito)) {
         findHistPadraoJurosEmbCredito(null);
      } else if (e.getSource().equals(btnDespesaCartorio)) {
         findHistoricoPadraoDespesaCartorio(null);
      } else if (e.getSource().equals(btnValorAdicional)) {
         findHistoricoPadraoValorAdicional(null);
      } else if (e.getSource().equals(btnTaxaCartao)) {
         findHistoricoHistTaxaCartao(null);
      } else if (e.getSource().equals(btnAdicionarTipoDocFinanceiro)) {
         // The last six branches handle the table buttons: add and remove for document types,
         // title value types and customer classifications.
         adicionarTipoDocFinanceiro();
      } else if (e.getSource().equals(btnRemoverTipoDocFinanceiro)) {
         removerTipoDocFinanceiro();
      } else if (e.getSource().equals(btnAdicionarTipoValoresTitulos)) {
         adicionarTipoValoresTitulos();
      } else if (e.getSource().equals(btnRemoverTipoValoresTitulos)) {
         removerTipoValoresTitulos();
      } else if (e.getSource().equals(btnAdicionarClassificacaoPessoa)) {
         adicionarClassificacaoPessoa();
      } else if (e.getSource().equals(btnRemoverClassificacaoPessoa)) {
         removerClassificacaoPessoa();
      }
   }

   @Override
   public void focusGained(FocusEvent fe) {
   }

   /**
    * Looks up a history when a code field loses focus and holds a number above 0. Null, 0 or
    * negative values skip the lookup, so the slot and its description keep whatever they had.
    * Example: clearing txtCodJurosDebito and tabbing away leaves histJurosDebito set.
    */
   @Override
   public void focusLost(FocusEvent e) {
      if (e.getSource().equals(txtCodFormaPag)) {
         // Each branch reads the field for the null check, again for the > 0 test, and a third
         // time for the call; only values above 0 reach the find method.
         if ((txtCodFormaPag.getLong() != null) && (txtCodFormaPag.getLong() > 0)) {
            findHistPadraoFormaPagamento(txtCodFormaPag.getLong());
         }
      } else if (e.getSource().equals(txtCodBaixaCredito)) {
         if ((txtCodBaixaCredito.getLong() != null) && (txtCodBaixaCredito.getLong() > 0)) {
            findHistPadraoBaixaCredito(txtCodBaixaCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodBaixaDebito)) {
         if ((txtCodBaixaDebito.getLong() != null) && (txtCodBaixaDebito.getLong() > 0)) {
            findHistPadraoBaixaDebito(txtCodBaixaDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosDebito)) {
         if ((txtCodJurosDebito.getLong() != null) && (txtCodJurosDebito.getLong() > 0)) {
            findHistPadraoJurosDebito(txtCodJurosDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosCredito)) {
         if ((txtCodJurosCredito.getLong() != null) && (txtCodJurosCredito.getLong() > 0)) {
            findHistPadraoJurosCredito(txtCodJurosCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaCredito)) {
         if ((txtCodMultaCredito.getLong() != null) && (txtCodMultaCredito.getLong() > 0)) {
            findHistPadraoMultaCredito(txtCodMultaCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaDebito)) {
         if ((txtCodMultaDebito.getLong() != null) && (txtCodMultaDebito.getLong() > 0)) {
            findHistPadraoMultaDebito(txtCodMultaDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodDescDebito)) {
         if ((txtCodDescDebito.getLong() != null) && (txtCodDescDebito.getLong() > 0)) {
            findHistPadraoDescontoDebito(txtCodDescDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodDescCredito)) {
         if ((txtCodDescCredito.getLong() != null) && (txtCodDescCredito.getLong() > 0)) {
            findHistPadraoDescontoCredito(txtCodDescCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodAtMonetCredito)) {
         if ((txtCodAtMonetCredito.getLong() != null) && (txtCodAtMonetCredito.getLong() > 0)) {
            findHistPadraoAtMonetCredito(txtCodAtMonetCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodAtMonetDebito)) {
         if ((txtCodAtMonetDebito.getLong() != null) && (txtCodAtMonetDebito.getLong() > 0)) {
            findHistPadraoAtMonetDebito(txtCodAtMonetDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodPisDebito)) {
         if ((txtCodPisDebito.getLong() != null) && (txtCodPisDebito.getLong() > 0)) {
            findHistPadraoPisDebito(txtCodPisDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodPisCredito)) {
         if ((txtCodPisCredito.getLong() != null) && (txtCodPisCredito.getLong() > 0)) {
            findHistPadraoPisCredito(txtCodPisCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodCofinsCredito)) {
         if ((txtCodCofinsCredito.getLong() != null) && (txtCodCofinsCredito.getLong() > 0)) {
            findHistPadraoCofinsCredito(txtCodCofinsCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodCofinsDebito)) {
         if ((txtCodCofinsDebito.getLong() != null) && (txtCodCofinsDebito.getLong() > 0)) {
            findHistPadraoCofinsDebito(txtCodCofinsDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodContrSocialDebito)) {
         if ((txtCodContrSocialDebito.getLong() != null) && (txtCodContrSocialDebito.getLong() > 0)) {
            findHistPadraoContrSocialDebito(txtCodContrSocialDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodContrSocialCredito)) {
         if ((txtCodContrSocialCredito.getLong() != null) && (txtCodContrSocialCredito.getLong() > 0)) {
            findHistPadraoContrSocialCredito(txtCodContrSocialCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodDespBancCredito)) {
         if ((txtCodDespBancCredito.getLong() != null) && (txtCodDespBancCredito.getLong() > 0)) {
            findHistPadraoDespBancCredito(txtCodDespBancCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodDespBancDebito)) {
         if ((txtCodDespBancDebito.getLong() != null) && (txtCodDespBancDebito.getLong() > 0)) {
            findHistPadraoDespBancDebito(txtCodDespBancDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaEmbCredito)) {
         if ((txtCodMultaEmbCredito.getLong() != null) && (txtCodMultaEmbCredito.getLong() > 0)) {
            findHistPadraoMultaEmbCredito(txtCodMultaEmbCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaEmbDebito)) {
         if ((txtCodMultaEmbDebito.getLong() != null) && (txtCodMultaEmbDebito.getLong() > 0)) {
            findHistPadraoMultaEmbDebito(txtCodMultaEmbDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosEmbDebito)) {
         if ((txtCodJurosEmbDebito.getLong() != null) && (txtCodJurosEmbDebito.getLong() > 0)) {
            findHistPadraoJurosEmbDebito(txtCodJurosEmbDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosEmbCredito)) {
         if ((txtCodJurosEmbCredito.getLong() != null) && (txtCodJurosEmbCredito.getLong() > 0)) {
            findHistPadraoJurosEmbCredito(txtCodJurosEmbCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodDespesaCartorio)) {
         if ((txtCodDespesaCartorio.getLong() != null) && (txtCodDespesaCartorio.getLong() > 0)) {
            findHistoricoPadraoDespesaCartorio(txtCodDespesaCartorio.getLong());
         }
      } else if (e.getSource().equals(txtIdValorAdicional)) {
         // The additional-value branch reads txtIdValorAdicional, the same field that
         // historicoValorAdicionalScreen fills.
         if ((txtIdValorAdicional.getLong() != null) && (txtIdValorAdicional.getLong() > 0)) {
            findHistoricoPadraoValorAdicional(txtIdValorAdicional.getLong());
         }
      } else if (e.getSource().equals(txtCodTaxaCartao)) {
         if ((txtCodTaxaCartao.getLong() != null) && (txtCodTaxaCartao.getLong() > 0)) {
            findHistoricoHistTaxaCartao(txtCodTaxaCartao.getLong());
         }
      }
   }

   /**
    * Loads a standard history into the Forma de Pagamento slot. The id is null when btnFormaPag
    * was clicked, and a positive code when txtCodFormaPag lost focus; HistoricoPadraoUtilities
    * does the lookup. On success the slot is shown. On HistoricoPadraoNotFoundException or
    * ExceptionService, the error is logged, the slot cleared and a fixed message shown, in that
    * order. Every standard find method below repeats this shape for its own slot.
    */
   private void findHistPadraoFormaPagamento(Long idHistPadrao) {
      try {
         histFormaPagamento = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histFormaPagamentoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistFormaPagamento();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistFormaPagamento();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Debit side of the write-off value (label Vr Baixa - Débito, row 1 of the code and description
    * columns). btnBaixaDebito triggers it with null and txtCodBaixaDebito with a positive code.
    * Success shows the slot; failure runs clearHistBaixaDebito. screenToCurrentObject saves the
    * slot through setHistDevValorBaixa.
    */
   private void findHistPadraoBaixaDebito(Long idHistPadrao) {
      try {
         histBaixaDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histBaixaDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Credit side of the write-off value, row 2, reached from btnBaixaCredito or
    * txtCodBaixaCredito. The slot histBaixaCredito is loaded from getHistCredValorBaixa and saved
    * with setHistCredValorBaixa, so that Cred pair must stay aligned with this slot.
    */
   private void findHistPadraoBaixaCredito(Long idHistPadrao) {
      try {
         histBaixaCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histBaixaCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Juros credit slot, row 4, under the label Vr Juros - Crédito. btnJurosCredito passes null and
    * txtCodJurosCredito passes its code. On either failure, clearHistJurosCredito runs before the
    * dialog; the slot is later written by setHistCredValorJuros.
    */
   private void findHistPadraoJurosCredito(Long idHistPadrao) {
      try {
         histJurosCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histJurosCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Juros debit slot, row 3. The button branch in actionPerformed and the focus branch in
    * focusLost both end here, so a change to the lookup or its messages affects both ways of
    * entering a code. Saved with setHistDevValorJuros.
    */
   private void findHistPadraoJurosDebito(Long idHistPadrao) {
      try {
         histJurosDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histJurosDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Multa debit slot, row 11 (Vr Multa - Débito). Success runs histMultaDebitoToScreen; either
    * exception runs clearHistMultaDebito and shows a dialog. setHistDevValorMulta carries the slot
    * into the record.
    */
   private void findHistPadraoMultaDebito(Long idHistPadrao) {
      try {
         histMultaDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histMultaDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Multa credit slot, row 12, reached from btnMultaCredito or txtCodMultaCredito. It is loaded
    * on screen from getHistCredValorMulta and saved back by setHistCredValorMulta.
    */
   private void findHistPadraoMultaCredito(Long idHistPadrao) {
      try {
         histMultaCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histMultaCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Desconto credit slot, row 6. The code field is named txtCodDescCredito and the description
    * field txtDescontoCredito; histDescontoCreditoToScreen writes both and
    * clearHistDescontoCredito empties both.
    */
   private void findHistPadraoDescontoCredito(Long idHistPadrao) {
      try {
         histDescontoCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histDescontoCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Desconto debit slot, row 5, fed by txtCodDescDebito or btnDescontoDebito. A failed lookup
    * leaves histDescontoDebito null, so setHistDevValorDesconto then saves no history for this row
    * unless another lookup succeeds.
    */
   private void findHistPadraoDescontoDebito(Long idHistPadrao) {
      try {
         histDescontoDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histDescontoDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

    /**
     * Despesa bancária debit slot, row 9. Its helpers are histDespBancariaDebitoToScreen and
     * clearHistDespBancariaDebito, while the field is histDespBancDebito and the record property
     * is HistDevValorDespBancaria.
     */
    private void findHistPadraoDespBancDebito(Long idHistPadrao) {
        try {
            histDespBancDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histDespBancariaDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Despesa bancária credit slot, row 10, reached from btnDespBancCredito or
     * txtCodDespBancCredito and saved through setHistCredValorDespBancaria.
     */
    private void findHistPadraoDespBancCredito(Long idHistPadrao) {
        try {
            histDespBancCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histDespBancariaCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Atualização monetária credit slot, row 8 (Vr At. Monetária - Crédito). On success,
     * histAtMonetCreditoToScreen fills txtCodAtMonetCredito and txtAtMonetCredito; the record
     * property is HistCredValorAtMonetaria.
     */
    private void findHistPadraoAtMonetCredito(Long idHistPadrao) {
        try {
            histAtMonetCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histAtMonetCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Atualização monetária debit slot, row 7. Like every find method, it replaces the slot even
     * when the id equals the current one, so re-entering the same code reloads the history through
     * the lookup helper.
     */
    private void findHistPadraoAtMonetDebito(Long idHistPadrao) {
        try {
            histAtMonetDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histAtMonetDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Pis debit slot, row 13, reached from btnPisDebito or txtCodPisDebito and saved with
     * setHistDevValorPis. It is separate from the PIS history finder pnlHistoricoLancPis on the
     * Tipo Doc Financeiro tab.
     */
    private void findHistPadraoPisDebito(Long idHistPadrao) {
        try {
            histPisDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histPisDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Pis credit slot, row 14, loaded from getHistCredValorPis and written back through
     * setHistCredValorPis.
     */
    private void findHistPadraoPisCredito(Long idHistPadrao) {
        try {
            histPisCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histPisCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Cofins credit slot, row 16 (Vr Cofins - Crédito), independent of pnlHistoricoLancCofins. On
     * failure, clearHistCofinsCredito runs before the dialog.
     */
    private void findHistPadraoCofinsCredito(Long idHistPadrao) {
        try {
            histCofinsCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histCofinsCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Cofins debit slot, row 15, fed by btnCofinsDebito or txtCodCofinsDebito and saved through
     * setHistDevValorCofins.
     */
    private void findHistPadraoCofinsDebito(Long idHistPadrao) {
        try {
            histCofinsDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histCofinsDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Contribuição social debit slot, row 17. Its clear helper is spelled
     * clearHistContSocialDebito, while the field is histContrSocialDebito; the record property is
     * HistDevValorContrSocial.
     */
    private void findHistPadraoContrSocialDebito(Long idHistPadrao) {
        try {
            histContrSocialDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histContrSocialDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Contribuição social credit slot, row 18. On failure it is cleared by
     * clearHistContSocialCredito; it is saved with setHistCredValorContrSocial.
     */
    private void findHistPadraoContrSocialCredito(Long idHistPadrao) {
        try {
            histContrSocialCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histContrSocialCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Multa embutida credit slot, row 19. In this group the credit row comes before the debit row
     * (Crédito at 19, Débito at 20), the reverse of the earlier pairs, and all four columns keep
     * that order.
     */
    private void findHistPadraoMultaEmbCredito(Long idHistPadrao) {
        try {
            histMultaEmbCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histMultaEmbCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Multa embutida debit slot, row 20, reached from btnMultaEmbDebito or txtCodMultaEmbDebito
     * and saved through setHistDevValorMultaEmb.
     */
    private void findHistPadraoMultaEmbDebito(Long idHistPadrao) {
        try {
            histMultaEmbDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histMultaEmbDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Juros embutido debit slot, row 22, after the credit row at 21. It is reached from
     * btnJurosEmbDebito or txtCodJurosEmbDebito and saved through setHistDevValorJurosEmb.
     */
    private void findHistPadraoJurosEmbDebito(Long idHistPadrao) {
        try {
            histJurosEmbDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histJurosEmbDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Notary-expense lookup, from btnDespesaCartorio with a null id or from txtCodDespesaCartorio.
     * Unlike the standard finds, its dialog shows the exception's own message (prefixed with "Erro
     * ao Buscar historico: " in the service case), and the clear method runs after the dialog
     * instead of before it.
     */
    private void findHistoricoPadraoDespesaCartorio(Long idHistPadrao) {
        try {
            histDespesaCartorio = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            historicoDespesaCartorioScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearHistoricoDespesaBancaria();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar historico: " + ex.getMessage());
            clearHistoricoDespesaBancaria();
        }
    }

    /**
     * Juros embutido credit slot, row 21, with the standard fixed messages; saved through
     * setHistCredValorJurosEmb.
     */
    private void findHistPadraoJurosEmbCredito(Long idHistPadrao) {
        try {
            histJurosEmbCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histJurosEmbCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Mirrors histFormaPagamento into txtCodFormaPag and txtFormaPag, or clears both and keeps the
     * slot null when it is null. setLong on the code field raises no focus event, so showing a
     * history never triggers focusLost and a second lookup. All ToScreen methods below work the
     * same way for their own slot.
     */
    private void histFormaPagamentoToScreen() {
        if (histFormaPagamento != null) {
            txtCodFormaPag.setLong(histFormaPagamento.getIdentificador());
            txtFormaPag.setText(histFormaPagamento.getDescricao());
        } else {
            clearHistFormaPagamento();
        }
    }

    /**
     * Shows histBaixaDebito as code plus descricao in row 1; a null slot goes through
     * clearHistBaixaDebito.
     */
    private void histBaixaDebitoToScreen() {
        if (histBaixaDebito != null) {
            txtCodBaixaDebito.setLong(histBaixaDebito.getIdentificador());
            txtBaixaDebito.setText(histBaixaDebito.getDescricao());
        } else {
            clearHistBaixaDebito();
        }
    }

    /**
     * Shows histBaixaCredito in txtCodBaixaCredito and txtBaixaCredito; it runs both after a
     * successful lookup and from currentObjectToScreen.
     */
    private void histBaixaCreditoToScreen() {
        if (histBaixaCredito != null) {
            txtCodBaixaCredito.setLong(histBaixaCredito.getIdentificador());
            txtBaixaCredito.setText(histBaixaCredito.getDescricao());
        } else {
            clearHistBaixaCredito();
        }
    }

    /**
     * Juros credit display: identificador into txtCodJurosCredito and descricao into
     * txtJurosCredito, or clearHistJurosCredito for null.
     */
    private void histJurosCreditoToScreen() {
        if (histJurosCredito != null) {
            txtCodJurosCredito.setLong(histJurosCredito.getIdentificador());
            txtJurosCredito.setText(histJurosCredito.getDescricao());
        } else {
            clearHistJurosCredito();
        }
    }

    /**
     * Juros debit display in row 3; a null slot clears both fields.
     */
    private void histJurosDebitoToScreen() {
        if (histJurosDebito != null) {
            txtCodJurosDebito.setLong(histJurosDebito.getIdentificador());
            txtJurosDebito.setText(histJurosDebito.getDescricao());
        } else {
            clearHistJurosDebito();
        }
    }

    /**
     * Multa debit display; a record loaded without this history shows empty fields here.
     */
    private void histMultaDebitoToScreen() {
        if (histMultaDebito != null) {
            txtCodMultaDebito.setLong(histMultaDebito.getIdentificador());
            txtMultaDebito.setText(histMultaDebito.getDescricao());
        } else {
            clearHistMultaDebito();
        }
    }

    /**
     * Multa credit display in row 12; a null slot goes to clearHistMultaCredito.
     */
    private void histMultaCreditoToScreen() {
        if (histMultaCredito != null) {
            txtCodMultaCredito.setLong(histMultaCredito.getIdentificador());
            txtMultaCredito.setText(histMultaCredito.getDescricao());
        } else {
            clearHistMultaCredito();
        }
    }

    /**
     * Desconto credit display, writing to txtCodDescCredito and txtDescontoCredito.
     */
    private void histDescontoCreditoToScreen() {
        if (histDescontoCredito != null) {
            txtCodDescCredito.setLong(histDescontoCredito.getIdentificador());
            txtDescontoCredito.setText(histDescontoCredito.getDescricao());
        } else {
            clearHistDescontoCredito();
        }
    }

    /**
     * Desconto debit display, writing to txtCodDescDebito and txtDescontoDebito.
     */
    private void histDescontoDebitoToScreen() {
        if (histDescontoDebito != null) {
            txtCodDescDebito.setLong(histDescontoDebito.getIdentificador());
            txtDescontoDebito.setText(histDescontoDebito.getDescricao());
        } else {
            clearHistDescontoDebito();
        }
    }

    /**
     * Despesa bancária debit display from histDespBancDebito; a null slot runs
     * clearHistDespBancariaDebito.
     */
    private void histDespBancariaDebitoToScreen() {
        if (histDespBancDebito != null) {
            txtCodDespBancDebito.setLong(histDespBancDebito.getIdentificador());
            txtDespBancDebito.setText(histDespBancDebito.getDescricao());
        } else {
            clearHistDespBancariaDebito();
        }
    }

    /**
     * Despesa bancária credit display, row 10; a null slot runs clearHistDespBancariaCredito.
     */
    private void histDespBancariaCreditoToScreen() {
        if (histDespBancCredito != null) {
            txtCodDespBancCredito.setLong(histDespBancCredito.getIdentificador());
            txtDespBancCredito.setText(histDespBancCredito.getDescricao());
        } else {
            clearHistDespBancariaCredito();
        }
    }

    /**
     * Atualização monetária credit display, row 8.
     */
    private void histAtMonetCreditoToScreen() {
        if (histAtMonetCredito != null) {
            txtCodAtMonetCredito.setLong(histAtMonetCredito.getIdentificador());
            txtAtMonetCredito.setText(histAtMonetCredito.getDescricao());
        } else {
            clearHistAtMonetCredito();
        }
    }

    /**
     * Atualização monetária debit display, row 7.
     */
    private void histAtMonetDebitoToScreen() {
        if (histAtMonetDebito != null) {
            txtCodAtMonetDebito.setLong(histAtMonetDebito.getIdentificador());
            txtAtMonetDebito.setText(histAtMonetDebito.getDescricao());
        } else {
            clearHistAtMonetDebito();
        }
    }

    /**
     * Pis debit display, row 13.
     */
    private void histPisDebitoToScreen() {
        if (histPisDebito != null) {
            txtCodPisDebito.setLong(histPisDebito.getIdentificador());
            txtPisDebito.setText(histPisDebito.getDescricao());
        } else {
            clearHistPisDebito();
        }
    }

    /**
     * Pis credit display, row 14.
     */
    private void histPisCreditoToScreen() {
        if (histPisCredito != null) {
            txtCodPisCredito.setLong(histPisCredito.getIdentificador());
            txtPisCredito.setText(histPisCredito.getDescricao());
        } else {
            clearHistPisCredito();
        }
    }

    /**
     * Cofins credit display, row 16.
     */
    private void histCofinsCreditoToScreen() {
        if (histCofinsCredito != null) {
            txtCodCofinsCredito.setLong(histCofinsCredito.getIdentificador());
            txtCofinsCredito.setText(histCofinsCredito.getDescricao());
        } else {
            clearHistCofinsCredito();
        }
    }

    /**
     * Cofins debit display, row 15.
     */
    private void histCofinsDebitoToScreen() {
        if (histCofinsDebito != null) {
            txtCodCofinsDebito.setLong(histCofinsDebito.getIdentificador());
            txtCofinsDebito.setText(histCofinsDebito.getDescricao());
        } else {
            clearHistCofinsDebito();
        }
    }

    /**
     * Contribuição social debit display; the null path calls clearHistContSocialDebito.
     */
    private void histContrSocialDebitoToScreen() {
        if (histContrSocialDebito != null) {
            txtCodContrSocialDebito.setLong(histContrSocialDebito.getIdentificador());
            txtContrSocialDebito.setText(histContrSocialDebito.getDescricao());
        } else {
            clearHistContSocialDebito();
        }
    }

    /**
     * Contribuição social credit display; the null path calls clearHistContSocialCredito.
     */
    private void histContrSocialCreditoToScreen() {
        if (histContrSocialCredito != null) {
            txtCodContrSocialCredito.setLong(histContrSocialCredito.getIdentificador());
            txtContrSocialCredito.setText(histContrSocialCredito.getDescricao());
        } else {
            clearHistContSocialCredito();
        }
    }

    /**
     * Multa embutida credit display, row 19.
     */
    private void histMultaEmbCreditoToScreen() {
        if (histMultaEmbCredito != null) {
            txtCodMultaEmbCredito.setLong(histMultaEmbCredito.getIdentificador());
            txtMultaEmbCredito.setText(histMultaEmbCredito.getDescricao());
        } else {
            clearHistMultaEmbCredito();
        }
    }

    /**
     * Multa embutida debit display, row 20.
     */
    private void histMultaEmbDebitoToScreen() {
        if (histMultaEmbDebito != null) {
            txtCodMultaEmbDebito.setLong(histMultaEmbDebito.getIdentificador());
            txtMultaEmbDebito.setText(histMultaEmbDebito.getDescricao());
        } else {
            clearHistMultaEmbDebito();
        }
    }

    /**
     * Juros embutido debit display, row 22.
     */
    private void histJurosEmbDebitoToScreen() {
        if (histJurosEmbDebito != null) {
            txtCodJurosEmbDebito.setLong(histJurosEmbDebito.getIdentificador());
            txtJurosEmbDebito.setText(histJurosEmbDebito.getDescricao());
        } else {
            clearHistJurosEmbDebito();
        }
    }

    /**
     * Juros embutido credit display, row 21.
     */
    private void histJurosEmbCreditoToScreen() {
        if (histJurosEmbCredito != null) {
            txtCodJurosEmbCredito.setLong(histJurosEmbCredito.getIdentificador());
            txtJurosEmbCredito.setText(histJurosEmbCredito.getDescricao());
        } else {
            clearHistJurosEmbCredito();
        }
    }

    /**
     * Empties the code and description fields and nulls the slot, so screenToCurrentObject saves
     * no Forma de Pagamento history until a new lookup succeeds. Every clear method below does the
     * same for its own slot.
     */
    private void clearHistFormaPagamento() {
        txtCodFormaPag.clear();
        txtFormaPag.clear();
        histFormaPagamento = null;
    }

    /**
     * Clears row 1 and histBaixaDebito; used by the null path of histBaixaDebitoToScreen and by
     * both failure paths of findHistPadraoBaixaDebito.
     */
    private void clearHistBaixaDebito() {
        txtCodBaixaDebito.clear();
        txtBaixaDebito.clear();
        histBaixaDebito = null;
    }

    /**
     * Clears row 2 and histBaixaCredito.
     */
    private void clearHistBaixaCredito() {
        txtCodBaixaCredito.clear();
        txtBaixaCredito.clear();
        histBaixaCredito = null;
    }

    /**
     * Clears the multa debit row and histMultaDebito.
     */
    private void clearHistMultaDebito() {
        txtCodMultaDebito.clear();
        txtMultaDebito.clear();
        histMultaDebito = null;
    }

    /**
     * Clears the multa credit row and histMultaCredito.
     */
    private void clearHistMultaCredito() {
        txtCodMultaCredito.clear();
        txtMultaCredito.clear();
        histMultaCredito = null;
    }

    /**
     * Clears the juros credit row and histJurosCredito.
     */
    private void clearHistJurosCredito() {
        txtCodJurosCredito.clear();
        txtJurosCredito.clear();
        histJurosCredito = null;
    }


    /**
     * Clears the juros debit row and histJurosDebito.
     */
    private void clearHistJurosDebito() {
        txtCodJurosDebito.clear();
        txtJurosDebito.clear();
        histJurosDebito = null;
    }

    /**
     * Clears txtCodDescDebito, txtDescontoDebito and histDescontoDebito.
     */
    private void clearHistDescontoDebito() {
        txtCodDescDebito.clear();
        txtDescontoDebito.clear();
        histDescontoDebito = null;
    }

    /**
     * Clears txtCodDescCredito, txtDescontoCredito and histDescontoCredito.
     */
    private void clearHistDescontoCredito() {
        txtCodDescCredito.clear();
        txtDescontoCredito.clear();
        histDescontoCredito = null;
    }

    /**
     * Clears the despesa bancária credit row and histDespBancCredito.
     */
    private void clearHistDespBancariaCredito() {
        txtCodDespBancCredito.clear();
        txtDespBancCredito.clear();
        histDespBancCredito = null;
    }

    /**
     * Clears the despesa bancária debit row and histDespBancDebito.
     */
    private void clearHistDespBancariaDebito() {
        txtCodDespBancDebito.clear();
        txtDespBancDebito.clear();
        histDespBancDebito = null;
    }

    /**
     * Clears the atualização monetária debit row and histAtMonetDebito.
     */
    private void clearHistAtMonetDebito() {
        txtCodAtMonetDebito.clear();
        txtAtMonetDebito.clear();
        histAtMonetDebito = null;
    }

    /**
     * Clears the atualização monetária credit row and histAtMonetCredito.
     */
    private void clearHistAtMonetCredito() {
        txtCodAtMonetCredito.clear();
        txtAtMonetCredito.clear();
        histAtMonetCredito = null;
    }

    /**
     * Clears the Pis credit row and histPisCredito.
     */
    private void clearHistPisCredito() {
        txtCodPisCredito.clear();
        txtPisCredito.clear();
        histPisCredito = null;
    }

    /**
     * Clears the Pis debit row and histPisDebito.
     */
    private void clearHistPisDebito() {
        txtCodPisDebito.clear();
        txtPisDebito.clear();
        histPisDebito = null;
    }

    /**
     * Clears the Cofins debit row and histCofinsDebito.
     */
    private void clearHistCofinsDebito() {
        txtCodCofinsDebito.clear();
        txtCofinsDebito.clear();
        histCofinsDebito = null;
    }

    /**
     * Clears the Cofins credit row and histCofinsCredito.
     */
    private void clearHistCofinsCredito() {
        txtCodCofinsCredito.clear();
        txtCofinsCredito.clear();
        histCofinsCredito = null;
    }

    /**
     * Clears the contribuição social credit row and histContrSocialCredito.
     */
    private void clearHistContSocialCredito() {
        txtCodContrSocialCredito.clear();
        txtContrSocialCredito.clear();
        histContrSocialCredito = null;
    }

    /**
     * Clears the contribuição social debit row and histContrSocialDebito.
     */
    private void clearHistContSocialDebito() {
        txtCodContrSocialDebito.clear();
        txtContrSocialDebito.clear();
        histContrSocialDebito = null;
    }

    /**
     * Clears the multa embutida debit row and histMultaEmbDebito.
     */
    private void clearHistMultaEmbDebito() {
        txtCodMultaEmbDebito.clear();
        txtMultaEmbDebito.clear();
        histMultaEmbDebito = null;
    }

    /**
     * Clears the multa embutida credit row and histMultaEmbCredito.
     */
    private void clearHistMultaEmbCredito() {
        txtCodMultaEmbCredito.clear();
        txtMultaEmbCredito.clear();
        histMultaEmbCredito = null;
    }

    /**
     * Clears the juros embutido debit row and histJurosEmbDebito.
     */
    private void clearHistJurosEmbDebito() {
        txtCodJurosEmbDebito.clear();
        txtJurosEmbDebito.clear();
        histJurosEmbDebito = null;
    }

    /**
     * Clears the juros embutido credit row and histJurosEmbCredito.
     */
    private void clearHistJurosEmbCredito() {
        txtCodJurosEmbCredito.clear();
        txtJurosEmbCredito.clear();
        histJurosEmbCredito = null;
    }

    /**
     * Resets the panel for a new entry after the base class's clearing: today's date, the logged
     * company's person name, no radio selection, no update stamp and all 26 hist slots null. The
     * company shown here is the one screenToCurrentObject assigns to a record whose id is empty.
     */
    @Override
    public void clearScreen(){
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        groupFormaPag.clearSelection();
        groupPagRec.clearSelection();
        dataAtualizacao = null;
        // Chained assignments null the slots directly here, rather than through the per-slot clear
        // methods.
        histFormaPagamento = histBaixaDebito = histBaixaCredito = histMultaDebito = histMultaCredito = null;
        histJurosCredito = histJurosDebito = histDescontoCredito = histDescontoDebito = null;
        histDespBancCredito = histDespBancDebito = histAtMonetCredito = histAtMonetDebito = null;
        histPisDebito = histPisCredito = histCofinsDebito = histCofinsCredito = null;
        histContrSocialCredito = histContrSocialDebito = histMultaEmbDebito = histMultaEmbCredito = null;
        histJurosEmbCredito = histJurosEmbDebito = histDespesaCartorio = histValorAdicional = histTaxaCartao = null;
    }

    /**
     * Checks the record built by screenToCurrentObject and stops at the first failure with a
     * dialog and false. In order it requires pagRec; at least one payment form; document types
     * present or confirmed; title value types compatible with pagRec; a cost centre, if chosen,
     * with marca not 0 and allowed for the logged company; and repasse accounts whenever title
     * value types exist.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        OpcoesContabeisBaixaTitulos vo = (OpcoesContabeisBaixaTitulos) currentObject;
        // validateRequired decides whether pagRec counts as filled; on failure, focus goes to
        // Pagamento.
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if(!retValue){
            DialogsHelper.showError("Informe se o título é pagamento, recebimento ou ambos.");
            rdbPagamento.requestFocus();
            return false;
        }
        // This check reads the nine checkboxes themselves, not the record's flags; it fails only
        // when all nine are unchecked.
        if(
                (!chkCheques.isSelected())&&
                (!chkInstituicaoFinanceira.isSelected())&&
                (!chkDevolucao.isSelected())&&
                (!chkChequeTerceiros.isSelected())&&
                (!chkBorderoCobranca.isSelected())&&
                (!chkFaltaPagamento.isSelected())&&
                (!chkCartaoCredito.isSelected())&&
                (!chkCartaoDebito.isSelected())&&
                (!chkCompensacaoTitulos.isSelected())
            ){
            DialogsHelper.showError("Informe ao menos uma Forma de Pagamento.");
            chkCheques.requestFocus();
            return false;
        }
        // An empty document-type table is allowed only when the user answers YES; any answer other
        // than YES_OPTION stops the save.
        if(tblTipoDocFinanceiro.getObjects().isEmpty()){
            int op = DialogsHelper.showQuestion("Nenhum Tipo de documento informado. Deseja continuar mesmo assim?");
            if(op != JOptionPane.YES_OPTION){
                chkCheques.requestFocus();
                return false;
            }
        }
        // With pagRec 2 (Ambos), every title value type passes. Otherwise each row's type must
        // have tipoDoc equal to pagRec, or equal to 2. Example: pagRec 0 with a row of tipoDoc 1
        // fails and names that type, while tipoDoc 0 or 2 passes. Rows can be added under one
        // radio choice and saved under another, so this repeats the check made when adding.
        if (!isEquals((short)2, vo.getPagRec())) {
            List<TipoValoresTitulosOpcoesCtbBaixaTit> lista = tblTipoValoresTitulos.getObjects();
            for (TipoValoresTitulosOpcoesCtbBaixaTit i : lista) {
                if (!isEquals(i.getTipoValoresTitulos().getTipoDoc(), vo.getPagRec()) && !isEquals(i.getTipoValoresTitulos().getTipoDoc(), (short) 2)) {
                    DialogsHelper.showError("O Tipo Valor Titulo " + i.getTipoValoresTitulos().getDescricao() + " possui tipo de pagamento diferente do informado em seu cadastro!");
                    return false;
                }
            }
        }
        CentroCusto centroCusto = (CentroCusto) pnlCentroCustoLiquidacao.getCurrentObject();
        if (!isEquals(centroCusto, null)) {
            // marca 0 is rejected with the "Centro Custo sintético" message. Both cost-centre
            // messages use showInfo rather than showError.
            if (centroCusto.getMarca().equals((short) 0)) {
                DialogsHelper.showInfo("Centro Custo sintético.");
                return false;
            }
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(centroCusto, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return false;
            }
        }

        // Repasse accounts become mandatory only when the record has title value type rows;
        // isWithData decides whether the list counts as having rows.
        if (ToolMethods.isWithData(vo.getTipoValoresTitulosOpcoesCtbBaixaTit())) {
            if (ToolMethods.isNull(vo.getPcDebRepasse())) {
                DialogsHelper.showError("Plano de Conta Repasse Débito é obrigatório!");
                return false;
            }
            if (ToolMethods.isNull(vo.getPcCredRepasse())) {
                DialogsHelper.showError("Plano de Conta Repasse Crédito é obrigatório!");
                return false;
            }
        }


        return true;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Shows the notary-expense history when one is loaded, or empties its fields otherwise. Like
     * the other clear methods, the clear path here also drops the histDespesaCartorio field.
     */
    private void historicoDespesaCartorioScreen() {
        if (histDespesaCartorio != null) {
            txtCodDespesaCartorio.setLong(histDespesaCartorio.getIdentificador());
            txtDespesaCartorio.setText(histDespesaCartorio.getDescricao());
        } else {
            clearHistoricoDespesaBancaria();
        }
    }

    /**
     * Empties the notary-expense code and description and nulls histDespesaCartorio.
     * historicoDespesaCartorioScreen uses it, and so do both failure paths of
     * findHistoricoPadraoDespesaCartorio.
     */
    private void clearHistoricoDespesaBancaria() {
        txtCodDespesaCartorio.clear();
        txtDespesaCartorio.clear();
        histDespesaCartorio = null;
    }

    /**
     * Shows the additional-value history in txtIdValorAdicional and txtValorAdicional, or clears
     * both and the slot when histValorAdicional is null.
     */
    private void historicoValorAdicionalScreen() {
        if (histValorAdicional != null) {
            txtIdValorAdicional.setLong(histValorAdicional.getIdentificador());
            txtValorAdicional.setText(histValorAdicional.getDescricao());
        } else {
            clearValorAdicional();
        }
    }

    /**
     * Empties the additional-value widgets and nulls histValorAdicional, so screenToCurrentObject
     * saves no history for this row.
     */
    private void clearValorAdicional() {
        txtIdValorAdicional.clear();
        txtValorAdicional.clear();
        histValorAdicional = null;
    }

    /**
     * Additional-value lookup, reached from btnValorAdicional with null or from
     * txtIdValorAdicional on focus loss. Its error handling matches
     * findHistoricoPadraoDespesaCartorio: the exception text goes in the dialog and the clear runs
     * afterwards.
     */
    private void findHistoricoPadraoValorAdicional(Long idHistPadrao) {
        try {
            histValorAdicional = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            historicoValorAdicionalScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearValorAdicional();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar historico: " + ex.getMessage());
            clearValorAdicional();
        }
    }

    /**
     * Shows histTaxaCartao in txtCodTaxaCartao and txtTaxaCartao (row 23), or clears them and the
     * slot when it is null.
     */
    private void historicoHistTaxaCartao() {
        if (histTaxaCartao != null) {
            txtCodTaxaCartao.setLong(histTaxaCartao.getIdentificador());
            txtTaxaCartao.setText(histTaxaCartao.getDescricao());
        } else {
            clearHistTaxaCartao();
        }
    }

    /**
     * Empties the card-fee widgets and nulls histTaxaCartao.
     */
    private void clearHistTaxaCartao() {
        txtCodTaxaCartao.clear();
        txtTaxaCartao.clear();
        histTaxaCartao = null;
    }

    /**
     * Card-fee lookup from btnTaxaCartao (null id) or txtCodTaxaCartao. It shows the exception
     * text and clears afterwards, like the notary and additional-value lookups.
     */
    private void findHistoricoHistTaxaCartao(Long idHistPadrao) {
        try {
            histTaxaCartao = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            historicoHistTaxaCartao();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearHistTaxaCartao();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar historico: " + ex.getMessage());
            clearHistTaxaCartao();
        }
    }

    /**
     * Only clears the Tipo de Título selection here. With no radio selected,
     * adicionarTipoValoresTitulos refuses to run until the user picks one.
     */
    @Override
    public void newAction() throws ExceptionService {
        groupPagRec.clear();
    }

    /**
     * Deletes the rows currently selected in the title value types table.
     */
    private void removerTipoValoresTitulos() {
        tblTipoValoresTitulos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds one title value type chosen in a single-pick finder, and a Tipo de Título must be
     * selected first. The type is accepted when its tipoDoc equals pagRec, when its tipoDoc is 2,
     * or when pagRec is 2. It must also have ativo 1, and it is skipped silently when an equal
     * type is already in the table. Examples: Recebimento (1) with tipoDoc 0 is refused; Ambos (2)
     * accepts tipoDoc 0 or 1.
     */
    private void adicionarTipoValoresTitulos() {
        // 0 = pagamento, 1 = recebimento, 2 = ambos
        Short pagRec = 0;

        if (rdbPagamento.isSelected()) {
            pagRec = 0;
        } else if (rdbRecebimento.isSelected()) {
            pagRec = 1;
        } else if (rdbAmbos.isSelected()) {
            pagRec = 2;
        } else {
            DialogsHelper.showError("Primeiro selecione uma opção do Tipo de Título!");
            pnlTipoTitulo.requestFocus();
            return;
        }

        // findOne returns the single type picked in the finder.
        TipoValoresTitulos tipo = (TipoValoresTitulos) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoValoresTitulos());
        if (isEquals(tipo.getTipoDoc(), pagRec) || isEquals(tipo.getTipoDoc(), (short) 2) || isEquals((short) 2, pagRec)) {
            if (isEquals(tipo.getAtivo(), (short) 1)) {
                Boolean b = true;
                // Duplicate check by equals over every existing row. The flag turns false on the
                // first match, and the scan continues to the end.
                for (TipoValoresTitulosOpcoesCtbBaixaTit c : (List<TipoValoresTitulosOpcoesCtbBaixaTit>) tblTipoValoresTitulos.getObjects()) {
                    if (c.getTipoValoresTitulos().equals(tipo)) {
                        b = false;
                    }
                }
                if (b) {
                    TipoValoresTitulosOpcoesCtbBaixaTit c = new TipoValoresTitulosOpcoesCtbBaixaTit();
                    c.setTipoValoresTitulos(tipo);
                    tblTipoValoresTitulos.addRow(c);
                }
                // The repaint runs whether or not a row was added.
                tblTipoValoresTitulos.repaint();
            } else {
                DialogsHelper.showError("O Tipo Valor de Título selecionado está inativo!");
            }
        } else {
            DialogsHelper.showError("O Tipo Valor de Título selecionado deve ser do mesmo tipo do Título ou Ambos!");
        }
    }

    /**
     * Deletes the rows currently selected in the document-type table.
     */
    private void removerTipoDocFinanceiro() {
        tblTipoDocFinanceiro.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Lets the user pick several document types from a finder filtered to ativo equal to the SIM
     * value, then appends each one not already in the table by equals. Example: picking A and B
     * when A is present adds only B. Existing rows are never replaced.
     */
    private void adicionarTipoDocFinanceiro() {
        List<TipoDoc> tiposDoc = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoDoc(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        for (TipoDoc e : tiposDoc) {
            Boolean b = true;
            for (TipoDocOpcoesCtbBaixaTit c : (List<TipoDocOpcoesCtbBaixaTit>) tblTipoDocFinanceiro.getObjects()) {
                if (c.getTipoDoc().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                TipoDocOpcoesCtbBaixaTit c = new TipoDocOpcoesCtbBaixaTit();
                c.setTipoDoc(e);
                tblTipoDocFinanceiro.addRow(c);
            }
        }
        tblTipoDocFinanceiro.repaint();
    }

    /**
     * Deletes the rows currently selected in the customer-classification table.
     */
    private void removerClassificacaoPessoa() {
        tblClassificacaoPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Same add-if-absent rule for customer classifications, but this finder gets no filter, unlike
     * the document-type finder.
     */
    private void adicionarClassificacaoPessoa() {
        List<ClassificacaoClientes> classificacaoClientes = FinderFrame.find(DAOFactory.getInstance().getClassificacaoClientesDAO());
        for (ClassificacaoClientes e : classificacaoClientes) {
            Boolean b = true;
            for (OpcoesCtbBaixaTitClassClientes c : (List<OpcoesCtbBaixaTitClassClientes>) tblClassificacaoPessoa.getObjects()) {
                if (c.getClassificacaoClientes().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                OpcoesCtbBaixaTitClassClientes c = new OpcoesCtbBaixaTitClassClientes();
                c.setClassificacaoClientes(e);
                tblClassificacaoPessoa.addRow(c);
            }
        }
        tblClassificacaoPessoa.repaint();
    }
}
