/*
 * Declares the city table's three columns, id, city name and state abbreviation, in the order
 * ModeloRpsCidadeTableModel returns them.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloRpsCidadeColumnModel extends StandardColumnModel {

    public ModeloRpsCidadeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cidade"));
        addColumn(criaColuna(1, 30, true, "Cidade"));
        addColumn(criaColuna(2, 30, true, "UF"));
    }
}
