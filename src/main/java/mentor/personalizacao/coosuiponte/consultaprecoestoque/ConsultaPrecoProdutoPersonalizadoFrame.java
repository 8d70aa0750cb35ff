/*
 * Swing panel for looking up a product's price and stock. The user picks a product, filtered by
 * active flag, species and entry/exit type, and its grade colours and stock balances fill the
 * grade table. Each outgoing payment condition row is then priced through the price table utility
 * and passed through a simulated own-invoice item tax calculation to get a net value. Rows are
 * HashMaps shared by the tables and the calculation methods, keyed by strings such as "valor",
 * "vlrUnitario", "item" and "valorLiquido", so a renamed key must be changed everywhere. afterShow
 * has to run first, because pricing and tax methods read the payment conditions, operation nature,
 * freight type, client unit, representative and species it loads. Similar products can be listed,
 * priced with the first payment condition and loaded back as the main product, and a priced
 * condition row can be sent to the sales quotation screen.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRelCond;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoColumnModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoTableModel;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.model.LinkClass;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ConsultaPrecoColumnModel;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ConsultaPrecoTableModel;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ProdutosSimilaresColumnModel;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ProdutosSimilaresTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ConsultaPrecoProdutoPersonalizadoFrame extends javax.swing.JPanel implements AfterShow, EntityChangedListener, ActionListener {

    private final static TLogger logger = TLogger.get(ConsultaPrecoProdutoPersonalizadoFrame.class);
    /**
     * Popup menus and their items are built lazily by the getPopupMenu and getMnuItem methods
     * below; each menu item is created once and reused across popups.
     */
    private JPopupMenu menu = null;
    private JPopupMenu menuImpostos = null;
    private ContatoMenuItem mnuItemAdicionar = null;
    private ContatoMenuItem mnuItemImpostos = null;
    private ContatoMenuItem mnuItemCarregarValores = null;
    /**
     * Answer code of the "reload unit value?" question, kept between calls. calculaPreco replaces
     * vlrUnitario and valor only while it is 0, the "Sim" answer according to the comment there.
     * It starts at 2, so silent recalculations from grade edits keep the old unit value until the
     * user answers yes or processaProduto sets it to 0 when a product is loaded.
     */
    int op = 2;
    private ConsultaPrecoListener listener;
    private contato.swing.ContatoButtonGroup TipoProduto;
    private contato.swing.ContatoButton btnCarregarProdutosSimilares;
    private contato.swing.ContatoButton btnExibirProdutosSimilares;
    private contato.swing.ContatoButton btnProdutosSimilares;
    private contato.swing.ContatoButton btnRecalculaPreco;
    private contato.swing.ContatoComboBox cmbEspecie;
    private contato.swing.ContatoComboBox cmbNaturezaOperacao;
    private contato.swing.ContatoComboBox cmbProdutosSimilares;
    private contato.swing.ContatoComboBox cmbTipoFrete;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblStatus;
    private contato.swing.ContatoLabel lblTipoFrete;
    private contato.swing.ContatoLabel lblTipoFrete1;
    private UnidadeFatClienteSearchFrame pnlCliente;
    private contato.swing.ContatoPanel pnlDadosGerais;
    private contato.swing.ContatoPanel pnlDadosProduto;
    private contato.swing.ContatoPanel pnlItem;
    private contato.swing.ContatoPanel pnlParametrizacoes;
    private mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame pnlProduto;
    private contato.swing.ContatoPanel pnlProdutosSimilares;
    private SearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoPanel pnlTipoProduto;
    private contato.swing.ContatoRadioButton rdbTipoProdutoAmbos;
    private contato.swing.ContatoRadioButton rdbTipoProdutoEntrada;
    private contato.swing.ContatoRadioButton rdbTipoProdutoSaida;
    private contato.swing.ContatoTable tblCondicoesPagamento;
    private contato.swing.ContatoTable tblGradeItem;
    private contato.swing.ContatoTable tblProdutosSimilares;

    /**
     * Order matters here: initComponents creates every component, the three init methods then
     * install the real table and column models, and only after that are the search panels wired to
     * this listener. Selecting rdbTipoProdutoAmbos with setSelected fires no ActionEvent in Swing,
     * so the product filter in force after construction is the active-plus-species one from
     * setRestricitionsProduto, not the one actionPerformed would build for "Ambos".
     */
    public ConsultaPrecoProdutoPersonalizadoFrame() {
        initComponents();

        initTableCondicoesPagamento();
        initTableGrades();
        initTableItemImposto();
        putClientProperty("ACCESS", -10);

        desabilitaCampos();

        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCliente.addEntityChangedListener(this);

        // Representative search is limited to active records, the same condition afterShow uses
        // when it looks up the company's own representative as the default.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        pnlRepresentante.addEntityChangedListener(this);

        setRestricitionsProduto();
        pnlProduto.addEntityChangedListener(this);

        // The three radio buttons route to actionPerformed, which swaps the product search filter
        // according to the entry/exit type chosen.
        rdbTipoProdutoEntrada.addActionListener(this);
        rdbTipoProdutoSaida.addActionListener(this);
        rdbTipoProdutoAmbos.addActionListener(this);
        rdbTipoProdutoAmbos.setSelected(true);

    }

    /**
     * Builds two tabs. "Dados Gerais" holds the product search, the similar products combo, and a
     * split pane with the grade and payment condition tables on the left and the similar products
     * table on the right. "Parametrizações" holds operation nature, freight type, species, client,
     * representative and the product type radios. Listeners attached here only forward events to
     * the private handlers further down.
     */
    private void initComponents() {

        TipoProduto = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        pnlDadosProduto = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbProdutosSimilares = new ContatoComboBox();
        pnlProduto = new ProdutoSearchFrame();
        btnProdutosSimilares = new ContatoButton();
        btnExibirProdutosSimilares = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        pnlItem = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGradeItem = new ContatoTable();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCondicoesPagamento = new ContatoTable();
        btnRecalculaPreco = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        pnlProdutosSimilares = new ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblProdutosSimilares = new ContatoTable();
        lblStatus = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        btnCarregarProdutosSimilares = new ContatoButton();
        pnlParametrizacoes = new ContatoPanel();
        lblTipoFrete = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        pnlCliente = new UnidadeFatClienteSearchFrame();
        pnlRepresentante = new SearchEntityFrame();
        lblTipoFrete1 = new ContatoLabel();
        cmbEspecie = new ContatoComboBox();
        pnlTipoProduto = new ContatoPanel();
        rdbTipoProdutoEntrada = new ContatoRadioButton();
        rdbTipoProdutoSaida = new ContatoRadioButton();
        rdbTipoProdutoAmbos = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        pnlDadosGerais.setMinimumSize(new java.awt.Dimension(1350, 600));
        pnlDadosGerais.setPreferredSize(new java.awt.Dimension(1350, 600));

        contatoLabel4.setText("Produtos Similares");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosProduto.add(contatoLabel4, gridBagConstraints);

        cmbProdutosSimilares.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbProdutosSimilares.setPreferredSize(new java.awt.Dimension(350, 25));
        // Picking an entry in this combo loads that similar product as the main product through
        // cmbProdutosSimilaresItemStateChanged.
        cmbProdutosSimilares.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbProdutosSimilaresItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosProduto.add(cmbProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosProduto.add(pnlProduto, gridBagConstraints);

        btnProdutosSimilares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        btnProdutosSimilares.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosProduto.add(btnProdutosSimilares, gridBagConstraints);

        btnExibirProdutosSimilares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnExibirProdutosSimilares.setToolTipText("Produtos Similares");
        btnExibirProdutosSimilares.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosProduto.add(btnExibirProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosGerais.add(pnlDadosProduto, gridBagConstraints);

        pnlItem.setMaximumSize(new java.awt.Dimension(700, 400));
        pnlItem.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlItem.setPreferredSize(new java.awt.Dimension(700, 400));

        jScrollPane2.setMaximumSize(new java.awt.Dimension(685, 110));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(685, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(685, 150));

        tblGradeItem.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }));
        tblGradeItem.setMaximumSize(new java.awt.Dimension(450, 0));
        tblGradeItem.setMinimumSize(new java.awt.Dimension(450, 0));
        jScrollPane2.setViewportView(tblGradeItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(8, 5, 0, 0);
        pnlItem.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMaximumSize(new java.awt.Dimension(685, 32767));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(685, 220));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(685, 220));
        jScrollPane1.setRequestFocusEnabled(false);

        tblCondicoesPagamento.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // Right-click handling for this table is done by tblCondicoesPagamentoMouseClickedAct; the
        // popup menu itself comes from the listener added in initTableCondicoesPagamento.
        tblCondicoesPagamento.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblCondicoesPagamentoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblCondicoesPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(jScrollPane1, gridBagConstraints);

        btnRecalculaPreco.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecalculaPreco.setText("Calcular Preço");
        btnRecalculaPreco.setFocusable(true);
        btnRecalculaPreco.setMaximumSize(new java.awt.Dimension(685, 30));
        btnRecalculaPreco.setMinimumSize(new java.awt.Dimension(140, 30));
        btnRecalculaPreco.setPreferredSize(new java.awt.Dimension(140, 30));
        btnRecalculaPreco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecalculaPrecoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 3, 0);
        pnlItem.add(btnRecalculaPreco, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlItem, gridBagConstraints);

        // Left side of the split pane: grade table, recalculation button and payment condition
        // table stacked in pnlItem.
        contatoSplitPane1.setLeftComponent(contatoPanel1);

        pnlProdutosSimilares.setMinimumSize(new java.awt.Dimension(400, 200));
        pnlProdutosSimilares.setPreferredSize(new java.awt.Dimension(400, 200));

        jScrollPane3.setMinimumSize(new java.awt.Dimension(400, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(400, 200));

        tblProdutosSimilares.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblProdutosSimilares.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblProdutosSimilaresMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblProdutosSimilares);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        pnlProdutosSimilares.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel2.add(pnlProdutosSimilares, gridBagConstraints);

        // Right side of the split pane: the table filled by
        // carregarProdutosSimilaresAndVrlLiquido.
        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(contatoSplitPane1, gridBagConstraints);

        lblStatus.setForeground(new java.awt.Color(0, 0, 204));
        lblStatus.setText("Produtos Similares não carregados");
        lblStatus.setFont(new java.awt.Font("Tahoma", 1, 13));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        pnlDadosGerais.add(lblStatus, gridBagConstraints);

        contatoLabel3.setText("Valores acrescidos/deduzidos de impostos (Semelhante ao cálculo da NF)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(50, 0, 0, 0);
        pnlDadosGerais.add(contatoLabel3, gridBagConstraints);

        btnCarregarProdutosSimilares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarProdutosSimilares.setText("Carregar Produtos Similares");
        btnCarregarProdutosSimilares.setFocusable(true);
        btnCarregarProdutosSimilares.setMaximumSize(new java.awt.Dimension(685, 30));
        btnCarregarProdutosSimilares.setMinimumSize(new java.awt.Dimension(250, 30));
        btnCarregarProdutosSimilares.setPreferredSize(new java.awt.Dimension(200, 30));
        btnCarregarProdutosSimilares.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(30, 0, 0, 0);
        pnlDadosGerais.add(btnCarregarProdutosSimilares, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Gerais", pnlDadosGerais);

        lblTipoFrete.setText("Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametrizacoes.add(lblTipoFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlParametrizacoes.add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel2.setText("Natureza Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametrizacoes.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlParametrizacoes.add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametrizacoes.add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametrizacoes.add(pnlRepresentante, gridBagConstraints);

        lblTipoFrete1.setText("Tipo de Frete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametrizacoes.add(lblTipoFrete1, gridBagConstraints);

        // Changing the species rebuilds the product search filter so only active products of that
        // species can be found.
        cmbEspecie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbEspecieItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlParametrizacoes.add(cmbEspecie, gridBagConstraints);

        pnlTipoProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Produto"));

        TipoProduto.add(rdbTipoProdutoEntrada);
        rdbTipoProdutoEntrada.setText("Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoProduto.add(rdbTipoProdutoEntrada, gridBagConstraints);

        TipoProduto.add(rdbTipoProdutoSaida);
        rdbTipoProdutoSaida.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoProduto.add(rdbTipoProdutoSaida, gridBagConstraints);

        TipoProduto.add(rdbTipoProdutoAmbos);
        rdbTipoProdutoAmbos.setText("Ambos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoProduto.add(rdbTipoProdutoAmbos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametrizacoes.add(pnlTipoProduto, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametrizações", pnlParametrizacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Manual recalculation asks the user first whether the unit value should be reloaded from the
     * price table.
     */
    private void btnRecalculaPrecoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecalculaPrecoActionPerformed
        calculaPreco(true);
    }//GEN-LAST:event_btnRecalculaPrecoActionPerformed

    private void tblProdutosSimilaresMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblProdutosSimilaresMouseClicked
    }//GEN-LAST:event_tblProdutosSimilaresMouseClicked

    private void cmbProdutosSimilaresItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbProdutosSimilaresItemStateChanged
        cmbProdutosSimilaresItemStateChanged();
    }//GEN-LAST:event_cmbProdutosSimilaresItemStateChanged

    /**
     * The work runs as a background task; see carregarProdutosSimilaresAndVrlLiquido for the
     * checks it makes before loading.
     */
    private void btnCarregarProdutosSimilaresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCarregarProdutosSimilaresActionPerformed
        carregarProdutosSimilaresAndVrlLiquido();
    }//GEN-LAST:event_btnCarregarProdutosSimilaresActionPerformed

    private void tblCondicoesPagamentoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblCondicoesPagamentoMouseClicked
        tblCondicoesPagamentoMouseClickedAct(evt);
    }//GEN-LAST:event_tblCondicoesPagamentoMouseClicked

    /**
     * Opens the similar products dialog; the product chosen there replaces the current one.
     */
    private void btnProdutosSimilaresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutosSimilaresActionPerformed
        showProdutosSimilares();
    }//GEN-LAST:event_btnProdutosSimilaresActionPerformed

    /**
     * Fills the similar products combo for the current product without loading any of them.
     */
    private void btnExibirProdutosSimilaresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirProdutosSimilaresActionPerformed
        popularComboProdutosSimilares();
    }//GEN-LAST:event_btnExibirProdutosSimilaresActionPerformed

    private void cmbEspecieItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbEspecieItemStateChanged
        setRestricitionsProduto();
    }//GEN-LAST:event_cmbEspecieItemStateChanged

    /**
     * Condition rows are the HashMaps built by preencherCondicoesPagamento. The popup trigger is
     * tested on both press and release because Swing reports it on different mouse events
     * depending on the platform. The key listener lets the E key add the selected row to a sale,
     * the same action as the popup's menu item.
     */
    private void initTableCondicoesPagamento() {
        getTblCondicoesPagamento().setModel(new ConsultaPrecoTableModel(new ArrayList()));
        getTblCondicoesPagamento().setColumnModel(new ConsultaPrecoColumnModel());
        getTblCondicoesPagamento().setAutoKeyEventListener(false);
        getTblCondicoesPagamento().setReadWrite();
        getTblCondicoesPagamento().setGetOutTableLastCell(false);
        getTblCondicoesPagamento().setProcessFocusFirstCell(false);
        getTblCondicoesPagamento().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });

        getTblCondicoesPagamento().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                tblLancamentosKeyPresed(e.getKeyCode());
            }
        });
    }

    /**
     * Builds a popup holding the shared "Adicionar a Venda" item and shows it at the click point
     * on the table that raised the event.
     */
    private JPopupMenu getPopupMenu(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemAdicionar());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    /**
     * Created on first use; its action runs adicionarItemCotacao for the condition row selected at
     * the time of the click.
     */
    private ContatoMenuItem getMnuItemAdicionar() {
        if (mnuItemAdicionar == null) {
            mnuItemAdicionar = new ContatoMenuItem();
            mnuItemAdicionar.setText("Adicionar a Venda");
            mnuItemAdicionar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    adicionarItemCotacao();
                }
            });
        }
        return mnuItemAdicionar;
    }

    /**
     * Only the E key reacts. Any exception thrown while adding is logged here, so beyond the
     * dialogs adicionarItemCotacao shows itself the user gets no error message from this path.
     */
    private void tblLancamentosKeyPresed(int code) {
        try {
            if (code == KeyEvent.VK_E) {
                adicionarItemCotacao();
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Does nothing without a selected condition row. Client, freight type and grade quantities are
     * checked, in that order, before the map for CotacaoVendasFrame.itemAdicionado is built. The
     * condition row is merged last with putAll, so any key it shares with the fixed entries, such
     * as "produto" that processaProduto stores in every row, replaces them. After navigation the
     * body panel content is cast to CotacaoVendasFrame, which relies on gotToResource having shown
     * that frame; the grade table is then cleared and focus returns to product search.
     */
    private void adicionarItemCotacao() {
        if (tblCondicoesPagamento.getSelectedRow() >= 0) {
            HashMap cond = (HashMap) tblCondicoesPagamento.getSelectedObject();
            if (getUnidadeFatCliente() == null) {
                DialogsHelper.showError("Primeiro informe um Cliente.");
                return;
            }
            if (cmbTipoFrete.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro informe o Tipo de Frete.");
                return;
            }
            // A non-empty result means grade rows with zero or negative quantity; the item is
            // refused and nothing is sent to the quotation.
            List gradesErradas = validaGrades();
            if (!gradesErradas.isEmpty()) {
                DialogsHelper.showError("O PRODUTO: \n\n " + imprimeGradesErradas(gradesErradas) + "\n ESTÁ COM QUANTIDADE ZERADA E PORTANTO NÃO FOI ADICIONADO AO PEDIDO!");
                return;
            }

            HashMap h = new HashMap();
            h.put("representante", getRepresentante());
            h.put("cliente", getUnidadeFatCliente());
            h.put("tipoFrete", (TipoFrete) cmbTipoFrete.getSelectedItem());
            h.put("produto", getProduto());
            h.put("grades", getGrades());
            h.putAll(cond);

            LinkClass l = new LinkClass(CotacaoVendasFrame.class);
            l.setState(2);

            MenuDispatcher.gotToResource(l);
            java.awt.Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((CotacaoVendasFrame) comp).itemAdicionado(h);

            cleaeAllScreen();
            pnlProduto.requestFocus();
        }
    }

    private void desabilitaCampos() {
    }

    /**
     * Prices every payment condition row for the current product. Quantity is the sum of
     * QUANTIDADE over the selected grade rows only. Example: selected rows with quantity 1 and 2
     * give 3; a suggested value of 10.0 with 5% commission gives valorTotal 30.0 and, when valor
     * is 10.0, valorComissao 10.0 * 3 * 0.05 = 1.5. With pergunta false the answer already stored
     * in op decides whether unit values are replaced. An exception stops the loop, leaving later
     * rows with their old values, and is shown as an error.
     */
    private void calculaPreco(boolean pergunta) {
        if (verificaProduto()) {
            Double qtdeTotal = calculaQtdeTotal();
            try {
                if (pergunta) {
                    // The answer is stored in op so that later silent recalculations, from grade
                    // edits or product loads, reuse it.
                    this.op = DialogsHelper.showQuestion(
                            "Deseja recarregar o valor unitário?");
                }
                for (Object o : getTblCondicoesPagamento().getObjects()) {
                    HashMap h = (HashMap) o;
                    String parc = (String) h.get("parcelas");
                    CondicoesPagamento cd = (CondicoesPagamento) h.get("condicoesPagamento");
                    // The price utility gets the condition, its "parcelas" text, the default
                    // currency from billing options, today's date, client unit, representative and
                    // product; the other arguments are passed as null.
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(cd, parc,
                            StaticObjects.getOpcoesFaturamento().getMoeda(), new Date(), null, getUnidadeFatCliente(), getRepresentante(),
                            getProduto(), null, null);
                    h.put("valorVenda", val.getValorSugerido());
                    // 0 = resposta "Sim" da pergunta de recarga do valor unitario
                    if (op == 0) {
                        h.put("vlrUnitario", val.getValorSugerido());
                        h.put("valor", val.getValorSugerido());
                    }
                    h.put("percComissao", val.getComissao().getPercComissao());
                    h.put("valorMaximo", val.getValorMaximo());
                    h.put("valorMinimo", val.getValorMinimo());
                    // valorTotal always uses the freshly suggested value, while valorComissao
                    // below uses "valor", which still holds the previous unit value whenever op is
                    // not 0.
                    h.put("valorTotal", val.getValorSugerido() * qtdeTotal);
                    h.put("valorComissao", ((Double) h.get("valor") * qtdeTotal) * (val.getComissao().getPercComissao() / 100));

                    // Taxes are computed per row after prices are stored, because calcularImpostos
                    // reads vlrUnitario and valorTotal from this same map.
                    calcularImpostos(h);
                }
                // Row maps are changed in place, so a repaint is enough for the table to show the
                // new values.
                getTblCondicoesPagamento().repaint();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular os valores.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Shows the error dialog itself, so callers only need to stop when it returns false.
     */
    private Boolean verificaProduto() {
        if (getProduto() == null) {
            DialogsHelper.showError("Primeiro informe o Produto.");
            return false;
        }
        return true;

    }

    /**
     * Fills combos and defaults in a fixed chain: payment conditions, active outgoing operation
     * natures, freight types, the client unit and active representative whose person CNPJ equals
     * the logged company's, then species. Each step runs only if the previous one found data. An
     * empty result or a lookup failure throws FrameDependenceException, in most cases carrying a
     * link to the screen where the missing record is registered, which keeps the panel from
     * opening without the data pricing needs.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = new ArrayList();
        // Condition rows are loaded before any other check, so they are already in the table even
        // if a later step throws.
        preencherCondicoesPagamento();
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação."
                    + ex.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            // The preferred operation nature from billing options is preselected; on a
            // non-editable combo the selection changes only when that object is among the listed
            // natures.
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());

            try {
                lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                DialogsHelper.showError("Erro ao pesquisar os Tipos de Frete."
                        + e.getMessage());
                // Setting the list to null after a failed freight lookup sends control to the else
                // branch that throws the "cadastre os Tipos de Fretes" dependence exception.
                lista = null;
            }
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
                cmbTipoFrete.setModel(model1);
                cmbTipoFrete.setSelectedItem(StaticObjects.getOpcoesFaturamento().getTipoFrete());
                try {

                    // The company's own CNPJ is used to find a client unit so the screen starts
                    // with a default client; executeSearchUniqueResult expects at most one match
                    // for that CNPJ.
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOUnidadeFatCliente().getVOClass());
                    bc.and().equal("cliente.pessoa.complemento.cnpj", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());

                    UnidadeFatCliente uniFatCli = (UnidadeFatCliente) Service.executeSearchUniqueResult(bc);
                    if (uniFatCli == null) {
                        throw new FrameDependenceException(new LinkClass(UnidadeFatCliente.class).setTexto("Primeiro cadastre uma Unidade de Cliente Fatumento para e empresa de CNPJ: " + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
                    }

                    pnlCliente.setCurrentObject(uniFatCli);
                    pnlCliente.currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new FrameDependenceException(new LinkClass(UnidadeFatCliente.class).setTexto("Erro ao pesquisar Unidade Cliente Faturamento para esta empresa!"));
                }

                try {

                    // Same lookup for the representative, restricted to active records, so the
                    // default representative matches the company by CNPJ.
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORepresentante().getVOClass());
                    bc.and().equal("pessoa.complemento.cnpj", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
                    bc.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                    Representante representante = (Representante) Service.executeSearchUniqueResult(bc);
                    if (representante == null) {
                        throw new FrameDependenceException(new LinkClass(Representante.class).setTexto("Primeiro cadastre um Representante para e empresa de CNPJ: " + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
                    }

                    pnlRepresentante.setCurrentObject(representante);
                    pnlRepresentante.currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new FrameDependenceException(new LinkClass(Representante.class).setTexto("Erro ao pesquisar Representante para esta empresa!"));
                }

                try {
                    lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOEspecie());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new FrameDependenceException("Erro ao pesquisar as Espécies."
                            + ex.getMessage());
                }
                if (lista != null && !lista.isEmpty()) {
                    DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
                    cmbEspecie.setModel(model2);
                    // Selecting the first species may or may not fire the combo's item listener,
                    // so the filter is applied explicitly right after.
                    cmbEspecie.setSelectedIndex(0);
                    setRestricitionsProduto();
                } else {
                    throw new FrameDependenceException(new LinkClass(EspecieFrame.class).setTexto("Primeiro cadastre as Espécies."));
                }
            } else {
                throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
            }
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro cadastre as naturezas de operação."));
        }
    }

    /**
     * Zeroes every money field of every condition row after the client or representative changes,
     * so prices computed for the previous party are not shown until the next calculation. The keys
     * "item", "idModeloFiscal" and "cst" are left as they were until calcularImpostos runs again,
     * and the table is not repainted here.
     */
    private void clearPrecos() {
        for (Object o : getTblCondicoesPagamento().getObjects()) {
            HashMap h = (HashMap) o;

            h.put("vlrUnitario", 0.00);
            h.put("valorVenda", 0.00);
            h.put("valor", 0.00);

            h.put("percComissao", 0.00);
            h.put("valorMaximo", 0.00);
            h.put("valorMinimo", 0.00);

            h.put("valorTotal", 0.00);
            h.put("valorLiquido", 0.00);

            h.put("valorComissao", 0.00);
        }
    }

    private void tblCondicoesPagamentoMouseClickedAct(java.awt.event.MouseEvent event) {
        if (event.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            HashMap h = (HashMap) getTblCondicoesPagamento().getSelectedObject();
            CondicoesPagamento p = h == null ? null : (CondicoesPagamento) h.get("condicoesPagamento");
        }
    }

    /**
     * Only the freight type combo is toggled; other inputs keep their state.
     */
    public void enableDisableDadosConsulta(boolean b) {
        cmbTipoFrete.setEnabled(b);

    }

    /**
     * Delegates to the static lookup below with the same product and grade list.
     */
    public List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        return findGradesCotVendasExclusiveAll(p, grades);
    }

    /**
     * Asks the quotation grade service, through its "findGradeCotVendasByProdutoExcAll" operation,
     * for the product's grades, passing the given list as the "grades" attribute. A null product
     * returns an empty list without calling the service. A null or empty result throws
     * ProdutoSemGradesException from inside the try; only ExceptionService is caught, and it is
     * rethrown as a new ExceptionService naming the product id and name.
     */
    public static List findGradesCotVendasExclusiveAll(Produto produto, List grades) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            List lista = (List) ServiceFactory.getGradeCotacaoVendasService().execute(request, "findGradeCotVendasByProdutoExcAll");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Editing a grade cell stores the value and then recalculates all prices silently, using the
     * answer already in op. Selecting a grade row runs calcularImpostos on that grade row's map,
     * and clearing the selection empties the similar products table.
     */
    private void initTableGrades() {

        tblGradeItem.setModel(new GradeConsultaPrecoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calculaPreco(false);
            }
        });
        tblGradeItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblGradeItem.getSelectedRow();
                if (index > -1) {
                    try {
                        // Grade row maps have no "produto" key, so findModelosFiscais finds no
                        // models for them and no invoice item is built from this call.
                        HashMap h = (HashMap) tblGradeItem.getSelectedObject();
                        calcularImpostos(h);
                    } catch (Exception ex) {
                        logger.error(ex);
                        DialogsHelper.showInfo(ex.getMessage());
                    }
                } else {
                    tblProdutosSimilares.clear();
                }
            }
        });
        tblGradeItem.setColumnModel(new GradeConsultaPrecoColumnModel());
        tblGradeItem.setReadWrite();
    }

    /**
     * Sums QUANTIDADE over the selected grade rows; with nothing selected it returns 0.0, which
     * makes valorTotal, valorComissao and the simulated item's quantity 0. Each selected row must
     * hold a non-null Double under that key, as the value is unboxed; rows from getGrades(Produto)
     * always start at 1.0.
     */
    private Double calculaQtdeTotal() {
        Double qtde = 0.00d;
        for (Object o : tblGradeItem.getSelectedObjects()) {
            HashMap saldo = (HashMap) o;
            qtde += (Double) saldo.get("QUANTIDADE");
        }
        return qtde;
    }

    /**
     * Client unit currently in the search panel; afterShow sets the company's own unit as default.
     */
    public UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlCliente.getCurrentObject();
    }

    public Representante getRepresentante() {
        return (Representante) pnlRepresentante.getCurrentObject();
    }

    public Produto getProduto() {
        return (Produto) pnlProduto.getCurrentObject();
    }

    public ContatoTable getTblCondicoesPagamento() {
        return tblCondicoesPagamento;
    }

    public void setTblCondicoesPagamento(ContatoTable tblCondicoesPagamento) {
        this.tblCondicoesPagamento = tblCondicoesPagamento;
    }

    /**
     * Converts grade rows with positive quantity into GradeItemCotVendas for the quotation.
     * getGrades(Produto) makes one row per stock balance, so a grade colour can appear in several
     * rows; only the first positive row per colour is kept, with its own quantity. Example: rows
     * (red, 1), (red, 2), (blue, 0) give one item for red with quantity 1, and blue is skipped for
     * its zero quantity.
     */
    private Object getGrades() {
        List grades = new ArrayList();
        List<GradeCor> listGrades = new ArrayList<GradeCor>();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap data = (HashMap) o;
            Double qtd = (Double) data.get("QUANTIDADE");
            if (qtd > 0) {
                GradeItemCotVendas gg = new GradeItemCotVendas();
                gg.setGradeCor((GradeCor) data.get("GRADE_COR"));
                gg.setQuantidade(qtd);
                if (!listGrades.contains(gg.getGradeCor())) {
                    grades.add(gg);
                    listGrades.add(gg.getGradeCor());
                }
            }
        }
        return grades;
    }

    /**
     * Loads the single payment-condition group record and adds one row per member condition whose
     * tipoCondSaida is 1. "parcelas" is the parcelasMutante text for conditions with condMutante
     * 1, otherwise numeroParcelas as text, so 3 becomes "3"; calculaPreco passes that text to the
     * price utility. Money keys start at 0.0 and fiscal keys at null so the table can render a row
     * before any pricing.
     */
    public void preencherCondicoesPagamento() {
        List lista = new ArrayList();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGrupoCondicoesPagamentoRel().getVOClass());
            GrupoCondicoesPagamentoRel found = (GrupoCondicoesPagamentoRel) Service.executeSearchUniqueResult(b);
            for (GrupoCondicoesPagamentoRelCond grCond : found.getCondicoesPagamento()) {
                if (grCond.getCondicoesPagamento().getTipoCondSaida() == 1) {
                    HashMap h = new HashMap();
                    h.put("condicoesPagamento", grCond.getCondicoesPagamento());
                    h.put("grupoCondicoes", grCond);

                    //Campo Mutante
                    if (grCond.getCondicoesPagamento().getCondMutante() != null && grCond.getCondicoesPagamento().getCondMutante() == 1) {
                        h.put("parcelas", grCond.getCondicoesPagamento().getParcelasMutante());
                    } else {
                        h.put("parcelas", grCond.getCondicoesPagamento().getNumeroParcelas().toString());
                    }

                    h.put("vlrUnitario", 0.00);
                    h.put("valorVenda", 0.00);
                    h.put("valor", 0.00);
                    h.put("valorMaximo", 0.00);
                    h.put("valorMinimo", 0.00);
                    h.put("valorTotal", 0.00);
                    h.put("valorLiquido", 0.00);

                    h.put("idModeloFiscal", null);
                    h.put("cst", null);

                    lista.add(h);
                }
            }

            // Rows go in with the service result only after the loop, so a service failure adds
            // none of them.
            getTblCondicoesPagamento().addRows(lista, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Grupo Relatorio de Condição de Pagamento!");
        }
    }

    /**
     * Loads a product in a background MentorRunnable. A null product, or one whose species differs
     * from the selected species, clears the similar combo and both grade and similar tables and
     * stops. Otherwise the grade rows are added, the first is selected, every condition row
     * receives the product under "produto" and is taxed, and all rows are priced. Exceptions are
     * logged and their message shown.
     */
    private synchronized void processaProduto(final Produto change) {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando dados") {
            @Override
            public void run() {
                try {
                    if (change == null || !validaEspecie(change)) {
                        DialogsHelper.showError("Produto não encontrado ou inativo ou com espécie diferente da espécie parametrizada!");
                        cmbProdutosSimilares.clearData();
                        tblGradeItem.clearTable();
                        tblProdutosSimilares.clearTable();
                        return;
                    }

                    List grades = getGrades(change);
                    // An empty result only informs the user; the condition rows are still taxed
                    // and priced, with a selected quantity of 0.
                    if (grades.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum saldo/grade encontrado para o produto!");
                    }
                    tblGradeItem.addRows(grades, false);
                    // Forces the reload branch in calculaPreco, so loading a product always
                    // replaces vlrUnitario and valor without asking.
                    op = 0;
                    if (!grades.isEmpty()) {
                        // Selecting the first row gives calculaQtdeTotal that row's quantity, 1.0
                        // by default, and fires the grade selection listener.
                        tblGradeItem.setSelectRows(0, 0);
                    }
                    for (Object o : tblCondicoesPagamento.getObjects()) {
                        HashMap h = (HashMap) o;
                        // The product is put in each row because findModelosFiscais and
                        // calcularImpostos read it from the row map, not from the search panel.
                        h.put("produto", getProduto());
                        calcularImpostos(h);
                    }
                    calculaPreco(false);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // The main frame registers and starts the task, so the loading work runs outside the event
        // that triggered it.
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Only the grade table is cleared; condition rows keep their last prices and tax data.
     */
    private void cleaeAllScreen() {
        tblGradeItem.clear();
    }

    //encontrar erros
    private List validaGrades() {
        // Each entry holds ID_PRODUTO and NOME_PRODUTO for a grade row whose quantity is zero or
        // less; adicionarItemCotacao refuses the item when the returned list is not empty.
        List gradesErradas = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap saldo = (HashMap) o;
            Double d = (Double) saldo.get("QUANTIDADE");
            GradeCor gc = (GradeCor) saldo.get("GRADE_COR");
            if (d <= 0) {
                HashMap map = new HashMap();
                map.put("ID_PRODUTO", gc.getProdutoGrade().getProduto().getIdentificador());
                map.put("NOME_PRODUTO", gc.getProdutoGrade().getProduto().getNome());
                gradesErradas.add(map);
            } else {
                return new ArrayList();
            }
        }
        return gradesErradas;
    }

    /**
     * Builds the product text shown inside the zero-quantity error message from the ID_PRODUTO and
     * NOME_PRODUTO entries.
     */
    private String imprimeGradesErradas(List gradesErradas) {
        String comErro = "";
        for (Object o : gradesErradas) {
            HashMap map = (HashMap) o;
            comErro = map.get("ID_PRODUTO").toString() + " - " + map.get("NOME_PRODUTO").toString() + "\n";
        }
        return comErro;
    }

    /**
     * Left empty; this panel reacts to search panels only through objectFindChanged.
     */
    @Override
    public void objectChanged(final Object change, Object source) {

    }

    /**
     * Dispatches on the search panel that changed. A new product is loaded and priced; a new
     * client or representative only zeroes prices, since the price utility takes both as input.
     * source must be non-null, as equals is called on it.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            processaProduto((Produto) change);
        } else if (source.equals(pnlCliente)) {
            clearPrecos();
        } else if (source.equals(pnlRepresentante)) {
            clearPrecos();
        }
    }

    public ConsultaPrecoListener getListener() {
        return listener;
    }

    public void setListener(ConsultaPrecoListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one grade row per stock balance of each grade colour of the product, at today's date
     * for the logged company, counting only available own stock centres. Example: colour A with
     * balances in two centres and colour B with none give three rows, two for A carrying SALDO,
     * EMPRESA and CENTRO_ESTOQUE, and one for B with SALDO 0. Every row starts with QUANTIDADE
     * 1.0.
     */
    private List getGrades(Produto produto) throws ExceptionService {
        List<GradeCor> grades = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(CoreRequestContext.newInstance().setAttribute("idProduto", produto.getIdentificador()), "findGradeCor");
        List<HashMap> toAdd = new LinkedList<HashMap>();
        for (GradeCor grade : grades) {
            List<SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoGradeCorListaBasico(
                    produto.getIdentificador(),
                    produto.getIdentificador(),
                    grade.getIdentificador(),
                    grade.getIdentificador(),
                    new Date(),
                    StaticObjects.getLogedEmpresa().getIdentificador(),
                    StaticObjects.getLogedEmpresa().getIdentificador(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
            for (SaldoEstoqueGeralBasico sal : saldos) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 1d);
                if (sal != null) {
                    // Company and stock centre are loaded by id for each balance so the grade
                    // table can show them, which costs two lookups per row.
                    Empresa emp = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOEmpresa(), sal.getIdEmpresa());
                    CentroEstoque cen = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), sal.getIdCentroEstoque());
                    h.put("SALDO", sal.getQuantidade());
                    h.put("EMPRESA", emp);
                    h.put("CENTRO_ESTOQUE", cen);
                } else {
                    h.put("SALDO", 0d);
                }
                toAdd.add(h);
            }
            // A colour without balances still gets a row with SALDO 0, so it can be chosen and
            // quoted.
            if (saldos == null || saldos.isEmpty()) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 1d);
                h.put("SALDO", 0d);
                toAdd.add(h);
            }
        }
        return toAdd;
    }

    /**
     * Fills the combo with the similar items registered for the product in the logged company.
     * Selection index -1 leaves nothing chosen, so a similar product is loaded only when the user
     * picks one. With no similars the combo is emptied; any exception is logged and reported with
     * a generic message.
     */
    private void findProdutosSimilares(final Produto produto) {
        try {

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);

            List<ProdutosSimilaresItens> produtosSimilares = (List<ProdutosSimilaresItens>) ((ServiceProdutosSimilaresItensImpl) Context.get(ServiceProdutosSimilaresItensImpl.class)).get(produto, StaticObjects.getLogedEmpresa());

            if ((produtosSimilares != null) && (!produtosSimilares.isEmpty())) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(produtosSimilares.toArray());
                cmbProdutosSimilares.setModel(model);
                cmbProdutosSimilares.setSelectedIndex(-1);

            } else {
                cmbProdutosSimilares.clearData();
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os produtos similares!");
        }
    }

    /**
     * Loads the chosen similar as the main product: the search panel shows it, then
     * processaProduto reloads grades and prices in the background.
     */
    private void cmbProdutosSimilaresItemStateChanged() {
        ProdutosSimilaresItens similar = (ProdutosSimilaresItens) cmbProdutosSimilares.getSelectedItem();
        if (similar != null) {
            pnlProduto.setAndShowCurrentObject(similar.getProduto());
            processaProduto(similar.getProduto());
        }
    }

    /**
     * Runs as a background task. It needs a current product and a filled similar combo, which
     * btnExibirProdutosSimilares provides. Each similar becomes a map with the similar item, its
     * product and its stock quantity, is priced with calculaPrecoProdutosSimilares, and is kept
     * only when the tax step produced an invoice item. The status label reports progress and the
     * final count.
     */
    private void carregarProdutosSimilaresAndVrlLiquido() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando saldos") {
            @Override
            public void run() {
                if (pnlProduto.getCurrentObject() == null) {
                    DialogsHelper.showInfo("Primeiro informe o produto.");
                    return;
                }
                List similares = cmbProdutosSimilares.getObjects();
                if (!ToolMethods.isWithData(similares)) {
                    DialogsHelper.showError("Primeiro, carregue os produtos similares!");
                    return;
                }
                List toAdd = new ArrayList();
                String error = "";
                lblStatus.setText("Carregando produtos similares");
                for (Object o : similares) {
                    ProdutosSimilaresItens s = (ProdutosSimilaresItens) o;
                    HashMap h = new HashMap();
                    h.put("produtoSimilar", s);
                    h.put("produto", s.getProduto());
                    h.put("saldoEstoque", getSaldoEstoque(s));
                    // Error texts are concatenated per product and shown together at the end
                    // instead of stopping the loop.
                    error += calculaPrecoProdutosSimilares(h);
                    // A similar for which no fiscal model was found gets no "item" key and is left
                    // out of the table without a message.
                    if (h.get("item") != null) {
                        toAdd.add(h);
                    }
                }
                if (!error.isEmpty()) {
                    DialogsHelper.showBigInfo(error, "Inconsistências Encontadas");
                }
                tblProdutosSimilares.addRows(toAdd, false);
                lblStatus.setText("Produtos similares carregados " + toAdd.size());
            }

            // Quantity-only balance of the similar product, at today's date for the logged
            // company, over available own stock centres; a missing balance gives 0.0.
            private Double getSaldoEstoque(ProdutosSimilaresItens s) {
                ServiceSaldoEstoque service = (ServiceSaldoEstoque) ConfApplicationContext.getBean(ServiceSaldoEstoque.class);
                SaldoEstoqueGeralBasico saldo = service.findSaldoProdutoBasico(s.getProduto(), StaticObjects.getLogedEmpresa(), new Date(), EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO, EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO, EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, null);
                return saldo != null ? saldo.getQuantidade().doubleValue() : 0.0;
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Prices one similar product using only the first payment condition row; with no condition
     * rows nothing is priced and the map receives no "item". Quantity is the main product's
     * selected grade total, so with no grade selected valorTotal is 0. Unlike calculaPreco it
     * always sets vlrUnitario and valor. An exception becomes one line "Produto: <name>
     * <message>" in the returned text; an empty string means no error.
     */
    private String calculaPrecoProdutosSimilares(HashMap hs) {
        String msgErro = "";
        if (verificaProduto()) {
            Double qtdeTotal = calculaQtdeTotal();
            try {
                if ((getTblCondicoesPagamento().getObjects() != null) && (!getTblCondicoesPagamento().getObjects().isEmpty())) {
                    HashMap h = (HashMap) getTblCondicoesPagamento().getObject(0);
                    String parc = (String) h.get("parcelas");
                    CondicoesPagamento cd = (CondicoesPagamento) h.get("condicoesPagamento");
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(cd, parc,
                            StaticObjects.getOpcoesFaturamento().getMoeda(), new Date(), null, getUnidadeFatCliente(), getRepresentante(),
                            (Produto) hs.get("produto"), null, null);
                    hs.put("valorVenda", val.getValorSugerido());
                    hs.put("percComissao", val.getComissao().getPercComissao());
                    hs.put("valorMaximo", val.getValorMaximo());
                    hs.put("valorMinimo", val.getValorMinimo());
                    hs.put("valorTotal", val.getValorSugerido() * qtdeTotal);
                    hs.put("vlrUnitario", val.getValorSugerido());
                    hs.put("valor", val.getValorSugerido());
                    hs.put("valorComissao", ((Double) h.get("valor") * qtdeTotal) * (val.getComissao().getPercComissao() / 100));

                    calcularImpostos(hs);
                }
                getTblCondicoesPagamento().repaint();
            } catch (Exception ex) {
                msgErro += "Produto: " + ((Produto) hs.get("produto")).toString() + "  " + ex.getMessage() + "\n";
            }
        }
        return msgErro;
    }

    /**
     * Shows an info message instead of searching when no product is selected.
     */
    private void popularComboProdutosSimilares() {
        Produto produto = ((Produto) pnlProduto.getCurrentObject());
        if (produto != null) {
            findProdutosSimilares(produto);
        } else {
            DialogsHelper.showInfo("Primeiro, informe o produto.");
        }
    }

    /**
     * Each radio replaces the whole product search filter, always keeping ativo 1: entradaSaida 0
     * for "Entrada", 1 for "Saída", and no entry/exit condition for "Ambos". The species filter
     * set by setRestricitionsProduto is not carried over, and a later species change drops the
     * entry/exit filter, so whichever action ran last decides the search.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbTipoProdutoEntrada)) {
            pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter[]{
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                        new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, 0)
                    }));
        } else if (e.getSource().equals(rdbTipoProdutoSaida)) {
            pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter[]{
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1),
                        new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, 1)
                    }));
        } else if (e.getSource().equals(rdbTipoProdutoAmbos)) {
            pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter[]{
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)
                    }));
        }
    }

    //Chamando o form que mostra os Produtos Similares
    private void showProdutosSimilares() {
        // Requires a product. The dialog receives client unit, representative, today's date,
        // freight type, product and the billing currency; a non-null result carries the chosen
        // ProdutosSimilaresItens under "produtoSimilar", whose product becomes the main one and is
        // reloaded.
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe o produto.");
            return;
        }

        HashMap h = ShowProdutosSimilaresFrame.show((UnidadeFatCliente) pnlCliente.getCurrentObject(), (Representante) pnlRepresentante.getCurrentObject(), null, new Date(), (TipoFrete) cmbTipoFrete.getSelectedItem(), null, (Produto) pnlProduto.getCurrentObject(), StaticObjects.getOpcoesFaturamento().getMoeda(), null, null);
        if (h != null) {
            ProdutosSimilaresItens p = (ProdutosSimilaresItens) h.get("produtoSimilar");
            pnlProduto.setCurrentObject(p.getProduto());
            pnlProduto.currentObjectToScreen();
            processaProduto((Produto) pnlProduto.getCurrentObject());
        }
    }

    /**
     * Simulates an own-invoice item for each fiscal model found for the row's product, client unit
     * and operation nature, fills rates from model and product, runs the invoice tax calculation
     * and stores the ledger total of the row's item as "valorLiquido". The helpers run in order
     * and later ones override earlier ones, as mostrarOutrasAliquotas resets the PIS/COFINS rates
     * mostrarDadosPisCofins set. With several models, "item" ends as the last one built while
     * "idModeloFiscal" and "cst" come from the first. A client unit with customer billing data is
     * required.
     */
    private void calcularImpostos(HashMap h) throws Exception {
        if (h != null) {
            UnidadeFatCliente unidadeFatCliente = ((UnidadeFatCliente) pnlCliente.getCurrentObject());
            NaturezaOperacao naturezaOperacao = ((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());

            List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();

            List<ModeloFiscal> modelos = findModelosFiscais(h);
            for (ModeloFiscal m : modelos) {
                //get nota propria
                ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
                ItemNotaLivroFiscal il = new ItemNotaLivroFiscal();
                // Item and ledger entry reference each other, because the tax calculation reads
                // and writes rates and values through getItemNotaLivroFiscal.
                il.setItemNotaFiscalPropria(i);
                i.setItemNotaLivroFiscal(il);
                //set data
                i.setModeloFiscal(m);
                i.setProduto((Produto) h.get("produto"));
                // Quantity is the total of the selected grade rows, not a value stored in the row
                // map.
                i.setQuantidadeTotal(calculaQtdeTotal());
                i.setValorUnitario((Double) h.get("vlrUnitario") != null ? (Double) h.get("vlrUnitario") : 0d);
                i.setVrProduto((Double) h.get("valorTotal") != null ? (Double) h.get("valorTotal") : 0.0d);
                i.setCest(i.getProduto().getCest());
                i.setNcm(i.getProduto().getNcm());
                procurarCFOP(i, naturezaOperacao, unidadeFatCliente);
                procurarAliquotaICMS(i, unidadeFatCliente, h, naturezaOperacao);
                procurarPercRedBC(i);
                mostrarDadosIpi(i);
                mostrarDadosIcms(i);
                mostrarDadosIcmsSt(i);
                mostrarDadosPisCofins(i);
                mostrarOutrasAliquotas(i);
                // Adds the CBS/IBS/IS tax parameters for the logged company, today's date,
                // operation nature and client unit after all other rates are set.
                new HelperItemNotaPropria().setParamTribAndParametrosCBSIBSIS(i, StaticObjects.getLogedEmpresa(), new Date(), naturezaOperacao, unidadeFatCliente);
                h.put("item", i);
                itens.add(i);
            }
            if (modelos != null && !modelos.isEmpty()) {
                ModeloFiscal mf = modelos.get(0);
                h.put("idModeloFiscal", mf.getIdentificador());
                h.put("cst", mf.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());
            }

            // The calculation gets the company's state, the client unit, the document situation,
            // company, consumer type, billing options, today's date, the accounting company,
            // company tax options and the selected operation nature.
            itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                    unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(), StaticObjects.getOpcoesFaturamento(), new Date(),
                    StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());

            for (ItemNotaFiscalPropria i : itens) {
                // The returned list is searched for the item stored in the map so its computed
                // ledger total becomes the net value.
                if (h.get("item").equals(i)) {
                    h.put("valorLiquido", i.getItemNotaLivroFiscal().getValorTotal());
                }
            }

            tblCondicoesPagamento.repaint();

        }

    }

    /**
     * Returns the fiscal models from HelperModeloFiscal when an operation nature is selected and
     * the map holds a product under "produto". Otherwise, or when the helper finds none and the
     * error has been shown, it returns an empty list, which leaves calcularImpostos with no items
     * to build.
     */
    private List<ModeloFiscal> findModelosFiscais(HashMap h) {
        if ((((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem()) != null)
                && ((Produto) h.get("produto")) != null && pnlCliente != null) {
            UnidadeFatCliente unidadeFatCliente = ((UnidadeFatCliente) pnlCliente.getCurrentObject());
            NaturezaOperacao natOperacao = ((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
            try {

                HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                List dados = helper.getModelosFiscais((Produto) h.get("produto"), unidadeFatCliente, natOperacao, StaticObjects.getLogedEmpresa());

                return dados;
            } catch (ExceptionObjNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return new ArrayList<ModeloFiscal>();
    }

    /**
     * Looks up the document situation with code "00" for the tax calculation; on failure it shows
     * an error and returns null.
     */
    private SituacaoDocumento getSituacaoDocumento() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    /**
     * The similar products table gets its own column model and a popup, tested on press and
     * release for the same platform reason as the condition table, offering tax details and
     * loading the row's product.
     */
    private void initTableItemImposto() {
        tblProdutosSimilares.setModel(new ProdutosSimilaresTableModel(null));
        tblProdutosSimilares.setColumnModel(new ProdutosSimilaresColumnModel());
        tblProdutosSimilares.setReadWrite();

        tblProdutosSimilares.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }
        });

    }

    /**
     * Sets the CFOP on the ledger entry from the company's and client's states and the model. When
     * the nature's entradaSaida is 1 the outgoing lookup also gets the consumer presence indicator
     * built from the client's tipoConsumidor; any other value uses the incoming lookup. Lookup
     * failures show a dialog and leave the CFOP unset, so the calculation continues.
     */
    private void procurarCFOP(ItemNotaFiscalPropria i, NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        if (i.getModeloFiscal() != null && naturezaOperacao != null) {
            try {
                if (naturezaOperacao.getEntradaSaida() == 1) {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal(),
                            EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor())));
                } else {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal()));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * The simples ICMS rate is always copied from company tax options; the regular ICMS rate is
     * resolved only when a model exists, from nature, model, both states and product.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, UnidadeFatCliente unidadeFatCliente, HashMap h, NaturezaOperacao naturezaOperacao) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
        ModeloFiscal m = i.getModeloFiscal();
        if (m != null) {
            i.getItemNotaLivroFiscal().setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(naturezaOperacao, m,
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(), (Produto) h.get("produto")));
        }
    }

    /**
     * When the model's reduction type equals 2 its own base reduction is used; any other value
     * takes the product's reduction. The model must be non-null here.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();

        if (ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    /**
     * The IPI framing class starts from the product and is replaced by the model's when the model
     * defines one. A rate type of 0 gives an IPI rate of 0.0; any other value lets
     * BaseCalculoValores derive it from product and model.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if (i.getModeloFiscal() != null && i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
            i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }

        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() != 0) {
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(i.getProduto(), modeloFiscal.getModeloFiscalIpi());
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIpi(0.0d);
        }
    }

    /**
     * Incidence and modality come only from the model's ICMS section; the product plays no part.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Rates set here are later overwritten by mostrarOutrasAliquotas, which applies the model's
     * calculate flags; only the incidence remains from this step.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
    }

    /**
     * Each tax group copies the product's rate, and its reduction where one exists, only when the
     * model's type flag is 1; null or any other value sets them to 0.0. Example: tipoINSS 1 copies
     * the product's aliquotaInss and percRedBCINSS, while tipoINSS null sets both to 0.0.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {
        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();
        if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0d);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0d);
        }
        if (mod.getTipoINSS() != null && mod.getTipoINSS() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0d);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0d);
        }
        if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0d);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0d);
        }
        if (mod.getTipoRat() != null && mod.getTipoRat() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaRat(produto.getAliquotaRat());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaRat(0d);
        }
        if (mod.getTipoSenar() != null && mod.getTipoSenar() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaSenar(produto.getAliquotaSenar());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaSenar(0d);
        }
        if (mod.getTipoTaxaAnimal() != null && mod.getTipoTaxaAnimal() == 1) {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(produto.getTaxaSanidadeAnimal());
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(produto.getFatorTaxaSanidadeAnimal());
        } else {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(0d);
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(0d);
        }
        if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0d);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0d);
        }
        if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0d);
        }
        if (mod.getTipoOutros() != null && mod.getTipoOutros() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0d);
            i.getItemNotaLivroFiscal().setPercRedOutros(0d);
        }
        if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0d);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0d);
        }
        // ISS follows a different rule: the product's rate is copied for any non-null issRetido
        // other than 2, and 0.0 is used for null or 2.
        if (mod.getIssRetido() != null && mod.getIssRetido() != 2) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0d);
        }
        // PIS and COFINS, normal and ST: when the model's calculate flag is 1, the rate comes from
        // the model if its rate type is ALIQUOTA_INFORMADA and from the product otherwise; any
        // other flag value gives 0.0. These calculate flags must be non-null, because equals is
        // called on them.
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaPis(mod.getModeloFiscalPisCofins().getAliquotaPis());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0d);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(mod.getModeloFiscalPisCofins().getAliquotaPisSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(i.getProduto().getAliquotaPisSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0d);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaCofins(mod.getModeloFiscalPisCofins().getAliquotaCofins());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0d);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(mod.getModeloFiscalPisCofins().getAliquotaCofinsSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(i.getProduto().getAliquotaCofinsSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0d);
        }
    }

    /**
     * Builds a popup with the tax details and load-values items and shows it at the click point on
     * the similar products table.
     */
    private JPopupMenu getPopupMenuImpostos(MouseEvent evt) {
        if (menuImpostos == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemExibirImpostos());
            menu.add(getMnuItemCarregarValores());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menuImpostos;
    }

    private ContatoMenuItem getMnuItemExibirImpostos() {
        if (mnuItemImpostos == null) {
            mnuItemImpostos = new ContatoMenuItem();
            mnuItemImpostos.setText("Ver Valores Impostos");
            mnuItemImpostos.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    exibirPnlImpostos();
                }
            });
        }
        return mnuItemImpostos;
    }

    /**
     * Created once; its action loads the selected similar row's product as the main product.
     */
    private ContatoMenuItem getMnuItemCarregarValores() {
        if (mnuItemCarregarValores == null) {
            mnuItemCarregarValores = new ContatoMenuItem();
            mnuItemCarregarValores.setText("Carregar Valores");
            mnuItemCarregarValores.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    carregarValores();
                }
            });
        }

        return mnuItemCarregarValores;
    }

    /**
     * Selecting the similar in the combo fires the combo's item listener, which shows the product
     * in the search panel and reloads it with processaProduto.
     */
    private void carregarValores() {
        HashMap hs = (HashMap) tblProdutosSimilares.getSelectedObject();
        if (hs == null) {
            return;
        }
        ProdutosSimilaresItens similar = (ProdutosSimilaresItens) hs.get("produtoSimilar");
        if (similar != null) {
            cmbProdutosSimilares.setSelectedItem(similar);
        }
    }

    /**
     * Shows the values computed for the selected similar's simulated invoice item, each formatted
     * with two decimals. Rows without "item" show nothing.
     */
    private void exibirPnlImpostos() {
        HashMap hs = (HashMap) tblProdutosSimilares.getSelectedObject();
        if (hs == null) {
            return;
        }
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) hs.get("item");
        if (vo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n Valor Produto: " + ContatoFormatUtil.formataNumero(vo.getVrProduto(), 2));
            sb.append("\n Valor Desconto (Suframa / Icms Dispensado): " + ContatoFormatUtil.formataNumero(vo.getValorDesconto(), 2));
            sb.append("\n Valor Icms ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsSt(), 2));
            sb.append("\n Valor Diferenca Aliquota: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrDifAliquota(), 2));
            sb.append("\n Valor Pis: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrPis(), 2));
            sb.append("\n Valor Cofins: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCofins(), 2));
            sb.append("\n Valor Ipi Comercio: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiComercio(), 2));
            sb.append("\n Valor Ipi Industria: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiIndustria(), 2));
            sb.append("\n Valor Icms: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcms(), 2));
            sb.append("\n\nQuantidade: " + ContatoFormatUtil.formataNumero(vo.getQuantidadeTotal(), 2));
            sb.append("\nValor Total: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getValorTotal(), 2));
            DialogsHelper.showBigInfo(sb.toString(), "Valores Impostos Item");
        }
    }

    /**
     * Callback contract that receives an added item as a HashMap; an instance is kept through
     * setListener and getListener.
     */
    public interface ConsultaPrecoListener {

        abstract void itemAdicionado(HashMap h);
    }

    /**
     * Builds the helper view for the client unit and reads its state-contributor flag from it.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }

    /**
     * With no species selected any product is accepted; otherwise the product's species must be
     * equal to the selected one, compared through ToolMethods.isEquals so null species are handled
     * by that helper.
     */
    private boolean validaEspecie(Produto produto) {
        Especie especie = (Especie) cmbEspecie.getSelectedItem();
        if (especie == null) {
            return true;
        }
        if (ToolMethods.isEquals(produto.getEspecie(), especie)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the product search filter with active products and, when a species is selected,
     * only that species. Any entry/exit filter set by the radio buttons is discarded by this call.
     */
    private void setRestricitionsProduto() {
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        if (cmbEspecie.getSelectedItem() != null) {
            restrictions.add(new BaseFilter("especie", EnumConstantsCriteria.EQUAL, (Especie) cmbEspecie.getSelectedItem()));
        }
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), restrictions);
    }

}
