package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.GrupoProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.GrupoProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabAnalPrecoCenarioColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabAnalPrecoCenarioTableModel;
import mentor.service.StaticObjects;

/*
 * Frame of the base price table. It sets up the product, product group and
 * price-analysis tables and handles the popup that updates the commissions of
 * a base price table product.
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    private Timestamp dataAtualizacao;

    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private AtualizarProdTabBaseIndFrame pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();
    private ContatoButton btnAdicionarItensAnalisePreco;
    private ContatoButton btnAdicionarItensAnalisePreco1;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoSearchButton btnAdicionarUF1;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarMargemLucroGrProd1;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd1;
    private ContatoButton btnBuscarUltPrecoCustoGrProd;
    private ContatoButton btnBuscarUltPrecoCustoGrProd1;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoSearchButton btnPesquisarGrupoProdutos1;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoButton btnRemoverItensAnalisePreco1;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoDeleteButton btnRemoverUF1;
    private ContatoCheckBox chcExibirBonus;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirEspecie1;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirFabricante1;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirPercMinMax1;
    private ContatoCheckBox chcExibirPercTributario;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirSubespecie1;
    private ContatoCheckBox chcExibirTipoItem;
    private ContatoCheckBox chcExibirUltCompra;
    private ContatoCheckBox chcExibirUltModificacao;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcTabelaUsoInterno;
    private ContatoCheckBox chcValidarPrecos;
    private ContatoCheckBox chcValidarPrecos1;
    private ContatoCheckBox ckbTabelaPrincipal;
    private ContatoCheckBox ckbTabelaPrincipal1;
    private MentorComboBox cmbMoeda;
    private MentorComboBox cmbMoeda1;
    private ContatoComboBox cmbOpoes;
    private ContatoComboBox cmbOpoes1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoButtonGroup groupTipoExibicao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMoeda;
    private ContatoLabel lblMoeda1;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos1;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos2;
    private ContatoPanel pnlPadroes;
    private ContatoPanel pnlPadroes1;
    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;
    private ContatoSplitPane pnlSplit;
    private ContatoSplitPane pnlSplit1;
    private SearchEntityFrame pnlTabelaPrecoVinculada;
    private UltimosCustosProdFrame pnlUltimosCustos;
    private UltimosCustosProdFrame pnlUltimosCustos1;
    private ContatoRadioButton rdbExibirAnalise;
    private ContatoRadioButton rdbExibirAnalise1;
    private ContatoRadioButton rdbExibirEvolucao;
    private ContatoRadioButton rdbExibirEvolucao1;
    private ContatoRadioButton rdbNaoExibir;
    private ContatoRadioButton rdbNaoExibir1;
    private ContatoTabbedPane tabEvolucao;
    private ContatoTabbedPane tabEvolucao1;
    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblGrupoProdutos1;
    private ContatoTable tblItensAnalisePreco;
    private ContatoTable tblItensAnalisePreco1;
    private ContatoTable tblProdutos;
    private ContatoTable tblProdutos1;
    private ContatoTable tblUF;
    private ContatoTable tblUF1;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrCasasDecimais;
    private ContatoShortTextField txtNrCasasDecimais1;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercComissao1;
    private ContatoDoubleTextField txtPercMargem1;
    private ContatoDoubleTextField txtPercMargem2;
    private ContatoDoubleTextField txtPercMaxComissao;
    private ContatoDoubleTextField txtPercMaxComissao1;
    private ContatoDoubleTextField txtPercMaxPreco;
    private ContatoDoubleTextField txtPercMaxPreco1;
    private ContatoDoubleTextField txtPercMinComissao;
    private ContatoDoubleTextField txtPercMinComissao1;
    private ContatoDoubleTextField txtPercMinPreco;
    private ContatoDoubleTextField txtPercMinPreco1;
    private ContatoDoubleTextField txtTolerancia1;
    private ContatoDoubleTextField txtToleranciaAbaixo;
    private ContatoDoubleTextField txtToleranciaAcima;

    public TabelaPrecoBaseFrame() {
        initComponents();
        initFields();
        initTables();

        // This tab is added after initComponents, because the tabbed pane does not exist before
        // that call. It therefore appears after the tabs created there.
        contatoTabbedPane1.addTab("Atualizar Produtos Individuais", pnlAtualizarProdutosIndividuais);
    }

    private void initTables() {
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setGetOutTableLastCell(false);
        // The model starts with no rows, and the rows are supplied later. Each row is a HashMap
        // whose "item" key holds the TabelaPrecoBaseProduto, and the listeners and the popup below
        // rely on that key.
        tblProdutos.setModel(new ProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) h.get("item");
                // The "item" object is read before the model writes the edited value and put back
                // afterwards, so the row map keeps pointing at the same TabelaPrecoBaseProduto
                // even if the parent setValueAt replaces that entry.
                super.setValueAt(aValue, row, column);
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblProdutos.setColumnModel(new ProdutoTabBaseColumnModel());
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showLastStats();
            }

            private void showLastStats() {

                // Deferred to the event queue so the side panels are refreshed after the selection
                // change has finished. While a selection is being cleared or rebuilt, the selected
                // object can be null, and that case is handled below.
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        HashMap h = (HashMap) tblProdutos.getSelectedObject();
                        // With no selected row there is nothing to show, so the cost, price and
                        // analysis panels are left as they are.
                        if (h == null) {
                            return;
                        }
                        TabelaPrecoBaseProduto tbp = (TabelaPrecoBaseProduto) h.get("item");
                        // All three panels receive the same product. Their order only matters if
                        // those panels depend on one another.
                        showUltimosCustos(tbp);
                        showUltimosPrecos(tbp);
                        showAnalisePreco(tbp);

                    }

                });
            }
        });

        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // Only the right mouse button (BUTTON3) opens the commissions menu. Left clicks
                // keep their normal selection and editing behaviour.
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblProdutosMouseClickedAct(evt);
                }
            }

        });
        // The product table is made editable only after its model, column model and listeners are
        // installed.
        tblProdutos.setReadWrite();

        // The group table follows the same row convention: a HashMap with the
        // TabelaPrecoBaseGrupoProdutos under "item", kept as the same instance across edits.
        tblGrupoProdutos.setModel(new GrupoProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                // Read before the parent write and restored afterwards, in the same way as the
                // product table.
                TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) h.get("item");
                super.setValueAt(aValue, row, column);
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblGrupoProdutos.setColumnModel(new GrupoProdutoTabBaseColumnModel());
        tblGrupoProdutos.setReadWrite();

        // The price-analysis table starts empty and uses the standard model without overriding
        // setValueAt.
        tblItensAnalisePreco.setModel(new TabAnalPrecoCenarioTableModel(null));
        tblItensAnalisePreco.setColumnModel(new TabAnalPrecoCenarioColumnModel());
        tblItensAnalisePreco.setReadWrite();
    }

    private void tblProdutosMouseClickedAct(MouseEvent event) {

        // The popup appears only when the billing option is exactly (short) 1. The cast matters
        // because getPermitirMultiplasComissoes returns a boxed value, and Short.equals would
        // return false for an Integer 1. When the option is off, a right click does nothing.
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
            // The menu opens at the click position, in the table's own coordinates.
            j.show(tblProdutos, event.getX(), event.getY());
        }
    }

    private void openDialog() {
        // Commissions can be edited only while the frame is in state 1. In any other state the
        // menu item does nothing.
        if (getCurrentState() == 1) {
            HashMap h = (HashMap) tblProdutos.getSelectedObject();
            // With no selected row the dialog is not opened.
            if (h != null) {
                TabelaPrecoBaseProduto m = (TabelaPrecoBaseProduto) h.get("item");

                // The product's current commissions are turned into the row maps the dialog edits.
                // The dialog receives that data and the product, never the VO itself.
                List dados = getDadosMultiplasComissoes(m.getComissoes());
                List<HashMap> comissoes = AtualizarComissaoDialog.showDialog(dados, m.getProduto());
                // A null result from the dialog means nothing is applied, and the product keeps
                // its existing commission list untouched.
                if (comissoes != null) {
                    List<TabelaPrecoBaseProdutoComissao> lista = new ArrayList<>();
                    for (HashMap hh : comissoes) {
                        TabelaPrecoBaseProdutoComissao t = new TabelaPrecoBaseProdutoComissao();
                        // An IDENTIFICADOR is copied only when the row has one. Rows added in the
                        // dialog have none, so they become new commission records, while rows with
                        // an identifier map to existing ones.
                        if (hh.get("IDENTIFICADOR") != null) {
                            t.setIdentificador((Long) hh.get("IDENTIFICADOR"));
                        }
                        // Percentage, sale range and active flag are cast straight from the map.
                        // The dialog must therefore store them as Double, Double, Double and
                        // Short, or a ClassCastException is thrown here.
                        t.setPercComissao((Double) hh.get("PERC_COMISSAO"));
                        t.setValorVendaInicial((Double) hh.get("VALOR_INICIAL"));
                        t.setValorVendaFinal((Double) hh.get("VALOR_FINAL"));
                        t.setAtivo((Short) hh.get("ATIVO"));
                        // Each commission points back to its product, so both sides of the
                        // relation refer to the same TabelaPrecoBaseProduto.
                        t.setTabelaPrecoBaseProduto(m);
                        lista.add(t);
                    }
                    // The whole commission list is replaced by the edited one, not merged. A
                    // commission removed in the dialog is therefore no longer in the product's
                    // list. An empty result leaves the product with no commissions.
                    m.setComissoes(lista);
                }
            }
        }
    }

}
