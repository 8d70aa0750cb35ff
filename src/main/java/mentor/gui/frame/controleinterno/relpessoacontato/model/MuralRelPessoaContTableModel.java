/*
 * Each row is one GenericMapValues, showing the user name and three Long numbers. Columns 1 and 3
 * read stored values, while column 2 counts the entries of the row's detailed services list. For
 * example, a list of 3 entries shows 3.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorservice.model.genericmap.GenericMapValues;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtend;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The rows of the contact wall, one per responsible user, read only.
 */
public class MuralRelPessoaContTableModel extends StandardTableModel {

    public MuralRelPessoaContTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 is String and the other three are Long, matching what getValueAt returns for
        // each.
        return columnIndex == 0 ? String.class : Long.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GenericMapValues vo = (GenericMapValues) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getString(GenMapMuralAtend.USUARIO);
            case 1:
                return vo.getLong(GenMapMuralAtend.NR_ATENDIMENTOS);
            case 2:
                // The list size is an int, so it is boxed to Long to agree with getColumnClass.
                return Long.valueOf(vo.getList(GenMapMuralAtend.ATENDIMENTOS_DETALHADOS).size());
            case 3:
                return vo.getLong(GenMapMuralAtend.MAIOR_TEMPO_ATRASO);
            default:
                return null;
        }
    }
}
