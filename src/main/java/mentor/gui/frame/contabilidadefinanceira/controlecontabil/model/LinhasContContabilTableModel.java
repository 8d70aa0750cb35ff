/*
 * Feeds ControleContLinha rows to a JTable without allowing edits. Column 0 is the line's label.
 * Every other column is described by the ItemDetalheTabela at the same list index; its getter name
 * is invoked by reflection on the line's value at the item's list position. The column count is
 * the size of the item list, so that list also needs an entry standing for column 0.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.lang.reflect.Method;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;

/**
 * The lines of the index, read-only: the first column the line, each other one a value of a
 * period, read by the column's getter from the period's entry of the line.
 */
public class LinhasContContabilTableModel extends StandardTableModel {

    private final List<ItemDetalheTabela> itens;
    /**
     * The class whose public no-argument getters are named by the items; the getter is looked up
     * again on every cell read.
     */
    private final Class voValores;

    public LinhasContContabilTableModel(List objects, List<ItemDetalheTabela> itens, Class voValores) {
        super(objects);
        this.itens = itens;
        this.voValores = voValores;
    }

    @Override
    public int getColumnCount() {
        return itens.size();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ControleContLinha linha = (ControleContLinha) getObject(rowIndex);
        if (columnIndex == 0) {
            return linha.toString();
        }
        ItemDetalheTabela item = itens.get(columnIndex);
        // A line with fewer period values than the column expects shows an empty cell instead of
        // failing. For example, indexList 5 on a line with 3 values gives null.
        if (item.getIndexList() >= linha.getValoresLinhas().size()) {
            return null;
        }
        try {
            Method m = voValores.getMethod(item.getMethodName());
            return m.invoke(linha.getValoresLinhas().get(item.getIndexList()));
        } catch (ReflectiveOperationException ex) {
            // A getter name missing from voValores, or a getter that throws, surfaces as an
            // unchecked IllegalStateException while the cell is read.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
