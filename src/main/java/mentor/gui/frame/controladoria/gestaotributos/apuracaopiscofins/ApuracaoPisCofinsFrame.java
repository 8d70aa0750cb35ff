/*
 * Lets a user build, review and save a combined PIS and COFINS assessment (ApuracaoPisCofins) for
 * one period and tax-incidence indicator. A background calculation fills the PIS record panels
 * (M100, M200, M350, M400) and the COFINS record panels (M500, M600, M800); the user then checks
 * them and can generate a payment title for each tax. screenToCurrentObject builds a new object
 * from the screen on every call and links each nested record to its parent. Title generation,
 * title refresh and credit recalculation all call it first, so they work on what the screen shows.
 * Before saving, the M200 or M600 amounts to collect must add up exactly to the matching title's
 * value. A menu option updates revenue natures for the chosen period as a background task.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM500;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM505;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM510;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM610;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM620;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM810;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM100;
import com.touchcomp.basementor.model.vo.ApuracaoPisM105;
import com.touchcomp.basementor.model.vo.ApuracaoPisM110;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM205;
import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.ApuracaoPisM220;
import com.touchcomp.basementor.model.vo.ApuracaoPisM350;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.ApuracaoPisM410;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.apuracaopiscofins.ServiceApuracaoPisCofinsImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Edit panel for one ApuracaoPisCofins. It also handles the Calcular button and both Gerar Titulo
 * check boxes (ActionListener), title refresh on focus (FocusListener) and the extra menu entry
 * (OptionMenuClass).
 */
public class ApuracaoPisCofinsFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record. It is held here because no field on the screen shows
     * it: currentObjectToScreen stores it, screenToCurrentObject writes it back, and clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(ApuracaoPisCofinsFrame.class);
    /**
     * Embedded title editor for the PIS payment title, shown inside pnlTitulosPis. Its current
     * object becomes ApuracaoPis.titulo in setApuracaoPis.
     */
    private TituloFrame tituloPisFrame;
    /**
     * Embedded title editor for the COFINS payment title, shown inside pnlTitulosCofins. Its
     * current object becomes ApuracaoCofins.titulo in setApuracaoCofins.
     */
    private TituloFrame tituloCofinsFrame;
    private ContatoButton btnCalcular;
    private ContatoCheckBox chcApurarCreditosRegNaoCumulativo;
    private ContatoCheckBox chcApurarRps;
    private ContatoCheckBox chcGerarTituloCofins;
    private ContatoCheckBox chcGerarTituloPis;
    private ContatoComboBox cmbIndicadorIncidenciaTributaria;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoLabel lblCodigo;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblIdentificador3;
    private ContatoLabel lblPeriodoApuracao;
    private ApuracaoCofinsM500Frame pnlApuracaoCofinsM500;
    private ApuracaoCofinsM600Frame pnlApuracaoCofinsM600;
    private ApuracaoCofinsM800Frame pnlApuracaoCofinsM800;
    private ApuracaoPisM100Frame pnlApuracaoPisM100;
    private ApuracaoPisM200Frame pnlApuracaoPisM200;
    private ApuracaoPisM350Frame pnlApuracaoPisM350;
    private ApuracaoPisM400Frame pnlApuracaoPisM400;
    private ContatoPanel pnlGerarTituloCofins;
    private ContatoPanel pnlGerarTituloPis;
    protected ContatoPanel pnlPis;
    private PlanoContaSearchFrame pnlPlanoContaCofins;
    private PlanoContaSearchFrame pnlPlanoContaPis;
    private ContatoPanel pnlTituloCofins;
    private ContatoPanel pnlTituloPis;
    private ContatoScrollPane pnlTitulosCofins;
    private ContatoScrollPane pnlTitulosPis;
    private DataCadastroTextField txtDataCadastro;
    private IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorCofins;
    protected IdentificadorTextField txtIdentificadorPis;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * initComponents must run first because it creates the record panels. Each panel is then given
     * a reference to this frame. initFields comes last because it attaches listeners to components
     * that must already exist.
     */
    public ApuracaoPisCofinsFrame() {
        initComponents();
        pnlApuracaoPisM100.setApuracaoPisCofinsFrame(this);
        pnlApuracaoPisM200.setApuracaoPisCofinsFrame(this);
        pnlApuracaoPisM350.setApuracaoPisCofinsFrame(this);
        pnlApuracaoPisM400.setApuracaoPisCofinsFrame(this);
        pnlApuracaoCofinsM500.setApuracaoPisCofinsFrame(this);
        pnlApuracaoCofinsM600.setApuracaoPisCofinsFrame(this);
        pnlApuracaoCofinsM800.setApuracaoPisCofinsFrame(this);
        initFields();
    }

    /**
     * Buttons and check boxes report to actionPerformed. Focus on a Gerar Titulo box or on its
     * surrounding panel triggers focusGained, which refreshes that tax's title values. The title
     * scroll panes start with ACCESS set to 0, the same value gerarTituloPis and habilitaTitulos
     * set while the box is unticked.
     */
    private void initFields() {
        btnCalcular.addActionListener(this);
        chcGerarTituloPis.addActionListener(this);
        chcGerarTituloPis.addFocusListener(this);
        tituloPisFrame = new TituloFrame();
        pnlTitulosPis.setViewportView(tituloPisFrame);
        pnlTitulosPis.putClientProperty("ACCESS", 0);
        pnlGerarTituloPis.addFocusListener(this);

        chcGerarTituloCofins.addActionListener(this);
        chcGerarTituloCofins.addFocusListener(this);
        tituloCofinsFrame = new TituloFrame();
        pnlTitulosCofins.setViewportView(tituloCofinsFrame);
        pnlTitulosCofins.putClientProperty("ACCESS", 0);
        pnlGerarTituloCofins.addFocusListener(this);
    }

    /**
     * Builds the layout on a GridBagLayout. Row 0-1 holds the identifier and creation date, rows
     * 2-3 the period, indicator combo and credit check box, row 4 a hint label, row 5 the PIS and
     * COFINS chart-of-account pickers, row 6 the RPS check box, row 7 the Calcular button and row
     * 8 the PIS/COFINS tab pane.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblPeriodoApuracao = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        cmbIndicadorIncidenciaTributaria = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPis = new ContatoPanel();
        txtIdentificadorPis = new IdentificadorTextField();
        lblIdentificador2 = new ContatoLabel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlApuracaoPisM100 = new ApuracaoPisM100Frame();
        pnlApuracaoPisM200 = new ApuracaoPisM200Frame();
        pnlApuracaoPisM350 = new ApuracaoPisM350Frame();
        pnlApuracaoPisM400 = new ApuracaoPisM400Frame();
        pnlTituloPis = new ContatoPanel();
        pnlGerarTituloPis = new ContatoPanel();
        chcGerarTituloPis = new ContatoCheckBox();
        pnlTitulosPis = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        txtIdentificadorCofins = new IdentificadorTextField();
        lblIdentificador3 = new ContatoLabel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlApuracaoCofinsM500 = new ApuracaoCofinsM500Frame();
        pnlApuracaoCofinsM600 = new ApuracaoCofinsM600Frame();
        pnlApuracaoCofinsM800 = new ApuracaoCofinsM800Frame();
        pnlTituloCofins = new ContatoPanel();
        pnlGerarTituloCofins = new ContatoPanel();
        chcGerarTituloCofins = new ContatoCheckBox();
        pnlTitulosCofins = new ContatoScrollPane();
        btnCalcular = new ContatoButton();
        chcApurarCreditosRegNaoCumulativo = new ContatoCheckBox();
        pnlPlanoContaPis = new PlanoContaSearchFrame();
        contatoLabel2 = new ContatoLabel();
        pnlPlanoContaCofins = new PlanoContaSearchFrame();
        chcApurarRps = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        lblPeriodoApuracao.setText("Período Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPeriodoApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel1.setText("Indicador Incidência Tributária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbIndicadorIncidenciaTributaria.setMinimumSize(new Dimension(550, 25));
        cmbIndicadorIncidenciaTributaria.setPreferredSize(new Dimension(550, 25));
        // Any change in the selected indicator goes to setIndicadorIncidenciaTributaria. That
        // method passes the indicator to the record panels and shows or hides the non-cumulative
        // credit check box.
        cmbIndicadorIncidenciaTributaria.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbIndicadorIncidenciaTributariaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIndicadorIncidenciaTributaria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPis.add(txtIdentificadorPis, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPis.add(lblIdentificador2, gridBagConstraints);

        // Tab order inside the PIS pane: the four record panels, then the title tab added further
        // down.
        contatoTabbedPane2.addTab("Créditos PIS do período - M100", pnlApuracaoPisM100);
        contatoTabbedPane2.addTab("Contribuição para o PIS do período - M200", pnlApuracaoPisM200);
        contatoTabbedPane2.addTab("Folha de Salários - M350", pnlApuracaoPisM350);
        contatoTabbedPane2.addTab("Receitas Isentas, Aliquota Zero ou Suspensao PIS - M400", pnlApuracaoPisM400);

        pnlGerarTituloPis.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTituloPis.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTituloPis.setText("Gerar Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTituloPis.add(chcGerarTituloPis, gridBagConstraints);

        // The Gerar Titulo box sits in row 0 and the title editor's scroll pane in row 1. Only the
        // scroll pane has weighty, so it takes the extra vertical space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTituloPis.add(pnlGerarTituloPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlTituloPis.add(pnlTitulosPis, gridBagConstraints);

        contatoTabbedPane2.addTab("Título a Recolher/Pagar", pnlTituloPis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPis.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração PIS", pnlPis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificadorCofins, gridBagConstraints);

        lblIdentificador3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIdentificador3, gridBagConstraints);

        // The COFINS pane mirrors the PIS pane: three record panels, then a title tab built the
        // same way.
        contatoTabbedPane3.addTab("Créditos Cofins do período - M500", pnlApuracaoCofinsM500);
        contatoTabbedPane3.addTab("Contribuição para o COFINS do Período - M600", pnlApuracaoCofinsM600);
        contatoTabbedPane3.addTab("Receitas Isentas, Aliquotas Zero ou Suspensão COFINS - M800", pnlApuracaoCofinsM800);

        pnlGerarTituloCofins.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTituloCofins.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTituloCofins.setText("Gerar Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTituloCofins.add(chcGerarTituloCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTituloCofins.add(pnlGerarTituloCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlTituloCofins.add(pnlTitulosCofins, gridBagConstraints);

        contatoTabbedPane3.addTab("Título a Recolher/Pagar", pnlTituloCofins);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração COFINS", contatoPanel1);

        // The tab pane is the only component in row 8 and has weightx and weighty of 1.0, so it
        // grows with the window while the header rows keep their size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(120, 20));
        btnCalcular.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        add(btnCalcular, gridBagConstraints);

        chcApurarCreditosRegNaoCumulativo.setText("Apurar Créditos Regime Não Cumulativo (Bloco M100 e Bloco M500)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        add(chcApurarCreditosRegNaoCumulativo, gridBagConstraints);

        pnlPlanoContaPis.setBorder(BorderFactory.createTitledBorder("Plano Conta Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPlanoContaPis, gridBagConstraints);

        contatoLabel2.setText("Caso seja informado o plano de contas, preencherá os registros M400, M410, M800 e M810 com este campo.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        pnlPlanoContaCofins.setBorder(BorderFactory.createTitledBorder("Plano Conta Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPlanoContaCofins, gridBagConstraints);

        chcApurarRps.setText("Apurar dados de RPS/NFSe (recurso 657)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcApurarRps, gridBagConstraints);

    }

    /**
     * Item listener target. It fires both for a user choice and when currentObjectToScreen sets
     * the combo's selection.
     */
    private void cmbIndicadorIncidenciaTributariaItemStateChanged(ItemEvent evt) {
        setIndicadorIncidenciaTributaria();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object. The combo is set before the check-box
        // flags below. If that changes the selection, setIndicadorIncidenciaTributaria may untick
        // the credit box, and the saved flag is applied afterwards so the stored value wins.
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbIndicadorIncidenciaTributaria.setSelectedItem(vo.getIndicadorIncidenciaTributaria());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // Fills both tax tabs. Each helper skips its part when the stored ApuracaoPis or
            // ApuracaoCofins is null.
            apuracaoPisToScreen(vo);
            apuracaoCofinsToScreen(vo);
            chcApurarCreditosRegNaoCumulativo.setSelectedFlag(vo.getApurarCreditosRegimeNaoCumulativo());
            pnlPlanoContaPis.setAndShowCurrentObject(vo.getPlanoConta());
            pnlPlanoContaCofins.setAndShowCurrentObject(vo.getPlanoContaCofins());
            chcApurarRps.setSelectedFlag(vo.getApurarRps());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new object, so any earlier currentObject is replaced rather than
        // edited. The identifier is copied only when it is positive; a null or 0 value leaves the
        // object without one.
        ApuracaoPisCofins vo = new ApuracaoPisCofins();
        if (txtIdentificador.getLong() != null
                && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company group always comes from the logged-in company, not from anything on the
        // screen.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
        vo.setApurarCreditosRegimeNaoCumulativo(chcApurarCreditosRegNaoCumulativo.isSelectedFlag());
        vo.setPlanoConta((PlanoConta) pnlPlanoContaPis.getCurrentObject());
        vo.setPlanoContaCofins((PlanoConta) pnlPlanoContaCofins.getCurrentObject());
        vo.setApurarRps(chcApurarRps.isSelectedFlag());
        // The PIS and COFINS children are built last and get this object as their parent.
        setApuracaoPis(vo);
        setApuracaoCofins(vo);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this screen goes through the ApuracaoPisCofins DAO from the core
        // factory.
        return CoreDAOFactory.getInstance().getDAOApuracaoPisCofins();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    private void setApuracaoPis(final ApuracaoPisCofins vo) {
        // Builds a new ApuracaoPis linked to vo. Each getApuracaoPisM* call also sets that
        // record's back-reference to this ApuracaoPis. The title editor is read from the screen
        // only while Gerar Titulo is ticked; otherwise its current object is stored as it stands,
        // which gerarTituloPis sets to null when the box is unticked.
        ApuracaoPis a = new ApuracaoPis();
        if (txtIdentificadorPis.getLong() != null
                && txtIdentificadorPis.getLong() > 0) {
            a.setIdentificador(txtIdentificadorPis.getLong());
        }
        a.setApuracaoPisCofins(vo);
        a.setApuracaoPisM100(getApuracaoPisM100(a));
        a.setApuracaoPisM200(getApuracaoPisM200(a));
        a.setApuracaoPisM350(getApuracaoPisM350(a));
        a.setApuracaoPisM400(getApuracaoPisM400(a));
        if (chcGerarTituloPis.isSelected()) {
            tituloPisFrame.screenToCurrentObject();
        }
        a.setTitulo((Titulo) tituloPisFrame.getCurrentObject());
        a.setGerarTitulo(chcGerarTituloPis.isSelectedFlag());
        vo.setApuracaoPis(a);
    }

    private void setApuracaoCofins(final ApuracaoPisCofins vo) {
        // Same pattern as setApuracaoPis for COFINS: identifier only when positive, parent link,
        // the three record lists, then the title and its flag.
        ApuracaoCofins a = new ApuracaoCofins();
        if (txtIdentificadorCofins.getLong() != null
                && txtIdentificadorCofins.getLong() > 0) {
            a.setIdentificador(txtIdentificadorCofins.getLong());
        }
        a.setApuracaoPisCofins(vo);
        a.setApuracaoCofinsM500(getApuracaoCofinsM500(a));
        a.setApuracaoCofinsM600(getApuracaoCofinsM600(a));
        a.setApuracaoCofinsM800(getApuracaoCofinsM800(a));
        if (chcGerarTituloCofins.isSelected()) {
            tituloCofinsFrame.screenToCurrentObject();
        }
        a.setTitulo((Titulo) tituloCofinsFrame.getCurrentObject());
        a.setGerarTitulo(chcGerarTituloCofins.isSelectedFlag());
        vo.setApuracaoCofins(a);
    }

    /**
     * Walks the panel's M100 records and sets each one's parent to a, and each nested M105 and
     * M110 child's parent to its M100. The panel's list is then returned to be stored on the
     * ApuracaoPis.
     */
    private List<ApuracaoPisM100> getApuracaoPisM100(final ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM100.getList()) {
            ApuracaoPisM100 m = (ApuracaoPisM100) o;
            m.setApuracaoPis(a);
            for (ApuracaoPisM105 m105 : m.getApuracaoPisM105()) {
                m105.setApuracaoPisM100(m);
            }
            for (ApuracaoPisM110 m110 : m.getApuracaoPisM110()) {
                m110.setApuracaoPisM100(m);
            }
        }
        return pnlApuracaoPisM100.getList();
    }

    /**
     * Sets parent links three levels deep: each M200 points to a, each M205 and M210 to its M200,
     * and each M220 to its M210.
     */
    private List<ApuracaoPisM200> getApuracaoPisM200(final ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM200.getList()) {
            ApuracaoPisM200 m = (ApuracaoPisM200) o;
            m.setApuracaoPis(a);
            for (ApuracaoPisM205 m205 : m.getApuracaoPisM205()) {
                m205.setApuracaoPisM200(m);
            }
            for (ApuracaoPisM210 m210 : m.getApuracaoPisM210()) {
                m210.setApuracaoPisM200(m);
                for (ApuracaoPisM220 m220 : m210.getApuracaoPisM220()) {
                    m220.setApuracaoPisM210(m210);
                }
            }
        }
        return pnlApuracaoPisM200.getList();
    }

    /**
     * M350 records have no nested children here, so only the parent link is set.
     */
    private List<ApuracaoPisM350> getApuracaoPisM350(final ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM350.getList()) {
            ApuracaoPisM350 m = (ApuracaoPisM350) o;
            m.setApuracaoPis(a);
        }
        return pnlApuracaoPisM350.getList();
    }

    /**
     * Each M400 points to a, and each of its M410 children points back to that M400.
     */
    private List<ApuracaoPisM400> getApuracaoPisM400(final ApuracaoPis a) {
        for (Object o : pnlApuracaoPisM400.getList()) {
            ApuracaoPisM400 m = (ApuracaoPisM400) o;
            m.setApuracaoPis(a);
            for (ApuracaoPisM410 m410 : m.getApuracaoPisM410()) {
                m410.setApuracaoPisM400(m);
            }
        }
        return pnlApuracaoPisM400.getList();
    }

    /**
     * COFINS counterpart of getApuracaoPisM100: M500 to a, and M505 and M510 to their M500.
     */
    private List<ApuracaoCofinsM500> getApuracaoCofinsM500(final ApuracaoCofins a) {
        for (Object o : pnlApuracaoCofinsM500.getList()) {
            ApuracaoCofinsM500 m = (ApuracaoCofinsM500) o;
            m.setApuracaoCofins(a);
            for (ApuracaoCofinsM505 m505 : m.getApuracaoCofinsM505()) {
                m505.setApuracaoCofinsM500(m);
            }
            for (ApuracaoCofinsM510 m510 : m.getApuracaoCofinsM510()) {
                m510.setApuracaoCofinsM500(m);
            }
        }
        return pnlApuracaoCofinsM500.getList();
    }

    /**
     * COFINS counterpart of getApuracaoPisM200: M600 to a, M605 and M610 to their M600, and M620
     * to its M610.
     */
    private List<ApuracaoCofinsM600> getApuracaoCofinsM600(final ApuracaoCofins a) {
        for (Object o : pnlApuracaoCofinsM600.getList()) {
            ApuracaoCofinsM600 m = (ApuracaoCofinsM600) o;
            m.setApuracaoCofins(a);
            for (ApuracaoCofinsM605 m605 : m.getApuracaoCofinsM605()) {
                m605.setApuracaoCofinsM600(m);
            }
            for (ApuracaoCofinsM610 m610 : m.getApuracaoCofinsM610()) {
                m610.setApuracaoCofinsM600(m);
                for (ApuracaoCofinsM620 m620 : m610.getApuracaoCofinsM620()) {
                    m620.setApuracaoCofinsM610(m610);
                }
            }
        }
        return pnlApuracaoCofinsM600.getList();
    }

    /**
     * Each M800 points to a, and each M810 child points to its M800.
     */
    private List<ApuracaoCofinsM800> getApuracaoCofinsM800(final ApuracaoCofins a) {
        for (Object o : pnlApuracaoCofinsM800.getList()) {
            ApuracaoCofinsM800 m = (ApuracaoCofinsM800) o;
            m.setApuracaoCofins(a);
            for (ApuracaoCofinsM810 m810 : m.getApuracaoCofinsM810()) {
                m810.setApuracaoCofinsM800(m);
            }
        }
        return pnlApuracaoCofinsM800.getList();
    }

    /**
     * Loads each PIS record list into its panel and moves the panel to its first record. The title
     * is loaded into the editor only when the stored flag equals 1. The check box then takes that
     * flag in either case.
     */
    private void apuracaoPisToScreen(final ApuracaoPisCofins vo) {
        if (vo.getApuracaoPis() != null) {
            txtIdentificadorPis.setLong(vo.getApuracaoPis().getIdentificador());
            pnlApuracaoPisM100.setList(vo.getApuracaoPis().getApuracaoPisM100());
            pnlApuracaoPisM100.first();
            pnlApuracaoPisM200.setList(vo.getApuracaoPis().getApuracaoPisM200());
            pnlApuracaoPisM200.first();
            pnlApuracaoPisM350.setList(vo.getApuracaoPis().getApuracaoPisM350());
            pnlApuracaoPisM350.first();
            pnlApuracaoPisM400.setList(vo.getApuracaoPis().getApuracaoPisM400());
            pnlApuracaoPisM400.first();
            if (vo.getApuracaoPis().getGerarTitulo().equals((short) 1)) {
                tituloPisToScreen(vo.getApuracaoPis().getTitulo());
            }
            chcGerarTituloPis.setSelectedFlag(vo.getApuracaoPis().getGerarTitulo());
        }
    }

    /**
     * Same loading sequence as apuracaoPisToScreen, for the three COFINS panels and the COFINS
     * title.
     */
    private void apuracaoCofinsToScreen(final ApuracaoPisCofins vo) {
        if (vo.getApuracaoCofins() != null) {
            txtIdentificadorCofins.setLong(vo.getApuracaoCofins().getIdentificador());
            pnlApuracaoCofinsM500.setList(vo.getApuracaoCofins().getApuracaoCofinsM500());
            pnlApuracaoCofinsM500.first();
            pnlApuracaoCofinsM600.setList(vo.getApuracaoCofins().getApuracaoCofinsM600());
            pnlApuracaoCofinsM600.first();
            pnlApuracaoCofinsM800.setList(vo.getApuracaoCofins().getApuracaoCofinsM800());
            pnlApuracaoCofinsM800.first();
            if (vo.getApuracaoCofins().getGerarTitulo().equals((short) 1)) {
                tituloCofinsToScreen(vo.getApuracaoCofins().getTitulo());
            }
            chcGerarTituloCofins.setSelectedFlag(vo.getApuracaoCofins().getGerarTitulo());
        }
    }

    @Override
    public void clearScreen() {
        // Resets the creation date to today and forgets the update timestamp. Both embedded title
        // editors are cleared here directly.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        tituloPisFrame.clearScreen();
        tituloCofinsFrame.clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on currentObject as built by screenToCurrentObject. The first failed check shows
        // its message and returns false. Checks run in this order: period, indicator, PIS records,
        // PIS title, COFINS records, COFINS title.
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
            txtPeriodo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorIncidenciaTributaria());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Indicador da Incidência Tributária!");
            cmbIndicadorIncidenciaTributaria.requestFocus();
            return false;
        }
        // valor adds up M200 valorTotalRecolher for the title comparison below. M100 is checked
        // only when its list has data; the other lists are iterated directly.
        ApuracaoPis pis = vo.getApuracaoPis();
        Double valor = 0.0;
        if (ToolMethods.isWithData(pis.getApuracaoPisM100())) {
            for (ApuracaoPisM100 a : pis.getApuracaoPisM100()) {
                retValue = pnlApuracaoPisM100.isValidBeforeSave(a);
                if (!retValue) {
                    return false;
                }
            }
        }
        for (ApuracaoPisM200 a : pis.getApuracaoPisM200()) {
            retValue = pnlApuracaoPisM200.isValidBeforeSave(a);
            valor = valor + a.getValorTotalRecolher();
            if (!retValue) {
                return false;
            }
        }
        for (ApuracaoPisM350 a : pis.getApuracaoPisM350()) {
            retValue = pnlApuracaoPisM350.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        for (ApuracaoPisM400 a : pis.getApuracaoPisM400()) {
            retValue = pnlApuracaoPisM400.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        // The title editor's own validation and the amount check apply only while Gerar Titulo is
        // ticked.
        if (chcGerarTituloPis.isSelected() && !tituloPisFrame.isValidBeforeSave()) {
            return false;
        }
        // Uses Double.equals, so the match must be exact. Example: M200 rows of 30.0 and 12.5 give
        // 42.5. A title of 42.5 passes, but 42.49 shows the divergence error.
        if (chcGerarTituloPis.isSelected() && !valor.equals(vo.getApuracaoPis().getTitulo().getValor())) {
            ContatoDialogsHelper.showError("Valor Total a Recolher/Pagar do Pis diverge do Valor do Título");
            return false;
        }
        // valor is reset to 0.0 so the COFINS total does not include the PIS sum.
        ApuracaoCofins cofins = vo.getApuracaoCofins();
        valor = 0.0;
        if (ToolMethods.isWithData(cofins.getApuracaoCofinsM500())) {
            for (ApuracaoCofinsM500 a : cofins.getApuracaoCofinsM500()) {
                retValue = pnlApuracaoCofinsM500.isValidBeforeSave(a);
                if (!retValue) {
                    return false;
                }
            }
        }
        for (ApuracaoCofinsM600 a : cofins.getApuracaoCofinsM600()) {
            retValue = pnlApuracaoCofinsM600.isValidBeforeSave(a);
            valor = valor + a.getValorTotalRecolher();
            if (!retValue) {
                return false;
            }
        }
        for (ApuracaoCofinsM800 a : cofins.getApuracaoCofinsM800()) {
            retValue = pnlApuracaoCofinsM800.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        if (chcGerarTituloCofins.isSelected() && !tituloCofinsFrame.isValidBeforeSave()) {
            return false;
        }
        // Same exact comparison for COFINS, using the sum of M600 valorTotalRecolher.
        if (chcGerarTituloCofins.isSelected() && !valor.equals(vo.getApuracaoCofins().getTitulo().getValor())) {
            ContatoDialogsHelper.showError("Valor Total a Recolher/Pagar do Cofins diverge do Valor do Título");
            return false;
        }

        // Reaching this line means every check passed.
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection lista = (List<IndicadorIncidenciaTributaria>) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorIncidenciaTributariaDAO());
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador da Incidência Tributária!");
                throw new FrameDependenceException(l);
            }
            cmbIndicadorIncidenciaTributaria.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Indicador da Incidência Tributária!" + ex.getMessage());
        }

        pnlApuracaoPisM100.afterShow();
        pnlApuracaoPisM200.afterShow();
        pnlApuracaoPisM350.afterShow();
        pnlApuracaoPisM400.afterShow();
        pnlApuracaoCofinsM500.afterShow();
        pnlApuracaoCofinsM600.afterShow();
        pnlApuracaoCofinsM800.afterShow();

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            calcularApuracao();
        } else if (e.getSource().equals(chcGerarTituloPis)) {
            gerarTituloPis();
        } else if (e.getSource().equals(chcGerarTituloCofins)) {
            gerarTituloCofins();
        }
    }

    /**
     * Checks the period and indicator on the calling thread, showing the same messages as
     * isValidBeforeSave, then runs the calculation as a registered MentorRunnable.
     */
    private void calcularApuracao() {
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
            txtPeriodo.requestFocus();
            return;
        }
        if (cmbIndicadorIncidenciaTributaria.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe o Indicador da Incidência Tributária!");
            cmbIndicadorIncidenciaTributaria.requestFocus();
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Apurando Pis/Cofins", 0, this) {
            @Override
            public void run() {
                try {
                    // Request attributes for the service operation: the period bounds, the logged
                    // company's group, the indicator, the company's legal-nature indicator, the
                    // credit and RPS flags, and both chart-of-account choices, which may be null.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
                    r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
                    r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
                    r.setAttribute("indicadorIncidenciaTributaria", (IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem());
                    r.setAttribute("indicadorNaturezaPessoaJuridica", getIndicadorNaturezaPessoaJuridica());
                    r.setAttribute("apurarCreditoRegimeNaoCumulativo", chcApurarCreditosRegNaoCumulativo.isSelectedFlag());
                    r.setAttribute("planoContaPis", (PlanoConta) pnlPlanoContaPis.getCurrentObject());
                    r.setAttribute("planoContaCofins", (PlanoConta) pnlPlanoContaCofins.getCurrentObject());
                    r.setAttribute("apurarRps", chcApurarRps.isSelectedFlag());
                    ApuracaoPisCofins a = (ApuracaoPisCofins) CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "calcularApuracaoPisCofins");
                    // A null result leaves every panel unchanged and shows no message. Otherwise
                    // only the seven record lists are replaced. Identifiers, titles and check
                    // boxes stay as they were.
                    if (a != null) {
                        pnlApuracaoPisM100.setList(a.getApuracaoPis().getApuracaoPisM100());
                        pnlApuracaoPisM100.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoPisM100, 0, true, 1);
                        pnlApuracaoPisM200.setList(a.getApuracaoPis().getApuracaoPisM200());
                        pnlApuracaoPisM200.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoPisM200, 0, true, 1);
                        pnlApuracaoPisM350.setList(a.getApuracaoPis().getApuracaoPisM350());
                        pnlApuracaoPisM350.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoPisM350, 0, true, 1);
                        pnlApuracaoPisM400.setList(a.getApuracaoPis().getApuracaoPisM400());
                        pnlApuracaoPisM400.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoPisM400, 0, true, 1);
                        pnlApuracaoCofinsM500.setList(a.getApuracaoCofins().getApuracaoCofinsM500());
                        pnlApuracaoCofinsM500.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoCofinsM500, 0, true, 1);
                        pnlApuracaoCofinsM600.setList(a.getApuracaoCofins().getApuracaoCofinsM600());
                        pnlApuracaoCofinsM600.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoCofinsM600, 0, true, 1);
                        pnlApuracaoCofinsM800.setList(a.getApuracaoCofins().getApuracaoCofinsM800());
                        pnlApuracaoCofinsM800.first();
                        ContatoManageComponents.manageComponentsState(pnlApuracaoCofinsM800, 0, true, 1);
                        DialogsHelper.showInfo("Dados apurados com sucesso! Faça a conferência de valores e preencha os campos solicitados!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular os valores da apuração! " + ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Public entry that rebuilds currentObject from the screen and then recomputes the M200 and
     * M600 figures from the credits currently entered.
     */
    public void recalcularRegM200M600ComCredito() {
        this.screenToCurrentObject();
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        recalcularPisM200(vo.getApuracaoPis());
        recalcularCofinsM600(vo.getApuracaoCofins());
    }

    /**
     * Adds up valorTotalCreditoDisponivel over all M500 records. The full sum is applied to every
     * M600 record rather than divided among them. Records are changed only when the selected
     * indicator's code is "1" or "3"; otherwise nothing changes and the panel is not reloaded.
     */
    private void recalcularCofinsM600(final ApuracaoCofins apuracaoCofins) {
        Double valorCreditoDesconto = 0.0;
        for (ApuracaoCofinsM500 ap : apuracaoCofins.getApuracaoCofinsM500()) {
            valorCreditoDesconto = valorCreditoDesconto + ap.getValorTotalCreditoDisponivel();
        }
        if (cmbIndicadorIncidenciaTributaria.getSelectedItem() != null
                && (((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem()).getCodigo().equals("1")
                || ((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem()).getCodigo().equals("3"))) {
            for (ApuracaoCofinsM600 ap : apuracaoCofins.getApuracaoCofinsM600()) {
                ap.setValorCreditoDescontado(valorCreditoDesconto);
                // Example: contribution for the period 100, credit discounted 50, earlier credit
                // 10 gives due 40. With 5 withheld and 5 other deductions, the amount to collect
                // is 30, which also becomes valorTotalRecolher.
                ap.setValorContribNaoCumulativaDevida(ap.getValorContribNaoCumulativaPeriodo()
                        - ap.getValorCreditoDescontado()
                        - ap.getValorCreditoDescontadoAnterior()
                );
                ap.setValorContribNaoCumulativaRecolher(ap.getValorContribNaoCumulativaDevida()
                        - ap.getValorRetidoFonteNaoCumulativo()
                        - ap.getValorOutrasDeducoesNaoCumulativo()
                );
                ap.setValorTotalRecolher(ap.getValorContribNaoCumulativaRecolher()
                );
            }
            // The panel is reloaded with the updated list so the new amounts appear and are picked
            // up by the next screenToCurrentObject.
            pnlApuracaoCofinsM600.setList(apuracaoCofins.getApuracaoCofinsM600());
            pnlApuracaoCofinsM600.first();
        }
    }

    /**
     * PIS version of recalcularCofinsM600. The credit is the sum of M100
     * valorTotalCreditoDisponivel, for example 30 + 20 = 50. It is written into every M200 record,
     * and the due, to-collect and total amounts are then recomputed with the same subtractions.
     */
    private void recalcularPisM200(final ApuracaoPis apuracaoPis) {
        Double valorCreditoDesconto = 0.0;
        for (ApuracaoPisM100 ap : apuracaoPis.getApuracaoPisM100()) {
            valorCreditoDesconto = valorCreditoDesconto + ap.getValorTotalCreditoDisponivel();
        }
        if (cmbIndicadorIncidenciaTributaria.getSelectedItem() != null
                && (((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem()).getCodigo().equals("1")
                || ((IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem()).getCodigo().equals("3"))) {
            for (ApuracaoPisM200 ap : apuracaoPis.getApuracaoPisM200()) {
                ap.setValorCreditoDescontado(valorCreditoDesconto);
                ap.setValorContribNaoCumulativaDevida(ap.getValorContribNaoCumulativaPeriodo()
                        - ap.getValorCreditoDescontado()
                        - ap.getValorCreditoDescontadoAnterior()
                );
                ap.setValorContribNaoCumulativaRecolher(ap.getValorContribNaoCumulativaDevida()
                        - ap.getValorRetidoFonteNaoCumulativo()
                        - ap.getValorOutrasDeducoesNaoCumulativo()
                );
                ap.setValorTotalRecolher(ap.getValorContribNaoCumulativaRecolher()
                );
            }
            pnlApuracaoPisM200.setList(apuracaoPis.getApuracaoPisM200());
            pnlApuracaoPisM200.first();
        }
    }

    /**
     * Passes the indicator to the M100, M200, M500 and M600 panels only. The credit check box is
     * shown for codes "1" and "3". For any other code, or when nothing is selected, it is hidden
     * and unticked, so a hidden box is never left ticked.
     */
    private void setIndicadorIncidenciaTributaria() {
        IndicadorIncidenciaTributaria i = (IndicadorIncidenciaTributaria) cmbIndicadorIncidenciaTributaria.getSelectedItem();
        pnlApuracaoPisM100.setIndicadorIncidenciaTributaria(i);
        pnlApuracaoPisM200.setIndicadorIncidenciaTributaria(i);
        pnlApuracaoCofinsM500.setIndicadorIncidenciaTributaria(i);
        pnlApuracaoCofinsM600.setIndicadorIncidenciaTributaria(i);
        if (i != null && (i.getCodigo().equals("1") || i.getCodigo().equals("3"))) {
            chcApurarCreditosRegNaoCumulativo.setVisible(true);
        } else {
            chcApurarCreditosRegNaoCumulativo.setVisible(false);
            chcApurarCreditosRegNaoCumulativo.setSelected(false);
        }
    }

    /**
     * Ticked: enables the title pane and resets the title editor to a new record. It then rebuilds
     * currentObject and loads the editor with the M200 total, an observation with the period, and
     * the previous assessment's PIS title when one is found. Unticked: locks the pane and clears
     * the editor's object, so setApuracaoPis stores a null title.
     */
    private void gerarTituloPis() {
        try {
            if (chcGerarTituloPis.isSelected()) {
                pnlTitulosPis.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulosPis, 0, false);
                tituloPisFrame.clearScreen();
                // The editor is cleared and put in new mode before screenToCurrentObject. That
                // call reads the editor back through setApuracaoPis because the box is ticked.
                tituloPisFrame.afterShow();
                tituloPisFrame.newAction();
                screenToCurrentObject();
                ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
                HashMap h = new HashMap<String, Object>();
                Double valor = 0.0;
                // Example: M200 totals of 30.0 and 12.5 set valorTitulo to 42.5, the same sum
                // isValidBeforeSave later compares against the title.
                for (ApuracaoPisM200 a : vo.getApuracaoPis().getApuracaoPisM200()) {
                    valor = valor + a.getValorTotalRecolher();
                }
                // The previous assessment is looked up by this record's identifier. When the
                // lookup returns null, no tituloApuracaoAnterior entry is added.
                ApuracaoPisCofins ultimaApuracao = findUltimaApuracao(vo);
                if (ultimaApuracao != null) {
                    h.put("tituloApuracaoAnterior", ultimaApuracao.getApuracaoPis().getTitulo());
                }
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de PIS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
                tituloPisFrame.bloqueiaPnlTitulos();
                tituloPisFrame.carregaTituloApuracaoPisCofins(h);
            } else {
                pnlTitulosPis.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulosPis, 4, false);
                tituloPisFrame.setCurrentObject(null);
                tituloPisFrame.clearScreen();
            }
        } catch (FrameDependenceException ex) {
            // Errors are logged and shown. The checkbox is unticked and the title pane locked
            // again when the title was not prepared.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o título! " + ex.getMessage());
            // The handler is called again with the box unticked, so the else branch locks and
            // clears the pane.
            chcGerarTituloPis.setSelected(false);
            gerarTituloPis();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o título! " + ex.getMessage());
            chcGerarTituloPis.setSelected(false);
            gerarTituloPis();
        }
    }

    /**
     * COFINS counterpart of gerarTituloPis. The title value is the sum of M600 valorTotalRecolher,
     * the observation names COFINS, and the previous title comes from the prior assessment's
     * ApuracaoCofins.
     */
    private void gerarTituloCofins() {
        try {
            if (chcGerarTituloCofins.isSelected()) {
                pnlTitulosCofins.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulosCofins, 0, false);
                tituloCofinsFrame.clearScreen();
                tituloCofinsFrame.afterShow();
                tituloCofinsFrame.newAction();
                screenToCurrentObject();
                ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
                HashMap h = new HashMap<String, Object>();
                Double valor = 0.0;
                for (ApuracaoCofinsM600 a : vo.getApuracaoCofins().getApuracaoCofinsM600()) {
                    valor = valor + a.getValorTotalRecolher();
                }
                ApuracaoPisCofins ultimaApuracao = findUltimaApuracao(vo);
                if (ultimaApuracao != null) {
                    h.put("tituloApuracaoAnterior", ultimaApuracao.getApuracaoCofins().getTitulo());
                }
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de COFINS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
                tituloCofinsFrame.bloqueiaPnlTitulos();
                tituloCofinsFrame.carregaTituloApuracaoPisCofins(h);
            } else {
                pnlTitulosCofins.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulosCofins, 4, false);
                tituloCofinsFrame.setCurrentObject(null);
                tituloCofinsFrame.clearScreen();
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o título! " + ex.getMessage());
            chcGerarTituloCofins.setSelected(false);
            gerarTituloCofins();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o título! " + ex.getMessage());
            chcGerarTituloCofins.setSelected(false);
            gerarTituloCofins();
        }
    }

    /**
     * Places a stored title into the PIS editor and shows it. apuracaoPisToScreen calls this only
     * when the stored flag equals 1.
     */
    private void tituloPisToScreen(final Titulo titulo) {
        tituloPisFrame.setCurrentObject(titulo);
        tituloPisFrame.currentObjectToScreen();
    }

    /**
     * Places a stored title into the COFINS editor and shows it.
     */
    private void tituloCofinsToScreen(final Titulo titulo) {
        tituloCofinsFrame.setCurrentObject(titulo);
        tituloCofinsFrame.currentObjectToScreen();
    }

    /**
     * Sets each title pane's ACCESS property and component state from its Gerar Titulo box, so
     * entering edit mode does not unlock a title the user did not ask for.
     */
    public void habilitaTitulos() {
        if (chcGerarTituloPis.isSelected()) {
            pnlTitulosPis.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulosPis, 0, false);
            tituloPisFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulosPis.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulosPis, 4, false);
        }
        if (chcGerarTituloCofins.isSelected()) {
            pnlTitulosCofins.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulosCofins, 0, false);
            tituloCofinsFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulosCofins.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulosCofins, 4, false);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base class edit handling runs first; the title panes are then adjusted so they
        // follow the check boxes.
        super.editAction();
        habilitaTitulos();
    }

    @Override
    public void focusGained(FocusEvent fe) {
        if (fe.getSource().equals(pnlGerarTituloPis)
                || fe.getSource().equals(chcGerarTituloPis)) {
            atualizaTituloPis();
        } else if (fe.getSource().equals(pnlGerarTituloCofins)
                || fe.getSource().equals(chcGerarTituloCofins)) {
            atualizaTituloCofins();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Rebuilds currentObject, then sends the current M200 total and the observation to the PIS
     * title editor. Unlike gerarTituloPis, it neither clears the editor, switches it to new mode
     * nor looks up a previous title, and it runs whether or not the box is ticked.
     */
    public void atualizaTituloPis() {
        try {
            tituloPisFrame.afterShow();
            screenToCurrentObject();
            ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
            HashMap h = new HashMap<String, Object>();
            Double valor = 0.0;
            for (ApuracaoPisM200 a : vo.getApuracaoPis().getApuracaoPisM200()) {
                valor = valor + a.getValorTotalRecolher();
            }
            h.put("valorTitulo", valor);
            h.put("observacao", "Pagamento referente a Guia de PIS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
            tituloPisFrame.bloqueiaPnlTitulos();
            tituloPisFrame.carregaTituloApuracaoPisCofins(h);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar os valores do título!");
        }
    }

    /**
     * COFINS counterpart of atualizaTituloPis, using the sum of M600 valorTotalRecolher.
     */
    public void atualizaTituloCofins() {
        try {
            tituloCofinsFrame.afterShow();
            screenToCurrentObject();
            ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
            HashMap h = new HashMap<String, Object>();
            Double valor = 0.0;
            for (ApuracaoCofinsM600 a : vo.getApuracaoCofins().getApuracaoCofinsM600()) {
                valor = valor + a.getValorTotalRecolher();
            }
            h.put("valorTitulo", valor);
            h.put("observacao", "Pagamento referente a Guia de COFINS. Periodo: " + DateUtil.dateToStr(vo.getPeriodo()));
            tituloCofinsFrame.bloqueiaPnlTitulos();
            tituloCofinsFrame.carregaTituloApuracaoPisCofins(h);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar os valores do título!");
        }
    }

    /**
     * Asks the service for the assessment before this one, keyed by vo's identifier. Callers treat
     * a null result as "no previous assessment".
     */
    private ApuracaoPisCofins findUltimaApuracao(final ApuracaoPisCofins vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("identificador", vo.getIdentificador());
        return (ApuracaoPisCofins) CoreServiceFactory.getServiceApuracaoPisCofins().execute(r, "findUltimaApuracaoPisCofins");
    }

    /**
     * Read from the logged company's data; calcularApuracao sends it to the service.
     */
    private IndicadorNaturezaPessoaJuridica getIndicadorNaturezaPessoaJuridica() {
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getIndicadorNaturezaJuridica();
    }

    @Override
    public List getOptions() {
        return ToolMethods.toList(
                OptionMenu.newInstance()
                        .setIdOption(1)
                        .setTexto("Atualizar Nat. Receitas Conf. Parametrização")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 1 is handled; any other id does nothing.
        if (option.getIdOption() == 1) {
            atualizarNatReceitasPisCofins();
        }
    }

    /**
     * The dates are read into final locals before the confirmation dialog, so the background task
     * uses the period shown when the user confirmed. Only a missing start date stops it before the
     * question is asked.
     */
    private void atualizarNatReceitasPisCofins() {
        final Date dataIn = txtPeriodo.getInitialDate();
        final Date dataFim = txtPeriodo.getFinalDate();
        if (dataIn == null) {
            DialogsHelper.showInfo("Informe o período da apuração.");
            return;
        }
        int op = DialogsHelper.showQuestion("Esta operação deve levar alguns minutos, de acordo com o número de itens na nota fiscal. "
                + " Confirme a data informada para não atualizar períodos encerrados. Deseja continuar?");

        // Any answer other than OK cancels without changing anything.
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando Naturezas") {
            @Override
            public void run() {
                try {
                    // Runs as a registered MentorRunnable. The service bean updates the revenue
                    // natures of document items between the two dates. A success or error message
                    // is shown with showInfo in both cases.
                    ServiceApuracaoPisCofinsImpl service = getBean(ServiceApuracaoPisCofinsImpl.class);
                    service.atualizarNaturezaReceitasItensDoc(dataIn, dataFim);
                    DialogsHelper.showInfo("Itens atualizados.");
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showInfo("Erro ao atualizar os dados: \n" + ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base class creates the new record, the credit check box is hidden and
        // unticked. It reappears only when the indicator combo fires a change for code "1" or "3".
        super.newAction();
        chcApurarCreditosRegNaoCumulativo.setVisible(false);
        chcApurarCreditosRegNaoCumulativo.setSelected(false);
    }
}
