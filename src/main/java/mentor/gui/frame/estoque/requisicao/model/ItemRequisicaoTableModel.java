/*
 * Turns each ItemRequisicao into six cells: product id and name, the text of its stock centre,
 * requisition nature and cost centre, and the total quantity.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.vo.ItemRequisicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a requisition, one ItemRequisicao a row; read only.
 */
public class ItemRequisicaoTableModel extends StandardTableModel {

    public ItemRequisicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            // Besides the id, only the quantity is numeric; the related objects are shown as text.
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRequisicao item = (ItemRequisicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each related object is checked for null, so a half-filled item shows empty cells
                // rather than failing.
                return item.getProduto() == null ? null : item.getProduto().getIdentificador();
            case 1:
                return item.getProduto() == null ? null : item.getProduto().getNome();
            case 2:
                // Related objects are rendered with their own toString, so what appears depends on
                // those classes.
                return item.getCentroEstoque() == null ? null : item.getCentroEstoque().toString();
            case 3:
                return item.getNaturezaRequisicao() == null ? null : item.getNaturezaRequisicao().toString();
            case 4:
                return item.getCentroCusto() == null ? null : item.getCentroCusto().toString();
            case 5:
                // Shows the item's stored total quantity as it is.
                return item.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
