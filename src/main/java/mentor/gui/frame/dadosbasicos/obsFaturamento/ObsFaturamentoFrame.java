/*
 * Edits one ObsFaturamento record in a Swing form: identifier, registration date, company, active
 * flag, description, key, and either a free-text content or an ObjectObsDinamica picked in a
 * search panel, chosen with two radio buttons. currentObjectToScreen and screenToCurrentObject
 * copy between the record and the widgets, isValidBeforeSave checks the copied record, and
 * confirmAction turns a unique-constraint failure into a readable message. Toolbars of buttons
 * surround the content area, each button holding a token string under the CHAVE client property.
 * actionPerformed passes that token to putFormat, which wraps it in @ signs and inserts it at the
 * caret, while a caret listener keeps the character counter current.
 */
package mentor.gui.frame.dadosbasicos.obsFaturamento;

import com.touchcomp.basementor.constants.enums.obsfaturamento.EnumConstObsFaturamentoTipo;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import contatocore.listeners.TreeSelectionManipulation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.tokens.TokensAuxFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Classe com objetivo de gerenciar o cadastro do objeto ObsFaturamento.
 */
public class ObsFaturamentoFrame extends BasePanel implements New, TreeSelectionManipulation, ActionListener, CaretListener {

	/**
	 * Update timestamp of the loaded record. No widget shows it, and screenToCurrentObject builds
	 * a brand-new ObsFaturamento on every call, so this field is the only path by which the loaded
	 * timestamp reaches the object that is saved. currentObjectToScreen fills it and
	 * screenToCurrentObject copies it back unchanged.
	 */
	private Timestamp dataAtualizacao;
	/**
	 * Name of the client property that carries each token button's token. The put* helpers write
	 * it with putClientProperty and actionPerformed reads it back with getClientProperty, so both
	 * sides must use this one field. A button whose token is stored under any other name reaches
	 * putFormat with a null token.
	 */
	private String CHAVE = "chave";
    /**
     * Opens the TokensAuxFrame picker through eventAux. Apart from the token buttons, it is the
     * only action source that actionPerformed handles. It carries no CHAVE property, which is why
     * actionPerformed tests for it before reading any token.
     */
    private ContatoButton btnAux;
	/**
	 * CTe token buttons, laid out in contatoPanel3 inside toolbarCTe. Those registered in putCte
	 * each carry a token starting with cte, such as cteValorTotal or ctePlacaVeiculo.
	 */
	private ContatoButton btnCTEAliqIcmsSimples;
	private ContatoButton btnCTEAliqIcmsSimples1;
	private ContatoButton btnCTECpfMotorista;
	private ContatoButton btnCTEDataPrevViagem;
	private ContatoButton btnCTEHoraPrevviagem;
	private ContatoButton btnCTENomeMotorista;
	private ContatoButton btnCTENumeroApolice;
	private ContatoButton btnCTENumeroAverbacao;
	private ContatoButton btnCTENumeroEixos;
	private ContatoButton btnCTEPlacaVeiculo;
	private ContatoButton btnCTERenavamVeiculo;
	private ContatoButton btnCTESeguradora;
	private ContatoButton btnCTEValorCte;
	private ContatoButton btnCTEValorCte1;
	private ContatoButton btnCTEVlrIcmsSimples;
	private ContatoButton btnCTEVlrIcmsSimples1;
	/**
	 * Cupom fiscal token buttons on toolbarCupomFiscal. putCupomFiscal registers them together
	 * with btnNrCartaoConsumo, and their tokens are lower-case phrases with spaces, such as cupom
	 * vendedor.
	 */
	private ContatoButton btnCupomPercPrevImpostos;
	private ContatoButton btnCupomValorPrevImpostos;
	private ContatoButton btnCupomVendedor;
	/**
	 * Invoice-data token buttons. All 29 btnDadosNota fields are registered in putDadosNota and
	 * placed in contatoPanel1 inside toolbarDadosNota, each carrying one token such as
	 * valorTotalNota or uf cliente.
	 */
	private ContatoButton btnDadosNotaAliqEstImpostos;
	private ContatoButton btnDadosNotaAliqIcmsSimples;
	private ContatoButton btnDadosNotaCodigoCliente;
	private ContatoButton btnDadosNotaIdCliente;
	private ContatoButton btnDadosNotaNomeCliente;
	private ContatoButton btnDadosNotaNrNotaRef;
	private ContatoButton btnDadosNotaNrTicketFiscal;
	private ContatoButton btnDadosNotaPercAcessorias;
	private ContatoButton btnDadosNotaPercDesconto;
	private ContatoButton btnDadosNotaPercFrete;
	private ContatoButton btnDadosNotaPercSeguro;
	private ContatoButton btnDadosNotaUFCliente;
	private ContatoButton btnDadosNotaUFEmpresa;
	private ContatoButton btnDadosNotaValorDesconto;
	private ContatoButton btnDadosNotaValorDespAcessorias;
	private ContatoButton btnDadosNotaValorFrete;
	private ContatoButton btnDadosNotaValorIcmsSimples;
	private ContatoButton btnDadosNotaValorProdutos;
	private ContatoButton btnDadosNotaValorSeguro;
	private ContatoButton btnDadosNotaValorTotal;
	private ContatoButton btnDadosNotaVlrEstImpostos;
	private ContatoButton btnDadosNotaVrFCP;
	private ContatoButton btnDadosNotaVrFCPSt;
	private ContatoButton btnDadosNotaVrFCPStRet;
	private ContatoButton btnDadosNotaVrIcmsDest;
	private ContatoButton btnDadosNotaVrIcmsDestFundoPobreza;
	private ContatoButton btnDadosNotaVrIcmsFundoPobr;
	private ContatoButton btnDadosNotaVrIcmsRemet;
	private ContatoButton btnDadosNotaVrIcmsTotal;
	/**
	 * Delivery-address token buttons on toolbarEnderecoEntrega. putDadosEnderecoEntrega gives each
	 * of the eight a token that begins with endereco entrega.
	 */
	private ContatoButton btnEnderecoEntregaBairro;
	private ContatoButton btnEnderecoEntregaCEP;
	private ContatoButton btnEnderecoEntregaCidade;
	private ContatoButton btnEnderecoEntregaEndereco;
	private ContatoButton btnEnderecoEntregaNumero;
	private ContatoButton btnEnderecoEntregaObservacao;
	private ContatoButton btnEnderecoEntregaReferencia;
	private ContatoButton btnEnderecoEntregaUF;
	/**
	 * Third-party stock token buttons on toolbarEstoqueTerceiros. putEstoqueTerceiros gives each
	 * of the six a token ending in NotaInd, such as serieNotaInd.
	 */
	private ContatoButton btnEstoqueTerceirosDataEmissao;
	private ContatoButton btnEstoqueTerceirosFornecedor;
	private ContatoButton btnEstoqueTerceirosNumeroNota;
	private ContatoButton btnEstoqueTerceirosProduto;
	private ContatoButton btnEstoqueTerceirosSerie;
	private ContatoButton btnEstoqueTerceirosValor;
	private ContatoButton btnNomeDembaracoAduaneiro;
	private ContatoButton btnNrCartaoConsumo;
	private ContatoButton btnNrContainer;
	/**
	 * Order token buttons on toolbarPedido. putPedido registers all nine and gives each a token
	 * such as numeroPedCliente or pedidoVolume.
	 */
	private ContatoButton btnPedidoCodPedido;
	private ContatoButton btnPedidoDataEmissao;
	private ContatoButton btnPedidoId;
	private ContatoButton btnPedidoIdRepresentante;
	private ContatoButton btnPedidoNrPedCliente;
	private ContatoButton btnPedidoNrSequencial;
	private ContatoButton btnPedidoObservacao;
	private ContatoButton btnPedidoRepresentante;
	private ContatoButton btnPedidoVolumeTotal;
	/**
	 * Import-process token buttons in pnlProcessoImportacao. Together with btnQtdContainer,
	 * btnNrContainer and btnNomeDembaracoAduaneiro they make up the 18 buttons that
	 * putProcessoImportacao registers, each with a token beginning with processo importacao.
	 */
	private ContatoButton btnProcessoBL;
	private ContatoButton btnProcessoDataChegadaPorto;
	private ContatoButton btnProcessoDataEmbarque;
	private ContatoButton btnProcessoDataEncerramento;
	private ContatoButton btnProcessoDataFabrica;
	private ContatoButton btnProcessoDataRegistroDI;
	private ContatoButton btnProcessoInvoice;
	private ContatoButton btnProcessoNavio;
	private ContatoButton btnProcessoNrDI;
	private ContatoButton btnProcessoNumeroControle;
	private ContatoButton btnProcessoReferenciaMaritima;
	private ContatoButton btnProcessoStatusDocumentacao;
	private ContatoButton btnProcessoStatusFinanceiro;
	private ContatoButton btnProcessoStatusFisico;
	private ContatoButton btnProcessoValor;
	private ContatoButton btnQtdContainer;
	/**
	 * Redespacho token buttons on toolbarRedespacho. putDadosRedespacho gives the eight of them
	 * tokens such as redespacho and uf redespacho.
	 */
	private ContatoButton btnRedespachoBairro;
	private ContatoButton btnRedespachoCEP;
	private ContatoButton btnRedespachoCidade;
	private ContatoButton btnRedespachoEndereco;
	private ContatoButton btnRedespachoNome;
	private ContatoButton btnRedespachoNumero;
	private ContatoButton btnRedespachoTelefone;
	private ContatoButton btnRedespachoUF;
	/**
	 * Suframa token buttons on toolbarSuframa. putSuframa gives each of the five a token ending in
	 * suframa.
	 */
	private ContatoButton btnSuframaInscricao;
	private ContatoButton btnSuframaPercIPI;
	private ContatoButton btnSuframaPercIcms;
	private ContatoButton btnSuframaPercPisCofins;
	private ContatoButton btnSuframaPercTotal;
	/**
	 * Aggregated-carrier token buttons on toolbarTransportadorAgregado. putAgregado gives each of
	 * the ten a token; all of them end in TranspAgreg except obsPessoaAgregado.
	 */
	private ContatoButton btnTranspAgregBairro;
	private ContatoButton btnTranspAgregCep;
	private ContatoButton btnTranspAgregCidade;
	private ContatoButton btnTranspAgregCnpj;
	private ContatoButton btnTranspAgregLogradouro;
	private ContatoButton btnTranspAgregNome;
	private ContatoButton btnTranspAgregNumero;
	private ContatoButton btnTranspAgregOBSPessoa;
	private ContatoButton btnTranspAgregRNTRC;
	private ContatoButton btnTranspAgregUF;
	/**
	 * Section check boxes, one per token toolbar, each paired with its toolbar in initListeners
	 * through addComponentToControlVisibility. screenToCurrentObject never reads them, so they
	 * shape only the editing view and are not stored in the record.
	 */
	private ContatoCheckBox chcCTe;
	private ContatoCheckBox chcCupomFiscal;
	private ContatoCheckBox chcDadosNota;
	private ContatoCheckBox chcEnderecoEntrega;
	private ContatoCheckBox chcEstoqueTerceiros;
	private ContatoCheckBox chcPedido;
	private ContatoCheckBox chcProcessoImportacao;
	private ContatoCheckBox chcRedespacho;
	private ContatoCheckBox chcSuframa;
	private ContatoCheckBox chcTransportadorAgregado;
	/**
	 * Active flag of the record. screenToCurrentObject maps ticked to ativo 1 and unticked to 0.
	 * newAction ticks it and clearScreen disables it.
	 */
	private ContatoCheckBox chkAtivo;
    /**
     * Puts the two type radio buttons in one group so that at most one of them is selected.
     * screenToCurrentObject relies on this, taking dinâmica whenever normal is not selected.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroCaracter;
    /**
     * Content of the second tab, holding the dynamic-observation search panel. The constructor
     * hands it to rdbObservacaoDinamica through addComponentToControlEnable.
     */
    private ContatoPanel panelObsDinamica;
    /**
     * Holds the section check boxes, their toolbars and the Auxiliar button. It is fixed at 850 by
     * 550 and shown through contatoScrollPane2, so sections that do not fit can be scrolled to.
     * The constructor hands it to rdbObservacaoNormal through addComponentToControlEnable.
     */
    private ContatoPanel panelObsNormal;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlDescricao;
    /**
     * Search component for the record's ObjectObsDinamica. The constructor sets its DAO,
     * currentObjectToScreen shows the record's object in it, and screenToCurrentObject casts its
     * current object back to ObjectObsDinamica.
     */
    private SearchEntityFrame pnlOBSDinamica;
    private ContatoPanel pnlObsNormal;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlProcessoImportacao;
    /**
     * Type selectors, placed in contatoPanel4 and in contatoButtonGroup1. Their state maps to
     * EnumConstObsFaturamentoTipo OBS_NORMAL or OBS_DINAMICA in screenToCurrentObject, and back
     * again in currentObjectToScreen.
     */
    private ContatoRadioButton rdbObservacaoDinamica;
    private ContatoRadioButton rdbObservacaoNormal;
    private ContatoToolbar toolbarCTe;
    private ContatoToolbar toolbarCupomFiscal;
    private ContatoToolbar toolbarDadosNota;
    private ContatoToolbar toolbarEnderecoEntrega;
    private ContatoToolbar toolbarEstoqueTerceiros;
    private ContatoToolbar toolbarPedido;
    private ContatoToolbar toolbarProcessoImportacao;
    private ContatoToolbar toolbarRedespacho;
    private ContatoToolbar toolbarSuframa;
    private ContatoToolbar toolbarTransportadorAgregado;
    /**
     * Free-text key of the record, copied to and from vo.getChave verbatim. Unlike the
     * description, it is not upper-cased on save.
     */
    private ContatoTextField txtChave;
    /**
     * Content editor. Every token insertion lands here, its caret events drive the character
     * counter, and its text becomes the record's observacao as typed.
     */
    private ContatoTextComponent txtConteudo;
    /**
     * Registration date. It is read-only, set to the current date by clearScreen, filled from the
     * record on load and copied back on save.
     */
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    /**
     * Read-only display of the company's person name. It comes from the record on load and from
     * the logged-in company on clear, and it is never read back into the record.
     */
    private ContatoTextField txtEmpresa;
    /**
     * Read-only identifier. A blank value is how screenToCurrentObject tells a new record from an
     * existing one.
     */
    private ContatoLongTextField txtIdentificador;
    /**
     * Read-only counter showing the length of txtConteudo's text, refreshed by
     * contarCaracterObservacao on each caret update.
     */
    private ContatoIntegerTextField txtSizeObs;



	/**
	 * Metodo construtor.
	 */
    public ObsFaturamentoFrame() {
        // initComponents has to run first. Every widget field stays null until it does, and
        // initListeners and the calls below all dereference those fields.
        initComponents();
        // Wiring runs before any record is shown, so buttons, visibility pairings and the counter
        // are ready when the first record loads.
        initListeners();

        // Gives the content editor a FixedLengthDocument built with 5000 before any text is set,
        // so every later setText and token insertion goes through that document.
        txtConteudo.setDocument(new FixedLengthDocument(5000));

        // Applied to both the description and key fields. initComponents sets only their minimum
        // and preferred sizes, 400 by 18.
        txtDescricao.setColuns(100);
        txtChave.setColuns(100);

        // Gives the search panel the DAO for ObjectObsDinamica, which is the type
        // screenToCurrentObject casts the panel's current object to.
        pnlOBSDinamica.setBaseDAO(DAOFactory.getInstance().getDAOObjectObsDinamica());

        // Ties each radio button to the panel it governs: the dinâmica one to the search tab's
        // panel, the normal one to the token and content panel.
        rdbObservacaoDinamica.addComponentToControlEnable(panelObsDinamica);
        rdbObservacaoNormal.addComponentToControlEnable(panelObsNormal);

        // Normal is the starting type of a fresh form. It is selected only after both pairings
        // above are registered.
        rdbObservacaoNormal.setSelected(true);
    }

    /**
     * Registers every interactive part in one place: the Auxiliar button, the check-box and
     * toolbar pairs, the caret listener for the counter, and the ten put* helpers. Each helper
     * both adds this frame as action listener and stores the token, so a button left out of every
     * helper does nothing when clicked.
     */
    private void initListeners() {
    	// The Auxiliar button shares actionPerformed with the token buttons. actionPerformed picks
    	// it out by the event source before reading any token.
    	btnAux.addActionListener(this);

    	// Ten pairs, one per section. Each check box is paired with the toolbar of the same
    	// section through addComponentToControlVisibility.
    	chcCTe.addComponentToControlVisibility(toolbarCTe);
    	chcDadosNota.addComponentToControlVisibility(toolbarDadosNota);
    	chcEstoqueTerceiros.addComponentToControlVisibility(toolbarEstoqueTerceiros);
    	chcPedido.addComponentToControlVisibility(toolbarPedido);
    	chcRedespacho.addComponentToControlVisibility(toolbarRedespacho);
    	chcEnderecoEntrega.addComponentToControlVisibility(toolbarEnderecoEntrega);
    	chcTransportadorAgregado.addComponentToControlVisibility(toolbarTransportadorAgregado);
    	chcSuframa.addComponentToControlVisibility(toolbarSuframa);
    	chcCupomFiscal.addComponentToControlVisibility(toolbarCupomFiscal);
    	chcProcessoImportacao.addComponentToControlVisibility(toolbarProcessoImportacao);

	    // Caret updates fire on every caret move, including clicks and selections, not only on
	    // edits. caretUpdate then recounts the whole text, which costs a single length call.
	    txtConteudo.addCaretListener(this);

	    // The ten helpers touch disjoint sets of buttons, so their order here has no effect.
	    putDadosNota();
	    putEstoqueTerceiros();
	    putPedido();
	    putCte();
	    putAgregado();
	    putSuframa();
	    putDadosRedespacho();
	    putDadosEnderecoEntrega();
	    putCupomFiscal();
	    putProcessoImportacao();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The Auxiliar button is tested first by equals on the event source, since it holds no
        // CHAVE token.
        if (e.getSource().equals(btnAux)) {
            eventAux();
        } else {
        	// Any other source is taken to be a token button. Each of those is a ContatoButton
        	// registered in a put* helper, so the cast to JComponent and the lookup under CHAVE
        	// both apply.
        	JComponent component = (JComponent) e.getSource();
        	// Passing null as the end makes putFormat wrap the token. For example, the Valor Frete
        	// button holds valorFrete, so @valorFrete@ is inserted at the caret. A source without
        	// the property would give a null token, which string concatenation in putFormat turns
        	// into @null@.
        	putFormat((String) component.getClientProperty(CHAVE), null);
        }
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        // Only the content editor is registered for caret events here. The check keeps any other
        // source from touching the counter.
        if (e.getSource().equals(txtConteudo)) {
            contarCaracterObservacao();
        }
    }

    /**
     * Lets the user pick a token from TokensAuxFrame instead of a toolbar button, then inserts the
     * result the same way a button click does.
     */
    private void eventAux() {
        // Same gate as in putFormat: when the body panel's current state is 0, the picker is not
        // even opened.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            // Built with MainFrame as owner and centred on screen by setLocationRelativeTo(null).
            // isIsCancel and getResult are read as soon as setVisible returns.
            TokensAuxFrame tokensFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            tokensFrame.setLocationRelativeTo(null);
            tokensFrame.setVisible(true);
            // A cancelled picker inserts nothing and leaves the text and selection as they were.
            if (!tokensFrame.isIsCancel()) {
                // The end passed here is an empty string, which putFormat treats like null after
                // trimming. The picked token is therefore wrapped in @ signs, just like a button
                // token.
                putFormat(tokensFrame.getResult(), "");
            }
        }
    }

	/**
	 * Método que cria e posiciona os componentes do formulário
	 */
    @SuppressWarnings("unchecked")
    private void initComponents() {

    	// Every widget is created before any is configured or added, so the layout code below can
    	// refer to any of them in any order.
    	contatoButtonGroup1 = new ContatoButtonGroup();
    	pnlCabecalho = new ContatoPanel();
    	txtEmpresa = new ContatoTextField();
    	lblIdentificador = new ContatoLabel();
    	txtIdentificador = new ContatoLongTextField();
    	txtDataCadastro = new ContatoDateTextField();
    	chkAtivo = new ContatoCheckBox();
    	pnlDescricao = new ContatoPanel();
    	txtDescricao = new ContatoTextField();
    	lblDescricao = new ContatoLabel();
    	lblDescricao1 = new ContatoLabel();
    	txtChave = new ContatoTextField();
    	contatoPanel4 = new ContatoPanel();
    	rdbObservacaoNormal = new ContatoRadioButton();
    	rdbObservacaoDinamica = new ContatoRadioButton();
    	contatoTabbedPane1 = new ContatoTabbedPane();
    	contatoPanel5 = new ContatoPanel();
    	pnlObsNormal = new ContatoPanel();
    	pnlObservacao = new ContatoPanel();
    	lblNumeroCaracter = new ContatoLabel();
    	txtSizeObs = new ContatoIntegerTextField();
    	jScrollPane1 = new JScrollPane();
    	txtConteudo = new ContatoTextComponent();
    	contatoScrollPane2 = new ContatoScrollPane();
    	panelObsNormal = new ContatoPanel();
    	toolbarEstoqueTerceiros = new ContatoToolbar();
    	btnEstoqueTerceirosSerie = new ContatoButton();
    	btnEstoqueTerceirosNumeroNota = new ContatoButton();
    	btnEstoqueTerceirosDataEmissao = new ContatoButton();
    	btnEstoqueTerceirosFornecedor = new ContatoButton();
    	btnEstoqueTerceirosProduto = new ContatoButton();
    	btnEstoqueTerceirosValor = new ContatoButton();
    	toolbarPedido = new ContatoToolbar();
    	btnPedidoNrPedCliente = new ContatoButton();
    	btnPedidoId = new ContatoButton();
    	btnPedidoDataEmissao = new ContatoButton();
    	btnPedidoIdRepresentante = new ContatoButton();
    	btnPedidoRepresentante = new ContatoButton();
    	btnPedidoObservacao = new ContatoButton();
    	btnPedidoCodPedido = new ContatoButton();
    	btnPedidoNrSequencial = new ContatoButton();
    	btnPedidoVolumeTotal = new ContatoButton();
    	toolbarCTe = new ContatoToolbar();
    	contatoPanel3 = new ContatoPanel();
    	btnCTEVlrIcmsSimples1 = new ContatoButton();
    	btnCTEValorCte1 = new ContatoButton();
    	btnCTEAliqIcmsSimples1 = new ContatoButton();
    	btnCTENumeroEixos = new ContatoButton();
    	btnCTEAliqIcmsSimples = new ContatoButton();
    	btnCTEVlrIcmsSimples = new ContatoButton();
    	btnCTEDataPrevViagem = new ContatoButton();
    	btnCTEValorCte = new ContatoButton();
    	btnCTEHoraPrevviagem = new ContatoButton();
    	btnCTESeguradora = new ContatoButton();
    	btnCTENumeroApolice = new ContatoButton();
    	btnCTENumeroAverbacao = new ContatoButton();
    	btnCTENomeMotorista = new ContatoButton();
    	btnCTECpfMotorista = new ContatoButton();
    	btnCTEPlacaVeiculo = new ContatoButton();
    	btnCTERenavamVeiculo = new ContatoButton();
    	toolbarDadosNota = new ContatoToolbar();
    	contatoPanel1 = new ContatoPanel();
    	btnDadosNotaVlrEstImpostos = new ContatoButton();
    	btnDadosNotaAliqEstImpostos = new ContatoButton();
    	btnDadosNotaUFEmpresa = new ContatoButton();
    	btnDadosNotaUFCliente = new ContatoButton();
    	btnDadosNotaValorTotal = new ContatoButton();
    	btnDadosNotaValorProdutos = new ContatoButton();
    	btnDadosNotaPercDesconto = new ContatoButton();
    	btnDadosNotaValorDesconto = new ContatoButton();
    	btnDadosNotaPercFrete = new ContatoButton();
    	btnDadosNotaValorFrete = new ContatoButton();
    	btnDadosNotaPercAcessorias = new ContatoButton();
    	btnDadosNotaValorDespAcessorias = new ContatoButton();
    	btnDadosNotaPercSeguro = new ContatoButton();
    	btnDadosNotaValorSeguro = new ContatoButton();
    	btnDadosNotaValorIcmsSimples = new ContatoButton();
    	btnDadosNotaAliqIcmsSimples = new ContatoButton();
    	btnDadosNotaIdCliente = new ContatoButton();
    	btnDadosNotaNomeCliente = new ContatoButton();
    	btnDadosNotaVrIcmsRemet = new ContatoButton();
    	btnDadosNotaVrIcmsDest = new ContatoButton();
    	btnDadosNotaVrIcmsTotal = new ContatoButton();
    	btnDadosNotaVrIcmsFundoPobr = new ContatoButton();
    	btnDadosNotaCodigoCliente = new ContatoButton();
    	btnDadosNotaVrIcmsDestFundoPobreza = new ContatoButton();
    	btnDadosNotaVrFCP = new ContatoButton();
    	btnDadosNotaVrFCPSt = new ContatoButton();
    	btnDadosNotaVrFCPStRet = new ContatoButton();
    	btnDadosNotaNrNotaRef = new ContatoButton();
    	btnDadosNotaNrTicketFiscal = new ContatoButton();
    	toolbarTransportadorAgregado = new ContatoToolbar();
    	btnTranspAgregNome = new ContatoButton();
    	btnTranspAgregCnpj = new ContatoButton();
    	btnTranspAgregRNTRC = new ContatoButton();
    	btnTranspAgregLogradouro = new ContatoButton();
    	btnTranspAgregNumero = new ContatoButton();
    	btnTranspAgregBairro = new ContatoButton();
    	btnTranspAgregCep = new ContatoButton();
    	btnTranspAgregCidade = new ContatoButton();
    	btnTranspAgregUF = new ContatoButton();
    	btnTranspAgregOBSPessoa = new ContatoButton();
    	toolbarRedespacho = new ContatoToolbar();
    	btnRedespachoNome = new ContatoButton();
    	btnRedespachoEndereco = new ContatoButton();
    	btnRedespachoNumero = new ContatoButton();
    	btnRedespachoBairro = new ContatoButton();
    	btnRedespachoCEP = new ContatoButton();
    	btnRedespachoCidade = new ContatoButton();
    	btnRedespachoUF = new ContatoButton();
    	btnRedespachoTelefone = new ContatoButton();
    	chcEstoqueTerceiros = new ContatoCheckBox();
    	chcRedespacho = new ContatoCheckBox();
    	chcCTe = new ContatoCheckBox();
    	chcPedido = new ContatoCheckBox();
    	chcTransportadorAgregado = new ContatoCheckBox();
    	chcDadosNota = new ContatoCheckBox();
    	btnAux = new ContatoButton();
    	chcEnderecoEntrega = new ContatoCheckBox();
    	toolbarEnderecoEntrega = new ContatoToolbar();
    	btnEnderecoEntregaEndereco = new ContatoButton();
    	btnEnderecoEntregaNumero = new ContatoButton();
    	btnEnderecoEntregaBairro = new ContatoButton();
    	btnEnderecoEntregaCEP = new ContatoButton();
    	btnEnderecoEntregaCidade = new ContatoButton();
    	btnEnderecoEntregaUF = new ContatoButton();
    	btnEnderecoEntregaReferencia = new ContatoButton();
    	btnEnderecoEntregaObservacao = new ContatoButton();
    	chcSuframa = new ContatoCheckBox();
    	toolbarSuframa = new ContatoToolbar();
    	btnSuframaInscricao = new ContatoButton();
    	btnSuframaPercIcms = new ContatoButton();
    	btnSuframaPercIPI = new ContatoButton();
    	btnSuframaPercPisCofins = new ContatoButton();
    	btnSuframaPercTotal = new ContatoButton();
    	toolbarCupomFiscal = new ContatoToolbar();
    	btnCupomVendedor = new ContatoButton();
    	btnCupomPercPrevImpostos = new ContatoButton();
    	btnCupomValorPrevImpostos = new ContatoButton();
    	btnNrCartaoConsumo = new ContatoButton();
    	chcCupomFiscal = new ContatoCheckBox();
    	chcProcessoImportacao = new ContatoCheckBox();
    	toolbarProcessoImportacao = new ContatoToolbar();
    	pnlProcessoImportacao = new ContatoPanel();
    	btnProcessoNrDI = new ContatoButton();
    	btnProcessoDataRegistroDI = new ContatoButton();
    	btnProcessoValor = new ContatoButton();
    	btnProcessoNumeroControle = new ContatoButton();
    	btnProcessoDataEmbarque = new ContatoButton();
    	btnProcessoDataChegadaPorto = new ContatoButton();
    	btnProcessoDataFabrica = new ContatoButton();
    	btnProcessoDataEncerramento = new ContatoButton();
    	btnProcessoStatusFisico = new ContatoButton();
    	btnProcessoStatusFinanceiro = new ContatoButton();
    	btnProcessoStatusDocumentacao = new ContatoButton();
    	btnProcessoNavio = new ContatoButton();
    	btnProcessoReferenciaMaritima = new ContatoButton();
    	btnProcessoInvoice = new ContatoButton();
    	btnProcessoBL = new ContatoButton();
    	btnNomeDembaracoAduaneiro = new ContatoButton();
    	btnNrContainer = new ContatoButton();
    	btnQtdContainer = new ContatoButton();
    	panelObsDinamica = new ContatoPanel();
    	pnlOBSDinamica = new SearchEntityFrame();

    	// Only the frame itself gets an explicit GridBagLayout here. The inner ContatoPanels also
    	// receive GridBagConstraints, which Swing applies only when the panel's own layout is a
    	// GridBagLayout.
    	setLayout(new GridBagLayout());

    	// Header cells: in the second row the identifier is at column 0, the active box at 1, the
    	// date at 2 and the company name at 3. Every field there except the box is read-only.
    	txtEmpresa.setReadOnly();
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	pnlCabecalho.add(txtEmpresa, gridBagConstraints);

    	lblIdentificador.setText("Identificador");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	pnlCabecalho.add(lblIdentificador, gridBagConstraints);

    	// The identifier is read-only. New records show it blank until a saved record is loaded.
    	txtIdentificador.setToolTipText("Observação Faturamento");
    	txtIdentificador.setReadOnly();
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	pnlCabecalho.add(txtIdentificador, gridBagConstraints);

    	txtDataCadastro.setReadOnly();
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

    	chkAtivo.setText("Ativo");
    	chkAtivo.setMaximumSize(new Dimension(80, 18));
    	chkAtivo.setMinimumSize(new Dimension(80, 18));
    	chkAtivo.setPreferredSize(new Dimension(80, 18));
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	// A 146-pixel left inset inside its cell holds the active box well to the right of the
    	// identifier field in the neighbouring column.
    	gridBagConstraints.insets = new Insets(0, 146, 0, 0);
    	pnlCabecalho.add(chkAtivo, gridBagConstraints);

    	// The header is the first component added to the frame. It gets default cell constraints
    	// with FIRST_LINE_START, so it sits in the first cell, pinned to its top-left.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	add(pnlCabecalho, gridBagConstraints);

    	// Description block: the Descrição label is at column 0 of row 2 and this field at column
    	// 0 of row 3, each four columns wide. The key label and key field mirror this at column 5.
    	txtDescricao.setToolTipText("Informe a Observação do Faturamento");
    	txtDescricao.setMinimumSize(new Dimension(400, 18));
    	txtDescricao.setPreferredSize(new Dimension(400, 18));
    	txtDescricao.setReadWrite();
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.gridwidth = 4;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	pnlDescricao.add(txtDescricao, gridBagConstraints);

    	// The label tells the user the key only applies when the observation goes into the invoice
    	// split into xCampo and xTexto tags. The shown code stores the key as typed and does not
    	// check this.
    	lblDescricao.setText("Chave (só informar este campo caso a observação seja informada na nota fiscal separada por tag (xCampo e xTexto)");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 5;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.gridwidth = 4;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	pnlDescricao.add(lblDescricao, gridBagConstraints);

    	lblDescricao1.setText("Descrição");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.gridwidth = 4;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	pnlDescricao.add(lblDescricao1, gridBagConstraints);

    	// The key field shares the size and tooltip of the description field.
    	txtChave.setToolTipText("Informe a Observação do Faturamento");
    	txtChave.setMinimumSize(new Dimension(400, 18));
    	txtChave.setPreferredSize(new Dimension(400, 18));
    	txtDescricao.setReadWrite();
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 5;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.gridwidth = 4;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	pnlDescricao.add(txtChave, gridBagConstraints);

    	// The description panel sits in row 1 of the frame, directly under the header.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	add(pnlDescricao, gridBagConstraints);

    	// Type panel: both radio buttons join contatoButtonGroup1 and go into contatoPanel4, which
    	// the frame places in row 3.
    	contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo Observação"));
    	contatoButtonGroup1.add(rdbObservacaoNormal);
    	rdbObservacaoNormal.setText("Observação Normal");
    	contatoPanel4.add(rdbObservacaoNormal, new GridBagConstraints());

    	contatoButtonGroup1.add(rdbObservacaoDinamica);
    	rdbObservacaoDinamica.setText("Observação Dinâmica");
    	contatoPanel4.add(rdbObservacaoDinamica, new GridBagConstraints());

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	add(contatoPanel4, gridBagConstraints);

    	// The counter label and value sit in rows 2 and 3 of pnlObservacao, above the content
    	// editor in row 4.
    	lblNumeroCaracter.setText("Numero de Caracteres");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	pnlObservacao.add(lblNumeroCaracter, gridBagConstraints);

    	// The counter is read-only. Only contarCaracterObservacao writes to it.
    	txtSizeObs.setReadOnly();
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	pnlObservacao.add(txtSizeObs, gridBagConstraints);

    	// The content editor gets a 500 by 300 minimum and preferred size inside jScrollPane1. Its
    	// cell fills both ways with weights of 1.0, so it takes the spare room of pnlObservacao.
    	txtConteudo.setMinimumSize(new Dimension(500, 300));
    	txtConteudo.setPreferredSize(new Dimension(500, 300));
    	jScrollPane1.setViewportView(txtConteudo);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 4;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.weighty = 1.0;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	pnlObservacao.add(jScrollPane1, gridBagConstraints);

    	// The fixed 850 by 550 size lets contatoScrollPane2 scroll panelObsNormal when the tab is
    	// smaller than that.
    	panelObsNormal.setMinimumSize(new Dimension(850, 550));
    	panelObsNormal.setPreferredSize(new Dimension(850, 550));

    	// Each token toolbar has an empty titled border and a rollover look. Its buttons get equal
    	// minimum, preferred and maximum sizes, so the toolbar keeps each of them at one fixed
    	// size.
    	toolbarEstoqueTerceiros.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarEstoqueTerceiros.setRollover(true);

    	// In this toolbar every token button is 100 by 15, with a 1-pixel empty border and its
    	// text centred at the bottom. The buttons differ only in their text and, later, their
    	// token.
    	btnEstoqueTerceirosSerie.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnEstoqueTerceirosSerie.setText("Serie");
    	btnEstoqueTerceirosSerie.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEstoqueTerceirosSerie.setMaximumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosSerie.setMinimumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosSerie.setPreferredSize(new Dimension(100, 15));
    	btnEstoqueTerceirosSerie.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEstoqueTerceiros.add(btnEstoqueTerceirosSerie);

    	btnEstoqueTerceirosNumeroNota.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnEstoqueTerceirosNumeroNota.setText("Número Nota");
    	btnEstoqueTerceirosNumeroNota.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEstoqueTerceirosNumeroNota.setMaximumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosNumeroNota.setMinimumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosNumeroNota.setPreferredSize(new Dimension(100, 15));
    	btnEstoqueTerceirosNumeroNota.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEstoqueTerceiros.add(btnEstoqueTerceirosNumeroNota);

    	btnEstoqueTerceirosDataEmissao.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnEstoqueTerceirosDataEmissao.setText("Data Emissão");
    	btnEstoqueTerceirosDataEmissao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEstoqueTerceirosDataEmissao.setMaximumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosDataEmissao.setMinimumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosDataEmissao.setPreferredSize(new Dimension(100, 15));
    	btnEstoqueTerceirosDataEmissao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEstoqueTerceiros.add(btnEstoqueTerceirosDataEmissao);

    	btnEstoqueTerceirosFornecedor.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnEstoqueTerceirosFornecedor.setText("Fornecedor");
    	btnEstoqueTerceirosFornecedor.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEstoqueTerceirosFornecedor.setMaximumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosFornecedor.setMinimumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosFornecedor.setPreferredSize(new Dimension(100, 15));
    	btnEstoqueTerceirosFornecedor.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEstoqueTerceiros.add(btnEstoqueTerceirosFornecedor);

    	btnEstoqueTerceirosProduto.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnEstoqueTerceirosProduto.setText("Produto");
    	btnEstoqueTerceirosProduto.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEstoqueTerceirosProduto.setMaximumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosProduto.setMinimumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosProduto.setPreferredSize(new Dimension(100, 15));
    	btnEstoqueTerceirosProduto.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEstoqueTerceiros.add(btnEstoqueTerceirosProduto);

    	btnEstoqueTerceirosValor.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnEstoqueTerceirosValor.setText("Valor Nota");
    	btnEstoqueTerceirosValor.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEstoqueTerceirosValor.setMaximumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosValor.setMinimumSize(new Dimension(100, 15));
    	btnEstoqueTerceirosValor.setPreferredSize(new Dimension(100, 15));
    	btnEstoqueTerceirosValor.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEstoqueTerceiros.add(btnEstoqueTerceirosValor);

    	// Rows of panelObsNormal from top to bottom: the Dados Nota check box at 0 with its
    	// toolbar over rows 1 and 2, Estoque at 3-4, Pedido 5-6, CTe 7-8, Transportador 9-10,
    	// Redespacho 12-13, Suframa 14-15, Endereço 16-17, Cupom 18-19, Processo 20-21, and the
    	// Auxiliar button at 22.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 4;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	panelObsNormal.add(toolbarEstoqueTerceiros, gridBagConstraints);

    	// The order toolbar goes in row 6, directly under its check box in row 5.
    	toolbarPedido.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarPedido.setRollover(true);

    	btnPedidoNrPedCliente.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoNrPedCliente.setText("Nr. Ped. Cliente");
    	btnPedidoNrPedCliente.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoNrPedCliente.setMaximumSize(new Dimension(100, 15));
    	btnPedidoNrPedCliente.setMinimumSize(new Dimension(100, 15));
    	btnPedidoNrPedCliente.setPreferredSize(new Dimension(100, 15));
    	btnPedidoNrPedCliente.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoNrPedCliente);

    	btnPedidoId.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoId.setText("Id. Pedido");
    	btnPedidoId.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoId.setMaximumSize(new Dimension(100, 15));
    	btnPedidoId.setMinimumSize(new Dimension(100, 15));
    	btnPedidoId.setPreferredSize(new Dimension(100, 15));
    	btnPedidoId.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoId);

    	btnPedidoDataEmissao.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoDataEmissao.setText("Data Emissão ");
    	btnPedidoDataEmissao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoDataEmissao.setMaximumSize(new Dimension(100, 15));
    	btnPedidoDataEmissao.setMinimumSize(new Dimension(100, 15));
    	btnPedidoDataEmissao.setPreferredSize(new Dimension(100, 15));
    	btnPedidoDataEmissao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoDataEmissao);

    	btnPedidoIdRepresentante.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoIdRepresentante.setText("Id. Representante");
    	btnPedidoIdRepresentante.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoIdRepresentante.setMaximumSize(new Dimension(100, 15));
    	btnPedidoIdRepresentante.setMinimumSize(new Dimension(100, 15));
    	btnPedidoIdRepresentante.setPreferredSize(new Dimension(100, 15));
    	btnPedidoIdRepresentante.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoIdRepresentante);

    	btnPedidoRepresentante.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoRepresentante.setText("Representante");
    	btnPedidoRepresentante.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoRepresentante.setMaximumSize(new Dimension(100, 15));
    	btnPedidoRepresentante.setMinimumSize(new Dimension(100, 15));
    	btnPedidoRepresentante.setPreferredSize(new Dimension(100, 15));
    	btnPedidoRepresentante.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoRepresentante);

    	btnPedidoObservacao.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoObservacao.setText("Observação");
    	btnPedidoObservacao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoObservacao.setMaximumSize(new Dimension(100, 15));
    	btnPedidoObservacao.setMinimumSize(new Dimension(100, 15));
    	btnPedidoObservacao.setPreferredSize(new Dimension(100, 15));
    	btnPedidoObservacao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoObservacao);

    	btnPedidoCodPedido.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoCodPedido.setText("Cód. Pedido");
    	btnPedidoCodPedido.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoCodPedido.setMaximumSize(new Dimension(100, 15));
    	btnPedidoCodPedido.setMinimumSize(new Dimension(100, 15));
    	btnPedidoCodPedido.setPreferredSize(new Dimension(100, 15));
    	btnPedidoCodPedido.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoCodPedido);

    	btnPedidoNrSequencial.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoNrSequencial.setText("Nr. Sequencial");
    	btnPedidoNrSequencial.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoNrSequencial.setMaximumSize(new Dimension(100, 15));
    	btnPedidoNrSequencial.setMinimumSize(new Dimension(100, 15));
    	btnPedidoNrSequencial.setPreferredSize(new Dimension(100, 15));
    	btnPedidoNrSequencial.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoNrSequencial);

    	btnPedidoVolumeTotal.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnPedidoVolumeTotal.setText("Volume Total");
    	btnPedidoVolumeTotal.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnPedidoVolumeTotal.setMaximumSize(new Dimension(100, 15));
    	btnPedidoVolumeTotal.setMinimumSize(new Dimension(100, 15));
    	btnPedidoVolumeTotal.setPreferredSize(new Dimension(100, 15));
    	btnPedidoVolumeTotal.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarPedido.add(btnPedidoVolumeTotal);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 6;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	panelObsNormal.add(toolbarPedido, gridBagConstraints);

    	// toolbarCTe's preferred width is only 12. Its actual width in panelObsNormal comes from
    	// the HORIZONTAL fill of its cell in row 8.
    	toolbarCTe.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarCTe.setRollover(true);
    	toolbarCTe.setMaximumSize(new Dimension(591, 44));
    	toolbarCTe.setMinimumSize(new Dimension(12, 60));
    	toolbarCTe.setPreferredSize(new Dimension(12, 60));

    	// contatoPanel3 is 1620 by 100 and holds two rows of 120-wide CTe buttons. It is the only
    	// child of toolbarCTe.
    	contatoPanel3.setMinimumSize(new Dimension(1620, 100));
    	contatoPanel3.setPreferredSize(new Dimension(1620, 100));

    	// The first nine CTe buttons keep the default gridx and gridy. GridBagLayout therefore
    	// lays them left to right in the order they are added, forming the first row.
    	btnCTEVlrIcmsSimples1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEVlrIcmsSimples1.setText("Vlr. ICMS Simples");
    	btnCTEVlrIcmsSimples1.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEVlrIcmsSimples1.setMaximumSize(new Dimension(105, 20));
    	btnCTEVlrIcmsSimples1.setMinimumSize(new Dimension(120, 20));
    	btnCTEVlrIcmsSimples1.setPreferredSize(new Dimension(120, 20));
    	btnCTEVlrIcmsSimples1.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEVlrIcmsSimples1, gridBagConstraints);

    	btnCTEValorCte1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEValorCte1.setText("Valor CTe");
    	btnCTEValorCte1.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEValorCte1.setMaximumSize(new Dimension(60, 20));
    	btnCTEValorCte1.setMinimumSize(new Dimension(120, 20));
    	btnCTEValorCte1.setPreferredSize(new Dimension(120, 20));
    	btnCTEValorCte1.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEValorCte1, gridBagConstraints);

    	btnCTEAliqIcmsSimples1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEAliqIcmsSimples1.setText("Aliq. ICMS Simples");
    	btnCTEAliqIcmsSimples1.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEAliqIcmsSimples1.setMaximumSize(new Dimension(105, 20));
    	btnCTEAliqIcmsSimples1.setMinimumSize(new Dimension(120, 20));
    	btnCTEAliqIcmsSimples1.setPreferredSize(new Dimension(120, 20));
    	btnCTEAliqIcmsSimples1.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEAliqIcmsSimples1, gridBagConstraints);

    	btnCTENumeroEixos.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTENumeroEixos.setText("Numero Eixos");
    	btnCTENumeroEixos.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTENumeroEixos.setMaximumSize(new Dimension(120, 20));
    	btnCTENumeroEixos.setMinimumSize(new Dimension(120, 20));
    	btnCTENumeroEixos.setPreferredSize(new Dimension(120, 20));
    	btnCTENumeroEixos.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTENumeroEixos, gridBagConstraints);

    	btnCTEAliqIcmsSimples.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEAliqIcmsSimples.setText("Aliq. ICMS Simples");
    	btnCTEAliqIcmsSimples.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEAliqIcmsSimples.setMaximumSize(new Dimension(105, 20));
    	btnCTEAliqIcmsSimples.setMinimumSize(new Dimension(120, 20));
    	btnCTEAliqIcmsSimples.setPreferredSize(new Dimension(120, 20));
    	btnCTEAliqIcmsSimples.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEAliqIcmsSimples, gridBagConstraints);

    	btnCTEVlrIcmsSimples.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEVlrIcmsSimples.setText("Vlr. ICMS Simples");
    	btnCTEVlrIcmsSimples.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEVlrIcmsSimples.setMaximumSize(new Dimension(105, 20));
    	btnCTEVlrIcmsSimples.setMinimumSize(new Dimension(120, 20));
    	btnCTEVlrIcmsSimples.setPreferredSize(new Dimension(120, 20));
    	btnCTEVlrIcmsSimples.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEVlrIcmsSimples, gridBagConstraints);

    	btnCTEDataPrevViagem.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEDataPrevViagem.setText("Dt Prev. Viagem");
    	btnCTEDataPrevViagem.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEDataPrevViagem.setMaximumSize(new Dimension(120, 20));
    	btnCTEDataPrevViagem.setMinimumSize(new Dimension(120, 20));
    	btnCTEDataPrevViagem.setPreferredSize(new Dimension(120, 20));
    	btnCTEDataPrevViagem.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEDataPrevViagem, gridBagConstraints);

    	btnCTEValorCte.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEValorCte.setText("Valor CTe");
    	btnCTEValorCte.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEValorCte.setMaximumSize(new Dimension(60, 20));
    	btnCTEValorCte.setMinimumSize(new Dimension(120, 20));
    	btnCTEValorCte.setPreferredSize(new Dimension(120, 20));
    	btnCTEValorCte.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEValorCte, gridBagConstraints);

    	btnCTEHoraPrevviagem.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEHoraPrevviagem.setText("Hora Prev. Viagem");
    	btnCTEHoraPrevviagem.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEHoraPrevviagem.setMaximumSize(new Dimension(120, 20));
    	btnCTEHoraPrevviagem.setMinimumSize(new Dimension(120, 20));
    	btnCTEHoraPrevviagem.setPreferredSize(new Dimension(120, 20));
    	btnCTEHoraPrevviagem.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	// weightx 1.0 on the last button of the first row gives its column all the spare width,
    	// keeping the columns before it packed to the left.
    	gridBagConstraints.weightx = 1.0;
    	contatoPanel3.add(btnCTEHoraPrevviagem, gridBagConstraints);

    	btnCTESeguradora.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTESeguradora.setText("Seguradora");
    	btnCTESeguradora.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTESeguradora.setMaximumSize(new Dimension(120, 20));
    	btnCTESeguradora.setMinimumSize(new Dimension(120, 20));
    	btnCTESeguradora.setPreferredSize(new Dimension(120, 20));
    	btnCTESeguradora.setVerticalTextPosition(SwingConstants.BOTTOM);
    	// The second row uses explicit cells, columns 0 to 6 of row 1: Seguradora, Apólice,
    	// Averbação, the driver's name and CPF, Placa and Renavam.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTESeguradora, gridBagConstraints);

    	btnCTENumeroApolice.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTENumeroApolice.setText("Nr. Apolice Seguro");
    	btnCTENumeroApolice.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTENumeroApolice.setMaximumSize(new Dimension(120, 20));
    	btnCTENumeroApolice.setMinimumSize(new Dimension(120, 20));
    	btnCTENumeroApolice.setPreferredSize(new Dimension(120, 20));
    	btnCTENumeroApolice.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTENumeroApolice, gridBagConstraints);

    	btnCTENumeroAverbacao.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTENumeroAverbacao.setText("Nr. Averbação Seguro");
    	btnCTENumeroAverbacao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTENumeroAverbacao.setMaximumSize(new Dimension(120, 20));
    	btnCTENumeroAverbacao.setMinimumSize(new Dimension(120, 20));
    	btnCTENumeroAverbacao.setPreferredSize(new Dimension(120, 20));
    	btnCTENumeroAverbacao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTENumeroAverbacao, gridBagConstraints);

    	btnCTENomeMotorista.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTENomeMotorista.setText("Nome Motorista");
    	btnCTENomeMotorista.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTENomeMotorista.setMaximumSize(new Dimension(120, 20));
    	btnCTENomeMotorista.setMinimumSize(new Dimension(120, 20));
    	btnCTENomeMotorista.setPreferredSize(new Dimension(120, 20));
    	btnCTENomeMotorista.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTENomeMotorista, gridBagConstraints);

    	btnCTECpfMotorista.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTECpfMotorista.setText("CPF Motorista");
    	btnCTECpfMotorista.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTECpfMotorista.setMaximumSize(new Dimension(120, 20));
    	btnCTECpfMotorista.setMinimumSize(new Dimension(120, 20));
    	btnCTECpfMotorista.setPreferredSize(new Dimension(120, 20));
    	btnCTECpfMotorista.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 4;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTECpfMotorista, gridBagConstraints);

    	btnCTEPlacaVeiculo.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTEPlacaVeiculo.setText("Placa Veículo");
    	btnCTEPlacaVeiculo.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTEPlacaVeiculo.setMaximumSize(new Dimension(120, 20));
    	btnCTEPlacaVeiculo.setMinimumSize(new Dimension(120, 20));
    	btnCTEPlacaVeiculo.setPreferredSize(new Dimension(120, 20));
    	btnCTEPlacaVeiculo.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 5;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTEPlacaVeiculo, gridBagConstraints);

    	btnCTERenavamVeiculo.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCTERenavamVeiculo.setText("Renavam Veiculo");
    	btnCTERenavamVeiculo.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCTERenavamVeiculo.setMaximumSize(new Dimension(120, 20));
    	btnCTERenavamVeiculo.setMinimumSize(new Dimension(120, 20));
    	btnCTERenavamVeiculo.setPreferredSize(new Dimension(120, 20));
    	btnCTERenavamVeiculo.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 6;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel3.add(btnCTERenavamVeiculo, gridBagConstraints);

    	// The CTe buttons go into toolbarCTe through one panel rather than directly, so they can
    	// sit on a two-row grid.
    	toolbarCTe.add(contatoPanel3);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 8;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	panelObsNormal.add(toolbarCTe, gridBagConstraints);

    	// The invoice-data toolbar is 362 wide, with heights of 88 minimum and 100 preferred. Its
    	// only child, contatoPanel1, is 1150 by 120.
    	toolbarDadosNota.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarDadosNota.setRollover(true);
    	toolbarDadosNota.setMaximumSize(new Dimension(362, 44));
    	toolbarDadosNota.setMinimumSize(new Dimension(362, 88));
    	toolbarDadosNota.setPreferredSize(new Dimension(362, 100));

    	contatoPanel1.setMaximumSize(null);
    	contatoPanel1.setMinimumSize(new Dimension(1150, 120));
    	contatoPanel1.setName(""); // NOI18N
    	contatoPanel1.setPreferredSize(new Dimension(1150, 120));

    	// Invoice-data buttons are 115 by 18 and skip the empty border the other toolbars use.
    	// Those with explicit cells get a 3-pixel inset above.
    	btnDadosNotaVlrEstImpostos.setText("Vr. Est. Impostos");
    	btnDadosNotaVlrEstImpostos.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVlrEstImpostos.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVlrEstImpostos.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVlrEstImpostos.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVlrEstImpostos.setVerticalTextPosition(SwingConstants.BOTTOM);
    	// Row 1 of contatoPanel1 uses explicit columns: Vr Icms Simples 0, Aliq Icms Simples 1, Vr
    	// Est Impostos 2, Aliq Est Impostos 3, Nr Ticket Fiscal 4, UF Empresa 5, UF Cliente 6, Id
    	// Cliente 7, Nome Cliente 8 and Código Cliente 9.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVlrEstImpostos, gridBagConstraints);

    	btnDadosNotaAliqEstImpostos.setText("Aliq. Est. Impostos");
    	btnDadosNotaAliqEstImpostos.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaAliqEstImpostos.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaAliqEstImpostos.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaAliqEstImpostos.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaAliqEstImpostos.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaAliqEstImpostos, gridBagConstraints);

    	btnDadosNotaUFEmpresa.setText("UF Empresa");
    	btnDadosNotaUFEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaUFEmpresa.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaUFEmpresa.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaUFEmpresa.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaUFEmpresa.setToolTipText("UF Empresa");
    	btnDadosNotaUFEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 5;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaUFEmpresa, gridBagConstraints);

    	btnDadosNotaUFCliente.setText("UF Cliente");
    	btnDadosNotaUFCliente.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaUFCliente.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaUFCliente.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaUFCliente.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaUFCliente.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 6;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaUFCliente, gridBagConstraints);

    	btnDadosNotaValorTotal.setText("Valor Total");
    	btnDadosNotaValorTotal.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorTotal.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaValorTotal.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorTotal.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorTotal.setVerticalTextPosition(SwingConstants.BOTTOM);
    	// Valor Total through Valor Seguro keep the default gridx and gridy. GridBagLayout
    	// therefore places them relative to the components added before them, not in fixed cells.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaValorTotal, gridBagConstraints);

    	btnDadosNotaValorProdutos.setText("Valor Produto");
    	btnDadosNotaValorProdutos.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorProdutos.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaValorProdutos.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorProdutos.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorProdutos.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaValorProdutos, gridBagConstraints);

    	btnDadosNotaPercDesconto.setText("Perc. Desconto");
    	btnDadosNotaPercDesconto.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaPercDesconto.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaPercDesconto.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaPercDesconto.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaPercDesconto.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaPercDesconto, gridBagConstraints);

    	btnDadosNotaValorDesconto.setText("Valor Desconto");
    	btnDadosNotaValorDesconto.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorDesconto.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaValorDesconto.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorDesconto.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorDesconto.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaValorDesconto, gridBagConstraints);

    	btnDadosNotaPercFrete.setText("Perc. Frete");
    	btnDadosNotaPercFrete.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaPercFrete.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaPercFrete.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaPercFrete.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaPercFrete.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaPercFrete, gridBagConstraints);

    	btnDadosNotaValorFrete.setText("Valor Frete");
    	btnDadosNotaValorFrete.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorFrete.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaValorFrete.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorFrete.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorFrete.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaValorFrete, gridBagConstraints);

    	btnDadosNotaPercAcessorias.setText("Perc. Acessorias");
    	btnDadosNotaPercAcessorias.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaPercAcessorias.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaPercAcessorias.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaPercAcessorias.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaPercAcessorias.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaPercAcessorias, gridBagConstraints);

    	btnDadosNotaValorDespAcessorias.setText("Valor Acessorias");
    	btnDadosNotaValorDespAcessorias.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorDespAcessorias.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaValorDespAcessorias.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorDespAcessorias.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorDespAcessorias.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaValorDespAcessorias, gridBagConstraints);

    	btnDadosNotaPercSeguro.setText("Perc. Seguro");
    	btnDadosNotaPercSeguro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaPercSeguro.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaPercSeguro.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaPercSeguro.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaPercSeguro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	contatoPanel1.add(btnDadosNotaPercSeguro, gridBagConstraints);

    	btnDadosNotaValorSeguro.setText("Valor Seguro");
    	btnDadosNotaValorSeguro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorSeguro.setMaximumSize(new Dimension(60, 15));
    	btnDadosNotaValorSeguro.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorSeguro.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorSeguro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	// Valor Seguro's weightx of 1.0 is the only horizontal weight in contatoPanel1, so its
    	// column receives all the spare width.
    	gridBagConstraints.weightx = 1.0;
    	contatoPanel1.add(btnDadosNotaValorSeguro, gridBagConstraints);

    	btnDadosNotaValorIcmsSimples.setText("Vr Icms Simples");
    	btnDadosNotaValorIcmsSimples.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaValorIcmsSimples.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaValorIcmsSimples.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaValorIcmsSimples.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaValorIcmsSimples.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaValorIcmsSimples, gridBagConstraints);

    	btnDadosNotaAliqIcmsSimples.setText("Aliq. Icms Simples");
    	btnDadosNotaAliqIcmsSimples.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaAliqIcmsSimples.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaAliqIcmsSimples.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaAliqIcmsSimples.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaAliqIcmsSimples.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaAliqIcmsSimples, gridBagConstraints);

    	btnDadosNotaIdCliente.setText("Id. Cliente");
    	btnDadosNotaIdCliente.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaIdCliente.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaIdCliente.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaIdCliente.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaIdCliente.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 7;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaIdCliente, gridBagConstraints);

    	btnDadosNotaNomeCliente.setText("Nome Cliente");
    	btnDadosNotaNomeCliente.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaNomeCliente.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaNomeCliente.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaNomeCliente.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaNomeCliente.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 8;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaNomeCliente, gridBagConstraints);

    	// Row 2 of contatoPanel1: Difal Dest at 0, Difal Rem at 1, Difal Total at 2, Difal F.
    	// Pobreza at 3, the combined button over 4 and 5, then Vr F. Pobreza at 6, its ST at 7, ST
    	// Ret at 8 and Nr NF Refer. at 9.
    	btnDadosNotaVrIcmsRemet.setText("Icms Difal Rem.");
    	btnDadosNotaVrIcmsRemet.setToolTipText("<html><b>Icms Difal Remetente</html>");
    	btnDadosNotaVrIcmsRemet.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrIcmsRemet.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrIcmsRemet.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsRemet.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsRemet.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrIcmsRemet, gridBagConstraints);

    	btnDadosNotaVrIcmsDest.setText("Icms Difal Dest.");
    	btnDadosNotaVrIcmsDest.setToolTipText("<html><b>Icms Difal Fundo Pobreza</b><br> Icms Difal Destinatario</html>");
    	btnDadosNotaVrIcmsDest.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrIcmsDest.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrIcmsDest.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsDest.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsDest.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrIcmsDest, gridBagConstraints);

    	btnDadosNotaVrIcmsTotal.setText("Icms Difal Total");
    	btnDadosNotaVrIcmsTotal.setToolTipText("<html><b>Icms Difal Total</html>");
    	btnDadosNotaVrIcmsTotal.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrIcmsTotal.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrIcmsTotal.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsTotal.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsTotal.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrIcmsTotal, gridBagConstraints);

    	btnDadosNotaVrIcmsFundoPobr.setText("Difal F.Pobreza");
    	btnDadosNotaVrIcmsFundoPobr.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrIcmsFundoPobr.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrIcmsFundoPobr.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsFundoPobr.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrIcmsFundoPobr.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrIcmsFundoPobr, gridBagConstraints);

    	btnDadosNotaCodigoCliente.setText("Código Cliente");
    	btnDadosNotaCodigoCliente.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaCodigoCliente.setPreferredSize(new Dimension(115, 18));
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 9;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaCodigoCliente, gridBagConstraints);

    	// The combined Difal Dest plus F. Pobreza button is 230 wide and spans two columns,
    	// matching two 115-wide buttons side by side.
    	btnDadosNotaVrIcmsDestFundoPobreza.setText(" Icms Difal Dest + Difal F. Pobreza");
    	btnDadosNotaVrIcmsDestFundoPobreza.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrIcmsDestFundoPobreza.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrIcmsDestFundoPobreza.setMinimumSize(new Dimension(230, 18));
    	btnDadosNotaVrIcmsDestFundoPobreza.setPreferredSize(new Dimension(230, 18));
    	btnDadosNotaVrIcmsDestFundoPobreza.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 4;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.gridwidth = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrIcmsDestFundoPobreza, gridBagConstraints);

    	btnDadosNotaVrFCP.setText("Vr F. Pobreza");
    	btnDadosNotaVrFCP.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrFCP.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrFCP.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrFCP.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrFCP.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 6;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrFCP, gridBagConstraints);

    	btnDadosNotaVrFCPSt.setText("Vr F. Pobreza ST");
    	btnDadosNotaVrFCPSt.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrFCPSt.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrFCPSt.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrFCPSt.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrFCPSt.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 7;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrFCPSt, gridBagConstraints);

    	btnDadosNotaVrFCPStRet.setText("Vr F. Pobr ST Ret");
    	btnDadosNotaVrFCPStRet.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaVrFCPStRet.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaVrFCPStRet.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaVrFCPStRet.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaVrFCPStRet.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 8;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaVrFCPStRet, gridBagConstraints);

    	btnDadosNotaNrNotaRef.setText("Nr NF Refer.");
    	btnDadosNotaNrNotaRef.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaNrNotaRef.setMaximumSize(new Dimension(100, 15));
    	btnDadosNotaNrNotaRef.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaNrNotaRef.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaNrNotaRef.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 9;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaNrNotaRef, gridBagConstraints);

    	btnDadosNotaNrTicketFiscal.setText("Nr Ticket Fiscal");
    	btnDadosNotaNrTicketFiscal.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnDadosNotaNrTicketFiscal.setMinimumSize(new Dimension(115, 18));
    	btnDadosNotaNrTicketFiscal.setPreferredSize(new Dimension(115, 18));
    	btnDadosNotaNrTicketFiscal.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 4;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    	contatoPanel1.add(btnDadosNotaNrTicketFiscal, gridBagConstraints);

    	toolbarDadosNota.add(contatoPanel1);

    	// The invoice-data toolbar sits at row 1, spans 17 columns and 2 rows, and fills both
    	// ways, so it takes the block directly under the Dados Nota check box.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.gridwidth = 17;
    	gridBagConstraints.gridheight = 2;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	panelObsNormal.add(toolbarDadosNota, gridBagConstraints);

    	// The aggregated-carrier toolbar goes in row 10. Its ten buttons are 60 by 15 each.
    	toolbarTransportadorAgregado.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarTransportadorAgregado.setRollover(true);

    	btnTranspAgregNome.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregNome.setText("Nome");
    	btnTranspAgregNome.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregNome.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregNome.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregNome.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregNome.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregNome);

    	btnTranspAgregCnpj.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregCnpj.setText("CNPJ");
    	btnTranspAgregCnpj.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregCnpj.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregCnpj.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregCnpj.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregCnpj.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregCnpj);

    	btnTranspAgregRNTRC.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregRNTRC.setText("RNTRC");
    	btnTranspAgregRNTRC.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregRNTRC.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregRNTRC.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregRNTRC.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregRNTRC.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregRNTRC);

    	btnTranspAgregLogradouro.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregLogradouro.setText("Logradouro");
    	btnTranspAgregLogradouro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregLogradouro.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregLogradouro.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregLogradouro.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregLogradouro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregLogradouro);

    	btnTranspAgregNumero.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregNumero.setText("Numero");
    	btnTranspAgregNumero.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregNumero.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregNumero.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregNumero.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregNumero.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregNumero);

    	btnTranspAgregBairro.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregBairro.setText("Bairro");
    	btnTranspAgregBairro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregBairro.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregBairro.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregBairro.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregBairro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregBairro);

    	btnTranspAgregCep.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregCep.setText("CEP");
    	btnTranspAgregCep.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregCep.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregCep.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregCep.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregCep.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregCep);

    	btnTranspAgregCidade.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregCidade.setText("Cidade");
    	btnTranspAgregCidade.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregCidade.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregCidade.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregCidade.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregCidade.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregCidade);

    	btnTranspAgregUF.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregUF.setText("UF");
    	btnTranspAgregUF.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregUF.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregUF.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregUF.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregUF.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregUF);

    	btnTranspAgregOBSPessoa.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnTranspAgregOBSPessoa.setText("OBS Pessoa");
    	btnTranspAgregOBSPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnTranspAgregOBSPessoa.setMaximumSize(new Dimension(60, 15));
    	btnTranspAgregOBSPessoa.setMinimumSize(new Dimension(60, 15));
    	btnTranspAgregOBSPessoa.setPreferredSize(new Dimension(60, 15));
    	btnTranspAgregOBSPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarTransportadorAgregado.add(btnTranspAgregOBSPessoa);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 10;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	panelObsNormal.add(toolbarTransportadorAgregado, gridBagConstraints);

    	// The Redespacho toolbar goes in row 13. Its eight buttons are 70 by 15 each.
    	toolbarRedespacho.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarRedespacho.setRollover(true);

    	btnRedespachoNome.setText("Redespacho");
    	btnRedespachoNome.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoNome.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoNome.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoNome.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoNome.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoNome);

    	btnRedespachoEndereco.setText("Endereço");
    	btnRedespachoEndereco.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoEndereco.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoEndereco.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoEndereco.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoEndereco.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoEndereco);

    	btnRedespachoNumero.setText("Numero");
    	btnRedespachoNumero.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoNumero.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoNumero.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoNumero.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoNumero.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoNumero);

    	btnRedespachoBairro.setBorder(null);
    	btnRedespachoBairro.setText("Bairro");
    	btnRedespachoBairro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoBairro.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoBairro.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoBairro.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoBairro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoBairro);

    	btnRedespachoCEP.setBorder(null);
    	btnRedespachoCEP.setText("CEP");
    	btnRedespachoCEP.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoCEP.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoCEP.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoCEP.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoCEP.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoCEP);

    	btnRedespachoCidade.setText("Cidade");
    	btnRedespachoCidade.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoCidade.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoCidade.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoCidade.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoCidade.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoCidade);

    	btnRedespachoUF.setText("UF");
    	btnRedespachoUF.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoUF.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoUF.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoUF.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoUF.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoUF);

    	btnRedespachoTelefone.setText("Telefone");
    	btnRedespachoTelefone.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnRedespachoTelefone.setMaximumSize(new Dimension(70, 15));
    	btnRedespachoTelefone.setMinimumSize(new Dimension(70, 15));
    	btnRedespachoTelefone.setPreferredSize(new Dimension(70, 15));
    	btnRedespachoTelefone.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarRedespacho.add(btnRedespachoTelefone);

    	// Unlike most toolbars, Redespacho's cell has no fill and no top inset, so the toolbar
    	// keeps its preferred width instead of stretching across the panel.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 13;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(toolbarRedespacho, gridBagConstraints);

    	// The section check boxes sit in column 0 with a 5-pixel left inset, each in the row just
    	// above its own toolbar.
    	chcEstoqueTerceiros.setText("Estoque de Terceiros");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 3;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcEstoqueTerceiros, gridBagConstraints);

    	chcRedespacho.setText("Redespacho");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 12;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcRedespacho, gridBagConstraints);

    	chcCTe.setText("CTe");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 7;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcCTe, gridBagConstraints);

    	chcPedido.setText("Pedido");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 5;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcPedido, gridBagConstraints);

    	chcTransportadorAgregado.setText("Transportador Agregado");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 9;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcTransportadorAgregado, gridBagConstraints);

    	chcDadosNota.setText("Dados Nota");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcDadosNota, gridBagConstraints);

    	// The Auxiliar button sits in the last row, 22. It is the only component in panelObsNormal
    	// with weights, 1.0 in both directions, so it takes all spare space and keeps the sections
    	// above packed at the top-left.
    	btnAux.setText("Auxiliar");
    	btnAux.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnAux.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 22;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.weighty = 1.0;
    	gridBagConstraints.insets = new Insets(0, 4, 0, 0);
    	panelObsNormal.add(btnAux, gridBagConstraints);

    	chcEnderecoEntrega.setText("Endereço de entrega");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 16;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcEnderecoEntrega, gridBagConstraints);

    	// The delivery-address toolbar goes in row 17 and fills horizontally. Referência and
    	// Observação are 90 wide; the other buttons are 70.
    	toolbarEnderecoEntrega.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarEnderecoEntrega.setRollover(true);

    	btnEnderecoEntregaEndereco.setText("Endereço");
    	btnEnderecoEntregaEndereco.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaEndereco.setMaximumSize(new Dimension(70, 15));
    	btnEnderecoEntregaEndereco.setMinimumSize(new Dimension(70, 15));
    	btnEnderecoEntregaEndereco.setPreferredSize(new Dimension(70, 15));
    	btnEnderecoEntregaEndereco.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaEndereco);

    	btnEnderecoEntregaNumero.setText("Numero");
    	btnEnderecoEntregaNumero.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaNumero.setMaximumSize(new Dimension(70, 15));
    	btnEnderecoEntregaNumero.setMinimumSize(new Dimension(70, 15));
    	btnEnderecoEntregaNumero.setPreferredSize(new Dimension(70, 15));
    	btnEnderecoEntregaNumero.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaNumero);

    	btnEnderecoEntregaBairro.setText("Bairro");
    	btnEnderecoEntregaBairro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaBairro.setMaximumSize(new Dimension(70, 15));
    	btnEnderecoEntregaBairro.setMinimumSize(new Dimension(70, 15));
    	btnEnderecoEntregaBairro.setPreferredSize(new Dimension(70, 15));
    	btnEnderecoEntregaBairro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaBairro);

    	btnEnderecoEntregaCEP.setText("CEP");
    	btnEnderecoEntregaCEP.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaCEP.setMaximumSize(new Dimension(70, 15));
    	btnEnderecoEntregaCEP.setMinimumSize(new Dimension(70, 15));
    	btnEnderecoEntregaCEP.setPreferredSize(new Dimension(70, 15));
    	btnEnderecoEntregaCEP.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaCEP);

    	btnEnderecoEntregaCidade.setText("Cidade");
    	btnEnderecoEntregaCidade.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaCidade.setMaximumSize(new Dimension(70, 15));
    	btnEnderecoEntregaCidade.setMinimumSize(new Dimension(70, 15));
    	btnEnderecoEntregaCidade.setPreferredSize(new Dimension(70, 15));
    	btnEnderecoEntregaCidade.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaCidade);

    	btnEnderecoEntregaUF.setText("UF");
    	btnEnderecoEntregaUF.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaUF.setMaximumSize(new Dimension(70, 15));
    	btnEnderecoEntregaUF.setMinimumSize(new Dimension(70, 15));
    	btnEnderecoEntregaUF.setPreferredSize(new Dimension(70, 15));
    	btnEnderecoEntregaUF.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaUF);

    	btnEnderecoEntregaReferencia.setText("Referência");
    	btnEnderecoEntregaReferencia.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaReferencia.setMaximumSize(new Dimension(90, 15));
    	btnEnderecoEntregaReferencia.setMinimumSize(new Dimension(90, 15));
    	btnEnderecoEntregaReferencia.setPreferredSize(new Dimension(90, 15));
    	btnEnderecoEntregaReferencia.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaReferencia);

    	btnEnderecoEntregaObservacao.setText("Observação");
    	btnEnderecoEntregaObservacao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnEnderecoEntregaObservacao.setMaximumSize(new Dimension(90, 15));
    	btnEnderecoEntregaObservacao.setMinimumSize(new Dimension(90, 15));
    	btnEnderecoEntregaObservacao.setPreferredSize(new Dimension(90, 15));
    	btnEnderecoEntregaObservacao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarEnderecoEntrega.add(btnEnderecoEntregaObservacao);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 17;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(toolbarEnderecoEntrega, gridBagConstraints);

    	chcSuframa.setText("Suframa");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 14;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcSuframa, gridBagConstraints);

    	// The Suframa toolbar goes in row 15 with no fill. It holds five 70 by 15 buttons.
    	toolbarSuframa.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarSuframa.setRollover(true);

    	btnSuframaInscricao.setText("Inscrição");
    	btnSuframaInscricao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnSuframaInscricao.setMaximumSize(new Dimension(70, 15));
    	btnSuframaInscricao.setMinimumSize(new Dimension(70, 15));
    	btnSuframaInscricao.setPreferredSize(new Dimension(70, 15));
    	btnSuframaInscricao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarSuframa.add(btnSuframaInscricao);

    	btnSuframaPercIcms.setText("Perc ICMS");
    	btnSuframaPercIcms.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnSuframaPercIcms.setMaximumSize(new Dimension(70, 15));
    	btnSuframaPercIcms.setMinimumSize(new Dimension(70, 15));
    	btnSuframaPercIcms.setPreferredSize(new Dimension(70, 15));
    	btnSuframaPercIcms.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarSuframa.add(btnSuframaPercIcms);

    	btnSuframaPercIPI.setText("Perc IPI");
    	btnSuframaPercIPI.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnSuframaPercIPI.setMaximumSize(new Dimension(70, 15));
    	btnSuframaPercIPI.setMinimumSize(new Dimension(70, 15));
    	btnSuframaPercIPI.setPreferredSize(new Dimension(70, 15));
    	btnSuframaPercIPI.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarSuframa.add(btnSuframaPercIPI);

    	btnSuframaPercPisCofins.setText("Perc Pis Cofins");
    	btnSuframaPercPisCofins.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnSuframaPercPisCofins.setMaximumSize(new Dimension(70, 15));
    	btnSuframaPercPisCofins.setMinimumSize(new Dimension(70, 15));
    	btnSuframaPercPisCofins.setPreferredSize(new Dimension(70, 15));
    	btnSuframaPercPisCofins.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarSuframa.add(btnSuframaPercPisCofins);

    	btnSuframaPercTotal.setText("Perc Total");
    	btnSuframaPercTotal.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnSuframaPercTotal.setMaximumSize(new Dimension(70, 15));
    	btnSuframaPercTotal.setMinimumSize(new Dimension(70, 15));
    	btnSuframaPercTotal.setPreferredSize(new Dimension(70, 15));
    	btnSuframaPercTotal.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarSuframa.add(btnSuframaPercTotal);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 15;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(toolbarSuframa, gridBagConstraints);

    	// The Cupom toolbar is fixed at 600 by 30 and placed in row 19 with HORIZONTAL fill.
    	toolbarCupomFiscal.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarCupomFiscal.setRollover(true);
    	toolbarCupomFiscal.setMaximumSize(new Dimension(600, 30));
    	toolbarCupomFiscal.setMinimumSize(new Dimension(600, 30));
    	toolbarCupomFiscal.setPreferredSize(new Dimension(600, 30));

    	btnCupomVendedor.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCupomVendedor.setText("Vendedor");
    	btnCupomVendedor.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCupomVendedor.setMaximumSize(new Dimension(100, 15));
    	btnCupomVendedor.setMinimumSize(new Dimension(100, 15));
    	btnCupomVendedor.setPreferredSize(new Dimension(100, 15));
    	btnCupomVendedor.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarCupomFiscal.add(btnCupomVendedor);

    	btnCupomPercPrevImpostos.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCupomPercPrevImpostos.setText("Perc. Prev. Impostos");
    	btnCupomPercPrevImpostos.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCupomPercPrevImpostos.setMaximumSize(new Dimension(120, 15));
    	btnCupomPercPrevImpostos.setMinimumSize(new Dimension(120, 15));
    	btnCupomPercPrevImpostos.setPreferredSize(new Dimension(120, 15));
    	btnCupomPercPrevImpostos.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarCupomFiscal.add(btnCupomPercPrevImpostos);

    	btnCupomValorPrevImpostos.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnCupomValorPrevImpostos.setText("Valor Prev. Impostos");
    	btnCupomValorPrevImpostos.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnCupomValorPrevImpostos.setMaximumSize(new Dimension(120, 15));
    	btnCupomValorPrevImpostos.setMinimumSize(new Dimension(120, 15));
    	btnCupomValorPrevImpostos.setPreferredSize(new Dimension(120, 15));
    	btnCupomValorPrevImpostos.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarCupomFiscal.add(btnCupomValorPrevImpostos);

    	btnNrCartaoConsumo.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    	btnNrCartaoConsumo.setText("Nr. Cartão Cons.");
    	btnNrCartaoConsumo.setToolTipText("Nr. Cartão Consumo");
    	btnNrCartaoConsumo.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnNrCartaoConsumo.setMaximumSize(new Dimension(120, 15));
    	btnNrCartaoConsumo.setMinimumSize(new Dimension(120, 15));
    	btnNrCartaoConsumo.setPreferredSize(new Dimension(120, 15));
    	btnNrCartaoConsumo.setVerticalTextPosition(SwingConstants.BOTTOM);
    	toolbarCupomFiscal.add(btnNrCartaoConsumo);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 19;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(toolbarCupomFiscal, gridBagConstraints);

    	chcCupomFiscal.setText("Cupom Fiscal");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 18;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcCupomFiscal, gridBagConstraints);

    	// The Processo check box goes in row 20. Its toolbar, 600 by 60, goes below it in row 21.
    	chcProcessoImportacao.setText("Processo de Importação");
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 20;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    	panelObsNormal.add(chcProcessoImportacao, gridBagConstraints);

    	toolbarProcessoImportacao.setBorder(BorderFactory.createTitledBorder(""));
    	toolbarProcessoImportacao.setRollover(true);
    	toolbarProcessoImportacao.setAlignmentY(0.48F);
    	toolbarProcessoImportacao.setMaximumSize(new Dimension(600, 60));
    	toolbarProcessoImportacao.setMinimumSize(new Dimension(600, 60));
    	toolbarProcessoImportacao.setPreferredSize(new Dimension(600, 60));

    	// Import-process buttons are 140 by 15. The first eight keep default cells and so form the
    	// first row of pnlProcessoImportacao, in the order they are added.
    	btnProcessoNrDI.setText("Nr. DI");
    	btnProcessoNrDI.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoNrDI.setMaximumSize(new Dimension(140, 15));
    	btnProcessoNrDI.setMinimumSize(new Dimension(140, 15));
    	btnProcessoNrDI.setPreferredSize(new Dimension(140, 15));
    	btnProcessoNrDI.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoNrDI, gridBagConstraints);

    	btnProcessoDataRegistroDI.setText("Data Registro DI");
    	btnProcessoDataRegistroDI.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoDataRegistroDI.setMaximumSize(new Dimension(140, 15));
    	btnProcessoDataRegistroDI.setMinimumSize(new Dimension(140, 15));
    	btnProcessoDataRegistroDI.setPreferredSize(new Dimension(140, 15));
    	btnProcessoDataRegistroDI.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoDataRegistroDI, gridBagConstraints);

    	btnProcessoValor.setText("Valor");
    	btnProcessoValor.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoValor.setMaximumSize(new Dimension(140, 15));
    	btnProcessoValor.setMinimumSize(new Dimension(140, 15));
    	btnProcessoValor.setPreferredSize(new Dimension(140, 15));
    	btnProcessoValor.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoValor, gridBagConstraints);

    	btnProcessoNumeroControle.setText("Numero Controle");
    	btnProcessoNumeroControle.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoNumeroControle.setMaximumSize(new Dimension(140, 15));
    	btnProcessoNumeroControle.setMinimumSize(new Dimension(140, 15));
    	btnProcessoNumeroControle.setPreferredSize(new Dimension(140, 15));
    	btnProcessoNumeroControle.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoNumeroControle, gridBagConstraints);

    	btnProcessoDataEmbarque.setText("Data Embarque");
    	btnProcessoDataEmbarque.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoDataEmbarque.setMaximumSize(new Dimension(140, 15));
    	btnProcessoDataEmbarque.setMinimumSize(new Dimension(140, 15));
    	btnProcessoDataEmbarque.setPreferredSize(new Dimension(140, 15));
    	btnProcessoDataEmbarque.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoDataEmbarque, gridBagConstraints);

    	btnProcessoDataChegadaPorto.setText("Data Chegada Porto");
    	btnProcessoDataChegadaPorto.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoDataChegadaPorto.setMaximumSize(new Dimension(140, 15));
    	btnProcessoDataChegadaPorto.setMinimumSize(new Dimension(140, 15));
    	btnProcessoDataChegadaPorto.setPreferredSize(new Dimension(140, 15));
    	btnProcessoDataChegadaPorto.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoDataChegadaPorto, gridBagConstraints);

    	btnProcessoDataFabrica.setText("Data Fábrica");
    	btnProcessoDataFabrica.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoDataFabrica.setMaximumSize(new Dimension(140, 15));
    	btnProcessoDataFabrica.setMinimumSize(new Dimension(140, 15));
    	btnProcessoDataFabrica.setPreferredSize(new Dimension(140, 15));
    	btnProcessoDataFabrica.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoDataFabrica, gridBagConstraints);

    	btnProcessoDataEncerramento.setText("Data Encerramento");
    	btnProcessoDataEncerramento.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoDataEncerramento.setMaximumSize(new Dimension(140, 15));
    	btnProcessoDataEncerramento.setMinimumSize(new Dimension(140, 15));
    	btnProcessoDataEncerramento.setPreferredSize(new Dimension(140, 15));
    	btnProcessoDataEncerramento.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoDataEncerramento, gridBagConstraints);

    	btnProcessoStatusFisico.setText("Status Físico");
    	btnProcessoStatusFisico.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoStatusFisico.setMaximumSize(new Dimension(140, 15));
    	btnProcessoStatusFisico.setMinimumSize(new Dimension(140, 15));
    	btnProcessoStatusFisico.setPreferredSize(new Dimension(140, 15));
    	btnProcessoStatusFisico.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	// Second row, explicit columns 0 to 6: Status Físico, Financeiro, Documentação, Navio,
    	// Referência Marítima, Invoice and BL. Qtd Container follows at column 7 and Nr Container
    	// at column 8.
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoStatusFisico, gridBagConstraints);

    	btnProcessoStatusFinanceiro.setText("Status Financeiro");
    	btnProcessoStatusFinanceiro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoStatusFinanceiro.setMaximumSize(new Dimension(140, 15));
    	btnProcessoStatusFinanceiro.setMinimumSize(new Dimension(140, 15));
    	btnProcessoStatusFinanceiro.setPreferredSize(new Dimension(140, 15));
    	btnProcessoStatusFinanceiro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoStatusFinanceiro, gridBagConstraints);

    	btnProcessoStatusDocumentacao.setText("Status Documentação");
    	btnProcessoStatusDocumentacao.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoStatusDocumentacao.setMaximumSize(new Dimension(140, 15));
    	btnProcessoStatusDocumentacao.setMinimumSize(new Dimension(140, 15));
    	btnProcessoStatusDocumentacao.setPreferredSize(new Dimension(140, 15));
    	btnProcessoStatusDocumentacao.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoStatusDocumentacao, gridBagConstraints);

    	btnProcessoNavio.setText("Navio");
    	btnProcessoNavio.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoNavio.setMaximumSize(new Dimension(140, 15));
    	btnProcessoNavio.setMinimumSize(new Dimension(140, 15));
    	btnProcessoNavio.setPreferredSize(new Dimension(140, 15));
    	btnProcessoNavio.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoNavio, gridBagConstraints);

    	btnProcessoReferenciaMaritima.setText("Referência Marítima");
    	btnProcessoReferenciaMaritima.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoReferenciaMaritima.setMaximumSize(new Dimension(140, 15));
    	btnProcessoReferenciaMaritima.setMinimumSize(new Dimension(140, 15));
    	btnProcessoReferenciaMaritima.setPreferredSize(new Dimension(140, 15));
    	btnProcessoReferenciaMaritima.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 4;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoReferenciaMaritima, gridBagConstraints);

    	btnProcessoInvoice.setText("Invoice");
    	btnProcessoInvoice.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoInvoice.setMaximumSize(new Dimension(140, 15));
    	btnProcessoInvoice.setMinimumSize(new Dimension(140, 15));
    	btnProcessoInvoice.setPreferredSize(new Dimension(140, 15));
    	btnProcessoInvoice.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 5;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnProcessoInvoice, gridBagConstraints);

    	btnProcessoBL.setText("BL");
    	btnProcessoBL.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnProcessoBL.setMaximumSize(new Dimension(140, 15));
    	btnProcessoBL.setMinimumSize(new Dimension(140, 15));
    	btnProcessoBL.setPreferredSize(new Dimension(140, 15));
    	btnProcessoBL.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 6;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	// weighty 0.1 on BL and on Nr Container gives the second row the spare height of
    	// pnlProcessoImportacao.
    	gridBagConstraints.weighty = 0.1;
    	pnlProcessoImportacao.add(btnProcessoBL, gridBagConstraints);

    	// The customs-clearance button is 190 wide and placed at column 8 of the first row, above
    	// Nr Container. Its weightx of 0.1 is the only horizontal weight in the panel, so column 8
    	// gets all the spare width.
    	btnNomeDembaracoAduaneiro.setText("Nome do Desembraço Aduaneiro");
    	btnNomeDembaracoAduaneiro.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnNomeDembaracoAduaneiro.setMaximumSize(new Dimension(190, 15));
    	btnNomeDembaracoAduaneiro.setMinimumSize(new Dimension(190, 15));
    	btnNomeDembaracoAduaneiro.setPreferredSize(new Dimension(190, 15));
    	btnNomeDembaracoAduaneiro.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 8;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weightx = 0.1;
    	pnlProcessoImportacao.add(btnNomeDembaracoAduaneiro, gridBagConstraints);

    	btnNrContainer.setText("Nr. Container");
    	btnNrContainer.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnNrContainer.setMaximumSize(new Dimension(140, 15));
    	btnNrContainer.setMinimumSize(new Dimension(140, 15));
    	btnNrContainer.setPreferredSize(new Dimension(140, 15));
    	btnNrContainer.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 8;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weighty = 0.1;
    	pnlProcessoImportacao.add(btnNrContainer, gridBagConstraints);

    	btnQtdContainer.setText("Qtd. Container");
    	btnQtdContainer.setHorizontalTextPosition(SwingConstants.CENTER);
    	btnQtdContainer.setMaximumSize(new Dimension(140, 15));
    	btnQtdContainer.setMinimumSize(new Dimension(140, 15));
    	btnQtdContainer.setPreferredSize(new Dimension(140, 15));
    	btnQtdContainer.setVerticalTextPosition(SwingConstants.BOTTOM);
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 7;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlProcessoImportacao.add(btnQtdContainer, gridBagConstraints);

    	// As with CTe, the buttons go in through one panel so the toolbar can hold a two-row grid.
    	toolbarProcessoImportacao.add(pnlProcessoImportacao);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 21;
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    	panelObsNormal.add(toolbarProcessoImportacao, gridBagConstraints);

    	// panelObsNormal is shown through contatoScrollPane2, which pnlObservacao adds with
    	// HORIZONTAL fill.
    	contatoScrollPane2.setViewportView(panelObsNormal);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	pnlObservacao.add(contatoScrollPane2, gridBagConstraints);

    	// pnlObservacao fills pnlObsNormal at row 4 with weights of 1.0 and a 5-pixel right inset.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 4;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.weighty = 1.0;
    	gridBagConstraints.insets = new Insets(0, 0, 0, 5);
    	pnlObsNormal.add(pnlObservacao, gridBagConstraints);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 5;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.weighty = 0.1;
    	contatoPanel5.add(pnlObsNormal, gridBagConstraints);

    	// First tab, Observação normal. Through contatoPanel5 it holds the content editor, the
    	// counter and the token toolbars.
    	contatoTabbedPane1.addTab("Observação normal", contatoPanel5);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.weighty = 0.1;
    	panelObsDinamica.add(pnlOBSDinamica, gridBagConstraints);

    	// The second tab holds the dynamic-observation search panel inside panelObsDinamica.
    	contatoTabbedPane1.addTab("Configuração nova -OBS Dinâmica", panelObsDinamica);

    	// The tabbed pane is the only child of the frame with weights, so it takes all of the
    	// frame's spare space below the header, description and type rows.
    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 4;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    	gridBagConstraints.weightx = 0.1;
    	gridBagConstraints.weighty = 0.1;
    	add(contatoTabbedPane1, gridBagConstraints);
    }

	/**
	 * Método que transfere do objeto para os componentes do formulário.
	 */
    @Override
    public void currentObjectToScreen() {
        // With no current object nothing changes, and the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            ObsFaturamento vo = (ObsFaturamento) currentObject;
            // The identifier field is written only when the record has one. Otherwise it keeps its
            // previous text.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The loaded content goes through the FixedLengthDocument that the constructor
            // installed.
            txtConteudo.setText(vo.getObservacao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getNome());
            // Requires the record's company and its pessoa to be non-null. A null anywhere in that
            // chain throws a NullPointerException, and the fields after it, from the active flag
            // to the key, are not filled.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            // Only ativo equal to 1 ticks the box. A value of 0, any other number, or any value
            // isEquals does not match with 1 leaves it unticked.
            if (isEquals(vo.getAtivo(), (short) 1)) {
                chkAtivo.setSelected(true);
            } else {
                chkAtivo.setSelected(Boolean.FALSE);
            }

            // Only the OBS_NORMAL value selects the normal radio. Every other tipo value selects
            // dinâmica, so an unrecognised value shows as dynamic.
            if (isEquals(vo.getTipoObsNormalDinamica(), EnumConstObsFaturamentoTipo.OBS_NORMAL.getValue())) {
                rdbObservacaoNormal.setSelected(true);
            } else {
                rdbObservacaoDinamica.setSelected(true);
            }

            // The dynamic object is shown whatever the type, so the search tab keeps it even while
            // the normal radio is selected.
            pnlOBSDinamica.setAndShowCurrentObject(vo.getObservacaoDinamica());

            // Kept for screenToCurrentObject, because no widget holds this value.
            dataAtualizacao = vo.getDataAtualizacao();
            txtChave.setText(vo.getChave());
        }
    }

	/**
	 * Método que transfere do componente do formulário para o objeto.
	 */
    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than changing the loaded one. Any
        // ObsFaturamento property not set below keeps whatever a fresh ObsFaturamento holds.
        ObsFaturamento vo = new ObsFaturamento();
        // Non-blank identifier text means an existing record, so the id is copied. Blank text
        // leaves the id unset, which marks a new record.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            // Both branches attach the logged-in company, so the object that is saved always
            // carries that company, whichever company the record was loaded with.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The check box becomes a short: ticked gives 1 and unticked gives 0, the values that
        // currentObjectToScreen compares against.
        if (chkAtivo.isSelected()) {
            vo.setAtivo((short) 1);
        } else {
            vo.setAtivo((short) 0);
        }

        // Anything other than the normal radio being selected maps to OBS_DINAMICA.
        if (rdbObservacaoNormal.isSelected()) {
            vo.setTipoObsNormalDinamica(EnumConstObsFaturamentoTipo.OBS_NORMAL.getValue());
        } else {
            vo.setTipoObsNormalDinamica(EnumConstObsFaturamentoTipo.OBS_DINAMICA.getValue());
        }

        // Carries back the timestamp that currentObjectToScreen saved. If no record was ever
        // loaded, it is whatever the field last held.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The description is stored upper-cased; for example, frete cif becomes FRETE CIF.
        vo.setNome(txtDescricao.getText().toUpperCase());
        // Content is stored exactly as typed, tokens included, for example Frete: @valorFrete@.
        vo.setObservacao(txtConteudo.getText());
        // The dynamic object is copied whatever the type. The cast requires the search panel's
        // current object to be an ObjectObsDinamica or null.
        vo.setObservacaoDinamica((ObjectObsDinamica) pnlOBSDinamica.getCurrentObject());
        vo.setChave(txtChave.getText());

        // Replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

	/**
	 * Método para retornar o DAO
	 */
    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for observation records from CoreDAOFactory. This is a different factory
        // from the DAOFactory that supplies the dynamic search panel's DAO in the constructor.
        return CoreDAOFactory.getInstance().getDAOObservacaoFaturamento();
    }

	/**
	 * Método para setar o primeiro foco
	 */
    @Override
    public void getFirstFocus() {
        // Initial focus goes to the registration date field.
        txtDataCadastro.requestFocus();
    }

	protected void putFormat(String formatStart, String formatEnd) {
		// Insertion happens only when the body panel's current state is not 0. Otherwise the call
		// does nothing and the text is left untouched.
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
			// The selection bounds are read before any change. With nothing selected, both equal
			// the caret position.
			int start = txtConteudo.getSelectionStart();
			int end = txtConteudo.getSelectionEnd();
			// A blank or null end means a plain token, so percFrete becomes @percFrete@. A null
			// start becomes @null@ here through string concatenation.
			if (formatEnd == null || formatEnd.trim().length() < 1) {
				formatStart = "@" + formatStart + "@";
			}
			// Measured after wrapping, so for @valorFrete@ it is 12. A null start can only remain
			// here when the end was non-blank, and then it counts as 0.
			int formatStartLength = (formatStart != null) ? formatStart.length() : 0;

			// The start is inserted first, at the old selection start.
			txtConteudo.insert(formatStart, start);
			// The offset assumes everything from start onward has moved right by
			// formatStartLength, so the old selection end is now at end plus that length. For
			// example, a selection from 5 to 9 and @percFrete@ of 11 characters put the end at 20,
			// right after the shifted selection. With no selection, it lands right after the
			// token.
			txtConteudo.insert(formatEnd, end + formatStartLength);
			// Moves the selection start back to the point where the inserted token begins.
			txtConteudo.setSelectionStart(start);
			// Returns focus to the editor, so typing continues there after a toolbar click or
			// after the picker closes.
			txtConteudo.requestFocus();
		}
	}

	/**
	 * Método para limpar os componentes da tela
	 */
    @Override
    public void clearScreen() {
        // The base clear runs first, so the defaults set below are what remains on screen.
        super.clearScreen();
        // A new record's registration date is today, taken from new Date().
        txtDataCadastro.setCurrentDate(new Date());
        // Requires a logged-in company that has a pessoa. The name shown comes from the same
        // company that screenToCurrentObject attaches on save.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // The active box is disabled after clearing, and newAction ticks it.
        chkAtivo.setEnabled(false);
    }

	/**
	 * Método para validar o formulário
	 */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        // Validates the object, not the widgets, so screenToCurrentObject must already have filled
        // currentObject. A null object fails without any message.
        ObsFaturamento vo = (ObsFaturamento) currentObject;

        if (vo == null) {
            return false;
        }

        // The description is checked first. On failure, the error names the Descrição field and
        // focus moves to it.
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // Only the source that matches the type is required: normal needs non-empty content,
        // dinâmica needs a chosen dynamic object. A normal record with empty content fails even if
        // a dynamic object is set.
        if (isEquals(vo.getTipoObsNormalDinamica(), EnumConstObsFaturamentoTipo.OBS_NORMAL.getValue())) {
            retValue = TextValidation.validateRequired(vo.getObservacao());
            if (!retValue) {
                DialogsHelper.showError("Campo Conteúdo é Obrigatório!");
                txtConteudo.requestFocus();
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getObservacaoDinamica());
            if (!retValue) {
                DialogsHelper.showError("Campo Observação Dinâmica é Obrigatório!");
                pnlOBSDinamica.requestFocus();
                return false;
            }
        }

        // Reached only when the description and the source for the type both passed.
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the active box ticked, so screenToCurrentObject saves ativo as
        // 1 unless the box is unticked.
        chkAtivo.setSelected(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The save itself is done by the inherited confirmAction. This override only
            // translates its failure.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When ExceptionUtilities.findMessage finds UNQ1_OBS_FATURAMENTO in the exception, the
            // user gets a duplicate-description message instead of the raw error.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OBS_FATURAMENTO")) {
                throw new ExceptionService("Já existe uma Observação Faturamento cadastrada com mesma Descrição!");
            } else {
                // Any other failure is rethrown unchanged.
                throw ex;
            }
        }
    }

	/**
	 * Método responsável por contar o numero de caracter do campo observação
	 * faturamento
	 */
	private void contarCaracterObservacao() {
		// Counts every character of the text, tokens and line breaks included. For example, Frete
		// @valorFrete@ gives 6 plus 12, which is 18.
		txtSizeObs.setInteger(txtConteudo.getText().length());

	}

    @Override
    public void addObjectToTree(String fullPath, Class classe) {
        // A path chosen in the tree is inserted as a token with @ signs added, the same way as a
        // toolbar button's token.
        putFormat(fullPath, null);
    }

	/**
	 * Wires the 29 invoice-data buttons. Each gets this frame as action listener and a token under
	 * CHAVE. A button added to the toolbar but not listed here would do nothing when clicked.
	 */
	private void putDadosNota() {
		btnDadosNotaUFCliente.addActionListener(this);
		btnDadosNotaUFEmpresa.addActionListener(this);
		btnDadosNotaAliqEstImpostos.addActionListener(this);
		btnDadosNotaVlrEstImpostos.addActionListener(this);
		btnDadosNotaValorTotal.addActionListener(this);
		btnDadosNotaValorProdutos.addActionListener(this);
		btnDadosNotaPercAcessorias.addActionListener(this);
		btnDadosNotaPercDesconto.addActionListener(this);
		btnDadosNotaPercFrete.addActionListener(this);
		btnDadosNotaPercSeguro.addActionListener(this);
		btnDadosNotaValorDesconto.addActionListener(this);
		btnDadosNotaValorDespAcessorias.addActionListener(this);
		btnDadosNotaValorFrete.addActionListener(this);
		btnDadosNotaValorSeguro.addActionListener(this);
		btnDadosNotaValorIcmsSimples.addActionListener(this);
		btnDadosNotaAliqIcmsSimples.addActionListener(this);
		btnDadosNotaIdCliente.addActionListener(this);
		btnDadosNotaNomeCliente.addActionListener(this);
		btnDadosNotaCodigoCliente.addActionListener(this);
		btnDadosNotaVrIcmsDest.addActionListener(this);
		btnDadosNotaVrIcmsRemet.addActionListener(this);
		btnDadosNotaVrIcmsTotal.addActionListener(this);
		btnDadosNotaVrIcmsFundoPobr.addActionListener(this);
		btnDadosNotaVrIcmsDestFundoPobreza.addActionListener(this);
		btnDadosNotaVrFCP.addActionListener(this);
		btnDadosNotaVrFCPSt.addActionListener(this);
		btnDadosNotaVrFCPStRet.addActionListener(this);
		btnDadosNotaNrNotaRef.addActionListener(this);
		btnDadosNotaNrTicketFiscal.addActionListener(this);

		// Tokens are inserted verbatim, so changing a string here changes the text stored in the
		// observation. For example, uf cliente becomes @uf cliente@, with the space kept.
		btnDadosNotaUFCliente.putClientProperty(CHAVE, "uf cliente");
		btnDadosNotaUFEmpresa.putClientProperty(CHAVE, "uf empresa");
		btnDadosNotaAliqEstImpostos.putClientProperty(CHAVE, "aliquotaPrevImpostos");
		btnDadosNotaVlrEstImpostos.putClientProperty(CHAVE, "valorPrevImpostos");
		btnDadosNotaValorTotal.putClientProperty(CHAVE, "valorTotalNota");
		btnDadosNotaValorProdutos.putClientProperty(CHAVE, "valorTotalProdutos");
		btnDadosNotaPercAcessorias.putClientProperty(CHAVE, "percDespAcess");
		btnDadosNotaPercDesconto.putClientProperty(CHAVE, "percDesconto");
		btnDadosNotaPercFrete.putClientProperty(CHAVE, "percFrete");
		btnDadosNotaPercSeguro.putClientProperty(CHAVE, "percSeguro");
		btnDadosNotaValorDesconto.putClientProperty(CHAVE, "valorDesconto");
		btnDadosNotaValorDespAcessorias.putClientProperty(CHAVE, "valorDespAcess");
		btnDadosNotaValorFrete.putClientProperty(CHAVE, "valorFrete");
		btnDadosNotaValorSeguro.putClientProperty(CHAVE, "valorSeguro");
		btnDadosNotaValorIcmsSimples.putClientProperty(CHAVE, "valorIcmsSimples");
		btnDadosNotaAliqIcmsSimples.putClientProperty(CHAVE, "aliqIcmsSimples");
		btnDadosNotaIdCliente.putClientProperty(CHAVE, "idCliente");
		btnDadosNotaNomeCliente.putClientProperty(CHAVE, "nomeCliente");
		btnDadosNotaCodigoCliente.putClientProperty(CHAVE, "codigoCliente");
		btnDadosNotaVrIcmsDest.putClientProperty(CHAVE, "valorIcmsPartilhaDest");
		btnDadosNotaVrIcmsRemet.putClientProperty(CHAVE, "valorIcmsPartilhaRem");
		btnDadosNotaVrIcmsTotal.putClientProperty(CHAVE, "valorIcmsPartilhaTotal");
		btnDadosNotaVrIcmsFundoPobr.putClientProperty(CHAVE, "valorIcmsFundoPobreza");
		// The plus sign is part of this token, which is inserted as
		// @valorIcmsDest+IcmsFundoPobreza@.
		btnDadosNotaVrIcmsDestFundoPobreza.putClientProperty(CHAVE, "valorIcmsDest+IcmsFundoPobreza");
		btnDadosNotaVrFCP.putClientProperty(CHAVE, "valorFCP");
		btnDadosNotaVrFCPSt.putClientProperty(CHAVE, "valorFCPSt");
		btnDadosNotaVrFCPStRet.putClientProperty(CHAVE, "valorFCPStRetido");
		btnDadosNotaNrNotaRef.putClientProperty(CHAVE, "numeroNotaRef");
		btnDadosNotaNrTicketFiscal.putClientProperty(CHAVE, "numeroTicketFiscal");
	}

	/**
	 * Wires the six third-party stock buttons, each with this frame as listener and a token ending
	 * in NotaInd.
	 */
	private void putEstoqueTerceiros() {
		btnEstoqueTerceirosSerie.addActionListener(this);
		btnEstoqueTerceirosNumeroNota.addActionListener(this);
		btnEstoqueTerceirosDataEmissao.addActionListener(this);
		btnEstoqueTerceirosFornecedor.addActionListener(this);
		btnEstoqueTerceirosProduto.addActionListener(this);
		btnEstoqueTerceirosValor.addActionListener(this);

		// For example, the Serie button inserts @serieNotaInd@.
		btnEstoqueTerceirosSerie.putClientProperty(CHAVE, "serieNotaInd");
		btnEstoqueTerceirosNumeroNota.putClientProperty(CHAVE, "numeroNotaInd");
		btnEstoqueTerceirosDataEmissao.putClientProperty(CHAVE, "dtEmissaoNotaInd");
		btnEstoqueTerceirosFornecedor.putClientProperty(CHAVE, "fornecedorNotaInd");
		btnEstoqueTerceirosProduto.putClientProperty(CHAVE, "produtoNotaInd");
		btnEstoqueTerceirosValor.putClientProperty(CHAVE, "valorNotaInd");
	}

	/**
	 * Wires the nine order buttons. The tokens are set in a different order from the listeners,
	 * which makes no difference because each click looks up only its own button's property.
	 */
	private void putPedido() {
		btnPedidoNrPedCliente.addActionListener(this);
		btnPedidoId.addActionListener(this);
		btnPedidoDataEmissao.addActionListener(this);
		btnPedidoIdRepresentante.addActionListener(this);
		btnPedidoRepresentante.addActionListener(this);
		btnPedidoObservacao.addActionListener(this);
		btnPedidoCodPedido.addActionListener(this);
		btnPedidoNrSequencial.addActionListener(this);
		btnPedidoVolumeTotal.addActionListener(this);
		
		// Tokens are kept exactly as written; for example, the Id. Representante button inserts
		// @identifcadorRepresentatePed@.
		btnPedidoObservacao.putClientProperty(CHAVE, "observacaoPedido");
		btnPedidoNrPedCliente.putClientProperty(CHAVE, "numeroPedCliente");
		btnPedidoId.putClientProperty(CHAVE, "identificadorPedCliente");
		btnPedidoDataEmissao.putClientProperty(CHAVE, "dataEmissaoPed");
		btnPedidoIdRepresentante.putClientProperty(CHAVE, "identifcadorRepresentatePed");
		btnPedidoRepresentante.putClientProperty(CHAVE, "nomeRepresentantePed");
		btnPedidoNrSequencial.putClientProperty(CHAVE, "pedidoNrSequencial");
		btnPedidoCodPedido.putClientProperty(CHAVE, "pedidoCodPedido");
		btnPedidoVolumeTotal.putClientProperty(CHAVE, "pedidoVolume");
	}

	/**
	 * Wires the 13 CTe buttons that take part in token insertion, each with this frame as listener
	 * and a token starting with cte.
	 */
	private void putCte() {
		btnCTEAliqIcmsSimples.addActionListener(this);
		btnCTEVlrIcmsSimples.addActionListener(this);
		btnCTEValorCte.addActionListener(this);
		btnCTEDataPrevViagem.addActionListener(this);
		btnCTEHoraPrevviagem.addActionListener(this);
		btnCTENumeroEixos.addActionListener(this);
		btnCTESeguradora.addActionListener(this);
		btnCTENumeroApolice.addActionListener(this);
		btnCTENumeroAverbacao.addActionListener(this);
		btnCTECpfMotorista.addActionListener(this);
		btnCTENomeMotorista.addActionListener(this);
		btnCTEPlacaVeiculo.addActionListener(this);
		btnCTERenavamVeiculo.addActionListener(this);
		
		// For example, the Valor CTe button wired here inserts @cteValorTotal@.
		btnCTEAliqIcmsSimples.putClientProperty(CHAVE, "cteAliquotaIcmsSimples");
		btnCTEVlrIcmsSimples.putClientProperty(CHAVE, "cteValorIcmsSimples");
		btnCTEDataPrevViagem.putClientProperty(CHAVE, "cteDataPrevViagem");
		btnCTEHoraPrevviagem.putClientProperty(CHAVE, "cteHoraPrevViagem");
		btnCTEValorCte.putClientProperty(CHAVE, "cteValorTotal");
		btnCTENumeroEixos.putClientProperty(CHAVE, "cteNumeroEixos");
		btnCTESeguradora.putClientProperty(CHAVE, "cteSeguradora");
		btnCTENumeroApolice.putClientProperty(CHAVE, "cteNrApoliceSeguro");
		btnCTENumeroAverbacao.putClientProperty(CHAVE, "cteNrAverbacaoSeguro");
		btnCTENomeMotorista.putClientProperty(CHAVE, "cteNomeMotorista");
		btnCTECpfMotorista.putClientProperty(CHAVE, "cteCpfMotorista");
		btnCTEPlacaVeiculo.putClientProperty(CHAVE, "ctePlacaVeiculo");
		btnCTERenavamVeiculo.putClientProperty(CHAVE, "cteRenavamVeiculo");
	}

	/**
	 * Wires the five Suframa buttons, each with this frame as listener and a token ending in
	 * suframa.
	 */
	private void putSuframa() {
		btnSuframaInscricao.addActionListener(this);
		btnSuframaPercIPI.addActionListener(this);
		btnSuframaPercIcms.addActionListener(this);
		btnSuframaPercPisCofins.addActionListener(this);
		btnSuframaPercTotal.addActionListener(this);
		
		// For example, the Perc IPI button inserts @perc desconto ipi suframa@.
		btnSuframaInscricao.putClientProperty(CHAVE, "inscricao suframa");
		btnSuframaPercIPI.putClientProperty(CHAVE, "perc desconto ipi suframa");
		btnSuframaPercIcms.putClientProperty(CHAVE, "perc desconto icms suframa");
		btnSuframaPercPisCofins.putClientProperty(CHAVE, "perc desconto pis cofins suframa");
		btnSuframaPercTotal.putClientProperty(CHAVE, "perc desconto total suframa");
	}

	/**
	 * Wires the four cupom fiscal buttons, including the consumption-card number button.
	 */
	private void putCupomFiscal() {
		btnCupomVendedor.addActionListener(this);
		btnCupomPercPrevImpostos.addActionListener(this);
		btnCupomValorPrevImpostos.addActionListener(this);
		btnNrCartaoConsumo.addActionListener(this);
		
		// For example, the card number button inserts @nr cartao consumo@.
		btnCupomVendedor.putClientProperty(CHAVE, "cupom vendedor");
		btnCupomPercPrevImpostos.putClientProperty(CHAVE, "cupom perc prev impostos");
		btnNrCartaoConsumo.putClientProperty(CHAVE, "nr cartao consumo");
		btnCupomValorPrevImpostos.putClientProperty(CHAVE, "cupom valor prev impostos");
	}

	/**
	 * Wires the ten aggregated-carrier buttons, each with this frame as listener and one token.
	 */
	private void putAgregado() {
		btnTranspAgregNome.addActionListener(this);
		btnTranspAgregCnpj.addActionListener(this);
		btnTranspAgregRNTRC.addActionListener(this);
		btnTranspAgregLogradouro.addActionListener(this);
		btnTranspAgregNumero.addActionListener(this);
		btnTranspAgregBairro.addActionListener(this);
		btnTranspAgregCep.addActionListener(this);
		btnTranspAgregCidade.addActionListener(this);
		btnTranspAgregUF.addActionListener(this);
		btnTranspAgregOBSPessoa.addActionListener(this);
		
		// For example, CNPJ inserts @cnpjTranspAgreg@, while OBS Pessoa uses the differently
		// shaped obsPessoaAgregado.
		btnTranspAgregNome.putClientProperty(CHAVE, "nomeTranspAgreg");
		btnTranspAgregCnpj.putClientProperty(CHAVE, "cnpjTranspAgreg");
		btnTranspAgregRNTRC.putClientProperty(CHAVE, "rntrcTranspAgreg");
		btnTranspAgregLogradouro.putClientProperty(CHAVE, "logradouroTranspAgreg");
		btnTranspAgregNumero.putClientProperty(CHAVE, "numeroTranspAgreg");
		btnTranspAgregBairro.putClientProperty(CHAVE, "bairroTranspAgreg");
		btnTranspAgregCep.putClientProperty(CHAVE, "cepTranspAgreg");
		btnTranspAgregCidade.putClientProperty(CHAVE, "cidadeTranspAgreg");
		btnTranspAgregUF.putClientProperty(CHAVE, "ufTranspAgreg");
		btnTranspAgregOBSPessoa.putClientProperty(CHAVE, "obsPessoaAgregado");
	}

	/**
	 * Wires the eight redespacho buttons, each with this frame as listener and one token.
	 */
	private void putDadosRedespacho() {
		btnRedespachoUF.addActionListener(this);
		btnRedespachoNome.addActionListener(this);
		btnRedespachoEndereco.addActionListener(this);
		btnRedespachoNumero.addActionListener(this);
		btnRedespachoBairro.addActionListener(this);
		btnRedespachoCidade.addActionListener(this);
		btnRedespachoCEP.addActionListener(this);
		btnRedespachoTelefone.addActionListener(this);
		
		// The Redespacho button's token is the bare word redespacho, inserted as @redespacho@.
		btnRedespachoNome.putClientProperty(CHAVE, "redespacho");
		btnRedespachoUF.putClientProperty(CHAVE, "uf redespacho");
		btnRedespachoEndereco.putClientProperty(CHAVE, "endereco redespacho");
		btnRedespachoNumero.putClientProperty(CHAVE, "numero redespacho");
		btnRedespachoBairro.putClientProperty(CHAVE, "bairro redespacho");
		btnRedespachoCidade.putClientProperty(CHAVE, "cidade redespacho");
		btnRedespachoCEP.putClientProperty(CHAVE, "cep redespacho");
		btnRedespachoTelefone.putClientProperty(CHAVE, "telefone redespacho");
	}

	/**
	 * Wires the eight delivery-address buttons, each with this frame as listener and a token
	 * beginning with endereco entrega.
	 */
	private void putDadosEnderecoEntrega() {
		btnEnderecoEntregaUF.addActionListener(this);
		btnEnderecoEntregaEndereco.addActionListener(this);
		btnEnderecoEntregaNumero.addActionListener(this);
		btnEnderecoEntregaBairro.addActionListener(this);
		btnEnderecoEntregaCidade.addActionListener(this);
		btnEnderecoEntregaCEP.addActionListener(this);
		btnEnderecoEntregaReferencia.addActionListener(this);
		btnEnderecoEntregaObservacao.addActionListener(this);
		
		// For example, the UF button inserts @endereco entrega uf@.
		btnEnderecoEntregaUF.putClientProperty(CHAVE, "endereco entrega uf");
		btnEnderecoEntregaEndereco.putClientProperty(CHAVE, "endereco entrega endereco");
		btnEnderecoEntregaNumero.putClientProperty(CHAVE, "endereco entrega numero");
		btnEnderecoEntregaBairro.putClientProperty(CHAVE, "endereco entrega bairro");
		btnEnderecoEntregaCidade.putClientProperty(CHAVE, "endereco entrega cidade");
		btnEnderecoEntregaCEP.putClientProperty(CHAVE, "endereco entrega cep");
		btnEnderecoEntregaReferencia.putClientProperty(CHAVE, "endereco entrega referencia");
		btnEnderecoEntregaObservacao.putClientProperty(CHAVE, "endereco entrega observacao");
	}

	@Override
	public boolean findAction() throws ExceptionService {
		// Always runs the inherited search with false as its argument.
		return super.findAction(false);
	}

	@Override
	public void findFromPrimaryKey( Object key , boolean useClassFilter ) {
		// The useClassFilter argument is ignored; the inherited lookup always runs with false.
		super.findFromPrimaryKey( key , false);
	}

	/**
	 * Wires the 18 import-process buttons, each with this frame as listener and a token beginning
	 * with processo importacao.
	 */
	private void putProcessoImportacao() {
		btnProcessoBL.addActionListener(this);
		btnProcessoDataChegadaPorto.addActionListener(this);
		btnProcessoDataEmbarque.addActionListener(this);
		btnProcessoDataEncerramento.addActionListener(this);
		btnProcessoDataFabrica.addActionListener(this);
		btnProcessoDataRegistroDI.addActionListener(this);
		btnProcessoInvoice.addActionListener(this);
		btnProcessoNavio.addActionListener(this);
		btnProcessoNrDI.addActionListener(this);
		btnProcessoNumeroControle.addActionListener(this);
		btnProcessoReferenciaMaritima.addActionListener(this);
		btnProcessoStatusDocumentacao.addActionListener(this);
		btnProcessoStatusFinanceiro.addActionListener(this);
		btnProcessoStatusFisico.addActionListener(this);
        btnProcessoValor.addActionListener(this);
        btnQtdContainer.addActionListener(this);
        btnNomeDembaracoAduaneiro.addActionListener(this);
        btnNrContainer.addActionListener(this);
        
        // For example, the BL button inserts @processo importacao bl@.
        btnProcessoBL.putClientProperty(CHAVE, "processo importacao bl");
        btnProcessoDataChegadaPorto.putClientProperty(CHAVE, "processo importacao data chegada porto");
        btnProcessoDataEmbarque.putClientProperty(CHAVE, "processo importacao data embarque");
        btnProcessoDataEncerramento.putClientProperty(CHAVE, "processo importacao data encerramento");
        btnProcessoDataFabrica.putClientProperty(CHAVE, "processo importacao data fabrica");
        btnProcessoDataRegistroDI.putClientProperty(CHAVE, "processo importacao data registro di");
        btnProcessoInvoice.putClientProperty(CHAVE, "processo importacao invoice");
        btnProcessoNavio.putClientProperty(CHAVE, "processo importacao navio");
        btnProcessoNrDI.putClientProperty(CHAVE, "processo importacao nr di");
        btnProcessoNumeroControle.putClientProperty(CHAVE, "processo importacao numero controle");
        btnProcessoReferenciaMaritima.putClientProperty(CHAVE, "processo importacao referencia maritima");
        btnProcessoStatusDocumentacao.putClientProperty(CHAVE, "processo importacao status documentacao");
        btnProcessoStatusFinanceiro.putClientProperty(CHAVE, "processo importacao status financeiro");
        btnProcessoStatusFisico.putClientProperty(CHAVE, "processo importacao status fisico");
        btnProcessoValor.putClientProperty(CHAVE, "processo importacao valor");
        // The container and customs buttons share the processo importacao prefix, even though
        // their field names do not contain Processo.
        btnQtdContainer.putClientProperty(CHAVE, "processo importacao qtd container");
        btnNomeDembaracoAduaneiro.putClientProperty(CHAVE, "processo importacao nome desembaraco aduaneiro");
        btnNrContainer.putClientProperty(CHAVE, "processo importacao nr container");
	}
}
