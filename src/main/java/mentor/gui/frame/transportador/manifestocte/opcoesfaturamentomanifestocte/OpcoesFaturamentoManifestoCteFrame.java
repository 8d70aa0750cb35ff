/*
 * Edits the one billing-options record for manifests (MDFe/CTe) that belongs to the logged-in
 * company: emitter type, weight unit, print format, environment, send mode, layout version, the
 * CPF/CNPJ list allowed to download the XML, the contracting parties, nested relationship/e-mail
 * options and payment data. Data reaches the widgets from a persisted
 * OpcoesFaturamentoManifestoCte through currentObjectToScreen. It goes back through
 * screenToCurrentObject, which builds a new object and points every child row at it before the
 * framework saves through getDAO. afterShow must run before any record is shown: it fills each
 * lookup combo from the database, stops the frame with FrameDependenceException when a required
 * lookup is empty, and then loads the company's record. newAction, findAction and the clone
 * methods together limit each company to one record, and a button runs a status query against the
 * manifest web service on a wait thread.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentomanifestocte.EnumConstManifestoCteTipoAntecipado;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.OpcoesFatMDFeAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoContratante;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesRelacManifestoCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCarga;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.TipoTransportadorMDFe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model.OpcoesFatManifestoContratanteColumnModel;
import mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model.OpcoesFatManifestoContratanteTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implements ActionListener so that one actionPerformed handles all five buttons, and AfterShow so
 * that the database-backed combos and the company's record load once the panel is shown rather
 * than in the constructor.
 */
public class OpcoesFaturamentoManifestoCteFrame extends BasePanel implements ActionListener, AfterShow, Delete {

    /**
     * Update timestamp of the record last shown. It is kept here because screenToCurrentObject
     * builds a new object from the widgets and would otherwise lose the value the loaded record
     * carried.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(OpcoesFaturamentoManifestoCteFrame.class);
    private ContatoButton btnAdicionarAutXML;
    private ContatoButton btnAdicionarContratante;
    private ContatoDeleteButton btnRemoverAutDownXML;
    private ContatoButton btnRemoverContratante;
    private ContatoButton btnTestarConexao;
    private ContatoCheckBox chkGerarSeguroPadraoEmitenteMDFe;
    private ContatoCheckBox chkInformarDadosRespTecnico;
    private ContatoCheckBox chkObrigatorioInformarPesoTotalNFCte;
    private ContatoCheckBox chkObrigatorioInformarValorNFCte;
    /**
     * Filled in afterShow with every EnumConstManifestoCteTipoAntecipado constant. The record
     * stores only the enum id, which is converted in both directions by currentObjectToScreen and
     * screenToCurrentObject.
     */
    private ContatoComboBox cmbTipoAntecipacao;
    private MentorComboBox cmbTipoCarga;
    private MentorComboBox cmbTipoModal;
    private MentorComboBox cmbTipoTransportadorMDFe;
    /**
     * Filled in afterShow from all VersaoManifestoCte rows in the database. afterShow refuses to
     * open the frame when that query returns none, so the combo is never left with an empty model.
     */
    private ContatoComboBox cmbVersaoManifestoCte;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupTipoAmbiente;
    private ContatoButtonGroup groupTipoCertificado;
    private ContatoButtonGroup groupTipoEmitente;
    private ContatoButtonGroup groupTipoEnvio;
    private ContatoButtonGroup groupTipoFormato;
    private ContatoButtonGroup groupTipoUnidadeMedidaPeso;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblChavePix;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroAgenciaBancaria;
    private ContatoLabel lblNumeroBanco;
    private ContatoLabel lblNumeroCnpjInstituicaoPagamentoEletronicoFrete;
    private ContatoLabel lblTipoAntecipacao;
    private ContatoLabel lblTipoCarga;
    private ContatoLabel lblTipoModal;
    private ContatoLabel lblVersaoManifestoCte;
    /**
     * Holds OpcoesFatMDFeAutDownXML items, one per CPF/CNPJ added through adicionarAutXML. Its
     * contents become the record's download list in getOpcoesDownXML.
     */
    private ContatoList listDownXML;
    /**
     * Nested panel that edits the record's OpcoesRelacManifestoCte. This frame forwards its clear,
     * afterShow, load, save and validation calls to it, so the nested object follows the same life
     * cycle as the parent record.
     */
    private OpcoesRelacManifestoCteFrame opcoesRelacManifestoCteFrame;
    private ContatoPanel pnlAmbiente;
    /**
     * Search panel bound in initFields to the BusinessIntelligence DAO. Its current object is
     * saved as the record's biDamdfe.
     */
    private SearchEntityFrame pnlBiDamdfe;
    private ContatoPanel pnlConfiguracoes;
    private ContatoPanel pnlDadosBasicos;
    private ContatoPanel pnlDadosPagamento;
    private ContatoPanel pnlFormato;
    private ContatoPanel pnlRelacionamentoEmail;
    private ContatoPanel pnlTipoEmitente;
    private ContatoPanel pnlTipoEnvio;
    private ContatoPanel pnlTipoUnidadeMedidaPeso;
    private ContatoRadioButton rdbAssincrono;
    private ContatoRadioButton rdbHomologacao;
    private ContatoRadioButton rdbKg;
    private ContatoRadioButton rdbNaoPrestador;
    private ContatoRadioButton rdbPaisagem;
    private ContatoRadioButton rdbPrestador;
    private ContatoRadioButton rdbPrestadorGlobalizado;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbRetrato;
    private ContatoRadioButton rdbSincrono;
    private ContatoRadioButton rdbTon;
    private ContatoTabbedPane tabOpcoes;
    /**
     * Table of OpcoesFaturamentoManifestoContratante rows. initTable installs its model, rows are
     * added only through adicionarContratante, and isValidBeforeSave requires each row to have a
     * transporter type.
     */
    private ContatoTable tblContratante;
    private ContatoTextField txtChavePix;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumeroAgenciaBancaria;
    private ContatoTextField txtNumeroBanco;
    private ContatoTextField txtNumeroCnpjInstituicaoPagamentoEletronicoFrete;

    /**
     * The order matters. initComponents creates every widget the other three steps use. initTable
     * must come after it because initComponents installs a placeholder model that initTable
     * replaces.
     */
    public OpcoesFaturamentoManifestoCteFrame() {
        initComponents();
        initFields();
        initListeners();
        initTable();
    }

    /**
     * Replaces the four-row placeholder model from initComponents with the contratante model and
     * column model, then switches the table to read-write mode. Without this the table would show
     * the placeholder titles and getObjects would not yield contratante rows.
     */
    private void initTable() {
        tblContratante.setModel(new OpcoesFatManifestoContratanteTableModel(null));
        tblContratante.setColumnModel(new OpcoesFatManifestoContratanteColumnModel());
        tblContratante.setReadWrite();
    }

    /**
     * Builds the form: five left-side tabs (basic data, configuration, XML download, contratantes,
     * relationship/e-mail, payment) and, above them, a header row with identifier, registration
     * date and company. Each radio pair or triple shares a button group, so only one option per
     * group can be selected. That is why screenToCurrentObject can use a plain if/else chain to
     * read them.
     */
    private void initComponents() {
        groupTipoCertificado = new ContatoButtonGroup();
        groupTipoEmitente = new ContatoButtonGroup();
        groupTipoFormato = new ContatoButtonGroup();
        groupTipoAmbiente = new ContatoButtonGroup();
        groupTipoUnidadeMedidaPeso = new ContatoButtonGroup();
        groupTipoEnvio = new ContatoButtonGroup();
        tabOpcoes = new ContatoTabbedPane();
        pnlDadosBasicos = new ContatoPanel();
        pnlTipoUnidadeMedidaPeso = new ContatoPanel();
        rdbKg = new ContatoRadioButton();
        rdbTon = new ContatoRadioButton();
        chkObrigatorioInformarPesoTotalNFCte = new ContatoCheckBox();
        chkObrigatorioInformarValorNFCte = new ContatoCheckBox();
        pnlTipoEmitente = new ContatoPanel();
        rdbPrestador = new ContatoRadioButton();
        rdbNaoPrestador = new ContatoRadioButton();
        rdbPrestadorGlobalizado = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        chkGerarSeguroPadraoEmitenteMDFe = new ContatoCheckBox();
        cmbTipoTransportadorMDFe = new MentorComboBox();
        lblTipoCarga = new ContatoLabel();
        cmbTipoCarga = new MentorComboBox();
        pnlBiDamdfe = new SearchEntityFrame();
        lblTipoModal = new ContatoLabel();
        cmbTipoModal = new MentorComboBox();
        pnlConfiguracoes = new ContatoPanel();
        pnlFormato = new ContatoPanel();
        rdbRetrato = new ContatoRadioButton();
        rdbPaisagem = new ContatoRadioButton();
        pnlAmbiente = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        lblVersaoManifestoCte = new ContatoLabel();
        cmbVersaoManifestoCte = new ContatoComboBox();
        btnTestarConexao = new ContatoButton();
        chkInformarDadosRespTecnico = new ContatoCheckBox();
        pnlTipoEnvio = new ContatoPanel();
        rdbAssincrono = new ContatoRadioButton();
        rdbSincrono = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarAutXML = new ContatoButton();
        btnRemoverAutDownXML = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        listDownXML = new ContatoList();
        contatoLabel1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblContratante = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarContratante = new ContatoButton();
        btnRemoverContratante = new ContatoButton();
        pnlRelacionamentoEmail = new ContatoPanel();
        opcoesRelacManifestoCteFrame = new OpcoesRelacManifestoCteFrame();
        pnlDadosPagamento = new ContatoPanel();
        lblNumeroBanco = new ContatoLabel();
        txtNumeroBanco = new ContatoTextField();
        lblNumeroAgenciaBancaria = new ContatoLabel();
        txtNumeroAgenciaBancaria = new ContatoTextField();
        lblNumeroCnpjInstituicaoPagamentoEletronicoFrete = new ContatoLabel();
        txtNumeroCnpjInstituicaoPagamentoEletronicoFrete = new ContatoTextField();
        lblChavePix = new ContatoLabel();
        txtChavePix = new ContatoTextField();
        lblTipoAntecipacao = new ContatoLabel();
        cmbTipoAntecipacao = new ContatoComboBox();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        // Tabs sit on the left edge, so the six titles stack vertically instead of crowding one
        // row above the content.
        tabOpcoes.setTabPlacement(JTabbedPane.LEFT);

        pnlTipoUnidadeMedidaPeso.setBorder(BorderFactory.createTitledBorder("Tipo da Unidade de Medida do Peso"));
        pnlTipoUnidadeMedidaPeso.setMinimumSize(new Dimension(350, 55));
        pnlTipoUnidadeMedidaPeso.setPreferredSize(new Dimension(350, 55));

        // KG and TON share groupTipoUnidadeMedidaPeso; screenToCurrentObject stores 1 for KG and 2
        // for anything else.
        groupTipoUnidadeMedidaPeso.add(rdbKg);
        rdbKg.setText("KG");
        pnlTipoUnidadeMedidaPeso.add(rdbKg, new GridBagConstraints());

        groupTipoUnidadeMedidaPeso.add(rdbTon);
        rdbTon.setText("TON");
        pnlTipoUnidadeMedidaPeso.add(rdbTon, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlTipoUnidadeMedidaPeso, gridBagConstraints);

        chkObrigatorioInformarPesoTotalNFCte.setText("Obrigatório informar Peso Total da NF no recurso CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(chkObrigatorioInformarPesoTotalNFCte, gridBagConstraints);

        chkObrigatorioInformarValorNFCte.setText("Obrigatório informar Valor da NF no recurso CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(chkObrigatorioInformarValorNFCte, gridBagConstraints);

        pnlTipoEmitente.setBorder(BorderFactory.createTitledBorder("Tipo de Emitente"));
        pnlTipoEmitente.setMinimumSize(new Dimension(600, 55));
        pnlTipoEmitente.setPreferredSize(new Dimension(600, 55));

        // The three emitter choices share one group. They map to stored values 1, 2 and 3 in
        // screenToCurrentObject, and currentObjectToScreen maps any value other than 1 or 2 back
        // to the third button.
        groupTipoEmitente.add(rdbPrestador);
        rdbPrestador.setText("Prestador de Serviço");
        pnlTipoEmitente.add(rdbPrestador, new GridBagConstraints());

        groupTipoEmitente.add(rdbNaoPrestador);
        rdbNaoPrestador.setText("Não Prestador de Serviço");
        pnlTipoEmitente.add(rdbNaoPrestador, new GridBagConstraints());

        groupTipoEmitente.add(rdbPrestadorGlobalizado);
        rdbPrestadorGlobalizado.setText("Prestador de serviço que emitirá CTe Globalizado");
        pnlTipoEmitente.add(rdbPrestadorGlobalizado, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlTipoEmitente, gridBagConstraints);

        pnlTipoEmitente.getAccessibleContext().setAccessibleName("Tipo Emitente ?");
        pnlTipoEmitente.getAccessibleContext().setAccessibleDescription("");

        contatoLabel2.setText("Tipo Transportador MDFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(contatoLabel2, gridBagConstraints);

        chkGerarSeguroPadraoEmitenteMDFe.setText("Ao gerar o MDFe automaticamente, caso não seja informado nenhum Seguro, gerar o seguro padrão com o responsável pelo seguro sendo o Emitetente MDFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(chkGerarSeguroPadraoEmitenteMDFe, gridBagConstraints);

        cmbTipoTransportadorMDFe.setMinimumSize(new Dimension(300, 30));
        cmbTipoTransportadorMDFe.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosBasicos.add(cmbTipoTransportadorMDFe, gridBagConstraints);

        lblTipoCarga.setText("Tipo de Carga para criação do Produto Predominante automático");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblTipoCarga, gridBagConstraints);

        cmbTipoCarga.setMinimumSize(new Dimension(300, 30));
        cmbTipoCarga.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(cmbTipoCarga, gridBagConstraints);

        // The BI search panel sits in the last row (11) and takes both weights, so it absorbs the
        // tab's spare space and the rows above stay packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlBiDamdfe, gridBagConstraints);

        lblTipoModal.setText("Tipo Modal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblTipoModal, gridBagConstraints);

        cmbTipoModal.setMinimumSize(new Dimension(300, 30));
        cmbTipoModal.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(cmbTipoModal, gridBagConstraints);

        tabOpcoes.addTab("Dados Basicos", pnlDadosBasicos);

        pnlFormato.setBorder(BorderFactory.createTitledBorder("Formato"));
        pnlFormato.setMinimumSize(new Dimension(250, 55));
        pnlFormato.setPreferredSize(new Dimension(250, 55));

        // Retrato and Paisagem share one group; screenToCurrentObject stores 1 for Retrato and 2
        // otherwise.
        groupTipoFormato.add(rdbRetrato);
        rdbRetrato.setText("Retrato");
        rdbRetrato.setToolTipText("Marque para formato de Impressão de DANFE em formato Retrato");
        pnlFormato.add(rdbRetrato, new GridBagConstraints());

        groupTipoFormato.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        rdbPaisagem.setToolTipText("Marque para formato de Impressão de DANFE em formato Paisagem");
        pnlFormato.add(rdbPaisagem, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoes.add(pnlFormato, gridBagConstraints);

        pnlAmbiente.setBorder(BorderFactory.createTitledBorder("Identificador Ambiente"));
        pnlAmbiente.setMinimumSize(new Dimension(250, 55));
        pnlAmbiente.setPreferredSize(new Dimension(250, 55));

        // Produção and Homologação share one group; screenToCurrentObject stores 1 for Produção
        // and 2 otherwise, and currentObjectToScreen maps them back the same way.
        groupTipoAmbiente.add(rdbProducao);
        rdbProducao.setText("Produção");
        pnlAmbiente.add(rdbProducao, new GridBagConstraints());

        groupTipoAmbiente.add(rdbHomologacao);
        rdbHomologacao.setText("Homologação");
        pnlAmbiente.add(rdbHomologacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoes.add(pnlAmbiente, gridBagConstraints);

        lblVersaoManifestoCte.setText("Versão Manifesto CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoes.add(lblVersaoManifestoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConfiguracoes.add(cmbVersaoManifestoCte, gridBagConstraints);

        btnTestarConexao.setText("Testar Conexão");
        btnTestarConexao.setMinimumSize(new Dimension(139, 20));
        btnTestarConexao.setPreferredSize(new Dimension(139, 20));
        // The test button is the last row of the configuration tab and takes both weights, which
        // pushes the controls above it to the top. It is anchored NORTH, so it stays centred
        // horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConfiguracoes.add(btnTestarConexao, gridBagConstraints);

        chkInformarDadosRespTecnico.setText("Informar dados do responsável técnico pela emissão de NFe (dados da empresa desenvolvedora do software)");
        // No gridx or gridy is set here, so GridBagLayout places this check box by its RELATIVE
        // defaults rather than in a fixed row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoes.add(chkInformarDadosRespTecnico, gridBagConstraints);

        pnlTipoEnvio.setBorder(BorderFactory.createTitledBorder("Tipo de Envio"));
        pnlTipoEnvio.setMinimumSize(new Dimension(250, 55));
        pnlTipoEnvio.setPreferredSize(new Dimension(250, 55));

        // Assíncrono and Síncrono share one group. The record stores a yes/no flag, with
        // Assíncrono written as NAO and Síncrono as SIM.
        groupTipoEnvio.add(rdbAssincrono);
        rdbAssincrono.setText("Assíncrono");
        pnlTipoEnvio.add(rdbAssincrono, new GridBagConstraints());

        groupTipoEnvio.add(rdbSincrono);
        rdbSincrono.setText("Síncrono");
        pnlTipoEnvio.add(rdbSincrono, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracoes.add(pnlTipoEnvio, gridBagConstraints);

        tabOpcoes.addTab("Configurações", pnlConfiguracoes);

        // The add and remove buttons for the download list sit in a row above the list; the label
        // added to contatoPanel1 afterwards uses default constraints.
        btnAdicionarAutXML.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarAutXML.setText("Adicionar");
        btnAdicionarAutXML.setMinimumSize(new Dimension(120, 20));
        btnAdicionarAutXML.setPreferredSize(new Dimension(120, 20));
        contatoPanel2.add(btnAdicionarAutXML, new GridBagConstraints());
        contatoPanel2.add(btnRemoverAutDownXML, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(300, 130));
        jScrollPane2.setPreferredSize(new Dimension(300, 130));
        jScrollPane2.setViewportView(listDownXML);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel1.setText("Informe os CPF/CNPJ que poderão realizar o download do XML");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        tabOpcoes.addTab("Download XML", contatoPanel1);

        jScrollPane1.setMinimumSize(new Dimension(552, 250));
        jScrollPane1.setPreferredSize(new Dimension(552, 250));

        // Temporary four-column model so the table has content here; initTable replaces it with
        // the contratante model before the frame is used.
        tblContratante.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblContratante);

        // gridwidth 27 together with HORIZONTAL fill lets the table span the whole tab width under
        // the button row, which uses the same span.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        btnAdicionarContratante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarContratante.setText("Adicionar");
        btnAdicionarContratante.setMinimumSize(new Dimension(120, 25));
        btnAdicionarContratante.setPreferredSize(new Dimension(120, 25));
        contatoPanel4.add(btnAdicionarContratante, new GridBagConstraints());

        btnRemoverContratante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverContratante.setText("Remover");
        btnRemoverContratante.setMinimumSize(new Dimension(120, 25));
        btnRemoverContratante.setPreferredSize(new Dimension(120, 25));
        contatoPanel4.add(btnRemoverContratante, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        tabOpcoes.addTab("Contratantes", contatoPanel3);

        // The nested relationship panel fills its tab in both directions, because its own layout
        // is sized by that panel and not by this frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRelacionamentoEmail.add(opcoesRelacManifestoCteFrame, gridBagConstraints);

        tabOpcoes.addTab("Relacionamento/Email", pnlRelacionamentoEmail);

        lblNumeroBanco.setText("Número do Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPagamento.add(lblNumeroBanco, gridBagConstraints);

        txtNumeroBanco.setToolTipText("Informe a Descrição do Componente Frete");
        txtNumeroBanco.setMinimumSize(new Dimension(300, 18));
        txtNumeroBanco.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPagamento.add(txtNumeroBanco, gridBagConstraints);

        lblNumeroAgenciaBancaria.setText("Número da Agência Bancária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPagamento.add(lblNumeroAgenciaBancaria, gridBagConstraints);

        txtNumeroAgenciaBancaria.setToolTipText("Informe a Descrição do Componente Frete");
        txtNumeroAgenciaBancaria.setMinimumSize(new Dimension(300, 18));
        txtNumeroAgenciaBancaria.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPagamento.add(txtNumeroAgenciaBancaria, gridBagConstraints);

        lblNumeroCnpjInstituicaoPagamentoEletronicoFrete.setText("Número do CNPJ da Instituição de Pagamento Eletrônico do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPagamento.add(lblNumeroCnpjInstituicaoPagamentoEletronicoFrete, gridBagConstraints);

        txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.setToolTipText("Informe a Descrição do Componente Frete");
        txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.setMinimumSize(new Dimension(300, 18));
        txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPagamento.add(txtNumeroCnpjInstituicaoPagamentoEletronicoFrete, gridBagConstraints);

        lblChavePix.setText("Chave PIX");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPagamento.add(lblChavePix, gridBagConstraints);

        txtChavePix.setToolTipText("Informe a Descrição do Componente Frete");
        txtChavePix.setMinimumSize(new Dimension(300, 18));
        txtChavePix.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPagamento.add(txtChavePix, gridBagConstraints);

        lblTipoAntecipacao.setText("Tipo de Permissão em relação a antecipação das parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosPagamento.add(lblTipoAntecipacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosPagamento.add(cmbTipoAntecipacao, gridBagConstraints);

        tabOpcoes.addTab("Dados de Pagamento", pnlDadosPagamento);

        // The tab pane sits below the two header rows, spans all three header columns and fills
        // both ways, so it takes whatever space the header leaves.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tabOpcoes, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The large left inset puts the date visibly apart from the identifier in the same header
        // row.
        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    /**
     * Copies a loaded record onto the widgets. Nothing happens when currentObject is null, which
     * is the case after afterShow finds no record for the company. The record must carry a company
     * with a person, because its name is read without a null check.
     */
    @Override
    public void currentObjectToScreen() {

        OpcoesFaturamentoManifestoCte vo = (OpcoesFaturamentoManifestoCte) currentObject;

        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();

            // Emitter type 1 selects Prestador and 2 selects Não Prestador. Any other value,
            // including null or 3, selects Globalizado; for example a stored 3 shows the third
            // button, and saving it writes 3 again.
            if (isEquals(vo.getTipoEmitente(), Short.valueOf("1"))) {
                rdbPrestador.setSelected(true);
            } else if (isEquals(vo.getTipoEmitente(), Short.valueOf("2"))) {
                rdbNaoPrestador.setSelected(true);
            } else {
                rdbPrestadorGlobalizado.setSelected(true);
            }

            cmbVersaoManifestoCte.setSelectedItem(vo.getVersaoManifestoCte());

            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            // Only a stored 1 shows KG; a null or 2 shows TON, so a record without a unit is saved
            // back as 2 if the user does not touch it.
            if ((vo.getTipoMedidaCarga() != null) && (vo.getTipoMedidaCarga() == 1)) {
                rdbKg.setSelected(true);
            } else {
                rdbTon.setSelected(true);
            }

            chkObrigatorioInformarPesoTotalNFCte.setSelectedFlag(vo.getObrPesoTotalNfCte());
            chkObrigatorioInformarValorNFCte.setSelectedFlag(vo.getObrValorNfeCte());

            // Unlike the weight unit, a null or unknown environment leaves the buttons as they
            // were. Values other than 1 and 2 select neither.
            if (vo.getTipoAmbiente() != null) {
                if (vo.getTipoAmbiente() == 2) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente() == 1) {
                    rdbProducao.setSelected(true);
                }
            }

            // Same rule as the environment: 1 is Retrato, 2 is Paisagem, and any other value
            // changes no button.
            if (vo.getTipoImpressao() != null) {
                if (vo.getTipoImpressao() == 1) {
                    rdbRetrato.setSelected(true);
                } else if (vo.getTipoImpressao() == 2) {
                    rdbPaisagem.setSelected(true);
                }
            }

            // Only the NAO flag means asynchronous. Any other value, null included, shows
            // Síncrono, which screenToCurrentObject then saves as SIM.
            if (isEquals(vo.getTipoAssincronoSincrono(), EnumConstantsMentorSimNao.NAO.getValue())) {
                rdbAssincrono.setSelected(true);
            } else {
                rdbSincrono.setSelected(true);
            }

            cmbVersaoManifestoCte.setSelectedItem(vo.getVersaoManifestoCte());

            // The download list and the contratante table are appended to, not reset, so
            // clearScreen is expected to have emptied them before a record is shown.
            listDownXML.addObjects(vo.getOpcoesFatMDFeDownXML(), false);

            // The combos can match these values only because afterShow filled them before calling
            // callCurrentObjectToScreen.
            cmbTipoTransportadorMDFe.setSelectedItem(vo.getTipoTransportadorMDFe());
            cmbTipoCarga.setSelectedItem(vo.getTipoCarga());
            chkGerarSeguroPadraoEmitenteMDFe.setSelectedFlag(vo.getGerarSeguroPadraoEmitenteMDFe());
            tblContratante.addRows(vo.getContratantes(), false);
            // The nested panel gets the record's relationship object and renders it itself; this
            // frame does not read its fields.
            opcoesRelacManifestoCteFrame.setCurrentObject(vo.getOpcoesRelacManifestoCte());
            opcoesRelacManifestoCteFrame.currentObjectToScreen();
            pnlBiDamdfe.setAndShowCurrentObject(vo.getBiDamdfe());

            chkInformarDadosRespTecnico.setSelectedFlag(vo.getInformarDadosRespTecnico());
            cmbTipoModal.setSelectedItem(vo.getModalMdf());

            txtNumeroBanco.setText(vo.getNumeroBanco());
            txtNumeroAgenciaBancaria.setText(vo.getNumeroAgenciaBancaria());
            txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.setText(vo.getNumeroCnpjInstPag());
            txtChavePix.setText(vo.getChavePix());

            // Converts the stored antecipation id into its enum constant so that it can be
            // selected among the enum values loaded into the combo.
            EnumConstManifestoCteTipoAntecipado tipoAntecipado = EnumConstManifestoCteTipoAntecipado.get(vo.getTipoAntecipacao());

            cmbTipoAntecipacao.setSelectedItem(tipoAntecipado);

        }

    }

    /**
     * Builds a new OpcoesFaturamentoManifestoCte from the widgets instead of changing the loaded
     * one, then stores it in currentObject for validation and saving. Every radio group is read
     * with if/else, so tipoEmitente, tipoMedidaCarga, tipoImpressao, tipoAmbiente and the send
     * flag are always set, even when no button in a group is selected.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesFaturamentoManifestoCte vo = new OpcoesFaturamentoManifestoCte();

        // An identifier is copied only when it is positive. An empty field or 0 leaves it null, so
        // the object is treated as new; for example 15 is kept, while 0 is dropped.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // The company always comes from the logged-in session, not from the text shown in
        // txtEmpresa, which is display only.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Carries over the timestamp kept by currentObjectToScreen, so the new object has the same
        // update time as the record it replaces.
        vo.setDataAtualizacao(dataAtualizacao);

        // Prestador gives 1 and Não Prestador gives 2; anything else, including no selection,
        // gives 3, which currentObjectToScreen shows as Globalizado.
        if (rdbPrestador.isSelected()) {
            vo.setTipoEmitente(Short.valueOf((short) 1));
        } else if (rdbNaoPrestador.isSelected()) {
            vo.setTipoEmitente(Short.valueOf((short) 2));
        } else {
            vo.setTipoEmitente(Short.valueOf((short) 3));
        }

        // KG gives 1; TON or no selection gives 2.
        if (rdbKg.isSelected()) {
            vo.setTipoMedidaCarga(Short.valueOf((short) 1));
        } else {
            vo.setTipoMedidaCarga(Short.valueOf((short) 2));
        }

        vo.setObrPesoTotalNfCte(chkObrigatorioInformarPesoTotalNFCte.isSelectedFlag());
        vo.setObrValorNfeCte(chkObrigatorioInformarValorNFCte.isSelectedFlag());

        if (rdbRetrato.isSelected()) {
            vo.setTipoImpressao(Short.valueOf((short) 1));
        } else {
            vo.setTipoImpressao(Short.valueOf((short) 2));
        }

        // Produção gives 1; Homologação or no selection gives 2.
        if (rdbProducao.isSelected()) {
            vo.setTipoAmbiente(Short.valueOf((short) 1));
        } else {
            vo.setTipoAmbiente(Short.valueOf((short) 2));
        }

        // Asynchronous is stored as NAO and synchronous as SIM, the same mapping
        // currentObjectToScreen reads.
        if (rdbAssincrono.isSelected()) {
            vo.setTipoAssincronoSincrono(EnumConstantsMentorSimNao.NAO.getValue());
        } else {
            vo.setTipoAssincronoSincrono(EnumConstantsMentorSimNao.SIM.getValue());
        }

        vo.setVersaoManifestoCte((VersaoManifestoCte) cmbVersaoManifestoCte.getSelectedItem());

        // Each download entry gets a back-reference to this new object inside getOpcoesDownXML
        // before the list is attached.
        vo.setOpcoesFatMDFeDownXML(getOpcoesDownXML(vo));

        vo.setTipoTransportadorMDFe((TipoTransportadorMDFe) cmbTipoTransportadorMDFe.getSelectedItem());
        vo.setTipoCarga((TipoCarga) cmbTipoCarga.getSelectedItem());
        vo.setGerarSeguroPadraoEmitenteMDFe(chkGerarSeguroPadraoEmitenteMDFe.isSelectedFlag());

        // Every contratante row is pointed at the new parent object. Rows loaded earlier would
        // otherwise still reference the object from the last load.
        vo.setContratantes(tblContratante.getObjects());
        vo.getContratantes().forEach(item -> item.setOpcoesFaturamentoManifestoCte(vo));

        // The nested panel must first build its own object from its widgets. Only then can it be
        // fetched, attached and linked back to this parent. The link line assumes the nested panel
        // produced a non-null object.
        opcoesRelacManifestoCteFrame.screenToCurrentObject();
        vo.setOpcoesRelacManifestoCte((OpcoesRelacManifestoCte) opcoesRelacManifestoCteFrame.getCurrentObject());
        vo.getOpcoesRelacManifestoCte().setOpcoesFatManifestoCte(vo);

        vo.setBiDamdfe((BusinessIntelligence) pnlBiDamdfe.getCurrentObject());

        vo.setInformarDadosRespTecnico(chkInformarDadosRespTecnico.isSelectedFlag());
        vo.setModalMdf((TipoModal) cmbTipoModal.getSelectedItem());

        vo.setNumeroBanco(txtNumeroBanco.getText());
        vo.setNumeroAgenciaBancaria(txtNumeroAgenciaBancaria.getText());
        vo.setNumeroCnpjInstPag(txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.getText());
        vo.setChavePix(txtChavePix.getText());

        // The antecipation id is set only when an item is selected; with none selected the new
        // object keeps its default for that field.
        EnumConstManifestoCteTipoAntecipado tipoAntecipado = (EnumConstManifestoCteTipoAntecipado) cmbTipoAntecipacao.getSelectedItem();

        if (tipoAntecipado != null) {
            vo.setTipoAntecipacao(tipoAntecipado.getEnumId());
        }

        currentObject = vo;
    }

    /**
     * DAO used by the framework for saving and by afterShow and newAction for the per-company
     * lookup.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesFaturamentoManifestoCte();
    }

    /**
     * No field receives initial focus.
     */
    @Override
    public void getFirstFocus() {
    }

    /**
     * All five buttons report to this frame's actionPerformed, which tells them apart by event
     * source.
     */
    private void initListeners() {
        btnTestarConexao.addActionListener(this);
        btnAdicionarAutXML.addActionListener(this);
        btnRemoverAutDownXML.addActionListener(this);
        btnAdicionarContratante.addActionListener(this);
        btnRemoverContratante.addActionListener(this);
    }

    /**
     * Binds the three lookup combos and the BI search panel to their DAOs so that afterShow and
     * the search can load them. It also caps the payment fields at fixed lengths: 5 for the bank,
     * 10 for the branch, 14 for the CNPJ (the digit count of a CNPJ without punctuation) and 60
     * for the PIX key.
     */
    private void initFields() {
        btnTestarConexao.setDontController();
        radioSemCertificadoAction();

        cmbTipoTransportadorMDFe.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoTransportadorMDFe());
        cmbTipoCarga.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCarga());
        cmbTipoModal.setCoreBaseDAO(DAOFactory.getInstance().getTipoModalDAO());

        pnlBiDamdfe.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());

        // A FixedLengthDocument replaces the field's document, so text beyond the cap is not
        // accepted as the user types or pastes.
        txtNumeroBanco.putClientProperty("ACCESS", 1);
        txtNumeroBanco.setDocument(new FixedLengthDocument(5));

        txtNumeroAgenciaBancaria.putClientProperty("ACCESS", 1);
        txtNumeroAgenciaBancaria.setDocument(new FixedLengthDocument(10));

        txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.putClientProperty("ACCESS", 1);
        txtNumeroCnpjInstituicaoPagamentoEletronicoFrete.setDocument(new FixedLengthDocument(14));

        txtChavePix.putClientProperty("ACCESS", 1);
        txtChavePix.setDocument(new FixedLengthDocument(60));
    }

    /**
     * The nested panel is cleared explicitly after the base clear, so its fields do not keep data
     * from the previous record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        opcoesRelacManifestoCteFrame.clearScreen();
    }

    /**
     * Loads everything the form depends on, in order, and only then shows the company's record.
     * The combos must be filled before callCurrentObjectToScreen, because the selections made
     * there are matched against their items. Any missing lookup stops the frame with
     * FrameDependenceException instead of opening a form that could not be saved.
     */
    @Override
    public void afterShow()
            throws FrameDependenceException {
        super.afterShow();

        List objects = null;
        try {
            // A failed query shows the error, but objects stays null, so the check below still
            // stops the frame.
            objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOVersaoManifestoCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar as Versões de Manifesto CTe!.\n" + ex.getMessage());
        }

        // An empty result is treated like a failure, because no record can be saved without a
        // version.
        if ((objects == null) || (objects.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(VersaoManifestoCte.class)
                    .setTexto("Banco de Dados não consta nenhuma Versão Manifesto CTe! Entre em contato com o suporte técnico!")
            );
        }

        cmbVersaoManifestoCte.setModel(new DefaultComboBoxModel<>(objects.toArray()));

        // Each lookup turns both a service error and a not-found result into
        // FrameDependenceException, with text telling which lookup failed.
        try {
            cmbTipoTransportadorMDFe.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os tipos de transportadores MDFe! " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Nennhum tipo transportador MDFe encontrado! " + ex.getMessage());
        }

        try {
            cmbTipoCarga.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Carga! " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Nennhum Tipo de Carga encontrado! " + ex.getMessage());
        }

        try {
            cmbTipoModal.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos Modal! " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Nennhum Tipo Modal encontrado! " + ex.getMessage());
        }

        // The antecipation combo needs no database access; it lists all enum constants.
        cmbTipoAntecipacao.setModel(new DefaultComboBoxModel<>(EnumConstManifestoCteTipoAntecipado.values()));

        // The nested panel loads its own dependencies here, before any record is passed to it.
        opcoesRelacManifestoCteFrame.afterShow();

        try {
            // Fetches the single record of the logged company, if there is one. A null result
            // shows nothing, because currentObjectToScreen ignores a null currentObject.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Opcoes Faturamento Manifesto Cte!" + ex.getMessage());
        }
    }

    /**
     * Runs on the object built by screenToCurrentObject. It stops at the first failure, shows its
     * message and moves focus to the matching widget. The first three checks test values that
     * screenToCurrentObject always assigns, so the version, the cargo type, the contratantes and
     * the nested panel are the checks that can reject input built from this screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        OpcoesFaturamentoManifestoCte vo = (OpcoesFaturamentoManifestoCte) currentObject;
        Boolean retValue = TextValidation.validateRequired(vo.getTipoMedidaCarga());

        if (!retValue) {
            ContatoDialogsHelper.showError("Favor selecionar o Tipo de Medida da Carga!");

            rdbKg.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoAmbiente());

        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o Tipo de Ambiente!");
            rdbProducao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEmitente());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o Tipo de Emitente!");
            rdbPrestador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getVersaoManifestoCte());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar a Versão do Manifesto CTe!");
            cmbVersaoManifestoCte.requestFocus();
            return false;
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getTipoCarga());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o Tipo de Carga!");
            cmbTipoCarga.requestFocus();
            return false;
        }

        // Each contratante row needs a transporter type. One row without it blocks the whole save;
        // an empty table passes this check.
        for (OpcoesFaturamentoManifestoContratante op : vo.getContratantes()) {
            if (op.getTipoTransportadorMDFe() == null) {
                DialogsHelper.showError("Informe o Tipo de Transportador MDFe para todos os Contratantes!");
                tblContratante.requestFocus();
                return false;
            }
        }

        // The nested panel's validation runs last and shows its own messages, so only its result
        // is used here.
        retValue = opcoesRelacManifestoCteFrame.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        return true;
    }

    /**
     * Search is always refused, because there is at most one record per company and afterShow
     * already loads it.
     */
    @Override
    public boolean findAction()
            throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * After a successful save the user is told to leave the system, so the new options take effect
     * on the next start.
     */
    @Override
    public void confirmAction()
            throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito!");
    }

    /**
     * Cloning is refused with a message, as it would create a second record for the company.
     */
    @Override
    public void cloneObject()
            throws Exception {
        DialogsHelper.showError("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Object cloning is refused with the same message.
     */
    @Override
    protected Object clone()
            throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    private void radioSemCertificadoAction() {
        enableBloquearCamposMDFe(false);
    }

    private void enableBloquearCamposMDFe(boolean bloquear) {
    }


    /**
     * Asks for environment, state and emission type, then queries the manifest service status with
     * those three values. It runs only in state 0; the message shown for other states asks the
     * user to leave editing first. The dialogs and the call run inside an ExecuteWithWait task, so
     * the wait indicator stays up during the round trip.
     */
    private void testarConexao() {
        if (getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual não permite esta operação, saia do processo de edição.");
            return;
        }
        // The query uses options loaded when the system started, so the user is reminded that
        // recent changes need a restart to be tested.
        DialogsHelper.showInfo("Atenção! Caso tenha feito alteração, não esqueça de sair do sistema para testá-lo.");

        ExecuteWithWait execucao = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    // Cancelling any of the three dialogs gives null, and the check below then
                    // skips the call without an error.
                    ManifestoCteConstTipoAmbiente tipoAmbiente = (ManifestoCteConstTipoAmbiente) DialogsHelper.showInputDialog("Selecione o ambiente", "Verificar status servico", ManifestoCteConstTipoAmbiente.values());

                    // getUFs and getTiposEmissao query the database here; their ExceptionService
                    // is caught by the handler at the end of this task.
                    UnidadeFederativa end = (UnidadeFederativa) DialogsHelper.showInputDialog("Selecione um local para consulta", "Verificar status servico", getUFs());

                    TipoEmissaoManifestoCte tipoEmissao = (TipoEmissaoManifestoCte) DialogsHelper.showInputDialog("Selecione um tipo de emissão", "Verificar status servico", getTiposEmissao());

                    if ((tipoAmbiente != null) && (end != null) && (tipoEmissao != null)) {

                        // The service reads its inputs from this request context by the keys
                        // tipoAmbiente, uf and tipoEmissao, so these names must match what the
                        // service expects.
                        CoreRequestContext core = CoreRequestContext.newInstance();
                        core.setAttribute("tipoAmbiente", tipoAmbiente);
                        core.setAttribute("uf", end);
                        core.setAttribute("tipoEmissao", tipoEmissao);

                        // Runs the service operation named consultarStatusServico and casts its
                        // result to the status reply type, whose processed message is shown to the
                        // user.
                        ManifestoCteConsultaStatusServ.EncapsuledMessageRec retorno = (ManifestoCteConsultaStatusServ.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte()
                                .execute(core, "consultarStatusServico");

                        DialogsHelper.showInfo(retorno.getMsgProcessada());
                    }

                } catch (ExceptionService ex) {
                    // Service and lookup failures are logged and shown, and the task ends without
                    // a status message.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        // Starts the task with a wait message that is shown while the task runs.
        ThreadExecuteWithWait.execute(execucao, "A comunicar com a Sefaz...");
    }


    /**
     * Lists every state row for the selection dialog in testarConexao.
     */
    public Object[] getUFs() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());

        return lista.toArray();
    }


    /**
     * Lists every emission-type row for the selection dialog in testarConexao.
     */
    public Object[] getTiposEmissao() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEmissaoManifestoCte());

        return lista.toArray();
    }

    /**
     * Allows a new record only when the logged company has none. Otherwise it throws, and the user
     * must edit the existing record.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Uses the same company criterion as afterShow, so the check and the loaded record always
        // refer to the same row.
        Object registro = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (registro != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }

        radioSemCertificadoAction();
    }


    /**
     * Dispatches by comparing the event source with each button; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnTestarConexao)) {
            testarConexao();
        } else if (e.getSource().equals(btnAdicionarAutXML)) {
            adicionarAutXML();
        } else if (e.getSource().equals(btnRemoverAutDownXML)) {
            removerAutXML();
        } else if (e.getSource().equals(btnAdicionarContratante)) {
            adicionarContratante();
        } else if (e.getSource().equals(btnRemoverContratante)) {
            removerContratante();
        }
    }

    /**
     * Points each download entry at the parent object being built and returns the list's objects,
     * so the entries and the parent are saved together.
     */
    private List<OpcoesFatMDFeAutDownXML> getOpcoesDownXML(OpcoesFaturamentoManifestoCte vo) {
        for (Object item : listDownXML.getObjects()) {
            ((OpcoesFatMDFeAutDownXML) item).setOpcoesFaturamentoTransporte(vo);
        }
        return listDownXML.getObjects();
    }

    /**
     * Asks for a CPF or CNPJ, normalises it with ToolString.refina and adds it to the download
     * list only when ValidadeCPFCNPJ accepts it. An invalid entry shows a message and adds
     * nothing. The same number can be added more than once, as nothing here checks the list.
     */
    private void adicionarAutXML() {
        OpcoesFatMDFeAutDownXML autDownXML = new OpcoesFatMDFeAutDownXML();
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");

        cpfCNPJ = ToolString.refina(cpfCNPJ);

        if (!ValidadeCPFCNPJ.isValid(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }

        autDownXML.setCnpjCPF(cpfCNPJ);
        listDownXML.addObject(autDownXML);
    }

    /**
     * Removes the item selected in the download list.
     */
    private void removerAutXML() {
        listDownXML.removeSelectedObject();
    }

    /**
     * Opens a person search and adds one contratante row for each chosen person who is not already
     * in the table. For example, with person A in the table and A and B chosen, only B is added.
     * New rows have no transporter type, so isValidBeforeSave will reject the save until one is
     * set on each row.
     */
    private void adicionarContratante() {
        final List<Pessoa> pessoas = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());

        final List data = tblContratante.getObjects();

        for (Pessoa pessoa : pessoas) {
            // Persons are compared with equals against each existing row's contratante.
            Predicate<OpcoesFaturamentoManifestoContratante> mesmoContratante = e -> e.getContratante().equals(pessoa);

            if (!data.stream().anyMatch(mesmoContratante)) {
                OpcoesFaturamentoManifestoContratante contratante = new OpcoesFaturamentoManifestoContratante();
                contratante.setContratante(pessoa);
                tblContratante.addRow(contratante);
            }
        }
    }

    /**
     * Deletes the selected rows from the contratante table model, passing true to the table's own
     * delete routine.
     */
    private void removerContratante() {
        tblContratante.deleteSelectedRowsFromStandardTableModel(true);
    }
}
