/*
 * A read-only table of LancamentoVerbasRescisorias rows. Each row shows its TipoCalculoEvento's
 * event code and description and the description of the calculation type.
 */
package mentor.gui.frame.rh.recisao.verbasrecisorias.model;

import com.touchcomp.basementor.model.vo.LancamentoVerbasRescisorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events of a termination's severance lines, one LancamentoVerbasRescisorias a row.
 */
public class VerbasRescisaoTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, String.class};

    public VerbasRescisaoTableModel(List objects) {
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
        LancamentoVerbasRescisorias vo = (LancamentoVerbasRescisorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTpCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTpCalculoEvento().getEvento().getDescricao();
            case 2:
                // A null calculation type shows as an empty string. The TipoCalculoEvento and its
                // event are read without a check, as in columns 0 and 1.
                return vo.getTpCalculoEvento().getTipoCalculo() != null ? vo.getTpCalculoEvento().getTipoCalculo().getDescricao() : "";
            default:
                return null;
        }
    }
}
