/*
 * Drives a Swing form for an integration record (IntegracaoNotaFiscalTerceiros) that ties
 * third-party fiscal notes to the accounting lots built from them. On the integration tab the user
 * enters a period and presses Buscar Notas. The period is validated and a lock check runs, then a
 * MentorRunnable looks up the notes for the logged company's group. It posts each note into a
 * LoteContabil and fills tblNotas with two-element rows: the IntegracaoNotaTerceirosNotas link and
 * a Boolean tick. Selecting a row lists that lot's entries in tblLancamento. Saving goes through
 * the inherited currentObject: screenToCurrentObject keeps only ticked rows, isValidBeforeSave
 * checks them, and confirmAction saves and then removes saved links whose rows were unticked. The
 * reprocessing tab gathers its own period and an optional series and number range, and hands them
 * to the integration service in another MentorRunnable.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.service.impl.bloqueionotafiscalterceiros.ServiceBloqueioNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.integracaonotafiscalterceiros.ServiceIntegracaoNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.integracaonotaterceirosnotas.ServiceIntegracaoNotaTerceirosNotasImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.SCompToolsContabilNotaTerceiros;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model.IntegrandoNfTerceirosColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model.IntegrandoNfTerceirosTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;

public class IntegrandoNotasFiscaisTerceirosFrame extends BasePanel {

    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnBuscarNotas;
    private ContatoButton btnReprocessarNotas;
    /**
     * Read only by notasTerceirosPorPeriodo. When ticked, each found note has its accounts
     * refreshed before it is posted.
     */
    private ContatoCheckBox chcAtualizarPlanoContas;
    /**
     * Reprocessing-tab counterpart of chcAtualizarPlanoContas. Its isSelectedFlag value is passed
     * straight to the service's reprocessar call.
     */
    private ContatoCheckBox chcAtualizarPlanoContas1;
    /**
     * Turns on the series and number checks in btnReprocessarNotasActionPerformed, and its
     * isSelectedFlag value is sent to reprocessar as filtrarNumeroSerie.
     */
    private ContatoCheckBox chcFiltrarNumeroSerie;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel interligacao;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblNumeroNota2;
    private ContatoLabel lblSerie;
    /**
     * Holds the series field and the initial and final number fields used by the reprocessing
     * filter.
     */
    protected ContatoPanel pnlNota;
    private ContatoPanel pnlReprocessamento;
    /**
     * Shows only the entries of the note row currently selected in tblNotas. The selection
     * listener set up in initTable refills it.
     */
    private ContatoTable tblLancamento;
    /**
     * Each row is an Object[2]: index 0 holds the IntegracaoNotaTerceirosNotas link and index 1
     * holds a Boolean tick. getNotas, confirmAction and the renderer all rely on this layout.
     */
    private ContatoTable tblNotas;
    /**
     * The period in txtDataInicial and txtDataFinal drives both the note search and the saved
     * record's dates.
     */
    private ContatoDateTextField txtDataFinal;
    /**
     * txtDataInicialRep and txtDataFinalRep are read only by the reprocessing action and are
     * independent of the integration tab's dates.
     */
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    /**
     * Read-only. It is filled only by currentObjectToScreen, and an empty or zero value makes
     * screenToCurrentObject build a record with no identifier.
     */
    private ContatoLongTextField txtIdentificador;
    protected ContatoIntegerTextField txtNrNotaFinal;
    protected ContatoIntegerTextField txtNrNotaInicial;
    protected ContatoTextField txtSerieNota;
    // End of variables declaration//GEN-END:variables

    public IntegrandoNotasFiscaisTerceirosFrame() {
        // initTable must follow initComponents because it swaps models and listeners into tables
        // that initComponents creates.
        initComponents();
        initTable();

        pnlReprocessamento.putClientProperty("ACCESS", -10);
        // Runs after initComponents, because pnlNota has to exist before it can be registered with
        // the checkbox.
        chcFiltrarNumeroSerie.addComponentToControlVisibility(pnlNota);
    }

    /**
     * This method builds one integration link per note found in the on-screen period for the
     * logged company's group. It also posts the note at once, so the entries can be previewed
     * before saving; with "Atualizar Planos de contas" ticked, the note's accounts are first taken
     * again from the parametrizations (atualizarPlanosConta).
     */
    private List notasTerceirosPorPeriodo() {
        // Any exception from the lookup, from a plan refresh or from posting ends the whole loop.
        // It is logged and shown, and the empty list returned makes the caller also show its "no
        // notes" message.
        try {
            CompLancamentosEntradaSaidaFiscais compLancamentosEntradaSaidaFiscais = (CompLancamentosEntradaSaidaFiscais) ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
            ServiceNotaFiscalTerceirosImpl service = (ServiceNotaFiscalTerceirosImpl) ConfApplicationContext.getBean(ServiceNotaFiscalTerceirosImpl.class);
            // The bounds come straight from the screen. In the button path validarPeriodo has
            // already checked that both are present and in order.
            List<NotaFiscalTerceiros> notasTerceiros = service.findNotasPorPeriodo(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            List ret = new ArrayList<>();
            for (NotaFiscalTerceiros nf : notasTerceiros) {
                // The refresh must come before contabilizar so that the lot is built from the
                // updated accounts. A failure there throws and discards every note posted so far.
                if (chcAtualizarPlanoContas.isSelected()) {
                    atualizarPlanosConta(nf);
                }
                // An existing link is reused. Otherwise a new one is wired in both directions, so
                // the getIntegracaoNotaTerceiros call below never returns null.
                IntegracaoNotaTerceirosNotas i = nf.getIntegracaoNotaTerceiros();
                if (i == null) {
                    i = new IntegracaoNotaTerceirosNotas();
                    i.setNotaFiscalTerceiros(nf);
                    nf.setIntegracaoNotaTerceiros(i);
                }
                // The lot is built in memory and attached to the link. Nothing is saved here;
                // persistence happens only in confirmAction.
                LoteContabil lote = compLancamentosEntradaSaidaFiscais.contabilizar(nf, getOpcoesContabeis());
                nf.getIntegracaoNotaTerceiros().setLoteContabil(lote);
                ret.add(nf.getIntegracaoNotaTerceiros());
            }
            return ret;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Notas Fiscais de Terceiros." + ex.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        // getTable returns a ContatoTable subclass, so the note rows get the red highlighting
        // while tblLancamento stays a plain table.
        tblNotas = getTable();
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

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabiliza\u00e7\u00e3o"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(270, 90));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(270, 90));

        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new java.awt.GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new java.awt.GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a data final do per\u00edodo");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do per\u00edodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Users cannot type an identifier, so the only way to edit an existing record is through
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarNotas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarNotas.setText("Buscar Notas");
        btnBuscarNotas.setMaximumSize(new java.awt.Dimension(200, 18));
        btnBuscarNotas.setMinimumSize(new java.awt.Dimension(200, 18));
        btnBuscarNotas.setPreferredSize(new java.awt.Dimension(200, 18));
        btnBuscarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 0, 0);
        interligacao.add(btnBuscarNotas, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 400));

        // This four-column placeholder model is replaced by LancamentoTableModel in initTable.
        tblLancamento.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new java.awt.Dimension(600, 250));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 250));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 250));

        // The placeholder is replaced by IntegrandoNfTerceirosTableModel in initTable, which also
        // adds the selection listener.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        interligacao.add(contatoPanel2, gridBagConstraints);

        // This checkbox affects only the search on this tab; the reprocessing tab reads
        // chcAtualizarPlanoContas1 instead.
        chcAtualizarPlanoContas.setText("Atualizar Planos de contas das notas fiscais conforme parametriza\u00e7\u00f5es");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        interligacao.add(chcAtualizarPlanoContas, gridBagConstraints);

        contatoTabbedPane1.addTab("Integra\u00e7\u00e3o", interligacao);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabiliza\u00e7\u00e3o"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(270, 90));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(270, 90));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new java.awt.GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new java.awt.GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do per\u00edodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do per\u00edodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, ir\u00e1 reprocessar todos os lan\u00e7amentos das notas no per\u00edodo informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new java.awt.GridBagConstraints());

        chcFiltrarNumeroSerie.setText("Filtrar por S\u00e9rie e N\u00famero da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlReprocessamento.add(chcFiltrarNumeroSerie, gridBagConstraints);

        lblSerie.setText("S\u00e9rie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaInicial, gridBagConstraints);

        txtSerieNota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerieNota.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. Nota Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(txtNrNotaFinal, gridBagConstraints);

        lblNumeroNota2.setText("Nr. Nota Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        pnlNota.add(lblNumeroNota2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlReprocessamento.add(pnlNota, gridBagConstraints);

        // This is a separate checkbox from the integration tab's one, so the two tabs keep
        // independent choices.
        chcAtualizarPlanoContas1.setText("Atualizar Planos de contas das notas fiscais conforme parametriza\u00e7\u00f5es");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlReprocessamento.add(chcAtualizarPlanoContas1, gridBagConstraints);

        contatoTabbedPane1.addTab("Reprocessamento de Lan\u00e7amentos", pnlReprocessamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated handler only forwards to the no-argument method, which keeps the logic outside
     * the generated block.
     */
    private void btnBuscarNotasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarNotasActionPerformed
        btnBuscarNotasActionPerformed();
    }//GEN-LAST:event_btnBuscarNotasActionPerformed

    /**
     * Forwards to the no-argument method, like the search handler.
     */
    private void btnReprocessarNotasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReprocessarNotasActionPerformed
        btnReprocessarNotasActionPerformed();
    }//GEN-LAST:event_btnReprocessarNotasActionPerformed

    /**
     * Installs the real models and column models for both tables and links them: a selection in
     * tblNotas drives the contents of tblLancamento.
     */
    private void initTable() {
        // The note table starts empty. Its rows are the Object[] pairs that convertNotas produces.
        tblNotas.setModel(new IntegrandoNfTerceirosTableModel(new ArrayList<Object[]>()));
        tblNotas.setColumnModel(new IntegrandoNfTerceirosColumnModel());
        tblNotas.setReadWrite();

        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selection listener clears the entries table and then shows the selected
                // note's entries. A note whose LoteContabil is null leaves it empty.
                tblLancamento.clear();
                // getSelectedObject yields null when nothing is selected, for example after the
                // table is cleared, and then the entries table simply stays empty.
                Object[] linha = (Object[]) tblNotas.getSelectedObject();
                if (linha != null) {
                    IntegracaoNotaTerceirosNotas integracao = (IntegracaoNotaTerceirosNotas) linha[0];
                    LoteContabil lote = integracao.getLoteContabil();
                    if (lote != null) {
                        // The false argument is passed through to addRows as is.
                        tblLancamento.addRows(lote.getLancamentos(), false);
                    }
                }
            }
        });

        // Entry rows are the lot's Lancamento objects, which are added directly by the selection
        // listener.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<Lancamento>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadWrite();
    }

    /**
     * Loads a stored record onto the screen. Every stored link comes back ticked, because
     * convertNotas marks each row true, so saving again without changes keeps the same set.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Clearing first makes sure no rows from an earlier search or record remain.
            tblNotas.clear();
            tblNotas.addRows(convertNotas(vo.getNotaTerceiros()), false);
        }
    }

    /**
     * Initializes the record and its link list through the generic DAO at level 1, then each
     * linked note's getUnidadeFatFornecedor at level 2. The loop calls getNotaFiscalTerceiros() on
     * every link, so each link must carry a note.
     */
    @Override
    public void initializeObject(Object o) {
        IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) o;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        initializeObject(BaseDAO.GENERIC_DAO, vo.getNotaTerceiros(), 1);
        for (IntegracaoNotaTerceirosNotas n : vo.getNotaTerceiros()) {
            initializeObject(BaseDAO.GENERIC_DAO, n.getNotaFiscalTerceiros().getUnidadeFatFornecedor(), 2);
        }
    }

    /**
     * Always builds a fresh record from the screen and never edits the loaded instance. Only the
     * ticked rows become its note list.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoNotaFiscalTerceiros vo = new IntegracaoNotaFiscalTerceiros();
        // Null, zero or negative identifiers are not copied, so such a record has no identifier
        // set.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setNotaTerceiros(getNotas());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        currentObject = vo;
    }

    /**
     * Collects index 0 of every row whose tick equals Boolean true. Example: rows [A, true], [B,
     * false] and [C, true] give [A, C]; an empty table gives an empty list.
     */
    private List getNotas() {
        List notas = new ArrayList();
        for (Object o : tblNotas.getObjects()) {
            Object[] linha = (Object[]) o;
            if (linha[1].equals(true)) {
                notas.add(linha[0]);
            }
        }
        return notas;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIntegracaoNotaFiscalTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Both checks run on the calling code before any task is started, and the && skips the lock
     * query when the period is invalid.
     */
    private void btnBuscarNotasActionPerformed() {
        if (validarPeriodo() && verificaBloqueio()) {
            // The search and the table fill run inside a MentorRunnable labelled with this class's
            // name and "Pesquisando Notas", which is handed to MainFrame to start.
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {
                @Override
                public void run() {
                    List notas = notasTerceirosPorPeriodo();
                    // An empty list covers both "no notes found" and a failed search, because
                    // notasTerceirosPorPeriodo returns an empty list on error.
                    if (!notas.isEmpty()) {
                        // addRows with false shows the found notes in place of the rows there.
                        tblNotas.addRows(convertNotas(notas), false);
                        DialogsHelper.showInfo("Notas carregadas com sucesso.");
                    } else {
                        ContatoDialogsHelper.showInfo("N\u00e3o existem notas a serem contabilizadas no per\u00edodo informado.");
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Wraps each element as [element, true], so every note starts ticked. An empty input gives an
     * empty list. It is used for fresh search results and for saved links alike.
     */
    private List convertNotas(List notas) {
        List resultado = new ArrayList();
        for (Object o : notas) {
            Object[] linha = new Object[2];
            linha[0] = o;
            linha[1] = true;
            resultado.add(linha);
        }
        return resultado;
    }

    /**
     * Checks in order: initial date present, final date present, initial not after final. The
     * first failure shows a message, focuses the field and returns false. Equal dates pass because
     * after() is false for the same instant; 01/03 to 01/03 is accepted, 02/03 to 01/03 is
     * rejected.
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
     * Queries the lock service only when the company's IntegrarNFTerceirosBloqueioNF setting is
     * null or 0. For any other value it returns true without a query.
     */
    private boolean verificaBloqueio() {
        List bloqueio = null;
        if ((StaticObjects.getEmpresaContabil().getIntegrarNFTerceirosBloqueioNF() == null)
                || StaticObjects.getEmpresaContabil().getIntegrarNFTerceirosBloqueioNF().equals((short) 0)) {
            try {
                ServiceBloqueioNotaFiscalTerceirosImpl service = (ServiceBloqueioNotaFiscalTerceirosImpl) ConfApplicationContext.getBean(ServiceBloqueioNotaFiscalTerceirosImpl.class);
                // The service is asked about the final date of the period and the logged company
                // only.
                bloqueio = service.verificaBloqueio(txtDataFinal.getCurrentDate(), getLogedEmpresa());
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar por Integra\u00e7oes anteriores.");
            }
            // A non-empty result means an earlier lock or integration already covers the period,
            // so the search is refused.
            if ((bloqueio != null) && (!bloqueio.isEmpty())) {
                DialogsHelper.showError("J\u00e1 existe uma Bloqueio/Integra\u00e7\u00e3o de Notas Fiscais de Terceiros no per\u00edodo informado.");
                return false;
            }
        }

        if ((bloqueio != null) && (!bloqueio.isEmpty())) {
            DialogsHelper.showError("J\u00e1 existe um Bloqueio de Lan\u00e7amento Cont\u00e1bil no per\u00edodo informado.");
            return false;
        }
        return true;
    }

    /**
     * Deletes the loaded record through the integration service. With no current object nothing
     * happens.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) currentObject;
            ServiceIntegracaoNotaFiscalTerceirosImpl service = (ServiceIntegracaoNotaFiscalTerceirosImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaFiscalTerceirosImpl.class);
            service.delete(vo);
        }
    }

    /**
     * beforeSave and saveOrUpdate run in that order, and each result replaces currentObject, so
     * later code and the caller see the instance the service returned.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ServiceIntegracaoNotaFiscalTerceirosImpl service = (ServiceIntegracaoNotaFiscalTerceirosImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaFiscalTerceirosImpl.class);
        ServiceIntegracaoNotaTerceirosNotasImpl serviceIntegracaoNotaTerceirosNotas = (ServiceIntegracaoNotaTerceirosNotasImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaTerceirosNotasImpl.class);
        currentObject = service.beforeSave((IntegracaoNotaFiscalTerceiros) currentObject);
        currentObject = service.saveOrUpdate((IntegracaoNotaFiscalTerceiros) currentObject);
        // Unticked rows are not part of the saved record, because getNotas left them out. Any that
        // already belong to an integration and have a lot with an identifier get their link row
        // deleted by id.
        for (Object o : tblNotas.getObjects()) {
            Object[] linha = (Object[]) o;
            if (linha[1].equals(false)) {
                IntegracaoNotaTerceirosNotas n = (IntegracaoNotaTerceirosNotas) linha[0];
                if ((n.getLoteContabil().getIdentificador() != null) && (n.getIntegracaoNotaFiscalTerceiros() != null)) {
                    serviceIntegracaoNotaTerceirosNotas.deleteById(new Long[]{n.getIdentificador()});
                }
            }
        }
    }

    /**
     * Returns false without a message when no record has been built yet. It then re-runs
     * validarPeriodo on the screen dates and requires at least one ticked note.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) currentObject;
        if (vo == null) {
            return false;
        }

        if (!validarPeriodo()) {
            return false;
        }

        if ((vo.getNotaTerceiros() == null) || (vo.getNotaTerceiros().isEmpty())) {
            DialogsHelper.showError("N\u00e3o existem Notas Fiscais de Terceiros a serem contabilizadas!");
            // Focus goes to the search button because loading notes is the way to fill the list.
            btnBuscarNotas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * All reprocessing is delegated to the service together with the reprocessing tab's
     * plan-refresh flag and the accounting options. It returns true only when the service call
     * returns; any ExceptionBase propagates to the caller.
     */
    public Object reprocessarPeriodo(Date dataIn, Date dataFim, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) throws ExceptionBase {
        ServiceIntegracaoNotaFiscalTerceirosImpl service = (ServiceIntegracaoNotaFiscalTerceirosImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaFiscalTerceirosImpl.class);
        service.reprocessar(dataIn, dataFim, filtrarNumeroSerie, serie, numeroInicial, numeroFinal, chcAtualizarPlanoContas1.isSelectedFlag(), getOpcoesContabeis());
        return true;
    }

    private void btnReprocessarNotasActionPerformed() {
        // The inputs are captured into final locals before validation so the anonymous
        // MentorRunnable works on this exact snapshot of the screen.
        final Date dataIn = txtDataInicialRep.getCurrentDate();
        final Date dataFim = txtDataFinalRep.getCurrentDate();
        final Short filtrarNumeroSerie = chcFiltrarNumeroSerie.isSelectedFlag();
        final String serie = txtSerieNota.getText().trim();
        final Integer numeroInicial = txtNrNotaInicial.getInteger();
        final Integer numeroFinal = txtNrNotaFinal.getInteger();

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

        // With the filter on, a blank series only triggers an informational notice and the run
        // goes ahead, but a null or zero initial or final number stops it.
        if (chcFiltrarNumeroSerie.isSelected()) {
            if ((txtSerieNota.getText() == null) || (txtSerieNota.getText().trim().length() == 0)) {
                DialogsHelper.showInfo("N\u00e3o foi informado s\u00e9rie da nota fiscal! Ser\u00e1 pesquisado notas com s\u00e9ries n\u00e3o informadas.");
            }
            if ((txtNrNotaInicial.getInteger() == null) || (txtNrNotaInicial.getInteger() == 0)) {
                DialogsHelper.showError("Informe o n\u00famero inicial da nota fiscal!");
                txtNrNotaInicial.requestFocus();
                return;
            }
            if ((txtNrNotaFinal.getInteger() == null) || (txtNrNotaFinal.getInteger() == 0)) {
                DialogsHelper.showError("Informe o n\u00famero final da nota fiscal!");
                txtNrNotaFinal.requestFocus();
                return;
            }
        }

        // Reprocessing runs inside a MentorRunnable registered with MainFrame. The success message
        // is shown only after reprocessarPeriodo returns.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Notas") {
            @Override
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);
                    DialogsHelper.showInfo("Notas reprocessados com sucesso.");
                } catch (Exception ex) {
                    IntegrandoNotasFiscaisTerceirosFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao reprocessar as notas fiscais.\n\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Tabela de notas que destaca em vermelho as linhas cujos lancamentos
     * estao ausentes, zerados ou com a mesma conta a debito e a credito.
     */
    private ContatoTable getTable() {
        // prepareRenderer is called for every cell. It paints the whole row red by colouring each
        // of its cells when the row's link fails contemLancZerado.
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(
                    TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The renderer gets a view row, which may differ from the model row after sorting,
                // so it is converted before getObject reads the row pair.
                int aux = convertRowIndexToModel(row);
                Object[] linha = (Object[]) getObject(aux);
                IntegracaoNotaTerceirosNotas r = (IntegracaoNotaTerceirosNotas) linha[0];
                // Selected rows are left uncoloured so the selection colour stays visible; both
                // row and getSelectedRows are view indices.
                if (!isLineSelected(row)) {
                    if (contemLancZerado(r)) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            // Compares against tblNotas, which is this same table once the field has been assigned
            // from getTable.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblNotas.getSelectedRows().length; i++) {
                    if (tblNotas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // A null link is never flagged. A missing lot, or a lot with no entries, is flagged.
            // Otherwise the row is flagged at the first entry whose value is null or not above
            // zero, or whose debit account equals its credit account. Example: entries of 150.0
            // and 0.0 flag the row at the second one.
            private boolean contemLancZerado(IntegracaoNotaTerceirosNotas r) {
                if (r == null) {
                    return false;
                }
                if (r.getLoteContabil() == null) {
                    return true;
                }
                if ((r.getLoteContabil().getLancamentos() == null) || (r.getLoteContabil().getLancamentos().isEmpty())) {
                    return true;
                }
                for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                    if ((l.getValor() == null) || (l.getValor() <= 0)) {
                        return true;
                    } else if ((l.getPlanoContaDeb() != null) && (l.getPlanoContaDeb().equals(l.getPlanoContaCred()))) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Refreshes and re-posts the note's accounts through SCompToolsContabilNotaTerceiros with the
     * flag true. Any ExceptionBase is logged and rethrown as an ExceptionService carrying its
     * formatted message, which the search loop treats as a failure for the whole run.
     */
    public void atualizarPlanosConta(final NotaFiscalTerceiros vo) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        try {
            SCompToolsContabilNotaTerceiros comp = (SCompToolsContabilNotaTerceiros) Context.get(SCompToolsContabilNotaTerceiros.class);
            comp.atualizarContabilizar(vo, true);
            return;
        } catch (ExceptionBase ex) {
            TLogger.get(ex.getClass()).error(ex);
            throw new ExceptionService(ex.getFormattedMessage());
        }
    }

}
