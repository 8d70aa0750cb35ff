/*
 * Turns each EsocPreEvento into a read-only row. Receipt and status come from the pre-event's
 * linked EsocEvento. A pre-event with no linked event shows an empty receipt and the status "Não
 * enviado". The five column classes match PreEvtESocialColumnModel by index.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The record's eSocial pre-events, one EsocPreEvento a row.
 */
public class PreEvtESocialTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, String.class, String.class, String.class};

    public PreEvtESocialTableModel(List objects) {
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
        EsocPreEvento vo = (EsocPreEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An unset event type shows as an empty string, not null.
                return vo.getTipoEventoEsocial() != null ? vo.getTipoEventoEsocial().toString() : "";
            case 2:
                return vo.getDescricaoEntidade();
            case 3:
                // With no linked event the receipt is empty and the status column below reads "Não
                // enviado".
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getNrRecibo() : "";
            case 4:
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getDescricaoStatus() : "Não enviado";
            default:
                return null;
        }
    }
}
