package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstTipoTabelaPreco;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoBeforeConfirm;
import contato.manage.ContatoManageComponents;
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
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.RevisoesColumnMode;
import mentor.gui.frame.vendas.cotacaovendas.model.RevisoesTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoTableModel;
import mentor.service.StaticObjects;
import mentorcore.finder.BaseFilter;

/**
 * Cotação de vendas form. Wires the item sub-panel, price lookup and the billing-unit finder. This
 * class is the ActionListener and FocusListener for its own fields, buttons and combos.
 */
public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();
    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    private Pessoa comprador;
    private Representante representante;
    private UnidadeFatCliente unidadeFatCliente;
    private Timestamp dataAtualizacao;
    private Transportador transportador;
    private List<Pedido> pedidos;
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
    private ContatoLabel lblVlrDesconto4;
    private ContatoLabel lblVlrDesconto5;
    private ContatoLabel lblVlrDesconto6;
    private ContatoLabel lblVlrDesconto7;
    private ContatoLabel lblVlrFrete1;
    private ContatoLabel lblVlrFrete2;
    private ContatoPanel pnlConsPrecoEstoque;
    private ConsultaPrecoProdutoFrame pnlConsultaPreco;
    private SearchEntityFrame pnlCotacaoVendasPai;
    private JScrollPane pnlDestinatarios;
    private ContatoPanel pnlFechamento;
    private ContatoPanel pnlFechamentoPedido;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlItens;
    private SearchEntityFrame pnlModeloEnvioMensagem;
    private ContatoPanel pnlMotivoDesistencia;
    private ContatoPanel pnlMotivoDesistencia1;
    private ContatoPanel pnlObsUsuario;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlPedidos;
    private SearchEntityFrame pnlPreCotacaoVendas;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlRevisoes;
    private ContatoPanel pnlTotalizadores;
    private ContatoPanel pnlTotalizadoresImpostos;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private SearchEntityFrame pnlUsuarioCadastro;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoTabbedPane tabPagePedido;
    private ContatoTable tblPedidos;
    private ContatoTable tblRevisoes;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoLongTextField txtCodigoCotacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesistencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private ContatoTextField txtDescricaoComprador;
    private ContatoTextComponent txtDestinatarios;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdRepresentante;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorComprador;
    private ContatoLongTextField txtIdentificadorTransportador;
    private ContatoTextField txtLocalCarregamento;
    private ContatoTextField txtLocalDescarregamento;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtNrPedidoCliente;
    private ContatoTextField txtNrPregao;
    private ContatoShortTextField txtNrRevisao;
    private ContatoTextField txtObsComprador;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoDesistencia;
    private ContatoTextComponent txtObservacaoUsuario;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoTextField txtRepresentanteNome;
    private ContatoDoubleTextField txtTotalCotacao;
    private ContatoDoubleTextField txtTotalCotacaoComImpostos;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoTextField txtTransportador;
    private ContatoDoubleTextField txtValorComissao;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    public CotacaoVendasFrame() {
        initComponents();
        // The item panel gets a back-reference to this frame before initFields runs. That order
        // keeps the item panel able to reach the frame once listeners start firing.
        pnlItensPedidos.setCotacaoVendasFrame(this);
        // Must run after initComponents, since every field it touches is created there. Calling it
        // earlier would dereference null components.
        initFields();
        txtLocalCarregamento.putClientProperty("ACCESS", 1);
        // Replacing the document caps input at 1000 characters. Any document set on these fields
        // before this line is discarded.
        txtLocalCarregamento.setDocument(new FixedLengthDocument(1000));
        txtLocalDescarregamento.putClientProperty("ACCESS", 1);
        txtLocalDescarregamento.setDocument(new FixedLengthDocument(1000));
        // Sizes the installment field for 100 characters. The label below shows the expected form:
        // day offsets separated by semicolons, for example "30;60;90;" for three installments at
        // 30, 60 and 90 days.
        txtParcelas.setColuns(100);
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        // Width, preferred and minimum size are all fixed at 1200x1000. The panel cannot be shrunk
        // below that, and a scroll container has to supply anything smaller.
        Dimension d = new Dimension(1200, 1000);
        setPreferredSize(d);
        setSize(d);
        setMinimumSize(d);
        // A single GridBag cell with weight 1.0 on both axes and fill BOTH. This lets the item
        // panel take all of pnlItem's space as the frame resizes.
        pnlItem.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.fill = GridBagConstraints.BOTH;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        pnlItem.add(pnlItensPedidos, cons);
        // Price lookups report back to this frame through the ConsultaPrecoListener callback.
        pnlConsultaPreco.setListener(this);
        // with a dynamic price table the discount percentage cannot be edited
        if ((StaticObjects.getOpcoesFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() == EnumConstTipoTabelaPreco.TABELA_PRECO_DINAMICA.getValue())) {
            // The null check on the billing options comes first. Without those options the
            // percentage field keeps its default state and no exception is thrown. Only the
            // dynamic price table type disables the field here.
            txtPercDesconto.setEnabled(false);
            txtPercDesconto.setReadOnly();
        }
        txtNrPedidoCliente.setColuns(15);
        txtObservacao.setColumns(15000);
        txtObservacaoUsuario.setColumns(5000);
        // The cancellation reason label and field start hidden.
        lblMotivoCanceamento.setVisible(false);
        txtMotivoCancelamento.setVisible(false);
        txtMotivoCancelamento.setColuns(200);

        txtObservacaoDesistencia.setColumns(500);
        txtNrPregao.setColuns(50);
        // The revisions panel is excluded from the frame's automatic controller handling, so its
        // fields are not driven by the frame's edit state.
        pnlRevisoes.setDontController();
        // Changes in the billing unit finder call back into this frame through the
        // EntityChangedListener interface.
        pnlUnidadeFatCliente.addEntityChangedListener(this);
    }

    /**
     * Registers this frame as the listener for the interactive fields. It also marks the computed
     * totals read-only and configures the tables and finders. It runs once, from the constructor.
     */
    private void initFields() {
        txtDataSaida.addFocusListener(this);
        txtParcelas.addFocusListener(this);
        txtIdRepresentante.addFocusListener(this);
        txtIdentificadorTransportador.addFocusListener(this);
        txtIdentificadorComprador.addFocusListener(this);
        btnRepresentante.addActionListener(this);
        btnTransportador.addActionListener(this);
        btnCalcularFrete.addActionListener(this);
        getCmbCondicoesPagamento().addActionListener(this);
        cmbTipoFrete.addActionListener(this);
        chcDesistencia.addActionListener(this);
        btnPesquisarComprador.addActionListener(this);
        chcInfManualRevCodigoCotacao.addActionListener(this);

        // These discount, accessory expense, freight and insurance values and percentages are
        // shown read-only. The user types into the matching "Inf" fields, which are registered as
        // focus listeners below, and the results land here.
        txtVlrDesconto.setReadOnly();
        txtVlrDespAcessoria.setReadOnly();
        txtVlrFrete.setReadOnly();
        txtVlrSeguro.setReadOnly();

        txtPercDesconto.setReadOnly();
        txtPercDespAcessoria.setReadOnly();
        txtPercFrete.setReadOnly();
        txtPercSeguro.setReadOnly();

        txtDataEmissao.setReadOnly();
        txtIdRepresentante.setReadOnly();
        txtTransportador.setReadOnly();

        txtPesoTotal.setReadOnly();

        txtValorComissao.setReadOnly();
        txtPercComissao.setReadOnly();

        // Each radio pair chooses whether that charge is entered as a percentage or as a value.
        // This frame receives every toggle.
        rdbDescontoPercentual.addActionListener(this);
        rdbDescontoValor.addActionListener(this);

        rdbSeguroPercentual.addActionListener(this);
        rdbSeguroValor.addActionListener(this);

        rdbFretePercentual.addActionListener(this);
        rdbFreteValor.addActionListener(this);

        rdbDespAcessPercentual.addActionListener(this);
        rdbDespAcessValor.addActionListener(this);

        // Focus listeners on both the percentage and the value inputs let leaving either one
        // trigger handling of the pair.
        txtPercDescontoInf.addFocusListener(this);
        txtPercDespAcessoriaInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);

        txtVlrDescontoInf.addFocusListener(this);
        txtVlrDespAcessoriaInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);


        // Sets the toolbar state of the item sub-panel through ContatoManageComponents, with the
        // arguments 0 and true.
        ContatoManageComponents.manageToolbarItens(pnlItensPedidos, 0, true);

        // Both tables start with a null row list and are filled later. Focus does not jump out of
        // the last cell or into the first cell automatically.
        tblPedidos.setModel(new PedidoTableModel(null));
        tblPedidos.setColumnModel(new PedidoColumnModel());
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);

        tblRevisoes.setModel(new RevisoesTableModel(null));
        tblRevisoes.setColumnModel(new RevisoesColumnMode());
        tblRevisoes.setGetOutTableLastCell(false);
        tblRevisoes.setProcessFocusFirstCell(false);

        // The parent quotation and pre-quotation finders are bound to their DAOs but made
        // read-only, so they only display the link and cannot be edited here.
        pnlCotacaoVendasPai.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoVendas());
        pnlCotacaoVendasPai.setReadOnly();

        pnlPreCotacaoVendas.setBaseDAO(DAOFactory.getInstance().getDAOPreCotacaoVendas());
        pnlPreCotacaoVendas.getLblCustom().setText("Pré Cotação Venda");
        pnlPreCotacaoVendas.setReadOnly();
        
        // The revision number and quotation code start read-only. The manual-entry checkbox
        // controls whether they are enabled, so they become editable only while that box is
        // checked.
        txtNrRevisao.setReadOnly();
        chcInfManualRevCodigoCotacao.addComponentToControlEnable(txtCodigoCotacao);
        chcInfManualRevCodigoCotacao.addComponentToControlEnable(txtNrRevisao);
        txtCodigoCotacao.setReadOnly();
        
        // The billing unit search only lists records where the client, the client's person and the
        // unit's person are all active, with the flag equal to 1. Every filter must match.
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente(), Arrays.asList(
                new BaseFilter("cliente.ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                new BaseFilter("cliente.pessoa.ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                new BaseFilter("pessoa.ativo", EnumConstantsCriteria.EQUAL, (short) 1)));

    }
}
