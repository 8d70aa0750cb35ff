package mentor.gui.frame.pessoas.colaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.sql.Timestamp;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;

/**
 * Panel for a collaborator without an employment link. It embeds a PessoaFrame for the person
 * data, an EventoColaboradorFrame as an extra tab, and a CadastroMutiplosVinculosFrame. It
 * implements EntityChangedListener so it can react when the department finder changes.
 */
public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener {

    private Timestamp dataAtualizacao;
    private PessoaFrame pnlPessoa;
    /**
     * Created when the field is initialized, so it exists before the constructor runs. The
     * constructor links it back to this panel and inserts it as a tab.
     */
    private EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();
    private static TLogger logger = TLogger.get(ColaboradorSemVinculoFrame.class);
    /**
     * Package-private rather than private, so other classes in this package can reach the list
     * directly.
     */
    List<EsocPreEvento> preEventosEsocial;
    /**
     * Raw bytes of the collaborator photo, held apart from the Swing fields that show it.
     */
    private byte[] fotoColaborador;
    private ContatoButton btnLimparImagem;
    private ContatoButton btnProcurarImagem;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkEstagioObrigatorio;
    private ContatoCheckBox chkGerarArredondamento;
    private ContatoComboBox cmbCategoriaSefip;
    private ContatoComboBox cmbCategoriaTrabalhador;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoComboBox cmbClassificacaoColaborador;
    private ContatoComboBox cmbEstadoCivil;
    private ContatoComboBox cmbGrauExposicao;
    private ContatoComboBox cmbGrauInstrucao;
    private ContatoComboBox cmbIndInssMV;
    private ContatoComboBox cmbInstituicaoEnsinoEstagio;
    private ContatoComboBox cmbNacionalidade;
    private ContatoComboBox cmbNaturezaAtividade;
    private ContatoComboBox cmbNivelEstagio;
    private ContatoComboBox cmbRacaCor;
    private ContatoComboBox cmbRegimePrevidenciario;
    private ContatoComboBox cmbRegimeTrabalhista;
    private MentorComboBox cmbSindicato;
    private ContatoComboBox cmbTipoColaborador;
    private ContatoComboBox cmbTipoDeficiencia;
    private ContatoComboBox cmbTipoLogradouro;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoComboBox cmbTipoSalario;
    private ContatoComboBox cmbUFCarteiraProfissional;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoComboBox cmbUfCnh;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel49;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel54;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel68;
    private ContatoLabel contatoLabel69;
    private ContatoLabel contatoLabel80;
    private ContatoLabel contatoLabel81;
    private ContatoLabel contatoLabel82;
    private ContatoLabel contatoLabel83;
    private ContatoLabel contatoLabel84;
    private ContatoLabel contatoLabel85;
    private ContatoLabel contatoLabel9;
    private ContatoLabel contatoLabel90;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButton findPessoa;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCGC2;
    private ContatoLabel lblContato10;
    private ContatoLabel lblContato11;
    private ContatoLabel lblContato12;
    private ContatoLabel lblContato13;
    private ContatoLabel lblContato9;
    private ContatoLabel lblDataAdmissao;
    private ContatoLabel lblDescricaoSalario;
    private ContatoLabel lblEstadoCivil;
    private ContatoLabel lblFotoColab;
    private ContatoLabel lblGrauInstrucao;
    private ContatoLabel lblGrauInstrucao1;
    private ContatoLabel lblGrauInstrucao4;
    private ContatoLabel lblGrauInstrucao6;
    protected ContatoLabel lblInscEstadual4;
    private ContatoLabel lblNacionalidade;
    private ContatoLabel lblNomeSocial;
    private ContatoLabel lblNumeroPis;
    private ContatoLabel lblNumeroRegistro1;
    private ContatoLabel lblNumeroRegistro2;
    private ContatoLabel lblRacaCor;
    private ContatoLabel lblSalario;
    private ContatoLabel lblTipoColaborador;
    private ContatoLabel lblTipoColaborador1;
    private ContatoLabel lblTipoPagamentoFolha;
    private ContatoLabel lblfotoColaborador;
    private PlanoContaFindPanel planoContaCredito;
    private PlanoContaFindPanel planoContaDebito;
    private AutoCompleteSearchEntityFrame pnlAgenteEstagio;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCidade;
    private ContatoPanel pnlDecisaoVlrFixo2;
    private AutoCompleteSearchEntityFrame pnlDepartamento;
    private AutoCompleteSearchEntityFrame pnlEstabelecimento;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private AutoCompleteSearchEntityFrame pnlLocalTrabalhoColaboradorCidade;
    private AutoCompleteSearchEntityFrame pnlLotacaoTributaria;
    private CadastroMutiplosVinculosFrame pnlMutiplosVinculos;
    private ContatoPanel pnlPessoa1;
    private ContatoRadioButton rdbNaoFGTS;
    private ContatoRadioButton rdbPagBanco;
    private ContatoRadioButton rdbPagDinheiro;
    private ContatoRadioButton rdbPagOutros;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoRadioButton rdbSimFGTS;
    private ContatoRadioButton rdbTipoEnderecoComercial;
    private ContatoRadioButton rdbTipoEnderecoResidencial;
    private ContatoScrollPane scroolPessoa;
    private ContatoTabbedPane tagPageColaborador;
    private ContatoTextField txtAreaAtuacao;
    private ContatoTextField txtCarteiraHabilitacao;
    private ContatoTextField txtCarteiraProfissional;
    private ContatoTextField txtCategoriaCNH;
    private ContatoPasswordField txtCodigoSeguranca;
    protected ContatoMaskTextField txtCpfSupervisorEstagio;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataDemissao;
    private ContatoDateTextField txtDataEmissaoCTPS;
    private ContatoDateTextField txtDataExpedicaoCnh;
    private ContatoDateTextField txtDataOrgaoClasse;
    private ContatoDateTextField txtDataPrimeiraCNH;
    private ContatoDateTextField txtDataTerminoEstagio;
    private ContatoDateTextField txtDataValidadeCNH;
    private ContatoDateTextField txtDataVencimentoOrgaoClasse;
    private ContatoTextField txtDescricaoSalario;
    private ContatoTextField txtNomeMae;
    private ContatoTextField txtNomePai;
    private ContatoTextField txtNomePessoa;
    private ContatoTextField txtNomeSocialTravesti;
    private ContatoTextField txtNomeSupervisorEstagio;
    private ContatoTextField txtNrApoliceSeguro;
    private ContatoLongTextField txtNrRegistro1;
    protected ContatoTextField txtNumeroOrgaoClasse;
    private ContatoTextField txtNumeroPis;
    private ContatoTextField txtNumeroRegistro;
    private ContatoTextField txtNumeroRegistroEsocial;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtOrgaoEmissorClasse;
    private ContatoTextField txtPathImagem;
    private ContatoMaskTextField txtPeriodoAdmissao;
    private ContatoTextField txtSerieCarteira;
    private ContatoDoubleTextField txtValorBolsa;
    private ContatoDoubleTextField txtValorSalario;

    /**
     * The order matters. initComponents must run first, because every later step uses fields it
     * creates: the scroll pane, the tabbed pane, the finders and the combos. Running any step
     * before it would hit null fields.
     */
    public ColaboradorSemVinculoFrame() {
        initComponents();
        // PessoaFrame is built here instead of by initComponents and placed inside scroolPessoa.
        // Any code that reads pnlPessoa before this line would see null.
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        // Both child panels get a reference back to this frame, so they can reach the collaborator
        // being edited.
        pnlEventoColaborador.setColaboradorSemVinculo(this);
        pnlMutiplosVinculos.setColaboradorSemVinculo(this);
        liberarDescricaoSalario();
        String nomeTabEventos = "Eventos Colaborador";
        // The events tab goes in at index 4, so the tabs that initComponents created need at least
        // four tabs ahead of it. With fewer tabs, insertTab throws IndexOutOfBoundsException.
        // Adding or removing earlier tabs moves where this one appears.
        tagPageColaborador.insertTab(nomeTabEventos, null, pnlEventoColaborador, nomeTabEventos, 4);
        // setBaseDAO and build both receive the same DAO. build also sets the field searched
        // ("descricao"), the identifier property, and the number 2 that is passed to the finder.
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlFuncao.build(DAOFactory.getInstance().getFuncaoDAO(), new String[]{"descricao"}, "identificador", 2);
        // The internship agent is looked up among people by "nome", using the person DAO rather
        // than a dedicated DAO.
        pnlAgenteEstagio.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlAgenteEstagio.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 2);
        pnlEstabelecimento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento());
        pnlCidade.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        // The generic finder label is overridden, so this city field reads as the birth city.
        pnlCidade.getLblCustom().setText("Cidade Nascimento");
        pnlLotacaoTributaria.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
        pnlLocalTrabalhoColaboradorCidade.setBaseDAO(CoreDAOFactory.getInstance().getDAOLocalTrabalhoColaboradorCidade());

        // The payment-type selector shows only when the HR company exists and its variation flag
        // is exactly 1. A null company, a null flag or any other value hides both the label and
        // the combo. The null checks come first, so a missing company never reaches the
        // comparison.
        if (StaticObjects.getEmpresaRh() != null
                && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null
                && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() == 1){
            lblTipoPagamentoFolha.setVisible(true);
            cmbTipoPagamentoFolha.setVisible(true);
        }
        else{
            lblTipoPagamentoFolha.setVisible(false);
            cmbTipoPagamentoFolha.setVisible(false);
        }

        // This check has no null guard. It assumes getEmpresaRh() and
        // getMostrarSalarioColaborador() are both non-null. If either is null, this line throws a
        // NullPointerException, even though the block above tolerates a null company. The (short)
        // cast matters: equals on a Short returns true only for another Short, so comparing
        // against an int 0 would never match. A value of 0 hides the salary field and its label.
        // Any other value leaves their visibility as initComponents set it.
        if(StaticObjects.getEmpresaRh().getMostrarSalarioColaborador().equals((short) 0)){
            txtValorSalario.setVisible(false);
            lblSalario.setVisible(false);
        }

        // The department finder is wired last and registers this panel as its listener. Selections
        // then reach this class's entity-changed callback.
        pnlDepartamento.getLblCustom().setText("Departamento");
        pnlDepartamento.setBaseDAO(CoreDAOFactory.getInstance().getDAODepartamentoColaborador());
        pnlDepartamento.addEntityChangedListener(this);
        // FixedLengthDocument(5) makes the security code field enforce its length through its
        // document. Replacing the document afterwards would drop that limit.
        txtCodigoSeguranca.setDocument(new FixedLengthDocument(5));

    }
}
