/*
 * Edits a stock pre-count (PreAcuracidadeEst), which has a count date, a stock centre, an optional
 * link to an ApuracidadeEstoque and a list of items, each with a GradeCor, a lot and a quantity.
 * The product table holds one HashMap per product, with "PRODUTO" for the product and "ITENS" for
 * its mutable item list. The grade table shows the "ITENS" list of the selected product row. Items
 * come from a typed id, auxiliary code or barcode plus a quantity, from product and grade finders,
 * or from a barcode collector file. screenToCurrentObject flattens every "ITENS" list into the
 * entity, and currentObjectToScreen regroups stored items by product.
 */
package mentor.gui.frame.estoque.preacuracidadeest;

import com.touchcomp.basementor.constants.enums.estoque.EnumTipoArquivoColetorCodBarras;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemPreApuracidadeEstColumnModel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemPreApuracidadeEstTableModel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemProdutoPreApuracidadeEstColumnModel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemProdutoPreApuracidadeEstTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * The panel is its own listener for buttons, focus, product-table selection, finder changes and
 * keys on the product table. currentObject, logger, getBean, finderLista and
 * registerStartMentorRunnable are inherited from BasePanel and are not declared here.
 */
public class PreApuracidadeEstFrame extends BasePanel implements ActionListener, FocusListener, ListSelectionListener, EntityChangedListener, KeyListener {

    /**
     * Update timestamp of the loaded record. It is cached here because screenToCurrentObject
     * builds a brand-new entity and would otherwise lose it. clearScreen resets it to null so a
     * new record does not inherit the previous one.
     */
    private Timestamp dataAtualizacao;
    private ContatoPanel PnlHeader;
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnAdicionarProduto;
    private ContatoButtonGroup btnGroupIdCodEmbProd;
    private ContatoButtonGroup btnGroupIdCodProd;
    private ContatoButtonGroup btnGroupTipoArquivo;
    private ContatoButton btnImportarDadosColetor;
    private ContatoButton btnRemoverGrade;
    private ContatoButton btnRemoverProduto;
    private ContatoCheckBox chkExibirAltura;
    private ContatoCheckBox chkExibirCumprimento;
    private ContatoCheckBox chkExibirLargura;
    /**
     * Holds the three radio buttons that decide which code field searchProduto reads. A
     * ButtonGroup keeps at most one of them selected.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblCodigoAuxiliar;
    private ContatoLabel lblDataApuracidade;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdProduto;
    private ContatoLabel lblIdentificador;
    /**
     * Finder for the linked ApuracidadeEstoque, made read-only in initFields. A non-null value
     * here makes editAction refuse to edit.
     */
    private SearchEntityFrame pnlAcuracidadeEstoque;
    private ContatoPanel pnlBaseObjects;
    /**
     * Stock centre finder. addProduto requires a value before any product is added and locks it
     * after the first one; newAction unlocks it.
     */
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlControlButtonsGrade;
    private ContatoPanel pnlControlButtonsGrade1;
    private ContatoPanel pnlControlButtonsProduto;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlDataApuracidade;
    private ContatoPanel pnlExibicao;
    private ContatoPanel pnlGradeItensApuracidade;
    private ContatoPanel pnlHostControlsButtonsProduto;
    private ContatoPanel pnlIdentificadores;
    private ContatoPanel pnlItensApuracidade;
    private ContatoPanel pnlManual;
    private ContatoPanel pnlTables;
    private ContatoRadioButton rdbCodigoAuxiliar;
    private ContatoRadioButton rdbCodigoBarras;
    private ContatoRadioButton rdbIdentificador;
    private JScrollPane scrollGradeItensApuracidade;
    private JScrollPane scrollItensApuracidade;
    /**
     * Grade table with multiple selection, showing the item list of the product row selected in
     * tblItensApuracidade.
     */
    private MentorTable tblGradeItensApuracidade;
    /**
     * Product table with single selection; each row is a HashMap with keys "PRODUTO" and "ITENS".
     */
    private MentorTable tblItensApuracidade;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataApuracidade;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;

    /**
     * initComponents must run first because initFrame replaces the placeholder table models it
     * creates and attaches listeners to its widgets.
     */
    public PreApuracidadeEstFrame() {
        initComponents();
        initFrame();
    }

    /**
     * Builds the widget tree with GridBagLayout. The header holds the id, registration date and
     * company, the count date, the stock centre finder and a tab pane. The "Itens" tab has the
     * code entry row, the Grade, Produto and collector buttons and both tables; the "Outros" tab
     * has the ApuracidadeEstoque finder. Only the key listeners of the four entry fields and the
     * mouse listeners of the check boxes are attached here; everything else is wired by initFields
     * and initListeners.
     */
    private void initComponents() {
        btnGroupTipoArquivo = new ContatoButtonGroup();
        btnGroupIdCodEmbProd = new ContatoButtonGroup();
        btnGroupIdCodProd = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        PnlHeader = new ContatoPanel();
        pnlBaseObjects = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        lblEmpresa = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlManual = new ContatoPanel();
        pnlDataApuracidade = new ContatoPanel();
        pnlControls = new ContatoPanel();
        pnlControlButtonsGrade = new ContatoPanel();
        btnRemoverGrade = new ContatoButton();
        btnAdicionarGrade = new ContatoButton();
        pnlHostControlsButtonsProduto = new ContatoPanel();
        pnlControlButtonsProduto = new ContatoPanel();
        btnRemoverProduto = new ContatoButton();
        btnAdicionarProduto = new ContatoButton();
        pnlIdentificadores = new ContatoPanel();
        lblIdProduto = new ContatoLabel();
        txtIdProduto = new ContatoLongTextField();
        lblCodigoAuxiliar = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(6);
        contatoPanel3 = new ContatoPanel();
        rdbIdentificador = new ContatoRadioButton();
        rdbCodigoAuxiliar = new ContatoRadioButton();
        rdbCodigoBarras = new ContatoRadioButton();
        pnlControlButtonsGrade1 = new ContatoPanel();
        btnImportarDadosColetor = new ContatoButton();
        pnlTables = new ContatoPanel();
        pnlItensApuracidade = new ContatoPanel();
        scrollItensApuracidade = new JScrollPane();
        tblItensApuracidade = new MentorTable();
        pnlGradeItensApuracidade = new ContatoPanel();
        pnlExibicao = new ContatoPanel();
        chkExibirAltura = new ContatoCheckBox();
        chkExibirLargura = new ContatoCheckBox();
        chkExibirCumprimento = new ContatoCheckBox();
        scrollGradeItensApuracidade = new JScrollPane();
        tblGradeItensApuracidade = new MentorTable();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        pnlAcuracidadeEstoque = new SearchEntityFrame();
        lblDataApuracidade = new ContatoLabel();
        txtDataApuracidade = new ContatoDateTextField();
        pnlCentroEstoque = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlBaseObjects.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBaseObjects.add(txtIdentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 200, 0, 0);
        pnlBaseObjects.add(lblDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 201, 0, 0);
        pnlBaseObjects.add(txtDataCadastro, gridBagConstraints);

        lblEmpresa.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBaseObjects.add(lblEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBaseObjects.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(pnlBaseObjects, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlManual.add(pnlDataApuracidade, gridBagConstraints);

        pnlControls.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        pnlControlButtonsGrade.setBorder(javax.swing.BorderFactory.createTitledBorder("Grade"));

        btnRemoverGrade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverGrade.setText("Remover");
        btnRemoverGrade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControlButtonsGrade.add(btnRemoverGrade, gridBagConstraints);

        btnAdicionarGrade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        pnlControlButtonsGrade.add(btnAdicionarGrade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade, gridBagConstraints);

        pnlHostControlsButtonsProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto"));

        btnRemoverProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControlButtonsProduto.add(btnRemoverProduto, gridBagConstraints);

        btnAdicionarProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarProduto.setText("Adicionar");
        btnAdicionarProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControlButtonsProduto.add(btnAdicionarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        pnlHostControlsButtonsProduto.add(pnlControlButtonsProduto, gridBagConstraints);

        lblIdProduto.setText("Id Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(lblIdProduto, gridBagConstraints);

        // Each of the three code fields sends key releases to its own handler. On Enter, that
        // handler clears the other two fields and moves focus to the quantity.
        txtIdProduto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtIdProdutoKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(txtIdProduto, gridBagConstraints);

        lblCodigoAuxiliar.setText("Codigo Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlIdentificadores.add(lblCodigoAuxiliar, gridBagConstraints);

        txtCodigoAuxiliar.setMaximumSize(new java.awt.Dimension(150, 18));
        txtCodigoAuxiliar.setMinimumSize(new java.awt.Dimension(150, 18));
        txtCodigoAuxiliar.setPreferredSize(new java.awt.Dimension(150, 18));
        txtCodigoAuxiliar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodigoAuxiliarKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlIdentificadores.add(txtCodigoAuxiliar, gridBagConstraints);

        contatoLabel1.setText("Codigo Barras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlIdentificadores.add(contatoLabel1, gridBagConstraints);

        txtCodigoBarras.setMinimumSize(new java.awt.Dimension(150, 25));
        txtCodigoBarras.setPreferredSize(new java.awt.Dimension(150, 25));
        txtCodigoBarras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodigoBarrasKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlIdentificadores.add(txtCodigoBarras, gridBagConstraints);

        contatoLabel2.setText("Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlIdentificadores.add(contatoLabel2, gridBagConstraints);

        txtQuantidade.setMinimumSize(new java.awt.Dimension(110, 25));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(110, 25));
        txtQuantidade.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtQuantidadeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlIdentificadores.add(txtQuantidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        pnlHostControlsButtonsProduto.add(pnlIdentificadores, gridBagConstraints);

        // The three radios share contatoButtonGroup1. initFields ties each radio to enabling its
        // own text field, so the selected radio decides which field is editable.
        contatoButtonGroup1.add(rdbIdentificador);
        rdbIdentificador.setText("Identificador");
        contatoPanel3.add(rdbIdentificador, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbCodigoAuxiliar);
        rdbCodigoAuxiliar.setText("Codigo Auxiliar");
        contatoPanel3.add(rdbCodigoAuxiliar, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbCodigoBarras);
        rdbCodigoBarras.setText("Código Barras");
        contatoPanel3.add(rdbCodigoBarras, new java.awt.GridBagConstraints());

        pnlHostControlsButtonsProduto.add(contatoPanel3, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        pnlControls.add(pnlHostControlsButtonsProduto, gridBagConstraints);

        pnlControlButtonsGrade1.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados Coletor"));

        btnImportarDadosColetor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnImportarDadosColetor.setText("Importar");
        btnImportarDadosColetor.setMaximumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setMinimumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        pnlControlButtonsGrade1.add(btnImportarDadosColetor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlManual.add(pnlControls, gridBagConstraints);

        pnlItensApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Produtos"));

        // Four-column placeholder model; initTables replaces it with
        // ItemProdutoPreApuracidadeEstTableModel before the screen is used.
        tblItensApuracidade.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollItensApuracidade.setViewportView(tblItensApuracidade);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = -430;
        gridBagConstraints.ipady = -399;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensApuracidade.add(scrollItensApuracidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlItensApuracidade, gridBagConstraints);

        pnlGradeItensApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Grades"));

        chkExibirAltura.setText("Exibir Altura");
        // The check boxes react to mouse clicks, and each click rebuilds the grade table's column
        // model.
        chkExibirAltura.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                chkExibirAlturaMouseClicked(evt);
            }
        });
        pnlExibicao.add(chkExibirAltura, new java.awt.GridBagConstraints());

        chkExibirLargura.setText("Exibir Largura");
        chkExibirLargura.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                chkExibirLarguraMouseClicked(evt);
            }
        });
        pnlExibicao.add(chkExibirLargura, new java.awt.GridBagConstraints());

        chkExibirCumprimento.setText("Exibir Comprimento");
        chkExibirCumprimento.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                chkExibirCumprimentoMouseClicked(evt);
            }
        });
        pnlExibicao.add(chkExibirCumprimento, new java.awt.GridBagConstraints());

        pnlGradeItensApuracidade.add(pnlExibicao, new java.awt.GridBagConstraints());

        // Placeholder model; initTables replaces it with ItemPreApuracidadeEstTableModel.
        tblGradeItensApuracidade.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollGradeItensApuracidade.setViewportView(tblGradeItensApuracidade);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGradeItensApuracidade.add(scrollGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        pnlManual.add(pnlTables, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlManual.add(contatoPanel2, gridBagConstraints);

        // The "Itens" tab hosts all item entry; "Outros" holds only the ApuracidadeEstoque finder.
        contatoTabbedPane1.addTab("Itens", pnlManual);

        pnlAcuracidadeEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder("Acuracidade"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlAcuracidadeEstoque, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        PnlHeader.add(contatoTabbedPane1, gridBagConstraints);

        lblDataApuracidade.setText("Data Acuracidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        PnlHeader.add(lblDataApuracidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        PnlHeader.add(txtDataApuracidade, gridBagConstraints);

        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de Estoque"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        PnlHeader.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(PnlHeader, gridBagConstraints);

    }

    /**
     * On Enter with a non-empty auxiliary code, the handler clears the id and barcode fields so
     * only one code stays filled, then moves focus to the quantity. The lookup itself does not run
     * here; it runs when the quantity field loses focus.
     */
    private void txtCodigoAuxiliarKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ToolMethods.isStrWithData(txtCodigoAuxiliar.getText())) {

            txtIdProduto.clear();
            txtCodigoBarras.clear();

            txtQuantidade.requestFocus();
        }
    }

    /**
     * Same as the auxiliary-code handler, for the numeric id. isWithData checks the parsed Long,
     * not the raw text.
     */
    private void txtIdProdutoKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ToolMethods.isWithData(txtIdProduto.getLong())) {

            txtCodigoAuxiliar.clear();
            txtCodigoBarras.clear();

            txtQuantidade.requestFocus();
        }

    }

    /**
     * Enter with a non-empty barcode clears the id and auxiliary code and moves focus to the
     * quantity. A scanner that ends each read with Enter therefore lands in the quantity field.
     */
    private void txtCodigoBarrasKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ToolMethods.isStrWithData(txtCodigoBarras.getText())) {
            txtIdProduto.clear();
            txtCodigoAuxiliar.clear();
            txtQuantidade.requestFocus();
        }
    }

    private void txtQuantidadeKeyReleased(KeyEvent evt) {
    }

    /**
     * Each of the three check boxes rebuilds the column model from the state of all three, so the
     * result does not depend on which box was clicked last.
     */
    private void chkExibirAlturaMouseClicked(java.awt.event.MouseEvent evt) {
        atualizarVisualizacaoTabelaGrade();
    }

    private void chkExibirLarguraMouseClicked(java.awt.event.MouseEvent evt) {
        atualizarVisualizacaoTabelaGrade();
    }

    private void chkExibirCumprimentoMouseClicked(java.awt.event.MouseEvent evt) {
        atualizarVisualizacaoTabelaGrade();
    }


    /**
     * Copies the loaded entity to the fields; a null currentObject leaves the screen untouched.
     * setItensApuracidadeEstoque is called with false, so the stored items replace whatever rows
     * the table held instead of being prepended to them.
     */
    @Override
    public void currentObjectToScreen() {
        PreAcuracidadeEst vo = (PreAcuracidadeEst) currentObject;
        if (vo != null) {
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataApuracidade.setCurrentDate(vo.getDataApuracidadeEstoque());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            setItensApuracidadeEstoque(vo.getItens(), false);
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            // After loading, the finders show the stock centre and the linked ApuracidadeEstoque.
            // A non-null ApuracidadeEstoque makes editAction reject editing.
            pnlCentroEstoque.currentObjectToScreen();
            pnlAcuracidadeEstoque.setCurrentObject(vo.getApuracidadeEstoque());
            pnlAcuracidadeEstoque.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    /**
     * A new entity is built on every call instead of updating the loaded one, so only the values
     * copied here survive, plus the cached dataAtualizacao. An identifier that is null or 0 leaves
     * the id unset, which marks a record not yet saved.
     */
    @Override
    public void screenToCurrentObject() {
        PreAcuracidadeEst vo = new PreAcuracidadeEst();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataApuracidadeEstoque(txtDataApuracidade.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // getItensApuracidadeEstoque also points every item back at this new entity, so items
        // loaded earlier are re-parented to it.
        vo.setItens(getItensApuracidadeEstoque(vo));
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setApuracidadeEstoque((ApuracidadeEstoque) pnlAcuracidadeEstoque.getCurrentObject());

        currentObject = vo;
    }

    @Override
    public void initializeObject(Object vo) {
    }

    /**
     * The base class clears the widgets; only the cached timestamp needs resetting here.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPreAcuracidadeEst();
    }

    /**
     * Focus starts on the count date because searchProduto refuses to run while the date is empty.
     */
    @Override
    public void getFirstFocus() {
        txtDataApuracidade.requestFocus();
    }

    /**
     * Cloning is refused with an exception for every caller.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Operação não permitida!");
    }

    /**
     * Routes the five buttons registered in initFields. The two Remover buttons delete the
     * selected rows of their own table. Adicionar on the grade panel needs a selected product row;
     * Adicionar on the product panel opens a product finder.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnAdicionarGrade)) {
            searchGrades();
        } else if (ae.getSource().equals(btnRemoverGrade)) {
            tblGradeItensApuracidade.deleteSelectedRowsFromStandardTableModel();
        } else if (ae.getSource().equals(btnRemoverProduto)) {
            tblItensApuracidade.deleteSelectedRowsFromStandardTableModel();
        } else if (ae.getSource().equals(btnAdicionarProduto)) {
            adicionarProduto();
        } else if (ae.getSource().equals(btnImportarDadosColetor)) {
            importarDadosColetor();
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
    }

    /**
     * Two sources matter here. When the date's inner text component loses focus, a non-null date
     * is pushed into both tables as attribute "data"; an empty date leaves the previous attribute
     * in place. When the quantity field loses focus, searchProduto runs, so Tab after typing a
     * quantity starts the lookup. Focus loss on the three code fields also arrives here but
     * matches neither branch.
     */
    @Override
    public void focusLost(FocusEvent fe) {
        if (fe.getSource().equals(txtDataApuracidade.getComponentDateTextField())) {
            if (txtDataApuracidade.getCurrentDate() != null) {
                tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
                tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
            }
        } else if (fe.getSource().equals(txtQuantidade)) {
            searchProduto();
        }
    }

    /**
     * Only selection events from the product table's selection model are handled; they reload the
     * grade table with the selected row's "ITENS". Single selection on that table means the grade
     * table always reflects one product.
     */
    @Override
    public void valueChanged(ListSelectionEvent lse) {
        if (lse.getSource().equals(tblItensApuracidade.getSelectionModel())) {
            populateGradesItemApuracidadeEstoque();
        }
    }

    @Override
    public void objectChanged(Object bean, Object banco) {
    }

    @Override
    public void objectFindChanged(Object bean, Object banco) {
    }

    /**
     * Order matters: tables first because initFields attaches the remove button and DAO to them,
     * then field setup, then listeners. atualizarVisualizacaoTabelaGrade runs last and replaces
     * the default column model from initTables with one built from the unchecked boxes.
     */
    private void initFrame() {
        initTables();
        initFields();
        initListeners();
        atualizarVisualizacaoTabelaGrade();
    }

    /**
     * Passes the three check-box states to the grade column model. For example, with only Exibir
     * Largura checked, the model receives (false, true, false).
     */
    private void atualizarVisualizacaoTabelaGrade() {
        tblGradeItensApuracidade.setColumnModel(
                new ItemPreApuracidadeEstColumnModel(
                        chkExibirAltura.isSelected(),
                        chkExibirLargura.isSelected(),
                        chkExibirCumprimento.isSelected()));
    }

    /**
     * The grade table's column index 9 gets a "Converter" button whose listener is the table model
     * itself. The model must therefore implement ContatoButtonColumnListener, or the cast fails at
     * start-up.
     */
    private void initTables() {
        tblGradeItensApuracidade.setModel(new ItemPreApuracidadeEstTableModel(new ArrayList()));
        tblGradeItensApuracidade.setColumnModel(new ItemPreApuracidadeEstColumnModel());
        tblGradeItensApuracidade.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tblGradeItensApuracidade.setReadWrite();
        ContatoButtonColumn contatoButtonColumn1 = new ContatoButtonColumn(tblGradeItensApuracidade, 9, "Converter");
        contatoButtonColumn1.setButtonColumnListener((ContatoButtonColumnListener) tblGradeItensApuracidade.getModel());
        tblItensApuracidade.setModel(new ItemProdutoPreApuracidadeEstTableModel(new ArrayList()));
        tblItensApuracidade.setColumnModel(new ItemProdutoPreApuracidadeEstColumnModel());
        // Single selection keeps exactly one product's items behind the grade table, which
        // populateGradesItemApuracidadeEstoque relies on.
        tblItensApuracidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblItensApuracidade.setReadWrite();
    }

    private void initFields() {
        btnRemoverGrade.addActionListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnAdicionarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnImportarDadosColetor.addActionListener(this);
        // Each finder is given the DAO it searches. The ApuracidadeEstoque finder is display-only,
        // and the product table gets the product DAO.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlAcuracidadeEstoque.setBaseDAO(DAOFactory.getInstance().getDAOApuracidadeEstoque());
        pnlAcuracidadeEstoque.getLblCustom().setText("Acuracidade de Estoque");
        pnlAcuracidadeEstoque.setReadOnly();
        tblItensApuracidade.setCoreBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        tblGradeItensApuracidade.addRemoveButton(btnRemoverGrade);
        txtCodigoBarras.setColuns(25);

        // Each radio controls the enabled state of its own code field. All three fields start
        // read-only, and newAction selects the id radio and opens its field.
        rdbCodigoAuxiliar.addComponentToControlEnable(txtCodigoAuxiliar);
        rdbCodigoBarras.addComponentToControlEnable(txtCodigoBarras);
        rdbIdentificador.addComponentToControlEnable(txtIdProduto);

        txtCodigoAuxiliar.setReadOnly();
        txtCodigoBarras.setReadOnly();
        txtIdProduto.setReadOnly();
        // The stock centre starts editable without updating. addProduto later sets it read-only,
        // and newAction restores full editing.
        pnlCentroEstoque.setReadWriteDontUpdate();

        //garante o TAB entre as teclas de avanço de foco dos campos de pesquisa do produto
        HashSet teclas = new HashSet(txtQuantidade.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        // The key set is copied from txtQuantidade's current forward keys with Tab added. The same
        // set is shared with the three code fields, so Tab leaves any of the four and fires
        // focusLost.
        teclas.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtQuantidade.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclas);
        txtCodigoAuxiliar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclas);
        txtCodigoBarras.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclas);
        txtIdProduto.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclas);


    }

    /**
     * Registers this panel as listener for product-table selection, for focus of the date,
     * quantity and code fields, and for keys on the product table. focusLost and keyPressed check
     * the event source themselves.
     */
    private void initListeners() {
        tblItensApuracidade.getSelectionModel().addListSelectionListener(this);
        txtDataApuracidade.addFocusListener(this);
        txtQuantidade.addFocusListener(this);
        txtIdProduto.addFocusListener(this);
        txtCodigoAuxiliar.addFocusListener(this);
        txtCodigoBarras.addFocusListener(this);
        tblItensApuracidade.addKeyListener(this);
    }

    /**
     * Limits the GradeCor finder to grades whose produtoGrade.produto equals the given product.
     */
    private List<BaseFilter> buildGradeFixedFilter(Produto produto) {
        BaseFilter filter = new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, produto);
        return Arrays.asList(new BaseFilter[]{filter});
    }

    /**
     * Shows the selected product row's "ITENS" in the grade table. When nothing is selected, the
     * grade table keeps its previous contents.
     */
    private void populateGradesItemApuracidadeEstoque() {
        HashMap selecionado = (HashMap) tblItensApuracidade.getSelectedObject();
        if (selecionado != null) {
            List<PreAcuracidadeEstItem> itens = (List<PreAcuracidadeEstItem>) selecionado.get("ITENS");
            // The item list passed here is the one held in the row map. searchGrades writes the
            // grade table's objects back into that map after adding.
            tblGradeItensApuracidade.addRows(itens, false);
        }
    }

    /**
     * Flattens the "ITENS" lists of all product rows, in row order, into one new list, skipping
     * rows without "ITENS". An empty table yields an empty list, which isValidBeforeSave accepts.
     */
    private List<PreAcuracidadeEstItem> getItensApuracidadeEstoque(PreAcuracidadeEst apuracidadeEstoque) {
        List<PreAcuracidadeEstItem> itens = new ArrayList();
        for (Object object : tblItensApuracidade.getObjects()) {
            HashMap item = (HashMap) object;
            if (item.get("ITENS") != null) {
                itens.addAll((List<PreAcuracidadeEstItem>) item.get("ITENS"));
            }
        }
        // Every collected item is pointed at the entity passed in, which is the new one built by
        // screenToCurrentObject.
        for (PreAcuracidadeEstItem item : itens) {
            item.setPreAcuracidadeEstoque(apuracidadeEstoque);
        }
        return itens;
    }

    /**
     * Groups the given items by product. With aux true, the new product rows go ahead of the
     * current rows, which is the path used when adding. With aux false, the new rows replace all
     * rows, which is the path used when loading. Grouping only looks inside the given list, so a
     * product that already has a row gets a second one. Row 0 is selected afterwards so the grade
     * table shows the first row's grades; after an add, that row is the first new product.
     */
    private void setItensApuracidadeEstoque(List<PreAcuracidadeEstItem> itens, boolean aux) {

        List lista = buildItensHash(itens);
        LinkedList temp = new LinkedList(tblItensApuracidade.getObjects());
        if (aux) {
            temp.addAll(0, lista);
        } else {
            temp = new LinkedList(lista);
        }
        tblItensApuracidade.addRows(temp, false);
        tblItensApuracidade.repaint();
        tblItensApuracidade.setSelectRows(0, 0);
    }

    /**
     * Groups items by product in first-seen order. For example, items A1 and A2 of product P and
     * B1 of product Q give [{P:[A1,A2]}, {Q:[B1]}]. Each item either joins an existing map through
     * addItemToHash or starts a new one through buildItemHash.
     */
    private List<HashMap<String, Object>> buildItensHash(List<PreAcuracidadeEstItem> itens) {
        List<HashMap<String, Object>> toAdd = new ArrayList();
        for (PreAcuracidadeEstItem item : itens) {
            if (!addItemToHash(toAdd, item)) {
                toAdd.add(buildItemHash(item));
            }
        }
        return toAdd;
    }

    /**
     * Appends the item to the first map whose "PRODUTO" equals the item's product under
     * Produto.equals, and returns true. It returns false when the list is empty or no map matches,
     * and the caller then starts a new map. The item's GradeCor and ProdutoGrade must be non-null,
     * because this method and buildItemHash both dereference that chain.
     */
    private Boolean addItemToHash(List<HashMap<String, Object>> itens, PreAcuracidadeEstItem item) {
        Produto produto;
        for (HashMap<String, Object> produtoHash : itens) {
            produto = item.getGradeCor().getProdutoGrade().getProduto();
            if (produtoHash.get("PRODUTO").equals(produto)) {
                ((List<PreAcuracidadeEstItem>) produtoHash.get("ITENS")).add(item);
                return true;
            }
        }
        return false;
    }

    /**
     * The item list is a new ArrayList because addItemToHash and the collector import later append
     * to it.
     */
    private HashMap buildItemHash(PreAcuracidadeEstItem item) {
        HashMap ret = new HashMap();
        List list = new ArrayList();
        list.add(item);
        ret.put("PRODUTO", item.getGradeCor().getProdutoGrade().getProduto());
        ret.put("ITENS", list);
        return ret;
    }

    /**
     * Runs when the quantity field loses focus. Only the code field whose radio is selected is
     * read, and only when it holds data; otherwise produto stays null and "Produto não encontrado"
     * is shown. After a lookup, all three code fields are cleared and focus returns to the field
     * that was used, ready for the next scan. Example: barcode radio selected, barcode typed,
     * Enter, quantity 5, Tab; the barcode is looked up, the fields are cleared, and the product is
     * added with 5.0 on each of its grades.
     */
    private void searchProduto() {
        // The date is checked first, so no lookup runs while it is empty.
        if (txtDataApuracidade.getCurrentDate() == null) {
            DialogsHelper.showInfo("Favor informar a data da Apuracidade!");
            return;
        }

        try {
            Produto produto = null;
            ServiceProdutoImpl service = getBean(ServiceProdutoImpl.class);
            if (ToolMethods.isWithData(txtIdProduto.getLong()) && rdbIdentificador.isSelected()) {
                produto = (Produto) service.get(txtIdProduto.getLong());
                txtIdProduto.clear();
                txtCodigoAuxiliar.clear();
                txtCodigoBarras.clear();

                txtIdProduto.requestFocus();
            } else if (ToolMethods.isStrWithData(txtCodigoAuxiliar.getText()) && rdbCodigoAuxiliar.isSelected()) {
                produto = service.getByCodigoAuxiliar(txtCodigoAuxiliar.getText());

                txtIdProduto.clear();
                txtCodigoAuxiliar.clear();
                txtCodigoBarras.clear();
                txtCodigoAuxiliar.requestFocus();
            } else if (ToolMethods.isStrWithData(txtCodigoBarras.getText()) && rdbCodigoBarras.isSelected()) {
                produto = service.getByCodigoBarras(txtCodigoBarras.getText());
                txtIdProduto.clear();
                txtCodigoAuxiliar.clear();
                txtCodigoBarras.clear();
                txtCodigoBarras.requestFocus();
            }

            // A lookup that finds nothing also lands here, because the service result is assigned
            // to produto directly.
            if (produto == null) {
                DialogsHelper.showError("Produto não encontrado.");
                return;
            }
            // The quantity field is not cleared, so the same quantity is reused for the next scan
            // until it is changed.
            addProduto(produto, txtQuantidade.getDouble());
        } catch (Exception ex) {
            // Any exception from the service or from addProduto is logged and reported as one
            // generic search error.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisr o produto.");
        }
    }

    /**
     * Defaults the count date to today and selects the id radio with its field editable. It also
     * re-enables the stock centre, which addProduto locks after the first product.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();

        btnGroupIdCodEmbProd.clearSelection();
        btnGroupIdCodProd.clearSelection();
        btnGroupTipoArquivo.clearSelection();
        txtDataApuracidade.setCurrentDate(new Date());
        rdbIdentificador.setSelected(true);
        txtIdProduto.setReadWrite();
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.setEnabled(true);
    }

    /**
     * Reads the entity built by screenToCurrentObject. The date is checked first, then each item
     * in order, stopping at the first item that lacks a GradeCor or a LoteFabricacao. Items from
     * products without a single lot get a null lot from getLoteFabricacao and fail here unless a
     * lot is filled in later.
     */
    @Override
    public boolean isValidBeforeSave() {
        PreAcuracidadeEst vo = (PreAcuracidadeEst) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataApuracidadeEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Data da Apuracidade é obrigatório.");
            txtDataApuracidade.requestFocus();
            return false;
        }
        for (PreAcuracidadeEstItem pr : vo.getItens()) {
            retValue = TextValidation.validateRequired(pr.getGradeCor());
            if (!retValue) {
                DialogsHelper.showError("Grade Cor é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(pr.getLoteFabricacao());
            if (!retValue) {
                DialogsHelper.showError("Lote de Fabricacao é obrigatório.");
                return false;
            }
        }

        return true;
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    /**
     * Delete on the product table removes the selected row and selects row 0 when rows remain, so
     * valueChanged can reload the grade table for the new selection.
     */
    @Override
    public void keyPressed(KeyEvent ke) {
        if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE) {
            tblItensApuracidade.deleteSelectedRowsFromStandardTableModel();
            if (tblItensApuracidade.getObjects().size() > 0) {
                tblItensApuracidade.setSelectRows(0, 0);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();        
    }

    /**
     * Editing is refused when the pre-count is already linked to an ApuracidadeEstoque. Otherwise
     * the method returns without further work.
     */
    @Override
    public void editAction() throws ExceptionService {
        PreAcuracidadeEst p = (PreAcuracidadeEst) currentObject;
        if (p.getApuracidadeEstoque() != null) {
            throw new ExceptionService("Pre Acuracidade já vinculada.");
        }
    }

    /**
     * A stock centre must be chosen first; without one, an info message is shown and nothing is
     * added. A null product is ignored. After the first accepted product, the stock centre is
     * locked so all items refer to one centre. Every GradeCor of the product becomes an item
     * carrying the given quantity.
     */
    private void addProduto(Produto produto, Double quantidade) throws ExceptionService {
        if (pnlCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o centro de estoque.");
            return;
        }
        if (produto == null) {
            return;
        }
        pnlCentroEstoque.setReadOnly();
        pnlCentroEstoque.manageStateComponents();
        List<GradeCor> grades = GradeCorUtilities.findGradeCor(produto);
        adicionarGrades(grades, quantidade);
    }

    /**
     * Opens a multi-select product finder and adds each chosen product with quantity 0.0. An
     * ExceptionService stops the loop, and products after the failing one are not added.
     */
    private void adicionarProduto() {
        try {
            List prod = finderLista(DAOFactory.getInstance().getDAOProduto());
            for (Object o : prod) {
                addProduto((Produto) o, 0.0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao adicionar o produto.");
        }

    }

    /**
     * Creates one item per grade, copying the product's height, length and width and setting both
     * quantidade and quantidadeRef to the given value. The items are then prepended as new product
     * rows. For example, a product with 3 grades and quantity 5 gives three items of 5.0 in one
     * new row, placed first and selected.
     */
    private void adicionarGrades(List<GradeCor> grades, Double quantidade) {
        List<PreAcuracidadeEstItem> itens = new ArrayList();
        for (GradeCor grade : grades) {
            PreAcuracidadeEstItem novoItem = new PreAcuracidadeEstItem();
            novoItem.setLoteFabricacao(getLoteFabricacao(grade));
            novoItem.setGradeCor(grade);
            novoItem.setAltura(grade.getProdutoGrade().getProduto().getAltura());
            novoItem.setComprimento(grade.getProdutoGrade().getProduto().getComprimento());
            novoItem.setLargura(grade.getProdutoGrade().getProduto().getLargura());
            novoItem.setQuantidade(quantidade);
            novoItem.setQuantidadeRef(quantidade);
            itens.add(novoItem);
        }
        setItensApuracidadeEstoque(itens, true);
    }

    /**
     * Builds items with only lot and grade (quantity left unset) and adds them to the grade table
     * with true. searchGrades then copies the table's objects back into the product row.
     */
    private void adicionarGradesItens(List<GradeCor> grades) {
        List<PreAcuracidadeEstItem> itens = new ArrayList();
        for (GradeCor grade : grades) {
            PreAcuracidadeEstItem novoItem = new PreAcuracidadeEstItem();
            novoItem.setLoteFabricacao(getLoteFabricacao(grade));
            novoItem.setGradeCor(grade);
            itens.add(novoItem);
        }
        tblGradeItensApuracidade.addRows(itens, true);
    }

    /**
     * Needs a selected product row and finds one GradeCor of that product. The finder is filtered
     * by buildGradeFixedFilter. Cancelling the finder, or having no row selected, changes nothing.
     */
    private void searchGrades() {
        HashMap selectedObject = (HashMap) tblItensApuracidade.getSelectedObject();
        if (selectedObject != null) {
            Produto produto = (Produto) selectedObject.get("PRODUTO");
            GradeCor gradeCor = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor(), buildGradeFixedFilter(produto));
            if (gradeCor != null) {
                adicionarGradesItens(Arrays.asList(gradeCor));
                // The row's "ITENS" is replaced with the grade table's current objects. This keeps
                // getItensApuracidadeEstoque, which reads only the row maps, in step with the
                // added grade.
                selectedObject.put("ITENS", tblGradeItensApuracidade.getObjects());
            }
        }
    }

    /**
     * Returns a lot only for products whose loteUnico is 1. It looks up the product's single lot
     * and creates one through LoteFabricacaoUtilities when none exists. Null, 0 or any other value
     * returns null. Any exception is logged, reported as info, and also returns null.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor grade) {
        try {
            LoteFabricacao lote;
            // The null test comes first, so the comparison with (short) 1 never unboxes a null
            // value.
            if (grade.getProdutoGrade().getProduto().getLoteUnico() == null || grade.getProdutoGrade().getProduto().getLoteUnico() != (short) 1) {
                return null;
            }
            lote = LoteFabricacaoUtilities.findLoteUnico(grade.getProdutoGrade().getProduto());
            if (lote == null) {
                lote = LoteFabricacaoUtilities.createLoteProduto(grade.getProdutoGrade().getProduto());
            }
            return lote;
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showInfo("Erro ao pesquisar o lote de fabricação.");
            return null;
        }
    }

    /**
     * A cancelled file chooser returns null and ends the import quietly. The whole file is read as
     * text and handed to processText. Read errors are shown with the exception message.
     */
    private void importarDadosColetor() {
        try {
            final File inp = ContatoFileChooserUtilities.getFileToLoad(null);
            if (inp == null) {
                return;
            }
            final String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    /**
     * Wraps the import in a MentorRunnable labelled with this class name and "Importando dados
     * coletor", and starts it through registerStartMentorRunnable instead of running it directly.
     */
    private void processText(final String text) {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Importando dados coletor") {
            @Override
            public void run() {
                importDadosColetorInterno(text);
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Asks for the collector file type; cancelling ends the import. The text, type and separator
     * go to ServiceProcCodigoBarrasImpl, which returns one entry per reading. Found readings are
     * merged into the tables, and barcodes that were not found are collected into one message
     * shown at the end.
     */
    private void importDadosColetorInterno(String text) {
        try {
            EnumTipoArquivoColetorCodBarras tipo = (EnumTipoArquivoColetorCodBarras) DialogsHelper.showInputDialog("Selecione o tipo de arquivo gerado pelo coletor", "", EnumTipoArquivoColetorCodBarras.values());
            if (tipo == null) {
                return;
            }
            // The separator is asked for only for the two separator-based types; every other type
            // passes an empty separator to the service.
            String separador = "";
            if (isEquals(tipo, EnumTipoArquivoColetorCodBarras.DUAS_COLUNAS_COM_SEPARADOR)
                    || isEquals(tipo, EnumTipoArquivoColetorCodBarras.TRES_COLUNAS_COM_SEPARADOR)) {
                separador = DialogsHelper.showInputDialog("Insira o caractere para separação (; / + - > <)", "");
            }
            ServiceProcCodigoBarrasImpl serviceProc = getBean(ServiceProcCodigoBarrasImpl.class);
            List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text, tipo, separador);
            String ret = "";
            for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
                // Found readings add to the first item with an equal GradeCor across all product
                // rows. For example, two readings of 3 and 2 for a grade not yet in the table
                // first create a row with 3, then raise that item to 5.
                if (dado.getEncontrou()) {
                    Boolean achou = false;
                    // Once a matching item is found both loops stop, so the reading is added to
                    // one item only, even if two product rows hold the same GradeCor.
                    for (Object o : tblItensApuracidade.getObjects()) {
                        HashMap map = (HashMap) o;
                        List<PreAcuracidadeEstItem> itens = (List<PreAcuracidadeEstItem>) map.get("ITENS");
                        for (PreAcuracidadeEstItem i : itens) {
                            if (i.getGradeCor().equals(dado.getGradeCor())) {
                                // An item created in searchGrades never has its quantity set, so
                                // a null quantity counts as zero here.
                                i.setQuantidade((i.getQuantidade() != null ? i.getQuantidade() : 0.0) + dado.getQuantidade());
                                achou = true;
                                break;
                            }
                        }
                        if (achou) {
                            break;
                        }
                    }
                    // No item has this grade, so a new product row is added with one item holding
                    // the reading's lot, grade and quantity. A reading whose product already has a
                    // row but whose grade is new still gets a row of its own.
                    if (!achou) {
                        HashMap novoItemHash = new HashMap();
                        novoItemHash.put("PRODUTO", dado.getProduto());
                        List<PreAcuracidadeEstItem> itens = new ArrayList();
                        PreAcuracidadeEstItem novoItem = new PreAcuracidadeEstItem();
                        novoItem.setLoteFabricacao(getLoteFabricacao(dado.getGradeCor()));
                        novoItem.setGradeCor(dado.getGradeCor());
                        novoItem.setQuantidade(dado.getQuantidade());
                        itens.add(novoItem);
                        novoItemHash.put("ITENS", itens);
                        tblItensApuracidade.addRow(novoItemHash);
                    }
                } else {
                    // Each missing barcode adds one line to the summary instead of interrupting
                    // the import.
                    ret += "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
                }
            }
            // The summary is shown only when at least one barcode was not found.
            if (ret.length() > 0) {
                DialogsHelper.showBigInfo(ret);
            }
        } catch (ExceptionIO ex) {
            // ExceptionIO from the service or lot lookups ends the import. Rows already added stay
            // in the table.
            logger.error(ex);
            DialogsHelper.showError("Erro ao realizar a leitura dos dados:\n" + ex.getMessage());
        }
    }
}
