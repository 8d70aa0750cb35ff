/*
 * Edits the salary history of one collaborator: a table lists that collaborator's salary records,
 * and picking a row copies it into the form fields while the toolbar is idle. The owning
 * collaborator must be set through setColaborador before a new record is started, because
 * newAction refuses to run without it and screenToCurrentObject stamps it on every record it
 * builds. Saving and deleting go through named operations of the collaborator salary service
 * rather than the DAO directly, and after each one the table is rebuilt from the panel's list.
 * After a save, two scans of the collaborator's eSocial pre-events decide whether the
 * contract-change event panel opens.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.SalarioColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.SalarioColaboradorTableModel;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoColaboradorESocialPanel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ColaboradorSalarioFrame extends BasePanel implements New, Edit, Confirm, Cancel, Delete {

    /**
     * Owner of the records shown; supplied from outside and never cleared by this panel, so it
     * survives clearScreen.
     */
    private Colaborador colaborador;
    /**
     * Kept between loading and saving because no widget shows it: currentObjectToScreen stores it
     * here and screenToCurrentObject copies it back, so a save does not lose the stored update
     * time.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Carried the same way as dataAtualizacao, since no widget edits it; clearScreen resets it to
     * null so a new record does not inherit the convention of the record shown before.
     */
    private CadastroConvencaoColetiva convencao = null;
    private MentorComboBox cmbAlteracaoSalarial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlAtualizacaoSalarial;
    private CentroCustoSearchFrame pnlCentroDeCusto;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private ContatoTable tblSalarios;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoDateTextField txtPeriodo;
    private ContatoPeriodTextField txtPeriodoDataBase;
    private ContatoDoubleTextField txtSalarioAnterior;
    private ContatoDoubleTextField txtVrSalario;

    /**
     * initComponents must run first because it creates every widget the later lines configure. The
     * 100 columns set here replace the 20 set in initComponents. The cost-centre panel is disabled
     * because newAction fills it from the collaborator, and the salary-update panel is read-only
     * because only currentObjectToScreen sets it.
     */
    public ColaboradorSalarioFrame() {
        initComponents();
        txtObservacao.setColumns(100);
        toolbarItensBasicButtons1.setBasePanel(this);
        initTableSalarios();
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlFuncao.buildRestrictions(DAOFactory.getInstance().getFuncaoDAO(), new String[]{"descricao"}, "identificador", 2, new ArrayList());
        pnlAtualizacaoSalarial.setBaseDAO(DAOFactory.getInstance().getAtualizacaoSalarialDAO());
        pnlAtualizacaoSalarial.setReadOnly();
        pnlCentroDeCusto.setEnabled(false);
    }

    /**
     * Builds a GridBagLayout form. The toolbar is on row 0, the input column on the left (rows 1
     * to 17) and the salary table in column 2, spanning 15 rows to the right. The date, salary,
     * previous salary and base period fields sit together in contatoPanel1 on row 3.
     */
    private void initComponents() {
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel7 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblSalarios = new ContatoTable();
        pnlFuncao = new AutoCompleteSearchEntityFrame();
        pnlAtualizacaoSalarial = new SearchEntityFrame();
        cmbAlteracaoSalarial = new MentorComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtVrSalario = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPeriodo = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtPeriodoDataBase = new ContatoPeriodTextField();
        contatoLabel4 = new ContatoLabel();
        txtSalarioAnterior = new ContatoDoubleTextField();
        pnlCentroDeCusto = new CentroCustoSearchFrame();
        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Identifier and registration date are display only; their values come from the stored
        // record or from clearScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(txtDataCadastro, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        // The observation keeps its text in a FixedLengthDocument built with 100;
        // screenToCurrentObject reads it back through getText.
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(100));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 292));
        jScrollPane2.setPreferredSize(new Dimension(500, 292));

        // Placeholder model with four empty rows; initTableSalarios replaces both the model and
        // the column model right after construction.
        tblSalarios.setModel(new DefaultTableModel(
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
        tblSalarios.setMaximumSize(new Dimension(300, 64));
        tblSalarios.setMinimumSize(new Dimension(300, 64));
        tblSalarios.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane2.setViewportView(tblSalarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // Function search panel on row 7, spanning both input columns; its DAO and search
        // restrictions are set in the constructor.
        pnlFuncao.setMinimumSize(new Dimension(600, 50));
        pnlFuncao.setPreferredSize(new Dimension(600, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlFuncao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Salary-update panel on row 16, below the observation box, read-only as set in the
        // constructor.
        add(pnlAtualizacaoSalarial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbAlteracaoSalarial, gridBagConstraints);

        contatoLabel2.setText("Tipo Alteração Salarial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor Salário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        // The next widgets go into contatoPanel1, not the frame: labels on its row 4 and fields on
        // row 5, in columns 0 to 3 for change date, salary value, previous salary and base period.
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtVrSalario, gridBagConstraints);

        contatoLabel5.setText("Data Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodo, gridBagConstraints);

        contatoLabel6.setText("Periodo Dt Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        // Base period and previous salary are read-only here; they only change when a stored
        // record is loaded.
        txtPeriodoDataBase.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPeriodoDataBase, gridBagConstraints);

        contatoLabel4.setText("Salario Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtSalarioAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSalarioAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Cost-centre panel on the last row, 17; weights of 1.0 let it take the leftover space.
        add(pnlCentroDeCusto, gridBagConstraints);
    }

    /**
     * Copies currentObject into the widgets; with a null currentObject nothing changes. A null
     * identifier leaves the identifier field as it was. Each search panel needs setCurrentObject
     * followed by currentObjectToScreen before it shows the value.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ColaboradorSalario vo = (ColaboradorSalario) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtVrSalario.setDouble(vo.getValorSalario());
            txtObservacao.setText(vo.getObservacao());
            txtPeriodo.setCurrentDate(vo.getPeriodo());
            pnlFuncao.setCurrentObject(vo.getFuncao());
            pnlFuncao.currentObjectToScreen();
            pnlAtualizacaoSalarial.setCurrentObject(vo.getAtualizacaoSalarial());
            pnlAtualizacaoSalarial.currentObjectToScreen();
            cmbAlteracaoSalarial.setSelectedItem(vo.getAlteracaoSalarial());
            txtSalarioAnterior.setDouble(vo.getValorSalarioAnterior());
            txtPeriodoDataBase.setPeriod(vo.getPeriodoDataBase());
            // Kept in a field, not a widget, and written back by screenToCurrentObject.
            convencao = vo.getConvencao();
            pnlCentroDeCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroDeCusto.currentObjectToScreen();
        }
    }

    /**
     * Always builds a fresh ColaboradorSalario rather than changing the loaded one, so every
     * persisted attribute must be copied here or it is lost on save. The identifier is only set
     * when it is above zero, so an empty field or 0 leaves it unset. For example, an empty field
     * gives a record with no identifier.
     */
    @Override
    public void screenToCurrentObject() {
        ColaboradorSalario vo = new ColaboradorSalario();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setValorSalario(txtVrSalario.getDouble());
        vo.setPeriodo(txtPeriodo.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        // The owner comes from the colaborador field, not from the form, so setColaborador must
        // have been called.
        vo.setColaborador(getColaborador());
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setAtualizacaoSalarial((AtualizacaoSalarial) pnlAtualizacaoSalarial.getCurrentObject());
        vo.setAlteracaoSalarial((TipoAlteracaoSalarial) cmbAlteracaoSalarial.getSelectedItem());
        vo.setValorSalarioAnterior(txtSalarioAnterior.getDouble());
        // Falls back to the change date when no base period is shown; see getPeriodoDataBase.
        vo.setPeriodoDataBase(getPeriodoDataBase());
        vo.setConvencao(convencao);
        vo.setCentroCusto((CentroCusto) pnlCentroDeCusto.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getColaboradorSalarioDAO();
    }

    @Override
    public void getFirstFocus() {
        // The change date gets focus first when the panel opens a record for editing.
        txtPeriodo.requestFocus();
    }

    /**
     * Refuses to start a record without an owner collaborator. Because the cost-centre panel is
     * disabled, pre-filling it with the collaborator's cost centre is the only way a new record
     * gets one.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
        pnlCentroDeCusto.setCurrentObject(colaborador.getCentroCusto());
        pnlCentroDeCusto.currentObjectToScreen();
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Checks currentObject, not the widgets, so it sees whatever screenToCurrentObject last built.
     * It returns false for a null object. Function is checked before the salary change type, so
     * the user only sees the first missing field. Only the second check moves focus, to the combo
     * box.
     */
    @Override
    public boolean isValidBeforeSave() {
        ColaboradorSalario vo = (ColaboradorSalario) currentObject;
        boolean retValue = true;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFuncao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a função");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getAlteracaoSalarial());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o tipo de alteração salarial.");
            cmbAlteracaoSalarial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * After the base reset it puts today as the registration date, reloads the table from the
     * panel's list and drops the remembered convention.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        updateTableSalarios();
        convencao = null;
    }

    /**
     * Exposes the toolbar, whose state decides whether a table click loads a record.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * Swaps in the salary table and column models with an empty list and no row sorter. Because
     * there is no sorter, the selected view row can be passed directly as the current index.
     */
    private void initTableSalarios() {
        tblSalarios.setDontController();
        tblSalarios.setRowSorter(null);
        tblSalarios.setModel(new SalarioColaboradorTableModel(new ArrayList()));
        tblSalarios.setColumnModel(new SalarioColaboradorColumnModel());

        tblSalarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ColaboradorSalario i = (ColaboradorSalario) tblSalarios.getSelectedObject();
                // only follows the table selection while the toolbar is in its initial state
                if (i != null && toolbarItensBasicButtons1.getState() == 0) {
                    // Current object and index are set before manageItemNavigationButtons, which
                    // needs the index to enable or disable the navigation buttons, and before the
                    // fields are redrawn.
                    setCurrentObject(i);
                    setCurrentIndex(tblSalarios.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    /**
     * Rebuilds the table from the list held by the base panel, clearing it first so rows are not
     * duplicated. It does not query the database, so it shows only what the last setList supplied.
     */
    public void updateTableSalarios() {
        tblSalarios.clear();
        tblSalarios.addRows(super.getList(), false);
    }

    /**
     * Sends currentObject, under the key "colaboradorSalario", to the service operation
     * "salvarAtualizarFuncaoColaborador" and takes the returned object as current. Then it reloads
     * that record by its identifier, shows it and refreshes the table.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = ServiceFactory.getColaboradorSalarioService().execute(CoreRequestContext.newInstance().setAttribute("colaboradorSalario", currentObject), "salvarAtualizarFuncaoColaborador");
        ColaboradorSalario c = (ColaboradorSalario) currentObject;
        // The reload replaces the service's return value, so the screen and the eSocial checks
        // below read the record as fetched by primary key.
        currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaboradorSalario(), c.getIdentificador());
        currentObjectToScreen();
        updateTableSalarios();
        // The three conditions short-circuit in order: the company setting must equal 1, the
        // collaborator must count as sent, and no contract change may be pending. Only then does
        // the eSocial contract-change panel open, for the saved record's collaborator, with the
        // fixed arguments 0, 1 and two empty strings.
        if (StaticObjects.getEmpresaRh().getAutomatizarAlteracaoContratual().equals((short) 1) &&
                colaboradorEnviado() &&
                semAlteracaoContratualAberta()) {
            EventosAlteracaoColaboradorESocialPanel.panelAlteracaoColaboradorEsocial(
                    ((ColaboradorSalario) currentObject).getColaborador(),
                    (short) 0,
                    (short) 1,
                    "",
                    ""
            );
        }

    }

    /**
     * Scans the collaborator's pre-events in collection order, and the first one that is a 2206
     * event in production with no later event decides the answer. That event yields true only when
     * it has an eSocial event whose status is success; without an event, or with another status,
     * it yields false. When no pre-event matches, the result is true. For example, a matching
     * pre-event with no eSocial event attached returns false at once, even if later pre-events
     * would have succeeded.
     */
    private boolean semAlteracaoContratualAberta() {
        //Verifica se tem mais alguma alteração contratual em aberto
        ColaboradorSalario c = (ColaboradorSalario) currentObject;
        for (EsocPreEvento esocPreEvento : c.getColaborador().getPreEventosEsocial()) {
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2206) &&
                    esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue()) &&
                    esocPreEvento.getEventoPosterior() == null) {
                if (esocPreEvento.getEsocEvento() != null) {
                    if (esocPreEvento.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                        return true;
                    }
                }
                return false;
            }

        }
        return true;
    }

    /**
     * Cancelling only redraws the table from the held list; reloading the fields is left to the
     * base panel.
     */
    @Override
    public void cancelAction() {
        updateTableSalarios();
    }

    /**
     * Passes currentObject under the key "colaboradorSalario" to the service operation
     * "atualizarFuncaoExclusaoSalario". No DAO delete is called here. The table is then redrawn
     * from the base panel's list.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ColaboradorSalario vo = (ColaboradorSalario) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaboradorSalario", vo);
        ServiceFactory.getColaboradorSalarioService().execute(request, "atualizarFuncaoExclusaoSalario");
        updateTableSalarios();
    }

    /**
     * When an empty list arrives, the form is reset before the list is stored, so fields from the
     * previous collaborator's record do not stay on screen. It calls the base clearScreen, so
     * unlike this class's clearScreen it neither reloads the table nor resets the convention.
     */
    @Override
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    /**
     * Fills the salary change type combo box with every TipoAlteracaoSalarial found. A null or
     * empty result leaves the current model in place. A service failure is logged and shown to the
     * user, not rethrown, so the panel still opens.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial());

            if (c != null && !c.isEmpty()) {
                cmbAlteracaoSalarial.setModel(new DefaultComboBoxModel(c.toArray()));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar tipo de alteração salarial: " + ex.getMessage());
        }
    }

    /**
     * Gives the base-period date saved with the record: the start of the shown period, or the
     * change date when no period is shown. For example, a new record with no period and a change
     * date of the 10th is saved with the 10th as its base date.
     */
    private Date getPeriodoDataBase() {
        if (txtPeriodoDataBase.getPeriod() == null) {
            return txtPeriodo.getCurrentDate();
        }
        return txtPeriodoDataBase.getInitialDate();
    }

    /**
     * Returns true as soon as any pre-event is a 2200 event in production. Otherwise it returns
     * true only when manual receipt entry equals the SIM value and a receipt number with content
     * is present. Both parts are read from the collaborator of the current record.
     */
    private boolean colaboradorEnviado() {
        //Retorna true se o colaborador ja foi enviado (evento 2200 em producao ou recibo informado manualmente)
        ColaboradorSalario colSalario = (ColaboradorSalario) currentObject;
        for (EsocPreEvento esocPreEvento : colSalario.getColaborador().getPreEventosEsocial()) {
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200) &&
                    esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())) {
                return true;
            }
        }
        return isEquals(colSalario.getColaborador().getInformarReciboManual(), EnumConstantsMentorSimNao.SIM.getValue())
                && isStrWithData(colSalario.getColaborador().getNumeroReciboEsocial());
    }

}
