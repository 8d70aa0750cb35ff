/*
 * Six columns for the imported-invoice table, indexes 0 to 5 matching the cases of
 * NFImpCTeTableModel.getValueAt and its types array.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NFImpCTeTableModel.
 */
public class NFImpCTeColumnModel extends StandardColumnModel {

    /**
     * A column added here also needs a case and a type in NFImpCTeTableModel, or its cells stay
     * empty.
     */
    public NFImpCTeColumnModel() {
        addColumn(criaColuna(0, 40, true, "Arquivo"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 60, true, "Fornecedor"));
        addColumn(criaColuna(5, 15, true, "Valor Total"));
    }
}
