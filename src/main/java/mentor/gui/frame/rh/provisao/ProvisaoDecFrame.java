/*
 * Swing form for building, reviewing and saving a thirteenth-salary provision record (ProvisaoDec)
 * for the logged-in company. When the period field loses focus, the form fills the exemption
 * percentage and the employee-filter choice. The fill button validates the period and the
 * payroll-accounting state, then runs a background task that asks the provision service for items,
 * either for one cost center or for all, and shows them in the first tab. screenToCurrentObject
 * rebuilds the record from the screen and recomputes each item's monthly value. confirmAction then
 * rejects duplicates and saves, with or without accounting, depending on the RH company flags.
 */
package mentor.gui.frame.rh.provisao;

import com.touchcomp.basementor.constants.enums.provisao.EnumConsiderarEmpresa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.provisao.model.ProvisaoDecColumnModel;
import mentor.gui.frame.rh.provisao.model.ProvisaoDecTableModel;
import mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoDecAcumuladaFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Holds two pieces of state besides the widgets, dataAtualizacao and loteContabil, which are
 * loaded from the edited record and written back unchanged when saving. currentObject is read and
 * replaced by the load, save and confirm methods.
 */
public class ProvisaoDecFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Not shown on screen; kept only so that screenToCurrentObject can copy the loaded value into
     * the fresh ProvisaoDec it builds. clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Accounting batch of the loaded record: its entries fill the read-only accounting tab, and it
     * is copied back when saving. Null for a new record, so that tab stays empty.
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
    private ContatoTable tblItensProvisaoAcumulado;
    private ContatoTable tblLancCtbGerencial;
    private ContatoTable tblLancamentos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercDesoneracao;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * Order matters: initComponents creates every widget, the two table setups replace the
     * placeholder models, and initFields attaches listeners to widgets that must already exist.
     */
    public ProvisaoDecFrame() {
        initComponents();
        initTable();
        initTableGerencial();
        initFields();
    }

    /**
     * The button is routed to actionPerformed and the period field to focusLost. The checkbox
     * shows or hides the cost-center panel, which needs its DAO before any search.
     */
    private void initFields() {
        btnPreencherDados.addActionListener(this);
        txtPeriodo.addFocusListener(this);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
    }
    /**
     * Builds the GridBag layout. Anchor 23 is GridBagConstraints.FIRST_LINE_START, fill 1 is BOTH
     * and fill 2 is HORIZONTAL. Rows run from 0 to 12, with the tabbed pane last at row 12.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        btnPreencherDados = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblItensProvisaoAcumulado = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblLancCtbGerencial = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        txtPercDesoneracao = new ContatoDoubleTextField(4);
        chkFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        lblConsiderarEmpresaMovimentacaoCompetencia = new ContatoLabel();
        cmbConsiderarEmpresaMovimentacaoCompetencia = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // Read-only because clearScreen and currentObjectToScreen fill it. The identifier and
        // company fields below follow the same rule.
        txtDataCadastro.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // Placed at row 11, below the cost-center panel at row 9, so it comes after every input
        // that preencherDados reads.
        btnPreencherDados.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnPreencherDados.setText("Preencher Dados");
        btnPreencherDados.setMaximumSize(new Dimension(140, 20));
        btnPreencherDados.setMinimumSize(new Dimension(140, 20));
        btnPreencherDados.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnPreencherDados, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(1000, 700));
        contatoTabbedPane1.setPreferredSize(new Dimension(1000, 700));

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder model with four empty rows; initTable replaces it with the provision model
        // and column model.
        tblItensProvisaoAcumulado.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItensProvisaoAcumulado.setMaximumSize(new Dimension(300, 64));
        tblItensProvisaoAcumulado.setMinimumSize(new Dimension(300, 64));
        tblItensProvisaoAcumulado.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblItensProvisaoAcumulado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Provisões", contatoPanel1);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // Placeholder as well; initTable swaps in the accounting-entry model.
        tblLancamentos.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Contabeis", contatoPanel2);

        jScrollPane5.setMinimumSize(new Dimension(700, 292));
        jScrollPane5.setPreferredSize(new Dimension(700, 292));

        // Placeholder; initTableGerencial replaces it with the management-entry model.
        tblLancCtbGerencial.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblLancCtbGerencial.setMaximumSize(new Dimension(300, 64));
        tblLancCtbGerencial.setMinimumSize(new Dimension(300, 64));
        tblLancCtbGerencial.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane5.setViewportView(tblLancCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Gerenciais", contatoPanel3);

        // Weight 1.0 on both axes lets the tabbed pane take the free space when the panel grows,
        // while the inputs above keep their preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel3.setText("Perc. Desoneração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtPercDesoneracao, gridBagConstraints);

        chkFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        // Besides the visibility control set in initFields, every toggle also clears the selected
        // cost center.
        chkFiltrarCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // The label reads as an employee filter, but the combo beside it holds
        // EnumConsiderarEmpresa constants. Its model is only assigned in afterShow.
        lblConsiderarEmpresaMovimentacaoCompetencia.setText("Filtro Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblConsiderarEmpresaMovimentacaoCompetencia, gridBagConstraints);

        cmbConsiderarEmpresaMovimentacaoCompetencia.setMinimumSize(new Dimension(320, 25));
        cmbConsiderarEmpresaMovimentacaoCompetencia.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbConsiderarEmpresaMovimentacaoCompetencia, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Clears on both checking and unchecking, so a cost center chosen earlier never survives a
     * toggle.
     */
    private void chkFiltrarCentroCustoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarCentroCustoActionPerformed
        clearCentroCusto();
    }//GEN-LAST:event_chkFiltrarCentroCustoActionPerformed

    /**
     * Fills the screen only when a record is loaded. The identifier is shown only when it is
     * positive. The record's company and its person must be non-null, because the company name is
     * read without a check. The stored numeric considerarEmpresa id is turned back into its enum
     * constant for the combo.
     */
    @Override
    public void currentObjectToScreen() {
        ProvisaoDec vo = (ProvisaoDec) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtPeriodo.setPeriod(vo.getPeriodo());
            tblItensProvisaoAcumulado.addRows(vo.getItensProvisoes(), false);
            loteContabil = vo.getLoteContabil();
            if (loteContabil != null) {
                // Without a batch the accounting tab keeps whatever rows it already had; nothing
                // is added.
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }
            txtPercDesoneracao.setDouble(vo.getPercDesoneracao());
            tblLancCtbGerencial.addRows(vo.getLancsGerencial(), false);
            chkFiltrarCentroCusto.setSelectedFlag(vo.getFiltrarCentroCusto());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            EnumConsiderarEmpresa setConsiderarEmpresa = EnumConsiderarEmpresa.get(vo.getConsiderarEmpresa());
            cmbConsiderarEmpresaMovimentacaoCompetencia.setSelectedItem(setConsiderarEmpresa);
        }
    }

    /**
     * Creates a new ProvisaoDec on each call instead of changing the loaded one. The company is
     * always the logged-in one, whatever the screen shows. Only the final date of the period is
     * stored.
     */
    @Override
    public void screenToCurrentObject() {
        ProvisaoDec vo = new ProvisaoDec();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setItensProvisoes(tblItensProvisaoAcumulado.getObjects());
        // Each item gets a back-reference to the new parent before its monthly value is
        // recalculated, so items loaded with an old parent point at this instance after saving.
        for (Object obj : vo.getItensProvisoes()) {
            ItemProvisaoDec item = (ItemProvisaoDec) obj;
            item.setProvisao(vo);
            calcularProvisaoMes(item);
        }
        vo.setLoteContabil(loteContabil);
        vo.setPercDesoneracao(txtPercDesoneracao.getDouble());
        vo.setLancsGerencial(tblLancCtbGerencial.getObjects());
        vo.setFiltrarCentroCusto(chkFiltrarCentroCusto.isSelectedFlag());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The enum id is stored only when something is selected; otherwise considerarEmpresa keeps
        // whatever value a new ProvisaoDec starts with.
        EnumConsiderarEmpresa selConsiderarEmpresa = (EnumConsiderarEmpresa) cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem();
        if (ToolMethods.isNotNull(selConsiderarEmpresa)) {
            vo.setConsiderarEmpresa(selConsiderarEmpresa.getEnumId());
        }
        currentObject = vo;
    }

    /**
     * Persistence used by the base class's default save path, which confirmAction falls back to
     * when accounting generation is off.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOProvisaoDecimoTerceiro();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    private void initTable() {
        // The override only delegates to the superclass, so edits behave exactly as in
        // ProvisaoDecTableModel.
        tblItensProvisaoAcumulado.setModel(new ProvisaoDecTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        });
        // Provision items stay editable here, and their edited values flow into
        // calcularProvisaoMes when screenToCurrentObject runs.
        tblItensProvisaoAcumulado.setAutoKeyEventListener(true);
        tblItensProvisaoAcumulado.setReadWrite();
        tblItensProvisaoAcumulado.setColumnModel(new ProvisaoDecColumnModel());

        // Accounting entries are display-only; currentObjectToScreen fills them from the batch's
        // launches.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    /**
     * Only the fill button is handled. A missing period stops with an error and moves focus back
     * to it. verificarInsercaoFolha may ask the user to confirm, and only a true result starts the
     * fill.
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
     * The service calls run inside a MentorRunnable registered through
     * registerStartMentorRunnable, labelled with this class's canonical name. A flag value of 1
     * means filter by cost center, and that branch needs a selected center. Without the filter the
     * center is cleared first, so no stale selection remains on screen.
     */
    private void preencherDados() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Provisão Décimo Terceiro") {
            @Override
            public void run() {
                if (chkFiltrarCentroCusto.isSelectedFlag() == 1) {
                    if (pnlCentroCusto.getCurrentObject() != null) {
                        calcularProvPorCentroCusto();
                    } else {
                        DialogsHelper.showError("Centro de Custo deve ser informado!");
                    }
                } else {
                    pnlCentroCusto. clear();
                    calcularProvisoesAcumuladas();
                }
            }
        };
        registerStartMentorRunnable(e);
    }

    /**
     * Sends the period bounds, exemption percentage, company group, RH company, cost center and
     * selected filter to the calcularProvisao13PorCentroCusto operation, then puts the returned
     * list into the provisions table. On a service error the message is logged and shown, and the
     * table is left as it was.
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
            // The enum constant itself is sent here, while screenToCurrentObject stores only its
            // id on the record.
            r.setAttribute("filtroColaborador", cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem());
            List itens = (List) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(r, "calcularProvisao13PorCentroCusto");
            tblItensProvisaoAcumulado.addRows(itens, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * After the base clear, it fills defaults for a new record: the logged company's name and
     * today as the registration date. It also drops the hidden load state so a new record cannot
     * inherit the previous batch or update time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        loteContabil = null;

    }

    /**
     * Opens the shared report frame with the accumulated-provision listing.
     * setLocationRelativeTo(null) centers it on screen.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Listagem Provisão Acumulada", new ListagemProvisaoDecAcumuladaFrame());
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);

    }

    /**
     * Same request as the cost-center variant minus the centroCusto attribute, sent to the
     * calcularProvisaoDecimoTerceiro operation. Errors are handled the same way, leaving the table
     * unchanged.
     */
    private void calcularProvisoesAcumuladas() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("percDesoneracao", txtPercDesoneracao.getDouble());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            r.setAttribute("filtroColaborador", cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem());
            List itens = (List) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(r, "calcularProvisaoDecimoTerceiro");
            tblItensProvisaoAcumulado.addRows(itens, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Expects currentObject to be the record built by screenToCurrentObject. The duplicate check
     * runs only when the RH company's contabilizarProvisaoCC flag equals 0. With accounting
     * generation equal to 1, the service saves and posts the record and its returned object
     * becomes currentObject. Any other value, including null, uses the base save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ProvisaoDec vo = (ProvisaoDec) currentObject;
        if (StaticObjects.getEmpresaRh().getContabilizarProvisaoCC().equals((short) 0) && existeProvisaoDecPeriodo(vo)) {
            throw new ExceptionService("Já existe uma provisão de décimo terceiro para o período e grupo de empresa informado!");
        }
        if (StaticObjects.getEmpresaRh().getGerarLancamentosContabeis() != null
                && StaticObjects.getEmpresaRh().getGerarLancamentosContabeis().equals((short) 1)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("provisaoDec", vo);
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            currentObject = (ProvisaoDec) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(r, "salvarAndContabilizarProvisaoDec");
        } else {
            super.confirmAction();
        }
    }

    /**
     * Overridden with an empty body, so the base class's new action does not run for this form.
     */
    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Starts with a null list and stays editable, unlike the accounting-entries table.
     */
    private void initTableGerencial() {
        tblLancCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();
    }

    /**
     * Monthly value = (thirteenth value + 25-year retirement + FGTS + company INSS + third-party
     * INSS + RAT) / avos, rounded to 2 decimals. Example: 1000 + 0 + 80 + 200 + 58 + 20 = 1358;
     * 1358 / 12 = 113.1666…, stored as 113.17. avos must be non-zero for a finite result, and
     * every part must be non-null to be unboxed.
     */
    private void calcularProvisaoMes(ItemProvisaoDec item) {
        Double totalProvisao = item.getVlrDec() + item.getVlrAposentadoria25Anos() + item.getVlrFgts() + item.getVlrInssEmpresa() + item.getVlrInssTerceiros() + item.getVlrRat();
        item.setValorMensal(ContatoFormatUtil.arrredondarNumero(Double.valueOf(totalProvisao / item.getAvos()), 2));
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the period field registers this listener. Each time it loses focus, both lookups run,
     * and the filter combo is set again, replacing any earlier manual choice.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPeriodo)) {
            buscarPercentualDesoneracao();
            buscarConsiderarEmpresa();
        }
    }

    /**
     * Acts only when a period is set and the current percentage is 0, so a value already typed or
     * loaded is kept. If the RH company has exemption (flag 1), the service is asked for the
     * company and the period's final date, and a reply of -1 is shown as 100; for example, -1
     * gives 100 and 20.5 gives 20.5. Any other flag value sets 0. Service errors are logged and
     * shown.
     */
    private void buscarPercentualDesoneracao() {
        Double percDesoneracao;
        try {
            if (txtPeriodo.getPeriod() != null) {
                if (txtPercDesoneracao.getDouble() == 0) {
                    if (StaticObjects.getEmpresaRh().getPossuiDesoneracao().equals((short) 1)) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        request.setAttribute("periodo", txtPeriodo.getFinalDate());
                        percDesoneracao = (Double) ServiceFactory.getServiceCalculoInssEmpresa().execute(request, "findPercentualDesoneracao");
                        if (percDesoneracao == -1) {
                            txtPercDesoneracao.setDouble(100d);
                        } else {
                            txtPercDesoneracao.setDouble(percDesoneracao);
                        }
                    } else {
                        txtPercDesoneracao.setDouble(0d);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Wrapped so the checkbox handler and other callers share one clearing path.
     */
    private void clearCentroCusto() {
        pnlCentroCusto.clear();
    }

    /**
     * Decides whether the fill may start. With accounting generation on, the service reports
     * whether payroll for the period's initial date is accounted: 1 continues at once; otherwise
     * the user is asked, and only a NO answer cancels. With it off, a selected filter option is
     * required instead; that combo is not checked on the accounting path. Any service error shows
     * a message and returns false.
     */
    private boolean verificarInsercaoFolha() {
        try {
            if (StaticObjects.getEmpresaRh().getGerarLancamentosContabeis() != null
                    && StaticObjects.getEmpresaRh().getGerarLancamentosContabeis().equals((short) 1)) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("periodo", txtPeriodo.getInitialDate());
                Integer ret = (Integer) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(request, "verificarFolhaPagamentoContabilizada");
                if (ret.equals(1)) {
                    return true;
                } else {
                    int resposta = DialogsHelper.showQuestion("Não existe folha de Pagamento contabilizada. Deseja Continuar?");
                    if (resposta == JOptionPane.NO_OPTION) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                if (!ToolMethods.isNull(cmbConsiderarEmpresaMovimentacaoCompetencia.getSelectedItem())) {
                    return true;
                } else {
                    DialogsHelper.showError("Informe o campo Considerar Empresa!");
                    return false;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }

    /**
     * A duplicate exists when the service finds a provision for the same period and company group
     * and either this record is new (null id) or the ids differ. Example: editing id 5 when id 7
     * is found gives true; finding id 5 itself gives false. Lookup errors are logged and replaced
     * by a generic ExceptionService.
     */
    private boolean existeProvisaoDecPeriodo(ProvisaoDec vo) throws ExceptionService {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("periodo", vo.getPeriodo());
            c.setAttribute("grupoEmpresa", vo.getEmpresa().getGrupoEmpresa());
            ProvisaoDec provisao = (ProvisaoDec) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(c, "findProvisaoPorPeriodoAndGrupoEmpresa");
            if (provisao != null && vo.getIdentificador() == null) {
                return true;
            } else if (provisao != null && vo.getIdentificador() != null && !isEquals(vo.getIdentificador(), provisao.getIdentificador())) {
                return true;
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao pesquisar as provisões já cadastradas no sistema!");
        }
    }

    /**
     * The combo gets its items only here, after the base afterShow, from every
     * EnumConsiderarEmpresa value. Until then, selections made on it have no items to match.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        DefaultComboBoxModel modelConsiderarEmpresa = new DefaultComboBoxModel(EnumConsiderarEmpresa.values());
        cmbConsiderarEmpresaMovimentacaoCompetencia.setModel(modelConsiderarEmpresa);
    }

    /**
     * Compares a reference date, built from today through DateUtil.getLastDateOnMonth and then
     * ToolDate.getLastDateOnDay, with the period's final date. Returns early with no period. A
     * period ending after the reference date selects the employee's-company option; otherwise the
     * movement-competence option is selected.
     */
    private void buscarConsiderarEmpresa() {
        Date dataAtual = ToolDate.getLastDateOnDay(DateUtil.getLastDateOnMonth(new Date()));
        Date periodo = txtPeriodo.getFinalDate();
        if (periodo == null) {
            return;
        }
        //Verificando se a data atual é menor que o Período Digitado!!
        if (dataAtual.before(periodo)) {
            //Setar CONSIDERAR_EMPRESA_COLABORADOR
            cmbConsiderarEmpresaMovimentacaoCompetencia.setSelectedItem(EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_COLABORADOR);
        } else {
            //Setar outro!!
            cmbConsiderarEmpresaMovimentacaoCompetencia.setSelectedItem(EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_MOVIMENTACAO_COMPETENCIA);
        }
    }

}
