/*
 * Builds and runs a Swing form that works out a sales representative's commission over a date
 * range and saves the result. The user picks a representative and a period. The "Gerar Apuracao"
 * button then runs calcularComissao, which checks the inputs and queues a background task that
 * sends every screen option to the service operation "calcularComissaoRepresentante". The returned
 * record fills the value fields and the four tables. Removing rows triggers reCalcularValores,
 * which rebuilds the record from the screen, re-sums credits and debits and asks the service to
 * regenerate the bill. The held bills titulo, tituloIrrf and tituloIndenizatorio are shared state:
 * currentObjectToScreen loads them, screenToCurrentObject copies them back, and confirmAction
 * saves through a separate service call when the net value is negative.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.BaixaTituloApurComissaoRepresColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.BaixaTituloApurComissaoRepresTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.LancamentoComissaoRepresentanteColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.LancamentoComissaoRepresentanteTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoFaturamentoTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoVencimentoTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisReciboFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisRepFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.RelatorioIndividualApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Form for one commission settlement record. It reacts to focus loss on the two period fields, to
 * clicks on its buttons and checkboxes, and to changes in the representative finder, all wired in
 * initFields. Editing a saved record is refused by editAction, and the option menu and link menu
 * come from getOptions and getLinks.
 */
public class ApuracaoComissaoRepresentanteFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, OptionMenuClass, LinkedClass, EntityChangedListener {

    /**
     * Logger used by the service-call error paths; processLink logs through java.util.logging
     * instead.
     */
    private static final TLogger logger = TLogger.get(ApuracaoComissaoRepresentanteFrame.class);

    /**
     * Bill generated for the representative, held outside the widgets. screenToCurrentObject puts
     * it into each rebuilt record and first overwrites its company, due date and base due date
     * from the screen. It is set to null by clearScreen, by clearTitulo and by
     * currentObjectToScreen when the loaded record has no bill.
     */
    private Titulo titulo;
    /**
     * IRRF bill of the loaded record, passed through unchanged into the rebuilt record; only its
     * identificador is shown, in txtIdTituloIrrf.
     */
    private Titulo tituloIrrf;
    /**
     * Indemnity bill of the loaded record, passed back into the rebuilt record. tituloToScreen
     * also uses it to fill the shared emission and due-date fields when there is no titulo.
     */
    private Titulo tituloIndenizatorio;
    private ContatoButton btnGerarApuracao;
    private ContatoButton btnRemoverLancamento;
    /**
     * When selected, calcularComissao requires due, emission and competence dates, and
     * isValidBeforeSave requires a due date; it is sent to the service as the "gerarTitulo" flag.
     */
    private ContatoCheckBox chcGerarTitulo;
    /**
     * When selected, calcularComissao refuses to run unless the chosen representative has a
     * non-zero percentualComissao.
     */
    private ContatoCheckBox chcIgnorarFiltrosNFCe;
    private ContatoCheckBox chcTitulosPercComissaoZero;
    private ContatoCheckBox chkConsiderarMovManualEstornoPeriodo;
    /**
     * Its flag goes to the service as "gerarTituloAntecipado". When it is checked,
     * screenToCurrentObject marks titulo as antecipado = 1.
     */
    private ContatoCheckBox chkGerarTituloAntecipado;
    /**
     * Enabled or disabled by objectFindChanged depending on the chosen representative's IRRF
     * percentage; newAction starts it disabled.
     */
    private ContatoCheckBox chkGerarTituloIrrf;
    /**
     * Sent as "filtrarEmpresa" together with the logged-in company, so the service can limit
     * movements to that company.
     */
    private ContatoCheckBox chkMovimentacaoEmpresaLogada;
    private ContatoCheckBox chkTituloIndenizatorio;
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
    private ContatoLabel contatoLabel2;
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
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdTituloIndenizatorio;
    private ContatoLabel lblIdTituloIrrf;
    private ContatoPanel pnlDadosCadastrais;
    /**
     * Read-only finder showing the debit entry linked to the loaded record; its value is copied
     * back as the record's lancamentoDebito.
     */
    private AutoCompleteSearchEntityFrame pnlLancamentoDebitoGerado;
    /**
     * Representative finder. initFields restricts it to active representatives, and bloquearCampos
     * switches its state between editable and locked.
     */
    private AutoCompleteSearchEntityFrame pnlRepresentante;
    private ContatoTable tblBaixas;
    private ContatoTable tblTitulosVencimento;
    private ContatoTable tbllancamentosComissao;
    private ContatoTable tbltitulosEmissao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Date of the debit entry created when the net value is negative. isValidBeforeSave requires
     * it in that case, and getLancamentoDebitoComissao uses it as the entry's launch date.
     */
    private ContatoDateTextField txtDataLancEstorno;
    private ContatoDateTextField txtDataVencimento;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdTituloIndenizatorio;
    private ContatoLongTextField txtIdTituloIrrf;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorTitulo;
    private ContatoDoubleTextField txtVrComissaoFaturamento;
    private ContatoDoubleTextField txtVrComissaoPagamento;
    private ContatoDoubleTextField txtVrComissaoVencimento;
    private ContatoDoubleTextField txtVrCredito;
    private ContatoDoubleTextField txtVrDebito;
    /**
     * Net value: commissions plus credits minus debits, recomputed by reCalcularValores; its sign
     * decides which save path confirmAction takes.
     */
    private ContatoDoubleTextField txtVrLiquido;
    private ContatoDoubleTextField txtVrNFCes;
    private ContatoDoubleTextField txtVrNFeEmitidasNFCe;

    /**
     * initComponents must run first because initFields and initTable configure the widgets it
     * creates. initTable also replaces the placeholder table models built here.
     */
    public ApuracaoComissaoRepresentanteFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Creates every widget and lays out the main GridBag grid. The cadastral panel sits at the
     * top, then the representative finder in row 2, the period and options panel in row 3, the
     * values panel in row 4, the generated-bill panel in row 5, the checkboxes in rows 6 to 9, the
     * generate button in row 14 and the tabs in row 15.
     */
    private void initComponents() {
        btnGerarApuracao = new ContatoButton();
        pnlRepresentante = new AutoCompleteSearchEntityFrame();
        pnlDadosCadastrais = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBaixas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTitulosVencimento = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tbltitulosEmissao = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tbllancamentosComissao = new ContatoTable();
        btnRemoverLancamento = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        pnlLancamentoDebitoGerado = new AutoCompleteSearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtVrComissaoFaturamento = new ContatoDoubleTextField();
        txtVrComissaoPagamento = new ContatoDoubleTextField();
        txtVrComissaoVencimento = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVrCredito = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVrDebito = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtVrLiquido = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtVrNFCes = new ContatoDoubleTextField();
        txtVrNFeEmitidasNFCe = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        chcTitulosPercComissaoZero = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtIdentificadorTitulo = new ContatoLongTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        contatoLabel17 = new ContatoLabel();
        txtIdTituloIrrf = new ContatoLongTextField();
        lblIdTituloIrrf = new ContatoLabel();
        txtIdTituloIndenizatorio = new ContatoLongTextField();
        lblIdTituloIndenizatorio = new ContatoLabel();
        chkMovimentacaoEmpresaLogada = new ContatoCheckBox();
        chkConsiderarMovManualEstornoPeriodo = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        chcGerarTitulo = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDataLancEstorno = new ContatoDateTextField();
        chkGerarTituloIrrf = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        chkGerarTituloAntecipado = new ContatoCheckBox();
        chkTituloIndenizatorio = new ContatoCheckBox();
        contatoLabel18 = new ContatoLabel();
        chcIgnorarFiltrosNFCe = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The button is only laid out here; initFields registers this form as its listener, and
        // actionPerformed routes its clicks to calcularComissao.
        btnGerarApuracao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnGerarApuracao.setText("Gerar Apuracao");
        btnGerarApuracao.setMinimumSize(new Dimension(150, 20));
        btnGerarApuracao.setPreferredSize(new Dimension(150, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(btnGerarApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlDadosCadastrais.setMinimumSize(new Dimension(600, 43));
        pnlDadosCadastrais.setPreferredSize(new Dimension(600, 43));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosCadastrais.add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlDadosCadastrais.add(txtDataCadastro, gridBagConstraints);

        // No gridx or gridy is set, so the cadastral panel uses GridBagConstraints' relative
        // defaults rather than a fixed row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(pnlDadosCadastrais, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with the payment-settlement model
        // and column model, so these titles never reach the user.
        tblBaixas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblBaixas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // Tab order: settlements, bills by due date, bills by emission, manual entries and the
        // generated debit entry. Only the manual-entries tab has a remove button.
        contatoTabbedPane1.addTab("Baixas de Títulos", contatoPanel3);

        tblTitulosVencimento.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblTitulosVencimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos no vencimento", contatoPanel4);

        tbltitulosEmissao.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tbltitulosEmissao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos na Emissão", contatoPanel5);

        tbllancamentosComissao.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tbllancamentosComissao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        // The remove button deletes selected manual entries through removerLancamentoComissao,
        // which then recomputes every total.
        btnRemoverLancamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamento.setText("Remover");
        btnRemoverLancamento.setMinimumSize(new Dimension(131, 20));
        btnRemoverLancamento.setPreferredSize(new Dimension(131, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        contatoPanel7.add(btnRemoverLancamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Manuais", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel8.add(pnlLancamentoDebitoGerado, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamento Débito Gerado", contatoPanel8);

        // The tabs get both weights of 1.0 and fill BOTH, so they take all extra space when the
        // form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Read-only values panel; every field in it is set from the service result or from the
        // re-sums in the recalcular methods, never typed by the user.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Valores da Comissao"));
        contatoPanel1.setMinimumSize(new Dimension(600, 90));
        contatoPanel1.setPreferredSize(new Dimension(600, 90));

        contatoLabel6.setText("Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtVrComissaoFaturamento.setMinimumSize(new Dimension(100, 25));
        txtVrComissaoFaturamento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoFaturamento, gridBagConstraints);

        txtVrComissaoPagamento.setMinimumSize(new Dimension(100, 25));
        txtVrComissaoPagamento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoPagamento, gridBagConstraints);

        txtVrComissaoVencimento.setMinimumSize(new Dimension(100, 25));
        txtVrComissaoVencimento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoVencimento, gridBagConstraints);

        contatoLabel12.setText("Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        txtVrCredito.setMinimumSize(new Dimension(100, 25));
        txtVrCredito.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrCredito, gridBagConstraints);

        contatoLabel13.setText("Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        txtVrDebito.setMinimumSize(new Dimension(100, 25));
        txtVrDebito.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrDebito, gridBagConstraints);

        // The net value field is the only one in this panel with weights, so it absorbs the
        // panel's extra width.
        contatoLabel14.setText("Vr. Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        txtVrLiquido.setMinimumSize(new Dimension(100, 25));
        txtVrLiquido.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrLiquido, gridBagConstraints);

        // Header labels are added out of column order; gridx pairs each with the field below it,
        // with column 6 over txtVrNFeEmitidasNFCe and column 5 over txtVrNFCes.
        contatoLabel15.setText("<html>NFe's emitidas no<br> Sistema Exemplo NFCe</html>");
        contatoLabel15.setMinimumSize(new Dimension(100, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);

        txtVrNFCes.setMinimumSize(new Dimension(100, 25));
        txtVrNFCes.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrNFCes, gridBagConstraints);

        txtVrNFeEmitidasNFCe.setMinimumSize(new Dimension(100, 25));
        txtVrNFeEmitidasNFCe.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrNFeEmitidasNFCe, gridBagConstraints);

        contatoLabel16.setText("<html>NFCe's emitidas no<br> Sistema Exemplo NFCe</html>");
        contatoLabel16.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        chcTitulosPercComissaoZero.setText("Pesquisar Títulos com Percentual de Comissão igual a zero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        add(chcTitulosPercComissaoZero, gridBagConstraints);

        // Generated-bill panel. Row 0 holds the labels and row 1 the fields: the bill id in column
        // 0, IRRF id in 1, indemnity id in 2, emission in 3, due date in 4 and competence in 5.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Título Gerado"));
        contatoPanel2.setMinimumSize(new Dimension(470, 70));
        contatoPanel2.setPreferredSize(new Dimension(470, 70));

        contatoLabel9.setText("Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdentificadorTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataCompetencia, gridBagConstraints);

        contatoLabel17.setText("Data Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel17, gridBagConstraints);

        // The IRRF and indemnity id fields and their labels start hidden (initFields) and are
        // shown by the gerenciarExibicao methods when the matching checkbox is selected.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdTituloIrrf, gridBagConstraints);

        lblIdTituloIrrf.setText("Título IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblIdTituloIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdTituloIndenizatorio, gridBagConstraints);

        lblIdTituloIndenizatorio.setText("Titulo Indenizatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblIdTituloIndenizatorio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        chkMovimentacaoEmpresaLogada.setText("Movimentações da Empresa logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkMovimentacaoEmpresaLogada, gridBagConstraints);

        chkConsiderarMovManualEstornoPeriodo.setText("Considerar movimentos manuais de estorno apenas no período informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkConsiderarMovManualEstornoPeriodo, gridBagConstraints);

        // Period and options panel: initial, final and debit-entry dates on row 1, and the four
        // bill-generation checkboxes on row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel2, gridBagConstraints);

        chcGerarTitulo.setText("Gerar Titulo para o representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 5, 1);
        contatoPanel9.add(chcGerarTitulo, gridBagConstraints);

        contatoLabel4.setText("Data Lanc. Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel9.add(txtDataLancEstorno, gridBagConstraints);

        chkGerarTituloIrrf.setText("Gerar Titulo IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 5, 1);
        contatoPanel9.add(chkGerarTituloIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(contatoLabel5, gridBagConstraints);

        chkGerarTituloAntecipado.setText("Gerar Titulo Antecipado");
        // The checkbox's state is read later through isSelectedFlag in calcularComissao and
        // screenToCurrentObject, not in this listener.
        chkGerarTituloAntecipado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkGerarTituloAntecipadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 3, 5, 1);
        contatoPanel9.add(chkGerarTituloAntecipado, gridBagConstraints);

        chkTituloIndenizatorio.setText("Gerar Titulo Indenizatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 5, 1);
        contatoPanel9.add(chkTituloIndenizatorio, gridBagConstraints);

        contatoLabel18.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel9, gridBagConstraints);

        chcIgnorarFiltrosNFCe.setText("Ignorar filtros da busca de notas da NFCe e utilizar o percentual de comissao informado no cadastro de Representante (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcIgnorarFiltrosNFCe, gridBagConstraints);
    }

    private void chkGerarTituloAntecipadoActionPerformed(ActionEvent evt) {
    }

    /**
     * Prepares a new record. The bill box is checked and the period fields and representative
     * finder are unlocked (finder state 1). The IRRF id visibility follows the current checkbox,
     * but the checkbox is disabled until objectFindChanged sees a representative with a positive
     * IRRF percentage. Emission and competence are reset to today.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcGerarTitulo.setSelected(true);
        bloquearCampos(true);
        gerenciarExibicaoIdTituloIrrf(chkGerarTituloIrrf.isSelected());
        chkGerarTituloIrrf.setEnabled(false);
        txtDataEmissao.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
    }

    /**
     * Checks the record held in currentObject in a fixed order. The first failing check shows its
     * message, moves focus to the field concerned and returns false; the parent validation runs
     * only when all pass. currentObject must hold an ApuracaoComissaoRepresentante for the cast to
     * succeed.
     */
    @Override
    public boolean isValidBeforeSave() {

        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Campo representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }

        // The due date is read from the screen field because the record itself keeps it only on
        // the generated bill.
        if (chcGerarTitulo.isSelected() && txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("É necessário informar uma Data de Vencimento para o Titulo que foi gerado.");
            txtDataVencimento.requestFocus();
            return false;
        }

        // A generated bill without a chart-of-accounts entry blocks saving; the message asks for a
        // new settlement after the representative's account is set.
        if (vo.getTituloGerado() != null && vo.getTituloGerado().getPlanoConta() == null) {
            DialogsHelper.showError("Informe o Plano de Contas para o Representante e gere a apuração novamente!");
            pnlRepresentante.requestFocus();
            return false;
        }

        // Example: a net value of -130 with no debit date is refused, because confirmAction would
        // build the debit entry with that date as its launch date.
        if (vo.getValorLiquido() < 0 && txtDataLancEstorno.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de lançamento de estorno para ser gerado o lançamento de débito para a próxima apuração!");
            txtDataLancEstorno.requestFocus();
            return false;
        }

        return super.isValidBeforeSave();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the initial and final date fields are registered for focus in initFields. The
     * future-date check runs before the range check, and either one can clear the field that lost
     * focus.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataFinal) || e.getSource().equals(txtDataInicial)) {
            validarData((ContatoDateTextField) e.getSource());
            validarIntervaloDatas((ContatoDateTextField) e.getSource());
        }
    }

    /**
     * Dispatches on the event source. All sources are registered with this listener in initFields;
     * a click on chcGerarTitulo matches its branch but triggers no action.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarApuracao)) {
            calcularComissao();
        } else if (e.getSource().equals(btnRemoverLancamento)) {
            removerLancamentoComissao();
        } else if (e.getSource().equals(chkGerarTituloIrrf)) {
            gerenciarExibicaoIdTituloIrrf(chkGerarTituloIrrf.isSelected());
        } else if (e.getSource().equals(chkTituloIndenizatorio)) {
            gerenciarExibicaoIdTituloIndenizatorio(chkTituloIndenizatorio.isSelected());
        } else if (e.getSource().equals(chcGerarTitulo)) {
        }
    }

    /**
     * Any attempt to enter edit mode fails with this exception, so a saved settlement is not
     * changed through the edit flow of this form.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar uma Apuração de Comissão.");
    }

    /**
     * Also drops the held bills so they are not reused by the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        titulo = null;
        tituloIrrf = null;
        tituloIndenizatorio = null;
    }

    /**
     * Opens the shared report frame with three report panels keyed by their tab titles:
     * individual, listing and receipt listing.
     */
    @Override
    public void print() {
        //imprimir dados
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualApuracaoComissaoRepresentanteFrame());
        relatorio.putPanel("Listagem", new ListagemApuracaoComisRepFrame());
        relatorio.putPanel("Listagem Apuração Recibo de Comissão", new ListagemApuracaoComisReciboFrame());
        relatorio.setSize(750, 600);
        relatorio.setVisible(true);
    }

    /**
     * Negative net values take a dedicated service path. A debit entry is first attached to the
     * record, then "salvarApuracaoEGerarLancDebito" saves both, and its return value replaces
     * currentObject. Example: commissions 150, credits 20 and debits 300 give a net of -130, which
     * produces a debit entry of 130. A zero or positive net uses the framework's normal save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
        if (vo.getValorLiquido() < 0) {
            CoreRequestContext r = new CoreRequestContext();
            getLancamentoDebitoComissao(vo);
            r.setAttribute("apuracaoComissaoRepresentante", vo);
            currentObject = ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "salvarApuracaoEGerarLancDebito");

        } else {
            super.confirmAction();
        }
    }

    /**
     * Entry point used by the framework; the private overload does the work so the background task
     * can show a service result without going through currentObject.
     */
    @Override
    public void currentObjectToScreen() {
        currentObjectToScreen((ApuracaoComissaoRepresentante) currentObject);
    }

    /**
     * Copies a record onto every widget and does nothing for null. titulo and tituloIndenizatorio
     * must be assigned before tituloToScreen, which reads those fields to choose what fills the
     * bill panel.
     */
    private void currentObjectToScreen(ApuracaoComissaoRepresentante vo) {
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtVrComissaoFaturamento.setDouble(vo.getVrComissaoFaturamento());
            txtVrComissaoPagamento.setDouble(vo.getVrComissaoPagamento());
            txtVrComissaoVencimento.setDouble(vo.getVrComissaoVencimento());
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            // The bill box is checked only when a bill exists and the antecipado flag equals 0.
            // For example, a record with a bill and flag 1 leaves it unchecked.
            chcGerarTitulo.setSelected((vo.getTituloGerado() != null) && (vo.getGerarTituloAntecipado().equals((short) 0)));
            //Titulo
            titulo = vo.getTituloGerado();
            tituloIndenizatorio = vo.getTituloIndenizatorio();
            tituloToScreen();
            // Rows are appended to each table, so the tables reflect the record only if they were
            // emptied beforehand, as clearScreen presumably does.
            tblBaixas.addRows(vo.getBaixasPagamento(), false);
            tbltitulosEmissao.addRows(vo.getTitulosFaturamento(), false);
            tblTitulosVencimento.addRows(vo.getTitulosVencimento(), false);
            tbllancamentosComissao.addRows(vo.getLancamentosComissaoRepresentante(), false);
            txtVrDebito.setDouble(vo.getValorDebito());
            txtVrCredito.setDouble(vo.getValorCredito());
            txtVrLiquido.setDouble(vo.getValorLiquido());
            // With a bill present, the due date and the bill box are set again from the same
            // values tituloToScreen and the earlier check used.
            if (titulo != null) {
                txtDataVencimento.setCurrentDate(titulo.getDataVencimento());
                chcGerarTitulo.setSelected((titulo != null) && (vo.getGerarTituloAntecipado().equals((short) 0)));
            }
            chkGerarTituloAntecipado.setSelectedFlag(vo.getGerarTituloAntecipado());
            txtDataLancEstorno.setCurrentDate(vo.getDataLancamentoDebito());
            chcTitulosPercComissaoZero.setSelectedFlag(vo.getTitulosPercComissaoZerados());
            pnlLancamentoDebitoGerado.setAndShowCurrentObject(vo.getLancamentoDebito());
            txtVrNFCes.setDouble(vo.getVrComissaoVendaNFCe());
            txtVrNFeEmitidasNFCe.setDouble(vo.getVrComissaoVendaNFCeNFe());
            chkTituloIndenizatorio.setSelectedFlag(vo.getGerarTituloIndenizatorio());
            chkGerarTituloIrrf.setSelectedFlag(vo.getGerarTituloIrrf());
            tituloIrrf = vo.getTituloIrrf();
            tituloIndenizatorio = vo.getTituloIndenizatorio();
            // The id fields are written only when the bill exists; a record without that bill
            // leaves the field as it was.
            if (vo.getTituloIrrf() != null)
                txtIdTituloIrrf.setLong(vo.getTituloIrrf().getIdentificador());
            if (vo.getTituloIndenizatorio() != null)
                txtIdTituloIndenizatorio.setLong(vo.getTituloIndenizatorio().getIdentificador());
            // Visibility is applied after the checkboxes are restored, so the id fields appear
            // exactly when their generation option is on.
            gerenciarExibicaoIdTituloIrrf(chkGerarTituloIrrf.isSelected());
            gerenciarExibicaoIdTituloIndenizatorio(chkTituloIndenizatorio.isSelected());
            chkConsiderarMovManualEstornoPeriodo.setSelectedFlag(vo.getConsMovManualEstornoPeriodo());
            // This helper can only select the antecipado box; when the flag is 0 the box keeps the
            // state set just above from the same flag.
            gerenciarExibicaoTituloAntecipado(vo);
            chcIgnorarFiltrosNFCe.setSelectedFlag(vo.getIgnorarFiltrosNFCe());
        }
    }

    /**
     * Builds a new record from the widgets on every call and stores it in currentObject.
     * Commission percentages are copied from the representative object held by the finder at that
     * moment, not from the loaded record.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoComissaoRepresentante vo = new ApuracaoComissaoRepresentante();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setGerarTituloAntecipado(chkGerarTituloAntecipado.isSelectedFlag());
        if (pnlRepresentante.getCurrentObject() != null) {
            vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
            vo.setComissaoFaturamento(vo.getRepresentante().getComissaoFaturamento());
            vo.setComissaoPagamento(vo.getRepresentante().getComissaoPagamento());
            vo.setComissaoVencimento(vo.getRepresentante().getComissaoVencimento());
        }
        // titulo is changed in place: company, due date, base due date and possibly the antecipado
        // flag. The helper from the Spring context is called only after these dates are set, so it
        // sees the final due date. When the antecipado box is clear, the flag on titulo is not
        // touched.
        vo.setTituloGerado(titulo);
        if (titulo != null) {
            titulo.setEmpresa(vo.getEmpresa());
            titulo.setDataVencimento(txtDataVencimento.getCurrentDate());
            titulo.setDataVencimentoBase(titulo.getDataVencimento());
            if (chkGerarTituloAntecipado.isSelected())
                titulo.setAntecipado((short) 1);
            ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(titulo);
        }
        vo.setVrComissaoFaturamento(txtVrComissaoFaturamento.getDouble());
        vo.setVrComissaoPagamento(txtVrComissaoPagamento.getDouble());
        vo.setVrComissaoVencimento(txtVrComissaoVencimento.getDouble());
        // The table rows are the same objects held by the tables, and each getter repoints them at
        // the new record. Because every call builds a new record, the rows always point at the
        // latest one.
        vo.setTitulosFaturamento(getTitulosFaturamento(vo));
        vo.setBaixasPagamento(getBaixasPagamento(vo));
        vo.setTitulosVencimento(getTitulosVencimento(vo));

        // Manual entries get the same back-reference before the table's list becomes the record's
        // list.
        for (Object o : tbllancamentosComissao.getObjects()) {
            LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;
            l.setApuracaoComissaoRepresentante(vo);
        }
        vo.setLancamentosComissaoRepresentante(tbllancamentosComissao.getObjects());
        vo.setValorCredito(txtVrCredito.getDouble());
        vo.setValorDebito(txtVrDebito.getDouble());
        // The net value is taken from the field as shown; reCalcularValores is what recomputes it
        // from the parts.
        vo.setValorLiquido(txtVrLiquido.getDouble());

        vo.setDataLancamentoDebito(txtDataLancEstorno.getCurrentDate());
        vo.setTitulosPercComissaoZerados(chcTitulosPercComissaoZero.isSelectedFlag());
        vo.setLancamentoDebito((LancamentoComissaoRepresentante) pnlLancamentoDebitoGerado.getCurrentObject());
        vo.setVrComissaoVendaNFCe(txtVrNFCes.getDouble());
        vo.setVrComissaoVendaNFCeNFe(txtVrNFeEmitidasNFCe.getDouble());
        vo.setGerarTituloIrrf(chkGerarTituloIrrf.isSelectedFlag());
        vo.setTituloIrrf(tituloIrrf);
        vo.setGerarTituloIndenizatorio(chkTituloIndenizatorio.isSelectedFlag());
        vo.setTituloIndenizatorio(tituloIndenizatorio);
        vo.setConsMovManualEstornoPeriodo(chkConsiderarMovManualEstornoPeriodo.isSelectedFlag());
        vo.setIgnorarFiltrosNFCe(chcIgnorarFiltrosNFCe.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * DAO used by the framework to save and find these records on the normal path.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep();
    }

    @Override
    public void getFirstFocus() {
        // The representative is the first input needed, since calcularComissao and saving both
        // require it.
        pnlRepresentante.requestFocus();
    }

    /**
     * Fills the bill panel from titulo if present, otherwise from the indemnity bill. With
     * neither, clearTitulo empties it. With only an indemnity bill, its dates go into the same
     * emission and due-date fields used by titulo.
     */
    private void tituloToScreen() {
        if (titulo != null) {
            txtIdentificadorTitulo.setLong(titulo.getIdentificador());
            txtDataEmissao.setCurrentDate(titulo.getDataEmissao());
            txtDataVencimento.setCurrentDate(titulo.getDataVencimento());
        } else if (tituloIndenizatorio != null) {
            txtIdTituloIndenizatorio.setLong(tituloIndenizatorio.getIdentificador());
            txtDataEmissao.setCurrentDate(tituloIndenizatorio.getDataEmissao());
            txtDataVencimento.setCurrentDate(tituloIndenizatorio.getDataVencimento());
        } else {
            clearTitulo();
        }
    }

    /**
     * Empties only titulo and its three fields; the IRRF and indemnity bills and their id fields
     * are kept.
     */
    private void clearTitulo() {
        titulo = null;
        txtDataEmissao.clear();
        txtDataVencimento.clear();
        txtIdentificadorTitulo.clear();
    }

    /**
     * Always tests the final date, whatever field is passed. If it lies after today, it clears the
     * passed field. Example: with a final date of tomorrow, leaving the initial-date field clears
     * the initial date and leaves the final date in place.
     */
    private void validarData(ContatoDateTextField dat) {
        if (txtDataFinal.getCurrentDate() != null) {
            if (txtDataFinal.getCurrentDate().after(DateUtil.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser menor que a Data Atual.");
                dat.clear();
            }
        }
    }

    /**
     * Runs only when both dates are set. Example: initial 10th and final 5th shows the error,
     * clears the field just left and puts focus back in it.
     */
    private void validarIntervaloDatas(ContatoDateTextField dat) {
        if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null) {
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que a data final.");
                dat.clear();
                dat.requestFocus();
            }
        }
    }

    /**
     * Validates the inputs on the calling thread and stops at the first problem. Only then does it
     * hand the service call to a MentorRunnable, so the form is not blocked while the settlement
     * is computed. isAllowAction, from the base panel, gates the whole action.
     */
    private void calcularComissao() {
        if (!isAllowAction()) {
            return;
        }

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data inicial é obrigatória");
            txtDataInicial.requestFocus();
            return;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data final é obrigatória");
            txtDataFinal.requestFocus();
            return;
        }
        if (pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório");
            pnlRepresentante.requestFocus();
            return;
        }
        // The three bill dates are needed only when a bill will be generated; otherwise the
        // service receives whatever the fields hold, possibly null.
        if (chcGerarTitulo.isSelected() && txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Data de Vencimento é obrigatório");
            txtDataVencimento.requestFocus();
            return;
        }
        if (chcGerarTitulo.isSelected() && txtDataEmissao.getCurrentDate() == null) {
            DialogsHelper.showError("Data de Emissão é obrigatório");
            txtDataEmissao.requestFocus();
            return;
        }
        if (chcGerarTitulo.isSelected() && txtDataCompetencia.getCurrentDate() == null) {
            DialogsHelper.showError("Data de Competencia é obrigatório");
            txtDataCompetencia.requestFocus();
            return;
        }

        // With "ignore NFCe filters" on, the representative's own commission percentage is used,
        // so a percentage of exactly 0.0 is refused before any service call.
        if (chcIgnorarFiltrosNFCe.isSelected() && ((Representante) pnlRepresentante.getCurrentObject()).getPercentualComissao() == 0.0) {
            DialogsHelper.showError("A opção de considerar o percentual de comissão do cadastro do representante está marcada, então deve ser informado este campo no cadastro do representante.");
            pnlRepresentante.requestFocus();
            return;
        }

        // The widget values are read inside run, when the registered task executes, not when the
        // button is clicked.
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Apurando comissão") {
            @Override
            public void run() {
                try {

                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("dataVenc", txtDataVencimento.getCurrentDate());
                    r.setAttribute("representante", pnlRepresentante.getCurrentObject());
                    r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
                    r.setAttribute("titulosPercComissaoZero", chcTitulosPercComissaoZero.isSelectedFlag());
                    // The financial options object is sent twice, under "opcoes" and
                    // "opcoesFinanceiras", since the service may look under either key.
                    r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
                    r.setAttribute("filtrarEmpresa", chkMovimentacaoEmpresaLogada.isSelectedFlag());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
                    r.setAttribute("gerarTituloIrrf", chkGerarTituloIrrf.isSelectedFlag());
                    r.setAttribute("gerarTituloIndenizatorio", chkTituloIndenizatorio.isSelectedFlag());
                    r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                    r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    r.setAttribute("considerarMovManualEstornoPeriodo", chkConsiderarMovManualEstornoPeriodo.isSelectedFlag());
                    r.setAttribute("gerarTituloAntecipado", chkGerarTituloAntecipado.isSelectedFlag());
                    r.setAttribute("dataEmissao", txtDataEmissao.getCurrentDate());
                    r.setAttribute("dataCompetencia", txtDataCompetencia.getCurrentDate());
                    r.setAttribute("ignorarFiltrosNFCe", chcIgnorarFiltrosNFCe.isSelectedFlag());
                    ApuracaoComissaoRepresentante h = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "calcularComissaoRepresentante");
                    // After showing the result, the period fields and representative finder are
                    // locked (finder state 0), so the inputs on screen stay those the result was
                    // computed from.
                    currentObjectToScreen(h);
                    bloquearCampos(false);
                    DialogsHelper.showInfo("Comissão do representante apurada com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular o valor da comissão. " + ex.getMessage());
                    txtVrComissaoFaturamento.clear();
                    txtVrComissaoPagamento.clear();
                    txtVrComissaoVencimento.clear();
                    clearTitulo();
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * true unlocks and false locks the period dates, the manual-estorno option and the
     * representative finder. The finder's state value (1 editable, 0 locked) takes effect only
     * after manageStateComponents.
     */
    private void bloquearCampos(boolean b) {
        txtDataInicial.setEnabled(b);
        txtDataFinal.setEnabled(b);
        chkConsiderarMovManualEstornoPeriodo.setEnabled(b);
        if (!b) {
            pnlRepresentante.setCurrentState(0);
        } else {
            pnlRepresentante.setCurrentState(1);
        }
        pnlRepresentante.manageStateComponents();
    }

    /**
     * Asks the service operation "validarDataApuracaoComissao" whether the period is acceptable
     * for the representative. It returns true without asking when any of the three inputs is
     * missing, and also after a service error, once the error is shown and both dates are cleared.
     */
    private Boolean validarApuracoesAnteriores() {
        if (txtDataInicial.getCurrentDate() == null || pnlRepresentante.getCurrentObject() == null || txtDataFinal.getCurrentDate() == null) {
            return true;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("rep", pnlRepresentante.getCurrentObject());
            r.setAttribute("dataIn", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFim", txtDataFinal.getCurrentDate());
            return (Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "validarDataApuracaoComissao");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a data informada.");
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
        return true;
    }

    /**
     * Makes all computed fields read-only and registers the listeners that actionPerformed and
     * focusLost dispatch on. The representative finder is limited to records whose ativo equals
     * SIM, and the IRRF and indemnity id fields start hidden. Emission and competence default to
     * today.
     */
    private void initFields() {
        txtVrNFCes.setReadOnly();
        txtVrNFeEmitidasNFCe.setReadOnly();
        txtVrComissaoFaturamento.setReadOnly();
        txtVrComissaoPagamento.setReadOnly();
        txtVrComissaoVencimento.setReadOnly();

        txtIdentificadorTitulo.setReadOnly();

        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
        btnGerarApuracao.addActionListener(this);
        btnRemoverLancamento.addActionListener(this);
        chcGerarTitulo.setSelected(true);
        // The finder searches by pessoa.nome and uses identificador as its id field; the other
        // arguments are passed through as given.
        pnlRepresentante.buildRestrictions(CoreDAOFactory.getInstance().getDAORepresentante(), new String[]{"pessoa.nome"}, "identificador", 3, Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));

        txtVrCredito.setReadOnly();
        txtVrDebito.setReadOnly();
        txtVrLiquido.setReadOnly();

        pnlLancamentoDebitoGerado.setBaseDAO(CoreDAOFactory.getInstance().getDAOLancamentoComissaoRepresentante());
        pnlLancamentoDebitoGerado.setReadOnly();

        chkGerarTituloIrrf.addActionListener(this);
        chkTituloIndenizatorio.addActionListener(this);
        lblIdTituloIrrf.setVisible(false);
        txtIdTituloIrrf.setVisible(false);
        txtIdTituloIrrf.setReadOnly();
        txtIdTituloIndenizatorio.setVisible(false);
        txtIdTituloIndenizatorio.setReadOnly();
        pnlRepresentante.addEntityChangedListener(this);
        chcGerarTitulo.addActionListener(this);
        txtDataEmissao.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
    }

    /**
     * Replaces the placeholder models with the typed ones. All four tables are read-write and set
     * not to be driven by the framework controller. The due-date and emission tables share the
     * same column model class.
     */
    private void initTable() {
        tblBaixas.setModel(new BaixaTituloApurComissaoRepresTableModel(null));
        tblBaixas.setColumnModel(new BaixaTituloApurComissaoRepresColumnModel());
        tblBaixas.setReadWrite();
        tblBaixas.setDontController();
        tblTitulosVencimento.setModel(new TituloRepApComissaoVencimentoTableModel(null));
        tblTitulosVencimento.setColumnModel(new TituloRepApComissaoColumnModel());
        tblTitulosVencimento.setReadWrite();
        tblTitulosVencimento.setDontController();
        tbltitulosEmissao.setModel(new TituloRepApComissaoFaturamentoTableModel(null));
        tbltitulosEmissao.setColumnModel(new TituloRepApComissaoColumnModel());
        tbltitulosEmissao.setReadWrite();
        tbltitulosEmissao.setDontController();
        // The manual-entries model starts with an empty list, while the other three models receive
        // null.
        tbllancamentosComissao.setModel(new LancamentoComissaoRepresentanteTableModel(new ArrayList<>()));
        tbllancamentosComissao.setColumnModel(new LancamentoComissaoRepresentanteColumnModel());
        tbllancamentosComissao.setReadWrite();
        tbllancamentosComissao.setDontController();

    }

    /**
     * Menu entries whose ids 1 and 2 are matched in processOption.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Apurar em Lote"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Alterar comissão"));
        return op;
    }

    /**
     * Option 1 opens the batch settlement dialog. Option 2 continues only when the question
     * returns 0. It then collects the orders behind the listed bills inside a wait dialog, shows
     * the commission-change dialog, and re-runs calcularComissao when at least one order was
     * found, which still repeats all its input checks.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            ApuracaoComisRepLoteFrame.showDialog();
        } else if (option.getIdOption() == 2) {

            int op = DialogsHelper.showQuestion("Neste processo todos os pedidos são carregados, o que pode levar alguns minutos.");
            if (op != 0) {
                return;
            }

            ExecuteWithWait ex = new ExecuteWithWait() {
                @Override
                public void execute() {
                    List pedidos = getPedidos();
                    AlterarAtualizarComissaoRepFrame.showDialog(pedidos, (Representante) pnlRepresentante.getCurrentObject());
                    if (pedidos.size() > 0) {
                        calcularComissao();
                    }
                }
            };

            ThreadExecuteWithWait.execute(ex, "Carregando dados...");
        }
    }

    /**
     * Deletes through the service operation "deletarApuracaoComissaoRepresentante" rather than the
     * DAO, then hides both bill id fields.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("apuracaoComissaoRepresentante", vo);
        CoreServiceFactory.getServiceApuracaoComissaoRep().execute(r, "deletarApuracaoComissaoRepresentante");
        gerenciarExibicaoIdTituloIrrf(false);
        gerenciarExibicaoIdTituloIndenizatorio(false);
    }

    /**
     * Deletes the selected manual entries from the table and then recomputes credits, debits, net
     * value and the bill from what remains.
     */
    private void removerLancamentoComissao() {
        tbllancamentosComissao.deleteSelectedRowsFromStandardTableModel(true);
        reCalcularValores();
    }

    /**
     * Removes the selected settlement rows, re-sums the payment commission from the rows left and
     * recomputes everything.
     */
    private void removerBaixaTitulos() {
        tblBaixas.deleteSelectedRowsFromStandardTableModel(true);
        recalcularValoresPagamento();
    }

    /**
     * Same as removerBaixaTitulos for the bills by due date, updating the due-date commission.
     */
    private void removerTitulosVencimento() {
        tblTitulosVencimento.deleteSelectedRowsFromStandardTableModel(true);
        recalcularValoresVencimento();
    }

    /**
     * Same as removerBaixaTitulos for the bills by emission, updating the billing commission.
     */
    private void removerTitulosEmissao() {
        tbltitulosEmissao.deleteSelectedRowsFromStandardTableModel(true);
        recalcularValoresEmissao();
    }

    /**
     * screenToCurrentObject runs first so the record reflects the current tables and fields.
     * Entries with debCred 1 count as credit and any other value as debit. Example: entries of
     * credit 50, debit 20 and debit 30 with commissions 100, 40 and 10 give credit 50, debit 50
     * and net 100+40+10+50-50 = 150. The service then regenerates the bill and the result is
     * shown.
     */
    public void reCalcularValores() {
        try {
            screenToCurrentObject();
            ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
            Double valorCredito = 0.0;
            Double valorDebito = 0.0;

            for (Object o : tbllancamentosComissao.getObjects()) {
                LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;

                if (l.getDebCred() == 1) {
                    valorCredito += l.getValor();
                } else {
                    valorDebito += l.getValor();
                }
            }
            vo.setValorDebito(valorDebito);
            vo.setValorCredito(valorCredito);

            vo.setValorLiquido(vo.getVrComissaoFaturamento() + vo.getVrComissaoVencimento() + vo.getVrComissaoPagamento() + vo.getValorCredito() - vo.getValorDebito());

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("apuracaoComissaoRepresentante", vo);
            r.setAttribute("dataVenc", txtDataVencimento.getCurrentDate());
            r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
            r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
            r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The service returns a record that replaces the local one and is shown through
            // currentObjectToScreen; on error the message is shown and the screen keeps its
            // values.
            vo = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "regerarTituloComissaoRepresentante");
            currentObjectToScreen(vo);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o Título.\n" + ex.getMessage());

        }
    }

    /**
     * Builds the debit entry attached to a negative-net record, with debCred 0 to match the debit
     * branch of reCalcularValores. The value is the absolute net, so -130 becomes 130. The launch
     * date is the debit date checked in isValidBeforeSave, and the observation names the
     * settlement period.
     */
    private void getLancamentoDebitoComissao(ApuracaoComissaoRepresentante vo) {
        LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
        l.setDataCadastro(new Date());
        l.setDataLancamento(vo.getDataLancamentoDebito());
        l.setDebCred((short) 0);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setGerarMovimentoBancario((short) 0);
        l.setRepresentante(vo.getRepresentante());
        l.setValor(Math.abs(vo.getValorLiquido()));
        l.setObservacao("Lancamento de debito referente a apuracao do dia : " + DateUtil.dateToStr(vo.getDataInicial()) + " a " + DateUtil.dateToStr(vo.getDataFinal()));
        vo.setLancamentoDebito(l);
    }

    /**
     * Points each settlement row at the record being built and returns the table's own list, which
     * the record then holds.
     */
    private List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento(ApuracaoComissaoRepresentante vo) {
        for (Object o : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag b = (ApuracaoComissaoRepresentanteBaixasPag) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tblBaixas.getObjects();
    }

    /**
     * Same back-reference step for the bills by emission.
     */
    private List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento(ApuracaoComissaoRepresentante vo) {
        for (Object o : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat b = (ApuracaoComissaoRepresentanteTitulosFat) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tbltitulosEmissao.getObjects();
    }

    /**
     * Same back-reference step for the bills by due date.
     */
    private List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento(ApuracaoComissaoRepresentante vo) {
        for (Object o : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc b = (ApuracaoComissaoRepresentanteTitulosVenc) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tblTitulosVencimento.getObjects();
    }

    /**
     * Offers one link, id 1, that opens the title payment frame in state 2; processLink handles
     * it.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList<LinkClass>();
        aux.add(LinkClass.newInstance(BaixaTituloFrame.class)
                .setTextoLink("Baixar Titulo")
                .setIdLink(1)
                .setState(2));
        return aux;

    }

    /**
     * Works only in a state other than 0 and with a loaded record. It passes the generated bill to
     * the payment frame received as comp, which must be a BaixaTituloFrame. Without a generated
     * bill the link does nothing.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (getCurrentState() != 0) {
            ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
            if (currentObject != null) {
                if (linkClass.getIdLink() == 1) {
                    if (vo.getTituloGerado() != null) {
                        try {
                            ((BaixaTituloFrame) comp).exibirTitulos(vo.getTituloGerado());
                        } catch (Exception ex) {
                            Logger.getLogger(ApuracaoComissaoRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                            DialogsHelper.showError("Erro ao carregar o Título para baixa.");
                        }
                    }
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma Apuração Comissão de Representante.");
            }

        } else {
            DialogsHelper.showError("O estado da tela não permite esse tipo de operação.");
        }
    }

    /**
     * Collects the orders behind the listed bills from all three tables by following bill,
     * own-invoice payment info, invoice, shipment and order. Any bill with a null link is skipped.
     * The HashSet keeps each order once even when several bills share it, and the returned list
     * has no set order.
     */
    private List getPedidos() {
        HashSet hs = new HashSet();
        for (Object object : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc a = (ApuracaoComissaoRepresentanteTitulosVenc) object;
            Titulo t = a.getTituloRepresentante().getTitulo();
            if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null) {
                hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
            }
        }
        for (Object object : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat a = (ApuracaoComissaoRepresentanteTitulosFat) object;

            Titulo t = a.getTituloRepresentante().getTitulo();
            if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null) {
                hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
            }
        }
        for (Object object : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag a = (ApuracaoComissaoRepresentanteBaixasPag) object;
            Titulo t = a.getBaixaTitulo().getTitulo();
            if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null) {
                hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
            }
        }
        return new ArrayList(hs);
    }

    /**
     * Example: settlement rows of 12.5 and 7.5 put 20.0 in the payment field; reCalcularValores
     * then reads that field through screenToCurrentObject, so the field must be set before the
     * call.
     */
    private void recalcularValoresPagamento() {
        Double valor = 0.0;
        for (Object ob : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag ap = (ApuracaoComissaoRepresentanteBaixasPag) ob;
            valor += ap.getValor();
        }
        txtVrComissaoPagamento.setDouble(valor);
        reCalcularValores();
    }

    /**
     * Same re-sum for the bills by emission into the billing commission field.
     */
    private void recalcularValoresEmissao() {
        Double valor = 0.0;
        for (Object ob : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat ap = (ApuracaoComissaoRepresentanteTitulosFat) ob;
            valor += ap.getValor();
        }
        txtVrComissaoFaturamento.setDouble(valor);
        reCalcularValores();
    }

    /**
     * Same re-sum for the bills by due date into the due-date commission field.
     */
    private void recalcularValoresVencimento() {
        Double valor = 0.0;
        for (Object ob : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc ap = (ApuracaoComissaoRepresentanteTitulosVenc) ob;
            valor += ap.getValor();
        }
        txtVrComissaoVencimento.setDouble(valor);
        reCalcularValores();
    }

    /**
     * Shows or hides the IRRF id label and field together.
     */
    private void gerenciarExibicaoIdTituloIrrf(boolean exibir) {
        lblIdTituloIrrf.setVisible(exibir);
        txtIdTituloIrrf.setVisible(exibir);
    }

    /**
     * Shows or hides the indemnity id label and field together.
     */
    private void gerenciarExibicaoIdTituloIndenizatorio(boolean exibir) {
        lblIdTituloIndenizatorio.setVisible(exibir);
        txtIdTituloIndenizatorio.setVisible(exibir);

    }

    /**
     * Reacts only to the representative finder. The IRRF bill option is enabled just when the
     * representative's IRRF percentage is above zero: 1.5 enables it and 0 disables it.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlRepresentante)) {
            Representante rep = (Representante) change;
            boolean enabled = rep.getPercIrrf() > 0;
            chkGerarTituloIrrf.setEnabled(enabled);
        }
    }

    /**
     * Selects the antecipado box when the record's flag is non-zero and otherwise returns without
     * changing it.
     */
    private void gerenciarExibicaoTituloAntecipado(ApuracaoComissaoRepresentante vo) {
        if (vo.getGerarTituloAntecipado() == 0) {
            return;
        }
        chkGerarTituloAntecipado.setSelected(true);
    }

    /**
     * Required by EntityChangedListener; this form acts only on objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }
}
