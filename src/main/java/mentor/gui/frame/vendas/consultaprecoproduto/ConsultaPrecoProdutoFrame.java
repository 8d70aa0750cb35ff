/*
 * Implements a Swing price-lookup panel for one product. The panel works out a suggested price
 * under every outbound payment condition and shows the taxes for the chosen condition. The row
 * objects in the condition and grade tables are HashMaps with string keys, and most methods share
 * them. The condition rows hold prices and commission. The grade rows hold the stock balance and
 * the quantity the user types. afterShow must run first, because it fills the condition rows and
 * the nature and freight combos. Choosing a product then loads stock, recalculates prices and
 * lists similar products. Selecting a condition row builds invoice items and runs them through the
 * tax calculation. The add action hands the row to the sales quotation frame.
 */
package mentor.gui.frame.vendas.consultaprecoproduto;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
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
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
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
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.ConsultaPrecoColumnModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.ConsultaPrecoTableModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoColumnModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoTableModel;
import mentor.gui.frame.vendas.consultaprecoproduto.model.ItemImpostoColumnModel;
import mentor.gui.frame.vendas.consultaprecoproduto.model.ItemImpostoTableModel;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The client, representative and product search panels register this panel as their listener, so
 * picking a record in any of them arrives in objectFindChanged. The platform calls afterShow once
 * the panel is shown, and the combo and condition data depend on it.
 */
public class ConsultaPrecoProdutoFrame extends javax.swing.JPanel implements AfterShow, EntityChangedListener {

    private static final TLogger logger = TLogger.get(ConsultaPrecoProdutoFrame.class);
    private JPopupMenu menu = null;
    private JPopupMenu menuImpostos = null;
    /**
     * Both menu items are created on first request by their getters and reused afterwards. Each
     * gets its action listener only once.
     */
    private ContatoMenuItem mnuItemAdicionar = null;
    private ContatoMenuItem mnuItemImpostos = null;
    /**
     * Holds the last answer to "reload unit value?". It persists between calls, so a
     * calculaPreco(false) reuses it. Only JOptionPane.YES_OPTION (0) makes the suggested price
     * overwrite "vlrUnitario" and "valor". The starting value 2 is not YES, so nothing is
     * overwritten until the user agrees or a product is loaded; a typed value sets it to NO.
     */
    int op = 2;

    /**
     * The three table models are installed before the search panels get their DAOs. The panel is
     * sized to the full screen.
     */
    public ConsultaPrecoProdutoFrame() {
        initComponents();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        this.setBounds(0, 0, d.width, d.height);
        initTableCondicoesPagamento();
        initTableGrades();
        initTableItemImposto();
        putClientProperty("ACCESS", -10);
        desabilitaCampos();
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCliente.addEntityChangedListener(this);
        // The representative finder only offers records whose "ativo" equals the yes value of the
        // yes/no enum.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        pnlRepresentante.addEntityChangedListener(this);
        // The product finder filters on "ativo" equal to short 1, so inactive products are not
        // offered. When a search finds nothing, processaProduto receives null and shows an error.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, ((short) 1))));
        pnlProduto.addEntityChangedListener(this);
    }

    /**
     * Builds every widget and places it on a GridBagLayout. Nature and freight type go on the top
     * rows, then client, representative, and product with its similar-products combo. The grade
     * table comes next, and the last row is a split pane with the payment conditions on the left
     * and the taxes on the right. The DefaultTableModels set here are placeholders that the init
     * methods replace right after this call.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        lblTipoFrete = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        pnlRepresentante = new SearchEntityFrame();
        btnProdutosSimilares = new ContatoButton();
        pnlProduto = new ProdutoSearchFrame();
        pnlCliente = new UnidadeFatClienteSearchFrame();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbProdutosSimilares = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        chcExibirEstOutrasEmpresas = new ContatoCheckBox();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblGradeItem = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        btnRecalculaPreco = new ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCondicoesPagamento = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblImpostos = new ContatoTable();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new java.awt.GridBagLayout());

        lblTipoFrete.setText("Tipo de Frete");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(lblTipoFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        btnProdutosSimilares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        btnProdutosSimilares.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 26;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 0);
        add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel2.setText("Natureza Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        cmbProdutosSimilares.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbProdutosSimilares.setPreferredSize(new java.awt.Dimension(350, 25));
        cmbProdutosSimilares.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbProdutosSimilaresItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbProdutosSimilares, gridBagConstraints);

        contatoLabel4.setText("Produtos Similares");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        chcExibirEstOutrasEmpresas.setText("Exibir estoque de outras empresas");
        chcExibirEstOutrasEmpresas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirEstOutrasEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        add(chcExibirEstOutrasEmpresas, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(452, 150));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(452, 150));

        // Placeholder model; initTableGrades replaces it with the grade model, whose quantity
        // edits trigger a price recalculation.
        tblGradeItem.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblGradeItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        add(contatoPanel1, new java.awt.GridBagConstraints());

        // This button is the only path that asks the user whether to reload unit values before
        // recalculating.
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
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 3, 0);
        contatoPanel3.add(btnRecalculaPreco, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 175));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 175));

        // Placeholder model; initTableCondicoesPagamento replaces it with the condition-row model
        // and its listeners.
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
        tblCondicoesPagamento.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblCondicoesPagamentoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblCondicoesPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The left side holds the recalculation button above the payment-condition table.
        contatoSplitPane1.setLeftComponent(contatoPanel3);

        contatoLabel3.setText("Valores acrescidos/deduzidos de impostos (Semelhante ao cálculo da NF)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(400, 175));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(400, 175));

        tblImpostos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblImpostos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblImpostosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblImpostos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        // The right side holds the tax table, which calcularImpostos fills for the selected
        // condition row.
        contatoSplitPane1.setRightComponent(contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Passes true so calculaPreco shows the reload question and stores the answer in op before
     * looping over the rows.
     */
    private void btnRecalculaPrecoActionPerformed(java.awt.event.ActionEvent evt) {
        calculaPreco(true);
    }

    private void tblCondicoesPagamentoMouseClicked(java.awt.event.MouseEvent evt) {
        tblCondicoesPagamentoMouseClickedAct(evt);
    }

    private void btnProdutosSimilaresActionPerformed(ActionEvent evt) {
        showProdutosSimilares();
    }

    private void tblImpostosMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * No event-type filter is applied. The handler reads the combo's current selection and ignores
     * a null one.
     */
    private void cmbProdutosSimilaresItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbProdutosSimilaresItemStateChanged();
    }

    /**
     * Reloads the grade rows for the current product with the new company range. Without a product
     * it does nothing.
     */
    private void chcExibirEstOutrasEmpresasActionPerformed(ActionEvent evt) {
        exbirEstoque();
    }
    private JScrollPane jScrollPane1;
    private ContatoButton btnProdutosSimilares;
    private ContatoButton btnRecalculaPreco;
    private ContatoCheckBox chcExibirEstOutrasEmpresas;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbProdutosSimilares;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoLabel lblTipoFrete;
    private UnidadeFatClienteSearchFrame pnlCliente;
    private ProdutoSearchFrame pnlProduto;
    private SearchEntityFrame pnlRepresentante;
    private ContatoTable tblCondicoesPagamento;
    private ContatoTable tblGradeItem;
    private ContatoTable tblImpostos;
    // End of variables declaration                   

    private void initTableCondicoesPagamento() {
        getTblCondicoesPagamento().setModel(new ConsultaPrecoTableModel(new ArrayList()) {
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // An edit first stores the cell. It then sets valorTotal = selected grade quantity
                // × "valor" and recalculates every row without asking, keeping the typed values.
                // For example, 4 units at 12.5 give 50.0.
                super.setValueAt(aValue, rowIndex, columnIndex);
                HashMap h = (HashMap) getObject(rowIndex);
                double qtd = calculaQtdeTotal();
                Double valor = (Double) h.get("valor");
                h.put("valorTotal", (qtd * valor));
                op = JOptionPane.NO_OPTION;
                calculaPreco(false);

            }
        });
        getTblCondicoesPagamento().setColumnModel(new ConsultaPrecoColumnModel());
        getTblCondicoesPagamento().setAutoKeyEventListener(false);
        getTblCondicoesPagamento().setReadWrite();
        getTblCondicoesPagamento().setGetOutTableLastCell(false);
        getTblCondicoesPagamento().setProcessFocusFirstCell(false);
        // The popup is checked on both press and release because Swing platforms differ in which
        // of the two events reports isPopupTrigger.
        getTblCondicoesPagamento().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });
        // Every key press reaches the handler, but only the E key acts: it adds the selected row
        // to a quotation.
        getTblCondicoesPagamento().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                tblLancamentosKeyPresed(e.getKeyCode());
            }
        });
        // Each selection change recomputes taxes for the newly selected row. Losing the selection
        // empties the tax table, so it never shows items for a row that is no longer selected.
        getTblCondicoesPagamento().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            // Adiciona o listener para saber quando mudou o valor
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = getTblCondicoesPagamento().getSelectedRow();

                if (index > -1) {
                    HashMap h = (HashMap) getTblCondicoesPagamento().getSelectedObject();
                    calcularImpostos(h);
                } else {
                    tblImpostos.clear();
                }
            }
        });
    }

    /**
     * Builds a popup holding the single "add to sale" item and shows it at the mouse position on
     * the table that fired the event.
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
     * The action runs the same adicionarItemCotacao used by the E key, so both paths apply the
     * same checks.
     */
    private ContatoMenuItem getMnuItemAdicionar() {
        if (mnuItemAdicionar == null) {
            mnuItemAdicionar = new ContatoMenuItem();
            mnuItemAdicionar.setText("Adicionar a Venda");
            mnuItemAdicionar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    adicionarItemCotacao();
                }
            });
        }
        return mnuItemAdicionar;
    }

    /**
     * Errors raised while adding, including the frame cast, are only logged here and not shown to
     * the user.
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
     * Nothing happens without a selected condition row. A client, a freight type and at least one
     * grade with positive quantity are then required, checked in that order, each failing with a
     * message and no change. The map sent on holds the representative, client, freight type,
     * product, the grade items and every key of the selected condition row. The method opens the
     * quotation frame and passes the map to it.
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
            // validaGrades returns entries only when no grade row has a positive quantity. For
            // example, quantities 0 and 3 pass, while 0 and 0 are rejected.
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
            // The condition row's keys are copied in last. They carry the prices, commission and
            // totals that calculaPreco stored.
            h.putAll(cond);
            // The dispatcher opens the quotation frame first, so the body panel content read next
            // is expected to be that frame when it receives the item.
            LinkClass l = new LinkClass(CotacaoVendasFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((CotacaoVendasFrame) comp).itemAdicionado(h);
            // Only the grade table is emptied. The condition rows keep their prices, and focus
            // returns to the product search for the next lookup.
            cleaeAllScreen();
            pnlProduto.requestFocus();
        }
    }

    private void desabilitaCampos() {
    }

    /**
     * Returns at once, with an error, when no product is chosen. The quantity is the sum over the
     * selected grade rows only, so with none selected every total and commission becomes 0. Each
     * condition row gets a fresh price lookup for today, using the client, representative, product
     * and the billing currency. If a lookup throws, the rows already processed keep their new
     * values and the rest keep their old ones.
     */
    private void calculaPreco(boolean pergunta) {
        if (verificaProduto()) {
            Double qtdeTotal = calculaQtdeTotal();
            try {
                if (pergunta) {
                    // The answer is kept in op and reused by later calls that pass false, such as
                    // a grade or price edit.
                    op = DialogsHelper.showQuestion("Deseja recarregar o valor unitário?");
                }
                for (Object o : getTblCondicoesPagamento().getObjects()) {
                    HashMap h = (HashMap) o;
                    String parc = (String) h.get("parcelas");
                    CondicoesPagamento cd = (CondicoesPagamento) h.get("condicoesPagamento");
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(cd, parc, StaticObjects.getOpcoesFaturamento().getMoeda(), new Date(), null, getUnidadeFatCliente(), getRepresentante(), getProduto(), null, null);
                    // valorVenda always takes the suggested value, so the table shows the
                    // suggestion even when the typed "valor" is kept.
                    h.put("valorVenda", val.getValorSugerido());
                    if (op == JOptionPane.YES_OPTION) {
                        h.put("vlrUnitario", val.getValorSugerido());
                        h.put("valor", val.getValorSugerido());
                    }
                    // Commission percentage, minimum and maximum are refreshed on every call,
                    // whatever the reload answer was.
                    h.put("percComissao", val.getComissao().getPercComissao());
                    h.put("valorMaximo", val.getValorMaximo());
                    h.put("valorMinimo", val.getValorMinimo());
                    // valorTotal is the current "valor" × quantity, also when "valor" was kept
                    // from a previous answer.
                    h.put("valorTotal", (Double) h.get("valor") * qtdeTotal);
                    // Commission is taken on the row total. For example, valor 10.0 with 3 units
                    // and 5% commission gives valorTotal 30.0 and valorComissao 30.0 × 0.05 = 1.5.
                    h.put("valorComissao", (Double) h.get("valor") * qtdeTotal * (val.getComissao().getPercComissao() / 100));
                }
                // The row maps were changed in place, so a repaint is enough to show the new
                // values.
                getTblCondicoesPagamento().repaint();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular os valores.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Guard used by calculaPreco. It shows the message itself, so callers only need to stop on
     * false.
     */
    private Boolean verificaProduto() {
        if (getProduto() == null) {
            DialogsHelper.showError("Primeiro informe o Produto.");
            return false;
        }
        return true;
    }

    /**
     * The condition rows are filled before any check, so they exist even when a dependence
     * exception stops the panel. The natures loaded are the active outbound ones of the logged
     * company. An empty result throws a FrameDependenceException that links to the register
     * screen, and the freight types are handled the same way. The local list is reused for both
     * queries.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = new ArrayList<NaturezaOperacao>();
        preencherCondicoesPagamento();
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro cadastre as naturezas de operação."));
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            // Preselects the preferred billing nature from the billing options as the starting
            // choice for tax calculation.
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
            try {
                lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                DialogsHelper.showError("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
                // Setting the list to null after a lookup error makes the check below also throw
                // the dependence exception. The user sees the error dialog followed by the link to
                // register freight types.
                lista = null;
            }
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
            } else {
                DefaultComboBoxModel model1 = new DefaultComboBoxModel<>(lista.toArray());
                cmbTipoFrete.setModel(model1);
            }
        }
    }

    /**
     * Sets all eight money fields of every condition row to 0.0 and leaves the condition and
     * installments untouched. It is used when the client or representative changes, since the
     * price lookup depends on both, and the user must recalculate afterwards.
     */
    private void clearPrecos() {
        for (Object o : getTblCondicoesPagamento().getObjects()) {
            HashMap h = (HashMap) o;
            h.put("vlrUnitario", 0.0);
            h.put("valorVenda", 0.0);
            h.put("valor", 0.0);
            h.put("percComissao", 0.0);
            h.put("valorMaximo", 0.0);
            h.put("valorMinimo", 0.0);
            h.put("valorTotal", 0.0);
            h.put("valorComissao", 0.0);
        }
    }

    private void tblCondicoesPagamentoMouseClickedAct(MouseEvent event) {
        if (event.getButton() == 3) {
            HashMap h = (HashMap) getTblCondicoesPagamento().getSelectedObject();
            CondicoesPagamento p = h == null ? null : (CondicoesPagamento) h.get("condicoesPagamento");

        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only the freight type combo follows this flag; the other inputs stay as they are.
     */
    public void enableDisableDadosConsulta(boolean b) {
        cmbTipoFrete.setEnabled(b);
    }

    /**
     * Thin instance entry point for the static grade lookup below.
     */
    public List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        return findGradesCotVendasExclusiveAll(p, grades);
    }

    /**
     * Returns an empty list for a null product without calling the service. Otherwise it asks the
     * quotation grade service for the product's grades, passing the given grades list along. A
     * null or empty answer raises ProdutoSemGradesException naming the product. A service failure
     * is logged and rethrown with a message naming the product, without the original cause
     * attached.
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
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Grade rows are HashMaps built by getGrades with keys GRADE_COR, QUANTIDADE, SALDO and, when
     * a balance exists, EMPRESA and CENTRO_ESTOQUE. Editing a cell recalculates prices without
     * asking, using whatever answer op already holds.
     */
    private void initTableGrades() {
        tblGradeItem.setModel(new GradeConsultaPrecoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);

                calculaPreco(false);

            }
        });
        tblGradeItem.setColumnModel(new GradeConsultaPrecoColumnModel());
        tblGradeItem.setReadWrite();
        tblGradeItem.setGetOutTableLastCell(false);
        tblGradeItem.setProcessFocusFirstCell(false);
    }

    /**
     * Sums QUANTIDADE over the selected grade rows only, and returns 0.0 when nothing is selected.
     * For example, selected rows with 3.0 and 1.5 give 4.5. Every row built by getGrades starts at
     * 0.0, so the unboxing here does not meet a null from those rows.
     */
    private Double calculaQtdeTotal() {
        Double qtde = 0.0;
        for (Object o : tblGradeItem.getSelectedObjects()) {
            HashMap saldo = (HashMap) o;
            qtde = qtde + (Double) saldo.get("QUANTIDADE");
        }
        return qtde;
    }

    /**
     * Returns whatever the client finder currently shows, or null when nothing is chosen; callers
     * check for null before pricing or tax work.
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
     * Unlike calculaQtdeTotal, this walks every grade row regardless of selection. It turns each
     * row with positive QUANTIDADE into a quotation grade item carrying its color grade and
     * quantity. For example, rows with 0, 2 and 5 give two items, for 2 and 5.
     */
    private Object getGrades() {
        List grades = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap data = (HashMap) o;
            Double d = (Double) data.get("QUANTIDADE");
            if (d > 0) {
                GradeItemCotVendas gg = new GradeItemCotVendas();
                gg.setGradeCor((GradeCor) data.get("GRADE_COR"));
                gg.setQuantidade(d);
                grades.add(gg);
            }
        }
        return grades;
    }

    /**
     * Creates one row per outbound payment condition returned by the payment-condition service.
     * When condMutante is 1, "parcelas" holds the condition's variable installment text. Otherwise
     * it holds the installment count as a string, for example "3". Every money field starts at 0.0
     * so calculaPreco and the table can unbox them. Any failure is logged and reported with a
     * generic message.
     */
    public void preencherCondicoesPagamento() {
        try {
            List lista = new ArrayList();
            List aux = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoSaida();
            for (Object o : aux) {
                CondicoesPagamento cond = (CondicoesPagamento) o;
                HashMap h = new HashMap();
                h.put("condicoesPagamento", o);

                if ((cond.getCondMutante() != null) && (cond.getCondMutante() == 1)) {
                    h.put("parcelas", cond.getParcelasMutante());
                } else {
                    h.put("parcelas", cond.getNumeroParcelas().toString());
                }
                h.put("vlrUnitario", 0.0);
                h.put("valorVenda", 0.0);
                h.put("valor", 0.0);
                h.put("percComissao", 0.0);
                h.put("valorMaximo", 0.0);
                h.put("valorMinimo", 0.0);
                h.put("valorTotal", 0.0);
                h.put("valorComissao", 0.0);
                lista.add(h);
            }
            getTblCondicoesPagamento().addRows(lista, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(" Erro ao pesquisar as condições de pagamento ");
        }
    }

    /**
     * Dispatches by which search panel fired. A product choice runs the whole product flow. A
     * client or representative change only zeroes the prices, because the suggested price depends
     * on both and the user must recalculate.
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

    /**
     * A null product, which is what the finder passes when nothing matches, only shows an error.
     * Stock is loaded first, so the grade rows exist before pricing. op is set to 0 so the
     * suggested price replaces unit values without a question. Similar products are then listed,
     * and an info message follows when the product produced no grade rows.
     */
    private void processaProduto(Produto change) {
        if (change == null) {
            DialogsHelper.showError("Produto não encontrado ou inativo!");
            return;
        }
        exbirEstoque();
        op = 0;
        calculaPreco(false);
        findProdutosSimilares(change);
        if (tblGradeItem.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Nenhum saldo/grade encontrado para o produto!");
        }
    }

    /**
     * Only the grade table is reset. The product finder and condition rows keep their content.
     */
    private void cleaeAllScreen() {
        tblGradeItem.clear();
    }

    /**
     * Returns an empty list as soon as a row with positive quantity is met. Entries remain only
     * when every row has QUANTIDADE ≤ 0, each entry holding the product id and name of that row's
     * grade. An empty table gives an empty list, so adding is allowed then. For example,
     * quantities 0, 0 give two entries, while 0, 4 give none.
     */
    private List validaGrades() {
        List gradesErradas = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap saldo = (HashMap) o;
            Double d = (Double) saldo.get("QUANTIDADE");
            GradeCor gc = (GradeCor) saldo.get("GRADE_COR");
            if (d <= 0.0) {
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
     * Builds the "id - name" text shown in the zero-quantity error. The returned string holds the
     * line of the last entry, and an empty list gives an empty string.
     */
    private String imprimeGradesErradas(List gradesErradas) {
        String comErro = "";
        for (Object o : gradesErradas) {
            HashMap map = (HashMap) o;
            comErro = map.get("ID_PRODUTO").toString() + " - " + map.get("NOME_PRODUTO").toString() + "\n";
        }
        return comErro;
    }

    public ConsultaPrecoListener getListener() {
        return listener;
    }

    public void setListener(ConsultaPrecoListener listener) {
        this.listener = listener;
    }

    private ConsultaPrecoListener listener;

    /**
     * Callback contract for receivers of an added item. It receives the same kind of map that
     * adicionarItemCotacao assembles.
     */
    public interface ConsultaPrecoListener {

        public void itemAdicionado(HashMap item);
    }

    /**
     * Loads every color grade of the product, then queries stock balances per stock center as of
     * now for each one. Only centers that are available and company-owned count. With the checkbox
     * on, companies 0 through 9999 are included; otherwise only the logged company. Each balance
     * becomes one row with quantity 0.0 for the user to fill. For example, a grade with balances
     * in two centers gives two rows.
     */
    private List getGrades(Produto produto) throws ExceptionService {
        List<GradeCor> grades = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(CoreRequestContext.newInstance().setAttribute("idProduto", produto.getIdentificador()), "findGradeCor");
        List<HashMap> toAdd = new LinkedList<>();
        Long idEmpIn = 0L;
        Long idEmpFim = 9999L;

        // Both bounds take the logged company's id, so the range covers that single company.
        if (!chcExibirEstOutrasEmpresas.isSelected()) {
            idEmpIn = idEmpFim = StaticObjects.getLogedEmpresa().getIdentificador();
        }
        for (GradeCor grade : grades) {
            List<SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoGradeCorListaBasico(
                    produto.getIdentificador(),
                    produto.getIdentificador(),
                    grade.getIdentificador(),
                    grade.getIdentificador(),
                    new Date(),
                    idEmpIn,
                    idEmpFim,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                    null);
            for (SaldoEstoqueGeralBasico sal : saldos) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 0.0);
                // A null element still yields a row, with SALDO 0.0 and no company or center.
                if (sal != null) {
                    // Each balance costs two primary-key lookups, one for the company and one for
                    // the stock center, so the row can show them by name.
                    Empresa emp = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOEmpresa(), sal.getIdEmpresa());
                    CentroEstoque cen = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), sal.getIdCentroEstoque());
                    h.put("SALDO", sal.getQuantidade());
                    h.put("EMPRESA", emp);
                    h.put("CENTRO_ESTOQUE", cen);

                } else {
                    h.put("SALDO", 0.0);
                }
                toAdd.add(h);
            }
            // A grade with no balance still gets one zero row, so it can be quoted even without
            // stock.
            if (saldos == null || saldos.isEmpty()) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 0.0);
                h.put("SALDO", 0.0);
                toAdd.add(h);
            }
        }
        return toAdd;
    }

    /**
     * Looks up the similar products registered for this product and the logged company. With none,
     * the combo is emptied. Otherwise the combo is filled with no selection, so filling it does
     * not switch products by itself. Any error is logged and reported, and the combo keeps its
     * previous content.
     */
    private void findProdutosSimilares(Produto produto) {
        try {
            List<ProdutosSimilaresItens> produtosSimilares = ((ServiceProdutosSimilaresItensImpl) Context.get(ServiceProdutosSimilaresItensImpl.class)).get(produto, StaticObjects.getLogedEmpresa());
            if ((produtosSimilares == null) || (produtosSimilares.isEmpty())) {
                cmbProdutosSimilares.clearData();
            } else {
                DefaultComboBoxModel model = new DefaultComboBoxModel<>(produtosSimilares.toArray());
                cmbProdutosSimilares.setModel(model);
                cmbProdutosSimilares.setSelectedIndex(-1);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os produtos similares!");
        }
    }

    /**
     * Picking a similar item shows its product in the finder and runs the full product flow,
     * replacing stock rows and prices.
     */
    private void cmbProdutosSimilaresItemStateChanged() {
        ProdutosSimilaresItens similar = (ProdutosSimilaresItens) cmbProdutosSimilares.getSelectedItem();
        if (similar != null) {
            pnlProduto.setAndShowCurrentObject(similar.getProduto());
            processaProduto(similar.getProduto());
        }
    }

    /**
     * Does nothing without a product. Otherwise it loads the grade rows for the current company
     * range into the grade table. A service error is logged and its message shown.
     */
    private void exbirEstoque() {
        try {
            Produto prod = (Produto) pnlProduto.getCurrentObject();
            if (prod == null) {
                return;
            }
            List grades = getGrades(prod);
            tblGradeItem.addRows(grades, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Requires a product. The dialog receives the current client, representative, freight type,
     * product, today's date and the billing currency. A null result means nothing was chosen;
     * otherwise the chosen similar product replaces the current one and goes through
     * processaProduto.
     */
    private void showProdutosSimilares() {
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe o produto.");
            return;
        }
        HashMap h = ShowProdutosSimilaresFrame.show(
                (UnidadeFatCliente) pnlCliente.getCurrentObject(),
                (Representante) pnlRepresentante.getCurrentObject(),
                null,
                new Date(),
                (TipoFrete) cmbTipoFrete.getSelectedItem(),
                null,
                (Produto) pnlProduto.getCurrentObject(), StaticObjects.getOpcoesFaturamento().getMoeda(), null, null
        );
        if (h != null) {
            ProdutosSimilaresItens p = (ProdutosSimilaresItens) h.get("produtoSimilar");
            pnlProduto.setCurrentObject(p.getProduto());
            pnlProduto.currentObjectToScreen();
            processaProduto((Produto) pnlProduto.getCurrentObject());
        }
    }

    /**
     * Builds one invoice item per fiscal model found for the product, client and nature. The items
     * use the selected grade quantity, the row's "vlrUnitario" and "valorTotal", and are run
     * through the own-invoice tax calculation. The result fills the tax table. Calculation errors
     * are logged and shown, and the table is left empty, as it is without a client. No fiscal
     * model means no items.
     */
    private void calcularImpostos(HashMap h) {
        if (h != null) {
            try {
                // The table is cleared before the client check, so without a client it stays empty
                // instead of showing the previous row's items.
                tblImpostos.clear();
                UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlCliente.getCurrentObject();
                if (unidadeFatCliente == null) {
                    return;
                }
                NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                List<ItemNotaFiscalPropria> itens = new ArrayList<>();
                // Each fiscal model found gives one tax item, so the table shows one line per
                // model for the same row.
                List<ModeloFiscal> modelos = findModelosFiscais();
                for (ModeloFiscal m : modelos) {
                    ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
                    ItemNotaLivroFiscal il = new ItemNotaLivroFiscal();
                    il.setItemNotaFiscalPropria(i);
                    i.setItemNotaLivroFiscal(il);
                    i.setModeloFiscal(m);
                    i.setProduto(getProduto());
                    // The quantity comes from the selected grade rows, matching how calculaPreco
                    // computed valorTotal.
                    i.setQuantidadeTotal(calculaQtdeTotal());
                    i.setValorUnitario((Double) h.get("vlrUnitario"));
                    i.setVrProduto((Double) h.get("valorTotal"));

                    i.setCest(i.getProduto().getCest());
                    i.setNcm(i.getProduto().getNcm());

                    // CFOP, ICMS rate and base reduction are set before the model-driven data.
                    // Lookup failures inside these steps are shown but do not stop the loop.
                    procurarCFOP(i, naturezaOperacao, unidadeFatCliente);
                    procurarAliquotaICMS(i, unidadeFatCliente);
                    procurarPercRedBC(i);

                    mostrarDadosIpi(i);
                    mostrarDadosIcms(i);
                    mostrarDadosIcmsSt(i);
                    // mostrarOutrasAliquotas runs after the PIS/COFINS step, so its PIS and COFINS
                    // rates replace the ones set here.
                    mostrarDadosPisCofins(i);

                    mostrarOutrasAliquotas(i);

                    itens.add(i);
                }

                // The calculation uses the logged company's state as origin, the client's consumer
                // type, situation code "00", today's date and the currently selected nature.
                itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(
                        itens,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente,
                        getSituacaoDocumento(),
                        StaticObjects.getLogedEmpresa(),
                        unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getOpcoesFaturamento(),
                        new Date(),
                        StaticObjects.getEmpresaContabil(),
                        StaticObjects.getOpcoesImpostosEmp(),
                        (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem()
                );
                tblImpostos.addRows(itens, false);
            } catch (ExceptionService ex) {
                Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCategoriaSTNotFound ex) {
                Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCalculoICMS ex) {
                Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCalculoPisCofins ex) {
                Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Returns an empty list when no nature or no product is selected. Otherwise it asks the
     * fiscal-model helper with the product, client unit, nature and logged company. When nothing
     * is found, the error is shown and an empty list returned, which leaves the tax table empty.
     */
    private List<ModeloFiscal> findModelosFiscais() {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
        } else if (getProduto() == null) {
        } else if (pnlCliente != null) {
            UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlCliente.getCurrentObject();

            NaturezaOperacao natOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            try {
                HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                List dados = helper.getModelosFiscais(getProduto(), unidadeFatCliente, natOperacao, StaticObjects.getLogedEmpresa());
                return dados;
            } catch (ExceptionObjNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Looks up the document situation with code "00" for the tax calculation. On failure it shows
     * an error and returns null, which is passed on as is.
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
     * The model starts with no rows. The popup offers the detailed value dialog for the selected
     * tax item, and is checked on press and release for the same platform reason as the condition
     * table.
     */
    private void initTableItemImposto() {
        tblImpostos.setModel(new ItemImpostoTableModel(null));
        tblImpostos.setColumnModel(new ItemImpostoColumnModel());
        tblImpostos.setReadWrite();
        tblImpostos.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }
        });
        tblImpostos.setGetOutTableLastCell(false);
        tblImpostos.setProcessFocusFirstCell(false);
    }

    /**
     * Does nothing when the item has no fiscal model or no nature is selected. Nature code 1 takes
     * the outbound CFOP lookup from the company's state to the client's state. Any other value
     * takes the inbound lookup. Items built by calcularImpostos have no invoice, so the presence
     * indicator passed is null. On failure the CFOP stays unset and the message is shown.
     */
    private void procurarCFOP(ItemNotaFiscalPropria i, NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        if (i.getModeloFiscal() == null) {
        } else if (naturezaOperacao == null) {
        } else {
            try {
                if (naturezaOperacao.getEntradaSaida() == 1) {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(),
                            i.getModeloFiscal(),
                            i.getNotaFiscalPropria() == null ? null : EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(i.getNotaFiscalPropria().getIndicadorPresencaConsumidor())));
                } else {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal()));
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
     * The Simples ICMS rate always comes from the company tax options. With a model, rate type 2
     * uses the model's own rate. Any other type looks the rate up from the two states and the
     * product. A lookup failure shows an error and sets the rate to 0.0.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, UnidadeFatCliente unidadeFatCliente) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
        try {
            ModeloFiscal m = i.getModeloFiscal();
            if (m != null) {
                double alICMS = 0d;
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(),
                            getProduto());
                }
                i.getItemNotaLivroFiscal().setAliquotaIcms(alICMS);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * Returns 0.0 without a product. When origin and destination states are equal, the product's
     * own ICMS rate applies; otherwise the interstate table is used.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Asks the state service for the origin-destination pair and returns its ICMS rate, or 0.0
     * when the pair is not registered.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        } else {
            return 0.0;
        }
    }

    /**
     * A positive reduction on the fiscal model wins. A null or zero one falls back to the
     * product's reduction. For example, model 0.0 and product 20.0 give 20.0.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();

        if ((modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null) && (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0d)) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    /**
     * The product's enquadramento class is set first and then replaced by the model's when the
     * model defines one. The IPI rate comes from the shared base-calculation component using the
     * product and the model's IPI settings.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();

        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());

        if ((i.getModeloFiscal() != null) && (i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
            i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }

        Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(i.getProduto(), modeloFiscal.getModeloFiscalIpi());
        i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
    }

    /**
     * Copies the ICMS incidence and modality from the fiscal model onto the item.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    /**
     * Copies the ICMS ST modality from the fiscal model onto the item.
     */
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Takes PIS/COFINS incidence from the model and rates from the product, then lets the item
     * helper fill the revenue nature. The rates may later be overwritten by
     * mostrarOutrasAliquotas.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());

        new HelperItemNotaPropria(i).setNatReceitaPisCofins();
    }

    /**
     * For each extra tax, a model flag equal to 1 copies the product's rate and, where one exists,
     * its reduction. A null or other flag sets them to 0. ISS works differently: any non-null
     * value except 2 copies the product rate. The PIS/COFINS blocks at the end use the model's
     * informed rate when the rate type is "informed" and the product's otherwise. A calculate flag
     * other than 1 zeroes the rate.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {

        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();
        if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0d);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0d);
        }

        if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0d);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0d);
        }

        if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0d);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0d);
        }

        if ((mod.getTipoRat() != null) && (mod.getTipoRat() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaRat(produto.getAliquotaRat());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaRat(0d);
        }

        if ((mod.getTipoSenar() != null) && (mod.getTipoSenar() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaSenar(produto.getAliquotaSenar());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaSenar(0d);
        }

        if ((mod.getTipoTaxaAnimal() != null) && (mod.getTipoTaxaAnimal() == 1)) {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(produto.getTaxaSanidadeAnimal());
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(produto.getFatorTaxaSanidadeAnimal());
        } else {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(0d);
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(0d);
        }

        if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0d);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0d);
        }

        if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0d);
        }

        if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0d);
            i.getItemNotaLivroFiscal().setPercRedOutros(0d);
        }

        if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0d);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0d);
        }

        if ((mod.getIssRetido() != null) && (mod.getIssRetido() != 2)) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0d);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaPis(mod.getModeloFiscalPisCofins().getAliquotaPis());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0d);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(mod.getModeloFiscalPisCofins().getAliquotaPisSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(i.getProduto().getAliquotaPisSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0d);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaCofins(mod.getModeloFiscalPisCofins().getAliquotaCofins());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0d);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(mod.getModeloFiscalPisCofins().getAliquotaCofinsSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(i.getProduto().getAliquotaCofinsSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0d);
        }
    }

    /**
     * Shows a popup holding the single "view tax values" item at the mouse position.
     */
    private JPopupMenu getPopupMenuImpostos(MouseEvent evt) {
        if (menuImpostos == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemExibirImpostos());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menuImpostos;
    }

    /**
     * Built once; its action opens the value summary for the selected tax item.
     */
    private ContatoMenuItem getMnuItemExibirImpostos() {
        if (mnuItemImpostos == null) {
            mnuItemImpostos = new ContatoMenuItem();
            mnuItemImpostos.setText("Ver Valores Impostos");
            mnuItemImpostos.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    exibirPnlImpostos();
                }
            });
        }
        return mnuItemImpostos;
    }

    /**
     * Needs a selected tax item. It lists the product, discount, tax amounts, quantity and total,
     * each formatted with two decimals, in one informational dialog.
     */
    private void exibirPnlImpostos() {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) tblImpostos.getSelectedObject();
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
     * Builds the client-unit helper for the given unit and returns its state-contributor value.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }
}
