/*
 * Shows each LoteFaturamentoManifestoCte as one read-only row. The lot's issue date fills column
 * 0, and columns 1 to 5 come from the first manifesto in the lot's list, so any further manifestos
 * in the same lot do not appear.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The billing lots generated, one manifest each: issue date, vehicle set, driver, CT-e count,
 * cargo value and gross weight.
 */
public class GeracaoManifestoCteTableModel extends StandardTableModel {

    public GeracaoManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 3:
                return Integer.class;
            case 4:
            case 5:
                return Double.class;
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
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) getObject(rowIndex);
        // A null list and an empty list both give no manifesto, so get(0) is reached only when
        // there is at least one element.
        ManifestoCteEletronico m = lote.getManifestoCte() != null && !lote.getManifestoCte().isEmpty() ? lote.getManifestoCte().get(0) : null;
        // The issue date belongs to the lot, so it is returned before the manifesto check and
        // shows even for a lot with no manifesto.
        if (columnIndex == 0) {
            return lote.getDataEmissao();
        }
        if (m == null) {
            return null;
        }
        switch (columnIndex) {
            case 1:
                return m.getConjuntoTransportador() != null ? m.getConjuntoTransportador().toString() : null;
            case 2:
                return m.getMotorista() != null ? m.getMotorista().toString() : null;
            case 3:
                return m.getQuantTotalCte();
            case 4:
                return m.getValorTotalCarga();
            // Column 5, and any higher index, lands here and returns the gross weight.
            default:
                return m.getPesoBrutoTotalCarga();
        }
    }
}
