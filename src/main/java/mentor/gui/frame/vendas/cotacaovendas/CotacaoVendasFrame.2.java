package mentor.gui.frame.vendas.cotacaovendas;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;

/**
 * Quotation screen of the sales module. It acts as its own listener for focus, action and
 * entity-change events, and it receives price lookups through
 * ConsultaPrecoProdutoFrame.ConsultaPrecoListener.
 */
public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit,
        Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm,
        ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private ContatoButton btnCalcularFrete;
    private ContatoButtonGroup btnGroupDesconto;
    private ContatoButtonGroup btnGroupDespAcess;
    private ContatoButtonGroup btnGroupFrete;
    private ContatoButtonGroup btnGroupSeguro;
    private ContatoButton btnPesquisarComprador;
    private ContatoButton btnProcurar;
    private ContatoButton btnRepresentante;
    private ContatoButton btnTransportador;
    private ContatoCheckBox chcDesistencia;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcInfManualRevCodigoCotacao;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTextField contatoTextField1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblBancoCredito1;
    private ContatoLabel lblBancoCredito2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblCondicoesPagamento2;
    private ContatoLabel lblDataDesistencia;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblDataSaida1;
    private ContatoLabel lblDataSaida2;
    private ContatoLabel lblDataSaida3;
    private ContatoLabel lblDataSaida5;
    private ContatoLabel lblDestinatarios;
    private ContatoLabel lblInfoDestinatarios;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblLocalCarregamento;
    private ContatoLabel lblLocalDescarregamento;
    private ContatoLabel lblMotivoCanceamento;
    private ContatoLabel lblMotivoDesistencia1;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNrPregao;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacaoDesistencia;
    private ContatoLabel lblParcelas;
    private ContatoLabel lblPercDesconto10;
    private ContatoLabel lblPercDesconto11;
    private ContatoLabel lblPercDesconto12;
    private ContatoLabel lblPercDesconto13;
    private ContatoLabel lblPercDesconto14;
    private ContatoLabel lblPercDesconto4;
    private ContatoLabel lblPercDesconto5;
    private ContatoLabel lblPercDesconto6;
    private ContatoLabel lblPercDesconto7;
    private ContatoLabel lblPercDesconto8;
    private ContatoLabel lblPercFrete1;
    private ContatoLabel lblPercFrete2;
    private ContatoLabel lblRedespacho1;
    private ContatoLabel lblRedespacho2;
    private ContatoLabel lblRepresentante;
    private ContatoLabel lblSitCotVendas;
    private ContatoLabel lblTipoFrete;
    private ContatoLabel lblTotalItens;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblValorFCP;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblVlrDesconto3;

    // Builds the tabs, panels and fields of the quotation screen and lays them out
    private void initComponents() {

        // Each of the four ButtonGroup fields pairs a "Percentual" radio button with a "Valor"
        // radio button, so for discount, insurance, freight and accessory expense only one of the
        // two modes can be selected at a time.
        btnGroupFrete = new ContatoButtonGroup();
        btnGroupDesconto = new ContatoButtonGroup();
        btnGroupSeguro = new ContatoButtonGroup();
        btnGroupDespAcess = new ContatoButtonGroup();
        contatoTextField1 = new ContatoTextField();
        tabPagePedido = new ContatoTabbedPane();
        pnlConsPrecoEstoque = new ContatoPanel();
        pnlConsultaPreco = new ConsultaPrecoProdutoFrame();
        pnlPedido = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblDataSaida = new ContatoLabel();
        lblObservacao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataSaida = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        txtIdRepresentante = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtRepresentanteNome = new ContatoTextField();
        lblRepresentante = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtIdentificadorTransportador = new ContatoLongTextField();
        lblRedespacho1 = new ContatoLabel();
        txtTransportador = new ContatoTextField();
        btnRepresentante = new ContatoButton();
        btnTransportador = new ContatoButton();
        contatoLabel9 = new ContatoLabel();
        txtIdentificadorComprador = new ContatoLongTextField();
        btnPesquisarComprador = new ContatoButton();
        txtDescricaoComprador = new ContatoTextField();
        lblRedespacho2 = new ContatoLabel();
        txtObsComprador = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        pnlMotivoDesistencia = new ContatoPanel();
        // This panel stays hidden when the screen opens. Its cmbSituacaoCotacaoVendas listener or
        // the desistance checkbox is expected to show it, so the layout must not assume it takes
        // up space at first.
        pnlMotivoDesistencia.setVisible(false );
        lblDataDesistencia = new ContatoLabel();
        cmbMotivoDesistencia = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        txtObservacaoDesistencia = new ContatoTextComponent();
        lblObservacaoDesistencia = new ContatoLabel();
        lblMotivoDesistencia1 = new ContatoLabel();
        txtDataDesistencia = new ContatoDateTextField();
        contatoPanel3 = new ContatoPanel();
        txtNrPedidoCliente = new ContatoTextField();
        lblDataSaida1 = new ContatoLabel();
        lblDataSaida2 = new ContatoLabel();
        txtDataValProposta = new ContatoDateTextField();
        lblSitCotVendas = new ContatoLabel();
        cmbSituacaoCotacaoVendas = new ContatoComboBox();
        lblDataSaida3 = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        jScrollPane4 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        txtMotivoCancelamento = new ContatoTextField();
        lblMotivoCanceamento = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        cmbMeioPagamento = new ContatoComboBox();
        lblCondicoesPagamento1 = new ContatoLabel();
        lblCondicoesPagamento2 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        lblDataSaida5 = new ContatoLabel();
        txtCodigoCotacao = new ContatoLongTextField();
        txtNrRevisao = new ContatoShortTextField();
        contatoLabel1 = new ContatoLabel();
        chcInfManualRevCodigoCotacao = new ContatoCheckBox();
        chcDesistencia = new ContatoCheckBox();
        txtNrPregao = new ContatoTextField();
        lblNrPregao = new ContatoLabel();
        pnlRepresentante = new SearchEntityFrame();
        pnlItens = new ContatoPanel();
        pnlItem = new ContatoPanel();
        pnlFechamento = new ContatoPanel();
        pnlFechamentoPedido = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        lblPercDesconto4 = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto3 = new ContatoLabel();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        lblPercDesconto5 = new ContatoLabel();
        txtPercDescFinanceiroInf = new ContatoDoubleTextField(4);
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        chcDestacarDesconto = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        lblPercDesconto6 = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrDesconto4 = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        chcDestacarSeguro = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        lblPercFrete1 = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrFrete1 = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        btnCalcularFrete = new ContatoButton();
        rdbFreteValor = new ContatoRadioButton();
        rdbFretePercentual = new ContatoRadioButton();
        chcDestacarFrete = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        lblPercDesconto7 = new ContatoLabel();
        txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        lblVlrDesconto5 = new ContatoLabel();
        txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        chcDestacarDespAcessoria = new ContatoCheckBox();
        pnlTotalizadores = new ContatoPanel();
        txtTotalCotacao = new ContatoDoubleTextField();
        lblTotalItens = new ContatoLabel();
        txtTotalItens = new ContatoDoubleTextField();
        txtBancoCredito = new ContatoDoubleTextField();
        txtPesoTotal = new ContatoDoubleTextField();
        lblBancoCredito1 = new ContatoLabel();
        txtValorComissao = new ContatoDoubleTextField();
        txtPercComissao = new ContatoDoubleTextField();
        lblBancoCredito2 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblVlrDesconto6 = new ContatoLabel();
        txtVlrDesconto = new ContatoDoubleTextField();
        lblPercFrete2 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblVlrFrete2 = new ContatoLabel();
        txtVlrFrete = new ContatoDoubleTextField();
        lblPercDesconto8 = new ContatoLabel();
        txtPercDespAcessoria = new ContatoDoubleTextField(4);
        lblVlrDesconto7 = new ContatoLabel();
        txtVlrDespAcessoria = new ContatoDoubleTextField();
        txtPercSeguro = new ContatoDoubleTextField(4);
        txtVlrSeguro = new ContatoDoubleTextField();
        jLabel3 = new ContatoLabel();
        lblPercDesconto10 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtTotalCotacaoComImpostos = new ContatoDoubleTextField();
        lblPercDesconto11 = new ContatoLabel();
        lblPercDesconto12 = new ContatoLabel();
        lblPercDesconto13 = new ContatoLabel();
        lblPercDesconto14 = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        pnlTotalizadoresImpostos = new ContatoPanel();
        lblValorICMSTributado = new ContatoLabel();
        txtValorICMSTributado = new ContatoDoubleTextField();
        txtValorICMSIsento = new ContatoDoubleTextField();
        lblValorICMSIsento = new ContatoLabel();
        lblValorICMSOutros1 = new ContatoLabel();
        txtValorICMSOutros = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        lblValorICMS = new ContatoLabel();
        txtValorIcmsSA = new ContatoDoubleTextField();
        lblValorICMS1 = new ContatoLabel();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        txtValorIpiOutros = new ContatoDoubleTextField();
        lblValorIpiOutros = new ContatoLabel();
        txtValorIPIIsento = new ContatoDoubleTextField();
        lblValorIPI = new ContatoLabel();
        txtValorIpiTributado = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrCofinsST = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrPisST = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtValorICMSST = new ContatoDoubleTextField();
        lblVAlorICMSST1 = new ContatoLabel();
        txtValorFCPSt = new ContatoDoubleTextField();
        lblValorFCP = new ContatoLabel();
        pnlPedidos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();
        pnlRevisoes = new ContatoPanel();
        btnProcurar = new ContatoButton();
        jScrollPane9 = new JScrollPane();
        tblRevisoes = new ContatoTable();
        pnlOutros = new ContatoPanel();
        pnlCotacaoVendasPai = new SearchEntityFrame();
        pnlUsuarioCadastro = new SearchEntityFrame();
        pnlPreCotacaoVendas = new SearchEntityFrame();
        lblLocalCarregamento = new ContatoLabel();
        txtLocalCarregamento = new ContatoTextField();
        lblLocalDescarregamento = new ContatoLabel();
        txtLocalDescarregamento = new ContatoTextField();
        lblDestinatarios = new ContatoLabel();
        pnlModeloEnvioMensagem = new SearchEntityFrame();
        lblInfoDestinatarios = new ContatoLabel();
        pnlMotivoDesistencia1 = new ContatoPanel();
        pnlMotivoDesistencia.setVisible(false );
        pnlDestinatarios = new JScrollPane();
        txtDestinatarios = new ContatoTextComponent();
        pnlObsUsuario = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacaoUsuario = new ContatoTextComponent();

        // This text is the designer's placeholder. The field is never added to any panel, so the
        // text is never seen.
        contatoTextField1.setText("contatoTextField1");

        setLayout(new GridBagLayout());

        tabPagePedido.setMinimumSize(new Dimension(444, 533));
        tabPagePedido.setPreferredSize(new Dimension(675, 592));
        // Every switch of tab goes to tabPagePedidoStateChanged. Code that adds or reorders tabs
        // changes the indexes that handler receives.
        tabPagePedido.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabPagePedidoStateChanged(evt);
            }
        });

        // The price lookup panel asks for 900x700 as both its minimum and preferred size, while
        // the tab pane prefers 675x592. When the screen is smaller than 900x700, GridBagLayout may
        // clip this panel instead of shrinking it.
        pnlConsultaPreco.setMinimumSize(new Dimension(900, 700));
        pnlConsultaPreco.setPreferredSize(new Dimension(900, 700));

        // With BOTH fill and weight 1.0 in each direction, the price lookup takes all of the spare
        // space in its tab.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlConsPrecoEstoque.add(pnlConsultaPreco, gridBagConstraints);

        tabPagePedido.addTab("Consulta Preço de Estoque", pnlConsPrecoEstoque);

        // The preferred size of 110x16 is smaller than the minimum of 255x476. The minimum
        // therefore decides how small the Cotação tab can get.
        pnlPedido.setMinimumSize(new Dimension(255, 476));
        pnlPedido.setPreferredSize(new Dimension(110, 16));

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlPedido.add(lblCodigo, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblDataEmissao, gridBagConstraints);

        lblDataSaida.setText("Nr Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblObservacao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtDataEmissao, gridBagConstraints);

        txtDataSaida.setToolTipText("Data Saida do Pedido");
        // The "ACCESS" client property is a key that ContatoPanel or BasePanel code reads
        // elsewhere. Components use the values 0 and 1, and the key string must match what that
        // code looks up.
        txtDataSaida.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtDataSaida, gridBagConstraints);

        txtIdRepresentante.setToolTipText("Informe o código do representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdRepresentante, gridBagConstraints);

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtRepresentanteNome.setMinimumSize(new Dimension(450, 18));
        txtRepresentanteNome.setPreferredSize(new Dimension(450, 18));
        txtRepresentanteNome.setToolTipText("Nome do Representante");
        txtRepresentanteNome.putClientProperty( "ACCESS", 0 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtRepresentanteNome, gridBagConstraints);

        lblRepresentante.setText("Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblRepresentante, gridBagConstraints);

        contatoLabel5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtIdentificadorTransportador.setToolTipText("Informe o código do Transportador de Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificadorTransportador, gridBagConstraints);

        lblRedespacho1.setText("Transportador");
        lblRedespacho1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblRedespacho1, gridBagConstraints);

        txtTransportador.setMinimumSize(new Dimension(450, 18));
        txtTransportador.setPreferredSize(new Dimension(450, 18));
        txtTransportador.setToolTipText("Nome do Transportador ");
        // Read-only because the transporter name is filled in from the entity that the code field
        // or the search button selects, not typed in.
        txtTransportador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtTransportador, gridBagConstraints);

        // The icon is loaded through getClass().getResource. If /images/find.png is missing from
        // the classpath, getResource returns null and new ImageIcon(null) throws an exception
        // while the screen is being built.
        btnRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnRepresentante.setText("Pesquisa");
        btnRepresentante.setMaximumSize(new Dimension(120, 20));
        btnRepresentante.setMinimumSize(new Dimension(110, 20));
        btnRepresentante.setPreferredSize(new Dimension(120, 20));
        btnRepresentante.setToolTipText("Clique para pesquisar Cliente");
        btnRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRepresentante, gridBagConstraints);

        btnTransportador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnTransportador.setText("Pesquisa");
        btnTransportador.setMaximumSize(new Dimension(120, 20));
        btnTransportador.setMinimumSize(new Dimension(110, 20));
        btnTransportador.setPreferredSize(new Dimension(120, 20));
        btnTransportador.setToolTipText("Clique para pesquisar Cliente");
        btnTransportador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnTransportador, gridBagConstraints);

        contatoLabel9.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtIdentificadorComprador.setToolTipText("Informe o código do Transportador de Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificadorComprador, gridBagConstraints);

        btnPesquisarComprador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarComprador.setText("Pesquisa");
        btnPesquisarComprador.setMaximumSize(new Dimension(120, 20));
        btnPesquisarComprador.setMinimumSize(new Dimension(110, 20));
        btnPesquisarComprador.setPreferredSize(new Dimension(120, 20));
        btnPesquisarComprador.setToolTipText("Clique para pesquisar Cliente");
        btnPesquisarComprador.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 0.1 weight on the last column lets this row take the extra horizontal space, so the
        // code, name and button columns keep their preferred widths.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarComprador, gridBagConstraints);

        txtDescricaoComprador.setMinimumSize(new Dimension(450, 18));
        txtDescricaoComprador.setPreferredSize(new Dimension(450, 18));
        txtDescricaoComprador.setToolTipText("Nome do Transportador de Redespacho");
        txtDescricaoComprador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoComprador, gridBagConstraints);

        lblRedespacho2.setText("Comprador");
        lblRedespacho2.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblRedespacho2, gridBagConstraints);

        // The observation field spans all three columns. With weight 1.0 in both directions and
        // FIRST_LINE_START, it fills the rest of the panel and stays anchored at the top left.
        txtObsComprador.setMinimumSize(new Dimension(600, 25));
        txtObsComprador.setPreferredSize(new Dimension(600, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtObsComprador, gridBagConstraints);

        contatoLabel3.setText("Obs Comprador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // With no anchor set, the customer billing unit search sits at the default CENTER of row 0
        // across three columns, while the rest of the panel is anchored NORTHWEST.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        contatoPanel1.add( pnlUnidadeFatCliente,gridBagConstraints);

        // The panel takes grid columns 0 to 35 and rows 7 to 11 of pnlPedido, so the other fields
        // between those rows must sit outside that span or they will overlap it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(contatoPanel1, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText( "Selecione uma Condição de Pagamento" );
        cmbNaturezaOperacao.setMinimumSize( new Dimension( 300, 20 ) );
        cmbNaturezaOperacao.setPreferredSize( new Dimension( 300, 20 ) );
        cmbCondicoesPagamento.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add( cmbNaturezaOperacao,gridBagConstraints);

        lblNaturezaOperacao.setText( "Natureza de Operação" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
        pnlPedido.add( lblNaturezaOperacao, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add( cmbTipoFrete,gridBagConstraints);

        lblTipoFrete.setText( "Tipo de Frete" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
        pnlPedido.add( lblTipoFrete, gridBagConstraints );

        lblDataDesistencia.setText("Data Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlMotivoDesistencia.add(lblDataDesistencia, gridBagConstraints);

        // These four items are designer placeholders. The real list of desistance reasons has to
        // be loaded into this model before the combo box is used.
        cmbMotivoDesistencia.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoDesistencia.add(cmbMotivoDesistencia, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 80));
        jScrollPane1.setPreferredSize(new Dimension(300, 80));
        // The desistance observation is wrapped in a fixed 300x80 scroll pane, so long text
        // scrolls instead of making the panel bigger.
        jScrollPane1.setViewportView(txtObservacaoDesistencia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoDesistencia.add(jScrollPane1, gridBagConstraints);

        lblObservacaoDesistencia.setText("Observação Desistencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlMotivoDesistencia.add(lblObservacaoDesistencia, gridBagConstraints);

        lblMotivoDesistencia1.setText("Motivo Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlMotivoDesistencia.add(lblMotivoDesistencia1, gridBagConstraints);

        txtDataDesistencia.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMotivoDesistencia.add(txtDataDesistencia, gridBagConstraints);


        // The desistance panel goes at row 22 of pnlPedido, between the freight type (rows 19 and
        // 20) and the observation (rows 24 and 25). Hiding it closes the gap, because an empty row
        // has no height in GridBagLayout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(pnlMotivoDesistencia, gridBagConstraints);

        // contatoPanel3 has no children, yet it takes row 19 over 22 columns, the same cells as
        // lblTipoFrete. An empty panel has almost no preferred size, so the label still shows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(contatoPanel3, gridBagConstraints);

        txtNrPedidoCliente.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtNrPedidoCliente, gridBagConstraints);

        lblDataSaida1.setText("Data Val. Proposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida1, gridBagConstraints);

        lblDataSaida2.setText("Data Programada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida2, gridBagConstraints);

        txtDataValProposta.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty( "ACCESS", 1 );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtDataValProposta, gridBagConstraints);


        lblSitCotVendas.setText("Situação Cotação Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblSitCotVendas, gridBagConstraints);

        // When the situation changes, cmbSituacaoCotacaoVendasItemStateChanged runs. ItemListener
        // fires once for the item that is deselected and again for the item that is selected, so
        // the handler sees two events for each change.
        cmbSituacaoCotacaoVendas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbSituacaoCotacaoVendasItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(cmbSituacaoCotacaoVendas, gridBagConstraints);

        lblDataSaida3.setText("Prazo Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblDataSaida3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtPrazoEntrega, gridBagConstraints);

        // Placeholder text from the designer. IdentificadorTextField is expected to replace it
        // when a record is loaded or created.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlPedido.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPedido.add(txtDataCadastro, gridBagConstraints);

        // Because this is the fixed preferred size of the text component inside the scroll pane,
        // text past 400x100 scrolls rather than growing the view. The scroll pane itself fills the
        // remaining width and height of the tab.
        txtObservacao.setMinimumSize(new Dimension(400, 100));
        txtObservacao.setPreferredSize(new Dimension(400, 100));
        jScrollPane4.setViewportView(txtObservacao);

        // The observation area spans 36 columns and has weight 1.0 in both directions, so it takes
        // all of the leftover space at the bottom of the Cotação tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(jScrollPane4, gridBagConstraints);

        txtMotivoCancelamento.setMinimumSize(new Dimension(450, 25));
        txtMotivoCancelamento.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtMotivoCancelamento, gridBagConstraints);

        lblMotivoCanceamento.setText("Motivo de Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblMotivoCanceamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize( new Dimension( 300, 20 ) );
        cmbCondicoesPagamento.setPreferredSize( new Dimension( 300, 20 ) );
        cmbCondicoesPagamento.setToolTipText( "Selecione uma Condição de Pagamento" );
        cmbCondicoesPagamento.putClientProperty( "ACCESS", 1 );
        // The payment condition listener goes to cmbCondicoesPagamentoItemStateChanged, which gets
        // a deselection event and a selection event for each change.
        cmbCondicoesPagamento.addItemListener( new ItemListener() {
            public void itemStateChanged( ItemEvent evt ) {
                cmbCondicoesPagamentoItemStateChanged( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 5, 3, 0 );
        contatoPanel9.add( cmbCondicoesPagamento, gridBagConstraints );

        lblParcelas.setText( "Parcelas" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
        contatoPanel9.add( lblParcelas, gridBagConstraints );

        txtParcelas.setToolTipText( "Informe o Número de Parcelas" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 5, 0, 0 );
        contatoPanel9.add( txtParcelas, gridBagConstraints );

        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.putClientProperty( "ACCESS", 1 );
        // The payment method listener gets the same pair of deselect and select events for every
        // change.
        cmbMeioPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbMeioPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(cmbMeioPagamento, gridBagConstraints);

        lblCondicoesPagamento1.setText("Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel9.add(lblCondicoesPagamento1, gridBagConstraints);

        lblCondicoesPagamento2.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel9.add(lblCondicoesPagamento2, gridBagConstraints);

        // The payment panel spans 39 columns, the widest span in pnlPedido, and has horizontal
        // weight 1.0. That makes it the row that absorbs extra width on this tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlPedido.add(contatoPanel9, gridBagConstraints);

        lblDataSaida5.setText( "Cód/Nr Cotação" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        contatoPanel10.add( lblDataSaida5, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        contatoPanel10.add( txtCodigoCotacao, gridBagConstraints );

        // Placeholder text. ContatoShortTextField holds a short number, so this string has to be
        // cleared or replaced before a revision number can be read from the field.
        txtNrRevisao.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtNrRevisao, gridBagConstraints);

        // With no gridx or gridy set, the label is placed relative to the last component added.
        // Here it ends up next to txtNrRevisao in row 1, not above it in row 0.
        contatoLabel1.setText("Nr. Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        contatoPanel10.add( contatoLabel1, gridBagConstraints );

        // The checkbox spans two rows so that it stays level with both the label row and the field
        // row of the code and revision.
        chcInfManualRevCodigoCotacao.setText("Inf. Manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(chcInfManualRevCodigoCotacao, gridBagConstraints);

        chcDesistencia.setText("Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(chcDesistencia, gridBagConstraints);

        // The code, revision and desistance block sits at column 1 of rows 0 and 1, to the right
        // of txtIdentificador, which occupies column 0 of row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;

        pnlPedido.add( contatoPanel10, gridBagConstraints );

        txtNrPregao.setMinimumSize(new Dimension(320, 25));
        txtNrPregao.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtNrPregao, gridBagConstraints);
        lblNrPregao.setText("Nr Pregão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPedido.add(lblNrPregao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 5, 5, 0, 0 );
        pnlPedido.add( pnlRepresentante, gridBagConstraints );

        tabPagePedido.addTab("Cotação", pnlPedido);

        // The item grid panel is added empty here. Its fixed size of 700x100 is only a floor,
        // because BOTH fill with weight 1.0 stretches it across the whole Itens tab.
        pnlItem.setMinimumSize(new Dimension(700, 100));
        pnlItem.setPreferredSize(new Dimension(700, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(pnlItem, gridBagConstraints);

        tabPagePedido.addTab("Itens Cotação", pnlItens);

        pnlFechamentoPedido.setBorder(BorderFactory.createTitledBorder("Fechamento do Pedido"));
        pnlFechamentoPedido.setMinimumSize(new Dimension(600, 410));
        pnlFechamentoPedido.setPreferredSize(new Dimension(600, 410));

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Descontos"));
        contatoPanel6.setMinimumSize(new Dimension(350, 81));
        contatoPanel6.setPreferredSize(new Dimension(350, 81));

        lblPercDesconto4.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto4.setText("% de Desconto");
        lblPercDesconto4.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto4, gridBagConstraints);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto3.setText("Valor do Desconto");
        lblVlrDesconto3.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblVlrDesconto3, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtVlrDescontoInf, gridBagConstraints);

        lblPercDesconto5.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto5.setText("% de Desconto Financeiro");
        lblPercDesconto5.setPreferredSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto5, gridBagConstraints);

        txtPercDescFinanceiroInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescFinanceiroInf, gridBagConstraints);

        // Radio buttons with no gridx and gridy fall into RELATIVE positions, so they line up
        // after whatever was added last. If a positioned component is added before them, their row
        // changes.
        btnGroupDesconto.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoPercentual, gridBagConstraints);

        btnGroupDesconto.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoValor, gridBagConstraints);

        chcDestacarDesconto.setText("Destacar Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcDestacarDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFechamentoPedido.add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Seguro"));
        contatoPanel7.setMinimumSize(new Dimension(350, 81));
        contatoPanel7.setPreferredSize(new Dimension(350, 81));

        lblPercDesconto6.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto6.setText("% de Seguro");
        lblPercDesconto6.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(lblPercDesconto6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel7.add(txtPercSeguroInf, gridBagConstraints);

        lblVlrDesconto4.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto4.setText("Valor do Seguro");
        lblVlrDesconto4.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVlrDesconto4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel7.add(txtVlrSeguroInf, gridBagConstraints);

        btnGroupSeguro.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroPercentual, gridBagConstraints);

        btnGroupSeguro.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroValor, gridBagConstraints);

        chcDestacarSeguro.setText("Destacar Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel7.add(chcDestacarSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFechamentoPedido.add(contatoPanel7, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Frete"));
        contatoPanel5.setMinimumSize(new Dimension(350, 81));
        contatoPanel5.setPreferredSize(new Dimension(350, 81));

        lblPercFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete1.setText("% de Frete");
        lblPercFrete1.setMinimumSize(new Dimension(75, 14));
        lblPercFrete1.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPercFrete1, gridBagConstraints);

        txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtPercFreteInf, gridBagConstraints);

        lblVlrFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete1.setText("Valor do Frete");
        lblVlrFrete1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblVlrFrete1, gridBagConstraints);

        txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVlrFreteInf, gridBagConstraints);

        btnCalcularFrete.setText("Calcular Frete");
        // Pressing the freight button runs btnCalcularFreteActionPerformed. The value it produces
        // is meant for the "Inf" freight fields in this panel.
        btnCalcularFrete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularFreteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weight 1.0 on this button pushes the extra width of the freight panel to its right, so
        // the percentage and value fields keep a fixed width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnCalcularFrete, gridBagConstraints);

        btnGroupFrete.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFreteValor, gridBagConstraints);

        btnGroupFrete.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setPreferredSize(new Dimension(100, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFretePercentual, gridBagConstraints);

        chcDestacarFrete.setText("Destacar Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(chcDestacarFrete, gridBagConstraints);

        // The freight panel starts at column 18, directly after the discount panel, which spans
        // columns 0 to 17. This is what puts the two panels side by side in the closing panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamentoPedido.add(contatoPanel5, gridBagConstraints);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        contatoPanel8.setMinimumSize(new Dimension(350, 81));
        contatoPanel8.setPreferredSize(new Dimension(350, 81));

        lblPercDesconto7.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto7.setText("% de Desp. Acessoria");
        lblPercDesconto7.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblPercDesconto7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtPercDespAcessoriaInf, gridBagConstraints);

        lblVlrDesconto5.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto5.setText("Valor do Desp. Acessoria");
        lblVlrDesconto5.setPreferredSize(new Dimension(122, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblVlrDesconto5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtVlrDespAcessoriaInf, gridBagConstraints);

        btnGroupDespAcess.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessPercentual, gridBagConstraints);

        btnGroupDespAcess.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessValor, gridBagConstraints);

        chcDestacarDespAcessoria.setText("Destacar Desp. Acessoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(chcDestacarDespAcessoria, gridBagConstraints);

        // The accessory expense panel shares columns 18 to 38 with the freight panel, one row
        // block lower. This mirrors how insurance sits under discounts.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFechamentoPedido.add(contatoPanel8, gridBagConstraints);

        // The total rows are 2 and 3 for percentages and values, and 4 and 5 for the summary
        // totals. Labels and fields must keep those matching row pairs.
        pnlTotalizadores.setBorder( BorderFactory.createTitledBorder( "Totalizadores" ) );
        pnlTotalizadores.setMinimumSize( new Dimension( 760, 93 ) );

        // Totals are read-only because they are derived from the items and the closing fields, not
        // typed in.
        txtTotalCotacao.setToolTipText( "Valor Total do Pedido" );
        txtTotalCotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtTotalCotacao, gridBagConstraints );

        lblTotalItens.setHorizontalAlignment( SwingConstants.LEFT );
        lblTotalItens.setText( "Total dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblTotalItens, gridBagConstraints );

        txtTotalItens.setToolTipText( "Total dos itens" );
        txtTotalItens.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtTotalItens, gridBagConstraints );

        txtBancoCredito.setReadOnly();
        txtBancoCredito.setToolTipText( "Banco de Crédito dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtBancoCredito, gridBagConstraints );

        txtPesoTotal.setToolTipText( "Valor Total do Item" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtPesoTotal, gridBagConstraints );

        lblBancoCredito1.setHorizontalAlignment( SwingConstants.LEFT );
        lblBancoCredito1.setText( "Valor Comissão" );
        lblBancoCredito1.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblBancoCredito1, gridBagConstraints );

        txtBancoCredito.setReadOnly();
        txtValorComissao.setToolTipText( "Banco de Crédito dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtValorComissao, gridBagConstraints );

        txtBancoCredito.setReadOnly();
        txtPercComissao.setToolTipText( "Banco de Crédito dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtPercComissao, gridBagConstraints );

        lblBancoCredito2.setHorizontalAlignment( SwingConstants.LEFT );
        lblBancoCredito2.setText( "Perc. Comissão" );
        lblBancoCredito2.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblBancoCredito2, gridBagConstraints );

        txtPercDesconto.setToolTipText( "Percentual de Desconto" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtPercDesconto, gridBagConstraints );

        lblVlrDesconto6.setHorizontalAlignment( SwingConstants.LEFT );
        lblVlrDesconto6.setText( "Valor Desconto" );
        lblVlrDesconto6.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 4, 0, 0 );
        pnlTotalizadores.add( lblVlrDesconto6, gridBagConstraints );

        txtVlrDesconto.setToolTipText( "Valor de Desconto dos Itens" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtVlrDesconto, gridBagConstraints );

        lblPercFrete2.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercFrete2.setText( "% Frete" );
        lblPercFrete2.setMinimumSize( new Dimension( 75, 14 ) );
        lblPercFrete2.setPreferredSize( new Dimension( 75, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercFrete2, gridBagConstraints );

        txtPercFrete.setToolTipText( "Percentual de Frete" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtPercFrete, gridBagConstraints );

        lblVlrFrete2.setHorizontalAlignment( SwingConstants.LEFT );
        lblVlrFrete2.setText( "Valor Frete" );
        lblVlrFrete2.setPreferredSize( new Dimension( 90, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblVlrFrete2, gridBagConstraints );

        txtVlrFrete.setToolTipText( "Valor do Frete" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtVlrFrete, gridBagConstraints );

        // Despite its name, this label reads "Valor Seguro". It sits over txtVlrSeguro at column
        // 8.
        lblPercDesconto8.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto8.setText( "Valor Seguro" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto8, gridBagConstraints );

        // The accessory expense percentage is in column 5, under lblPercDesconto10. The value is
        // in column 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtPercDespAcessoria, gridBagConstraints );

        lblVlrDesconto7.setHorizontalAlignment( SwingConstants.LEFT );
        lblVlrDesconto7.setText( "Valor Desp. Acess." );
        lblVlrDesconto7.setPreferredSize( new Dimension( 122, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblVlrDesconto7, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtVlrDespAcessoria, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtPercSeguro, gridBagConstraints );

        // Weight 1.0 on the last value field makes column 8 and row 3 absorb the spare space, so
        // the fields to the left stay packed to the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 0, 3, 3, 0 );
        pnlTotalizadores.add( txtVlrSeguro, gridBagConstraints );

        jLabel3.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel3.setText( "Vr Total c/ impostos" );
        jLabel3.setToolTipText( "Valor Total do Pedido" );
        jLabel3.setPreferredSize( new Dimension( 122, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( jLabel3, gridBagConstraints );

        lblPercDesconto10.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto10.setText( "% Desp. Acessoria" );
        lblPercDesconto10.setPreferredSize( new Dimension( 110, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto10, gridBagConstraints );

        jLabel2.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel2.setText( "Valor Total " );
        jLabel2.setToolTipText( "Valor Total do Pedido" );
        jLabel2.setMinimumSize( new Dimension( 112, 14 ) );
        jLabel2.setPreferredSize( new Dimension( 112, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        // The "Valor Total" label sits at column 6 of row 4, which is the same cell as
        // lblTotalItens's neighbour above txtTotalCotacao at column 6 of row 5.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( jLabel2, gridBagConstraints );

        txtTotalCotacaoComImpostos.setToolTipText( "Valor Total do Pedido" );
        txtTotalCotacaoComImpostos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( txtTotalCotacaoComImpostos, gridBagConstraints );

        lblPercDesconto11.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto11.setText( "Banco Credito" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto11, gridBagConstraints );

        lblPercDesconto12.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto12.setText( "% Desconto" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto12, gridBagConstraints );

        lblPercDesconto13.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto13.setText( "%  Seguro" );
        lblPercDesconto13.setPreferredSize( new Dimension( 75, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto13, gridBagConstraints );

        // This label is placed in exactly the same cell as lblPercDesconto13 (column 7, row 2) and
        // has the same text. The two draw on top of each other.
        lblPercDesconto14.setHorizontalAlignment( SwingConstants.LEFT );
        lblPercDesconto14.setText( "%  Seguro" );
        lblPercDesconto14.setPreferredSize( new Dimension( 75, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( lblPercDesconto14, gridBagConstraints );

        jLabel4.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel4.setText( "Peso Total Cotação" );
        jLabel4.setToolTipText( "Valor Total do Pedido" );
        jLabel4.setPreferredSize( new Dimension( 122, 14 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 0, 3, 0, 0 );
        pnlTotalizadores.add( jLabel4, gridBagConstraints );

        // The totals panel starts at row 4 of the closing panel, after discounts and freight (row
        // 0) and insurance and accessory expense (row 2).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets( 7, 0, 0, 0 );
        pnlFechamentoPedido.add( pnlTotalizadores, gridBagConstraints );

        //Totalizadores de impostos

        lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMSTributado, gridBagConstraints);

        txtValorICMSTributado.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSTributado, gridBagConstraints);

        txtValorICMSIsento.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSIsento, gridBagConstraints);

        lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMSIsento, gridBagConstraints);

        lblValorICMSOutros1.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMSOutros1, gridBagConstraints);

        txtValorICMSOutros.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSOutros, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMS, gridBagConstraints);

        lblValorICMS.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMS, gridBagConstraints);

        txtValorIcmsSA.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIcmsSA, gridBagConstraints);

        lblValorICMS1.setText("Valor ICMS S/A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorICMS1, gridBagConstraints);

        txtValorIpiIndustria.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIpiIndustria, gridBagConstraints);

        lblIpiIndustria.setText("IPI Indústria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblIpiIndustria, gridBagConstraints);

        txtValorIpiOutros.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIpiOutros, gridBagConstraints);

        lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorIpiOutros, gridBagConstraints);

        txtValorIPIIsento.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIPIIsento, gridBagConstraints);

        lblValorIPI.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorIPI, gridBagConstraints);

        txtValorIpiTributado.setToolTipText("Valor do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorIpiTributado, gridBagConstraints);

        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblIpiTributado, gridBagConstraints);

        //PIS e Cofins
        txtVrCofins.setToolTipText("Valor Cofins");
        txtVrCofins.setMinimumSize(new Dimension(100, 25));
        txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrCofins, gridBagConstraints);

        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel20, gridBagConstraints);

        txtVrCofinsST.setToolTipText("Valor Cofins");
        txtVrCofinsST.setMinimumSize(new Dimension(100, 25));
        txtVrCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrCofinsST, gridBagConstraints);

        contatoLabel11.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel11, gridBagConstraints);

        txtVrPis.setToolTipText("Valor Pis");
        txtVrPis.setMinimumSize(new Dimension(100, 25));
        txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrPis, gridBagConstraints);

        contatoLabel21.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel21, gridBagConstraints);

        txtVrPisST.setToolTipText("Valor Pis");
        txtVrPisST.setMinimumSize(new Dimension(100, 25));
        txtVrPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtVrPisST, gridBagConstraints);

        contatoLabel12.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(contatoLabel12, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorICMSST, gridBagConstraints);

        lblVAlorICMSST1.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblVAlorICMSST1, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadoresImpostos.add(txtValorFCPSt, gridBagConstraints);

        lblValorFCP.setText("Valor FCP ST" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadoresImpostos.add(lblValorFCP, gridBagConstraints);

        // Weight 10.0, against 1.0 in the other rows, gives the tax panel almost all of the extra
        // height and width in the closing panel. In GridBagLayout only the relative size of the
        // weights matters.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;

        pnlFechamentoPedido.add(pnlTotalizadoresImpostos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFechamento.add(pnlFechamentoPedido, gridBagConstraints);

        tabPagePedido.addTab("Fechamento da Cotação", pnlFechamento);

        // Both tables start with 4x4 designer placeholder models. Code that loads orders or
        // revisions must replace the whole model, not add rows to this one.
        tblPedidos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblPedidos);

        // With no gridx or gridy, the table goes into the first cell. Weight 0.1 is still the
        // largest weight in this panel, so the table takes the spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPedidos.add(jScrollPane3, gridBagConstraints);

        tabPagePedido.addTab("Pedidos", pnlPedidos);

        btnProcurar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProcurar.setText("Procurar");
        btnProcurar.setMaximumSize(new Dimension(300, 25));
        btnProcurar.setMinimumSize(new Dimension(120, 25));
        btnProcurar.setPreferredSize(new Dimension(120, 25));
        // The search button fills the revisions table through btnProcurarActionPerformed.
        btnProcurar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRevisoes.add(btnProcurar, gridBagConstraints);

        tblRevisoes.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblRevisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRevisoes.add(jScrollPane9, gridBagConstraints);

        tabPagePedido.addTab("Revisões", pnlRevisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlCotacaoVendasPai, gridBagConstraints);

        pnlUsuarioCadastro.setBorder(BorderFactory.createTitledBorder("Usuário de Cadastro"));
        // The registering user panel is disabled because the user who registered the record is
        // filled in automatically, not chosen.
        pnlUsuarioCadastro.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlUsuarioCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlPreCotacaoVendas, gridBagConstraints);

        lblLocalCarregamento.setText("Local de Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(lblLocalCarregamento, gridBagConstraints);

        txtLocalCarregamento.setMinimumSize(new Dimension(646, 25));
        txtLocalCarregamento.setPreferredSize(new Dimension(646, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtLocalCarregamento, gridBagConstraints);

        lblLocalDescarregamento.setText("Local de Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(lblLocalDescarregamento, gridBagConstraints);

        txtLocalDescarregamento.setMinimumSize(new Dimension(646, 25));
        txtLocalDescarregamento.setPreferredSize(new Dimension(646, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtLocalDescarregamento, gridBagConstraints);

        lblDestinatarios.setText("Números dos destinarátios que receberão a cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(lblDestinatarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlModeloEnvioMensagem, gridBagConstraints);

        // Recipients are entered as one string, with phone numbers or e-mail addresses separated
        // by ';'. Code that reads txtDestinatarios splits the string on that character.
        lblInfoDestinatarios.setText("Informe os números separados por ';' (Exemplos: '3799123456;37991987654;', 'teste1@email.com;teste2@email.com')");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(lblInfoDestinatarios, gridBagConstraints);

        // Despite its name, pnlMotivoDesistencia1 holds the recipients text area, not a desistance
        // reason.
        pnlMotivoDesistencia1.setMinimumSize(new Dimension(646, 100));
        pnlMotivoDesistencia1.setPreferredSize(new Dimension(646, 100));
        txtDestinatarios.setMinimumSize(new Dimension(400, 100));
        txtDestinatarios.setPreferredSize(new Dimension(400, 100));
        pnlDestinatarios.setViewportView(txtDestinatarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoDesistencia1.add(pnlDestinatarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(pnlMotivoDesistencia1, gridBagConstraints);

        tabPagePedido.addTab("Outros", pnlOutros);

        txtObservacaoUsuario.setMinimumSize(new Dimension(400, 100));
        txtObservacaoUsuario.setPreferredSize(new Dimension(400, 100));
        jScrollPane5.setViewportView(txtObservacaoUsuario);

        // Weight 10.0 and BOTH fill let the user's observation area take the whole tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlObsUsuario.add(jScrollPane5, gridBagConstraints);

        tabPagePedido.addTab("Observação Usuário", pnlObsUsuario);

        // The tab pane fills the BasePanel in every direction, and every tab is laid out inside
        // it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabPagePedido, gridBagConstraints);

    }
}
