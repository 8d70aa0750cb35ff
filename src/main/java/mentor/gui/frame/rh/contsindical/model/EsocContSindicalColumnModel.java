/*
 * Adds three columns, indexes 0 to 2, with their widths and headers, matching the three values
 * EsocContSindicalTableModel returns for each row.
 */
package mentor.gui.frame.rh.contsindical.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocContSindicalTableModel, in its order.
 */
public class EsocContSindicalColumnModel extends StandardColumnModel {

    public EsocContSindicalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 25, true, "Tipo Cálculo"));
    }
}
