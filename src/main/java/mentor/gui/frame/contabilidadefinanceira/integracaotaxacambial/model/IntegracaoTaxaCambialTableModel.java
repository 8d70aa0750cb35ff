/*
 * Each row object is an Object array: slot 0 holds an ItemIntegracaoTaxaCambial and slot 1 the
 * selection flag. Reads take the title's identifier, person, value and other-currency value, plus
 * the item's own variation. Only the flag column can be edited, and setValueAt writes the new
 * value straight into slot 1 of that row's array.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model;

import com.touchcomp.basementor.model.vo.ItemIntegracaoTaxaCambial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of [item, selected]: the title of the item, its values and the variation, with the flag
 * of whether the item goes into the integration (the only editable cell).
 */
public class IntegracaoTaxaCambialTableModel extends StandardTableModel {

    public IntegracaoTaxaCambialTableModel(List objects) {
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
                // Declaring column 0 Boolean lets JTable show and edit it as a check box.
                return Boolean.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObject(rowIndex);
        // An item with no title gives empty cells in columns 1 to 4, while the variation in column
        // 5 still shows.
        ItemIntegracaoTaxaCambial item = (ItemIntegracaoTaxaCambial) linha[0];
        Titulo titulo = item.getTitulo();
        switch (columnIndex) {
            case 0:
                return linha[1];
            case 1:
                return titulo != null ? titulo.getIdentificador() : null;
            case 2:
                return titulo != null && titulo.getPessoa() != null ? titulo.getPessoa().toString() : null;
            case 3:
                return titulo != null ? titulo.getValor() : null;
            case 4:
                return titulo != null ? titulo.getValorOutraMoeda() : null;
            case 5:
                return item.getValorVariacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Writes to other columns are ignored; isCellEditable already keeps the table from editing
        // them.
        if (columnIndex == 0) {
            ((Object[]) getObject(rowIndex))[1] = value;
        }
    }
}
