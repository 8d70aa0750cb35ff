/*
 * Reads each cell from a HashMap row rather than an entity: columns 0 to 3 come from the Produto
 * under "PRODUTO", and column 4 is summed from the item list under "ITENS" each time it is read.
 * Column 0 is typed Long, column 4 Double, and the rest String.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of the products counted: each a HashMap with the "PRODUTO" and its "ITENS"
 * (PreAcuracidadeEstItem); the quantity is the sum of the items'.
 */
public class ItemProdutoPreApuracidadeEstTableModel extends StandardTableModel {

    public ItemProdutoPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap holding a Produto under "PRODUTO"; if that product is
        // missing, columns 0 to 3 throw a NullPointerException, and a product with no unit of
        // measure shows null in column 3.
        HashMap h = (HashMap) getObject(rowIndex);
        Produto produto = (Produto) h.get("PRODUTO");
        switch (columnIndex) {
            case 0:
                return produto.getIdentificador();
            case 1:
                return produto.getCodigoAuxiliar();
            case 2:
                return produto.getNome();
            case 3:
                return produto.getUnidadeMedida() != null ? produto.getUnidadeMedida().getSigla() : null;
            case 4:
                // Null quantities count as zero, so items of 2.0, null and 1.5 give 3.5, and an
                // empty list gives 0.0; the "ITENS" entry must be present, since the loop runs
                // over it.
                Double quantidade = 0.0;
                for (PreAcuracidadeEstItem item : (List<PreAcuracidadeEstItem>) h.get("ITENS")) {
                    quantidade += item.getQuantidade() != null ? item.getQuantidade() : 0.0;
                }
                return quantidade;
            default:
                return null;
        }
    }
}
