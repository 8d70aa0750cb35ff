/*
 * Backs a nine-column Swing table whose rows are HashMaps describing items from an imported
 * supplier invoice, and lets the user link each row to open purchase order grade items. Clicking
 * the order or barcode button column runs pesquisarItens. It fetches the supplier's open order
 * grades from the order service and recomputes each one's balance against the links already held
 * in every row's itens list. It then offers those with balance in a selection dialog. A chosen
 * grade is copied into the row and appended to its itens with a quantity capped by both the row's
 * unassigned quantity and the grade's current balance, and the closed column is derived from the
 * sum of those linked quantities.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.OrdemCompraAbertasPanel;
import mentor.service.ServiceFactory;
import mentor.service.impl.ordemcompra.OrdemCompraService;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ItemRecepcaoXMLTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ItemRecepcaoXMLTableModel.class);

    /**
     * Passed to the order dialog on each search and replaced by the list the dialog returns after
     * a grade is chosen, so one list is shared by all rows.
     */
    List<GradeItemOrdemCompra> grades = new ArrayList<GradeItemOrdemCompra>();

    /**
     * Holds the result of the latest lookup. Every click queries again with its own product and
     * search mode.
     */
    List ordensAbertas = new ArrayList();

    /**
     * Each element of objects must be a HashMap row with the keys read below, and itens must hold
     * a list, possibly empty, because the closed column and the balance recalculation iterate it
     * directly.
     */
    public ItemRecepcaoXMLTableModel(List objects) {
        super(objects);
        grades = new ArrayList<GradeItemOrdemCompra>();
    }
    /**
     * Column indices; they must match the switch cases below and the count of 9 returned by
     * getColumnCount.
     */
    final int CODIGO = 0;
    final int PRODUTO = 1;
    final int UNIDADE_MEDIDA = 2;
    final int QUANTIDADE = 3;
    final int ORDER_COMPRA = 4;
    final int CODIGO_BARRAS = 5;
    final int NATUREZA_OPERACAO = 6;
    final int MODELO_FISCAL = 7;
    final int FECHADO = 8;

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case CODIGO:
                return String.class;
            case PRODUTO:
                return String.class;
            case UNIDADE_MEDIDA:
                return String.class;
            case QUANTIDADE:
                return Double.class;
            case ORDER_COMPRA:
                // Both button columns are rendered as buttons; their clicks arrive through action
                // rather than setValueAt.
                return ContatoButtonColumn.class;
            case CODIGO_BARRAS:
                return ContatoButtonColumn.class;
            case NATUREZA_OPERACAO:
                return String.class;
            case MODELO_FISCAL:
                return String.class;
            case FECHADO:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The casts below assume each key holds the type named, so a row built with other types
        // fails here.
        HashMap hash = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case CODIGO:
                return (String) hash.get("codigoProduto");
            case PRODUTO:
                return (String) hash.get("descricaoProduto");
            case UNIDADE_MEDIDA:
                return (String) hash.get("unidMedidaProduto");
            case QUANTIDADE:
                return (Double) hash.get("quantidade");
            // The button columns carry no value of their own.
            case ORDER_COMPRA:
                return null;
            case CODIGO_BARRAS:
                return null;
            case NATUREZA_OPERACAO:
                return hash.get("naturezaOperacao");
            case MODELO_FISCAL:
                return hash.get("modeloFiscal");
            // Closed once the linked quantities reach the invoice quantity, e.g. quantity 10 with
            // links of 6 and 4 gives 10 >= 10, true, while a single link of 6 gives false; links
            // without qtdRecepionada count as zero.
            case FECHADO:
                List<HashMap> itens = (List<HashMap>) hash.get("itens");
                Double quantidade = (Double) hash.get("quantidade");
                Double qtdeOC = 0.0;
                for (HashMap h : itens) {
                    Double qtd = (Double) h.get("qtdRecepionada");
                    if (qtd != null) {
                        qtdeOC += qtd;
                    }
                }
                if (qtdeOC >= quantidade) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case CODIGO:
                return false;
            case PRODUTO:
                return false;
            case UNIDADE_MEDIDA:
                return false;
            case QUANTIDADE:
                return false;
            // Editable so the button columns receive clicks; setValueAt ignores these two.
            case ORDER_COMPRA:
                return true;
            case CODIGO_BARRAS:
                return true;
            case NATUREZA_OPERACAO:
                return true;
            case MODELO_FISCAL:
                return true;
            case FECHADO:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public void action(JTable table, int row, int column) {
        Object obj = getObject(row);
        HashMap hash = (HashMap) obj;
        List<HashMap> itens = (List<HashMap>) hash.get("itens");

        if (column == ORDER_COMPRA) {
            Produto produto = hash.get("produto") != null ? (Produto) hash.get("produto") : null;
            pesquisarItens(hash, itens, (short) 0, produto);
        } else if (column == CODIGO_BARRAS) {
            try {
                Produto produto = ProdutoUtilities.findProdutoPorCodigoBarras();
                pesquisarItens(hash, itens, (short) 1, produto);
            } catch (ProdutoNotActiveException | ExceptionService ex) {
                // A failed barcode lookup shows a message and is logged, leaving the row
                // unchanged.
                DialogsHelper.showError("Erro ao Procurar Produto por Codigo de Barras!");
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * One search-and-link cycle for a row: fetch, rebalance, filter, show the dialog, then append
     * the chosen grade; the row hash and its itens list are changed in place.
     */
    private void pesquisarItens(HashMap hash, List<HashMap> itens, Short buscarPorProduto, Produto produto) {
        Fornecedor fornecedor = (Fornecedor) hash.get("fornecedor");
        String descricaoProduto = (String) hash.get("descricaoProduto");
        Double quantidade = (Double) hash.get("quantidade");
        DeParaFornecedorItem dePara = (DeParaFornecedorItem) hash.get("dePara");

        // Queries on every call, so the flag and product of this search decide which orders are
        // offered.
        ordensAbertas = findOrdemComprasAbertasPorFornecedor(fornecedor, buscarPorProduto, produto);

        // no open purchase orders found (error already shown)
        if (ordensAbertas == null) {
            return;
        }

        // Must run before the filter so grades fully assigned in the table, including in other
        // rows, drop out of the dialog.
        recalcularSaldo(ordensAbertas, getObjects());

        List ordens = verificarOrdensAbertasComSaldo(ordensAbertas);

        HashMap hashOC = OrdemCompraAbertasPanel.showOrdemCompraAbertas(fornecedor, descricaoProduto, quantidade, grades, buscarPorProduto, produto, ordens);

        // When the returned map holds no chosen grade, nothing below runs and the row keeps its
        // values.
        GradeItemOrdemCompra item = (GradeItemOrdemCompra) hashOC.get("gradeItemOrdemCompra");

        if (item != null) {
            // The chosen grade's fiscal data, product and payment terms overwrite the row's, so a
            // later order-button search on this row filters by this product.
            hash.put("naturezaOperacao", item.getItemOrdemCompra().getNaturezaOperacao());
            hash.put("modeloFiscal", item.getItemOrdemCompra().getModeloFiscal());
            hash.put("produto", item.getItemOrdemCompra().getProduto());
            hash.put("condicaoPagamento", item.getItemOrdemCompra().getOrdemCompra().getCondicaoPagamento());
            grades = (List<GradeItemOrdemCompra>) hashOC.get("grades");
            boolean exists = false;
            if (item != null) {

                Double qtdeARecepcionar = 0.0;

                // A single pass sums what the row already links and checks, by identifier, whether
                // the chosen grade is among those links.
                for (HashMap h : itens) {
                    GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
                    qtdeARecepcionar += (Double) h.get("qtdRecepionada");
                    if (ioc.getIdentificador().equals(item.getIdentificador())) {
                        exists = true;
                    }
                }

                if (exists == false) {
                    // A row that is already fully linked still gets the grade attached, but with
                    // zero quantities.
                    if (qtdeARecepcionar >= quantidade) {
                        HashMap hh = new HashMap();
                        hh.put("gradeItemOrdemCompra", item);
                        hh.put("qtdOrdemCompra", getSaldoItemOC(item));
                        hh.put("qtdeItemOrdemCompra", 0.0);
                        hh.put("qtdRecepionada", 0.0);
                        itens.add(hh);
                    } else {
                        HashMap hh = new HashMap();
                        hh.put("gradeItemOrdemCompra", item);
                        // Otherwise the link takes the unassigned remainder capped by the grade's
                        // current balance: quantity 10 with 4 linked leaves 6, so a balance of 5
                        // gives 5 and a balance of 8 gives 6; qtdOrdemCompra holds the balance
                        // before table assignments.
                        Double qtdeTemp = (quantidade - qtdeARecepcionar);
                        Double saldoItem = getSaldoItemOC(item);
                        Double saldoDisponivel = getSaldoAtualItemOC(item);
                        hh.put("qtdOrdemCompra", saldoItem);
                        if (qtdeTemp > saldoDisponivel) {
                            hh.put("qtdeItemOrdemCompra", saldoDisponivel);
                            hh.put("qtdRecepionada", saldoDisponivel);
                        } else {
                            hh.put("qtdeItemOrdemCompra", qtdeTemp);
                            hh.put("qtdRecepionada", qtdeTemp);
                        }
                        itens.add(hh);
                    }

                    hash.put("itens", itens);
                } else {
                    // A grade already linked to this row is not added twice, though the row's
                    // fiscal data and the grades list were overwritten above.
                    DialogsHelper.showError("O item não foi adicionado, pois ele já havia sido adicionado anteriormente!");
                }
            }
        }
    }

    /**
     * Ordered quantity minus every reception already recorded on the grade, e.g. 100 ordered with
     * receptions of 30 and 20 gives 50; links held in this table are not counted.
     */
    private Double getSaldoItemOC(GradeItemOrdemCompra item) {
        Double qtdeRecepcionada = 0.0;
        for (GradeItemRecepcaoMercadorias i : item.getGradeItemRecepcaoMercadorias()) {
            qtdeRecepcionada += i.getQuantidade();
        }

        return (item.getQuantidade() - qtdeRecepcionada);
    }

    /**
     * Looks the grade up in the latest search result to get its balance net of table assignments,
     * falling back to the stored balance when the grade is not there.
     */
    private Double getSaldoAtualItemOC(GradeItemOrdemCompra item) {
        for (HashMap h : (List<HashMap>) ordensAbertas) {
            if (ToolMethods.isEquals(item, (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra"))) {
                return (Double) h.get("saldoAtual");
            }
        }
        return getSaldoItemOC(item);
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObject(row);
        switch (column) {
            case (NATUREZA_OPERACAO):
                hash.put("naturezaOperacao", aValue);
                break;
            case (MODELO_FISCAL):
                hash.put("modeloFiscal", aValue);
                break;
        }
    }

    /**
     * Returns one map per open grade, with saldo and saldoAtual both starting at the stored
     * balance; after showing a message it returns null when the service finds nothing or fails,
     * which makes pesquisarItens stop.
     */
    private List findOrdemComprasAbertasPorFornecedor(Fornecedor fornecedor, Short filtrarPorProduto, Produto produto) {
        try {
            List<HashMap> list = new ArrayList<HashMap>();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fornecedor", fornecedor);
            r.setAttribute("filtrarPorProduto", filtrarPorProduto);
            r.setAttribute("produto", produto);
            List<GradeItemOrdemCompra> itens = (List<GradeItemOrdemCompra>) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_GRADES_ORDEM_COMPRAS_ABERTAS);
            if (itens != null && !itens.isEmpty()) {
                for (GradeItemOrdemCompra g : itens) {
                    HashMap h = new HashMap();
                    h.put("gradeItemOrdemCompra", g);
                    h.put("saldo", saldo(g));
                    h.put("saldoAtual", saldo(g));
                    list.add(h);
                }
                return list;
            } else {
                DialogsHelper.showError("Nenhuma Ordem de Compra aberta para esse fornecedor!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Ordens de Compra!");
        }
        return null;
    }

    /**
     * Same computation as getSaldoItemOC, iterating the receptions as plain objects.
     */
    private Double saldo(GradeItemOrdemCompra vo) {
        Double qtdeRecepcao = 0.0;
        for (Object o : vo.getGradeItemRecepcaoMercadorias()) {
            GradeItemRecepcaoMercadorias i = (GradeItemRecepcaoMercadorias) o;
            qtdeRecepcao += i.getQuantidade();
        }

        return (vo.getQuantidade() - qtdeRecepcao);
    }

    // Current balance = original balance minus what is already assigned in the table rows
    private void recalcularSaldo(List<HashMap> ordensAbertas, List<HashMap> objects) {
        // saldoAtual is reset from saldo first, so repeated searches never subtract the same links
        // twice; each link in any row pointing at this grade is then subtracted, preferring
        // qtdConvertida, e.g. saldo 50 with links of 10 and 15 gives 35.
        for (HashMap hashOrdensAbertas : ordensAbertas) {
            GradeItemOrdemCompra gradeItemOrdemCompra = (GradeItemOrdemCompra) hashOrdensAbertas.get("gradeItemOrdemCompra");

            hashOrdensAbertas.put("saldoAtual", hashOrdensAbertas.get("saldo"));

            for (HashMap h : objects) {
                for (HashMap h1 : (List<HashMap>) h.get("itens")) {
                    GradeItemOrdemCompra g = (GradeItemOrdemCompra) h1.get("gradeItemOrdemCompra");
                    if (ToolMethods.isEquals(gradeItemOrdemCompra, g)) {
                        Double qtdeRecepcionda = (h1.get("qtdConvertida") != null ? (Double) h1.get("qtdConvertida") : (Double) h1.get("qtdRecepionada"));
                        hashOrdensAbertas.put("saldoAtual", (Double) hashOrdensAbertas.get("saldoAtual") - qtdeRecepcionda);
                    }
                }
            }
        }
    }

    /**
     * Keeps, in their original order, only entries whose current balance passes
     * ToolMethods.isWithData; these are the grades the dialog offers.
     */
    private List verificarOrdensAbertasComSaldo(List<HashMap> ordensAbertas) {
        List lista = new ArrayList();
        for (HashMap hashOrdensAbertas : ordensAbertas) {
            if (ToolMethods.isWithData((Double) hashOrdensAbertas.get("saldoAtual"))) {
                lista.add(hashOrdensAbertas);
            }
        }
        return lista;
    }
}
