/*
 * Read-only four-column table model listing products by code, auxiliary code, name and unit
 * abbreviation. Rows may be plain Produto objects or maps that carry the product under "PRODUTO",
 * which is the row form produced by ItemProdutoApuracidadeEstoqueTableOperations.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProdutoApuracidadeEstoqueTableModel extends StandardTableModel {

    /**
     * Every column is read-only, so isCellEditable always returns false for these indexes.
     */
    private Boolean[] editable = new Boolean[]{
        false, //CÓDIGO
        false, //CÓDIGO AUXILIAR
        false, //NOME
        false, //UNIDADE MEDIDA
    };

    public ItemProdutoApuracidadeEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                //CÓDIGO
                return Long.class;
            case 1:
                //CÓDIGO AUXILIAR
                return String.class;
            case 2:
                //NOME DESCRIÇÃO
                return String.class;
            case 3:
                //UNIDADE MEDIDA
                return String.class;
            
        }
        return Class.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object o = getObjects().get(rowIndex);
        Produto produto;

        // A row that is not a Produto is assumed to be a HashMap, and its "PRODUTO" entry supplies
        // the product.
        if (o instanceof Produto) {
            produto = (Produto) o;
        } else {
            HashMap map = (HashMap) o;
            produto = (Produto) map.get("PRODUTO");
        }

        switch (columnIndex) {
            case 0:
                return produto.getIdentificador();
            case 1:
                return produto.getCodigoAuxiliar();
            case 2:
                return produto.getNome();
            case 3:
                // Reads the unit's sigla directly, so the product's unit of measure must be set.
                return produto.getUnidadeMedida().getSigla();
            
        }
        return null;
    }
}
