/*
 * Turns each TipoCalculoEvento into a read-only row. Code and description come from its event, the
 * calculation type's description comes next, and the IRRF incidence is shown as text. The unset
 * calculation type and the unset incidence fall back to empty strings.
 */
package mentor.gui.frame.rh.eventosesocial.model.manutencaorubricas;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events whose IRRF incidence is being changed, one TipoCalculoEvento a row.
 */
public class TipoCalculoRubricasTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, String.class, String.class};

    public TipoCalculoRubricasTableModel(List objects) {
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
        TipoCalculoEvento vo = (TipoCalculoEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read the event with no null check, so every row needs a non-null
                // event.
                return vo.getEvento().getCodigo();
            case 1:
                return vo.getEvento().getDescricao();
            case 2:
                return vo.getTipoCalculo() != null ? vo.getTipoCalculo().getDescricao() : "";
            case 3:
                // The IRRF incidence is shown through its toString; an unset incidence gives an
                // empty string.
                return vo.getEsocRubricaIrrf() != null ? vo.getEsocRubricaIrrf().toString() : "";
            default:
                return null;
        }
    }
}
