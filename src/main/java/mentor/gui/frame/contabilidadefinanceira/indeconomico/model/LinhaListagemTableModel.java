/*
 * Shows each LinhasIndiceEcoCalculado as five cells that cannot be edited: line number,
 * description, value, previous-year value and goal. Column 0 is declared Integer, column 1 String
 * and the rest Double, so the table treats the three amounts as numbers.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The computed lines of an economic index, read-only.
 */
public class LinhaListagemTableModel extends StandardTableModel {

    public LinhaListagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any index from 2 upward reports Double, including indices past the fifth column.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LinhasIndiceEcoCalculado linha = (LinhasIndiceEcoCalculado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return linha.getNrLinhaIndice();
            case 1:
                return linha.getDescricaoLinha();
            case 2:
                return linha.getValor();
            case 3:
                return linha.getValorAnoAnterior();
            case 4:
                return linha.getValorMeta();
        }
        // Indices outside 0 to 4 give null.
        return null;
    }
}
