/*
 * Presents each TicketFiscalTerceiros as six read-only cells: number, date, plate, product name,
 * manufacturing lot code and net scale weight. Date and plate are swapped relative to the
 * open-plates model. getColumnClass returns Long, Date and Double for the number, date and weight
 * columns.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The entry tickets whose manufacturing lots have no technical-sheet evaluation yet, read only.
 */
public class TicketLoteTableModel extends StandardTableModel {

    public TicketLoteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The classes tell the table how to render: Long for index 0, Date for index 1, Double for
        // index 5, String for the others.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumero();
            case 1:
                return vo.getDataTicket();
            case 2:
                return vo.getPlaca();
            case 3:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 4:
                // The lot cell shows the lot's own code. A ticket without a lot, or without a
                // product above, gives an empty cell rather than an exception.
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 5:
                return vo.getPesoLiquidoBalanca();
            // Any index outside 0 to 5 returns an empty cell.
            default:
                return null;
        }
    }
}
