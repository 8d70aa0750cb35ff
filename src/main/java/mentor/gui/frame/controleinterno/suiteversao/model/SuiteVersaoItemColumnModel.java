/*
 * Declares the identifier, database version type and validated columns. They follow the order
 * SuiteVersaoItemTableModel returns.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import mentor.gui.components.table.StandardColumnModel;

public class SuiteVersaoItemColumnModel extends StandardColumnModel {

    public SuiteVersaoItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Tipo BD Versão"));
        addColumn(criaColuna(2, 10, true, "Validado"));
    }
}
