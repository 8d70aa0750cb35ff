/*
 * Table model for partial billing of pre-billing items. It shows each item's ordered quantity, the
 * quantity already on the order's expeditions and the stock from a caller-supplied map. The user
 * may change only the fiscal model and the financial and stock flags, and those edits are written
 * straight into the row objects. The billed quantity is not stored; it is worked out again on
 * every read of its cell.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemFaturamentoParcialTableModel extends StandardTableModel {

    /**
     * The keys are the rows' PreFaturamentoPedItem objects, so lookups follow that class's equals
     * and hashCode.
     */
    private HashMap saldos = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());

    public ItemFaturamentoParcialTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the fiscal model (6) and the two flags (7, 8) can be edited. Quantities, product
        // data and stock are shown but cannot be changed.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // The count is 10, so column 9 (stock) is shown along with its type and value.
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return ContatoComboBox.class;
            case 7:
                return Boolean.class;
            case 8:
                return Boolean.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getItemPedido().getNrSequencial();
            case 1:
                return vo.getItemPedido().getProduto().getIdentificador();
            case 2:
                return vo.getItemPedido().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getItemPedido().getProduto().getNome();
            case 4:
                return vo.getItemPedido().getQuantidadeTotal();
            case 5:
                // Goes from the item to its pre-billing, then its expedition, then that
                // expedition's order, so the sum covers all of that order's expeditions.
                return getQuantidadeFatuarada(vo.getPreFaturamentoPed().getExpedicao().getPedido(), vo);
            case 6:
                return vo.getModeloFiscal();
            case 7:
                if (vo.getGerarFinanceiro() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 8:
                if (vo.getMovimentarEstoque() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 9:
                return getEstoque(vo, rowIndex);
            default:
                return Object.class;
        }
    }

    /**
     * Starts at 0.0, so an order with no expeditions shows 0.0. Example: if two expeditions hold
     * this order item with 4 and 6, the result is 10. Lines for other order items are skipped by
     * the equals test on ItemPedido. Every read of column 5 walks all expeditions again.
     */
    private Double getQuantidadeFatuarada(Pedido pedido, PreFaturamentoPedItem vo) {
        Double qtde = 0.0d;
        for (Expedicao e : pedido.getExpedicao()) {
            for (PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                if (item.getItemPedido().equals(vo.getItemPedido())) {
                    qtde += item.getQuantidadeTotal();
                }
            }
        }
        return qtde;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(row);
        switch (column) {
            case 6:
                // The cast requires the column 6 editor to supply ModeloFiscal objects or null.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 7:
                Boolean b = (Boolean) aValue;
                // The Boolean is stored as 1 or 0, the values getValueAt tests against.
                if (b) {
                    vo.setGerarFinanceiro((short) 1);
                } else {
                    vo.setGerarFinanceiro((short) 0);
                }
                break;
            case 8:
                Boolean c = (Boolean) aValue;
                if (c) {
                    vo.setMovimentarEstoque((short) 1);
                } else {
                    vo.setMovimentarEstoque((short) 0);
                }
                break;
        }

    }

    private Object getEstoque(PreFaturamentoPedItem vo, int rowIndex) {
        SaldoEstoqueGeralBasico sal = (SaldoEstoqueGeralBasico) saldos.get(vo);
        // An item with no entry in the map shows 0.0 instead of an empty cell.
        if (sal == null) {
            return 0.0;
        }
        return sal.getQuantidade();
    }

    /**
     * Replacing the map calls refresh, so the stock column shows the new balances right away.
     */
    public void setSaldos(HashMap saldos) {
        this.saldos = saldos;
        refresh();
    }

}
