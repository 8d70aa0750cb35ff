package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.planoconta.CompPlanoConta;
import com.touchcomp.basementorservice.helpers.impl.transportador.HelperTransportador;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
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
import java.awt.Dimension;
import java.sql.Timestamp;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.cliente.model.ClienteNFCeColumnModel;
import mentor.gui.frame.pessoas.cliente.model.ClienteNFCeMeioPagamentoColumnModel;
import mentor.gui.frame.pessoas.cliente.model.ClienteNFCeMeioPagamentoTableModel;
import mentor.gui.frame.pessoas.cliente.model.ClienteNFCeTableModel;
import mentor.gui.frame.pessoas.cliente.model.FornecedoresColumnModel;
import mentor.gui.frame.pessoas.cliente.model.FornecedoresTableModel;
import mentor.gui.frame.pessoas.cliente.model.LogDadosFinanceirosClienteColumnModel;
import mentor.gui.frame.pessoas.cliente.model.LogDadosFinanceirosClienteTableModel;
import mentor.gui.frame.pessoas.cliente.model.PessoaAutorizadaColumnModel;
import mentor.gui.frame.pessoas.cliente.model.PessoaAutorizadaTableModel;
import mentor.gui.frame.pessoas.cliente.model.SocioAutorizadoColumnModel;
import mentor.gui.frame.pessoas.cliente.model.SocioAutorizadoTableModel;
import mentor.gui.frame.pessoas.cliente.model.VeiculosAutorizadosColumnModel;
import mentor.gui.frame.pessoas.cliente.model.VeiculosAutorizadosTableModel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;

/**
 * Client registration screen.
 */
public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {
    private UnidadeFederativa uf;
    private Long idClienteFaturamento = null;
    private Long idClienteFinanceiro = null;
    private Long idClienteFichaFinanceira = null;
    private Timestamp dataAtualizacao;
    private final PessoaFrame pnlPessoa;
    private static final TLogger logger = TLogger.get(ClienteFrame.class);
    private PlanoConta pc = null;
    private PlanoConta pcAntecip = null;

    private Representante representante;
    private Transportador transportador;
    private TransportadorRedespacho redespacho;
    private DadosFichaFinanceiraFrame pnlDadosFichaFinanceiraFrame;
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento;
    private Timestamp dataAtualizacaoClienteFin;
    private Timestamp dataAtualizacaoClienteFat;
    private Timestamp dataAtualizacaoClienteFicha;
    private final HelperTransportador helperTransportador = (HelperTransportador) ConfApplicationContext.getBean(HelperTransportador.class);
    private final CompPlanoConta compPC = (CompPlanoConta) Context.get(CompPlanoConta.class);
    private Boolean bloquearCampoCategoriaPessoa = false;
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
    private ContatoLabel jLabel39;
    private ContatoLabel jLabel40;
    private ContatoLabel jLabel41;
    private ContatoLabel jLabel42;
    private ContatoLabel jLabel60;
    private ContatoLabel jLabel64;
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCapitalAtual;
    private ContatoLabel lblCapitalInicial;
    private ContatoLabel lblCategoriaCbsIbs;
    private ContatoLabel lblClassificacaoClientes;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblCondicoesPagamento2;
    private ContatoLabel lblDataFundacao;
    private ContatoLabel lblDataLiberacao;
    private ContatoLabel lblDiasValidade2;
    private ContatoLabel lblLimiteCredito;
    private ContatoLabel lblLimiteCredito1;
    private ContatoLabel lblNrFuncionario;
    private ContatoLabel lblNumeroDiasParaFatura;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacoes;
    private ContatoLabel lblRedespacho;
    private ContatoLabel lblRegiao;
    private ContatoLabel lblRepresentante;
    private ContatoLabel lblTipoContribCbsIbs;
    private ContatoLabel lblTransportador1;
    private ContatoLabel lblVrAluguel;
    private ContatoLabel lblVrCapitalGiro;
    private ContatoLabel lblVrImovel;
    private ContatoLabel lblVrMercadoria;
    private ContatoLabel lblVrSeguro;
    private ContatoLabel lblVrVendaMensal;
    private ContatoLabel lblVrVendaUltimoAno;
    private JTabbedPane pnTabFinanceira;
    private ContatoPanel pnlBanco1;
    private ContatoPanel pnlBanco2;
    private ContatoPanel pnlBanco3;
    private ContatoPanel pnlBancos;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlDadosAbastecimento;
    private ContatoPanel pnlDadosFinanceiros;
    private ContatoPanel pnlDetalheFinanceiro;
    private ContatoPanel pnlFaturamento;
    private ContatoPanel pnlFichaFinanceira;
    private ContatoPanel pnlFornecedores;
    private ContatoPanel pnlLogCliente;
    private ContatoPanel pnlLogDadosFinanceiros;
    private ContatoPanel pnlMunicipo;
    private ContatoPanel pnlMunicipo1;
    private ContatoPanel pnlOutrosDados;
    private ContatoPanel pnlPessoas;
    private ContatoPanel pnlSocios;
    private ContatoPanel pnlUnidadeFaturamento;
    private ContatoRadioButton rdbGerarArquivoXML;
    private ContatoRadioButton rdbGerarTituloBoleto;
    private ContatoRadioButton rdbGerarTituloCredor;
    private ContatoRadioButton rdbGerarTituloDebitoConta;
    private ContatoRadioButton rdbGerarTituloSomente;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbNaoConsumidorFinal;
    private ContatoRadioButton rdbNaoGerarTitulo;
    private ContatoRadioButton rdbSedeAlugada;
    private ContatoRadioButton rdbSedePropria;
    private ContatoRadioButton rdbSim;
    private ContatoRadioButton rdbSimConsumidorFinal;
    private ContatoScrollPane scroolPessoa;
    private ContatoScrollPane scroolUnidades;
    private JTabbedPane tabPageCliente;
    private ContatoTable tblClienteNFCe;
    private ContatoTable tblClienteNFCeMeioPagamento;
    private ContatoTable tblFornecedores;
    private ContatoTable tblLogDadosFinanceiros;
    private ContatoTable tblPessoasAutorizadas;
    private ContatoTable tblSocioAutorizados;
    private ContatoTable tblVeiculosAutorizados;
    private ContatoTextField txtAgencia;
    private ContatoTextField txtAgencia1;
    private ContatoTextField txtAgencia2;
    private ContatoDoubleTextField txtCapitalAtual;
    private ContatoDoubleTextField txtCapitalInicial;
    private ContatoLongTextField txtCodRedespacho;
    private ContatoLongTextField txtCodRepresentante;
    private ContatoLongTextField txtCodTransportador;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtCodigoCliente;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoTextField txtCodigoSincronizacao2;
    private ContatoDoubleTextField txtCofins;
    private ContatoTextField txtContaBanco;
    private ContatoTextField txtContaBanco1;
    private ContatoTextField txtContaBanco2;
    private ContatoDateTimeTextField txtDataAtualizacaoSisTerc;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFundacao;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoDateTimeTextField txtDataModificacao;
    private ContatoIntegerTextField txtDiaVencFatura;
    private ContatoIntegerTextField txtDiasValidade;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEnderecoBanco;
    private ContatoTextField txtEnderecoBanco1;
    private ContatoTextField txtEnderecoBanco2;
    private ContatoTextField txtFoneBanco;
    private ContatoTextField txtFoneBanco1;
    private ContatoTextField txtFoneBanco2;
    private ContatoDoubleTextField txtIcms;
    private ContatoLongTextField txtIdClienteFaturamento;
    private ContatoLongTextField txtIdClienteFinanceiro;
    private ContatoTextField txtInscricaoProdutor;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoDoubleTextField txtIpi;
    private ContatoDoubleTextField txtLimiteCredito;
    private ContatoDoubleTextField txtLimiteCreditoFinanceiro;
    private ContatoTextField txtNomeBanco;
    private ContatoTextField txtNomeBanco1;
    private ContatoTextField txtNomeBanco2;
    private ContatoIntegerTextField txtNrFuncionarios;
    private ContatoTextComponent txtObservacao;
    private ContatoTextArea txtObservacaoFaturamento;
    private ContatoTextField txtObservacaoLog;
    private ContatoTextComponent txtObservacaoPedido;
    private ContatoDoubleTextField txtPis;
    private ContatoTextField txtRedespacho;
    private ContatoTextField txtRepresentante;
    private ContatoTextField txtSituacaoCliente;
    private ContatoTextField txtTransportador;
    private ContatoTextField txtUfBanco;
    private ContatoTextField txtUfBanco1;
    private ContatoTextField txtUfBanco2;
    private ContatoTextField txtUsuario;
    private ContatoDoubleTextField txtValorAluguel;
    private ContatoDoubleTextField txtValorCapitalGiro;
    private ContatoDoubleTextField txtValorImovel;
    private ContatoDoubleTextField txtValorMercadEstoque;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorVendaAno;
    private ContatoDoubleTextField txtValorVendaMensal;

    /**
     * Builds the screen in a fixed order. initComponents() must run first because every later step
     * dereferences the widgets it creates, and a call before it would throw a
     * NullPointerException. The two final panels, pnlPessoa and pnlUnidadesFaturamento, are
     * assigned exactly once here, as Java requires for final fields.
     */
    public ClienteFrame() {
        initComponents();
        this.pnlDadosFichaFinanceiraFrame = new DadosFichaFinanceiraFrame();
        this.pnlUnidadesFaturamento = new UnidadeFatClienteFrame();
        // The ficha financeira panel is added as an extra tab at runtime. It is not part of the
        // generated layout, so it exists only after this line and sits after whatever tabs
        // initComponents() already placed in pnTabFinanceira.
        this.pnTabFinanceira.addTab("Outros Dados Ficha Financeira", pnlDadosFichaFinanceiraFrame);
        // The text limits differ per field: 1000 for the order note, 500 for the general note, and
        // 300 for the billing note further down. A change to a limit here should match what the
        // record can hold.
        this.txtObservacaoPedido.setColumns(1000);
        this.txtObservacao.setColumns(500);
        // The SUFRAMA inscription and its checkbox start read-only. Nothing in this constructor
        // makes them editable, so any change to that state happens elsewhere.
        this.txtInscricaoSuframa.setReadOnly();
        this.chcHabilitarSuframa.setReadOnly();
        // The bank account and agency fields of the three bank panels are capped at 10 characters.
        // txtContaBanco, the first account field, gets no cap here, unlike its two siblings.
        txtContaBanco1.setColuns(10);
        txtContaBanco2.setColuns(10);
        txtAgencia.setColuns(10);
        txtAgencia1.setColuns(10);
        txtAgencia2.setColuns(10);
        // The panel is fixed at 1114 x 602. Size, preferred size and minimum size are all set to
        // the same Dimension so that layout managers neither shrink it below that nor grow its
        // preferred size beyond it.
        Dimension d = new Dimension(1114, 602);
        this.setSize(d);
        this.setPreferredSize(d);
        this.setMinimumSize(d);
        // Runs after the widgets exist and the size is fixed, so the financial-analysis fields
        // start in a state that matches their controls. It runs before the person panel exists, so
        // it must not depend on pnlPessoa.
        enableDisableAnalFinan();
        // The person panel is created only here, after enableDisableAnalFinan(). Anything called
        // earlier in this constructor that touched pnlPessoa would see null. It is then placed as
        // the scroll pane's view, so the embedded form can scroll inside the client screen.
        this.pnlPessoa = new PessoaFrame();
        this.scroolPessoa.setViewportView(pnlPessoa);
        // The billing units panel was created before initComponents() finished its tab setup. It
        // only becomes visible once it is the viewport of scroolUnidades.
        this.scroolUnidades.setViewportView(pnlUnidadesFaturamento);
        // setDontController() applies to this one button only. Every other control keeps the
        // default handling of the framework.
        this.btnCarregarSitCliente.setDontController();
        // The table models are installed before setPnlCliente() and bloquearCamposOpcoes(). Any
        // code those calls run that reads the tables then finds a model rather than the default
        // one.
        initTable();
        // Gives the billing units panel a back reference to this frame. It comes after the tables
        // are ready, so the child panel sees a fully built parent.
        pnlUnidadesFaturamento.setPnlCliente(this);
        // Field locking from the options runs last among the setup steps, after every widget and
        // child panel exists. Moving it earlier could leave fields it touches uninitialized.
        bloquearCamposOpcoes();
        txtObservacaoFaturamento.setColuns(300);
    }

    /**
     * Gives each of the seven tables its own table model and column model, and the same four
     * behaviour flags. Each model starts with null as its row source. The models must be set
     * before any rows are loaded, and the column model must come after the table model so the
     * columns match it. To add a table, repeat the same five calls. Leaving out setReadWrite()
     * would leave that table at the component's default edit mode.
     */
    private void initTable() {
        tblPessoasAutorizadas.setModel(new PessoaAutorizadaTableModel(null));
        tblPessoasAutorizadas.setColumnModel(new PessoaAutorizadaColumnModel());
        // With false passed here, the last cell of the table does not send focus out of the table,
        // and focus is not moved onto the first cell. The same two flags are applied to every
        // table below.
        tblPessoasAutorizadas.setGetOutTableLastCell(false);
        tblPessoasAutorizadas.setProcessFocusFirstCell(false);
        tblPessoasAutorizadas.setReadWrite();
        // The financial data log uses the same read-write setup as the editable tables, so whether
        // its cells are editable depends on its column model, not on this call.
        tblLogDadosFinanceiros.setModel(new LogDadosFinanceirosClienteTableModel(null));
        tblLogDadosFinanceiros.setColumnModel(new LogDadosFinanceirosClienteColumnModel());
        tblLogDadosFinanceiros.setGetOutTableLastCell(false);
        tblLogDadosFinanceiros.setProcessFocusFirstCell(false);
        tblLogDadosFinanceiros.setReadWrite();
        tblSocioAutorizados.setModel(new SocioAutorizadoTableModel(null));
        tblSocioAutorizados.setColumnModel(new SocioAutorizadoColumnModel());
        tblSocioAutorizados.setGetOutTableLastCell(false);
        tblSocioAutorizados.setProcessFocusFirstCell(false);
        tblSocioAutorizados.setReadWrite();
        tblVeiculosAutorizados.setModel(new VeiculosAutorizadosTableModel(null));
        tblVeiculosAutorizados.setColumnModel(new VeiculosAutorizadosColumnModel());
        tblVeiculosAutorizados.setGetOutTableLastCell(false);
        tblVeiculosAutorizados.setProcessFocusFirstCell(false);
        tblVeiculosAutorizados.setReadWrite();
        tblClienteNFCe.setModel(new ClienteNFCeTableModel(null));
        tblClienteNFCe.setColumnModel(new ClienteNFCeColumnModel());
        tblClienteNFCe.setGetOutTableLastCell(false);
        tblClienteNFCe.setProcessFocusFirstCell(false);
        tblClienteNFCe.setReadWrite();
        tblClienteNFCeMeioPagamento.setModel(new ClienteNFCeMeioPagamentoTableModel(null));
        tblClienteNFCeMeioPagamento.setColumnModel(new ClienteNFCeMeioPagamentoColumnModel());
        tblClienteNFCeMeioPagamento.setGetOutTableLastCell(false);
        tblClienteNFCeMeioPagamento.setProcessFocusFirstCell(false);
        tblClienteNFCeMeioPagamento.setReadWrite();
        tblFornecedores.setModel(new FornecedoresTableModel(null));
        tblFornecedores.setColumnModel(new FornecedoresColumnModel());
        tblFornecedores.setGetOutTableLastCell(false);
        tblFornecedores.setProcessFocusFirstCell(false);
        tblFornecedores.setReadWrite();
    }

}
