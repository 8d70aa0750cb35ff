/*
 * Declares four columns, number, series, issue date and total, at the indices
 * NotasProdutorRuralTableModel answers for in getValueAt.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NotasProdutorRuralTableModel, in its order.
 */
public class NotasProdutorRuralColumnModel extends StandardColumnModel {

    public NotasProdutorRuralColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 40, true, "Série"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 15, true, "Valor Total"));
    }
}
