/*
 * Shows, read-only, the pre-event that each OutrosPreEventoOsLProd row links to, in the five
 * columns of PreEventoOsLinhaProducaoOutrosColumnModel. getValueAt first steps from the row to its
 * linked pre-event, and every cell comes from that object.
 */
package mentor.gui.frame.pcp.preeventooslinhaproducao.model;

import com.touchcomp.basementor.model.vo.OutrosPreEventoOsLProd;
import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The other pre-events worked together with this one, one OutrosPreEventoOsLProd a row; read only.
 */
public class PreEventoOsLinhaProducaoOutrosTableModel extends StandardTableModel {

    public PreEventoOsLinhaProducaoOutrosTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is a link object; the values shown belong to the pre-event it points at, not to
        // the link itself.
        PreEventoOsLinhaProducao p = ((OutrosPreEventoOsLProd) getObject(rowIndex)).getPreEventoOsLinhaProdOut();
        // A link with no pre-event yields null in every column, so the row shows blank instead of
        // failing.
        if (p == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataEvento();
            case 2:
                // A missing collaborator or product shows as an empty string; for the product,
                // only its name is shown.
                return p.getColaborador() != null ? p.getColaborador().toString() : "";
            case 3:
                return p.getProduto() != null ? p.getProduto().getNome() : "";
            case 4:
                return p.getQuantidade();
            default:
                return null;
        }
    }
}
