/*
 * Screen that posts title payments ("baixas de títulos") into accounting batches for a date range,
 * and that reprocesses the entries of payments already posted. On the first tab, the search checks
 * the period and the accounting lock. It then runs a background task that asks
 * ServiceIntegracaoBaixaTitulosImpl for payment-form groups and turns each group into an
 * integration row holding its accounting batch. The groups table keeps rows shaped as
 * [integration, selected flag], and selecting one fills the payments table and the entries table
 * from that integration. screenToCurrentObject builds an IntegracaoBaixaTitulos from the checked
 * rows, and confirmAction passes currentObject through the service's beforeSave and saveOrUpdate.
 * The second tab calls reprocessarBaixas for a period, optionally limited to one payment id.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.integracaobaixatitulos.ServiceIntegracaoBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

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
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegGrBaixaTitColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegGrBaixaTitTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegrandoBaixaTituloColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model.IntegrandoBaixaTituloTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Front - Integração de baixas de titulos
 */
public class IntegrandoBaixaTituloFrame extends BasePanel implements Delete, OptionMenuClass {

    private HashMap hashGrupo = new HashMap();
	/**
	 * Error logger used by the lock check, the reprocessing task and the unlink option.
	 */
	private final TLogger logger = TLogger.get( getClass() );
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnBuscarBaixas;
    private ContatoButton btnReprocessarNotas;
    private ContatoCheckBox chcAtualizarPlanoConta;
    private ContatoCheckBox chcFiltrarIdBaixa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel interligacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlGrupoEmpresa;
    /**
     * Second tab, holding the reprocessing period, the id filter, the chart-of-accounts checkbox
     * and the reprocess button.
     */
    private ContatoPanel pnlReprocessamento;
    /**
     * Payments of the group selected in tblGruposBaixa; it is refilled on every selection change.
     */
    private ContatoTable tblBaixaTitulos;
    /**
     * Integration groups, one row per group as a two-slot Object array
     * [IntegracaoBaixaTituloGrupoBaixaFormas, Boolean]; built by getTable so it gets the red-row
     * renderer.
     */
    private ContatoTable tblGruposBaixa;
    /**
     * Accounting entries of the selected group's batch; read-only once initTable runs.
     */
    private ContatoTable tblLancamento;
    /**
     * Period fields of the first tab; they feed the search, validarPeriodo, the lock check and the
     * dates stored on the saved record.
     */
    private ContatoDateTextField txtDataFinal;
    /**
     * Period fields of the reprocessing tab; they are separate from the first tab's dates and are
     * read only by btnReprocessarNotasActionPerformed.
     */
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    /**
     * Payment id for reprocessing; hidden unless chcFiltrarIdBaixa is checked.
     */
    private ContatoLongTextField txtIdBaixaTitulo;
    /**
     * Identifier of the loaded integration; read-only, filled by currentObjectToScreen and copied
     * back by screenToCurrentObject.
     */
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters. initComponents creates every widget, and initTable then replaces the
     * placeholder table models, so it has to run second. exibirIdBaixaTitulo runs last so that the
     * id field starts hidden while its checkbox is unchecked.
     */
    public IntegrandoBaixaTituloFrame() {
        initComponents();
        initTable();
        // Sets the "ACCESS" client property of the reprocessing tab panel to -10; nothing in this
        // class reads it back.
        pnlReprocessamento.putClientProperty("ACCESS", -10);
        exibirIdBaixaTitulo();
    }

    /**
     * Loads the groups to post for the first tab's period, keeps only those whose integration came
     * back with an accounting batch, and appends them to the groups table.
     */
    private void baixasTitulosPorPeriodo() {
        // The work runs inside a MentorRunnable handed to MainFrame, which starts it. Result and
        // error dialogs are shown from inside run.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Pesquisando Baixas") {

            @Override
            public void run() {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                try {
                    // The service is fetched from the Spring context on each run rather than held
                    // in a field.
                    ServiceIntegracaoBaixaTitulosImpl serviceIntegracaoBaixaTitulos = (ServiceIntegracaoBaixaTitulosImpl) ConfApplicationContext.getBean(ServiceIntegracaoBaixaTitulosImpl.class);
                    // The dates are read from the fields again here, together with the accounting
                    // options and the logged company, so the query uses the values present when
                    // the task runs.
                    List<GrupoDeBaixaFormas> baixas = serviceIntegracaoBaixaTitulos.buscaBaixas(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), getOpcoesContabeis(), getLogedEmpresa());
                    Boolean show = false;
                    List<IntegracaoBaixaTituloGrupoBaixaFormas> integracoes = new ArrayList<IntegracaoBaixaTituloGrupoBaixaFormas>();
                    for (GrupoDeBaixaFormas gf : baixas) {
                        // Each group is posted on its own. A null result, or one whose
                        // loteContabil is null, is left out and only raises the shared notice.
                        // Example: of 3 groups, one returns without a batch, so 2 rows are added,
                        // the "no entries" notice shows once, and then "Baixas carregadas."
                        // follows.
                        IntegracaoBaixaTituloGrupoBaixaFormas integracao = serviceIntegracaoBaixaTitulos.contabilizaBaixas(gf, getOpcoesContabeis(),getLogedEmpresa());
                        if(integracao != null && integracao.getLoteContabil() != null){
                            integracoes.add(integracao);
                        } else {
                            show = true;
                        }
                    }
                    if(show){
                        DialogsHelper.showInfo("Alguma(s) baixas não foram adicionadas pois não existem lançamentos para a(s) mesma(s).");
                    }
                    // convertBaixas marks every loaded row as selected, so all of them go into the
                    // save unless unchecked. The table is not cleared first;
                    // btnFindTitulosActionPerformed clears only the payments table, so a second
                    // search adds its rows after the existing ones.
                    tblGruposBaixa.addRows(convertBaixas(integracoes), false);
                    // This decides between "nothing to post" and "loaded" from the kept
                    // integrations only, after any notice about skipped groups.
                    if(integracoes.isEmpty()) {
                        DialogsHelper.showInfo("Não existem baixas a serem contabilizadas.");
                    } else {
                        DialogsHelper.showInfo("Baixas carregadas.");
                    }
                } catch (Exception ex) {
                    // Failures here go to java.util.logging rather than the class logger, and the
                    // exception text is shown to the user.
                    Logger.getLogger(IntegrandoBaixaTituloFrame.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError("Erro ao pesquisar as Baixas de Título:\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Appends one entry to the entries table; this class itself does not call it.
     */
    public void insereLancamento(Lancamento lancamento) {
        tblLancamento.addRow(lancamento);
    }

    @SuppressWarnings("unchecked") // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // getTable is used instead of a plain ContatoTable so that rows with a doubtful batch are
        // painted red.
        tblGruposBaixa = getTable();
        jScrollPane2 = new JScrollPane();
        tblBaixaTitulos = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        interligacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        btnBuscarBaixas = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel4 = new ContatoPanel();
        pnlGrupoEmpresa = new SearchEntityFrame();
        contatoLabel7 = new ContatoLabel();
        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        chcFiltrarIdBaixa = new ContatoCheckBox();
        txtIdBaixaTitulo = new ContatoLongTextField();
        chcAtualizarPlanoConta = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        jScrollPane3.setMinimumSize(new Dimension(250, 27));

        // Placeholder model with four empty rows; initTable replaces it with
        // IntegGrBaixaTitTableModel.
        tblGruposBaixa.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblGruposBaixa);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(800, 400));
        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(500, 200));

        tblBaixaTitulos.setModel(new DefaultTableModel(
        new Object [][] {

        },
        new String [] {

        }
        ));
        // A zero preferred viewport size leaves the scroll pane's own minimum, preferred and
        // maximum sizes in control of the payments table area.
        tblBaixaTitulos.setPreferredScrollableViewportSize(new Dimension(0, 0));
        jScrollPane2.setViewportView(tblBaixaTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMaximumSize(new Dimension(600, 400));
        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Placeholder model; initTable swaps in LancamentoTableModel and LancamentoColumnModel.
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
        tblLancamento.setMaximumSize(new Dimension(300, 64));
        tblLancamento.setMinimumSize(new Dimension(300, 64));
        tblLancamento.setPreferredScrollableViewportSize(new Dimension(300, 64));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        interligacao.setMaximumSize(new Dimension(1307, 503));
        interligacao.setMinimumSize(new Dimension(350, 140));
        interligacao.setPreferredSize(new Dimension(350, 140));

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(270, 130));
        contatoPanel1.setPreferredSize(new Dimension(270, 90));

        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a data final do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        // The icon is loaded from the classpath. If the image is absent, getResource returns null
        // and the ImageIcon constructor throws, so the screen cannot be built.
        btnBuscarBaixas.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarBaixas.setLabel("Buscar Baixas de Títulos");
        btnBuscarBaixas.setMaximumSize(new Dimension(200, 20));
        btnBuscarBaixas.setMinimumSize(new Dimension(200, 20));
        btnBuscarBaixas.setPreferredSize(new Dimension(200, 20));
        btnBuscarBaixas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarBaixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnBuscarBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Read-only because the identifier only comes from a saved record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        interligacao.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        interligacao.add(pnlGrupoEmpresa, gridBagConstraints);

        // User note: payments generated by compensation are listed but posted only once, in the
        // main payment.
        contatoLabel7.setText("As baixas geradas por compensação são exibidas, mas contabilizadas em uma baixa apenas, na principal.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        interligacao.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(interligacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Integração", contatoPanel3);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new Dimension(320, 80));
        contatoPanel6.setPreferredSize(new Dimension(320, 80));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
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
            public void actionPerformed(ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        // User note: reprocessing deletes all entries of the period's payments and creates them
        // again.
        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos das baixas no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new GridBagConstraints());

        chcFiltrarIdBaixa.setText("Filtrar por Id. Baixa Título específica neste período");
        // Each toggle re-runs exibirIdBaixaTitulo, which shows or hides the id field.
        chcFiltrarIdBaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarIdBaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlReprocessamento.add(chcFiltrarIdBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlReprocessamento.add(txtIdBaixaTitulo, gridBagConstraints);

        // Its state reaches the service only through isSelectedFlag in reprocessarPeriodo; the
        // action handler below does nothing.
        chcAtualizarPlanoConta.setText("Atualizar plano de contas de acordo com a parametrização feita em Opções Contábeis de Baixa de Títulos");
        chcAtualizarPlanoConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcAtualizarPlanoContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlReprocessamento.add(chcAtualizarPlanoConta, gridBagConstraints);

        contatoTabbedPane1.addTab("Reprocessamento de Lançamentos", pnlReprocessamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarBaixasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarBaixasActionPerformed
        // Delegates to the validated search flow.
        btnFindTitulosActionPerformed();
    }//GEN-LAST:event_btnBuscarBaixasActionPerformed

    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnReprocessarNotasActionPerformed
        // Delegates to the overload without parameters, which validates the input and starts the
        // reprocessing task.
        btnReprocessarNotasActionPerformed();
    }//GEN-LAST:event_btnReprocessarNotasActionPerformed

    private void chcFiltrarIdBaixaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarIdBaixaActionPerformed
        // Keeps the id field's visibility in step with the checkbox.
        exibirIdBaixaTitulo();
    }//GEN-LAST:event_chcFiltrarIdBaixaActionPerformed

    private void chcAtualizarPlanoContaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcAtualizarPlanoContaActionPerformed
    }//GEN-LAST:event_chcAtualizarPlanoContaActionPerformed

    @SuppressWarnings("serial")
    private void initTable() {
        tblBaixaTitulos.setModel(new IntegrandoBaixaTituloTableModel(new ArrayList()));
        tblBaixaTitulos.setColumnModel(new IntegrandoBaixaTituloColumnModel());
        tblBaixaTitulos.setReadWrite();
        tblGruposBaixa.setModel(new IntegGrBaixaTitTableModel(null));
        tblGruposBaixa.setColumnModel(new IntegGrBaixaTitColumnModel());
        tblGruposBaixa.setReadWrite();
        // On each selection change, the detail tables are rebuilt from the integration in the
        // selected row's first slot.
        tblGruposBaixa.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject returns the row array built by convertBaixas; slot 0 is the
                // integration and slot 1 is the include flag.
                Object[] linha = (Object[]) tblGruposBaixa.getSelectedObject();
                if(ToolMethods.isNotNull(linha)) {
                    // Both detail tables are cleared first so that they never mix data from two
                    // groups.
                    tblBaixaTitulos.clear();
                    tblLancamento.clear();
                    IntegracaoBaixaTituloGrupoBaixaFormas b = (IntegracaoBaixaTituloGrupoBaixaFormas) linha[0];
                    if(ToolMethods.isNotNull(b) && ToolMethods.isNotNull(b.getGrupoDeBaixaFormas())) {
                       // Payments come from the integration's GrupoDeBaixaFormas and are shown
                       // only when that group is present.
                       tblBaixaTitulos.addRows(b.getGrupoDeBaixaFormas().getBaixaTitulo(), false);
                    }
                    // Entries are shown only when the batch exists and its list is non-empty;
                    // otherwise the entries table stays cleared.
                    if(ToolMethods.isNotNull(b.getLoteContabil()) && ToolMethods.isNotNull(b.getLoteContabil().getLancamentos()) && !b.getLoteContabil().getLancamentos().isEmpty()) {
                       tblLancamento.addRows(b.getLoteContabil().getLancamentos(), false);
                    }

                }
            }
        });

        tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblGruposBaixa.addRows(convertBaixas(vo.getGruposDeBaixa()), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        IntegracaoBaixaTitulos vo = new IntegracaoBaixaTitulos();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The groups are gathered before the dates are set; getLotesContabeis also points each
        // chosen integration back at this new vo.
        vo.setGruposDeBaixa(getLotesContabeis(vo));
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        currentObject = vo;
    }

    /**
     * Collects the integrations whose row flag equals Boolean true. Each one has its
     * integracaoBaixaTitulos set to vo, which changes the objects held in the table rows. Example:
     * 3 rows with flags true, false, true give a 2-element list.
     */
    private List<IntegracaoBaixaTituloGrupoBaixaFormas> getLotesContabeis(IntegracaoBaixaTitulos vo) {
        List<IntegracaoBaixaTituloGrupoBaixaFormas> lotes = new ArrayList<IntegracaoBaixaTituloGrupoBaixaFormas>();
        for (Object objeto : tblGruposBaixa.getObjects()) {
            Object[] linha = (Object[]) objeto;
            if (linha[1].equals(true)) {
                IntegracaoBaixaTituloGrupoBaixaFormas integracao = ((IntegracaoBaixaTituloGrupoBaixaFormas) linha[0]);
                integracao.setIntegracaoBaixaTitulos(vo);
                lotes.add(integracao);
            }
        }
        return lotes;
    }

    @Override
    public BaseDAO getDAO() {
        // DAO used by the base panel for this screen's records.
        return DAOFactory.getInstance().getIntegracaoBaixaTitulosDAO();
    }

    @Override
    public void getFirstFocus() {
        // The start date of the first tab takes focus first.
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    private void btnFindTitulosActionPerformed() {
        // Order: the period must be valid, then the lock check runs, then the payments table is
        // cleared and the background search starts.
        if (validarPeriodo()) {
            if (verificaBloqueio()) {
                tblBaixaTitulos.clear();
                baixasTitulosPorPeriodo();
            }
        }
    }

    /**
     * Checks the first tab's dates in order: start present, end present, start not after end.
     * Equal dates pass, because after() is false for them. Example: start on the 10th and end on
     * the 5th shows the error and focuses the start field. On failure it returns false after
     * focusing the offending field.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Asks BloqueioContabilService whether a lock or integration already covers the period. A
     * non-null Long only triggers the warning that only unposted payments will be searched, and
     * the method returns true either way, so the search goes on. A service error is logged and
     * shown, bloqueio stays null, and the result is also true.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        Long bloqueio = null;
        try {
            bloqueio = (Long) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_BAIXA_TITULOS);
        } catch (ExceptionService ex) {
            logger.error( ex.getMessage(), ex );
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
        }
        if (bloqueio != null) {
            DialogsHelper.showError("Já existe uma Bloqueio/Integração de Baixa de Títulos no período informado. Somente serão pesquisadas baixas sem contabilização.");
            return true;
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
        ServiceIntegracaoBaixaTitulosImpl serviceIntegracaoBaixaTitulos = (ServiceIntegracaoBaixaTitulosImpl) ConfApplicationContext.getBean(ServiceIntegracaoBaixaTitulosImpl.class);
        serviceIntegracaoBaixaTitulos.delete(vo);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", vo);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
        request.setAttribute("integracao", vo);
        request.setAttribute("baixas", tblBaixaTitulos.getObjects());
        request.setAttribute("grupoDeBaixa", tblGruposBaixa.getObjects());
        ServiceIntegracaoBaixaTitulosImpl serviceIntegracaoBaixaTitulos = (ServiceIntegracaoBaixaTitulosImpl) ConfApplicationContext.getBean(ServiceIntegracaoBaixaTitulosImpl.class);
        vo = serviceIntegracaoBaixaTitulos.beforeSave(vo);
        serviceIntegracaoBaixaTitulos.saveOrUpdate(vo);
    }

    @Override
    public boolean isValidBeforeSave() {
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
        if (vo == null) {
            return false;
        }
        if(!validarPeriodo()) {
            return false;
        }
        if (vo.getGruposDeBaixa() == null || vo.getGruposDeBaixa().isEmpty()) {
            DialogsHelper.showError("Não existem Baixas de Títulos a serem contabilizadas!");
            btnBuscarBaixas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Wraps each element in a two-slot row [element, true]; this is the row shape that the groups
     * table listener, getLotesContabeis and the renderer all read. An empty input gives an empty
     * list.
     */
    private List convertBaixas(List baixas) {
        List resultado = new ArrayList();
        for (Object baixa : baixas) {
            Object[] linha = new Object[2];
            linha[0] = baixa;
            linha[1] = true;
            resultado.add(linha);
        }
        return resultado;
    }

    /**
     * Runs the service's reprocessing for the logged company. The short flag in front of idBaixa
     * is 1 when ToolMethods.isWithData(idBaixa) holds and 0 otherwise. The other literal flags and
     * nulls are passed unchanged, and the chart-of-accounts checkbox goes in as its flag. It
     * returns true whenever the service call does not throw.
     */
    public Object reprocessarPeriodo(Date dataIn, Date dataFim, Long idBaixa) throws Exception {
        ServiceIntegracaoBaixaTitulosImpl serviceIntegracaoBaixaTitulos = (ServiceIntegracaoBaixaTitulosImpl) ConfApplicationContext.getBean(ServiceIntegracaoBaixaTitulosImpl.class);
        serviceIntegracaoBaixaTitulos.reprocessarBaixas((short) 1, dataIn, dataFim, ToolMethods.isWithData(idBaixa) ? (short) 1 : (short) 0, idBaixa, (short) 0, null, (short) 0, null, chcAtualizarPlanoConta.isSelectedFlag(), getLogedEmpresa().getIdentificador());
        return true;
    }

    private void btnReprocessarNotasActionPerformed() {
        final Date dataIn = txtDataInicialRep.getCurrentDate();
        final Date dataFim = txtDataFinalRep.getCurrentDate();
        // The id is read only while the filter checkbox is on. The checkbox also controls the
        // check below and whether the field is visible.
        final Long idBaixa = chcFiltrarIdBaixa.isSelected() ? txtIdBaixaTitulo.getLong() : null;
        // Both reprocessing dates are required; unlike validarPeriodo, the order of the dates is
        // not checked here.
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
        // With the filter on, a missing id or 0 stops the run. Example: checkbox checked and field
        // empty gives null, so the error shows and focus moves to the id field.
        if(chcFiltrarIdBaixa.isSelected() && (idBaixa == null || idBaixa == 0)) {
            DialogsHelper.showError("Ao filtrar por Id. Baixa, informe o Id. da Baixa a ser reprocessada!");
            txtIdBaixaTitulo.requestFocus();
            return;
        }
        // The inputs were read and checked before the task, and are passed in through final
        // locals; the task only calls the service and reports the result.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Pesquisando Baixas"){
            @Override
            public void run() {
        try {
            reprocessarPeriodo(dataIn, dataFim, idBaixa);
            DialogsHelper.showInfo("Baixas de Títulos reprocessados com sucesso.");
        } catch (Exception ex) {
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError("Erro ao reprocessar as Baixas de Títulos.\n"+ex.getMessage());
        }
           }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida. Utilizar a exclusão de um único registro!");
    }
        @SuppressWarnings("serial")
    private ContatoTable getTable(){
        ContatoTable tb = new ContatoTable(){
            @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

            Component comp = super.prepareRenderer(renderer, row, column);
            // The view row is converted to a model index because getObject works on model
            // positions, which differ from view positions once rows are sorted.
            int aux = convertRowIndexToModel(row);
            Object[] linha = (Object[]) getObject(aux);
            IntegracaoBaixaTituloGrupoBaixaFormas r = (IntegracaoBaixaTituloGrupoBaixaFormas) linha[0];

            // Selected rows keep their selection colour. Only unselected rows with a doubtful
            // batch get the red background.
            if (!isLineSelected(row) && contemLancZerado(r)) {//algum lancamento das baixas selecionadas está zerado.
                comp.setBackground(Color.RED);
            }
            return comp;
        } 
        
        
        // Compares the view row with each index from getSelectedRows of the outer field
        // tblGruposBaixa, which after initComponents holds this same table.
        private boolean isLineSelected(int row){
            for (int i = 0; i < tblGruposBaixa.getSelectedRows().length; i++) {
                if(tblGruposBaixa.getSelectedRows()[i] == row){
                    return true;
                }
            }
            return false;
        }
        
        // Rules for red: a null integration is not red; a null batch is red; a batch with a null
        // or empty entry list is red. Otherwise the first entry that is null, has a null or
        // non-positive value, or uses the same debit and credit account makes it red. Example:
        // entries valued 100.0 and 0.0 are red because the second fails the <= 0 test.
        private boolean contemLancZerado(IntegracaoBaixaTituloGrupoBaixaFormas r){
            if(r == null){
                return false;
            }else if(r.getLoteContabil() == null){
                return true;
            }else if ( (r.getLoteContabil().getLancamentos() != null) && (!r.getLoteContabil().getLancamentos().isEmpty()) ){
                    for (Lancamento l: r.getLoteContabil().getLancamentos() ) {
                        if(l == null){
                            return true;
                        }else if((l.getValor() == null) || (l.getValor() <= 0d)) {
                            return true;
                        }else if ( l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                            return true;
                        }
                    }
                }else{
                    return true;
                }    
            
            
            return false;
        }  
        
    };        
    return tb;
    }

    /**
     * Offers one extra menu option, id 1, for unlinking groups from the loaded integration.
     */
    public List getOptions() {
        return ToolMethods.toList(new Object[]{
                    OptionMenu.newInstance().setIdOption(1).setTexto("Desvincular Baixas")
                });
    }

    public void processOption(OptionMenu option) {
        // Only option id 1 is handled; any other id is ignored.
        if (option.getIdOption() == 1) {
            desvincularBaixas();
        }
    }
    
    /**
     * Only ExceptionService is caught here, and it is logged with a generic error message. With no
     * record loaded, the user gets an info message and nothing is saved.
     */
    private void desvincularBaixas(){
        try {
            IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) currentObject;
            if(ToolMethods.isNull(vo)){
                DialogsHelper.showInfo("Selecione uma integração de baixas.");
                return;
            }
            // The user picks groups in a finder. The integration's entries of their payment forms
            // are taken off, and the result of the save becomes the new currentObject.
            List<GrupoDeBaixa> baixas = finderLista(DAOFactory.getInstance().getDAOGrupoDeBaixaTitulo());
            // The groups list of vo is changed in place. An integration is removed when the
            // GrupoDeBaixa of its payment forms is among the finder's picks, and picks that match
            // nothing remove nothing.
            vo.getGruposDeBaixa().removeIf(g -> baixas.contains(g.getGrupoDeBaixaFormas().getGrupoDeBaixa()));
            // The record is saved through Service.simpleSave with this screen's DAO.
            this.currentObject = Service.simpleSave(getDAO(), vo);
            DialogsHelper.showInfo("Baixas desvinculadas.");
        } catch (ExceptionService ex) {
            logger.error( ex );
            DialogsHelper.showError("Erro ao remover/desincular as baixas.");
        }
    }
    
    /**
     * Runs at construction and on each checkbox toggle, so the id field is visible exactly while
     * filtering by payment id is on.
     */
    private void exibirIdBaixaTitulo(){
        if(chcFiltrarIdBaixa.isSelected()){
            txtIdBaixaTitulo.setVisible(true);
        }else{
            txtIdBaixaTitulo.setVisible(false);
        }
    }
}
