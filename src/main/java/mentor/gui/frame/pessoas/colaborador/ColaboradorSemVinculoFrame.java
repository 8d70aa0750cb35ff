/*
 * Edits a Colaborador whose TipoColaborador has compoe2200 equal to 0, the filter findAction
 * applies. The screen is split into tabs for personal, admission, payment, internship,
 * multiple-link, event and photo data. afterShow fills the lookup combos and stops the frame with
 * FrameDependenceException when a required list is missing. currentObjectToScreen copies a loaded
 * record onto the widgets, screenToCurrentObject builds a fresh Colaborador from them, and
 * isValidBeforeSave checks that object. confirmAction saves through the colaborador service in
 * state 2 or when no ColaboradorSalario row exists, otherwise through BasePanel, and stores the
 * photo last.
 */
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
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import com.touchcomp.basementor.constants.enums.cnab.pagamento.EnumConstCnabPagamento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import mentor.util.FormatUtil;
import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoColaborador;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocGrauExpAgentNocivos;
import com.touchcomp.basementor.model.vo.EsocIndInssMultVinculos;
import com.touchcomp.basementor.model.vo.EsocNaturezaAtividade;
import com.touchcomp.basementor.model.vo.EsocNivelEstagio;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.InstituicaoEnsino;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoDeficiencia;
import com.touchcomp.basementor.model.vo.TipoLogradouroEndereco;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoRegimePrevidenciario;
import com.touchcomp.basementor.model.vo.TipoRegimeTrabalhista;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import contatocore.util.ContatoStringUtil;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;
import contato.dialog.ContatoDialogsHelper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.frame.rh.estadocivil.EstadoCivilFrame;
import mentor.gui.model.LinkClass;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.SituacaoColaborador;
import com.touchcomp.basementorbinary.service.impl.arqfotocolaborador.ServiceBinaryArqFotoColaborador;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import mentor.exception.LinkClassException;
import mentor.gui.frame.rh.colaborador.EscolherSalarioAdmissaoFrame;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.eventosesocial.TipoEventoEsocialColaboradorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentorcore.finder.BaseFilter;
import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.DepartamentoEmpresa;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioValeTransporte;
import mentor.validation.text.TextValidation;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreStringUtil;
import mentorcore.utilities.impl.rh.folhapagamento.ValidacaoDadosFolhaPagamentoUtilities;

public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener {

    /**
     * Holds the loaded record's update stamp between load and save, because no widget shows it;
     * screenToCurrentObject writes it onto the rebuilt object and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private PessoaFrame pnlPessoa;
    /**
     * Created as a field initialiser, so it already exists when the constructor gives it a
     * back-reference and inserts it as a tab. It owns the EventoColaborador rows that
     * screenToCurrentObject points at each rebuilt Colaborador.
     */
    private EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();
    private static TLogger logger = TLogger.get(ColaboradorSemVinculoFrame.class);
    /**
     * eSocial pre-events read from the loaded record. screenToCurrentObject attaches them to the
     * rebuilt object and points each one back at it. clearScreen replaces the list with an empty
     * one so a cleared screen does not carry them over.
     */
    List<EsocPreEvento> preEventosEsocial;
    /**
     * Raw photo bytes shared by the photo tab, currentObjectToScreen, salvarLogo and
     * salvarFotoColaborador. Null means no photo; the Limpar button sets it, and a later save
     * writes that null onto an existing photo record.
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
     * initComponents must run first, because every widget field is null until it does. The person
     * panel is built afterwards and placed in scroolPessoa, and both sub-panels receive this frame
     * as owner. Index 4 puts the events tab after Pessoa, Dados Pessoais, Dados Admissionais and
     * Dados Pagamento (indices 0 to 3). Dados Estagiarios then moves from 4 to 5.
     */
    public ColaboradorSemVinculoFrame() {
        initComponents();
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        pnlEventoColaborador.setColaboradorSemVinculo(this);
        pnlMutiplosVinculos.setColaboradorSemVinculo(this);
        // Runs while cmbTipoSalario still has no items, so no type is selected and the salary
        // description field and its label start hidden until a type is chosen.
        liberarDescricaoSalario();
        String nomeTabEventos = "Eventos Colaborador";
        tagPageColaborador.insertTab(nomeTabEventos, null, pnlEventoColaborador, nomeTabEventos, 4);
        // The function and internship-agent finders get a DAO and also a build call. The build
        // call searches on descricao and nome respectively and returns identificador. The other
        // finders here only get a DAO.
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlFuncao.build(DAOFactory.getInstance().getFuncaoDAO(), new String[]{"descricao"}, "identificador", 2);
        pnlAgenteEstagio.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlAgenteEstagio.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 2);
        pnlEstabelecimento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento());
        pnlCidade.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        // The city finder is reused for the birth city; screenToCurrentObject stores its object as
        // cidadeNascimento, which isValidBeforeSave requires.
        pnlCidade.getLblCustom().setText("Cidade Nascimento");
        pnlLotacaoTributaria.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
        pnlLocalTrabalhoColaboradorCidade.setBaseDAO(CoreDAOFactory.getInstance().getDAOLocalTrabalhoColaboradorCidade());

        // getVariacaoPagamentoFolha is unboxed for the == 1 test only after both null checks. A
        // missing company or flag therefore falls to the else branch and hides the folha payment
        // type. afterShow loads that combo under the same test, and isValidBeforeSave requires a
        // value under it.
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

        // As in the block above, a null company or a null flag is checked first and leaves the
        // salary field as initComponents set it. The (short)
        // cast matters: equals on a Short returns true only for another Short, so comparing
        // against an int 0 would never match. A value of 0 hides the salary field and its label.
        // Any other value leaves their visibility as initComponents set it.
        if(StaticObjects.getEmpresaRh() != null
                && StaticObjects.getEmpresaRh().getMostrarSalarioColaborador() != null
                && StaticObjects.getEmpresaRh().getMostrarSalarioColaborador().equals((short) 0)){
            txtValorSalario.setVisible(false);
            lblSalario.setVisible(false);
        }

        // Registering this frame as listener routes every departamento pick to objectChanged,
        // which runs verificarDepartamento and clears a department the logged company may not use.
        pnlDepartamento.getLblCustom().setText("Departamento");
        pnlDepartamento.setBaseDAO(CoreDAOFactory.getInstance().getDAODepartamentoColaborador());
        pnlDepartamento.addEntityChangedListener(this);
        txtCodigoSeguranca.setDocument(new FixedLengthDocument(5));

    }


    /**
     * Creates every widget and lays it out with GridBagLayout. The header rows hold the labels
     * (row 0) and fields (row 1) for the person search, registration number, person name, salary
     * and dismissal date. Row 10 holds the main tab pane. Tabs are added as Pessoa, Dados
     * Pessoais, Dados Admissionais, Dados Pagamento, Dados Estagiarios, Multiplos Vinculos and
     * Outros Dados, which fixes the indices the constructor counts on. No data is loaded here;
     * listeners only forward to handler methods.
     */
    private void initComponents() {

        tagPageColaborador = new ContatoTabbedPane();
        pnlPessoa1 = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        lblNumeroPis = new ContatoLabel();
        txtNumeroPis = new ContatoTextField();
        txtCarteiraProfissional = new ContatoTextField();
        lblContato11 = new ContatoLabel();
        txtSerieCarteira = new ContatoTextField();
        lblContato12 = new ContatoLabel();
        lblGrauInstrucao1 = new ContatoLabel();
        cmbUFCarteiraProfissional = new ContatoComboBox();
        txtDataEmissaoCTPS = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        lblGrauInstrucao = new ContatoLabel();
        cmbGrauInstrucao = new ContatoComboBox();
        lblEstadoCivil = new ContatoLabel();
        cmbEstadoCivil = new ContatoComboBox();
        cmbRacaCor = new ContatoComboBox();
        lblRacaCor = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbSexoMasculino = new ContatoRadioButton();
        rdbSexoFeminino = new ContatoRadioButton();
        contatoPanel25 = new ContatoPanel();
        lblContato13 = new ContatoLabel();
        txtNomePai = new ContatoTextField();
        lblContato10 = new ContatoLabel();
        txtNomeMae = new ContatoTextField();
        contatoPanel24 = new ContatoPanel();
        lblContato9 = new ContatoLabel();
        txtCarteiraHabilitacao = new ContatoTextField();
        txtDataExpedicaoCnh = new ContatoDateTextField();
        contatoLabel33 = new ContatoLabel();
        lblGrauInstrucao4 = new ContatoLabel();
        cmbUfCnh = new ContatoComboBox();
        contatoLabel34 = new ContatoLabel();
        txtDataValidadeCNH = new ContatoDateTextField();
        txtDataPrimeiraCNH = new ContatoDateTextField();
        contatoLabel35 = new ContatoLabel();
        txtCategoriaCNH = new ContatoTextField();
        contatoLabel36 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        txtNumeroOrgaoClasse = new ContatoTextField();
        txtOrgaoEmissorClasse = new ContatoTextField();
        txtDataOrgaoClasse = new ContatoDateTextField();
        contatoLabel30 = new ContatoLabel();
        contatoLabel31 = new ContatoLabel();
        lblInscEstadual4 = new ContatoLabel();
        txtDataVencimentoOrgaoClasse = new ContatoDateTextField();
        contatoLabel46 = new ContatoLabel();
        lblGrauInstrucao6 = new ContatoLabel();
        cmbUFOrgaoClasse = new ContatoComboBox();
        cmbTipoDeficiencia = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        cmbNacionalidade = new ContatoComboBox();
        lblNacionalidade = new ContatoLabel();
        pnlCidade = new SearchEntityFrame();
        contatoLabel23 = new ContatoLabel();
        cmbTipoLogradouro = new ContatoComboBox();
        pnlDecisaoVlrFixo2 = new ContatoPanel();
        rdbTipoEnderecoResidencial = new ContatoRadioButton();
        rdbTipoEnderecoComercial = new ContatoRadioButton();
        txtNomeSocialTravesti = new ContatoTextField();
        lblNomeSocial = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlEstabelecimento = new AutoCompleteSearchEntityFrame();
        pnlLotacaoTributaria = new AutoCompleteSearchEntityFrame();
        lblTipoColaborador = new ContatoLabel();
        cmbTipoColaborador = new ContatoComboBox();
        lblNumeroRegistro1 = new ContatoLabel();
        txtNumeroRegistro = new ContatoTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlFuncao = new AutoCompleteSearchEntityFrame();
        lblDataAdmissao = new ContatoLabel();
        txtDataAdmissao = new ContatoDateTextField();
        pnlLocalTrabalhoColaboradorCidade = new AutoCompleteSearchEntityFrame();
        cmbSindicato = new MentorComboBox();
        contatoLabel15 = new ContatoLabel();
        cmbNaturezaAtividade = new ContatoComboBox();
        contatoLabel68 = new ContatoLabel();
        cmbRegimePrevidenciario = new ContatoComboBox();
        contatoLabel50 = new ContatoLabel();
        contatoLabel49 = new ContatoLabel();
        cmbRegimeTrabalhista = new ContatoComboBox();
        cmbCategoriaSefip = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbGrauExposicao = new ContatoComboBox();
        contatoLabel90 = new ContatoLabel();
        cmbCategoriaTrabalhador = new ContatoComboBox();
        contatoLabel16 = new ContatoLabel();
        contatoLabel54 = new ContatoLabel();
        cmbClassificacaoColaborador = new ContatoComboBox();
        contatoLabel69 = new ContatoLabel();
        cmbCategoriaTrabalhadorEsoc = new ContatoComboBox();
        chkAtivo = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        rdbNaoFGTS = new ContatoRadioButton();
        rdbSimFGTS = new ContatoRadioButton();
        txtPeriodoAdmissao = new ContatoMaskTextField();
        contatoLabel9 = new ContatoLabel();
        pnlDepartamento = new AutoCompleteSearchEntityFrame();
        lblNumeroRegistro2 = new ContatoLabel();
        txtNumeroRegistroEsocial = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        cmbTipoSalario = new ContatoComboBox();
        lblTipoPagamentoFolha = new ContatoLabel();
        cmbTipoPagamentoFolha = new ContatoComboBox();
        txtDescricaoSalario = new ContatoTextField();
        lblDescricaoSalario = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        rdbPagBanco = new ContatoRadioButton();
        rdbPagOutros = new ContatoRadioButton();
        rdbPagDinheiro = new ContatoRadioButton();
        chkGerarArredondamento = new ContatoCheckBox();
        chcGerarFinanceiro = new ContatoCheckBox();
        planoContaDebito = new PlanoContaFindPanel();
        planoContaCredito = new PlanoContaFindPanel();
        contatoPanel5 = new ContatoPanel();
        chkEstagioObrigatorio = new ContatoCheckBox();
        lblTipoColaborador1 = new ContatoLabel();
        cmbNivelEstagio = new ContatoComboBox();
        contatoLabel80 = new ContatoLabel();
        txtAreaAtuacao = new ContatoTextField();
        pnlAgenteEstagio = new AutoCompleteSearchEntityFrame();
        contatoLabel81 = new ContatoLabel();
        txtNrApoliceSeguro = new ContatoTextField();
        txtValorBolsa = new ContatoDoubleTextField();
        contatoLabel82 = new ContatoLabel();
        contatoLabel83 = new ContatoLabel();
        txtDataTerminoEstagio = new ContatoDateTextField();
        contatoLabel85 = new ContatoLabel();
        txtNomeSupervisorEstagio = new ContatoTextField();
        cmbInstituicaoEnsinoEstagio = new ContatoComboBox();
        contatoLabel84 = new ContatoLabel();
        txtCpfSupervisorEstagio = new ContatoMaskTextField();
        lblCGC2 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        pnlMutiplosVinculos = new CadastroMutiplosVinculosFrame();
        contatoLabel42 = new ContatoLabel();
        cmbIndInssMV = new ContatoComboBox();
        contatoPanel7 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        jPanel6 = new ContatoPanel();
        lblFotoColab = new ContatoLabel();
        txtPathImagem = new ContatoTextField();
        btnProcurarImagem = new ContatoButton();
        btnLimparImagem = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfotoColaborador = new ContatoLabel();
        btnSalvar = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        txtCodigoSeguranca = new ContatoPasswordField();
        contatoLabel1 = new ContatoLabel();
        findPessoa = new ContatoButton();
        txtNrRegistro1 = new ContatoLongTextField();
        jLabel12 = new JLabel();
        txtNomePessoa = new ContatoTextField();
        jLabel11 = new JLabel();
        txtDataDemissao = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        lblSalario = new ContatoLabel();
        txtValorSalario = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        scroolPessoa.setMinimumSize(new Dimension(100, 100));
        scroolPessoa.setPreferredSize(new Dimension(220, 200));

        // The person scroll pane fills its cell both ways with full weights. The minimum and
        // preferred sizes set just above keep it from collapsing when the tab is small.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPessoa1.add(scroolPessoa, gridBagConstraints);

        // Becomes tab index 0; the constructor later sets pnlPessoa as this scroll pane's view, so
        // the tab stays empty until then.
        tagPageColaborador.addTab("Pessoa", pnlPessoa1);

        lblNumeroPis.setText("Numero PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNumeroPis, gridBagConstraints);

        // Maps to numeroPis. isValidBeforeSave rejects text longer than 11 characters and asks for
        // confirmation when validarNumeroPis refuses the number.
        txtNumeroPis.setToolTipText("Cidade de Nascimento");
        txtNumeroPis.setMaximumSize(new Dimension(300, 18));
        txtNumeroPis.setMinimumSize(new Dimension(300, 18));
        txtNumeroPis.setPreferredSize(new Dimension(300, 18));
        txtNumeroPis.putClientProperty("ACCESS", 1);
        txtNumeroPis.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroPis, gridBagConstraints);

        // Maps to carteiraProfissional in both directions. Equal minimum and preferred widths of
        // 150 fix the width GridBagLayout gives it in column 1.
        txtCarteiraProfissional.setToolTipText("Carteira de Habilitação");
        txtCarteiraProfissional.setMaximumSize(new Dimension(150, 18));
        txtCarteiraProfissional.setMinimumSize(new Dimension(150, 18));
        txtCarteiraProfissional.setPreferredSize(new Dimension(150, 18));
        txtCarteiraProfissional.putClientProperty("ACCESS", 1);
        txtCarteiraProfissional.setDocument(new FixedLengthDocument(7));
        txtCarteiraProfissional.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtCarteiraProfissionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCarteiraProfissional, gridBagConstraints);

        lblContato11.setText("Carteira Profissional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblContato11, gridBagConstraints);

        // Maps to serieCarteiraProfissional and sits in column 2 of row 1, under its label in
        // column 2 of row 0.
        txtSerieCarteira.setToolTipText("Cidade de Nascimento");
        txtSerieCarteira.setMaximumSize(new Dimension(80, 18));
        txtSerieCarteira.setMinimumSize(new Dimension(80, 18));
        txtSerieCarteira.setPreferredSize(new Dimension(70, 18));
        txtSerieCarteira.putClientProperty("ACCESS", 1);
        txtSerieCarteira.setDocument(new FixedLengthDocument(4));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtSerieCarteira, gridBagConstraints);

        lblContato12.setText("Serie da Carteira ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblContato12, gridBagConstraints);

        lblGrauInstrucao1.setText("UF da Carteira Profissional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblGrauInstrucao1, gridBagConstraints);

        // Filled in afterShow with the federative units. The CNH and class council combos get the
        // same list, each in its own model, so their selections stay independent. The value is
        // saved as ufCarteiraProfissional.
        cmbUFCarteiraProfissional.setMaximumSize(new Dimension(320, 20));
        cmbUFCarteiraProfissional.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUFCarteiraProfissionalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbUFCarteiraProfissional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataEmissaoCTPS, gridBagConstraints);

        contatoLabel6.setText("Data Emissão CTPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // Row 3 holds this label and the deficiency label, and row 4 holds both combos. afterShow
        // stops the frame if either list is empty.
        lblGrauInstrucao.setText("Grau de Instrucao");
        lblGrauInstrucao.setMaximumSize(new Dimension(100, 14));
        lblGrauInstrucao.setMinimumSize(new Dimension(120, 14));
        lblGrauInstrucao.setPreferredSize(new Dimension(120, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblGrauInstrucao, gridBagConstraints);

        // Equal minimum, maximum and preferred sizes fix the combo at 320 by 20 whatever item text
        // afterShow loads.
        cmbGrauInstrucao.setMaximumSize(new Dimension(320, 20));
        cmbGrauInstrucao.setMinimumSize(new Dimension(320, 20));
        cmbGrauInstrucao.setPreferredSize(new Dimension(320, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbGrauInstrucao, gridBagConstraints);

        // Rows 5 and 6 pair civil status with race. Both lists are required in afterShow, and
        // civil status raises a linked dependency so the user can open EstadoCivilFrame.
        lblEstadoCivil.setText("Estado Civil");
        lblEstadoCivil.setMaximumSize(new Dimension(120, 14));
        lblEstadoCivil.setMinimumSize(new Dimension(120, 14));
        lblEstadoCivil.setPreferredSize(new Dimension(120, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblEstadoCivil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbEstadoCivil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbRacaCor, gridBagConstraints);

        lblRacaCor.setText("Raca/Cor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblRacaCor, gridBagConstraints);

        // Sex is chosen with two radio buttons in a titled panel. Save stores Feminino as 1 and
        // Masculino as 0, and load maps those values back. isValidBeforeSave rejects the record
        // when neither is selected.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Sexo"));
        contatoPanel4.setMaximumSize(new Dimension(160, 50));
        contatoPanel4.setMinimumSize(new Dimension(160, 50));
        contatoPanel4.setPreferredSize(new Dimension(200, 50));

        rdbSexoMasculino.setText("Masculino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSexoMasculino, gridBagConstraints);

        rdbSexoFeminino.setText("Feminino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel4.add(rdbSexoFeminino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // Fixed 800 by 45 panel for the parents' names. nomeMae is required by isValidBeforeSave
        // except for SOCIO_DIRETOR, AUTONOMO_FRETE and AUTONOMO types.
        contatoPanel25.setMinimumSize(new Dimension(800, 45));
        contatoPanel25.setPreferredSize(new Dimension(800, 45));

        lblContato13.setText("Nome da Pai");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel25.add(lblContato13, gridBagConstraints);

        txtNomePai.setToolTipText("Carteira de Habilitação");
        txtNomePai.setMinimumSize(new Dimension(300, 18));
        txtNomePai.setPreferredSize(new Dimension(300, 18));
        txtCarteiraHabilitacao.putClientProperty("ACCESS", 1);
        txtCarteiraHabilitacao.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel25.add(txtNomePai, gridBagConstraints);

        lblContato10.setText("Nome da Mae");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel25.add(lblContato10, gridBagConstraints);

        txtNomeMae.setToolTipText("Carteira de Habilitação");
        txtNomeMae.setMinimumSize(new Dimension(300, 18));
        txtNomeMae.setPreferredSize(new Dimension(300, 18));
        txtCarteiraHabilitacao.putClientProperty("ACCESS", 1);
        txtCarteiraHabilitacao.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(txtNomeMae, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel25, gridBagConstraints);

        // Groups the driving licence data: number, issue date, issuing state, validity, first
        // licence date and category. Each one maps to its own Colaborador property in the load and
        // save methods.
        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Dados Carteira de Motorista"));
        contatoPanel24.setMinimumSize(new Dimension(500, 100));
        contatoPanel24.setPreferredSize(new Dimension(500, 110));

        lblContato9.setText("Carteira de Habilitacao(CNH)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel24.add(lblContato9, gridBagConstraints);

        txtCarteiraHabilitacao.setToolTipText("Carteira de Habilitação");
        txtCarteiraHabilitacao.setMinimumSize(new Dimension(300, 18));
        txtCarteiraHabilitacao.setPreferredSize(new Dimension(300, 18));
        txtCarteiraHabilitacao.putClientProperty("ACCESS", 1);
        txtCarteiraHabilitacao.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel24.add(txtCarteiraHabilitacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel24.add(txtDataExpedicaoCnh, gridBagConstraints);

        contatoLabel33.setText("Data Expedicao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel24.add(contatoLabel33, gridBagConstraints);

        lblGrauInstrucao4.setText("UF CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel24.add(lblGrauInstrucao4, gridBagConstraints);

        // Filled with the federative units in afterShow and saved as ufCNH; the item listener
        // forwards to an empty handler.
        cmbUfCnh.setMaximumSize(new Dimension(320, 20));
        cmbUfCnh.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUfCnhItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel24.add(cmbUfCnh, gridBagConstraints);

        contatoLabel34.setText("Validade CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel24.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel24.add(txtDataValidadeCNH, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel24.add(txtDataPrimeiraCNH, gridBagConstraints);

        contatoLabel35.setText("Primeira CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel24.add(contatoLabel35, gridBagConstraints);

        // Category text is copied as typed into categoriaCNH with no check on its content.
        txtCategoriaCNH.setMinimumSize(new Dimension(100, 18));
        txtCategoriaCNH.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel24.add(txtCategoriaCNH, gridBagConstraints);

        contatoLabel36.setText("Categoria CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel24.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel24, gridBagConstraints);

        // Professional-council row: registration number, issuing body, state, issue date and
        // expiry date. Each maps one-to-one to a Colaborador property.
        contatoPanel19.setMaximumSize(new Dimension(800, Integer.MAX_VALUE));
        contatoPanel19.setMinimumSize(new Dimension(800, 47));
        contatoPanel19.setPreferredSize(new Dimension(800, 47));

        // Centred text mapped to numeroOrgaoClasse; losing focus forwards to
        // txtNumeroOrgaoClasseFocusLost.
        txtNumeroOrgaoClasse.setHorizontalAlignment(SwingConstants.CENTER);
        txtNumeroOrgaoClasse.setToolTipText("Inscrição Estadual cadastrada no sistema");
        txtNumeroOrgaoClasse.setMinimumSize(new Dimension(300, 18));
        txtNumeroOrgaoClasse.setPreferredSize(new Dimension(300, 18));
        txtNumeroOrgaoClasse.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNumeroOrgaoClasseFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        contatoPanel19.add(txtNumeroOrgaoClasse, gridBagConstraints);

        txtOrgaoEmissorClasse.setMinimumSize(new Dimension(100, 18));
        txtOrgaoEmissorClasse.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel19.add(txtOrgaoEmissorClasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel19.add(txtDataOrgaoClasse, gridBagConstraints);

        contatoLabel30.setText("Data de Emissao ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel19.add(contatoLabel30, gridBagConstraints);

        contatoLabel31.setText("Orgao Expedidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel19.add(contatoLabel31, gridBagConstraints);

        lblInscEstadual4.setText("Inscricao Orgao de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel19.add(lblInscEstadual4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel19.add(txtDataVencimentoOrgaoClasse, gridBagConstraints);

        contatoLabel46.setText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel19.add(contatoLabel46, gridBagConstraints);

        lblGrauInstrucao6.setText("UF Orgao de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel19.add(lblGrauInstrucao6, gridBagConstraints);

        // Fixed at 100 by 20 so a state fits without resizing the row; filled in afterShow and
        // saved as ufOrgaoClasse.
        cmbUFOrgaoClasse.setMaximumSize(new Dimension(100, 20));
        cmbUFOrgaoClasse.setMinimumSize(new Dimension(100, 20));
        cmbUFOrgaoClasse.setPreferredSize(new Dimension(100, 20));
        cmbUFOrgaoClasse.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUFOrgaoClasseItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        contatoPanel19.add(cmbUFOrgaoClasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel19, gridBagConstraints);

        // Deficiency type shares row 4 with education level; afterShow requires its list and the
        // choice is saved as tipoDeficiencia.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoDeficiencia, gridBagConstraints);

        contatoLabel3.setText("Tipo de Deficiencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        // Nationality combo above the birth-city finder. The city finder is the one
        // isValidBeforeSave requires, and nationality is saved without a check.
        contatoPanel11.setMinimumSize(new Dimension(962, 60));
        contatoPanel11.setPreferredSize(new Dimension(962, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(cmbNacionalidade, gridBagConstraints);

        lblNacionalidade.setText("Nacionalidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(lblNacionalidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(pnlCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

        // Address type combo; its list is the first one afterShow loads and is required, so an
        // empty table stops the frame before any other lookup.
        contatoLabel23.setText("Tipo Logradouro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoLogradouro, gridBagConstraints);

        // Address kind buttons. Save stores Residencial as 1 and Comercial as 0. Load selects
        // Comercial only for a stored 0 and falls back to Residencial for null or any other value.
        pnlDecisaoVlrFixo2.setBorder(BorderFactory.createTitledBorder("Tipo Endereco"));
        pnlDecisaoVlrFixo2.setMaximumSize(new Dimension(185, 50));
        pnlDecisaoVlrFixo2.setMinimumSize(new Dimension(200, 50));
        pnlDecisaoVlrFixo2.setName(""); // NOI18N
        pnlDecisaoVlrFixo2.setPreferredSize(new Dimension(200, 50));

        rdbTipoEnderecoResidencial.setText("Residencial");
        rdbTipoEnderecoResidencial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbTipoEnderecoResidencialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDecisaoVlrFixo2.add(rdbTipoEnderecoResidencial, gridBagConstraints);

        rdbTipoEnderecoComercial.setText("Comercial");
        rdbTipoEnderecoComercial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbTipoEnderecoComercialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDecisaoVlrFixo2.add(rdbTipoEnderecoComercial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlDecisaoVlrFixo2, gridBagConstraints);

        // Free text saved as nomeSocialTravesti; weights of 1 let it sit at the bottom of the tab
        // and take the remaining space.
        txtNomeSocialTravesti.setMaximumSize(new Dimension(500, Integer.MAX_VALUE));
        txtNomeSocialTravesti.setMinimumSize(new Dimension(500, 25));
        txtNomeSocialTravesti.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        contatoPanel2.add(txtNomeSocialTravesti, gridBagConstraints);

        lblNomeSocial.setText("Nome Social para Travesti ou Transexual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblNomeSocial, gridBagConstraints);

        // Dados Pessoais becomes tab index 1.
        tagPageColaborador.addTab("Dados Pessoais", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The standard header shows the record's identifier, company and creation date.
        // screenToCurrentObject copies an identifier back only when it is positive.
        contatoPanel1.add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        // Establishment finder; newAction fills it through buscarEstabelecimento and
        // isValidBeforeSave requires it.
        contatoPanel1.add(pnlEstabelecimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        // Tax allocation finder; buscarDadosUltimoAutonomo may fill it for new records and
        // isValidBeforeSave requires it.
        contatoPanel1.add(pnlLotacaoTributaria, gridBagConstraints);

        lblTipoColaborador.setText("Tipo de Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblTipoColaborador, gridBagConstraints);

        // Every selection change calls buscarNrRegistro. JComboBox fires an ItemEvent for the
        // deselected item and another for the newly selected one, so one change runs it twice. The
        // second run returns early once the first has filled a number longer than one character.
        cmbTipoColaborador.setMinimumSize(new Dimension(350, 25));
        cmbTipoColaborador.setPreferredSize(new Dimension(350, 25));
        cmbTipoColaborador.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoColaboradorItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoColaborador, gridBagConstraints);

        lblNumeroRegistro1.setText("Numero de Matricula eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNumeroRegistro1, gridBagConstraints);

        // This field sits at row 10, under lblNumeroRegistro2 at row 9. lblNumeroRegistro1 at row
        // 11 labels txtNumeroRegistroEsocial at row 12. isValidBeforeSave requires this value,
        // requires it to be an integer and refuses the text "0".
        txtNumeroRegistro.setMinimumSize(new Dimension(100, 18));
        txtNumeroRegistro.setPreferredSize(new Dimension(100, 18));
        txtNumeroRegistro.putClientProperty("ACCESS", 1);
        txtNumeroRegistro.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroRegistro, gridBagConstraints);

        // Cost-centre finder spanning 16 columns; its object is required by isValidBeforeSave and
        // may be pre-filled from the last autonomous colaborador.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        // Function finder; newAction enables it and editAction disables it, so the function can
        // only be changed while creating a record.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlFuncao, gridBagConstraints);

        lblDataAdmissao.setText("Data Inicio Vinculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDataAdmissao, gridBagConstraints);

        // Leaving the field runs tranferirDataAdmissao, which derives the FGTS option period from
        // the typed date and selects Não.
        txtDataAdmissao.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataAdmissao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataAdmissaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDataAdmissao, gridBagConstraints);

        // Work-place finder with weighty 1, so it absorbs the tab's spare height at the bottom.
        // Company settings or the last autonomous colaborador may pre-fill it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlLocalTrabalhoColaboradorCidade, gridBagConstraints);

        // Filled in afterShow with the unions sorted by person name. In
        // verificarTipoInformacaoSalario the chosen union decides which salary search is used.
        cmbSindicato.setMinimumSize(new Dimension(350, 20));
        cmbSindicato.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbSindicato, gridBagConstraints);

        contatoLabel15.setText("Sindicato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);

        // eSocial nature of activity; isValidBeforeSave requires it for every collaborator type.
        cmbNaturezaAtividade.setMinimumSize(new Dimension(350, 20));
        cmbNaturezaAtividade.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbNaturezaAtividade, gridBagConstraints);

        contatoLabel68.setText("Natureza da Atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel68, gridBagConstraints);

        // Required by isValidBeforeSave only outside ESTAGIARIO, and only when the combo holds
        // items.
        cmbRegimePrevidenciario.setMinimumSize(new Dimension(350, 20));
        cmbRegimePrevidenciario.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbRegimePrevidenciario, gridBagConstraints);

        contatoLabel50.setText("Regime Previdenciario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel50, gridBagConstraints);

        contatoLabel49.setText("Regime Trabalhista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel49, gridBagConstraints);

        cmbRegimeTrabalhista.setMinimumSize(new Dimension(350, 20));
        cmbRegimeTrabalhista.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbRegimeTrabalhista, gridBagConstraints);

        // Designer placeholder strings. afterShow replaces them with the SEFIP list and stops the
        // frame when that list is empty or cannot be loaded.
        cmbCategoriaSefip.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCategoriaSefip.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaSefip.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCategoriaSefip, gridBagConstraints);

        contatoLabel2.setText("Ocorrencia Sefip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Placeholder strings until afterShow loads the exposure grades. A failed query there only
        // shows an error and leaves these strings as the model.
        cmbGrauExposicao.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbGrauExposicao.setMinimumSize(new Dimension(350, 20));
        cmbGrauExposicao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbGrauExposicao, gridBagConstraints);

        contatoLabel90.setText("Tabela 2 - Grau de Exposição Agente nocivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel90, gridBagConstraints);

        // Required by isValidBeforeSave except for ESTAGIARIO; afterShow stops the frame when its
        // list is empty.
        cmbCategoriaTrabalhador.setMaximumSize(new Dimension(350, 20));
        cmbCategoriaTrabalhador.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaTrabalhador.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCategoriaTrabalhador, gridBagConstraints);

        contatoLabel16.setText("Categoria Trabalhador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel16, gridBagConstraints);

        contatoLabel54.setText("Classificação Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel54, gridBagConstraints);

        // weightx 1 lets this combo's column take the tab's spare width.
        // verificarClassificacaoLocalTrabColaborador may preselect the company's single
        // classification.
        cmbClassificacaoColaborador.setMinimumSize(new Dimension(350, 20));
        cmbClassificacaoColaborador.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbClassificacaoColaborador, gridBagConstraints);

        contatoLabel69.setText("Categoria Trabalhador Esocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel69, gridBagConstraints);

        // eSocial worker category. isValidBeforeSave requires it for every type, and it may be
        // copied from the last autonomous colaborador.
        cmbCategoriaTrabalhadorEsoc.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaTrabalhadorEsoc.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCategoriaTrabalhadorEsoc, gridBagConstraints);

        // newAction checks this box. preencherPessoa copies the person's flag into it, and
        // currentObjectToScreen then overwrites it with the colaborador's own flag.
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkAtivo, gridBagConstraints);

        // Save maps Sim to 1 and Não to 0. With neither selected, optanteFgts stays unset on the
        // rebuilt object. tranferirDataAdmissao selects Não whenever a date is present.
        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Optante FGTS"));
        contatoPanel14.setMaximumSize(new Dimension(125, 50));
        contatoPanel14.setMinimumSize(new Dimension(125, 50));
        contatoPanel14.setPreferredSize(new Dimension(125, 50));

        rdbNaoFGTS.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(rdbNaoFGTS, gridBagConstraints);

        rdbSimFGTS.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel14.add(rdbSimFGTS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel14, gridBagConstraints);

        // setValueContainsLiteralCharacters(false) keeps the slash out of the formatter's value,
        // but load and save use setText and getText, which carry the displayed text with the
        // slash. One formatter serves as default, display and edit formatter. MaskFormatter throws
        // ParseException only for a malformed pattern.
        txtPeriodoAdmissao.putClientProperty("ACCESS", 1);
        try {
            MaskFormatter mask = new MaskFormatter("##/####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtPeriodoAdmissao.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtPeriodoAdmissao, gridBagConstraints);

        contatoLabel9.setText("Periodo Admissao Optante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        // Department finder in column 0 of row 14. Picks go through objectChanged to
        // verificarDepartamento, which clears a synthetic department or one the logged company may
        // not use.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlDepartamento, gridBagConstraints);

        lblNumeroRegistro2.setText("Numero de Matricula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNumeroRegistro2, gridBagConstraints);

        txtNumeroRegistroEsocial.setMinimumSize(new Dimension(100, 18));
        txtNumeroRegistroEsocial.setPreferredSize(new Dimension(100, 18));
        txtNumeroRegistro.putClientProperty("ACCESS", 1);
        txtNumeroRegistro.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroRegistroEsocial, gridBagConstraints);

        // Dados Admissionais becomes tab index 2.
        tagPageColaborador.addTab("Dados Admissionais", contatoPanel1);

        contatoLabel17.setText("Tipo Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        // Each change shows or hides the salary description through liberarDescricaoSalario. That
        // method reads the current selection, so the extra run on the deselect event gives the
        // same result.
        cmbTipoSalario.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoSalarioItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoSalario, gridBagConstraints);

        // The constructor hides or shows this label and its combo according to the company's folha
        // payment variation flag.
        lblTipoPagamentoFolha.setText("Tipo Pagamento Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoPagamentoFolha, gridBagConstraints);

        // Saved as descricaoSalario. It is visible and required only for a salary type with
        // eSocial code "7". getNaoAplicavel writes "AUTONOMO" into it when it selects that kind of
        // type.
        txtDescricaoSalario.setMinimumSize(new Dimension(350, 25));
        txtDescricaoSalario.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricaoSalario, gridBagConstraints);

        lblDescricaoSalario.setText("Descrição Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDescricaoSalario, gridBagConstraints);

        // Payment kind panel. Save maps Via Banco and Dinheiro to their EnumConstCnabPagamento ids
        // and anything else, including no selection, to PAGAMENTO_OUTROS. Load selects Outros for
        // every id other than those two.
        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Tipo de Pagamento"));
        contatoPanel12.setMaximumSize(new Dimension(200, 50));
        contatoPanel12.setMinimumSize(new Dimension(200, 50));
        contatoPanel12.setPreferredSize(new Dimension(300, 50));

        rdbPagBanco.setText("Via -Banco");
        rdbPagBanco.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagBancoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(rdbPagBanco, gridBagConstraints);

        rdbPagOutros.setText("Outros");
        rdbPagOutros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagOutrosActionPerformed(evt);
            }
        });
        contatoPanel12.add(rdbPagOutros, new GridBagConstraints());

        rdbPagDinheiro.setText("Dinheiro\\Cheque");
        rdbPagDinheiro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagDinheiroActionPerformed(evt);
            }
        });
        contatoPanel12.add(rdbPagDinheiro, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoPanel12, gridBagConstraints);

        // Saved as gerarArredondamento. newAction presets it from the company's rounding flag, and
        // load restores the stored flag.
        chkGerarArredondamento.setText("Gerar Arredondamento de valores nas Folhas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chkGerarArredondamento, gridBagConstraints);

        // Saved as gerarFinanceiro; weightx 1 pushes later columns of row 3 to the right edge.
        chcGerarFinanceiro.setText("Gerar Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(chcGerarFinanceiro, gridBagConstraints);

        // Debit and credit account finders map to planoContaDebito and planoContaCredito through
        // getPlanoConta and planoContaToScreen rather than the finder object methods.
        planoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano de Conta Debito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(planoContaDebito, gridBagConstraints);

        planoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta de Credito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(planoContaCredito, gridBagConstraints);

        // Dados Pagamento becomes tab index 3, the last tab before the position where the
        // constructor inserts the events tab.
        tagPageColaborador.addTab("Dados Pagamento", contatoPanel3);

        // Internship data; the checkbox is saved as naturezaEstagio, and this tab's fields are
        // saved without checks.
        chkEstagioObrigatorio.setText("Selecionar caso o Estágio seja Obrigatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(chkEstagioObrigatorio, gridBagConstraints);

        lblTipoColaborador1.setText("Nível do Estágio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(lblTipoColaborador1, gridBagConstraints);

        // eSocial internship level, filled in afterShow; a load failure only shows an error.
        cmbNivelEstagio.setMinimumSize(new Dimension(350, 25));
        cmbNivelEstagio.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(cmbNivelEstagio, gridBagConstraints);

        contatoLabel80.setText("Área de Atuação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel80, gridBagConstraints);

        txtAreaAtuacao.setMaximumSize(new Dimension(450, Integer.MAX_VALUE));
        txtAreaAtuacao.setMinimumSize(new Dimension(450, 25));
        txtAreaAtuacao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtAreaAtuacao, gridBagConstraints);

        // Agent finder searching persons by nome, as built in the constructor; its object is saved
        // as agenteEstagio.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel5.add(pnlAgenteEstagio, gridBagConstraints);

        contatoLabel81.setText("Nr. Apólice Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel81, gridBagConstraints);

        txtNrApoliceSeguro.setMaximumSize(new Dimension(175, 25));
        txtNrApoliceSeguro.setMinimumSize(new Dimension(175, 25));
        txtNrApoliceSeguro.setPreferredSize(new Dimension(175, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtNrApoliceSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtValorBolsa, gridBagConstraints);

        // Grant value saved as valorBolsaEstagio through getDouble, with no required check.
        contatoLabel82.setText("Valor da Bolsa (caso seja remunerado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel82, gridBagConstraints);

        contatoLabel83.setText("Data prevista para termino do Estágio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel83, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataTerminoEstagio, gridBagConstraints);

        contatoLabel85.setText("Nome Supervisor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel85, gridBagConstraints);

        txtNomeSupervisorEstagio.setMaximumSize(new Dimension(500, 25));
        txtNomeSupervisorEstagio.setMinimumSize(new Dimension(500, 25));
        txtNomeSupervisorEstagio.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtNomeSupervisorEstagio, gridBagConstraints);

        // Teaching institutions loaded in afterShow; the selection is saved as
        // instituicaoEnsinoEstagio.
        cmbInstituicaoEnsinoEstagio.setMaximumSize(new Dimension(350, 20));
        cmbInstituicaoEnsinoEstagio.setMinimumSize(new Dimension(350, 20));
        cmbInstituicaoEnsinoEstagio.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(cmbInstituicaoEnsinoEstagio, gridBagConstraints);

        contatoLabel84.setText("Instituição de Ensino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel84, gridBagConstraints);

        txtCpfSupervisorEstagio.setMinimumSize(new Dimension(300, 18));
        txtCpfSupervisorEstagio.setPreferredSize(new Dimension(300, 18));
        // Losing focus runs cgcFocusCPFSupervisor, which commits, formats and validates the
        // supervisor CPF. An invalid value is cleared with an error dialog.
        txtCpfSupervisorEstagio.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCpfSupervisorEstagioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtCpfSupervisorEstagio, gridBagConstraints);

        lblCGC2.setText("CPF Supervisor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(lblCGC2, gridBagConstraints);

        // Dados Estagiarios is index 4 here and becomes 5 once the constructor inserts the events
        // tab.
        tagPageColaborador.addTab("Dados Estagiarios", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The multiple-link sub-panel owns the CadastroMultiplosVinculos rows. isValidBeforeSave
        // refuses to save while its toolbar is in state 1 or 2.
        contatoPanel6.add(pnlMutiplosVinculos, gridBagConstraints);

        contatoLabel42.setText("Indicativo de Recolhimento de Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel42, gridBagConstraints);

        // Saved as esocIndicativoInss, and its list comes from afterShow. The 800-pixel width
        // matches the long indicator descriptions that share this tab with the sub-panel.
        cmbIndInssMV.setMinimumSize(new Dimension(800, 25));
        cmbIndInssMV.setPreferredSize(new Dimension(800, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbIndInssMV, gridBagConstraints);

        tagPageColaborador.addTab("Multiplos Vinculos", contatoPanel6);

        // Inner tabs sit on the left side: Observações, Foto Colaborador and Outros Dados. The
        // whole set becomes the last outer tab.
        contatoTabbedPane1.setTabPlacement(SwingConstants.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(1148, 555));
        contatoTabbedPane1.setPreferredSize(new Dimension(1148, 555));

        txtObservacao.setMinimumSize(new Dimension(500, 300));
        txtObservacao.setPreferredSize(new Dimension(500, 300));
        jScrollPane1.setViewportView(txtObservacao);

        contatoTabbedPane1.addTab("Observações", jScrollPane1);

        jPanel6.setMinimumSize(new Dimension(1148, 555));
        jPanel6.setPreferredSize(new Dimension(1148, 555));

        lblFotoColab.setText("Foto Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel6.add(lblFotoColab, gridBagConstraints);

        // Read-only display of the chosen image path, written by buscarFotoColaborador and cleared
        // by Limpar; it is not saved.
        txtPathImagem.setEditable(false);
        txtPathImagem.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem.setEnabled(false);
        txtPathImagem.setMinimumSize(new Dimension(400, 18));
        txtPathImagem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        jPanel6.add(txtPathImagem, gridBagConstraints);

        btnProcurarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcurarImagem.setText("Procurar");
        btnProcurarImagem.setToolTipText("Clique para procurar");
        btnProcurarImagem.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem.setPreferredSize(new Dimension(120, 20));
        // Procurar loads an image file into fotoColaborador and previews it without saving; the
        // database changes only at the next confirm.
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
        btnLimparImagem.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem.setPreferredSize(new Dimension(100, 20));
        // Limpar clears the preview, the path and fotoColaborador together.
        btnLimparImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparImagem, gridBagConstraints);

        // The preview label lives in a scroll pane, so an image larger than 300 by 400 can be
        // scrolled instead of stretching the tab.
        lblfotoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoColaborador.setMaximumSize(new Dimension(10, 15));
        lblfotoColaborador.setMinimumSize(new Dimension(10, 15));
        lblfotoColaborador.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfotoColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel6.add(contatoScrollPane1, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(106, 20));
        btnSalvar.setPreferredSize(new Dimension(106, 20));
        // Salvar writes the in-memory photo to a file the user chooses; it does not store anything
        // in the database.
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

        contatoTabbedPane1.addTab("Foto Colaborador", jPanel6);

        // Password field whose text becomes senhaAcessoColab on save and is filled back in plain
        // text on load.
        txtCodigoSeguranca.setMinimumSize(new Dimension(120, 29));
        txtCodigoSeguranca.setPreferredSize(new Dimension(120, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtCodigoSeguranca, gridBagConstraints);

        contatoLabel1.setText("Cód. Segurança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros Dados", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(contatoTabbedPane1, gridBagConstraints);

        // Outros Dados becomes the last tab, index 6 before the events tab is inserted and 7
        // after.
        tagPageColaborador.addTab("Outros Dados", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Row 10 with full weights gives the tab pane all extra space while the header rows stay
        // at their preferred height.
        add(tagPageColaborador, gridBagConstraints);

        findPessoa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        findPessoa.setText("Pesquisar Pessoa");
        findPessoa.setMaximumSize(new Dimension(140, 20));
        findPessoa.setMinimumSize(new Dimension(140, 20));
        findPessoa.setPreferredSize(new Dimension(140, 25));
        findPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                findPessoaActionPerformed(evt);
            }
        });
        // Opens the person finder; the chosen person fills pnlPessoa. txtNomePessoa is set only by
        // currentObjectToScreen.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(findPessoa, gridBagConstraints);

        // Read-only mirror of numeroRegistro, set on load; the value that gets saved comes from
        // txtNumeroRegistro.
        txtNrRegistro1.setToolTipText("Identificador da Pessoa");
        txtNrRegistro1.setReadOnly();
        txtNrRegistro1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrRegistro1FocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        add(txtNrRegistro1, gridBagConstraints);

        jLabel12.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel12, gridBagConstraints);

        // Read-only name of the loaded record's person, set only when a record is shown.
        txtNomePessoa.setToolTipText("Pessoa - Colaborador em edição");
        txtNomePessoa.setMinimumSize(new Dimension(280, 25));
        txtNomePessoa.setPreferredSize(new Dimension(280, 25));
        txtNomePessoa.setReadOnly();
        txtNomePessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNomePessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(txtNomePessoa, gridBagConstraints);

        jLabel11.setText("Pessoa - Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 73, 0, 0);
        add(jLabel11, gridBagConstraints);

        // Read-only: only currentObjectToScreen fills it, and screenToCurrentObject copies it back
        // unchanged as dataDemissao.
        txtDataDemissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataDemissao, gridBagConstraints);

        contatoLabel5.setText("Data de Demissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // Salary label and field in column 3. The constructor hides both when the company's
        // mostrarSalarioColaborador flag is 0.
        lblSalario.setText("Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        add(lblSalario, gridBagConstraints);

        // Read-only salary display. newAction also disables it, and confirmAction sets the stored
        // salary from the chooser or 0.0 instead of this text.
        txtValorSalario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorSalario, gridBagConstraints);
    }

    private void findPessoaActionPerformed(ActionEvent evt) {
        buscarPessoa();
    }

    private void txtNrRegistro1FocusLost(FocusEvent evt) {
    }

    private void txtNomePessoaActionPerformed(ActionEvent evt) {
    }

    private void rdbTipoEnderecoComercialActionPerformed(ActionEvent evt) {
    }

    private void rdbTipoEnderecoResidencialActionPerformed(ActionEvent evt) {
    }

    private void cmbUFOrgaoClasseItemStateChanged(ItemEvent evt) {
    }

    private void txtNumeroOrgaoClasseFocusLost(FocusEvent evt) {
    }

    private void cmbUfCnhItemStateChanged(ItemEvent evt) {
    }

    private void cmbUFCarteiraProfissionalItemStateChanged(ItemEvent evt) {
    }

    private void txtCarteiraProfissionalActionPerformed(ActionEvent evt) {
    }

    private void txtCpfSupervisorEstagioFocusLost(FocusEvent evt) {
        cgcFocusCPFSupervisor();
    }

    private void rdbPagDinheiroActionPerformed(ActionEvent evt) {
    }

    private void rdbPagOutrosActionPerformed(ActionEvent evt) {
    }

    private void rdbPagBancoActionPerformed(ActionEvent evt) {
    }

    private void cmbTipoSalarioItemStateChanged(ItemEvent evt) {
        liberarDescricaoSalario();
    }

    private void txtDataAdmissaoFocusLost(FocusEvent evt) {
        tranferirDataAdmissao();
    }

    private void cmbTipoColaboradorItemStateChanged(ItemEvent evt) {
        buscarNrRegistro();
    }

    private void btnProcurarImagemActionPerformed(ActionEvent evt) {
        buscarFotoColaborador();
    }

    /**
     * Clearing here only empties the screen and the bytes. At the next confirmAction
     * salvarFotoColaborador writes the null bytes onto any existing photo record.
     */
    private void btnLimparImagemActionPerformed(ActionEvent evt) {
        lblfotoColaborador.setIcon(new ImageIcon());
        txtPathImagem.setText(null);
        fotoColaborador = null;
    }

    /**
     * salvarLogo exports the current photo bytes to a file; nothing is written to the colaborador
     * record.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvarLogo();
    }

    /**
     * Copies a loaded Colaborador onto every widget and does nothing when currentObject is null.
     * Finder panels get their object and then their own redraw call. The event and multiple-link
     * panels get their lists and move to the first row. The header identifier is set only when
     * present, so a record without one leaves the previous header identifier.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Colaborador vo = (Colaborador) currentObject;
            if (vo.getIdentificador() != null) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // Kept in a field so that screenToCurrentObject can hand the same pre-events to the
            // rebuilt object.
            preEventosEsocial = vo.getPreEventosEsocial();
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // preencherPessoa sets chkAtivo from the person; chkAtivo is set again below from the
            // colaborador, so the colaborador's flag is what stays on screen.
            preencherPessoa(vo.getPessoa());
            txtNumeroRegistro.setText(vo.getNumeroRegistro());
            txtNrRegistro1.setText(vo.getNumeroRegistro());
            // Reads the person's name directly, so a record shown here is expected to have a
            // person.
            txtNomePessoa.setText(vo.getPessoa().getNome());
            cmbTipoColaborador.setSelectedItem(vo.getTipoColaborador());
            txtCarteiraHabilitacao.setText(vo.getCarteiraHabilitacao());
            cmbTipoDeficiencia.setSelectedItem(vo.getTipoDeficiencia());
            txtDataDemissao.setCurrentDate(vo.getDataDemissao());
            cmbRacaCor.setSelectedItem(vo.getRacaCor());

            // A stored 0 selects Masculino and a 1 selects Feminino, matching what
            // screenToCurrentObject writes. Any other value leaves both buttons as they were.
            if (vo.getSexo().equals((short) 0)) {
                rdbSexoMasculino.setSelected(true);
            } else if (vo.getSexo().equals((short) 1)) {
                rdbSexoFeminino.setSelected(true);
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            cmbNacionalidade.setSelectedItem(vo.getNacionalidade());
            cmbGrauInstrucao.setSelectedItem(vo.getGrauInstrucao());
            cmbEstadoCivil.setSelectedItem(vo.getEstadoCivil());
            txtNumeroPis.setText(vo.getNumeroPis());
            txtCarteiraProfissional.setText(vo.getCarteiraProfissional());
            txtSerieCarteira.setText(vo.getSerieCarteiraProfissional());
            txtDataEmissaoCTPS.setCurrentDate(vo.getDataEmissaoCTPS());
            txtNomeMae.setText(vo.getNomeMae());
            txtNomePai.setText(vo.getNomePai());
            txtDataAdmissao.setCurrentDate(vo.getDataAdmissao());
            txtPeriodoAdmissao.setText(vo.getPeriodoAdmissao());

            // A null FGTS option leaves both buttons untouched, so the previous record's choice
            // stays on screen.
            if (vo.getOptanteFgts() != null) {
                if (vo.getOptanteFgts().equals((short) 0)) {
                    rdbNaoFGTS.setSelected(true);
                } else if (vo.getOptanteFgts().equals((short) 1)) {
                    rdbSimFGTS.setSelected(true);
                }
            }

            pnlFuncao.setCurrentObject(vo.getFuncao());
            pnlFuncao.currentObjectToScreen();
            cmbSindicato.setSelectedItem(vo.getSindicato());
            txtValorSalario.setDouble(vo.getValorSalario());
            cmbTipoSalario.setSelectedItem(vo.getTipoSalario());
            // Kept aside because no widget holds it; screenToCurrentObject writes it back so the
            // save sees the same update stamp.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCidade.setCurrentObject(vo.getCidadeNascimento());
            pnlCidade.currentObjectToScreen();
            cmbUFCarteiraProfissional.setSelectedItem(vo.getUfCarteiraProfissional());
            cmbUFOrgaoClasse.setSelectedItem(vo.getUfOrgaoClasse());
            cmbCategoriaSefip.setSelectedItem(vo.getCategoriaSefip());
            cmbCategoriaTrabalhador.setSelectedItem(vo.getCategoriaTrabalhador());
            // Each sub-panel receives the record's own list and moves to its first row.
            // clearScreen later replaces these lists with new empty ones.
            pnlEventoColaborador.setList(vo.getEventos());
            pnlEventoColaborador.first();
            pnlMutiplosVinculos.setList(vo.getMultiplosVinculos());
            pnlMutiplosVinculos.first();

            // Dinheiro and banco ids select their buttons, and every other id, including
            // PAGAMENTO_OUTROS, selects Outros.
            if (vo.getTipoPagamento().equals(EnumConstCnabPagamento.PAGAMENTO_DINHEIRO.getEnumId())) {
                rdbPagDinheiro.setSelected(true);
            } else if (vo.getTipoPagamento().equals(EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId())) {
                rdbPagBanco.setSelected(true);
            } else {
                rdbPagOutros.setSelected(true);
            }
            chkGerarArredondamento.setSelectedFlag(vo.getGerarArredondamento());
            cmbTipoLogradouro.setSelectedItem(vo.getTipoLogradouroEndereco());
            cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoriaTrabalhador());

            // Only a stored 0 selects Comercial; null or any other value selects Residencial, so a
            // record without an address type shows Residencial.
            if ((vo.getTipoEndereco() != null) && (vo.getTipoEndereco().equals((short) 0))) {
                rdbTipoEnderecoComercial.setSelected(true);
            } else {
                rdbTipoEnderecoResidencial.setSelected(true);
            }
            txtNumeroOrgaoClasse.setText(vo.getNumeroOrgaoClasse());
            txtDataOrgaoClasse.setCurrentDate(vo.getDataEmissaoClasse());
            txtOrgaoEmissorClasse.setText(vo.getOrgaoEmissorClasse());
            txtDataExpedicaoCnh.setCurrentDate(vo.getDataExpedicaoCNH());
            cmbUfCnh.setSelectedItem(vo.getUfCNH());
            txtDataValidadeCNH.setCurrentDate(vo.getDataValidadeCNH());
            txtDataPrimeiraCNH.setCurrentDate(vo.getDataPrimeiraCNH());
            txtCategoriaCNH.setText(vo.getCategoriaCNH());
            txtDataVencimentoOrgaoClasse.setCurrentDate(vo.getDataValidadeOrgaoClasse());
            cmbRegimePrevidenciario.setSelectedItem(vo.getRegimePrevidenciario());
            cmbRegimeTrabalhista.setSelectedItem(vo.getRegimeTrabalhista());
            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            cmbClassificacaoColaborador.setSelectedItem(vo.getClassificacaoColaborador());
            cmbNaturezaAtividade.setSelectedItem(vo.getNaturezaAtividade());
            cmbNivelEstagio.setSelectedItem(vo.getNivelEstagio());
            cmbInstituicaoEnsinoEstagio.setSelectedItem(vo.getInstituicaoEnsinoEstagio());
            txtAreaAtuacao.setText(vo.getAreaAtuacaoEstagio());
            pnlAgenteEstagio.setCurrentObject(vo.getAgenteEstagio());
            pnlAgenteEstagio.currentObjectToScreen();
            txtNrApoliceSeguro.setText(vo.getNrApoliceSeguroEstagio());
            txtValorBolsa.setDouble(vo.getValorBolsaEstagio());
            txtDataTerminoEstagio.setCurrentDate(vo.getDataTerminoEstagio());
            txtNomeSupervisorEstagio.setText(vo.getNomeSupervisorEstagio());
            // The CPF is stored without formatting by screenToCurrentObject and formatted here
            // only for display.
            txtCpfSupervisorEstagio.setText(FormatUtil.formatCNPJCPF(vo.getCpfSupervisorEstagio()));
            chkEstagioObrigatorio.setSelectedFlag(vo.getNaturezaEstagio());
            // Called after the salary type is set, so the description field's visibility matches
            // the loaded type before its text is filled further down.
            liberarDescricaoSalario();
            pnlEstabelecimento.setCurrentObject(vo.getEstabelecimento());
            pnlEstabelecimento.currentObjectToScreen();
            pnlLotacaoTributaria.setCurrentObject(vo.getLotacaoTributaria());
            pnlLotacaoTributaria.currentObjectToScreen();
            cmbGrauExposicao.setSelectedItem(vo.getGrauExposicao());
            cmbIndInssMV.setSelectedItem(vo.getEsocIndicativoInss());
            txtDescricaoSalario.setText(vo.getDescricaoSalario());
            cmbTipoPagamentoFolha.setSelectedItem(vo.getTipoPagamentoFolha());
            // This finder uses setAndShowCurrentObject, which sets and redraws in one call where
            // the others need two.
            pnlLocalTrabalhoColaboradorCidade.setAndShowCurrentObject(vo.getLocalTrabalhoColaboradorCidade());
            pnlDepartamento.setCurrentObject(vo.getDepartamento());
            pnlDepartamento.currentObjectToScreen();
            planoContaDebito.setPlanoConta(vo.getPlanoContaDebito());
            planoContaDebito.planoContaToScreen();
            planoContaCredito.setPlanoConta(vo.getPlanoContaCredito());
            planoContaCredito.planoContaToScreen();
            txtNomeSocialTravesti.setText(vo.getNomeSocialTravesti());

            // The photo comes from the colaborador service, not from the Colaborador object.
            // Keeping it in fotoColaborador means a save without photo changes writes the same
            // bytes back.
            fotoColaborador = getFotoColaborador(vo);
            putImage(fotoColaborador, lblfotoColaborador);
            txtObservacao.setText(vo.getObservacoes());
            txtNumeroRegistroEsocial.setText(vo.getNumeroRegistroESocial());
            txtCodigoSeguranca.setText(vo.getSenhaAcessoColab());
        }
    }

    /**
     * Gets ServiceColaboradorImpl from ConfApplicationContext and asks it for the photo record.
     * Returns its bytes, or null when no photo record comes back.
     */
    private byte[] getFotoColaborador(final Colaborador vo) {
        final ServiceColaboradorImpl serviceColaborador = (ServiceColaboradorImpl) ConfApplicationContext.getBean(ServiceColaboradorImpl.class);
        final ArqFotoColaborador foto = serviceColaborador.getFotoColaborador(vo);
        if (foto != null) {
            return foto.getFoto();
        }
        return null;
    }

    /**
     * Builds a new Colaborador on every call instead of editing the loaded one. Properties of the
     * loaded record that are not copied here, such as situacaoColaborador, are not carried over;
     * dataAtualizacao and preEventosEsocial come from fields for that reason. The result replaces
     * currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        Colaborador vo = new Colaborador();
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Only a positive identifier is copied, so 0 or null leaves the rebuilt object without
        // one. Both branches set the logged company.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The person panel must first write its widgets into its own object, otherwise the person
        // read on the next line would lack the latest edits.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        
        // Each pre-event is pointed at the rebuilt object so both sides of the relation agree; a
        // null or empty list leaves the property unset.
        if(preEventosEsocial != null && !preEventosEsocial.isEmpty()){
            vo.setPreEventosEsocial(preEventosEsocial);
            for(EsocPreEvento esoc : preEventosEsocial){
                esoc.setColaborador(vo);
            }
        }
        vo.setDataDemissao(txtDataDemissao.getCurrentDate());
        vo.setNumeroRegistro(txtNumeroRegistro.getText());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDepartamento((DepartamentoColaborador) pnlDepartamento.getCurrentObject());
        vo.setTipoColaborador((TipoColaborador) cmbTipoColaborador.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraHabilitacao(txtCarteiraHabilitacao.getText());
        vo.setRacaCor((RacaCor) cmbRacaCor.getSelectedItem());
        vo.setTipoDeficiencia((TipoDeficiencia) cmbTipoDeficiencia.getSelectedItem());
        // Feminino is tested first and gives 1, then Masculino gives 0. With neither selected,
        // sexo stays unset and isValidBeforeSave stops the save.
        if (rdbSexoFeminino.isSelected()) {
            vo.setSexo((short) 1);
        } else if (rdbSexoMasculino.isSelected()) {
            vo.setSexo((short) 0);
        }
        vo.setNacionalidade((Nacionalidade) cmbNacionalidade.getSelectedItem());
        vo.setGrauInstrucao((GrauInstrucao) cmbGrauInstrucao.getSelectedItem());
        vo.setEstadoCivil((EstadoCivil) cmbEstadoCivil.getSelectedItem());
        vo.setNumeroPis(txtNumeroPis.getText());
        vo.setCarteiraProfissional(txtCarteiraProfissional.getText());
        vo.setSerieCarteiraProfissional(txtSerieCarteira.getText());
        vo.setDataEmissaoCTPS(txtDataEmissaoCTPS.getCurrentDate());
        vo.setNomeMae(txtNomeMae.getText());
        vo.setNomePai(txtNomePai.getText());
        vo.setDataAdmissao(txtDataAdmissao.getCurrentDate());
        vo.setPeriodoAdmissao(txtPeriodoAdmissao.getText());
        // Sim gives 1 and Não gives 0; with neither selected optanteFgts stays unset on the
        // rebuilt object.
        if (rdbSimFGTS.isSelected()) {
            vo.setOptanteFgts((short) 1);
        } else if (rdbNaoFGTS.isSelected()) {
            vo.setOptanteFgts((short) 0);
        }
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setSindicato((Sindicato) cmbSindicato.getSelectedItem());
        vo.setValorSalario(txtValorSalario.getDouble());
        vo.setTipoSalario((TipoSalario) cmbTipoSalario.getSelectedItem());

        // Every event and multiple-link row gets its parent set to the rebuilt object before the
        // lists are attached, because the rows still point at whatever object they were loaded or
        // created with.
        for (Object o : pnlEventoColaborador.getList()) {
            EventoColaborador e = (EventoColaborador) o;
            e.setColaborador(vo);
        }
        for (Object obj : pnlMutiplosVinculos.getList()) {
            CadastroMultiplosVinculos c = (CadastroMultiplosVinculos) obj;
            c.setColaborador(vo);
        }
        vo.setEventos(pnlEventoColaborador.getList());
        vo.setMultiplosVinculos(pnlMutiplosVinculos.getList());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setCategoriaSefip((CategoriaSefip) cmbCategoriaSefip.getSelectedItem());
        vo.setCategoriaTrabalhador((CategoriaTrabalhador) cmbCategoriaTrabalhador.getSelectedItem());
        // Banco and Dinheiro map to their enum ids; any other state, including no selection,
        // stores PAGAMENTO_OUTROS.
        if (rdbPagBanco.isSelected()) {
            vo.setTipoPagamento(EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId());
        } else if (rdbPagDinheiro.isSelected()) {
            vo.setTipoPagamento(EnumConstCnabPagamento.PAGAMENTO_DINHEIRO.getEnumId());
        } else {
            vo.setTipoPagamento(EnumConstCnabPagamento.PAGAMENTO_OUTROS.getEnumId());
        }

        vo.setGerarArredondamento(chkGerarArredondamento.isSelectedFlag());

        // Residencial gives 1 and Comercial gives 0; with neither selected tipoEndereco stays
        // unset.
        if (rdbTipoEnderecoResidencial.isSelected()) {
            vo.setTipoEndereco((short) 1);
        } else if (rdbTipoEnderecoComercial.isSelected()) {
            vo.setTipoEndereco((short) 0);
        }

        vo.setTipoLogradouroEndereco((TipoLogradouroEndereco) cmbTipoLogradouro.getSelectedItem());
        vo.setNumeroOrgaoClasse(txtNumeroOrgaoClasse.getText());
        vo.setDataEmissaoClasse(txtDataOrgaoClasse.getCurrentDate());
        vo.setOrgaoEmissorClasse(txtOrgaoEmissorClasse.getText());
        vo.setDataExpedicaoCNH(txtDataExpedicaoCnh.getCurrentDate());
        vo.setUfCNH((UnidadeFederativa) cmbUfCnh.getSelectedItem());
        vo.setDataValidadeCNH(txtDataValidadeCNH.getCurrentDate());
        vo.setDataPrimeiraCNH(txtDataPrimeiraCNH.getCurrentDate());
        vo.setCategoriaCNH(txtCategoriaCNH.getText());
        vo.setDataValidadeOrgaoClasse(txtDataVencimentoOrgaoClasse.getCurrentDate());
        vo.setRegimePrevidenciario((TipoRegimePrevidenciario) cmbRegimePrevidenciario.getSelectedItem());
        vo.setRegimeTrabalhista((TipoRegimeTrabalhista) cmbRegimeTrabalhista.getSelectedItem());

        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());
        vo.setCidadeNascimento((Cidade) pnlCidade.getCurrentObject());
        vo.setUfOrgaoClasse((UnidadeFederativa) cmbUFOrgaoClasse.getSelectedItem());
        vo.setUfCarteiraProfissional((UnidadeFederativa) cmbUFCarteiraProfissional.getSelectedItem());
        vo.setClassificacaoColaborador((ClassificacaoColaborador) cmbClassificacaoColaborador.getSelectedItem());
        vo.setNaturezaAtividade((EsocNaturezaAtividade) cmbNaturezaAtividade.getSelectedItem());
        vo.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) cmbCategoriaTrabalhadorEsoc.getSelectedItem());

        //campos de estagio
        vo.setNivelEstagio((EsocNivelEstagio) cmbNivelEstagio.getSelectedItem());
        vo.setInstituicaoEnsinoEstagio((InstituicaoEnsino) cmbInstituicaoEnsinoEstagio.getSelectedItem());
        vo.setAreaAtuacaoEstagio(txtAreaAtuacao.getText());
        vo.setAgenteEstagio((Pessoa) pnlAgenteEstagio.getCurrentObject());
        vo.setNrApoliceSeguroEstagio(txtNrApoliceSeguro.getText());
        vo.setValorBolsaEstagio(txtValorBolsa.getDouble());
        vo.setDataTerminoEstagio(txtDataTerminoEstagio.getCurrentDate());
        vo.setNomeSupervisorEstagio(txtNomeSupervisorEstagio.getText());
        // Blank text, including text of spaces only, stores null. Otherwise the trimmed text
        // passed through getClearString is stored, so the formatting shown on screen is not saved.
        if (txtCpfSupervisorEstagio.getText().trim().length() == 0) {
            vo.setCpfSupervisorEstagio(null);
        } else {
            String cgc = this.getClearString(txtCpfSupervisorEstagio.getText().trim());
            vo.setCpfSupervisorEstagio(cgc);
        }

        vo.setNaturezaEstagio(chkEstagioObrigatorio.isSelectedFlag());

        vo.setEstabelecimento((EsocCadastroEstabelcimento) pnlEstabelecimento.getCurrentObject());
        vo.setLotacaoTributaria((EsocCadastroLotacaoTributaria) pnlLotacaoTributaria.getCurrentObject());
        vo.setGrauExposicao((EsocGrauExpAgentNocivos) cmbGrauExposicao.getSelectedItem());
        vo.setEsocIndicativoInss((EsocIndInssMultVinculos) cmbIndInssMV.getSelectedItem());
        vo.setDescricaoSalario(txtDescricaoSalario.getText());
        vo.setTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem());
        vo.setLocalTrabalhoColaboradorCidade((LocalTrabalhoColaboradorCidade) pnlLocalTrabalhoColaboradorCidade.getCurrentObject());
        vo.setPlanoContaDebito(planoContaDebito.getPlanoConta());
        vo.setPlanoContaCredito(planoContaCredito.getPlanoConta());
        vo.setNomeSocialTravesti(txtNomeSocialTravesti.getText());
        vo.setObservacoes(txtObservacao.getText());
        vo.setNumeroRegistroESocial(txtNumeroRegistroEsocial.getText());
        // getPassword returns a char array, which is turned into a String for the value object.
        vo.setSenhaAcessoColab(new String(txtCodigoSeguranca.getPassword()));

        currentObject = vo;
    }

    private String getClearString(String st) {
        return ContatoStringUtil.refina(st);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    /**
     * Prepares a blank record: the person panel resets, the record starts active, the salary field
     * is disabled, rounding follows the company flag and function stays editable. The helper order
     * matters. Company defaults for classification, work place and department come first, then the
     * establishment. buscarDadosUltimoAutonomo comes last and may overwrite several of those
     * fields with the last autonomous colaborador's values.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlPessoa.newAction();
        chkAtivo.setSelected(true);

        txtValorSalario.setEnabled(false);
        // The company RH record and its rounding flag are read without a null check, so both must
        // be loaded before a new record starts. A flag of 1 checks the box, and any other value
        // clears it.
        boolean arred = StaticObjects.getEmpresaRh().getGerarArredondamento().equals((short) 1) ? true : false;
        chkGerarArredondamento.setSelected(arred);

        verificarClassificacaoLocalTrabColaborador();
        buscarEstabelecimento();
        buscarDadosUltimoAutonomo();
        pnlFuncao.setEnabled(true);
    }

    /**
     * Applies company defaults when the matching flag is 1. Classification and work place are set
     * only when the company also holds a value. The department is set whenever its flag is 1, even
     * when the company's department is null. Each flag is read directly, so all three must be
     * non-null.
     */
    private void verificarClassificacaoLocalTrabColaborador() {
        if ((StaticObjects.getEmpresaRh().getUtilizarClassificacaoUnica().equals((short) 1)) && (StaticObjects.getEmpresaRh().getClassificacaoColaborador() != null)) {
            cmbClassificacaoColaborador.setSelectedItem(StaticObjects.getEmpresaRh().getClassificacaoColaborador());
        }
        
        if ((StaticObjects.getEmpresaRh().getUtilizaLocalUnicoTrab().equals((short) 1)) && (StaticObjects.getEmpresaRh().getLocalTrabalhoColaboradorCidade()!= null)) {
            pnlLocalTrabalhoColaboradorCidade.setAndShowCurrentObject(StaticObjects.getEmpresaRh().getLocalTrabalhoColaboradorCidade());
        }
        
        if (StaticObjects.getEmpresaRh().getUtilizarUnicoDepartamento().equals((short)1)){
            pnlDepartamento.setAndShowCurrentObject(StaticObjects.getEmpresaRh().getDepartamentoColaborador());
        }
    }

    /**
     * Searches the eSocial establishments of the logged company. With more than one it shows an
     * error yet still uses the first in query order. With none it shows an error and leaves the
     * finder as it was. A query failure is logged and shown.
     */
    private void buscarEstabelecimento() {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento().getVOClass());
            bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            List auxs = Service.executeSearch(bc);
            if ((auxs != null) && (auxs.size() > 1)) {
                DialogsHelper.showError("Existe mais de um estabelecimento para esta empresa. Favor verificar");
            }
            if ((auxs == null) || (auxs.isEmpty())) {
                DialogsHelper.showError("Não existe um estabelecimento para esta empresa. Favor verificar");
                return;
            }
            pnlEstabelecimento.setCurrentObject(auxs.get(0));
            pnlEstabelecimento.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } 
    }

    /**
     * Fills the person panel and also copies the person's ativo flag into chkAtivo. A null person
     * clears the panel instead of showing an empty object, unlike setPessoa.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            chkAtivo.setSelectedFlag(p.getAtivo());
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    /**
     * Sets and shows the person without touching chkAtivo; a null person goes straight to the
     * panel, unlike preencherPessoa, which clears it.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    /**
     * Returns whatever object the person panel holds, which is the one screenToCurrentObject
     * stores after the panel has written its widgets.
     */
    public Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    /**
     * Opens the person finder; a null result leaves the current person in place, and a chosen one
     * goes through preencherPessoa, which also updates chkAtivo.
     */
    private void buscarPessoa() {
        Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
        if (pessoa != null) {
            preencherPessoa(pessoa);
        }
    }

    /**
     * After the base clear, each sub-panel gets a new empty list so rows from the previous record
     * cannot reach the next save. preEventosEsocial and dataAtualizacao are reset here because no
     * widget clear reaches them.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlEventoColaborador.clearScreen();
        pnlEventoColaborador.setList(new ArrayList<>());
        pnlMutiplosVinculos.clearScreen();
        pnlMutiplosVinculos.setList(new ArrayList<>());
        preEventosEsocial = new ArrayList();
        dataAtualizacao = null;
    }

    /**
     * Runs when the supervisor CPF field loses focus. commitEdit pushes the typed text into the
     * field's value before formatting and validating. A ParseException from commitEdit is only
     * logged, and the format step is skipped.
     */
    public void cgcFocusCPFSupervisor() {
        try {

            txtCpfSupervisorEstagio.commitEdit();
            mascaraCgcCPFSupervisor();
        } catch (ParseException ex) {

            Logger.getLogger(ColaboradorFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Formats the cleaned text and then validates it; blank input clears the field without any
     * dialog.
     */
    public void mascaraCgcCPFSupervisor() {

        String string = ContatoStringUtil.refina(txtCpfSupervisorEstagio.getText());
        if (string != null && string.trim().length() > 0) {
            txtCpfSupervisorEstagio.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgcCPFSupervisor();
        } else {
            txtCpfSupervisorEstagio.setText(null);
        }
    }

    /**
     * Returns true and reformats when ValidadeCPFCNPJ accepts the cleaned value, or when it equals
     * the literal compared first. Otherwise it clears both value and text, shows an error and
     * returns false. Blank input returns false with no dialog. This method reads getString where
     * mascaraCgcCPFSupervisor reads getText.
     */
    public boolean validarMascaraCgcCPFSupervisor() {
        String string = ContatoStringUtil.refina(txtCpfSupervisorEstagio.getString());
        if (string != null && string.trim().length() > 0) {
            if (string.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(string)) {
                txtCpfSupervisorEstagio.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            }
            txtCpfSupervisorEstagio.setValue(null);
            txtCpfSupervisorEstagio.setText(null);
            ContatoDialogsHelper.showError("CPF inválido.");
        }
        return false;
    }

    /**
     * Asks the colaborador service for a registration number, passing the logged company's id and
     * the selected type's id. It does nothing without a type, when the field already holds more
     * than one character, or unless the company flag is 1 and the frame is in state 2. A single
     * typed character is still replaced: "5" proceeds, while "12" is kept. Service errors are only
     * logged.
     */
    private void buscarNrRegistro() {
        try {
            TipoColaborador tipo;

            if (cmbTipoColaborador.getSelectedItem() == null) {
                return;
            }

            if (txtNumeroRegistro.getText() != null && txtNumeroRegistro.getText().length() > 1) {
                return;
            }

            tipo = (TipoColaborador) cmbTipoColaborador.getSelectedItem();

            if (StaticObjects.getEmpresaRh().getBuscarNumeroRegistro().equals((short) 1) && (getCurrentState() == 2)) {
                String numeroRegistro = (String) CoreServiceFactory.getServiceColaborador().execute(CoreRequestContext.newInstance()
                        .setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador()).setAttribute("tipo", tipo.getIdentificador()), "findUltimoRegistroColaboradorAutonomo");

                txtNumeroRegistro.setText(numeroRegistro);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Shows the salary description field and its label only for a type whose eSocial code is "7",
     * and no selection hides them. isValidBeforeSave requires the description under the same
     * condition, and confirmAction skips the salary chooser for it.
     */
    private void liberarDescricaoSalario() {
        if (cmbTipoSalario.getSelectedItem() == null) {
            lblDescricaoSalario.setVisible(false);
            txtDescricaoSalario.setVisible(false);
            return;
        }

        TipoSalario tipoSalario = (TipoSalario) cmbTipoSalario.getSelectedItem();
        if (tipoSalario.getCodigoEsocial().equals("7")) {
            txtDescricaoSalario.setVisible(true);
            lblDescricaoSalario.setVisible(true);
        } else {
            txtDescricaoSalario.setVisible(false);
            lblDescricaoSalario.setVisible(false);
        }
    }

    /**
     * Fills the lookup combos in a fixed order, each from a fresh query. Required lists throw
     * FrameDependenceException when empty or failing, which ends the method at the first missing
     * one. Optional lists only log and show an error and keep the combo's previous model. The
     * sub-panels' afterShow runs after the state lists, and the person panel's runs last.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        Boolean obrigatorio = true;

        String msgTipoColaborador = "Primeiro cadastre os Tipos de Colaborador!";
        String msgRacaCor = "Primeiro cadastre as Racas/Cor!";
        String msgTipoDeficiencia = "Primeiro cadastre os Tipos de Deficienncia!";
        String msgNacionalidade = "Primeiro cadastre as Nacionalidades!";
        String msgGrauInstrucao = "Primeiro cadastre os Graus de Instrucaoo!";
        String msgTipoAdmissaoRais = "Primeiro cadastre os Tipos de Admissao Rais!";
        String msgVinculoEmpregaticio = "Primeiro cadastre os Vinculos Empregaticios";
        String msgTipoSalario = "Primeiro cadastre os Tipos de Salario!";
        String msgTipoAdmissaoCaged = "Primeiro informe os Tipos de Admissoes de Caged";
        String msgCategoriaTrabalhador = "Primeiro informe as Categorias de Trabalhador";
        String msgOcorrenciaSefip = "Primeiro informe as Ocorrencias da Sefip";

        // A failed query leaves lista null, so the emptiness check below still stops the frame
        // after the error dialog.
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoLogradouroEndereco());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os Tipos de Logradouros." + ex.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Nenhum Tipo de Logradouro encontrado. Entre em contato com o suporte tecnico!");
        }
        cmbTipoLogradouro.setModel(new DefaultComboBoxModel(lista.toArray()));

        cmbTipoLogradouro.setModel(new DefaultComboBoxModel(lista.toArray()));
        try {
            // Only types with compoe2200 equal to 0 are offered, ordered by identificador;
            // findAction searches with the same condition.
            lista = Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoColaboradorDAO(), "compoe2200", (short) 0, 0, "identificador", true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de colaborador.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgTipoColaborador);
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbTipoColaborador.setModel(model);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRatDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRacaCorDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Racas/Cor .");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgRacaCor);
        }
        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbRacaCor.setModel(model1);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoDeficienciaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Deficiencia.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgTipoDeficiencia);
        }
        DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
        cmbTipoDeficiencia.setModel(model2);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getNacionalidadeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Nacionalidades.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgNacionalidade);
        }
        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
        cmbNacionalidade.setModel(model3);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getGrauInstrucaoDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Graus de Instrucao.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgGrauInstrucao);
        }
        DefaultComboBoxModel model4 = new DefaultComboBoxModel(lista.toArray());
        cmbGrauInstrucao.setModel(model4);

        List estadoCivil;
        try {
            estadoCivil = (List) Service.simpleFindAll(DAOFactory.getInstance().getEstadoCivilDAO());
            if ((estadoCivil == null) || (estadoCivil.isEmpty())) {
                // The exception carries a link to EstadoCivilFrame, so the message can lead the
                // user to the missing registration.
                LinkClass l = new LinkClass(EstadoCivilFrame.class).setTexto("Primeiro cadastre os Estados Civis!");
                throw new FrameDependenceException(l);
            }
            cmbEstadoCivil.setModel(new DefaultComboBoxModel(estadoCivil.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Estados Civis!");
        }

        List sindicato;
        try {
            // Unions are loaded together with their pessoa so getSindicatoOrdenados can read the
            // names it sorts on.
            sindicato = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato(), "pessoa");
            if ((sindicato == null) || (sindicato.isEmpty())) {
                LinkClass l = new LinkClass(SindicatoFrame.class).setTexto("Primeiro cadastre os Sindicatos!");
                throw new FrameDependenceException(l);
            }
            sindicato = getSindicatoOrdenados(sindicato);
            cmbSindicato.setModel(new DefaultComboBoxModel(sindicato.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Sindicatos!");
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoSalarioDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de salario.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgTipoSalario);
        }
        // Setting a new model changes the selection, which fires the item listener and so
        // liberarDescricaoSalario, keeping the description field in step with the loaded list.
        DefaultComboBoxModel model5 = new DefaultComboBoxModel(lista.toArray());
        cmbTipoSalario.setModel(model5);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCategoriaTrabalhador());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar a Categoria de Trablhador.");
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar a Categoria de Trabalhador." + ex.getMessage());
            throw new FrameDependenceException("Erro ao Buscar a Categoria de Trabalhador.");
        }
        // A query failure stops the frame in the catch above; this check covers an empty result.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgCategoriaTrabalhador);
        }
        cmbCategoriaTrabalhador.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaSEFIP());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar as Ocorrencias da Sefip." + ex.getMessage());
            throw new FrameDependenceException("Erro ao Buscar as Ocorrencias da Sefip.");
        }
        // A query failure stops the frame in the catch above; this check covers an empty result.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgOcorrenciaSefip);
        }
        cmbCategoriaSefip.setModel(new DefaultComboBoxModel(lista.toArray()));
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            lista = new ArrayList();
        }
        // The same state list feeds three combos, and each gets its own model so their selections
        // stay independent. If the query fails, the three combos get empty models.
        cmbUfCnh.setModel(new DefaultComboBoxModel(lista.toArray()));
        cmbUFCarteiraProfissional.setModel(new DefaultComboBoxModel(lista.toArray()));
        cmbUFOrgaoClasse.setModel(new DefaultComboBoxModel(lista.toArray()));
        // The sub-panels load their own lookups only after every required list here has loaded, so
        // a missing required list stops the frame before they run.
        pnlEventoColaborador.afterShow();
        pnlMutiplosVinculos.afterShow();

        // Optional lists from here on: a failure shows the message and keeps the combo's previous
        // model, and an empty result just gives an empty combo.
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRegimePrevidenciario());
            cmbRegimePrevidenciario.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRegimeTrabalhista());
            cmbRegimeTrabalhista.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoColaborador());
            cmbClassificacaoColaborador.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocNaturezaAtividade());
            cmbNaturezaAtividade.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCategoriaTrabalhador());
            cmbCategoriaTrabalhadorEsoc.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getInstituicaoEnsinoDAO());
            cmbInstituicaoEnsinoEstagio.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocNivelEstagio());
            cmbNivelEstagio.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoPensao());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocGrauExpAgentNocivos());
            cmbGrauExposicao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndInssMultVinculos());
            cmbIndInssMV.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
        // Loaded only under the same flag that shows the combo in the constructor and makes it
        // required in isValidBeforeSave. Under that flag, an empty list or a failed query stops
        // the frame.
        if ((StaticObjects.getEmpresaRh() != null)
                && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null)
                && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1)) {
            try {
                List ret = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
                if ((ret == null) || (ret.isEmpty())) {
                    throw new FrameDependenceException("Primeiro cadastre os Tipos de Pagamento Folha!");
                }
                cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel(ret.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento Folha." + ex.getMessage());
            }
        }
        pnlPessoa.afterShow();
    }

    /**
     * Sorts the given list in place and returns it. String.compareTo orders by character code, so
     * "Zeta" sorts before "alfa" because uppercase letters come first. A null list gives null, and
     * a union without a person or name throws during the sort.
     */
    private List getSindicatoOrdenados(List sindicato) {
        if (sindicato != null) {
            Collections.sort(sindicato, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Sindicato item1 = (Sindicato) o1;
                    Sindicato item2 = (Sindicato) o2;
                    return item1.getPessoa().getNome().compareTo(item2.getPessoa().getNome());
                }
            });
            return sindicato;
        }
        return null;
    }

    /**
     * Has two save paths. In state 2, or when no ColaboradorSalario row exists, a salary is
     * chosen, the situation is set and the service operation salvarColaboradorAutonomo saves
     * colaborador and salary together; the record is then re-read by id. Otherwise BasePanel saves
     * it. The photo is stored last for c, which in the second path is the object built before
     * super.confirmAction ran.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Colaborador c = (Colaborador) currentObject;
        if ((operacaoAdmissao()) || (colaboradorSemCadastroSalario())) {
            //Se admissão ou se o colaborador não possui salário cadastrado
            //Valor de salário vem 0 caso o tipo de salário seja sem salário
            Double valorSalario = 0.0;
            if (!c.getTipoSalario().getCodigoEsocial().equals("7")) //7 - Sem Salário
            {
                // An ExceptionService thrown here when no salary is chosen leaves confirmAction
                // before anything is saved, including the photo.
                valorSalario = verificarTipoInformacaoSalario();
            }
            c.setValorSalario(valorSalario);
            // Must run before the service call so the saved record carries the situation derived
            // from its dates and flags.
            verificarSituacaoColaborador(c);
            c = (Colaborador) ServiceFactory.getColaboradorService().execute(criarRequestColaborador(c, valorSalario), "salvarColaboradorAutonomo");
            // Re-reading by primary key replaces the object built from the screen with the stored
            // one, including anything the service added.
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        } else {
            super.confirmAction();
        }
        salvarFotoColaborador(c);
    }

    /**
     * Needs an identifier, so nothing is stored for an object without one. For example, after
     * Limpar with a photo record present, fotoColaborador is null and the record is saved with a
     * null photo. With no record and no photo, nothing is written.
     */
    private void salvarFotoColaborador(Colaborador vo) {
        if ((vo != null) && (vo.getIdentificador() != null)) {
            ServiceBinaryArqFotoColaborador serviceBinaryArqFotoColaborador = (ServiceBinaryArqFotoColaborador) ConfApplicationContext.getBean(ServiceBinaryArqFotoColaborador.class);
            ArqFotoColaborador arq = serviceBinaryArqFotoColaborador.getFotoColaborador(vo.getIdentificador());
            if ((arq == null) && (fotoColaborador != null)) {
                arq = new ArqFotoColaborador();
            }
            if (arq != null) {
                // An existing photo record is updated. When none exists, one is created only if
                // a photo was chosen.
                arq.setFoto(fotoColaborador);
                arq.setIdColaborador(vo.getIdentificador());
                serviceBinaryArqFotoColaborador.saveOrUpdate(arq);
            }
        }
    }

    /**
     * Chooses a SituacaoColaborador key from the dismissal date and ativo. No dismissal date with
     * ativo 1 gives key 1, and no dismissal date with ativo 0 gives key 2. Any dismissal date
     * gives key 3 whatever ativo holds, so ativo 1 with a dismissal date still gets key 3.
     */
    private void verificarSituacaoColaborador(Colaborador c) throws ExceptionService {
        if ((c.getDataDemissao() == null) && (c.getAtivo().equals((short) 1))) {
            c.setSituacaoColaborador(getSituacaoColaborador(1L));
        } else if ((c.getDataDemissao() == null) && (c.getAtivo().equals((short) 0))) {
            c.setSituacaoColaborador(getSituacaoColaborador(2L));
        } else if (c.getDataDemissao() != null) {
            c.setSituacaoColaborador(getSituacaoColaborador(3L));
        }
    }

    /**
     * State 2 is the one this class treats as admission; buscarNrRegistro tests the same state
     * before asking for a number.
     */
    private boolean operacaoAdmissao() {
        return (getCurrentState() == 2);
    }

    /**
     * Searches the ColaboradorSalario rows whose colaborador is the current object and returns
     * true for a null or empty result. With no current object it returns false, so confirmAction
     * then takes the BasePanel path.
     */
    private boolean colaboradorSemCadastroSalario() throws ExceptionService {
        if (currentObject != null) {
            Colaborador colaborador = (Colaborador) currentObject;
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorSalarioDAO().getVOClass());
            bc.and().equal("colaborador", colaborador);
            List listSalario = Service.executeSearch(bc);
            if ((listSalario == null) || (listSalario.isEmpty())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Loads a situation by primary key; a key with no row returns whatever the lookup gives for a
     * miss.
     */
    private SituacaoColaborador getSituacaoColaborador(Long l) throws ExceptionService {
        return (SituacaoColaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOSituacaoColaborador(),
                l);
    }

    /**
     * Picks the salary search from the union. Without a union, or when permitirAdmissaoFuncaoSind
     * is not 1, salaries are searched by function and admission date. Otherwise they are searched
     * by union and monthly hours. Either list goes to EscolherSalarioAdmissaoFrame, and a null or
     * 0.0 choice throws ExceptionService.
     */
    private Double verificarTipoInformacaoSalario() throws ExceptionService {
        Double valorSalario = 0.0;
            Colaborador c = (Colaborador) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            if ((c.getSindicato() == null)
                    || (c.getSindicato().getPermitirAdmissaoFuncaoSind() == null)
                    || (!c.getSindicato().getPermitirAdmissaoFuncaoSind().equals((short) 1))) {
                request.setAttribute("funcao", c.getFuncao());
                request.setAttribute("periodo", c.getDataAdmissao());
                List retorno = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findSalarioPorColaborador");
                // The chooser returns the picked value, so the salary stored comes from this
                // dialog and not from the read-only salary field.
                valorSalario = EscolherSalarioAdmissaoFrame.showSalarios(retorno);                
                if ((valorSalario == null) || (valorSalario.doubleValue() == 0.0)) {
                    throw new ExceptionService("Informe o valor de Salario");
                }
            } else {                
                request.setAttribute("sindicato", c.getSindicato());
                request.setAttribute("horasMes", c.getHorasMesColaborador());
                List retorno = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findSalarioPorFuncaoHorasMes");
                // No match by union and hours shows an information message. The chooser still
                // opens with an empty list, and closing it with 0.0 throws the exception below.
                if ((retorno == null) || (retorno.isEmpty())) {
                    retorno = new ArrayList();
                    DialogsHelper.showInfo("Não foram encontrados salarios, com os parametros de sindicato e horas Mês.");
                }                
                valorSalario = EscolherSalarioAdmissaoFrame.showSalarios(retorno);
                if ((valorSalario == null) || (valorSalario.doubleValue() == 0.0)) {
                    throw new ExceptionService("Informe o valor de Salario");
                }
            }
        
        return valorSalario;
    }

    /**
     * The service operation salvarColaboradorAutonomo reads the colaborador and valorSalario
     * attributes from this context.
     */
    private CoreRequestContext criarRequestColaborador(Colaborador c, Double valorSalario) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("valorSalario", valorSalario);
        return r;
    }

    /**
     * One link, id 0 and state 2, to ManutencaoColaboradorFrame; processLink gives that frame the
     * current colaborador.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();

        LinkClass l = new LinkClass(ManutencaoColaboradorFrame.class).setTextoLink("Visualizar/alterar dados adicionais");
        l.setIdLink(0);
        l.setState(2);
        aux.add(l);

        return aux;
    }

    /**
     * Only link id 0 is handled. The component is cast to ManutencaoColaboradorFrame, so it must
     * be the frame opened for that link.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        final Colaborador vo = (Colaborador) currentObject;
        if (linkClass.getIdLink() == 0) {
            ((ManutencaoColaboradorFrame) comp).setColaboradorToTable(vo);
        }
    }

    /**
     * processOption routes option ids 1, 6 and 8; id 5 carries a blank text and has no branch
     * there.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Numero de Registro."));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto(" "));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Eventos Esocial"));
        l.add(OptionMenu.newInstance().setIdOption(8).setTexto("Geração de Eventos eSocial"));
        return l;
    }

    /**
     * Id 1 loads a colaborador by registration number, 6 shows its eSocial pre-events and 8 opens
     * eSocial event generation.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            buscarRescisao();
        } else if (option.getIdOption() == 6) {
            showEventosEsocial();
        } else if (option.getIdOption() == 8) {
            liberarPainelEventosEsocial();
        }
    }

    /**
     * Refused in states 1 and 2 and without a loaded record. Otherwise the eSocial event panel
     * runs for the record, which is then re-read by id and redrawn so changes made there appear.
     */
    private void liberarPainelEventosEsocial() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            } else if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            } else {
                Colaborador vo = (Colaborador) currentObject;
                TipoEventoEsocialColaboradorFrame.panelEventosESocial(vo);
                currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), vo.getIdentificador());
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Allowed only in state 0 with a record loaded; the record reaches the dialog through its
     * InterfaceVOEsocial view.
     */
    private void showEventosEsocial() {        
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Asks for a registration number and finds that colaborador in the logged company. It loads
     * the record only when its type is AUTONOMO, AUTONOMO_FRETE or ESTAGIARIO; any other type is
     * reported as not found and clears currentObject. Refused in states 1 and 2.
     * ColaboradorNotFoundException is reported as a nonexistent colaborador.
     */
    private void buscarRescisao() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            } else {
                String aux = DialogsHelper.showInputDialog("Informe o numero de registro do Colaborador", "Colaborador");
                Colaborador col = ColaboradorUtilities.findColaboradorNumeroRegistro(aux, StaticObjects.getLogedEmpresa().getIdentificador());

                if (!col.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())
                        && !col.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())
                        && !col.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
                    DialogsHelper.showError("Colaborador não encontrado.");
                    currentObject = null;
                    return;
                }


                currentObject = col;
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Colaborador Inexistente.");
        }

    }

    /**
     * Searches the logged company's colaboradores whose type has compoe2200 equal to 0, without
     * the finder's fixed restrictions. The result replaces the frame's list only when non-empty,
     * and true is returned even when nothing was found.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        List colaboradores = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOColaborador(), Arrays.asList(
                new BaseFilter("tipoColaborador.compoe2200", EnumConstantsCriteria.EQUAL, (short) 0),
                new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));

        if ((colaboradores != null) && (!colaboradores.isEmpty())) {
            setList(colaboradores);
        }
        return true;
    }

    /**
     * Lookup by primary key is refused with a message; records reach this frame through findAction
     * or option 1.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        DialogsHelper.showError("Opção não Disponivel para este recurso");
    }

    /**
     * Checks run in a fixed order and stop at the first failure; most select the relevant tab and
     * focus the field. Sub-panel operations must be closed first, then inactivity is confirmed,
     * then the person and CPF are checked, then the admission fields. Mother's name is skipped for
     * SOCIO_DIRETOR, AUTONOMO_FRETE and AUTONOMO. SEFIP category, worker category and social
     * security regime are skipped for ESTAGIARIO.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Colaborador vo = (Colaborador) this.currentObject;
        if (vo == null)
            return false;
        // toolbar states 1 and 2: an operation is still open in the sub-panel
        int currentState = pnlEventoColaborador.getToolbarItensBasicButtons1().getState();
        if (currentState == 1 || (currentState == 2)) {
            DialogsHelper.showError("Primeiro, conclua a operação no recurso de Eventos.");
            return false;
        } else {
            // The events panel is checked before the multiple-link panel, so at most one of the
            // two messages appears per attempt.
            currentState = pnlMutiplosVinculos.getToolbarItensBasicButtons1().getState();
            if (currentState == 1 || (currentState == 2)) {
                DialogsHelper.showError("Primeiro, conclua a operação no recurso de Multiplos Vinculos.");
                return false;
            }
        }
        // An unset or 0 flag asks for confirmation, and an answer of 1 stops the save with the
        // Pessoa tab selected.
        if ((vo.getAtivo() == null) || (vo.getAtivo().equals((short) 0))) {
            int resposta = DialogsHelper.showQuestion("Colaborador esta inativo, nao sera possivel gerar Folha para o mesmo. Deseja continuar?");
            if (resposta == 1) {
                tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
                return false;
            }
        }
        tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa e Obrigatorio!");
            tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
            return false;
        }
        // Reads the person's complemento directly, so the person must have one. A null or empty
        // CPF opens the complemento tab and focuses its CPF field.
        if (vo.getPessoa().getComplemento().getCnpj() == null || vo.getPessoa().getComplemento().getCnpj().isEmpty()) {
            DialogsHelper.showError("CPF é obrigatorio para o cadastro de Colaborador");
            tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
            pnlPessoa.getTabDadosPessoa().setSelectedComponent(pnlPessoa.getPnlComplemento());
            pnlPessoa.getPnlComplemento().getTxtCGC().requestFocus();
            return false;
        }
        tagPageColaborador.setSelectedComponent(this.contatoPanel1);
        retValue = TextValidation.validateRequired(vo.getNumeroRegistro());
        if (!retValue) {
            ContatoDialogsHelper.showError("Numero Registro e obrigatorio!");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        // A PIS longer than 11 characters is rejected outright. One that fails validarNumeroPis
        // asks for confirmation and stops only when the answer is 1. A 12-character entry fails
        // the length test without reaching the validator.
        if (txtNumeroPis.getText() != null && (txtNumeroPis.getText().length() > 0)) {
            if (txtNumeroPis.getText().length() > 11) {
                DialogsHelper.showError("Numero de Pis esta maior que o Permitido!");
                return false;
            }
            ValidacaoDadosFolhaPagamentoUtilities validacaoFolha = new ValidacaoDadosFolhaPagamentoUtilities();
            retValue = validacaoFolha.validarNumeroPis(txtNumeroPis.getText());
            if (!retValue) {
                int resposta = DialogsHelper.showQuestion("Numero PIS Invalido. Deseja continuar?");
                if (resposta == 1) {
                    txtNumeroPis.requestFocus();
                    return false;
                }
            }
        }
        retValue = TextValidation.validateRequired(vo.getEstabelecimento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Estabelecimento e obrigatorio!");
            pnlEstabelecimento.requestFocus();
            return false;
        }
        // validateRequired has already passed for this value, so the comparison has text to work
        // on. Exactly "0" is refused here, and the integer test further down checks that the text
        // holds only a number.
        if (vo.getNumeroRegistro().equals("0")){
            ContatoDialogsHelper.showError("Numero Registro nao pode ser igual a zero (0)!");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Centro de Custo e obrigatorio!");
            pnlCentroCusto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoColaborador());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Colaborador e obrigatorio!");
            cmbTipoColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCidadeNascimento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Cidade de Nascimento e obrigatorio!");
            pnlCidade.requestFocus();
            return false;
        }
        // Mother's name is required for every type except these three, so an ESTAGIARIO must
        // supply it.
        if (!(vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()))
                && !(vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()))
                && !(vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()))) {
            retValue = TextValidation.validateRequired(vo.getNomeMae());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o nome da Mae");
                txtNomeMae.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getSexo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Sexo e obrigatorio!");
            rdbSexoMasculino.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEsocCategoriaTrabalhador());
        if (!retValue) {
            DialogsHelper.showError("Categoria do Trabalhar para o eSocial é obrigatorio.");
            cmbCategoriaTrabalhadorEsoc.requestFocus();
            return false;
        }
        retValue = CoreStringUtil.stringIsANumberInteger(vo.getNumeroRegistro());
        if (!retValue) {
            DialogsHelper.showError("Numero de Matricula deve conter apenas numeros.");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLotacaoTributaria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Lotação Tributaria.");
            pnlLotacaoTributaria.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataAdmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data de Admissao e obrigatorio!");
            txtDataAdmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFuncao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Funcao e obrigatorio!");
            pnlFuncao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoSalario());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo Salario e obrigatorio!");
            cmbTipoSalario.requestFocus();
            return false;
        }
        // Presence is computed for every type but acted on only outside ESTAGIARIO, where worker
        // category is also required.
        retValue = TextValidation.validateRequired(vo.getCategoriaSefip());
        if (!vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
            if (!retValue) {
                DialogsHelper.showError("Categoria Sefip e obrigatorio!");
                cmbCategoriaSefip.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCategoriaTrabalhador());
            if (!retValue) {
                DialogsHelper.showError("Categoria Trabalhador e obrigatorio!");
                cmbCategoriaTrabalhador.requestFocus();
                return false;
            }
        }
        if (!vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
            retValue = TextValidation.validateRequired(vo.getRegimePrevidenciario());
            // Required only when the list offers a regime: no screen of the menu registers them.
            if (!retValue && cmbRegimePrevidenciario.getItemCount() > 0) {
                DialogsHelper.showError("Regime Previdenciario e obrigatorio!");
                cmbRegimePrevidenciario.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getNaturezaAtividade());
        if (!retValue) {
            DialogsHelper.showError("Natureza da Atividade e obrigatorio!");
            cmbNaturezaAtividade.requestFocus();
            return false;
        }
        // Uses the same eSocial code "7" that liberarDescricaoSalario uses to show the field, so
        // the field this check asks for is the one that type makes visible.
        if (vo.getTipoSalario().getCodigoEsocial().equals("7")) {
            retValue = TextValidation.validateRequired(vo.getDescricaoSalario());
            if (!retValue) {
                DialogsHelper.showError("Informe a descrição do Salario, na aba dados Pagamento");
                txtDescricaoSalario.requestFocus();
                return retValue;
            }
        }
        // Same company flag as the constructor and afterShow; without it the folha payment type is
        // neither shown nor required.
        if ((StaticObjects.getEmpresaRh() != null) && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null) &&
                (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1)) {
            retValue = TextValidation.validateRequired(vo.getTipoPagamentoFolha());
            if (!retValue) {
                DialogsHelper.showError("Informe o Tipo de Pagamento Folha, na aba dados Pagamento");
                cmbTipoPagamentoFolha.requestFocus();
                return retValue;
            }
        }
        return true;
    }


    /**
     * Fills the FGTS option period from the admission date and selects Não. dateToStr's text loses
     * its first three characters, so text shaped like dd/MM/yyyy becomes MM/yyyy, the shape of the
     * ##/#### mask. A cleared date changes nothing.
     */
    private void tranferirDataAdmissao() {
        if (txtDataAdmissao.getCurrentDate() != null) {
            String dataAdmissaoS = DateUtil.dateToStr(txtDataAdmissao.getCurrentDate());

            txtPeriodoAdmissao.setText(dataAdmissaoS.substring(3, dataAdmissaoS.length()));
            rdbNaoFGTS.setSelected(true);
        }
    }

    /**
     * Accepts only an analytic department listed for the logged company. A SINTETICO department,
     * or an analytic one whose DepartamentoEmpresa list lacks the logged company, shows an error
     * and clears the finder. Nothing happens when no department is chosen.
     */
    private void verificarDepartamento() {
        if (pnlDepartamento.getCurrentObject() == null)
            return;
        DepartamentoColaborador vo = (DepartamentoColaborador) pnlDepartamento.getCurrentObject();
        if (!vo.getTipo().equals(EnumConstSinteticoAnalitico.SINTETICO.getValue())) {
            boolean achouEmpresa = false;
            // Stops at the first DepartamentoEmpresa whose company equals the logged one; an empty
            // list leaves achouEmpresa false and the department is refused.
            for (DepartamentoEmpresa empresa : vo.getEmpresas()) {
                if (empresa.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    achouEmpresa = true;
                    break;
                }
            }
            if (!achouEmpresa) {
                DialogsHelper.showError("Departamento não esta permitido para Empresa");
                pnlDepartamento.clearScreen();
                return;
            }
        } else {
            DialogsHelper.showError("Informe um Departamento Analitico");
            pnlDepartamento.clearScreen();
        }
    }

    /**
     * Called by pnlDepartamento through the listener registered in the constructor; events from
     * any other source are ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlDepartamento))
            verificarDepartamento();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * When the company flag is 1, copies admission settings from the last autonomous colaborador
     * the service returns for the logged company. Setting cmbTipoColaborador fires its listener,
     * so buscarNrRegistro may fill the registration number. Setting cmbTipoSalario fires
     * liberarDescricaoSalario. The events panel receives that colaborador's event list.
     */
    private void buscarDadosUltimoAutonomo() throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getBuscarDadosUltimoAutomo().equals((short) 1)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            Colaborador vo = (Colaborador) CoreServiceFactory.getServiceColaborador().execute(r, "buscarUltimoAutonomo");
            if (vo != null) {
                pnlLotacaoTributaria.setCurrentObject(vo.getLotacaoTributaria());
                pnlLotacaoTributaria.currentObjectToScreen();
                pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
                pnlCentroCusto.currentObjectToScreen();
                pnlFuncao.setCurrentObject(vo.getFuncao());
                pnlFuncao.currentObjectToScreen();
                cmbTipoColaborador.setSelectedItem(vo.getTipoColaborador());
                cmbCategoriaSefip.setSelectedItem(vo.getCategoriaSefip());
                pnlDepartamento.setCurrentObject(vo.getDepartamento());
                pnlDepartamento.currentObjectToScreen();
                cmbRegimePrevidenciario.setSelectedItem(vo.getRegimePrevidenciario());
                cmbRegimeTrabalhista.setSelectedItem(vo.getRegimeTrabalhista());
                cmbGrauExposicao.setSelectedItem(vo.getGrauExposicao());
                cmbNaturezaAtividade.setSelectedItem(vo.getNaturezaAtividade());
                cmbSindicato.setSelectedItem(vo.getSindicato());
                cmbCategoriaTrabalhador.setSelectedItem(vo.getCategoriaTrabalhador());
                cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoriaTrabalhador());
                pnlLocalTrabalhoColaboradorCidade.setCurrentObject(vo.getLocalTrabalhoColaboradorCidade());
                pnlLocalTrabalhoColaboradorCidade.currentObjectToScreen();
                pnlEventoColaborador.setList(vo.getEventos());
                pnlEventoColaborador.currentObjectToScreen();
                // getNaoAplicavel also writes "AUTONOMO" into the salary description when it finds
                // the type; with no match the combo receives null.
                cmbTipoSalario.setSelectedItem(getNaoAplicavel());
            }
        }
    }

    /**
     * Scans the loaded salary types for codigo "7" and returns the first match. It compares
     * getCodigo, where the other salary checks in this class compare getCodigoEsocial.
     */
    private TipoSalario getNaoAplicavel() {
        List list = cmbTipoSalario.getObjects();
        for (Object object : list) {
            TipoSalario tp = (TipoSalario) object;
            if (tp.getCodigo().equals("7")) {
                txtDescricaoSalario.setText("AUTONOMO");
                return tp;
            }
        }
        return null;
    }

    /**
     * Reads the chosen image into fotoColaborador and previews it. The array is sized from
     * available() and filled by one read call, and try-with-resources closes the stream.
     * Cancelling the chooser changes nothing, and any error is printed and reported. The bytes
     * reach the database only at the next confirmAction.
     */
    private void buscarFotoColaborador() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoColaborador = byteArray;
                    putImage(byteArray, lblfotoColaborador);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Writes fotoColaborador to a file the user picks with the image chooser; with no photo loaded
     * it shows an error and returns. Write failures are logged and reported.
     */
    private void salvarLogo() {
        if (this.fotoColaborador == null) {
            DialogsHelper.showError("Nenhuma imagem informada.");
            return;
        }
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                FileOutputStream out = new FileOutputStream(f);
                out.write(fotoColaborador);
                out.flush();
                out.close();
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Imagem.");
        }
    }


    /**
     * Builds an ImageIcon straight from the raw bytes; null removes the icon so a record without a
     * photo shows an empty preview.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }

    }

    public void inserirColaboradorSalario(){
        if (isAllowAction()) {
			ColaboradorSalario d = new ColaboradorSalario();
			d.setDataCadastro(new Date());
        }
    }
    
    /**
     * Opens the shared report frame with one panel, the transport voucher term, sized 1300 by 400.
     * setLocationRelativeTo(null) centres it on the screen. A record must be loaded first.
     */
    @Override
    public void print() {
        if (this.currentObject == null) {
            DialogsHelper.showInfo("Pesquise um registro.");
            return;
        }

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        Colaborador colaborador = (Colaborador) this.currentObject;
        relatorio.putPanel("Termo Vale Transporte", new RelatorioValeTransporte());
        relatorio.setTitle("RELATORIOS ADMISSIONAIS");
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * The function is locked while an existing record is edited; newAction enables it again for
     * new records.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        this.pnlFuncao.setEnabled(false);
    }
}
