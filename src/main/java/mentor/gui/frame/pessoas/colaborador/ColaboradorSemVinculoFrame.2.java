package mentor.gui.frame.pessoas.colaborador;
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
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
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
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;

/**
 * Registration panel for a collaborator without an employment link. It implements LinkedClass,
 * OptionMenuClass and EntityChangedListener, so the surrounding frame can link it, drive it
 * through option menus and tell it when a searched entity changes.
 */
public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener {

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

    /**
     * Builds and lays out every widget. Every component is instantiated before any of them is
     * configured or added, so any block below may refer to a component declared further down the
     * list. All containers use GridBagLayout, and each add builds a fresh GridBagConstraints so
     * settings never carry over from the previous component.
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

        // The root holds the read-only header row (labels at gridy 0, values at gridy 1) and the
        // tab pane at gridy 10. Because the gap in gridy has no components, it takes no space.
        setLayout(new GridBagLayout());

        // The minimum size keeps the scroll area at least 100x100 when the window shrinks. The
        // preferred size of 220x200 applies only until the BOTH fill below stretches it.
        scroolPessoa.setMinimumSize(new Dimension(100, 100));
        scroolPessoa.setPreferredSize(new Dimension(220, 200));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // BOTH fill together with weights of 1.0 lets the scroll pane absorb all the extra space
        // in pnlPessoa1.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPessoa1.add(scroolPessoa, gridBagConstraints);

        // Tab indexes follow the order of addTab calls, so "Pessoa" is index 0. Code that selects
        // tabs by index depends on this order.
        tagPageColaborador.addTab("Pessoa", pnlPessoa1);

        lblNumeroPis.setText("Numero PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNumeroPis, gridBagConstraints);

        txtNumeroPis.setToolTipText("Cidade de Nascimento");
        txtNumeroPis.setMaximumSize(new Dimension(300, 18));
        txtNumeroPis.setMinimumSize(new Dimension(300, 18));
        txtNumeroPis.setPreferredSize(new Dimension(300, 18));
        // The "ACCESS" client property is stored on the component for other code to read. Nothing
        // in this method reads it.
        txtNumeroPis.putClientProperty("ACCESS", 1);
        // FixedLengthDocument(18) caps the input at 18 characters. Replacing the document discards
        // any text set earlier, so any initial value must be set after this line.
        txtNumeroPis.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroPis, gridBagConstraints);

        txtCarteiraProfissional.setToolTipText("Carteira de Habilitação");
        txtCarteiraProfissional.setMaximumSize(new Dimension(150, 18));
        txtCarteiraProfissional.setMinimumSize(new Dimension(150, 18));
        txtCarteiraProfissional.setPreferredSize(new Dimension(150, 18));
        txtCarteiraProfissional.putClientProperty("ACCESS", 1);
        // This field accepts at most 7 characters.
        txtCarteiraProfissional.setDocument(new FixedLengthDocument(7));
        // Pressing Enter in the field fires this action and calls the handler.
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

        txtSerieCarteira.setToolTipText("Cidade de Nascimento");
        txtSerieCarteira.setMaximumSize(new Dimension(80, 18));
        txtSerieCarteira.setMinimumSize(new Dimension(80, 18));
        txtSerieCarteira.setPreferredSize(new Dimension(70, 18));
        txtSerieCarteira.putClientProperty("ACCESS", 1);
        // The series field accepts at most 4 characters, and its preferred width (70) is narrower
        // than its minimum and maximum (80).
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

        cmbUFCarteiraProfissional.setMaximumSize(new Dimension(320, 20));
        // The item listener fires twice per change, once for DESELECTED and once for SELECTED. The
        // handler must check evt.getStateChange() if it should react only once.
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
        // A gridwidth of 6 spans the rest of the row so the date field lines up under its label,
        // which uses the same column and span.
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

        lblGrauInstrucao.setText("Grau de Instrucao");
        lblGrauInstrucao.setMaximumSize(new Dimension(100, 14));
        // The minimum width (120) is larger than the maximum (100). GridBagLayout ignores maximum
        // size and sizes from minimum and preferred, so the effective width is 120.
        lblGrauInstrucao.setMinimumSize(new Dimension(120, 14));
        lblGrauInstrucao.setPreferredSize(new Dimension(120, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblGrauInstrucao, gridBagConstraints);

        cmbGrauInstrucao.setMaximumSize(new Dimension(320, 20));
        cmbGrauInstrucao.setMinimumSize(new Dimension(320, 20));
        cmbGrauInstrucao.setPreferredSize(new Dimension(320, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbGrauInstrucao, gridBagConstraints);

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
        // The weights of 11.0 push all the panel's spare space to the right of this button. The
        // first button gets weight 0, so the pair stays packed to the left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel4.add(rdbSexoFeminino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // The fixed 800x45 size keeps the parent's row height set by this panel rather than by the
        // length of the text.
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
        // Weights of 1.0 on the last cell let this field's cell take the leftover space in
        // contatoPanel25, while the field itself keeps its preferred size because no fill is set.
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
        // The CNH field accepts at most 20 characters.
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
        // A gridwidth of 13 lets the combo span the remaining columns of this bordered panel.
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

        txtCategoriaCNH.setMinimumSize(new Dimension(100, 18));
        txtCategoriaCNH.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weights on the last cell of the row push the panel's spare space to the right and
        // bottom, which keeps the other cells packed at the top left.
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

        // The width is fixed at 800 and the height is unbounded at the maximum, with a minimum of
        // 47, so the panel can grow vertically only.
        contatoPanel19.setMaximumSize(new Dimension(800, Integer.MAX_VALUE));
        contatoPanel19.setMinimumSize(new Dimension(800, 47));
        contatoPanel19.setPreferredSize(new Dimension(800, 47));

        txtNumeroOrgaoClasse.setHorizontalAlignment(SwingConstants.CENTER);
        txtNumeroOrgaoClasse.setToolTipText("Inscrição Estadual cadastrada no sistema");
        txtNumeroOrgaoClasse.setMinimumSize(new Dimension(300, 18));
        txtNumeroOrgaoClasse.setPreferredSize(new Dimension(300, 18));
        // The focus-lost handler runs whenever the user leaves the field, including when the field
        // is unchanged or empty.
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
        // Small weights (0.1) give this last column the spare width of contatoPanel19, keeping the
        // earlier columns at their preferred size.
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

        // At 962 wide this panel is wider than its siblings, and with a gridwidth of 22 it spans
        // every column of contatoPanel2.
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
        // The city search panel takes all the extra space of contatoPanel11 because it is the only
        // cell with weight.
        contatoPanel11.add(pnlCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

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

        pnlDecisaoVlrFixo2.setBorder(BorderFactory.createTitledBorder("Tipo Endereco"));
        pnlDecisaoVlrFixo2.setMaximumSize(new Dimension(185, 50));
        pnlDecisaoVlrFixo2.setMinimumSize(new Dimension(200, 50));
        // The empty name is a design-time value and is marked as not to be translated.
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

        // The width is fixed at 500 and the height may grow. A gridwidth of 17 and weights of 1.0
        // make this bottom row absorb the remaining space of the tab.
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

        tagPageColaborador.addTab("Dados Pessoais", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlEstabelecimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlLotacaoTributaria, gridBagConstraints);

        lblTipoColaborador.setText("Tipo de Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblTipoColaborador, gridBagConstraints);

        cmbTipoColaborador.setMinimumSize(new Dimension(350, 25));
        cmbTipoColaborador.setPreferredSize(new Dimension(350, 25));
        // Changing the collaborator type calls the handler for both the deselect and the select
        // events of one change.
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

        txtNumeroRegistro.setMinimumSize(new Dimension(100, 18));
        txtNumeroRegistro.setPreferredSize(new Dimension(100, 18));
        txtNumeroRegistro.putClientProperty("ACCESS", 1);
        // The registration number field accepts at most 10 characters.
        txtNumeroRegistro.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroRegistro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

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

        txtDataAdmissao.setToolTipText("Data em que foi efetuado o cadastro");
        // The handler runs on every focus loss, including when the date text is empty or
        // unchanged.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row gives this row the vertical slack, so the rows above stay at
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlLocalTrabalhoColaboradorCidade, gridBagConstraints);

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

        // These four placeholder items are only the design-time model. The combo shows them unless
        // the model is replaced before display.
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

        // This is the same placeholder model as the one above, and the same rule applies.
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

        cmbClassificacaoColaborador.setMinimumSize(new Dimension(350, 20));
        cmbClassificacaoColaborador.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on this column-1 cell gives column 1 the horizontal slack of contatoPanel1.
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

        cmbCategoriaTrabalhadorEsoc.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaTrabalhadorEsoc.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCategoriaTrabalhadorEsoc, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkAtivo, gridBagConstraints);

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
        // gridheight 2 makes the FGTS box cover rows 7 and 8, next to the start-date label and
        // field in column 0.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel14, gridBagConstraints);

        txtPeriodoAdmissao.putClientProperty("ACCESS", 1);
        try {
            // The "##/####" mask allows exactly 2 digits, a slash and 4 digits.
            MaskFormatter mask = new MaskFormatter("##/####");
            // The value stored excludes the literal slash, so typing 12/3456 yields the value
            // "123456". Code reading or writing the value must use the six-digit form.
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as the default, display and edit formatter, so the text
            // looks the same whether or not the field has focus.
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

        tagPageColaborador.addTab("Dados Admissionais", contatoPanel1);

        contatoLabel17.setText("Tipo Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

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
        // A bare GridBagConstraints uses RELATIVE placement, which puts this button right after
        // the previous one in the same row.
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

        chkGerarArredondamento.setText("Gerar Arredondamento de valores nas Folhas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chkGerarArredondamento, gridBagConstraints);

        chcGerarFinanceiro.setText("Gerar Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx on the last column pushes the spare width to the right of the checkboxes.
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(chcGerarFinanceiro, gridBagConstraints);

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
        // weighty on the bottom row keeps the payment fields anchored at the top of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(planoContaCredito, gridBagConstraints);

        tagPageColaborador.addTab("Dados Pagamento", contatoPanel3);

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
        // The CPF focus-lost handler runs each time the field loses focus, whether or not it was
        // edited.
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
        // The weights on this last cell push the internship fields to the top left of their tab.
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

        tagPageColaborador.addTab("Dados Estagiarios", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(pnlMutiplosVinculos, gridBagConstraints);

        contatoLabel42.setText("Indicativo de Recolhimento de Inss");
        gridBagConstraints = new GridBagConstraints();
        // A default GridBagConstraints places the label in cell (0,0), above the combo at row 1
        // and the linked-records panel at row 2.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel42, gridBagConstraints);

        cmbIndInssMV.setMinimumSize(new Dimension(800, 25));
        cmbIndInssMV.setPreferredSize(new Dimension(800, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbIndInssMV, gridBagConstraints);

        tagPageColaborador.addTab("Multiplos Vinculos", contatoPanel6);

        // The nested tabs are placed on the left side. Its fixed size of 1148x555 means the inner
        // content does not resize with the window.
        contatoTabbedPane1.setTabPlacement(SwingConstants.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(1148, 555));
        contatoTabbedPane1.setPreferredSize(new Dimension(1148, 555));

        txtObservacao.setMinimumSize(new Dimension(500, 300));
        // With a fixed preferred size of 500x300, the scroll pane shows scroll bars only when the
        // viewport is smaller than that size, not as the text grows.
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

        // The path field is both non-editable and disabled, so it changes only through code, such
        // as the browse and clear handlers.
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

        // getResource returns null if the image is not on the classpath, and ImageIcon then fails
        // with a NullPointerException while the panel is being built. The same applies to the
        // other icons.
        btnProcurarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcurarImagem.setText("Procurar");
        btnProcurarImagem.setToolTipText("Clique para procurar");
        btnProcurarImagem.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem.setPreferredSize(new Dimension(120, 20));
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
        btnLimparImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // The button is placed at column 13 with a span of 10 and weightx 1.0. Columns with no
        // components take no width, so in practice the button sits right after the columns to its
        // left.
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparImagem, gridBagConstraints);

        lblfotoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoColaborador.setMaximumSize(new Dimension(10, 15));
        lblfotoColaborador.setMinimumSize(new Dimension(10, 15));
        // The preferred size of 300x400 sets the scrollable area for the photo, while the tiny
        // minimum lets the viewport shrink below it.
        lblfotoColaborador.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfotoColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 16;
        // The photo's scroll pane fills all the remaining space of jPanel6, covering 23 columns
        // and 16 rows.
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

        // The inner tab has the same title, "Outros Dados", as the outer tab that contains it.
        contatoTabbedPane1.addTab("Outros Dados", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(contatoTabbedPane1, gridBagConstraints);

        tagPageColaborador.addTab("Outros Dados", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        // The main tab pane fills the whole width of all five header columns and takes all
        // vertical slack, so the header row stays at its preferred height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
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
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(findPessoa, gridBagConstraints);

        txtNrRegistro1.setToolTipText("Identificador da Pessoa");
        // The header fields are read-only and show the selected person. They are filled by code,
        // for example after a search through findPessoa.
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
        // The left inset of 73 moves the label to the right, over the name field, which is
        // centered in its cell because no anchor is set.
        gridBagConstraints.insets = new Insets(3, 73, 0, 0);
        add(jLabel11, gridBagConstraints);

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

        lblSalario.setText("Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        // PAGE_END puts the label at the bottom of its cell, directly above the salary value in
        // the row below.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        add(lblSalario, gridBagConstraints);

        txtValorSalario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorSalario, gridBagConstraints);
    }

}
