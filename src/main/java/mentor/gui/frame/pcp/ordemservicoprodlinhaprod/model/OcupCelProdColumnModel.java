package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the planned occupations of the productive cells, in OcupCelProdTableModel's order.
 */
public class OcupCelProdColumnModel extends StandardColumnModel {

    public OcupCelProdColumnModel() {
        addColumn(criaColuna(0, 40, true, "Célula Produtiva"));
        addColumn(criaColuna(1, 20, true, "Data Inicial"));
        addColumn(criaColuna(2, 20, true, "Data Final"));
        addColumn(criaColuna(3, 15, true, "Nr. Horas"));
        addColumn(criaColuna(4, 15, true, "Horas Efic. Esperada"));
    }
}
