/*
 * Swing editor for a client (Cliente) with its person, billing (faturamento), financial
 * (financeiro) and financial-profile (ficha financeira) sub-records, its billing units and its
 * child tables. The constructor builds the widgets and table models and applies user-group
 * options; afterShow fills the combos and throws FrameDependenceException when a required list is
 * empty. currentObjectToScreen copies a loaded Cliente into the fields and into held state:
 * representante, transportador, redespacho, and the sub-record ids and timestamps.
 * screenToCurrentObject reads all of it back into a new Cliente, links every child to its new
 * parent and may append a financial log entry. clearScreen resets the held state between records.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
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
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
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
import java.awt.Color;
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
import javax.swing.table.DefaultTableModel;
import mentor.gui.controller.FixedLengthDocument;
import org.jdesktop.layout.GroupLayout;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentorcore.exceptions.ExceptionService;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroFornecedor;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.LogDadosFinanceirosCliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import java.util.Date;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.util.ExceptionUtilities;
import com.touchcomp.basementor.constants.enums.grupo.EnumConstGrupoOP;
import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.grupousuarios.HelperGrupoUsuarios;
import com.touchcomp.basementorservice.service.impl.categoriacbsibs.ServiceCategoriaCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.cliente.SCompCriacaoCliente;
import com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs.ServiceTipoContribuinteCbsIbsImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame;
import mentor.gui.frame.dadosbasicos.regiao.RegiaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.relatorios.ListagemClientePorRepresentanteFrame;
import mentor.gui.frame.pessoas.relatorios.ListagemClientesFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.util.Constants;
import mentorcore.finder.BaseCriteria;
import com.google.common.base.Objects;
import com.touchcomp.basementor.constants.ConstantsTipoCobrancaApuracao;
import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceiraAutorizados;
import com.touchcomp.basementor.model.vo.ClienteNFCe;
import com.touchcomp.basementor.model.vo.ClienteNFCeMeioPagamento;
import com.touchcomp.basementor.model.vo.ClienteVeiculo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LogCliente;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.cliente.ValidCliente;
import contato.dialog.ContatoDialogsHelper;
import java.awt.Component;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.Predicate;
import javax.swing.JComboBox;
import mentor.exception.LinkClassException;
import mentor.gui.frame.cadastros.pessoas.InfAdicionalPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasGlobaisPessoaFrame;
import mentor.gui.frame.pessoas.cooperado.CooperadoFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.ClienteService;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;

/**
 * Client registration screen.
 */
public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {
    /**
     * Stored and returned only through setUnidadeFederativa and getUnidadeFederativa; no other
     * method in the class reads it.
     */
    private UnidadeFederativa uf;
    /**
     * Ids of the faturamento, financeiro and ficha financeira rows of the loaded client, taken
     * from their idCliente in currentObjectToScreen. screenToCurrentObject always builds fresh
     * sub-record objects, so writing these ids back is what ties those objects to the existing
     * rows. clearScreen nulls all three, so a new client starts without them.
     */
    private Long idClienteFaturamento = null;
    private Long idClienteFinanceiro = null;
    private Long idClienteFichaFinanceira = null;
    /**
     * Update timestamp of the loaded Cliente. currentObjectToScreen reads it and
     * screenToCurrentObject passes it unchanged to the rebuilt object; it is null after
     * clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Embedded person editor shown in the Pessoa tab. Its current object becomes the Cliente's
     * pessoa on save, so its own screenToCurrentObject has to run before that object is read.
     */
    private final PessoaFrame pnlPessoa;
    private static final TLogger logger = TLogger.get(ClienteFrame.class);
    /**
     * Asset and advance accounts read from the two account search panels during
     * screenToCurrentObject. They are set on the pessoa's accounts record only after compPC.build
     * has run on the whole Cliente.
     */
    private PlanoConta pc = null;
    private PlanoConta pcAntecip = null;
    // The person's ledger accounts record (kept with its other accounts) and the client's asset and
    // advance accounts chosen on the screen, which the postings of its notes debit.
    private GeracaoContaPessoa contasPessoa;
    /**
     * Account search panels built in initComponents and placed in rows 10 and 11 of the Cliente
     * tab. preencherPessoa shows the accounts of the chosen person's ledger record in them, or
     * clears them when the person has none.
     */
    private PlanoContaSearchFrame pnlPlanoContaAtivo;
    private PlanoContaSearchFrame pnlPlanoContaAntecAtivo;

    /**
     * Current selections for the representative, the carrier and the redispatch carrier. The
     * lookup methods set them, and the matching ToScreen methods mirror them into the code and
     * name fields or clear both on null. screenToCurrentObject copies them onto the new
     * faturamento, and clearScreen nulls them.
     */
    private Representante representante;
    private Transportador transportador;
    private TransportadorRedespacho redespacho;
    /**
     * Extra ficha financeira data panel, added as the last tab of pnTabFinanceira in the
     * constructor. currentObjectToScreen loads its list and getDadosFichaFinanceira links that
     * list to the new ficha on save.
     */
    private DadosFichaFinanceiraFrame pnlDadosFichaFinanceiraFrame;
    /**
     * Billing-unit editor shown in the Unidades de Faturamento tab. It receives a back reference
     * to this frame in the constructor, and its list becomes the Cliente's unidadeFatClientes on
     * save. criarUnidadeFaturamentoPadrao fills it only while it is empty.
     */
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento;
    /**
     * Update timestamps of the financeiro, faturamento and ficha financeira sub-records. Like
     * dataAtualizacao they are carried from load to save, and clearScreen nulls them.
     */
    private Timestamp dataAtualizacaoClienteFin;
    private Timestamp dataAtualizacaoClienteFat;
    private Timestamp dataAtualizacaoClienteFicha;
    /**
     * Carrier helper bean taken from ConfApplicationContext when the frame is created.
     */
    private final HelperTransportador helperTransportador = (HelperTransportador) ConfApplicationContext.getBean(HelperTransportador.class);
    /**
     * Ledger-account component from Context. screenToCurrentObject calls its build on the whole
     * Cliente on every save, after the held contasPessoa is attached and before the two chosen
     * accounts are set.
     */
    private final CompPlanoConta compPC = (CompPlanoConta) Context.get(CompPlanoConta.class);
    /**
     * True when the user-group option BLOQUEAR_ALT_CAT_PESSOA_CLIENTE is affirmative;
     * bloquearCamposOpcoes sets it once. It makes the categoria combo read-only, and it makes
     * newAction fail unless Opções Venda has a default client categoria.
     */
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
    /**
     * Própria and Alugada radios of the ficha. clearScreen clears the group, so a new client saves
     * sedePropria as null until one of them is chosen.
     */
    private ContatoButtonGroup btnSede;
    /**
     * Consumidor final radios; on save any state other than Sim is written as tipoConsumidor 0.
     */
    private ContatoButtonGroup buttonGroupConsumidorFinal;
    /**
     * Sim and Não radios for contribuinte no município. screenToCurrentObject writes 1 or 0 only
     * when one of them is selected.
     */
    private ContatoButtonGroup buttonGroupMunicipio;
    /**
     * Saved as habilParaCompra 1 or 0, and shown checked only for a stored 1.
     */
    private ContatoCheckBox chcHabilitadoCompras;
    private ContatoCheckBox chcHabilitarSuframa;
    /**
     * Saved as naoAvaliarFinanceiro through isSelectedFlag. Any key pressed on it also flips it,
     * through chkHabilitadoKey.
     */
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    /**
     * Faturamento flag utilizarParamNomeclaturaProdutoXML, read and written through the flag
     * helpers.
     */
    private ContatoCheckBox chcUtilizarNomeProdutoXML;
    /**
     * Client active flag. newAction and criarUnidadeFaturamentoPadrao both check it, and on save
     * it becomes ativo through isSelectedFlag.
     */
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaCbsIbs;
    /**
     * Faturamento categoria. afterShow fills it with active categories only; it is read-only under
     * the categoria lock; on save a lone billing unit without a categoria copies it.
     */
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoCliente;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    /**
     * Lists every EnumConstProvedorRecAgro value. The chosen value is stored as the enum's
     * getValue in codProvServicoRec and turned back with valueOfCodigo on load.
     */
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbRamo;
    private ContatoComboBox cmbRegiao;
    /**
     * Dynamic price-table region of the faturamento. It is optional: afterShow leaves it as it was
     * when no regions are registered.
     */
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
    /**
     * groupTipoCobranca holds the four debtor apuração radios that getTipoCobrancaApuracao maps.
     * groupTipoCobrancaCredor holds the two creditor radios that getTipoCobrancaApuracaoCredor
     * maps.
     */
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
    /**
     * Sub-tabs of the ficha financeira: Fornecedores, Sócios/Autorizados, Bancos, Pessoas
     * Autorizadas, and then the extra data panel the constructor adds.
     */
    private JTabbedPane pnTabFinanceira;
    private ContatoPanel pnlBanco1;
    private ContatoPanel pnlBanco2;
    private ContatoPanel pnlBanco3;
    private ContatoPanel pnlBancos;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlDadosAbastecimento;
    private ContatoPanel pnlDadosFinanceiros;
    /**
     * Holds the credit limits, validity days, release date and the two financial checkboxes.
     * enableDisableAnalFinan puts ACCESS 0 on it when the user group lacks the financial-limit
     * option.
     */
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
    /**
     * Top-level tab set and the only child of this panel. Tabs appear in the order initComponents
     * adds them, Pessoa first and Outros Dados last.
     */
    private JTabbedPane tabPageCliente;
    /**
     * Child tables. initTable gives each one a model and a column model, load fills them with
     * addRows, and save reads getObjects and points every item back at its new parent.
     */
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
    /**
     * Code fields of the three lookups; leaving each one runs its focus-lost lookup.
     */
    private ContatoLongTextField txtCodRedespacho;
    private ContatoLongTextField txtCodRepresentante;
    private ContatoLongTextField txtCodTransportador;
    /**
     * Cliente identificador. screenToCurrentObject sets the id only when this text is non-blank,
     * so an empty field is saved as a new client.
     */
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
    /**
     * Number of days between billing cycles, according to its label. It uses
     * FixedLengthDocument(2) and is stored as numDiasVencimento.
     */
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
    /**
     * These fields show the faturamento and financeiro ids. On save only the held idCliente fields
     * are written back, not the contents of these fields.
     */
    private ContatoLongTextField txtIdClienteFaturamento;
    private ContatoLongTextField txtIdClienteFinanceiro;
    private ContatoTextField txtInscricaoProdutor;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoDoubleTextField txtIpi;
    /**
     * txtLimiteCredito sits under the label "Pedidos" and is saved as limiteCredito;
     * txtLimiteCreditoFinanceiro sits under "Financeiro" and is saved as limiteCreditoFinanceiro.
     */
    private ContatoDoubleTextField txtLimiteCredito;
    private ContatoDoubleTextField txtLimiteCreditoFinanceiro;
    private ContatoTextField txtNomeBanco;
    private ContatoTextField txtNomeBanco1;
    private ContatoTextField txtNomeBanco2;
    private ContatoIntegerTextField txtNrFuncionarios;
    private ContatoTextComponent txtObservacao;
    private ContatoTextArea txtObservacaoFaturamento;
    /**
     * Read-only fields that only findSituacaoCliente fills, from the client's latest LogCliente.
     */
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
     * Builds the screen in a fixed order. initComponents creates every widget field; then the
     * ficha data panel and the billing-unit panel are created and attached; sizes and column
     * limits are set; finally the table models and the user-group options are applied.
     * bloquearCamposOpcoes calls into pnlUnidadesFaturamento, so it must run after that panel is
     * created.
     */
    public ClienteFrame() {
        initComponents();
        this.pnlDadosFichaFinanceiraFrame = new DadosFichaFinanceiraFrame();
        this.pnlUnidadesFaturamento = new UnidadeFatClienteFrame();
        this.pnTabFinanceira.addTab("Outros Dados Ficha Financeira", pnlDadosFichaFinanceiraFrame);
        // These column counts replace the 20 that initComponents sets on both observation
        // components.
        this.txtObservacaoPedido.setColumns(1000);
        this.txtObservacao.setColumns(500);
        // The Suframa inscription and its checkbox are display-only. Per the panel label they come
        // from the person record, and currentObjectToScreen fills the checkbox from the person's
        // complemento.
        this.txtInscricaoSuframa.setReadOnly();
        this.chcHabilitarSuframa.setReadOnly();
        txtContaBanco1.setColuns(10);
        txtContaBanco2.setColuns(10);
        txtAgencia.setColuns(10);
        txtAgencia1.setColuns(10);
        txtAgencia2.setColuns(10);
        // Size, preferred size and minimum size are all pinned to 1114 x 602 pixels.
        Dimension d = new Dimension(1114, 602);
        this.setSize(d);
        this.setPreferredSize(d);
        this.setMinimumSize(d);
        // Applies the financial-limit permission of the current user group once, at construction.
        enableDisableAnalFinan();
        // The person editor is created after initComponents because scroolPessoa, which hosts it,
        // exists only from then on.
        this.pnlPessoa = new PessoaFrame();
        this.scroolPessoa.setViewportView(pnlPessoa);
        this.scroolUnidades.setViewportView(pnlUnidadesFaturamento);
        this.btnCarregarSitCliente.setDontController();
        // Replaces the four-row placeholder models from initComponents with the real table and
        // column models.
        initTable();
        // Gives the billing-unit panel a reference back to this frame.
        pnlUnidadesFaturamento.setPnlCliente(this);
        bloquearCamposOpcoes();
        txtObservacaoFaturamento.setColuns(300);
    }

    /**
     * Gives each of the seven child tables an empty model built with null data and its matching
     * column model, turns off two cell-navigation behaviours and makes the table editable. The
     * model classes decide which columns exist and how rows map to objects; the frame itself only
     * adds row objects and reads them back.
     */
    private void initTable() {
        tblPessoasAutorizadas.setModel(new PessoaAutorizadaTableModel(null));
        tblPessoasAutorizadas.setColumnModel(new PessoaAutorizadaColumnModel());
        tblPessoasAutorizadas.setGetOutTableLastCell(false);
        tblPessoasAutorizadas.setProcessFocusFirstCell(false);
        tblPessoasAutorizadas.setReadWrite();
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


    /**
     * Creates all widgets first, then configures and places them panel by panel.
     * GridBagConstraints values are written as raw ints: fill 1 is BOTH and 2 is HORIZONTAL;
     * anchor 11 is NORTH, 18 NORTHWEST, 19 PAGE_START and 23 FIRST_LINE_START. The addTab calls
     * fix the tab order of tabPageCliente.
     */
    private void initComponents() {
        btnSede = new ContatoButtonGroup();
        btnPeriodoFaturamento = new ContatoButtonGroup();
        buttonGroupMunicipio = new ContatoButtonGroup();
        buttonGroupConsumidorFinal = new ContatoButtonGroup();
        groupTipoCobranca = new ContatoButtonGroup();
        groupTipoCobrancaCredor = new ContatoButtonGroup();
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
        // This panel uses GridBagLayout itself and receives only tabPageCliente, added at the very
        // end with fill BOTH and weights of 1.0 so the tabs take all the space.
        setLayout(new GridBagLayout());
        tabPageCliente.setBackground(new Color(238, 238, 238));
        tabPageCliente.setMinimumSize(new Dimension(333, 405));
        tabPageCliente.setPreferredSize(new Dimension(680, 424));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Pessoa tab: the search button sits in row 0 and the scroll pane holding pnlPessoa in row
        // 1. The 0.1 weights let the scroll pane absorb the extra space.
        pnlPessoas.add(scroolPessoa, gridBagConstraints);
        btnPesquisarPessoa.setIcon(new ImageIcon(((Object) this).getClass().getResource("/images/find.png")));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        // Pesquisar calls findPessoa with no id. That goes through PessoaUtilities.findPessoa,
        // then the CNPJ/IE check, before the person is shown.
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClienteFrame.this.btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);
        tabPageCliente.addTab("Pessoa", pnlPessoas);
        // Cliente tab. Row 0 holds the Identificador label. Row 1 holds the code (column 0), Ativo
        // (column 2), the registration date (column 12) and the company name (column 13). Rows 2
        // to 9 alternate labels and combos for classification, ramo, região and categoria. Rows 10
        // and 11 hold the two account panels.
        pnlCadastro.setMinimumSize(new Dimension(279, 176));
        pnlCadastro.setPreferredSize(new Dimension(675, 176));
        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new Dimension(200, 15));
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints);
        // ACCESS 0 also marks txtCodigo, txtEmpresa and the sub-record id fields, all of which the
        // screen fills itself. enableDisableAnalFinan puts the same value on pnlDetalheFinanceiro
        // when the user group lacks the financial-limit option; many editable fields carry ACCESS
        // 1 instead.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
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
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblClassificacaoClientes, gridBagConstraints);
        // Placeholder items. afterShow replaces the model with the stored Classificação de
        // Clientes list, or with an empty model if that lookup fails.
        cmbClassificacaoCliente.setModel(new DefaultComboBoxModel<>(new String[]{"teste", "teste", "teste"}));
        cmbClassificacaoCliente.setPreferredSize(new Dimension(260, 20));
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
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbCategoriaPessoa, gridBagConstraints);
        // The two account search panels are created here rather than in the widget list above. The
        // second reuses the same constraints object with only gridy changed, so both span 14
        // columns with the same anchor and insets.
        pnlPlanoContaAtivo = new PlanoContaSearchFrame();
        pnlPlanoContaAtivo.setBorder(BorderFactory.createTitledBorder("Conta Contábil do Cliente (Ativo)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlPlanoContaAtivo, gridBagConstraints);
        pnlPlanoContaAntecAtivo = new PlanoContaSearchFrame();
        pnlPlanoContaAntecAtivo.setBorder(BorderFactory.createTitledBorder("Conta Contábil de Adiantamento do Cliente (Ativo)"));
        gridBagConstraints.gridy = 11;
        pnlCadastro.add(pnlPlanoContaAntecAtivo, gridBagConstraints);
        tabPageCliente.addTab("Cliente", pnlCadastro);
        // Dados Financeiros tab: Identificador in rows 0 and 1, the observation in rows 2 and 3,
        // the credit panel in row 4, the two apuração panels in rows 5 and 6, and the log table in
        // row 7. The log table's weighty of 1.0 gives it the spare height.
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
        // Inside the credit panel, row 0 holds Habilitar para Compras and Não avaliar financeiro,
        // and row 1 holds the labels. Row 2 holds the pedidos limit (column 0), the financeiro
        // limit (column 1), the validity days (column 3) and the release date (column 4).
        pnlDetalheFinanceiro.setBorder(BorderFactory.createTitledBorder("Informações Financeiras"));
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
        chcNaoAvaliarFinanceiro.putClientProperty("ACCESS", 1);
        // Any key pressed on this checkbox runs chkHabilitadoKey, which flips the checkbox's own
        // selection.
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
        lblLimiteCredito1.setText("Limite de Crédito - Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblLimiteCredito1, gridBagConstraints);
        txtLimiteCreditoFinanceiro.setPreferredSize(new Dimension(120, 25));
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
        pnlDadosFinanceiros.add(pnlDetalheFinanceiro, gridBagConstraints);
        // The financial observation area scrolls inside a 450 x 96 pane; its text is stored as the
        // financeiro observacao.
        jScrollPane1.setMinimumSize(new Dimension(450, 96));
        jScrollPane1.setPreferredSize(new Dimension(450, 96));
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
        // The log panel is fixed at 400 pixels high, through its minimum, preferred and maximum
        // sizes.
        pnlLogDadosFinanceiros.setBorder(BorderFactory.createTitledBorder("Log Alteração Dados Financeiros"));
        pnlLogDadosFinanceiros.setMaximumSize(new Dimension(Integer.MAX_VALUE, 400));
        pnlLogDadosFinanceiros.setMinimumSize(new Dimension(23, 400));
        pnlLogDadosFinanceiros.setPreferredSize(new Dimension(100, 400));
        // Four-by-four placeholder model. The constructor's initTable replaces it with
        // LogDadosFinanceirosClienteTableModel, and the other six tables get the same kind of
        // placeholder until then.
        tblLogDadosFinanceiros.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null},
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblLogDadosFinanceiros);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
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
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFinanceiros.add(pnlLogDadosFinanceiros, gridBagConstraints);
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Apuração Cooperado/Cliente"));
        // The four debtor options share groupTipoCobranca, so at most one is selected.
        // getTipoCobrancaApuracao maps Boleto, Débito em conta and Somente título to their
        // constants; anything else, including no selection, maps to NAO_GERAR_TITULO. newAction
        // preselects Não gerar título.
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
        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Apuração Cooperado/Cliente"));
        // Creditor options: only Gerar título maps to GERAR_TITULO_CREDOR. The X8-file radio and
        // an empty selection both save GERAR_ARQUIVO_X8.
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
        tabPageCliente.addTab("Dados Financeiros", pnlDadosFinanceiros);
        pnlFaturamento.setMinimumSize(new Dimension(540, 480));
        pnlFaturamento.setPreferredSize(new Dimension(540, 480));
        // Dados do Faturamento grid: codes in columns 0 to 2, names in columns 3 to 14, search
        // buttons from column 15. Rows 2 to 7 hold representante, transportador and redespacho;
        // rows 8 to 13 the frete, pagamento and price-region combos; rows 15 to 17 the pedido
        // observation and the XML flag. jPanel2 fills columns 23 onward across 16 rows.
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
        // The label states that a blank price-table region is filled by the Atualizar Regiao Tab.
        // Precos option. That is option 2 of getOptions, which runs atualizarRegiaoTabPrecos.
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
        jPanel2.setMinimumSize(new Dimension(100, 350));
        jPanel2.setPreferredSize(new Dimension(100, 300));
        pnlMunicipo.setBorder(BorderFactory.createTitledBorder("Contribuinte no Municipio?"));
        pnlMunicipo.setPreferredSize(new Dimension(190, 60));
        buttonGroupMunicipio.add(rdbSim);
        rdbSim.setText("Sim");
        rdbSim.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbSim.putClientProperty("ACCESS", 1);
        // Any key pressed on Sim runs rdbSimKey, which moves the selection to the other radio; Não
        // does the same on keyTyped through rdbNaoKey.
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
        // This GroupLayout uses raw ints: group 1 is LEADING and 3 is BASELINE; -2 and -1 are the
        // preferred-size and default-size markers; 32767 lets the trailing gap grow.
        pnlMunicipoLayout.setHorizontalGroup(pnlMunicipoLayout.createParallelGroup(1)
                .add(pnlMunicipoLayout.createSequentialGroup().addContainerGap().add(rdbSim, -2, -1, -2).add(25, 25, 25)
                .add(rdbNao, -2, -1, -2).addContainerGap(690, 32767)));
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
        // Desconto Suframa panel. The inscription label and field take rows 0 and 1, the Habilitar
        // Suframa checkbox row 2, the four percentage labels row 3, the Cofins, Pis, ICMS and Ipi
        // fields row 4, and a note row 5. newAction disables the four percentage fields through
        // enableSuframa(false).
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
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(contatoPanel1, gridBagConstraints);
        // Consumidor final uses the same two-radio GroupLayout as the município panel. Only
        // rdbSimConsumidorFinal being selected saves 1.
        pnlMunicipo1.setBorder(BorderFactory.createTitledBorder("Consumidor final"));
        pnlMunicipo1.setPreferredSize(new Dimension(190, 60));
        buttonGroupConsumidorFinal.add(rdbSimConsumidorFinal);
        rdbSimConsumidorFinal.setText("Sim");
        rdbSimConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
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
        rdbNao.putClientProperty("ACCESS", 1);
        rdbNaoConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                ClienteFrame.this.rdbNaoConsumidorFinalKeyTyped(evt);
            }
        });
        GroupLayout pnlMunicipo1Layout = new GroupLayout(pnlMunicipo1);
        pnlMunicipo1.setLayout(pnlMunicipo1Layout);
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
        // jPanel2 column: Suframa in row 0, the billing-cycle day label and field in rows 1 and 2,
        // consumidor final in row 3 and município in row 4.
        lblNumeroDiasParaFatura.setText("Número de dias entre ciclo de Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 10);
        jPanel2.add(lblNumeroDiasParaFatura, gridBagConstraints);
        txtDiaVencFatura.putClientProperty("ACCESS", 1);
        txtDiaVencFatura.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        jPanel2.add(txtDiaVencFatura, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 111.0;
        contatoPanel12.add(jPanel2, gridBagConstraints);
        txtCodRepresentante.setToolTipText("Informe o código do Representante");
        // Leaving the code field looks the representative up by the typed code; the button beside
        // the name field looks it up with no code.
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
        txtRepresentante.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel12.add(txtRepresentante, gridBagConstraints);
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
        // The carrier uses the same focus-lost lookup; txtCodTransportadorFocusLost decides how
        // empty and non-positive codes are handled.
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
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbTiposDeFrete, gridBagConstraints);
        // NFCe sub-tab. Adicionar Empresa opens a company finder and adds one ClienteNFCe row for
        // each chosen company that is not already listed.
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
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnAddEmpresaClienteNFCe, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel10, gridBagConstraints);
        // Both NFCe tables are sized 702 x 402 and span 20 grid rows below their add buttons.
        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));
        tblClienteNFCe.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
                {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane10.setViewportView(tblClienteNFCe);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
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
        contatoTabbedPane3.addTab("Tipo de Nota ", contatoPanel2);
        // Adicionar Tipo Pag. opens a TipoPagamentoNFe finder and adds one row for each chosen
        // type that is not already listed.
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
        contatoPanel9.add(contatoPanel16, new GridBagConstraints());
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
        // The faturamento observation text area has its own sub-tab; its text is stored as
        // observacaoFaturamento.
        contatoTabbedPane2.addTab("Observação Faturamento", contatoPanel17);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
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
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbTipoContribCbsIbs, gridBagConstraints);
        // CBS/IBS sub-tab with the categoria and tipo de contribuinte combos. afterShow fills them
        // from their services and raises no FrameDependenceException when they are empty.
        contatoTabbedPane2.addTab("CBS/IBS", contatoPanel18);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The NFCe, observation and CBS/IBS sub-tabs sit in row 21 across 47 columns with weights
        // of 1.0, so they take the remaining space of the faturamento grid.
        contatoPanel12.add(contatoTabbedPane2, gridBagConstraints);
        lblCondicoesPagamento1.setText("Tipos de Frete");
        lblCondicoesPagamento1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(lblCondicoesPagamento1, gridBagConstraints);
        // The pedido observation pane is 400 x 96 and spans 23 columns in row 16; its text is
        // stored as observacaoPedido.
        jScrollPane2.setMinimumSize(new Dimension(400, 96));
        jScrollPane2.setPreferredSize(new Dimension(400, 96));
        txtObservacaoPedido.setColumns(20);
        txtObservacaoPedido.setRows(5);
        jScrollPane2.setViewportView(txtObservacaoPedido);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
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
        // The XML nomenclature checkbox sits alone in row 17 across 24 columns.
        chcUtilizarNomeProdutoXML.setText("Utilizar Parametrização de Nomeclatura de produtos do XML ao faturar notas fiscais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(chcUtilizarNomeProdutoXML, gridBagConstraints);
        // The whole faturamento grid is wrapped in a scroll pane so it can exceed the 540 x 480
        // size set on pnlFaturamento.
        contatoScrollPane1.setViewportView(contatoPanel12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFaturamento.add(contatoScrollPane1, gridBagConstraints);
        tabPageCliente.addTab("Dados do Faturamento", pnlFaturamento);
        // Ficha Financeira grid: labels in rows 0 and 2 and their fields in rows 1 and 3, in
        // columns 0 to 5. The columns hold date and employees, capital, property and rent, stock
        // and working capital, sales, and insurance. The Sede panel sits in column 5 from row 2,
        // and pnTabFinanceira in row 5 with weights of 100 takes the spare space.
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
        // A key pressed on Própria runs rdbSedePropriaKey, and on Alugada runs rdbSedeAlugadaKey;
        // each moves the selection to the other radio. Alugada's focus-lost handler has an empty
        // body.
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
        gridBagConstraints.insets = new Insets(18, 6, 25, 0);
        jPanel1.add(rdbSedePropria, gridBagConstraints);
        btnSede.add(rdbSedeAlugada);
        rdbSedeAlugada.setText("Alugada");
        rdbSedeAlugada.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbSedeAlugada.putClientProperty("ACCESS", 1);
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
        pnlFornecedores.setPreferredSize(new Dimension(680, 800));
        // Fornecedores sub-tab: Adicionar appends one blank ClienteFinanceiroFornecedor row, and
        // Remover deletes the selected rows.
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
        // Sócios/Autorizados sub-tab: Adicionar appends one blank ClienteFinanceiroSocioAutorizado
        // row, and Remover deletes the selected rows.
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
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSocios.add(contatoPanel5, gridBagConstraints);
        pnTabFinanceira.addTab("Sócios/Autorizados", pnlSocios);
        // Bancos sub-tab: three identically built bank panels stacked in rows 0 to 2. Each has
        // name and address fields using FixedLengthDocument(40), a UF field using
        // FixedLengthDocument(2), and phone, agency and account fields.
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
        // The Endereço field is saved as cidadeBanco and filled from it on load; the second and
        // third banks work the same way.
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
        // Pessoas Autorizadas sub-tab: Adicionar opens a person finder and adds a row for each
        // chosen person not already in the table.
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
        // Leaving the insurance field moves focus to the employee count, and leaving the last-year
        // sales field moves it to Sede Própria. focusLost fires on every loss of focus, so the
        // move happens whichever component the user went to.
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
        tabPageCliente.addTab("Ficha Financeira", pnlFichaFinanceira);
        // Gerar unidade commits the person panel. If the person is valid and no unit exists yet,
        // it creates the default billing unit.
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
        // Dados Abastecimento tab. The vehicle finder lists only active vehicles, and vehicles
        // already in the table are skipped.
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
        // Log de Clientes tab. All four fields are read-only, and only btnCarregarSitCliente fills
        // them.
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
        // Carregar runs findSituacaoCliente, which needs a loaded client and asks the client
        // service for its latest log.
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
        // Outros Dados tab: client code and rural producer inscription, the social-security
        // contribution combo, and a panel with the third-party sync codes, the provider and the
        // update date.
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
        add(tabPageCliente, gridBagConstraints);
    }

    /**
     * Focus jump that puts the employee count after the insurance value.
     */
    private void txtValorSeguroFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtValorSeguroFocusLost
        txtNrFuncionarios.requestFocus();
    }//GEN-LAST:event_txtValorSeguroFocusLost

    private void rdbSedeAlugadaFocusLost(FocusEvent evt) {//GEN-FIRST:event_rdbSedeAlugadaFocusLost

    }//GEN-LAST:event_rdbSedeAlugadaFocusLost

    /**
     * The event handlers from here on forward to no-argument methods, so the same logic runs
     * without an event object.
     */
    private void txtCodRepresentanteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodRepresentanteFocusLost
        txtCodRepresentanteFocusLost();
    }//GEN-LAST:event_txtCodRepresentanteFocusLost

    private void btnPesquisarRepresentatneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRepresentatneActionPerformed
        btnPesquisarRepresentatneActionPerformed();
    }//GEN-LAST:event_btnPesquisarRepresentatneActionPerformed

    private void txtCodTransportadorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodTransportadorFocusLost
        txtCodTransportadorFocusLost();
    }//GEN-LAST:event_txtCodTransportadorFocusLost

    private void btnPesquisarTransportadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTransportadorActionPerformed
        btnPesquisarTransportadorAction();
    }//GEN-LAST:event_btnPesquisarTransportadorActionPerformed

    private void txtCodRedespachoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodRedespachoFocusLost
        txtCodRedespachoFocusLost();
    }//GEN-LAST:event_txtCodRedespachoFocusLost

    private void btnPesquisarRedespachoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRedespachoActionPerformed
        btnPesquisarRedespachoAction();
    }//GEN-LAST:event_btnPesquisarRedespachoActionPerformed

    /**
     * Passing null makes PessoaUtilities.findPessoa run without an id, the search path of the
     * Pesquisar button.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaActionPerformed
        findPessoa(null);
    }//GEN-LAST:event_btnPesquisarPessoaActionPerformed

    /**
     * Runs the no-argument criarUnidadeFaturamentoPadrao, which validates the person panel first.
     */
    private void btnGerarunidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarunidadeActionPerformed
        criarUnidadeFaturamentoPadrao();
    }//GEN-LAST:event_btnGerarunidadeActionPerformed

    private void btnCarregarSitClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCarregarSitClienteActionPerformed
        findSituacaoCliente();
    }//GEN-LAST:event_btnCarregarSitClienteActionPerformed

    /**
     * The key handlers of Habilitar para Compras and of both consumidor final radios have empty
     * bodies, so those controls keep only their normal Swing behaviour.
     */
    private void chcHabilitadoComprasKeyPressed(KeyEvent evt) {//GEN-FIRST:event_chcHabilitadoComprasKeyPressed

    }//GEN-LAST:event_chcHabilitadoComprasKeyPressed

    private void rdbSimConsumidorFinalKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSimConsumidorFinalKeyPressed

    }//GEN-LAST:event_rdbSimConsumidorFinalKeyPressed

    private void rdbNaoConsumidorFinalKeyTyped(KeyEvent evt) {//GEN-FIRST:event_rdbNaoConsumidorFinalKeyTyped

    }//GEN-LAST:event_rdbNaoConsumidorFinalKeyTyped

    private void btnAdicionarPessoaAutorizadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarPessoaAutorizadaActionPerformed
        adicionarPessoaAutorizada();
    }//GEN-LAST:event_btnAdicionarPessoaAutorizadaActionPerformed

    private void btnAdicionarSocioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarSocioActionPerformed
        adicionarSocio();
    }//GEN-LAST:event_btnAdicionarSocioActionPerformed

    private void btnRemoverSocioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverSocioActionPerformed
        removerSocio();
    }//GEN-LAST:event_btnRemoverSocioActionPerformed

    private void btnAddVeiculosAutorizadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddVeiculosAutorizadosActionPerformed
        addVeiculosAutorizados();
    }//GEN-LAST:event_btnAddVeiculosAutorizadosActionPerformed

    private void btnDelVeiculosAutorizadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDelVeiculosAutorizadosActionPerformed
        delVeiculosAutorizados();
    }//GEN-LAST:event_btnDelVeiculosAutorizadosActionPerformed

    private void btnAddEmpresaClienteNFCeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddEmpresaClienteNFCeActionPerformed
        addEmpresaClienteNFCe();
    }//GEN-LAST:event_btnAddEmpresaClienteNFCeActionPerformed

    private void btnAddMeioPagamentoClienteNFCeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddMeioPagamentoClienteNFCeActionPerformed
        addMeioPagamentoClienteNFCe();
    }//GEN-LAST:event_btnAddMeioPagamentoClienteNFCeActionPerformed

    private void btnRemoverFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverFornecedorActionPerformed
        removerFornecedor();
    }//GEN-LAST:event_btnRemoverFornecedorActionPerformed

    private void btnAdicionarFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarFornecedorActionPerformed
        adicionarFornecedor();
    }//GEN-LAST:event_btnAdicionarFornecedorActionPerformed

    /**
     * A key typed on Não swaps the município selection through rdbNaoKey.
     */
    private void rdbNaoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_rdbNaoKeyTyped
        rdbNaoKey();
    }//GEN-LAST:event_rdbNaoKeyTyped

    /**
     * Key presses on either Sede radio swap the selection between Própria and Alugada.
     */
    private void rdbSedeAlugadaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSedeAlugadaKeyPressed
        rdbSedeAlugadaKey();
    }//GEN-LAST:event_rdbSedeAlugadaKeyPressed

    private void rdbSedePropriaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSedePropriaKeyPressed
        rdbSedePropriaKey();
    }//GEN-LAST:event_rdbSedePropriaKeyPressed

    private void rdbSimKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSimKeyPressed
        rdbSimKey();
    }//GEN-LAST:event_rdbSimKeyPressed

    private void txtValorVendaAnoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtValorVendaAnoFocusLost
        rdbSedePropria.requestFocus();
    }//GEN-LAST:event_txtValorVendaAnoFocusLost

    /**
     * Each key pressed on Não avaliar financeiro flips that checkbox.
     */
    private void chcNaoAvaliarFinanceiroKeyPressed(KeyEvent evt) {//GEN-FIRST:event_chcNaoAvaliarFinanceiroKeyPressed
        chkHabilitadoKey();
    }//GEN-LAST:event_chcNaoAvaliarFinanceiroKeyPressed

    /**
     * Mirrors the held representante into the code and name fields. With null it clears both
     * fields, and the held value too, through clearRepresentante.
     */
    private void representanteToScreen() {
        if (representante != null) {
            txtCodRepresentante.setLong(representante.getIdentificador());
            txtRepresentante.setText(representante.getPessoa().getNome());
        } else {
            clearRepresentante();
        }
    }

    private void clearRepresentante() {
        representante = null;
        txtCodRepresentante.clear();
        txtRepresentante.clear();
    }

    /**
     * The search button acts only while the code field is enabled. If the search raises any of the
     * three exceptions, the message is shown and no representative stays selected.
     */
    private void btnPesquisarRepresentatneActionPerformed() {
        if (txtCodRepresentante.isEnabled()) {
            try {
                representante = RepresentanteUtilities.findRepresentante(null);
                representanteToScreen();
            } catch (ExceptionService | RepresentanteNotFoundException | RepresentanteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearRepresentante();
            }
        }
    }

    /**
     * Enables or disables the four Suframa discount percentage fields together; newAction calls it
     * with false.
     */
    private void enableSuframa(boolean b) {
        txtIpi.setEnabled(b);
        txtPis.setEnabled(b);
        txtIcms.setEnabled(b);
        txtCofins.setEnabled(b);
    }

    private void txtCodRepresentanteFocusLost() {
        // Only a positive code triggers a lookup; an empty field clears the representante (getLong
        // gives 0 then), and a zero or negative code leaves the current representante and the
        // screen unchanged, unlike the transportador and redespacho fields.
        if (txtCodRepresentante.getValue() == null) {
            clearRepresentante();
        } else if (txtCodRepresentante.getLong() > 0) {
            // A lookup that returns null without an exception shows "Representante inexistente!"
            // and returns focus to the code; representanteToScreen has already cleared the fields
            // by then.
            try {
                representante = RepresentanteUtilities.findRepresentante(txtCodRepresentante.getLong());
                representanteToScreen();
                if (representante == null) {
                    DialogsHelper.showError("Representante inexistente!");
                    txtCodRepresentante.requestFocus();
                }
            } catch (ExceptionService | RepresentanteNotFoundException | RepresentanteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearRepresentante();
                txtCodRepresentante.requestFocus();
            }
        }
    }

    private void transportadorToScreen() {
        if (transportador != null) {
            txtCodTransportador.setLong(transportador.getIdentificador());
            txtTransportador.setText(transportador.getPessoa().getNome());
        } else {
            clearTransportador();
        }
    }

    private void clearTransportador() {
        transportador = null;
        txtCodTransportador.clear();
        txtTransportador.clear();
    }

    /**
     * Unlike the representative search, this one does not check whether the code field is enabled.
     * On any of the three exceptions the carrier is cleared.
     */
    private void btnPesquisarTransportadorActionPerformed() {
        try {
            this.transportador = TransportadorUtilities.findTransportador(null);
            transportadorToScreen();
        } catch (ExceptionService | TransportadorNotFoundException | TransportadorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTransportador();
        }
    }

    /**
     * Only a non-null positive code triggers a lookup; empty, zero or negative codes clear the
     * carrier. A lookup that returns null clears the fields through transportadorToScreen without
     * a message, while an exception shows its message and returns focus to the code.
     */
    private void txtCodTransportadorFocusLost() {
        if ((txtCodTransportador.getLong() != null) && (txtCodTransportador.getLong() > 0)) {
            try {
                this.transportador = TransportadorUtilities.findTransportador(txtCodTransportador.getLong());
                transportadorToScreen();

            } catch (ExceptionService | TransportadorNotFoundException | TransportadorNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearTransportador();
                txtCodTransportador.requestFocus();
            }
        } else {
            clearTransportador();
        }
    }

    /**
     * The redispatch carrier's name comes from getNome on the TransportadorRedespacho itself, not
     * from a pessoa as for the other two lookups.
     */
    private void redespachoToScreen() {
        if (redespacho != null) {
            txtCodRedespacho.setLong(redespacho.getIdentificador());
            txtRedespacho.setText(redespacho.getNome());
        } else {
            clearRedespacho();
        }
    }

    private void clearRedespacho() {
        redespacho = null;
        txtCodRedespacho.clear();
        txtRedespacho.clear();
    }

    /**
     * Not-found and not-active failures get their own fixed messages here; only ExceptionService
     * shows the exception's text.
     */
    private void btnPesquisarRedespachoActionPerformed() {
        try {
            redespacho = TransportadorUtilities.findTransportadorRedespacho(null);
            redespachoToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRedespacho();
        } catch (TransportadorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Transportador Redespacho não existente!");
            clearRedespacho();
        } catch (TransportadorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Transportador Redespacho não ativo!");
            clearRedespacho();
        }
    }

    /**
     * Same rule as the carrier field: a code that is null or not positive clears the selection.
     * Each failure shows its message, clears the selection and returns focus to the code.
     */
    private void txtCodRedespachoFocusLost() {
        if ((txtCodRedespacho.getLong() != null) && (txtCodRedespacho.getLong() > 0)) {
            try {
                redespacho = TransportadorUtilities.findTransportadorRedespacho(txtCodRedespacho.getLong());
                redespachoToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearRedespacho();
                txtCodRedespacho.requestFocus();
            } catch (TransportadorNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Transportador Redespacho inexistente!");
                clearRedespacho();
                txtCodRedespacho.requestFocus();
            } catch (TransportadorNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Transportador Redespacho inativo!");
                clearRedespacho();
                txtCodRedespacho.requestFocus();
            }
        } else {
            clearRedespacho();
        }
    }

    /**
     * Fills the screen from currentObject when it is set and does nothing when it is null. Each
     * sub-record block runs only when that sub-record exists. Reading a block also stores the held
     * ids, timestamps and lookups that screenToCurrentObject writes back later.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cliente vo = (Cliente) currentObject;

            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            // preencherPessoa also loads contasPessoa and the two account panels, which
            // screenToCurrentObject reads later, so it runs before the other fields.
            preencherPessoa(vo.getPessoa());
            // Shows the name of the company the Cliente belongs to, read through that company's
            // pessoa.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            cmbClassificacaoCliente.setSelectedItem(vo.getClassificacaoClientes());
            cmbRegiao.setSelectedItem(vo.getRegiao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            if (vo.getFaturamento() != null) {
                // Stores the faturamento id so the faturamento rebuilt on save keeps the same row.
                idClienteFaturamento = vo.getFaturamento().getIdCliente();
                txtIdClienteFaturamento.setLong(vo.getFaturamento().getIdCliente());
                // Each held lookup is set before its ToScreen call, which fills or clears the
                // matching code and name fields.
                representante = vo.getFaturamento().getRepresentante();
                representanteToScreen();
                cmbTiposDeFrete.setSelectedItem(vo.getFaturamento().getTipoFrete());
                transportador = vo.getFaturamento().getTransportadora();
                transportadorToScreen();
                redespacho = vo.getFaturamento().getTransportadoraRedespacho();
                redespachoToScreen();
                cmbRamo.setSelectedItem(vo.getFaturamento().getRamoAtividade());
                cmbCategoriaPessoa.setSelectedItem(vo.getFaturamento().getCategoriaPessoa());
                cmbCondicoesPagamento.setSelectedItem(vo.getFaturamento().getCondicaoPagamento());
                cmbRegiaoTabelaPreco.setSelectedItem(vo.getFaturamento().getRegiaoTabPrecoDinamica());
                txtDiaVencFatura.setInteger(vo.getFaturamento().getNumDiasVencimento());
                txtObservacaoPedido.setText(vo.getFaturamento().getObservacaoPedido());

                // contribuicaoMunicipio 1 selects Sim; 0, null or any other value selects Não.
                // Example: a stored 2 shows Não, and since Não is then selected it is saved back
                // as 0.
                if ((vo.getFaturamento().getContribuicaoMunicipio() != null) && (vo.getFaturamento().getContribuicaoMunicipio().intValue() == (0))) {
                    rdbNao.setSelected(true);
                } else if ((vo.getFaturamento().getContribuicaoMunicipio() != null) && (vo.getFaturamento().getContribuicaoMunicipio().intValue() == (1))) {
                    rdbSim.setSelected(true);
                } else {
                    rdbNao.setSelected(true);
                }
                // tipoConsumidor 1 selects Sim; anything else, null included, selects Não, which
                // screenToCurrentObject saves as 0.
                if ((vo.getFaturamento().getTipoConsumidor() != null) && (vo.getFaturamento().getTipoConsumidor().shortValue() == (short) 1)) {
                    rdbSimConsumidorFinal.setSelected(true);
                } else {
                    rdbNaoConsumidorFinal.setSelected(true);
                }
                txtCofins.setDouble(vo.getFaturamento().getPercentualCofinsSufr());
                txtPis.setDouble(vo.getFaturamento().getPercentualPisSufr());
                txtIcms.setDouble(vo.getFaturamento().getPercentualIcmsSufr());
                txtIpi.setDouble(vo.getFaturamento().getPercentualIpiSufr());
                chcUtilizarNomeProdutoXML.setSelectedFlag(vo.getFaturamento().getUtilizarParamNomeclaturaProdutoXML());
                // The Suframa checkbox reflects the person's complemento flag, not a faturamento
                // field, which matches its read-only setup in the constructor.
                if (vo.getPessoa() != null) {
                    chcHabilitarSuframa.setSelectedFlag(vo.getPessoa().getComplemento().getHabilitarSuframa());
                }
                dataAtualizacaoClienteFat = vo.getFaturamento().getDataAtualizacao();
                txtObservacaoFaturamento.setText(vo.getFaturamento().getObservacaoFaturamento());
                cmbCategoriaCbsIbs.setSelectedItem(vo.getFaturamento().getCategoriaCbsIbs());
                cmbTipoContribCbsIbs.setSelectedItem(vo.getFaturamento().getTipoContribuinteCbsIbs());
            }

            if (vo.getFinanceiro() != null) {
                idClienteFinanceiro = vo.getFinanceiro().getIdCliente();
                txtIdClienteFinanceiro.setLong(vo.getFinanceiro().getIdCliente());
                txtObservacao.setText(vo.getFinanceiro().getObservacao());
                txtLimiteCredito.setValue(vo.getFinanceiro().getLimiteCredito());
                txtLimiteCreditoFinanceiro.setValue(vo.getFinanceiro().getLimiteCreditoFinanceiro());
                // habilParaCompra 1 and naoAvaliarFinanceiro 1 check the two boxes; other values
                // leave them unchecked.
                chcHabilitadoCompras.setSelected(vo.getFinanceiro().getHabilParaCompra().intValue() == 1);
                chcNaoAvaliarFinanceiro.setSelected(vo.getFinanceiro().getNaoAvaliarFinanceiro().shortValue() == 1);
                txtDataLiberacao.setCurrentDate(vo.getFinanceiro().getDataLiberacaoCredito());
                txtDiasValidade.setValue(vo.getFinanceiro().getDiasVigorLimiteCred());
                // The existing financial log rows go into the table. screenToCurrentObject reads
                // the same rows back before setLogDadosFinanceiros compares against them.
                tblLogDadosFinanceiros.addRows(vo.getFinanceiro().getLogDadosFinanceiros(), false);
                dataAtualizacaoClienteFin = vo.getFinanceiro().getDataAtualizacao();
                // Selects the debtor and creditor apuração radios from the stored codes.
                setTipoCobrancaApuracao(vo.getFinanceiro());
                setTipoCobrancaApuracaoCredor(vo.getFinanceiro());
            }

            if (vo.getFichaFinanceira() != null) {
                idClienteFichaFinanceira = vo.getFichaFinanceira().getIdCliente();
                txtDataFundacao.setCurrentDate(vo.getFichaFinanceira().getDataFundacao());
                txtNrFuncionarios.setValue(vo.getFichaFinanceira().getNumeroFuncionarios());
                txtCapitalInicial.setValue(vo.getFichaFinanceira().getCapitalSocialAnterior());
                txtCapitalAtual.setValue(vo.getFichaFinanceira().getCapitalSocialAtual());
                txtValorSeguro.setValue(vo.getFichaFinanceira().getNumeroSeguro());
                // sedePropria 0 selects Própria and 1 selects Alugada. Null or any other value
                // leaves the Sede group as it was, which after clearScreen means no selection.
                if (vo.getFichaFinanceira().getSedePropria() != null) {
                    if (vo.getFichaFinanceira().getSedePropria().equals(0)) {
                        rdbSedePropria.setSelected(true);
                    } else if (vo.getFichaFinanceira().getSedePropria().equals(1)) {
                        rdbSedeAlugada.setSelected(true);
                    }
                }
                txtValorAluguel.setValue(vo.getFichaFinanceira().getValorAluguelPago());
                txtValorImovel.setValue(vo.getFichaFinanceira().getValorImoveis());
                txtValorMercadEstoque.setValue(vo.getFichaFinanceira().getValorMercadorias());
                txtValorCapitalGiro.setValue(vo.getFichaFinanceira().getValorCapacidadePagamento());
                txtValorVendaMensal.setValue(vo.getFichaFinanceira().getValorMensalVendas());
                txtValorVendaAno.setValue(vo.getFichaFinanceira().getValorVendasUltAno());
                dataAtualizacaoClienteFicha = vo.getFichaFinanceira().getDataAtualizacao();
                //Bancos
                txtNomeBanco.setText(vo.getFichaFinanceira().getNomeBanco());
                txtFoneBanco.setText(vo.getFichaFinanceira().getFoneBanco());
                // The Endereço fields show each bank's cidade, for all three banks.
                txtEnderecoBanco.setText(vo.getFichaFinanceira().getCidadeBanco());
                txtUfBanco.setText(vo.getFichaFinanceira().getUfBanco());
                txtContaBanco.setText(vo.getFichaFinanceira().getNumConta());
                txtAgencia.setText(vo.getFichaFinanceira().getNumAgencia());

                txtNomeBanco1.setText(vo.getFichaFinanceira().getNomeBanco1());
                txtFoneBanco1.setText(vo.getFichaFinanceira().getFoneBanco1());
                txtEnderecoBanco1.setText(vo.getFichaFinanceira().getCidadeBanco1());
                txtUfBanco1.setText(vo.getFichaFinanceira().getUfBanco1());
                txtContaBanco1.setText(vo.getFichaFinanceira().getNumConta1());
                txtAgencia1.setText(vo.getFichaFinanceira().getNumAgencia1());

                txtNomeBanco2.setText(vo.getFichaFinanceira().getNomeBanco2());
                txtFoneBanco2.setText(vo.getFichaFinanceira().getFoneBanco2());
                txtEnderecoBanco2.setText(vo.getFichaFinanceira().getCidadeBanco2());
                txtUfBanco2.setText(vo.getFichaFinanceira().getUfBanco2());
                txtContaBanco2.setText(vo.getFichaFinanceira().getNumConta2());
                txtAgencia2.setText(vo.getFichaFinanceira().getNumAgencia2());
                // Sócios and fornecedores rows are loaded from the ficha, and the extra ficha data
                // panel gets its list and shows the first entry.
                tblSocioAutorizados.addRows(vo.getFichaFinanceira().getSociosAutorizadas(), false);
                tblFornecedores.addRows(vo.getFichaFinanceira().getFornecedores(), false);
                getPnlDadosFichaFinanceiraFrame().setList(vo.getFichaFinanceira().getDadosFichaFinanceira());
                getPnlDadosFichaFinanceiraFrame().first();
            }

            // Billing units are set even when the Cliente has no faturamento, and the panel moves
            // to the first unit.
            pnlUnidadesFaturamento.setList(vo.getUnidadeFatClientes());
            pnlUnidadesFaturamento.first();

            txtCodigoCliente.setText(vo.getCodigoCliente());
            txtInscricaoProdutor.setText(vo.getInscricaoProdutorRural());
            // Pessoas autorizadas also come from the ficha, so they load only when it exists; the
            // vehicles and both NFCe tables come from the Cliente itself.
            if (vo.getFichaFinanceira() != null) {
                tblPessoasAutorizadas.addRows(vo.getFichaFinanceira().getPessoasAutorizadas(), false);
            }
            tblVeiculosAutorizados.addRows(vo.getVeiculos(), false);
            tblClienteNFCe.addRows(vo.getClienteNFCe(), false);
            tblClienteNFCeMeioPagamento.addRows(vo.getClienteNFCeMeioPagamento(), false);
            chkAtivo.setSelectedFlag(vo.getAtivo());

            cmbOpcaoContPrevidencia.setSelectedItem(vo.getEsocIndicativoContPrev());
            txtCodigoSincronizacao.setText(vo.getCodigoSincronizacao());
            txtCodigoSincronizacao2.setText(vo.getCodigoSincronizacao2());
            // The stored provider code is turned back into its EnumConstProvedorRecAgro with
            // valueOfCodigo; a null code leaves the combo unchanged.
            if (vo.getCodProvServicoRec() != null) {
                EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(vo.getCodProvServicoRec());
                cmbProvedorServico.setSelectedItem(val);
            }

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Always builds a new Cliente and new faturamento, financeiro and ficha objects from the
     * fields, then replaces currentObject. Identity comes from txtCodigo and from the held
     * sub-record ids and timestamps. Each child list taken from a table or panel is linked back to
     * its new parent, because the new parents are not the objects the rows came from.
     */
    @Override
    public void screenToCurrentObject() {
        Cliente vo = new Cliente();
        // A non-blank code keeps the identificador; in both branches the Cliente is tied to the
        // logged-in company.
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Passa o valor do Objeto pessoa;
        pnlPessoa.screenToCurrentObject();
        // pnlPessoa has just committed its fields, so the object read here carries the person's
        // edits.
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoCliente.getSelectedItem());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        // The held ledger record is attached first and compPC.build runs next. pc and pcAntecip
        // are then set on whatever accounts record the pessoa carries after build.
        vo.getPessoa().setContasPessoa(contasPessoa);
        pc = (PlanoConta) pnlPlanoContaAtivo.getCurrentObject();
        pcAntecip = (PlanoConta) pnlPlanoContaAntecAtivo.getCurrentObject();
        compPC.build(vo);

        vo.getPessoa().getContasPessoa().setPlanoContaAtivo(pc);
        vo.getPessoa().getContasPessoa().setPlanoContaAntecAtivo(pcAntecip);

        // Faturamento
        vo.setFaturamento(new ClienteFaturamento());
        // Each new sub-record points back at the new Cliente and reuses the id held since load, so
        // saving an edited client updates the same rows.
        vo.getFaturamento().setCliente(vo);
        vo.getFaturamento().setIdCliente(this.idClienteFaturamento);
        vo.getFaturamento().setTipoFrete((TipoFrete) cmbTiposDeFrete.getSelectedItem());
        vo.getFaturamento().setRepresentante(representante);
        vo.getFaturamento().setTransportadora(transportador);
        vo.getFaturamento().setTransportadoraRedespacho(redespacho);
        // Região is a Cliente field, set here among the faturamento fields.
        vo.setRegiao((Regiao) cmbRegiao.getSelectedItem());
        vo.getFaturamento().setRamoAtividade((RamoAtividade) cmbRamo.getSelectedItem());
        vo.getFaturamento().setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.getFaturamento().setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.getFaturamento().setPercentualCofinsSufr(txtCofins.getDouble());
        vo.getFaturamento().setPercentualIcmsSufr(txtIcms.getDouble());
        vo.getFaturamento().setPercentualIpiSufr(txtIpi.getDouble());
        vo.getFaturamento().setPercentualPisSufr(txtPis.getDouble());
        vo.getFaturamento().setObservacaoPedido(txtObservacaoPedido.getText());
        vo.getFaturamento().setRegiaoTabPrecoDinamica((RegiaoTabPrecoDinamica) cmbRegiaoTabelaPreco.getSelectedItem());
        vo.getFaturamento().setNumDiasVencimento(txtDiaVencFatura.getInteger());
        vo.getFaturamento().setUtilizarParamNomeclaturaProdutoXML(chcUtilizarNomeProdutoXML.isSelectedFlag());
        vo.getFaturamento().setDataAtualizacao(dataAtualizacaoClienteFat);
        vo.getFaturamento().setObservacaoFaturamento(txtObservacaoFaturamento.getText());
        vo.getFaturamento().setCategoriaCbsIbs((CategoriaCbsIbs) cmbCategoriaCbsIbs.getSelectedItem());
        vo.getFaturamento().setTipoContribuinteCbsIbs((TipoContribuinteCbsIbs) cmbTipoContribCbsIbs.getSelectedItem());
        // Contribuição no município is set only when one of the two radios is selected; with
        // neither, the new faturamento keeps its own default.
        if (rdbSim.isSelected()) {
            vo.getFaturamento().setContribuicaoMunicipio(1);
        } else if (rdbNao.isSelected()) {
            vo.getFaturamento().setContribuicaoMunicipio(0);
        }
        // Financeiro
        vo.setFinanceiro(new ClienteFinanceiro());
        vo.getFinanceiro().setCliente(vo);
        // The flags become 1 or 0: Não avaliar through isSelectedFlag, and Habilitado para compras
        // through an explicit choice.
        vo.getFinanceiro().setNaoAvaliarFinanceiro(chcNaoAvaliarFinanceiro.isSelectedFlag());
        vo.getFinanceiro().setIdCliente(this.idClienteFinanceiro);
        vo.getFinanceiro().setObservacao(txtObservacao.getText());
        vo.getFinanceiro().setLimiteCredito(txtLimiteCredito.getDouble());
        vo.getFinanceiro().setLimiteCreditoFinanceiro(txtLimiteCreditoFinanceiro.getDouble());
        vo.getFinanceiro().setHabilParaCompra(chcHabilitadoCompras.isSelected() ? 1 : 0);
        vo.getFinanceiro().setDataLiberacaoCredito(txtDataLiberacao.getCurrentDate());
        vo.getFinanceiro().setDiasVigorLimiteCred(txtDiasValidade.getInteger());
        vo.getFinanceiro().setDataAtualizacao(dataAtualizacaoClienteFin);
        // The log rows are the ones shown in the table. The loop below points each at the new
        // financeiro, before setLogDadosFinanceiros may append one more.
        vo.getFinanceiro().setLogDadosFinanceiros(tblLogDadosFinanceiros.getObjects());
        vo.getFinanceiro().setTipoCobrancaApuracao(getTipoCobrancaApuracao());
        vo.getFinanceiro().setTipoCobrancaApuracaoCredor(getTipoCobrancaApuracaoCredor());

        for (LogDadosFinanceirosCliente log : vo.getFinanceiro().getLogDadosFinanceiros()) {
            log.setClienteFinanceiro(vo.getFinanceiro());
        }

        // Ficha Financeira
        vo.setFichaFinanceira(new ClienteFichaFinanceira());
        vo.getFichaFinanceira().setCliente(vo);
        // getDadosFichaFinanceira links every extra data entry to the new ficha and returns the
        // panel's list.
        vo.getFichaFinanceira().setDadosFichaFinanceira(getDadosFichaFinanceira(vo.getFichaFinanceira()));
        vo.getFichaFinanceira().setIdCliente(this.idClienteFichaFinanceira);
        vo.getFichaFinanceira().setDataFundacao(txtDataFundacao.getCurrentDate());
        vo.getFichaFinanceira().setNumeroFuncionarios(txtNrFuncionarios.getInteger());
        vo.getFichaFinanceira().setCapitalSocialAnterior(txtCapitalInicial.getDouble());
        vo.getFichaFinanceira().setCapitalSocialAtual(txtCapitalAtual.getDouble());
        vo.getFichaFinanceira().setNumeroSeguro(txtValorSeguro.getDouble());
        // Sócios and fornecedores from their tables are moved onto the new ficha one by one, so
        // each row references the object that will be saved.
        vo.getFichaFinanceira().setSociosAutorizadas(tblSocioAutorizados.getObjects());
        vo.getFichaFinanceira().setDataAtualizacao(dataAtualizacaoClienteFicha);

        for (ClienteFinanceiroSocioAutorizado socio : vo.getFichaFinanceira().getSociosAutorizadas()) {
            socio.setFichaFinanceira(vo.getFichaFinanceira());
        }

        vo.getFichaFinanceira().setFornecedores(tblFornecedores.getObjects());

        for (ClienteFinanceiroFornecedor fornecedores : vo.getFichaFinanceira().getFornecedores()) {
            fornecedores.setFichaFinanceira(vo.getFichaFinanceira());
        }

        // Própria saves 0, Alugada 1 and no selection null, the reverse of the mapping in
        // currentObjectToScreen.
        if (rdbSedePropria.isSelected()) {
            vo.getFichaFinanceira().setSedePropria(0);
        } else if (rdbSedeAlugada.isSelected()) {
            vo.getFichaFinanceira().setSedePropria(1);
        } else {
            vo.getFichaFinanceira().setSedePropria(null);
        }

        // Consumidor final Sim saves 1; Não and no selection both save 0.
        if (rdbSimConsumidorFinal.isSelected()) {
            vo.getFaturamento().setTipoConsumidor((short) 1);
        } else {
            vo.getFaturamento().setTipoConsumidor((short) 0);
        }

        vo.getFichaFinanceira().setValorAluguelPago(txtValorAluguel.getDouble());
        vo.getFichaFinanceira().setValorImoveis(txtValorImovel.getDouble());
        vo.getFichaFinanceira().setValorMercadorias(txtValorMercadEstoque.getDouble());
        vo.getFichaFinanceira().setValorCapacidadePagamento(txtValorCapitalGiro.getDouble());
        vo.getFichaFinanceira().setValorMensalVendas(txtValorVendaMensal.getDouble());
        vo.getFichaFinanceira().setValorVendasUltAno(txtValorVendaAno.getDouble());

        // All three banks are copied field by field, and each Endereço field goes into
        // cidadeBanco.
        vo.getFichaFinanceira().setNomeBanco(txtNomeBanco.getText());
        vo.getFichaFinanceira().setFoneBanco(txtFoneBanco.getText());
        vo.getFichaFinanceira().setCidadeBanco(txtEnderecoBanco.getText());
        vo.getFichaFinanceira().setUfBanco(txtUfBanco.getText());
        vo.getFichaFinanceira().setNumAgencia(txtAgencia.getText());
        vo.getFichaFinanceira().setNumConta(txtContaBanco.getText());

        vo.getFichaFinanceira().setNomeBanco1(txtNomeBanco1.getText());
        vo.getFichaFinanceira().setFoneBanco1(txtFoneBanco1.getText());
        vo.getFichaFinanceira().setCidadeBanco1(txtEnderecoBanco1.getText());
        vo.getFichaFinanceira().setUfBanco1(txtUfBanco1.getText());
        vo.getFichaFinanceira().setNumAgencia1(txtAgencia1.getText());
        vo.getFichaFinanceira().setNumConta1(txtContaBanco1.getText());

        vo.getFichaFinanceira().setNomeBanco2(txtNomeBanco2.getText());
        vo.getFichaFinanceira().setFoneBanco2(txtFoneBanco2.getText());
        vo.getFichaFinanceira().setCidadeBanco2(txtEnderecoBanco2.getText());
        vo.getFichaFinanceira().setUfBanco2(txtUfBanco2.getText());
        vo.getFichaFinanceira().setNumAgencia2(txtAgencia2.getText());
        vo.getFichaFinanceira().setNumConta2(txtContaBanco2.getText());
        // Pessoas autorizadas are linked to the new ficha through setClienteFichaFinanceira.
        vo.getFichaFinanceira().setPessoasAutorizadas(tblPessoasAutorizadas.getObjects());
        vo.getFichaFinanceira().getPessoasAutorizadas().forEach((item) -> {
            item.setClienteFichaFinanceira(vo.getFichaFinanceira());
        });
        vo.setUnidadeFatClientes(pnlUnidadesFaturamento.getList());

        // When the client has exactly one billing unit and that unit has no categoria, it takes
        // the faturamento categoria. Example: one unit with a null categoria and categoria A
        // chosen in the combo gets A; with two units neither is touched.
        final int qtdeUnidade = vo.getUnidadeFatClientes().size();
        for (UnidadeFatCliente v : vo.getUnidadeFatClientes()) {
            v.setCliente(vo);
            if (qtdeUnidade == 1 && v.getCategoriaPessoa() == null)
                v.setCategoriaPessoa(vo.getFaturamento().getCategoriaPessoa());
        }

        vo.setCodigoCliente(txtCodigoCliente.getText());
        vo.setInscricaoProdutorRural(txtInscricaoProdutor.getText());
        // The vehicles and both NFCe lists come straight from their tables, and each item is
        // pointed at the new Cliente.
        vo.setVeiculos(tblVeiculosAutorizados.getObjects());
        vo.getVeiculos().forEach(item -> item.setCliente(vo));
        vo.setClienteNFCe(tblClienteNFCe.getObjects());
        vo.getClienteNFCe().forEach(item -> item.setCliente(vo));
        vo.setClienteNFCeMeioPagamento(tblClienteNFCeMeioPagamento.getObjects());
        vo.getClienteNFCeMeioPagamento().forEach(item -> item.setCliente(vo));
        // Runs after the log list and all financial fields are set, because it compares them to
        // decide whether to append a log entry.
        setLogDadosFinanceiros(vo.getFinanceiro());
        // dataUltModificacao gets the current time on every rebuild, even when nothing was edited.
        vo.setDataUltModificacao(new Date());
        // Must run after setUnidadeFatClientes, since it searches those units for the client's
        // person.
        this.setPessoaUnidadeFatPadrao(vo);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setEsocIndicativoContPrev((EsocIndicativoContPrevidenciario) cmbOpcaoContPrevidencia.getSelectedItem());
        // With no provider chosen, codProvServicoRec is left unset on the new Cliente.
        EnumConstProvedorRecAgro sel = (EnumConstProvedorRecAgro) cmbProvedorServico.getSelectedItem();
        if (sel != null) {
            vo.setCodProvServicoRec(sel.getValue());
        }
        vo.setDataAtualizacaoSevTerc(txtDataAtualizacaoSisTerc.getCurrentDate());
        vo.setCodigoSincronizacao(txtCodigoSincronizacao.getText());
        vo.setCodigoSincronizacao2(txtCodigoSincronizacao2.getText());

        this.currentObject = vo;
    }

    /**
     * Saves through the base class. A failure whose message chain contains the UNQ1_CLIENTE
     * constraint name is reported as a client already registered with the same person; other
     * errors pass through unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLIENTE")) {
                throw new ExceptionService("Já existe Cliente cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCliente();
    }

    /**
     * Runs the embedded panels' afterShow first, then fills every combo. Condições de pagamento,
     * tipos de frete, regiões, ramos and active categorias are required: an empty result throws
     * FrameDependenceException with a LinkClass to the frame that registers them, and a lookup
     * error throws one with the error text. Classificação, the dynamic price region and the
     * CBS/IBS lists are optional.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lst;
        String msgCondicoesPagamento = "Primeiro, cadastre as Condições de Pagamento";
        String msgRamo = "Primeiro, cadastre os Ramos de Atividades";
        String msgCategoriaPessoa = "Primeiro, cadastre a Categoria de Pessoa";
        String msgRegiao = "Primeiro, cadastre a Categoria de Regiao";
        String msgPeriodoFaturamento = "Primeiro, cadastre um Período Faturamento";

        pnlPessoa.afterShow();
        pnlUnidadesFaturamento.afterShow();

        // The provider combo lists every EnumConstProvedorRecAgro value, with no database lookup.
        cmbProvedorServico.setModel(new DefaultComboBoxModel(EnumConstProvedorRecAgro.values()));

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbCondicoesPagamento.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto(msgCondicoesPagamento));
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbTiposDeFrete.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Frete."));
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRegiaoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Regioes." + ex.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbRegiao.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(RegiaoFrame.class).setTexto(msgRegiao));
        }

        // The eSocial contribution options have no empty check, so an empty result just gives an
        // empty combo.
        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOEsocIndicativoContPrevidenciario());
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbOpcaoContPrevidencia.setModel(model);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Ramo de Atividade." + e.getMessage());
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRamoAtividadeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Ramo de Atividade." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbRamo.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(RamoAtividadeFrame.class).setTexto(msgRamo));
        }

        // Regions are queried a second time; the model is replaced only when that result is
        // non-empty.
        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRegiaoDAO());
            if (lst != null && !lst.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
                cmbRegiao.setModel(model);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Regiao." + ex.getMessage());
        }

        try {
            // Only categorias with ativo equal to 1 are offered.
            lst = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Pessoa." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbCategoriaPessoa.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto(msgCategoriaPessoa));
        }

        // A failed Classificação de Clientes lookup only shows an error and does not abort; the
        // combo is then left empty.
        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar a Classificação de Clientes." + e.getMessage());
            lst = null;
            cmbClassificacaoCliente.setModel(new DefaultComboBoxModel());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbClassificacaoCliente.setModel(model);
        }

        try {
            // A lookup error for the dynamic price-table regions aborts, but an empty list leaves
            // the combo as it was.
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAORegiaoTabPrecoDinamica());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar a Regiao Tabela de Preco Dinamica." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbRegiaoTabelaPreco.setModel(model);
        }

        // The CBS/IBS lists come from service beans; contribuinte types are limited to those the
        // service returns as valid for registration.
        ServiceTipoContribuinteCbsIbsImpl serviceTipoContribCbsIbs = getBean(ServiceTipoContribuinteCbsIbsImpl.class);
        lst = serviceTipoContribCbsIbs.getTiposValidosCadastro();

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbTipoContribCbsIbs.setModel(model);
        }

        ServiceCategoriaCbsIbsImpl serviceCategoriaCbsIbs = getBean(ServiceCategoriaCbsIbsImpl.class);
        lst = serviceCategoriaCbsIbs.findAll();

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbCategoriaCbsIbs.setModel(model);
        }

    }


    /**
     * Returns true when no active Cliente already uses the person. Otherwise it shows an error,
     * clears the person panel and returns false. A search error also clears the panel and returns
     * false.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
            b.and().equal("pessoa", p);
            b.and().equal("ativo", (short) 1);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Cliente cadastrado com esta pessoa.");
                pnlPessoa.setCurrentObject(null);
                pnlPessoa.clearScreen();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do cliente.");
            clearPessoa();
            return false;
        }
    }


    /**
     * Delegates to the overload, which runs the ValidCliente validator through the base class's
     * isValidBefore; that overload does not read its Cliente argument.
     */
    @Override
    public boolean isValidBeforeSave() {
        Cliente vo = (Cliente) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Prepares a new record. The person search is on, the registration and foundation dates are
     * today, the Suframa percentages are disabled, the person panel is blank, and Não gerar título
     * and Ativo are preselected.
     */
    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        txtDataCadastro.setCurrentDate(new Date());
        txtDataFundacao.setCurrentDate(new Date());

        enableSuframa(false);
        pnlPessoa.newAction();
        rdbNaoGerarTitulo.setSelected(true);
        chkAtivo.setSelected(true);

        // setCategoriaPessoa returns false only under the categoria lock with no default
        // configured. All preparations above have already run when the exception is thrown.
        Boolean b = setCategoriaPessoa();
        if (!b) {
            throw new ExceptionService("Informe uma categoria de pessoa padrão no recurso Opções Venda");
        }

    }


    /**
     * Clears the update timestamps, the ids of the related faturamento, financeiro and ficha
     * financeira records and the held representante, transportador and redespacho as well, so
     * values from the previously shown client are not carried into the next save.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        btnSede.clearSelection();
        btnPeriodoFaturamento.clearSelection();
        txtDataFundacao.setText(Constants.EMPTY);
        txtDataCadastro.setCurrentDate(new Date());
        txtCodigo.setValue(null);
        // The company field is refilled with the logged-in company, the same company
        // screenToCurrentObject assigns.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        dataAtualizacaoClienteFin = null;
        dataAtualizacaoClienteFat = null;
        dataAtualizacaoClienteFicha = null;
        idClienteFaturamento = null;
        idClienteFichaFinanceira = null;
        idClienteFinanceiro = null;
        representante = null;
        transportador = null;
        redespacho = null;
        // contasPessoa is cleared with the rest, so no ledger record of the previous person is
        // attached on the next save until preencherPessoa sets it again.
        contasPessoa = null;

        // The unit panel is cleared and given an empty list and no current unit, so
        // criarUnidadeFaturamentoPadrao finds it empty and can create the default unit.
        pnlUnidadesFaturamento.clearScreen();
        pnlUnidadesFaturamento.setList(new ArrayList());
        pnlUnidadesFaturamento.setCurrentObject(null);

        clearPessoa();

    }

    /**
     * Identificador of the loaded Cliente; expects currentObject to be set.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((Cliente) currentObject).getIdentificador();
    }


    public UnidadeFederativa getUnidadeFederativa() {
        return uf;
    }


    public void setUnidadeFederativa(UnidadeFederativa uf) {
        this.uf = uf;
    }

    /**
     * HQL for the list report. It builds lightweight Cliente objects from id and pessoa for ids in
     * the closed range :id1 to :id2, ordered by person name. Example: id1 = 10 and id2 = 20 return
     * clients 10 through 20 inclusive.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.Cliente(c.identificador,c.pessoa) "
                + "from com.touchcomp.basementor.model.vo.Cliente c "
                + "where c.identificador between :id1 and :id2 "
                + "order by c.pessoa.nome";
    }

    /**
     * Initial focus goes to the person editor.
     */
    @Override
    public void getFirstFocus() {
        pnlPessoa.getFirstFocus();
    }

    /**
     * While an existing client is edited the person search button is off, so the button can set
     * the person only on new records.
     */
    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
    }


    /**
     * Creates the default billing unit for the person only while the unit list is empty; later
     * calls do nothing. The unit takes the categoria currently selected in the combo, shows as the
     * first unit, and the Ativo box is checked.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (pnlUnidadesFaturamento.getList().isEmpty()) {
            SCompCriacaoCliente comp = getBean(SCompCriacaoCliente.class);
            List aux = new ArrayList();
            UnidadeFatCliente ufc;
            ufc = comp.criarUnidadeFatPadrao(p);
            CategoriaPessoa cp = (CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem();
            ufc.setCategoriaPessoa(cp);
            aux.add(ufc);
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
            chkAtivo.setSelected(true);
        }
    }

    /**
     * Points every entry of the extra ficha data panel at the given ficha, then returns the
     * panel's list for the ficha to hold.
     */
    private List<DadosFichaFinanceira> getDadosFichaFinanceira(ClienteFichaFinanceira fichaFinanceira) {
        for (Object o : getPnlDadosFichaFinanceiraFrame().getList()) {
            ((DadosFichaFinanceira) o).setClienteFichaFinanceira(fichaFinanceira);
        }
        return getPnlDadosFichaFinanceiraFrame().getList();
    }

    /**
     * Options 1 to 3 are always offered. Option 4, Avaliar Cliente, appears only when the user may
     * access RelacionamentoPessoaFrame; option 5, Alterar Data de Cadastro, only when the user may
     * edit this frame.
     */
    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir Etiqueta Mala Direta"));
        opt.add(OptionMenu.newInstance().setIdOption(2).setTexto("Atualizar Regiao Tab. Precos"));
        opt.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar Cliente Representante Logado"));

        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            opt.add(OptionMenu.newInstance().setIdOption(4).setTexto("Avaliar Cliente"));
        }
        if (MenuDispatcher.canEdit(this.getClass().getCanonicalName())) {
            opt.add(OptionMenu.newInstance().setIdOption(5).setTexto("Alterar Data de Cadastro"));
        }
        return opt;
    }

    /**
     * Dispatches on the ids set in getOptions; an id outside 1 to 5 is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            printEtiqueta();
        } else if (option.getIdOption() == 2) {
            atualizarRegiaoTabPrecos();
        } else if (option.getIdOption() == 3) {
            pesquisarPedidosPorUsuarioLogado();
        } else if (option.getIdOption() == 4) {
            avaliarCliente();
        } else if (option.getIdOption() == 5) {
            alterarDataCadastroCliente();
        }
    }

    /**
     * Opens the mala direta label dialog.
     */
    private void printEtiqueta() {
        PrintEtqClienteMalaDiretaFrame.showDialog();
    }


    /**
     * With a logged-in user, reads ALTERAR_LIMITE_FINANCEIRO_CLIENTE from the user group's
     * options; when it is not affirmative, pnlDetalheFinanceiro gets ACCESS 0. With no user,
     * nothing changes.
     */
    private void enableDisableAnalFinan() {
        if (StaticObjects.getUsuario() != null) {
            Short alterarLimFinanceiro = (Short) CompOpcoes.getOption(getBean(HelperGrupoUsuarios.class)
                    .build(StaticObjects.getGrupoUsuario()).getItens(), EnumConstGrupoOP.ALTERAR_LIMITE_FINANCEIRO_CLIENTE, Short.class);
            if (!ToolMethods.isAffirmative(alterarLimFinanceiro)) {
                pnlDetalheFinanceiro.putClientProperty("ACCESS", 0);
            }
        }
    }

    /**
     * Before the base class clones, the source Cliente loses its billing units and its person, so
     * the copy starts without them; the object passed in stays changed afterwards. A clone failure
     * is logged and rethrown with a generic message.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            Cliente cliente = (Cliente) toClone;
            cliente.setUnidadeFatClientes(new ArrayList<>());
            cliente.setPessoa(null);
            cliente = (Cliente) super.cloneObject(toClone);
            return cliente;
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new ExceptionService("Erro ao clonar o objeto.");
        }
    }

    /**
     * Public entry points to the redispatch and carrier searches, which the button adapters use.
     */
    public void btnPesquisarRedespachoAction() {
        btnPesquisarRedespachoActionPerformed();
    }

    public void btnPesquisarTransportadorAction() {
        btnPesquisarTransportadorActionPerformed();
    }

    /**
     * Opens the report frame with four panels: Individual, Listagem, Listagem de Clientes and
     * Listagem Por Representante.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.putPanel("Listagem de Clientes", new ListagemClientesFrame());
        relatorio.putPanel("Listagem Por Representante", new ListagemClientePorRepresentanteFrame());
        relatorio.setVisible(true);
    }


    /**
     * Shows a person together with its ledger record. contasPessoa and both account panels are set
     * first, or cleared for null; then the person panel shows the person or is cleared. Unlike
     * setPessoa, this also changes the accounts that screenToCurrentObject will attach.
     */
    public void preencherPessoa(Pessoa p) {
        contasPessoa = p != null ? p.getContasPessoa() : null;
        pnlPlanoContaAtivo.setAndShowCurrentObject(contasPessoa != null ? contasPessoa.getPlanoContaAtivo() : null);
        pnlPlanoContaAntecAtivo.setAndShowCurrentObject(contasPessoa != null ? contasPessoa.getPlanoContaAntecAtivo() : null);
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * Leaves the person panel with no object and blank fields; contasPessoa and the account panels
     * are not touched here.
     */
    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    /**
     * Toggles Não avaliar financeiro; it runs on each key press on that checkbox.
     */
    private void chkHabilitadoKey() {
        if (chcNaoAvaliarFinanceiro.isSelected()) {
            chcNaoAvaliarFinanceiro.setSelected(false);
        } else {
            chcNaoAvaliarFinanceiro.setSelected(true);
        }
    }

    /**
     * On each key press on Sim the selection swaps: Sim selected becomes Não, otherwise Sim.
     * rdbNaoKey, rdbSedePropriaKey and rdbSedeAlugadaKey do the same for their own pairs.
     */
    private void rdbSimKey() {
        if (rdbSim.isSelected()) {
            rdbNao.setSelected(true);
        } else
        {
            rdbSim.setSelected(true);
        }
    }

    public void rdbSedePropriaKey() {
        if (rdbSedePropria.isSelected()) {
            rdbSedeAlugada.setSelected(true);
        }
        else {
            rdbSedePropria.setSelected(true);
        }
    }

    public void rdbSedeAlugadaKey() {
        if (rdbSedeAlugada.isSelected()) {
            rdbSedePropria.setSelected(true);
        }
        else {
            rdbSedeAlugada.setSelected(true);
        }
    }

    public void rdbNaoKey() {
        if (rdbNao.isSelected()) {
            rdbSim.setSelected(true);
        }
        else {
            rdbNao.setSelected(true);
        }
    }

    /**
     * Looks the person up; a null id goes through the search path. A found person must have a
     * CNPJ/CPF and, unless a non-contributor, an inscrição estadual. Only then is the default
     * billing unit created, if none exists, and the person shown. Not found or inactive shows a
     * message and clears the panel; a service error logs and shows a message only.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null) {
                if (validarCNPJInscEstadual(p.getComplemento().getCnpj(), p.getComplemento().getInscEst(), p.getComplemento().getContribuinteEstado())) {
                    criarUnidadeFaturamentoPadrao(p);
                    preencherPessoa(p);
                }
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Shows a person in the embedded panel only; contasPessoa and the account panels stay as they
     * were, unlike with preencherPessoa.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    public boolean isValidBeforeSave(Cliente vo) {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidCliente.class));
    }

    /**
     * Commits the person panel to its object and validates it before creating the default unit, so
     * an incomplete person yields no unit.
     */
    private void criarUnidadeFaturamentoPadrao() {
        pnlPessoa.screenToCurrentObject();
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        if (pnlPessoa.isValidBeforeSave()) {
            criarUnidadeFaturamentoPadrao(p);
        }
    }

    /**
     * Needs a loaded client. It asks ClienteService for the latest LogCliente and shows its
     * situation, date, user name and observation. With no log it only informs the user and leaves
     * the fields as they were; a service error clears all four fields.
     */
    private void findSituacaoCliente() {
        if (currentObject != null) {
            try {
                Cliente cliente = (Cliente) currentObject;
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("cliente", cliente);
                LogCliente log = (LogCliente) ServiceFactory.getClienteService().execute(request, ClienteService.FIND_ULTIMO_LOG_CLIENTE);

                if (log != null) {
                    txtSituacaoCliente.setText(log.getSituacaoCliente().getDescricao());
                    txtDataModificacao.setCurrentDate(log.getDataAtualizacao());
                    txtUsuario.setText(log.getUsuario().getUsuarioBasico().getPessoa().getNome());
                    txtObservacaoLog.setText(log.getObservacao());
                } else {
                    DialogsHelper.showInfo("Não existem Situações cadastradas em Log de Clientes para este Cliente!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                txtSituacaoCliente.clear();
                txtDataModificacao.setCurrentDate(null);
                txtUsuario.clear();
                txtObservacaoLog.clear();
                DialogsHelper.showError("Erro ao pesquisar o Log do Cliente.");
            }
        }
    }


    /**
     * Two links from this screen, both with state 2: id 0 goes to CooperadoFrame and id 1 to
     * InfAdicionalPessoaFrame.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        LinkClass l = (new LinkClass(CooperadoFrame.class)).setTextoLink("Cadastrar como Cooperado").setIdLink(0).setState(2);
        aux.add(l);
        l = (new LinkClass(InfAdicionalPessoaFrame.class)).setTextoLink("Cadastrar/editar Inf. Adicionais").setIdLink(1).setState(2);
        aux.add(l);
        return aux;
    }

    /**
     * Hands the loaded Cliente to the cooperado frame, or its pessoa to the additional-information
     * frame; with no loaded client the target frame receives nothing.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            if (currentObject != null) {
                ((CooperadoFrame) comp).setPnlCliente((Cliente) currentObject);
            }
        } else if (linkClass.getIdLink() == 1) {
            if (currentObject != null) {
                ((InfAdicionalPessoaFrame) comp).setInfAdicionalPessoa( ((Cliente) currentObject).getPessoa() );
            }
        }
    }

    /**
     * Returns true only when the CNPJ/CPF is filled and, for any contribuinteEstado other than
     * NAO_CONTRIBUINTE, the inscrição estadual is filled too; each failure shows its own message.
     * Example: a non-contributor with a CNPJ and a blank IE passes, while a contributor with a
     * blank IE fails.
     */
    private boolean validarCNPJInscEstadual(String cnpj, String inscEst, Short contribuinteEstado) {
        boolean retValue = false;        
        retValue = TextValidation.validateRequired(cnpj);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }

        if (!contribuinteEstado.equals(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId())) {
            retValue = TextValidation.validateRequired(inscEst);
            if (!retValue) {
                DialogsHelper.showError("Pessoa sem Inscrição Estadual informada.");
                return false;
            }
        }
        
        return retValue;
    }

    /**
     * Registers a background task with MainFrame. Inside it the user confirms; answer 0 proceeds,
     * and the client service runs sincRegTabPRClienteGrCidades, whose returned text is appended to
     * the success message. A service error is logged and shown, and any other answer does nothing.
     */
    private void atualizarRegiaoTabPrecos() {
        MentorRunnable mr = new MentorRunnable(ClienteFrame.this.getClass().getCanonicalName(), "Processando Clientes...") {
            @Override
            public void run() {
                int op = DialogsHelper.showQuestion("Esta operacao pode demorar varios minutos, de acordo com o volume de dados a ser processado. Continuar?");
                if (op == 0) {
                    try {
                        String ret = (String) CoreServiceFactory.getServiceCliente().execute(new CoreRequestContext(), "sincRegTabPRClienteGrCidades");
                        DialogsHelper.showBigInfo("Clientes atualizados com sucesso.\n" + ret);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao processar os dados.");
                    }
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Searches with false passed to the base class, as findFromPrimaryKey does.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The caller's useClassFilter is not used; false is always passed on.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Opens a person finder and adds one ClienteFichaFinanceiraAutorizados row for each chosen
     * person not already in the table, comparing pessoa with equals. Example: choosing A and B
     * while A is listed adds only B.
     */
    private void adicionarPessoaAutorizada() {
        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa());
        List data = tblPessoasAutorizadas.getObjects();
        for (Pessoa pessoa : pessoas) {
            Predicate<ClienteFichaFinanceiraAutorizados> p1 = (final ClienteFichaFinanceiraAutorizados e) -> {
                return e.getPessoa().equals(pessoa);
            };
            if (!data.stream().anyMatch(p1)) {
                ClienteFichaFinanceiraAutorizados t = new ClienteFichaFinanceiraAutorizados();
                t.setPessoa(pessoa);
                tblPessoasAutorizadas.addRow(t);
            }
        }
    }

    /**
     * Deletes the selected authorised-person rows.
     */
    private void removerPessoaAutorizada() {
        tblPessoasAutorizadas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens the client finder restricted to clients whose faturamento representative is the
     * logged-in user's person. A non-empty result becomes the frame's record list and its first
     * client is shown. Needs a logged-in user.
     */
    private void pesquisarPedidosPorUsuarioLogado() {
        List clientes = FinderFrame.find(DAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter[]{new BaseFilter("faturamento.representante.pessoa", EnumConstantsCriteria.EQUAL, StaticObjects.getUsuario().getUsuarioBasico().getPessoa())}));
        if ((clientes != null) && (!clientes.isEmpty())) {
            setList(clientes);
            first();
        }
    }

    private void removerSocio() {
        tblSocioAutorizados.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Appends one blank sócio row for the user to fill in the table.
     */
    private void adicionarSocio() {
        System.out.println("");
        ClienteFinanceiroSocioAutorizado c = new ClienteFinanceiroSocioAutorizado();
        List aux = new ArrayList();
        aux.add(c);
        tblSocioAutorizados.addRows(aux, true);
    }


    // Adiciona um novo log quando os dados financeiros diferem do log encontrado, ou quando ainda nao ha log
    private void setLogDadosFinanceiros(ClienteFinanceiro vo){
        // Logging happens only when the financial options exist and salvarLogDadosFinCli is 1;
        // otherwise the list is left as it is.
        if(
            (StaticObjects.getOpcaoFinanceira() != null) &&
            (StaticObjects.getOpcaoFinanceira().getSalvarLogDadosFinCli() != null) &&
            (StaticObjects.getOpcaoFinanceira().getSalvarLogDadosFinCli().shortValue() == (short) 1)
        ){
            LogDadosFinanceirosCliente log = null;
            if ((vo.getLogDadosFinanceiros() != null) && (!vo.getLogDadosFinanceiros().isEmpty())) {
                // The entry with the highest identificador becomes the reference log. An entry
                // with a null identificador stops the loop and becomes the reference log.
                for(LogDadosFinanceirosCliente l : vo.getLogDadosFinanceiros()){
                    if (l.getIdentificador() == null) {
                        log = l;
                        break;
                    }
                    if ((log == null) || (l.getIdentificador() > log.getIdentificador())) {
                        log = l;
                    }
                }
            }
            if (log != null) {
                // Dates are compared null-safely and the other five values with equals. Example: a
                // reference log with limiteCredito 1000.0 and a screen value of 1500.0 gives a new
                // entry; all six values equal gives none.
                if (
                    ((log.getDataLiberacaoCredito() != null) && (vo.getDataLiberacaoCredito() == null)) ||
                    ((log.getDataLiberacaoCredito() == null) && (vo.getDataLiberacaoCredito() != null)) ||
                    ((log.getDataLiberacaoCredito() != null) && (vo.getDataLiberacaoCredito() != null) && !log.getDataLiberacaoCredito().equals(vo.getDataLiberacaoCredito())) ||
                    !log.getDiasVigorLimiteCred().equals(vo.getDiasVigorLimiteCred()) ||
                    !log.getHabilParaCompra().equals(vo.getHabilParaCompra()) ||
                    !log.getLimiteCredito().equals(vo.getLimiteCredito()) ||
                    !log.getLimiteCreditoFinanceiro().equals(vo.getLimiteCreditoFinanceiro()) ||
                    !log.getNaoAvaliarFinanceiro().equals(vo.getNaoAvaliarFinanceiro())
                ) {
                    // The new entry is a snapshot of the current financial data, stamped with the
                    // current time and the logged-in user. It is appended to the list the loop
                    // just read; once saved it has the highest identificador, so the next save
                    // compares against it.
                    LogDadosFinanceirosCliente newLog = new LogDadosFinanceirosCliente();
                    newLog.setClienteFinanceiro(vo);
                    newLog.setDataAlteracao(new Timestamp(new Date().getTime()));

                    newLog.setDataLiberacaoCredito(vo.getDataLiberacaoCredito());
                    newLog.setDiasVigorLimiteCred(vo.getDiasVigorLimiteCred());
                    newLog.setHabilParaCompra(vo.getHabilParaCompra());
                    newLog.setLimiteCredito(vo.getLimiteCredito());
                    newLog.setLimiteCreditoFinanceiro(vo.getLimiteCreditoFinanceiro());
                    newLog.setNaoAvaliarFinanceiro(vo.getNaoAvaliarFinanceiro());
                    newLog.setUsuario(StaticObjects.getUsuario());
                    vo.getLogDadosFinanceiros().add(newLog);
                }
            } else {
                LogDadosFinanceirosCliente newLog = new LogDadosFinanceirosCliente();
                newLog.setClienteFinanceiro(vo);
                newLog.setDataAlteracao(new Timestamp(new Date().getTime()));

                newLog.setDataLiberacaoCredito(vo.getDataLiberacaoCredito());
                newLog.setDiasVigorLimiteCred(vo.getDiasVigorLimiteCred());
                newLog.setHabilParaCompra(vo.getHabilParaCompra());
                newLog.setLimiteCredito(vo.getLimiteCredito());
                newLog.setLimiteCreditoFinanceiro(vo.getLimiteCreditoFinanceiro());
                newLog.setNaoAvaliarFinanceiro(vo.getNaoAvaliarFinanceiro());
                newLog.setUsuario(StaticObjects.getUsuario());
                vo.getLogDadosFinanceiros().add(newLog);
            }
        }
    }

    /**
     * Needs a loaded client. It opens the global statistics dialog for the client's person and
     * shows a dependency failure as information.
     */
    private void avaliarCliente() {
	Cliente c = (Cliente) currentObject;
	if (c == null) {
	    DialogsHelper.showInfo("Selecione um cliente.");
	    return;
	}
	try {
	    EstatisticasGlobaisPessoaFrame.showDialog(c.getPessoa());
	} catch (FrameDependenceException ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showInfo(ex.getMessage());
	}
    }

    /**
     * The client is saved only when a client is loaded and a date is given. Cancelling the date
     * dialog saves nothing.
     */
    private void alterarDataCadastroCliente() {
        Cliente cliente = (Cliente) getCurrentObject();
        if (cliente == null) {
            DialogsHelper.showInfo("Selecione um cliente.");
            return;
        }
        Date novaDataCadastro = DialogsHelper.showInputDate("Digite a nova data de cadastro do cliente:");
        if (novaDataCadastro == null) {
            return;
        }
        // The date is set on the loaded object, and the service saves that object, not the screen
        // fields. The saved result replaces currentObject and is shown again; on a service error
        // the loaded object keeps the new date.
        cliente.setDataCadastro(novaDataCadastro);
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("cliente", cliente);
            Cliente clienteAtualizado = (Cliente) ServiceFactory.getClienteService().execute(request, ClienteService.SAVE_UPDATE_CLIENTE);
            setCurrentObject(clienteAtualizado);
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível alterar a data de cadastro.");
        }
    }

    /**
     * Exposes the ramo de atividade combo.
     */
    public JComboBox getCMB() {
        return cmbRamo;
    }

    private void delVeiculosAutorizados() {
        tblVeiculosAutorizados.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * The finder lists only active vehicles. Each chosen vehicle not already in the table,
     * compared null-safely with Guava's Objects.equal, becomes a new ClienteVeiculo row.
     */
    private void addVeiculosAutorizados() {
        List<Veiculo> veiculos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOVeiculo(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1))}));
        List<ClienteVeiculo> data = tblVeiculosAutorizados.getObjects();
        for (Veiculo v : veiculos) {
            Optional<ClienteVeiculo> found = data.stream().filter((i) -> {
                return Objects.equal(v, i.getVeiculo());
            }).findFirst();

            if (!found.isPresent()) {
                ClienteVeiculo aux = new ClienteVeiculo();
                aux.setVeiculo(v);
                tblVeiculosAutorizados.addRow(aux);
            }

        }

    }

    /**
     * Adds one ClienteNFCe for each chosen company not yet in the table, compared with equals on
     * empresa.
     */
    private void addEmpresaClienteNFCe() {
        List<Empresa> empresas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOEmpresa());
        List data = tblClienteNFCe.getObjects();

        for (Empresa empresa : empresas) {
            Predicate<ClienteNFCe> p1 = (final ClienteNFCe e) -> {
                return e.getEmpresa().equals(empresa);
            };
            if (!data.stream().anyMatch(p1)) {
                ClienteNFCe t = new ClienteNFCe();
                t.setEmpresa(empresa);
                tblClienteNFCe.addRow(t);
            }
        }
    }

    /**
     * Returns false when the person's CNPJ/CPF has 14 characters and any NFCe entry has
     * tipoFaturamento 0 or 2. Otherwise it returns true, including when there are no NFCe entries.
     */
    private boolean isValidTipoFaturamentoNFCe(Cliente vo) {
        if ((vo.getClienteNFCe() != null) && (!vo.getClienteNFCe().isEmpty())) {
            for (ClienteNFCe c : vo.getClienteNFCe()) {
                if ((vo.getPessoa().getComplemento().getCnpj().length() == 14) && ((c.getTipoFaturamento().equals((short) 0)) || (c.getTipoFaturamento().equals((short) 2)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds one row for each chosen TipoPagamentoNFe not already listed, compared with equals.
     */
    private void addMeioPagamentoClienteNFCe() {
        List<TipoPagamentoNFe> tiposPagamento = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        List data = tblClienteNFCeMeioPagamento.getObjects();
        for (TipoPagamentoNFe tipo : tiposPagamento) {
            Predicate<ClienteNFCeMeioPagamento> p1 = (final ClienteNFCeMeioPagamento e) -> {
                return e.getTipoPagamentoNFe().equals(tipo);
            };
            if (!data.stream().anyMatch(p1)) {
                ClienteNFCeMeioPagamento t = new ClienteNFCeMeioPagamento();
                t.setTipoPagamentoNFe(tipo);
                tblClienteNFCeMeioPagamento.addRow(t);
            }
        }
    }

    /**
     * Person held by the embedded panel; it reflects screen edits only after that panel's
     * screenToCurrentObject has run.
     */
    Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }
    
    /**
     * Reads the debtor radios; with none selected it returns NAO_GERAR_TITULO.
     */
    private Short getTipoCobrancaApuracao() {
        if (rdbGerarTituloBoleto.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_TITULO_BOLETO;
        } else if (rdbGerarTituloDebitoConta.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_TITULO_DEBITO_CONTA;
        } else if (rdbGerarTituloSomente.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_SOMENTE_TITULO;
        } else {
            return ConstantsTipoCobrancaApuracao.NAO_GERAR_TITULO;
        }
    }

    /**
     * Any stored code other than the three title options selects Não gerar título.
     */
    private void setTipoCobrancaApuracao(ClienteFinanceiro vo) {
        if (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_BOLETO)) {
            rdbGerarTituloBoleto.setSelected(true);
        } else if (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_DEBITO_CONTA)) {
            rdbGerarTituloDebitoConta.setSelected(true);
        } else if (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_SOMENTE_TITULO)) {
            rdbGerarTituloSomente.setSelected(true);
        } else {
            rdbNaoGerarTitulo.setSelected(true);
        }
    }

    /**
     * Finds the first billing unit whose person matches the client's, compared with isEquals, and
     * sets the client's own Pessoa instance on it. That unit and the Cliente then refer to the
     * same object when saved; other units are left alone.
     */
    private void setPessoaUnidadeFatPadrao( Cliente vo ) {
        Optional<UnidadeFatCliente> found = vo.getUnidadeFatClientes().stream()
                .filter(i -> isEquals(i.getPessoa(), vo.getPessoa()))
                .findFirst();
        if (found.isPresent()) {
            found.get().setPessoa(vo.getPessoa());
        }
    }

    /**
     * Appends one blank fornecedor row for the user to fill in the table.
     */
    private void adicionarFornecedor() {
        ClienteFinanceiroFornecedor c = new ClienteFinanceiroFornecedor();
        List aux = new ArrayList();
        aux.add(c);
        tblFornecedores.addRows(aux, true);
    }

    private void removerFornecedor() {
        tblFornecedores.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Only Gerar título gives GERAR_TITULO_CREDOR; every other state gives GERAR_ARQUIVO_X8.
     */
    private Short getTipoCobrancaApuracaoCredor() {
        if (rdbGerarTituloCredor.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_TITULO_CREDOR;
        }
        return ConstantsTipoCobrancaApuracao.GERAR_ARQUIVO_X8;
    }

    /**
     * Any stored value that isEquals does not match to GERAR_TITULO_CREDOR selects the X8 radio.
     */
    private void setTipoCobrancaApuracaoCredor(ClienteFinanceiro vo) {
        if (isEquals(vo.getTipoCobrancaApuracaoCredor(), ConstantsTipoCobrancaApuracao.GERAR_TITULO_CREDOR)) {
            rdbGerarTituloCredor.setSelected(true);
        } else {
            rdbGerarArquivoXML.setSelected(true);
        }
    }

    /**
     * Deleting several clients at once is always refused.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }
    
    /**
     * Deletion is refused as soon as any NFCeOpcoes row exists, for any company; only when there
     * are none does the base delete run.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        List<NFCeOpcoes> lista = (List<NFCeOpcoes>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAONFCeOpcoes());
        if (ToolMethods.isWithData(lista)) {
            throw new ExceptionService("Não é possível excluir pois existem Opções de NFCe cadastrada para essa ou outra empresa cadastrada no sistema. Pode ter sido migrado o cadastro para NFCe!");
        }
        super.deleteAction();
    }

    /**
     * Without the categoria lock it returns true and changes nothing. With the lock it applies the
     * default client categoria from Opções Venda to the unit panel and the combo, or returns false
     * when none is configured.
     */
    public boolean setCategoriaPessoa() {
        if (bloquearCampoCategoriaPessoa) {
            CategoriaPessoa cp = StaticObjects.getOpcoesVendas().getCategoriaPessoaPadraoCliente();
            if (ToolMethods.isNull(cp)) {
                return false;
            }
            pnlUnidadesFaturamento.setCategoriaPessoa(cp);
            cmbCategoriaPessoa.setSelectedItem(cp);
        }
        return true;
    }

    /**
     * Accessor that load and save use for the extra ficha data panel.
     */
    public DadosFichaFinanceiraFrame getPnlDadosFichaFinanceiraFrame() {
        return pnlDadosFichaFinanceiraFrame;
    }

    public void setPnlDadosFichaFinanceiraFrame(DadosFichaFinanceiraFrame pnlDadosFichaFinanceiraFrame) {
        this.pnlDadosFichaFinanceiraFrame = pnlDadosFichaFinanceiraFrame;
    }

    /**
     * Reads BLOQUEAR_ALT_CAT_PESSOA_CLIENTE from the current user group's options once, at
     * construction. When it is affirmative, the lock flag is set, the unit panel is told to lock
     * its categoria, and the categoria combo becomes read-only.
     */
    private void bloquearCamposOpcoes() {
        Short bloquearCatPessoa = (Short) CompOpcoes.getOption(getBean(HelperGrupoUsuarios.class).build(StaticObjects.getGrupoUsuario()).getItens(), EnumConstGrupoOP.BLOQUEAR_ALT_CAT_PESSOA_CLIENTE, Short.class);
        this.bloquearCampoCategoriaPessoa = ToolMethods.isAffirmative(bloquearCatPessoa);
        if (this.bloquearCampoCategoriaPessoa) {
            this.pnlUnidadesFaturamento.setBloquearCampoCategoriaPessoa(true);
            this.cmbCategoriaPessoa.setReadOnly();
        }
    }
}
