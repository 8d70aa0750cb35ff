/*
 * Shows one ItemComunicadoProducao per row as five read-only cells: item id, product id and name,
 * stock centre text and total quantity. Missing product or centre links give empty cells instead
 * of failing.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of a production notice, read-only: product, stock centre and quantity.
 */
public class ItemComProdTableModel extends StandardTableModel {

    public ItemComProdTableModel(List<ItemComunicadoProducao> objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so deletion dialogs can show the rows without letting them be
        // changed.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the column count of ItemComProdColumnModel, because the indexes in
        // getValueAt are that model's indexes.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The two identifier columns are Long and the quantity is Double, so the table sorts and
        // renders them as numbers; the name and centre texts fall to String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row list must hold only ItemComunicadoProducao objects, because any other type fails
        // this cast.
        ItemComunicadoProducao i = (ItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getIdentificador();
            case 1:
                // A null product leaves both product cells empty instead of throwing.
                return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
            case 2:
                return i.getProduto() != null ? i.getProduto().getNome() : null;
            case 3:
                // The centre is shown through its toString, so the text is whatever that class
                // prints.
                return i.getCentroEstoque() != null ? i.getCentroEstoque().toString() : null;
            case 4:
                return i.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
