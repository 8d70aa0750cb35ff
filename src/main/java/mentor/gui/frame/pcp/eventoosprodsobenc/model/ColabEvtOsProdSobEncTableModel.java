/*
 * Reads each row as a ColaboradorEvtOsProdSobEnc and, for each column, returns one field of its
 * collaborator: the id, the registration number or the person's name.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators of an on-order OS event, read only.
 */
public class ColabEvtOsProdSobEncTableModel extends StandardTableModel {

    public ColabEvtOsProdSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only the id column is Long; registration number and name are treated as text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row needs a collaborator, and that collaborator needs a person, because the
        // getters are chained with no null checks.
        ColaboradorEvtOsProdSobEnc c = (ColaboradorEvtOsProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getColaborador().getIdentificador();
            case 1:
                return c.getColaborador().getNumeroRegistro();
            case 2:
                return c.getColaborador().getPessoa().getNome();
            default:
                return null;
        }
    }
}
