/*
 * Swing panel for editing the products of one base price table (TabelaPrecoBase) row by row. The
 * user picks a table, fills a grid with products found by identifier, auxiliary code, product
 * search or the items of own or third-party invoices, adjusts cost, sale, minimum, maximum and
 * commission values, and saves everything in one service call. Each grid row is a HashMap whose
 * "item" key holds the TabelaPrecoBaseProduto being edited, and most pricing actions change that
 * object in place and then repaint the table. Most actions need a table chosen in pnlTabelaPreco
 * first, and choosing another table empties the grid. Selecting a row refreshes three lower tabs
 * with past costs, price evolution and the product's price analysis, whose chosen scenarios can be
 * copied into the prices through the options combo.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.tabelaprecobase.HelperTabelaPrecoBase;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The panel is its own listener for several sources: the options combo and the display checkboxes
 * (ItemListener), the identifier and auxiliary-code fields (FocusListener), and the price-table
 * search panel (EntityChangedListener). AfterShow lets the host call afterShow() once the panel is
 * displayed, which finishes setting up the analysis tab and the combo.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AtualizarProdTabBaseIndFrame extends JPanel implements EntityChangedListener, AfterShow, ItemListener, FocusListener {

    private final static TLogger logger = TLogger.get(AtualizarProdTabBaseIndFrame.class);

    // initComponents must run before initFields, because initFields configures and registers
    // listeners on the components that initComponents creates.
    public AtualizarProdTabBaseIndFrame() {
        initComponents();
        initFields();
        // Save is disabled only when the selected menu node grants neither edit nor insert.
        // btnSalvarActionPerformed() checks again at click time and requires both flags to equal
        // 1, so a node that grants only one of them keeps an enabled button that refuses to save.
        if ((ToolMethods.isEquals(MenuDispatcher.getSelectedNodoGrupo().getEditar(), (short) 0)) && (ToolMethods.isEquals(MenuDispatcher.getSelectedNodoGrupo().getInserir(), (short) 0))) {
            btnSalvar.setEnabled(false);
        }
    }

    // Builds the widget tree. At the top is the price-table search panel. Below it is a toolbar
    // row with the product id and auxiliary-code fields, the add, remove and save buttons, the
    // cost and invoice search buttons, the options combo and the decimal-places field. Below that
    // is a vertical split with the product grid above and the analysis tabs beneath, and then the
    // panel of display checkboxes.
    private void initComponents() {

        pnlAtualizarValores = new ContatoPanel();
        pnlTabelaPreco = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        btnSalvar = new ContatoConfirmButton();
        btnAdicionar = new ContatoNewButton();
        btnRemover = new ContatoDeleteButton();
        cmbOpoes = new ContatoComboBox();
        btnBuscarUltPrecoCusto = new ContatoButton();
        contatoLabel7 = new ContatoLabel();
        txtNrCasasDecimais = new ContatoShortTextField();
        txtCodAuxProduto = new ContatoTextField();
        lblIdProduto = new ContatoLabel();
        txtIdProduto = new ContatoLongTextField();
        lblCodAuxProduto = new ContatoLabel();
        btnBuscarProdutosNF = new ContatoButton();
        btnBuscarProdutosNFPropria = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProdutosAtualizar = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        pnlEvolucaoPrecos = new EvolucaoTabPrecosBaseFrame();
        contatoPanel9 = new ContatoPanel();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        contatoPanel4 = new ContatoPanel();
        pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        chcExibirFabricante = new ContatoCheckBox();
        chcExibirEspecie = new ContatoCheckBox();
        chcExibirSubespecie = new ContatoCheckBox();
        chcExibirPercMinMax = new ContatoCheckBox();
        chcValidarPrecos = new ContatoCheckBox();
        chcExibirUnidadeMedida = new ContatoCheckBox();
        chcExibirDataValidade = new ContatoCheckBox();
        chcExibirUltCompra = new ContatoCheckBox();
        chcExibirUltModificacao = new ContatoCheckBox();
        chcExibirTipoItem = new ContatoCheckBox();
        chcExibirPercTributario = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints4.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAtualizarValores.add(pnlTabelaPreco, gridBagConstraints4);

        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 4;
        gridBagConstraints19.gridy = 2;
        contatoPanel1.add(btnSalvar, gridBagConstraints19);

        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints9.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(btnAdicionar, gridBagConstraints9);

        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 2;
        contatoPanel1.add(btnRemover, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 8;
        gridBagConstraints22.gridy = 2;
        contatoPanel1.add(cmbOpoes, gridBagConstraints22);

        btnBuscarUltPrecoCusto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarUltPrecoCusto.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCusto.setMinimumSize(new java.awt.Dimension(170, 20));
        btnBuscarUltPrecoCusto.setPreferredSize(new java.awt.Dimension(170, 20));
        btnBuscarUltPrecoCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 5;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnBuscarUltPrecoCusto, gridBagConstraints13);

        contatoLabel7.setText("Nr Casas Decimais:");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 9;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints21.insets = new java.awt.Insets(6, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints21);

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 9;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints23.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrCasasDecimais, gridBagConstraints23);

        txtCodAuxProduto.setMaximumSize(new java.awt.Dimension(120, 18));
        txtCodAuxProduto.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCodAuxProduto.setPreferredSize(new java.awt.Dimension(120, 18));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodAuxProduto, gridBagConstraints2);

        lblIdProduto.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIdProduto, gridBagConstraints5);

        txtIdProduto.setMaximumSize(new java.awt.Dimension(120, 18));
        txtIdProduto.setMinimumSize(new java.awt.Dimension(120, 18));
        txtIdProduto.setPreferredSize(new java.awt.Dimension(120, 18));
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints20.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdProduto, gridBagConstraints20);

        lblCodAuxProduto.setText("Cod. Auxiliar");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCodAuxProduto, gridBagConstraints1);

        btnBuscarProdutosNF.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarProdutosNF.setText("NF Terceiros");
        btnBuscarProdutosNF.setMinimumSize(new java.awt.Dimension(130, 20));
        btnBuscarProdutosNF.setPreferredSize(new java.awt.Dimension(130, 20));
        btnBuscarProdutosNF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarProdutosNFActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 6;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnBuscarProdutosNF, gridBagConstraints17);

        btnBuscarProdutosNFPropria.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarProdutosNFPropria.setText("NF Própria");
        btnBuscarProdutosNFPropria.setMinimumSize(new java.awt.Dimension(130, 20));
        btnBuscarProdutosNFPropria.setPreferredSize(new java.awt.Dimension(130, 20));
        btnBuscarProdutosNFPropria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarProdutosNFPropriaActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 7;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnBuscarProdutosNFPropria, gridBagConstraints18);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.gridwidth = 3;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlAtualizarValores.add(contatoPanel1, gridBagConstraints14);

        // In a vertical split the "left" component is the top one and the "right" component is the
        // bottom one, so the grid (contatoPanel2) sits above the tabs (contatoPanel3), with the
        // divider starting 200 pixels from the top.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 292));

        // initFields replaces this model with a ProdutoTabBaseTableModel, so these four rows and
        // titles are not what the table shows once the constructor finishes.
        tblProdutosAtualizar.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProdutosAtualizar);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.gridheight = 30;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.weighty = 1.0;
        gridBagConstraints7.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints7);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints6.weightx = 0.2;
        gridBagConstraints6.weighty = 0.2;
        contatoPanel8.add(pnlEvolucaoPrecos, gridBagConstraints6);

        // The three tabs below the grid are fed from the selection listener set in initFields:
        // "Evolução" by showUltimosPrecos, "Últimos custos" by showUltimosCustos and "Análise" by
        // showAnalisePreco.
        contatoTabbedPane3.addTab("Evolução", contatoPanel8);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlUltimosCustos, gridBagConstraints);

        contatoTabbedPane3.addTab("Últimos custos", contatoPanel9);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.weighty = 1.0;
        contatoPanel4.add(pnlAnalisePrVendaProd, gridBagConstraints15);

        contatoTabbedPane3.addTab("Análise", contatoPanel4);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.weighty = 0.1;
        contatoPanel3.add(contatoTabbedPane3, gridBagConstraints12);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 6;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints11.weightx = 0.1;
        gridBagConstraints11.weighty = 0.1;
        pnlAtualizarValores.add(contatoSplitPane1, gridBagConstraints11);

        pnlAtualizarValores.add(contatoPanel5, new java.awt.GridBagConstraints());

        // Toggling these checkboxes is handled by itemStateChanged, which rebuilds the whole
        // column model from the state of every checkbox rather than adding or removing a single
        // column.
        chcExibirFabricante.setText("Exibir Fabricante");
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirFabricante, gridBagConstraints25);

        chcExibirEspecie.setText("Exibir Especie");
        java.awt.GridBagConstraints gridBagConstraints17h = new java.awt.GridBagConstraints();
        gridBagConstraints17h.gridx = 2;
        gridBagConstraints17h.gridy = 0;
        gridBagConstraints17h.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirEspecie, gridBagConstraints17h);

        chcExibirSubespecie.setText("Exibir Subespecie");
        java.awt.GridBagConstraints gridBagConstraints17j = new java.awt.GridBagConstraints();
        gridBagConstraints17j.gridx = 3;
        gridBagConstraints17j.gridy = 0;
        gridBagConstraints17j.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirSubespecie, gridBagConstraints17j);

        chcExibirPercMinMax.setText("Exibir % Min/Max");
        chcExibirPercMinMax.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirPercMinMaxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints17l = new java.awt.GridBagConstraints();
        gridBagConstraints17l.gridx = 4;
        gridBagConstraints17l.gridy = 0;
        gridBagConstraints17l.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirPercMinMax, gridBagConstraints17l);

        chcValidarPrecos.setText("Val. Preços");
        java.awt.GridBagConstraints gridBagConstraints17k = new java.awt.GridBagConstraints();
        gridBagConstraints17k.gridx = 5;
        gridBagConstraints17k.gridy = 0;
        gridBagConstraints17k.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcValidarPrecos, gridBagConstraints17k);

        chcExibirUnidadeMedida.setText("Exibir Un. Med");
        chcExibirUnidadeMedida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUnidadeMedidaActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints17m = new java.awt.GridBagConstraints();
        gridBagConstraints17m.gridx = 1;
        gridBagConstraints17m.gridy = 1;
        gridBagConstraints17m.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirUnidadeMedida, gridBagConstraints17m);

        chcExibirDataValidade.setText("Exibir Data Val.");
        chcExibirDataValidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirDataValidadeActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints17n = new java.awt.GridBagConstraints();
        gridBagConstraints17n.gridx = 2;
        gridBagConstraints17n.gridy = 1;
        gridBagConstraints17n.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirDataValidade, gridBagConstraints17n);

        chcExibirUltCompra.setText("Exibir Dt. últ. Compra");
        chcExibirUltCompra.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUltCompraActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints17o = new java.awt.GridBagConstraints();
        gridBagConstraints17o.gridx = 3;
        gridBagConstraints17o.gridy = 1;
        gridBagConstraints17o.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirUltCompra, gridBagConstraints17o);

        chcExibirUltModificacao.setText("Exibir Últ. Modificação");
        chcExibirUltModificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUltModificacaoActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints17p = new java.awt.GridBagConstraints();
        gridBagConstraints17p.gridx = 4;
        gridBagConstraints17p.gridy = 1;
        gridBagConstraints17p.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirUltModificacao, gridBagConstraints17p);

        chcExibirTipoItem.setText("Exibir Tipo Item");
        java.awt.GridBagConstraints gridBagConstraints17i = new java.awt.GridBagConstraints();
        gridBagConstraints17i.gridx = 6;
        gridBagConstraints17i.gridy = 0;
        gridBagConstraints17i.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirTipoItem, gridBagConstraints17i);

        chcExibirPercTributario.setText("Exibir % Desconto Tributário");
        java.awt.GridBagConstraints gridBagConstraints17q = new java.awt.GridBagConstraints();
        gridBagConstraints17q.gridx = 5;
        gridBagConstraints17q.gridy = 1;
        gridBagConstraints17q.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcExibirPercTributario, gridBagConstraints17q);

        pnlAtualizarValores.add(contatoPanel6, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints16.weightx = 0.1;
        gridBagConstraints16.weighty = 0.1;
        add(pnlAtualizarValores, gridBagConstraints16);
    }

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarProdutos();
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        btnSalvarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnBuscarUltPrecoCustoActionPerformed(ActionEvent evt) {
        btnBuscarUltPrecoCustoActionPerformed();
    }

    // Errors raised while searching invoices and adding their products are caught here, logged,
    // and shown to the user with the service message appended. Rows added before the failure stay
    // in the grid.
    private void btnBuscarProdutosNFActionPerformed(ActionEvent evt) {
        try {
            btnBuscarProdutosNFTercActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao adicionar os itens: " + ex.getMessage());
        }
    }

    private void btnBuscarProdutosNFPropriaActionPerformed(ActionEvent evt) {
        try {
            btnBuscarProdutosNFPropriaActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao adicionar os itens: " + ex.getMessage());
        }
    }

    private void chcExibirPercMinMaxActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void chcExibirUnidadeMedidaActionPerformed(ActionEvent evt) {

    }

    private void chcExibirDataValidadeActionPerformed(ActionEvent evt) {

    }

    private void chcExibirUltCompraActionPerformed(ActionEvent evt) {

    }

    private void chcExibirUltModificacaoActionPerformed(ActionEvent evt) {

    }

    // Dispatches by event source. Events from the options combo run processOption. Events from the
    // ten display checkboxes rebuild the column model. Any other registered source falls through
    // both tests and does nothing.
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbOpoes)) {
            processOption();
        }
        if (e.getSource().equals(chcExibirEspecie)
                || e.getSource().equals(chcExibirFabricante)
                || e.getSource().equals(chcExibirPercMinMax)
                || e.getSource().equals(chcExibirUnidadeMedida)
                || e.getSource().equals(chcExibirDataValidade)
                || e.getSource().equals(chcExibirUltCompra)
                || e.getSource().equals(chcExibirUltModificacao)
                || e.getSource().equals(chcExibirSubespecie)
                || e.getSource().equals(chcExibirTipoItem)
                || e.getSource().equals(chcExibirPercTributario)

        ) {
            ocultarExibirColunas();
        }
    }

    // Creates a new ProdutoTabBaseColumnModel from the current state of every display checkbox and
    // installs it on the grid, so the visible columns always match all the checkboxes at once. The
    // unchanged rows keep their values because only the column model is replaced.
    private void ocultarExibirColunas() {
        tblProdutosAtualizar.setColumnModel(
                new ProdutoTabBaseColumnModel(chcExibirEspecie.isSelected(),
                        chcExibirSubespecie.isSelected(),
                        chcExibirFabricante.isSelected(), 6,
                        chcExibirPercMinMax.isSelected(),
                        chcExibirUnidadeMedida.isSelected(),
                        chcExibirDataValidade.isSelected(),
                        chcExibirUltCompra.isSelected(),
                        chcExibirUltModificacao.isSelected(),
                        chcExibirTipoItem.isSelected(),
                        chcExibirPercTributario.isSelected()
                )
        );
    }

    // Installs the editing table model, the default column model and all listeners. This wiring
    // must happen once, after initComponents, because every action in the panel reads rows through
    // the model set here and reacts through the listeners registered here.
    private void initFields() {
        tblProdutosAtualizar.setProcessFocusFirstCell(false);
        tblProdutosAtualizar.setGetOutTableLastCell(false);
        // The table model is overridden so that editing certain columns recalculates the dependent
        // price fields of the row's TabelaPrecoBaseProduto right after the base model applies the
        // edit.
        tblProdutosAtualizar.setModel(new ProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList<>();
                HashMap h = (HashMap) getObject(row);
                // The row is the HashMap created in adicionarItemTabelaInd, and "item" is the same
                // TabelaPrecoBaseProduto object the grid displays. Changing it here changes the
                // row directly.
                TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) h.get("item");
                super.setValueAt(aValue, row, column);
                // Cases 6 and 9 have no break. An edit in column 6 or 9 recomputes the sale value
                // from cost and margin and then recomputes the margin from cost and the new sale
                // value, while column 10 recomputes only the margin. Edits to any other column
                // stop after super.setValueAt. For example, with cost 50 and margin 20, an edit in
                // column 9 sets sale to 60 and margin back to 20.
                switch (column) {
                    case 6:

                        vo.setValorVenda(getValorVenda(vo));
                    case 9:

                        vo.setValorVenda(getValorVenda(vo));
                    case 10:

                        vo.setMargemLucro(getMargemLucro(vo));
                        break;
                }
                // Putting the same object back under "item" leaves the map unchanged, since vo was
                // taken from it and mutated in place.
                h.put("item", vo);
                itemPrecoAlterado.add(h);

            }
        });
        // This default column model stays in place until a display checkbox changes and
        // ocultarExibirColunas swaps in one built from the checkbox states.
        tblProdutosAtualizar.setColumnModel(new ProdutoTabBaseColumnModel());
        tblProdutosAtualizar.setReadWrite();
        // Every selection change refreshes all three lower tabs for the newly selected row. Each
        // show* method returns early when there is no selection, and the evolution and analysis
        // tabs also return early when no price table is chosen.
        tblProdutosAtualizar.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                showUltimosCustos();
                showUltimosPrecos();
                showAnalisePreco();

            }
        });
        // Only the right mouse button (BUTTON3) opens the commission menu. The popup itself is
        // shown only when billing options allow multiple commissions.
        tblProdutosAtualizar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblProdutosMouseClickedAct(evt);
                }
            }

        });
        // The search panel looks up TabelaPrecoBase records through this DAO. Its current object
        // is the table that every add, search and save action in this panel requires.
        pnlTabelaPreco.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        pnlAtualizarValores.setDontController();
        // Registering this panel makes objectFindChanged run when the user picks a different price
        // table, which empties the grid.
        pnlTabelaPreco.addEntityChangedListener(this);
        pnlEvolucaoPrecos.setParamsInternalFrame();
        pnlAnalisePrVendaProd.getPnlItens().setVisible(false);
        // The combo listener is added before initCombo installs its model. Any event raised while
        // the model is set lands on the blank entry at index 0, which processOption ignores.
        cmbOpoes.addItemListener(this);
        // Products are added when the id or auxiliary-code field loses focus, through focusLost,
        // rather than on Enter or a button press.
        txtIdProduto.addFocusListener(this);
        txtCodAuxProduto.addFocusListener(this);
        initCombo();
        chcValidarPrecos.addItemListener(this);
        chcExibirEspecie.addItemListener(this);
        chcExibirFabricante.addItemListener(this);
        chcExibirSubespecie.addItemListener(this);
        chcExibirPercMinMax.addItemListener(this);
        chcExibirUnidadeMedida.addItemListener(this);

        chcExibirDataValidade.addItemListener(this);
        chcExibirUltCompra.addItemListener(this);
        chcExibirUltModificacao.addItemListener(this);
        chcExibirPercTributario.addItemListener(this);
        chcExibirTipoItem.addItemListener(this);
    }

    // Saving requires both the edit and the insert flag of the selected menu node to equal 1;
    // otherwise only an information message is shown. The save runs inside a MentorRunnable
    // registered with the main frame, not directly in this click handler.
    private void btnSalvarActionPerformed() {
        if ((ToolMethods.isEquals(MenuDispatcher.getSelectedNodoGrupo().getEditar(), (short) 1))
                && (ToolMethods.isEquals(MenuDispatcher.getSelectedNodoGrupo().getInserir(), (short) 1))) {
            MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Salvando Itens.", 4, this) {
                @Override
                public void run() {
                    salvarInterno();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(mr);
        } else {
            DialogsHelper.showInfo("Usuário sem permissão para salvar dados da tabela base!");
        }
    }

    // Writes every grid row, not just the selected ones, to the chosen price table. It stops with
    // an error when no table is chosen.
    private void salvarInterno() {
        if (pnlTabelaPreco.getCurrentObject() == null) {
            DialogsHelper.showError("Tabela de preço é obrigatório.");
            pnlTabelaPreco.requestFocus();
            return;
        }
        try {
            TabelaPrecoBase base = (TabelaPrecoBase) pnlTabelaPreco.getCurrentObject();
            List produtosHash = new ArrayList();
            List produtos = new ArrayList();

            for (Object o : tblProdutosAtualizar.getObjects()) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                // Each item is re-pointed to the currently chosen table before saving. This makes
                // items read from the database for a previous lookup, as well as new items, belong
                // to the table shown on screen.
                t.setTabelaPrecoBase(base);
                hash.put("item", t);
                produtosHash.add(hash);
                // Each scenario of the item's price analysis is pointed back to its analysis
                // before the save, so the scenarios carry a reference to their owning
                // AnalisePrVendaProd when the service persists the product list.
                if (t.getAnalisePrecoVendaProd() != null) {
                    for (AnalisePrVendaProdCen cenario : t.getAnalisePrecoVendaProd().getCenarios()) {
                        cenario.setAnalisePrVendaProd(t.getAnalisePrecoVendaProd());
                    }
                }
                produtos.add(t);

            }
            // All items go to the service in a single salvarAtualizarProd call. The grid is
            // cleared only after that call returns; on any exception the error is shown and
            // logged, and the rows stay so the user can retry.
            ServiceTabelaPrecoBaseProdutoImpl service = Context.get(ServiceTabelaPrecoBaseProdutoImpl.class);
            service.salvarAtualizarProd(produtos);
            DialogsHelper.showInfo("Produtos salvos.");
            tblProdutosAtualizar.clear();
        } catch (Exception ex) {
            DialogsHelper.showError("Erro ao salvar os produtos.\n" + ex.getMessage());
            logger.error(ex.getClass(), ex);
        }

    }

    // Wraps the product-search add so a service failure is logged and shown as a dialog instead of
    // propagating to the button's listener.
    private void adicionarProdutos() {
        try {
            adicionarProdutosTableIndividual();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // Needs a chosen price table; getTabelaPrecoIndividual has already told the user when it is
    // missing. Each product picked in the finder goes through adicionarItemTabela, which skips
    // products already in the grid. An empty pick adds nothing.
    private void adicionarProdutosTableIndividual() throws ExceptionService {
        TabelaPrecoBase tabela = getTabelaPrecoIndividual();
        if (tabela == null) {
            return;
        }

        List produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        for (Object o : produtos) {
            adicionarItemTabela((Produto) o, tabela);
        }
    }

    // Builds an unsaved item with cost, sale and margin set to zero. They are set before
    // getValorVenda runs because that method unboxes the cost and margin Doubles. With cost 0 the
    // computed sale is 0 + 0 = 0.
    private TabelaPrecoBaseProduto newItemTabelaPrecoBaseProduto(Produto produto) {
        TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
        t.setValorVenda(0.0);
        t.setValorCusto(0.0);
        t.setMargemLucro(0.0);
        t.setProduto(produto);
        t.setValorVenda(getValorVenda(t));
        return t;
    }

    // Sale value is cost plus margin percent of cost. For example, cost 50 and margin 20 give 50 +
    // 50 × 20 / 100 = 60, and a margin of -10 on the same cost gives 45. Both values are unboxed,
    // so neither may be null.
    private Double getValorVenda(TabelaPrecoBaseProduto vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + (valorCusto * margemLucro) / 100.0;
        return valorVenda;
    }

    // Margin is the sale value's gain over cost as a percent of cost. For example, cost 50 and
    // sale 60 give (60 - 50) × 100 / 50 = 20. When cost is zero or negative the margin stays 0.0
    // and no division happens.
    private Double getMargemLucro(TabelaPrecoBaseProduto vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0.0) {
            margemLucro = ((valorVenda - valorCusto) * 100.0) / valorCusto;
        }
        return margemLucro;
    }

    // Looks up a persisted item for the product. The search adds the table as a second filter only
    // when the table has an identificador; an unsaved table leads to a search by product alone.
    // The first match is returned when several exist, and null when none does.
    private TabelaPrecoBaseProduto getItemTabela(Produto produto, TabelaPrecoBase tabelaBase) throws ExceptionService {
        if (tabelaBase == null) {
            return null;
        }

        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTabelaPrecoBaseProduto().getVOClass());
        b.and().equal("produto", produto);
        if (tabelaBase != null && tabelaBase.getIdentificador() != null) {
            b.and().equal("tabelaPrecoBase", tabelaBase);
        }
        List l = Service.executeSearch(b);
        if (l.isEmpty()) {
            return null;
        }
        return (TabelaPrecoBaseProduto) l.get(0);
    }

    // Linear scan over all grid rows comparing products with equals. It returns true when no row
    // holds the product, including when the grid is empty.
    private boolean itemAindaNaoAdicionado(Produto produto) {
        for (Object o : tblProdutosAtualizar.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(produto)) {
                return false;
            }
        }
        return true;
    }

    // Returns the table chosen in the search panel. When there is none it shows an information
    // message and returns null, and callers stop without adding anything.
    private TabelaPrecoBase getTabelaPrecoIndividual() {

        TabelaPrecoBase tabelaBase = (TabelaPrecoBase) pnlTabelaPreco.getCurrentObject();
        if (tabelaBase == null) {
            DialogsHelper.showInfo("Tabela de preços é obrigatório.");
            return null;
        }
        return tabelaBase;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    // Only a new pick in the price-table search empties the grid. Rows loaded while another table
    // was chosen are dropped instead of being saved under the new table.
    @Override
    public void objectFindChanged(Object change, Object source) {

        if (source.equals(pnlTabelaPreco)) {
            tblProdutosAtualizar.clear();
        }
    }

    // Shows the selected row's product in the recent-costs tab. Unlike the other two tabs, this
    // one does not need a price table.
    private void showUltimosCustos() {

        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        if (h != null) {
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            pnlUltimosCustos.showUltimosCustos(t.getProduto());
        }

    }

    // Both a price table and a selected row are needed, because the evolution is shown for that
    // product within that table.
    private void showUltimosPrecos() {

        if (pnlTabelaPreco.getCurrentObject() == null) {
            return;
        }
        if (tblProdutosAtualizar.getSelectedObject() == null) {
            return;
        }

        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
        pnlEvolucaoPrecos.showEvolucaoPrecosProduto((TabelaPrecoBase) pnlTabelaPreco.getCurrentObject(), t.getProduto(), (short) 0, null, null);

    }

    // Removes the selected rows from the grid's model only. No service is called here, so the
    // removed items are simply left out of the next save.
    private void btnRemoverActionPerformed() {
        tblProdutosAtualizar.deleteSelectedRowsFromStandardTableModel();
    }

    // Needs at least one selected row. The dialog returns a map of options, or null when
    // cancelled, in which case nothing changes. ULTIMO_PRECO picks the source: 0 for last cost, 1
    // for average price, and any other value for purchase price. The same atualizarPrecoVenda flag
    // then decides, in each method, whether sale or margin is recalculated.
    private void btnBuscarUltPrecoCustoActionPerformed() {
        if ((tblProdutosAtualizar.getSelectedObjects() == null) || (tblProdutosAtualizar.getSelectedObjects().isEmpty())) {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
            return;
        }
        HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
        if (h != null) {

            Integer ultimoPreco = (Integer) h.get("ULTIMO_PRECO");
            Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");
            Boolean buscarSomenteNF = (Boolean) h.get("BUSCAR_SOMENTE_NF_COMPRA");
            if (ultimoPreco.equals(0)) {
                buscarUltimoCusto(atualizarPrecoVenda, atualizarPrecoVenda, buscarSomenteNF);
            } else if (ultimoPreco.equals(1)) {
                buscarPrecoMedio(atualizarPrecoVenda);
            } else {
                buscarPrecoCompra(atualizarPrecoVenda, atualizarPrecoVenda, buscarSomenteNF);
            }

        }
    }

    // Asks for a base date and then for confirmation; it continues only when showQuestion returns
    // 0. For each selected row it loads the product's average price as of that date for the logged
    // company, using the fixed stock balance options passed here, and stores it as the cost.
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List itensAlterados = new ArrayList<>();
        Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");
        if (data == null) {
            return;
        }
        if (DialogsHelper.showQuestion("Deseja atualizar os preços de custo?") != 0) {
            return;
        }
        try {
            List produtos = tblProdutosAtualizar.getSelectedObjects();
            if ((produtos == null) || (produtos.isEmpty())) {
                return;
            }
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(
                        data,
                        t.getProduto(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null)
                );

                // When the sale price is to be updated, sale is recomputed from the new cost and
                // the kept margin; otherwise sale is kept and margin is recomputed. For example,
                // with a new cost of 40 and a margin of 25, sale becomes 50; with sale kept at 60,
                // the margin becomes 50.
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);

            }
            tblProdutosAtualizar.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço Médio.");
        }

    }

    // For each selected row, HelperTabelaPrecoBase fills the item's cost for the logged company,
    // passing the company and invoice-only flags through. Sale or margin is then recomputed as in
    // buscarPrecoMedio. Any exception stops the loop; rows handled before it keep their new
    // values.
    private void buscarUltimoCusto(Boolean atualizaPrecoVenda, Boolean pesquisarIndEmpresa, Boolean buscarSomenteNF) {

        try {
            HelperTabelaPrecoBase helper = Context.get(HelperTabelaPrecoBase.class);
            List produtos = tblProdutosAtualizar.getSelectedObjects();
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                helper.setValorCusto(t, StaticObjects.getLogedEmpresa(), pesquisarIndEmpresa, buscarSomenteNF);
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);

            }
            tblProdutosAtualizar.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }

    }

    // Shows the CFOP warning every time before fetching, then lets HelperTabelaPrecoBase set each
    // selected item's purchase price. Sale or margin is recomputed afterwards with the same rule
    // as the other cost searches.
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda, Boolean pesquisaIndEmpres, Boolean buscarSomenteNF) {
        try {
            DialogsHelper.showWarning("Para análise de Preço de Custo verificando a Opção Preço de Compra (Valor Unitário) o CFOP do item deve estar marcado como Cfop de Compra.");

            HelperTabelaPrecoBase helper = Context.get(HelperTabelaPrecoBase.class);
            List produtos = tblProdutosAtualizar.getSelectedObjects();
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                helper.setValorPrecoCompra(t, StaticObjects.getLogedEmpresa(), pesquisaIndEmpres, buscarSomenteNF);
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);

            }
            tblProdutosAtualizar.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    // The popup is rebuilt on each right click and shown at the click point over the grid. Its
    // single item edits the commissions of the selected row, not of the row under the cursor.
    private void tblProdutosMouseClickedAct(MouseEvent event) {
        if (StaticObjects.getOpcoesFaturamento().getPermitirMultiplasComissoes().equals((short) 1)) {
            JPopupMenu j = new JPopupMenu();
            JMenuItem jm = new JMenuItem("Atualizar Comissões");

            jm.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    openDialog();
                }
            });
            j.add(jm);
            j.show(tblProdutosAtualizar, event.getX(), event.getY());
        }
    }

    // Works on the selected row. It turns the item's commissions into maps for
    // AtualizarComissaoDialog and, when the dialog returns a list, replaces the whole commission
    // list with new objects built from the returned maps. A null result leaves the commissions
    // untouched.
    private void openDialog() {

        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        if (h != null) {
            TabelaPrecoBaseProduto m = (TabelaPrecoBaseProduto) h.get("item");
            List dados = getDadosMultiplasComissoes(m.getComissoes());
            List<HashMap> comissoes = AtualizarComissaoDialog.showDialog(dados, m.getProduto());
            if (comissoes != null) {
                List<TabelaPrecoBaseProdutoComissao> lista = new ArrayList();
                for (HashMap hh : comissoes) {
                    TabelaPrecoBaseProdutoComissao t = new TabelaPrecoBaseProdutoComissao();
                    // The identificador is copied only when the map has one, so entries that came
                    // from existing commissions keep their id and entries added in the dialog have
                    // none.
                    if (hh.get("IDENTIFICADOR") != null) {
                        t.setIdentificador((Long) hh.get("IDENTIFICADOR"));
                    }
                    t.setPercComissao((Double) hh.get("PERC_COMISSAO"));
                    t.setValorVendaInicial((Double) hh.get("VALOR_INICIAL"));
                    t.setValorVendaFinal((Double) hh.get("VALOR_FINAL"));
                    t.setAtivo((Short) hh.get("ATIVO"));
                    t.setTabelaPrecoBaseProduto(m);
                    lista.add(t);
                }
                m.setComissoes(lista);
            }
        }
    }

    // Converts each commission into a map using the key names that openDialog reads back
    // (PERC_COMISSAO, VALOR_INICIAL, VALOR_FINAL, IDENTIFICADOR, ATIVO). The two methods must keep
    // these keys in step. An empty list yields an empty list.
    private List getDadosMultiplasComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {

        List<HashMap> dados = new ArrayList();
        for (TabelaPrecoBaseProdutoComissao t : comissoes) {
            HashMap h = new HashMap();
            h.put("TAB_PRECO_BASE_PRODUTO", t.getTabelaPrecoBaseProduto());
            h.put("PERC_COMISSAO", t.getPercComissao());
            h.put("VALOR_INICIAL", t.getValorVendaInicial());
            h.put("VALOR_FINAL", t.getValorVendaFinal());
            h.put("IDENTIFICADOR", t.getIdentificador());
            h.put("ATIVO", t.getAtivo());
            dados.add(h);
        }
        return dados;

    }

    // A FrameDependenceException from the analysis panel is logged and not rethrown, so the combo
    // is still rebuilt and the panel opens even when that tab cannot be set up.
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
        initCombo();
    }

    // Shows the selected item's price analysis, or empties the analysis panel when the item has
    // none, so an earlier row's analysis is not left on screen. It returns early without a price
    // table or a selection.
    private void showAnalisePreco() {
        if (pnlTabelaPreco.getCurrentObject() == null) {
            return;
        }
        if (tblProdutosAtualizar.getSelectedObject() == null) {
            return;
        }
        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
        if (t.getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 1, true, 1);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }

    }

    // Index -1 (no selection) returns early, and the blank entry at index 0 matches no case. After
    // an action the combo is cleared, so the same option must be picked again to run it once more.
    private void processOption() {
        int index = cmbOpoes.getSelectedIndex();
        if (index < 0) {
            return;
        }

        switch (index) {
            case 1:
                atualizarPrecos(tblProdutosAtualizar.getSelectedObjects());

                cmbOpoes.clear();
                break;
            case 2:
                btnAlterarValorMinimoActionPerformed();
                cmbOpoes.clear();
                break;
            case 3:
                btnAlterarValorMaximoActionPerformed();
                cmbOpoes.clear();
                break;
        }
    }

    // For each selected item it copies the results of the chosen analysis scenarios into the sale,
    // minimum and maximum prices, each through its own CoreUtilityFactory update. A price with no
    // chosen scenario of its type is left as it is.
    private void atualizarPrecos(List selectedObjects) {
        List<TabelaPrecoBaseProduto> temp = getTabProdutos(selectedObjects);
        // An empty or zero decimal-places field falls back to 2, so a scenario result of 12.3456
        // is rounded to two places before it is applied.
        int casasDec = txtNrCasasDecimais.getShort();
        if (casasDec == 0) {
            casasDec = 2;
        }
        for (TabelaPrecoBaseProduto tt : temp) {

            AnalisePrVendaProdCen foundVenda = getCenarioEscolhidoPrecoVenda(tt);
            if (foundVenda != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(tt, ContatoFormatUtil.arrredondarNumero(foundVenda.getResultado(), casasDec));
            }

            AnalisePrVendaProdCen foundMinimo = getCenarioEscolhidoPrecoMinimo(tt);
            if (foundMinimo != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorMinimo(tt, ContatoFormatUtil.arrredondarNumero(foundMinimo.getResultado(), casasDec));
            }
            AnalisePrVendaProdCen foundMaximo = getCenarioEscolhidoPrecoMaximo(tt);
            if (foundMaximo != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorMaximo(tt, ContatoFormatUtil.arrredondarNumero(foundMaximo.getResultado(), casasDec));
            }
        }
        tblProdutosAtualizar.repaint();
    }

    // Pulls the "item" object out of each selected row map, keeping the selection order. The list
    // returned holds TabelaPrecoBaseProduto objects, not row maps.
    private List getTabProdutos(List selectedObjects) {

        List<Map> h = selectedObjects;
        List temp = new LinkedList();
        for (Map map : h) {
            temp.add(map.get("item"));
        }
        return temp;
    }

    // Returns the first scenario of the item's analysis whose cenarioEscolhido equals 1 and whose
    // type is PRECO_VENDA. It returns null when the item has no analysis or no scenario matches.
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoVenda(TabelaPrecoBaseProduto r) {

        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream().filter
        (i -> i.getCenarioEscolhido() == 1
        && ToolMethods.isEquals(i.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_VENDA.getValue())).findFirst();
        if (found.isPresent()) {
            return found.get();

        }

        return null;
    }

    // Same search as the sale-price version, but for the PRECO_MINIMO type.
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoMinimo(TabelaPrecoBaseProduto r) {

        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream().filter
        (i -> i.getCenarioEscolhido() == 1
        && ToolMethods.isEquals(i.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_MINIMO.getValue())).findFirst();
        if (found.isPresent()) {
            return found.get();

        }

        return null;
    }

    // Same search as the sale-price version, but for the PRECO_MAXIMO type.
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoMaximo(TabelaPrecoBaseProduto r) {

        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream().filter
        (i -> i.getCenarioEscolhido() == 1
        && ToolMethods.isEquals(i.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_MAXIMO.getValue())).findFirst();
        if (found.isPresent()) {
            return found.get();

        }

        return null;

    }

    // The entry order fixes the meaning of each index in processOption: 0 is the blank no-action
    // entry, 1 applies the analysis prices, 2 sets the minimum price and 3 sets the maximum price.
    // Reordering these strings changes which action runs.
    private void initCombo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("");
        m.addElement("Atualizar Preços Conf. Analise(Selecionados)");
        m.addElement("Atualizar Preço Mínimo");
        m.addElement("Atualizar Preço Máximo");

        cmbOpoes.setModel(m);

    }

    // The table check comes first, so leaving the id field while no price table is chosen shows
    // the table message even when the field is empty.
    private void addProdutoID(Long aLong) throws ExceptionService {
        TabelaPrecoBase tabela = getTabelaPrecoIndividual();
        if (tabela == null) {
            return;
        }

        // Null, zero and negative ids are ignored silently.
        if ((aLong == null) || (aLong <= 0L)) {
            return;
        }

        // Looks up a single product whose identificador equals the typed id. validarProduto then
        // filters out missing, inactive and already-listed products before adicionarItemTabela
        // runs.
        Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getProdutoDAO(), "identificador", aLong, 0);
        if (validarProduto(p)) {
            adicionarItemTabela(p, tabela);
        }

    }

    // Same flow as addProdutoID, but looks up the product by codigoAuxiliar. Blank or
    // whitespace-only text is ignored.
    private void addProdutoCodigoAuxiliar(String text) throws ExceptionService {
        TabelaPrecoBase tabela = getTabelaPrecoIndividual();
        if (tabela == null) {
            return;
        }

        if ((text == null) || (text.trim().length() == 0)) {
            return;
        }

        Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", text, 0);
        if (validarProduto(p)) {
            adicionarItemTabela(p, tabela);
        }
    }

    // Returns true only for a product that exists, has ativo equal to 1, and is not yet in the
    // grid. Missing and inactive products get a message; a duplicate is rejected silently, so
    // leaving the field again with the same value shows nothing.
    private boolean validarProduto(Produto p) {
        if (p == null) {
            DialogsHelper.showInfo("Produto não encontrado.");
            return false;
        }
        if ((p.getAtivo() == null) || (p.getAtivo() != 1)) {
            DialogsHelper.showInfo("Produto inativo.");
            return false;
        }
        if (!itemAindaNaoAdicionado(p)) {
            return false;
        }
        return true;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    // Each exit from either field tries to add the product the field currently holds. Service
    // errors are logged and shown as a generic message.
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdProduto)) {
            try {
                addProdutoID(txtIdProduto.getLong());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao adicionar o produto.");
            }
        } else if (e.getSource().equals(txtCodAuxProduto)) {
            try {
                addProdutoCodigoAuxiliar(txtCodAuxProduto.getText());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao adicionar o produto.");
            }
        }
    }

    // With no manufacturer, species or subspecies filter from the dialog, the minimum price is
    // applied to the selected rows. With any filter, it is applied to every grid row that matches
    // all the filters given. A cancelled dialog (null) changes nothing.
    private void btnAlterarValorMinimoActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoMinimoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Double desconto = (Double) h.get("desconto");
        Short opcaoValor = (Short) h.get("opcaoValor");
        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutosAtualizar.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutosAtualizar.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMinimo(produto, opcaoValor, desconto);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            // The filters combine with AND. For example, when both a manufacturer and a species
            // are given, a row is changed only when its product matches both.
            for (Object object : tblProdutosAtualizar.getObjects()) {
                boolean aux = true;

                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                if (fabricante != null) {
                    aux = (aux && produto.getProduto().getFabricante().equals(fabricante));
                }

                if (especie != null) {
                    aux = (aux && produto.getProduto().getEspecie().equals(especie));
                }

                if (subEspecie != null) {
                    aux = (aux && produto.getProduto().getSubEspecie().equals(subEspecie));
                }

                if (aux) {
                    calcularPrecoMinimo(produto, opcaoValor, desconto);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutosAtualizar.repaint();
    }

    // With opcaoValor 1 the discount is a percent: sale 200 with 10 gives a minimum of 200 - 20 =
    // 180 and a percent of 10. Otherwise it is an amount: 30 gives a minimum of 170 and a percent
    // of 30 × 100 / 200 = 15. Values are rounded to 6 places.
    private void calcularPrecoMinimo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double desconto) {
        Double valorMinimo = 0.0;
        Double percMinimo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            valorMinimo = ContatoFormatUtil.arrredondarNumero((produto.getValorVenda().doubleValue()
                    - (produto.getValorVenda().doubleValue() * desconto / 100.0)), 6);
            percMinimo = desconto;
        } else {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda().doubleValue() - desconto, 6);
            percMinimo = ContatoFormatUtil.arrredondarNumero((desconto.doubleValue() * 100.0) / produto.getValorVenda().doubleValue(), 6);
        }
        // Both results are clamped at zero. For example, an amount of 250 on a sale of 200 would
        // give -50 and is stored as 0.0.
        if (valorMinimo < 0.0) {
            valorMinimo = 0.0;
        }
        if (percMinimo < 0.0) {
            percMinimo = 0.0;
        }
        produto.setValorMinimo(valorMinimo);
        produto.setPercMinimo(percMinimo);
    }

    // Mirrors btnAlterarValorMinimoActionPerformed, using AlterarPrecoMaximoDialog and its
    // "acrescimo" value. Selected rows are changed when no filter is given; otherwise every row
    // matching all the given manufacturer, species and subspecies filters is changed.
    private void btnAlterarValorMaximoActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoMaximoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");

        Double acrescimo = (Double) h.get("acrescimo");
        Short opcaoValor = (Short) h.get("opcaoValor");
        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutosAtualizar.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }

            for (Object object : tblProdutosAtualizar.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutosAtualizar.getObjects()) {
                boolean aux = true;

                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");

                if (fabricante != null) {
                    aux = (aux && produto.getProduto().getFabricante().equals(fabricante));
                }

                if (especie != null) {
                    aux = (aux && produto.getProduto().getEspecie().equals(especie));
                }

                if (subEspecie != null) {
                    aux = (aux && produto.getProduto().getSubEspecie().equals(subEspecie));
                }

                if (aux) {
                    calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutosAtualizar.repaint();
    }

    // With opcaoValor 1 the increase is a percent: sale 200 with 10 gives a maximum of 220 and a
    // percent of 10. Otherwise it is an amount: 30 gives a maximum of 230 and a percent of 15.
    // Values are rounded to 6 places, and negative results are clamped to 0.0.
    private void calcularPrecoMaximo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double acrescimo) {
        Double valorMaximo = 0.0;
        Double percMaximo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            valorMaximo = ContatoFormatUtil.arrredondarNumero((produto.getValorVenda().doubleValue()
                    + (produto.getValorVenda().doubleValue() * acrescimo / 100.0)), 6);
            percMaximo = acrescimo;
        } else {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda().doubleValue() + acrescimo, 6);
            percMaximo = ContatoFormatUtil.arrredondarNumero((acrescimo.doubleValue() * 100.0) / produto.getValorVenda().doubleValue(), 6);
        }
        if (valorMaximo < 0.0) {
            valorMaximo = 0.0;
        }
        if (percMaximo < 0.0) {
            percMaximo = 0.0;
        }
        produto.setValorMaximo(valorMaximo);
        produto.setPercMaximo(percMaximo);
    }
    
     // Needs a chosen price table. It adds the product of every item on the third-party invoices
     // picked in the finder, skipping products already listed, and then opens the cost update for
     // the grid.
     private void btnBuscarProdutosNFTercActionPerformed() throws ExceptionService{
        TabelaPrecoBase tab = (TabelaPrecoBase) pnlTabelaPreco.getCurrentObject();
        if (tab == null){
            DialogsHelper.showInfo("Selecione uma tabela de preço.");
            return;
        }
        List<NotaFiscalTerceiros> notas = null;
        // When the billing option equals 1, the finder is opened through findWithouFixedRest
        // instead of find.
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getPesquisarNFTerceirosOutraEmpresa(), (short) 1)){
            notas = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        }else{
            notas = FinderFrame.find(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        }
        
        for (NotaFiscalTerceiros nota : notas) {
            for (ItemNotaTerceiros it : nota.getItemNotaTerceiros()) {
                adicionarItemTabela(it.getProduto(), tab);
            }

        }
        // All rows are selected before the cost dialog opens, so the cost update covers every row
        // in the grid, including rows that were there before this search.
        tblProdutosAtualizar.selectAll();
        btnBuscarUltPrecoCustoActionPerformed();
    }
    
    // Same flow as the third-party invoice search, using own invoices through FinderFrame.find
    // with no billing-option switch.
    private void btnBuscarProdutosNFPropriaActionPerformed() throws ExceptionService{
       TabelaPrecoBase tab = (TabelaPrecoBase) pnlTabelaPreco.getCurrentObject();
        if (tab == null){
            DialogsHelper.showInfo("Selecione uma tabela de preço.");
            return;
        }
        List<NotaFiscalPropria> notas = FinderFrame.find(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        for (NotaFiscalPropria nota : notas) {
            for (ItemNotaFiscalPropria it : nota.getItensNotaPropria()) {
                adicionarItemTabela(it.getProduto(), tab);
            }

        }
        tblProdutosAtualizar.selectAll();
        btnBuscarUltPrecoCustoActionPerformed();
    }

    // Single entry point used by every add path (id, auxiliary code, product search and both
    // invoice searches), so all of them share the duplicate check in adicionarItemTabelaInd.
    private void adicionarItemTabela(Produto produto, TabelaPrecoBase tab) throws ExceptionService{
        
        
            adicionarItemTabelaInd(tab, produto);
        
    }

    // Uses the persisted item for this product when one exists. Otherwise it creates a new one,
    // but only if the product is not already listed. A product that is already a row is never
    // added again.
    private void adicionarItemTabelaInd(TabelaPrecoBase tabelaBase, Produto produto) throws ExceptionService{
        TabelaPrecoBaseProduto tab = getItemTabela(produto, tabelaBase);
        if ((tab == null) && (itemAindaNaoAdicionado(produto))) {
            tab = newItemTabelaPrecoBaseProduto(produto);
        }
        if ((tab != null) && (itemAindaNaoAdicionado(produto))) {
            // Row map layout: "item" holds the editable TabelaPrecoBaseProduto, "valorCusto" and
            // "valorVenda" keep the values it had when added, and "log" starts as null. Only
            // "item" is written again by the actions in this class.
            HashMap h = new HashMap();
            h.put("item", tab);
            h.put("valorCusto", tab.getValorCusto());
            h.put("valorVenda", tab.getValorVenda());
            h.put("log", null);
            tblProdutosAtualizar.addRow(h);
        }
    }

    private ContatoNewButton btnAdicionar;
    private ContatoButton btnBuscarProdutosNF;
    private ContatoButton btnBuscarProdutosNFPropria;
    private ContatoButton btnBuscarUltPrecoCusto;
    private ContatoDeleteButton btnRemover;
    private ContatoConfirmButton btnSalvar;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirPercTributario;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirTipoItem;
    private ContatoCheckBox chcExibirUltCompra;
    private ContatoCheckBox chcExibirUltModificacao;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcValidarPrecos;
    // Options combo whose item events run processOption. Its entries come from initCombo and are
    // rebuilt again in afterShow.
    private ContatoComboBox cmbOpoes;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane3;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodAuxProduto;
    private ContatoLabel lblIdProduto;
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd;
    private ContatoPanel pnlAtualizarValores;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    // Price-table search panel. Its current object is the table used by the add, show and save
    // actions, and a new pick clears the grid through objectFindChanged.
    private SearchEntityFrame pnlTabelaPreco;
    private UltimosCustosProdFrame pnlUltimosCustos;
    // Product grid. Each row is a HashMap whose "item" key holds the TabelaPrecoBaseProduto being
    // edited, and its selection drives the three lower tabs.
    private ContatoTable tblProdutosAtualizar;
    private ContatoTextField txtCodAuxProduto;
    private ContatoLongTextField txtIdProduto;
    // Decimal places used to round analysis results in atualizarPrecos. Zero or empty means 2.
    private ContatoShortTextField txtNrCasasDecimais;

}
