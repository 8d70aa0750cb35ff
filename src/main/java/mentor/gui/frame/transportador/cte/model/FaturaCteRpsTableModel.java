/*
 * Read-only model with one row per invoice. Each row shows the client name, the values of
 * getNrCtes and getNrRps, the due date, the invoice value, the discount and the value to receive.
 * The column count and types come from CLASSES.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.FaturaCte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The invoices of an operation type: client, CT-e and RPS counts, due date, value, discount and value to receive.
 */
public class FaturaCteRpsTableModel extends StandardTableModel {

    private static final Class<?>[] CLASSES = {String.class, Integer.class, Integer.class, Date.class, Double.class, Double.class, Double.class};

    public FaturaCteRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CLASSES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return CLASSES[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaturaCte vo = (FaturaCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null when the invoice has no person, so the cell is blank.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 1:
                return vo.getNrCtes();
            case 2:
                return vo.getNrRps();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getVlrFatura();
            case 5:
                return vo.getVlrDesconto();
            // Index 6, and any higher one, gives the value to receive.
            default:
                return vo.getValorReceber();
        }
    }
}
