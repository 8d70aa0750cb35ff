/*
 * Serves NotaPropriaAquisicaoProdRural rows to a table without allowing edits, reading number,
 * series, issue date and total from each row's own invoice.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import com.touchcomp.basementor.model.vo.NotaPropriaAquisicaoProdRural;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The company's own invoices to a rural producer, one NotaPropriaAquisicaoProdRural a row, read
 * only.
 */
public class NotasPropriasProdRuralTableModel extends StandardTableModel {

    /**
     * Integer, String, Date and Double follow getValueAt's cases; the length fixes the column
     * count.
     */
    private final Class[] types = {Integer.class, String.class, Date.class, Double.class};

    public NotasPropriasProdRuralTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaPropriaAquisicaoProdRural vo = (NotaPropriaAquisicaoProdRural) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each column reads through getNotaPropria, so every row is expected to hold its
                // invoice.
                return vo.getNotaPropria().getNumeroNota();
            case 1:
                return vo.getNotaPropria().getSerie();
            case 2:
                return vo.getNotaPropria().getDataEmissaoNota();
            case 3:
                // With no values record on the invoice, the total cell is null rather than zero.
                return vo.getNotaPropria().getValoresNfPropria() != null ? vo.getNotaPropria().getValoresNfPropria().getValorTotal() : null;
            default:
                return null;
        }
    }
}
