/*
 * A Swing panel that edits a RecisaoComplementar record. It links an original Recisao with
 * agreement dates, a percentage and a payment date, and from these builds a new Recisao that holds
 * only the percentage complement. The work runs in steps. Buscar Eventos copies qualifying items
 * of the original, plus earlier payroll events when the checkbox is on, into per-period rows and
 * scales each value by the percentage. Apurar Impostos sends those rows to a service that returns
 * them with taxes, and Criar Rescisão merges them by event type into the embedded
 * RecisaoNovaFrame. On save, tax totals from the rows are written into that Recisao and rubrics
 * are computed before the base class persists the record.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocTipoAcordoConvencao;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemRecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RecisaoComplementar;
import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.StaticObjects;
import mentor.utilities.recisao.RecisaoComplementarUtilities;
import mentor.utilities.recisao.RecisaoNovaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.esocial.colaborador.desligamento.UtilityCalculoRubricas2299;
import mentorcore.service.impl.rh.rescisao.UtilityCalculoRecisaoComplementarEsocial;

/**
 * Implements ActionListener only for the manual-tax checkbox, which the constructor registers;
 * every other control uses an anonymous listener built in initComponents.
 */
public class RecisaoComplementarFrame extends BasePanel implements ActionListener {

    /**
     * Shared logger; each catch block logs the exception here before showing its message in an
     * error dialog.
     */
    private static TLogger logger = TLogger.get(RecisaoComplementarFrame.class);
    /**
     * Kept apart from the widgets so the update timestamp read in currentObjectToScreen reaches
     * screenToCurrentObject unchanged; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarEventos;
    private ContatoButton btnRemoverEvento;
    private ContatoCheckBox chcCalcularFolhasAdicionais;
    private ContatoCheckBox chkAlterarImpostosManualmente;
    private ContatoComboBox cmbCausaRemuneracao;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlDatasAdicionais;
    /**
     * Table of RecisaoComplementarPeriodo rows. Its list is the working data: event search fills
     * it, tax calculation replaces it, and Criar Rescisão and save read it.
     */
    private RecisaoComplementarPeriodoFrame pnlEventosComplementar;
    private ContatoScrollPane pnlRecisaoComplementar;
    private AutoCompleteSearchEntityFrame pnlRecisaoOriginal;
    /**
     * Embedded editor for the generated complement Recisao. Its current object is what
     * screenToCurrentObject stores as the record's complement.
     */
    private RecisaoNovaFrame recisaoComplementarPanel;
    private RecisaoComplementarPeriodoFrame recisaoComplementarPeriodoFrame1;
    private ContatoDateTextField txtDataAssinatura;
    private ContatoDateTextField txtDataPagamento;
    private ContatoDateTextField txtInicioValidade;
    /**
     * Percentage applied to every copied event value in calcularValores and passed to the
     * complement builder in criarRescisaoComplementar.
     */
    private ContatoDoubleTextField txtPercentual;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * Order matters here: widgets must exist before initFields sets the search DAO, and the period
     * fields are hidden at once because the checkbox starts unchecked. The embedded Recisao panel
     * gets the ACCESS client property and a managed component state before desabilitarCampos runs.
     * The period table receives a back reference to this frame.
     */
    public RecisaoComplementarFrame() {
        initComponents();
        initFields();
        habilitarPeriodoFolhasAdicionais();
        recisaoComplementarPanel.putClientProperty("ACCESS", 0);
        ContatoManageComponents.manageComponentsState(recisaoComplementarPanel, 0, false, 4);
        recisaoComplementarPanel.desabilitarCampos();
        pnlEventosComplementar.setRecisaoComplementarFrame(this);
        chkAlterarImpostosManualmente.addActionListener(this);
    }

    /**
     * Builds two tabs. Cadastro holds the header, the original Recisao search, the agreement
     * fields, both checkboxes, the two action buttons and the period table. Rescisao Complementar
     * holds the embedded Recisao editor in a scroll pane and the Criar Rescisão button.
     */
    private void initComponents() {

        recisaoComplementarPeriodoFrame1 = new RecisaoComplementarPeriodoFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlDatasAdicionais = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        chcCalcularFolhasAdicionais = new ContatoCheckBox();
        cmbCausaRemuneracao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlRecisaoOriginal = new AutoCompleteSearchEntityFrame();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        btnRemoverEvento = new ContatoButton();
        btnAdicionarEventos = new ContatoButton();
        pnlEventosComplementar = new RecisaoComplementarPeriodoFrame();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        txtDataAssinatura = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtInicioValidade = new ContatoDateTextField();
        txtPercentual = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        chkAlterarImpostosManualmente = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        pnlRecisaoComplementar = new ContatoScrollPane();
        recisaoComplementarPanel = new RecisaoNovaFrame();
        contatoButton1 = new ContatoButton();

        setLayout(new GridBagLayout());

        // Panel with the initial and final period fields; it is shown only while the
        // earlier-payrolls checkbox is selected.
        pnlDatasAdicionais.setMinimumSize(new Dimension(200, 50));
        pnlDatasAdicionais.setPreferredSize(new Dimension(200, 50));

        contatoLabel7.setText("Periodo Inicial");
        pnlDatasAdicionais.add(contatoLabel7, new GridBagConstraints());

        contatoLabel8.setText("Periodo Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasAdicionais.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatasAdicionais.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasAdicionais.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlDatasAdicionais, gridBagConstraints);

        // Toggling this box shows or hides the period range and decides whether event search also
        // queries earlier payroll periods.
        chcCalcularFolhasAdicionais.setText("Calcular Complemento para Folhas de Pagamento anteriores a Rescisão");
        chcCalcularFolhasAdicionais.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcCalcularFolhasAdicionaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(chcCalcularFolhasAdicionais, gridBagConstraints);

        cmbCausaRemuneracao.setMinimumSize(new Dimension(550, 25));
        cmbCausaRemuneracao.setPreferredSize(new Dimension(550, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbCausaRemuneracao, gridBagConstraints);

        contatoLabel2.setText("Ensejadora da Remuneração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlRecisaoOriginal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlCabecalho, gridBagConstraints);

        // Labelled Apurar Impostos; its handler starts calcularImposto.
        btnRemoverEvento.setIcon(new ImageIcon(getClass().getResource("/images/update.png"))); // NOI18N
        btnRemoverEvento.setText("Apurar Impostos");
        btnRemoverEvento.setMaximumSize(new Dimension(160, 10));
        btnRemoverEvento.setMinimumSize(new Dimension(160, 10));
        btnRemoverEvento.setPreferredSize(new Dimension(160, 10));
        btnRemoverEvento.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoverEvento, gridBagConstraints);

        btnAdicionarEventos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarEventos.setText("Buscar Eventos");
        btnAdicionarEventos.setMaximumSize(new Dimension(140, 10));
        btnAdicionarEventos.setMinimumSize(new Dimension(140, 10));
        btnAdicionarEventos.setPreferredSize(new Dimension(140, 10));
        btnAdicionarEventos.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAdicionarEventos, gridBagConstraints);

        // The period table takes all remaining space (fill BOTH, weights 1.0), so it grows with
        // the window while the controls above stay fixed.
        pnlEventosComplementar.setMinimumSize(new Dimension(1000, 575));
        pnlEventosComplementar.setPreferredSize(new Dimension(1000, 575));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlEventosComplementar, gridBagConstraints);

        contatoPanel1.add(contatoPanel4, new GridBagConstraints());

        contatoPanel5.setMinimumSize(new Dimension(500, 50));
        contatoPanel5.setPreferredSize(new Dimension(500, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataAssinatura, gridBagConstraints);

        contatoLabel3.setText("Assin. Convenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        contatoLabel1.setText("Inicio da Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtInicioValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtPercentual, gridBagConstraints);

        contatoLabel4.setText("Perc. Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataPagamento, gridBagConstraints);

        contatoLabel5.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        chkAlterarImpostosManualmente.setText("Alterar Impostos Manualmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(chkAlterarImpostosManualmente, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        pnlRecisaoComplementar.setViewportView(recisaoComplementarPanel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlRecisaoComplementar, gridBagConstraints);

        // Criar Rescisão button on the second tab; its handler runs replicarDados, which builds
        // the complement Recisao from the period table.
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        contatoButton1.setText("Criar Rescisão");
        contatoButton1.setMaximumSize(new Dimension(140, 25));
        contatoButton1.setMinimumSize(new Dimension(140, 25));
        contatoButton1.setPreferredSize(new Dimension(140, 25));
        contatoButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("Rescisao Complementar", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hands the tax calculation to calcularImposto, which registers it as a MentorRunnable.
     */
    private void btnRemoverEventoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEventoActionPerformed
        calcularImposto();
    }//GEN-LAST:event_btnRemoverEventoActionPerformed

    /**
     * Starts event search through buscarEventosPeriodo rather than calling the search directly.
     */
    private void btnAdicionarEventosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarEventosActionPerformed
        buscarEventosPeriodo();
    }//GEN-LAST:event_btnAdicionarEventosActionPerformed

    private void chcCalcularFolhasAdicionaisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcCalcularFolhasAdicionaisActionPerformed
        habilitarPeriodoFolhasAdicionais();
    }//GEN-LAST:event_chcCalcularFolhasAdicionaisActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        replicarDados();

    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Copies a loaded record into the widgets. The identifier is set only when it is positive, so
     * a null or zero id leaves the header field untouched. The embedded Recisao panel is refreshed
     * only when a complement exists; otherwise it keeps what it showed before. Visibility of the
     * period fields is recomputed after the checkbox flag is set, so it matches the stored value.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RecisaoComplementar vo = (RecisaoComplementar) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlRecisaoOriginal.setCurrentObject(vo.getRecisaoOriginal());
            pnlRecisaoOriginal.currentObjectToScreen();
            txtDataAssinatura.setCurrentDate(vo.getDataAcordo());
            txtInicioValidade.setCurrentDate(vo.getDataEfeitoAcordo());
            txtPercentual.setDouble(vo.getPercentualAumento());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            cmbCausaRemuneracao.setSelectedItem(vo.getTipoAcordoConvencao());
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicial());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinal());
            chcCalcularFolhasAdicionais.setSelectedFlag(vo.getCalcularVerbasFolhasAnteriores());
            pnlEventosComplementar.setList(vo.getRecisaoPeriodo());
            // Moves the table to its first row after its list has been replaced.
            pnlEventosComplementar.first();
            if (vo.getRecisaoComplementar() != null) {
                recisaoComplementarPanel.setCurrentObject(vo.getRecisaoComplementar());
                recisaoComplementarPanel.currentObjectToScreen();
            }
            habilitarPeriodoFolhasAdicionais();
            getChkAlterarImpostosManualmente().setSelectedFlag(vo.getAlterarImpostosManualmente());

        }

    }

    /**
     * Always builds a new RecisaoComplementar from the widgets and replaces currentObject. The
     * range uses getInitialDate of the initial field and getFinalDate of the final field, so it
     * covers both whole periods.
     */
    @Override
    public void screenToCurrentObject() {
        RecisaoComplementar vo = new RecisaoComplementar();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0l) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setRecisaoOriginal((Recisao) pnlRecisaoOriginal.getCurrentObject());
        vo.setDataAcordo(txtDataAssinatura.getCurrentDate());
        vo.setDataEfeitoAcordo(txtInicioValidade.getCurrentDate());
        vo.setTipoAcordoConvencao((EsocTipoAcordoConvencao) cmbCausaRemuneracao.getSelectedItem());
        vo.setPeriodoInicial(txtPeriodoInicial.getInitialDate());
        vo.setPeriodoFinal(txtPeriodoFinal.getFinalDate());
        vo.setPercentualAumento(txtPercentual.getDouble());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setCalcularVerbasFolhasAnteriores(chcCalcularFolhasAdicionais.isSelectedFlag());
        vo.setRecisaoPeriodo(pnlEventosComplementar.getList());
        // Each period row is linked back to the new parent, because rows made earlier, for example
        // by event search, point to no parent or to an older object.
        for (RecisaoComplementarPeriodo recisaoComplementarPeriodo : vo.getRecisaoPeriodo()) {
            recisaoComplementarPeriodo.setRecisaoComplementar(vo);
        }
        // When the embedded panel has no object, the complement stays unset on the new record.
        if (recisaoComplementarPanel.getCurrentObject() != null) {
            vo.setRecisaoComplementar((Recisao) recisaoComplementarPanel.getCurrentObject());
        }
        vo.setAlterarImpostosManualmente(getChkAlterarImpostosManualmente().isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORecisaoComplementar();
    }

    @Override
    public void getFirstFocus() {
        pnlRecisaoOriginal.requestFocus();
    }

    /**
     * The embedded Recisao panel is cleared explicitly and the held update timestamp is dropped,
     * so a new record starts without either.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        recisaoComplementarPanel.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Lets the embedded panel finish its own setup first, then fills the cause combo with every
     * EsocTipoAcordoConvencao. On a service error it logs and shows the message, and the combo
     * keeps its previous model; no exception leaves this method.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        recisaoComplementarPanel.afterShow();
        Collection c = null;
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAcordoConvencao());
            cmbCausaRemuneracao.setModel(new DefaultComboBoxModel<>(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The original-Recisao search uses the RecisaoNova DAO, and later code casts what it returns
     * straight to Recisao.
     */
    private void initFields() {
        pnlRecisaoOriginal.setBaseDAO(DAOFactory.getInstance().getDAORecisaoNova());
    }

    /**
     * Checks in turn the original Recisao, the agreement date, the validity start and the cause.
     * The first missing one shows a message, focuses its field and returns false. Percentage and
     * payment date are not checked here; only camposPreenchidos checks the payment date.
     */
    @Override
    public boolean isValidBeforeSave() {
        RecisaoComplementar vo = (RecisaoComplementar) currentObject;
        boolean retValue = true;//caso não hajam erros
        //VALIDACAO CAMPOS OBRIGATORIOS
        retValue = TextValidation.validateRequired(vo.getRecisaoOriginal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Rescisao original.");
            pnlRecisaoOriginal.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataAcordo());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Assinatura do Acordo/Convenção");
            txtDataAssinatura.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataEfeitoAcordo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Inicio da Validade das obrigações;");
            txtInicioValidade.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAcordoConvencao());
        if (!retValue) {
            DialogsHelper.showError("Tipo do Pagamento é obrigatorio");
            cmbCausaRemuneracao.requestFocus();
            return retValue;
        }
        return true;
    }

    /**
     * Returns true when any entry of itens has the same event code as item, compared with equals
     * on the code reached through EventoColaborador, TipoCalculoEvento and Evento. Every object on
     * that path must be non-null. An empty list gives false.
     */
    private boolean existeEvento(ItemMovimentoRescisao item, List itens) {
        for (Object obj : itens) {
            ItemMovimentoRescisao it = (ItemMovimentoRescisao) obj;
            if (it.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a payment date, tells the user that only rows in the events table are used, then
     * starts building the complement.
     */
    private void calcularRecisaoComplementar() {
        if (camposPreenchidos()) {
            DialogsHelper.showInfo("As Recisões Complementares Serão criadas apenas com os Lançamentos presentes na tabela de Eventos.");
            criarRescisaoComplementar();
        }
    }

    private boolean camposPreenchidos() {
        if (txtDataPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Pagamento");
            return false;
        }
        return true;
    }

    /**
     * Runs inside ThreadExecuteWithWait with a waiting message. RecisaoComplementarUtilities
     * receives the original Recisao, the percentage, the payment date and the range from the
     * period fields. Its result becomes the embedded panel's object. A service error is logged and
     * shown, and the panel is left unchanged.
     */
    private void criarRescisaoComplementar() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    List recioes = new ArrayList();
                    Recisao recNew = new Recisao();
                    Recisao r = (Recisao) pnlRecisaoOriginal.getCurrentObject();
                    recNew = RecisaoComplementarUtilities.criarRecisaoComplementar(r, txtPercentual.getDouble(), null,
                            txtDataPagamento.getCurrentDate(), (short) 1,
                            (short) 0, txtPeriodoInicial.getInitialDate(), txtPeriodoFinal.getFinalDate());
                    recioes.add(recisaoComplementarPanel);
                    recisaoComplementarPanel.setCurrentObject(recNew);
                    recisaoComplementarPanel.currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando Rescisão Complementar... Pode demorar alguns minutos!");
    }

    /**
     * Before the base save, tax totals from the period rows are written into the embedded Recisao
     * and the complement rubrics are computed, so the persisted record carries both. currentObject
     * must already be a RecisaoComplementar, as screenToCurrentObject sets it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        RecisaoComplementar vo = (RecisaoComplementar) currentObject;
        System.out.println("");
        vo.getDataAtualizacao();
        atualizarDadosRecisao();
        criarRubricas12001210();
        super.confirmAction();
    }

    /**
     * Sums only positive values per column across all rows, so zero or negative rows are ignored:
     * INSS values of 10.0, -3.0 and 5.0 total 15.0. The INSS value and base go to both the general
     * and the salary fields, and 13th-salary amounts go to their own fields. IRRF bases are set
     * and GRRF totals are recomputed. It does nothing without a current object or an embedded
     * complement.
     */
    private void atualizarDadosRecisao() throws ExceptionService {
        if (currentObject != null) {
            RecisaoComplementar vo = (RecisaoComplementar) currentObject;
            if (vo.getRecisaoComplementar() != null) {
                Recisao recComplementar = vo.getRecisaoComplementar();
                Double vlrInss = 0.0;
                Double vlrInssDec = 0.0;
                Double bcInss = 0.0;
                Double bcInssDec = 0.0;
                Double bcIrrf = 0.0;
                Double bcIrrfDec = 0.0;
                for (RecisaoComplementarPeriodo recPeriodo : vo.getRecisaoPeriodo()) {
                    if (recPeriodo.getVrInss() > 0.0) {
                        vlrInss += recPeriodo.getVrInss();
                    }
                    if (recPeriodo.getVrInssDec() > 0.0) {
                        vlrInssDec += recPeriodo.getVrInssDec();
                    }

                    if (recPeriodo.getBaseInss() > 0.0) {
                        bcInss += recPeriodo.getBaseInss();
                    }
                    if (recPeriodo.getBaseInssDec() > 0.0) {
                        bcInssDec += recPeriodo.getBaseInssDec();
                    }

                    if (recPeriodo.getBaseIrrf() > 0.0) {
                        bcIrrf += recPeriodo.getBaseIrrf();
                    }
                    if (recPeriodo.getBaseIrrfDec() > 0.0) {
                        bcIrrfDec += recPeriodo.getBaseIrrfDec();
                    }
                }
                recComplementar.setVlrInss(vlrInss);
                recComplementar.setVlrInssSalario(vlrInss);
                recComplementar.setVlrInss13(vlrInssDec);
                recComplementar.setBcInss(bcInss);
                recComplementar.setBcInssSalario(bcInss);
                recComplementar.setBcInss13(bcInssDec);
                recComplementar.setBcIrrf(bcIrrf);
                recComplementar.setBcIrrf13(bcIrrfDec);
                RecisaoNovaUtilities.calcularTotalizadoresGrrf(recComplementar);
            }
        }
    }

    /**
     * Shows the period range only while the earlier-payrolls box is checked. It runs at
     * construction, on each toggle and after a record is loaded.
     */
    private void habilitarPeriodoFolhasAdicionais() {
        if (chcCalcularFolhasAdicionais.isSelected()) {
            pnlDatasAdicionais.setVisible(true);
        } else {
            pnlDatasAdicionais.setVisible(false);
        }
    }

    /**
     * Wraps buscarEventosComplemento in a MentorRunnable named after this class and registers it
     * with MainFrame, which starts it.
     */
    private void buscarEventosPeriodo() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando Eventos.") {
            @Override
            public void run() {
                buscarEventosComplemento();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Rebuilds the period table from scratch. The table is cleared first, so a failed check leaves
     * it empty. One row, dated with the original Recisao's registration date, collects every item
     * whose TipoCalculoEvento has CompoeDissidioColetivo 1. With earlier payrolls on, each service
     * map adds an item to the row of the same period or opens a new row. Finally bases are loaded,
     * values are scaled, and the rows are sorted and shown.
     */
    @SuppressWarnings("unchecked")
    private void buscarEventosComplemento() {
        try {
            Recisao vo = (Recisao) pnlRecisaoOriginal.getCurrentObject();
            pnlEventosComplementar.setList(new ArrayList());
            pnlEventosComplementar.clear();
            pnlEventosComplementar.getList().clear();
            if (vo == null) {
                DialogsHelper.showError("Informe a Rescisao");
                pnlRecisaoOriginal.requestFocus();
                return;
            }
            if (chcCalcularFolhasAdicionais.isSelected()) {
                if (txtPeriodoInicial.getPeriod() == null) {
                    DialogsHelper.showError("Informe o Periodo Inicial");
                    txtPeriodoInicial.requestFocus();
                    return;
                }
                if (txtPeriodoFinal.getPeriod() == null) {
                    DialogsHelper.showError("Informe o Periodo Final");
                    txtPeriodoFinal.requestFocus();
                    return;
                }
            }
            List<RecisaoComplementarPeriodo> list = new ArrayList<>();
            RecisaoComplementarPeriodo recisaoPeriodo = new RecisaoComplementarPeriodo();
            recisaoPeriodo.setPeriodo(vo.getDataCadastro());
            recisaoPeriodo.setNrDepIrrf(vo.getNrDependentes());

            for (ItemMovimentoRescisao item : vo.getItemRescisao()) {
                // Only events flagged 1 are copied. The Short cast is needed because a boxed
                // Integer is never equal to a Short.
                if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeDissidioColetivo().equals((short) 1)) {
                    ItemRecisaoComplementarPeriodo i = new ItemRecisaoComplementarPeriodo();
                    i.setValorEvento(item.getValor());
                    i.setTipoCalculoEvento(item.getEventoColaborador().getTipoCalculoEvento());
                    i.setComplementarPeriodo(recisaoPeriodo);
                    recisaoPeriodo.getRecisaoPeriodo().add(i);
                }
            }
            if (chcCalcularFolhasAdicionais.isSelected()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("periodoInicial", txtPeriodoInicial.getInitialDate());
                r.setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate());
                r.setAttribute("colaborador", vo.getColaborador());
                // The service receives the whole range and the colaborador and returns one map per
                // period and event, with keys PERIODO, TP_EVENTO and VALOR.
                List<HashMap> retornoEventos = (List) CoreServiceFactory.getServiceRecisaoComplementarEsocial().execute(r, "buscarEventoRecCompEsocial");
                for (HashMap h : retornoEventos) {
                    Date periodo = (Date) h.get("PERIODO");
                    TipoCalculoEvento tp = (TipoCalculoEvento) h.get("TP_EVENTO");
                    Double valor = (Double) h.get("VALOR");
                    boolean achou = false;
                    // A new row is created only when no row has that period, so rows have distinct
                    // periods and each map lands in exactly one row.
                    for (RecisaoComplementarPeriodo recComp : list) {
                        if (recComp.getPeriodo().equals(periodo)) {
                            ItemRecisaoComplementarPeriodo i = new ItemRecisaoComplementarPeriodo();
                            i.setValorEvento(valor);
                            i.setTipoCalculoEvento(tp);
                            i.setComplementarPeriodo(recComp);
                            recComp.getRecisaoPeriodo().add(i);
                            achou = true;
                        }
                    }
                    if (!achou) {
                        RecisaoComplementarPeriodo newRec = new RecisaoComplementarPeriodo();
                        newRec.setNrDepIrrf(vo.getNrDependentes());
                        newRec.setPeriodo(periodo);
                        ItemRecisaoComplementarPeriodo i = new ItemRecisaoComplementarPeriodo();
                        i.setValorEvento(valor);
                        i.setTipoCalculoEvento(tp);
                        i.setComplementarPeriodo(newRec);
                        newRec.getRecisaoPeriodo().add(i);
                        list.add(newRec);
                    }
                }
                // Earlier-payroll bases are loaded only for payroll rows, because the rescission
                // row is added afterwards and takes its figures from the original Recisao.
                carregarInformacaoBaseValorImpostoFolha(list, vo.getColaborador());//CARREGA OS VALORES BASES DE INSS E IRRF
            }
            carregarInformacaoBaseValorImpostoRecisao(recisaoPeriodo, vo);//CARREGA OS VALORES BASES DE INSS E IRRF
            list.add(recisaoPeriodo);
            calcularValores(list);
            ordenarRecisao(list);
            pnlEventosComplementar.setList(list);
            pnlEventosComplementar.first();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sorts in place by period, earliest first. Every row needs a non-null period for compareTo.
     */
    private void ordenarRecisao(List<RecisaoComplementarPeriodo> lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    RecisaoComplementarPeriodo item1 = ((RecisaoComplementarPeriodo) o1);
                    RecisaoComplementarPeriodo item2 = ((RecisaoComplementarPeriodo) o2);
                    Date data1 = item1.getPeriodo();
                    Date data2 = item2.getPeriodo();
                    return data1.compareTo(data2);
                }
            });
        }
    }

    /**
     * For each row, asks the service for the colaborador's INSS and IRRF bases and values in that
     * period, including the 13th-salary ones, and stores them as the row's previous figures. A
     * null map leaves that row's previous figures unset.
     */
    private void carregarInformacaoBaseValorImpostoFolha(List<RecisaoComplementarPeriodo> list, Colaborador colaborador) throws ExceptionService {
        for (RecisaoComplementarPeriodo r : list) {
            CoreRequestContext core = new CoreRequestContext();
            core.setAttribute("colaborador", colaborador);
            core.setAttribute("periodoApuracao", r.getPeriodo());
            HashMap h = (HashMap) CoreServiceFactory.getServiceRecisaoComplementarEsocial().execute(core, "findBasesValoresInssIrrf");
            if (h != null) {
                Double bcInss = (Double) h.get("BC_INSS");
                Double vlrInss = (Double) h.get("VLR_INSS");
                Double bcIrrf = (Double) h.get("BC_IRRF");
                Double vlrIrrf = (Double) h.get("VLR_IRRF");
                Double bcInssDec = (Double) h.get("BC_INSS_DEC");
                Double vlrInssDec = (Double) h.get("VLR_INSS_DEC");
                Double bcIrrfDec = (Double) h.get("BC_IRRF_DEC");
                Double vlrIrrfDec = (Double) h.get("VLR_IRRF_DEC");
                r.setBaseInssAnterior(bcInss);
                r.setBaseInssDecAnterior(bcInssDec);
                r.setBaseIrrfAnterior(bcIrrf);
                r.setBaseIrrfDecAnterior(bcIrrfDec);
                r.setVrInssAnterior(vlrInss);
                r.setVrInssdecAnterior(vlrInssDec);
                r.setVrIrrfAnterior(vlrIrrf);
                r.setVrIrrfDecAnterior(vlrIrrfDec);
            }
        }
    }

    /**
     * Previous figures for the rescission row come from the original Recisao. The IRRF value is
     * the current IRRF plus the previous IRRF. The 13th IRRF base is the 13th INSS base minus the
     * 13th INSS value, so a base of 3000.0 with INSS 270.0 gives 2730.0.
     */
    private void carregarInformacaoBaseValorImpostoRecisao(RecisaoComplementarPeriodo recisaoPeriodo, Recisao vo) {
        recisaoPeriodo.setVrInssAnterior(vo.getVlrInss());
        recisaoPeriodo.setVrInssdecAnterior(vo.getVlrInss13());
        recisaoPeriodo.setVrIrrfAnterior(vo.getVrlIrrf() + vo.getVlrIrrfAnterior());
        recisaoPeriodo.setVrIrrfDecAnterior(vo.getVlrIrrf13());
        recisaoPeriodo.setBaseInssAnterior(vo.getBcInss());
        recisaoPeriodo.setBaseInssDecAnterior(vo.getBcInss13());
        recisaoPeriodo.setBaseIrrfAnterior(vo.getBcIrrf());
        recisaoPeriodo.setBaseIrrfDecAnterior(vo.getBcInss13() - vo.getVlrInss13());
    }

    /**
     * Sets each item's value to its original event value times the percentage over 100: 2000.0 at
     * 5.0 gives 100.0. Items with the liquid-termination code are skipped;
     * setarEventoLiquidoRecisao later fills in their value from the net total.
     */
    private void calcularValores(List<RecisaoComplementarPeriodo> list) {
        for (RecisaoComplementarPeriodo r : list) {
            for (ItemRecisaoComplementarPeriodo item : r.getRecisaoPeriodo()) {
                if (!isEquals(item.getTipoCalculoEvento().getEvento().getCodigo(), ConstantsESocial.CODIGO_LIQUIDO_DESLIGAMENTO)) {
                    item.setValor((item.getValorEvento() * txtPercentual.getDouble()) / 100);
                }
            }
        }
    }

    /**
     * Sends the current rows and the payment date to the service and replaces the table with the
     * list it returns, which carries the calculated taxes. Success shows a message. An error is
     * logged and shown, and the table keeps its old rows.
     */
    private void apurarImposto() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("listaValores", pnlEventosComplementar.getList());
            r.setAttribute("dataPagamento", txtDataPagamento.getCurrentDate());
            List listaValores = (List) CoreServiceFactory.getServiceRecisaoComplementarEsocial().execute(r, "calcularImpostoValoresComplementar");
            pnlEventosComplementar.setList(listaValores);
            pnlEventosComplementar.first();
            DialogsHelper.showInfo("Impostos Calculados com sucesso");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Registers apurarImposto as a MentorRunnable with MainFrame, in the same way as event search.
     */
    private void calcularImposto() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Apurando Impostos") {
            @Override
            public void run() {
                apurarImposto();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Builds the complement Recisao from the table. The original Recisao and at least one row are
     * required. An existing embedded Recisao is reused with its items cleared. Otherwise a new one
     * copies contract data, dates and counts from the original, zeroes the day counts and is
     * flagged as a complement with dissidio. Items are then merged by event type, taxes are
     * summed, and rubrics and totals are computed before display.
     */
    private void replicarDados() {
        if (pnlRecisaoOriginal.getCurrentObject() == null) {
            DialogsHelper.showError("Recisao original é obrigatorio");
            return;
        }
        if (pnlEventosComplementar.getList().isEmpty()) {
            DialogsHelper.showError("Informe os Eventos da Rescisão Complementar");
            return;
        }
        Recisao r = (Recisao) pnlRecisaoOriginal.getCurrentObject();
        List itensComplementares = new ArrayList<ItemMovimentoRescisao>();
        Recisao recisaoComplementar = null;
        if (recisaoComplementarPanel.getCurrentObject() != null) {
            recisaoComplementar = (Recisao) recisaoComplementarPanel.getCurrentObject();
            recisaoComplementar.setItemRescisao(new ArrayList());
        } else {
            recisaoComplementar = new Recisao();
            recisaoComplementar.setRubricas(new ArrayList<>());
            recisaoComplementar.setDataCadastro(new Date());
            recisaoComplementar.setEmpresa(r.getEmpresa());
            recisaoComplementar.setDataAtualizacao(r.getDataAtualizacao());
            recisaoComplementar.setNrRecibo(r.getNrRecibo());
            recisaoComplementar.setTipoContrato(r.getTipoContrato());
            recisaoComplementar.setColaborador(r.getColaborador());
            recisaoComplementar.setCadastroRecisao(r.getCadastroRecisao());
            recisaoComplementar.setAvisoIndenizado(r.getAvisoIndenizado());
            recisaoComplementar.setDataPagamento(txtDataPagamento.getCurrentDate());
            recisaoComplementar.setDataDemissao(r.getDataDemissao());
            recisaoComplementar.setDataInicioAviso(r.getDataInicioAviso());
            recisaoComplementar.setDataFimAviso(r.getDataFimAviso());
            recisaoComplementar.setDiasUteis(0.0);
            recisaoComplementar.setNrDiasFolgas(0.0);
            recisaoComplementar.setNrDiasTrabalhados(0.0);
            recisaoComplementar.setNrDiasFolgas(0.0);
            recisaoComplementar.setNrDescontoDSR(0.0);
            recisaoComplementar.setNrDiasferiados(0.0);
            recisaoComplementar.setNrAvosDec(r.getNrAvosDec());
            recisaoComplementar.setNrAvosFerias(r.getNrAvosFerias());
            recisaoComplementar.setMediaRecisao(new ArrayList());
            recisaoComplementar.setItemRescisao(itensComplementares);
            recisaoComplementar.setDataAfastamento(r.getDataAfastamento());
            recisaoComplementar.setRecisaoComplementar((short) 1);
            recisaoComplementar.setComplementarComDissidio((short) 1);
            recisaoComplementar.setMaiorSalario(r.getMaiorSalario());
            recisaoComplementar.setDataVencimentoGrrf(r.getDataPagamento());
            recisaoComplementar.setCumprimentoAviso(r.getCumprimentoAviso());
            recisaoComplementar.setIndicativoPensao(r.getIndicativoPensao());
        }
        // Rubrics are reset in both cases, so getRubricas2299 computes them from the new items
        // only.
        recisaoComplementar.setRubricas(new ArrayList<>());
        // Unlike atualizarDadosRecisao, these sums take every row's value, zero or negative
        // included, and they also carry IRRF values but no IRRF base.
        Double valorInss = 0.0;
        Double valorIrrf = 0.0;
        Double valorInssDec = 0.0;
        Double valorIrrfDec = 0.0;
        Double baseInss = 0.0;
        Double baseInssDec = 0.0;

        // Keeps one map per TipoCalculoEvento, matched with equals, and adds values of the same
        // type across rows: 100.0 in a payroll row and 50.0 in the rescission row become one entry
        // of 150.0. Each item value must be non-null for the addition.
        List<HashMap> hashs = new ArrayList<>();
        for (Object obj : pnlEventosComplementar.getList()) {
            RecisaoComplementarPeriodo recPeriodo = (RecisaoComplementarPeriodo) obj;
            valorInss += recPeriodo.getVrInss();
            valorInssDec += recPeriodo.getVrInssDec();
            valorIrrf += recPeriodo.getVrIrrf();
            valorIrrfDec += recPeriodo.getVrIrrfDec();
            baseInss += recPeriodo.getBaseInss();
            baseInssDec += recPeriodo.getBaseInssDec();
            for (ItemRecisaoComplementarPeriodo item : recPeriodo.getRecisaoPeriodo()) {
                TipoCalculoEvento tp = item.getTipoCalculoEvento();
                Double valor = item.getValor();
                boolean achou = false;
                for (HashMap hash : hashs) {
                    TipoCalculoEvento tpHash = (TipoCalculoEvento) hash.get("TIPO_CALCULO_EVENTO");
                    Double valorHash = (Double) hash.get("VALOR");
                    if (tp.equals(tpHash)) {
                        valorHash += valor;
                        hash.put("VALOR", valorHash);
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    HashMap h = new HashMap();
                    h.put("TIPO_CALCULO_EVENTO", tp);
                    h.put("VALOR", valor);
                    hashs.add(h);
                }
            }
        }
        // Each merged entry becomes one ItemMovimentoRescisao. Its EventoColaborador uses the
        // original's dismissal date as both start and end.
        for (HashMap hash : hashs) {
            TipoCalculoEvento tp = (TipoCalculoEvento) hash.get("TIPO_CALCULO_EVENTO");
            Double valor = (Double) hash.get("VALOR");
            System.err.println(tp.getEvento().getDescricao());
            System.err.println(valor);
            EventoColaborador evt = criarEventoColaborador(tp, r.getColaborador(), r.getDataDemissao(), r.getDataDemissao());
            ItemMovimentoRescisao itemComplementar = RecisaoNovaUtilities.createItemMovimentoRescisao(evt, valor, 0.0, (short) 1, (short) 1);
            itemComplementar.setRecisao(recisaoComplementar);
            itensComplementares.add(itemComplementar);
        }
        // The new list replaces whatever the reused Recisao held, so repeated clicks never pile up
        // items.
        recisaoComplementar.setItemRescisao(itensComplementares);
        recisaoComplementar.setVlrInss(valorInss);
        recisaoComplementar.setVlrInssSalario(valorInss);
        recisaoComplementar.setVlrInss13(valorInssDec);
        recisaoComplementar.setVrlIrrf(valorIrrf);
        recisaoComplementar.setVlrIrrf13(valorIrrfDec);
        recisaoComplementar.setBcInss(baseInss);
        recisaoComplementar.setBcInssSalario(baseInss);
        recisaoComplementar.setBcInss13(baseInssDec);
        // Rubrics are computed before totals, and calcularTotalizadores then adds the tax fields
        // set just above into the discounts.
        getRubricas2299(recisaoComplementar);
        calcularTotalizadores(recisaoComplementar);
        recisaoComplementarPanel.setCurrentObject(recisaoComplementar);
        recisaoComplementarPanel.currentObjectToScreen();
        DialogsHelper.showInfo("Rescisão criada com sucesso!");
        recisaoComplementarPanel.desabilitarInformacoesAviso();
    }

    /**
     * Cria o Evento do Colaborador usado nos itens da Rescisão.
     *
     * @TP_OCORRENCIA: Especificamente Periodo.
     */
    private static EventoColaborador criarEventoColaborador(TipoCalculoEvento tipoCalculoEvento, Colaborador colaborador, Date initialDate, Date finalDate) {
        // The event itself carries value 0.0; the amount is passed separately to
        // createItemMovimentoRescisao together with this event.
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(colaborador);
        eventoC.setDataInicial(initialDate);
        eventoC.setDataFinal(finalDate);
        eventoC.setTipoCalculoEvento(tipoCalculoEvento);
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        eventoC.setValor(0.0);
        return eventoC;
    }

    /**
     * Items of the company's absence or DSR-discount types reduce proventos. Any other item counts
     * only if its rubric type code is 1 or 2: desconto events except code 1019 add to discounts,
     * and provento events add to proventos. Discounts then include every INSS and IRRF field. For
     * example, proventos 150.0, no absences, item discounts 0.0 and INSS 12.0 give discounts 12.0
     * and net 138.0.
     */
    private void calcularTotalizadores(final Recisao vo) {
        Double vlrTotalDesconto = 0.0;
        Double vlrTotalProvento = 0.0;
        Double vlrTotal = 0.0;
        Double vlrFaltas = 0.0;
        // Either type may be null for the company; the null checks keep those items from ever
        // matching the absence branch.
        TipoCalculoEvento tpFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
        TipoCalculoEvento tpDsr = StaticObjects.getEmpresaRh().getTpDescontoDSR();
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if ((tpFaltas != null) && (item.getEventoColaborador().getTipoCalculoEvento().equals(tpFaltas))
                    || ((tpDsr != null) && (item.getEventoColaborador().getTipoCalculoEvento().equals(tpDsr)))) {
                vlrFaltas += item.getValor();
            } else if (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1") || item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {

                if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))
                        && !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019l)) {
                    vlrTotalDesconto += item.getValor();
                } else if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    vlrTotalProvento += item.getValor();
                }
            }
        }
        // Only proventos and item discounts are rounded to two decimals; the tax fields are added
        // to the discounts unrounded.
        vlrTotalProvento = ContatoFormatUtil.arrredondarNumero((vlrTotalProvento - vlrFaltas), 2);
        vlrTotalDesconto = ContatoFormatUtil.arrredondarNumero(vlrTotalDesconto, 2);
        vo.setVlrProventos(vlrTotalProvento);
        vo.setVlrDescontos(vlrTotalDesconto + vo.getVlrInss() + vo.getVlrInss13() + vo.getVrlIrrf() + vo.getVlrIrrf13() + vo.getVlrIrrfFerias() + vo.getVlrIrrfFeriasGozadas());
        vo.setVlrLiquido((vo.getVlrProventos() - vo.getVlrDescontos()));
        setarEventoLiquidoRecisao(vo);
    }

    /**
     * Writes the net total into the first item that has the liquid-termination code and stops
     * there; if no such item exists, nothing changes.
     */
    private static void setarEventoLiquidoRecisao(final Recisao vo) {
        for (Object obj : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(ConstantsESocial.CODIGO_LIQUIDO_DESLIGAMENTO))) {
                item.setValor(vo.getVlrLiquido());
                break;
            }
        }
    }

    /**
     * Fills the Recisao's rubrics through UtilityCalculoRubricas2299, using the company's RH
     * settings from StaticObjects.
     */
    private void getRubricas2299(Recisao recisaoComplementar) {
        new UtilityCalculoRubricas2299().calculoRubricas2299(recisaoComplementar, StaticObjects.getEmpresaRh());
    }

    /**
     * Computes the RecisaoComplementar's rubrics with the company RH settings; it is skipped when
     * there is no current object.
     */
    private void criarRubricas12001210() {
        if (currentObject != null) {
            RecisaoComplementar vo = (RecisaoComplementar) currentObject;
            new UtilityCalculoRecisaoComplementarEsocial().calcularRubricasRescisaoComplementar(vo, StaticObjects.getEmpresaRh());
        }
    }

    /**
     * Only the manual-tax checkbox is registered with this listener; events from any other source
     * are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (isEquals(e.getSource(), getChkAlterarImpostosManualmente())) {
            habilitarDesabilitarBotaoApurarImpostos();
        }
    }

    /**
     * When the checkbox is selected, both the checkbox and the Apurar Impostos button become
     * disabled; when it is unselected, both become enabled. It runs on toggle and after
     * editAction.
     */
    private void habilitarDesabilitarBotaoApurarImpostos() {
        if (getChkAlterarImpostosManualmente().isSelected()) {
            getChkAlterarImpostosManualmente().setEnabled(false);
            btnRemoverEvento.setEnabled(false);
        } else {
            getChkAlterarImpostosManualmente().setEnabled(true);
            btnRemoverEvento.setEnabled(true);
        }
    }

    public ContatoCheckBox getChkAlterarImpostosManualmente() {
        return chkAlterarImpostosManualmente;
    }

    public void setChkAlterarImpostosManualmente(ContatoCheckBox chkAlterarImpostosManualmente) {
        this.chkAlterarImpostosManualmente = chkAlterarImpostosManualmente;
    }

    /**
     * After the base class enables the fields, the button state is reapplied from the checkbox, so
     * a record saved with manual taxes opens with tax calculation disabled.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitarDesabilitarBotaoApurarImpostos();
    }

}
