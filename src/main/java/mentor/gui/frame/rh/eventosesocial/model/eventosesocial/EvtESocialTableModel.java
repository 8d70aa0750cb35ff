/*
 * Shows the events of a lot as rows built from each EsocEvento and its pre-event, with one
 * editable checkbox. Most cells fall back to an empty string when the pre-event or status is
 * missing. The checkbox in column 7 reads and writes the pre-event's send-off flag as a SIM/NAO
 * value. The model always has eight columns. EvtESocialColumnModel shows column 7 only when asked,
 * so the flag is still readable when hidden.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.EsocEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events of an eSocial lot, one EsocEvento a row; only whether the sending of the event's
 * pre-event is turned off (column 7) is edited.
 */
public class EvtESocialTableModel extends StandardTableModel {

    /**
     * Eight classes for model indexes 0 to 7; the Boolean at index 7 makes the standard table draw
     * the send-off flag as a checkbox.
     */
    private final Class[] types = {Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class};

    public EvtESocialTableModel(List objects) {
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
        // Only the send-off checkbox can be edited; every other cell is display only.
        return columnIndex == 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocEvento vo = (EsocEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrSeqEvtLote();
            case 1:
                return vo.getIdTagEventoEsocial();
            case 2:
                // The event type comes from the pre-event; an event without a pre-event, or a
                // pre-event without a type, shows an empty cell.
                return vo.getPreEvento() != null && vo.getPreEvento().getTipoEventoEsocial() != null ? vo.getPreEvento().getTipoEventoEsocial().toString() : "";
            case 3:
                return vo.getPreEvento() != null ? vo.getPreEvento().getDescricaoEntidade() : "";
            case 4:
                return vo.getStatus() != null ? vo.getStatus().toString() : "";
            case 5:
                return vo.getDescricaoStatus();
            case 6:
                return vo.getNrRecibo();
            case 7:
                // Checked only when a pre-event exists and its flag equals the SIM value; a null
                // flag or a missing pre-event reads as unchecked.
                return vo.getPreEvento() != null && vo.getPreEvento().getDesativarEnvio() != null
                        && vo.getPreEvento().getDesativarEnvio() == EnumConstantsMentorSimNao.SIM.getValue();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        EsocEvento vo = (EsocEvento) getObject(rowIndex);
        // An event with no pre-event ignores the edit, so its checkbox reads unchecked again on
        // the next repaint.
        if (columnIndex == 7 && vo.getPreEvento() != null) {
            // Anything other than Boolean.TRUE, including null, is stored as the NAO value.
            vo.getPreEvento().setDesativarEnvio(Boolean.TRUE.equals(value) ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue());
        }
    }
}
