/*
 * Collects the parameters for generating a batch of financial titles for one person or one group
 * of persons, has a service component create them, and keeps them in a table together with their
 * managerial accounting entries. Form data goes through screenToCurrentObject, which builds a
 * fresh GeracaoTitulos record; the generate button, validation and save all read that record, and
 * currentObjectToScreen fills the form back from a loaded one. Selecting a title in the
 * generated-titles table binds the entries table to that title's own entry list, so adding,
 * copying, removing and replicating entries change the titles themselves. The fields pessoa,
 * tipoPessoa and dataAtualizacao hold state the form widgets cannot hold, and newAction and
 * clearScreen reset it. afterShow must run before the form is used: it fills the document type,
 * event, payment method and classification combos, and it throws FrameDependenceException when no
 * active document type or payment method exists.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos.CompLancamentoTitulo;
import com.touchcomp.basementorservice.components.titulos.impl.CompGeracaoTitulosImpl;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.geracaotitulos.ValidGeracaoTitulosBasic;
import com.touchcomp.basementorvalidator.entities.impl.geracaotitulos.ValidGeracaoTitulosConfig;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.AtualizarValoresFrame;
import mentor.gui.frame.financeiro.titulo.popup.TituloPopup;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancEventoCooperadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancEventoCooperadoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

public class GeracaoTitulosFrame extends BasePanel implements AfterShow, Edit, ActionListener, New, OptionMenuClass, ItemListener,
        FocusListener {

    private static final TLogger logger = TLogger.get(GeracaoTitulosFrame.class);
    /**
     * Update timestamp of the loaded record. It is not shown in any widget, so it is kept here for
     * screenToCurrentObject to copy into the new record it builds. clearScreen sets it back to
     * null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Code of the person kind chosen in the type dialog, such as client or supplier. It is set
     * together with pessoa by the person lookups and reset to null whenever the person is cleared.
     * It is not written into the record.
     */
    private Short tipoPessoa;
    /**
     * Person the titles are generated for. The user never types it directly: pesquisarPessoa and
     * txtPessoaFocusLost resolve it from the entity the user picked, through getPessoa. Choosing
     * the group filter sets it to null, and screenToCurrentObject copies it into the record as it
     * is.
     */
    private Pessoa pessoa = null;
    private final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);
    private ContatoButton btnAdicionarLanc;
    private ContatoButton btnCopiarLanc;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnPesquisarPessoa;
    private ContatoSearchButton btnPesquisarTitulo;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnRemoverLanc;
    private ContatoButton btnReplicarLanc;
    private ContatoCheckBox chcAntecipado;
    private ContatoCheckBox chcDatDiaFixo;
    private ContatoCheckBox chcGerarEventoCooperado;
    private ContatoCheckBox chcGerarLancamentosCooperado;
    private ContatoCheckBox chcVariarDataCompetencia;
    private ContatoCheckBox chcVariarDataEmissao;
    private ContatoCheckBox chcVariarDataEntrada;
    private ContatoComboBox cmbClassificacaoPessoa;
    private ContatoComboBox cmbEventoCooperado;
    private ContatoComboBox cmbLancAdicional;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup groupVariarDatas;
    private ContatoLabel jLabel18;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel23;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblClassidicacao;
    private ContatoLabel lblEventoCooperado1;
    private ContatoLabel lblEventoCooperado2;
    private ContatoLabel lblLancAdicional;
    private ContatoLabel lblTipoPessoa;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlGeral;
    private ContatoPanel pnlGerarSobreDias;
    private SearchEntityFrame pnlGrupoPessoa;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoPanel pnlLancCooperado;
    private ContatoPanel pnlPesquisas;
    private ContatoPanel pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlRadios;
    private ContatoPanel pnlTipoDocObservacao;
    private ContatoPanel pnlTipoTitulo;
    private ContatoPanel pnlTitulo;
    private ContatoPanel pnlTitulo1;
    private ContatoPanel pnlValor;
    private ContatoPanel pnlVariarDatas;
    private ContatoRadioButton rdbFiltrarGrupoPessoa;
    private ContatoRadioButton rdbFiltrarPessoa;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTabbedPane tabbed;
    private ContatoTable tblLancCooperado;
    private ContatoTable tblLancamentosGerenciais;
    private ContatoTable tblTitulosGerados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntrada;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtJurosEmbutidos;
    private ContatoTextField txtNome;
    private ContatoIntegerTextField txtNrDiasParcelas;
    private ContatoTextField txtNrDocOrigem;
    private ContatoIntegerTextField txtNrParcelas;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtPercentualJuros;
    private ContatoDoubleTextField txtPercentualMulta;
    private ContatoLongTextField txtPessoa;
    private ContatoDoubleTextField txtValor;
    private ContatoDateTextField txtVencimentoInicial;

    /**
     * Creates new form GeracaoTitulosFrame
     */
    public GeracaoTitulosFrame() {

        // The order is required. initComponents creates every widget, initTable then replaces the
        // placeholder table models and links the two title tables, and initFields registers this
        // panel as listener on buttons, combos and a text field that must already exist.
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Builds the whole form with GridBagLayout. Header fields sit on the panel itself. A tab pane
     * holds a Geral tab with filters, dates, values, options, the generated-titles table and the
     * managerial entries table, a Lanc. Contabil tab with the additional-entry combo and standard
     * history, and a cooperado tab. Only some controls get anonymous listeners here. The generate,
     * search-person and entry buttons are wired in initFields to actionPerformed instead.
     */
    private void initComponents() {
        this.contatoButtonGroup1 = new ContatoButtonGroup();
        this.contatoButtonGroup2 = new ContatoButtonGroup();
        this.contatoButtonGroup3 = new ContatoButtonGroup();
        this.contatoButtonGroup4 = new ContatoButtonGroup();
        this.groupVariarDatas = new ContatoButtonGroup();
        this.txtIdentificador = new IdentificadorTextField();
        this.txtDataCadastro = new DataCadastroTextField();
        this.txtEmpresa = new EmpresaTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.tabbed = new ContatoTabbedPane();
        this.contatoPanel3 = new ContatoPanel();
        this.pnlGeral = new ContatoPanel();
        this.pnlValor = new ContatoPanel();
        this.jLabel5 = new ContatoLabel();
        this.txtDataEmissao = new ContatoDateTextField();
        this.jLabel6 = new ContatoLabel();
        this.txtDataCompetencia = new ContatoDateTextField();
        this.pnlGerarSobreDias = new ContatoPanel();
        this.txtNrDiasParcelas = new ContatoIntegerTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.pnlVariarDatas = new ContatoPanel();
        this.chcVariarDataEmissao = new ContatoCheckBox();
        this.chcVariarDataCompetencia = new ContatoCheckBox();
        this.chcVariarDataEntrada = new ContatoCheckBox();
        this.chcDatDiaFixo = new ContatoCheckBox();
        this.txtVencimentoInicial = new ContatoDateTextField();
        this.jLabel7 = new ContatoLabel();
        this.txtDataLimiteDesconto = new ContatoDateTextField();
        this.jLabel8 = new ContatoLabel();
        this.contatoPanel5 = new ContatoPanel();
        this.txtDesconto = new ContatoDoubleTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.txtValor = new ContatoDoubleTextField();
        this.jLabel18 = new ContatoLabel();
        this.txtNrParcelas = new ContatoIntegerTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.txtPercentualJuros = new ContatoDoubleTextField();
        this.contatoLabel6 = new ContatoLabel();
        this.txtPercentualMulta = new ContatoDoubleTextField();
        this.contatoLabel9 = new ContatoLabel();
        this.txtJurosEmbutidos = new ContatoDoubleTextField();
        this.contatoLabel8 = new ContatoLabel();
        this.jLabel23 = new ContatoLabel();
        this.txtNrDocOrigem = new ContatoTextField();
        this.jLabel9 = new ContatoLabel();
        this.txtDataEntrada = new ContatoDateTextField();
        this.pnlPesquisas = new ContatoPanel();
        this.pnlCentroCusto = new CentroCustoSearchFrame();
        this.pnlPlanoConta = new PlanoContaSearchFrame();
        this.pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        this.contatoLabel7 = new ContatoLabel();
        this.cmbTipoDocFinaceiro = new ContatoComboBox();
        this.pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        this.pnlGrupoPessoa = new SearchEntityFrame();
        this.contatoPanel2 = new ContatoPanel();
        this.rdbFiltrarPessoa = new ContatoRadioButton();
        this.rdbFiltrarGrupoPessoa = new ContatoRadioButton();
        this.cmbEventoCooperado = new ContatoComboBox();
        this.lblClassidicacao = new ContatoLabel();
        this.lblEventoCooperado1 = new ContatoLabel();
        this.cmbMeioPagamento = new ContatoComboBox();
        this.pnlPessoa = new ContatoPanel();
        this.jLabel3 = new ContatoLabel();
        this.lblTipoPessoa = new ContatoLabel();
        this.txtNome = new ContatoTextField();
        this.btnPesquisarPessoa = new ContatoButton();
        this.txtPessoa = new ContatoLongTextField();
        this.lblEventoCooperado2 = new ContatoLabel();
        this.cmbClassificacaoPessoa = new ContatoComboBox();
        this.pnlTipoDocObservacao = new ContatoPanel();
        this.jLabel22 = new ContatoLabel();
        this.txtObservacao = new ContatoTextField();
        this.pnlRadios = new ContatoPanel();
        this.pnlTitulo = new ContatoPanel();
        this.rdbRealizado = new ContatoRadioButton();
        this.rdbProvisionado = new ContatoRadioButton();
        this.pnlTipoTitulo = new ContatoPanel();
        this.rdbPagamento = new ContatoRadioButton();
        this.rdbRecebimento = new ContatoRadioButton();
        this.pnlTitulo1 = new ContatoPanel();
        this.chcAntecipado = new ContatoCheckBox();
        this.chcGerarEventoCooperado = new ContatoCheckBox();
        this.chcGerarLancamentosCooperado = new ContatoCheckBox();
        this.contatoLabel4 = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.contatoPanel1 = new ContatoPanel();
        this.btnPesquisarTitulo = new ContatoSearchButton();
        this.btnRemover = new ContatoDeleteButton();
        this.btnGerarTitulos = new ContatoButton();
        this.jScrollPane1 = new JScrollPane();
        this.tblTitulosGerados = new ContatoTable();
        this.jScrollPane3 = new JScrollPane();
        this.tblLancamentosGerenciais = new ContatoTable();
        this.contatoPanel6 = new ContatoPanel();
        this.btnAdicionarLanc = new ContatoButton();
        this.btnRemoverLanc = new ContatoButton();
        this.btnCopiarLanc = new ContatoButton();
        this.btnReplicarLanc = new ContatoButton();
        this.contatoPanel4 = new ContatoPanel();
        this.cmbLancAdicional = new ContatoComboBox();
        this.lblLancAdicional = new ContatoLabel();
        this.pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        this.pnlLancCooperado = new ContatoPanel();
        this.jScrollPane2 = new JScrollPane();
        this.tblLancCooperado = new ContatoTable();
        // The top level has three columns. Identifier, registration date and company sit in row 1,
        // their label in the default cell, and the tab pane in row 2 spans all three columns and
        // takes every extra pixel.
        this.setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(this.txtIdentificador, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        this.add(this.txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.add(this.txtEmpresa, gridBagConstraints);
        this.contatoLabel3.setText("Identificador"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(this.contatoLabel3, gridBagConstraints);
        // Tabs are listed down the left side. The tab order matters later: liberarPainelCooperado
        // inserts the cooperado tab at index 1, right after Geral.
        this.tabbed.setTabPlacement(javax.swing.SwingConstants.LEFT);
        this.pnlValor.setMaximumSize(new java.awt.Dimension(200, 200));
        this.pnlValor.setMinimumSize(new java.awt.Dimension(600, 150));
        this.pnlValor.setPreferredSize(new java.awt.Dimension(600, 150));
        this.jLabel5.setText("Data Entrada"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlValor.add(this.jLabel5, gridBagConstraints);
        this.txtDataEmissao.setToolTipText("Data Emissão do Título"); // NOI18N
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        // When the emission date field loses focus, setarDataVencimento proposes that date as the
        // initial due date. It does so only while the due date is still empty.
        this.txtDataEmissao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataEmissaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlValor.add(this.txtDataEmissao, gridBagConstraints);
        this.jLabel6.setText("Data Limite Desconto"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.jLabel6, gridBagConstraints);
        this.txtDataCompetencia.setToolTipText("Data Emissão do Título"); // NOI18N
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.txtDataCompetencia, gridBagConstraints);
        // This sub-panel groups the interval between installments with the date variation
        // checkboxes. It is placed to the right of the value block in pnlValor.
        this.pnlGerarSobreDias.setMinimumSize(new java.awt.Dimension(350, 110));
        this.pnlGerarSobreDias.setPreferredSize(new java.awt.Dimension(350, 110));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        this.pnlGerarSobreDias.add(this.txtNrDiasParcelas, gridBagConstraints);
        this.contatoLabel2.setText("Nr.Dias entre Parcelas"); // NOI18N
        this.contatoLabel2.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        this.pnlGerarSobreDias.add(this.contatoLabel2, gridBagConstraints);
        this.pnlVariarDatas.setBorder(BorderFactory.createTitledBorder("Variação de Datas")); // NOI18N
        this.chcVariarDataEmissao.setText("Variar Data Emissão"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.pnlVariarDatas.add(this.chcVariarDataEmissao, gridBagConstraints);
        this.chcVariarDataCompetencia.setText("Variar Data Competencia"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.pnlVariarDatas.add(this.chcVariarDataCompetencia, gridBagConstraints);
        this.chcVariarDataEntrada.setText("Variar Data Entrada"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.pnlVariarDatas.add(this.chcVariarDataEntrada, gridBagConstraints);
        // Ticking the fixed-day option disables and empties the days-between-installments field.
        // Unticking it enables the field again with no value restored. The flag itself is read by
        // screenToCurrentObject as gerarDatasFixas.
        this.chcDatDiaFixo.setText("Datas com dia fixo"); // NOI18N
        this.chcDatDiaFixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcDatDiaFixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.pnlVariarDatas.add(this.chcDatDiaFixo, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        // The variation panel spans three columns under the interval field. Its three checkboxes
        // feed the variarDataEmissao, variarDataCompetencia and variarDataEntSai flags of the
        // record.
        this.pnlGerarSobreDias.add(this.pnlVariarDatas, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.pnlGerarSobreDias, gridBagConstraints);
        this.txtVencimentoInicial.setToolTipText("Data Emissão do Título"); // NOI18N
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.txtVencimentoInicial, gridBagConstraints);
        this.jLabel7.setText("Data Comp."); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.jLabel7, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.txtDataLimiteDesconto, gridBagConstraints);
        this.jLabel8.setText("Vencimento Inicial"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.jLabel8, gridBagConstraints);
        this.txtDesconto.setToolTipText("Valor do Título"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // contatoPanel5 stacks label rows over field rows. Rows 2 and 3 hold value, installment
        // count and origin document, and rows 4 and 5 hold discount, interest, fine and embedded
        // interest.
        this.contatoPanel5.add(this.txtDesconto, gridBagConstraints);
        this.contatoLabel5.setText("Desconto"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.contatoPanel5.add(this.contatoLabel5, gridBagConstraints);
        this.txtValor.setToolTipText("Valor do Título"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.contatoPanel5.add(this.txtValor, gridBagConstraints);
        this.jLabel18.setText("Vlr Titulo"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.contatoPanel5.add(this.jLabel18, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtNrParcelas, gridBagConstraints);
        this.contatoLabel1.setText("Nr. Parcelas"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel1, gridBagConstraints);
        this.txtPercentualJuros.setToolTipText("Valor do Título"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtPercentualJuros, gridBagConstraints);
        this.contatoLabel6.setText("Perc. Juros"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel6, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtPercentualMulta, gridBagConstraints);
        this.contatoLabel9.setText("Perc. Multa"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel9, gridBagConstraints);
        this.txtJurosEmbutidos.setToolTipText("Valor do Título"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtJurosEmbutidos, gridBagConstraints);
        this.contatoLabel8.setText("Juros Embutidos"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel8, gridBagConstraints);
        this.jLabel23.setText("Nr. Doc Origem"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        this.contatoPanel5.add(this.jLabel23, gridBagConstraints);
        this.txtNrDocOrigem.setMinimumSize(new java.awt.Dimension(40, 18));
        this.txtNrDocOrigem.setPreferredSize(new java.awt.Dimension(40, 18));
        this.txtNrDocOrigem.setToolTipText("Observações do Título"); // NOI18N
        this.txtObservacao.putClientProperty("ACCESS", 1);
        this.txtObservacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        this.contatoPanel5.add(this.txtNrDocOrigem, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The value block starts in row 2 of pnlValor under the date row and spans three columns
        // and four rows, so the interval panel placed at column 3 sits beside it.
        this.pnlValor.add(this.contatoPanel5, gridBagConstraints);
        this.jLabel9.setText("Data Emissao"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlValor.add(this.jLabel9, gridBagConstraints);
        this.txtDataEntrada.setToolTipText("Data Emissão do Título"); // NOI18N
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        this.txtDataEntrada.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataEntradaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlValor.add(this.txtDataEntrada, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // pnlGeral stacks its sections top to bottom: searches and filters in row 0, the radio
        // groups in row 1, dates and values in row 2, and observations in row 3.
        this.pnlGeral.add(this.pnlValor, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Cost centre, account plan and managerial account plan searches take rows 4 to 6 of
        // pnlPesquisas. The document type, payment method, event and classification labels and
        // combos share rows 7 and 8 in columns 0 to 3.
        this.pnlPesquisas.add(this.pnlCentroCusto, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.pnlPlanoConta, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        this.pnlPesquisas.add(this.pnlPlanoContaGerencial, gridBagConstraints);
        this.contatoLabel7.setText("Tipo de Documento Financeiro"); // NOI18N
        this.contatoLabel7.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.contatoLabel7, gridBagConstraints);
        this.cmbTipoDocFinaceiro.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbTipoDocFinaceiro.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        this.pnlPesquisas.add(this.cmbTipoDocFinaceiro, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        this.pnlPesquisas.add(this.pnlCarteiraCobranca, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The group search in row 2 and the person panel in row 1 are alternatives.
        // habilitaDesabilitaPessoaGrupoPessoa keeps exactly one of them visible depending on the
        // filter radio.
        this.pnlPesquisas.add(this.pnlGrupoPessoa, gridBagConstraints);
        this.contatoPanel2.setBorder(BorderFactory.createTitledBorder("Filtrar por:")); // NOI18N
        // Both filter radios belong to contatoButtonGroup4, so at most one is on. Each click goes
        // to habilitaDesabilitaPessoaGrupoPessoa, which swaps the visible panel and drops the
        // value of the other filter.
        this.contatoButtonGroup4.add(this.rdbFiltrarPessoa);
        this.rdbFiltrarPessoa.setText("Pessoa"); // NOI18N
        this.rdbFiltrarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbFiltrarPessoaActionPerformed(evt);
            }
        });
        this.contatoPanel2.add(this.rdbFiltrarPessoa, new java.awt.GridBagConstraints());
        this.contatoButtonGroup4.add(this.rdbFiltrarGrupoPessoa);
        this.rdbFiltrarGrupoPessoa.setText("Grupo de Pessoas"); // NOI18N
        this.rdbFiltrarGrupoPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbFiltrarGrupoPessoaActionPerformed(evt);
            }
        });
        this.contatoPanel2.add(this.rdbFiltrarGrupoPessoa, new java.awt.GridBagConstraints());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.contatoPanel2, gridBagConstraints);
        this.cmbEventoCooperado.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbEventoCooperado.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.cmbEventoCooperado, gridBagConstraints);
        this.lblClassidicacao.setText("Classificação Pessoa"); // NOI18N
        this.lblClassidicacao.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.lblClassidicacao, gridBagConstraints);
        this.lblEventoCooperado1.setText("Meio Pagamento"); // NOI18N
        this.lblEventoCooperado1.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.lblEventoCooperado1, gridBagConstraints);
        this.cmbMeioPagamento.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbMeioPagamento.setPreferredSize(new java.awt.Dimension(300, 20));
        // Every change of payment method recomputes the interest and fine fields from the global
        // financial options. For a payment title that sets both to 0.0, and for a receipt it may
        // pick the rates configured for that payment method.
        this.cmbMeioPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbMeioPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.cmbMeioPagamento, gridBagConstraints);
        this.pnlPessoa.setMinimumSize(new java.awt.Dimension(450, 45));
        this.pnlPessoa.setPreferredSize(new java.awt.Dimension(450, 45));
        this.jLabel3.setText("Codigo"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPessoa.add(this.jLabel3, gridBagConstraints);
        this.lblTipoPessoa.setText("Pessoa"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPessoa.add(this.lblTipoPessoa, gridBagConstraints);
        this.txtNome.setToolTipText("Descrição da Pessoa"); // NOI18N
        this.txtNome.setMinimumSize(new java.awt.Dimension(400, 18));
        this.txtNome.setPreferredSize(new java.awt.Dimension(400, 18));
        this.txtNome.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPessoa.add(this.txtNome, gridBagConstraints);
        this.btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/find.png"))); // NOI18N
        this.btnPesquisarPessoa.setText("Pesquisar"); // NOI18N
        this.btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(120, 20));
        this.btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(120, 20));
        this.btnPesquisarTitulo.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/find.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPessoa.add(this.btnPesquisarPessoa, gridBagConstraints);
        // The code field is also registered in initFields as a focus listener target. Leaving it
        // with a positive code triggers the person type dialog and a lookup by primary key.
        this.txtPessoa.setToolTipText("Código da Pessoa"); // NOI18N
        this.txtPessoa.setMinimumSize(new java.awt.Dimension(90, 25));
        this.txtPessoa.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPessoa.add(this.txtPessoa, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 61;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.pnlPesquisas.add(this.pnlPessoa, gridBagConstraints);
        this.lblEventoCooperado2.setText("Evento Cooperado"); // NOI18N
        this.lblEventoCooperado2.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.lblEventoCooperado2, gridBagConstraints);
        this.cmbClassificacaoPessoa.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbClassificacaoPessoa.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.cmbClassificacaoPessoa, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlGeral.add(this.pnlPesquisas, gridBagConstraints);
        this.jLabel22.setText("Observacoes"); // NOI18N
        this.pnlTipoDocObservacao.add(this.jLabel22, new java.awt.GridBagConstraints());
        this.txtObservacao.setMinimumSize(new java.awt.Dimension(500, 18));
        this.txtObservacao.setPreferredSize(new java.awt.Dimension(500, 18));
        this.txtObservacao.setToolTipText("Observações do Título"); // NOI18N
        this.txtObservacao.putClientProperty("ACCESS", 1);
        this.txtObservacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlTipoDocObservacao.add(this.txtObservacao, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlGeral.add(this.pnlTipoDocObservacao, gridBagConstraints);
        this.pnlTitulo.setBorder(BorderFactory.createTitledBorder("Titulo")); // NOI18N
        this.pnlTitulo.setMaximumSize(new java.awt.Dimension(180, 55));
        this.pnlTitulo.setMinimumSize(new java.awt.Dimension(181, 50));
        this.pnlTitulo.setPreferredSize(new java.awt.Dimension(250, 50));
        // Realized and provisioned share contatoButtonGroup2. screenToCurrentObject turns the
        // selection into tipoTitulo 1 or 0, and newAction preselects realized.
        this.contatoButtonGroup2.add(this.rdbRealizado);
        this.rdbRealizado.setText("Realizado"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        this.pnlTitulo.add(this.rdbRealizado, gridBagConstraints);
        this.contatoButtonGroup2.add(this.rdbProvisionado);
        this.rdbProvisionado.setText("Provisionado"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlTitulo.add(this.rdbProvisionado, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlRadios.add(this.pnlTitulo, gridBagConstraints);
        this.pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Titulo")); // NOI18N
        this.pnlTipoTitulo.setMinimumSize(new java.awt.Dimension(181, 50));
        this.pnlTipoTitulo.setPreferredSize(new java.awt.Dimension(250, 50));
        // Payment and receipt share contatoButtonGroup1. Both call tipoTituloSelected, which
        // reloads or normalises the interest and fine percentages. liberarTipoTituloPagRec may
        // disable one of them according to the user group's configuration.
        this.contatoButtonGroup1.add(this.rdbPagamento);
        this.rdbPagamento.setText("Pagamento"); // NOI18N
        this.rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.rdbPagamento.putClientProperty("ACCESS", 1);
        this.rdbPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        this.pnlTipoTitulo.add(this.rdbPagamento, gridBagConstraints);
        this.contatoButtonGroup1.add(this.rdbRecebimento);
        this.rdbRecebimento.setText("Recebimento"); // NOI18N
        this.rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.rdbRecebimento.putClientProperty("ACCESS", 1);
        this.rdbRecebimento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRecebimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlTipoTitulo.add(this.rdbRecebimento, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlRadios.add(this.pnlTipoTitulo, gridBagConstraints);
        this.pnlTitulo1.setBorder(BorderFactory.createTitledBorder("Opcoes")); // NOI18N
        this.pnlTitulo1.setMaximumSize(new java.awt.Dimension(180, 55));
        this.pnlTitulo1.setMinimumSize(new java.awt.Dimension(600, 50));
        this.pnlTitulo1.setPreferredSize(new java.awt.Dimension(600, 50));
        // The three option checkboxes map to the antecipado, gerarEvtCooperado and
        // gerarLancCooperado flags through setSelectedFlag and isSelectedFlag.
        this.chcAntecipado.setText("Antecipado"); // NOI18N
        this.chcAntecipado.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        this.pnlTitulo1.add(this.chcAntecipado, gridBagConstraints);
        this.chcGerarEventoCooperado.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chcGerarEventoCooperado.setText("Gerar Evento Cooperado"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        this.pnlTitulo1.add(this.chcGerarEventoCooperado, gridBagConstraints);
        this.chcGerarLancamentosCooperado.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chcGerarLancamentosCooperado.setText("Gerar Lançamentos Cooperado"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        this.pnlTitulo1.add(this.chcGerarLancamentosCooperado, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlRadios.add(this.pnlTitulo1, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlGeral.add(this.pnlRadios, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        this.contatoPanel3.add(this.pnlGeral, gridBagConstraints);
        this.contatoLabel4.setText("Descricao "); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel4, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.txtDescricao, gridBagConstraints);
        // The search button adds existing titles to the table and the delete button removes
        // unsaved ones. Both buttons are placed above the generate button in contatoPanel1.
        this.btnPesquisarTitulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTituloActionPerformed(evt);
            }
        });
        this.contatoPanel1.add(this.btnPesquisarTitulo, new java.awt.GridBagConstraints());
        this.btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        this.contatoPanel1.add(this.btnRemover, new java.awt.GridBagConstraints());
        this.btnGerarTitulos.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/check.png"))); // NOI18N
        this.btnGerarTitulos.setText("Gerar Títulos"); // NOI18N
        this.btnGerarTitulos.setMinimumSize(new java.awt.Dimension(135, 20));
        this.btnGerarTitulos.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        this.contatoPanel1.add(this.btnGerarTitulos, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        this.contatoPanel3.add(this.contatoPanel1, gridBagConstraints);
        // The placeholder model with four generic columns only exists until initTable replaces it
        // with the titles model and its column model.
        this.tblTitulosGerados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
            {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Every click reaches goToTitulo(MouseEvent). That method acts only on a right click over
        // a selected row.
        this.tblTitulosGerados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosGeradosMouseClicked(evt);
            }
        });
        // Inside contatoPanel3, description is in rows 3 and 4, the generated titles in rows 10 to
        // 37, the entry buttons in row 38 and the entries table from row 39 down.
        this.jScrollPane1.setViewportView(this.tblTitulosGerados);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 28;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.jScrollPane1, gridBagConstraints);
        this.tblLancamentosGerenciais
                .setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
            {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.tblLancamentosGerenciais.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblLancamentosGerenciaisMouseClicked(evt);
            }
        });
        this.jScrollPane3.setViewportView(this.tblLancamentosGerenciais);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 39;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 28;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the entries table carries full weight in both directions, so it is the part of the
        // Geral tab that grows when the window grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.contatoPanel3.add(this.jScrollPane3, gridBagConstraints);
        // The four entry buttons get no listener here. initFields routes them to actionPerformed,
        // which calls adicionarLanc, removerLanc, copiarLanc or replicarLanc.
        this.btnAdicionarLanc.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/new.png"))); // NOI18N
        this.btnAdicionarLanc.setText("Adicionar"); // NOI18N
        this.btnAdicionarLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        this.btnAdicionarLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.btnAdicionarLanc, gridBagConstraints);
        this.btnRemoverLanc.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/delete.png"))); // NOI18N
        this.btnRemoverLanc.setText("Excluir"); // NOI18N
        this.btnRemoverLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        this.btnRemoverLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel6.add(this.btnRemoverLanc, gridBagConstraints);
        this.btnCopiarLanc.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/clipboard.png"))); // NOI18N
        this.btnCopiarLanc.setText("Copiar"); // NOI18N
        this.btnCopiarLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        this.btnCopiarLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.btnCopiarLanc, gridBagConstraints);
        this.btnReplicarLanc.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/connect.png"))); // NOI18N
        this.btnReplicarLanc.setText("Replicar"); // NOI18N
        this.btnReplicarLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        this.btnReplicarLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.btnReplicarLanc, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.contatoPanel3.add(this.contatoPanel6, gridBagConstraints);
        this.tabbed.addTab("Geral", this.contatoPanel3);
        this.cmbLancAdicional.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbLancAdicional.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel4.add(this.cmbLancAdicional, gridBagConstraints);
        this.lblLancAdicional.setText("Tipo de Lanc. adicional/provisao"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.contatoPanel4.add(this.lblLancAdicional, gridBagConstraints);
        this.pnlHistoricoPadraoFrame.setMinimumSize(new java.awt.Dimension(500, 100));
        this.pnlHistoricoPadraoFrame.setPreferredSize(new java.awt.Dimension(500, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.contatoPanel4.add(this.pnlHistoricoPadraoFrame, gridBagConstraints);
        // At this point the tabs are Geral at index 0 and Lanc. Contabil at index 1. The cooperado
        // tab added next is moved or removed later by liberarPainelCooperado.
        this.tabbed.addTab("Lanc. Contabil", this.contatoPanel4);
        this.tblLancCooperado
                .setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
            {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane2.setViewportView(this.tblLancCooperado);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlLancCooperado.add(this.jScrollPane2, gridBagConstraints);
        this.tabbed.addTab("Lançamento Cooperado", this.pnlLancCooperado);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // The tab pane spans the three header columns and has weight 1.0 on both axes, so all
        // extra space of the panel goes to it.
        this.add(this.tabbed, gridBagConstraints);
    }

    /**
     * Fixed-day mode does not use an interval, so the field is disabled and emptied. That way no
     * stale interval stays in the form for screenToCurrentObject to read.
     */
    private void rdbGerarDatasFixasActionPerformed() {
        this.txtNrDiasParcelas.setEnabled(false);
        this.txtNrDiasParcelas.clear();
    }

    /**
     * Back to interval mode. Only the enabled state changes, so the user has to type the number of
     * days again.
     */
    private void rdbGerarSobNrParcActionPerformed() {
        this.txtNrDiasParcelas.setEnabled(true);
    }

    /**
     * Thin Swing adapters follow. Each one ignores its event and calls the method that holds the
     * logic, so behaviour can change there without touching the listeners built in initComponents.
     */
    private void btnRemoverActionPerformed(final ActionEvent evt) {

        btnRemoverActionPerformed();
    }

    private void btnPesquisarTituloActionPerformed(final ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * Every mouse click on the titles table goes through here. Filtering by button happens in
     * goToTitulo(MouseEvent).
     */
    private void tblTitulosGeradosMouseClicked(final MouseEvent evt) {
        goToTitulo(evt);
    }

    private void rdbFiltrarPessoaActionPerformed(final ActionEvent evt) {
        habilitaDesabilitaPessoaGrupoPessoa();
    }

    private void rdbFiltrarGrupoPessoaActionPerformed(final ActionEvent evt) {
        habilitaDesabilitaPessoaGrupoPessoa();
    }

    private void txtDataEmissaoFocusLost(final FocusEvent evt) {
        setarDataVencimento();
    }

    private void rdbRecebimentoActionPerformed(final ActionEvent evt) {
        tipoTituloSelected();
    }

    private void rdbPagamentoActionPerformed(final ActionEvent evt) {
        tipoTituloSelected();
    }

    /**
     * The financial options are read from StaticObjects on every call rather than cached in this
     * panel.
     */
    private void cmbMeioPagamentoActionPerformed(final ActionEvent evt) {
        setarPercJurosMultaDesconto(StaticObjects.getOpcaoFinanceira());
    }

    private void tblLancamentosGerenciaisMouseClicked(final MouseEvent evt) {
    }

    private void txtDataEntradaFocusLost(final FocusEvent evt) {
    }

    private void chcDatDiaFixoActionPerformed(final java.awt.event.ActionEvent evt) {

        if (this.chcDatDiaFixo.isSelected()) {
            rdbGerarDatasFixasActionPerformed();
        } else {
            rdbGerarSobNrParcActionPerformed();
        }
    }

    /**
     * Saving uses the CRUD rules of the config validator. The generate button uses the basic
     * validator instead, through validarDadosBasicos, so passing one check does not imply passing
     * the other.
     */
    @Override
    public boolean isValidBeforeSave() {
        return this.isValidBefore(this.getBean(ValidGeracaoTitulosConfig.class).validCrud());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the combo boxes each time the panel is shown. Document types and payment methods
        // are mandatory: a null or empty list throws FrameDependenceException linked to the screen
        // where they are registered. Cooperado events and person classifications are optional.
        List itens = null;

        try {
            itens = this.getBean(ServiceTipoDocImpl.class).findAllAtivos();
            if ((itens == null) || itens.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(DocFinanceiroFrame.class)
                        .setTexto("Primeiro, cadastre os Tipos de Documento Financeiro."));
            }

            this.cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(itens.toArray()));
            // Cooperado events come through the core DAO factory. When there are none, the label
            // and combo are hidden, but the model is still set from the result below.
            itens = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEventoCooperado());

            if ((itens == null) || itens.isEmpty()) {
                this.lblEventoCooperado2.setVisible(false);
                this.cmbEventoCooperado.setVisible(false);
            }

            this.cmbEventoCooperado.setModel(new DefaultComboBoxModel(itens.toArray()));
            // No event is preselected. liberarPainelCooperado therefore removes the cooperado tab
            // until a loaded record brings an event.
            this.cmbEventoCooperado.setSelectedItem(null);
            liberarPainelCooperado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento Financeiro." + ex.getMessage());
        }

        // The payment method lookup sits outside the try block. Only an empty or null result is
        // turned into a FrameDependenceException here.
        itens = Context.get(ServiceMeioPagamentoImpl.class).getAllAtivos();

        if ((itens == null) || itens.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }

        final DefaultComboBoxModel model = new DefaultComboBoxModel(itens.toArray());
        this.cmbMeioPagamento.setModel(model);

        // A failure loading classifications shows an error dialog but does not stop the screen
        // from opening. An empty or null list leaves the combo with whatever model it had.
        try {
            itens = (List) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            itens = null;
            DialogsHelper.showError("Erro ao pesquisar a Classificacao de Pessoas." + e.getMessage());
        }
        if ((itens != null) && !itens.isEmpty()) {
            final DefaultComboBoxModel model1 = new DefaultComboBoxModel(itens.toArray());
            this.cmbClassificacaoPessoa.setModel(model1);
        }

    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Dispatches clicks from the six buttons registered in initFields by comparing the event
        // source. The generate branch shows the message of any exception it catches in an info
        // dialog.
        if (e.getSource().equals(this.btnGerarTitulos)) {
            try {
                btnGerarTitulos();
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.getLogger(GeracaoTitulosFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        } else if (e.getSource().equals(this.btnPesquisarPessoa)) {
            pesquisarPessoa();
        } else if (e.getSource().equals(this.btnAdicionarLanc)) {
            adicionarLanc();
        } else if (e.getSource().equals(this.btnRemoverLanc)) {
            removerLanc();
        } else if (e.getSource().equals(this.btnCopiarLanc)) {
            copiarLanc();
        } else if (e.getSource().equals(this.btnReplicarLanc)) {
            replicarLanc();
        }
    }

    private void initFields() {

        // Must run after initComponents, since every component used here is created there. The
        // panel itself is the action listener for these buttons.
        this.btnGerarTitulos.addActionListener(this);
        this.btnPesquisarPessoa.addActionListener(this);
        this.btnAdicionarLanc.addActionListener(this);
        this.btnRemoverLanc.addActionListener(this);
        this.btnCopiarLanc.addActionListener(this);
        this.btnReplicarLanc.addActionListener(this);

        // The two generic search panels need a DAO before their search buttons can query. Carteira
        // cobrança uses the core factory and person groups the application factory.
        this.pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        this.pnlGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());

        // Item changes on the document type combo rebuild the additional-entry list, and changes
        // on the additional-entry combo load its standard history. Both are routed through
        // itemStateChanged.
        this.cmbTipoDocFinaceiro.addItemListener(this);
        this.cmbLancAdicional.addItemListener(this);
        this.txtPessoa.addFocusListener(this);
        // The standard history starts blocked. setVisibleLancAd unblocks it only for a document
        // type that requires additional entries.
        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
    }

    /**
     * Builds the record from the form and runs the basic validation, which rebuilds it once more.
     * It then asks CompGeracaoTitulosImpl to create the titles using the global financial options
     * and adds them to the titles table. Nothing is saved here: the titles become part of the
     * record the next time screenToCurrentObject reads the table. Every exception is logged and
     * shown, never rethrown.
     */
    private void btnGerarTitulos() throws Exception {
        try {
            // This can throw ExceptionRuntimeBase when accounting entries for a title already in
            // the table cannot be generated. The catch below turns that into an error dialog.
            screenToCurrentObject();

            if (validarDadosBasicos()) {
                final CompGeracaoTitulosImpl compGeracao = this.getBean(CompGeracaoTitulosImpl.class);
                final GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;

                // The created titles are handed to the table as they come back from the component.
                // They get their link to the record and their accounting batch later, in
                // getTitulos.
                this.tblTitulosGerados.addRows(compGeracao.criaTituloPessoa(vo, StaticObjects.getOpcaoFinanceira()), false);
                DialogsHelper.showInfo("Titulos criados.");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Copies a loaded record into the form, and a null record leaves the form untouched. The
        // short codes map to radios: tipoTitulo 0 is provisioned and anything else realized;
        // pagRec 0 is payment and anything else receipt; tipoPesquisa 0 is the person filter and
        // anything else, null included, the group filter.
        final GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;

        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            this.pnlCarteiraCobranca.currentObjectToScreen();
            this.txtDescricao.setText(vo.getDescricao());
            // pessoa is assigned before preenchePessoa so the code and name fields show it. A
            // record without a person clears both fields and the type label.
            this.pessoa = vo.getPessoa();
            preenchePessoa();
            this.pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            this.pnlCentroCusto.currentObjectToScreen();
            this.pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            this.pnlPlanoConta.currentObjectToScreen();
            this.pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            this.pnlPlanoContaGerencial.currentObjectToScreen();
            this.cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            this.cmbLancAdicional.setSelectedItem(vo.getLancContAdicDocFinanc());
            // The standard history is restored only when the record has an additional entry.
            // Otherwise the history panel keeps whatever it showed before.
            if (vo.getLancContAdicDocFinanc() != null) {
                this.pnlHistoricoPadraoFrame.setHistorico(vo.getLancContAdicDocFinanc().getHistoricoPadrao(), true);
            }
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtDataCompetencia.setCurrentDate(vo.getDataCompetencia());
            this.txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            this.txtNrDiasParcelas.setInteger(vo.getDiasEntreParcelas());
            this.txtNrParcelas.setInteger(vo.getNrParcelas());
            this.txtObservacao.setText(vo.getObservacao());
            this.txtValor.setDouble(vo.getValorTitulo());
            if (vo.getTipoTitulo() == 0) {
                this.rdbProvisionado.setSelected(true);
            } else {
                this.rdbRealizado.setSelected(true);
            }

            if (vo.getPagRec() == 0) {
                this.rdbPagamento.setSelected(true);
            } else {
                this.rdbRecebimento.setSelected(true);
            }

            this.chcVariarDataCompetencia.setSelectedFlag(vo.getVariarDataCompetencia());
            this.chcVariarDataEmissao.setSelectedFlag(vo.getVariarDataEmissao());
            this.chcVariarDataEntrada.setSelectedFlag(vo.getVariarDataEntSai());
            this.chcDatDiaFixo.setSelectedFlag(vo.getGerarDatasFixas());
            this.chcGerarLancamentosCooperado.setSelectedFlag(vo.getGerarLancCooperado());
            this.chcGerarEventoCooperado.setSelectedFlag(vo.getGerarEvtCooperado());
            this.txtNrDocOrigem.setText(vo.getNrDocOrigem());
            this.txtDataEntrada.setCurrentDate(vo.getDataEntrada());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // Titles and cooperado entries come from the record's lists, and each table is given
            // its list.
            this.tblTitulosGerados.addRows(vo.getTitulos(), false);
            this.txtDesconto.setDouble(vo.getDesconto());
            this.txtPercentualJuros.setDouble(vo.getPercentualJuros());
            this.txtJurosEmbutidos.setDouble(vo.getJurosEmbutidos());
            if ((vo.getTipoPesquisa() != null) && vo.getTipoPesquisa().equals((short) 0)) {
                this.rdbFiltrarPessoa.setSelected(true);
            } else {
                this.rdbFiltrarGrupoPessoa.setSelected(true);
            }
            this.pnlGrupoPessoa.setCurrentObject(vo.getGrupoPessoas());
            this.txtVencimentoInicial.setCurrentDate(vo.getDataVencimentoInicial());
            this.chcAntecipado.setSelectedFlag(vo.getAntecipado());
            this.cmbEventoCooperado.setSelectedItem(vo.getEventoCooperado());
            this.tblLancCooperado.addRows(vo.getLancamentosEventos(), false);
            // Runs after the event combo is set, so the cooperado tab appears exactly when the
            // loaded record has an event.
            liberarPainelCooperado();
            this.txtDataLimiteDesconto.setCurrentDate(vo.getDataLimiteDesconto());
            this.txtPercentualMulta.setDouble(vo.getPercentualMulta());
            this.cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            this.cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new GeracaoTitulos on every call instead of updating the current one. Anything
        // not copied here is therefore absent from currentObject afterwards, apart from
        // dataAtualizacao, which survives through its field. The call also changes table rows,
        // because getTitulos links each title to the new record and regenerates its accounting
        // batch.
        final GeracaoTitulos vo = new GeracaoTitulos();

        vo.setCarteiraCobranca((CarteiraCobranca) this.pnlCarteiraCobranca.getCurrentObject());
        vo.setCentroCusto((CentroCusto) this.pnlCentroCusto.getCurrentObject());
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setDataCompetencia(this.txtDataCompetencia.getCurrentDate());
        vo.setDataEmissao(this.txtDataEmissao.getCurrentDate());
        vo.setDescricao(this.txtDescricao.getText());
        vo.setDiasEntreParcelas(this.txtNrDiasParcelas.getInteger());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setNrParcelas(this.txtNrParcelas.getInteger());
        vo.setObservacao(this.txtObservacao.getText());
        vo.setDataAtualizacao(this.dataAtualizacao);

        if (this.rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0); //Pagamento
        } else {
            vo.setPagRec((short) 1); //Recebimento
        }

        vo.setPessoa(this.pessoa);
        vo.setClassificacaoPessoa((ClassificacaoClientes) this.cmbClassificacaoPessoa.getSelectedItem());

        vo.setGrupoPessoas((GrupoPessoas) this.pnlGrupoPessoa.getCurrentObject());

        vo.setPlanoConta((PlanoConta) this.pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) this.pnlPlanoContaGerencial.getCurrentObject());
        vo.setTipoDoc((TipoDoc) this.cmbTipoDocFinaceiro.getSelectedItem());
        vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) this.cmbLancAdicional.getSelectedItem());

        // Mirrors currentObjectToScreen: realized is stored as 1 and provisioned as 0.
        if (this.rdbRealizado.isSelected()) {
            vo.setTipoTitulo((short) 1);
        } else {
            vo.setTipoTitulo((short) 0);
        }
        // The checked ExceptionInvalidData from building a title's accounting batch is rethrown
        // unchecked with its formatted message. That aborts the build, so currentObject keeps its
        // previous value.
        try {
            vo.setTitulos(getTitulos(vo));
        } catch (ExceptionInvalidData ex) {
            logger.error(ex);
            throw new ExceptionRuntimeBase(ex.getFormattedMessage(), ex);
        }
        vo.setValorTitulo(this.txtValor.getDouble());

        vo.setDesconto(this.txtDesconto.getDouble());
        vo.setPercentualJuros(this.txtPercentualJuros.getDouble());
        vo.setJurosEmbutidos(this.txtJurosEmbutidos.getDouble());

        // Person filter is stored as 0 and group filter as 1. The person and the group are both
        // copied whatever the filter, but the filter handler nulls the one not in use.
        vo.setTipoPesquisa(this.rdbFiltrarPessoa.isSelected() ? (short) 0 : (short) 1);
        vo.setGrupoPessoas((GrupoPessoas) this.pnlGrupoPessoa.getCurrentObject());
        vo.setDataVencimentoInicial(this.txtVencimentoInicial.getCurrentDate());
        vo.setAntecipado(this.chcAntecipado.isSelectedFlag());

        vo.setEventoCooperado((EventoCooperado) this.cmbEventoCooperado.getSelectedItem());

        vo.setLancamentosEventos(this.tblLancCooperado.getObjects());
        // Each cooperado entry gets a back-reference to the new record so they belong to it. The
        // list is taken from the table, so the table's rows are the objects being linked.
        for (LancamentoEventoCooperado l : vo.getLancamentosEventos()) {
            l.setGeracaoTitulo(vo);
        }

        vo.setDataLimiteDesconto(this.txtDataLimiteDesconto.getCurrentDate());
        vo.setPercentualMulta(this.txtPercentualMulta.getDouble());
        vo.setMeioPagamento((MeioPagamento) this.cmbMeioPagamento.getSelectedItem());

        vo.setVariarDataCompetencia(this.chcVariarDataCompetencia.isSelectedFlag());
        vo.setVariarDataEmissao(this.chcVariarDataEmissao.isSelectedFlag());
        vo.setVariarDataEntSai(this.chcVariarDataEntrada.isSelectedFlag());
        vo.setGerarDatasFixas(this.chcDatDiaFixo.isSelectedFlag());
        vo.setGerarLancCooperado(this.chcGerarLancamentosCooperado.isSelectedFlag());
        vo.setGerarEvtCooperado(this.chcGerarEventoCooperado.isSelectedFlag());
        vo.setDataEntrada(this.txtDataEntrada.getCurrentDate());
        vo.setNrDocOrigem(this.txtNrDocOrigem.getText());
        // currentObject is replaced only at the very end, so a failure earlier in this method
        // leaves the previous record in place.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGeracaoTitulos();
    }

    @Override
    public void getFirstFocus() {
        // The description field gets the first focus.
        this.txtDescricao.requestFocus();

    }

    @Override
    public void newAction() throws ExceptionService {
        //Marcado por padrão como realizado
        this.rdbRealizado.setSelected(true);
        // Realized is selected before the user group's restrictions are applied. Those
        // restrictions may then disable payment or receipt and, for payment-only groups, select
        // payment.
        liberarTipoTituloPagRec();
        // Starts with the person filter and its panel visible. The additional-entry combo and
        // history stay locked until a document type that requires them is chosen.
        this.rdbFiltrarPessoa.setSelected(true);
        habilitaDesabilitaPessoaGrupoPessoa();
        this.cmbLancAdicional.setEnabled(false);
        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
        // A new record must not inherit the person picked for the previous one.
        this.pessoa = null;
        this.tipoPessoa = null;

    }

    private List<Titulo> getTitulos(final GeracaoTitulos vo) throws ExceptionInvalidData {

        // Every row of the generated-titles table is tied to the given record and gets a fresh
        // accounting batch built from the history currently in the Lanc. Contabil tab. If one
        // title fails, the exception stops the loop and the titles before it stay updated.
        for (final Object o : this.tblTitulosGerados.getObjects()) {
            final Titulo t = (Titulo) o;
            t.setGeracaoTitulos(vo);
            t.setLoteAdLancamentos(gerarLancamentosTitulos(t));
        }

        // The table's objects are returned as the record's titles, so any row added or removed in
        // the table counts on the next save.
        return this.tblTitulosGerados.getObjects();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // the cooperado tab, removed while no event is chosen, is out of the clearing's reach: its
        // table would hand a saved record's list to the new one
        this.tblLancCooperado.clear();
        // These three fields live outside the widgets that the base clearing handles, so they are
        // reset here by hand.
        this.dataAtualizacao = null;
        this.pessoa = null;
        this.tipoPessoa = null;
    }

    private boolean validarDadosBasicos() {
        // Rebuilds the record from the screen right before validating, so the check never looks at
        // a stale currentObject. Returns false when the basic validator rejects the record.
        screenToCurrentObject();
        final GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;
        return this.isValidBefore((ValidGenericEntitiesImpl) this.getBean(ValidGeracaoTitulosBasic.class), vo);
    }

    /**
     * A saved title, one with an identifier, is not removed from the table. The user is asked
     * instead, and answer 0 opens the title screen. Only unsaved titles are deleted. No selected
     * row does nothing.
     */
    private void btnRemoverActionPerformed() {
        // With no selection the method returns at once. A saved title is only offered the way to
        // the title screen, and only an unsaved title reaches the table deletion.
        final Titulo titulo = (Titulo) this.tblTitulosGerados.getSelectedObject();

        if (titulo == null) {
            return;
        }
        if (titulo.getIdentificador() != null) {
            final int answer = DialogsHelper
                    .showQuestion("Este Titulo ja foi salvo, sendo assim nao pode ser deletado por este recurso. Favor acessar o recurso 316 - Cadastro de Titulos para deleta-lo.");
            if (answer == 0) {
                goToTitulo(titulo);
            }

            return;
        }
        this.tblTitulosGerados.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesquisarActionPerformed() {
        // Opens a multi-selection finder on titles and adds those not already in the table,
        // comparing with equals. For example, if the table holds A and B and the finder returns B
        // and C, only C is added.
        final List titulos = finderLista(DAOFactory.getInstance().getTituloDAO());
        final List toAdd = new ArrayList();
        boolean achou = false;

        for (final Object o : titulos) {
            // achou is reset for each candidate; otherwise one match would block every later
            // title.
            achou = false;
            for (final Object ob : this.tblTitulosGerados.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        this.tblTitulosGerados.addRows(toAdd, true);
    }

    private void goToTitulo(final MouseEvent evt) {
        // Only a right click (BUTTON3) with a selected row and a non-null selected title opens the
        // popup, at the click position. Left clicks and clicks on empty space do nothing.
        if ((evt.getButton() == MouseEvent.BUTTON3) && (this.tblTitulosGerados.getSelectedRow() >= 0)
                && (this.tblTitulosGerados.getSelectedObject() != null)) {
            final TituloPopup popup = new TituloPopup(this.tblTitulosGerados);
            popup.show(this.tblTitulosGerados, evt.getX(), evt.getY());
        }
    }

    private void goToTitulo(final Titulo titulo) {
        // A saved title, one with an identifier, opens the title registration screen with state 0.
        // An unsaved title only gets an info message.
        if (titulo.getIdentificador() != null) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
        } else {
            DialogsHelper.showInfo("O Titulo ainda nao foi salvo, por isso nao foi possivel ir ao recurso.");
        }
    }

    private void initTable() {
        // Replaces the placeholder models set in initComponents. The titles table drives the
        // entries table: on each selection change the entries table is cleared first, so losing
        // the selection leaves it empty, and then bound to the selected title's entries.
        final TituloGeradoTableModel t = new TituloGeradoTableModel(null);
        this.tblTitulosGerados.setModel(t);
        this.tblTitulosGerados.setColumnModel(new TituloGeradoColumnModel(true));
        this.tblTitulosGerados.setReadWrite();
        this.tblTitulosGerados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                GeracaoTitulosFrame.this.tblLancamentosGerenciais.clear();
                final Titulo vo = (Titulo) GeracaoTitulosFrame.this.tblTitulosGerados.getSelectedObject();
                if (vo != null) {
                    // the title's own list, so that the entries added to the table are saved with it
                    ((ContatoTableModel) GeracaoTitulosFrame.this.tblLancamentosGerenciais.getModel()).setObjects(vo.getLancCtbGerencial());
                }
            }
        });

        // The entries table starts on an empty list and holds data only while a title is selected.
        this.tblLancamentosGerenciais.setModel(new TituloLancCtbGerencialTableModel(new ArrayList()));
        this.tblLancamentosGerenciais.setColumnModel(new TituloLancCtbGerencialColumnModel());
        this.tblLancamentosGerenciais.setAutoKeyEventListener(true);
        this.tblLancamentosGerenciais.setReadWrite();

        // Columns 4 and 7 of the entries table get a Pesquisar button. Clicks go to the table
        // model, which is cast to the button listener interface.
        ContatoButtonColumn bt = new ContatoButtonColumn(this.tblLancamentosGerenciais, 4, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) this.tblLancamentosGerenciais.getModel());

        bt = new ContatoButtonColumn(this.tblLancamentosGerenciais, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) this.tblLancamentosGerenciais.getModel());

        // The cooperado entries table is read in full by screenToCurrentObject. clearScreen
        // empties it by hand.
        this.tblLancCooperado.setModel(new LancEventoCooperadoTableModel(new ArrayList()));
        this.tblLancCooperado.setColumnModel(new LancEventoCooperadoColumnModel());
        this.tblLancCooperado.setReadWrite();
        this.tblLancCooperado.putClientProperty("ACCESS", -10);

    }

    @Override
    public void editAction() throws ExceptionService {
        // Always throws. A record of this screen can be created and deleted but not edited, and
        // values are changed through the Atualizar Valores option instead.
        throw new ExceptionService("Nao e possivel editar este recurso.");
    }

    private boolean eValidoGerar(final GeracaoTitulos g) {
        // Returns false and shows an error only when no record is loaded. A loaded record always
        // passes.
        if (this.currentObject == null) {
            DialogsHelper.showError("Primeiro selecione uma Geracao de Titulo.");
            return false;
        }
        return true;

    }

    @Override
    public List getOptions() {
        // Offers one option, Atualizar Valores, with id 0. processOption does not read the id, so
        // every option takes the same path.
        final List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Valores").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(final OptionMenu option) {
        List list = new ArrayList();
        // Shows the Atualizar Valores dialog with every title and whether it is settled. A
        // non-empty result runs the service action atualizarDados; the request carries only the
        // record under geracaoTitulo, and the returned record becomes current. An empty or null
        // result reloads the record from the database by identifier. Both paths refresh the
        // screen.
        final GeracaoTitulos geracao = (GeracaoTitulos) this.currentObject;

        // When there is no current record, an error is shown and nothing else is done.
        if (eValidoGerar(geracao)) {
            list = (List) AtualizarValoresFrame.showDialog(getHashTitulos((GeracaoTitulos) this.currentObject));
        } else {
            return;
        }

        final CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoTitulo", geracao);
        if ((list != null) && !list.isEmpty()) {
            try {
                this.currentObject = (GeracaoTitulos) ServiceFactory.getServiceGeracaoTitulo().execute(request, "atualizarDados");
                currentObjectToScreen();
            } catch (ExceptionService ex) {
                // A failure of atualizarDados is only logged, and the screen keeps showing the
                // record as it was before the dialog.
                logger.error(ex.getMessage(), ex);
            }
        } else {
            atualizaDadosTela(geracao);
        }
    }

    private List getHashTitulos(final GeracaoTitulos ger) {
        // Builds one map per title with the keys TITULO and TITULO_BAIXADO, the latter SIM or NAO.
        // A flag from the service other than NAO marks the title as settled. One service call is
        // made per title.
        final List aux = new ArrayList();
        for (final Titulo titulo : ger.getTitulos()) {
            final HashMap hash = new HashMap();
            hash.put("TITULO", titulo);

            final Short baixado = verificarTitulosBaixados(titulo.getIdentificador());
            if (baixado != EnumConstantsMentorSimNao.NAO.getValue()) {
                hash.put("TITULO_BAIXADO", EnumConstantsMentorSimNao.SIM.getValue());
                aux.add(hash);
            } else {
                hash.put("TITULO_BAIXADO", EnumConstantsMentorSimNao.NAO.getValue());
                aux.add(hash);
            }

        }
        return aux;
    }

    private static Short verificarTitulosBaixados(final Long idTitulo) {
        // Asks the service action verificaBaixaTitulo for the settlement flag of one title. On a
        // service failure the error is logged and the initial value 0 is returned.
        Short flag = 0;
        final CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idTitulo", idTitulo);
        try {
            flag = (Short) ServiceFactory.getServiceGeracaoTitulo().execute(request, "verificaBaixaTitulo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return flag;
    }

    private void atualizaDadosTela(final GeracaoTitulos g) {
        // Reloads the record whose identifier g carries and shows it. If the lookup fails, the
        // error is logged and the screen stays as it was.
        try {
            GeracaoTitulos geracao = new GeracaoTitulos();
            geracao = (GeracaoTitulos) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGeracaoTitulos(),
                    "identificador", g.getIdentificador(), 0);
            this.currentObject = geracao;
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }

    }

    @Override
    public void confirmAction() throws ExceptionService {
        // After the base save, the history of every managerial entry of every title is rewritten
        // through the title service. The history includes the title identifier, which is why this
        // runs after saving.
        super.confirmAction();
        final GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;

        for (final Titulo t : vo.getTitulos()) {
            updateTituloSetLancGerencial(t);
        }

    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is delegated entirely to the service action deleteGeracaoTitulo, which receives
        // the whole current record.
        final CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoTitulo", this.currentObject);
        ServiceFactory.getServiceGeracaoTitulo().execute(request, "deleteGeracaoTitulo");
    }

    private void updateTituloSetLancGerencial(final Titulo titulo) {
        // Builds the history of each managerial entry, for example "Titulo/Parcela: 123/2. Pessoa:
        // <nome>.", plus " OBS: " and the observation when that is not blank. The text is cut to
        // its first 500 characters. Each entry is updated in its own try, so one failure shows an
        // error and the loop goes on with the next entry.
        for (final Object o : titulo.getLancCtbGerencial()) {
            try {
                final LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;

                String historico = "Titulo/Parcela: " + titulo.getIdentificador() + "/" + titulo.getNumParcTituloEstnota()
                        + ". Pessoa: " + titulo.getPessoa().getNome() + ".";

                if ((titulo.getObservacao() != null) && (titulo.getObservacao().trim().length() > 0)) {
                    historico += (" OBS: " + titulo.getObservacao());
                }

                if (historico.length() > 500) {
                    historico = historico.substring(0, 500);
                }

                // Atualiza o histórico no lançamento contábil gerencial
                final CoreRequestContext c = new CoreRequestContext();
                // The service receives the entry's identifier as an int, so the entry must already
                // have been saved.
                c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                c.setAttribute("historico", historico);

                ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os Lancamentos do Titulo");
            }
        }
    }

    private void habilitaDesabilitaPessoaGrupoPessoa() {
        // Keeps one filter in effect. Choosing the group drops the chosen person and shows only
        // the group search. Choosing person clears the group and shows only the person panel.
        if (this.rdbFiltrarGrupoPessoa.isSelected()) {
            this.pessoa = null;
            this.pnlPessoa.setVisible(false);
            this.pnlGrupoPessoa.setVisible(true);
        } else {
            this.pnlGrupoPessoa.setCurrentObject(null);
            this.pnlPessoa.setVisible(true);
            this.pnlGrupoPessoa.setVisible(false);
        }
    }

    private void setarDataVencimento() {
        // Copies the emission date only when the initial due date is empty, so a due date typed by
        // the user is never overwritten. For example, emission 10/03 with an empty due date sets
        // the due date to 10/03; if the due date is already 15/03 it stays.
        if ((this.txtDataEmissao.getCurrentDate() != null) && (this.txtVencimentoInicial.getCurrentDate() == null)) {
            this.txtVencimentoInicial.setCurrentDate(this.txtDataEmissao.getCurrentDate());
        }
    }

    @Override
    public void itemStateChanged(final java.awt.event.ItemEvent e) {
        // Item events from the two combos registered in initFields are dispatched here by source.
        if (e.getSource().equals(this.cmbTipoDocFinaceiro)) {
            cmbTipoDocFinanceiroItemStateChanged();
        } else if (e.getSource().equals(this.cmbLancAdicional)) {
            cmbLancAdicionalItemStateChanged();
        }
    }

    private void cmbTipoDocFinanceiroItemStateChanged() {
        // A newly chosen document type replaces the additional-entry choices with its own, leaves
        // none selected and clears the history and its complement. The enabled state is then
        // recomputed even when no type is selected.
        final TipoDoc tp = (TipoDoc) this.cmbTipoDocFinaceiro.getSelectedItem();
        if (tp != null) {
            this.cmbLancAdicional.setModel(new DefaultComboBoxModel(tp.getLancContAdicionais().toArray()));
            this.cmbLancAdicional.setSelectedIndex(-1);
            this.pnlHistoricoPadraoFrame.clearHistorico();
            this.pnlHistoricoPadraoFrame.clearComplementoHistorico();
        }
        setVisibleLancAd();
    }

    private void setVisibleLancAd() {
        // Enabled only when the chosen type's obrigarLancAdicionais equals SIM. A null type or a
        // null flag keeps both the combo and the history blocked.
        final TipoDoc tp = (TipoDoc) this.cmbTipoDocFinaceiro.getSelectedItem();
        boolean enable = false;
        if ((tp != null) && (tp.getObrigarLancAdicionais() != null)
                && (tp.getObrigarLancAdicionais() == EnumConstantsMentorSimNao.SIM.getValue())) {
            enable = true;
        }
        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(enable);
        this.cmbLancAdicional.setEnabled(enable);
    }

    private void cmbLancAdicionalItemStateChanged() {
        // Choosing an additional entry loads its standard history. Clearing the selection leaves
        // the history already shown.
        final LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) this.cmbLancAdicional.getSelectedItem();
        if (l != null) {
            this.pnlHistoricoPadraoFrame.setHistorico(l.getHistoricoPadrao(), true);
        }
    }

    private LoteContabil gerarLancamentosTitulos(final Titulo vo) throws ExceptionInvalidData {
        // Every title gets its accounting batch built from the same final history read from the
        // Lanc. Contabil tab.
        return this.getBean(CompLancamentoTitulo.class).gerarLancContabilAdicionalDocFinanceiro(vo,
                this.pnlHistoricoPadraoFrame.getHistoricoFinal());
    }

    private void liberarPainelCooperado() {
        // With an event chosen, the cooperado tab is placed at index 1, right after Geral; without
        // one it is removed. This is called from afterShow and currentObjectToScreen.
        if (this.cmbEventoCooperado.getSelectedItem() != null) {
            this.tabbed.insertTab("Lancamento Cooperado", null, this.pnlLancCooperado, "Lancamento Cooperado", 1);
        } else {
            this.tabbed.remove(this.pnlLancCooperado);
        }
    }

    @Override
    public Object cloneObject(final Object toClone) throws ExceptionService {
        // Makes a copy for reuse. The clone utility is told to skip the titulos property, any
        // titles still present lose their link to the record, the titles are set to null, and the
        // registration date is set to now. A copy therefore never carries the original's titles.
        GeracaoTitulos vo = (GeracaoTitulos) toClone;
        final List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("titulos");
        vo = (GeracaoTitulos) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);

        if (vo != null) {
            for (final Titulo t : vo.getTitulos()) {
                t.setGeracaoTitulos(null);
            }
        }

        vo.setDataCadastro(new Date());
        vo.setTitulos(null);
        return vo;
    }

    private void tipoTituloSelected() {
        // A receipt loads the rates from the financial options. A payment only turns a null or
        // zero percentage into 0.0 and keeps any other value, so a payment title with 2.5 percent
        // interest keeps 2.5.
        if (rdbRecebimento.isSelected()) {
            setarPercJurosMultaDesconto(StaticObjects.getOpcaoFinanceira());
        } else {
            if ((txtPercentualJuros.getDouble() == null) || (txtPercentualJuros.getDouble() == 0)) {
                txtPercentualJuros.setDouble(0.0);
            }
            if ((txtPercentualMulta.getDouble() == null) || (txtPercentualMulta.getDouble() == 0)) {
                txtPercentualMulta.setDouble(0.0);
            }
        }
    }

    private void liberarTipoTituloPagRec() {
        // Follows the title type configured for the user's group. Receipt-only disables and
        // unselects payment. Payment-only disables receipt and selects payment. Any other setting
        // enables both and leaves the selection as it is.
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(false);
            rdbPagamento.setSelected(false);
            rdbRecebimento.setEnabled(true);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(false);
            rdbRecebimento.setSelected(false);
            rdbPagamento.setEnabled(true);
            rdbPagamento.setSelected(true);
        } else {
            rdbRecebimento.setEnabled(true);
            rdbPagamento.setEnabled(true);
        }
    }

    private void setarPercJurosMultaDesconto(OpcoesFinanceiras op) {
        // For a receipt, the values start from the options' monthly interest and fine. If a rate
        // entry exists for the chosen payment method, both values come from it, null included, and
        // any null becomes 0.0. For example, options 2 and 1 with a method rate of 3 and null give
        // 3 and 0.0. A payment sets both to 0.0.
        if (rdbRecebimento.isSelected()) {
            Double percJuros = op.getPercJurosMes();
            Double percMulta = op.getPercMulta();

            OpcoesFinanceirasTaxas opTaxas = getOpcoesFinanceirasTaxas((MeioPagamento) cmbMeioPagamento.getSelectedItem(), op);
            if (opTaxas != null) {
                percJuros = opTaxas.getPercJurosMes();
                percMulta = opTaxas.getPercMulta();
            }

            if (percJuros != null) {
                txtPercentualJuros.setDouble(percJuros);
            } else {
                txtPercentualJuros.setDouble(0.0);
            }
            if (percMulta != null) {
                txtPercentualMulta.setDouble(percMulta);
            } else {
                txtPercentualMulta.setDouble(0.0);
            }
        } else {
            txtPercentualMulta.setDouble(0.0);
            txtPercentualJuros.setDouble(0.0);
        }
    }

    private OpcoesFinanceirasTaxas getOpcoesFinanceirasTaxas(MeioPagamento meioPagamento, OpcoesFinanceiras op) {
        // Returns the first rate entry whose payment method equals the given one. A null method or
        // no match returns null, and the caller then keeps the general percentages.
        if (meioPagamento != null) {
            for (OpcoesFinanceirasTaxas taxa : op.getTaxas()) {
                if (taxa.getMeioPagamento().equals(meioPagamento)) {
                    return taxa;
                }
            }
        }
        return null;
    }

    private void pesquisarPessoa() {

        // Focus leaves the code field first, which triggers its focus-lost handling. The user then
        // picks a person type, the finder opens on that type's DAO, and the result is mapped to a
        // Pessoa. A cancelled finder gives null, and preenchePessoa then clears the person and its
        // type.
        if (this.txtPessoa.hasFocus()) {
            this.txtPessoa.transferFocus();
        }
        final UtilityPessoa.TipoPessoa tp = getTipoPessoa();
        final Object ob = finder(tp.getDao());
        this.pessoa = getPessoa(ob, tp.getTipoPessoa());
        this.tipoPessoa = tp.getTipoPessoa();
        preenchePessoa();

        this.pnlCarteiraCobranca.requestFocus();
    }

    /**
     * Método chamado para selecionar um do enum que representa o objeto pessoa.
     *
     * @return tipo de pessoa escolhido
     */
    private UtilityPessoa.TipoPessoa getTipoPessoa() {
        final TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();

    }

    /**
     * Método chamado para obter a pessoa do objeto passado por parâmetro.
     *
     * @param ob - Objeto com a pessoa a ser pesquisada.
     * @param tipoPessoa - Código do tipo da pessoa
     *
     * @return Pessoa - OBjeto Pessoa
     */
    private Pessoa getPessoa(final Object ob, final short tipoPessoa) {
        if (ob == null) {
            return null;
        }
        // Each type code is matched to the entity class the finder returns for it, and the person
        // is read from that entity. AGENCIA_VALOR reads it through the value account's agency, and
        // PESSOA uses the object itself. A code matching none of the branches gives null.
        if (tipoPessoa == EnumConstPessoa.CLIENTE.getEnumId()) {
            return ((Cliente) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.EMPRESA.getEnumId()) {
            return ((Empresa) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.FORNECEDOR.getEnumId()) {
            return ((Fornecedor) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.AGENCIA_VALOR.getEnumId()) {
            return ((ContaValores) ob).getAgenciaValor().getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.OUTRO_CREDOR.getEnumId()) {
            return ((OutroCredor) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.OUTRO_DEVEDOR.getEnumId()) {
            return ((OutroDevedor) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.REPRESENTANTE.getEnumId()) {
            return ((Representante) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.TRANSPORTADOR.getEnumId()) {
            return ((Transportador) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.PESSOA.getEnumId()) {
            return (Pessoa) ob;
        }
        if (tipoPessoa == EnumConstPessoa.COLABORADOR.getEnumId()) {
            return ((Colaborador) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.TOMADOR_PRESTADOR_RPS.getEnumId()) {
            return ((TomadorPrestadorRps) ob).getPessoa();
        }
        return null;
    }

    /**
     * Metodo chamado para preencher a tela com os dados da pessoa atual, ou limpa-los quando nao houver pessoa.
     */
    public void preenchePessoa() {
        if (this.pessoa == null) {
            clearPessoa();
        } else {
            // The code field shows the person's identifier rather than the identifier of the
            // entity it was picked from, such as the client.
            this.txtPessoa.setText(this.pessoa.getIdentificador().toString());
            this.txtNome.setText(this.pessoa.getNome());
        }

    }

    private void clearPessoa() {
        // Also resets the type label to its default text and sets tipoPessoa to null, so the
        // person and its kind are always cleared together.
        this.pessoa = null;
        this.tipoPessoa = null;
        this.txtPessoa.clear();
        this.txtNome.clear();
        this.lblTipoPessoa.setText("Pessoa");
    }

    @Override
    public void focusGained(final FocusEvent e) {
    }

    @Override
    public void focusLost(final FocusEvent e) {
        // Only the person code field is registered with this panel as focus listener, so focus
        // events from any other source are ignored.
        if (e.getSource().equals(this.txtPessoa)) {
            txtPessoaFocusLost();
        }
    }

    private void txtPessoaFocusLost() {
        // A positive code in an enabled field asks for the person type, loads that entity by
        // primary key and maps it to a Pessoa; zero or a negative code does nothing. For example,
        // code 15 with the client type loads client 15 and shows its person. A null result clears
        // the fields, and a service error shows a message and clears them as well.
        final long cod = this.txtPessoa.getLong();

        if ((cod > 0) && this.txtPessoa.isEnabled()) {
            final UtilityPessoa.TipoPessoa p = getTipoPessoa();
            Object ob;
            try {
                ob = Service.simpleFindByPrimaryKey(p.getDao(), cod);
                this.pessoa = getPessoa(ob, p.getTipoPessoa());
                this.tipoPessoa = p.getTipoPessoa();
                preenchePessoa();
                this.pnlCarteiraCobranca.requestFocus();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar pessoa.");
                this.pessoa = null;
                preenchePessoa();
            }
        }
    }

    private void adicionarLanc() {
        // Adds an entry to the selected title, or does nothing when none is selected. The entry
        // uses today's date, the title's due date and company, debit for payment or credit for
        // receipt, the observation as history, realized or provision from the radios, and the
        // competence type. Only the first entry gets the form value: with an empty list it gets
        // 1000 when the form value is 1000, and every later one gets 0.0.
        final Titulo titulo = (Titulo) this.tblTitulosGerados.getSelectedObject();
        if ((titulo != null) && (titulo.getLancCtbGerencial() != null)) {
            final LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(),
                    titulo.getDataVencimento(),
                    this.rdbPagamento.isSelected() ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue(),
                    titulo.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), txtObservacao.getText(), null,
                    this.rdbRealizado.isSelected() ? EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue()
                            : EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(),
                    EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, titulo.getLancCtbGerencial().isEmpty() ? this.txtValor.getDouble() : 0.0, null);
            // The entries table is bound to the selected title's list by the selection listener in
            // initTable, so the new row belongs to that title.
            this.tblLancamentosGerenciais.addRow(l);
        }
    }

    private void removerLanc() {
        // Guarded by the base panel's isAllowAction. Removes the selected rows from the selected
        // title's entry list through the bound table.
        if (this.isAllowAction()) {
            this.tblLancamentosGerenciais.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void copiarLanc() {
        if (this.isAllowAction()) {
            // The copy keeps every field of the selected entry except the first argument and the
            // creation date, which becomes today. With nothing selected an error is shown instead.
            final LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) this.tblLancamentosGerenciais.getSelectedObject();
            if (lanc != null) {

                final LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(),
                        lanc.getDataPrevista(), lanc.getDebCred(), lanc.getEmpresa(), lanc.getGerado(), lanc.getHistorico(), lanc.getPlanoContaGerencial(),
                        lanc.getProvRealizado(), lanc.getTipoLancamento(), lanc.getCentroCusto(), lanc.getValor(), null);
                this.tblLancamentosGerenciais.addRow(l);
            } else {
                DialogsHelper.showError("Nao ha nenhum lancamento selecionado a ser copiado!");
            }
        }
    }

    private void replicarLanc() {
        // Uses the selected title's entries as a template. Each entry's share of that title's
        // value is computed in percent. Every other title in the table then has its entries
        // replaced by copies scaled to its own value and dated on its own due date. For example, a
        // title of 1000 with entries 600 and 400 gives 60 and 40 percent, so a title of 500 gets
        // 300 and 200.
        List<HashMap> list = new ArrayList<HashMap>();
        final Titulo tituloGerado = (Titulo) this.tblTitulosGerados.getSelectedObject();
        if (tituloGerado == null) {
            return;
        }
        // Reads the entries of the title selected in the table. If no row is selected,
        // nothing is done.
        for (LancamentoCtbGerencial l : tituloGerado.getLancCtbGerencial()) {
            HashMap h = new HashMap();
            h.put("LANCAMENTO", l);
            // The percentage is kept unrounded, so scaling back gives the template's exact
            // proportions.
            h.put("PERCENTUAL", ((l.getValor() * 100) / tituloGerado.getValor()));
            list.add(h);
        }

        for (final Titulo titulo : (List<Titulo>) this.tblTitulosGerados.getObjects()) {
            // isEquals skips the template title itself, so its entries and the entries table,
            // which is bound to its list, stay unchanged.
            if (!isEquals(titulo, tituloGerado)) {
                replicarLancamentoPercentual(list, titulo);
            }
        }

    }

    private void replicarLancamentoPercentual(List<HashMap> list, Titulo titulo) {
        // The title gets a new, empty entry list first, so any entries it had are dropped and not
        // merged with the replicated ones.
        titulo.setLancCtbGerencial(new ArrayList<LancamentoCtbGerencial>());

        for (HashMap h : list) {
            LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) h.get("LANCAMENTO");
            Double percentual = (Double) h.get("PERCENTUAL");
            // The new entry copies the template's account, cost centre, history and flags. Its
            // planned date is this title's due date and its value is this title's value times the
            // percentage divided by 100.
            LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(),
                    titulo.getDataVencimento(), lanc.getDebCred(), lanc.getEmpresa(), lanc.getGerado(), lanc.getHistorico(), lanc.getPlanoContaGerencial(),
                    lanc.getProvRealizado(), lanc.getTipoLancamento(), lanc.getCentroCusto(), (titulo.getValor() * percentual) / 100, null);
            titulo.getLancCtbGerencial().add(l);
        }
    }
}
