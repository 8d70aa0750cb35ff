package mentor.gui.frame.cadastros.nfce.opcoesnfce;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFileChooser;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;

/**
 * Options panel for NFC-e/NF-e settings. It builds a two-level tab set: the outer tabs are general
 * data, group tables, fuel station, customer financial analysis and customer import; the "Dados
 * Gerais" tab holds a second tab set with the fiscal, pre-sale, pricing and cash control options.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    private ContatoSearchButton btnAddMeioPagamento;
    private ContatoSearchButton btnAdiconarGrupoAfericao;
    private ContatoSearchButton btnAdiconarMaquinas;
    private ContatoButton btnLimparImagem;
    private ContatoSearchButton btnPesquisarCondicaoPagamento;
    private ContatoSearchButton btnPesquisarGrCancelamento;
    private ContatoSearchButton btnPesquisarGrDescontos;
    private ContatoSearchButton btnPesquisarGrOpAvancadas;
    private ContatoSearchButton btnPesquisarGrupoAvaliacaoFinanceira;
    private ContatoSearchButton btnPesquisarTiposPagamentos;
    private ContatoButton btnProcurarImagem;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chcAbrirTelaClienteVenda;
    private ContatoCheckBox chcAtualizarDataHoraAutomacao;
    private ContatoCheckBox chcAvaliarCliente;
    private ContatoCheckBox chcBloquearBombaAuto;
    private ContatoCheckBox chcBloquearDesbloquearBombasEntrarSair;
    private ContatoCheckBox chcBloquearPreVenda;
    private ContatoCheckBox chcBloquearSenhaSeguranca;
    private ContatoCheckBox chcCriarVolumeAuto;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcExibirEstoquePreVenda;
    private ContatoCheckBox chcGerarControleEntrega;
    private ContatoCheckBox chcGerarMovBancarioVendasAVista;
    private ContatoCheckBox chcGerarMovimentoFinanceiroCheques;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDifCaixa;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDinheiro;
    private ContatoCheckBox chcGerarTitulosDebitoCredito;
    private ContatoCheckBox chcGerarTitulosDebitoCreditoApuracao;
    private ContatoCheckBox chcInformarDadosReformaTributaria;
    private ContatoCheckBox chcInformarVendedorVenda;
    private ContatoCheckBox chcLiberarValorSangria;
    private ContatoCheckBox chcModeloUsaNcm;
    private ContatoCheckBox chcModeloUsaProduto;
    private ContatoCheckBox chcModeloUsarCategoriaPessoa;
    private ContatoCheckBox chcObrigarPessoaAutorizada;
    private ContatoCheckBox chcPermitirAlterarCliente;
    private ContatoCheckBox chcPermitirAlterarDataNFCe;
    private ContatoCheckBox chcPermitirAlterarNatOperacao;
    private ContatoCheckBox chcPermitirDescontoSobDesc;
    private ContatoCheckBox chcPermitirFaturarPreVendaERP;
    private ContatoCheckBox chcPesquisarPreVendaGeral;
    private ContatoCheckBox chcRespeitarTipoConsumidorCliente;
    private ContatoCheckBox chcSelecionarTipoNota;
    private ContatoCheckBox chcUsarCodigoAuxiliarProduto;
    private ContatoCheckBox chcUtilizarPreVenda;
    private ContatoCheckBox chcValidarLimiteInicioVenda;
    private ContatoCheckBox chcValidarValorCheques;
    private ContatoCheckBox chkAgruparMovimentosPIX;
    private ContatoCheckBox chkBloquearAlteracaoVendedor;
    private ContatoCheckBox chkBloquearVendaCfopRecVen;
    private ContatoCheckBox chkGerarMovimentosBancariosPIX;
    private ContatoCheckBox chkNaoGerarMovimentacaoNotaRejeitada;
    private ContatoCheckBox chkNaoImpNfceTransCons;
    private ContatoCheckBox chkNaoPermitirDescontoAcimaTabela;
    private ContatoCheckBox chkTravarSincronizacao;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private MentorComboBox cmbCategoriaPessoa;
    private MentorComboBox cmbClassificacaoClientes;
    private MentorComboBox cmbConfigValidacaoPedidos;
    private MentorComboBox cmbRegiao;
    private ContatoComboBox cmbSituacaoPedidoCadastro;
    private ContatoComboBox cmbSituacaoPedidoCancelar;
    private ContatoComboBox cmbSituacaoPedidoConsignado;
    private ContatoComboBox cmbSituacaoPedidoFaturar;
    private MentorComboBox cmbTipoAutomacao;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private MentorComboBox cmbTipoFrete;
    private MentorComboBox cmbTipoPagPref1;
    private MentorComboBox cmbTipoPagPref2;
    private MentorComboBox cmbTipoPagPref3;
    private MentorComboBox cmbTipoPagPref4;
    private ContatoComboBox cmbTransferenciaContaValoresSangriasSuprimento;

    /**
     * Builds and places every component. Each field must be created in the first block before any
     * later add or set call uses it, or the call throws a NullPointerException. The tabs appear in
     * the order of the addTab calls, so moving a block changes the tab order the user sees.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        // All widgets are created up front, so the layout code below can nest panels in any order
        // without checking for nulls.
        contatoFileChooser1 = new ContatoFileChooser();
        // Each button group makes its radio buttons mutually exclusive: selecting one clears the
        // others in the same group. Keep one group per option set so that separate option sets
        // never clear each other.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoButtonGroup5 = new ContatoButtonGroup();
        contatoButtonGroup6 = new ContatoButtonGroup();
        contatoButtonGroup7 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbVersaoNFe = new MentorComboBox();
        contatoLabel3 = new ContatoLabel();
        cmbTipoFrete = new MentorComboBox();
        txtDataCadastro = new DataCadastroTextField();
        pnlServidorEmail = new SearchEntityFrame();
        pnlModeloEmail = new SearchEntityFrame();
        txtEmpresa = new EmpresaTextField();
        pnlAvaliacaoCliente = new ContatoPanel();
        chcAvaliarCliente = new ContatoCheckBox();
        pnlTiposBloqueio = new ContatoPanel();
        rdbSomentoAvisar = new ContatoRadioButton();
        rdbAvisarAndBloquear = new ContatoRadioButton();
        pnlAvaliacaoCliente1 = new ContatoPanel();
        pnlTiposBloqueio1 = new ContatoPanel();
        rdbImpressaoResumida = new ContatoRadioButton();
        rdbImpressaoCompleta = new ContatoRadioButton();
        contatoPanel21 = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        pnlAvaliacaoCliente2 = new ContatoPanel();
        pnlTiposBloqueio2 = new ContatoPanel();
        rdbImpressaoResumidaNFe = new ContatoRadioButton();
        rdbImpressaoRetratoNFe = new ContatoRadioButton();
        rdbImpressaoPaisagemNFe = new ContatoRadioButton();
        pnlCentroEstoque = new SearchEntityFrame();
        contatoLabel7 = new ContatoLabel();
        chkBloquearVendaCfopRecVen = new ContatoCheckBox();
        chkNaoImpNfceTransCons = new ContatoCheckBox();
        chkTravarSincronizacao = new ContatoCheckBox();
        contatoLabel43 = new ContatoLabel();
        cmbVersaoQrCode = new MentorComboBox();
        chkBloquearAlteracaoVendedor = new ContatoCheckBox();
        pnlPreVenda = new ContatoPanel();
        pnlSituacaoPedido = new ContatoPanel();
        contatoLabel21 = new ContatoLabel();
        cmbSituacaoPedidoCadastro = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbSituacaoPedidoCancelar = new ContatoComboBox();
        contatoLabel22 = new ContatoLabel();
        cmbSituacaoPedidoFaturar = new ContatoComboBox();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        contatoLabel15 = new ContatoLabel();
        chcGerarControleEntrega = new ContatoCheckBox();
        chkNaoPermitirDescontoAcimaTabela = new ContatoCheckBox();
        chcExibirEstoquePreVenda = new ContatoCheckBox();
        chcPesquisarPreVendaGeral = new ContatoCheckBox();
        chcPermitirAlterarCliente = new ContatoCheckBox();
        chcPermitirFaturarPreVendaERP = new ContatoCheckBox();
        chcPermitirAlterarNatOperacao = new ContatoCheckBox();
        chcDestacarDesconto = new ContatoCheckBox();
        chcDestacarDespAcessoria = new ContatoCheckBox();
        chcBloquearPreVenda = new ContatoCheckBox();
        contatoLabel42 = new ContatoLabel();
        cmbSituacaoPedidoConsignado = new ContatoComboBox();
        chcLiberarValorSangria = new ContatoCheckBox();
        chcUtilizarPreVenda = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtCodigoCSC = new ContatoTextField();
        txtIdentificadorCSC = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtURLBaseSefaz = new ContatoTextField();
        pnlCertificado = new SearchEntityFrame();
        chcUsarCodigoAuxiliarProduto = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        chcModeloUsaNcm = new ContatoCheckBox();
        chcModeloUsarCategoriaPessoa = new ContatoCheckBox();
        chcModeloUsaProduto = new ContatoCheckBox();
        chcSelecionarTipoNota = new ContatoCheckBox();
        chcAbrirTelaClienteVenda = new ContatoCheckBox();
        chcValidarLimiteInicioVenda = new ContatoCheckBox();
        chcValidarValorCheques = new ContatoCheckBox();
        chcInformarVendedorVenda = new ContatoCheckBox();
        chcObrigarPessoaAutorizada = new ContatoCheckBox();
        chcPermitirDescontoSobDesc = new ContatoCheckBox();
        chcPermitirAlterarDataNFCe = new ContatoCheckBox();
        chcRespeitarTipoConsumidorCliente = new ContatoCheckBox();
        chcInformarDadosReformaTributaria = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        cmbTipoPagPref1 = new MentorComboBox();
        contatoLabel9 = new ContatoLabel();
        cmbTipoPagPref3 = new MentorComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbTipoPagPref4 = new MentorComboBox();
        contatoLabel11 = new ContatoLabel();
        cmbTipoPagPref2 = new MentorComboBox();
        pnlObservacaoGeralContrib = new SearchEntityFrame();
        pnlObservacaoGeralFisco = new SearchEntityFrame();
        contatoPanel10 = new ContatoPanel();
        txtValorAvisoSangria = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtNrTentativasEnvio = new ContatoShortTextField();
        txtTempoEsperaEnvio = new ContatoShortTextField();
        txtNrTentativasEnvio1 = new ContatoShortTextField();
        contatoLabel26 = new ContatoLabel();
        txtNrTentativasEnvio2 = new ContatoShortTextField();
        contatoLabel27 = new ContatoLabel();
        txtNrCopiasNFE = new ContatoShortTextField();
        txtNrCopiasNFCe = new ContatoShortTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtTempoSincRec = new ContatoIntegerTextField();
        txtTempoSincEnvio = new ContatoIntegerTextField();
        txtNrRegistrosProduto = new ContatoIntegerTextField();
        contatoLabel31 = new ContatoLabel();
        txtNrRegistrosCliente = new ContatoIntegerTextField();
        contatoLabel32 = new ContatoLabel();
        contatoLabel33 = new ContatoLabel();
        txtNrCasasDecimaisValor = new ContatoShortTextField();
        contatoLabel35 = new ContatoLabel();
        txtTempoSincInc = new ContatoIntegerTextField();
        contatoLabel36 = new ContatoLabel();
        txtTempoTimeoutConexao = new ContatoIntegerTextField();
        txtQtdeNFCeSincInc = new ContatoIntegerTextField();
        contatoLabel37 = new ContatoLabel();
        pnlObsFaturamentoNFe = new SearchEntityFrame();
        chcCriarVolumeAuto = new ContatoCheckBox();
        pnlEmbagalem = new SearchEntityFrame();
        contatoPanel29 = new ContatoPanel();
        contatoLabel38 = new ContatoLabel();
        chcBloquearSenhaSeguranca = new ContatoCheckBox();
        txtSenhaSeguranca = new ContatoPasswordField();
        contatoLabel39 = new ContatoLabel();
        txtTempoTimeoutConexaoServidorERP = new ContatoIntegerTextField();
        pnlCondPagamento = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        btnPesquisarCondicaoPagamento = new ContatoSearchButton();
        jScrollPane7 = new JScrollPane();
        tblCondicoesPagamento = new ContatoTable();
        pnlLogo = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        jLabel36 = new ContatoLabel();
        txtPathImagem = new ContatoTextField();
        btnProcurarImagem = new ContatoButton();
        btnLimparImagem = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblImagem = new ContatoLabel();
        btnSalvar = new ContatoButton();
        contatoPanel23 = new ContatoPanel();
        pnlTabelaPrecosBase = new SearchEntityFrame();
        contatoPanel24 = new ContatoPanel();
        rdbTabelaBase = new ContatoRadioButton();
        rdbTabelaDinamica = new ContatoRadioButton();
        pnlTabelaDinamica = new SearchEntityFrame();
        contatoLabel30 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        txtFormatoPesquisaTabDinamica = new ContatoTextField();
        pnlCondPagamento1 = new ContatoPanel();
        contatoPanel27 = new ContatoPanel();
        btnPesquisarTiposPagamentos = new ContatoSearchButton();
        jScrollPane9 = new JScrollPane();
        tblTiposPagamento = new ContatoTable();
        contatoPanel28 = new ContatoPanel();
        pnlRastreabilidade = new ContatoPanel();
        rdbTipoRastreabilidadeAutomatico = new ContatoRadioButton();
        rdbTipoRastreabilidadeInformado = new ContatoRadioButton();
        contatoLabel40 = new ContatoLabel();
        contatoPanel31 = new ContatoPanel();
        contatoPanel32 = new ContatoPanel();
        lblCategoriaCbsIbs = new ContatoLabel();
        cmbCategoriaCbsIbs = new ContatoComboBox();
        lblTipoContribCbsIbs = new ContatoLabel();
        cmbTipoContribCbsIbs = new ContatoComboBox();
        lblCategoriaCbsIbs1 = new ContatoLabel();
        pnlControleCaixa = new ContatoPanel();
        chcGerarMovBancarioVendasAVista = new ContatoCheckBox();
        chcGerarTitulosDebitoCredito = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroDinheiro = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroDifCaixa = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroCheques = new ContatoCheckBox();
        chcGerarTitulosDebitoCreditoApuracao = new ContatoCheckBox();
        chkNaoGerarMovimentacaoNotaRejeitada = new ContatoCheckBox();
        chkAgruparMovimentosPIX = new ContatoCheckBox();
        chkGerarMovimentosBancariosPIX = new ContatoCheckBox();
        contatoLabel44 = new ContatoLabel();
        cmbTransferenciaContaValoresSangriasSuprimento = new ContatoComboBox();
        contatoPanel5 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarGrCancelamento = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoCancelamentos = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarGrDescontos = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblGrupoDescontos = new ContatoTable();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnPesquisarGrupoAvaliacaoFinanceira = new ContatoSearchButton();
        jScrollPane8 = new JScrollPane();
        tblGrupoAvaliacoesFinanceiras = new ContatoTable();
        contatoPanel30 = new ContatoPanel();
        rdbTipoAvalFinancGrupo = new ContatoRadioButton();
        rdbTipoAvalFinancConfigAvaPed = new ContatoRadioButton();
        contatoLabel41 = new ContatoLabel();
        cmbConfigValidacaoPedidos = new MentorComboBox();
        pnlPostoCombustivel = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        contatoLabel16 = new ContatoLabel();
        txtHost = new ContatoTextField();
        cmbTipoAutomacao = new MentorComboBox();
        contatoLabel19 = new ContatoLabel();
        txtPort = new ContatoIntegerTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtTempoSincronizacao = new ContatoLongTextField();
        chcBloquearBombaAuto = new ContatoCheckBox();
        chcBloquearDesbloquearBombasEntrarSair = new ContatoCheckBox();
        chcAtualizarDataHoraAutomacao = new ContatoCheckBox();
        contatoPanel11 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        btnPesquisarGrOpAvancadas = new ContatoSearchButton();
        jScrollPane3 = new JScrollPane();
        tblGrupoOpcoesAvancadas = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        btnAdiconarMaquinas = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblGerenciamentoMaquinas = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnAdiconarGrupoAfericao = new ContatoSearchButton();
        jScrollPane6 = new JScrollPane();
        tblAbastecimentoAfericao = new ContatoTable();
        pnlAnaliseFinanceira = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        btnAddMeioPagamento = new ContatoSearchButton();
        jScrollPane5 = new JScrollPane();
        tblAnaliseFinanceira = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        pnlRepresentante = new SearchEntityFrame();
        contatoLabel20 = new ContatoLabel();
        cmbRegiao = new MentorComboBox();
        contatoLabel24 = new ContatoLabel();
        cmbCategoriaPessoa = new MentorComboBox();
        cmbClassificacaoClientes = new MentorComboBox();
        contatoLabel34 = new ContatoLabel();

        // The outer panel holds a single component, the outer tab set, which is added at the very
        // end with fill BOTH.
        setLayout(new GridBagLayout());

        // A new GridBagConstraints is created before every add. GridBagLayout copies the
        // constraints when a component is added, but resetting avoids carrying gridwidth, weight
        // or insets over from the previous component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // gridwidth 3 lets the identifier field span the same columns as its label above, while
        // the date field sits in column 3.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Versão NFCe/NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        // Column 0, rows 2 and 3 hold the NFe version label and combo. The environment panel in
        // columns 1 and 2 spans these same two rows (gridheight 2), so it lines up beside them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbVersaoNFe, gridBagConstraints);

        // Rows 9 and 10 for the freight type follow rows 4 to 7. Row 8 is unused, and
        // GridBagLayout gives an empty row zero height, so no gap appears.
        contatoLabel3.setText("Tipo Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        // Setting minimum and preferred size to the same value keeps the combo at 400x25 pixels.
        // Without the minimum size, GridBagLayout would shrink it to its minimum when space runs
        // short.
        cmbTipoFrete.setMinimumSize(new Dimension(400, 25));
        cmbTipoFrete.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(pnlServidorEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(pnlModeloEmail, gridBagConstraints);

        // weightx 1.0 on the company field, in the last used column, takes all spare horizontal
        // width, so the columns to its left stay at their preferred widths.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        // The titled border labels the credit check group. The check box is in row 0 and the
        // blocking mode panel in row 1 of this inner panel.
        pnlAvaliacaoCliente.setBorder(BorderFactory.createTitledBorder("Avaliação de Cliente Pedido/Faturamento"));

        chcAvaliarCliente.setText("Avaliar limite de crédito financeiro e data de validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente.add(chcAvaliarCliente, gridBagConstraints);

        // Group 1: "only warn" and "warn and block" exclude each other. If neither is selected,
        // the mode is left unset.
        contatoButtonGroup1.add(rdbSomentoAvisar);
        rdbSomentoAvisar.setText("Somente avisar");
        pnlTiposBloqueio.add(rdbSomentoAvisar, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAvisarAndBloquear);
        rdbAvisarAndBloquear.setText("Avisar e bloquear pedido/faturamento");
        pnlTiposBloqueio.add(rdbAvisarAndBloquear, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente.add(pnlTiposBloqueio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlAvaliacaoCliente, gridBagConstraints);

        pnlAvaliacaoCliente1.setBorder(BorderFactory.createTitledBorder("Tipo Impressão Duplicata"));

        // Group 2 covers the duplicate print layout (thermal summary or detailed laser). It is
        // separate from group 4, which covers the DANFE layout, so the two choices stay
        // independent.
        contatoButtonGroup2.add(rdbImpressaoResumida);
        rdbImpressaoResumida.setText("Impressão Resumida (impressora termica)");
        pnlTiposBloqueio1.add(rdbImpressaoResumida, new GridBagConstraints());

        contatoButtonGroup2.add(rdbImpressaoCompleta);
        rdbImpressaoCompleta.setText("Impressão Detalhada (impressora laser)");
        pnlTiposBloqueio1.add(rdbImpressaoCompleta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente1.add(pnlTiposBloqueio1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlAvaliacaoCliente1, gridBagConstraints);

        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Tipo Ambiente NFC-e"));
        // Fixed at 300x40 so that the two environment radio buttons fit on one line inside the
        // titled border.
        contatoPanel21.setMinimumSize(new Dimension(300, 40));
        contatoPanel21.setPreferredSize(new Dimension(300, 40));

        // Group 3: production and homologation exclude each other. Per its tooltip, production
        // issues notes with legal value, so the choice matters for every document sent.
        contatoButtonGroup3.add(rdbProducao);
        rdbProducao.setText("Produção");
        rdbProducao.setToolTipText("Indentificador de Ambiente, Produção, Notas Fiscais tem valor jurídico");
        gridBagConstraints = new GridBagConstraints();
        // LINE_END pushes the production button against the homologation button in the next cell.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        contatoPanel21.add(rdbProducao, gridBagConstraints);

        contatoButtonGroup3.add(rdbHomologacao);
        rdbHomologacao.setText("Homologação");
        rdbHomologacao.setToolTipText("Indentificador de Ambiente, Homologação/Testes, Notas Fiscais não tem valor jurídico");
        contatoPanel21.add(rdbHomologacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel3.add(contatoPanel21, gridBagConstraints);

        pnlAvaliacaoCliente2.setBorder(BorderFactory.createTitledBorder("Tipo Impressão Danfe NF-e"));

        // Group 4 holds three mutually exclusive DANFE layouts: thermal summary, portrait and
        // landscape.
        contatoButtonGroup4.add(rdbImpressaoResumidaNFe);
        rdbImpressaoResumidaNFe.setText("Impressão Resumida (impressora termica)");
        pnlTiposBloqueio2.add(rdbImpressaoResumidaNFe, new GridBagConstraints());

        contatoButtonGroup4.add(rdbImpressaoRetratoNFe);
        rdbImpressaoRetratoNFe.setText("Retrato(impressora laser)");
        pnlTiposBloqueio2.add(rdbImpressaoRetratoNFe, new GridBagConstraints());

        contatoButtonGroup4.add(rdbImpressaoPaisagemNFe);
        rdbImpressaoPaisagemNFe.setText("Paisagem(impressora laser)");
        pnlTiposBloqueio2.add(rdbImpressaoPaisagemNFe, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente2.add(pnlTiposBloqueio2, gridBagConstraints);

        // Rows 11, 12 and 13 stack the DANFE, duplicate and customer evaluation panels in that
        // order, top to bottom, regardless of the order of the add calls.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlAvaliacaoCliente2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        contatoPanel3.add(pnlCentroEstoque, gridBagConstraints);

        contatoLabel7.setText("** Centro de Estoque utilizado apenas para NFC-e e NF-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        chkBloquearVendaCfopRecVen.setText("Bloquear vendas com Cfop de Receita/Venda com a Forma de Pagamento do tipo \"Sem Pagamento\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkBloquearVendaCfopRecVen, gridBagConstraints);

        chkNaoImpNfceTransCons.setText("Não imprimir NFCe ao transmitir uma NFCe através do recurso de consistência de NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkNaoImpNfceTransCons, gridBagConstraints);

        chkTravarSincronizacao.setText("Travar sincronização de envio e recebimento para os PDV´s");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkTravarSincronizacao, gridBagConstraints);

        contatoLabel43.setText("Versão QR-Code NFC-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel43, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbVersaoQrCode, gridBagConstraints);

        chkBloquearAlteracaoVendedor.setText("Não permitir alterar Vendedor na Venda e Pré-Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This last row has weightx and weighty 1.0, so it absorbs all leftover space in the
        // "Dados" tab and everything above stays packed toward the top left. Move these weights if
        // a row is added below it.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkBloquearAlteracaoVendedor, gridBagConstraints);

        // The first tab added becomes the tab selected by default.
        contatoTabbedPane3.addTab("Dados", contatoPanel3);

        // The situation rows start at gridy 17. Rows 0 to 14 are used by the check boxes, and
        // empty rows in between collapse to zero height.
        contatoLabel21.setText("Situação Cadastrado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel21, gridBagConstraints);

        cmbSituacaoPedidoCadastro.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoCadastro.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoCadastro, gridBagConstraints);

        contatoLabel23.setText("Situação Cancelado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel23, gridBagConstraints);

        cmbSituacaoPedidoCancelar.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoCancelar.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoCancelar, gridBagConstraints);

        contatoLabel22.setText("Situação Faturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel22, gridBagConstraints);

        cmbSituacaoPedidoFaturar.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoFaturar.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoFaturar, gridBagConstraints);

        pnlUnidadeFatCliente.setBorder(BorderFactory.createTitledBorder("Consumidor Final"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The consumer final panel at row 26 takes the spare space (weightx and weighty 1.0),
        // keeping the rows above packed toward the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlSituacaoPedido.add(pnlUnidadeFatCliente, gridBagConstraints);

        contatoLabel15.setText("** O Centro de Estoque utilizado na Pré Venda deverá sera parametrizado pelo recurso Parametrização Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel15, gridBagConstraints);

        chcGerarControleEntrega.setText("Gerar Controle de Entrega ao finalizar uma Pré Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // A weight of 0.1 here is small next to the 1.0 on the bottom panel, so this row gets only
        // a small share of the extra height.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSituacaoPedido.add(chcGerarControleEntrega, gridBagConstraints);

        chkNaoPermitirDescontoAcimaTabela.setText("Não permitir desconto acima do percentual máximo de desconto informado na tabela base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chkNaoPermitirDescontoAcimaTabela, gridBagConstraints);

        chcExibirEstoquePreVenda.setText("Exibir estoque Pré Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcExibirEstoquePreVenda, gridBagConstraints);

        chcPesquisarPreVendaGeral.setText("Pesquisar Pré Vendas com todas as situações cadastradas, ignorando a situação Cadastrado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPesquisarPreVendaGeral, gridBagConstraints);

        chcPermitirAlterarCliente.setText("Permitir alterar um cliente ao editar/faturar uma Pré Venda (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPermitirAlterarCliente, gridBagConstraints);

        chcPermitirFaturarPreVendaERP.setText("Permitir faturar no ERP uma Pré Venda gerada no Touch NFCe (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPermitirFaturarPreVendaERP, gridBagConstraints);

        chcPermitirAlterarNatOperacao.setText("Permitir alterar a natureza de operação ao editar/faturar uma Pré Venda (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPermitirAlterarNatOperacao, gridBagConstraints);

        chcDestacarDesconto.setText("Destacar desconto ao transformar uma Pré Venda em Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcDestacarDesconto, gridBagConstraints);

        chcDestacarDespAcessoria.setText("Destacar acrescimo (desp. acessoria) ao transformar uma Pré Venda em Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcDestacarDespAcessoria, gridBagConstraints);

        chcBloquearPreVenda.setText("Não permitir emitir pré-vendas sem abrir um caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcBloquearPreVenda, gridBagConstraints);

        // Per its label, this combo may stay empty when consigned sales are not used.
        contatoLabel42.setText("Situação Consignado (Não informar caso não utilize vendas com pedidos consignados)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel42, gridBagConstraints);

        cmbSituacaoPedidoConsignado.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoConsignado.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoConsignado, gridBagConstraints);

        chcLiberarValorSangria.setText("Não validar, ao efetuar Sangria no Touch NFce, quantia disponivel no Caixa(Não recomendavel, utilize apenas caso trabalhe com Consignado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcLiberarValorSangria, gridBagConstraints);

        // weighty 50.0 against 0.1 on the "use pre-sale" check box gives the situation panel about
        // 50/50.1 of any extra height; the check box keeps close to its preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 50.0;
        pnlPreVenda.add(pnlSituacaoPedido, gridBagConstraints);

        chcUtilizarPreVenda.setText("Utilizar Pré Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPreVenda.add(chcUtilizarPreVenda, gridBagConstraints);

        contatoTabbedPane3.addTab("Pré Venda", pnlPreVenda);

        // Per the labels, CSC code and identifier take digits only. No filter is set on these text
        // fields here, so nothing in this method enforces that.
        contatoLabel5.setText("Código CSC - Informe apenas números, sem caracteres especiais.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtCodigoCSC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtIdentificadorCSC, gridBagConstraints);

        contatoLabel6.setText("Identificador CSC - Informe apenas números, sem caracteres especiais.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // Per the label, an empty SEFAZ URL means an internal URL is used instead.
        contatoLabel4.setText("URL Base SEFAZ - Caso deixe em branco, será considerado a URL interna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtURLBaseSefaz, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(pnlCertificado, gridBagConstraints);

        chcUsarCodigoAuxiliarProduto.setText("Usar Código Auxiliar Produto (Ao invés do identificador, será utilizado o código auxiliar)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcUsarCodigoAuxiliarProduto, gridBagConstraints);

        // Three check boxes choose which keys the fiscal model search uses: NCM, person category
        // and product. They are independent, so any combination, including none, is possible.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Modelo Fiscal NFCe - Pesquisa"));

        chcModeloUsaNcm.setText("Usa NCM");
        contatoPanel1.add(chcModeloUsaNcm, new GridBagConstraints());

        chcModeloUsarCategoriaPessoa.setText("Usa Categoria Pessoa");
        contatoPanel1.add(chcModeloUsarCategoriaPessoa, new GridBagConstraints());

        chcModeloUsaProduto.setText("Usa Produto");
        contatoPanel1.add(chcModeloUsaProduto, new GridBagConstraints());

        // The model panel sits at row 22, after the check boxes in rows 9 to 19. The empty rows
        // between them take no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        chcSelecionarTipoNota.setText("Permitir selecionar o tipo de nota (NFCe ou NFe) que será gerada no PDV desde que seja informado o cliente, e que neste cliente já não tenha definido o tipo principal por empresa.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcSelecionarTipoNota, gridBagConstraints);

        chcAbrirTelaClienteVenda.setText("Abrir tela de informação do Cliente ao abrir uma Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcAbrirTelaClienteVenda, gridBagConstraints);

        chcValidarLimiteInicioVenda.setText("Informar Meio de Pagamento no início da venda ao informar um cliente e validar o limite financeiro ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValidarLimiteInicioVenda, gridBagConstraints);

        chcValidarValorCheques.setText("Validar os valores dos cheques não podendo ser diferente do valor do pagamento da nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValidarValorCheques, gridBagConstraints);

        chcInformarVendedorVenda.setText("Obrigar a informar o vendedor ao criar uma venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcInformarVendedorVenda, gridBagConstraints);

        chcObrigarPessoaAutorizada.setText("Obrigar o usuário a informar a pessoa autorizada quando o cliente tiver pessoas autorizadas em seu cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcObrigarPessoaAutorizada, gridBagConstraints);

        chcPermitirDescontoSobDesc.setText("Permitir desconto sobre desconto (desconto no item e no final da venda)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcPermitirDescontoSobDesc, gridBagConstraints);

        chcPermitirAlterarDataNFCe.setText("Ao reconstruir uma NFCe,  alterar a data da NFCe para a data atual, caso a data de emissão da nota  a ser reconstruída seja inferior a data atual ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcPermitirAlterarDataNFCe, gridBagConstraints);

        chcRespeitarTipoConsumidorCliente.setText("Usar Consumidor Final (sim/nao) informado no cadastro de cliente para gerar NFe (modelo 55)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcRespeitarTipoConsumidorCliente, gridBagConstraints);

        chcInformarDadosReformaTributaria.setText("Informar dados da Nota Reforma Tributaria (Impostos CBS / IBS / IS) no XML da NFCe/NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcInformarDadosReformaTributaria, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados Fiscais", contatoPanel2);

        // The labels and combos are added out of order (1, 3, 4, 2), but their gridy values (3 to
        // 10) place them on screen as 1, 2, 3, 4.
        contatoLabel8.setText("Tipo Pagamento Preferêncial 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref1, gridBagConstraints);

        contatoLabel9.setText("Tipo Pagamento Preferêncial 3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref3, gridBagConstraints);

        contatoLabel10.setText("Tipo Pagamento Preferêncial 4");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref4, gridBagConstraints);

        contatoLabel11.setText("Tipo Pagamento Preferêncial 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref2, gridBagConstraints);

        pnlObservacaoGeralContrib.setBorder(BorderFactory.createTitledBorder("Observação Geral Contribuinte NFCe/NFe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlObservacaoGeralContrib, gridBagConstraints);

        pnlObservacaoGeralFisco.setBorder(BorderFactory.createTitledBorder("Observação Geral Fisco NFCe/NFe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlObservacaoGeralFisco, gridBagConstraints);

        // Inner grid for numeric settings: row 0 and row 2 hold labels, and rows 1 and 3 hold the
        // fields beneath them, column by column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtValorAvisoSangria, gridBagConstraints);

        // With no gridx or gridy set, each of these labels uses RELATIVE placement, one after
        // another along row 0.
        contatoLabel12.setText("Valor Aviso Sangria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Nr. Tentativas Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Tempo Espera entre Envios(Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtTempoEsperaEnvio, gridBagConstraints);

        // txtNrTentativasEnvio1 and txtNrTentativasEnvio2 are placed in the same cell as
        // txtNrTentativasEnvio (column 1, row 1) and start with placeholder text.
        txtNrTentativasEnvio1.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio1, gridBagConstraints);

        contatoLabel26.setText("Nr. Cópias NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel26, gridBagConstraints);

        txtNrTentativasEnvio2.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio2, gridBagConstraints);

        contatoLabel27.setText("Nr. Cópias NFC-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrCopiasNFE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrCopiasNFCe, gridBagConstraints);

        contatoLabel28.setText("Tempo Sincronia Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Nr Reg. Exibição Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoSincRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoSincEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtNrRegistrosProduto, gridBagConstraints);

        contatoLabel31.setText("Nr Casas Decimais Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtNrRegistrosCliente, gridBagConstraints);

        contatoLabel32.setText("Tempo Sincronia Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel32, gridBagConstraints);

        contatoLabel33.setText("Nr Reg. Exibição Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrCasasDecimaisValor, gridBagConstraints);

        // The connection timeout is in seconds, per the label. Its field sits in column 5, row 1,
        // beneath this label.
        contatoLabel35.setText("Tempo timeout conexão (Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoSincInc, gridBagConstraints);

        // Its field, txtQtdeNFCeSincInc, is in column 6, row 3, beneath this label. The time field
        // for the same task is in column 5, row 3.
        contatoLabel36.setText("Qtde NFCe enviadas Task Inconsistencias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoTimeoutConexao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtQtdeNFCeSincInc, gridBagConstraints);

        contatoLabel37.setText("Tempo Sincronia Task Inconsistencias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel37, gridBagConstraints);

        // The numeric block has no gridx or gridy set, so it takes the next relative position in
        // contatoPanel4 and ends up above the rows with explicit gridy values.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel10, gridBagConstraints);

        pnlObsFaturamentoNFe.setBorder(BorderFactory.createTitledBorder("Obs.utilizada apenas para sincronização de NFe (Sugestão: uma observação geral sem texto)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 4, 3, 0);
        contatoPanel4.add(pnlObsFaturamentoNFe, gridBagConstraints);

        // Per its label, this option applies to NFe only.
        chcCriarVolumeAuto.setText("Criar Volume automaticamente, calculando peso e volume cúbico conforme cadastro do produto (Somente NFe)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcCriarVolumeAuto, gridBagConstraints);

        pnlEmbagalem.setBorder(BorderFactory.createTitledBorder("Embalagem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlEmbagalem, gridBagConstraints);

        contatoPanel29.setBorder(BorderFactory.createTitledBorder("Segurança"));

        contatoLabel38.setText("Senha de segurança utilizada para desabilitar consultas do terminal PDV ao servidor ERP em caso de instabilidade.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel29.add(contatoLabel38, gridBagConstraints);

        chcBloquearSenhaSeguranca.setText("Bloquear o uso da senha de segurança (utilizado para voltar o processo normal de consultas, sempre alterando a senha de segurança acima)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel29.add(chcBloquearSenhaSeguranca, gridBagConstraints);

        txtSenhaSeguranca.setMinimumSize(new Dimension(300, 25));
        txtSenhaSeguranca.setPreferredSize(new Dimension(300, 25));
        // setReadWrite is called before the document is replaced, so the 40-character limit set
        // next is not undone.
        txtSenhaSeguranca.setReadWrite();
        // FixedLengthDocument(40) caps the security password at 40 characters. It replaces the
        // field's document, so any text already in the field is dropped.
        txtSenhaSeguranca.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel29.add(txtSenhaSeguranca, gridBagConstraints);

        // This timeout, in seconds, is for the PDV-to-ERP connection. It is separate from
        // txtTempoTimeoutConexao in the preferences grid.
        contatoLabel39.setText("Tempo timeout conexão com servidor ERP (Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel29.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtTempoTimeoutConexaoServidorERP, gridBagConstraints);

        // weighty 1.0 on the security panel, the last row of the tab, pushes the preferences
        // content up against the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel29, gridBagConstraints);

        contatoTabbedPane3.addTab("Preferências", contatoPanel4);

        contatoPanel22.add(btnPesquisarCondicaoPagamento, new GridBagConstraints());

        pnlCondPagamento.add(contatoPanel22, new GridBagConstraints());

        // The four empty rows and generic column titles are what the table shows until another
        // model is set on it.
        tblCondicoesPagamento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane7.setViewportView(tblCondicoesPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCondPagamento.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane3.addTab("Condições de Pagamento", pnlCondPagamento);

        jPanel6.setMinimumSize(new Dimension(615, 200));
        jPanel6.setPreferredSize(new Dimension(615, 200));

        jLabel36.setText("Imagem logo NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(jLabel36, gridBagConstraints);

        // The path is neither editable nor enabled, so it can be changed only through the browse
        // and clear buttons, whose handlers are wired below.
        txtPathImagem.setEditable(false);
        txtPathImagem.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem.setEnabled(false);
        txtPathImagem.setMinimumSize(new Dimension(400, 18));
        txtPathImagem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(txtPathImagem, gridBagConstraints);

        // getResource returns null if the image is not on the classpath. ImageIcon then throws a
        // NullPointerException and the whole panel fails to build, so the image path must match
        // the resource exactly.
        btnProcurarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcurarImagem.setText("Procurar");
        btnProcurarImagem.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem.setToolTipText("Clique para procurar");
        // The anonymous listener only forwards to the named handler, so the logic stays in a
        // regular method.
        btnProcurarImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnProcurarImagem, gridBagConstraints);

        btnLimparImagem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnLimparImagem.setText("Limpar");
        btnLimparImagem.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column 9 with weightx 1.0 puts the clear button after the browse button (column 1) and
        // the save button (column 3), with the spare width given to it. The columns in between are
        // empty and take no width.
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparImagem, gridBagConstraints);

        // An empty titled border draws a plain frame around the logo preview.
        lblImagem.setBorder(BorderFactory.createTitledBorder(""));
        contatoScrollPane1.setViewportView(lblImagem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The preview spans 12 columns and 16 rows and fills both directions, taking all remaining
        // area below the buttons.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(contatoScrollPane1, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(106, 20));
        btnSalvar.setPreferredSize(new Dimension(106, 20));
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel6.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // gridwidth 20 and gridheight 10 are the only cell in pnlLogo, so they act as a single
        // cell that fills the tab.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogo.add(jPanel6, gridBagConstraints);

        contatoTabbedPane3.addTab("Logo", pnlLogo);

        pnlTabelaPrecosBase.setBorder(BorderFactory.createTitledBorder("Tabela Preços NFCe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel23.add(pnlTabelaPrecosBase, gridBagConstraints);

        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Precificação NFe"));

        // Group 5 chooses NFe pricing: the same base table as NFC-e, or a dynamic table. Per the
        // label below, dynamic tables apply only to NFe.
        contatoButtonGroup5.add(rdbTabelaBase);
        rdbTabelaBase.setText("Tabela Base(Mesma NFCe abaixo)");
        contatoPanel24.add(rdbTabelaBase, new GridBagConstraints());

        contatoButtonGroup5.add(rdbTabelaDinamica);
        rdbTabelaDinamica.setText("Tabela Dinâmica");
        contatoPanel24.add(rdbTabelaDinamica, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);

        pnlTabelaDinamica.setBorder(BorderFactory.createTitledBorder("Tabela Preços Dinâmica NFe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel23.add(pnlTabelaDinamica, gridBagConstraints);

        contatoLabel30.setForeground(new Color(0, 51, 255));
        contatoLabel30.setText("<html>A Tabela de preços dinâmica só pode ser usada para NFe, visto que vendas especiais, como para produtores rurais que possuem incentivos, somente podem ser realizadas via NFe.<br>\nNa venda ao consumidor final, NFCe é proibido haver distinção de preços para os consumidores, onde caso queira você poderá usar desconto ou acréscimo para tal em cada operação.<br>\nObserve e lembre que para a tabela dinâmica, será necessário informar outros parâmetros, como o cliente. <br>\nEm alguns locais, o sistema pode exibir os valores da tabela base, apenas como referência, mas o preço final somente será exibido após a informação do cliente.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 4, 0);
        contatoPanel23.add(contatoLabel30, gridBagConstraints);

        // The search order format, per this label: codes 1 to 8, searches separated by commas and
        // groups by semicolons. For example, "3; 7;" searches a condition for representative and
        // region.
        contatoLabel25.setText("<html>Ordem Pesquisa Tabela Preços Dinâmica<br> Informe: 1 - Pessoa, 2 - Grupo Pessoas Cliente, 3 - Pessoa Representante, 4 - Grupo Pessoas Representante, 5 - Classificação Clientes, 6 - Categoria Pessoas, 7 - Região, 8 - Produto <br> Informe as pesquisas separadas por , e os grupos por ; <br> Por exemplo, se informar 3; 7;  Significa que o ERP irá pesquisar uma condição para o representante e região.  </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 3, 0);
        contatoPanel23.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Free text in the format described above. Nothing in this method checks the format.
        contatoPanel23.add(txtFormatoPesquisaTabDinamica, gridBagConstraints);

        contatoTabbedPane3.addTab("Precificação", contatoPanel23);

        // Unlike the other search buttons here, this one has its listener attached in this method.
        btnPesquisarTiposPagamentos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTiposPagamentosActionPerformed(evt);
            }
        });
        contatoPanel27.add(btnPesquisarTiposPagamentos, new GridBagConstraints());

        pnlCondPagamento1.add(contatoPanel27, new GridBagConstraints());

        tblTiposPagamento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane9.setViewportView(tblTiposPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCondPagamento1.add(jScrollPane9, gridBagConstraints);

        contatoTabbedPane3.addTab("Op. Tipos Pagamento", pnlCondPagamento1);

        pnlRastreabilidade.setBorder(BorderFactory.createTitledBorder("Dados do lote de fabricação nos medicamentos"));
        pnlRastreabilidade.setMinimumSize(new Dimension(300, 40));
        pnlRastreabilidade.setPreferredSize(new Dimension(600, 70));

        // Group 6: automatic lot data or user-entered lot data.
        contatoButtonGroup6.add(rdbTipoRastreabilidadeAutomatico);
        rdbTipoRastreabilidadeAutomatico.setText("Enviar dados automáticos gerados pelo sistema (não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRastreabilidade.add(rdbTipoRastreabilidadeAutomatico, gridBagConstraints);

        contatoButtonGroup6.add(rdbTipoRastreabilidadeInformado);
        // User-entered lot data is selected by default, so the group always starts with a choice.
        rdbTipoRastreabilidadeInformado.setSelected(true);
        rdbTipoRastreabilidadeInformado.setText("Usuário deve informar dados relativos ao lote de fabricação (número, data fabricação e validade)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRastreabilidade.add(rdbTipoRastreabilidadeInformado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel28.add(pnlRastreabilidade, gridBagConstraints);

        // Per its label, this applies only to medicine products on NFe model 55 issued at the PDV.
        contatoLabel40.setText("** Somente para produtos de medicamentos e emissão de NFe modelo 55 no pdv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel28.add(contatoLabel40, gridBagConstraints);

        contatoTabbedPane3.addTab("Rastreabilidade Medicamentos", contatoPanel28);

        // contatoPanel32 is added empty at column 1, row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel31.add(contatoPanel32, gridBagConstraints);

        lblCategoriaCbsIbs.setText("Categoria CBS/IBS");
        lblCategoriaCbsIbs.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel31.add(lblCategoriaCbsIbs, gridBagConstraints);

        cmbCategoriaCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbCategoriaCbsIbs.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel31.add(cmbCategoriaCbsIbs, gridBagConstraints);

        lblTipoContribCbsIbs.setText("Tipo Contribuinte CBS/IBS");
        lblTipoContribCbsIbs.setPreferredSize(new Dimension(200, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel31.add(lblTipoContribCbsIbs, gridBagConstraints);

        cmbTipoContribCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbTipoContribCbsIbs.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The last field in the tab carries the weights, so the CBS/IBS rows stay at the top left.
        contatoPanel31.add(cmbTipoContribCbsIbs, gridBagConstraints);

        // Per its label, the CBS/IBS category and contributor type are used to look up settings
        // only for NFCe model 65 with no customer set.
        lblCategoriaCbsIbs1.setText("Estes dados são para busca de parametrização somente em NFCe (modelo 65) quando não houver cliente informado");
        lblCategoriaCbsIbs1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel31.add(lblCategoriaCbsIbs1, gridBagConstraints);

        contatoTabbedPane3.addTab("CBS/IBS", contatoPanel31);

        chcGerarMovBancarioVendasAVista.setText("Gerar Transferencia Conta Valores de Vendas a Vista ao sincronizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovBancarioVendasAVista, gridBagConstraints);

        chcGerarTitulosDebitoCredito.setText("Gerar Títulos para movimentações de cartão de débito/crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarTitulosDebitoCredito, gridBagConstraints);

        chcGerarMovimentoFinanceiroDinheiro.setText("Gerar Movimento Financeiro Dinheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroDinheiro, gridBagConstraints);

        chcGerarMovimentoFinanceiroDifCaixa.setText("Gerar Movimento Financeiro Diferença de Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroDifCaixa, gridBagConstraints);

        chcGerarMovimentoFinanceiroCheques.setText("Gerar Movimento Financeiro Cheques ao realizar a sincronização das NFCe's");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroCheques, gridBagConstraints);

        // Unlike the plain titles option above it, this option generates grouped titles through
        // the named resource.
        chcGerarTitulosDebitoCreditoApuracao.setText("Gerar Títulos agrupados para movimentações de cartão de débito/crédito através do recurso Apuração de Títulos de Cartão de Débito/Crédito (recurso 1855)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarTitulosDebitoCreditoApuracao, gridBagConstraints);

        // Per its label, this option skips movement generation when notes are untransmitted,
        // rejected or have gaps in their numbering.
        chkNaoGerarMovimentacaoNotaRejeitada.setText("Não gerar movimentação caso existam notas não transmitidas ou rejeitadas ou buracos nas numerações das notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chkNaoGerarMovimentacaoNotaRejeitada, gridBagConstraints);

        // The PIX options are added in row 10 and then row 9. Their gridy values, not the call
        // order, decide the order on screen (generate, then group).
        chkAgruparMovimentosPIX.setText("Agrupar Movimentos PIX.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chkAgruparMovimentosPIX, gridBagConstraints);

        chkGerarMovimentosBancariosPIX.setText("Gerar Movimentos Bancário PIX.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chkGerarMovimentosBancariosPIX, gridBagConstraints);

        // With no gridx or gridy set, this label takes a relative position and ends up at the top,
        // above the combo in row 1.
        contatoLabel44.setText("Transferência Conta Valores Sangrias e Suprimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlControleCaixa.add(contatoLabel44, gridBagConstraints);

        cmbTransferenciaContaValoresSangriasSuprimento.setMinimumSize(new Dimension(300, 25));
        cmbTransferenciaContaValoresSangriasSuprimento.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(cmbTransferenciaContaValoresSangriasSuprimento, gridBagConstraints);

        contatoTabbedPane3.addTab("Controle Caixa", pnlControleCaixa);

        // The inner tab set becomes the first outer tab, so the outer tabs nest the inner ones.
        contatoTabbedPane1.addTab("Dados Gerais", contatoTabbedPane3);

        contatoPanel9.add(btnPesquisarGrCancelamento, new GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new GridBagConstraints());

        tblGrupoCancelamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblGrupoCancelamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Cancelamentos", contatoPanel5);

        contatoPanel7.add(btnPesquisarGrDescontos, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        tblGrupoDescontos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGrupoDescontos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Descontos", contatoPanel6);

        contatoPanel26.add(btnPesquisarGrupoAvaliacaoFinanceira, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);

        tblGrupoAvaliacoesFinanceiras.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane8.setViewportView(tblGrupoAvaliacoesFinanceiras);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 10.0 on the table against 0.0 on the other rows give the table all the extra
        // height. Any positive value would do the same while it is the only weighted row.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel25.add(jScrollPane8, gridBagConstraints);

        // Group 7: evaluation by user group (default per its label) or by order evaluation
        // configuration. No button is preselected here.
        contatoPanel30.setBorder(BorderFactory.createTitledBorder("Tipo de Avaliação"));

        contatoButtonGroup7.add(rdbTipoAvalFinancGrupo);
        rdbTipoAvalFinancGrupo.setText("Por Grupo de Usários (Padrão)");
        contatoPanel30.add(rdbTipoAvalFinancGrupo, new GridBagConstraints());

        contatoButtonGroup7.add(rdbTipoAvalFinancConfigAvaPed);
        rdbTipoAvalFinancConfigAvaPed.setText("Por Configuração Avaliação de Pedidos");
        contatoPanel30.add(rdbTipoAvalFinancConfigAvaPed, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(contatoPanel30, gridBagConstraints);

        contatoLabel41.setText("Configuração Avaliação Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel25.add(contatoLabel41, gridBagConstraints);

        cmbConfigValidacaoPedidos.setMinimumSize(new Dimension(400, 25));
        cmbConfigValidacaoPedidos.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel25.add(cmbConfigValidacaoPedidos, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Ava. Financeiras", contatoPanel25);

        contatoLabel16.setText("Host:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(txtHost, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel12.add(cmbTipoAutomacao, gridBagConstraints);

        contatoLabel19.setText("Modelo Automação Bomba Combustível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(txtPort, gridBagConstraints);

        contatoLabel17.setText("Port:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(contatoLabel17, gridBagConstraints);

        // Per the label, this value is entered in milliseconds. For example, 5 seconds is entered
        // as 5000. The field is a long text field, so large values fit.
        contatoLabel18.setText("Tempo Sincronição Automação/Sistema (este tempo deve ser informado em milisegundos, ou seja, a quantidade de segundo * 1000)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtTempoSincronizacao, gridBagConstraints);

        // Row 11 carries the weights, so the fuel settings above it pack at the top. The check
        // boxes in rows 6 and 7 come before it on screen.
        chcBloquearBombaAuto.setText("Bloquear bico após abastecimento e liberar mediante o faturamento da NFce/NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel12.add(chcBloquearBombaAuto, gridBagConstraints);

        chcBloquearDesbloquearBombasEntrarSair.setText("Bloquear/Desbloquear automaticamente as bombas ao inicializar/encerrar central de abastecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel12.add(chcBloquearDesbloquearBombasEntrarSair, gridBagConstraints);

        chcAtualizarDataHoraAutomacao.setText("Atualizar automaticamente Data/Hora da Automação ao inicializar a central de abastecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel12.add(chcAtualizarDataHoraAutomacao, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados Gerais", contatoPanel12);

        contatoPanel13.add(btnPesquisarGrOpAvancadas, new GridBagConstraints());

        contatoPanel11.add(contatoPanel13, new GridBagConstraints());

        tblGrupoOpcoesAvancadas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblGrupoOpcoesAvancadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo Opções Avançadas", contatoPanel11);

        // These add buttons show the text "Adicionar". The other search buttons in this method get
        // no text here.
        btnAdiconarMaquinas.setText("Adicionar");
        contatoPanel15.add(btnAdiconarMaquinas, new GridBagConstraints());

        contatoPanel14.add(contatoPanel15, new GridBagConstraints());

        tblGerenciamentoMaquinas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblGerenciamentoMaquinas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Gerenciamento de Maquinas", contatoPanel14);

        btnAdiconarGrupoAfericao.setText("Adicionar");
        contatoPanel19.add(btnAdiconarGrupoAfericao, new GridBagConstraints());

        contatoPanel18.add(contatoPanel19, new GridBagConstraints());

        tblAbastecimentoAfericao.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblAbastecimentoAfericao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo Abastecimento Aferição", contatoPanel18);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPostoCombustivel.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Posto Combustível", pnlPostoCombustivel);

        contatoPanel17.add(btnAddMeioPagamento, new GridBagConstraints());

        contatoPanel16.add(contatoPanel17, new GridBagConstraints());

        tblAnaliseFinanceira.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblAnaliseFinanceira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel16.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAnaliseFinanceira.add(contatoPanel16, gridBagConstraints);

        contatoTabbedPane1.addTab("Analise Financeira Clientes", pnlAnaliseFinanceira);

        // An empty titled border draws a frame around the representative search.
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 4, 3, 0);
        contatoPanel20.add(pnlRepresentante, gridBagConstraints);

        // The order on screen follows gridy: region (0 to 1), category (2 to 3), then
        // classification (4 to 5), then representative at row 7.
        contatoLabel20.setText("Região");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(contatoLabel20, gridBagConstraints);

        cmbRegiao.setMinimumSize(new Dimension(300, 30));
        cmbRegiao.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel20.add(cmbRegiao, gridBagConstraints);

        contatoLabel24.setText("Classificação Clientes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(contatoLabel24, gridBagConstraints);

        cmbCategoriaPessoa.setMinimumSize(new Dimension(300, 30));
        cmbCategoriaPessoa.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel20.add(cmbCategoriaPessoa, gridBagConstraints);

        cmbClassificacaoClientes.setMinimumSize(new Dimension(300, 30));
        cmbClassificacaoClientes.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel20.add(cmbClassificacaoClientes, gridBagConstraints);

        contatoLabel34.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(contatoLabel34, gridBagConstraints);

        contatoTabbedPane1.addTab("Importação de Clientes", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The outer tab set fills the whole panel. A positive weight is needed for the fill to
        // expand beyond the preferred size.
        add(contatoTabbedPane1, gridBagConstraints);
    }
}
