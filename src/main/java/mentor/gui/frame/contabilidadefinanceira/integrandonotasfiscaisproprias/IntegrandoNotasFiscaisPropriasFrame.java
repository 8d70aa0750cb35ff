/*
 * Provides a Swing panel for posting a company's own issued invoices to accounting, with one tab
 * for a new integration and one for reprocessing entries. On the integration tab, a search checks
 * the date range and any existing period lock. It then runs a background task that builds an
 * accounting batch for each invoice in the range and lists the results as checkable rows;
 * selecting a row shows that batch's entries in the lower table. On confirm, the integration
 * record is built from the checked rows, validated and saved, and the batch of each unchecked row
 * is unlinked afterwards. The reprocessing tab gathers a date range, an optional series/number
 * filter and two flags, then calls the integration service in a background task and waits for its
 * asynchronous result.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDadosRuntime;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.service.impl.bloqueionotafiscalpropria.ServiceBloqueioNotaFiscalPropriaImpl;
import com.touchcomp.basementorservice.service.impl.integracaonotafiscalpropria.ServiceIntegracaoNotaFiscalPropriaImpl;
import com.touchcomp.basementorservice.service.impl.integracaonotaproprianotas.ServiceIntegracaoNotaPropriaNotasImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model.IntegrandoNfPropriasColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model.IntegrandoNfPropriasTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Screen state is shared through the inherited currentObject, an IntegracaoNotaFiscalPropria that
 * screenToCurrentObject, currentObjectToScreen, confirmAction and isValidBeforeSave all read or
 * replace.
 */
public class IntegrandoNotasFiscaisPropriasFrame extends BasePanel {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnBuscarNotas;
    private ContatoButton btnReprocessarNotas;
    private ContatoCheckBox chcAtualizarPlanoContas;
    private ContatoCheckBox chcAtualizarPlanoContas1;
    /**
     * When selected, its flag is sent to the reprocessing service and the series and number fields
     * become mandatory inputs for validation.
     */
    private ContatoCheckBox chcFiltrarNumeroSerie;
    private ContatoCheckBox chcReprocessarNotasDevolucao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel interligacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblNumeroNota2;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlNota;
    private ContatoPanel pnlReprocessamento;
    /**
     * Lists the Lancamento entries of the batch linked to the row currently selected in tblNotas.
     */
    private ContatoTable tblLancamento;
    /**
     * Each row is an Object[2] pair: index 0 holds the IntegracaoNotaPropriaNotas and index 1
     * holds a Boolean check flag that decides whether the note is kept on save.
     */
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    private ContatoLongTextField txtIdentificador;
    protected ContatoIntegerTextField txtNrNotaFinal;
    protected ContatoIntegerTextField txtNrNotaInicial;
    protected ContatoTextField txtSerieNota;

    /**
     * initTable must run after initComponents, because it replaces the placeholder models that
     * initComponents installs on both tables.
     */
    public IntegrandoNotasFiscaisPropriasFrame() {
        initComponents();
        initTable();
        pnlReprocessamento.putClientProperty("ACCESS", -10);
        // Registers pnlNota, the series and number fields, with the filter checkbox's visibility
        // control, so those inputs follow the checkbox state.
        chcFiltrarNumeroSerie.addComponentToControlVisibility(pnlNota);
    }

    private void initComponents() {
        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        interligacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnBuscarNotas = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // Uses the anonymous ContatoTable from getTable instead of a plain one, so note rows get
        // the red highlight rule in prepareRenderer.
        tblNotas = getTable();
        contatoPanel4 = new ContatoPanel();
        chcAtualizarPlanoContas = new ContatoCheckBox();
        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        chcFiltrarNumeroSerie = new ContatoCheckBox();
        pnlNota = new ContatoPanel();
        lblSerie = new ContatoLabel();
        txtNrNotaInicial = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNotaFinal = new ContatoIntegerTextField();
        lblNumeroNota2 = new ContatoLabel();
        chcAtualizarPlanoContas1 = new ContatoCheckBox();
        chcReprocessarNotasDevolucao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabiliza\u00e7\u00e3o"));
        contatoPanel1.setMinimumSize(new Dimension(270, 90));
        contatoPanel1.setPreferredSize(new Dimension(270, 90));
        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a data final do per\u00edodo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do per\u00edodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarNotas.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarNotas.setText("Buscar Notas");
        btnBuscarNotas.setMaximumSize(new Dimension(200, 20));
        btnBuscarNotas.setMinimumSize(new Dimension(200, 20));
        btnBuscarNotas.setPreferredSize(new Dimension(200, 20));
        btnBuscarNotas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        interligacao.add(btnBuscarNotas, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Generated placeholder model with four empty rows; initTable swaps it for a
        // LancamentoTableModel before the panel is shown.
        tblLancamento.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(800, 800));
        jScrollPane2.setMinimumSize(new Dimension(600, 250));
        jScrollPane2.setPreferredSize(new Dimension(600, 250));

        // Placeholder model only; initTable replaces it with IntegrandoNfPropriasTableModel and
        // its column model.
        tblNotas.setModel(new DefaultTableModel(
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
        tblNotas.setRowSelectionAllowed(true);
        jScrollPane2.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        interligacao.add(contatoPanel2, gridBagConstraints);

        interligacao.add(contatoPanel4, new GridBagConstraints());

        chcAtualizarPlanoContas.setText("Atualizar Planos de contas das notas fiscais conforme parametriza\u00e7\u00f5es");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        interligacao.add(chcAtualizarPlanoContas, gridBagConstraints);

        // First tab, holding the search controls, the note list and the entries table for a new
        // integration.
        contatoTabbedPane1.addTab("Integra\u00e7\u00e3o", interligacao);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Contabiliza\u00e7\u00e3o"));
        contatoPanel6.setMinimumSize(new Dimension(270, 90));
        contatoPanel6.setPreferredSize(new Dimension(270, 90));
        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do per\u00edodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do per\u00edodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new Dimension(200, 20));
        btnReprocessarNotas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, ir\u00e1 reprocessar todos os lan\u00e7amentos das notas no per\u00edodo informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new GridBagConstraints());

        chcFiltrarNumeroSerie.setText("Filtrar por S\u00e9rie e N\u00famero da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlReprocessamento.add(chcFiltrarNumeroSerie, gridBagConstraints);

        lblSerie.setText("S\u00e9rie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaInicial, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. Nota Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaFinal, gridBagConstraints);

        lblNumeroNota2.setText("Nr. Nota Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlReprocessamento.add(pnlNota, gridBagConstraints);

        chcAtualizarPlanoContas1.setText("Atualizar Planos de contas das notas fiscais conforme parametriza\u00e7\u00f5es");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlReprocessamento.add(chcAtualizarPlanoContas1, gridBagConstraints);

        chcReprocessarNotasDevolucao.setText("Reprocessar somente notas geradas pelo recurso de devolu\u00e7\u00e3o (1864)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlReprocessamento.add(chcReprocessarNotasDevolucao, gridBagConstraints);

        // Second tab; it shares no fields with the first tab, so reprocessing reads only its own
        // date, filter and flag controls.
        contatoTabbedPane1.addTab("Reprocessamento de Lan\u00e7amentos", pnlReprocessamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Catches any exception from the search setup, logs it and shows a generic error, so a failure
     * never escapes the button listener.
     */
    private void btnBuscarNotasActionPerformed(ActionEvent evt) {
        try {
            btnBuscarNotasActionPerformed();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Notas Fiscais Pr\u00f3prias.");
        }
    }

    /**
     * Has no catch of its own: validation problems return early with a dialog, and failures during
     * reprocessing are caught inside the background task.
     */
    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {
        btnReprocessarNotasActionPerformed();
    }

    private void initTable() {
        // Starts with an empty list; rows arrive later from the search or from
        // currentObjectToScreen.
        tblNotas.setModel(new IntegrandoNfPropriasTableModel(new ArrayList()));
        tblNotas.setColumnModel(new IntegrandoNfPropriasColumnModel());
        tblNotas.setReadWrite();
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject returns the row's Object[] pair, so o[0] is the note; a
                // cleared selection gives null and leaves the entry table as it is.
                Object o[] = (Object[]) tblNotas.getSelectedObject();
                if (o != null) {
                    IntegracaoNotaPropriaNotas b = (IntegracaoNotaPropriaNotas) o[0];
                    LoteContabil l = b.getLoteContabil();
                    if (l != null) {
                        // Shows the batch entries of the selected note. A note with no batch
                        // empties the entry table.
                        tblLancamento.addRows(l.getLancamentos(), false);
                    } else {
                        tblLancamento.clear();
                    }
                }
            }
        });

        // Entry table starts empty and is filled only from the selection listener above.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
    }

    /*
     * Preenche a tela com os dados do objeto atual.
     */
    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left untouched.
        if (currentObject != null) {
            IntegracaoNotaFiscalPropria vo = ((IntegracaoNotaFiscalPropria) currentObject);
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblNotas.clear();
            // convertNotas marks every stored note as checked, so a reloaded record shows all of
            // its notes selected.
            tblNotas.addRows(convertNotas(vo.getNotasProprias()), false);
        }
    }

    /*
     * Inicializa as dependencias do objeto e das notas vinculadas.
     */
    @Override
    public void initializeObject(Object o) {
        IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) o;
        // Loads the record's own associations first; the depth argument is passed straight to the
        // inherited initializeObject.
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (Object ob : vo.getNotasProprias()) {
            IntegracaoNotaPropriaNotas n = (IntegracaoNotaPropriaNotas) ob;
            initializeObject(BaseDAO.GENERIC_DAO, n, 0);
            // Assumes every linked note has a NotaFiscalPropria; a link without one would throw a
            // NullPointerException here.
            initializeObject(BaseDAO.GENERIC_DAO, n.getNotaPropria().getUnidadeFatCliente(), 1);
        }
    }

    /*
     * Preenche o objeto atual com os dados da tela.
     */
    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object on each call rather than editing the loaded one, so anything not
        // copied from the screen is not carried over.
        IntegracaoNotaFiscalPropria vo = new IntegracaoNotaFiscalPropria();
        // An empty or non-positive identifier is left unset, so the object is treated as new; for
        // example, 0 is skipped, while 42 is kept as the key.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Only checked rows are kept, so unchecking every note leaves an empty list, which
        // isValidBeforeSave then rejects.
        vo.setNotasProprias(getNotas());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        currentObject = vo;
    }

    /**
     * Collects index 0 of each row whose flag equals Boolean true, so table order is preserved in
     * the result.
     */
    private List getNotas() {
        List a = new ArrayList();
        for (Object o : tblNotas.getObjects()) {
            Object ob[] = (Object[]) o;
            // Rows built by convertNotas always carry a non-null Boolean here; a row with a null
            // flag would throw a NullPointerException.
            if (ob[1].equals(true)) {
                a.add(ob[0]);
            }
        }
        return a;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the inherited save and find logic with the DAO for IntegracaoNotaFiscalPropria.
        return DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO();
    }

    /*
     * Deve ser utilizado para informar o primeiro componente a receber o
     * foco sempre que este janela for selecionada.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Both checks run on the calling thread and show their own dialogs; the background task is
     * created only when both pass.
     */
    private void btnBuscarNotasActionPerformed() {
        // Short-circuit order matters: verificaBloqueio reads the final date, which validarPeriodo
        // has already confirmed is present.
        if (validarPeriodo() && verificaBloqueio()) {
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {
                @Override
                public void run() {
                    try {
                        // Runs in a MentorRunnable off the calling thread. The notes found replace
                        // the table's rows, so running the same search again adds nothing twice.
                        List<IntegracaoNotaPropriaNotas> notas = notasPropriasPorPeriodo();
                        if (!notas.isEmpty()) {
                            tblNotas.addRows(convertNotas(notas), false);
                            System.out.println(convertNotas(notas));
                            DialogsHelper.showInfo("Notas carregadas com sucesso.");
                        } else {
                            ContatoDialogsHelper.showInfo("N\u00e3o existem notas a serem contabilizadas no per\u00edodo informado.");
                        }
                    } catch (ExceptionValidacaoDadosRuntime | ExceptionReflection e) {
                        logger.error(e.getClass(), e);
                        DialogsHelper.showBigInfo("Erro ao reprocessar as notas fiscais.\n\n" + e.getMessage());
                    }
                }
            };
            // Hands the task to the main frame, which starts it; this method returns right away
            // without waiting for the search.
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }

    }

    /**
     * Builds one link object per invoice found, with its freshly computed batch, for the screen to
     * display and later save.
     */
    private List<IntegracaoNotaPropriaNotas> notasPropriasPorPeriodo() throws ExceptionValidacaoDadosRuntime, ExceptionReflection {
        List<IntegracaoNotaPropriaNotas> notas = new ArrayList<IntegracaoNotaPropriaNotas>();
        try {
            ServiceNotaFiscalPropriaImpl service = (ServiceNotaFiscalPropriaImpl) ConfApplicationContext.getBean(ServiceNotaFiscalPropriaImpl.class);
            // Searches only the logged company's invoices between the two dates on the integration
            // tab.
            List<NotaFiscalPropria> notasProprias = service.findNotasPorPeriodoSemControleCaixaNFCe(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa());
            for (NotaFiscalPropria nota : notasProprias) {
                // Fetches the accounting component from the Spring context for each invoice, then
                // computes a LoteContabil for it with the current accounting options.
                CompLancamentosEntradaSaidaFiscais compIntegracao = (CompLancamentosEntradaSaidaFiscais) ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
                LoteContabil lote = compIntegracao.contabilizar(nota, StaticObjects.getOpcoesContabeis());
                // Reuses the invoice's existing link when it has one and only replaces its batch;
                // otherwise it creates a new link and sets both directions, batch and owning
                // invoice.
                if (nota.getIntegracaoNotaPropriaNotas() != null) {
                    nota.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
                } else {
                    nota.setIntegracaoNotaPropriaNotas(new IntegracaoNotaPropriaNotas());
                    nota.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
                    nota.getIntegracaoNotaPropriaNotas().setNotaPropria(nota);
                }
                // Every invoice processed adds exactly one link, so the result size matches the
                // number of invoices handled before any failure.
                notas.add(nota.getIntegracaoNotaPropriaNotas());
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showBigInfo(e.getMessage());
        }
        return notas;
    }

    /**
     * Wraps each note as {note, true}, the row shape the note table and getNotas expect; an empty
     * input gives an empty list.
     */
    private List convertNotas(List<IntegracaoNotaPropriaNotas> notas) {
        List r = new ArrayList();
        for (IntegracaoNotaPropriaNotas o : notas) {
            Object ob[] = new Object[2];
            ob[0] = o;
            ob[1] = true;
            r.add(ob);
        }
        return r;
    }

    /**
     * Checks run in order: initial date present, final date present, then ordering. The first
     * failure shows its message and moves focus.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial \u00e9 obrigat\u00f3rio!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final \u00e9 obrigat\u00f3rio!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial n\u00e3o pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns false only when the lock service reports at least one lock for the final date and
     * the logged company.
     */
    private boolean verificaBloqueio() {
        ServiceBloqueioNotaFiscalPropriaImpl service = (ServiceBloqueioNotaFiscalPropriaImpl) ConfApplicationContext.getBean(ServiceBloqueioNotaFiscalPropriaImpl.class);
        List bloqueio = null;
        try {
            // Only the final date is sent to the service, not the initial one.
            bloqueio = service.verificaBloqueios(txtDataFinal.getCurrentDate(), getLogedEmpresa());
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integra\u00e7oes anteriores.");
        }
        // If the lookup threw, an error dialog was already shown but bloqueio is still null, so
        // this method returns true and the search goes on.
        if (bloqueio != null && !bloqueio.isEmpty()) {
            DialogsHelper.showError("J\u00e1 existe uma Bloqueio/Integra\u00e7\u00e3o de Notas Fiscais Pr\u00f3prias no per\u00edodo informado.");
            return false;
        }
        return true;
    }

    /*
     * Acao executada ao clicar em Excluir.
     */
    @Override
    public void deleteAction() {
        // With nothing loaded, this does nothing; otherwise deletion goes through the integration
        // service instead of the panel's DAO.
        if (currentObject != null) {
            IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) currentObject;
            ServiceIntegracaoNotaFiscalPropriaImpl serviceIntegracaoNotaFiscalPropria = (ServiceIntegracaoNotaFiscalPropriaImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaFiscalPropriaImpl.class);
            serviceIntegracaoNotaFiscalPropria.delete(vo);
        }
    }

    /*
     * Acao executada ao clicar em Confirmar; desvincula o lote das notas desmarcadas.
     */
    @Override
    public void confirmAction() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", currentObject);
        ServiceIntegracaoNotaFiscalPropriaImpl serviceIntegracaoNotaFiscalPropria = (ServiceIntegracaoNotaFiscalPropriaImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaFiscalPropriaImpl.class);
        // beforeSave runs first and its returned object is what gets saved; currentObject is then
        // replaced by the saved instance.
        currentObject = serviceIntegracaoNotaFiscalPropria.beforeSave((IntegracaoNotaFiscalPropria) currentObject);
        currentObject = serviceIntegracaoNotaFiscalPropria.saveOrUpdate((IntegracaoNotaFiscalPropria) currentObject);
        ServiceIntegracaoNotaPropriaNotasImpl serviceIntegracaoNotaPropriaNotas = (ServiceIntegracaoNotaPropriaNotasImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaPropriaNotasImpl.class);
        // Runs after the save: each row whose flag is false has its batch unlinked through the
        // link's identifier.
        for (Object o : tblNotas.getObjects()) {
            Object ob[] = (Object[]) o;
            // Uses the table rows, not currentObject, because screenToCurrentObject already
            // dropped the unchecked notes from the saved record.
            if (ob[1].equals(false)) {
                IntegracaoNotaPropriaNotas n = (IntegracaoNotaPropriaNotas) ob[0];
                serviceIntegracaoNotaPropriaNotas.desvinculaLoteItemIntegracao(n.getIdentificador());
            }
        }
        // Re-enables editing of the note table after confirming, as findAction does before a
        // search.
        tblNotas.setReadWrite();
    }

    /*
     * Validacoes realizadas antes de salvar.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Expects screenToCurrentObject to have run already; a null current object fails silently
        // with no dialog.
        IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) currentObject;
        if (vo == null) {
            return false;
        } else if (!validarPeriodo()) {
            return false;
        } else if ((vo.getNotasProprias() == null) || (vo.getNotasProprias().isEmpty())) {
            DialogsHelper.showError("N\u00e3o existem Notas Fiscais Pr\u00f3prias a serem contabilizadas!");
            btnBuscarNotas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Blocks the calling thread until the service's CompletableFuture completes. A failure inside
     * it surfaces from get() as an exception, which the caller's catch reports.
     */
    public EnumConstantsMentorStatus reprocessarPeriodo(Date dataIn, Date dataFim, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) throws Exception {
        ServiceIntegracaoNotaFiscalPropriaImpl service = (ServiceIntegracaoNotaFiscalPropriaImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaFiscalPropriaImpl.class);
        // The dates passed to the service are read straight from the reprocessing date fields; the
        // two update flags come from the checkboxes and the options and company group from the
        // session.
        CompletableFuture<EnumConstantsMentorStatus> result = service.reprocessar(txtDataInicialRep.getCurrentDate(), txtDataFinalRep.getCurrentDate(), filtrarNumeroSerie, serie, numeroInicial, numeroFinal, chcAtualizarPlanoContas1.isSelectedFlag(), chcReprocessarNotasDevolucao.isSelectedFlag(), getOpcoesContabeis(), getLogedEmpresa().getGrupoEmpresa());
        return result.get();
    }

    /**
     * Reads every input up front into final locals, so the background task uses the values as they
     * were when the button was clicked.
     */
    private void btnReprocessarNotasActionPerformed() {
        final Date dataIn = txtDataInicialRep.getCurrentDate();
        final Date dataFim = txtDataFinalRep.getCurrentDate();
        final Short filtrarNumeroSerie = chcFiltrarNumeroSerie.isSelectedFlag();
        final String serie = txtSerieNota.getText().trim();
        final Integer numeroInicial = txtNrNotaInicial.getInteger();
        final Integer numeroFinal = txtNrNotaFinal.getInteger();

        // Both dates are required; unlike validarPeriodo, the order of the two dates is not
        // checked here.
        if (dataIn == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicialRep.requestFocus();
            return;
        }
        if (dataFim == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinalRep.requestFocus();
            return;
        }
        // Series and number checks apply only while filtering is on; with it off, the series and
        // number values are still read and passed but are not validated.
        if (chcFiltrarNumeroSerie.isSelected()) {
            // A blank series does not stop the run: the message says notes with no series will be
            // searched, and execution continues.
            if (txtSerieNota.getText() == null || txtSerieNota.getText().trim().length() == 0) {
                DialogsHelper.showInfo("N\u00e3o foi informado s\u00e9rie da nota fiscal! Ser\u00e1 pesquisado notas com s\u00e9ries n\u00e3o informadas.");
            }
            // Null and 0 are both rejected, so a start number of 0 counts as not informed; the
            // same rule applies to the final number below.
            if (txtNrNotaInicial.getInteger() == null || txtNrNotaInicial.getInteger() == 0) {
                DialogsHelper.showError("Informe o n\u00famero inicial da nota fiscal!");
                txtNrNotaInicial.requestFocus();
                return;
            }
            if (txtNrNotaFinal.getInteger() == null || txtNrNotaFinal.getInteger() == 0) {
                DialogsHelper.showError("Informe o n\u00famero final da nota fiscal!");
                txtNrNotaFinal.requestFocus();
                return;
            }
        }

        // The whole reprocessing, including the blocking wait in reprocessarPeriodo, runs inside
        // this task instead of in the button handler.
        MentorRunnable m = new MentorRunnable(IntegrandoNotasFiscaisPropriasFrame.this.getClass().getCanonicalName(), "Pesquisando Notas") {
            @Override
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);
                    DialogsHelper.showInfo("Notas reprocessados com sucesso.");
                } catch (Exception e) {
                    logger.error(e.getClass(), e);
                    DialogsHelper.showBigInfo("Erro ao reprocessar as notas fiscais.\n\n" + e.getMessage());
                }
            }
        };
        // Returns right after the task is registered; the success or error dialog is shown from
        // inside the task when it ends.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Sets the note table read-write before the inherited search loads a record.
        tblNotas.setReadWrite();
        return super.findAction();
    }

    /**
     * Builds the note table with a renderer that paints a row red when its batch looks incomplete
     * and the row is not selected.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                //get standard prepared component.
                Component comp = super.prepareRenderer(renderer, row, column);

                //only recolor when row is not selected.
                int aux = convertRowIndexToModel(row);
                // getObject takes a model index, hence the conversion from the view row above,
                // which keeps the right note under sorting.
                Object ob[] = (Object[]) getObject(aux);
                IntegracaoNotaPropriaNotas r = (IntegracaoNotaPropriaNotas) ob[0];
                // Selected rows keep the standard selection colour; only unselected rows that
                // match contemLancZerado turn red.
                if (!isLineSelected(row) && contemLancZerado(r)) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            // Compares the view row against the selected view rows; both are view indices, so no
            // conversion is needed here.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblNotas.getSelectedRows().length; i++) {
                    if (tblNotas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // A null note is never flagged; a missing batch or a batch without entries is always
            // flagged.
            private boolean contemLancZerado(IntegracaoNotaPropriaNotas r) {
                if (r == null) {
                    return false;
                }
                if (r.getLoteContabil() == null) {
                    return true;
                }
                LoteContabil loteContabil = r.getLoteContabil();
                if (loteContabil.getLancamentos() == null || loteContabil.getLancamentos().isEmpty()) {
                    return true;
                }
                for (Lancamento l : loteContabil.getLancamentos()) {
                    // An entry flags the row when its value is null or not positive; for example,
                    // a value of 0.00 marks the row red.
                    if (l.getValor() == null || l.getValor() <= 0) {
                        return true;
                    } else if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

}
