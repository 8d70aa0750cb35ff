/*
 * Shows a full-screen modal dialog where the user picks the client for an order and fills the
 * order header: nature of operation, payment condition and installments, departure date,
 * authorized person, referring person, order situation, final-consumer flag and observation. The
 * static showDialog builds the dialog, registers it with the owning PedidoOtimizadoFrame so
 * function keys reach ouvirEventosTeclado, and blocks on setVisible until the dialog is disposed.
 * It then reads the dialog's fields into a ten-slot array. Confirming runs isValidBefore, which
 * includes a credit analysis, copies the screen values into those fields and disposes. Cancelling
 * nulls the client, nature and condition before disposing. Combo listeners update the authorized
 * person, the order situation and the installment field while the dialog is open.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.vendas.pedidootimizado.selectors.ClienteSelectorFrame;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Dialog that is both the client selector's callback target and the receiver of the owner frame's
 * key events. Its result fields are only read by showDialog after the modal setVisible call
 * returns.
 */
class SelecionarClienteFrame
    extends JDialog
    implements ClienteSelectorFrame.ClienteSelectorListener, ActionListener,
    OuvirEventosTeclado {

    /**
     * Shared logger for failures in client search, combo loading and credit analysis.
     */
    private final static TLogger logger = TLogger.get(SelecionarClienteFrame.class);
    /**
     * Popup list bound to txtDescricaoCliente. It reports the chosen unit through
     * clienteSelecionado.
     */
    private ClienteSelectorFrame clienteSelector;
    /**
     * Currently chosen client unit. Null means no client, which blocks confirmation and makes
     * cancelar's result carry null at index 0.
     */
    private UnidadeFatCliente unidadeFatCliente;
    /**
     * Owner frame. showDialog assigns it before the dialog is shown, and confirmar depends on it
     * being set.
     */
    private PedidoOtimizadoFrame pedidoComercio2Frame;
    /**
     * Observation passed in by the caller. confirmar overwrites it with the text area's contents.
     */
    private String observacao;
    /**
     * Payment condition returned to the caller. It is set only by confirmar and nulled by
     * cancelar; the combo alone does not change it.
     */
    private CondicoesPagamento condicoesPagamento;
    /**
     * Installment text for a mutante condition, copied from txtParcelas on confirm or seeded from
     * the order.
     */
    private String parcelas;
    /**
     * Nature of operation returned to the caller. It is set on confirm or from the order, and
     * nulled on cancel.
     */
    private NaturezaOperacao naturezaOperacao;
    /**
     * Departure date returned to the caller, taken from the order or from txtDataSaida on confirm.
     */
    private Date dataSaida;
    /**
     * Kept in step with the authorized-person combo by its item listener, so it changes as soon as
     * the selection changes.
     */
    private Pessoa pessoaAutorizada;
    /**
     * Referring person. It is filled only by buscarPessoaIndicante (F6 or button click) or from
     * the order passed in.
     */
    private Pessoa pessoaIndicante = null;
    /**
     * Kept in step with the situation combo by its item listener and by the explicit call at the
     * end of initCombo.
     */
    private SituacaoPedidos situacaoPedido;
    /**
     * Final-consumer flag as a SIM/NAO short. On confirm it is rebuilt from the radio buttons.
     */
    private Short tipoConsumidor;

    /**
     * Creates new form SelecionarCliente
     */
    public SelecionarClienteFrame(java.awt.Frame parent, Boolean modal, UnidadeFatCliente cliente, String observacao, Pedido vo) {
        // The modal flag set here is later replaced by the DOCUMENT_MODAL type set in initFields.
        super(parent, modal);
        // Widgets must exist before initFields binds the selector to txtDescricaoCliente.
        // initCombo comes after the listeners are wired, so its selections already run the item
        // listeners added in initComponents; for example, clearing the payment combo leaves
        // txtParcelas disabled and empty.
        initComponents();
        initFields();
        initListeners();
        initCombo();
        // Assigned directly rather than through setUnidadeFatCliente, so the statistics panel and
        // the client's default payment condition are not applied at construction; only a later
        // selection applies them.
        unidadeFatCliente = cliente;
        clienteToScreen();
        this.observacao = observacao;
        observacaoToScreen();
        // Starts typing in the client name so the selector can be used at once.
        txtDescricaoCliente.requestFocus();

        // When an existing order is passed, its header values overwrite both the combos and the
        // matching result fields, so cancelling still returns these order values except for the
        // fields that cancelar nulls.
        if (vo != null) {
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            naturezaOperacao = vo.getNaturezaOperacao();
            cmbPessoasAutorizadas.setSelectedItem(vo.getPessoaAutorizada());
            pessoaAutorizada = vo.getPessoaAutorizada();
            cmbSituacaoPedido.setSelectedItem(vo.getSituacaoPedido());
            situacaoPedido = vo.getSituacaoPedido();
            // The condition is selected before the installment text is written because the
            // selection fires cmbCondicoesPagamentoItemStateChanged. That listener clears
            // txtParcelas unless the condition is a fixed mutante, so writing the text first would
            // lose it.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            condicoesPagamento = vo.getCondicoesPagamento();
            txtParcelas.setText(vo.getCondPagMut());
            parcelas = vo.getCondPagMut();
            // The field is assigned directly, so the hour handling in setDataSaida is not applied
            // to the order's date unless the user confirms.
            txtDataSaida.setCurrentDate(vo.getDataPrevisaoSaida());
            dataSaida = vo.getDataPrevisaoSaida();
            pessoaIndicante = vo.getIndicante();
            // The radio buttons are not set from this value, and setarTipoConsumidor replaces it
            // from the radios on confirm.
            tipoConsumidor = vo.getTipoConsumidor();
        }

        // The statistics panel lives inside the scroll pane. initFields hides the pane until
        // maisInfo toggles it.
        sroollMaisInfo.setViewportView(pnlEstatisticas);
        // Closing the window by its frame control takes the same path as F3, so the client, nature
        // and condition come back null.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }

        });
    }

    /**
     * An instance initializer like this runs after super(...) and before the constructor body, so
     * the panel already exists when setUnidadeFatCliente or the constructor use it.
     */
    EstatisticasFinanceirasPessoaFrame pnlEstatisticas = new EstatisticasFinanceirasPessoaFrame();
    // <editor-fold defaultstate="collapsed" desc="Initialize Components">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds every widget, sizes it and places it with GridBagLayout. The client name is at
        // row 3, the detail panels at rows 7 to 10, the statistics pane at row 11 and the action
        // buttons at row 12.
        java.awt.GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        GrupoConsumidorFinal = new contato.swing.ContatoButtonGroup();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnPesquisa = new contato.swing.ContatoButton();
        btnMaisInformacoes = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        btnExibirPessoasAutorizadas = new contato.swing.ContatoButton();
        btnPessoaIndicante = new  contato.swing.ContatoButton();
        txtDescricaoCliente = new contato.swing.ContatoTextField();
        lblCodigo8 = new contato.swing.ContatoLabel();
        pnlDadosAdicionais = new contato.swing.ContatoPanel();
        lblCodigo7 = new contato.swing.ContatoLabel();
        txtCNPJCPF = new contato.swing.ContatoTextField();
        txtDataNascimento = new contato.swing.ContatoTextField();
        lblCodigo10 = new contato.swing.ContatoLabel();
        lbEmail = new contato.swing.ContatoLabel();
        txtEmail = new contato.swing.ContatoTextField();
        lblCodigo12 = new contato.swing.ContatoLabel();
        txtInscEstadual = new contato.swing.ContatoTextField();
        pnlendereco = new contato.swing.ContatoPanel();
        lblCodigo6 = new contato.swing.ContatoLabel();
        txtEndereco = new contato.swing.ContatoTextField();
        lblCodigo11 = new contato.swing.ContatoLabel();
        txtCep = new contato.swing.ContatoMaskTextField();
        txtTelefone = new contato.swing.ContatoTextField();
        lblCodigo15 = new contato.swing.ContatoLabel();
        pnlObservacoes = new contato.swing.ContatoPanel();
        lblCodigo13 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        sroollMaisInfo = new contato.swing.ContatoScrollPane();
        pnlNumeroCartao = new contato.swing.ContatoPanel();
        pnlObservacoes1 = new contato.swing.ContatoPanel();
        lblCodigo14 = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao1 = new contato.swing.ContatoTextArea();
        contatoPanel1 = new contato.swing.ContatoPanel();
        cmbCondicoesPagamento = new contato.swing.ContatoComboBox();
        lblParcelas = new contato.swing.ContatoLabel();
        txtParcelas = new contato.swing.ContatoTextField();
        lblCondicoesPagamento2 = new contato.swing.ContatoLabel();
        lblCondicoesPagamento1 = new contato.swing.ContatoLabel();
        cmbNaturezaOperacao = new contato.swing.ContatoComboBox();
        lblDataSaida = new contato.swing.ContatoLabel();
        cmbPessoasAutorizadas = new contato.swing.ContatoComboBox();
        lblCodigo9 = new contato.swing.ContatoLabel();
        cmbSituacaoPedido = new contato.swing.ContatoComboBox();
        lblCodigo16 = new contato.swing.ContatoLabel();
        pnlMunicipo1 = new contato.swing.ContatoPanel();
        rdbSimConsumidorFinal = new contato.swing.ContatoRadioButton();
        rdbNaoConsumidorFinal = new contato.swing.ContatoRadioButton();
        txtDataSaida = new contato.swing.ContatoDateTimeTextField();

        // Closing disposes the dialog, which ends the blocking setVisible in showDialog. The
        // window listener added in the constructor runs cancelar first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel4.setMinimumSize(new java.awt.Dimension(820, 100));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(820, 100));

        btnConfirmar.setText("F1 - Confirmar");
        // Each action button derives a bold font 4 points larger than its default. The same
        // pattern repeats for the other buttons.
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize()+4));
        btnConfirmar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnConfirmar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(250, 25));
        // First cell of the button grid. The six buttons form two rows of three.
        contatoPanel4.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnPesquisa.setText("F2 - Pesquisa");
        btnPesquisa.setFont(btnPesquisa.getFont().deriveFont(btnPesquisa.getFont().getStyle() | java.awt.Font.BOLD, btnPesquisa.getFont().getSize()+4));
        btnPesquisa.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnPesquisa.setMinimumSize(new java.awt.Dimension(250, 25));
        btnPesquisa.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnPesquisa, gridBagConstraints);

        btnMaisInformacoes.setText("F4 - Mais informações");
        btnMaisInformacoes.setFont(btnMaisInformacoes.getFont().deriveFont(btnMaisInformacoes.getFont().getStyle() | java.awt.Font.BOLD, btnMaisInformacoes.getFont().getSize()+4));
        btnMaisInformacoes.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnMaisInformacoes.setMinimumSize(new java.awt.Dimension(250, 25));
        btnMaisInformacoes.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnMaisInformacoes, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize()+4));
        btnCancelar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCancelar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnCancelar, gridBagConstraints);

        btnExibirPessoasAutorizadas.setText("F5 - Sócios Autorizados");
        btnExibirPessoasAutorizadas.setFont(btnExibirPessoasAutorizadas.getFont().deriveFont(btnExibirPessoasAutorizadas.getFont().getStyle() | java.awt.Font.BOLD, btnExibirPessoasAutorizadas.getFont().getSize()+4));
        btnExibirPessoasAutorizadas.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExibirPessoasAutorizadas.setMinimumSize(new java.awt.Dimension(250, 25));
        btnExibirPessoasAutorizadas.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnExibirPessoasAutorizadas, gridBagConstraints);

        btnPessoaIndicante.setText("F6 - Pessoa Indicante");
        btnPessoaIndicante.setFont(btnPessoaIndicante.getFont().deriveFont(btnPessoaIndicante.getFont().getStyle() | java.awt.Font.BOLD, btnPessoaIndicante.getFont().getSize()+4));
        btnPessoaIndicante.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnPessoaIndicante.setMinimumSize(new java.awt.Dimension(250, 25));
        btnPessoaIndicante.setPreferredSize(new java.awt.Dimension(250, 25));
        // This button is wired through a mouse listener, not through actionPerformed, so only a
        // mouse click or F6 starts the referring-person search.
        btnPessoaIndicante.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnPessoaIndicanteMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnPessoaIndicante, gridBagConstraints);


        // The button panel spans all three columns at row 12, below the statistics pane.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        // The client name field uses a font 9 points larger than default. Its key listener drives
        // the selector popup and Enter-to-confirm.
        txtDescricaoCliente.setFont(txtDescricaoCliente.getFont().deriveFont(txtDescricaoCliente.getFont().getSize()+9f));
        txtDescricaoCliente.setMinimumSize(new java.awt.Dimension(650, 40));
        txtDescricaoCliente.setPreferredSize(new java.awt.Dimension(650, 40));
        txtDescricaoCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDescricaoClienteKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(txtDescricaoCliente, gridBagConstraints);

        lblCodigo8.setText("Situação Pedido");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        getContentPane().add(lblCodigo8, gridBagConstraints);

        lblCodigo7.setText("Insc. Estadual");
        lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlDadosAdicionais.add(lblCodigo7, gridBagConstraints);

        // Display-only fields are disabled and filled by clienteToScreen. They are cleared by
        // clearCliente.
        txtCNPJCPF.setEnabled(false);
        txtCNPJCPF.setFont(txtCNPJCPF.getFont().deriveFont(txtCNPJCPF.getFont().getSize()+9f));
        txtCNPJCPF.setMinimumSize(new java.awt.Dimension(260, 40));
        txtCNPJCPF.setPreferredSize(new java.awt.Dimension(260, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosAdicionais.add(txtCNPJCPF, gridBagConstraints);

        txtDataNascimento.setEnabled(false);
        txtDataNascimento.setFont(txtDataNascimento.getFont().deriveFont(txtDataNascimento.getFont().getSize()+9f));
        txtDataNascimento.setMinimumSize(new java.awt.Dimension(160, 40));
        txtDataNascimento.setPreferredSize(new java.awt.Dimension(160, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(txtDataNascimento, gridBagConstraints);

        lblCodigo10.setText("Data Nascimento");
        lblCodigo10.setFont(lblCodigo10.getFont().deriveFont(lblCodigo10.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(lblCodigo10, gridBagConstraints);

        lbEmail.setText("Email");
        lbEmail.setFont(lbEmail.getFont().deriveFont(lbEmail.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(lbEmail, gridBagConstraints);

        txtEmail.setEnabled(false);
        txtEmail.setFont(txtEmail.getFont().deriveFont(txtEmail.getFont().getSize()+9f));
        txtEmail.setMinimumSize(new java.awt.Dimension(350, 40));
        txtEmail.setPreferredSize(new java.awt.Dimension(350, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlDadosAdicionais.add(txtEmail, gridBagConstraints);

        lblCodigo12.setText("CPF/CNPJ");
        lblCodigo12.setFont(lblCodigo12.getFont().deriveFont(lblCodigo12.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDadosAdicionais.add(lblCodigo12, gridBagConstraints);

        txtInscEstadual.setEnabled(false);
        txtInscEstadual.setFont(txtInscEstadual.getFont().deriveFont(txtInscEstadual.getFont().getSize()+9f));
        txtInscEstadual.setMinimumSize(new java.awt.Dimension(180, 40));
        txtInscEstadual.setPreferredSize(new java.awt.Dimension(180, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlDadosAdicionais.add(txtInscEstadual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlDadosAdicionais, gridBagConstraints);

        lblCodigo6.setText("CEP");
        lblCodigo6.setFont(lblCodigo6.getFont().deriveFont(lblCodigo6.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlendereco.add(lblCodigo6, gridBagConstraints);

        txtEndereco.setEnabled(false);
        txtEndereco.setFont(txtEndereco.getFont().deriveFont(txtEndereco.getFont().getSize()+9f));
        txtEndereco.setMinimumSize(new java.awt.Dimension(650, 40));
        txtEndereco.setPreferredSize(new java.awt.Dimension(650, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlendereco.add(txtEndereco, gridBagConstraints);

        lblCodigo11.setText("Endereço");
        lblCodigo11.setFont(lblCodigo11.getFont().deriveFont(lblCodigo11.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlendereco.add(lblCodigo11, gridBagConstraints);

        // The CEP field is disabled in initFields and gets the postal-code mask there as well.
        txtCep.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtCep.setMinimumSize(new java.awt.Dimension(150, 40));
        txtCep.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlendereco.add(txtCep, gridBagConstraints);

        txtTelefone.setEnabled(false);
        txtTelefone.setFont(txtTelefone.getFont().deriveFont(txtTelefone.getFont().getSize()+9f));
        txtTelefone.setMinimumSize(new java.awt.Dimension(180, 40));
        txtTelefone.setPreferredSize(new java.awt.Dimension(180, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlendereco.add(txtTelefone, gridBagConstraints);

        lblCodigo15.setText("Telefone");
        lblCodigo15.setFont(lblCodigo15.getFont().deriveFont(lblCodigo15.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlendereco.add(lblCodigo15, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlendereco, gridBagConstraints);

        // Editable order observation, written back to observacao on confirm.
        lblCodigo13.setText("Observações Pedido:");
        lblCodigo13.setFont(lblCodigo13.getFont().deriveFont(lblCodigo13.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlObservacoes.add(lblCodigo13, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(226, 60));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(226, 60));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        txtObservacao.setFont(new java.awt.Font("Monospaced", 0, 18)); // NOI18N
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacoes.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlObservacoes, gridBagConstraints);

        sroollMaisInfo.setAutoscrolls(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(sroollMaisInfo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlNumeroCartao, gridBagConstraints);

        // Read-only client observation, filled from the client's person record.
        lblCodigo14.setText("Observações Cliente:");
        lblCodigo14.setFont(lblCodigo14.getFont().deriveFont(lblCodigo14.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlObservacoes1.add(lblCodigo14, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(226, 60));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(226, 60));

        // Not editable, because it only mirrors the stored client observation.
        txtObservacao1.setEditable(false);
        txtObservacao1.setColumns(20);
        txtObservacao1.setRows(5);
        txtObservacao1.setFont(new java.awt.Font("Monospaced", 0, 18)); // NOI18N
        jScrollPane2.setViewportView(txtObservacao1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacoes1.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(pnlObservacoes1, gridBagConstraints);

        cmbCondicoesPagamento.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbCondicoesPagamento.setMinimumSize(new java.awt.Dimension(450, 40));
        cmbCondicoesPagamento.setPreferredSize(new java.awt.Dimension(450, 40));
        // Swing fires this listener for both deselection and selection. The handler reads the
        // combo's current item each time, so the final state follows the last selection.
        cmbCondicoesPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas");
        lblParcelas.setFont(new java.awt.Font("Tahoma", 0, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(lblParcelas, gridBagConstraints);

        txtParcelas.setMinimumSize(new java.awt.Dimension(450, 40));
        txtParcelas.setPreferredSize(new java.awt.Dimension(450, 40));
        // Checks typed installments as soon as the field loses focus, before confirmation.
        txtParcelas.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtParcelas, gridBagConstraints);

        lblCondicoesPagamento2.setText("Condições de Pagamento");
        lblCondicoesPagamento2.setFont(new java.awt.Font("Tahoma", 0, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(lblCondicoesPagamento2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblCondicoesPagamento1.setText("Natureza de Operação");
        lblCondicoesPagamento1.setFont(new java.awt.Font("Tahoma", 0, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(lblCondicoesPagamento1, gridBagConstraints);

        cmbNaturezaOperacao.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(450, 40));
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(450, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(cmbNaturezaOperacao, gridBagConstraints);

        lblDataSaida.setText("Data Saída / Hora Saída");
        lblDataSaida.setFont(new java.awt.Font("Tahoma", 0, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(lblDataSaida, gridBagConstraints);

        cmbPessoasAutorizadas.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbPessoasAutorizadas.setMinimumSize(new java.awt.Dimension(450, 40));
        cmbPessoasAutorizadas.setPreferredSize(new java.awt.Dimension(450, 40));
        // Stores the selection straight into pessoaAutorizada. A cleared selection stores null.
        cmbPessoasAutorizadas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbPessoasAutorizadasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(cmbPessoasAutorizadas, gridBagConstraints);

        lblCodigo9.setText("Descrição Cliente");
        lblCodigo9.setFont(lblCodigo9.getFont().deriveFont(lblCodigo9.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo9, gridBagConstraints);

        cmbSituacaoPedido.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbSituacaoPedido.setMinimumSize(new java.awt.Dimension(450, 40));
        cmbSituacaoPedido.setPreferredSize(new java.awt.Dimension(450, 40));
        // Keeps situacaoPedido equal to the chosen situation on every change.
        cmbSituacaoPedido.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbSituacaoPedidoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        getContentPane().add(cmbSituacaoPedido, gridBagConstraints);

        lblCodigo16.setText("Pessoa Autorizada");
        lblCodigo16.setFont(lblCodigo16.getFont().deriveFont(lblCodigo16.getFont().getSize()+4f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo16, gridBagConstraints);

        // Final-consumer panel in column 2, spanning rows 4 to 6 beside the authorized-person and
        // situation controls.
        pnlMunicipo1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Consumidor final", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 0, 16))); // NOI18N
        pnlMunicipo1.setFont(new java.awt.Font("Segoe UI", 0, 16)); // NOI18N
        pnlMunicipo1.setMaximumSize(new java.awt.Dimension(180, 80));
        pnlMunicipo1.setMinimumSize(new java.awt.Dimension(180, 80));
        pnlMunicipo1.setPreferredSize(new java.awt.Dimension(180, 80));

        rdbSimConsumidorFinal.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Both radios are in one group, so at most one is selected. Neither is selected until
        // clienteToScreen finds a stored consumer type.
        GrupoConsumidorFinal.add(rdbSimConsumidorFinal);
        rdbSimConsumidorFinal.setText("Sim");
        rdbSimConsumidorFinal.setFont(new java.awt.Font("Segoe UI", 0, 16)); // NOI18N
        rdbSimConsumidorFinal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                rdbSimConsumidorFinalKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlMunicipo1.add(rdbSimConsumidorFinal, gridBagConstraints);

        rdbNaoConsumidorFinal.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        GrupoConsumidorFinal.add(rdbNaoConsumidorFinal);
        rdbNaoConsumidorFinal.setText("Não");
        rdbNaoConsumidorFinal.setFont(new java.awt.Font("Segoe UI", 0, 16)); // NOI18N
        rdbNaoConsumidorFinal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                rdbNaoConsumidorFinalKeyTyped(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMunicipo1.add(rdbNaoConsumidorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 18, 2, 16);
        getContentPane().add(pnlMunicipo1, gridBagConstraints);

        // Departure date and time field, read by setarDataSaida on confirm.
        txtDataSaida.setMinimumSize(new java.awt.Dimension(200, 40));
        txtDataSaida.setPreferredSize(new java.awt.Dimension(200, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtDataSaida, gridBagConstraints);

        // Sizes the dialog to its preferred layout. showDialog then replaces the size with the
        // full-screen size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Down moves focus into the selector list and Escape closes it. Enter picks the first match
     * while the list is visible, and otherwise confirms if a client is already chosen. Because the
     * visible-list case is tested first, one Enter never both selects and confirms.
     */
    private void txtDescricaoClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDescricaoClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clienteSelector.close();
        } else if ((evt.getKeyCode() == KeyEvent.VK_ENTER)
            && (clienteSelector.isVisible())) {
            clienteSelector.selectFirst();
        } else if ((evt.getKeyCode() == KeyEvent.VK_ENTER) && (getUnidadeFatCliente() != null)) {
            confirmar();
        }
    }//GEN-LAST:event_txtDescricaoClienteKeyPressed

    /**
     * Forwards to the handler that enables or clears the installment field for the selected
     * condition.
     */
    private void cmbCondicoesPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoItemStateChanged
        cmbCondicoesPagamentoItemStateChanged();
    }//GEN-LAST:event_cmbCondicoesPagamentoItemStateChanged

    /**
     * Blank or whitespace-only text is not checked here. isValidBefore rejects it later when the
     * condition is mutante.
     */
    private void txtParcelasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtParcelasFocusLost
        if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
            verificarParcelasInformadas(txtParcelas.getText());
        }
    }//GEN-LAST:event_txtParcelasFocusLost

    /**
     * A null selection, such as after setSelectedIndex(-1), sets the authorized person to null.
     */
    private void cmbPessoasAutorizadasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbPessoasAutorizadasItemStateChanged
        pessoaAutorizada = (Pessoa) cmbPessoasAutorizadas.getSelectedItem();
    }//GEN-LAST:event_cmbPessoasAutorizadasItemStateChanged

    /**
     * Mouse-click path to the same search that F6 triggers.
     */
    private void btnPessoaIndicanteMouseClicked(java.awt.event.MouseEvent evt) {
        buscarPessoaIndicante();
    }

    /**
     * Follows every selection change in the situation combo.
     */
    private void cmbSituacaoPedidoItemStateChanged(java.awt.event.ItemEvent evt) {
        setSituacaoPedido();
    }

    private void rdbSimConsumidorFinalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rdbSimConsumidorFinalKeyPressed
        
    }//GEN-LAST:event_rdbSimConsumidorFinalKeyPressed

    private void rdbNaoConsumidorFinalKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_rdbNaoConsumidorFinalKeyTyped
       
        
    }//GEN-LAST:event_rdbNaoConsumidorFinalKeyTyped

    // <editor-fold defaultstate="collapsed" desc="Initialize de Fields">
    private void initFields() {
        // The selector needs the text field it filters, so the field must already exist from
        // initComponents.
        clienteSelector = new ClienteSelectorFrame(txtDescricaoCliente);
        // Replaces the modality chosen by the constructor's flag. The dialog therefore blocks
        // other windows of its document whatever flag was passed, and setVisible in showDialog
        // waits for dispose.
        this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        // The selector starts hidden, and typing or the Down key brings it into use.
        clienteSelector.close();
        // The statistics pane starts hidden, so the first maisInfo call shows it.
        sroollMaisInfo.setVisible(false);
        txtCep.setEnabled(false);
        txtCep.putClientProperty("ACCESS", 0);

        try {
            // Five digits, a dash and three digits. With literal characters kept, the field's
            // value includes the dash.
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("#####-###");
            mask.setValueContainsLiteralCharacters(true);
            // The same mask is used for the default, display and edit states.
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtCep.setFormatterFactory(factory);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The document length of 9 equals the nine characters of the mask, 5 + 1 + 3.
        txtCep.setDocument(new mentor.gui.controller.FixedLengthDocument(9));

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Listener">
    private void initListeners() {
        // The current forward-traversal keys are copied into a new set, so TAB can be added
        // without changing the set that was returned, and the copy is installed in its place.
        HashSet conj = new HashSet(this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke("TAB"));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        // Selections in the popup come back through clienteSelecionado.
        clienteSelector.setListener(this);
        // Five buttons route through actionPerformed. The referring-person button is handled by
        // its own mouse listener.
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPesquisa.addActionListener(this);
        btnMaisInformacoes.addActionListener(this);
        btnExibirPessoasAutorizadas.addActionListener(this);

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Métodos Cliente">
    private void txtDescricaoClienteKeyPressed() {
        // Gives keyboard focus to the selector list so the arrow keys move through the matches.
        clienteSelector.requestFocus();
    }

    /**
     * Opens the generic finder over client units. A chosen unit fills the screen, and no choice
     * clears the client. Any failure is logged and shown, then the client is cleared and focus
     * returns to the name field.
     */
    private void findCliente() {
        try {
            setUnidadeFatCliente((UnidadeFatCliente) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente()));
            if (getUnidadeFatCliente() != null) {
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

    /**
     * Read by isValidBefore, by the key handler to allow Enter-to-confirm, and by showDialog for
     * index 0 of its result.
     */
    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    /**
     * Besides storing the unit, it points the statistics panel at the client's person and selects
     * the client's billing payment condition. That selection fires the condition listener, which
     * can enable, fill or clear txtParcelas. Passing null changes only the field.
     */
    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
        if (unidadeFatCliente != null) {
            pnlEstatisticas.setPessoa(unidadeFatCliente.getCliente().getPessoa());
            cmbCondicoesPagamento.setSelectedItem(unidadeFatCliente.getCliente().getFaturamento().getCondicaoPagamento());
        }
    }

    /**
     * Resets the name, document, address, birth date, CEP, e-mail and state registration fields
     * and drops the client reference. The phone, client observation, authorized-person list and
     * consumer radios are left for clienteToScreen to overwrite.
     */
    private void clearCliente() {
        txtDescricaoCliente.clear();
        txtCNPJCPF.clear();
        txtEndereco.clear();
        txtDataNascimento.clear();
        txtCep.clear();
        txtEmail.clear();
        txtInscEstadual.clear();
        unidadeFatCliente = null;
    }

    /**
     * Copies the chosen unit's data onto the screen, or clears it when no unit is set. It does not
     * change the payment condition; setUnidadeFatCliente does that.
     */
    private void clienteToScreen() {
        if (unidadeFatCliente != null) {
            txtDescricaoCliente.setText(unidadeFatCliente.getCliente().getPessoa().getNome());
            txtCNPJCPF.setText(ContatoFormatUtil.formatCNPJCPF(unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj()));
            // The address comes from the unit's own person, while the name and document come from
            // the client's person.
            Endereco e = unidadeFatCliente.getPessoa().getEndereco();

            // Joins only the non-null parts. For street "Rua A", number "10", no district and a
            // city, the text is "Rua A, 10, " followed by the city's string form. With no street
            // but a number, it starts with ", 10".
            String endereco = "";
            if (e.getLogradouro() != null) {
                endereco += (e.getLogradouro());
            }
            if (e.getNumero() != null) {
                endereco += (", " + e.getNumero());
            }
            if (e.getBairro() != null) {
                endereco += (", " + e.getBairro());
            }
            if (e.getCidade() != null) {
                endereco += (", " + String.valueOf(e.getCidade()));
            }
            // A client with no stored consumer type leaves the radios as they were. At
            // confirmation that counts as NAO unless Sim is selected.
            if (ToolMethods.isNotNull(unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor())) {
                if (ToolMethods.isEquals(unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(), (short) EnumConstantsMentorSimNao.SIM.getValue())) {
                    rdbSimConsumidorFinal.setSelected(true);
                } else {
                    rdbNaoConsumidorFinal.setSelected(true);
                }
            }

            txtEndereco.setText(endereco);
            // The birth date is formatted through DateUtil for the read-only field.
            txtDataNascimento.setText(DateUtil.dateToStr(unidadeFatCliente.getCliente().getPessoa().getComplemento().getDataNascimento()));
            txtCep.setText(unidadeFatCliente.getPessoa().getEndereco().getCep());

            // Uses the first registered e-mail, or null when the person has none.
            txtEmail.setText(getEmailPessoa(unidadeFatCliente.getCliente().getPessoa()));
            txtInscEstadual.setText(unidadeFatCliente.getPessoa().getComplemento().getInscEst());
            txtTelefone.setText(unidadeFatCliente.getCliente().getPessoa().getComplemento().getFone1());
            txtObservacao1.setText(unidadeFatCliente.getCliente().getPessoa().getObservacao());
            // The authorized-person combo lists the Pessoa of each entry in the client's financial
            // record.
            List<Pessoa> pessoasAutorizadas = new ArrayList<Pessoa>();
            unidadeFatCliente.getCliente().getFichaFinanceira().getPessoasAutorizadas().forEach(p
                    -> {
                pessoasAutorizadas.add(p.getPessoa());
            }
            );
            // A DefaultComboBoxModel built from a non-empty array preselects its first element.
            DefaultComboBoxModel model = new DefaultComboBoxModel(pessoasAutorizadas.toArray());
            cmbPessoasAutorizadas.setModel(model);
            // Clears that default selection, so nobody is authorized until the user picks one. The
            // deselection reaches the item listener, which sets pessoaAutorizada to null; the
            // constructor applies the order's authorized person only after this runs.
            cmbPessoasAutorizadas.setSelectedIndex(-1);
        } else {
            clearCliente();
        }
    }

    // </editor-fold>
    @Override
    public void clienteSelecionado(UnidadeFatCliente c) {
        setUnidadeFatCliente(c);
        clienteToScreen();

    }

    /**
     * Nulls only the client, nature and condition. Observation, installments, date, authorized and
     * referring persons, situation and consumer type keep whatever they held, and showDialog still
     * returns them.
     */
    private void cancelar() {
        unidadeFatCliente = null;
        naturezaOperacao = null;
        condicoesPagamento = null;
        dispose();
    }

    /**
     * Runs only when every check passes. It then copies observation, installments, condition,
     * nature, date and consumer type from the screen. The authorized person, situation and
     * referring person are already current through their listeners and the search. The dialog is
     * registered with the owner frame before it is disposed, so pedidoComercio2Frame must have
     * been set.
     */
    private void confirmar() {
        if (isValidBefore()) {
            setarObservacao();
            setarParcelas();
            setarCondicoesPagamento();
            setarNaturezaOperacao();
            setarDataSaida();
            setarTipoConsumidor();
            pedidoComercio2Frame.setCurrentListener(this);
            dispose();
        }

    }

    /**
     * Dispatches the five listener-wired buttons by comparing the event source.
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
        } else if (e.getSource().equals(btnExibirPessoasAutorizadas)) {
            exibirPessoasAutorizadas();
        }

    }

    /**
     * Needs a client. The first call loads the financial statistics for the client's person into
     * the pane and shows it. The next call hides the pane and clears the data. The observation,
     * address and card panels are shown only while the pane is hidden, and the dialog is packed
     * and repainted to reflow. Because showDialog set the preferred size to full screen, pack
     * keeps that size.
     */
    private void maisInfo() {
        if (unidadeFatCliente == null) {
            DialogsHelper.showError("Primeiro, selecione um cliente.");
            return;
        }
        if (!sroollMaisInfo.isVisible()) {
            sroollMaisInfo.setVisible(true);
            pnlEstatisticas.setPessoa(unidadeFatCliente.getCliente().getPessoa());
            // The short argument is passed through to the statistics panel unchanged.
            pnlEstatisticas.analiseFinanceiraPessoa(unidadeFatCliente.getCliente().getPessoa(), (short) 0);
        } else {
            sroollMaisInfo.setVisible(false);
            pnlEstatisticas.clearDados();
        }
        pnlObservacoes.setVisible(!sroollMaisInfo.isVisible());
        pnlendereco.setVisible(!sroollMaisInfo.isVisible());
        pnlNumeroCartao.setVisible(!sroollMaisInfo.isVisible());
        this.pack();
        this.revalidate();
        this.repaint();
    }

    /**
     * Key events forwarded by the owner frame: F1 confirms, F2 searches, F3 or Escape cancels, F4
     * toggles statistics, F5 lists authorized persons and F6 searches for a referring person.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            findCliente();
        } else if ((keyEvent.getKeyCode() == KeyEvent.VK_F3)
            || (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            maisInfo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            exibirPessoasAutorizadas();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            buscarPessoaIndicante();
        }
    }

    /**
     * Entry point for the order screen. The owner frame is registered and stored before
     * setVisible, because confirmar uses it. The modal setVisible returns only after dispose. The
     * array then holds, in order: client unit, observation, condition, installments, nature,
     * departure date, authorized person, referring person, situation and consumer type. After a
     * cancel, index 0 is null.
     */
    static Object[] showDialog(UnidadeFatCliente cliente, String observacao, PedidoOtimizadoFrame pedidoComercioFrame, Pedido vo) {
        SelecionarClienteFrame dialog = new SelecionarClienteFrame(MainFrame.getInstance(), true, cliente, observacao, vo);
        pedidoComercioFrame.setCurrentListener(dialog);
        dialog.pedidoComercio2Frame = pedidoComercioFrame;
        // Both the size and the preferred size are set to full screen, so later pack calls do not
        // shrink the dialog.
        dialog.setSize(MainFrame.getInstance().getFullScreenSize());
        dialog.setPreferredSize(MainFrame.getInstance().getFullScreenSize());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        Object[] ob = new Object[10];
        ob[0] = dialog.getUnidadeFatCliente();
        ob[1] = dialog.getObservacao();
        ob[2] = dialog.getCondicoesPagamento();
        ob[3] = dialog.getParcelas();
        ob[4] = dialog.getNaturezaOperacao();
        ob[5] = dialog.getDataSaida();
        ob[6] = dialog.getPessoaAutorizada();
        ob[7] = dialog.getPessoaIndicante();
        ob[8] = dialog.getSituacaoPedido();
        ob[9] = dialog.getTipoConsumidor();
        return ob;

    }

    // <editor-fold defaultstate="collapsed" desc="Email Pessoa">
    private String getEmailPessoa(Pessoa pessoa) {

        // Each step of the chain is checked, so a person without a complement or without e-mails
        // gives null instead of failing. The first entry of the list wins.
        if ((pessoa.getComplemento() != null)
            && (pessoa.getComplemento().getEmails() != null)
            && (!pessoa.getComplemento().getEmails().isEmpty())) {
            return ((EmailPessoa) pessoa.getComplemento().getEmails().get(0)).getEmail();
        }

        return null;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Métodos Observação">
    public String getObservacao() {
        return observacao;
    }

    /**
     * Also used by setarObservacao when the user confirms.
     */
    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Keeps the previous observation only if the text area returns null. An empty text area
     * replaces it with an empty string.
     */
    private void setarObservacao() {
        if (txtObservacao.getText() != null) {
            setObservacao(txtObservacao.getText());
        }
    }

    /**
     * Shows the observation passed by the caller, or nothing if it was null.
     */
    private void observacaoToScreen() {
        txtObservacao.setText(observacao);
    }

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Inicialização Combo's">
    private void initCombo() {

        // The same variable holds the payment conditions first and then the natures of operation.
        // A failed nature lookup resets it, so the emptiness check does not run on the previous
        // list.
        Collection lista = null;
        try {
            // Loads the outgoing payment conditions from the Spring context. A failure only logs
            // and shows the error, leaving lista null so the message below also appears.
            lista = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoSaida();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCondicoesPagamento.setModel(model);
            // No condition is preselected. The resulting item event disables and clears the
            // installment field.
            cmbCondicoesPagamento.setSelectedIndex(-1);
        } else {
            DialogsHelper.showError("Primeiro cadastre as Condições de Pagamento!");
        }

        try {
            // Loads the active outgoing natures of operation for the logged-in company.
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            lista = null;
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            // Preselects the company's preferred billing nature. If it is not in the list or is
            // null, the combo's first element stays selected.
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        } else {
            DialogsHelper.showError("Primeiro cadastre as Naturezas de Operação!");
        }
        
        // Situations are loaded without a try block, so a service failure propagates out of the
        // constructor.
        ServiceSituacaoPedidosImpl serviceSituacaoPed = (ServiceSituacaoPedidosImpl) Context.get(ServiceSituacaoPedidosImpl.class);
        DefaultComboBoxModel modelSituacao = new DefaultComboBoxModel(serviceSituacaoPed.findAll().toArray());
         cmbSituacaoPedido.setModel(modelSituacao);
         // Preselects the default situation from the billing options.
         cmbSituacaoPedido.setSelectedItem(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
         // Copies the combo's selection into situacaoPedido even when setSelectedItem raised no
         // item event, so the field matches the combo from the start.
         setSituacaoPedido();
    }

    //</editor-fold>
    private boolean isValidBefore() {
        // Checks in a fixed order and stops at the first failure with its own message. The client
        // is tested for null before any of its data is read. The credit analysis may clear the
        // client, and it runs before the installment check.
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            return false;
        }
        if (getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Informe o Cliente!");
            return false;
        }
        // An active flag of 0 blocks confirmation as an inactive client.
        if (getUnidadeFatCliente().getCliente().getPessoa().getAtivo() == 0) {
            DialogsHelper.showError("Cliente Inativo!");
            return false;
        }
        if (cmbCondicoesPagamento.getSelectedItem() == null) {
            DialogsHelper.showError("Informe as Condições de Pagamento!");
            return false;
        }

        // This local shadows the field of the same name. The field is written only later by
        // setarCondicoesPagamento.
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        // Like cmbCondicoesPagamento(...), a condition with a null mutante flag is treated as not
        // mutante.
        if (condicoesPagamento != null && condicoesPagamento.getCondMutante() != null && condicoesPagamento.getCondMutante() == 1) {
            if (txtParcelas.getText() == null || txtParcelas.getText().trim().length() == 0) {
                DialogsHelper.showError("Informe as parcelas para Condição Mutante!");
                return false;
            }
        }

        // A refused credit analysis stops confirmation and has already cleared the client.
        Boolean retValue = validarAnaliseFinanceiraCliente();
        if (!retValue) {
            return false;
        }

        // Detailed syntax and average-days check for mutante installments.
        retValue = verificarParcelasMutantes();
        if (!retValue) {
            return false;
        }

        return true;
    }

    /**
     * Index 2 of the showDialog result. It is null after a cancel or when no order seeded it and
     * the user did not confirm.
     */
    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    /**
     * Index 3 of the showDialog result: the raw installment text.
     */
    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    /**
     * The null check leaves the previous condition in place if nothing is selected. isValidBefore
     * has already ruled that out on the confirm path.
     */
    private void setarCondicoesPagamento() {
        if (cmbCondicoesPagamento.getSelectedItem() != null) {
            setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        }

    }

    private void setarNaturezaOperacao() {
        if (cmbNaturezaOperacao.getSelectedItem() != null) {
            setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        }
    }

    /**
     * Copies the installment text even when the field is disabled. For a non-mutante condition
     * that text is normally empty because of enableDisableCondMutante.
     */
    private void setarParcelas() {
        if (txtParcelas.getText() != null) {
            setParcelas(txtParcelas.getText());
        }
    }

    /**
     * **
     * Verifica as parcelas mutantes.
     */
    private Boolean verificarParcelasMutantes() {
        // isValidBefore rejects an empty selection first, so the condition is not null here. A
        // null mutante flag counts as non-mutante. For a mutante condition the syntax check only
        // warns, clears the field and refocuses it. The average-days check that follows, run on
        // the field's text as it then stands, decides the result. A failure shows the condition's
        // maximum average days and returns false.
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante() != null && condicao.getCondMutante() == 1) { //se for uma condição mutante faz a primeira validação.
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            //SEGUNDA VALIDAÇÂO.
            if (!((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(condicao, txtParcelas.getText())) {
                //Caso o número de dias médios ultrapasse o limite informado.
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        } else {
            return true;
        }

    }

    /**
     * **
     * Verifica a primeira validação de parcelas inválidas: a condição deve
     * terminar com ; e cada parcela antes de um ; deve ser um número.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        // The caller passes text that isValidBefore has already confirmed as non-blank. A null
        // argument would fail at endsWith.
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";

        //se não terminar com ponto e vírgula é inválido.
        if (!parcelas.endsWith(";")) {
            return false;
        }

        // Splits the text on ";" one token at a time. Each token must be non-empty and parse as an
        // integer. For "30;60;90;" the loop adds 30, 60 and 90, and it stops when the remainder ""
        // has no ";" left. A non-numeric token such as "30;a;" makes the text invalid.
        do {
            int indice = parcelas.indexOf(";");
            // Rejects an empty token. ";30;" fails on its first token, and "30;;" fails when the
            // remainder ";" is read. A signed token such as "-5;" passes because Integer.parseInt
            // accepts a leading minus sign, while " 30;" fails on the space.
            if (indice < 1) { //se não achar ; ou a posição for menor que 1 é inválido.
                return false;
            }

            temp = parcelas.substring(0, indice);

            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException e) {
                return false;
            }
            // Drops the parsed token and its ";". For "30;60;" the remainder goes from "30;60;" to
            // "60;" and then to "".
            parcelas = parcelas.substring((indice + 1), (parcelas.length()));

        } while (parcelas.contains(";"));

        return true;
    }

    /**
     * Runs the credit analysis for the chosen client with no extra order value (valorAdicional 0),
     * passing the billing and financial options. An analysis type of 0, or a client with no person
     * group, uses the per-client analysis; otherwise the group analysis runs. A failure whose
     * cause is ExceptionClienteInabilitadoAviso is only shown and the client is still accepted.
     * Any other failure is shown, clears the client and returns false.
     */
    private boolean validarAnaliseFinanceiraCliente() {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unidadeFatCliente", getUnidadeFatCliente());
        r.setAttribute("grupoPessoas", getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
        r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
        r.setAttribute("valorAdicional", 0d);
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

        try {
            if (StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0) || getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas() == null) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            if (ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
            } else {
                DialogsHelper.showError(ex.getMessage());
                clearCliente();
                return false;
            }
        }
        return true;
    }

    /**
     * Index 4 of the showDialog result. It is null after a cancel.
     */
    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Opens the authorized-persons dialog for the chosen client's record. Without a client it only
     * shows an error.
     */
    private void exibirPessoasAutorizadas() {
        if (getUnidadeFatCliente() != null) {
            PessoasAutorizadasFrame.showDialog(getUnidadeFatCliente().getCliente());
        } else {
            DialogsHelper.showError("Primeiro, selecione um Cliente!");
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * Treats only a mutante flag equal to 1 as mutante. The flag decides whether the installment
     * field and its label are enabled.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante() == 1) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * The enable flag is applied first and then overridden for a fixed mutante condition. For
     * example, a mutante, fixed condition ends with the label enabled and the field disabled but
     * filled with the condition's fixed installments. Any other condition, including null, clears
     * the field, so typed installments are lost whenever the selection changes.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa() == 1) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());

        } else {
            txtParcelas.clear();
        }
    }

    /**
     * The helper checks the typed installments against the selected condition's average-days
     * limit. On failure the field is cleared and refocused so the user retypes them.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(cp, text);
        if (!ret) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();
        }
    }

    /**
     * Index 5 of the showDialog result.
     */
    public Date getDataSaida() {
        return dataSaida;
    }

    /**
     * When the billing options allow a departure hour (SIM), the date is kept as given. Otherwise
     * it is passed through ToolDate.dataPrimHora before being stored.
     */
    public void setDataSaida(Date dataSaida) {
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getPermInformarHoraSaidaPedido(), (short) EnumConstantsMentorSimNao.SIM.getValue())) {
            this.dataSaida = dataSaida;
        } else {
            this.dataSaida = ToolDate.dataPrimHora(dataSaida);
        }
    }

    /**
     * Does nothing when the date field is empty, so the order's date or null is kept. Otherwise it
     * applies the same hour option as setDataSaida before calling it.
     */
    private void setarDataSaida() {
        if (txtDataSaida.getCurrentDate() != null) {
            if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getPermInformarHoraSaidaPedido(), (short) EnumConstantsMentorSimNao.SIM.getValue())) {
                setDataSaida(txtDataSaida.getCurrentDate());
            } else {
                setDataSaida(ToolDate.dataPrimHora(txtDataSaida.getCurrentDate()));
            }
        }
    }

    /**
     * Private, yet readable by the static showDialog because it belongs to the same class.
     */
    private Pessoa getPessoaAutorizada() {
        return pessoaAutorizada;
    }
    
    private Pessoa getPessoaIndicante(){
        return pessoaIndicante;
    }
    
    /**
     * The finder's result replaces the referring person directly, including a null result. On
     * failure it logs and shows the error, then clears the client and refocuses the name field,
     * the same handling as findCliente.
     */
    private void buscarPessoaIndicante() {        
        try {
            pessoaIndicante = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());       
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearCliente();
            txtDescricaoCliente.requestFocus();
        }
       
    }            
    
    /**
     * Reads the combo's current item into the field. It is called by the listener and once from
     * initCombo.
     */
    private void setSituacaoPedido() {
        situacaoPedido = (SituacaoPedidos) cmbSituacaoPedido.getSelectedItem();
    }
    
    /**
     * Returned as Object and stored at index 8 of the showDialog result.
     */
    private Object getSituacaoPedido() {
        return situacaoPedido;
    }

    // Declaração de Variáveis
    private contato.swing.ContatoButtonGroup GrupoConsumidorFinal;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnExibirPessoasAutorizadas;
    private contato.swing.ContatoButton btnMaisInformacoes;
    private contato.swing.ContatoButton btnPesquisa;
    protected contato.swing.ContatoMaskTextField txtCep;
    private contato.swing.ContatoButton btnPessoaIndicante;
    private contato.swing.ContatoComboBox cmbCondicoesPagamento;
    private contato.swing.ContatoComboBox cmbNaturezaOperacao;
    private contato.swing.ContatoComboBox cmbPessoasAutorizadas;
    private contato.swing.ContatoComboBox cmbSituacaoPedido;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lbEmail;
    private contato.swing.ContatoLabel lblCodigo10;
    private contato.swing.ContatoLabel lblCodigo11;
    private contato.swing.ContatoLabel lblCodigo12;
    private contato.swing.ContatoLabel lblCodigo13;
    private contato.swing.ContatoLabel lblCodigo14;
    private contato.swing.ContatoLabel lblCodigo15;
    private contato.swing.ContatoLabel lblCodigo16;
    private contato.swing.ContatoLabel lblCodigo6;
    private contato.swing.ContatoLabel lblCodigo7;
    private contato.swing.ContatoLabel lblCodigo8;
    private contato.swing.ContatoLabel lblCodigo9;
    private contato.swing.ContatoLabel lblCondicoesPagamento1;
    private contato.swing.ContatoLabel lblCondicoesPagamento2;
    private contato.swing.ContatoLabel lblDataSaida;
    private contato.swing.ContatoLabel lblParcelas;
    private contato.swing.ContatoPanel pnlDadosAdicionais;
    private contato.swing.ContatoPanel pnlMunicipo1;
    /**
     * Hidden together with the observation and address panels while the statistics pane is shown.
     */
    private contato.swing.ContatoPanel pnlNumeroCartao;
    private contato.swing.ContatoPanel pnlObservacoes;
    private contato.swing.ContatoPanel pnlObservacoes1;
    private contato.swing.ContatoPanel pnlendereco;
    private contato.swing.ContatoRadioButton rdbNaoConsumidorFinal;
    private contato.swing.ContatoRadioButton rdbSimConsumidorFinal;
    /**
     * Hosts the financial statistics panel and is toggled by maisInfo.
     */
    private contato.swing.ContatoScrollPane sroollMaisInfo;
    private contato.swing.ContatoTextField txtCNPJCPF;
    private contato.swing.ContatoTextField txtDataNascimento;
    private contato.swing.ContatoDateTimeTextField txtDataSaida;
    private contato.swing.ContatoTextField txtDescricaoCliente;
    private contato.swing.ContatoTextField txtEmail;
    private contato.swing.ContatoTextField txtEndereco;
    private contato.swing.ContatoTextField txtInscEstadual;
    private contato.swing.ContatoTextArea txtObservacao;
    private contato.swing.ContatoTextArea txtObservacao1;
    private contato.swing.ContatoTextField txtParcelas;
    private contato.swing.ContatoTextField txtTelefone;
    // End of variables declaration//GEN-END:variables

    public void setTipoConsumidor(Short tipoConsumidor) {
        this.tipoConsumidor = tipoConsumidor;
    }

    public Short getTipoConsumidor() {
        return tipoConsumidor;
    }

    /**
     * Any state other than Sim selected, including neither radio selected, is stored as NAO. This
     * replaces the consumer type that came from the order.
     */
    private void setarTipoConsumidor() {
        if (rdbSimConsumidorFinal.isSelected()) {
            setTipoConsumidor((short)EnumConstantsMentorSimNao.SIM.getValue());
        }else{
            setTipoConsumidor((short)EnumConstantsMentorSimNao.NAO.getValue());
        }

    }
}
