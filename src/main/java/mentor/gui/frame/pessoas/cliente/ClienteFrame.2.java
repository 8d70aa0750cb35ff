package mentor.gui.frame.pessoas.cliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

import org.jdesktop.layout.GroupLayout;

public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {
    private ContatoButton btnAddEmpresaClienteNFCe;
    private ContatoButton btnAddMeioPagamentoClienteNFCe;
    private ContatoButton btnAddVeiculosAutorizados;
    private ContatoButton btnAdicionarFornecedor;
    private ContatoButton btnAdicionarPessoaAutorizada;
    private ContatoButton btnAdicionarSocio;
    private ContatoButton btnCarregarSitCliente;
    private ContatoButton btnDelVeiculosAutorizados;
    private ContatoButton btnGerarunidade;
    private ContatoButtonGroup btnPeriodoFaturamento;
    private ContatoButton btnPesquisarPessoa;
    private ContatoSearchButton btnPesquisarRedespacho;
    private ContatoSearchButton btnPesquisarRepresentatne;
    private ContatoSearchButton btnPesquisarTransportador;
    private ContatoButton btnRemoverFornecedor;
    private ContatoButton btnRemoverSocio;
    private ContatoButtonGroup btnSede;
    private ContatoButtonGroup buttonGroupConsumidorFinal;
    private ContatoButtonGroup buttonGroupMunicipio;
    private ContatoCheckBox chcHabilitadoCompras;
    private ContatoCheckBox chcHabilitarSuframa;
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    private ContatoCheckBox chcUtilizarNomeProdutoXML;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoCliente;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbRamo;
    private ContatoComboBox cmbRegiao;
    private ContatoComboBox cmbRegiaoTabelaPreco;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private ContatoComboBox cmbTiposDeFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoButtonGroup groupTipoCobranca;
    private ContatoButtonGroup groupTipoCobrancaCredor;
    private ContatoLabel jLabel29;
    private ContatoLabel jLabel30;
    private ContatoLabel jLabel31;
    private ContatoLabel jLabel32;
    private ContatoLabel jLabel34;
    private ContatoLabel jLabel35;
    private ContatoLabel jLabel36;
    private ContatoLabel jLabel37;

    /**
     * Builds the whole tabbed form. Every component is created first, so that later steps can add
     * any of them to any panel in any order without meeting a null field. The tab order of
     * tabPageCliente is the order of the addTab calls below, so moving a block also moves its tab
     * index.
     */
    private void initComponents() {
        // One button group per set of mutually exclusive radio buttons. Adding a button to a group
        // means that selecting it clears the others in the same group, and nothing else.
        btnSede = new ContatoButtonGroup();
        btnPeriodoFaturamento = new ContatoButtonGroup();
        buttonGroupMunicipio = new ContatoButtonGroup();
        buttonGroupConsumidorFinal = new ContatoButtonGroup();
        groupTipoCobranca = new ContatoButtonGroup();
        groupTipoCobrancaCredor = new ContatoButtonGroup();
        // The outer container is a plain JTabbedPane. The inner tab sets use ContatoTabbedPane.
        tabPageCliente = new JTabbedPane();
        pnlPessoas = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        pnlCadastro = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        lblClassificacaoClientes = new ContatoLabel();
        cmbClassificacaoCliente = new ContatoComboBox();
        jLabel60 = new ContatoLabel();
        cmbRamo = new ContatoComboBox();
        lblRegiao = new ContatoLabel();
        cmbRegiao = new ContatoComboBox();
        jLabel64 = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        pnlDadosFinanceiros = new ContatoPanel();
        lblObservacoes = new ContatoLabel();
        pnlDetalheFinanceiro = new ContatoPanel();
        lblLimiteCredito = new ContatoLabel();
        chcNaoAvaliarFinanceiro = new ContatoCheckBox();
        lblDataLiberacao = new ContatoLabel();
        txtDiasValidade = new ContatoIntegerTextField();
        lblDiasValidade2 = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTextField();
        txtLimiteCredito = new ContatoDoubleTextField();
        chcHabilitadoCompras = new ContatoCheckBox();
        lblLimiteCredito1 = new ContatoLabel();
        txtLimiteCreditoFinanceiro = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        lblCodigo1 = new ContatoLabel();
        txtIdClienteFinanceiro = new ContatoLongTextField();
        pnlLogDadosFinanceiros = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblLogDadosFinanceiros = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        rdbNaoGerarTitulo = new ContatoRadioButton();
        rdbGerarTituloBoleto = new ContatoRadioButton();
        contatoLabel24 = new ContatoLabel();
        rdbGerarTituloDebitoConta = new ContatoRadioButton();
        rdbGerarTituloSomente = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        rdbGerarArquivoXML = new ContatoRadioButton();
        rdbGerarTituloCredor = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        pnlFaturamento = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel12 = new ContatoPanel();
        lblRepresentante = new ContatoLabel();
        lblRedespacho = new ContatoLabel();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblObservacao = new ContatoLabel();
        jPanel2 = new ContatoPanel();
        pnlMunicipo = new ContatoPanel();
        rdbSim = new ContatoRadioButton();
        rdbNao = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtCofins = new ContatoDoubleTextField();
        txtPis = new ContatoDoubleTextField();
        txtIcms = new ContatoDoubleTextField();
        txtIpi = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtInscricaoSuframa = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        chcHabilitarSuframa = new ContatoCheckBox();
        pnlMunicipo1 = new ContatoPanel();
        rdbSimConsumidorFinal = new ContatoRadioButton();
        rdbNaoConsumidorFinal = new ContatoRadioButton();
        lblNumeroDiasParaFatura = new ContatoLabel();
        txtDiaVencFatura = new ContatoIntegerTextField();
        txtCodRepresentante = new ContatoLongTextField();
        txtRepresentante = new ContatoTextField();
        btnPesquisarRepresentatne = new ContatoSearchButton();
        contatoLabel1 = new ContatoLabel();
        txtCodTransportador = new ContatoLongTextField();
        txtTransportador = new ContatoTextField();
        btnPesquisarTransportador = new ContatoSearchButton();
        contatoLabel2 = new ContatoLabel();
        txtCodRedespacho = new ContatoLongTextField();
        txtRedespacho = new ContatoTextField();
        btnPesquisarRedespacho = new ContatoSearchButton();
        lblTransportador1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbTiposDeFrete = new ContatoComboBox();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAddEmpresaClienteNFCe = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblClienteNFCe = new ContatoTable();
        contatoLabel16 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnAddMeioPagamentoClienteNFCe = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblClienteNFCeMeioPagamento = new ContatoTable();
        contatoLabel23 = new ContatoLabel();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        txtObservacaoFaturamento = new ContatoTextArea();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        lblCategoriaCbsIbs = new ContatoLabel();
        cmbCategoriaCbsIbs = new ContatoComboBox();
        lblTipoContribCbsIbs = new ContatoLabel();
        cmbTipoContribCbsIbs = new ContatoComboBox();
        lblCondicoesPagamento1 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacaoPedido = new ContatoTextComponent();
        lblCondicoesPagamento2 = new ContatoLabel();
        cmbRegiaoTabelaPreco = new ContatoComboBox();
        lblCodigo2 = new ContatoLabel();
        txtIdClienteFaturamento = new ContatoLongTextField();
        chcUtilizarNomeProdutoXML = new ContatoCheckBox();
        pnlFichaFinanceira = new ContatoPanel();
        lblDataFundacao = new ContatoLabel();
        lblNrFuncionario = new ContatoLabel();
        lblCapitalInicial = new ContatoLabel();
        lblCapitalAtual = new ContatoLabel();
        txtDataFundacao = new ContatoDateTextField();
        txtNrFuncionarios = new ContatoIntegerTextField();
        lblVrSeguro = new ContatoLabel();
        lblVrAluguel = new ContatoLabel();
        lblVrImovel = new ContatoLabel();
        jPanel1 = new ContatoPanel();
        rdbSedePropria = new ContatoRadioButton();
        rdbSedeAlugada = new ContatoRadioButton();
        lblVrMercadoria = new ContatoLabel();
        lblVrCapitalGiro = new ContatoLabel();
        lblVrVendaMensal = new ContatoLabel();
        lblVrVendaUltimoAno = new ContatoLabel();
        pnTabFinanceira = new JTabbedPane();
        pnlFornecedores = new ContatoPanel();
        btnAdicionarFornecedor = new ContatoButton();
        btnRemoverFornecedor = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblFornecedores = new ContatoTable();
        pnlSocios = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblSocioAutorizados = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnAdicionarSocio = new ContatoButton();
        btnRemoverSocio = new ContatoButton();
        pnlBancos = new ContatoPanel();
        pnlBanco1 = new ContatoPanel();
        jLabel29 = new ContatoLabel();
        txtNomeBanco = new ContatoTextField();
        jLabel31 = new ContatoLabel();
        txtEnderecoBanco = new ContatoTextField();
        jLabel32 = new ContatoLabel();
        txtUfBanco = new ContatoTextField();
        jLabel30 = new ContatoLabel();
        txtAgencia = new ContatoTextField();
        txtContaBanco = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtFoneBanco = new ContatoTextField();
        pnlBanco2 = new ContatoPanel();
        jLabel34 = new ContatoLabel();
        txtNomeBanco1 = new ContatoTextField();
        jLabel36 = new ContatoLabel();
        txtEnderecoBanco1 = new ContatoTextField();
        jLabel35 = new ContatoLabel();
        jLabel37 = new ContatoLabel();
        txtUfBanco1 = new ContatoTextField();
        txtAgencia1 = new ContatoTextField();
        txtContaBanco1 = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtFoneBanco1 = new ContatoTextField();
        pnlBanco3 = new ContatoPanel();
        jLabel39 = new ContatoLabel();
        txtNomeBanco2 = new ContatoTextField();
        jLabel41 = new ContatoLabel();
        txtEnderecoBanco2 = new ContatoTextField();
        jLabel40 = new ContatoLabel();
        jLabel42 = new ContatoLabel();
        txtUfBanco2 = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtAgencia2 = new ContatoTextField();
        txtContaBanco2 = new ContatoTextField();
        txtFoneBanco2 = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarPessoaAutorizada = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblPessoasAutorizadas = new ContatoTable();
        txtCapitalInicial = new ContatoDoubleTextField();
        txtCapitalAtual = new ContatoDoubleTextField();
        txtValorSeguro = new ContatoDoubleTextField();
        txtValorImovel = new ContatoDoubleTextField();
        txtValorAluguel = new ContatoDoubleTextField();
        txtValorMercadEstoque = new ContatoDoubleTextField();
        txtValorCapitalGiro = new ContatoDoubleTextField();
        txtValorVendaMensal = new ContatoDoubleTextField();
        txtValorVendaAno = new ContatoDoubleTextField();
        pnlUnidadeFaturamento = new ContatoPanel();
        btnGerarunidade = new ContatoButton();
        scroolUnidades = new ContatoScrollPane();
        pnlDadosAbastecimento = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAddVeiculosAutorizados = new ContatoButton();
        btnDelVeiculosAutorizados = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblVeiculosAutorizados = new ContatoTable();
        pnlLogCliente = new ContatoPanel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtDataModificacao = new ContatoDateTimeTextField();
        txtSituacaoCliente = new ContatoTextField();
        btnCarregarSitCliente = new ContatoButton();
        txtUsuario = new ContatoTextField();
        contatoLabel21 = new ContatoLabel();
        txtObservacaoLog = new ContatoTextField();
        contatoLabel22 = new ContatoLabel();
        pnlOutrosDados = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        txtCodigoCliente = new ContatoTextField();
        contatoLabel18 = new ContatoLabel();
        txtInscricaoProdutor = new ContatoTextField();
        contatoLabel26 = new ContatoLabel();
        cmbOpcaoContPrevidencia = new ContatoComboBox();
        contatoPanel15 = new ContatoPanel();
        contatoLabel27 = new ContatoLabel();
        txtCodigoSincronizacao2 = new ContatoTextField();
        contatoLabel28 = new ContatoLabel();
        cmbProvedorServico = new ContatoComboBox();
        contatoLabel29 = new ContatoLabel();
        txtDataAtualizacaoSisTerc = new ContatoDateTimeTextField();
        txtCodigoSincronizacao = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        // The panel uses GridBagLayout, so every add below needs its own constraints object. Each
        // block creates a new GridBagConstraints instead of reusing the old one, so that no gridx,
        // gridwidth, weight or insets value leaks from one component into the next.
        setLayout(new GridBagLayout());
        // Sizes are in pixels. The minimum size lets the tabs shrink to 333x405 before the layout
        // stops shrinking them; the preferred size of 680x424 sets the first packed size.
        tabPageCliente.setBackground(new Color(238, 238, 238));
        tabPageCliente.setMinimumSize(new Dimension(333, 405));
        tabPageCliente.setPreferredSize(new Dimension(680, 424));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // fill 1 is GridBagConstraints.BOTH and anchor 18 is NORTHWEST. With weights of 0.1 in
        // both directions, the person scroll pane takes all the spare space in pnlPessoas, because
        // the search button above it has weight 0.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPessoas.add(scroolPessoa, gridBagConstraints);
        // getResource returns null when the image is not on the classpath, and the ImageIcon(URL)
        // constructor then fails. Building the form therefore depends on /images/find.png being
        // packaged.
        btnPesquisarPessoa.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/find.png")));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        // The anonymous listener only forwards to a method on this class, so the handler logic
        // stays in one named method.
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // anchor 11 is NORTH. With no fill, the button keeps its 120x20 preferred size and sits
        // centred at the top of row 0.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);
        // First addTab, so "Pessoa" is tab index 0.
        tabPageCliente.addTab("Pessoa", pnlPessoas);
        // The preferred width of 675 nearly matches the 680 of the tab pane. The minimum width of
        // 279 lets the panel shrink further when space is short.
        pnlCadastro.setMinimumSize(new Dimension(279, 176));
        pnlCadastro.setPreferredSize(new Dimension(675, 176));
        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new Dimension(200, 15));
        // The preferred width (70) is smaller than the minimum width (200). Under GridBagLayout
        // the preferred size is used when there is room, and the minimum size only when the
        // container is too small.
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        // With no gridx or gridy set, both stay RELATIVE, so this label goes to the next free
        // cell. Here that is the top left because it is the first add to pnlCadastro.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints);
        // "ACCESS" is set to 0 on the identifier, date, company and id fields. It is set to 1 on
        // fields the user edits. The key and the integer values must match whatever reads this
        // client property.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        // The columns jump from 2 to 12 and 13. Empty columns have zero width in GridBagLayout, so
        // the gap in the numbers does not become a gap on screen.
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);
        chkAtivo.setText("Ativo");
        chkAtivo.setToolTipText("Marque para Cliente ativo");
        chkAtivo.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // gridwidth 2 spans columns 2 and 3, so the checkbox does not push later cells in row 1.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);
        txtCodigo.setToolTipText("Cliente");
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigo, gridBagConstraints);
        lblClassificacaoClientes.setText("Classificação Pessoa/Cliente");
        lblClassificacaoClientes.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // gridwidth 12 with fill 2 (HORIZONTAL) stretches the label over the first twelve columns
        // of row 2.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblClassificacaoClientes, gridBagConstraints);
        // The combo starts with a placeholder model of three identical strings. It only gives the
        // combo content to size itself by until a real model is set.
        cmbClassificacaoCliente.setModel(new DefaultComboBoxModel<>(new String[]{"teste", "teste", "teste"}));
        cmbClassificacaoCliente.setPreferredSize(new Dimension(260, 20));
        // The ACCESS tag here goes onto cmbRamo, before the cmbClassificacaoCliente constraints.
        // cmbRamo gets the same value again further down.
        cmbRamo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbClassificacaoCliente, gridBagConstraints);
        jLabel60.setText("Ramo de Atividade");
        jLabel60.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel60, gridBagConstraints);
        cmbRamo.setMinimumSize(new Dimension(260, 20));
        cmbRamo.setPreferredSize(new Dimension(260, 20));
        cmbRamo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbRamo, gridBagConstraints);
        lblRegiao.setText("Região");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblRegiao, gridBagConstraints);
        cmbRegiao.setMinimumSize(new Dimension(260, 20));
        cmbRegiao.setPreferredSize(new Dimension(260, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbRegiao, gridBagConstraints);
        jLabel64.setText("Categoria Pessoa");
        jLabel64.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel64, gridBagConstraints);
        cmbCategoriaPessoa.setPreferredSize(new Dimension(260, 20));
        cmbCategoriaPessoa.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        // ipady 1 adds 1 pixel to the combo's height in total. It does not add 1 pixel on each
        // side.
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = 18;
        // This is the only component in pnlCadastro with weights of 1.0. All spare space therefore
        // goes to the column and row of the category combo, which keeps everything above packed
        // into the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbCategoriaPessoa, gridBagConstraints);
        // "Cliente" is tab index 1.
        tabPageCliente.addTab("Cliente", pnlCadastro);
        pnlDadosFinanceiros.setMinimumSize(new Dimension(163, 225));
        pnlDadosFinanceiros.setPreferredSize(new Dimension(420, 314));
        lblObservacoes.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlDadosFinanceiros.add(lblObservacoes, gridBagConstraints);
        pnlDetalheFinanceiro.setBorder(BorderFactory.createTitledBorder("Informações Financeiras"));
        // The maximum size (400 wide) is smaller than the minimum and preferred width (450).
        // GridBagLayout does not consult the maximum size, so the 450 values decide the layout.
        pnlDetalheFinanceiro.setMaximumSize(new Dimension(400, 200));
        pnlDetalheFinanceiro.setMinimumSize(new Dimension(450, 120));
        pnlDetalheFinanceiro.setPreferredSize(new Dimension(450, 120));
        lblLimiteCredito.setText("Limite de Crédito - Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblLimiteCredito, gridBagConstraints);
        chcNaoAvaliarFinanceiro.setText("Não avaliar financeiro");
        // The key listeners on these checkboxes forward every key press. What happens on a key
        // press is decided in the named handler methods.
        chcNaoAvaliarFinanceiro.putClientProperty("ACCESS", 1);
        // keyPressed fires for every key, including modifier keys and navigation keys, not only
        // for keys that produce a character.
        chcNaoAvaliarFinanceiro.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ClienteFrame.this.chcNaoAvaliarFinanceiroKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDetalheFinanceiro.add(chcNaoAvaliarFinanceiro, gridBagConstraints);
        lblDataLiberacao.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblDataLiberacao, gridBagConstraints);
        txtDiasValidade.setPreferredSize(new Dimension(120, 25));
        txtDiasValidade.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtDiasValidade, gridBagConstraints);
        lblDiasValidade2.setText("Dias de Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblDiasValidade2, gridBagConstraints);
        txtDataLiberacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        // This is the only cell in pnlDetalheFinanceiro with non-zero weight, so column 4 and row
        // 2 take the extra space. Example: at a panel width of 500 instead of 450, the extra 50
        // pixels all go to column 4.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtDataLiberacao, gridBagConstraints);
        txtLimiteCredito.setPreferredSize(new Dimension(120, 25));
        txtLimiteCredito.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtLimiteCredito, gridBagConstraints);
        chcHabilitadoCompras.setText("Habilitar para Compras");
        // The ACCESS tag on this line goes onto chcNaoAvaliarFinanceiro, even though it sits in
        // the block for chcHabilitadoCompras.
        chcNaoAvaliarFinanceiro.putClientProperty("ACCESS", 1);
        chcHabilitadoCompras.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ClienteFrame.this.chcHabilitadoComprasKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDetalheFinanceiro.add(chcHabilitadoCompras, gridBagConstraints);
        // The label texts cross over with the field names. lblLimiteCredito1 ("Pedidos") sits over
        // txtLimiteCredito at column 0, and lblLimiteCredito ("Financeiro") sits over
        // txtLimiteCreditoFinanceiro at column 1. Keep each label and field pair in the same
        // column if one of them is moved.
        lblLimiteCredito1.setText("Limite de Crédito - Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblLimiteCredito1, gridBagConstraints);
        txtLimiteCreditoFinanceiro.setPreferredSize(new Dimension(120, 25));
        // The ACCESS tag on this line goes onto txtLimiteCredito, even though it sits in the block
        // for txtLimiteCreditoFinanceiro.
        txtLimiteCredito.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtLimiteCreditoFinanceiro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        // The panel's row numbers set the vertical order in the financial tab: id at rows 0 and 1,
        // notes label at 2, notes at 3, details at 4, the two settlement panels at 5 and 6, and
        // the log at 7.
        pnlDadosFinanceiros.add(pnlDetalheFinanceiro, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(450, 96));
        jScrollPane1.setPreferredSize(new Dimension(450, 96));
        // The columns and rows only set the preferred size of the text area inside the viewport.
        // The scroll pane's own 450x96 size decides what is shown.
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosFinanceiros.add(jScrollPane1, gridBagConstraints);
        lblCodigo1.setText("Identificador");
        lblCodigo1.setMinimumSize(new Dimension(200, 15));
        lblCodigo1.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFinanceiros.add(lblCodigo1, gridBagConstraints);
        txtIdClienteFinanceiro.setToolTipText("Cliente");
        txtIdClienteFinanceiro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosFinanceiros.add(txtIdClienteFinanceiro, gridBagConstraints);
        pnlLogDadosFinanceiros.setBorder(BorderFactory.createTitledBorder("Log Alteração Dados Financeiros"));
        // The log panel is held at a height of 400. Integer.MAX_VALUE as maximum width does not
        // constrain it, since GridBagLayout ignores maximum sizes.
        pnlLogDadosFinanceiros.setMaximumSize(new Dimension(Integer.MAX_VALUE, 400));
        pnlLogDadosFinanceiros.setMinimumSize(new Dimension(23, 400));
        pnlLogDadosFinanceiros.setPreferredSize(new Dimension(100, 400));
        // Placeholder model with four empty rows and generic titles. It only exists so the table
        // has a size and headers until a real model is set.
        tblLogDadosFinanceiros.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblLogDadosFinanceiros);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        // anchor 23 is FIRST_LINE_START, which is top left in a left-to-right orientation.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlLogDadosFinanceiros.add(jScrollPane5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        // weighty 1.0 on the last row pushes all spare vertical space of pnlDadosFinanceiros to
        // the log. The rows above it keep their preferred heights.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFinanceiros.add(pnlLogDadosFinanceiros, gridBagConstraints);
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Apuração Cooperado/Cliente"));
        // The four buttons of groupTipoCobranca are exclusive. A new ButtonGroup has none of them
        // selected until one is chosen or selected from code.
        groupTipoCobranca.add(rdbNaoGerarTitulo);
        rdbNaoGerarTitulo.setText("Não gerar título (manter saldo devedor do cliente para a próxima apuração)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(rdbNaoGerarTitulo, gridBagConstraints);
        groupTipoCobranca.add(rdbGerarTituloBoleto);
        rdbGerarTituloBoleto.setText("Gerar título, e posteriomente gerar o boleto deste título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(rdbGerarTituloBoleto, gridBagConstraints);
        contatoLabel24.setText("Opção utilizada para geração de títulos devedores para os clientes após a apuração de cliente/cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel24, gridBagConstraints);
        groupTipoCobranca.add(rdbGerarTituloDebitoConta);
        rdbGerarTituloDebitoConta.setText("Gerar título, e posteriormente gerar o arquivo para débito em conta deste título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(rdbGerarTituloDebitoConta, gridBagConstraints);
        groupTipoCobranca.add(rdbGerarTituloSomente);
        rdbGerarTituloSomente.setText("Gerar somente título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        // The weights on the last radio button make the spare space in contatoPanel13 gather below
        // and to the right of it, so the options stay stacked at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(rdbGerarTituloSomente, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFinanceiros.add(contatoPanel13, gridBagConstraints);
        // Both settlement panels use the same title. The label inside each one says which applies
        // to debit titles and which to credit titles.
        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Apuração Cooperado/Cliente"));
        // groupTipoCobrancaCredor is separate from groupTipoCobranca, so one debit option and one
        // credit option can be selected at the same time.
        groupTipoCobrancaCredor.add(rdbGerarArquivoXML);
        rdbGerarArquivoXML.setText("Não gerar título, gerar somente o arquivo X8");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel14.add(rdbGerarArquivoXML, gridBagConstraints);
        groupTipoCobrancaCredor.add(rdbGerarTituloCredor);
        rdbGerarTituloCredor.setText("Gerar título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(rdbGerarTituloCredor, gridBagConstraints);
        contatoLabel25.setText("Opção utilizada para geração de títulos credores para os clientes após a apuração de cliente/cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel14.add(contatoLabel25, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFinanceiros.add(contatoPanel14, gridBagConstraints);
        // "Dados Financeiros" is tab index 2.
        tabPageCliente.addTab("Dados Financeiros", pnlDadosFinanceiros);
        pnlFaturamento.setMinimumSize(new Dimension(540, 480));
        pnlFaturamento.setPreferredSize(new Dimension(540, 480));
        lblRepresentante.setText("Representante");
        lblRepresentante.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel12.add(lblRepresentante, gridBagConstraints);
        lblRedespacho.setText("Redespacho");
        lblRedespacho.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(lblRedespacho, gridBagConstraints);
        // The HTML text lets the label wrap onto two lines. The preferred height of 50 leaves room
        // for them.
        lblCondicoesPagamento.setText("<html>Região tabela preço dinamica<br>(caso deixe em branco, será gerado pelo hotlink Atualizar Regiao Tab. Precos)</html>");
        lblCondicoesPagamento.setPreferredSize(new Dimension(150, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(lblCondicoesPagamento, gridBagConstraints);
        cmbCondicoesPagamento.setMaximumSize(new Dimension(1000, 22));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(260, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbCondicoesPagamento, gridBagConstraints);
        lblObservacao.setText("Observação no Pedido");
        lblObservacao.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(lblObservacao, gridBagConstraints);
        // The minimum height (350) is larger than the preferred height (300). When there is enough
        // room, GridBagLayout uses 300.
        jPanel2.setMinimumSize(new Dimension(100, 350));
        jPanel2.setPreferredSize(new Dimension(100, 300));
        pnlMunicipo.setBorder(BorderFactory.createTitledBorder("Contribuinte no Municipio?"));
        pnlMunicipo.setPreferredSize(new Dimension(190, 60));
        buttonGroupMunicipio.add(rdbSim);
        rdbSim.setText("Sim");
        rdbSim.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // rdbSim has a key listener for keyPressed, while rdbNao below listens for keyTyped.
        // keyTyped fires only for keys that produce a character, so the two buttons react to
        // different key events.
        rdbSim.putClientProperty("ACCESS", 1);
        rdbSim.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ClienteFrame.this.rdbSimKeyPressed(evt);
            }
        });
        buttonGroupMunicipio.add(rdbNao);
        rdbNao.setText("Não");
        rdbNao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbNao.putClientProperty("ACCESS", 1);
        rdbNao.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                ClienteFrame.this.rdbNaoKeyTyped(evt);
            }
        });
        GroupLayout pnlMunicipoLayout = new GroupLayout(pnlMunicipo);
        pnlMunicipo.setLayout(pnlMunicipoLayout);
        // In this GroupLayout, 1 is LEADING and 3 is BASELINE. The triple -2, -1, -2 is
        // PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE, which fixes each radio button at its
        // preferred width. 25, 25, 25 is a fixed 25-pixel gap.
        pnlMunicipoLayout.setHorizontalGroup(pnlMunicipoLayout.createParallelGroup(1)
                .add(pnlMunicipoLayout.createSequentialGroup().addContainerGap().add(rdbSim, -2, -1, -2).add(25, 25, 25)
                .add(rdbNao, -2, -1, -2).addContainerGap(690, 32767)));
        // The BASELINE group lines up "Sim" and "Não" on their text baseline. The trailing
        // container gap can grow up to 32767, so the buttons stay at the top.
        pnlMunicipoLayout.setVerticalGroup(pnlMunicipoLayout.createParallelGroup(1)
                .add(pnlMunicipoLayout.createSequentialGroup()
                .add(pnlMunicipoLayout.createParallelGroup(3).add(rdbNao, -2, -1, -2).add(rdbSim, -2, -1, -2))
                .addContainerGap(-1, 32767)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel2.add(pnlMunicipo, gridBagConstraints);
        // The minimum and preferred sizes are both 450x200, so the panel does not shrink below
        // that while the layout can give it the space.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Desconto Suframa"));
        contatoPanel1.setMinimumSize(new Dimension(450, 200));
        contatoPanel1.setPreferredSize(new Dimension(450, 200));
        contatoLabel6.setText("Cofins %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);
        contatoLabel7.setText("Pis %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCofins, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel1.add(txtPis, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel1.add(txtIcms, gridBagConstraints);
        // The four percentage fields fill columns 0 to 3 of row 4. Only the last one has weights,
        // so spare space goes to the right of Ipi and below the row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel1.add(txtIpi, gridBagConstraints);
        contatoLabel8.setText("Ipi %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);
        contatoLabel9.setText("ICMS %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);
        // No gridx or gridy is set, so this label takes the next free cell. As the first add to
        // contatoPanel1, that is cell (0,0).
        contatoLabel4.setText("Inscrição Suframa (Informada no cadastro  Pessoa)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtInscricaoSuframa, gridBagConstraints);
        contatoLabel5.setText("O Suframa só estará habilitada se houver inscrição Suframa no cadastro da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);
        chcHabilitarSuframa.setText("Habilitar Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(chcHabilitarSuframa, gridBagConstraints);
        // contatoPanel1 goes in row 0 of jPanel2, above the consumer row at 3 and the municipality
        // row at 4. Rows 1 and 2 hold the billing days label and field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(contatoPanel1, gridBagConstraints);
        pnlMunicipo1.setBorder(BorderFactory.createTitledBorder("Consumidor final"));
        pnlMunicipo1.setPreferredSize(new Dimension(190, 60));
        buttonGroupConsumidorFinal.add(rdbSimConsumidorFinal);
        rdbSimConsumidorFinal.setText("Sim");
        rdbSimConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The ACCESS tag on this line goes onto rdbSim, not onto rdbSimConsumidorFinal.
        rdbSim.putClientProperty("ACCESS", 1);
        rdbSimConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ClienteFrame.this.rdbSimConsumidorFinalKeyPressed(evt);
            }
        });
        buttonGroupConsumidorFinal.add(rdbNaoConsumidorFinal);
        rdbNaoConsumidorFinal.setText("Não");
        rdbNaoConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The ACCESS tag on this line goes onto rdbNao, not onto rdbNaoConsumidorFinal.
        rdbNao.putClientProperty("ACCESS", 1);
        rdbNaoConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                ClienteFrame.this.rdbNaoConsumidorFinalKeyTyped(evt);
            }
        });
        GroupLayout pnlMunicipo1Layout = new GroupLayout(pnlMunicipo1);
        pnlMunicipo1.setLayout(pnlMunicipo1Layout);
        // Same GroupLayout structure as the municipality panel, including the minimum gap of 690
        // after the second button.
        pnlMunicipo1Layout.setHorizontalGroup(pnlMunicipo1Layout.createParallelGroup(1)
                .add(pnlMunicipo1Layout.createSequentialGroup().addContainerGap().add(rdbSimConsumidorFinal, -2, -1, -2)
                .add(25, 25, 25).add(rdbNaoConsumidorFinal, -2, -1, -2).addContainerGap(690, 32767)));
        pnlMunicipo1Layout.setVerticalGroup(pnlMunicipo1Layout.createParallelGroup(1)
                .add(pnlMunicipo1Layout.createSequentialGroup()
                .add(pnlMunicipo1Layout.createParallelGroup(3).add(rdbNaoConsumidorFinal, -2, -1, -2)
                .add(rdbSimConsumidorFinal, -2, -1, -2)).addContainerGap(-1, 32767)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel2.add(pnlMunicipo1, gridBagConstraints);
        lblNumeroDiasParaFatura.setText("Número de dias entre ciclo de Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 10);
        jPanel2.add(lblNumeroDiasParaFatura, gridBagConstraints);
        txtDiaVencFatura.putClientProperty("ACCESS", 1);
        // setDocument replaces the field's document, so any text placed in the field earlier would
        // be lost. The document is built with the value 2.
        txtDiaVencFatura.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        jPanel2.add(txtDiaVencFatura, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        // jPanel2 starts at column 23 and spans 23 columns and 16 rows, so it sits to the right of
        // the representative and freight controls in columns 0 to 20.
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        // weightx 111 is far larger than the other weights in contatoPanel12, so jPanel2's columns
        // take nearly all the spare width. Example: with the tab pane's weightx of 1, jPanel2 gets
        // 111/112 of the extra width, about 99%.
        gridBagConstraints.weightx = 111.0;
        contatoPanel12.add(jPanel2, gridBagConstraints);
        txtCodRepresentante.setToolTipText("Informe o código do Representante");
        // When the code field loses focus, the named handler runs. Tabbing away and clicking
        // elsewhere both trigger it, and so does focus leaving the window.
        txtCodRepresentante.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                ClienteFrame.this.txtCodRepresentanteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtCodRepresentante, gridBagConstraints);
        txtRepresentante.setToolTipText("Nome do Representante");
        txtRepresentante.setMinimumSize(new Dimension(320, 25));
        txtRepresentante.setPreferredSize(new Dimension(320, 25));
        // The name field is read-only, so the name can only be set from code, through the code
        // field and the search button.
        txtRepresentante.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel12.add(txtRepresentante, gridBagConstraints);
        // Each of the three search buttons (representative, carrier, redispatch) sits at column 15
        // of the same row as its code and name fields.
        btnPesquisarRepresentatne.setToolTipText("Clique para pesquisar um Representante");
        btnPesquisarRepresentatne.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnPesquisarRepresentatneActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        contatoPanel12.add(btnPesquisarRepresentatne, gridBagConstraints);
        contatoLabel1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoLabel1, gridBagConstraints);
        txtCodTransportador.setToolTipText("Informe o código do Transportador");
        txtCodTransportador.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                ClienteFrame.this.txtCodTransportadorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtCodTransportador, gridBagConstraints);
        txtTransportador.setToolTipText("Nome do Transportador");
        txtTransportador.setMinimumSize(new Dimension(320, 25));
        txtTransportador.setPreferredSize(new Dimension(320, 25));
        txtTransportador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel12.add(txtTransportador, gridBagConstraints);
        btnPesquisarTransportador.setToolTipText("Clique para pesquisar um Transportador");
        btnPesquisarTransportador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnPesquisarTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        contatoPanel12.add(btnPesquisarTransportador, gridBagConstraints);
        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(contatoLabel2, gridBagConstraints);
        txtCodRedespacho.setToolTipText("Informe o código do Transportador de Redespacho");
        txtCodRedespacho.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                ClienteFrame.this.txtCodRedespachoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtCodRedespacho, gridBagConstraints);
        txtRedespacho.setMinimumSize(new Dimension(320, 25));
        txtRedespacho.setPreferredSize(new Dimension(320, 25));
        txtRedespacho.setToolTipText("Nome do Transportador de Redespacho");
        txtRedespacho.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel12.add(txtRedespacho, gridBagConstraints);
        btnPesquisarRedespacho.setToolTipText("Clique para pesquisar um Transportador de Redespacho");
        btnPesquisarRedespacho.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnPesquisarRedespachoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        contatoPanel12.add(btnPesquisarRedespacho, gridBagConstraints);
        lblTransportador1.setText("Transportador");
        lblTransportador1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel12.add(lblTransportador1, gridBagConstraints);
        contatoLabel3.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(contatoLabel3, gridBagConstraints);
        cmbTiposDeFrete.setMaximumSize(new Dimension(1000, 22));
        cmbTiposDeFrete.setPreferredSize(new Dimension(260, 20));
        // The ACCESS tag on this line goes onto cmbCondicoesPagamento, not onto cmbTiposDeFrete.
        // The same applies at the CBS/IBS and price-region combos below.
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbTiposDeFrete, gridBagConstraints);
        // Like the other icons, this depends on /images/clipboard.png being on the classpath.
        btnAddEmpresaClienteNFCe.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/clipboard.png")));
        btnAddEmpresaClienteNFCe.setText("Adicionar Empresa");
        btnAddEmpresaClienteNFCe.setMinimumSize(new Dimension(170, 20));
        btnAddEmpresaClienteNFCe.setPreferredSize(new Dimension(170, 20));
        btnAddEmpresaClienteNFCe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnAddEmpresaClienteNFCeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        // weightx 15 in contatoPanel10, where the button is the only component, still just gives
        // the whole spare width to that one column.
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnAddEmpresaClienteNFCe, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel10, gridBagConstraints);
        // The scroll pane is held at 702x402 both as minimum and preferred size, so the NFCe
        // tables keep that size unless the layout has less room.
        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));
        tblClienteNFCe.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
                {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane10.setViewportView(tblClienteNFCe);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // gridheight 20 lets the table span rows 2 to 21. Empty rows have zero height, so the span
        // only matters for the weights.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane10, gridBagConstraints);
        contatoLabel16.setText("Tipo de nota para sistema de NFCe (Aplicável somente para os PDV´s)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);
        // "Tipo de Nota " keeps its trailing space in the tab title.
        contatoTabbedPane3.addTab("Tipo de Nota ", contatoPanel2);
        btnAddMeioPagamentoClienteNFCe.setIcon(new ImageIcon(((Object) this).getClass()
                .getResource("/images/clipboard.png")));
        btnAddMeioPagamentoClienteNFCe.setText("Adicionar Tipo Pag.");
        btnAddMeioPagamentoClienteNFCe.setMinimumSize(new Dimension(170, 20));
        btnAddMeioPagamentoClienteNFCe.setPreferredSize(new Dimension(170, 20));
        btnAddMeioPagamentoClienteNFCe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnAddMeioPagamentoClienteNFCeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel11.add(btnAddMeioPagamentoClienteNFCe, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(contatoPanel11, gridBagConstraints);
        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));
        tblClienteNFCeMeioPagamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane11.setViewportView(tblClienteNFCeMeioPagamento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane11, gridBagConstraints);
        contatoLabel23.setText("Tipos de Pagamento dispon\u00edvel para Formas de Pagamento da NFCe (Aplic\u00e1vel somente para os PDV´s)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel23, gridBagConstraints);
        contatoTabbedPane3.addTab("Tipos de Pagamentos", contatoPanel8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(contatoTabbedPane3, gridBagConstraints);
        // contatoPanel16 is added empty with default constraints, so it takes the next free cell
        // and, with nothing in it, has no size.
        contatoPanel9.add(contatoPanel16, new GridBagConstraints());
        // Tab order in contatoTabbedPane2: NFCe, Observação Faturamento, CBS/IBS.
        contatoTabbedPane2.addTab("NFCe", contatoPanel9);
        txtObservacaoFaturamento.setColumns(20);
        txtObservacaoFaturamento.setRows(5);
        jScrollPane9.setViewportView(txtObservacaoFaturamento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(jScrollPane9, gridBagConstraints);
        contatoTabbedPane2.addTab("Observação Faturamento", contatoPanel17);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // contatoPanel19 is added empty at (1,1) of contatoPanel18, so it occupies a cell without
        // showing anything.
        contatoPanel18.add(contatoPanel19, gridBagConstraints);
        lblCategoriaCbsIbs.setText("Categoria CBS/IBS");
        lblCategoriaCbsIbs.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblCategoriaCbsIbs, gridBagConstraints);
        cmbCategoriaCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbCategoriaCbsIbs.setPreferredSize(new Dimension(280, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbCategoriaCbsIbs, gridBagConstraints);
        lblTipoContribCbsIbs.setText("Tipo Contribuinte CBS/IBS");
        lblTipoContribCbsIbs.setPreferredSize(new Dimension(200, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblTipoContribCbsIbs, gridBagConstraints);
        cmbTipoContribCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbTipoContribCbsIbs.setPreferredSize(new Dimension(280, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        // The weights on the last combo keep the CBS/IBS fields packed at the top left of their
        // tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbTipoContribCbsIbs, gridBagConstraints);
        contatoTabbedPane2.addTab("CBS/IBS", contatoPanel18);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The inner tab set sits at row 21, below the checkbox at row 17, and spans 47 columns, so
        // it runs under jPanel2 as well.
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(contatoTabbedPane2, gridBagConstraints);
        // lblCondicoesPagamento1 holds the freight types text and lblCondicoesPagamento2 the
        // payment condition text. The field names do not match the labels.
        lblCondicoesPagamento1.setText("Tipos de Frete");
        lblCondicoesPagamento1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(lblCondicoesPagamento1, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(400, 96));
        jScrollPane2.setPreferredSize(new Dimension(400, 96));
        txtObservacaoPedido.setColumns(20);
        txtObservacaoPedido.setRows(5);
        jScrollPane2.setViewportView(txtObservacaoPedido);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        // The order-notes scroll pane spans 23 columns with horizontal fill, so it reaches the
        // start of jPanel2 at column 23.
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 4);
        contatoPanel12.add(jScrollPane2, gridBagConstraints);
        lblCondicoesPagamento2.setText("Condição de Pagamento");
        lblCondicoesPagamento2.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(lblCondicoesPagamento2, gridBagConstraints);
        cmbRegiaoTabelaPreco.setMaximumSize(new Dimension(1000, 22));
        cmbRegiaoTabelaPreco.setPreferredSize(new Dimension(260, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbRegiaoTabelaPreco, gridBagConstraints);
        lblCodigo2.setText("Identificador");
        lblCodigo2.setMinimumSize(new Dimension(200, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(lblCodigo2, gridBagConstraints);
        txtIdClienteFaturamento.setToolTipText("Cliente");
        txtIdClienteFaturamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtIdClienteFaturamento, gridBagConstraints);
        chcUtilizarNomeProdutoXML.setText("Utilizar Parametrização de Nomeclatura de produtos do XML ao faturar notas fiscais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(chcUtilizarNomeProdutoXML, gridBagConstraints);
        // contatoPanel12 is placed inside a scroll pane, so the billing tab can scroll when the
        // window is smaller than its content.
        contatoScrollPane1.setViewportView(contatoPanel12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFaturamento.add(contatoScrollPane1, gridBagConstraints);
        // "Dados do Faturamento" is tab index 3.
        tabPageCliente.addTab("Dados do Faturamento", pnlFaturamento);
        lblDataFundacao.setText("Data de Fundação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlFichaFinanceira.add(lblDataFundacao, gridBagConstraints);
        lblNrFuncionario.setText("Nr. de Funcionarios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        pnlFichaFinanceira.add(lblNrFuncionario, gridBagConstraints);
        lblCapitalInicial.setText("Capital Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlFichaFinanceira.add(lblCapitalInicial, gridBagConstraints);
        lblCapitalAtual.setText("Capital Atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        pnlFichaFinanceira.add(lblCapitalAtual, gridBagConstraints);
        txtDataFundacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFichaFinanceira.add(txtDataFundacao, gridBagConstraints);
        txtNrFuncionarios.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFichaFinanceira.add(txtNrFuncionarios, gridBagConstraints);
        lblVrSeguro.setText("Vr do Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrSeguro, gridBagConstraints);
        lblVrAluguel.setText("Vr do Aluguel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrAluguel, gridBagConstraints);
        lblVrImovel.setText("Vr do Imóvel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrImovel, gridBagConstraints);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Sede"));
        jPanel1.setMinimumSize(new Dimension(160, 60));
        jPanel1.setPreferredSize(new Dimension(180, 60));
        btnSede.add(rdbSedePropria);
        rdbSedePropria.setText("Propria");
        rdbSedePropria.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbSedePropria.putClientProperty("ACCESS", 1);
        rdbSedePropria.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ClienteFrame.this.rdbSedePropriaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        // The large top and bottom insets (18 and 25) vertically centre the radio buttons in the
        // 60-pixel-high "Sede" panel.
        gridBagConstraints.insets = new Insets(18, 6, 25, 0);
        jPanel1.add(rdbSedePropria, gridBagConstraints);
        btnSede.add(rdbSedeAlugada);
        rdbSedeAlugada.setText("Alugada");
        rdbSedeAlugada.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbSedeAlugada.putClientProperty("ACCESS", 1);
        // rdbSedeAlugada listens both for focus loss and for key presses. A key press that moves
        // focus triggers both handlers.
        rdbSedeAlugada.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                ClienteFrame.this.rdbSedeAlugadaFocusLost(evt);
            }
        });
        rdbSedeAlugada.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                ClienteFrame.this.rdbSedeAlugadaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(18, 7, 25, 19);
        jPanel1.add(rdbSedeAlugada, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        // The "Sede" panel spans rows 2 to 4 of column 5, beside the second row of fields.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        pnlFichaFinanceira.add(jPanel1, gridBagConstraints);
        lblVrMercadoria.setText("Vr Mercadoria Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrMercadoria, gridBagConstraints);
        lblVrCapitalGiro.setText("Vr do Capital de Giro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrCapitalGiro, gridBagConstraints);
        lblVrVendaMensal.setText("Vr de Venda Mensal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrVendaMensal, gridBagConstraints);
        lblVrVendaUltimoAno.setText("Vr de Venda no Último Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        pnlFichaFinanceira.add(lblVrVendaUltimoAno, gridBagConstraints);
        pnTabFinanceira.setPreferredSize(new Dimension(680, 500));
        // The preferred height of 800 is taller than the 500 of pnTabFinanceira. The extra part is
        // cut off, because the tab set is not in a scroll pane.
        pnlFornecedores.setPreferredSize(new Dimension(680, 800));
        btnAdicionarFornecedor.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/find.png")));
        btnAdicionarFornecedor.setText("Adicionar");
        btnAdicionarFornecedor.setMinimumSize(new Dimension(120, 25));
        btnAdicionarFornecedor.setPreferredSize(new Dimension(120, 25));
        btnAdicionarFornecedor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnAdicionarFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedores.add(btnAdicionarFornecedor, gridBagConstraints);
        btnRemoverFornecedor.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/delete.png")));
        btnRemoverFornecedor.setText("Remover");
        btnRemoverFornecedor.setMinimumSize(new Dimension(120, 25));
        btnRemoverFornecedor.setPreferredSize(new Dimension(120, 25));
        btnRemoverFornecedor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnRemoverFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedores.add(btnRemoverFornecedor, gridBagConstraints);
        tblFornecedores.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane7.setViewportView(tblFornecedores);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedores.add(jScrollPane7, gridBagConstraints);
        pnTabFinanceira.addTab("Fornecedores", pnlFornecedores);
        tblSocioAutorizados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblSocioAutorizados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSocios.add(jScrollPane4, gridBagConstraints);
        btnAdicionarSocio.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/find.png")));
        btnAdicionarSocio.setText("Adicionar");
        btnAdicionarSocio.setMinimumSize(new Dimension(120, 25));
        btnAdicionarSocio.setPreferredSize(new Dimension(120, 25));
        btnAdicionarSocio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnAdicionarSocioActionPerformed(evt);
            }
        });
        // Default constraints leave gridx RELATIVE, so "Adicionar" and "Remover" line up left to
        // right in the order they are added.
        contatoPanel5.add(btnAdicionarSocio, new GridBagConstraints());
        btnRemoverSocio.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/delete.png")));
        btnRemoverSocio.setText("Remover");
        btnRemoverSocio.setMinimumSize(new Dimension(120, 25));
        btnRemoverSocio.setPreferredSize(new Dimension(120, 25));
        btnRemoverSocio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnRemoverSocioActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemoverSocio, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        // anchor 19 is PAGE_START, which puts the button strip at the top centre of its cell.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSocios.add(contatoPanel5, gridBagConstraints);
        pnTabFinanceira.addTab("Sócios/Autorizados", pnlSocios);
        pnlBancos.setPreferredSize(new Dimension(630, 375));
        pnlBanco1.setBorder(BorderFactory.createTitledBorder("1° Banco"));
        pnlBanco1.setMinimumSize(new Dimension(600, 140));
        pnlBanco1.setPreferredSize(new Dimension(600, 190));
        jLabel29.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBanco1.add(jLabel29, gridBagConstraints);
        txtNomeBanco.setPreferredSize(new Dimension(300, 18));
        txtNomeBanco.putClientProperty("ACCESS", 1);
        // The bank name and address fields get documents built with 40, and the UF fields with 2,
        // the same way for all three banks.
        txtNomeBanco.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBanco1.add(txtNomeBanco, gridBagConstraints);
        jLabel31.setText("Endereço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlBanco1.add(jLabel31, gridBagConstraints);
        txtEnderecoBanco.setPreferredSize(new Dimension(300, 18));
        txtEnderecoBanco.putClientProperty("ACCESS", 1);
        txtEnderecoBanco.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBanco1.add(txtEnderecoBanco, gridBagConstraints);
        jLabel32.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        // weightx 100 on column 8 takes the spare width of the bank panel. The name and address
        // fields spanning columns 0 to 7 keep their preferred width.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlBanco1.add(jLabel32, gridBagConstraints);
        txtUfBanco.setPreferredSize(new Dimension(40, 18));
        txtUfBanco.putClientProperty("ACCESS", 1);
        txtUfBanco.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco1.add(txtUfBanco, gridBagConstraints);
        jLabel30.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlBanco1.add(jLabel30, gridBagConstraints);
        txtAgencia.setMinimumSize(new Dimension(80, 18));
        txtAgencia.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco1.add(txtAgencia, gridBagConstraints);
        txtContaBanco.setMinimumSize(new Dimension(80, 18));
        txtContaBanco.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco1.add(txtContaBanco, gridBagConstraints);
        contatoLabel14.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco1.add(contatoLabel14, gridBagConstraints);
        contatoLabel15.setText("Agência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco1.add(contatoLabel15, gridBagConstraints);
        txtFoneBanco.setMinimumSize(new Dimension(120, 25));
        txtFoneBanco.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco1.add(txtFoneBanco, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBancos.add(pnlBanco1, gridBagConstraints);
        pnlBanco2.setBorder(BorderFactory.createTitledBorder("2° Banco"));
        pnlBanco2.setMinimumSize(new Dimension(600, 170));
        pnlBanco2.setPreferredSize(new Dimension(600, 190));
        jLabel34.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBanco2.add(jLabel34, gridBagConstraints);
        txtNomeBanco1.setPreferredSize(new Dimension(300, 18));
        txtNomeBanco1.putClientProperty("ACCESS", 1);
        txtNomeBanco1.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBanco2.add(txtNomeBanco1, gridBagConstraints);
        jLabel36.setText("Endereço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlBanco2.add(jLabel36, gridBagConstraints);
        txtEnderecoBanco1.setPreferredSize(new Dimension(300, 18));
        txtEnderecoBanco1.putClientProperty("ACCESS", 1);
        txtEnderecoBanco1.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBanco2.add(txtEnderecoBanco1, gridBagConstraints);
        jLabel35.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        // In the second bank panel, phone and UF are at column 9 instead of 8. The effect on
        // screen is the same, because column 8 is empty there.
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlBanco2.add(jLabel35, gridBagConstraints);
        jLabel37.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlBanco2.add(jLabel37, gridBagConstraints);
        txtUfBanco1.setPreferredSize(new Dimension(40, 18));
        txtUfBanco1.putClientProperty("ACCESS", 1);
        txtUfBanco1.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco2.add(txtUfBanco1, gridBagConstraints);
        txtAgencia1.setMinimumSize(new Dimension(80, 18));
        txtAgencia1.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco2.add(txtAgencia1, gridBagConstraints);
        txtContaBanco1.setMinimumSize(new Dimension(80, 18));
        txtContaBanco1.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco2.add(txtContaBanco1, gridBagConstraints);
        contatoLabel12.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco2.add(contatoLabel12, gridBagConstraints);
        contatoLabel13.setText("Agência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco2.add(contatoLabel13, gridBagConstraints);
        txtFoneBanco1.setMinimumSize(new Dimension(120, 25));
        txtFoneBanco1.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco2.add(txtFoneBanco1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBancos.add(pnlBanco2, gridBagConstraints);
        pnlBanco3.setBorder(BorderFactory.createTitledBorder("3° Banco"));
        pnlBanco3.setMinimumSize(new Dimension(600, 170));
        pnlBanco3.setPreferredSize(new Dimension(600, 190));
        jLabel39.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBanco3.add(jLabel39, gridBagConstraints);
        txtNomeBanco2.setPreferredSize(new Dimension(300, 18));
        txtNomeBanco2.putClientProperty("ACCESS", 1);
        txtNomeBanco2.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBanco3.add(txtNomeBanco2, gridBagConstraints);
        jLabel41.setText("Endereço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlBanco3.add(jLabel41, gridBagConstraints);
        txtEnderecoBanco2.setPreferredSize(new Dimension(300, 18));
        txtEnderecoBanco2.putClientProperty("ACCESS", 1);
        txtEnderecoBanco2.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBanco3.add(txtEnderecoBanco2, gridBagConstraints);
        jLabel40.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlBanco3.add(jLabel40, gridBagConstraints);
        jLabel42.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlBanco3.add(jLabel42, gridBagConstraints);
        txtUfBanco2.setPreferredSize(new Dimension(40, 18));
        txtUfBanco2.putClientProperty("ACCESS", 1);
        txtUfBanco2.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco3.add(txtUfBanco2, gridBagConstraints);
        contatoLabel10.setText("Agência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco3.add(contatoLabel10, gridBagConstraints);
        contatoLabel11.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco3.add(contatoLabel11, gridBagConstraints);
        txtAgencia2.setMinimumSize(new Dimension(80, 18));
        txtAgencia2.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco3.add(txtAgencia2, gridBagConstraints);
        txtContaBanco2.setMinimumSize(new Dimension(80, 18));
        txtContaBanco2.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco3.add(txtContaBanco2, gridBagConstraints);
        txtFoneBanco2.setMinimumSize(new Dimension(120, 25));
        txtFoneBanco2.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBanco3.add(txtFoneBanco2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBancos.add(pnlBanco3, gridBagConstraints);
        pnTabFinanceira.addTab("Bancos", pnlBancos);
        btnAdicionarPessoaAutorizada.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/find.png")));
        btnAdicionarPessoaAutorizada.setText("Adicionar");
        btnAdicionarPessoaAutorizada.setMinimumSize(new Dimension(120, 25));
        btnAdicionarPessoaAutorizada.setPreferredSize(new Dimension(120, 25));
        btnAdicionarPessoaAutorizada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnAdicionarPessoaAutorizadaActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnAdicionarPessoaAutorizada, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);
        tblPessoasAutorizadas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblPessoasAutorizadas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(jScrollPane3, gridBagConstraints);
        pnTabFinanceira.addTab("Pessoas Autorizadas", contatoPanel3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        // The weights of 100 make the inner tab set take almost all the spare space of the
        // financial sheet. The value fields above it have weight 0.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaFinanceira.add(pnTabFinanceira, gridBagConstraints);
        txtCapitalInicial.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtCapitalInicial, gridBagConstraints);
        txtCapitalAtual.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtCapitalAtual, gridBagConstraints);
        txtValorSeguro.putClientProperty("ACCESS", 1);
        txtValorSeguro.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                ClienteFrame.this.txtValorSeguroFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorSeguro, gridBagConstraints);
        txtValorImovel.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorImovel, gridBagConstraints);
        txtValorAluguel.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorAluguel, gridBagConstraints);
        txtValorMercadEstoque.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorMercadEstoque, gridBagConstraints);
        txtValorCapitalGiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorCapitalGiro, gridBagConstraints);
        txtValorVendaMensal.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorVendaMensal, gridBagConstraints);
        txtValorVendaAno.putClientProperty("ACCESS", 1);
        txtValorVendaAno.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                ClienteFrame.this.txtValorVendaAnoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFichaFinanceira.add(txtValorVendaAno, gridBagConstraints);
        // "Ficha Financeira" is tab index 4. After it come "Unidades de Faturamento" (5), "Dados
        // Abastecimento" (6), "Log de Clientes" (7) and "Outros Dados" (8).
        tabPageCliente.addTab("Ficha Financeira", pnlFichaFinanceira);
        btnGerarunidade.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/check.png")));
        btnGerarunidade.setText("Gerar unidade");
        btnGerarunidade.setMinimumSize(new Dimension(140, 20));
        btnGerarunidade.setPreferredSize(new Dimension(140, 20));
        btnGerarunidade.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnGerarunidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 11;
        pnlUnidadeFaturamento.add(btnGerarunidade, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlUnidadeFaturamento.add(scroolUnidades, gridBagConstraints);
        tabPageCliente.addTab("Unidades de Faturamento", pnlUnidadeFaturamento);
        btnAddVeiculosAutorizados.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/find.png")));
        btnAddVeiculosAutorizados.setText("Adicionar");
        btnAddVeiculosAutorizados.setMinimumSize(new Dimension(120, 25));
        btnAddVeiculosAutorizados.setPreferredSize(new Dimension(120, 25));
        btnAddVeiculosAutorizados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnAddVeiculosAutorizadosActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnAddVeiculosAutorizados, new GridBagConstraints());
        btnDelVeiculosAutorizados.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/delete.png")));
        btnDelVeiculosAutorizados.setText("Remover");
        btnDelVeiculosAutorizados.setMinimumSize(new Dimension(120, 25));
        btnDelVeiculosAutorizados.setPreferredSize(new Dimension(120, 25));
        btnDelVeiculosAutorizados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnDelVeiculosAutorizadosActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnDelVeiculosAutorizados, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoPanel6, gridBagConstraints);
        tblVeiculosAutorizados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblVeiculosAutorizados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(jScrollPane6, gridBagConstraints);
        contatoTabbedPane1.addTab("Veiculos Autorizados", contatoPanel7);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosAbastecimento.add(contatoTabbedPane1, gridBagConstraints);
        tabPageCliente.addTab("Dados Abastecimento", pnlDadosAbastecimento);
        contatoLabel19.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogCliente.add(contatoLabel19, gridBagConstraints);
        contatoLabel20.setText("Data Modificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlLogCliente.add(contatoLabel20, gridBagConstraints);
        // The log fields are read-only and are filled from code, for example through the
        // "Carregar" button handler.
        txtDataModificacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLogCliente.add(txtDataModificacao, gridBagConstraints);
        txtSituacaoCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogCliente.add(txtSituacaoCliente, gridBagConstraints);
        btnCarregarSitCliente.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/connect.png")));
        btnCarregarSitCliente.setText("Carregar");
        btnCarregarSitCliente.setMinimumSize(new Dimension(120, 20));
        btnCarregarSitCliente.setPreferredSize(new Dimension(120, 20));
        btnCarregarSitCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnCarregarSitClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogCliente.add(btnCarregarSitCliente, gridBagConstraints);
        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogCliente.add(txtUsuario, gridBagConstraints);
        contatoLabel21.setText("Situação do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogCliente.add(contatoLabel21, gridBagConstraints);
        txtObservacaoLog.setMinimumSize(new Dimension(650, 18));
        txtObservacaoLog.setPreferredSize(new Dimension(650, 18));
        txtObservacaoLog.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        // The weights on the notes field keep the log fields packed at the top left of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogCliente.add(txtObservacaoLog, gridBagConstraints);
        contatoLabel22.setText("Modificado por:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogCliente.add(contatoLabel22, gridBagConstraints);
        tabPageCliente.addTab("Log de Clientes", pnlLogCliente);
        contatoLabel17.setText("Codigo Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(contatoLabel17, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutrosDados.add(txtCodigoCliente, gridBagConstraints);
        contatoLabel18.setText("Inscrição Produtor Rural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrosDados.add(contatoLabel18, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutrosDados.add(txtInscricaoProdutor, gridBagConstraints);
        contatoLabel26.setText("Opção Contribuição Previdenciaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(contatoLabel26, gridBagConstraints);
        cmbOpcaoContPrevidencia.setMinimumSize(new Dimension(450, 25));
        cmbOpcaoContPrevidencia.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutrosDados.add(cmbOpcaoContPrevidencia, gridBagConstraints);
        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Sincronização Serviços terceiros"));
        contatoLabel27.setText("Código Sincronização 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel15.add(contatoLabel27, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel15.add(txtCodigoSincronizacao2, gridBagConstraints);
        contatoLabel28.setText("Provedor Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(contatoLabel28, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(cmbProvedorServico, gridBagConstraints);
        contatoLabel29.setText("Data Atualização Sistema Terc.");
        // No gridx or gridy is set, so this label takes the next free cell. As the first add to
        // contatoPanel15, that is row 0 above the date at row 3. The second sync code label and
        // field at rows 6 and 7 come after the first code at rows 4 and 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel15.add(contatoLabel29, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel15.add(txtDataAtualizacaoSisTerc, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel15.add(txtCodigoSincronizacao, gridBagConstraints);
        contatoLabel30.setText("Código Sincronização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel15.add(contatoLabel30, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOutrosDados.add(contatoPanel15, gridBagConstraints);
        tabPageCliente.addTab("Outros Dados", pnlOutrosDados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane is added last with full weight and fill BOTH, so it fills the whole
        // ClienteFrame panel.
        add(tabPageCliente, gridBagConstraints);
    }
}
