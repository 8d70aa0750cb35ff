/*
 * Presents each LoteEventoManifestoCte as a read-only row built from its closing event's manifest
 * and that event's date. A row whose lot has no closing event, or whose event has no manifest,
 * shows every cell empty.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The lots of closing events generated: manifest, its number and key, event date.
 */
public class GeracaoEncerramentoManifestoCteTableModel extends StandardTableModel {

    public GeracaoEncerramentoManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2, the key, falls to the default and is typed as String, as is any index other
        // than 0, 1 and 3.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 3:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoEncerramentoManifestoCte evt = ((LoteEventoManifestoCte) getObject(rowIndex)).getEventoEncerramento();
        // The check runs before the switch, so the date column is blank too when the event exists
        // but has no manifest.
        if (evt == null || evt.getManifestoCteEletronico() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return evt.getManifestoCteEletronico().getIdentificador();
            case 1:
                return evt.getManifestoCteEletronico().getNumero();
            case 2:
                return evt.getManifestoCteEletronico().getChaveManifestoCte();
            // Any index other than 0 to 2 returns the event date, which is column 3 under the
            // four-column count.
            default:
                return evt.getDataEvento();
        }
    }
}
