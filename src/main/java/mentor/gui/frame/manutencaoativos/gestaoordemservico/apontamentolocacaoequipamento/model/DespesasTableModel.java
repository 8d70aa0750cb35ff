/*
 * Adapts a list of rental expense items to a two-column table in which every cell is editable.
 * Column 0 reads and writes the execution date, and any other index reads and writes the value.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import com.touchcomp.basementor.model.vo.ItemDespesaLocacao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rental expenses (ItemDespesaLocacao): execution date and value.
 */
public class DespesasTableModel extends StandardTableModel {

    public DespesasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Any index but 0 maps to the value, which matches the column count of 2.
        return columnIndex == 0 ? Date.class : Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDespesaLocacao item = (ItemDespesaLocacao) getObject(rowIndex);
        // Mirrors getColumnClass: index 0 returns the date, and every other index returns the
        // value.
        return columnIndex == 0 ? item.getDataExecucao() : item.getValor();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The casts follow getColumnClass: Date for column 0, Double otherwise. A null value
        // passes the cast and clears the field.
        ItemDespesaLocacao item = (ItemDespesaLocacao) getObject(row);
        if (column == 0) {
            item.setDataExecucao((Date) aValue);
        } else {
            item.setValor((Double) aValue);
        }
    }
}
