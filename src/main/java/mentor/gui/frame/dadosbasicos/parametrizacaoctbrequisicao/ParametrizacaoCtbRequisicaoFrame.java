/*
 * Provides the Swing panel that edits a requisition accounting parametrization. It loads one
 * ParametrizacaoCtbRequisicao into the widgets in currentObjectToScreen, rebuilds a fresh object
 * from them in screenToCurrentObject, checks it in isValidBeforeSave and turns known save failures
 * into readable messages in confirmAction. The general tab holds the description, active flag,
 * requisition nature, debit, credit and managerial accounts, the company group, and two child
 * tables of product and subspecies rows; each row is linked back to the parent when the object is
 * rebuilt. The individual-product tab works outside that cycle: it picks an existing
 * parametrization, gathers products not yet linked to it and saves them directly as a collection.
 * afterShow fills the nature combo and refuses to open the frame when no nature exists, so editing
 * depends on it having run.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbSubEspecie;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao.ServiceParametrizacaoCtbRequisicaoImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model.ParaReqProdutoColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model.ParaReqProdutoTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model.ParamReqEspecieColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model.ParamReqEspecieTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as its own ActionListener, but only for the two individual-tab buttons; the other buttons
 * use anonymous listeners. The focus callbacks below are empty, and the OptionMenuClass part
 * supplies the product-based lookup.
 */
public class ParametrizacaoCtbRequisicaoFrame extends BasePanel implements ActionListener, FocusListener,
        OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded object. No widget shows it, so it is kept here and copied
     * into each newly built object by screenToCurrentObject; without it every rebuild would drop
     * the value.
     */
    private Timestamp dataAtualizacao;
    private ContatoNewButton btnAdicionarProdutoIndividual;
    private ContatoSearchButton btnPesquisarEspecie;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoDeleteButton btnRemoverEspecie;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoConfirmButton btnSalvarProdutoIndividual;
    private ContatoCheckBox chcAtivo;
    private ContatoComboBox cmbNaturezaRequisicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDadosGerais;
    private ContatoPanel pnlEspecie;
    private SearchEntityFrame pnlGrupoEmpresa;
    /**
     * Selection used only by the individual-product tab. It is never copied into currentObject, so
     * it is independent of the parametrization being edited on the general tab.
     */
    private SearchEntityFrame pnlParamCtbRequisicao;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaCredoraAd;
    private PlanoContaSearchFrame pnlPlanoContaDevedora;
    private PlanoContaSearchFrame pnlPlanoContaDevedoraAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGer;
    private ContatoPanel pnlProdutoIndividual;
    private ContatoPanel pnlProdutos;
    /**
     * Child subspecies rows of the edited parametrization; screenToCurrentObject collects them
     * through getSubEspecie.
     */
    private ContatoTable tblEspecie;
    /**
     * Child product rows of the edited parametrization; screenToCurrentObject collects them
     * through getProdutos.
     */
    private ContatoTable tblProdutos;
    /**
     * Rows here are persisted only by salvarProdutos, never by the main save, and they never enter
     * screenToCurrentObject.
     */
    private ContatoTable tblProdutosIndividual;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: widgets must exist before initFields attaches DAOs and listeners, and the
     * two table init methods replace the placeholder models that initComponents installs.
     */
    public ParametrizacaoCtbRequisicaoFrame() {
        initComponents();
        initFields();
        initTableProduto();
        initTableSubEspecie();
        pnlProdutoIndividual.setDontController();

    }

    /**
     * Builds and lays out every widget with GridBagLayout. The identifier and registration date
     * sit on top, followed by a tabbed pane with the general data, individual-product and
     * additional-entry tabs. Only the product and subspecies search and remove buttons get
     * listeners here; the individual-tab buttons are wired in initFields.
     */
    private void initComponents() {

        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        pnlDadosGerais = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbNaturezaRequisicao = new contato.swing.ContatoComboBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlProdutos = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnPesquisarProduto = new contato.swing.ContatoSearchButton();
        btnRemoverProduto = new contato.swing.ContatoDeleteButton();
        pnlEspecie = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblEspecie = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnPesquisarEspecie = new contato.swing.ContatoSearchButton();
        btnRemoverEspecie = new contato.swing.ContatoDeleteButton();
        pnlGrupoEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPlanoContaGer = new mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame();
        pnlPlanoContaDevedora = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlPlanoContaCredito = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        chcAtivo = new contato.swing.ContatoCheckBox();
        pnlProdutoIndividual = new contato.swing.ContatoPanel();
        pnlParamCtbRequisicao = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        btnAdicionarProdutoIndividual = new contato.swing.ContatoNewButton();
        btnSalvarProdutoIndividual = new contato.swing.ContatoConfirmButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblProdutosIndividual = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlPlanoContaDevedoraAd = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlPlanoContaCredoraAd = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only because the identifier only comes from a loaded object; screenToCurrentObject
        // copies it back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlDadosGerais.add(contatoPanel2, gridBagConstraints);

        txtDescricao.setToolTipText("Descri\u00e7\u00e3o");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(320, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 2);
        pnlDadosGerais.add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        pnlDadosGerais.add(contatoPanel4, gridBagConstraints);

        contatoLabel2.setText("Natureza da requisi\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbNaturezaRequisicao, gridBagConstraints);

        contatoTabbedPane1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(800, 400));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(800, 400));

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder four-column model; initTableProduto replaces it with the product table and
        // column models during construction.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel( new Object[][]{ { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null }}, new String[]{ "Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProdutos.add(jScrollPane1, gridBagConstraints);

        // Search appends picked products as new rows, and remove deletes the selected rows. Both
        // go through the small wrapper methods below.
        btnPesquisarProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarProdutoActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnPesquisarProduto, new java.awt.GridBagConstraints());

        btnRemoverProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverProdutoActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemoverProduto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlProdutos.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab( "Produtos", pnlProdutos);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model; initTableSubEspecie installs the real subspecies models during
        // construction.
        tblEspecie.setModel(new javax.swing.table.DefaultTableModel( new Object[][]{ { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null }}, new String[]{ "Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblEspecie);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEspecie.add(jScrollPane2, gridBagConstraints);

        btnPesquisarEspecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEspecieActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnPesquisarEspecie, new java.awt.GridBagConstraints());

        btnRemoverEspecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEspecieActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemoverEspecie, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlEspecie.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("SubEsp\u00e9cies", pnlEspecie);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        pnlDadosGerais.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlDadosGerais.add(pnlGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlDadosGerais.add(pnlPlanoContaGer, gridBagConstraints);

        pnlPlanoContaDevedora.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano conta Devedora"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlDadosGerais.add(pnlPlanoContaDevedora, gridBagConstraints);

        // isValidBeforeSave never requires this credit account, so a parametrization can be saved
        // with it empty.
        pnlPlanoContaCredito.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano conta Credora(Sen\u00e3o informado, ser\u00e1 utilizada a conta informada no produto, recurso 65)"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlDadosGerais.add(pnlPlanoContaCredito, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        pnlDadosGerais.add(chcAtivo, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados Gerais", pnlDadosGerais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoIndividual.add(pnlParamCtbRequisicao, gridBagConstraints);

        // The add and save buttons of the individual tab are handled by actionPerformed, which
        // initFields registers.
        btnAdicionarProdutoIndividual.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarProdutoIndividual.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlProdutoIndividual.add(btnAdicionarProdutoIndividual, gridBagConstraints);

        btnSalvarProdutoIndividual.setText("Salvar");
        btnSalvarProdutoIndividual.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSalvarProdutoIndividual.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlProdutoIndividual.add(btnSalvarProdutoIndividual, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(700, 292));

        // Placeholder model; initTableProduto gives this table the same model types as the main
        // product table.
        tblProdutosIndividual.setModel(new javax.swing.table.DefaultTableModel( new Object[][]{ { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null }}, new String[]{ "Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblProdutosIndividual);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        pnlProdutoIndividual.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Individual por Produto", pnlProdutoIndividual);

        // The additional debit and credit accounts live on their own tab and are optional in
        // validation.
        pnlPlanoContaDevedoraAd.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano conta Devedora Adicional"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlPlanoContaDevedoraAd, gridBagConstraints);

        pnlPlanoContaCredoraAd.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano conta Credora Adicional"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlPlanoContaCredoraAd, gridBagConstraints);

        contatoTabbedPane2.addTab("Lan\u00e7amento Adicional", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * Anonymous listeners call these wrappers, which ignore the event and run the real action.
     */
    private void btnRemoverProdutoActionPerformed(ActionEvent evt) {
        btnRemoverProdutoActionPerformed();
    }

    private void btnPesquisarProdutoActionPerformed(ActionEvent evt) {
        findProduto();
    }

    private void btnPesquisarEspecieActionPerformed(ActionEvent evt) {
        findEspecie();
    }

    private void btnRemoverEspecieActionPerformed(ActionEvent evt) {
        removerEspecie();
    }

    @Override
    public void initializeObject(Object o) {
        // Only casts the argument; an object of another type throws ClassCastException, and
        // nothing on screen is initialized here.
        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) o;

    }

    private void initFields() {
        pnlPlanoContaDevedora.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        // The managerial account search is restricted by a filter on ativo equal to SIM, so
        // inactive managerial accounts cannot be picked in this field.
        pnlPlanoContaGer.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlGrupoEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOGrupoEmpresa());
        txtDescricao.setColuns(300);

        // actionPerformed tells these two buttons apart by event source.
        btnAdicionarProdutoIndividual.addActionListener(this);
        btnSalvarProdutoIndividual.addActionListener(this);
        // Lets the individual tab choose an existing parametrization to which products are
        // attached.
        pnlParamCtbRequisicao.setBaseDAO(DAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao());

    }


    /**
     * Does nothing when currentObject is null. Each search panel needs setCurrentObject followed
     * by its own currentObjectToScreen before the value appears.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            ParametrizacaoCtbRequisicao vo = (ParametrizacaoCtbRequisicao) currentObject;
            // A null identifier, as on an unsaved object, leaves the field as it is.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            pnlPlanoContaDevedora.setCurrentObject(vo.getPlanoConta());
            pnlPlanoContaDevedora.currentObjectToScreen();
            pnlPlanoContaCredito.setCurrentObject(vo.getPlanoContaCredito());
            pnlPlanoContaCredito.currentObjectToScreen();
            pnlPlanoContaGer.setCurrentObject(vo.getPlanoCtbGerencial());
            pnlPlanoContaGer.currentObjectToScreen();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept only in the field because no widget shows it.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            // Child product and subspecies rows fill the two tables; screenToCurrentObject later
            // reads them back from these same tables.
            tblProdutos.addRows(vo.getParametrizacaoCtbProduto(), false);
            tblEspecie.addRows(vo.getParametrizacaoCtbEspecie(), false);
            pnlPlanoContaCredoraAd.setCurrentObject(vo.getPlanoContaCredAd());
            pnlPlanoContaCredoraAd.currentObjectToScreen();
            pnlPlanoContaDevedoraAd.setCurrentObject(vo.getPlanoContaDebAd());
            pnlPlanoContaDevedoraAd.currentObjectToScreen();

            chcAtivo.setSelectedFlag(vo.getAtivo());

        }
    }

    /**
     * Always builds a new object rather than updating currentObject, so any property not copied
     * here is missing from what gets validated and saved.
     */
    @Override
    public void screenToCurrentObject() {
        ParametrizacaoCtbRequisicao vo = new ParametrizacaoCtbRequisicao();
        // Only a positive identifier is kept; null or 0 leaves the identifier unset on the new
        // object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Restores the update timestamp captured when the object was loaded.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setPlanoConta((PlanoConta) pnlPlanoContaDevedora.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setPlanoContaCredAd((PlanoConta) pnlPlanoContaCredoraAd.getCurrentObject());
        vo.setPlanoContaDebAd((PlanoConta) pnlPlanoContaDevedoraAd.getCurrentObject());
        vo.setPlanoCtbGerencial((PlanoContaGerencial) pnlPlanoContaGer.getCurrentObject());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        // Runs after vo is created: getProdutos and getSubEspecie point every child row at this
        // new object before returning the lists.
        vo.setParametrizacaoCtbProduto(getProdutos(vo));
        vo.setParametrizacaoCtbEspecie(getSubEspecie(vo));
        vo.setAtivo(chcAtivo.isSelectedFlag());

        // isValidBeforeSave reads the object stored here next.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao();
    }

    @Override
    public void getFirstFocus() {
        // Description is the first field validated, so focus starts there.
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the individual-tab add and save buttons are registered with this listener; any
        // other source falls through and does nothing.
        if (e.getSource().equals(btnAdicionarProdutoIndividual)) {
            adicionarProdutos();
        } else if (e.getSource().equals(btnSalvarProdutoIndividual)) {
            salvarProdutos();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Wraps each product returned by finderLista in a new ParametrizacaoCtbProduto row and skips
     * products already present, as judged by containProduto. Duplicates are dropped silently:
     * picking products A and B while A is already listed adds only B.
     */
    private void findProduto() {
        List<Produto> produto = finderLista(DAOFactory.getInstance().getProdutoDAO());
        for (Produto p : produto) {
            if (!containProduto(p)) {
                ParametrizacaoCtbProduto pr = new ParametrizacaoCtbProduto();
                pr.setProduto(p);
                tblProdutos.addRow(pr);
            }
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date defaults to today instead of staying empty.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Lets the base save run and rewrites two known failures as user messages. A
        // unique-constraint match becomes a duplicate-description message, and a marked
        // parametrization error becomes the text between its '@' signs; any other exception is
        // rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Matched by searching the exception messages with ExceptionUtilities.findMessage for
            // the constraint name.
            if (ExceptionUtilities.findMessage(ex, "UNQ2_PARAMETRIZACAO_CTB_REQ")) {
                throw new ExceptionService("Já existe uma parametrização com essa Descrição.");
            } else if (ExceptionUtilities.findMessage(ex, "exception_param_ctb_requisicao")) {
                // If no '@'-delimited text is found, msg is the empty string and the new exception
                // carries no text.
                String msg = getExceptionParametrizacaoCtbProduto(ex);
                throw new ExceptionService(msg);
            } else {
                throw ex;
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject in a fixed order. At the first failure
        // it shows one error, focuses the matching field and returns false; it returns true only
        // when every check passes.
        boolean retValue = true;
        ParametrizacaoCtbRequisicao vo = (ParametrizacaoCtbRequisicao) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        // This check must come before the contabilizavel test below, which dereferences the
        // nature; without it a missing nature would throw NullPointerException.
        retValue = TextValidation.validateRequired(vo.getNaturezaRequisicao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Natureza de Requisição!");
            cmbNaturezaRequisicao.requestFocus();
            return false;
        }

        // The debit account is required only when the nature's contabilizavel flag is 1. A nature
        // with 0 therefore saves without a debit account, and the credit and additional accounts
        // are never required here.
        if (vo.getNaturezaRequisicao().getContabilizavel() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getPlanoConta());
            if (!retValue) {
                DialogsHelper.showError("Informe o Plano de Conta!");
                pnlPlanoContaDevedora.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getPlanoCtbGerencial());
        if (!retValue) {
            DialogsHelper.showError("Informe o Plano de Conta Gerencial!");
            pnlPlanoContaGer.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe o Grupo de Empresas!");
            pnlGrupoEmpresa.requestFocus();
            return false;
        }

        // Either list may be empty, but not both: zero products with two subspecies passes, while
        // zero of each fails. && binds tighter than ||, so each null check guards its own size
        // call.
        retValue = vo.getParametrizacaoCtbProduto() != null && vo.getParametrizacaoCtbProduto().size() > 0
                || vo.getParametrizacaoCtbEspecie() != null && vo.getParametrizacaoCtbEspecie().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um produto ou espécie!");
            return false;
        }
        return retValue;
    }

    private void btnRemoverProdutoActionPerformed() {
        // Removed rows disappear from the list that the next screenToCurrentObject collects.
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Linear scan using Produto.equals. The unchecked cast assumes every row is a
     * ParametrizacaoCtbProduto, which is the type findProduto adds.
     */
    private boolean containProduto(Produto produto) {
        for (ParametrizacaoCtbProduto p : (List<ParametrizacaoCtbProduto>) tblProdutos.getObjects()) {
            if (p.getProduto().equals(produto)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both product tables get the same table and column model types, so rows in either table are
     * ParametrizacaoCtbProduto objects.
     */
    private void initTableProduto() {
        tblProdutos.setModel(new ParaReqProdutoTableModel(null));
        tblProdutos.setColumnModel(new ParaReqProdutoColumnModel());
        tblProdutos.setReadWrite();
        tblProdutosIndividual.setModel(new ParaReqProdutoTableModel(null));
        tblProdutosIndividual.setColumnModel(new ParaReqProdutoColumnModel());
        tblProdutosIndividual.setReadWrite();
    }

    private void initTableSubEspecie() {
        tblEspecie.setModel(new ParamReqEspecieTableModel(null));
        tblEspecie.setColumnModel(new ParamReqEspecieColumnModel());
        tblEspecie.setReadWrite();
    }

    /**
     * Sets the parent reference on every row, then returns the table's own list, so each child row
     * points at the object being assembled.
     */
    private List<ParametrizacaoCtbProduto> getProdutos(ParametrizacaoCtbRequisicao vo) {
        for (Object o : tblProdutos.getObjects()) {
            ParametrizacaoCtbProduto p = (ParametrizacaoCtbProduto) o;
            p.setParametrizacaoCtbRequisicao(vo);
        }
        return tblProdutos.getObjects();
    }

    /**
     * Same linking as getProdutos, applied to the subspecies rows.
     */
    private List<ParametrizacaoCtbSubEspecie> getSubEspecie(ParametrizacaoCtbRequisicao vo) {
        for (Object o : tblEspecie.getObjects()) {
            ParametrizacaoCtbSubEspecie p = (ParametrizacaoCtbSubEspecie) o;
            p.setParametrizacaoCtbRequisicao(vo);
        }
        return tblEspecie.getObjects();
    }

    /**
     * Fills the nature combo with every nature found. An empty result stops the frame with
     * FrameDependenceException, and an ExceptionService from the lookup is logged and rethrown as
     * FrameDependenceException with its message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List ob = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaRequisicao());
            if (ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as naturezas de Requisicao.");
            }
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as naturezas de Requisicao." + ex.getMessage());
        }

    }

    /**
     * Walks the cause chain and returns the text enclosed between the first pair of '@' found in a message.
     */
    public static String getExceptionParametrizacaoCtbProduto(ExceptionService e) {
        // Starts at e itself and follows getCause until null, so a marker in any nested cause is
        // found.
        for (Throwable ex = e; ex != null; ex = ex.getCause()) {
            String message = ex.getMessage();
            // A null message counts as having no marker instead of failing.
            int init = message != null ? message.indexOf("@") : -1;
            if (init > -1) {
                String aux = message.substring(init + 1);
                // The closing '@' is searched only after the opening one. For the message "erro
                // @Produto 12 duplicado@ fim", init is 5 and the result is "Produto 12 duplicado".
                // A message with a single '@' is skipped and the next cause is tried.
                int end = aux.indexOf("@");
                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        // Reached when no message in the chain held a complete pair of '@' signs.
        return "";
    }

    /**
     * Counterpart of findProduto for subspecies. The untyped list is cast element by element, and
     * subspecies already in the table are skipped silently.
     */
    private void findEspecie() {
        List especies = finderLista(DAOFactory.getInstance().getSubEspecieDAO());
        for (Object o : especies) {
            SubEspecie p = (SubEspecie) o;
            if (!containEspecie(p)) {
                ParametrizacaoCtbSubEspecie pr = new ParametrizacaoCtbSubEspecie();
                pr.setSubEspecie(p);
                tblEspecie.addRow(pr);
            }
        }
    }

    /**
     * Linear scan comparing subspecies with equals.
     */
    private boolean containEspecie(SubEspecie subEspecie) {
        for (Object o : tblEspecie.getObjects()) {
            ParametrizacaoCtbSubEspecie p = (ParametrizacaoCtbSubEspecie) o;
            if (p.getSubEspecie().equals(subEspecie)) {
                return true;
            }
        }
        return false;
    }

    private void removerEspecie() {
        // Calls the overload with true, unlike product removal, which uses the no-argument
        // version.
        tblEspecie.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public List getOptions() {
        // Offers a single option with id 1. processOption never reads the id, so it handles every
        // option the same way.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar Parametrizações"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Looks up parametrizations by product. The user picks a product, the service returns all
        // parametrizations for it and the logged company, the user chooses one from a dialog, and
        // it becomes the current object on screen. Nothing happens when no product is picked, and
        // any failure is logged and reported as a generic error.
        Produto p = (Produto) this.finder(DAOFactory.getInstance().getProdutoDAO());
        if (p != null) {
            try {
                ServiceParametrizacaoCtbRequisicaoImpl service = getBean(ServiceParametrizacaoCtbRequisicaoImpl.class);
                List found = service.getAll(p, getLoggedEmpresa());
                ParametrizacaoCtbRequisicao pr = (ParametrizacaoCtbRequisicao) DialogsHelper.showInputDialog("Selecione uma parametrização", "", found.toArray());
                this.setCurrentObject(pr);
                this.callCurrentObjectToScreen();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a parametrização da requisição.");
            }
        }
    }

    private void adicionarProdutosTableIndividual() throws ExceptionService {
        // A parametrization must be selected first; otherwise getParametrizacaoIndividual has
        // already told the user, and no product search is made.
        ParametrizacaoCtbRequisicao parametrizacao = getParametrizacaoIndividual();
        if (parametrizacao == null) {
            return;
        }
        // Each picked product goes through adicionarItemTabela, which may show one message for
        // each product it rejects.
        List produtos = finderLista(DAOFactory.getInstance().getDAOProduto());
        for (Object o : produtos) {
            adicionarItemTabela(parametrizacao, (Produto) o);
        }
    }

    private ParametrizacaoCtbRequisicao getParametrizacaoIndividual() {
        // Returns the parametrization chosen in the individual tab, or null after telling the user
        // that none is selected.
        ParametrizacaoCtbRequisicao parametrizacao = (ParametrizacaoCtbRequisicao) pnlParamCtbRequisicao.getCurrentObject();
        if (parametrizacao == null) {
            DialogsHelper.showInfo("Primeiro, informe a Parametrizacão Contábil de Requisição que será adiciondo o produto.");
            return null;
        }
        return parametrizacao;
    }

    private void adicionarItemTabela(ParametrizacaoCtbRequisicao paramRequisicao, Produto produto) throws ExceptionService {
        // Adds a row only when no stored ParametrizacaoCtbProduto matches the product and the
        // table does not list it yet; otherwise it reports the product as already present. For
        // example, if product 7 is already saved under the chosen parametrization, getItemTabela
        // returns non-null, so a message is shown and no row is added.
        ParametrizacaoCtbProduto tab = getItemTabela(produto, paramRequisicao);
        if (tab == null && itemAindaNaoAdicionado(produto)) {
            tab = new ParametrizacaoCtbProduto();
            tab.setProduto(produto);
            // Set now so the row is complete when it is added; salvarProdutos sets it again from
            // the panel at save time.
            tab.setParametrizacaoCtbRequisicao(paramRequisicao);
            tblProdutosIndividual.addRow(tab);
        } else {
            DialogsHelper.showInfo("O produto " + produto.getIdentificador() + " - " + produto.getNome() + " já está inserido nessa parametrização!");
        }
    }

    /**
     * Searches stored product links for this product, narrowed to this parametrization only when
     * it has an identificador; without one, a link under any parametrization counts. Returns the
     * first match, or null when there is none.
     */
    private ParametrizacaoCtbProduto getItemTabela(Produto produto, ParametrizacaoCtbRequisicao paramRequisicao) throws ExceptionService {
        // A null parametrization is treated as having no match.
        if (paramRequisicao == null) {
            return null;
        }

        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOParametrizacaoCtbProduto().getVOClass());
        b.and().equal("produto", produto);
        if (paramRequisicao.getIdentificador() != null) {
            b.and().equal("parametrizacaoCtbRequisicao", paramRequisicao);
        }
        List l = Service.executeSearch(b);
        if (l.isEmpty()) {
            return null;
        } else {
            return (ParametrizacaoCtbProduto) l.get(0);
        }
    }

    /**
     * Returns true when no row of the individual table already holds this product, compared with
     * equals.
     */
    private boolean itemAindaNaoAdicionado(Produto produto) {
        for (Object o : tblProdutosIndividual.getObjects()) {
            ParametrizacaoCtbProduto t = (ParametrizacaoCtbProduto) o;
            if (t.getProduto().equals(produto)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Button entry point: a search error is logged and shown with its own message instead of
     * reaching Swing.
     */
    private void adicionarProdutos() {
        try {
            adicionarProdutosTableIndividual();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Saves the individual-tab rows as one collection, each linked to the currently selected
     * parametrization, then empties the table. On failure the rows stay in the table so the save
     * can be retried.
     */
    private void salvarProdutos() {
        // Adding rows required a selection, but it may change or be cleared before saving, so it
        // is checked again here.
        if (pnlParamCtbRequisicao.getCurrentObject() == null) {
            DialogsHelper.showError("Parametrizacao Contábil de Requisição é obrigatório.");
            pnlParamCtbRequisicao.requestFocus();
            return;
        }

        try {
            List<ParametrizacaoCtbProduto> parametrizacoes = new ArrayList<ParametrizacaoCtbProduto>();
            for (Object o : tblProdutosIndividual.getObjects()) {
                ParametrizacaoCtbProduto t = (ParametrizacaoCtbProduto) o;
                // The parametrization selected at save time overrides the one set when the row was
                // added.
                t.setParametrizacaoCtbRequisicao((ParametrizacaoCtbRequisicao) pnlParamCtbRequisicao.getCurrentObject());
                parametrizacoes.add(t);
            }
            // An empty table passes an empty list here.
            Service.saveOrUpdateCollection(parametrizacoes);
            tblProdutosIndividual.clearTable();
            tblProdutosIndividual.repaint();
            DialogsHelper.showInfo("Produtos salvos!");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar os produtos.");
            logger.error(ex.getClass(), ex);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base new action, the company group defaults to the logged company's group and
        // the record is marked active; the user can still change both.
        super.newAction();
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
        chcAtivo.setSelected(true);
    }
}
