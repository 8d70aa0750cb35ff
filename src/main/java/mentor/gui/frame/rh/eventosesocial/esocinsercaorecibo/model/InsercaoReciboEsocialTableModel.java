/*
 * Shows one ItemEsocInsercaoRecibo per row, with every column read through the item's EsocEvento.
 * Only the receipt column can be edited, and an edit writes straight into that EsocEvento.
 */
package mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model;

import com.touchcomp.basementor.model.vo.ItemEsocInsercaoRecibo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events whose receipts are inserted, one ItemEsocInsercaoRecibo a row; the receipt number is
 * edited in the table.
 */
public class InsercaoReciboEsocialTableModel extends StandardTableModel {

    /**
     * The length gives five columns; the Date class sets how the generation date column is
     * rendered.
     */
    private final Class[] types = {Long.class, String.class, String.class, Date.class, String.class};

    public InsercaoReciboEsocialTableModel(List objects) {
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
        // Only the receipt column (4) accepts edits.
        switch (columnIndex) {
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEsocInsercaoRecibo vo = (ItemEsocInsercaoRecibo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEsocEvento().getIdentificador();
            case 1:
                // Shows empty text when the event has no pre-event or the pre-event has no eSocial
                // type.
                return vo.getEsocEvento().getPreEvento() != null && vo.getEsocEvento().getPreEvento().getTipoEventoEsocial() != null ? vo.getEsocEvento().getPreEvento().getTipoEventoEsocial().toString() : "";
            case 2:
                return vo.getEsocEvento().getPreEvento() != null ? vo.getEsocEvento().getPreEvento().getDescricaoEntidade() : "";
            case 3:
                return vo.getEsocEvento().getDataGeracao();
            case 4:
                return vo.getEsocEvento().getNrRecibo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ItemEsocInsercaoRecibo vo = (ItemEsocInsercaoRecibo) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // Writes to the EsocEvento held by the item, not to the item itself; the value is
                // cast to String.
                vo.getEsocEvento().setNrRecibo((String) value);
                break;
            default:
                break;
        }
        // Fires a row update for every call, even when the column is not the receipt, so the row
        // is redrawn.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
