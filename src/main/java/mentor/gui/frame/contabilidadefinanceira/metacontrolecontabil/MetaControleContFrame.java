/*
 * Lets the user build and save monthly accounting targets (MetaControleContabil): a description, a
 * period interval, an economic index, and a table with one row per account and value type and one
 * value column per sub-period of the interval. Pressing Calcular validates the inputs, scans each
 * index line's expression for account tokens, turns each distinct account and type into a row, and
 * gives every row a 0.0 value per sub-period. When the history checkbox is ticked, those values
 * are then filled from the previous year's balances, either spread evenly from one range or taken
 * period by period, and raised by the adjustment percentage. Both calculating and showing a saved
 * record rebuild the column model from the interval before adding rows. Saving reads the screen
 * into a new object whose rows get back-references, with dataAtualizacao the only non-widget field
 * carried from load to save.
 */
package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil;

import com.touchcomp.basementor.constants.enums.metadashboardgerencial.EnumConstantsControleGerencial;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContLinha;
import com.touchcomp.basementor.model.vo.MetaControleContLinhaVlr;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model.MetasLinhasContColumnModel;
import mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model.MetasLinhasContTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Serves as its own listener for the Calcular button, the index finder and list selection, and as
 * its own option-menu source; only the button handler and the single menu option act, while
 * objectChanged, objectFindChanged and valueChanged have empty bodies.
 */
public class MetaControleContFrame extends BasePanel implements EntityChangedListener, ActionListener, ListSelectionListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(MetaControleContFrame.class);

    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;

    /**
     * Passed as the third argument of addColumn for the description column and for every period
     * column built in createColumnTable.
     */
    public static final int VALOR_APURADO = 5;

    /**
     * Update timestamp of the record last shown; screenToCurrentObject builds a fresh object on
     * each call, so this field carries the value from load to save, and clearScreen resets it to
     * null.
     */
    private Timestamp dataAtualizacao;
    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcCalcularHistoricos;
    /**
     * Filled with every IntervaloControleCont in afterShow; the selected interval decides both the
     * value columns and the periods stamped on each row's values.
     */
    private ContatoComboBox cmbPeriodos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoButtonGroup groupTipoMedia;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pnlConteudo;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlIndiceEconomico;
    private ContatoPanel pnlMeses;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoMeta;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMesmoPeriodo;
    private JScrollPane scrollValores;
    /**
     * Holds MetaControleContLinha rows; column 0 is titled Descrição and column i carries the
     * description of the interval's i-th sub-period.
     */
    private ContatoTable tblValores;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Month range read only by the average search: the initial date of txtMes1 and the final date
     * of txtMes2, both moved back one year, bound a single balance query.
     */
    private ContatoPeriodTextField txtMes1;
    private ContatoPeriodTextField txtMes2;
    /**
     * Adjustment applied to each value taken from history as value plus percent of value, so 5
     * turns 100 into 105; values that found no balance stay 0.0.
     */
    private ContatoDoubleTextField txtPercentualReajuste;

    /**
     * Builds the widgets, then wires listeners and DAOs onto them, then preselects the logged
     * company; each step needs the components created by the one before.
     */
    public MetaControleContFrame() {
        initComponents();
        initFields();
        initData();
    }

    /**
     * Layout of the screen: pnlConteudo holds the header fields, period combo, index finder,
     * history checkbox, parameters panel and Calcular button, and sits above a tabbed pane whose
     * only tab shows the values table.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoMedia = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlConteudo = new contato.swing.ContatoPanel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        pnlParametros = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        pnlMeses = new contato.swing.ContatoPanel();
        txtMes1 = new contato.swing.ContatoPeriodTextField();
        txtMes2 = new contato.swing.ContatoPeriodTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlTipoMeta = new contato.swing.ContatoPanel();
        rdbMedia = new contato.swing.ContatoRadioButton();
        rdbMesmoPeriodo = new contato.swing.ContatoRadioButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtPercentualReajuste = new contato.swing.ContatoDoubleTextField();
        pnlEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlIndiceEconomico = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcCalcularHistoricos = new contato.swing.ContatoCheckBox();
        btnCalcular = new contato.swing.ContatoConfirmButton();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        lblPeriodo = new contato.swing.ContatoLabel();
        cmbPeriodos = new contato.swing.ContatoComboBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        scrollValores = new javax.swing.JScrollPane();
        tblValores = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlConteudo.add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlConteudo.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlConteudo.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        pnlConteudo.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlParametros.add(contatoPanel2, gridBagConstraints);

        // pnlMeses groups the start and end month fields; initFields ties it to rdbMedia because
        // only the average search reads these months.
        pnlMeses.setBorder(javax.swing.BorderFactory.createTitledBorder("Intervalo Mêses"));

        pnlMeses.add(txtMes1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMeses.add(txtMes2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(pnlMeses, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        pnlTipoMeta.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Pesquisa"));

        // groupTipoMedia makes the two search types exclusive; processarIndicesContabilInternal
        // picks the same-period type when rdbMesmoPeriodo is selected and the average type
        // otherwise.
        groupTipoMedia.add(rdbMedia);
        rdbMedia.setText("Média");
        pnlTipoMeta.add(rdbMedia, new java.awt.GridBagConstraints());

        groupTipoMedia.add(rdbMesmoPeriodo);
        rdbMesmoPeriodo.setText("Mesmo período do ano anterior");
        pnlTipoMeta.add(rdbMesmoPeriodo, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlParametros.add(pnlTipoMeta, gridBagConstraints);

        contatoLabel4.setText("Percentual Reajuste");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlParametros.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlParametros.add(txtPercentualReajuste, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 2, 0);
        // The company finder sits inside the parameters panel, next to the options read only when
        // the history checkbox is ticked; its company's group is what the balance queries filter
        // by.
        pnlParametros.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(pnlParametros, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 2, 0);
        // The index picked here supplies the expressions from which the table rows are derived.
        pnlConteudo.add(pnlIndiceEconomico, gridBagConstraints);

        // When ticked, the 0.0 values created for each period are replaced by figures from the
        // previous year's balances.
        chcCalcularHistoricos.setText("Buscar valores meses anteriores");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlConteudo.add(chcCalcularHistoricos, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new java.awt.Dimension(100, 20));
        btnCalcular.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 22;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlConteudo.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlConteudo.add(txtDataCadastro, gridBagConstraints);

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlConteudo.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlConteudo.add(cmbPeriodos, gridBagConstraints);

        // Added with default constraints, so it takes the first grid cell above the tabs at gridy
        // 1; its zero weights leave the spare height to the tabs, which carry weight 10.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlConteudo, gridBagConstraints);

        scrollValores.setViewportView(tblValores);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(scrollValores, gridBagConstraints);

        contatoTabbedPane1.addTab("Valores", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Wires behaviour onto the generated widgets; runs once from the constructor, after
     * initComponents.
     */
    private void initFields() {
        // Ties the parameters panel (search type, months, percentage, company) to the history
        // checkbox, matching the validation, which checks the company and months only when the box
        // is ticked.
        chcCalcularHistoricos.addComponentToControlVisibility(pnlParametros);
        rdbMedia.addComponentToControlVisibility(pnlMeses);
        // Registers the frame for index changes; its listener methods are empty, so picking an
        // index changes nothing in the table until Calcular is pressed.
        pnlIndiceEconomico.addEntityChangedListener(this);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlIndiceEconomico.setBaseDAO(DAOFactory.getInstance().getDAOIndiceEconomico());
        btnCalcular.addActionListener(this);
        tblValores.setReadWrite();
        // Same-period search is the default, so the month range is not required until the user
        // switches to the average.
        rdbMesmoPeriodo.setSelected(true);
        tblValores.setRowHeight(20);
        tblValores.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Shows a loaded record: header fields, interval and index first, then the columns rebuilt
     * from the record's interval, then its saved rows; a null currentObject leaves the screen as
     * it is.
     */
    @Override
    public void currentObjectToScreen() {
        MetaControleContabil vo = (MetaControleContabil) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            // Selecting the saved interval relies on the periods that afterShow loaded into the
            // combo.
            cmbPeriodos.setSelectedItem(vo.getIntervaloControleCont());
            pnlIndiceEconomico.setCurrentObject(vo.getIndiceEconomico());
            pnlIndiceEconomico.currentObjectToScreen();
            // Columns come before rows because createColumnTable installs a new empty model; rows
            // added earlier would not be shown.
            createColumnTable(vo.getIntervaloControleCont());
            tblValores.addRows(vo.getMetasLinhas(), false);
        }
    }

    /**
     * Creates a new MetaControleContabil from the screen on every call and stores it as
     * currentObject, so nothing from the object shown before survives except dataAtualizacao.
     */
    @Override
    public void screenToCurrentObject() {
        MetaControleContabil vo = new MetaControleContabil();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setIndiceEconomico((IndiceEconomico) pnlIndiceEconomico.getCurrentObject());
        vo.setIntervaloControleCont((IntervaloControleCont) cmbPeriodos.getSelectedItem());
        // getMetas also links each row and value back to this new object before they are attached.
        vo.setMetasLinhas(getMetas(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMetaControleContabil();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Hands the calculation to MainFrame as a MentorRunnable named after this class's canonical
     * name and labelled Calculando...; validation and the table update all happen inside
     * processarIndicesContabilInternal.
     */
    private void processarIndicesContabil() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando...") {
            @Override
            public void run() {
                processarIndicesContabilInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Reads every input before validating. The index and the interval are always required; with
     * the history checkbox ticked the company is required too, and for the average search so are
     * both months, with the end not before the start. The first missing input shows a message,
     * takes focus and ends the method without touching the table.
     */
    private void processarIndicesContabilInternal() {
        IndiceEconomico indice = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();
        Date dataIn = txtMes1.getInitialDate();
        Date dataFinal = txtMes2.getFinalDate();
        IntervaloControleCont intervalo = (IntervaloControleCont) cmbPeriodos.getSelectedItem();
        // Starts as the average type and switches to the same-period type when rdbMesmoPeriodo is
        // selected; the value reaches setMetasAnteriores only when the history checkbox is ticked.
        Short tipoHistorico = EnumConstantsControleGerencial.TIPO_META_CONTROLE_MEDIA.getValue();
        Double percReajuste = txtPercentualReajuste.getDouble();
        if (rdbMesmoPeriodo.isSelected()) {
            tipoHistorico = EnumConstantsControleGerencial.TIPO_META_CONTROLE_MESMO_PERIODO.getValue();
        }
        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceEconomico.requestFocus();
            return;
        }
        if (intervalo == null) {
            DialogsHelper.showInfo("Informe o periodo.");
            cmbPeriodos.requestFocus();
            return;
        }
        if (chcCalcularHistoricos.isSelected()) {
            if (empresa == null) {
                DialogsHelper.showInfo("Informe a empresa.");
                pnlEmpresa.requestFocus();
                return;
            }
            if (rdbMedia.isSelected()) {
                if (txtMes1.getInitialDate() == null) {
                    DialogsHelper.showInfo("Informe o periodo inicial.");
                    txtMes1.requestFocus();
                    return;
                }
                if (txtMes2.getFinalDate() == null) {
                    DialogsHelper.showInfo("Informe o periodo final.");
                    txtMes2.requestFocus();
                    return;
                }
                // Compares the final dates of both months, so equal months pass: start 03/2024
                // with end 02/2024 is rejected because 29 Feb falls before 31 Mar, while start and
                // end both 03/2024 are accepted.
                if (txtMes2.getFinalDate().before(txtMes1.getFinalDate())) {
                    DialogsHelper.showInfo("Periodo final deve ser maior que o período inicial.");
                    txtMes2.requestFocus();
                    return;
                }
            }
        }
        try {
            // the company is only required when previous values are searched
            GrupoEmpresa grupoEmpresa = empresa != null ? empresa.getGrupoEmpresa() : null;
            // The month dates are passed whichever search type is chosen; only setarMediaMeta
            // reads them.
            calcularMensal(intervalo, indice, grupoEmpresa, dataIn, dataFinal, chcCalcularHistoricos.isSelectedFlag(), tipoHistorico, percReajuste);
            tblValores.clearSelection();
        } catch (Exception ex) {
            // Any failure while loading accounts, querying balances or filling the table is logged
            // and reported as one generic error.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.");
        }
    }

    /**
     * Defaults the month range to January through December of the current year; called by
     * newAction.
     */
    private void processMensal() {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(new Date());
        g.set(GregorianCalendar.DAY_OF_MONTH, 1);
        g.set(GregorianCalendar.MONTH, 0);
        txtMes1.setPeriod(g.getTime());
        g.setTime(new Date());
        // Day 31 and December are both set before getTime resolves the calendar, so the result is
        // 31 December even when the current month has fewer days.
        g.set(GregorianCalendar.DAY_OF_MONTH, 31);
        g.set(GregorianCalendar.MONTH, 11);
        txtMes2.setPeriod(g.getTime());
    }

    /**
     * Preselects the logged company in the company finder; runs at construction and again for each
     * new record.
     */
    private void initData() {
        pnlEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
    }

    /**
     * Installs a new empty table model and a new column model, then adds Descrição at index 0 and
     * one column per sub-period, titled with that period's description; an interval of three
     * periods gives columns 0 to 3. Rows shown before are dropped with the old model, so callers
     * add rows afterwards.
     */
    @SuppressWarnings("unchecked")
    private void createColumnTable(IntervaloControleCont intervalo) {
        tblValores.setModel(new MetasLinhasContTableModel(null));
        tblValores.setColumnModel(new MetasLinhasContColumnModel());
        MetasLinhasContColumnModel column = (MetasLinhasContColumnModel) tblValores.getColumnModel();
        int i = 1;
        column.addColumn(0, true, VALOR_APURADO, "Descrição");
        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            column.addColumn(i, true, VALOR_APURADO, per.getDescricao());
            i++;
        }
    }

    /**
     * Recomputes the whole table: fresh columns, one row per account and value type found in the
     * index, one 0.0 value per sub-period, optional history, and only then are the filled rows
     * added to the table.
     */
    @SuppressWarnings("unchecked")
    private void calcularMensal(IntervaloControleCont intervalo, IndiceEconomico indice, GrupoEmpresa gr, Date dataMetaIn, Date dataMetaFinal, Short calcularHistoricos, short tipoPesquisa, double percRejuste) throws ExceptionService, SQLException {
        createColumnTable(intervalo);
        // Rows come back in the order their accounts first appear in the index expressions.
        LinkedList link = getPlanoContas(indice);
        // With periods in the outer loop, every row receives its values in the interval's period
        // order, the same order as the columns.
        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            processData(link, per);
        }
        // The checkbox flag is a Short; only the value 1 triggers history, while null or any other
        // value leaves every value at 0.0.
        if ((calcularHistoricos != null) && (calcularHistoricos == 1)) {
            setMetasAnteriores(intervalo, dataMetaIn, dataMetaFinal, gr, link, tipoPesquisa, percRejuste);
        }
        tblValores.addRows(link, false);
    }

    /**
     * Appends to each row one value for the given period with a target of 0.0; called once per
     * period, so each row ends with one value per period of the interval.
     */
    @SuppressWarnings("unchecked")
    private void processData(LinkedList<MetaControleContLinha> processedData, IntervaloControleContPer per) {
        for (MetaControleContLinha aux : processedData) {
            MetaControleContLinhaVlr valores = new MetaControleContLinhaVlr();
            valores.setValorMeta(0.0);
            valores.setIntervaloControleContPer(per);
            aux.getValoresLinhas().add(valores);
        }
    }

    /**
     * Only the Calcular button is handled; it starts the calculation.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesContabil();
        }
    }

    /**
     * Prepares a new record by reselecting the logged company and resetting the month range to the
     * current year.
     */
    @Override
    public void newAction() throws ExceptionService {
        initData();
        processMensal();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Offers one menu entry, Destacar Janela, with id 1, which processOption maps to
     * destacarJanela.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();
        }
    }

    /**
     * Moves pnlConteudo into a modal dialog titled Planejamento, sized to the main frame's maximum
     * on-screen size and centred, while the values table stays in the frame; because the dialog is
     * modal, setVisible returns only once it is closed.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);
        // Runs after the dialog closes and puts the panel back where initComponents put it, at
        // gridy 0 above the values tabs, and lays the screen out again.
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        add(pnlConteudo, g);
        revalidate();
    }

    /**
     * Collects the rows for an index: every line's expression is scanned for account tokens, and
     * each distinct account and value type becomes one MetaControleContLinha in a shared list.
     */
    @SuppressWarnings("unchecked")
    private LinkedList getPlanoContas(IndiceEconomico indice) throws ExceptionService, SQLException {
        LinkedList linhas = new LinkedList();
        for (Object obj : indice.getLinhas()) {
            LinhasIndiceEconomico linha = (LinhasIndiceEconomico) obj;
            getPCCentroCusto(linhas, linha.getExpressao());
        }
        return linhas;
    }

    /**
     * Splits an expression into replace tokens with ToolString and passes each token's key to
     * getFixedValue; a null expression adds nothing.
     */
    @SuppressWarnings("unchecked")
    private void getPCCentroCusto(LinkedList linhas, String exp) throws ExceptionService, SQLException {
        if (exp == null) {
            return;
        }
        List token = ToolString.getReplaceTokens(exp);
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            getFixedValue(sk.getChave(), linhas);
        }
    }

    /**
     * Turns one token key into a row. The key must contain plano.conta, creditos.pc, debitos.pc or
     * saldo.anterior.pc, and the account code is the text after that prefix and one separator
     * character; other keys are ignored. Always returns null, its effect being the row added to
     * linhas.
     */
    @SuppressWarnings("unchecked")
    private Object getFixedValue(String chave, LinkedList linhas) throws ExceptionService, SQLException {
        String codigoPC = null;
        if (chave.contains("plano.conta")) {
            // For example plano.conta.1.1.01 yields the code 1.1.01 and, not starting with any
            // other prefix, gets type 3.
            codigoPC = chave.substring("plano.conta".length() + 1);
        }
        else if (chave.contains("creditos.pc")) {
            codigoPC = chave.substring("creditos.pc".length() + 1);
        }
        else if (chave.contains("debitos.pc")) {
            codigoPC = chave.substring("debitos.pc".length() + 1);
        }
        else if (chave.contains("saldo.anterior.pc")) {
            codigoPC = chave.substring("saldo.anterior.pc".length() + 1);
        }
        if (codigoPC != null) {
            PlanoConta pc = getPlanoConta(codigoPC);
            // 0 = debit, 1 = credit, 2 = previous balance, 3 = current balance
            Short tipoSaldo = (short) 0;
            // The type is chosen by which prefix the key starts with; any key not starting with
            // creditos.pc, debitos.pc or saldo.anterior.pc falls to type 3.
            if (chave.startsWith("creditos.pc")) {
                tipoSaldo = (short) 1;
            }
            else if (chave.startsWith("debitos.pc")) {
                tipoSaldo = (short) 0;
            }
            else if (chave.startsWith("saldo.anterior.pc")) {
                tipoSaldo = (short) 2;
            }
            else {
                tipoSaldo = (short) 3;
            }
            // A null account adds nothing; otherwise the row is added unless the same account and
            // type are already listed.
            criaAddPCCont(tipoSaldo, pc, linhas);
        }
        return null;
    }

    /**
     * Looks up a single account whose codigo equals the given code, through CoreService.
     */
    private PlanoConta getPlanoConta(String codigoPC) throws ExceptionService {
        return (PlanoConta) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOPlanoConta(), "codigo", codigoPC, 0);
    }

    /**
     * Dispatches on the search type: the average type fills values from one balance query over the
     * month range, and any other value fills them period by period from the same periods a year
     * earlier.
     */
    @SuppressWarnings("unchecked")
    private void setMetasAnteriores(IntervaloControleCont intervalo, Date dataMetaIn, Date dataMetaFim, GrupoEmpresa gr, LinkedList link, short tipoPesquisa, double percRejuste) throws ExceptionService {
        if (tipoPesquisa == EnumConstantsControleGerencial.TIPO_META_CONTROLE_MEDIA.getValue()) {
            setarMediaMeta(dataMetaIn, dataMetaFim, gr, link, percRejuste);
        }
        else {
            setarMediaMesmoPeriodo(intervalo, gr, link, percRejuste);
        }
    }

    /**
     * Average search: one balance query over the month range moved back a year, for example
     * January to December 2024 queries January to December 2023, after which setSaldo spreads each
     * account's figure across the periods.
     */
    @SuppressWarnings("unchecked")
    private void setarMediaMeta(Date dataIn, Date dataFinal, GrupoEmpresa gr, LinkedList link, Double percReajuste) throws ExceptionService {
        List saldosContas = getSaldosContas(getDataAnoAnterior(dataIn), getDataAnoAnterior(dataFinal), gr);
        setSaldo(link, saldosContas, percReajuste);
    }

    /**
     * Fetches the balances of all accounts between the two dates for the company group's
     * identifier, through the saldo service taken from the application context, with the other
     * filters passed as null; gr is dereferenced, so it must not be null.
     */
    @SuppressWarnings("unchecked")
    private List getSaldosContas(Date dataIn, Date dataFinal, GrupoEmpresa gr) throws ExceptionService {
        ServiceSaldoContaImpl serviceSaldoConta = (ServiceSaldoContaImpl) Context.get(ServiceSaldoContaImpl.class);
        List saldosContas = serviceSaldoConta.findSaldosConta(null, null, null, null, dataIn, dataFinal, gr.getIdentificador(), EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        return saldosContas;
    }

    /**
     * For each row, finds its account's balance and sets each period's target to the figure for
     * the row's type divided by the number of periods, plus the percentage. Rows whose account has
     * no balance keep 0.0. With no periods the inner loop never runs, so the division never meets
     * a zero count.
     */
    @SuppressWarnings("unchecked")
    private void setSaldo(List link, List saldosMedios, double percReajuste) {
        for (Object ob : link) {
            MetaControleContLinha meta = (MetaControleContLinha) ob;
            SaldoContaContabil saldo = getSaldo(meta.getPlanoConta(), saldosMedios);
            if (saldo != null) {
                for (MetaControleContLinhaVlr m : meta.getValoresLinhas()) {
                    // For example credits of 1200 over 12 periods at 5 percent give 100 plus 5, so
                    // 105 in each period.
                    Double aux = getValor(saldo, meta) / meta.getValoresLinhas().size();
                    m.setValorMeta(aux + (percReajuste / 100) * aux);
                }
            }
        }
    }

    /**
     * Picks the balance figure matching the row type set in getFixedValue: 1 credits, 0 debits, 2
     * previous balance, and 3 or null the current balance.
     */
    private Double getValor(SaldoContaContabil saldo, MetaControleContLinha meta) {
        if ((meta.getTipoValor() != null) && (meta.getTipoValor().equals((short) 1))) {
            return saldo.getValorCredito();
        }
        else if ((meta.getTipoValor() != null) && meta.getTipoValor().equals((short) 0)) {
            return saldo.getValorDebito();
        }
        else if ((meta.getTipoValor() != null) && meta.getTipoValor().equals((short) 2)) {
            return saldo.getSaldoAnterior();
        }
        return saldo.getSaldoAtual();
    }

    /**
     * Returns the first balance whose account code equals the row's code, ignoring case and
     * surrounding spaces; a null list or no match returns null. Each call scans the list from its
     * start.
     */
    @SuppressWarnings("unchecked")
    private SaldoContaContabil getSaldo(PlanoConta planoContaConta, List saldosMedios) {
        if (saldosMedios == null) {
            return null;
        }
        for (Object o : saldosMedios) {
            SaldoContaContabil s = (SaldoContaContabil) o;
            if (planoContaConta.getCodigo().trim().equalsIgnoreCase(s.getCodigoPlanoConta().trim())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Same-period search: each value takes the balance of its own period one year earlier, plus
     * the percentage, with no division; a current balance of 2000 at 10 percent becomes 2200.
     * Values of accounts with no balance in that period stay 0.0.
     */
    @SuppressWarnings("unchecked")
    private void setarMediaMesmoPeriodo(IntervaloControleCont intervalo, GrupoEmpresa gr, LinkedList link, double percRejuste) throws ExceptionService {
        HashMap saldos = getSaldos(intervalo, gr);
        for (Object ob : link) {
            MetaControleContLinha meta = (MetaControleContLinha) ob;
            for (MetaControleContLinhaVlr m : meta.getValoresLinhas()) {
                // The map is keyed by the periods from intervalo.getIntervalos(), the same source
                // processData used to stamp each value, so the lookup finds that period's list.
                List saldosContabeis = (List) saldos.get(m.getIntervaloControleContPer());
                SaldoContaContabil saldo = getSaldo(meta.getPlanoConta(), saldosContabeis);
                if (saldo != null) {
                    m.setValorMeta(getValor(saldo, meta) + ((percRejuste / 100) * getValor(saldo, meta)));
                }
            }
        }
    }

    /**
     * Runs one balance query per period, each over the period's dates moved back a year, and maps
     * the period to its list; an interval of twelve periods means twelve queries.
     */
    @SuppressWarnings("unchecked")
    private HashMap getSaldos(IntervaloControleCont intervalo, GrupoEmpresa gr) throws ExceptionService {
        HashMap saldos = new HashMap();
        for (IntervaloControleContPer per : intervalo.getIntervalos()) {
            List saldosMedios = getSaldosContas(getDataAnoAnterior(per.getDataInicial()), getDataAnoAnterior(per.getDataFinal()), gr);
            saldos.put(per, saldosMedios);
        }
        return saldos;
    }

    /**
     * Before saving, points every row at the new parent object and every value at its row, then
     * returns the table's rows as the object's lines.
     */
    @SuppressWarnings("unchecked")
    private List<MetaControleContLinha> getMetas(MetaControleContabil vo) {
        for (Object o : tblValores.getObjects()) {
            MetaControleContLinha linha = (MetaControleContLinha) o;
            linha.setMetaControleContabil(vo);
            for (MetaControleContLinhaVlr vlr : linha.getValoresLinhas()) {
                vlr.setMetaControleContLinha(linha);
            }
        }
        return tblValores.getObjects();
    }

    /**
     * Checks the description, the interval and the index on currentObject, in that order; the
     * first one missing shows an error, takes focus and returns false. The company and the table
     * rows are not checked here.
     */
    @Override
    public boolean isValidBeforeSave() {
        MetaControleContabil vo = (MetaControleContabil) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIntervaloControleCont());
        if (!retValue) {
            DialogsHelper.showError("Campo intervalo controle gerencial é obrigatório.");
            cmbPeriodos.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndiceEconomico());
        if (!retValue) {
            DialogsHelper.showError("Campo índice gerencial é obrigatório.");
            pnlIndiceEconomico.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Clears the timestamp as well, so a record entered afterwards does not inherit the update
     * date of one shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Loads every IntervaloControleCont into the period combo once the frame is shown; on failure
     * the error is logged and reported, and the combo keeps its previous model.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List periodos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleCont());
            cmbPeriodos.setModel(new DefaultComboBoxModel(periodos.toArray()));
        }
        catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos.");
        }
    }

    /**
     * Moves a date back one calendar year; the calendar is lenient by default, so 29 February 2024
     * becomes 1 March 2023.
     */
    private Date getDataAnoAnterior(Date dataInicial) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dataInicial);
        gc.set(GregorianCalendar.YEAR, gc.get(GregorianCalendar.YEAR) - 1);
        return gc.getTime();
    }

    /**
     * Adds a row for the account and value type unless that pair is already listed, so an account
     * used in several tokens of one kind gives one row, while its credits and debits give two
     * rows; a null account adds nothing.
     */
    @SuppressWarnings("unchecked")
    private void criaAddPCCont(Short tipoSaldo, PlanoConta pc, LinkedList<MetaControleContLinha> linhas) {
        if (pc == null) {
            return;
        }
        boolean achou = false;
        for (MetaControleContLinha aux : linhas) {
            boolean b = pc.equals(aux.getPlanoConta()) && aux.getTipoValor().equals(tipoSaldo);
            if (b) {
                achou = b;
                break;
            }
        }
        if (!achou) {
            MetaControleContLinha m = new MetaControleContLinha();
            m.setPlanoConta(pc);
            m.setTipoValor(tipoSaldo);
            linhas.add(m);
        }
    }

}
