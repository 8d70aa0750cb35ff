/*
 * Serves NotaAquisicaoProdRural rows to a table without allowing edits, reading number, series,
 * issue date and total from each row's third-party invoice.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import com.touchcomp.basementor.model.vo.NotaAquisicaoProdRural;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The third-party invoices of a rural producer, one NotaAquisicaoProdRural a row, read only.
 */
public class NotasProdutorRuralTableModel extends StandardTableModel {

    /**
     * Integer, String, Date and Double follow getValueAt's cases; the length fixes the column
     * count.
     */
    private final Class[] types = {Integer.class, String.class, Date.class, Double.class};

    public NotasProdutorRuralTableModel(List objects) {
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
        NotaAquisicaoProdRural vo = (NotaAquisicaoProdRural) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each column reads through getNotaTerceiros, so every row is expected to hold its
                // third-party invoice.
                return vo.getNotaTerceiros().getNumeroNota();
            case 1:
                return vo.getNotaTerceiros().getSerie();
            case 2:
                return vo.getNotaTerceiros().getDataEmissao();
            case 3:
                // With no values record on the invoice, the total cell is null rather than zero.
                return vo.getNotaTerceiros().getValoresNfTerceiros() != null ? vo.getNotaTerceiros().getValoresNfTerceiros().getValorTotal() : null;
            default:
                return null;
        }
    }
}
