/*
 * Runs a modal dialog in which the order screen picks the customer, the order type (sale, quote or
 * financial-only sale), the order notes, an authorized person and a referring person, and returns
 * them in an Object array. showDialog builds the dialog, links it to the calling
 * PedidoComercio2Frame and blocks on setVisible until confirmar or cancelar disposes it; the
 * results are then read from the dialog's fields. A customer comes from the type-ahead
 * PessoaSelectorFrame on the name field (through clienteSelecionado), from the F2 finder or from
 * the F5 registration dialog, and each path goes through setCliente and clienteToScreen. Function
 * keys reach ouvirEventosTeclado and trigger the same actions as the buttons. Much of the behavior
 * is switched by flags in the shared OpcoesPedidoComercio taken from StaticObjects.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceiraAutorizados;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.selectors.PessoaSelectorFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Plays three callback roles: the selector's listener for type-ahead picks, the ActionListener for
 * all six buttons, and the OuvirEventosTeclado receiver for function keys.
 */
class SelecionarClienteFrame extends javax.swing.JDialog implements PessoaSelectorFrame.ClienteSelectorListener, ActionListener, OuvirEventosTeclado {

    private final static TLogger logger = TLogger.get(ConsultaPrecoProdutoFrame.class);
    private PessoaSelectorFrame clienteSelector;
    /**
     * Selected customer, returned by showDialog at index 0; cancelar sets it to null, so a
     * cancelled dialog reports no customer.
     */
    private Pessoa cliente;
    /**
     * Owning order screen. showDialog assigns it after the constructor returns but before
     * setVisible, so constructor code must not use it; cadastrarCliente and setarProdutosSugeridos
     * depend on it.
     */
    private PedidoComercio2Frame pedidoComercio2Frame;
    /**
     * Order notes: seeded by the caller, shown in txtObservacao and overwritten from that area
     * only on confirm.
     */
    private String observacao;
    /**
     * Order type code as mapped by setTipoPedido: 0 sale, 1 quote, 2 financial-only sale. Only
     * setTipoPedido writes it, so after a cancel it still holds the incoming value, or null if
     * that value was not 0, 1 or 2.
     */
    private Short tipoPedido;
    /**
     * Rows returned by the suggested-products dialog. The list stays the empty one created in the
     * constructor when no suggested products are configured.
     */
    private List<HashMap> produtosSugeridos;
    private PedidoComercio pedidoComercio;
    /**
     * Authorized person for the order. It starts with the caller's value only when authorized
     * people are shown, and confirm replaces it only if a combo entry is selected.
     */
    private Pessoa pessoaAutorizada;
    /**
     * Referring person, chosen with F6 and shown read-only in txtDescricaoIndicante.
     */
    private Pessoa pessoaIndicante;

    /**
     * The setup order matters: components and the selector exist before listeners are wired, and
     * the customer and notes reach the screen before focus is set. The order-type rules run last,
     * so they can override the radio chosen by the early setTipoPedido call. tipoVenda and
     * tipoOrcamento must be non-null when the user-group option is 1, because equals is called on
     * them.
     */
    public SelecionarClienteFrame(java.awt.Frame parent, Boolean modal, Pessoa pessoa, Short tipoPedido, String observacao, PedidoComercio pedidoComercio, Pessoa pessoaAutorizada, Short tipoVenda, Short tipoOrcamento, Pessoa pessoaIndicante) {
        super(parent, modal);
        initComponents();
        initFields();
        initListeners();
        // Selects the radio for the incoming type and records the type; with null or an unknown
        // code nothing is selected yet.
        setTipoPedido(tipoPedido);
        this.cliente = pessoa;
        // Fills the detail fields, or clears them when pessoa is null; for a customer with notes
        // this can pop up a message before the dialog is even visible.
        clienteToScreen();
        this.observacao = observacao;
        observacaoToScreen();
        // Repeated here because clienteToScreen evaluates the warning only for a non-null
        // customer; with no customer this call hides the label.
        verificaDadosIncompletosCliente();
        txtDescricaoCliente.requestFocus();
        // Gives showDialog a non-null list at index 4 when the suggestion dialog never runs.
        produtosSugeridos = new ArrayList<>();
        // Option value 0 hides the financial-only sale radio; it stays in the button group, and
        // setTipoPedido(2) can still select it.
        if (StaticObjects.getOpcoesPedidoComercio().getHabilitarVendaFinanceira().equals((short) 0)) {
            rdbVendaFinanceira.setVisible(false);
        }
        // The authorized-person label and combo appear only when the option is 1; otherwise
        // pessoaAutorizada stays null and nothing is loaded.
        if (StaticObjects.getOpcoesPedidoComercio().getExibirPessoasAutorizadas().equals((short) 1)) {
            this.setPessoaAutorizada(pessoaAutorizada);
            preencherPessoasAutorizadas();
            lblPessoasAutorizadas.setVisible(true);
            cmbPessoasAutorizadas.setVisible(true);
        } else {
            lblPessoasAutorizadas.setVisible(false);
            cmbPessoasAutorizadas.setVisible(false);
        }
        setPessoaIndicante(pessoaIndicante);
        indicanteToScreen();

        // Closing from the title bar acts like Cancel, so the caller gets a null customer rather
        // than the last one picked.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
        // When an order of type 0 or 2 is passed in, the customer name field is locked so the
        // customer cannot be retyped; type 1 leaves it editable.
        if (pedidoComercio != null && (pedidoComercio.getTipoPedido().equals((short) 0) || pedidoComercio.getTipoPedido().equals((short) 2))) {
            txtDescricaoCliente.setReadOnly();
            txtDescricaoCliente.setEditable(false);
            txtDescricaoCliente.setEnabled(false);
        }
        // With an order passed in, focus starts on the order-type radios instead of the name field
        // that got focus earlier.
        if (pedidoComercio != null) {
            rdbVenda.requestFocus();
        }
        // With user-group rules on, each kind of order is enabled only when its flag is 1. For
        // example, tipoOrcamento 1 and tipoVenda 0 leave only Quote enabled and selected. If both
        // flags are something other than 1, all three radios are disabled and the selection from
        // setTipoPedido stays.
        if (StaticObjects.getOpcoesPedidoComercio().getHabilitarGrupoUsuarioTipoPedidoComercio().equals((short) 1)) {
            if (tipoOrcamento.equals((short) 1)) {
                rdbOrcamento.setEnabled(true);
                rdbOrcamento.setSelected(true);
            } else {
                rdbOrcamento.setEnabled(false);
            }
            if (tipoVenda.equals((short) 1)) {
                rdbVenda.setEnabled(true);
                // rdbVenda and rdbVendaFinanceira share one button group, so rdbVenda is selected
                // last. When only sales are allowed, the normal sale ends up preselected.
                rdbVendaFinanceira.setEnabled(true);
                rdbVendaFinanceira.setSelected(true);
                rdbVenda.setSelected(true);
            } else {
                rdbVenda.setEnabled(false);
                rdbVendaFinanceira.setEnabled(false);
            }
            // When both kinds are allowed, the configured default decides which one is
            // preselected: 0 means sale, and any other value means quote.
            if (tipoOrcamento.equals((short) 1) && tipoVenda.equals((short) 1)) {
                if (StaticObjects.getOpcoesPedidoComercio().getTipoPadraoPedidoComercio().equals((short) 0)) {
                    rdbVenda.setSelected(true);
                } else {
                    rdbOrcamento.setSelected(true);
                }
            }
        } else {
            // Without user-group rules the default type is selected first, and the incoming
            // tipoPedido is then applied again so that a caller's 0, 1 or 2 wins. For example,
            // default 0 with tipoPedido 2 ends with the financial-sale radio selected.
            if (StaticObjects.getOpcoesPedidoComercio().getTipoPadraoPedidoComercio().equals((short) 0)) {
                rdbVenda.setSelected(true);
            } else {
                rdbOrcamento.setSelected(true);
            }
            setTipoPedido(tipoPedido);
        }
    }

    /**
     * Lays out one GridBagLayout column whose rows are, top to bottom: name label (gridy 1), name
     * field (2), authorized label and combo (3, 4), document panel (6), address panel (8),
     * customer notes (9), order notes (10), referrer label and field (11, 12), statistics (15) and
     * buttons (17).
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel4 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnPesquisa = new ContatoButton();
        btnMaisInformacoes = new ContatoButton();
        btnCadastrarCliente = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        lblDaosIncompleto = new ContatoLabel();
        btnCancelar = new ContatoButton();
        btnPesquisaIndicante = new ContatoButton();
        txtDescricaoCliente = new ContatoTextField();
        lblCodigo8 = new ContatoLabel();
        pnlDadosAdicionais = new ContatoPanel();
        lblCodigo7 = new ContatoLabel();
        txtCNPJCPF = new ContatoTextField();
        txtDataNascimento = new ContatoTextField();
        lblCodigo10 = new ContatoLabel();
        lbEmail = new ContatoLabel();
        txtEmail = new ContatoTextField();
        lblCodigo12 = new ContatoLabel();
        txtRG = new ContatoTextField();
        pnlendereco = new ContatoPanel();
        lblCodigo6 = new ContatoLabel();
        txtEndereco = new ContatoTextField();
        lblCodigo11 = new ContatoLabel();
        txtCep = new ContatoMaskTextField();
        txtTelefone = new ContatoTextField();
        lblCodigo15 = new ContatoLabel();
        pnlObservacoes = new ContatoPanel();
        lblCodigo13 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        rdbVenda = new ContatoRadioButton();
        rdbOrcamento = new ContatoRadioButton();
        rdbVendaFinanceira = new ContatoRadioButton();
        sroollMaisInfo = new ContatoScrollPane();
        pnlEstatisticas = new EstatisticasFinanceirasPessoaFrame();
        pnlObservacoes1 = new ContatoPanel();
        lblCodigo14 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao1 = new ContatoTextArea();
        lblPessoasAutorizadas = new ContatoLabel();
        cmbPessoasAutorizadas = new ContatoComboBox();
        lblCodigo16 = new ContatoLabel();
        txtDescricaoIndicante = new ContatoTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoPanel4.setMinimumSize(new Dimension(820, 100));
        contatoPanel4.setPreferredSize(new Dimension(820, 100));

        btnConfirmar.setText("F1 - Confirmar");
        // Each button font keeps its style, gets bold through a bitwise OR and grows by 4 points;
        // a 12-point default becomes 16.
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | Font.BOLD, btnConfirmar.getFont().getSize() + 4));
        btnConfirmar.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmar.setMinimumSize(new Dimension(250, 25));
        btnConfirmar.setPreferredSize(new Dimension(250, 25));
        contatoPanel4.add(btnConfirmar, new GridBagConstraints());

        btnPesquisa.setText("F2 - Pesquisa");
        btnPesquisa.setFont(btnPesquisa.getFont().deriveFont(btnPesquisa.getFont().getStyle() | Font.BOLD, btnPesquisa.getFont().getSize() + 4));
        btnPesquisa.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesquisa.setMinimumSize(new Dimension(250, 25));
        btnPesquisa.setPreferredSize(new Dimension(250, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnPesquisa, gridBagConstraints);

        btnMaisInformacoes.setText("F4 - Mais informações");
        btnMaisInformacoes.setFont(btnMaisInformacoes.getFont().deriveFont(btnMaisInformacoes.getFont().getStyle() | Font.BOLD, btnMaisInformacoes.getFont().getSize() + 4));
        btnMaisInformacoes.setHorizontalAlignment(SwingConstants.LEFT);
        btnMaisInformacoes.setMinimumSize(new Dimension(250, 25));
        btnMaisInformacoes.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnMaisInformacoes, gridBagConstraints);

        btnCadastrarCliente.setText("F5 - Cadastrar Cliente");
        btnCadastrarCliente.setFont(btnCadastrarCliente.getFont().deriveFont(btnCadastrarCliente.getFont().getStyle() | Font.BOLD, btnCadastrarCliente.getFont().getSize() + 4));
        btnCadastrarCliente.setHorizontalAlignment(SwingConstants.LEFT);
        btnCadastrarCliente.setMinimumSize(new Dimension(250, 25));
        btnCadastrarCliente.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnCadastrarCliente, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(820, 35));
        contatoPanel5.setPreferredSize(new Dimension(820, 35));

        // The warning label sits in its own 35-pixel strip inside the button panel;
        // verificaDadosIncompletosCliente toggles only the label, so the strip keeps its height.
        lblDaosIncompleto.setForeground(new Color(51, 0, 255));
        lblDaosIncompleto.setText("Dados Incompleto do Cliente!");
        lblDaosIncompleto.setFont(lblDaosIncompleto.getFont().deriveFont(25.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        contatoPanel5.add(lblDaosIncompleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 2, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | Font.BOLD, btnCancelar.getFont().getSize() + 4));
        btnCancelar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCancelar.setMinimumSize(new Dimension(250, 25));
        btnCancelar.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnCancelar, gridBagConstraints);

        btnPesquisaIndicante.setText("F6 - Indicante");
        btnPesquisaIndicante.setFont(btnPesquisaIndicante.getFont().deriveFont(btnPesquisaIndicante.getFont().getStyle() | Font.BOLD, btnPesquisaIndicante.getFont().getSize() + 4));
        btnPesquisaIndicante.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesquisaIndicante.setMinimumSize(new Dimension(250, 25));
        btnPesquisaIndicante.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnPesquisaIndicante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        // The name field is what PessoaSelectorFrame is built on; the key listener below adds
        // handling for the arrow, Escape and Enter keys.
        txtDescricaoCliente.setFont(txtDescricaoCliente.getFont().deriveFont(txtDescricaoCliente.getFont().getSize() + 9.0F));
        txtDescricaoCliente.setMinimumSize(new Dimension(650, 40));
        txtDescricaoCliente.setPreferredSize(new Dimension(650, 40));
        txtDescricaoCliente.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtDescricaoClienteKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(txtDescricaoCliente, gridBagConstraints);

        lblCodigo8.setText("Pessoa Indicante");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo8, gridBagConstraints);

        lblCodigo7.setText("RG");
        lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        pnlDadosAdicionais.add(lblCodigo7, gridBagConstraints);

        // The detail fields are disabled because they only display data from the chosen Pessoa; no
        // shown code reads them back.
        txtCNPJCPF.setEnabled(false);
        txtCNPJCPF.setFont(txtCNPJCPF.getFont().deriveFont(txtCNPJCPF.getFont().getSize() + 9.0F));
        txtCNPJCPF.setMinimumSize(new Dimension(260, 40));
        txtCNPJCPF.setPreferredSize(new Dimension(260, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosAdicionais.add(txtCNPJCPF, gridBagConstraints);

        txtDataNascimento.setEnabled(false);
        txtDataNascimento.setFont(txtDataNascimento.getFont().deriveFont(txtDataNascimento.getFont().getSize() + 9.0F));
        txtDataNascimento.setMinimumSize(new Dimension(160, 40));
        txtDataNascimento.setPreferredSize(new Dimension(160, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(txtDataNascimento, gridBagConstraints);

        lblCodigo10.setText("Data Nascimento");
        lblCodigo10.setFont(lblCodigo10.getFont().deriveFont(lblCodigo10.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(lblCodigo10, gridBagConstraints);

        lbEmail.setText("Email");
        lbEmail.setFont(lbEmail.getFont().deriveFont(lbEmail.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(lbEmail, gridBagConstraints);

        txtEmail.setEnabled(false);
        txtEmail.setFont(txtEmail.getFont().deriveFont(txtEmail.getFont().getSize() + 9.0F));
        txtEmail.setMinimumSize(new Dimension(350, 40));
        txtEmail.setPreferredSize(new Dimension(350, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(txtEmail, gridBagConstraints);

        lblCodigo12.setText("CPF/CNPJ");
        lblCodigo12.setFont(lblCodigo12.getFont().deriveFont(lblCodigo12.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosAdicionais.add(lblCodigo12, gridBagConstraints);

        txtRG.setEnabled(false);
        txtRG.setFont(txtRG.getFont().deriveFont(txtRG.getFont().getSize() + 9.0F));
        txtRG.setMinimumSize(new Dimension(180, 40));
        txtRG.setPreferredSize(new Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        pnlDadosAdicionais.add(txtRG, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlDadosAdicionais, gridBagConstraints);

        lblCodigo6.setText("CEP");
        lblCodigo6.setFont(lblCodigo6.getFont().deriveFont(lblCodigo6.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlendereco.add(lblCodigo6, gridBagConstraints);

        txtEndereco.setEnabled(false);
        txtEndereco.setFont(txtEndereco.getFont().deriveFont(txtEndereco.getFont().getSize() + 9.0F));
        txtEndereco.setMinimumSize(new Dimension(650, 40));
        txtEndereco.setPreferredSize(new Dimension(650, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        pnlendereco.add(txtEndereco, gridBagConstraints);

        lblCodigo11.setText("Endereço");
        lblCodigo11.setFont(lblCodigo11.getFont().deriveFont(lblCodigo11.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        pnlendereco.add(lblCodigo11, gridBagConstraints);

        // The CEP field gets its mask and length limit in initFields, which also disables it.
        txtCep.setFont(new Font("Tahoma", 0, 20)); // NOI18N
        txtCep.setMinimumSize(new Dimension(150, 40));
        txtCep.setPreferredSize(new Dimension(150, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlendereco.add(txtCep, gridBagConstraints);

        txtTelefone.setEnabled(false);
        txtTelefone.setFont(txtTelefone.getFont().deriveFont(txtTelefone.getFont().getSize() + 9.0F));
        txtTelefone.setMinimumSize(new Dimension(180, 40));
        txtTelefone.setPreferredSize(new Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        pnlendereco.add(txtTelefone, gridBagConstraints);

        lblCodigo15.setText("Telefone");
        lblCodigo15.setFont(lblCodigo15.getFont().deriveFont(lblCodigo15.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        pnlendereco.add(lblCodigo15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlendereco, gridBagConstraints);

        lblCodigo13.setText("Observações Pedido:");
        lblCodigo13.setFont(lblCodigo13.getFont().deriveFont(lblCodigo13.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlObservacoes.add(lblCodigo13, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(226, 150));
        jScrollPane1.setPreferredSize(new Dimension(226, 150));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        txtObservacao.setFont(new Font("Monospaced", 0, 18)); // NOI18N
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacoes.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlObservacoes, gridBagConstraints);

        // All three order-type radios share contatoButtonGroup1, so at most one is selected;
        // setarTipoPedido relies on this to read a single type.
        contatoButtonGroup1.add(rdbVenda);
        rdbVenda.setText("Venda");
        rdbVenda.setFont(rdbVenda.getFont().deriveFont(rdbVenda.getFont().getSize() + 4.0F));
        contatoPanel6.add(rdbVenda, new GridBagConstraints());

        contatoButtonGroup1.add(rdbOrcamento);
        rdbOrcamento.setText("Orçamento");
        rdbOrcamento.setFont(rdbOrcamento.getFont().deriveFont(rdbOrcamento.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        contatoPanel6.add(rdbOrcamento, gridBagConstraints);

        contatoButtonGroup1.add(rdbVendaFinanceira);
        rdbVendaFinanceira.setText("Venda Financeira (gera somente financeiro)");
        rdbVendaFinanceira.setFont(rdbVendaFinanceira.getFont().deriveFont(rdbVendaFinanceira.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        contatoPanel6.add(rdbVendaFinanceira, gridBagConstraints);

        getContentPane().add(contatoPanel6, new GridBagConstraints());

        // initFields hides this statistics scroll pane at start, and maisInfo toggles it.
        sroollMaisInfo.setAutoscrolls(true);

        sroollMaisInfo.setViewportView(pnlEstatisticas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(sroollMaisInfo, gridBagConstraints);

        lblCodigo14.setText("Observações Cliente:");
        lblCodigo14.setFont(lblCodigo14.getFont().deriveFont(lblCodigo14.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlObservacoes1.add(lblCodigo14, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(226, 45));
        jScrollPane2.setPreferredSize(new Dimension(226, 45));

        // The customer notes are display-only; the order notes in txtObservacao are the editable
        // ones read on confirm.
        txtObservacao1.setEditable(false);
        txtObservacao1.setColumns(20);
        txtObservacao1.setRows(5);
        txtObservacao1.setFont(new Font("Monospaced", 0, 18)); // NOI18N
        jScrollPane2.setViewportView(txtObservacao1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacoes1.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlObservacoes1, gridBagConstraints);

        lblPessoasAutorizadas.setText("Pessoas Autorizadas");
        lblPessoasAutorizadas.setFont(new Font("Tahoma", 0, 15)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(lblPessoasAutorizadas, gridBagConstraints);

        cmbPessoasAutorizadas.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        cmbPessoasAutorizadas.setMinimumSize(new Dimension(450, 40));
        cmbPessoasAutorizadas.setPreferredSize(new Dimension(450, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(cmbPessoasAutorizadas, gridBagConstraints);

        lblCodigo16.setText("Descrição Cliente");
        lblCodigo16.setFont(lblCodigo16.getFont().deriveFont(lblCodigo16.getFont().getSize() + 4.0F));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo16, gridBagConstraints);

        txtDescricaoIndicante.setFont(txtDescricaoIndicante.getFont().deriveFont(txtDescricaoIndicante.getFont().getSize() + 9.0F));
        txtDescricaoIndicante.setMinimumSize(new Dimension(650, 40));
        txtDescricaoIndicante.setPreferredSize(new Dimension(650, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(txtDescricaoIndicante, gridBagConstraints);

        // pack sizes the dialog to its preferred sizes; showDialog afterwards stretches it to the
        // main frame's full-screen size.
        pack();
    }// </editor-fold>                        

    /**
     * Enter is checked against the selector's visibility first, so while suggestions are open it
     * picks the first match instead of confirming. It confirms only when the selector is hidden
     * and a customer is already set.
     */
    private void txtDescricaoClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtDescricaoClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clienteSelector.close();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER && clienteSelector.isVisible()) {
            clienteSelector.selectFirst();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER && this.getCliente() != null) {
            confirmar();
        }
    }//GEN-LAST:event_txtDescricaoClienteKeyPressed

    /**
     * clienteSelector must be created on txtDescricaoCliente here, before initListeners registers
     * this dialog as its listener.
     */
    private void initFields() {
        clienteSelector = new PessoaSelectorFrame(txtDescricaoCliente);
        // Replaces the plain modal flag from the constructor; DOCUMENT_MODAL blocks input only to
        // windows in the same document hierarchy.
        setModalityType(ModalityType.DOCUMENT_MODAL);
        // Starts with the suggestion list closed, so Enter in the name field does not select a
        // suggestion until the list opens.
        clienteSelector.close();
        sroollMaisInfo.setVisible(false);
        txtCep.setEnabled(false);
        txtCep.putClientProperty("ACCESS", 0);
        MaskFormatter mask;
        try {
            // The pattern takes five digits, a dash and three digits. Literal characters are kept
            // in the value, so the text looks like 12345-678.
            mask = new MaskFormatter("#####-###");
            mask.setValueContainsLiteralCharacters(true);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCep.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Limits input to 9 characters, the full mask length including the dash (5 + 1 + 3).
        txtCep.setDocument(new FixedLengthDocument(9));
        // The referrer field is display-only; only findIndicante and indicanteToScreen change it.
        txtDescricaoIndicante.setReadOnly();
        txtDescricaoIndicante.setEnabled(false);
    }

    /**
     * The focus traversal set is copied into a new set so it can be extended before it is passed
     * back to setFocusTraversalKeys.
     */
    private void initListeners() {
        Set conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)); //Pega as teclas default
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)); // Add o TAB
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        // This single instance handles all buttons; actionPerformed dispatches on the event
        // source.
        clienteSelector.setListener(this);
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPesquisa.addActionListener(this);
        btnPesquisaIndicante.addActionListener(this);
        btnMaisInformacoes.addActionListener(this);
        btnCadastrarCliente.addActionListener(this);
    }

    /**
     * Moves keyboard focus into the suggestion list when the Down key is pressed in the name
     * field.
     */
    private void txtDescricaoClienteKeyPressed() {
        clienteSelector.requestFocus();
    }

    /**
     * Opens the generic finder over the Pessoa DAO. A null result, meaning nothing was chosen,
     * clears the customer and its fields. On any exception the error is logged and shown, the
     * fields are cleared and focus returns to the name field.
     */
    private void findCliente() {
        try {
            setCliente((Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa()));
            if (getCliente() != null) {
                clienteToScreen();
            } else {
                clearCliente();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearCliente();
            txtDescricaoCliente.requestFocus();
        }
    }

    public Pessoa getCliente() {
        return cliente;
    }

    /**
     * Also points the statistics panel at the new customer, so a later maisInfo analyses the right
     * person.
     */
    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
        pnlEstatisticas.setPessoa(cliente);
    }

    /**
     * Empties the identity, document, address and contact fields and drops the stored customer.
     */
    private void clearCliente() {
        txtDescricaoCliente.clear();
        txtCNPJCPF.clear();
        txtEndereco.clear();
        txtDataNascimento.clear();
        txtCep.clear();
        txtEmail.clear();
        txtRG.clear();
        txtTelefone.clear();
        this.cliente = null;
    }

    /**
     * A null customer goes to clearCliente. Otherwise this code expects non-null getComplemento
     * and getEndereco. The address joins only non-null parts with ", ": street "Rua A", number
     * "10", a null district and city "Centro" give "Rua A, 10, Centro". With a null street the
     * text starts with ", ".
     */
    private void clienteToScreen() {
        if (cliente != null) {
            verificaDadosIncompletosCliente();
            // Shows the customer's observation in a large message only when the option is 1 and
            // the text is non-empty; this happens on every load, including in the constructor and
            // on each new pick.
            if (StaticObjects.getOpcoesPedidoComercio().getExibirObsPessoa().equals((short) 1) && cliente.getObservacao() != null && !cliente.getObservacao().equals("") && cliente.getObservacao().length() > 0) {
                DialogsHelper.showBigInfo(cliente.getObservacao());
            }
            txtDescricaoCliente.setText(cliente.getNome());
            // CNPJ/CPF is formatted by ContatoFormatUtil before display.
            txtCNPJCPF.setText(ContatoFormatUtil.formatCNPJCPF(cliente.getComplemento().getCnpj()));
            Endereco e = cliente.getEndereco();
            String endereco = "";
            if (e.getLogradouro() != null) {
                endereco += e.getLogradouro();
            }
            if (e.getNumero() != null) {
                endereco += ", " + e.getNumero();
            }
            if (e.getBairro() != null) {
                endereco += ", " + e.getBairro();
            }
            if (e.getCidade() != null) {
                endereco += ", " + e.getCidade();
            }
            txtEndereco.setText(endereco);
            txtDataNascimento.setText(DateUtil.dateToStr(cliente.getComplemento().getDataNascimento()));
            txtCep.setText(cliente.getEndereco().getCep());
            // Shows the first email in the complement's list, or sets null when there is none.
            txtEmail.setText(getEmailPessoa(cliente));
            txtRG.setText(cliente.getComplemento().getRg());
            txtTelefone.setText(cliente.getComplemento().getFone1());
            txtObservacao1.setText(cliente.getObservacao());
        } else {
            clearCliente();
        }
    }

    /**
     * The authorized-person list is reloaded for the new client; if that client has no authorized
     * people, the old combo entries are cleared.
     */
    @Override
    public void clienteSelecionado(Pessoa c) {
        // setCliente runs before clienteToScreen so the statistics panel and the fields show the
        // same person.
        setCliente(c);
        clienteToScreen();
        preencherPessoasAutorizadas();
    }

    /**
     * Clearing cliente before dispose is what makes showDialog return no customer; the other
     * result fields keep their incoming values.
     */
    private void cancelar() {
        cliente = null;
        dispose();
    }

    /**
     * Only an active customer (ativo equal to 1) is accepted; otherwise an error is shown and the
     * dialog stays open. The steps run in order and may open the suggested-products dialog before
     * this one closes. dispose comes last and releases the blocked setVisible call in showDialog.
     */
    private void confirmar() {
        if (cliente == null || cliente.getAtivo().shortValue() != 1) {
            DialogsHelper.showError("Nenhum cliente selecionado ou cliente inativo.");
        } else {
            setarObservacao();
            setarTipoPedido();
            setarProdutosSugeridos();
            setarPessoaAutorizada();
            dispose();
        }
    }

    /**
     * Each button leads to the same method as its function key in ouvirEventosTeclado.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnPesquisa)) {
            findCliente();
        } else if (e.getSource().equals(btnMaisInformacoes)) {
            maisInfo();
        } else if (e.getSource().equals(btnCadastrarCliente)) {
            cadastrarCliente();
        } else if (e.getSource().equals(btnPesquisaIndicante)) {
            findIndicante();
        }
    }

    /**
     * Toggles the financial statistics view and runs the analysis each time the view opens.
     * Without a customer only an error is shown.
     */
    private void maisInfo() {
        if (cliente == null) {
            DialogsHelper.showError("Primeiro, selecione um cliente.");
            return;
        }
        if (!sroollMaisInfo.isVisible()) {
            sroollMaisInfo.setVisible(true);
            pnlEstatisticas.analiseFinanceiraPessoa(cliente, (short) 0);
        } else {
            sroollMaisInfo.setVisible(false);
        }
        // While the statistics are shown, the order-notes and address panels are hidden to make
        // room; they return when the statistics close.
        pnlObservacoes.setVisible(!sroollMaisInfo.isVisible());
        pnlendereco.setVisible(!sroollMaisInfo.isVisible());
        // pack recomputes the size after the visibility changes, and revalidate and repaint
        // refresh the layout.
        pack();
        revalidate();
        repaint();
    }

    private void cadastrarCliente() {
        // Whatever the registration dialog returns becomes the customer, null included; the screen
        // fields are reloaded only for a non-null result.
        setCliente(CadastrarCliente1Frame.showDialog(pedidoComercio2Frame, cliente));
        // Registers this dialog again as the order screen's current listener once the registration
        // dialog has returned.
        pedidoComercio2Frame.setCurrentListener(this);
        if (getCliente() != null) {
            clienteToScreen();
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            findCliente();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            maisInfo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            cadastrarCliente();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            findIndicante();
        }
    }

    /**
     * Builds the modal dialog, makes it the order screen's current listener, sizes it to the main
     * frame's full-screen size and centers it. setVisible blocks until confirm or cancel disposes
     * the dialog. tipoProduto is passed to the constructor as the order type. Result positions: 0
     * customer, 2 notes, 3 order type, 4 suggested products, 5 authorized person, 6 referrer.
     */
    static Object[] showDialog(Pessoa pessoa, String observacao, Short tipoProduto, PedidoComercio2Frame pedidoComercioFrame, PedidoComercio pedidoComercio, Pessoa pessoaAutorizada, Short tipoVenda, Short tipoOrcamento, Pessoa pessoaIndicante) {
        SelecionarClienteFrame dialog = new SelecionarClienteFrame(MainFrame.getInstance(), true, pessoa, tipoProduto, observacao, pedidoComercio, pessoaAutorizada, tipoVenda, tipoOrcamento, pessoaIndicante);
        pedidoComercioFrame.setCurrentListener(dialog);
        // Assigned before setVisible, because the button actions need this reference while the
        // blocking call is still waiting.
        dialog.pedidoComercio2Frame = pedidoComercioFrame;
        dialog.setSize(MainFrame.getInstance().getFullScreenSize());
        dialog.setPreferredSize(MainFrame.getInstance().getFullScreenSize());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Callers read the seven-slot array by position, so the index layout below is part of the
        // contract.
        Object[] ob = new Object[7];
        ob[0] = dialog.getCliente();
        ob[2] = dialog.getObservacao();
        ob[3] = dialog.getTipoPedido();
        ob[4] = dialog.produtosSugeridos;
        ob[5] = dialog.getPessoaAutorizada();
        ob[6] = dialog.getPessoaIndicante();
        return ob;
    }
    private ContatoButton btnCadastrarCliente;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnMaisInformacoes;
    private ContatoButton btnPesquisa;
    private ContatoButton btnPesquisaIndicante;
    private ContatoComboBox cmbPessoasAutorizadas;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lbEmail;
    private ContatoLabel lblCodigo10;
    private ContatoLabel lblCodigo11;
    private ContatoLabel lblCodigo12;
    private ContatoLabel lblCodigo13;
    private ContatoLabel lblCodigo14;
    private ContatoLabel lblCodigo15;
    private ContatoLabel lblCodigo16;
    private ContatoLabel lblCodigo6;
    private ContatoLabel lblCodigo7;
    private ContatoLabel lblCodigo8;
    private ContatoLabel lblDaosIncompleto;
    private ContatoLabel lblPessoasAutorizadas;
    private ContatoPanel pnlDadosAdicionais;
    private EstatisticasFinanceirasPessoaFrame pnlEstatisticas;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlObservacoes1;
    private ContatoPanel pnlendereco;
    private ContatoRadioButton rdbOrcamento;
    private ContatoRadioButton rdbVenda;
    private ContatoRadioButton rdbVendaFinanceira;
    private ContatoScrollPane sroollMaisInfo;
    private ContatoTextField txtCNPJCPF;
    protected ContatoMaskTextField txtCep;
    private ContatoTextField txtDataNascimento;
    private ContatoTextField txtDescricaoCliente;
    private ContatoTextField txtDescricaoIndicante;
    private ContatoTextField txtEmail;
    private ContatoTextField txtEndereco;
    private ContatoTextArea txtObservacao;
    private ContatoTextArea txtObservacao1;
    private ContatoTextField txtRG;
    private ContatoTextField txtTelefone;

    /**
     * Returns the address of the first EmailPessoa in the complement's list, or null when the
     * complement or list is null or the list is empty.
     */
    private String getEmailPessoa(Pessoa pessoa) {
        if (pessoa.getComplemento() != null && pessoa.getComplemento().getEmails() != null && !pessoa.getComplemento().getEmails().isEmpty()) {
            return ((EmailPessoa) pessoa.getComplemento().getEmails().get(0)).getEmail();
        }
        return null;
    }

    /**
     * Only the first failing check counts; checks run in the order CNPJ/CPF, RG, birth date,
     * email. Each check needs its option non-null and equal to 1. For example, avisarRG 1 with an
     * RG of three spaces trims to length 0, so the label shows. Expects a non-null complement when
     * a customer is set.
     */
    private void verificaDadosIncompletosCliente() {
        OpcoesPedidoComercio op = StaticObjects.getOpcoesPedidoComercio();
        boolean show = false;
        if (cliente == null) {
            show = false;

        } else if (op.getAvisarCnpjCpf() != null && op.getAvisarCnpjCpf().shortValue() == 1 && (cliente.getComplemento().getCnpj() == null || cliente.getComplemento().getCnpj().trim().length() == 0)) {
            show = true;

        } else if (op.getAvisarRG() != null && op.getAvisarRG().shortValue() == 1 && (cliente.getComplemento().getRg() == null || cliente.getComplemento().getRg().trim().length() == 0)) {
            show = true;

        } else if (op.getAvisarDataNascimento() != null && op.getAvisarDataNascimento().shortValue() == 1 && cliente.getComplemento().getDataNascimento() == null) {
            show = true;

        } else if (op.getAvisarEmail() != null && op.getAvisarEmail().shortValue() == 1 && (cliente.getComplemento().getEmails() == null || cliente.getComplemento().getEmails().isEmpty())) {
            show = true;
        }

        exibirLblDadosClienteIncompleto(show);
    }

    /**
     * Only visibility changes; the label text is fixed in initComponents.
     */
    private void exibirLblDadosClienteIncompleto(boolean show) {
        lblDaosIncompleto.setVisible(show);
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Copies the editable notes area into the result field; it runs only on confirm.
     */
    private void setarObservacao() {
        if (txtObservacao.getText() != null) {
            setObservacao(txtObservacao.getText());
        }
    }

    /**
     * Puts the incoming notes into the editable area so the user can extend them.
     */
    private void observacaoToScreen() {
        txtObservacao.setText(this.observacao);
    }

    /**
     * Maps type codes to radios and to the field: 1 quote, 0 sale, 2 financial sale. Null or any
     * other code changes neither the radios nor the field.
     */
    private void setTipoPedido(Short tipoPedido) {
        if (tipoPedido != null && tipoPedido.equals(Short.valueOf("1"))) {
            rdbOrcamento.setSelected(true);
            this.tipoPedido = 1;
        } else if (tipoPedido != null && tipoPedido.equals(Short.valueOf("0"))) {
            rdbVenda.setSelected(true);
            this.tipoPedido = 0;
        } else if (tipoPedido != null && tipoPedido.equals((short) 2)) {
            rdbVendaFinanceira.setSelected(true);
            this.tipoPedido = 2;
        }
    }

    /**
     * Reads the radio group back into a code. Any state other than sale or financial sale becomes
     * 1, including when no radio is selected.
     */
    private void setarTipoPedido() {
        if (rdbVenda.isSelected()) {
            setTipoPedido((short) 0);
        } else if (rdbVendaFinanceira.isSelected()) {
            setTipoPedido((short) 2);
        } else {
            setTipoPedido((short) 1);
        }
    }

    public Short getTipoPedido() {
        return tipoPedido;
    }

    /**
     * Opens the suggested-products dialog only when the options list is non-empty and stores its
     * result. It then makes this dialog the order screen's current listener again.
     */
    private void setarProdutosSugeridos() {
        List produtos = StaticObjects.getOpcoesPedidoComercio().getProdutosSugeridos();
        if (produtos == null || produtos.isEmpty()) {
            return;
        }
        produtosSugeridos = ProdutosSugeridosPedidoComercioFrame.showDialog(produtos, pedidoComercio2Frame);
        pedidoComercio2Frame.setCurrentListener(this);
    }

    /**
     * Combo items are ClienteFichaFinanceiraAutorizados, and the Pessoa inside the selected item
     * becomes the result; with no selection the incoming value is kept.
     */
    private void setarPessoaAutorizada() {
        if (cmbPessoasAutorizadas.getSelectedItem() != null) {
            ClienteFichaFinanceiraAutorizados c = (ClienteFichaFinanceiraAutorizados) cmbPessoasAutorizadas.getSelectedItem();
            setPessoaAutorizada(c.getPessoa());
        }
    }

    /**
     * If the client has no authorized people, the combo is emptied.
     */
    private void preencherPessoasAutorizadas() {
        // Loads the Cliente record for the current Pessoa and lists the authorized people on its
        // financial file. If a pessoaAutorizada is already known, the first entry whose Pessoa is
        // equal to it gets selected. Nothing changes when the option is off or no Cliente is
        // found.
        if (StaticObjects.getOpcoesPedidoComercio().getExibirPessoasAutorizadas().equals((short) 1)) {
            Cliente c = findCliente(getCliente());
            if (c != null) {
                List<ClienteFichaFinanceiraAutorizados> autorizados = c.getFichaFinanceira().getPessoasAutorizadas();
                if (autorizados != null && !autorizados.isEmpty()) {
                    DefaultComboBoxModel model = new DefaultComboBoxModel(autorizados.toArray());
                    cmbPessoasAutorizadas.setModel(model);
                    // Index -1 leaves the combo without a selection, so no authorized person is
                    // chosen by default.
                    cmbPessoasAutorizadas.setSelectedIndex(-1);
                } else {
                    cmbPessoasAutorizadas.setModel(new DefaultComboBoxModel());
                }
                if (getPessoaAutorizada() != null) {
                    for (ClienteFichaFinanceiraAutorizados a : autorizados) {
                        if (a.getPessoa().equals(getPessoaAutorizada())) {
                            cmbPessoasAutorizadas.setSelectedItem(a);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the single Cliente whose pessoa property equals the given Pessoa. Returns null for
     * a null argument, or when the lookup throws, after logging and showing an error.
     */
    private Cliente findCliente(Pessoa pessoa) {
        if (pessoa != null) {
            try {
                return (Cliente) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCliente(), "pessoa", pessoa, 0);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível carregar o pedido.");
                return null;
            }
        }
        return null;
    }

    public Pessoa getPessoaAutorizada() {
        return pessoaAutorizada;
    }

    public void setPessoaAutorizada(Pessoa pessoaAutorizada) {
        this.pessoaAutorizada = pessoaAutorizada;
    }

    public Pessoa getPessoaIndicante() {
        return pessoaIndicante;
    }

    public void setPessoaIndicante(Pessoa pessoaIndicante) {
        this.pessoaIndicante = pessoaIndicante;
    }

    /**
     * Follows the same flow as findCliente for the referring person: a chosen result is displayed,
     * null clears it, and errors are logged, shown and cleared.
     */
    private void findIndicante() {
        try {
            setPessoaIndicante((Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa()));
            if (getPessoaIndicante() != null) {
                indicanteToScreen();
            } else {
                clearIndicante();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearIndicante();
            txtDescricaoIndicante.requestFocus();
        }
    }

    /**
     * Displays the name and the CNPJ joined by " - "; a null referrer clears both the field and
     * the stored value.
     */
    private void indicanteToScreen() {
        if (pessoaIndicante != null) {
            txtDescricaoIndicante.setText(pessoaIndicante.getNome() + " - " + pessoaIndicante.getComplemento().getCnpj());
        } else {
            clearIndicante();
        }
    }

    /**
     * Clears the text and the stored referrer, so showDialog then returns null at index 6.
     */
    private void clearIndicante() {
        txtDescricaoIndicante.clear();
        pessoaIndicante = null;
    }
}
