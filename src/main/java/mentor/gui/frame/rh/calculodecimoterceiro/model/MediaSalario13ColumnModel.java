/*
 * Declares five columns, code, event, reference, the flag and value, at the indices
 * MediaSalario13TableModel answers for in getValueAt and setValueAt.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of MediaSalario13TableModel, in its order.
 */
public class MediaSalario13ColumnModel extends StandardColumnModel {

    public MediaSalario13ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Referência"));
        addColumn(criaColuna(3, 10, true, "Informar Valor"));
        addColumn(criaColuna(4, 15, true, "Valor"));
    }
}
