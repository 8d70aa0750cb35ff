/*
 * Declares the four headers of the linked-tables grid on model indexes 0 to 3: table id,
 * description, reference flag and link date-time.
 */
package mentor.gui.frame.vendas.pretabelaprecobase.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TabBaseVincTableModel.
 */
public class TabBaseVincColumnModel extends StandardColumnModel {

    public TabBaseVincColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Tabela"));
        addColumn(criaColuna(1, 40, true, "Tabela de Preços"));
        addColumn(criaColuna(2, 10, true, "Referência"));
        addColumn(criaColuna(3, 15, true, "Data/Hora Vinculação"));
    }
}
