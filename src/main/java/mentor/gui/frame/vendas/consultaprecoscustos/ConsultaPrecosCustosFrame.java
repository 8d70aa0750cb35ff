/*
 * Swing panel that shows, for each chosen product, its stock balances by stock center, its latest
 * purchase entries and its sales price tables. Products come in from the search field or from a
 * finder dialog. Each addition starts a MentorRunnable that queries three services and caches the
 * results in mapProd under that product. Selecting a row in the product table fills the three
 * detail tables from that cache, so the displayed data is only as fresh as the last load or
 * recalculation. The checkboxes on the options tab are read when a load runs, which is why the
 * Recalcular button reloads every cached product.
 */
package mentor.gui.frame.vendas.consultaprecoscustos;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoesestoque.EnumConstOpEstoqueOp;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesestoque.HelperOpcoesEstoque;
import com.touchcomp.basementorservice.service.impl.grupousuariocentroEstoque.ServiceGrupoUsuarioCentroEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosEstColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosEstTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosProdColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosProdTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosVendaColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosVendaTableModel;
import mentor.service.StaticObjects;

import mentorcore.finder.BaseFilter;

public class ConsultaPrecosCustosFrame
        extends JPanel
        implements EntityChangedListener {

    /**
     * Cache from product to a map holding its three detail lists under the DETALHES_ keys. The
     * load tasks write it and the selection listener reads it. Lookups depend on Produto equality,
     * and entries are never removed, so the Recalcular button reloads every product that has ever
     * been loaded.
     */
    private Map<Produto, Map> mapProd = new ConcurrentHashMap<Produto, Map>();

    /**
     * Fetched once at construction and used only to test whether the user's group may see a given
     * stock center.
     */
    private final ServiceGrupoUsuarioCentroEstoqueImpl service = (ServiceGrupoUsuarioCentroEstoqueImpl) ConfApplicationContext.getBean(ServiceGrupoUsuarioCentroEstoqueImpl.class);
    /**
     * Builds the stock options object whose item list decides whether stock rows are filtered by
     * group permission.
     */
    private final HelperOpcoesEstoque helper = (HelperOpcoesEstoque) ConfApplicationContext.getBean(HelperOpcoesEstoque.class);

    private static final TLogger logger = TLogger.get(ConsultaPrecosCustosFrame.class);

    /**
     * Keys for the per-product cache map. The selection listener reads the same three keys that
     * the load tasks write.
     */
    private final String DETALHES_ESTOQUE = "detalhes_estoque";
    private final String DETALHES_ULT_COMPRA = "detalhes_ult_compra";
    private final String DETALHES_PRECOS = "detalhes_preco";

    public ConsultaPrecosCustosFrame() {
        // initComponents must run first, because initFields configures the tables, checkboxes and
        // search panel that it creates.
        initComponents();
        initFields();
    }

    private void initFields() {

        putClientProperty("ACCESS", -10);
        // This must come before initTableUltimasCompras below, because that method reads this
        // checkbox to build the purchase column model.
        exibirValorCusto(true);

        // Restricts the product search to records whose "ativo" field equals 1.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1))));
        pnlProduto.addEntityChangedListener(this);

        // Replaces the placeholder model from initComponents with the product model. Its first
        // column must hold the product identifier, because selectProduto matches on column 0.
        tblProdutos.setModel(new ConsPrecoCustosProdTableModel(null));
        tblProdutos.setColumnModel(new ConsPrecoCustosProdColumnModel());
        // Each selection change repaints all three detail tables from the cache, so no query runs
        // on selection.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // An empty selection, including the one caused by clearSelection during a load,
                // empties every detail table.
                if (tblProdutos.getSelectedObject() == null) {
                    tblPrecosVendas.clear();
                    tblEstoque.clear();
                    tblUltimasCompras.clear();
                } else {
                    // A product can be in the table before its load task has stored an entry. In
                    // that case infoProd is null and the tables are cleared rather than showing
                    // another product's data.
                    Map infoProd = mapProd.get((Produto) tblProdutos.getSelectedObject());
                    if (infoProd != null) {
                        // Stock rows pass through the group permission filter each time they are
                        // shown. The cache therefore keeps every stock center, and a change to the
                        // option applies on the next selection without a reload.
                        tblEstoque.addRows(getCentroEstoquesLiberadosGrupoUsuario((List<SaldoEstoqueGeral>) infoProd.get(DETALHES_ESTOQUE)), false);
                        tblPrecosVendas.addRows((List) infoProd.get(DETALHES_PRECOS), false);
                        tblUltimasCompras.addRows((List) infoProd.get(DETALHES_ULT_COMPRA), false);
                    } else {
                        tblEstoque.clear();
                        tblPrecosVendas.clear();
                        tblUltimasCompras.clear();
                    }
                }
            }
        });

        tblPrecosVendas.setModel(new ConsPrecoCustosVendaTableModel(null));
        tblPrecosVendas.setColumnModel(new ConsPrecoCustosVendaColumnModel(true));

        tblEstoque.setModel(new ConsPrecoCustosEstTableModel(null));
        tblEstoque.setColumnModel(new ConsPrecoCustosEstColumnModel(true));

        initTableUltimasCompras();

    }

    /**
     * When the stock option is affirmative, builds a new list that keeps only the balances whose
     * stock center returns a non-null permission for the logged user's group. For example, three
     * balances with permission on two centers yield two rows. In that branch a null or empty input
     * gives an empty list. When the option is off, the input list is returned unchanged, null
     * included.
     */
    private List<SaldoEstoqueGeral> getCentroEstoquesLiberadosGrupoUsuario(List<SaldoEstoqueGeral> estoques) {
        // The options are rebuilt from StaticObjects on every call, so the current value is used
        // for each selection.
        if (CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesEstoque(true)).getItens(), EnumConstOpEstoqueOp.VERIFICAR_ACESSO_CENTRO_EST_GRUPO_USUARIO_CONSULTAR_PRECOS)) {
            List<SaldoEstoqueGeral> ret = new ArrayList<>();
            if (ToolMethods.isWithData(estoques)) {
                for (SaldoEstoqueGeral se : estoques) {
                    if (service.findPermissaoGrupoAcessoCentroEstoque(StaticObjects.getGrupoUsuario(), se.getCentroEstoque()) != null) {
                        ret.add(se);
                    }
                }
            }
            return ret;
        } else {
            return estoques;
        }
    }

    /**
     * Rebuilds the purchase table model and column model from the three checkbox states. Each load
     * and recalculation calls it first, so the visible columns match the flags that
     * getInfoUltCompra passes to the service in the same run. Old rows disappear with the replaced
     * model until the next selection refills the table.
     */
    private void initTableUltimasCompras() {
        tblUltimasCompras.setModel(new ConsPrecoCustosCompraTableModel(null));
        tblUltimasCompras.setColumnModel(
                new ConsPrecoCustosCompraColumnModel(chcExibirValorCusto.isSelected(),
                        chcExibirUltPrecoCompra.isSelected(),
                        chcExibirUltimoValorCompra.isSelected()));
    }

    /**
     * Generated layout. The top row holds the product search panel and a button panel. Below them,
     * a "Consulta" tab contains a vertical split: products on top, and underneath another vertical
     * split whose upper half is a horizontal split of stock (left) and last purchases (right),
     * with sales prices in the lower half. An "Opções" tab holds the four checkboxes.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        autoCompleteSearchProdutoFrame1 = new mentor.gui.components.swing.entityfinder.especificos.produto.AutoCompleteSearchProdutoFrame();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoSplitPane3 = new contato.swing.ContatoSplitPane();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblEstoque = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblUltimasCompras = new contato.swing.ContatoTable();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblPrecosVendas = new contato.swing.ContatoTable();
        lblStatus = new contato.swing.ContatoLabel();
        contatoPanel8 = new contato.swing.ContatoPanel();
        chcExibirUltPrecoCompra = new contato.swing.ContatoCheckBox();
        chcExibirUltimoValorCompra = new contato.swing.ContatoCheckBox();
        chcExibirVlrFornNaoPercenceGrEmpresa = new contato.swing.ContatoCheckBox();
        chcExibirValorCusto = new contato.swing.ContatoCheckBox();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnProdutos = new contato.swing.ContatoSearchButton();
        contatoConfirmButton1 = new contato.swing.ContatoConfirmButton();
        pnlProduto = new mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame();

        setLayout(new java.awt.GridBagLayout());

        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // Placeholder four-column model. initFields replaces this model and the column model for
        // every table.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        // This constraints object is reassigned for each nested panel rather than shared, so
        // editing one placement does not affect the others.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints1);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        contatoSplitPane2.setDividerLocation(300);
        contatoSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // Sets the initial width of the stock table. The last-purchases table takes the rest of
        // the horizontal split.
        contatoSplitPane3.setDividerLocation(500);

        tblEstoque.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblEstoque);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.3;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel5.add(jScrollPane4, gridBagConstraints1);

        contatoSplitPane3.setLeftComponent(contatoPanel5);

        tblUltimasCompras.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblUltimasCompras);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel6.add(jScrollPane5, gridBagConstraints1);

        contatoSplitPane3.setRightComponent(contatoPanel6);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel3.add(contatoSplitPane3, gridBagConstraints1);

        contatoSplitPane2.setLeftComponent(contatoPanel3);

        tblPrecosVendas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblPrecosVendas);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints1);

        contatoSplitPane2.setRightComponent(contatoPanel4);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints1);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        // The split area sits in row 2 of the consulta tab, below the status label in row 1, and
        // spans four grid columns.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoSplitPane1, gridBagConstraints);

        lblStatus.setForeground(new java.awt.Color(51, 51, 255));
        // Initial text only. The load task overwrites it with its progress messages.
        lblStatus.setText("Aguardando Produtos...");
        lblStatus.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel7.add(lblStatus, gridBagConstraints);

        contatoTabbedPane1.addTab("Consulta", contatoPanel7);

        // Read at load time and passed both to the purchase column model and to the purchase entry
        // query.
        chcExibirUltPrecoCompra.setText("Exibir último preço de compra (Valor + ICMS ST + IPI)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcExibirUltPrecoCompra, gridBagConstraints);

        chcExibirUltimoValorCompra.setText("Exibir último valor unitário de compra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcExibirUltimoValorCompra, gridBagConstraints);

        // Read through isSelectedFlag and passed to the purchase entry query together with the
        // logged company's group.
        chcExibirVlrFornNaoPercenceGrEmpresa.setText("Consultar Entradas onde o fornecedor não faça parte do grupo de empresas vinculado a empresa logada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(chcExibirVlrFornNaoPercenceGrEmpresa, gridBagConstraints);

        // Feeds only the purchase column model. No service query reads this checkbox.
        chcExibirValorCusto.setText("Exibir valor de custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcExibirValorCusto, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        // The tabbed pane fills row 3 across two columns, under the search panel and the buttons.
        add(contatoTabbedPane1, gridBagConstraints);

        // Opens the product finder dialog and loads every product the user picks.
        btnProdutos.setText("Add Produtos");
        btnProdutos.setMaximumSize(new java.awt.Dimension(150, 25));
        btnProdutos.setMinimumSize(new java.awt.Dimension(150, 25));
        btnProdutos.setPreferredSize(new java.awt.Dimension(150, 25));
        btnProdutos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutosActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnProdutos, new java.awt.GridBagConstraints());

        // Reloads every cached product using the current checkbox states.
        contatoConfirmButton1.setText("Recalcular");
        contatoConfirmButton1.setMinimumSize(new java.awt.Dimension(150, 25));
        contatoConfirmButton1.setPreferredSize(new java.awt.Dimension(150, 25));
        contatoConfirmButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoConfirmButton1ActionPerformed(evt);
            }
        });
        contatoPanel9.add(contatoConfirmButton1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The product search panel spans rows 0 and 1 at column 0, beside the button panel at
        // column 1.
        add(pnlProduto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnProdutosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutosActionPerformed
        addProdutos();
    }//GEN-LAST:event_btnProdutosActionPerformed

    private void contatoConfirmButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoConfirmButton1ActionPerformed
        recalcular();
    }//GEN-LAST:event_contatoConfirmButton1ActionPerformed

    /**
     * Ignored. Only a completed search, handled in objectFindChanged, adds a product.
     */
    public void objectChanged(Object objectChanged, Object objectSource) {

    }

    public void objectFindChanged(Object objectFound, Object objectSource) {
        // Reads the panel's current object instead of the objectFound argument. A null result
        // becomes a one-element array holding null, and both addProduto and the load loop skip
        // that element.
        Produto p = (Produto) pnlProduto.getCurrentObject();
        addProduto(p);
    }

    /**
     * Adds each non-null product that is not yet a table row, then loads data for the whole array.
     * A product already in the table is not duplicated but still has its data reloaded. A null
     * array returns at once.
     */
    private void addProduto(Produto... p) {
        if (p == null) {
            return;
        }

        for (Produto produto : p) {
            // The duplicate check uses the list's contains, and therefore Produto equality, the
            // same equality used by the mapProd keys.
            if (tblProdutos.getObjects().contains(produto) == false) {
                if (produto != null) {
                    tblProdutos.addRow(produto);
                }
            }
        }

        // Receives the original array, including duplicates and nulls, since atualizarInfoProd
        // filters nulls itself.
        atualizarInfoProd(p);
    }

    /**
     * Wraps the queries in a MentorRunnable and hands it to the main frame to register and start,
     * so the method returns before any data has loaded. A null array starts no task.
     */
    private void atualizarInfoProd(final Produto... produtos) {

        if (produtos == null) {
            return;
        }

        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando dados") {

            @Override
            public void run() {
                try {
                    // Done before any query so that the purchase columns reflect the checkbox
                    // states this run passes to getInfoUltCompra.
                    initTableUltimasCompras();
                    lblStatus.setText("Pesquisando informações");
                    for (Produto p : produtos) {
                        if (p != null) {
                            // An existing entry is reused and its three values are overwritten, so
                            // reloading a product replaces its data rather than adding a second
                            // entry.
                            Map infoProd = mapProd.get(p);
                            if (infoProd == null) {
                                infoProd = new TreeMap<>();
                                mapProd.put(p, infoProd);
                            }
                            // The three queries run one after another for each product. A failure
                            // in any of them jumps to the catch, which leaves the remaining
                            // products of this call unloaded and the status still reading
                            // "Pesquisando informações".
                            infoProd.put(DETALHES_ESTOQUE, getInfoEstoque(p));
                            infoProd.put(DETALHES_ULT_COMPRA, getInfoUltCompra(p));
                            infoProd.put(DETALHES_PRECOS, getInfoTabPrecos(p));
                            // The entry is filled before the selection changes. Clearing first
                            // makes the listener run twice, once emptying the tables and once
                            // refilling them for p, even if p was already selected. After the
                            // loop, the last non-null product found in the table is the selected
                            // one.
                            tblProdutos.clearSelection();
                            selectProduto(p);
                        }
                    }
                    lblStatus.setText("Pesquisa finalizada");
                } catch (Exception ex) {
                    // Errors are logged and shown in a dialog instead of escaping the runnable.
                    TLogger.get(this.getClass()).error(ex);
                    DialogsHelper.showError("Erro ao calcular os valores: " + ex.getMessage());
                }
            }

        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Scans the rows in order and selects the first one whose column 0 value equals p's
     * identifier. With identifiers 10, 25 and 31 in rows 0 to 2, a product with identifier 25
     * selects row 1. When nothing matches, the selection stays cleared.
     */
    private void selectProduto(Produto p) {
        for (int i = 0; i < tblProdutos.getModel().getRowCount(); i++) {
            Object val = tblProdutos.getValueAt(i, 0);
            if (ToolMethods.isEquals(val, p.getIdentificador())) {
                tblProdutos.setSelectRows(i, i);
                break;
            }
        }
    }

    /**
     * Passes the product's identifier as both ends of the product range, so only this product's
     * balances are returned, with the current date and the listed enum constants as the remaining
     * criteria. The list is returned as Object, and the selection listener casts it to a list of
     * SaldoEstoqueGeral.
     */
    private Object getInfoEstoque(Produto p) {

        ServiceSaldoEstoqueImpl service = (ServiceSaldoEstoqueImpl) Context.get(ServiceSaldoEstoqueImpl.class);
        List aux = service.findSaldoProdutoLista(
                p.getIdentificador(), p.getIdentificador(),
                0l, 9999l, new Date(),
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, null);
        return aux;
    }

    /**
     * Requests 5 of the product's entries. Both checkbox flags and the group flag are read when
     * this runs, so changing them later has no effect until the next load or recalculation.
     */
    private Object getInfoUltCompra(Produto p) {
        ServiceNotaFiscalTerceirosImpl service = (ServiceNotaFiscalTerceirosImpl) Context.get(ServiceNotaFiscalTerceirosImpl.class);
        return service.getUltimasEntradasProd(p.getIdentificador(), 5, chcExibirUltPrecoCompra.isSelected(), chcExibirUltimoValorCompra.isSelected(), chcExibirVlrFornNaoPercenceGrEmpresa.isSelectedFlag(), StaticObjects.getLogedEmpresa().getGrupoEmpresa());
    }

    /**
     * The result is stored as is and shown in the sales price table without filtering.
     */
    private Object getInfoTabPrecos(Produto p) {
        ServiceTabelaPrecoBaseProdutoImpl service = (ServiceTabelaPrecoBaseProdutoImpl) Context.get(ServiceTabelaPrecoBaseProdutoImpl.class);
        return service.getTabPrecoBaseProdsAtivos(p);
    }

    /**
     * An empty selection in the finder produces an empty array. In that case no rows are added,
     * and the load task still runs, setting the status to "Pesquisa finalizada" without any query.
     */
    private void addProdutos() {
        List<Produto> produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        addProduto(produtos.toArray(new Produto[]{}));
    }

    /**
     * Unlike addProduto, this walks every product key in mapProd, whether or not the user just
     * added it. Each product is reloaded with the current checkbox states, and then a single
     * product is reselected so the detail tables repaint.
     */
    private void recalcular() {

        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando dados") {

            @Override
            public void run() {
                initTableUltimasCompras();
                Set<Produto> produtos = mapProd.keySet();
                // first ends up as the first key in map iteration order, which is not the
                // order products were added. So after recalculating, the selected row can differ
                // from the one selected before.
                Produto first = null;
                for (Produto p : produtos) {
                    // Every key came from atualizarInfoProd, which always stores a map with the
                    // key, so infoProd is not null here.
                    Map infoProd = mapProd.get(p);
                    infoProd.put(DETALHES_ESTOQUE, getInfoEstoque(p));
                    infoProd.put(DETALHES_ULT_COMPRA, getInfoUltCompra(p));
                    infoProd.put(DETALHES_PRECOS, getInfoTabPrecos(p));
                    if (first == null) {
                        first = p;
                    }
                }
                tblProdutos.clearSelection();
                // With an empty cache, first stays null, the selection is just cleared, and the
                // success message still appears.
                if (first != null) {
                    selectProduto(first);
                }
                DialogsHelper.showInfo("Dados recalculados com sucesso.");
            }

        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    // <editor-fold defaultstate="collapsed" desc=" Views ">
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.entityfinder.especificos.produto.AutoCompleteSearchProdutoFrame autoCompleteSearchProdutoFrame1;
    private contato.swing.ContatoSearchButton btnProdutos;
    protected contato.swing.ContatoCheckBox chcExibirUltPrecoCompra;
    protected contato.swing.ContatoCheckBox chcExibirUltimoValorCompra;
    protected contato.swing.ContatoCheckBox chcExibirValorCusto;
    protected contato.swing.ContatoCheckBox chcExibirVlrFornNaoPercenceGrEmpresa;
    private contato.swing.ContatoConfirmButton contatoConfirmButton1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoSplitPane contatoSplitPane3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private contato.swing.ContatoLabel lblStatus;
    private mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame pnlProduto;
    protected contato.swing.ContatoTable tblEstoque;
    protected contato.swing.ContatoTable tblPrecosVendas;
    protected contato.swing.ContatoTable tblProdutos;
    protected contato.swing.ContatoTable tblUltimasCompras;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    public void exibirValorCusto(boolean exibir) {
        // Only sets the checkbox. The purchase column model reads it at the next
        // initTableUltimasCompras, so a call after construction takes effect on the next load or
        // recalculation.
        chcExibirValorCusto.setSelected(exibir);
    }
}
