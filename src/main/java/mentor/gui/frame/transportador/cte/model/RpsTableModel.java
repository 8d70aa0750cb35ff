/*
 * Read-only model with one row per RPS, showing number, series, issue date, recipient name and
 * service value. The CLASSES array sets both the count and the types of the columns, and
 * getValueAt must follow its order.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The RPS of an invoice: number, series, issue date, recipient and service value.
 */
public class RpsTableModel extends StandardTableModel {

    private static final Class<?>[] CLASSES = {Integer.class, String.class, Date.class, String.class, Double.class};

    public RpsTableModel(List objects) {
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
        Rps vo = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumero();
            case 1:
                return vo.getSerie();
            case 2:
                return vo.getDataEmissao();
            case 3:
                // A missing recipient gives a null cell instead of an error.
                return vo.getDestinatario() != null ? vo.getDestinatario().getNome() : null;
            // Index 4 and any higher one fall here and give the service value.
            default:
                return vo.getValorServico();
        }
    }
}
