/*
 * Swing form for editing one record of the PIS/Cofins contributions file (SpedPisCofins) and
 * starting its generation. A left-side tab set groups the header, the 0110/0111/0120 settings, the
 * F100 to F700 and F500/F525 register lists, the Block P, A, C and M options, a default plan of
 * account and the 1100/1500 credit-control lists. The base panel drives the lifecycle: afterShow
 * fills every lookup combo, currentObjectToScreen copies a stored record into the widgets,
 * screenToCurrentObject builds a new record from them and links each child row back to it,
 * isValidBeforeSave checks that record, and confirmAction saves it. The chosen company group and
 * the update stamp live in fields rather than widgets. Buttons run helpers that build F500/F525
 * rows from paid-title taxes, fill the 0111 revenue fields from the monthly apuração, and copy
 * open credits from an earlier record; file generation runs as a background task whose service
 * operation is picked by layout version.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.constants.enums.spedpiscofins.EnumConstSpedCont0120SemDados;
import com.touchcomp.basementor.model.vo.AjusteContribuicaoPrevidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CodigoReceitaContribuicaoPrevidenciaria;
import com.touchcomp.basementor.model.vo.DeducoesDiversasSpedPisCofins;
import com.touchcomp.basementor.model.vo.EstoqueAberturaSpedPisCofins;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.IndicadorMetodoAprCredito;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import com.touchcomp.basementor.model.vo.IndicadorRegimeCumulativo;
import com.touchcomp.basementor.model.vo.IndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.IndicadorTipoContribApurada;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.OperacoesRegimeCaixaSpedPisCofins;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReceitaRegimeCaixaSpedPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsControleCreditoCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsControleCreditoPis;
import com.touchcomp.basementor.model.vo.SpedPisCofinsIncMonofasico;
import com.touchcomp.basementor.model.vo.SpedPisCofinsReceitaBrutaRateio;
import com.touchcomp.basementor.model.vo.SpedPisCofinsSCP;
import com.touchcomp.basementor.model.vo.VersaoLayoutSpedPisConfins;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.service.impl.spedpiscofins.ServiceSpedPisCofinsImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceApuracaoPisCofins;
import com.touchcomp.basementorservice.service.interfaces.ServiceBaixaTituloPisCofins;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoPisCofinsFrame;
import mentor.gui.frame.fiscal.spedpiscofins.model.IncidenciaPisCofinsColumnModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.IncidenciaPisCofinsMonofasicoColumnModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.IncidenciaPisCofinsMonofasicoTableModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.IncidenciaPisCofinsTableModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.Reg0035CofinsColumnModel;
import mentor.gui.frame.fiscal.spedpiscofins.model.Reg0035TableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.GrupoEmpresaUtilities;
import mentor.utilities.empresa.exceptions.GrupoEmpresaNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

public class SpedPisCofinsFrame extends BasePanel implements AfterShow, New, OptionMenuClass, ActionListener {

    /**
     * Update timestamp of the record on screen. It is kept outside the widgets so that
     * screenToCurrentObject can put it back on the object it rebuilds from scratch.
     * currentObjectToScreen sets it and clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(getClass());
    /**
     * Register sub-panels are created here rather than in initComponents. The constructor places
     * each one in its scroll pane and gives it a back reference to this frame through
     * setSpedPisCofinsFrame.
     */
    private RegistroF150Frame pnlRegF150 = new RegistroF150Frame();
    private RegistroF700Frame pnlRegF700 = new RegistroF700Frame();
    private RegistroF600PisFrame pnlRegF600Pis = new RegistroF600PisFrame();
    private RegistroF600CofinsFrame pnlRegF600Cofins = new RegistroF600CofinsFrame();
    /**
     * The F100 tab reuses the accounting LancamentoPisCofinsFrame. Its list is only filled by
     * findLancamentosPisCofins from a query on the period and group, and screenToCurrentObject
     * never copies it into the record.
     */
    private LancamentoPisCofinsFrame pnlRegF100 = new LancamentoPisCofinsFrame();
    /**
     * Company group chosen on the Cadastro tab. It is set by findGrupoEmpresa, by setGrupoEmpresa
     * when exactly one group exists, or by a loaded record. It scopes the F100 query and the 0111
     * revenue calculation, is copied into the record on save, and is cleared by clearScreen.
     */
    private GrupoEmpresa grupEmpresa;

    /**
     * The generated widgets are built first, because every later step works on them. Then the
     * Original/Retificadora listener is wired and initTable swaps in the domain table models.
     * After that each register sub-panel is mounted in its scroll pane and gets this frame as its
     * parent. Every button handled by actionPerformed is registered with this frame as its
     * listener, so a new button added to that dispatcher must also be registered here.
     */
    public SpedPisCofinsFrame() {
        initComponents();
        initEventReciboAnterior();
        initTable();
        scrollRegF150.setViewportView(pnlRegF150);
        pnlRegF150.setSpedPisCofinsFrame(this);
        scrollRegF700.setViewportView(pnlRegF700);
        pnlRegF700.setSpedPisCofinsFrame(this);
        scrollRegF600Pis.setViewportView(pnlRegF600Pis);
        pnlRegF600Pis.setSpedPisCofinsFrame(this);
        scrollRegF600Cofins.setViewportView(pnlRegF600Cofins);
        pnlRegF600Cofins.setSpedPisCofinsFrame(this);
        scrollRegF100.setViewportView(pnlRegF100);
        pnlRegF100.setSpedPisCofinsFrame(this);
        // The toolbar navigator pages through the F100 panel's list of entries, not through this
        // frame's own records.
        contatoToolbarNavigator1.setBasePanel(pnlRegF100);
        pnlRegP210.setSpedPisCofinsFrame(this);
        pnlRegistroF500.setSpedPisCofinsFrame(this);
        // Tags the F100 panel with client property ACCESS 0 and sets its components to state 0
        // through ManageComponents, apart from any state handling this frame's base class applies
        // to its own widgets.
        pnlRegF100.putClientProperty("ACCESS", 0);
        ManageComponents.manageComponentsState(pnlRegF100, 0, false);
        // These buttons share this frame's actionPerformed, which tells them apart by event
        // source.
        btnAdicionarCST.addActionListener(this);
        btnRemoverCST.addActionListener(this);
        btnAdicionarCSTMonofasico.addActionListener(this);
        btnRemoverCSTMonofasico.addActionListener(this);
        btnCalcularRegimeCaixa.addActionListener(this);
        btnCalcularReceitaBruta.addActionListener(this);
        btnAdicionarReg0035.addActionListener(this);
        btnRemoverReg0035.addActionListener(this);
        registro1100Frame1.setSpedPisCofinsFrame(this);
        registro1500Frame.setSpedPisCofinsFrame(this);
        btnBuscarCredito.addActionListener(this);
    }

    /**
     * Generated layout code. It creates every widget, places each one with GridBagConstraints and
     * adds one tab per register group to the left-placed tab pane tblSpedPisCofins. The
     * placeholder DefaultTableModels it sets on the three tables are replaced by initTable right
     * after the constructor calls this method.
     */
    private void initComponents() {

        // The four button groups make exactly one option selectable per pair: tipo de escrituração
        // (Original/Retificadora), incidence of the previdenciary contribution (1/2), the entry
        // service-note source and the exit service-note source.
        btnGroupTipoEscrituacao = new contato.swing.ContatoButtonGroup();
        btnGroupIncTrib = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        tblSpedPisCofins = new contato.swing.ContatoTabbedPane();
        pnlCadastro = new contato.swing.ContatoPanel();
        pnlTipoEscrituracao = new contato.swing.ContatoPanel();
        rdbOriginal = new contato.swing.ContatoRadioButton();
        rdbRetificadora = new contato.swing.ContatoRadioButton();
        txtPeriodo = new contato.swing.ContatoPeriodTextField();
        lblPeriodo = new contato.swing.ContatoLabel();
        txtNumeroReciboAnterior = new contato.swing.ContatoTextField();
        lblNumeroReciboAnterior = new contato.swing.ContatoLabel();
        lblIndicadorSituacaoEspecial = new contato.swing.ContatoLabel();
        cmbIndicadorSituacaoEspecial = new contato.swing.ContatoComboBox();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jLabel12 = new javax.swing.JLabel();
        txtIdGrupoEmpresa = new contato.swing.ContatoLongTextField();
        txtGrupoEmpresa = new contato.swing.ContatoTextField();
        btnGrupoEmpresa = new contato.swing.ContatoButton();
        lblIndicadorSituacaoEspecial1 = new contato.swing.ContatoLabel();
        cmbVersao = new contato.swing.ContatoComboBox();
        chcUtilizarCodAuxProduto = new contato.swing.ContatoCheckBox();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito = new contato.swing.ContatoPanel();
        lblIndicadorIncidenciaTributaria = new contato.swing.ContatoLabel();
        cmbIndicadorIncidenciaTributaria = new contato.swing.ContatoComboBox();
        lblIndicadorMetodoApropriacaoCreditosComuns = new contato.swing.ContatoLabel();
        cmbIndicadorMetodoApropriacaoCreditosComuns = new contato.swing.ContatoComboBox();
        lblIndicadorTipoContribuicaoApuradaPeriodo = new contato.swing.ContatoLabel();
        cmbIndicadorTipoContribuicaoApuradaPeriodo = new contato.swing.ContatoComboBox();
        lblIndicadorNaturezaPessoaJuridica = new contato.swing.ContatoLabel();
        cmbIndicadorNaturezaPessoaJuridica = new contato.swing.ContatoComboBox();
        lblIndRegCumulativo = new contato.swing.ContatoLabel();
        cmbIndicadorRegimeCumulativo = new contato.swing.ContatoComboBox();
        pnlBlocoC101 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblRegistro0035 = new contato.swing.ContatoTable();
        btnAdicionarReg0035 = new contato.swing.ContatoButton();
        btnRemoverReg0035 = new contato.swing.ContatoButton();
        contatoLabel5 = new contato.swing.ContatoLabel();
        pnlReceitaBrutaMensalFinsRateioCreditosComuns = new contato.swing.ContatoPanel();
        txtReceitaBrutaNaoCumulativaTributaMercadoInterno = new contato.swing.ContatoDoubleTextField();
        lblReceitaBrutaNaoCumulativa = new contato.swing.ContatoLabel();
        lblReceitaBrutaNaoCumulativaNaoTributaMercadoInterno = new contato.swing.ContatoLabel();
        txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno = new contato.swing.ContatoDoubleTextField();
        lblReceitaBrutaNaoCumulativaExportacao = new contato.swing.ContatoLabel();
        txtReceitaBrutaNaoCumulativaExportacao = new contato.swing.ContatoDoubleTextField();
        lblReceitaBrutaCumulativa = new contato.swing.ContatoLabel();
        txtReceitaBrutaTotal = new contato.swing.ContatoDoubleTextField();
        lblReceitaBrutaTotal = new contato.swing.ContatoLabel();
        txtReceitaBrutaCumulativa = new contato.swing.ContatoDoubleTextField();
        lblReceitaBrutaNaoCumulativa1 = new contato.swing.ContatoLabel();
        btnCalcularReceitaBruta = new contato.swing.ContatoButton();
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito1 = new contato.swing.ContatoPanel();
        lblIndicadorIncidenciaTributaria1 = new contato.swing.ContatoLabel();
        lblIndicadorNaturezaPessoaJuridica2 = new contato.swing.ContatoLabel();
        cmbMotivoEscrituracaoSemDados = new contato.swing.ContatoComboBox();
        pnlF100 = new contato.swing.ContatoPanel();
        contatoToolbarNavigator1 = new contato.swing.ContatoToolbarNavigator();
        scrollRegF100 = new contato.swing.ContatoScrollPane();
        pnlF150 = new contato.swing.ContatoPanel();
        scrollRegF150 = new contato.swing.ContatoScrollPane();
        pnlF600 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        scrollRegF600Pis = new contato.swing.ContatoScrollPane();
        scrollRegF600Cofins = new contato.swing.ContatoScrollPane();
        pnlF700 = new contato.swing.ContatoPanel();
        scrollRegF700 = new contato.swing.ContatoScrollPane();
        pnlBlocoP = new contato.swing.ContatoPanel();
        chcGerarBlocoP = new contato.swing.ContatoCheckBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblIndicadorNaturezaPessoaJuridica1 = new contato.swing.ContatoLabel();
        cmbCodReceitaContrPrev = new contato.swing.ContatoComboBox();
        pnlIndicadorAjuste = new contato.swing.ContatoPanel();
        rdbIncTributaria1 = new contato.swing.ContatoRadioButton();
        rdbIncTributaria2 = new contato.swing.ContatoRadioButton();
        pnlRegP210 = new RegistroP210Frame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbEntradaServicoNotasTerceiros = new contato.swing.ContatoRadioButton();
        rdbEntradaServicoRps = new contato.swing.ContatoRadioButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbSaidaServicoNotasProprias = new contato.swing.ContatoRadioButton();
        rdbSaidaServicoRps = new contato.swing.ContatoRadioButton();
        pnlBlocoC = new contato.swing.ContatoPanel();
        contatoTabbedPane3 = new contato.swing.ContatoTabbedPane();
        pnlBlocoC100Geral = new contato.swing.ContatoPanel();
        chcIncluirNotasZeradasBlocoC100 = new contato.swing.ContatoCheckBox();
        pnlBlocoC100 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCSTPisCofins = new contato.swing.ContatoTable();
        btnAdicionarCST = new contato.swing.ContatoButton();
        btnRemoverCST = new contato.swing.ContatoButton();
        contatoLabel3 = new contato.swing.ContatoLabel();
        pnlBlocoMonofasico = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblCSTPisCofinsMonofasico = new contato.swing.ContatoTable();
        btnAdicionarCSTMonofasico = new contato.swing.ContatoButton();
        btnRemoverCSTMonofasico = new contato.swing.ContatoButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        pnlBlocoM = new contato.swing.ContatoPanel();
        chcGerarBlocoM = new contato.swing.ContatoCheckBox();
        chcGerarBlocoM400M800 = new contato.swing.ContatoCheckBox();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnCalcularRegimeCaixa = new contato.swing.ContatoButton();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoTabbedPane4 = new contato.swing.ContatoTabbedPane();
        pnlRegistroF500 = new RegistroF500Frame();
        pnlRegistroF525 = new RegistroF525Frame();
        contatoPanel7 = new contato.swing.ContatoPanel();
        pnlPlanoConta = new PlanoContaSearchFrame();
        contatoLabel1 = new contato.swing.ContatoLabel();
        pnlControleCreditoFiscais = new contato.swing.ContatoPanel();
        btnBuscarCredito = new contato.swing.ContatoButton();
        contatoTabbedPane5 = new contato.swing.ContatoTabbedPane();
        pnlRegistro1100 = new contato.swing.ContatoPanel();
        registro1100Frame1 = new Registro1100Frame();
        pnlRegistro1500 = new contato.swing.ContatoPanel();
        registro1500Frame = new Registro1500Frame();

        setLayout(new java.awt.GridBagLayout());

        // Tabs sit on the left and wrap, because this pane holds many sections with long titles.
        tblSpedPisCofins.setTabLayoutPolicy(contato.swing.ContatoTabbedPane.WRAP_TAB_LAYOUT);
        tblSpedPisCofins.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        pnlTipoEscrituracao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Escrituração", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoEscrituracao.setMinimumSize(new java.awt.Dimension(180, 60));
        pnlTipoEscrituracao.setPreferredSize(new java.awt.Dimension(180, 60));

        btnGroupTipoEscrituacao.add(rdbOriginal);
        rdbOriginal.setText("Original");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEscrituracao.add(rdbOriginal, gridBagConstraints);

        btnGroupTipoEscrituacao.add(rdbRetificadora);
        rdbRetificadora.setText("Retificadora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoEscrituracao.add(rdbRetificadora, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlTipoEscrituracao, gridBagConstraints);

        // Leaving the period field runs processarPeriodo, which loads F600 payments and F100
        // entries for the dates just entered.
        txtPeriodo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtPeriodo, gridBagConstraints);

        lblPeriodo.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblPeriodo, gridBagConstraints);

        txtNumeroReciboAnterior.setMinimumSize(new java.awt.Dimension(280, 18));
        txtNumeroReciboAnterior.setPreferredSize(new java.awt.Dimension(280, 18));
        txtNumeroReciboAnterior.putClientProperty("ACCESS", 1);
        // FixedLengthDocument caps the receipt number at 41 characters as the user types.
        txtNumeroReciboAnterior.setDocument(new FixedLengthDocument(41));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNumeroReciboAnterior, gridBagConstraints);

        lblNumeroReciboAnterior.setText("Número do Recibo Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblNumeroReciboAnterior, gridBagConstraints);

        // Despite its name, this label reads "Versão" and sits in row 7 above cmbVersao in row 8.
        // The special-situation combo is placed in row 15 under lblIndicadorSituacaoEspecial1.
        lblIndicadorSituacaoEspecial.setText("Versão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIndicadorSituacaoEspecial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbIndicadorSituacaoEspecial, gridBagConstraints);

        jLabel12.setText("Grupo Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel12, gridBagConstraints);

        // This field holds the company-group id. Losing focus with a positive value looks the
        // group up, and the Pesquisar button beside it searches without an id.
        txtIdGrupoEmpresa.setToolTipText("Identificador de Pessoa");
        txtIdGrupoEmpresa.putClientProperty("ACCESS", 1);
        txtIdGrupoEmpresa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGrupoEmpresaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdGrupoEmpresa, gridBagConstraints);

        txtGrupoEmpresa.setToolTipText(" Nome / Razão Social");
        txtGrupoEmpresa.setPreferredSize(new java.awt.Dimension(300, 18));
        txtGrupoEmpresa.putClientProperty("ACCESS", 0);
        txtGrupoEmpresa.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(txtGrupoEmpresa, gridBagConstraints);

        btnGrupoEmpresa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnGrupoEmpresa.setText("Pesquisar");
        btnGrupoEmpresa.setMinimumSize(new java.awt.Dimension(110, 20));
        btnGrupoEmpresa.setPreferredSize(new java.awt.Dimension(110, 20));
        // The search button passes null to findGrupoEmpresa instead of the typed id, leaving the
        // choice of group to GrupoEmpresaUtilities.
        btnGrupoEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrupoEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlCadastro.add(contatoPanel1, gridBagConstraints);

        lblIndicadorSituacaoEspecial1.setText("Indicador de Situação Especial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIndicadorSituacaoEspecial1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbVersao, gridBagConstraints);

        chcUtilizarCodAuxProduto.setText("Utilizar em todos os registros  do arquivo relacionados a Produto o Código Auxiliar do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlCadastro.add(chcUtilizarCodAuxProduto, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        // Identifier, creation date and company name are read-only. They come from the loaded
        // record, from clearScreen (today and the logged-in company) or from the base panel, never
        // from typing.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 120, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        tblSpedPisCofins.addTab("Cadastro", pnlCadastro);

        lblIndicadorIncidenciaTributaria.setText("Indicador da Incidência Tributária");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(lblIndicadorIncidenciaTributaria, gridBagConstraints);

        cmbIndicadorIncidenciaTributaria.setMinimumSize(new java.awt.Dimension(550, 20));
        cmbIndicadorIncidenciaTributaria.setPreferredSize(new java.awt.Dimension(550, 20));
        // The incidence combo listens for item changes, so the method and cumulative-regime combos
        // are toggled whenever the selection changes, also when currentObjectToScreen sets it in
        // code.
        cmbIndicadorIncidenciaTributaria.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIndicadorIncidenciaTributariaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(cmbIndicadorIncidenciaTributaria, gridBagConstraints);

        lblIndicadorMetodoApropriacaoCreditosComuns.setText("Indicador de Método de Apropriação de Créditos Comuns");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(lblIndicadorMetodoApropriacaoCreditosComuns, gridBagConstraints);

        cmbIndicadorMetodoApropriacaoCreditosComuns.setMinimumSize(new java.awt.Dimension(550, 20));
        cmbIndicadorMetodoApropriacaoCreditosComuns.setPreferredSize(new java.awt.Dimension(550, 20));
        // The method combo uses an action listener, which Swing fires on programmatic
        // setSelectedItem too. Any selection therefore re-checks whether the 0111 revenue fields
        // may be edited.
        cmbIndicadorMetodoApropriacaoCreditosComuns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbIndicadorMetodoApropriacaoCreditosComunsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(cmbIndicadorMetodoApropriacaoCreditosComuns, gridBagConstraints);

        lblIndicadorTipoContribuicaoApuradaPeriodo.setText("Indicador do Tipo de Contribuição Apurada no Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(lblIndicadorTipoContribuicaoApuradaPeriodo, gridBagConstraints);

        cmbIndicadorTipoContribuicaoApuradaPeriodo.setMinimumSize(new java.awt.Dimension(550, 20));
        cmbIndicadorTipoContribuicaoApuradaPeriodo.setPreferredSize(new java.awt.Dimension(550, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(cmbIndicadorTipoContribuicaoApuradaPeriodo, gridBagConstraints);

        lblIndicadorNaturezaPessoaJuridica.setText("Indicador Natureza de Pessoa Jurídica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(lblIndicadorNaturezaPessoaJuridica, gridBagConstraints);

        cmbIndicadorNaturezaPessoaJuridica.setMinimumSize(new java.awt.Dimension(550, 20));
        cmbIndicadorNaturezaPessoaJuridica.setPreferredSize(new java.awt.Dimension(550, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(cmbIndicadorNaturezaPessoaJuridica, gridBagConstraints);

        lblIndRegCumulativo.setText("Indicador do Regime Cumulativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(lblIndRegCumulativo, gridBagConstraints);

        cmbIndicadorRegimeCumulativo.setMinimumSize(new java.awt.Dimension(550, 20));
        cmbIndicadorRegimeCumulativo.setPreferredSize(new java.awt.Dimension(550, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(cmbIndicadorRegimeCumulativo, gridBagConstraints);

        // Register 0035 table of SCP rows; isValidBeforeSave requires at least one row for nature
        // codes 03, 04 and 05.
        pnlBlocoC101.setBorder(javax.swing.BorderFactory.createTitledBorder("Registro 0035: Identificação de Sociedade em Conta Participação - SCP"));

        jScrollPane3.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model only; initTable installs Reg0035TableModel and its column model.
        tblRegistro0035.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblRegistro0035);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoC101.add(jScrollPane3, gridBagConstraints);

        btnAdicionarReg0035.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarReg0035.setText("Adicionar");
        btnAdicionarReg0035.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionarReg0035.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlBlocoC101.add(btnAdicionarReg0035, gridBagConstraints);

        btnRemoverReg0035.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverReg0035.setText("Remover");
        btnRemoverReg0035.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemoverReg0035.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlBlocoC101.add(btnRemoverReg0035, gridBagConstraints);

        contatoLabel5.setText("Indicador Natureza de Pessoa Jurídica com código \"03\", \"04\" ou \"05\" deve preencher os dados abaixo da Sociedade em Conta de Partipação - SCP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoC101.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito.add(pnlBlocoC101, gridBagConstraints);

        tblSpedPisCofins.addTab("0110 - Regime de Ap. da Contrib. Social e de Aprop.de Crédito", pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito);

        // The 0111 revenue fields start non-editable in newAction and are opened or cleared by
        // habilitarReceitaBruta, depending on the method code and the panel state.
        txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setMinimumSize(new java.awt.Dimension(100, 18));
        txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(txtReceitaBrutaNaoCumulativaTributaMercadoInterno, gridBagConstraints);

        lblReceitaBrutaNaoCumulativa.setText("Receita Bruta Não-Cumulativa - Tributa no Mercado Interno (Totalizador do campo Vr. Receita Bruta do registro M210/M610 da apuração de Pis/Cofins) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(lblReceitaBrutaNaoCumulativa, gridBagConstraints);

        lblReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setText("Receita Bruta Não-Cumulativa - Não Tributa no Mercado Interno - Vendas com suspensão, isentas, alíquotas zero e sem incidências de contribuição (Totalizador do campo Vr. Receita Bruta do registro M400/M800 da apuração de Pis/Cofins)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(lblReceitaBrutaNaoCumulativaNaoTributaMercadoInterno, gridBagConstraints);

        txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setMinimumSize(new java.awt.Dimension(100, 18));
        txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno, gridBagConstraints);

        lblReceitaBrutaNaoCumulativaExportacao.setText("Receita Bruta Não-Cumulativa - Exportação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(lblReceitaBrutaNaoCumulativaExportacao, gridBagConstraints);

        txtReceitaBrutaNaoCumulativaExportacao.setMinimumSize(new java.awt.Dimension(100, 18));
        txtReceitaBrutaNaoCumulativaExportacao.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(txtReceitaBrutaNaoCumulativaExportacao, gridBagConstraints);

        lblReceitaBrutaCumulativa.setText("Receita Bruta Cumulativa (Totalizador do campo Vr. Receita Bruta do registro M210/M610 da apuração de Pis/Cofins) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(lblReceitaBrutaCumulativa, gridBagConstraints);

        txtReceitaBrutaTotal.setMinimumSize(new java.awt.Dimension(100, 18));
        txtReceitaBrutaTotal.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(txtReceitaBrutaTotal, gridBagConstraints);

        lblReceitaBrutaTotal.setText("Receita Bruta Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(lblReceitaBrutaTotal, gridBagConstraints);

        txtReceitaBrutaCumulativa.setMinimumSize(new java.awt.Dimension(100, 18));
        txtReceitaBrutaCumulativa.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(txtReceitaBrutaCumulativa, gridBagConstraints);

        // The note lists two conditions, but habilitarReceitaBruta only tests method code 2. The
        // incidence 1 or 3 part holds indirectly, because the method combo is enabled only for
        // those incidence codes.
        lblReceitaBrutaNaoCumulativa1.setText("OBS: Estes valores só deverão ser informados se no Reg 0110 - O Código Incidência Tributária seja 1 ou 3, e o Método de Apropriação de Créditos seja 2");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(lblReceitaBrutaNaoCumulativa1, gridBagConstraints);

        // The Calcular button fills these fields from the stored apuração through
        // calcularDadosReceitaBruta; it is enabled and disabled together with the fields.
        btnCalcularReceitaBruta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularReceitaBruta.setText("Calcular");
        btnCalcularReceitaBruta.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 0);
        pnlReceitaBrutaMensalFinsRateioCreditosComuns.add(btnCalcularReceitaBruta, gridBagConstraints);

        tblSpedPisCofins.addTab("0111 - Receita Bruta Mensal p/ Fins Rateio Créditos Comuns", pnlReceitaBrutaMensalFinsRateioCreditosComuns);

        lblIndicadorIncidenciaTributaria1.setText("Só preencha este registro, se não houve nenhum tipo de movimentação no mês dentro da escrituração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito1.add(lblIndicadorIncidenciaTributaria1, gridBagConstraints);

        lblIndicadorNaturezaPessoaJuridica2.setText("Motivo da escrituração estar sem dados informados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito1.add(lblIndicadorNaturezaPessoaJuridica2, gridBagConstraints);

        // The 0120 motive combo is filled from the enum constants in afterShow. It is stored on
        // the record only when a value is selected.
        cmbMotivoEscrituracaoSemDados.setMinimumSize(new java.awt.Dimension(550, 20));
        cmbMotivoEscrituracaoSemDados.setPreferredSize(new java.awt.Dimension(550, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito1.add(cmbMotivoEscrituracaoSemDados, gridBagConstraints);

        tblSpedPisCofins.addTab("0120 - EFD Sem Dados a Escriturar", pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito1);

        contatoToolbarNavigator1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlF100.add(contatoToolbarNavigator1, gridBagConstraints);

        scrollRegF100.setMinimumSize(new java.awt.Dimension(500, 100));
        scrollRegF100.setPreferredSize(new java.awt.Dimension(500, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlF100.add(scrollRegF100, gridBagConstraints);

        tblSpedPisCofins.addTab("F100- Doc. e Oper. Geradoras Contrib. e Crédito", pnlF100);

        scrollRegF150.setMinimumSize(new java.awt.Dimension(500, 100));
        scrollRegF150.setPreferredSize(new java.awt.Dimension(500, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlF150.add(scrollRegF150, gridBagConstraints);

        tblSpedPisCofins.addTab("F150-Créd. presumido sobre est. de abertura", pnlF150);

        // F600 is split into PIS and Cofins sub-tabs, each backed by its own panel and its own
        // list in the record.
        scrollRegF600Pis.setMinimumSize(new java.awt.Dimension(400, 100));
        scrollRegF600Pis.setPreferredSize(new java.awt.Dimension(400, 100));
        contatoTabbedPane2.addTab("Pis", scrollRegF600Pis);

        scrollRegF600Cofins.setMinimumSize(new java.awt.Dimension(400, 100));
        scrollRegF600Cofins.setPreferredSize(new java.awt.Dimension(400, 100));
        contatoTabbedPane2.addTab("Cofins", scrollRegF600Cofins);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlF600.add(contatoTabbedPane2, gridBagConstraints);

        tblSpedPisCofins.addTab("F600-Contribuição Retida na Fonte", pnlF600);

        scrollRegF700.setMinimumSize(new java.awt.Dimension(500, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlF700.add(scrollRegF700, gridBagConstraints);

        tblSpedPisCofins.addTab("F700-Deduções Diversas", pnlF700);

        // This flag decides whether the P210 rows, the incidence radios and the revenue code are
        // copied on save, checked in isValidBeforeSave and shown when loading.
        chcGerarBlocoP.setText("Gerar Bloco P");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBlocoP.add(chcGerarBlocoP, gridBagConstraints);

        lblIndicadorNaturezaPessoaJuridica1.setText("Código Receita Contribuição Previdenciária sobre a Receita Bruta ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIndicadorNaturezaPessoaJuridica1, gridBagConstraints);

        cmbCodReceitaContrPrev.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbCodReceitaContrPrev.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCodReceitaContrPrev, gridBagConstraints);

        pnlIndicadorAjuste.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador Incidência Tributária "));

        btnGroupIncTrib.add(rdbIncTributaria1);
        rdbIncTributaria1.setText("1 ? Contribuição Previdenciária apurada no período, exclusivamente com base na Receita Bruta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorAjuste.add(rdbIncTributaria1, gridBagConstraints);

        btnGroupIncTrib.add(rdbIncTributaria2);
        rdbIncTributaria2.setText("2 ? Contribuição Previdenciária apurada no período, com base na Receita Bruta e com base nas Remunerações pagas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorAjuste.add(rdbIncTributaria2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel3.add(pnlIndicadorAjuste, gridBagConstraints);

        contatoTabbedPane1.addTab("Geral", contatoPanel3);
        contatoTabbedPane1.addTab("Ajustes - P210", pnlRegP210);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlBlocoP.add(contatoTabbedPane1, gridBagConstraints);

        tblSpedPisCofins.addTab("Bloco P", pnlBlocoP);

        // Entry and exit service-note sources are saved as 1 for the RPS radio and 0 for the other
        // option.
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Notas de Serviço entrada"));

        contatoButtonGroup1.add(rdbEntradaServicoNotasTerceiros);
        rdbEntradaServicoNotasTerceiros.setText("Notas Terceiros - 284");
        contatoPanel4.add(rdbEntradaServicoNotasTerceiros, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbEntradaServicoRps);
        rdbEntradaServicoRps.setText("RPS - 657");
        contatoPanel4.add(rdbEntradaServicoRps, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 3, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Notas de serviço Saída"));

        contatoButtonGroup2.add(rdbSaidaServicoNotasProprias);
        rdbSaidaServicoNotasProprias.setText("Notas Proprias - 228");
        contatoPanel5.add(rdbSaidaServicoNotasProprias, new java.awt.GridBagConstraints());

        contatoButtonGroup2.add(rdbSaidaServicoRps);
        rdbSaidaServicoRps.setText("RPS - 657");
        contatoPanel5.add(rdbSaidaServicoRps, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        tblSpedPisCofins.addTab("Bloco A - Notas serviço", contatoPanel2);

        // Flag saved as incluirNotaEntradaPisCofinsZeroBlocoC100 and restored by
        // currentObjectToScreen.
        chcIncluirNotasZeradasBlocoC100.setText("Incluir no arquivo notas de entrada geradoras de crédito, mas que seus valores de pis/cofins sejam zerados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBlocoC100Geral.add(chcIncluirNotasZeradasBlocoC100, gridBagConstraints);

        contatoTabbedPane3.addTab("C100 - C395 - C500 - Opções Gerais", pnlBlocoC100Geral);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model only; initTable installs IncidenciaPisCofinsTableModel.
        tblCSTPisCofins.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCSTPisCofins);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBlocoC100.add(jScrollPane1, gridBagConstraints);

        btnAdicionarCST.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarCST.setText("Adicionar");
        btnAdicionarCST.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionarCST.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlBlocoC100.add(btnAdicionarCST, gridBagConstraints);

        btnRemoverCST.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCST.setText("Remover");
        btnRemoverCST.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemoverCST.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlBlocoC100.add(btnRemoverCST, gridBagConstraints);

        contatoLabel3.setText("Incidências que não vão compor os registros do Bloco C100 (Notas Entrada/Saída modelos 01,1B, 04 e 55)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoC100.add(contatoLabel3, gridBagConstraints);

        contatoTabbedPane3.addTab("C100 - Incidências Excluidas", pnlBlocoC100);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model only; initTable installs the monophasic incidence models.
        tblCSTPisCofinsMonofasico.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblCSTPisCofinsMonofasico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBlocoMonofasico.add(jScrollPane2, gridBagConstraints);

        btnAdicionarCSTMonofasico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarCSTMonofasico.setText("Adicionar");
        btnAdicionarCSTMonofasico.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionarCSTMonofasico.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlBlocoMonofasico.add(btnAdicionarCSTMonofasico, gridBagConstraints);

        btnRemoverCSTMonofasico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCSTMonofasico.setText("Remover");
        btnRemoverCSTMonofasico.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemoverCSTMonofasico.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlBlocoMonofasico.add(btnRemoverCSTMonofasico, gridBagConstraints);

        contatoLabel4.setText("Para operações com CST = 05, devem ser informadas alíquotas (diferentes de zero) constantes na Tabela 4.3.10 - Produtos Sujeitos à Incidência Monofásica da Contribuição Social - Alíquotas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoMonofasico.add(contatoLabel4, gridBagConstraints);

        contatoTabbedPane3.addTab("C100 - Incidência Monofásica da Contribuição Social - Alíquotas", pnlBlocoMonofasico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlBlocoC.add(contatoTabbedPane3, gridBagConstraints);

        tblSpedPisCofins.addTab("Bloco C", pnlBlocoC);

        chcGerarBlocoM.setText("Gerar dados Bloco M (Apuração Pis/Cofins)");
        // Toggling Block M enables or disables the M400/M800-only box through
        // habilitarDesabilitarBlocoM400M800.
        chcGerarBlocoM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcGerarBlocoMActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlBlocoM.add(chcGerarBlocoM, gridBagConstraints);

        // Usable only while Block M is checked; unchecking Block M also unchecks this box.
        chcGerarBlocoM400M800.setText("Gerar somente registros M400, M410, M800, M810 (Receitas Isentas, Suspensão ou Alíquotas Zero)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlBlocoM.add(chcGerarBlocoM400M800, gridBagConstraints);

        tblSpedPisCofins.addTab("Bloco M", pnlBlocoM);

        // Calcular rebuilds the F500 and F525 lists from paid-title taxes; see
        // calcularDadosRegimeCaixa.
        btnCalcularRegimeCaixa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularRegimeCaixa.setText("Calcular");
        btnCalcularRegimeCaixa.setMinimumSize(new java.awt.Dimension(120, 25));
        btnCalcularRegimeCaixa.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel6.add(btnCalcularRegimeCaixa, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Os valores calculados são apenas provisões de pis/cofins calculados nos títulos das notas fiscais. Confira todos os valores antes de transmitir o arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        // The F500 and F525 panels are filled by gerarRegistrosF500 and gerarRegistrosF525 or
        // edited by hand; their revenue totals are compared before saving.
        contatoTabbedPane4.addTab("F-500", pnlRegistroF500);

        contatoTabbedPane4.addTab("F-525", pnlRegistroF525);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(contatoTabbedPane4, gridBagConstraints);

        tblSpedPisCofins.addTab("F500 - F525 Regime de Caixa", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(pnlPlanoConta, gridBagConstraints);

        // The selected plan of account is saved as the record's planoConta.
        contatoLabel1.setText("Plano de Conta padrão para ser utilizado nos registros onde as notas não contabilizam e o validador obriga a informar um plano de conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel1, gridBagConstraints);

        tblSpedPisCofins.addTab("Outros", contatoPanel7);

        // The button copies credits with a positive final balance from an earlier record into the
        // 1100 and 1500 lists; see btnBuscarCredito.
        btnBuscarCredito.setText("Bsucar Créditos 1100/1500");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlControleCreditoFiscais.add(btnBuscarCredito, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegistro1100.add(registro1100Frame1, gridBagConstraints);

        contatoTabbedPane5.addTab("1100 - Controle de Créditos Fiscais - PIS/Pasep", pnlRegistro1100);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegistro1500.add(registro1500Frame, gridBagConstraints);

        contatoTabbedPane5.addTab("1500 - Controle de Créditos Fiscais - Cofins ", pnlRegistro1500);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlControleCreditoFiscais.add(contatoTabbedPane5, gridBagConstraints);

        tblSpedPisCofins.addTab("Controle de Créditos Fiscais", pnlControleCreditoFiscais);

        // The tab pane is the frame's only direct child and takes all extra space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tblSpedPisCofins, gridBagConstraints);
    }

    /**
     * Any change of method re-checks whether the 0111 revenue fields may be edited.
     */
    private void cmbIndicadorMetodoApropriacaoCreditosComunsActionPerformed(ActionEvent evt) {
        habilitarReceitaBruta();
    }

    /**
     * Any change of incidence decides which of the method and cumulative-regime combos is enabled.
     */
    private void cmbIndicadorIncidenciaTributariaItemStateChanged(ItemEvent evt) {
        habilitarIndMetApropriacaoCreditosComunsEIndRegCumulativo();
    }

    private void txtPeriodoFocusLost(FocusEvent evt) {
        processarPeriodo();
    }

    /**
     * Only a positive id triggers a lookup; a blank or zero field leaves grupEmpresa untouched.
     */
    private void txtIdGrupoEmpresaFocusLost(FocusEvent evt) {
        if (txtIdGrupoEmpresa.getLong() != null && txtIdGrupoEmpresa.getLong() > 0) {
            findGrupoEmpresa(txtIdGrupoEmpresa.getLong());
        }
    }

    private void btnGrupoEmpresaActionPerformed(ActionEvent evt) {
        findGrupoEmpresa(null);
    }

    private void chcGerarBlocoMActionPerformed(ActionEvent evt) {
        habilitarDesabilitarBlocoM400M800();
    }

    /**
     * Copies a stored record into every widget. An object without an identifier is skipped. The
     * method combo is set before the revenue values, so any clearing its listener does comes
     * before those values are written. The F100 list is not read from the record but queried again
     * for the period and group. Block P data is shown only when gerarBlocoP is 1, and the three
     * tables receive the record's rows through addRows.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SpedPisCofins vo = (SpedPisCofins) currentObject;
            if (vo.getIdentificador() != null) {
                cmbIndicadorMetodoApropriacaoCreditosComuns.setSelectedItem(vo.getIndicadorMetodoAprCredito());
                txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setDouble(vo.getSpedPisCofinsReceitaBrutaRateio().getRecBruNcumTribMi());
                txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setDouble(vo.getSpedPisCofinsReceitaBrutaRateio().getRecBruNcumNtMi());
                txtReceitaBrutaNaoCumulativaExportacao.setDouble(vo.getSpedPisCofinsReceitaBrutaRateio().getRecBruNcumExp());
                txtReceitaBrutaCumulativa.setDouble(vo.getSpedPisCofinsReceitaBrutaRateio().getRecBruCum());
                txtReceitaBrutaTotal.setDouble(vo.getSpedPisCofinsReceitaBrutaRateio().getRecBruTotal());
                txtIdentificador.setLong(vo.getIdentificador());
                txtDataCadastro.setCurrentDate(vo.getDataCadastro());
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
                txtPeriodo.setPeriod(vo.getPeriodo());
                // tipoEscrituracao 0 selects Original; null or any other value selects
                // Retificadora. setSelected fires no action event, so the receipt field is not
                // wiped by initEventReciboAnterior.
                if (vo.getTipoEscrituracao() != null && vo.getTipoEscrituracao().equals((short) 0)) {
                    rdbOriginal.setSelected(true);
                } else {
                    rdbRetificadora.setSelected(true);
                }
                txtNumeroReciboAnterior.setText(vo.getReciboAnterior());
                cmbIndicadorSituacaoEspecial.setSelectedItem(vo.getIndicadorSituacaoEspecial());
                cmbIndicadorNaturezaPessoaJuridica.setSelectedItem(vo.getIndicadorNaturezaPessoaJuridica());
                // Setting the incidence may, through its item listener, clear the method combo set
                // above when the code is not 1 or 3, or clear the cumulative regime when it is.
                cmbIndicadorIncidenciaTributaria.setSelectedItem(vo.getIndicadorIncidenciaTributaria());
                cmbIndicadorTipoContribuicaoApuradaPeriodo.setSelectedItem(vo.getIndicadorTipoContribApurada());
                cmbIndicadorRegimeCumulativo.setSelectedItem(vo.getIndicadorRegimeCumulativo());
                pnlRegF150.setList(vo.getRegistrosF150());
                pnlRegF150.first();
                pnlRegF700.setList(vo.getRegistrosF700());
                pnlRegF700.first();
                pnlRegF600Pis.setList(vo.getRegistrosF600Pis());
                pnlRegF600Pis.first();
                pnlRegF600Cofins.setList(vo.getRegistrosF600Cofins());
                pnlRegF600Cofins.first();
                this.grupEmpresa = vo.getGrupoEmpresa();
                // F100 rows come from a fresh query using the period just shown and the record's
                // group, not from the record itself.
                findLancamentosPisCofins(txtPeriodo.getInitialDate(), txtPeriodo.getFinalDate(), this.grupEmpresa);
                this.dataAtualizacao = vo.getDataAtualizacao();
                grupoEmpresaToScreen();
                cmbVersao.setSelectedItem(vo.getVersaoPisCofins());
                chcGerarBlocoP.setSelectedFlag(vo.getGerarBlocoP());
                // Block P values are shown only for flag 1. An incidence of 1 selects the first
                // radio and any other value selects the second.
                if (vo.getGerarBlocoP().shortValue() == 1) {
                    pnlRegP210.setList(vo.getRegistrosP210());
                    pnlRegP210.first();
                    cmbCodReceitaContrPrev.setSelectedItem(vo.getCodigoReceitaContribuicaoPrevidenciaria());
                    if (vo.getIncidenciaTribContrPrev().equals((short) 1)) {
                        rdbIncTributaria1.setSelected(true);
                    } else {
                        rdbIncTributaria2.setSelected(true);
                    }
                }

                // A source of 1 selects RPS; null or any other value falls back to third-party
                // notes (entry) or own notes (exit).
                if (vo.getTipoPesqNotaServicoEnt() != null && vo.getTipoPesqNotaServicoEnt() == 1) {
                    rdbEntradaServicoRps.setSelected(true);
                } else {
                    rdbEntradaServicoNotasTerceiros.setSelected(true);
                }

                if (vo.getTipoPesqNotaServicoSai() != null && vo.getTipoPesqNotaServicoSai() == 1) {
                    rdbSaidaServicoRps.setSelected(true);
                } else {
                    rdbSaidaServicoNotasProprias.setSelected(true);
                }

                chcGerarBlocoM.setSelectedFlag(vo.getGerarBlocoM());
                tblCSTPisCofins.addRows(vo.getIncidenciaPisCofinsExcluidas(), false);
                pnlRegistroF500.setList(vo.getRegistrosF500());
                pnlRegistroF500.first();
                pnlRegistroF525.setList(vo.getRegistrosF525());
                pnlRegistroF525.first();
                chcUtilizarCodAuxProduto.setSelectedFlag(vo.getUtilizarCodAuxProduto());
                pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
                chcGerarBlocoM400M800.setSelectedFlag(vo.getGerarBlocoM400M800());
                registro1100Frame1.setList(vo.getRegistros1100());
                registro1100Frame1.first();
                registro1500Frame.setList(vo.getRegistros1500());
                registro1500Frame.first();
                tblCSTPisCofinsMonofasico.addRows(vo.getIncidenciasMonofasico(), false);
                tblRegistro0035.addRows(vo.getRegistros0035(), false);
                // The 0120 motive is stored as text and mapped back through
                // EnumConstSpedCont0120SemDados.get. An empty value leaves the combo as it was.
                if (ToolMethods.isStrWithData(vo.getMotivoEscrituracaoSemDados())) {
                    EnumConstSpedCont0120SemDados motivoSemDados = EnumConstSpedCont0120SemDados.get(vo.getMotivoEscrituracaoSemDados());
                    cmbMotivoEscrituracaoSemDados.setSelectedItem(motivoSemDados);
                }
                chcIncluirNotasZeradasBlocoC100.setSelectedFlag(vo.getIncluirNotaEntradaPisCofinsZeroBlocoC100());
            }

        }
    }

    /**
     * Builds a new SpedPisCofins from the widgets instead of editing currentObject, then makes it
     * currentObject. Each child row taken from a sub-panel or table gets its spedPisCofins back
     * reference pointed at the new object, so parent and children refer to each other when saved.
     * The period's first day serves as both periodo and dataInicial. Values without a widget, such
     * as dataAtualizacao and the group, come from this frame's fields.
     */
    @Override
    public void screenToCurrentObject() {
        SpedPisCofins vo = new SpedPisCofins();
        // Only a positive id is copied; otherwise the object keeps a null identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in one, whatever company the loaded record had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPeriodo(txtPeriodo.getInitialDate());
        vo.setDataInicial(txtPeriodo.getInitialDate());
        vo.setDataFinal(txtPeriodo.getFinalDate());

        // Original maps to 0; anything else, including no selection, maps to 1.
        if (rdbOriginal.isSelected()) {
            vo.setTipoEscrituracao((short) 0);
        } else {
            vo.setTipoEscrituracao((short) 1);
        }

        // A blank or whitespace-only receipt leaves reciboAnterior null. The required check in
        // isValidBeforeSave rejects that for a retificadora.
        if (txtNumeroReciboAnterior.getText() != null
                && txtNumeroReciboAnterior.getText().trim().length() > 0) {
            vo.setReciboAnterior(txtNumeroReciboAnterior.getText());
        }

        vo.setIndicadorSituacaoEspecial((IndicadorSituacaoEspecial) cmbIndicadorSituacaoEspecial.getSelectedItem());
        vo.setIndicadorNaturezaPessoaJuridica((IndicadorNaturezaPessoaJuridica) cmbIndicadorNaturezaPessoaJuridica.getSelectedItem());
        vo.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
        vo.setIndicadorMetodoAprCredito((IndicadorMetodoAprCredito) cmbIndicadorMetodoApropriacaoCreditosComuns.getSelectedItem());
        vo.setIndicadorTipoContribApurada((IndicadorTipoContribApurada) cmbIndicadorTipoContribuicaoApuradaPeriodo.getSelectedItem());
        vo.setIndicadorRegimeCumulativo((IndicadorRegimeCumulativo) cmbIndicadorRegimeCumulativo.getSelectedItem());
        // A new apportionment object is built on every call from whatever the five revenue fields
        // hold, even when they are disabled.
        SpedPisCofinsReceitaBrutaRateio rateio = new SpedPisCofinsReceitaBrutaRateio();
        rateio.setRecBruNcumTribMi(txtReceitaBrutaNaoCumulativaTributaMercadoInterno.getDouble());
        rateio.setRecBruNcumNtMi(txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.getDouble());
        rateio.setRecBruNcumExp(txtReceitaBrutaNaoCumulativaExportacao.getDouble());
        rateio.setRecBruCum(txtReceitaBrutaCumulativa.getDouble());
        rateio.setRecBruTotal(txtReceitaBrutaTotal.getDouble());
        vo.setSpedPisCofinsReceitaBrutaRateio(rateio);
        vo.setDataAtualizacao(this.dataAtualizacao);
        // Each F150 row is pointed at the new parent before the list is attached, and the F700,
        // F600 PIS and F600 Cofins loops below repeat this for their rows.
        for (Object o : pnlRegF150.getList()) {
            EstoqueAberturaSpedPisCofins e = (EstoqueAberturaSpedPisCofins) o;
            e.setSpedPisCofins(vo);
        }
        vo.setRegistrosF150(pnlRegF150.getList());
        for (Object o : pnlRegF700.getList()) {
            DeducoesDiversasSpedPisCofins d = (DeducoesDiversasSpedPisCofins) o;
            d.setSpedPisCofins(vo);
        }
        vo.setRegistrosF700(pnlRegF700.getList());
        for (Object o : pnlRegF600Pis.getList()) {
            BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
            b.setSpedPisCofins(vo);
        }
        vo.setRegistrosF600Pis(pnlRegF600Pis.getList());
        for (Object o : pnlRegF600Cofins.getList()) {
            BaixaTituloSpedCofins b = (BaixaTituloSpedCofins) o;
            b.setSpedPisCofins(vo);
        }
        vo.setRegistrosF600Cofins(pnlRegF600Cofins.getList());
        vo.setGrupoEmpresa(grupEmpresa);
        vo.setVersaoPisCofins((VersaoLayoutSpedPisConfins) cmbVersao.getSelectedItem());

        // RPS maps to 1 and the other option to 0, the inverse of currentObjectToScreen.
        if (rdbEntradaServicoRps.isSelected()) {
            vo.setTipoPesqNotaServicoEnt((short) 1);
        } else {
            vo.setTipoPesqNotaServicoEnt((short) 0);
        }

        if (rdbSaidaServicoRps.isSelected()) {
            vo.setTipoPesqNotaServicoSai((short) 1);
        } else {
            vo.setTipoPesqNotaServicoSai((short) 0);
        }
        // With Block P off, the P210 rows, incidence and revenue code are left unset on the new
        // object.
        vo.setGerarBlocoP(chcGerarBlocoP.isSelectedFlag());
        if (vo.getGerarBlocoP().shortValue() == 1) {
            for (Object o : pnlRegP210.getList()) {
                AjusteContribuicaoPrevidenciaPisCofins b = (AjusteContribuicaoPrevidenciaPisCofins) o;
                b.setSpedPisCofins(vo);
            }
            vo.setRegistrosP210(pnlRegP210.getList());
            // With neither radio chosen the incidence stays null, and isValidBeforeSave rejects it
            // when Block P is on.
            if (rdbIncTributaria1.isSelected()) {
                vo.setIncidenciaTribContrPrev((short) 1);
            } else if (rdbIncTributaria2.isSelected()) {
                vo.setIncidenciaTribContrPrev((short) 2);
            }
            vo.setCodigoReceitaContribuicaoPrevidenciaria((CodigoReceitaContribuicaoPrevidenciaria) cmbCodReceitaContrPrev.getSelectedItem());
        }
        vo.setGerarBlocoM(chcGerarBlocoM.isSelectedFlag());
        // Excluded incidences are attached as the table returns them, without the back-reference
        // step used for the other lists.
        vo.setIncidenciaPisCofinsExcluidas(tblCSTPisCofins.getObjects());
        vo.setRegistrosF500(pnlRegistroF500.getList());
        for (Object o : pnlRegistroF500.getList()) {
            OperacoesRegimeCaixaSpedPisCofins op = (OperacoesRegimeCaixaSpedPisCofins) o;
            op.setSpedPisCofins(vo);
        }
        vo.setRegistrosF525(pnlRegistroF525.getList());
        for (Object o : pnlRegistroF525.getList()) {
            ReceitaRegimeCaixaSpedPisCofins op = (ReceitaRegimeCaixaSpedPisCofins) o;
            op.setSpedPisCofins(vo);
        }
        vo.setUtilizarCodAuxProduto(chcUtilizarCodAuxProduto.isSelectedFlag());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setGerarBlocoM400M800(chcGerarBlocoM400M800.isSelectedFlag());
        vo.setRegistros1100(registro1100Frame1.getList());
        // The 1100 PIS and 1500 Cofins credit rows are linked through the record's own typed
        // getters after being set.
        for (SpedPisCofinsControleCreditoPis s : vo.getRegistros1100()) {
            s.setSpedPisCofins(vo);
        }
        vo.setRegistros1500(registro1500Frame.getList());
        for (SpedPisCofinsControleCreditoCofins s : vo.getRegistros1500()) {
            s.setSpedPisCofins(vo);
        }
        vo.setIncidenciasMonofasico(tblCSTPisCofinsMonofasico.getObjects());
        for (Object ob : tblCSTPisCofinsMonofasico.getObjects()) {
            SpedPisCofinsIncMonofasico s = (SpedPisCofinsIncMonofasico) ob;
            s.setSpedPisCofins(vo);
        }
        vo.setRegistros0035(tblRegistro0035.getObjects());
        for (Object ob : tblRegistro0035.getObjects()) {
            SpedPisCofinsSCP s = (SpedPisCofinsSCP) ob;
            s.setSpedPisCofins(vo);
        }
        // The selected enum is stored as its value; no selection stores null.
        EnumConstSpedCont0120SemDados motivoSemDados = (EnumConstSpedCont0120SemDados) cmbMotivoEscrituracaoSemDados.getSelectedItem();
        if (motivoSemDados != null) {
            vo.setMotivoEscrituracaoSemDados(motivoSemDados.getValue());
        } else {
            vo.setMotivoEscrituracaoSemDados(null);
        }
        vo.setIncluirNotaEntradaPisCofinsZeroBlocoC100(chcIncluirNotasZeradasBlocoC100.isSelectedFlag());
        currentObject = vo;

    }

    /**
     * After the base clear, sets the creation date to today and the company to the logged-in one,
     * deselects the six indicator combos, forgets the group and the update stamp, and gives each
     * F-register and P210 panel a new empty list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Index -1 leaves each combo with no selection, so an untouched indicator reaches the
        // required-field checks as null.
        cmbIndicadorSituacaoEspecial.setSelectedIndex(-1);
        cmbIndicadorNaturezaPessoaJuridica.setSelectedIndex(-1);
        cmbIndicadorIncidenciaTributaria.setSelectedIndex(-1);
        cmbIndicadorMetodoApropriacaoCreditosComuns.setSelectedIndex(-1);
        cmbIndicadorTipoContribuicaoApuradaPeriodo.setSelectedIndex(-1);
        cmbIndicadorRegimeCumulativo.setSelectedIndex(-1);
        this.dataAtualizacao = null;
        this.grupEmpresa = null;
        pnlRegF150.setList(new ArrayList());
        pnlRegF700.setList(new ArrayList());
        pnlRegF600Pis.setList(new ArrayList());
        pnlRegF600Cofins.setList(new ArrayList());
        pnlRegF100.setList(new ArrayList());
        pnlRegP210.setList(new ArrayList());
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO the base panel uses to load, save and delete SpedPisCofins records.
        return DAOFactory.getInstance().getDAOSpedPisCofins();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the group id because period processing needs a group first.
        txtIdGrupoEmpresa.requestFocus();
    }

    /**
     * Fills the lookup combos in a fixed order. Each of the first six lookups stops the opening
     * with a FrameDependenceException when its table is empty, pointing the user to register it
     * first, or when the query fails. Layout versions and contribution revenue codes stop it only
     * on query failure. The 0120 motive combo takes every enum constant, and each F-register and
     * P210 sub-panel then runs its own afterShow.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista = null;
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorSituacaoEspecialDAO());
            if (lista == null || lista.isEmpty()) {
                // The LinkClass carries the text shown with the dependency exception.
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador de Situação Especial!");
                throw new FrameDependenceException(l);
            } else {
                cmbIndicadorSituacaoEspecial.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador de Situação Especial!" + ex.getMessage());
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorNaturezaPessoaJuridicaDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador Natureza de Pessoa Jurídica!");
                throw new FrameDependenceException(l);
            } else {
                cmbIndicadorNaturezaPessoaJuridica.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador Natureza de Pessoa Jurídica!" + ex.getMessage());
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorIncidenciaTributariaDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador da Incidência Tributária!");
                throw new FrameDependenceException(l);
            } else {
                cmbIndicadorIncidenciaTributaria.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador da Incidência Tributária!" + ex.getMessage());
        }


        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorMetodoAprCreditoDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador de Método de Apropriação de Créditos Comuns!");
                throw new FrameDependenceException(l);
            } else {
                cmbIndicadorMetodoApropriacaoCreditosComuns.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador de Método de Apropriação de Créditos Comuns!" + ex.getMessage());
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorTipoContribApuradaDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador do Tipo de Contribuição Apurada no Período!");
                throw new FrameDependenceException(l);
            } else {
                cmbIndicadorTipoContribuicaoApuradaPeriodo.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador do Tipo de Contribuição Apurada no Período!" + ex.getMessage());
        }
        Collection versaoLayoutPisConfins = null;
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorRegimeCumulativoDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador de Regime Cumulativo!");
                throw new FrameDependenceException(l);
            } else {
                cmbIndicadorRegimeCumulativo.setModel(new DefaultComboBoxModel(lista.toArray()));
                versaoLayoutPisConfins = null;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador de Regime Cumulativo!" + ex.getMessage());
        }
        try {
            versaoLayoutPisConfins = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getVersaoLayoutSpedPisConfinsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Versões do Layout do Sped Pis/Confins.");
        }
        // Versions fill cmbVersao as returned, with no empty-table check unlike the indicator
        // lookups.
        cmbVersao.setModel(new DefaultComboBoxModel(versaoLayoutPisConfins.toArray()));

        Collection codReceitaContrPrev = null;
        try {
            codReceitaContrPrev = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCodigoReceitaContribuicaoPrevidenciaria());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Códigos de Receita de Contribuição Previdenciária." + e.getMessage());
        }
        cmbCodReceitaContrPrev.setModel(new DefaultComboBoxModel(codReceitaContrPrev.toArray()));
        // The 0120 motives come from the enum, not from the database.
        cmbMotivoEscrituracaoSemDados.setModel(new DefaultComboBoxModel(EnumConstSpedCont0120SemDados.values()));
        // The sub-panels run their own afterShow last, after this frame's lookups are in place.
        pnlRegF150.afterShow();
        pnlRegF700.afterShow();
        pnlRegF100.afterShow();
        pnlRegF600Pis.afterShow();
        pnlRegF600Cofins.afterShow();
        pnlRegP210.afterShow();
        pnlRegistroF500.afterShow();
        pnlRegistroF525.afterShow();
    }

    /**
     * Checks currentObject as rebuilt by screenToCurrentObject and stops at the first failure,
     * showing a message and focusing the widget to correct. The incidence is checked before its
     * code is read, so later code comparisons meet a non-null indicator. The order of rules is:
     * period, type, receipt for a retificadora, nature, incidence, method for incidence 1 or 3,
     * contribution type, cumulative regime for incidence 2, group, version, and Block P fields
     * when flagged. Then an F500/F525 revenue match the user may override, and 0035 rows for
     * nature codes 03 to 05. A null object fails.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        SpedPisCofins vo = (SpedPisCofins) currentObject;
        if (vo != null) {
            retValue = TextValidation.validateRequired(vo.getPeriodo());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Período é Obrigatório!");
                txtPeriodo.requestFocus();
                return false;
            }
            // screenToCurrentObject always sets the type to 0 or 1.
            retValue = TextValidation.validateRequired(vo.getTipoEscrituracao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Tpo de Escrituração é Obrigatório!");
                rdbOriginal.requestFocus();
                return false;
            }
            // The receipt is required only while Retificadora is selected on screen.
            if (rdbRetificadora.isSelected()) {
                retValue = TextValidation.validateRequired(vo.getReciboAnterior());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Campo Número do Recibo Anterior é Obrigatório!");
                    txtNumeroReciboAnterior.requestFocus();
                    return false;
                }
            }

            retValue = TextValidation.validateRequired(vo.getIndicadorNaturezaPessoaJuridica());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Indicador Natureza de Pessoa Jurídica é Obrigatório!");
                cmbIndicadorNaturezaPessoaJuridica.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getIndicadorIncidenciaTributaria());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Indicador da Incidência Tributária é Obrigatório!");
                cmbIndicadorIncidenciaTributaria.requestFocus();
                return false;
            }
            // Codes are compared as text. Incidence "1" or "3" requires the method, the same rule
            // that enables the method combo.
            if (vo.getIndicadorIncidenciaTributaria().getCodigo().equals("1") || vo.getIndicadorIncidenciaTributaria().getCodigo().equals("3")) {
                retValue = TextValidation.validateRequired(vo.getIndicadorMetodoAprCredito());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Campo Indicador de Método de Apropriação de Créditos Comuns é Obrigatório!");
                    cmbIndicadorMetodoApropriacaoCreditosComuns.requestFocus();
                    return false;
                }
            }

            retValue = TextValidation.validateRequired(vo.getIndicadorTipoContribApurada());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Indicador do Tipo de Contribuição Apurada no Período é Obrigatório!");
                cmbIndicadorTipoContribuicaoApuradaPeriodo.requestFocus();
                return false;
            }
            // Incidence "2" requires the cumulative regime, which is the only one of the two
            // combos enabled in that case.
            if (vo.getIndicadorIncidenciaTributaria().getCodigo().equalsIgnoreCase("2")) {
                if (vo.getIndicadorRegimeCumulativo() == null) {
                    ContatoDialogsHelper.showError("Campo Indicador de Regime Cumulativo é obrigatório!");
                    cmbIndicadorRegimeCumulativo.requestFocus();
                    return false;
                }
            }

            retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o Grupo de Empresa!");
                txtIdGrupoEmpresa.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getVersaoPisCofins());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe a Versão do arquivo!");
                cmbVersao.requestFocus();
                return false;
            }

            // Block P needs both the incidence radio value and the revenue code.
            if (vo.getGerarBlocoP().shortValue() == 1) {
                retValue = TextValidation.validateRequired(vo.getIncidenciaTribContrPrev());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o Indicador Incidência Tributária da Contribuição Previdenciária!");
                    rdbIncTributaria1.requestFocus();
                    return false;
                }
                retValue = TextValidation.validateRequired(vo.getCodigoReceitaContribuicaoPrevidenciaria());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o Código da Receita da Contribuição Previdenciária!");
                    cmbCodReceitaContrPrev.requestFocus();
                    return false;
                }
            }

            // Both sums are rounded to two places before equals. Example: F500 100.004 and F525
            // 100.0 both become 100.0 and pass, while 100.01 against 100.0 raises the question.
            // Any answer other than 0 cancels the save. With no rows both sums are 0.0 and pass.
            Double valorReceitaF500 = getValorReceitaF500(vo);
            Double valorReceitaF525 = getValorReceitaF525(vo);
            if (!valorReceitaF500.equals(valorReceitaF525)) {
                int op = DialogsHelper.showQuestion("A soma dos valores da receita detalhada (F-525): " + ToolFormatter.formataNumero(valorReceitaF525, 2) + " está diferente da soma dos valores de total da receita (F-500): " + ToolFormatter.formataNumero(valorReceitaF500, 2) + ". Deseja continuar mesmo assim?");
                if (op != 0) {
                    return false;
                }
            }

            // Nature codes 03, 04 and 05 need at least one 0035 (SCP) row; every other code passes
            // without one.
            if ((ToolMethods.isEquals(vo.getIndicadorNaturezaPessoaJuridica().getCodigo(), "03")
                    || ToolMethods.isEquals(vo.getIndicadorNaturezaPessoaJuridica().getCodigo(), "04")
                    || ToolMethods.isEquals(vo.getIndicadorNaturezaPessoaJuridica().getCodigo(), "05")) && !ToolMethods.isWithData(vo.getRegistros0035())) {
                DialogsHelper.showError("Informe um registro 0035, caso o código do Indicador de Natureza de Pessoa Juridica seja o código 03, 04 ou 05! ");
                return false;
            }

            pnlRegistro1100.isValid();
            pnlRegistro1500.isValid();
            return retValue;
        }
        return false;
    }

    /**
     * Both radios share one listener. Clicking either clears the receipt number, and only
     * Retificadora makes it editable. Programmatic setSelected fires no action event, so loading a
     * record never wipes its stored receipt.
     */
    private void initEventReciboAnterior() {
        ActionListener reciboListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (rdbOriginal.isSelected()) {
                    txtNumeroReciboAnterior.clear();
                    txtNumeroReciboAnterior.setEditable(false);
                } else if (rdbRetificadora.isSelected()) {
                    txtNumeroReciboAnterior.clear();
                    txtNumeroReciboAnterior.setEditable(true);
                }
            }
        };
        rdbOriginal.addActionListener(reciboListener);
        rdbRetificadora.addActionListener(reciboListener);
    }

    /**
     * Incidence "1" or "3" enables the method combo and disables and clears the cumulative regime.
     * Any other code clears and disables the method and enables the regime. With no selection
     * nothing changes.
     */
    private void habilitarIndMetApropriacaoCreditosComunsEIndRegCumulativo() {
        IndicadorIncidenciaTributaria i = (IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem();
        if (i != null) {
            if (i.getCodigo().equals("1") || i.getCodigo().equals("3")) {
                cmbIndicadorMetodoApropriacaoCreditosComuns.setEnabled(true);
                cmbIndicadorRegimeCumulativo.setEnabled(false);
                cmbIndicadorRegimeCumulativo.clear();
            } else {
                cmbIndicadorMetodoApropriacaoCreditosComuns.setEnabled(false);
                cmbIndicadorMetodoApropriacaoCreditosComuns.clear();
                cmbIndicadorRegimeCumulativo.setEnabled(true);
            }
        }
    }

    /**
     * Prepares a new record. The method combo and revenue fields start closed, Original is
     * preselected with the receipt locked, the group is filled when exactly one exists, and the
     * auxiliary-code box follows usarCodAuxNfe == 1 in the billing options. The M400/M800 box
     * follows Block M, and the 0120 motive is deselected. A failing group query propagates as
     * ExceptionService.
     */
    @Override
    public void newAction() throws ExceptionService {
        cmbIndicadorMetodoApropriacaoCreditosComuns.setEnabled(false);
        txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setEditable(false);
        txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setEditable(false);
        txtReceitaBrutaNaoCumulativaExportacao.setEditable(false);
        txtReceitaBrutaCumulativa.setEditable(false);
        txtReceitaBrutaTotal.setEditable(false);
        rdbOriginal.setSelected(true);
        txtNumeroReciboAnterior.setEditable(false);
        setGrupoEmpresa();
        // Null billing options leave the auxiliary-code box unchecked.
        chcUtilizarCodAuxProduto.setSelected(StaticObjects.getOpcoesFaturamento() != null
                && isEquals(StaticObjects.getOpcoesFaturamento().getUsarCodAuxNfe(), (short) 1));
        habilitarDesabilitarBlocoM400M800();
        cmbMotivoEscrituracaoSemDados.setSelectedIndex(-1);
    }

    /**
     * The fields open only when the method code is "2" and the base panel's current state is 1 or
     * 2. Otherwise all five are disabled and cleared along with the Calcular button. Example:
     * while editing, switching the method from "2" to "1" blanks all five revenue values on
     * screen.
     */
    private void habilitarReceitaBruta() {
        IndicadorMetodoAprCredito i = (IndicadorMetodoAprCredito) cmbIndicadorMetodoApropriacaoCreditosComuns.getSelectedItem();
        if (i != null && i.getCodigo().equals("2") && (getCurrentState() == 1 || getCurrentState() == 2)) {
            txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setEnabled(true);
            txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setEditable(true);
            txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setEnabled(true);
            txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setEditable(true);
            txtReceitaBrutaNaoCumulativaExportacao.setEnabled(true);
            txtReceitaBrutaNaoCumulativaExportacao.setEditable(true);
            txtReceitaBrutaCumulativa.setEnabled(true);
            txtReceitaBrutaCumulativa.setEditable(true);
            txtReceitaBrutaTotal.setEnabled(true);
            txtReceitaBrutaTotal.setEditable(true);
            btnCalcularReceitaBruta.setEnabled(true);
        } else {
            txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setEnabled(false);
            txtReceitaBrutaNaoCumulativaTributaMercadoInterno.clear();
            txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setEditable(false);
            txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setEnabled(false);
            txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.clear();
            txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setEditable(false);
            txtReceitaBrutaNaoCumulativaExportacao.setEnabled(false);
            txtReceitaBrutaNaoCumulativaExportacao.clear();
            txtReceitaBrutaNaoCumulativaExportacao.setEditable(false);
            txtReceitaBrutaCumulativa.setEnabled(false);
            txtReceitaBrutaCumulativa.clear();
            txtReceitaBrutaCumulativa.setEditable(false);
            txtReceitaBrutaTotal.setEnabled(false);
            txtReceitaBrutaTotal.clear();
            txtReceitaBrutaTotal.setEditable(false);
            btnCalcularReceitaBruta.setEnabled(false);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="OPTIONS">
    @Override
    public List getOptions() {
        // Option 0 runs the standard generator and option 1 the new one; processOption matches on
        // these ids.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar Arq. Sped Pis Cofins").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Gerar Arq. Sped Pis Cofins Novo (Beta)").setIdOption(1));
        return aux;
    }

    /**
     * Each option wraps gerarArquivo in a MentorRunnable registered with the main frame, so
     * generation runs as a tracked task. The boolean reaches the service as the novaVersaoArquivo
     * attribute.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo Sped Pis/Cofins") {
                @Override
                public void run() {
                    gerarArquivo(false);
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
        if (option.getIdOption() == 1) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo Sped Pis/Cofins") {
                @Override
                public void run() {
                    gerarArquivo(true);
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }
    //</editor-fold>

    private void gerarArquivo(Boolean novo) {
        // In order, checks that a record is selected, that every plan of account has a natureza de
        // operação and that a version is set. It then asks for a target file named
        // sped_contribuicoes_ followed by the first and last day of the period as dd_MM_yyyy.
        // Pending fiscal documents trigger a question before the service runs. Each failure shows
        // a message and returns without generating.
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro, selecione um registro.");
            return;
        }
        SpedPisCofins vo = (SpedPisCofins) currentObject;
        if (!validarPlanoContas()) {
            DialogsHelper.showError("Primeiro cadastre Natureza de Operação para todos os Planos de Contas!");
            return;
        }

        if (vo.getVersaoPisCofins() == null) {
            DialogsHelper.showError("Edite o registro, e informe a versão do arquivo!");
            return;
        }
        // Dates are formatted with underscores so the suggested file name has no slashes.
        String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "dd_MM_yyyy");
        String dtFim = DateUtil.dateToStr(vo.getDataFinal(), "dd_MM_yyyy");
        String arquivo = "sped_contribuicoes_" + dtIn + "_" + dtFim;
        File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        file = CoreUtilityFactory.getUtilityFile().getFileName(file, "txt");
        if (file == null) {
            DialogsHelper.showError("Informe o diretório para geração do arquivo!");
            return;
        }
        // Answer 0 continues despite pending documents; any other answer stops.
        if (!validarDocumentosStatusFinal(vo)) {
            int op = DialogsHelper.showQuestion("Existe documentos fiscais com status pendente. Gere o relatório de Status de documentos fiscais para avaliação. Deseja continuar mesmo assim?");
            if (op != 0) {
                return;
            }
        }

        // The service reads the record, target file and variant flag from these request
        // attributes.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedPisCofins", vo);
        r.setAttribute("file", file);
        r.setAttribute("novaVersaoArquivo", novo);
        try {
            // Version code "002" uses gerarSpedPisCofins002; "003", "004" and "005" share
            // gerarSpedPisCofins003; any other code uses gerarSpedPisCofins006.
            if (vo.getVersaoPisCofins().getCodigo().equalsIgnoreCase("002")) {
                ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins002");
            } else if (vo.getVersaoPisCofins().getCodigo().equalsIgnoreCase("003")
                    || vo.getVersaoPisCofins().getCodigo().equalsIgnoreCase("004")
                    || vo.getVersaoPisCofins().getCodigo().equalsIgnoreCase("005")) {
                ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins003");
            } else {
                ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins006");
            }
            // The success message appears only when the service call threw nothing.
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar aquivo: " + ex.getMessage());
        }
    }

    /**
     * Loads every plan of account and returns false at the first one without naturezaOperacaoPC;
     * an empty list returns true. A failed query is logged and shown, and the method then returns
     * true.
     */
    private boolean validarPlanoContas() {
        try {
            List planos = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOPlanoConta());
            for (Object o : planos) {
                PlanoConta p = (PlanoConta) o;
                if (p.getNaturezaOperacaoPC() == null) {
                    return false;
                }
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return true;
    }

    /**
     * Fetches PIS payment records whose settlement date (dataLiquidacao of the payment group)
     * falls in the period. Each result is appended to the F600 PIS panel's list, or becomes that
     * list when the panel is empty; then the panel moves to the first row. A failed query shows a
     * message and leaves the panel as it was.
     */
    private void findBaixaTituloSpedPis(Date dataInicial, Date dataFinal) {
        List lista = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOBaixaTituloSpedPis().getVOClass());
            b.and().between("baixaTitulo.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao", dataInicial, dataFinal);
            // isNull excludes payment records already attached to a saved SpedPisCofins.
            b.and().isNull("spedPisCofins");
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as baixas de sped pis/cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            if (pnlRegF600Pis.getList() != null && !pnlRegF600Pis.getList().isEmpty()) {
                pnlRegF600Pis.getList().addAll(lista);
                pnlRegF600Pis.first();
            } else {
                pnlRegF600Pis.setList(lista);
                pnlRegF600Pis.first();
            }
        }
    }

    /**
     * Same flow as findBaixaTituloSpedPis, for Cofins payment records and the F600 Cofins panel.
     */
    private void findBaixaTituloSpedCofins(Date dataInicial, Date dataFinal) {
        List lista = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOBaixaTituloSpedCofins().getVOClass());
            b.and().between("baixaTitulo.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao", dataInicial, dataFinal);
            b.and().isNull("spedPisCofins");
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as baixas de sped pis/cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            if (pnlRegF600Cofins.getList() != null && !pnlRegF600Cofins.getList().isEmpty()) {
                pnlRegF600Cofins.getList().addAll(lista);
                pnlRegF600Cofins.first();
            } else {
                pnlRegF600Cofins.setList(lista);
                pnlRegF600Cofins.first();
            }
        }
    }

    /**
     * Queries entries whose dataOper lies in the period for companies belonging to the given
     * group. grupoEmpresa must be non-null because its identifier is read directly. An empty
     * result leaves the F100 panel's previous list in place.
     */
    private void findLancamentosPisCofins(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        List lista = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getLancamentoSpedPisCofinsDAO().getVOClass());
            b.and().between("dataOper", dataInicial, dataFinal);
            b.and().equal("empresa.empresaDados.grupoEmpresa.identificador", grupoEmpresa.getIdentificador());
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os lançamentos pis/cofins");
        }
        if (lista != null && !lista.isEmpty()) {
            pnlRegF100.setList(lista);
            pnlRegF100.first();
        }
    }

    /**
     * Without a group it warns, clears the period and moves focus to the group id. The queries run
     * only when both period dates are present, loading F600 PIS, F600 Cofins and F100 data in that
     * order.
     */
    private void processarPeriodo() {
        if (this.grupEmpresa == null) {
            DialogsHelper.showError("Primeiro informe o Grupo Empresa!");
            txtPeriodo.clear();
            txtIdGrupoEmpresa.requestFocus();
        }
        Date dataInicial = txtPeriodo.getInitialDate();
        Date dataFinal = txtPeriodo.getFinalDate();
        if (dataInicial != null && dataFinal != null) {
            findBaixaTituloSpedPis(dataInicial, dataFinal);
            findBaixaTituloSpedCofins(dataInicial, dataFinal);
            findLancamentosPisCofins(dataInicial, dataFinal, this.grupEmpresa);
        }
    }

    /**
     * Delegates the lookup to GrupoEmpresaUtilities. On a service error or an unknown id it shows
     * the matching message and blanks the two group fields.
     */
    private void findGrupoEmpresa(Long id) {
        try {
            this.grupEmpresa = GrupoEmpresaUtilities.findGrupoEmpresa(id);
            grupoEmpresaToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Grupo de Empresas");
            clearGrupoEmpresa();
        } catch (GrupoEmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Grupo de Empresa inexistente!");
            clearGrupoEmpresa();
        }
    }

    /**
     * Shows the group's id and description, or blanks both fields when no group is set.
     */
    private void grupoEmpresaToScreen() {
        if (this.grupEmpresa != null) {
            txtIdGrupoEmpresa.setLong(this.grupEmpresa.getIdentificador());
            txtGrupoEmpresa.setText(this.grupEmpresa.getDescricao());
        } else {
            clearGrupoEmpresa();
        }
    }

    private void clearGrupoEmpresa() {
        txtIdGrupoEmpresa.clear();
        txtGrupoEmpresa.clear();
    }

    /**
     * Picks the group only when exactly one exists; with zero or several the user must choose.
     */
    private void setGrupoEmpresa() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOGrupoEmpresa());
        if (lista != null && lista.size() == 1) {
            this.grupEmpresa = (GrupoEmpresa) lista.get(0);
            grupoEmpresaToScreen();
        }
    }

    /**
     * After the base edit, applies the enabling rules in dependency order: the incidence decides
     * the method combo, and the method decides the revenue fields. It then runs period processing
     * again to fetch F600 payments not yet attached and the F100 entries, and finally syncs the
     * M400/M800 box with Block M.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitarIndMetApropriacaoCreditosComunsEIndRegCumulativo();
        habilitarReceitaBruta();
        processarPeriodo();
        habilitarDesabilitarBlocoM400M800();
    }

    /**
     * A save failure whose message contains UNQ1_SPED_PIS_COFINS is replaced by a message about an
     * existing record for the period, or the same receipt for a retificadora. Any other failure is
     * rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SPED_PIS_COFINS")) {
                throw new ExceptionService("Já existe uma registro cadastrado neste período!\n"
                        + " Caso o Tipo de Escrituração seja retificadora, \n"
                + "existe um registro neste período com o mesmo número do Recibo Anterior!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Dispatches by comparing the event source with each registered button; any other source is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarCST)) {
            adicionarCSTExclusaoBlocoC100();
        } else if (e.getSource().equals(btnRemoverCST)) {
            removerCSTExclusaoBlocoC100();
        } else if (e.getSource().equals(btnCalcularRegimeCaixa)) {
            calcularDadosRegimeCaixa();
        } else if (e.getSource().equals(btnCalcularReceitaBruta)) {
            calcularDadosReceitaBruta();
        } else if (e.getSource().equals(btnAdicionarCSTMonofasico)) {
            adicionarCSTMonofasico();
        } else if (e.getSource().equals(btnRemoverCSTMonofasico)) {
            removerCSTMonofasico();
        } else if (e.getSource().equals(btnAdicionarReg0035)) {
            adicionarReg0035();
        } else if (e.getSource().equals(btnRemoverReg0035)) {
            removerReg0035();
        } else if (e.getSource().equals(btnBuscarCredito)) {
            btnBuscarCredito();
        }
    }

    /**
     * Records holding F600 PIS or Cofins rows are deleted through the service operation
     * deletarSpedPisCofis; all others use the base delete. A null currentObject does nothing.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            SpedPisCofins vo = (SpedPisCofins) currentObject;
            if ((vo.getRegistrosF600Pis() != null && !vo.getRegistrosF600Pis().isEmpty())
                    || ((vo.getRegistrosF600Cofins() != null && !vo.getRegistrosF600Cofins().isEmpty()))) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("spedPisCofins", vo);
                ServiceFactory.getServiceSpedPisCofins().execute(r, "deletarSpedPisCofis");
            } else {
                super.deleteAction();
            }
        }
    }

    @Override
    public void initializeObject(Object o
    ) {
        SpedPisCofins vo = (SpedPisCofins) o;
    }

    /**
     * Disabling also unchecks Block M; enabling keeps its current check state.
     */
    private void habilitaDesabilitaBlocoM(boolean habilita) {
        if (!habilita) {
            chcGerarBlocoM.setSelected(false);
        }
        chcGerarBlocoM.setEnabled(habilita);
    }

    /**
     * Opens a finder for incidences and appends each chosen one not already in the table, compared
     * with equals. Choosing an incidence that is already listed adds nothing.
     */
    private void adicionarCSTExclusaoBlocoC100() {
        List<IncidenciaPisCofins> incidencias = FinderFrame.find(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins());
        List data = tblCSTPisCofins.getObjects();
        for (IncidenciaPisCofins inc : incidencias) {
            // The predicate captures the current incidence so anyMatch can test it against each
            // existing row.
            Predicate<IncidenciaPisCofins> igual = e -> e.equals(inc);
            if (!data.stream().anyMatch(igual)) {
                tblCSTPisCofins.addRow(inc);
            }
        }
    }

    private void removerCSTExclusaoBlocoC100() {
        // Deletes whichever rows are selected in the excluded-incidence table.
        tblCSTPisCofins.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Replaces the placeholder models from initComponents with the domain table and column models
     * and makes each table editable. The constructor calls it once, before any rows are added.
     */
    private void initTable() {
        tblCSTPisCofins.setModel(new IncidenciaPisCofinsTableModel(null));
        tblCSTPisCofins.setColumnModel(new IncidenciaPisCofinsColumnModel());
        tblCSTPisCofins.setReadWrite();

        tblCSTPisCofinsMonofasico.setModel(new IncidenciaPisCofinsMonofasicoTableModel(null));
        tblCSTPisCofinsMonofasico.setColumnModel(new IncidenciaPisCofinsMonofasicoColumnModel());
        tblCSTPisCofinsMonofasico.setReadWrite();

        tblRegistro0035.setModel(new Reg0035TableModel(null));
        tblRegistro0035.setColumnModel(new Reg0035CofinsColumnModel());
        tblRegistro0035.setReadWrite();
    }

    /**
     * Requires a period and cumulative-regime code "1". It then loads title payment taxes for the
     * period and the logged-in company's group, not grupEmpresa, and rebuilds both F500 and F525
     * from the same list. An empty result returns and keeps the existing lists.
     */
    private void calcularDadosRegimeCaixa() {
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro informe o período a ser apurado!");
            return;
        }

        IndicadorRegimeCumulativo i = (IndicadorRegimeCumulativo) cmbIndicadorRegimeCumulativo.getSelectedItem();
        if (i == null || !i.getCodigo().equals("1")) {
            DialogsHelper.showError("Para calcular os dados do F500 o indicador de regime cumulativo deve ser: 1-Regime de Caixa - Estrutura Consolidada");
            return;
        }

        ServiceBaixaTituloPisCofins service = ConfApplicationContext
                .getBean(ServiceBaixaTituloPisCofins.class);
        List<BaixaTituloPisCofins> baixas = service.getBaixaTituloPisCofinsPorPeriodoAndGrupoEmpresa(txtPeriodo.getInitialDate(),
                txtPeriodo.getFinalDate(), StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        if (baixas == null || baixas.isEmpty()) {
            return;
        }
        gerarRegistrosF500(baixas);
        gerarRegistrosF525(baixas);
    }

    /**
     * Groups payments whose PIS or Cofins is above zero by incidence, CFOP, document model and
     * both rates, and sums revenue (valorProduto), bases and taxes per group. Payments with
     * neither tax positive are skipped. Example: two payments with the same key and valorProduto
     * 100 and 50 give one F500 row with revenue 150. The result replaces the panel's list.
     */
    private void gerarRegistrosF500(List<BaixaTituloPisCofins> baixas) {
        List<OperacoesRegimeCaixaSpedPisCofins> operacoes = new ArrayList<>();
        for (BaixaTituloPisCofins baixa : baixas) {
            IncidenciaPisCofins i = baixa.getIncidenciaPisCofins();
            Cfop cfop = baixa.getCfop();
            ModeloDocFiscal modeloDocFiscal = baixa.getModeloDocFiscal();
            Double aliquotaPis = baixa.getAliquotaPis();
            Double aliquotaCofins = baixa.getAliquotaCofins();
            if (baixa.getValorPis() > 0 || baixa.getValorCofins() > 0) {
                Boolean achou = false;
                // Rows are only created when no existing row matched, so each key appears once and
                // at most one row receives the sums.
                for (OperacoesRegimeCaixaSpedPisCofins op : operacoes) {
                    // Every key part is compared with equals, including the boxed Double rates.
                    if (op.getIncidenciaPisCofins().equals(i) && op.getCfop().equals(cfop)
                            && op.getModeloDocFiscal().equals(modeloDocFiscal)
                            && op.getAliquotaPis().equals(aliquotaPis)
                            && op.getAliquotaCofins().equals(aliquotaCofins)) {
                        op.setValorTotalReceita(op.getValorTotalReceita() + baixa.getValorProduto());
                        op.setValorBCPis(op.getValorBCPis() + baixa.getValorBCPis());
                        op.setValorPis(op.getValorPis() + baixa.getValorPis());
                        op.setValorBCCofins(op.getValorBCCofins() + baixa.getValorBCCofins());
                        op.setValorCofins(op.getValorCofins() + baixa.getValorCofins());
                        achou = true;
                    }
                }
                if (!achou) {
                    OperacoesRegimeCaixaSpedPisCofins op = new OperacoesRegimeCaixaSpedPisCofins();
                    op.setIncidenciaPisCofins(i);
                    op.setModeloDocFiscal(modeloDocFiscal);
                    op.setCfop(cfop);
                    op.setAliquotaCofins(aliquotaCofins);
                    op.setAliquotaPis(aliquotaPis);
                    op.setValorBCPis(baixa.getValorBCPis());
                    op.setValorPis(baixa.getValorPis());
                    op.setValorBCCofins(baixa.getValorBCCofins());
                    op.setValorCofins(baixa.getValorCofins());
                    op.setValorTotalReceita(baixa.getValorProduto());
                    operacoes.add(op);
                }
            }
        }
        pnlRegistroF500.setList(operacoes);
        pnlRegistroF500.first();
    }

    /**
     * Groups the same taxed payments by incidence and by the title's person, summing valorProduto,
     * and gives each new row indicador receita 1. Because both groupings sum valorProduto over the
     * same filtered payments, the F525 total equals the F500 total until either list is edited.
     * isValidBeforeSave compares those two totals.
     */
    private void gerarRegistrosF525(List<BaixaTituloPisCofins> baixas) {
        List<ReceitaRegimeCaixaSpedPisCofins> receitas = new ArrayList<>();
        for (BaixaTituloPisCofins baixa : baixas) {
            IncidenciaPisCofins i = baixa.getIncidenciaPisCofins();
            if (baixa.getValorPis() > 0 || baixa.getValorCofins() > 0) {
                Boolean achou = false;
                for (ReceitaRegimeCaixaSpedPisCofins op : receitas) {
                    // The person comes from the payment's TituloPisCofins title, so payments from
                    // different people stay in separate rows.
                    if (op.getIncidenciaPisCofins().equals(i) && op.getPessoa().equals(baixa.getTituloPisCofins().getTitulo().getPessoa())) {
                        op.setValorTotalReceita(op.getValorTotalReceita() + baixa.getValorProduto());
                        achou = true;
                    }
                }
                if (!achou) {
                    ReceitaRegimeCaixaSpedPisCofins op = new ReceitaRegimeCaixaSpedPisCofins();
                    op.setIncidenciaPisCofins(i);
                    op.setIndicadorReceita(new Short("1"));
                    op.setValorTotalReceita(baixa.getValorProduto());
                    op.setPessoa(baixa.getTituloPisCofins().getTitulo().getPessoa());
                    receitas.add(op);
                }
            }
        }
        pnlRegistroF525.setList(receitas);
        pnlRegistroF525.first();
    }

    /**
     * Sums valorTotalReceita over the record's F500 rows and rounds to two places; an empty list
     * gives 0.0.
     */
    private Double getValorReceitaF500(SpedPisCofins vo) {
        Double valor = 0.0;
        for (OperacoesRegimeCaixaSpedPisCofins op : vo.getRegistrosF500()) {
            valor += op.getValorTotalReceita();
        }
        return ToolFormatter.arrredondarNumero(valor, 2);
    }

    /**
     * Same sum and rounding over the F525 rows.
     */
    private Double getValorReceitaF525(SpedPisCofins vo) {
        Double valor = 0.0;
        for (ReceitaRegimeCaixaSpedPisCofins op : vo.getRegistrosF525()) {
            valor += op.getValorTotalReceita();
        }
        return ToolFormatter.arrredondarNumero(valor, 2);
    }

    /**
     * Needs a period and grupEmpresa, then loads the apuração for them. Each M210 revenue under
     * the PIS M200 rows is counted as cumulative when the apuração's incidence code is "2", and as
     * non-cumulative taxed otherwise. M400 totals count as non-cumulative untaxed, and the export
     * field is left as it is. Example: M210 values 1000 and 500 with incidence "1" and one M400 of
     * 200 give taxed 1500, untaxed 200, cumulative 0 and total 1700.
     */
    private void calcularDadosReceitaBruta() {
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
            return;
        }
        if (this.grupEmpresa == null) {
            DialogsHelper.showError("Primeiro, informe o grupo de empresa!");
            return;
        }
        ServiceApuracaoPisCofins serviceApuracao = ConfApplicationContext.getBean(ServiceApuracaoPisCofins.class);
        ApuracaoPisCofins apuracao = serviceApuracao.getApuracaoPisCofinsPorPeridoAndGrupoEmpresa(txtPeriodo.getPeriod(),
                this.grupEmpresa);
        if (apuracao == null) {
            DialogsHelper.showError("Primeiro, gere a apuração de pis/cofins para o período informado!");
            return;
        }
        ApuracaoPis apuracaoPis = apuracao.getApuracaoPis();
        Double valorNaoCumulativoTrib = 0.0, valorNaoCumulativoNaoTrib = 0.0, valorCumulativo = 0.0;
        for (ApuracaoPisM200 ap : apuracaoPis.getApuracaoPisM200()) {
            for (ApuracaoPisM210 apM210 : ap.getApuracaoPisM210()) {
                // The incidence tested is the stored apuração's, not the one selected on screen.
                if (apuracao.getIndicadorIncidenciaTributaria().getCodigo().equals("2")) {
                    valorCumulativo += apM210.getValorReceitaBruta();
                } else {
                    valorNaoCumulativoTrib += apM210.getValorReceitaBruta();
                }
            }
        }
        for (ApuracaoPisM400 ap : apuracaoPis.getApuracaoPisM400()) {
            valorNaoCumulativoNaoTrib += ap.getValorTotalReceitaBruta();
        }
        txtReceitaBrutaNaoCumulativaTributaMercadoInterno.setDouble(valorNaoCumulativoTrib);
        txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno.setDouble(valorNaoCumulativoNaoTrib);
        txtReceitaBrutaCumulativa.setDouble(valorCumulativo);
        // The total adds the three computed values and leaves out the export field.
        txtReceitaBrutaTotal.setDouble(valorCumulativo + valorNaoCumulativoTrib + valorNaoCumulativoNaoTrib);
    }

    /**
     * Asks the service whether every fiscal document of the record reached a final status. On a
     * query error it shows a message and returns true, so generation goes on without the
     * pending-document question.
     */
    private boolean validarDocumentosStatusFinal(SpedPisCofins vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("spedPisCofins", vo);
            return (Boolean) ServiceFactory.getServiceSpedPisCofins().execute(r, "validarDocumentosFiscaisStatusFinal");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os documentos fiscais para fazer a avaliação de pendentes!");
            return true;
        }
    }

    /**
     * The M400/M800-only box is usable only while Block M is checked; unchecking Block M also
     * unchecks it.
     */
    private void habilitarDesabilitarBlocoM400M800() {
        if (chcGerarBlocoM.isSelected()) {
            chcGerarBlocoM400M800.setEnabled(true);
        } else {
            chcGerarBlocoM400M800.setEnabled(false);
            chcGerarBlocoM400M800.setSelected(false);
        }
    }

    /**
     * Adds a blank monophasic row for the user to fill in the editable table;
     * screenToCurrentObject links it to the record on save.
     */
    private void adicionarCSTMonofasico() {
        SpedPisCofinsIncMonofasico vo = new SpedPisCofinsIncMonofasico();
        tblCSTPisCofinsMonofasico.addRow(vo);
    }

    private void removerCSTMonofasico() {
        // Deletes whichever rows are selected in the monophasic table.
        tblCSTPisCofinsMonofasico.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds a blank SCP row for the editable 0035 table; it is linked to the record on save.
     */
    private void adicionarReg0035() {
        SpedPisCofinsSCP vo = new SpedPisCofinsSCP();
        tblRegistro0035.addRow(vo);
    }

    private void removerReg0035() {
        // Deletes whichever rows are selected in the 0035 table.
        tblRegistro0035.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Requires a period start; without one it switches to the Cadastro tab and focuses the period.
     * If either credit list already has rows, the user is asked, and only answer 1 keeps them.
     * Otherwise both lists are cleared and refilled from the record returned by
     * getSpedPisCofinsAnterior for the period start and the logged-in company's group.
     */
    private void btnBuscarCredito() {
        if (ToolMethods.isNull(txtPeriodo.getInitialDate())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0410.001"));
            tblSpedPisCofins.setSelectedComponent(pnlCadastro);
            txtPeriodo.requestFocus();
            return;
        }
        if (ToolMethods.isWithData(registro1100Frame1.getList()) || ToolMethods.isWithData(registro1500Frame.getList())) {
            int resposta = DialogsHelper.showQuestion(MessagesBaseMentor.getMsg("E.ERP.0410.002"));
            if (resposta == 1) {
                return;
            }
        }
        // Both lists are cleared before loading, so a source with no credits leaves its panel
        // empty rather than holding the old rows.
        registro1100Frame1.clear();
        registro1500Frame.clear();
        //DEVEMOS BUSCAR E FILTRAR APENAS OS REGISTROS NO PERIODO 1100 E 1500, ONDE O SALDO DE CRÉDITO FINAL SEJA > 0
        SpedPisCofins spedPisCofinsAnterior =
                getBean(ServiceSpedPisCofinsImpl.class).getSpedPisCofinsAnterior(txtPeriodo.getInitialDate(), getLoggedEmpresa().getGrupoEmpresa().getIdentificador());

        // Both helpers read the same earlier record, which must be non-null because each calls its
        // getters directly.
        registros1100(spedPisCofinsAnterior);
        registros1500(spedPisCofinsAnterior);

    }

    /**
     * Carries PIS credits forward. It keeps rows with saldoCredFim above zero, sorts them by
     * credit period and builds new rows whose previous-period columns include what the old row
     * used in its own file. Example: old descontado 100, descontado in the file 50, transfers 0,
     * other 0, total 500, losses and compensations 0 give descontado 150 and an available and
     * final balance of 350. An empty source list shows an info message instead.
     */
    private void registros1100(SpedPisCofins spedPisCofinsAnterior) {
        if (ToolMethods.isWithData(spedPisCofinsAnterior.getRegistros1100())) {
            List<SpedPisCofinsControleCreditoPis> listSpedPisCofinsControleCreditoPis = spedPisCofinsAnterior.getRegistros1100().stream()
                    .filter(sped -> sped.getSaldoCredFim() > 0.00)
                    .sorted(Comparator.comparing(SpedPisCofinsControleCreditoPis::getPeriodoApuracaoCredito))
                    .map(i -> {
                        SpedPisCofinsControleCreditoPis item = new SpedPisCofinsControleCreditoPis();
                        item.setPeriodoApuracaoCredito(i.getPeriodoApuracaoCredito());
                        item.setOrigemCredito(i.getOrigemCredito());
                        item.setPessoaSuc(i.getPessoaSuc());
                        item.setCodigoCredito(i.getCodigoCredito());
                        item.setValorCreditoApurado(i.getValorCreditoApurado());
                        item.setValorCredExtApu(i.getValorCredExtApu());
                        // Amounts used in earlier periods plus those used in the old file,
                        // transferred or otherwise used become the new used-before figure.
                        item.setValorCredDescPaAnt(i.getValorCredDescPaAnt() + i.getValorCredDescEfd() + i.getValorCredTrans() + i.getValorCredOut());
                        // Losses before the old file plus losses inside it become the new
                        // previous-period loss.
                        item.setValorCredPerPaAnt(i.getValorCredPerPaAnt() + i.getValorCredPerEfd());
                        // Compensations before the old file plus those inside it become the new
                        // previous-period compensation.
                        item.setSaldoCredDcompPaAnt(i.getSaldoCredDcompPaAnt() + i.getValorCredDcompEfd());
                        item.setValorTotalCredApu(i.getValorTotalCredApu());
                        item.setValorCredExtApu(i.getValorCredExtApu());
                        // Available balance is the total credit minus the three used-before
                        // amounts now carried.
                        item.setSaldoCredDispEfd(item.getValorTotalCredApu() - item.getValorCredDescPaAnt() - item.getValorCredPerPaAnt() - item.getSaldoCredDcompPaAnt());
                        // The final balance starts equal to the available balance, since the new
                        // file has used none of it yet.
                        item.setSaldoCredFim(item.getSaldoCredDispEfd());
                        return item;
                    }).collect(Collectors.toList());
            registro1100Frame1.setList(listSpedPisCofinsControleCreditoPis);
            registro1100Frame1.first();
        } else {
            DialogsHelper.showInfo(MessagesBaseMentor.getMsg("M.ERP.0410.001"));
        }
    }

    /**
     * Same carry-forward as registros1100 for the Cofins 1500 rows, with the identical filter,
     * sort order and balance formula, and its own info message when the source list is empty.
     */
    private void registros1500(SpedPisCofins spedPisCofinsAnterior) {
        if (ToolMethods.isWithData(spedPisCofinsAnterior.getRegistros1500())) {
            List<SpedPisCofinsControleCreditoCofins> listSpedPisCofinsControleCreditoCofins = spedPisCofinsAnterior.getRegistros1500().stream()
                    .filter(sped -> sped.getSaldoCredFim() > 0.00)
                    .sorted(Comparator.comparing(SpedPisCofinsControleCreditoCofins::getPeriodoApuracaoCredito))
                    .map(i -> {
                        SpedPisCofinsControleCreditoCofins item = new SpedPisCofinsControleCreditoCofins();
                        item.setPeriodoApuracaoCredito(i.getPeriodoApuracaoCredito());
                        item.setOrigemCredito(i.getOrigemCredito());
                        item.setPessoaSuc(i.getPessoaSuc());
                        item.setCodigoCredito(i.getCodigoCredito());
                        item.setValorCreditoApurado(i.getValorCreditoApurado());
                        item.setValorCredExtApu(i.getValorCredExtApu());
                        // The same four used amounts are folded into the new used-before figure as
                        // for PIS.
                        item.setValorCredDescPaAnt(i.getValorCredDescPaAnt() + i.getValorCredDescEfd() + i.getValorCredTrans() + i.getValorCredOut());
                        item.setValorCredPerPaAnt(i.getValorCredPerPaAnt() + i.getValorCredPerEfd());
                        item.setSaldoCredDcompPaAnt(i.getSaldoCredDcompPaAnt() + i.getValorCredDcompEfd());
                        item.setValorTotalCredApu(i.getValorTotalCredApu());
                        item.setValorCredExtApu(i.getValorCredExtApu());
                        // The available balance is derived as for PIS: total minus the three
                        // carried used-before amounts.
                        item.setSaldoCredDispEfd(item.getValorTotalCredApu() - item.getValorCredDescPaAnt() - item.getValorCredPerPaAnt() - item.getSaldoCredDcompPaAnt());
                        item.setSaldoCredFim(item.getSaldoCredDispEfd());
                        return item;
                    }).collect(Collectors.toList());
            registro1500Frame.setList(listSpedPisCofinsControleCreditoCofins);
            registro1500Frame.first();
        } else {
            DialogsHelper.showInfo(MessagesBaseMentor.getMsg("M.ERP.0410.002"));
        }
    }

    private contato.swing.ContatoButton btnAdicionarCST;
    private contato.swing.ContatoButton btnAdicionarCSTMonofasico;
    private contato.swing.ContatoButton btnAdicionarReg0035;
    private contato.swing.ContatoButton btnBuscarCredito;
    private contato.swing.ContatoButton btnCalcularReceitaBruta;
    private contato.swing.ContatoButton btnCalcularRegimeCaixa;
    private contato.swing.ContatoButtonGroup btnGroupIncTrib;
    private contato.swing.ContatoButtonGroup btnGroupTipoEscrituacao;
    private contato.swing.ContatoButton btnGrupoEmpresa;
    private contato.swing.ContatoButton btnRemoverCST;
    private contato.swing.ContatoButton btnRemoverCSTMonofasico;
    private contato.swing.ContatoButton btnRemoverReg0035;
    private contato.swing.ContatoCheckBox chcGerarBlocoM;
    private contato.swing.ContatoCheckBox chcGerarBlocoM400M800;
    private contato.swing.ContatoCheckBox chcGerarBlocoP;
    private contato.swing.ContatoCheckBox chcIncluirNotasZeradasBlocoC100;
    private contato.swing.ContatoCheckBox chcUtilizarCodAuxProduto;
    private contato.swing.ContatoComboBox cmbCodReceitaContrPrev;
    private contato.swing.ContatoComboBox cmbIndicadorIncidenciaTributaria;
    private contato.swing.ContatoComboBox cmbIndicadorMetodoApropriacaoCreditosComuns;
    private contato.swing.ContatoComboBox cmbIndicadorNaturezaPessoaJuridica;
    private contato.swing.ContatoComboBox cmbIndicadorRegimeCumulativo;
    private contato.swing.ContatoComboBox cmbIndicadorSituacaoEspecial;
    private contato.swing.ContatoComboBox cmbIndicadorTipoContribuicaoApuradaPeriodo;
    private contato.swing.ContatoComboBox cmbMotivoEscrituracaoSemDados;
    private contato.swing.ContatoComboBox cmbVersao;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane4;
    private contato.swing.ContatoTabbedPane contatoTabbedPane5;
    private contato.swing.ContatoToolbarNavigator contatoToolbarNavigator1;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblIndRegCumulativo;
    private contato.swing.ContatoLabel lblIndicadorIncidenciaTributaria;
    private contato.swing.ContatoLabel lblIndicadorIncidenciaTributaria1;
    private contato.swing.ContatoLabel lblIndicadorMetodoApropriacaoCreditosComuns;
    private contato.swing.ContatoLabel lblIndicadorNaturezaPessoaJuridica;
    private contato.swing.ContatoLabel lblIndicadorNaturezaPessoaJuridica1;
    private contato.swing.ContatoLabel lblIndicadorNaturezaPessoaJuridica2;
    private contato.swing.ContatoLabel lblIndicadorSituacaoEspecial;
    private contato.swing.ContatoLabel lblIndicadorSituacaoEspecial1;
    private contato.swing.ContatoLabel lblIndicadorTipoContribuicaoApuradaPeriodo;
    private contato.swing.ContatoLabel lblNumeroReciboAnterior;
    private contato.swing.ContatoLabel lblPeriodo;
    private contato.swing.ContatoLabel lblReceitaBrutaCumulativa;
    private contato.swing.ContatoLabel lblReceitaBrutaNaoCumulativa;
    private contato.swing.ContatoLabel lblReceitaBrutaNaoCumulativa1;
    private contato.swing.ContatoLabel lblReceitaBrutaNaoCumulativaExportacao;
    private contato.swing.ContatoLabel lblReceitaBrutaNaoCumulativaNaoTributaMercadoInterno;
    private contato.swing.ContatoLabel lblReceitaBrutaTotal;
    private contato.swing.ContatoPanel pnlBlocoC;
    private contato.swing.ContatoPanel pnlBlocoC100;
    private contato.swing.ContatoPanel pnlBlocoC100Geral;
    private contato.swing.ContatoPanel pnlBlocoC101;
    private contato.swing.ContatoPanel pnlBlocoM;
    private contato.swing.ContatoPanel pnlBlocoMonofasico;
    private contato.swing.ContatoPanel pnlBlocoP;
    private contato.swing.ContatoPanel pnlCadastro;
    private contato.swing.ContatoPanel pnlControleCreditoFiscais;
    private contato.swing.ContatoPanel pnlF100;
    private contato.swing.ContatoPanel pnlF150;
    private contato.swing.ContatoPanel pnlF600;
    private contato.swing.ContatoPanel pnlF700;
    private contato.swing.ContatoPanel pnlIndicadorAjuste;
    private PlanoContaSearchFrame pnlPlanoConta;
    private contato.swing.ContatoPanel pnlReceitaBrutaMensalFinsRateioCreditosComuns;
    /**
     * P210 adjustment panel, saved and validated only while Block P is flagged.
     */
    private RegistroP210Frame pnlRegP210;
    private contato.swing.ContatoPanel pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito;
    private contato.swing.ContatoPanel pnlRegimeApuracaoContribuicaoSocialApropriacaoCredito1;
    private contato.swing.ContatoPanel pnlRegistro1100;
    private contato.swing.ContatoPanel pnlRegistro1500;
    /**
     * F500 and F525 panels are filled by the regime-de-caixa calculation or by hand, and their
     * revenue sums are compared before saving.
     */
    private RegistroF500Frame pnlRegistroF500;
    private RegistroF525Frame pnlRegistroF525;
    private contato.swing.ContatoPanel pnlTipoEscrituracao;
    private contato.swing.ContatoRadioButton rdbEntradaServicoNotasTerceiros;
    private contato.swing.ContatoRadioButton rdbEntradaServicoRps;
    private contato.swing.ContatoRadioButton rdbIncTributaria1;
    private contato.swing.ContatoRadioButton rdbIncTributaria2;
    private contato.swing.ContatoRadioButton rdbOriginal;
    private contato.swing.ContatoRadioButton rdbRetificadora;
    private contato.swing.ContatoRadioButton rdbSaidaServicoNotasProprias;
    private contato.swing.ContatoRadioButton rdbSaidaServicoRps;
    /**
     * Credit-control panels for 1100 (PIS) and 1500 (Cofins), refilled by btnBuscarCredito and
     * linked to the record in screenToCurrentObject.
     */
    private Registro1100Frame registro1100Frame1;
    private Registro1500Frame registro1500Frame;
    private contato.swing.ContatoScrollPane scrollRegF100;
    private contato.swing.ContatoScrollPane scrollRegF150;
    private contato.swing.ContatoScrollPane scrollRegF600Cofins;
    private contato.swing.ContatoScrollPane scrollRegF600Pis;
    private contato.swing.ContatoScrollPane scrollRegF700;
    /**
     * The three editable tables receive their domain models in initTable, replacing the generated
     * placeholders.
     */
    private contato.swing.ContatoTable tblCSTPisCofins;
    private contato.swing.ContatoTable tblCSTPisCofinsMonofasico;
    private contato.swing.ContatoTable tblRegistro0035;
    /**
     * Main left-side tab pane holding every section of the form.
     */
    private contato.swing.ContatoTabbedPane tblSpedPisCofins;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoTextField txtGrupoEmpresa;
    private contato.swing.ContatoLongTextField txtIdGrupoEmpresa;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtNumeroReciboAnterior;
    /**
     * The period field supplies the first and last day used for every query, the file name and the
     * record's periodo.
     */
    private contato.swing.ContatoPeriodTextField txtPeriodo;
    private contato.swing.ContatoDoubleTextField txtReceitaBrutaCumulativa;
    private contato.swing.ContatoDoubleTextField txtReceitaBrutaNaoCumulativaExportacao;
    private contato.swing.ContatoDoubleTextField txtReceitaBrutaNaoCumulativaNaoTributaMercadoInterno;
    private contato.swing.ContatoDoubleTextField txtReceitaBrutaNaoCumulativaTributaMercadoInterno;
    private contato.swing.ContatoDoubleTextField txtReceitaBrutaTotal;
    // End of variables declaration//GEN-END:variables
}
