/*
 * Groups the column and table models of the delivery items. Each row is an
 * ItemControleEntregaNotaPropria; its product comes from whichever source item it has, while the
 * balance, quantity delivered and delivery time come from the item itself. Typing a quantity in
 * column 3 also stamps the current date and time, so the two values change together.
 */
package mentor.gui.frame.vendas.controleentreganotapropria;

import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;

/**
 * The table of the items of a delivery: the product (from the invoice, NFC-e or order item), the
 * balance left to deliver and the quantity delivered now, the only editable cell.
 */
public class Model {

    /**
     * Column indices 0 to 4 match the cases of
     * ItemControleEntregaNotaPropriaTableModel.getValueAt.
     */
    public static class ItemControleEntregaNotaPropriaColumnModel extends StandardColumnModel {

        public ItemControleEntregaNotaPropriaColumnModel() {
            addColumn(criaColuna(0, 8, true, "Id. Produto"));
            addColumn(criaColuna(1, 40, true, "Produto"));
            addColumn(criaColuna(2, 10, true, "Saldo"));
            addColumn(criaColuna(3, 10, true, "Qtd. Entregue"));
            addColumn(criaColuna(4, 12, true, "Data/Hora Entrega"));
        }
    }

    public static class ItemControleEntregaNotaPropriaTableModel extends StandardTableModel {

        /**
         * Column 3 is declared Double, which is the type setValueAt casts the edited value to.
         */
        private final Class[] types = new Class[]{
            Long.class, String.class, Double.class, Double.class, Date.class
        };

        public ItemControleEntregaNotaPropriaTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return types.length;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemControleEntregaNotaPropria item = (ItemControleEntregaNotaPropria) getObject(rowIndex);
            // The product is looked up on every cell read, so columns 0 and 1 are empty for an
            // item with no source item.
            Produto produto = getProduto(item);
            switch (columnIndex) {
                case 0:
                    return produto != null ? produto.getIdentificador() : null;
                case 1:
                    return produto != null ? produto.getNome() : null;
                case 2:
                    return item.getSaldoEstoqueItem();
                case 3:
                    return item.getQuantidadeEntregue();
                case 4:
                    return item.getDataHoraEntrega();
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            if (columnIndex == 3) {
                ItemControleEntregaNotaPropria item = (ItemControleEntregaNotaPropria) getObject(rowIndex);
                // A null value passes the cast and clears the quantity, and still sets a new
                // delivery time.
                item.setQuantidadeEntregue((Double) aValue);
                // The time is stamped on every edit, so the time shown is that of the last change,
                // not the first.
                item.setDataHoraEntrega(new Date());
            }
        }

        /**
         * Sources are tried in a fixed order, invoice item, then NFC-e item, then order item, and
         * the first one present wins; with none of them the product is null.
         */
        private Produto getProduto(ItemControleEntregaNotaPropria item) {
            if (item.getItemNotaFiscalPropria() != null) {
                return item.getItemNotaFiscalPropria().getProduto();
            } else if (item.getNfceItem() != null) {
                return item.getNfceItem().getProduto();
            } else if (item.getItemPedido() != null) {
                return item.getItemPedido().getProduto();
            }
            return null;
        }
    }
}
