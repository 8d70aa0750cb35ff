/*
 * Builds the two headers of the states table; index 0 and 1 must match what
 * TabBaseUFTableModel.getValueAt returns for the identifier and the state's text.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TabBaseUFTableModel.
 */
public class TabBaseUFColumnModel extends StandardColumnModel {

    public TabBaseUFColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. UF"));
        addColumn(criaColuna(1, 30, true, "Unidade Federativa"));
    }
}
