/*
 * Builds a tabbed Swing form for one Pessoa record, with tabs for registration data, address,
 * complementary data, billing address, notes, financial data and geographic data. The inherited
 * currentObject field is the shared state. currentObjectToScreen copies it into the widgets and
 * sub-panels, and screenToCurrentObject builds a fresh Pessoa from the widgets and replaces it.
 * Saving goes through isValidBeforeSave, which may ask about a duplicate CPF/CNPJ, and then
 * confirmAction, which persists through ServicePessoaImpl and turns known database constraint
 * names into readable messages. The buttons run the same cycle: each first rebuilds currentObject
 * from the screen, then queries the tax registry, computes coordinates or computes a distance from
 * the logged company's address. getLinks and processLink open related frames prefilled with this
 * person, and getOptions and processOption offer a log viewer.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.grupo.EnumConstGrupoOP;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaDadosFinanceiros;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.endereco.HelperEndereco;
import com.touchcomp.basementorservice.helpers.impl.grupousuarios.HelperGrupoUsuarios;
import com.touchcomp.basementorservice.helpers.impl.pessoa.HelperPessoa;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorservice.service.impl.empresa.ServiceEmpresaImpl;
import com.touchcomp.basementorservice.service.impl.fornecedor.ServiceFornecedorImpl;
import com.touchcomp.basementorservice.service.impl.pessoa.ServicePessoaImpl;
import com.touchcomp.basementorservice.service.impl.representante.ServiceRepresentanteImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.pessoa.ValidPessoa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.motorista.MotoristaFrame;
import mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.TransportadorAgregadoFrame;
import mentor.gui.frame.checklist.origemchecklist.OrigemCheckListPessoaFrame;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.consultacadastropessoa.ConsultaCadastroPessoaFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.pessoas.representante.RepresentanteFrame;
import mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame;
import mentor.gui.frame.pessoas.transportador.TransportadorFrame;
import mentor.gui.frame.pessoas.transportadorredespacho.TransportadorRedespachoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.colaborador.colaborador.ServiceColaborador;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

import nfe.versao400.model.TRetConsCad;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements New, Edit, LinkedClass and OptionMenuClass so the hosting frame can call newAction
 * and editAction, build the links menu through getLinks and processLink, and build the options
 * menu through getOptions and processOption.
 */
public class PessoaFrame extends BasePanel implements New, Edit, LinkedClass, OptionMenuClass {

    /**
     * When false, showing the complement tab no longer runs inserirUf; callers switch it through
     * setEnableEvent.
     */
    private boolean enableEvent = true;
    /**
     * Holds the loaded record's update timestamp, because screenToCurrentObject builds a brand new
     * Pessoa and would otherwise lose it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Billing address panel created at field initialization rather than in initComponents; the
     * constructor mounts it inside scroolEnderecoCobranca.
     */
    private final EnderecoFrame pnlEnderecoCobranca = new EnderecoFrame();
    /**
     * Spring bean that screenToCurrentObject uses to work out whether the person is foreign before
     * storing that on the complement.
     */
    private HelperPessoa helper = ConfApplicationContext.getBean(HelperPessoa.class);
    private ContatoButton btnCalcularDistancia;
    private ContatoButton btnCalcularPosicao;
    private ContatoButton btnConsultarCadastro;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkUsarEndCobranca;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoButtonGroup groupTipoPessoa;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataInicioRelacionamento;
    private ContatoLabel lblDistanciaKM;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCarteiraCobranca;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private SearchEntityFrame pnlGrupoPessoas;
    private ContatoRadioButton rdbPessoaPrimaria;
    private ContatoRadioButton rdbPessoaSecundaria;
    private ContatoScrollPane scroolEnderecoCobranca;
    private JTabbedPane tabDadosPessoa;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataInicioRelacionamento;
    private ContatoIntegerTextField txtDiasCarenciaJuros;
    private ContatoIntegerTextField txtDiasCarenciaMulta;
    private ContatoIntegerTextField txtDiasCarenciaSaldoVencido;
    private ContatoDoubleTextField txtDistanciaKM;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdentificador;
    /**
     * Shows the identifier of the PessoaDadosFinanceiros, read back with getIdentificador when the
     * screen is converted.
     */
    private IdentificadorTextField txtIdentificadorPessoaFin;
    private ContatoDoubleTextField txtLatitude;
    private ContatoDoubleTextField txtLongitude;
    private ContatoTextField txtNome;
    private ContatoTextComponent txtObservacao;

    /**
     * initComponents must run first, because every statement below configures widgets that it
     * creates.
     */
    public PessoaFrame() {
        initComponents();
        // The group search panel needs its DAO before it can look anything up; the billing wallet
        // panel gets its own DAO a few lines below.
        pnlGrupoPessoas.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        btnConsultarCadastro.setDontController();

        txtObservacao.setFixedSize(5000);

        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());

        // Value checking is turned off for both coordinate fields, which
        // btnCalcularPosicaoActionPerformed also fills directly.
        txtLongitude.setVerifyValor(false);
        txtLatitude.setVerifyValor(false);

        // The person type radio buttons are read-only: only newAction (primary) and
        // currentObjectToScreen (from the record) select them.
        rdbPessoaPrimaria.setReadOnly();
        rdbPessoaSecundaria.setReadOnly();

        // Puts the billing address panel created at field initialization into its scroll pane,
        // which initComponents placed on the billing tab.
        scroolEnderecoCobranca.setViewportView(pnlEnderecoCobranca);

        // Runs once per construction, so it uses the user group logged in at that moment; a later
        // change of user does not re-run it.
        enableDisableAnalFinan();
    }

    /**
     * Creates every widget and lays each tab out with GridBagLayout; tabs are added in the order
     * Cadastro, Endereço, Dados Complementares, Endereço Cobrança, Observação, Dados Financeiros,
     * Dados geográficos.
     */
    private void initComponents() {

        groupTipoPessoa = new ContatoButtonGroup();
        tabDadosPessoa = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContato = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        txtIdentificador = new ContatoLongTextField();
        lblDataInicioRelacionamento = new ContatoLabel();
        txtDataInicioRelacionamento = new ContatoDateTextField();
        btnConsultarCadastro = new ContatoButton();
        pnlGrupoPessoas = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        rdbPessoaPrimaria = new ContatoRadioButton();
        rdbPessoaSecundaria = new ContatoRadioButton();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();
        contatoPanel7 = new ContatoPanel();
        chkUsarEndCobranca = new ContatoCheckBox();
        scroolEnderecoCobranca = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel2 = new ContatoPanel();
        pnlCarteiraCobranca = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDiasCarenciaJuros = new ContatoIntegerTextField();
        txtDiasCarenciaMulta = new ContatoIntegerTextField();
        txtDiasCarenciaSaldoVencido = new ContatoIntegerTextField();
        txtIdentificadorPessoaFin = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnCalcularDistancia = new ContatoButton();
        lblDistanciaKM = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtLongitude = new ContatoDoubleTextField(7);
        txtLatitude = new ContatoDoubleTextField(7);
        btnCalcularPosicao = new ContatoButton();
        txtDistanciaKM = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new Dimension(440, 18));
        txtNome.setPreferredSize(new Dimension(440, 18));
        // The ACCESS client property is 1 on the editable data fields and 0 on the identifier and
        // registration date; enableDisableAnalFinan later gives the grace-day fields 0 as well.
        txtNome.putClientProperty("ACCESS", 1);
        // Name, trade name and contact each get a FixedLengthDocument of length 60, which governs
        // how much text they accept.
        txtNome.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNome, gridBagConstraints);

        jLabel3.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel3, gridBagConstraints);

        txtFantasia.setToolTipText("Informe o Nome Fantasia");
        txtFantasia.setMinimumSize(new Dimension(440, 18));
        txtFantasia.setPreferredSize(new Dimension(440, 18));
        txtFantasia.putClientProperty("ACCESS", 1);
        txtFantasia.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtFantasia, gridBagConstraints);

        jLabel4.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel4, gridBagConstraints);

        txtContato.setToolTipText("Informe a Pessoa de Contato");
        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 1);
        txtContato.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pessoa");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        txtIdentificador.setToolTipText("Pessoa");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        lblDataInicioRelacionamento.setText("Data de Inicio Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDataInicioRelacionamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataInicioRelacionamento, gridBagConstraints);

        btnConsultarCadastro.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnConsultarCadastro.setText("Consultar cadastro");
        btnConsultarCadastro.setMinimumSize(new Dimension(145, 20));
        btnConsultarCadastro.setPreferredSize(new Dimension(145, 20));
        // The listener only forwards to the private overload without the event, where the registry
        // query is done.
        btnConsultarCadastro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConsultarCadastroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        pnlCadastro.add(btnConsultarCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlGrupoPessoas, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo Pessoa"));

        // Both radio buttons share groupTipoPessoa, so selecting one clears the other and exactly
        // one type is shown once set.
        groupTipoPessoa.add(rdbPessoaPrimaria);
        rdbPessoaPrimaria.setText("Pessoa Primária");
        contatoPanel5.add(rdbPessoaPrimaria, new GridBagConstraints());

        groupTipoPessoa.add(rdbPessoaSecundaria);
        rdbPessoaSecundaria.setText("Pessoa Secundária(Unidades de Faturamento)");
        contatoPanel5.add(rdbPessoaSecundaria, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoPanel5, gridBagConstraints);

        tabDadosPessoa.addTab("Cadastro", pnlCadastro);
        tabDadosPessoa.addTab("Endereço", pnlEndereco);

        // Swing calls ancestorAdded when the panel becomes displayed, for example when its tab is
        // selected, so the address UF is pushed into the complement every time that tab is shown.
        pnlComplemento.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                pnlComplementoAncestorAdded(evt);
            }
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        tabDadosPessoa.addTab("Dados Complementares", pnlComplemento);

        chkUsarEndCobranca.setText("Infomar Endereço Cobrança");
        contatoPanel7.add(chkUsarEndCobranca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The billing scroll pane fills the rest of the tab with full weight, so the billing
        // address panel gets all the free space.
        contatoPanel7.add(scroolEnderecoCobranca, gridBagConstraints);

        tabDadosPessoa.addTab("Endereço Cobrança", contatoPanel7);

        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        tabDadosPessoa.addTab("Observação", contatoPanel1);

        pnlCarteiraCobranca.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlCarteiraCobranca, gridBagConstraints);

        contatoLabel2.setText("Dias Carência Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Dias Carência Saldo Vencido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Dias Carência Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        // The three grace-day fields start at 0 and keep that value until a record with financial
        // data is loaded.
        txtDiasCarenciaJuros.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDiasCarenciaJuros, gridBagConstraints);

        txtDiasCarenciaMulta.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDiasCarenciaMulta, gridBagConstraints);

        txtDiasCarenciaSaldoVencido.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDiasCarenciaSaldoVencido, gridBagConstraints);

        // The financial data identifier starts at 0, and that value goes back into
        // PessoaDadosFinanceiros if nothing else is loaded.
        txtIdentificadorPessoaFin.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel6.add(txtIdentificadorPessoaFin, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        contatoPanel2.add(contatoPanel6, new GridBagConstraints());

        tabDadosPessoa.addTab("Dados Financeiros", contatoPanel2);

        btnCalcularDistancia.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularDistancia.setText("Calcular");
        btnCalcularDistancia.setMinimumSize(new Dimension(93, 20));
        btnCalcularDistancia.setPreferredSize(new Dimension(93, 20));
        btnCalcularDistancia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularDistanciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(btnCalcularDistancia, gridBagConstraints);

        lblDistanciaKM.setText("Distância em Km");
        lblDistanciaKM.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 73;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(lblDistanciaKM, gridBagConstraints);

        contatoLabel17.setText("Longitude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Latitude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel18, gridBagConstraints);

        txtLongitude.setMinimumSize(new Dimension(120, 18));
        txtLongitude.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtLongitude, gridBagConstraints);

        txtLatitude.setMinimumSize(new Dimension(120, 18));
        txtLatitude.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtLatitude, gridBagConstraints);

        btnCalcularPosicao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularPosicao.setText("Calcular");
        btnCalcularPosicao.setMinimumSize(new Dimension(93, 20));
        btnCalcularPosicao.setPreferredSize(new Dimension(93, 20));
        btnCalcularPosicao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularPosicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnCalcularPosicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The distance field sits under the Distância em Km label at column 0, next to the
        // Calcular button that fills it.
        contatoPanel4.add(txtDistanciaKM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        tabDadosPessoa.addTab("Dados geográficos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane is the only child of this panel and stretches to fill it in both
        // directions.
        add(tabDadosPessoa, gridBagConstraints);
    }

    /**
     * Checked through isEnableEvent so that callers can turn off the UF push with
     * setEnableEvent(false).
     */
    private void pnlComplementoAncestorAdded(AncestorEvent evt) {
        if (isEnableEvent()) {
            inserirUf();
        }
    }

    /**
     * The three event methods below drop the event and call same-named overloads without
     * arguments, which hold the logic.
     */
    private void btnConsultarCadastroActionPerformed(ActionEvent evt) {
        btnConsultarCadastroActionPerformed();
    }

    private void btnCalcularDistanciaActionPerformed(ActionEvent evt) {
        btnCalcularDistanciaActionPerformed();
    }

    private void btnCalcularPosicaoActionPerformed(ActionEvent evt) {
        btnCalcularPosicaoActionPerformed();
    }

    /**
     * Does nothing when currentObject is null; each sub-panel (group, complement, address, billing
     * address) is given its object and then told to display it, since setCurrentObject alone does
     * not do that.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Pessoa vo = (Pessoa) currentObject;
            // The identifier is only written when present; a new record leaves whatever the field
            // already holds.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlGrupoPessoas.setCurrentObject(vo.getGrupoPessoas());
            pnlGrupoPessoas.currentObjectToScreen();

            txtNome.setText(vo.getNome());
            txtFantasia.setText(vo.getNomeFantasia());
            txtContato.setText(vo.getPessoaContato());
            dataAtualizacao = vo.getDataAtualizacao();

            getPnlComplemento().setCurrentObject(vo.getComplemento());
            getPnlComplemento().currentObjectToScreen();

            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();

            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicioRelacionamento.setCurrentDate(vo.getDataInicioRelacionamento());

            txtObservacao.setText(vo.getObservacao());

            chkUsarEndCobranca.setSelectedFlag(vo.getUsarComoEnderecoCob());

            // With no billing address the billing panel is cleared, so an address from a
            // previously shown record does not stay on screen.
            if (ToolMethods.isNotNull(vo.getEnderecoCobranca())) {
                pnlEnderecoCobranca.setCurrentObject(vo.getEnderecoCobranca());
                pnlEnderecoCobranca.currentObjectToScreen();
            } else {
                pnlEnderecoCobranca.clearScreen();
            }

            dataAtualizacao = vo.getDataAtualizacao();

            txtDistanciaKM.setValue(vo.getDistanciaKm());
            txtLatitude.setValue(vo.getLatitude());
            txtLongitude.setValue(vo.getLongitude());

            // Any type value that isEquals does not match to PESSOA_PRIMARIA selects the secondary
            // radio button.
            if (isEquals(vo.getTipoPessoa(), EnumConstTipoPessoa.PESSOA_PRIMARIA.value)) {
                rdbPessoaPrimaria.setSelected(true);
            } else {
                rdbPessoaSecundaria.setSelected(true);
            }
            // Financial fields are only filled when the record has financial data; otherwise they
            // keep their earlier contents.
            if (vo.getPessoaDadosFinanceiros() != null) {
                PessoaDadosFinanceiros ps = vo.getPessoaDadosFinanceiros();
                txtIdentificadorPessoaFin.setLong(ps.getIdentificador());
                pnlCarteiraCobranca.setAndShowCurrentObject(ps.getCarteiraCobranca());
                txtDiasCarenciaSaldoVencido.setInteger(ps.getDiasCarenciaSaldoVenc());
                txtDiasCarenciaJuros.setInteger(ps.getDiasCarenciaJuros());
                txtDiasCarenciaMulta.setInteger(ps.getDiasCarenciaMulta());
            }
        }
    }

    /**
     * Always builds a new Pessoa rather than changing the loaded instance, so only the values
     * mapped here reach the result; the update timestamp comes from the dataAtualizacao field.
     */
    public void screenToCurrentObject() {
        Pessoa vo = new Pessoa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPessoaContato(txtContato.getText());
        vo.setNome(txtNome.getText());
        vo.setNomeFantasia(txtFantasia.getText());

        // Each sub-panel must first convert its own screen, because its getCurrentObject is read
        // right after.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());

        getPnlComplemento().screenToCurrentObject();
        vo.setComplemento((Complemento) getPnlComplemento().getCurrentObject());
        // The complement takes the person's active flag, so both hold the same value after every
        // conversion.
        vo.getComplemento().setAtivo(vo.getAtivo());
        // Runs after the address and complement are on vo, so helper.build(vo) sees them when
        // working out the foreign flag.
        vo.getComplemento().setPessoaEstrangeira(helper.build(vo).isEstrangeira().getValue());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setGrupoPessoas((GrupoPessoas) pnlGrupoPessoas.getCurrentObject());
        vo.setDataInicioRelacionamento(txtDataInicioRelacionamento.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        vo.setUsarComoEnderecoCob(chkUsarEndCobranca.isSelectedFlag());

        // The billing address is read only when the checkbox flag equals SIM; otherwise no billing
        // address is set on vo.
        if (isEquals(vo.getUsarComoEnderecoCob(), EnumConstantsMentorSimNao.SIM.getValue())) {
            pnlEnderecoCobranca.screenToCurrentObject();
            // getEnderecoCobranca returns null when the billing address lacks a city,
            // neighbourhood or street, so a partly filled address is stored as none.
            Endereco enderecoCobranca = getEnderecoCobranca();
            vo.setEnderecoCobranca(enderecoCobranca);
        }

        // A new PessoaDadosFinanceiros is attached on every conversion, carrying the identifier
        // from the screen together with the wallet and the three grace-day counts.
        PessoaDadosFinanceiros ps = new PessoaDadosFinanceiros();
        ps.setIdentificador(txtIdentificadorPessoaFin.getIdentificador());
        ps.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        ps.setDiasCarenciaJuros(txtDiasCarenciaJuros.getInteger());
        ps.setDiasCarenciaMulta(txtDiasCarenciaMulta.getInteger());
        ps.setDiasCarenciaSaldoVenc(txtDiasCarenciaSaldoVencido.getInteger());
        vo.setPessoaDadosFinanceiros(ps);

        vo.setDistanciaKm(txtDistanciaKM.getDouble());
        vo.setLatitude(txtLatitude.getDouble());
        vo.setLongitude(txtLongitude.getDouble());

        // The selected radio button decides the type; if neither is selected, the record gets
        // PESSOA_SECUNDARIA.
        if (rdbPessoaPrimaria.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoa.PESSOA_PRIMARIA.value);
        } else {
            vo.setTipoPessoa(EnumConstTipoPessoa.PESSOA_SECUNDARIA.value);
        }

        // Replaces the inherited currentObject; isValidBeforeSave and the button handlers read it
        // straight after this call.
        currentObject = vo;
    }

    /**
     * Reads the ALTERAR_LIMITE_FINANCEIRO_CLIENTE option from the logged user's group; when the
     * option is not affirmative, the three grace-day fields get ACCESS 0. With no logged user
     * nothing changes.
     */
    private void enableDisableAnalFinan() {

        if (StaticObjects.getUsuario() != null) {
            Short alterarLimFinanceiro
                    = (Short) CompOpcoes.getOption(getBean(HelperGrupoUsuarios.class).build(StaticObjects.getGrupoUsuario()).getItens(), EnumConstGrupoOP.ALTERAR_LIMITE_FINANCEIRO_CLIENTE, Short.class);

            if (!ToolMethods.isAffirmative(alterarLimFinanceiro)) {
                txtDiasCarenciaJuros.putClientProperty("ACCESS", 0);
                txtDiasCarenciaMulta.putClientProperty("ACCESS", 0);
                txtDiasCarenciaSaldoVencido.putClientProperty("ACCESS", 0);
            }
        }
    }

    /**
     * The base class uses this DAO for the generic find and persistence flow of Pessoa records.
     */
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPessoaDAO();
    }

    /**
     * Limpa a tela
     */
    @Override
    public void clearScreen() {
        // The base class clears first, then the update timestamp is dropped, the registration date
        // is set to today and each sub-panel is cleared explicitly.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        pnlEndereco.clearScreen();
        pnlEnderecoCobranca.clearScreen();
        getPnlComplemento().clearScreen();
    }

    /**
     * Converts the address screen first so its selected city is on the Endereco object. When
     * isAllowAction is true and the city has a UF, the complement panel receives that UF;
     * otherwise an error is shown and the address tab is brought forward.
     */
    private void inserirUf() {
        pnlEndereco.screenToCurrentObject();
        if (isAllowAction()) {
            if (((Endereco) pnlEndereco.getCurrentObject()).getCidade() != null && ((Endereco) pnlEndereco.getCurrentObject()).getCidade().getUf() != null) {
                getPnlComplemento().setUnidadeFederativa(((Endereco) pnlEndereco.getCurrentObject()).getCidade().getUf());
            } else {
                ContatoDialogsHelper.showError("Primeiro Cadastre o Endereço da Pessoa!");
                tabDadosPessoa.setSelectedComponent(pnlEndereco);
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {

        // Reads the CNPJ from currentObject, so screenToCurrentObject must already have run; the
        // service decides whether the user should be warned about a duplicate.
        ServicePessoaImpl servicePessoa = getBean(ServicePessoaImpl.class);
        Boolean avisarUsuarioCpfDup = servicePessoa.avisarUsuarioCpfDuplicado(((Pessoa) currentObject).getComplemento().getCnpj());

        if (avisarUsuarioCpfDup) {
            // An answer of 0, the first option of the question dialog, continues to ValidPessoa
            // validation; any other answer stops the save by returning false.
            if (isEquals(DialogsHelper.showQuestion("Já existe uma Pessoa cadastrada com esse CNPJ/CPF. Deseja continuar?"), 0)) {
                return isValidBefore(getBean(ValidPessoa.class));
            } else {
                return false;
            }
        }

        return isValidBefore(getBean(ValidPessoa.class));
    }

    /**
     * Returns false after an error dialog when any of the supplier, representative or client
     * queries with flag 1 returns a non-empty list for this person. If a lookup throws, the error
     * is logged and shown, and the method still returns true.
     */
    private Boolean validarCadastrosAtivos(Pessoa vo) {
        try {
            ServiceRepresentanteImpl serviceRepresentanteImpl = (ServiceRepresentanteImpl) Context.get(ServiceRepresentanteImpl.class);
            ServiceFornecedorImpl serviceFornecedorImpl = (ServiceFornecedorImpl) Context.get(ServiceFornecedorImpl.class);
            ServiceClienteImpl serviceClienteImpl = (ServiceClienteImpl) Context.get(ServiceClienteImpl.class);
            if (!serviceFornecedorImpl.get(vo, (short) 1).isEmpty()
                    || !serviceRepresentanteImpl.get(vo, (short) 1).isEmpty()
                    || !serviceClienteImpl.get(vo, (short) 1).isEmpty()) {
                DialogsHelper.showError("Não poderá inativar a pessoa, pois existe cadatro ativos para esta Pessoa, como Fornecedor / Representante / Cliente!");
                return false;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar. " + ex.getMessage());
        }
        return true;
    }

    /**
     * Seta o foco no primeiro campo do Frame
     */
    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion runs through the generic service command named deletarPessoa, and whatever that
        // call returns becomes the new currentObject.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", currentObject);
        currentObject = (Object) ServiceFactory.getPessoaService().execute(r, "deletarPessoa");

    }

    @Override
    public void confirmAction() throws ExceptionService {

        try {
            // The entity returned by saveOrUpdate replaces currentObject; when that person is also
            // found as an Empresa, the user is told to leave the system for the changes to take
            // effect.
            currentObject = getBean(ServicePessoaImpl.class).saveOrUpdate((Pessoa) currentObject);
            Empresa e = getBean(ServiceEmpresaImpl.class).get((Pessoa) currentObject);
            if (e != null) {
                DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
            }
        } catch (Exception ex) {
            logger.error(ex);
            // Known constraint names found through ExceptionUtilities.findMessage become user
            // messages, checked in this order; the first match wins, and an exception with none of
            // them is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_COMPLEMENTO")) {
                throw new ExceptionService("Já existe uma Pessoa cadastrada com o mesmo CPF/CNPJ !");
            }

            if (ExceptionUtilities.findMessage(ex, "EX_BD_CAD_05_EMAIL_REP_USUARIO")) {
                throw new ExceptionService("E.BD.CAD.05 Email ativo e repetido em mais de usuario ativo!");
            }

            if (ExceptionUtilities.findMessage(ex, "EX_BD_CAD_01_CNPJ_ATIVO_DUP")) {
                throw new ExceptionService("Existem Pessoas Ativas para este CNPJ/CPF.");
            }
            throw ex;
        }

    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start active, as a primary person, with today as both the registration date
        // and the relationship start date.
        chkAtivo.setSelected(true);
        rdbPessoaPrimaria.setSelected(true);
        txtDataCadastro.setCurrentDate(new Date());
        txtDataInicioRelacionamento.setCurrentDate(new Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        // isEdit is a static field of ComplementoFrame, so setting it affects that class as a
        // whole, not just this screen's panel.
        ComplementoFrame.isEdit = true;
    }

    /**
     * @return the pnlComplemento
     */
    public ComplementoFrame getPnlComplemento() {
        return pnlComplemento;
    }

    /**
     * @param pnlComplemento the pnlComplemento to set
     */
    public void setPnlComplemento(ComplementoFrame pnlComplemento) {
        this.pnlComplemento = pnlComplemento;
    }

    /**
     * @return the enableEvent
     */
    public boolean isEnableEvent() {
        return enableEvent;
    }

    /**
     * @param enableEvent the enableEvent to set
     */
    public void setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
    }

    /**
     * Usado pelo Entity Frame para abrir as Janelas ligadas a Pessoa.
     *
     * @return - Lista de CadastroVinculado(Links)
     */
    @Override
    public List getLinks() {
        // Each link carries an id that processLink branches on: 0, 1, 2, 6, 9, 10, 12, 13, 14 and
        // 15 are listed here, all with state 2. processLink also has a branch for id 8, which
        // opens a ColaboradorFrame.
        List aux = new ArrayList();
        LinkClass l = new LinkClass(FornecedorFrame.class).setTextoLink("Cadastrar como Fornecedor");
        l.setIdLink(0);
        l.setState(2);
        aux.add(l);
        aux.add(LinkClass.newInstance(RepresentanteFrame.class).setTextoLink("Cadastrar como Representante").setIdLink(1).setState(2));
        aux.add(LinkClass.newInstance(ClienteFrame.class).setTextoLink("Cadastrar como Cliente").setIdLink(2).setState(2));
        aux.add(LinkClass.newInstance(TransportadorFrame.class).setTextoLink("Cadastrar como Transportador").setIdLink(6).setState(2));
        aux.add(LinkClass.newInstance(MotoristaFrame.class).setTextoLink("Cadastrar como Motorista").setIdLink(9).setState(2));
        aux.add(LinkClass.newInstance(TransportadorAgregadoFrame.class).setTextoLink("Cadastrar como Transportador Agregado").setIdLink(10).setState(2));
        aux.add(LinkClass.newInstance(PessoaTransporteFrame.class).setTextoLink("Cadastrar como Pessoa Transporte").setIdLink(12).setState(2));
        aux.add(LinkClass.newInstance(TomadorPrestadorRPSFrame.class).setTextoLink("Cadastrar como Tomador/Prestador RPS").setIdLink(13).setState(2));
        aux.add(LinkClass.newInstance(TransportadorRedespachoFrame.class).setTextoLink("Cadastrar como Transportador Redespachado").setIdLink(14).setState(2));
        aux.add(LinkClass.newInstance(OrigemCheckListPessoaFrame.class).setTextoLink("Check List").setIdLink(15).setState(2));
        return aux;
    }

    /**
     * Metodo que recebe todos os Links do menu LINKS. Efetua a implementacao da
     * classe.
     *
     * @param linkClass - Classe do Link
     * @param comp - Frame a ser iniciado.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) {
        // Returns at once when no person is loaded. Most branches require a principal CNPJ/CPF
        // through PessoaUtilities.validarCNPJPessoaPrinc and throw a RuntimeException when it is
        // missing; ids 8, 12 and 14 also show an error dialog first.
        Pessoa pes = (Pessoa) currentObject;

        if (pes == null) {
            return;
        }

        // Supplier: the person is set on the frame, and only when the frame's validarPessoa
        // accepts it is the default billing unit created.
        if (linkClass.getIdLink() == 0) {

            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }

            ((FornecedorFrame) comp).setPessoa((Pessoa) currentObject);
            if (((FornecedorFrame) comp).validarPessoa((Pessoa) currentObject)) {
                ((FornecedorFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
            }

        } else if (linkClass.getIdLink() == 1) {

            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }

            ((RepresentanteFrame) comp).setPessoa((Pessoa) currentObject);
            if (((RepresentanteFrame) comp).validarPessoa((Pessoa) currentObject)) {
                ((RepresentanteFrame) comp).preencherPessoa(((RepresentanteFrame) comp).getPessoa());
            }

        } else if (linkClass.getIdLink() == 2) {

            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }

            ((ClienteFrame) comp).setPessoa((Pessoa) currentObject);
            if (((ClienteFrame) comp).validarPessoa((Pessoa) currentObject)) {
                ((ClienteFrame) comp).setCategoriaPessoa();
                ((ClienteFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
            }
        } else if (linkClass.getIdLink() == 6) {
            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
            ((TransportadorFrame) comp).setPessoa((Pessoa) currentObject);
            ((TransportadorFrame) comp).setAtivo(true);
            if (((TransportadorFrame) comp).validarPessoa((Pessoa) currentObject)) {
                ((TransportadorFrame) comp).preencherPessoa(((TransportadorFrame) comp).getPessoa());
            }
        } else if (linkClass.getIdLink() == 8) {
            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
            setarColaborador(comp);
        } else if (linkClass.getIdLink() == 9) {
            if (PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                ((MotoristaFrame) comp).setPessoa((Pessoa) currentObject);
                ((MotoristaFrame) comp).preencherPessoa(((MotoristaFrame) comp).getPessoa());
            }
        } else if (linkClass.getIdLink() == 10) {
            if (PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                ((TransportadorAgregadoFrame) comp).setPessoa((Pessoa) currentObject);
                ((TransportadorAgregadoFrame) comp).preencherPessoa(((TransportadorAgregadoFrame) comp).getPessoa());
            }
        } else if (linkClass.getIdLink() == 12) {
            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }

            ((PessoaTransporteFrame) comp).setPessoa((Pessoa) currentObject);
            ((PessoaTransporteFrame) comp).preencherPessoa(((PessoaTransporteFrame) comp).getPessoa());
            ((PessoaTransporteFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
        } else if (linkClass.getIdLink() == 13) {
            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
            ((TomadorPrestadorRPSFrame) comp).setPessoa((Pessoa) currentObject);
            ((TomadorPrestadorRPSFrame) comp).preencherPessoa((Pessoa) currentObject);
            ((TomadorPrestadorRPSFrame) comp).criarUnidadeFaturamentoPadrao((Pessoa) currentObject);
        } else if (linkClass.getIdLink() == 14) {
            if (!PessoaUtilities.validarCNPJPessoaPrinc(pes)) {
                DialogsHelper.showError("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
                throw new RuntimeException("Cadastre primeiramente um CNPJ/CPF para essa pessoa!");
            }
            ((TransportadorRedespachoFrame) comp).setPessoa((Pessoa) currentObject);
            ((TransportadorRedespachoFrame) comp).preencherPessoa((Pessoa) currentObject);
        } else if (linkClass.getIdLink() == 15) {
            ((OrigemCheckListPessoaFrame) comp).buildPessoa((Pessoa) currentObject);
        }
    }

    /**
     * A single option with id 0, which processOption turns into the person log dialog for
     * currentObject.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setTexto("Visualizar Logs Pessoa").setIdOption(0));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            LogPessoaFrame.showDialog((Pessoa) currentObject);
        }
    }

    /**
     * Printing is a no-op for this screen.
     */
    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Writes a registry query result into currentObject and then redisplays it. It needs
     * currentObject to hold an address and a complement, which btnConsultarCadastroActionPerformed
     * builds with screenToCurrentObject just before calling this.
     */
    private void showDados(TRetConsCad.InfCons.InfCad i) {
        try {
            Pessoa p = (Pessoa) currentObject;
            p.setNome(i.getXNome());
            p.setNomeFantasia(i.getXFant());
            p.getEndereco().setBairro(i.getEnder().getXBairro());
            p.getEndereco().setCep(i.getEnder().getCEP());
            p.getEndereco().setLogradouro(i.getEnder().getXLgr());
            p.getEndereco().setNumero(i.getEnder().getNro());
            p.getEndereco().setComplemento(i.getEnder().getXCpl());

            // The city is looked up by its full IBGE code; a failed lookup becomes an
            // ExceptionService, which the catch below reports as a load error.
            Cidade c = findCidade(i.getEnder().getCMun());
            p.getEndereco().setCidade(c);

            //Completa o CPF/CNPJ com zeros a esquerda
            String cnpj = i.getCNPJ();
            // Worked example: a 10-character value "1234567890" becomes "01234567890"; a
            // 12-character value gets two zeros to reach 14. Values of exactly 11, or of 14 or
            // more characters, stay as they are.
            if (ToolMethods.isNotNull(cnpj)) {
                if (i.getCNPJ().length() < 11) {
                    cnpj = StringUtils.leftPad(cnpj, 11, "0");
                } else if (i.getCNPJ().length() > 11 && i.getCNPJ().length() < 14) {
                    cnpj = StringUtils.leftPad(cnpj, 14, "0");
                }
            }
            p.getComplemento().setCnpj(cnpj);

            // The state registration takes the first value with data among IEAtual, IE and
            // IEUnica; if none has data, the inscription already on the complement stays.
            if (ToolMethods.isNotNull(i.getIEAtual()) && isStrWithData(i.getIEAtual())) {
                p.getComplemento().setInscEst(i.getIEAtual());
            } else if (ToolMethods.isNotNull(i.getIE()) && isStrWithData(i.getIE())) {
                p.getComplemento().setInscEst(i.getIE());
            } else if (ToolMethods.isNotNull(i.getIEUnica()) && isStrWithData(i.getIEUnica())) {
                p.getComplemento().setInscEst(i.getIEUnica());
            }

            // Exactly 14 trimmed characters marks a legal entity; anything else, including null,
            // empty or an 11-digit CPF, marks a natural person. A padded 13-digit value therefore
            // counts as legal.
            if (ToolMethods.isStrWithData(cnpj) && cnpj.trim().length() == 14) {
                p.getComplemento().setTipoPessoa(EnumConstTipoPessoaComplementar.JURIDICA.getEnumId());
            } else {
                p.getComplemento().setTipoPessoa(EnumConstTipoPessoaComplementar.FISICA.getEnumId());
            }

            // Redisplays the changed currentObject; screen fields that showDados did not touch get
            // the values from that object again.
            currentObjectToScreen();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados da pessoa.");
        }
    }

    /**
     * Resolves a city from its full IBGE municipality code and wraps any failure in an
     * ExceptionService carrying the original cause.
     */
    private Cidade findCidade(String codIBGE) throws ExceptionService {
        try {
            return ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getByCodigoIBGECompleto(codIBGE);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao carregar a cidade.", ex);
        }
    }

    /**
     * Rebuilds currentObject from the screen, then opens the query dialog with the address UF
     * (null when no city is chosen), the state registration and the CNPJ. A non-null result is
     * applied only if isAllowAction allows it; an ExceptionService is logged and shown as a
     * generic error.
     */
    private void btnConsultarCadastroActionPerformed() {
        try {
            screenToCurrentObject();
            Pessoa p = (Pessoa) currentObject;
            UnidadeFederativa uf = null;
            if (p.getEndereco().getCidade() != null) {
                uf = p.getEndereco().getCidade().getUf();
            }
            TRetConsCad.InfCons.InfCad i = ConsultaCadastroPessoaFrame.showDialog(uf, p.getComplemento().getInscEst(), p.getComplemento().getCnpj());
            if (i != null && isAllowAction()) {
                showDados(i);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar a tela de consulta.");
        }
    }

    /**
     * Returns null when the billing panel's address has no city, or an empty or null neighbourhood
     * or street, so a partly filled form counts as no billing address; a null panel object is
     * returned as null.
     */
    private Endereco getEnderecoCobranca() {

        Endereco enderecoCobranca = (Endereco) pnlEnderecoCobranca.getCurrentObject();

        if (enderecoCobranca != null) {

            if (enderecoCobranca.getCidade() == null) {
                return null;
            }

            if (enderecoCobranca.getBairro() == null || enderecoCobranca.getBairro().isEmpty()) {
                return null;
            }

            if (enderecoCobranca.getLogradouro() == null || enderecoCobranca.getLogradouro().isEmpty()) {
                return null;
            }

        }

        return enderecoCobranca;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwards afterShow to the complement panel, which may throw FrameDependenceException
        // when something it depends on is missing.
        pnlComplemento.afterShow();
    }

    /**
     * Prefills a ColaboradorFrame: person, active, habitual night and overtime flags, and the
     * rounding flag from the RH company settings. When the RH company is set to look up
     * registration numbers, the user picks a collaborator type and the last registration number
     * for the logged company and that type is put in the frame; cancelling the pick skips this.
     * The frame then fills itself from the person, and service errors are logged and shown.
     */
    private void setarColaborador(Component comp) {
        try {
            ((ColaboradorFrame) comp).setPessoa((Pessoa) currentObject);
            ((ColaboradorFrame) comp).setChkAtivo(true);
            ((ColaboradorFrame) comp).setChkAddNoturnoHabitualmente(true);
            ((ColaboradorFrame) comp).setChcHorasExtrasHabitualmente(true);
            // The rounding checkbox is ticked only when the RH company's GerarArredondamento
            // equals SIM.
            boolean arred = StaticObjects.getEmpresaRh().getGerarArredondamento().equals(EnumConstantsMentorSimNao.SIM.getValue());
            ((ColaboradorFrame) comp).setChkGerarArredondamento(arred);

            if (StaticObjects.getEmpresaRh().getBuscarNumeroRegistro().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
                List<TipoColaborador> listTipos = (List) ServiceColaborador.simpleFindAll(DAOFactory.getInstance().getDAOTipoColaborador());
                TipoColaborador tipo = (TipoColaborador) DialogsHelper.showInputDialog("Selecione um Tipo Colaborador.", "Selecione um Tipo Colaborador.", listTipos.toArray());
                if (tipo != null) {
                    String numeroRegistro = (String) CoreServiceFactory.getServiceColaborador()
                            .execute(CoreRequestContext.newInstance()
                                    .setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador())
                                    .setAttribute("tipo", tipo.getIdentificador()), "findUltimoRegistroColaborador");
                    ((ColaboradorFrame) comp).setTxtNumeroRegistro(numeroRegistro);
                }
            }

            ((ColaboradorFrame) comp).preencherPessoa(((ColaboradorFrame) comp).getPessoa());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private String getClearString(String st) {
        // Delegates to ToolString.refina and returns its result unchanged.
        return ToolString.refina(st);
    }

    /**
     * @return the tabDadosPessoa
     */
    public JTabbedPane getTabDadosPessoa() {
        return tabDadosPessoa;
    }

    /**
     * @return the pnlComplemento
     */
    public JPanel getTPnlComplemento() {
        // Returns the same panel as getPnlComplemento, but typed as JPanel.
        return pnlComplemento;
    }

    /**
     * Rebuilds currentObject and runs the full save validation first; a failed validation, or
     * declining the duplicate CPF/CNPJ prompt, skips the lookup. The address position for the
     * logged company then fills the latitude and longitude fields only, so currentObject holds the
     * new values only after the next screenToCurrentObject.
     */
    private void btnCalcularPosicaoActionPerformed() {
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                Pessoa p = (Pessoa) getCurrentObject();
                Endereco endereco = p.getEndereco();

                HelperEndereco helperEndereco = getBean(HelperEndereco.class);
                GoogleGeographicPosition pos = helperEndereco.build(endereco).getPontosGeograficos(StaticObjects.getLogedEmpresa());

                txtLatitude.setDouble(pos.getLongLat().getLatitude());
                txtLongitude.setDouble(pos.getLongLat().getLongitude());

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os dados. Verifique se o endereço é válido.");
            }
        }
    }

    /**
     * Rebuilds and validates the person as before a save. The origin is the address of the logged
     * company's own person, the destination is this person's address, and the helper result goes
     * into the kilometre field; any exception shows its own message.
     */
    private void btnCalcularDistanciaActionPerformed() {
        try {
            screenToCurrentObject();
            Pessoa pessoa = (Pessoa) getCurrentObject();

            if (!isValidBeforeSave()) {
                return;
            }

            if (pessoa == null) {
                DialogsHelper.showError("Informe a pessoa.");
                return;
            }
            Endereco endOrig = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
            Endereco endDest = pessoa.getEndereco();
            HelperEndereco helperEndereco = getBean(HelperEndereco.class);
            double d = helperEndereco.build(endOrig).getDistancia(getLoggedEmpresa(), endDest);
            txtDistanciaKM.setDouble(d);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public ContatoCheckBox getChkAtivo() {
        return chkAtivo;
    }

    public void setChkAtivo(boolean b) {
        chkAtivo.setSelected(b);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always searches with false, which the base class receives as its only argument.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(final Object key, final boolean useClassFilter) {
        // The caller's useClassFilter is ignored; the primary key lookup always runs with false.
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Copies the name and, when present, the address from a collaborator pre-registration, then
     * lets the complement panel take its own fields from the same object.
     */
    public void setarCamposPreCadastro(PreCadastroColaborador pre) {
        txtNome.setText(pre.getNome());
        if (pre.getEndereco() != null) {
            pnlEndereco.setCurrentObject(pre.getEndereco());
            pnlEndereco.currentObjectToScreen();
        }
        pnlComplemento.setarCamposPreCadastro(pre);

    }

    /**
     * @return the pnlCadastro
     */
    public ContatoPanel getPnlCadastro() {
        return pnlCadastro;
    }

    /**
     * @param pnlCadastro the pnlCadastro to set
     */
    public void setPnlCadastro(ContatoPanel pnlCadastro) {
        this.pnlCadastro = pnlCadastro;
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService{
        // Clones through the core bean utility with an empty restriction list, then sets the
        // financial data to null so the copy starts without any.
        Pessoa pessoa = (Pessoa) toClone;
        List restrictionsToClone = new LinkedList();
        pessoa = (Pessoa) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(pessoa, restrictionsToClone);
        pessoa.setPessoaDadosFinanceiros(null);
        return pessoa;
    }
}
