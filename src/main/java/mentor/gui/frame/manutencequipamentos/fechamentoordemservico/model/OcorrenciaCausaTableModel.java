/*
 * Lists OcorrenciaCausa rows with the occurrence's id, the occurrence itself, a button cell and
 * the free-text cause. The model also serves as the ContatoButtonColumnListener for that button.
 * action opens a FinderFrame over the Ocorrencia DAO and, if one is chosen, sets it on the row and
 * repaints only that row. setValueAt writes nothing but the cause.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Ocorrencia;
import com.touchcomp.basementor.model.vo.OcorrenciaCausa;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

/**
 * Occurrences of a service (OcorrenciaCausa) and their cause; the button of column 2 picks
 * another occurrence for the row.
 */
public class OcorrenciaCausaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public OcorrenciaCausaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 2 and 3 are editable, but setValueAt ignores column 2, whose change comes
        // through action instead.
        return columnIndex >= 2;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OcorrenciaCausa oc = (OcorrenciaCausa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without an occurrence shows an empty id.
                return oc.getOcorrencia() != null ? oc.getOcorrencia().getIdentificador() : null;
            case 1:
                return oc.getOcorrencia();
            case 3:
                return oc.getCausa();
            default:
                // Column 2, the button, carries no value.
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        if (column == 3) {
            ((OcorrenciaCausa) getObject(row)).setCausa((String) aValue);
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        Ocorrencia ocorrencia = (Ocorrencia) FinderFrame.findOne(DAOFactory.getInstance().getDAOOcorrencia());
        // A null result from the search leaves the row as it was and fires no update.
        if (ocorrencia != null) {
            ((OcorrenciaCausa) getObject(row)).setOcorrencia(ocorrencia);
            fireTableRowsUpdated(row, row);
        }
    }
}
