/*
 * Backs an editable table of forecast rows per sub-species, one PrevVendasProdutoSubEspecie per
 * row from the list given to the superclass. getValueAt maps the five columns to the sub-species'
 * identifier and name and to the row's quantity, unit price and total. Writing to the quantity or
 * price column stores the value and recomputes the total on that same object.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model.tablesubespecie;

import com.touchcomp.basementor.model.vo.PrevVendasProdutoSubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The sales forecast by sub-species: the quantity and the unit price are typed, the total is their
 * product.
 */
public class PrevVendasProdSubEspecieTableModel extends StandardTableModel {

    /**
     * Column classes by index; the Double entries let the table edit quantity and price as
     * numbers.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Double.class
    };

    public PrevVendasProdSubEspecieTableModel(List objects) {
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
        return columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevVendasProdutoSubEspecie vo = (PrevVendasProdutoSubEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSubEspecie().getIdentificador();
            case 1:
                return vo.getSubEspecie().getNome();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PrevVendasProdutoSubEspecie vo = (PrevVendasProdutoSubEspecie) getObject(rowIndex);
        if (columnIndex == 2) {
            vo.setQuantidade((Double) aValue);
        } else if (columnIndex == 3) {
            vo.setValorUnitario((Double) aValue);
        } else {
            // Other columns leave the row untouched and skip the recalculation.
            return;
        }
        // A missing quantity or price counts as zero, so clearing either one gives a total of 0.
        // Quantity 10 and unit price 0.75 give 7.5.
        double quantidade = vo.getQuantidade() != null ? vo.getQuantidade() : 0d;
        double valorUnitario = vo.getValorUnitario() != null ? vo.getValorUnitario() : 0d;
        vo.setValorTotal(quantidade * valorUnitario);
    }
}
