/*
 * Swing panel for editing the items of a purchase quotation. The user picks a product, a colour
 * grade, a quantity, a unit of measure with its conversion factor and an operation nature. An
 * embedded supplier panel holds the list of supplier offers for the item. The item table mirrors
 * the panel's list: selecting a row loads that item into the form through currentObjectToScreen,
 * and screenToCurrentObject builds a new item from the form. Supplier search, tax calculation,
 * fiscal model lookup and accounting-plan lookup run through services and helpers, and their
 * results are written onto each supplier entry. The parent quotation frame must be set before
 * delete, before-confirm or bulk supplier assignment, because each of these calls back into it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilNF;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.produto.HelperProduto;
import com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor.HelperUnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao.ServiceParametrizacaoCtbRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.ItemCotacaoCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.ItemCotacaoCompraTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The panel is its own listener for the product and asset lookups, quantity focus loss, combo and
 * checkbox changes, button clicks and table selection. Every handler therefore dispatches on the
 * event source before acting.
 */
public class ItemCotacaoCompraFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener, FocusListener, ItemListener, ActionListener, ListSelectionListener, ContatoBeforeConfirm {

    /**
     * Parent quotation frame, null until setCotacaoCompraFrame is called. deleteAction,
     * confirmBeforeAction and setFornecedor dereference it without a null check, so it must be set
     * before any of them can run.
     */
    private CotacaoCompraFrame cotacaoCompraFrame;

    /**
     * Resolved once, when the panel is constructed. Used only by pesquisarNaturezaRequisicao to
     * list the requisition accounting parametrizations for a product.
     */
    private final ServiceParametrizacaoCtbRequisicaoImpl serviceParametrizacaoCtbRequisicaoImpl = ((ServiceParametrizacaoCtbRequisicaoImpl) Context.get(ServiceParametrizacaoCtbRequisicaoImpl.class));

    private static final TLogger logger = TLogger.get(ItemCotacaoCompraFrame.class);
    /**
     * Purchase needs linked to the item on screen. No field shows them, so they are held here from
     * currentObjectToScreen until screenToCurrentObject copies them onto the rebuilt item.
     * clearScreen sets them back to null.
     */
    private List<NecessidadeCompra> necessidadesCompra;
    private Timestamp dataAtualizacao;

    private ContatoButton btnPesquisarFornecedoresSugeridos;
    private ContatoButton btnSetFornecedor;
    private ContatoCheckBox chkGerarRequisicaoLancarNota;
    private ContatoCheckBox chkNaoGerarOC;
    private ContatoComboBox cmbGradeCor;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbNaturezaRequisicao;
    private MentorComboBox cmbUnidadeMedida;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private CentroCustoSearchFrame entityCentroCusto;
    private ProdutoSearchFrame entityProdutoItemCotacaoCompra;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblIdentificadorItemCotacao;
    private ContatoLabel lblJustificativa;
    private ContatoLabel lblNaturezaOperacao1;
    private ContatoLabel lblNaturezaRequisicao;
    private ContatoLabel lblQuantidadeItem;
    private ContatoLabel lblUnidadeMedida;
    /**
     * Generic search panel that becomes an asset (equipment) lookup once initDAOs gives it the
     * equipment DAO. Its changes reach objectFindChanged, which copies the asset's cost centre.
     */
    private SearchEntityFrame pnlAtivo;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlDadosRequisicaoLancamentoNota;
    /**
     * Supplier sub-panel with its own list and toolbar. initFields links it back to this panel and
     * registers this panel on its confirm, delete and edit buttons, so that product and grade
     * locking follows its list.
     */
    private FornecedorItemCotacaoCompraFrame pnlFornecedorItemCotacao;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlItensCotacaoCompra;
    private ContatoPanel pnlJustificativa;
    private ContatoPanel pnlLeft;
    private ContatoPanel pnlMainLeft;
    private ContatoPanel pnlMainRight;
    private ContatoPanel pnlNaturezaModelo;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlQuantidadeItem;
    private ContatoPanel pnlRequisicaoItemOrdemCompra;
    private JScrollPane scrollItensCotacao;
    private MentorTable tblItensCotacao;
    private ContatoToolbarItens toolBarItemCotacaoCompra;
    private DataCadastroTextField txtDataCadastroItemCotacao;
    private ContatoDateTextField txtDataMaximaEntrega;
    private ContatoDoubleTextField txtFatorConversao;
    private IdentificadorTextField txtIdentificadorItemCotacao;
    private ContatoTextField txtJustificativa;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtQuantidadeItem;


    /**
     * Order matters: the components must exist before initFields and initListeners wire them.
     * initTables runs last and replaces the placeholder table model that initComponents installs.
     */
    public ItemCotacaoCompraFrame() {
        initComponents();
        initFields();
        initListeners();
        initDAOs();
        initTables();
    }

    /**
     * Builds the layout. A split pane holds the item form and the item table as its first
     * component, and the supplier sub-panel as its second. The item form is a tabbed pane with a
     * data tab and an observation tab, placed under the identifier, date and no-OC fields.
     */
    private void initComponents() {
        toolBarItemCotacaoCompra = new ContatoToolbarItens();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlLeft = new ContatoPanel();
        pnlItensCotacaoCompra = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        pnlMainLeft = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        pnlQuantidadeItem = new ContatoPanel();
        lblQuantidadeItem = new ContatoLabel();
        txtQuantidadeItem = new ContatoDoubleTextField(6);
        lblUnidadeMedida = new ContatoLabel();
        cmbUnidadeMedida = new MentorComboBox();
        lblFatorConversao = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField(6);
        pnlHeader = new ContatoPanel();
        pnlNaturezaModelo = new ContatoPanel();
        lblNaturezaOperacao1 = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        entityProdutoItemCotacaoCompra = new ProdutoSearchFrame();
        pnlRequisicaoItemOrdemCompra = new ContatoPanel();
        chkGerarRequisicaoLancarNota = new ContatoCheckBox();
        pnlDadosRequisicaoLancamentoNota = new ContatoPanel();
        pnlAtivo = new SearchEntityFrame();
        entityCentroCusto = new CentroCustoSearchFrame();
        lblNaturezaRequisicao = new ContatoLabel();
        cmbNaturezaRequisicao = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarFornecedoresSugeridos = new ContatoButton();
        btnSetFornecedor = new ContatoButton();
        cmbGradeCor = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataMaximaEntrega = new ContatoDateTextField();
        pnlObservacao = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        lblIdentificadorItemCotacao = new ContatoLabel();
        txtIdentificadorItemCotacao = new IdentificadorTextField();
        txtDataCadastroItemCotacao = new DataCadastroTextField();
        chkNaoGerarOC = new ContatoCheckBox();
        pnlJustificativa = new ContatoPanel();
        lblJustificativa = new ContatoLabel();
        txtJustificativa = new ContatoTextField();
        pnlMainRight = new ContatoPanel();
        scrollItensCotacao = new JScrollPane();
        tblItensCotacao = new MentorTable();
        pnlFornecedorItemCotacao = new FornecedorItemCotacaoCompraFrame();

        setLayout(new GridBagLayout());

        toolBarItemCotacaoCompra.setRollover(true);
        // A fresh constraints object is created before each add, so settings such as insets,
        // weights or grid spans never carry over from one component to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolBarItemCotacaoCompra, gridBagConstraints);

        // Orientation 0 is the vertical split of JSplitPane, so the "left" component is drawn on
        // top and the "right" one below. The divider starts 260 pixels from the top and can be
        // collapsed with one click.
        contatoSplitPane1.setDividerLocation(260);
        contatoSplitPane1.setOrientation(0);
        contatoSplitPane1.setOneTouchExpandable(true);

        // Minimum and preferred sizes keep the scrolled item form from shrinking below 500 pixels
        // wide inside the split pane.
        contatoScrollPane1.setMinimumSize(new Dimension(500, 110));
        contatoScrollPane1.setPreferredSize(new Dimension(700, 110));

        lblQuantidadeItem.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadeItem.add(lblQuantidadeItem, gridBagConstraints);

        txtQuantidadeItem.setMaximumSize(new Dimension(115, 22));
        txtQuantidadeItem.setMinimumSize(new Dimension(115, 22));
        txtQuantidadeItem.setPreferredSize(new Dimension(115, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadeItem.add(txtQuantidadeItem, gridBagConstraints);

        lblUnidadeMedida.setText("Unidade Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlQuantidadeItem.add(lblUnidadeMedida, gridBagConstraints);

        cmbUnidadeMedida.setMinimumSize(new Dimension(150, 25));
        cmbUnidadeMedida.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlQuantidadeItem.add(cmbUnidadeMedida, gridBagConstraints);

        lblFatorConversao.setText("Fator Conversão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadeItem.add(lblFatorConversao, gridBagConstraints);

        txtFatorConversao.setMaximumSize(new Dimension(115, 22));
        txtFatorConversao.setMinimumSize(new Dimension(115, 22));
        txtFatorConversao.setName(""); // NOI18N
        txtFatorConversao.setPreferredSize(new Dimension(115, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuantidadeItem.add(txtFatorConversao, gridBagConstraints);

        // The quantity, unit and factor sub-panel spans 25 columns and 2 rows of the data tab,
        // starting at column 1, row 3. The grade combo and its label occupy column 0 of the same
        // rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(pnlQuantidadeItem, gridBagConstraints);

        lblNaturezaOperacao1.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturezaModelo.add(lblNaturezaOperacao1, gridBagConstraints);

        cmbNaturezaOperacao.setMinimumSize(new Dimension(350, 25));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlNaturezaModelo.add(cmbNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHeader.add(pnlNaturezaModelo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(pnlHeader, gridBagConstraints);

        entityProdutoItemCotacaoCompra.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(entityProdutoItemCotacaoCompra, gridBagConstraints);

        // The requisition block groups the generate-requisition checkbox with the asset, cost
        // centre and requisition-nature inputs. isValidBeforeSaveInternal checks those inputs only
        // when the checkbox flag is 1.
        pnlRequisicaoItemOrdemCompra.setBorder(BorderFactory.createTitledBorder(""));

        chkGerarRequisicaoLancarNota.setText("Gerar Requisição ao Lançar a Nota");
        chkGerarRequisicaoLancarNota.setMaximumSize(new Dimension(300, 23));
        chkGerarRequisicaoLancarNota.setMinimumSize(new Dimension(300, 23));
        chkGerarRequisicaoLancarNota.setPreferredSize(new Dimension(300, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlRequisicaoItemOrdemCompra.add(chkGerarRequisicaoLancarNota, gridBagConstraints);

        pnlAtivo.setBorder(BorderFactory.createTitledBorder("Ativo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosRequisicaoLancamentoNota.add(pnlAtivo, gridBagConstraints);

        entityCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosRequisicaoLancamentoNota.add(entityCentroCusto, gridBagConstraints);

        lblNaturezaRequisicao.setText("Natureza Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosRequisicaoLancamentoNota.add(lblNaturezaRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosRequisicaoLancamentoNota.add(cmbNaturezaRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRequisicaoItemOrdemCompra.add(pnlDadosRequisicaoLancamentoNota, gridBagConstraints);

        // Row 10 with gridwidth 31 puts the requisition block below every other row of the data
        // tab. Its weights of 1.0 let it take up any spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 9, 0, 0);
        pnlDados.add(pnlRequisicaoItemOrdemCompra, gridBagConstraints);

        // The icon is loaded from the classpath at construction. getResource returns null if the
        // image is absent, and ImageIcon then fails.
        btnPesquisarFornecedoresSugeridos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarFornecedoresSugeridos.setText("Pesquisar Fornecedores");
        btnPesquisarFornecedoresSugeridos.setMaximumSize(new Dimension(220, 20));
        btnPesquisarFornecedoresSugeridos.setMinimumSize(new Dimension(170, 20));
        btnPesquisarFornecedoresSugeridos.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel1.add(btnPesquisarFornecedoresSugeridos, gridBagConstraints);

        btnSetFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnSetFornecedor.setText("Setar Fornecedor");
        btnSetFornecedor.setMinimumSize(new Dimension(170, 20));
        btnSetFornecedor.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(btnSetFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        pnlDados.add(contatoPanel1, gridBagConstraints);

        cmbGradeCor.setMinimumSize(new Dimension(200, 25));
        cmbGradeCor.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(cmbGradeCor, gridBagConstraints);

        contatoLabel1.setText("Grade Cor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlDados.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Prazo Máx. Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataMaximaEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDados.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", pnlDados);

        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacao.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlMainLeft.add(contatoTabbedPane1, gridBagConstraints);

        lblIdentificadorItemCotacao.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMainLeft.add(lblIdentificadorItemCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMainLeft.add(txtIdentificadorItemCotacao, gridBagConstraints);

        // The registration date field and the no-OC checkbox are given the same cell (1,1). The
        // checkbox is anchored to the top of the cell with a 2-pixel top inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMainLeft.add(txtDataCadastroItemCotacao, gridBagConstraints);

        chkNaoGerarOC.setText("Não gerar OC para este item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlMainLeft.add(chkNaoGerarOC, gridBagConstraints);

        // The justification panel is capped at 660 pixels wide. It starts hidden (initFields) and
        // is shown only while the no-OC checkbox is ticked.
        pnlJustificativa.setMaximumSize(new Dimension(660, Integer.MAX_VALUE));

        lblJustificativa.setText("Justificativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlJustificativa.add(lblJustificativa, gridBagConstraints);

        txtJustificativa.setPreferredSize(new Dimension(657, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlJustificativa.add(txtJustificativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        pnlMainLeft.add(pnlJustificativa, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlMainLeft);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlItensCotacaoCompra.add(contatoScrollPane1, gridBagConstraints);

        scrollItensCotacao.setMinimumSize(new Dimension(350, 110));
        scrollItensCotacao.setPreferredSize(new Dimension(350, 110));

        // Placeholder model with four empty rows and generic titles. initTables replaces it with
        // the item model and column model before the panel is used.
        tblItensCotacao.setModel(new DefaultTableModel(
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
        scrollItensCotacao.setViewportView(tblItensCotacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMainRight.add(scrollItensCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItensCotacaoCompra.add(pnlMainRight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlLeft.add(pnlItensCotacaoCompra, gridBagConstraints);

        // On this vertical split, setLeftComponent places the item form and table on top and
        // setRightComponent places the supplier panel underneath.
        contatoSplitPane1.setLeftComponent(pnlLeft);
        contatoSplitPane1.setRightComponent(pnlFornecedorItemCotacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Returns the raw field value, which is null when the quantity field is empty.
     */
    public Double getQuantidadeItem() {
        return txtQuantidadeItem.getDouble();
    }

    /**
     * Casts the combo selection; returns null when no operation nature is selected.
     */
    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    /**
     * Walks every item in the list and runs the round trip for each: load it onto the screen, let
     * the supplier panel commit all its suppliers, then rebuild the item from the screen.
     * screenToCurrentObject always creates a new ItemCotacaoCompra, so the list passed to setList
     * holds new instances, not the originals. Afterwards the form, the current index and the
     * current object are left on the last item. An empty list just results in setList with an
     * empty list.
     */
    public void screentToCurrentALL() {
        List<ItemCotacaoCompra> itensCotacaoCompra = new ArrayList<ItemCotacaoCompra>();
        for (int i = 0; i < getList().size(); i++) {
            setCurrentIndex(i);
            setCurrentObject(getList().get(i));
            currentObjectToScreen();
            pnlFornecedorItemCotacao.screentToCurrentALL();
            screenToCurrentObject();
            itensCotacaoCompra.add((ItemCotacaoCompra) currentObject);
        }
        setList(itensCotacaoCompra);
    }

    /**
     * Links the toolbar and the supplier panel back to this panel. The supplier toolbar buttons
     * are registered so actionPerformed can re-run enableDisableFields after each supplier change.
     */
    private void initFields() {
        toolBarItemCotacaoCompra.setBasePanel(this);
        pnlFornecedorItemCotacao.setItemCotacaoCompraFrame(this);
        pnlFornecedorItemCotacao.getToolbar().getBtnConfirm().addActionListener(this);
        pnlFornecedorItemCotacao.getToolbar().getBtnDelete().addActionListener(this);
        pnlFornecedorItemCotacao.getToolbar().getBtnEdit().addActionListener(this);

        // The conversion factor is read-only because itemStateChanged fills it from the selected
        // unit-of-measure entry.
        getTxtFatorConversao().setReadOnly();

        btnSetFornecedor.setDontController();
        tblItensCotacao.setDontController();

        txtObservacao.setColumns(2000);
        chkNaoGerarOC.addItemListener(this);
        // Hidden at start; ocultarExibirJustificativa shows it only while chkNaoGerarOC is ticked.
        pnlJustificativa.setVisible(false);
        aplicarFuncaoTeclaEnter();
    }

    /**
     * Wires the product and asset lookups to objectFindChanged, quantity focus loss to focusLost,
     * the combos to itemStateChanged, the buttons to actionPerformed and table selection to
     * valueChanged.
     */
    private void initListeners() {
        entityProdutoItemCotacaoCompra.addEntityChangedListener(this);
        txtQuantidadeItem.addFocusListener(this);
        cmbUnidadeMedida.addItemListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        cmbGradeCor.addItemListener(this);
        btnPesquisarFornecedoresSugeridos.addActionListener(this);
        tblItensCotacao.getSelectionModel().addListSelectionListener(this);
        btnSetFornecedor.addActionListener(this);
        pnlAtivo.addEntityChangedListener(this);
    }

    /**
     * Binds each search panel to the DAO it queries. Without this the asset and product lookups
     * have no source to search.
     */
    private void initDAOs() {
        pnlAtivo.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
        pnlAtivo.getLblCustom().setText("Ativo");
        entityProdutoItemCotacaoCompra.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
    }

    /**
     * Replaces the placeholder model with an empty item model. setList later fills it through
     * updateTableItens.
     */
    private void initTables() {
        tblItensCotacao.setModel(new ItemCotacaoCompraTableModel(new ArrayList()));
        tblItensCotacao.setColumnModel(new ItemCotacaoCompraColumnModel());
        tblItensCotacao.setDontController();
    }

    /**
     * Copies the panel's own forward focus-traversal keys and adds Enter, then applies the set
     * only to the data tab. Inside that tab, Enter moves focus to the next field, while Tab keeps
     * working because it stays in the set.
     */
    private void aplicarFuncaoTeclaEnter() {
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        pnlDados.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }
    
    /**
     * Builds a transient item for the supplier search from four form values: grade, quantity,
     * operation nature and registration date. The checks run in that order, and the first failure
     * shows a message and returns null. Example: a quantity of 0 passes the null check, fails the
     * second check (0 <= 0.0) and returns null with the quantity message. The item carries no
     * identifier, unit or supplier list.
     */
    private ItemCotacaoCompra buildTemporaryItemCotacaoCompra() {
        ItemCotacaoCompra vo;
        
        if (cmbGradeCor.getSelectedItem() == null) {
            DialogsHelper.showInfo("Grade Cor é obrigatório.");
            return null;
        } else if (txtQuantidadeItem.getDouble() == null) {
            DialogsHelper.showInfo("Quantidade é obrigatório.");
            return null;
            
        } else if (txtQuantidadeItem.getDouble() == null || txtQuantidadeItem.getDouble() <= 0.0) {
            
            DialogsHelper.showInfo("Quantidade é obrigatório.");
            return null;
            
        } else if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Natureza de Operação é obrigatório.");
            return null;
        }
        
        vo = new ItemCotacaoCompra();
        
        vo.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
        vo.setQuantidade(txtQuantidadeItem.getDouble());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setDataCadastro(txtDataCadastroItemCotacao.getCurrentDate());

        return vo;
    }

    /**
     * Fills the unit combo for the product in the lookup. The list is built from the helper's
     * active unit entries, with the product's base unit appended last as an entry with factor 1.0.
     * A product with neither a base unit nor any unit entries gets an empty combo and a warning,
     * and the product lookup is cleared. With no product the combo is simply emptied. When the
     * list is not empty, entry 0 is selected, which fills the factor field through
     * itemStateChanged when the selection changes.
     */
    private void loadUnidadesMedida() {
        Produto produto = (Produto) entityProdutoItemCotacaoCompra.getCurrentObject();
        if (produto != null) {
            if(produto.getUnidadeMedida() == null && (produto.getItemUnidadeMedida() == null || produto.getItemUnidadeMedida().isEmpty())){
                cmbUnidadeMedida.setObjects(new ArrayList());
                DialogsHelper.showWarning("Primeiro, cadastre uma unidade de medida para o produto: " + produto.getNome());
                entityProdutoItemCotacaoCompra.setCurrentObject(null);
                entityProdutoItemCotacaoCompra.currentObjectToScreen();
            } else {
                List<ItemUnidadeMedida> unidadesMedida = new ArrayList<ItemUnidadeMedida>();
                unidadesMedida.addAll(new HelperProduto().build(produto).getItensUnidMedidasAtivoUnProd());
                
                if(produto.getUnidadeMedida() != null) {
                    ItemUnidadeMedida itemUnidadeMedida = new ItemUnidadeMedida();
                    itemUnidadeMedida.setUnidadeMedida(produto.getUnidadeMedida());
                    itemUnidadeMedida.setFatorConversao(1.0);
                    unidadesMedida.add(itemUnidadeMedida);
                }
                
                cmbUnidadeMedida.setObjects(unidadesMedida);
            }
        } else {
            cmbUnidadeMedida.setObjects(new ArrayList<ItemUnidadeMedida>());
        }
        
        if (cmbUnidadeMedida.getObjects() != null && cmbUnidadeMedida.getObjects().size() > 0) {
            cmbUnidadeMedida.setSelectedIndex(0);
        }
    }

    /**
     * Points every supplier entry at the given item. Any entry whose fiscal model does not list
     * the item's operation nature has its model cleared. Example: model natures {A, B} with item
     * nature C clears the model; with item nature A the model is kept. The entries passed in are
     * changed in place, and a new LinkedList holding them is returned.
     */
    private List<FornecedorItemCotacaoCompra> getFornecedoresItemCotacaoCompra(List<FornecedorItemCotacaoCompra> objects, ItemCotacaoCompra vo) {
        for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : objects) {
            fornecedorItemCotacaoCompra.setItemCotacaoCompra(vo);
            if (fornecedorItemCotacaoCompra.getModeloFiscal() != null) {
                List<NaturezaOperacaoModFiscal> nats = fornecedorItemCotacaoCompra.getModeloFiscal().getNaturezaOperacao();
                boolean found = nats.stream().anyMatch((n) -> (Objects.equals(n.getNaturezaOperacao(), vo.getNaturezaOperacao())));
                
                if (!found) {
                    fornecedorItemCotacaoCompra.setModeloFiscal(null);
                }
            }
        }
        return new LinkedList<FornecedorItemCotacaoCompra>(objects);
    }

    /**
     * Runs the supplier search inside the wait-dialog executor, which shows the "Pesquisando
     * fornecedores..." message while pesquisarFornecedoresSugeridos runs.
     */
    private void executePesquisarFornecedoresSugeridos() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                pesquisarFornecedoresSugeridos();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Pesquisando fornecedores...");
    }

    /**
     * Asks the quotation service for preferred suppliers of a temporary item, passing the logged
     * company, the item and the purchasing options. Entries flagged as preferential (non-null and
     * non-zero) or that already have a fiscal model are left as returned. The others get a fiscal
     * model lookup and then accounting data. The result, even when empty, replaces the supplier
     * panel's list and moves it to the first entry. Any exception resets that list to empty and
     * reports the message.
     */
    private void pesquisarFornecedoresSugeridos() {
        try {
            ItemCotacaoCompra vo = buildTemporaryItemCotacaoCompra();
            if (vo != null && vo.getGradeCor() != null) {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                cq.setAttribute("itemCotacaoCompra", vo);
                cq.setAttribute("opcoesCotacoesCompra", StaticObjects.getOpcoesCompraSuprimentos());

                List fornecedores = (List) CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "findFornecedoresCotacaoPreferenciais");
                for (Object o : fornecedores) {
                    FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) o;
                    // Example: aquisicaoPreferencial 1 skips the entry; aquisicaoPreferencial 0 or
                    // null with no fiscal model goes through findModelosFiscais and
                    // setDadosContabeis.
                    if ((f.getAquisicaoPreferencial() != null && f.getAquisicaoPreferencial() != 0) || f.getModeloFiscal() != null) {
                        continue;
                    }

                    findModelosFiscais(f);
                    setDadosContabeis(f);
                }

                if (fornecedores.isEmpty()) {
                    DialogsHelper.showInfo("Nenhum fornecedor encontrado. Verifique se existe Lead Time Cadastrado para este produto e empresa.");
                }

                pnlFornecedorItemCotacao.setList(fornecedores);
                pnlFornecedorItemCotacao.first();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            pnlFornecedorItemCotacao.setList(new ArrayList());
            pnlFornecedorItemCotacao.first();
            DialogsHelper.showInfo("Erro ao carregar os fornecedores: " + ex.getMessage());
        }
    }
    
    /**
     * Pushes the whole item list into the table. Every list change (setList, confirm, delete,
     * clear) calls this to keep the table and the list in step.
     */
    private void updateTableItens() {
        tblItensCotacao.addRows(getList(), false);
    }

    /**
     * Counts the items in the list whose product equals the chosen one, starting from 1 when the
     * toolbar state is 2. The question is asked only when the count exceeds 1. Example: state 2
     * with one matching item gives 2, so the question is shown; any other state with one match
     * gives 1, so no question. Returns false only when the user answers something other than Yes.
     */
    private boolean validarItemJaDigitado(Produto vo) {
        boolean achou = false;

        int count = 0;

        if (toolBarItemCotacaoCompra.getState() == 2) {
            count = 1;
        }

        for (Object o : getList()) {
            ItemCotacaoCompra i = (ItemCotacaoCompra) o;
            if ((i.getGradeCor().getProdutoGrade().getProduto() != null) && (i.getGradeCor().getProdutoGrade().getProduto().equals(vo))) {
                count += 1;
            }
        }

        if (count > 1) {
            for (Object o : getList()) {
                ItemCotacaoCompra i = (ItemCotacaoCompra) o;
                if ((i.getGradeCor().getProdutoGrade().getProduto() != null) && (i.getGradeCor().getProdutoGrade().getProduto().equals(vo))) {
                    achou = true;
                }
            }
        }

        if (achou) {

            int op = DialogsHelper.showQuestionNotFocusable("Já existe um item digitado com este produto, continuar?");
            return op == JOptionPane.YES_OPTION;
        }

        return true;
    }

    /**
     * Loads the current item into the form; a null current object leaves the form as it is. Order
     * matters here. The grade combo model is rebuilt from the item's own product grade (active
     * colours only) before its grade is selected. The supplier panel receives grade and quantity
     * before its list. The requisition-nature combo is refilled for the product before the saved
     * nature is selected, otherwise the saved value would not be in its model.
     */
    @Override
    public void currentObjectToScreen() {
        ItemCotacaoCompra vo = (ItemCotacaoCompra) currentObject;
        if (vo != null) {
            txtIdentificadorItemCotacao.setLong(vo.getIdentificador());
            txtDataCadastroItemCotacao.setCurrentDate(vo.getDataCadastro());
            txtObservacao.setText(vo.getObservacao());
            chkNaoGerarOC.setSelectedFlag(vo.getNaoGerarOC());
            // Called after the checkbox is set, so the justification panel's visibility matches
            // the loaded flag before the text is filled.
            ocultarExibirJustificativa();
            txtJustificativa.setText(vo.getJustificativa());

            txtQuantidadeItem.setDouble(vo.getQuantidade());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            entityProdutoItemCotacaoCompra.setAndShowCurrentObject(vo.getGradeCor().getProdutoGrade().getProduto());

            List grades = getGradeCoresAtivas(vo.getGradeCor().getProdutoGrade().getGradesCores());
            DefaultComboBoxModel model = new DefaultComboBoxModel(grades.toArray());

            cmbGradeCor.setModel(model);
            cmbGradeCor.setSelectedItem(vo.getGradeCor());

            pnlFornecedorItemCotacao.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
            pnlFornecedorItemCotacao.setQuantidade(vo.getQuantidade());

            pnlFornecedorItemCotacao.setList(vo.getFornecedoresItemCotacaoCompra());
            pnlFornecedorItemCotacao.first();
            necessidadesCompra = vo.getNecessidadesCompra();
            pnlFornecedorItemCotacao.setNecessidadesCompra(necessidadesCompra);

            pnlAtivo.setAndShowCurrentObject(vo.getAtivo());
            entityCentroCusto.setAndShowCurrentObject(vo.getCentroCustoReq());
            pesquisarNaturezaRequisicao(vo.getGradeCor().getProdutoGrade().getProduto());
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            chkGerarRequisicaoLancarNota.setSelectedFlag(vo.getGerarReqLancarNota());
            

            // The unit combo is rebuilt first, then selecionarUnidadeMedida looks for the saved
            // unit and factor. If no entry matches, entry 0 chosen by loadUnidadesMedida stays
            // selected.
            loadUnidadesMedida();
            selecionarUnidadeMedida(vo.getUnidadeMedida(), vo.getFatorConversao());

            txtDataMaximaEntrega.setCurrentDate(vo.getDataMaxEntrega());
        }
    }

    /**
     * Always creates a new ItemCotacaoCompra from the form. Only the values set below are carried
     * over; nothing else from the previously current instance is copied. The unit is stored as the
     * UnidadeMedida inside the selected ItemUnidadeMedida, and the factor separately from its
     * field. The supplier entries are re-pointed at the new instance, and fiscal models that do
     * not match its nature are dropped.
     */
    @Override
    public void screenToCurrentObject() {
        ItemCotacaoCompra vo = new ItemCotacaoCompra();
        vo.setIdentificador(txtIdentificadorItemCotacao.getIdentificador());
        if (dataAtualizacao == null) {
            dataAtualizacao = new Timestamp((new Date()).getTime());
        }
        vo.setDataCadastro(txtDataCadastroItemCotacao.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        vo.setNaoGerarOC(chkNaoGerarOC.isSelectedFlag());
        vo.setJustificativa(txtJustificativa.getText());
        vo.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setUnidadeMedida(cmbUnidadeMedida.getSelectedItem() != null ? ((ItemUnidadeMedida)cmbUnidadeMedida.getSelectedItem()).getUnidadeMedida() : null);
        vo.setFatorConversao(getTxtFatorConversao().getDouble());
        vo.setQuantidade(txtQuantidadeItem.getDouble());
        // getFornecedoresItemCotacaoCompra needs the nature already set on vo two lines above; it
        // compares each fiscal model's natures against it.
        vo.setFornecedoresItemCotacaoCompra(getFornecedoresItemCotacaoCompra(pnlFornecedorItemCotacao.getList(), vo));
        vo.setNecessidadesCompra(necessidadesCompra);
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setCentroCustoReq((CentroCusto) entityCentroCusto.getCurrentObject());
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setGerarReqLancarNota(chkGerarRequisicaoLancarNota.isSelectedFlag());
        vo.setDataMaxEntrega(txtDataMaximaEntrega.getCurrentDate());

        currentObject = vo;
    }

    /**
     * Saving validates the supplier panel as well; isValidBeforeSaveInternal(false) skips that
     * step.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSaveInternal(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOItemCotacaoCompra();
    }

    @Override
    public void getFirstFocus() {
        entityProdutoItemCotacaoCompra.requestFocus();
    }

    /**
     * After the base reset, preselects the operation nature from the purchasing options when one
     * is configured. enableDisableFields then unlocks or locks product and grade according to the
     * supplier list.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        if (StaticObjects.getOpcoesCompraSuprimentos() != null && StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao() != null) {
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao());
        }
        enableDisableFields();
    }

    /**
     * For each purchase need linked to the item, clears its back-reference to the generated
     * quotation item and saves it at once through simpleSave. These saves happen immediately, not
     * when the quotation is saved. The item's list is then refilled with the instances the saves
     * returned. Afterwards the table is refreshed and the parent frame reloads its supplier and
     * product data.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ItemCotacaoCompra itemCotacaoCompra = (ItemCotacaoCompra) currentObject;
        if (itemCotacaoCompra != null && itemCotacaoCompra.getNecessidadesCompra() != null && !itemCotacaoCompra.getNecessidadesCompra().isEmpty()) {
            List<NecessidadeCompra> necessidades = new ArrayList<NecessidadeCompra>();
            for (NecessidadeCompra necessidadeCompra : itemCotacaoCompra.getNecessidadesCompra()) {
                necessidadeCompra.setItemCotacaoCompraGerada(null);
                necessidadeCompra = (NecessidadeCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), necessidadeCompra);
                necessidades.add(necessidadeCompra);
            }
            itemCotacaoCompra.getNecessidadesCompra().clear();
            itemCotacaoCompra.getNecessidadesCompra().addAll(necessidades);
        }
        updateTableItens();
        cotacaoCompraFrame.carregarFornecedoresProdutos();
    }

    /**
     * Overridden so every list replacement also refreshes the item table.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        updateTableItens();
    }

    /**
     * Refreshes the table and asks about a repeated product. If the user declines, an
     * ExceptionService("Operação Cancelada!") is thrown; the catch logs it, wraps it in a new
     * ExceptionService and rethrows. Taxes for the current item's suppliers are calculated only
     * when the check passes. calcularValores reports its own errors and does not throw.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            updateTableItens();

            boolean retValue = validarItemJaDigitado((Produto) entityProdutoItemCotacaoCompra.getCurrentObject());

            if (!retValue) {
                throw new ExceptionService("Operação Cancelada!");
            }
            calcularValores();            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Besides the base clear, resets the hidden needs list and the lazy timestamp so they don't
     * leak into the next item, and refreshes the table.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        necessidadesCompra = null;
        updateTableItens();
        dataAtualizacao = null;
    }

    /**
     * Loads the active entry natures and the active inbound billing natures for the logged
     * company, in that order, into the operation-nature combo. A lookup error becomes a
     * FrameDependenceException with the service message. An empty result becomes a
     * FrameDependenceException that links to the operation-nature frame. The supplier panel's
     * afterShow runs first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlFornecedorItemCotacao.afterShow();
        List objects = new ArrayList();
        try {
            objects.addAll(NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa()));
            objects.addAll(NaturezaOperacaoUtilities.procurarNatOpFatEntradaAtiva(StaticObjects.getLogedEmpresa()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((objects == null) || (objects.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação"));
        } else {
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(objects.toArray()));
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Handles a product lookup. Units are reloaded, and then for each product grade that has
     * colours, the grade combo model is replaced with its active colours. With several such
     * grades, the last one wins. The auto-select test uses the unfiltered colour count. Example:
     * one grade with exactly 1 colour selects index 0 and passes it to the supplier panel; with 3
     * colours nothing is selected. A null product clears the combo and the supplier panel's grade;
     * an asset lookup copies its cost centre.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(entityProdutoItemCotacaoCompra)) {
            Produto produto = (Produto) change;
            if (produto != null) {
                loadUnidadesMedida();
                if ((produto.getGradesProduto() != null) && (!produto.getGradesProduto().isEmpty())) {
                    for (ProdutoGrade produtoGrade : produto.getGradesProduto()) {
                        if ((produtoGrade.getGradesCores() != null) && (!produtoGrade.getGradesCores().isEmpty())) {
                            List grades = getGradeCoresAtivas(produtoGrade.getGradesCores());
                            DefaultComboBoxModel model = new DefaultComboBoxModel(grades.toArray());

                            cmbGradeCor.setModel(model);
                            if (produtoGrade.getGradesCores().size() == 1) {
                                cmbGradeCor.setSelectedIndex(0);
                                pnlFornecedorItemCotacao.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
                            } else {
                                cmbGradeCor.setSelectedIndex(-1);
                            }
                        }
                    }

                    // Requisition natures are reloaded only when the product has at least one
                    // grade. A product without grades leaves the previous product's natures in the
                    // combo.
                    pesquisarNaturezaRequisicao(produto);
                } else {
                    DialogsHelper.showWarning("Primeiro, cadastre uma grade para o produto: " + produto.getIdentificador() + " - " + produto.getNome());
                }
            } else {
                cmbGradeCor.clearData();
                pnlFornecedorItemCotacao.setGradeCor(null);
            }
        } else if (source.equals(pnlAtivo)) {
            buscarCentroCustoAtivo();
        }
    }

    /**
     * Lists the requisition accounting parametrizations for the product and the logged company. It
     * keeps each distinct requisition nature, in first-seen order, using equals. Example: natures
     * X, Y, X give a combo with X then Y. The combo model is replaced, so any earlier selection is
     * lost.
     */
    private void pesquisarNaturezaRequisicao(Produto produto) {
        List<ParametrizacaoCtbRequisicao> objects = serviceParametrizacaoCtbRequisicaoImpl.getAll(produto, StaticObjects.getLogedEmpresa());
        List<NaturezaRequisicao> listNaturezaRequiscao = new ArrayList<NaturezaRequisicao>();
        for (ParametrizacaoCtbRequisicao p : objects) {
            if (!listNaturezaRequiscao.contains(p.getNaturezaRequisicao())) {
                listNaturezaRequiscao.add(p.getNaturezaRequisicao());
            }
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(listNaturezaRequiscao.toArray());
        cmbNaturezaRequisicao.setModel(model);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Passes the quantity to the supplier panel only when it is above zero. An empty field or a
     * value of 0 leaves the panel's previous quantity in place.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtQuantidadeItem)) {
            if ((txtQuantidadeItem.getDouble() != null) && (txtQuantidadeItem.getDouble() > 0.0)) {
                pnlFornecedorItemCotacao.setQuantidade(txtQuantidadeItem.getDouble());
            }
        }
    }

    /**
     * Unit change: the factor field takes the unit entry's factor when it is positive, otherwise
     * 1.0. Example: 12.0 stays 12.0; 0 or null becomes 1.0. Operation-nature change: the supplier
     * panel gets the new nature, and every supplier entry has its fiscal model looked up again and
     * its accounting data recomputed.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbUnidadeMedida)) {
            ItemUnidadeMedida itemUnidadeMedida = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
            if (itemUnidadeMedida != null) {
                getTxtFatorConversao().setDouble((itemUnidadeMedida.getFatorConversao() != null) && (itemUnidadeMedida.getFatorConversao() > 0.0) ? itemUnidadeMedida.getFatorConversao() : 1.0);
            }
        } else if (e.getSource().equals(cmbNaturezaOperacao)) {
            NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if (naturezaOperacao != null) {
                pnlFornecedorItemCotacao.setNaturezaOperacao(naturezaOperacao);
                if ((pnlFornecedorItemCotacao.getList() != null) && (!pnlFornecedorItemCotacao.getList().isEmpty())) {
                    for (Object o : pnlFornecedorItemCotacao.getList()) {
                        FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) o;

                        // findModelosFiscais reads the nature from the combo, while
                        // setDadosContabeis reads it from the item the entry is linked to, which
                        // may still hold the earlier nature.
                        findModelosFiscais(f);
                        setDadosContabeis(f);
                    }
                }

            }
        } else if (e.getSource().equals(cmbGradeCor)) {
            pnlFornecedorItemCotacao.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
        }else if (e.getSource().equals(chkNaoGerarOC)){
            ocultarExibirJustificativa();
        }
    }
    
    /**
     * Shows the justification panel while chkNaoGerarOC is ticked and hides it otherwise. It is
     * called on checkbox change and whenever an item is loaded.
     */
    public void ocultarExibirJustificativa(){
        if (chkNaoGerarOC.isSelected()){
            pnlJustificativa.setVisible(true);
        } else {
            pnlJustificativa.setVisible(false);
        }
    }

    /**
     * Loads the selected row into the form only when the item toolbar is in state 0. In any other
     * state a row click leaves the form, the current object and the index as they are. Index and
     * navigation buttons are updated before the form is filled.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(tblItensCotacao.getSelectionModel())) {
            ItemCotacaoCompra i = (ItemCotacaoCompra) tblItensCotacao.getSelectedObject();
            if ((i != null) && (toolBarItemCotacaoCompra.getState() == 0)) {
                setCurrentObject(i);
                setCurrentIndex(tblItensCotacao.getSelectedRow());
                toolBarItemCotacaoCompra.manageItemNavigationButtons();
                currentObjectToScreen();
            }
        }
    }

    /**
     * Any confirm, delete or edit on the supplier toolbar re-runs enableDisableFields, so product
     * and grade lock as soon as the item has suppliers and unlock when the last one is removed.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarFornecedoresSugeridos)) {
            executePesquisarFornecedoresSugeridos();
        } else if (e.getSource().equals(pnlFornecedorItemCotacao.getToolbar().getBtnConfirm())) {
            enableDisableFields();
        } else if (e.getSource().equals(pnlFornecedorItemCotacao.getToolbar().getBtnDelete())) {
            enableDisableFields();
        } else if (e.getSource().equals(pnlFornecedorItemCotacao.getToolbar().getBtnEdit())) {
            enableDisableFields();
        } else if (e.getSource().equals(btnSetFornecedor)) {
            setFornecedor();
        }
    }

    /**
     * Calculates taxes for every supplier entry of the current item. It uses the state of the
     * logged company's address, the item's grade, quantity and factor, the accounting company, the
     * logged company and the purchasing options. Failures are logged, and a dialog appears only
     * when the option salvarCotacaoCompraSemModeloFiscal is 0. No exception leaves this method.
     */
    private void calcularValores() {
        ItemCotacaoCompra item = (ItemCotacaoCompra) currentObject;

        try {
            CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(item.getFornecedoresItemCotacaoCompra(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), item.getGradeCor(), item.getQuantidade(), item.getFatorConversao(), StaticObjects.getEmpresaContabil(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesCompraSuprimentos());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal().equals((short) 0)) {
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            }
        } catch (ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            if (StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal().equals((short) 0)) {
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Bulk version used by setFornecedor. It calculates each item in turn and shows every failure
     * without checking the option. One failing item does not stop the others from being
     * calculated.
     */
    private void calcularValores(List<ItemCotacaoCompra> itens) {
        for (ItemCotacaoCompra item : itens) {
            try {
                
                CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(item.getFornecedoresItemCotacaoCompra(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), item.getGradeCor(), item.getQuantidade(), item.getFatorConversao(), StaticObjects.getEmpresaContabil(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesCompraSuprimentos());
                
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular os impostos. " + ex.getMessage());
            } catch (ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionCalculoICMS ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Locks the product lookup (state 0) and the grade combo while the supplier list has entries,
     * and unlocks them (state 1) when it is empty. A product or grade change would otherwise leave
     * the existing supplier entries tied to another item. It must be called again after every
     * change to the supplier list.
     */
    private void enableDisableFields() {
        if (pnlFornecedorItemCotacao.getList().isEmpty()) {
            entityProdutoItemCotacaoCompra.setCurrentState(1);
            entityProdutoItemCotacaoCompra.manageStateComponents();
            cmbGradeCor.setReadWrite();
            cmbGradeCor.setEnabled(true);
        } else {
            entityProdutoItemCotacaoCompra.setCurrentState(0);
            entityProdutoItemCotacaoCompra.manageStateComponents();
            cmbGradeCor.setReadOnly();
            cmbGradeCor.setEnabled(false);
        }
    }

    /**
     * Editing only re-applies the product and grade locking; this override does nothing else.
     */
    @Override
    public void editAction() throws ExceptionService {
        enableDisableFields();
    }

    /**
     * Selects the first unit entry whose unit and factor both equal the saved ones. Example: a
     * saved unit with factor 12 matches that unit's 12 entry but not its 6 entry. A null saved
     * unit returns at once and leaves the current selection.
     */
    private void selecionarUnidadeMedida(UnidadeMedida unidadeMedida, Double fatorConversao) {
        if (unidadeMedida == null) {
            return;
        }
        for (ItemUnidadeMedida itemUnidadeMedida : (List<ItemUnidadeMedida>) cmbUnidadeMedida.getObjects()) {
            if (ToolMethods.isNotNull(itemUnidadeMedida) && isEquals(itemUnidadeMedida.getUnidadeMedida(), unidadeMedida) && isEquals(itemUnidadeMedida.getFatorConversao(), fatorConversao)) {
                cmbUnidadeMedida.setSelectedItem(itemUnidadeMedida);
                break;
            }
        }
    }

    /**
     * Acts only when the parent frame is not in state 0; otherwise it returns silently. The item
     * toolbar must be in state 0, or a message is shown. The dialog returns the items with
     * suppliers assigned. When it returns some, they replace the list, and taxes and accounting
     * data are computed only if every supplier entry of every item has a fiscal model. Then each
     * supplier entry of the returned items is recalculated by the supplier panel and marked
     * validated, and the form reloads the current object.
     */
    private void setFornecedor() {
        if (cotacaoCompraFrame.getCurrentState() != 0) {
            if (toolBarItemCotacaoCompra.getState() == 0) {
                if (getList().isEmpty()) {
                    DialogsHelper.showInfo("A lista de itens esta vazia!");
                    return;
                }

                List<ItemCotacaoCompra> itens = SetFornecedorDialog.showDialog(getList());
                if (itens != null && !itens.isEmpty()) {
                    setList(itens);
                    
                    if (!existeItemSemModeloFiscal(itens)) {
                        calcularValores(itens);
                        setParametrizacaoCtbModeloFiscal(itens);
                    }
                }

                // This per-supplier recalculation and validation runs whether or not the bulk tax
                // step above was skipped.
                for (ItemCotacaoCompra item : itens) {
                    for (FornecedorItemCotacaoCompra forn : item.getFornecedoresItemCotacaoCompra()) {
                        pnlFornecedorItemCotacao.calcularValores(forn);
                        forn.setValidado(EnumConstantsMentorSimNao.SIM.getValue());
                    }
                }

                currentObjectToScreen();
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação!");
            }
        }
    }

    /**
     * Applies setDadosContabeis to every supplier entry of every item, in list order.
     */
    private void setParametrizacaoCtbModeloFiscal(List<ItemCotacaoCompra> itens) {
        for (ItemCotacaoCompra i : itens) {
            for (FornecedorItemCotacaoCompra f : i.getFornecedoresItemCotacaoCompra()) {
                setDadosContabeis(f);
            }
        }
    }

    /**
     * Asks the contabil component for the third-party invoice accounts, using the entry's fiscal
     * model and billing unit, the nature and product from the entry's linked item, the logged
     * company and the accounting options. The debit account becomes the entry's plan account. When
     * no managerial account comes back, the product's managerial account is used instead. On an
     * ExceptionBase both accounts keep their previous values and the message is shown.
     */
    private void setDadosContabeis(FornecedorItemCotacaoCompra item) {
        try {
            ModeloFiscal modeloFiscal = item.getModeloFiscal();
            NaturezaOperacao natOperacao = item.getItemCotacaoCompra().getNaturezaOperacao();
            Produto produto = item.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();
            Empresa empresa = StaticObjects.getLogedEmpresa();
            OpcoesContabeis opcoesContabeis = StaticObjects.getOpcoesContabeis();

            CompParametrizacaoContabilNF comp = (CompParametrizacaoContabilNF) Context.get(CompParametrizacaoContabilNF.class);

            CompParametrizacaoContabilNF.DadosContas dados = comp.getPlanoContasNfTerceiros(modeloFiscal, produto, item.getUnidadeFaturamentoFornecedor(), natOperacao, empresa, opcoesContabeis);

            item.setPlanoConta(dados.getPlanoContaDeb());
            item.setPlanoContaGerencial(dados.getPcGerencial());
            if (item.getPlanoContaGerencial() == null) {
                item.setPlanoContaGerencial(produto.getPlanoContaGerencial());
            }
        } catch (ExceptionBase ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Looks up a fiscal model from the product and nature in the form (not from the entry's item),
     * the entry's billing unit and the logged company. It runs only when all of these are present,
     * including the unit's supplier; otherwise the entry is left unchanged. When the lookup finds
     * nothing, the error is shown and the entry keeps its previous model.
     */
    private void findModelosFiscais(FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra) {
        Produto produto = (Produto) entityProdutoItemCotacaoCompra.getCurrentObject();
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        UnidadeFatFornecedor unidadeFatFornecedor = fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor();
        if (naturezaOperacao != null && produto != null && unidadeFatFornecedor != null && unidadeFatFornecedor.getFornecedor() != null) {
            try {
                HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                ModeloFiscal mod = helper.getFirst(produto, unidadeFatFornecedor, naturezaOperacao, StaticObjects.getLogedEmpresa());
                fornecedorItemCotacaoCompra.setModeloFiscal(mod);
            } catch (ExceptionObjNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    public CotacaoCompraFrame getCotacaoCompraFrame() {
        return cotacaoCompraFrame;
    }

    public void setCotacaoCompraFrame(CotacaoCompraFrame cotacaoCompraFrame) {
        this.cotacaoCompraFrame = cotacaoCompraFrame;
    }

    /**
     * Runs as the before-confirm hook and has the parent frame reload its supplier and product
     * data. Any exception it throws comes from that call.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        cotacaoCompraFrame.carregarFornecedoresProdutos();
    }

    /**
     * Copies the chosen asset's cost centre into the cost-centre lookup. Clearing the asset leaves
     * the cost centre as it was.
     */
    private void buscarCentroCustoAtivo() {
        Equipamento ativo = (Equipamento) pnlAtivo.getCurrentObject();
        if (ativo != null) {
            entityCentroCusto.setAndShowCurrentObject(ativo.getCentroCusto());
        }
    }

    /**
     * Keeps the colours whose active flag equals 1, in their original order. Example: flags 1, 0,
     * 1 keep the first and third colours.
     */
    private List<GradeCor> getGradeCoresAtivas(List<GradeCor> gradesCores) {
        List<GradeCor> gradesAtivas = new ArrayList<GradeCor>();
        for (GradeCor g : gradesCores) {
            if (g.getAtivo().equals((short) 1)) {
                gradesAtivas.add(g);
            }
        }
        return gradesAtivas;
    }

    /**
     * Returns true at the first supplier entry that has no fiscal model, on any item. Returns
     * false when every entry has one, and also when the lists are empty.
     */
    private boolean existeItemSemModeloFiscal(List<ItemCotacaoCompra> itens) {
        for (ItemCotacaoCompra i : itens) {
            for (FornecedorItemCotacaoCompra f : i.getFornecedoresItemCotacaoCompra()) {
                if (f.getModeloFiscal() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Validates the current object, so screenToCurrentObject must have run first. When asked, the
     * supplier panel is validated first. Then each supplier's billing unit is compared with those
     * seen earlier, and the first repeat names the supplier and fails. Example: units A, B, A fail
     * at the third. Required fields follow: grade, nature, unit, factor above 0 and quantity above
     * 0. Each failure shows one message and returns false at once.
     */
    public boolean isValidBeforeSaveInternal(boolean validarFornecedores) {
        ItemCotacaoCompra vo = (ItemCotacaoCompra) currentObject;
        if (validarFornecedores) {
            if (!pnlFornecedorItemCotacao.isValidBeforeSave()) {
                return false;
            }
        }
        Boolean b = true;
        List<UnidadeFatFornecedor> listFornec = new ArrayList<UnidadeFatFornecedor>();
        for (FornecedorItemCotacaoCompra f : vo.getFornecedoresItemCotacaoCompra()) {
            for (UnidadeFatFornecedor u : listFornec) {
                if (isEquals(f.getUnidadeFaturamentoFornecedor(), u)) {
                    DialogsHelper.showError("Existe fornecedor " + f.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome() + " duplicado para este produto!");
                    return false;
                }
            }
            if (b) {
                listFornec.add(f.getUnidadeFaturamentoFornecedor());
            }
        }

        if (vo.getGradeCor() == null) {
            DialogsHelper.showWarning("Favor informar uma grade cor para o Item da Cotação de Compra!");
            return false;
        }
        if (vo.getNaturezaOperacao() == null) {
            DialogsHelper.showWarning("Favor informar a Natureza de Operação do Item da Cotação de Compra!");
            return false;
        }
        if (vo.getUnidadeMedida() == null) {
            DialogsHelper.showWarning("Favor informar a Unidade de Medida do Item da Cotação de Compra!");
            return false;
        }
        if ((vo.getFatorConversao() == null) || (vo.getFatorConversao() <= 0.0)) {
            DialogsHelper.showWarning("Favor informar o fator de conversão do Item da Cotação de Compra!");
            return false;
        }
        if ((vo.getQuantidade() == null) || (vo.getQuantidade() <= 0.0)) {
            DialogsHelper.showWarning("Favor informar a quantidade do Item da Cotação de Compra!");
            return false;
        }

        // With the generate-requisition flag at 1, a cost centre is required when the managerial
        // option lancarCtoCustoEntrada is 1, and a requisition nature is always required. Focus
        // moves to the missing input.
        if ((vo.getGerarReqLancarNota() != null) && (vo.getGerarReqLancarNota() == 1)) {

            if ((StaticObjects.getOpcoesGerenciais().getLancarCtoCustoEntrada() != null) && (StaticObjects.getOpcoesGerenciais().getLancarCtoCustoEntrada() == 1)) {
                if (vo.getCentroCustoReq() == null) {
                    DialogsHelper.showWarning("Favor informar o Centro de Custo para geração da Requisição ao lancar a Nota!");
                    entityCentroCusto.requestFocus();
                    return false;
                }
            }

            if (vo.getNaturezaRequisicao() == null) {
                DialogsHelper.showWarning("Favor informar a Natureza da Requisicao para geração da Requisição ao lancar a Nota!");
                cmbNaturezaRequisicao.requestFocus();
                return false;
            }

        }

        // Separate from the requisition rule: the managerial option obrigarInfCCCotCompraOrdCompra
        // set to 1 requires a cost centre on every item.
        if (StaticObjects.getOpcoesGerenciais() != null
                && ToolMethods.isEquals(StaticObjects.getOpcoesGerenciais().getObrigarInfCCCotCompraOrdCompra(), (short) 1)
                && (vo.getCentroCustoReq() == null)) {
            DialogsHelper.showWarning("Favor informar o Centro de Custo de Requisão!");
            entityCentroCusto.requestFocus();
            return false;

        }
        
        // An item marked not to generate an OC needs non-empty justification text before it can be
        // saved.
        if (isEquals(vo.getNaoGerarOC(), (short) 1) && !ToolMethods.isStrWithData(vo.getJustificativa())) {
            DialogsHelper.showError("Informe a justificativa para o item, quando informado para não gerar OC!");
            return false;
        }
        return true;
    }

    private static Short getContribuinteEstado(UnidadeFatFornecedor unidade) {
        return ((HelperUnidadeFatFornecedor) Context.get(HelperUnidadeFatFornecedor.class)).build(unidade).getContribuinteEstado();
    }

    /**
     * The unit combo handler and screenToCurrentObject read and write the factor through this
     * getter rather than through the field directly.
     */
    public ContatoDoubleTextField getTxtFatorConversao() {
        return txtFatorConversao;
    }

    public void setTxtFatorConversao(ContatoDoubleTextField txtFatorConversao) {
        this.txtFatorConversao = txtFatorConversao;
    }

    /**
     * Exposes the supplier sub-panel so the parent quotation frame can work with the item's
     * supplier list.
     */
    public FornecedorItemCotacaoCompraFrame getPnlFornecedorItemCotacao() {
        return pnlFornecedorItemCotacao;
    }

    public void setPnlFornecedorItemCotacao(FornecedorItemCotacaoCompraFrame pnlFornecedorItemCotacao) {
        this.pnlFornecedorItemCotacao = pnlFornecedorItemCotacao;
    }
}
