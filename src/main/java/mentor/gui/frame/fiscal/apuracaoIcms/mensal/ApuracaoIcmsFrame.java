/*
 * Edit screen for a monthly ICMS assessment record: the user picks a period and one of three
 * assessment types (normal, ICMS-ST, freight ICMS-ST), and the screen asks the ICMS assessment
 * service for debit and credit totals. It then adds the sums of the adjustments on the adjustments
 * tab and shows the derived balances and the ICMS to pay in mostly read-only fields. Recalculation
 * is triggered by focus leaving the period, a type radio change, a UF combo change, the recalc
 * button, and focus leaving two editable value fields. screenToCurrentObject builds a fresh
 * ApuracaoICMS from these fields and from the lists of the child tab panels, and
 * currentObjectToScreen copies a loaded record back. isValidBeforeSave then checks the period,
 * month, type and UF, and checks that ICMS to pay plus special debit matches the obligation items.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.AjustesSubApuracaoICMS;
import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObrigSubApuracaoIcms;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresDecAPIcms;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.relatorios.ListagemApuracaoICMSFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.SubApuracaoICMSFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.tipoajusteicms.TipoAjusteIcmsConstants;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * Besides the BasePanel edit lifecycle, the panel is its own FocusListener (registered on the
 * period field) and ActionListener (registered on the three type radios) in initFields.
 */
public class ApuracaoIcmsFrame extends BasePanel implements New, Edit, FocusListener, ActionListener {

    /**
     * Never read from or written to any field on screen; it is taken from the loaded record in
     * currentObjectToScreen and passed back unchanged in screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(ApuracaoIcmsFrame.class);
    /**
     * Child tab panels whose lists become the declaratory values, ICMS obligation items and
     * adjustments of the saved record.
     */
    private ValoresDeclAPIcmsFrame pnlValoresDeclaratorios;
    private ItemObrigIcmsRecolherFrame pnlItemObrigIcms;
    /**
     * Built at field initialisation, so it already exists when the constructor links it back to
     * this frame and when initComponents runs.
     */
    private AjusteApuracaoIcmsFrame pnlAjusteApIcms = new AjusteApuracaoIcmsFrame();
    private ContatoButton btnRecalcularValores;
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoButtonGroup groupTipoApuracao;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblObservacoes;
    private ContatoLabel lblPeriodoApuracao;
    private ContatoLabel lblSaldoApurado;
    private ContatoLabel lblSaldoCredAnterior;
    private ContatoLabel lblSaldoCredor1;
    private ContatoLabel lblSaldoDevedor;
    private ContatoLabel lblSaldoDevedor1;
    private ContatoLabel lblSaldoDevedor2;
    private ContatoLabel lblTotalCredito;
    private ContatoLabel lblTotalDebito;
    private ContatoLabel lblValorCredito;
    private ContatoLabel lblValorDebito;
    private ContatoLabel lblValorEstornoCreditos;
    private ContatoLabel lblVrOutrosDebitos1;
    private ContatoLabel lblVrOutrosDebitos2;
    private ContatoLabel lblVrOutrosDebitos3;
    private ContatoLabel lblVrOutrosDebitos4;
    private ContatoLabel lblVrOutrosDebitos5;
    private ContatoLabel lblVrOutrosDebitos6;
    private ContatoLabel lblVrOutrosDebitos7;
    private ContatoLabel lblVrOutrosDebitos8;
    private ContatoLabel lblVrOutrosDebitos9;
    private ContatoPanel pnlApuraçao;
    /**
     * Sub-assessment tab, created in initComponents; its list is replaced by calcularIcmsNormal
     * when the service returns sub-assessments, and saved through screenToCurrentObject.
     */
    private SubApuracaoICMSFrame pnlSubApuracao;
    private ContatoPanel pnlTipoApuracao;
    private ContatoPanel pnlTipoApuracaoRDBs;
    private ContatoRadioButton rdbFreteIcmsST;
    private ContatoRadioButton rdbIcmsST;
    private ContatoRadioButton rdbNormal;
    private ContatoTabbedPane tabApuracaoIcms;
    private ContatoPeriodTextField txtDataApuracao;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtObservacoes;
    private ContatoDoubleTextField txtOutrosDebitos;
    private ContatoDoubleTextField txtPercCredPresFreteST;
    private ContatoDoubleTextField txtSaldoCredAntOutros;
    private ContatoDoubleTextField txtSaldoCredor;
    private ContatoDoubleTextField txtSaldoCredorAnterior;
    private ContatoDoubleTextField txtSaldoDevedor;
    private ContatoDoubleTextField txtTotalDebito;
    private ContatoDoubleTextField txtValorCredito;
    private ContatoDoubleTextField txtValorDebito;
    private ContatoDoubleTextField txtValorDeducoes;
    private ContatoDoubleTextField txtValorEstornoCredito;
    private ContatoDoubleTextField txtValorEstornoDebitos;
    private ContatoDoubleTextField txtValorIcmsRecolher;
    private ContatoDoubleTextField txtValorOutrosCreditos;
    private ContatoDoubleTextField txtValorTotalCredito;
    private ContatoDoubleTextField txtVlrAjusteCreditos;
    private ContatoDoubleTextField txtVlrAjusteDebitos;
    private ContatoDoubleTextField txtVlrDebEspecial;
    private ContatoDoubleTextField txtVlrIcmsStDev;
    private ContatoDoubleTextField txtVlrRessarcimentoSt;

    /**
     * The obligation and declaratory panels must exist before the tabs are added below.
     * initComponents adds the "Apuracao" and "Sub Apuração" tabs first, so the tab order is main,
     * sub-assessment, adjustments, obligations, declaratory values.
     */
    public ApuracaoIcmsFrame() {
        pnlItemObrigIcms = new ItemObrigIcmsRecolherFrame();
        pnlValoresDeclaratorios = new ValoresDeclAPIcmsFrame();
        initComponents();
        initFields();
        // Gives the adjustments panel a reference back to this frame, so it can reach this screen.
        pnlAjusteApIcms.setApuracaoIcms(this);
        tabApuracaoIcms.addTab("Ajuste Apuracao", pnlAjusteApIcms);
        tabApuracaoIcms.addTab("Obrigacoes do ICMS", pnlItemObrigIcms);
        tabApuracaoIcms.addTab("Valores Declaratorios", pnlValoresDeclaratorios);

        // These three values are only filled by code (the percentage from the loaded record, the
        // adjustment totals from the calculations), so the user cannot type into them.
        txtPercCredPresFreteST.setReadOnly();
        txtVlrAjusteCreditos.setReadOnly();
        txtVlrAjusteDebitos.setReadOnly();

        // Same back-reference for the sub-assessment panel, done after initComponents because that
        // is where pnlSubApuracao is created.
        pnlSubApuracao.setApuracaoIcmsFrame(this);
    }

    /**
     * Builds the widget tree with GridBagLayout. The main tab stacks identifier and company in
     * rows 0-1, the period in rows 2-3, the type panel in row 4, the "Valores" panel in row 6, the
     * "Valores Calculados" panel from row 9 and the observations from row 21. Only layout and
     * listener wiring happens here; read-only flags and the frame's own listeners are set later in
     * initFields.
     */
    private void initComponents() {
        groupTipoApuracao = new ContatoButtonGroup();
        tabApuracaoIcms = new ContatoTabbedPane();
        pnlApuraçao = new ContatoPanel();
        lblPeriodoApuracao = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        lblObservacoes = new ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacoes = new ContatoTextComponent();
        contatoPanel2 = new ContatoPanel();
        txtSaldoCredor = new ContatoDoubleTextField();
        lblSaldoApurado = new ContatoLabel();
        lblSaldoDevedor = new ContatoLabel();
        txtSaldoDevedor = new ContatoDoubleTextField();
        lblSaldoCredAnterior = new ContatoLabel();
        txtSaldoCredorAnterior = new ContatoDoubleTextField();
        lblSaldoDevedor1 = new ContatoLabel();
        txtVlrAjusteDebitos = new ContatoDoubleTextField();
        lblSaldoDevedor2 = new ContatoLabel();
        txtVlrAjusteCreditos = new ContatoDoubleTextField();
        lblSaldoCredor1 = new ContatoLabel();
        txtValorIcmsRecolher = new ContatoDoubleTextField();
        txtValorDebito = new ContatoDoubleTextField();
        lblTotalCredito = new ContatoLabel();
        lblValorDebito = new ContatoLabel();
        lblTotalDebito = new ContatoLabel();
        lblValorCredito = new ContatoLabel();
        txtTotalDebito = new ContatoDoubleTextField();
        txtValorCredito = new ContatoDoubleTextField();
        txtValorTotalCredito = new ContatoDoubleTextField();
        contatoPanel3 = new ContatoPanel();
        txtDataApuracao = new ContatoPeriodTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel7 = new ContatoPanel();
        txtValorDeducoes = new ContatoDoubleTextField();
        lblVrOutrosDebitos4 = new ContatoLabel();
        txtValorEstornoDebitos = new ContatoDoubleTextField();
        lblVrOutrosDebitos3 = new ContatoLabel();
        txtValorOutrosCreditos = new ContatoDoubleTextField();
        lblVrOutrosDebitos2 = new ContatoLabel();
        txtValorEstornoCredito = new ContatoDoubleTextField();
        lblValorEstornoCreditos = new ContatoLabel();
        txtOutrosDebitos = new ContatoDoubleTextField();
        lblVrOutrosDebitos1 = new ContatoLabel();
        lblVrOutrosDebitos5 = new ContatoLabel();
        txtVlrIcmsStDev = new ContatoDoubleTextField();
        lblVrOutrosDebitos6 = new ContatoLabel();
        txtVlrDebEspecial = new ContatoDoubleTextField();
        lblVrOutrosDebitos7 = new ContatoLabel();
        txtVlrRessarcimentoSt = new ContatoDoubleTextField();
        pnlTipoApuracao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        pnlTipoApuracaoRDBs = new ContatoPanel();
        rdbNormal = new ContatoRadioButton();
        rdbIcmsST = new ContatoRadioButton();
        rdbFreteIcmsST = new ContatoRadioButton();
        lblVrOutrosDebitos8 = new ContatoLabel();
        txtPercCredPresFreteST = new ContatoDoubleTextField();
        lblVrOutrosDebitos9 = new ContatoLabel();
        txtSaldoCredAntOutros = new ContatoDoubleTextField();
        btnRecalcularValores = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        cmbUnidadeFederativa = new ContatoComboBox();
        pnlSubApuracao = new SubApuracaoICMSFrame();

        setLayout(new java.awt.GridBagLayout());

        lblPeriodoApuracao.setText("Período Apuração");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuraçao.add(lblPeriodoApuracao, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuraçao.add(lblCodigo, gridBagConstraints);

        lblObservacoes.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlApuraçao.add(lblObservacoes, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(590, 70));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(590, 70));
        txtObservacoes.setMinimumSize(new java.awt.Dimension(6, 20));
        txtObservacoes.setFixedSize(300);
        jScrollPane1.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuraçao.add(jScrollPane1, gridBagConstraints);

        // Panel of computed results: adjustment totals, previous credit balance, debit and credit
        // balances, ICMS to pay, and debit and credit values and totals; every field in it is made
        // read-only.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores Calculados"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(440, 85));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(440, 85));
        txtSaldoCredor.setToolTipText("Valor de Saldo Credor");
        txtSaldoCredor.setMinimumSize(new java.awt.Dimension(110, 25));
        txtSaldoCredor.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtSaldoCredor, gridBagConstraints);

        lblSaldoApurado.setText("Icms a Recolher");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblSaldoApurado, gridBagConstraints);

        lblSaldoDevedor.setText("Saldo Devedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblSaldoDevedor, gridBagConstraints);

        txtSaldoDevedor.setToolTipText("Valor de Saldo Devedor");
        txtSaldoDevedor.setMinimumSize(new java.awt.Dimension(110, 25));
        txtSaldoDevedor.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtSaldoDevedor, gridBagConstraints);

        lblSaldoCredAnterior.setText("Saldo Credor Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(lblSaldoCredAnterior, gridBagConstraints);

        txtSaldoCredorAnterior.setToolTipText("Valor de Saldo Credor Anterior");
        txtSaldoCredorAnterior.setMinimumSize(new java.awt.Dimension(110, 25));
        txtSaldoCredorAnterior.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(txtSaldoCredorAnterior, gridBagConstraints);

        lblSaldoDevedor1.setText("Vlr. Ajuste Debitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblSaldoDevedor1, gridBagConstraints);

        txtVlrAjusteDebitos.setToolTipText("Valor de Saldo Devedor");
        txtVlrAjusteDebitos.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVlrAjusteDebitos.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrAjusteDebitos, gridBagConstraints);

        lblSaldoDevedor2.setText("Vlr. Ajuste Creditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblSaldoDevedor2, gridBagConstraints);

        txtVlrAjusteCreditos.setToolTipText("Valor de Saldo Devedor");
        txtVlrAjusteCreditos.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVlrAjusteCreditos.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtVlrAjusteCreditos, gridBagConstraints);

        lblSaldoCredor1.setText("Saldo Credor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblSaldoCredor1, gridBagConstraints);

        txtValorIcmsRecolher.setToolTipText("Valor Icms a Recolher");
        txtValorIcmsRecolher.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorIcmsRecolher.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorIcmsRecolher, gridBagConstraints);

        txtValorDebito.setToolTipText("Valor do Débito");
        txtValorDebito.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorDebito.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorDebito, gridBagConstraints);

        lblTotalCredito.setText("Total do Credito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblTotalCredito, gridBagConstraints);

        lblValorDebito.setText("Vlr do Debito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblValorDebito, gridBagConstraints);

        lblTotalDebito.setText("Total do Debito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblTotalDebito, gridBagConstraints);

        lblValorCredito.setText("Valor do Credito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblValorCredito, gridBagConstraints);

        txtTotalDebito.setToolTipText("Total do Débito");
        txtTotalDebito.setMinimumSize(new java.awt.Dimension(110, 25));
        txtTotalDebito.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtTotalDebito, gridBagConstraints);

        txtValorCredito.setToolTipText("Valor do Credito");
        txtValorCredito.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorCredito.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCredito, gridBagConstraints);

        txtValorTotalCredito.setToolTipText("Total do Credito");
        txtValorTotalCredito.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorTotalCredito.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorTotalCredito, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlApuraçao.add(contatoPanel2, gridBagConstraints);

        pnlApuraçao.add(contatoPanel3, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuraçao.add(txtDataApuracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlApuraçao.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlApuraçao.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuraçao.add(txtIdentificador, gridBagConstraints);

        // Panel of the adjustment-derived amounts (other debits and credits, reversals,
        // deductions, ST return, ST reimbursement, special debit), filled by the calculation
        // methods rather than typed by the user.
        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores"));
        txtValorDeducoes.setToolTipText("Valor de Deduções");
        txtValorDeducoes.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorDeducoes.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtValorDeducoes, gridBagConstraints);

        lblVrOutrosDebitos4.setText("Vlr de Deducoes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos4, gridBagConstraints);

        txtValorEstornoDebitos.setToolTipText("Valor de Estorno Débitos");
        txtValorEstornoDebitos.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorEstornoDebitos.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtValorEstornoDebitos, gridBagConstraints);

        lblVrOutrosDebitos3.setText("Vlr Estorno Debitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos3, gridBagConstraints);

        txtValorOutrosCreditos.setToolTipText("Valor de Outros Créditos");
        txtValorOutrosCreditos.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorOutrosCreditos.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtValorOutrosCreditos, gridBagConstraints);

        lblVrOutrosDebitos2.setText("Vlr Outros Creditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos2, gridBagConstraints);

        txtValorEstornoCredito.setToolTipText("Valor de Estorno Créditos");
        txtValorEstornoCredito.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorEstornoCredito.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtValorEstornoCredito, gridBagConstraints);

        lblValorEstornoCreditos.setText("Vlr Estorno Creditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblValorEstornoCreditos, gridBagConstraints);

        txtOutrosDebitos.setToolTipText("Valor de Outros Débitos");
        txtOutrosDebitos.setMinimumSize(new java.awt.Dimension(110, 25));
        txtOutrosDebitos.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtOutrosDebitos, gridBagConstraints);

        lblVrOutrosDebitos1.setText("Vlr Outros Debitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos1, gridBagConstraints);

        lblVrOutrosDebitos5.setText("Vlr Icms/St Devolucao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos5, gridBagConstraints);

        txtVlrIcmsStDev.setToolTipText("Valor de Deduções");
        txtVlrIcmsStDev.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVlrIcmsStDev.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVlrIcmsStDev, gridBagConstraints);

        lblVrOutrosDebitos6.setText("Debito Especial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos6, gridBagConstraints);

        txtVlrDebEspecial.setToolTipText("Valor de Deduções");
        txtVlrDebEspecial.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVlrDebEspecial.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVlrDebEspecial, gridBagConstraints);

        lblVrOutrosDebitos7.setText("Vlr. Ressarcimento ST");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVrOutrosDebitos7, gridBagConstraints);

        txtVlrRessarcimentoSt.setToolTipText("Valor de Deduções");
        txtVlrRessarcimentoSt.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVlrRessarcimentoSt.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVlrRessarcimentoSt, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlApuraçao.add(contatoPanel7, gridBagConstraints);

        pnlTipoApuracao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Apuracao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoLabel1.setText("Unidade Federativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTipoApuracao.add(contatoLabel1, gridBagConstraints);

        // The three radios share one button group, so at most one type is selected; each of
        // getTipoApuracao, screenToCurrentObject and the calculation dispatch maps normal to 0,
        // ICMS-ST to 1 and freight ICMS-ST to 2.
        groupTipoApuracao.add(rdbNormal);
        rdbNormal.setText("Normal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        pnlTipoApuracaoRDBs.add(rdbNormal, gridBagConstraints);

        groupTipoApuracao.add(rdbIcmsST);
        rdbIcmsST.setText("ICMS - ST");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoApuracaoRDBs.add(rdbIcmsST, gridBagConstraints);

        groupTipoApuracao.add(rdbFreteIcmsST);
        rdbFreteIcmsST.setText("Frete ICMS - ST");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoApuracaoRDBs.add(rdbFreteIcmsST, gridBagConstraints);

        lblVrOutrosDebitos8.setText("% Cred. Presumido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlTipoApuracaoRDBs.add(lblVrOutrosDebitos8, gridBagConstraints);

        txtPercCredPresFreteST.setToolTipText("Valor de Estorno Débitos");
        txtPercCredPresFreteST.setMinimumSize(new java.awt.Dimension(110, 25));
        txtPercCredPresFreteST.setPreferredSize(new java.awt.Dimension(110, 25));
        // Leaving the presumed-credit percentage field reruns the full recalculation;
        // calcularFreteIcmsST subtracts that percentage from the freight ST value.
        txtPercCredPresFreteST.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPercCredPresFreteSTFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlTipoApuracaoRDBs.add(txtPercCredPresFreteST, gridBagConstraints);

        lblVrOutrosDebitos9.setText("Saldo Cred. Ant. Outros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoApuracaoRDBs.add(lblVrOutrosDebitos9, gridBagConstraints);

        txtSaldoCredAntOutros.setToolTipText("Valor de Estorno Débitos");
        txtSaldoCredAntOutros.setMinimumSize(new java.awt.Dimension(110, 25));
        txtSaldoCredAntOutros.setPreferredSize(new java.awt.Dimension(110, 25));
        // Leaving the "other systems" previous credit field also recalculates, because both
        // calculations read this value to override or zero the previous credit balance from the
        // service.
        txtSaldoCredAntOutros.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSaldoCredAntOutrosFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        pnlTipoApuracaoRDBs.add(txtSaldoCredAntOutros, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTipoApuracao.add(pnlTipoApuracaoRDBs, gridBagConstraints);

        btnRecalcularValores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecalcularValores.setText("Recalcular Valores");
        btnRecalcularValores.setMaximumSize(new java.awt.Dimension(141, 20));
        btnRecalcularValores.setMinimumSize(new java.awt.Dimension(141, 20));
        btnRecalcularValores.setPreferredSize(new java.awt.Dimension(141, 20));
        // Manual recalculation for the currently selected type, gated by the same checks as the
        // automatic triggers.
        btnRecalcularValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecalcularValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTipoApuracao.add(btnRecalcularValores, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        pnlTipoApuracao.add(contatoPanel8, gridBagConstraints);

        // Swing sends item events both when an entry is deselected and when a new one is selected,
        // so one change of UF can run calcularIcmsSt twice. Clearing the combo (enableDisableUf,
        // afterShow) fires events as well.
        cmbUnidadeFederativa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbUnidadeFederativaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTipoApuracao.add(cmbUnidadeFederativa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlApuraçao.add(pnlTipoApuracao, gridBagConstraints);

        // The main tab is added before the constructor adds the other three, so it is the first
        // tab shown.
        tabApuracaoIcms.addTab("Apuracao", pnlApuraçao);
        tabApuracaoIcms.addTab("Sub Apuração", pnlSubApuracao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabApuracaoIcms, gridBagConstraints);
    }

    /**
     * A UF change recalculates ICMS-ST directly, without going through calcularValores and its
     * isValidBefore checks; calcularIcmsSt has its own isAllowAction gate and null checks.
     */
    private void cmbUnidadeFederativaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbUnidadeFederativaItemStateChanged
        calcularIcmsSt();
    }//GEN-LAST:event_cmbUnidadeFederativaItemStateChanged

    private void btnRecalcularValoresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecalcularValoresActionPerformed
        recalcularValores();
    }//GEN-LAST:event_btnRecalcularValoresActionPerformed

    private void txtPercCredPresFreteSTFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPercCredPresFreteSTFocusLost
        recalcularValores();
    }//GEN-LAST:event_txtPercCredPresFreteSTFocusLost

    /**
     * Delegates to the no-argument overload, which runs recalcularValores.
     */
    private void txtSaldoCredAntOutrosFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSaldoCredAntOutrosFocusLost
        txtSaldoCredAntOutrosFocusLost();
    }//GEN-LAST:event_txtSaldoCredAntOutrosFocusLost

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Always builds a new ApuracaoICMS instead of editing currentObject, so every persisted value
     * must be copied here. The computed balances are taken from the read-only fields, so the
     * record stores whatever the last calculation or load displayed. If no radio is selected, the
     * type stays unset and isValidBeforeSave rejects it.
     */
    @Override
    public void screenToCurrentObject() {

        ApuracaoICMS vo = new ApuracaoICMS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAnoMes(txtDataApuracao.getInitialDate());
        if (rdbNormal.isSelected()) {
            vo.setTipoApuracao((short) 0);
        } else if (rdbIcmsST.isSelected()) {
            vo.setTipoApuracao((short) 1);
        } else if (rdbFreteIcmsST.isSelected()) {
            vo.setTipoApuracao((short) 2);
        }
        vo.setVrOutroDebito(txtOutrosDebitos.getDouble());
        vo.setVrEstornoCredito(txtValorEstornoCredito.getDouble());
        vo.setVrOutroCredito(txtValorOutrosCreditos.getDouble());
        vo.setVrEstornoDebito(txtValorEstornoDebitos.getDouble());
        vo.setVrDeducoes(txtValorDeducoes.getDouble());
        // The ICMS/IPI indicator is always stored as 0 by this screen.
        vo.setIcmsIpi((short) 0);
        vo.setVrDebito(txtValorDebito.getDouble());
        vo.setVrCredito(txtValorCredito.getDouble());
        vo.setSaldoCredor(txtSaldoCredor.getDouble());
        vo.setSaldoDevedor(txtSaldoDevedor.getDouble());
        vo.setSaldoCredorAnterior(txtSaldoCredorAnterior.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setObservacoes(txtObservacoes.getText());
        vo.setPercCredPresumidoFreteST(txtPercCredPresFreteST.getDouble());
        // Each child list is first linked back to the new record (see getAjustesApuracao and its
        // siblings) and then attached to it, so both sides of the relation point to this vo.
        vo.setAjustesApuracao(getAjustesApuracao(vo));
        vo.setValoresDeclaratorios(getValoresDeclaratorios(vo));
        vo.setItensObrigIcms(getObrigIcms(vo));
        vo.setDebEspecial(txtVlrDebEspecial.getDouble());
        vo.setVrIcmsStDevolucao(txtVlrIcmsStDev.getDouble());
        vo.setVrRessarcimentoST(txtVlrRessarcimentoSt.getDouble());
        vo.setUnidadeFederativa((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());
        vo.setValorAjusteCredito(txtVlrAjusteCreditos.getDouble());
        vo.setValorAjusteDebito(txtVlrAjusteDebitos.getDouble());
        vo.setSaldoCredorAntOutSis(txtSaldoCredAntOutros.getDouble());
        vo.setValorIcmsRecolher(txtValorIcmsRecolher.getDouble());
        vo.setSubApuracao(pnlSubApuracao.getList());
        // Sub-assessments are linked the same way, but inline, after the panel list is attached.
        vo.getSubApuracao().forEach(item -> item.setApuracaoICMS(vo));
        currentObject = vo;

    }

    /**
     * Copies a loaded record into the fields and child panels; a null currentObject leaves the
     * screen as it is. Setting the radios here does not fire their ActionListener, so loading
     * never recalculates; the values shown are the stored ones except the two totals computed
     * below.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ApuracaoICMS vo = (ApuracaoICMS) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataApuracao.setPeriod(vo.getAnoMes());
            // A type value other than 0, 1 or 2 selects no radio, and that would make a later save
            // fail the type check.
            if (vo.getTipoApuracao().equals((short) 0)) {
                rdbNormal.setSelected(true);
            } else if (vo.getTipoApuracao().equals((short) 1)) {
                rdbIcmsST.setSelected(true);
            } else if (vo.getTipoApuracao().equals((short) 2)) {
                rdbFreteIcmsST.setSelected(true);
            }
            txtOutrosDebitos.setDouble(vo.getVrOutroDebito());
            txtValorEstornoCredito.setDouble(vo.getVrEstornoCredito());
            txtValorOutrosCreditos.setDouble(vo.getVrOutroCredito());
            txtValorEstornoDebitos.setDouble(vo.getVrEstornoDebito());
            txtValorDebito.setDouble(vo.getVrDebito());
            txtValorCredito.setDouble(vo.getVrCredito());
            txtValorDeducoes.setDouble(vo.getVrDeducoes());
            txtSaldoCredor.setDouble(vo.getSaldoCredor());
            txtSaldoDevedor.setDouble(vo.getSaldoDevedor());
            txtSaldoCredorAnterior.setDouble(vo.getSaldoCredorAnterior());
            txtVlrRessarcimentoSt.setDouble(vo.getVrRessarcimentoST());
            txtVlrIcmsStDev.setDouble(vo.getVrIcmsStDevolucao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtObservacoes.setText(vo.getObservacoes());
            cmbUnidadeFederativa.setSelectedItem(vo.getUnidadeFederativa());
            // The adjustments panel gets the type and UF before its list is loaded, so the list is
            // handled under the loaded record's type and UF.
            pnlAjusteApIcms.setTipoAjuste(vo.getTipoApuracao());
            pnlAjusteApIcms.setUnidadeFederativa(vo.getUnidadeFederativa());
            pnlAjusteApIcms.setList(vo.getAjustesApuracao());
            pnlAjusteApIcms.first();
            txtPercCredPresFreteST.setDouble(vo.getPercCredPresumidoFreteST());
            pnlItemObrigIcms.setList(vo.getItensObrigIcms());
            pnlItemObrigIcms.first();
            pnlValoresDeclaratorios.setList(vo.getValoresDeclaratorios());
            pnlValoresDeclaratorios.first();
            dataAtualizacao = vo.getDataAtualizacao();

            // The total fields are not loaded from the VO. They are recomputed from the values
            // just shown. Note that the credit total also adds txtVlrIcmsStDev, which has been
            // set from this VO above.
            Double vlrTotDeb = txtValorDebito.getDouble() + txtOutrosDebitos.getDouble() + txtValorEstornoCredito.getDouble();
            // Example: ressarcimento 20, ICMS-ST return 40, other credits 10, debit reversals 0,
            // credit 600 give a credit total of 670.
            Double vlrTotCred = txtVlrRessarcimentoSt.getDouble() + txtVlrIcmsStDev.getDouble() + txtValorOutrosCreditos.getDouble() + txtValorEstornoDebitos.getDouble() + txtValorCredito.getDouble();
            txtValorTotalCredito.setDouble(vlrTotCred);
            txtTotalDebito.setDouble(vlrTotDeb);

            txtVlrAjusteCreditos.setDouble(vo.getValorAjusteCredito());
            txtVlrAjusteDebitos.setDouble(vo.getValorAjusteDebito());
            txtVlrDebEspecial.setDouble(vo.getDebEspecial());

            txtSaldoCredAntOutros.setDouble(vo.getSaldoCredorAntOutSis());
            txtValorIcmsRecolher.setDouble(vo.getValorIcmsRecolher());
            // Obligations panel receives the type and UF of the loaded record, matching what
            // actionPerformed and calcularIcmsSt send during editing.
            pnlItemObrigIcms.setTipoApuracao(vo.getTipoApuracao());
            pnlItemObrigIcms.setUnidadeFederativa(vo.getUnidadeFederativa());
            pnlSubApuracao.setList(vo.getSubApuracao());
            pnlSubApuracao.first();

        }
    }

    /**
     * Resets to a new-record state: today's date, the logged company's name, no period and no
     * identifier. limparValores zeroes only the five fields of the "Valores" panel, and the three
     * list panels get empty lists.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataApuracao.setPeriod(null);
        txtIdentificador.setValue(null);
        // Runs after the period is set to null, so any later calcularValores returns at once until
        // a new period is typed.
        limparValores();
        limparRadios();
        pnlAjusteApIcms.setList(new ArrayList());
        pnlAjusteApIcms.setDataApuracao(null);
        pnlItemObrigIcms.setList(new ArrayList());
        pnlValoresDeclaratorios.setList(new ArrayList());
    }

    /**
     * Clears the button group and then each radio, so no type is selected; getTipoApuracao then
     * returns null.
     */
    void limparRadios() {
        groupTipoApuracao.clear();
        rdbIcmsST.clear();
        rdbNormal.clear();
        rdbFreteIcmsST.clear();
    }

    /**
     * Persistence for this screen goes through the monthly ICMS assessment book DAO.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLivroApuracaoIcmsMensalDAO();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Runs on currentObject, so the screen must have been copied into it first; a null object
     * fails at once. The checks run in order and the first failure shows its message, moves focus
     * to the related field and returns false: period present, month between 1 and 12, type
     * present, UF present for ICMS-ST, obligations matching the amount to pay, then the
     * sub-assessment panel's own checks.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ApuracaoICMS vo = (ApuracaoICMS) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAnoMes());
        if (!retValue) {
            ContatoDialogsHelper.showError("Periodo de Apuração é Obrigatório!");
            txtDataApuracao.requestFocus();
            // A missing period also clears the period field and zeroes the "Valores" fields, like
            // a partial clearScreen.
            txtDataApuracao.clear();
            limparValores();
            return false;
        }
        // verificaMes reads the period text, not the record's date.
        retValue = verificaMes();
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe um Período de Mês entre 1 e 12!");
            txtDataApuracao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoApuracao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Apuração é Obrigatório!");
            rdbNormal.requestFocus();
            return false;
        }
        // isEquals compares the boxed Short by value, so only type 1 needs a UF here; type 2
        // (freight) does not.
        if (ToolMethods.isEquals(vo.getTipoApuracao(), (short) 1) && vo.getUnidadeFederativa() == null) {
            ContatoDialogsHelper.showError("Para apuração de ICMS ST deve ser informado uma UF!");
            rdbIcmsST.requestFocus();
            return false;
        }
        retValue = validarValores(vo);
        if (!retValue) {
            rdbNormal.requestFocus();
            return false;
        }
        retValue = pnlSubApuracao.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Assumes currentObject is an ApuracaoICMS; a record not yet saved may have a null identifier.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((ApuracaoICMS) currentObject).getIdentificador();
    }

    /**
     * Opens the shared report window with the ICMS book listing panel under the "Livro Apuração
     * ICMS" title.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Livro Apuração ICMS", new ListagemApuracaoICMSFrame());
        relatorio.setVisible(true);
    }

    private Date getDataApuracao() {
        return txtDataApuracao.getInitialDate();
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Request with the period bounds, the selected type (null if none) and the selected UF (null
     * if none); isValidBefore adds the identifier before using it for its two date checks.
     */
    private CoreRequestContext requestHoje() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataApuracao.getInitialDate());
        request.setAttribute("dataFinal", txtDataApuracao.getFinalDate());
        request.setAttribute("tipoApuracao", getTipoApuracao());
        request.setAttribute("uf", cmbUnidadeFederativa.getSelectedItem());
        return request;
    }

    /**
     * Turns a failure whose message chain contains the "UNQ1_APURACAO_ICMS" constraint name into a
     * readable message about a duplicate record for the period and type; any other
     * ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_APURACAO_ICMS")) {
                throw new ExceptionService("Já existe uma Apuração ICMS cadastrada \n neste Período com este Tipo de Apuração!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Takes the first two characters of the period text as the month, so the text must start with
     * two digits. Example: text beginning with "13" parses to 13 and fails the 1..12 range, so the
     * save shows the month error.
     */
    private boolean verificaMes() {
        Integer mes = new Integer(txtDataApuracao.getText().substring(0, 2));
        if ((mes >= 1) && (mes <= 12)) {
            return true;
        }
        return false;
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Zeroes only the "Valores" panel (other debits, credit reversal, other credits, debit
     * reversal, deductions); the computed panel is left as it is.
     */
    private void limparValores() {
        txtOutrosDebitos.setDouble(0.0);
        txtValorEstornoCredito.setDouble(0.0);
        txtValorOutrosCreditos.setDouble(0.0);
        txtValorEstornoDebitos.setDouble(0.0);
        txtValorDeducoes.setDouble(0.0);

    }

    /**
     * Same 0/1/2 mapping as screenToCurrentObject; returns null when no radio is selected, and
     * that null is sent to the service in requestHoje.
     */
    private Short getTipoApuracao() {
        if (rdbNormal.isSelected()) {
            return (short) 0;
        } else if (rdbIcmsST.isSelected()) {
            return (short) 1;
        } else if (rdbFreteIcmsST.isSelected()) {
            return (short) 2;
        }
        return null;
    }

    /**
     * Every value field in the "Valores" and "Valores Calculados" panels is read-only, because the
     * calculation methods fill them. The editable inputs left are the period, type radios, UF
     * combo and the "other systems" previous credit. The frame registers itself as listener on the
     * three radios and on the period field.
     */
    private void initFields() {
        txtValorDebito.setReadOnly();
        txtValorCredito.setReadOnly();
        txtTotalDebito.setReadOnly();
        txtValorTotalCredito.setReadOnly();
        txtSaldoDevedor.setReadOnly();
        txtSaldoCredor.setReadOnly();
        txtSaldoCredorAnterior.setReadOnly();
        txtValorIcmsRecolher.setReadOnly();
        txtOutrosDebitos.setReadOnly();
        txtValorEstornoCredito.setReadOnly();
        txtValorOutrosCreditos.setReadOnly();
        txtValorEstornoDebitos.setReadOnly();
        txtValorDeducoes.setReadOnly();
        txtVlrRessarcimentoSt.setReadOnly();
        rdbIcmsST.addActionListener(this);
        rdbNormal.addActionListener(this);
        rdbFreteIcmsST.addActionListener(this);
        txtDataApuracao.addFocusListener(this);
        txtVlrDebEspecial.setReadOnly();
        txtVlrIcmsStDev.setReadOnly();
        rdbFreteIcmsST.setReadWriteDontUpdate();
        rdbIcmsST.setReadWriteDontUpdate();
        rdbNormal.setReadWriteDontUpdate();
    }

    /**
     * Stores the period text as it was on entry, so focusLost can tell whether the user changed
     * it; the adjustments panel also gets the period's final date.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(txtDataApuracao)) {
            recordOldData();
            pnlAjusteApIcms.setDataApuracao(txtDataApuracao.getFinalDate());
        }
    }

    /**
     * For the period field, focus loss recalculates only when the text differs (case-insensitive)
     * from the text saved in focusGained. Leaving an unchanged period does nothing, including not
     * updating the adjustments panel's date. Focus loss from any other source recalculates
     * unconditionally.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataApuracao)) {
            String dataOld = (String) txtDataApuracao.getClientProperty("data");
            String data = txtDataApuracao.getText();
            if ((dataOld != null) && (data.equalsIgnoreCase(dataOld))) {
                return;
            }
            calcularValores();
            pnlAjusteApIcms.setDataApuracao(txtDataApuracao.getFinalDate());
        } else {
            calcularValores();
        }
    }

    /**
     * Called for any of the three radios. The UF combo is enabled only for ICMS-ST; for the other
     * two it is disabled and cleared, which fires its item listener. The obligations panel gets
     * the new type code before the full recalculation runs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (rdbNormal.isSelected()) {
            enableDisableUf(false);
            enableDisablePercFrete(true);
            setTipoApuracao((short) 0);
        } else if (rdbIcmsST.isSelected()) {
            enableDisableUf(true);
            enableDisablePercFrete(true);
            setTipoApuracao((short) 1);
        } else if (rdbFreteIcmsST.isSelected()) {
            enableDisableUf(false);
            enableDisablePercFrete(true);
            setTipoApuracao((short) 2);
        }
        calcularValores();
    }

    /**
     * Lets each child panel do its own setup first, then fills the UF combo with every
     * UnidadeFederativa from the DAO and clears it, so no UF is preselected. A lookup failure is
     * logged and rethrown as FrameDependenceException with the service message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            pnlAjusteApIcms.afterShow();
            pnlItemObrigIcms.afterShow();
            pnlValoresDeclaratorios.afterShow();
            pnlSubApuracao.afterShow();
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            cmbUnidadeFederativa.setModel(new DefaultComboBoxModel(l.toArray()));
            cmbUnidadeFederativa.clear();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + ex.getMessage());
        }
    }

    /**
     * Gate for calcularValores and recalcularValores. The first three checks (a type selected, a
     * period with a start date, a UF for ICMS-ST) fail silently. The later checks show a dialog
     * and return false: a service check for another assessment in the period, a service check that
     * the previous month was assessed, and a lookup of invoices whose fiscal books are still
     * provisioned. It returns true only when that lookup yields null or an empty list.
     */
    private boolean isValidBefore() {
        boolean ret = rdbIcmsST.isSelected() || rdbNormal.isSelected() || rdbFreteIcmsST.isSelected();
        if (!ret) {
            return false;
        }
        Date data = getDataApuracao();
        if (data == null) {
            return false;
        }
        if (rdbIcmsST.isSelected()) {
            if (cmbUnidadeFederativa.getSelectedItem() == null) {
                return false;
            }
        }

        CoreRequestContext r = requestHoje();
        // The record's own identifier goes into the request, so the service receives it for the
        // duplicate check; a new record sends null.
        r.setAttribute("identificador", txtIdentificador.getLong());
        try {
            Boolean existeApu = (Boolean) ServiceFactory.getApuracaoIcmsService().execute(r, "validarApuracaoData");
            // A false result from the service means the period is rejected, not that no assessment
            // exists; an exception is treated as a failed check too.
            if (!existeApu) {
                DialogsHelper.showError("Já existe uma apuraçãoo no período informado.");

                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a data Informada.");
            return false;
        }
        try {
            Boolean existeApu = (Boolean) ServiceFactory.getApuracaoIcmsService().execute(r, "validarApuracaoIntervaloData");
            if (!existeApu) {
                DialogsHelper.showError("A data informada é inválida. Você deve realizar a Apuração do mês anterior, para poder gerar esta Apuração neste período.");

                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a data Informada.");
            return false;
        }

        try {
            // A fresh request is built here because this lookup needs the logged company and
            // period bounds under different attribute names, not the type or UF.
            r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtDataApuracao.getInitialDate());
            r.setAttribute("dataFinal", txtDataApuracao.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<NotaFiscalTerceiros> notas = (List<NotaFiscalTerceiros>) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findNotasLivroFiscalProvisionado");
            if (notas == null || notas.isEmpty()) {
                return true;
            }

            // Builds one message listing each invoice's number and series after the instructions,
            // shown in a large info dialog; any such invoice blocks the calculation.
            StringBuilder sb = new StringBuilder();
            sb.append("Existem notas fiscais que estão com livros fiscais provisionados (não foram totalmente liberadas).");
            sb.append("\nLibere ou exclue essas notas antes de fazer a apuração.");
            sb.append("\n");
            for (NotaFiscalTerceiros nota : notas) {
                sb.append("\nNr. Nota:  ").append(nota.getNumeroNota().toString());
                sb.append("  Série:  ").append(nota.getSerie());
            }
            DialogsHelper.showBigInfo(sb.toString());

            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }

    }

    private void bloqueiaCamposParametros(boolean b) {
        txtDataApuracao.setEnabled(b);
        rdbIcmsST.setEnabled(b);
        rdbNormal.setEnabled(b);
        rdbFreteIcmsST.setEnabled(b);
    }

    /**
     * Links every adjustment on the tab to the record being built, then returns the panel's list
     * for attaching. The two methods that follow do the same for declaratory values and obligation
     * items.
     */
    private List<AjusteApuracaoIcms> getAjustesApuracao(ApuracaoICMS vo) {
        for (Object o : pnlAjusteApIcms.getList()) {
            ((AjusteApuracaoIcms) o).setApuracaoIcms(vo);
        }
        return pnlAjusteApIcms.getList();
    }

    private List<ValoresDecAPIcms> getValoresDeclaratorios(ApuracaoICMS vo) {
        for (Object o : pnlValoresDeclaratorios.getList()) {
            ((ValoresDecAPIcms) o).setApuracaoIcms(vo);
        }
        return pnlValoresDeclaratorios.getList();
    }

    private List<ItemObrigIcmsRecolher> getObrigIcms(ApuracaoICMS vo) {
        for (Object o : pnlItemObrigIcms.getList()) {
            ((ItemObrigIcmsRecolher) o).setApuracaoIcms(vo);
        }
        return pnlItemObrigIcms.getList();
    }

    /**
     * Freight ICMS-ST calculation. It locks the other two radios, asks the service for the freight
     * ST value of the period, and subtracts the presumed-credit percentage from it. Example:
     * service value 1000 and 12% give 1000 - 120 = 880, written to other debits, total debit and
     * debit balance; no other field is touched. When reached through calcularValores or
     * recalcularValores the freight radio is selected, so the type sent is 0.
     */
    private void calcularFreteIcmsST() {
        try {
            rdbNormal.setEnabled(false);
            rdbIcmsST.setEnabled(false);
            Date dataIn = txtDataApuracao.getInitialDate();
            Date dataFim = txtDataApuracao.getFinalDate();
            Short tpApuracao = (short) (rdbFreteIcmsST.isSelected() ? 0 : 1);
            pnlAjusteApIcms.setTipoAjuste(tpApuracao);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataIn", dataIn);
            r.setAttribute("dataFim", dataFim);
            r.setAttribute("tpApuracao", tpApuracao);
            HashMap h = (HashMap) ServiceFactory.getApuracaoIcmsService().execute(r, "calcularFreteIcmsST");
            Double vlr = (Double) h.get("valorFreteIcmsST");
            vlr = vlr - (vlr * (txtPercCredPresFreteST.getDouble() / 100));
            txtOutrosDebitos.setDouble(vlr);
            txtTotalDebito.setDouble(vlr);
            txtSaldoDevedor.setDouble(vlr);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o ICMS ST Frete.");
        }
    }

    /**
     * Normal ICMS calculation: service totals plus the ICMS-type adjustment sums from the
     * adjustments tab. Example: debits 1000, credits 600, previous credit 100, adjustment credit
     * 50, adjustment debit 20, other debits 30, other credits 10, deductions 5, reversals 0. Debit
     * total 1030, credit total 610, balance 100+610+50-20-1030 = -290, so debit balance 290 and
     * credit balance 0. ICMS to pay (20+1030)-(100+610)-50-5 = 285. Deductions lower the amount to
     * pay but not the balance.
     */
    private void calcularIcmsNormal() {
        try {
            rdbFreteIcmsST.setEnabled(false);
            rdbIcmsST.setEnabled(false);
            Date dataIn = txtDataApuracao.getInitialDate();
            Date dataFim = txtDataApuracao.getFinalDate();
            // Normal mode is reached with rdbNormal selected, so type 0 is sent to both the
            // adjustments panel and the service.
            Short tpApuracao = (short) (rdbNormal.isSelected() ? 0 : 1);
            pnlAjusteApIcms.setTipoAjuste(tpApuracao);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataIn", dataIn);
            r.setAttribute("dataFim", dataFim);
            r.setAttribute("tpApuracao", tpApuracao);
            HashMap h = (HashMap) ServiceFactory.getApuracaoIcmsService().execute(r, "calcularDebCredIcms");
            Double vlrDebitos = (Double) h.get("totalDebitos");
            Double saldoCredAnt = (Double) h.get("saldoCredAnt");
            Double vlrCreditos = (Double) h.get("totalCreditos");
            Double valorAjusteCredito = (Double) h.get("valorAjusteCredito");
            Double valorAjusteDebito = (Double) h.get("valorAjusteDebito");

            Double valorAjusteDebEsp = (Double) h.get("valorDebEsp");

            Double saldoCredAntSis = txtSaldoCredAntOutros.getDouble();

            Double outrosDebitos = calcularOutrosDeb();
            Double outrosCreditos = calcularOutrosCreditos();
            Double estornoCreditos = calcularEstornoCreditos();
            Double estornoDebitos = calcularEstornoDebitos();

            Double vlrDeducoes = calcularValorDeducoes();
            Double vlrDebEspecial = calcularValorDebEspecial();
            // Special debit shown is the ICMS-type "debito especial" adjustments from the tab plus
            // the service's own special debit value.
            vlrDebEspecial = vlrDebEspecial + valorAjusteDebEsp;

            Double vlrTotDeb = vlrDebitos + outrosDebitos + estornoCreditos;
            Double vlrTotCred = vlrCreditos + outrosCreditos + estornoDebitos;

            // A positive "other systems" previous credit replaces the service's previous credit;
            // zero, negative or empty keeps the service value.
            if (saldoCredAntSis != null && saldoCredAntSis > 0) {
                saldoCredAnt = saldoCredAntSis;
            }
            Double saldo = (saldoCredAnt + vlrTotCred) + valorAjusteCredito - valorAjusteDebito - vlrTotDeb;
            Double vrIcmsRecolher = (valorAjusteDebito + vlrTotDeb) - (saldoCredAnt + vlrTotCred) - valorAjusteCredito - vlrDeducoes;
            // A negative amount to pay is clamped to 0; the surplus shows up only as a credit
            // balance.
            if (vrIcmsRecolher < 0) {
                vrIcmsRecolher = 0.0;
            }
            Double saldoCredor = 0.0;
            Double saldoDevedor = 0.0;
            // A balance of exactly 0 falls into the else branch and gives a debit balance of 0, so
            // both balances show 0.
            if (saldo > 0) {
                saldoCredor = saldo;
            } else {
                saldoDevedor = Math.abs(saldo);
            }

            txtOutrosDebitos.setDouble(outrosDebitos);
            txtValorEstornoCredito.setDouble(estornoCreditos);
            txtValorOutrosCreditos.setDouble(outrosCreditos);
            txtValorEstornoDebitos.setDouble(estornoDebitos);
            txtValorDeducoes.setDouble(vlrDeducoes);

            txtSaldoCredorAnterior.setDouble(saldoCredAnt);
            txtSaldoDevedor.setDouble(saldoDevedor);
            txtSaldoCredor.setDouble(saldoCredor);

            txtValorDebito.setDouble(vlrDebitos);
            txtTotalDebito.setDouble(vlrTotDeb);
            txtValorCredito.setDouble(vlrCreditos);

            txtValorTotalCredito.setDouble(vlrTotCred);
            txtVlrDebEspecial.setDouble(vlrDebEspecial);
            // ST-only fields (ST return, ST reimbursement) are zeroed in normal mode so values
            // from an earlier ST calculation do not stay on screen and get saved.
            txtVlrIcmsStDev.setDouble(0.0);
            txtVlrRessarcimentoSt.setDouble(0.0);
            txtVlrAjusteCreditos.setDouble(valorAjusteCredito);
            txtVlrAjusteDebitos.setDouble(valorAjusteDebito);

            txtValorIcmsRecolher.setDouble(vrIcmsRecolher);

            //subApuracao
            List<SubApuracaoICMS> lista = (List<SubApuracaoICMS>) h.get("subApuracoes");
            if (lista != null && !lista.isEmpty()) {
                // Must run before setList, because it reads the adjustments and obligations from
                // the list still shown in the panel.
                setAjustesObrigacoesOld(lista);
                pnlSubApuracao.setList(lista);
                pnlSubApuracao.first();
                ContatoManageComponents.manageComponentsState(pnlSubApuracao, 0, true, 1);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o ICMS.");
        }
    }

    /**
     * ICMS-ST calculation, also called straight from the UF combo listener. The obligations panel
     * always gets the selected UF, even when isAllowAction is false. The service is called only
     * when both period dates and a UF are present, together with the UF of the logged company's
     * address. Otherwise the other radios are still locked and the adjustments panel updated, but
     * no value changes.
     */
    private void calcularIcmsSt() {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem();
        pnlItemObrigIcms.setUnidadeFederativa(uf);
        if (isAllowAction()) {
            try {
                rdbFreteIcmsST.setEnabled(false);
                rdbNormal.setEnabled(false);
                Date dataIn = txtDataApuracao.getInitialDate();
                Date dataFim = txtDataApuracao.getFinalDate();
                // Reached through calcularValores or recalcularValores with the ICMS-ST radio
                // selected, so the type is 1; from the combo listener it follows whichever radio
                // is selected.
                Short tpApuracao = (short) (rdbNormal.isSelected() ? 0 : 1);
                pnlAjusteApIcms.setTipoAjuste(tpApuracao);
                pnlAjusteApIcms.setUnidadeFederativa(uf);
                if (dataIn != null && dataFim != null && uf != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataIn", dataIn);
                    r.setAttribute("dataFim", dataFim);
                    r.setAttribute("tpApuracao", tpApuracao);
                    r.setAttribute("uf", uf);
                    r.setAttribute("ufEmpresa", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                    HashMap h = (HashMap) ServiceFactory.getApuracaoIcmsService().execute(r, "calcularDebCredIcmsSt");
                    Double vlrRetencao = (Double) h.get("valorRetencao");
                    Double vlrDevolucao = (Double) h.get("valorDevolucao");
                    Double saldoCredorStAnt = (Double) h.get("saldoCredorStAnt");
                    Double vlrRessarcimento = (Double) h.get("valorRessarcimento");
                    Double valorOutrCredStAp = (Double) h.get("valorOutrCredSt");

                    Double valorAjusteCredito = (Double) h.get("valorAjusteCredito");
                    Double valorAjusteDebito = (Double) h.get("valorAjusteDebito");

                    Double valorAjusteDebEsp = (Double) h.get("valorDebEsp");

                    Double saldoCredAntSis = txtSaldoCredAntOutros.getDouble();

                    Double outrosDebitos = calcularOutrosDebSt();
                    // Unlike normal mode, adjustment debits and credits are folded into other
                    // debits and other credits here, and the service's other ST credits are added
                    // to the credits too.
                    outrosDebitos = outrosDebitos + valorAjusteDebito;
                    Double outrosCreditos = calcularOutrosCreditosSt();
                    outrosCreditos = outrosCreditos + valorAjusteCredito;
                    outrosCreditos = outrosCreditos + valorOutrCredStAp;
                    Double estornoCreditos = calcularEstornoCreditosSt();
                    Double estornoDebitos = calcularEstornoDebitosSt();

                    Double vlrDeducoes = calcularValorDeducoesSt();
                    Double vlrDebEspecial = calcularValorDebEspecialSt();
                    vlrDebEspecial = vlrDebEspecial + valorAjusteDebEsp;

                    // A positive "other systems" previous credit zeroes the ST previous credit
                    // instead of replacing it as normal mode does, so the typed amount itself does
                    // not enter the ST balance.
                    if (saldoCredAntSis != null && saldoCredAntSis > 0) {
                        saldoCredorStAnt = 0.0;
                    }

                    // Example: retention 500, other debits 5+25=30, reversals 0, so debit total
                    // 530. Reimbursement 20, return 40, other credits 0+15+10=25, so credit total
                    // 85. With previous ST credit 60 the balance is 60+85-530 = -385, a debit
                    // balance of 385, and ICMS to pay 530-145-0 = 385 after the clamp at 0.
                    Double vlrTotDeb = (vlrRetencao + outrosDebitos) + estornoCreditos;
                    Double vlrTotCred = (vlrRessarcimento + vlrDevolucao + outrosCreditos) + estornoDebitos;
                    Double saldo = (saldoCredorStAnt + vlrTotCred) - vlrTotDeb;

                    Double saldoCredor = 0.0;
                    Double saldoDevedor = 0.0;
                    if (saldo > 0) {
                        saldoCredor = saldo;
                    } else {
                        saldoDevedor = Math.abs(saldo);
                    }

                    Double vrIcmsRecolher = vlrTotDeb - (saldoCredorStAnt + vlrTotCred) - vlrDeducoes;
                    if (vrIcmsRecolher < 0) {
                        vrIcmsRecolher = 0.0;
                    }

                    // Reversals are merged into the other-debit and other-credit fields, so the
                    // reversal fields and the plain credit field show 0 in ST mode; the debit
                    // value shows the ST retention.
                    txtOutrosDebitos.setDouble(outrosDebitos + estornoCreditos);
                    txtValorEstornoCredito.setDouble(0.0);
                    txtValorOutrosCreditos.setDouble(outrosCreditos + estornoDebitos);
                    txtValorEstornoDebitos.setDouble(0.0);
                    txtValorDeducoes.setDouble(vlrDeducoes);

                    txtSaldoCredorAnterior.setDouble(saldoCredorStAnt);
                    txtSaldoDevedor.setDouble(saldoDevedor);
                    txtSaldoCredor.setDouble(saldoCredor);

                    txtValorDebito.setDouble(vlrRetencao);
                    txtTotalDebito.setDouble(vlrTotDeb);
                    txtValorCredito.setDouble(0.0);

                    txtValorTotalCredito.setDouble(vlrTotCred);

                    txtVlrIcmsStDev.setDouble(vlrDevolucao);
                    txtVlrDebEspecial.setDouble(vlrDebEspecial);
                    txtVlrRessarcimentoSt.setDouble(vlrRessarcimento);
                    txtVlrAjusteCreditos.setDouble(valorAjusteCredito);
                    txtVlrAjusteDebitos.setDouble(valorAjusteDebito);

                    txtValorIcmsRecolher.setDouble(vrIcmsRecolher);

                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular o ICMS.");
            }
        }
    }

    /**
     * Sums the ICMS-type "outros debitos" adjustments on the tab; the helpers below do the same
     * for the other ICMS and ICMS-ST usages.
     */
    private Double calcularOutrosDeb() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.OUTROS_DEBITOS);
    }

    /**
     * Adds valorAjuste of every adjustment whose type's tipo and utilizacao both equal the
     * arguments. Comparing shortValue() avoids Short identity comparison. An empty list returns
     * 0.0. Example: adjustments (ICMS, other debits) 10 and 5 plus (ICMS-ST, other debits) 7 give
     * 15 for the ICMS query and 7 for the ICMS-ST one.
     */
    private Double getSomaAjustes(Short tipo, Short utilizacao) {
        Double valor = 0.0;
        for (Object o : pnlAjusteApIcms.getList()) {
            AjusteApuracaoIcms a = (AjusteApuracaoIcms) o;
            if (a.getTipoAjusteApIcms().getTipo().shortValue() == tipo.shortValue()
                    && a.getTipoAjusteApIcms().getUtilizacao().shortValue() == utilizacao.shortValue()) {
                valor = valor + a.getValorAjuste();
            }
        }
        return valor;
    }

    private Double calcularEstornoCreditos() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.ESTORNO_CREDITOS);
    }

    private Double calcularEstornoDebitos() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.ESTORNO_DEBITOS);
    }

    private Double calcularOutrosCreditos() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.OUTROS_CREDITOS);
    }

    private Double calcularValorDeducoes() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.DED_IMPOSTO_APURADO);
    }

    private Double calcularOutrosDebSt() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS_ST, TipoAjusteIcmsConstants.OUTROS_DEBITOS);
    }

    private Double calcularOutrosCreditosSt() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS_ST, TipoAjusteIcmsConstants.OUTROS_CREDITOS);
    }

    private Double calcularEstornoCreditosSt() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS_ST, TipoAjusteIcmsConstants.ESTORNO_CREDITOS);
    }

    private Double calcularEstornoDebitosSt() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS_ST, TipoAjusteIcmsConstants.ESTORNO_DEBITOS);
    }

    private Double calcularValorDeducoesSt() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS_ST, TipoAjusteIcmsConstants.DED_IMPOSTO_APURADO);
    }

    /**
     * Entry point for the focus and radio listeners. It does nothing without a period, and
     * otherwise dispatches on the selected radio only after isValidBefore passes, so a failed gate
     * leaves the previous values on screen.
     */
    public void calcularValores() {
        if (txtDataApuracao.getPeriod() == null) {
            return;
        }
        if (isValidBefore()) {
            if (rdbNormal.isSelected()) {
                calcularIcmsNormal();
            } else if (rdbIcmsST.isSelected()) {
                calcularIcmsSt();
            } else if (rdbFreteIcmsST.isSelected()) {
                calcularFreteIcmsST();
            }
        }
    }

    /**
     * Disabling also clears the selection, so a normal or freight record never carries a UF left
     * over from an earlier ICMS-ST choice.
     */
    private void enableDisableUf(boolean b) {
        cmbUnidadeFederativa.setEnabled(b);
        if (!b) {
            cmbUnidadeFederativa.clear();
        }
    }

    /**
     * Sums the ICMS-type special debit adjustments; the service's special debit value is added to
     * it in calcularIcmsNormal.
     */
    private Double calcularValorDebEspecial() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS, TipoAjusteIcmsConstants.DEBITO_ESPECIAL);
    }

    private Double calcularValorDebEspecialSt() {
        return getSomaAjustes(TipoAjusteIcmsConstants.ICMS_ST, TipoAjusteIcmsConstants.DEBITO_ESPECIAL);
    }

    /**
     * Checks that ICMS to pay plus special debit equals the sum of the obligation items, after
     * rounding both to two places. Freight records (type 2) always pass. Normal records always
     * compare. ICMS-ST records compare only when the company's fiscal data for the UF says
     * inscritoEstado is 1; otherwise both sides stay 0 and the check passes. Requires a non-null
     * type, which isValidBeforeSave checks first.
     */
    private boolean validarValores(ApuracaoICMS vo) {
        Double valorObrig = 0.0;
        Double valorDevedor = 0.0;
        if (vo.getTipoApuracao() == 2) {
            return true;
        }

        // Looked up for every type except 2, but it is only used for type 1; with no UF (normal
        // mode) it returns null without calling the service.
        DadosFiscaisUF d = findDadosFiscaisUF(StaticObjects.getLogedEmpresa(), vo.getUnidadeFederativa());

        if (!(vo.getTipoApuracao() == 1)
                || ((vo.getTipoApuracao() == 1) && d != null && d.getInscritoEstado() != null && d.getInscritoEstado() == 1)) {
            for (Object o : vo.getItensObrigIcms()) {
                ItemObrigIcmsRecolher i = (ItemObrigIcmsRecolher) o;
                valorObrig = valorObrig + i.getValor();
            }
            valorDevedor = valorDevedor + (vo.getValorIcmsRecolher() + vo.getDebEspecial());
        }

        // Example: obligations 80 and 20 sum to 100, and ICMS to pay 90 plus special debit 10 is
        // 100, so the difference is 0 and the save may go on. Any difference after rounding shows
        // both totals in the error.
        Boolean retValue = (ContatoFormatUtil.arrredondarNumero(valorDevedor, 2) - ContatoFormatUtil.arrredondarNumero(valorObrig, 2) == 0);
        if (!retValue) {
            ContatoDialogsHelper.showError("O valor do Icms a recolher + Débito Especial deve ser igual ao das obrigatoriedades! \n"
                    + "Valor Obrigatoriedades: "
                    + ContatoFormatUtil.formataNumero(valorObrig, 2)
                    + "\nValor Icms(Valor Icms Recolher + Débito Especial): "
                    + ContatoFormatUtil.formataNumero(valorDevedor, 2));
        }

        return (retValue);

    }

    /**
     * Same dispatch as calcularValores behind the same isValidBefore gate, but without the early
     * return for a null period; isValidBefore still rejects a missing start date.
     */
    private void recalcularValores() {
        if (isValidBefore()) {
            if (rdbIcmsST.isSelected()) {
                calcularIcmsSt();
            } else if (rdbNormal.isSelected()) {
                calcularIcmsNormal();
            } else if (rdbFreteIcmsST.isSelected()) {
                calcularFreteIcmsST();
            }
        }
    }

    /**
     * Only disabling clears the percentage; each call in actionPerformed passes true, so the field
     * is enabled for every type.
     */
    private void enableDisablePercFrete(boolean b) {
        if (!b) {
            txtPercCredPresFreteST.clear();
        }
        txtPercCredPresFreteST.setEnabled(b);
    }

    private void txtSaldoCredAntOutrosFocusLost() {
        recalcularValores();
    }

    /**
     * Only the obligations panel receives the type here; the adjustments panel gets it from the
     * calculation methods and currentObjectToScreen.
     */
    private void setTipoApuracao(Short tipoApuracao) {
        pnlItemObrigIcms.setTipoApuracao(tipoApuracao);
    }

    /**
     * Returns null when the company or UF is null, or when the service fails; a failure is logged
     * and shown in a dialog, and validarValores then treats the record as not registered in the
     * state.
     */
    private DadosFiscaisUF findDadosFiscaisUF(Empresa empresa, UnidadeFederativa unidadeFederativa) {
        try {
            if (unidadeFederativa == null || empresa == null) {
                return null;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", empresa);
            r.setAttribute("uf", unidadeFederativa);
            DadosFiscaisUF d = (DadosFiscaisUF) CoreServiceFactory.getServiceDadosFiscaisUF().execute(r, "findDadosFiscaisUFPorEmpresaAndUF");
            return d;

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Dados Fiscais UF");
            return null;
        }
    }

    /**
     * Saves the period text in a client property on the field itself; focusLost compares against
     * it to skip recalculating an unchanged period.
     */
    private void recordOldData() {
        txtDataApuracao.putClientProperty("data", txtDataApuracao.getText());
    }

    /**
     * Carries user work over to freshly calculated sub-assessments. For each new one, it finds the
     * first one shown with an equal indicator and takes its adjustments and obligations. Their
     * identifiers are reset to 0 before they are attached to the new sub-assessment. New
     * sub-assessments with no match keep what the service returned, and the shown ones with no new
     * counterpart are dropped when the panel list is replaced.
     */
    private void setAjustesObrigacoesOld(List<SubApuracaoICMS> lista) {
        for (SubApuracaoICMS s1 : lista) {
            for (Object o : pnlSubApuracao.getList()) {
                SubApuracaoICMS s2 = (SubApuracaoICMS) o;
                if (s1.getIndicadorSubApuracao().equals(s2.getIndicadorSubApuracao())) {
                    List<AjustesSubApuracaoICMS> ajustes = s2.getAjustes();
                    List<ObrigSubApuracaoIcms> obrigacoes = s2.getObrigacoes();
                    for (AjustesSubApuracaoICMS a : ajustes) {
                        a.setIdentificador(0L);
                    }
                    for (ObrigSubApuracaoIcms ob : obrigacoes) {
                        ob.setIdentificador(0L);
                    }
                    s1.setAjustes(ajustes);
                    s1.setObrigacoes(obrigacoes);
                    // Only the first shown sub-assessment with the same indicator is used; later
                    // duplicates are ignored.
                    break;
                }
            }
        }
    }
}
