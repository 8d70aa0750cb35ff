/*
 * Lets the user build, view and save a provision record for one period, made of per-employee items
 * listed in a table. The user enters a period, an optional percentage, an optional cost-center
 * filter and a company filter, then presses "Preencher Dados", which checks these inputs and runs
 * a background task that asks the provision service for computed items and adds them to the items
 * table. Leaving the period field fills defaults for the percentage and the company filter. On
 * save, screenToCurrentObject rebuilds the entity from the screen and recomputes each item's
 * monthly value; confirmAction then rejects duplicates and either saves through the service with
 * accounting entries or falls back to the base save.
 */
package mentor.gui.frame.rh.provisao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.provisao.EnumConsiderarEmpresa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementorservice.service.impl.provisaoferias.ServiceProvisaoFeriasImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.provisao.model.ProvisaoFeriasAcumuladaTableModel;
import mentor.gui.frame.rh.provisao.model.ProvisaoFeriasColumnModel;
import mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoFeriasAcumuladaFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class ProvisaoFeriasFrame extends BasePanel implements ActionListener, New, FocusListener {

    /**
     * Update timestamp of the loaded record, kept from currentObjectToScreen so
     * screenToCurrentObject can copy it onto the new entity; cleared by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private boolean existeProvisao = true;
    /**
     * Accounting batch of the loaded record; held between load and save because the screen has no
     * field for it, and cleared by clearScreen so a new record does not reuse it.
     */
    private LoteContabil loteContabil;
    private ContatoButton btnPreencherDados;
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoComboBox cmbConsiderarEmpresaMovimentacaoCompetencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblConsiderarEmpresaMovimentacaoCompetencia;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblItensProvisao;
    private ContatoTable tblLancCtbGerencial;
    private ContatoTable tblLancamentos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercDesoneracao;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * The order matters: the components must exist before listeners are attached, and the table
     * setup methods replace the placeholder models that initComponents installs.
     */
    public ProvisaoFeriasFrame() {
        initComponents();
        initEventos();
        inicializarTabela();
        initTableGerencial();
        initFields();
    }

    private void initFields() {

        // Ticking the checkbox shows the cost-center search panel and unticking hides it, so the
        // panel is visible only when the filter is on.
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);

        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());

    }

    /**
     * Builds the form on a GridBagLayout: header fields in rows 0 to 3, the company filter in rows
     * 4 and 5, the percentage in rows 6 and 7, the cost-center checkbox and panel in rows 8 and 9,
     * the fill button in row 13 and the three result tabs in row 14.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        btnPreencherDados = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblItensProvisao = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblLancCtbGerencial = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        // The constructor argument 4 is passed to the double field, presumably the number of
        // decimal places it uses.
        txtPercDesoneracao = new ContatoDoubleTextField(4);
        pnlCentroCusto = new CentroCustoSearchFrame();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        lblConsiderarEmpresaMovimentacaoCompetencia = new ContatoLabel();
        cmbConsiderarEmpresaMovimentacaoCompetencia = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setPreferredSize(new Dimension(400, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        btnPreencherDados.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnPreencherDados.setText("Preencher Dados");
        btnPreencherDados.setMaximumSize(new Dimension(140, 20));
        btnPreencherDados.setMinimumSize(new Dimension(140, 20));
        btnPreencherDados.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnPreencherDados, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(1000, 700));
        contatoTabbedPane1.setPreferredSize(new Dimension(1000, 700));

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder four-column model; inicializarTabela replaces it with the items model and
        // column model.
        tblItensProvisao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItensProvisao.setMaximumSize(new Dimension(300, 64));
        tblItensProvisao.setMinimumSize(new Dimension(300, 64));
        tblItensProvisao.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblItensProvisao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Provisões", contatoPanel1);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // Placeholder model; inicializarTabela swaps in the accounting-entry models and makes the
        // table read-only.
        tblLancamentos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Contabeis", contatoPanel2);

        jScrollPane5.setMinimumSize(new Dimension(700, 292));
        jScrollPane5.setPreferredSize(new Dimension(700, 292));

        // Placeholder model; initTableGerencial replaces it with the management-entry models.
        tblLancCtbGerencial.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblLancCtbGerencial.setMaximumSize(new Dimension(300, 64));
        tblLancCtbGerencial.setMinimumSize(new Dimension(300, 64));
        tblLancCtbGerencial.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane5.setViewportView(tblLancCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Gerenciais", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel3.setText("Perc. Desoneração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtPercDesoneracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        chkFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        // Toggling the checkbox in either direction clears the chosen cost center, so a value
        // picked earlier is never sent with a changed filter state.
        chkFiltrarCentroCusto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chkFiltrarCentroCusto, gridBagConstraints);

        lblConsiderarEmpresaMovimentacaoCompetencia.setText("Filtro Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblConsiderarEmpresaMovimentacaoCompetencia, gridBagConstraints);

        cmbConsiderarEmpresaMovimentacaoCompetencia.setMinimumSize(new Dimension(320, 25));
        cmbConsiderarEmpresaMovimentacaoCompetencia.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbConsiderarEmpresaMovimentacaoCompetencia, gridBagConstraints);
    }

    private void chkFiltrarCentroCustoActionPerformed(ActionEvent evt) {
        clearCentroCusto();
    }

    @Override
    public void currentObjectToScreen() {
        // Copies the loaded entity to the screen; when currentObject is null nothing is touched.
        ProvisaoFerias vo = (ProvisaoFerias) currentObject;

        if (vo != null) {
            // The identifier is shown only when it is positive, so a null or zero id leaves the
            // field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // Needs the entity's company and its person to be non-null, since the name is read
            // through both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtPeriodo.setPeriod(vo.getPeriodo());

            tblItensProvisao.addRows(vo.getItensProvisoes(), false);

            loteContabil = vo.getLoteContabil();
            if (loteContabil != null) {
                // Accounting entries are listed only when the record has a batch; with none, the
                // table is left unfilled.
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }

            txtPercDesoneracao.setDouble(vo.getPercDesoneracao());
            tblLancCtbGerencial.addRows(vo.getLancsGerencial(), false);

            chkFiltrarCentroCusto.setSelectedFlag(vo.getFiltrarCentroCusto());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();

            // The entity stores the company-filter choice as an id; EnumConsiderarEmpresa.get maps
            // it back to the enum constant that afterShow put in the combo model.
            EnumConsiderarEmpresa setConsiderarEmpresa = EnumConsiderarEmpresa.get(vo.getConsiderarEmpresa());
            cmbConsiderarEmpresaMovimentacaoCompetencia.setSelectedItem(setConsiderarEmpresa);
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh ProvisaoFerias is built on every call instead of updating currentObject, so
        // anything not copied here (besides the fields set below) is lost on save. dataCadastro is
        // taken from the date shown on screen.
        final ProvisaoFerias vo = new ProvisaoFerias();

        // Same positivity rule as on load: a missing or zero identifier leaves the new entity
        // without an id, so it is treated as a new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // The company always comes from the logged-in session, not from the text field, which is
        // read-only and only displays the name.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the end date of the period range is stored as the record's period.
        vo.setPeriodo(txtPeriodo.getFinalDate());

        vo.setItensProvisoes(tblItensProvisao.getObjects());

        // Each item is re-linked to the new entity, since the rows may still reference an earlier
        // instance, and its monthly value is recomputed from its current component values.
        for (Object obj : vo.getItensProvisoes()) {
            ItemProvisaoFerias item = (ItemProvisaoFerias) obj;
            item.setProvisao(vo);
            calcularProvisaoMes(item);
        }

        vo.setLoteContabil(loteContabil);
        vo.setPercDesoneracao(txtPercDesoneracao.getDouble());
        vo.setLancsGerencial(tblLancCtbGerencial.getObjects());
        vo.setFiltrarCentroCusto(chkFiltrarCentroCusto.isSelectedFlag());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());

        // With no combo selection the filter id is left unset on the entity.
        EnumConsiderarEmpresa selConsiderarEmpresa = (EnumConsiderarEmpresa) cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem();
        if (ToolMethods.isNotNull(selConsiderarEmpresa)) {
            vo.setConsiderarEmpresa(selConsiderarEmpresa.getEnumId());
        }

        // Replaces currentObject, so callers such as confirmAction read this rebuilt instance.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOProvisaoFerias();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * After the base reset, restores the defaults a new record needs: today's date, the logged
     * company's name and no batch or update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        loteContabil = null;

    }

    private void initEventos() {
        btnPreencherDados.addActionListener(this);
        txtPeriodo.addFocusListener(this);
    }

    /**
     * Handles only the fill button: a period is required first, then verificarInsercaoFolha must
     * pass before any computation starts.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPreencherDados)) {
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo.");
                txtPeriodo.requestFocus();
                return;
            }

            if (verificarInsercaoFolha()) {
                preencherDados();
            }
        }
    }

    /**
     * The computation runs as a MentorRunnable registered with the frame instead of on the event
     * thread; the checkbox and panel are read when the task runs, not when the button is pressed.
     */
    private void preencherDados() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Provisão Férias") {

            @Override
            public void run() {

                // A selected flag of 1 means the filter is on; then a cost center is required, and
                // without one only an error is shown and nothing is computed.
                if (chkFiltrarCentroCusto.isSelectedFlag() == 1) {
                    if (pnlCentroCusto.getCurrentObject() != null) {
                        calcularProvPorCentroCusto();
                    } else {
                        DialogsHelper.showError("Centro de Custo deve ser informado!");
                    }
                } else {
                    // With the filter off, any leftover cost center is cleared before the
                    // unfiltered computation.
                    pnlCentroCusto.clear();
                    calcularProvisoesAcumuladas();
                }
            }
        };
        registerStartMentorRunnable(e);
    }

    /**
     * Packs the period bounds, percentage, company group, HR settings and selected filter enum
     * into a request for the service's "calcularProvisaoFerias" operation and adds the returned
     * items to the items table. A service error is logged and shown, and the table keeps its rows.
     */
    private void calcularProvisoesAcumuladas() {
        try {
            CoreRequestContext r = new CoreRequestContext();

            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("percDesoneracao", txtPercDesoneracao.getDouble());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            // The enum constant itself is sent, not its id as stored on the entity.
            r.setAttribute("filtroColaborador", cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem());

            List itens = (List) CoreServiceFactory.getServiceProvisaoFerias().execute(r, "calcularProvisaoFerias");

            tblItensProvisao.addRows(itens, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same request as calcularProvisoesAcumuladas plus the chosen cost center, sent to the
     * "calcularProvisaoPorCentroCusto" operation; errors are handled the same way.
     */
    private void calcularProvPorCentroCusto() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("percDesoneracao", txtPercDesoneracao.getDouble());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            r.setAttribute("centroCusto", pnlCentroCusto.getCurrentObject());
            r.setAttribute("filtroColaborador", cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem());

            List itens = (List) CoreServiceFactory.getServiceProvisaoFerias().execute(r, "calcularProvisaoPorCentroCusto");

            tblItensProvisao.addRows(itens, false);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Installs the items model with an empty list, makes the items table editable with key
     * handling, and sets the accounting-entry table read-only.
     */
    private void inicializarTabela() {
        this.tblItensProvisao.setModel(new ProvisaoFeriasAcumuladaTableModel(new ArrayList<>()) {

            // This override only delegates to the superclass and adds no behavior of its own.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

                super.setValueAt(aValue, rowIndex, columnIndex);

            }
        });
        tblItensProvisao.setAutoKeyEventListener(true);
        tblItensProvisao.setReadWrite();
        this.tblItensProvisao.setColumnModel(new ProvisaoFeriasColumnModel());

        this.tblLancamentos.setModel(new LancamentoTableModel(new ArrayList<>()));

        this.tblLancamentos.setColumnModel(new LancamentoColumnModel());

        this.tblLancamentos.setReadOnly();
    }

    /**
     * Opens the shared report window with the accumulated-provision listing panel, centered on
     * screen.
     */
    @Override
    public void print() throws ExceptionService {

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Provisão de Ferias Acumulada", new ListagemProvisaoFeriasAcumuladaFrame());

        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Works on the entity that screenToCurrentObject built. A duplicate check runs only when the
     * HR setting getContabilizarProvisaoCC is 0; that getter must be non-null, since equals is
     * called on it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ProvisaoFerias vo = (ProvisaoFerias) currentObject;

        if (StaticObjects.getEmpresaRh().getContabilizarProvisaoCC().equals((short) 0)) {
            if (existeProvisaoFeriasPeriodo(vo)) {
                throw new ExceptionService("Já existe uma provisão de férias para o período e grupo de empresa informado!");
            }
        }

        // When accounting generation is set to 1, the service saves and posts in one call and its
        // result becomes currentObject; otherwise, including when the setting is null, the base
        // save is used.
        if (StaticObjects.getEmpresaRh().getGerarLancamentosContabeis() != null && StaticObjects.getEmpresaRh().getGerarLancamentosContabeis().equals((short) 1)) {
            currentObject = CoreServiceFactory
                    .getServiceProvisaoFerias()
                    .execute(CoreRequestContext
                            .newInstance()
                            .setAttribute("provisaoFerias", vo)
                            .setAttribute("empresaRh", StaticObjects.getEmpresaRh()),
                            "salvarAndContabilizarProvisaoFerias");
        } else {
            super.confirmAction();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Unlike the other tables, this model starts with a null list and the table stays editable.
     */
    private void initTableGerencial() {
        tblLancCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();
    }

    /**
     * Sums the seven cost components and divides by the item's avos, rounding to two places.
     * Example: components summing to 1200.00 with avos 12 give a monthly value of 100.00. Every
     * getter must return a non-null value, because the sum unboxes them; with avos 0, Double
     * division yields infinity or NaN instead of throwing.
     */
    private void calcularProvisaoMes(ItemProvisaoFerias item) {
        Double totalProvisao
                = item.getVlrFerias()
                + item.getVlrFerias13() + item.getVlrFgts()
                + item.getVlrInssEmpresa() + item.getVlrInssTerceiros()
                + item.getVlrRat() + item.getVlrAposentadoria25();

        item.setValorMensal(ContatoFormatUtil.arrredondarNumero(
                (totalProvisao / item.getAvos()), 2));
    }

    /**
     * Fills the percentage only when a period is set and the field still holds 0, so a value the
     * user typed is never overwritten.
     */
    private void buscarPercentualDesoneracao() {
        try {
            if (txtPeriodo.getPeriod() != null) {
                if (txtPercDesoneracao.getDouble() == 0) {
                    // If the HR settings flag desoneração as 1, the percentage is looked up for
                    // the logged company at the period's end date; otherwise it is set to 0.
                    if (StaticObjects.getEmpresaRh().getPossuiDesoneracao().equals((short) 1)) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        request.setAttribute("periodo", txtPeriodo.getFinalDate());

                        Double percDesoneracao = (Double) ServiceFactory.getServiceCalculoInssEmpresa().execute(request, "findPercentualDesoneracao");
                        // The service reports -1 for this case, which is shown as 100; for example
                        // a result of -1 displays 100 and a result of 40 displays 40.
                        if (percDesoneracao == -1) {
                            txtPercDesoneracao.setDouble((double) 100);
                        } else {
                            txtPercDesoneracao.setDouble(percDesoneracao);
                        }
                    } else {
                        txtPercDesoneracao.setDouble((double) 0);
                    }

                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the period field triggers both default lookups: the percentage first, then the
        // company filter.
        if (e.getSource().equals(txtPeriodo)) {
            buscarPercentualDesoneracao();
            buscarConsiderarEmpresa();
        }
    }

    private void clearCentroCusto() {
        pnlCentroCusto.clear();
    }

    /**
     * Returns whether the fill may go ahead. When accounting generation is set to SIM, it checks
     * that the payroll starting at the period's initial date was posted; if not, the user is
     * asked, and a reply of 0 lets the fill continue.
     */
    private Boolean verificarInsercaoFolha() {

        Boolean b = true;

        if (ToolMethods.isNotNull(StaticObjects.getEmpresaRh().getGerarLancamentosContabeis())) {
            if (isEquals(StaticObjects.getEmpresaRh().getGerarLancamentosContabeis(), EnumConstantsMentorSimNao.SIM.getValue())) {
                b = getBean(ServiceProvisaoFeriasImpl.class).verificarFolhaPagamentoContabilizada(txtPeriodo.getInitialDate());
                if (!b) {
                    int resposta = DialogsHelper.showQuestion("Não existe folha de Pagamento contabilizada. Deseja Continuar?");
                    if (isEquals(resposta, 0)) {
                        b = true;
                    }
                }
            }
        }

        // This check runs after the payroll question, so even if the user chose to continue, an
        // empty company filter still shows an error and returns false.
        if (ToolMethods.isNull(cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem())) {
            DialogsHelper.showError("Informe o campo Considerar Empresa!");
            b = false;
        }
        return b;
    }

    /**
     * Looks up an existing record for the same period and company group. Found with no id on the
     * new entity: duplicate. Found with an id: a duplicate only if the ids differ, e.g. found id
     * 10 and edited id 10 gives false, edited id 11 gives true. Nothing found gives false.
     */
    private boolean existeProvisaoFeriasPeriodo(ProvisaoFerias vo) throws ExceptionService {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("periodo", vo.getPeriodo());
            c.setAttribute("grupoEmpresa", vo.getEmpresa().getGrupoEmpresa());
            ProvisaoFerias provisao = (ProvisaoFerias) CoreServiceFactory.getServiceProvisaoFerias().execute(c, "findProvisaoPorPeriodoAndGrupoEmpresa");

            if (provisao != null && vo.getIdentificador() == null) {
                return true;
            } else if (provisao != null && vo.getIdentificador() != null) {
                return !isEquals(vo.getIdentificador(), provisao.getIdentificador());
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao pesquisar as provisões já cadastradas no sistema!");
        }
    }

    /**
     * The combo gets all EnumConsiderarEmpresa values here, after the base afterShow; until then
     * it has no items to select.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        DefaultComboBoxModel modelConsiderarEmpresa = new DefaultComboBoxModel(EnumConsiderarEmpresa.values());
        cmbConsiderarEmpresaMovimentacaoCompetencia.setModel(modelConsiderarEmpresa);
    }

    /**
     * Compares the period's end date with the last moment of the current month's last day. If the
     * period ends in a later month, CONSIDERAR_EMPRESA_COLABORADOR is selected; a period ending in
     * the current month or earlier selects CONSIDERAR_EMPRESA_MOVIMENTACAO_COMPETENCIA. With no
     * period it returns without changing the combo.
     */
    private void buscarConsiderarEmpresa() {

        Date dataAtual = ToolDate.getLastDateOnDay(DateUtil.getLastDateOnMonth(new Date()));
        Date periodo = txtPeriodo.getFinalDate();
        if (periodo == null) {
            return;
        }

        // periodo posterior ao mes atual: considerar a empresa do colaborador
        boolean result = dataAtual.before(periodo);
        if (result) {
            cmbConsiderarEmpresaMovimentacaoCompetencia.setSelectedItem(EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_COLABORADOR);
        } else {
            cmbConsiderarEmpresaMovimentacaoCompetencia.setSelectedItem(EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_MOVIMENTACAO_COMPETENCIA);
        }

    }
}
