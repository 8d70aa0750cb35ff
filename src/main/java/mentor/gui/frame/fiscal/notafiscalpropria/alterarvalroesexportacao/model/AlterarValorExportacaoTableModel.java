/*
 * Shows a list of ItemNotaFiscalPropria objects in a JTable, one item per row, with each of the
 * ten columns read from one getter of the item. getColumnClass tells Swing which columns hold
 * Double values and which hold String values, so the table can choose a renderer for each.
 * getColumnCount is fixed at ten to match AlterarValorExportacaoColumnModel.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The note's items with their units, quantities and unit values: as sold, commercial and taxed.
 * Read only; the screen's options change them.
 */
public class AlterarValorExportacaoTableModel extends StandardTableModel {

    public AlterarValorExportacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes 2, 3, 5, 6, 8 and 9 are the quantity and unit-value members of each triple, so
        // they report Double. Columns 0, 1, 4 and 7, and any index outside 0 to 9, fall through to
        // String.
        switch (columnIndex) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every list element to be an ItemNotaFiscalPropria; any other object
        // throws ClassCastException.
        ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null product gives an empty cell instead of a NullPointerException.
                return i.getProduto() != null ? i.getProduto().toString() : null;
            case 1:
                return texto(i.getUnidadeMedida());
            case 2:
                return i.getQuantidadeTotal();
            case 3:
                return i.getValorUnitario();
            case 4:
                return texto(i.getUnidadeMedidaCom());
            case 5:
                return i.getQuantidadeTotalCom();
            case 6:
                return i.getValorUnitarioCom();
            case 7:
                return texto(i.getUnidadeMedidaTrib());
            case 8:
                return i.getQuantidadeTotalTrib();
            case 9:
                return i.getValorUnitarioTrib();
            default:
                return null;
        }
    }

    /**
     * Shared null guard for the three unit columns: a null unit gives a null cell, and any other
     * unit gives its toString text.
     */
    private static String texto(Object o) {
        return o != null ? o.toString() : null;
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the column count in AlterarValorExportacaoColumnModel and to the
        // cases in getValueAt.
        return 10;
    }
}
