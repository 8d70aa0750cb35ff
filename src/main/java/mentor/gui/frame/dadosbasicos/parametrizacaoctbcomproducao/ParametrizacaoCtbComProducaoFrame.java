/*
 * Provides the maintenance screen for a contabilization parameter record
 * (ParametrizacaoCtbComProd): a description, debit, credit and managerial accounts, a company
 * group, two flags and a table of subspecies rows. The inherited BasePanel lifecycle moves data
 * between screen and object through currentObjectToScreen and screenToCurrentObject, and the
 * shared currentObject field carries the record between them. isValidBeforeSave checks the rebuilt
 * object before saving. confirmAction turns persistence errors into user messages. Subspecies rows
 * are added through a search and deduplicated, and each row is linked back to the parent object on
 * every screen-to-object pass.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProdSub;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model.ParamComProdEspecieColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model.ParamComProdEspecieTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

/**
 * Keeps the edited record in the inherited currentObject as a ParametrizacaoCtbComProd, so every
 * method here that casts currentObject relies on the panel only ever holding that type.
 */
public class ParametrizacaoCtbComProducaoFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp, which has no widget; screenToCurrentObject
     * copies it into the rebuilt object so the value survives the round trip through the screen.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarEspecie;
    private ContatoDeleteButton btnRemoverEspecie;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcContabilizavel;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlEspecie;
    private SearchEntityFrame pnlGrupoEmpresa;
    private PlanoContaSearchFrame pnlPlanoContaCred;
    private PlanoContaSearchFrame pnlPlanoContaDeb;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGer;
    private ContatoTable tblEspecie;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initFields configures the search panels created by initComponents, and
     * initTableSubEspecie then replaces the placeholder table model set during layout.
     */
    public ParametrizacaoCtbComProducaoFrame() {
        initComponents();
        initFields();
        initTableSubEspecie();
    }

    /**
     * Lays the form out on a grid: identifier and flags on rows 0–1, description on rows 3–4,
     * debit, credit and managerial account panels on rows 5–7, company group on row 9 and the
     * subspecies tab from row 11.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlEspecie = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEspecie = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarEspecie = new ContatoSearchButton();
        btnRemoverEspecie = new ContatoDeleteButton();
        pnlGrupoEmpresa = new SearchEntityFrame();
        pnlPlanoContaDeb = new PlanoContaSearchFrame();
        pnlPlanoContaCred = new PlanoContaSearchFrame();
        pnlPlanoContaGer = new PlanoContaGerencialSearchFrame();
        chcContabilizavel = new ContatoCheckBox();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is never typed by the user; it is only filled from a loaded record and
        // read back in screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 2);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.setBorder(BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setMinimumSize(new Dimension(800, 400));
        contatoTabbedPane1.setPreferredSize(new Dimension(800, 400));

        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        // Placeholder four-column model; the constructor replaces it with
        // ParamComProdEspecieTableModel through initTableSubEspecie right after layout.
        tblEspecie.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEspecie);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEspecie.add(jScrollPane2, gridBagConstraints);

        // The two toolbar buttons above the table route to findEspecie (add rows) and
        // removerEspecie (delete selected rows).
        btnPesquisarEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEspecieActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnPesquisarEspecie, new GridBagConstraints());

        btnRemoverEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEspecieActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemoverEspecie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEspecie.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("SubEspécies", pnlEspecie);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        // The debit and credit panels are the same search component type; they differ only in
        // their border title and in mapping to setPlanoConta versus setPlanoContaCredito on the
        // record.
        pnlPlanoContaDeb.setBorder(BorderFactory.createTitledBorder("Débito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPlanoContaDeb, gridBagConstraints);

        pnlPlanoContaCred.setBorder(BorderFactory.createTitledBorder("Crédito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPlanoContaCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPlanoContaGer, gridBagConstraints);

        chcContabilizavel.setText("Contabilizável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcContabilizavel, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }

    private void btnPesquisarEspecieActionPerformed(ActionEvent evt) {
        findEspecie();
    }

    private void btnRemoverEspecieActionPerformed(ActionEvent evt) {
        removerEspecie();
    }

    public void initializeObject(Object object) {
        ParametrizacaoCtbComProd p = (ParametrizacaoCtbComProd) object;
    }

    /**
     * Binds each search panel to the DAO it queries; the panels cannot look up entities until this
     * has run.
     */
    private void initFields() {
        pnlPlanoContaCred.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaDeb.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        // Restricts the managerial account search to entries whose "ativo" attribute equals the
        // SIM value, so inactive managerial accounts cannot be picked.
        pnlPlanoContaGer.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())}));
        pnlGrupoEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOGrupoEmpresa());
        txtDescricao.setColuns(300);
    }

    /**
     * Copies the record into the widgets and child panels; with a null currentObject nothing is
     * touched and the screen keeps its previous contents.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ParametrizacaoCtbComProd vo = (ParametrizacaoCtbComProd) currentObject;

            // A new, unsaved record has no identifier yet, so the field is left as is instead of
            // being set from null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // Kept in the field rather than shown, so it can be written back unchanged on save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Each search panel needs both calls: setCurrentObject stores the entity and
            // currentObjectToScreen displays it.
            pnlPlanoContaCred.setCurrentObject(vo.getPlanoContaCredito());
            pnlPlanoContaCred.currentObjectToScreen();
            pnlPlanoContaDeb.setCurrentObject(vo.getPlanoConta());
            pnlPlanoContaDeb.currentObjectToScreen();
            pnlPlanoContaGer.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGer.currentObjectToScreen();
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();

            // Loads the record's subspecies rows into the table; the same row objects are later
            // read back by getSubEspecie.
            tblEspecie.addRows(vo.getParametrizacaoCtbComProdSub(), false);

            chcContabilizavel.setSelectedFlag(vo.getContabilizavel());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Builds a fresh object on every call instead of editing the old one, so any attribute not set
     * here is lost; the result replaces currentObject for validation and saving.
     */
    public void screenToCurrentObject() {
        ParametrizacaoCtbComProd vo = new ParametrizacaoCtbComProd();
        // Only a positive identifier is copied, so an empty field or zero leaves the new object
        // without one and it is treated as a new record.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong().longValue() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPlanoConta((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGer.getCurrentObject());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        // getSubEspecie receives the new object so each table row points to it rather than to an
        // object from a previous pass.
        vo.setParametrizacaoCtbComProdSub(getSubEspecie(vo));
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCred.getCurrentObject());
        vo.setContabilizavel(chcContabilizavel.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCtbComProd();
    }

    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void actionPerformed(ActionEvent e) {
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * After the base class clears the widgets, the registration date is reset to today so a
     * cleared form is ready for a new entry.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Delegates the save to the base class and converts known persistence errors into readable
     * messages; any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure mentioning this unique constraint name means another record already uses
            // the same description.
            if (ExceptionUtilities.findMessage(ex, "UNQ2_PARAMETRIZACAO_CTB_REQ")) {
                throw new ExceptionService("Já existe uma parametrização com essa Descrição.");
            } else if (ExceptionUtilities.findMessage(ex, "exception_param_ctb_requisicao")) {
                String msg = getExceptionParametrizacaoCtbProduto(ex);
                throw new ExceptionService(msg);
            }
            throw ex;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows an error, focuses the
     * matching widget where one exists and returns false; the first missing value therefore
     * decides which message the user sees.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ParametrizacaoCtbComProd vo = (ParametrizacaoCtbComProd) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        // The debit account is required only when the contabilizable flag equals 1; otherwise it
        // may be left empty.
        if (vo.getContabilizavel() == 1) {
            retValue = TextValidation.validateRequired(vo.getPlanoConta());
            if (!retValue) {
                DialogsHelper.showError("Informe o Plano de Conta!");
                pnlPlanoContaDeb.requestFocus();
                return false;
            }
        }

        // The credit, managerial account and company group are required regardless of the
        // contabilizable flag.
        retValue = TextValidation.validateRequired(vo.getPlanoContaCredito());
        if (!retValue) {
            DialogsHelper.showError("Informe o Plano de Conta de crédito!");
            pnlPlanoContaCred.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Informe o Plano de Conta Gerencial!");
            pnlPlanoContaGer.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe o Grupo de Empresa!");
            pnlGrupoEmpresa.requestFocus();
            return false;
        }

        // A record needs at least one subspecies row; a null or empty list fails here.
        retValue = (vo.getParametrizacaoCtbComProdSub() != null && vo.getParametrizacaoCtbComProdSub().size() > 0) ||
                (vo.getParametrizacaoCtbComProdSub() != null && vo.getParametrizacaoCtbComProdSub().size() > 0);
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um produto ou espécie!");
            return false;
        }

        return retValue;
    }

    /**
     * Installs the real model and column model and makes the table editable; the model starts with
     * a null list and is filled later by addRows or addRow.
     */
    private void initTableSubEspecie() {
        tblEspecie.setModel(new ParamComProdEspecieTableModel(null));
        tblEspecie.setColumnModel(new ParamComProdEspecieColumnModel());

        tblEspecie.setReadWrite();
    }

    /**
     * Sets the parent back-reference on every row and then returns the table's own list, so the
     * rows saved are exactly those currently in the table.
     */
    private List<ParametrizacaoCtbComProdSub> getSubEspecie(ParametrizacaoCtbComProd vo) {
        for (Object o : tblEspecie.getObjects()) {
            ParametrizacaoCtbComProdSub p = (ParametrizacaoCtbComProdSub) o;
            p.setParametrizacaoCtbComProd(vo);
        }
        return tblEspecie.getObjects();
    }

    public void afterShow() throws FrameDependenceException {
        super.afterShow();

    }

    // Returns the text between the first two "@" found along the cause chain
    public static String getExceptionParametrizacaoCtbProduto(ExceptionService e) {
        // Walks the exception and its causes in order; for "a@Conta@b" init is 1, aux becomes
        // "Conta@b", end is 5 and "Conta" is returned, while a message with a single "@" is
        // skipped and the next cause is tried.
        for (Throwable ex = e; ex != null; ex = ex.getCause()) {
            int init = ex.getMessage() != null ? ex.getMessage().indexOf("@") : -1;
            if (init > -1) {
                String aux = ex.getMessage().substring(init + 1);
                int end = aux.indexOf("@");
                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        return "";
    }

    /**
     * Opens a subspecies search through finderLista and adds one new row per chosen subspecies not
     * already present, so choosing the same item twice, or one already listed, adds nothing.
     */
    private void findEspecie() {
        List especies = finderLista(DAOFactory.getInstance().getSubEspecieDAO());
        for (Object o : especies) {
            SubEspecie p = (SubEspecie) o;
            if (!containEspecie(p)) {
                ParametrizacaoCtbComProdSub pr = new ParametrizacaoCtbComProdSub();
                pr.setSubespecie(p);
                tblEspecie.addRow(pr);
            }
        }
    }

    /**
     * Compares with equals on each row's subspecies, so duplicate detection depends on how
     * SubEspecie defines equality.
     */
    private boolean containEspecie(SubEspecie subEspecie) {
        for (Object o : tblEspecie.getObjects()) {
            ParametrizacaoCtbComProdSub p = (ParametrizacaoCtbComProdSub) o;
            if (p.getSubespecie().equals(subEspecie)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes only the rows selected in the table; the rows removed are absent from the list
     * getSubEspecie returns on the next save.
     */
    private void removerEspecie() {
        tblEspecie.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Offers a single menu option with id 1.
     */
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar Parametrizações"));
        return l;
    }

    public void processOption(OptionMenu option) {

    }

    /**
     * After the base class prepares a new record, the company group defaults to the logged-in
     * company's group and both flags start checked, so a new record is contabilizable and active
     * unless the user changes them.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
        chcContabilizavel.setSelected(true);
        chcAtivo.setSelected(true);
    }
}
