/*
 * Edits one NFCeModeloFiscal record: its descriptions, CFOP, ISS, stock and accounting choices,
 * the linked ICMS and PIS/Cofins models, and child rows for companies, products, NCMs, person
 * categories and observations. afterShow must run first, because it caches the company list and
 * fills the CFOP combo that later loads rely on. currentObjectToScreen copies a loaded record into
 * the widgets. screenToCurrentObject builds a fresh record from them and points every child row
 * back at it, and isValidBeforeSave then checks that record. Fields shared across these steps
 * carry the product grouping, the update timestamp and the combo selections kept during reloads.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscal;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalCatPessoa;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalNCM;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalObsContrib;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalObsFisco;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalProd;
import com.touchcomp.basementor.model.vo.NFCeModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.CatPessoaNFCeModeloFiscalColumnModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.CatPessoaNFCeModeloFiscalTableModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.NCMNFCeModeloFiscalColumnModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.NcmNFCeModeloFiscalTableModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.ObsObjectContNFCeModeloFiscalColumnModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.ObsObjectContNFCeModeloFiscalTableModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.ObsObjectFiscoNFCeModeloFiscalColumnModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.ObsObjectFiscoNFCeModeloFiscalTableModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.ProdutoNFCeModeloFiscalColumnModel;
import mentor.gui.frame.cadastros.nfce.modelonfce.model.ProdutoNFCeModeloFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * The framework callbacks are implemented here. afterShow, newAction and editAction drive loading.
 * addObjects is reached from key presses in the registered tables. itemStateChanged reacts to the
 * two tax-model combos, and beforeUpdateComboBox and afterUpdateComboBox bracket their reloads so
 * the chosen item survives.
 */
public class NFCeModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    /**
     * Moves companies between listaEmpresa, the available side, and listaEmpresaAtuacao, the
     * chosen side. screenToCurrentObject reads only the chosen list's model, so only companies
     * moved there are saved with the record.
     */
    private ContatoListBehavior contatoListBehaviorEmpresa;
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Cache of NFCeModeloFiscalEmpresa wrappers, one per company found. getListEmpresas fills it
     * once during afterShow, and every list rebuild reuses it. It stays null until afterShow has
     * succeeded.
     */
    private List empresas;
    /**
     * Update stamp of the loaded record. It is kept while editing so the freshly built object
     * carries it forward, and clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Product grouping of the current record. It is taken from the loaded record and created on
     * demand when products are added or on save. It is kept in step with the product table and
     * reset to null by clearScreen.
     */
    private NFCeModeloFiscalProd modFiscalProduto;
    /**
     * PIS/Cofins selection saved by beforeUpdateComboBox and reapplied by afterUpdateComboBox, so
     * a reload of the combo keeps the item the user had chosen.
     */
    ModeloFiscalPisCofins modFiscalPisCofins;
    /**
     * ICMS counterpart of the field above, saved and restored around reloads of cmbModeloIcms.
     */
    ModeloFiscalIcms modFiscalIcms;

    /**
     * Order matters here. initComponents must create every widget before the list behavior and the
     * table models reference them. initTable then replaces the placeholder DefaultTableModels
     * installed by the layout code with the typed table and column models.
     */
    public NFCeModeloFiscalFrame() {
        initComponents();
        contatoListBehaviorEmpresa = ContatoListBehavior.initBehavior(listaEmpresa, listaEmpresaAtuacao);
        initTable();
        txtDescricao.setColuns(100);
        // These sizes replace the 1000 by 1000 minimum and preferred sizes that initComponents set
        // a moment earlier.
        setSize(new Dimension(950, 1380));
        setMinimumSize(new Dimension(950, 1380));
        setPreferredSize(new Dimension(950, 1380));
        // Both embedded tax panels get client property ACCESS set to 0. disabledPnlImpostos
        // reapplies the same value after a save or a cancel.
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        // Registering this frame as item listener makes every selection change in either model
        // combo reload the matching embedded panel through itemStateChanged.
        cmbModeloPisCofins.addItemListener(this);
        cmbModeloIcms.addItemListener(this);
        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        txtDescricaoNatureza.setAlwaysUpper(Boolean.TRUE);
        // Both general-observation search panels look up ObjectObsDinamica records through the
        // same DAO that the observation finders use.
        pnlObsIntFisco.setBaseDAO(DAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlObsIntContribuinte.setBaseDAO(DAOFactory.getInstance().getDAOObjectObsDinamica());
    }

    /**
     * Opens a finder for ObjectObsDinamica and wraps each chosen item in an
     * NFCeModeloFiscalObsContrib. Items whose observation already sits in the contributor table
     * are skipped. Example: the table holds observation A and the finder returns A and B, so only
     * B becomes a row and one info message reports the skipped item.
     */
    private void btnAdicionarObservacoesAction() {
        List list = FinderFrame.find(DAOFactory.getInstance().getDAOObjectObsDinamica());
        // achou marks a match for the current finder item and is reset after each one. flag
        // remembers that at least one item was skipped, so the final message is shown once.
        boolean achou = false, flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : tblObservacoes.getObjects()) {
                NFCeModeloFiscalObsContrib gc = (NFCeModeloFiscalObsContrib) o;
                if (obj.equals(gc.getObservacaoContrib())) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ObjectObsDinamica vo = (ObjectObsDinamica) obj;
                NFCeModeloFiscalObsContrib aux = new NFCeModeloFiscalObsContrib();
                aux.setObservacaoContrib(vo);
                lista.add(aux);
            }
            achou = false;
        }
        // Rows are appended in a single call after every finder item has been checked. The info
        // message follows, so the table already shows the additions when it appears.
        tblObservacoes.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns observações não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Removal runs only while the body panel's state differs from 0. Otherwise the click does
     * nothing.
     */
    private void btnRemoverObservacoesAction() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblObservacoes.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Same state guard as the observation removal, applied to the product table.
     */
    private void btnRemoverProdutoActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Rebuilds both company lists from the cached wrappers alone. currentObjectToScreen instead
     * also passes the record's own company rows. The argument 1 is handed to the list behavior
     * unchanged.
     */
    private void constructListsEmpresa() {
        contatoListBehaviorEmpresa.constructLists(getEmpresas(), 1);
    }

    /**
     * Moves the selected available companies to the chosen list, only while this panel's state is
     * not 0.
     */
    public void eventoBtnAddEmpresa() {
        if (getCurrentState() != 0) {
            contatoListBehaviorEmpresa.transferSelectItensList1ToList2();
        }
    }

    /**
     * Reverse of eventoBtnAddEmpresa under the same state guard: selected chosen companies go back
     * to the available list.
     */
    public void eventoBtnRemoverEmpresa() {
        if (getCurrentState() != 0) {
            contatoListBehaviorEmpresa.transferSelectItensList2ToList1();
        }
    }

    /**
     * The product table and both observation tables get the auto key listener and
     * setAddObjectsToTable(this), so a key press in them reaches addObjects. The NCM and category
     * tables get additions only through their buttons and record loading. The NCM model starts
     * from null, while the others start from an empty list.
     */
    private void initTable() {
        tblProdutos.setModel(new ProdutoNFCeModeloFiscalTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new ProdutoNFCeModeloFiscalColumnModel());
        tblProdutos.setAutoKeyEventListener(true);
        tblProdutos.setAddObjectsToTable(this);

        tblObservacoes.setModel(new ObsObjectContNFCeModeloFiscalTableModel(new ArrayList<>()));
        tblObservacoes.setColumnModel(new ObsObjectContNFCeModeloFiscalColumnModel());
        tblObservacoes.setAutoKeyEventListener(true);
        tblObservacoes.setAddObjectsToTable(this);
        tblObservacoes.setReadWrite();

        tblObservacoesIntFisco.setModel(new ObsObjectFiscoNFCeModeloFiscalTableModel(new ArrayList<>()));
        tblObservacoesIntFisco.setColumnModel(new ObsObjectFiscoNFCeModeloFiscalColumnModel());
        tblObservacoesIntFisco.setAutoKeyEventListener(true);
        tblObservacoesIntFisco.setAddObjectsToTable(this);
        tblObservacoesIntFisco.setReadWrite();

        tblNCM.setModel(new NcmNFCeModeloFiscalTableModel(null));
        tblNCM.setColumnModel(new NCMNFCeModeloFiscalColumnModel());
        tblNCM.setReadWrite();

        tblCategoriaPessoa.setModel(new CatPessoaNFCeModeloFiscalTableModel(new ArrayList<>()));
        tblCategoriaPessoa.setColumnModel(new CatPessoaNFCeModeloFiscalColumnModel());
        tblCategoriaPessoa.setReadWrite();
    }

    /**
     * Identifiers and update stamps of the linked ICMS and PIS/Cofins models are captured before
     * super.cloneObject() and written back afterwards. Whatever the base clone does to those
     * nested objects, the copy keeps pointing at the same saved tax models. The product grouping's
     * identifier is cleared instead, so the copy does not carry the original grouping's
     * identifier.
     */
    @Override
    public void cloneObject() throws Exception {
        NFCeModeloFiscal vo = (NFCeModeloFiscal) currentObject;
        // These reads dereference both tax models, so the record being cloned must have them set;
        // isValidBeforeSave demands both before any save.
        Long idModeloPisCofins = vo.getModeloFiscalPisCofins().getIdentificador();
        Long idModeloIcms = vo.getModeloFiscalIcms().getIdentificador();
        Timestamp dataAtualizacaoPisCofins = vo.getModeloFiscalPisCofins().getDataAtualizacao();
        Timestamp dataAtualizacaoIcms = vo.getModeloFiscalIcms().getDataAtualizacao();

        super.cloneObject();
        vo = (NFCeModeloFiscal) currentObject;
        vo.getNfceModeloFiscalProd().setIdentificador(null);
        vo.getModeloFiscalIcms().setIdentificador(idModeloIcms);
        vo.getModeloFiscalPisCofins().setIdentificador(idModeloPisCofins);
        vo.getModeloFiscalIcms().setDataAtualizacao(dataAtualizacaoIcms);
        vo.getModeloFiscalPisCofins().setDataAtualizacao(dataAtualizacaoPisCofins);
        // The embedded panels receive the cloned models before the screen refresh. The two
        // setModelo calls at the end then reload them from whatever the combos selected during
        // currentObjectToScreen.
        pnlModeloFiscalIcms.setCurrentObject(vo.getModeloFiscalIcms());
        pnlModeloFiscalPisCofins.setCurrentObject(vo.getModeloFiscalPisCofins());
        setCurrentObject(vo);
        currentObjectToScreen();
        setModeloFiscalPisCofins();
        setModeloFiscalIcms();
    }

    /**
     * Builds the whole widget tree with GridBagLayout. The top rows hold the identifier, active
     * flag, registration date, company, the two description fields and the CFOP combo. tabModelo
     * holds the Impostos, Contabil, Aplicação, Observações and Outros tabs. Table models set here
     * are placeholders that initTable replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The ISS, accounting and stock-movement groups receive radio buttons further down.
        // clearScreen resets several groups by calling clearSelection or clear on each.
        buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
        buttonGroupTipoTributacaoIcms = new ContatoButtonGroup();
        buttonGroupTipoAliquotaIpi = new ContatoButtonGroup();
        buttonGroupIpiBcIcms = new ContatoButtonGroup();
        buttonGroupContabilizar = new ContatoButtonGroup();
        buttonGroupFederal = new ContatoButtonGroup();
        buttonGroupEstadual = new ContatoButtonGroup();
        buttonGroupMovimentaEstoque = new ContatoButtonGroup();
        buttonGroupGerarFinanceiro = new ContatoButtonGroup();
        buttonGroupRecuperarTitulos = new ContatoButtonGroup();
        buttonGroupCalcularCliente = new ContatoButtonGroup();
        buttonGroupEntradaSaida = new ContatoButtonGroup();
        buttonGroupIss = new ContatoButtonGroup();
        buttonGroupPis = new ContatoButtonGroup();
        buttonGroupCofins = new ContatoButtonGroup();
        buttonGroupSuframa = new ContatoButtonGroup();
        buttonGroupFunrural = new ContatoButtonGroup();
        buttonGroupOutros = new ContatoButtonGroup();
        buttonGroupSestSenat = new ContatoButtonGroup();
        buttonGroupIRRF = new ContatoButtonGroup();
        buttonGroupContSoc = new ContatoButtonGroup();
        buttonGroupINSS = new ContatoButtonGroup();
        buttonGroupLei10833 = new ContatoButtonGroup();
        buttonGroupRecIPI = new ContatoButtonGroup();
        buttonGroupTipoCfop = new ContatoButtonGroup();
        buttonGroupIntegrarPatrimonio = new ContatoButtonGroup();
        buttonGroupTipoTribST = new ContatoButtonGroup();
        buttonGroupTipoTribCIDE = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        ckcAtivo = new ContatoCheckBox();
        tabModelo = new ContatoTabbedPane();
        pnlImpostos = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPisCofins = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        contatoPanel16 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbModeloPisCofins = new MentorComboBox();
        btnModeloPisCofins = new ContatoButton();
        pnlModeloFiscalPisCofins = new ModeloFiscalPisCofinsFrame();
        pnlIcms = new ContatoPanel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        cmbNatureza7 = new ContatoLabel();
        cmbModeloIcms = new MentorComboBox();
        btnModeloIcms = new ContatoButton();
        pnlModeloFiscalIcms = new ModeloFiscalIcmsFrame();
        pnlOutrosImpostos = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        rdbSemIss = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        contatoPanel32 = new ContatoPanel();
        rdbNaoCalcularISS = new ContatoRadioButton();
        rdbHabilitarCamposIss = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        txtValorMinimoISS = new ContatoDoubleTextField();
        pnldadosContabeis = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        pnlContabilizar = new ContatoPanel();
        rdbContabilizarSim = new ContatoRadioButton();
        rdbContabilizarNao = new ContatoRadioButton();
        pnlAplicacao = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel41 = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        btnAddEmpresa = new ContatoButton();
        btnRemoverEmpresa = new ContatoButton();
        jLabel8 = new ContatoLabel();
        jLabel10 = new ContatoLabel();
        jScrollPane6 = new JScrollPane();
        listaEmpresa = new ContatoList();
        jScrollPane7 = new JScrollPane();
        listaEmpresaAtuacao = new ContatoList();
        pnlProdutos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblProdutos = new ContatoTable();
        btnAdicionarProdutos = new ContatoButton();
        btnRemoverProdutos = new ContatoButton();
        pnlProdutos1 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNCM = new ContatoTable();
        btnAdicionarNCM = new ContatoButton();
        btnRemoverNCM = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAddCategoriaPessoa = new ContatoButton();
        btnDelCategoriaPessoa = new ContatoButton();
        jScrollPane9 = new JScrollPane();
        tblCategoriaPessoa = new ContatoTable();
        pnlObs = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        tblObservacao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblObservacoes = new ContatoTable();
        btnAdicionarObservacoes = new ContatoButton();
        btnRemoverObservacoes = new ContatoButton();
        tblObservacao2 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblObservacoesIntFisco = new ContatoTable();
        btnAdicionarObsIntFisco = new ContatoButton();
        btnRemoverObsIntFisco = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        pnlObsIntContribuinte = new SearchEntityFrame();
        pnlObsIntFisco = new SearchEntityFrame();
        pnlOutros = new ContatoPanel();
        contatoPanel33 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        rdbNaoMovimentaEstoque = new ContatoRadioButton();
        rdbMovimentaEstoque = new ContatoRadioButton();
        chcImprimirPrevImpInfAdcional = new ContatoCheckBox();
        contatoPanel34 = new ContatoPanel();
        contatoPanel35 = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        cmbCfop = new ContatoComboBox();
        lblCFOP = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtDescricaoNatureza = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();

        setMinimumSize(new Dimension(1000, 1000));
        setPreferredSize(new Dimension(1000, 1000));
        setLayout(new GridBagLayout());

        // Grid rows follow gridy rather than the order of the add calls. Row 0 holds the
        // identifier label. Row 1 holds the identifier, active flag, date and company. Row 2 holds
        // the Descrição label and row 3 txtDescricao. Row 4 holds the natureza label and row 5
        // txtDescricaoNatureza. Rows 14 and 15 hold the CFOP label and combo, and row 16 the tab
        // pane.
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new Dimension(70, 18));
        ckcAtivo.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(ckcAtivo, gridBagConstraints);

        tabModelo.setMinimumSize(new Dimension(1000, 900));
        tabModelo.setPreferredSize(new Dimension(1000, 900));

        pnlImpostos.setMinimumSize(new Dimension(909, 730));
        pnlImpostos.setPreferredSize(new Dimension(909, 730));

        // Left-side tabs separate PIS/Cofins, ICMS and other taxes. Each tax tab wraps its combo,
        // a Cadastrar Novo button and the embedded model panel in one more tabbed pane with a
        // single Principal tab.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(909, 720));
        contatoTabbedPane1.setPreferredSize(new Dimension(909, 720));

        pnlPisCofins.setMinimumSize(new Dimension(617, 700));
        pnlPisCofins.setPreferredSize(new Dimension(617, 700));

        contatoLabel7.setText("Modelo Fiscal PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel16.add(contatoLabel7, gridBagConstraints);

        // The combo spans 31 grid columns and the button starts at column 31, which places the
        // button directly right of the combo. The embedded panel below spans 33 columns.
        cmbModeloPisCofins.setMinimumSize(new Dimension(450, 22));
        cmbModeloPisCofins.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(cmbModeloPisCofins, gridBagConstraints);

        // Opens a modal registration of a new PIS/Cofins model through
        // cadastrarModeloFiscalPisCofins. A model saved there is added to the combo beside it.
        btnModeloPisCofins.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnModeloPisCofins.setText("Cadastrar Novo");
        btnModeloPisCofins.setMinimumSize(new Dimension(130, 20));
        btnModeloPisCofins.setPreferredSize(new Dimension(130, 20));
        btnModeloPisCofins.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModeloPisCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(btnModeloPisCofins, gridBagConstraints);

        // Titled border around the embedded PIS/Cofins editor. Its weighty of 1.0 lets it take the
        // spare height of the Principal tab.
        pnlModeloFiscalPisCofins.setBorder(BorderFactory.createTitledBorder(null, "Pis/Cofins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(pnlModeloFiscalPisCofins, gridBagConstraints);

        contatoTabbedPane6.addTab("Principal", contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(contatoTabbedPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Pis/Cofins", pnlPisCofins);

        pnlIcms.setMinimumSize(new Dimension(609, 700));
        pnlIcms.setPreferredSize(new Dimension(609, 700));

        cmbNatureza7.setText("Modelo Fiscal ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(cmbNatureza7, gridBagConstraints);

        cmbModeloIcms.setMinimumSize(new Dimension(450, 22));
        cmbModeloIcms.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbModeloIcms, gridBagConstraints);

        // Mirrors the PIS/Cofins button for ICMS models, calling cadastrarModeloFiscalIcms.
        btnModeloIcms.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnModeloIcms.setText("Cadastrar Novo");
        btnModeloIcms.setMinimumSize(new Dimension(130, 20));
        btnModeloIcms.setPreferredSize(new Dimension(130, 20));
        btnModeloIcms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModeloIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(btnModeloIcms, gridBagConstraints);

        // The ICMS editor has a fixed 605 by 690 size and fills horizontally across 40 columns
        // under its combo.
        pnlModeloFiscalIcms.setBorder(BorderFactory.createTitledBorder(null, "Icms / Icms ST", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204)));
        pnlModeloFiscalIcms.setMinimumSize(new Dimension(605, 690));
        pnlModeloFiscalIcms.setPreferredSize(new Dimension(605, 690));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel12.add(pnlModeloFiscalIcms, gridBagConstraints);

        contatoTabbedPane5.addTab("Principal", contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcms.add(contatoTabbedPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("ICMS", pnlIcms);

        contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
        contatoPanel20.setMinimumSize(new Dimension(420, 90));
        contatoPanel20.setPreferredSize(new Dimension(420, 90));

        // All four ISS radio buttons share buttonGroupIss, so at most one of retained, not
        // retained, not calculated or enable fields is selected. screenToCurrentObject maps that
        // choice to tipoIss.
        buttonGroupIss.add(rdbSemIss);
        rdbSemIss.setText(" ISS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbSemIss, gridBagConstraints);

        buttonGroupIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbIssRetido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoPanel32, gridBagConstraints);

        buttonGroupIss.add(rdbNaoCalcularISS);
        rdbNaoCalcularISS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbNaoCalcularISS, gridBagConstraints);

        buttonGroupIss.add(rdbHabilitarCamposIss);
        rdbHabilitarCamposIss.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel20.add(rdbHabilitarCamposIss, gridBagConstraints);

        // The minimum ISS value field sits in rows 1 and 2 under the ISS radio buttons.
        // currentObjectToScreen fills it from getValorMinimoISS.
        contatoLabel8.setText("Valor minimo ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(txtValorMinimoISS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel20, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", pnlOutrosImpostos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlImpostos.add(contatoTabbedPane1, gridBagConstraints);

        tabModelo.addTab("Impostos", pnlImpostos);

        contatoScrollPane1.setMinimumSize(new Dimension(510, 510));
        contatoScrollPane1.setPreferredSize(new Dimension(510, 510));

        contatoPanel5.setMinimumSize(new Dimension(510, 550));
        contatoPanel5.setPreferredSize(new Dimension(510, 550));

        // The accounting choice lives in a scroll pane on the Contabil tab. clearScreen and
        // newAction both force pnlContabilizar visible.
        pnlContabilizar.setBorder(BorderFactory.createTitledBorder("Contabilizar?"));
        pnlContabilizar.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar.setPreferredSize(new Dimension(180, 50));

        buttonGroupContabilizar.add(rdbContabilizarSim);
        rdbContabilizarSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

        buttonGroupContabilizar.add(rdbContabilizarNao);
        rdbContabilizarNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(pnlContabilizar, gridBagConstraints);

        contatoScrollPane1.setViewportView(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnldadosContabeis.add(contatoScrollPane1, gridBagConstraints);

        tabModelo.addTab("Contabil", pnldadosContabeis);

        contatoTabbedPane4.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // Company picker. The left list shows available companies and the right list the chosen
        // ones, joined by contatoListBehaviorEmpresa. The buttons in column 15 call
        // eventoBtnAddEmpresa and eventoBtnRemoverEmpresa.
        jPanel6.setBorder(BorderFactory.createTitledBorder("Empresa"));
        jPanel6.setMinimumSize(new Dimension(550, 250));
        jPanel6.setPreferredSize(new Dimension(550, 250));

        btnAddEmpresa.setText("Adicionar>>");
        btnAddEmpresa.setToolTipText("Clique para adicionar uma UF");
        btnAddEmpresa.setPreferredSize(new Dimension(100, 20));
        btnAddEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnAddEmpresa, gridBagConstraints);

        btnRemoverEmpresa.setText("<< Remover");
        btnRemoverEmpresa.setToolTipText("Clique para remover uma UF");
        btnRemoverEmpresa.setPreferredSize(new Dimension(100, 20));
        btnRemoverEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnRemoverEmpresa, gridBagConstraints);

        jLabel8.setText("Empresa Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel6.add(jLabel8, gridBagConstraints);

        jLabel10.setText("Empresa Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel6.add(jLabel10, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(200, 200));
        jScrollPane6.setPreferredSize(new Dimension(200, 200));

        jScrollPane6.setViewportView(listaEmpresa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel6.add(jScrollPane6, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(200, 200));
        jScrollPane7.setPreferredSize(new Dimension(200, 200));

        jScrollPane7.setViewportView(listaEmpresaAtuacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(jScrollPane7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel6, gridBagConstraints);

        contatoTabbedPane4.addTab("Condições", contatoPanel41);

        // Showing the Produtos tab calls pnlProdutosComponentShown. When a product grouping
        // exists, that method fills the product rows in a task registered with the main frame.
        pnlProdutos.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                pnlProdutosComponentShown(evt);
            }
        });

        jScrollPane3.setMinimumSize(new Dimension(700, 375));
        jScrollPane3.setPreferredSize(new Dimension(700, 375));

        // Placeholder model with four empty rows and no columns. initTable installs
        // ProdutoNFCeModeloFiscalTableModel right after initComponents returns.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();

        jScrollPane3.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutos.add(jScrollPane3, gridBagConstraints);

        btnAdicionarProdutos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarProdutos.setText("Adicionar Produtos");
        btnAdicionarProdutos.setMinimumSize(new Dimension(180, 20));
        btnAdicionarProdutos.setPreferredSize(new Dimension(160, 20));
        btnAdicionarProdutos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutos.add(btnAdicionarProdutos, gridBagConstraints);

        btnRemoverProdutos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProdutos.setText("Remover Produtos");
        btnRemoverProdutos.setMinimumSize(new Dimension(180, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(160, 20));
        btnRemoverProdutos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutos.add(btnRemoverProdutos, gridBagConstraints);

        contatoTabbedPane4.addTab(" Produtos", pnlProdutos);

        jScrollPane5.setMinimumSize(new Dimension(700, 375));
        jScrollPane5.setPreferredSize(new Dimension(700, 375));

        tblNCM.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();

        jScrollPane5.setViewportView(tblNCM);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutos1.add(jScrollPane5, gridBagConstraints);

        btnAdicionarNCM.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarNCM.setText("Adicionar NCM");
        btnAdicionarNCM.setMinimumSize(new Dimension(180, 20));
        btnAdicionarNCM.setPreferredSize(new Dimension(160, 20));
        btnAdicionarNCM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutos1.add(btnAdicionarNCM, gridBagConstraints);

        btnRemoverNCM.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNCM.setText("Remover NCM");
        btnRemoverNCM.setMinimumSize(new Dimension(180, 20));
        btnRemoverNCM.setPreferredSize(new Dimension(160, 20));
        btnRemoverNCM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutos1.add(btnRemoverNCM, gridBagConstraints);

        contatoTabbedPane4.addTab("NCM", pnlProdutos1);

        // Adicionar opens a category finder through addCategoriaPessoa, and Excluir removes the
        // selected category rows.
        btnAddCategoriaPessoa.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddCategoriaPessoa.setText("Adicionar");
        btnAddCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
        btnAddCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
        btnAddCategoriaPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddCategoriaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnAddCategoriaPessoa, gridBagConstraints);

        btnDelCategoriaPessoa.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnDelCategoriaPessoa.setText("Excluir");
        btnDelCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
        btnDelCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
        btnDelCategoriaPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDelCategoriaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnDelCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(702, 402));
        jScrollPane9.setPreferredSize(new Dimension(702, 402));

        tblCategoriaPessoa.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane9.setViewportView(tblCategoriaPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane9, gridBagConstraints);

        contatoTabbedPane4.addTab("Categoria Pessoa", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAplicacao.add(contatoTabbedPane4, gridBagConstraints);

        tabModelo.addTab("Aplicação", pnlAplicacao);

        // The observation tab uses left tabs: one each for the contributor and fiscal observation
        // tables, and a third page holding the two general-observation search panels.
        contatoTabbedPane3.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        jScrollPane4.setMinimumSize(new Dimension(700, 375));
        jScrollPane4.setPreferredSize(new Dimension(700, 375));

        tblObservacoes.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();

        jScrollPane4.setViewportView(tblObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao.add(jScrollPane4, gridBagConstraints);

        btnAdicionarObservacoes.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarObservacoes.setText("Adicionar Observacoes");
        btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObservacoes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnAdicionarObservacoes, gridBagConstraints);

        btnRemoverObservacoes.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverObservacoes.setText("Remover Observacoes");
        btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
        btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
        btnRemoverObservacoes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnRemoverObservacoes, gridBagConstraints);

        contatoTabbedPane3.addTab(" Int. Contribuinte", tblObservacao);

        jScrollPane8.setMinimumSize(new Dimension(700, 375));
        jScrollPane8.setPreferredSize(new Dimension(700, 375));

        tblObservacoesIntFisco.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();

        jScrollPane8.setViewportView(tblObservacoesIntFisco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao2.add(jScrollPane8, gridBagConstraints);

        btnAdicionarObsIntFisco.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarObsIntFisco.setText("Adicionar Observacoes");
        btnAdicionarObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnAdicionarObsIntFisco, gridBagConstraints);

        btnRemoverObsIntFisco.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverObsIntFisco.setText("Remover Observacoes");
        btnRemoverObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnRemoverObsIntFisco, gridBagConstraints);

        contatoTabbedPane3.addTab("Int. Fisco", tblObservacao2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(pnlObsIntContribuinte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        contatoPanel2.add(pnlObsIntFisco, gridBagConstraints);

        contatoTabbedPane3.addTab("Observações", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObs.add(contatoTabbedPane3, gridBagConstraints);

        tabModelo.addTab("Observações", pnlObs);

        // The Outros tab holds the stock-movement radios and the print-tax-preview checkbox.
        // rdbMovimentaEstoque sits in column 0 and rdbNaoMovimentaEstoque in column 1, so Sim
        // shows before Não although Não is added first.
        pnlOutros.setPreferredSize(new Dimension(949, 590));

        contatoPanel23.setBorder(BorderFactory.createTitledBorder("Movimenta Estoque"));
        contatoPanel23.setMinimumSize(new Dimension(120, 50));
        contatoPanel23.setPreferredSize(new Dimension(150, 50));

        buttonGroupMovimentaEstoque.add(rdbNaoMovimentaEstoque);
        rdbNaoMovimentaEstoque.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel23.add(rdbNaoMovimentaEstoque, gridBagConstraints);

        buttonGroupMovimentaEstoque.add(rdbMovimentaEstoque);
        rdbMovimentaEstoque.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel23.add(rdbMovimentaEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(contatoPanel23, gridBagConstraints);

        chcImprimirPrevImpInfAdcional.setText("Imprimir previsão impostos por produto na informação adicional do produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel33.add(chcImprimirPrevImpInfAdcional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        pnlOutros.add(contatoPanel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel34.add(contatoPanel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(contatoPanel34, gridBagConstraints);

        tabModelo.addTab("Outros", pnlOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(tabModelo, gridBagConstraints);

        lblDescricao.setText("Descrição/Natureza Operação(Será impressa na NF/XML)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(650, 18));
        txtDescricao.setPreferredSize(new Dimension(650, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Both description fields get ACCESS 1 and a FixedLengthDocument built with 60. The
        // constructor later makes both always uppercase.
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // The CFOP combo's model is replaced by popularComboCfops during afterShow.
        cmbCfop.setToolTipText("Selecione o CFOP de Devolução");
        cmbCfop.setMinimumSize(new Dimension(550, 20));
        cmbCfop.setPreferredSize(new Dimension(550, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCfop, gridBagConstraints);

        lblCFOP.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCFOP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder text. clearScreen replaces it with the logged company's person name, and
        // currentObjectToScreen replaces it with the record's company.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtDescricaoNatureza.setMinimumSize(new Dimension(650, 18));
        txtDescricaoNatureza.setPreferredSize(new Dimension(650, 18));
        txtDescricaoNatureza.putClientProperty("ACCESS", 1);
        txtDescricaoNatureza.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricaoNatureza, gridBagConstraints);

        lblDescricao1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);
    }

    /**
     * The generated listeners forward to methods without the event argument. The same actions can
     * then run from addObjects or other code that has no event at hand.
     */
    private void btnAdicionarObservacoesActionPerformed(ActionEvent evt) {
        btnAdicionarObservacoesAction();
    }

    private void btnRemoverObservacoesActionPerformed(ActionEvent evt) {
        btnRemoverObservacoesAction();
    }

    /**
     * This resolves to the no-argument overload of the same name, not to itself, so the event
     * version never recurses.
     */
    private void btnAdicionarObsIntFiscoActionPerformed(ActionEvent evt) {
        btnAdicionarObsIntFiscoActionPerformed();
    }

    private void btnRemoverObsIntFiscoActionPerformed(ActionEvent evt) {
        btnRemoverObsIntFiscoActionPerformed();
    }

    private void btnModeloPisCofinsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofins();
    }

    private void btnModeloIcmsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcms();
    }

    private void btnDelCategoriaPessoaActionPerformed(ActionEvent evt) {
        removeCategoriaPessoa();
    }

    private void btnAddCategoriaPessoaActionPerformed(ActionEvent evt) {
        addCategoriaPessoa();
    }

    private void btnRemoverNCMActionPerformed(ActionEvent evt) {
        btnRemoverNCMActionPerformed();
    }

    private void btnAdicionarNCMActionPerformed(ActionEvent evt) {
        btnAdicionarNCMActionPerformed();
    }

    /**
     * Same overload pattern: the tab's shown event reaches the no-argument product loader.
     */
    private void pnlProdutosComponentShown(ComponentEvent evt) {
        pnlProdutosComponentShown();
    }

    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        btnRemoverProdutoActionPerformed();
    }

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {
        btnAdicionarProdutoActionPerformed();
    }

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {
        eventoBtnRemoverEmpresa();
    }

    private void btnAddEmpresaActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresa();
    }

    /**
     * Copies the record into the widgets and does nothing when currentObject is null. Child tables
     * are filled with addRows and false. Each model combo is repopulated before the record's model
     * is selected, so the selection has current items to match.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            NFCeModeloFiscal vo = (NFCeModeloFiscal) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            cmbCfop.setSelectedItem(vo.getCfop());
            // The movement flag is unboxed without a null check, so a loaded record must carry it.
            // The value 1 selects Sim and any other value selects Não.
            if (vo.getMovimentacaoFisica().shortValue() == 1) {
                rdbMovimentaEstoque.setSelected(true);
            } else {
                rdbNaoMovimentaEstoque.setSelected(true);
            }
            // ISS code 1 selects retained, 0 not retained and 3 enable fields. Null or any other
            // value, such as 2, falls through to Não Calcular. This is the inverse of the mapping
            // used when saving.
            if ((vo.getTipoIss() != null) && (vo.getTipoIss().shortValue() == (short) 1)) {
                rdbIssRetido.setSelected(true);
            } else if ((vo.getTipoIss() != null) && (vo.getTipoIss().shortValue() == (short) 0)) {
                rdbSemIss.setSelected(true);
            } else if ((vo.getTipoIss() != null) && (vo.getTipoIss().shortValue() == (short) 3)) {
                rdbHabilitarCamposIss.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Accounting option 0 selects Não and every other value selects Sim. Like the movement
            // flag, it is unboxed directly.
            if (vo.getOpcaoContabilizacao().shortValue() == 0) {
                rdbContabilizarNao.setSelected(true);
            } else {
                rdbContabilizarSim.setSelected(true);
            }
            txtDescricao.setText(vo.getDescricao());
            txtDescricaoNatureza.setText(vo.getDescricaoNatOperacao());
            List listaEmpresas = getEmpresas();
            // Unlike constructListsEmpresa, this call passes the record's own company rows
            // alongside the full cache, with true and 2 as the extra arguments.
            contatoListBehaviorEmpresa.constructLists(listaEmpresas, vo.getEmpresas(), true, 2);
            tblObservacoes.addRows(vo.getObservacoesIntContrib(), false);
            tblObservacoesIntFisco.addRows(vo.getObservacoesIntFisco(), false);
            pnlObsIntContribuinte.setAndShowCurrentObject(vo.getObservacaoGeralContribuinte());
            pnlObsIntFisco.setAndShowCurrentObject(vo.getObservacaoGeralFisco());
            // Products come from the record's grouping, which may be null. The field keeps the
            // grouping for screenToCurrentObject and the Produtos tab handler.
            modFiscalProduto = vo.getNfceModeloFiscalProd();
            if (modFiscalProduto != null) {
                tblProdutos.addRows(modFiscalProduto.getProdutos(), false);
            }
            // When the Produtos tab is already visible, no new shown event fires, so the handler
            // is called directly.
            if (pnlProdutos.isShowing()) {
                pnlProdutosComponentShown();
            }
            tblNCM.addRows(vo.getNcms(), false);
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            chcImprimirPrevImpInfAdcional.setSelectedFlag(vo.getImprimirPrevImpInfProd());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            // The ICMS combo is reloaded, then the record's model is selected. That selection
            // reaches itemStateChanged, which loads the model into the embedded panel. The
            // PIS/Cofins pair below works the same way.
            popularModeloFiscalIcms();
            cmbModeloIcms.setSelectedItem(vo.getModeloFiscalIcms());
            popularModeloFiscalPisCofins();
            cmbModeloPisCofins.setSelectedItem(vo.getModeloFiscalPisCofins());
        }
    }

    /**
     * Builds a new NFCeModeloFiscal on every call instead of editing currentObject, and swaps it
     * in at the end. Every child collection gets its back-reference set to the new instance,
     * because rows taken from a loaded record still point at that earlier object.
     */
    @Override
    public void screenToCurrentObject() {
        NFCeModeloFiscal vo = new NFCeModeloFiscal();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        // If neither movement button is selected, no setter is called and the record keeps
        // whatever its constructor set. The accounting option below behaves the same way.
        if (rdbMovimentaEstoque.isSelected()) {
            vo.setMovimentacaoFisica((short) 1);
        } else if (rdbNaoMovimentaEstoque.isSelected()) {
            vo.setMovimentacaoFisica((short) 0);
        }
        // ISS type mapping on save: retained gives 1, not retained gives 0 and "Habilitar Campos"
        // gives 3. Every other choice, including "Não Calcular", is stored as 2.
        if (rdbIssRetido.isSelected()) {
            vo.setTipoIss((short) 1);
        } else if (rdbSemIss.isSelected()) {
            vo.setTipoIss((short) 0);
        } else if (rdbHabilitarCamposIss.isSelected()) {
            vo.setTipoIss((short) 3);
        } else {
            vo.setTipoIss((short) 2);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setObservacoesIntFisco(tblObservacoesIntFisco.getObjects());
        vo.setModeloFiscalIcms((ModeloFiscalIcms) cmbModeloIcms.getSelectedItem());
        vo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem());
        vo.setCfop((Cfop) cmbCfop.getSelectedItem());
        if (rdbContabilizarNao.isSelected()) {
            vo.setOpcaoContabilizacao((short) 0);
        } else if (rdbContabilizarSim.isSelected()) {
            vo.setOpcaoContabilizacao((short) 1);
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setDescricaoNatOperacao(txtDescricaoNatureza.getText());
        // Only the chosen list becomes the record's companies, and each wrapper is pointed at the
        // new record.
        vo.setEmpresas(((ContatoListModel) listaEmpresaAtuacao.getModel()).getObjects());
        vo.getEmpresas().forEach((e) -> {
            e.setModeloFiscalNFCe(vo);
        });
        vo.setObservacoesIntContrib(getObservacoes(vo));
        // Each fiscal observation row gets its back-reference to the new record before the list is
        // assigned.
        vo.setObservacoesIntFisco(getObservacoesInfFisco(vo));
        vo.setObservacaoGeralContribuinte((ObjectObsDinamica) pnlObsIntContribuinte.getCurrentObject());
        vo.setObservacaoGeralFisco((ObjectObsDinamica) pnlObsIntFisco.getCurrentObject());
        // A record with no products still gets a product grouping, created here if needed. Links
        // are set both ways and on every product row, so the saved graph is consistent.
        if (modFiscalProduto == null) {
            modFiscalProduto = new NFCeModeloFiscalProd();
        }
        vo.setNfceModeloFiscalProd(modFiscalProduto);
        modFiscalProduto.setNfceModeloFiscal(vo);
        for (NFCeModeloFiscalProduto prodModFat : modFiscalProduto.getProdutos()) {
            prodModFat.setNfceModeloFiscalProd(modFiscalProduto);
        }
        vo.setNcms(getNcms(vo));
        vo.setImprimirPrevImpInfProd(chcImprimirPrevImpInfAdcional.isSelectedFlag());
        vo.setCategoriaPessoa(getCategorias(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONFCeModeloFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Does nothing. New records get their defaults in newAction and clearScreen.
     */
    @Override
    public void initializeObject(Object o) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure shows its message,
     * focuses the offending widget where one applies, and returns false. Both tax models are
     * tested for null before the last two checks read their incidência codes through them.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        NFCeModeloFiscal vo = (NFCeModeloFiscal) currentObject;
        // No record means nothing was built from the screen, so saving is refused without a
        // message.
        if (vo == null) {
            return false;
        }
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getDescricaoNatOperacao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição Natureza Operação é Obrigatório!");
            txtDescricaoNatureza.requestFocus();
            return false;
        }
        value = vo.getMovimentacaoFisica() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Movimentação Fisica de Estoque é Obrigatório!");
            rdbMovimentaEstoque.requestFocus();
            return false;
        }
        value = vo.getCfop() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CFOP é Obrigatório!");
            cmbCfop.requestFocus();
            return false;
        }
        value = vo.getModeloFiscalIcms() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS é Obrigatório!");
            cmbModeloIcms.requestFocus();
            return false;
        }
        value = vo.getOpcaoContabilizacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            rdbContabilizarSim.requestFocus();
            return false;
        }
        // Companies have no focus target. An empty chosen list fails just like a null one.
        value = (vo.getEmpresas() != null) && (!vo.getEmpresas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Empresas é Obrigatório!");
            return false;
        }
        value = vo.getModeloFiscalPisCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo  Pis/Cofins é Obrigatório!");
            cmbModeloPisCofins.requestFocus();
            return false;
        }
        // The embedded panels validate their own fields and show their own messages, so a false
        // result here needs no further dialog.
        value = pnlModeloFiscalIcms.isValidBeforeSave();
        if (!value) {
            return false;
        }
        value = pnlModeloFiscalPisCofins.isValidBeforeSave();
        if (!value) {
            return false;
        }
        // The incidência codes are strings read from the selected models. validarPisCofins and
        // validarIcmsSimples decide which codes are accepted.
        value = validarPisCofins(vo.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo());
        if (!value) {
            cmbModeloPisCofins.requestFocus();
            return false;
        }
        value = validarIcmsSimples(vo.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());
        if (!value) {
            cmbModeloIcms.requestFocus();
            return false;
        }
        return value;
    }

    /**
     * After the base clear, this rebuilds the company lists from the cache, stamps today's date
     * and shows the logged company's name. It resets the cached timestamp, product grouping and
     * combo selections, so nothing from the previous record reaches the next save. It requires a
     * logged company with a person.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        constructListsEmpresa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        buttonGroupContabilizar.clearSelection();
        buttonGroupEntradaSaida.clearSelection();
        buttonGroupEstadual.clearSelection();
        buttonGroupFederal.clearSelection();
        buttonGroupIpiBcIcms.clearSelection();
        buttonGroupMovimentaEstoque.clearSelection();
        buttonGroupTipoAliquotaIcms.clearSelection();
        buttonGroupTipoAliquotaIpi.clearSelection();
        buttonGroupTipoTributacaoIcms.clearSelection();
        buttonGroupTipoTribST.clearSelection();
        buttonGroupCalcularCliente.clear();
        buttonGroupGerarFinanceiro.clear();
        buttonGroupRecuperarTitulos.clear();
        modFiscalProduto = null;
        pnlContabilizar.setVisible(true);
        modFiscalPisCofins = null;
        modFiscalIcms = null;
    }

    /**
     * Returns the cache as it is, which is null until afterShow has loaded it.
     */
    public List getEmpresas() {
        return empresas;
    }

    /**
     * Queries companies only while the cache is empty. Each Empresa is wrapped in a new
     * NFCeModeloFiscalEmpresa without a model link, and screenToCurrentObject adds that link.
     * Example: three companies found give three wrappers, and a second call returns the same list
     * without a query.
     */
    private List getListEmpresas() throws ExceptionService {
        if (getEmpresas() == null) {
            List<Empresa> temp = (List<Empresa>) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
            List aux = new LinkedList<>();
            temp.forEach((i) -> {
                NFCeModeloFiscalEmpresa t = new NFCeModeloFiscalEmpresa();
                t.setEmpresa(i);
                aux.add(t);
            });
            empresas = aux;
        }
        return getEmpresas();
    }

    /**
     * Defaults for a new record: active, ISS not retained (saved as 0), no stock movement, and the
     * accounting panel visible. Both model combos are emptied and reloaded with active models
     * whose entradaSaida is 1.
     */
    @Override
    public void newAction() throws ExceptionService {
        constructListsEmpresa();
        ckcAtivo.setSelected(true);
        rdbSemIss.setSelected(true);
        pnlContabilizar.setVisible(true);
        rdbNaoMovimentaEstoque.setSelected(true);
        cmbModeloIcms.clearData();
        cmbModeloPisCofins.clearData();
        popularModeloFiscalIcms();
        popularModeloFiscalPisCofins();
    }

    /**
     * Loads the company cache and turns a service failure into a FrameDependenceException with the
     * service message appended. It then fills the CFOP combo and lets both embedded panels run
     * their own afterShow.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            empresas = getListEmpresas();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas!" + ex.getMessage());
        }
        popularComboCfops();
        pnlModeloFiscalIcms.afterShow();
        pnlModeloFiscalPisCofins.afterShow();
    }

    /**
     * Triggered by the key event of the registered tables. It runs the search that belongs to the
     * table holding the focus.
     */
    @Override
    public void addObjects() {
        if (tblProdutos.isFocusOwner()) {
            btnAdicionarProdutoActionPerformed();
        } else if (tblObservacoes.isFocusOwner()) {
            btnAdicionarObservacoesAction();
        } else if (tblObservacoesIntFisco.isFocusOwner()) {
            btnAdicionarObsIntFiscoActionPerformed();
        }
    }

    /**
     * Wraps each found Produto in an NFCeModeloFiscalProduto unless the table already has a row
     * for it. The grouping's product list is then set to the table's rows. Example: the table
     * holds P1 and the finder gives P1 and P2, so only P2 is appended, the grouping ends with P1
     * and P2, and the skip message appears.
     */
    private void addProdutosToTable(List list) {
        boolean achou = false, flag = false;
        List lista = new ArrayList();

        for (Object obj : list) {
            for (Object o : tblProdutos.getObjects()) {
                NFCeModeloFiscalProduto prodModFat = (NFCeModeloFiscalProduto) o;
                if (prodModFat.getProduto().equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                Produto prod = (Produto) obj;
                NFCeModeloFiscalProduto prodModFat = new NFCeModeloFiscalProduto();
                prodModFat.setProduto(prod);
                lista.add(prodModFat);
            }
            achou = false;
        }
        tblProdutos.addRows(lista, true);
        if (modFiscalProduto == null) {
            modFiscalProduto = new NFCeModeloFiscalProd();
        }
        modFiscalProduto.setProdutos(tblProdutos.getObjects());
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionados pois já existem na tabela!");
        }
    }

    /**
     * Runs only while the body panel's state is not 0. A null finder result adds nothing.
     */
    private void btnAdicionarProdutoActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
            if (list != null) {
                addProdutosToTable(list);
            }
        }
    }

    /**
     * Reloads both model combos so an edit offers the current active models with entradaSaida 1.
     */
    @Override
    public void editAction() throws ExceptionService {
        NFCeModeloFiscal mod = (NFCeModeloFiscal) currentObject;
        popularModeloFiscalIcms();
        popularModeloFiscalPisCofins();
    }

    /**
     * A save failure whose message chain contains UNQ1_MODELO_FISCAL becomes a readable
     * duplicate-description error and focuses txtDescricao. Other failures are rethrown unchanged.
     * Only a successful save reaches disabledPnlImpostos.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FISCAL")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Descrição.");
            } else {
                throw ex;
            }
        }
        disabledPnlImpostos();
    }

    /**
     * Reports are not offered for this screen; the method only shows an error.
     */
    @Override
    public void print() {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Asks the CFOP service's findCfops action for codes with entSai 1, the same value the
     * tax-model filters use for entradaSaida. The result is installed as a fresh combo model. On a
     * service error it logs, informs the user and leaves the previous model in place.
     */
    private void popularComboCfops() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("entSai", (short) 1);

            List aux = ((List) CoreServiceFactory.getServiceCFOP().execute(request, "findCfops"));
            cmbCfop.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os códigos CFOP's.");
        }
    }

    /**
     * Parses the incidência code as a short and rejects 50 or above. Example: 01 gives 1 and
     * passes, 49 passes, and 50 or 73 fail with the outgoing-billing message. A non-numeric code
     * throws NumberFormatException from the Short constructor.
     */
    private boolean validarPisCofins(String codPisCofins) {
        if (new Short(codPisCofins) >= 50) {
            DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de saída.");
            return false;
        }
        return true;
    }

    /**
     * Fiscal counterpart of btnAdicionarObservacoesAction. It wraps chosen ObjectObsDinamica items
     * in NFCeModeloFiscalObsFisco rows and skips observations already in the fiscal table.
     * Example: the table holds F1 and the finder gives F1 and F2, so only F2 is added.
     */
    private void btnAdicionarObsIntFiscoActionPerformed() {
        List list = FinderFrame.find(DAOFactory.getInstance().getDAOObjectObsDinamica());

        boolean achou = false, flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : tblObservacoesIntFisco.getObjects()) {
                NFCeModeloFiscalObsFisco gc = (NFCeModeloFiscalObsFisco) o;
                if (obj.equals(gc.getObservacaoFisco())) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ObjectObsDinamica vo = (ObjectObsDinamica) obj;
                NFCeModeloFiscalObsFisco aux = new NFCeModeloFiscalObsFisco();
                aux.setObservacaoFisco(vo);
                lista.add(aux);
            }
            achou = false;
        }

        tblObservacoesIntFisco.addRows(lista, true);

        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns observações não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void btnRemoverObsIntFiscoActionPerformed() {
        tblObservacoesIntFisco.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * A code whose trimmed length is exactly four is checked against the company's tax regime.
     * When the regime exists and its code is 3, the error is shown and false is returned. Example:
     * a code of four characters plus a trailing space trims to four and is checked, a
     * two-character code passes at once, and any code passes when the regime is null.
     */
    private boolean validarIcmsSimples(String codigoIcms) {
        boolean simples = codigoIcms.trim().length() == 4;
        if (simples) {
            if ((StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null)
                    && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo().intValue() == 3)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas não optante pelo simples.");
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the grouping's products to the table inside a MentorRunnable registered with the main
     * frame, then shows a notice. Nothing happens when there is no grouping.
     */
    private void pnlProdutosComponentShown() {
        if (modFiscalProduto != null) {
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando produtos") {
                @Override
                public void run() {
                    tblProdutos.addRows(modFiscalProduto.getProdutos(), false);
                    DialogsHelper.showInfo("Produtos carregados no modelo fiscal.");
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Clears the embedded panel first so fields of the previously shown model cannot linger, then
     * loads the selected model. With no selection the panel is just cleared.
     */
    private void setModeloFiscalPisCofins() {
        ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem();
        if (pisCofins != null) {
            pnlModeloFiscalPisCofins.clearScreen();
            pnlModeloFiscalPisCofins.setCurrentObject(pisCofins);
            pnlModeloFiscalPisCofins.currentObjectToScreen();
        } else {
            pnlModeloFiscalPisCofins.clearScreen();
        }
    }

    /**
     * ICMS counterpart: clears the embedded ICMS panel and loads the selected model, if any.
     */
    private void setModeloFiscalIcms() {
        ModeloFiscalIcms icms = (ModeloFiscalIcms) cmbModeloIcms.getSelectedItem();
        if (icms != null) {
            pnlModeloFiscalIcms.clearScreen();
            pnlModeloFiscalIcms.setCurrentObject(icms);
            pnlModeloFiscalIcms.currentObjectToScreen();
        } else {
            pnlModeloFiscalIcms.clearScreen();
        }
    }

    /**
     * Binds the combo to the ICMS model DAO with filters ativo equal to 1 and entradaSaida equal
     * to 1, ordered by identificador. This frame is registered as update listener before
     * updateComboBox, so its before and after hooks can save and restore the selection. A service
     * or not-found error is logged and the combo is emptied.
     */
    private void popularModeloFiscalIcms() {
        BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, (short) 1);

        cmbModeloIcms.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(),
                Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1), entradaSaida
                ),
                Arrays.asList(new BaseOrder("identificador")));

        try {
            cmbModeloIcms.setComboBoxUpdateListener(this);
            cmbModeloIcms.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            cmbModeloIcms.clear();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            cmbModeloIcms.clear();
        }
    }

    /**
     * PIS/Cofins counterpart, with the same filters, ordering, listener and error handling.
     */
    private void popularModeloFiscalPisCofins() {
        BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, (short) 1);

        cmbModeloPisCofins.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(),
                Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1), entradaSaida
                ),
                Arrays.asList(new BaseOrder("identificador")));

        try {
            cmbModeloPisCofins.setComboBoxUpdateListener(this);
            cmbModeloPisCofins.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            cmbModeloPisCofins.clear();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            cmbModeloPisCofins.clear();
        }

    }

    /**
     * After the base cancel, resets ACCESS to 0 on both embedded tax panels, as confirmAction does
     * after a save.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        disabledPnlImpostos();
    }

    /**
     * Puts client property ACCESS back to 0 on both embedded tax panels, the value the constructor
     * gave them.
     */
    private void disabledPnlImpostos() {
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
    }

    /**
     * Checks insert permission, then shows a dialog with a Salvar button over a new
     * ModeloFiscalPisCofinsFrame. The frame is preset with the outgoing value and the current
     * description, which may be empty. The dialog is built with true as its second argument, and
     * the code after setVisible reads the frame's object, so it relies on the dialog blocking
     * until closed.
     */
    private void cadastrarModeloFiscalPisCofins() {
        if (!validarCadastroModeloFiscalPisCofins()) {
            return;
        }
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            ContatoPanel panel = new ContatoPanel();
            final ContatoButton closeScreen = new ContatoButton();
            final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();
            panel.setLayout(new GridBagLayout());
            cd.setContentPane(panel);

            GridBagConstraints gb = new GridBagConstraints();
            gb.gridx = 0;
            gb.gridy = 0;
            closeScreen.setSize(130, 20);
            closeScreen.setText("Salvar");
            panel.add(closeScreen, gb);

            gb = new GridBagConstraints();
            gb.gridx = 0;
            gb.gridy = 1;
            gb.weightx = 1.0;
            gb.weighty = 1.0;
            gb.anchor = GridBagConstraints.NORTHEAST;
            gb.fill = GridBagConstraints.BOTH;
            panel.add(frame, gb);

            frame.afterShow();
            frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
            ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

            closeScreen.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Save handler. If validation fails or the service throws, the frame's current
                    // object is set to null and the dialog stays open. Only a successful save
                    // disposes the dialog with the saved model left on the frame.
                    frame.screenToCurrentObject();
                    if (frame.isValidBeforeSave()) {
                        try {
                            frame.confirmAction();
                            cd.dispose();
                        } catch (ExceptionService ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showInfo(ex.getMessage());
                            frame.setCurrentObject(null);
                        }
                    } else {
                        frame.setCurrentObject(null);
                    }
                }
            });

            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
            // After the dialog closes, a non-null model is appended to the combo and selected.
            // Through itemStateChanged, that selection shows the model in the embedded panel.
            ModeloFiscalPisCofins md = ((ModeloFiscalPisCofins) frame.getCurrentObject());
            if (md != null) {
                cmbModeloPisCofins.addItem(md);
                cmbModeloPisCofins.repaint();
                cmbModeloPisCofins.setSelectedItem(md);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * ICMS counterpart, with the same permission check, dialog and save handler, built on
     * ModeloFiscalIcmsFrame and cmbModeloIcms.
     */
    private void cadastrarModeloFiscalIcms() {
        if (!validarCadastroModeloFiscalIcms()) {
            return;
        }
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            ContatoPanel panel = new ContatoPanel();
            final ContatoButton closeScreen = new ContatoButton();
            final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();
            panel.setLayout(new GridBagLayout());
            cd.setContentPane(panel);

            GridBagConstraints gb = new GridBagConstraints();
            gb.gridx = 0;
            gb.gridy = 0;
            closeScreen.setSize(130, 20);
            closeScreen.setText("Salvar");
            panel.add(closeScreen, gb);

            gb = new GridBagConstraints();
            gb.gridx = 0;
            gb.gridy = 1;
            gb.weightx = 1.0;
            gb.weighty = 1.0;
            gb.anchor = GridBagConstraints.NORTHEAST;
            gb.fill = GridBagConstraints.BOTH;
            panel.add(frame, gb);

            frame.afterShow();
            frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
            ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

            closeScreen.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    frame.screenToCurrentObject();
                    if (frame.isValidBeforeSave()) {
                        try {
                            frame.confirmAction();
                            cd.dispose();
                        } catch (ExceptionService ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showInfo(ex.getMessage());
                            frame.setCurrentObject(null);
                        }
                    } else {
                        frame.setCurrentObject(null);
                    }
                }
            });

            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
            ModeloFiscalIcms md = ((ModeloFiscalIcms) frame.getCurrentObject());
            if (md != null) {
                cmbModeloIcms.addItem(md);
                cmbModeloIcms.repaint();
                cmbModeloIcms.setSelectedItem(md);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * Allows registration only when the menu node for ModeloFiscalPisCofinsFrame exists and its
     * inserir flag equals 1. A missing node, a null flag or any other value shows the permission
     * error and returns false.
     */
    private boolean validarCadastroModeloFiscalPisCofins() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalPisCofinsFrame.class);
        if ((n != null) && (n.getInserir() != null) && (n.getInserir().shortValue() == (short) 1)) {
            return true;
        } else {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        }
        return false;
    }

    /**
     * Same permission rule, applied to the menu node of ModeloFiscalIcmsFrame.
     */
    private boolean validarCadastroModeloFiscalIcms() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIcmsFrame.class);
        if ((n != null) && (n.getInserir() != null) && (n.getInserir().shortValue() == (short) 1)) {
            return true;
        } else {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        }
        return false;
    }

    /**
     * A JComboBox sends one item event for the deselected item and one for the selected item, so
     * the embedded panel can reload twice per change. Each pass reads the combo's current
     * selection, so both passes show the same model.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbModeloPisCofins)) {
            setModeloFiscalPisCofins();
        } else if (e.getSource().equals(cmbModeloIcms)) {
            setModeloFiscalIcms();
        }
    }

    /**
     * Saves the selection of whichever model combo is about to reload, and afterUpdateComboBox
     * reselects it. Example: with ICMS model A chosen, a reload stores A in modFiscalIcms and then
     * asks the combo to select A again.
     */
    @Override
    public void beforeUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            modFiscalPisCofins = (ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem();
        } else if (source.equals(cmbModeloIcms)) {
            modFiscalIcms = (ModeloFiscalIcms) cmbModeloIcms.getSelectedItem();
        }
    }

    @Override
    public void afterUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            cmbModeloPisCofins.setSelectedItem(modFiscalPisCofins);
        } else if (source.equals(cmbModeloIcms)) {
            cmbModeloIcms.setSelectedItem(modFiscalIcms);
        }
    }

    /**
     * Removes the selected NCM rows using the overload without the boolean argument that the
     * product and observation removals pass.
     */
    private void btnRemoverNCMActionPerformed() {
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Wraps each NCM from finderLista in an NFCeModeloFiscalNCM. With an empty table, every NCM is
     * added without checking. Otherwise verificaDuplicidadeNcm drops those already present, and
     * one message reports them. Example: the table holds N1 and the finder gives N1 and N2, so
     * only N2 is added.
     */
    private void btnAdicionarNCMActionPerformed() {
        List<NFCeModeloFiscalNCM> ncmModFiscal = new ArrayList();
        List<Ncm> ncms = finderLista(DAOFactory.getInstance().getDAONcm());
        boolean flag = false;
        for (Ncm ncm : ncms) {
            if ((tblNCM.getObjects() != null) && (!tblNCM.getObjects().isEmpty())) {
                if (verificaDuplicidadeNcm(ncm)) {
                    NFCeModeloFiscalNCM n = new NFCeModeloFiscalNCM();
                    n.setNcm((Ncm) ncm);
                    ncmModFiscal.add(n);
                } else {
                    flag = true;
                }
            } else {
                NFCeModeloFiscalNCM n = new NFCeModeloFiscalNCM();
                n.setNcm((Ncm) ncm);
                ncmModFiscal.add(n);
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblNCM.addRows(ncmModFiscal, true);
    }

    /**
     * Same pattern for person categories, always checked through verificaDuplicidadeCatPessoa. The
     * message, if any, appears before the new rows are appended.
     */
    private void addCategoriaPessoa() {
        List<NFCeModeloFiscalCatPessoa> item = new ArrayList<>();
        List<CategoriaPessoa> categoriaPessoa = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        boolean flag = false;
        for (Object ob : categoriaPessoa) {
            if (verificaDuplicidadeCatPessoa((CategoriaPessoa) ob)) {
                NFCeModeloFiscalCatPessoa i = new NFCeModeloFiscalCatPessoa();
                CategoriaPessoa cat = ((CategoriaPessoa) ob);
                i.setCategoriaPessoa(cat);
                item.add(i);
            } else {
                flag = true;
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblCategoriaPessoa.addRows(item, true);
    }

    /**
     * Compares the getEntradaSaidaNatOperacao value of every pair of entries and returns true only
     * if no pair differs. Example: values 1 and 1 give true, 1 and 0 give false, and an empty list
     * gives true.
     */
    private boolean validaEntradaSaidaTabelaVazia(List<NaturezaOperacao> list) {
        for (NaturezaOperacao n1 : list) {
            for (NaturezaOperacao n2 : list) {
                if (n1.getEntradaSaidaNatOperacao() != n2.getEntradaSaidaNatOperacao()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void removeCategoriaPessoa() {
        tblCategoriaPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Returns true when the category is absent from the table, meaning it may be added. Returns
     * false at the first row whose category equals it.
     */
    private boolean verificaDuplicidadeCatPessoa(CategoriaPessoa cat) {
        for (Object o : tblCategoriaPessoa.getObjects()) {
            NFCeModeloFiscalCatPessoa i = ((NFCeModeloFiscalCatPessoa) o);
            if (cat.equals(i.getCategoriaPessoa())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when no NCM row's NCM equals the given one, and false at the first match.
     */
    private boolean verificaDuplicidadeNcm(Ncm ncm) {
        for (Object o : tblNCM.getObjects()) {
            NFCeModeloFiscalNCM i = ((NFCeModeloFiscalNCM) o);
            if (ncm.equals(i.getNcm())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new empty list, so this screen adds no extra menu options, and processOption has
     * nothing to handle.
     */
    @Override
    public List getOptions() {
        List menus = new ArrayList();
        return menus;
    }

    @Override
    public void processOption(OptionMenu option) {
    }

    /**
     * Sets each contributor row's back-reference to the record being built, and returns the list
     * that getObjects gave.
     */
    private List<NFCeModeloFiscalObsContrib> getObservacoes(NFCeModeloFiscal vo) {
        List<NFCeModeloFiscalObsContrib> obs = tblObservacoes.getObjects();
        for (NFCeModeloFiscalObsContrib ob : obs) {
            ob.setModeloFiscalNFCe(vo);
        }
        return obs;
    }

    /**
     * Same back-reference step for the fiscal observation rows.
     */
    private List<NFCeModeloFiscalObsFisco> getObservacoesInfFisco(NFCeModeloFiscal vo) {
        List<NFCeModeloFiscalObsFisco> obs = tblObservacoesIntFisco.getObjects();
        for (NFCeModeloFiscalObsFisco ob : obs) {
            ob.setModeloFiscalNFCe(vo);
        }
        return obs;
    }

    /**
     * Same back-reference step for the NCM rows, called while building the record.
     */
    private List<NFCeModeloFiscalNCM> getNcms(NFCeModeloFiscal vo) {
        List<NFCeModeloFiscalNCM> obs = tblNCM.getObjects();
        for (NFCeModeloFiscalNCM ob : obs) {
            ob.setModeloFiscalNFCe(vo);
        }
        return obs;
    }

    /**
     * Same back-reference step for the person category rows.
     */
    private List<NFCeModeloFiscalCatPessoa> getCategorias(NFCeModeloFiscal vo) {
        List<NFCeModeloFiscalCatPessoa> obs = tblCategoriaPessoa.getObjects();
        for (NFCeModeloFiscalCatPessoa ob : obs) {
            ob.setModeloFiscalNFCe(vo);
        }
        return obs;
    }

    // Models registered from this screen are always of the outgoing (saida) type.
    private Short getModeloEntradaSaida() {
        return (short) 1;
    }

    private ContatoButton btnAddCategoriaPessoa;
    private ContatoButton btnAddEmpresa;
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnAdicionarObsIntFisco;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnDelCategoriaPessoa;
    private ContatoButton btnModeloIcms;
    private ContatoButton btnModeloPisCofins;
    private ContatoButton btnRemoverEmpresa;
    private ContatoButton btnRemoverNCM;
    private ContatoButton btnRemoverObsIntFisco;
    private ContatoButton btnRemoverObservacoes;
    private ContatoButton btnRemoverProdutos;
    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupCofins;
    private ContatoButtonGroup buttonGroupContSoc;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupFunrural;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupINSS;
    private ContatoButtonGroup buttonGroupIRRF;
    private ContatoButtonGroup buttonGroupIntegrarPatrimonio;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupIss;
    private ContatoButtonGroup buttonGroupLei10833;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupOutros;
    private ContatoButtonGroup buttonGroupPis;
    private ContatoButtonGroup buttonGroupRecIPI;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupSestSenat;
    private ContatoButtonGroup buttonGroupSuframa;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupTipoCfop;
    private ContatoButtonGroup buttonGroupTipoTribCIDE;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    /**
     * Data-bound combos filled by popularModeloFiscalIcms and popularModeloFiscalPisCofins. Their
     * selection drives the embedded panels declared below.
     */
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloPisCofins;
    private ContatoLabel cmbNatureza7;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel5;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoTabbedPane contatoTabbedPane5;
    private ContatoTabbedPane contatoTabbedPane6;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel8;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCFOP;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    /**
     * Available and chosen company lists paired by contatoListBehaviorEmpresa. Only
     * listaEmpresaAtuacao is read when saving.
     */
    private ContatoList listaEmpresa;
    private ContatoList listaEmpresaAtuacao;
    private ContatoPanel pnlAplicacao;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlImpostos;
    /**
     * Embedded editors that show the selected ICMS and PIS/Cofins models. Their own validation
     * runs inside isValidBeforeSave.
     */
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ContatoPanel pnlObs;
    /**
     * Search panels for the general contributor and fiscal observations, bound to the
     * ObjectObsDinamica DAO in the constructor.
     */
    private SearchEntityFrame pnlObsIntContribuinte;
    private SearchEntityFrame pnlObsIntFisco;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlOutrosImpostos;
    private ContatoPanel pnlPisCofins;
    private ContatoPanel pnlProdutos;
    private ContatoPanel pnlProdutos1;
    private ContatoPanel pnldadosContabeis;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbSemIss;
    private ContatoTabbedPane tabModelo;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblNCM;
    /**
     * Despite their names these are panels, holding the contributor and fiscal observation tables
     * with their buttons.
     */
    private ContatoPanel tblObservacao;
    private ContatoPanel tblObservacao2;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoNatureza;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Minimum ISS value field, filled from the record by currentObjectToScreen.
     */
    private ContatoDoubleTextField txtValorMinimoISS;
}
